/*
 * Drives live viewing of one camera device: it keeps the chosen stream resolution, starts and
 * stops live video and audio on the device's Camera object, and asks the device which resolutions
 * it offers. A resolution picked while disconnected is only stored, and startVideo sends it with
 * the stream control command after startShow. Resolution queries go out through the facade's
 * instruction channel, and the reply is parsed into LiveResolutions and handed to the consumer
 * once per call. While video runs, the device's UTC seconds are turned into milliseconds and
 * forwarded to onReceiveRealTimestamp.
 */
package com.brirolin.core.media.source.impl.live

import android.text.TextUtils

import androidx.core.util.Consumer

import com.alibaba.fastjson.JSON
import com.welveto.custom.base.DeviceFeatureSettings
import com.brirolin.base.toolkit.StringUtils
import com.brirolin.base.toolkit.TGThreadPool
import com.brirolin.base.toolkit.asTime
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.device.facade.DeviceFacade
import com.brirolin.core.device.facade.IoTControlEvent
import com.brirolin.core.media.source.impl.DeviceMediaSource
import com.brirolin.core.media.source.impl.Speed
import com.brirolin.iot.core.data.statistics.RenderLatencyMonitorManager
import com.tg.app.camera.Camera
import com.tg.app.camera.CameraCMDHelper
import com.tg.appcommon.android.TGLog

open class DeviceLiveMediaSource(deviceFacade: DeviceFacade) : DeviceMediaSource(deviceFacade) {

    // 当前分辨率, 默认是 SD (标清)
    var resolution: Int = 5

    /**
     * [Deprecated] Use [switchVideoResolution] instead.
     */
    @Deprecated("Use setVideoResolution() instead", level = DeprecationLevel.WARNING)
    fun setQuality(quality: LiveQuality) {
    }

    fun currentVideoResolution(): Int {
        return resolution
    }

    fun switchVideoResolution(liveResolutions: LiveResolutions) {
        val res = liveResolutions.value
        switchVideoResolution(res)
    }

    /**
     * Stores the value first and sends it on channel 0 only when the camera exists and is
     * connected; otherwise the stored value takes effect at the next startVideo.
     */
    open fun switchVideoResolution(resolutions: Int) {
        TGLog.i(TAG, "[$instanceIdentity][$deviceId][setVideoResolution] resolutions = $resolutions")
        resolution = resolutions
        deviceFacade.cameraDoNotUseMe?.also { internal: Camera ->
            if ( !internal.isConnected ) {
                return@also
            }
            TGLog.i(TAG, "[$instanceIdentity][$deviceId][setVideoResolution] resolution = $resolution")
            CameraCMDHelper(internal).setStreamCtrlCMD(0, resolution)
        }
    }

    /**
     * Reports an error with code -1 at once when the facade says the device is not connected;
     * otherwise the reply to instruction 32804 is handled later in parseResolutionsConfiguration.
     */
    fun querySupportedResolutions(consumer: Consumer<Resp<List<LiveResolutions>>>) {
        TGLog.i(TAG, "[$instanceIdentity][$deviceId][querySupportedResolutions] ...")
        if (!deviceFacade.connected()) {
            consumer.accept(Resp.error(-1, "device not connected"))
            TGLog.i(TAG, "[$instanceIdentity][$deviceId][querySupportedResolutions] device not connected")
            return
        }
        deviceFacade.instruct.create(32804).send {
            parseResolutionsConfiguration(it, consumer)
        }
        TGLog.i(TAG, "[$instanceIdentity][$deviceId][querySupportedResolutions] sent")
    }

    /**
     * Turns the device's feature reply into labeled values. A failed reply, a null payload or a
     * JSON error give an error response. A missing or empty Resolutions feature gives the default
     * list, HD (1) then SD (5).
     */
    private fun parseResolutionsConfiguration(result: Resp<ByteArray>, consumer: Consumer<Resp<List<LiveResolutions>>>) {
        var configString = ""
        if ( !result.success) {
            val error = "query failed (${result.code} ${result.message})"
            TGLog.i(TAG, "[$instanceIdentity][$deviceId][parseResolutionsConfiguration] $error")
            consumer.accept(Resp.error(-1, error))
            return
        }
        val lastResolutions = mutableListOf<LiveResolutions>()
        val sd = LiveResolutions(SD_LABEL, 5)
        val hd = LiveResolutions(HD_LABEL, 1)
        lastResolutions.add(hd)
        lastResolutions.add(sd)
        try {
            // A null payload throws here, and the catch below reports it as a parse failure.
            val data = result.data!!
            val deviceConf = JSON.parseObject<DeviceFeatureSettings.DeviceFeatureSettingsResp>(data, DeviceFeatureSettings.DeviceFeatureSettingsResp::class.java)
            if (deviceConf?.feature != null) {
                val feature = deviceConf.feature
                TGLog.i(TAG, "[$instanceIdentity][$deviceId][parseResolutionsConfiguration] Features : $feature")
            }
            if (deviceConf?.setting != null) {
                val setting = deviceConf.setting
                TGLog.i(TAG, "[$instanceIdentity][$deviceId][parseResolutionsConfiguration] Settings : $setting")
            }
            configString = deviceConf?.feature?.get(RESOLUTIONS_KEY) ?: ""
        } catch (e: Throwable) {
            TGLog.i(TAG, "[$instanceIdentity][$deviceId][parseResolutionsConfiguration] error parse : ${e.message}")
            consumer.accept(Resp.error(-1, "parse as json failed : ${e.message}"))
            return
        }

        if (TextUtils.isEmpty(configString)) {
            TGLog.i(TAG, "[$instanceIdentity][$deviceId][parseResolutionsConfiguration] no configuration, use default: $lastResolutions")
            consumer.accept(Resp.success(lastResolutions))
            return
        }

        TGLog.i(TAG, "[$instanceIdentity][$deviceId][parseResolutionsConfiguration] resolutionsConfig = $configString")

        // Digits are dropped and the rest is split on '+', so only the order of the labels decides
        // each value; for example 'auto+HD2+SD' becomes the labels auto, HD and SD.
        val builder = StringBuilder()
        for (ch in configString) {
            if (!Character.isDigit(ch)) builder.append(ch)
        }
        val labeled = builder.toString()
        val resolutions: List<String> = labeled.split("+")
        TGLog.i(TAG, "[$instanceIdentity][$deviceId][parseResolutionsConfiguration] values = $labeled")
        TGLog.i(TAG, "[$instanceIdentity][$deviceId][parseResolutionsConfiguration] names = $resolutions")
        if (resolutions.isEmpty()) {
            consumer.accept(Resp.success(lastResolutions))
            return
        }

        val list = mutableListOf<LiveResolutions>()
        var maxSize = resolutions.size
        var startIndex = 0
        // When auto is listed, it is not counted in the size, and every later position moves down
        // by one. For 'auto+HD+SD', maxSize is 2: auto gets 0, HD at position 0 gets 1, and SD at
        // position 1 (size-1) gets 5.
        if (resolutions.contains(AUTO_LABEL)) {
            maxSize = resolutions.size - 1
            startIndex = 1
        }

        for ((index, res: String) in resolutions.withIndex()) {
            // Empty pieces, such as one left by a trailing '+', are skipped but still take up a
            // position.
            if (res.isEmpty()) continue
            var newIndex = index
            if (startIndex != 0) {
                newIndex -= startIndex
            }
            // Auto is matched here in any letter case and always maps to 0.
            val item: LiveResolutions = if (StringUtils.equalsIgnoreCase(res, AUTO_LABEL)) {
                LiveResolutions(res, 0)
            } else {
                LiveResolutions(res, resolutionForIndex(maxSize, newIndex))
            }
            list.add(item)
        }
        TGLog.i(TAG, "[$instanceIdentity][$deviceId][parseResolutionsConfiguration] resolutions = $list")
        consumer.accept(Resp.success(list))
    }

    /**
     * Maps a position among size labels to a value from 1 (first) to 5 (last). The checks run in
     * this order: first gives 1, last gives 5, middle gives 3, then 2 and 4. Size 3 gives 1, 3, 5;
     * size 4 gives 1, 2, 3, 5; size 5 gives 1 to 5. A single label gets 1 because the first check
     * wins.
     */
    private fun resolutionForIndex(size: Int, index: Int): Int {
        if (index == 0) return 1
        if (index == size - 1) return 5
        if (index == size / 2) return 3
        if (index == 1) return 2
        if (index == 3) return 4
        return 5
    }

    override fun playType(): Int {
        return 2
    }

    /**
     * Notifies the custom IoT device before checking the camera, so the event fires even when
     * nothing starts. A disconnected camera, or one already running live video, is left alone.
     * Otherwise the UTC listener is attached before startShow, and the stored resolution is sent
     * after it.
     */
    override fun startVideo() {
        deviceFacade.customizedIoTDevice?.onControlEvent(IoTControlEvent.ON_LIVE_VIDEO_START)

        deviceFacade.cameraDoNotUseMe?.also { internal: Camera ->
            TGLog.i(TAG, "[$instanceIdentity][$deviceId][startVideo] resolution = $resolution")
            if (!internal.isConnected || internal.isRunningLiveVideo()) {
                TGLog.i(TAG, "[$instanceIdentity][$deviceId][startVideo]     |__ connected = ${internal.isConnected} , internalRunning = ${internal.isRunningLiveVideo()}")
                return@also
            }
            internal.onLiveUtcTimeReceived = liveUtcTimeListener
            internal.startShow()
            CameraCMDHelper(internal).setStreamCtrlCMD(0, resolution)
        }
    }

    /**
     * The stream is stopped and the UTC listener detached only while connected, but the end event
     * and the statistics report happen either way.
     */
    override fun stopVideo() {
        deviceFacade.customizedIoTDevice?.onControlEvent(IoTControlEvent.ON_LIVE_VIDEO_END)

        TGLog.i(TAG, "[$instanceIdentity][$deviceId][stopVideo] ")
        if (deviceFacade.connected()) {
            deviceFacade.cameraDoNotUseMe?.stopShow()
            deviceFacade.cameraDoNotUseMe?.onLiveUtcTimeReceived = null
        } else {
            TGLog.i(TAG, "[$instanceIdentity][$deviceId][stopVideo]   |__ Not connected.")
        }

        reportStatistics()
    }

    override fun startAudio() {
        deviceFacade.customizedIoTDevice?.onControlEvent(IoTControlEvent.ON_LIVE_AUDIO_START)

        deviceFacade.cameraDoNotUseMe?.also { internal: Camera ->
            TGLog.i(TAG, "[$instanceIdentity][$deviceId][startAudio] ")
            if (!internal.isConnected) {
                TGLog.i(TAG, "[$instanceIdentity][$deviceId][startAudio]   |__ Not connected.")
                return@also
            }
            internal.startAudio()
        }
    }

    override fun stopAudio() {
        deviceFacade.customizedIoTDevice?.onControlEvent(IoTControlEvent.ON_LIVE_AUDIO_END)

        TGLog.i(TAG, "[$instanceIdentity][$deviceId][stopAudio] ")
        if (deviceFacade.connected()) {
            deviceFacade.cameraDoNotUseMe?.stopAudio()
        } else {
            TGLog.i(TAG, "[$instanceIdentity][$deviceId][stopAudio]   |__ Not connected.")
        }
    }

    /**
     * Speed changes have no effect here; the call only logs.
     */
    override fun setSpeed(speed: Speed) {
        TGLog.i(TAG, "[$instanceIdentity][$deviceId][setSpeed] ignored.")
    }

    /**
     * Resends the channel 0 stream control command with the stored resolution. Because also is
     * inline, the return leaves the whole method when the camera is disconnected.
     */
    open fun requireKeyFrame() {
        deviceFacade.cameraDoNotUseMe?.also { internal: Camera ->
            if (!internal.isConnected) return
            TGLog.i(TAG, "[$instanceIdentity][$deviceId][requireKeyFrame] resolution = $resolution")
            CameraCMDHelper(internal).setStreamCtrlCMD(0, resolution)
        }
    }

    /**
     * Posts this device's render latency report to the UI thread 500 ms later through
     * reportAndClear.
     */
    fun reportStatistics() {
        TGThreadPool.executeOnUiThreadDelayed({
            RenderLatencyMonitorManager.reportAndClear(deviceFacade.deviceId)
        }, 500)
    }

    /**
     * Receives each live UTC time in milliseconds; it may stay null.
     */
    var onReceiveRealTimestamp: Consumer<Long>? = null

    // The device reports the UTC time in seconds
    private val liveUtcTimeListener = Consumer<Int> {
        // Multiplies by 1000 as a Long, so 12 becomes 12000 ms without Int overflow. The result is
        // also stored in starterUtcTimestamp.
        val utcMilliseconds = it * 1000L
        val format = utcMilliseconds.asTime()
        TGLog.i(TAG, "[$instanceIdentity][$deviceId][Receive-UTC] format = $format   ($utcMilliseconds)")
        onReceiveRealTimestamp?.accept(utcMilliseconds)
        starterUtcTimestamp = utcMilliseconds
    }

    companion object {
        const val RESOLUTIONS_KEY = "Resolutions"
        const val HD_LABEL = "HD"
        const val SD_LABEL = "SD"
        const val AUTO_LABEL = "auto"

        const val TAG = "_MediaSource__Device_Live"
    }
}
