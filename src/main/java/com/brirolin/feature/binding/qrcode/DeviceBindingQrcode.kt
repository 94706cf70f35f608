/*
 * Checks the inputs, then hands them to DeviceWiFiConfiguration.createQrCode to draw a binding
 * configuration string as a QR code bitmap of the given size.
 */
package com.brirolin.feature.binding.qrcode

import android.graphics.Bitmap
import android.text.TextUtils

import com.brirolin.module.add.wifi.DeviceWiFiConfiguration
import com.tg.appcommon.android.TGLog

object DeviceBindingQrcode {
    @JvmStatic
    fun create(deviceBindingConfiguration: String, width: Int, height: Int): Bitmap? {
        // Empty configuration text, or a width or height of zero or below, is logged and returns
        // null before the encoder runs. For example, width 0 with height 300 gives null.
        if (TextUtils.isEmpty(deviceBindingConfiguration) || width <= 0 || height <= 0) {
            TGLog.e(
                "DeviceBindingQrcode",
                "[create] invalid params, " +
                    "deviceBindingConfiguration = $deviceBindingConfiguration , " +
                    "width = $width , " +
                    "height = $height"
            )
            return null
        }

        return DeviceWiFiConfiguration.createQrCode(deviceBindingConfiguration, width, height)
    }
}
