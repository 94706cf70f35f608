/*
 * Reads frames from one SDK channel in a loop and hands audio frames to the camera's AV listener.
 * It runs only when the camera's sessionID is non-negative, and keeps looping while the camera
 * reports the channel as running. A negative SDK status goes to the camera's handleRet and ends
 * the loop.
 */
package com.brirolin.module.camera.relay;

import com.tg.appcommon.android.TGLog;
import com.tg.data.http.entity.AVFrames;
import com.tg.pritato.PritatoSdk;

public final class AudioRecvRunnable implements Runnable {

    public final Pritato2Camera camera;

    public final int channel;

    public AudioRecvRunnable(Pritato2Camera camera, int channel) {
        this.camera = camera;
        this.channel = channel;
    }

    @Override
    public final void run() {
        if (camera.sessionID >= 0) {
            while (camera.isReadChannelRuning(channel)) {
                int ret = PritatoSdk.rcltStauts();

                if (ret < 0) {
                    camera.handleRet(ret);
                    return;
                }

                // Each read gets a timeout argument of 1000. A null packet or null payload just
                // starts the next pass, which rechecks the running flag and the status.
                PritatoSdk.RconnFramePacket pkt = PritatoSdk.readFrameData(this.channel, 1000);

                if (pkt == null || pkt.data == null) {
                    continue;
                }
                short nMt = pkt.mt;
                TGLog.d("CameraLog#Pritato", " nCodecId:%d  recvSize:%d timestamp:%d", (int) nMt, pkt.dataLen, pkt.timestamp);

                // Only audio frames (media type 2) are forwarded
                if (nMt == 2 && camera.cameraAVListener != null
                        && camera.isPlayAudio && camera.iFrameFirst && !camera.isPlaybackPause) {
                    // Reaching here means audio playback is on, the video reader has already seen
                    // a key frame (iFrameFirst) and playback is not paused. A frame that fails any
                    // of these tests is dropped, not queued.
                    AVFrames avFrames = new AVFrames(pkt.flags, pkt.data, pkt.timestamp);
                    avFrames.setMediaCodec(nMt);

                    if (camera.cameraAVListener != null) {
                        camera.cameraAVListener.receiveAudioData(avFrames);
                    }
                }
            }
        }
    }
}
