/*
 * Flags the device's map data as ready by setting its observable value.
 */
package com.quatator.robotlife.device.tuya.core

internal fun markMapDataReady(device: TuyaDevice) {
    device.mapDataReady.value = true
}
