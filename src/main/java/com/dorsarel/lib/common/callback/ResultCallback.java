package com.dorsarel.lib.common.callback;

/**
 * @param <T> data type
 */
public interface ResultCallback<T> {

    /**
     * Success code passed to callback; any other value means the call did not succeed.
     */
    int CODE_SUCCESS = 0;

    /**
     * callback
     *
     * @param code     状态码，成功为{@link #CODE_SUCCESS}
     * @param message  消息
     * @param response 数据
     */
    void callback(int code, String message, T response);
}
