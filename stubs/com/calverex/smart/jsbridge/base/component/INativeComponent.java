// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge.base.component;

import com.calverex.smart.jsbridge.runtime.HybridContext;

public interface INativeComponent {
    int getId();

    Object doAction(HybridContext context, int actionId, Object data);
}
