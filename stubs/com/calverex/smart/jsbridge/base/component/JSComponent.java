// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge.base.component;

import com.calverex.smart.jsbridge.runtime.HybridContext;

public class JSComponent {
    public Object mContext;
    public String getName() { return null; }
    public JSComponent(HybridContext a0) { }
    public JSComponent() { }
}
