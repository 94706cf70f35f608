// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.utilscore.callback;

import java.util.List;

public interface PermissionListener {
    void onGranted(List<String> a0, boolean a1);
    void onDenied(List<String> a0);
    void shouldShowNeverAskRationale();
    void shouldShowRationale();
}
