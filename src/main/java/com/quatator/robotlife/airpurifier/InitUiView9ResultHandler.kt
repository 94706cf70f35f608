/*
 * Device command callback that, on error, rolls the activity back to the UI state saved before the
 * command; onSuccess is empty.
 */
package com.quatator.robotlife.airpurifier

import com.quatator.robotlife.device.tuya.core.TuyaAirPurifierDevice

class InitUiView9ResultHandler(
    private val activity: AirPurifierInfoActivity,
    private val oldState: AirPurifierInfoActivity.AirPurifierUiState
) : TuyaAirPurifierDevice.IDeviceHandelResult {
    override fun onError(errorCode: String?, error: String?) {
        activity.restoreState(oldState)
    }

    override fun onSuccess() {
    }
}
