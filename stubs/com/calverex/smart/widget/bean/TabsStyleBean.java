// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.widget.bean;

public class TabsStyleBean {
    public int indicatorLineRadius;
    public int indicatorLineHeight;
    public int indicatorLineColor;
    public int selectBackgroundColor;
    public int selectTextColor;
    public int selectTextStyle;
    public int unSelectTextColor;
    public int unSelectTextStyle;
    public int unSelectBackgroundColor;
    public int indicatorToEnd;
    public int indicatorLineWidth;
    public int tabToTab;
    public float selectTextSize;
    public float ptSelectIconFontSize;
    public float unSelectTextSize;
    public float unSelectIconFontSize;
    public boolean isIconColorFilter;
    public boolean hasIndicator;
    public com.calverex.smart.widget.ThingTabsConfig.LineScrollType indicatorLineScrollMode = com.calverex.smart.widget.ThingTabsConfig.LineScrollType.auto;
}
