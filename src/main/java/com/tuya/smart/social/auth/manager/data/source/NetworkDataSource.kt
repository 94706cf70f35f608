/*
 * Adapts the callback-based IClient to suspend functions. Each method suspends in
 * suspendCancellableCoroutine, starts the matching client call, and resumes from its
 * ResultCallback. onFailure resumes with an exception and onSuccess with the value.
 */
package com.tuya.smart.social.auth.manager.data.source

import android.content.Context
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.social.auth.manager.api.IClient
import com.tuya.smart.social.auth.manager.api.ResultCallback
import com.tuya.smart.social.auth.manager.api.SocialAuthManagerClient
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class NetworkDataSource(private val context: Context) : AuthManagerDataSource {

    companion object {
        private const val TAG = "NetworkDataSource"
    }

    /**
     * The client comes from SocialAuthManagerClient.getInstance with the same Context handed to
     * this source.
     */
    private val clientInstance: IClient = SocialAuthManagerClient.getInstance(context)

    override suspend fun deAuthorizePlatform(clientType: String): Boolean {
        return suspendCancellableCoroutine { cont ->
            clientInstance.deAuthorizePlatform(clientType, object : ResultCallback<Boolean> {
                override fun onFailure(errCode: String?, errMsg: String?) {
                    L.e(TAG, "deAuthorizePlatform onFailure.")
                    // The message joins both callback fields: errCode "E1" and errMsg "m" give
                    // "errorCode: E1, errorMsg: m", and a null field prints as "null".
                    cont.resumeWithException(Exception("errorCode: $errCode, errorMsg: $errMsg"))
                }

                override fun onSuccess(t: Boolean?) {
                    L.d(TAG, "deAuthorizePlatform onSuccess.")
                    t?.let { cont.resume(it) }
                }
            })
        }
    }

    /**
     * Mirrors deAuthorizePlatform, but calls getPlatformsAuthStatus and yields the Int status from
     * the callback.
     */
    override suspend fun getSocialPlatformAuthStatus(clientType: String): Int {
        return suspendCancellableCoroutine { cont ->
            clientInstance.getPlatformsAuthStatus(clientType, object : ResultCallback<Int> {
                override fun onFailure(errCode: String?, errMsg: String?) {
                    L.e(TAG, "getSocialPlatformAuthStatus onFailure.")
                    cont.resumeWithException(Exception("errorCode: $errCode, errorMsg: $errMsg"))
                }

                override fun onSuccess(t: Int?) {
                    L.d(TAG, "getSocialPlatformAuthStatus onSuccess.")
                    t?.let{cont.resume(it)}
                }
            })
        }
    }
}
