// Stand-in for the device SDK's theme keys: spacing names, corner styles and theme entries.
package com.tuya.smart.theme.config.type

enum class DimenType { P2, P3, P4, P6, P8 }

enum class CornerType { STRAIGHT, ROUND }

enum class ThemeType(val key: String) { APP_FONT("font") }
