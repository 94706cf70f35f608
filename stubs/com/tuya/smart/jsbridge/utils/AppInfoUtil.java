// Stand-in for the device SDK's app info helper: debug flag and the extra-info header.
package com.tuya.smart.jsbridge.utils;

import android.content.pm.ApplicationInfo;

import com.tuya.smart.api.MicroContext;

import java.util.HashMap;
import java.util.Map;

public final class AppInfoUtil {
    public static boolean isDebug() {
        return (MicroContext.getApplication().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static Map<String, Object> getExtraInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("appId", MicroContext.getApplication().getPackageName());
        return info;
    }
}
