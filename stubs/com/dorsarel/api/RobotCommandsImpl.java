// Stand-in for the robot SDK's robot commands sent through one client for one device.
package com.dorsarel.api;

import com.dorsarel.request.CommandRequest;

/**
 * Sends robot commands through one client for one device.
 */
public class RobotCommandsImpl implements RobotCommands {

    public final RobotClient client;
    public final Object device;

    public RobotCommandsImpl(RobotClient client, Object device) {
        this.client = client;
        this.device = device;
    }

    @Override
    public void startUpgrade() {
        CommandRequest request = client.createRequest(device, null);
        request.command = CommandFactory.START_UPGRADE;
        request.description = "start upgrade";
        client.execute(request);
    }
}
