/*
 * Keeps the app's night-mode choice (1, 2 or 3) in secure preferences and applies it to AppCompat
 * and to the Application's resources. globalConfig caches the system's own uiMode, because the
 * resources may hold a forced app value. That cache lets isSystemNightYesMode report the real
 * system mode. setAppNightMode applies and persists a choice. onConfigurationChanged keeps the
 * cache current and forces the stored mode back into incoming configurations.
 */
package com.tuya.smart.theme.util

import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import com.tuya.smart.api.MicroContext
import com.tuya.smart.theme.config.ThemeConfig

/**
 * App的日夜间模式：1 --> 深色，2 --> 浅色，3 --> 跟随系统
 */
object NightModeUtil {

    const val SP_KEY_TY_THEME_CURRENT_MODE = "ty_theme_current_mode"
    
    private var globalConfig : Configuration? = null

    fun getAppNightMode(): Int {
        // SPManager treats a stored 0 as missing, so both an unset value and 0 read back as 2,
        // which is light.
        return SPManager.getInt(
            MicroContext.getApplication(),
            SP_KEY_TY_THEME_CURRENT_MODE,
            2
        )
    }

    /**
     * 记录当前系统的uiMode，供 isSystemNightYesMode 判断系统夜间模式使用
     */
    fun initialGlobalConf() {
        if (globalConfig == null)
            globalConfig = Configuration()
        // This copies whatever the resources hold right now. If a forced mode has already been
        // written there, that forced value is cached instead of the system's.
        globalConfig?.uiMode = MicroContext.getApplication().resources.configuration.uiMode
    }


    /**
     * 此方法获取系统夜间模式
     * UI_MODE_NIGHT_MASK 00110000
     * Configuration.UI_MODE_NIGHT_YES 32 ---> 00100000
     *
     * return true --> 已开启系统深色模式，false --> 已开启系统浅色模式。
     */
    fun isSystemNightYesMode(): Boolean {
        val conf = globalConfig
        // Without a cache, the live resources are read, and they may reflect the app's forced mode
        // rather than the system's.
        return if (conf != null) {
            (conf.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        } else {
            (MicroContext.getApplication().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        }
    }


    /**
     * 在onConfigurationChanged中调用：跟随系统时记录新的uiMode，否则强制使用App设置的日夜间模式
     * return 跟随系统时uiMode是否变化
     */
    fun onConfigurationChanged(newConf: Configuration): Boolean {
        // 是否更换配置
        var uiModeChanged = false
        if (isAppFollowSystemMode()) {
            // For example, a cached 0x11 (night-no, normal type) and a new 0x21 (night-yes)
            // differ, so the result is true and 0x21 is cached.
            uiModeChanged = newConf.uiMode != (globalConfig?.uiMode ?: MicroContext.getApplication().resources.configuration.uiMode)
            if (uiModeChanged) {
                if (globalConfig == null)
                    globalConfig = Configuration()
                globalConfig?.let { conf ->
                    conf.uiMode = newConf.uiMode
                }
            }
        } else {
            // 更新我们的全局的uiMode
            if (globalConfig == null)
                globalConfig = Configuration()
            // The system's value is recorded before it is forced, so isSystemNightYesMode keeps
            // reporting the system's mode.
            globalConfig?.uiMode = newConf.uiMode
            // 用户设置了应用日夜间模式，需要将新配置中的日夜间模式改回App设置的模式
            val currentConfigNightMode = if (isAppNightYesMode()) Configuration.UI_MODE_NIGHT_YES else Configuration.UI_MODE_NIGHT_NO

            if ((newConf.uiMode and Configuration.UI_MODE_NIGHT_MASK) != currentConfigNightMode) {
                // Only the night bits are swapped. For example, 0x21 with app mode 2 keeps 0x01,
                // then adds NIGHT_NO 0x10, giving 0x11.
                newConf.uiMode = (Configuration.UI_MODE_NIGHT_MASK.inv() and newConf.uiMode) or if (isAppNightYesMode())
                    Configuration.UI_MODE_NIGHT_YES else Configuration.UI_MODE_NIGHT_NO
                // newConf is changed in place, so the caller continues with the forced value.
                MicroContext.getApplication().resources.updateConfiguration(newConf, null)
            }
        }
        // This is always false when the app does not follow the system.
        return uiModeChanged
    }

    fun setAppNightMode(mode: Int) {
        // ThemeConfig.setTheme gets true for light. Any mode other than 1 or 3 is treated as
        // light, but the raw value is still persisted.
        val tempMode = when (mode) {
            1 -> {
                ThemeConfig.setTheme(false)
                AppCompatDelegate.MODE_NIGHT_YES
            }
            3 -> {
                ThemeConfig.setTheme(!isSystemNightYesMode())
                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
            else -> {
                ThemeConfig.setTheme(true)
                AppCompatDelegate.MODE_NIGHT_NO
            }
        }

        AppCompatDelegate.setDefaultNightMode(tempMode)
        if (tempMode == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            // When following the system, the resources get the system's current night flag rather
            // than a fixed one.
            updateNightMode(isSystemNightYesMode())
        else
            updateNightMode(AppCompatDelegate.MODE_NIGHT_YES == tempMode)

        // Persisting happens last, so getAppNightMode returns the new value only after the mode
        // has been applied.
        SPManager.putInt(MicroContext.getApplication(), SP_KEY_TY_THEME_CURRENT_MODE, mode)
    }

    /**
     * 同步更新Application Resources中的日夜间uiMode
     */
    fun updateNightMode(nightModeYes : Boolean) {
        val dm = MicroContext.getApplication().resources.displayMetrics
        val config = MicroContext.getApplication().resources.configuration
        // The night bits are replaced while the type bits are kept. For example, 0x21 with
        // nightModeYes false becomes 0x11.
        config.uiMode = ((if (nightModeYes) Configuration.UI_MODE_NIGHT_YES else Configuration.UI_MODE_NIGHT_NO)
            or (config.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()))
        MicroContext.getApplication().resources.updateConfiguration(config, dm)
    }

    fun isAppFollowSystemMode() = getAppNightMode() == 3
    fun isAppNightNoMode() = getAppNightMode() == 2
    fun isAppNightYesMode() = getAppNightMode() == 1
}
