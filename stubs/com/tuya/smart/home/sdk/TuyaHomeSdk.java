// Stand-in for the device cloud's home SDK: no device cloud here, so each cloud call answers its callback
package com.tuya.smart.home.sdk;
// on the main thread with an error saying the service is not available; Wi-Fi pairing goes to the
// device cloud's stand-in under com.calverex (KeptCloud).

import android.os.Handler;
import android.os.Looper;

import com.calverex.smart.home.sdk.KeptCloud;
import com.tuya.smart.android.device.builder.TuyaTimerBuilder;
import com.tuya.smart.android.device.enums.TimerDeviceTypeEnum;
import com.tuya.smart.android.user.api.ITuyaUser;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.home.sdk.constant.TimerUpdateEnum;
import com.tuya.smart.sdk.api.IGetOtaInfoCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.TimerTask;

import java.util.List;

public final class TuyaHomeSdk {
    public static final String ERROR_CODE = "SERVICE_NOT_AVAILABLE";
    public static final String ERROR_MESSAGE = "The device cloud service is not available here";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ITuyaUser USER = new ITuyaUser();

    public static void post(Runnable r) { MAIN.post(r); }

    public static ITuyaUser getUserInstance() { return USER; }

    public static ITuyaDevice newDeviceInstance(String devId) { return new ITuyaDevice(devId); }

    public static DeviceShare getDeviceShareInstance() { return new DeviceShare(); }

    public static Activator getActivatorInstance() { return new Activator(); }

    public static TimerManager getTimerInstance() { return new TimerManager(); }

    public static Ota newOTAInstance(String devId) { return new Ota(); }

    public static DataManager getDataInstance() { return new DataManager(); }

    public static class DeviceShare {
        public void removeReceivedUserShare(long shareId, IResultCallback callback) { fail(callback); }
    }

    public static class Activator {
        public ITuyaActivator newActivator(ActivatorBuilder builder) { return new Pairing(builder); }
        public ITuyaActivator newMultiActivator(ActivatorBuilder builder) { return new Pairing(builder); }

        /** The device cloud's token for the home (its stand-in, KeptCloud, keeps the homes). */
        public void getActivatorToken(long homeId, ITuyaActivatorGetToken callback) {
            String token = KeptCloud.INSTANCE.activatorToken(homeId);
            if (token == null) post(() -> callback.onFailure("HOME_NOT_FOUND", "no home " + homeId));
            else post(() -> callback.onSuccess(token));
        }
    }

    /** A Wi-Fi pairing: the device cloud's stand-in makes the device in the home that the token names. */
    private static final class Pairing implements ITuyaActivator {
        private final ActivatorBuilder builder;

        Pairing(ActivatorBuilder builder) { this.builder = builder; }

        @Override public void start() {
            if (builder.getListener() == null) return;
            com.calverex.smart.sdk.bean.DeviceBean made = KeptCloud.INSTANCE.activate(builder.getToken(), null, null);
            if (made == null) {
                post(() -> builder.getListener().onError("TOKEN_INVALID", "token " + builder.getToken() + " was not issued here"));
                return;
            }
            DeviceBean device = new DeviceBean();
            device.devId = made.devId;
            device.name = made.name;
            device.productId = made.productId;
            device.uuid = made.uuid;
            device.mac = made.mac;
            device.isOnline = true;
            post(() -> builder.getListener().onActiveSuccess(device));
        }
        @Override public void stop() {}
        @Override public void onDestroy() {}
    }

    public static class TimerManager {
        public void addTimer(TuyaTimerBuilder builder, IResultCallback callback) { fail(callback); }
        public void updateTimer(TuyaTimerBuilder builder, IResultCallback callback) { fail(callback); }

        public void updateTimerStatus(String devId, TimerDeviceTypeEnum type, List<String> ids, TimerUpdateEnum update,
                                      IResultCallback callback) { fail(callback); }

        public void getTimerList(String taskName, String devId, TimerDeviceTypeEnum type, ITuyaDataCallback<TimerTask> callback) {
            post(() -> callback.onError(ERROR_CODE, ERROR_MESSAGE));
        }
    }

    public static class Ota {
        public void getOtaInfo(IGetOtaInfoCallback callback) { post(() -> callback.onFailure(ERROR_CODE, ERROR_MESSAGE)); }
    }

    public static class DataManager {
        /** No device is bound through the cloud here. */
        public DeviceBean getDeviceBean(String devId) { return null; }
    }

    private static void fail(IResultCallback callback) { post(() -> callback.onError(ERROR_CODE, ERROR_MESSAGE)); }
}
