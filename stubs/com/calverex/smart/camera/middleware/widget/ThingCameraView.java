// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.camera.middleware.widget;


public class ThingCameraView {
    public <R> R getLayoutParams() { return null; }
    public void setLayoutParams(android.view.ViewGroup.LayoutParams a0) { }
    public void setViewCallback(AbsVideoViewCallback a0) { }
    public void createVideoView(String a0) { }
}
