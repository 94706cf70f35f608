// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.widget.bean;

import android.content.Context;

public class TabsDataBean {
    public <R> R getSelectColor() { return null; }
    public <R> R getColor() { return null; }
    public boolean getSelectFont() { return false; }
    public boolean getFont() { return false; }
    public <R> R getSlipperColor() { return null; }
    public <R> R getSlipperWidth(Context a0) { return null; }
    public <R> R getSlipperHeight(Context a0) { return null; }
    public <R> R getSelectBackgroundColor() { return null; }
    public <R> R getBackgroundColor() { return null; }
}
