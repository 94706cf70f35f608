// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.aistream.data;

public class StreamText extends StreamData {
    public String text;

    @Override
    public String toString() {
        return "StreamText{dataId=" + dataId + ", dataChannel=" + dataChannel + ", text=" + text + "}";
    }
}
