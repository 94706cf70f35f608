/*
 * Backs a registration screen: four text watchers copy the account, code and two password fields
 * into LiveData and keep canRegister in step with them. register() checks the input in order, then
 * either shows the privacy dialog or calls registerUser straight away. registerUser posts the new
 * account and, on success, logs in with the same credentials; login and registerAndLogin store the
 * returned user data and hand off to completeRegistration. completeRegistration registers with
 * AccountManagerUtils, stores the access token, posts a finish event and opens MainActivity. The
 * loading dialog shown at the start is closed on each error path or at completion, and the
 * finishing steps cast mContext to BaseActivity.
 */
package com.quatator.robotlife.ui.register;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.calverex.smart.android.user.api.IRegisterCallback;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IResultCallback;
import com.quatator.library.EventBusBean;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.base.BaseViewModel;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.IError;
import com.quatator.library.framwork.net.callback.IFailure;
import com.quatator.library.framwork.net.callback.ISuccess;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.utils.ToastUtils2;
import com.quatator.library.view.SimpleTextWatcher;
import com.quatator.robotlife.MainActivity;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.BaseInfoBean;
import com.quatator.robotlife.bean.UserInfoBean;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.ui.login.LoginActivity;
import com.quatator.robotlife.uitils.SharePrefsUtils;
import com.quatator.robotlife.uitils.BrirolinCommonUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.WebSocketUtils;
import com.quatator.robotlife.uitils.iot.AccountManagerUtils;

import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

public class RegisterViewModel extends BaseViewModel {

    /**
     * These four fields are written only by the matching watchers below, so they stay null until
     * the user first edits each field.
     */
    public MutableLiveData<String> account = new MutableLiveData<>();
    public MutableLiveData<String> code = new MutableLiveData<>();
    public MutableLiveData<String> firPsd = new MutableLiveData<>();
    public MutableLiveData<String> secPsd = new MutableLiveData<>();
    /**
     * Set to false only when the password fails the regex check; any other validation failure, or
     * none, leaves it true.
     */
    public MutableLiveData<Boolean> psdResult = new MutableLiveData<>();
    /**
     * Starts false, so the register control is disabled until all four fields have text.
     */
    public MutableLiveData<Boolean> canRegister = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> isFinish = new MutableLiveData<>();

    /**
     * Turns true once the user accepts the privacy dialog; nothing here sets it back to false.
     */
    public MutableLiveData<Boolean> agreePrivacyPolicy = new MutableLiveData<>(false);

    /**
     * When true, register() skips the privacy dialog and registers at once; it starts false, so
     * the first valid submit shows the dialog.
     */
    boolean isRegister = false;


    /**
     * Posts the account type and account to the server; this method does not open the loading
     * dialog itself but closes it on most errors.
     */
    public void checkAccountRegisterStatus(int accountType, String account, String code, String pwd) {
        RestClient.builder()
                .url(Config.URL.CHECK_ACCOUNT_CAN_REGISTER)
                .params("type", accountType)
                .params("account", account)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(Object response) {
                        LogUtil.d("RegisterStatus", "response = " + response);
                        SharedPrefs.getInstance().getCurrentCountryCode();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        LogUtil.d("RegisterStatus", "code = " + code + "; message = " + msg);
                        // Error code 4010 is handled without a toast and leaves the loading dialog
                        // open, like the success branch; every other error toasts the server
                        // message and closes the dialog.
                        if (code == 4010) {
                            SharedPrefs.getInstance().getCurrentCountryCode();
                        } else {
                            ToastUtils2.showToast(msg, Toast.LENGTH_SHORT);
                            closeLoadingDialog();
                        }
                    }
                }).build().post();
    }

    /**
     * Opens the loading dialog before posting; errors go to onLoginErrorToast, which closes it,
     * while success leaves it open.
     */
    public void checkVerifyCode(int accountType, String account, String captcha, int scene, String pwd) {
        showLoadingDialog();
        RestClient.builder()
                .url(Config.URL.CHECK_CAPTCHA)
                .params("type", accountType)
                .params("account", account)
                .params("captcha", captcha)
                .params("scene", scene)
                .success(new JsonSuccess<BaseInfoBean>() {
                    @Override
                    public void onSuccess(BaseInfoBean response) {
                        SharedPrefs.getInstance().getCurrentCountryCode();
                    }
                }).error(this::onLoginErrorToast)
                .build().post();
    }

    /**
     * Each of the four watchers follows the same pattern: after an edit it stores the full text in
     * its LiveData field, then recomputes whether registration can be enabled.
     */
    public SimpleTextWatcher accountWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            account.setValue(s.toString());
            updateRegisterEnabled();
        }
    };

    public SimpleTextWatcher codeWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            code.setValue(s.toString());
            updateRegisterEnabled();
        }
    };

    public SimpleTextWatcher firWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            firPsd.setValue(s.toString());
            updateRegisterEnabled();
        }
    };

    public SimpleTextWatcher secWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            secPsd.setValue(s.toString());
            updateRegisterEnabled();
        }
    };


    /**
     * Enables registration only when all four fields are non-empty; TextUtils.isEmpty treats null
     * as empty. For example, account "a", code "1234", password "x" and a null confirmation give
     * false.
     */
    public final void updateRegisterEnabled() {
        String accountValue = account.getValue();
        String codeValue = code.getValue();
        String password = firPsd.getValue();
        String confirmPassword = secPsd.getValue();
        Boolean wasEnabled = canRegister.getValue();
        // canRegister is created with false, but the null guard keeps the comparison below from
        // unboxing a null Boolean.
        if (wasEnabled == null) {
            wasEnabled = false;
        }
        boolean newState = !(TextUtils.isEmpty(accountValue) || TextUtils.isEmpty(codeValue) || TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword));
        // Writes only on a real change, so observers are not told again when the state is the
        // same, e.g. false staying false.
        if (wasEnabled != newState) {
            canRegister.setValue(newState);
        }
    }

    /**
     * Logs in with the account and password just used for registration; the loading dialog opened
     * in registerUser stays up until completeRegistration or an error closes it.
     */
    public void login(String account, String pwd) {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("account", account);
        map.put("password", pwd);
        RestClient.builder()
                .url(Config.URL.LOGIN_WITH_PASSWORD_V5)
                .params(map)
                .success(new JsonSuccess<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean response) {
                        UserInfoBean.DataEntity data = response.getData();
                        // An empty third-party id in the response marks the account as needing to
                        // be bound, stored as flag 1.
                        if (TextUtils.isEmpty(data.getThird_uuid_tuya())) {
                            SharedPrefs.getInstance().setNeedBindAcount(1);
                        }
                        SharedPrefs.getInstance().setInviteState(true);
                        SharePrefsUtils.getInstance().setUserInfo(response);
                        SharedPrefs.getInstance().setUserId(data.getUser_id());
                        String mobileCode = SharedPrefs.getInstance().getCurrentCountryCode();
                        //记录登录账号
                        saveRecordAccount(account, false);
                        completeRegistration(mobileCode, data.getThird_reg_uuid(), data.getAccess_token(), data.getNickname(), data.getThird_password());
                    }
                }).failure(new IFailure() {
            @Override
            public void onFailure() {
                // On a network failure the loading dialog is closed two seconds later on the main
                // thread, not at once.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        closeLoadingDialog();
                    }
                }, 2000);
            }
        }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                ToastUtils2.showToast(msg, Toast.LENGTH_SHORT);
                closeLoadingDialog();
            }
        })
                .build().post();
    }


    /**
     * Used for captcha errors: closes the loading dialog first, then shows the message through
     * ToastUtils.
     */
    public final void onLoginErrorToast(int code, String msg) {
        closeLoadingDialog();
        ToastUtils.show(msg);
    }

    /**
     * Used for registerAndLogin errors: shows a short platform Toast with the application context,
     * then closes the loading dialog.
     */
    public final void onRegisterErrorToast(int code, String msg) {
        Toast.makeText(UIUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
        closeLoadingDialog();
    }

    /**
     * Acts only on agreement; if the user disagrees, nothing is registered and agreePrivacyPolicy
     * keeps its value.
     */
    public final void onPrivacyPolicyResult(String account, String pwd, String code, boolean agree) {
        if (agree) {
            agreePrivacyPolicy.setValue(true);
            registerUser(account, pwd, code);
        }
    }

    /**
     * Keeps a comma-separated recent-accounts list, newest first, where each entry is the account
     * plus a two-character tag. At most the first four old entries are kept after the new one, and
     * any earlier entry for the same account is dropped. Example: stored "a_P,b_P,c_C" with
     * account "b" gives "b_P,a_P,c_C".
     */
    private void saveRecordAccount(String account, boolean isThird) {
        String tag = isThird ? "_C" : "_P";
        String recordAccount = SharedPrefs.getInstance().getRecordAccount();
        String currentAccount = account + tag;
        if (!TextUtils.isEmpty(recordAccount)) {
            StringBuilder builder = new StringBuilder();
            String[] arrays = recordAccount.split(",");
            builder.append(currentAccount);
            for (int i = 0; i < arrays.length; i++) {
                if (i >= 4) {
                    break;
                }
                String currentRecordAccount = arrays[i];
                // Strips the two-character tag to compare the bare account; entries written by
                // this method always end in such a tag.
                String phone = currentRecordAccount.substring(0, currentRecordAccount.length() - 2);
                if (!account.equals(phone)) {
                    builder.append(",");
                    builder.append(arrays[i]);
                }
            }
            SharedPrefs.getInstance().setRecordAccount(builder.toString());
        } else {
            SharedPrefs.getInstance().setRecordAccount(currentAccount);
        }
    }


    /**
     * 注册并登录账号
     *
     * @param mobileCode 手机区号
     * @param account    用户名
     * @param pwd        密码
     * @param verifyCode 验证码
     */
    public final void registerAndLogin(String mobileCode, String account, String pwd, String verifyCode) {
        // A country id of -1 is sent as an empty string rather than as -1.
        int currentCountryId = SharedPrefs.getInstance().getCurrentCountryId();
        String url = Config.URL.REGISTER_AND_LOGIN_V4;
        RestClient.builder()
                .url(url)
                .params("type", 1)
                .params("account", account)
                .params("password", pwd)
                .params("captcha", verifyCode)
                .params("country_id", currentCountryId == -1 ? "" : currentCountryId)
                .params("mobile_international_code", mobileCode)
                .success(new JsonSuccess<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean response) {
                        UserInfoBean.DataEntity data = response.getData();
                        // Continues only with a data object and a non-empty access token;
                        // otherwise it shows the server message, opens the login screen with
                        // request 1003 and finishes this screen.
                        if (data != null && !TextUtils.isEmpty(data.getAccess_token())) {
                            SharedPrefs.getInstance().setInviteState(true);
                            SharePrefsUtils.getInstance().setUserInfo(response);
                            completeRegistration(mobileCode, data.getThird_reg_uuid(),
                                    data.getAccess_token(), data.getNickname(), data.getThird_password());
                        } else {
                            ToastUtils.show(response.getMessage());
                            LoginActivity.startActivity(mContext, 1003);
                            ((BaseActivity) mContext).finish();
                            closeLoadingDialog();
                        }
                    }
                }).error(this::onRegisterErrorToast)
                .build().post();
    }

    /**
     * Checks run in a fixed order and the first failure decides the message: account, code, both
     * passwords present, passwords equal, then the password regex.
     */
    public void register() {
        String accountValue = account.getValue();
        String codeValue = code.getValue();
        String password = firPsd.getValue();
        String confirmPassword = secPsd.getValue();
        String regex = UIUtils.getPasswordRegex();
        String message = "";
        boolean passCheck = true;
        if (TextUtils.isEmpty(accountValue)) {
            message = UIUtils.getString(R.string.text_toast_input_account_notnull);
        } else if (TextUtils.isEmpty(codeValue)) {
            message = UIUtils.getString(R.string.text_toast_code_hint);
        } else if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword)) {
            message = UIUtils.getString(R.string.text_toast_input_psd_notnull);
        } else if (!password.equals(confirmPassword)) {
            message = UIUtils.getString(R.string.text_toast_input_psd_diff);
        } else if (!password.matches(regex)) {
            message = UIUtils.getString(R.string.text_input_psd_rule_tips);
            passCheck = false;
        }
        // Written before the message check, so observers see the regex result even when an earlier
        // check failed.
        psdResult.setValue(passCheck);
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(message);
        } else {
            // A non-empty message means validation failed and only a toast is shown; with no
            // message, isRegister decides between registering directly and asking for privacy
            // consent.
            if (isRegister) {
                registerUser(accountValue, password, codeValue);
            } else {
                showPrivacyDialog(accountValue, password, codeValue);
            }
        }

    }

    /**
     * The description string takes the user agreement and privacy policy titles as its two format
     * arguments; the callback passes the user's choice to onPrivacyPolicyResult.
     */
    @SuppressLint({"LocalSuppress", "StringFormatInvalid"})
    public final void showPrivacyDialog(String account, String pwd, String code) {
        NewConfimDialog dialog = new NewConfimDialog(mContext);
        dialog.setShowPrivacyPolicy(true);
        dialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);
        dialog.showDialog(UIUtils.getString(R.string.text_privacy_policy_new),
                String.format(UIUtils.getString(R.string.text_privacy_policy_new_desc),
                        UIUtils.getString(R.string.text_user_agreement), UIUtils.getString(R.string.text_privacy_policy_login)),
                UIUtils.getString(R.string.text_agree_new), UIUtils.getString(R.string.text_disagree), b -> {
                    onPrivacyPolicyResult(account, pwd, code, b);
                });
    }

    /**
     * Removes every space from the account before sending it, and sends the same password as both
     * password and confirmation. Unlike registerAndLogin, a country id of -1 is sent here as the
     * string "-1".
     */
    public final void registerUser(String account, String pwd, String code) {
        showLoadingDialog();
        String nameStr = account.replace(" ", "").trim();
        String countryId = String.valueOf(SharedPrefs.getInstance().getCurrentCountryId());
        RestClient.builder()
                .url(Config.URL.USER_REGISTER_V5)
                .params("country_id", countryId)
                .params("account", nameStr)
                .params("captcha", code)
                .params("password", pwd)
                .params("password_confirm", pwd)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(Object response) {
                        // On success the loading dialog is left open and login runs with the
                        // space-stripped account, so the login request uses the same name that was
                        // registered.
                        ToastUtils.show(UIUtils.getString(R.string.text_account_register_success));
                        login(nameStr, pwd);
                    }
                }).failure(new IFailure() {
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
                .build().post();
    }

    /**
     * Checks the code through the SDK's user instance with the current country code; errors show a
     * toast, success does nothing, and the loading dialog is not touched.
     */
    public final void checkUserCode(String account, String pwd, String code) {
        String mobileCode = SharedPrefs.getInstance().getCurrentCountryCode();
        ThingHomeSdk.getUserInstance().checkCodeWithUserName(account, "", mobileCode, code, 1,
                new IResultCallback() {
                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess() {
                    }
                });
    }

    /**
     * 使用邮箱注册账号
     */
    public final void registerWithEmail(String email, String code, String pwd) {
        // Opens the loading dialog; in this method only the error callback closes it.
        showLoadingDialog();
        String mobileCode = SharedPrefs.getInstance().getCurrentCountryCode();
        ThingHomeSdk.getUserInstance().registerAccountWithEmail(mobileCode, email, pwd, code,
                new IRegisterCallback() {
                    @Override
                    public void onSuccess(User user) {
                    }

                    @Override
                    public void onError(String code, String error) {
                        ToastUtils2.showToast(error, Toast.LENGTH_SHORT);
                        closeLoadingDialog();
                    }
                });
    }

    /**
     * 完成注册
     */
    public final void completeRegistration(String mobileCode, String thirdRegUUID, String tUid, String nickName, String tPwd) {
        // Registers with the account manager using the third-party uuid and password from the
        // login response; tUid is the access token, stored only once this succeeds.
        AccountManagerUtils.getInstance().registAccount(mobileCode, thirdRegUUID, tPwd,
                false, new AccountManagerUtils.RegistAccountListener() {
                    @Override
                    public void onError(String error) {
                        // The dialog is closed and the error shown, but the user stays on the
                        // current screen.
                        LogUtil.d("test", error);
                        closeLoadingDialog();
                        Toast.makeText(UIUtils.getContext(), error, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(User userInfo, long currentHomeId) {
                        closeLoadingDialog();
                        SharedPrefs.getInstance().setAccessToken(tUid);
                        LogUtil.d("login", "homeId:" + currentHomeId);

                        String nickname = userInfo.getNickName();
                        // Compares the SDK user's nickname with the one from the server; if it is
                        // empty or differs, the server nickname is stored for a later update.
                        if (TextUtils.isEmpty(nickname) || !nickname.equals(nickName)) {
                            SharedPrefs.getInstance().setNeedUpdateNickName(nickName);
                        }

                        // Posts "action_finish_login" on the default EventBus so that subscribers
                        // can close their login screens.
                        EventBus.getDefault().post(new EventBusBean("action_finish_login"));

                        SharedPrefs.getInstance().setSelectedCountry(true);
                        // The extra WebSocket user setup runs only when Config.Coolkit.isSupport
                        // is set.
                        if (Config.Coolkit.isSupport) {
                            WebSocketUtils.getInstance().setUserInfoCoolkit();
                        }
                        BrirolinCommonUtils.getUserTokenBrirolin();
                        // Opens the main screen with argument 0, then finishes this one; the cast
                        // requires mContext to be a BaseActivity.
                        MainActivity.startActivity(mContext, 0);
                        ((BaseActivity) mContext).finish();
                    }
                });
    }
}
