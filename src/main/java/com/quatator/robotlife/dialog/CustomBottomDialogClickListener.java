/*
 * Passes every click to CustomBottomDialog.ignoreView. The int constructor builds the same
 * listener as the no-argument one.
 */
package com.quatator.robotlife.dialog;

import android.view.View;

public final class CustomBottomDialogClickListener implements View.OnClickListener {

    public CustomBottomDialogClickListener() {}

    @Override
    public final void onClick(View view) {
        CustomBottomDialog.ignoreView(view);
    }

    public CustomBottomDialogClickListener(int i) {}
}
