/*
 * Changes the signed-in account's password, and for a forgotten password requests a reset code and
 * then resets the password with it. Code requests follow the same pattern as Login. They start
 * with an empty robot token, and when the reply sets requireRobotCheck the robot check runs and
 * the request is sent again with the token it returned. The modify and reset requests report a Ret
 * built from the HttpResponse, keeping the server's code and message, or -1 and an empty string
 * when these are absent.
 */
package com.brirolin.core.builtin.account

import android.content.Context
import androidx.core.util.Consumer
import com.brirolin.core.backend.service.request.Http
import com.brirolin.core.backend.service.request.HttpResponse
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret

class Password {

    companion object {
        /**
         * This has the same body as handleResetResponse: a successful reply gives Ret.success(),
         * and any other reply gives Ret.error with the fallbacks applied.
         */
        private fun handleRetResponse(consumer: Consumer<Ret>, response: HttpResponse) {
            if (response.isSuccess) {
                consumer.accept(Ret.success())
            } else {
                consumer.accept(Ret.error(response.code ?: -1, response.message ?: ""))
            }
        }

        private fun handleResetResponse(
            consumer: Consumer<Ret>, response: HttpResponse
        ) {
            if (response.isSuccess) {
                consumer.accept(Ret.success())
            } else {
                consumer.accept(Ret.error(response.code ?: -1, response.message ?: ""))
            }
        }

        private fun handleRobotCheck(
            context: Context,
            consumer: Consumer<Resp<RequireVerificationCodeResp>>,
            password: Password,
            accountName: String,
            phoneAreaCode: String,
            resp: Resp<RequireVerificationCodeResp>
        ) {
            // A null data payload or a null requireRobotCheck is treated as no check needed, so
            // error replies reach the consumer unchanged.
            if (resp.data?.requireRobotCheck == true) {
                VerificationCode().robotCheck(context) {
                    // Companion members can call this private instance method on the Password that
                    // started the request.
                    password.continueAfterRobotCheck(
                        password,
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

    /**
     * The old and new passwords are sent as parameters of a PATCH request, and the only result is
     * success or the server's error code and message.
     */
    fun modify(oldPassword: String, newPassword: String, consumer: Consumer<Ret>) {
        Http.build()
            .path("/v2/user/pwd")
            .param("old_pwd", oldPassword)
            .param("new_pwd", newPassword)
            .patch { handleRetResponse(consumer, it) }
    }

    @JvmOverloads
    fun requireVerificationCode(
        context: Context, accountName: String,
        phoneAreaCode: String = "86",
        consumer: Consumer<Resp<RequireVerificationCodeResp>>
    ) {
        // The first reset-code request goes out with an empty robotToken.
        requestResetCode(context, accountName, phoneAreaCode, "", consumer)
    }

    fun requestResetCode(
        context: Context,
        accountName: String,
        phoneAreaCode: String = "86",
        robotToken: String = "",
        consumer: Consumer<Resp<RequireVerificationCodeResp>>
    ) {
        VerificationCode().require(
            accountName,
            "FORGET",
            phoneAreaCode,
            token = robotToken
        ) {
            // The lambda's this is the enclosing Password, which lets the helper call back into
            // continueAfterRobotCheck.
            handleRobotCheck(context, consumer, this, accountName, phoneAreaCode, it)
        }
    }

    @JvmOverloads
    fun reset(
        accountName: String, password: String, verificationCode: String,
        phoneAreaCode: String = "86",
        consumer: Consumer<Ret>
    ) {
        // Reset sends the account name, area code, verification code and new password, and on
        // success reports only Ret.success(), storing no token.
        Http.build()
            .path("v2/user/pwd/reset")
            .param("username", accountName)
            .param("code", verificationCode)
            .param("pwd", password)
            .param("area_code", phoneAreaCode)
            .post { handleResetResponse(consumer, it) }
    }

    // Requests the code again, passing the robot check result along
    private fun continueAfterRobotCheck(
        password: Password,
        context: Context,
        accountName: String,
        phoneAreaCode: String,
        consumer: Consumer<Resp<RequireVerificationCodeResp>>,
        resp: Resp<String>
    ) {
        if (resp.success) {
            // A null token from a successful check becomes an empty string, so the retry looks the
            // same as the first request.
            password.requestResetCode(
                context,
                accountName,
                phoneAreaCode,
                resp.data ?: "",
                consumer
            )
        } else {
            // An unsuccessful check of any kind ends here with code -1, and no further code
            // request is sent.
            consumer.accept(Resp.error(-1, "Robot Check Been Canceled"))
        }
    }
}
