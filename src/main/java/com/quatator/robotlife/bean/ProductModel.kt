/*
 * Groups a product name with a mutable list of its manuals, which starts empty by default.
 */
package com.quatator.robotlife.bean

data class ProductModel(
    val name: String,
    val manualList: MutableList<ManualItem> = mutableListOf()
)
