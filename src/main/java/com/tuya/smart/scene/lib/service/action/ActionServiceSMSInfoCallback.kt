/*
 * Turns network listener events for an SMSServiceInfo request into IResultCallback calls: success
 * passes the object, and failure passes the error code and message.
 */
package com.tuya.smart.scene.lib.service.action

import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.scene.api.IResultCallback
import com.tuya.smart.scene.model.action.SMSServiceInfo

internal class ActionServiceSMSInfoCallback(private val callback: IResultCallback<SMSServiceInfo>?) :
    Business.ResultListener<SMSServiceInfo> {
    /**
     * Any partial bizResult delivered with the failure is not forwarded.
     */
    override fun onFailure(bizResponse: BusinessResponse?, bizResult: SMSServiceInfo?, apiName: String?) {
        callback?.onError(bizResponse?.errorCode,bizResponse?.errorMsg)
    }

    override fun onSuccess(bizResponse: BusinessResponse?, bizResult: SMSServiceInfo?, apiName: String?) {
        callback?.onSuccess(bizResult)
    }

}
