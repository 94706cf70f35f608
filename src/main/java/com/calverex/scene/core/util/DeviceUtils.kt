/*
 * Classifies a device datapoint by the input type in the device's extended schema. getSchemaMap
 * parses the device's schemaExt JSON into SchemaExt entries keyed by id. getDeviceDpValueType
 * looks the datapoint up in that map and compares its inputType with four DeviceDpValueType types,
 * falling back to the normal type.
 */
package com.calverex.scene.core.util

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.calverex.smart.scene.lib.util.DeviceUtil
import com.calverex.smart.scene.model.constant.DeviceDpValueType
import com.calverex.smart.scene.model.device.SchemaExt

object DeviceUtils {

    fun getDeviceDpValueType(deviceId: String, dpId: Int?): DeviceDpValueType {
        val schemaMap = getSchemaMap(deviceId)
        val schema = schemaMap[dpId]
        // Checks run in order, so the first type whose string equals inputType wins; any inputType
        // that matches none gives DP_VALUE_TYPE_NORMAL.
        return when {
            TextUtils.equals(
                schema?.inputType,
                DeviceDpValueType.DP_VALUE_TYPE_COUNTDOWN.type
            ) -> DeviceDpValueType.DP_VALUE_TYPE_COUNTDOWN
            TextUtils.equals(
                schema?.inputType,
                DeviceDpValueType.DP_VALUE_TYPE_COUNTDOWN_1.type
            ) -> DeviceDpValueType.DP_VALUE_TYPE_COUNTDOWN_1
            TextUtils.equals(
                schema?.inputType,
                DeviceDpValueType.DP_VALUE_TYPE_PERCENT.type
            ) -> DeviceDpValueType.DP_VALUE_TYPE_PERCENT
            TextUtils.equals(
                schema?.inputType,
                DeviceDpValueType.DP_VALUE_TYPE_PERCENT_1.type
            ) -> DeviceDpValueType.DP_VALUE_TYPE_PERCENT_1
            else -> DeviceDpValueType.DP_VALUE_TYPE_NORMAL
        }
    }

    fun getSchemaMap(devId: String): Map<Int?, SchemaExt> {
        val schemaMap: MutableMap<Int?, SchemaExt> = HashMap()
        val deviceBean = DeviceUtil.getDevice(devId)
        // A missing device or an empty schemaExt returns an empty map rather than null, so callers
        // can index it directly.
        if (deviceBean == null || TextUtils.isEmpty(deviceBean.schemaExt)) {
            return schemaMap
        }
        val schemaExts =
            JSON.parseArray(deviceBean.schemaExt, SchemaExt::class.java)
        // Each entry is stored under its id, so a later entry with the same id replaces an earlier
        // one; map is used here only for the put side effect.
        schemaExts?.map {
            schemaMap.put(it.id, it)
        }
        return schemaMap
    }

}
