// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.widget.bean;

public class TabsStyleBean {
    public int indicatorLineWidth;
    public Object indicatorLineRadius;
    public float indicatorLineScrollMode;
    public int tabToTab;
    public Object indicatorLineHeight;
    public Object indicatorLineColor;
    public boolean hasIndicator;
    public Object isIconColorFilter;
    public Object selectBackgroundColor;
    public Object selectTextColor;
    public Object selectTextSize;
    public Object selectTextStyle;
    public Object ptSelectIconFontSize;
    public Object unSelectTextSize;
    public Object unSelectTextColor;
    public Object unSelectTextStyle;
    public Object unSelectIconFontSize;
    public Object unSelectBackgroundColor;
    public Object indicatorToEnd;
}
