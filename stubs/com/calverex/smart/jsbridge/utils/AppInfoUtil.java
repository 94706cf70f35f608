// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.base.ThingSmartSdk;

import java.util.Locale;

/** What a web page may learn about the app. */
public class AppInfoUtil {
    public static boolean isDebug() {
        Application app = ThingSmartSdk.getApplication();
        return app != null && (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static JSONObject genAppInfo(Context context) {
        JSONObject info = new JSONObject();
        info.put("bundleId", context.getPackageName());
        try {
            info.put("appVersion", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            info.put("appVersion", "");
        }
        info.put("lang", Locale.getDefault().getLanguage());
        return info;
    }
}
