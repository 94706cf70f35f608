/*
 * Reports whether every given permission is granted to the context, stopping at the first one that
 * is not; with no permissions it returns true.
 */
package com.dorsarel.ui;

import android.content.Context;
import android.content.pm.PackageManager;

public interface PermissionHelper2 {

    static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
