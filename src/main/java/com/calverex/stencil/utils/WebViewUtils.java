/*
 * Switches an activity window into or out of full screen, and builds paths for local HTML pages
 * under the deletable cache's h5 folder, where a page counts as present when <uiName>/index.html
 * exists.
 */
package com.calverex.stencil.utils;

import android.app.Activity;
import android.view.WindowManager;

import java.io.File;

@Deprecated
public class WebViewUtils {
    private static final String TAG = "WebViewUtils";

    /**
     * Enabling sets FLAG_FULLSCREEN by editing the window attributes and setting them back, then
     * adds FLAG_LAYOUT_NO_LIMITS. Disabling clears both flags the same way.
     */
    public static void fullScreen(Activity activity, boolean enable) {
        if (enable) {
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(attributes);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            return;
        }
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        activity.getWindow().setAttributes(attributes);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * For example, "demo" tests <deletable>/h5/demo/index.html. Unlike the bundle checks, this
     * does not require a non-empty file.
     */
    public static boolean isH5UIExists(String uiName) {
        return new File(localHtmlStoragePath() + File.separator + h5UIStartPath(uiName)).exists();
    }

    public static String localHtmlStoragePath() {
        return StorageUtil.getThingDeletableCacheDirectory() + "h5";
    }

    public static String h5UIStartPath(String uiName) {
        return uiName + File.separator + "index.html";
    }

    public static String h5UIStoragePath() {
        return localHtmlStoragePath();
    }

    public static String h5UIStoragePath(String relativePath) {
        return localHtmlStoragePath() + File.separator + relativePath;
    }
}
