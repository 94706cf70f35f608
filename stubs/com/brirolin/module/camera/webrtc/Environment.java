// Stand-in for the camera SDK's WebRTC session settings.
package com.brirolin.module.camera.webrtc;

import org.webrtc.MediaConstraints;

public final class Environment {
    public static final MediaConstraints mediaConstraints = new MediaConstraints();

    private Environment() {}
}
