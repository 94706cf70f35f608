/*
 * Runnable that sends one HTTP request to the URL string b and forwards the outcome to callback c.
 * It does nothing when the URL is null or empty, when the callback is null, or when the running
 * thread is already interrupted. a(task) returns the stored callback.
 */
package com.netease.nis.basesdk.crash;

import android.text.TextUtils;

import com.netease.nis.basesdk.HttpUtil;

class a_2 implements Runnable {

    public String b;
    public HttpUtil.ResponseCallBack c;

    public a_2(String url, HttpUtil.ResponseCallBack callback) {
        this.b = url;
        this.c = callback;
    }

    public static HttpUtil.ResponseCallBack a(a_2 task) {
        return task.c;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(b) && c != null && !Thread.currentThread().isInterrupted()) {
            HttpUtil.doHttpRequest(b, false, false, null, null, null, new HttpUtil.ResponseCallBack() {
                @Override
                public void onError(int code, String msg) {
                    c.onError(code, msg);
                }

                @Override
                public void onSuccess(String data) {
                    c.onSuccess(data);
                }
            });
        }
    }
}
