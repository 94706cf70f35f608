// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.sdk.aistream;

import com.calverex.smart.android.aistream.data.StreamAudio;
import com.calverex.smart.android.aistream.data.StreamEvent;
import com.calverex.smart.android.aistream.data.StreamFile;
import com.calverex.smart.android.aistream.data.StreamImage;
import com.calverex.smart.android.aistream.data.StreamText;
import com.calverex.smart.android.aistream.data.StreamVideo;

/** Hears an AI stream on the main thread: connection and session states and received data. */
public interface ThingAiStreamListener {
    void onConnectStateChanged(String connectionId, int state, int errorCode);

    void onSessionStateChanged(String sessionId, int state, int code);

    void onEventReceived(StreamEvent event);

    void onAudioReceived(StreamAudio audioData);

    void onVideoReceived(StreamVideo videoData);

    void onImageReceived(StreamImage imageData);

    void onFileReceived(StreamFile fileData);

    void onTextReceived(StreamText textData);
}
