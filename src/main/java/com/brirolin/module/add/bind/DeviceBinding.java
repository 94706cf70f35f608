/*
 * Asks the backend to bind a device to the account, sending the device uuid, an optional add type
 * and a timezone string, and reports the outcome through a Callback. A missing callback throws,
 * and an empty uuid is reported at once without any request. The timezone value falls back to the
 * current zone when none is given. The request runs on the io scheduler, and the observer's
 * results are observed on the Android main thread, where they are forwarded to the Callback.
 */
package com.brirolin.module.add.bind;

import android.text.TextUtils;

import java.util.Collections;
import com.brirolin.base.toolkit.DateUtil;
import com.brirolin.core.backend.service.api.CoreBackendService;
import com.brirolin.core.backend.service.ep.TaggedLogger;
import com.brirolin.core.backend.service.http.ClientObserver;
import com.tg.appcommon.android.TGLog;
import com.tg.data.http.entity.BindDeviceBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.TimeZone;

/**
 * 请求设备绑定
 */
@Deprecated
public class DeviceBinding {


    /**
     * Prefix for every log line written by the request flow.
     */
    public static final String TAG = "DeviceBinding";


    /**
     * 应用端错误
     */
    public static final int APP_ERROR = -200;

    /**
     * 回调
     */
    public interface Callback {

        /**
         * 成功
         *
         * @param content 绑定信息
         */
        void onSuccess(BindDeviceBean content);

        /**
         * 失败
         *
         * @param errorCode 失败code
         * @param error     失败原因
         */
        void onError(int errorCode, String error);
    }

    /**
     * Holds no state, so each returned instance behaves the same.
     */
    @Deprecated
    public static DeviceBinding create() {
        return new DeviceBinding();
    }

    /**
     * 请求服务器绑定设备
     *
     * @param uuid     设备uuid
     * @param callback 回调
     */
    @Deprecated
    public void request(String uuid, Callback callback) {
        // Passes a null add type, so no add_type key is sent, and the timezone is filled in from
        // the device.
        request(uuid, null, callback);
    }

    /**
     * 请求服务器绑定设备
     *
     * @param uuid        设备uuid
     * @param add_type    添加类型
     * @param callback    回调
     * @param offsetItems 时区信息，为空时使用当前时区
     */
    @Deprecated
    public void request(String uuid, String add_type, String offsetItems, Callback callback) {
        // Every outcome is reported through the callback, so a null one is rejected before any
        // work is done.
        if (null == callback) {
            throw new IllegalArgumentException("callback must not be NULL");
        }
        // An empty or null uuid fails at once on the caller's thread with APP_ERROR, and nothing
        // is sent.
        if (TextUtils.isEmpty(uuid)) {
            callback.onError(APP_ERROR, "uuid is empty");
            return;
        }
        // The singleton map can't be changed, so it is copied into a HashMap before the optional
        // keys are added.
        HashMap<String, String> map = new HashMap<>(Collections.singletonMap("uuid", uuid));
        if (!TextUtils.isEmpty(add_type)) {
            map.put("add_type", add_type);
        }
        // An empty value becomes two comma-joined parts: DateUtil.getTimeZone() and the default
        // zone id. For example, a default id of Europe/Berlin ends the value with
        // ",Europe/Berlin".
        if (TextUtils.isEmpty(offsetItems)) {
            offsetItems = String.format("%s,%s", DateUtil.getTimeZone(), TimeZone.getDefault().getID());
        }
        map.put("tz", offsetItems);
        TGLog.i(TAG, "[request]: map = " + map);

        // The call is subscribed on the io scheduler and observed on the main thread, so the
        // Callback is reached from the observer's main-thread results.
        CoreBackendService.api().bindDevice(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ClientObserver<BindDeviceBean>() {
                    @Override
                    public void onSuccess(BindDeviceBean content) {
                        TGLog.i(TAG, "[request] onSuccess: content = " + content);
                        callback.onSuccess(content);
                    }

                    @Override
                    public void onOtherError(String error) {
                        TaggedLogger.concatAndLog("[request] onOtherError: error = ", error, TAG);
                        // Failures without a server response share APP_ERROR with the local uuid
                        // check, so callers can't tell them apart by code.
                        callback.onError(APP_ERROR, error);
                    }

                    @Override
                    public void onResponseError(int errorCode, String errorMsg) {
                        TGLog.i(TAG, "[request] onResponseError: errorCode = " + errorCode + " , errorInfo = " + errorMsg);
                        // Server-side failures pass the server's own code and message through
                        // unchanged.
                        callback.onError(errorCode, errorMsg);
                    }
                });
    }

    @Deprecated
    public void request(String uuid, String add_type, Callback callback) {
        // A null offset makes the main overload use the current timezone.
        request(uuid, add_type, null, callback);
    }


}
