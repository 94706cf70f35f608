/*
 * Turns one sweeper SDK byte download for a map into a single resume of a suspended coroutine: the
 * bytes on success, null on failure.
 */
package com.quatator.robotlife.device.tuya.core

import com.apkfuns.logutils.LogUtils
import com.calverex.smart.android.sweeper.IThingByteDataListener
import com.quatator.robotlife.bean.MapInfoBean
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Callback that resumes [continuation] with the downloaded bytes (or null on
 * failure) while it is still active.
 */
class ByteDataDownloadCallback(
    private val continuation: CancellableContinuation<ByteArray?>,
    private val mapInfoBean: MapInfoBean,
) : IThingByteDataListener {
    override fun onFailure(errorCode: Int, errorMessage: String) {
        LogUtils.d(
            "MapImpl.downloadAndParseOneMap onError, $errorCode, $errorMessage, " +
                "mapId: ${mapInfoBean.id}"
        )
        // A cancelled or finished continuation is skipped; null is how the caller learns this map
        // failed.
        if (continuation.isActive) {
            continuation.resume(null)
        }
    }

    override fun onSweeperByteData(data: ByteArray) {
        // Same guard, so a late callback after cancellation is dropped.
        if (continuation.isActive) {
            continuation.resume(data)
        }
    }
}
