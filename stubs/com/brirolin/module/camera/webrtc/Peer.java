// Stand-in for the camera SDK's WebRTC peer: no WebRTC link can be opened here, so it holds what it is given and never connects.
package com.brirolin.module.camera.webrtc;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

public class Peer implements PeerConnection.Observer, SdpObserver {
    /** One end of the selected ICE candidate pair. */
    public static class Candidate {
        private final String candidateType;
        private final String connectionAddress;

        public Candidate(String candidateType, String connectionAddress) {
            this.candidateType = candidateType;
            this.connectionAddress = connectionAddress;
        }

        public String getCandidateType() { return candidateType; }

        public String getConnectionAddress() { return connectionAddress; }
    }

    public final String id;
    public final PeerListener peerListener;
    public final OnWebrtcBufferCallback dataCallback;
    private PeerConnection peerConnection;
    private final Candidate none = new Candidate("", "");

    public Peer(String id, PeerListener peerListener, OnWebrtcBufferCallback dataCallback) {
        this.id = id;
        this.peerListener = peerListener;
        this.dataCallback = dataCallback;
    }

    public PeerConnection getPeerConnection() { return peerConnection; }

    public void setPeerConnection(PeerConnection pc) { peerConnection = pc; }

    public boolean isConnected() { return false; }

    public Candidate getLocal() { return none; }

    public Candidate getRemote() { return none; }

    public String getPeerConnectionDetail() { return "peer " + id + ": not connected"; }

    /** Nothing can be sent without a data channel; -1. */
    public int sendCmd(byte[] data) { return -1; }

    public int sendAudio(byte[] data) { return -1; }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState state) {
        if (peerListener == null) return;
        if (state == PeerConnection.IceConnectionState.CONNECTED) peerListener.onIceConnected(id);
        else if (state == PeerConnection.IceConnectionState.DISCONNECTED) peerListener.onIceDisconnected();
        else if (state == PeerConnection.IceConnectionState.CLOSED || state == PeerConnection.IceConnectionState.FAILED) peerListener.onIceClosed(id);
    }

    @Override public void onSignalingChange(PeerConnection.SignalingState state) {}
    @Override public void onIceConnectionReceivingChange(boolean receiving) {}
    @Override public void onIceGatheringChange(PeerConnection.IceGatheringState state) {}
    @Override public void onIceCandidate(IceCandidate candidate) {}
    @Override public void onIceCandidatesRemoved(IceCandidate[] candidates) {}
    @Override public void onAddStream(MediaStream stream) {}
    @Override public void onRemoveStream(MediaStream stream) {}
    @Override public void onDataChannel(DataChannel channel) {}
    @Override public void onRenegotiationNeeded() {}

    @Override public void onCreateSuccess(SessionDescription sdp) {}
    @Override public void onSetSuccess() {}
    @Override public void onCreateFailure(String error) { if (peerListener != null) peerListener.onThrowable(new IllegalStateException(error)); }
    @Override public void onSetFailure(String error) { if (peerListener != null) peerListener.onThrowable(new IllegalStateException(error)); }

    /** Starts a call through the camera cloud's signalling; there is none here, so no call id. */
    public String startCallV2(String token, String appId, String uid, int a, int b) { return null; }

    public void closeChannel() {
        if (peerConnection != null) peerConnection.close();
        peerConnection = null;
    }
}
