/*
 * Relays a Boolean success flag, or an error code and message, from a network call to an optional
 * IResultCallback, and sends nothing when the callback is null.
 */
package com.tuya.smart.scene.lib.service.base

import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.scene.api.IResultCallback

internal class BaseServiceDeleteSceneWithHomeIdCallback(private val callback: IResultCallback<Boolean>?) :
    Business.ResultListener<Boolean> {
    override fun onFailure(bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?) {
        // The safe calls keep a null response from throwing.
        callback?.onError(bizResponse?.errorCode,bizResponse?.errorMsg)
    }

    override fun onSuccess(bizResponse: BusinessResponse?, bizResult: Boolean, apiName: String?) {
        callback?.onSuccess(bizResult)
    }

}
