// Stand-in for the camera SDK's WebRTC signalling command.
package com.brirolin.module.camera.webrtc.command;

import com.brirolin.module.camera.webrtc.ClientListener;
import com.brirolin.module.camera.webrtc.Peer;
import org.json.JSONObject;

public interface Command {
    void execute(Peer peer, JSONObject data, ClientListener listener) throws org.json.JSONException;
}
