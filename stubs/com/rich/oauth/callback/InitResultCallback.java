// Stands in for the one-tap sign-in SDK (com.rich.oauth), which no registry serves: sign-in is not available here, so nobody is signed in.
package com.rich.oauth.callback;

/** Told how the SDK set-up went. */
public interface InitResultCallback {
    void initResultSuccess(rich.InitData initData);

    void initFailure(String result);
}
