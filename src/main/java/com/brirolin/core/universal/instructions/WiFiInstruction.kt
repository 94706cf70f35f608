/*
 * Queries and changes the Wi-Fi of a connected device through DeviceFacade commands 836 (current
 * network), 832 (nearby scan) and 32774 (change network). Each public call checks the connection
 * first; if it is down, the call reports -1 to the consumer and logs it. Replies are decoded in
 * companion handlers into a CurrentWiFi, a list of NearbyWiFi or a Ret. The nearby reply is a
 * 4-byte count followed by 36-byte records.
 */
package com.brirolin.core.universal.instructions

import androidx.core.util.Consumer
import com.brirolin.base.toolkit.CustomInputStream
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.app.camera.AVIOCTRLDEFs
import com.tg.appcommon.android.TGLog

class WiFiInstruction(private val deviceFacade: DeviceFacade) {
    /**
     * The ssid comes from the reply's leading bytes up to the first zero, and signal comes from
     * the second-to-last byte.
     */
    data class CurrentWiFi(
        var ssid: String? = "",
        var signal: Int? = 0,
    )

    /**
     * Each nearby entry is filled from one 36-byte record: a 32-byte name, then one byte each for
     * mode, encrypt, signal and status.
     */
    data class NearbyWiFi(
        var ssid: String? = "",
        var mode: Byte? = -1,
        var encrypt: Byte? = -1,
        var signal: Byte? = -1,
        var status: Byte? = -1,
    )

    /**
     * 获取当前设备连接的 WiFi 信息
     */
    fun current(consumer: Consumer<Resp<CurrentWiFi>>) {
        if (deviceFacade.connected()) {
            deviceFacade.instruct
                    .create(836)
                    .send { resp -> onCurrentResponse(consumer, resp) }
        } else {
            consumer.accept(Resp.error(-1, "device not connected"))
            TGLog.i(TAG, "[current] device not connected")
        }
    }

    /**
     * 获取所有可用的 WiFi 信息
     */
    fun nearby(consumer: Consumer<Resp<List<NearbyWiFi>>>) {
        if (deviceFacade.connected()) {
            deviceFacade.instruct
                    .create(832)
                    .data(ByteArray(4))
                    .send { resp -> onNearbyResponse(consumer, resp) }
        } else {
            consumer.accept(Resp.error(-1, "device not connected"))
            TGLog.i(TAG, "[current] device not connected")
        }
    }

    /**
     * 更换 wifi
     * @param ssid      wifi名
     * @param password 密码
     */
    fun update(ssid: String, password: String, consumer: Consumer<Ret>) {
        if (deviceFacade.connected()) {
            // Whitespace around the ssid and password is trimmed before
            // EcpQrcodeContent.parseContent builds the payload.
            deviceFacade.instruct
                    .create(32774)
                    .data(AVIOCTRLDEFs.EcpQrcodeContent.parseContent(
                            ssid.trim(),
                            password.trim(), 1, "change"
                    ))
                    .ignoreResponse()
                    .send { resp -> onUpdateResponse(consumer, resp) }
        } else {
            consumer.accept(Ret.error(-1, "device not connected"))
            TGLog.i(TAG, "[current] device not connected")
        }
    }

    companion object {
        const val TAG = "WiFiInstruction_"
        private fun onCurrentResponse(consumer: Consumer<Resp<CurrentWiFi>>, resp: Resp<*>) {
            if (resp.success) {
                val data = resp.data as ByteArray?
                if (data != null) {
                    var ssid = ""
                    // The name length is the count of bytes before the first zero byte. For
                    // example, "home" followed by zero gives len 4. Replies under 32 bytes leave
                    // ssid empty.
                    if (data.size >= 32) {
                        var len = 0
                        for (b in data) {
                            if (b.toInt() == 0) break
                            len++
                        }
                        val bytes = ByteArray(len)
                        System.arraycopy(data, 0, bytes, 0, bytes.size)
                        ssid = String(bytes, Charsets.UTF_8)
                    }
                    // data[data.size - 2] 是信号强度
                    val signal = if (data.size >= 34) data[data.size - 2] else 0
                    // signal is 0 when the reply is under 34 bytes. Byte.toInt sign-extends, so a
                    // byte above 127 becomes negative.
                    val currentWiFi = CurrentWiFi(ssid, signal.toInt())
                    TGLog.i(TAG, "[current] $currentWiFi")
                    consumer.accept(Resp.success(currentWiFi))
                } else {
                    consumer.accept(Resp.error(-1, "data null"))
                }
            } else {
                consumer.accept(Resp.error(resp.code ?: -1, resp.message ?: ""))
            }
        }

        private fun onNearbyResponse(consumer: Consumer<Resp<List<NearbyWiFi>>>, resp: Resp<*>) {
            if (resp.success) {
                // A null array and an empty array both count as empty and produce an error.
                if ((resp.data as ByteArray?)?.size ?: 0 > 0) {
                    val wifis: MutableList<NearbyWiFi> = ArrayList()
                    val bytes = resp.data as ByteArray
                    val stream = CustomInputStream.InputStream(bytes)
                    // The header count is capped by how many records fit after the 4-byte header.
                    // For example, 112 bytes gives (112-4)/36 = 3, so a header claiming 5 still
                    // reads only 3.
                    val maxCount = (bytes.size - 4) / 36
                    // The header int's byte order is reversed before the cap. A zero or negative
                    // count reads no records and still returns success with an empty list.
                    val count = minOf(Integer.reverseBytes(stream.getInt()), maxCount)
                    if (count > 0) {
                        for (i in 0 until count) {
                            val wifi = NearbyWiFi()
                            // Each pass consumes 32 name bytes plus four single bytes, 36 in
                            // total, which matches the divisor used for maxCount.
                            wifi.ssid = stream.getString(32)
                            wifi.mode = stream.getByte()
                            wifi.encrypt = stream.getByte()
                            wifi.signal = stream.getByte()
                            wifi.status = stream.getByte()
                            wifis.add(wifi)
                        }
                    }
                    consumer.accept(Resp.success(wifis))
                } else {
                    consumer.accept(Resp.error(-1, "device response with empty data"))
                }
            } else {
                consumer.accept(Resp.error(resp.code ?: -1, resp.message ?: ""))
            }
        }

        /**
         * The change command's reply is reduced to its success flag, code and message.
         */
        private fun onUpdateResponse(consumer: Consumer<Ret>, resp: Resp<*>) {
            if (resp.success) {
                consumer.accept(Ret.success())
            } else {
                consumer.accept(Ret.error(resp.code ?: -1, resp.message ?: ""))
            }
        }
    }
}
