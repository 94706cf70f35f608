/*
 * A confirm-only notice dialog. showDialog stores the callback, shows the window on the first call
 * and sets the title; the confirm button dismisses and calls onConfirm, while the close icon only
 * dismisses.
 */
package com.quatator.robotlife.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.quatator.library.R;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.utils.ViewUtils;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.widget.MediumButton;

public class AirPurifierOfflineDialog extends AlertDialog implements View.OnClickListener {
    public AirPurifierOfflineDialog(@NonNull Context context) {
        super(context, R.style.App_Translucent_NoTitleBar);
        // Outside touches do not dismiss, so closing goes through the buttons or back.
        setCanceledOnTouchOutside(false);
    }

    public TextView titleView;
    public MediumButton confirmButton;
    public ImageView closeView;

    public CallBack callBack;

    public interface CallBack {
        void onConfirm();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.quatator.robotlife.R.layout.dialog_air_purifier_offline);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        initView();
    }

    private void initView() {
        titleView = findViewById(com.quatator.robotlife.R.id.tv_title);
        confirmButton = findViewById(com.quatator.robotlife.R.id.btn_confirm);
        closeView = findViewById(com.quatator.robotlife.R.id.iv_close);

        // Both views are null-checked, so a layout without them still inflates; clicks on a
        // missing view never arrive.
        if (null != confirmButton) {
            confirmButton.setBackgroundResource(ColorUtils.setImageResource(com.quatator.robotlife.R.drawable.primary_button,
                    com.quatator.robotlife.R.drawable.primary_button_okp, com.quatator.robotlife.R.drawable.primary_button_useer));
            confirmButton.setOnClickListener(this);
        }

        if (closeView != null) {
            closeView.setOnClickListener(this);
        }
    }

    public void showDialog(String title, CallBack callBack) {
        this.callBack = callBack;
        // The views exist only after the first show(), so the title is set after it; repeat calls
        // while shown just replace the callback and title.
        if (!isShowing()) {
            Window window = getWindow();
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(UIUtils.getColor(R.color.text_transparent_66));
            }
            show();
        }

        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks filtered out by ViewUtils.isValidClick are dropped.
        if (!ViewUtils.isValidClick(v))
            return;

        int id = v.getId();
        if (id == com.quatator.robotlife.R.id.iv_close) {
            dismiss();
        } else if (id == com.quatator.robotlife.R.id.btn_confirm) {
            // Dismissed before onConfirm, so the callback runs with the dialog already closing.
            dismiss();
            if (callBack != null) {
                callBack.onConfirm();
            }
        }
    }
}
