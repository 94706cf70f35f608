// Stand-in for the media SDK's frame-to-YUV decoder used for scaled recordings: no decoder is available here, so it yields no pictures.
package com.tg.data.media;

import com.brirolin.core.video.YuvPic;
import com.tg.data.http.entity.AVFrames;

public class YuvDecoder {
    public interface Listener {
        void onYuv(YuvPic pic, long timestamp);
    }

    private Listener listener;
    private int mediatype;
    private int width;
    private int height;

    public void setListener(Listener l) { listener = l; }
    public void setMediatype(int type) { mediatype = type; }
    public void setWidth(int w) { width = w; }
    public void setHeight(int h) { height = h; }
    public void initCodec() {}
    public void decode(AVFrames frame) {}
    public void release() { listener = null; }
}
