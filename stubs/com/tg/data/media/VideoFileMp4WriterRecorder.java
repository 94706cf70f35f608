// Stand-in for the media SDK's recorder for streams of unknown size.
package com.tg.data.media;

public class VideoFileMp4WriterRecorder extends VideoFileBaseRecorder {
    @Override public String getName() { return "VideoFileMp4WriterRecorder"; }
}
