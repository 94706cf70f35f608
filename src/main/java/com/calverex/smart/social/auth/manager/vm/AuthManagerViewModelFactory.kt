/*
 * Builds AuthManagerViewModel from the two use cases it is given, so ViewModelProvider can create
 * a ViewModel that takes constructor arguments.
 */
package com.calverex.smart.social.auth.manager.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calverex.smart.social.auth.manager.domain.DeAuthorizePlatformUseCase
import com.calverex.smart.social.auth.manager.domain.GetSocialPlatformAuthStatusUseCase

internal class AuthManagerViewModelFactory(
    private val getAuthStatusUseCase: GetSocialPlatformAuthStatusUseCase,
    private val deAuthorizePlatformUseCase: DeAuthorizePlatformUseCase
) : ViewModelProvider.Factory {
    /**
     * modelClass is not consulted: every request yields an AuthManagerViewModel, cast to T without
     * a check.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return AuthManagerViewModel(getAuthStatusUseCase, deAuthorizePlatformUseCase) as T
    }
}
