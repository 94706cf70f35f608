// Stand-in for the camera SDK's command helper: sends stream settings through the camera.
package com.tg.app.camera;

public class CameraCMDHelper {
    private final Camera camera;

    public CameraCMDHelper(Camera camera) { this.camera = camera; }

    public void setStreamCtrlCMD(int channel, int quality) {
        camera.sendIOCtrl(800, AVIOCTRLDEFs.SMsgAVIoctrlSetStreamCtrlReq.parseContent(channel, (byte) quality));
    }
}
