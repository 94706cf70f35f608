// Stand-in for the device SDK's app info helper.
package com.tuya.smart.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class ApplicationUtil {
    public static String getApplicationName(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }
}
