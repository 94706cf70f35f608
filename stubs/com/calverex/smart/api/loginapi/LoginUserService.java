// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.api.loginapi;

import android.app.Activity;

public class LoginUserService {
    public boolean isTemporaryUser() { return false; }
    public void gotoCompleteUserInfoViewController(Activity a0) { }
}
