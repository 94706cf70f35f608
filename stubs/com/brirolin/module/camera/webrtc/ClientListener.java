// Stand-in for the camera SDK's WebRTC signalling client callback.
package com.brirolin.module.camera.webrtc;

public interface ClientListener {
    void onCall(String sessionId);

    void onInitializingCall(Peer peer);

    void onRemovePeer(String id);

    void onThrowable(Throwable throwable);
}
