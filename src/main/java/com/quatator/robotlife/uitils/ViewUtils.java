/*
 * Static view helpers: they build a pressed-state image for an ImageButton, set a view's top
 * margin and parse a string to an int with a fallback. The resource-id overload resolves both
 * drawables with the button's theme and passes them to the Drawable overload.
 */
package com.quatator.robotlife.uitils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.core.content.res.ResourcesCompat;

import com.quatator.library.utils.LogUtil;

public class ViewUtils {

    public static void setImageButtonSrc(ImageButton imageButton, int src, int selectorSrc) {
        setImageButtonSrc(imageButton,
                ResourcesCompat.getDrawable(imageButton.getResources(), src, imageButton.getContext().getTheme()),
                ResourcesCompat.getDrawable(imageButton.getResources(), selectorSrc, imageButton.getContext().getTheme()));
    }

    public static void setImageButtonSrc(ImageButton imageButton, Drawable src, Drawable selectorSrc) {
        StateListDrawable drawable = new StateListDrawable();
        // The pressed state must be added first, because StateListDrawable uses the first matching
        // state set. The empty set matches every state, so adding it first would hide the pressed
        // image.
        drawable.addState(new int[]{android.R.attr.state_pressed}, selectorSrc);
        drawable.addState(new int[]{}, src);
        imageButton.setImageDrawable(drawable);
    }

    public static void setTopMargin(final View targetView, int topMargin) {
        if (targetView != null) {
            ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
            // Only margin-aware layout params are changed; a null view, null params or plain
            // LayoutParams leave the view as it is. Calling setLayoutParams again makes the view
            // request a new layout.
            if (layoutParams instanceof ViewGroup.MarginLayoutParams marginLayoutParams) {
                marginLayoutParams.topMargin = topMargin;
                targetView.setLayoutParams(marginLayoutParams);
            }
        }
    }

    /**
     * Gives defaultValue for input that TextUtil.isEmpty reports as empty, and for text
     * Integer.parseInt rejects, after logging it. For example, "12" gives 12, while "1.5", " 12"
     * and "99999999999" (too large for an int) give the default.
     */
    public static int stringToInt(String str, int defaultValue) {
        try {
            if (TextUtil.isEmpty(str)) {
                return defaultValue;
            }

            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            LogUtil.i(e.getMessage());
        }

        return defaultValue;
    }

}
