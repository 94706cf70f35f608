/*
 * Runs video capture and talkback audio capture against one device and shares one start and stop
 * instruction between them: the start goes out when the first capture begins, and the stop goes
 * out when the last one ends. Each start method starts its captor, calls sendInstructionStart
 * while its own flag is still false, and then sets the flag. Each stop method stops its captor,
 * clears its flag, and then calls sendInstructionStop. The device's reply comes back through
 * instructionObserver into onReceiveResponse, which sets deviceAllowed on both captors and reports
 * to onTalkbackState.
 */
package com.brirolin.core.media.captor

import android.content.Context
import android.hardware.camera2.CameraAccessException
import androidx.core.util.Consumer
import com.brirolin.ai.iot.core.media.capture.video.CodecType
import com.brirolin.ai.iot.core.media.capture.video.VideoCaptureConfigure
import com.brirolin.base.toolkit.address
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.brirolin.core.device.facade.Instruction
import com.brirolin.core.device.talk.DeviceTalkback
import com.brirolin.core.video.capture.VideoCaptor
import com.tg.app.camera.AVIOCTRLDEFs
import com.tg.appcommon.android.TGLog

class MediaCaptor(private val deviceFacade: DeviceFacade, context: Context, private val codecType: CodecType = CodecType.AVC) {

    var videoCapturing: Boolean = false
    var audioCapturing: Boolean = false
    /**
     * Both captors are built with instructionAuto = false, and this class drives their
     * deviceAllowed flags instead.
     */
    val videoCaptor: VideoCaptor = VideoCaptor(deviceFacade, context,codecType).apply { instructionAuto = false }
    val audioCaptor: DeviceTalkback = DeviceTalkback(deviceFacade).apply { instructionAuto = false }
    private val instanceIdentity: String = address()

    var onTalkbackState: Consumer<Ret>? = null
    /**
     * This is held as one field so that observeOnReceive and unObserveOnReceive get the same
     * Consumer object; a fresh lambda on each call would not be the registered one.
     */
    private val instructionObserver =
        Consumer<Instruction> { instruction -> this.onReceiveResponse(instruction) }


    init {
        TGLog.i(TAG, "[$instanceIdentity][init] ......")
        TGLog.i(TAG, "[$instanceIdentity][init]    |__ deviceFacade = $deviceFacade")
        TGLog.i(TAG, "[$instanceIdentity][init]    |__ context = $context")
    }

    fun sendInstructionStop() {
        // This runs only when neither flag is set, so stopping audio while video still runs, or
        // the reverse, leaves the observer registered and sends nothing; both deviceAllowed flags
        // drop to false in either case.
        if (!audioCapturing && !videoCapturing) {
            videoCaptor.deviceAllowed = false
            audioCaptor.deviceAllowed = false
            if (deviceFacade.connected()) {
                deviceFacade.instruct.unObserveOnReceive(instructionObserver)
                deviceFacade.cameraDoNotUseMe?.stopSpeaking()
                TGLog.i(TAG, "[sendInstructionStop] sent.")
            } else {
                TGLog.i(TAG, "[sendInstructionStop] not connected.")
            }
        } else {
            TGLog.i(TAG, "[sendInstructionStop] sent before.")
        }
    }


    fun startCaptureAudio() {
        TGLog.i(TAG, "[$instanceIdentity][startCaptureAudio]")

        if (audioCapturing) {
            TGLog.i(TAG, "[$instanceIdentity][startCaptureAudio] already capturing.")
            return
        }
        audioCaptor.start()
        // This must run before audioCapturing is set, because sendInstructionStart acts only while
        // both flags are false. If video is already capturing, it just logs, and the device's
        // earlier reply stays in effect.
        sendInstructionStart()
        audioCapturing = true
        TGLog.i(TAG, "[$instanceIdentity][startCaptureAudio] Done.")
    }


    /**
     * If videoCaptor.start throws, the exception leaves before sendInstructionStart and
     * videoCapturing stays false, so a later call can try again.
     */
    @Throws(CameraAccessException::class)
    fun startCaptureVideo(videoCaptureConfigure: VideoCaptureConfigure) {
        TGLog.i(TAG, "[$instanceIdentity][startCaptureVideo]")
        if (videoCapturing) {
            TGLog.i(TAG, "[$instanceIdentity][startCaptureVideo] already capturing.")
            return
        }
        videoCaptor.start(videoCaptureConfigure)
        sendInstructionStart()
        videoCapturing = true
        TGLog.i(TAG, "[$instanceIdentity][startCaptureVideo] Done.")
    }


    fun stopCaptureAudio() {
        TGLog.i(TAG, "[$instanceIdentity][stopCaptureAudio]")
        if (!audioCapturing) {
            TGLog.i(TAG, "[$instanceIdentity][stopCaptureAudio] not capturing.")
            return
        }
        audioCaptor.stop()
        // The flag is cleared before sendInstructionStop, which checks both flags; for example,
        // with video already off, this gives false/false and the stop is sent.
        audioCapturing = false;
        sendInstructionStop()
        TGLog.i(TAG, "[$instanceIdentity][stopCaptureAudio] Done.")
    }

    fun stopCaptureVideo() {
        TGLog.i(TAG, "[$instanceIdentity][detachPreview]")
        if (!videoCapturing) {
            TGLog.i(TAG, "[$instanceIdentity][stopCaptureVideo] not capturing.")
            return
        }
        videoCaptor.stop()
        videoCapturing = false;
        sendInstructionStop()
        TGLog.i(TAG, "[$instanceIdentity][stopCaptureVideo] Done.")
    }

    // Reply to the start instruction: 0 allowed, 3 unsupported (fall back to the old instruction), 7 channel busy.
    fun onReceiveResponse(instruction: Instruction) {
        // A reply with another id, null data, another cmd, or an err other than 0, 3 or 7 changes
        // nothing, so both deviceAllowed flags stay false as sendInstructionStart left them.
        if (instruction.id == 1) {
            instruction.data?.let {
                val resp = AVIOCTRLDEFs.Tcis_ErrorResp(it)
                if (resp.cmd == 818) {
                    if (resp.err == 0) {
                        TGLog.i(TAG, "[onReceiveResponse] Ok, device support new instruction and allowed.")
                        onTalkbackState?.accept(Ret.success())
                        videoCaptor.deviceAllowed = true
                        audioCaptor.deviceAllowed = true
                    } else if (resp.err == 3) {
                        TGLog.i(TAG, "[onReceiveResponse] Device un-support, send old instruction.")
                        videoCaptor.deviceAllowed = false
                        audioCaptor.deviceAllowed = true
                        deviceFacade.cameraDoNotUseMe?.startSpeakingOld()
                        onTalkbackState?.accept(Ret.success())
                    } else if (resp.err == 7) {
                        TGLog.i(TAG, "[onReceiveResponse] Talkback channel being used.")
                        onTalkbackState?.accept(Ret.error(-1, "Talkback channel being used."))
                    }
                }
            }

        }
    }

    fun sendInstructionStart() {
        if (!audioCapturing && !videoCapturing) {
            videoCaptor.deviceAllowed = false
            audioCaptor.deviceAllowed = false
            // When disconnected, nothing is sent and no observer is registered, yet the caller
            // still sets its capturing flag, so deviceAllowed stays false until a stop and a new
            // start.
            if (deviceFacade.connected()) {
                deviceFacade.instruct.observeOnReceive(instructionObserver)
                deviceFacade.cameraDoNotUseMe?.startSpeaking()
                TGLog.i(TAG, "[sendInstructionStart] sent.")
            } else {
                TGLog.i(TAG, "[sendInstructionStart] not connected.")
            }
        } else {
            TGLog.i(TAG, "[sendInstructionStart] sent before.")
        }
    }


    companion object {
        const val TAG = "_MediaCaptor_"
    }

}
