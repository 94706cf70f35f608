/*
 * Receives a bean result and hands it, cast to String, to a static handler in the camera
 * middleware.
 */
package camera.callback;

import com.calverex.smart.camera.middleware.qbqppdb;
import com.calverex.smart.sdk.api.IThingGetBeanCallback;

public final class StringCallback implements IThingGetBeanCallback {
    public StringCallback() {
    }

    @Override
    public final void onResult(Object result) {
        qbqppdb.bdpdqbp((String) result);
    }

    /**
     * The int argument is ignored.
     */
    public StringCallback(int i) {
    }
}
