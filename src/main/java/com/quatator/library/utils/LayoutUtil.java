/*
 * Sizes a view as a square so that showNum of them, with padding-dp gaps between, span the screen
 * width.
 */
package com.quatator.library.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class LayoutUtil {
    /**
     * 设置view的高度和宽度一样
     */
    public static void setHeightAsWidth(Context context,View view, int showNum, int padding){
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // For a 1080 px screen, showNum 3 and a gap dp2Px turns into 30 px, the side is (1080 -
        // 2*30) / 3 = 340; showNum 0 throws ArithmeticException.
        int viewWidth = (screenWidth - (showNum - 1) * UIUtils.dp2Px(padding)) / showNum;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = viewWidth;
        layoutParams.height = viewWidth;
        view.setLayoutParams(layoutParams);
    }
}
