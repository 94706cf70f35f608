/*
 * Forwards events from one WebRTC data channel to its peer. Channel 0 carries commands and tells
 * the peer listener when it opens. Every other channel id delivers frames through the peer's data
 * callback. One observer is built per channel, and its channel wrapper, session and id are fixed
 * at construction.
 */
package com.brirolin.module.camera.webrtc;

import com.tg.appcommon.android.TGLog;

import java.nio.ByteBuffer;

import org.webrtc.DataChannel;

public final class PeerDataChannelObserver implements DataChannel.Observer {

    public final TGDataChannel dataChannel;
    public final PeerSession session;
    public final int channelId;

    public PeerDataChannelObserver(TGDataChannel channel, PeerSession session, int id) {
        this.dataChannel = channel;
        this.session = session;
        this.channelId = id;
    }

    @Override
    public void onBufferedAmountChange(long previousAmount) {
    }

    @Override
    public void onStateChange() {
        // With a null session, state changes are logged nowhere and nobody is notified. A non-null
        // session must be a PeerChannelSession for the cast below.
        if (session != null) {
            int channel = channelId;
            DataChannel.State state = dataChannel.channel.state();
            PeerChannelSession channelSession = (PeerChannelSession) session;
            TGLog.i("WebrtcCamera_Peer", channel + " onStateChange " + state);
            // the command channel (0) being open means the command link is ready
            if (channel == 0 && state == DataChannel.State.OPEN) {
                channelSession.peer.peerListener.onCmdConnected();
            }
        }
    }

    @Override
    public void onMessage(DataChannel.Buffer buffer) {
        ByteBuffer data = buffer.data;
        // The buffer is copied into a new array sized by its capacity before any null checks, so
        // the copy is made even when the message is then dropped.
        byte[] bytes = new byte[data.capacity()];
        data.get(bytes);
        if (session != null) {
            int channel = channelId;
            PeerChannelSession channelSession = (PeerChannelSession) session;
            if (channelSession.peer.dataCallback == null) {
                TGLog.e("WebrtcCamera_Peer", "onMessage callback is null");
            } else if (channel == 0) {
                channelSession.peer.dataCallback.onRevCmdData(bytes);
            } else {
                channelSession.peer.dataCallback.OnRevAVFrame(channel, bytes);
            }
        }
        TGLog.d(dataChannel.tag, "onMessage channel:" + channelId);
    }
}
