/*
 * Shares one main-looper Handler for posting work onto the UI thread.
 */
package com.dorsarel.util;

import android.os.Handler;
import android.os.Looper;

public class MainHandler {
    //主线程handler
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
}
