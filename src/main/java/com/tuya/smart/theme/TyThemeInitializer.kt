/*
 * Sets up theming at startup. It copies the bundled theme JSON into app storage, picks which theme
 * text to use, and loads that text in a form chosen by the app's night-mode setting. A preview
 * theme stored in preferences takes priority over the bundled file, and the built-in light
 * template is used when both are empty. With dark-mode support it also registers the activity,
 * configuration and theme-mode callbacks, which later reach callUiModeChanged and ThemeConfig. The
 * size config is read on the calling thread and loaded on an IO thread.
 */
package com.tuya.smart.theme

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.tuya.smart.api.MicroContext
import com.tuya.smart.api.logger.LogUtil
import com.tuya.smart.asynclib.schedulers.ThreadEnv
import com.tuya.smart.theme.api.AbsThemeService
import com.tuya.smart.theme.api.ThemeCallback
import com.tuya.smart.theme.config.ThemeConfig
import com.tuya.smart.theme.core.TyThemeTool
import com.tuya.smart.theme.util.AppUtil
import com.tuya.smart.theme.util.NightModeUtil
import com.tuya.smart.theme.util.SPManager
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

object TyThemeInitializer {

    private const val TAG = "TyThemeInitializer"

    /**
     * Looked up once, when the object is first used; when it is null, every callback path here
     * does nothing.
     */
    val themeService: AbsThemeService? = MicroContext.findServiceByInterface(AbsThemeService::class.java.name) as AbsThemeService?

    /**
     * 通知有关view更新 主题mode变化
     */
    fun callUiModeChanged() {
        val callbacks: ArrayList<ThemeCallback>? = themeService?.themeCallbacks
        if (callbacks.isNullOrEmpty()) return
        // Every callback gets the system night state, even when the app forces a mode;
        // ThemeModeCallback applies the app setting itself.
        val isDark: Boolean = NightModeUtil.isSystemNightYesMode()
        for (callback in callbacks) {
            callback.onUiModeChanged(isDark)
        }
    }


    /**
     * An IOException is only printed, so the returned file may still not exist.
     */
    private fun createConfigFile(context: Context): File {
        var folder = context.filesDir
        folder = File(folder, "tyTheme")
        if (!folder.exists()) {
            folder.mkdirs()
        }
        val configFile = File(folder, "ui_theme_config.json")
        try {
            if (!configFile.exists()) {
                configFile.createNewFile()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return configFile
    }

    private fun registerActivityLifecycleCallbacks() {
        MicroContext.getApplication().registerActivityLifecycleCallbacks(ActivityThemeLifecycleCallbacks())
    }

    fun init(context: Context?) {
        if (context == null) {
            LogUtil.e(TAG, "TyThemeInitializer#init -> params{context} is null.")
            return
        }
        NightModeUtil.initialGlobalConf()
        var themeConfig: String? = null
        try {
            // The file read below comes from TyThemeTool's path, not from the value
            // createConfigFile returns, and it is written only when that path is an existing
            // regular file.
            val file = File(TyThemeTool.getThemeConfigPath(context))
            createConfigFile(context)
            val inputStream = context.assets.open("tyTheme/ui_theme_config.json")
            // On every init the bundled asset overwrites the stored copy, which is then read back
            // as UTF-8; a missing asset leaves themeConfig null.
            val array = inputStream.use { it.readBytes() }
            if (file.isFile) {
                file.writeBytes(array)
                themeConfig = String(file.readBytes(), Charset.forName("UTF-8"))
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // 配置测试主题 优先级（最高）
        val previewTheme: String? = SPManager.getPreviewTheme()
        // An empty stored preview does not override the file content.
        if (!TextUtils.isEmpty(previewTheme)) {
            themeConfig = previewTheme
        }
        if (TextUtils.isEmpty(themeConfig)) {
            // can't find theme files use app internal theme files
            val internalTheme = JSON.toJSONString(ThemeConfig.getInternalTemplateLightTheme())
            themeConfig = internalTheme
        }
        // setAppNightMode gets 1 in the forced-night branch, 3 in the follow-system branch, and 2
        // otherwise, including when dark mode is not supported.
        if (TyTheme.isSupportDarkMode) {
            if (NightModeUtil.isAppNightYesMode()) {
                ThemeConfig.loadTheme(themeConfig, false)
                NightModeUtil.setAppNightMode(1)
            } else if (NightModeUtil.isAppFollowSystemMode()) {
                // Example: when following the system and the system is in night mode, this loads
                // with false, as the forced-night branch does.
                ThemeConfig.loadTheme(themeConfig, !NightModeUtil.isSystemNightYesMode())
                NightModeUtil.setAppNightMode(3)
            } else {
                ThemeConfig.loadTheme(themeConfig, true)
                NightModeUtil.setAppNightMode(2)
            }
            // Without dark-mode support none of these callbacks is registered, so later mode
            // changes reach no theme code from here.
            registerActivityLifecycleCallbacks()
            registerComponentCallbacks()
            registerThemeCallback()
        } else {
            ThemeConfig.loadTheme(themeConfig, true)
            NightModeUtil.setAppNightMode(2)
        }

        // A missing or unreadable size asset becomes null, which is still passed on to the task.
        val sizeConfig = runCatching {
            context.assets.open("tyTheme/size_config.json").use {
                it.readBytes().toString(StandardCharsets.UTF_8)
            }
        }.getOrNull()
        ThemeConfig.setPad(AppUtil.isPad())
        // Loading runs on an IO thread, so init can return before the size config is applied.
        ThreadEnv.io().execute(SizeConfigLoadTask(sizeConfig))
    }

    private fun registerComponentCallbacks() {
        MicroContext.getApplication().registerComponentCallbacks(ComponentConfigurationCallbacks())
    }

    private fun registerThemeCallback() {
        val themeCallback = ThemeModeCallback()
        // With no theme service, the new callback is dropped without notice.
        themeService?.registerThemeCallback(themeCallback)
    }

    /**
     * Persists the default theme mode.
     */
    fun setDefaultThemeMode(themeMode: Int) {
        // This only stores the value; nothing here reloads or reapplies the theme.
        SPManager.putInt(MicroContext.getApplication(), "ty_theme_current_mode", themeMode)
    }
}
