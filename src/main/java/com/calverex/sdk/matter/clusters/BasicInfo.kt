/*
 * Mutable holder for a device node's descriptive attributes: text labels, vendor and product IDs,
 * numeric and string versions, and serial and part data.
 */
package com.calverex.sdk.matter.clusters

import androidx.annotation.Keep

/**
 * Every field has a default, so an instance can start empty and be filled one property at a time;
 * location defaults to "XX", not empty.
 */
@Keep
data class BasicInfo(
    var nodeLabel: String = "",
    var productName: String = "",
    var vendorName: String = "",
    var vendorId: Int = 0,
    var productId: Int = 0,
    var hardwareVersion: Int = 0,
    var softwareVersion: Int = 0,
    var location: String = "XX",
    var hardwareVersionString: String = "",
    var softwareVersionString: String = "",
    var uniqueId: String = "",
    var productUrl:String="",
    var serialNumber:String="",
    var productLabel:String="",
    var partNumber:String="",
    var manufacturingDate:String="",
)
