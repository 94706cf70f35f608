// Stand-in for the camera SDK's WebRTC peer state callback.
package com.brirolin.module.camera.webrtc;

import org.json.JSONObject;

public interface PeerListener {
    void onCmdConnected();

    void onIceConnected(String id);

    void onIceDisconnected();

    void onIceClosed(String id);

    void onThrowable(Throwable throwable);

    void onMessage(String msgFrom, String msgType, JSONObject msg);
}
