/*
 * Bridges the network listener for a NormalScene result to an optional IResultCallback, with no
 * processing of either the scene or the error fields.
 */
package com.tuya.smart.scene.lib.service.base

import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.scene.api.IResultCallback
import com.tuya.smart.scene.model.NormalScene

internal class BaseServiceSaveSceneCallback(private val callback: IResultCallback<NormalScene>?) :
    Business.ResultListener<NormalScene> {
    /**
     * The error code and message are taken from the response through safe calls.
     */
    override fun onFailure(bizResponse: BusinessResponse?, bizResult: NormalScene?, apiName: String?) {
        callback?.onError(bizResponse?.errorCode,bizResponse?.errorMsg)
    }

    override fun onSuccess(bizResponse: BusinessResponse?, bizResult: NormalScene?, apiName: String?) {
        callback?.onSuccess(bizResult)
    }

}
