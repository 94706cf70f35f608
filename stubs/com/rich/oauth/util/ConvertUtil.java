// Stands in for the one-tap sign-in SDK's unit helper (com.rich.oauth), which no registry serves.
package com.rich.oauth.util;

import android.content.Context;

/** Scaled pixels to pixels. */
public final class ConvertUtil {
    private ConvertUtil() {
    }

    public static int sp2px(Context context, float sp) {
        float scaled = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scaled + 0.5f);
    }
}
