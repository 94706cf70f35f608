// Stand-in for the robot SDK's command factory: fills a request with the robot command it stands for.
package com.dorsarel.api;

import com.dorsarel.request.CommandRequest;

/**
 * Fills a request with the robot command that it stands for.
 */
public final class CommandFactory {

    public static final String GET_AUTO_UPGRADE = "get_auto_upgrade";
    public static final String SET_AUTO_UPGRADE = "set_auto_upgrade";
    public static final String START_UPGRADE = "start_upgrade";
    private static final CommandFactory INSTANCE = new CommandFactory();

    private CommandFactory() {
    }

    public static CommandFactory getInstance() {
        return INSTANCE;
    }

    public void getAutoUpgrade(RobotClient client, CommandRequest request) {
        request.command = GET_AUTO_UPGRADE;
    }

    public void setAutoUpgrade(RobotClient client, int state, CommandRequest request) {
        request.command = SET_AUTO_UPGRADE;
        request.value = state;
    }
}
