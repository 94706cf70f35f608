// Stand-in for the camera SDK's audio/video frame callback.
package com.tg.data.media;

import com.tg.data.http.entity.AVFrames;

public interface OnICameraAVListener {
    void receiveVideoData(AVFrames data);

    void receiveSubVideoData(AVFrames data);

    void receiveAudioData(AVFrames data);
}
