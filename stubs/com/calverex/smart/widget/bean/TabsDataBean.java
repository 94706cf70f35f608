// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.widget.bean;

import android.content.Context;

public class TabsDataBean {
    public int getSelectColor() { return 0; }
    public int getColor() { return 0; }
    public String getSelectFont() { return null; }
    public String getFont() { return null; }
    public int getSlipperColor() { return 0; }
    public int getSelectBackgroundColor() { return 0; }
    public int getBackgroundColor() { return 0; }
    public int getSlipperWidth(android.content.Context c) { return 0; }
    public int getSlipperHeight(android.content.Context c) { return 0; }
}
