/*
 * Shows a full-width notice dialog with a message and one confirm button, which only dismisses it.
 * The layout is set and the views are looked up in onCreate, which runs on the first show. For
 * that reason showDialog shows the dialog before it sets the text. Calling showDialog while the
 * dialog is already showing just updates the message.
 */
package com.quatator.robotlife.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quatator.library.R;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.utils.ViewUtils;

public class ConfirmCommonDialog extends Dialog implements View.OnClickListener {

    public TextView contentView;
    public Button confirmButton;
    public final Context context;

    public ConfirmCommonDialog(@NonNull Context context) {
        super(context, R.style.App_Translucent_NoTitleBar);
        this.context = context;
    }

    /**
     * Needs setContentView to have run first, so it is called from onCreate.
     */
    public final void initView() {
        contentView = findViewById(com.quatator.robotlife.R.id.tv_content);
        confirmButton = findViewById(com.quatator.robotlife.R.id.btn_confirm);

        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks for which ViewUtils.isValidClick returns false are dropped before the id check.
        if (!ViewUtils.isValidClick(v)) return;
        int id = v.getId();
        if (id == com.quatator.robotlife.R.id.btn_confirm) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.quatator.robotlife.R.layout.dialog_confirm_common);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
    }

    /**
     * A null or empty text keeps the previous message. The window flag and status bar color are
     * set only when the dialog is about to be shown.
     */
    public void showDialog(String text) {
        if (!this.isShowing()) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            this.getWindow().setStatusBarColor(UIUtils.getColor(R.color.text_transparent_66));
            this.show();
        }

        if (contentView != null && !TextUtils.isEmpty(text)) {
            contentView.setText(text);
        }
    }

    /**
     * Does not call super, so back presses never close the dialog; only the confirm button does.
     */
    @Override
    public void onBackPressed() {

    }
}
