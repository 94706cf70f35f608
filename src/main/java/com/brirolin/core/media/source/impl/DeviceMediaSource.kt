package com.brirolin.core.media.source.impl

import android.os.Handler
import android.os.Looper
import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.ConnectStatus
import com.brirolin.core.device.facade.DeviceFacade
import com.brirolin.core.device.facade.Status
import com.brirolin.core.media.source.ExtendedData
import com.brirolin.core.media.source.MediaFrame
import com.brirolin.core.media.source.MediaSource
import com.brirolin.iot.core.data.statistics.MessageCode
import com.tg.app.camera.OnCustomExtendedDataCallback
import com.tg.appcommon.android.TGLog
import com.tg.data.http.entity.AVFrames
import com.tg.data.media.OnICameraAVListener
import java.text.DecimalFormat

/**
 * Abstract implementation of a MediaSource for devices in the system.
 *
 * It defines the basic structure for managing video and audio frames,
 * monitoring bitrate, and handling device connection status events.
 *
 * The class extends from MediaSource and is meant to be subclassed to define specific
 * behaviors for audio and video stream handling.
 *
 * @property deviceFacade The device facade used to interact with the device,
 *                        including camera communication and device management.
 */
abstract class DeviceMediaSource(val deviceFacade: DeviceFacade) : MediaSource() {

    /**
     * Counts payload bytes of main video frames only; sub-video and audio frames are never added
     * here.
     */
    private var receivedBytes: Long =
        0L // Stores the total bytes received during the current interval.

    private var receivedFrameCount: Long =
        0L // Keeps track of the number of frames received.

    /**
     * Zero means no window is open, so the next main video frame opens a new one.
     */
    private var windowStartMillis: Long =
        0L // Timestamp marking the start of the current bitrate measurement window.

    /**
     * Starts at zero, so the first frame always passes the one-second report check.
     */
    private var lastReportMillis: Long =
        0L // Tracks the last time the bitrate was reported.

    /**
     * Copied onto each main video frame before that frame is passed on.
     */
    var starterUtcTimestamp: Long = 0 // Starter UTC timestamp for media synchronization

    // Callbacks for UI or external updates related to frame rate, bitrate, and no-video frame status.
    var onFrameRate: Consumer<Double>? = null
    var onBitrate: Consumer<Double>? = null
    var onNoVideoFrame: Consumer<Boolean>? = null

    private val videoFrameListener = Consumer<MediaFrame> { frame ->
        notifyVideoFrame(frame) // Passes received video frames to the notifier.
    }

    private val audioFrameListener = Consumer<MediaFrame> { frame ->
        notifyAudioFrame(frame) // Passes received audio frames to the notifier.
    }

    private val numberFormat = DecimalFormat("#.00") // Formatter for numerical values.

    private val uiHandler = Handler(Looper.getMainLooper()) // Handler to post updates to the UI thread.

    /**
     * Kept apart from uiHandler because clearing it removes every pending message, which would
     * also drop queued bitrate posts.
     */
    private val noVideoHandler = Handler(Looper.getMainLooper()) // Manages delayed checks for lack of video frames.

    private val messageCodeListener = Consumer<MessageCode> { messageCode ->
        onMessageCode?.accept(messageCode) // Notifies external listeners of message codes.
    }

    private val connectStatusListener = Consumer<ConnectStatus> { status ->
        TGLog.i(TAG, "[$instanceIdentity][$deviceId][connect-status] status = ${status.status}")

        // If the device successfully connects and the media transport is enabled, resume video/audio streaming.
        if (status.status == Status.SUCCESS && produceEnabled) {
            TGLog.i(TAG, "[$instanceIdentity][$deviceId][connect-status] resume media transport ...")

            // This runs again on every successful connect while producing. With production
            // disabled, a reconnect starts nothing.
            if (autoObserverFrames()) {
                deviceFacade.cameraDoNotUseMe?.registerCameraAVListener(internalDeprecatedFramesCallback)
                deviceFacade.cameraDoNotUseMe?.setOnCustomExtendedDataCallback(onCustomExtendedDataCallback)
            }

            startVideo()
            startAudio()
            updateNoVideoFrame()
        }
    }

    val onCustomExtendedDataCallback = object : OnCustomExtendedDataCallback {
        override fun onFrameExtendedData(header: ByteArray?, body: ByteArray?) {
            // A null header or body becomes an empty array, so listeners never get a null payload
            // from this path.
            val extendedData = ExtendedData(
                header = header ?: byteArrayOf(),
                data = body ?: byteArrayOf()
            )
            notifyExtendedData(extendedData) // Handles custom extended data.
        }

        override fun onCommandExtendedData(mediaType: Int, data: ByteArray?) {
            // A null rawTagData marks data that came from a command rather than from a frame.
            val extendedData = ExtendedData(
                header = null,
                data = data ?: byteArrayOf()
            )
            notifyExtendedData(extendedData)
        }
    }

    @Deprecated("Would be removed.")
    val internalDeprecatedFramesCallback = object : OnICameraAVListener {
        override fun receiveVideoData(data: AVFrames?) {
            // Frames that arrive after production is disabled are dropped.
            if (!produceEnabled) return
            data?.also {
                // Only this main video path feeds the bitrate figures and pushes back the no-video
                // timer.
                updateReceivedBitrate(it.data)
                updateNoVideoFrame()

                TGLog.i(
                    TAG,
                    "[internalDeprecatedFramesCallback] onUtcTimestampUpdate: ${starterUtcTimestamp}"
                )
                it.starterUtcTimestamp = this@DeviceMediaSource.starterUtcTimestamp

                notifyVideoFrame(MediaFrame(it))
            }
        }

        @Deprecated("Deprecated in Java", level = DeprecationLevel.ERROR)
        override fun receiveSubVideoData(data: AVFrames?) {
            if (!produceEnabled) return
            data?.also {
                notifyVideoFrame(MediaFrame(it))
            }
        }

        override fun receiveAudioData(data: AVFrames?) {
            if (!produceEnabled) return
            data?.also {
                notifyAudioFrame(MediaFrame(it))
            }
        }
    }

    init {
        // Set first because this log line and both listeners include deviceId.
        deviceId = deviceFacade.deviceId
        TGLog.i(TAG, "[$instanceIdentity][$deviceId][init] created.")

        // These observers stay registered until cleanup is called.
        deviceFacade.observeConnectStatus(connectStatusListener)
        deviceFacade.observeMessageCode(messageCodeListener)
    }

    override fun enableProduce(enable: Boolean) {
        super.enableProduce(enable)

        // If production is enabled, start video/audio production
        if (produceEnabled) {
            deviceFacade.customizedIoTDevice?.setOnVideoFrameListener(videoFrameListener)
            deviceFacade.customizedIoTDevice?.setOnAudioFrameListener(audioFrameListener)

            // Grant permission to start video transport
            grantPermission { result ->
                TGLog.i(
                    TAG,
                    "[$instanceIdentity][$deviceId][enableVideoTransport] permission $result"
                )

                if (result.success) {
                    if (autoObserverFrames()) {
                        deviceFacade.cameraDoNotUseMe?.registerCameraAVListener(
                            internalDeprecatedFramesCallback
                        )
                        deviceFacade.cameraDoNotUseMe?.setOnCustomExtendedDataCallback(
                            onCustomExtendedDataCallback
                        )
                        TGLog.i(
                            TAG,
                            "[$instanceIdentity][$deviceId][enableVideoTransport] onCustomExtendedDataCallback"
                        )
                    }

                    // If the device is not connected, try to connect it.
                    if (!deviceFacade.connected()) {
                        TGLog.i(
                            TAG,
                            "[$instanceIdentity][$deviceId][enableVideoTransport] connect"
                        )
                        // Streams are not started here. connectStatusListener starts them once the
                        // connection reports SUCCESS.
                        deviceFacade.connect()
                    } else {
                        TGLog.i(
                            TAG,
                            "[$instanceIdentity][$deviceId][enableVideoTransport] start video"
                        )
                        startVideo()
                        startAudio()

                        updateNoVideoFrame()
                    }
                } else {
                    TGLog.i(TAG, "[$instanceIdentity][$deviceId] stop video")
                    stopVideo()
                    stopAudio()

                    resetNoVideoFrame()
                }
            }
        } else {
            // If production is disabled, stop video/audio transport
            deviceFacade.customizedIoTDevice?.setOnVideoFrameListener(null)
            deviceFacade.customizedIoTDevice?.setOnAudioFrameListener(null)

            TGLog.i(TAG, "[$instanceIdentity][$deviceId] stop video")

            // Makes the next video frame open a fresh bitrate window, so the figures do not
            // average across the pause.
            windowStartMillis = 0L

            if (autoObserverFrames()) {
                deviceFacade.cameraDoNotUseMe?.unregisterCameraAVListener(
                    internalDeprecatedFramesCallback
                )
            }

            stopVideo()
            stopAudio()

            resetNoVideoFrame()
        }
    }

    /**
     * If true, the device will automatically observe frames after connecting.
     *
     * @return True if automatic frame observation is enabled, false otherwise.
     */
    open fun autoObserverFrames() = true


    /**
     * Grants permission for video transport using the provided consumer to handle the result.
     *
     * @param consumer A callback to handle the success or failure of permission granting.
     */
    protected fun grantPermission(consumer: Consumer<Ret>) {
        // Runs the consumer at once on the calling thread, always with success.
        consumer.accept(Ret.success())
    }

    // Abstract methods for starting and stopping video/audio streams.
    abstract fun stopVideo()
    abstract fun stopAudio()

    abstract fun startVideo()
    abstract fun startAudio()

    /**
     * Resets the no-video frame callback to avoid delayed checks.
     */
    fun resetNoVideoFrame() {
        // Clears every pending message on noVideoHandler, so a no-video report that is already
        // scheduled never fires.
        noVideoHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Updates the no-video frame detection by removing any pending callbacks and scheduling a new one.
     */
    fun updateNoVideoFrame() {
        // Every main video frame pushes the deadline back, so the callback fires only after 5
        // seconds with no frame.
        noVideoHandler.removeCallbacksAndMessages(null)
        noVideoHandler.postDelayed(Runnable {
            TGLog.i(TAG, "[updateNoVideoFrame] ...")
            // This class only ever passes true.
            onNoVideoFrame?.accept(true) // Notifies external listeners of no-video frames.
        }, 5 * 1000L) // Delay of 5 seconds
    }

    companion object {
        const val TAG = "_MediaSource__Device"

        const val BITRATE_PRINT_INTERNAL =
            10 // Interval in seconds to log bitrate information.
    }

    @Synchronized
    fun cleanup() {
        // Any exception is logged and swallowed, and the steps after the failing one are skipped.
        try {
            resetNoVideoFrame()

            // 移除设备连接状态监听
            deviceFacade.unObserveConnectStatus(connectStatusListener)

            // 移除消息代码监听
            deviceFacade.unObserveMessageCode(messageCodeListener)

            // 清理视频帧相关监听
            deviceFacade.cameraDoNotUseMe?.setOnCustomExtendedDataCallback(null)
            deviceFacade.customizedIoTDevice?.setOnVideoFrameListener(null)
            deviceFacade.customizedIoTDevice?.setOnAudioFrameListener(null)

            // 取消注册旧式帧回调，前提是该功能有被启用
            if (autoObserverFrames()) {
                deviceFacade.cameraDoNotUseMe?.unregisterCameraAVListener(
                    internalDeprecatedFramesCallback
                )
            }
        } catch (e: Exception) {
            TGLog.e(TAG, "[cleanup] Error cleaning up resources: ${e.message}")
        }
    }

    /**
     * Updates the received bitrate and frame rate based on incoming data.
     *
     * @param data The byte array representing the received video data.
     */
    private fun updateReceivedBitrate(data: ByteArray) {
        // Reset window data if it's the start of a new window or if the frame count exceeds the threshold (54000).
        if (windowStartMillis == 0L || receivedFrameCount > 54000L) {
            TGLog.i(TAG, "[updateReceivedBitrate] ...")
            TGLog.i(TAG, "[updateReceivedBitrate]   |__reset")
            // The frame count is capped at 54000 before a restart, which is about one hour at 15
            // fps.
            windowStartMillis = System.currentTimeMillis()
            receivedBytes = 0L
            receivedFrameCount = 0L
        }

        // Update cumulative received data and frame count.
        receivedBytes += data.size
        receivedFrameCount++

        // Check if one second has passed since the last report to log bitrate.
        if (System.currentTimeMillis() - lastReportMillis > 1000L) {
            val elapsedMillis = System.currentTimeMillis() - windowStartMillis
            val elapsedSeconds = elapsedMillis / 1000.0

            // Report only if at least one second has elapsed.
            if (elapsedSeconds >= 1.0) {
                // For example, 150 frames over 10.0 s gives 15.0 fps.
                val fps = receivedFrameCount * 1.0 / elapsedSeconds // Calculate frames per second
                // Bytes are floored to whole KiB before dividing. For example, 2,560,000 bytes
                // over 10 s gives 2500 / 10 = 250.0 KB/s.
                val avgKbps = (receivedBytes / 1024) / elapsedSeconds

                // Post the bitrate and frame rate data to external listeners on the UI thread.
                uiHandler.post {
                    // The values are computed before posting, so listeners get this report's
                    // snapshot on the main thread.
                    onBitrate?.accept(avgKbps)
                    onFrameRate?.accept(fps)

                    // Log the bitrate and FPS every BITRATE_PRINT_INTERNAL seconds.
                    if (elapsedSeconds.toInt() % BITRATE_PRINT_INTERNAL == 0) {
                        // Reports are more than a second apart, so each multiple of
                        // BITRATE_PRINT_INTERNAL is logged at most once.
                        TGLog.i(TAG, "[updateReceivedBitrate] ...")
                        TGLog.i(TAG, "[updateReceivedBitrate]   |__${numberFormat.format(avgKbps)} KB/s")
                        TGLog.i(TAG, "[updateReceivedBitrate]   |__${numberFormat.format(fps)} FPS")
                    }
                }
            }

            // Updated even when the first second produced no report, so reports always stay more
            // than a second apart.
            lastReportMillis = System.currentTimeMillis() // Update the last report timestamp
        }
    }
}
