/*
 * Builds the auth manager view model factory by hand, with no framework. A factory call creates
 * the status use case and the de-authorize use case. Each use case asks for its repository through
 * AuthManagerRepoImpl.getInstance, so one factory call makes two getInstance calls. Only the
 * factory method is visible outside this object; the other providers are private steps toward it.
 */
package com.calverex.smart.social.auth.manager

import android.content.Context
import com.calverex.smart.social.auth.manager.data.repo.IAuthManagerRepository
import com.calverex.smart.social.auth.manager.data.repo.impl.AuthManagerRepoImpl
import com.calverex.smart.social.auth.manager.domain.DeAuthorizePlatformUseCase
import com.calverex.smart.social.auth.manager.domain.GetSocialPlatformAuthStatusUseCase
import com.calverex.smart.social.auth.manager.vm.AuthManagerViewModelFactory

internal object Injector {

    /**
     * Passes the application context rather than the caller's context, so the repository is handed
     * the long-lived context even when an Activity calls in.
     */
    private fun provideAuthManagerRepository(context: Context): IAuthManagerRepository =
        AuthManagerRepoImpl.getInstance(context.applicationContext)

    private fun provideDeAuthorizePlatformUseCase(context: Context): DeAuthorizePlatformUseCase =
        DeAuthorizePlatformUseCase(provideAuthManagerRepository(context))

    private fun provideGetSocialPlatformAuthStatusUseCase(context: Context): GetSocialPlatformAuthStatusUseCase =
        GetSocialPlatformAuthStatusUseCase(provideAuthManagerRepository(context))

    /**
     *  提供 [AuthManagerViewModelFactory] 实例。
     * */
    fun provideAuthManagerViewModelFactory(context: Context): AuthManagerViewModelFactory =
        AuthManagerViewModelFactory(
            provideGetSocialPlatformAuthStatusUseCase(context),
            provideDeAuthorizePlatformUseCase(context)
        )
}
