/*
 * Tracks requests sent to a device and matches the device's replies back to each request's
 * callback. Builder.send stamps a request with the current time and posts it to the main-looper
 * deliver handler. doEnqueue then fails it at once if disconnected or if a request with the same
 * serial is still pending; otherwise it queues it, arms a timeout and calls the subclass's
 * sendInternal. onReceiveDeviceInstruction first passes each instruction to the legacy listeners,
 * then derives a serial from it and posts deliver, which removes the newest pending request with
 * that serial and hands it the response.
 */
package com.brirolin.core.device.facade

import android.os.Handler
import android.os.Looper
import androidx.core.util.Consumer
import com.brirolin.base.toolkit.address
import com.brirolin.base.toolkit.asTimeWithMs
import com.brirolin.base.toolkit.readable
import com.brirolin.core.data.structure.Resp
import com.tg.app.camera.AVIOCTRLDEFs
import com.tg.appcommon.android.TGLog
import java.util.LinkedList

/**
 * DeviceInstruct base class.
 * Use to manage instructions in/out device.
 */
abstract class DeviceInstruct(deviceFacade: DeviceFacade) {

    companion object {
        const val TAG = "DeviceInstruct_"

        /**
         * Codes passed to Resp.error for failures raised by this class itself rather than reported
         * by the device in a reply.
         */
        const val ERROR_TIMEOUT = 10
        const val ERROR_DUPLICATE_REQUEST = 11
        const val ERROR_NOT_CONNECTED = 12
    }

    private val facade: DeviceFacade = deviceFacade
    /**
     * Legacy listeners added through observeOnReceive; every access is guarded by lock, and the
     * set keeps each listener only once.
     */
    private val consumers = HashSet<Consumer<Instruction>>()
    /**
     * Requests waiting for a reply or timeout. Duplicate serials are rejected in doEnqueue, so
     * lookups by serial normally find at most one entry.
     */
    private val requests = LinkedList<InstructionRequest>()
    /**
     * All three handlers use the main looper, so timeouts, ignore acknowledgements and deliveries
     * run on one thread, each posted through its own handler.
     */
    private val timeoutHandler = Handler(Looper.getMainLooper())
    private val ignoreHandler = Handler(Looper.getMainLooper())
    private val deliverHandler = Handler(Looper.getMainLooper())
    private val lock = Any()
    private var address = ""

    init {
        // The instance's address is used as a log prefix to tell several instances apart.
        address = address(this)
        TGLog.i(TAG, "[$address][instance-created] bind to $facade")
    }

    /**
     * Enqueue an InstructionRequest to list to look for response.
     * @param request the request which is a wrap with data / callback / timeout etc.
     */
    internal fun enqueue(request: InstructionRequest) {
        // Posting runs the queue change on the main looper, the same thread that postDeliver and
        // the timeout use for the requests list.
        deliverHandler.post {
            doEnqueue(request)
        }
    }

    /**
     * Enqueue an InstructionRequest to list to look for response.
     * @param request the request which is a wrap with data / callback / timeout etc.
     */
    internal fun doEnqueue(request: InstructionRequest) {
        val serialHex = "0x" + request.instructionId.toString(16)
        TGLog.i(TAG, "[$address][enqueue][$serialHex] ..................... (Thread \"${Thread.currentThread().name}\")")
        TGLog.i(TAG, "[$address][enqueue][$serialHex] request = $request")
        TGLog.i(TAG, "[$address][enqueue][$serialHex]    |__ data = ${request.data?.let { readable(it) }}")
        // A disconnected device fails the request synchronously; nothing is queued or sent.
        if (!connected()) {
            TGLog.i(TAG, "[$address][enqueue][$serialHex] not connected to device.")
            request.consumer.accept(Resp.error(ERROR_NOT_CONNECTED, "device not connected, check your connection."))
            TGLog.i(TAG, "[$address][enqueue][$serialHex]     notified to client: ${request.consumer}")
            TGLog.i(TAG, "[$address][enqueue][$serialHex] .....................")
            return
        }

        if (request.ignoreResponse) {
            TGLog.i(TAG, "[$address][enqueue][$serialHex] require IGNORE, directly send it.")
            // Ignored requests are never queued and get no timeout; the client receives a one-byte
            // dummy success on a later main-looper turn, while the instruction is still sent
            // below.
            ignoreHandler.post { // deliver callback in another Handler.
                request.consumer.accept(Resp.success(ByteArray(1))) // dummy data.
                TGLog.i(TAG, "[$address][enqueue][$serialHex]     notified to client: ${request.consumer}")
            }
        } else {
            // The serial is the instruction id, so sending instruction 0x300 again before the
            // first 0x300 is answered or times out fails with ERROR_DUPLICATE_REQUEST.
            val existOne = requests.any { it.serialNumber == request.serialNumber }
            if (existOne) {
                TGLog.i(TAG, "[$address][enqueue][$serialHex] request with same id is in progress.")
                request.consumer.accept(Resp.error(ERROR_DUPLICATE_REQUEST, "Request with same id is in progress, you must send current request AFTER previous one finished."))
                TGLog.i(TAG, "[$address][enqueue][$serialHex]     notified to client: ${request.consumer}")
                TGLog.i(TAG, "[$address][enqueue][$serialHex] .....................")
                return
            }
            val sizeWas = requests.size
            requests.add(request)
            TGLog.i(TAG, "[$address][enqueue][$serialHex] requests-queue size: $sizeWas -> ${requests.size}")
            // Serial and send time are captured so the timer only fires for this exact request; if
            // it was answered and a new request with the same serial was queued later, the moments
            // differ and the timer does nothing.
            val serial = request.serialNumber
            val requestMoment = request.requestMoment
            timeoutHandler.postDelayed({
                val found = requests.lastOrNull { it.serialNumber == serial && it.requestMoment == requestMoment }
                found?.let {
                    TGLog.i(TAG, "[$address][ERR_TIMEOUT][$serialHex] notify ")
                    // The timeout goes through postDeliver like a real reply, so deliver removes
                    // the request and notifies its client once.
                    postDeliver(serial, Resp.error(ERROR_TIMEOUT, "request timeout after ${request.timeout} ms."))
                }
            }, request.timeout)
        }
        // The request is queued before sending, so a reply that arrives quickly still finds it in
        // the list.
        sendInternal(Instruction(request.instructionId, request.data))
        TGLog.i(TAG, "[$address][enqueue] sent to device.")
        TGLog.i(TAG, "[$address][enqueue][$serialHex] .....................")
    }

    /**
     * Observer instruction from device.
     * Deprecated, use `create` instead.
     * @param listener callback of data consumer.
     */
    @Deprecated("Use create() instead", ReplaceWith("create(requestId)"))
    fun observeOnReceive(listener: Consumer<Instruction>) {
        TGLog.i(TAG, "[$address][observeOnReceive] $listener")
        // Guarded because listeners can be added from any thread while onReceiveDeviceInstruction
        // iterates the set under the same lock.
        synchronized(lock) {
            if (!consumers.contains(listener)) {
                consumers.add(listener)
            }
        }
    }

    /**
     * Callback has been set by method `observeOnReceive` would be removed.
     * Deprecated, use `create` instead.
     * @param listener callback of data consumer.
     */
    @Deprecated("Use create() instead", ReplaceWith("create(requestId)"))
    fun unObserveOnReceive(listener: Consumer<Instruction>) {
        TGLog.i(TAG, "[$address][unObserveOnReceive] $listener")
        synchronized(lock) {
            if (consumers.contains(listener)) {
                consumers.remove(listener)
            }
        }
    }

    /**
     * Deprecated, use `create` instead.
     * @param instruction
     */
    @Deprecated("Use create() instead", ReplaceWith("create(requestId)"))
    fun send(instruction: Instruction) {
        // Sends straight to the device, with no queue entry, timeout or callback.
        sendInternal(instruction)
    }

    /**
     *  Call back when receive instruction from device.
     */
    fun onReceiveDeviceInstruction(instruction: Instruction) {
        // Legacy listeners see every instruction, including replies, before request matching takes
        // place.
        synchronized(lock) {
            consumers.forEach {
                TGLog.i(TAG, "[$address][onReceive] notify to consumer: $it")
                it.accept(instruction)
                TGLog.i(TAG, "[$address][onReceive]     done.")
            }
        }
        TGLog.i(TAG, "[$address][onReceive] id = 0x${instruction.id.toString(16)}, data size = ${instruction.data?.size ?: 0}")
        TGLog.i(TAG, "[$address][onReceive]  |__ data = ${instruction.data?.let { readable(it) }}")
        // Id 1 is a shared reply whose payload is parsed as Tcis_ErrorResp; its cmd field names
        // the request serial and err 0 means success.
        when (instruction.id) {
            1 -> { // Response for universal request
                TGLog.i(TAG, "[$address][onReceive][universal] ")
                val errResp = AVIOCTRLDEFs.Tcis_ErrorResp(instruction.data)
                val cmd = errResp.cmd
                TGLog.i(TAG, "[$address][onReceive][universal] cmd = 0x${errResp.cmd.toString(16)}")
                TGLog.i(TAG, "[$address][onReceive][universal] code = " + errResp.err)
                TGLog.i(TAG, "[$address][onReceive][universal] serial = 0x${errResp.cmd.toString(16)}")
                if (errResp.err == 0) {
                    TGLog.i(TAG, "[$address][onReceive][universal] success.")
                    postDeliver(cmd, Resp.success(instruction.data))
                } else {
                    TGLog.i(TAG, "[$address][onReceive][universal] error: ${errResp.asMessage()}")
                    val data = instruction.data
                    // When the data is non-null but empty, nothing is posted, so the pending
                    // request is settled only by its timeout.
                    if (data != null) {
                        if (data.isNotEmpty()) {
                            postDeliver(cmd, Resp.error(errResp.err, errResp.asMessage(), data))
                        }
                    } else {
                        postDeliver(cmd, Resp.error(errResp.err, errResp.asMessage()))
                    }
                }
            }
            else -> { // Response for unique request
                // Any other reply id is taken as the request id plus one, so reply 0x301 resolves
                // serial 0x300.
                val cmd = instruction.id - 1
                TGLog.i(TAG, "[$address][onReceive][unique] ")
                TGLog.i(TAG, "[$address][onReceive][unique] serial = 0x${cmd.toString(16)}")
                postDeliver(cmd, Resp.success(instruction.data))
            }
        }
    }

    /**
     * Remove instruction request from request entries.
     * @param serialNumber serial number to identity a request.
     */
    fun remove(serialNumber: Int) {
        val serialHex = "remove: 0x" + serialNumber.toString(16)
        // Drops the newest matching request without calling its consumer; its timer then finds
        // nothing. Unlike deliver, this runs on the caller's thread, not posted.
        val target = requests.lastOrNull { it.serialNumber == serialNumber }
        target?.let {
            TGLog.i(TAG, "[$address][remove][$serialHex] found target = $it")
            val an = requests.size
            val removed = requests.remove(target)
            TGLog.i(TAG, "[$address][remove][$serialHex]     removed from list ($removed) , size: ($an -> ${requests.size})")
            TGLog.i(TAG, "[$address][remove][$serialHex]     done.")
        } ?: TGLog.i(TAG, "[$address][remove][$serialHex] miss.")
        TGLog.i(TAG, "[$address][remove][$serialHex] *********************")
    }

    /**
     * Firstly notify request's client to deliver `reply callback`;
     * @param serialNumber serial number to identity a request.
     * @param resp a data wrap (which bind to request) responded from device.
     */
    internal fun deliver(serialNumber: Int, resp: Resp<ByteArray>) {
        val serialHex = "0x" + serialNumber.toString(16)
        TGLog.i(TAG, "[$address][deliver][$serialHex] ********************* (Thread \"${Thread.currentThread().name}\")")
        // With no match (already answered, timed out or removed) the response is only logged as a
        // miss and dropped.
        val target = requests.lastOrNull { it.serialNumber == serialNumber }
        target?.let {
            TGLog.i(TAG, "[$address][deliver][$serialHex] found target = $it")
            val an = requests.size
            // Removal happens before the consumer runs, so the consumer can send the same
            // instruction again without hitting the duplicate check.
            val removed = requests.remove(target)
            TGLog.i(TAG, "[$address][deliver][$serialHex]     removed from list ($removed) , size: ($an -> ${requests.size})")
            TGLog.i(TAG, "[$address][deliver][$serialHex]     notify to client : ${it.consumer}")
            TGLog.i(TAG, "[$address][deliver][$serialHex]         resp = $resp")
            TGLog.i(TAG, "[$address][deliver][$serialHex]         data size = ${resp.data?.size ?: 0}")
            it.consumer.accept(resp)
            TGLog.i(TAG, "[$address][deliver][$serialHex]     done.")
        } ?: TGLog.i(TAG, "[$address][deliver][$serialHex] miss.")
        TGLog.i(TAG, "[$address][deliver][$serialHex] *********************")
    }

    /**
     * Deliver `InstructionRequest` in async way, posted to the deliver handler.
     *
     * @param serialNumber serial number to identity a request.
     * @param resp a data wrap (which bind to request) responded from device.
     */
    fun postDeliver(serialNumber: Int, resp: Resp<ByteArray>) {
        // Posting orders deliveries after any queued enqueue on the main looper.
        deliverHandler.post {
            deliver(serialNumber, resp)
        }
    }

    /**
     * send instruction to device
     */
    abstract fun sendInternal(instruction: Instruction)

    /**
     * Device connection state.
     */
    abstract fun connected() : Boolean

    /**
     * Create a instruction request.
     */
    fun create(requestId: Int): InstructionRequest.Builder {
        // The builder keeps this instance so its send enqueues here.
        return InstructionRequest.Builder(requestId, this)
    }

    /**
     * Wrap InstructionRequest, has the properties below:
     * - instruction series data.
     * - client callback for response
     * - timeout, serial wrap for the request.
     */
    class InstructionRequest private constructor(
        val instructionId: Int,
        val responseId: Int,
        val data: ByteArray?,
        val timeout: Long,
        val serialNumber: Int,
        val ignoreResponse: Boolean = false,
        val requestMoment: Long = 0,
        val consumer: Consumer<Resp<ByteArray>>) {

        /**
         * The timeout is shown in whole seconds by integer division, so 5000 ms prints 5s and 1500
         * ms prints 1s.
         */
        override fun toString(): String {
            return "[0x${instructionId.toString(16)} -> 0x${responseId.toString(16)}]\n                                   |_ " +
                    "${asTimeWithMs(requestMoment)}\n                                   |_ timeout=${timeout / 1000}s, serial=0x${serialNumber.toString(16)}, " +
                    "ignore=$ignoreResponse, size=${data?.size ?: 0}"
        }

        /**
         * Defaults are no data, a 5000 ms timeout and a response id derived from the instruction
         * id.
         */
        class Builder(private val instructionId: Int, private val deviceInstruct: DeviceInstruct) {

            private var data: ByteArray? = null
            /**
             * -1 marks an unset response id.
             */
            private var responseCode: Int = -1
            private var timeout: Long = 5000
            private var serialNumber: Int = 0 // At present, use the instruction code as serial.
            private var ignoreResponse: Boolean = false

            fun data(data: ByteArray?): Builder {
                this.data = data
                return this
            }

            fun ignoreResponse(): Builder {
                this.ignoreResponse = true
                return this
            }

            fun responseId(responseId: Int): Builder {
                this.responseCode = responseId
                return this
            }

            fun timeout(timeout: Long): Builder {
                // The timeout becomes a postDelayed delay, so only positive values are accepted.
                if (timeout <= 0) throw IllegalArgumentException("timeout <= 0 is NOT allowed here !")
                this.timeout = timeout
                return this
            }

            fun send(consumer: Consumer<Resp<ByteArray>>) {
                // Unset response id defaults to the instruction id plus one; 0x300 gives 0x301.
                val p = if (responseCode == -1) instructionId + 1 else responseCode
                this.serialNumber = instructionId
                // The serial passed is the instruction id, and the wall-clock send time lets the
                // timeout tell repeated sends of the same instruction apart.
                deviceInstruct.enqueue(InstructionRequest(instructionId, p, data, timeout, instructionId, ignoreResponse, System.currentTimeMillis(), consumer))
            }
        }
    }
}
