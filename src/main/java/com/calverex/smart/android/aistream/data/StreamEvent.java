/*
 * Holds one stream event: its header type, unique event ID, session ID, an optional byte payload
 * and optional user attributes. The integer constants below are the type values that
 * ThingStreamManager's helpers pass to sendEvent, such as EVENT_TYPE_PAYLOAD_END from
 * sendEventPayloadsEnd.
 */
package com.calverex.smart.android.aistream.data;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

@Keep
public class StreamEvent {
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({EVENT_TYPE_START, EVENT_TYPE_PAYLOAD_END,
            EVENT_TYPE_END, EVENT_TYPE_ONE_SHOT, EVENT_TYPE_CHAT_BREAK, EVENT_TYPE_SERVER_VAD})
    public @interface EventTypeValue {
    }

    /**
     * Values run from 0 to 6, but the IntDef above lists only 0 to 5, so lint checks on
     * EventTypeValue accept those six alone.
     */
    public static final int EVENT_TYPE_START = 0;
    public static final int EVENT_TYPE_PAYLOAD_END = 1;
    public static final int EVENT_TYPE_END = 2;
    public static final int EVENT_TYPE_ONE_SHOT = 3;
    public static final int EVENT_TYPE_CHAT_BREAK = 4;
    public static final int EVENT_TYPE_SERVER_VAD = 5;
    public static final int EVENT_TYPE_AGENT_TOKEN_EXPIRED = 6;

    // Stream header eventType
    public int eventType;
    // The unique ID for this streaming event
    public String eventId;

    /**
     * The optional payload associated with this event.
     */
    @Nullable
    public byte[] payload;

    public String sessionID;

    @Nullable
    public List<UserDataAttribute> userDataAttributes;

    @Override
    public String toString() {
        // The payload bytes are left out, so logging an event never prints its contents.
        return "StreamEvent{" +
                "eventType=" + eventType +
                ", eventId='" + eventId + '\'' +
                ", sessionID='" + sessionID + '\'' +
                ", userDataAttributes=" + userDataAttributes +
                '}';
    }
}
