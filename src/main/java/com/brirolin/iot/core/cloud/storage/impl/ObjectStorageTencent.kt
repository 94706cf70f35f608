/*
 * Downloads objects through the Tencent COS SDK. configure turns the token into a service config
 * (HTTPS, a region, an optional custom host and a retry rule). It then builds a CosXmlService,
 * with session credentials when an access key is present. download asks a fresh TransferManager to
 * save the object into the external cache directory. The result listener then reads the file back,
 * deletes it and hands the bytes or the error to the observer. destroy marks the instance dead and
 * drops the service, so later downloads return at once.
 */
package com.brirolin.iot.core.cloud.storage.impl

import android.content.Context
import android.text.TextUtils
import com.brirolin.base.toolkit.GlobalApplicationContext
import com.brirolin.iot.core.cloud.storage.ObjectStorage
import com.brirolin.iot.core.cloud.storage.Observer
import com.brirolin.iot.core.cloud.storage.StorageAccessToken
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials
import com.tencent.qcloud.core.auth.SessionQCloudCredentials
import com.tencent.qcloud.core.http.QCloudHttpRetryHandler
import com.tg.appcommon.android.TGLog
import okhttp3.Request
import okhttp3.Response
import java.io.File

/**
 * 腾讯云 COS 对象存储
 * 使用腾讯 COS Android SDK (com.tencent.cos.xml)
 */
class ObjectStorageTencent : ObjectStorage {

    @JvmField var observer: Observer? = null
    @JvmField var cosXmlService: CosXmlService? = null
    @JvmField var destroyed = false
    @JvmField var bucket: String = ""

    override fun configure(context: Context, accessToken: StorageAccessToken, observer: Observer) {

        TGLog.i(TAG, "[configure] bucket = ${accessToken.bucket}, endPoint = ${accessToken.endPoint}, region = ${accessToken.region}")

        this.bucket = accessToken.bucket ?: ""

        // Strips the scheme so the endpoint can serve both as a region source and as a host
        // suffix.
        val defaultServiceEndpoint = accessToken.endPoint?.let {
            it.replace("http://", "").replace("https://", "")
        } ?: ""

        val configBuilder =
            CosXmlServiceConfig.Builder().isHttps(true)

        if(TextUtils.isEmpty(accessToken.region)){
            // Without an explicit region, the region is derived from a default COS endpoint:
            // "cos.r1.myqcloud.com" becomes "r1".
            configBuilder.setRegion(
                defaultServiceEndpoint.replace("cos.", "")
                    .replace(".myqcloud.com", "")
            )
        }else{
            configBuilder.setRegion(accessToken.region)
        }

        // For a custom domain such as "files.example.com" with bucket "b", requests go to
        // "b.files.example.com". That host is set both as the host format and as the Host header.
        if (!TextUtils.isEmpty(defaultServiceEndpoint) && !defaultServiceEndpoint.contains(".myqcloud.com")) { // 自定义使用域名，暂定如果包含.myqcloud.com则认为是腾讯COS的默认域名
            val host = "${accessToken.bucket}.$defaultServiceEndpoint"
            configBuilder.setHostFormat(host)
            configBuilder.addHeader("Host", host)
        }

        val serviceConfig = configBuilder.setRetryHandler(object : QCloudHttpRetryHandler() {

            // Turns off retries only for not-found, whether it shows as a 404 response or only in
            // an exception message. Every other failure returns true.
            override fun shouldRetry(request: Request?, response: Response?, exception: Exception?): Boolean {
                if(response?.code == 404) return false
                return exception?.message?.contains("Status Code: 404") != true
            }
        }).builder()

        cosXmlService = if (!TextUtils.isEmpty(accessToken.accessKeyId)) {
            val credentialProvider: BasicLifecycleCredentialProvider = object : BasicLifecycleCredentialProvider() {

                // Each refresh rebuilds credentials from the same key, secret and token captured
                // from this accessToken. The start time is now, in epoch seconds, and the end is
                // expirationAtSecond, or 0 when it is missing.
                override fun fetchNewCredentials(): QCloudLifecycleCredentials {
                    val expiredAt = accessToken.expirationAtSecond
                    return SessionQCloudCredentials(
                        accessToken.accessKeyId,
                        accessToken.accessKeySecret,
                        accessToken.securityToken, // secretToken
                        System.currentTimeMillis() / 1000,
                        expiredAt ?: 0 // expireAt_s，单位是秒
                    )
                }
            }
            CosXmlService(context, serviceConfig, credentialProvider)
        } else {
            // Without an access key, the service is built with no credential provider.
            CosXmlService(context, serviceConfig)
        }
        run {
            this.observer = observer
            observer.onConfiguredSuccess()
            TGLog.i(TAG, "[configure] done.")
        } ?: observer.onConfiguredFailure(-1, "Failed to create internal service.")
    }

    override fun destroy() {
        TGLog.i(TAG, "[destroy] ")
        this.destroyed = true
        this.cosXmlService = null
    }

    override fun download(filePath: String, playbackTimeMs: Long) {
        if (this.destroyed) {
            return
        }
        TGLog.i(TAG, "[download] $filePath")
        val startTime = System.currentTimeMillis()

        val transferConfig = TransferConfig.Builder().build()
        // A new manager is made on each call. cosXmlService is read here, so download needs
        // configure to have run first.
        val transferManager = TransferManager(cosXmlService, transferConfig)
        val downloadPath = GlobalApplicationContext.application().externalCacheDir
        // Flattens the object path into one cache file name: "dev/x/a.ts" becomes "dev_x_a.ts".
        val fileName = filePath.replace("/", "_")

        val downloadTask = transferManager.download(
            GlobalApplicationContext.application(),
            bucket,
            filePath, downloadPath!!.absolutePath, fileName
        )

        // 下载到缓存目录后读出文件内容并回调
        val listener = object : CosXmlResultListener {

            override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?) {
                // Reads the whole file into memory and then deletes it, so the cache does not keep
                // finished downloads.
                val file = File(downloadPath, fileName)
                val bytes = file.readBytes()
                file.delete()
                TGLog.i(TAG, "[download]     |____ success: $filePath, size = ${bytes.size}, cost = ${System.currentTimeMillis() - startTime} ms")
                observer?.onDownloadSuccess(bytes, playbackTimeMs)
            }

            override fun onFail(request: CosXmlRequest?, clientException: CosXmlClientException?, serviceException: CosXmlServiceException?) {
                val message = serviceException?.message ?: clientException?.message
                TGLog.i(TAG, "[download]     |____ failed: $filePath, $message")
                // The status code comes from a service error, otherwise -1. The service message is
                // preferred, and a missing message is sent as "null".
                observer?.onDownloadFailure(serviceException?.statusCode ?: -1, message.toString(), playbackTimeMs)
            }
        }

        downloadTask.setCosXmlResultListener(listener)
    }

    companion object {
        const val TAG = "ObjectStorageService__ObjectStorageTencent_"
    }
}
