// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.social.auth.manager.api.google;

import android.app.Activity;

public class GoogleFlipService {
    public void checkGoogleFlipStatus(Activity a0, IThingGoogleFlipBind a1) { }
    public boolean checkIsFromGoogleButNotLogin(Activity a0) { return false; }
    public void isSupportBindGoogleFlip(IThingGoogleFlipDpLink a0) { }
    public void onDestroy() { }
}
