/*
 * Lists consumable part kinds, each holding a lowercase snake_case string value, such as
 * "edge_brush" for EDGE_BRUSH.
 */
package com.quatator.robotlife.bean

enum class ConsumableType(val value: String) {
    EDGE_BRUSH("edge_brush"),
    ROLLER_BRUSH("roller_brush"),
    STRAINER("strainer"),
    MOP("mop"),
    DRUM_MOP("drum_mop"),
    DUST_BOX("dust_box"),
    DUST_BUCKET("dust_bucket"),
    DUST_BAG("dust_bag"),
    SENSOR("sensor"),
    CLEANING_TRAY("cleaning_tray"),
    CLEANING_SOLUTION("cleaning_solution")
}
