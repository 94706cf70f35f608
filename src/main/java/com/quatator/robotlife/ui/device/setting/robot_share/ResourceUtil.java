package com.quatator.robotlife.ui.device.setting.robot_share;

import com.quatator.library.utils.UIUtils;

/**
 * Colors and strings from the app's resources.
 */
public final class ResourceUtil {

    private ResourceUtil() {
    }

    public static int getColor(int colorRes) {
        return UIUtils.getColor(colorRes);
    }

    public static String getString(int stringRes) {
        return UIUtils.getString(stringRes);
    }
}
