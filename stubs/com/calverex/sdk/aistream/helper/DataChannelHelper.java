// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.sdk.aistream.helper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Gives each data channel of a session a numeric data id, and maps ids back to channel names.
 * Send channels may reuse the id a channel already has.
 */
public class DataChannelHelper {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final Map<Integer, String> CHANNEL_BY_ID = new ConcurrentHashMap<>();
    private static final Map<String, Integer> SEND_ID_BY_CHANNEL = new ConcurrentHashMap<>();

    public static String getDataChannel(int dataId) {
        return CHANNEL_BY_ID.get(dataId);
    }

    private static Map<String, Integer> createIdMap(List<String> dataTypes, boolean reuse, Map<String, Integer> known) {
        Map<String, Integer> ids = new LinkedHashMap<>();
        if (dataTypes == null) {
            return ids;
        }
        for (String channel : dataTypes) {
            Integer id = reuse && known != null ? known.get(channel) : null;
            if (id == null) {
                id = NEXT_ID.getAndIncrement();
                CHANNEL_BY_ID.put(id, channel);
                if (known != null) {
                    known.put(channel, id);
                }
            }
            ids.put(channel, id);
        }
        return ids;
    }

    public static Map<String, Integer> createSendDataIdMap(List<String> dataTypes, boolean reuseDataChannel) {
        return createIdMap(dataTypes, reuseDataChannel, SEND_ID_BY_CHANNEL);
    }

    public static Map<String, Integer> createRecvDataIdMap(List<String> dataTypes, boolean reuseDataChannel) {
        return createIdMap(dataTypes, false, null);
    }
}
