/*
 * Holds one consumable or component list entry with display text, a purchase link and integer life
 * and work-time counters.
 */
package com.quatator.robotlife.bean

/**
 * Only name, imgRes and the two flags are var, so only they can change after construction.
 */
data class ConsumablesListBean(
    val consumablesType: String?,
    val componentType: String?,
    val type: String,
    var name: String,
    var imgRes: String,
    var resetOrNot: Boolean,
    var setFrequencyOrNot: Boolean,
    val pics: List<String>,
    val description: String,
    val operation: String,
    val remind: String,
    val buyUrl: String,
    val usefulLife: Int,
    val workedTime: Int,
    val cleaningHours: Int,
    val cleanWorkTime: Int

)
