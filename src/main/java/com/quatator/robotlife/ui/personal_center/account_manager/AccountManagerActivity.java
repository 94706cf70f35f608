/*
 * Shows the signed-in user's account screen and handles editing it: nickname, avatar, bound phone
 * or email, Google link, language, password, account removal and logout. onChildCreate registers
 * the image picker, binds the layout to an AccountManagerViewModel, subscribes to its userData and
 * updateResult, and then asks it to load data. Each userData value is stored in userInfo and
 * rendered by bindUserInfo, and most click handlers read userInfo and return early while it is
 * null. A picked avatar is rotated, compressed into a cache file, shown at once and sent to the
 * view model, and a failed upload restores the previous picture. Logout and post-deletion cleanup
 * clear stored tokens and cached home data, open the login screen and finish.
 */
package com.quatator.robotlife.ui.personal_center.account_manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.calverex.smart.android.user.api.ILogoutCallback;
import com.quatator.library.EventBusBean;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.base.Config;
import com.quatator.library.selectPic.ToastUtil2;
import com.quatator.library.utils.BitmapUtils;
import com.quatator.library.utils.CameraUtil;
import com.quatator.library.utils.GlideUtils;
import com.quatator.library.utils.LanguageUtils;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.utils.tuya.TuyaAccountUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.CountryOrLanguageListBean;
import com.quatator.robotlife.bean.UserInfoBean;
import com.quatator.robotlife.databinding.ActivityAccountManagerBinding;
import com.quatator.robotlife.dialog.ChooseWayForPictureDialog;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.ui.UpdateTextActivity;
import com.quatator.robotlife.ui.bind.BindPhoneActivity;
import com.quatator.robotlife.ui.bind.SetLoginPassWordActivity;
import com.quatator.robotlife.ui.bind.dialog.DeleteThirdAccountDialog;
import com.quatator.robotlife.ui.login.LoginActivity;
import com.quatator.robotlife.ui.login.UpdatePasswordActivity;
import com.quatator.robotlife.ui.mine.cancel_account.CancelAccountActivity;
import com.quatator.robotlife.ui.select_country_or_language.SelectCountryOrLanguageActivity;
import com.quatator.robotlife.uitils.CheckGoogleServiceUtils;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.GoogleLoginUtils;
import com.quatator.robotlife.uitils.H5PagesMapConfigsUitils;
import com.quatator.robotlife.uitils.SharePrefsUtils;
import com.quatator.robotlife.uitils.BrirolinCommonUtils;
import com.quatator.robotlife.uitils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 账号管理界面
 */
public class AccountManagerActivity extends BaseActivity implements View.OnClickListener, GoogleLoginUtils.GoogleLoginListener {

    public ActivityAccountManagerBinding mAccoutManagerBinding;
    public AccountManagerViewModel mAccountManagerViewModel;

    /**
     * Latest user record from the view model's userData. It stays null until the first value
     * arrives, and the removal, bind, Google link and update-password handlers return early while
     * it is null.
     */
    public UserInfoBean.DataEntity userInfo;

    /**
     * Image source shown in ivIcon by loadAvatar. It is set from userInfo's avatar in
     * bindUserInfo, replaced by the cached file after a pick, and restored or cleared by
     * onUpdateResult when an upload fails.
     */
    public String avatarPath;

    public ChooseWayForPictureDialog choosePictureDialog;

    /**
     * Static, so one value is shared by every instance of this screen. It is filled from userInfo,
     * passed to the nickname editor, and overwritten by the result that comes back in
     * onActivityResult.
     */
    public static String nick;

    public NewConfimDialog exitDialog;
    /**
     * Registered in onChildCreate before the layout is set; pickImage launches it and
     * onImagePicked receives its result.
     */
    public ActivityResultLauncher<Intent> pickImageLauncher;

    @Override
    public void onChildCreate() {
        super.onChildCreate();
        // registerForActivityResult must be called before the activity reaches STARTED, so the
        // launcher is registered before any other setup.
        registerImagePicker();
        setContentView(R.layout.activity_account_manager);
        mAccoutManagerBinding = DataBindingUtil.setContentView(this, R.layout.activity_account_manager);

        // NewInstanceFactory builds the view model through its no-argument constructor, so the
        // context is handed over separately right after.
        mAccountManagerViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(AccountManagerViewModel.class);
        mAccountManagerViewModel.setContext(mContext);

        mAccoutManagerBinding.setViewModel(mAccountManagerViewModel);
        mAccoutManagerBinding.setLifecycleOwner(this);

        // Observers are attached before initData so that the data it loads is rendered through
        // onUserDataChanged and bindUserInfo.
        observeViewModel();

        initData();
        initView();
        // googleLoginUtils is created last. The Google row handler, onActivityResult and the
        // logout paths all dereference it.
        initGoogleLogin();
    }

    private void initData() {
        // useEventBus subscribes this screen to events, and onEventBus finishes it when a password
        // change is announced.
        mAccountManagerViewModel.initData();
        //注册eventbus接收修改密码
        useEventBus();
    }

    private void initView() {
        // Brand colours and the placeholder icon are applied here; the real avatar replaces the
        // placeholder only when bindUserInfo gets a non-empty avatar.
        mAccoutManagerBinding.bntExit.setTextColor(ColorUtils.getBrandColorMainColor(this));
        mAccoutManagerBinding.bntExit.setBackgroundResource(ColorUtils.setImageResource(R.drawable.bg_register_button,
                R.drawable.bg_register_button_okp, R.drawable.bg_register_button_useer));
        mAccoutManagerBinding.ivIcon.setImageResource(ColorUtils.getBrandPlaceHolder());

        // The mobile, email and location rows are display-only, so their right-hand arrows are
        // hidden.
        mAccoutManagerBinding.lvMobile.showRight(false);
        mAccoutManagerBinding.lvEmail.showRight(false);
        mAccoutManagerBinding.lvAccountLocation.showRight(false);

        //非中国
        mAccoutManagerBinding.lvLoginAccount.setVisibility(isChinaCountry() ? View.GONE : View.VISIBLE);

        mAccoutManagerBinding.bntExit.setOnClickListener(this);
        mAccoutManagerBinding.bntHeadIcon.setOnClickListener(this);

        // Removal follows a fixed order of checks. An account that still needs a password is sent
        // to set one first. An account with neither mobile nor email, such as one made only
        // through a third party, gets the delete dialog. Any other account opens
        // CancelAccountActivity.
        mAccoutManagerBinding.lvRemoveAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userInfo == null) {
                    return;
                }

                boolean noMobile = TextUtils.isEmpty(userInfo.getMobile());
                boolean noEmail = TextUtils.isEmpty(userInfo.getEmail());

                if (userInfo.isNeedToSetPassword()) {
                    ToastUtils.showToast(UIUtils.getString(R.string.text_password_set_first));
                    gotoSetPassword();
                } else {
                    if (noMobile && noEmail) {
                        showDeleteThirdAccountDialog();
                    } else {
                        CancelAccountActivity.startActivity(mContext, userInfo);
                    }
                }
            }
        });

        mAccoutManagerBinding.lvNick.setOnCallback(view -> onNickClick(view));
        mAccoutManagerBinding.lvLanguage.setOnCallback(view -> onLanguageClick(view));
        mAccoutManagerBinding.lvUpdatePassword.setOnCallback(view -> onUpdatePasswordClick(view));
        mAccoutManagerBinding.tvAgreement.setOnClickListener(view -> onAgreementClick(view));
        // The bind row acts only when neither mobile nor email is bound; an already bound account
        // ignores taps.
        mAccoutManagerBinding.lvBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo == null) {
                    return;
                }
                if (!TextUtils.isEmpty(userInfo.getMobile()) || !TextUtils.isEmpty(userInfo.getEmail())) {
                    return;
                }
                gotoBindPhone();
            }
        });

        // Linking Google is offered only when the country code is not "86" and userInfo has no
        // google_sub yet. A linked account ignores taps.
        mAccoutManagerBinding.lvLoginAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo == null) return;
                if (isChinaCountry()) return;
                if (TextUtils.isEmpty(userInfo.getGoogle_sub())) {
                    startGoogleSignIn();
                }
            }
        });
    }

    private void onNickClick(View view) {
        String title = UIUtils.getString(R.string.text_title_update_account_nickname);
        // Opens the text editor with the current static nick. The edited name comes back through
        // onActivityResult under result code 20001.
        UpdateTextActivity.startActivity(mContext, title, nick, "", "", 10002);
    }

    private void onLanguageClick(View view) {
        SelectCountryOrLanguageActivity.startActivity(
                mContext,
                SelectCountryOrLanguageActivity.TYPE_LANGUAGE,
                SelectCountryOrLanguageActivity.FROM_TYPE_SETTING
        );
    }

    private void onUpdatePasswordClick(View view) {
        if (userInfo == null) {
            return;
        }
        // The mobile number is used as the account when present; otherwise the email is used.
        String account = userInfo.getMobile();
        if (TextUtils.isEmpty(userInfo.getMobile())) {
            account = userInfo.getEmail();
        }
        UpdatePasswordActivity.startActivity(
                mContext,
                account,
                userInfo.getThird_reg_uuid(),
                userInfo.getAccess_token(),
                userInfo.getNickname(),
                userInfo.getThird_password(),
                true
        );
    }

    private void onAgreementClick(View view) {
        // Passes the single entry "privacy" = "0" to H5PagesMapConfigsUitils along with 10003.
        HashMap map = new HashMap<>();
        map.put("privacy", "0");
        H5PagesMapConfigsUitils.gotoActivity(mContext, 10003, map);
    }

    private void registerImagePicker() {
        pickImageLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onImagePicked
        );
    }

    private void pickImage() {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
        }
        intent.setType("image/*");
        pickImageLauncher.launch(intent);
    }

    private void onImagePicked(ActivityResult result) {
        // Cancelled or failed picks are ignored, so the current avatar stays.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            Uri uri = data != null ? data.getData() : null;
            try {
                int imageRotation = BitmapUtils.getImageRotation(this, uri);
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                // A non-zero rotation is baked into the pixels. For example, a 4000x3000 image
                // with rotation 90 becomes 3000x4000 before it is saved.
                if (imageRotation != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(imageRotation);
                    bitmap = Bitmap.createBitmap(
                            bitmap,
                            0,
                            0,
                            bitmap.getWidth(),
                            bitmap.getHeight(),
                            matrix,
                            true
                    );
                }
                // A new uniquely named file in the cache directory holds each pick. The
                // try-with-resources closes the stream before the file path is used.
                File tempFile = File.createTempFile("avatar", ".png", getCacheDir());
                try (FileOutputStream out = new FileOutputStream(tempFile)) {
                    // Compresses as JPEG at quality 20 out of 100.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 20, out);
                }
                // The avatar is shown from the local file first and then uploaded. onUpdateResult
                // restores the earlier picture if the upload fails.
                avatarPath = tempFile.getPath();
                loadAvatar();
                mAccountManagerViewModel.updateHeadPic(avatarPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void loadAvatar() {
        // A null or empty path leaves ivIcon unchanged, whether it shows the placeholder or the
        // previous image.
        if (TextUtils.isEmpty(avatarPath)) {
            return;
        }
        GlideUtils.display(avatarPath, mAccoutManagerBinding.ivIcon, true);
    }

    //启动账号管理界面
    public static void startActivity(Context context, UserInfoBean.DataEntity userInfo) {
        // Puts userInfo into the "data" extra before starting the screen.
        Intent intent = new Intent(context, AccountManagerActivity.class);
        intent.putExtra("data", userInfo);
        context.startActivity(intent);
    }

    @Override
    public void onEventBus(EventBusBean event) {
        super.onEventBus(event);
        // Only the "action_update_password" tag is handled here; it closes this screen. Other tags
        // go no further than the superclass.
        switch (event.getTag()) {
            case "action_update_password":
                finish();
                break;
        }
    }

    /*****************************************************Google**********************************************/

    public GoogleLoginUtils googleLoginUtils;

    /**
     * Google 登录初始化
     */
    public final void initGoogleLogin() {
        // This activity acts as both the host and the GoogleLoginListener, so sign-in results
        // arrive in googleLoginSuccess and googleLoginFail.
        googleLoginUtils = new GoogleLoginUtils(this, this);
        googleLoginUtils.setGoogleSignListener(this);
    }

    @Override
    public void googleLoginSuccess(@NotNull GoogleSignInAccount account) {
        // Only the arrival of the token is logged, not its value.
        LogUtil.d(TAG, "google idToken received");
        LogUtil.e(TAG, "google登录成功");
//        在此处将你的ID和用户信息上传到你自己的服务器。
        mAccountManagerViewModel.getGoogleLogin(account.getIdToken());
        ToastUtils.show("Google授权成功");
    }

    @Override
    public void googleLoginFail(@Nullable String errMsg) {
        LogUtil.e(TAG, "google登录失败" + errMsg);
        // The error text from GoogleLoginUtils is shown as a toast.
        ToastUtils.show(errMsg);
    }

    @Override
    public void googleLogoutSuccess() {

    }

    @Override
    public void googleLogoutFail() {

    }

    private void startGoogleSignIn() {
        // Sign-in is not started from an activity that is finishing or destroyed.
        if (isFinishing() || isDestroyed()) return;
        // When Google Play services are missing, checkGooglePlayServices is called instead of
        // starting sign-in.
        if (CheckGoogleServiceUtils.isGooglePlayServiceAvailable(this)) {
            googleLoginUtils.signIn();
        } else {
            CheckGoogleServiceUtils.checkGooglePlayServices(this);
        }
    }

    /**
     * Requires userInfo to be non-null; in this class it is called only from the bind row handler
     * after that check. loginType is "mobile" when the country code is "86" or "1" and "email"
     * otherwise. For example, "44" gives "email".
     */
    public final void gotoBindPhone() {
        Intent intent = new Intent(mContext, BindPhoneActivity.class);
        String loginType = isSmsVerifyCountry(SharedPrefs.getInstance().getCurrentCountryCode()) ? "mobile" : "email";
        intent.putExtra("loginType", loginType);
        intent.putExtra("googleId", userInfo.getGoogle_sub());
        intent.putExtra("formType", "manager");
        mContext.startActivity(intent);
    }

    /**
     * Requires userInfo to be non-null. Unlike onUpdatePasswordClick, the email is preferred here
     * and the mobile number is used only when the email is empty.
     */
    public final void gotoSetPassword() {
        Intent intent = new Intent(this, SetLoginPassWordActivity.class);
        intent.putExtra("countryCode", SharedPrefs.getInstance().getCurrentCountryCode());//区号
        String account;
        if (!TextUtils.isEmpty(userInfo.getEmail())) {
            account = userInfo.getEmail();
        } else {
            account = userInfo.getMobile();
        }
        intent.putExtra("account", account);
        intent.putExtra("thirdRegUUID", userInfo.getThird_reg_uuid());
        intent.putExtra("accessToken", userInfo.getAccess_token());
        intent.putExtra("nickName", userInfo.getNickname());
        intent.putExtra("thirdPassword", userInfo.getThird_password());
        intent.putExtra("successMsg", "");
        intent.putExtra("isNeedToSetPassword", userInfo.isNeedToSetPassword());
        intent.putExtra("googleId", userInfo.getGoogle_sub());
        intent.putExtra("formType", "account");
        startActivity(intent);
    }

    public final void observeViewModel() {
        // Both observers are tied to this activity's lifecycle, so they stop when it is destroyed.
        mAccountManagerViewModel.userData.observe(this, this::onUserDataChanged);
        mAccountManagerViewModel.updateResult.observe(this, this::onUpdateResult);
    }

    public final boolean isChinaCountry() {
        // Compares against the stored current country code. A null stored code gives false,
        // because equals is called on the literal.
        return "86".equals(SharedPrefs.getInstance().getCurrentCountryCode());
    }

    private void bindUserInfo() {
        // Nothing is rendered before the first user record arrives.
        if (userInfo == null) return;
        //隐藏手机号和邮箱
        mAccoutManagerBinding.lvMobile.setVisibility(View.GONE);
        mAccoutManagerBinding.lvEmail.setVisibility(View.GONE);
        // 文字赋值
        mAccoutManagerBinding.titleview.setTitle(UIUtils.getString(R.string.text_account_manager_title));
        mAccoutManagerBinding.textPic.setText(UIUtils.getString(R.string.text_account_manager_icon));
        mAccoutManagerBinding.lvNick.setLabel(UIUtils.getString(R.string.text_account_manager_nick));
        mAccoutManagerBinding.lvAccountLocation.setLabel(UIUtils.getString(R.string.text_account_manager_account_location));
        mAccoutManagerBinding.lvMobile.setLabel(UIUtils.getString(R.string.text_account_manager_login_number));
        mAccoutManagerBinding.lvEmail.setLabel(UIUtils.getString(R.string.text_account_manager_email));
        mAccoutManagerBinding.lvLanguage.setLabel(UIUtils.getString(R.string.text_account_manager_language));
        mAccoutManagerBinding.lvUpdatePassword.setLabel(UIUtils.getString(R.string.text_update_password));
        mAccoutManagerBinding.lvLoginAccount.setLabel(UIUtils.getString(R.string.google_account));

        String mobile = userInfo.getMobile();
        // When both values exist, the email overwrites the mobile number, so the bind row shows
        // the email.
        if (!TextUtils.isEmpty(mobile)) {
            mAccoutManagerBinding.lvBind.setDesc(mobile);
        }
        String email = userInfo.getEmail();
        if (!TextUtils.isEmpty(email)) {
            mAccoutManagerBinding.lvBind.setDesc(email);
        }
        String accountCountryCode = SharedPrefs.getInstance().getCurrentCountryCode();
        boolean isMobile = isSmsVerifyCountry(accountCountryCode);
        boolean isChinaCountry = isChinaCountry();

        mAccoutManagerBinding.lvLoginAccount.setVisibility(isChinaCountry ? View.GONE : View.VISIBLE);

        // The label depends on the country code: "86" or "1" gets the phone-and-email label, and
        // every other code gets the email label.
        if (isMobile) {
            mAccoutManagerBinding.lvBind.setLabel(UIUtils.getString(R.string.phone_email_text));
        } else {
            mAccoutManagerBinding.lvBind.setLabel(UIUtils.getString(R.string.text_email));
        }

        // With no mobile and no email, the bind row shows "unbound" with an arrow, and password
        // change is hidden because there is no account name to pass on.
        if (TextUtils.isEmpty(email) && TextUtils.isEmpty(mobile)) {
            mAccoutManagerBinding.lvBind.setDesc(UIUtils.getString(R.string.text_account_manager_unbound));
            mAccoutManagerBinding.lvBind.showRight(true);
            mAccoutManagerBinding.lvUpdatePassword.setVisibility(View.GONE);
        } else {
            mAccoutManagerBinding.lvBind.showRight(false);
            mAccoutManagerBinding.lvUpdatePassword.setVisibility(View.VISIBLE);
        }
        // The Google row is filled only when the country code is not "86". A linked account shows
        // its google_sub with no arrow; an unlinked one shows "unbound" with an arrow that leads
        // to sign-in.
        if (!isChinaCountry) {
            if (!TextUtils.isEmpty(userInfo.getGoogle_sub())) {
                mAccoutManagerBinding.lvLoginAccount.showRight(false);
                mAccoutManagerBinding.lvLoginAccount.setDesc(userInfo.getGoogle_sub());
            } else {
                mAccoutManagerBinding.lvLoginAccount.setDesc(UIUtils.getString(R.string.text_account_manager_unbound));
                mAccoutManagerBinding.lvLoginAccount.showRight(true);
            }
        }
        // Refreshes the static nick so the nickname editor opens with the server value.
        nick = userInfo.getNickname();
        mAccoutManagerBinding.lvNick.setLabel(UIUtils.getString(R.string.text_account_manager_nick));
        mAccoutManagerBinding.lvNick.setDesc(nick);
        avatarPath = userInfo.getAvatar();
        loadAvatar();
        mAccoutManagerBinding.lvAccountLocation.setDesc(userInfo.getAccount_location());
        // The language name saved in preferences is preferred. When it is missing or empty,
        // LanguageUtils supplies the native display name of the current protocol language.
        CountryOrLanguageListBean.DataEntity languageInfo = SharePrefsUtils.getInstance().getLanguageInfo();
        String language;
        if (languageInfo != null && !TextUtils.isEmpty(languageInfo.getName())) {
            language = languageInfo.getName();
        } else {
            language = LanguageUtils.getNativeDisplayName(LanguageUtils.getCurrentProtocolLanguage());
        }
        mAccoutManagerBinding.lvLanguage.setDesc(language);
    }

    public final void onUserDataChanged(UserInfoBean.DataEntity userInfo) {
        // Replaces the stored record before rendering, because the click handlers read userInfo
        // directly.
        this.userInfo = userInfo;
        bindUserInfo();
    }

    public final void onUpdateResult(Boolean success) {
        // On failure the avatar reverts to the server value in userInfo, or to the brand placeholder
        // if userInfo has not loaded yet. On success the local temp file stays displayed.
        if (!success) {
            ToastUtil2.showToast(R.string.text_toast_update_headpic_faild, UIUtils.getContext(), Toast.LENGTH_SHORT);
            if (userInfo == null) {
                avatarPath = null;
                mAccoutManagerBinding.ivIcon.setImageResource(ColorUtils.getBrandPlaceHolder());
                return;
            }
            avatarPath = userInfo.getAvatar();
            loadAvatar();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // The Google sign-in result is recognised by googleLoginUtils' request code. Any
            // exception while handling it is logged and shown as an authorisation failure toast.
            if (requestCode == googleLoginUtils.getRequestCode()) {
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                googleLoginUtils.handleSignInResult(task);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(UIUtils.getString(R.string.auth_fail_tips));
            LogUtil.e(TAG, "==google登录出错==" + e.getMessage());
        }

        // This check runs whatever the request code is. Result code 20001 carries the edited
        // nickname in the "data" extra, and that name updates the row, the static nick and
        // userInfo.
        if (resultCode == 20001) {
            //将数据进行赋值
            nick = data.getStringExtra("data");
            mAccoutManagerBinding.lvNick.setDesc(nick);
            userInfo.setNickname(nick);
        }
    }

    public final void logoutTuya() {
        // Both callbacks are empty, so the outcome is ignored and callers carry on without waiting
        // for it.
        TuyaAccountUtils.Logout(new ILogoutCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(String code, String error) {

            }
        });
    }

    public final void showDeleteThirdAccountDialog() {
        DeleteThirdAccountDialog deleteThirdAccountDialog = new DeleteThirdAccountDialog(this);
        // Cancel only dismisses the dialog. Confirm passes the stored access token to the dialog's
        // deleteAccount.
        deleteThirdAccountDialog.setOnClickListener(new DeleteThirdAccountDialog.OnClickListener() {
            @Override
            public void onCancel() {
                deleteThirdAccountDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                String access_token = SharedPrefs.getInstance().getAccessToken();
                deleteThirdAccountDialog.deleteAccount(access_token);
            }
        });
        deleteThirdAccountDialog.show();
    }

    @Override
    public void onClick(View view) {
        // Only the head icon and exit buttons use this listener; the other rows have their own
        // callbacks set in initView.
        if (view.getId() == R.id.bnt_head_icon) {
            pickImage();
        } else if (view.getId() == R.id.bnt_exit) {
            exit();
        }
    }

    public final void takePhotoForAvatar() {
        // The file name is the current time in whole seconds. For example, 12345678 ms gives
        // TEMP_FOLDER + "12345.jpg".
        avatarPath = Config.Path.TEMP_FOLDER + System.currentTimeMillis() / 1000 + ".jpg";
        CameraUtil.takePhoto(this, 4000, avatarPath);
    }

    public void exit() {
        // The confirmation dialog is built once and reused on later exits.
        if (exitDialog == null) {
            exitDialog = new NewConfimDialog(mContext);
            exitDialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);
        }
        exitDialog.showDialog(R.string.text_dialog_account_exit_content, flag -> onExitConfirmed(flag));
    }

    public final void onExitConfirmed(boolean flag) {
        // All cleanup runs only when the user confirms; a cancel leaves every token and cache as
        // it is.
        if (flag) {
            logoutTuya();
            // The FCM token is deleted here without a try block; logoutAfterDeleteAccount wraps
            // the same call.
            FirebaseMessaging.getInstance().deleteToken();
            SharedPrefs.getInstance().setAccessToken("");
            //塘鹅退出（清除Token）
            BrirolinCommonUtils.clearUserTokenBrirolin();
            //coolkit退出（清除Token）
            SharedPrefs.getInstance().setAccessTokenCoolkit("");
            // The login screen is started with 1003 before the home and help caches are cleared
            // and this screen finishes.
            LoginActivity.startClearActivity(mContext, 1003);
            SharePrefsUtils.getInstance().clearHomeInfoData();
            SharePrefsUtils.getInstance().clearCurrentHomeState();
            SharedPrefs.getInstance().setAgreePrivacy(false);
            googleLoginUtils.signOutDirect();
            SharePrefsUtils.getInstance().setHelpTreeData("");
            SharePrefsUtils.getInstance().setHelpTreeNetMsg("");
            finish();
        }
    }

    public boolean isSmsVerifyCountry(String countryCode) {
        // Returns true only for "86" and "1". countryCode must not be null, because equals is
        // called on it.
        return (countryCode.equals("86") || countryCode.equals("1"));
    }


    /**
     * Runs the same cleanup as a confirmed exit, but without a dialog. Google sign-out comes
     * first, and a failure while deleting the messaging token is caught so the token, cache and
     * privacy resets still run.
     */
    public void logoutAfterDeleteAccount() {
        googleLoginUtils.signOutDirect();
        logoutTuya();
        try {
            FirebaseMessaging.getInstance().deleteToken();
        } catch (Exception e) {
            e.printStackTrace();
        }
        SharedPrefs.getInstance().setAccessToken("");
        //塘鹅退出（清除Token）
        BrirolinCommonUtils.clearUserTokenBrirolin();
        //coolkit退出（清除Token）
        SharedPrefs.getInstance().setAccessTokenCoolkit("");
        SharePrefsUtils.getInstance().clearHomeInfoData();
        SharePrefsUtils.getInstance().clearCurrentHomeState();
        LoginActivity.startClearActivity(mContext, 1003);
        SharedPrefs.getInstance().setAgreePrivacy(false);
        SharePrefsUtils.getInstance().setHelpTreeData("");
        SharePrefsUtils.getInstance().setHelpTreeNetMsg("");
        finish();
    }
}
