/*
 * Holds the password-reset form state as LiveData that four text watchers fill, recomputing after
 * each edit whether all four fields are filled. confirm checks the inputs in a fixed order,
 * publishes the password-rule result and, if every check passes, calls findPasswordV5.
 * findPasswordV5 posts the account, code and new password to the server, and on success shows the
 * reply and finishes the activity. checkVerifyCode, verifyCodeAndReset and resetPasswordByType
 * first check the code or reset the password through a REST call or ThingHomeSdk, and each calls
 * findPasswordV5 on success.
 */
package com.quatator.robotlife.ui.retrieve_password;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.calverex.smart.android.user.api.IResetPasswordCallback;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IResultCallback;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.base.BaseViewModel;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.library.selectPic.ToastUtil2;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.ToastUtils2;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.view.SimpleTextWatcher;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.BaseInfoBean;
import com.quatator.robotlife.uitils.ToastUtils;

public class RetrievePasswordViewModel extends BaseViewModel {

    /**
     * 邮箱、手机号姓名，根据类型进行区分
     */
    public MutableLiveData<String> account = new MutableLiveData<>();

    /**
     * Holds the verification code; firPsd and secPsd hold the new password and its confirmation.
     */
    public MutableLiveData<String> code = new MutableLiveData<>();

    public MutableLiveData<String> firPsd = new MutableLiveData<>();

    public MutableLiveData<String> secPsd = new MutableLiveData<>();

    /**
     * 记录两个密码框的规则结果
     */
    public MutableLiveData<Boolean> psdResult = new MutableLiveData<>();

    /**
     * Starts as false, so the confirm button begins disabled until all four fields hold text.
     */
    public MutableLiveData<Boolean> canReset = new MutableLiveData<>(false);

    /**
     * Stays 0 until setRetryType runs; resetPasswordByType treats every value except
     * TYPE_EMAIL_RETRY as phone.
     */
    public int retryType = 0;


    /**
     * Each watcher copies its field's text into LiveData and then recomputes canReset.
     */
    public SimpleTextWatcher accountWatcher = new SimpleTextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            account.setValue(s.toString());
            updateCanReset();
        }
    };

    public SimpleTextWatcher codeWatcher = new SimpleTextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            code.setValue(s.toString());
            updateCanReset();
        }
    };


    public SimpleTextWatcher firWatcher = new SimpleTextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            firPsd.setValue(s.toString());
            updateCanReset();
        }
    };

    public SimpleTextWatcher secWatcher = new SimpleTextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            secPsd.setValue(s.toString());
            updateCanReset();
        }
    };

    /**
     * Enabled only when all four values are non-empty. A null canReset counts as false, and
     * setValue runs only on a change, so typing "a" then "ab" into the last empty field notifies
     * observers once.
     */
    private void updateCanReset() {
        String accVal = account.getValue();
        String codeval = code.getValue();
        String firval = firPsd.getValue();
        String secVal = secPsd.getValue();

        Boolean resetVal = canReset.getValue();
        if (resetVal == null){
            resetVal = false;
        }

        boolean result = false;
        if (!TextUtils.isEmpty(accVal) && !TextUtils.isEmpty(codeval) && !TextUtils.isEmpty(firval) && !TextUtils.isEmpty(secVal)) {
            result = true;
        }
        if(resetVal.booleanValue() != result){
            canReset.setValue(result);
        }

    }


    /**
     * Checks the code through ThingHomeSdk using the stored country code. On success
     * findPasswordV5 closes the loading dialog later; on failure a toast appears and the dialog
     * closes here.
     */
    private void verifyCodeAndReset(String email, String code, String psd) {
        showLoadingDialog();
        String currentCountryCode = SharedPrefs.getInstance().getCurrentCountryCode();
        ThingHomeSdk.getUserInstance().checkCodeWithUserName(email, "", currentCountryCode, code, 3, new IResultCallback() {

            @Override
            public void onError(String errorCode, String errorMessage) {
                ToastUtil2.showToast(R.string.text_toast_check_code_faild, mContext, Toast.LENGTH_SHORT);
                closeLoadingDialog();
            }

            @Override
            public void onSuccess() {
                findPasswordV5(email, code, psd);
            }
        });
    }

    /**
     * 校驗驗證碼並重置密碼
     */
    public void checkVerifyCode(int type, String account,String code,int scene, String psd) {
        // Posts a captcha check; success chains into findPasswordV5, which closes the loading
        // dialog, and failure closes it here and shows the server's message.
        showLoadingDialog();
        RestClient.builder()
                .url(Config.URL.CHECK_CAPTCHA)
                .params("type", type)
                .params("account", account)
                .params("captcha", code)
                .params("scene", scene)
                .success(new JsonSuccess<BaseInfoBean>() {
                    @Override
                    public void onSuccess(BaseInfoBean response) {
                        findPasswordV5(account, code, psd);
                    }
                })
                .error((errCode,errMsg)->{
                    closeLoadingDialog();
                    ToastUtils.show(errMsg);
                })
                .build()
                .post();
    }


    /**
     * Validates account, code, both passwords, their equality, then the password rule; only the
     * first failing check's message is shown.
     */
    public void confirm() {

        String accval = account.getValue();
        String codeval = code.getValue();
        String firval = firPsd.getValue();
        String secval = secPsd.getValue();

        // Only a regex failure sets this to false; for example, "abc12345" against "abc12346"
        // shows the mismatch message while psdResult stays true.
        boolean result = true;

        String passwordRegex = UIUtils.getPasswordRegex();

        String errMsg = "";

        if (TextUtils.isEmpty(accval)) {

            errMsg = UIUtils.getString(R.string.text_toast_input_account_notnull);

        } else if (TextUtils.isEmpty(codeval)) {
            errMsg = UIUtils.getString(R.string.text_toast_code_hint);
        } else {
            if (TextUtils.isEmpty(firval) || TextUtils.isEmpty(secval)) {
                errMsg = UIUtils.getString(R.string.text_toast_input_psd_notnull);
            } else {
                if (!firval.equals(secval)) {
                    errMsg = UIUtils.getString(R.string.text_toast_input_psd_diff);

                } else if (!firval.matches(passwordRegex)) {
                    errMsg = UIUtils.getString(R.string.text_input_psd_rule_tips);
                    result = false;
                }
            }
        }

        // Published before the early return so the tip colour updates even when validation fails.
        psdResult.setValue(result);

        if (!TextUtils.isEmpty(errMsg)) {
            ToastUtils2.showToast(errMsg, Toast.LENGTH_SHORT);
            return;
        }


        findPasswordV5(accval, codeval, firval);
    }


    public final void findPasswordV5(String account, String code, String psd) {
        // Removes every space from the account, for example "138 0000 0000" becomes "13800000000".
        String accnt = account.replace(" ", "").trim();
        // The new password is sent as both password_new and password_confirm. On success mContext
        // is cast to BaseActivity and finished, so the context must be a BaseActivity.
        RestClient.builder()
                .url(Config.URL.FIND_PASSWORD_V5)
                .params("account", accnt)
                .params("password_new", psd)
                .params("password_confirm", psd)
                .params("captcha", code)
                .success(new JsonSuccess<BaseInfoBean>() {
                    @Override
                    public void onSuccess(BaseInfoBean response) {
                        closeLoadingDialog();
                        ToastUtils.show(response.getMessage());
                        ((BaseActivity)mContext).finish();
                    }
                })
                .error((errCode,errMsg)->{
                    closeLoadingDialog();
                    Toast.makeText(UIUtils.getContext(), errMsg, Toast.LENGTH_SHORT).show();
                })
                .build()
                .post();
    }


    /**
     * Picks the SDK's email or phone reset by retryType; either success then posts through
     * findPasswordV5, and an SDK error shows only a toast.
     */
    public final void resetPasswordByType(String account, String code, String psd) {
        String currentCountryCode = SharedPrefs.getInstance().getCurrentCountryCode();

        if (retryType == RetrievePasswordActivity.TYPE_EMAIL_RETRY) {

            ThingHomeSdk.getUserInstance().resetEmailPassword(currentCountryCode, account, code, psd, new IResetPasswordCallback() {
                @Override
                public void onSuccess() {

                    //重置密码接口给服务端
                    findPasswordV5(account, code, psd);
                }

                @Override
                public void onError(String code, String error) {
                    Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            ThingHomeSdk.getUserInstance().resetPhonePassword(currentCountryCode, account, code, psd, new IResetPasswordCallback() {
                @Override
                public void onSuccess() {
                    findPasswordV5(account, code, psd);
                }

                @Override
                public void onError(String code, String error) {
                    Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                }
            });
        }

    }


    /**
     * Called by the activity's initData with the type read from the launching intent.
     */
    public void setRetryType(int type) {
        retryType = type;
    }


}
