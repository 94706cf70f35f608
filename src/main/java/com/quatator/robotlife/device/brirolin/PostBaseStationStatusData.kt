/*
 * Sets the base-station status data to the value rendered by valueToString.
 */
package com.quatator.robotlife.device.brirolin

internal fun postBaseStationStatusData(
    device: BriroLinDevice,
    functionality: BriroLinFunctionality,
    value: Any?
) {
    device.baseStationStatusData.value = functionality.valueToString(value)
}
