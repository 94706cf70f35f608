// Stand-in for the device SDK's social auth client entry.
package com.tuya.smart.social.auth.manager.api

import android.content.Context

object SocialAuthManagerClient {
    fun getInstance(context: Context): IClient = SocialAuthManagerClientImpl.getInstance(context)
}
