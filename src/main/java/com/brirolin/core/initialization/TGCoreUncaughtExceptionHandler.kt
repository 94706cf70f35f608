/*
 * Logs the details of a crash under its own tag: the thread, the throwable, the stack trace, and
 * the device make, model and SDK level. It neither rethrows nor stops the process, and TGCore runs
 * it ahead of the previously installed default handler.
 */
package com.brirolin.core.initialization

import android.os.Build
import android.util.Log
import com.tg.appcommon.android.TGLog

class TGCoreUncaughtExceptionHandler : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread?, throwable: Throwable?) {
        TGLog.i(TAG, "Uncaught-Exception-Occur : $thread, $throwable")
        TGLog.i(TAG, "Exception-Stack : ${Log.getStackTraceString(throwable)}")
        TGLog.i(TAG, "  |__ PHONE_MODEL : ${Build.MANUFACTURER} ｜ ${Build.MODEL} ｜ ${Build.VERSION.SDK_INT}")
        TGLog.i(TAG, "  |__ CORE_VERSION_NAME : 2026.0413.0155.22064")
    }

    companion object {
        private const val TAG = "TGCore_Exception_"
    }
}
