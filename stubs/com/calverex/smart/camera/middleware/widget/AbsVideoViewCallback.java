// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.camera.middleware.widget;

public class AbsVideoViewCallback {
    public void onCreated(Object a0) { }
}
