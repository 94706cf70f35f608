/*
 * Forwards each IClient call to an ISocialAuthManager looked up from MicroContext at construction.
 * If none is found, every call does nothing and its callback is never invoked.
 */
package com.tuya.smart.social.auth.manager.api

import android.content.Context
import com.tuya.smart.api.MicroContext
import java.util.ArrayList

internal class SocialAuthManagerClientImpl private constructor(val context: Context) : IClient {

    var socialAuthManager: ISocialAuthManager? = null

    init {
        // Looked up by AbsSocialAuthManager's class name but stored as the ISocialAuthManager
        // interface.
        socialAuthManager = MicroContext.findServiceByInterface(AbsSocialAuthManager::class.java.name)
    }

    /**
     * The constructor is private, so instances can only come through this companion's
     * SingletonHolder base, which takes a Context.
     */
    companion object : SingletonHolder<SocialAuthManagerClientImpl,Context>(::SocialAuthManagerClientImpl)

    /**
     * 通过 clientType 获取客户端是否已授权
     */
    override fun getPlatformsAuthStatus(clientType: String, cb: ResultCallback<Int>?) {
        socialAuthManager?.getPlatformsAuthStatus(clientType, cb)
    }

    /**
     * 获取所有平台的授权列表
     */
    override fun getAuthorityPlatforms(cb: ResultCallback<ArrayList<AuthorityBean>>?) {
        socialAuthManager?.getAuthorityPlatforms(cb)
    }

    /**
     * 通过 clientType 去取消对指定平台的授权
     */
    override fun deAuthorizePlatform(clientType: String, cb: ResultCallback<Boolean>?) {
        socialAuthManager?.deAuthorizePlatform(clientType, cb)
    }
}
