/*
 * Applies a remote session description from a signaling message to the peer's connection. It then
 * records the applied type and full SDP as a console event with an empty peer id.
 */
package com.brirolin.module.camera.webrtc.command;

import android.util.Log;

import com.brirolin.core.camera.base.tookit.ConsoleEvents;
import com.brirolin.module.camera.webrtc.ClientListener;
import com.brirolin.module.camera.webrtc.Peer;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

public class SetRemoteDescription implements Command {

    @Override
    public void execute(Peer peer, JSONObject data, ClientListener listener) {
        try {
            String sdp = data.getString("sdp");
            // fromCanonicalForm maps the lowercase wire name to the enum; for example, "answer"
            // becomes ANSWER.
            SessionDescription sessionDescription = new SessionDescription(
                    SessionDescription.Type.fromCanonicalForm(data.getString("type")),
                    sdp
            );

            Log.d("_SetRemoveDescription", "WebrtcCameraSetRemoveDescription " + sdp);
            PeerConnection peerConnection = peer.getPeerConnection();
            // Without a connection, the description is discarded and no console event is recorded.
            if (peerConnection != null) {
                peerConnection.setRemoteDescription(peer, sessionDescription);
                ConsoleEvents.enqueue(ConsoleEvents.Level.INFO,
                        "", "webrtc_connect_step", "已设置远端SDP, "
                                + sessionDescription.type + ", " + sessionDescription.description);
            }

        } catch (JSONException exception) {
            // A missing "sdp" or "type" field is reported to the listener.
            listener.onThrowable(exception);
        }
    }
}
