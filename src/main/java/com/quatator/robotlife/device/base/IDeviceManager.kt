/*
 * Declares device operations (version query with retry count, rename, removal with a reset flag,
 * unbind, release), reporting outcomes through optional callbacks.
 */
package com.quatator.robotlife.device.base

import com.quatator.robotlife.device.tuya.core.TuyaDevice

interface IDeviceManager {

    fun queryDeviceVersionInfo(result: TuyaDevice.IDeviceHandelResult? = null, retryCount: Int = 0)

    /**
     * Has an empty default body, so implementers need not override it.
     */
    fun unbind() {}

    fun deviceReName(newName: String, result: TuyaDevice.IDeviceHandelResult? = null)

    fun removeDevice(isReset: Boolean, result: TuyaDevice.IDeviceHandelResult? = null)

    fun release()

}
