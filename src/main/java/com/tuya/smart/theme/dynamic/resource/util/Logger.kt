/*
 * Sends Info-level logcat messages under a fixed tag, but only after setEnable(true); until then
 * every log call is dropped.
 */
package com.tuya.smart.theme.dynamic.resource.util

import android.util.Log

object Logger {
    private var TAG = "Theme-Log"

    private var enable = false

    fun setEnable(enable: Boolean) {
        this.enable = enable
    }

    fun log(msg: String) {
        if (!enable) {
            return
        }
        Log.i(TAG, msg)
    }
}
