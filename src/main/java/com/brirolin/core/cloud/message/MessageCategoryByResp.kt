/*
 * Gson wrapper whose "items" array becomes categories, which stays null when absent.
 */
package com.brirolin.core.cloud.message

import com.google.gson.annotations.SerializedName

data class MessageCategoryByResp(
    @SerializedName("items")
    var categories: List<MessageCategory>? = null
)
