// Stand-in for the device SDK's social auth data source contract.
package com.tuya.smart.social.auth.manager.data.source

interface AuthManagerDataSource {
    suspend fun deAuthorizePlatform(clientType: String): Boolean
    suspend fun getSocialPlatformAuthStatus(clientType: String): Int
}
