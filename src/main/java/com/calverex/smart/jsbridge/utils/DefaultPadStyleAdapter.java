/*
 * Rewraps a screen's root view for tablet layouts. modify builds a vertical, horizontally centred
 * LinearLayout and lifts the top toolbar view out of the original hierarchy into it first. It then
 * adds the original view below the toolbar through addViewToContainer, at a fixed width derived
 * from the display. The caller must use the returned container in place of the view it passed.
 */
package com.calverex.smart.jsbridge.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.calverex.stencil.base.activity.PadStyleAdapter;

public class DefaultPadStyleAdapter implements PadStyleAdapter {

    @Override
    public View modify(Context context, @NonNull View view) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View topView = view.findViewById(com.calverex.smart.jsbridge.R.id.hy_toolbar_top_view);
        // The toolbar is detached first because a view that still has a parent cannot be added
        // elsewhere; adding it before the content places it on top.
        if (topView != null && topView.getParent() != null) {
            ((ViewGroup) topView.getParent()).removeView(topView);
            linearLayout.addView(topView);
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Width is the longer display side scaled by 375/1024 in integer math: a 2048 x 1536
        // display gives 2048*375/1024 = 750 px in either orientation.
        addViewToContainer(context, linearLayout, view,
                Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels) * 375 / 1024,
                Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels));
        return linearLayout;
    }

    public void addViewToContainer(Context context, LinearLayout containerView, View customView, int width, int height) {
        LinearLayout.LayoutParams layoutParams;
        // Either branch ends with the computed width and the full container height, and the
        // gravity below centres the view.
        if (customView.getLayoutParams() == null) {
            layoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
        } else {
            layoutParams = new LinearLayout.LayoutParams(customView.getLayoutParams());
            layoutParams.width = width;
            layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        }
        layoutParams.gravity = Gravity.CENTER;
        containerView.setBackgroundColor(context.getResources().getColor(com.calverex.smart.theme.R.color.thing_theme_color_b6));

        // customView must have no parent at this point, or addView throws.
        containerView.addView(customView, layoutParams);
    }
}
