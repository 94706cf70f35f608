/*
 * Relays a list of NormalScene from the network listener to an optional IResultCallback, and
 * reports failures with the response's error code and message.
 */
package com.tuya.smart.scene.lib.service.base

import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.scene.api.IResultCallback
import com.tuya.smart.scene.model.NormalScene

internal class BaseServiceGetSimpleSceneAllCallback(private val callback: IResultCallback<List<NormalScene>>?) :
    Business.ResultListener<ArrayList<NormalScene>> {
    /**
     * A failure forwards no scenes, even if bizResult holds some, and apiName is unused on both
     * paths.
     */
    override fun onFailure(bizResponse: BusinessResponse?, bizResult: ArrayList<NormalScene>?, apiName: String?) {
        callback?.onError(bizResponse?.errorCode,bizResponse?.errorMsg)
    }

    override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ArrayList<NormalScene>?, apiName: String?) {
        callback?.onSuccess(bizResult)
    }

}
