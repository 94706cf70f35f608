/*
 * Keeps process-wide mall state in one enum instance: two visibility flags cached in preferences
 * and two URLs from domain lookups. In the main process, init restores the flags from preferences
 * and then refreshes all four values remotely. When the entrance check returns true, it chains
 * into the personal-center check. Each callback updates the shared fields before notifying the
 * optional caller callback. clear resets the fields in memory only and leaves the stored flags in
 * place.
 */
package com.tuya.smart.tuyamall;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.Nullable;

import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.api.IQurryDomainCallback;
import com.tuya.smart.api.start.LauncherApplicationAgent;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.tuyamall.api.IGetMallUrlCallback;
import com.tuya.smart.tuyamall.api.IRequestMallEntranceCallback;
import com.tuya.smart.tuyamall.bean.PersonalMall;

@SuppressLint("TuyaCheckDestroy")
enum  MallHelper {

    /**
     * The single constant acts as a singleton whose public fields are overwritten by the request
     * callbacks below.
     */
    instance;

    private static final String SHOW_MALL_ENTRANCE_KEY = "show_mall_entrance";

    private static final String SHOW_PERSONAL_MALL_ENTRANCE_KEY = "show_personal_mall_entrance";

    /**
     * Restored from SHOW_MALL_ENTRANCE_KEY in init and overwritten by each successful entrance
     * check.
     */
    public boolean isSupportMall = false;

    /**
     * Set to the inverse of the server's hidden flag, and refreshed only after the entrance check
     * returns true.
     */
    public boolean isUserCenterShowMall = false;

    public String mallHomeUrl = "";

    public String mallUserCenterUrl = "";

    @SuppressLint("TuyaBusinessDestroy")
    public MallBusiness mallBusiness = new MallBusiness();

    /**
     * Preference values survive this, so the next init restores the last stored flags.
     */
    public void clear() {
        isSupportMall = false;
        isUserCenterShowMall = false;
        mallHomeUrl = "";
        mallUserCenterUrl = "";
    }

    public void init(Context context) {
        // Outside the main process nothing is loaded or requested, and the fields keep their
        // current values.
        if(LauncherApplicationAgent.getInstance().isMainProcess()) {
            isSupportMall = PreferencesUtil.getBoolean(SHOW_MALL_ENTRANCE_KEY, false);
            isUserCenterShowMall = PreferencesUtil.getBoolean(SHOW_PERSONAL_MALL_ENTRANCE_KEY, false);
            // URLs are not cached in preferences, so they stay empty until the domain queries
            // below succeed.
            mallHomeUrl = "";
            mallUserCenterUrl = "";
            requestShowEntrance(null);
            requestHome(null);
            requestUserCenter(null);
        }
    }

    public void requestShowEntrance(@Nullable final IRequestMallEntranceCallback callback) {
        // With no logged-in user object, no request is sent and the callback is never invoked,
        // either for success or error.
        if (TuyaHomeSdk.getUserInstance().isLogin() && TuyaHomeSdk.getUserInstance().getUser() != null) {
            String phoneCode = TuyaHomeSdk.getUserInstance().getUser().getPhoneCode();
            mallBusiness.showEntrance(phoneCode, new Business.ResultListener<Boolean>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, Boolean indexBzData, String apiName) {
                    if (callback != null) {
                        callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                    }
                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, Boolean indexBzData, String apiName) {
                    // The field and the preference are written before the caller's callback runs,
                    // so the caller already sees the new value.
                    isSupportMall = indexBzData;
                    PreferencesUtil.set(SHOW_MALL_ENTRANCE_KEY, indexBzData);
                    if (callback != null) {
                        callback.onSuccess(indexBzData);
                    }
                    // Only a true result triggers the personal-center check; on false,
                    // isUserCenterShowMall keeps its previous value.
                    if (indexBzData) {
                        checkPersonalMallShow();
                    }
                }
            });
        }
    }

    /**
     * 检查是否展示mall个人中心页
     */
    private void checkPersonalMallShow() {
        if (TuyaHomeSdk.getUserInstance().isLogin() && TuyaHomeSdk.getUserInstance().getUser() != null) {
            String phoneCode = TuyaHomeSdk.getUserInstance().getUser().getPhoneCode();
            mallBusiness.showPersonalEntrance(phoneCode, new Business.ResultListener<PersonalMall>() {
                @Override
                public void onSuccess(BusinessResponse response, PersonalMall bizData, String apiName) {
                    // A null body or a failure leaves both the preference and the field unchanged.
                    // For example, hidden=false from the server stores isShow=true.
                    if (bizData != null) {
                        boolean isShow = !bizData.isHidden();
                        PreferencesUtil.set(SHOW_PERSONAL_MALL_ENTRANCE_KEY, isShow);
                        isUserCenterShowMall = isShow;
                    }
                }

                @Override
                public void onFailure(BusinessResponse response, PersonalMall bizData, String apiName) {

                }
            });
        }
    }

    public void requestHome(@Nullable final IGetMallUrlCallback callback) {
        // Unlike the entrance check, this lookup has no login test. On error, mallHomeUrl keeps
        // its previous value.
        TuyaHomeSdk.getUserInstance().queryDomainByBizCodeAndKey("smart_mall", "home", new IQurryDomainCallback() {
                    @Override
                    public void onError(String errorMsg, String errorCode) {
                        if (callback != null) {
                            callback.onError(errorMsg, errorCode);
                        }
                    }

                    @Override
                    public void onSuccess(String domainName) {
                        mallHomeUrl = domainName;
                        if (callback != null) {
                            callback.onSuccess(domainName);
                        }
                    }
                }
        );
    }

    public void requestUserCenter(@Nullable final IGetMallUrlCallback callback) {
        // Same flow as requestHome, but with the key "personalCenter", storing the result in
        // mallUserCenterUrl.
        TuyaHomeSdk.getUserInstance().queryDomainByBizCodeAndKey("smart_mall", "personalCenter", new IQurryDomainCallback() {
                    @Override
                    public void onError(String errorMsg, String errorCode) {
                        if (callback != null) {
                            callback.onError(errorMsg, errorCode);
                        }
                    }

                    @Override
                    public void onSuccess(String domainName) {
                        mallUserCenterUrl = domainName;
                        if (callback != null) {
                            callback.onSuccess(domainName);
                        }
                    }
                }
        );
    }
}
