// Stand-in for the IoT SDK's app-version helper.
package com.brirolin.base.toolkit;

import android.content.Context;
import android.content.pm.PackageInfo;

public final class AppUtil {
    private AppUtil() {}

    private static PackageInfo info(Context c) {
        try { return c.getPackageManager().getPackageInfo(c.getPackageName(), 0); } catch (Exception e) { return null; }
    }

    public static String getVersionName(Context c) { PackageInfo p = info(c); return p == null || p.versionName == null ? "" : p.versionName; }

    public static String getVersionNumberMax(Context c) { return commitVersionCode(c); }

    public static String commitVersionCode(Context c) { PackageInfo p = info(c); return String.valueOf(p == null ? 0 : p.getLongVersionCode()); }

    public static String sdkVersion() { return com.brirolin.base.toolkit.core.BuildConfig.CORE_POM_VERSION_NAME; }
}
