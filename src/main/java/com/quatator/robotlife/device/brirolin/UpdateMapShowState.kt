package com.quatator.robotlife.device.brirolin

import com.brirolin.core.media.source.ExtendedData

// Extended data of at most 112 bytes resets the map view; exactly 112 bytes marks the map data as ready.
internal fun updateMapShowState(
    functionality: BriroLinFunctionality,
    extendedData: ExtendedData
) {
    functionality.device2.resetMapShow.value = extendedData.data.size <= 112
    // Never cleared here: any size other than 112 leaves mapDataReady as it was.
    if (extendedData.data.size == 112) {
        functionality.device2.mapDataReady.value = true
    }
    // Set on every call, whatever the size of the extended data.
    functionality.device2.isGetMapData.value = true
}
