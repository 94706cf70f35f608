// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.aistream.data;

import java.util.List;

/**
 * Common part of stream data: the numeric data id of its channel, the channel name, the stream
 * flag (1 first packet, 2 middle, 3 end) and the sessions it belongs to.
 */
public class StreamData {
    public int dataId;
    public int streamFlag;
    public String dataChannel;
    public List<String> sessionIdList;
    public List<UserDataAttribute> userDataAttributes;
}
