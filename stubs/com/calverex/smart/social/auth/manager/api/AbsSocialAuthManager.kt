// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.social.auth.manager.api

/** The service behind the client; the app registers its implementation by this class's name. */
abstract class AbsSocialAuthManager {
    abstract fun deAuthorizePlatform(clientType: String, cb: ResultCallback<Boolean>?)

    abstract fun getAuthorityPlatforms(cb: ResultCallback<ArrayList<AuthorityBean>>?)

    abstract fun getPlatformsAuthStatus(clientType: String, cb: ResultCallback<Int>?)

    open fun onCreate() {}

    open fun onDestroy() {}
}
