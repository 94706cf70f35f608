/*
 * Holds a video decryption key's type and value, mapped from JSON through Gson serialized names.
 */
package com.brirolin.core.device.manage

import com.google.gson.annotations.SerializedName
import com.brirolin.base.toolkit.NotProguard

@NotProguard
data class VideoDecryptionKey(
    @SerializedName("key_type") var type : String? = "",
    @SerializedName("key_value") var value : String? = ""
)
