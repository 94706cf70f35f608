/*
 * Stores the chosen backend Env name in preferences and reads it back, with PRODUCT as the
 * fallback. configure commits the name and then resets EnvironmentProxy and CoreBackendService.
 * The debug switches only pass their flag on to EnvironmentProxy and the HTTP logging interceptor.
 */
package com.brirolin.core.backend.service.ep

import android.text.TextUtils
import com.brirolin.base.toolkit.GlobalApplicationContext
import com.brirolin.base.toolkit.PreferenceUtil
import com.brirolin.core.backend.service.api.CoreBackendService
import com.brirolin.core.backend.service.interceptor.HttpLoggingInterceptor
import com.tg.appcommon.android.TGLog

object Environment {
    const val TAG = "_Environment_"

    @JvmStatic
    fun configure(env: Env) {
        TGLog.i(TAG, "[configure] ")
        PreferenceUtil.setStringCommit(
            GlobalApplicationContext.application(),
            "com.brirolin.core.Environment", env.name
        )
        // Both resets run only after the new name has been committed.
        EnvironmentProxy.reset()
        CoreBackendService.reset()
    }

    @JvmStatic
    fun current(): Env {
        val activeEnv = PreferenceUtil.getString(
            GlobalApplicationContext.application(),
            "com.brirolin.core.Environment", Env.PRODUCT.name
        )
        return try {
            // Env.valueOf throws for a name that matches no Env constant, and the catch then
            // returns PRODUCT.
            if (TextUtils.isEmpty(activeEnv)) Env.PRODUCT else Env.valueOf(activeEnv!!)
        } catch (throwable: Throwable) {
            TGLog.i(TAG, "[current] error while parse: $throwable")
            Env.PRODUCT
        }
    }

    /**
     * 开启或关闭https调试
     * @param enabled 是否开启
     */
    @JvmStatic
    fun enableDebugHttps(enabled: Boolean) {
        EnvironmentProxy.setDebugHttps(enabled)
    }

    /**
     * debug模式
     * 添加相关日志功能
     * @param enabled 是否debug模式
     */
    @JvmStatic
    fun enableDebugMode(enabled: Boolean) {
        EnvironmentProxy.setDebug(enabled)
        // This sets a flag on the interceptor class itself, not on any one instance.
        HttpLoggingInterceptor.enableLogging = enabled
    }


}
