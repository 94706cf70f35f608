/*
 * Applies window insets to a view through EdgeToEdgeUtils.applyEdgeToEdgePadding. Unlike the other
 * insets listeners here, it returns whatever insets that helper returns, not the incoming insets.
 */
package com.quatator.robotlife.uitils;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

public final class EdgeToEdgePaddingInsetsListener implements androidx.core.view.OnApplyWindowInsetsListener {
    public EdgeToEdgePaddingInsetsListener() {}

    public EdgeToEdgePaddingInsetsListener(int ignored) {}

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return EdgeToEdgeUtils.applyEdgeToEdgePadding(view, insets);
    }
}
