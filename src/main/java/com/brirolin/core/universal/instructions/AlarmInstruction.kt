/*
 * Sends buzzer and alarm-tone requests to a connected device and turns each raw reply into a typed
 * result for the caller. Every public method first checks device.connected(). When the device is
 * not connected, it passes an error with code -1 to the consumer and sends nothing. Otherwise it
 * builds a request with device.instruct.create(...).data(...).send and routes the reply to a
 * handler in the private companion. On failure, each handler passes on the device's code and
 * message, using -1 and an empty string when they are null.
 */
package com.brirolin.core.universal.instructions

import android.text.TextUtils

import androidx.core.util.Consumer

import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.app.camera.AVIOCTRLDEFs
import com.tg.appcommon.android.AlarmUtil
import com.tg.appcommon.android.Packet

class AlarmInstruction(private val device: DeviceFacade) {

    fun currentBuzzerStatus(consumer: Consumer<Resp<Boolean>>) {
        if (device.connected()) {
            // The query payload is eight zero bytes, and onBuzzerStatusResponse reads the reply.
            device.instruct
                .create(32822)
                .data(ByteArray(8))
                .send {
                    onBuzzerStatusResponse(consumer, it)
                }
        } else {
            consumer.accept(Resp.error(-1, "device not connected"))
        }
    }

    /**
     * timeoutMs defaults to 60,000 ms and goes to timeout(). No other request in this class sets
     * its own timeout.
     */
    fun playBuzzer(timeoutMs : Long = 60 * 1000L, consumer: Consumer<Ret>) {
        if (device.connected()) {
            device.instruct
                .create(1056)
                .timeout(timeoutMs)
                .data(ByteArray(1))
                .send {
                    onPlayBuzzerResponse(consumer, it)
                }
        } else {
            consumer.accept(Ret.error(-1, "device not connected"))
        }
    }

    fun supportedAudioFormat(consumer: Consumer<Resp<SupportedAudioFormat>>) {
        if (device.connected()) {
            device.instruct
                .create(1052)
                .data(ByteArray(1))
                .send {
                    onAudioFormatResponse(consumer, it)
                }
        } else {
            consumer.accept(Resp.error(-1, "device not connected"))
        }
    }

    fun updateAlarmTone(id : Int,
                        type : Short,
                        fileFormat : Int,
                        audioCodec : Int,
                        content : ByteArray?,
                        consumer: Consumer<Ret>) {
        if (device.connected()) {
            // parseContent packs the five arguments into the request payload. content is nullable,
            // and what a null does is left to parseContent.
            val alarmTone = AVIOCTRLDEFs.Tcis_SetAlarmTone_Req
                .parseContent(
                    id, type, fileFormat, audioCodec, content
                )
            device.instruct
                .create(1054)
                .data(alarmTone)
                .send {
                    onAlarmToneUpdateResponse(consumer, it)
                }
        } else {
            consumer.accept(Ret.error(-1, "device not connected"))
        }
    }

    fun updateBuzzerStatus(on : Boolean, consumer: Consumer<Ret>) {
        if (device.connected()) {
            // The flag is sent as a number: true becomes 1 and false becomes 0.
            val buzzer = AVIOCTRLDEFs.Tcis_SetBuzzerReq
                .parseContent(
                    if (on) 1 else 0
                )
            device.instruct
                .create(32824)
                .data(buzzer)
                .send {
                    onBuzzerUpdateResponse(consumer, it)
                }
        } else {
            consumer.accept(Ret.error(-1, "device not connected"))
        }
    }

    /**
     * onAudioFormatResponse fills in this holder. Its fields start at 0 or an empty string, so a
     * partly filled instance still reads as zeros.
     */
    data class SupportedAudioFormat(
        var samplePerSecs : Int? = 0,
        var bitsPerSample : Int? = 0,
        var channelsSize : Int? = 0,
        var expectedFileFormats : String? = "",
        var supportedAudioCodecs : String?= "",
        var currentAlarmToneId : Int? = 0
    )

    /**
     * The handlers use only their arguments and never the enclosing instance's device, so they
     * live in the companion.
     */
    private companion object {
        private fun onBuzzerStatusResponse(
            consumer: Consumer<Resp<Boolean>>,
            it: Resp<*>
        ) {
            if (it.success) {
                val result = it.data as ByteArray?
                if (result != null) {
                    // the status byte sits at index 4
                    if (result.size > 4) {
                        val status = result[4].toInt() == 1
                        consumer.accept(Resp.success(status))
                    } else {
                        consumer.accept(Resp.error(-1, "device response with illegal size"))
                    }
                } else {
                    consumer.accept(Resp.error(-1, "data null"))
                }
            } else {
                consumer.accept(Resp.error(it.code ?: -1, it.message ?: ""))
            }
        }

        /**
         * A successful reply needs no payload here, unlike onBuzzerUpdateResponse.
         */
        private fun onPlayBuzzerResponse(
            consumer: Consumer<Ret>,
            it: Resp<*>
        ) {
            if (it.success) {
                consumer.accept(Ret.success())
            } else {
                consumer.accept(Ret.error(it.code ?: -1, it.message ?: ""))
            }
        }

        private fun onAudioFormatResponse(consumer: Consumer<Resp<SupportedAudioFormat>>,
                                          it : Resp<*>) {
            if (it.success) {
                val bytes = it.data as ByteArray?
                if (bytes != null) {
                    // The reply layout is fixed at 32 bytes or more. Bytes 0–1 hold the sample
                    // rate, 2 the sample width and 3 the channel count. Bytes 4–7 hold the
                    // file-format count and 8–15 the format bytes. Bytes 16–19 hold the codec
                    // count and 20–27 the codec bytes. Bytes 28–31 hold the current tone id, and
                    // all multi-byte fields are little-endian.
                    if (bytes.size >= 32) {
                        val data : SupportedAudioFormat = SupportedAudioFormat()
                        val sampleRate = Packet.byteArrayToShort_Little(bytes, 0)
                        // Masking with 0xFF reads the byte as unsigned, so 0xC8 gives 200 rather
                        // than -56.
                        val sampleWidth = bytes[2].toInt() and 0xFF
                        val channelSize = bytes[3].toInt() and 0xFF

                        val fileFormatsLen = Packet.byteArrayToInt_Little(bytes, 4)
                        val audioFormatBytes = ByteArray(8)
                        System.arraycopy(bytes, 8, audioFormatBytes, 0, 8)
                        val audioFormat = StringBuilder()
                        // The count from the device is capped at the 8 copied bytes. A count of 3
                        // reads indices 0–2, and a count of zero or less reads none. Formats that
                        // AlarmUtil maps to an empty string are dropped, and a comma goes in only
                        // after an earlier entry.
                        for (i in 0 until minOf(fileFormatsLen, audioFormatBytes.size)) {
                            val format = AlarmUtil.getFileFormat(audioFormatBytes[i])
                            if (!TextUtils.isEmpty(format)) {
                                if (audioFormat.isNotEmpty()) {
                                    audioFormat.append(",")
                                }
                                audioFormat.append(format)
                            }
                        }
                        val audioCodecsLen = Packet.byteArrayToInt_Little(bytes, 16)
                        val audioCodecsBytes = ByteArray(8)
                        System.arraycopy(bytes, 20, audioCodecsBytes, 0, 8)
                        val audioCodecs = StringBuilder()
                        for (i in 0 until minOf(audioCodecsLen, audioCodecsBytes.size)) {
                            // A codec that AlarmUtil does not know falls back to its unsigned
                            // decimal value, so 0x0A becomes "10". That fallback is never empty,
                            // so every index in range adds an entry and the i > 0 check places the
                            // commas correctly.
                            var codec = AlarmUtil.getAudioCodecs(audioCodecsBytes[i])
                            if (TextUtils.isEmpty(codec)) {
                                codec = (audioCodecsBytes[i].toInt() and 0xFF).toString()
                            }
                            if (!TextUtils.isEmpty(codec)) {
                                if (i > 0) {
                                    audioCodecs.append(",")
                                }
                                audioCodecs.append(codec)
                            }
                        }
                        val currentAlarmTone = Packet.byteArrayToInt_Little(bytes, 28)
                        // The short is sign-extended, so masking with 0xFFFF restores the unsigned
                        // rate. For example, 44100 read as the short -21436 comes back as 44100.
                        data.samplePerSecs = sampleRate.toInt() and 0xFFFF
                        data.bitsPerSample = sampleWidth
                        data.channelsSize = channelSize
                        data.expectedFileFormats = audioFormat.toString()
                        data.supportedAudioCodecs = audioCodecs.toString()
                        data.currentAlarmToneId = currentAlarmTone

                        consumer.accept(Resp.success(data))
                    } else {
                        consumer.accept(Resp.error(-1, "wrong data size from device"))
                    }
                } else {
                    consumer.accept(Resp.error(-1, "data null"))
                }
            } else {
                consumer.accept(Resp.error(it.code ?: -1, it.message ?: ""))
            }
        }

        /**
         * Reports success as soon as the device accepts the request, without reading any payload.
         */
        private fun onAlarmToneUpdateResponse(
            consumer: Consumer<Ret>,
            it : Resp<*>
        ) {
            if (it.success) {
                consumer.accept(Ret.success())
            } else {
                consumer.accept(Ret.error(it.code ?: -1, it.message ?: ""))
            }
        }

        private fun onBuzzerUpdateResponse(
            consumer: Consumer<Ret>,
            it : Resp<*>
        ) {
            if (it.success) {
                // Success here also needs a non-null payload, although the bytes themselves are
                // not checked.
                val result = it.data as ByteArray?
                if (result != null) {
                    consumer.accept(Ret.success())
                } else {
                    consumer.accept(Ret.error(-1, "data null"))
                }
            } else {
                consumer.accept(Ret.error(it.code ?: -1, it.message ?: ""))
            }
        }
    }
}
