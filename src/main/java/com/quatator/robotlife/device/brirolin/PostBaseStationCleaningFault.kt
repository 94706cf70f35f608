/*
 * Sets the base-station cleaning fault to the value rendered by valueToString.
 */
package com.quatator.robotlife.device.brirolin

internal fun postBaseStationCleaningFault(
    device: BriroLinDevice,
    functionality: BriroLinFunctionality,
    value: Any?
) {
    device.baseStationCleaningFault.value = functionality.valueToString(value)
}
