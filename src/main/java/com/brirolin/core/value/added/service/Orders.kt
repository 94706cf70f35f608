/*
 * Holds the order list from the "items" key and the count from the "total" key; both default to
 * null.
 */
package com.brirolin.core.value.added.service

import com.google.gson.annotations.SerializedName

data class Orders(
    @SerializedName("items")
    var items: List<Order>? = null,
    @SerializedName("total")
    var total: Int? = null
)
