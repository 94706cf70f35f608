/*
 * Gson target holding only the code string, which createCode's handler passes to its consumer.
 */
package com.brirolin.core.sharing

import com.google.gson.annotations.SerializedName

data class ShareCodeResp(
    @SerializedName("code") var code: String? = ""
)
