// Stand-in for the device SDK class PermissionUIDialog (skeleton)
package com.tuya.smart.typermission.ui.dialog;

public class PermissionUIDialog {
}
