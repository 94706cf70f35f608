// Stand-in for the camera SDK's WebRTC engine holder: the native engine is not started here, so there is no factory.
package com.brirolin.module.camera.webrtc;

import org.webrtc.PeerConnectionFactory;

public class WebRtcManager {
    private static final WebRtcManager INSTANCE = new WebRtcManager();

    public static WebRtcManager getInstance() { return INSTANCE; }

    public PeerConnectionFactory getPeerConnectionFactory() { return null; }
}
