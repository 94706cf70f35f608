/*
 * Delivers a CountLimit object from a network request to an optional IResultCallback, or the
 * response's error code and message when the request fails.
 */
package com.tuya.smart.scene.lib.service.base

import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.scene.api.IResultCallback
import com.tuya.smart.scene.model.ext.CountLimit

internal class BaseServiceGetCountLimitCallback(private val callback: IResultCallback<CountLimit>?) :
    Business.ResultListener<CountLimit> {
    override fun onFailure(bizResponse: BusinessResponse?, bizResult: CountLimit?, apiName: String?) {
        callback?.onError(bizResponse?.errorCode,bizResponse?.errorMsg)
    }

    /**
     * A null CountLimit is forwarded as null.
     */
    override fun onSuccess(bizResponse: BusinessResponse?, bizResult: CountLimit?, apiName: String?) {
        callback?.onSuccess(bizResult)
    }

}
