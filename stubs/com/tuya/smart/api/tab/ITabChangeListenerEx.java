// Stand-in for the device SDK's tab enter/leave listener with the tab name.
package com.tuya.smart.api.tab;

public interface ITabChangeListenerEx {
    void onEnterEx(String name);
    void onLeaveEx(String name);
}
