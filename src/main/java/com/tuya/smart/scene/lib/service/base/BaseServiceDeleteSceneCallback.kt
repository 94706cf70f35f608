/*
 * Passes a Boolean outcome from the network listener to an optional IResultCallback, or the error
 * code and message when the request fails.
 */
package com.tuya.smart.scene.lib.service.base

import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.scene.api.IResultCallback

internal class BaseServiceDeleteSceneCallback(private val callback: IResultCallback<Boolean>?) :
    Business.ResultListener<Boolean> {
    override fun onFailure(bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?) {
        callback?.onError(bizResponse?.errorCode,bizResponse?.errorMsg)
    }

    /**
     * Unlike onFailure, this override declares bizResult as a non-null Boolean, and the callback
     * receives it as it is.
     */
    override fun onSuccess(bizResponse: BusinessResponse?, bizResult: Boolean, apiName: String?) {
        callback?.onSuccess(bizResult)
    }

}
