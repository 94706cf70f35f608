/*
 * Detects whether a device has a navigation bar, reads the bar's system height, and tells whether
 * the bar is currently visible for an activity. isFullScreenMode combines the presence check with
 * the visibility check.
 */
package com.quatator.robotlife.uitils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.NonNull;

/**
 * navigation bar utils
 */
public class NavigationBarUtil {

    /**
     * get navigation bar height
     * returns 0 if there is no navigation bar
     */
    public static int getNavigationBarHeight(@NonNull Context context) {
        // Returns 0 when no bar is detected, even if the system height resource exists.
        if (!hasNavigationBar(context)) return 0;
        Resources resources = context.getResources();
        // The height comes from the framework dimen resource. If the resource is missing, the
        // result is 0.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * has navigation bar
     */
    @SuppressWarnings("deprecation")
    public static boolean hasNavigationBar(@NonNull Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        int swdp = rs.getConfiguration().smallestScreenWidthDp;
        // Any screen whose smallest width is 600 dp or more is treated as having a bar, without
        // further checks.
        if (swdp >= 600) {
            hasNavigationBar = true;
        } else {
            // The framework bool resource gives a first answer. The display size comparison below
            // replaces it whenever a WindowManager is available.
            int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
            if (id > 0) {
                hasNavigationBar = rs.getBoolean(id);
            }
            try {
                WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
                if (wm != null) {
                    Display display = wm.getDefaultDisplay();
                    Point rawSize = new Point();
                    Point size = new Point();
                    display.getRealSize(rawSize);
                    display.getSize(size);
                    // A bar is assumed when the real display size differs from the app-usable size
                    // in either dimension.
                    hasNavigationBar = rawSize.y != size.y || rawSize.x != size.x;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return hasNavigationBar;
    }

    /**
     * whether the navigation bar exists but is hidden
     */
    public static boolean isFullScreenMode(@NonNull Activity activity) {
        // True only when a bar exists but isNavigationBarShowing says it is hidden.
        return hasNavigationBar(activity) && !isNavigationBarShowing(activity);
    }

    /**
     * is navigation bar showing
     */
    public static boolean isNavigationBarShowing(@NonNull Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            // Null insets, as happens before the view is attached, count as not showing.
            return insets != null && insets.isVisible(WindowInsets.Type.navigationBars());
        } else {
            Rect rect = new Rect();
            View decorView = activity.getWindow().getDecorView();
            decorView.getWindowVisibleDisplayFrame(rect);
            // Below Android R, any positive gap between the decor view height and the visible
            // frame height counts as showing.
            int diff = decorView.getHeight() - (rect.bottom - rect.top);
            return diff > 0;
        }
    }
}
