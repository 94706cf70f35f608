/*
 * A verification-code button: on click it reads the account from its AccountVerify callback,
 * checks the account's format for the current type, and sends a request that makes the server
 * deliver a code. A successful send starts a 60-second CountDownTimer that keeps the button
 * disabled and shows the seconds left; when the timer finishes, the button is enabled again.
 * setAccountVerify has to run before the button is useful, because it stores the type and callback
 * and creates the timer. Errors re-enable the button, and some error codes start follow-up flows
 * such as a privacy-policy dialog or EventBus events.
 */
package com.quatator.robotlife.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.quatator.library.EventBusBean;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.IError;
import com.quatator.library.framwork.net.callback.ISuccess;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.utils.WifiUtils;
import com.quatator.library.utils.ToastUtils2;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.BaseInfoBean;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.ui.login.LoginActivity;
import com.quatator.robotlife.ui.register.RegisterActivity;
import com.quatator.robotlife.ui.retrieve_password.RetrievePasswordActivity;
import com.quatator.robotlife.uitils.CommonUtils;
import com.quatator.robotlife.uitils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import com.quatator.robotlife.helper.EventBusHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 验证码按钮
 */
public class CountdownButton extends AppCompatButton implements View.OnClickListener {

    /**
     * A type value that makes onClick skip every account check and call getCaptchaForEditPassword,
     * whose request carries no account.
     */
    public static final int CAPTCHA_FOR_EDIT_PASSWORD = 5001;

    /**
     * Created only in setAccountVerify; until then it is null, so startCountDown and cancel cannot
     * run a timer.
     */
    public CountDownTimer countDownTimer;

    /**
     * Used as the context for the privacy-policy dialog in showPrivacyPolicyDialog.
     */
    public Context context;

    /**
     * Total countdown in milliseconds; onTick compares the remaining time with half of it (30000)
     * to fire halfCountDown.
     */
    public int countdownDuration = 60 * 1000;

    public static final int TICK_INTERVAL = 1000;

    // 记录当前倒计时状态
    public boolean counting = false;

    // 记录当前类型
    public int type = -1;

    /**
     * Supplies the account on each click and receives the half-way and finish notifications;
     * onClick refuses to go on while this is null.
     */
    public AccountVerify accountVerify;

    /**
     * Static, so it is shared by every CountdownButton; it is set after halfCountDown fires and
     * cleared in onFinish, so halfCountDown fires once per countdown.
     */
    public static boolean halfCountDownReached;


    public CountdownButton(Context context) {
        super(context);
        init(context);

    }

    public CountdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CountdownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor calls this, so each instance handles its own clicks.
     */
    private void init(Context context) {
        this.context = context;
        setOnClickListener(this);
    }

    /**
     * 用于重置倒计时
     */
    public void cancel() {
        // Calling onFinish directly runs the full reset: it stops the timer, clears counting,
        // re-enables the button, restores the retry text and calls finishCountDown; when no
        // countdown is running, nothing happens.
        if (counting && null != countDownTimer) {
            countDownTimer.onFinish();
        }
    }

    /**
     * 校验账号是否可以注册
     *
     * @param verifyType 校验类型
     * @param account    账号内容
     */
    public void checkAccountRegisterStatus(int verifyType, final String account) {
        // The button is not disabled during this check. A success, or an error with code 4010,
        // goes on to sendCaptcha with scene 1; any other error only shows the server message.
        RestClient.builder()
                .url(Config.URL.CHECK_ACCOUNT_CAN_REGISTER)
                .params("type", verifyType)
                .params("account", account)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(Object response) {
                        LogUtil.d("RegisterStatus", "response = "
                                + response);

                        sendCaptcha(account, 1);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        LogUtil.d("RegisterStatus", "code = "
                                + code + "; message = " + msg);

                        if (code == 4010) {

                            sendCaptcha(account, 1);

                        } else {

                            ToastUtils2.showToast(msg, Toast.LENGTH_SHORT);

                        }
                    }
                })
                .build()
                .post();
    }

    /**
     * 使用当前国家码发送验证码
     *
     * @param account 账号
     * @param type    验证码场景
     */
    public final void sendCaptcha(final String account, final int type) {
        // Without a network the method returns before disabling the button, so the button stays
        // clickable.
        if (!WifiUtils.isNetworkAvailable(UIUtils.getContext())) {
            return;
        }

        // 先设置外观，再请求验证码
        setEnabled(false);

        // Takes the country code from stored preferences, whereas sendRegisterCaptcha receives it
        // from its caller.
        String phoneCode = SharedPrefs.getInstance().getCurrentCountryCode();
        RestClient.builder()
                .url(Config.URL.SEND_CAPTCHA_V5)
                .params("phoneCode", phoneCode)
                .params("account", account)
                .params("scene", type)
                .success(new JsonSuccess<BaseInfoBean>() {
                    @Override
                    public void onSuccess(BaseInfoBean info) {

                        // The countdown starts only after the server accepts the request, so a
                        // failed send never locks the button.
                        startCountDown();

                        // Only scene 1 shows a toast: an account containing "@" gets the email
                        // tip, any other account gets the phone tip.
                        if (type == 1) {
                            @SuppressLint("StringFormatInvalid")
                            String toast = account.contains("@")
                                    ? UIUtils.getString(R.string.text_email_captcha_tips)
                                    : UIUtils.getString(R.string.text_phone_captcha_tips);

                            ToastUtils.showToast(toast);

                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // No countdown will run after an error, so the button is enabled again
                        // here.
                        setEnabled(true);

                        // Code 4004 with scene 3 posts an event and skips the toast; every other
                        // code and scene combination shows the server message.
                        if (code == 4004) {
                            if (type == 3) {
                                // 账号不存在时发出通知
                                EventBusHelper.postEvent("action_account_no_exist", EventBus.getDefault());
                                return;
                            }
                        }
                        ToastUtils.showToast(msg);
                    }
                })
                .build()
                .post();
    }

    private void getCaptchaForEditPassword() {
        if (!WifiUtils.isNetworkAvailable(UIUtils.getContext())) {
            return;
        }

        // Unlike the other senders, this starts the countdown before the request; onError undoes
        // it through cancel, which restores the text and re-enables the button.
        startCountDown();

        RestClient.builder()
                .url(Config.URL.GET_CAPTCHA_FOR_EDIT_PASSWORD)
                .success(new JsonSuccess<BaseInfoBean>() {
                    @Override
                    public void onSuccess(BaseInfoBean info) {

                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.showToast(msg);
                        cancel();
                    }
                })
                .build()
                .get();
    }

    /**
     * 发送验证码
     *
     * @param account   发送验证码的账号内容
     * @param phoneCode 国家码
     * @param type      验证码的场景
     */
    public final void sendRegisterCaptcha(final String account, String phoneCode, final int type) {
        if (!WifiUtils.isNetworkAvailable(UIUtils.getContext())) {
            return;
        }

        // 先设置外观，再请求验证码
        setEnabled(false);

        RestClient.builder()
                .url(Config.URL.SEND_CAPTCHA_V5)
                .params("phoneCode", phoneCode)
                .params("account", account)
                .params("scene", type)
                .success(new JsonSuccess<BaseInfoBean>() {
                    @Override
                    public void onSuccess(BaseInfoBean info) {

                        startCountDown();

                        // Scene 12 is the scene used by the privacy-dialog path below, so on
                        // success listeners learn the account was sent for that flow.
                        if (type == 12) {
                            // 发送通知告知 通过验证码实现注册并登录
                            EventBus.getDefault().post(new EventBusBean("action_register_and_login_with_captcha", account));
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        setEnabled(true);

                        // Example: with account "13800000000", scene 2 and code 4004, the dialog
                        // opens, and agreeing resends with scene 12. An account containing letters
                        // or "@" falls through to the toast.
                        if (code == 4004) {
                            if (type == 2) {
                                // 账号不存在且为纯数字时，先确认隐私政策，再按场景 12 重新发送
                                if (account.matches("\\d+")) {
                                    showPrivacyPolicyDialog(account, phoneCode, 12);
                                    return;  // 防止进入下方 Toast 提示
                                }
                            }
                        }
                        ToastUtils.showToast(msg);
                    }
                })
                .build()
                .post();
    }

    /**
     * 隐私政策确认框的结果，同意后发送验证码
     */
    public final void onPrivacyPolicyResult(String account, String phoneCode, int type, boolean agreed) {
        // Disagreeing sends nothing; onError has already re-enabled the button.
        if (agreed) {
            sendRegisterCaptcha(account, phoneCode, type);
        }
    }

    /**
     * 弹出隐私政策确认框
     */
    @SuppressLint({"StringFormatInvalid", "LocalSuppress"})
    public final void showPrivacyPolicyDialog(String account, String phoneCode, int type) {
        // The dialog's answer is passed to onPrivacyPolicyResult together with the original
        // account and country code, so agreeing resends with the given type.
        NewConfimDialog dialog = new NewConfimDialog(context);
        dialog.setShowPrivacyPolicy(true);
        dialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);
        dialog.showDialog(UIUtils.getString(R.string.text_privacy_policy_new),
                String.format(UIUtils.getString(R.string.text_privacy_policy_new_desc),
                        UIUtils.getString(R.string.text_user_agreement),
                        UIUtils.getString(R.string.text_privacy_policy_login)),
                UIUtils.getString(R.string.text_agree_new),
                UIUtils.getString(R.string.text_disagree),
                agreed -> onPrivacyPolicyResult(account, phoneCode, type, agreed));
    }

    /**
     * The button is disabled even when a countdown is already running; the counting guard stops a
     * second start, and only onFinish clears counting.
     */
    public final void startCountDown() {
        setEnabled(false);

        if (counting) {
            return;
        }
        if (null != countDownTimer) {
            countDownTimer.start();
        }
        counting = true;
    }

    public static boolean isHalfCountDownReached() {
        return halfCountDownReached;
    }

    public static void setHalfCountDownReached(boolean halfCountDownReached) {
        CountdownButton.halfCountDownReached = halfCountDownReached;
    }

    public interface AccountVerify {

        void sendType(int type);

        String verifyAccount();

        void halfCountDown();

        void finishCountDown();

    }

    /**
     * Changing the type re-enables the button but leaves the timer and callback as they are.
     */
    public void setType(int type) {
        setEnabled(true);

        this.type = type;
    }

    /**
     * 设置类型和账号校验回调，并创建倒计时
     *
     * @param typePrivacy   类型
     * @param accountVerify 账号校验回调
     */
    public void setAccountVerify(int typePrivacy, AccountVerify accountVerify) {
        setEnabled(true);

        this.type = typePrivacy;
        this.accountVerify = accountVerify;

        // Reset on each call so the half-way check in onTick always uses 60 seconds.
        countdownDuration = 60 * 1000;

        // Each call replaces the timer object, and the new timer's callbacks read whichever
        // accountVerify is current.
        countDownTimer = new CountDownTimer(countdownDuration, TICK_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {

                @SuppressLint("StringFormatInvalid")
                String send_repeat = UIUtils.getString(R.string.text_send_repeat);
                // Integer division truncates the seconds: with 45300 ms left the text ends in
                // "(45s)".
                String toast = send_repeat + "(" + (millisUntilFinished / 1000) + "s)";

                setText(toast);

                // With 60000 ms in total, the first tick at or below 30000 ms triggers the call;
                // the shared flag is set only when a callback exists.
                if (!isHalfCountDownReached() && millisUntilFinished <= (countdownDuration / 2)) {
                    if (null != CountdownButton.this.accountVerify) {
                        CountdownButton.this.accountVerify.halfCountDown();
                        setHalfCountDownReached(true);
                    }
                }
            }

            @Override
            public void onFinish() {
                // Needed when cancel calls onFinish directly, because that way the timer would
                // otherwise keep ticking; after a natural finish this call has no visible effect.
                countDownTimer.cancel();
                counting = false;

                setEnabled(true);

                setText(UIUtils.getString(R.string.text_get_captcha_repeat));
                if (null != CountdownButton.this.accountVerify) {
                    CountdownButton.this.accountVerify.finishCountDown();
                }
                // Cleared so the next countdown can fire halfCountDown again.
                setHalfCountDownReached(false);
            }
        };
    }

    @Override
    public void setTypeface(Typeface tf) {
        // The typeface passed in is discarded; every call loads Poppins Medium from the app assets
        // instead.
        tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Poppins-Medium.ttf");
        super.setTypeface(tf);
    }

    @Override
    public void onClick(View v) {
        // Quick repeated clicks are dropped before any check or request.
        if (UIUtils.isMultiClick(v)) {
            return;
        }

        if (null == accountVerify) {
            com.quatator.library.selectPic.ToastUtil2.showToast(R.string.text_device_uninit, UIUtils.getContext(), Toast.LENGTH_SHORT);
            return;
        }

        // Read before the type branches; the edit-password type ignores it.
        String account = accountVerify.verifyAccount();

        if (type == CAPTCHA_FOR_EDIT_PASSWORD) {
            getCaptchaForEditPassword();
            return;
        } else if (type == LoginActivity.TYPE_SMS) {
            // 手机号类型下输入了邮箱，提示输入手机号
            if (!TextUtils.isEmpty(account) && account.contains("@")) {
                ToastUtils.showToast(UIUtils.getString(R.string.text_input_phone_tips));
                return;
            }
        }

        // For an empty account the hint depends on the type: the mobile types get the mobile hint,
        // otherwise a configured SMS platform gives the combined mobile-or-email hint, and
        // anything else gets the email hint.
        if (TextUtils.isEmpty(account)) {
            if (type == LoginActivity.TYPE_SMS || type == RetrievePasswordActivity.TYPE_MOBILE_RETRY) {
                com.quatator.library.selectPic.ToastUtil2.showToast(R.string.text_toast_mobile_hint, UIUtils.getContext(), Toast.LENGTH_SHORT);
            } else if (!TextUtils.isEmpty(SharedPrefs.getInstance().getSmsPlatform())) {
                // 配置了短信平台时，按手机号和邮箱二合一提示
                ToastUtils.showToast(UIUtils.getString(R.string.text_input_mobile_or_email_hint));
            } else {
                com.quatator.library.selectPic.ToastUtil2.showToast(R.string.text_email_hint, UIUtils.getContext(), Toast.LENGTH_SHORT);
            }
            return;
        }
        LogUtil.d("RegisterStatus", account);
        // For the email types, an account without "@" that contains a hyphen or parentheses, ASCII
        // or full-width, is rejected with the phone-format tip; every other account reaches
        // dispatchCaptchaRequest.
        if (type == RegisterActivity.TYPE_EMAIL_REGISTER
                || type == RetrievePasswordActivity.TYPE_EMAIL_RETRY) {
            if (!account.contains("@")) {
                if (account.contains("-")
                        || account.contains("(")
                        || account.contains(")")
                        || account.contains("（")
                        || account.contains("）")) {
                    ToastUtils.showToast(UIUtils.getString(R.string.text_login_register_phone_tips));
                    return;
                }
                dispatchCaptchaRequest(account);
                return;
            }
        }
        dispatchCaptchaRequest(account);
    }

    /**
     * 校验账号格式后，按当前类型分发对应的验证码请求
     *
     * @param account 账号
     */
    public final void dispatchCaptchaRequest(String account) {
        // Rejects spaces inside an all-digit account. Example: "138 0000 0000" still contains a
        // space after trim and matches [\s\d]+, so it shows the phone tip; spaces only at the ends
        // are removed by trim and pass.
        if (account.trim().contains(" ")
                && account.matches("[\\s\\d]+")) {
            ToastUtils.showToast(UIUtils.getString(R.string.text_login_register_phone_tips));
            return;
        }
        if (account.trim().contains(" ") && account.contains("@")) {
            ToastUtils.showToast(UIUtils.getString(R.string.text_toast_correct_email));
            return;
        }

        String phoneCode = SharedPrefs.getInstance().getCurrentCountryCode();
        // Applied only to all-digit accounts while the stored country code is "86";
        // CommonUtils.isValidPhone makes the decision.
        if (account.matches("\\d+")
                && "86".equals(phoneCode)
                && !CommonUtils.isValidPhone(account)) {
            ToastUtils.showToast(UIUtils.getString(R.string.text_input_phone_tips));
            return;
        }

        // Removes every remaining space, for example those at the ends that passed the checks
        // above, before the account is sent.
        account = account.replace(" ", "").trim();
        Map<String, Object> param = new HashMap<>();
        param.put("account", account);

        // Type 1002 sends scene 2 only when a country code is stored; without one, and for types
        // not listed here, nothing is sent and the button stays enabled.
        if (type == 1002) {
            if (!TextUtils.isEmpty(phoneCode)) {
                sendRegisterCaptcha(account, phoneCode, 2);
            }
        } else if (type == RegisterActivity.TYPE_EMAIL_REGISTER) {
            // 注册前检测当前账号是否可用，判断账号是否已注册
            checkAccountRegisterStatus(1, account);
        } else if (type == RetrievePasswordActivity.TYPE_MOBILE_RETRY) {
            // The mobile retry type sends scene 3 through sendRegisterCaptcha with the stored
            // country code, so a 4004 error toasts there and does not open the privacy dialog.
            sendRegisterCaptcha(account, phoneCode, 3);
        } else if (type == RetrievePasswordActivity.TYPE_EMAIL_RETRY) {
            sendCaptcha(account, 3);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


}
