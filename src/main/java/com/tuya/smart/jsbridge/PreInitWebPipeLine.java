/*
 * Warms up the system WebView engine ahead of its first use, as a startup pipeline step. run posts
 * a task to the main looper, and that task registers an idle handler, so the engine start waits
 * until the main thread has no pending messages. On API 28 and later the engine is started only in
 * the process whose name equals the package name; earlier versions start it in any process. The
 * engine is reached by reflection on the hidden WebViewFactory provider, and any failure is logged
 * rather than thrown.
 */
package com.tuya.smart.jsbridge;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.os.SystemClock;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.start.AbstractPipeLineRunnable;
import com.tuya.smart.jsbridge.utils.ReflectionUtil;

public class PreInitWebPipeLine extends AbstractPipeLineRunnable {
    public static final String TAG = "PreInitWebPipeLine";

    private static void initWebEngine() throws ClassNotFoundException {
        long startInitTime = SystemClock.uptimeMillis();

        Class clz = Class.forName("android.webkit.WebViewFactory");
        Object webViewFactoryProvider = ReflectionUtil.invokeStaticMethod(clz, "getProvider");
        ReflectionUtil.invokeMethod(webViewFactoryProvider, "startYourEngines", new Class[]{boolean.class}, new Object[]{Boolean.TRUE});

        long initTime = SystemClock.uptimeMillis() - startInitTime;
        L.i(TAG, "Start chromium engine complete: " + initTime + " ms");
    }

    private static void startChromiumEngine(Context app) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String currentProcessName = Application.getProcessName();
                if (app.getPackageName().equals(currentProcessName)) {
                    initWebEngine();
                }
            } else {
                initWebEngine();
            }
        } catch (Throwable e) {
            L.e(TAG, "Start chromium engine error", e);
        }

    }

    /**
     * 预加载WebView(初始化chromium)，优化WebView首次打开速度
     */
    public static void preloadWebView(final Application app) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            /**
             * 预加载WebView
             */
            @Override
            public void run() {
                try {
                    Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                        @Override
                        public boolean queueIdle() {
                            startChromiumEngine(app);
                            // Returning false removes the idle handler after its first run, so
                            // each post starts the engine once.
                            return false;
                        }
                    });
                } catch (Throwable e) {
                    L.e(TAG, "preloadWebView failure !", e);
                }
            }
        });
    }

    @Override
    public void run() {
        preloadWebView(MicroContext.getApplication());
    }
}
