/*
 * Holds the details of a share code that queryCode parses. Gson fills each field from its
 * SerializedName key, and all fields are nullable.
 */
package com.brirolin.core.sharing

import com.google.gson.annotations.SerializedName

data class ShareCode(
    @SerializedName("created_at") var createdAt: Long? = 0,
    @SerializedName("expired_at") var expiresAt: Long? = 0,
    @SerializedName("device") var deviceName: List<String>? = null,
    @SerializedName("nickname") var ownerNickName: String? = "",
    @SerializedName("user_id") var ownerUserId: Int? = 0,
)
