// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.loader;

import com.calverex.smart.widget.bean.TabsDataBean;

public class UiConfigLoader {
    public static TabsDataBean getConfig(String a0, Class<TabsDataBean> a1) { return null; }
}
