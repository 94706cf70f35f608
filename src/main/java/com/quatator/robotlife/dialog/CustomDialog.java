/*
 * Shows a translucent progress dialog with an optional message. Back presses are handled
 * explicitly and always dismiss it. On API 33 and above, a back callback is registered in onStart
 * and unregistered in onStop. Older versions rely on onKeyDown.
 */
package com.quatator.robotlife.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.annotation.NonNull;

import com.quatator.robotlife.R;

public class CustomDialog extends Dialog {

    private TextView contentText;
    private ProgressBar progressBar;
    /**
     * Null when the one-argument constructor is used, so the content text shows empty.
     */
    private String message;
    private OnBackInvokedCallback backCallback;
    private OnBackInvokedDispatcher backDispatcher;

    public CustomDialog(Context context) {
        super(context, R.style.CustomDialog);
        // Views are set up in the constructor, so they exist before the first show.
        initView();
    }

    public CustomDialog(Context context, String message) {
        super(context, R.style.CustomDialog);
        this.message = message;
        initView();
    }

    private void initView() {
        setContentView(R.layout.layout_refresh_dialog_view);
        contentText = findViewById(R.id.tv_content);
        progressBar = findViewById(R.id.progressBar);
        contentText.setText(message);
        if (getWindow() != null) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            // Makes the whole window 90% opaque.
            layoutParams.alpha = 0.9f;//设置透明度
            getWindow().setAttributes(layoutParams);
            setCanceledOnTouchOutside(true);
            setCancelable(false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // A non-null backDispatcher means a registration is active. This stops repeated
            // onStart calls from registering twice. The lambda is created once and reused.
            if (backDispatcher == null) {
                if (backCallback == null) {
                    backCallback = () -> dismissIfShowing();
                }
                OnBackInvokedDispatcher dispatcher = getOnBackInvokedDispatcher();
                dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, backCallback);
                backDispatcher = dispatcher;
            }
        }
    }

    @Override
    protected void onStop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (null != backDispatcher) {
                // Clearing the dispatcher lets the next onStart register again.
                backDispatcher.unregisterOnBackInvokedCallback(backCallback);
                backDispatcher = null;
            }
        }
        super.onStop();
    }

    private void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Returns true for every key, so all key-down events are consumed. Back dismisses the dialog
     * rather than cancelling it.
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(isShowing()){
                dismiss();
            }
        }
        return true;
    }
}
