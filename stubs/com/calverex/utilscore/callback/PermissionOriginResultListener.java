// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.utilscore.callback;

public interface PermissionOriginResultListener {
    void onPermissionsResult(String[] a0, int[] a1);
}
