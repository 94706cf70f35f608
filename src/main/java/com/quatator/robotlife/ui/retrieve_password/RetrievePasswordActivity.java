/*
 * Runs a password-reset form that binds its layout to a RetrievePasswordViewModel and mirrors the
 * view model's LiveData back into the views. onChildCreate builds the binding and the view model,
 * registers the observers, reads the retry type, then sets up the views; later methods rely on
 * that order. Each observer drives one part of the UI: clear icons, the rule-tip colour and the
 * confirm button's enabled state. Clicks toggle masking on the two password fields or restart the
 * screen with the other retry type, and one event-bus tag opens a dialog for an unknown account.
 */
package com.quatator.robotlife.ui.retrieve_password;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.quatator.library.EventBusBean;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.language.AppStrings;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.databinding.ActivityRetrievePasswordBinding;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.CommonUtils;
import com.quatator.robotlife.widget.CountdownButton;

public class RetrievePasswordActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Both are assigned in onChildCreate, and every other method dereferences them, so nothing may
     * touch them before that method runs.
     */
    public ActivityRetrievePasswordBinding binding;
    public RetrievePasswordViewModel viewModel;

    /**
     * 记录两个明文切换图标的显示状况
     */
    public boolean firstPsdVisible;
    public boolean secondPsdVisible;

    /**
     * Holds the flag of whichever password field was toggled last; it is read only inside
     * togglePasswordVisibility.
     */
    public boolean psdVisible;
    /**
     * Read from the "type" extra in initData, and passed to both the view model and the countdown
     * button.
     */
    public int retryType;


    /**
     * Passed to togglePasswordVisibility to choose which per-field flag to flip.
     */
    public static final int PSD_FIRST_INDEX = 1;
    public static final int PSD_SECOND_INDEX = 2;
    /**
     * These values travel as the "type" extra; the view model compares its own copy against
     * TYPE_EMAIL_RETRY, and any other value counts as mobile.
     */
    public static int TYPE_EMAIL_RETRY = 3001;
    public static int TYPE_MOBILE_RETRY = 3002;


    @Override
    public void onChildCreate() {
        super.onChildCreate();
        setContentView(R.layout.activity_retrieve_password);

        // Inflates the layout, sets it as the content view and returns the binding used by every
        // helper below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_retrieve_password);
        // The provider is scoped to this activity, and NewInstanceFactory builds the view model
        // with its no-argument constructor.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(RetrievePasswordViewModel.class);
        viewModel.setContext(this);

        // A lifecycle owner is required so LiveData used in layout expressions refreshes
        // automatically.
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);

        // Observers are registered first, initData must run before initView because initView hands
        // retryType to the countdown button.
        observeViewModel();
        initData();
        initView();
    }


    /**
     * Hides the clear icon for empty text; otherwise shows it, and when UIUtils.checkChar flags
     * the string, drops its last character. For example, a flagged "abcd" becomes "abc" with the
     * cursor at 3.
     */
    private void updateFirstPsdClear(String str) {
            if (TextUtils.isEmpty(str)) {
                binding.ivPsdClearFirst.setVisibility(View.GONE);
            } else {
                if (UIUtils.checkChar(str)) {
                    // Rewriting the text fires any watchers on the field again, so this method can
                    // run a second time with the shortened value.
                    binding.etPsdFirst.setText(str.substring(0, str.length() - 1));
                    binding.etPsdFirst.setSelection(str.length() - 1);
                }
                binding.ivPsdClearFirst.setVisibility(View.VISIBLE);

            }
    }

    /**
     * Same rule as the first password field, applied to the confirmation field and its clear icon.
     */
    private void updateSecondPsdClear(String str) {
        if (TextUtils.isEmpty(str)) {
            binding.ivPsdClearSecond.setVisibility(View.GONE);
        } else {
            if (UIUtils.checkChar(str)) {
                binding.etPsdSecond.setText(str.substring(0, str.length() - 1));
                binding.etPsdSecond.setSelection(str.length() - 1);
            }
            binding.ivPsdClearSecond.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The account and code clear icons are shown only while their field holds text.
     */
    private void updateAccountClear(String str) {
        if (!TextUtils.isEmpty(str)) {
            binding.ivAccountClear.setVisibility(View.VISIBLE);
        } else {
            binding.ivAccountClear.setVisibility(View.GONE);
        }
    }

    private void updateSmsClear(String str) {
        if (!TextUtils.isEmpty(str)) {
            binding.ivSmsClear.setVisibility(View.VISIBLE);
        } else {
            binding.ivSmsClear.setVisibility(View.GONE);
        }
    }

    /**
     * A true psdResult gives the tip the neutral text colour; false turns it red.
     */
    private void updatePsdTipsColor(Boolean result) {
        if (result) {
            binding.tvPsdTips.setTextColor(UIUtils.getColor(com.quatator.library.R.color.text_color_9));
        } else {
            binding.tvPsdTips.setTextColor(UIUtils.getColor(R.color.color_ff381f));
        }
    }

    /**
     * When reset is not allowed, the button is dimmed to 60% opacity and disabled; otherwise it is
     * fully opaque and enabled.
     */
    private void updateConfirmButton(Boolean canReset) {
        if (canReset) {
            binding.btnConfirm.setAlpha(1.0f);
            binding.btnConfirm.setEnabled(true);
        } else {
            binding.btnConfirm.setAlpha(0.6f);
            binding.btnConfirm.setEnabled(false);
        }
    }

    /**
     * Emptying the field sends an empty value through the observers, which then hide the matching
     * clear icon.
     */
    private void clearFirstPsd(View view) {
        binding.etPsdFirst.setText("");
    }

    private void clearSecondPsd(View view) {
        binding.etPsdSecond.setText("");
    }

    private void clearAccount(View view) {
        binding.etAccount.setText("");
    }

    private void clearEmailCode(View view) {
        binding.etEmailCode.setText("");
    }


    private void initData() {
        // A missing extra defaults to mobile retry, and the same value is copied into the view
        // model so both sides agree.
        retryType = getIntent().getIntExtra("type", TYPE_MOBILE_RETRY);
        viewModel.setRetryType(retryType);
        useEventBus();
    }


    private void initView() {
        binding.btnCountdown.setText(AppStrings.getText(R.string.text_get_captcha));
        ColorUtils.setButtonBackgroundColor(binding.btnConfirm,
                R.drawable.primary_button,
                R.drawable.primary_button_okp,
                R.drawable.primary_button_useer);
        binding.btnConfirm.setTextColor(UIUtils.getColor(R.color.white));
        // A stored, non-empty SMS platform selects the generic account hint; otherwise the hint
        // asks for an email.
        String smsPlatform = SharedPrefs.getInstance().getSmsPlatform();
        if (!TextUtils.isEmpty(smsPlatform)) {
            binding.etAccount.setHint(AppStrings.getText(R.string.text_psd_login_account_hint));
        } else {
            binding.etAccount.setHint(AppStrings.getText(R.string.text_input_email_new));
        }

        // While this button is hidden, toggleRetryType cannot be reached by a click.
        binding.btnChangeRetry.setVisibility(View.GONE);

        // canReset's observer later sets the matching 0.6 alpha, because canReset starts as false.
        binding.btnConfirm.setEnabled(false);

        binding.ivFirst.setOnClickListener(this);
        binding.ivSecond.setOnClickListener(this);
        binding.btnChangeRetry.setOnClickListener(this);
        binding.btnChangeRetry.setOnClickListener(this);

        // The countdown button reads the account through verifyAccount, which can return null
        // before anything is typed; the other callbacks do nothing.
        binding.btnCountdown.setAccountVerify(retryType, new CountdownButton.AccountVerify() {
            @Override
            public String verifyAccount() {
                return viewModel.account.getValue();
            }

            @Override
            public void halfCountDown() {

            }

            @Override
            public void sendType(int type) {
            }

            @Override
            public void finishCountDown() {
            }
        });

        //点击各个输入框右侧的清除按钮
        binding.ivPsdClearFirst.setOnClickListener(this::clearFirstPsd);
        binding.ivPsdClearSecond.setOnClickListener(this::clearSecondPsd);
        binding.ivAccountClear.setOnClickListener(this::clearAccount);
        binding.ivSmsClear.setOnClickListener(this::clearEmailCode);
    }


    /**
     * Starts the screen with the given retry type stored under the "type" extra that initData
     * reads.
     */
    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, RetrievePasswordActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id; the clear icons use their own method-reference listeners instead
        // of this method.
        if (v.getId() == R.id.iv_first) {
            //显示或者隐藏第一个密码输入框
            togglePasswordVisibility(binding.etPsdFirst, binding.ivFirst, PSD_FIRST_INDEX);
        } else if (v.getId() == R.id.iv_second) {
            togglePasswordVisibility(binding.etPsdSecond, binding.ivSecond, PSD_SECOND_INDEX);
        } else if (v.getId() == R.id.btn_change_retry) {
            toggleRetryType();
        }
    }

    /**
     * 切换第一个密码框和第二个密码框的密码显示
     */
    private void togglePasswordVisibility(EditText param, ImageView psdTransform, int index) {

        // Each field keeps its own flag, so toggling one never changes the other; for example, the
        // first tap on the first field turns firstPsdVisible from false to true and shows plain
        // text.
        if (index == PSD_FIRST_INDEX) {
            firstPsdVisible = !firstPsdVisible;
            psdVisible = firstPsdVisible;
        } else {
            secondPsdVisible = !secondPsdVisible;
            psdVisible = secondPsdVisible;
        }

        if (psdVisible) {
            // HideReturnsTransformationMethod shows the text as typed, and
            // PasswordTransformationMethod masks it.
            param.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            psdTransform.setImageResource(R.mipmap.icon_psd_open);
        } else {
            param.setTransformationMethod(PasswordTransformationMethod.getInstance());
            psdTransform.setImageResource(R.mipmap.icon_psd_close);
        }

        // 确保光标位于文本末尾
        param.setSelection(param.getText().toString().length());
    }

    @Override
    public void onEventBus(EventBusBean event) {
        super.onEventBus(event);
        // Only the "action_account_no_exist" tag is handled; it shows the unregistered-account
        // dialog for the current account value.
        switch (event.getTag()) {
            case "action_account_no_exist":
                CommonUtils.showUnregisteredDialog(mContext, viewModel.account.getValue(), 10002);
                break;
            default:
                break;
        }
    }

    /**
     * Any type other than email becomes email. The screen relaunches itself with the new type and
     * finishes, so everything typed is discarded.
     */
    public final void toggleRetryType() {
        if (retryType == TYPE_EMAIL_RETRY) {
            retryType = TYPE_MOBILE_RETRY;
        } else {
            retryType = TYPE_EMAIL_RETRY;
        }
        startActivity(mContext, retryType);
        finish();
    }

    private void observeViewModel() {

        // LiveData sends its current value when an observer becomes active, so canReset's initial
        // false reaches the button at start.
        viewModel.firPsd.observe(this, this::updateFirstPsdClear);

        viewModel.secPsd.observe(this, this::updateSecondPsdClear);

        viewModel.account.observe(this, this::updateAccountClear);

        viewModel.code.observe(this, this::updateSmsClear);

        viewModel.psdResult.observe(this, this::updatePsdTipsColor);

        viewModel.canReset.observe(this, this::updateConfirmButton);

    }

}
