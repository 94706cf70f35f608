// Stand-in for the device SDK class PermissionUIListener (skeleton)
package com.tuya.smart.typermission.ui.callback;

public class PermissionUIListener {
}
