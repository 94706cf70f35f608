/*
 * Adapts a generic result callback into a HomeDeviceManager.ignoreResult call, passing the code
 * and message unchanged and the result cast to HomeBean2.
 */
package callback;

import com.dorsarel.model2.HomeBean2;
import com.dorsarel.sweeper.HomeDeviceManager;
import com.dorsarel.lib.common.callback.ResultCallback;

public final class ResultForwarder implements ResultCallback {
    public ResultForwarder() {
    }

    @Override
    public final void callback(int resultCode, String resultMsg, Object result) {
        // A result of another type throws ClassCastException here, while null passes through the
        // cast.
        HomeBean2 homeBean = (HomeBean2) result;
        HomeDeviceManager.ignoreResult(resultCode, resultMsg, homeBean);
    }

    /**
     * The int argument is ignored.
     */
    public ResultForwarder(int i) {
    }
}
