/*
 * Serializable help series record whose nullable model_list nests HelpModelEntity items; sort and
 * status are kept as strings.
 */
package com.quatator.robotlife.bean

import java.io.Serializable

data class HelpSeriesEntity(
    val id: String,
    val name: String,
    val pic: String?,
    val pic_thumb: String?,
    val sort: String,
    val status: String,
    val model_list: List<HelpModelEntity>?
): Serializable
