// Stand-in for the device SDK's social auth repository contract.
package com.tuya.smart.social.auth.manager.data.repo

import com.tuya.smart.aac.clean.core.exception.Failure
import com.tuya.smart.aac.clean.core.functional.Result

interface IAuthManagerRepository {
    suspend fun deAuthorizePlatform(clientType: String): Result<Failure, Boolean>
    suspend fun getSocialPlatformAuthStatus(clientType: String): Result<Failure, Int>
}
