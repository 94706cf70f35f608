/*
 * Builds the auth-manager view model factory by hand. Each call creates two new use cases, one for
 * reading platform auth status and one for deauthorizing. Both are backed by the repository
 * returned by AuthManagerRepoImpl.getInstance with the application context.
 */
package com.tuya.smart.social.auth.manager

import android.content.Context
import com.tuya.smart.social.auth.manager.data.repo.IAuthManagerRepository
import com.tuya.smart.social.auth.manager.data.repo.impl.AuthManagerRepoImpl
import com.tuya.smart.social.auth.manager.domain.DeAuthorizePlatformUseCase
import com.tuya.smart.social.auth.manager.domain.GetSocialPlatformAuthStatusUseCase
import com.tuya.smart.social.auth.manager.vm.AuthManagerViewModelFactory

object Injector {
    fun provideAuthManagerViewModelFactory(context: Context): AuthManagerViewModelFactory {
        // Argument order must match the factory's constructor: status use case first, then the
        // deauthorize use case.
        return AuthManagerViewModelFactory(provideGetSocialPlatformAuthStatusUseCase(context), provideDeAuthorizePlatformUseCase(context))
    }

    private fun provideAuthManagerRepository (context: Context): IAuthManagerRepository {
        // The application context outlives any activity context a caller passes in, so whatever
        // getInstance keeps is not tied to an activity.
        return AuthManagerRepoImpl.getInstance(context.applicationContext)
    }

    private fun provideDeAuthorizePlatformUseCase (context: Context): DeAuthorizePlatformUseCase {
        return DeAuthorizePlatformUseCase(provideAuthManagerRepository(context))
    }

    private fun provideGetSocialPlatformAuthStatusUseCase (context: Context): GetSocialPlatformAuthStatusUseCase {
        return GetSocialPlatformAuthStatusUseCase(provideAuthManagerRepository(context))
    }
}
