/*
 * Lists device binding (network provisioning) failure codes with their descriptions; fromCode does
 * a linear search and returns null for a code that is not listed.
 */
package com.brirolin.iot.core.data.statistics

/** 绑定消息码 */
enum class BindingMessageCode(val code: Int, val description: String) {
    ERROR_820000(820000, "手机连接设备AP连接出错 / AP连接错误"),
    ERROR_820001(820001, "配网超时(规定时间内设备未绑定完成，需要检查设备日志)"),
    ERROR_820002(820002, "蓝牙连接失败"),
    ERROR_820003(820003, "蓝牙发送配网信息失败"),
    ERROR_820004(820004, "AP发送配网信息失败");

    companion object {
        fun fromCode(code: Int): BindingMessageCode? = values().find { it.code == code }
    }
}
