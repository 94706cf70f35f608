// Stands in for the one-tap sign-in SDK (com.rich.oauth), which no registry serves: sign-in is not available here, so nobody is signed in.
package com.rich.oauth.core;

import android.content.Context;

import com.rich.oauth.callback.PreLoginCallback;
import com.rich.oauth.callback.TokenCallback;
import com.rich.oauth.util.JsonBuildUtil;

/** Answers every request as a sign-in service that is not available. */
public class RichAuth {
    /** The code of a "service not available" answer. */
    public static final int NOT_AVAILABLE = 80000;
    /** The operator type when no carrier sign-in is known: none of "1" to "4". */
    public static final String OPERATOR_UNKNOWN = "0";

    private static final RichAuth INSTANCE = new RichAuth();
    private static final String MESSAGE = "one-tap sign-in service not available";

    public static RichAuth getInstance() {
        return INSTANCE;
    }

    public void preLogin(Context context, PreLoginCallback callback) {
        if (callback != null) {
            callback.onPreLoginFailure(JsonBuildUtil.getJsonString(NOT_AVAILABLE, MESSAGE));
        }
    }

    public void login(Context context, UIConfigBuild config, TokenCallback callback) {
        if (callback != null) {
            callback.onTokenFailureResult(JsonBuildUtil.getJsonString(NOT_AVAILABLE, MESSAGE));
        }
    }

    public void closeOauthPage() {
    }

    public String getOperatorType(Context context) {
        return OPERATOR_UNKNOWN;
    }
}
