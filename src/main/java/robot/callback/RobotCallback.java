/*
 * Routes each result code, message and Boolean payload to
 * DeviceRobotActivity.onCloseSaveMapResult.
 */
package robot.callback;

import com.dorsarel.lib.common.callback.ResultCallback;
import com.dorsarel.lib.livi.a8.ui.robot.DeviceRobotActivity;

public final class RobotCallback implements ResultCallback {
    public RobotCallback() {
    }

    /**
     * A payload that is not a Boolean throws ClassCastException at this cast.
     */
    @Override
    public final void callback(int i, String str, Object obj) {
        DeviceRobotActivity.onCloseSaveMapResult(i, str, (Boolean) obj);
    }

    // The argument is ignored.
    public RobotCallback(int i) {
    }
}
