package com.calverex.stencil.utils;

import android.app.Activity;
import android.view.WindowManager;

import java.io.File;

@Deprecated
public class WebViewUtils {
    private static final String TAG = "WebViewUtils";

    public static void fullScreen(Activity activity, boolean z) {
        if (z) {
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            // 1024 is FLAG_FULLSCREEN. It is set through the attributes, and 512
            // (FLAG_LAYOUT_NO_LIMITS) is added after.
            attributes.flags |= 1024;
            activity.getWindow().setAttributes(attributes);
            activity.getWindow().addFlags(512);
            return;
        }
        WindowManager.LayoutParams attributes2 = activity.getWindow().getAttributes();
        // -1025 is ~1024, so only FLAG_FULLSCREEN is cleared and the other flags are kept.
        attributes2.flags &= -1025;
        activity.getWindow().setAttributes(attributes2);
        activity.getWindow().clearFlags(512);
    }

    public static boolean isH5UIExists(String str) {
        // Checks <deletable>h5/<name>/index.html.
        return new File(localHtmlStoragePath() + File.separator + h5UIStartPath(str)).exists();
    }

    public static String localHtmlStoragePath() {
        return StorageUtil.getThingDeletableCacheDirectory() + "h5";
    }

    public static String h5UIStartPath(String str) {
        return str + File.separator + "index.html";
    }

    public static String h5UIStoragePath() {
        return localHtmlStoragePath();
    }

    public static String h5UIStoragePath(String str) {
        return localHtmlStoragePath() + File.separator + str;
    }
}
