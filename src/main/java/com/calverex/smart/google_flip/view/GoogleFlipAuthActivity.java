/*
 * Confirmation screen that a calling app opens for a result to obtain an authorization code.
 * onCreate builds the views and the presenter. If a user plugin reports no login and a login
 * service exists, it caches the CLIENT_ID extra, sets the from-Google preference and starts login;
 * otherwise it runs init at once. init compares the client id with the packaged one and the
 * caller's signing certificate with a fixed SHA-256 fingerprint, and finishes with an error result
 * on a mismatch. Confirm asks the presenter for a code and returns it with RESULT_OK; cancel, back
 * and another-account end with error extras instead.
 */
package com.calverex.smart.google_flip.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.calverex.sdk.aistream.InfoLog;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.commonbiz.api.login.AbsLoginEventService;
import com.calverex.smart.google_flip.presenter.GoogleFlipAuthPresenter;
import com.calverex.smart.google_flip.utils.GoogleStatUtils;
import com.calverex.smart.interior.api.IThingUserPlugin;
import com.calverex.smart.social.auth.manager.api.CustomizePageService;
import com.calverex.smart.social.auth.manager.api.ServiceType;
import com.calverex.smart.speech.skill.auth.manager.SpeechSkillAuthManager;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.theme.util.NightModeUtil;
import com.calverex.smart.thingpackconfig.PackConfig;
import com.calverex.smart.uispecs.component.loadingButton.LoadingButton;
import com.calverex.smart.utils.ToastUtil;
import com.calverex.stencil.base.activity.BaseActivity;
import com.calverex.stencil.utils.ActivityUtils;
import com.calverex.stencil.utils.PreferencesGlobalUtil;
import com.calverex.test.service.google_flip.R;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class GoogleFlipAuthActivity extends BaseActivity implements IGoogleFlipAuthView, View.OnClickListener {

    /**
     * Shared key: the preference entry that holds the cached client id, and also the PackConfig
     * entry for the expected id.
     */
    public static final String GOOGLE_FLIP_CLIENT_ID = "google_flip_client_id";
    /**
     * Preference key for whether this screen sent the user to login; onCreate sets it true and
     * init resets it to false.
     */
    public static final String GOOGLE_FLIP_IS_FROM_GOOGLE = "google_flip_is_from_google";
    private static final String TAG = GoogleFlipAuthActivity.class.getName();
    private LoadingButton authButton, btnCancel;
    private TextView tvAuthInfo;
    private Context mContext;
    private GoogleFlipAuthPresenter presenter;
    private SpeechSkillAuthManager mSpeechSkillAuthManager;
    /**
     * Time the screen opened, in whole seconds; it is set in onCreate and read by onDestroy for
     * the duration event.
     */
    private long mStarTime;
    /**
     * True when init arrives through login with the "fromLogin" extra, in which case the client id
     * is taken from the preference cache.
     */
    boolean isFromLogin = false;
    /**
     * Only this package may call the screen; verifyFingerprint compares it with getCallingPackage.
     */
    private final static String EXPECTED_PACKAGE = "com.google.android.googlequicksearchbox";

    /**
     * Compared as a string with the output of bytesToHex, so it must use the same uppercase,
     * colon-separated form.
     */
    private final static String EXPECTED_FINGERPRINT = "F0:FD:6C:5B:41:0F:25:CB:25:C3:B5:33:46:C8:97:2F:AE:30:F8:EE:74:11:DF:91:04:80:AD:6B:2D:60:DB:83";

    private static final String ALGORITHM = "SHA-256";

    /**
     * Sixteen hex digits followed by the separator; index 16, the last one, is the colon.
     */
    private static final char[] HEX_ARRAY = "0123456789ABCDEF:".toCharArray();

    /**
     * Returns result code -2 with the given error extras and leaves the screen through
     * ActivityUtils.back.
     */
    private void authError(int errorType, int errorCode, String errorDescription) {
        Intent intent = new Intent();
        intent.putExtra("ERROR_TYPE", errorType);
        intent.putExtra("ERROR_CODE", errorCode);
        intent.putExtra("ERROR_DESCRIPTION", errorDescription);
        setResult(-2, intent);
        if (mContext != null) {
            ActivityUtils.back((Activity) mContext);
        }
    }

    /**
     * Turns each byte into two uppercase hex digits joined by colons, so n bytes give 3n - 1
     * chars. Example: for {0x0A, 0xFF}, j=0 with v=10 writes '0','A',':' and j=1 with v=255 writes
     * 'F','F' with no trailing colon, giving 0A:FF. The array must hold at least one byte for the
     * char array size to be valid.
     */
    public static String bytesToHex(byte[] data) {
        char[] chars = new char[data.length * 3 - 1];
        for (int j = 0; j < data.length; j++) {
            byte b = data[j];
            // Masking with 0xFF turns a negative byte such as -1 into 255 before it is used as an
            // index.
            int v = b & 0xFF;
            int i = j * 3;
            chars[i] = HEX_ARRAY[v >>> 4];
            chars[i + 1] = HEX_ARRAY[v & 0x0F];
            if (j != data.length - 1) {
                chars[i + 2] = HEX_ARRAY[HEX_ARRAY.length - 1];
            }
        }
        return new String(chars);
    }

    private void clearClientCache() {
        // Overwrites the cached id once initGoogleDate has read it, so a later pass does not pick
        // it up again.
        saveClientId("");
    }

    private String getClientIdFromCache() {
        return PreferencesGlobalUtil.getString(GOOGLE_FLIP_CLIENT_ID);
    }

    private void init(Intent intent) {
        // Resets the from-Google flag that onCreate set before login, because init only runs once
        // the user is logged in or no user plugin exists.
        setIsFromGoogleButNotLogin(false);
        isFromLogin = intent.getBooleanExtra("fromLogin", false);
        mContext = this;
        initGoogleDate();
    }

    private void initGoogleDate() {
        String clientId;
        // After login the id comes from the cache that onCreate filled from CLIENT_ID, and the
        // cache is then overwritten; otherwise the id is read from the starting intent.
        if (isFromLogin) {
            clientId = getClientIdFromCache();
            clearClientCache();
        } else {
            clientId = getIntent().getStringExtra("CLIENT_ID");
        }
        InfoLog.logInfo("clientId: ", clientId, TAG);
        // The expected id comes from PackConfig, with the bundled google_flip_client_id string as
        // the default.
        String localClientId = PackConfig.getString(
                GOOGLE_FLIP_CLIENT_ID,
                mContext.getString(R.string.google_flip_client_id)
        );
        L.i(TAG, "localClientId: " + localClientId);
        // A null or different client id fails the equals check and skips verifyFingerprint; the
        // certificate is checked only when the ids match.
        if (!localClientId.equals(clientId) || !verifyFingerprint()) {
            L.i(TAG, "verifyFingerprint fail!");
            Intent intent = new Intent();
            intent.putExtra("ERROR_TYPE", 1);
            intent.putExtra("ERROR_CODE", 8);
            intent.putExtra("ERROR_DESCRIPTION", "CLIENT_VERIFICATION_FAILED");
            // Finishes right away with result -2 and error type 1, code 8.
            setResult(-2, intent);
            finish();
        } else {
            L.i(TAG, "verifyFingerprint success! ");
        }
    }

    private void initPresenter() {
        presenter = new GoogleFlipAuthPresenter(this, this);
    }

    private void initViews() {
        initToolbar();
        // The toolbar's up button ends the flow as abandoned, with RESULT_CANCELED.
        setDisplayHomeAsUpEnabled(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoogleStatUtils.setActionsEvent(
                        GoogleStatUtils.EVENT_GOOGLE_FLIP_AUTH_ACTION,
                        GoogleStatUtils.ACTION_BACK
                );
                Intent intent = new Intent();
                intent.putExtra("ERROR_TYPE", 1);
                intent.putExtra("ERROR_DESCRIPTION", "LINKING_ABANDONED");
                setResult(Activity.RESULT_CANCELED, intent);
                if (mContext != null) {
                    ActivityUtils.back((Activity) mContext);
                }
            }
        });

        authButton = findViewById(R.id.btn_auth);
        authButton.setEnabled(true);
        authButton.setOnClickListener(this);
        btnCancel = findViewById(R.id.btn_cancle);
        btnCancel.setOnClickListener(this);

        /**
         * 是否展示：不使用Google账号，使用OEM账号登录
         */
        TextView tvAnotherAccount = findViewById(R.id.google_login_use_another_account);
        tvAnotherAccount.setOnClickListener(this);
        // PackConfig can override the bundled boolean that decides whether the other-account link
        // is shown.
        if (PackConfig.getBoolean("is_show_google_oem_account", MicroContext.getApplication().getResources().getBoolean(R.bool.is_show_google_oem_account))) {
            tvAnotherAccount.setVisibility(View.VISIBLE);
        } else {
            tvAnotherAccount.setVisibility(View.GONE);
        }

        tvAuthInfo = findViewById(R.id.tv_auth_info);
        String tip = getResources().getString(R.string.google_flip_auth_info);
        String app_name = MicroContext.getLauncherApplicationAgent().getAppName();
        try {
            // The auth text takes the launcher app name as its format argument; if formatting
            // throws, the unformatted text is kept.
            tip = String.format(tip, app_name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvAuthInfo.setText(tip);

        CustomizePageService service = (CustomizePageService) MicroContext.findServiceByInterface(CustomizePageService.class.getName());
        // Each value from the customization service replaces the default only when it is set,
        // meaning a non-zero icon or a non-empty string. A set title also replaces the formatted
        // tip in tv_auth_info.
        if (service != null) {
            /**
             * 库中图标
             */
            int icon = service.authorizationConfirmIcon(ServiceType.GOOGLE_HOME);
            /**
             * 库中应用名
             */
            String appName = service.authorizationConfirmAppName(ServiceType.GOOGLE_HOME);
            /**
             * 库中授权文案
             */
            String title = service.authorizationConfirmTitle(ServiceType.GOOGLE_HOME);
            /**
             * 库中，授权提示文案标题
             */
            String tipsTitle = service.authorizationConfirmTipsTitle(ServiceType.GOOGLE_HOME);
            /**
             * 库中，授权提示文案详情
             */
            String tipsDetails = service.authorizationConfirmTipsDetail(ServiceType.GOOGLE_HOME);
            if (icon != 0) {
                ((ImageView) findViewById(R.id.iv_icon)).setImageResource(icon);
            }

            if (appName != null && !appName.isEmpty()) {
                ((TextView) findViewById(R.id.tv_name)).setText(appName);
            }

            if (title != null && !title.isEmpty()) {
                ((TextView) findViewById(R.id.tv_auth_info)).setText(title);
            }

            if (tipsTitle != null && !tipsTitle.isEmpty()) {
                ((TextView) findViewById(R.id.tv_info)).setText(tipsTitle);
            }

            if (tipsDetails != null && !tipsDetails.isEmpty()) {
                ((TextView) findViewById(R.id.tv_info_permission)).setText(tipsDetails);
            }
        }
    }

    private void saveClientId(String id) {
        PreferencesGlobalUtil.set(GOOGLE_FLIP_CLIENT_ID, id);
    }

    private void setIsFromGoogleButNotLogin(boolean isFromGoogleButNotLogin) {
        PreferencesGlobalUtil.set(GOOGLE_FLIP_IS_FROM_GOOGLE, isFromGoogleButNotLogin);
    }

    private void setNormalGrayBackground() {
        // Picks the dark or light cancel background according to system night mode, then tints it
        // with the theme's B6 grey.
        int normalDrawableResId = NightModeUtil.INSTANCE.isSystemNightYesMode() ? R.drawable.google_back_button_dark : R.drawable.google_back_button;
        Drawable drawable = ContextCompat.getDrawable(mContext, normalDrawableResId);
        drawable = tintDrawable(drawable, ColorStateList.valueOf(ThingTheme.INSTANCE.greyColor(ThingTheme.INSTANCE.getB6())));
        btnCancel.setNormalDrawable(drawable);
    }

    private Drawable tintDrawable(final Drawable drawable, final ColorStateList tint) {
        // mutate gives this drawable its own state, so tinting it does not change other drawables
        // loaded from the same resource.
        final Drawable drawableClone = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTintList(drawableClone, tint);
        // SRC_IN keeps the drawable's shape and fills it entirely with the tint color.
        DrawableCompat.setTintMode(drawableClone, PorterDuff.Mode.SRC_IN);
        return (drawableClone);
    }

    private boolean verifyFingerprint() {
        // getCallingPackage is only set when the activity was started for a result, so a plain
        // start fails here, and so does any other caller.
        if (!EXPECTED_PACKAGE.equals(getCallingPackage())) {
            return false;
        }
        try {
            byte[] signatures;
            // From API 28 the first entry of the signing certificate history is used; older
            // versions read the first legacy signature.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfo packageInfo = getPackageManager().getPackageInfo(EXPECTED_PACKAGE, PackageManager.GET_SIGNING_CERTIFICATES);
                signatures = packageInfo.signingInfo.getSigningCertificateHistory()[0].toByteArray();
            } else {
                PackageInfo packageInfo = getPackageManager().getPackageInfo(EXPECTED_PACKAGE, PackageManager.GET_SIGNATURES);
                signatures = packageInfo.signatures[0].toByteArray();
            }

            try {
                InputStream input = new ByteArrayInputStream(signatures);
                CertificateFactory factory = CertificateFactory.getInstance("X509");
                X509Certificate x509Certificate = (X509Certificate) factory.generateCertificate(input);
                // Parses the raw bytes as an X.509 certificate, digests its encoding with SHA-256,
                // and formats the 32 bytes as 95 colon-separated characters for the comparison.
                byte[] bytes = MessageDigest.getInstance(ALGORITHM).digest(x509Certificate.getEncoded());
                String app_signature = bytesToHex(bytes);
                return (EXPECTED_FINGERPRINT.equals(app_signature));
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public void getGoogleFlipAuthCodeError(String errorCode, String error) {
        authButton.setLoading(false);
        ToastUtil.shortToast(this, error);
    }

    @Override
    public void getGoogleFlipAuthCodeSuccess(String authCode) {
        authButton.setLoading(false);
        Intent intent = new Intent();
        intent.putExtra("AUTHORIZATION_CODE", authCode);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public String getPageName() {
        return GoogleFlipAuthActivity.class.getName();
    }

    @Override
    public boolean needLogin() {
        // Returns false; onCreate handles the logged-out case itself by starting login.
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Each branch logs its action event first, then acts.
        if (v.getId() == R.id.btn_auth) {
            GoogleStatUtils.setActionsEvent(
                    GoogleStatUtils.EVENT_GOOGLE_FLIP_AUTH_ACTION,
                    GoogleStatUtils.ACTION_CONFIRM
            );
            // The spinner runs until the presenter reports success or error through this view.
            authButton.setLoading(true);
            presenter.getAuthCode();
        } else if (v.getId() == R.id.btn_cancle) {
            GoogleStatUtils.setActionsEvent(
                    GoogleStatUtils.EVENT_GOOGLE_FLIP_AUTH_ACTION,
                    GoogleStatUtils.ACTION_DENY
            );
            // Returns result -2 with error type 2, code 13.
            authError(2, 13, "AUTHENTICATION_DENIED_BY_USER");
        } else if (v.getId() == R.id.google_login_use_another_account) {
            GoogleStatUtils.setActionsEvent(
                    GoogleStatUtils.EVENT_GOOGLE_FLIP_AUTH_ACTION,
                    GoogleStatUtils.ACTION_ANOTHER
            );
            Intent intent = new Intent();
            intent.putExtra("ERROR_TYPE", 1);
            // Another-account ends with RESULT_CANCELED and error type 1 only, with no error
            // description.
            setResult(Activity.RESULT_CANCELED, intent);
            if (mContext != null) {
                ActivityUtils.back((Activity) mContext);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.i(TAG, "onCreate:" + this);
        mContext = this;
        // Start time in seconds, matching the stop time that onDestroy takes.
        mStarTime = System.currentTimeMillis() / 1000;
        mSpeechSkillAuthManager = new SpeechSkillAuthManager();
        setContentView(R.layout.activity_google_flip);
        initViews();
        // The views and the presenter exist before either branch below, so clicks and callbacks
        // work in both.
        initPresenter();
        IThingUserPlugin userPlugin = PluginManager.service(IThingUserPlugin.class);
        // A missing user plugin counts as logged in. While logged out, init is deferred, and if no
        // login service is found, neither login nor init runs.
        if ((userPlugin != null) && !userPlugin.getUserInstance().isLogin()) {
            AbsLoginEventService loginService = (AbsLoginEventService) MicroContext.findServiceByInterface(AbsLoginEventService.class.getName());
            if (loginService != null) {
                // Records that login was started from here and caches CLIENT_ID, which init reads
                // back after login.
                setIsFromGoogleButNotLogin(true);
                String clientId = getIntent().getStringExtra("CLIENT_ID");
                saveClientId(clientId);
                Bundle bundle = new Bundle();
                bundle.putBoolean("IS_FROM_GOOGLE", true);
                loginService.goLogin((Activity) this, bundle);
            }
        } else {
            // The user is already logged in, so the caller is verified now and the cancel button
            // is styled.
            init(getIntent());
            setNormalGrayBackground();
        }
    }

    @Override
    public void onDestroy() {
        L.d(TAG, "onDestroy :" + this);
        super.onDestroy();
        mSpeechSkillAuthManager.onDestroy();

        long stopTime = System.currentTimeMillis() / 1000;
        // Reports how many seconds the screen was open; the guard skips the event if the start
        // time was never set.
        if (mStarTime > 0 && stopTime > 0) {
            GoogleStatUtils.setPageTimeEvent(
                    GoogleStatUtils.EVENT_GOOGLE_FLIP_AUTH_STATISTICS,
                    stopTime - mStarTime
            );
        }
    }

    /**
     * init runs again once a user is logged in; with "fromLogin" set, it reads the client
     * id cached in onCreate.
     */
    @Override
    public void onNewIntent(Intent intent) {
        // A new intent that arrives while the user is still logged out is ignored.
        super.onNewIntent(intent);
        IThingUserPlugin userPlugin = PluginManager.service(IThingUserPlugin.class);
        if ((userPlugin == null) || userPlugin.getUserInstance().isLogin()) {
            init(intent);
        }
    }
}
