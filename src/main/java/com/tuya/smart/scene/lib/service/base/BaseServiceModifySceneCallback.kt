/*
 * Passes the NormalScene returned by a network request on to an optional IResultCallback, or the
 * response's error code and message if the request fails.
 */
package com.tuya.smart.scene.lib.service.base

import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.scene.api.IResultCallback
import com.tuya.smart.scene.model.NormalScene

internal class BaseServiceModifySceneCallback(private val callback: IResultCallback<NormalScene>?) :
    Business.ResultListener<NormalScene> {
    override fun onFailure(bizResponse: BusinessResponse?, bizResult: NormalScene?, apiName: String?) {
        callback?.onError(bizResponse?.errorCode,bizResponse?.errorMsg)
    }

    /**
     * The returned scene is forwarded as received, even when it is null.
     */
    override fun onSuccess(bizResponse: BusinessResponse?, bizResult: NormalScene?, apiName: String?) {
        callback?.onSuccess(bizResult)
    }

}
