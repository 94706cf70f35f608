/*
 * Builds the BLE binding request that carries Wi-Fi credentials, a user ID and a token, and
 * recognises the device's reply. `createBindingPacketFromConfiguration` reads the four values from
 * a configuration string. `createBindingPacket` lays them out in fixed fields and passes the body
 * to `wrapWithIOCtrlHeader`, which prepends an IOCtrl header for `COMMAND_BLE_REQ`. On the
 * receiving side, `isValidResponse` relies on `parseResponseCommand` to read the first two bytes
 * as an unsigned little-endian command and compare it with `COMMAND_BLE_RESP`.
 */
package com.brirolin.feature.binding.connect.bt

import com.brirolin.feature.binding.prepare.DeviceBindingConfigurationParser
import com.tg.app.camera.IOCtrlHeaderMsg
import com.tg.app.camera.IOCtrlMsg
import com.tg.appcommon.android.Packet
import com.tg.appcommon.android.TGLog
import java.nio.ByteBuffer
import java.util.Arrays
import kotlin.text.Charsets

/**
 * 蓝牙数据包工具类
 * 处理绑定配网数据包的编码和响应解析
 */
object BluetoothDataPacket {

    private const val LOG_TAG = "BluetoothDataPacket"

    /** 蓝牙绑定请求命令 */
    const val COMMAND_BLE_REQ = 0x8006

    /** 蓝牙绑定响应命令 */
    const val COMMAND_BLE_RESP = 0x8007

    /**
     * 编码绑定数据包
     * 编码长度: 244 Bytes
     * 编码内容: [wifiname(64) wifipassword(64) binding_info(4) binding_token(48)]
     *
     * @param wifiName WiFi SSID
     * @param wifiPassword WiFi密码
     * @param bindingInfo 绑定用户ID
     * @param bindingToken 绑定Token
     * @return 编码后的字节数组
     */
    private fun encodeBindingContent(
        wifiName: String,
        wifiPassword: String,
        bindingInfo: Int,
        bindingToken: String
    ): ByteArray {
        // Fields fill bytes 0–179 only; bytes 180–243 stay zero because a new ByteArray is
        // zero-initialised.
        val data = ByteArray(244)

        // Any exception is logged and swallowed, and the buffer is returned with whatever fields
        // were written before it.
        try {
            // WiFi名称 - 前64字节
            val wifiNameBytes = wifiName.toByteArray(Charsets.UTF_8)
            val wifiNameField = ByteArray(64)
            // Copying at most the field size keeps the field fixed-width; shorter strings leave
            // their trailing bytes zero.
            System.arraycopy(
                wifiNameBytes,
                0,
                wifiNameField,
                0,
                minOf(wifiNameBytes.size, 64)
            )
            // 填充零
            Arrays.fill(wifiNameField, wifiNameBytes.size, 64, 0.toByte())
            System.arraycopy(wifiNameField, 0, data, 0, 64)

            // WiFi密码 - 64-128字节
            val wifiPwdBytes = wifiPassword.toByteArray(Charsets.UTF_8)
            val wifiPwdField = ByteArray(64)
            System.arraycopy(
                wifiPwdBytes, 0, wifiPwdField, 0,
                minOf(wifiPwdBytes.size, 64)
            )
            Arrays.fill(wifiPwdField, wifiPwdBytes.size, 64, 0.toByte())
            System.arraycopy(wifiPwdField, 0, data, 64, 64)

            // 绑定用户ID - 128-132字节
            val bindingInfoBytes = Packet.intToByteArray_Little(bindingInfo)
            System.arraycopy(bindingInfoBytes, 0, data, 128, 4)

            // 绑定Token - 132-180字节
            val bindingTokenBytes = bindingToken.toByteArray(Charsets.UTF_8)
            val bindingTokenField = ByteArray(48)
            System.arraycopy(
                bindingTokenBytes,
                0,
                bindingTokenField,
                0,
                minOf(bindingTokenBytes.size, 48)
            )
            Arrays.fill(bindingTokenField, bindingTokenBytes.size, 48, 0.toByte())
            System.arraycopy(bindingTokenField, 0, data, 132, 48)

            TGLog.i(LOG_TAG, "[encodeBindingContent] 编码完成, 数据长度: ${data.size}")

        } catch (e: Exception) {
            TGLog.e(LOG_TAG, "[encodeBindingContent] 编码失败: ${e.message}")
        }

        return data
    }

    /**
     * 创建绑定数据包（完整的IOCtrl格式）
     *
     * @param ssid WiFi SSID
     * @param password WiFi密码
     * @param userId 绑定用户ID
     * @param bindToken 绑定Token
     * @return 完整的数据包字节数组
     */
    fun createBindingPacket(
        ssid: String,
        password: String,
        userId: Int,
        bindToken: String
    ): ByteArray {
        // 步骤1: 编码业务数据
        val encodedData =
            encodeBindingContent(ssid, password, userId, bindToken)

        // 步骤2: 封装IOCtrl头部
        return wrapWithIOCtrlHeader(COMMAND_BLE_REQ, encodedData)
    }

    /**
     * 创建绑定数据包（使用配置参数）
     *
     * @param bindingConfiguration 绑定配置String数据
     * @return 完整的数据包字节数组
     */
    fun createBindingPacketFromConfiguration(bindingConfiguration: String): ByteArray {
        // 获取参数
        val wifiName = DeviceBindingConfigurationParser.bindWiFiName(bindingConfiguration)
        val wifiPassword = DeviceBindingConfigurationParser.bindWiFiPassword(bindingConfiguration)
        // The user ID from the parser is converted to Int before encoding, since the field holds
        // four bytes.
        val bindingUserId =
            DeviceBindingConfigurationParser.bindUserId(bindingConfiguration).toInt()
        val bindingToken = DeviceBindingConfigurationParser.bindToken(bindingConfiguration)

        // The token and password are masked in the logs, while the Wi-Fi name and user ID are
        // logged in plain text.
        TGLog.i(
            LOG_TAG,
            "[createBindingPacketFromConfiguration] bindToken: ******"
        )
        TGLog.i(LOG_TAG, "[createBindingPacketFromConfiguration] wifiName: $wifiName")
        TGLog.i(
            LOG_TAG,
            "[createBindingPacketFromConfiguration] wifiPassword: ******"
        )
        TGLog.i(
            LOG_TAG,
            "[createBindingPacketFromConfiguration] userId: $bindingUserId"
        )
        // 创建数据包
        return createBindingPacket(wifiName, wifiPassword, bindingUserId, bindingToken)
    }

    /**
     * 解析响应命令
     *
     * @param data 接收到的数据
     * @return 响应命令码，如果解析失败返回null
     */
    fun parseResponseCommand(data: ByteArray): Int? {
        return try {
            // Fewer than two bytes cannot hold a command, so the result is null and
            // `isValidResponse` returns false.
            if (data.size < 2) {
                TGLog.e(
                    LOG_TAG,
                    "[parseResponseCommand] 数据长度不足: ${data.size}"
                )
                return null
            }

            val command = Packet.byteArrayToShort_Little(data, 0)
            TGLog.i(
                LOG_TAG,
                "[parseResponseCommand] 解析命令: 0x${command.toString(16)}"
            )
            // Masking removes sign extension. Example: bytes 0x07 0x80 read as short -32761, and
            // masking gives 0x8007, which equals `COMMAND_BLE_RESP`.
            command.toInt() and 0xFFFF

        } catch (e: Exception) {
            TGLog.e(LOG_TAG, "[parseResponseCommand] 解析失败: ${e.message}")
            null
        }
    }

    /**
     * 验证响应数据包是否有效
     *
     * @param data 接收到的数据
     * @return true表示有效，false表示无效
     */
    fun isValidResponse(data: ByteArray): Boolean {
        val command = parseResponseCommand(data)
        return command != null && command == COMMAND_BLE_RESP
    }

    /**
     * 封装IOCtrl头部
     * 使用IOCtrlMsg进行封装
     *
     * @param command 命令码
     * @param businessData 业务数据
     * @return 完整的数据包
     */
    private fun wrapWithIOCtrlHeader(command: Int, businessData: ByteArray): ByteArray {
        val ioCtrlMsg = IOCtrlMsg(command, businessData)

        val headerData = IOCtrlHeaderMsg.parseContent(ioCtrlMsg.ioType, ioCtrlMsg.ioCtrlBufSize)

        // The buffer is sized exactly to header plus body, so `array()` returns the whole packet
        // with no spare bytes.
        val totalSize = headerData.size + ioCtrlMsg.ioCtrlBufSize
        val buffer = ByteBuffer.allocate(totalSize)

        buffer.put(headerData)
        buffer.put(ioCtrlMsg.ioCtrlBuf)

        TGLog.i(LOG_TAG, "[wrapWithIOCtrlHeader] 封装完成, 总长度: $totalSize")
        return buffer.array()
    }
}
