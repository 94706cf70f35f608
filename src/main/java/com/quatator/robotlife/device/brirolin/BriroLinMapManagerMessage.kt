/*
 * Carries one map's id, name, state, mapData bytes and forbidData bytes.
 */
package com.quatator.robotlife.device.brirolin

data class BriroLinMapManagerMessage(
    val id: Long,
    val name: String,
    val mapData: ByteArray,//地图数据
    val state: Int,
    val forbidData: ByteArray,
)
