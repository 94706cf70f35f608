/*
 * Streams camera video to a connected device. VideoCapture captures and encodes frames, and the
 * observer built in createCaptureObserver forwards each encoded frame to sendFrame, which prepends
 * a 16-byte header from buildFrameHeader and hands the result to the device facade. start() and
 * stop() must bracket a session: they flip started, register or remove the instruction listener,
 * and, when instructionAuto is on, start or stop speaking on the device. Frames go out only while
 * started and deviceAllowed are both true, and only from the first key frame onward. deviceAllowed
 * is set either by a device reply in handleInstruction or by the owner directly.
 */
package com.brirolin.core.video.capture

import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.view.ViewGroup
import androidx.core.util.Consumer
import com.brirolin.ai.iot.core.media.capture.video.CameraVideoCapture
import com.brirolin.ai.iot.core.media.capture.video.CaptureObserver
import com.brirolin.ai.iot.core.media.capture.video.CodecType
import com.brirolin.ai.iot.core.media.capture.video.VideoCapture
import com.brirolin.ai.iot.core.media.capture.video.VideoCaptureConfigure
import com.brirolin.ai.iot.core.media.capture.video.VideoFrame
import com.brirolin.ai.iot.core.media.capture.video.VideoStreamCapture
import com.brirolin.ai.iot.core.media.capture.video.VideoStreamEncoder
import com.brirolin.ai.iot.core.media.capture.video.encode.HardwareAvcVideoEncoder
import com.brirolin.ai.iot.core.media.capture.video.encode.MjpegVideoEncoder
import com.brirolin.ai.iot.core.media.capture.video.encode.SoftwareAvcVideoEncoder
import com.brirolin.ai.iot.core.media.capture.video.processor.ImageProcessor
import com.brirolin.base.toolkit.address
import com.brirolin.core.device.facade.DeviceFacade
import com.brirolin.core.device.facade.Instruction
import com.tg.app.camera.AVIOCTRLDEFs
import com.tg.appcommon.android.Packet
import com.tg.appcommon.android.TGLog
import java.io.File
import java.util.LinkedList

/**
 * The codec type chosen here fixes both the encoder and the first two header bytes for the life of
 * the instance.
 */
class VideoCaptor(private val deviceFacade: DeviceFacade, private val context: Context, private val codecType: CodecType = CodecType.AVC) {

    companion object {
        const val TAG: String = "VideoCaptor_"
        const val HEADER_SIZE = 16
        const val DEBUG: Boolean = false
        const val LOCAL_FILE_NAME: String = "local.h264"
        const val ENABLED: Boolean = true
    }

    var videoCaptureListener: CaptureObserver? = null
    var mirrorOnFront: Boolean = false
    var rotationOnPreview: VideoCapture.PreviewRotation = VideoCapture.PreviewRotation.DEFAULT

    /**
     * When true, start() and stop() send the speaking requests themselves and stop() clears
     * deviceAllowed; when false, the caller handles both.
     */
    internal var instructionAuto: Boolean = true
    internal var started = false
        private set
    private var startTime: Long = 0L
    /**
     * start() never sets this, so with instructionAuto off it stays whatever the owner last
     * assigned.
     */
    var deviceAllowed = false
    private var keyFrameReady = false
    private val instructionListener = Consumer<Instruction> { instruction -> handleInstruction(instruction) }
    /**
     * Starting at Int.MAX_VALUE makes buildFrameHeader reset it, so a header built before any
     * start() still carries count 1.
     */
    private var frameCounter = Int.MAX_VALUE
    var compatibilityMode: Boolean = true
    private val localFile = File(context.externalCacheDir?.path, LOCAL_FILE_NAME)
    private val address = address(this)

    init {
        TGLog.i(TAG, "[$address][init] ......")
        TGLog.i(TAG, "[$address][init]    |__ deviceFacade = $deviceFacade")
        TGLog.i(TAG, "[$address][init]    |__ context = $context")
        TGLog.i(TAG, "[$address][init]    |__ codecType = $codecType")
    }

    private var streamCapture: VideoStreamCapture? = CameraVideoCapture(context)
    /**
     * Property initializers run in declaration order, so compatibilityMode still holds its default
     * true here and the AVC branch picks SoftwareAvcVideoEncoder; setting compatibilityMode later
     * does not replace the encoder.
     */
    private var streamEncoder: VideoStreamEncoder? = when(codecType) {
        CodecType.AVC -> when(compatibilityMode) {
            true -> SoftwareAvcVideoEncoder()
            false -> HardwareAvcVideoEncoder()
        }
        else -> MjpegVideoEncoder()
    }

    /**
     * The observer is wired at construction, so every capture event passes through
     * createCaptureObserver's callbacks; the non-null assertions hold because both fields were
     * just assigned.
     */
    private val videoCapture = VideoCapture(context, streamCapture!!, streamEncoder!!).apply { captureObserver = createCaptureObserver() }

    /**
     * 创建预览视图并添加到预览容器中
     */
    fun attachPreview(parentView: ViewGroup, layoutParams: ViewGroup.LayoutParams) {
        TGLog.i(TAG, "[$address][attachPreview] $parentView, $layoutParams")
        // Mirroring and rotation are copied only here, so changing them afterwards takes effect on
        // the next attachPreview call.
        videoCapture?.apply { mirrorOnFront = this@VideoCaptor.mirrorOnFront }
        videoCapture?.apply { rotationOnPreview = this@VideoCaptor.rotationOnPreview }
        videoCapture?.attachPreview(parentView, layoutParams)
    }

    /**
     * 移除已有预览视图
     */
    fun detachPreview() {
        TGLog.i(TAG, "[$address][detachPreview]")
        videoCapture?.detachPreview()
    }


    fun imageProcessors(): LinkedList<ImageProcessor> { return videoCapture.customImageProcessors }

    /**
     * 启动，开始采集
     */
    @Throws(CameraAccessException::class)
    internal fun start(videoCaptureConfigure: VideoCaptureConfigure) {
        // A second start() without stop() is ignored, so the instruction listener is never
        // registered twice.
        if (started) {
            TGLog.i(TAG, "[$address][start] already started.")
            return
        }
        // Nothing is changed when disconnected, so a later start() can simply retry; the error
        // reaches only videoCaptureListener.
        if (!deviceFacade.connected()) {
            TGLog.i(TAG, "[$address][start] Device not connected.")
            videoCaptureListener?.onError(-1, "Device not connected.")
            return
        }

        started = true
        // Restarting the counter makes each session's first header carry count 1.
        frameCounter = 0
        startTime = System.currentTimeMillis()
        // The listener is registered before the speaking request so a reply arriving right after
        // it can still reach handleInstruction.
        deviceFacade.instruct.observeOnReceive(instructionListener)

        if (instructionAuto) { // 开始发送说话指令
            deviceFacade.cameraDoNotUseMe?.startSpeaking()
        }
        videoCapture?.start(videoCaptureConfigure)
        TGLog.i(TAG, "[$address][start] started.")
    }

    /**
     * 停止采集，停止编码
     */
    internal fun stop() {
        // Mirrors start(): stopping twice is a no-op.
        if (!started) {
            TGLog.i(TAG, "[$address][stop] not started.")
            return
        }

        // Cleared first so capture callbacks still in flight are dropped by the observer's started
        // checks.
        started = false
        // Each new session must wait for a fresh key frame. With instructionAuto, start() asks the
        // device again, so it must also wait for a fresh device permission; otherwise the owner
        // that sends the instructions sets deviceAllowed.
        keyFrameReady = false
        if (instructionAuto) { // 停止发送说话指令
            deviceAllowed = false
            deviceFacade.cameraDoNotUseMe?.stopSpeaking()
        }
        deviceFacade.instruct.unObserveOnReceive(instructionListener)
        videoCapture?.stop()

        TGLog.i(TAG, "[$address][stop] stopped.")
    }

    private fun handleInstruction(instruction: Instruction) {
        // Only id 1 replies with data are parsed as error responses; every other instruction is
        // ignored.
        if (instruction.id == 1 && instruction.data != null) {
            val response = AVIOCTRLDEFs.Tcis_ErrorResp(instruction.data)
            // Replies for any other cmd value leave all state unchanged.
            if (response.cmd == 818) {
                if (response.err == 0) {
                    // 0 表示成功并允许
                    TGLog.i(TAG, "[onReceiveResponse] Ok, device support new instruction and allowed.")
                    // Only a cmd 818 reply with err 0 sets this; other codes leave it unchanged,
                    // and stop() clears it when instructionAuto is on.
                    deviceAllowed = true
                } else if (response.err == 3) {
                    // 3 表示不支持
                    TGLog.i(TAG, "[onReceiveResponse] Device un-support, send old instruction.")
                } else if (response.err == 7) {
                    //7 表示被其他人占用
                    TGLog.i(TAG, "[onReceiveResponse] Talkback channel being used.")
                }
            }
        }
    }

    private fun createCaptureObserver() : CaptureObserver {
        return object : CaptureObserver {
            override fun onError(code: Int, message: String) {
                // Each callback checks started, so events from a capture that is shutting down
                // never reach videoCaptureListener.
                if (!started) { return }
                TGLog.i(TAG, "[CaptureObserver][onError] $code, $message")
                videoCaptureListener?.onError(code, message)
            }

            override fun onInitialFramePrepared(size: Pair<Int, Int>) {
                if (!started) { return }
                TGLog.i(TAG, "[CaptureObserver][onFirstEncodedFramePrepared] $size")
                videoCaptureListener?.onInitialFramePrepared(size)
            }

            override fun onPrepared(frame: VideoFrame) {
                if (!started) { return }
                // The listener sees every frame, including those sendFrame later drops for missing
                // permission or key frame.
                videoCaptureListener?.onPrepared(frame)
                sendFrame(frame)
            }
        }
    }

    private fun sendFrame(frame: VideoFrame) {
        val originFrameData = frame.buffer // 原始数据
        // A disconnected device gets nothing and frameCounter does not advance, but frames dropped
        // by the checks below have already used up a counter value.
        if (!deviceFacade.connected()) { return }
        val headerFrameData = buildFrameHeader(frame.keyFrame, originFrameData.size) // 生成帧头数据
        val sendingFrameData = ByteArray(headerFrameData.size + originFrameData.size) // 准备发送数据
        System.arraycopy(headerFrameData, 0, sendingFrameData, 0, headerFrameData.size)
        System.arraycopy(originFrameData, 0, sendingFrameData, headerFrameData.size, originFrameData.size)
        if (!started || !deviceAllowed) {
            TGLog.d(TAG, "[sendFrameInternal] not send , started = $started, deviceAllowed = $deviceAllowed  isKeyFrameReady = $keyFrameReady")
            return
        }
        // Frames before the first key frame are discarded, so the receiver's first frame is always
        // a key frame.
        if (!keyFrameReady && frame.keyFrame) {
            keyFrameReady = true
        }
        if (!keyFrameReady) {
            TGLog.d(TAG, "[sendFrameInternal] not send , throw frame,  isKeyFrameReady = $keyFrameReady")
            return
        }
        // A send that returns false or null clears keyFrameReady, so sending resumes only at the
        // next key frame.
        keyFrameReady = deviceFacade.cameraDoNotUseMe?.sendVideoFrame(sendingFrameData) == true
    }

    /**
     * Little-endian layout: bytes 0-1 codec marker, byte 2 key-frame flag (AVC only), bytes 3-4
     * zero, byte 5 the counter's low byte, bytes 6-7 zero, bytes 8-11 payload size, bytes 12-15
     * timestamp.
     */
    private fun buildFrameHeader(keyFrame: Boolean, frameSize: Int): ByteArray {
        // Resetting before the increment keeps frameCounter from overflowing; after Int.MAX_VALUE
        // the next count is 1.
        if (frameCounter == Int.MAX_VALUE) {
            frameCounter = 0
        }
        frameCounter++
        val newHeader = ByteArray(HEADER_SIZE)
        val frameCbrByteHeader = if (codecType == CodecType.AVC) { Packet.shortToByteArray_Little(78) } else { Packet.shortToByteArray_Little(79) }
        System.arraycopy(frameCbrByteHeader, 0, newHeader, 0, 2)
        newHeader[2] = if (codecType == CodecType.AVC && keyFrame) { 1 } else { 0 } // flags
        newHeader[3] = 0 // reserve1
        newHeader[4] = 0 // reserve2
        // Only the low byte is written, so count 300 becomes 300 and 0xff = 44 and the receiver
        // sees values cycle through 0-255.
        newHeader[5] = (frameCounter and 0xff).toByte() // frame counter
        newHeader[6] = 0 // sequence
        newHeader[7] = 0 // sequence
        val sizeByteArray = Packet.intToByteArray_Little(frameSize)
        // Milliseconds modulo 100000000 stay below Int.MAX_VALUE (about 2.1e9), so toInt() never
        // turns negative; the value wraps roughly every 27.8 hours.
        val timestamp = ((System.currentTimeMillis() % 100000000).toInt())
        TGLog.d(TAG, "sendFrameInternal [generateVideoFrameHeader] timestamp = $timestamp")
        val timestampByteArray = Packet.intToByteArray_Little(timestamp)
        System.arraycopy(sizeByteArray, 0, newHeader, 8, 4)
        System.arraycopy(timestampByteArray, 0, newHeader, 12, 4)
        return newHeader
    }

}
