/*
 * Carries cleaning time, area and raw map, path and forbidden-zone bytes.
 */
package com.quatator.robotlife.bean

data class BriroLinOfflineMapData(
    val cleanTime: Int,
    val cleanArea: Int,
    val mapData: ByteArray, //地图
    val pathData: ByteArray, //路径
    val forbidData: ByteArray //禁区
)
