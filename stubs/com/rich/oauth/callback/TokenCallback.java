// Stands in for the one-tap sign-in SDK (com.rich.oauth), which no registry serves: sign-in is not available here, so nobody is signed in.
package com.rich.oauth.callback;

/** Told the sign-in token, or why there is none. */
public interface TokenCallback {
    void onTokenSuccessResult(String openId, String loginToken);

    void onTokenFailureResult(String error);
}
