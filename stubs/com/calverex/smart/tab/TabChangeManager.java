// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.tab;

import com.calverex.smart.api.tab.ITabChangeListener;

public class TabChangeManager implements com.calverex.smart.api.tab.ITabChangeListener {
    public void registerTabChangeListener(ITabChangeListener a0) { }
    public void unregisterTabChangeListener(ITabChangeListener a0) { }
}
