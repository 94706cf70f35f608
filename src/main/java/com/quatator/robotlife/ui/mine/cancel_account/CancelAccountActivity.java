/*
 * Shows the first step of account cancellation. It reads the user record passed under the "data"
 * extra and shows which account will be removed. Its button opens a confirmation dialog, and
 * confirming opens CancelAccountVerifyActivity with the same record. onChildCreate inflates the
 * binding before running initView, initData and initListener, because all three dereference it.
 */
package com.quatator.robotlife.ui.mine.cancel_account;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.quatator.library.base.BaseActivity;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.UserInfoBean;
import com.quatator.robotlife.databinding.ActivityCancelAccountBinding;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.uitils.ColorUtils;

public class CancelAccountActivity extends BaseActivity {
    public ActivityCancelAccountBinding binding;

    /**
     * User record from the intent, or null when the extra is absent; it is forwarded unchanged to
     * the verify step.
     */
    UserInfoBean.DataEntity mData;
    @Override
    public void onChildCreate() {
        super.onChildCreate();
        // The binding must exist before the init methods run, since each one reads views from it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cancel_account);
        binding.setLifecycleOwner(this);
        initView();
        initData();
        initListener();

    }

    private void initView() {

    }


    private void initData() {
        binding.bntCancelAccount.setTextColor(ColorUtils.setColor(
                UIUtils.getColor(com.quatator.library.R.color.color_main),
                UIUtils.getColor(com.quatator.library.R.color.color_main_okp),
                UIUtils.getColor(com.quatator.library.R.color.color_main_useer)));

        binding.bntCancelAccount.setBackgroundResource(
                ColorUtils.setImageResource(
                        R.drawable.bg_register_button,
                        R.drawable.bg_register_button_okp,
                        R.drawable.bg_register_button_useer));

        // The key "data" must match the one written by startActivity below, or mData stays null
        // and the account label is never set.
        mData = (UserInfoBean.DataEntity) getIntent().getSerializableExtra("data");
        if (mData != null) {
            // The three checks cover mobile, email only, and neither (which falls back to the
            // Google subject). When both mobile and email are set, the mobile number is shown.
            if (!mData.getMobile().isEmpty()) {
                String accountName = String.format(UIUtils.getString(R.string.cancel_account_tips_new_1), mData.getMobile());
                binding.accountName.setText(accountName);
            }
            if (mData.getMobile().isEmpty() && !mData.getEmail().isEmpty()) {
                String accountName = String.format(UIUtils.getString(R.string.cancel_account_tips_new_1), mData.getEmail());
                binding.accountName.setText(accountName);
            }
            if (mData.getMobile().isEmpty() && mData.getEmail().isEmpty()) {
                String accountName = String.format(UIUtils.getString(R.string.cancel_account_tips_new_1), mData.getGoogle_sub());
                binding.accountName.setText(accountName);
            }
        }
    }

    /**
     * Builds a copy of text where the half-open range [start, end) gets a no-op click handler and
     * the given color; e.g. text "Read terms" with start 5 and end 10 colors "terms".
     * SPAN_EXCLUSIVE_EXCLUSIVE means characters later inserted at either edge are not covered.
     */
    public final SpannableStringBuilder createColoredClickableText(int color, int start, int end, String text) {

        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        ClickableSpan  clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The default link underline is turned off after the superclass sets the link
                // styling, so the range is marked only by color.
                ds.setUnderlineText(false);
            }
        };

        spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        return spannableString;
    }

    private void initListener() {
        binding.bntCancelAccount.setOnClickListener(this::onCancelClick);
    }
    /**
     * When isCancel is true the verify screen opens with the same user record; the dialog is
     * dismissed in both cases.
     */
    public final void onCancelConfirmed(NewConfimDialog confimDialog, boolean isCancel) {
        if (isCancel) {
            CancelAccountVerifyActivity.startActivity(mContext, mData);
        }
        confimDialog.dismiss();
    }

    public final void onCancelClick(View view) {
        // A new dialog is built on each click, so repeated taps do not share dialog state.
        NewConfimDialog confimDialog = new NewConfimDialog(mContext);
        confimDialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);
        confimDialog.showCancelBut(true);
        confimDialog.showDialog(
                UIUtils.getString(R.string.text_account_manager_remove),
                UIUtils.getString(R.string.cancel_account_issure_cancel),
                UIUtils.getString(R.string.cancel_account_now),
                UIUtils.getString(R.string.text_thinkagain),
                isCancel -> onCancelConfirmed(confimDialog, isCancel));
    }

    /**
     * Entry point; it stores the record under the same "data" key that initData reads.
     */
    public static void startActivity(Context context, UserInfoBean.DataEntity dataEntity) {
        Intent intent = new Intent(context, CancelAccountActivity.class);
        intent.putExtra("data", dataEntity);
        context.startActivity(intent);
    }

}
