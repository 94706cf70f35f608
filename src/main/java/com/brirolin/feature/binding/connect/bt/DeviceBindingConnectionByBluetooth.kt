/*
 * Connects to one fixed Bluetooth address and sends a binding configuration string to it, using a
 * BluetoothConnect for the link and a BluetoothPost for the write. connect() turns the optional
 * UUID strings into parsed UUIDs on the connection and then starts it. send() reads the service
 * and characteristic UUIDs back from that connection. sendAfterConnected chains the two, and
 * destroy() releases both helpers.
 */
package com.brirolin.feature.binding.connect.bt

import android.content.Context
import android.text.TextUtils

import androidx.core.util.Consumer

import com.brirolin.core.data.structure.Ret
import com.tg.appcommon.android.TGLog

import java.util.UUID

class DeviceBindingConnectionByBluetooth(private val context: Context, private val bluetoothAddress: String) {
    private val bluetoothConnect = BluetoothConnect()
    private val bluetoothPost = BluetoothPost()

    var writeServiceUUID: String? = null

    var writeCharactersUUID: String? = null

    var writeCharactersUUIDs: List<String>? = null

    /**
     * Copied onto the post helper at each send, so a change takes effect at the next send.
     */
    var useNotifyInsteadOfRead: Boolean = true

    /**
     * Each call re-applies all three UUID settings, so a blank string or empty list clears any
     * earlier value; a malformed non-blank string makes UUID.fromString throw before the
     * connection starts.
     */
    fun connect(callback: Consumer<Ret>) {
        if (!TextUtils.isEmpty(writeServiceUUID)) {
            bluetoothConnect.writeServiceUUID = UUID.fromString(writeServiceUUID)
            TGLog.i(TAG, "[connect] writeServiceUUID configured: ${bluetoothConnect.writeServiceUUID}")
        } else {
            bluetoothConnect.writeServiceUUID = null
        }

        if (!TextUtils.isEmpty(writeCharactersUUID)) {
            bluetoothConnect.writeCharactersUUID = UUID.fromString(writeCharactersUUID)
            TGLog.i(TAG, "[connect] writeCharactersUUID configured: ${bluetoothConnect.writeCharactersUUID}")
        } else {
            bluetoothConnect.writeCharactersUUID = null
        }

        val nonEmptyUUIDs = writeCharactersUUIDs
        if (nonEmptyUUIDs.isNullOrEmpty()) {
            bluetoothConnect.matchingWriteCharactersUUIDs = null
        } else {
            // Every entry is parsed, so two strings give a two-element mutable UUID list, and one
            // malformed entry throws.
            bluetoothConnect.matchingWriteCharactersUUIDs = nonEmptyUUIDs.map { UUID.fromString(it) }.toMutableList()
        }

        // Assigned before connect(bluetoothAddress) runs, so the connection already holds this
        // callback when it starts.
        bluetoothConnect.callback = callback
        bluetoothConnect.connect(bluetoothAddress)
    }

    fun destroy() {
        bluetoothConnect.destroy()
        bluetoothPost.destroy()
    }

    fun isConnected(): Boolean {
        return bluetoothConnect.isConnected(bluetoothAddress)
    }

    fun send(bindingConfiguration: String, callback: Consumer<Ret>) {
        // Fails at once with code 5 and never reaches the post helper.
        if (!isConnected()) {
            callback.accept(Ret.error(5, "bluetooth not connected"))
            return
        }

        bluetoothPost.useNotifyInsteadOfRead = useNotifyInsteadOfRead
        // The UUIDs come from the connection, not from the string fields, and must be non-null
        // here or the !! throws NullPointerException.
        bluetoothPost.post(bindingConfiguration, bluetoothConnect.writeServiceUUID!!, bluetoothConnect.writeCharactersUUID!!, bluetoothAddress) {
            callback.accept(it)
        }
    }

    fun sendAfterConnected(bindingConfiguration: String, callback: Consumer<Ret>) {
        // send runs only on a successful connect result, and a failed result goes to the caller
        // unchanged.
        connect {
            if (it.success) {
                send(bindingConfiguration, callback)
            } else {
                callback.accept(it)
            }
        }
    }

    companion object {
        const val TAG = "_DeviceBindingConnectionByBluetooth_"
    }
}
