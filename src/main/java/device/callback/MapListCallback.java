/*
 * Adapts a result callback to DeviceMapListActivity.onDeletedMapTimersLoaded, passing the code,
 * the message and the payload as a raw List.
 */
package device.callback;

import com.dorsarel.lib.common.callback.ResultCallback;
import com.dorsarel.lib.livi.a8.ui.DeviceMapListActivity;

import java.util.List;

public final class MapListCallback implements ResultCallback {
    public MapListCallback() {
    }

    /**
     * A payload that is not a List throws ClassCastException; element types are not checked.
     */
    @Override
    public final void callback(int i, String str, Object obj) {
        DeviceMapListActivity.onDeletedMapTimersLoaded(i, str, (List) obj);
    }

    // The argument is ignored.
    public MapListCallback(int i) {
    }
}
