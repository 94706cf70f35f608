package com.quatator.robotlife.device.base

import com.quatator.robotlife.device.tuya.core.TuyaDevice

// =====================================================================
// 去除重复参数的 Kotlin 快捷扩展方法
// =====================================================================

fun CommandSend.switchGoWithDefault(result: TuyaDevice.IDeviceHandelResult? = null) {
    // Always passes false as switchGo's first argument, forwarding the optional result callback.
    switchGo(false, result)
}
