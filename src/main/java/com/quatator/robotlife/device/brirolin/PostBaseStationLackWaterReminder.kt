/*
 * Sets the base-station lack-water reminder as given, null included.
 */
package com.quatator.robotlife.device.brirolin

internal fun postBaseStationLackWaterReminder(device: BriroLinDevice, lackWaterReminder: Boolean?) {
    device.baseStationLackWaterReminder.value = lackWaterReminder
}
