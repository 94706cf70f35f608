package com.quatator.robotlife.uitils;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.quatator.robotlife.R;

/**
 * Google sign-in through Play services: signIn() starts Google's sign-in screen for a result with
 * REQUEST_CODE; the caller's onActivityResult hands the result's task to handleSignInResult.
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
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity.getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        activity.startActivityForResult(GoogleSignIn.getClient(activity, options).getSignInIntent(), REQUEST_CODE);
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
