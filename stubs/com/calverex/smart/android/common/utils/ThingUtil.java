// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.common.utils;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.calverex.smart.android.base.ThingSmartSdk;

import java.util.Locale;

public class ThingUtil {
    public static Application getSystemApp() { return ThingSmartSdk.getApplication(); }

    public static String getLang(Context context) {
        Locale l = context == null ? Locale.getDefault() : context.getResources().getConfiguration().getLocales().get(0);
        return l.getLanguage();
    }

    /** The SIM's country code in upper case, or def when there is none. */
    public static String getCountryCode(Context context, String def) {
        if (context == null) return def;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String iso = tm == null ? null : tm.getSimCountryIso();
        return TextUtils.isEmpty(iso) ? def : iso.toUpperCase(Locale.ROOT);
    }
}
