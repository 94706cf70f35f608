// Stand-in for the device SDK's social auth client contract.
package com.tuya.smart.social.auth.manager.api

import java.util.ArrayList

interface IClient {
    fun getPlatformsAuthStatus(clientType: String, cb: ResultCallback<Int>?)
    fun getAuthorityPlatforms(cb: ResultCallback<ArrayList<AuthorityBean>>?)
    fun deAuthorizePlatform(clientType: String, cb: ResultCallback<Boolean>?)
}

/** The service contract behind the client. */
interface ISocialAuthManager : IClient
