// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.mediaplayer.callback;

import com.calverex.smart.mediaplayer.bean.ThingRunningInfo;
import com.calverex.smart.mediaplayer.bean.ThingVideoFrameInfo;
import java.nio.ByteBuffer;

public interface MediaPlayerListener {
    void onReceiveDataFrame(String a0, long a1, ByteBuffer a2, int a3);
    void onReceiveRunningInfo(ThingRunningInfo a0);
    void onReceiveVideoFrame(ByteBuffer a0, ByteBuffer a1, ByteBuffer a2, ThingVideoFrameInfo a3);
}
