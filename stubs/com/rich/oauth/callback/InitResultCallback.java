// Stands in for the one-tap sign-in SDK (com.rich.oauth), which no registry serves (see RichAuth).
package com.rich.oauth.callback;

/** Told how the SDK set-up went. */
public interface InitResultCallback {
    void initResultSuccess(rich.InitData initData);

    void initFailure(String result);
}
