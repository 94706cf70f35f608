// Stand-in for the device SDK's JavaScript bridge component base: a named object the page calls.
package com.tuya.smart.jsbridge.base.component;

import com.tuya.smart.jsbridge.runtime.HybridContext;

public abstract class JSComponent {
    protected HybridContext mContext;

    public JSComponent(HybridContext context) { mContext = context; }

    public abstract String getName();

    /** True when the component is exposed through the DSBridge object channel rather than addJavascriptInterface. */
    public boolean isWrap() { return false; }

    public HybridContext getContext() { return mContext; }
}
