// Stands in for the one-tap sign-in SDK (com.rich.oauth), which no registry serves: the carrier knows the phone's own
// number, so the phone's line number stands for what the carrier's gateway tells; the SDK's own sign-in page is not shown.
package com.rich.oauth.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.rich.oauth.callback.PreLoginCallback;
import com.rich.oauth.callback.TokenCallback;
import com.rich.oauth.util.JsonBuildUtil;

/**
 * Answers on the main thread, as the SDK does: pre-login succeeds when the phone has a number, and
 * login hands over a token for that number (as if the page's sign-in button were pressed) and the
 * carrier. The token is the number as a tel: URI (RFC 3966), which the app's server reads back in
 * place of asking the carrier to verify it.
 */
public class RichAuth {
    /** The code of a "no number" answer: no SIM, so the carrier knows no number. */
    public static final int NO_NUMBER = 80000;
    /** The operator type when no carrier sign-in is known: none of "1" to "4". */
    public static final String OPERATOR_UNKNOWN = "0";

    private static final RichAuth INSTANCE = new RichAuth();
    private static final String MESSAGE = "no phone number: one-tap sign-in needs a SIM";

    public static RichAuth getInstance() {
        return INSTANCE;
    }

    public void preLogin(Context context, PreLoginCallback callback) {
        boolean known = !TextUtils.isEmpty(phoneNumber(context));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (known) {
                callback.onPreLoginSuccess();
            } else {
                callback.onPreLoginFailure(JsonBuildUtil.getJsonString(NO_NUMBER, MESSAGE));
            }
        });
    }

    public void login(Context context, UIConfigBuild config, TokenCallback callback) {
        String number = phoneNumber(context);
        String carrier = getOperatorType(context);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(number)) {
                callback.onTokenFailureResult(JsonBuildUtil.getJsonString(NO_NUMBER, MESSAGE));
            } else {
                callback.onTokenSuccessResult("tel:" + number, carrier);
            }
        });
    }

    /** The page is never shown here, so there is nothing to close. */
    public void closeOauthPage() {
    }

    /** The SIM's carrier by its network code: 1 China Mobile, 2 China Unicom, 3 China Telecom. */
    public String getOperatorType(Context context) {
        String network = telephony(context).getSimOperator();
        if (network == null) {
            return OPERATOR_UNKNOWN;
        }
        switch (network) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return "1";
            case "46001": case "46006": case "46009":
                return "2";
            case "46003": case "46005": case "46011":
                return "3";
            default:
                return OPERATOR_UNKNOWN;
        }
    }

    private static String phoneNumber(Context context) {
        try {
            return telephony(context).getLine1Number();
        } catch (SecurityException noPermission) {
            return null;
        }
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
    }
}
