package com.quatator.robotlife.ui.device.setting.robot_share;

/**
 * Answer of an {@link HttpRequest}: the response body parsed into T, the type the subclass gives.
 */
public abstract class HttpCallback<T> {

    public abstract void onSuccess(T data);
}
