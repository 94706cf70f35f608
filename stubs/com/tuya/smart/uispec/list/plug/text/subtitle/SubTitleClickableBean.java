// Stand-in for the device SDK's text row bean with a subtitle.
package com.tuya.smart.uispec.list.plug.text.subtitle;

import com.tuya.smart.uispec.list.plug.text.clickable.ClickableTextBean;

public class SubTitleClickableBean extends ClickableTextBean {
    private String subTitle;

    public String getSubTitle() { return subTitle; }
    public void setSubTitle(String subTitle) { this.subTitle = subTitle; }
}
