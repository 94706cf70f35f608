package com.quatator.robotlife.ui.device.setting.robot_share;

import com.quatator.robotlife.uitils.ToastUtils;

/**
 * Shows a short message through the app's toast.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void show(String text) {
        ToastUtils.show(text);
    }
}
