/*
 * Builds ThingPluginResult objects that report success or failure and, in the callback variants,
 * delivers them through an ITUNIChannelCallback. Each callback method returns quietly if the
 * callback is null. A callback that is an ITUNIWrapChannelCallback gets the object itself, and any
 * other callback gets it as a fastjson JSON string through invoke. Success always carries code 0
 * and the message "success". The deprecated overloads join message parts with a colon, while the
 * TUNIPluginError overloads all funnel into one syncError that joins a description with a comma
 * and can attach an inner error.
 */
package com.calverex.android.universal.base;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError;

public class TUNIResultUtil {


    @Deprecated
    public static void error(ITUNIChannelCallback<ThingPluginResult> callback, int errorCode, String errorMsg) {
        ThingPluginResult result = new ThingPluginResult();
        result.errorCode = errorCode;
        result.errorMsg = errorMsg;
        if (callback == null) {
            return;
        }
        if (callback instanceof ITUNIWrapChannelCallback) {
            ((ITUNIWrapChannelCallback) callback).callback(result);
        } else {
            callback.invoke(JSON.toJSONString(result));
        }
    }

    @Deprecated
    public static ThingPluginResult syncError(int errorCode, String errorMsg) {
        ThingPluginResult result = new ThingPluginResult();
        result.errorCode = errorCode;
        result.errorMsg = errorMsg;
        return result;
    }

    @Deprecated
    public static void error(ITUNIChannelCallback<ThingPluginResult<String>> callback, int errorCode, String source, String errorMsg) {
        ThingPluginResult result = new ThingPluginResult();
        result.errorCode = errorCode;
        // For example, source "scan" and errorMsg "busy" give "scan:busy"; a null part is written
        // as the text null by string concatenation.
        result.errorMsg = source + ":" + errorMsg;
        if (callback == null) {
            return;
        }
        if (callback instanceof ITUNIWrapChannelCallback) {
            ((ITUNIWrapChannelCallback) callback).callback(result);
        } else {
            callback.invoke(JSON.toJSONString(result));
        }
    }

    @Deprecated
    public static ThingPluginResult syncError(int errorCode, String source, String errorMsg) {
        ThingPluginResult result = new ThingPluginResult();
        result.errorCode = errorCode;
        result.errorMsg = source + ":" + errorMsg;
        return result;
    }

    @Deprecated
    public static void error(ITUNIChannelCallback<ThingPluginResult> callback, TUNIError plugginError) {
        // A null plugginError throws NullPointerException here, before the callback is checked. An
        // empty or null description leaves the message unchanged; otherwise message "fail" with
        // desc "io" becomes "fail:io".
        int errorCode = plugginError.getErrorCode();
        String errorMsg = plugginError.getErrorMsg();
        if (!TextUtils.isEmpty(plugginError.getDesc())) {
            errorMsg += ":" + plugginError.getDesc();
        }
        error(callback, errorCode, errorMsg);
    }

    public static <T> void success(ITUNIChannelCallback<ThingPluginResult<T>> callback, T data) {
        ThingPluginResult result = new ThingPluginResult();
        result.errorCode = 0;
        result.errorMsg = "success";
        // A null data leaves the data field as ThingPluginResult initialises it.
        if (data != null) {
            result.data = data;
        }
        if (callback == null) {
            return;
        }
        if (callback instanceof ITUNIWrapChannelCallback) {
            ((ITUNIWrapChannelCallback) callback).callback(result);
        } else {
            // DisableCircularReferenceDetect makes fastjson write repeated objects in data in full
            // instead of as $ref references; a real cycle in data would then recurse without end.
            callback.invoke(JSON.toJSONString(result, SerializerFeature.DisableCircularReferenceDetect));
        }
    }

    public static void success(ITUNIChannelCallback<ThingPluginResult> callback) {
        ThingPluginResult result = new ThingPluginResult();
        result.errorCode = 0;
        result.errorMsg = "success";
        if (callback == null) {
            return;
        }
        if (callback instanceof ITUNIWrapChannelCallback) {
            ((ITUNIWrapChannelCallback) callback).callback(result);
        } else {
            callback.invoke(JSON.toJSONString(result));
        }
    }

    public static <T> ThingPluginResult<T> syncSuccess(T data) {
        ThingPluginResult result = new ThingPluginResult();
        result.errorCode = 0;
        result.errorMsg = "success";
        // Unlike success, data is assigned even when it is null.
        result.data = data;
        return result;
    }

    public static <T> ThingPluginResult<T> syncSuccess() {
        ThingPluginResult result = new ThingPluginResult();
        result.errorCode = 0;
        result.errorMsg = "success";
        return result;
    }

    @Deprecated
    public static ThingPluginResult syncError(TUNIError pluginError) {
        ThingPluginResult result = new ThingPluginResult();
        result.errorCode = pluginError.getErrorCode();
        result.errorMsg = pluginError.getErrorMsg();
        if (!TextUtils.isEmpty(pluginError.getDesc())) {
            result.errorMsg = result.errorMsg + ":" + pluginError.getDesc();
        }
        return result;
    }

    public static void error(ITUNIChannelCallback<ThingPluginResult> callback, TUNIPluginError pluginError) {
        error(callback, pluginError, null);
    }

    public static void error(ITUNIChannelCallback<ThingPluginResult> callback, TUNIPluginError pluginError, String desc) {
        error(callback, pluginError, desc, null, null);
    }

    /**
     * The two strings fill the inner error, not the message; desc is passed as null, so the
     * message stays pluginError's own.
     */
    public static void error(ITUNIChannelCallback<ThingPluginResult> callback, TUNIPluginError pluginError, String errorCode, String errorMsg) {
        error(callback, pluginError, null, errorCode, errorMsg);
    }

    /**
     * Every TUNIPluginError callback overload ends here; the result is built by the four-argument
     * syncError only after the callback is known to be non-null.
     */
    public static void error(ITUNIChannelCallback<ThingPluginResult> callback, TUNIPluginError pluginError, String msg, String errorCode, String errorMsg) {
        if (callback == null) {
            return;
        }
        if (callback instanceof ITUNIWrapChannelCallback) {
            ((ITUNIWrapChannelCallback) callback).callback(syncError(pluginError, msg, errorCode, errorMsg));
        } else {
            callback.invoke(JSON.toJSONString(syncError(pluginError, msg, errorCode, errorMsg)));
        }
    }

    public static ThingPluginResult syncError(TUNIPluginError pluginError) {
        return syncError(pluginError, null, null, null);
    }

    public static ThingPluginResult syncError(TUNIPluginError pluginError, String desc) {
        return syncError(pluginError, desc, null, null);
    }

    public static ThingPluginResult syncError(TUNIPluginError pluginError, String errorCode, String errorMsg) {
        return syncError(pluginError, null, errorCode, errorMsg);
    }

    /**
     * The code and message come from pluginError, which must not be null. For example, msg "fail"
     * with desc "timeout" gives "fail,timeout"; an empty desc is skipped.
     */
    public static ThingPluginResult syncError(TUNIPluginError pluginError, String desc, String errorCode, String errorMsg) {
        ThingPluginResult result = new ThingPluginResult();
        result.errorCode = pluginError.getCode();
        result.errorMsg = pluginError.getMsg();
        if (!TextUtils.isEmpty(desc)) {
            result.errorMsg = result.errorMsg + "," + desc;
        }
        // The inner error is attached only when errorCode is non-empty, so an errorMsg given with
        // an empty or null errorCode is dropped; errorMsg itself may be null.
        if (!TextUtils.isEmpty(errorCode)) {
            ThingPluginResult.ExtBean innerError = new ThingPluginResult.ExtBean();
            innerError.errorCode = errorCode;
            innerError.errorMsg = errorMsg;
            result.innerError = innerError;
        }
        return result;
    }
}
