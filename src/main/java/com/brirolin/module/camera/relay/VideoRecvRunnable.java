/*
 * Reads frames from the camera's video channel and forwards video frames to the AV listener once a
 * key frame has arrived. It loops only while the camera's sessionID is non-negative and the
 * channel's running flag is set; a negative SDK status goes to handleRet and ends the loop. The
 * iFrameFirst flag it writes is shared with the audio reader, so audio is held back until video
 * has a key frame.
 */
package com.brirolin.module.camera.relay;

import com.tg.appcommon.android.TGLog;
import com.tg.data.http.entity.AVFrames;
import com.tg.pritato.PritatoSdk;

public final class VideoRecvRunnable implements Runnable {
    public final Pritato2Camera camera;

    public final int channel;

    public VideoRecvRunnable(Pritato2Camera camera, int channel) {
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

                AVFrames avFrames = null;
                // Each read gets a timeout argument of 1000, and a null packet restarts the loop.
                PritatoSdk.RconnFramePacket pkt = PritatoSdk.readFrameData(channel, 1000);
                if (pkt == null) {
                    continue;
                }

                short nMt = pkt.mt;
                TGLog.d("CameraLog#Pritato", " ThreadCS2Video    channel:%d ,nCodecId:%x ,  recvSize :%d timestamp :%s  frameType：%d  %s", channel, (int) nMt, pkt.dataLen, pkt.timestamp, pkt.flags, Thread.currentThread().getName());
                // Only media types 12, 10, 13 and 1 carry video frames
                if (nMt == 12 || nMt == 10 || nMt == 13 || nMt == 1) {

                    // A video packet with a null payload produces no frame and leaves iFrameFirst
                    // as it is.
                    if (pkt.data != null) {
                        avFrames = new AVFrames(pkt.flags, pkt.data, pkt.timestamp);
                        avFrames.setMediaCodec(nMt);
                    }
                } else {
                    // Any non-video media type clears iFrameFirst. For example, after a delivered
                    // key frame (flags 1), a packet of another type arrives; the next video frame
                    // with flags 0 is then dropped until another flags-1 frame comes in.
                    camera.iFrameFirst = false;
                }

                if (avFrames != null) {
                    // Frames are only delivered once a key frame (flags == 1) has arrived
                    if (pkt.flags == 1) {
                        camera.iFrameFirst = true;
                    }

                    // With no listener set, the frame is dropped.
                    if (camera.iFrameFirst && camera.cameraAVListener != null) {
                        camera.cameraAVListener.receiveVideoData(avFrames);
                    }
                }
            }
        }
    }
}
