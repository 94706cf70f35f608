/*
 * After an 800 ms pause, empties the partial-cleaning list if the device status is then
 * GotoCharge.
 */
package com.quatator.robotlife.device.brirolin

import com.quatator.robotlife.device.tuya.data.Status
import kotlinx.coroutines.delay

internal suspend fun clearPartialCleaningIfGotoCharge(device: BriroLinDevice) {
    delay(800)
    if (device.status.value == Status.GotoCharge) {
        device.partialCleaning.postValue(ArrayList())
    }
}
