// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.sdk.aistream;

import com.calverex.sdk.aistream.audio.AudioPlayCallback;
import com.calverex.sdk.aistream.bean.ThingAgentTokenInfo;
import com.calverex.sdk.aistream.business.AgentTokenRequestParams;
import com.calverex.sdk.aistream.helper.EventStartOptions;
import com.calverex.smart.android.aistream.data.StreamAudio;
import com.calverex.smart.android.aistream.data.StreamFile;
import com.calverex.smart.android.aistream.data.StreamImage;
import com.calverex.smart.android.aistream.data.StreamText;
import com.calverex.smart.android.aistream.data.StreamVideo;
import com.calverex.smart.android.aistream.data.UserDataAttribute;
import com.calverex.smart.android.network.Business;

import java.util.List;

/** An AI stream: connect, open sessions, send and receive data and events, record and play audio. */
public interface IThingAiStream {
    void setStreamListener(ThingAiStreamListener listener);

    void unsetStreamListener();

    boolean isConnected(int clientType, String deviceId);

    void connectWithApp(ConnectCallback callback);

    void connectWithDevice(String deviceId, ConnectCallback callback);

    void connect(int clientType, String deviceId, String connectInfo, ConnectCallback callback);

    int disconnect();

    int getState();

    String getConnectionId(String endpointId);

    void requestAgentToken(AgentTokenRequestParams requestParams, Business.ResultListener<ThingAgentTokenInfo> listener);

    void createSession(AgentTokenRequestParams requestParams, List<UserDataAttribute> userDataAttributes, SessionCallback callback);

    void createSession(long bizTag, ThingAgentTokenInfo agentToken, List<UserDataAttribute> userDataAttributes, boolean reuseDataChannel, SessionCallback callback);

    void closeSession(String sessionId, StreamResultCallback callback);

    void sendTextData(String sessionId, StreamText data, StreamResultCallback callback);

    void sendAudioData(String sessionId, StreamAudio data, StreamResultCallback callback);

    void sendImageData(String sessionId, String filePath, List<UserDataAttribute> userDataAttributes, StreamResultCallback callback);

    void sendImageData(String sessionId, StreamImage data, StreamResultCallback callback);

    void sendVideoData(String sessionId, StreamVideo data, StreamResultCallback callback);

    void sendFileData(String sessionId, StreamFile data, StreamResultCallback callback);

    void sendEventStart(String sessionId, List<UserDataAttribute> userDataAttributes, EventStartCallback callback);

    void sendEventStart(EventStartOptions options, EventStartCallback callback);

    void sendEventEnd(String eventId, String sessionId, List<UserDataAttribute> userDataAttributes, StreamResultCallback callback);

    void sendEventChatBreak(String eventId, String sessionId, List<UserDataAttribute> userDataAttributes, StreamResultCallback callback);

    void sendEventPayloadsEnd(String eventId, String sessionId, String dataChannel, List<UserDataAttribute> userDataAttributes, StreamResultCallback callback);

    void initAudioRecorder(StreamResultCallback callback);

    void startRecordAndSendAudioData(String sessionId, String dataChannel, List<UserDataAttribute> userDataAttributes, StreamResultCallback callback);

    void stopRecordAndSendAudioData(String sessionId, String dataChannel, List<UserDataAttribute> userData, StreamResultCallback callback);

    void registerRecordAmplitudesCallback(int parts, AudioAmplitudesCallback callback);

    void unregisterRecordAmplitudesCallback();

    void startPlayAudio(StreamAudio audio, AudioPlayCallback callback);

    int stopPlayAudio();

    void destroy();
}
