// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.api.tab.bar;

import android.graphics.drawable.Drawable;

public interface ITabItemUi {
    void setTitle(String a0);
    void setIconDrawable(Drawable a0);
    void setIconDrawable(int a0, int a1);
    void setIconColorFilter(int a0, int a1);
    android.view.View getContentView();
}
