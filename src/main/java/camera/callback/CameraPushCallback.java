/*
 * Receives a bean result and hands it, cast to CameraPushDataBean, to a static handler in the
 * camera middleware.
 */
package camera.callback;

import com.calverex.smart.android.camera.api.bean.CameraPushDataBean;
import com.calverex.smart.camera.middleware.qbqppdb;
import com.calverex.smart.sdk.api.IThingGetBeanCallback;

public final class CameraPushCallback implements IThingGetBeanCallback {
    public CameraPushCallback() {
    }

    @Override
    public final void onResult(Object result) {
        // A result that is not a CameraPushDataBean throws ClassCastException.
        qbqppdb.bdpdqbp((CameraPushDataBean) result);
    }

    /**
     * The int argument is ignored.
     */
    public CameraPushCallback(int i) {
    }
}
