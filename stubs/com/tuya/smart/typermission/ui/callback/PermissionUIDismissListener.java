// Stand-in for the device SDK's permission panel dismiss listener.
package com.tuya.smart.typermission.ui.callback;

public interface PermissionUIDismissListener {
    void onDismiss();
    void onDenyConfirmClick();
    void onDenyCancelClick();
}
