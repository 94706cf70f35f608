/*
 * Declares the air purifier commands a device implementation may send, each taking an optional
 * IDeviceHandelResult callback that defaults to null. Every method here has an empty or forwarding
 * body, so a subclass overrides only the commands its device supports, and calls it does not
 * override do nothing.
 */
package com.quatator.robotlife.device.tuya.core

import com.quatator.robotlife.device.AirPurifierMode
import com.quatator.robotlife.device.CountdownOption
import com.quatator.robotlife.device.FanSpeedLevel
import com.quatator.robotlife.device.TempUnit

abstract class AirPurifierCommandSend {

    /**
     * Without an override, this and the workMode overload below both end here and do nothing.
     */
    open fun publishSwitch(value: Boolean, result: TuyaAirPurifierDevice.IDeviceHandelResult? = null) {}
    /**
     * Ignores workMode and forwards to the two-argument publishSwitch, so a subclass overriding
     * only that one still handles calls made with a mode.
     */
    open fun publishSwitch(value: Boolean, workMode: AirPurifierMode?, result: TuyaAirPurifierDevice.IDeviceHandelResult? = null) {
        publishSwitch(value,result)
    }
    open fun publishMode(mode: AirPurifierMode, result: TuyaAirPurifierDevice.IDeviceHandelResult? = null) {}
    open fun publishFanSpeed(level: FanSpeedLevel, result: TuyaAirPurifierDevice.IDeviceHandelResult? = null) {}
    open fun publishLight(value: Boolean, result: TuyaAirPurifierDevice.IDeviceHandelResult? = null) {}
    open fun publishUv(value: Boolean, result: TuyaAirPurifierDevice.IDeviceHandelResult? = null) {}
    open fun publishAnion(value: Boolean, result: TuyaAirPurifierDevice.IDeviceHandelResult? = null) {}
    open fun publishSoundSwitch(value: Boolean, result: TuyaAirPurifierDevice.IDeviceHandelResult? = null) {}
    open fun publishChildLock(value: Boolean, result: TuyaAirPurifierDevice.IDeviceHandelResult? = null) {}
    open fun publishCycleAirMute(value: Boolean, result: TuyaAirPurifierDevice.IDeviceHandelResult? = null) {}
    open fun publishTempUnit(unit: TempUnit, result: TuyaAirPurifierDevice.IDeviceHandelResult? = null) {}
    open fun publishCountdown(option: CountdownOption, result: TuyaAirPurifierDevice.IDeviceHandelResult? = null) {}
    open fun publishFilterReset(result: TuyaAirPurifierDevice.IDeviceHandelResult? = null) {}
}
