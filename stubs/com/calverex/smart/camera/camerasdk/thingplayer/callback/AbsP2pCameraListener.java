// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.camera.camerasdk.thingplayer.callback;

/** Told when a camera session changes its state. */
public abstract class AbsP2pCameraListener {
    public void onSessionStatusChanged(Object camera, int sessionId, int sessionStatus) { }
}
