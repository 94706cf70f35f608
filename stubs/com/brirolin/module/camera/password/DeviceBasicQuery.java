// Stand-in for the IoT SDK's device password query; the device cloud is not available here.
package com.brirolin.module.camera.password;

import com.brirolin.core.backend.service.response.RxResponse;
import io.reactivex.Observable;

public final class DeviceBasicQuery {
    private DeviceBasicQuery() {}

    public static Observable<RxResponse> requestPassword(Long deviceId) {
        return Observable.just(RxResponse.createFailed(-1, "device cloud not available"));
    }
}
