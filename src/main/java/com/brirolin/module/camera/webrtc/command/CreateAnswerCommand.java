/*
 * Answers a remote offer. It builds a session description from the message's "type" and "sdp"
 * fields, applies it as the remote description and asks the connection for an answer. The peer
 * receives both results as the SDP observer.
 */
package com.brirolin.module.camera.webrtc.command;

import com.brirolin.module.camera.webrtc.ClientListener;
import com.brirolin.module.camera.webrtc.Environment;
import com.brirolin.module.camera.webrtc.Peer;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

public class CreateAnswerCommand implements Command {

    @Override
    public void execute(Peer peer, JSONObject data, ClientListener listener) {
        try {
            SessionDescription sessionDescription = new SessionDescription(
                    SessionDescription.Type.fromCanonicalForm(data.getString("type")),
                    data.getString("sdp")
            );

            PeerConnection peerConnection = peer.getPeerConnection();
            if (peerConnection != null) {
                // The remote offer is applied before createAnswer is requested, because an answer
                // is generated against the current remote description.
                peerConnection.setRemoteDescription(peer, sessionDescription);
                peerConnection.createAnswer(peer, Environment.mediaConstraints);
            }
        } catch (JSONException exception) {
            // A missing "type" or "sdp" field is reported to the listener, and nothing is applied.
            listener.onThrowable(exception);
        }
    }
}
