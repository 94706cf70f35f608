// Stand-in for the device SDK's tab enter/leave listener.
package com.tuya.smart.api.tab;

public interface ITabChangeListener {
    void onEnter();
    void onLeave();
}
