/*
 * Wraps an optional result callback so each outcome is logged under the "sigMeshGroupDevice
 * publish" tag, then passed to the wrapped callback.
 */
package com.tuya.smart.scene.lib.util

import com.tuya.smart.android.common.utils.L
import com.tuya.smart.sdk.api.IResultCallback

class SigMeshGroupPublishDpsCallback constructor(private val callback: IResultCallback?) : IResultCallback {

    override fun onError(code: String?, error: String?) {
        L.d("sigMeshGroupDevice publish", "code:$code error:$error")
        // Nulls pass through unchanged; a null wrapped callback leaves only the log entry.
        callback?.onError(code, error)
    }

    override fun onSuccess() {
        L.d("sigMeshGroupDevice publish", "success")
        callback?.onSuccess()
    }

}
