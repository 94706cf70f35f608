/*
 * Progress spinner dialog whose back key needs a double press. The first press shows a hint toast.
 * A second press within 2000 ms dismisses the dialog, signals the Task2 callback with attach(null,
 * null) and forwards the event to an optional delegate listener. keyListener mirrors whatever is
 * installed as the key listener, so repeated setup can reuse the existing BackKeyListener.
 */
package com.dorsarel.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorsarel.api.Task2;
import com.dorsarel.dialog2.BaseDialog;
import com.dorsarel.lib.livi.ui.R;
import com.dorsarel.toast.Toaster;

/**
 * 通用的菊花圈
 */
public class LoadingDialog2 extends BaseDialog {

    public DialogInterface.OnKeyListener keyListener;
    public Task2 callback;

    public LoadingDialog2(Context context) {
        super(context, R.style.LiviDialogDefault, R.layout.livi_base_dialog_progress);
    }

    public LoadingDialog2(Context context, int themeResId) {
        super(context, themeResId, R.layout.livi_base_dialog_progress);
    }

    /**
     * 返回按键处理:
     * 2秒内连续按两次，发送取消事件，具体响应交给回调
     *
     * @param listener 外部监听
     */
    public LoadingDialog2 setBackKeyListener(OnKeyListener listener) {
        // 已经设置过了
        if (keyListener != null && ((keyListener instanceof LoadingDialog2.BackKeyListener))) {
            ((BackKeyListener) keyListener).delegate = listener;
            // Only the delegate is swapped, so the existing press timestamp survives and a pending
            // first press still counts.
            return this;
        }
        super.setOnKeyListener(keyListener = new BackKeyListener(listener));
        return this;
    }

    @Override
    public void initViews() {
        TextView tvContent = findViewById(R.id.tvContent);
    }

    /**
     * Recording the listener here means a later setBackKeyListener sees a plain listener and wraps
     * it in a fresh BackKeyListener instead of reusing one.
     */
    @Override
    public void setOnKeyListener(@Nullable DialogInterface.OnKeyListener listener) {
        keyListener = listener;
        super.setOnKeyListener(listener);
    }

    public class BackKeyListener implements DialogInterface.OnKeyListener, Toaster {

        public DialogInterface.OnKeyListener delegate;
        public long lastBackPressTime;

        public BackKeyListener(DialogInterface.OnKeyListener delegate) {
            this.delegate = delegate;
            lastBackPressTime = 0;
        }

        /**
         * Consumes every key event, not only back presses, so the dialog's own back-to-cancel
         * handling does not run.
         */
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // 2秒内连续按两次，发送取消事件
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // lastBackPressTime starts at 0, so the first press shows the toast; presses
                    // at 0 ms and 1500 ms dismiss, but presses at 0 ms and 2500 ms only restart
                    // the window.
                    if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                        showResource(R.string.livi_base_key_again_cancel_loading);
                        lastBackPressTime = System.currentTimeMillis();
                    } else {
                        dismiss();
                        if (null != callback) {
                            callback.attach(null, null);
                        }
                        if (null != delegate) {
                            delegate.onKey(dialog, keyCode, event);
                        }
                    }
                }
            }

            // skip other key events
            return true;
        }
    }
}
