package com.dorsarel.widget;

/**
 * 通用的接口回调
 */
public interface ValueCallback2<T> {

    /**
     * 回调参数
     */
    void accept(T t);
}
