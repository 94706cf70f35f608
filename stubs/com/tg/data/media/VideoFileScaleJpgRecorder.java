// Stand-in for the media SDK's recorder of MJPEG streams at a set size.
package com.tg.data.media;

public class VideoFileScaleJpgRecorder extends VideoFileScaleRecorder {
    @Override public String getName() { return "VideoFileScaleJpgRecorder"; }
}
