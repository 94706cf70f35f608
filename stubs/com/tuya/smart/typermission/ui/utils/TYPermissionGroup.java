// Stand-in for the device SDK's permission groups: which system permissions make up each group shown to the user.
package com.tuya.smart.typermission.ui.utils;

import android.Manifest;
import android.content.Context;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TYPermissionGroup {
    public enum GroupType {
        TY_LOCATION("location", Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
        TY_RECORD_AUDIO("record_audio", Manifest.permission.RECORD_AUDIO),
        TY_EXTERNAL_STORAGE("external_storage", Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
        TY_CAMERA("camera", Manifest.permission.CAMERA),
        TY_BLUE_TOOTH("bluetooth", Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);

        private final String name;
        private final List<String> permissions;

        GroupType(String name, String... permissions) {
            this.name = name;
            this.permissions = Arrays.asList(permissions);
        }

        public String getName() { return name; }
    }

    /** Groups the given permissions by group name, in request order; a permission of no group stands alone under its own name. */
    public static Map<String, List<String>> parsePermissions(List<String> permissions) {
        Map<String, List<String>> map = new LinkedHashMap<>();
        for (String permission : permissions) {
            String key = permission;
            for (GroupType type : GroupType.values()) {
                if (type.permissions.contains(permission)) key = type.name;
            }
            map.computeIfAbsent(key, k -> new java.util.ArrayList<>()).add(permission);
        }
        return map;
    }

    /** The label of the permission's group as the system names it, or null when the permission has none. */
    public static String getPermanentDenyPerm(Context context, String permission) {
        try {
            android.content.pm.PackageManager pm = context.getPackageManager();
            android.content.pm.PermissionInfo info = pm.getPermissionInfo(permission, 0);
            CharSequence label = info.loadLabel(pm);
            return label == null ? null : label.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
