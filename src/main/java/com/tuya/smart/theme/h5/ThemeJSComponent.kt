/*
 * JavaScript bridge component that lets H5 pages read the current theme and hear about light/dark
 * switches. readTheme answers synchronously with the parsed theme config plus a themeType.
 * themeChanged stores the page's completion handler. The ThemeCallback, which is registered with
 * the theme service when the component is built and unregistered on host destroy, pushes the new
 * themeType through that handler.
 */
package com.tuya.smart.theme.h5

import android.app.Activity
import android.webkit.JavascriptInterface
import com.alibaba.fastjson.JSON
import com.tuya.smart.api.MicroContext
import com.tuya.smart.jsbridge.base.LifecycleEventListener
import com.tuya.smart.jsbridge.base.component.JSComponent
import com.tuya.smart.jsbridge.data.ResponseData
import com.tuya.smart.jsbridge.dsbridge.CompletionHandler
import com.tuya.smart.jsbridge.jscomponent.util.SuccessUtil
import com.tuya.smart.jsbridge.runtime.HybridContext
import com.tuya.smart.theme.TyTheme
import com.tuya.smart.theme.api.AbsThemeService
import com.tuya.smart.theme.api.ThemeCallback
import com.tuya.smart.theme.util.NightModeUtil

class ThemeJSComponent(context: HybridContext?) : JSComponent(context), LifecycleEventListener {

    /**
     * Only the most recent handler is kept. It stays null until the page calls themeChanged, so
     * mode changes before that are not delivered.
     */
    private var listener: CompletionHandler<Any>? = null

    private val themeCallback = object : ThemeCallback {
        override fun onUiModeChanged(isDark: Boolean) {
            // For example, isDark true is sent as themeType 2, and false is sent as 1.
            val themeType = if (isDark) {
                2
            } else {
                1
            }
            listener?.run { 
                SuccessUtil.success(ResponseData(), mapOf(KEY_THEME_TYPE to themeType), listener, false)
            }
        }

        override fun beforeViewUpdated(activity: Activity, isDark: Boolean) {
        }

    }

    /**
     * If no AbsThemeService is found, no callback is registered and themeChanged handlers never
     * fire.
     */
    init {
        addThemChangedListener()
        context?.addLifecycleEventListener(this)
    }
    
    private fun addThemChangedListener() {
        val themeService = MicroContext.findServiceByInterface<AbsThemeService>(AbsThemeService::class.java.name)
        themeService?.registerThemeCallback(themeCallback)
    }

    private fun getThemeMap(): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        // When the config JSON parses to null, the map stays empty and carries no themeType.
        JSON.parseObject(TyTheme.getThemeConfigJson())?.run { 
            map.putAll(this)
            // 主题类型（1:浅色模式，2:深色模式）;
            val currentThemeType = if (NightModeUtil.isAppFollowSystemMode()) !NightModeUtil.isSystemNightYesMode() else !NightModeUtil.isAppNightYesMode()
            map[KEY_THEME_TYPE] = if (currentThemeType) 1 else 2
        }
        return map
    }
    
    private fun removeThemChangedListener() {
        val themeService = MicroContext.findServiceByInterface<AbsThemeService>(AbsThemeService::class.java.name)
        themeService?.unregisterThemeCallback(themeCallback)
    }
    
    @JavascriptInterface
    fun readTheme(msg: Any?): ResponseData {
        val responseData = ResponseData()
        responseData.success = true
        responseData.data = getThemeMap()
        return responseData
    }

    @JavascriptInterface
    fun themeChanged(msg: Any?, handler: CompletionHandler<Any>) {
        this.listener = handler
    }

    override fun getName(): String = PLUGIN_NAME

    override fun onHostResume() {

    }

    override fun onHostPause() {

    }

    override fun onHostDestroy() {
        removeThemChangedListener()
    }

    override fun onHostStop() {

    }

    companion object {
        const val KEY_THEME_TYPE = "themeType"
        const val PLUGIN_NAME = "plugin.theme"
    }
}
