/*
 * Wraps an optional result callback so each outcome is logged under the "sigMeshDevice publish"
 * tag, then passed to the wrapped callback.
 */
package com.tuya.smart.scene.lib.util

import com.tuya.smart.android.common.utils.L
import com.tuya.smart.sdk.api.IResultCallback

class SigMeshDevicePublishDpsCallback constructor(private val callback: IResultCallback?) : IResultCallback {

    override fun onError(code: String?, error: String?) {
        L.d("sigMeshDevice publish", "code:$code error:$error")
        // Nulls pass through unchanged; a null wrapped callback leaves only the log entry.
        callback?.onError(code, error)
    }

    override fun onSuccess() {
        L.d("sigMeshDevice publish", "success")
        callback?.onSuccess()
    }

}
