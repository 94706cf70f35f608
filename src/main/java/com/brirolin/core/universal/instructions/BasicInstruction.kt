/*
 * Sends commands to a device through the facade and turns each reply into a typed result for a
 * callback. Each public method first checks the connection. If the device is not connected, it
 * reports error -1 to the consumer right away and sends nothing. Otherwise it builds a command
 * from a numeric code and an optional payload, and a private handler receives the reply. The
 * handler either decodes the payload into a value or passes on the reply's code and message, using
 * -1 and "unknown error" when those are null. queryUserDefineFeature sends no command of its own;
 * it reuses queryProperties and parses one entry of the result.
 */
package com.brirolin.core.universal.instructions

import androidx.core.util.Consumer
import com.alibaba.fastjson.JSON
import com.welveto.custom.base.DeviceFeatureSettings
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.app.camera.AVIOCTRLDEFs
import com.tg.appcommon.android.Packet
import com.tg.appcommon.android.TGLog

/**
 * 通用指令\命令\快速调用 实现 —— 基础类指令
 *
 */
class BasicInstruction(private val deviceFacade: DeviceFacade) {
    /**
     * Sends a single zero byte as the payload. The consumer gets true only when the first
     * little-endian int of the reply equals 1.
     */
    fun queryDeviceSwitch(consumer: Consumer<Resp<Boolean>>) {
        if (deviceFacade.connected()) {
            deviceFacade.instruct.create(0x0416)
                .data(ByteArray(1))
                .send { resp -> handleDeviceSwitchResp(consumer, resp) }
            TGLog.i(TAG, "[queryDeviceSwitch] sent")
        } else {
            consumer.accept(Resp.error(-1, "device not connected"))
            TGLog.i(TAG, "[queryDeviceSwitch] device not connected")
        }
    }

    companion object {
        const val TAG = "BasicInstruction_"
        /**
         * Uses only its arguments, so it lives in the companion. For example, reply bytes 01 00 00
         * 00 decode to 1 and give true, while 02 00 00 00 give false.
         */
        private fun handleDeviceSwitchResp(consumer: Consumer<Resp<Boolean>>, resp: Resp<*>) {
            TGLog.i(TAG, "[queryDeviceSwitch] resp = $resp")
            if (resp.success) {
                val state = Packet.byteArrayToInt_Little(resp.data as ByteArray?, 0)
                consumer.accept(Resp.success(state == 1))
            } else {
                // A null code falls back to -1, the same code used for "not connected", so callers
                // cannot tell these cases apart by code alone.
                consumer.accept(Resp.error(resp.code ?: -1, resp.message ?: "unknown error"))
            }
        }
    }

    /**
     * Holds the decoded property reply. abilities is filled from the reply's feature map,
     * attributes from its setting map, and originJSON holds the raw reply bytes as UTF-8 text.
     */
    data class DeviceProperties(
            val abilities: Map<String, String>? = null,
            @Deprecated(message = "DO NOT USE ! Will be delete in a few days", level = DeprecationLevel.ERROR)
            val attributes: Map<String, String>? = null,
            val originJSON: String? = null
    )

    /**
     * This command carries no payload.
     */
    fun queryProperties(consumer: Consumer<Resp<DeviceProperties>>) {
        if (deviceFacade.connected()) {
            deviceFacade.instruct.create(0x8024)
                    .send { resp -> handlePropertiesResp(consumer, resp) }
            TGLog.i(TAG, "[queryProperties] sent")
        } else {
            consumer.accept(Resp.error(-1, "device not connected"))
            TGLog.i(TAG, "[queryProperties] device not connected")
        }
    }

    private fun handlePropertiesResp(consumer: Consumer<Resp<DeviceProperties>>, resp: Resp<*>) {
        TGLog.i(TAG, "[queryProperties] resp $resp")
        if (resp.success) {
            try {
                // fastjson parses the raw bytes straight into the response type. A null result is
                // reported as "(1)" and a thrown exception as "(2)", so the two failures stay
                // distinct.
                val result = JSON.parseObject<DeviceFeatureSettings.DeviceFeatureSettingsResp>(resp.data as ByteArray, DeviceFeatureSettings.DeviceFeatureSettingsResp::class.java)
                if (result != null) {
                    // Decodes the same bytes a second time so the unparsed JSON text is kept
                    // alongside the parsed maps.
                    val json = String(resp.data as ByteArray? ?: byteArrayOf(), Charsets.UTF_8)
                    consumer.accept(Resp.success(
                            DeviceProperties(result.feature, result.setting, json)))
                } else {
                    consumer.accept(Resp.error(-1, "parse as json failed (1)"))
                }
            } catch (e: Throwable) {
                TGLog.i(TAG, "[queryProperties] error parse : " + e.message)
                consumer.accept(Resp.error(-1, "parse as json failed (2) : " + e.message))
            }
        } else {
            consumer.accept(Resp.error(resp.code ?: -1, resp.message ?: "unknown error"))
        }

    }

    fun queryUserDefineFeature(consumer: Consumer<Resp<JsonObject>>) {
        this.queryProperties { resp -> handleUserDefineFeatureResp(consumer, resp) }
    }

    /**
     * Reads the "UDF" string from abilities and parses it with Gson into an object. For example,
     * {"a":1} becomes an object, while [1] makes asJsonObject throw; that exception is caught and
     * reported together with the raw value.
     */
    private fun handleUserDefineFeatureResp(consumer: Consumer<Resp<JsonObject>>, resp: Resp<*>) {
        if (resp.success) {
            val deviceProperties = resp.data as DeviceProperties?
            val abilities = deviceProperties?.abilities
            if (abilities != null) {
                // containsKey tells an absent key apart from one that is present with a null
                // value; a present null value still goes to the parser.
                if (!abilities.containsKey("UDF")) {
                    consumer.accept(Resp.error(-1, "no \"UDF\" provided by device."))
                } else {
                    val value = abilities["UDF"]
                    try {
                        val parser = JsonParser()
                        val element = parser.parse(value)
                        val json = element.asJsonObject
                        consumer.accept(Resp.success(json))
                    } catch (e: Exception) {
                        consumer.accept(Resp.error(-1, "Failed to parse as json: $value"))
                    }
                }
            } else {
                // Reached when a successful reply carries no DeviceProperties or its abilities map
                // is null.
                consumer.accept(Resp.error(-1, "Failed to query features."))
            }
        } else {
            consumer.accept(Resp.error(resp.code ?: -1, resp.message ?: "unknown error"))
        }

    }


    /**
     * Sends a single zero byte. Success only means the device acknowledged the command, so Ret
     * carries no data.
     */
    fun reboot(consumer: Consumer<Ret>) {
        if (deviceFacade.connected()) {
            deviceFacade.instruct.create(0x8010)
                    .data(ByteArray(1))
                    .send { resp -> handleRebootResp(consumer, resp) }
            TGLog.i(TAG, "[reboot] sent")
        } else {
            consumer.accept(Ret.error(-1, "device not connected"))
            TGLog.i(TAG, "[reboot] device not connected")
        }
    }

    private fun handleRebootResp(consumer: Consumer<Ret>, resp: Resp<*>) {
        TGLog.i(TAG, "[reboot] resp = $resp")
        if (resp.success) {
            consumer.accept(Ret.success())
        } else {
            consumer.accept(Ret.error(resp.code ?: -1, resp.message ?: "unknown error"))
        }
    }

    /**
     * The payload is built by parseContent from 1 for on and 0 for off. The reply is checked only
     * for success; the state can be read back with queryDeviceSwitch, which maps 1 to true.
     */
    fun setDeviceSwitch(on: Boolean, consumer: Consumer<Ret>) {
        if (deviceFacade.connected()) {
            deviceFacade.instruct.create(0x0414)
                    .data(AVIOCTRLDEFs.Tcis_SetCameraStatus.parseContent(if (on) 1 else 0))
                    .send { resp -> handleSetDeviceSwitchResp(consumer, resp) }
            TGLog.i(TAG, "[setDeviceSwitch] sent")
        } else {
            consumer.accept(Ret.error(-1, "device not connected"))
            TGLog.i(TAG, "[setDeviceSwitch] device not connected")
        }
    }

    private fun handleSetDeviceSwitchResp(consumer: Consumer<Ret>, resp: Resp<*>) {
        TGLog.i(TAG, "[setDeviceSwitch] resp = $resp")
        if (resp.success) {
            consumer.accept(Ret.success())
        } else {
            consumer.accept(Ret.error(resp.code ?: -1, resp.message ?: "unknown error"))
        }
    }

}
