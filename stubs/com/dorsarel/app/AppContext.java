// Stand-in for the robot SDK's application holder: the application that the SDK's init sets, and its locale.
package com.dorsarel.app;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

public final class AppContext {

    /** Set by DorsarelSDKImpl.init. */
    public static Application context;
    /** The language chosen in the app; null follows the system. */
    public static Locale locale;
    public static Resources cachedResources;

    private AppContext() {
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isRtl() {
        Locale l = locale != null ? locale : Locale.getDefault();
        return TextUtils.getLayoutDirectionFromLocale(l) == View.LAYOUT_DIRECTION_RTL;
    }
}
