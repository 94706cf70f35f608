/*
 * Adapts a network listener for an ArrayList of NormalScene to an IResultCallback typed with List,
 * forwarding the scenes on success and the error code and message on failure.
 */
package com.tuya.smart.scene.lib.service.base

import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.scene.api.IResultCallback
import com.tuya.smart.scene.model.NormalScene

internal class BaseServiceGetSceneAllMemberCacheCallback(private val callback: IResultCallback<List<NormalScene>>?) :
    Business.ResultListener<ArrayList<NormalScene>> {
    override fun onFailure(bizResponse: BusinessResponse?, bizResult: ArrayList<NormalScene>?, apiName: String?) {
        callback?.onError(bizResponse?.errorCode,bizResponse?.errorMsg)
    }

    /**
     * The ArrayList is passed where a List is expected, so no conversion step is needed.
     */
    override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ArrayList<NormalScene>?, apiName: String?) {
        callback?.onSuccess(bizResult)
    }

}
