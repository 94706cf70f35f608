// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge.base;

import com.calverex.smart.jsbridge.runtime.HybridContext;

public interface LifecycleEventListener {
    String getName();
    void onHostResume();
    void onHostPause();
    void onHostStop();
    void onHostDestroy();
    Object doAction(HybridContext a0, int a1, Object a2);
    int getId();
}
