// Stand-in for the device SDK's icon text row bean.
package com.tuya.smart.uispec.list.plug.text.icontitle;

import com.tuya.smart.uispec.list.plug.text.clickable.ClickableTextBean;

public class IconTitleBean extends ClickableTextBean {
    private String iconUrl;
    private int iconResId;

    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public int getIconResId() { return iconResId; }
    public void setIconResId(int iconResId) { this.iconResId = iconResId; }
}
