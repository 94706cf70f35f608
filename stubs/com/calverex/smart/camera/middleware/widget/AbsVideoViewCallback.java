// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.camera.middleware.widget;

/** Told when the camera view has made its video view. */
public abstract class AbsVideoViewCallback {
    public void onCreated(Object view) { }
}
