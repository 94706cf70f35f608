/*
 * Drives the de-authorization of a social platform client type through two use cases launched in
 * viewModelScope. doDeAuthorizeOnClicked fetches an Int auth status into authStatus, and
 * doDeAuthorizeOnConfirmed runs the de-authorization and reports a Boolean through
 * deAuthorizeStatus. Each call raises dataLoading first, and every success or failure path lowers
 * it again.
 */
package com.calverex.smart.social.auth.manager.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calverex.smart.aac.clean.core.exception.Failure
import com.calverex.smart.aac.clean.platform.viewmodel.BaseViewModel
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.social.auth.manager.domain.DeAuthorizePlatformUseCase
import com.calverex.smart.social.auth.manager.domain.GetSocialPlatformAuthStatusUseCase

internal class AuthManagerViewModel(
    private val getAuthStatusUseCase: GetSocialPlatformAuthStatusUseCase,
    private val deAuthorizePlatformUseCase: DeAuthorizePlatformUseCase
) : BaseViewModel() {

    companion object {
        private const val TAG = "AuthManagerViewModel"
    }

    private val _authStatus by lazy { MutableLiveData<Int>() }
    val authStatus : LiveData<Int> = _authStatus

    private val _deAuthorizeStatus by lazy { MutableLiveData<Boolean>() }
    val deAuthorizeStatus : LiveData<Boolean> = _deAuthorizeStatus

    private val _dataLoading by lazy { MutableLiveData<Boolean>() }
    val dataLoading : LiveData<Boolean> = _dataLoading






    /**
     * Loading is cleared with postValue, which is applied later on the main thread, while the
     * status is set at once. Observers therefore receive deAuthorizeStatus before dataLoading
     * turns false.
     */
    private fun handleConfirmedDeAuthorize(status: Boolean) {
        L.v(TAG, "handleConfirmedDeAuthorize: $status")
        _dataLoading.postValue(false)
        _deAuthorizeStatus.value = status
    }

    /**
     * Receives the status from the query started by doDeAuthorizeOnClicked, and clears loading the
     * same way as handleConfirmedDeAuthorize.
     */
    private fun handleDeAuthorize(status: Int) {
        L.v(TAG, "handleDeAuthorize: $status")
        _dataLoading.postValue(false)
        _authStatus.value = status
    }



    fun doDeAuthorizeOnClicked(clientType : String) {
        _dataLoading.value = true
        getAuthStatusUseCase(viewModelScope, clientType) { it.fold(::handleFailure, ::handleDeAuthorize) }
    }

    fun doDeAuthorizeOnConfirmed(clientType : String) {
        _dataLoading.value = true
        deAuthorizePlatformUseCase(viewModelScope, clientType) { it.fold(::handleFailure, ::handleConfirmedDeAuthorize) }
    }

    /**
     * Clears loading before passing the failure on to BaseViewModel's own handling.
     */
    override fun handleFailure(failure: Failure) {
        L.v(TAG, "handleFailure: ${failure.throwable}")
        _dataLoading.postValue(false)
        super.handleFailure(failure)
    }
}
