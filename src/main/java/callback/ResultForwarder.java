package callback;

import com.dorsarel.model.HomeBean;
import com.dorsarel.sweeper.HomeDeviceManager;
import com.dorsarel.lib.common.callback.ResultCallback;

public final class ResultForwarder implements ResultCallback {
    public ResultForwarder() {
    }

    @Override
    public final void callback(int resultCode, String resultMsg, Object result) {
        // The cast throws ClassCastException unless result is a HomeBean; a null result is
        // forwarded as is.
        HomeBean homeBean = (HomeBean) result;
        HomeDeviceManager.ignoreResult(resultCode, resultMsg, homeBean);
    }

    public ResultForwarder(int i) {
    }
}
