/*
 * Sends Wi-Fi credentials and a user binding token to a Bluetooth LE device as one framed packet,
 * then waits for the device to confirm. post() resets any earlier run, builds the packet, arms a
 * timeout and calls postInternal(), which writes the packet and either subscribes to notifications
 * or issues a read on the same characteristic. Write, read and notify replies run on the main
 * looper and end the run through destroy() once one of them succeeds. Failures are collected as
 * trace strings that are added to the timeout error message. Every reply handler checks started,
 * so a reply that arrives after destroy() is dropped.
 */
package com.brirolin.feature.binding.connect.bt

import android.os.Handler
import android.os.Looper
import androidx.core.util.Consumer
import com.inuker.bluetooth.library.BluetoothClient
import com.inuker.bluetooth.library.ClientManager
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse
import com.inuker.bluetooth.library.connect.response.BleReadResponse
import com.inuker.bluetooth.library.connect.response.BleWriteResponse
import com.brirolin.core.data.structure.Ret
import com.brirolin.feature.binding.prepare.DeviceBindingConfigurationParser
import com.brirolin.feature.binding.statistics.DeviceBindingStatistics
import com.brirolin.iot.core.data.statistics.BindingMessageCode
import com.tg.app.camera.IOCtrlHeaderMsg
import com.tg.app.camera.IOCtrlMsg
import com.tg.appcommon.android.Packet
import com.tg.appcommon.android.TGLog
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.LinkedHashSet
import java.util.UUID

class BluetoothPost {

    var callback: Consumer<Ret>? = null //回调 callback
    private var started = false //是否已启动
    /**
     * Incremented by each post(); writeResponseFor() compares against it so write replies from an
     * earlier post() are discarded.
     */
    private var runId = 0 //当前运行编号 run id
    /**
     * Only read when building the timeout message, so it shows the most recent non-zero write
     * code, or 0 if no write failed.
     */
    private var lastWriteCode = 0 //最后一次write结果 last write code

    private var bluetoothAddress: String? = null //蓝牙设备 bluetooth address
    private var writeService: UUID? = null //write service
    private var writeCharacter: UUID? = null //write character
    private var transportData: ByteArray? = null //传输数据 transport data

    private val retryHandler = Handler(Looper.getMainLooper()) //retry handler
    /**
     * Read only when post() arms the timeout, so a change applies to the next post(), not to the
     * run in progress.
     */
    var timeout: Long = DEFAULT_TIMEOUT_MS //超时时间
    private val timeoutHandler = Handler(Looper.getMainLooper()) //超时handler

    //Notify 相关字段
    private var responseReceived = false //是否已收到设备响应
    /**
     * Set by notifyResponse.onResponse and reset by destroy(); enableNotify() uses it to avoid
     * subscribing twice, for example when a write retry calls postInternal() again.
     */
    private var notifyEnabled = false //Notify 是否已启动成功
    var useNotifyInsteadOfRead = true //是否使用 Notify 而非 Read（默认 true）

    /** 蓝牙客户端 */
    private val bluetoothClient: BluetoothClient = ClientManager.getClient()

    private val lock = Any()

    /** 日志跟踪 log trace */
    private val traceLog = LinkedHashSet<String>()

    /**
     * Write, read and notify data replies are re-posted to the main looper, the same thread the
     * timeout and retry runnables use.
     */
    private val callbackHandler = Handler(Looper.getMainLooper()) //Callback Handler

    /** 写入回调 write response */
    private val writeResponse: BleWriteResponse = BleWriteResponse { code ->
        run post@{
            TGLog.i(TAG, "[BleWriteResponse] code = $code")
            // Drops replies from a run that destroy() already ended.
            if (started.not()) {
                TGLog.i(TAG, "[BleWriteResponse] |____ not started, ignore.")
                return@post
            }
            lastWriteCode = code
            // A successful write ends the run with success in both modes, without waiting for a
            // read result or notify data.
            if (code == 0) { //成功回复 success
                TGLog.i(TAG, "[BleWriteResponse] |____ success.")
                callback?.accept(Ret.success()) //callback结果
                destroy()
            } else {
                TGLog.i(TAG, "[BleWriteResponse] |____ failed, retry in $RETRY_DELAY_MS ms")
                addTrace("write_code=$code")
                addTrace("binding_code=${BindingMessageCode.ERROR_820003.code}")
                // Only one retry is ever pending; a second failure within 3000 ms replaces the
                // earlier scheduled attempt rather than adding another.
                retryHandler.removeCallbacksAndMessages(null) //取消之前的重试 retry cancel
                retryHandler.postDelayed({
                    // Checked again when the delay fires, because destroy() may have run during
                    // the 3000 ms wait.
                    if (started.not()) { //已停止
                        TGLog.i(TAG, "[BleWriteResponse] |____ not started, no more attempt.")
                        return@postDelayed
                    }
                    postInternal()
                }, RETRY_DELAY_MS)
            }
        }
    }

    /** 写入回调，只交给发出写入的那次运行 write response bound to one run */
    private fun writeResponseFor(id: Int): BleWriteResponse = BleWriteResponse { code ->
        callbackHandler.post {
            // A reply is accepted only if no later post() has run since the write was issued; for
            // example a write sent with runId 1 whose reply arrives after runId became 2 is
            // ignored.
            if (id == runId) writeResponse.onResponse(code)
        }
    }

    /** 读取回调 read response */
    private val readResponse: BleReadResponse = BleReadResponse { code, bs ->
        callbackHandler.post {
            TGLog.i(TAG, "[BleReadResponse] code = $code")
            if (started.not()) { //还未开始
                TGLog.i(TAG, "[BleReadResponse] |____ not started, ignore.")
                return@post
            }
            if (code == 0) { //成功结果 success
                TGLog.i(TAG, "[BleReadResponse] |____ success.")
                // Any non-null payload counts as success; the parsed command is only logged and
                // not compared with IO_TYPE_BINDING_RESP.
                bs?.let {
                    TGLog.i(TAG, "[BleReadResponse]     |____ bytes.length = ${it.size}")
                    try{
                        val command = Packet.byteArrayToShort_Little(it, 0) //小端 little
                        TGLog.i(TAG, "[BleReadResponse]     |____ receive command = $command")
                    }catch (th: Throwable) {
                        TGLog.i(TAG, "[BleReadResponse]     |____ parse failed = $th")
                    }
                    TGLog.i(TAG, "[BleReadResponse]         |____ got COMMAND_BLE_RESP") //获取到结果
                    callback?.accept(Ret.success()) //callback结果
                    destroy()
                } ?: let {
                    TGLog.i(TAG, "[BleReadResponse]     |____ bytes empty")
                }
            } else {
                TGLog.i(TAG, "[BleReadResponse] |____ Failed.")
                // A failed read is not retried here; it only adds a trace entry for the timeout
                // message.
                addTrace("read_code=$code")
            }
        }
    }

    /**
     * Notify 回调
     * 当设备数据变化时自动触发，无需轮询
     */
    private val notifyResponse = object : BleNotifyResponse {
        // Reports whether the subscription was set up, not device data; this callback is not
        // re-posted to callbackHandler.
        override fun onResponse(code: Int) {
            // Notify 启用结果
            TGLog.i(TAG, "[BleNotifyResponse][onResponse] code = $code")
            if (code == 0) {
                TGLog.i(TAG, "[BleNotifyResponse][onResponse] ✓ Notify 启用成功")
                notifyEnabled = true
            } else {
                TGLog.e(TAG, "[BleNotifyResponse][onResponse] ✗ Notify 启用失败: $code")
                notifyEnabled = false
                addTrace("notify_enable_code=$code")
                addTrace("binding_code=${BindingMessageCode.ERROR_820003.code}")
            }
        }

        override fun onNotify(service: UUID, character: UUID, value: ByteArray) {
            TGLog.i(TAG, "[BleNotifyResponse][onNotify] 收到设备推送数据")
            TGLog.i(TAG, "[BleNotifyResponse][onNotify] |__ Service: $service")
            TGLog.i(TAG, "[BleNotifyResponse][onNotify] |__ Character: $character")
            TGLog.i(TAG, "[BleNotifyResponse][onNotify] |__ Data length: ${value.size} bytes")
            onNotifyDataReceived(value)
        }
    }

    /** 提交参数并连接 start post to bluetooth connection */
    fun post(bindingConfiguration: String, writeService: UUID, writeCharacters: UUID, bluetoothAddress: String, consumer: Consumer<Ret>?) {
        // Clears flags, timers and traces from any earlier run before the new one starts.
        destroy()
        
        //开始
        started = true
        runId++
        
        TGLog.i(TAG, "[post] address = $bluetoothAddress")
        TGLog.i(TAG, "[post] service = $writeService")
        TGLog.i(TAG, "[post] character = $writeCharacters")
        
        //Wi-Fi信息: wifi name, wifi password, userId, token
        val wifiName = DeviceBindingConfigurationParser.bindWiFiName(bindingConfiguration)
        val wifiPwd = DeviceBindingConfigurationParser.bindWiFiPassword(bindingConfiguration)
        // toInt() throws on a non-numeric value; this happens before the timeout and callback are
        // set, so the caller gets no Ret for that call.
        val userId = DeviceBindingConfigurationParser.bindUserId(bindingConfiguration).toInt()
        val bindingToken = DeviceBindingConfigurationParser.bindToken(bindingConfiguration)
        
        TGLog.i(TAG, "[post] wifiName = $wifiName")
        TGLog.i(TAG, "[post] wifiPwd = ***")
        TGLog.i(TAG, "[post] userId = $userId")
        TGLog.i(TAG, "[post] bindingToken = ***")
        
        val data = buildBindingPacket(wifiName, wifiPwd, userId, bindingToken)
        TGLog.i(TAG, "[post] data.size = ${data.size}")
        
        //回调 callback
        this.callback = consumer
        //超时
        timeoutHandler.postDelayed({
            TGLog.i(TAG, "[post] timeout after $timeout ms")
            //先附加已有 trace，destroy 会清空 trace
            val message = "send timeout (internal error = $lastWriteCode)".appendTrace()
            destroy()

            DeviceBindingStatistics.reportBindFailed(bluetoothAddress, "蓝牙添加", BindingMessageCode.ERROR_820001) //蓝牙添加失败

            // callback is still set here because destroy() does not clear it.
            callback?.accept(Ret.error(6, message))
        }, timeout)
        //蓝牙地址
        this.bluetoothAddress = bluetoothAddress
        //蓝牙服务
        this.writeService = writeService
        //蓝牙特征
        this.writeCharacter = writeCharacters
        //传输数据
        this.transportData = data
        //绑定(蓝牙连接+写入)
        postInternal()
    }

    /**
     * 构建绑定数据包 build binding packet
     */
    private fun buildBindingPacket(ssid: String, password: String, userId: Int, bindToken: String): ByteArray {
        val constant = buildBindingContent(ssid, password, userId, bindToken) //构建绑定内容 build binding content

        val msg = IOCtrlMsg(IO_TYPE_BINDING_REQ, constant)

        // 加上头部 add IO control header
        val header: ByteArray = IOCtrlHeaderMsg.parseContent(msg.ioType, msg.ioCtrlBufSize) //解析内容
        // Buffer size is header plus payload, so the array is full after both puts and array()
        // returns exactly the framed packet.
        val buffer = ByteBuffer.allocate(msg.ioCtrlBufSize + header.size)
        buffer.put(header) //首先header
        buffer.put(msg.ioCtrlBuf) //然后内容 put content
        return buffer.array()
    }

    /**
     * 构建绑定内容
     * 总共为 244 字节
     */
    private fun buildBindingContent(ssid: String, password: String, userId: Int, bindToken: String): ByteArray {
        // Layout: SSID at 0–63, password at 64–127, little-endian user id at 128–131, token at
        // 132–179, and bytes 180–243 left zero.
        val defaultValue = ByteArray(244)
        try {
            var bytes: ByteArray
            val position = 64
            var value = ByteArray(position)
            // toByteArray() encodes as UTF-8; a value longer than its slot makes System.arraycopy
            // throw, and the catch below then returns the buffer with only the earlier fields
            // filled.
            bytes = ssid.toByteArray()
            System.arraycopy(bytes, 0, value, 0, bytes.size)
            Arrays.fill(value, bytes.size, value.size, 0x00.toByte())
            System.arraycopy(value, 0, defaultValue, 0, position)

            //wifi password
            bytes = password.toByteArray()
            value = ByteArray(position)
            System.arraycopy(bytes, 0, value, 0, bytes.size)
            Arrays.fill(value, bytes.size, value.size, 0x00.toByte())
            // Copies the whole 64-byte slot, so a shorter password is padded with zero bytes up to
            // offset 128.
            System.arraycopy(value, 0, defaultValue, 64, 64)

            //用户id
            System.arraycopy(Packet.intToByteArray_Little(userId), 0, defaultValue, 128, 4) //小端 little
            //用户id的token
            bytes = bindToken.toByteArray()
            // The token slot is 48 bytes, smaller than the 64-byte SSID and password slots.
            value = ByteArray(48)
            System.arraycopy(bytes, 0, value, 0, bytes.size)
            Arrays.fill(value, bytes.size, value.size, 0x00.toByte())
            System.arraycopy(value, 0, defaultValue, 132, 48)
        } catch (th: Throwable) {
            TGLog.e(TAG, "[parseBindingContent] error: $th")
        }
        return defaultValue
    }

    //destroy post task
    fun destroy() {
        TGLog.i(TAG, "[destroy] ")
        started = false
        responseReceived = false
        notifyEnabled = false
        timeoutHandler.removeCallbacksAndMessages(null)
        retryHandler.removeCallbacksAndMessages(null)
        synchronized(lock) { traceLog.clear() }
    }

    /** 添加追踪 add trace */
    private fun addTrace(trace: String?) {
        if (trace.isNullOrEmpty()) {
            return
        }
        // traceLog is a LinkedHashSet, so a repeated entry such as the binding code added on every
        // failed write is kept once and the insertion order is kept.
        synchronized(lock) { traceLog.add(trace) }
    }

    /** 把当前已有 trace 附加到 message 后面 */
    private fun String.appendTrace(): String {
        // Copies the set under the lock so the join does not run while another thread adds
        // entries.
        val current = synchronized(lock) { traceLog.toList() }
        if (current.isEmpty()) return this
        return "$this | trace=${current.joinToString(" ; ")}"
    }

    /**
     * 处理 Notify 数据
     * 设备通过 Notify 主动推送数据
     */
    fun onNotifyDataReceived(data: ByteArray) {
        callbackHandler.post {
            TGLog.i(TAG, "[onNotifyDataReceived] 收到 Notify 数据")

            if (started.not()) {
                TGLog.i(TAG, "[onNotifyDataReceived] |____ not started, ignore.")
                return@post
            }

            if (useNotifyInsteadOfRead.not()) {
                TGLog.i(TAG, "[onNotifyDataReceived] |____ 当前使用 READ 模式，忽略 Notify 数据")
                return@post
            }

            TGLog.i(TAG, "[onNotifyDataReceived] |____ data length = ${data.size}")

            //解析命令 parse command
            try {
                // Reads the first two bytes as a little-endian short, so a payload starting 0x07
                // 0x80 gives 0x8007 and matches; a payload shorter than two bytes throws and is
                // logged below.
                val command = Packet.byteArrayToShort_Little(data, 0)
                TGLog.i(TAG, "[onNotifyDataReceived] |____ receive command = $command")

                //检查是否是绑定响应 (IO_TYPE_BINDING_RESP = 0x8007)
                if (command == IO_TYPE_BINDING_RESP.toShort()) {
                    TGLog.i(TAG, "[onNotifyDataReceived]     |____ ✓ got COMMAND_BLE_RESP")
                    responseReceived = true
                    callback?.accept(Ret.success())
                    destroy()
                } else {
                    // Other commands leave the run active, so later notifications can still
                    // complete it.
                    TGLog.i(TAG, "[onNotifyDataReceived]     |____ ✗ unexpected command: $command")
                }
            } catch (th: Throwable) {
                TGLog.e(TAG, "[onNotifyDataReceived] |____ parse failed: $th")
            }
        }
    }

    /**
     * 启用 Notify 通知
     * @param address 设备地址
     */
    private fun enableNotify(address: String) {
        // Subscribes on the same service and characteristic used for writing.
        val service = writeService ?: run {
            TGLog.w(TAG, "[enableNotify] ✗ Service 或 Character 为空，无法启用 Notify")
            return
        }
        
        val character = writeCharacter ?: run {
            TGLog.w(TAG, "[enableNotify] ✗ Service 或 Character 为空，无法启用 Notify")
            return
        }

        if (notifyEnabled) {
            TGLog.i(TAG, "[enableNotify] ✓ Notify 已启用，跳过重复启用")
            return
        }

        TGLog.i(TAG, "[enableNotify] 尝试启用 Notify...")
        TGLog.i(TAG, "[enableNotify] |__ Address: $address")
        TGLog.i(TAG, "[enableNotify] |__ Service: $service")
        TGLog.i(TAG, "[enableNotify] |__ Character: $character")

        // The write in postInternal() is sent right after this call, without waiting for
        // onResponse to report the subscription result.
        bluetoothClient.notify(address, service, character, notifyResponse)
    }

    /**
     * 绑定逻辑 binding logic
     */
    private fun postInternal() {
        TGLog.i(TAG, "[postInternal] ...")
        // Each failed check adds traces and returns without scheduling a retry, so the run ends
        // only when the timeout fires.
        if (bluetoothAddress.isNullOrEmpty()) {
            TGLog.i(TAG, "[postInternal] |____ empty address.")
            addTrace("empty_address")
            addTrace("binding_code=${BindingMessageCode.ERROR_820003.code}")
            return
        }
        if (writeService == null) {
            TGLog.i(TAG, "[postInternal] |____ empty service.")
            addTrace("empty_service")
            addTrace("binding_code=${BindingMessageCode.ERROR_820003.code}")
            return
        }
        if (writeCharacter == null) {
            TGLog.i(TAG, "[postInternal] |____ empty characters.")
            addTrace("empty_character")
            addTrace("binding_code=${BindingMessageCode.ERROR_820003.code}")
            return
        }
        if (transportData == null) {
            TGLog.i(TAG, "[postInternal] |____ empty transport data.")
            addTrace("empty_transport_data")
            addTrace("binding_code=${BindingMessageCode.ERROR_820003.code}")
            return
        }

        // 根据模式选择不同的绑定流程
        if (useNotifyInsteadOfRead) {
            // Notify + Write (推荐)
            TGLog.i(TAG, "[postInternal] |____ Mode: Notify (推荐模式)")
            // The non-null assertion holds because the empty-address check above has already
            // returned on null.
            enableNotify(bluetoothAddress!!)  // 启用 Notify
            bluetoothClient.write(bluetoothAddress, writeService, writeCharacter, transportData, writeResponseFor(runId)) //write | 写入
            TGLog.i(TAG, "[postInternal] |____ write request sent, waiting for Notify data...")
        } else {
            // READ + Write (轮询)
            TGLog.i(TAG, "[postInternal] |____ Mode: READ polling (兼容模式)")
            // The read is issued before the write; its reply is handled by readResponse, which
            // does not check runId.
            bluetoothClient.read(bluetoothAddress, writeService, writeCharacter, readResponse)  //read | 读取
            bluetoothClient.write(bluetoothAddress, writeService, writeCharacter, transportData, writeResponseFor(runId)) //write | 写入
            TGLog.i(TAG, "[postInternal] |____ read & write request sent.")
        }
    }

    companion object {

        private const val TAG = "_DeviceBindingConnectionByBluetooth__Post_"

        /**
         * 30000 ms before post() reports a timeout error with code 6.
         */
        private const val DEFAULT_TIMEOUT_MS = 30 * 1000L

        /**
         * Delay before postInternal() is called again after a failed write.
         */
        private const val RETRY_DELAY_MS = 3 * 1000L

        //IO_TYPE 定义
        private const val IO_TYPE_BINDING_REQ = 0x8006 // 手机 → 设备
        private const val IO_TYPE_BINDING_RESP = 0x8007 // 设备 → 手机
    }
}
