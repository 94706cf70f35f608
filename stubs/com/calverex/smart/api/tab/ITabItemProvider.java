// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.api.tab;

import android.content.Context;
import com.calverex.smart.appshell.config.TabConfig;

public interface ITabItemProvider {
    com.calverex.smart.api.tab.bar.ITabItemUi makeItem(Context a0);
    void setIconTabStyle(String a0);
    void skipConfig(com.calverex.smart.appshell.config.TabConfig a0);
}
