package com.quatator.robotlife.device.tuya.core

import com.alibaba.fastjson.JSON
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.api.IDevListener
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.bean.DeviceBean
import com.quatator.robotlife.bean.DeviceNoDisturbingBean
import com.quatator.robotlife.bean.FuncSettingBean
import com.quatator.robotlife.device.base.AbstractFunctionality
import com.quatator.robotlife.device.tuya.data.LaserDP
import com.quatator.robotlife.device.tuya.data.Mode
import com.quatator.robotlife.device.tuya.data.Status
import com.quatator.robotlife.device.tuya.data.SuctionLevel
import com.quatator.robotlife.device.tuya.data.TimerListData
import com.quatator.robotlife.device.tuya.data.WaterGearData
import com.quatator.robotlife.device.tuya.data.WindGearData
import com.quatator.robotlife.uitils.LogUploadUtils

/**
 * The functions of a Tuya sweeper: listens to the device's data points and keeps the device's
 * live values up to date. Devices whose maps come over P2P number some data points differently
 * ([LaserDP]'s _P2P ids); the converted ids are the ones this device uses.
 */
class TuyaFunctionality(private val tuyaDevice: TuyaDevice) : AbstractFunctionality(tuyaDevice), IDevListener {

    private val p2p: Boolean get() = tuyaDevice.isP2PMap()

    val convertedTransCommand: Int get() = if (p2p) LaserDP.COMMAND_TRANS_P2P else LaserDP.COMMAND_TRANS
    val convertedDirectionDp: Int get() = if (p2p) LaserDP.DIRECTION_CONTROL_P2P else LaserDP.DIRECTION_CONTROL
    val convertedSeekDp: Int get() = if (p2p) LaserDP.SEEK_P2P else LaserDP.SEEK
    val convertedResetMapDp: Int get() = if (p2p) LaserDP.RESET_MAP_P2P else LaserDP.RESET_MAP
    val convertedBreakCleanDp: Int
        get() = deviceConfigBreakClean?.func_dp_id ?: if (p2p) LaserDP.BREAK_CLEAN_P2P else LaserDP.BREAK_CLEAN
    val convertedPersonalizedCleaning: Int
        get() = if (p2p) LaserDP.PERSONALIZED_CLEANING else LaserDP.CLEANING_CUSTOM
    private val convertedCleanTimeDp: Int get() = if (p2p) LaserDP.CLEAN_TIME_P2P else LaserDP.CLEAN_TIME
    private val convertedCleanAreaDp: Int get() = if (p2p) LaserDP.CLEAN_AREA_P2P else LaserDP.CLEAN_AREA
    private val convertedElectricityDp: Int
        get() = if (p2p) LaserDP.RESIDUAL_ELECTRICITY_P2P else LaserDP.RESIDUAL_ELECTRICITY
    private val convertedCarpetBoosterDp: Int?
        get() = deviceConfigCarpetBooster?.func_dp_id ?: if (p2p) LaserDP.CARPET_BOOSTER_P2P else null

    override fun init() {
        tuyaDevice.tuyaDeviceCore.registerDevListener(this)
    }

    override fun release() {
        tuyaDevice.tuyaDeviceCore.unRegisterDevListener()
    }

    /**
     * Applies the data points the SDK already holds for the device.
     */
    override fun getInitDpValues() {
        val devBean = ThingHomeSdk.getDataInstance().getDeviceBean(tuyaDevice.deviceId) ?: return
        applyDeviceBean(devBean)
    }

    /**
     * Asks the cloud for the device's latest data points and applies them.
     */
    override fun getDeviceLatestData() {
        ThingHomeSdk.getDataInstance().queryDev(tuyaDevice.deviceId, object : IThingDataCallback<DeviceBean?> {
            override fun onSuccess(deviceBean: DeviceBean?) {
                if (deviceBean != null && deviceBean.devId == tuyaDevice.deviceId) {
                    applyDeviceBean(deviceBean)
                }
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                LogUploadUtils.e("TuyaFunctionality getDeviceLatestData error: $errorCode, $errorMessage")
            }
        })
    }

    private fun applyDeviceBean(devBean: DeviceBean) {
        devBean.getIsOnline()?.let { tuyaDevice.isOnline.postValue(it) }
        devBean.dps?.forEach { (key, value) -> key.toIntOrNull()?.let { parseDp(it, value) } }
    }

    override fun onDpUpdate(devId: String, dpStr: String) {
        if (devId != tuyaDevice.deviceId) return
        val dps = try {
            JSON.parseObject(dpStr)
        } catch (e: Exception) {
            LogUploadUtils.e("TuyaFunctionality onDpUpdate bad dps: $dpStr")
            return
        } ?: return
        for ((key, value) in dps) {
            key.toIntOrNull()?.let { parseDp(it, value) }
        }
    }

    override fun onRemoved(devId: String) {
        tuyaDevice.isDeviceRemoved.postValue(true)
        tuyaDevice.isOnline.postValue(false)
    }

    override fun onStatusChanged(devId: String, online: Boolean) {
        tuyaDevice.isOnline.postValue(online)
    }

    override fun onNetworkStatusChanged(devId: String, status: Boolean) {
        LogUploadUtils.d("TuyaFunctionality onNetworkStatusChanged: devId=$devId, status=$status")
    }

    override fun onDevInfoUpdate(devId: String) {
        ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.name?.let {
            tuyaDevice.deviceNameChanged.postValue(it)
        }
    }

    /**
     * Puts one data point into the device's live values; a value of an unexpected type is
     * dropped.
     */
    fun parseDp(dp: Int, value: Any?) {
        if (value == null) return
        with(tuyaDevice) {
            when (dp) {
                LaserDP.SWITCH_GO -> (value as? Boolean)?.let { switchGo.postValue(it) }
                LaserDP.STATUS -> (value as? String)?.let {
                    val newStatus = Status.convert(it)
                    status.postValue(newStatus)
                    isOnChargingPile.postValue(newStatus == Status.Charging || newStatus == Status.ChargeDone)
                }
                LaserDP.MODE -> (value as? String)?.let { mode.postValue(Mode.convert(it)) }
                convertedCleanTimeDp -> (value as? Number)?.let { cleanTime.postValue(it.toInt()) }
                convertedCleanAreaDp -> (value as? Number)?.let { clearArea.postValue(it.toInt()) }
                convertedElectricityDp -> (value as? Number)?.let { residualElectricity.postValue(it.toInt()) }
                LaserDP.SUCTION -> {
                    val level = SuctionLevel.convert(value.toString())
                    suctionLevel.postValue(level)
                    // The level as the product's wind_power_gear config lists it: its index (the
                    // level's own where the config gives none) and its name.
                    val enumBean = deviceConfigWindGear?.func_dp_value_enum_list
                        ?.firstOrNull { it.func_id_enum == value.toString() }
                    deviceValueWindGear.postValue(
                        WindGearData(
                            selectLevelIndex = (enumBean?.func_id_enum_index as? Number)?.toInt() ?: level.inertialValue,
                            selectLevelDesc = enumBean?.func_id_enum_desc,
                        )
                    )
                }
                LaserDP.CISTERN -> {
                    val enumBean = deviceConfigWaterGear?.func_dp_value_enum_list
                        ?.firstOrNull { it.func_id_enum == value.toString() }
                    waterGear.postValue(
                        WaterGearData(
                            enumValue = value.toString(),
                            selectLevelIndex = (enumBean?.func_id_enum_index as? Number)?.toInt() ?: 0,
                            selectLevelDesc = enumBean?.func_id_enum_desc,
                        )
                    )
                }
                convertedBreakCleanDp -> (value as? Boolean)?.let { isBreakClean.postValue(it) }
                convertedCarpetBoosterDp -> (value as? Boolean)?.let { carpetBooster.postValue(it) }
                LaserDP.TIMES_TASK -> timerListData.postValue(TimerListData().apply { rawData = value.toString() })
                LaserDP.SWITCH_SAVE_MAP -> (value as? Boolean)?.let { switchSaveMap.postValue(it) }
                LaserDP.CLEANING_CUSTOM_SWITCH -> (value as? Boolean)?.let { cleaningCustomSwitch.postValue(it) }
                LaserDP.CLEAN_SEQUENCE -> cleaningSequence.postValue(value.toString())
                LaserDP.DEVICE_MAC -> deviceMac = value.toString()
                LaserDP.NO_DISTURB -> noDisturbOf(value.toString())?.let { noDisturbData.postValue(it) }
                LaserDP.MOP_INSTALLATION_STATUS -> (value as? Boolean)?.let { mopInstallationStatus.postValue(it) }
                LaserDP.CARPET_DETECTION -> (value as? Boolean)?.let { carpetDetect.postValue(it) }
                LaserDP.INTELLIGENT_SENSING_CLEANING -> (value as? Boolean)?.let { sensingCleaning.postValue(it) }
                LaserDP.DRYING_SWITCH -> (value as? Boolean)?.let { dryingSwitchValue.postValue(it) }
                deviceConfigVolumeSet?.func_dp_id -> (value as? Number)?.let { volume ->
                    val max = runCatching {
                        JSON.parseObject(deviceConfigVolumeSet!!.func_setting.toString(), FuncSettingBean::class.java).max
                    }.getOrNull()
                    val volumeData = volumeData.value
                    if (volumeData != null) {
                        volumeData.volume = volume.toInt()
                        if (max != null) volumeData.maxVolume = max
                    }
                    this.volumeData.postValue(volumeData)
                }
                else -> LogUploadUtils.d("TuyaFunctionality dp $dp not handled: $value")
            }
        }
    }

    /**
     * The robot's do-not-disturb frame: from offset 8, two hex digits a field, on (1) or off, then
     * the start hour and minute and the end hour and minute in device time. A frame too short for
     * the times, or with a field that isn't hex, gives null.
     */
    private fun noDisturbOf(raw: String): DeviceNoDisturbingBean? {
        if (raw.length < 18) return null
        val fields = (8 until 18 step 2).map { raw.substring(it, it + 2).toIntOrNull(16) ?: return null }
        return DeviceNoDisturbingBean().apply {
            isModelStatus = fields[0] == 1
            startHour = fields[1]
            startMinute = fields[2]
            endHour = fields[3]
            endMinute = fields[4]
            rawData = raw
        }
    }
}
