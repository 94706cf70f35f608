/*
 * Shows a centered confirm dialog whose title, content and button texts are passed to showDialog,
 * and reports the choice to a CallBack as true for confirm and false for cancel. showDialog calls
 * show() first, so onCreate has inflated the layout and bindViews has found the views before any
 * text is set. Text colors set before creation wait in fields until bindViews applies them; colors
 * set later go straight to the views.
 */
package com.quatator.robotlife.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatator.library.R;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.utils.ViewUtils;
import com.quatator.robotlife.uitils.ColorUtils;

public class MiddleDialog extends AlertDialog implements View.OnClickListener {

    public Context context;

    public LinearLayout dialogBg;
    public LinearLayout dialogContent;
    public TextView titleView;
    public TextView contentView;
    public TextView confirmView;
    public TextView cancelView;

    /**
     * Null means no custom color was chosen; Integer is used so that null can be told apart from
     * every color value.
     */
    public Integer confirmColor, cancelColor;
    /**
     * Each showDialog call replaces this; when it is null, button taps only dismiss the dialog.
     */
    public CallBack callBack;

    public MiddleDialog(Context context) {
        super(context, R.style.App_Translucent_NoTitleBar);

        this.context = context;
    }

    /**
     * Called from onCreate after setContentView. The default cancel color from ColorUtils.setColor
     * is set first, so a stored cancelColor can override it below.
     */
    public final void bindViews() {
        dialogBg = findViewById(com.quatator.robotlife.R.id.ll_dialog_bg);
        dialogContent = findViewById(com.quatator.robotlife.R.id.ll_dialog_content);
        titleView = findViewById(com.quatator.robotlife.R.id.tv_title);
        contentView = findViewById(com.quatator.robotlife.R.id.tv_content);
        confirmView = findViewById(com.quatator.robotlife.R.id.tv_confirm);
        cancelView = findViewById(com.quatator.robotlife.R.id.tv_cancel);

        dialogBg.setOnClickListener(this);
        // dialogContent gets a listener that no branch in onClick matches, so taps on the content
        // do nothing.
        dialogContent.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        cancelView.setTextColor(ColorUtils.setColor(UIUtils.getColor(R.color.color_main), UIUtils.getColor(R.color.color_main_okp), UIUtils.getColor(R.color.color_main_useer)));
        if (confirmColor != null) {
            confirmView.setTextColor(confirmColor);

        }
        if (cancelColor != null) {
            cancelView.setTextColor(cancelColor);

        }
    }

    @Override
    public void onClick(View v) {
        // Only clicks accepted by ViewUtils.isValidClick are handled. Both buttons dismiss before
        // the callback runs, and a tap on the background dismisses without any callback.
        if (ViewUtils.isValidClick(v)) {
            int id = v.getId();
            if (id == com.quatator.robotlife.R.id.tv_confirm) {
                dismiss();
                if (callBack != null) {
                    callBack.onCallBack(true);
                }
            } else if (id == com.quatator.robotlife.R.id.tv_cancel) {
                dismiss();
                if (callBack != null) {
                    callBack.onCallBack(false);
                }
            } else if (id == com.quatator.robotlife.R.id.ll_dialog_bg) {
                dismiss();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.quatator.robotlife.R.layout.dialog_middle);
        bindViews();
    }

    public void setCancelTextColor(int color) {
        // The color is kept for bindViews in case the views do not exist yet, and applied at once
        // when they do.
        cancelColor = color;
        if (cancelView != null) {
            cancelView.setTextColor(color);
        }
    }

    public void setConfirmTextColor(int color) {
        confirmColor = color;
        if (confirmView != null) {
            confirmView.setTextColor(color);
        }
    }

    public void showDialog(String title, String content, String confirmStr, String cancelStr, CallBack callBack) {
        this.callBack = callBack;
        // show() runs onCreate on first use, which binds the views used below; if the dialog is
        // already showing, only the texts and callback change.
        if (!isShowing()) {
            // This flag must be set for setStatusBarColor to take effect.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //在Android状态栏的颜色加透明度
            getWindow().setStatusBarColor(UIUtils.getColor(R.color.text_transparent_66));

            show();
        }
        // An empty or null title or content hides its view with GONE, while the button texts are
        // set exactly as given.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
            contentView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(View.GONE);
        }
        confirmView.setText(confirmStr);
        cancelView.setText(cancelStr);
    }

    public interface CallBack {
        void onCallBack(boolean confirm);
    }
}
