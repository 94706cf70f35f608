/*
 * Uploads a local file to OSS object storage after fetching a temporary STS token from the
 * backend. submit runs on the UI thread, calls onStart, then posts the token request. On success
 * it parses the token and hands the upload to a thread pool, wrapping the observer so later
 * callbacks are posted to the main looper. uploadInternal builds a client from the token's
 * credentials, puts the file at rootPath/nameOnCloud and forwards progress through reportProgress.
 * Token failures reach the caller's observer directly from the HTTP callback, while upload
 * outcomes go through the main-thread wrapper.
 */
package com.brirolin.core.trouble.shooting.upload

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.annotation.UiThread
import androidx.annotation.WorkerThread
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.brirolin.base.toolkit.TGThreadPool
import com.brirolin.core.backend.service.ep.TaggedLogger
import com.brirolin.core.backend.service.request.Http
import com.brirolin.core.backend.service.request.HttpResponse
import com.brirolin.core.trouble.shooting.logging.CloudStorageToken
import com.tg.appcommon.android.TGLog
import java.io.File

object CloudFileUpload {

	private const val TAG = "CloudFileUpload_"

	@UiThread
	fun submit(
		context: Context,
		localFile: File,
		nameOnCloud: String,
		observer: Observer
	) {
		// onStart is called synchronously on the calling thread, before any network work begins.
		observer.onStart()
		Http.create()
			.path("/app/user/oss/token-for-app-log")
			.post { response: HttpResponse ->
				if (response.isSuccess) {
					val token = response.parse(CloudStorageToken::class.java)
					if (null != token) {
						TGLog.i(TAG, "[requireToken] success.")
						// The blocking putObject call must stay off the UI thread, so only the
						// observer given to the worker is wrapped for main-thread delivery.
						TGThreadPool.execute {
							uploadInternal(
								localFile,
								mainThreadObserver(observer),
								token,
								context,
								nameOnCloud
							)
						}
					} else {
						TGLog.i(TAG, "[requireToken] failed to parse token")
						// This branch and the error branch below report through the unwrapped
						// observer, on whatever thread the HTTP callback runs.
						observer.onFinish(false, "Failed to parse token")
					}
				} else {
					TGLog.i(
						TAG,
						"[requireToken] error ${response.code}, ${response.message}."
					)
					// A null response message is reported as an empty string.
					observer.onFinish(false, response.message ?: "")
				}
			}
	}

	/**
	 * Upload to cloud
	 */
	@WorkerThread
	private fun uploadInternal(
		localFile: File,
		observer: Observer,
		token: CloudStorageToken,
		context: Context,
		nameOnCloud: String
	) {
		TGLog.i(TAG, "[uploadInternal] ...")
		if (!localFile.exists()) {
			TGLog.i(TAG, "[uploadInternal] local file not exist")
			observer.onFinish(false, "local file not exist")
			return
		}
		val fileLen = localFile.length()
		// Integer division throughout, so 1,572,864 bytes gives 1536 KB and 1 MB, logged as "1
		// MB", while 1000 bytes logs "0 KB".
		val fileSizeKb = fileLen / 1024L
		val fileSizeMb = fileSizeKb / 1024L
		val hint = if (fileSizeMb >= 1L) {
			"$fileSizeMb MB"
		} else {
			"$fileSizeKb KB"
		}
		TaggedLogger.concatAndLog("[uploadInternal] file size = ", hint, TAG)
		try {
			val credentialProvider = OSSStsTokenCredentialProvider(
				token.accessKeyId, token.accessKeySecret, token.securityToken
			)
			val ossClient = OSSClient(context, token.endPoint, credentialProvider)
			var objectPath: String = token.rootPath + "/" + nameOnCloud
			val putObjectRequest = PutObjectRequest(token.bucket, objectPath, localFile.absolutePath)
			putObjectRequest.progressCallback = OSSProgressCallback<PutObjectRequest> { request, sentBytes, totalBytes ->
				reportProgress(observer, request, sentBytes, totalBytes)
			}
			// putObject blocks until the upload ends, and progress callbacks fire while it runs.
			val resp = ossClient.putObject(putObjectRequest)
			TGLog.i(TAG, "[uploadInternal] upload result: ")
			TGLog.i(TAG, "[uploadInternal]         statusCode: ${resp?.statusCode}")
			TGLog.i(TAG, "[uploadInternal]         e-tag: ${resp?.eTag}")
			TGLog.i(TAG, "[uploadInternal]         requestId: ${resp?.requestId}")
			TGLog.i(TAG, "[uploadInternal]         header: ${resp?.responseHeader}")
			// A null response counts as status 0, which takes the failure branch.
			val statusCode = resp?.statusCode ?: 0
			if (200 == statusCode) {
				// Every "app-log/" substring is removed from the object key, so "app-log/u1/a.zip"
				// gives the label "u1/a.zip".
				val label = objectPath.replace("app-log/", "")
				TGLog.i(TAG, "[uploadInternal] label = $label")
				TGLog.i(TAG, "[uploadInternal] SUCCESS.")
				observer.onFinish(true, label)
			} else {
				val err = "upload error: ${resp!!.statusCode}, ${resp.eTag}"
				observer.onFinish(false, err)
				TGLog.i(TAG, err)
			}
		} catch (e: Throwable) {
			// Any throwable from building the client or uploading becomes a failed onFinish
			// carrying the exception text.
			TGLog.i(TAG, "[uploadInternal] upload error: $e")
			observer.onFinish(false, "upload error: $e")
		}
	}

	/**
	 * Runs on the upload thread, and the observer it receives is the main-thread wrapper, so each
	 * update is posted rather than delivered inline.
	 */
	private fun reportProgress(
		observer: Observer,
		request: PutObjectRequest?,
		sentBytes: Long,
		totalBytes: Long
	) {
		// 512 sentBytes of 2048 totalBytes gives 25. Values above 100 are
		// clamped to 100.
		val progress = (sentBytes * 1.0 / totalBytes * 100).toInt()
		observer.onUpdate(if (progress <= 100) progress else 100, "Uploading ...")
	}

	private fun mainThreadObserver(observer: Observer): Observer {
		val handler = Handler(Looper.getMainLooper())
		return object : Observer {
			override fun onStart() {
				handler.post { observer.onStart() }
			}

			override fun onUpdate(progress: Int, message: String) {
				handler.post { observer.onUpdate(progress, message) }
			}

			override fun onFinish(success: Boolean, message: String) {
				handler.post { observer.onFinish(success, message) }
			}
		}
	}

	/**
	 * submit calls onStart. onUpdate carries a percentage capped at 100. onFinish carries either
	 * the cleaned object label on success or an error message.
	 */
	interface Observer {
		@UiThread
		fun onStart()
		@UiThread
		fun onUpdate(progress: Int, message: String)
		@UiThread
		fun onFinish(success: Boolean, message: String)
	}
}
