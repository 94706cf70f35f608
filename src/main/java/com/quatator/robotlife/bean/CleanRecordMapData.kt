/*
 * Holds the map, path and forbidden-zone byte arrays parsed from one clean record.
 */
package com.quatator.robotlife.bean

/**
 * 清洁记录地图数据类
 * 用于存储解析后的地图数据，包含地图本身、路径、禁区
 */
data class CleanRecordMapData(
    val mapData: ByteArray?,  // 地图数据
    val pathData: ByteArray?,  // 路径数据
    val forbidData: ByteArray?  // 禁区数据
) {
    /**
     * Prints the array contents rather than the array references.
     */
    override fun toString(): String {
        return "CleanRecordMapData(mapData=${mapData?.contentToString()}, pathData=${pathData?.contentToString()}, forbidData=${forbidData?.contentToString()})"
    }
}
