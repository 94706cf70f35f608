// Stand-in for the device SDK class PermissionUIDismissListener (skeleton)
package com.tuya.smart.typermission.ui.callback;

public class PermissionUIDismissListener {
}
