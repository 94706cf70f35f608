/*
 * Reads and writes a device's network interface settings over the device facade's instruction
 * channel. currentConfig sends a query and hands the raw reply to parseConfigResponse, which
 * checks the length and calls build to cut the 120-byte record into an IpConfig. updateConfig
 * encodes the given fields into a set request and reports the outcome through dispatchRetResponse.
 * Both entry points check the connection first; when it is down they answer the consumer at once
 * and send nothing.
 */
package com.brirolin.core.universal.instructions

import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.app.camera.AVIOCTRLDEFs
import com.tg.appcommon.android.Packet

class IpConfigInstruction(private val deviceFacade: DeviceFacade) {

    /**
     * Holds the decoded reply fields. dhcpEnabled keeps the raw integer flag from the device, and
     * each string is trimmed of padding.
     */
    data class IpConfig(
        var interfaceName: String? = "",
        var dhcpEnabled: Int? = 0,
        var ip: String? = "",
        var netmask: String? = "",
        var gateway: String? = "",
        var dns1: String? = "",
        var dns2: String? = "",
        var mac: String? = "",
    )

    companion object {
        internal fun parseConfigResponse(
            consumer: Consumer<Resp<IpConfig>>,
            instruction: IpConfigInstruction,
            it: Resp<*>
        ) {
            // The 120 threshold is the full record length that build reads. Its last field, the
            // 20-byte MAC, ends at offset 100 + 20 = 120, so a shorter array would make
            // System.arraycopy throw.
            if (it.success) {
                (it.data as ByteArray?)?.also { nonNullData ->
                    if (nonNullData.size >= 120) {
                        consumer.accept(Resp.success(instruction.build(nonNullData)))
                    } else {
                        consumer.accept(Resp.error(-1, "wrong data size from device"))
                    }
                } ?: consumer.accept(Resp.error(-1, "no data from device"))
            } else {
                // Device failures keep their code and message, falling back to -1 and an empty
                // string when either is absent.
                consumer.accept(Resp.error(it.code ?: -1, it.message ?: ""))
            }
        }

        // Decodes a fixed-size field and strips padding and control characters at both ends
        private fun parseAsStrByByteArray(array: ByteArray): String {
            return String(array, Charsets.UTF_8).trim { it <= ' ' }
        }

        /**
         * Serves commands whose reply content does not matter: only the success flag decides the
         * outcome, and any reply data is ignored.
         */
        internal fun dispatchRetResponse(
            consumer: Consumer<Ret>,
            it: Resp<*>
        ) {
            if (it.success) {
                consumer.accept(Ret.success())
            } else {
                consumer.accept(Ret.error(it.code ?: -1, it.message ?: ""))
            }
        }
    }

    /**
     * Expects respBytes to hold at least 120 bytes; parseConfigResponse checks this before
     * calling.
     */
    fun build(respBytes: ByteArray): IpConfig {
        val sDevName = ByteArray(16)
        val ip = ByteArray(16)
        val netmask = ByteArray(16)
        val gateway = ByteArray(16)
        val dns1 = ByteArray(16)
        val dns2 = ByteArray(16)
        val mac = ByteArray(20)

        System.arraycopy(respBytes, 0, sDevName, 0, 16)
        // Offsets 16 to 19 hold the DHCP flag as a little-endian int, so bytes 01 00 00 00 give 1.
        // The string fields resume at offset 20.
        val dhcpEnabled = Packet.byteArrayToInt_Little(respBytes, 16)
        System.arraycopy(respBytes, 20, ip, 0, 16)
        System.arraycopy(respBytes, 36, netmask, 0, 16)
        System.arraycopy(respBytes, 52, gateway, 0, 16)
        System.arraycopy(respBytes, 68, dns1, 0, 16)
        System.arraycopy(respBytes, 84, dns2, 0, 16)
        // The MAC field is wider than the others, taking 20 bytes from offset 100, which makes the
        // record end at 120.
        System.arraycopy(respBytes, 100, mac, 0, 20)

        val result = IpConfig()
        result.interfaceName = parseAsStrByByteArray(sDevName)
        result.dhcpEnabled = dhcpEnabled
        result.ip = parseAsStrByByteArray(ip)
        result.netmask = parseAsStrByByteArray(netmask)
        result.gateway = parseAsStrByByteArray(gateway)
        result.dns1 = parseAsStrByByteArray(dns1)
        result.dns2 = parseAsStrByByteArray(dns2)
        result.mac = parseAsStrByByteArray(mac)
        return result
    }

    fun currentConfig(consumer: Consumer<Resp<IpConfig>>) {
        if (deviceFacade.connected()) {
            // The query payload is a single zero byte, and the reply arrives in the send callback
            // instead of being returned.
            deviceFacade.instruct.create(0x462).data(ByteArray(1)).send {
                Companion.parseConfigResponse(consumer, this, it)
            }
        } else {
            consumer.accept(Resp.error(-1, "device not connected"))
        }
    }

    fun updateConfig(
        name: String?,
        bDhcpEnabled: Int,
        ip: String?,
        netmask: String?,
        gateway: String?,
        dns: String?,
        dns2: String?,
        mac: String?,
        consumer: Consumer<Ret>
    ) {
        if (deviceFacade.connected()) {
            // Null arguments become empty strings before encoding, so the request is always built
            // with all eight fields.
            val data = AVIOCTRLDEFs.SMsgAVIoctrlIPCONFIGReq.parseContent(
                name ?: "",
                bDhcpEnabled,
                ip ?: "",
                netmask ?: "",
                gateway ?: "",
                dns ?: "",
                dns2 ?: "",
                mac ?: ""
            )

            deviceFacade.instruct.create(
                0x460
            ).data(data).send {
                dispatchRetResponse(consumer, it)
            }
        } else {
            consumer.accept(Ret.error(-1, "device not connected"))
        }
    }
}
