/*
 * Backs the mop-floor device detail screen with LiveData fields that the screen observes, filled
 * from REST calls, OTA queries and device commands sent through TuyaDeviceHandleUtils. initData
 * starts the upgrade check and the device detail fetch together, and their results land in the
 * upgrade lists, the upgrade flags and deviceDetailInfo. The stop and cancel flows show a
 * NewConfimDialog, check the cleaning state when the user confirms, send the command, and on
 * success post the requested clean mode to CancelCurrCleanModeLiveData. HEPA reports go to the
 * server and answer through a NewConfimDialog.CallBack with true or false.
 */
package com.quatator.robotlife.ui.device.detail.mop_floor;

import android.graphics.Color;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.device.bean.UpgradeInfoBean;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IGetOtaInfoCallback;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.IError;
import com.quatator.library.framwork.net.callback.ISuccess;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.utils.ToastUtils2;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.DeviceDetail;
import com.quatator.robotlife.bean.DeviceDetailBean;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.ui.device.history_clear_record_list.HistoryClearRecordListViewModel;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.iot.DeviceManagerUtils;

import java.util.List;

public class DeviceMopFloorDetailViewModel extends HistoryClearRecordListViewModel {
    public MutableLiveData<List<UpgradeInfoBean>> deviceUpgradeInfo = new MutableLiveData<>();
    public MutableLiveData<List<UpgradeInfoBean>> upgradeInfo = new MutableLiveData<>();
    // 是否正在升级
    public MutableLiveData<Boolean> hasUpgrading = new MutableLiveData<>();
    public MutableLiveData<Boolean> hasUpgrade = new MutableLiveData<>();
    public MutableLiveData<Boolean> mustUpgrade = new MutableLiveData<>();
    public MutableLiveData<DeviceDetail> deviceDetailInfo = new MutableLiveData<>();
    public MutableLiveData<Boolean> sendState = new MutableLiveData<>();
    /**
     * Receives the clean mode the screen should switch to after the current cleaning is stopped or
     * cancelled, or at once when nothing needs stopping.
     */
    public MutableLiveData<Integer> CancelCurrCleanModeLiveData = new MutableLiveData();

    /**
     * Cancels sweep and area cleaning, then sends the dp 102 request again so the cleaning data is
     * refreshed after the cancel.
     */
    private void cancelSweepAndAreaCleanWithRefresh(String homeDeviceId, int cleanMode) {
        TuyaDeviceHandleUtils.getInstance().cancelSweepAndAreaCleaning(homeDeviceId, new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                ToastUtils.show(UIUtils.getString(R.string.forbidden_error_tips));
            }

            @Override
            public void onSuccess() {
                // A cleanMode of -1 cancels without asking the screen to switch modes, but the
                // refresh still runs.
                if (cleanMode != -1) {
                    CancelCurrCleanModeLiveData.setValue(cleanMode);
                }
                onGetSweepAndAreaCleaningData();
            }
        });
    }

    /**
     * Sends the current home id from SharedPrefs along with the device id; no error handler is
     * set, so a failed request leaves deviceDetailInfo at its previous value.
     */
    private void getDeviceDetailInfo(String thirdDevId) {
        String curHomeId = SharedPrefs.getInstance().getCurHomeId();
        RestClient.builder().url(Config.URL.GET_DEVICE_DETAIL_V5)
                .params("home_device_id", thirdDevId)
                .params("home_id", curHomeId)
                .success(new JsonSuccess<DeviceDetailBean>() {
                    @Override
                    public void onSuccess(DeviceDetailBean bean) {
                        deviceDetailInfo.setValue(bean.getData());
                    }
                }).build().post();
    }

    public void checkDeviceUpgrade(String homeDeviceId) {
        DeviceManagerUtils.checkDeviceUpgrade(homeDeviceId, new DeviceManagerUtils.DeviceUpgradeCallBack() {
            @Override
            public void onError(String errorMsg) {
                ToastUtils2.showToast(errorMsg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(List<UpgradeInfoBean> upgradeTypeList, boolean hasUpgrade, boolean hasUpgrading, boolean mustUpgrade, List<UpgradeInfoBean> deviceUpgradeInfo1) {
                JSON.toJSONString(upgradeTypeList);
                upgradeInfo.setValue(upgradeTypeList);
                // The first entry's current version is saved as the OTA version, so the list must
                // hold at least one entry or get(0) throws IndexOutOfBoundsException.
                String currentVersion = upgradeTypeList.get(0).getCurrentVersion();
                SharedPrefs.getInstance().setCurrentOtaVersion(currentVersion);
                deviceUpgradeInfo.setValue(deviceUpgradeInfo1);
                DeviceMopFloorDetailViewModel.this.hasUpgrading.setValue(hasUpgrading);
                DeviceMopFloorDetailViewModel.this.mustUpgrade.setValue(mustUpgrade);
                // When the upgrade is mandatory, hasUpgrade is not updated, so observers of that
                // flag keep its previous value and only mustUpgrade changes.
                if (!mustUpgrade) {
                    DeviceMopFloorDetailViewModel.this.hasUpgrade.setValue(hasUpgrade);
                }
            }
        });
    }

    /**
     * The two requests run independently, so their LiveData updates can arrive in either order.
     */
    public void initData(String homeDeviceId, String thirdDevId) {
        checkDeviceUpgrade(homeDeviceId);
        getDeviceDetailInfo(thirdDevId);
    }

    /**
     * Gives the cancel button a gray background with black text; the dialog's answer goes to
     * onCancelElectoralAreaDialogResult.
     */
    public void onEnsureCancelElectoralAreaCleanDialog(String content, String homeDeviceId, int cleanMode) {
        NewConfimDialog dialog = new NewConfimDialog(UIUtils.getContext());
        dialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);
        dialog.showCancelBut(true);
        dialog.showDialog("", content, UIUtils.getString(com.quatator.library.R.string.text_confirm), UIUtils.getString(com.quatator.library.R.string.text_cancel)
                , confirm -> onCancelElectoralAreaDialogResult(homeDeviceId, cleanMode, dialog, confirm));
    }

    /**
     * Confirming here stops cleaning through onStopCleanDialogResult, which checks the zone and
     * pose state itself and uses only cleanMode.
     */
    public void onEnsureCancelSweepAndAreaCleanDialog(String content, String homeDeviceId, int cleanMode) {
        NewConfimDialog dialog = new NewConfimDialog(UIUtils.getContext());
        dialog.showCancelBut(true);
        dialog.showDialog("", content, UIUtils.getString(com.quatator.library.R.string.text_confirm), UIUtils.getString(com.quatator.library.R.string.text_cancel)
                , confirm -> onStopCleanDialogResult(cleanMode, dialog, confirm));
    }

    /**
     * 下发 dp 102 请求当前清扫与区域清扫的数据
     */
    public void onGetSweepAndAreaCleaningData() {
        // Success is ignored here; only a failed publish surfaces, as a toast.
        TuyaDeviceHandleUtils.getInstance().publicPublishDpData("102", "aa00", new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                ToastUtils.show(UIUtils.getString(R.string.forbidden_error_tips));
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /**
     * Reports the HEPA tip for this device and home, and maps the outcome to callback true on
     * success or false on any error, so a dialog callback can serve as the result sink.
     */
    public void reportHepa(String deviceId, String thirdDevId, NewConfimDialog.CallBack callback) {
        String curHomeId = SharedPrefs.getInstance().getCurHomeId();
        RestClient.builder().url(Config.URL.report_DEVICE_hepa_tip_V1)
                .params("home_device_id", deviceId)
                .params("home_id", curHomeId)
                .params("third_dev_id", thirdDevId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(Object response) {
                        callback.onCallBack(true);
                    }
                }).error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        callback.onCallBack(false);
                    }
                }).build().post();
    }

    /**
     * Same shape as reportHepa but posts to the HEPA reset endpoint; the caller learns only
     * success or failure, not the response body.
     */
    public void reportHepaReset(String deviceId, String thirdDevId, NewConfimDialog.CallBack callback) {
        String curHomeId = SharedPrefs.getInstance().getCurHomeId();
        RestClient.builder().url(Config.URL.report_DEVICE_hepa_reset_V1)
                .params("home_device_id", deviceId)
                .params("home_id", curHomeId)
                .params("third_dev_id", thirdDevId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(Object response) {
                        callback.onCallBack(true);
                    }
                }).error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        callback.onCallBack(false);
                    }
                }).build().post();
    }

    /**
     * Sends the forbidden-area command and, only once the device accepts it, posts cleanMode; a
     * failure shows the message and code and leaves the mode unchanged.
     */
    public void setForbiddenClean(int cleanMode) {
        TuyaDeviceHandleUtils.getInstance().setForbiddenDp(new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                ToastUtils.show(errorMessage + "：" + errorCode);
            }

            @Override
            public void onSuccess() {
                CancelCurrCleanModeLiveData.setValue(cleanMode);
            }
        });
    }


    public void showCancelCurrCleanModeDialog(String title, boolean isShowZoneCleanImage, boolean isPoseClean, int cleanMode) {
        // With neither zone nor pose cleaning running, nothing needs stopping, so the mode is
        // posted at once and no dialog appears.
        if (!isShowZoneCleanImage && !isPoseClean) {
            CancelCurrCleanModeLiveData.setValue(cleanMode);
            return;
        }
        NewConfimDialog newConfimDialog = new NewConfimDialog(UIUtils.getContext());
        newConfimDialog.showCancelBut(true);
        String ensureText = UIUtils.getString(com.quatator.library.R.string.text_confirm);
        String ensureTextCancel = UIUtils.getString(com.quatator.library.R.string.text_cancel);
        newConfimDialog.showDialog("", title, ensureText, ensureTextCancel,
                isSuccess -> handleCancelCurrCleanConfirm(isShowZoneCleanImage, isPoseClean, cleanMode, newConfimDialog, isSuccess));
    }

    public void start(String deviceId) {
        // Asks the SDK for OTA info for the device and passes the list to findUpgradeType; a
        // failure is only logged.
        ThingHomeSdk.newOTAInstance(deviceId).getOtaInfo(new IGetOtaInfoCallback() {
            @Override
            public void onFailure(String code, String error) {
                Log.i(TAG, "Get OTA info failed,errorCode=" + code + ",errorMessage=" + error);
            }

            @Override
            public void onSuccess(List<UpgradeInfoBean> bean) {
                findUpgradeType(bean);
            }
        });
    }

    /**
     * Returns 1 as soon as any entry has upgradeType 2; otherwise the type of the first entry with
     * upgradeType 1, or -1 if none. For [{upgradeType 1, type 3}, {upgradeType 2}] it returns 1;
     * for [{upgradeType 1, type 3}, {upgradeType 1, type 9}] it returns 3; an empty list gives -1.
     */
    private int findUpgradeType(List<UpgradeInfoBean> upgradeTypeList) {
        int upgrade = -1;
        for (UpgradeInfoBean upgradeInfoBean : upgradeTypeList) {
            if (upgradeInfoBean.getUpgradeType() == 2) {
                // 强制升级
                return 1;
            } else if (upgradeInfoBean.getUpgradeType() == 1 && upgrade == -1) {
                // 非强制升级
                upgrade = upgradeInfoBean.getType();
            }
        }
        return upgrade;
    }

    /**
     * Works like cancelSweepAndAreaCleanWithRefresh but does not request the dp 102 data again
     * after success.
     */
    public final void cancelElectoralAreaClean(String homeDeviceId, int cleanMode) {
        TuyaDeviceHandleUtils.getInstance().cancelSweepAndAreaCleaning(homeDeviceId, new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                ToastUtils.show(UIUtils.getString(R.string.forbidden_error_tips));
            }

            @Override
            public void onSuccess() {
                if (cleanMode != -1) {
                    CancelCurrCleanModeLiveData.setValue(cleanMode);
                }
            }
        });
    }

    /**
     * Posts false to sendState on failure and true on success, so the screen can react to whether
     * the laser pose command reached the service.
     */
    public void startLaserPose(String homeDeviceId) {
        TuyaDeviceHandleUtils.getInstance().startLaserPose(homeDeviceId, new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                sendState.setValue(false);
                ToastUtils.show(UIUtils.getString(R.string.forbidden_error_tips));
            }

            @Override
            public void onSuccess() {
                sendState.setValue(true);
                LogUtil.d("MainActivityW", "app发送指令给服务器成功vvvv");
            }
        });
    }

    /**
     * 处理结束清扫弹窗确认后的停止逻辑。
     */
    private void onStopCleanDialogResult(int cleanMode, NewConfimDialog newConfimDialog, boolean confirm) {
        // The zone and pose state is read when the user confirms, not when the dialog opened, so
        // if cleaning ended in between no stop is sent; the dialog is dismissed on every path.
        if (confirm && (TuyaDeviceHandleUtils.getInstance().isShowZoneCleanImage() || TuyaDeviceHandleUtils.getInstance().isShowPoseCleanImage())) {
            LogUtil.d("MainActivityR", "HHHHHHHDD");
            stopClean(cleanMode);
        }
        newConfimDialog.dismiss();
    }

    /**
     * 处理取消当前清扫模式弹窗确认后的停止逻辑。
     */
    private void handleCancelCurrCleanConfirm(boolean isShowZoneCleanImage, boolean isPoseClean, int cleanMode, NewConfimDialog newConfimDialog, boolean confirm) {
        // Unlike onStopCleanDialogResult, this uses the flags captured when the dialog was opened
        // rather than reading the current state again.
        if (confirm) {
            if (isShowZoneCleanImage || isPoseClean) {
                stopClean(cleanMode);
            } else {
                CancelCurrCleanModeLiveData.setValue(cleanMode);
            }
        }
        newConfimDialog.dismiss();
    }

    /**
     * cleanMode is posted only after the device accepts the stop, so the screen never switches
     * modes while cleaning may still be running.
     */
    public void stopClean(int cleanMode) {
        TuyaDeviceHandleUtils.getInstance().stopClean(new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                ToastUtils.show(errorMessage + "：" + errorCode);
            }

            @Override
            public void onSuccess() {
                CancelCurrCleanModeLiveData.setValue(cleanMode);
            }
        });
    }

    /**
     * 处理取消区域清扫弹窗确认后的取消清扫逻辑。
     */
    private void onCancelElectoralAreaDialogResult(String homeDeviceId, int cleanMode, NewConfimDialog newConfimDialog, boolean confirm) {
        // Area cleaning is cancelled only if it is still shown as running at confirm time;
        // declining or a finished cleaning just closes the dialog.
        if (confirm) {
            if (TuyaDeviceHandleUtils.getInstance().isShowElectoralAreaCleanImage()) {
                cancelElectoralAreaClean(homeDeviceId, cleanMode);
            }
        }
        newConfimDialog.dismiss();
    }

    /**
     * Logs the last HEPA time, then passes the values to the inherited five-argument initData with
     * null as the final argument; this class's own two-argument initData is not involved.
     */
    public void uploadHepa(String homeDeviceId, String thirdDevId, int dpType, long hepaLastTime) {
        LogUtil.e("hepaLastTime--" + hepaLastTime);
        super.initData(homeDeviceId, thirdDevId, dpType, hepaLastTime, null);
    }
}
