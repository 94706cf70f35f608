/*
 * Routes each result code, message and Boolean payload to DeviceMapListActivity.onMapListResult.
 */
package device.callback;

import com.dorsarel.lib.common.callback.ResultCallback;
import com.dorsarel.lib.livi.a8.ui.DeviceMapListActivity;

public final class MapListFlagCallback implements ResultCallback {
    public MapListFlagCallback() {
    }

    /**
     * A payload that is not a Boolean throws ClassCastException at this cast.
     */
    @Override
    public final void callback(int i, String str, Object obj) {
        DeviceMapListActivity.onMapListResult(i, str, (Boolean) obj);
    }

    // The argument is ignored.
    public MapListFlagCallback(int i) {
    }
}
