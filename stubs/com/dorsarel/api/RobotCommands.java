// Stand-in for the robot SDK's robot commands of a screen.
package com.dorsarel.api;

/**
 * Commands that a screen sends to its robot.
 */
public interface RobotCommands {

    void startUpgrade();
}
