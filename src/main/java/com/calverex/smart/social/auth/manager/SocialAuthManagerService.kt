/*
 * Implements the social auth manager API by passing each of its three requests to
 * SocialAuthBusiness and turning the listener results into ResultCallback calls. onCreate must run
 * before any request, because it sets both lateinit fields; a request made earlier throws
 * UninitializedPropertyAccessException. On failure the callback gets the response's error code and
 * message, and either may be null when no response is present. onDestroy releases the business
 * object and the skill manager.
 */
package com.calverex.smart.social.auth.manager

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.social.auth.manager.api.AbsSocialAuthManager
import com.calverex.smart.social.auth.manager.api.AuthStatusBean
import com.calverex.smart.social.auth.manager.api.AuthorityBean
import com.calverex.smart.social.auth.manager.api.ResultCallback
import com.calverex.smart.social.auth.manager.api.UnAuthorizeBean
import com.calverex.smart.social.auth.manager.business.SocialAuthBusiness
import com.calverex.smart.speech.skill.auth.manager.SpeechSkillAuthManager
import com.calverex.smart.thingmodule_annotation.ThingService

@ThingService("com.calverex.smart.social.auth.manager.api.AbsSocialAuthManager")
class SocialAuthManagerService : AbsSocialAuthManager() {

    companion object {
        const val TAG = "SocialAuthManagerService"
    }

    /**
     * Set in onCreate and released in onDestroy; each of the three request methods goes through
     * it.
     */
    lateinit var business: SocialAuthBusiness
    /**
     * Created and destroyed with the service, but none of the request methods here uses it.
     */
    lateinit var speechSkillAuthManager: SpeechSkillAuthManager

    override fun deAuthorizePlatform(clientType: String, cb: ResultCallback<Boolean>?) {
        L.i(TAG, "deAuthorizePlatform")
        business.deAuthorizePlatform(
            clientType,
            object : Business.ResultListener<UnAuthorizeBean> {
                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    bizResult: UnAuthorizeBean?,
                    apiName: String?
                ) {
                    // The callback is optional in all three methods; when it is null, the result
                    // is dropped without notice.
                    cb?.onFailure(bizResponse?.errorCode, bizResponse?.errorMsg)
                }

                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    bizResult: UnAuthorizeBean?,
                    apiName: String?
                ) {
                    // A missing result counts as not unbound, so a success with a null bean
                    // reports false.
                    cb?.onSuccess(bizResult?.unbound ?: false)
                }
            })
    }

    override fun getAuthorityPlatforms(cb: ResultCallback<ArrayList<AuthorityBean>>?) {
        L.i(TAG, "getAuthorityPlatforms")
        business.getAuthorityPlatforms(object : Business.ResultListener<ArrayList<AuthorityBean>> {
            override fun onFailure(
                bizResponse: BusinessResponse?,
                bizResult: ArrayList<AuthorityBean>?,
                apiName: String?
            ) {
                cb?.onFailure(bizResponse?.errorCode, bizResponse?.errorMsg)
            }

            override fun onSuccess(
                bizResponse: BusinessResponse?,
                bizResult: ArrayList<AuthorityBean>,
                apiName: String?
            ) {
                // The list is passed on as it is, with no null fallback, unlike the other two
                // success paths.
                cb?.onSuccess(bizResult)
            }
        })
    }

    override fun getPlatformsAuthStatus(clientType: String, cb: ResultCallback<Int>?) {
        L.i(TAG, "getPlatformsAuthStatus")
        business.queryPlatformAuthStatus(clientType, object : Business.ResultListener<AuthStatusBean> {
            override fun onFailure(
                bizResponse: BusinessResponse?,
                bizResult: AuthStatusBean?,
                apiName: String?
            ) {
                cb?.onFailure(bizResponse?.errorCode, bizResponse?.errorMsg)
            }

            override fun onSuccess(
                bizResponse: BusinessResponse?,
                bizResult: AuthStatusBean?,
                apiName: String?
            ) {
                // A missing status bean reports 0, so a caller cannot tell it apart from a real
                // status of 0.
                cb?.onSuccess(bizResult?.status ?: 0)
            }
        })
    }

    override fun onCreate() {
        L.d(TAG, "onCreate")
        business = SocialAuthBusiness()
        speechSkillAuthManager = SpeechSkillAuthManager()
    }


    override fun onDestroy() {
        L.d(TAG, "onDestroy")
        business.onDestroy()
        speechSkillAuthManager.onDestroy()
    }
}
