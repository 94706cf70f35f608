// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.social.auth.manager.api

interface ResultCallback<T> {
    fun onFailure(errCode: String?, errMsg: String?)

    fun onSuccess(t: T?)
}
