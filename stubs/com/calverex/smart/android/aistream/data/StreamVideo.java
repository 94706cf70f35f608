// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.aistream.data;

public class StreamVideo extends StreamData {
    public byte[] payload;
    public int codecType;
    public int width;
    public int height;
    public long timestamp;

    @Override
    public String toString() {
        return "StreamVideo{dataId=" + dataId + ", length=" + (payload != null ? payload.length : 0) + "}";
    }
}
