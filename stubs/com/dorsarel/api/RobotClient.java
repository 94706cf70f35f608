// Stand-in for the robot SDK's command channel to a robot (a device link this build lacks): every request is answered "not connected".
package com.dorsarel.api;

import android.os.Handler;
import android.os.Looper;

import com.dorsarel.lib.common.callback.ResultCallback;
import com.dorsarel.request.CommandRequest;

/**
 * Stand-in for the command channel to a robot, which is a device link this build does not have:
 * every executed request is answered on the main thread with CODE_NOT_CONNECTED and a null result.
 */
public final class RobotClient {

    public static final int CODE_NOT_CONNECTED = -1;
    private static final RobotClient INSTANCE = new RobotClient();

    private RobotClient() {
    }

    public static RobotClient getInstance() {
        return INSTANCE;
    }

    public <T> CommandRequest createRequest(Object device, ResultCallback<T> callback) {
        return new CommandRequest(device, callback);
    }

    @SuppressWarnings("unchecked")
    public void execute(CommandRequest request) {
        if (request.callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() ->
                request.callback.callback(CODE_NOT_CONNECTED, "device not connected: " + request.description, null));
    }
}
