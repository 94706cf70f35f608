// Stand-in for the camera SDK's WebRTC data channel holder: the channel and the log tag it writes under.
package com.brirolin.module.camera.webrtc;

import org.webrtc.DataChannel;

public class TGDataChannel {
    public final DataChannel channel;
    public final String tag;

    public TGDataChannel(DataChannel channel, String tag) {
        this.channel = channel;
        this.tag = tag;
    }
}
