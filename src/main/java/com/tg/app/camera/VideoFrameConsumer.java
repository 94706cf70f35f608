/*
 * Routes each video frame from a VideoReceiveRunnable. A showing channel with its own listener in
 * onICameraAVListenerMap gets the frame there; otherwise sub-stream frames, those with a nonzero
 * sub type while sub-stream is enabled, go to receiveSubVideoData. All other frames go to
 * receiveVideoData, both on cameraAVListener. The listener is read once into a local so its null
 * check and call match.
 */
package com.tg.app.camera;

import androidx.core.util.Consumer;

import com.tg.data.http.entity.AVFrames;
import com.tg.data.media.OnICameraAVListener;

public final class VideoFrameConsumer implements Consumer {
    public final VideoReceiveRunnable receiver;

    public VideoFrameConsumer(VideoReceiveRunnable receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void accept(Object framesObj) {
        AVFrames frames = (AVFrames) framesObj;
        if (this.receiver.camera.isChannelShowing(this.receiver.channel)
                && this.receiver.camera.onICameraAVListenerMap.containsKey(this.receiver.channel)) {
            this.receiver.camera.onICameraAVListenerMap.get(this.receiver.channel).receiveVideoData(frames);
        } else if (this.receiver.subStreamEnabled && frames.getSubType() != 0) {
            OnICameraAVListener listener = this.receiver.camera.cameraAVListener;
            if (listener != null) {
                listener.receiveSubVideoData(frames);
            }
        } else {
            OnICameraAVListener listener = this.receiver.camera.cameraAVListener;
            if (listener != null) {
                listener.receiveVideoData(frames);
            }
        }
    }
}
