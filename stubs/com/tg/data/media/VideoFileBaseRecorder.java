// Stand-in for the media SDK's recording writer: frames go to the MP4 writer (Mp4Core).
package com.tg.data.media;

import com.brirolin.core.video.Mp4Core;
import com.tg.data.http.entity.AVFrames;

public class VideoFileBaseRecorder implements VideoFileRecorderListener {
    protected int width;
    protected int height;
    protected int fmt;
    protected long recordIndex;

    public void setWidth(int width) { this.width = width; }
    public void setHeight(int height) { this.height = height; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }

    /** Opens the file; 0 means it could not be opened. */
    public long begin(String videoName, int fmt) {
        this.fmt = fmt;
        recordIndex = Mp4Core.begin(videoName, fmt, width, height);
        return recordIndex;
    }

    public void writeVideo(AVFrames frame) {
        if (recordIndex != 0) Mp4Core.writeVideo(recordIndex, frame.getData(), frame.getTimestamp(), frame.isKeyFrame());
    }

    public int writeAudio(AVFrames frame) { return recordIndex == 0 ? -1 : Mp4Core.writeAudio(recordIndex, frame.getData(), frame.getTimestamp()); }

    public void end() {
        if (recordIndex != 0) Mp4Core.end(recordIndex);
        recordIndex = 0;
    }

    public String getName() { return "VideoFileBaseRecorder"; }
}
