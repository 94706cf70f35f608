// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.widget.bean;

import android.content.Context;

public class TabsDataBean {
    public int getSelectColor() { return 0; }
    public int getColor() { return 0; }
    public String getSelectFont() { return null; }
    public String getFont() { return null; }
    public int getSlipperColor() { return 0; }
    public <R> R getSlipperWidth(Context a0) { return null; }
    public <R> R getSlipperHeight(Context a0) { return null; }
    public int getSelectBackgroundColor() { return 0; }
    public int getBackgroundColor() { return 0; }
}
