// Stand-in for the device SDK's tabs style: sizes, colours and indicator settings.
package com.tuya.smart.widget.bean;

import com.tuya.smart.widget.TYTabsConfig;

public class TabsStyleBean {
    public boolean hasIndicator = true;
    public int indicatorLineColor;
    public int indicatorLineHeight;
    public int indicatorLineRadius;
    public int indicatorLineWidth;
    public int indicatorToEnd;
    public TYTabsConfig.LineScrollType indicatorLineScrollMode = TYTabsConfig.LineScrollType.auto;
    public boolean isIconColorFilter;
    public float selectTextSize;
    public int selectTextColor;
    public int selectTextStyle;
    public int selectBackgroundColor;
    public float ptSelectIconFontSize;
    public float unSelectTextSize;
    public int unSelectTextColor;
    public int unSelectTextStyle;
    public int unSelectBackgroundColor;
    public float unSelectIconFontSize;
    public int tabToTab;
}
