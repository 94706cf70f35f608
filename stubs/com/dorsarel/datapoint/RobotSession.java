// Stand-in for the robot SDK's session of the open robot screen: which device is active and who listens to its status.
package com.dorsarel.datapoint;

import android.os.Handler;
import android.os.Looper;

import com.dorsarel.lifecycle.VisibilityListener;

public final class RobotSession {

    private static final RobotSession INSTANCE = new RobotSession();

    public String deviceId;
    public boolean active;
    /** Whether load errors are sent to the log upload service. */
    public boolean reportErrors;
    public Object listener;
    public Object callback;
    /** Stops the status polling while the app is in the background. */
    public VisibilityListener visibilityListener = visible -> {
        if (!visible) {
            stopPolling();
        }
    };
    public final Handler pollHandler = new Handler(Looper.getMainLooper());

    private RobotSession() {
    }

    public static RobotSession getInstance() {
        return INSTANCE;
    }

    public void stopPolling() {
        pollHandler.removeCallbacksAndMessages(null);
    }
}
