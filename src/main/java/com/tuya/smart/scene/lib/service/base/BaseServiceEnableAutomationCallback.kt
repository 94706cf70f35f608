/*
 * Forwards a Boolean network result to an optional IResultCallback, and reports failures through
 * onError with the response's error code and message.
 */
package com.tuya.smart.scene.lib.service.base

import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.scene.api.IResultCallback

internal class BaseServiceEnableAutomationCallback(private val callback: IResultCallback<Boolean>?) :
    Business.ResultListener<Boolean> {
    /**
     * Any bizResult delivered with a failure is dropped, and so is apiName.
     */
    override fun onFailure(bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?) {
        callback?.onError(bizResponse?.errorCode,bizResponse?.errorMsg)
    }

    override fun onSuccess(bizResponse: BusinessResponse?, bizResult: Boolean, apiName: String?) {
        callback?.onSuccess(bizResult)
    }

}
