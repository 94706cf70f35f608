// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.social.auth.manager.api

import android.content.Context
import com.calverex.smart.api.MicroContext

/** Hands each call to the registered service; without one, the call fails through its callback. */
object SocialAuthManagerClient : IClient {
    const val NO_SERVICE = "NO_SERVICE"

    private val manager: AbsSocialAuthManager?
        get() = MicroContext.findServiceByInterface(AbsSocialAuthManager::class.java.name)

    @Suppress("UNUSED_PARAMETER")
    fun getInstance(context: Context): IClient = this

    override fun deAuthorizePlatform(clientType: String, callback: ResultCallback<Boolean>?) {
        manager?.deAuthorizePlatform(clientType, callback) ?: callback?.onFailure(NO_SERVICE, "no social auth service")
    }

    override fun getAuthorityPlatforms(callback: ResultCallback<ArrayList<AuthorityBean>>?) {
        manager?.getAuthorityPlatforms(callback) ?: callback?.onFailure(NO_SERVICE, "no social auth service")
    }

    override fun getPlatformsAuthStatus(clientType: String, callback: ResultCallback<Int>?) {
        manager?.getPlatformsAuthStatus(clientType, callback) ?: callback?.onFailure(NO_SERVICE, "no social auth service")
    }
}
