// Stand-in for the device SDK's clickable text row bean.
package com.tuya.smart.uispec.list.plug.text.clickable;

import com.tuya.smart.uispec.list.plug.text.TextBean;

public class ClickableTextBean extends TextBean {
    private boolean hasNew;

    public boolean hasNew() { return hasNew; }
    public void setHasNew(boolean hasNew) { this.hasNew = hasNew; }
}
