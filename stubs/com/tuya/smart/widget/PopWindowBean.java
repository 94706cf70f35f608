// Stand-in for the device SDK's pop-up window UI config.
package com.tuya.smart.widget;

import com.tuya.smart.bean.UIBaseBean;

public class PopWindowBean extends UIBaseBean {
    public String cancelBackgroundColor;
    public String cancelColor;
    public String cancelFont;
    public String cornerRadius;
}
