// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.social.auth.manager.api

interface IClient {
    fun deAuthorizePlatform(clientType: String, callback: ResultCallback<Boolean>?)

    fun getAuthorityPlatforms(callback: ResultCallback<ArrayList<AuthorityBean>>?)

    fun getPlatformsAuthStatus(clientType: String, callback: ResultCallback<Int>?)
}
