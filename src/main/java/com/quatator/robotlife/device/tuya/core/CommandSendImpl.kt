/*
 * Turns sweeper actions into Tuya data-point (DP) writes for one TuyaDevice. Sends go through
 * publishDps, usually by way of publishDp, which wraps one {dpId: value} pair into a JSON object;
 * publishDps logs the JSON, passes it to tuyaDeviceCore.publishDps and relays onError or onSuccess
 * to the optional result. Some DP ids are fixed numbers, while others are read from the
 * functionality proxy, which several methods cast to TuyaFunctionality. Hex command strings are
 * built here with ByteDataUtils checksums. A few flows chain two sends and issue the second only
 * after the first reports success.
 */
package com.quatator.robotlife.device.tuya.core

import android.text.TextUtils
import android.util.Log

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.sdk.api.IResultCallback
import com.quatator.library.utils.UIUtils
import com.quatator.robotlife.R
import com.quatator.robotlife.bean.DrawSquareBean
import com.quatator.robotlife.bean.FuncSettingBean
import com.quatator.robotlife.bean.SelectOptionBean
import com.quatator.robotlife.device.SweeperDevice
import com.quatator.robotlife.device.base.CommandSend
import com.quatator.robotlife.device.base.DeviceFunctionConfiguration
import com.quatator.robotlife.device.base.PlanZonePayloadHelper
import com.quatator.robotlife.device.tuya.BaseStationCommand
import com.quatator.robotlife.device.tuya.data.DirectionControl
import com.quatator.robotlife.device.tuya.data.Mode
import com.quatator.robotlife.device.tuya.data.SuctionLevel
import com.quatator.robotlife.device.tuya.data.WaterGearData
import com.quatator.robotlife.top.toHexString
import com.quatator.robotlife.uitils.ByteDataUtils
import com.quatator.robotlife.uitils.LogUploadUtils
import com.quatator.robotlife.uitils.SharePrefsUtils
import com.quatator.robotlife.uitils.TextUtil
import com.quatator.robotlife.uitils.ToastUtils

import java.nio.charset.StandardCharsets
import java.util.Locale

class CommandSendImpl(val tuyaDevice: TuyaDevice) : CommandSend() {

    /**
     * Scales app map coordinates by 10 before rounding them with getFloatToInt. For example,
     * (1.25, 3.4) hands 12.5 and 34.0 to getFloatToInt. No DP is sent.
     */
    fun appLocationToRobot(
        point_x: Float,
        point_y: Float
    ): IntArray {
        return intArrayOf(
            UIUtils.getFloatToInt(point_x * 10),
            UIUtils.getFloatToInt(point_y * 10)
        )
    }

    /** 音量控制指令 */
    private fun buildVolumeCommand(value: Int): String {
        // The second byte is value + 2, produced with the same toHexString extension. For example,
        // value 50 produces "aa000202" followed by the hex of 50 and then the hex of 52.
        return "aa000202" + value.toHexString() + (value + 2).toHexString()
    }
    private fun bytesToHex(bytes: ByteArray): String {
        // Two hex characters per byte, so the builder is sized to fit exactly.
        val sb = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            sb.append(ByteDataUtils.byteToHex(b))
        }
        return sb.toString()
    }
    private fun getFuncSettingMax(funcSetting: Any?): Int {
        // Falls back to 100 when the setting is null, cannot be parsed, has no max, or has a max
        // of 0 or below. A setting whose max parses as 30 returns 30; a max of 0 returns 100.
        if (funcSetting == null) return 100
        return try {
            val bean = JSON.parseObject(funcSetting.toString(), FuncSettingBean::class.java)
            val m = bean?.max
            if (m != null && m > 0) m else 100
        } catch (e: Exception) {
            100
        }
    }

    /** 以 {dpId: value} 的形式下发单个 DP */
    private fun publishDp(dpId: Int, value: Any, result: TuyaDevice.IDeviceHandelResult?) {
        val jsonObject = JSONObject()
        // DP ids are JSON keys, so the int id is turned into a string. For example, 157 becomes
        // "157".
        jsonObject.put(dpId.toString(), value)
        publishDps(jsonObject.toJSONString(), result)
    }

    private fun publishDps(dps: String, result: TuyaDevice.IDeviceHandelResult? = null) {
        LogUploadUtils.d("TuyaDevice publishDp -- value = $dps")
        // The result may be null, in which case the outcome is only logged on error and otherwise
        // dropped.
        tuyaDevice.tuyaDeviceCore.publishDps(dps, object : IResultCallback {
            override fun onError(code: String, error: String?) {
                LogUploadUtils.d("TuyaDevice publishDp error, code = $code, error = $error")
                result?.onError(code, error)
            }

            override fun onSuccess() {
                result?.onSuccess()
            }
        })
    }

    private fun buildModeCommand(mode: Int):String {
        // Mode is written as two uppercase hex digits, for example 2 becomes "02". The checksum
        // byte is computed over "00" followed by those digits, and then appended after the
        // "AA000200" header.
        val hex = mode.toString(16).padStart(2, '0').uppercase(Locale.ROOT)
        val checkSum = ByteDataUtils.byteToHex(
            ByteDataUtils.getCheckSumByte("00$hex")
        ).uppercase(Locale.ROOT)
        return "AA000200$hex$checkSum"
    }
    override fun setSweepingMoppingMode(
        isMoppingMode: Boolean,
        result: TuyaDevice.IDeviceHandelResult?
    ) {
        // 扫拖一体设备不下发此指令
        if (DeviceFunctionConfiguration.isSweepMopIntegratedDevice(tuyaDevice.modelName)) {
            // Integrated sweep-mop models get no send, and result is never called.
            return
        }
        if (isMoppingMode) {
            publishDp(157, "AA0002000101", result)
        } else {
            publishDp(157, "AA0002000000", result)
        }
    }

    override fun setSweepMopSwitchMode(mode: Int, result: TuyaDevice.IDeviceHandelResult?) {
        // 只负责下发 DP157，不触发启停
        publishDp(157, buildModeCommand(mode.coerceIn(0, 2)), result)
    }

    /**
     * Same clamp and DP as setSweepMopSwitchMode, but callable directly on this class.
     */
    fun publishSweepMopSwitchModeDp157(mode: Int, result: TuyaDevice.IDeviceHandelResult?) {
        publishDp(157, buildModeCommand(mode.coerceIn(0, 2)), result)
    }

    /** 云侧时间任务（DP154）写入扫拖模式；与 [setSweepMopSwitchMode] 分离 */
    override fun setSweepMopSwitchModeTimeTask(value: String, result: TuyaDevice.IDeviceHandelResult?) {
        publishDp(154, value, result)
    }

    override fun publishMopMode(
        mopMode: Boolean,
        result: TuyaDevice.IDeviceHandelResult?
    ) {
        // true sends mode 1 and false sends mode 0, both through buildModeCommand on DP 157.
        if (mopMode) {
            publishDp(
                157,buildModeCommand(1),
                result = result
            )
        } else {
            publishDp(157,buildModeCommand(0), result)
        }
    }

    override fun setDp110ForLogNew(result: TuyaDevice.IDeviceHandelResult?) {
        // The device id is hex-encoded and framed as "AA0018" + length + id. The checksum covers
        // only the length and the id, not the header.
        var id = UIUtils.stringToHex(tuyaDevice.deviceId)
        var length = "0001"
        val wan = "AA0018$length" + id + ByteDataUtils.byteToHex(
            ByteDataUtils.getCheckSumByte(
                "$length$id"
            )
        )
        var map = JSONObject()
        map.put("110", wan)
        publishDps(map.toJSONString(), result)
    }

    override fun setBaseStationFunc(data: String, result: TuyaDevice.IDeviceHandelResult?) {
        publishDp(159, data, result)
    }

    override fun pauseOrStopCleaning(pause: Boolean, result: TuyaDevice.IDeviceHandelResult?) {
        // A pause writes DP 2. A stop instead writes false to the switch DP through
        // publishSwitchGO.
        if (pause) {
            publishPause(result)
        } else {
            publishSwitchGO(false, result)
        }
    }

    override fun switchGo(forceStop: Boolean, result: TuyaDevice.IDeviceHandelResult?) {
        val sweeper: SweeperDevice = tuyaDevice

        // The checks run in order and the first match wins. While going to wash, the wash is
        // stopped. If washing is paused and this is not a forced stop, the wash is resumed.
        // Otherwise a working robot is paused, and an idle robot is started only when forceStop is
        // false.
        if (sweeper.status.value?.isGotoWash == true) {
            sweeper.commandSendImpl.publishBaseStationFunc(BaseStationCommand.STOP_BACK_WASH_MOP.value, result)
        } else if (!forceStop && sweeper.status.value?.isWashPaused == true) {
            sweeper.commandSendImpl.publishBaseStationFunc(BaseStationCommand.START_BACK_WASH_MOP.value, result)
        } else {
            if (sweeper.status.value?.isWorking == true) {
                publishPause(result)
            } else if (!forceStop) {
                // When forceStop is true and the robot is idle, nothing is sent and result is not
                // called.
                publishSwitchGO(true, result)
            }
        }
    }

    override fun switchReturnCharge(result: TuyaDevice.IDeviceHandelResult?) {
        // The !! operator throws if status has no value yet. Toggling works this way: while
        // returning to charge, the robot is paused; otherwise charging is requested.
        val status = tuyaDevice.status.value!!
        if (status.isReturnCharging) {
            publishPause(result)
        } else {
            publishSwitchCharge(true, result)
        }
    }

    override fun publishDryingSwitch(value: Any, result: TuyaDevice.IDeviceHandelResult?) {
        publishDp(175, value, result)
    }

    override fun publishIntelligentSensingCleaning(value: Any, result: TuyaDevice.IDeviceHandelResult?) {
        publishDp(174, value, result)
    }

    override fun publishCarpetDetectionSwitchNew(value: Boolean, result: TuyaDevice.IDeviceHandelResult?) {
        publishDp(173, value, result)
    }

    override fun publishCarpetBoost(value: Boolean, result: TuyaDevice.IDeviceHandelResult?) {
        // If the device has no carpet-boost config, nothing is sent and result is not called.
        tuyaDevice.functionalityProxy.deviceConfigCarpetBooster?.let {
            publishDp(it.func_dp_id, value, result)
        }
    }

    override fun publishCarpetDetection(value: Boolean, result: TuyaDevice.IDeviceHandelResult?) {
        // The same rule applies here: with no recognition config, there is no send and no
        // callback.
        tuyaDevice.functionalityProxy.deviceConfigCarpetIntelligentRecognition?.let {
            publishDp(it.func_dp_id, value, result)
        }
    }

    override fun publishCleanSequence(value: String, result: TuyaDevice.IDeviceHandelResult?) {
        publishDp(152, value, result)
    }

    override fun publishBaseStationCleaningFault(value: Any, result: TuyaDevice.IDeviceHandelResult?) {
        publishDp(160, value, result)
    }

    override fun publishBaseStationSetting(value: String, result: TuyaDevice.IDeviceHandelResult?) {
        publishDp(159, value, result)
    }

    override fun publishBaseStationFunc(type: Int, result: TuyaDevice.IDeviceHandelResult?) {
        // The type is inserted as text twice. For example, type 3 gives "AA0002000303". A type of
        // two or more digits makes the string longer.
        val commond = "AA0002000${type}0${type}"
        val jsonObject = JSONObject()
        jsonObject.put("158", commond)
        Log.e("回洗下发", commond + "")
        publishDps(jsonObject.toJSONString(), object : TuyaDevice.IDeviceHandelResult {
            override fun onSuccess() {
                result?.onSuccess()
            }

            override fun onError(code: String?, error: String?) {
                // Before the error is passed on to result, a toast is shown. Dust-collection and
                // wash-mop starts get the timeout-retry text; every other type gets the
                // save-failed text.
                if (type == BaseStationCommand.START_DUST_COLLECTION.value ||
                    type == BaseStationCommand.START_WASH_MOP.value
                ) {
                    ToastUtils.showToast(UIUtils.getString(R.string.text_timeout_retry_tips))
                } else {
                    ToastUtils.showToast(UIUtils.getString(R.string.text_clean_custom_save_fail))
                }
                result?.onError(code, error)
            }
        })
    }

    override fun publishForbiddenArea(value: String, result: TuyaDevice.IDeviceHandelResult?) {
        publishCommandTrans(value, result)
    }

    override fun replaceMap(updateMap: String, result: TuyaDevice.IDeviceHandelResult?) {
        // updateMap must parse as an Int, or toInt throws. Both the raw string and its parsed
        // value are put into the frame.
        val value = "AA000240" + updateMap + "4" + updateMap.toInt()
        publishCommandTrans(value, result)
    }

    override fun publishCleaningCustom(value: Any, result: TuyaDevice.IDeviceHandelResult?) {
        val functionalityProxy = tuyaDevice.functionalityProxy as TuyaFunctionality
        // The DP id comes from TuyaFunctionality, and the cast throws if the proxy is of another
        // type.
        publishDp(functionalityProxy.convertedPersonalizedCleaning, value, result)
    }

    override fun publishCleaningCustomSwitch(value: Any, result: TuyaDevice.IDeviceHandelResult?) {
        publishDp(151, value, result)
    }

    override fun publishMapSaveSwitch(value: Boolean, result: TuyaDevice.IDeviceHandelResult?) {
        // The two fixed frames are chosen by the switch state and written to DP 112.
        publishDp(112, if (value) "aa0002000103" else "aa0002000002", result)
    }

    override fun requestP2pMapPathData(result: TuyaDevice.IDeviceHandelResult?) {
        val value = "AA0002450146"
        publishCommandTrans(value, result)
    }

    override fun publishPlanZoneData(
        list: List<DrawSquareBean>?,
        result: TuyaDevice.IDeviceHandelResult?
    ) {
        // With no payload, nothing is sent and result is told through onError. The result is
        // forwarded to the send.
        val bytes = PlanZonePayloadHelper.buildPlanZonePayload(list) ?: run {
            result?.onError(null, "plan zone data invalid")
            return
        }
        // After the hex is sent on the transfer DP, Zone mode is set only once that send succeeds
        // (see sendTransCommandAndSetMode).
        val hex = ByteDataUtils.byteArrayToHexString(bytes)
        sendTransCommandAndSetMode(hex, Mode.Zone, result)
    }

    override fun publishNoDisturb(value: String, result: TuyaDevice.IDeviceHandelResult?) {
        publishDp(156, value, result)
    }

    override fun publishUseMap(value: String, result: TuyaDevice.IDeviceHandelResult?) {
        publishCommandTrans(value, result)
    }

    override fun publishCreateNewMap(result: TuyaDevice.IDeviceHandelResult?) {
        val value = "AA0002440145"
        publishCommandTrans(value, result)
    }

    override fun requestMapManagementRoom(mapName: String, result: TuyaDevice.IDeviceHandelResult?) {
        val trimmed = mapName.trim()
        // All digits in the name are kept and joined, so "Map 12" gives "12" and "A1B2" gives
        // "12". A name with no digits makes toInt throw.
        val viewId = trimmed.replace(Regex("[^0-9]"), "")
        // The requested map index is stored on the device before sending, for example 3 for "Map
        // 3".
        tuyaDevice.mapNameRequest = viewId.toInt()
        val encodeValue = viewId.toInt() + 1
        val encodeHex = encodeValue.toHexString()
        // For "Map 3", the text is "AA000002010" + "3" + the hex of 4, which is sent on DP 184.
        val text = "AA000002010$viewId$encodeHex"
        publishDp(184, text, result)
    }

    override fun publishFastMapping(result: TuyaDevice.IDeviceHandelResult?) {
        if (DeviceFunctionConfiguration.supportMopping(tuyaDevice) && !DeviceFunctionConfiguration.isSweepMopIntegratedDevice(tuyaDevice.modelName)) {
            // Mopping is turned off first on devices that mop but are not integrated models. That
            // send has no callback, and the mode write that follows does not wait for it.
            publishMopMode(false)
        }
        publishMode(Mode.FastMapping, result)
    }

    override fun publishSeek(seek: Boolean, result: TuyaDevice.IDeviceHandelResult?) {
        val functionalityProxy = tuyaDevice.functionalityProxy as TuyaFunctionality
        publishDp(functionalityProxy.convertedSeekDp, seek, result)
    }

    override fun publishDeleteMap(mapName: String, result: TuyaDevice.IDeviceHandelResult?) {
        // For mapName "1", num is "43" and the frame is "AA000242143". mapName must be numeric.
        val num = "4" + (mapName.toInt() + 2)
        publishCommandTrans("AA000242" + mapName + num, result)
    }

    override fun publishBreakClean(value: Boolean, result: TuyaDevice.IDeviceHandelResult?) {
        val functionalityProxy = tuyaDevice.functionalityProxy as TuyaFunctionality
        publishDp(functionalityProxy.convertedBreakCleanDp, value, result)
    }

    override fun publishResetMap(result: TuyaDevice.IDeviceHandelResult?) {
        val codeDp = "aa0002380038"
        val functionalityProxy = tuyaDevice.functionalityProxy as TuyaFunctionality
        // The reset DP is written first. The fixed transfer frame is sent only after that write
        // succeeds.
        publishDp(functionalityProxy.convertedResetMapDp, true, object : TuyaDevice.IDeviceHandelResult {
            override fun onError(code: String?, error: String?) {
                result?.onError(code, error)
            }

            override fun onSuccess() {
                // The transfer frame is sent without a callback, and success is reported at once,
                // without waiting for it.
                publishCommandTrans(codeDp)
                result?.onSuccess()
            }
        })
    }

    override fun publishVolume(
        value: Int,
        result: TuyaDevice.IDeviceHandelResult?
    ) {
        val functionalityProxy = tuyaDevice.functionalityProxy as TuyaFunctionality
        // The raw config takes precedence over the plain config. If neither exists, DP 120 is
        // used.
        val volumeSettingFromRaw = functionalityProxy.deviceConfigVolumeSetRaw
        val volumeSetting = volumeSettingFromRaw ?: functionalityProxy.deviceConfigVolumeSet
        if (volumeSetting == null) {
            // On both hex-frame paths, values outside 0..100 are dropped without calling result.
            if (value in 0..100) {
                publishDp(
                    120, buildVolumeCommand(value), result = result
                )
            }
            return
        }
        if (volumeSettingFromRaw != null) {
            if (value in 0..100) {
                publishDp(volumeSettingFromRaw.getFunc_dp_id(), buildVolumeCommand(value), result)
            }
            return
        }
        // The plain config sends the bare integer, limited by the configured max. For example,
        // with max 30, a value of 40 is dropped silently.
        val maxVolume = getFuncSettingMax(volumeSetting.getFunc_setting())
        if (value in 0..maxVolume) {
            publishDp(volumeSetting.getFunc_dp_id(), value, result)
        }
    }

    override fun publishSuction(
        value: SuctionLevel,
        result: TuyaDevice.IDeviceHandelResult?
    ) {
        publishDp(9, value.value, result= result)
    }

    /**
     * 发送转义命令，用于转义命令下发
     */
    override fun publishCommandTrans(
        value: Any, result: TuyaDevice.IDeviceHandelResult?
    ) {
        val functionalityProxy = tuyaDevice.functionalityProxy as TuyaFunctionality
        // Used for transfer frames such as map, zone and forbidden-area commands. The DP id comes
        // from the cast proxy.
        publishDp(functionalityProxy.convertedTransCommand, value, result)
    }
    fun sendTransCommandAndSetMode(data: String, cleanMode: Mode, result: TuyaDevice.IDeviceHandelResult? = null) {
        val functionalityProxy = tuyaDevice.functionalityProxy as TuyaFunctionality
        publishDp(functionalityProxy.convertedTransCommand, data, object : TuyaDevice.IDeviceHandelResult {
            override fun onError(code: String?, error: String?) {
                result?.onError(code, error)
            }

            // result is told about success before the mode write. The outcome of the mode write is
            // not reported.
            override fun onSuccess() {
                result?.onSuccess()
                publishMode(cleanMode)
            }
        })
    }
    /**
     * 模式切换
     */
    override fun publishMode(
        value: Mode, result: TuyaDevice.IDeviceHandelResult?
    ) {
        publishDp(4, value.value, result = result)
    }

    /***
     *  控制机器人前后左右移动
     * **/
    override fun publishDirectionControl(
        value: DirectionControl, result: TuyaDevice.IDeviceHandelResult?
    ) {
        val functionalityProxy = tuyaDevice.functionalityProxy as TuyaFunctionality
        publishDp(functionalityProxy.convertedDirectionDp, value.value, result)
    }

    override fun publishWaterLevel(value: WaterGearData, result: TuyaDevice.IDeviceHandelResult?) {
        publishDp(10, value.enumValue, result = result)
    }

    override fun publishPause(result: TuyaDevice.IDeviceHandelResult?) {
        publishDp(2, true, result = result)
    }

    /**
     * 清扫开关
     */
    override fun publishSwitchGO(value: Any, result: TuyaDevice.IDeviceHandelResult?) {
        // Only the Boolean true matches here. When it does, the stored popup_confirm_time is reset
        // to 0 before the switch DP is written.
        if (value == true) {
            SharePrefsUtils.getInstance().setCommonLong(
                "popup_confirm_time", 0
            )
        }
        LogUploadUtils.d("stop cleaning-----")
        // Every call to this method logs the current stack trace.
        LogUploadUtils.d(TextUtil.getStackTraceAsString(Exception()))
        publishDp(1, value, result = result)
    }

    /**
     * 回充开关
     */
    override fun publishSwitchCharge(value: Any, result: TuyaDevice.IDeviceHandelResult?) {
        publishDp(3, value, result = result)
    }

    /**
     * 绘制软件控制方框选区清扫上传
     * */
    override fun publishSelectAreaCleaning(value: String, result: TuyaDevice.IDeviceHandelResult?) {
        publishCommandTrans(value, result)
    }

    override fun publishSelectOptionBean(
        selectOptionBean: SelectOptionBean?,
        result: TuyaDevice.IDeviceHandelResult?
    ) {
        // A null bean, or an empty key or param, returns without calling result. The key must
        // parse as an Int, or toInt throws.
        if (selectOptionBean == null) return
        val key = selectOptionBean.key
        val param = selectOptionBean.param
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(param)) return
        publishDp(key!!.toInt(), param!!,result = result)
    }

    override fun publishLogReport(result: TuyaDevice.IDeviceHandelResult?) {
        // The device id is sent hex-encoded on DP 111, with no framing or checksum.
        val value = UIUtils.stringToHex(tuyaDevice.deviceId)
        publishDp(111, value, result = result)
    }

    /**
     * 定时任务下发，利用154进行设置
     * */
    override fun publishTimerTask(value: String, result: TuyaDevice.IDeviceHandelResult?) {
        publishDp(154, value, result = result)
    }

    override fun publishVoicePackageDownload(
        fileId: Long,
        md5: String,
        url: String,
        result: TuyaDevice.IDeviceHandelResult?
    ) {
        val md5Trim = md5.trim()
        val urlTrim = url.trim()
        // Blank md5 or url values are rejected after trimming. result gets onError and nothing is
        // sent.
        if (md5Trim.isEmpty() || urlTrim.isEmpty()) {
            result?.onError(null, "voice package data invalid")
            return
        }
        val md5Bytes = md5Trim.toByteArray(StandardCharsets.UTF_8)
        val urlBytes = urlTrim.toByteArray(StandardCharsets.UTF_8)
        // The md5 length is written into a single byte, so more than 255 UTF-8 bytes cannot be
        // encoded.
        if (md5Bytes.size > 0xFF) {
            result?.onError(null, "voice package md5 too long")
            return
        }
        // totalLen counts the md5 and url bytes plus 10 fixed bytes. For example, a 32-byte md5
        // and a 40-byte url give 82.
        val totalLen = md5Bytes.size + 10 + urlBytes.size
        val lengthBytes = ByteDataUtils.intToByte4(totalLen)
        val fileIdBytes = ByteDataUtils.LongToByte4(fileId, ByteArray(4))
        val lengthHex = bytesToHex(lengthBytes)
        val fileIdHex = bytesToHex(fileIdBytes)
        val md5LenHex = (md5Bytes.size and 0xFF).toHexString()
        val md5Hex = bytesToHex(md5Bytes)
        val urlLenHex = bytesToHex(ByteDataUtils.intToByte4(urlBytes.size))
        val urlHex = bytesToHex(urlBytes)
        // The body is laid out in this order: the "34" marker, the file id, the md5 length byte,
        // the md5 bytes, the url length and the url bytes.
        val numberPart = "34".plus(fileIdHex).plus(md5LenHex).plus(md5Hex).plus(urlLenHex).plus(urlHex)
        val bean = numberPart.uppercase(Locale.ROOT)
        val headerPart = "AB00"
        // The checksum covers the length field and the uppercased body. The "AB00" header is left
        // out of it.
        val cs = ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte(lengthHex.plus(bean)))
        val finalDps = headerPart.plus(lengthHex).plus(bean).plus(cs)
        publishDp(185, finalDps, result = result)
    }

}
