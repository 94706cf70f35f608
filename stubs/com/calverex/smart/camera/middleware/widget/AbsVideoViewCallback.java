// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.camera.middleware.widget;

public interface AbsVideoViewCallback {
    void onCreated(Object a0);
}
