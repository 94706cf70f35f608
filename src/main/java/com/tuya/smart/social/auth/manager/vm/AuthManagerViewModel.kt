/*
 * Drives a two-step de-authorization of a social platform client type. A click first fetches the
 * platform's auth status, and a later confirmation runs the de-authorize use case. Each step
 * raises dataLoading, launches its use case in viewModelScope, and folds the returned Result into
 * handleFailure or a success handler. That handler clears the flag and publishes the outcome to
 * LiveData the screen observes.
 */
package com.tuya.smart.social.auth.manager.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.tuya.smart.aac.clean.core.exception.Failure
import com.tuya.smart.aac.clean.core.functional.Result
import com.tuya.smart.aac.clean.platform.viewmodel.BaseViewModel
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.social.auth.manager.domain.DeAuthorizePlatformUseCase
import com.tuya.smart.social.auth.manager.domain.GetSocialPlatformAuthStatusUseCase

class AuthManagerViewModel(
    private val getAuthStatusUseCase: GetSocialPlatformAuthStatusUseCase,
    private val deAuthorizePlatformUseCase: DeAuthorizePlatformUseCase
) : BaseViewModel() {

    private val _authStatus : MutableLiveData<Int> by lazy { MutableLiveData() }
    val authStatus : LiveData<Int> = _authStatus

    private val _deAuthorizeStatus : MutableLiveData<Boolean?> by lazy { MutableLiveData() }
    val deAuthorizeStatus : LiveData<Boolean?> = _deAuthorizeStatus

    private val _dataLoading: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val dataLoading: LiveData<Boolean> = _dataLoading

    /**
     * Success path of the status lookup: the Int from the use case goes unchanged to authStatus.
     * Setting .value here is only allowed on the main thread, so the callback must arrive there.
     */
    private fun handleDeAuthorize(status : Int) {
        L.v(TAG, "handleDeAuthorize: $status")
        _dataLoading.value = false
        _authStatus.postValue(status)
    }

    private fun handleConfirmedDeAuthorize(status : Boolean) {
        L.v(TAG, "handleConfirmedDeAuthorize: $status")
        _dataLoading.value = false
        _deAuthorizeStatus.postValue(status)
    }

    /**
     * Shared failure path for both steps: it clears the loading flag, then hands the failure to
     * the base class.
     */
    override fun handleFailure(failure: Failure) {
        L.v(TAG, "handleFailure: ${failure.throwable}")
        _dataLoading.value = false
        super.handleFailure(failure)
    }

    /**
     * This first step only reads the current status; nothing is de-authorized until
     * doDeAuthorizeOnConfirmed runs.
     */
    fun doDeAuthorizeOnClicked(clientType: String) {
        _dataLoading.postValue(true)
        getAuthStatusUseCase.invoke(viewModelScope, clientType) {
            it.fold(::handleFailure, ::handleDeAuthorize)
        }
    }

    fun doDeAuthorizeOnConfirmed(clientType: String) {
        _dataLoading.postValue(true)
        deAuthorizePlatformUseCase.invoke(viewModelScope, clientType) {
            it.fold(::handleFailure, ::handleConfirmedDeAuthorize)
        }
    }

    companion object {
        private const val TAG = "AuthManagerViewModel"
    }
}
