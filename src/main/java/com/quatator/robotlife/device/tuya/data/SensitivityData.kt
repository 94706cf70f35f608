/*
 * Holds a selected sensitivity level as enum value, index and optional label.
 */
package com.quatator.robotlife.device.tuya.data

class SensitivityData(
    var enumValue:String="",
    var selectLevelIndex:Int=0,
    var selectLevelDesc:String?=null
)
