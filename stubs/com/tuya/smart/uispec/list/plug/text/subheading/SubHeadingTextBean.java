// Stand-in for the device SDK's section heading bean.
package com.tuya.smart.uispec.list.plug.text.subheading;

import com.tuya.smart.uispec.list.plug.text.TextBean;

public class SubHeadingTextBean extends TextBean {
    private int leftPadding;
    private int topPadding;
    private int bottomPadding;

    public int getLeftPadding() { return leftPadding; }
    public void setLeftPadding(int leftPadding) { this.leftPadding = leftPadding; }
    public int getTopPadding() { return topPadding; }
    public void setTopPadding(int topPadding) { this.topPadding = topPadding; }
    public int getBottomPadding() { return bottomPadding; }
    public void setBottomPadding(int bottomPadding) { this.bottomPadding = bottomPadding; }
}
