/*
 * Builds the Wi-Fi configuration string used to bind a device. create() checks the stored token's
 * user id, then preBind() posts to the pre-bind endpoint for a device token. deliverWiFiConfig
 * then passes the Wi-Fi name, password, user id and that token to
 * DeviceWiFiConfiguration.createWiFiConfig. Every outcome reaches the consumer as a Resp, and
 * everything after the id check arrives through the Http callback.
 */
package com.brirolin.feature.binding.prepare

import android.text.TextUtils

import androidx.core.util.Consumer

import com.google.gson.annotations.SerializedName
import com.brirolin.base.toolkit.NotProguard
import com.brirolin.base.toolkit.TimeZoneKtUtil
import com.brirolin.core.access.token.Authentication
import com.brirolin.core.backend.service.request.Http
import com.brirolin.core.backend.service.request.HttpResponse
import com.brirolin.core.data.structure.Resp
import com.brirolin.module.add.wifi.DeviceWiFiConfiguration

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

object DeviceBindingConfiguration {

    @JvmField
    var convertEmptyWiFiPasswordToNull = true

    /**
     * Create a device binding configuration
     *
     * @param wifiName Wi-Fi name
     * @param wifiPassword Wi-Fi password
     * @param consumer Callback function
     */
    @JvmStatic
    fun create(
        wifiName: String,
        wifiPassword: String,
        consumer: Consumer<Resp<String>>
    ) {
        val tokenInfo = Authentication.token
        // A missing token and a token whose id is 0 both become 0, so both end in the -1 error
        // without any request.
        val userId = tokenInfo?.id ?: 0

        if (userId == 0) {
            consumer.accept(Resp.error(-1, "token not configured"))
            return
        }

        // it is the pre-bind result; deliverWiFiConfig forwards a failed result unchanged.
        preBind {
            deliverWiFiConfig(wifiName, wifiPassword, userId, consumer, it)
        }
    }

    fun preBind(consumer: Consumer<Resp<String>>) {
        // The tz parameter sent with the request is the value returned by
        // TimeZoneKtUtil.forceUTC().
        val tz = TimeZoneKtUtil.forceUTC()
        Http.build().path("/v2/device/pre-bind")
            .param("tz", tz)
            .post {
                handlePreBindResponse(consumer, it)
            }
    }

    private fun handlePreBindResponse(
        consumer: Consumer<Resp<String>>,
        response: HttpResponse
    ) {
        if (response.isSuccess) {
            // A null or empty token is rejected here.
            val token = response.parse(PreBindingResp::class.java)?.token
            // isNullOrEmpty covers both a token absent from the body and a parse that yields null,
            // turning either into the -1 error.
            if (!token.isNullOrEmpty()) {
                consumer.accept(Resp.success(token))
            } else {
                consumer.accept(Resp.error(-1, "token response empty"))
            }
        } else {
            // A missing status code becomes -1 and a missing message becomes an empty string.
            consumer.accept(Resp.error(response.code ?: -1, response.message ?: ""))
        }
    }

    private fun deliverWiFiConfig(
        wifiName: String,
        wifiPassword: String,
        userId: Int,
        consumer: Consumer<Resp<String>>,
        resp: Resp<String>
    ) {
        // A result that is unsuccessful, or successful but with empty data, is handed to the
        // consumer as it came.
        if (resp.success && !TextUtils.isEmpty(resp.data)) {
            val config = DeviceWiFiConfiguration.createWiFiConfig(
                wifiName,
                wifiPassword,
                userId.toString(),
                resp.data ?: ""
            )
            consumer.accept(Resp.success(config))
        } else {
            consumer.accept(resp)
        }
    }

    /**
     * Data returned from the server ‘pre-bind’
     */
    @NotProguard
    data class PreBindingResp(
        /**
         * The parameter passed to the device is the token for the pre-bound device
         */
        @SerializedName(value = "token")
        var token: String? = "",

        @SerializedName(value = "expires_in")
        var expiresInSeconds: String? = ""
    )
}
