/*
 * Shows a confirm dialog with an optional title, body and cancel button, and reports the user's
 * choice through CallBack. Callers either set fields through the setters and then call show(), or
 * pass everything to a showDialog overload. Either way, show() pushes the stored fields into the
 * views through resetDialog(). Views are looked up in onCreate, which runs on the first show, so
 * setters only store values and nothing changes on screen until the next show(). The canBack flag
 * controls both the back key and background taps, and dismiss() resets it to true.
 */
package com.quatator.robotlife.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quatator.library.R;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.utils.ViewUtils;

public class BluetoothConfimDialog extends AlertDialog implements View.OnClickListener {
    public final String TAG = "NewConfimDialog";
    public TextView titleView;
    public TextView contentText;
    public Button confirmButton;
    public Button cancelButton;
    public ConstraintLayout rootLayout;
    public LinearLayout containerLayout;
    public SpannableStringBuilder content;
    public String titleText;
    public String contentString;
    public String confirmText;
    public String cancelText;
    /**
     * A value of 0 in either field means the layout's own cancel styling is kept; resetDialog
     * applies only non-zero values, so a colour int of 0 cannot be set this way.
     */
    public int cancelBackgroundRes, cancelTextColor;
    public boolean showCancelButton = true;

    /**
     * Controls both the back key and background taps. It returns to true on every dismiss(), so a
     * dialog that must not be dismissed needs setCanback(false) before each showing.
     */
    public boolean canBack = true;

    public CallBack callBack;

    public BluetoothConfimDialog(@NonNull Context context) {
        super(context, R.style.App_Translucent_NoTitleBar);
    }

    private void initView() {
        LogUtil.d(TAG, "initView -start");
        titleView = (TextView) findViewById(com.quatator.robotlife.R.id.tv_title);
        contentText = (TextView) findViewById(com.quatator.robotlife.R.id.tv_content);
        confirmButton = (Button) findViewById(com.quatator.robotlife.R.id.btn_confirm);
        cancelButton = (Button) findViewById(com.quatator.robotlife.R.id.btn_cancel);
        rootLayout = (ConstraintLayout) findViewById(com.quatator.robotlife.R.id.cl_bg);
        containerLayout = (LinearLayout) findViewById(com.quatator.robotlife.R.id.ll_container);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        rootLayout.setOnClickListener(this);
        LogUtil.d(TAG, "initView -end");
    }

    /**
     * Copies the stored fields into the views, so it must run after initView has bound them. An
     * empty title or body hides that view, and empty button texts keep the layout's labels.
     */
    private void resetDialog() {
        if (TextUtils.isEmpty(titleText)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(titleText);
        }

        // Plain contentString takes precedence over the spannable content when both are set.
        if (!TextUtils.isEmpty(contentString) && contentText != null) {
            // Turns the literal two-character sequence "/n" into a line break, so "Turn
            // on/nBluetooth" shows on two lines; the field keeps the converted value.
            contentString = contentString.replace("/n", "\n");
            contentText.setText(contentString);
            contentText.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(content) && contentText != null) {
            // setText replaces the text the view already holds.
            contentText.setText(content);
            contentText.setVisibility(View.VISIBLE);
            // A transparent highlight keeps tapped link spans from flashing a background colour.
            contentText.setHighlightColor(Color.TRANSPARENT);
            //让页面可以点击
            contentText.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            if (contentText != null) {
                contentText.setVisibility(View.GONE);
            }
        }

        if (!TextUtils.isEmpty(confirmText) && confirmButton != null) {
            confirmButton.setText(confirmText);
        }

        if (!TextUtils.isEmpty(cancelText) && cancelButton != null) {
            cancelButton.setText(cancelText);
        }

        if (cancelBackgroundRes != 0 && cancelButton != null) {
            cancelButton.setBackgroundResource(cancelBackgroundRes);
        }

        if (cancelTextColor != 0 && cancelButton != null) {
            cancelButton.setTextColor(cancelTextColor);
        }

        if (showCancelButton && cancelButton != null) {
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            if (cancelButton != null) cancelButton.setVisibility(View.GONE);
        }

        // When back is disabled the root stops taking clicks, so taps on the background never
        // reach onClick and cannot dismiss the dialog.
        if (canBack) {
            rootLayout.setClickable(true);
        } else {
            rootLayout.setClickable(false);
        }

    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Restores the default after every close, so a later showing can be dismissed unless
        // setCanback(false) is called again.
        canBack = true;
    }

    @Override
    public void onBackPressed() {
        if (canBack) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that ViewUtils.isValidClick rejects are dropped before any callback runs or the
        // dialog is dismissed.
        if (!ViewUtils.isValidClick(v)) {
            return;
        }
        int id = v.getId();
        // Cancel reports false and confirm reports true, each before dismissing; a background tap
        // dismisses without calling the callback.
        if (id == com.quatator.robotlife.R.id.btn_cancel) {
            if (callBack != null) {
                callBack.onCallBack(false);
            }
            dismiss();

        } else if (id == com.quatator.robotlife.R.id.btn_confirm) {
            if (callBack != null) {
                callBack.onCallBack(true);
            }
            dismiss();

        } else if (id == com.quatator.robotlife.R.id.cl_bg) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.quatator.robotlife.R.layout.dialog_bluetooth_confirm);
        LogUtil.d(TAG, "onCreate");
        initView();
    }

    public void setCanback(boolean canBack) {
        this.canBack = canBack;
    }

    public void setCancelBgAndTextColor(int cancelBackgroundRes, int cancelTextColor) {
        this.cancelBackgroundRes = cancelBackgroundRes;
        this.cancelTextColor = cancelTextColor;
    }

    public void setCancelButton(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setConfirmButton(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setContent(SpannableStringBuilder content) {
        this.content = content;
    }

    public void setContentText(String contentString) {
        this.contentString = contentString;
    }

    public void setOnCallback(CallBack callBack) {
        this.callBack = callBack;
    }

    public void setTitle(String title) {
        this.titleText = title;
    }

    @Override
    public void setTitle(int resId) {
        // The resource is resolved to a string here, at call time, not at show time.
        titleText = UIUtils.getString(resId);
    }

    @Override
    public void show() {
        super.show();
        LogUtil.d(TAG, "show -start");
        // Runs after super.show() because the first show is what runs onCreate and binds the
        // views.
        resetDialog();
        LogUtil.d(TAG, "show -end");
    }

    public void showCancelBut(boolean show) {
        showCancelButton = show;
    }

    public void showDialog(String title, String contentString, String confirmText, String cancelText, CallBack callBack) {
        LogUtil.d(TAG, "showDialog -start");
        this.titleText = title;
        this.contentString = contentString;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.callBack = callBack;

        // If the dialog is already showing, the new values are only stored and appear on the next
        // show().
        if (!isShowing()) {
            show();
        }
        LogUtil.d(TAG, "showDialog -end");
    }

    /**
     * The overloads below pass null for the omitted texts, which resetDialog treats as empty: the
     * body is hidden and the buttons keep their layout labels.
     */
    public void showDialog(String title, String confirmText, String cancelText, CallBack callBack) {
        showDialog(title, null, confirmText, cancelText, callBack);
    }

    public void showDialog(String title, String contentString, CallBack callBack) {
        showDialog(title, contentString, null, null, callBack);
    }

    public void showDialog(String title, CallBack callBack) {
        showDialog(title, null, null, null, callBack);
    }

    public void showDialog(int title, CallBack callBack) {
        showDialog(UIUtils.getString(title), null, null, null, callBack);
    }

    public interface CallBack {
        void onCallBack(boolean yesOrNo);
    }

}
