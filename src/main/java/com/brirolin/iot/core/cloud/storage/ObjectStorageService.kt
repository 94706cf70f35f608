/*
 * Downloads objects from a device's cloud storage, either by playback time or by file path. It
 * fetches a storage access token over HTTP and hands it to a platform object storage made by
 * ObjectStorageFactory. A caller enqueues a request. If the storage id differs from the current
 * one, the service drops its storage, fetches a token and configures a new storage. Meanwhile the
 * request waits in pendingRequest until innerObserver hears of configuration success.
 * Configuration failures clear the pending request and are passed on to the caller's observer.
 */
package com.brirolin.iot.core.cloud.storage

import android.content.Context
import androidx.core.util.Consumer
import com.brirolin.base.toolkit.DateUtil
import com.brirolin.base.toolkit.asTime
import com.brirolin.core.backend.service.ep.TaggedLogger
import com.brirolin.core.backend.service.request.Http
import com.brirolin.core.backend.service.request.HttpResponse
import com.brirolin.core.camera.base.tookit.ConsoleEvents
import com.brirolin.core.data.structure.Resp
import com.tg.appcommon.android.TGLog
import java.text.SimpleDateFormat
import java.util.TimeZone

class ObjectStorageService(
    private val context: Context,
    private val deviceId: String,
    private val observer: Observer,
) {

    /**
     * Storage id of the current configuration, compared on each enqueue to decide whether to
     * reinitialize. destroy sets it to empty, so a later enqueue with another id starts over.
     */
    private var storageId: String? = null
    /**
     * Last token fetched; its rootPath prefixes every resolved object path.
     */
    private var accessToken: StorageAccessToken? = null
    /**
     * Null while a token is being fetched or after a reset, so requests made meanwhile stay
     * pending instead of being dispatched.
     */
    private var objectStorage: ObjectStorage? = null
    /**
     * When set, it is applied to dateFormat before each time-mode path is built. When null, the
     * formatter keeps whatever zone it already has.
     */
    var timeZone: TimeZone? = null
    // Object path format in time mode: year/month/day/hour/minute-second
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd/HH/mm-ss")
    // Only the latest request is kept; a new request replaces the pending one
    private var pendingRequest: DownloadRequest? = null
    /**
     * Forwards every callback to the caller's observer and adds request bookkeeping: configuration
     * success sends the waiting request, and configuration failure drops it.
     */
    private val innerObserver = object : Observer {
        override fun onConfiguredSuccess() {
            observer.onConfiguredSuccess()
            if (!dispatchPendingRequest()) {
                TGLog.i(TAG, "[onConfiguredSuccess] no pending request to dispatch.")
            }
        }

        override fun onConfiguredFailure(code: Int, message: String) {
            pendingRequest = null
            observer.onConfiguredFailure(code, message)
        }

        override fun onDownloadStart(time: Long) {
            observer.onDownloadStart(time)
        }

        override fun onDownloadSuccess(data: ByteArray, time: Long) {
            observer.onDownloadSuccess(data, time)
        }

        override fun onDownloadFailure(code: Int, message: String, time: Long) {
            observer.onDownloadFailure(code, message, time)
        }
    }

    /**
     * Sends the pending request only when a storage exists; otherwise it returns false and the
     * request is kept. The request is cleared before download, so a later configuration success
     * cannot send it again.
     */
    private fun dispatchPendingRequest(): Boolean {
        val request = pendingRequest ?: return false
        val storage = objectStorage ?: return false
        val resolvedPath = resolveFilePath(request)
        pendingRequest = null
        storage.download(resolvedPath, request.requestId)
        return true
    }

    /**
     * A non-null relativeFilePath selects files mode, and null selects time mode. In both modes a
     * non-empty rootPath is joined with a slash. For example, root "cam/dev1" and file
     * "clip/a.jpg" give "cam/dev1/clip/a.jpg". A null or empty root leaves the relative path as it
     * is.
     */
    private fun resolveFilePath(request: DownloadRequest): String {
        val rawRelativePath = request.relativeFilePath
        if (rawRelativePath != null) {
            val rootPath = accessToken?.rootPath.orEmpty().trimEnd(*charArrayOf())
            val relativePath = rawRelativePath
            val resolvedPath = if (rootPath.isNotEmpty()) {
                "$rootPath/$relativePath"
            } else {
                relativePath
            }
            TaggedLogger.concatAndLog("[resolveFilePath] files-mode: ", resolvedPath, TAG)
            return resolvedPath
        } else {
            timeZone?.let { dateFormat.timeZone = it }
            // Here requestId is the playback time in milliseconds, passed through DateUtil before
            // formatting. With root "r", the result has the shape r/yyyy/MM/dd/HH/mm-ss.data.
            val rawTimestamp = DateUtil.getTimestampFiveSec(request.requestId)
            val rootPath = accessToken?.rootPath.orEmpty().trimEnd(*charArrayOf())
            val relativePath = dateFormat.format(rawTimestamp) + ".data"
            val resolvedPath = if (rootPath.isNotEmpty()) {
                "$rootPath/$relativePath"
            } else {
                relativePath
            }
            TaggedLogger.concatAndLog("[resolveFilePath] time-mode: ", resolvedPath, TAG)
            return resolvedPath
        }
    }

    /**
     * Releases the storage and drops any pending request, so the next enqueue with a different
     * storage id fetches a new token.
     */
    fun destroy() {
        TGLog.i(TAG, "[destroy] ")
        objectStorage?.destroy()
        objectStorage = null
        storageId = ""
        pendingRequest = null
    }

    /**
     * Request to download an object by playback time.
     * @param targetStorageId
     * @param playbackTimeMs Play progress
     * @return true if the request was dispatched immediately
     */
    fun enqueue(targetStorageId: String, playbackTimeMs: Long): Boolean {
        TGLog.i(TAG, "[enqueue] $targetStorageId, $playbackTimeMs (${playbackTimeMs.asTime()})")
        return enqueueInternal(
            storageId = targetStorageId,
            request = DownloadRequest(
                requestId = playbackTimeMs,
                relativeFilePath = null,
            )
        )
    }

    /**
     * Request to download an object from file path.
     * @param targetStorageId
     * @param relativeFilePath Relative path appended to root path
     * @param taskId Task id for writer callback
     * @return true if the request was dispatched immediately
     */
    fun enqueueFile(targetStorageId: String, relativeFilePath: String, taskId: Long): Boolean {
        TGLog.i(TAG, "[enqueueFile] $targetStorageId, file=$relativeFilePath, taskId=$taskId")
        return enqueueInternal(
            storageId = targetStorageId,
            request = DownloadRequest(
                requestId = taskId,
                relativeFilePath = relativeFilePath.trimStart(*charArrayOf()),
            )
        )
    }

    /**
     * Stores the request first so it survives the asynchronous setup. A changed storage id resets
     * the storage, starts initialize and returns false. The same id dispatches at once. If setup
     * is still running, the request waits for configuration success, replacing any earlier pending
     * one.
     */
    private fun enqueueInternal(storageId: String, request: DownloadRequest): Boolean {
        pendingRequest = request

        if (storageId != this.storageId) {
            val previousStorageId: String? = this.storageId
            this.storageId = storageId
            objectStorage = null
            TGLog.i(TAG, "[enqueueInternal]     |_ storageId changed, previous: $previousStorageId")
            initialize(storageId)
            return false
        }

        return dispatchPendingRequest()
    }

    /**
     * Fetches a token, builds the storage for it and configures it with innerObserver, whose
     * callbacks then drive dispatch. If the factory gives no storage for the token's platform, or
     * the token request fails, the pending request is cleared. The error code then goes straight
     * to the caller's observer.
     */
    private fun initialize(storageId: String) {
        TGLog.i(TAG, "[initialize] ...")

        fetchToken(this.deviceId, storageId, Consumer { resp ->
            if (resp.success) {
                // fetchToken reports success only with a parsed token, so this null branch does
                // not arise from it.
                val token = resp.data
                if (token != null) {
                    accessToken = token
                    objectStorage = ObjectStorageFactory.create(token)

                    // The secret key and security token are masked in a copy before logging, and
                    // the same masking is used for the console event below.
                    TGLog.i(TAG, "[initialize]     |_ token = ${token.copy(accessKeySecret = "***", securityToken = "***")}")
                    TGLog.i(TAG, "[initialize]     |_ service = $objectStorage")

                    if (objectStorage != null) {
                        ConsoleEvents.enqueue(ConsoleEvents.Level.NOTICE, deviceId, "oss-token-info", "${token.copy(accessKeySecret = "***", securityToken = "***")}") // 打印OSS凭证信息
                    }

                    if (objectStorage != null) {
                        objectStorage?.configure(context, token, innerObserver)
                    } else {
                        val errorMessage = "platform \"${token.platform}\" not support."
                        pendingRequest = null
                        this.observer.onConfiguredFailure(ERROR_PLATFORM_NOT_SUPPORT, errorMessage)
                    }
                }
            } else {
                TGLog.i(TAG, "[initialize]     |_ error: ${resp.code}, ${resp.message}")
                pendingRequest = null
                this.observer.onConfiguredFailure(ERROR_GRANT_ACCESS, "${resp.code}, ${resp.message}")
            }
        })

    }

    companion object {
        const val ERROR_PLATFORM_NOT_SUPPORT = 1
        const val ERROR_DOWNLOAD_OBJECT = 2
        const val ERROR_GRANT_ACCESS = 3

        const val TAG = "ObjectStorageService_"

        /**
         * Asks the backend for a token for this device and storage id, and handleTokenHttpResponse
         * turns the HTTP result into a Resp.
         */
        private fun fetchToken(deviceId: String?, storageId: String?, completion: Consumer<Resp<StorageAccessToken>>) {
            Http.build()
                .path("/v2/cloud/oss-token-by-user/$deviceId")
                .param("", storageId ?: "")
                .get { response -> handleTokenHttpResponse(completion, response) }
        }

        /**
         * A successful response that fails to parse becomes error -1. A failed response keeps its
         * own code and message, with 0 and empty text when either is missing.
         */
        private fun handleTokenHttpResponse(completion: Consumer<Resp<StorageAccessToken>>, response: HttpResponse) {
            if (response.isSuccess) {
                val token = response.parse(StorageAccessToken::class.java)
                if (token != null) {
                    completion.accept(Resp.success(token))
                } else {
                    completion.accept(Resp.error(-1, "failed to parse resp."))
                }
            } else {
                completion.accept(Resp.error(response.code ?: 0, response.message ?: ""))
            }
        }
    }

}
