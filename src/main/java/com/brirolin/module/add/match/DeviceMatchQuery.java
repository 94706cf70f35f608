/*
 * Sends a bind token and a timezone to the backend device-match call and returns the resulting
 * DeviceMatchBean through a callback. The request runs on the RxJava io scheduler, and its results
 * are delivered on the Android main thread. Errors arrive through the same onError: APP_ERROR for
 * an empty token or any non-response failure, and the response code itself for a response error.
 */
package com.brirolin.module.add.match;

import android.text.TextUtils;

import com.brirolin.base.toolkit.DateUtil;
import com.brirolin.core.backend.service.api.CoreBackendService;
import com.brirolin.core.backend.service.ep.TaggedLogger;
import com.brirolin.core.backend.service.http.ClientObserver;
import com.tg.appcommon.android.TGLog;
import com.tg.data.http.entity.DeviceMatchBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.TimeZone;

@Deprecated
public class DeviceMatchQuery {

    public static final String TAG = "DeviceMatchQuery";

    public static final int SERVER_ERROR = -100;
    /**
     * Reported for an empty token and for onOtherError.
     */
    public static final int APP_ERROR = -200;

    @Deprecated
    public interface Callback {
        void onSuccess(DeviceMatchBean result);
        void onError(int code, String message);
    }

    /**
     * @description 创建对象
     **/
    @Deprecated
    public static DeviceMatchQuery create() {
        return new DeviceMatchQuery();
    }

    /**
     * @description 请求绑定信息
     * @param bindToken 令牌
     * @param callback 结果回调
     **/
    @Deprecated
    public void request(String bindToken, Callback callback) {
        // A null timezone makes the three-argument form build the default.
        request(bindToken, null, callback);
    }

    /**
     * @description 请求绑定信息
     * @param bindToken 令牌
     * @param timezone 时区
     * @param callback 结果回调
     **/
    @Deprecated
    public void request(String bindToken, String timezone, Callback callback) {
        TGLog.i(TAG, "[request] ...");

        // A null callback throws at once, before any request. An empty token is reported
        // synchronously on the caller's thread and no request is sent.
        if (callback == null) {
            throw new IllegalArgumentException("Callback callback must not be NULL");
        }

        if (TextUtils.isEmpty(bindToken)) {
            callback.onError(APP_ERROR, "bindToken is empty");
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("bind_token", bindToken);
        if (TextUtils.isEmpty(timezone)) {
            // The default joins the DateUtil zone and the platform zone ID with a comma; for
            // example, if DateUtil gave GMT+08:00 and the ID were Asia/Shanghai, tz is
            // "GMT+08:00,Asia/Shanghai". A caller-supplied value is sent unchanged.
            timezone = String.format("%s,%s", DateUtil.getTimeZone(), TimeZone.getDefault().getID());
        }
        map.put("tz", timezone);

        TGLog.i(TAG, "[request] map = " + map);

        // The subscription is not stored, so the request cannot be cancelled from here, and the
        // callback runs whenever the response arrives.
        CoreBackendService.api().deviceMatch(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ClientObserver<DeviceMatchBean>() {
                    @Override
                    public void onSuccess(DeviceMatchBean deviceMatchBean) {
                        TGLog.i(TAG, "onSuccess: content = " + deviceMatchBean);
                        callback.onSuccess(deviceMatchBean);
                    }

                    @Override
                    public void onOtherError(String errorMessage) {
                        TaggedLogger.concatAndLog("onOtherError: error = ", errorMessage, TAG);
                        callback.onError(APP_ERROR, errorMessage);
                    }

                    @Override
                    public void onResponseError(int code, String errorBody) {
                        TGLog.i(TAG, "onResponseError: errorCode = " + code + " , errorInfo = " + errorBody);
                        // The response code and body are passed to the caller as they are, so the
                        // code is not one of the constants above.
                        callback.onError(code, errorBody);
                    }
                });

    }

}
