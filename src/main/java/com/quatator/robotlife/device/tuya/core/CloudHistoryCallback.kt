/*
 * Adapts the SDK's cloud-history callback to a suspended coroutine, resuming it once with the
 * history or null, and reports through a shared boolean whether a successful result was empty.
 */
package com.quatator.robotlife.device.tuya.core

import com.apkfuns.logutils.LogUtils
import com.calverex.smart.android.sweeper.bean.SweeperHistory
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

/**
 * One-shot SDK callback. [onSuccess] records whether the history is empty and
 * resumes [continuation] with it; [onError] resumes with null.
 */
class CloudHistoryCallback(
    private val continuation: CancellableContinuation<SweeperHistory?>,
    private val emptyHistorySucceeded: Ref.BooleanRef,
) : IThingResultCallback<SweeperHistory> {
    override fun onSuccess(result: SweeperHistory?) {
        if (continuation.isActive) {
            // Written before resuming, so the caller sees it once the suspension returns; a null
            // result or null or empty datas both count as empty.
            emptyHistorySucceeded.element = result?.datas.isNullOrEmpty()
            continuation.resume(result)
        }
    }

    override fun onError(errorCode: String, errorMessage: String) {
        LogUtils.d("MapImpl cloud history error: $errorCode, $errorMessage")
        if (continuation.isActive) {
            continuation.resume(null)
        }
    }
}
