// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.theme.util;

import android.content.res.Configuration;
import android.content.res.Resources;

public final class NightModeUtil {
    public static final NightModeUtil INSTANCE = new NightModeUtil();

    private NightModeUtil() { }

    public boolean isSystemNightYesMode() {
        int mode = Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
