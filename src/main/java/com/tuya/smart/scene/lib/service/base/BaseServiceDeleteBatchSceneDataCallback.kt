/*
 * Adapts a Boolean network result to an IResultCallback, forwarding the flag on success and the
 * response's error code and message on failure.
 */
package com.tuya.smart.scene.lib.service.base

import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.scene.api.IResultCallback

internal class BaseServiceDeleteBatchSceneDataCallback(private val listener: IResultCallback<Boolean>?) :
    Business.ResultListener<Boolean> {
    override fun onFailure(bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?) {
        listener?.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
    }

    /**
     * Here bizResult is nullable, so a missing flag reaches the listener as null.
     */
    override fun onSuccess(bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?) {
        listener?.onSuccess(bizResult)
    }
}
