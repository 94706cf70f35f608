// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.sweeper;

public class IThingDelHistoryCallback {
    public void onError(String a0, String a1) { }
    public void onSuccess() { }
}
