/*
 * Hands each result's code, message and Boolean payload to MapObserver.ignoreResult.
 */
package device.callback;

import com.dorsarel.lib.common.callback.ResultCallback;
import com.dorsarel.lib.livi.a8.ui.MapObserver;

public final class ZoneEditCallback implements ResultCallback {
    public ZoneEditCallback() {
    }

    /**
     * A non-Boolean payload makes this cast throw ClassCastException.
     */
    @Override
    public final void callback(int i, String str, Object obj) {
        MapObserver.ignoreResult(i, str, (Boolean) obj);
    }

    // The argument is ignored.
    public ZoneEditCallback(int i) {
    }
}
