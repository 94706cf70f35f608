/*
 * Wraps size-config loading as a Runnable so it can run on another thread; the JSON may be null.
 */
package com.tuya.smart.theme

import com.tuya.smart.theme.config.ThemeConfig

internal class SizeConfigLoadTask(private val sizeConfigJson: String?) : Runnable {
    override fun run() {
        ThemeConfig.loadSizeConfig(sizeConfigJson)
    }
}
