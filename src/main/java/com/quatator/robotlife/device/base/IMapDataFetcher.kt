package com.quatator.robotlife.device.base

interface IMapDataFetcher {

    fun release()

    fun initializeSweeperData()

    /**
     * The default body is empty, so implementers need not override it.
     */
    fun getSweeperCurrentData() {}

    enum class MapType {
        MAIN,
        TUYA_MAP_MANAGER,
        BRIROLIN_MAP_MANAGER
    }
}
