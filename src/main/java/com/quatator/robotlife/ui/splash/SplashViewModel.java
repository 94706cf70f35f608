/*
 * Backs the splash screen by fetching the splash ad, the user profile and the loading image
 * through RestClient, and then either publishing results as LiveData or storing them in shared
 * preferences. getAdvType enforces a per-ad display cap by keeping two values per ad id in
 * SharedPrefs: the last seen cap and a remaining-shows counter. Only when the ad may be shown does
 * it store advInfo and post the picture to adType. initData requests the profile only when an
 * access token is stored.
 */
package com.quatator.robotlife.ui.splash;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.quatator.library.base.BaseViewModel;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.bean.AdvInfoBean;
import com.quatator.robotlife.bean.LoadingPicBean;
import com.quatator.robotlife.bean.UserInfoBean;
import com.quatator.robotlife.ui.device.detail.NoOpErrorCallBack;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.SharePrefsUtils;

public class SplashViewModel extends BaseViewModel {
    public MutableLiveData<String> pic = new MutableLiveData<>();
    /**
     * Receives the ad picture only when getAdvType decides the ad may be shown; pic is never
     * written in this class.
     */
    public MutableLiveData<String> adType = new MutableLiveData<>();

    /**
     * Assigned together with adType so that getAdvInfo returns the ad whose picture was posted; it
     * is left unchanged when no ad qualifies.
     */
    public AdvInfoBean.DataEntity advInfo;

    public AdvInfoBean.DataEntity getAdvInfo() {
        return advInfo;
    }


    /**
     * 获取闪屏广告
     */
    public void getAdvType() {
        RestClient.builder().url(Config.URL.GET_AD_INFO)
                .params("position", 1)
                .success(new JsonSuccess<AdvInfoBean>() {

                    @Override
                    public void onSuccess(AdvInfoBean result) {
                        AdvInfoBean.DataEntity data = result.getData();
                        if (data != null) {
                            int display_upper_limit = data.getDisplay_upper_limit();
                            if (display_upper_limit == 0) {
                                //不限制，无限次展示
                                advInfo = data;
                                adType.setValue(data.getPic());
                                LogUploadUtils.uploadTrackEventLog("op_screen", "show", data.getId());
                            } else {

                                //验证下
                                int showAdvCount = SharedPrefs.getInstance().getShowAdvCount(data.getId());
                                // If the server's cap differs from the stored one, the remaining
                                // count is rebased to the new cap minus the shows already used.
                                // For example, a stored cap of 5 with 3 left means 2 were used, so
                                // a new cap of 4 gives max(4 - 2, 0) = 2. A stored value of -1
                                // skips this rebasing.
                                if (showAdvCount != display_upper_limit && showAdvCount != -1) {
                                    int advTimes = SharedPrefs.getInstance().getAdvTimes(data.getId());
                                    SharedPrefs.getInstance().setAdvTimes(data.getId(), Math.max(display_upper_limit - (showAdvCount - advTimes), 0));
                                }
                                // Stored so that the next call compares against this cap.
                                SharedPrefs.getInstance().setShowAdvCount(data.getId(), display_upper_limit);

                                //验证完毕
                                int advTimes = SharedPrefs.getInstance().getAdvTimes(data.getId());
                                //第一次去显示的
                                if (advTimes == 999) {
                                    // A stored 999 is replaced by the cap minus this show;
                                    // otherwise one show is consumed, floored at 0 so the stored
                                    // counter never goes negative.
                                    SharedPrefs.getInstance().setAdvTimes(data.getId(), data.getDisplay_upper_limit() - 1);
                                } else {
                                    SharedPrefs.getInstance().setAdvTimes(data.getId(), Math.max(advTimes - 1, 0));
                                }
                                // The decrement applies to the value read before the store. With 2
                                // left, storage gets 1 and the ad shows. With 0 left, storage
                                // stays 0 but this becomes -1, so no_ad is logged.
                                advTimes -= 1;
                                if (advTimes >= 0) {
                                    advInfo = data;
                                    adType.setValue(data.getPic());
                                    LogUploadUtils.uploadTrackEventLog("op_screen", "show", data.getId());
                                } else {
                                    LogUploadUtils.uploadTrackEventLog("op_screen", "no_ad", data.getId());
                                }
                            }
                        } else {
                            LogUploadUtils.uploadTrackEventLog("op_screen", "no_ad", "");
                        }
                    }
                }).error(new NoOpErrorCallBack(0))
                .build().get();
    }

    /**
     * 获取用户信息，更新用户信息
     */
    public void getUserInfo() {
        RestClient.builder().url(Config.URL.GET_USER_INFO_V4)
                .success(new JsonSuccess<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean bean) {
                        // Only a response that carries data overwrites the cached profile.
                        if (bean.getData() != null) {
                            SharePrefsUtils.getInstance().setUserInfo(bean);
                        }
                    }
                }).error(new NoOpErrorCallBack(0))
                .build().get();
    }

    /**
     * 加载加载页面
     */
    public final void loadLoadingPic() {
        RestClient.builder().url(Config.URL.GET_LOADING_PIC)
                .success(new JsonSuccess<LoadingPicBean>() {
                    @Override
                    public void onSuccess(LoadingPicBean bean) {
                        LoadingPicBean.DataEntity data = bean.getData();
                        // Keeps the previously stored loading image when the response has no URL;
                        // this request sets no error handler.
                        if (data != null && !TextUtils.isEmpty(data.getUrl())) {
                            SharedPrefs.getInstance().setLoadingPic(data.getUrl());
                        }
                    }
                }).build().get();
    }

    /**
     * Skips the profile request when no access token is stored.
     */
    public void initData() {
        String accessToken = SharedPrefs.getInstance().getAccessToken();
        if (!TextUtils.isEmpty(accessToken)) {
            getUserInfo();
        }

    }

    /**
     * Overwrites advInfo without posting anything to adType.
     */
    public static void setAdvInfo(SplashViewModel viewModel,AdvInfoBean.DataEntity advInfoBean) {
        viewModel.advInfo = advInfoBean;
    }

    /**
     * This and the following three static hooks have empty bodies, so calling them has no effect.
     */
    public static void logSplashEvent(int i, String line) {
    }

    public static void logSplashError(int i, String line) {
    }

    public static void reportSplashError(int i, String line) {
    }

    public static void reportSplashEvent(int i, String line) {
    }
}
