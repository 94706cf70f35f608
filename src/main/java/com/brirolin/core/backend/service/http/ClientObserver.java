/*
 * Base RxJava observer for calls that return a Response wrapper. onNext picks onSuccess or
 * onResponseError from the ok flag. onError turns the throwable into a label, passes it to
 * onOtherError and then calls onFinish. onComplete only calls onFinish. Turning an error into a
 * label can also dispatch an unauthorized event or request a fresh remote configuration.
 */
package com.brirolin.core.backend.service.http;

import android.text.TextUtils;

import com.brirolin.base.toolkit.GlobalApplicationContext;
import com.brirolin.base.toolkit.PreferenceUtil;
import com.brirolin.base.toolkit.StringUtils;
import com.brirolin.core.backend.service.auth.UnauthorizedDispatcher;
import com.brirolin.core.backend.service.ep.EnvironmentProxy;
import com.brirolin.core.data.structure.Response;
import com.tg.appcommon.android.TGLog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;

abstract public class ClientObserver<T> implements Observer<Response<T>> {
    public static final String COMMON_ERROR_PREFIX = "[Error] ";
    /**
     * Static, so one transform set through the setter applies to every observer; when it is null
     * the label comes from the fallback chain below.
     */
    public static HttpErrorLabelTransform errorLabelTransform;

    public String exceptionHandler(Throwable e){
        return exceptionTransform(e);
    }

    /**
     * Each empty result falls through to the next source. For example, if the transform returns ""
     * and the localized message is "timeout", the label becomes "[Error] timeout".
     */
    public static String exceptionTransform(Throwable e) {
        // 401 dispatches the unauthorized event, other HTTP errors refresh the remote configuration
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            if (httpException.code() == 401) {
                UnauthorizedDispatcher.unauthorized(0, "");
            } else {
                String api = PreferenceUtil.getString(GlobalApplicationContext.application(), "pre_sever_url");
                EnvironmentProxy.requireRemoteConfiguration("api", StringUtils.toURLEncoded(api));
            }
        }

        String errorLabel = errorLabelTransform != null ? errorLabelTransform.transform(e) : "";
        if (TextUtils.isEmpty(errorLabel) && !TextUtils.isEmpty(e.getLocalizedMessage())) {
            errorLabel = COMMON_ERROR_PREFIX + e.getLocalizedMessage();
        }
        if (TextUtils.isEmpty(errorLabel)) {
            errorLabel = e.getMessage();
        }
        if (TextUtils.isEmpty(errorLabel)) {
            errorLabel = e.toString();
        }
        return errorLabel;
    }

    public static void setHttpErrorLabelTransform(HttpErrorLabelTransform errorLabelTransform) {
        ClientObserver.errorLabelTransform = errorLabelTransform;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Response<T> tResponse) {
        // A null response is dropped without any callback. Only ok == 1 counts as success; any
        // other value, such as 0, reports the response's code and msg instead.
        if (tResponse != null) {
            if (tResponse.getOk() == 1) {
                onSuccess(tResponse.getData());
            } else {
                onResponseError(tResponse.getCode(),tResponse.getMsg());
            }
        }
    }

    public void onOtherError(String error) {
        TGLog.e("ClientObserver", "error = " + error);
    }

    public void onResponseError(int errorCode, String errorInfo) {
        TGLog.d("ClientObserver", "errorCode = " + errorCode + ", errorInfo" + errorInfo);
    }

    @Override
    public void onError(Throwable e) {
        // Under the Observable contract only one of onError and onComplete ends a stream, so
        // onFinish runs once either way.
        onOtherError(exceptionHandler(e));
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    public void onFinish() {
        TGLog.d("ClientObserver", "onFinish");
    }

    /**
     * May receive null when ok is 1 but the data is absent; implementations check for that
     * themselves.
     */
    public abstract void onSuccess(T t);
}
