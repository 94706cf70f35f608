package com.quatator.robotlife.uitils.iot;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IResultCallback;

/**
 * General form of setFcmTokenToTuya, where the caller supplies the push channel type instead of it
 * being fixed to "fcm".
 */
public class PushUtils {


    /**
     *
     * @param token   可以是 fcm 可以是 其他平台的
     * @param tokenType  推送通道类型，如 fcm
     * @param callback   注册的回调
     */
    public static void registerDevice(String token, String tokenType ,final IResultCallback callback){
        ThingHomeSdk.getPushInstance().registerDevice(token, tokenType, callback);
    }
}
