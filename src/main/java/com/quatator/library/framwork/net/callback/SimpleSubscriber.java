/*
 * RxJava Observer that unwraps a DataBase reply. A success status hands its data, cast to P, to
 * onCallSuccess; otherwise the body message goes to onCallFail. Stream errors are mapped to short
 * Chinese user messages by exception type and HTTP status, and those also go to onCallFail.
 * onSubscribe and onComplete are empty, so the disposable is not stored.
 */
package com.quatator.library.framwork.net.callback;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.quatator.library.bean.DataBase;
import com.quatator.library.utils.LogUtil;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * Description :   实现RxjavaNet请求 状态回调方法
 */
public abstract class SimpleSubscriber<T extends DataBase, P> implements Observer<T> {


    public abstract void onCallSuccess(P data);

    public abstract void onCallFail(String msg);

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T body) {
        if (body.getStatusIsSuccess()) {
            // The cast to P is unchecked here; a wrong P fails only when the subclass's
            // onCallSuccess receives the value.
            onCallSuccess((P) body.getData());
        } else {
            onCallFail(body.getMessage());
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        e.printStackTrace();
        LogUtil.e("Catch-Error--" + e.getMessage());
        // An exception type not matched below, such as NullPointerException, keeps this generic
        // unknown-error text.
        String msg = "未知错误";
        if (e instanceof UnknownHostException) {
            msg = "网络不可用";
        } else if (e instanceof SocketTimeoutException) {
            msg = "请求网络超时";
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            msg = convertStatusCode(httpException);
        } else if (e instanceof JsonParseException
                || e instanceof ParseException
                || e instanceof JSONException
                || e instanceof JsonIOException) {
            msg = "数据解析错误";
        }
        onCallFail(msg);

    }

    /**
     * Maps 500, 404, 403 and 307 to fixed texts; any other code, such as 401, falls back to
     * message(), which retrofit2 takes from the response's reason phrase.
     */
    public static String convertStatusCode(HttpException httpException) {
        String msg;
        if (httpException.code() == 500) {
            msg = "服务器发生错误";
        } else if (httpException.code() == 404) {
            msg = "请求地址不存在";
        } else if (httpException.code() == 403) {
            msg = "请求被服务器拒绝";
        } else if (httpException.code() == 307) {
            msg = "请求被重定向到其他页面";
        } else {
            msg = httpException.message();
        }
        return msg;
    }

    @Override
    public void onComplete() {

    }
}
