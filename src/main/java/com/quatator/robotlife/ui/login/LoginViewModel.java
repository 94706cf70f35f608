/*
 * Drives the login screen: it turns the user's input into a login request, chooses among captcha,
 * password, one-click, register-on-login and Google sign-in flows, and posts the result to a
 * server through RestClient. Every successful server login stores the returned user info in shared
 * preferences, then calls realLogin to sign the same user into the IoT account through
 * AccountManagerUtils, and only then enterHome opens MainActivity and finishes the current
 * activity. UI state is kept in LiveData fields that the text watchers fill as the user types, and
 * login() reads them later. Some plain fields (oneLoginEnabled, registerOnLogin, currentAccount,
 * codeType) are set by the screen before a login and change which request URL or SDK path is used.
 * mContext must be a BaseActivity, because several paths cast it to finish the screen.
 */
package com.quatator.robotlife.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.user.api.ILoginCallback;
import com.calverex.smart.android.user.api.IRegisterCallback;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IResultCallback;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.base.BaseViewModel;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.IError;
import com.quatator.library.framwork.net.callback.IFailure;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.library.selectPic.ToastUtil2;
import com.quatator.library.utils.GsonUtil;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.ToastUtils2;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.view.SimpleTextWatcher;
import com.quatator.robotlife.MainActivity;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.BaseInfoBean;
import com.quatator.robotlife.bean.BaseLoginResponse;
import com.quatator.robotlife.bean.UserInfoBean;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.ui.bind.BindPhoneActivity;
import com.quatator.robotlife.ui.bind.SetLoginPassWordActivity;
import com.quatator.robotlife.ui.register.RegisterActivity;
import com.quatator.robotlife.ui.retrieve_password.RetrievePasswordActivity;
import com.quatator.robotlife.uitils.CommonUtils;
import com.quatator.robotlife.uitils.SharePrefsUtils;
import com.quatator.robotlife.uitils.BrirolinCommonUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.WebSocketUtils;
import com.quatator.robotlife.uitils.iot.AccountManagerUtils;

import java.util.UUID;
import java.util.WeakHashMap;

import com.quatator.robotlife.helper.EventBusHelper;

import org.greenrobot.eventbus.EventBus;

import text.StringBuilderUtils;

public class LoginViewModel extends BaseViewModel {

    /**
     * Selects the login method. The code treats 1002 as captcha login and 1003 as password login;
     * commonLogin and login() unbox it directly, so it must be set through setLoginType before
     * either runs.
     */
    public MutableLiveData<Integer> loginType = new MutableLiveData<>();

    /**
     * Written only by changeLoginType for observers to react to; it does not change loginType,
     * which only setLoginType updates.
     */
    public MutableLiveData<Integer> changeLogin = new MutableLiveData<>();
    public MutableLiveData<String> account = new MutableLiveData<>();

    public MutableLiveData<String> psd = new MutableLiveData<>();

    public MutableLiveData<Boolean> canGetCode = new MutableLiveData<>();

    /**
     * Read by getBtnBackground to choose the button fill; it is never set in this class.
     */
    public MutableLiveData<Boolean> canLogin = new MutableLiveData<>();
    /**
     * When true and the account is empty, commonLogin sends a one-click login instead of a captcha
     * or password login; a successful commonLogin resets it to false.
     */
    public boolean oneLoginEnabled;
    /**
     * Passed to the SDK code check in checkCodeAndLogin; in loginWithPhoneCode a value of 1
     * selects phone registration instead of phone login.
     */
    public int codeType;
    /**
     * Latest raw text of the account field, kept so that either watcher can decide canLoginNew
     * from both fields.
     */
    public String accountText;
    public String psdText;
    /**
     * Account that setCurrentAccount marked as unregistered; commonLogin switches to the
     * register-and-login URL only when the typed account equals it.
     */
    public String currentAccount;
    /**
     * Set to true by setCurrentAccount and reset to false after any successful commonLogin, so the
     * register URL applies to at most one successful login.
     */
    public boolean registerOnLogin;
    // 最近一次点击时间
    public long lastLoginTime;

    public LoginViewModel() {
        super();
    }

    public MutableLiveData<Boolean> canLoginNew = new MutableLiveData<>(false); //全新的登录时需要调用的按钮样式
    public MutableLiveData<Boolean> showClearImg = new MutableLiveData<>(false); //密码框显示叉叉的眼睛

    /**
     * Checks and normalizes the account, builds request parameters and a URL for the current mode,
     * and posts it. On success it stores the user, records the account for captcha and password
     * logins, and then either opens the password-setting screen or continues to realLogin. The
     * code argument is used only for captcha login, psd only for password login, and carrier and
     * token only for one-click login.
     */
    public void commonLogin(String account, String psd, String code, String carrier, String token) {
        String accountString = account;
        if (!TextUtils.isEmpty(account)) {
            // Space rules on the trimmed account: inner spaces in an account of only digits and
            // whitespace, e.g. "138 0000 0000", stop the login with a phone hint; inner spaces in
            // an account containing "@" stop it with an email hint; any other account has every
            // space removed, so "ab c" becomes "abc".
            String trim = account.trim();
            //处理手机号中间有空格情况
            if (trim.contains(" ") && account.matches("[\\s\\d]+")) {
                ToastUtils.show(UIUtils.getString(R.string.text_login_register_phone_tips));
                return;
            } else if (trim.contains(" ") && account.contains("@")) {
                ToastUtils.show(UIUtils.getString(R.string.text_toast_correct_email));
                return;
            } else {
                accountString = account.replace(" ", "").trim();
            }
        }
        // An all-digit account is checked as a phone number only when the stored country code is
        // "86"; other countries and non-digit accounts skip this check.
        if (accountString.matches("\\d+") && "86".equals(SharedPrefs.getInstance().getCurrentCountryCode()) && !CommonUtils.isValidPhone(accountString)) {
            ToastUtils.show(UIUtils.getString(R.string.text_input_phone_tips));
            return;
        }
        showLoadingDialog();
        // The stored user id is cleared before the request and is written again only in onSuccess,
        // so a failed login leaves no user id from an earlier session.
        SharedPrefs.getInstance().setUserId("");
        int currentCountryId = SharedPrefs.getInstance().getCurrentCountryId();
        Integer value = loginType.getValue();//登录方式
        String urlV5 = null;
        WeakHashMap<String, Object> param = new WeakHashMap<>();
        // One-click login is chosen only when it is enabled and no account was typed; it sends the
        // country id, carrier and token, and the account-based branches are skipped.
        if (oneLoginEnabled && TextUtils.isEmpty(accountString)) {//一键登录
            param.put("country_id", currentCountryId);
            param.put("carrier", carrier);
            param.put("token", token);
            urlV5 = Config.URL.ONE_CLICK_LOGIN_V5;
        } else if (value == 1002) {//验证码登录
            param.put("account", accountString);
            param.put("captcha", code);
            urlV5 = Config.URL.LOGIN_WITH_CAPTCHA_V5;
        } else if (value == 1003) {//密码登录

            param.put("account", accountString);
            param.put("password", psd);
            urlV5 = Config.URL.LOGIN_WITH_PASSWORD_V5;
        }
        //有未注册的账号点击登录，并且账号和未注册账号一致（仅验证码登录可以注册）
        if (registerOnLogin && value == 1002 && !TextUtils.isEmpty(accountString)) {
            // Overrides the captcha URL with register-and-login, adding the country id, when this
            // captcha login is for the account marked by setCurrentAccount. Example:
            // currentAccount "13800000000" and a typed "138 0000 0000" both compare as
            // "13800000000", so registration is used.
            if (accountString.equals(currentAccount)) {
                param.put("country_id", currentCountryId);
                urlV5 = Config.URL.REGISTER_AND_LOGIN_WITH_CAPTCHA;
            }
        }
        // Final copies for the anonymous callbacks. finalUrlV5 later decides whether and how the
        // account is recorded.
        String finalUrlV5 = urlV5;
        String finalAccountString = accountString;
        RestClient.builder().url(urlV5)
                .params(param)
                .success(new JsonSuccess<UserInfoBean>() {

                    @Override
                    public void onSuccess(final UserInfoBean bean) {
                        // Clears the one-shot flags, so a later login on this screen starts again
                        // in plain captcha, password or account mode.
                        registerOnLogin = false;
                        currentAccount = "";
                        oneLoginEnabled = false;
                        final UserInfoBean.DataEntity data = bean.getData();
                        // An empty third UUID marks the account as still needing binding; a
                        // non-empty one leaves the stored flag unchanged.
                        if (TextUtils.isEmpty(data.getThird_uuid_tuya())) {
                            SharedPrefs.getInstance().setNeedBindAcount(1);
                        }
                        //记录用户是否设置过邀请
                        SharedPrefs.getInstance().setInviteState(true);
                        SharePrefsUtils.getInstance().setUserInfo(bean);
                        SharedPrefs.getInstance().setUserId(data.getUser_id());
                        //记录登录账号，加：*_C 代表验证码登录，*_P 代表密码登录，登录成功再缓存
                        if (Config.URL.LOGIN_WITH_CAPTCHA_V5.equals(finalUrlV5)) {
                            // Only the plain captcha and password URLs are recorded, with suffix
                            // _C or _P; one-click and register-and-login successes are not added
                            // to the account history.
                            saveRecordAccount(finalAccountString, true);
                        } else if (Config.URL.LOGIN_WITH_PASSWORD_V5.equals(finalUrlV5)) {
                            saveRecordAccount(finalAccountString, false);
                        }
                        SharedPrefs.getInstance().setNeedUpdatePassword(data.isNeedToSetPassword());
                        // When the server asks for a password to be set, the access token is
                        // stored now and the user goes to the password screen; realLogin and
                        // enterHome are not run on this path.
                        if (data.isNeedToSetPassword()) {  //跳转去设置登录密码
                            closeLoadingDialog();
                            SharedPrefs.getInstance().setAccessToken(data.getAccess_token());
                            UpdatePasswordActivity.startActivity(mContext, data.getMobile(), data.getThird_reg_uuid(),
                                data.getAccess_token(), data.getNickname(), data.getThird_password(), false);
                        } else {
                            // 登录IOT
                            String countryCode = SharedPrefs.getInstance().getCurrentCountryCode();
                            realLogin(countryCode, data.getThird_reg_uuid(), data.getAccess_token(), data.getNickname(),
                                data.getThird_password(), bean.getMessage());
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // On transport failure the loading dialog stays up for 2000 ms before it
                        // closes, and no message is shown.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                closeLoadingDialog();
                            }
                        }, 2000);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // Server codes 4004 and 4010 open the unregistered-account dialog for the
                        // normalized account, passing 10001; any other code just shows the server
                        // message.
                        if (code == 4004 || code == 4010) {
                            CommonUtils.showUnregisteredDialog(mContext, finalAccountString, 10001);
                        } else {
                            ToastUtils2.showToast(msg, Toast.LENGTH_SHORT);
                        }

                        closeLoadingDialog();
                    }
                })
                .build()
                .post();

    }

    /**
     * 跳转注册页面
     */
    public void goRegister() {
        // Opens the registration screen; this view model keeps no state for it.
        RegisterActivity.startActivity(mContext);
    }

    /**
     * 忘记密码
     */
    public void goRetrievePsd() {
        // Always opens the retrieve-password screen in its email-retry mode, whatever the current
        // login type.
        RetrievePasswordActivity.startActivity(mContext, RetrievePasswordActivity.TYPE_EMAIL_RETRY);
    }

    /**
     * 修改登录方式，在手机验证码登录和密码登录之间切换
     */
    public void changeLoginType(int type) {
        // Only posts the requested type to changeLogin; the request mode still follows loginType.
        changeLogin.setValue(type);
    }

    /**
     * Entry point for the login button. It debounces taps, checks that both fields are filled, and
     * hands the values to commonLogin.
     */
    public void login() {
        //防抖处理，快速点击
        long time = System.currentTimeMillis();
        // The timestamp is also updated on a rejected tap, so steady tapping keeps the button
        // blocked. Example: taps at 0, 600 and 1300 ms: 0 passes, 600 is rejected and becomes the
        // new reference, and 1300 is only 700 ms later, so it is rejected too.
        if (time - lastLoginTime < 1000) {
            lastLoginTime = time;
            return;
        }
        lastLoginTime = time;
        Integer value = loginType.getValue();//登录方式
        String accountValue = account.getValue();//账号
        // The second field holds either a password or a captcha, so it is passed as both arguments
        // and commonLogin reads only the one its login type needs.
        String psdValue = psd.getValue();//密码或验证码
        if (TextUtils.isEmpty(accountValue)) {
            // The empty-field hints depend on the mode: password mode (1003) asks for an email and
            // password, and every other mode asks for a mobile number and code.
            if (value == 1003) {
                ToastUtil2.showToast(R.string.text_email_hint, UIUtils.getContext(), Toast.LENGTH_SHORT);
            } else {
                ToastUtil2.showToast(R.string.text_toast_mobile_hint, UIUtils.getContext(), Toast.LENGTH_SHORT);
            }
            return;
        }

        if (TextUtils.isEmpty(psdValue)) {
            if (value == 1003) {
                ToastUtil2.showToast(R.string.text_please_psd_first_hint, UIUtils.getContext(), Toast.LENGTH_SHORT);
            } else {
                ToastUtil2.showToast(R.string.text_toast_code_hint, UIUtils.getContext(), Toast.LENGTH_SHORT);
            }
            return;
        }
        //常规登录
        commonLogin(accountValue, psdValue, psdValue, "", "");
    }

    /**
     * 一键登录
     */
    public void oneLogin(String country_code, String token, String carrier) {
        // One-click login through the register-and-login endpoint. A non-empty carrier adds type 5
        // and the carrier, otherwise only the token is sent; the country code is sent as
        // mobile_international_code and is also used for the IoT login.
        showLoadingDialog();
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        if (!TextUtils.isEmpty(carrier)) {
            params.put("type", 5);
            params.put("token", token);
            params.put("carrier", carrier);
        } else {
            params.put("token", token);
        }
        params.put("mobile_international_code", country_code);
        registerAndLogin(params, country_code);
    }

    /**
     * 一键登录（V5接口）
     */
    public void oneLogin(String token, String carrier) {
        // One-click login through the V5 endpoint. The country id comes from preferences, not from
        // the caller. On success it stores the user and goes to realLogin, without the
        // password-setting check or account recording that commonLogin does.
        showLoadingDialog();
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        if (!TextUtils.isEmpty(carrier)) {
            params.put("token", token);
            params.put("carrier", carrier);
        } else {
            params.put("token", token);
        }
        params.put("country_id", SharedPrefs.getInstance().getCurrentCountryId());
        RestClient.builder()
                .url(Config.URL.ONE_CLICK_LOGIN_V5)
                .params(params)
                .success(new JsonSuccess<UserInfoBean>() {
                    @Override
                    public void onSuccess(final UserInfoBean bean) {
                        final UserInfoBean.DataEntity data = bean.getData();
                        if (TextUtils.isEmpty(data.getThird_uuid_tuya())) {
                            SharedPrefs.getInstance().setNeedBindAcount(1);
                        }
                        //记录用户是否设置过邀请
                        SharedPrefs.getInstance().setInviteState(true);
                        SharePrefsUtils.getInstance().setUserInfo(bean);
                        // 登录IOT
                        String countryCode = SharedPrefs.getInstance().getCurrentCountryCode();
                        realLogin(countryCode, data.getThird_reg_uuid(), data.getAccess_token(),
                                data.getNickname(), data.getThird_password(), bean.getMessage());
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                closeLoadingDialog();
                            }
                        }, 2000);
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
     * Builds a register-and-login request whose type follows the mode. Captcha mode (1002) sends
     * type 3 when a non-empty SMS platform other than the one literal checked is stored, and type
     * 0 otherwise. Outside captcha mode, a non-empty token sends type 4, and anything else sends
     * type 2 with the account and password. A null loginType is treated as not being captcha mode.
     */
    public void psdLogin(String country_code, String account, String psdOrCode, String token) {
        showLoadingDialog();

        WeakHashMap<String, Object> params = new WeakHashMap<>();
        Integer value = loginType.getValue();
        //影响各种登录方式的判断
        String smsPlatform = SharedPrefs.getInstance().getSmsPlatform();
        boolean isOtherPlatform = false;
        if (!TextUtils.isEmpty(smsPlatform) && !"tuya".equals(smsPlatform)) {
            isOtherPlatform = true;
        }
        if ((value != null) && (1002 == value) && isOtherPlatform) {
            params.put("type", 3);
            params.put("account", account);
            params.put("captcha", psdOrCode);
        } else if (value != null && (1002 == value)) {
            params.put("type", 0);
            params.put("account", account);
            params.put("captcha", psdOrCode);
        } else if (!TextUtils.isEmpty(token)) {
            params.put("type", 4);
            params.put("token", token);
        } else {
            params.put("type", 2);
            params.put("password", psdOrCode);
            params.put("account", account);
        }
        params.put("mobile_international_code", country_code);
        registerAndLogin(params, country_code);
    }

    /**
     * Shared poster for the v4 register-and-login endpoint. It adds the stored country id unless
     * it is -1, and passes the caller's country code, not the stored one, into realLogin. Failure
     * closes the dialog after two seconds; a server error shows its message and closes it at once.
     */
    public final void registerAndLogin(WeakHashMap<String, Object> params, String countryCode4Tuya) {
        int currentCountryId = SharedPrefs.getInstance().getCurrentCountryId();
        if (currentCountryId != -1) {
            params.put("country_id", currentCountryId);
        }
        String url = Config.URL.REGISTER_AND_LOGIN_V4;
        RestClient.builder()
                .url(url)
                .params(params)
                .success(new JsonSuccess<UserInfoBean>() {
                    @Override
                    public void onSuccess(final UserInfoBean bean) {
                        final UserInfoBean.DataEntity data = bean.getData();
                        if (TextUtils.isEmpty(data.getThird_uuid_tuya())) {
                            SharedPrefs.getInstance().setNeedBindAcount(1);
                        }
                        //记录用户是否设置过邀请
                        SharedPrefs.getInstance().setInviteState(true);
                        SharePrefsUtils.getInstance().setUserInfo(bean);
                        //登录IOT
                        realLogin(countryCode4Tuya, data.getThird_reg_uuid(), data.getAccess_token(), data.getNickname(),
                            data.getThird_password(), bean.getMessage());
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        closeLoadingLater();
                    }
                })
                .error(this::showToastAndClose)
                .build()
                .post();
    }

    /**
     * 登录IOT账号
     */
    private void realLogin(String country_id, String uid, String password, String nickName, String THIRD_PASSWORD, String msg) {
        // Signs the server-issued user into the IoT account, with the third registration UUID as
        // uid and the third password as the secret. Callers pass the access token as the third
        // argument, and on success that value is stored as the access token; the last argument is
        // the server's success message, shown after entering home. The loading dialog closes on
        // both outcomes.
        AccountManagerUtils.getInstance().registAccount(country_id, uid, THIRD_PASSWORD, false, new AccountManagerUtils.RegistAccountListener() {
            @Override
            public void onError(String msg) {
                LogUtil.d("test", msg);
                closeLoadingDialog();
                Toast.makeText(UIUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(User user, long home_id) {
                closeLoadingDialog();
                SharedPrefs.getInstance().setAccessToken(password);
                LogUtil.d("login", "homeId:" + home_id);
                String nickName1 = user.getNickName();
                // The server nickname is queued for an update when the IoT user has no nickname or
                // a different one; matching names leave the pending value unchanged.
                if (TextUtils.isEmpty(nickName1) || !nickName1.equals(nickName)) {
                    SharedPrefs.getInstance().setNeedUpdateNickName(nickName);
                }

                SharedPrefs.getInstance().setSelectedCountry(true);
                enterHome();
                ToastUtils.show(msg);

            }
        });
    }

    /**
     * 感知出错情况、显示toast并关闭弹框
     */
    private void showToastAndClose(int code, String msg) {
        // Has the (code, message) shape of IError so it can be used as a method reference; the
        // code is ignored and the message is shown as a toast.
        Toast.makeText(UIUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
        closeLoadingDialog();
    }

    /**
     * 两秒后关闭弹框
     */
    private void closeLoadingLater() {
        // Closes the loading dialog 2000 ms later on the main looper, whatever thread calls it.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                closeLoadingDialog();
            }
        }, 2000);
    }

    /**
     * Captcha login that reads the account and captcha straight from the LiveData fields, without
     * the trimming and validation in commonLogin. It shows no loading dialog, and on success it
     * goes to realLogin without recording the account or checking for a required password.
     */
    public final void loginWithCaptcha() {
        RestClient.builder().url(Config.URL.LOGIN_WITH_CAPTCHA_V5)
                .params(accountParams("captcha"))
                .success(new JsonSuccess<UserInfoBean>() {
                    @Override
                    public void onSuccess(final UserInfoBean bean) {
                        final UserInfoBean.DataEntity data = bean.getData();
                        if (TextUtils.isEmpty(data.getThird_uuid_tuya())) {
                            SharedPrefs.getInstance().setNeedBindAcount(1);
                        }
                        //记录用户是否设置过邀请
                        SharedPrefs.getInstance().setInviteState(true);
                        SharePrefsUtils.getInstance().setUserInfo(bean);
                        // 登录IOT
                        String countryCode = SharedPrefs.getInstance().getCurrentCountryCode();
                        realLogin(countryCode, data.getThird_reg_uuid(), data.getAccess_token(),
                                data.getNickname(), data.getThird_password(), bean.getMessage());
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                closeLoadingDialog();
                            }
                        }, 2000);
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
     * Password version of loginWithCaptcha, sending the psd value under the key "password" to the
     * V5 password endpoint; its success, failure and error handling are the same.
     */
    public final void loginWithPassword() {
        RestClient.builder().url(Config.URL.LOGIN_WITH_PASSWORD_V5)
                .params(accountParams("password"))
                .success(new JsonSuccess<UserInfoBean>() {
                    @Override
                    public void onSuccess(final UserInfoBean bean) {
                        final UserInfoBean.DataEntity data = bean.getData();
                        if (TextUtils.isEmpty(data.getThird_uuid_tuya())) {
                            SharedPrefs.getInstance().setNeedBindAcount(1);
                        }
                        //记录用户是否设置过邀请
                        SharedPrefs.getInstance().setInviteState(true);
                        SharePrefsUtils.getInstance().setUserInfo(bean);
                        // 登录IOT
                        String countryCode = SharedPrefs.getInstance().getCurrentCountryCode();
                        realLogin(countryCode, data.getThird_reg_uuid(), data.getAccess_token(),
                                data.getNickname(), data.getThird_password(), bean.getMessage());
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                closeLoadingDialog();
                            }
                        }, 2000);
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
     * The single psd field holds either secret, so only the key name differs, e.g. "captcha" or
     * "password". Both values are taken from LiveData as they are at call time.
     */
    private WeakHashMap<String, Object> accountParams(String secretKey) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("account", account.getValue());
        params.put(secretKey, psd.getValue());
        return params;
    }

    /**
     * Changes the request mode used by login and commonLogin; setValue must run on the main
     * thread.
     */
    public void setLoginType(int type) {
        loginType.setValue(type);
    }

    public void goChangeCountryCode() {
    }



    /**
     * Only arms one-click mode; commonLogin uses it just when the account it receives is empty.
     */
    public void setOneLoginType(boolean oneLoginEnabled) {
        this.oneLoginEnabled = oneLoginEnabled;
    }

    /**
     * 登录成功后默认添加一个家庭
     */
    public final void addDefaultHome(long homeId) {
        // -1 means there is no home id, so no request is sent.
        if (homeId == -1L) {
            return;
        }
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("is_default", 1);
        params.put("third_home_id_tuya", homeId);
        // The new home gets a fixed name and is marked as default with the given third-party home
        // id.
        params.put("name", "我的家庭");
        RestClient.builder()
                .url(Config.URL.ADD_HOME)
                .params(params)
                .success(new JsonSuccess<BaseInfoBean>() {
                    @Override
                    public void onSuccess(BaseInfoBean bean) {
                        // On success, other screens are told to finish login, MainActivity opens,
                        // and this activity closes. Errors and failures have no handlers, so the
                        // user stays on this screen.
                        EventBusHelper.postAction("action_finish_login", EventBus.getDefault());
                        MainActivity.startActivity(mContext, 0);
                        ((BaseActivity) mContext).finish();
                    }
                })
                .build()
                .post();
    }

    //手机验证码登录：非涂鸦短信平台直接登录，否则先通过涂鸦注册或登录
    public final void loginWithPhoneCode(String country_code, String phone, String code) {
        // Phone-code login. A non-empty stored SMS platform other than the literal checked skips
        // the SDK and sends the code straight to psdLogin. Otherwise the SDK first registers the
        // phone (codeType 1) or logs in with it, and only its success calls psdLogin, with an
        // empty secret.
        String smsPlatform = SharedPrefs.getInstance().getSmsPlatform();
        if (!TextUtils.isEmpty(smsPlatform) && !"tuya".equals(smsPlatform)) {
            psdLogin(country_code, phone, code, "");
            return;
        }
        if (codeType == 1) {
            // The SDK registration needs a password, so a random one is made: a UUID without
            // hyphens is 32 hex characters, and its first 16 are used.
            ThingHomeSdk.getUserInstance().registerAccountWithPhone(country_code, phone, UUID.randomUUID().toString().replace("-", "").substring(0, 16), code,
                    new IRegisterCallback() {
                        @Override
                        public void onError(String errorCode, String errorMsg) {
                            Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(User user) {
                            // The secret is empty here. If loginType is 1002, psdLogin sends type
                            // 0 with an empty captcha; otherwise, with no token, it sends type 2
                            // with an empty password.
                            psdLogin(country_code, phone, "", "");
                        }
                    });
            return;
        }
        ThingHomeSdk.getUserInstance().loginWithPhone(country_code, phone, code, new ILoginCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                ToastUtils2.showToast(errorMsg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(User user) {
                psdLogin(country_code, phone, "", "");
            }
        });
    }

    //校验验证码，然后进行密码登录
    public final void checkCodeAndLogin(String country_code, String account, String code) {
        // Verifies the code with the SDK using the current codeType and, only if it passes, calls
        // psdLogin with an empty secret; an SDK error only shows its message.
        ThingHomeSdk.getUserInstance().checkCodeWithUserName(account, "", country_code,
                code, codeType, new IResultCallback() {
                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess() {
                        psdLogin(country_code, account, "", "");
                    }
                });

    }

    public void setCodeType(int codeType) {
        this.codeType = codeType;
    }

    /**
     * Marks an account as unregistered and arms register-on-login; the next captcha login in
     * commonLogin for that exact account uses the register-and-login URL.
     */
    public void setCurrentAccount(String currentAccount) {
        this.currentAccount = currentAccount;
        registerOnLogin = true;
    }

    /**
     * Both states draw a 20 dp rounded shape with a 1 dp stroke of the color_ffb900 resource. Only
     * the fill changes: color_ffb900 when canLogin is true, text_color_9 when it is false or
     * unset.
     */
    public Drawable getBtnBackground() {
        if (null != canLogin.getValue() && canLogin.getValue()) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(UIUtils.getColor(com.quatator.library.R.color.color_ffb900));
            drawable.setStroke(UIUtils.dp2Px(1), UIUtils.getColor(com.quatator.library.R.color.color_ffb900));
            drawable.setCornerRadius(UIUtils.dp2Px(20));
            return drawable;
        } else {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(UIUtils.getColor(com.quatator.library.R.color.text_color_9));
            drawable.setStroke(UIUtils.dp2Px(1), UIUtils.getColor(com.quatator.library.R.color.color_ffb900));
            drawable.setCornerRadius(UIUtils.dp2Px(20));
            return drawable;
        }
    }

    /**
     * Sends the Google ID token to the server. A status-200 response with need_bind equal to 1
     * leads to phone binding, after a privacy dialog if the policy has not been accepted yet. Any
     * other status-200 response continues with loginWithGoogleData.
     */
    public void getGoogleLogin(String idToken) {
        showLoadingDialog();
        String googleLoginUrl = Config.URL.THIRD_LOGIN_GOOGLE_LOGIN;
        WeakHashMap<String, Object> wm = new WeakHashMap<>();
        wm.put("id_token", idToken);
        RestClient.builder()
                .url(googleLoginUrl)
                .params(wm)
                .success(new JsonSuccess<BaseLoginResponse>() {
                    @Override
                    public void onSuccess(BaseLoginResponse baseLoginResponse) {
                        // The dialog closes before the response is looked at, so the later IoT
                        // login runs without it. Any exception while reading the response is only
                        // printed.
                        closeLoadingDialog();
                        try {
                            if (baseLoginResponse != null && baseLoginResponse.getStatus() == 200) {
                                JSONObject data = baseLoginResponse.getData();
                                LogUtil.d(TAG, "google登录" + GsonUtil.GsonString(data));
                                if (data != null) {
                                    //判断是否需要绑定手机号
                                    if (data.containsKey("need_bind") && data.getIntValue("need_bind") == 1) {
                                        //判断是否已经通过隐私政策
                                        boolean agreed = SharedPrefs.getInstance().getAgreePrivacy();
                                        // Missing login_type or third_openid keys become empty
                                        // strings, so the binding screen always gets non-null
                                        // extras.
                                        String loginType = data.containsKey("login_type") ? data.getString("login_type") : "";
                                        String thirdOpenid = data.containsKey("third_openid") ? data.getString("third_openid") : "";
                                        if (!agreed) {
                                            showPrivacyDialog(data);
                                        } else {
                                            goBindPhone(loginType, thirdOpenid);
                                        }
                                    } else {
                                        LogUtil.d(TAG, "google登录成功（已绑定）");
                                        loginWithGoogleData(data, baseLoginResponse);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .failure(this::closeLoadingDialog)
                .error(this::showLoginError)
                .build()
                .post();
    }

    /**
     * Error handler for Google login: it shows the server message and closes the dialog; the code
     * is ignored.
     */
    private void showLoginError(int code, String message) {
        ToastUtils.show(message);
        closeLoadingDialog();
    }

    /**
     * Reads the login type and open id from the response again and shows the privacy consent
     * dialog with agree and disagree buttons; the user's choice goes to callPrivacyResult with
     * those two values.
     */
    public final void showPrivacyDialog(JSONObject data) {
        String loginType = data.containsKey("login_type") ? data.getString("login_type") : "";
        String thirdOpenid = data.containsKey("third_openid") ? data.getString("third_openid") : "";
        NewConfimDialog dialog = new NewConfimDialog(mContext);
        dialog.setShowPrivacyPolicy(true);
        dialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);
        dialog.showDialog(UIUtils.getString(R.string.text_privacy_policy_new),
                String.format(UIUtils.getString(R.string.text_privacy_policy_new_desc), UIUtils.getString(R.string.text_user_agreement), UIUtils.getString(R.string.text_privacy_policy_login)),
                UIUtils.getString(R.string.text_agree_new), UIUtils.getString(R.string.text_disagree),
                (result) -> callPrivacyResult(loginType, thirdOpenid, result));
    }

    /**
     * Opens phone binding and passes the third-party login type and open id, with formType
     * "google" telling that screen where the request came from.
     */
    public final void goBindPhone(String loginType, String thirdOpenid) {
        LogUtil.d(TAG, "google未登录（需绑定）loginType=" + loginType +", thirdOpenid=" + thirdOpenid);
        Intent intent = new Intent(mContext, BindPhoneActivity.class);
        intent.putExtra("loginType", loginType);
        intent.putExtra("thirdOpenid", thirdOpenid);
        intent.putExtra("formType", "google");
        mContext.startActivity(intent);
    }

    /**
     * Agreeing is stored, so a later Google login skips the dialog, and binding continues;
     * declining only shows a message, leaving the user on this screen.
     */
    private void callPrivacyResult(String loginType, String thirdOpenid, boolean result) {
        if (result) {
            SharedPrefs.getInstance().setAgreePrivacy(true);
            goBindPhone(loginType, thirdOpenid);
        } else {
            ToastUtils.show(UIUtils.getString(R.string.auth_fail_tips));
        }
    }


    /**
     * Turns the Google response into the same UserInfoBean that password login receives and stores
     * it. The user then goes to the password-setting screen if one is required, or to realLogin.
     */
    public final void loginWithGoogleData(JSONObject data, BaseLoginResponse baseLoginResponse) {
        UserInfoBean userInfoBean = new UserInfoBean();
        // The fastjson object is written out and parsed again into DataEntity, so only fields that
        // match DataEntity's properties are filled.
        UserInfoBean.DataEntity dataEntity = JSON.parseObject(data.toJSONString(), UserInfoBean.DataEntity.class);
        userInfoBean.setData(dataEntity);
        userInfoBean.setStatus(baseLoginResponse.getStatus());
        userInfoBean.setMessage(baseLoginResponse.getMessage());
        if (TextUtils.isEmpty(dataEntity.getThird_uuid_tuya())) {
            SharedPrefs.getInstance().setNeedBindAcount(1);
        }
        //记录用户是否设置过邀请
        SharedPrefs.getInstance().setInviteState(true);
        SharePrefsUtils.getInstance().setUserInfo(userInfoBean);

        // 登录IOT
        String countryCode = SharedPrefs.getInstance().getCurrentCountryCode();
        // Unlike commonLogin, this branch neither stores the access token nor sets the user id;
        // SetLoginPassWordActivity receives the token and third credentials as extras.
        if (dataEntity.isNeedToSetPassword()){  //跳转去设置登录密码
            goSetLoginPassword(countryCode, dataEntity, baseLoginResponse.getMessage());
        } else {
            realLogin(countryCode, dataEntity.getThird_reg_uuid(), dataEntity.getAccess_token(),
                    dataEntity.getNickname(), dataEntity.getThird_password(), baseLoginResponse.getMessage());
        }
    }

    /**
     * Passes everything the password screen needs to finish the IoT login itself, including the
     * success message, under formType "bind".
     */
    public final void goSetLoginPassword(String countryCode, UserInfoBean.DataEntity dataEntity, String message) {
        Intent intent = new Intent(mContext, SetLoginPassWordActivity.class);
        intent.putExtra("countryCode", countryCode);
        // The email is preferred as the account; the mobile number is used only when the email is
        // empty.
        intent.putExtra("account", !TextUtils.isEmpty(dataEntity.getEmail()) ? dataEntity.getEmail() : dataEntity.getMobile());
        intent.putExtra("thirdRegUUID", dataEntity.getThird_reg_uuid());
        intent.putExtra("accessToken", dataEntity.getAccess_token());
        intent.putExtra("nickName", dataEntity.getNickname());
        intent.putExtra("thirdPassword", dataEntity.getThird_password());
        intent.putExtra("successMsg", message);
        intent.putExtra("isNeedToSetPassword", dataEntity.isNeedToSetPassword());
        intent.putExtra("googleId", dataEntity.getGoogle_sub());
        intent.putExtra("formType", "bind");
        mContext.startActivity(intent);
    }

    /**
     * Last step of every successful login. It pushes user info over the WebSocket only when that
     * integration is supported, requests the user token through BrirolinCommonUtils, opens
     * MainActivity, finishes this activity and then posts the finish-login action.
     */
    public final void enterHome() {
        if (Config.Coolkit.isSupport) {
            WebSocketUtils.getInstance().setUserInfoCoolkit();
        }
        //获取Tange的用户token
        BrirolinCommonUtils.getUserTokenBrirolin();
        MainActivity.startActivity(mContext, 0);
        ((BaseActivity) mContext).finish();
        EventBusHelper.postAction("action_finish_login", EventBus.getDefault());
    }

    /**
     * Keeps a comma-separated list of recent accounts, newest first, each ending in "_C" (captcha)
     * or "_P" (password). Example: stored "a_C,b_P" and a captcha login as "b" give "b_C,a_C"; the
     * older "b_P" entry is dropped because its account matches.
     */
    public final void saveRecordAccount(String account, boolean isCaptchaLogin) {
        String recordAccount = SharedPrefs.getInstance().getRecordAccount();
        String newStr = StringBuilderUtils.builderOf(account).append(isCaptchaLogin ? "_C" : "_P").toString();
        if (!TextUtils.isEmpty(recordAccount)) {
            StringBuilder sb = new StringBuilder();
            String[] accountArray = recordAccount.split(",");
            sb.append(newStr);
            // The new entry plus at most 4 older ones are kept, so the list never holds more than
            // 5; a dropped duplicate among those 4 makes it shorter.
            for (int i = 0; i < accountArray.length && i < 4; i++) {  //存前五个账号
                // Removes the two-character suffix so that accounts are compared without their
                // login type, which means the same account never appears twice.
                String account_s = accountArray[i].substring(0, accountArray[i].length() - 2);
                //新增的元素已在存储记录中
                if (!account.equals(account_s)) {
                    sb.append(",").append(accountArray[i]);
                }
            }
            SharedPrefs.getInstance().setRecordAccount(sb.toString());
        } else {
            SharedPrefs.getInstance().setRecordAccount(newStr);
        }
    }

    // 账号
    public SimpleTextWatcher accountWatcher = new SimpleTextWatcher() {
        // Mirrors the account text into LiveData and enables the button only when both fields are
        // non-empty; an empty account disables it whatever the other field holds.
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            accountText = s.toString();
            account.setValue(accountText);
            if (!TextUtils.isEmpty(accountText) && !TextUtils.isEmpty(psdText)) {
                canLoginNew.setValue(true);
            } else {
                canLoginNew.setValue(false);
            }
        }
    };


    // 验证码或密码
    public SimpleTextWatcher psdWatcher = new SimpleTextWatcher() {
        // Mirrors the password or captcha text into LiveData, shows the clear icon only while the
        // field has text, and updates the button state with the same rule as the account watcher.
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            psdText = s.toString();
            psd.setValue(psdText);

            if (TextUtils.isEmpty(psdText)) {
                showClearImg.setValue(false);
            } else {
                showClearImg.setValue(true);
            }

            if (!TextUtils.isEmpty(accountText) && !TextUtils.isEmpty(psdText)) {
                canLoginNew.setValue(true);
            } else {
                canLoginNew.setValue(false);
            }
        }
    };
    boolean isAgreement = false;



}
