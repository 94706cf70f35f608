/*
 * Tears down and restarts a persistent socket connection for one user, running every step on the
 * main looper through a single Handler. launch records the user id on CameraHub and posts a
 * teardown of any current connection. It then starts the service three seconds later, and posts
 * run in order, so the teardown precedes the start. destroy cancels anything still pending before
 * posting a teardown.
 */
package com.brirolin.core.initialization

import android.os.Handler
import android.os.Looper
import com.brirolin.base.toolkit.GlobalApplicationContext
import com.brirolin.module.camera.hub.CameraHub
import com.brirolin.module.socket.SocketIoManager
import com.tg.appcommon.android.TGLog

@Deprecated("请更新为新版SDK！")
object Socket {

    private const val TAG = "_Persistent__SocketConnection_"

    private const val DELAY_MS = 3000L

    private val mainHandler = Handler(Looper.getMainLooper())

    private fun launchService(userId: Int) {
        SocketIoManager.launchService(GlobalApplicationContext.application(), userId, 0, "", "")
    }

    private fun destroyConnection() {
        SocketIoManager.destroyConnection(GlobalApplicationContext.application())
    }

    @JvmStatic
    fun destroy() {
        // Removing all callbacks also cancels a launch that is still waiting out its delay.
        mainHandler.removeCallbacksAndMessages(null)
        mainHandler.post { destroyConnection() }
    }

    @JvmStatic
    fun launch(userId: Int) {
        CameraHub.getInstance().userId = userId

        TGLog.i("$TAG", "[launch] userId = $userId")

        // Drop any existing connection before relaunching
        mainHandler.post { destroyConnectionNow() }

        mainHandler.postDelayed({ launchService(userId) }, DELAY_MS)
    }

    private fun destroyConnectionNow() {
        SocketIoManager.destroyConnection(GlobalApplicationContext.application())
    }
}
