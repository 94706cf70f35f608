/*
 * Holds one entry of the list queryShareInfo returns. Its shareId and shareType are the values
 * removeShared takes, and shareType is an Int like the TYPE constants below.
 */
package com.brirolin.core.sharing

import com.google.gson.annotations.SerializedName

data class ShareInfo(
    @SerializedName("share_id") var shareId: Int? = 0,
    @SerializedName("share_time") var shareTime: String? = "",
    @SerializedName("share_type") var shareType: Int? = 0,
    @SerializedName("nickname") var nickName: String? = "",
    @SerializedName("user_id") var userId: Int? = 0,
) {
    //0 预分享
    //1 分享设备
    //2 共享申请
    companion object {
        const val TYPE_PRE_SHARE = 0
        const val TYPE_SHARED = 1
        const val TYPE_REQUEST_SHARE = 2
    }
}
