/*
 * Turns the network data source's plain suspend results into Result values for the repository
 * interface. Instances are made through the companion, a SingletonHolder given a factory that
 * calls the private constructor with a Context. That same Context also builds the
 * NetworkDataSource.
 */
package com.tuya.smart.social.auth.manager.data.repo.impl

import android.content.Context
import com.tuya.smart.aac.clean.core.exception.Failure
import com.tuya.smart.aac.clean.core.functional.Result
import com.tuya.smart.social.auth.manager.api.SingletonHolder
import com.tuya.smart.social.auth.manager.data.repo.IAuthManagerRepository
import com.tuya.smart.social.auth.manager.data.source.NetworkDataSource

internal class AuthManagerRepoImpl private constructor(private val context: Context)
    : IAuthManagerRepository {

    companion object : SingletonHolder<AuthManagerRepoImpl, Context>({
        AuthManagerRepoImpl(it)
    })

    private val remote = NetworkDataSource(context)

    /**
     * Exceptions thrown by the data source, including those carrying the server error code and
     * message, are not caught here and reach the caller directly.
     */
    override suspend fun deAuthorizePlatform(clientType: String): Result<Failure, Boolean> {
        val result = remote.deAuthorizePlatform(clientType)
        return if (result != null) {
            Result.Success(result)
        } else {
            Result.Error(Failure.ServerError(Exception("de authorize platform failed.")))
        }
    }

    override suspend fun getSocialPlatformAuthStatus(clientType: String): Result<Failure, Int> {
        val result = remote.getSocialPlatformAuthStatus(clientType)
        return if (result != null) {
            Result.Success(result)
        } else {
            Result.Error(Failure.ServerError(Exception("get social platform auth status failed.")))
        }
    }
}
