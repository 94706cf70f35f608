/*
 * Builds AuthManagerViewModel with its two use cases for a ViewModelProvider, which cannot pass
 * constructor arguments without a factory.
 */
package com.tuya.smart.social.auth.manager.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.tuya.smart.social.auth.manager.domain.DeAuthorizePlatformUseCase
import com.tuya.smart.social.auth.manager.domain.GetSocialPlatformAuthStatusUseCase

class AuthManagerViewModelFactory(
    private val getAuthStatusUseCase: GetSocialPlatformAuthStatusUseCase,
    private val deAuthorizePlatformUseCase: DeAuthorizePlatformUseCase
) : ViewModelProvider.Factory {

    /**
     * modelClass is never checked and the cast to T is unchecked, so the result is only valid when
     * AuthManagerViewModel was requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AuthManagerViewModel(
            getAuthStatusUseCase,
            deAuthorizePlatformUseCase
        ) as T
    }
}
