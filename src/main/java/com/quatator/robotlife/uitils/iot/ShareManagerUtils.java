/*
 * Static wrappers over the device share API of ThingHomeSdk: share devices of a home with an
 * account, and remove a share by its id through two different SDK methods. Each call relays the
 * SDK's result to a small callback interface, passing only the error message on failure.
 */
package com.quatator.robotlife.uitils.iot;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.SharedUserInfoBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.List;

public class ShareManagerUtils {


    /**
     * The SharedUserInfoBean returned on success is dropped, so the caller learns only that the
     * share went through.
     */
    public static void addShareWithUserId(long homeId, String countryCode, String account, List<String> deviceList, AddShareWithUserIdCallback callback) {
        // 添加分享
        ThingHomeSdk.getDeviceShareInstance().addShareWithHomeId(homeId, countryCode, account, deviceList, new IThingResultCallback<SharedUserInfoBean>() {
            @Override
            public void onSuccess(SharedUserInfoBean infoBean) {
                // 成功回调
                callback.onSuccess();
            }

            @Override
            public void onError(String code, String error) {
                callback.onError(error);
            }
        });
    }

    /**
     * onSuccess carries no data, and the callback is used without a null check.
     */
    public interface AddShareWithUserIdCallback {
        void onSuccess();

        void onError(String error);
    }

    /**
     * Calls removeReceivedUserShare; delSharedUser below takes the same kind of sharedId but calls
     * removeUserShare.
     */
    public static void delShareReceivedUser(long sharedId, DelShareReceivedUserCallback callback) {
        ThingHomeSdk.getDeviceShareInstance().removeReceivedUserShare(sharedId, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess();
            }
        });
    }

    public interface DelShareReceivedUserCallback {
        void onSuccess();

        void onError(String error);
    }

    /**
     * Differs from delShareReceivedUser only in the SDK method it calls.
     */
    public static void delSharedUser(long sharedId, DelSharedUserCallback callback) {
        ThingHomeSdk.getDeviceShareInstance().removeUserShare(sharedId, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess();
            }
        });
    }

    public interface DelSharedUserCallback {
        void onSuccess();

        void onError(String error);
    }
}
