/*
 * Turns the callback-based calls of the social auth client into suspend functions. Each method
 * suspends with suspendCancellableCoroutine, starts one client call with an anonymous
 * ResultCallback, and resumes the coroutine from that callback. A success value is returned to the
 * caller, and a failure is thrown as an Exception carrying the error code and message. The client
 * is fetched once per instance from SocialAuthManagerClient.getInstance using the constructor's
 * context.
 */
package com.calverex.smart.social.auth.manager.data.source

import android.content.Context
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.social.auth.manager.api.IClient
import com.calverex.smart.social.auth.manager.api.ResultCallback
import com.calverex.smart.social.auth.manager.api.SocialAuthManagerClient
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class NetworkDataSource(private val context: Context) : AuthManagerDataSource {

    companion object {
        private const val TAG = "NetworkDataSource"
    }

    private val clientInstance: IClient = SocialAuthManagerClient.getInstance(context = context)

    override suspend fun deAuthorizePlatform(clientType: String): Boolean? {
        return suspendCancellableCoroutine { continuation ->
            clientInstance.deAuthorizePlatform(
                clientType = clientType,
                callback = object : ResultCallback<Boolean> {
                    override fun onFailure(errCode: String?, errMsg: String?) {
                        L.e(TAG, "deAuthorizePlatform onFailure.")
                        // Resuming with an exception makes the suspended call throw at its caller,
                        // so the code and message reach it only through the exception text; a null
                        // code and message read as "errorCode: null, errorMsg: null".
                        continuation.resumeWithException(
                            exception = Exception("errorCode: ${errCode}, errorMsg: ${errMsg}")
                        )
                    }

                    override fun onSuccess(t: Boolean?) {
                        L.d(TAG, "deAuthorizePlatform onSuccess.")
                        // A non-null result resumes the caller with that Boolean value.
                        t?.let { continuation.resume(it) }
                    }

                }
            )
        }
    }

    override suspend fun getSocialPlatformAuthStatus(clientType: String): Int? {
        return suspendCancellableCoroutine { continuation ->
            clientInstance.getPlatformsAuthStatus(
                clientType = clientType,
                callback = object : ResultCallback<Int> {
                    override fun onFailure(errCode: String?, errMsg: String?) {
                        L.e(TAG, "getSocialPlatformAuthStatus onFailure.")
                        continuation.resumeWithException(
                            exception = Exception("errorCode: ${errCode}, errorMsg: ${errMsg}")
                        )
                    }

                    override fun onSuccess(t: Int?) {
                        L.d(TAG, "getSocialPlatformAuthStatus onSuccess.")
                        // The same pattern as deAuthorizePlatform, with the status integer as the
                        // resumed value.
                        t?.let { continuation.resume(it) }
                    }

                }
            )
        }
    }
}
