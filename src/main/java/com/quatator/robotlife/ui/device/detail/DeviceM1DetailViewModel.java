/*
 * Backs a device detail screen. It fetches device details from the REST API and upgrade state
 * through DeviceManagerUtils, and publishes both through LiveData fields that the screen observes.
 * Cleaning-mode changes all end in CancelCurrCleanModeLiveData. When the robot is idle the
 * requested mode is emitted at once. Otherwise a NewConfimDialog asks first, and the mode is
 * emitted only after a device command (stop, cancel area clean or set forbidden zone) succeeds.
 * HEPA report and reset requests post to the server and answer through a NewConfimDialog.CallBack,
 * and the static dispatch methods forward to the matching instance methods.
 */
package com.quatator.robotlife.ui.device.detail;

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

public class DeviceM1DetailViewModel extends HistoryClearRecordListViewModel {

    /**
     * Holds the last list that DeviceManagerUtils' upgrade callback delivers, kept apart from
     * upgradeInfo, which receives the first list.
     */
    public MutableLiveData<List<UpgradeInfoBean>> deviceUpgradeInfo = new MutableLiveData<>();


    //升级数据
    public MutableLiveData<List<UpgradeInfoBean>> upgradeInfo = new MutableLiveData<>();
    //是否正在升级
    public MutableLiveData<Boolean> hasUpgrading = new MutableLiveData<>();
    //是否有新版本
    public MutableLiveData<Boolean> hasUpgrade = new MutableLiveData<>();

    //是否是强制升级
    public MutableLiveData<Boolean> mustUpgrade = new MutableLiveData<>();

    /**
     * Set from the data part of the detail response; no error handler is attached, so a failed
     * request leaves it unchanged.
     */
    public MutableLiveData<DeviceDetail> deviceDetailInfo = new MutableLiveData<>();
    //	取消当前清扫模式
    public MutableLiveData<Integer> CancelCurrCleanModeLiveData = new MutableLiveData<>();

    /**
     * Posts the given id as home_device_id together with the current home id from SharedPrefs to
     * the V5 detail endpoint.
     */
    private void getDeviceDetailInfo(String thirdDeviceId) {
        String curHomeId = SharedPrefs.getInstance().getCurHomeId();
        RestClient.builder()
                .url(Config.URL.GET_DEVICE_DETAIL_V5)
                .params("home_device_id", thirdDeviceId)
                .params("home_id", curHomeId)
                .success(new JsonSuccess<DeviceDetailBean>() {
                    @Override
                    public void onSuccess(DeviceDetailBean bean) {
                        // Each success replaces the whole detail object that observers receive.
                        deviceDetailInfo.setValue(bean.getData());
                    }
                })
                .build().post();
    }

    // 供回调调用的静态入口
    public static void dispatchAreaCleanConfirmed(DeviceM1DetailViewModel model, String deviceId, int cleanMode, NewConfimDialog newConfimDialog, boolean confirmed) {
        model.onAreaCleanConfirmed(deviceId, cleanMode, newConfimDialog, confirmed);
    }

    public static void dispatchCleanModeConfirmed(DeviceM1DetailViewModel model, boolean isCleaning, boolean isWorking, int cleanMode, NewConfimDialog confimDialog,
            boolean given) {
        model.confirmCleanModeDialog(isCleaning, isWorking, cleanMode, confimDialog, given);
    }

    public static int dispatchFindUpgradeType(DeviceM1DetailViewModel model, List list) {
        return model.findUpgradeType(list);
    }

    /**
     * 检测设备是否需要升级
     */
    public void checkDeviceUpgrade(String deviceId) {
        // Errors only show a short toast and leave every LiveData untouched.
        DeviceManagerUtils.checkDeviceUpgrade(deviceId , new DeviceManagerUtils.DeviceUpgradeCallBack(){
            @Override
            public void onError(String errMsg) {
                ToastUtils2.showToast(errMsg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(List<UpgradeInfoBean> bean, boolean hasNewVersion, boolean hasUpgrading,boolean isMustUpgrade, List<UpgradeInfoBean> deviceUpgradeInfo) {
                JSON.toJSONString(bean);
                // Only the first entry of the list is read for the version.
                SharedPrefs.getInstance().setCurrentOtaVersion(bean.get(0).getCurrentVersion());//把当前OTA版本缓存一下
                upgradeInfo.setValue(bean);
                // The class-qualified names are needed because the callback parameters of the same
                // names hide these fields.
                DeviceM1DetailViewModel.this.deviceUpgradeInfo.setValue(deviceUpgradeInfo);
                DeviceM1DetailViewModel.this.hasUpgrading.setValue(hasUpgrading);
                DeviceM1DetailViewModel.this.mustUpgrade.setValue(isMustUpgrade);
                // hasUpgrade is written only for a non-forced upgrade, so when isMustUpgrade is
                // true it keeps whatever value it held before.
                if(!isMustUpgrade){
                    DeviceM1DetailViewModel.this.hasUpgrade.setValue(hasNewVersion);
                }
            }
        });
     }

    /**
     * The two requests start one after the other but run independently, so their results may
     * arrive in either order, each on its own LiveData.
     */
    public void initData(String deviceId, String thirdDeviceId) {
        checkDeviceUpgrade(deviceId);
        getDeviceDetailInfo(thirdDeviceId);
    }


    /**
     * 获取扫拖地参数信息
     */
    public void onGetSweepAndAreaCleaningData() {
        // Publishes the fixed value "aa00" to data point "102" to request the cleaning parameters;
        // the success callback does nothing here.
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
     * The button choice is passed to onAreaCleanConfirmed together with this dialog, so that it
     * can be dismissed there.
     */
    public void onEnsureCancelSweepAndAreaCleanDialog(String tips, String deviceId, int cleanMode) {
        NewConfimDialog newConfimDialog = new NewConfimDialog(UIUtils.getContext());
        newConfimDialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);
        newConfimDialog.showCancelBut(true);
        newConfimDialog.showDialog("",
                tips,
                UIUtils.getString(com.quatator.library.R.string.text_confirm),
                UIUtils.getString(com.quatator.library.R.string.text_cancel),
                given -> onAreaCleanConfirmed(deviceId, cleanMode, newConfimDialog, given));
    }

    /**
     * The dialog is dismissed on both answers. The cancel command is sent only when the user
     * confirmed and TuyaDeviceHandleUtils reports an area or point clean image shown, so
     * confirming with neither shown just closes the dialog.
     */
    public final void onAreaCleanConfirmed(String deviceId, int cleanMode, NewConfimDialog newConfimDialog, boolean confirmed) {
        if (confirmed) {
            if (TuyaDeviceHandleUtils.getInstance().isShowAreaCleanImage() || TuyaDeviceHandleUtils.getInstance().isShowPointCleanImage()) {
                cancelAreaCleanMode(deviceId, cleanMode);
            }

        }
        newConfimDialog.dismiss();
    }

    /**
     * 取消分区清扫模式
     */
    private void cancelAreaCleanMode(String deviceId, int cleanMode) {
        TuyaDeviceHandleUtils.getInstance().cancelSweepAndAreaCleaning(deviceId, new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                ToastUtils.show(UIUtils.getString(R.string.forbidden_error_tips));
            }

            @Override
            public void onSuccess() {
                // -1 means there is no mode to report: the LiveData is skipped, but the cleaning
                // parameters are still requested again.
                if (cleanMode != -1)
                    CancelCurrCleanModeLiveData.setValue(cleanMode);
                onGetSweepAndAreaCleaningData();
            }
        });
    }

    /**
     * 取消当前清扫模式
     * cancelSweepAndAreaCleaning
     */
    public void onCancelSweepAndAreaCleaning(String deviceId) {
        // Sends the same cancel command as cancelAreaCleanMode but has no mode to emit; a success
        // only requests the cleaning parameters again.
        TuyaDeviceHandleUtils.getInstance().cancelSweepAndAreaCleaning(deviceId, new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                ToastUtils.show(UIUtils.getString(R.string.forbidden_error_tips));
            }

            @Override
            public void onSuccess() {
                onGetSweepAndAreaCleaningData();
            }
        });
    }

    /**
     * Posts the HEPA tip report with the device id, the current home id and the third-party id.
     * The callback gets true on any success response and false on error, and it is called on both
     * paths, so it has to be non-null.
     */
    public void reportHepa(String id, String devId, NewConfimDialog.CallBack callback) {
        String curHomeId = SharedPrefs.getInstance().getCurHomeId();
        RestClient.builder()
                .url(Config.URL.report_DEVICE_hepa_tip_V1)
                .params("home_device_id", id)
                .params("home_id", curHomeId)
                .params("third_dev_id", devId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(Object response) {
                        callback.onCallBack(true);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        callback.onCallBack(false);
                    }
                })
                .build().post();
    }

    /**
     * Logs the last HEPA time, then passes all values to the parent's initData with null as the
     * final argument.
     */
    public void uploadHepa(String id, String devId, int hepaTotalDuration, long hepaLastTime) {
        LogUtil.e("hepaLastTime--"+hepaLastTime);
        super.initData(id, devId, hepaTotalDuration, hepaLastTime, null);
    }


    /**
     * Builds the same request as reportHepa but posts it to the HEPA reset endpoint.
     */
    public void reportHepaReset(String id, String devId,  NewConfimDialog.CallBack callback) {
        String curHomeId = SharedPrefs.getInstance().getCurHomeId();
        RestClient.builder()
                .url(Config.URL.report_DEVICE_hepa_reset_V1)
                .params("home_device_id", id)
                .params("home_id", curHomeId)
                .params("third_dev_id", devId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(Object response) {
                        callback.onCallBack(true);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        callback.onCallBack(false);
                    }
                })
                .build().post();
    }

    /**
     * Queries OTA info for devId through ThingHomeSdk. On success the list goes to
     * findUpgradeType; a failure is only logged.
     */
    public void start(String devId) {
        // Create an OTA management instance and query the OTA information
        ThingHomeSdk.newOTAInstance(devId).getOtaInfo(new IGetOtaInfoCallback() {
            @Override
            public void onSuccess(List<UpgradeInfoBean> upgradeInfo) {
                findUpgradeType(upgradeInfo);
            }

            @Override
            public void onFailure(String code, String error) {
                //Get OTA information failed
                Log.i(TAG, "Get OTA info failed,errorCode=" + code + ",errorMessage=" + error);
            }
        });
    }

    /**
     * Scans the list in order. Any entry with upgradeType 2 returns 1 at once. Otherwise the type
     * of the first entry with upgradeType 1 wins and later ones are ignored. With neither, or with
     * an empty list, the result is -1. Example: upgradeType/type pairs (1,5),(1,7) give 5, while
     * (1,5),(2,0) give 1.
     */
    private int findUpgradeType(List<UpgradeInfoBean> upgradeInfo) {
        int result = -1;

        for (UpgradeInfoBean upgradeInfoBean : upgradeInfo) {
            if (upgradeInfoBean.getUpgradeType() == 2) {
                return 1;
            } else if (upgradeInfoBean.getUpgradeType() == 1) {
                if (result == -1) {
                    result = upgradeInfoBean.getType();//有多个时取第一个
                }
            }
        }
        return result;
    }


    /**
     * 设置禁区，成功后通知清扫模式
     */
    public void setForbiddenClean(int cleanMode) {
        // On success the requested mode is emitted. On failure a toast joins the message and the
        // code with a full-width colon, and nothing is emitted.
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

    /**
     * 停止清扫动作
     *
     */
    public void stopClean(int cleanMode) {
        // Emits the mode only after the stop command succeeds; errors are shown the same way as in
        // setForbiddenClean.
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
     * When the device is idle the mode is emitted with no dialog; when it is cleaning or working,
     * a confirm/cancel dialog lets confirmCleanModeDialog decide.
     */
    public void showCancelCurrCleanModeDialog(String message, boolean isCleaning, boolean isWorking,int cleanMode) {
        if (isCleaning || isWorking) {//清扫中 | 工作中 停止清扫动作后，执行当前操作
            NewConfimDialog confimDialog = new NewConfimDialog(UIUtils.getContext());
            confimDialog.showCancelBut(true);
            String sure = UIUtils.getString(com.quatator.library.R.string.text_confirm);
            String cancel = UIUtils.getString(com.quatator.library.R.string.text_cancel);
            confimDialog.showDialog("",
                    message, sure, cancel
                    , given -> confirmCleanModeDialog(isCleaning, isWorking, cleanMode, confimDialog, given));
        } else {
            CancelCurrCleanModeLiveData.setValue(cleanMode);
        }
    }

    /**
     * 确认弹窗回调：确认后停止清扫或直接切换清扫模式
     *
     * @param isCleaning 清扫中
     * @param isWorking 工作中
     * @param cleanMode 清扫模式
     */
    public final void confirmCleanModeDialog(boolean isCleaning, boolean isWorking, int cleanMode, NewConfimDialog confimDialog, boolean given) {
        // Cancel leaves the mode unchanged, and the dialog closes on both answers. isCleaning and
        // isWorking are the values captured when the dialog opened; they are not read again.
        if (given) {
            if (isCleaning || isWorking) {
                stopClean(cleanMode);
            } else {
                CancelCurrCleanModeLiveData.setValue(cleanMode);
            }
        }
        confimDialog.dismiss();
    }
}
