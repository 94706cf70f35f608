// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.utilscore.callback;

import java.util.List;

public class InnerPermissionCallbacks {
    public void onPermissionsResult(String[] a0, int[] a1) { }
    public void onPermissionsGranted(List<String> a0) { }
    public void onPermissionsDenied(List<String> a0) { }
    public void onPermissionPermanentlyDenied(String a0) { }
}
