// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.commonbiz.api.login;

public class AbsLoginEventService {
    public void goLogin(android.app.Activity a0, android.os.Bundle a1) { }
}
