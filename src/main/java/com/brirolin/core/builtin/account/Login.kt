/*
 * Handles account sign-in: password login, login with a verification code, logout, and requesting
 * a login code that may require a robot check first. Both login calls end in parseLoginResponse,
 * which stores the returned access token in HttpConfigurations before it notifies the caller. A
 * code request starts with an empty robot token. If the reply sets requireRobotCheck,
 * VerificationCode.robotCheck runs, and when the check succeeds the code request is sent again
 * with the token it returned. This repeats until a reply needs no check or a check fails.
 */
package com.brirolin.core.builtin.account

import android.content.Context
import androidx.core.util.Consumer
import com.brirolin.core.backend.service.http.HttpConfigurations
import com.brirolin.core.backend.service.request.Http
import com.brirolin.core.backend.service.request.HttpResponse
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret

class Login {

    @JvmOverloads
    fun login(
        accountName: String, password: String, phoneAreaCode: String = "86",
        consumer: Consumer<Resp<LoginRet>>
    ) {
        Http.build()
            .path("v2/user/login")
            .param("username", accountName)
            .param("pwd", password)
            .param("area_code", phoneAreaCode)
            .post { handleLoginResponse(consumer, it) }
    }

    @JvmOverloads
    fun requireVerificationCode(
        context: Context, accountName: String,
        phoneAreaCode: String = "86", consumer: Consumer<Resp<RequireVerificationCodeResp>>
    ) {
        // The first request carries an empty robotToken, and a token is only supplied on the retry
        // after a robot check.
        requestLoginCode(context, accountName, phoneAreaCode, "", consumer)
    }

    fun requestLoginCode(
        context: Context,
        accountName: String,
        phoneAreaCode: String = "86",
        robotToken: String = "",
        consumer: Consumer<Resp<RequireVerificationCodeResp>>
    ) {
        // "LOGIN" here and "FORGET" in Password are the only difference between the two flows'
        // code requests.
        VerificationCode().require(
            accountName,
            "LOGIN",
            phoneAreaCode,
            token = robotToken
        ) {
            // This Login instance is passed along so the companion helper can call back into the
            // private retry method.
            handleVerificationRobotCheck(
                context,
                consumer,
                this,
                accountName,
                phoneAreaCode,
                it
            )
        }
    }

    @JvmOverloads
    fun loginWithVerificationCode(
        accountName: String,
        verificationCode: String,
        phoneAreaCode: String = "86",
        consumer: Consumer<Resp<LoginRet>>
    ) {
        // This posts to v2/user/login/code and feeds the reply straight to parseLoginResponse, so
        // its token handling matches password login.
        Http.build()
            .path("v2/user/login/code")
            .param("username", accountName)
            .param("code", verificationCode)
            .param("area_code", phoneAreaCode)
            .post { parseLoginResponse(consumer, it) }
    }

    fun logout(consumer: Consumer<Ret>) {
        Http.build()
            .path("v2/user/logout")
            .get {
                handleLogoutResponse(consumer, it)
            }
    }

    companion object {
        private fun handleLoginResponse(
            consumer: Consumer<Resp<LoginRet>>,
            response: HttpResponse
        ) {
            // This forwards unchanged, so password login and code login treat replies the same
            // way.
            parseLoginResponse(consumer, response)
        }

        private fun parseLoginResponse(
            consumer: Consumer<Resp<LoginRet>>,
            response: HttpResponse
        ) {
            if (response.isSuccess) {
                val resp = response.parse(LoginRet::class.java)
                if (resp != null) {
                    // Later requests are authorized with the new access token
                    HttpConfigurations.getInstance().userToken = resp.accessToken ?: ""
                    consumer.accept(Resp.success(resp))
                } else {
                    consumer.accept(Resp.error(-1, "error while parse"))
                }
            } else {
                // A null code becomes -1 and a null message becomes an empty string.
                consumer.accept(Resp.error(response.code ?: -1, response.message ?: ""))
            }
        }

        private fun handleLogoutResponse(
            consumer: Consumer<Ret>,
            response: HttpResponse
        ) {
            if (response.isSuccess) {
                consumer.accept(Ret.success())
            } else {
                consumer.accept(Ret.error(response.code ?: -1, response.message ?: ""))
            }
        }

        private fun handleVerificationRobotCheck(
            context: Context,
            consumer: Consumer<Resp<RequireVerificationCodeResp>>,
            login: Login,
            accountName: String,
            phoneAreaCode: String,
            resp: Resp<RequireVerificationCodeResp>
        ) {
            // Comparing with == true means a null data payload or a null flag counts as no check
            // needed, so error replies go straight to the consumer.
            if (resp.data?.requireRobotCheck == true) {
                VerificationCode().robotCheck(context) {
                    // continueAfterRobotCheck is private to Login, but companion members can still
                    // call it on the passed instance.
                    login.continueAfterRobotCheck(
                        login,
                        context,
                        accountName,
                        phoneAreaCode,
                        consumer,
                        it
                    )
                }
            } else {
                consumer.accept(resp)
            }
        }
    }

    // Requests the code again, passing the robot check result along
    private fun continueAfterRobotCheck(
        login: Login,
        context: Context,
        accountName: String,
        phoneAreaCode: String,
        consumer: Consumer<Resp<RequireVerificationCodeResp>>,
        resp: Resp<String>
    ) {
        if (resp.success) {
            // A successful check with null data retries with an empty token, the same as the first
            // request.
            login.requestLoginCode(context, accountName, phoneAreaCode, resp.data ?: "", consumer)
        } else {
            // Any failed or cancelled check ends the flow here with code -1, and no further code
            // request is sent.
            consumer.accept(Resp.error(-1, "Robot Check Been Canceled Or Failed"))
        }
    }
}
