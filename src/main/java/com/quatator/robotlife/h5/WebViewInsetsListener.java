/*
 * Window insets listener that passes each view and its insets to WebViewDialog.applyInsets and
 * returns the same insets unchanged; the int constructor ignores its argument.
 */
package com.quatator.robotlife.h5;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class WebViewInsetsListener implements OnApplyWindowInsetsListener {
    public WebViewInsetsListener() {
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        WebViewDialog.applyInsets(view, insets);
        return insets;
    }

    public WebViewInsetsListener(int i) {
    }
}
