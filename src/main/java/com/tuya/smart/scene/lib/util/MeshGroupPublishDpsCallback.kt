/*
 * Wraps an optional result callback so each mesh group publish outcome is logged under the
 * "meshGroupDevice publish" tag, then forwarded.
 */
package com.tuya.smart.scene.lib.util

import com.tuya.smart.android.common.utils.L
import com.tuya.smart.sdk.api.IResultCallback

class MeshGroupPublishDpsCallback constructor(private val callback: IResultCallback?) : IResultCallback {

    override fun onError(code: String?, error: String?) {
        L.d("meshGroupDevice publish", "code:$code error:$error")
        // Nulls pass through unchanged; a null wrapped callback leaves only the log entry.
        callback?.onError(code, error)
    }

    override fun onSuccess() {
        L.d("meshGroupDevice publish", "success")
        callback?.onSuccess()
    }

}
