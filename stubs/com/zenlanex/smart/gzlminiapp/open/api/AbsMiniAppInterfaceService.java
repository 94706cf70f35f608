// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.zenlanex.smart.gzlminiapp.open.api;

import android.app.Activity;

public class AbsMiniAppInterfaceService {
    public boolean isMiniAppRunning(String a0, Object a1, Object a2) { return false; }
    public void exitMiniApp(Activity a0, String a1, Object a2) { }
}
