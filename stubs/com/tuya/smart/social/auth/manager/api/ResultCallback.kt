// Stand-in for the device SDK's social auth callback.
package com.tuya.smart.social.auth.manager.api

interface ResultCallback<T> {
    fun onFailure(errCode: String?, errMsg: String?)
    fun onSuccess(t: T?)
}
