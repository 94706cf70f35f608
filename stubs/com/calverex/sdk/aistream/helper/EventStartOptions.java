// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.sdk.aistream.helper;

import com.calverex.smart.android.aistream.data.UserDataAttribute;

import java.util.ArrayList;
import java.util.List;

/** What an event start carries: its session, an optional own event id, and user data. */
public class EventStartOptions {
    public String sessionId;
    public String eventId;
    public List<UserDataAttribute> attributes = new ArrayList<>();

    public String getSessionId() { return sessionId; }
    public String getEventId() { return eventId; }

    /** The user data attributes, or null when there are none. */
    public List<UserDataAttribute> buildAttributes() {
        return attributes == null || attributes.isEmpty() ? null : new ArrayList<>(attributes);
    }
}
