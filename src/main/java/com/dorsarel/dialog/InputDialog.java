/*
 * Single-line text prompt with a title, a cancel button and a confirm button. Cancel only
 * dismisses. Confirm hands the trimmed text and the dialog itself to an InputCallback, which
 * decides what happens next, including whether to close.
 */
package com.dorsarel.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsarel.dialog2.BaseDialog;
import com.dorsarel.lib.livi.ui.R;
import com.dorsarel.ui.ViewHelper;
import com.dorsarel.widget.DebouncedClickListener;

public class InputDialog extends BaseDialog implements ViewHelper {
    public TextView titleView;
    public EditText input;
    public TextView cancelButton;
    public TextView confirmButton;

    public InputCallback callback;

    public InputDialog(Context context, boolean disableConfirm, InputCallback callback) {
        super(context, R.style.LiviDialogDefault, R.layout.livi_base_dialog_edittext);
        this.callback = callback;
        // When disableConfirm is false, the confirm button and the input field are passed to
        // bindEnabledWhenFilled, with true as the first argument; passing true skips that binding.
        if (!disableConfirm) {
            bindEnabledWhenFilled(true, confirmButton, input);
        }
    }

    @Override
    public void initViews() {
        // ui
        titleView = findViewById(R.id.tvTitle);
        input = findViewById(R.id.et);
        cancelButton = findViewById(R.id.btn1);
        confirmButton = findViewById(R.id.btn2);

        // events
        cancelButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Leading and trailing spaces are trimmed, so input of only spaces reaches the
                // callback as an empty string; the dialog is not dismissed here.
                String text = input.getText().toString().trim();
                callback.onConfirm(InputDialog.this, text);
            }
        });
    }

    public interface InputCallback {
        void onConfirm(InputDialog dialog, String inputText);
    }
}
