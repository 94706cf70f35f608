/*
 * URL provider taken from the main module's WebUrlApiImpl through ApiHolder, with an
 * EmptyCallbackStub as fallback that is cached as well.
 */
package com.dorsarel.api;

import com.dorsarel.config.ModuleId;
import com.dorsarel.device2.DeviceBean2;
import com.dorsarel.stub.EmptyCallbackStub;
import com.dorsarel.service.CommonUtils2;

public interface WebUrlApi {

    static WebUrlApi get() {
        WebUrlApi webUrlApi = ApiHolder.getInstance().webUrlApi;
        if (webUrlApi == null) {
            webUrlApi = (WebUrlApi) CommonUtils2.newInstanceOf(ModuleId.MAIN, "WebUrlApiImpl");
            if (webUrlApi != null) {
                ApiHolder.getInstance().webUrlApi = webUrlApi;
            }
        }
        if (webUrlApi == null) {
            webUrlApi = new EmptyCallbackStub();
            ApiHolder.getInstance().webUrlApi = webUrlApi;
        }
        return webUrlApi;
    }

    /**
     * Every default here returns null, so callers must handle null whenever the stub, or an
     * implementation that does not override these methods, is in use.
     */
    default String getBaseUrl() {
        return null;
    }

    default String getUrlForDevice(DeviceBean2 deviceBean2) {
        return null;
    }

    default String getUrlForCategory(DeviceBean2 deviceBean2) {
        return null;
    }
}
