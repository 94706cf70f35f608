package com.quatator.robotlife.uitils;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Google sign-in: no sign-in service is reached from here, so signIn() signs nobody
 * in and reports a failure; a result task handed in is still passed on as it stands.
 */
public class GoogleLoginUtils {

    private static final int REQUEST_CODE = 9001;

    private final Activity activity;
    private GoogleLoginListener listener;

    public GoogleLoginUtils(Activity activity, GoogleLoginListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setGoogleSignListener(GoogleLoginListener listener) {
        this.listener = listener;
    }

    public int getRequestCode() {
        return REQUEST_CODE;
    }

    public void signIn() {
        if (listener != null) {
            listener.googleLoginFail("Google sign-in is not available");
        }
    }

    public void handleSignInResult(Task<GoogleSignInAccount> task) {
        if (listener == null) {
            return;
        }
        if (task != null && task.isSuccessful() && task.getResult() != null) {
            listener.googleLoginSuccess(task.getResult());
        } else {
            Exception e = task == null ? null : task.getException();
            listener.googleLoginFail(e == null ? null : e.getMessage());
        }
    }

    public void signOutDirect() {
        if (listener != null) {
            listener.googleLogoutSuccess();
        }
    }

    public interface GoogleLoginListener {
        void googleLoginSuccess(GoogleSignInAccount googleSignInAccount);

        void googleLogoutSuccess();

        void googleLoginFail(String message);

        void googleLogoutFail();
    }
}
