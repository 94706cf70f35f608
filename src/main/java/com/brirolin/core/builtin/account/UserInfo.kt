/*
 * This is the Gson mapping of a user's id and nickname, with nullable fields that default to 0 and
 * empty.
 */
package com.brirolin.core.builtin.account

import com.google.gson.annotations.SerializedName

data class UserInfo(
    @SerializedName("user_id")
    var id: Int? = 0,

    @SerializedName("nickname")
    var nickName: String? = ""
)
