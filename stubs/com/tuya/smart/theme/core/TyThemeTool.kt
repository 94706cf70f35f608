// Stand-in for the device SDK's theme file locations.
package com.tuya.smart.theme.core

import android.content.Context
import java.io.File

object TyThemeTool {
    fun getThemeConfigPath(context: Context): String =
        File(File(context.filesDir, "tyTheme"), "ui_theme_config.json").absolutePath
}
