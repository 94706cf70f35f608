/*
 * Downloads objects in one of two modes. It uses the OSS SDK with federation credentials, or, when
 * the bucket name ends in "-cdn", a plain HTTP GET on endpoint plus path through the shared OkHttp
 * client. configure picks the mode by leaving ossClient null for CDN, and download branches on
 * that same null check, so configure must come before download. OSS results arrive on whatever
 * thread the SDK calls back on, while CDN bodies are read on OkHttp's worker and results are
 * posted to the main looper. destroy sets a flag, cancels the held OSS task and HTTP call, and
 * drops the client.
 */
package com.brirolin.iot.core.cloud.storage.impl

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.GetObjectResult
import com.brirolin.base.toolkit.toByteArray
import com.brirolin.core.backend.service.http.CoreHttpClient
import com.brirolin.core.camera.base.tookit.ConsoleEvents
import com.brirolin.iot.core.cloud.storage.ObjectStorage
import com.brirolin.iot.core.cloud.storage.Observer
import com.brirolin.iot.core.cloud.storage.StorageAccessToken
import com.tg.appcommon.android.TGLog

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

internal class ObjectStorageAli : ObjectStorage {
    /**
     * cdnCall and asyncTask each hold only the most recently started request, and destroy cancels
     * just those.
     */
    private var cdnCall: Call? = null
    private var destroyed = false
    private var asyncTask: OSSAsyncTask<GetObjectResult>? = null
    private var ossClient: OSSClient? = null
    private var bucket: String? = ""
    private var accessToken: StorageAccessToken? = null
    private val handler = Handler(Looper.getMainLooper())
    private var observer: Observer? = null

    override fun configure(context: Context, accessToken: StorageAccessToken, observer: Observer) {
        TGLog.i(TAG, "[configure] ...")
        kotlin.runCatching {
            // The "-cdn" suffix alone selects CDN mode; the token's key fields then go unused and
            // only its endPoint is needed later to build URLs.
            if (accessToken.bucket?.endsWith("-cdn") == true) {
                TGLog.i(TAG, "[configure] StorageAccessToken is empty, will use CDN download")
                ossClient = null
                ConsoleEvents.enqueue(
                    ConsoleEvents.Level.NOTICE, "",
                    "oss-cdn-download", "StorageAccessToken is empty, will use CDN download"
                )

            } else {
                val credentialProvider = object : OSSFederationCredentialProvider() {
                    // The token is rebuilt from the captured accessToken each time the SDK asks
                    // for it, so it always carries the same values; a null expiration is passed as
                    // 0.
                    override fun getFederationToken(): OSSFederationToken = OSSFederationToken(
                        accessToken.accessKeyId,
                        accessToken.accessKeySecret,
                        accessToken.securityToken,
                        accessToken.expirationAtSecond ?: 0
                    )
                }

                // 30-second connect and socket timeouts, at most five parallel requests, and at
                // most one retry after a failed attempt.
                val config = ClientConfiguration()
                config.setConnectionTimeout(30 * 1000)
                config.setSocketTimeout(30 * 1000)
                config.setMaxConcurrentRequest(5)
                config.setMaxErrorRetry(1)
                ossClient = OSSClient(
                    context, accessToken.endPoint, credentialProvider, config
                )
            }

            // These lines are reached only when the branch above did not throw; a throw skips them
            // and reports onConfiguredFailure with -1 and the exception text.
            bucket = accessToken.bucket ?: ""
            this.accessToken = accessToken
            this.observer = observer
            observer.onConfiguredSuccess()
            TGLog.i(TAG, "[configure] done.")
        }.onFailure {
            observer.onConfiguredFailure(
                -1, "Failed create internal service: $it"
            )
        }
    }

    override fun destroy() {
        TGLog.i(TAG, "[destroy] ")
        destroyed = true
        // Cancels the latest OSS task and CDN call. Nulling ossClient would route a later download
        // to the CDN branch, but the destroyed flag returns first.
        asyncTask?.cancel()
        cdnCall?.cancel()
        ossClient = null
    }

    override fun download(filePath: String, playbackTimeMs: Long) {
        if (destroyed) {
            TGLog.i(TAG, "[download] destroyed.")
            return
        }

        TGLog.i(TAG, "[download] $filePath ...")

        // A null client means either CDN mode was chosen in configure or configure has not run. In
        // the second case accessToken is also null, so downloadFromCdn fails with "CDN endPoint is
        // empty".
        if (ossClient == null) {
            TGLog.i(TAG, "[download] using CDN download")
            downloadFromCdn(filePath, playbackTimeMs)
            return
        }

        val get = GetObjectRequest(bucket, filePath)

        // The request runs asynchronously; the returned task is stored so destroy can cancel it.
        val task = ossClient!!.asyncGetObject(get, object :
            OSSCompletedCallback<GetObjectRequest?, GetObjectResult?> {
            override fun onSuccess(request: GetObjectRequest?, result: GetObjectResult?) {
                val bytes = result?.objectContent?.toByteArray()
                // A missing result or content stream is reported as failure code -1.
                if (bytes != null && observer != null) {
                    observer?.onDownloadSuccess(bytes, playbackTimeMs)
                    return
                }

                TGLog.i(TAG, "[download]     |____ failed: result empty.")
                observer?.onDownloadFailure(
                    -1, "failed: result empty", playbackTimeMs
                )
            }

            override fun onFailure(
                request: GetObjectRequest?, clientException: ClientException?,
                serviceException: ServiceException?
            ) {
                TGLog.i(TAG, "[download]  failed ...")
                // Client-side errors use code -1000 and service errors use the status the service
                // returned. If both exceptions are set, the observer receives two failure calls,
                // client first.
                clientException?.run {
                    TGLog.i(TAG, "[download]     |____ failed(clientException): $this.")
                    observer?.onDownloadFailure(
                        -1000, message ?: "", playbackTimeMs
                    )
                }
                serviceException?.run {
                    TGLog.i(TAG, "[download]     |____ failed(serviceException): $this.")
                    observer?.onDownloadFailure(statusCode, message ?: "", playbackTimeMs)
                }
            }
        })

        asyncTask = task
    }

    /**
     * Download file from CDN when [ossClient] is null.
     * The file URL is created by concatenating the [StorageAccessToken.endPoint] and [filePath].
     */
    private fun downloadFromCdn(filePath: String, playbackTimeMs: Long) {
        val endPoint = accessToken?.endPoint
        if (endPoint.isNullOrEmpty()) {
            TGLog.e(TAG, "[downloadFromCdn] endPoint is empty")
            observer?.onDownloadFailure(
                -1, "CDN endPoint is empty", playbackTimeMs
            )
            return
        }

        // All trailing slashes are stripped before joining, so endPoint "h//" and filePath "a/b"
        // give "h/a/b"; a leading slash on filePath is kept and yields a double slash.
        val fileUrl = "${accessToken?.endPoint?.trimEnd('/')}/$filePath"
        val request = Request.Builder().url(fileUrl).build()
        TGLog.i(TAG, "[downloadFromCdn] $fileUrl ... ")
        val call = CoreHttpClient.getOkHttpClient().newCall(request)
        call.enqueue(object : Callback {
            // Network errors are delivered on the main thread with code -1.
            override fun onFailure(call: Call, e: IOException) {
                Handler(Looper.getMainLooper()).post {
                    observer?.onDownloadFailure(
                        -1,
                        "CDN download failed: ${e.message}", playbackTimeMs
                    )
                }
                TGLog.e(TAG, "[downloadFromCdn] failed: ${e.message}")
            }

            override fun onResponse(call: Call, response: Response) {
                // retrieve the byte array and judge which branch to the final callback methods
                // this works background thread!
                try {
                    if (response.isSuccessful) {
                        // The body is read fully here on the worker thread, so only the finished
                        // byte array crosses to the main thread.
                        val bytes = response.body?.byteStream()?.toByteArray()
                        handler.post {
                            if (bytes != null) {
                                observer?.onDownloadSuccess(bytes, playbackTimeMs)
                                TGLog.i(TAG, "[downloadFromCdn] success, size: ${bytes.size}")
                            } else {
                                observer?.onDownloadFailure(
                                    -1,
                                    "Response body is empty", playbackTimeMs
                                )
                                TGLog.e(TAG, "[downloadFromCdn] Response body is empty")
                            }
                        }
                    } else {
                        // Responses outside 200–299 pass the HTTP status, such as 404, straight
                        // through as the failure code.
                        handler.post {
                            observer?.onDownloadFailure(
                                response.code,
                                "HTTP error: ${response.code}, ${response.message}",
                                playbackTimeMs
                            )
                        }
                        TGLog.e(
                            TAG,
                            "[downloadFromCdn] HTTP error: ${response.code}, ${response.message}"
                        )
                    }
                } catch (e: Exception) {
                    // Catches failures while reading the body and reports them as -1 on the main
                    // thread.
                    handler.post {
                        observer?.onDownloadFailure(
                            -1,
                            "CDN download error: ${e.message}", playbackTimeMs
                        )
                    }
                    TGLog.e(TAG, "[downloadFromCdn] error: ${e.message}")
                } finally {
                    // Closing in finally releases the response on every path, including after the
                    // body has already been consumed.
                    response.close()
                }
            }
        })

        cdnCall = call
    }

    companion object {
        private const val TAG = "ObjectStorageService__ObjectStorageAli_"
    }
}
