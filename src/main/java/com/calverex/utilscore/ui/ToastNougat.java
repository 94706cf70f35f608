/*
 * On API 25 only, wraps the private handler inside a Toast in SafeHandler, which catches and logs
 * any throwable raised while a message is dispatched. The reflective fields are looked up once in
 * the static block. hook then swaps the handler of each toast passed to it. If the lookup failed,
 * the null fields make hook throw, and its own catch logs the error.
 */
package com.calverex.utilscore.ui;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calverex.utilscore.logger.ThingLogUtil;

import java.lang.reflect.Field;

public class ToastNougat {

    private static final String TAG = "ToastNougat";

    private static Field sField_TN;

    private static Field sField_TN_Handler;

    /**
     * 反射各种依赖的接口是否存在
     */
    static {
        try {
            // Fields are looked up only on API 25, so on other versions they stay null and hook
            // does nothing.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                sField_TN = Toast.class.getDeclaredField("mTN");
                sField_TN.setAccessible(true);
                sField_TN_Handler = sField_TN.getType().getDeclaredField("mHandler");
                sField_TN_Handler.setAccessible(true);
            }
        } catch (Throwable e) {
            ThingLogUtil.w(TAG, "reflect error: " + e);
        }
    }

    private ToastNougat() {
    }

    public static void hook(Toast toast) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            try {
                Object tn = sField_TN.get(toast);
                Handler preHandler = (Handler) sField_TN_Handler.get(tn);
                // A toast with no handler is left unchanged and only logged.
                if (preHandler != null) {
                    sField_TN_Handler.set(tn, new SafeHandler(preHandler));
                } else {
                    ThingLogUtil.w(TAG, "preHandler is null");
                }
            } catch (Throwable e) {
                ThingLogUtil.w(TAG, "hook error: " + e);
            }
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it binds to the looper of the thread
     * calling hook. That thread must have a looper.
     */
    public static class SafeHandler extends Handler {

        private Handler impl;

        public SafeHandler(Handler impl) {
            this.impl = impl;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                // super.dispatchMessage runs the message's callback, or handleMessage below, which
                // forwards to the original handler. Any throwable from either path is logged, not
                // rethrown.
                super.dispatchMessage(msg);
            } catch (Throwable e) {
                ThingLogUtil.w(TAG, "dispatchMessage error" + e);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // Calls the original handler's handleMessage directly on this handler's thread.
            impl.handleMessage(msg);
            ThingLogUtil.d(TAG, "handleMessage, transfer");
        }
    }
}
