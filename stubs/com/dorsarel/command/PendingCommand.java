// Stand-in for the robot SDK's pending command holder: a work mode asked for before the robot screen was ready.
package com.dorsarel.command;

public final class PendingCommand {

    private static final PendingCommand INSTANCE = new PendingCommand();

    /** The work mode to start once the robot screen has its device; null when none waits. */
    public String workMode;

    private PendingCommand() {
    }

    public static PendingCommand getInstance() {
        return INSTANCE;
    }
}
