// Stand-in for the robot SDK's swipe menu button: its background, width, title and icon.
package com.dorsarel.swipemenu;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {

    public final Context context;
    public int id;
    public Drawable background;
    public Drawable icon;
    public int width;
    public String title;
    public int titleSize;
    public int titleColor;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setBackground(int colorRes) {
        background = new ColorDrawable(context.getResources().getColor(colorRes));
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTitle(int titleRes) {
        title = context.getString(titleRes);
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }
}
