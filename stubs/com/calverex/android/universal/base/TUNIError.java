// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.android.universal.base;

public class TUNIError {
    public int getErrorCode() { return 0; }
    public String getErrorMsg() { return null; }
    public String getDesc() { return null; }
}
