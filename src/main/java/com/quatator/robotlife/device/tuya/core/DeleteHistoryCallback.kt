/*
 * Last step of cloud map deletion: DeleteMultiMapsCallback fires the delete without waiting, so
 * its outcome reaches only the debug log.
 */
package com.quatator.robotlife.device.tuya.core

import com.calverex.smart.android.sweeper.IThingDelHistoryCallback
import com.quatator.library.utils.LogUtil

/**
 * In-cloud history deletion callback. Logging only; no state mutation happens
 * here.
 */
class DeleteHistoryCallback : IThingDelHistoryCallback {
    /**
     * Unlike a failed history listing, this leaves the pulling state unchanged.
     */
    override fun onError(errorCode: String, errorMessage: String) {
        LogUtil.d("in mapImpl.deleteMultiMapsInCloud.deleteSweeperHistoryData, onError, " +
                "errorCode: $errorCode, errorMessage: $errorMessage")
    }

    override fun onSuccess() {
        LogUtil.d("in mapImpl.deleteMultiMapsInCloud.deleteSweeperHistoryData, onSuccess")
    }
}
