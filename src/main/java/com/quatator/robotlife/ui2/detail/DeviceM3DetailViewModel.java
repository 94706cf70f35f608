/*
 * Holds the M3 detail screen's server data and a popup timer. Network calls go through RestClient
 * as POST requests. Results reach MutableLiveData fields or a caller's NewConfimDialog.CallBack.
 * The upgrade-tip request is de-duplicated by a product and firmware key, which is cleared on
 * error or failure so a later call can retry. A one-second RxJava interval, started and stopped by
 * the caller and stopped again in onCleared, polls a stored confirmation time and posts true to
 * timeReachedLiveData once five minutes have passed.
 */
package com.quatator.robotlife.ui2.detail;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.quatator.library.base.BaseViewModel;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.IError;
import com.quatator.library.framwork.net.callback.IFailure;
import com.quatator.library.framwork.net.callback.ISuccess;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.bean.DetailAppUpgradeTipBean;
import com.quatator.robotlife.bean.DeviceDetail;
import com.quatator.robotlife.bean.DeviceDetailBean;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.SharePrefsUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class DeviceM3DetailViewModel extends BaseViewModel {
    public static final long POPUP_CHECK_INTERVAL_MS = 1000;
    /**
     * 300000 ms is five minutes; the stored confirmation time must be at least this old before the
     * timer fires.
     */
    public static final long POPUP_CONFIRM_TIMEOUT_MS = 300000;
    public MutableLiveData<DeviceDetail> deviceDetailInfo = new MutableLiveData<>();
    public MutableLiveData<DetailAppUpgradeTipBean.DataEntity> detailAppUpgradeTip = new MutableLiveData<>();
    /**
     * Set and not disposed while polling runs; startCheckPopupTime checks it so that it never
     * starts a second subscription.
     */
    public Disposable popupTimeDisposable;
    public MutableLiveData<Boolean> timeReachedLiveData = new MutableLiveData<>();
    /**
     * Key of the last upgrade-tip request, in the form productId_firmwareVersion; null lets the
     * next call send a request.
     */
    public String upgradeTipKey;

    /**
     * Returns at once if either argument is null or empty, without touching the stored key.
     */
    public void checkDetailAppUpgradeTip(String productId, String firmwareVersion) {
        if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(firmwareVersion)) {
            return;
        }
        // Skip a repeated request for the same product and firmware
        String key = productId + "_" + firmwareVersion;
        if (key.equals(this.upgradeTipKey)) {
            return;
        }
        // The key is stored before the response arrives, so a second call with the same pair made
        // while this one is in flight is also skipped. For example, "p1" and "1.0" give "p1_1.0".
        this.upgradeTipKey = key;
        RestClient.builder().url(Config.URL.CHECK_DETAIL_APP_UPGRADE_TIP).params("third_product_id", productId).params("firmware_version", firmwareVersion).success(new JsonSuccess<DetailAppUpgradeTipBean>() {

            @Override
            public void onSuccess(DetailAppUpgradeTipBean detailAppUpgradeTipBean) {
                // A null bean leaves detailAppUpgradeTip unchanged, and the key stays set, so the
                // same pair is not requested again.
                if (detailAppUpgradeTipBean != null) {
                    LogUploadUtils.d("uploadData checkDetailAppUpgradeTip  pid = " + productId + "; firmwareVersion = " + firmwareVersion + "; response = " + JSON.toJSONString(detailAppUpgradeTipBean));
                    // The bean's data is published as returned, so observers may receive null.
                    DeviceM3DetailViewModel.this.detailAppUpgradeTip.setValue(detailAppUpgradeTipBean.getData());
                }
            }
        }).error(new IError() {
            @Override // com.quatator.library.framwork.net.callback.IError
            public void onError(int code, String msg) {
                // A server error clears the key, so the next call with the same pair sends again.
                DeviceM3DetailViewModel.this.upgradeTipKey = null;
            }
        }).failure(new IFailure() {
            @Override // com.quatator.library.framwork.net.callback.IFailure
            public void onFailure() {
                // A transport failure clears the key as well.
                DeviceM3DetailViewModel.this.upgradeTipKey = null;
            }
        }).build().post();
    }

    /**
     * Posts the device id and the current home id, then publishes the response data to
     * deviceDetailInfo. No error or failure handler is set, so on those paths the LiveData keeps
     * its old value.
     */
    public void getDeviceDetailInfo(String homeDeviceId) {
        String curHomeId = SharedPrefs.getInstance().getCurHomeId();

        RestClient.builder().url(Config.URL.GET_DEVICE_DETAIL_V5).params("home_device_id", homeDeviceId).params("home_id", curHomeId).success(new JsonSuccess<DeviceDetailBean>() {

            @Override
            public void onSuccess(DeviceDetailBean deviceDetailBean) {
                DeviceM3DetailViewModel.this.deviceDetailInfo.setValue(deviceDetailBean.getData());
            }
        }).build().post();
    }

    /**
     * Posts the HEPA tip report for a device in the current home. callBack gets true on success
     * and false on a server error. No failure handler is set, so on a transport failure callBack
     * is not called.
     */
    public void reportHepa(String homeDeviceId, String thirdDevId, final NewConfimDialog.CallBack callBack) {
        String curHomeId = SharedPrefs.getInstance().getCurHomeId();
        RestClient.builder().url(Config.URL.report_DEVICE_hepa_tip_V1).params("home_device_id", homeDeviceId).params("home_id", curHomeId).params("third_dev_id", thirdDevId).success(new ISuccess() {

            @Override
            public void onSuccess(Object data) {
                callBack.onCallBack(true);
            }
        }).error(new IError() {
            @Override // com.quatator.library.framwork.net.callback.IError
            public void onError(int code, String msg) {
                callBack.onCallBack(false);
            }
        }).build().post();
    }

    /**
     * Same flow and the same three parameters as reportHepa, sent to the HEPA reset endpoint; the
     * same rule for callBack applies.
     */
    public void reportHepaReset(String homeDeviceId, String thirdDevId, final NewConfimDialog.CallBack callBack) {
        String curHomeId = SharedPrefs.getInstance().getCurHomeId();
        RestClient.builder().url(Config.URL.report_DEVICE_hepa_reset_V1).params("home_device_id", homeDeviceId).params("home_id", curHomeId).params("third_dev_id", thirdDevId).success(new ISuccess() {

            @Override
            public void onSuccess(Object data) {
                callBack.onCallBack(true);
            }
        }).error(new IError() {
            @Override // com.quatator.library.framwork.net.callback.IError
            public void onError(int code, String msg) {
                callBack.onCallBack(false);
            }
        }).build().post();
    }

    /**
     * A call while a live subscription exists returns without change, so repeated starts never
     * stack timers.
     */
    public void startCheckPopupTime() {
        if (this.popupTimeDisposable != null && !this.popupTimeDisposable.isDisposed()) {
            return;
        }
        // interval emits first after one period, so the first check runs about one second after
        // start; the tick count it passes is not used.
        this.popupTimeDisposable = Observable.interval(POPUP_CHECK_INTERVAL_MS, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(this::popupTimeCheck);
    }

    /**
     * Does nothing if there is no subscription or it is already disposed.
     */
    public void stopCheckPopupTime() {
        if (this.popupTimeDisposable != null && !this.popupTimeDisposable.isDisposed()) {
            this.popupTimeDisposable.dispose();
            // Nulling the field lets a later startCheckPopupTime subscribe again.
            this.popupTimeDisposable = null;
        }
    }

    // Reports once the stored popup confirmation time is at least five minutes old
    private void popupTimeCheck(Long count) {
        // A missing value reads as 0, which the check below treats as no confirmation pending.
        long popupConfirmStartTime = SharePrefsUtils.getInstance().getCommonLong("popup_confirm_time", 0);
        long currentTime = System.currentTimeMillis();
        // Example: a stored time of 1,000,000 and a current time of 1,300,000 differ by 300,000,
        // which equals the timeout, so the check fires; with >= a gap of exactly five minutes
        // counts.
        if (popupConfirmStartTime > 0 && currentTime - popupConfirmStartTime >= POPUP_CONFIRM_TIMEOUT_MS) {
            this.timeReachedLiveData.setValue(true);
            // Polling stops after the first true, so each start posts true at most once.
            stopCheckPopupTime();
        }
    }

    @Override // com.quatator.library.base.BaseViewModel
    public void onCleared() {
        // The timer is stopped after the base cleanup, so the interval does not keep firing once
        // the view model is cleared.
        super.onCleared();
        stopCheckPopupTime();
    }
}
