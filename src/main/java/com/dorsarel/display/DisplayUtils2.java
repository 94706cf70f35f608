/*
 * Converts dp and sp to pixels through the system display metrics. A lazily created instance also
 * records the window manager's display metrics and the real metrics. The real metrics report the
 * full display size, while getMetrics may leave out system decoration areas.
 */
package com.dorsarel.display;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

public class DisplayUtils2 {

    public static DisplayUtils2 instance;

    public DisplayMetrics metrics;
    public DisplayMetrics realMetrics;

    public float density;


    /**
     * There is no locking here, and the context is used only on the first call; later calls return
     * the first instance.
     */
    public static DisplayUtils2 getInstance(Context context) {
        if (instance == null) {
            instance = new DisplayUtils2(context);
        }
        return instance;
    }

    public DisplayUtils2(Context context) {
        metrics = new DisplayMetrics();
        realMetrics = new DisplayMetrics();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(metrics);
        manager.getDefaultDisplay().getRealMetrics(realMetrics);

        density = metrics.density;
    }

    /**
     * dp转px
     *
     * @param dp dp
     * @return px
     */
    public static int dpToPx(int dp) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // applyDimension multiplies by density; adding 0.5 before truncating rounds half up for
        // non-negative values. With density 2.75, 10 dp gives 27.5 + 0.5 = 28.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics) + 0.5f);
    }

    /**
     * sp转px
     *
     * @param sp sp
     * @return px
     */
    public static int spToPx(int sp) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // The SP unit scales by the system's font-scaled density, so the result follows the user's
        // text size setting.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics) + 0.5f);
    }

}
