/*
 * Wraps an optional result callback so each group publish outcome is logged under the
 * "commonGroupDevice publish" tag, then forwarded.
 */
package com.tuya.smart.scene.lib.util

import com.tuya.smart.android.common.utils.L
import com.tuya.smart.sdk.api.IResultCallback

class GroupPublishDpsCallback constructor(private val callback: IResultCallback?) : IResultCallback {

    override fun onError(code: String?, error: String?) {
        L.d("commonGroupDevice publish", "code:$code error:$error")
        // Nulls pass through unchanged; a null wrapped callback leaves only the log entry.
        callback?.onError(code, error)
    }

    override fun onSuccess() {
        L.d("commonGroupDevice publish", "success")
        callback?.onSuccess()
    }

}
