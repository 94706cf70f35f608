package com.quatator.robotlife.device.tuya.core

import com.calverex.smart.android.sweeper.bean.SweeperPathBean

/**
 * Applies the map path and then the route path of [result].
 */
internal suspend fun MapImpl.applySweeperCurrentData(result: SweeperPathBean) {
    // The map path goes first, then the route path, both under the current mapKey.
    updateMapPath(mapKey, result.mapPath)
    updateRoutePath(mapKey, result.routePath)
}
