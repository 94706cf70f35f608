/*
 * Turns compressed audio frames into PCM frames and hands each one to the overridable
 * onPcmAudioFrameReady. renderAudio sends AAC frames to a lazily created AacDecoder, whose
 * listener callback returns the decoded bytes. It decodes other frames right away as G.711. Both
 * paths end in appendPcmAudio, which repacks samples as little-endian bytes and may resample them.
 * The first renderAudio call also sets up an echo canceller, and destroy closes it and stops the
 * decoder.
 */
package com.brirolin.core.media.source

import com.tg.appcommon.android.TGLog
import com.tg.audio.MobileAEC
import com.tg.data.http.entity.AVFrames
import com.tg.data.media.AacDecoder
import com.tg.data.media.AudioUtils
import com.tg.data.media.G711Code
import java.nio.BufferUnderflowException
import java.nio.ByteBuffer
import java.nio.ByteOrder

open class StorageDownloader {
    open var witdh: Int = 0
    open var height: Int = 0
    private var aacDecoder: AacDecoder? = null
    private var mobileAec: MobileAEC? = null

    private val tag = "StorageDownloader"

    /**
     * The fields are not set to null here, so a later renderAudio reuses the same objects.
     */
    open fun destroy() {
        TGLog.i(tag, "[destroy] ")
        mobileAec?.let {
            it.close()
            TGLog.i(tag, "[stop][mobileAEC] close")
        }
        aacDecoder?.stop()
    }

    fun release() {
        destroy()
    }

    private fun initMobileAec(sampleRate: Int) {
        if (this.mobileAec == null) {
            // An echo canceller is created only for an 8000 Hz sample rate. At other rates
            // mobileAec stays null, so this check runs again on every frame and prepare is
            // skipped.
            if (sampleRate == MobileAEC.SamplingFrequency.FS_8000Hz.fs) {
                this.mobileAec = MobileAEC(MobileAEC.SamplingFrequency.FS_8000Hz)
                TGLog.i(tag, "[renderAudio] 【MobileAEC 】 init")
            }
            this.mobileAec?.prepare()
        }

    }


    open fun renderAudio(mediaFrame: MediaFrame) {
        if (mediaFrame.data == null || mediaFrame.data.data == null) {
            return
        }
        initMobileAec(mediaFrame.data.audioSample)
        if (mediaFrame.data.isAudioAac) {
            decodeAac(mediaFrame.data)
        } else {
            decodeG711(mediaFrame.data)
        }
    }

    private fun decodeAac(avFrames: AVFrames?) {
        if (aacDecoder == null) {
            aacDecoder = AacDecoder()
            // The AAC output arrives through this callback rather than as a return value, so PCM
            // delivery can come after decode returns.
            aacDecoder?.setOnAacDecoderListener {
                if (it != null) {
                    decodeLittleEndianPcm(it)
                }
            }
        }
        aacDecoder?.let {
            // start is called only while the decoder reports not ready, so it is not restarted on
            // every frame.
            if (!it.isDecoderReady) {
                it.start()
            }
        }


        if (avFrames != null && avFrames.data != null) {
            aacDecoder!!.decode(avFrames)
        }
    }

    /**
     * Wraps [pcm] into a new little-endian frame carrying the metadata of
     * [sourceAvFrames] and hands it to [onPcmAudioFrameReady].
     */
    open fun appendPcmAudio(pcm: ShortArray, sourceAvFrames: AVFrames) {
        if (pcm.isEmpty()) return

        // The new frame copies the flags and timestamp and starts with no data. Only the PCM bytes
        // differ from the source.
        val out = AVFrames(sourceAvFrames.flags, null, sourceAvFrames.timestamp)
        out.copyRuntimeMetadataFrom(sourceAvFrames)
        // Two bytes per sample. For example, 160 samples become 320 bytes, low byte first.
        val bytes = ByteArray(pcm.size * 2)
        ByteBuffer.wrap(bytes)
            .order(ByteOrder.LITTLE_ENDIAN)
            .asShortBuffer()
            .put(pcm)

        out.data = bytes

        // Flag 10 frames are resampled from 16 kHz to 8 kHz and re-flagged as 2
        if (out.flags == 10) {
            val pcm8k: ByteArray = AudioUtils.PcmResample16kTo8k(bytes)
            out.setData(pcm8k)
            out.flags = 2
        }
        onPcmAudioFrameReady(out)


    }

    open fun onPcmAudioFrameReady(avFrames: AVFrames) {

    }
    private fun decodeLittleEndianPcm(avFrames: AVFrames) {
        val source = avFrames.data
        // The first try sizes the array to the byte count, twice the sample count. For 320 bytes
        // it asks for 320 shorts from a 160-short buffer, underflows, and the retry reads 160.
        // Empty input passes and is dropped by appendPcmAudio. An odd trailing byte is left out.
        var pcm = ShortArray(source.size)
        try {
            ByteBuffer.wrap(avFrames.data)
                .order(ByteOrder.LITTLE_ENDIAN)
                .asShortBuffer()
                .get(pcm) // 拷贝一份
        } catch (e: BufferUnderflowException) {
            pcm = ShortArray(source.size / 2)
            ByteBuffer.wrap(source)
                .order(ByteOrder.LITTLE_ENDIAN)
                .asShortBuffer()
                .get(pcm)
        }

        appendPcmAudio(pcm, avFrames)

    }

    private fun decodeG711(avFrames: AVFrames) {
        val src = avFrames.data
        // One output sample per input byte, so the PCM array matches the input length.
        val pcm = ShortArray(src.size)
        G711Code.G711aDecoder(pcm, src, pcm.size)
        appendPcmAudio(pcm, avFrames)
    }
}
