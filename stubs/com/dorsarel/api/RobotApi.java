// Stand-in for the robot SDK's entry to the robot commands of the current device.
package com.dorsarel.api;

/**
 * Gives the robot commands of the current device, for a screen or for background use.
 */
public final class RobotApi {

    private RobotApi() {
    }

    public static RobotCommands with(Object owner) {
        return getDefault();
    }

    public static RobotCommands getDefault() {
        return new RobotCommandsImpl(RobotClient.getInstance(), null);
    }
}
