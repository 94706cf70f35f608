/*
 * Holds one segment's id, size, status, name and forbidSize as an immutable data-class value.
 */
package com.quatator.robotlife.device.brirolin

data class  SegmentInfo(
    val id: Long,
    val size: Int,
    val status: Int,
    val name: String,
    val forbidSize:Int
)
