/*
 * Relays the outcome of a VoiceServiceInfo request from the network listener to an optional
 * IResultCallback, without changing either the result or the error.
 */
package com.tuya.smart.scene.lib.service.action

import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.scene.api.IResultCallback
import com.tuya.smart.scene.model.action.VoiceServiceInfo

internal class ActionServiceMobileInfoCallback(private val callback: IResultCallback<VoiceServiceInfo>?) :
    Business.ResultListener<VoiceServiceInfo> {
    /**
     * Both error fields are read with safe calls, so a null response gives onError(null, null),
     * and bizResult and apiName are ignored.
     */
    override fun onFailure(bizResponse: BusinessResponse?, bizResult: VoiceServiceInfo?, apiName: String?) {
        callback?.onError(bizResponse?.errorCode,bizResponse?.errorMsg)
    }

    override fun onSuccess(bizResponse: BusinessResponse?, bizResult: VoiceServiceInfo?, apiName: String?) {
        callback?.onSuccess(bizResult)
    }

}
