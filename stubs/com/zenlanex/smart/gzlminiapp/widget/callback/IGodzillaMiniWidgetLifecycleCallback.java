// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.zenlanex.smart.gzlminiapp.widget.callback;

public interface IGodzillaMiniWidgetLifecycleCallback {
}
