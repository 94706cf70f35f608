/*
 * Declares the set of device commands, from suction and mode to maps, base-station functions and
 * carpet options, each with an optional result callback. Every method has an empty body, so
 * subclasses override only the commands their device supports. Calling a command that is not
 * overridden does nothing and never invokes its callback. Callers hold a CommandSend reference and
 * dispatch through it without knowing the concrete type. A top-level extension at the end calls
 * switchGo with forceStop fixed to false.
 */
package com.quatator.robotlife.device.base

import com.quatator.robotlife.bean.DrawSquareBean
import com.quatator.robotlife.bean.SelectOptionBean
import com.quatator.robotlife.device.tuya.core.TuyaDevice
import com.quatator.robotlife.device.tuya.data.DirectionControl
import com.quatator.robotlife.device.tuya.data.Mode
import com.quatator.robotlife.device.tuya.data.SuctionLevel
import com.quatator.robotlife.device.tuya.data.WaterGearData

/**
 * No member is abstract, so a subclass compiles even if it overrides none of them; abstract only
 * prevents direct instantiation.
 */
abstract class CommandSend {

    /**
     * The result parameter defaults to null throughout, so Kotlin callers may omit it; overrides
     * must cope with a null callback.
     */
    open fun publishSuction(value: SuctionLevel, result: TuyaDevice.IDeviceHandelResult? = null) {}
    open fun publishMode(value: Mode, result: TuyaDevice.IDeviceHandelResult? = null) {}

    /**
     * Several commands take Any, so the payload type is not checked at compile time; each override
     * decides which values it accepts and how it encodes them.
     */
    open fun publishPointClean(value: Any, result: TuyaDevice.IDeviceHandelResult? = null) {}
    open fun publishWaterLevel(value: WaterGearData, result: TuyaDevice.IDeviceHandelResult? = null) {}
    open fun publishSwitchGO(value: Any, result: TuyaDevice.IDeviceHandelResult? = null) {}
    open fun publishSwitchCharge(value: Any, result: TuyaDevice.IDeviceHandelResult? = null) {}
    open fun publishDirectionControl(value: DirectionControl, result: TuyaDevice.IDeviceHandelResult? = null) {}
    open fun publishMapLoadingTip(value: Int, result: TuyaDevice.IDeviceHandelResult? = null) {}
    open fun publishResetMap(result: TuyaDevice.IDeviceHandelResult? = null) {}
    open fun publishCommandTrans(value: Any, result: TuyaDevice.IDeviceHandelResult? = null) {}
    open fun publishSeek(seek: Boolean, result: TuyaDevice.IDeviceHandelResult? = null) {}
    open fun publishCleaningCustom(value: Any, result: TuyaDevice.IDeviceHandelResult? = null) {}
    open fun publishCleaningCustomSwitch(value: Any, result: TuyaDevice.IDeviceHandelResult? = null) {}
    open fun publishMopMode(mopMode: Boolean, result: TuyaDevice.IDeviceHandelResult? = null) {}
    open fun publishNoDisturb(value: String, result: TuyaDevice.IDeviceHandelResult? = null) {}
    open fun publishMapSaveSwitch(value: Boolean, result: TuyaDevice.IDeviceHandelResult? = null) {}
    open fun publishVolume(value: Int, result: TuyaDevice.IDeviceHandelResult? = null) {}
    open fun publishCreateNewMap(result: TuyaDevice.IDeviceHandelResult? = null) {}
    open fun publishFastMapping(result: TuyaDevice.IDeviceHandelResult? = null) {}
    open fun publishPause(result: TuyaDevice.IDeviceHandelResult? = null) {}
    open fun publishDdddp() {}
    open fun publishDryingSwitch(value: Any, result: TuyaDevice.IDeviceHandelResult? = null) {}
    open fun publishVoicePackageSwitch(value: Int, result: TuyaDevice.IDeviceHandelResult? = null) {}
    open fun publishClearTrapPoint(result: TuyaDevice.IDeviceHandelResult? = null) {}
    open fun publishForbiddenArea(value: String, result: TuyaDevice.IDeviceHandelResult? = null) {}
    open fun publishUseMap(value: String, result: TuyaDevice.IDeviceHandelResult? = null) {}
    /**
     * Without an override, none of fileId, md5 or url is used.
     */
    open fun publishVoicePackageDownload(
        fileId: Long,
        md5: String,
        url: String,
        result: TuyaDevice.IDeviceHandelResult? = null
    ) {
    }

    open fun publishTimerTask(value: String, result: TuyaDevice.IDeviceHandelResult? = null) {}
    open fun publishDeleteMap(mapName: String, result: TuyaDevice.IDeviceHandelResult? = null) {}
    open fun requestMapManagementRoom(mapName: String, result: TuyaDevice.IDeviceHandelResult? = null) {}
    open fun publishSelectAreaCleaning(value: String, result: TuyaDevice.IDeviceHandelResult? = null) {}
    /**
     * Unlike most commands here, the payload itself is nullable, so an override has to handle a
     * null SelectOptionBean.
     */
    open fun publishSelectOptionBean(selectOptionBean: SelectOptionBean?, result: TuyaDevice.IDeviceHandelResult? = null){}
    open fun publishCleanSequence(value: String, result: TuyaDevice.IDeviceHandelResult? = null) {}
    open fun publishBaseStationFunc(type: Int, result: TuyaDevice.IDeviceHandelResult? = null) {}
    open fun publishBaseStationSetting(value: String, result: TuyaDevice.IDeviceHandelResult? = null) {}
    open fun setBaseStationFunc(data: String, result: TuyaDevice.IDeviceHandelResult? = null) {}
    open fun publishBaseStationCleaningFault(value: Any, result: TuyaDevice.IDeviceHandelResult? = null) {}
    open fun requestP2pMapPathData(result: TuyaDevice.IDeviceHandelResult? = null) {}
    open fun setDp110ForLogNew(result: TuyaDevice.IDeviceHandelResult? = null) {}
    open fun publishLogReport(result: TuyaDevice.IDeviceHandelResult? = null) {}
    @JvmOverloads
    open fun publishBreakClean(value: Boolean, result: TuyaDevice.IDeviceHandelResult? = null) {}
    @JvmOverloads
    open fun publishIntelligentSensingCleaning(value: Any, result: TuyaDevice.IDeviceHandelResult? = null) {}
    open fun clearBaseStationLackWaterReminder(result: TuyaDevice.IDeviceHandelResult? = null) {}
    open fun pauseOrStopCleaning(pause: Boolean, result: TuyaDevice.IDeviceHandelResult? = null) {}

    @JvmOverloads
    open fun publishCarpetBoost(value: Boolean, result: TuyaDevice.IDeviceHandelResult? = null) {}

    @JvmOverloads
    open fun publishCarpetDetection(value: Boolean, result: TuyaDevice.IDeviceHandelResult? = null) {}
    open fun publishCarpetDetectionSwitchNew(value: Boolean, result: TuyaDevice.IDeviceHandelResult? = null) {}

    /**
     * forceStop defaults to false, so switchGo(result = cb) and switchGoWithDefault(cb) make the
     * same call.
     */
    open fun switchGo(forceStop: Boolean = false, result: TuyaDevice.IDeviceHandelResult? = null) {}

    open fun switchReturnCharge(result: TuyaDevice.IDeviceHandelResult? = null) {}

    open fun setMoppingMode(isMoppingMode: Boolean, result: TuyaDevice.IDeviceHandelResult? = null) {}

    open fun setSweepingMoppingMode(isMoppingMode: Boolean, result: TuyaDevice.IDeviceHandelResult? = null) {}

    open fun setSweepMopSwitchMode(mode: Int, result: TuyaDevice.IDeviceHandelResult? = null) {}
    open fun setSweepMopSwitchModeTimeTask(value: String, result: TuyaDevice.IDeviceHandelResult? = null) {}

    open fun publishPlanZoneData(list: List<DrawSquareBean>?, result: TuyaDevice.IDeviceHandelResult? = null) {}

    /**
     * An override receives the whole replacement map as one String; the base body ignores it.
     */
    open fun replaceMap(updateMap: String, result: TuyaDevice.IDeviceHandelResult? = null){

    }
}

// =====================================================================
// 去除重复参数的 Kotlin 快捷扩展方法
// =====================================================================

fun CommandSend.switchGoWithDefault(result: TuyaDevice.IDeviceHandelResult? = null) {
    // The extension is resolved statically and cannot be overridden, but switchGo still dispatches
    // virtually to the subclass override.
    switchGo(false, result)
}
