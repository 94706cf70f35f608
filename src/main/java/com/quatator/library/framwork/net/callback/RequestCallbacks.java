/*
 * Retrofit callback that sends each string reply to hooks the caller supplies, picking a parsing
 * rule from the request URL. On onFailure it fires both failure hooks and the end hook. It then
 * cancels the call and stops the loader, and uploads a log unless the URL contains the gateway
 * host. Replies take one of four branches: the OTA upgrade URL reads code and data, coolkit hosts
 * read error, the gateway host trusts the HTTP code, and any other URL reads the body status. Most
 * paths end by cancelling the call and stopping the loader, all inside a try whose catch only
 * logs.
 */
package com.quatator.library.framwork.net.callback;

import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quatator.library.R;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.app.ConfigKeys;
import com.quatator.library.framwork.net.app.Latte;
import com.quatator.library.framwork.net.ui.LatteLoader;
import com.quatator.library.framwork.net.ui.LoaderStyle;
import com.quatator.library.utils.JSONUtil;
import com.quatator.library.utils.LogUploadUtils;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.UIUtils;

import app.logging.ExceptionLogHelper;
import com.quatator.robotlife.helper.EventBusHelper;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 描述:网络请求的回调
 */

public class RequestCallbacks implements Callback<String> {

    public final IRequest requestCallback;  //开始  结束的回调
    public final ISuccess successCallback;  //请求成功后  json返回值解析的回调
    public final IFailure failureCallback;  //网络失败的回调
    /**
     * Unlike failureCallback, this hook receives the throwable's message.
     */
    public final IFailureNew failureNewCallback;  //网络失败的回调
    public final IError errorCallback;  //网络请求错误的回调
    /**
     * Only checked for null: when set, stopLoading also stops LatteLoader.
     */
    public final LoaderStyle loaderStyle;
    /**
     * Fetched once when the class is initialized and shared by every instance.
     */
    public static final Handler handler = Latte.getHandler();
    /**
     * Tag for the LogUtil debug lines and for the exception log in the catch.
     */
    public String tag = "rxhttp";

    /**
     * Any callback may be null; error paths skip errorCallback when it is absent.
     */
    public RequestCallbacks(IRequest requestCallback,
                            ISuccess successCallback,
                            IFailure failureCallback,
                            IFailureNew failureNewCallback,
                            IError errorCallback, LoaderStyle loaderStyle) {
        this.requestCallback = requestCallback;
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
        this.failureNewCallback = failureNewCallback;
        this.errorCallback = errorCallback;
        this.loaderStyle = loaderStyle;

    }


    @Override
    public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
        // Both failure hooks fire before the end hook, so the end hook always comes last.
        if (failureCallback != null) {
            failureCallback.onFailure();
        }
        if (failureNewCallback != null) {
            failureNewCallback.onFailureNew(t.getMessage());
        }
        //再请求结束的时候  取消加载动画
        if (requestCallback != null) {
            requestCallback.onRequestEnd();
        }
        if (call != null) {
            call.cancel();
        }
        stopLoading();
        // Failures on URLs containing the gateway host are not uploaded.
        if (!call.request().url().toString().contains("api.gateway.example")) {
            LogUploadUtils.uploadLog("failure", "networkError", call.request().url() + "\n" + t);
        }
    }

    private void stopLoading() {
        // The value is looked up under the enum's name() string, so the configuration must be
        // stored under that exact key.
        Object delayed = Latte.getConfigurations().get(ConfigKeys.LOADER_DELAYED.name());
        // 拆箱：未配置延时时抛出异常
        long delay = (Long) delayed;
        // The delay is read before this check, so a missing setting throws even when no loader
        // style was given.
        if (loaderStyle != null) {
            LatteLoader.stopLoading();
        }
    }

    /**
     * Called when the body status is 4001, in place of any success or error callback.
     */
    private void logOut() {

        //发送EventBus 通知所有订阅退出的界面 关闭退出
        EventBusHelper.post("LOG_OUT", EventBus.getDefault());

    }

    //========================================response处理=================================================

    @Override
    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {

        // Logs every URL before branching, including ones that later throw.
        LogUtil.d(tag, "url：" + call.request().url().toString());
        try {
            // A non-2xx HTTP code skips to the else branch, which reports the HTTP code and reason
            // phrase instead of the body.
            if (response.isSuccessful()) {
                // Nothing is delivered, not even errors, unless the call has executed and a
                // success callback exists; that path still falls through to the cancel and
                // stopLoading.
                if (call.isExecuted()) {
                    if (successCallback != null) {
                        //请求成功  成功回调
                        final int code = response.code();  //返回code
                        Object object = "";
                        final String json = response.body();  //返回json

                        // For the OTA upgrade URL, {"code":200,"data":{...}} delivers the data
                        // value, and {"code":500,"msg":"x"} calls onError(500, "x").
                        if (call.request().url().toString().contains(Config.URL.CHECK_OTA_UPGRADE_FROM_PN_DEVICE)) {
                            JSONObject jsonObject = JSON.parseObject(json);
                            Object dddd = jsonObject.get("code");
                            jsonObject = JSON.parseObject(json);
                            // The code must be a JSON integer; a string or missing code fires
                            // neither callback but still reaches the cancel and stopLoading.
                            if (dddd instanceof Integer && (Integer) dddd == 200) {
                                object = jsonObject.get("data");

                                // A missing or null data field is delivered as an empty string,
                                // never as null.
                                if (object == null) {
                                    object = "";
                                }
                                successCallback.onSuccess(object);
                            } else if (dddd instanceof Integer && errorCallback != null) {
                                String msg = jsonObject.getString("msg");
                                errorCallback.onError((Integer) dddd,msg);
                            }
                        } else {   //统一解析code值的网络回调

                            //coolkit 网络请求处理
                            if (call.request().url().toString().contains("coolkit.cn") || call.request().url().toString().contains("coolkit.cc")) {
                                // The error field is cast to int, so a missing or non-integer
                                // value throws into the catch, which skips the cancel and
                                // stopLoading.
                                int eCode = (int) JSON.parseObject(json).get("error");
                                if (eCode == 0) {

                                    // Dispatch endpoints receive the whole parsed JSONObject;
                                    // other coolkit endpoints receive only its data value.
                                    if (call.request().url().toString().contains("coolkit.cn/dispatch")|| call.request().url().toString().contains("coolkit.cc/dispatch")) {
                                        successCallback.onSuccess(JSON.parseObject(json));
                                    } else {
                                        successCallback.onSuccess(JSON.parseObject(json).get("data"));
                                    }


                                } else {
                                    // The error text is the Response's toString plus the raw body;
                                    // the upload happens only when an errorCallback exists.
                                    if (errorCallback != null) {
                                        errorCallback.onError(eCode, response.toString() + ";  body = " + json);
                                        if (!call.request().url().toString().contains("api.gateway.example")) {  //排除网关本特殊错误
                                            LogUploadUtils.uploadLog("api_fail", "self", call.request().url() + "\ncode = " + response.code() + "; errorMsg = " + response.message() + "; body = " + response.body());
                                        }
                                    }

                                }
                            } else {
                                // The gateway body is passed through raw only for HTTP 200;
                                // another 2xx such as 204 goes to onError with its reason phrase.
                                if (call.request().url().toString().contains("api.gateway.example")) {
                                    if (response.code() == 200) {
                                        successCallback.onSuccess(json);
                                    } else if (errorCallback != null) {
                                        errorCallback.onError(response.code(), response.message());
                                    }
                                } else {
                                    LogUtil.d(tag, "code：" + code);
                                    LogUtil.d(tag, json);
                                    // Passes -1 as the fallback; any status other than 4001, 200
                                    // or 204 takes the error branch below.
                                    int status = JSONUtil.getInt(json, "status", -1);

                                    // Returns before the cancel and stopLoading, and fires no
                                    // success or error callback.
                                    if(status==4001){
                                        logOut();
                                        return;
                                    }
                                    if (status == 200 || status == 204) {

                                        // A JsonSuccess gets the result of its own
                                        // parseNetworkResponse on the body; any other ISuccess
                                        // gets the raw body string.
                                        if (successCallback instanceof JsonSuccess) {
                                            //json解析  得到结构体的回调
                                            Object data = ((JsonSuccess) successCallback).parseNetworkResponse(json);
                                            ((JsonSuccess) successCallback).onSuccess(data);
                                        } else {
                                            //直接返回json
                                            successCallback.onSuccess(json);
                                        }

                                    } else {
                                        // Without an errorCallback, this message is shown as a
                                        // toast instead.
                                        String message = JSONUtil.getString(json, "message", "");
                                        if (errorCallback != null) {
                                            errorCallback.onError(status, message);
                                            if (!call.request().url().toString().contains("api.gateway.example")) {  //排除网关本特殊错误
                                                LogUploadUtils.uploadLog("api_fail", "self", call.request().url() + "\n" + message);
                                            }
                                        } else {
                                            // An empty message falls back to the
                                            // TEXT_TOAST_SERVICE_ERR string, so the toast is never
                                            // blank.
                                            if (TextUtils.isEmpty(message)) {
                                                message = UIUtils.getString(R.string.TEXT_TOAST_SERVICE_ERR);
                                                Toast.makeText(UIUtils.getContext(), message, Toast.LENGTH_SHORT).show();
                                            } else {
                                                Toast.makeText(UIUtils.getContext(), message, Toast.LENGTH_SHORT).show();
                                            }

                                        }
                                        // Returning here skips the cancel below.
                                        stopLoading();
                                        return;
                                    }
                                }

                            }
                        }
                    }
                }
            } else {
                // For example, a 404 calls onError(404, "Not Found") when the server sends that
                // reason phrase.
                LogUtil.d(tag, "onError:" + response.message());
                if (errorCallback != null) {
                    errorCallback.onError(response.code(), response.message());
                    if (!call.request().url().toString().contains("api.gateway.example")) {  //排除网关本特殊错误
                        LogUploadUtils.uploadLog("api_fail", "self", call.request().url() + "\ncode = " + response.code() + "; errorMsg = " + response.message() + "; body = " + response.body());
                    }
                }
            }

            // Reached by every branch except the 4001 logout, the error-status return and any
            // thrown exception.
            call.cancel();
            LogUtil.d(tag, "call.cancel()");

            // This runs inside the try, so a failure reading the loader delay is logged by the
            // catch rather than thrown.
            stopLoading();
        } catch (final Exception e) {
            // No callback is told about the exception, and stopLoading is not called on this path.
            e.printStackTrace();
            ExceptionLogHelper.logError(e, new StringBuilder("===请求出错==="), tag);
        }
    }
}
