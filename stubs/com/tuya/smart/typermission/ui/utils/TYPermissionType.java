// Stand-in for the device SDK class TYPermissionType (skeleton)
package com.tuya.smart.typermission.ui.utils;

public enum TYPermissionType {
    PERMISSION_ACCESS_COARSE_LOCATION
}
