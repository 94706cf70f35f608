// Stand-in for the device SDK's permission names.
package com.tuya.smart.typermission.ui.utils;

import android.Manifest;

public final class TYPermissionType {
    public static final String PERMISSION_ACCESS_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
}
