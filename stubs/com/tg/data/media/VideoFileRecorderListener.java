// Stand-in for the media SDK's recording writer contract.
package com.tg.data.media;

import com.tg.data.http.entity.AVFrames;

public interface VideoFileRecorderListener {
    long begin(String videoName, int fmt);

    void writeVideo(AVFrames frame);

    int writeAudio(AVFrames frame);

    void end();

    String getName();
}
