package com.brirolin.core.sharing

import com.google.gson.annotations.SerializedName

/**
 * 分享找回
 */
data class ShareUserResp(
    @SerializedName("items")
    var list: List<ShareInfo>? = null
)
