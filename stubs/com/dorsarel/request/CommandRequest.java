// Stand-in for the robot SDK's command request: the device, the command with its value and the callback of the answer.
package com.dorsarel.request;

import com.dorsarel.lib.common.callback.ResultCallback;

/**
 * One command for a robot: the device, the command with its value, a description for the log and
 * the callback that gets the answer.
 */
public class CommandRequest {

    public final Object device;
    public final ResultCallback callback;
    public String description;
    public String command;
    public Object value;

    public CommandRequest(Object device, ResultCallback callback) {
        this.device = device;
        this.callback = callback;
    }
}
