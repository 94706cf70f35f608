/*
 * Pairs a manual title with its URL as an immutable, non-null value.
 */
package com.quatator.robotlife.bean

data class ManualItem(
    val title: String,
    val url: String
)
