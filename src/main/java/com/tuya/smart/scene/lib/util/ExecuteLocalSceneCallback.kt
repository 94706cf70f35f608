/*
 * Wraps an optional result callback so each local scene execution outcome is logged under the
 * "zigbeeScene publish" tag before being forwarded.
 */
package com.tuya.smart.scene.lib.util

import com.tuya.smart.android.common.utils.L
import com.tuya.smart.sdk.api.IResultCallback

class ExecuteLocalSceneCallback constructor(private val callback: IResultCallback?) : IResultCallback {

    override fun onError(code: String?, error: String?) {
        L.d("zigbeeScene publish", "code:$code error:$error")
        // Null code or error is passed on as is, and a null wrapped callback means the result is
        // only logged.
        callback?.onError(code, error)
    }

    override fun onSuccess() {
        L.d("zigbeeScene publish", "success")
        callback?.onSuccess()
    }

}
