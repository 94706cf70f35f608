package com.quatator.robotlife.device.tuya.core

import com.quatator.robotlife.uitils.LogUploadUtils
import kotlinx.coroutines.delay

/**
 * Re-runs the sweeper data initialization 2s after a config error was
 * reported.
 */
internal suspend fun MapImpl.recallInitializeAfterConfigError() {
    // Waits 2000 ms before retrying; cancelling the calling coroutine during the wait skips the
    // retry.
    delay(2000L)
    LogUploadUtils.uploadMapStateLog(
        "MapImpl.initializeSweeperDataSuspend.onConfigError, going to recall " +
                "initializeSweeperDataSuspend, devId: ${device.deviceId}"
    )
    initializeSweeperDataSuspend()
}
