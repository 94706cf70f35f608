// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.aistream;

import com.calverex.smart.android.aistream.data.StreamAudio;
import com.calverex.smart.android.aistream.data.StreamEvent;
import com.calverex.smart.android.aistream.data.StreamFile;
import com.calverex.smart.android.aistream.data.StreamImage;
import com.calverex.smart.android.aistream.data.StreamText;
import com.calverex.smart.android.aistream.data.StreamVideo;

/** Hears the stream connection and what arrives over it. */
public interface ThingStreamListener {
    void onConnected(String connectionId);

    void onDisconnected(int errorCode);

    void onSessionClosed(String sessionId, int code);

    void onEventReceived(StreamEvent event);

    void onAudioReceived(StreamAudio audioData);

    void onVideoReceived(StreamVideo videoData);

    void onImageReceived(StreamImage imageData);

    void onFileReceived(StreamFile fileData);

    void onTextReceived(StreamText textData);
}
