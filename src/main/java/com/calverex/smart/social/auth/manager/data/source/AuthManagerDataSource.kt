package com.calverex.smart.social.auth.manager.data.source

/**
 * Implementations may return null. AuthManagerRepoImpl turns a null into a Failure.ServerError
 * result.
 */
interface AuthManagerDataSource {

    /**
     * Revokes the authorization of the given social platform, suspending until the result arrives.
     *
     * @param clientType client type
     * @return whether the authorization was revoked
     */
    suspend fun deAuthorizePlatform(clientType: String): Boolean?

    /**
     * Gets the current authorization status of the given social platform, suspending until the result arrives.
     *
     * @param clientType client type
     * @return the authorization status
     */
    suspend fun getSocialPlatformAuthStatus(clientType: String): Int?
}
