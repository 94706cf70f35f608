/*
 * Sets base-station function data to the value rendered by valueToString.
 */
package com.quatator.robotlife.device.brirolin

internal fun postBaseStationFuncData(
    device: BriroLinDevice,
    functionality: BriroLinFunctionality,
    value: Any?
) {
    device.baseStationFuncData.value = functionality.valueToString(value)
}
