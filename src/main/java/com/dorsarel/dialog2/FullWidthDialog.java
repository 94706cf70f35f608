/*
 * A BaseDialog anchored to the bottom of the screen, with its window width set to the display
 * width from DisplayUtils2 right after the base constructor has set the content view.
 */
package com.dorsarel.dialog2;

import android.content.Context;
import android.view.Gravity;

import com.dorsarel.display.DisplayUtils2;

/**
 * <p>
 * 描述：满屏宽度的对话框
 */
public class FullWidthDialog extends BaseDialog {

    public FullWidthDialog(Context context, int theme, int layoutRes) {
        super(context, theme, layoutRes);
        applyWindowLayout(context);
    }

    public final void applyWindowLayout(Context context) {
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().getAttributes().width = DisplayUtils2.getInstance(context).metrics.widthPixels;
    }
}
