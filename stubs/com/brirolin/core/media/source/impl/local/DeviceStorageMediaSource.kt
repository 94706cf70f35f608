// Stand-in for the IoT SDK's SD-card playback source: it asks the device's camera for recorded streams, and there is no camera here.
package com.brirolin.core.media.source.impl.local

import com.brirolin.core.data.structure.Resp
import com.brirolin.core.device.facade.DeviceFacade
import com.brirolin.core.media.source.impl.DeviceMediaSource

class DeviceStorageMediaSource(deviceFacade: DeviceFacade) : DeviceMediaSource(deviceFacade) {
    enum class ProductionMode { SINGLE, CONTINUOUS }

    var productionMode: ProductionMode = ProductionMode.CONTINUOUS
        private set
    private var onReceiveNextPart: (() -> Unit)? = null
    var startMs: Long = 0
        private set
    var cameraIndex: Int = 0
        private set

    fun setProductionMode(mode: ProductionMode) { productionMode = mode }

    fun setOnReceiveNextPart(listener: (() -> Unit)?) { onReceiveNextPart = listener }

    fun seekNewChannel(startMs: Long, cameraIndex: Int) {
        this.startMs = startMs
        this.cameraIndex = cameraIndex
        deviceFacade.cameraDoNotUseMe?.sendIOCtrl(794, com.tg.app.camera.AVIOCTRLDEFs.SMsgAVIoctrlPlayRecord.parseContent(0, 16, 0, startMs, cameraIndex))
    }

    override fun stopVideo() {}
    override fun stopAudio() {}
    override fun startVideo() {}
    override fun startAudio() {}

    companion object {
        private const val TAG = "DeviceStorageMediaSource_"

        /** Logs the device's answer to a playback command. */
        @JvmStatic
        fun onCommandResp(resp: Resp<*>) {
            com.tg.appcommon.android.TGLog.i(TAG, "[command] success = ${resp.success}, code = ${resp.code}, ${resp.message}")
        }

        /** Logs the device's answer to a playback control. */
        @JvmStatic
        fun onControlResp(resp: Resp<*>) {
            com.tg.appcommon.android.TGLog.i(TAG, "[control] success = ${resp.success}, code = ${resp.code}, ${resp.message}")
        }
    }
}
