// Stand-in for the device SDK's social auth service: asks the cloud through SocialAuthBusiness, which answers
package com.tuya.smart.social.auth.manager.api
// that the service is not available here.

import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.api.service.MicroService
import com.tuya.smart.social.auth.manager.business.SocialAuthBusiness
import java.util.ArrayList

abstract class AbsSocialAuthManager : MicroService(), ISocialAuthManager

class SocialAuthManagerService : AbsSocialAuthManager() {
    private val business = SocialAuthBusiness()

    private fun <B, T> listener(cb: ResultCallback<T>?, map: (B?) -> T?) = object : Business.ResultListener<B> {
        override fun onFailure(response: BusinessResponse?, result: B?, apiName: String?) {
            cb?.onFailure(response?.errorCode, response?.errorMsg)
        }

        override fun onSuccess(response: BusinessResponse?, result: B?, apiName: String?) {
            cb?.onSuccess(map(result))
        }
    }

    override fun getPlatformsAuthStatus(clientType: String, cb: ResultCallback<Int>?) =
        business.queryPlatformAuthStatus(clientType, listener(cb) { it: AuthStatusBean? -> it?.status })

    override fun getAuthorityPlatforms(cb: ResultCallback<ArrayList<AuthorityBean>>?) =
        business.getAuthorityPlatforms(listener(cb) { it: ArrayList<AuthorityBean>? -> it })

    override fun deAuthorizePlatform(clientType: String, cb: ResultCallback<Boolean>?) =
        business.deAuthorizePlatform(clientType, listener(cb) { it: UnAuthorizeBean? -> it?.success })
}
