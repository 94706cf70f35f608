/*
 * Runs the login screen. It binds the layout to LoginViewModel and lets the user switch between
 * password entry and SMS-code entry. It refills recently used accounts from shared preferences. It
 * also offers two other ways to sign in: a carrier one-click login through RichAuth, used only
 * when the current country code is 86, and Google sign-in through GoogleLoginUtils. The one-click
 * flow is guarded by isOneLoginRequesting together with an incrementing oneLoginRequestId, so
 * callbacks from an older auth page cannot act on a newer one. A feedback link asks the server for
 * the feedback list and opens either a help page or the feedback history.
 */
package com.quatator.robotlife.ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.rich.oauth.callback.AuthLoginClickListener;
import com.rich.oauth.callback.CheckboxCheckedChangeListener;
import com.rich.oauth.callback.CheckboxUnCheckedClickListener;
import com.rich.oauth.callback.PreLoginCallback;
import com.rich.oauth.callback.PressBackListener;
import com.rich.oauth.callback.TokenCallback;
import com.rich.oauth.core.RichAuth;
import com.rich.oauth.core.UIConfigBuild;
import com.rich.oauth.util.AuthConstants;
import com.quatator.library.EventBusBean;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.base.Config;
import com.quatator.library.base.recyclerview.MultiItemTypeAdapter;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.library.language.AppStrings;
import com.quatator.library.utils.LanguageUtils;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.utils.ViewUtils;
import com.quatator.robotlife.PrefixedLogger;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.CountryOrLanguageListBean;
import com.quatator.robotlife.bean.FeedBackBeans;
import com.quatator.robotlife.bean.H5PagesMapConfigsBean;
import com.quatator.robotlife.databinding.ActivityLoginBinding;
import com.quatator.robotlife.ui.foreign_guide.ForeignGuideActivity;
import com.quatator.robotlife.ui.mine.ProblemFeedbackActivity;
import com.quatator.robotlife.uitils.CheckGoogleServiceUtils;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.CountryLocalizationResolver;
import com.quatator.robotlife.uitils.CustomToast;
import com.quatator.robotlife.uitils.EdgeToEdgeUtils;
import com.quatator.robotlife.uitils.GoogleLoginUtils;
import com.quatator.robotlife.uitils.H5PagesMapConfigsUitils;
import com.quatator.robotlife.uitils.SharePrefsUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.widget.CountdownButton;
import com.quatator.robotlife.widget.TitleView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener for the password-eye icon and the page background, and
 * GoogleLoginListener so that GoogleLoginUtils reports sign-in and sign-out results back to this
 * activity.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, GoogleLoginUtils.GoogleLoginListener {
    public static final String LOG_TAG = "LoginActivity";
    /**
     * Login type codes carried in the "type" intent extra and emitted by viewModel.changeLogin.
     * TYPE_AUTO means the carrier one-click page rather than a form. Only TYPE_SMS and TYPE_PSD
     * change the form layout.
     */
    public static int TYPE_AUTO = 1001;
    public static final int TYPE_SMS = 1002;
    public static final int TYPE_PSD = 1003;

    public ActivityLoginBinding binding;
    public LoginViewModel viewModel;
    /**
     * Read from the intent in initData. restoreLastAccount overwrites it on the first resume, and
     * the switch link toggles it, so it can differ from the value the screen was started with.
     */
    public int loginType;//1001自动登录 1002短信验证码，1003密码登录
    public String extraText = "";
    /**
     * Read by updateAutoLoginButtons to decide whether the auto-login buttons show when the
     * country code is 86.
     */
    public boolean showAutoLogin;
    /**
     * Kept in a field so RichAuth's pre-login callback stays reachable while the request runs. The
     * callback itself holds this activity only through a WeakReference.
     */
    public MyPreLoginCallback preLoginCallback;
    public RecordAccountAdapter recordAccountAdapter;
    //判断是否为第一次进入登录页
    public boolean hasResumed;
    /**
     * True while the password is shown in clear text. changeInputType toggles it, and
     * updateLoginTypeUi forces it back to false whenever the form enters password mode, so the eye
     * icon and the field stay in agreement.
     */
    public boolean isPsdVisible;
    /**
     * True while a one-click auth page is open. It stops startOneLogin from opening a second page
     * until a back press, a failure, the delayed close or destruction clears it.
     */
    public boolean isOneLoginRequesting;

    /**
     * Incremented for each one-click request. Every callback captures the value at request time as
     * its token and acts only while the token still matches, so a page dismissed earlier cannot
     * clear the flag of a newer request.
     */
    public int oneLoginRequestId;
    /**
     * Created last in onChildCreate. onActivityResult and launchGoogleSignIn both dereference it,
     * so they depend on creation having finished.
     */
    public GoogleLoginUtils googleLoginUtils;

    @Override
    public void onChildCreate() {
        super.onChildCreate();
        setContentView(R.layout.activity_login);
        // DataBindingUtil inflates the layout and returns the binding; every later step reaches
        // the views through this binding.
        binding = DataBindingUtil.setContentView(LoginActivity.this, R.layout.activity_login);
        // NewInstanceFactory builds LoginViewModel through its no-argument constructor. The
        // context is handed over afterwards with setContext, before the binding receives the view
        // model.
        viewModel = new ViewModelProvider(LoginActivity.this, new ViewModelProvider.NewInstanceFactory()).get(LoginViewModel.class);
        viewModel.setContext(this);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        initTitleView();
        initObserver();
        initData();
        initView();
        EdgeToEdgeUtils.INSTANCE.applyEdgeToEdgeForSdkActivity(this);
        initGoogleLogin();
    }

    /**
     * Shows the back arrow only when no country has been selected yet. In that case the arrow does
     * not return to the previous screen; it restarts the country guide in a fresh task.
     */
    public final void initTitleView() {
        boolean selectedCountry = SharedPrefs.getInstance().getSelectedCountry();
        binding.titleview.showLeftImage(!selectedCountry);
        if (!selectedCountry) {
            //未选择国家时，返回键跳转到国家选择引导页
            binding.titleview.setClickListener(new TitleView.CallBack() {
                @Override
                public void onTitleClick() {

                }

                @Override
                public void onLeftClick() {
                    Intent intent = new Intent(LoginActivity.this, ForeignGuideActivity.class);
                    // NEW_TASK plus CLEAR_TASK drops the login screen and everything beneath it,
                    // so pressing back in the guide cannot return here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    LoginActivity.this.startActivity(intent);
                }

                @Override
                public void onRightImgClick() {

                }

                @Override
                public void onSecRightImgClick() {

                }

                @Override
                public void onRightTextClick() {

                }
            });
        }
    }


    @Override
    public void onChildResume() {
        super.onChildResume();
        //获取最近一次登录的账号记录
        if (!hasResumed) {
            // Runs only on the first resume of this instance. Coming back from another screen
            // therefore does not overwrite what the user has typed since.
            restoreLastAccount();
            hasResumed = true;
        }
    }

    @Override
    public void onChildDestroy() {
        super.onChildDestroy();
        isOneLoginRequesting = false;
        if (preLoginCallback != null) {
            MyPreLoginCallback callback = null;
            preLoginCallback = callback;
        }
    }

    @Override
    public void onClick(View v) {
        if (!ViewUtils.isValidClick(v)) {
            //避免多次点击
            return;
        }
        if (v.getId() == R.id.iv_psd_status) {
            changeInputType(binding.etCode, binding.ivPsdStatus);
        } else if (v.getId() == R.id.tv_account_agreement) {
            onAccountAgreementClick(v);
        } else if (v.getId() == R.id.tv_privacy_policy) {
            onPrivacyClick(v);
        }

        if (v.getId() != R.id.ll_account) {
            binding.llAccount.setVisibility(View.GONE);
        }
    }

    private void initObserver() {
        // When the view model emits TYPE_AUTO, the screen stays and opens the carrier page. Any
        // other type starts a new login activity with that type in its extra and finishes this
        // one, so the form is rebuilt from scratch.
        viewModel.changeLogin.observe(LoginActivity.this, integer -> {
            if (integer == TYPE_AUTO) {
                //显示一键登录授权页
                startOneLogin();
            } else {
                LoginActivity.startActivity(mContext, integer);
                finish();
            }
        });

        viewModel.psd.observe(LoginActivity.this, s ->
        {
            // When UIUtils.checkChar flags the password text, the last character is dropped and
            // the cursor is placed at the new end. For example, a four-character value becomes its
            // first three characters with the cursor at index 3.
            if (!TextUtils.isEmpty(s) && UIUtils.checkChar(s)) {
                binding.etCode.setText(s.substring(0, s.length() - 1));
                binding.etCode.setSelection(s.length() - 1);
            }
        });

        viewModel.account.observe(LoginActivity.this, s -> {
            // The account clear icon is shown only while the account field has text.
            if (!TextUtils.isEmpty(s)) {
                binding.ivAccountClear.setVisibility(View.VISIBLE);
            } else {
                binding.ivAccountClear.setVisibility(View.GONE);
            }
        });

        viewModel.canLogin.observe(LoginActivity.this, aBoolean -> {
            // Styles both the password button and the SMS button. ColorUtils picks one of three
            // drawable variants for the enabled look. The disabled look uses a grey drawable and
            // grey text on both buttons and also hides the password clear icon.
            if (aBoolean) {
                ColorUtils.setButtonBackgroundColor(binding.btnLoginPsd, R.drawable.primary_button, R.drawable.primary_button_okp, R.drawable.primary_button_useer);
                ColorUtils.setButtonBackgroundColor(binding.btnLoginSms, R.drawable.primary_button, R.drawable.primary_button_okp, R.drawable.primary_button_useer);
                binding.btnLoginPsd.setTextColor(UIUtils.getColor(R.color.white));
                binding.btnLoginSms.setTextColor(UIUtils.getColor(R.color.white));
                //接口参数校验通过可以登录可以显示清除图标
                binding.ivPsdClear.setVisibility(View.VISIBLE);
            } else {
                binding.btnLoginPsd.setBackgroundResource(R.drawable.disabledbut);
                binding.btnLoginSms.setBackgroundResource(R.drawable.disabledbut);
                binding.btnLoginPsd.setTextColor(UIUtils.getColor(R.color.text_color_c4c7cd));
                binding.btnLoginSms.setTextColor(UIUtils.getColor(R.color.text_color_c4c7cd));
                binding.ivPsdClear.setVisibility(View.GONE);
            }
        });
        // canLoginNew controls the password button's enabled state and its opacity, separately
        // from the colour styling above. A null value leaves the button as it is.
        viewModel.canLoginNew.observe(this, aBoolean -> {
            if (aBoolean != null) setLoginButtonEnabled(aBoolean);
        });
        //是否显示清空图标
        viewModel.showClearImg.observe(this, aBoolean -> {
            // Both showClearImg and canLogin set the visibility of ivPsdClear, so whichever value
            // was emitted last decides it.
            if (aBoolean) {
                binding.ivPsdClear.setVisibility(View.VISIBLE);
            } else {
                binding.ivPsdClear.setVisibility(View.GONE);
            }
        });

        // Opens the recorded-account dropdown when the account field gains focus, but only if at
        // least one account has been recorded. Losing focus does nothing here.
        binding.etAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus || TextUtils.isEmpty(SharedPrefs.getInstance().getRecordAccount())) {
                    return;
                }
                showRecordAccounts();
            }
        });

    }


    private void initData() {
        //登录类型
        loginType = getIntent().getIntExtra("type", TYPE_PSD);
        // A stored "supports one login" flag opens the carrier page straight away, and
        // startOneLogin clears that flag, so this happens once until something sets the flag
        // again. Otherwise a pre-login runs, and its success opens the page. Both paths return
        // early unless the country code is 86.
        if (SharedPrefs.getInstance().getSupperOneLogin()) {
            //是否支持一键登录
            startOneLogin();

        } else {
            preLogin2();
        }
        //统一更新登录类型相关UI
        updateLoginTypeUi(loginType);
        // setLoginType and updateLoginTypeUi are called as a pair here and wherever the type
        // changes, so the form and the view model always agree on the current type.
        viewModel.setLoginType(loginType);
        //同意协议
        binding.tvAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Copies the checkbox state into the view model on every change. The view model is
                // not told the box's initial state here.
                viewModel.isAgreement = isChecked;
            }
        });

        // Starts the unread-feedback request, which may show the red dot beside the feedback link.
        fetchUnreadFeedback();
        // 订阅事件
        useEventBus();

    }

    private void initView() {
        // A tap on the page background goes through onClick, which collapses the account dropdown.
        binding.llLoginPage.setOnClickListener(this);
        // ColorUtils chooses one of three variants for each image, drawable or colour, here and in
        // the similar calls below.
        binding.ivImageIcon.setImageResource(ColorUtils.setImageResource(
                R.mipmap.icon_onelogin_logo, R.mipmap.icon_splash_new_okp, R.mipmap.icon_splash_new_useer));
        ColorUtils.setButtonBackgroundColor(binding.btnLoginPsd, R.drawable.primary_button,
                R.drawable.primary_button_okp, R.drawable.primary_button_useer);
        binding.btnLoginPsd.setTextColor(getColor(R.color.white));

        ColorUtils.setButtonBackgroundColor(binding.btnRegister, R.drawable.bg_register_button,
                R.drawable.bg_register_button_okp, R.drawable.bg_register_button_useer);
        binding.btnRegister.setTextColor(ColorUtils.setColor(getColor(com.quatator.library.R.color.color_main),
                getColor(com.quatator.library.R.color.color_main_okp), getColor(com.quatator.library.R.color.color_main_useer)));

        //是否显示短信登录
        String smsPlatform = SharedPrefs.getInstance().getSmsPlatform();
        // A non-empty SMS platform setting means SMS login is available, so the link that switches
        // login type is shown.
        if (!TextUtils.isEmpty(smsPlatform)) {
            //显示短信登录
            binding.tvLoginTypeNew.setVisibility(View.VISIBLE);
        } else {
            binding.tvLoginTypeNew.setVisibility(View.GONE);
        }
        //统一设置当前国家信息
        binding.tvCountry.setText(String.format("%s(+%s)", resolveCountryName(), SharedPrefs.getInstance().getCurrentCountryCode()));

        // Sets the heading for the starting type. For TYPE_SMS it also shows the dialling code
        // next to the account field, but only when a country code is stored.
        if (loginType == TYPE_AUTO) {
            binding.tvLoginType.setText(UIUtils.getString(R.string.text_login_auto));
            binding.tvSmsLoginTips.setVisibility(View.VISIBLE);
        } else if (loginType == TYPE_PSD) {
            binding.tvLoginType.setText(UIUtils.getString(R.string.text_login_psd));
            binding.tvSmsLoginTips.setVisibility(View.GONE);
            //是否显示短信登录
            if (TextUtils.isEmpty(smsPlatform)) {
                binding.btnOtherSmsLogin.setVisibility(View.GONE);
            } else {
                binding.btnOtherSmsLogin.setVisibility(View.VISIBLE);
            }
        } else if (loginType == TYPE_SMS) {
            binding.tvLoginType.setText(UIUtils.getString(R.string.text_login_sms));
            binding.tvSmsLoginTips.setVisibility(View.VISIBLE);
            String s = SharedPrefs.getInstance().getCurrentCountryCode();
            if (!TextUtils.isEmpty(s))
                binding.tvCountryCode.setText("+" + s);

            // Before sending, the countdown button asks verifyAccount for the account currently
            // typed. It reports the code type back through sendType, which goes into the view
            // model.
            binding.btnCountdown.setAccountVerify(loginType, new CountdownButton.AccountVerify() {
                @Override
                public void sendType(int type) {
                    viewModel.setCodeType(type);
                }

                @Override
                public String verifyAccount() {
                    return viewModel.account.getValue();
                }

                @Override
                public void halfCountDown() {

                }

                @Override
                public void finishCountDown() {

                }
            });
        }
        binding.ivPsdStatus.setOnClickListener(this);
        binding.tvAgreement.setButtonDrawable(ColorUtils.setDrawable(
                getDrawable(R.drawable.check_agreed_box),
                getDrawable(R.drawable.check_agreed_box_okp),
                getDrawable(R.drawable.check_agreed_box_useer)));
        binding.tvAccountAgreement.setOnClickListener(this);
        binding.tvPrivacyPolicy.setOnClickListener(this);
        // A view keeps only one click listener, so these lambdas are the ones that run on a tap.
        // They call the handlers directly rather than going through onClick.
        binding.tvPrivacyPolicy.setOnClickListener(v -> onPrivacyClick(v));
        binding.tvAccountAgreement.setOnClickListener(v -> onAccountAgreementClick(v));
        binding.tvLoginTypeNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.llAccount.setVisibility(View.GONE);
                // Switching toggles only between TYPE_PSD and TYPE_SMS; starting from TYPE_AUTO it
                // goes to TYPE_PSD. Both fields are cleared, then the first recorded account whose
                // tag matches the new type is filled in.
                loginType = loginType == TYPE_PSD ? TYPE_SMS : TYPE_PSD;
                binding.etAccount.setText("");
                binding.etCode.setText("");
                viewModel.setLoginType(loginType);
                updateLoginTypeUi(loginType);
                String existingAccount = SharedPrefs.getInstance().getRecordAccount();
                if (!TextUtils.isEmpty(existingAccount)) {
                    String[] split = existingAccount.split(",");
                    // Each recorded entry ends in a two-character tag: _C for phone accounts and
                    // _P for password accounts. When switching to SMS, the entry 12345_C matches
                    // and 12345 is filled in. Entries are expected to be at least two characters
                    // long.
                    String suffix = loginType == TYPE_SMS ? "_C" : "_P";
                    for (int i = 0; i < split.length; i++) {
                        if (suffix.equals(split[i].substring(split[i].length() - 2, split[i].length()))) {
                            binding.etAccount.setText(split[i].substring(0, split[i].length() - 2));
                            break;
                        }
                    }
                }
            }
        });
        binding.ivPsdClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.etCode.setText("");
            }
        });

        // Registered for every starting type, using the starting loginType. When the user
        // switches, updateLoginTypeUi updates the button through setType instead of registering it
        // again.
        binding.btnCountdown.setAccountVerify(loginType, new CountdownButton.AccountVerify() {
            @Override
            public void sendType(int type) {
                viewModel.setCodeType(type);
            }

            @Override
            public String verifyAccount() {
                return viewModel.account.getValue();
            }

            @Override
            public void halfCountDown() {

            }

            @Override
            public void finishCountDown() {

            }
        });

        binding.ivAccountClear.setOnClickListener(v -> clearAccount(v));
        binding.feedback.setOnClickListener(v -> onFeedbackClick(v));
        CountryOrLanguageListBean.DataEntity countryInfo = SharePrefsUtils.getInstance().getCountryInfo();
        // When the stored country's phone code is 86, the feedback entry and Google sign-in are
        // hidden. If no country info is stored, they stay visible.
        if (countryInfo != null && countryInfo.getPhoneCode().equals("86")) {//国内隐藏
            binding.feedback.setVisibility(View.GONE);
            binding.llFeedBack.setVisibility(View.GONE);
            binding.ivGoogleLogin.setVisibility(View.GONE);

        }

        // Styles the feedback text once, using whatever text the layout gave it at this point.
        applyFeedbackUnderline();
        //google授权登录
        binding.ivGoogleLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchGoogleSignIn();
            }
        });
    }



    /**
     * Opens the same H5 page id as the account agreement link. The only difference is the added
     * privacy=0 parameter.
     */
    private void onPrivacyClick(View v) {
        HashMap<String, String> param = new HashMap<>();
        param.put("privacy", "0");

        H5PagesMapConfigsUitils.gotoActivity(mContext, 10003, param);
    }

    private void onAccountAgreementClick(View v) {
        H5PagesMapConfigsUitils.gotoActivity(mContext, 10003);
    }

    /**
     * 点击更改密码显示图标
     *
     * @param editText  密码输入框
     * @param imageView 更改样式图标
     */
    private void changeInputType(EditText editText, ImageView imageView) {
        // The flag is flipped first, so the branch below reflects the new state: showing the
        // password switches to the open-eye icon and hiding it switches to the closed-eye icon.
        isPsdVisible = !isPsdVisible;
        if (isPsdVisible) {
            //显示密码
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            imageView.setImageResource(R.mipmap.icon_psd_open);
        } else {
            //隐藏密码
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            imageView.setImageResource(R.mipmap.icon_psd_close);
        }
        // Moves the cursor to the end of the text after the transformation method changes.
        editText.setSelection(editText.getText().toString().length());
    }

    public final void preLogin2() {
        // Pre-login applies only for country code 86. Each call creates a fresh callback and keeps
        // it in the field.
        if (!"86".equals(SharedPrefs.getInstance().getCurrentCountryCode())) {
            return;
        }
        if (preLoginCallback != null) {
            preLoginCallback = null;
        }
        preLoginCallback = new MyPreLoginCallback(this);
        RichAuth.getInstance().preLogin(this, preLoginCallback);
    }

    /**
     * Static and holding a WeakReference, so a slow pre-login does not keep a finished activity
     * alive. Success opens the auth page only if the activity is still referenced. Failure only
     * logs, leaving the user on the form.
     */
    public static class MyPreLoginCallback implements PreLoginCallback {
        public final WeakReference<LoginActivity> activityRef;

        public MyPreLoginCallback(LoginActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onPreLoginSuccess() {
            LogUtil.e(LOG_TAG, "预登录成功");
            if (activityRef.get() != null) {
                activityRef.get().startOneLogin();
            }
        }

        @Override
        public void onPreLoginFailure(String msg) {
            LogUtil.e(LOG_TAG, "预登录失败:" + msg);
        }
    }


    /**
     * 设置登录按钮是否可以点击，并处理按钮透明度
     *
     * @param isEnabled 是否可以点击
     */
    public final void setLoginButtonEnabled(boolean isEnabled) {
        // Affects only the password button. An alpha of 0.6 marks it as disabled, and 1.0 restores
        // it.
        if (isEnabled) {
            binding.btnLoginPsd.setAlpha(1.0f);
            binding.btnLoginPsd.setEnabled(true);
        } else {
            binding.btnLoginPsd.setAlpha(0.6f);
            binding.btnLoginPsd.setEnabled(false);
        }
    }

    /**
     * 显示输入过的账号
     */
    public final void showRecordAccounts() {

        // Callers check that the record is non-empty before calling. Splitting on commas yields
        // the tagged entries. In SMS mode, entries containing @ are left out, so accounts with an
        // @ are not offered for code login.
        String recordAccount = SharedPrefs.getInstance().getRecordAccount();
        String[] split = recordAccount.split(",");
        List<String> list = new ArrayList<>();
        if (loginType == TYPE_SMS) {
            //验证码登录只显示手机号
            for (String item : split) {
                if (!item.contains("@")) {
                    list.add(item);
                }
            }
        } else {
            list.addAll(Arrays.asList(split));
        }

        // A new adapter is built each time the dropdown opens, so the list reflects the latest
        // stored record.
        binding.llAccount.setVisibility(View.VISIBLE);
        binding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        recordAccountAdapter = new RecordAccountAdapter(this, R.layout.item_record_account, list);
        binding.rvList.setAdapter(recordAccountAdapter);
        recordAccountAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                List<String> recordAccountList = recordAccountAdapter.getDatas();
                // Guards against a position that no longer matches the data, such as -1
                // (RecyclerView.NO_POSITION) or an index past the end of the list.
                if (recordAccountList != null && !recordAccountList.isEmpty() && recordAccountList.size() > position && position != -1) {
                    //最后两位表示账号类型 手机号_C 邮箱_P
                    String account = recordAccountList.get(position);
                    // Strips the two-character type tag, so 12345_C fills the field with 12345.
                    binding.etAccount.setText(account.substring(0, account.length() - 2));
                }
                binding.llAccount.setVisibility(View.GONE);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    private void clearAccount(View v) {
        binding.etAccount.setText("");
    }

    /**
     * 打开登录页
     *
     * @param type 登录类型
     */
    public static void startActivity(Context context, int type) {
        // Also used by the changeLogin observer to reopen this screen with a different type.
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * 清空任务栈后打开登录页
     *
     * @param type 登录类型
     */
    public static void startClearActivity(Context context, int type) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("type", type);
        // CLEAR_TASK takes effect only together with NEW_TASK. With both flags, the login screen
        // becomes the only activity in its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Besides returning the name localised for the current protocol language, it stores that name
     * as the current country in SharedPrefs.
     */
    public final String resolveCountryName() {
        String currentProtocolLanguage = LanguageUtils.getCurrentProtocolLanguage();
        String countryName = CountryLocalizationResolver.resolveDisplayName(SharePrefsUtils.getInstance().getCountryInfo(), currentProtocolLanguage);
        SharedPrefs.getInstance().setCurrentCountry(countryName);
        return countryName;
    }

    /**
     * Returns early outside country code 86 or while a page is already open. Otherwise it puts the
     * view model into one-click mode, claims a new token, builds the RichAuth UI config around a
     * custom content view, and starts the login with callbacks tied to that token.
     */
    public final void startOneLogin() {
        if (!"86".equals(SharedPrefs.getInstance().getCurrentCountryCode())) {
            return;
        }
        if (isOneLoginRequesting) {
            LogUtil.d(TAG, "ignore duplicate one-login auth request");
            return;
        }

        viewModel.setOneLoginType(true);
        // Clearing the stored flag means initData will not open the carrier page on its own the
        // next time the screen starts.
        SharedPrefs.getInstance().setSupperOneLogin(false);
        isOneLoginRequesting = true;
        // For example, the first call gets token 1. If that page is dismissed with back and a
        // second call gets token 2, a late callback still holding 1 fails isOneLoginActive, and
        // resetOneLoginFlag(1) leaves the flag untouched.
        int token = ++oneLoginRequestId;
        UIConfigBuild.Builder builder = new UIConfigBuild.Builder();

        //创建自定义授权页
        View customView = createOneLoginView(this, R.layout.view_tx_oauth, token);

        // Uses the same three logo variants as the form screen. The progress bar found here
        // becomes visible once a login token arrives.
        ImageView mImgLogo = customView.findViewById(R.id.cmcc_ouath_image_logo);
        ProgressBar progressBar = customView.findViewById(R.id.iv_loading);
        mImgLogo.setImageResource(ColorUtils.setImageResource(
                R.mipmap.icon_onelogin_logo, R.mipmap.icon_splash_new_okp, R.mipmap.icon_splash_new_useer));
        builder.setAuthContentView(customView);

        //设置状态栏
        builder.setStatusBar(Color.WHITE, true);

        //协议页可自定义返回按钮布局
        builder.setPrivacyNavReturnBackClauseLayoutResID(R.layout.title_layout);

        // 68 plus 222 gives 290, the same value used for the number offset. The login button
        // offset is therefore 290 plus 90, which is 380.
        int mLogBtnOffsetYDp = 68 + 222;
        builder.setNumberOffsetY(290);
        builder.setLoginBtnBg(ColorUtils.setImageResource(
                R.drawable.primary_button, R.drawable.primary_button_okp, R.drawable.primary_button_useer));
        //设置登录按钮文字
        builder.setLoginBtnText(UIUtils.getString(R.string.text_login_auto));
        builder.setLoginBtnWidth(300);
        builder.setLoginBtnHight(48);
        builder.setLogBtnOffsetY_B(200);
        //设置登录按钮Y偏移量
        builder.setLogBtnOffsetY(mLogBtnOffsetYDp + 90);
        //设置登录按钮marginLeft
        builder.setLogBtnMarginLeft(50);
        //设置登录按钮marginRight
        builder.setLogBtnMarginRight(50);
        //设置登录按钮文字颜色
        builder.setLoginBtnTextColor(UIUtils.getColor(R.color.white));
        //协议按钮默认是否选中
        builder.setProtocolSelected(false);
        // 设置协议页导航栏背景颜色
        builder.setPrivacyNavBgColor(Color.WHITE);
        // 设置协议页导航栏文字颜色
        builder.setPrivacyNavTextColor(Color.BLACK);
        // 设置协议页导航栏文字大小（dp）
        builder.setPrivacyNavTextSize(15);
        // 设置协议页状态栏主题
        builder.setPrivacyTheme(com.rich.oauth.R.style.ct_account_act_theme);
        //设置协议页面全屏显示
        builder.setPrivacyAnimationBoolean(true);
        //隐私协议跳转
        H5PagesMapConfigsBean h5PagesMapConfigsBean = SharePrefsUtils.getInstance().getH5PagesMapConfigs();
        String language = H5PagesMapConfigsUitils.resolveH5Language();
        String address = "https://mobile.app.example/#/pages/center/agreement/agreement?lang=" + language;
        // Uses the server-provided agreement address when one is configured, and otherwise the
        // built-in default. The language is appended with & if the address already contains a
        // query and with ? if it does not.
        if (h5PagesMapConfigsBean != null && !TextUtils.isEmpty(h5PagesMapConfigsBean.getCenter_agreement_agreement())) {
            address = h5PagesMapConfigsBean.getCenter_agreement_agreement();
            if (address.contains("?")) {
                address = address + "&lang=" + language;
            } else {
                address = address + "?lang=" + language;
            }
        }
        //添加网络协议
        builder.setProtocol(UIUtils.getString(R.string.login_privacy_title), address);


        //隐私协议签署文字预设
        String mobile_login_privacy_one = UIUtils.getString(R.string.text_login);
        UIUtils.getString(R.string.privacy_operator_term_tag);
        String mobile_login_privacy_third = UIUtils.getString(R.string.mobile_login_privacy_and);
        String mobile_login_privacy_four = UIUtils.getString(R.string.login_privacy_title);
        String mobile_login_privacy_five = ColorUtils.setStringValue("BrandA", "BrandB", "BrandC");
        String mobile_login_privacy_six = UIUtils.getString(R.string.privacy_auth_prefix);
        String mobile_login_privacy_seven = UIUtils.getString(R.string.privacy_login_tip);
        // The sentence is built from the login prefix, the literal $$运营商条款$$ marker, the
        // conjunction, the app privacy title, the authorisation prefix, the brand name chosen by
        // ColorUtils, and the tip, in that order.
        StringBuffer mPrivacyText = new StringBuffer()
                .append(mobile_login_privacy_one)
                .append("$$运营商条款$$")
                .append(mobile_login_privacy_third)
                .append(mobile_login_privacy_four)
                .append(mobile_login_privacy_six)
                .append(mobile_login_privacy_five)
                .append(mobile_login_privacy_seven);
        builder.setPrivacyContentText(mPrivacyText.toString());
        //设置切换app语言种类
        builder.setAppLanguageType("zh".equals(LanguageUtils.getBaseLanguage(language)) ? 0 : 2);
        // 设置协议字体颜色
        int privacyNormalColor = 0xFF388DEA;
        int privacyBrandColor = 0xFF9EA2A8;
        builder.setPrivacyColor(privacyNormalColor, privacyBrandColor);
        //设置隐私条款左边距
        builder.setPrivacyMarginLeft(32);
        //设置隐私条款右边距
        builder.setPrivacyMarginRight(34);
        //设置隐私条款下边距 注意隐私条款是底部对齐
        builder.setPrivacyOffsetY_B(56);
        //设置勾选框位置
        builder.setCheckBoxLocation(1);
        //授权后不自动关闭授权页
        builder.setAutoClosAuthPage(false);
        // 未勾选协议时，点击登录按钮以Toast提示
        builder.setUnCheckWay(AuthConstants.AUTHUNCHECKWAY_TOAST);
        //未勾选复选框时，点击登录按钮 Toast提示文字
        builder.setCheckTipText(UIUtils.getString(R.string.one_click_login_privacy_alert_message));
        //未选中协议时点击一键登录监听
        builder.setCheckboxUnCheckedClickListener(new CheckboxUnCheckedClickListener() {
            // Builds a config from the current builder and shows a long custom toast when that
            // config reports the protocol as not selected.
            @Override
            public void onCheckboxChecked(Context context, JSONObject jsonObject) {
                LogUtil.d(TAG, "===设置授权页勾选框和登录按钮的监听事件===");
                UIConfigBuild uiConfigBuild = builder.build();
                boolean protocolSeleted = uiConfigBuild.isProtocolSeleted;
                if (!protocolSeleted) {
                    CustomToast.showToast(LoginActivity.this, UIUtils.getString(R.string.one_click_login_privacy_alert_message), Toast.LENGTH_LONG, 2000L);
                }
            }
        });
        builder.setAuthLoginClickListener(new AuthLoginClickListener() {
            @Override
            public void onLoginClickStart(Context context, JSONObject jsonObject) {
            }

            @Override
            public void onLoginClickComplete(Context context, JSONObject jsonObject) {
            }
        });


        builder.setOnCheckboxCheckedChange(new CheckboxCheckedChangeListener() {
            @Override
            public void onCheckboxCheckedChange(boolean isChecked) {
            }
        });

        //设置返回键监听事件
        builder.setOnPressBackListener(new PressBackListener() {
            // A back press on the auth page ends this request and leaves one-click mode, so a
            // later attempt can open a new page.
            @Override
            public void onPressBackListener() {
                resetOneLoginFlag(token);
                viewModel.setOneLoginType(false);
                LogUtil.e(TAG, "返回监听事件");
            }
        });
        // Every callback below captures token, which ties it to this particular request.
        RichAuth.getInstance().login(this, builder.build(), new TokenCallback() {
            @Override
            public void onTokenSuccessResult(String openId, String loginToken) {
                // Ignores a token that arrives after a newer request has started, after the page
                // was dismissed, or while the activity is finishing.
                if (!isOneLoginActive(token)) {
                    return;
                }
                progressBar.setVisibility(View.VISIBLE);
                // Logs only whether the login token is empty, never the token itself.
                PrefixedLogger.log("tenxun:", TextUtils.isEmpty(loginToken) ? "empty" : "***", TAG);
                LogUtil.e(TAG, "token:" + (TextUtils.isEmpty(openId) ? "empty" : "***"));
                // Only the login token and the openId are passed; the other three arguments are
                // empty for one-click login.
                viewModel.commonLogin("", "", "", loginToken, openId);

                // The auth page was configured not to close itself after authorisation. It is
                // closed here three seconds later, and only if this request is still the active
                // one.
                mUiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isOneLoginActive(token)) {
                            return;
                        }
                        resetOneLoginFlag(token);
                        RichAuth.getInstance().closeOauthPage();
                    }
                }, 3000L);
            }

            @Override
            public void onTokenFailureResult(String error) {
                // Frees the flag so the user can try again, but only if no newer request has
                // started since.
                resetOneLoginFlag(token);
                LogUtil.e(TAG, "onTokenFailureResult" + error);
            }
        });
    }

    /**
     * 点击问题反馈事件
     *
     * @param v
     */
    private void onFeedbackClick(View v) {
        if (!ViewUtils.isValidClick(v)) {
            return;
        }
        // The red dot is hidden as soon as the user taps, before the list request returns.
        binding.feedbackRedDot.setVisibility(View.GONE);
        requestFeedbackList();
    }

    /**
     * 请求反馈列表，根据是否有反馈跳转对应页面
     */
    public final void requestFeedbackList() {
        // Every outcome leads to a page. A non-empty list opens the feedback history. Null or
        // empty data, an error response and a failed request all open the help page.
        RestClient.builder()
                .url(Config.URL.URL_FEEDBACK_LIST)
                .success(new JsonSuccess<FeedBackBeans.FeedbackListBean>() {
                    @Override
                    public void onSuccess(FeedBackBeans.FeedbackListBean data) {
                        if (data == null || data.getData() == null || data.getData().isEmpty()) {
                            openHelpPage();
                        } else {
                            openFeedbackHistory();
                        }
                    }
                })
                .error((code, msg) -> onLoginFallback(code, msg))
                .failure(this::openHelpPage)
                .build()
                .post();
    }

    /**
     * 统一处理服务异常
     */
    public final void onLoginFallback(int code, String msg) {
        openHelpPage();
    }

    /**
     * 打开帮助页--问题反馈
     */
    public final void openHelpPage() {
        H5PagesMapConfigsUitils.gotoActivity(this, 10001);
    }

    /**
     * 打开问题反馈列表
     */
    public final void openFeedbackHistory() {
        H5PagesMapConfigsUitils.gotoActivityHideTitle(this, ProblemFeedbackActivity.getFeedbackHistoryUrl());
    }


    /**
     * 当前 token 对应的一键登录请求是否仍然有效
     */
    public final boolean isOneLoginActive(int token) {
        // All three conditions must hold: a request is open, it is the newest one, and the
        // activity is not finishing.
        return isOneLoginRequesting && oneLoginRequestId == token && !isFinishing();
    }

    /**
     * 清空一键登录请求状态
     */
    public final void resetOneLoginFlag(int token) {
        // Only the newest request may clear the flag; a stale token is ignored.
        if (oneLoginRequestId == token) {
            isOneLoginRequesting = false;
        }
    }

    /**
     * 创建一键登录自定义授权页
     */
    public final View createOneLoginView(Context context, @LayoutRes int layoutResId, int token) {
        // The parent is passed only so inflation can build layout params for the content. With
        // attachToRoot false the content comes back detached, and the layout's root must be a
        // RelativeLayout for the cast to succeed.
        RelativeLayout rootView = new RelativeLayout(context);
        rootView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        RelativeLayout content = (RelativeLayout) LayoutInflater.from(context)
                .inflate(layoutResId, rootView, false);
        initOneLoginView(content, token);
        return content;
    }

    /**
     * 初始化一键登录自定义授权页内容
     */
    private void initOneLoginView(RelativeLayout view, int token) {
        // The custom back arrow does what the RichAuth back listener does, and also closes the
        // auth page explicitly.
        ImageView ivBack = view.findViewById(R.id.cmcc_ouath_navi_return);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetOneLoginFlag(token);
                viewModel.setOneLoginType(false);
                LogUtil.e(TAG, "退出页面");
                RichAuth.getInstance().closeOauthPage();
            }

        });

        TextView tvAuthState = view.findViewById(R.id.cmcc_ouath_state_text);
        String operator = RichAuth.getInstance().getOperatorType(this);
        //运营商类型：1、4移动 2联通 3电信
        switch (operator) {
            case "1":
            case "4":
                tvAuthState.setText(UIUtils.getString(R.string.ty_mobile_login_mobile_service));
                break;
            case "2":
                tvAuthState.setText(UIUtils.getString(R.string.ty_mobile_login_unicom_service));
                break;
            case "3":
                tvAuthState.setText(UIUtils.getString(R.string.ty_mobile_login_telecom_service));
                break;
            default:
                break;
        }

        // Choosing another way returns the user to the form. If the screen is not already in
        // password mode, changeLogin then reopens it as TYPE_PSD.
        view.findViewById(R.id.cmcc_ouath_other_way).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetOneLoginFlag(token);
                viewModel.setOneLoginType(false);
                LogUtil.e(TAG, "退出页面");
                RichAuth.getInstance().closeOauthPage();
                // When already in TYPE_PSD, closing the page is enough and no restart happens.
                if (loginType != TYPE_PSD) {
                    viewModel.changeLoginType(TYPE_PSD);
                }
            }
        });
    }

    /**
     * 读取最近一次登录的账号并填充
     */
    public final void restoreLastAccount() {
        // The first entry is the most recent login. The entry 12345_C selects SMS mode with
        // account 12345; any other tag selects password mode.
        String existingAccount = SharedPrefs.getInstance().getRecordAccount();
        if (TextUtils.isEmpty(existingAccount)) {
            return;
        }
        //获取最近一次登录的账号，最后两位表示账号类型
        String[] split = existingAccount.split(",");
        loginType = "_C".equals(split[0].substring(split[0].length() - 2, split[0].length())) ? TYPE_SMS : TYPE_PSD;
        binding.etAccount.setText(split[0].substring(0, split[0].length() - 2));
        // The code or password field is emptied while the account field is filled, so nothing
        // typed for another account remains.
        binding.etCode.setText("");
        viewModel.setLoginType(loginType);
        updateLoginTypeUi(loginType);
    }

    /**
     * 拉取未读反馈，如果不为0显示红点
     */
    public final void fetchUnreadFeedback() {
        RestClient.builder()
                .url(Config.URL.URL_FEEDBACK_UNREAD)
                .success(new JsonSuccess<FeedBackBeans.UnreadBean>() {
                    @Override
                    public void onSuccess(FeedBackBeans.UnreadBean data) {
                        // The dot is only ever turned on here. A zero count or a failed request
                        // leaves it as it was.
                        if (data != null && data.data.count != 0) {
                            binding.feedbackRedDot.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .build()
                .post();
    }

    /**
     * 更新登录类型相关的 UI 元素样式
     */
    public final void updateLoginTypeUi(int loginType) {
        // Only TYPE_SMS and TYPE_PSD change the form; TYPE_AUTO and any other value leave it
        // untouched.
        switch (loginType) {
            case TYPE_SMS:
                binding.etAccount.setHint(AppStrings.getText(R.string.text_mobile_hint));
                binding.etCode.setHint(AppStrings.getText(R.string.text_code_hint));
                // Codes use a numeric keyboard, and the text stays visible because the
                // transformation is reset from password masking.
                binding.etCode.setInputType(InputType.TYPE_CLASS_NUMBER);
                binding.etCode.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                binding.ivPsdClear.setVisibility(View.GONE);
                binding.ivPsdStatus.setVisibility(View.GONE);
                binding.btnCountdown.setVisibility(View.VISIBLE);
                binding.tvForgetPsdNew.setVisibility(View.GONE);
                // The switch link always names the other mode, the one a tap would switch to.
                binding.tvLoginTypeNew.setText(AppStrings.getText(R.string.text_login_psd));
                binding.btnCountdown.setType(TYPE_SMS);
                break;
            case TYPE_PSD:
                // The account hint for password login depends on whether an SMS platform is
                // configured; without one, the email hint is used.
                if (!TextUtils.isEmpty(SharedPrefs.getInstance().getSmsPlatform())) {
                    binding.etAccount.setHint(AppStrings.getText(R.string.text_psd_login_account_hint));
                } else {
                    binding.etAccount.setHint(AppStrings.getText(R.string.text_input_email_new));
                }
                binding.etCode.setHint(AppStrings.getText(R.string.text_please_psd_first_hint));
                // Resets to the hidden state, so the eye icon and the masking agree after a
                // switch.
                isPsdVisible = false;
                binding.ivPsdStatus.setImageResource(R.mipmap.icon_psd_close);
                // TYPE_CLASS_TEXT with the password variation gives a text keyboard for passwords,
                // unlike the numeric class used for codes.
                binding.etCode.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                binding.etCode.setTransformationMethod(PasswordTransformationMethod.getInstance());
                binding.ivPsdClear.setVisibility(View.GONE);
                binding.ivPsdStatus.setVisibility(View.VISIBLE);
                binding.btnCountdown.setVisibility(View.GONE);
                binding.tvForgetPsdNew.setVisibility(View.VISIBLE);
                binding.tvLoginTypeNew.setText(AppStrings.getText(R.string.text_login_sms));
                binding.btnCountdown.setType(TYPE_PSD);
                break;
            default:
                break;
        }
    }

    /**
     * 根据国家判断是否显示一键登录及短信登录按钮
     */
    public final void updateAutoLoginButtons() {
        String currentCountryCode = SharedPrefs.getInstance().getCurrentCountryCode();
        String smsPlatform = SharedPrefs.getInstance().getSmsPlatform();
        // The auto-login buttons appear only when the country code is 86 and showAutoLogin is set.
        // The other-SMS button follows the SMS platform setting on its own.
        if (!TextUtils.isEmpty(currentCountryCode)
                && currentCountryCode.equals("86")) {//国内可以用
            if (showAutoLogin) {
                binding.btnSmsAutoLogin.setVisibility(View.VISIBLE);
                binding.btnAutoLogin.setVisibility(View.VISIBLE);
            } else {
                binding.btnSmsAutoLogin.setVisibility(View.GONE);
                binding.btnAutoLogin.setVisibility(View.GONE);
            }
        } else {
            binding.btnSmsAutoLogin.setVisibility(View.GONE);
            binding.btnAutoLogin.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(smsPlatform)) {
            binding.btnOtherSmsLogin.setVisibility(View.GONE);
        } else {
            binding.btnOtherSmsLogin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 为反馈文字添加下划线并设置为蓝色
     */
    public final void applyFeedbackUnderline() {
        // The underline and the blue colour cover the whole current text. The text is read from
        // the view, so the styling follows whatever string the layout set.
        String feedbackText = binding.feedbackText.getText().toString();
        SpannableString spannableString = new SpannableString(feedbackText);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        spannableString.setSpan(underlineSpan, 0, feedbackText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(UIUtils.getColor(R.color.text_color_blue_388dea));
        spannableString.setSpan(foregroundColorSpan, 0, feedbackText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.feedbackText.setText(spannableString);
    }

    @Override
    public void onEventBus(EventBusBean bean) {
        super.onEventBus(bean);
        // Only the register-and-login-with-captcha event is handled. Its message is passed to the
        // view model as the current account, and other tags are ignored.
        switch (bean.getTag()) {
            case "action_register_and_login_with_captcha":
                String msg = bean.getMsg();
                //注册后登陆成功则刷新数据

                viewModel.setCurrentAccount(msg);
                break;
            default:
                break;
        }
    }


    /**
     * 检查Google Play服务并触发登录
     */
    public final void launchGoogleSignIn() {
        // Ignores a tap that arrives while the activity is going away.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // When Play services are not available, the helper's check is run instead of starting
        // sign-in.
        if (CheckGoogleServiceUtils.isGooglePlayServiceAvailable(this)) {
            googleLoginUtils.signIn();
        } else {
            CheckGoogleServiceUtils.checkGooglePlayServices(this);
        }
    }


    public final void initGoogleLogin() {
        googleLoginUtils = new GoogleLoginUtils(this, this);
        googleLoginUtils.setGoogleSignListener(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any exception while reading the Google result is caught and reported with the same
        // auth-failure toast as a cancelled or failed result.
        try {
            if (requestCode == googleLoginUtils.getRequestCode()) {
                // A result other than RESULT_OK, or missing data, counts as an authorisation
                // failure.
                if (resultCode == RESULT_OK && data != null) {
                    Task<GoogleSignInAccount> signInAccountTask = GoogleSignIn.getSignedInAccountFromIntent(data);
                    googleLoginUtils.handleSignInResult(signInAccountTask);
                } else {
                    ToastUtils.show(UIUtils.getString(R.string.auth_fail_tips));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(UIUtils.getString(R.string.auth_fail_tips));
            LogUtil.e(TAG, "==google登录出错==" + e.getMessage());

        }
    }

    @Override
    public void googleLoginSuccess(@NotNull GoogleSignInAccount googleSignInAccount) {
        // Logs only whether the ID token is empty, not its value.
        LogUtil.d(TAG, "google idToken==" + (TextUtils.isEmpty(googleSignInAccount.getIdToken()) ? "empty" : "***"));
        LogUtil.d(TAG, "google email==" + googleSignInAccount.getEmail());
        LogUtil.d(TAG, "google name==" + googleSignInAccount.getDisplayName());
        LogUtil.e(TAG, "google登录成功");
        // The ID token is passed to the view model's getGoogleLogin to complete the login.
        viewModel.getGoogleLogin(googleSignInAccount.getIdToken());
    }

    @Override
    public void googleLogoutSuccess() {
    }

    @Override
    public void googleLoginFail(@Nullable String message) {
        LogUtil.e(TAG, "google授权失败" + message);
        // The helper's failure message is shown directly as a toast.
        ToastUtils.show(message);
    }

    @Override
    public void googleLogoutFail() {
    }
}
