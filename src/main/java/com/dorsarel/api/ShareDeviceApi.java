/*
 * Device-sharing API resolved the same way as DorsarelApi. The instance cached in ApiHolder is
 * used first; otherwise one is built reflectively from the home library module, and failing that a
 * ChainableListener stub is created and cached.
 */
package com.dorsarel.api;

import com.dorsarel.config.ModuleId;
import com.dorsarel.stub.ChainableListener;
import com.dorsarel.lifecycle2.LifecycleHost;
import com.dorsarel.lib.common.callback.ResultCallback;
import com.dorsarel.service.CommonUtils2;

public interface ShareDeviceApi {

    static ShareDeviceApi get() {
        ShareDeviceApi shareDeviceApi = ApiHolder.getInstance().shareDeviceApi;
        if (shareDeviceApi == null) {
            shareDeviceApi = (ShareDeviceApi) CommonUtils2.newInstanceOf(ModuleId.LIB_HOME, "ShareDeviceApiImpl");
            if (shareDeviceApi != null) {
                ApiHolder.getInstance().shareDeviceApi = shareDeviceApi;
            }
        }
        if (shareDeviceApi == null) {
            shareDeviceApi = new ChainableListener();
            ApiHolder.getInstance().shareDeviceApi = shareDeviceApi;
        }
        return shareDeviceApi;
    }

    ShareDeviceApi bind(LifecycleHost lifecycleHost);

    static ShareDeviceApi of(LifecycleHost host) {
        return get().bind(host);
    }

    /**
     * The default only reports not-implemented through the callback and returns null, so a working
     * implementation must override it.
     */
    default Task2 shareDevice(String devId, ResultCallback<Boolean> callback) {
        CommonUtils2.callNotImplemented(callback);
        return null;
    }
}
