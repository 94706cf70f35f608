/*
 * Second step of deleting maps in the cloud: the listed history ids go into one batch delete, and
 * a failed listing moves a still-current Deleting state to Fail on the main thread.
 */
package com.quatator.robotlife.device.tuya.core

import com.calverex.smart.android.sweeper.bean.SweeperHistory
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.quatator.robotlife.device.tuya.data.MapPullingState

/**
 * Cloud-history-listing callback used when deleting maps in the cloud. On
 * success every listed history entry is deleted; on error a deletion that is
 * still current is marked as failed.
 */
class DeleteMultiMapsCallback(
    private val device: TuyaDevice,
    private val impl: MapImpl,
    private val deletingGeneration: Long,
) : IThingResultCallback<SweeperHistory> {
    override fun onError(errorCode: String, errorMessage: String) {
        impl.runOnMain { resetDeletingStateIfCurrent(impl, deletingGeneration, device) }
    }

    override fun onSuccess(result: SweeperHistory?) {
        // A null or empty history ends here with no delete call and no state change, so Deleting
        // stays as it is.
        val datas = result?.datas ?: return
        if (datas.isEmpty()) {
            return
        }
        val needDeletedHistoryIds = datas.map { it.id.toString() }
        device.tuyaSweeperKit?.deleteSweeperHistoryData(impl.device.deviceId, needDeletedHistoryIds,
            DeleteHistoryCallback())
    }

    companion object {
        private fun resetDeletingStateIfCurrent(
            impl: MapImpl,
            generation: Long,
            device: TuyaDevice,
        ) {
            synchronized(impl.lock) {
                // Under the lock, a released MapImpl, a newer generation or a state already past
                // Deleting keeps its state, so a stale error cannot overwrite a later pull.
                if (!impl.released && impl.currentGeneration == generation &&
                    device.mmMapPullingState == MapPullingState.Deleting
                ) {
                    device.mmMapPullingState = MapPullingState.Fail
                }
            }
        }
    }
}
