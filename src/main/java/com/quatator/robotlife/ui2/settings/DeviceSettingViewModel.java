/*
 * Loads a device's detail and removes devices for the settings screen. initData posts the home
 * device id and the current home id from SharedPrefs to the detail endpoint, then publishes the
 * returned DeviceDetail through deviceDetailInfo. removeDevice shows the loading dialog and then
 * takes one of two paths: BRIROLIN devices go to their own device manager, and all others go
 * through the REMOVE_DEVICE_V2 request. On success, both paths post ACTION_UPDATE_DEVICE on the
 * default EventBus and restart MainActivity, and a factory reset also sets the dust-collection tip
 * time to "0_0". The HTTP path then makes a cloud delete, factory-reset or local-removal call,
 * chosen by the hardware SDK source.
 */
package com.quatator.robotlife.ui2.settings;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.quatator.library.base.BaseViewModel;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.MainActivity;
import com.quatator.robotlife.bean.BaseInfoBean;
import com.quatator.robotlife.bean.DeviceDetail;
import com.quatator.robotlife.bean.DeviceDetailBean;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.device.tuya.core.TuyaDevice;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.iot.DeviceManagerUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;

import com.quatator.robotlife.helper.EventBusHelper;

import org.greenrobot.eventbus.EventBus;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class DeviceSettingViewModel extends BaseViewModel {
    /**
     * Written only by initData's success callback with data.getData(), so it holds no value until
     * a detail request succeeds.
     */
    public MutableLiveData<DeviceDetail> deviceDetailInfo = new MutableLiveData<>();

    /**
     * Static so it can be passed as a method reference to deleteDeviceRemote's error callback;
     * logs the code and message, and also uploads them as an api_fail track event.
     */
    public static void logRemoveDeviceError(int t, String x) {
        LogUploadUtils.e("realRemoveDevice setting coolkit code = " + t + "; message = " + x);
        LogUploadUtils.uploadTrackEventLog("api_fail", "coolkit", "coolkit device_delete",
                "code = " + t + "; msg = " + x);
    }

    /**
     * Failure handler for REMOVE_DEVICE_V2; it only closes the dialog and shows no message, unlike
     * showRemoveError.
     */
    private void closeLoadingOnFailure() {
        closeLoadingDialog();
    }

    /**
     * Error handler for REMOVE_DEVICE_V2: closes the dialog, toasts the server message x, then
     * logs both code and message.
     */
    private void showRemoveError(int t, String x) {
        closeLoadingDialog();
        Toast.makeText(UIUtils.getContext(), x, Toast.LENGTH_SHORT).show();
        LogUploadUtils.e("removeDevice setting code = " + t + "; message = " + x);
    }

    /**
     * Sends a DELETE with the device id to the Coolkit delete URL, which setUrlNotChange exempts
     * from RetrofitUrlManager's domain replacement. Success and failure are empty, so only errors
     * leave a trace, via logRemoveDeviceError.
     */
    private void deleteDeviceRemote(String deviceId) {
        RestClient.builder()
                .url(RetrofitUrlManager.getInstance().setUrlNotChange(Config.CoolkitUrl.DEVICE_DELETE))
                .params("deviceid", deviceId)
                .success(new JsonSuccess() {
                    @Override
                    public void onSuccess(Object data) {
                    }
                })
                .failure(() -> {})
                .error(DeviceSettingViewModel::logRemoveDeviceError)
                .build().delete();
    }

    /**
     * Both callbacks are empty, so the reset outcome is never reported; by the time this runs,
     * removeDevice has already restarted MainActivity.
     */
    private void resetDeviceFactory(String deviceId) {
        DeviceManagerUtils.factoryResetDevice(deviceId, new DeviceManagerUtils.RemoveDeviceCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }

    /**
     * Used for plain removal when the SDK source is not 4; as with resetDeviceFactory, the result
     * is dropped.
     */
    private void removeDeviceLocally(String deviceId) {
        DeviceManagerUtils.removeDevice2(deviceId, new DeviceManagerUtils.RemoveDeviceCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }

    private void handleInitError(int t, String x) {
        // Only error code 334404 combined with stored IoT platform 4 gets the delayed return to
        // MainActivity; every other error just shows the message.
        if (t == 334404 && SharedPrefs.getInstance().getIotPlatform() == 4) {
            ToastUtils.showToast(x);
            // Posting to the main looper makes MainActivity start on the UI thread 2000 ms after
            // the toast, whatever thread delivered the error.
            new Handler(Looper.getMainLooper()).postDelayed(
                    () -> MainActivity.startActivity(mContext, 0), 2000);
            return;
        }

        ToastUtils.show(x);
    }

    public void initData(String homeDeviceId) {
        // The home id comes from SharedPrefs, so the request is always for the currently selected
        // home, not one passed in.
        String sp_home_id = SharedPrefs.getInstance().getCurHomeId();
        RestClient.builder()
                .url(Config.URL.GET_DEVICE_DETAIL_V5)
                .params("home_device_id", homeDeviceId)
                .params("home_id", sp_home_id)
                .success(new JsonSuccess<DeviceDetailBean>() {
                    @Override
                    public void onSuccess(DeviceDetailBean data) {
                        LogUtil.d("MainActivityA", new Gson().toJson(data));
                        deviceDetailInfo.setValue(data.getData());
                    }
                })
                .error(this::handleInitError)
                .build().post();
    }

    public void removeDevice(SweeperDevice device, boolean isFactoryReset) {
        showLoadingDialog();
        // BRIROLIN devices are removed through their own device manager instead of the
        // REMOVE_DEVICE_V2 request. The return keeps the HTTP path from also running for them.
        if (device.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) {
            device.deviceManager.removeDevice(isFactoryReset, new TuyaDevice.IDeviceHandelResult() {
                @Override
                public void onSuccess() {
                    if (isFactoryReset) {
                        SharedPrefs.getInstance().setDustCollectionTipTime(device.getDeviceId(), "0_0");
                    }
                    // The update event goes out before MainActivity restarts, so subscribers hear
                    // of the removal first.
                    EventBusHelper.postEvent("ACTION_UPDATE_DEVICE", EventBus.getDefault());
                    MainActivity.startActivity(mContext, true, 0);
                }

                @Override
                public void onError(@Nullable String errorCode, @Nullable String message) {
                    // Only errors close the dialog here; on success the screen moves to
                    // MainActivity.
                    closeLoadingDialog();
                    ToastUtils.show(message);
                }
            });
            return;
        }

        RestClient.builder()
                .url(Config.URL.REMOVE_DEVICE_V2)
                .params("home_id", device.equipmentData.getHome_id())
                .params("home_device_id", device.equipmentData.getId())
                .success(new JsonSuccess<BaseInfoBean>() {
                    @Override
                    public void onSuccess(BaseInfoBean data) {
                        // The dialog closes and the server message is shown before the event, the
                        // navigation and the device-side follow-up run.
                        closeLoadingDialog();
                        ToastUtils.show(data.getMessage());
                        if (isFactoryReset) {
                            SharedPrefs.getInstance().setDustCollectionTipTime(device.getDeviceId(), "0_0");
                        }

                        EventBusHelper.postEvent("ACTION_UPDATE_DEVICE", EventBus.getDefault());
                        MainActivity.startActivity(mContext, true, 0);

                        // The follow-up is chosen from isFactoryReset and the SDK source. A reset
                        // with source 4 calls deleteDeviceRemote, and a reset with any other
                        // source calls resetDeviceFactory. A plain removal with source 4 does
                        // nothing more, and one with any other source calls removeDeviceLocally.
                        // For example, source 2 with isFactoryReset false goes to
                        // removeDeviceLocally.
                        int iotSdkSource = device.equipmentData.getHardware_sdk_source();
                        if (isFactoryReset) {
                            if (iotSdkSource == 4) {
                                deleteDeviceRemote(device.getDeviceId());
                            } else {
                                resetDeviceFactory(device.getDeviceId());
                            }
                        } else if (iotSdkSource != 4) {
                            removeDeviceLocally(device.getDeviceId());
                        }
                    }
                })
                .failure(this::closeLoadingOnFailure)
                .error(this::showRemoveError)
                .build().post();
    }
}
