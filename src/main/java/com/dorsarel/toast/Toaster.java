/*
 * Shows short messages through a chain of message handlers. Every Toaster's next chain is the
 * shared DefaultToastProvider, whose next chain is itself. Each dispatch cancels the previous
 * toast, then shows a new one whose view is the inflated livi_toast layout, with the text set when
 * that root is a TextView. The enabled flag gates only the debug log of the text and a caller
 * stack frame, not the display.
 */
package com.dorsarel.toast;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsarel.app.AppContext;
import com.dorsarel.lib.livi.base.R;
import com.dorsarel.log.Logger2;
import com.dorsarel.messaging.MessageChain;

/**
 * <p>
 * toast 管理类，提供定制化接入方式
 */
public interface Toaster extends MessageChain {
    /**
     * One provider shared by all Toaster implementations, so a new message cancels the toast shown
     * from anywhere.
     */
    DefaultToastProvider DEFAULT_PROVIDER = new DefaultToastProvider();

    @Override
    default MessageChain getNextChain() {
        return DEFAULT_PROVIDER;
    }

    class DefaultToastProvider implements MessageChain {
        public Toast toast;
        public LayoutInflater layoutInflater;
        public boolean enabled = true;

        @Override
        public MessageChain getNextChain() {
            return this;
        }

        @Override
        public void dispatch(CharSequence text, int duration) {

            if (enabled) {
                if (Logger2.debugEnabled) {
                    try {
                        //区分log，方便定位调用栈
                        String content = Thread.currentThread().getStackTrace()[7] + " " + text;
                        Logger2.logInfoChunked(true, "toast==>------>", content);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            try {
                // Cancelling first stops messages from queueing behind one another.
                if (toast != null)
                    toast.cancel();
                toast = Toast.makeText(AppContext.context, text, duration);
                //换成统一样式，覆盖 makeText 做的工作
                toast = new Toast(AppContext.context);
                toast.setDuration(duration);
                if (layoutInflater == null) {
                    layoutInflater = LayoutInflater.from(AppContext.context);
                }
                // Inflated with no parent, so the root layout parameters from the XML are not
                // applied.
                View toastView = layoutInflater.inflate(R.layout.livi_toast, null);
                if (toastView instanceof TextView)
                    ((TextView) toastView).setText(text);
                toast.setView(toastView);
                toast.show();
            } catch (Exception ignore) {
            }
        }
    }
}
