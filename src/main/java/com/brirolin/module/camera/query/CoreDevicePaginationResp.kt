/*
 * Gson-mapped body of a paged device-list response, holding the total count and the devices read
 * from the "list" key.
 */
package com.brirolin.module.camera.query

import com.google.gson.annotations.SerializedName
import com.brirolin.base.toolkit.NotProguard
import com.brirolin.core.data.structure.Device

@NotProguard
data class CoreDevicePaginationResp(
    // 总数
    @SerializedName("total")
    var total: Int? = 0,

    // 设备列表
    @SerializedName("list")
    var devices: List<Device>? = emptyList()
)
