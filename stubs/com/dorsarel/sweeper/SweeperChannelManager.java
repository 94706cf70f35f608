// Stand-in for the robot SDK's byte-data channel manager of the robot cloud link; the controller only makes sure it exists before it opens or closes the channel.
package com.dorsarel.sweeper;

public final class SweeperChannelManager {

    private static final SweeperChannelManager INSTANCE = new SweeperChannelManager();

    private SweeperChannelManager() {
    }

    public static SweeperChannelManager getInstance() {
        return INSTANCE;
    }
}
