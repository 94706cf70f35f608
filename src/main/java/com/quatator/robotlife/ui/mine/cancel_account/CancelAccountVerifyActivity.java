/*
 * Runs the second step of account cancellation. The user picks reasons from eight numbered
 * checkboxes and an "Other" box with free text. Mobile-only accounts then enter an SMS code, and
 * email-only accounts enter a password. Submission goes through the view model's userLogoff. The
 * activity observes view-model LiveData for code verification, resend countdown ticks and the
 * logoff result. A successful logoff clears stored tokens, removes this account from the
 * remembered list and opens login. The fields userInfo, account, reasonCodes and otherReason are
 * shared between the input handlers, collectReasons, onConfirmClick and removeRecordedAccount.
 */
package com.quatator.robotlife.ui.mine.cancel_account;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.quatator.library.base.BaseActivity;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.UserInfoBean;
import com.quatator.robotlife.databinding.ActivityCancelAccountVerifyBinding;
import com.quatator.robotlife.ui.login.LoginActivity;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.BrirolinCommonUtils;
import com.quatator.robotlife.uitils.ToastUtils;

public class CancelAccountVerifyActivity extends BaseActivity {
    public ActivityCancelAccountVerifyBinding binding;
    /**
     * Extra key under which startActivity stores the user record and initData reads it back.
     */
    public static String EXTRA_DATA = "data";

    public UserInfoBean.DataEntity userInfo;
    /**
     * Selected reason numbers joined by commas with no trailing comma, e.g. "1,3"; rewritten by
     * each collectReasons call.
     */
    public String reasonCodes;
    /**
     * Trimmed "Other" text; written by collectReasons and also directly by the etContent watcher.
     */
    public String otherReason;
    /**
     * Previous trimmed content of etContent, compared on each edit to detect empty/non-empty
     * transitions.
     */
    public String lastInput;
    /**
     * Mobile number or email chosen in initData; it stays null when neither branch matches, and
     * removeRecordedAccount compares against it.
     */
    public String account;
    public CancelAccountVerifyViewModel viewModel;

    @Override
    public void onChildCreate() {
        super.onChildCreate();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cancel_account_verify);
        // The view model must be created and given a context before it is bound and before
        // initListener observes its LiveData.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(CancelAccountVerifyViewModel.class);
        viewModel.setContext(mContext);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        Window window = getWindow();
        if (window != null) {
            window.setStatusBarColor(getColor(R.color.color_F5F5F5));
            window.setNavigationBarColor(getColor(R.color.color_F5F5F5));
        }
        initView();
        initData();
        initListener();

    }

    private void initData() {
        viewModel.getHomeInfoList();
        userInfo = (UserInfoBean.DataEntity) getIntent().getSerializableExtra(EXTRA_DATA);
        if (userInfo != null) {
            // Only mobile-only and email-only records configure the input. The mobile path expects
            // a numeric code and shows the resend button. The email path expects a password and
            // hides resend. With both or neither set, the layout defaults remain and account stays
            // null.
            if (!userInfo.getMobile().isEmpty() && userInfo.getEmail().isEmpty()) {
                binding.tvTip.setText(UIUtils.getString(R.string.text_code_hint_1));
                binding.etCode.setHint(UIUtils.getString(R.string.text_code_hint));
                binding.etCode.setInputType(InputType.TYPE_CLASS_NUMBER);
                binding.tvReSendVerify.setVisibility(View.VISIBLE);
                binding.tvReSendVerify.setText(UIUtils.getString(R.string.text_send_code));
                account = userInfo.getMobile();
            } else if (userInfo.getMobile().isEmpty() && !userInfo.getEmail().isEmpty()) {
                binding.tvTip.setText(UIUtils.getString(R.string.text_psd_desc_1));
                binding.etCode.setHint(UIUtils.getString(R.string.text_please_psd_first_hint));
                binding.tvReSendVerify.setVisibility(View.GONE);
                account = userInfo.getEmail();

            }
            // The error hint starts hidden whenever a record was passed, whichever branch ran.
            binding.tvHintTips.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        binding.tvReSendVerify.setOnClickListener(this::onResendClick);
        binding.btnConfirm.setOnClickListener(this::onConfirmClick);
        binding.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit to the code hides the previous error hint and refreshes the confirm
                // button's alpha.
                binding.tvHintTips.setVisibility(View.GONE);
                updateConfirmState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Observers are bound to this activity's lifecycle, so their callbacks stop once it is
        // destroyed.
        viewModel.verifyCodeLiveData.observe(this, this::onVerifyCodeResult); // 验证码 错误/正确
        viewModel.onFinishMutableLiveData.observe(this, this::onCountdownFinished); // 计时结束
        viewModel.onTickMutableLiveData.observe(this, this::onCountdownTick);// 更新计时秒数
        viewModel.cancelLiveData.observe(this, this::onCancelResult); //注销

    }



    private void initView() {
        binding.btnConfirm.setBackgroundResource(
                ColorUtils.setImageResource(
                        R.drawable.primary_button,
                        R.drawable.primary_button_okp,
                        R.drawable.primary_button_useer));
        binding.tvReSendVerify.setTextColor(ColorUtils.setColor(
                getColor(R.color.color_mian),
                getColor(R.color.color_mian_okp),
                getColor(com.quatator.library.R.color.color_main_useer)));
        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Tracks empty/non-empty transitions of the Other text. Typing "a" then "ab" gives
                // one updateConfirmState call on "a", which refills otherReason through
                // collectReasons; "ab" is then stored straight into otherReason. Clearing to ""
                // calls updateConfirmState only if otherReason was non-empty.
                String currentText = s.toString().trim();
                if (!TextUtils.isEmpty(currentText)) {
                    if (TextUtils.isEmpty(lastInput)) {
                        updateConfirmState();
                    } else {
                        otherReason = currentText;
                    }
                } else {
                    if (!TextUtils.isEmpty(otherReason)) {
                        updateConfirmState();
                    }
                }
                lastInput = currentText;
            }
        });
        // Every checkbox refreshes the confirm button's alpha; the Other box also toggles the text
        // field.
        binding.cbReasonOther.setOnCheckedChangeListener(this::onOtherReasonChecked);
        binding.cbReason1.setOnCheckedChangeListener(this::onReason1Checked);
        binding.cbReason2.setOnCheckedChangeListener(this::onReason2Checked);
        binding.cbReason3.setOnCheckedChangeListener(this::onReason3Checked);
        binding.cbReason4.setOnCheckedChangeListener(this::onReason4Checked);
        binding.cbReason5.setOnCheckedChangeListener(this::onReason5Checked);
        binding.cbReason6.setOnCheckedChangeListener(this::onReason6Checked);
        binding.cbReason7.setOnCheckedChangeListener(this::onReason7Checked);
        binding.cbReason8.setOnCheckedChangeListener(this::onReason8Checked);
    }

    public static void startActivity(Context context, UserInfoBean.DataEntity dataEntity) {
        Intent intent = new Intent(context, CancelAccountVerifyActivity.class);
        intent.putExtra(EXTRA_DATA, dataEntity);
        context.startActivity(intent);
    }

    /**
     * Side effect: sets reasonCodes and otherReason. Checked boxes are appended in ascending
     * order, so boxes 1 and 3 give "1,3," before it is trimmed. Returns true when nothing is
     * chosen, meaning no numbered box and Other unchecked. Other checked with empty text still
     * returns false.
     */
    public final boolean collectReasons() {
        StringBuilder selectedReasons = new StringBuilder();

        if (binding.cbReason1.isChecked()) {
            selectedReasons.append("1,");
        }
        if (binding.cbReason2.isChecked()) {
            selectedReasons.append("2,");
        }
        if (binding.cbReason3.isChecked()) {
            selectedReasons.append("3,");
        }
        if (binding.cbReason4.isChecked()) {
            selectedReasons.append("4,");
        }
        if (binding.cbReason5.isChecked()) {
            selectedReasons.append("5,");
        }
        if (binding.cbReason6.isChecked()) {
            selectedReasons.append("6,");
        }
        if (binding.cbReason7.isChecked()) {
            selectedReasons.append("7,");
        }
        if (binding.cbReason8.isChecked()) {
            selectedReasons.append("8,");
        }

        String reasons = selectedReasons.toString();
        if (!TextUtils.isEmpty(reasons)) {
            // Drops the trailing comma, so "1,3," becomes "1,3".
            reasonCodes = reasons.substring(0, reasons.length() - 1);
        } else {
            reasonCodes = "";
        }
        if (binding.cbReasonOther.isChecked()) {
            // The text is read only while Other is checked; otherwise otherReason is cleared, even
            // if the hidden field still holds text.
            otherReason = binding.etContent.getText() != null ? binding.etContent.getText().toString().trim() : "";
        } else {
            otherReason = "";
        }
        return TextUtils.isEmpty(reasonCodes) && !binding.cbReasonOther.isChecked();
    }

    public final void onConfirmClick(View view) {
        // The code or password is read as typed, untrimmed; an entry of spaces alone counts as
        // non-empty.
        String code = binding.etCode.getText().toString();
        // Besides validating, this fills reasonCodes and otherReason, which userLogoff below
        // sends, so it must run first.
        if (collectReasons()) {
            ToastUtils.showToast(UIUtils.getString(R.string.text_reason_input_hint));
            return;
        }
        // Mobile-only path: checked Other needs non-empty text, then the SMS code must be
        // non-empty before the request.
        if (!userInfo.getMobile().isEmpty() && userInfo.getEmail().isEmpty()) {
            if (binding.cbReasonOther.isChecked()) {
                if (TextUtils.isEmpty(otherReason)) {
                    ToastUtils.showToast(UIUtils.getString(R.string.text_reason_input_hint));
                    return;
                }
            }
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showToast(UIUtils.getString(R.string.text_code_hint));
                return;
            }
            //需要发送 code 给后台
            viewModel.userLogoff(code, reasonCodes, otherReason);

        } else if (userInfo.getMobile().isEmpty() && !userInfo.getEmail().isEmpty()) {
            if (binding.cbReasonOther.isChecked()) {
                if (TextUtils.isEmpty(otherReason)) {
                    ToastUtils.showToast(UIUtils.getString(R.string.text_reason_input_hint));
                    return;
                }
            }
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showToast(UIUtils.getString(R.string.text_please_psd_first_hint));
                return;
            }
            // Email-only path: the stored email must contain '@' before the password is sent.
            if (userInfo.getEmail().contains("@")) {
                viewModel.userLogoff(code, reasonCodes, otherReason);
            } else {
                ToastUtils.show("is not Email");
            }
        }
    }

    /**
     * On a failed check, the error hint appears for every account except email-only ones, which
     * keep it hidden.
     */
    public final void onVerifyCodeResult(Boolean aBoolean) {
        if (aBoolean) {
            binding.tvHintTips.setVisibility(View.GONE);
        } else {
            if (userInfo.getMobile().isEmpty() && !userInfo.getEmail().isEmpty()) {
                binding.tvHintTips.setVisibility(View.GONE);
            } else {
                binding.tvHintTips.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * The finish value is ignored; resend is re-enabled and relabeled whenever the countdown ends.
     */
    public final void onCountdownFinished(Boolean finish) {
        binding.tvReSendVerify.setEnabled(true);
        binding.tvReSendVerify.setTextColor(ColorUtils.setColor(
                getResources().getColor(R.color.color_mian),
                getResources().getColor(R.color.color_mian_okp),
                getResources().getColor(com.quatator.library.R.color.color_main_useer)));
        binding.tvReSendVerify.setText(UIUtils.getString(R.string.text_resend));
    }

    /**
     * A tick of "59" shows "59 " followed by the resend label; the button stays disabled until
     * onCountdownFinished runs.
     */
    public final void onCountdownTick(String tick) {
        binding.tvReSendVerify.setEnabled(false);
        binding.tvReSendVerify.setTextColor(ColorUtils.setColor(
                getResources().getColor(R.color.color_mian),
                getResources().getColor(R.color.color_mian_okp),
                getResources().getColor(com.quatator.library.R.color.color_main_useer)));
        binding.tvReSendVerify.setText(tick + " " + UIUtils.getString(R.string.text_resend));
    }

    /**
     * Clears both access tokens and the Brirolin token and drops this account from the remembered
     * list. Only then does it open login with the clear flag.
     */
    public final void onCancelResult(Boolean enable) {
        // 注销 执行 需要 退出登录逻辑
        if (enable) {
            //清除用户信息
            SharedPrefs.getInstance().setAccessToken("");
            BrirolinCommonUtils.clearUserTokenBrirolin();
            SharedPrefs.getInstance().setAccessTokenCoolkit("");
            // Uses the account chosen in initData to find which remembered entry to drop.
            removeRecordedAccount();
            LoginActivity.startClearActivity(this, 1003);
        }
    }

    public final void onResendClick(View view) {
        // Resend always targets the mobile number and its international code, with 5 passed as the
        // third argument; this button is shown only on the mobile-only path.
        viewModel.getVerifyCode(userInfo.getMobile(), userInfo.getMobile_international_code(), 5);
    }

    public final void onOtherReasonChecked(CompoundButton buttonView, boolean isChecked) {
        // Hiding the field does not clear its text, but collectReasons ignores it while Other is
        // unchecked.
        binding.etContent.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        updateConfirmState();
    }

    /**
     * The numbered handlers ignore isChecked, because collectReasons re-reads every box.
     */
    public final void onReason1Checked(CompoundButton buttonView, boolean isChecked) {
        updateConfirmState();
    }

    public final void onReason2Checked(CompoundButton buttonView, boolean isChecked) {
        updateConfirmState();

    }

    public final void onReason3Checked(CompoundButton buttonView, boolean isChecked) {
        updateConfirmState();

    }

    public final void onReason4Checked(CompoundButton buttonView, boolean isChecked) {
        updateConfirmState();

    }

    public final void onReason5Checked(CompoundButton buttonView, boolean isChecked) {
        updateConfirmState();

    }

    public final void onReason6Checked(CompoundButton buttonView, boolean isChecked) {
        updateConfirmState();

    }

    public final void onReason7Checked(CompoundButton buttonView, boolean isChecked) {
        updateConfirmState();

    }

    public final void onReason8Checked(CompoundButton buttonView, boolean isChecked) {
        updateConfirmState();

    }

    /**
     * The stored value is a comma-separated list. Each entry less its last 2 chars is compared with
     * account. Matches are dropped; the others keep their stored form and order and are rejoined
     * without stray commas, e.g. "x,y,z" with y matching becomes "x,z". An empty store is left
     * untouched. A null account matches nothing, so the list is rewritten unchanged.
     */
    public final void removeRecordedAccount() {
        String recordAccount = SharedPrefs.getInstance().getRecordAccount();
        if (!TextUtils.isEmpty(recordAccount)) {
            String[] accountArray = recordAccount.split(",");
            StringBuilder builder = new StringBuilder();
            for (String account : accountArray) {
                String decodeAccount = account.substring(0, account.length() - 2);
                if (!decodeAccount.equals(this.account)) {
                    // A comma goes only between kept entries, so dropping the first or last entry
                    // leaves no leading or trailing comma.
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append(account);
                }
            }
            SharedPrefs.getInstance().setRecordAccount(builder.toString());
        }
    }


    /**
     * Sets alpha to 1 only when the code field is non-empty and at least one reason (a numbered
     * box or Other) is chosen; e.g. code "1234" with box 2 gives 1, and an empty code gives 0.3.
     * The change is visual only: the button stays clickable, and onConfirmClick validates again.
     * It also refreshes reasonCodes and otherReason as a side effect.
     */
    public final void updateConfirmState() {
        boolean hasCode = !TextUtils.isEmpty(binding.etCode.getText().toString());
        boolean collectReasons = collectReasons();
        binding.btnConfirm.setAlpha((hasCode && !collectReasons) ? 1F : 0.3F);
    }
}
