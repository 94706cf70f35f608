/*
 * Sends direct bind requests for one device to the backend and reports the result to a
 * Consumer<Ret>. require posts only the name and a UTC time zone. requireEx also turns a
 * BindingMode into a method string and sends the online, active and verification-code fields. Both
 * post to the same per-device path and turn the HTTP response into Ret.success or Ret.error.
 * modeLabel gives display text for a mode, and defaultTimeZone gives the same fallback time zone
 * the requests use.
 */
package com.brirolin.feature.binding.query

import androidx.core.util.Consumer

import com.brirolin.base.toolkit.TimeZoneKtUtil
import com.brirolin.core.backend.service.request.Http
import com.brirolin.core.backend.service.request.HttpResponse
import com.brirolin.core.data.structure.Ret

object DeviceBindingDirectly {

    enum class BindingMode {
        MODE_SCAN,
        MODE_4G,
        MODE_LAN,
        MODE_DEVICE,
        MODE_OTHER
    }

    @JvmStatic
    @JvmOverloads
    fun require(
        deviceId: String,
        deviceName: String? = "",
        callback: Consumer<Ret>,
    ) {
        Http
            .build()
            .path("/v2/device/bind/$deviceId")
            .param("name", deviceName ?: "")
            .param("tz", TimeZoneKtUtil.forceUTC())
            .post {
                handleRequireResponse(callback, it)
            }
    }

    @JvmStatic
    @JvmOverloads
    fun requireEx(
        deviceId: String,
        bindingMode: BindingMode,
        mustBeOnline: Boolean = true,
        mustBeActive: Boolean = true,
        deviceName: String = "",
        timeZone: String = "",
        verificationCode: String = "",
        callback: Consumer<Ret>
    ) {
        val method = when (bindingMode) {
            BindingMode.MODE_DEVICE -> "device"
            BindingMode.MODE_SCAN -> "scan"
            BindingMode.MODE_4G -> "4g"
            BindingMode.MODE_LAN -> "lan"
            BindingMode.MODE_OTHER -> "other"
        }
        Http.build()
            .path("/v2/device/bind/$deviceId")
            .param("name", deviceName)
            .param("tz", timeZone.ifEmpty { TimeZoneKtUtil.forceUTC() })
            .param("method", method)
            .param("must_be_online", mustBeOnline)
            .param("must_be_actived", mustBeActive)
            .param("verification_code", verificationCode)
            .post {
                handleRequireExResponse(callback, it)
            }
    }

    private fun handleRequireResponse(callback: Consumer<Ret>, it: HttpResponse) {
        if (it.isSuccess) {
            callback.accept(Ret.success())
        } else {
            // A missing code becomes 0 and a missing message becomes empty text, so callers always
            // get a Ret.error with concrete values.
            callback.accept(Ret.error(it.code ?: 0, it.message ?: ""))
        }
    }

    private fun handleRequireExResponse(callback: Consumer<Ret>, it: HttpResponse) {
        if (it.isSuccess) {
            callback.accept(Ret.success())
        } else {
            callback.accept(Ret.error(it.code ?: 0, it.message ?: ""))
        }
    }

    /**
     * MODE_DEVICE, MODE_SCAN and MODE_OTHER share one label; only MODE_4G and MODE_LAN have their
     * own.
     */
    fun modeLabel(mode: BindingMode): String {
        return when (mode) {
            BindingMode.MODE_DEVICE -> "反向扫码"
            BindingMode.MODE_SCAN -> "反向扫码"
            BindingMode.MODE_4G -> "4G添加"
            BindingMode.MODE_LAN -> "联网添加"
            BindingMode.MODE_OTHER -> "反向扫码"
        }
    }

    fun defaultTimeZone(): String = TimeZoneKtUtil.forceUTC()

}
