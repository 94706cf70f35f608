/*
 * Shows a centered tip dialog with a message and one confirm button, a confirm/cancel pair, or
 * both. A tap goes to CallBack as true for either confirm button and false for cancel. The setters
 * and showDialog only store values in fields. show() calls resetDialog after super.show(), once
 * onCreate has created the data binding, to copy those values onto the views. Whether the back key
 * or a tap on main_layout closes the dialog depends on canBack and cancelableOutside.
 */
package com.quatator.robotlife.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.quatator.library.utils.ViewUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.databinding.DialogMiddleTipDialogBinding;

/**
 * 自定义中间弹出的Dialog
 */
public class MiddleTipsDialog extends AlertDialog implements View.OnClickListener {

    public Context context;
    public String contentText;
    public CallBack callBack;

    public String confirmButtonText;
    public String cancelButtonText;
    public String singleConfirmText;

    /**
     * Set by both setCancelable and setCanceledOnTouchOutside, so the later call wins; it decides
     * whether a tap on main_layout dismisses the dialog.
     */
    public boolean cancelableOutside = true;
    public boolean canBack = true;
    public DialogMiddleTipDialogBinding binding;
    /**
     * Used only when contentText is empty, because plain text takes priority in resetDialog.
     */
    public SpannableStringBuilder contentSpannable;
    /**
     * By default only the single button shows; each flag controls its own view, so both button
     * rows can be visible at once.
     */
    public boolean singleButtonVisible = true;
    public boolean doubleButtonVisible = false;

    public MiddleTipsDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Reads the binding, so it can only run from onCreate after inflation.
     */
    private void initView() {
        binding.tvConfirmPet.setOnClickListener(this);
        binding.tvCancelPet.setOnClickListener(this);
        binding.singleConfirm.setOnClickListener(this);
        binding.mainLayout.setOnClickListener(this);
    }

    /**
     * 重置 AlertDialog
     */
    private void resetDialog() {
        if (!TextUtils.isEmpty(contentText)) {
            // Each literal two-character /n becomes a real line break, so Line1/nLine2 shows on
            // two lines; the converted text is stored back into contentText.
            contentText = contentText.replace("/n", "\n");
            binding.centerMessage.setText(contentText);
            binding.centerMessage.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(contentSpannable)) {
            binding.centerMessage.setText(contentSpannable);
            binding.centerMessage.setVisibility(View.VISIBLE);
            binding.centerMessage.setHighlightColor(Color.TRANSPARENT);
            binding.centerMessage.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // With neither kind of content, the message view is hidden.
            binding.centerMessage.setVisibility(View.GONE);
        }
        // An empty button text leaves whatever text the layout or an earlier reset gave.
        if (!TextUtils.isEmpty(confirmButtonText)) {
            binding.tvConfirmPet.setText(confirmButtonText);
        }
        if (!TextUtils.isEmpty(cancelButtonText)) {
            binding.tvCancelPet.setText(cancelButtonText);
        }
        if (!TextUtils.isEmpty(singleConfirmText)) {
            binding.singleConfirm.setText(singleConfirmText);
        }

        if (singleButtonVisible) {
            binding.singleConfirm.setVisibility(View.VISIBLE);
        } else {
            binding.singleConfirm.setVisibility(View.GONE);
        }
        if (doubleButtonVisible) {
            binding.doubleButton.setVisibility(View.VISIBLE);
        } else {
            binding.doubleButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onBackPressed() {
        // With canBack false, the back key is ignored completely.
        if (canBack) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {

        // Only clicks accepted by ViewUtils.isValidClick are handled. Button taps always dismiss,
        // and the callback runs before dismiss().
        if (ViewUtils.isValidClick(view)) {
            int i = view.getId();
            if (i == R.id.tv_cancel_pet) {
                if (callBack != null) {
                    callBack.onCallBack(false);
                }
                dismiss();

            } else if (i == R.id.tv_confirm_pet || i == R.id.single_confirm) {
                if (callBack != null) {
                    callBack.onCallBack(true);
                }
                dismiss();
            } else if (i == R.id.main_layout) {
                // A tap on main_layout dismisses without any callback, and only when
                // cancelableOutside is true.
                if (cancelableOutside) {
                    dismiss();
                }
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent so that its root can be handed to setContentView; initView must
        // follow because it reads the binding.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_middle_tip_dialog, null, false);
        setContentView(binding.getRoot());
        initView();
    }

    public void setCanBack(boolean canBack) {
        this.canBack = canBack;
    }

    public void setCancelButton(String cancelText) {
        this.cancelButtonText = cancelText;
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        cancelableOutside = flag;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        cancelableOutside = cancel;
    }

    public void setConfirmButton(String confirmText) {
        this.confirmButtonText = confirmText;
    }

    /**
     * 设置富文本内容
     */
    public void setContent(SpannableStringBuilder ssb) {
        contentSpannable = ssb;
    }

    public void setContentText(String text) {
        this.contentText = text;
    }

    public void setDoubleButton(boolean visible) {
        this.doubleButtonVisible = visible;
    }

    public void setOnCallback(CallBack callback) {
        this.callBack = callback;
    }

    public void setSingleButton(boolean visible) {
        this.singleButtonVisible = visible;
    }

    public void setSingleConfirm(String singleConfirmText) {
        this.singleConfirmText = singleConfirmText;
    }

    @Override
    public void show() {
        super.show();
        // resetDialog comes after super.show() because the binding exists only once onCreate has
        // run.
        resetDialog();
    }

    /**
     * 设置提示文本，确定取消文本，然后显示
     */
    public void showDialog(String content, String leftText, String rightText) {
        // leftText fills the confirm button and rightText the cancel button; the two-button row
        // stays hidden unless setDoubleButton(true) was called.
        contentText = content;
        confirmButtonText = leftText;
        cancelButtonText = rightText;
        // If the dialog is already showing, the values are stored but not displayed until show()
        // is called again, because only show() runs resetDialog.
        if (!isShowing()) {
            show();
        }
    }

    public void showDialog(String content, String singleText) {
        // This sets only the single button's text; whether it is visible still comes from
        // singleButtonVisible.
        contentText = content;
        singleConfirmText = singleText;
        if (!isShowing()) {
            show();
        }
    }

    public void showDialog(String content) {
        contentText = content;
        if (!isShowing()) {
            show();
        }
    }

    public MiddleTipsDialog(@NonNull Context context, String content, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // Content given here is shown by a plain show(), with the same /n conversion applied.
        this.contentText = content;
    }

    public MiddleTipsDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * isLeft is true for tv_confirm_pet and single_confirm, and false for tv_cancel_pet.
     */
    public interface CallBack {
        void onCallBack(boolean isLeft);
    }

    public interface CallBackCancelSec {
        void onCallBack(boolean isLeft);
    }

}
