/*
 * Runs one voice talkback session with a device. start() prepares the shared AudioRecorder and
 * subscribes to device instructions. It then asks the device to start speaking and polls the
 * recorder on the main looper until recording can begin. Captured audio passes from recordListener
 * to Transform.emit, then to transform.consumer, then to sendAudioChunk, which forwards it only
 * while started and, for non-customized devices, only once deviceAllowed is true. Call
 * setTransform before start(), because start() installs the consumer on whichever transform is
 * current.
 */
package com.brirolin.core.device.talk

import android.os.Handler
import android.os.Looper
import androidx.core.util.Consumer
import com.brirolin.core.camera.base.tookit.ConsoleEvents
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.brirolin.core.device.facade.Instruction
import com.brirolin.core.device.facade.IoTControlEvent
import com.brirolin.core.media.render.AudioMode
import com.brirolin.iot.core.data.statistics.Statistics
import com.tg.app.camera.AVIOCTRLDEFs
import com.tg.appcommon.android.TGLog
import com.tg.data.media.AudioRecorder
import com.tg.data.media.OnICameraRecordListener

class DeviceTalkback(private val facade: DeviceFacade) {

    companion object {
        private const val TAG = "DeviceTalkback_"
        const val ERROR_PERMISSION_NOT_GRANTED = -1
        const val ERROR_CHANNEL_BEING_USED = -2
        /**
         * Counts every tryStartRecord call, including the first. That gives one immediate status
         * check plus at most four more, 200 ms apart.
         */
        private const val MAX_RETRY_ATTEMPTS = 5
        private const val RETRY_DELAY_MS = 200L
    }

    fun observeStatus(consumer: Consumer<Ret>) {
        this.statusConsumer = consumer
    }

    fun setTransform(transform: Transform) {
        this.transform = transform
    }

    fun start() {
        TGLog.i(TAG, "[start] ...")

        // This overrides any mode the caller set. MODE_IN_COMMUNICATION asks createDefaultAudio
        // for echo cancellation, and the logs report that as enabled.
        if (AudioRecorder.FORCE_MODE_IN_COMMUNICATION) {
            TGLog.i(TAG, "[start] FORCE_MODE_IN_COMMUNICATION")
            mode = AudioMode.MODE_IN_COMMUNICATION
        }

        started = true

        TGLog.i(TAG, "[start] mode = " + mode)
        ConsoleEvents.enqueue(
            ConsoleEvents.Level.INFO,
            facade.deviceId,
            "talk-back-start",
            "回声消除 " + (if (mode == AudioMode.MODE_IN_COMMUNICATION) "已启用" else "未启用")
        )

        Statistics.create("client_talkback", "开始语音对讲")
            .deviceId(facade.deviceId)
            .ext("回声消除" + (if (mode == AudioMode.MODE_IN_COMMUNICATION) "已启用" else "未启用"))
            .enqueue()

        // Reset per session: the latency is measured from here to the first chunk handled while
        // connected, and retries count from zero.
        this.startTimeMillis = System.currentTimeMillis()
        this.latencyLogged = false
        this.retryCount = 0

        TGLog.i(TAG, "[start] MODE_IN_COMMUNICATION mode = " + mode)
        recorder = AudioRecorder.getInstance()
        // sampleRate is also read per chunk in sendAudioChunk to pick the format code, so changing
        // it mid-session makes the two disagree.
        recorder?.setAudioSampleRate(sampleRate)
        recorder?.createDefaultAudio(mode == AudioMode.MODE_IN_COMMUNICATION)

        // Subscribing before startSpeaking means the device's reply to it reaches handleResponse.
        facade.instruct.observeOnReceive(this.instructionConsumer)

        if (facade.connected()) {
            if (facade.customized()) {
                facade.customizedIoTDevice?.onControlEvent(IoTControlEvent.ON_AUDIO_CHAT_START)
                // Customized devices get the control event here. Their audio comes from the
                // recording set up below.
            } else {
                // When this is false, nothing is sent here and deviceAllowed must be set by the
                // owner, or sendAudioChunk drops every chunk.
                if (instructionAuto) {
                    facade.cameraDoNotUseMe?.startSpeaking()
                    TGLog.i(TAG, "[start] |__ instruction sent to device.")
                } else {
                    TGLog.i(TAG, "[start] |__ instructionAuto FALSE.")
                }
            }
        }

        // 录音迭代
        transform.consumer = Consumer { data: ByteArray ->
            this.sendAudioChunk(
                data
            )
        }
        // The first attempt is posted with zero delay, so recording begins on the main looper
        // after start() returns.
        startRecordWithRetry()
    }

    fun stop() {
        TGLog.i(TAG, "[stop] ")
        started = false
        // With instructionAuto, start() asks the device again, so the next session waits for a
        // fresh permission; otherwise the owner that sends the instructions sets deviceAllowed.
        if (instructionAuto) {
            deviceAllowed = false
        }
        // Drops pending retry posts, so a stopped session cannot start recording afterwards.
        handler.removeCallbacksAndMessages(null)

        if (recorder?.status == AudioRecorder.Status.STATUS_START) {
            recorder?.pauseRecord()
        }
        // Customized devices return early, skipping the end statistic and stopSpeaking.
        if (facade.customized()) {
            facade.customizedIoTDevice?.onControlEvent(IoTControlEvent.ON_AUDIO_CHAT_END)
            facade.instruct.unObserveOnReceive(instructionConsumer)
            return
        }

        facade.instruct.unObserveOnReceive(instructionConsumer)
        Statistics.create("client_talkback", "结束语音对讲").deviceId(facade.deviceId).enqueue()
        if (instructionAuto) {
            facade.cameraDoNotUseMe?.stopSpeaking()
            TGLog.i(TAG, "[stop] |__ instruction sent to device.")
        } else {
            TGLog.i(TAG, "[start] |__ instructionAuto FALSE.")
        }
    }

    private var statusConsumer: Consumer<Ret>? = null
    var started: Boolean = false
        private set
    var mode: AudioMode = AudioMode.MODE_NORMAL
    var sampleRate: Int = 8000
    private var recorder: AudioRecorder? = null
    /**
     * Kept as a field so that the same instance is passed to observeOnReceive and
     * unObserveOnReceive.
     */
    private val instructionConsumer: Consumer<Instruction> = Consumer { instruction ->
        this.forwardInstruction(
            instruction
        )
    }
    private val recordListener: OnICameraRecordListener = OnICameraRecordListener { data ->
        this.transformAudio(
            data
        )
    }
    private var transform: Transform = ResponseFactory()
    internal var instructionAuto: Boolean = true
    private val handler: Handler = Handler(Looper.getMainLooper())
    private var retryCount: Int = 0
    private var startTimeMillis: Long = 0
    private var latencyLogged: Boolean = false
    /**
     * For non-customized devices this gates sending. handleResponse sets it when command 818
     * returns err 0 or 3.
     */
    var deviceAllowed: Boolean = false

    private fun transformAudio(data: ByteArray) {
        transform.emit(data)
    }

    private fun startRecordWithRetry() {
        TGLog.i(TAG, "[startRecordWithRetry] attempts: $retryCount")
        // Example: after five tryStartRecord calls retryCount is 5, so a sixth attempt is never
        // scheduled.
        if (this.retryCount >= MAX_RETRY_ATTEMPTS) {
            TGLog.i(TAG, "[retryStartRecord] Maximum retry attempts reached.")
            return
        }

        val delay = if (this.retryCount == 0) 0L else RETRY_DELAY_MS

        TGLog.i(TAG, "[startRecordWithRetry] Try again in $delay ms ...")
        handler.postDelayed(
            { this.tryStartRecord() }, delay
        )
    }

    private fun handleResponse(instruction: Instruction) {
        // Only error responses to command 818 are acted on. Other err values leave deviceAllowed
        // and the session unchanged.
        if (instruction.id == 1 && instruction.data != null) {
            val errorResp = AVIOCTRLDEFs.Tcis_ErrorResp(instruction.data)
            if (errorResp.cmd == 818) {
                when (errorResp.err) {
                    0 -> {
                        TGLog.i(TAG, "[onReceiveResponse] Ok, device support new instruction.")
                        this.deviceAllowed = true
                        statusConsumer?.accept(Ret(true, 0))
                    }

                    // err 3 falls back to startSpeakingOld, yet still allows sending and reports
                    // success.
                    3 -> {
                        this.deviceAllowed = true
                        TGLog.i(TAG, "[onReceiveResponse] Device un-support, send old instruction.")
                        // Compatible code.
                        facade.cameraDoNotUseMe?.startSpeakingOld()
                        statusConsumer?.accept(Ret(true, 0))
                    }

                    7 -> {
                        TGLog.i(TAG, "[onReceiveResponse] Talkback channel being used.")
                        // stop is posted to the main looper, which also runs the retry posts.
                        // statusConsumer hears the failure before stop runs.
                        handler.post { this.stopOnMainThread() }
                        statusConsumer?.accept(Ret(false, ERROR_CHANNEL_BEING_USED, "talkback channel is already in use"))
                    }
                }
            }
        }
    }

    private fun forwardInstruction(instruction: Instruction) {
        this.handleResponse(instruction)
    }

    @Deprecated("Would be delete in the feature.")
    fun enableAEC() {
    }

    private fun tryStartRecord() {
        // This increments even after a successful start. The re-post below reads the count after
        // this increment.
        retryCount += 1
        val status = recorder?.status
        TGLog.i(TAG, "[startRecordWithRetry] current status: $status")
        // A null status (no recorder) or any other status falls through to another delayed
        // attempt.
        when (status) {
            AudioRecorder.Status.STATUS_READY,
            AudioRecorder.Status.STATUS_PAUSE -> {
                recorder?.startRecord(recordListener)
                TGLog.i(TAG, "[startRecordWithRetry] Started.")
            }

            else -> {
                startRecordWithRetry()
            }
        }

    }

    private fun stopOnMainThread() {
        this.stop()
    }

    private fun sendAudioChunk(data: ByteArray) {

        // Audio format code handed to the camera, chosen by sample rate
        val audioType = if (sampleRate == 16000) {
            // Example: 16000 Hz gives 10; 8000 Hz or any other rate gives 2.
            10
        } else {
            2
        }

        if (facade.connected()) {
            // Logged once per session, and only for the first chunk that arrives while connected.
            if (!latencyLogged) {
                val latency = System.currentTimeMillis() - startTimeMillis
                TGLog.i(TAG, "[Latency-of-Initial-Capture] $latency ms")
                latencyLogged = true
            }

            when {
                // Customized devices are not gated by deviceAllowed. Chunks arriving after stop()
                // are dropped because started is false.
                started && facade.customized() -> {
                    facade.customizedIoTDevice?.onChatAudioCaptured(data)
                }

                started && deviceAllowed -> {
                    facade.cameraDoNotUseMe?.sendAudioData(data, audioType)
                }

                else -> {
                    TGLog.i(
                        TAG,
                        "[sendFrameInternal] not send , started = $started, deviceAllowed = $deviceAllowed"
                    )
                }
            }
        }
    }
}
