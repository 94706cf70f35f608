/*
 * Gson maps JSON keys onto these renamed properties, for example global_status onto enable and
 * item onto switcher.
 */
package com.brirolin.core.cloud.message

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so absent keys keep false, 0 or null, while an explicit JSON null
 * still yields null.
 */
data class RemotePushConfigure(@field:SerializedName("global_status")
                               var enable: Boolean? = false,
                               @field:SerializedName("interval")
                               var interval: Int? = 0,
                               @field:SerializedName("undisturbed")
                               var undisturbed: PushUndisturbed? = null,
                               @field:SerializedName("item")
                               var switcher: List<PushSwitch>? = null)
