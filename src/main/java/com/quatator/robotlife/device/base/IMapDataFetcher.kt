/*
 * Declares the lifecycle of sweeper map data (initialize, resume, stop monitoring, release) plus
 * map-list, cloud multi-map and map-selection operations.
 */
package com.quatator.robotlife.device.base

interface IMapDataFetcher {

    fun release()

    fun initializeSweeperData()

    /**
     * Does nothing by default, so implementers may skip it.
     */
    fun getSweeperCurrentData() {}

    fun resumeSweeperData()

    fun stopMonitorSweeperData()

    fun getMapManageListData()

    fun getMultiMapsFromCloud()

    fun deleteMultiMapsInCloud()

    fun useMap(mapId: Long, callback: com.quatator.robotlife.device.tuya.core.TuyaDevice.IDeviceHandelResult?)

    enum class MapType {
        MAIN,
        TUYA_MAP_MANAGER,
        BRIROLIN_MAP_MANAGER
    }
}
