/*
 * Binds a device over its hotspot by pairing AccessPointConnect, which joins the hotspot, with
 * AccessPointPost, which sends the binding configuration to it. connect stores the password for
 * later posts. send refuses to post unless the device is currently joined. sendAfterConnected
 * chains the two calls.
 */
package com.brirolin.feature.binding.connect.ap

import android.content.Context
import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Ret

/**
 * 热点配网
 */
class DeviceBindingConnectionByAccessPoint(
    private val context: Context,
    private val apName: String
) {

    /**
     * Null is stored as an empty string; send passes this value to post.
     */
    private var apPassword: String = ""

    private val accessPointConnect: AccessPointConnect = AccessPointConnect(context)
    private val accessPointPost: AccessPointPost = AccessPointPost(context)

    fun connect(apPwd: String?, callback: Consumer<Ret>) {
        apPassword = apPwd ?: ""
        // This replaces any earlier callback, so a previous connect stops receiving results.
        accessPointConnect.callback = callback
        accessPointConnect.connect(apName, apPwd)
    }

    fun destroy() {
        accessPointConnect.destroy()
        accessPointPost.destroy()
    }

    fun isConnected(): Boolean = accessPointConnect.isConnected(apName)

    fun send(bindingConfiguration: String, callback: Consumer<Ret>) {
        // This checks the live connection rather than the last connect result, so it fails with
        // code 5 if the link has dropped.
        if (!isConnected()) {
            callback.accept(Ret.error(5, "ap not connected"))
            return
        }
        accessPointPost.post(bindingConfiguration, apName, apPassword) {
            callback.accept(it)
        }
    }

    fun sendAfterConnected(bindingConfiguration: String, callback: Consumer<Ret>) {
        // No password is given, so a secured hotspot ends with code 3.
        sendAfterConnected(null, bindingConfiguration, callback)
    }

    fun sendAfterConnected(
        apPwd: String?,
        bindingConfiguration: String,
        callback: Consumer<Ret>
    ) {
        // A connect failure is forwarded unchanged and nothing is posted.
        connect(apPwd) {
            if (!it.success) {
                callback.accept(it)
                return@connect
            }

            send(bindingConfiguration, callback)
        }
    }
}
