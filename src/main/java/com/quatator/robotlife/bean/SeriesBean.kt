/*
 * Series id and name with a nullable list of help models.
 */
package com.quatator.robotlife.bean

data class SeriesBean(
    val id: String,
    val name: String,
    val model_list: List<HelpModelEntity>?
)
