/*
 * Obtains a Brirolin token from the backend, stores it in SharedPrefs and hands it to
 * Authentication.configure, with all progress kept in static fields shared by every caller.
 * checkUserTokenBrirolin is the entry point: with no stored token it calls getUserTokenBrirolin,
 * whose success stores the token and calls checkUserTokenBrirolin again to configure it. Every
 * failure goes through scheduleTokenRetry, which posts retryRunnable on the main-looper handler
 * and so re-enters at the fetch step. Each callback compares the access token captured at the
 * start with the current one, and drops or restarts its work after a logout or account switch.
 */
package com.quatator.robotlife.uitils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.util.Consumer;

import com.alibaba.fastjson.JSON;
import com.brirolin.core.access.token.Authentication;
import com.brirolin.core.access.token.Token;
import com.brirolin.core.data.structure.Resp;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.bean.UserInfoBrirolinBean;
import com.quatator.robotlife.push.BriroLinPushHelper;

import com.quatator.robotlife.helper.EventBusHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * Fetches the Brirolin token from the backend and configures Brirolin Authentication with it, retrying
 * on the main looper. All state is static and held without locking.
 */
public class BrirolinCommonUtils {

    /**
     * Start time of the last backend fetch; getUserTokenBrirolin skips calls made within
     * RETRY_DELAY_MS of it, and clearUserTokenBrirolin sets it to 0 so the next fetch is not
     * throttled.
     */
    public static long lastRequestTime = 0;
    public static final long RETRY_DELAY_MS = 1000;
    public static final int MAX_RETRY_COUNT = 3;
    /**
     * Failures in the current cycle; scheduleTokenRetry increments it, while a successful
     * configure or clearUserTokenBrirolin sets it back to 0.
     */
    public static int retryCount = 0;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    // Retries fetching the Brirolin user token after a failed request or authentication
    public static final Runnable retryRunnable = BrirolinCommonUtils::getUserTokenBrirolin;
    /**
     * True while an Authentication.configure call waits for its callback, so an overlapping
     * checkUserTokenBrirolin returns instead of configuring a second time.
     */
    public static boolean tokenConfiguring = false;
    /**
     * Raised when a fetch starts with no stored Brirolin token; the next successful configure
     * clears it and posts ACTION_BRIROLIN_AUTH_READY once.
     */
    public static boolean refreshOnlineAfterAuth = false;

    public static void checkUserTokenBrirolin() {
        // Captured so the callback can tell whether the user logged out or switched accounts while
        // configure was running.
        String accessToken = SharedPrefs.getInstance().getAccessToken();
        if (TextUtils.isEmpty(accessToken) || tokenConfiguring) {
            return;
        }
        // Only an exhausted count (4 after the fourth failure) is reset, giving this call a fresh
        // budget of three retries while a cycle still in progress keeps its count.
        if (retryCount > MAX_RETRY_COUNT) {
            retryCount = 0;
        }
        String brirolinToken = SharedPrefs.getInstance().getUserTokenBrirolin();
        if (TextUtils.isEmpty(brirolinToken)) {
            getUserTokenBrirolin();
            return;
        }
        tokenConfiguring = true;
        Authentication.configure(brirolinToken, new Consumer<Resp<Token>>() {
            @Override
            public void accept(Resp<Token> tokenResp) {
                if (tokenResp != null) {
                    LogUploadUtils.d("brirolinToken  checkUserTokenBrirolin  tokenResp success = " + tokenResp.getSuccess());
                }
                // Cleared before the checks below because each of them may call
                // checkUserTokenBrirolin again, which would otherwise stop at the guard.
                setTokenConfiguring(false);
                // The access token changed during configure, so the session belongs to the old
                // account; it is cleared and the check restarts, which returns at once if the user
                // is now logged out.
                if (!isCurrentAccessToken(accessToken)) {
                    Authentication.clear();
                    checkUserTokenBrirolin();
                    return;
                }
                // The stored Brirolin token was replaced in the meantime, so configure again with the
                // new one.
                if (!TextUtils.equals(brirolinToken, SharedPrefs.getInstance().getUserTokenBrirolin())) {
                    checkUserTokenBrirolin();
                    return;
                }
                // A failed configure is retried through retryRunnable, which fetches a token from
                // the backend again rather than reusing this one.
                if (tokenResp == null || !tokenResp.getSuccess()) {
                    scheduleTokenRetry(accessToken);
                    return;
                }
                retryCount = 0;
                handler.removeCallbacks(retryRunnable);
                BriroLinPushHelper.sendPushTokenToBriroLin();
                if (refreshOnlineAfterAuth) {
                    refreshOnlineAfterAuth = false;
                    EventBusHelper.post("ACTION_BRIROLIN_AUTH_READY", EventBus.getDefault());
                }
            }
        });
    }

    /**
     * Resets all session state; with the stored token emptied, the next check fetches a new one,
     * and the throttle, retry budget and pending ready event start over.
     */
    public static void clearUserTokenBrirolin() {
        SharedPrefs.getInstance().setUserTokenBrirolin("");
        Authentication.clear();
        handler.removeCallbacks(retryRunnable);
        retryCount = 0;
        lastRequestTime = 0;
        refreshOnlineAfterAuth = false;
    }

    public static Handler getHandler() {
        return handler;
    }

    public static Runnable getRetryRunnable() {
        return retryRunnable;
    }

    public static boolean isRefreshOnlineAfterAuth() {
        return refreshOnlineAfterAuth;
    }

    public static void setTokenConfiguring(boolean tokenConfiguring) {
        BrirolinCommonUtils.tokenConfiguring = tokenConfiguring;
    }

    public static void setRefreshOnlineAfterAuth(boolean refreshOnlineAfterAuth) {
        BrirolinCommonUtils.refreshOnlineAfterAuth = refreshOnlineAfterAuth;
    }

    public static void getUserTokenBrirolin(){
        final String accessToken = SharedPrefs.getInstance().getAccessToken();
        // Throttle example: a fetch started at 5000 ms blocks calls until 6000 ms; a retry runs
        // 1000 ms after a failure that follows the fetch start, so it passes here unless another
        // fetch began in between.
        if (TextUtils.isEmpty(accessToken) || System.currentTimeMillis() - lastRequestTime < RETRY_DELAY_MS) {
            return;
        }
        // The OR keeps a flag raised by an earlier fetch in the same cycle, so a retried fetch
        // made after a token was stored does not drop the pending ready event.
        refreshOnlineAfterAuth |= TextUtils.isEmpty(SharedPrefs.getInstance().getUserTokenBrirolin());
        LogUploadUtils.d("brirolinToken  getUserTokenBrirolin  refreshOnlineAfterAuth = " + refreshOnlineAfterAuth);
        lastRequestTime = System.currentTimeMillis();
        RestClient.builder()
                .url(Config.URL.GET_USER_INFO_BRIROLIN)
                .success(new JsonSuccess<UserInfoBrirolinBean>() {
                    @Override
                    public void onSuccess(UserInfoBrirolinBean response) {
                        // A response for an access token that is no longer current is dropped
                        // without storing its token or retrying.
                        if (!isStillCurrentToken(accessToken)) {
                            return;
                        }
                        if (response == null || response.getData() == null || TextUtils.isEmpty(response.getData().getAccess_token())) {
                            scheduleTokenRetry(accessToken);
                            return;
                        }
                        LogUploadUtils.d("brirolinToken  getUserTokenBrirolin  response received");
                        // Stored before checkUserTokenBrirolin because that method reads the token
                        // from SharedPrefs and would otherwise fetch again.
                        SharedPrefs.getInstance().setUserTokenBrirolin(response.getData().getAccess_token());
                        checkUserTokenBrirolin();
                    }
                })
                .error((code, message) -> {
                    LogUploadUtils.d("brirolinToken  getUserTokenBrirolin error code =" + code +"; message = "+message );
                    scheduleTokenRetry(accessToken);
                })
                .failure(() -> {
                    LogUploadUtils.d("brirolinToken  getUserTokenBrirolin failure ");
                    scheduleTokenRetry(accessToken);
                })
                .build().get();
    }

    public static void setRetryCount(int retryCount) {
        BrirolinCommonUtils.retryCount = retryCount;
    }

    public static boolean isStillCurrentToken(String accessToken) {
        return isCurrentAccessToken(accessToken);
    }

    public static void retryTokenLater(String accessToken) {
        scheduleTokenRetry(accessToken);
    }

    /**
     * An empty captured token counts as not current, so no retry is scheduled for work captured
     * while no access token was stored.
     */
    public static boolean isCurrentAccessToken(String accessToken) {
        return !TextUtils.isEmpty(accessToken)
                && TextUtils.equals(accessToken, SharedPrefs.getInstance().getAccessToken());
    }

    /**
     * Failures for a stale access token are ignored. Counts 1 to 3 post a retry after 1000 ms. The
     * fourth failure stops retrying until checkUserTokenBrirolin resets the count.
     */
    public static void scheduleTokenRetry(String accessToken) {
        if (!isCurrentAccessToken(accessToken)) {
            return;
        }
        // Removing first keeps at most one retry queued even when several failures arrive close
        // together.
        handler.removeCallbacks(retryRunnable);
        retryCount++;
        if (retryCount <= MAX_RETRY_COUNT) {
            handler.postDelayed(retryRunnable, RETRY_DELAY_MS);
        }
    }
}
