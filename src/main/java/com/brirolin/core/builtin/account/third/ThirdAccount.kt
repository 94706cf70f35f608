/*
 * Sends third-party sign-in, quick phone sign-up, password reset and verification-code requests to
 * the backend, and turns each HTTP reply into a callback result. Each public function builds a
 * request through RequestFactory with an endpoint path, adds form parameters, posts it, and hands
 * the HttpResponse to a matching handler. The handlers share one shape. On success they parse the
 * body into LoginRet or VerifyResp and report Resp.success; a parse that yields null becomes error
 * -1, and a failed reply forwards its code and message. Nothing is stored between calls, and
 * results arrive only through the consumer.
 */
package com.brirolin.core.builtin.account.third

import androidx.core.util.Consumer
import com.google.gson.annotations.SerializedName
import com.brirolin.base.toolkit.StringUtils
import com.brirolin.core.backend.service.request.HttpResponse
import com.brirolin.core.builtin.account.LoginRet
import com.brirolin.core.builtin.account.RequestFactory
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret

object ThirdAccount {

    /**
     * Groups the quick phone flows. Each of them sends a phone token and uid, tagged with channel
     * gy, in a map built by getMap.
     */
    object GY {

        /**
         * Posts a quick sign-up that includes the password, and onLoginResponse parses the reply
         * into LoginRet.
         */
        @JvmStatic
        fun register(
            idToken: String,
            gyUid: String,
            password: String,
            consumer: Consumer<Resp<LoginRet>>,
        ) = RequestFactory.buildRequest(password, "password", consumer, "consumer", "/v2/user/signup/phone/quick"
            ).params(getMap(idToken, gyUid, password)
            ).post { response -> onLoginResponse(consumer, response) }

        /**
         * Uses the same parameters as register but a reset endpoint. Only success or failure comes
         * back, because onRetResponse never reads the body.
         */
        @JvmStatic
        fun resetPwd(
            idToken: String,
            gyUid: String,
            password: String,
            consumer: Consumer<Ret>,
        ) = RequestFactory.buildRequest(password, "password", consumer, "consumer", "/v2/user/pwd/reset/phone/quick"
            ).params(getMap(idToken, gyUid, password)
            ).post { response -> onRetResponse(consumer, response) }

        /**
         * Passes no password, so getMap leaves pwd out and adds scene and bind_token instead. The
         * reply is parsed into VerifyResp.
         */
        @JvmStatic
        fun verify(
            idToken: String,
            gyUid: String,
            scene: String,
            bindToken: String,
            consumer: Consumer<Resp<VerifyResp>>
        ) = RequestFactory.buildRequest(bindToken, "bindToken", consumer, "consumer", "/v2/user/send-code/phone/quick"
            ).params(getMap(idToken, gyUid, scene = scene, bindToken = bindToken)
            ).post { response -> onVerifyResponse(consumer, response) }

        /**
         * Builds the form body. Optional values default to empty and are added only when
         * StringUtils.isEmpty rejects them, so each caller sends just its own fields. For example,
         * register with token t, uid u and password p yields phone_token=t, uid=u, channel=gy and
         * pwd=p, with no scene or bind_token.
         */
        private fun getMap(
            idToken: String,
            gyUid: String,
            password: String = "",
            scene: String = "",
            bindToken: String = "",
        ): Map<String, String> {
            val map = hashMapOf("phone_token" to idToken, "uid" to gyUid)
            map["channel"] = "gy"
            if (!StringUtils.isEmpty(password)) {
                map["pwd"] = password
            }
            if (!StringUtils.isEmpty(scene)) {
                map["scene"] = scene
            }
            if (!StringUtils.isEmpty(bindToken)) {
                map["bind_token"] = bindToken
            }
            return map
        }

        private fun onLoginResponse(consumer: Consumer<Resp<LoginRet>>, response: HttpResponse) {
            if (response.isSuccess) {
                val loginRet = response.parse(LoginRet::class.java)
                // consumer.accept returns Unit, so the elvis branch runs only when parsing gives
                // null. That case is reported as error -1 with a fixed message, and the consumer
                // is called once on either path.
                loginRet?.let { consumer.accept(Resp.success(it)) }?: consumer.accept(Resp.error(-1, "error while parse"))
            } else {
                // A missing code or message falls back to -1 or an empty string, so the error
                // always carries non-null values.
                consumer.accept(Resp.error(response.code ?: -1, response.message ?: ""))
            }
        }

        private fun onVerifyResponse(consumer: Consumer<Resp<VerifyResp>>, response: HttpResponse) {
            if (response.isSuccess) {
                val verifyRet = response.parse(VerifyResp::class.java)
                verifyRet?.let { consumer.accept(Resp.success(it)) }?: consumer.accept(Resp.error(-1, "error while parse"))
            } else {
                consumer.accept(Resp.error(response.code ?: -1, response.message ?: ""))
            }
        }

        private fun onRetResponse(consumer: Consumer<Ret>, response: HttpResponse) {
            if (response.isSuccess) {
                // The body is not parsed here, so a successful status alone counts as success.
                consumer.accept(Ret.success())
            } else {
                consumer.accept(Ret.error(response.code ?: -1, response.message ?: ""))
            }
        }
    }

    /**
     * Sends the provider's id token with the country code. The reply goes through
     * onFacebookResponse, which, unlike the other handlers, is internal rather than private.
     */
    @JvmStatic
    fun facebook(idToken: String, countryCode: String, consumer: Consumer<Resp<LoginRet>>) =
        RequestFactory.buildRequest(countryCode, "countryCode", consumer, "consumer", "/v2/user/login/facebook"
            ).param("id_token", idToken
            ).param("country_code", countryCode
            ).post { response -> onFacebookResponse(consumer, response) }

    @JvmStatic
    fun google(idToken: String, countryCode: String, consumer: Consumer<Resp<LoginRet>>) =
        RequestFactory.buildRequest(countryCode, "countryCode", consumer, "consumer", "/v2/user/login/google"
            ).param("id_token", idToken
            ).param("country_code", countryCode
            ).post { response -> onGoogleResponse(consumer, response) }

    /**
     * Unlike the token-based providers, this one sends an authorization code under the code key.
     */
    @JvmStatic
    fun wechat(code: String, countryCode: String, consumer: Consumer<Resp<LoginRet>>) =
        RequestFactory.buildRequest(countryCode, "countryCode", consumer, "consumer", "/v2/user/login/wechat"
            ).param("code", code
            ).param("country_code", countryCode
            ).post { response -> onWechatResponse(consumer, response) }

    /**
     * Sends three parameters, access_token, id_token and country_code, and routes the reply
     * through onLineResponse.
     */
    @JvmStatic
    fun line(idToken: String, countryCode: String, consumer: Consumer<Resp<LoginRet>>) =
        RequestFactory.buildRequest(countryCode, "countryCode", consumer, "consumer", "/v2/user/login/line"
            ).param("access_token", ""
            ).param("id_token", idToken
            ).param("country_code", countryCode
            ).post { response -> onLineResponse(consumer, response) }

    /**
     * Maps success, parse failure and error the same way onLoginResponse does in GY.
     */
    internal fun onFacebookResponse(consumer: Consumer<Resp<LoginRet>>, response: HttpResponse) {
        if (response.isSuccess) {
            val loginRet = response.parse(LoginRet::class.java)
            loginRet?.let { consumer.accept(Resp.success(it)) }?: consumer.accept(Resp.error(-1, "error while parse"))
        } else {
            consumer.accept(Resp.error(response.code ?: -1, response.message ?: ""))
        }
    }

    /**
     * Same mapping as onFacebookResponse. Each provider keeps its own copy, so a change to the
     * mapping has to be repeated in every handler.
     */
    private fun onGoogleResponse(consumer: Consumer<Resp<LoginRet>>, response: HttpResponse) {
        if (response.isSuccess) {
            val loginRet = response.parse(LoginRet::class.java)
            loginRet?.let { consumer.accept(Resp.success(it)) }?: consumer.accept(Resp.error(-1, "error while parse"))
        } else {
            consumer.accept(Resp.error(response.code ?: -1, response.message ?: ""))
        }
    }

    private fun onWechatResponse(consumer: Consumer<Resp<LoginRet>>, response: HttpResponse) {
        if (response.isSuccess) {
            val loginRet = response.parse(LoginRet::class.java)
            loginRet?.let { consumer.accept(Resp.success(it)) }?: consumer.accept(Resp.error(-1, "error while parse"))
        } else {
            consumer.accept(Resp.error(response.code ?: -1, response.message ?: ""))
        }
    }

    private fun onLineResponse(consumer: Consumer<Resp<LoginRet>>, response: HttpResponse) {
        if (response.isSuccess) {
            val loginRet = response.parse(LoginRet::class.java)
            loginRet?.let { consumer.accept(Resp.success(it)) }?: consumer.accept(Resp.error(-1, "error while parse"))
        } else {
            consumer.accept(Resp.error(response.code ?: -1, response.message ?: ""))
        }
    }

    /**
     * Holds the reply of the verify call, with JSON keys mapped by SerializedName.
     * expiresInSeconds holds the expires_in value, and accountExist reflects account_exist.
     */
    data class VerifyResp(
        @SerializedName("code") var code: String = "",
        @SerializedName("expires_in") var expiresInSeconds: Int = 0,
        @SerializedName("phone") var phone: String = "",
        @SerializedName("account_exist") var accountExist: Boolean = false,
    )
}
