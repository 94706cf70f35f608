/*
 * Holds the chosen wind level with its label and icon.
 */
package com.quatator.robotlife.device.tuya.data

import com.quatator.robotlife.R

class WindGearData(
    var selectLevelIndex:Int=1,
    var selectLevelDesc:String?=null,
    var selectLevelImageRes: Int = R.mipmap.icon_level_2
){
    /**
     * Index 0 yields 2; every other index yields 0.
     */
    val defaultLevel get() = if (selectLevelIndex==0) 2 else 0
}
