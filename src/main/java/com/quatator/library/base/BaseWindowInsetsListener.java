/*
 * Forwards every window-insets callback to BaseActivity.applyInsetsPadding with the view and
 * insets, and gives the framework back whatever insets that method returns.
 */
package com.quatator.library.base;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * 将窗口 inset 的处理交给 BaseActivity。
 */
public final class BaseWindowInsetsListener implements OnApplyWindowInsetsListener {

    public BaseWindowInsetsListener() {
    }

    public BaseWindowInsetsListener(int i) {
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        return BaseActivity.applyInsetsPadding(v, insets);
    }
}
