// Stand-in for the device SDK's switch row bean.
package com.tuya.smart.uispec.list.plug.text.switchbt;

import android.widget.CompoundButton;

import com.tuya.smart.uispec.list.plug.text.TextBean;

public class SwitchTextBean extends TextBean {
    private boolean open;
    private CompoundButton mButton;

    public boolean isOpen() { return open; }
    public void setOpen(boolean open) { this.open = open; }
    public CompoundButton getmButton() { return mButton; }
    public void setmButton(CompoundButton button) { this.mButton = button; }
}
