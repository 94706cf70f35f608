// Stand-in for the device SDK's common helper: url check and status bar colour.
package com.tuya.smart.utils;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.Window;

public final class CommonUtil {
    /** True for an http, https or file url with a host or path. */
    public static boolean checkUrl(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        return ("http".equals(scheme) || "https".equals(scheme) || "file".equals(scheme))
                && (uri.getHost() != null || uri.getPath() != null);
    }

    public static void initSystemBarColor(Activity activity, int color, boolean lightBar, boolean translucent) {
        Window window = activity.getWindow();
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(lightBar ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
