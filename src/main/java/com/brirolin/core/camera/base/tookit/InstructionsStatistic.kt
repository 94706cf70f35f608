/*
 * Turns command ids exchanged with a device into readable text and queues it on ConsoleEvents at
 * DEBUG level, tagged with the device id. receive and sent each build a line from translateId plus
 * a payload summary and enqueue it under their own event name. translateResponseId builds similar
 * text but returns it instead. All three run inside runCatching, so a payload that fails to parse
 * never throws to the caller: receive and sent then log nothing, and translateResponseId falls
 * back to translateId alone.
 */
package com.brirolin.core.camera.base.tookit

import app.keys.TextJoiner
import com.alibaba.fastjson.JSON
import com.welveto.custom.base.DeviceFeatureSettings
import com.brirolin.base.toolkit.readable
import com.brirolin.core.camera.base.tookit.ConsoleEvents.Level.DEBUG
import com.tg.app.camera.AVIOCTRLDEFs
import java.util.Locale

object InstructionsStatistic {

    @JvmStatic
    fun receive(deviceId: String, id: Int, data: ByteArray?) {
        runCatching {
            // 0x8025 is an odd id, which translateId maps back to the 0x8024 entry. Its payload is
            // parsed as JSON, and feature and setting are logged as two separate events. With null
            // data nothing is logged at all. The return leaves receive itself, because runCatching
            // is inline.
            if (0x8025 == id) {
                data?.let { dataSource ->
                    val resp = JSON.parseObject<DeviceFeatureSettings.DeviceFeatureSettingsResp>(dataSource, DeviceFeatureSettings.DeviceFeatureSettingsResp::class.java)
                    ConsoleEvents.enqueue(DEBUG, deviceId, "query-device-feature", "${resp?.feature}")
                    ConsoleEvents.enqueue(DEBUG, deviceId, "query-device-setting", "${resp?.setting}")
                }
                return
            }

            // For id 1 the payload is decoded as Tcis_ErrorResp and its cmd is appended. Any other
            // id only gets the payload size: a 12-byte payload adds ", 数据长度 12 字节", and null or
            // empty data adds nothing.
            var translatedId = if (1 == id) {
                AVIOCTRLDEFs.Tcis_ErrorResp(data).let {
                    "${translateId(id)}, ${it.cmd}"
                }
            } else {
                "${translateId(id)}${
                    if ((data?.size ?: 0) > 0) {
                        ", 数据长度 ${data?.size} 字节"
                    } else {
                        ""
                    }
                }"
            }

            ConsoleEvents.enqueue(DEBUG, deviceId, "instruction-received", translatedId)
        }
    }

    @JvmStatic
    fun sent(deviceId: String, id: Int, data: ByteArray?) {
        runCatching {
            // Unlike receive, this appends the payload content in the form returned by readable(),
            // again only when there is at least one byte.
            var translatedId = "${translateId(id)}${
                if ((data?.size ?: 0) > 0) {
                    ", ${data?.readable()}"
                } else {
                    ""
                }
            }"
            ConsoleEvents.enqueue(DEBUG, deviceId, "instruction-sent", translatedId)
        }
    }

    @JvmStatic
    fun translateResponseId(deviceId: String, id: Int, data: ByteArray?): String {
        return runCatching {
            if (1 == id) {
                "通用响应结构，" + "原始指令 ID ${translateId(id)}, " + "操作结果为 ${AVIOCTRLDEFs.Tcis_ErrorResp(data).cmd}"
            } else {
                translateId(id)
            }
        }.getOrElse {
            // Reached when decoding the id-1 payload throws, so the result carries only the id
            // text.
            translateId(id)
        }
    }

    /**
     * 将指令 ID 转换为 "0X十六进制 | 描述" 形式, 请求与响应 (奇数 ID) 共用同一描述
     */
    fun translateId(id: Int): String {
        // The hex part is padded to four digits and upper-cased, so 0x1F gives "0X001F" and 0x8013
        // gives "0X8013".
        return TextJoiner.join(
            "0X${id.toString(16).padStart(4, '0').uppercase(Locale.ROOT)}",
            " | ",
            when (id) {
                0x01FF -> "开始获取实时视频流"
                0x02FF -> "停止获取实时视频流"
                0x0300 -> "开始获取实时音频流"
                0x0301 -> "停止获取实时音频流"
                0x0350 -> "开始对讲"
                0x0351 -> "停止对讲"
                0x1001 -> "控制云台"

                else -> when ((if (id % 2 != 0) id - 1 else id)) {
                    0x8002 -> "校验设备密码"
                    0x8006 -> "更新设备WiFi"
                    0x8010 -> "通知设备重启"
                    0x8012 -> "查询灯光模式"
                    0x8014 -> "设置灯光模式"
                    0x8016 -> "查询夜视设置"
                    0x8018 -> "更新夜视设置"
                    0x8024 -> "查询设备能力集"
                    0x8000 -> "查询录像列表"
                    0x0312 -> "查询录像设置"
                    0x0310 -> "设置录像模式"
                    0x0316 -> "获取缩时录影"
                    0x0314 -> "设置缩时录影"
                    0x031A -> "控制录像回放"
                    0x0320 -> "设置清晰度"
                    0x0326 -> "查询移动侦测"
                    0x0324 -> "设置移动侦测"
                    0x0330 -> "获取设备信息"
                    0x0340 -> "获取WiFi列表"
                    0x0344 -> "获取网络信息"
                    0x0408 -> "设置云台位置"
                    0x1000 -> "控制云台"
                    0x0370 -> "更新画面模式"
                    0x0372 -> "查询画面模式"
                    0x0380 -> "格式化SD卡"
                    0x0336 -> "通知不用继续保持唤醒"
                    0x042C -> "查询唤醒时长"
                    0x042A -> "配置唤醒时长"
                    0x0338 -> "通知保持唤醒"
                    0x0332 -> "开始对讲"
                    else -> "未知指令"
                }
            }
        )
    }
}
