/*
 * Passes a ServiceLeftTime result, or an error code and message, from the network listener to an
 * optional IResultCallback, and behaves the same as ActionServiceMobileLeftTimesCallback.
 */
package com.tuya.smart.scene.lib.service.action

import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.scene.api.IResultCallback
import com.tuya.smart.scene.model.action.ServiceLeftTime

internal class ActionServiceSMSLeftTimesCallback(private val callback: IResultCallback<ServiceLeftTime>?) :
    Business.ResultListener<ServiceLeftTime> {
    /**
     * The error code and message come straight from the response, and if the response is null both
     * arrive as null.
     */
    override fun onFailure(bizResponse: BusinessResponse?, bizResult: ServiceLeftTime?, apiName: String?) {
        callback?.onError(bizResponse?.errorCode,bizResponse?.errorMsg)
    }

    override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ServiceLeftTime?, apiName: String?) {
        callback?.onSuccess(bizResult)
    }

}
