// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.social.auth.manager.api

/** A platform the account is linked with. */
class AuthorityBean {
    var clientType: String? = null
    var platformName: String? = null
}

class AuthStatusBean {
    var status: Int = 0
}

class UnAuthorizeBean {
    var unbound: Boolean = false
}

enum class ServiceType { AMAZON_ALEXA, GOOGLE_HOME }
