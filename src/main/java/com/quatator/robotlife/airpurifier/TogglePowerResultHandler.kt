package com.quatator.robotlife.airpurifier

import com.quatator.robotlife.device.tuya.core.TuyaAirPurifierDevice

class TogglePowerResultHandler(
    private val newPowerState: Boolean,
    private val activity: AirPurifierInfoActivity,
    private val oldState: AirPurifierInfoActivity.AirPurifierUiState
) : TuyaAirPurifierDevice.IDeviceHandelResult {

    /**
     * Rolls the UI back to the state it had before the power toggle was sent.
     */
    override fun onError(errorCode: String?, error: String?) {
        activity.restoreState(oldState)
    }

    /**
     * Success needs no further UI work here. Only a failure changes the UI, by rolling it back.
     */
    override fun onSuccess() {
    }
}
