// Stand-in for the device SDK's geofence callbacks: hand a plug-in result on to a scene callback.
package com.tuya.smart.scene.lib.util

import com.tuya.smart.scene.api.IResultCallback as SceneCallback
import com.tuya.smart.sdk.api.IResultCallback

class GeofenceAddListener(private val callback: SceneCallback<Unit>) : IResultCallback {
    override fun onError(code: String?, error: String?) = callback.onError(code, error)
    override fun onSuccess() = callback.onSuccess(Unit)
}

class GeofenceRemoveListener(private val callback: SceneCallback<Unit>) : IResultCallback {
    override fun onError(code: String?, error: String?) = callback.onError(code, error)
    override fun onSuccess() = callback.onSuccess(Unit)
}
