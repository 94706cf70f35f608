/*
 * Result callback for a light switch command: on success it posts the requested enable flag to
 * device.lightSwitch, and on error it restores the activity's UI to the saved state.
 */
package com.quatator.robotlife.airpurifier

import com.quatator.robotlife.device.AirPurifierDevice
import com.quatator.robotlife.device.tuya.core.TuyaAirPurifierDevice

class LightSwitchResultHandler(
    private val device: AirPurifierDevice,
    private val enable: Boolean,
    private val activity: AirPurifierInfoActivity,
    private val oldState: AirPurifierInfoActivity.AirPurifierUiState
) : TuyaAirPurifierDevice.IDeviceHandelResult {
    override fun onError(errorCode: String?, error: String?) {
        activity.restoreState(oldState)
    }

    override fun onSuccess() {
        device.lightSwitch.postValue(enable)
    }
}
