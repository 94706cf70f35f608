/*
 * Holds a device record that Gson fills from snake_case JSON keys; it is Serializable so the whole
 * record can be passed along. The helper methods read raw fields: online and ownership states are
 * compared against integer constants, onlyRtc checks the attributes JSON text, and copy(Device)
 * overlays connection fields from another record.
 */
package com.brirolin.core.data.structure

import com.welveto.custom.base.RtcIceServer
import com.google.gson.annotations.SerializedName
import com.brirolin.base.toolkit.NotProguard
import java.io.Serializable

@Deprecated("")
@NotProguard
data class Device(
        @SerializedName("id") var id: Long? = 0,
        @SerializedName("uuid") var uuid: String? = "",
        @SerializedName("name") var name: String? = "",
        @SerializedName("device_type") var productType: String? = "",
        @SerializedName("image_path") var cover: String? = "",
        @SerializedName("abilities") var abilities: String? = "",
        @SerializedName("attrs") var attributes: String? = "",
        @SerializedName("password") var password: String? = "",
        @SerializedName("p2p_type") var p2pType: String? = "",
        @SerializedName("p2p_id") var p2pId: String? = "",
        @SerializedName("p2p_platform") var p2pPlatform: String? = "",
        @SerializedName("des_key") var decryptKey: String? = "",
        @SerializedName("preconnect") var preConnect: Int? = 0,
        @SerializedName("tg_relay") var relay: String? = "",

        @SerializedName("is_online") var isOnlineValue: Int? = 0,
        @SerializedName("bind_type") var bindType: Int? = 0, // 1  用户绑定的，0，或其他为设备分享身份
        @SerializedName("tg_webrtc") var iceServers: List<RtcIceServer>? = listOf(),
        @SerializedName("p2p_state_server") var p2pStateServer: String? = "",
        @SerializedName("tgwebrtc2") var tgwebrtc2: String? = "",
        @SerializedName("ip") var ip: String? = "",
) : Serializable {
    fun online(): Boolean {
        // A null value, or any value other than 1, counts as offline.
        return isOnlineValue != null && isOnlineValue == DEVICE_ONLINE
    }

    fun onlyRtc(): Boolean {
        if (attributes == null) {
            return false
        }
        // This is a plain substring test, so it matches only when there is no whitespace around
        // the colon: {"protocol":"tgwebrtc"} gives true, {"protocol": "tgwebrtc"} gives false.
        return attributes!!.contains("protocol\":\"tgwebrtc\"")
    }

    fun ownByShare(): Boolean {
        // A null bindType also counts as shared.
        return bindType == null || bindType != USER_BIND
    }

    /**
     * Unlike the generated copy(), this mutates the instance and returns nothing. It keeps the id,
     * name, type, attributes, online state and bindType, and it shares the same iceServers list
     * reference.
     */
    fun copy(sourceDevice: Device) {
        this.password = sourceDevice.password
        this.p2pType = sourceDevice.p2pType
        this.p2pId = sourceDevice.p2pId
        this.p2pPlatform = sourceDevice.p2pPlatform
        this.decryptKey = sourceDevice.decryptKey
        this.relay = sourceDevice.relay
        this.iceServers = sourceDevice.iceServers
        this.p2pStateServer = sourceDevice.p2pStateServer
        this.tgwebrtc2 = sourceDevice.tgwebrtc2
        this.ip = sourceDevice.ip
    }

    companion object {
        private const val DEVICE_ONLINE = 1
        private const val USER_BIND = 1
    }
}
