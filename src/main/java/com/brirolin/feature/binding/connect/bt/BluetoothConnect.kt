/*
 * Opens a BLE connection to one device address, picks a writable GATT characteristic, and reports
 * the outcome once through `callback`. `connect` cancels any earlier attempt, arms a single
 * overall timeout, and starts `connectInternal`. Each connect response either selects a write
 * channel or keeps the configured one, then checks `isConnected`. On success it calls back and
 * tears down; otherwise it retries at once until the timeout fires. `writeServiceUUID` and
 * `writeCharactersUUID` outlive `destroy`, so later connects skip discovery. Failure details
 * gather in `traces` and are appended to the timeout error message.
 */
package com.brirolin.feature.binding.connect.bt

import android.bluetooth.BluetoothProfile
import android.os.Handler
import android.os.Looper
import androidx.core.util.Consumer
import com.inuker.bluetooth.library.BluetoothClient
import com.inuker.bluetooth.library.ClientManager
import com.inuker.bluetooth.library.connect.options.BleConnectOptions
import com.brirolin.core.data.structure.Ret
import com.brirolin.feature.binding.statistics.DeviceBindingStatistics
import com.brirolin.iot.core.data.statistics.BindingMessageCode
import com.tg.appcommon.android.TGLog
import java.util.UUID

internal class BluetoothConnect {

    companion object {

        private const val LOG_TAG = "_DeviceBindingConnectionByBluetooth__Connect_"

        private const val DEFAULT_TIMEOUT_MS = 60 * 1000L

        private const val NO_DELAY_MS = 0L

        private const val MTU_SIZE = 256

        private const val CONNECT_TIMEOUT_MS = 10000

        private const val SERVICE_DISCOVER_TIMEOUT_MS = 10000

        /** The MTU result is only logged. */
        @JvmStatic
        fun onMtuResponse(resultCode: Int, data: Int?) {
            TGLog.i(LOG_TAG, "[connectInternal][onResponse] requestMtu response = $resultCode")
        }
    }

    /**
     * One shared client from the library's manager, used for both status queries and connection
     * requests.
     */
    private val client: BluetoothClient = ClientManager.getClient()

    /**
     * Retries and the timeout are posted on separate main-looper handlers, so `destroy` can cancel
     * both without touching anything else.
     */
    private val retryHandler: Handler = Handler(Looper.getMainLooper())

    private val timeoutHandler = Handler(Looper.getMainLooper())

    private fun connectInternal(address: String) {
        TGLog.i(LOG_TAG, "[connectInternal] address = $address")
        // Read only for logging; the decision made after the response uses `isConnected` instead.
        val status = client.getConnectStatus(address)
        TGLog.i(LOG_TAG, "[connectInternal] connectStatus = $status  (STATE_CONNECTED = 2)")

        val options = BleConnectOptions.Builder()
                .setConnectTimeout(CONNECT_TIMEOUT_MS)
                .setServiceDiscoverTimeout(SERVICE_DISCOVER_TIMEOUT_MS)
                .build()
        // The response lambda runs per attempt; with `connectActive` false it records failure
        // traces but stops before choosing a channel, calling back or retrying.
        client.connect(address, options) { code, data ->
            TGLog.i(LOG_TAG, "[connectInternal][onResponse] code = $code")
            // Traces are added before the `connectActive` check, so a late failure after `destroy`
            // can still leave entries that the next `connect` clears.
            if (code != 0) {
                addTrace("connect_response_code=$code")
                addTrace("binding_code=${BindingMessageCode.ERROR_820002.code}")
            }
            if (!connectActive) {
                TGLog.i(LOG_TAG, "[connectInternal][onResponse] ignore.")
                return@connect
            }

            if (code == 0) {
                data.run {
                    services?.let { bleGattServices ->
                        TGLog.i(LOG_TAG, "[connectInternal][onResponse] SUCCESS")

                        // MTU negotiation is fired on every successful response and not awaited;
                        // its result is only logged and never gates success.
                        client.requestMtu(address, MTU_SIZE) { resultCode, _ ->
                            TGLog.i(LOG_TAG, "[connectInternal][onResponse] requestMtu response = $resultCode")
                        }

                        // Discovery runs only when both UUIDs are unset; if either one was set
                        // beforehand, the other branch keeps the stored values untouched.
                        if (writeServiceUUID == null && writeCharactersUUID == null) {
                            TGLog.i(LOG_TAG, "[connectInternal][onResponse]     Search for available WRITE service:")

                            // Two candidates are tracked. One comes only from UUIDs listed in
                            // `matchingWriteCharactersUUIDs`; the other is the top-scoring
                            // writable characteristic of any UUID. Both start at score 0, so any
                            // writable characteristic (score at least 100) beats the starting
                            // value.
                            var bestWrite: UUID? = null
                            var bestWriteService: UUID? = null
                            var bestWriteScore = 0
                            var bestWriteFlags = ""
                            var bestNotify: UUID? = null
                            var bestNotifyService: UUID? = null
                            var bestNotifyScore = 0
                            var bestNotifyFlags = ""

                            for (service in bleGattServices) {
                                TGLog.i(
                                        LOG_TAG,
                                        "[connectInternal][onResponse]        |__ Service UUID: ${service.uuid}"
                                )

                                service.characters?.forEach { characters ->
                                    val uuid = characters.uuid
                                    val flag = characters.property
                                    // Property bits follow the GATT characteristic properties:
                                    // 0x02 read, 0x08 write, 0x10 notify, 0x20 indicate.
                                    val supportWrite = flag and 0x08 > 0
                                    val supportRead = flag and 0x02 > 0
                                    val supportNotify = flag and 0x10 > 0
                                    val supportIndicate = flag and 0x20 > 0

                                    val flagsStr = buildString {
                                        if (supportWrite) append("W")
                                        if (supportNotify) append("+N")
                                        if (supportIndicate) append("+I")
                                        if (supportRead) append("+R")
                                    }

                                    TGLog.i(
                                            LOG_TAG,
                                            "[connectInternal][onResponse]            |__ Characteristic: $uuid [$flagsStr]"
                                    )

                                    // Example: write and notify give 100 + 50 = 150; write and
                                    // read give 110. The first pick therefore holds unless a later
                                    // one scores higher.
                                    val score = calculateChannelScore(supportWrite, supportRead, supportNotify, supportIndicate)

                                    if (matchingWriteCharactersUUIDs?.contains(uuid) == true) {
                                        // The comparison is strict, so among equal scores the
                                        // first characteristic met in service order wins.
                                        if (supportWrite && score > bestWriteScore) {
                                            TGLog.i(LOG_TAG, "[connectInternal][onResponse]                |__ ✓ 匹配预设UUID (score=$score)")
                                            bestWrite = uuid
                                            bestWriteScore = score
                                            bestWriteFlags = flagsStr
                                            bestWriteService = service.uuid
                                        } else if (!supportWrite) {
                                            TGLog.w(LOG_TAG, "[connectInternal][onResponse]                |__ ✗ UUID在匹配列表但不支持WRITE属性！")
                                        }
                                    }

                                    // This candidate takes any writable characteristic, whether or
                                    // not it is in the matching list, so it is a fallback for
                                    // devices whose UUIDs are not preset.
                                    if (supportWrite && score > bestNotifyScore) {
                                        TGLog.i(LOG_TAG, "[connectInternal][onResponse]                |__ ✓ 候选自动发现通道 (score=$score)")
                                        bestNotify = uuid
                                        bestNotifyScore = score
                                        bestNotifyFlags = flagsStr
                                        bestNotifyService = service.uuid
                                    }
                                }
                            }

                            when {
                                // A preset match is preferred over the auto-discovered candidate
                                // even if the latter scored higher.
                                bestWrite != null -> {
                                    writeCharactersUUID = bestWrite
                                    writeServiceUUID = bestWriteService
                                    // The flag string is rebuilt with W first and only for
                                    // logging; the stored UUIDs are what later writes use.
                                    val flags = buildString {
                                        append("W")
                                        if (bestWriteFlags.contains("+N")) append("+N")
                                        if (bestWriteFlags.contains("+I")) append("+I")
                                        if (bestWriteFlags.contains("+R")) append("+R")
                                    }
                                    TGLog.i(
                                            LOG_TAG,
                                            "[connectInternal][onResponse]     ✓ 使用预设UUID匹配通道: $writeCharactersUUID [$flags] (score=$bestWriteScore)"
                                    )
                                }
                                bestNotify != null -> {
                                    writeCharactersUUID = bestNotify
                                    writeServiceUUID = bestNotifyService
                                    val flags = buildString {
                                        append("W")
                                        if (bestNotifyFlags.contains("+N")) append("+N")
                                        if (bestNotifyFlags.contains("+I")) append("+I")
                                        if (bestNotifyFlags.contains("+R")) append("+R")
                                    }
                                    TGLog.i(
                                            LOG_TAG,
                                            "[connectInternal][onResponse]     ✓ 使用自动发现通道: $writeCharactersUUID [$flags] (score=$bestNotifyScore)"
                                    )
                                }
                                else -> {
                                    TGLog.w(LOG_TAG, "[connectInternal][onResponse]     ✗ 未找到任何支持WRITE的Characteristic！")
                                    TGLog.w(LOG_TAG, "[connectInternal][onResponse]     请检查设备GATT配置或使用matchingWriteCharactersUUIDs指定UUID")
                                    addTrace("no_write_characteristic")
                                    addTrace("binding_code=${BindingMessageCode.ERROR_820003.code}")
                                }
                            }

                        } else {
                            TGLog.i(
                                    LOG_TAG,
                                    "[connectInternal][onResponse]     Service configured before."
                            )
                        }
                    }

                }
            }

            // Success needs both the library's connected state and both UUIDs set, so a link
            // without a usable write channel still counts as failed.
            val isConnected = isConnected(address)
            TGLog.i(LOG_TAG, "[connectInternal][onResponse] writeCharacters = $writeCharactersUUID")
            TGLog.i(LOG_TAG, "[connectInternal][onResponse] writeService = $writeServiceUUID")
            TGLog.i(LOG_TAG, "[connectInternal][onResponse] connected = $isConnected")

            if (isConnected) {
                TGLog.i(LOG_TAG, "[connectInternal][onResponse] connect success")
                callback?.accept(Ret.success())
                // `destroy` after the callback cancels the pending timeout and any retry, so the
                // caller hears of this attempt only once.
                destroy()
            } else {
                TGLog.i(LOG_TAG, "[connectInternal][onResponse] failed, retry in $NO_DELAY_MS ms")
                // Pending retries are cleared first, so at most one retry is queued at a time.
                retryHandler.removeCallbacksAndMessages(null)
                retryHandler.postDelayed({
                    connectInternal(address)
                }, NO_DELAY_MS)
            }
        }
        TGLog.i(LOG_TAG, "[connectInternal] request ...")
    }

    /**
     * 计算通道评分
     * WRITE(100分) + NOTIFY(50分) + INDICATE(40分) + READ(10分)
     */
    private fun calculateChannelScore(
            supportWrite: Boolean,
            supportRead: Boolean,
            supportNotify: Boolean,
            supportIndicate: Boolean = false
    ): Int {
        var score = 0
        if (supportWrite) score += 100       // WRITE基础100分
        if (supportNotify) score += 50       // 支持NOTIFY +50分
        if (supportIndicate) score += 40     // 支持INDICATE +40分
        if (supportRead) score += 10         // 支持READ +10分
        return score
    }

    /**
     * Kept across `destroy` and across `connect` calls; while both are set, later connections
     * reuse them and skip discovery.
     */
    var writeServiceUUID: UUID? = null

    var writeCharactersUUID: UUID? = null

    /**
     * Optional preferred write characteristics; when null or empty, only the auto-discovered
     * candidate is used.
     */
    var matchingWriteCharactersUUIDs: List<UUID>? = null

    /**
     * Overall deadline for one `connect` call, covering every retry within it; read when `connect`
     * posts the timeout.
     */
    var timeout: Long = DEFAULT_TIMEOUT_MS

    var callback: Consumer<Ret>? = null

    /**
     * Set only by `connect` and cleared by `destroy`; late connect responses check it to ignore
     * finished attempts.
     */
    private var connectActive = false

    private val lock = Any()

    /**
     * Insertion-ordered set, so repeated failure reasons are stored once and listed in the order
     * first seen.
     */
    private val traces = LinkedHashSet<String>()

    private fun addTrace(trace: String) {
        synchronized(lock) {
            traces.add(trace)
        }
    }

    fun connect(bluetoothAddress: String) {
        TGLog.i(LOG_TAG, "[connect] ...")
        TGLog.i(LOG_TAG, "[connect] |__ Address: $bluetoothAddress")
        TGLog.i(LOG_TAG, "[connect] |__ Service: $writeServiceUUID")
        TGLog.i(LOG_TAG, "[connect] |__ Characters: $writeCharactersUUID")
        TGLog.i(LOG_TAG, "[connect] |__ matchingWriteCharactersUUIDs: $matchingWriteCharactersUUIDs")

        // Cancels the previous attempt's timeout and retries and clears its traces before this
        // attempt becomes active.
        destroy()
        connectActive = true
        timeoutHandler.postDelayed({
            TGLog.i(LOG_TAG, "[connect] timeout after ${timeout} ms")
            // The message is built before `destroy`, because `destroy` clears the traces it would
            // include.
            val timeoutErrorMsg = appendTrace("connect timeout after ${timeout} ms")
            destroy()
            // If the device did become connected by the deadline, no callback is sent here. Error
            // code 6 is reported only when the connection is not usable.
            if (!isConnected(bluetoothAddress)) {
                DeviceBindingStatistics.reportBindFailed(bluetoothAddress,"蓝牙添加", BindingMessageCode.ERROR_820001)
                callback?.accept(Ret.error(6, timeoutErrorMsg))
            }
        }, timeout)

        connectInternal(bluetoothAddress)
    }

    /**
     * Leaves the UUIDs, the matching list and the callback unchanged. Any response still in flight
     * afterwards is ignored through `connectActive`.
     */
    fun destroy() {
        TGLog.i(LOG_TAG, "[destroy] ")
        connectActive = false
        timeoutHandler.removeCallbacksAndMessages(null)
        retryHandler.removeCallbacksAndMessages(null)
        synchronized(lock) {
            traces.clear()
        }
    }

    fun isConnected(bluetoothAddress: String): Boolean =
       ( client.getConnectStatus(bluetoothAddress) == BluetoothProfile.STATE_CONNECTED &&
                writeCharactersUUID != null &&
                writeServiceUUID != null)

    private fun appendTrace(primaryErrorMsg: String): String {
        val trace = synchronized(lock) { traces.toList() }
        // Example: traces "connect_response_code=1" and "binding_code=…" give "connect timeout
        // after 60000 ms | trace=connect_response_code=1 ; binding_code=…".
        return if (trace.isEmpty()) primaryErrorMsg else "$primaryErrorMsg | trace=${trace.joinToString(" ; ")}"
    }
}
