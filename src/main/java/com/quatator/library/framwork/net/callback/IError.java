/*
 * Receives a numeric code and message when a request reports an error.
 */
package com.quatator.library.framwork.net.callback;

/**
 * 网络请求失败回调接口
 */
public interface IError {
    void onError(int code, String msg);

}
