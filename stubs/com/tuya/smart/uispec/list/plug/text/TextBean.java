// Stand-in for the device SDK's text row bean.
package com.tuya.smart.uispec.list.plug.text;

import com.tuya.smart.uispec.list.bean.IUIItemBean;

public class TextBean implements IUIItemBean {
    private String text;

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
}
