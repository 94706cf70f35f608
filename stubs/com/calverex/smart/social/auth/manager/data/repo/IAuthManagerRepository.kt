// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.social.auth.manager.data.repo

import com.calverex.smart.aac.clean.core.exception.Failure
import com.calverex.smart.aac.clean.core.functional.Result

interface IAuthManagerRepository {
    suspend fun deAuthorizePlatform(clientType: String): Result<Failure, Boolean>

    suspend fun getSocialPlatformAuthStatus(clientType: String): Result<Failure, Int>
}
