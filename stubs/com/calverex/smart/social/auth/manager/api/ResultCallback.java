// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.social.auth.manager.api;

public interface ResultCallback<T> {
    void onFailure(String errCode, String errMsg);

    void onSuccess(T t);
}
