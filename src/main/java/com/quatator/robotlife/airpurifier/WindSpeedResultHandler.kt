/*
 * Result callback for a fan speed command: on error it dismisses the loading indicator and
 * restores the saved UI state. On success it waits 750 ms through the root view's postDelayed,
 * then calls setFanSpeed again with the same device, level and saved state.
 */
package com.quatator.robotlife.airpurifier

import com.quatator.robotlife.device.AirPurifierDevice
import com.quatator.robotlife.device.FanSpeedLevel
import com.quatator.robotlife.device.tuya.core.TuyaAirPurifierDevice

class WindSpeedResultHandler(
    private val activity: AirPurifierInfoActivity,
    private val device: AirPurifierDevice,
    private val level: FanSpeedLevel,
    private val oldState: AirPurifierInfoActivity.AirPurifierUiState
) : TuyaAirPurifierDevice.IDeviceHandelResult {
    override fun onError(errorCode: String?, error: String?) {
        activity.dismissLoading()
        activity.restoreState(oldState)
    }

    override fun onSuccess() {
        activity.binding.root.postDelayed({
            activity.setFanSpeed(device, level, oldState)
        }, 750)
    }
}
