/*
 * Turns the app's cleaner commands into numbered data-point writes through the device facade's
 * instruct API, encoding each value as bytes (4-byte ints, booleans or hex strings). Most commands
 * go through publishDp, which maps key k to the id 40000 + k*10 and sends at once when connected;
 * otherwise it starts a connect and fails the callback. Direction control instead goes into an
 * unlimited channel, drained by a single coroutine started in init on the device's scope, so those
 * sends run one after another. Some writes chain a mode change or a state update on success.
 * publishDdddp sends a fixed payload to 0x9000, throttled to once per 5 seconds while the last
 * send succeeded.
 */
package com.quatator.robotlife.device.brirolin

import com.brirolin.core.data.structure.Resp
import com.quatator.library.utils.LogUtil
import com.quatator.library.utils.UIUtils
import com.quatator.robotlife.R
import com.quatator.robotlife.bean.DrawSquareBean
import com.quatator.robotlife.bean.SelectOptionBean
import com.quatator.robotlife.device.base.CommandSend
import com.quatator.robotlife.device.base.PlanZonePayloadHelper
import com.quatator.robotlife.device.tuya.BaseStationCommand
import com.quatator.robotlife.device.tuya.core.TuyaDevice.IDeviceHandelResult
import com.quatator.robotlife.device.tuya.data.DirectionControl
import com.quatator.robotlife.device.tuya.data.LaserSweeperMapProtocolHelper
import com.quatator.robotlife.device.tuya.data.Mode
import com.quatator.robotlife.device.tuya.data.Status
import com.quatator.robotlife.device.tuya.data.SuctionLevel
import com.quatator.robotlife.device.tuya.data.WaterGearData
import com.quatator.robotlife.uitils.ByteDataUtils
import com.quatator.robotlife.uitils.CommonUtils
import com.quatator.robotlife.uitils.LogUploadUtils
import com.quatator.robotlife.uitils.SharePrefsUtils
import com.quatator.robotlife.uitils.TextUtil
import com.quatator.robotlife.uitils.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class BriroLinCommandSendImpl(private val device: BriroLinDevice) : CommandSend() {

    /**
     * False after a failed 0x9000 send; while false, publishDdddp skips its 5-second throttle and
     * schedules no further retry, and a later success sets it back to true.
     */
    private var ddddpReady = true
    /**
     * Time in ms of the last publishDdddp call that passed the throttle, whether or not it was
     * then sent.
     */
    private var lastDdddpTime = 0L

    /**
     * With an UNLIMITED capacity, trySend never has to wait for space and fails only if the
     * channel is closed.
     */
    private val commandChannel = Channel<Command>(Channel.UNLIMITED)

    /**
     * The queue loop runs in this scope, so cancelling it stops processing and leaves queued
     * commands unsent with no callback.
     */
    private val scope: CoroutineScope = device.scope

    /**
     * key already holds the mapped id (enqueueCommand applies 40000 + key*10), so processCommand
     * sends it unchanged.
     */
    data class Command(
        val key: Int,
        val value: ByteArray,
        val resultCallback: IDeviceHandelResult?
    )

    // 按顺序逐条处理队列中的指令
    init {
        /**
         * The only consumer: the for loop suspends until a command arrives and processCommand
         * suspends until the SDK answers, so queued commands are sent strictly in enqueue order,
         * one at a time. An exception from one command is reported to its callback and the loop
         * goes on.
         */
        scope.launch {
            for (command in commandChannel) {
                LogUtil.d("CommandProcessor", "Dequeued command for key: ${command.key}")
                try {
                    processCommand(command)
                } catch (e: Exception) {
                    LogUploadUtils.e("brirolin CommandProcessor Error processing command for key ${command.key}: ${e.message}")
                    command.resultCallback?.onError("PROCESSOR_ERROR", "Internal error processing command: ${e.message}")
                }
            }
        }
    }

    private suspend fun processCommand(command: Command) {
        // When disconnected, the command is dropped with an error to its callback and, as
        // publishDp does, a connect is started, so that the next command goes through.
        if (!device.deviceFacade.connected()) {
            device.deviceFacade.connect()
            command.resultCallback?.onError("DEVICE_DISCONNECTED", "device is not connected")
            LogUploadUtils.d("BriroLinDevice processCommand 设备未连接 (指令 key: ${command.key})")
            return
        }

        try {
            // Bridges the SDK's send callback into a suspend call. If the coroutine is cancelled
            // first, the late SDK result is only logged, and the cancellation exception is caught
            // below and reported as SEND_ERROR.
            val apiResult = suspendCancellableCoroutine<Resp<ByteArray>> { continuation ->
                device.deviceFacade.instruct.create(command.key)
                    .data(command.value)
                    .send { resultFromSdk ->
                        if (continuation.isActive) {
                            continuation.resume(resultFromSdk)
                        } else {
                            LogUploadUtils.e("brirolin CommandProcessor Continuation no longer active for key ${command.key} when SDK callback received.")
                        }
                    }
            }
            LogUtil.d("CommandQueue", "Command 3 result: ${apiResult.success} message: ${apiResult.message}")
            // The SDK's numeric code is passed on as a string together with its message.
            if (apiResult.success) {
                command.resultCallback?.onSuccess()
            } else {
                command.resultCallback?.onError(apiResult.code.toString(), apiResult.message)
            }

        } catch (e: Exception) {
            LogUploadUtils.e("brirolin CommandProcessor Exception during send operation for key ${command.key}: ${e.message}")
            command.resultCallback?.onError("SEND_ERROR", "Exception during send: ${e.message}")
        }
    }

    /**
     * 发送dp指令*/
    private fun publishDp(key: Int, value: ByteArray, result: IDeviceHandelResult?) {
        LogUtil.d("uploadData", "-----------------------key = $key     value = ${value.joinToString()}")
        // Maps the app key to the instruct id, for example key 3 becomes 40030 and key 187 becomes
        // 41870.
        val keyId = 40000 + (key * 10)
        val logValue = value.joinToString()
        LogUploadUtils.d("BriroLinDevice publishDp -- key = $key value = $logValue  deviceId = ${device.deviceId}")

        // Sent directly with no queue, so several publishDp calls can be in flight at once and
        // their callbacks may arrive in any order.
        if (device.deviceFacade.connected()) {
            device.deviceFacade.instruct.create(keyId)
                .data(value)
                .send {
                    if (it.success) {
                        LogUtil.d("uploadData", "-----------------------key = $key     success = $it")
                        result?.onSuccess()
                    } else {
                        LogUtil.d("uploadData", "-----------------------key = $key     fail = $it")
                        val code = it.code
                        val message = it.message
                        LogUploadUtils.d("BriroLinDevice publishDp error code = $code message = $message deviceId = ${device.deviceId}")
                        result?.onError(it.code.toString(), it.message)

                    }
                }
        } else {
            // A connect is started, but this command is not resent. The caller gets an error;
            // key 122 (publishUseMap) reports it with empty code and message.
            device.deviceFacade.connect()
            // Only key 122 (publishUseMap) gets empty code and message, which callers can tell
            // apart from the DEVICE_DISCONNECTED case.
            if (key == 122) {
                result?.onError("","")
            } else {
                result?.onError("DEVICE_DISCONNECTED", "device is not connected")
            }
            LogUploadUtils.d("BriroLinDevice publishDp 设备未连接 (指令 key: $key)  deviceId = ${device.deviceId}")
        }
    }
    /**
     * 发送dp指令放在队列
     * */
    private fun enqueueCommand(key: Int, value: ByteArray, result: IDeviceHandelResult?) {
        // Same mapping as publishDp, for example key 4 becomes 40040; unlike publishDp, connection
        // is checked only when the command is dequeued.
        val keyId = 40000 + (key * 10)
        val command = Command(keyId, value, result)

        val offerResult = commandChannel.trySend(command)

        if (offerResult.isSuccess) {
            LogUtil.d("CommandQueue", "Command for key $key successfully enqueued.")
        } else {
            LogUploadUtils.e("brirolin CommandProcessor Failed to enqueue command for key $key. Channel may be full or closed. Error: $offerResult")
            result?.onError("QUEUE_ERROR", "Failed to add command to queue. $offerResult")
        }
    }

    override fun setMoppingMode(isMoppingMode: Boolean, result: IDeviceHandelResult?) {
        val data = ByteDataUtils.booleanToByteArray(isMoppingMode)
        // Key 173 is also written by setSweepMopSwitchMode, there as a 4-byte int clamped to 0..2
        // instead of boolean bytes.
        publishDp(173, data, result)
    }

    override fun pauseOrStopCleaning(pause: Boolean, result: IDeviceHandelResult?) {
        // Pause stops the run through key 2; otherwise value 1 is written to key 180.
        if (pause) {
            //暂停
            publishSwitchGO(false, result)
        } else {
            val data1 = ByteDataUtils.intToByte4(1)
            publishDp(180, data1, result)
        }
    }

    override fun publishSwitchGO(value: Any, result: IDeviceHandelResult?) {
        // Only on start: the stored popup_confirm_time is reset to 0, and a shown stuck point is
        // cleared first, with no callback and without waiting for its result.
        if (value == true){
            SharePrefsUtils.getInstance().setCommonLong("popup_confirm_time", 0L)
            if (device.stuckPoint.value != null) {
                publishClearTrapPoint(null)
            }
        }
        LogUploadUtils.d("stop cleaning-----")
        // Logs the caller's stack trace for every start or stop request.
        LogUploadUtils.d(TextUtil.getStackTraceAsString(Exception()))
        // value must be a Boolean; any other type throws ClassCastException here before anything
        // is sent.
        val data = ByteDataUtils.intToByte4(CommonUtils.booleanToInt(value as Boolean))
        publishDp(2, data, object : IDeviceHandelResult {
            override fun onError(code: String?, error: String?) {
                result?.onError(code, error)
            }

            override fun onSuccess() {
                if (value == true){
                    // startPopupType is reset to 0 only after a successful start, never after a
                    // stop.
                    device.startPopupType.postValue(0)
                }
                result?.onSuccess()
            }
        })
    }

    override fun publishPause(result: IDeviceHandelResult?) {
        publishSwitchGO(false, result)
    }

    override fun publishSwitchCharge(value: Any, result: IDeviceHandelResult?) {
        // value is ignored; this always sends Mode.ChargeGo on the mode key 3.
        val data = ByteDataUtils.intToByte4(Mode.ChargeGo.inertialValue)
        publishDp(3, data, result)
    }

    override fun switchGo(forceStop: Boolean, result: IDeviceHandelResult?) {
        // Acts as a toggle: a working robot is paused. Otherwise it is started unless forceStop is
        // set, in which case nothing is sent and result is never called.
        if (device.status.value is Status && (device.status.value as Status).isWorking) {
            //暂停
            publishPause(result)
            return
        }
        if (!forceStop) {
            publishSwitchGO(true, result)
        }
    }

    override fun switchReturnCharge(result: IDeviceHandelResult?) {
        // Toggle for return-to-charge: pauses when already returning, otherwise starts a return;
        // the true passed below is ignored by publishSwitchCharge.
        if (device.status.value is Status && (device.status.value as Status).isReturnCharging) {
            //暂停
            publishPause(result)
            return
        }
        // 开始回充
        publishSwitchCharge(true, result)
    }

    override fun publishForbiddenArea(value: String, result: IDeviceHandelResult?) {
        val byteArray = ByteDataUtils.hexStringToByteArray(value)
        publishDp(118, byteArray, result)
    }

    override fun publishPointClean(value: Any, result: IDeviceHandelResult?) {
        // value is ignored; spot cleaning is the Spiral mode written to the shared mode key 3.
        val data1 = ByteDataUtils.intToByte4(Mode.Spiral.inertialValue)
        publishDp(3, data1, result)
    }

    override fun publishCarpetBoost(value: Boolean, result: IDeviceHandelResult?) {
        val data = ByteDataUtils.booleanToByteArray(value)
        publishDp(112, data, result)
    }

    override fun publishWaterLevel(value: WaterGearData, result: IDeviceHandelResult?) {
        // The key itself comes from the data: enumValue picks the data point and selectLevelIndex
        // is the value sent.
        val key = value.enumValue.toInt()
        val dataByteArray = ByteDataUtils.intToByte4(value.selectLevelIndex)
        publishDp(key, dataByteArray, result)
    }

    override fun publishResetMap(result: IDeviceHandelResult?) {
        val byteArray = ByteDataUtils.intToByte4(1)
        publishDp(117, byteArray, result)
    }

    override fun publishCreateNewMap(result: IDeviceHandelResult?) {
        val data = ByteDataUtils.intToByte4(1)
        publishDp(116, data, result)
    }

    override fun clearBaseStationLackWaterReminder(result: IDeviceHandelResult?) {
        val byteArray = ByteDataUtils.intToByte4(0)
        publishDp(175, byteArray, result)
    }

    override fun publishMapSaveSwitch(value: Boolean, result: IDeviceHandelResult?) {
        val byteArray = ByteDataUtils.intToByte4(CommonUtils.booleanToInt(value))
        publishDp(115, byteArray, result)
    }

    override fun publishCarpetDetection(value: Boolean, result: IDeviceHandelResult?) {
        val byteArray = ByteDataUtils.booleanToByteArray(value)
        publishDp(114, byteArray, result)
    }

    override fun publishBreakClean(value: Boolean, result: IDeviceHandelResult?) {
        val byteArray = ByteDataUtils.booleanToByteArray(value)
        publishDp(174, byteArray, result)
    }

    override fun publishSelectOptionBean(
        selectOptionBean: SelectOptionBean?,
        result: IDeviceHandelResult?
    ) {
        // param is read as an int minus one, and a missing or non-numeric param counts as 2. For
        // example "3" sends 2, while null sends 1.
        val index = (selectOptionBean?.param?.toIntOrNull()
            ?: 2) - 1
        val byteArray = ByteDataUtils.intToByte4(index)
        publishDp(101, byteArray, result)
    }

    override fun publishSelectAreaCleaning(value: String, result: IDeviceHandelResult?) {
        val byteArray = ByteDataUtils.hexStringToByteArray(value)
        // After the area data is accepted, the mode is switched to CleanModeSectorBased with no
        // callback, so result reports success without waiting for that mode write.
        publishDp(190, byteArray, object : IDeviceHandelResult {
            override fun onError(code: String?, error: String?) {
                result?.onError(code, error)

            }

            override fun onSuccess() {
                publishMode(Mode.CleanModeSectorBased, null)
                result?.onSuccess()
            }

        })
    }

    override fun publishPlanZoneData(
        list: List<DrawSquareBean>?,
        result: IDeviceHandelResult?
    ) {
        // A null payload returns at once, and result is never called.
        val byteArray = PlanZonePayloadHelper.buildPlanZonePayload(list) ?: return
        publishDp(179, byteArray, object : IDeviceHandelResult {
            override fun onError(code: String?, error: String?) {
                result?.onError(code, error)
            }

            override fun onSuccess() {
                // As with area cleaning, the Zone mode write is started and its result is not
                // waited for.
                publishMode(Mode.Zone, null)
                result?.onSuccess()
            }
        })
    }

    override fun publishSuction(value: SuctionLevel, result: IDeviceHandelResult?) {
        val byteArray = ByteDataUtils.intToByte4(value.inertialValue)
        publishDp(14, byteArray, result)
    }

    override fun publishMode(value: Mode, result: IDeviceHandelResult?) {
        val byteArray = ByteDataUtils.intToByte4(value.inertialValue)
        // Key 3 is shared by mode, charge, spot and fast-mapping commands; only the mode value
        // differs.
        publishDp(3, byteArray, result)
    }

    override fun publishDirectionControl(value: DirectionControl, result: IDeviceHandelResult?) {
        val data = ByteDataUtils.intToByte4(value.inertialValue)
        // The only command sent through the queue, so repeated direction presses go out in order,
        // one response at a time.
        enqueueCommand(4, data, result)
    }

    override fun publishFastMapping(result: IDeviceHandelResult?) {
        val data = ByteDataUtils.intToByte4(Mode.FastMapping.inertialValue)
        publishDp(3, data, result)
    }

    override fun publishClearTrapPoint(result: IDeviceHandelResult?) {
        // Payload from the helper with type 24 and four -1 bytes; on success the local stuckPoint
        // is set to null so publishSwitchGO stops clearing it.
        val data1 = LaserSweeperMapProtocolHelper.createPayload(24, (-1).toByte(), (-1).toByte(), (-1).toByte(), (-1).toByte())
        publishDp(187, data1, object : IDeviceHandelResult {
            override fun onError(code: String?, error: String?) {
                result?.onError(code, error)
            }

            override fun onSuccess() {
                device.stuckPoint.postValue(null)
                result?.onSuccess()
            }

        })
    }

    override fun publishUseMap(value: String, result: IDeviceHandelResult?) {
        // value must be numeric: toInt throws NumberFormatException before any send or callback.
        val byteArray = ByteDataUtils.intToByte4(value.toInt())
        publishDp(122, byteArray, result)
    }
    override fun publishCleanSequence(value: String, result: IDeviceHandelResult?) {
        val byteArray = ByteDataUtils.hexStringToByteArray(value)
        publishDp(191, byteArray, result)
    }

    override fun publishBaseStationFunc(type: Int, result: IDeviceHandelResult?) {
        // The hex text is built by concatenation, for example type 1 gives "AA0002000101"; the
        // bytes come from that text.
        val bytes = ByteDataUtils.hexStringToByteArray("AA0002000$type" + "0$type")
        publishDp(158, bytes, object : IDeviceHandelResult {
            override fun onError(code: String?, error: String?) {
                // The failure toast depends on the type: dust collection and mop washing show the
                // timeout-retry text, and every other type shows the save-failed text. The toast
                // is shown before result.onError.
                if (type == BaseStationCommand.START_DUST_COLLECTION.value || type == BaseStationCommand.START_WASH_MOP.value) {
                    ToastUtils.showToast(
                        UIUtils.getString(R.string.text_timeout_retry_tips)
                    )
                } else {
                    ToastUtils.showToast(UIUtils.getString(R.string.text_clean_custom_save_fail))
                }
                result?.onError(code, error)
            }

            override fun onSuccess() {
                result?.onSuccess()
            }
        })
    }

    override fun publishDeleteMap(mapName: String, result: IDeviceHandelResult?) {
        // As in publishUseMap, a non-numeric name throws before anything is sent.
        val byteArray = ByteDataUtils.intToByte4(mapName.toInt())
        publishDp(121, byteArray, result)
    }

    override fun setSweepingMoppingMode(isMoppingMode: Boolean, result: IDeviceHandelResult?) {
        val data = ByteDataUtils.booleanToByteArray(isMoppingMode)
        publishDp(131, data, result)
    }

    override fun setSweepMopSwitchMode(mode: Int, result: IDeviceHandelResult?) {
        // Out-of-range modes are clamped, for example 5 sends 2 and -1 sends 0.
        val byteArray = ByteDataUtils.intToByte4(mode.coerceIn(0, 2))
        publishDp(173, byteArray, result)
    }

    override fun setBaseStationFunc(data: String, result: IDeviceHandelResult?) {

        val bytes = ByteDataUtils.hexStringToByteArray(data)
        publishDp(159, bytes, result)
    }

    override fun replaceMap(updateMap: String, result: IDeviceHandelResult?) {
        // Only the exact string "00" sends 3; anything else, including "0", sends 2.
        val byteArray = ByteDataUtils.intToByte4(if (updateMap == "00") 3 else 2)
        publishDp(127, byteArray, result)
    }

    override fun publishTimerTask(value: String, result: IDeviceHandelResult?) {
        // The device flag picks the key: 192 when supported, otherwise the older 119.
        val key = if (device.isSupportDp192) 192 else 119
        val byteArray = ByteDataUtils.hexStringToByteArray(value)
        publishDp(key, byteArray, result)
    }

    override fun publishBaseStationCleaningFault(
        value: Any,
        result: IDeviceHandelResult?
    ) {
        // value must be a String of hex text, or the cast throws ClassCastException.
        val byteArray = ByteDataUtils.hexStringToByteArray(value as String)
        publishDp(160, byteArray, result)
    }

    override fun publishVolume(value: Int, result: IDeviceHandelResult?) {
        // Clamped to 0..100, for example 150 sends 100 and -5 sends 0.
        val safeVolume = value.coerceIn(0, 100)
        val byteArray = ByteDataUtils.intToByte4(safeVolume)
        publishDp(183, byteArray, result)
    }

    override fun publishVoicePackageSwitch(value: Int, result: IDeviceHandelResult?) {
        // Connection is checked here so the caller always gets a DEVICE_DISCONNECTED error
        // before the payload is built.
        if (!device.deviceFacade.connected()) {
            device.deviceFacade.connect()
            result?.onError("DEVICE_DISCONNECTED", "device is not connected")
            LogUploadUtils.d("BriroLinDevice publishVoicePackageSwitch 设备未连接 deviceId = ${device.deviceId}")

        } else {
            val byteArray = ByteDataUtils.intToByte4(value)
            publishDp(181, byteArray, result)
        }
    }

    override fun publishCommandTrans(value: Any, result: IDeviceHandelResult?) {
        // value must be a String holding hex text; the cast throws for any other type.
        val byteArray = ByteDataUtils.hexStringToByteArray(value as String)
        publishDp(172, byteArray, result)
    }

    override fun publishDdddp() {
        LogUtil.d("uploadData", "publishDdddp----------------key = 9000--------------")
        val now = System.currentTimeMillis()
        // A call goes ahead if the last send failed or at least 5000 ms have passed. For example,
        // calls at 0 ms and 3000 ms with a successful first send only send once.
        if (!ddddpReady || now - lastDdddpTime >= 5000) {
            lastDdddpTime = now
        } else {
            return
        }
        // When disconnected nothing is sent and no connect is started, but lastDdddpTime has
        // already been updated.
        if (device.deviceFacade.connected()) {
            device.deviceFacade.instruct.create(0x9000)
                .data(byteArrayOf(1, 0, 0, 0))
                .send {
                    if (it.success) {
                        ddddpReady = true
                    } else {
                        // Only the first failure after a success schedules one retry a second
                        // later. That retry runs with ddddpReady false, so a second failure
                        // schedules nothing more.
                        if (ddddpReady) {
                            device.scope.launch {
                                delay(1000)
                                publishDdddp()
                            }
                            val code = it.code
                            val message = it.message
                            LogUploadUtils.d("BriroLinDevice publishDdddp error code = $code message = $message")
                        }
                        ddddpReady = false
                    }
                }
        }
    }

    override fun publishSeek(seek: Boolean, result: IDeviceHandelResult?) {
        val byteArray = ByteDataUtils.booleanToByteArray(seek)
        // Written as boolean bytes on key 13.
        publishDp(13, byteArray, result)
    }

    override fun publishMapLoadingTip(value: Int, result: IDeviceHandelResult?) {
        // The int is sent unchanged as 4 bytes on key 182.
        val byteArray = ByteDataUtils.intToByte4(value)
        publishDp(182, byteArray, result)
    }

}
