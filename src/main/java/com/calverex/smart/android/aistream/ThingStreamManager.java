package com.calverex.smart.android.aistream;

import androidx.annotation.Nullable;

import com.calverex.smart.android.aistream.data.StreamAudio;
import com.calverex.smart.android.aistream.data.StreamEvent;
import com.calverex.smart.android.aistream.data.StreamFile;
import com.calverex.smart.android.aistream.data.StreamImage;
import com.calverex.smart.android.aistream.data.StreamText;
import com.calverex.smart.android.aistream.data.StreamVideo;
import com.calverex.smart.android.aistream.data.UserDataAttribute;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide entry point to the native stream library. Almost every method is a JNI call; only
 * the sendEvent* helpers add Java logic, and each one ends in sendEvent.
 */
public class ThingStreamManager {

    static {
        // Runs when the class is initialized, before any native method can be called. If the
        // library is missing, class initialization fails and every later use of this class fails
        // too.
        System.loadLibrary("network-android");
    }

    /**
     * Static initializers run in source order, so the library above is already loaded when this
     * singleton is constructed.
     */
    private static final ThingStreamManager instance = new ThingStreamManager();

    public static ThingStreamManager getInstance() {
        return instance;
    }


    /*------------------------------------------listener begin-----------------------------------------------------*/

    public native int addListener(String deviceId, ThingStreamListener streamListener);

    public native void removeListener(String deviceId, ThingStreamListener streamListener);

    /*------------------------------------------listener end-----------------------------------------------------*/

    public native void setConnectionInfoProvider(String deviceId, ConnectionInfoProvider connectionInfoProvider);

    public native void setTimestampProvider(String deviceId, TimestampProvider timestampProvider);

    /*------------------------------------------stream management begin-----------------------------------------------------*/

    /**
     * Enable or disable debug logging for stream connections.
     *
     * @param isEnable true to enable debug logging, false to disable
     */
    public native void enableDebugLog(boolean isEnable);

    /**
     * Establish a stream connection with the given connection information.
     *
     * @param connectInfo the stream connection information
     * @param listener the connection state listener
     * @param completion the completion callback for operation result
     * @return the result code
     */
    public native int connect(ThingStreamConnectInfo connectInfo, final ThingStreamListener listener,
            Completion completion);


    /**
     * Reconnect an existing stream connection with updated information.
     *
     * @param connectInfo the new stream connection information
     * @param completion the completion callback for operation result
     * @return the result code
     */
    public native int reconnect(ThingStreamConnectInfo connectInfo, Completion completion);


    /**
     * Disconnect the stream connection.
     *
     * @param deviceID the device ID to disconnect
     * @return the result code
     */
    public native int disconnect(String deviceID);

    /**
     * Get the current connection state of the stream connection.
     *
     * @param deviceID the device ID
     * @return the current connection state value
     */
    public native int getState(String deviceID);


    /**
     * Get the connection information of an existing connection.
     *
     * @param deviceID the device ID
     * @return the connection information
     */
    public native ThingStreamConnectInfo getConnectInfo(String deviceID);

    /**
     * Destroy all active connections and clean up resources.
     */
    public native void clearAllStream();

    /**
     * Check if the stream connection is in connected state.
     *
     * @param deviceID the device ID
     * @return true if connected, false otherwise
     */
    public native boolean isConnected(String deviceID);

    /**
     * Get the connection ID of the active connection.
     *
     * @param deviceID the device ID
     * @return the connection ID
     */
    public native String getConnectionId(String deviceID);

    /*------------------------------------------stream management end-----------------------------------------------------*/

    /*------------------------------------------send data begin-----------------------------------------------------*/

    /**
     * Send text data through the stream connection.
     *
     * @param deviceID the device ID
     * @param streamText the text stream data to send
     * @param completion callback when the data is sent
     * @return the result code
     */
    public native int sendTextData(String deviceID, StreamText streamText,Completion completion);

    /**
     * Send audio data through the stream connection.
     *
     * @param deviceID the device ID
     * @param streamAudio the audio stream data to send
     * @param completion callback when the data is sent
     * @return the result code
     */
    public native int sendAudioData(String deviceID, StreamAudio streamAudio,Completion completion);

    /**
     * Send video data through the stream connection.
     *
     * @param deviceID the device ID
     * @param streamVideo the video stream data to send
     * @param completion callback when the data is sent
     * @return the result code
     */
    public native int sendVideoData(String deviceID, StreamVideo streamVideo,Completion completion);

    /**
     * Send image data through the stream connection.
     *
     * @param deviceID the device ID
     * @param streamImage the image stream data to send
     * @param completion callback when the data is sent
     * @return the result code
     */
    public native int sendImageData(String deviceID, StreamImage streamImage,Completion completion);


    /**
     * Send file data through the stream connection.
     *
     * @param deviceID the device ID
     * @param streamFile the file stream data to send
     * @param completion callback when the data is sent
     * @return the result code
     */
    public native int sendFileData(String deviceID, StreamFile streamFile,Completion completion);

    /*------------------------------------------send data end-----------------------------------------------------*/

    /*------------------------------------------stream event begin-----------------------------------------------------*/

    /**
     * Send a stream event through the connection.
     *
     * @param deviceID the device ID
     * @param eventType the stream event type
     * @param eventId the event identifier
     * @param sessionId the session identifier
     * @param payload the optional event payload
     * @param userDataAttributes the optional user-defined data attributes to include
     * @param completion callback when the event is sent
     * @return the result code
     */
    public native int sendEvent(String deviceID, int eventType, String eventId, String sessionId,
            @Nullable byte[] payload, @Nullable List<UserDataAttribute> userDataAttributes,Completion completion);

    /**
     * Send a stream event payload end (type=EVENT_TYPE_PAYLOAD_END) through the connection.
     * The data id is appended to a copy of the given attribute list as attribute type 1002.
     *
     * @param deviceID the device ID
     * @param eventId the event identifier
     * @param sessionId the session identifier
     * @param dataId data id
     * @param userDataAttributes the user-defined data attributes to include
     * @param completion callback when the event is sent
     * @return the result code
     */
    public int sendEventPayloadsEnd(String deviceID, String eventId, String sessionId, int dataId,
        List<UserDataAttribute> userDataAttributes, Completion completion) {
        // This is a copy of the caller's list, so the data-id attribute is never added to the
        // caller's own list, and an unmodifiable list can be passed.
        List<UserDataAttribute> attrs = userDataAttributes == null ? null : new ArrayList<>(userDataAttributes);
        // A null list is replaced with a fresh one, so the data id is still sent.
        if (attrs == null) {
            attrs = new ArrayList<>();
        }
        // Attribute type 1002 with payload type 2. The value is dataId in decimal text, for
        // example 7 becomes "7" and -1 becomes "-1".
        attrs.add(new UserDataAttribute(1002, 2, String.valueOf(dataId)));
        // A payload-end event never carries a byte payload; only the attributes travel.
        return sendEvent(deviceID, StreamEvent.EVENT_TYPE_PAYLOAD_END, eventId, sessionId, null, attrs, completion);
    }

    /**
     * Send a stream event (type=EVENT_TYPE_START) through the connection.
     *
     * @param deviceID the device ID
     * @param eventId the event identifier
     * @param sessionId the session identifier
     * @param userDataAttributes the optional user-defined data attributes to include
     * @param completion callback when the event is sent
     * @return the result code
     */
    public int sendEventStart(String deviceID, String eventId, String sessionId,
        @Nullable List<UserDataAttribute> userDataAttributes, Completion completion) {
        // Thin wrapper: fixes the event type and passes a null payload. The result code comes
        // straight from the native sendEvent.
        return sendEvent(deviceID, StreamEvent.EVENT_TYPE_START, eventId, sessionId, null, userDataAttributes, completion);
    }

    /**
     * Send a stream event (type=EVENT_TYPE_END) through the connection.
     *
     * @param deviceID the device ID
     * @param eventId the event identifier
     * @param sessionId the session identifier
     * @param userDataAttributes the optional user-defined data attributes to include
     * @param completion callback when the event is sent
     * @return the result code
     */
    public int sendEventEnd(String deviceID, String eventId, String sessionId,
        @Nullable List<UserDataAttribute> userDataAttributes, Completion completion) {
        return sendEvent(deviceID, StreamEvent.EVENT_TYPE_END, eventId, sessionId, null, userDataAttributes, completion);
    }

    /**
     * Send a stream event (type=EVENT_TYPE_ONE_SHOT) through the connection.
     *
     * @param deviceID the device ID
     * @param eventId the event identifier
     * @param sessionId the session identifier
     * @param payload the optional event payload
     * @param userDataAttributes the optional user-defined data attributes to include
     * @param completion callback when the event is sent
     * @return the result code
     */
    public int sendEventOneShot(String deviceID, String eventId, String sessionId, @Nullable byte[] payload,
        @Nullable List<UserDataAttribute> userDataAttributes, Completion completion) {
        // Of the event wrappers, only the one-shot form forwards a caller payload.
        return sendEvent(deviceID, StreamEvent.EVENT_TYPE_ONE_SHOT, eventId, sessionId, payload, userDataAttributes, completion);
    }

    /**
     * Send a stream event (type=EVENT_TYPE_CHAT_BREAK) through the connection.
     *
     * @param deviceID the device ID
     * @param eventId the event identifier
     * @param sessionId the session identifier
     * @param userDataAttributes the optional user-defined data attributes to include
     * @param completion callback when the event is sent
     * @return the result code
     */
    public int sendEventChatBreak(String deviceID, String eventId, String sessionId,
        @Nullable List<UserDataAttribute> userDataAttributes, Completion completion) {
        return sendEvent(deviceID, StreamEvent.EVENT_TYPE_CHAT_BREAK, eventId, sessionId, null, userDataAttributes, completion);
    }
    /*------------------------------------------stream event end-----------------------------------------------------*/

    /*------------------------------------------session begin-----------------------------------------------------*/
    public native void createSession(String deviceID, String msgId, String assistantId, int sessionConfigType, long maxCount, int[] inputTypes,
        int[] outputTypes, String modelName, @Nullable List<UserDataAttribute> userDataAttributes,SessionCompletion completion);

    /**
     * Close an AI session.
     *
     * @param deviceID the device ID
     * @param sessionId the session ID to close
     * @param closeType the reason for closing
     * @param completion callback when session closes
     */
    public native void closeSession(String deviceID, String sessionId, int closeType, Completion completion);

    /*------------------------------------------session end-----------------------------------------------------*/

    /*------------------------------------------calculate data begin-----------------------------------------------------*/
    /**
     * Calculate frequency magnitudes from audio data.
     *
     * @param audioData raw audio byte array
     * @param sampleRate sample rate
     * @param bitDepth bit depth
     * @param channels number of audio channels
     * @param fftSize FFT size
     * @param startBin starting frequency bin index
     * @param numBins number of bins to return
     * @return array of frequency magnitudes
     */
    public native double[] getFrequencyMagnitudesNative(byte[] audioData, int sampleRate, int bitDepth, int channels, int fftSize, int startBin, int numBins);

    /*------------------------------------------calculate data end-----------------------------------------------------*/

    public interface Completion {
        /**
         * Receives the native error code for the operation it was passed to.
         */
        void onResult(int errCode);
    }

    /**
     * Callback for createSession. onResult carries a session id plus the same configuration fields
     * that createSession takes: config type, max count, and input and output type arrays. onError
     * carries only a code.
     */
    public interface SessionCompletion {
        void onResult(String sessionId, int sessionConfigType, long maxCount, int[] inputTypes, int[] outputTypes);
        void onError(int errCode);
    }

}
