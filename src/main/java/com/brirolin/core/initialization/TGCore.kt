/*
 * Performs SDK startup from a Configurations value and installs process-wide hooks. initialize
 * stores the application, sets up logging, records device details and the caller's stack, and
 * reads the system page size. It then selects the backend environment, pushes app id, language,
 * package name and channel into the HTTP configuration, and optionally requests remote
 * configuration. Finally it chains an uncaught-exception handler, registers activity lifecycle
 * callbacks and routes media-capture logging into TGLog. The page size and activity counters are
 * public mutable fields of this singleton.
 */
package com.brirolin.core.initialization

import android.app.Application
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.core.util.Pair
import com.brirolin.ai.iot.core.media.capture.logging.Logging
import com.brirolin.ai.iot.core.media.capture.logging.MediaCaptureLogging
import com.brirolin.base.toolkit.GlobalApplicationContext
import com.brirolin.base.toolkit.KitVersions
import com.brirolin.base.toolkit.ProcessUtils
import com.brirolin.core.backend.service.api.CoreBackendService
import com.brirolin.core.backend.service.ep.Env
import com.brirolin.core.backend.service.ep.Environment
import com.brirolin.core.backend.service.ep.EnvironmentProxy
import com.brirolin.core.backend.service.http.HttpConfigurations
import com.brirolin.core.backend.service.interceptor.HttpLoggingInterceptor
import com.brirolin.core.backend.service.request.Http
import com.brirolin.core.trouble.shooting.logging.LiveTimeLogging
import com.brirolin.core.trouble.shooting.logging.RuntimeLogging
import com.brirolin.iot.core.data.statistics.Statistics
import com.brirolin.module.camera.hub.CameraHub
import com.tg.app.util.BizLogWrapper
import com.tg.appcommon.android.TGLog
import com.tg.data.media.MediaDecoderConfig
import java.util.Locale

/**
 * TG Core
 *     |__ initialize
 *     |__ register uncaught-exception handler
 *
 *
 */
@Suppress("MemberVisibilityCanBePrivate")
object TGCore {

    private const val TAG = "TGCore_"
    private const val UNKNOWN = "Unknown"
    var startedActivityCount = 0
    var resumedActivityCount = 0
    var pageSize = -1
    var initialized = false
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The SDK's logging handler runs first, then the same thread and throwable go to the default
     * handler that was installed before. The crash is therefore logged before the previous
     * handler, which on Android commonly ends the process, takes over. A null originHandler just
     * skips the chaining.
     */
    fun dispatchUncaughtException(
        originHandler: Thread.UncaughtExceptionHandler?,
        thread: Thread?,
        throwable: Throwable?
    ) {
        uncaughtHandler.uncaughtException(thread, throwable)
        originHandler?.uncaughtException(thread, throwable)
    }

    /**
     * Initialize before any processes happened
     *     |__ 0. Backend service
     *     |__ 1. Brirolin Http Service Configurations
     *
     * @param configuration Configurations
     */
    @Synchronized
    @JvmStatic
    fun initialize(configuration: Configurations) {
        GlobalApplicationContext.setApplication(configuration.application)
        RuntimeLogging.enableDebugMode(configuration.debugMode)
        TGLog.init(configuration.application)
        TGLog.i(TAG, "[initialize] VERSION = 2026.0413.0155.22064")
        TGLog.i(TAG, "[initialize]   |__ BRANCH = master")
        TGLog.i(TAG, "[initialize]   |__ COMMIT_HASH = ${KitVersions.commitHash()}")
        TGLog.i(TAG, "[initialize]   |")
        TGLog.i(TAG, "[initialize]   |__ SDK_INT = ${Build.VERSION.SDK_INT}")
        TGLog.i(TAG, "[initialize]   |__ SDK_RELEASE = ${Build.VERSION.RELEASE}")
        TGLog.i(TAG, "[initialize]   |__ LANGUAGE = ${Locale.getDefault().language}")
        TGLog.i(TAG, "[initialize]   |__ PRODUCT = ${Build.PRODUCT}")
        TGLog.i(TAG, "[initialize]     |__ MANUFACTURER = ${Build.MANUFACTURER}")
        TGLog.i(TAG, "[initialize]     |__ BRAND = ${Build.BRAND}")
        TGLog.i(TAG, "[initialize]     |__ MODEL = ${Build.MODEL}")
        // drop(1) and the Thread filter strip the frames of the stack-trace call itself, leaving
        // initialize and its callers. At most five frames are kept, each formatted as
        // Class.method(File:line) on its own line.
        val elements = Thread.currentThread().stackTrace
        val cleaned = elements.drop(1).filter { it.className != Thread::class.java.name }
        val limited = cleaned.take(5)
        val stack: String = limited.joinToString("\n") {
            "[initialize]     |__ ${it.className}.${it.methodName}(${it.fileName}:${it.lineNumber})"
        }
        TGLog.i(TAG, "[initialize] invoke stack: \n${stack}")
        // The same frames are flattened for the statistics event: newlines become ", " and the log
        // prefix is removed, e.g. "a.B.c(B.kt:10), d.E.f(E.kt:3)".
        val briefStack =
            stack.replace("\n", ", ").replace("[initialize]     |__ ", "")
        Statistics.create("client_lifecycle", "调用库初始化").ext("堆栈 $briefStack").enqueue()
        TGLog.i(TAG, "[initialize] configuration = $configuration")
        // 4096 is the fallback. Reading ro.config.page_size through SystemProperties.getInt via
        // reflection overrides it, and any reflection failure leaves 4096 in place.
        pageSize = 4096
        try {
            val sysPropClass = Class.forName("android.os.SystemProperties")
            val getIntMethod =
                sysPropClass.getMethod("getInt", String::class.java, Int::class.java)
            val result = getIntMethod.invoke(null, "ro.config.page_size", 4096) as Int
            pageSize = result
        } catch (_: Exception) {
            // Ignore
        }
        try {
            TGLog.i(TAG, "[initialize] system page size: $pageSize bytes")
            when (pageSize) {
                16384 -> {
                    TGLog.i(TAG, "[initialize] running on 16KB page size device - using compatibility mode")
                }
                else -> {
                    TGLog.i(TAG, "[initialize] running on standard 4KB page size device")
                }
            }
        } catch (e: Exception) {
            TGLog.e(TAG, "[initialize] failed to detect page size: ${e.message}")
        }
        // The default host and hub below are configured only after this environment has been
        // chosen.
        if (configuration.env != null) {
            TGLog.i(TAG, "[initialize] use custom Environment = ${configuration.env}")
            Environment.configure(configuration.env!!)
        } else {
            TGLog.i(TAG, "[initialize] use Environment PRODUCT as default")
            Environment.configure(Env.PRODUCT)
        }
        // Configuration
        EnvironmentProxy.configureDefaultHost()
        EnvironmentProxy.configureHub()
        HttpLoggingInterceptor.init(configuration.application)
        CameraHub.getInstance().initSDK(configuration.application)
        HttpConfigurations.getInstance().setGoogleChannel(configuration.googleChannel)
        // Builder-made configurations already carry a package name, so this guard only matters
        // when the public field was reset to an empty value.
        if (!TextUtils.isEmpty(configuration.packageName)) {
            HttpConfigurations.getInstance().setPackageName(configuration.packageName)
        }
        HttpConfigurations.getInstance().setAppId(configuration.appId)
        HttpConfigurations.getInstance().setLanguage(configuration.language)
        // Like Http-Request tracking
        Http.setOnRequestListener { reportRequestStatistics(it) }
        if (configuration.userProtocolAgreed) {
            initializeOnUserProtocolAgreed(configuration.application)
        }
        BizLogWrapper.setInstance(LiveTimeLogging)
        registerUncaughtExceptionHandler()
        registerActivityCallbacks(configuration.application)
        // Adapts the media-capture Logging interface so that each level maps onto the TGLog call
        // of the same level.
        MediaCaptureLogging.setImpl(object : Logging {
            override fun d(tag: String, message: String) {
                TGLog.d(tag, message)
            }

            override fun e(tag: String, message: String) {
                TGLog.e(tag, message)
            }

            override fun i(tag: String, message: String) {
                TGLog.i(tag, message)
            }

            override fun w(tag: String, message: String) {
                TGLog.w(tag, message)
            }
        })
        MediaDecoderConfig.initNativeLog()
    }

    @Deprecated("No need to invoke")
    @Synchronized
    @JvmStatic
    fun initializeOnUserProtocolAgreed(application: Application) {
        TGLog.i(TAG, "[initializeAfterProtocolAgreed] ")
        // Once remote configuration is obtained, the callback receives a domain string and
        // forwards it with the application.
        EnvironmentProxy.requireRemoteConfiguration {
            onRemoteConfigured(application, it)
        }
    }

    @JvmStatic
    fun registerUncaughtExceptionHandler() {
        TGLog.i(TAG, "[registerUncaughtExceptionHandler] ")
        // Factory DefaultHandler
        val originHandler = Thread.getDefaultUncaughtExceptionHandler()
        TGLog.i(TAG, "[registerUncaughtExceptionHandler] originHandler = $originHandler")
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            dispatchUncaughtException(originHandler, t, e)
        }
    }

    fun registerActivityCallbacks(application: Application) {
        application.registerActivityLifecycleCallbacks(TGCoreActivityLifecycleCallbacks())
    }

    fun checkApplicationStatus() {
        if (resumedActivityCount < startedActivityCount) {
            TGLog.i(
                TAG,
                "[checkApplicationStatus] APP-FOREGROUND"
            )
        } else {
            TGLog.i(
                TAG,
                "[checkApplicationStatus] APP-BACKGROUND"
            )
        }
    }

    private fun onRemoteConfigured(application: Application, domain: String) {
        // Only the main process records the completion event with the domain and resets the
        // backend service; other processes ignore the callback.
        if (ProcessUtils.isMainProcess(application)) {
            Statistics.create("client_lifecycle", "库完成初始化")
                .ext("OPENAPI域名为 $domain")
                .enqueue()
            CoreBackendService.reset()
        }

    }

    private fun reportRequestStatistics(it: Pair<String, String>) {
        Statistics.create("client_basic", "请求平台接口")
            .ext(it.first ?: "")
            .extSub(it.second ?: "")
            .enqueue()
    }

    /**
     * One handler instance is reused for every uncaught exception, created when the TGCore object
     * itself is initialized.
     */
    private val uncaughtHandler = TGCoreUncaughtExceptionHandler()
}
