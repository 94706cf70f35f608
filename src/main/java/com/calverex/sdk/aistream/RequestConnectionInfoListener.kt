/*
 * Receives the result of the connection-info request. A success passes the info to
 * handleConnectionWithInfo, together with the client type and local key captured at construction.
 * A failure reports error 39003 with the server's message to the optional callback.
 */
package com.calverex.sdk.aistream

import com.calverex.smart.android.aistream.ThingStreamConnectInfo
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse

class RequestConnectionInfoListener(
    private val callback: ConnectCallback?,
    private val aiStream: ThingAiStream,
    private val clientType: Int,
    private val localKey: String
) : Business.ResultListener<ThingStreamConnectInfo> {
    
    override fun onFailure(
        bizResponse: BusinessResponse,
        bizResult: ThingStreamConnectInfo?,
        apiName: String?
    ) {
        callback?.onError(39003, bizResponse.errorMsg)
    }
    
    override fun onSuccess(
        bizResponse: BusinessResponse,
        bizResult: ThingStreamConnectInfo,
        apiName: String?
    ) {
        aiStream.handleConnectionWithInfo(bizResult, clientType, localKey, callback)
    }
}
