/*
 * Shows a toast with the given text and duration on UIUtils.getContext().
 */
package com.quatator.library.utils;

import android.widget.Toast;

public final class ToastUtils2 {

    public static void showToast(String text, int duration) {
        Toast.makeText(UIUtils.getContext(), text, duration).show();
    }
}
