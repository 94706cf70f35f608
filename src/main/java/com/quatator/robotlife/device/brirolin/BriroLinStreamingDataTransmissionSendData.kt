/*
 * Runs a whole streaming transfer as one suspending call. It splits the bytes into packets, sends
 * a START command, sends the packets in order and then sends an END command, reporting to the
 * optional listener throughout. Progress lives in the receiver's shared state (phase,
 * totalPackets, lastAckIndex and startTimeSeconds), and phase controls both re-entry and the
 * packet loop. Device replies steer the loop: success advances, packet-incomplete jumps to the
 * index the device asks for, others-operating aborts, and other errors resend the same packet up
 * to a retry limit.
 */
package com.quatator.robotlife.device.brirolin

import com.quatator.robotlife.device.brirolin.BriroLinStreamingDataTransmission.MapSendType
import com.quatator.robotlife.device.brirolin.BriroLinStreamingDataTransmission.SendPhase
import com.quatator.robotlife.device.brirolin.BriroLinStreamingDataTransmission.SendResult
import com.quatator.robotlife.device.brirolin.BriroLinStreamingDataTransmission.TransmissionListener
import com.quatator.robotlife.uitils.LogUploadUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * Public extension: start sending an array of byte data as per the flow.
 * If a listener is provided, progress/success/failure callbacks will be delivered.
 */
suspend fun BriroLinStreamingDataTransmission.sendData(scope: CoroutineScope, data: ByteArray, listener: TransmissionListener?){
    if (data.isEmpty()) {
        listener?.onFailure("数据为空")
        return
    }

    // Check if already busy
    if (phase != SendPhase.IDLE
        && phase != SendPhase.FAILED
        && phase != SendPhase.COMPLETED
    ) {
        // A new transfer may start only from IDLE, FAILED or COMPLETED; in any other phase a
        // transfer is treated as still running.
        LogUploadUtils.d("$tag Sender is already busy or completed. Current phase: $phase")
        listener?.onFailure("Sender is busy")
        return
    }

    listener?.onStart()

    // 1. Packetize the data
    val packets = createPackets(data)
    totalPackets = packets.size
    // Wall-clock start time in whole seconds, kept on the receiver rather than locally.
    startTimeSeconds = System.currentTimeMillis() / 1000

    try {
        // 2. Send START command
        LogUploadUtils.d("$tag Sending START command...")
        // Only a Success result moves phase to SENDING_CHUNKS, which the packet loop requires; any
        // other result or an exception ends the call.
        val startResult = sendStartCommand()

        if (startResult is SendResult.Success) {
            LogUploadUtils.d("$tag START command successful.")
            phase = SendPhase.SENDING_CHUNKS
        } else {
            handleFailure("Start command failed", startResult)
            listener?.onFailure("发送开始指令失败")
            return
        }
    } catch (e: Exception) {
        handleException("Exception during START command", e)
        listener?.onFailure("发送开始指令异常: ${e.message}")
        return
    }

    // 3. Send all data packets
    var currentPacketIndex = 0
    // The count is shared by device errors and Error results and is never reset after a successful
    // packet, so it limits retries across the whole transfer rather than per packet.
    var retryCount = 0
    while (
        currentPacketIndex < totalPackets
        && phase == SendPhase.SENDING_CHUNKS
    ) {
        // Cancellation is checked once per packet, before each send, so a send that has already
        // started still completes first.
        if (!scope.coroutineContext.isActive) {
            LogUploadUtils.d("$tag Coroutine scope is no longer active. Aborting chunk sending.")
            phase = SendPhase.FAILED
            listener?.onFailure("协程已取消")
            return
        }
        val packetData = packets[currentPacketIndex]
        LogUploadUtils.d("$tag Sending packet ${currentPacketIndex + 1}/${totalPackets} (index $currentPacketIndex)...")

        try {
            val result = sendPacket(currentPacketIndex, packetData)
            when (result) {
                is SendResult.Success -> {
                    // Successfully sent the packet
                    LogUploadUtils.d("$tag Packet $currentPacketIndex sent successfully.")
                    // Records the last acknowledged index; after a jump backwards it falls again,
                    // so the final check needs the last success to land on the final packet.
                    lastAckIndex = currentPacketIndex
                    currentPacketIndex++
                    listener?.onProgress(currentPacketIndex, totalPackets)
                }

                is SendResult.PacketResult -> {
                    // Device reported an error. Trigger retransmission.
                    if (result.type == MapSendType.RESPONSE_PACKET_INCOMPLETE
                        && result.expectedNextIndex >= 0 && result.expectedNextIndex < totalPackets
                    ) {
                        // Device requested a specific packet.
                        // Set the next packet to send to the one requested by the device.
                        // We then continue the loop to send the correct packet.
                        LogUploadUtils.d("$tag Adjusting to send packet index: ${result.expectedNextIndex}")
                        // Jumps do not count as retries. Example: with 10 packets, an
                        // expectedNextIndex of 3 resends from packet 3, while an index of 10 is
                        // out of range and falls to the retry branch below.
                        currentPacketIndex = result.expectedNextIndex // Jump to the requested packet
                    } else if (result.type == MapSendType.RESPONSE_OTHERS_OPERATING) {
                        handleFailure("response others people operating", result)
                        listener?.onFailure("其他用户操作中")
                        return
                    } else {
                        // The index is left unchanged, so the loop resends the same packet; the
                        // sixth failure (retryCount 6 > 5) aborts the transfer.
                        if (++retryCount > 5) {
                            handleFailure("other error from device The retry count has reached the maximum limit",result)
                            listener?.onFailure("重试次数达到上限")
                            return
                        }
                        LogUploadUtils.d("$tag other error from device repeat send command")
                    }
                }

                is SendResult.Error -> {
                    if (++retryCount > 5) {
                        handleFailure("Failed to send packet, retry count has reached the maximum limit $currentPacketIndex", result)
                        listener?.onFailure("重试次数达到上限")
                        return
                    }
                    LogUploadUtils.d("$tag other error from tan ge repeat send command")
                }
            }
        } catch (e: Exception) {
            handleException("Exception during sending packet $currentPacketIndex", e)
            listener?.onFailure("发送数据包异常: ${e.message}")
            return
        }
    }

    // Only logs; the acknowledgement check below decides whether the transfer failed.
    if (
            phase != SendPhase.SENDING_CHUNKS
            && currentPacketIndex < totalPackets
    ) {
        LogUploadUtils.d("$tag Chunk sending was aborted prematurely. Current phase: $phase  currentPacketIndex : $currentPacketIndex  totalPackets : $totalPackets")
    }

    // Example: with 4 packets, END is sent only when lastAckIndex is 3.
    if (lastAckIndex != totalPackets - 1) {
        LogUploadUtils.d("$tag Not all packets were acknowledged before sending END command. Last ack: $lastAckIndex, Total: $totalPackets")
        phase = SendPhase.FAILED
        listener?.onFailure("未完成所有包的传输")
        return
    }

    // 4. Send END command
    phase = SendPhase.ENDING
    LogUploadUtils.d("$tag All packets sent. Sending END command...")

    // An exception thrown here is not caught in this function.
    val endResult = sendEndCommandSuspend() // This will wait for the final response

    if (endResult is SendResult.Success) {
        LogUploadUtils.d("$tag END command successful. Data transmission completed.")
        listener?.onSuccess()
    } else {
        listener?.onFailure("发送结束指令失败")
    }
    // Phase ends as COMPLETED whether or not END succeeded, so the next sendData call passes the
    // busy check.
    phase = SendPhase.COMPLETED
    finishSending()
}
