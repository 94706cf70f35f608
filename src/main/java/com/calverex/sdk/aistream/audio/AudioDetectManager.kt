/*
 * Wraps a single shared voice detector. initEngine sets up the logger, audio engine and detector
 * once, on an executor task; callers that arrive while setup is running are queued in
 * pendingCallbacks and all told the outcome together. startDetector asks for initialization and,
 * once it succeeds, starts the detector and forwards its events to an AudioDetectionListener,
 * dropping short voice chunks. currentVADManager is the shared state: it is set only at the end of
 * a completed setup, cleared by destroyDetector, and checked first so that repeat calls succeed at
 * once.
 */
package com.calverex.sdk.aistream.audio

import com.calverex.sdk.aistream.ErrorLogWithInt
import com.calverex.smart.android.base.ThingSmartSdk
import com.calverex.smart.android.common.task.ThingExecutor
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.audioengine.ThingAudioEngineManager
import com.calverex.smart.audioengine.ThingVoiceDetectorManager
import com.calverex.smart.audioengine.api.ThingAudioEngineInterface
import com.calverex.smart.audioengine.api.ThingVoiceDetectorInterface
import com.calverex.smart.audioengine.callback.ThingAudioEngineListener
import com.calverex.smart.audioengine.callback.ThingVoiceDetectorListener
import com.calverex.smart.avlogger.ThingAvLoggerManager
import kotlin.LazyThreadSafetyMode

class AudioDetectManager private constructor() {

    /**
     * Receives the detector events relayed by startDetector; onVoiceDetectError gets either the
     * detector's own code or, when setup fails, a fixed code with a message.
     */
    interface AudioDetectionListener {
        fun onVoiceDetectError(error: Int, errorMessage: String? = null)
        fun onVoiceDetected()
        fun onVoiceEnd()
        fun onVoiceData(voice: ByteArray?, voiceLength: Int, pcmType: Int)
    }

    /**
     * Non-null only after initEngineInternal has finished; Volatile so that an assignment made on
     * the executor thread is seen by callers checking it in initEngine.
     */
    @Volatile
    private var currentVADManager: ThingVoiceDetectorInterface? = null

    /**
     * Stops a second setup task from starting; it is read and set under the pendingCallbacks lock
     * and cleared by the task when it ends.
     */
    @Volatile
    private var isInitializing: Boolean = false

    /**
     * Callbacks waiting for the setup in progress; always accessed under its own lock.
     */
    private val pendingCallbacks = mutableListOf<InitEngineCallback>()

    interface InitEngineCallback {
        fun onInitSuccess()
        fun onInitFailed(error: String)
    }

    companion object {
        private const val TAG = "ai_stream_AudioEngine"

        /**
         * Passed to the detector's initialize and used to derive the minimum voice chunk length in
         * startDetector.
         */
        @JvmStatic
        val sampleRate = 16000

        @JvmStatic
        val _instance: AudioDetectManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AudioDetectManager() }

        @JvmStatic
        fun getInstance(): AudioDetectManager = _instance
    }


    fun initEngine(callback: InitEngineCallback? = null) {
        if (currentVADManager != null) {
            L.d(TAG, "initEngineAsync() currentVADManager is not null")
            callback?.onInitSuccess()
            return
        }

        // The callback is queued before the isInitializing check, so a caller arriving during a
        // running setup is still notified by that setup's notifyCallbacks.
        callback?.let {
            synchronized(pendingCallbacks) {
                pendingCallbacks.add(it)
            }
        }

        // Checking and setting the flag in one synchronized block lets only one caller launch the
        // setup task; the others return and wait in the queue.
        synchronized(pendingCallbacks) {
            if (isInitializing) {
                L.d(TAG, "initEngineAsync() engine is initializing, callback added to pending list")
                return
            }

            isInitializing = true
        }

        L.i(TAG, "initEngineAsync() start in background thread")
        ThingExecutor.getInstance().excutorCallerRunsPolicy {
            try {
                initEngineInternal()
                isInitializing = false
                L.i(TAG, "initEngineAsync() completed successfully")
                notifyCallbacks(true)
            } catch (e: Throwable) {
                isInitializing = false
                L.e(TAG, "initEngineAsync() failed: ${e.message}")
                e.printStackTrace()
                notifyCallbacks(false, e.message ?: "Unknown error")
            }
        }
    }

    private fun initEngineInternal() {
        if (currentVADManager != null) {
            L.d(TAG, "initEngine() currentVADManager is not null")
            return
        }

        L.i(TAG, "initEngine()")
        ThingAvLoggerManager.init()
        ThingAvLoggerManager.getInstance().enableDebug(true)
        ThingAvLoggerManager.getInstance().enableLogReport(true)

        // The engine builder is obtained through its declared static "Builder" method via reflection
        try {
            val builder = ThingAudioEngineManager::class.java
                .getDeclaredMethod("Builder")
                .invoke(null) as ThingAudioEngineManager.Builder
            builder.build()
        } catch (e: Exception) {
            L.e(TAG, "initEngine() ThingAudioEngineManager builder build error:${e.message}")
            e.printStackTrace()
            // Rethrowing sends control to initEngine's catch, so waiting callbacks get
            // onInitFailed with this message.
            throw RuntimeException("Failed to initialize audio engine: ${e.message}")
        }

        ThingAudioEngineManager.init(ThingSmartSdk.getApplication())
        val audioEngine: ThingAudioEngineInterface = ThingAudioEngineManager.getInstance()
        audioEngine.initAudioEngine(object : ThingAudioEngineListener() {
            override fun onError(code: Int) {
                ErrorLogWithInt.logErrorWithInt("initEngine() onError : ", code, TAG)
            }
        })

        // A null detector skips create, but the !! below then throws, and initEngine reports that
        // as a failed setup.
        val detector = ThingVoiceDetectorManager.getVoiceDetector()
        detector?.create()
        L.d(TAG, "initEngine() audioEngine create success")

        L.d(
            TAG,
            "initEngine() initialize result: ${
                detector!!.initialize(
                    sampleRate,
                    1,
                    0,
                    4,
                    200,
                    500
                )
            }")

        val arichmetic =
            "{\"anc\":{\"Enable\":true,\"Level\":2},\"agc\":{\"Enable\":true},\"aec\":{\"Enable\":false}}"
        L.i(
            TAG,
            "VADManager enableAudioArichmetic result: ${detector?.enableAudioArichmetic(arichmetic)}"
        )
        // Assigned last, so other methods only see a detector that has passed every step above.
        currentVADManager = detector
    }

    /**
     * Each queued callback is told the result once, and then the queue is emptied so that the next
     * attempt starts fresh.
     */
    private fun notifyCallbacks(success: Boolean, errorMsg: String = "") {
        synchronized(pendingCallbacks) {
            if (success) {
                pendingCallbacks.forEach { it.onInitSuccess() }
            } else {
                pendingCallbacks.forEach { it.onInitFailed(errorMsg) }
            }
            pendingCallbacks.clear()
        }
    }

    /**
     * Clearing the reference makes the next initEngine run the full setup again rather than take
     * the fast path.
     */
    fun destroyDetector() {
        L.d(TAG, "destroyDetector()")
        currentVADManager?.stop()
        currentVADManager?.destroy()
        currentVADManager = null
    }

    fun startDetector(audioDetectionListener: AudioDetectionListener) {
        L.d(TAG, "startVoiceDetector()")

        // start runs inside onInitSuccess, so on a fresh engine it runs on the setup task's
        // thread, and when already initialized it runs on the caller's thread.
        initEngine(object : InitEngineCallback {
            override fun onInitSuccess() {
                L.d(TAG, "Audio engine initialized successfully")

                currentVADManager?.start(object : ThingVoiceDetectorListener {
                    override fun onVoiceData(data: ByteArray?, len: Int, type: Int) {
                        // 16000 * 200 / 1000 = 3200, so a chunk with len 3199 is logged and
                        // dropped, while one with len 3200 is forwarded.
                        val minAudioLength = sampleRate * 200 / 1000
                        if (len < minAudioLength) {
                            L.e(TAG, "onVoiceData\uff1avoice length too shot----")
                            return
                        }
                        audioDetectionListener.onVoiceData(data, len, type)
                    }

                    override fun onVoiceDetected() {
                        audioDetectionListener.onVoiceDetected()
                    }

                    override fun onVoiceEnd() {
                        audioDetectionListener.onVoiceEnd()
                    }

                    override fun onErrorHappened(errorCode: Int) {
                        audioDetectionListener.onVoiceDetectError(errorCode)
                    }
                })
            }

            override fun onInitFailed(error: String) {
                L.e(TAG, "Audio engine initialization failed: $error")
                // Setup failure goes through the same error callback as detector errors, with a
                // fixed code and the failure message.
                audioDetectionListener.onVoiceDetectError(39001, error)
            }
        })
    }

    /**
     * Only stops the detector; the reference stays set, so a later startDetector starts it again
     * without rebuilding.
     */
    fun stopRecord() {
        L.d(TAG, "stopRecord()")
        L.i(TAG, "stopRecord() stop:${currentVADManager?.stop()}")
    }
}
