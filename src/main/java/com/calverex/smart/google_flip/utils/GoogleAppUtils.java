/*
 * Reports whether the Google Home package is installed. getPackageInfo returns its info when the
 * package is present and throws NameNotFoundException when it is absent, so the check yields true
 * or false.
 */
package com.calverex.smart.google_flip.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class GoogleAppUtils {
    /**
     * GoogleHome 典型包名
     */
    public static final String GOOGLE_HOME_PACKAGE =
            "com.google.android.apps.chromecast.app";

    public static boolean doesGoogleAppSupportAppToApp(Context context) {
        try {
            PackageInfo googleHomePackageInfo =
                    context.getPackageManager().getPackageInfo(GOOGLE_HOME_PACKAGE, PackageManager.GET_CONFIGURATIONS);
            if (googleHomePackageInfo != null) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }
}
