/*
 * Maps the network listener's success and failure events onto an optional
 * IResultCallback<Boolean>, keeping the response's error code and message on failure.
 */
package com.tuya.smart.scene.lib.service.base

import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.scene.api.IResultCallback

internal class BaseServiceDisableAutomationCallback(private val callback: IResultCallback<Boolean>?) :
    Business.ResultListener<Boolean> {
    override fun onFailure(bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?) {
        callback?.onError(bizResponse?.errorCode,bizResponse?.errorMsg)
    }

    /**
     * The Boolean from the network result is passed on without being checked or inverted.
     */
    override fun onSuccess(bizResponse: BusinessResponse?, bizResult: Boolean, apiName: String?) {
        callback?.onSuccess(bizResult)
    }

}
