/*
 * Receives the result of the request that creates a session and hands a usable agent token on to
 * ThingAiStream. A request failure and a response lacking an agent token or bizConfig both report
 * error 39003 to the optional callback.
 */
package com.calverex.sdk.aistream

import com.calverex.sdk.aistream.bean.ThingAgentTokenInfo
import com.calverex.smart.android.aistream.data.UserDataAttribute
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse

class CreateSessionResultListener(
    private val callback: SessionCallback?,
    private val aiStream: ThingAiStream,
    private val userDataAttributes: List<UserDataAttribute>
) : Business.ResultListener<ThingAgentTokenInfo> {

    companion object {
        private const val TAG = "ai_stream_ThingAiStreamManager"
    }
    
    override fun onFailure(
        bizResponse: BusinessResponse,
        bizResult: ThingAgentTokenInfo?,
        apiName: String?
    ) {
        callback?.onError(39003, bizResponse.errorMsg)
    }
    
    override fun onSuccess(
        bizResponse: BusinessResponse,
        bizResult: ThingAgentTokenInfo,
        apiName: String?
    ) {
        // handleAgentTokenForSession is reached only when both the token and bizConfig are
        // present; otherwise the callback gets the error and the session goes no further.
        if (bizResult.agentToken.isNullOrEmpty() || bizResult.bizConfig == null) {
            L.i(TAG, "Agent token is null or empty")
            callback?.onError(39003, "Agent token is null or empty")
            return
        }
        // The same callback is passed on, so the stream reports the session outcome from here on.
        aiStream.handleAgentTokenForSession(0, bizResult, userDataAttributes, false, callback)
    }
}
