// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge.base.component;

import com.calverex.smart.jsbridge.runtime.HybridContext;

/** A plugin object that a page's script calls by its name. */
public abstract class JSComponent {
    protected HybridContext mContext;

    public JSComponent(HybridContext context) { mContext = context; }

    public abstract String getName();
}
