/*
 * Lists base-station actions for display, each pairing a text resource with an icon resource.
 */
package com.quatator.robotlife.device.tuya

import androidx.annotation.DrawableRes
import com.quatator.robotlife.R

/**
 * value holds a string resource id rather than a device code, and iconRes takes both mipmap and
 * drawable ids.
 */
enum class BaseStationType(
    val value: Int, @DrawableRes val iconRes: Int
){
    BASE(
        R.string.base_station_function,
        R.mipmap.ic_device_base_station_function
    ),

    RETURN(R.string.return_to_base_station,R.mipmap.ic_device_return_to_base_station),

    PAUSE_RECHARGE(R.string.pause_return_to_charge,R.drawable.ic_device_pause_return_to_charge),

    STOP_CLEANING(R.string.stop_washing,R.mipmap.stop_washing),

    STOP_DUST_COLLECTION(R.string.stop_dust_collection,R.mipmap.icon_stop_base_station),

    START_RECHARGE(R.string.text_return_charge,R.drawable.ic_device_return_to_charge),
}
