// Stand-in for the device SDK's tabs UI config: colours as "#RRGGBB", fonts as "size,style", slipper sizes in dp.
package com.tuya.smart.widget.bean;

import android.content.Context;

import com.tuya.smart.TYThemeUtil;
import com.tuya.smart.bean.UIBaseBean;
import com.tuya.smart.utils.TYColorUtils;

public class TabsDataBean extends UIBaseBean {
    public String color;
    public String selectColor;
    public String backgroundColor;
    public String selectBackgroundColor;
    public String slipperColor;
    public String font;
    public String selectFont;
    public float slipperWidth;
    public float slipperHeight;

    public int getColor() { return TYColorUtils.getColor(color); }
    public int getSelectColor() { return TYColorUtils.getColor(selectColor); }
    public int getBackgroundColor() { return TYColorUtils.getColor(backgroundColor); }
    public int getSelectBackgroundColor() { return TYColorUtils.getColor(selectBackgroundColor); }
    public int getSlipperColor() { return TYColorUtils.getColor(slipperColor); }
    public String getFont() { return font; }
    public String getSelectFont() { return selectFont; }
    public int getSlipperWidth(Context context) { return TYThemeUtil.dp2px(context, slipperWidth); }
    public int getSlipperHeight(Context context) { return TYThemeUtil.dp2px(context, slipperHeight); }
}
