// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.user.api;

public class ILogoutCallback {
    public void onSuccess() { }
    public void onError(String a0, String a1) { }
}
