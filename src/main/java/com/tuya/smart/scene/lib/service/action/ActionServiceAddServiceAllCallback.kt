/*
 * Bridges a network listener to an IResultCallback, passing the fetched ServiceInfo list through
 * on success and the response's error code and message on failure.
 */
package com.tuya.smart.scene.lib.service.action

import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.scene.api.IResultCallback
import com.tuya.smart.scene.model.action.ServiceInfo

internal class ActionServiceAddServiceAllCallback(private val callback: IResultCallback<List<ServiceInfo>>?) :
    Business.ResultListener<ArrayList<ServiceInfo>> {
    override fun onFailure(bizResponse: BusinessResponse?, bizResult: ArrayList<ServiceInfo>?, apiName: String?) {
        callback?.onError(bizResponse?.errorCode,bizResponse?.errorMsg)
    }

    override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ArrayList<ServiceInfo>?, apiName: String?) {
        // The ArrayList is handed over as the List type the callback expects, and a null callback
        // drops it.
        callback?.onSuccess(bizResult)
    }

}
