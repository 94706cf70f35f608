/*
 * Exchanges a user token for a Token from the "v2/auth/token" endpoint and keeps it. On success it
 * also passes the user id to the HTTP configuration, the camera hub and the persistent connection.
 * configure must succeed before token returns anything. clear undoes this: it drops the token,
 * blanks the HTTP user token and destroys the connection. Results from configure and
 * unauthorized-failure reports are both posted to the main thread through one shared Handler.
 */
package com.brirolin.core.access.token

import android.os.Handler
import android.os.Looper
import androidx.core.util.Consumer
import com.brirolin.core.backend.service.auth.UnauthorizedDispatcher
import com.brirolin.core.backend.service.http.HttpConfigurations
import com.brirolin.core.backend.service.request.Http
import com.brirolin.core.backend.service.request.HttpResponse
import com.brirolin.core.data.structure.Resp
import com.brirolin.module.camera.hub.CameraHub
import com.brirolin.module.socket.PersistentConnection
import com.tg.appcommon.android.TGLog

object Authentication {
    private val mainHandler = Handler(Looper.getMainLooper())

    private var currentToken: Token? = null

    private var verificationFailedListener: Consumer<Error>? = null

    @JvmStatic
    fun configure(brirolinUserToken: String, callback: Consumer<Resp<Token?>>) {
        // Stored before the request, so HttpConfigurations keeps the new user token even when the
        // request fails.
        HttpConfigurations.getInstance().userToken = brirolinUserToken
        TGLog.i("Authentication_", "[configure] brirolinUserToken.length = ${brirolinUserToken.length}")
        Http.build()
            .unauthorizedDispatch(false)
            .path("v2/auth/token")
            .get { response: HttpResponse ->
                if (response.isSuccess && response.data != null) {
                    val token = response.parse(Token::class.java)
                    token?.let {
                        TGLog.i("Authentication_", "[configure] success = $it")
                        currentToken = it
                        // A missing user id becomes 0, and that 0 is then passed to all three
                        // consumers below.
                        val userId: Int = it.id ?: 0
                        HttpConfigurations.getInstance().userId = userId
                        HttpConfigurations.getInstance().userToken = brirolinUserToken
                        CameraHub.getInstance().setUserId(userId)
                        PersistentConnection.launch(userId)
                        // The parsed token field is replaced with the caller's user token, so
                        // token later returns the value passed to configure.
                        it.token = brirolinUserToken
                    }
                    // Success is reported even when parse returned null, in which case the data is
                    // null.
                    deliverResult(callback, Resp.success(data = token))
                } else {
                    TGLog.i(
                        "Authentication_",
                        "[configure] failed = $" + response.code + " " + response.message
                    )
                    deliverResult(
                        callback, Resp.error(
                            code = response.code ?: 0,
                            msg = response.message ?: ""
                        )
                    )
                }
            }
    }

    // 结果在主线程回调
    private fun deliverResult(callback: Consumer<Resp<Token?>>, result: Resp<Token?>) {
        mainHandler.post { callback.accept(result) }
    }

    /**
     * 更新Token未授权监听
     *
     */
    @JvmStatic
    fun observeOnVerificationFailed(consumer: Consumer<Error>) {
        TGLog.i("Authentication_", "[observeOnVerificationFailed] $consumer")
        verificationFailedListener = consumer
        // The dispatcher listener is set again on each call. The lambda reads
        // verificationFailedListener only when a failure is dispatched, so the most recently
        // registered consumer receives it.
        UnauthorizedDispatcher.setListener { code, message -> dispatchVerificationFailed(code, message) }
    }

    private fun dispatchVerificationFailed(code: Int, message: String?) {
        mainHandler.post { notifyVerificationFailed(code, message) }
    }

    private fun notifyVerificationFailed(code: Int, message: String?) {
        TGLog.i("Authentication_", "[OnVerificationFailed] $code, $message")
        val listener = verificationFailedListener
        listener?.accept(Error(code, message!!))
    }

    /**
     * 释放token
     *
     */
    @JvmStatic
    fun clear() {
        // After this, token returns null until configure succeeds again.
        currentToken = null
        HttpConfigurations.getInstance().userToken = ""
        PersistentConnection.destroy()
    }

    val token: Token?
        /**
         * 当前的token
         */
        get() = currentToken
}
