/*
 * Turns the network data source's nullable suspend results into Result values for the repository
 * interface. A non-null answer becomes Result.Success, and a null becomes Result.Error wrapping a
 * ServerError with a fixed message. The constructor is private, so instances come only through the
 * companion object.
 */
package com.calverex.smart.social.auth.manager.data.repo.impl

import android.content.Context
import com.calverex.smart.aac.clean.core.exception.Failure
import com.calverex.smart.aac.clean.core.functional.Result
import com.calverex.smart.social.auth.manager.api.SingletonHolder
import com.calverex.smart.social.auth.manager.data.repo.IAuthManagerRepository
import com.calverex.smart.social.auth.manager.data.source.NetworkDataSource

internal class AuthManagerRepoImpl private constructor(private val context: Context) :
    IAuthManagerRepository {

    private val remote: NetworkDataSource? = NetworkDataSource(context)

    override suspend fun deAuthorizePlatform(clientType: String): Result<Failure, Boolean> {
        // An answer of false is still non-null, so it becomes Result.Success(false) rather than an
        // error.
        return remote?.deAuthorizePlatform(clientType)?.let { it ->
            Result.Success(it)
        } ?: Result.Error(Failure.ServerError(Exception("de authorize platform failed.")))
    }

    override suspend fun getSocialPlatformAuthStatus(clientType: String): Result<Failure, Int> {
        return remote?.getSocialPlatformAuthStatus(clientType)?.let { it ->
            Result.Success(it)
        } ?: Result.Error(Failure.ServerError(Exception("get social platform auth status failed.")))
    }

    /**
     * SingletonHolder receives the private constructor as its factory, with Context as the
     * argument type.
     */
    companion object : SingletonHolder<AuthManagerRepoImpl, Context>(::AuthManagerRepoImpl)

}
