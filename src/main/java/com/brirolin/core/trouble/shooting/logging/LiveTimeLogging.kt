package com.brirolin.core.trouble.shooting.logging

import android.text.TextUtils
import com.brirolin.core.backend.service.api.CoreApiUrl
import com.brirolin.core.backend.service.request.Http
import com.brirolin.core.backend.service.request.HttpResponse
import com.tg.app.util.BizLogWrapper
import com.tg.appcommon.android.TGLog
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Reports named events to the exception-report endpoint. uploadLogE tags them FATAL and uploadLogN
 * tags them NORMAL.
 */
internal object LiveTimeLogging : BizLogWrapper.BizLogger {

    override fun uploadLogE(name: String?, detail: String?) {
        // A null or empty title or detail drops the event without logging, so the non-null
        // assertions below cannot throw.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(detail)) {
            return
        }

        val param = HashMap<String, String>()
        param.put("title", name!!)
        param.put("detail", detail!!)
        param.put("level", "FATAL")
        uploadLog(param)
    }

    override fun uploadLogN(name: String?, detail: String?) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(detail)) {
            return
        }

        val param = HashMap<String, String>()
        param.put("title", name!!)
        param.put("detail", detail!!)
        param.put("level", "NORMAL")
        uploadLog(param)
    }

    override fun uploadLog(param: HashMap<String, String>?) {
        // Without a configured upload host nothing is sent, even when param is non-null.
        if (TextUtils.isEmpty(CoreApiUrl.TG_UPLOAD_LOG)) {
            TGLog.i("LiveTimeLogging_", "[uploadLog] empty host")
            return
        }

        if (param != null) {
            // The fixed fields are written into the caller's map and overwrite any keys of the
            // same name it already held.
            param.put("source", "android")
            param.put("function_module", "APP端")
            param.put("path", "Camera/command")
            val now = Date()
            // Local time to the millisecond, using the default locale and time zone.
            val formatDate = dateFormat.format(now)
            param.put("base_logging_time", formatDate)

            Http.build()
                .host(CoreApiUrl.TG_UPLOAD_LOG)
                .path("/open/exception_report")
                .params(param)
                .post { response -> onUploadResponse(response) }
        }
    }

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")

    /**
     * Failures are only logged; the event is not retried.
     */
    @JvmStatic
    fun onUploadResponse(response: HttpResponse) {
        if (!response.isSuccess) {
            TGLog.i("LiveTimeLogging_", "[uploadLog][onResponse][Error] ${response.code} ${response.message}")
        }
    }
}
