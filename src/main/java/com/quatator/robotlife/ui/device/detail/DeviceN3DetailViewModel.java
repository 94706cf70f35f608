/*
 * Coordinates a robot device's detail screen: it loads device details and firmware upgrade state
 * into LiveData, reports filter events to the backend, and sends cleaning commands to the device.
 * Network requests go through RestClient and device commands through the TuyaDeviceHandleUtils
 * singleton, and results come back in callbacks. Cancel-mode flows often open a NewConfimDialog
 * first and publish the mode type to CancelCurrCleanModeLiveData only after confirmation or device
 * success. Upgrade checks retry on the main looper, using retryCount2 as the shared counter.
 */
package com.quatator.robotlife.ui.device.detail;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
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
import com.quatator.library.utils.ToastUtils2;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.DeviceDetail;
import com.quatator.robotlife.bean.DeviceDetailBean;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.ui.bind.BindLogger;
import com.quatator.robotlife.ui.device.history_clear_record_list.HistoryClearRecordListViewModel;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.iot.DeviceManagerUtils;

import java.util.List;

import json.JsonBuilder;

public class DeviceN3DetailViewModel extends HistoryClearRecordListViewModel {
    public MutableLiveData<List<UpgradeInfoBean>> deviceUpgradeInfo = new MutableLiveData<>();
    public MutableLiveData<Boolean> hasUpgrading = new MutableLiveData<>();
    public MutableLiveData<Boolean> hasUpgrade = new MutableLiveData<>();
    public MutableLiveData<Boolean> mustUpgrade = new MutableLiveData<>();
    public MutableLiveData<DeviceDetail> deviceDetailInfo = new MutableLiveData<>();
    public MutableLiveData<Integer> CancelCurrCleanModeLiveData = new MutableLiveData<Integer>();
    public MutableLiveData<List<UpgradeInfoBean>> upgradeInfo = new MutableLiveData<>();
    /**
     * Counts consecutive failures of checkDeviceUpgrade. A success resets it to 0, and after three
     * retries no further attempt is scheduled.
     */
    private int retryCount2;

    /**
     * Starts two independent asynchronous requests, so the upgrade LiveData and deviceDetailInfo
     * can be filled in either order. deviceId goes to the upgrade check and thirdDevId to the
     * detail query.
     */
    public void initData(String deviceId, String thirdDevId) {
        checkDeviceUpgrade(deviceId);
        getDeviceDetailInfo(thirdDevId);
    }

    /**
     * Posts to the reset endpoint with the current home id read from SharedPrefs at call time.
     * callBack receives true on success and false on any error, so it must not be null.
     */
    public void reportHepaReset(String thirdDevId, String deviceId, NewConfimDialog.CallBack callBack) {
        String homeId = SharedPrefs.getInstance().getCurHomeId();
        RestClient.builder()
                .url(Config.URL.report_DEVICE_hepa_reset_V1)
                .params("home_device_id", thirdDevId)
                .params("home_id", homeId)
                .params("third_dev_id", deviceId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(Object response) {
                        callBack.onCallBack(true);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String message) {
                        callBack.onCallBack(false);
                    }
                })
                .build()
                .post();
    }

    /**
     * Same request shape and callback contract as reportHepaReset, but it posts to the tip
     * endpoint.
     */
    public void reportHepa(String thirdDevId, String deviceId, NewConfimDialog.CallBack callBack) {
        String homeId = SharedPrefs.getInstance().getCurHomeId();
        RestClient.builder()
                .url(Config.URL.report_DEVICE_hepa_tip_V1)
                .params("home_device_id", thirdDevId)
                .params("home_id", homeId)
                .params("third_dev_id", deviceId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(Object response) {
                        callBack.onCallBack(true);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String message) {
                        callBack.onCallBack(false);
                    }
                })
                .build()
                .post();
    }

    /**
     * Delegates to the parent's initData with the same argument order and null as the last
     * argument, after logging the timestamp.
     */
    public void uploadHepa(String thirdDevId, String deviceId, int timeType, long hepaLastTime) {
        LogUtil.e("hepaLastTime--" + hepaLastTime);

        super.initData(thirdDevId, deviceId, timeType, hepaLastTime, null);
    }

    /**
     * 查询设备详情信息
     *
     * @param thirdDevId
     */
    private void getDeviceDetailInfo(String thirdDevId) {
        String homeId = SharedPrefs.getInstance().getCurHomeId();

        // Only a success handler is registered, so a failed request leaves deviceDetailInfo at its
        // previous value.
        RestClient.builder()
                .url(Config.URL.GET_DEVICE_DETAIL_V5)
                .params("home_device_id", thirdDevId)
                .params("home_id", homeId)
                .success(new JsonSuccess<DeviceDetailBean>() {
                    @Override
                    public void onSuccess(DeviceDetailBean data) {
                        // setValue is used rather than postValue, so this callback must run on the
                        // main thread.
                        deviceDetailInfo.setValue(data.getData());
                    }
                }).build().post();
    }

    //检测升级
    public void checkDeviceUpgrade(final String deviceId) {
        // Results fan out to several LiveData fields. upgradeInfo and deviceUpgradeInfo are
        // separate lists from the same callback.
        DeviceManagerUtils.checkDeviceUpgrade(deviceId, new DeviceManagerUtils.DeviceUpgradeCallBack() {
            @Override
            public void onSuccess(List<UpgradeInfoBean> upgradeInfoBeans, boolean hasUpgrade, boolean hasUpgrading, boolean forceUpgrade, List<UpgradeInfoBean> deviceUpgradeInfoBeans) {
                // A success ends any retry chain, so a later failure starts again with a toast and
                // three fresh retries.
                retryCount2 = 0;
                JSON.toJSONString(upgradeInfoBeans);
                // Reads element 0, so the callback must deliver a non-empty list or this throws
                // before any LiveData is updated.
                SharedPrefs.getInstance().setCurrentOtaVersion(upgradeInfoBeans.get(0).getCurrentVersion());
                upgradeInfo.setValue(upgradeInfoBeans);
                deviceUpgradeInfo.setValue(deviceUpgradeInfoBeans);
                DeviceN3DetailViewModel.this.hasUpgrading.setValue(hasUpgrading);
                mustUpgrade.setValue(forceUpgrade);
                // When the upgrade is forced, hasUpgrade is not updated and keeps its earlier
                // value. Observers should check mustUpgrade first.
                if (!forceUpgrade) {
                    DeviceN3DetailViewModel.this.hasUpgrade.setValue(hasUpgrade);
                }
            }

            @Override
            public void onError(String errorMsg) {
                // Trace: failures with counter values 0, 1 and 2 each schedule a retry after 1000
                // ms, and a fourth failure at 3 stops. The toast appears only on the first failure
                // of a chain.
                if (retryCount2 < 3) {
                    if (retryCount2 == 0) {
                        ToastUtils2.showToast(errorMsg, Toast.LENGTH_SHORT);
                    }
                    retryCount2++;
                    // Posting to the main looper keeps the retried call, and its setValue calls,
                    // on the main thread whatever thread reported the error.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkDeviceUpgrade(deviceId);
                        }
                    }, 1000);
                }
            }
        });
    }

    //获取ota
    public void getDeviceOtaVersion(String deviceId) {
        // Uses the same upgrade check but only refreshes upgradeInfo. Errors are ignored, nothing
        // is retried, and retryCount2 is left untouched.
        DeviceManagerUtils.checkDeviceUpgrade(deviceId, new DeviceManagerUtils.DeviceUpgradeCallBack() {
            @Override
            public void onSuccess(List<UpgradeInfoBean> upgradeInfoBeans, boolean hasUpgrade, boolean hasUpgrading, boolean forceUpgrade, List<UpgradeInfoBean> deviceUpgradeInfoBeans) {

                upgradeInfo.setValue(upgradeInfoBeans);
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }

    /**
     * Queries OTA info directly from the SDK rather than through DeviceManagerUtils. A failure is
     * only logged.
     */
    public void start(String mDevId) {
        ThingHomeSdk.newOTAInstance(mDevId).getOtaInfo(new IGetOtaInfoCallback() {
            @Override
            public void onSuccess(List<UpgradeInfoBean> upgradeInfoBeans) {
                int flag = -1;
                // An entry with upgradeType 2 sets flag to 1 and ends the scan. Otherwise the
                // first entry with upgradeType 1 supplies its type. For entries (upgradeType 1,
                // type 0) then (upgradeType 2), flag goes -1, 0, 1.
                for (UpgradeInfoBean upgradeInfoBean : upgradeInfoBeans) {
                    if (upgradeInfoBean.getUpgradeType() == 2) {
                        // 检测到强制升级
                        flag = 1;
                        break;
                    } else if (upgradeInfoBean.getUpgradeType() == 1 && flag == -1) {
                        flag = upgradeInfoBean.getType();
                    }
                }

            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                Log.i(TAG, "Get OTA info failed,errorCode=" + errorCode + ",errorMessage=" + errorMessage);
            }
        });
    }

    /**
     * A confirmation dialog appears only when an area or point image is showing. Otherwise the
     * type is published at once with no device command.
     */
    public void showCancelCurrCleanModeDialog(String des, boolean showImgAreaStatus, boolean isShowPointCleanImage, int type) {
        if (showImgAreaStatus || isShowPointCleanImage) {
            NewConfimDialog dialog = new NewConfimDialog(UIUtils.getContext());
            dialog.showCancelBut(true);
            dialog.showDialog("", des,
                    UIUtils.getString(com.quatator.library.R.string.text_confirm),
                    UIUtils.getString(com.quatator.library.R.string.text_cancel),
                    new ViewModelConfirmCallBack(this, showImgAreaStatus, isShowPointCleanImage, type, dialog));
        } else {
            CancelCurrCleanModeLiveData.setValue(type);
        }
    }

    /**
     * Handles the answer to the dialog from showCancelCurrCleanModeDialog, using the flags
     * captured when it opened. With either flag set, a confirm sends stopClean, and the type is
     * posted only after the device succeeds. The dialog is dismissed whether the user confirms or
     * cancels.
     */
    static void dispatchCancelModeConfirm(DeviceN3DetailViewModel viewModel, boolean showImgAreaStatus,
                                          boolean isShowPointCleanImage, int type, NewConfimDialog dialog, boolean isOk) {
        if (isOk) {
            if (showImgAreaStatus || isShowPointCleanImage) {
                viewModel.stopClean(type);
            } else {
                viewModel.CancelCurrCleanModeLiveData.setValue(type);
            }
        }
        dialog.dismiss();
    }

    /**
     * type reaches CancelCurrCleanModeLiveData only after the device reports success. On failure
     * the toast shows the message, then the code.
     */
    public void stopClean(int type) {
        TuyaDeviceHandleUtils.getInstance().stopClean(new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                ToastUtils.show(errorMessage+ "："+errorCode);

            }

            @Override
            public void onSuccess() {
                CancelCurrCleanModeLiveData.setValue(type);

            }
        });
    }

    /**
     * Follows the same success/error pattern as stopClean, but sends the forbidden-area command.
     */
    public void setForbiddenClean(int type) {

        TuyaDeviceHandleUtils.getInstance().setForbiddenDp(new TuyaDeviceHandleUtils.IDeviceHandelResult() {

            @Override
            public void onSuccess() {
                CancelCurrCleanModeLiveData.setValue(type);

            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                ToastUtils.show(errorMessage+ "："+errorCode);

            }
        });
    }

    public void setDeviceCleanMode() {
        // The payload is a JSON object built from the fixed pair "4" and "smart". The outcome is
        // only logged, and the user sees nothing.
        JSON json = JsonBuilder.buildJson(
                "4", "smart"
        );
        TuyaDeviceHandleUtils.getInstance().publishDps(json.toJSONString(), new TuyaDeviceHandleUtils.IDeviceHandelResult() {

            @Override
            public void onError(String errorCode, String errorMessage) {
                BindLogger.logMessage("code = ", errorCode, "； error = ", errorMessage, "cleanMode");
            }

            @Override
            public void onSuccess() {
                LogUtil.d("cleanMode", "指令下发成功");
            }
        });
    }

    /**
     * On confirm, a mode of -1 skips the LiveData update but still sends setDeviceCleanMode. For
     * example, mode 3 posts 3 and then publishes the command. The cancel button is styled gray
     * with black text.
     */
    public void cancelModeDialog(String string, int mode) {
        NewConfimDialog dialog = new NewConfimDialog(UIUtils.getContext());
        dialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);
        dialog.showCancelBut(true);
        dialog.showDialog("", string,
                UIUtils.getString(com.quatator.library.R.string.text_confirm),
                UIUtils.getString(com.quatator.library.R.string.text_cancel),
                new NewConfimDialog.CallBack() {
                    @Override
                    public void onCallBack(boolean isOk) {
                        if (isOk) {
                            if (mode != -1) {
                                CancelCurrCleanModeLiveData.setValue(mode);
                            }
                            setDeviceCleanMode();
                        }
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Sends a fixed command string through startLaserPose. Only a failure is shown to the user, as
     * a generic forbidden-area toast.
     */
    public void cancelCleanArea() {
        String code = "aa000228001c";
        TuyaDeviceHandleUtils.getInstance()
                .startLaserPose(code, new TuyaDeviceHandleUtils.IDeviceHandelResult() {
                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        ToastUtils.show(UIUtils.getString(R.string.forbidden_error_tips));
                    }

                    @Override
                    public void onSuccess() {
                        LogUtil.d("MainActivity", "app发送指令给服务器成功");
                    }
                });
    }

    /**
     * The area and point image flags are read from the singleton when the user confirms, not when
     * the dialog opens. If neither is set at that moment, nothing is sent.
     */
    public void onEnsureCancelSweepAndAreaCleanDialog(String string, String deviceId, int type) {
        NewConfimDialog dialog = new NewConfimDialog(UIUtils.getContext());
        dialog.showCancelBut(true);
        dialog.showDialog("", string,
                UIUtils.getString(com.quatator.library.R.string.text_confirm),
                UIUtils.getString(com.quatator.library.R.string.text_cancel), new NewConfimDialog.CallBack() {
                    @Override
                    public void onCallBack(boolean isOk) {
                        if (isOk) {
                            if (TuyaDeviceHandleUtils.getInstance().isShowAreaCleanImage() || TuyaDeviceHandleUtils.getInstance().isShowPointCleanImage()) {
                                cancelSweepAndAreaCleanNotify(deviceId, type);
                            }
                        }
                        dialog.dismiss();
                    }
                });
    }

    /**
     * On success, the type is posted first unless it is -1, and a fresh sweep and area-cleaning
     * data request follows. Errors stop the chain without refreshing.
     */
    private void cancelSweepAndAreaCleanNotify(String deviceId, int type) {
        TuyaDeviceHandleUtils.getInstance()
                .cancelSweepAndAreaCleaning(deviceId, new TuyaDeviceHandleUtils.IDeviceHandelResult() {
                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        ToastUtils.show(UIUtils.getString(R.string.forbidden_error_tips));
                    }

                    @Override
                    public void onSuccess() {
                        if (type != -1) {
                            CancelCurrCleanModeLiveData.setValue(type);
                        }
                        onGetSweepAndAreaCleaningData();
                    }
                });
    }

    /**
     * Publishes a fixed sequence and hex payload to request current cleaning data. The reply is
     * not handled here, and success does nothing in this callback.
     */
    public void onGetSweepAndAreaCleaningData() {
        String seq = "102";
        String hexStr = "aa00";
        TuyaDeviceHandleUtils.getInstance().publicPublishDpData(
                seq, hexStr, new TuyaDeviceHandleUtils.IDeviceHandelResult() {
                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        ToastUtils.show(UIUtils.getString(R.string.forbidden_error_tips));
                    }

                    @Override
                    public void onSuccess() {
                    }
                }
        );
    }
}
