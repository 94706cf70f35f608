/*
 * Base for air purifier feature handlers. Subclasses supply the init, release and dp-fetch steps,
 * while this class fixes the dp request limit at 3 and picks device images from the equipment
 * data.
 */
package com.quatator.robotlife.device.base

import com.quatator.robotlife.device.AirPurifierDevice

/**
 * 空气净化器功能抽象。
 */
abstract class AbstractAirPurifierFunctionality(private val device: AirPurifierDevice) {
    

    private val requestCountMax = 3 // Dp点最大请求次数

    fun getDpRequestCountMax(): Int {
        return requestCountMax
    }

    abstract fun init()

    abstract fun release()

    abstract fun getInitDpValues()

    abstract fun getDeviceLatestData()

    fun parseFunctionConfig(callback: (Boolean) -> Unit = {}) {
    }

    fun getDeviceNoMapImage(): String? {
        // A missing image config or a null noMap both give the generic picture, which may itself
        // be null.
        return device.equipmentData.device_model_image_configs?.noMap ?: device.equipmentData.pic
    }

    fun getDeviceNotOnChargingBaseImage(): String? {
        return device.equipmentData.device_model_image_configs?.notOnChargingBase ?: device.equipmentData.pic
    }
}
