/*
 * Forwards a single NormalScene from a network call to an optional IResultCallback, and on failure
 * hands over the response's error code and message instead.
 */
package com.tuya.smart.scene.lib.service.base

import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.scene.api.IResultCallback
import com.tuya.smart.scene.model.NormalScene

internal class BaseServiceGetSceneDetailCallback(private val callback: IResultCallback<NormalScene>?) :
    Business.ResultListener<NormalScene> {
    /**
     * With a null response, both error arguments are null.
     */
    override fun onFailure(bizResponse: BusinessResponse?, bizResult: NormalScene?, apiName: String?) {
        callback?.onError(bizResponse?.errorCode,bizResponse?.errorMsg)
    }

    override fun onSuccess(bizResponse: BusinessResponse?, bizResult: NormalScene?, apiName: String?) {
        callback?.onSuccess(bizResult)
    }

}
