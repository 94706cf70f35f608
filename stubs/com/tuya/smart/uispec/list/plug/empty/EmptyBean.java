// Stand-in for the device SDK's spacer row bean.
package com.tuya.smart.uispec.list.plug.empty;

import com.tuya.smart.uispec.list.bean.IUIItemBean;

public class EmptyBean implements IUIItemBean {
    private int heightDp;
    private int color;

    public int getHeightDp() { return heightDp; }
    public void setHeightDp(int heightDp) { this.heightDp = heightDp; }
    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
}
