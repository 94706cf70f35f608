/*
 * Gson shape of the index response: the "des_key" string and the CloudRecord items, each possibly
 * null.
 */
package com.brirolin.core.media.source.impl.cloud

import com.google.gson.annotations.SerializedName
import com.brirolin.base.toolkit.NotProguard

@Deprecated(message = "Use CloudVideoIndex instead", level = DeprecationLevel.WARNING)
@NotProguard
data class CloudRecordCollection (
  @SerializedName("des_key") var decryptKey: String? = "",
  @SerializedName("items") var events: List<CloudRecord>? = null
)
