/*
 * Downloads objects by a direct HTTP GET on the token's base URL joined with the object path, with
 * a guarded setup: configure rejects a token that has no URL, and it stores the observer only on
 * success. download blocks the caller and reports both non-2xx responses and thrown errors through
 * onDownloadFailure. It reports success only after the response is closed. destroy sets a flag
 * that stops later downloads.
 */
package com.brirolin.iot.core.cloud.storage.impl

import android.content.Context
import android.text.TextUtils
import com.brirolin.base.toolkit.toByteArray
import com.brirolin.core.backend.service.ep.TaggedLogger
import com.brirolin.core.backend.service.http.CoreHttpClient
import com.brirolin.iot.core.cloud.storage.ObjectStorage
import com.brirolin.iot.core.cloud.storage.Observer
import com.brirolin.iot.core.cloud.storage.StorageAccessToken
import com.tg.appcommon.android.TGLog
import okhttp3.Request

/**
 * Oracle 对象存储，直接通过 URL 下载文件，无需鉴权
 */
class ObjectStorageOracle : ObjectStorage {
    @JvmField var observer: Observer? = null
    @JvmField var destroyed = false
    @JvmField var baseUrl: String = ""

    override fun configure(context: Context, accessToken: StorageAccessToken, observer: Observer) {
        TGLog.i(TAG, "[configure] ")
        this.baseUrl = accessToken.url ?: ""
        // On failure the observer is not stored, so a later download still runs against an empty
        // base, and its result reaches no one.
        if (TextUtils.isEmpty(baseUrl)) {
            observer.onConfiguredFailure(-1, "no url info.")
            TGLog.i(TAG, "[configure] no url info.")
            return
        }
        this.observer = observer
        observer.onConfiguredSuccess()
        TGLog.i(TAG, "[configure] done.")
    }

    override fun destroy() {
        TGLog.i(TAG, "[destroy] ")
        this.destroyed = true
    }

    override fun download(filePath: String, playbackTimeMs: Long) {
        if (this.destroyed) {
            return
        }
        val fileUrl = when {
            !baseUrl.endsWith("/") -> "$baseUrl/$filePath"
            else -> "${baseUrl}${filePath}"
        }
        TaggedLogger.concatAndLog("[download] ", fileUrl, TAG)
        // Filled inside the use block and delivered after it. So the response is already closed
        // when onDownloadSuccess runs, and an exception thrown by that callback is not caught
        // here.
        var bytes: ByteArray? = null
        try {
            val request = Request.Builder().url(fileUrl).build()
            CoreHttpClient.getOkHttpClient().newCall(request).execute().use { response ->
                if (response.isSuccessful) {
                    response.body?.byteStream()?.let {
                        bytes = it.toByteArray()
                    }
                } else {
                    TGLog.i(TAG, "[download]     |____ failed with error: ${response.code}, ${response.message}")
                    observer?.onDownloadFailure(response.code, response.message, playbackTimeMs)
                }
            }
        } catch (t: Throwable) {
            TGLog.i(TAG, "[download]     |____ failed with exception: ${t.message}")
            // Code -1 marks a local error, such as a bad URL or a failed connection. A null
            // message is sent as the text "null".
            observer?.onDownloadFailure(-1, t.message.toString(), playbackTimeMs)
        }
        bytes?.let { data ->
            TGLog.i(TAG, "[download]     |____ success: ${data.size}")
            observer?.onDownloadSuccess(data, playbackTimeMs)
        }
    }

    companion object {
        const val TAG = "ObjectStorageService__ObjectStorageOracle_"
    }
}
