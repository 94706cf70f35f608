/*
 * Handles account sign-up and removal against the backend through the Http builder, and reports
 * every outcome to a Consumer the caller supplies. A code request goes through VerificationCode
 * with scene REGISTER. When the reply flags a robot check, a captcha runs and the request is sent
 * again with the captcha's validate string. This repeats until a reply comes back without the flag
 * or the captcha fails. create posts the sign-up form and destroy sends a DELETE, and both turn
 * the Http result into a Ret.
 */
package com.brirolin.core.builtin.account

import android.content.Context
import androidx.core.util.Consumer
import com.brirolin.core.backend.service.request.Http
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret

class Register {
    /**
     * 获取验证码
     * @param context Context
     * @param accountName String
     * @param phoneAreaCode String
     * @param consumer Consumer<Resp<RequireVerificationCodeResp>>
     */
    @JvmOverloads
    fun requireVerificationCode(
        context: Context,
        accountName: String,
        phoneAreaCode: String = "86",
        consumer: Consumer<Resp<RequireVerificationCodeResp>>
    ) {
        // The first attempt sends an empty robot-check result, and a real one is sent only after
        // the server asks for a check.
        requireCodeWithRobotCheck(context, accountName, phoneAreaCode, "", consumer)
    }

    private fun requireCodeWithRobotCheck(
        context: Context,
        accountName: String,
        phoneAreaCode: String = "86",
        robotCheckResult: String = "",
        consumer: Consumer<Resp<RequireVerificationCodeResp>>
    ) {
        VerificationCode().require(
            accountName,
            scene = "REGISTER",
            phoneAreaCode = phoneAreaCode,
            robotCheckResult = robotCheckResult,
        ) {
            // A reply with no data counts as needing no robot check, so errors from require reach
            // the caller unchanged.
            if (it.data?.requireRobotCheck == true) {
                VerificationCode().robotCheck(context) {
                    if (it.success) {
                        // This call is recursive: each passed captcha triggers a fresh request, so
                        // the captcha is shown again every time the server keeps asking for a
                        // check.
                        requireCodeWithRobotCheck(context, accountName, phoneAreaCode, it.data ?: "", consumer)
                    } else {
                        // Every captcha failure, whether a rejected result or an SDK error, is
                        // reported as -1 with this fixed message, and the captcha's own code and
                        // message are dropped.
                        consumer.accept(
                            Resp.error(
                                -1,
                                "Robot Check Been Canceled"
                            )
                        )
                    }
                }
            } else {
                consumer.accept(it)
            }
        }
    }


    /**
     * 注册账号
     * @param accountName String
     * @param verificationCode String
     * @param password String
     * @param phoneAreaCode String
     * @param countryCode String
     * @param consumer Consumer<Ret>
     */
    @JvmOverloads
    fun create(
        accountName: String,
        verificationCode: String,
        password: String,
        phoneAreaCode: String = "86",
        countryCode: String = "CN",
        consumer: Consumer<Ret>
    ){
        // Username, code, password, area code and country code are posted, and only the reply's
        // success flag is read, never its body.
        Http.build().path("v2/user/signup")
                .param("username", accountName)
                .param("code", verificationCode)
                .param("pwd", password)
                .param("area_code", phoneAreaCode)
                .param("country_code", countryCode)
                .post {
                    if (it.isSuccess) {
                        consumer.accept(Ret.success())
                    } else {
                        // A missing code or message falls back to -1 or an empty string, so the
                        // Ret always carries both.
                        consumer.accept(Ret.error(it.code ?: -1, it.message ?: ""))
                    }
                }

    }

    /**
     * 注销账号
     * @param consumer Consumer<Ret>
     */
    @JvmOverloads
    fun destroy(
        consumer: Consumer<Ret>) {
        // A DELETE is sent to v2/user with no parameters, and only success or the server's code
        // and message are reported.
        Http.build().path("v2/user")
            .delete {
                if (it.isSuccess) {
                    consumer.accept(Ret.success())
                } else {
                    consumer.accept(Ret.error(it.code ?: -1, it.message ?: ""))
                }
            }
    }
}
