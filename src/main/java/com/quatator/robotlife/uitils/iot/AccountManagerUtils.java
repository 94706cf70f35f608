/*
 * Wraps the account calls of ThingHomeSdk: registering a push token on the "fcm" channel, renaming
 * the user, and registering a new account. Each call is asynchronous, and its outcome reaches the
 * caller only through a small listener interface that keeps the SDK's error message and drops its
 * code. Registration runs only when the IoT type stored in SharedPrefs matches. On success it
 * saves the returned User as JSON through SharedPrefs.setThirdAccountInfo before it notifies the
 * listener. Failures go to the listener first and are then uploaded through LogUploadUtils under
 * "api_fail".
 */
package com.quatator.robotlife.uitils.iot;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.user.api.ILoginCallback;
import com.calverex.smart.android.user.api.IReNickNameCallback;
import com.calverex.smart.android.user.api.IUidLoginCallback;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IResultCallback;
import com.quatator.library.base.Config;
import com.quatator.library.utils.LogUploadUtils;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.tuya.TuyaAccountUtils;
import com.quatator.robotlife.ui.bind.BindLogger;

/**
 *  《用户管理工具》 用来管理第三方账户登录注册
 */
public class AccountManagerUtils {

    /**
     * Holds the lazily created instance; registAccount is the only instance method, so callers
     * reach it through getInstance().
     */
    public static AccountManagerUtils instance;


    /**
     * Synchronized so that two threads calling at once can't both see null and build separate
     * instances.
     */
    public static synchronized AccountManagerUtils getInstance() {
        if (instance == null) {
            instance = new AccountManagerUtils();
        }
        return instance;
    }


    /**
     *  通知涂鸦服务器， 指定fcmToken， 以指定将哪个token定向发送给哪个app进程
     *  @param fcmToken   fcm 推送 token
     *  @param callback   结果回调
     */
    public static void setFcmTokenToTuya(String fcmToken , IResultCallback callback){
        // fcm 代表推送通道类型
        ThingHomeSdk.getPushInstance().registerDevice(fcmToken, "fcm", callback);
    }

    /**
     * 修改昵称
     *
     * @param nickName       新的昵称
     * @param updateListener 结果回调
     */
    public static void updateNickName(String nickName, AccountUpdateListener updateListener) {
        // updateListener is dereferenced in both branches with no null check, so it must be
        // non-null.
        ThingHomeSdk.getUserInstance().updateNickName(nickName, new IReNickNameCallback() {
            @Override
            public void onError(String code, String error) {
                // The listener gets only the message; the error code survives only in the uploaded
                // log text.
                updateListener.onError(error);
                LogUploadUtils.uploadLog("api_fail", "tuya", "updateNickName " + " code = " + code + "; error = " + error);
            }

            @Override
            public void onSuccess() {
                updateListener.onSuccess();
            }
        });
    }

    public interface AccountUpdateListener {
        void onSuccess();

        void onError(String error);
    }



    /**
     * 注册涂鸦账户
     *
     * @param uid          手机号/邮箱
     * @param pwd          密码
     * @param countryCode
     * @param isCreateHome 是否创建家庭
     */
    public void registAccount(String uid, String pwd, String countryCode, boolean isCreateHome, RegistAccountListener registListener) {
        // For any other IoT type the method returns without calling either listener method.
        if (SharedPrefs.getInstance().getIotType() == Config.OitType.TUYA) {
            if (isCreateHome) {
                // The true branch uses the overload that takes the flag and reports a long result.
                // The else branch calls the overload without it, so the flag passed here is always
                // true.
                TuyaAccountUtils.registByUid(uid, pwd, countryCode, isCreateHome, new IUidLoginCallback() {
                    @Override
                    public void onSuccess(User user, long result) {
                        // A null user skips the saved JSON but is still passed on to the listener.
                        if (user != null) {
                            String info = JSON.toJSONString(user);
                            SharedPrefs.getInstance().setThirdAccountInfo(info);
                        }
                        if (registListener != null) {
                            registListener.onSuccess(user, result);
                        }
                        LogUtil.d("test", "onSuccess--" + result);
                    }

                    @Override
                    public void onError(String code, String errorMsg) {
                        BindLogger.logMessage("onError--", code, "--", errorMsg, "test");
                        if (registListener != null) {
                            registListener.onError(errorMsg);
                        }
                        LogUploadUtils.uploadLog("api_fail", "tuya", "registByUid isCreateHome  code = " + code + "; error = " + errorMsg);
                    }
                });
            } else {
                TuyaAccountUtils.registByUid(uid, pwd, countryCode, new ILoginCallback() {
                    @Override
                    public void onSuccess(User user) {
                        if (user != null) {
                            String info = JSON.toJSONString(user);
                            SharedPrefs.getInstance().setThirdAccountInfo(info);
                        }
                        if (registListener != null) {
                            // -1 fills the result slot because the success call of ILoginCallback
                            // carries no such value.
                            registListener.onSuccess(user, -1);
                        }
                    }

                    @Override
                    public void onError(String code, String errorMsg) {
                        BindLogger.logMessage("onError--", code, "--", errorMsg, "test");
                        if (registListener != null) {
                            registListener.onError(errorMsg);
                        }
                        LogUploadUtils.uploadLog("api_fail", "tuya", "registByUid " + " code = " + code + "; error = " + errorMsg);
                    }
                });
            }
        }
    }


    /**
     * result holds the value from the create-home path, or -1 from the plain path.
     */
    public interface RegistAccountListener {
        void onSuccess(User user, long result);

        void onError(String error);
    }


}
