/*
 * Applies one remote ICE candidate, read from a signaling JSON message, to the peer's connection.
 */
package com.brirolin.module.camera.webrtc.command;

import android.util.Log;

import com.brirolin.module.camera.webrtc.ClientListener;
import com.brirolin.module.camera.webrtc.Peer;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;

public class AddIceCandidate implements Command {
    @Override
    public void execute(Peer peer, JSONObject data, ClientListener listener) {
        try {
            PeerConnection peerConnection = peer.getPeerConnection();
            // A candidate is applied only once a connection exists and its remote description is
            // set. Earlier candidates are dropped without any callback.
            if (peerConnection != null && peerConnection.getRemoteDescription() != null) {
                IceCandidate iceCandidate = new IceCandidate(
                        data.getString("sdpMid"),
                        data.getInt("sdpMLineIndex"),
                        data.getString("candidate")
                );
                Log.d("AddIceCandidate", "WebrtcCamera AddIceCandidate ");
                peerConnection.addIceCandidate(iceCandidate);
            }
        } catch (JSONException exception) {
            // If the sdpMid, sdpMLineIndex or candidate field is missing, the JSON getter throws,
            // and the error goes to the listener instead.
            listener.onThrowable(exception);
        }
    }
}
