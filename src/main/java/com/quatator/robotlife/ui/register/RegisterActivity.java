/*
 * Runs the registration screen on top of RegisterViewModel. It watches the ViewModel's LiveData to
 * show or hide clear icons, remove a rejected last character from the password fields, recolour
 * the password tip, enable the register button and close the screen. It also wires up the
 * show/hide password toggles, the captcha countdown button, the agreement checkbox (copied into
 * viewModel.isRegister) and the agreement text with its links. onChildCreate must create the
 * binding and ViewModel before observeViewModel, initData and initView run.
 */
package com.quatator.robotlife.ui.register;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.quatator.library.base.BaseActivity;
import com.quatator.library.language.AppStrings;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.databinding.ActivityRegisterBinding;
import com.quatator.robotlife.h5.ActivityStarter;
import com.quatator.robotlife.ui.login.LoginActivity;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.H5PagesMapConfigsUitils;
import com.quatator.robotlife.widget.CountdownButton;

import java.util.HashMap;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * TYPE_EMAIL_REGISTER is the type handed to the countdown button when it asks for a captcha.
     */
    public static int TYPE_EMAIL_REGISTER = 2001;
    public static int TYPE_MOBILE_REGISTER = 2002;

    /**
     * Tells togglePasswordVisibility which password field's flag to flip.
     */
    public static final int FIRST_PASSWORD_FIELD = 1;
    public static final int SECOND_PASSWORD_FIELD = 2;

    public ActivityRegisterBinding binding;
    public RegisterViewModel viewModel;

    /**
     * Comes from the "account" extra and is null when the screen is opened with the one-argument
     * startActivity; it is written into the email field after the first layout pass.
     */
    public String presetAccount;

    // 记录密码显示状态（与binding中的ivFirst和ivSecond状态一致）
    public boolean firstPasswordVisible = false;
    public boolean secondPasswordVisible = false;
    /**
     * Copy of whichever field was toggled last, used by togglePasswordVisibility to pick the eye
     * icon and the transformation.
     */
    public boolean passwordVisible = false;
@Override
public void onChildCreate() {
    super.onChildCreate();
    setContentView(R.layout.activity_register);
    // binding comes from this second inflation, which replaces the content set on the line above,
    // so every view reference below points to the hierarchy on screen.
    binding = DataBindingUtil.setContentView(this, R.layout.activity_register);
    // NewInstanceFactory builds RegisterViewModel with its no-argument constructor and scopes it
    // to this activity. setContext must follow before the ViewModel needs the activity.
    viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(RegisterViewModel.class);
    viewModel.setContext(this);
    binding.setViewModel(viewModel);
    // Needed so that layout expressions bound to LiveData refresh as the values change.
    binding.setLifecycleOwner(this);
    //------------------------viewModel 和 ui的交互------------------------
    observeViewModel();

    // initData runs first; initView later replaces the two agreement click listeners that initData
    // sets.
    initData();
    initView();
}

    /**
     * setOnClickListener
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Sends each click to its action by view id; both eye icons share
        // togglePasswordVisibility, with the field constant choosing which flag to flip.
        if (v.getId() == R.id.iv_first) {
            // 切换第一个密码框的显示状态
            togglePasswordVisibility(binding.etPsdFirst, binding.ivFirst, FIRST_PASSWORD_FIELD);
        } else if (v.getId() == R.id.iv_second) {
            // 切换第二个密码框的显示状态
            togglePasswordVisibility(binding.etPsdSecond, binding.ivSecond, SECOND_PASSWORD_FIELD);
        } else if (v.getId() == R.id.btn_mobile_register) {
            // Registration is closed after opening the login screen, so Back does not return here.
            LoginActivity.startActivity(mContext, 1003);
            finish();
        }else if (v.getId() == R.id.btn_auto_register) {
            LoginActivity.startActivity(mContext, LoginActivity.TYPE_AUTO);
            finish();
        } else if (v.getId() == R.id.tv_account_agreement) {
            H5PagesMapConfigsUitils.gotoActivity(mContext, 10003);
        } else if (v.getId() == R.id.tv_privacy_policy) {
            // Opens the same page id as the account agreement and differs only by the "privacy"
            // parameter.
            HashMap params = new HashMap<>();
            params.put("privacy", "0");
            H5PagesMapConfigsUitils.gotoActivity(mContext, 10003, params);
        }
    }

    private void initData() {
        presetAccount = getIntent().getStringExtra("account");
        // A view has one click listener, so initView's setOnClickListener(this) later replaces
        // these two; onClick opens the same pages.
        binding.tvPrivacyPolicy.setOnClickListener(this::openPrivacyPolicy);
        binding.tvAccountAgreement.setOnClickListener(this::openAccountAgreement);
    }

    private void openAccountAgreement(View view) {
        H5PagesMapConfigsUitils.gotoActivity(this.mContext, 10003);
    }

    /**
     * Observers are tied to this activity's lifecycle and stop when it is destroyed.
     */
    private void observeViewModel() {
        viewModel.firPsd.observe(this, this::updateFirstPasswordClear);
        viewModel.secPsd.observe(this, this::updateSecondPasswordClear);
        viewModel.isFinish.observe(this, this::finishIfRegistered);
        viewModel.agreePrivacyPolicy.observe(this, this::checkAgreement);
        viewModel.account.observe(this, this::updateAccountClearVisibility);
        viewModel.code.observe(this, this::updateSmsClearVisibility);
        viewModel.psdResult.observe(this, this::updatePasswordTipColor);
        viewModel.canRegister.observe(this, this::updateRegisterButton);
    }

    /**
     * Unboxes the Boolean, so psdResult must never hold null; true gives the normal tip colour and
     * false the red warning colour.
     */
    private void updatePasswordTipColor(Boolean isV) {
        if (isV) {
            binding.tvPsdTips.setTextColor(UIUtils.getColor(com.quatator.library.R.color.text_color_9));
        } else {
            binding.tvPsdTips.setTextColor(UIUtils.getColor(R.color.color_ff381f));
        }
    }

    /**
     * A disabled button is drawn at 60% opacity.
     */
    private void updateRegisterButton(Boolean canRegister) {
        if (canRegister) {
            binding.btnRegister.setAlpha(1.0f);
            binding.btnRegister.setEnabled(true);
        } else {
            binding.btnRegister.setAlpha(0.6f);
            binding.btnRegister.setEnabled(false);
        }
    }

    public final void updateAccountClearVisibility(String accountText) {
        if (!TextUtils.isEmpty(accountText)) {
            binding.ivAccountClear.setVisibility(View.VISIBLE);
        } else {
            binding.ivAccountClear.setVisibility(View.GONE);
        }
    }

    public final void openPrivacyPolicy(View view) {
        HashMap params = new HashMap<>();
        params.put("privacy", "0");
        H5PagesMapConfigsUitils.gotoActivity(mContext, 10003, params);
    }

    private void clearFirstPassword(View view) {
        binding.etPsdFirst.setText("");
    }

    private void clearSecondPassword(View view) {
        binding.etPsdSecond.setText("");
    }

    /**
     * When UIUtils.checkChar flags the text, only the last character is removed and the cursor
     * goes to the new end. A 5-character input becomes its first 4 characters, with the cursor at
     * 4.
     */
    public final void updateFirstPasswordClear(String password) {
        if (TextUtils.isEmpty(password)) {
            binding.ivPsdClearFirst.setVisibility(View.GONE);
        } else {
            // 去掉最后输入的非法字符
            if (UIUtils.checkChar(password)) {
                binding.etPsdFirst.setText(password.substring(0, password.length() - 1));
                binding.etPsdFirst.setSelection(password.length() - 1);
            }
            binding.ivPsdClearFirst.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Same trimming rule as the first password field, applied to the confirmation field.
     */
    public final void updateSecondPasswordClear(String password) {
        if (TextUtils.isEmpty(password)) {
            binding.ivPsdClearSecond.setVisibility(View.GONE);
        } else {
            if (UIUtils.checkChar(password)) {
                binding.etPsdSecond.setText(password.substring(0, password.length() - 1));
                binding.etPsdSecond.setSelection(password.length() - 1);
            }
            binding.ivPsdClearSecond.setVisibility(View.VISIBLE);
        }

    }

    public final void updateSmsClearVisibility(String smsCode) {
        if (!TextUtils.isEmpty(smsCode)) {
            binding.ivSmsClear.setVisibility(View.VISIBLE);
        } else {
            binding.ivSmsClear.setVisibility(View.GONE);
        }
    }

    private void clearAccount(View view) {
        binding.etEmail.setText("");
    }

    private void clearSmsCode(View view) {
        binding.etEmailCode.setText("");
    }

    public final void finishIfRegistered(Boolean isFinish) {
        if (isFinish) {
            finish();
        }
    }

    /**
     * Only ever checks the box and never clears it; checking it also fires the checkbox listener,
     * which sets viewModel.isRegister.
     */
    public final void checkAgreement(Boolean agreeToPolicy) {
        if (agreeToPolicy) {
            binding.tvAgreement.setChecked(true);
        }
    }

    private void initView() {
        binding.btnCountdown.setText(AppStrings.getText(R.string.text_get_captcha));
        ColorUtils.setButtonBackgroundColor(binding.btnRegister,R.drawable.primary_button,R.drawable.primary_button_okp,R.drawable.primary_button_useer);

        binding.btnRegister.setTextColor(UIUtils.getColor(R.color.white));
        String smsPlatform = SharedPrefs.getInstance().getSmsPlatform();

        // A configured SMS platform switches the hint to the account-login text; without one, the
        // hint asks for an email.
        if (!TextUtils.isEmpty(smsPlatform)) {
            binding.etEmail.setHint(AppStrings.getText(R.string.text_psd_login_account_hint));
        } else {
            binding.etEmail.setHint(AppStrings.getText(R.string.text_input_email_new));
        }
        // Starts enabled; updateRegisterButton changes this whenever canRegister emits.
        binding.btnRegister.setEnabled(true);
        // Shows country name and dialling code, for example "France" and "33" give "France(+33)".
        binding.tvCountry.setText(String.format("%s(+%s)", SharedPrefs.getInstance().getCurrentCountry(),
                SharedPrefs.getInstance().getCurrentCountryCode()));
        binding.ivFirst.setOnClickListener(this);
        binding.ivSecond.setOnClickListener(this);
        binding.btnAutoRegister.setOnClickListener(this);
        binding.btnMobileRegister.setOnClickListener(this);
        // The countdown button asks verifyAccount for the current account value each time it needs
        // one; the other callbacks do nothing.
        binding.btnCountdown.setAccountVerify(TYPE_EMAIL_REGISTER, new CountdownButton.AccountVerify() {
            @Override
            public String verifyAccount() {
                return viewModel.account.getValue();
            }

            @Override
            public void finishCountDown() {

            }

            @Override
            public void halfCountDown() {

            }

            @Override
            public void sendType(int sendType) {

            }
        });
        binding.tvAccountAgreement.setOnClickListener(this);
        binding.tvPrivacyPolicy.setOnClickListener(this);
        binding.tvAgreement.setButtonDrawable(ColorUtils.setDrawable(getDrawable(R.drawable.check_agreed_box),
                getDrawable(R.drawable.check_agreed_box_okp),
                getDrawable(R.drawable.check_agreed_box_useer)));
        // Keeps viewModel.isRegister equal to the checkbox state, whether the user or
        // checkAgreement changed it.
        binding.tvAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                viewModel.isRegister = isChecked;
            }
        });

        binding.ivPsdClearFirst.setOnClickListener(this::clearFirstPassword);
        binding.ivPsdClearSecond.setOnClickListener(this::clearSecondPassword);
        binding.ivAccountClear.setOnClickListener(this::clearAccount);
        binding.ivSmsClear.setOnClickListener(this::clearSmsCode);


        // 等待根布局加载完成
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 移除监听器
                binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // 获取传递过来的参数
                if (!TextUtils.isEmpty(presetAccount)) {
                    binding.etEmail.setText(presetAccount);
                }
            }
        });
        setupAgreementText();


    }


    /**
     * Opens registration without a preset account.
     */
    public static void startActivity(Context context) {
        ActivityStarter.startActivity(context, RegisterActivity.class);
    }

    /**
     * Passes the account under the "account" extra that initData reads.
     */
    public static void startActivity(Context context, String account) {
        Intent intent = new Intent(context,RegisterActivity.class);
        intent.putExtra("account", account);
        context.startActivity(intent);
    }

    /**
     * 密码明文和密文切换
     *
     * @param editText
     * @param imageView
     * @param field
     */
    private void togglePasswordVisibility(EditText editText, ImageView imageView, int field) {
        // 切换对应密码框的显示状态
        if (field == FIRST_PASSWORD_FIELD) {
            // Flips the chosen field's flag and copies the new value into passwordVisible.
            passwordVisible = firstPasswordVisible = !firstPasswordVisible;
        } else {
            passwordVisible = secondPasswordVisible = !secondPasswordVisible;
        }

        // 根据passwordVisible变量的值切换显示状态和设置eye图标
        if (passwordVisible) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            imageView.setImageResource(R.mipmap.icon_psd_open);
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            imageView.setImageResource(R.mipmap.icon_psd_close);
        }
        // Puts the cursor at the end of the text after the transformation method changes.
        editText.setSelection(editText.getText().toString().length());
    }

    public final void setupAgreementText() {
        String accountAgreement = UIUtils.getString(R.string.text_account_agreement_content);
        String privacyPolicy = UIUtils.getString(R.string.text_privacy_policy);
        String text = String.format(UIUtils.getString(R.string.text_account_agree) +
                "%s%s", accountAgreement, privacyPolicy);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);

        // 设置蓝色字体
        // 用户协议
        int indexAccountAgreementStart = text.indexOf(accountAgreement);
        int indexAccountAgreementEnd = indexAccountAgreementStart + accountAgreement.length();
        // 隐私政策
        int indexPrivacyPolicyStart = text.indexOf(privacyPolicy);
        int indexPrivacyPolicyEnd = indexPrivacyPolicyStart + privacyPolicy.length();

        // 跳转用户协议
        ClickableSpan accountClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                H5PagesMapConfigsUitils.gotoActivity(mContext,10003);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Hides the default link underline; the blue colour comes from the
                // ForegroundColorSpan.
                ds.setUnderlineText(false);
            }
        };
        // 跳转隐私政策
        ClickableSpan privacyClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                HashMap params = new HashMap<>();
                params.put("privacy", "0");
                H5PagesMapConfigsUitils.gotoActivity(mContext,10003,params);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };


        // The two titles sit next to each other, so one colour span from the agreement's start to
        // the privacy policy's end covers both.
        builder.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.color_519bec)), indexAccountAgreementStart, indexPrivacyPolicyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(accountClick, indexAccountAgreementStart, indexAccountAgreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(privacyClick, indexPrivacyPolicyStart, indexPrivacyPolicyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod makes the ClickableSpans respond to taps; a transparent highlight
        // removes the pressed background.
        binding.tvAgreementPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvAgreementPolicy.setHighlightColor(Color.TRANSPARENT);
        binding.tvAgreementPolicy.setText(builder);
    }
}
