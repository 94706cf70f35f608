package com.quatator.robotlife.device.brirolin

import com.quatator.robotlife.uitils.LogUploadUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Sends a block of bytes (an edited map) to a BriroLin device over its instruction link: a START
 * command, the data in numbered packets, then an END command. Each command waits for the device's
 * reply; [sendData] runs the flow and reports its phases to a [TransmissionListener].
 *
 * Every command is one instruction [INSTRUCTION_ID] whose data is the command type
 * ([MapSendType]) followed by its fields: START carries the packet count and the total length,
 * a data packet its 2-byte index and its bytes, END nothing more. All numbers are big-endian.
 */
class BriroLinStreamingDataTransmission(private val device: BriroLinDevice) {

    val tag = "BriroLinStreamingDataTransmission"

    @Volatile
    var phase = SendPhase.IDLE
    var totalPackets = 0
    var startTimeSeconds = 0L
    var lastAckIndex = -1
    private var totalLength = 0

    enum class SendPhase {
        IDLE,
        STARTING,
        SENDING_CHUNKS,
        ENDING,
        COMPLETED,
        FAILED,
    }

    /**
     * Command types the app sends (START, DATA, END) and reply types the device answers with in
     * byte 1 of its reply.
     */
    enum class MapSendType(val value: Int) {
        START(0x01),
        DATA(0x02),
        END(0x03),
        RESPONSE_SUCCESS(0x00),
        RESPONSE_VERSION_ERROR(0x11),
        RESPONSE_CHECKSUM_FAILED(0x12),
        RESPONSE_INSUFFICIENT_LENGTH(0x13),
        RESPONSE_PACKET_INCOMPLETE(0x14),
        RESPONSE_OTHERS_OPERATING(0x15),
        RESPONSE_DATA_TOO_LARGE(0x16),
    }

    sealed class SendResult {
        object Success : SendResult()

        /** The device answered with [type]; for an incomplete packet, the index it wants next. */
        data class PacketResult(val type: MapSendType, val expectedNextIndex: Int = -1) : SendResult()

        /** The link failed, or the reply could not be read. */
        data class Error(val code: Int?, val message: String?) : SendResult()
    }

    interface TransmissionListener {
        fun onStart()
        fun onProgress(current: Int, total: Int)
        fun onSuccess()
        fun onFailure(errorMsg: String)
    }

    /**
     * Starts sending [data] on the device's scope; results go to [listener].
     */
    fun sendData(data: ByteArray, listener: TransmissionListener?) {
        device.scope.launch {
            sendData(this, data, listener)
        }
    }

    fun createPackets(data: ByteArray): List<ByteArray> {
        totalLength = data.size
        return (data.indices step PACKET_SIZE).map { data.copyOfRange(it, minOf(it + PACKET_SIZE, data.size)) }
    }

    suspend fun sendStartCommand(): SendResult {
        phase = SendPhase.STARTING
        lastAckIndex = -1
        val command = byteArrayOf(
            MapSendType.START.value.toByte(),
            (totalPackets shr 8).toByte(), totalPackets.toByte(),
            (totalLength shr 24).toByte(), (totalLength shr 16).toByte(),
            (totalLength shr 8).toByte(), totalLength.toByte(),
        )
        return sendCommand(command)
    }

    suspend fun sendPacket(index: Int, packet: ByteArray): SendResult {
        val command = byteArrayOf(MapSendType.DATA.value.toByte(), (index shr 8).toByte(), index.toByte()) + packet
        return sendCommand(command)
    }

    suspend fun sendEndCommandSuspend(): SendResult {
        return sendCommand(byteArrayOf(MapSendType.END.value.toByte()))
    }

    private suspend fun sendCommand(command: ByteArray): SendResult {
        if (!device.deviceFacade.connected()) {
            return SendResult.Error(0, "device is not connected")
        }
        return suspendCancellableCoroutine { continuation ->
            val onCancel = BriroLinStreamingDataTransmissionSendCommandCancelCallback(continuation)
            continuation.invokeOnCancellation { onCancel.invoke() }
            device.deviceFacade.instruct.create(INSTRUCTION_ID)
                .data(command)
                .send(BriroLinStreamingDataTransmissionSendCommandCallback(continuation, this, command))
        }
    }

    fun handleFailure(message: String, result: SendResult) {
        LogUploadUtils.e("$tag $message, result: $result")
        phase = SendPhase.FAILED
    }

    fun handleException(message: String, e: Exception) {
        LogUploadUtils.e("$tag $message: ${e.message}")
        phase = SendPhase.FAILED
    }

    fun finishSending() {
        LogUploadUtils.d("$tag finished in ${System.currentTimeMillis() / 1000 - startTimeSeconds}s, packets: $totalPackets")
        totalPackets = 0
        lastAckIndex = -1
    }

    fun bytesToHex(bytes: ByteArray): String = bytes.joinToString(" ") { formatByte(it) }

    companion object {
        /** The instruction that carries the commands. */
        const val INSTRUCTION_ID = 0x9100
        const val PACKET_SIZE = 1024

        @JvmStatic
        fun formatByte(b: Byte): String = "%02X".format(b)
    }
}
