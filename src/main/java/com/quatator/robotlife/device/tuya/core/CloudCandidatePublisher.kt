package com.quatator.robotlife.device.tuya.core

import com.quatator.robotlife.device.tuya.data.MapPullingState
import java.util.concurrent.atomic.AtomicInteger

/**
 * Publishes a cloud candidate. Re-checks the generation, the publication
 * version and the cloud-maps snapshot before writing to the device, and marks
 * the pull as done if the candidate asks for it.
 */
internal suspend fun MapImpl.publishCloudCandidate(
    generation: Long,
    publicationVersion: AtomicInteger,
    candidate: MapImpl.CloudCandidate,
) {
    // Dropped if the generation moved on or a newer candidate version exists.
    if (!isCurrentGeneration(generation) || publicationVersion.get() != candidate.version) return
    val mapsInDevice = device.mmMapsInDevice.value ?: return
    // Maps id to (name, in use), where state 1 means in use. Any change since the candidate was
    // built aborts publishing.
    val currentCloudMaps = mapsInDevice.associate { it.id to (it.name to (it.state == 1)) }
    if (currentCloudMaps != candidate.cloudMaps) return
    // For map type 1, only publish if the candidate has edit data for the
    // last map in use.
    if (device.currentMapType.value == 1) {
        val lastId = mapsInDevice.lastOrNull { it.state == 1 }?.id
        if (lastId == null || candidate.edits.none { it.mapID == lastId }) return
    }
    if (candidate.applyRenames) {
        candidate.renames.forEach { (mapInfo, name, isUse) ->
            mapInfo.mapName = name
            mapInfo.isUseMap = isUse
        }
        device.mmMapsRealData.value = candidate.edits
    }
    // Done is set under the lock, and only if nothing stopped, released or replaced this pull in
    // the meantime.
    synchronized(lock) {
        if (currentGeneration == generation && !released && !stopped && candidate.markDone) {
            device.mmMapPullingState = MapPullingState.Done
            device.mmMapListPullFailed = false
        }
    }
}
