/*
 * Routes each result code, message and Boolean payload to
 * DeviceSchedulesListActivity.onSchedulesResult.
 */
package schedule.callback;

import com.dorsarel.lib.common.callback.ResultCallback;
import com.dorsarel.lib.livi.a8.ui.timerui.DeviceSchedulesListActivity;

public final class SchedulesListCallback implements ResultCallback {
    public SchedulesListCallback() {
    }

    /**
     * A payload that is not a Boolean throws ClassCastException at this cast, and a null payload
     * passes through.
     */
    @Override
    public final void callback(int i, String str, Object obj) {
        DeviceSchedulesListActivity.onSchedulesResult(i, str, (Boolean) obj);
    }

    // The argument is ignored.
    public SchedulesListCallback(int i) {
    }
}
