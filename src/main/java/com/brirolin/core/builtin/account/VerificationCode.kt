/*
 * Wraps the message endpoints that send and check a verification code, and runs an on-device
 * captcha whose token can go back with a code request. The captcha id lives in the companion
 * object, is shared by every instance, and must be set through configureCaptchaId before
 * robotCheck for the captcha to use it. require and verify post forms through the Http builder and
 * map the results into Resp or Ret. robotCheck builds a captcha configuration from the device
 * language and hands the listener's outcome to the consumer.
 */
package com.brirolin.core.builtin.account

import android.content.Context
import android.text.TextUtils
import androidx.core.util.Consumer
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaConfiguration.LangType
import com.netease.nis.captcha.CaptchaListener
import com.brirolin.core.backend.service.request.Http
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import java.util.Locale

class VerificationCode {

    companion object {
        /**
         * This value is shared by the whole process, written by configureCaptchaId and read each
         * time robotCheck builds a configuration.
         */
        private var captchaId: String? = null

        /**
         * 配置验证码的id
         */
        fun configureCaptchaId(id: String) {
            captchaId = id
        }
    }

    /**
     * 请求手机号或者邮箱的验证码
     *
     * @param accountName     phonenumber or emailaddr
     * @param scene           场景
     * @param phoneAreaCode   国内手机默认填写86
     * @param consumer
     */
    fun require(
        accountName: String = "",
        scene: String,
        phoneAreaCode: String = "",
        token: String = "",
        robotCheckResult: String = "",
        consumer: Consumer<Resp<RequireVerificationCodeResp>>
    ) {
        // Every parameter is added even when it still holds its default empty string.
        Http.build().path("/v2/msg/send-code")
            .param("username", accountName)
            .ignoreAuthorization(true)
            .param("scene", scene)
            .param("area_code", phoneAreaCode)
            .param("token", token)
            .param("robot_check", robotCheckResult)
            .post {
                if (it.isSuccess) {
                    // A successful reply whose body does not parse into the reply type is reported
                    // as error -1, not as a success with no data.
                    val data = it.parse(RequireVerificationCodeResp::class.java)
                    if (data != null) {
                        consumer.accept(Resp.success(data))
                    } else {
                        consumer.accept(Resp.error(-1, "error while parse"))
                    }
                }else {
                    consumer.accept(Resp.error(it.code ?: -1, it.message ?: ""))
                }
            }
    }


    /**
     * 导入网易易盾阈值验证码的sdk并进行验证
     */
    fun robotCheck(context: Context, consumer: Consumer<Resp<String>>) {
        // The language code is upper-cased to form an enum name; for example, en is looked up as
        // LANG_EN.
        val lang = Locale.getDefault().language.uppercase(Locale.getDefault())
        val defaultLangType = LangType.LANG_ZH_CN
        var currentLangType: LangType? = null
        // 不支持的语言回退到简体中文
        runCatching {
            // valueOf throws when no constant matches the name, and runCatching swallows that and
            // leaves currentLangType null.
            currentLangType = LangType.valueOf("LANG_${lang}")
        }
        val captConfiguration = CaptchaConfiguration.Builder() // 请先在易盾申请相应验证码类型的ID
            .mode(CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
            .captchaId(captchaId ?: "YOUR_CAPTCHA_ID")
            .languageType(currentLangType ?: defaultLangType)
            .listener(object : CaptchaListener {
                override fun onReady() {}
                override fun onValidate(result: String, validate: String, msg: String) {
                    // result is compared as the text true, and on success the validate string is
                    // the token Register sends back as robot_check.
                    if (TextUtils.equals("true", result)) {
                        consumer.accept(Resp.success(validate))
                    } else {
                        consumer.accept(Resp.error(-1, msg))
                    }
                }

                override fun onError(code: Int, msg: String) {
                    // SDK errors pass the captcha's own code and message through unchanged.
                    consumer.accept(Resp.error(code, msg))
                }

                // Closing the captcha reports nothing, so a waiting consumer such as Register's
                // retry gets no callback.
                override fun onClose(closeType: Captcha.CloseType) {
                }
            })
            .build(context)
        val captcha = Captcha.getInstance()
        // init must run with this call's configuration before validate, so the listener built
        // above is the one that receives the outcome.
        captcha.init(captConfiguration)
        captcha.validate()
    }

    /**
     * 检查验证码是否正确
     * @param scene           场景
     * @param accountName     手机号或者邮箱
     * @param code            验证码
     * @param consumer
     */
    fun verify(
        accountName: String,
        scene: String = "",
        code: String = "",
        consumer: Consumer<Ret>
    ) {
        // Unlike require, this request does not call ignoreAuthorization, and a missing code or
        // message is reported as -1 or empty text.
        Http.build().path("/v2/msg/verify-code")
            .param("username", accountName)
            .param("scene", scene)
            .param("code", code)
            .post {
                if (it.isSuccess) {
                    consumer.accept(Ret.success())
                } else {
                    consumer.accept(Ret.error(it.code ?: -1, it.message ?: ""))
                }
            }
    }
}
