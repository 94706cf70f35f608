// Stand-in for the device cloud SDK's account service (no cloud here): it keeps the accounts that
// the app signs in or registers, in memory, and the one signed in; no code or mail is sent.
package com.calverex.smart.home.sdk;

import android.os.Handler;
import android.os.Looper;

import com.calverex.smart.android.user.api.ILoginCallback;
import com.calverex.smart.android.user.api.ILogoutCallback;
import com.calverex.smart.android.user.api.IReNickNameCallback;
import com.calverex.smart.android.user.api.IRegisterCallback;
import com.calverex.smart.android.user.api.IResetPasswordCallback;
import com.calverex.smart.android.user.api.IUidLoginCallback;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.api.IThingUser;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Accounts by the name they are signed in with (a uid, an e-mail address or a phone number): each
 * sign-in or registration answers the account, made on first use, and signs it in; the nickname
 * is the one last set. Answers come on the main thread, as the SDK's do.
 */
final class KeptUser implements IThingUser {
    static final KeptUser INSTANCE = new KeptUser();
    static final String NOT_SIGNED_IN = "USER_NOT_LOGIN";

    private final Map<String, User> accounts = new HashMap<>();
    private User current;

    static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    private synchronized User signIn(String name) {
        User user = accounts.get(name);
        if (user == null) {
            user = new User();
            user.setUid(name);
            accounts.put(name, user);
        }
        current = user;
        return user;
    }

    /** The uid of the account signed in, or null. */
    synchronized String uid() {
        return current == null ? null : current.getUid();
    }

    @Override
    public void registerAccountWithEmail(String countryCode, String email, String password, String code, IRegisterCallback callback) {
        User user = signIn(email);
        post(() -> callback.onSuccess(user));
    }

    @Override
    public void registerAccountWithPhone(String countryCode, String phone, String password, String code, IRegisterCallback callback) {
        User user = signIn(phone);
        post(() -> callback.onSuccess(user));
    }

    @Override
    public void loginOrRegisterWithUid(String countryCode, String uid, String password, ILoginCallback callback) {
        User user = signIn(uid);
        post(() -> callback.onSuccess(user));
    }

    /** No home is made with the account: the number that comes with it is 0. */
    @Override
    public void loginOrRegisterWithUid(String countryCode, String uid, String password, boolean createHome, IUidLoginCallback callback) {
        User user = signIn(uid);
        post(() -> callback.onSuccess(user, 0L));
    }

    @Override
    public void loginWithPhone(String countryCode, String phone, String code, ILoginCallback callback) {
        User user = signIn(phone);
        post(() -> callback.onSuccess(user));
    }

    @Override
    public void logout(ILogoutCallback callback) {
        synchronized (this) {
            current = null;
        }
        post(callback::onSuccess);
    }

    @Override
    public void checkCodeWithUserName(String userName, String region, String countryCode, String code, int type, IResultCallback callback) {
        post(callback::onSuccess);
    }

    @Override
    public void resetEmailPassword(String countryCode, String email, String code, String password, IResetPasswordCallback callback) {
        post(callback::onSuccess);
    }

    @Override
    public void resetPhonePassword(String countryCode, String phone, String code, String password, IResetPasswordCallback callback) {
        post(callback::onSuccess);
    }

    @Override
    public void updateNickName(String nickName, IReNickNameCallback callback) {
        boolean signedIn;
        synchronized (this) {
            signedIn = current != null;
            if (signedIn) current.setNickName(nickName);
        }
        if (signedIn) post(callback::onSuccess);
        else post(() -> callback.onError(NOT_SIGNED_IN, "no account is signed in"));
    }

    @Override
    public synchronized boolean isLogin() {
        return current != null;
    }
}
