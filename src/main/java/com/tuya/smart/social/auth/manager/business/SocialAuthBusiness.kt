/*
 * Wraps three server API calls for managing social-platform authorization: revoking a platform's
 * authorization, listing the authorized platforms and querying one platform's auth status. Each
 * method builds ApiParams from an API name held in the companion object and version "1.0", and
 * sets sessionRequire. It then passes the params, the bean class to parse into and the caller's
 * listener to a Business helper.
 */
package com.tuya.smart.social.auth.manager.business

import com.tuya.smart.android.base.ApiParams
import com.tuya.smart.android.network.Business
import com.tuya.smart.social.auth.manager.api.AuthStatusBean
import com.tuya.smart.social.auth.manager.api.AuthorityBean
import com.tuya.smart.social.auth.manager.api.UnAuthorizeBean

class SocialAuthBusiness : Business() {

    fun deAuthorizePlatform(clientType: String?, listener: ResultListener<UnAuthorizeBean>?) {
        val apiParams = ApiParams(API_DE_AUTHORIZE_PLATFORM, "1.0")
                .putPostData("clientType", clientType)
        apiParams.sessionRequire = true
        asyncRequest(apiParams, UnAuthorizeBean::class.java, listener)
    }

    fun getAuthorityPlatforms(listener: ResultListener<ArrayList<AuthorityBean>>?) {
        val apiParams = ApiParams(API_GET_AUTHORITY_PLATFORMS, "1.0")
        apiParams.sessionRequire = true
        // The list variant is given the element class, AuthorityBean, while its listener receives
        // an ArrayList of those beans.
        asyncArrayList(apiParams, AuthorityBean::class.java, listener)
    }

    fun queryPlatformAuthStatus(clientType: String?, listener: ResultListener<AuthStatusBean>?) {
        val apiParams = ApiParams(API_QUERY_PLATFORM_AUTH_STATUS, "1.0")
            .putPostData("clientType", clientType)
        apiParams.sessionRequire = true
        asyncRequest(apiParams, AuthStatusBean::class.java, listener)
    }

    companion object {

        const val API_DE_AUTHORIZE_PLATFORM = "tuya.proxy.auth.manage.unauth"
        const val API_GET_AUTHORITY_PLATFORMS = "tuya.proxy.auth.manage.platforms"
        const val API_QUERY_PLATFORM_AUTH_STATUS = "tuya.proxy.auth.manage.auth.status"
    }

}
