/*
 * Forwards the ServiceLeftTime result of a network call to an optional IResultCallback, and on
 * failure passes the response's error code and message instead.
 */
package com.tuya.smart.scene.lib.service.action

import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.scene.api.IResultCallback
import com.tuya.smart.scene.model.action.ServiceLeftTime

internal class ActionServiceMobileLeftTimesCallback(private val callback: IResultCallback<ServiceLeftTime>?) :
    Business.ResultListener<ServiceLeftTime> {
    override fun onFailure(bizResponse: BusinessResponse?, bizResult: ServiceLeftTime?, apiName: String?) {
        callback?.onError(bizResponse?.errorCode,bizResponse?.errorMsg)
    }

    /**
     * The value goes to the caller unchanged, even when it is null, and with no callback set the
     * result is discarded.
     */
    override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ServiceLeftTime?, apiName: String?) {
        callback?.onSuccess(bizResult)
    }

}
