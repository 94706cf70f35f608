/*
 * Groups product models under a series name; the list defaults to empty.
 */
package com.quatator.robotlife.bean

data class ProductSeries(
    val seriesName: String,
    val modelList: List<ProductModel> = ArrayList()
)
