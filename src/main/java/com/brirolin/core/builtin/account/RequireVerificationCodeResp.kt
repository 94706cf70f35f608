/*
 * This is the Gson mapping of the send-code reply, and its robot_check flag decides whether
 * Register runs a captcha and retries.
 */
package com.brirolin.core.builtin.account

import com.google.gson.annotations.SerializedName

data class RequireVerificationCodeResp(
    @SerializedName("code")
    var code: String = "",
    @SerializedName("expires_in")
    var expiresInSeconds: Int = 0,
    @SerializedName("robot_check")
    var requireRobotCheck: Boolean = false,
    @SerializedName("account_exist")
    var accountExist: Boolean = false
)
