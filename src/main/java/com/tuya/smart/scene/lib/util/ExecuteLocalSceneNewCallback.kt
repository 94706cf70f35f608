/*
 * Wraps an optional result callback so each outcome is logged under the "localSceneNew publish"
 * tag, then passed to the wrapped callback.
 */
package com.tuya.smart.scene.lib.util

import com.tuya.smart.android.common.utils.L
import com.tuya.smart.sdk.api.IResultCallback

class ExecuteLocalSceneNewCallback constructor(private val callback: IResultCallback?) : IResultCallback {

    override fun onError(code: String?, error: String?) {
        L.d("localSceneNew publish", "code:$code error:$error")
        // Code and error go through unchanged, nulls included, and nothing is forwarded when the
        // wrapped callback is null.
        callback?.onError(code, error)
    }

    override fun onSuccess() {
        L.d("localSceneNew publish", "success")
        callback?.onSuccess()
    }

}
