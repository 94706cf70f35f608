// Stand-in for the camera SDK's WebRTC session type that a data channel belongs to.
package com.brirolin.module.camera.webrtc;

public interface PeerSession {
}
