/*
 * Drives a pet water device's settings and upgrade state on top of the analysis view model. Each
 * setting method builds a one-entry JSON object keyed by a data-point id. It publishes that object
 * through the shared device handle utility, and the outcome goes to the caller's result callback.
 * The reset and detail methods call PetWaterService endpoints with the current home id from
 * preferences; the request runs on an IO thread and the subscriber is called on the main thread.
 * Upgrade checks write their outcome into the LiveData fields that screens observe.
 */
package com.quatator.robotlife.ui.device.detail.pet_water;

import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.device.bean.UpgradeInfoBean;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IGetOtaInfoCallback;
import com.quatator.library.bean.DataBase;
import com.quatator.library.framwork.net.RestCreator;
import com.quatator.library.framwork.net.callback.SimpleSubscriber;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.ToastUtils2;
import com.quatator.robotlife.PrefixedLogger;
import com.quatator.robotlife.api.PetWaterService;
import com.quatator.robotlife.bean.DeviceDetail;
import com.quatator.robotlife.bean.PetWaterStatusBean;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.iot.DeviceManagerUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class DevicePetWaterDetailViewModel extends DevicePetWaterAnalysisViewModel {
    /**
     * Two-way callback: failure carries a numeric code and a message, success carries the typed
     * result.
     */
    public interface onCallBack<T> {

        void onError(int code, String msg);

        void onSuccess(T t);
    }

    /**
     * Set from the upgradeList argument of checkDeviceUpgrade's success callback, not from the
     * full list it logs. The three Boolean fields below are set in that same callback.
     */
    public MutableLiveData<List<UpgradeInfoBean>> deviceUpgradeInfo = new MutableLiveData<>();

    public MutableLiveData<Boolean> hasUpgrading = new MutableLiveData<>();
    public MutableLiveData<Boolean> hasUpgrade = new MutableLiveData<>();
    public MutableLiveData<Boolean> mustUpgrade = new MutableLiveData<>();

    /**
     * Fed by the filter screen's event handler; as LiveData it keeps only the latest status.
     */
    public MutableLiveData<PetWaterStatusBean> mPetWaterStatusBeanMutableLiveData = new MutableLiveData<>();

    /**
     * Static bridge that lets the anonymous OTA callback in start reach the private
     * findUpgradeType.
     */
    public static int callFindUpgradeType(DevicePetWaterDetailViewModel model, List list) {
        return model.findUpgradeType(list);
    }

    /**
     * Returns 1 as soon as any entry has upgrade type 2. Otherwise it returns getType of the first
     * entry with upgrade type 1, or -1 if there is none, an empty list included. Example: [type 1
     * with getType 3, type 1 with getType 5] gives 3, while [type 1 with getType 3, type 2] gives
     * 1 because the later forced entry still wins.
     */
    private int findUpgradeType(List<UpgradeInfoBean> upgradeInfo) {
        int result = -1;

        for (UpgradeInfoBean upgrade : upgradeInfo) {
            if (upgrade.getUpgradeType() == 2) {
                // 强制升级优先
                return 1;
            } else if (upgrade.getUpgradeType() == 1 && result == -1) {
                // 如果还没找到普通升级，则记录
                result = upgrade.getType();
            }
        }
        return result;
    }

    /**
     * Writes sacc under data-point key "7". No range check is done here, so the integer is sent as
     * given.
     */
    public void changeFilterLife(int sacc, TuyaDeviceHandleUtils.IDeviceHandelResult iDeviceHandelResult) {
        JSONObject petWaterAttr = new JSONObject();
        petWaterAttr.put("7", sacc);
        TuyaDeviceHandleUtils.getInstance().publishDps(petWaterAttr.toString(), iDeviceHandelResult);
    }

    /**
     * Sends key "25" with the constant true, so each call can only set it, never clear it.
     */
    public void changeReset(TuyaDeviceHandleUtils.IDeviceHandelResult iDeviceHandelResult) {
        JSONObject petWaterAttr = new JSONObject();
        petWaterAttr.put("25", true);
        TuyaDeviceHandleUtils.getInstance().publishDps(petWaterAttr.toString(), iDeviceHandelResult);

    }

    /**
     * Same publish path as changeFilterLife, with the value under key "8".
     */
    public void changeTimeClean(int timeClean, TuyaDeviceHandleUtils.IDeviceHandelResult iDeviceHandelResult) {
        JSONObject petWaterAttr = new JSONObject();
        petWaterAttr.put("8", timeClean);
        TuyaDeviceHandleUtils.getInstance().publishDps(petWaterAttr.toString(), iDeviceHandelResult);
    }

    public void checkDeviceUpgrade(String deviceId) {
        // A failure only shows a short toast with the utility's message, and no LiveData changes.
        DeviceManagerUtils.checkDeviceUpgrade(deviceId, new DeviceManagerUtils.DeviceUpgradeCallBack() {
            @Override
            public void onError(String s) {
                ToastUtils2.showToast(s, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(List<UpgradeInfoBean> list, boolean upgrade, boolean upgrading, boolean forced, List<UpgradeInfoBean> upgradeList) {
                // The full list is only logged. The LiveData fields get upgradeList and the three
                // flags exactly as the utility reported them.
                PrefixedLogger.log("获取成功：", JSON.toJSONString(list), "rxhttp");
                deviceUpgradeInfo.setValue(upgradeList);
                hasUpgrading.setValue(upgrading);
                hasUpgrade.setValue(upgrade);
                mustUpgrade.setValue(forced);
            }
        });
    }

    /**
     * Maps the flag to the string "smart" or "normal" under key "2".
     */
    public void checkMode(boolean isSmart, TuyaDeviceHandleUtils.IDeviceHandelResult iDeviceHandelResult) {
        JSONObject petWaterAttr = new JSONObject();
        petWaterAttr.put("2", isSmart ? "smart" : "normal");
        TuyaDeviceHandleUtils.getInstance().publishDps(petWaterAttr.toString(), iDeviceHandelResult);
    }

    /**
     * Sends the on/off Boolean under key "1".
     */
    public void checkStatus(boolean state, TuyaDeviceHandleUtils.IDeviceHandelResult iDeviceHandelResult) {
        JSONObject petWaterAttr = new JSONObject();
        petWaterAttr.put("1", state);
        TuyaDeviceHandleUtils.getInstance().publishDps(petWaterAttr.toString(), iDeviceHandelResult);
    }

    /**
     * manual selects "cleaning_reset" (value still sent) over "cleaning_remind_set". The
     * subscriber is notified on the main thread.
     */
    public void cleanElementReset(String deviceId, boolean manual, int value, SimpleSubscriber<DataBase<Object>, Object> simpleSubscriber) {
        // subscribeOn(io) still moves the request off the main thread even though it comes after
        // observeOn, because subscribeOn acts on the source wherever it sits in the chain.
        String homeId = SharedPrefs.getInstance().getCurHomeId();
        RestCreator.getRxService(PetWaterService.class)
                .cleanElementReset(deviceId, homeId, manual ? "cleaning_reset" : "cleaning_remind_set", value)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(simpleSubscriber);
    }

    /**
     * Uses the current home id from preferences. Callbacks arrive on the main thread.
     */
    public void filterElementReset(String deviceId, SimpleSubscriber<DataBase<Object>, Object> simpleSubscriber) {
        String homeId = SharedPrefs.getInstance().getCurHomeId();
        RestCreator.getRxService(PetWaterService.class)
                .filterElementReset(deviceId, homeId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(simpleSubscriber);
    }

    /**
     * Unlike the two reset calls, this one applies the base class's getBindToLifecycle transformer
     * before switching delivery to the main thread. The io subscribeOn nearest the source decides
     * where the request runs. The later main-thread subscribeOn only moves the subscription call
     * itself.
     */
    @Override
    public void getDeviceDetailInfo(String deviceId, SimpleSubscriber<DataBase<DeviceDetail>, DeviceDetail> simpleSubscriber) {
        String homeId = SharedPrefs.getInstance().getCurHomeId();
        RestCreator.getRxService(PetWaterService.class)
                .deviceDetailInfo(deviceId, homeId)
                .subscribeOn(Schedulers.io())
                .compose(getBindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(simpleSubscriber);
    }

    /**
     * Fetches OTA info for the given id through the home SDK's OTA instance. Success passes the
     * list through findUpgradeType; failure logs both error fields under TAG.
     */
    public void start(String tuyaId) {
        String deviceId = tuyaId;
        IGetOtaInfoCallback callback = new IGetOtaInfoCallback() {
            @Override
            public void onSuccess(List<UpgradeInfoBean> list) {
                // 结果未被使用
                DevicePetWaterDetailViewModel.callFindUpgradeType(DevicePetWaterDetailViewModel.this, list);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                Log.i(TAG, "Get OTA info failed,errorCode=" + errorCode + ",errorMessage=" + errorMessage);
            }
        };
        ThingHomeSdk.newOTAInstance(deviceId).getOtaInfo(callback);

    }

}
