// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge.jscomponent.origin;

import com.calverex.smart.jsbridge.runtime.HybridContext;

public class AppInfoJSComponent {
    public Object LanguageStateManager;
    public Object MyContextWrapper;
    public String getAppInfo(Object a0) { return null; }
    public AppInfoJSComponent(HybridContext a0) { }
    public AppInfoJSComponent() { }
}
