// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.social.auth.manager.api;

public interface ResultCallback<T> {
    void onSuccess(T a0);
    void onFailure(String a0, String a1);
}
