/*
 * Decides whether a scene condition or action datapoint is a Matter color temperature datapoint.
 * Both extension functions look up the device by id and take its function schema list. They then
 * use getFunctionSchemaBeans to find the schema entry whose relation map holds the datapoint id. A
 * match needs the standard code to start with temp_value, the strategy code to start with
 * zm_matter and the datapoint code to be color_temp_control. A missing device, schema list or
 * entry yields false.
 */
package com.calverex.scene.core.tool

import com.calverex.smart.scene.lib.util.DeviceUtil
import com.calverex.smart.scene.model.device.DeviceActionData
import com.calverex.smart.scene.model.device.DeviceConditionData
import com.calverex.smart.sdk.bean.ProductStandardConfig

/**
 * Check if the datapoint is a Matter color temperature datapoint
 */
fun DeviceConditionData.isMatterColorTempDp(): Boolean {
    val device = DeviceUtil.getDevice(deviceId)
    val schema = device?.productStandardConfig?.functionSchemaList
    val actualSchema = if (schema != null) getFunctionSchemaBeans(schema, datapointId.toInt()) else null
    return actualSchema?.let {
        (it.standardCode?.startsWith("temp_value") == true) && (it.strategyCode?.startsWith("zm_matter") == true) && (datapointCode == "color_temp_control")
    } ?: false
}

/**
 * Check if the datapoint is a Matter color temperature datapoint
 */
fun DeviceActionData.isMatterColorTempDp(devId: String): Boolean {
    val device = DeviceUtil.getDevice(devId)
    val schema = device?.productStandardConfig?.functionSchemaList
    val actualSchema = if (schema != null) getFunctionSchemaBeans(schema, dpId) else null
    return actualSchema?.let {
        (it.standardCode?.startsWith("temp_value") == true) && (it.strategyCode?.startsWith("zm_matter") == true) && (dpCode == "color_temp_control")
    } ?: false
}

private fun getFunctionSchemaBeans(
    functionSchemaList: List<ProductStandardConfig.FunctionSchemaBean?>? = null,
    dpId: Int
): ProductStandardConfig.FunctionSchemaBean? {
    // Returns the first entry whose relationDpIdMaps has dpId among its values; keys are ignored.
    // Null entries and empty maps are skipped, so if two entries both map the id, list order
    // decides.
    if (!functionSchemaList.isNullOrEmpty()) {
        for (bean in functionSchemaList) {
            val stub = bean?.relationDpIdMaps
            if (!stub.isNullOrEmpty() && stub.containsValue(dpId)) return bean
        }
    }
    return null
}
