// Stand-in for the device SDK's tablet check: a large screen counts as a tablet.
package com.tuyasmart.stencil.utils;

import android.content.res.Configuration;
import android.content.res.Resources;

public final class PadUtil {
    public static boolean isPad() {
        return (Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
