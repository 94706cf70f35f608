/*
 * Applies navigation padding to the view through EdgeToEdgeUtils.applyNavigationPadding, then
 * returns the original insets object.
 */
package com.quatator.robotlife.uitils;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

public final class NavigationPaddingInsetsListener implements androidx.core.view.OnApplyWindowInsetsListener {
    public NavigationPaddingInsetsListener() {}

    public NavigationPaddingInsetsListener(int ignored) {}

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        EdgeToEdgeUtils.applyNavigationPadding(view, insets);
        // Nothing the helper may have computed is returned; the incoming insets pass through
        // unchanged.
        return insets;
    }
}
