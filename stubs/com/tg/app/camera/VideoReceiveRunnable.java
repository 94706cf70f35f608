// Stand-in for the camera SDK's video read loop on a P2P channel: there is no P2P link here, so it reads nothing.
package com.tg.app.camera;

import com.tg.appcommon.android.TGLog;

public class VideoReceiveRunnable implements Runnable {
    public final P2pCamera camera;
    public final int channel;
    public boolean subStreamEnabled;

    public VideoReceiveRunnable(P2pCamera camera, int channel) {
        this.camera = camera;
        this.channel = channel;
    }

    @Override
    public void run() { TGLog.i("VideoReceiveRunnable", "channel " + channel + ": no P2P link"); }
}
