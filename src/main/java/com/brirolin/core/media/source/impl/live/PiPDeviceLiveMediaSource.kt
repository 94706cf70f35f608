/*
 * Shows a main live stream plus a picture-in-picture stream, sending the stored main resolution on
 * channel 0 and its own pipResolution on channel 1. startVideo starts both views and sends both
 * values, and stopVideo stops both only while the device is connected.
 */
package com.brirolin.core.media.source.impl.live

import com.brirolin.core.device.facade.DeviceFacade
import com.tg.app.camera.Camera
import com.tg.app.camera.CameraCMDHelper
import com.tg.appcommon.android.TGLog

@Deprecated("Use ChannelDeviceLiveMediaSource instead.", level = DeprecationLevel.ERROR)
class PiPDeviceLiveMediaSource(deviceFacade: DeviceFacade) : DeviceLiveMediaSource(deviceFacade) {

    private var pipResolution: Int = 5

    /**
     * Stores the PiP value and sends it on channel 1 only when connected; otherwise startVideo
     * applies it later.
     */
    fun switchPiPVideoResolution(resolutions: Int) {
        TGLog.i(TAG, "[switchPiPVideoResolution] resolutions = $resolutions")
        pipResolution = resolutions
        deviceFacade.cameraDoNotUseMe?.also { internal: Camera ->
            if (!internal.isConnected) return@also
            TGLog.i(TAG, "[switchPiPVideoResolution] resolutionPiP = $pipResolution")
            CameraCMDHelper(internal).setStreamCtrlCMD(1, pipResolution)
        }
    }

    /**
     * Unlike the parent, this sends no control event and attaches no UTC listener.
     */
    override fun startVideo() {
        deviceFacade.cameraDoNotUseMe?.also { internal: Camera ->
            if (!internal.isConnected || internal.isRunningLiveVideo()) return@also
            TGLog.i(TAG, "[startVideo] resolution = $resolution")
            internal.startShow()
            internal.startShowMini()
            CameraCMDHelper(internal).setStreamCtrlCMD(0, resolution)
            CameraCMDHelper(internal).setStreamCtrlCMD(1, pipResolution)
        }
    }

    /**
     * Unlike the parent, this sends no end event and reports no statistics.
     */
    override fun stopVideo() {
        if (deviceFacade.connected()) {
            TGLog.i(TAG, "[stopVideo] ")
            deviceFacade.cameraDoNotUseMe?.stopShow()
            deviceFacade.cameraDoNotUseMe?.stopShowMini()
        }
    }

    companion object {
        private const val TAG = "_MediaSource_Live_PiP_"
    }

}
