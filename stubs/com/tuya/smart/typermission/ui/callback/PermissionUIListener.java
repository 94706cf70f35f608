// Stand-in for the device SDK's permission panel result listener.
package com.tuya.smart.typermission.ui.callback;

import java.util.List;

public interface PermissionUIListener {
    void onGranted(List<String> permissions, boolean allGranted);
    void onDenied(List<String> deniedPermissions);
    void onPermissionOriginResult(String[] permissions, int[] grantResults);
}
