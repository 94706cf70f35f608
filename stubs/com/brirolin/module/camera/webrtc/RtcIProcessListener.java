// Stand-in for the IoT SDK's listener of signalling messages relayed from the socket service.
package com.brirolin.module.camera.webrtc;

import org.json.JSONObject;

public interface RtcIProcessListener {
    void receivedEvent(String event);

    void receivedMessage(JSONObject message) throws org.json.JSONException;
}
