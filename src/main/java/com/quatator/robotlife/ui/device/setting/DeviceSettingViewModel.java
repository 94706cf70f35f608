/*
 * Backs the device settings screen: initData loads the device detail and upgrade state into the
 * LiveData fields, and two flows remove a device or leave a shared one. Each flow opens the
 * loading dialog and posts to the app server through RestClient. Only after that request succeeds
 * does it call DeviceManagerUtils or a further REST call for the platform side. Failure and error
 * handlers close the dialog, and successful flows return to MainActivity. The static methods near
 * the end take the view model as an explicit argument and forward to instance methods or to
 * logging.
 */
package com.quatator.robotlife.ui.device.setting;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.calverex.smart.android.device.bean.UpgradeInfoBean;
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
import com.quatator.robotlife.ui.device.detail.NoOpFailureCallBack;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.iot.DeviceManagerUtils;

import java.util.List;

import com.quatator.robotlife.helper.EventBusHelper;

import org.greenrobot.eventbus.EventBus;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class DeviceSettingViewModel extends BaseViewModel {

    /**
     * Set from the mustChoice flag of a successful upgrade check; it stays unset until one
     * succeeds.
     */
    public MutableLiveData<Boolean> hasUpgrade = new MutableLiveData<>();
    /**
     * Set from the general flag of the same upgrade check.
     */
    public MutableLiveData<Boolean> newUpgrade = new MutableLiveData<>();
    /**
     * Version text built by updateVersionInfo, such as "v3.4(1.2)", or an empty string when either
     * part is missing.
     */
    public MutableLiveData<String> deviceCurVersion = new MutableLiveData<>();
    public MutableLiveData<DeviceDetail> deviceDetailInfo = new MutableLiveData<>();
    /**
     * Set once for each type 9 entry in the upgrade list, so the last such entry's version is the
     * one that stays.
     */
    public MutableLiveData<String> deviceMcuVersion = new MutableLiveData<>();

    /**
     * Leaves a shared device in two steps: posts the quit request with the current home and member
     * ids, then on success hands thirdDevId to exitSharedDevice.
     */
    public void exitShareDevice(final String homeDeviceId, final String thirdDevId) {
        showLoadingDialog();
        String home_id = SharedPrefs.getInstance().getCurHomeId();
        final long member_id = SharedPrefs.getInstance().getMemberId();
        RestClient.builder()
                .url(Config.URL.MEMBER_DEVICE_QUIT_URL)
                .params("home_id", home_id)
                .params("home_device_id", homeDeviceId)
                .params("member_id", member_id)
                .params("third_dev_id", thirdDevId)
                .success(new JsonSuccess<BaseInfoBean>() {
                    @Override
                    public void onSuccess(BaseInfoBean model) {
                        // The loading dialog stays open across this call; exitSharedDevice closes
                        // it in both of its callbacks.
                        exitSharedDevice(thirdDevId, model.getMessage());
                    }
                })
                .failure(this::closeLoadingDialog)
                .error(new CloseLoadingErrorCallback(this))
                .build().post();
    }

    /**
     * Starts two loads without waiting for either: the detail request keyed by deviceId and the
     * upgrade check keyed by coolkitDeviceId. Their results can arrive in any order and go to
     * separate fields. No loading dialog is shown.
     */
    public void initData(String coolkitDeviceId, String deviceId) {
        String home_id = SharedPrefs.getInstance().getCurHomeId();
        RestClient.builder()
                .url(Config.URL.GET_DEVICE_DETAIL_V5)
                .params("home_device_id", deviceId)
                .params("home_id", home_id)
                .success(new JsonSuccess<DeviceDetailBean>() {
                    @Override
                    public void onSuccess(DeviceDetailBean detailBean) {
                        LogUtil.d("MainActivityA", new Gson().toJson(detailBean));
                        // LiveData.setValue throws off the main thread, so this depends on success
                        // being delivered there.
                        deviceDetailInfo.setValue(detailBean.getData());
                    }
                })
                .error(this::handleInitDataError)
                .build().post();

        checkDeviceUpgrade(coolkitDeviceId);
    }

    /**
     * Error code 334404 while the stored platform value is 4 shows the message with
     * ToastUtils.showToast and, 2000 ms later on the main looper, opens MainActivity with 0. Any
     * other code or platform only calls ToastUtils.show and stays on this screen.
     */
    public final void handleInitDataError(int code, String msg) {
        if (code == 334404 && SharedPrefs.getInstance().getIotPlatform() == 4) {
            ToastUtils.showToast(msg);
            // Go back to the main screen after the toast has been shown
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    MainActivity.startActivity(mContext, 0);
                }
            }, 2000L);
            // Returning here keeps the plain toast below from also showing.
            return;
        }
        ToastUtils.show(msg);
    }

    private void checkDeviceUpgrade(String devId) {
        DeviceManagerUtils.checkDeviceUpgrade(devId, new DeviceManagerUtils.DeviceUpgradeCallBack() {
            @Override
            public void onSuccess(List<UpgradeInfoBean> bean, boolean general, boolean mustChoice, boolean isFirmWareUpgrade, List<UpgradeInfoBean> ignoreUpdateInfo) {
                // Both flags are set before the version list is processed, so their observers fire
                // before the version fields change.
                hasUpgrade.setValue(mustChoice);
                newUpgrade.setValue(general);
                updateVersionInfo(bean);
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Scans the list once: a type 0 entry sets version, a type 9 entry sets mcuVersion and posts
     * it at once, and a later entry of the same type overwrites an earlier one. Example: entries
     * {type 0, "1.2"} and {type 9, "3.4"} give "v3.4(1.2)".
     */
    public final void updateVersionInfo(List<UpgradeInfoBean> bean) {
        String mcuVersion = "";
        String version = "";
        for (int i = 0; i < bean.size(); i++) {
            UpgradeInfoBean currBean = bean.get(i);
            if (currBean.getType() == 0) {
                version = currBean.getCurrentVersion();
            } else if (currBean.getType() == 9) {
                mcuVersion = currBean.getCurrentVersion();
                deviceMcuVersion.setValue(mcuVersion);
            }
        }
        String storeVersion = "";
        // With an empty list, or without a type 0 or a type 9 version, deviceCurVersion becomes
        // the empty string.
        if (!TextUtils.isEmpty(mcuVersion) && !TextUtils.isEmpty(version)) {
            storeVersion = "v" + mcuVersion + "(" + version + ")";
        }
        deviceCurVersion.setValue(storeVersion);
    }

    /**
     * 删除设备先删除服务器的设备信息
     * 再删除云端的设备信息
     */
    public void removeDevice(final String homeDeviceId, final String devId, boolean isCoolkit) {
        // The dialog opened here is closed by whichever of success, failure or error runs.
        showLoadingDialog();
        String home_id = SharedPrefs.getInstance().getCurHomeId();
        RestClient.builder()
                .url(Config.URL.REMOVE_DEVICE_V2)
                .params("home_id", home_id)
                .params("home_device_id", homeDeviceId)
                .success(new JsonSuccess<BaseInfoBean>() {
                    @Override
                    public void onSuccess(BaseInfoBean model) {
                        // The dialog closes and MainActivity opens before the platform step
                        // starts, so that step runs with no progress shown.
                        closeLoadingDialog();
                        ToastUtils.show(model.getMessage());
                        EventBusHelper.post("ACTION_UPDATE_DEVICE", EventBus.getDefault());
                        MainActivity.startActivity(mContext, true, 0);
                        // isCoolkit with platform 4 calls deleteDeviceFromCoolkit, and with any
                        // other platform calls resetDeviceToFactory. Without isCoolkit, only a
                        // platform other than 4 calls removeDeviceFromCloud; with 4 the flow ends
                        // after the server removal.
                        int platform = SharedPrefs.getInstance().getIotPlatform();
                        if (isCoolkit) {
                            if (platform == 4) {
                                deleteDeviceFromCoolkit(devId);
                            } else {
                                resetDeviceToFactory(devId);
                            }
                        } else {
                            if (platform != 4) {
                                removeDeviceFromCloud(devId);
                            }
                        }
                    }
                })
                .failure(this::closeLoadingDialog)
                .error(this::handleRemoveDeviceError)
                .build().post();
    }

    /**
     * Closes the dialog, shows the server message as a short Toast on the context from UIUtils,
     * and uploads a log line with the code and message.
     */
    public final void handleRemoveDeviceError(int code, String msg) {
        closeLoadingDialog();
        Toast.makeText(UIUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
        LogUploadUtils.e("removeDevice setting code = " + code + "; message = " + msg);
    }

    /**
     * Only closes the loading dialog; hideLoadingOnFinish does the same.
     */
    public final void hideLoadingOnCancel() {
        closeLoadingDialog();
    }

    /**
     * Sends an HTTP DELETE with the device id, and on success clears the flag stored by
     * setDeviceUseTipsDialog for devId. Failures go to NoOpFailureCallBack and errors to
     * RemoveDeviceErrorCallback.
     */
    public final void deleteDeviceFromCoolkit(final String devId) {
        RestClient.builder()
                .url(RetrofitUrlManager.getInstance().setUrlNotChange(Config.CoolkitUrl.DEVICE_DELETE))
                .params("deviceid", devId)
                .success(new JsonSuccess() {
                    @Override
                    public void onSuccess(Object data) {
                        SharedPrefs.getInstance().setDeviceUseTipsDialog(devId, false);
                    }
                })
                .failure(new NoOpFailureCallBack(0))
                .error(new RemoveDeviceErrorCallback(0))
                .build().delete();
    }

    public final void hideLoadingOnFinish() {
        closeLoadingDialog();
    }

    /**
     * Hands devId to DeviceManagerUtils.resetFactory; neither callback changes state or UI here.
     */
    public final void resetDeviceToFactory(String devId) {
        DeviceManagerUtils.resetFactory(devId, new DeviceManagerUtils.RemoveDeviceCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * Hands devId to DeviceManagerUtils.removeDevice; the outcome is not reported back to the
     * screen.
     */
    public final void removeDeviceFromCloud(String devId) {
        DeviceManagerUtils.removeDevice(devId, new DeviceManagerUtils.RemoveDeviceCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    public final void exitSharedDevice(final String thirdDevId, String message) {
        // Long.parseLong throws NumberFormatException for a non-numeric thirdDevId, before the
        // platform call is made.
        DeviceManagerUtils.onExitShareDevice(Long.parseLong(thirdDevId), new DeviceManagerUtils.RemoveDeviceCallBack() {
            @Override
            public void onSuccess() {
                closeLoadingDialog();
                EventBusHelper.post("action_share_device_update_success", EventBus.getDefault());
                MainActivity.startActivity(mContext, true, 0);
            }

            @Override
            public void onError(String error) {
                // Both outcomes close the dialog and open MainActivity: success first posts
                // action_share_device_update_success and passes true, while an error toasts the
                // message and passes false.
                closeLoadingDialog();
                ToastUtils.show(error);
                MainActivity.startActivity(mContext, false, 0);
            }
        });
    }

    /**
     * hideLoadingForModel, closeLoadingForModel and hideLoadingOnError each only close the given
     * model's dialog.
     */
    public static void hideLoadingForModel(DeviceSettingViewModel viewModel) {
        viewModel.closeLoadingDialog();
    }

    public static void closeLoadingForModel(DeviceSettingViewModel viewModel) {
        viewModel.closeLoadingDialog();
    }

    /**
     * Called through RemoveDeviceErrorCallback: writes the code and message to the uploaded log
     * and also sends an api_fail tracking event.
     */
    public static void reportRemoveDeviceError(int code, String msg) {
        LogUploadUtils.e("realRemoveDevice setting coolkit code = " + code + "; message = " + msg);
        LogUploadUtils.uploadTrackEventLog("api_fail", "coolkit", "coolkit device_delete",
                "code = " + code + "; msg = " + msg);
    }

    public static void hideLoadingOnError(DeviceSettingViewModel viewModel, int code, String msg) {
        viewModel.closeLoadingDialog();
    }

    /**
     * Each dispatch method calls the matching instance method on the given view model with the
     * other arguments unchanged.
     */
    public static void dispatchRemoveDeviceError(DeviceSettingViewModel viewModel, int code, String msg) {
        viewModel.handleRemoveDeviceError(code, msg);
    }

    public static void emptyCallback() {
    }

    public static void dispatchInitDataError(DeviceSettingViewModel viewModel, int code, String msg) {
        viewModel.handleInitDataError(code, msg);
    }

    public static void dispatchVersionInfo(DeviceSettingViewModel viewModel, List list) {
        viewModel.updateVersionInfo(list);
    }

    public static void dispatchExitSharedDevice(DeviceSettingViewModel viewModel, String thirdDevId, String message) {
        viewModel.exitSharedDevice(thirdDevId, message);
    }

    public static void dispatchDeleteDeviceFromCoolkit(DeviceSettingViewModel viewModel, String devId) {
        viewModel.deleteDeviceFromCoolkit(devId);
    }

    public static void dispatchResetDeviceToFactory(DeviceSettingViewModel viewModel, String devId) {
        viewModel.resetDeviceToFactory(devId);
    }

    public static void dispatchRemoveDeviceFromCloud(DeviceSettingViewModel viewModel, String devId) {
        viewModel.removeDeviceFromCloud(devId);
    }

    public static void emptyAction() {
    }

    /**
     * Takes the code and message of an error handler, but only closes the loading dialog.
     */
    public final void hideLoadingOnFailure(int code, String message) {
        closeLoadingDialog();
    }

}
