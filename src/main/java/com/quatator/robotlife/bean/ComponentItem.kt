package com.quatator.robotlife.bean

import com.google.gson.annotations.SerializedName

/**
 * 构件
 */
data class ComponentItem(
    val type: String,
    val name: String,
    val pics: List<String>,
    val description: String,
    val operation: String,
    val remind: String,
    @SerializedName("buy_url")
    val buyUrl: String,
    @SerializedName("cleaning_hours")
    val cleaningHours: Int,
    @SerializedName("worked_time")
    val cleanWorkTime: Int,
    @SerializedName("name_for_show")
    val nameForShow: String,
    val icon: String,
    @SerializedName("reset_or_not")
    val resetOrNot: Boolean,
    @SerializedName("set_frequency_or_not")
    val setFrequencyOrNot: Boolean,
)
