/*
 * Drives a device detail screen: it asks for firmware upgrade info through three paths (a device
 * SDK helper, an OTA query endpoint and a PN-based check endpoint), loads device detail from the
 * server, and sends cleaning commands, publishing each outcome through MutableLiveData fields the
 * screen observes. The OTA query path has two steps: onOtaInfoResult matches the returned entry to
 * the request's device id, then fetchOtaDescription loads the release notes and only then sets
 * hasUpgrade. Cancel and stop commands post the affected clean mode to CancelCurrCleanModeLiveData
 * only after the device reports success. HEPA tracking is handed to the parent list view model's
 * initData.
 */
package com.quatator.robotlife.ui.device.detail;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.device.bean.UpgradeInfoBean;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IGetOtaInfoCallback;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.IError;
import com.quatator.library.framwork.net.callback.ISuccess;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.library.utils.BuiltinLanguageCatalog;
import com.quatator.library.utils.LanguageUtils;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.ToastUtils2;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.DeviceDetail;
import com.quatator.robotlife.bean.DeviceDetailBean;
import com.quatator.robotlife.bean.OtaInfoListCoolkit;
import com.quatator.robotlife.bean.OtaRequestInfoCoolkit;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.ui.device.history_clear_record_list.HistoryClearRecordListViewModel;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.SharePrefsUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.Utils;
import com.quatator.robotlife.uitils.iot.DeviceManagerUtils;

import java.util.ArrayList;
import java.util.List;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class DeviceDetailViewModel extends HistoryClearRecordListViewModel {

    /**
     * Time in milliseconds of the last accepted checkDeviceUpgradeCoolkit call, used to drop
     * repeat calls within one second.
     */
    public long lastCheckTime;
    /**
     * 远程升级信息
     */
    public MutableLiveData<List<UpgradeInfoBean>> deviceUpgradeInfo = new MutableLiveData<>();
    /**
     * 远程升级信息
     */
    public MutableLiveData<List<UpgradeInfoBean>> upgradeInfo = new MutableLiveData<>();
    /**
     * 各模块是否正在升级
     */
    public MutableLiveData<Boolean> hasUpgrading = new MutableLiveData<>();
    /**
     * 是否需要升级
     */
    public MutableLiveData<Boolean> hasUpgrade = new MutableLiveData<>();
    /**
     * 强制升级
     */
    public MutableLiveData<Boolean> mustUpgrade = new MutableLiveData<>();
    /**
     * Detail payload from the device detail endpoint; it is set only on a successful response.
     */
    public MutableLiveData<DeviceDetail> deviceDetailInfo = new MutableLiveData<>();
    /**
     * Carries the clean mode whose cancel or stop succeeded, or that was accepted without a
     * dialog; several methods below write to it.
     */
    public MutableLiveData<Integer> CancelCurrCleanModeLiveData = new MutableLiveData<>();
    /**
     * 升级说明
     */
    public MutableLiveData<String> otaDesc = new MutableLiveData<>();
    /**
     * 升级版本
     */
    public MutableLiveData<String> otaUpdateVersion = new MutableLiveData<>();
    /**
     * 设备已被移除
     */
    public MutableLiveData<Boolean> deviceRemove = new MutableLiveData<>();

    /**
     * 检查设备升级信息
     */
    public void checkDeviceUpgrade(String deviceId) {
        // Results arrive in the callback; an error is only shown as a toast and leaves every
        // LiveData untouched.
        DeviceManagerUtils.checkDeviceUpgrade(deviceId, new DeviceManagerUtils.DeviceUpgradeCallBack() {
            @Override
            public void onError(String error) {
                ToastUtils2.showToast(error, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(List<UpgradeInfoBean> deviceUpgradeInfos, boolean hasUpgrade, boolean hasUpgrading, boolean mustUpgrade, List<UpgradeInfoBean> upgradeInfoBeans) {
                String s = JSON.toJSONString(deviceUpgradeInfos);
                // Saves the first entry's current version as the stored OTA version.
                SharedPrefs.getInstance().setCurrentOtaVersion(deviceUpgradeInfos.get(0).getCurrentVersion());
                // The first list goes to upgradeInfo and the last list goes to deviceUpgradeInfo.
                upgradeInfo.setValue(deviceUpgradeInfos);
                deviceUpgradeInfo.setValue(upgradeInfoBeans);
                DeviceDetailViewModel.this.hasUpgrading.setValue(hasUpgrading);
                DeviceDetailViewModel.this.mustUpgrade.setValue(mustUpgrade);
                // On a forced upgrade hasUpgrade is not written, so it keeps its earlier value
                // while mustUpgrade is true.
                if (!mustUpgrade) {
                    DeviceDetailViewModel.this.hasUpgrade.setValue(hasUpgrade);
                }
            }
        });
    }

    public void checkDeviceUpgradeCoolkit() {
        // Throttle: with lastCheckTime at 4500 and a call at 5200, the 700 ms gap is under 1000,
        // so nothing is sent; a call at 5600 goes through and resets lastCheckTime.
        if (System.currentTimeMillis() - lastCheckTime < 1000) {
            return;
        }
        lastCheckTime = System.currentTimeMillis();
        // The body is {"deviceInfoList":[request]}, holding the single request info taken from the
        // device helper.
        OtaRequestInfoCoolkit otaRequestInfo = TuyaDeviceHandleUtils.getInstance().getOtaRequestInfo();
        JSONObject jsonObject = new JSONObject();
        List<OtaRequestInfoCoolkit> list = new ArrayList<>();
        list.add(otaRequestInfo);
        jsonObject.put("deviceInfoList", list);

        // A server error is logged and tracked; a network failure is ignored, which leaves
        // hasUpgrade as it was.
        RestClient.builder()
                .url(RetrofitUrlManager.getInstance().setUrlNotChange(Config.CoolkitUrl.DEVICE_OTA_QUERY))
                .raw(jsonObject.toJSONString())
                .success(res -> {
                    onOtaInfoResult(otaRequestInfo, res);
                })
                .error((code,msg)->{
                    //添加日志上报
                    logDeviceUpgradeCheckError(code, msg);
                    trackDeviceUpgradeCheckError(code, msg);
                })
                .failure(() -> {})
                .build().post();
    }

    /**
     * pn 设备ota检测
     * @param deviceId
     */
    public void checkDeviceUpgradeFromPNDevice(String deviceId){
        OtaRequestInfoCoolkit ota = TuyaDeviceHandleUtils.getInstance().getOtaRequestInfo();
        // Needs request info, a PN of at least four characters and a saved country; otherwise no
        // request is made.
        if (ota == null || TextUtils.isEmpty(ota.getPn()) || ota.getPn().length() < 4 || SharePrefsUtils.getInstance().getCountryInfo() ==null) return;
        // The firmware id drops the first two PN characters, e.g. model "M1" with PN "AB1234"
        // gives "M1-1234".
        String firmwardId = ota.getModel()+"-"+ota.getPn().substring(2);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("device_id",deviceId);
        jsonObject.put("firmware_id",firmwardId);
        jsonObject.put("version",ota.getVersion());
        jsonObject.put("region",SharePrefsUtils.getInstance().getCountryInfo().getArea());
        // The language tag comes from getProtocolLanguage, e.g. "en-US".
        jsonObject.put("language", getProtocolLanguage());
        RestClient.builder()
                .url(Config.URL.CHECK_OTA_UPGRADE_FROM_PN_DEVICE)
                .raw(jsonObject.toJSONString())
                .success(res->{
                    parsePnOtaResult(ota,res);
                })
                .error(this::onOtaRequestError)
                .failure(() -> {})
                .build().post();
    }

    /**
     * Runs the SDK upgrade check and the detail request together; their callbacks arrive
     * independently and in any order.
     */
    public  void initData(String deviceId, String homeDeviceId) {
        checkDeviceUpgrade(deviceId);
        getDeviceDetailInfo(homeDeviceId);
    }

    /**
     * Loads detail only; no upgrade check is made here.
     */
    public  void initDataCoolkit(String homeDeviceId) {
        getDeviceDetailInfo(homeDeviceId);
    }

    public final void fetchOtaDescription(String model,String version){
        // GET with the model and target version; the response is read as
        // {"data":{"description":...}}.
        RestClient.builder()
                .url(Config.URL.GET_OTA_CONFIG)
                .params("third_product_id_tuya",model)
                .params("ota_version",version)
                .success(res->{
                    Object data = null;
                    if (res != null) {
                        data = JSON.parseObject(res.toString()).get("data");
                    }
                    // If data or description is missing, nothing is published and hasUpgrade stays
                    // unchanged; errors and failures are ignored as well.
                    if (data == null) return;
                    Object description = JSON.parseObject(data.toString()).get("description");
                    if (description == null) return;
                    otaDesc.setValue(description.toString());
                    otaUpdateVersion.setValue(version);
                    // hasUpgrade is set last, after the text and the version, so an observer
                    // reacting to it can already read both.
                    hasUpgrade.setValue(true);
                }).error((code, msg) -> {}).failure(() -> {}).build().get();
    }

    /**
     * Returns 1 as soon as any entry has upgrade type 2; otherwise the type of the first entry
     * with upgrade type 1; otherwise -1, which is also the result for an empty list. E.g. entries
     * (upgradeType 1, type 3) then (1, 5) give 3, while (1, 3) then (2, 0) give 1.
     */
    public final int findUpgradeType(List<UpgradeInfoBean> list){
        int upgradeType = -1;
        for (UpgradeInfoBean upgradeInfoBean : list) {
            if (upgradeInfoBean.getUpgradeType() == 2) {
                upgradeType = 1;
                break;
            }

            if (upgradeInfoBean.getUpgradeType() == 1 && upgradeType == -1) {
                upgradeType = upgradeInfoBean.getType();
            }
        }
        return upgradeType;
    }

    /**
     * The response must carry an "otaInfoList" array; without that key the method returns with no
     * LiveData change.
     */
    private void onOtaInfoResult(OtaRequestInfoCoolkit otaRequestInfo,Object res){
        Object otaInfoList = null;
        if (res != null) {
            otaInfoList = JSON.parseObject(res.toString()).get("otaInfoList");
        }
        if (otaInfoList == null) return;
        List<OtaInfoListCoolkit> list = JSON.parseArray(otaInfoList.toString(), OtaInfoListCoolkit.class);
        if (list != null && list.size() > 0) {

            for (OtaInfoListCoolkit item : list) {
                String deviceid = item.getDeviceid();
                String rq_deviceid = otaRequestInfo.getDeviceid();
                // Only entries for the requested device start a description fetch, each using that
                // entry's version.
                if (rq_deviceid.equals(deviceid)){
                    String version = item.getVersion();
                    fetchOtaDescription(otaRequestInfo.getModel(),version);
                }
            }
        }else {
            // A null or empty list means no upgrade is offered.
            hasUpgrade.setValue(false);
        }
    }

    /**
     * 解析pn ota 检测结果
     * @param otaRequestInfo
     * @param res
     */
    private void parsePnOtaResult(OtaRequestInfoCoolkit otaRequestInfo,Object res){
        try{
            // The response is parsed once per field. A missing version returns early, and any
            // parse or cast exception is caught, so bad input changes nothing.
            String version = (String) JSON.parseObject(res.toString()).get("version");
            String remark = (String) JSON.parseObject(res.toString()).get("remark");
            if (TextUtils.isEmpty(version)) return;
            // Versions are compared part by part as whole numbers, e.g. "1.0.5" is newer than
            // "1.0.3", so an upgrade is offered.
            int dif = Utils.compareVersion(version, otaRequestInfo.getVersion());
            // Only a strictly newer server version publishes the remark, the version and
            // hasUpgrade; an equal or older one leaves them as they were.
            if (dif > 0){
                otaDesc.setValue(remark);
                otaUpdateVersion.setValue(version);
                hasUpgrade.setValue(true);
            }
        }catch (Exception e){

        }
    }

    private void showErrorToast(int code,String msg){
        // Only code 334404 on IoT platform 4 is treated as removal; any other error just shows the
        // message.
        if (code == 334404 && SharedPrefs.getInstance().getIotPlatform() == 4){
            ToastUtils.showToast(msg);
            // 延时通知设备已被移除
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    deviceRemove.setValue(true);
                }
            },2000);
            return;
        }
        ToastUtils.show(msg);
    }

    /**
     * Uses the same log and tracking format as the two static helpers called by
     * checkDeviceUpgradeCoolkit.
     */
    private void onOtaRequestError(int code,String msg){
        //添加日志上报
        LogUploadUtils.e("checkDeviceUpgrade code = "+code+"; message = "+msg);
        LogUploadUtils.uploadTrackEventLog("api_fail","coolkit","coolkit device_ota_query","code = "+code+"; msg = "+msg);
    }

    private void getDeviceDetailInfo(String homeDeviceId) {
        // The detail request is scoped to the home currently saved in preferences.
        String curHomeId = SharedPrefs.getInstance().getCurHomeId();

        RestClient.builder()
                .url(Config.URL.GET_DEVICE_DETAIL_V5)
                .params("home_device_id", homeDeviceId)
                .params("home_id", curHomeId)
                .success(new JsonSuccess<DeviceDetailBean>() {
                    @Override
                    public void onSuccess(DeviceDetailBean baseBean) {
                        deviceDetailInfo.setValue(baseBean.getData());
                    }
                })
                .error(this::showErrorToast)
                .build()
                .post();
    }

    public void onGetSweepAndAreaCleaningData() {
        // Publishes a fixed command to data point "102"; success needs no handling here, and
        // failure shows the generic forbidden-error tip.
        TuyaDeviceHandleUtils.getInstance().publicPublishDpData("102",
                "aa00", new TuyaDeviceHandleUtils.IDeviceHandelResult() {
                    @Override
                    public void onError(String code, String error) {
                        ToastUtils.show(UIUtils.getString(R.string.forbidden_error_tips) );
                    }

                    @Override
                    public void onSuccess() {

                    }
                });
    }

    /**
     * The chosen type is published only after the forbidden-area data point is set successfully.
     */
    public void setForbiddenClean(int type) {
        TuyaDeviceHandleUtils.getInstance().setForbiddenDp(new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onError(String code, String error) {
                ToastUtils.show(error + "：" + code);
            }

            @Override
            public void onSuccess() {
                CancelCurrCleanModeLiveData.setValue(type);
            }
        });
    }

    /**
     * With no image and no area name the type is published at once; otherwise the user confirms
     * first, and stopClean publishes it after the device stops.
     */
    public void showCancelCurrCleanModeDialog(String tips, boolean imgShow, boolean haveAreName, int type) {
        if (!imgShow && !haveAreName) {
            CancelCurrCleanModeLiveData.setValue(type);
        } else {
            NewConfimDialog dialog = new NewConfimDialog(UIUtils.getContext());
            dialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);
            dialog.showCancelBut(true);
            String leftButText = UIUtils.getString(com.quatator.library.R.string.text_confirm);
            String rightButText = UIUtils.getString(com.quatator.library.R.string.text_cancel);
            dialog.showDialog("", tips, leftButText, rightButText,
                    (result -> {
                        if (result) {
                            if (!imgShow && !haveAreName) {
                                CancelCurrCleanModeLiveData.setValue(type);
                            } else {
                                stopClean(type);
                            }
                        }
                        // The dialog is dismissed on both confirm and cancel.
                        dialog.dismiss();
                    }));
        }
    }


    /**
     * Confirming cancels only while an area or point clean image is shown; otherwise the dialog
     * just closes.
     */
    public void onEnsureCancelSweepAndAreaCleanDialog(String tips, String deviceId, int type) {
        NewConfimDialog dialog = new NewConfimDialog(UIUtils.getContext());
        dialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);
        dialog.showCancelBut(true);
        String leftButText = UIUtils.getString(com.quatator.library.R.string.text_confirm);
        String rightButText = UIUtils.getString(com.quatator.library.R.string.text_cancel);
        dialog.showDialog("", tips, leftButText, rightButText,
                (result -> {
                    if (result && (TuyaDeviceHandleUtils.getInstance().isShowAreaCleanImage()
                            || TuyaDeviceHandleUtils.getInstance().isShowPointCleanImage())) {
                        cancelSweepAndAreaClean(deviceId, type);

                    }
                    dialog.dismiss();
                }));

    }

    /**
     * The clean mode is published only when the stop succeeds; a failure shows "error：code".
     */
    public void stopClean(int cleanMode) {
        TuyaDeviceHandleUtils.getInstance().stopClean(new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onError(String code, String error) {
                ToastUtils.show(error + "：" + code);
            }

            @Override
            public void onSuccess() {
                CancelCurrCleanModeLiveData.setValue(cleanMode);
            }
        });
    }

    /**
     * Passing -1 as cleanMode skips publishing a mode but still sends the follow-up command.
     */
    public final void cancelSweepAndAreaClean(String deviceId, int cleanMode) {
        TuyaDeviceHandleUtils.getInstance().cancelSweepAndAreaCleaning(deviceId, new TuyaDeviceHandleUtils.IDeviceHandelResult() {

            @Override
            public void onError(String code, String error) {
                ToastUtils.show(UIUtils.getString(R.string.forbidden_error_tips));
            }

            @Override
            public void onSuccess() {
                if (cleanMode != -1) CancelCurrCleanModeLiveData.setValue(cleanMode);

                // Sends the data point 102 command again after a successful cancel.
                onGetSweepAndAreaCleaningData();
            }
        });
    }

    /**
     * On IoT platform 4 nothing is uploaded; otherwise the parent's initData receives the values
     * with a null last argument.
     */
    public void uploadHepa(String houseId, String deviceId, int fan, long fanMax) {
        LogUtil.e("hepaLastTime--" + fanMax);
        if (SharedPrefs.getInstance().getIotPlatform() == 4) return;
        super.initData(houseId, deviceId, fan, fanMax, null);
    }

    /**
     * callBack gets true when the server accepts the report and false when it returns an error.
     */
    public void reportHepa(String houseDeviceId, String thirdDevId, NewConfimDialog.CallBack callBack) {
        String curHomeId = SharedPrefs.getInstance().getCurHomeId();
        RestClient.builder()
                .url(Config.URL.report_DEVICE_hepa_tip_V1)
                .params("home_device_id", houseDeviceId)
                .params("home_id", curHomeId)
                .params("third_dev_id", thirdDevId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(Object res) {
                        callBack.onCallBack(true);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        callBack.onCallBack(false);
                    }
                })
                .build()
                .post();
    }


    /**
     * Same contract as reportHepa, sent to the reset endpoint.
     */
    public void reportHepaReset(String houseDeviceId, String thirdDevId, NewConfimDialog.CallBack callBack) {
        String curHomeId = SharedPrefs.getInstance().getCurHomeId();
        RestClient.builder()
                .url(Config.URL.report_DEVICE_hepa_reset_V1)
                .params("home_device_id", houseDeviceId)
                .params("home_id", curHomeId)
                .params("third_dev_id", thirdDevId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(Object res) {
                        callBack.onCallBack(true);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        callBack.onCallBack(false);
                    }
                })
                .build()
                .post();
    }




    /**
     * Reads OTA info through the device SDK for the given id and passes the list to
     * findUpgradeType; a failure is only logged.
     */
    public void start(String deviceId) {
        ThingHomeSdk.newOTAInstance(deviceId).getOtaInfo(new IGetOtaInfoCallback() {
            @Override
            public void onSuccess(List<UpgradeInfoBean> list) {
                findUpgradeType(list);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                Log.i(TAG, "Get OTA info failed,errorCode=" + errorCode + ",errorMessage=" + errorMessage);
            }

        });
    }

    static void logDeviceUpgradeCheckError(int code, String msg) {
        LogUploadUtils.e("checkDeviceUpgrade code = "+code+"; message = "+msg);
    }

    static void trackDeviceUpgradeCheckError(int code, String msg) {
        LogUploadUtils.uploadTrackEventLog("api_fail","coolkit","coolkit device_ota_query","code = "+code+"; msg = "+msg);
    }

    /**
     * Normalises the protocol language: it trims the value, turns "_" into "-", and returns it
     * unchanged when it has a region, e.g. "en_US" gives "en-US". A bare code such as "en" is
     * replaced by the catalog's canonical tag when one exists and kept otherwise; null or blank
     * falls back to the local default.
     */
    public static String getProtocolLanguage() {
        String current = LanguageUtils.getCurrentProtocolLanguage();
        String trimmed = current == null ? "" : current.trim().replace('_', '-');
        if (!TextUtils.isEmpty(trimmed)) {
            if (!trimmed.contains("-")) {
                String resolved = BuiltinLanguageCatalog.resolveBuiltinCanonicalTag(trimmed);
                if (!TextUtils.isEmpty(resolved)) {
                    trimmed = resolved;
                }
            }
            return trimmed;
        }
        return BuiltinLanguageCatalog.getLocalDefaultLanguage();
    }
}
