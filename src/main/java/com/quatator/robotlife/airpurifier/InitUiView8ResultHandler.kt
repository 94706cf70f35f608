/*
 * Result callback for a device command: on error it restores the activity's UI to the state
 * captured before sending, and success does nothing.
 */
package com.quatator.robotlife.airpurifier

import com.quatator.robotlife.device.tuya.core.TuyaAirPurifierDevice

class InitUiView8ResultHandler(
    private val activity: AirPurifierInfoActivity,
    private val oldState: AirPurifierInfoActivity.AirPurifierUiState
) : TuyaAirPurifierDevice.IDeviceHandelResult {
    override fun onError(errorCode: String?, error: String?) {
        activity.restoreState(oldState)
    }

    override fun onSuccess() {
    }
}
