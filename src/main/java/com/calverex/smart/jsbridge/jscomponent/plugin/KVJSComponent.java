/*
 * Stores string key-value pairs for web pages in app preferences through PreferencesUtil, putting
 * PREFIX_KV in front of each key. get and remove take the key as a plain String argument, and set
 * takes an org.json JSONObject. Bad input returns an ErrorResponseData with RESPONSE_ARGS_INVALID.
 */
package com.calverex.smart.jsbridge.jscomponent.plugin;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.jsbridge.base.component.JSComponent;
import com.calverex.smart.jsbridge.data.ErrorResponseData;
import com.calverex.smart.jsbridge.data.ResponseData;
import com.calverex.smart.jsbridge.runtime.HybridContext;

import org.json.JSONException;
import org.json.JSONObject;

public class KVJSComponent extends JSComponent {
    /**
     * The prefix is prepended with no separator, so key "theme" is stored as "hybridtheme".
     */
    public static final String PREFIX_KV = "hybrid";
    public KVJSComponent(HybridContext hybridContext) {
        super(hybridContext);
    }

    @Override
    public String getName() {
        return "plugin.kv";
    }

    /**
     * A key with no stored value yields the empty string as data. A non-String or empty argument
     * is rejected.
     */
    @JavascriptInterface
    public ResponseData get(Object args) {
        ResponseData responseData = ResponseDataUtil.buildResponse(true);
        if (args instanceof String && !TextUtils.isEmpty(args.toString())) {
            responseData.setData(PreferencesUtil.getString(PREFIX_KV + (String) args, ""));
        } else {
            ErrorResponseData errorResponseData = new ErrorResponseData();
            errorResponseData.setErrorCode(ErrorResponseData.RESPONSE_ARGS_INVALID);
            return errorResponseData;
        }

        return responseData;
    }

    @JavascriptInterface
    public ResponseData set(Object args) {
        ResponseData responseData = ResponseDataUtil.buildResponse(true);

        // The argument must be an org.json JSONObject with "k" and "v". A missing field makes
        // getString throw JSONException, which is mapped to an args-invalid error.
        JSONObject jsonObject = (JSONObject) args;
        try {
            String key = jsonObject.getString("k");
            String value = jsonObject.getString("v");
            // Empty keys and empty values are both refused, so an entry cannot be cleared by
            // setting "" and needs remove instead.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                PreferencesUtil.set(PREFIX_KV + key, value);
            } else {
                ErrorResponseData errorResponseData = new ErrorResponseData();
                errorResponseData.setErrorCode(ErrorResponseData.RESPONSE_ARGS_INVALID);
                return errorResponseData;
            }
        } catch (JSONException e) {
            ErrorResponseData errorResponseData = new ErrorResponseData();
            errorResponseData.setErrorCode(ErrorResponseData.RESPONSE_ARGS_INVALID);
            return errorResponseData;
        }

        return responseData;
    }

    /**
     * Follows the same argument rules as get: only a non-empty String key is accepted.
     */
    @JavascriptInterface
    public ResponseData remove(Object args) {
        ResponseData responseData = ResponseDataUtil.buildResponse(true);
        if (args instanceof String && !TextUtils.isEmpty(args.toString())) {
            PreferencesUtil.remove(PREFIX_KV + (String) args);
        } else {
            ErrorResponseData errorResponseData = new ErrorResponseData();
            errorResponseData.setErrorCode(ErrorResponseData.RESPONSE_ARGS_INVALID);
            return errorResponseData;
        }

        return responseData;
    }
}
