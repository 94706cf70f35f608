/*
 * Lets the user set or change the account password in one of two modes, chosen by the need-update
 * flag from SharedPrefs. When the flag is set, the new password is posted without a captcha
 * through setPassword; otherwise it is posted with a captcha through editPassword. Text watchers
 * copy each field into this activity's fields and re-run updateSubmitButtonState, and
 * submitPassword validates the two entries before picking the request. The static startActivity
 * packs the extras that initData reads. After a successful setPassword for a user not changing
 * their own password, registerAndLogin registers the account and opens the main screen.
 */
package com.quatator.robotlife.ui.login;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.calverex.smart.android.user.bean.User;
import com.quatator.library.EventBusBean;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.IError;
import com.quatator.library.framwork.net.callback.IFailure;
import com.quatator.library.framwork.net.callback.ISuccess;
import com.quatator.library.language.AppStrings;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.utils.ToastUtils2;
import com.quatator.library.view.SimpleTextWatcher;
import com.quatator.robotlife.MainActivity;
import com.quatator.robotlife.R;
import com.quatator.robotlife.databinding.ActivityUpdatePasswordBinding;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.BrirolinCommonUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.WebSocketUtils;
import com.quatator.robotlife.uitils.iot.AccountManagerUtils;
import com.quatator.robotlife.widget.CountdownButton;

import com.quatator.robotlife.helper.EventBusHelper;

import org.greenrobot.eventbus.EventBus;

public class UpdatePasswordActivity extends BaseActivity {
    /**
     * Passed to togglePasswordVisibility; any value other than PASSWORD_FIRST toggles the second
     * field.
     */
    public static final int PASSWORD_FIRST = 1;
    public static final int PASSWORD_SECOND = 2;
    public ActivityUpdatePasswordBinding binding;
    /**
     * Mirrors of the two password fields, written by their text watchers and null until the first
     * edit.
     */
    public String firstPassword;
    public String secondPassword;

    public boolean firstPasswordVisible;
    public boolean secondPasswordVisible;
    /**
     * Holds the state of whichever field was toggled last, and is used only to pick the
     * transformation and icon.
     */
    public boolean passwordVisible;

    /**
     * Written only by the captcha watcher that initAccountVerify installs, so it stays null when
     * that method is not called.
     */
    public String captcha;
    public String account;

    /**
     * Launch extras forwarded unchanged to registerAndLogin; the password extra arrives under the
     * key psd.
     */
    public String password;
    public String tyAccount;
    public String accessToken;
    public String nickName;

    /**
     * True when the user is changing their own password; the go-to-login link is then hidden, and
     * success ends in finish rather than a login.
     */
    public boolean updatePasswordSelf;

    @Override
    public void onChildCreate() {
        super.onChildCreate();
        setContentView(R.layout.activity_update_password);
        // The binding's root becomes the content view, and it must exist before initData and
        // initView touch its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_update_password);
        // initData runs first because it sets needUpdatePassword, which updateSubmitButtonState
        // reads whenever a watcher fires.
        initData();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        account = intent.getStringExtra("account");
        tyAccount = intent.getStringExtra("tyAccount");
        accessToken = intent.getStringExtra("access_token");
        nickName = intent.getStringExtra("nick_name");
        password = intent.getStringExtra("psd");
        updatePasswordSelf = intent.getBooleanExtra("isUpdatePasswordSelf", false);

        // Read before the captcha check below and before any watcher can call
        // updateSubmitButtonState.
        needUpdatePassword = SharedPrefs.getInstance().isNeedUpdatePassword();
        //修改密码
        if (updatePasswordSelf && !needUpdatePassword) {
            initAccountVerify();
        }

        binding.tvGotoLogin.setVisibility(updatePasswordSelf ? View.GONE : View.VISIBLE);

        String accountReal;
        // Phone numbers get the stored country code, e.g. account 5551234 with code 1 shows +1
        // 5551234, while anything containing @ is shown unchanged.
        if (TextUtils.isEmpty(account) || !account.contains("@")) {
            accountReal = "+" + SharedPrefs.getInstance().getCurrentCountryCode() + " " + account;
        } else {
            accountReal = account;
        }

        binding.tvAccount.setText(String.format("%s%s", UIUtils.getString(R.string.text_set_psd_account), accountReal));

    }

    private void initView() {
        ColorUtils.setButtonBackgroundColor(binding.btnSetPsd, R.drawable.primary_button, R.drawable.primary_button_okp, R.drawable.primary_button_useer);
        binding.btnSetPsd.setTextColor(UIUtils.getColor(R.color.white));
        // The same dimmed alpha that updateSubmitButtonState uses for the disabled state.
        binding.btnSetPsd.setAlpha(0.6f);

        binding.etPsdFirst.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                try {
                    firstPassword = editable.toString();
                    if (!TextUtils.isEmpty(firstPassword)) {
                        // drop the last typed character if it is not allowed
                        if (UIUtils.checkChar(firstPassword)) {
                            // setText fires this watcher again with the shorter text, so
                            // firstPassword ends up holding the trimmed value and the check
                            // repeats on it.
                            binding.etPsdFirst.setText(firstPassword.substring(0, editable.length() - 1));
                            binding.etPsdFirst.setSelection(editable.length() - 1);
                        }
                        binding.ivPsdClearFirst.setVisibility(View.VISIBLE);
                    } else {
                        binding.ivPsdClearFirst.setVisibility(View.GONE);
                    }
                    updateSubmitButtonState();
                } catch (Exception e) {
                    LogUtil.d("UpdatePasswordActivity", "first password watcher: " + e);
                }
            }
        });
        binding.etPsdSecond.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                try {
                    secondPassword = editable.toString();
                    if (!TextUtils.isEmpty(secondPassword)) {
                        // drop the last typed character if it is not allowed
                        if (UIUtils.checkChar(secondPassword)) {
                            // The same trimming and re-entry as for the first field.
                            binding.etPsdSecond.setText(secondPassword.substring(0, editable.length() - 1));
                            binding.etPsdSecond.setSelection(editable.length() - 1);
                        }
                        binding.ivPsdClearSecond.setVisibility(View.VISIBLE);
                    } else {
                        binding.ivPsdClearSecond.setVisibility(View.GONE);
                    }
                    updateSubmitButtonState();
                } catch (Exception e) {
                    LogUtil.d("UpdatePasswordActivity", "second password watcher: " + e);
                }
            }
        });
        binding.btnSetPsd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPassword();
            }
        });
        binding.tvGotoLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog shown here is closed by either callback of registerAndLogin; this
                // path logs in with the launch extras without setting a password.
                showLoadingDialog();
                String countryCode = SharedPrefs.getInstance().getCurrentCountryCode();
                registerAndLogin(countryCode, tyAccount, accessToken, nickName, password);
            }
        });
        binding.ivFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePasswordVisibility(binding.etPsdFirst, binding.ivFirst,
                        PASSWORD_FIRST);
            }
        });
        binding.ivSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePasswordVisibility(binding.etPsdSecond, binding.ivSecond,
                        PASSWORD_SECOND);
            }
        });

        // Clearing the text fires the matching watcher, which hides the clear icon and
        // re-evaluates the submit button.
        binding.ivPsdClearFirst.setOnClickListener(v -> clearFirstPassword(v));

        binding.ivPsdClearSecond.setOnClickListener(v -> clearSecondPassword(v));

        binding.ivCaptchaClear.setOnClickListener(v -> clearCaptcha(v));
    }

    private void clearFirstPassword(View view) {
        binding.etPsdFirst.setText("");
    }

    private void clearSecondPassword(View view) {
        binding.etPsdSecond.setText("");
    }

    private void clearCaptcha(View view) {
        binding.etCaptcha.setText("");
    }

    /**
     * Flips the visibility flag of the chosen field and applies it, as plain text with the open
     * icon or masked with the closed icon. Each field keeps its own flag, so toggling one leaves
     * the other as it was.
     */
    public final void togglePasswordVisibility(EditText etPassword, ImageView ivPassword, int passwordType) {
        if (passwordType == PASSWORD_FIRST) {
            firstPasswordVisible = !firstPasswordVisible;
            passwordVisible = firstPasswordVisible;
        } else {
            secondPasswordVisible = !secondPasswordVisible;
            passwordVisible = secondPasswordVisible;
        }
        if (passwordVisible) {
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivPassword.setImageResource(R.mipmap.icon_psd_open);
        } else {
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivPassword.setImageResource(R.mipmap.icon_psd_close);
        }
        // Moves the cursor back to the end of the text after the transformation change.
        etPassword.setSelection(etPassword.getText().toString().length());
    }

    /**
     * True selects the set-password path, which needs no captcha; false selects the edit path,
     * which also needs the captcha.
     */
    public boolean needUpdatePassword;

    /**
     * Enables the button only when every required entry is non-empty: the captcha and both
     * passwords when needUpdatePassword is false, just the two passwords when it is true.
     * Otherwise the button is disabled and dimmed to 0.6.
     */
    public final void updateSubmitButtonState() {
        if (!needUpdatePassword) {
            if (TextUtils.isEmpty(captcha) || TextUtils.isEmpty(firstPassword) || TextUtils.isEmpty(secondPassword)) {
                binding.btnSetPsd.setEnabled(false);
                binding.btnSetPsd.setAlpha(0.6f);
            } else {
                binding.btnSetPsd.setEnabled(true);
                binding.btnSetPsd.setAlpha(1f);
            }
        } else {
            if (TextUtils.isEmpty(firstPassword) || TextUtils.isEmpty(secondPassword)) {
                binding.btnSetPsd.setEnabled(false);
                binding.btnSetPsd.setAlpha(0.6f);
            } else {
                binding.btnSetPsd.setEnabled(true);
                binding.btnSetPsd.setAlpha(1f);
            }
        }

    }


    public final void submitPassword() {
        String regex = UIUtils.getPasswordRegex();
        // The tip colour is reset on each attempt, so it turns red only after a failed pattern
        // check below.
        binding.tvPsdTips.setTextColor(UIUtils.getColor(com.quatator.library.R.color.text_color_9));
        // Checks run in the order empty, mismatch, pattern, and the first failing one shows its
        // toast and stops; e.g. abc against abd reports the mismatch without testing the pattern.
        if (TextUtils.isEmpty(firstPassword) || TextUtils.isEmpty(secondPassword)) {
            ToastUtils.show(UIUtils.getString(R.string.text_toast_input_psd_notnull));
        } else if (!firstPassword.equals(secondPassword)) {
            ToastUtils.show(UIUtils.getString(R.string.text_toast_input_psd_diff));
        } else if (!firstPassword.matches(regex)) {
            binding.tvPsdTips.setTextColor(UIUtils.getColor(R.color.color_ff381f));
            ToastUtils.show(UIUtils.getString(R.string.text_input_psd_rule_tips));
        } else {
            if (!needUpdatePassword) {
                editPassword(firstPassword);
            } else {
                setPassword(firstPassword);
            }
        }
    }

    /**
     * Switches the screen to the change-password title and text, shows the captcha row, and wires
     * the captcha field and countdown button.
     */
    public final void initAccountVerify() {
        binding.title.setTitle(UIUtils.getString(R.string.text_update_password));
        binding.tvUpdatePsdDesc.setText(AppStrings.getText(R.string.text_update_psd_tips));
        binding.rlAccountVerify.setVisibility(View.VISIBLE);
        binding.etCaptcha.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                captcha = editable.toString();
                binding.ivCaptchaClear.setVisibility(TextUtils.isEmpty(captcha) ? View.GONE : View.VISIBLE);
                updateSubmitButtonState();

            }
        });
        // The countdown button asks verifyAccount for the account it works with; the other
        // callbacks do nothing here.
        binding.btnCountdown.setAccountVerify(CountdownButton.CAPTCHA_FOR_EDIT_PASSWORD, new CountdownButton.AccountVerify() {
            @Override
            public String verifyAccount() {
                return account;
            }

            @Override
            public void sendType(int sendType) {

            }

            @Override
            public void halfCountDown() {

            }

            @Override
            public void finishCountDown() {

            }
        });
    }

    /**
     * Registers the account through AccountManagerUtils, passing the phone argument as its
     * account. On success it stores the access token and records a nickname update when the
     * server's nickname is empty or differs from the given one. It then calls the socket and token
     * helpers, posts action_finish_login, opens the main screen and finishes. On error it closes
     * the dialog and toasts the message.
     */
    public final void registerAndLogin(String countryCode, String phone, String accessToken, String nickName, String psd) {
        AccountManagerUtils.getInstance().registAccount(countryCode, phone, psd, false, new AccountManagerUtils.RegistAccountListener() {
            @Override
            public void onSuccess(User user, long homeId) {
                SharedPrefs.getInstance().setAccessToken(accessToken);
                LogUtil.d("login", "homeId:" + homeId);
                String nickNameApi = user.getNickName();
                if (TextUtils.isEmpty(nickNameApi) || !nickNameApi.equals(nickName)) {
                    SharedPrefs.getInstance().setNeedUpdateNickName(nickName);
                }
                WebSocketUtils.getInstance().setUserInfoCoolkit();
                BrirolinCommonUtils.getUserTokenBrirolin();
                EventBus.getDefault().post(new EventBusBean("action_finish_login"));
                SharedPrefs.getInstance().setSelectedCountry(true);
                // The cast on the following line requires mContext to be a BaseActivity.
                MainActivity.startActivity(mContext, 0);
                ((BaseActivity) mContext).finish();
                closeLoadingDialog();
            }

            @Override
            public void onError(String error) {
                LogUtil.d("test",error);
                closeLoadingDialog();
                Toast.makeText(UIUtils.getContext(), error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The password is sent as both password and password_confirm, since submitPassword has already
     * checked that the two entries match.
     */
    public final void setPassword(String firstPassword) {
        showLoadingDialog();
        RestClient.builder()
                .url(Config.URL.SET_PASSWORD_V5)
                .params("password", firstPassword)
                .params("password_confirm", firstPassword)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(Object response) {
                        closeLoadingDialog();
                        ToastUtils.show(UIUtils.getString(R.string.text_set_psd_success));
                        // A user not changing their own password continues into registration and
                        // login with the launch extras; otherwise the change is broadcast as
                        // action_update_password and the screen closes.
                        if (!updatePasswordSelf) {
                            String countryCode = SharedPrefs.getInstance().getCurrentCountryCode();
                            registerAndLogin(countryCode, tyAccount, accessToken, nickName, password);
                        } else {
                            EventBusHelper.post("action_update_password", EventBus.getDefault());
                            finish();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        closeLoadingDialog();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils2.showToast(msg, Toast.LENGTH_SHORT);
                        closeLoadingDialog();
                    }
                })
                .build()
                .post();
    }

    //Modify Password
    public final void editPassword(String firstPassword) {
        // Same request shape as setPassword plus the captcha from the verification field; success
        // always broadcasts action_update_password and closes the screen.
        RestClient.builder()
                .url(Config.URL.EDIT_PASSWORD)
                .params("password", firstPassword)
                .params("password_confirm", firstPassword)
                .params("captcha", captcha)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(Object response) {
                        closeLoadingDialog();
                        ToastUtils.show(UIUtils.getString(R.string.text_set_psd_success));
                        EventBusHelper.post("action_update_password", EventBus.getDefault());
                        finish();
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        closeLoadingDialog();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils2.showToast(msg, Toast.LENGTH_SHORT);
                        closeLoadingDialog();
                    }
                })
                .build()
                .post();
    }

    /**
     * The extra keys here must match those read in initData, and isUpdatePasswordSelf decides
     * whether the screen ends in a login or just closes.
     */
    public static void startActivity(Context context, String account, String tyAccount, String accessToken, String nickName, String psd, boolean isUpdatePasswordSelf) {
        Intent intent = new Intent(context, UpdatePasswordActivity.class).putExtra("account", account);
        intent.putExtra("tyAccount", tyAccount);
        intent.putExtra("access_token", accessToken);
        intent.putExtra("nick_name", nickName);
        intent.putExtra("psd", psd);
        intent.putExtra("isUpdatePasswordSelf", isUpdatePasswordSelf);
        context.startActivity(intent);
    }


}
