// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.api.tab;

public class DefaultTabItemProvider implements ITabItemProvider {
    public com.calverex.smart.api.tab.bar.ITabItemUi makeItem(android.content.Context c) { return null; }
    public void setIconTabStyle(String s) { }
    public void skipConfig(com.calverex.smart.appshell.config.TabConfig c) { }
}
