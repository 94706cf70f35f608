/*
 * Pairs consumable items and component items as two separate non-null lists.
 */
package com.quatator.robotlife.bean

data class Data(
    val consumables: List<ConsumableItem>,
    val component: List<ComponentItem>
)
