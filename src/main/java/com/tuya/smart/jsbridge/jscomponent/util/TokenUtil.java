/*
 * Obtains and caches a web token. Tokens come from BrowserBusiness.getToken and are kept in secure
 * preferences named "h5_container": the token is stored under WEB_TOKEN_KEY, and its save time in
 * milliseconds under a key equal to the token itself. checkTokenValidated reads both back to judge
 * the cached token, and clean wipes the whole preference file. One requestToken variant saves the
 * fetched token and reports a boolean. The other hands a serialized response straight to a JS
 * completion handler without saving.
 */
package com.tuya.smart.jsbridge.jscomponent.util;

import android.text.TextUtils;

import androidx.core.util.Consumer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.jsbridge.business.BrowserBusiness;
import com.tuya.smart.jsbridge.data.ErrorResponseData;
import com.tuya.smart.jsbridge.data.ResponseData;
import com.tuya.smart.jsbridge.dsbridge.CompletionHandler;
import com.tuya.smart.jsbridge.utils.SecuritySharePreferencesUtil;
import com.tuya.smart.jsbridge.utils.WebContainerHelper;
import com.tuya.smart.sdk.TuyaSdk;

import java.util.HashMap;
import java.util.Map;

public class TokenUtil {
    public static final String H5_CONTAINER = "h5_container";

    public static final String WEB_TOKEN_KEY = "web_token_key";

    public static boolean checkTokenValidated() {
        SecuritySharePreferencesUtil preferenceUtil = new SecuritySharePreferencesUtil(TuyaSdk.getApplication(), H5_CONTAINER);
        String token = preferenceUtil.getStringValue(WEB_TOKEN_KEY, "");
        long currentTime = System.currentTimeMillis();
        // The age is now minus the stored save time. With no stored time, the default 0 makes the
        // age equal the full current epoch millis. For example, a token saved at 1000 and checked
        // at 61000 has an age of 60000, which WebContainerHelper.isTokenExpireTime then judges.
        // This method returns true only when that call returns true and the token is non-empty.
        long expireTime = currentTime - preferenceUtil.getLongValue(token, 0L);
        return !TextUtils.isEmpty(token) && WebContainerHelper.isTokenExpireTime(expireTime);
    }

    public static void clean() {
        SecuritySharePreferencesUtil preferenceUtil = new SecuritySharePreferencesUtil(TuyaSdk.getApplication(), H5_CONTAINER);
        // Clears every entry in the file: the current token and all timestamp entries.
        preferenceUtil.clear();
    }


    /**
     * Reports false on request failure. Any non-null response reports true, even one without a
     * token, and in that case nothing is stored. A null response body reports false.
     */
    public static void requestToken(Consumer<Boolean> callback) {
        BrowserBusiness business = new BrowserBusiness();
        business.getToken(new Business.ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, JSONObject responseObj, String apiName) {
                callback.accept(false);
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, JSONObject responseObj, String apiName) {
                if (responseObj == null) {
                    callback.accept(false);
                    return;
                }
                String token = responseObj.getString("token");
                if (!TextUtils.isEmpty(token)) {
                    saveToken(token);
                }
                callback.accept(true);
            }
        });
    }

    public static void saveToken(String token) {
        if(!TextUtils.isEmpty(token)){
            SecuritySharePreferencesUtil preferenceUtil = new SecuritySharePreferencesUtil(TuyaSdk.getApplication(), H5_CONTAINER);
            // 保存token及其保存时间
            preferenceUtil.putStringValue(WEB_TOKEN_KEY, token);
            // Keying the time by the token ties it to that exact value. A new token gets a fresh
            // entry, and the old token's time entry stays until clean.
            preferenceUtil.putLongValue(token, System.currentTimeMillis());
        }
    }

    public static void requestToken(BrowserBusiness business, CompletionHandler<Object> handler, boolean needWrap) {
        business.getToken(new Business.ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, JSONObject responseObj, String apiName) {
                ErrorResponseData errorResponseData = new ErrorResponseData();
                errorResponseData.setErrorCode(ErrorResponseData.REQUEST_SERVER_FAIL);
                // The failure path completes with a JSON string from toJSONString, while the other
                // paths pass the object from JSON.toJSON.
                errorResponseData.setErrorMsg(businessResponse.getErrorMsg());
                handler.complete(JSON.toJSONString(errorResponseData));
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, JSONObject responseObj, String apiName) {
                if (responseObj == null) {
                    ErrorResponseData errorResponseData = new ErrorResponseData();
                    errorResponseData.setErrorCode(ErrorResponseData.REQUEST_SERVER_NO_DATA);
                    errorResponseData.setErrorMsg(businessResponse.getErrorMsg());
                    handler.complete(JSON.toJSON(errorResponseData));
                } else {
                    String token = responseObj.getString("token");
                    // Only a null token is treated as missing. An empty string is returned to the
                    // page as a success, unlike saveToken, which ignores empty tokens. The token
                    // is not saved here.
                    if (token != null) {
                        ResponseData responseData = new ResponseData();
                        responseData.setSuccess(true);

                        if (needWrap) {
                            Map<String, String> _data = new HashMap<>();
                            _data.put("token", token);
                            responseData.setData(_data);
                            // Wraps the serialized response, whose data is a map holding "token",
                            // inside the text JSON.stringify(...). The %s takes the object's
                            // toString, which for fastjson is its JSON text.
                            handler.complete(String.format("JSON.stringify(%s)", JSON.toJSON(responseData)));
                        } else {
                            // Without wrapping, the response data is the bare token string.
                            responseData.setData(token);
                            handler.complete(JSON.toJSON(responseData));
                        }
                    } else {
                        ErrorResponseData errorResponseData = new ErrorResponseData();
                        errorResponseData.setSuccess(false);
                        errorResponseData.setErrorCode(ErrorResponseData.REQUEST_SERVER_NO_DATA);
                        errorResponseData.setErrorMsg("");
                        handler.complete(JSON.toJSON(errorResponseData));
                    }
                }
            }
        });
    }
}
