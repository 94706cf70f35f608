/*
 * Pushes map bytes to the map proxy, stores incoming bytes, then parses the pending path.
 */
package com.quatator.robotlife.device.brirolin

internal suspend fun applyMapData(
    functionality: BriroLinFunctionality,
    mapData: ByteArray,
    incomingData: ByteArray
) {
    functionality.device2.mapProxy.updateMapData(mapData)
    functionality.currentMapData = incomingData
    functionality.parsePendingPath()
}
