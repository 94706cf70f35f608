// Stand-in for the device cloud SDK (no cloud or device here): the stream's cloud requests. With
// no cloud, each request fails through its listener, and no fresh connection info is given.
package com.calverex.sdk.aistream.business

import com.calverex.sdk.aistream.bean.ThingAgentTokenInfo
import com.calverex.smart.android.aistream.ConnectionInfoProvider
import com.calverex.smart.android.aistream.ThingStreamConnectInfo
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingApiParams

object ThingStreamRequest : Business(), ConnectionInfoProvider {
    const val API_CONNECT_INFO = "m.ai.stream.connect.info"

    fun requestConnectInfo(clientType: Int, deviceId: String?, listener: Business.ResultListener<ThingStreamConnectInfo>) {
        val params = ThingApiParams(API_CONNECT_INFO, "1.0")
        asyncRequest(params, ThingStreamConnectInfo::class.java, listener)
    }

    fun requestAgentToken(
        api: String?,
        apiVersion: String?,
        ownerId: String?,
        aiSolutionCode: String?,
        extParams: Map<String, Any>?,
        listener: Business.ResultListener<ThingAgentTokenInfo>,
    ) {
        asyncRequest(ThingApiParams(api, apiVersion), ThingAgentTokenInfo::class.java, listener)
    }

    override fun provideConnectInfo(username: String?): ThingStreamConnectInfo? = null
}
