// Stand-in for the device SDK class PermissionDialog (skeleton)
package com.tuya.tyutils.callback;

public class PermissionDialog {
}
