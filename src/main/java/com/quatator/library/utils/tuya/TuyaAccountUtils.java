/*
 * Static wrappers around ThingHomeSdk.getUserInstance() for account registration, uid login and
 * logout. Each method forwards its arguments unchanged to the SDK user instance. Results arrive
 * through the callback passed in, except TuyaIsLogin, which returns the SDK's login flag directly.
 */
package com.quatator.library.utils.tuya;

import com.calverex.smart.android.user.api.ILoginCallback;
import com.calverex.smart.android.user.api.ILogoutCallback;
import com.calverex.smart.android.user.api.IRegisterCallback;
import com.calverex.smart.android.user.api.IUidLoginCallback;
import com.calverex.smart.home.sdk.ThingHomeSdk;

public class TuyaAccountUtils {
    //注册用邮箱注册
    public static void registByEmail(String countryCode,String email,String password,String code,IRegisterCallback listener) {
        // The country code, email, password and code are passed in that order to
        // registerAccountWithEmail.
        ThingHomeSdk.getUserInstance().registerAccountWithEmail(countryCode, email, password, code, listener);
    }
    //用手机号注册
    public static void registByMobile(String countryCode,String phone,String password,String code,IRegisterCallback listener) {
        ThingHomeSdk.getUserInstance().registerAccountWithPhone(countryCode, phone, password, code, listener);
    }
    //用户id登陆（自动注册）
    public static void registByUid(String countryCode,String userId,String password,ILoginCallback callback) {
        // Calls loginOrRegisterWithUid and reports through an ILoginCallback.
        ThingHomeSdk.getUserInstance().loginOrRegisterWithUid(countryCode, userId, password, callback);
    }
    //用户id登陆（自动注册）
    public static void registByUid(String countryCode,String userId,String password,boolean needSid,IUidLoginCallback callback) {
        // Adds a needSid flag and reports through an IUidLoginCallback instead of an
        // ILoginCallback.
        ThingHomeSdk.getUserInstance().loginOrRegisterWithUid(countryCode, userId, password, needSid, callback);
    }
    //退出登陆
    public static void Logout(ILogoutCallback callback){
        ThingHomeSdk.getUserInstance().logout(callback);
    }

    public static boolean TuyaIsLogin(){
        return ThingHomeSdk.getUserInstance().isLogin();
    }

}
