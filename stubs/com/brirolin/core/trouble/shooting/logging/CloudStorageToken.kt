// Stand-in for the IoT SDK's log-upload storage token bean.
package com.brirolin.core.trouble.shooting.logging

import com.google.gson.annotations.SerializedName

data class CloudStorageToken(
    @SerializedName("endpoint") var endPoint: String? = null,
    @SerializedName("bucket") var bucket: String? = null,
    @SerializedName("access_key_id") var accessKeyId: String? = null,
    @SerializedName("access_key_secret") var accessKeySecret: String? = null,
    @SerializedName("security_token") var securityToken: String? = null,
    @SerializedName("root_path") var rootPath: String? = null
) {
    fun isEmpty(): Boolean = endPoint.isNullOrEmpty() || bucket.isNullOrEmpty()
}
