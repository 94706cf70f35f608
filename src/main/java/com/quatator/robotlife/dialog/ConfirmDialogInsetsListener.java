/*
 * Forwards each window-insets change to the NewConfimDialog given at construction and returns the
 * same insets unchanged.
 */
package com.quatator.robotlife.dialog;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class ConfirmDialogInsetsListener implements OnApplyWindowInsetsListener {

    public final NewConfimDialog dialog;

    public ConfirmDialogInsetsListener(NewConfimDialog confimDialog) {
        this.dialog = confimDialog;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        this.dialog.onApplyWindowInsets(view, windowInsetsCompat);
        // Returning the incoming object untouched leaves the insets unconsumed for the rest of the
        // dispatch.
        return windowInsetsCompat;
    }
}
