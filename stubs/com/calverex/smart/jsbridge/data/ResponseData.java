// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge.data;

public class ResponseData {
    public void setSuccess(boolean a0) { }
    public void setData(int a0) { }
    public Object getData() { return null; }
}
