package com.quatator.robotlife.bean

import com.google.gson.annotations.SerializedName

/**
 * 耗材
 */
data class ConsumableItem(
    val type: String,
    val name: String,
    val pics: List<String>,
    val description: String,
    val operation: String,
    val remind: String,
    @SerializedName("buy_url")
    val buyUrl: String,
    @SerializedName("useful_life")
    val usefulLife: Int,
    @SerializedName("worked_time")
    val workedTime: Int, // 使用时长
    @SerializedName("name_for_show")
    val nameForShow: String,
    val icon: String,
    @SerializedName("reset_or_not")
    val resetOrNot: Boolean,
    @SerializedName("set_frequency_or_not")
    val setFrequencyOrNot: Boolean,
)
