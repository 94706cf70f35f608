// Stand-in for the device SDK class TYPermissionGroup (skeleton)
package com.tuya.smart.typermission.ui.utils;

public class TYPermissionGroup {
}
