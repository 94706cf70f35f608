/*
 * Applies status-bar and navigation padding through EdgeToEdgeUtils.applyStatusNavigationPadding.
 * It then returns the incoming insets unchanged, ignoring any value that helper produces.
 */
package com.quatator.robotlife.uitils;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

public final class StatusNavigationInsetsListener implements androidx.core.view.OnApplyWindowInsetsListener {
    public StatusNavigationInsetsListener() {}

    public StatusNavigationInsetsListener(int ignored) {}

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        EdgeToEdgeUtils.applyStatusNavigationPadding(view, insets);
        return insets;
    }
}
