// Stand-in for the robot SDK's byte-data channel manager of the robot cloud link; the controller only makes sure it exists before it opens or closes the channel. No robot is behind it: what a robot sends comes in through receive.
package com.dorsarel.sweeper;

import com.calverex.smart.android.sweeper.bean.SweeperByteData;
import com.dorsarel.api.DeviceControlApi;

public final class SweeperChannelManager {

    private static final SweeperChannelManager INSTANCE = new SweeperChannelManager();

    private SweeperChannelManager() {
    }

    public static SweeperChannelManager getInstance() {
        return INSTANCE;
    }

    /**
     * What a robot sends on its byte-data channel: a frame of its map, path or map list (the JSON
     * that the SDK's map parser reads), handed to the session's channel listener as the channel
     * hands it on; the session takes frames of the robot whose page is open.
     */
    public void receive(String devId, byte[] data) {
        SweeperByteData frame = new SweeperByteData();
        frame.setDevId(devId);
        frame.setData(data);
        ((SweeperController) DeviceControlApi.getInstance()).byteDataListener.onSweeperByteData(frame);
    }
}
