/*
 * Holds the credentials and location that a cloud object storage needs. Gson reads it from JSON
 * through the SerializedName keys, and it can also be built from the older OssTokenBean.
 */
package com.brirolin.iot.core.cloud.storage

import com.google.gson.annotations.SerializedName
import com.brirolin.base.toolkit.NotProguard
import com.tg.data.http.entity.OssTokenBean

/**
 * Every field is nullable and has a default. ObjectStorageService uses rootPath to prefix object
 * paths and names platform in its unsupported-platform error.
 */
@NotProguard
data class StorageAccessToken(
    @SerializedName("end_point") var endPoint: String? = "",
    @SerializedName("bucket") var bucket: String? = "",
    @SerializedName("ossid") var storageId: String? = "",
    @SerializedName("region_id") var region: String? = "",
    @SerializedName("access_key_id") var accessKeyId: String? = "",
    @SerializedName("access_key_secret") var accessKeySecret: String? = "",
    @SerializedName("security_token") var securityToken: String? = "",
    @SerializedName("expiration") var expiration: String? = "",
    @SerializedName("expiration_int") var expirationAtSecond: Long? = 0,
    @SerializedName("root_path") var rootPath: String? = "",
    // 云存储平台
    @SerializedName("platform") var platform: String? = "",
    @SerializedName("url") var url: String? = "",
) {

    companion object {
        /**
         * Copies field by field, mapping OssTokenBean's from to platform, ossid to storageId and
         * region_id to region.
         */
        fun fromDeprecated(deprecated: OssTokenBean): StorageAccessToken {
            return StorageAccessToken(
                    endPoint = deprecated.endPoint,
                    bucket = deprecated.bucket,
                    storageId = deprecated.ossid,
                    region = deprecated.region_id,
                    accessKeyId = deprecated.accessKeyId,
                    accessKeySecret = deprecated.accessKeySecret,
                    securityToken = deprecated.securityToken,
                    expiration = deprecated.expiration,
                    expirationAtSecond = deprecated.expiration_int,
                    rootPath = deprecated.rootPath,
                    platform = deprecated.from,
                    url = deprecated.url
                    )
        }
    }

}
