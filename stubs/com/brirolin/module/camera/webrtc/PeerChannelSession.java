// Stand-in for the camera SDK's WebRTC session of one peer's data channels.
package com.brirolin.module.camera.webrtc;

public class PeerChannelSession implements PeerSession {
    public final Peer peer;

    public PeerChannelSession(Peer peer) { this.peer = peer; }
}
