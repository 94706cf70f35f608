package com.brirolin.module.socket

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.brirolin.base.toolkit.GlobalApplicationContext
import com.brirolin.base.toolkit.PreferenceUtil
import com.brirolin.core.backend.service.api.CoreApiUrl
import com.tg.appcommon.android.TGLog
import kotlin.jvm.JvmStatic

object PersistentConnection {

    @JvmStatic
    var personalizedServerUrl = ""

    @JvmStatic
    var localDeviceIp = ""

    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun launch(userId: Int) {
        TGLog.i("_Persistent__Wrapper_", "[launch] userId = $userId")
        // tear down any existing connection before starting a new one
        mainHandler.post { SocketIoManager.destroyConnection(GlobalApplicationContext.application()) }
        // Runs on the main looper at least 3000 ms after the teardown posted just above, so the
        // new service starts only after that teardown call has run.
        mainHandler.postDelayed( Runnable { SocketIoManager.launchService(GlobalApplicationContext.application(), userId, 0, "", "") }, 3000)
    }

    @JvmStatic
    fun destroy() {
        TGLog.i("_Persistent__Wrapper_", "[destroy] ")
        // A relaunch that launch() still has pending is dropped, so no connection outlives the
        // user. The teardown is posted, so it runs later on the main thread and this method
        // returns at once.
        mainHandler.removeCallbacksAndMessages(null)
        mainHandler.post { SocketIoManager.destroyConnection(GlobalApplicationContext.application()) }
    }

    /** Tears down the socket connection before a new one is launched. */
    @JvmStatic
    fun destroyConnection() {
        SocketIoManager.destroyConnection(GlobalApplicationContext.application())
    }

    /** Tears down the socket connection on destroy. */
    @JvmStatic
    fun stopConnection() {
        SocketIoManager.destroyConnection(GlobalApplicationContext.application())
    }

    @JvmStatic
    fun localServerUrl(): String {
        // An empty string means no local device address is known.
        if (TextUtils.isEmpty(localDeviceIp)) {
            return ""
        }

        val url = "ws://${localDeviceIp}:3576/"
        TGLog.i("_Persistent__Wrapper_", "[localServerUrl] use platform-url = $url")
        return url
    }

    @JvmStatic
    fun url(): String {
        // A personalized URL, when set, wins over both the stored and the default URL.
        if (!TextUtils.isEmpty(personalizedServerUrl)) {
            TGLog.i("_Persistent__Wrapper_", "[url] use personalized-url = $personalizedServerUrl")
            return personalizedServerUrl
        }

        val defaultWebsocketUrl = CoreApiUrl.TG_WS
        val pre = PreferenceUtil.getString(GlobalApplicationContext.application(), "pre_websocket_url")
        var url = if (TextUtils.isEmpty(pre)) defaultWebsocketUrl else pre
        url = url.replace("https://", "wss://")
        url = url.replace("http://", "ws://")
        TGLog.i("_Persistent__Wrapper_", "[url] use platform-url = $url")

        return url
    }
}
