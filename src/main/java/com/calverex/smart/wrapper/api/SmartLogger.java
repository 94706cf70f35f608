/*
 * Implements ILogger by passing each level's tag and message to the matching L method.
 */
package com.calverex.smart.wrapper.api;

import android.util.Log;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.logger.ILogger;

@Deprecated
public class SmartLogger implements ILogger {

    @Override
    public void d(String tag, String msg) {
        L.d(tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        L.e(tag, msg);
    }

    @Override
    public void i(String tag, String msg) {
        L.i(tag, msg);
    }

    @Override
    public void v(String tag, String msg) {
        L.v(tag, msg);
    }

    @Override
    public void w(String tag, String msg) {
        L.w(tag, msg);
    }

    /**
     * The throwable variants put a newline and the stack trace text after the message, so the
     * trace goes out in the same log call.
     */
    @Override
    public void e(String tag, String msg, Throwable throwable) {
        L.e(tag, msg + "\n" + Log.getStackTraceString(throwable));
    }

    @Override
    public void w(String tag, String msg, Throwable throwable) {
        L.w(tag, msg + "\n" + Log.getStackTraceString(throwable));
    }
}
