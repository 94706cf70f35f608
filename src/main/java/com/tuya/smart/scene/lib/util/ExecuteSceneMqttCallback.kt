/*
 * Wraps an optional result callback so each scene execution outcome is logged under the
 * "mqttSceneNew publish" tag before being forwarded.
 */
package com.tuya.smart.scene.lib.util

import com.tuya.smart.android.common.utils.L
import com.tuya.smart.sdk.api.IResultCallback

class ExecuteSceneMqttCallback constructor(private val callback: IResultCallback?) : IResultCallback {

    override fun onError(code: String?, error: String?) {
        L.d("mqttSceneNew publish", "code:$code error:$error")
        // Nulls pass through unchanged, and a null wrapped callback leaves only the log entry.
        callback?.onError(code, error)
    }

    override fun onSuccess() {
        L.d("mqttSceneNew publish", "success")
        callback?.onSuccess()
    }

}
