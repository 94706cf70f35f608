/*
 * Caches one P2P session per device id in a process-wide concurrent map and initialises or
 * releases the shared P2P SDK. initSDK resolves a user id, from the config or else the logged-in
 * user, and passes it to the SDK's init. createP2PSession then returns the cached session for a
 * device, or builds and stores a new one. destroyP2PSession drops one entry, while deInitSDK
 * empties the whole map once the SDK instance is found. Problems are handed to the fail callbacks,
 * not thrown.
 */
package com.calverex.filetransfersession

import android.text.TextUtils
import com.calverex.filetransfersession.bean.ThingInitConfig
import com.calverex.sdk.core.PluginManager
import com.calverex.sdk.user.model.IUser
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.user.bean.User
import com.calverex.smart.interior.api.IThingUserPlugin
import com.calverex.smart.p2p.ThingP2PSdk
import com.calverex.smart.p2p.api.IThingP2P
import java.util.concurrent.ConcurrentHashMap

object ThingP2pSessionManager {
    private const val TAG = "ThingP2pSessionManager"
    /**
     * Shared by every caller; being concurrent lets the fast path in createP2PSession read it
     * without taking the lock.
     */
    private val p2pSessionMap = ConcurrentHashMap<String, IThingP2PSession>()

    /**
     * create P2P session by deviceId
     */
    fun createP2PSession(deviceId: String): IThingP2PSession? {
        L.i(TAG, "createP2PSession，deviceId=$deviceId")

        if (TextUtils.isEmpty(deviceId)) {
            L.i(TAG, "deviceId is empty")
            return null
        }

        var p2pSession = p2pSessionMap[deviceId]

        // check deviceId existence
        if (p2pSession == null) {

            // The map is read again under the lock so two threads asking for the same new device
            // id get one instance; without this re-read the later put would replace the first
            // session.
            synchronized(this) {
                p2pSession = p2pSessionMap[deviceId]
                    ?: ThingP2PSessionImpl(deviceId).also { p2pSessionMap[deviceId] = it }
            }
        }

        return p2pSession
    }

    /**
     * destroy P2P session by deviceId
     */
    fun destroyP2PSession(deviceId: String) {
        L.i(TAG, "destroyP2PSession，deviceId=$deviceId")
        if (TextUtils.isEmpty(deviceId)) {
            L.i(TAG, "deviceId is empty")
            return
        }

        if (p2pSessionMap.containsKey(deviceId)) {
            p2pSessionMap.remove(deviceId)
        }
    }


    /**
     * init FIle Transfer SDK
     * @param config config info
     * @param success success callback
     * @param fail exception callback
     */
    fun initSDK(
        config: ThingInitConfig,
        success: () -> Unit,
        fail: (code: Int, message: String) -> Unit
    ) {
        L.i(TAG, "initSDK enter")
        var userId: String? = config.userId
        if (TextUtils.isEmpty(userId)) {
            // Falls back to the signed-in user's uid; a missing plugin, user instance or user
            // leaves null, which the next check rejects.
            userId = PluginManager.service(IThingUserPlugin::class.java)?.userInstance?.user?.uid
        }

        L.i(TAG, "useId :" + userId)
        if (TextUtils.isEmpty(userId)) {
            ErrorReporter.reportError(FileTransferError.INCORRECT_PARAM, fail, "userId is empty")
            return
        }

        val p2p = ThingP2PSdk.getP2P()
        if (p2p == null) {
            ErrorReporter.reportError(
                FileTransferError.P2P_CONNECT_P2P_SERVICE_NULL,
                fail,
                "IThingP2P is null"
            )
            return
        }

        p2p.init(userId)

        success.invoke()
        L.i(TAG, "initSDK leave")
    }

    /**
     * de-init File Transfer SDK
     * @param success success callback
     * @param fail exception callback
     */
    fun deInitSDK(
        success: () -> Unit,
        fail: (code: Int, message: String) -> Unit
    ) {
        L.i(TAG, "deInitSDK enter")

        try {

            val p2p = ThingP2PSdk.getP2P()
            if (p2p == null) {
                fail.invoke(
                    FileTransferError.P2P_CONNECT_P2P_SERVICE_NULL.code,
                    "IThingP2P is null"
                )
                return
            }

            // Only the cached references are dropped; later createP2PSession calls build fresh
            // sessions.
            p2pSessionMap.clear()
            success.invoke()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        L.i(TAG, "deInitSDK leave")


    }

}
