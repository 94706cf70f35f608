/*
 * Downloads objects from an S3-compatible store using temporary session credentials. configure
 * must run first. It builds the client from the access token, points it at the token's endpoint
 * with a fallback, and stores the observer. download then fetches one object on the calling thread
 * and reports start, success or failure to that observer. destroy only sets a flag that makes
 * later downloads return silently; it does not release the client.
 */
package com.brirolin.iot.core.cloud.storage.impl

import android.content.Context
import android.text.TextUtils

import com.amazonaws.AmazonClientException
import com.amazonaws.ClientConfiguration
import com.amazonaws.Protocol
import com.amazonaws.auth.BasicSessionCredentials
import com.amazonaws.services.s3.AmazonS3Client
import com.brirolin.base.toolkit.toByteArray
import com.brirolin.iot.core.cloud.storage.ObjectStorage
import com.brirolin.iot.core.cloud.storage.Observer
import com.brirolin.iot.core.cloud.storage.StorageAccessToken
import com.tg.appcommon.android.TGLog

internal class ObjectStorageAWS : ObjectStorage {
    private var client: AmazonS3Client? = null
    private var bucket: String? = null
    private var destroyed = false
    private var observer: Observer? = null

    override fun configure(context: Context, accessToken: StorageAccessToken, observer: Observer) {
        bucket = accessToken.bucket
        val sessionCredentials = BasicSessionCredentials(
            accessToken.accessKeyId, accessToken.accessKeySecret, accessToken.securityToken
        )
        val clientConfiguration = ClientConfiguration()
        // For this one platform string the client is forced to HTTPS and to the S3 signer type;
        // every other platform keeps the SDK defaults.
        if ("ctyun" == accessToken.platform) {
            clientConfiguration.protocol = Protocol.HTTPS
            clientConfiguration.signerOverride = "S3SignerType"
        }
        client = AmazonS3Client(sessionCredentials, clientConfiguration).also { s3Client ->
            runCatching {
                // If the endpoint setter throws, the region override below is skipped and the
                // endpoint falls back to the public S3 host: region "us-west-2" gives
                // "s3.us-west-2.amazonaws.com", while an empty or null region gives
                // "s3.amazonaws.com".
                s3Client.endpoint = accessToken.endPoint
                TGLog.i(TAG, "[configure] end point : ${s3Client.endpoint}")
                s3Client.signerRegionOverride = accessToken.region
            }.onFailure {
                TGLog.i(TAG, "[configure] end point setting error with: ${accessToken.endPoint}")
                if (TextUtils.isEmpty(accessToken.region)) {
                    s3Client.endpoint = "s3.amazonaws.com"
                } else {
                    s3Client.endpoint = "s3.${accessToken.region}.amazonaws.com"
                }
                TGLog.i(TAG, "[configure]     \uff5c___ fix to ${s3Client.endpoint}")
            }
        }
        run {
            this.observer = observer
            observer.onConfiguredSuccess()
            TGLog.i(TAG, "[configure] done.")
        } ?: observer.onConfiguredFailure(
            -1, "Failed to create BasicAWSCredentials"
        )
    }

    override fun destroy() {
        TGLog.i(TAG, "[destroy] ")
        destroyed = true
    }

    /**
     * getObject and the body read block the calling thread, and every observer callback is made on
     * that same thread.
     */
    override fun download(filePath: String, playbackTimeMs: Long) {
        if (destroyed) {
            return
        }

        val localClient = client
        // Without a prior configure the client is null, so failure is reported with -1 and
        // onDownloadStart is never sent.
        if (localClient == null) {
            observer?.onDownloadFailure(
                -1, "client not configured.", playbackTimeMs
            )
            return
        }

        observer?.onDownloadStart(playbackTimeMs)

        runCatching {
            val s3Object = localClient.getObject(bucket, filePath)
            val bytes = s3Object?.let { resp ->
                resp.objectContent.toByteArray().also {
                    TGLog.i(TAG, "[download] success ${it?.size}")
                }
            }

            // A null object or body counts as an empty response and is reported as failure code
            // -1.
            if (bytes != null && observer != null) {
                observer?.onDownloadSuccess(bytes, playbackTimeMs)
            } else {
                TGLog.i(TAG, "[download] failed : service response with empty object")
                observer?.onDownloadFailure(
                    -1, "service response with empty object", playbackTimeMs
                )
            }
        }.onFailure {
            // Not-found is recognised only from text in the exception message: a message
            // containing "Status Code: 404" or "NoSuchKey" maps to 404, and any other client
            // exception maps to -1.
            if (it is AmazonClientException) {
                val code = if (it.message?.contains("Status Code: 404") == true ||
                    it.message?.contains("NoSuchKey") == true) {
                    404
                } else {
                    -1
                }
                TGLog.i(TAG, "[download] failed : $filePath : $it")
                observer?.onDownloadFailure(code, "[AmazonClientException] $it", playbackTimeMs)
            } else {
                TGLog.i(TAG, "[download] failed : $filePath : $it")
                observer?.onDownloadFailure(
                    -1, "[UnknownException] $it", playbackTimeMs
                )
            }
        }
    }

    companion object {
        private const val TAG = "ObjectStorageService__ObjectStorageAWS_"
    }
}
