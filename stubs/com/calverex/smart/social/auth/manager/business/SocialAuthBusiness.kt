// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.social.auth.manager.business

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.social.auth.manager.api.AuthStatusBean
import com.calverex.smart.social.auth.manager.api.AuthorityBean
import com.calverex.smart.social.auth.manager.api.UnAuthorizeBean

class SocialAuthBusiness : Business() {
    fun deAuthorizePlatform(clientType: String?, listener: ResultListener<UnAuthorizeBean>?) {
        val p = ApiParams(API_DE_AUTHORIZE_PLATFORM, "1.0")
        p.putPostData("clientType", clientType)
        p.isSessionRequire = true
        asyncRequest(p, UnAuthorizeBean::class.java, listener)
    }

    fun getAuthorityPlatforms(listener: ResultListener<ArrayList<AuthorityBean>>?) {
        val p = ApiParams(API_GET_AUTHORITY_PLATFORMS, "1.0")
        p.isSessionRequire = true
        asyncArrayList(p, AuthorityBean::class.java, listener)
    }

    fun queryPlatformAuthStatus(clientType: String?, listener: ResultListener<AuthStatusBean>?) {
        val p = ApiParams(API_QUERY_PLATFORM_AUTH_STATUS, "1.0")
        p.putPostData("clientType", clientType)
        p.isSessionRequire = true
        asyncRequest(p, AuthStatusBean::class.java, listener)
    }

    companion object {
        const val API_DE_AUTHORIZE_PLATFORM = "thing.proxy.auth.manage.unauth"
        const val API_GET_AUTHORITY_PLATFORMS = "thing.proxy.auth.manage.platforms"
        const val API_QUERY_PLATFORM_AUTH_STATUS = "thing.proxy.auth.manage.auth.status"
    }
}
