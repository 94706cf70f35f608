/*
 * Turns the device's reply to a sent command into a SendResult and resumes the waiting coroutine
 * with it. A successful Resp is decoded by its second byte. The success code gives Success, and
 * five listed error codes give PacketResult with that type. Packet-incomplete also gives
 * PacketResult, with the next index read from bytes 4 and 5, and any other code gives Error. An
 * unsuccessful Resp becomes Error with its own code and message. Every path resumes with
 * Result.success, so the caller inspects the SendResult value rather than catching an exception.
 */
package com.quatator.robotlife.device.brirolin

import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Resp
import com.quatator.robotlife.device.brirolin.BriroLinStreamingDataTransmission.SendResult
import com.quatator.robotlife.uitils.ByteDataUtils
import com.quatator.robotlife.uitils.LogUploadUtils
import kotlinx.coroutines.CancellableContinuation

/**
 * Holds the bytes that were just sent only so that they can be logged next to the reply; each
 * accept call resumes the continuation once.
 */
internal class BriroLinStreamingDataTransmissionSendCommandCallback(private val continuation: CancellableContinuation<SendResult>, private val transmission: BriroLinStreamingDataTransmission, private val sentBytes: ByteArray) : Consumer<Resp<ByteArray>> {

    override fun accept(response: Resp<ByteArray>) {
        handleResponse(response)
    }

    private fun handleResponse(response: Resp<ByteArray>) {
        if (response.success) {
            // A successful Resp without a payload resumes with Error code 0 and returns before any
            // logging or decoding.
            val data = response.data ?: run {
                continuation.resumeWith(Result.success(SendResult.Error(0, "Empty response data")))
                return
            }
            LogUploadUtils.d(transmission.tag + " sendCommand : size : " + sentBytes.size + "  , " + transmission.bytesToHex(sentBytes))
            LogUploadUtils.d(transmission.tag + " sendCommand result: " + transmission.bytesToHex(data))
            // Byte 1 of the device response carries the response type
            val responseCode = data[1].toInt() and 0xFF
            val result: SendResult =
                if (responseCode == BriroLinStreamingDataTransmission.MapSendType.RESPONSE_SUCCESS.value) {
                    SendResult.Success
                } else if (responseCode == BriroLinStreamingDataTransmission.MapSendType.RESPONSE_VERSION_ERROR.value
                    || responseCode == BriroLinStreamingDataTransmission.MapSendType.RESPONSE_CHECKSUM_FAILED.value
                    || responseCode == BriroLinStreamingDataTransmission.MapSendType.RESPONSE_INSUFFICIENT_LENGTH.value
                    || responseCode == BriroLinStreamingDataTransmission.MapSendType.RESPONSE_OTHERS_OPERATING.value
                    || responseCode == BriroLinStreamingDataTransmission.MapSendType.RESPONSE_DATA_TOO_LARGE.value
                ) {
                    // Looks up the MapSendType entry whose value equals the code; the branch
                    // condition already matched one of these five entries, so first finds it.
                    SendResult.PacketResult(BriroLinStreamingDataTransmission.MapSendType.entries.first { it.value == (data[1].toInt() and 0xFF) })
                } else if (responseCode == BriroLinStreamingDataTransmission.MapSendType.RESPONSE_PACKET_INCOMPLETE.value) {
                    // Bytes 4 and 5 are combined by ByteDataUtils.byte2ToInt into the packet index
                    // that the device wants next.
                    val nextIndex = ByteDataUtils.byte2ToInt(byteArrayOf(data[4], data[5]))
                    SendResult.PacketResult(
                        BriroLinStreamingDataTransmission.MapSendType.RESPONSE_PACKET_INCOMPLETE,
                        nextIndex
                    )
                } else {
                    SendResult.Error(0, "Unknown response type")
                }

            continuation.resumeWith(Result.success(result))
            return
        }
        // A failed Resp passes its own code and message through unchanged.
        continuation.resumeWith(Result.success(SendResult.Error(response.code, response.message)))
    }
}
