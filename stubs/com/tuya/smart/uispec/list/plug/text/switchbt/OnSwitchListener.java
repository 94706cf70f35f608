// Stand-in for the device SDK's switch row listener.
package com.tuya.smart.uispec.list.plug.text.switchbt;

public interface OnSwitchListener {
    void onSwitchChanged(SwitchTextBean bean);
}
