// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge.jscomponent.origin;

import android.webkit.JavascriptInterface;

import com.calverex.smart.jsbridge.base.component.JSComponent;
import com.calverex.smart.jsbridge.runtime.HybridContext;
import com.calverex.smart.jsbridge.utils.AppInfoUtil;

/** Tells a page about the app: its package, version and language, as JSON. */
public class AppInfoJSComponent extends JSComponent {
    public AppInfoJSComponent(HybridContext context) { super(context); }

    @Override
    public String getName() { return "appInfo"; }

    @JavascriptInterface
    public String getAppInfo(Object args) { return AppInfoUtil.genAppInfo(mContext).toJSONString(); }
}
