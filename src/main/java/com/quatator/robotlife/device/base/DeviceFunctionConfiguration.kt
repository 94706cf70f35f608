/*
 * Decides per-model feature support for sweeper devices. Each check takes a model name, and often
 * a submodel or a firmware or MCU version string, and tests it against EquipmentConfig model sets,
 * SweeperDevice platform and map-type checks, and version comparisons through
 * Utils.compareVersion. The SweeperDevice overloads read modelName, equipmentData.submodel and
 * currentMcuVersion and pass them to the string-based overloads, so both paths apply the same
 * rule. The M215-compat test (model plus exact submodel) feeds the map-interaction, carpet,
 * zone-clean and fast-mapping checks, while supportBrirolinNewProtocol backs the clean-record,
 * room-selection, timed-task and clean-order checks. The object holds no mutable state, so its
 * methods can be called in any order.
 */
package com.quatator.robotlife.device.base

import app.keys.StringUtils2

import com.quatator.robotlife.device.EquipmentConfig
import com.quatator.robotlife.device.SweeperDevice
import com.quatator.robotlife.ui2.settings.utils.DisplayUtils
import com.quatator.robotlife.uitils.Utils
import com.quatator.robotlife.uitils.iot.IOTConfig

object DeviceFunctionConfiguration {

    /**
     * Compared for exact equality with a device's submodel in isM215CompatDevice, so an m215 whose
     * submodel differs even in case or spacing is not treated as compatible.
     */
    const val M215_SUBMODEL = "M215-02"
    const val M210_PLUS_SUBMODEL = "M210 PLUS-02"

    fun timeTaskRoomSupportCustomize(modelName: String?): Boolean {
        return false
    }

    fun timeTaskRoomSupportCustomize1(modelName: String?): Boolean {
        return modelName != null && EquipmentConfig.TIME_TASK_ROOM_SUPPORT_CUSTOMIZE.contains(modelName)
    }

    /**
     * Passes the submodel as well, so an M215-compatible unit qualifies even when its model is not
     * in the CANCEL_CARPET_DETECT list.
     */
    fun cancelCarpetDetectSwitch(device: SweeperDevice): Boolean {
        return cancelCarpetDetectSwitch(device.modelName, device.equipmentData.submodel)
    }

    /**
     * Only Tuya voice-package devices qualify. The listed M280 and L12 Pro variants pass at any
     * version, and every other model needs its firmware or MCU version at or above a per-model
     * minimum.
     */
    fun supportVoicePackageDownload(
        modelName: String?,
        currentVersion: String?,
        currentMcuVersion: String?
    ): Boolean {
        if (!isTuyaVoicePackageDevice(modelName)) {
            return false
        }
        if (modelName in setOf(
                EquipmentConfig.m280Pro,
                EquipmentConfig.m280ProMax,
                EquipmentConfig.l12Pro,
                EquipmentConfig.l12ProMax,
                EquipmentConfig.l12ProPlus,
            )
        ) {
            return true
        }

        // The minimum is chosen by model: m265 and m210ProOmni need 1.13.1, any m5-series model
        // needs 1.13.0, and all others need 1.12.1.
        val targetVersion = when {
            modelName == EquipmentConfig.m265 ||
                modelName == EquipmentConfig.m210ProOmni -> "1.13.1"

            EquipmentConfig.isInDeviceSeries(modelName, EquipmentConfig.m5Series) -> "1.13.0"
            else -> "1.12.1"
        }
        // Either version is enough. For example, an m265 with firmware "v1.13.0" and MCU "1.13.1"
        // fails the firmware comparison but passes on the MCU comparison.
        return isVersionAtLeast(currentVersion, targetVersion) ||
            isVersionAtLeast(currentMcuVersion, targetVersion)
    }

    /**
     * A null or empty version gives false. One leading v or V is stripped, and the rest must
     * compare at or above the target. Any exception thrown by Utils.compareVersion also yields
     * false instead of propagating.
     */
    fun isVersionAtLeast(version: String?, targetVersion: String): Boolean {
        if (version.isNullOrEmpty()) {
            return false
        }
        val normalizedVersion = if (version.startsWith("v", ignoreCase = true)) {
            version.substring(1)
        } else {
            version
        }
        return try {
            Utils.compareVersion(normalizedVersion, targetVersion) >= 0
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Membership in either the m265 series or the M3/M5 voice-package list. This is the first gate
     * in supportVoicePackageDownload.
     */
    fun isTuyaVoicePackageDevice(modelName: String?): Boolean {
        return modelName != null && (
            modelName in EquipmentConfig.m265Series ||
                modelName in EquipmentConfig.M3_M5_VOICE_PACKAGE_DEVICES
            )
    }

    private val BRIROLIN_NEW_PROTOCOL_DEVICE_SET = setOf(
        EquipmentConfig.m280,
        EquipmentConfig.m280Max,
        EquipmentConfig.l12,
        EquipmentConfig.l12Max,
    )

    /**
     * Exposes the private set through a read-only Set type, so callers cannot add models through
     * this property.
     */
    val BRIROLIN_NEW_PROTOCOL_DEVICES: Set<String>
        get() = BRIROLIN_NEW_PROTOCOL_DEVICE_SET

    const val BRIROLIN_NEW_PROTOCOL_MIN_VERSION = "2.0.170"

    fun isBrirolinNewProtocolDevice(modelName: String?): Boolean {
        return modelName != null && modelName in BRIROLIN_NEW_PROTOCOL_DEVICE_SET
    }

    fun supportBrirolinNewProtocol(device: SweeperDevice?, deviceName: String? = null): Boolean {
        return false
    }

    fun supportMapMultiFuncDeviceBriroLin(modelName: String?): Boolean {
        return modelName != null && modelName in EquipmentConfig.SUPPORT_MAP_MULTI_FUNC_DEVICE_BRIROLIN
    }

    /**
     * 用于判断设备是否支持tange平台下的 M260的地图交互
     */
    fun supportM260MapInteraction(device: SweeperDevice?): Boolean {
        // A null device never gets map interaction, which also makes supportZoneCleanBriroLin and
        // supportFastMappingBriroLin return false for null.
        if (device == null) return false

        return supportMapMultiFuncDeviceBriroLin(device.modelName) || isM215CompatDevice(device)
    }

    /**
     * e.g. "上次清洁路线"
     */
    fun supportCleanRecordModeBriroLin(device: SweeperDevice?, deviceName: String? = null): Boolean {
        // M215-compatible units are excluded before any other rule, even though they pass
        // supportM260MapInteraction.
        if (isM215CompatDevice(device)) return false

        // The device's own model is used first, and deviceName is read only when device is null.
        // If both are null, the multi-function check below is false, so the method returns true.
        val name = device?.modelName ?: deviceName
        return supportCleanRecordModeM280Series(device, name) || !supportMapMultiFuncDeviceBriroLin(name)
    }

    fun supportCleanRecordModeM280Series(device: SweeperDevice?, deviceName: String? = null): Boolean {
        return supportBrirolinNewProtocol(device, deviceName)
    }

    /**
     * 指定房间清洁mode
     */
    fun supportSelectZoneCleanBriroLin(device: SweeperDevice?): Boolean {
        return supportBrirolinNewProtocol(device)
    }

    /**
     * 定时任务指定房间
     */
    fun supportTimingTaskRoomBriroLin(device: SweeperDevice?): Boolean {
        return supportBrirolinNewProtocol(device)
    }

    /**
     * 清洁指定区域
     */
    fun supportZoneCleanBriroLin(device: SweeperDevice): Boolean {
        // The map-interaction gate comes first. M215-compatible units and the plain m280 then
        // qualify without any version check.
        if (!supportM260MapInteraction(device)) return false
        if (isM215CompatDevice(device) || device.modelName == EquipmentConfig.m280) return true

        val currentMcuVersion = device.currentMcuVersion
        // Other models need a non-empty MCU version that, once formatted with every v or V
        // removed, compares at or above 1.0.750.
        if (currentMcuVersion.isEmpty()) return false
        val currentVersionFormatted = DisplayUtils.formatVersionNumber(currentMcuVersion)
        val compareVersion = currentVersionFormatted.replace("v", "", true).replace("V", "", true)
        return Utils.compareVersion(compareVersion, "1.0.750") >= 0
    }

    /**
     * 快速建图
     */
    fun supportFastMappingBriroLin(device: SweeperDevice?): Boolean {
        // Unlike zone cleaning, this check reads the firmware version from firmwareVersionBean
        // rather than the MCU version, and it strips only a leading v. A missing bean, value or
        // version returns false.
        if (!supportM260MapInteraction(device)) return false
        if (isM215CompatDevice(device)) return true
        val currentVersion = device?.firmwareVersionBean?.value?.currentVersion ?: return false
        if (currentVersion.isEmpty()) return false
        val currentVersionFormatted = DisplayUtils.formatVersionNumber(currentVersion)
        val compareVersion = if (currentVersionFormatted.startsWith("v", true)) {
            currentVersionFormatted.substring(1)
        } else {
            currentVersionFormatted
        }
        // For example, a formatted "v1.0.420" becomes "1.0.420" and passes, while "1.0.419" fails.
        return Utils.compareVersion(compareVersion, "1.0.420") >= 0
    }

    /**
     * N3 variants and models matched by m1_03 qualify above their MCU minimums. Every m2, m330, m3
     * and L6 series model qualifies at any version, and L7 needs an MCU version above 1.7.40.
     */
    fun supportLocalTimer(device: SweeperDevice): Boolean {
        // Version checks here are strictly greater, so an N3 at exactly 1.6.59 does not qualify.
        // Any device whose SDK source is BRIROLIN qualifies regardless of model.
        return (StringUtils2.merge(EquipmentConfig.n3_03, EquipmentConfig.n3_05).contains(device.modelName) && Utils.compareVersion(device.currentMcuVersion, "1.6.59") > 0) ||
                (EquipmentConfig.m1_03.contains(device.modelName) && Utils.compareVersion(device.currentMcuVersion, "1.7.95") > 0) ||
                (EquipmentConfig.m2Series + EquipmentConfig.m330Series + EquipmentConfig.m3Series).contains(device.modelName) ||
                device.equipmentData.hardware_sdk_source == IOTConfig.IotPlatform.BRIROLIN.value ||
                EquipmentConfig.l6Series.contains(device.modelName) ||
                (EquipmentConfig.l7.contains(device.modelName) && Utils.compareVersion(device.currentMcuVersion, "1.7.40") > 0)
    }

    fun supportMopping(device: SweeperDevice): Boolean {
        // Qualifies any m3 series model, and any device on the BRIROLIN platform whatever its
        // model.
        return EquipmentConfig.m3Series.contains(device.modelName) || device.isPlatform(IOTConfig.IotPlatform.BRIROLIN)
    }

    /**
     * Each branch needs the version strictly above its minimum: m330, m330Pro and m330S need more
     * than 1.10.0, m3 needs more than 1.11.0 plus a non-P2P map, and m2 series, m3L and m3Max need
     * more than 1.11.0. For example, an m330 at exactly 1.10.0 gets false. Unlisted models always
     * get false.
     */
    fun supportRoomRename(deviceName: String, version: String, isP2p: Boolean): Boolean {

        return when {
            deviceName in listOf(EquipmentConfig.m330, EquipmentConfig.m330Pro, EquipmentConfig.m330S) -> {
                Utils.compareVersion(version, "1.10.0") > 0
            }

            deviceName == EquipmentConfig.m3 -> {
                Utils.compareVersion(version, "1.11.0") > 0 && !isP2p
            }

            EquipmentConfig.m2Series.contains(deviceName) || deviceName in listOf(EquipmentConfig.m3L, EquipmentConfig.m3Max) -> {
                Utils.compareVersion(version, "1.11.0") > 0
            }

            else -> false
        }
    }

    fun supportSensingCleaning(device: SweeperDevice): Boolean {
        return EquipmentConfig.m3Series.contains(device.modelName)
    }

    fun unsupportedCleaningMopSettings(modelName: String?): Boolean {
        return modelName != null && modelName in EquipmentConfig.UNSUPPORTED_CLEANING_MOP_SETTINGS
    }

    fun unsupportedDustCollection(modelName: String?): Boolean {
        return modelName != null && modelName in EquipmentConfig.UNSUPPORTED_DUST_COLLECTION
    }

    /**
     * 支持仅扫地模式
     */
    fun supportSweepOnlyModeTuyaPro(modelName: String?): Boolean {
        return modelName != null && modelName in EquipmentConfig.TUYA_SWEEP_ONLY_MODE_DEVICES
    }

    fun supportSweepOnlyModeBriroLin(modelName: String?): Boolean {
        return modelName != null && modelName in EquipmentConfig.BRIROLIN_SWEEP_ONLY_MODE_DEVICES
    }

    /**
     * 支持仅扫地模式
     */
    fun supportSweepOnlyModeTuya(modelName: String?): Boolean {
        return modelName?.let {
            it in EquipmentConfig.mopModeM5 || supportSweepOnlyModeTuyaPro(it)
        } ?: false
    }

    fun supportMapManageInAll(device: SweeperDevice): Boolean {
        val deviceName = device.modelName
        // Qualifies the union of the listed series together with L5 and L7, or any
        // BRIROLIN-platform device.
        return (EquipmentConfig.m330Series + EquipmentConfig.n3Series + EquipmentConfig.m1Series + EquipmentConfig.m2Series + EquipmentConfig.m3Series + EquipmentConfig.l5 + EquipmentConfig.l6Series + EquipmentConfig.l7).contains(deviceName) ||
                device.isPlatform(IOTConfig.IotPlatform.BRIROLIN)
    }

    fun supportCarpetCleaningInAll(device: SweeperDevice): Boolean {
        // Carpet settings apply to CARPET_SETTING_FUNC models and also to M215-compatible units.
        return EquipmentConfig.CARPET_SETTING_FUNC.contains(device.modelName) || isM215CompatDevice(device)
    }

    fun supportUnbindButKeepData(device: SweeperDevice): Boolean {
        // L7 is decided entirely inside this block and never reaches the series rules below. With
        // no submodel it needs an MCU version above 1.8.10, and with a submodel above 1.8.19, so
        // an L7 with a submodel at 1.8.15 gets false.
        if (EquipmentConfig.l7 == device.modelName) {
            if (device.equipmentData.submodel.isNullOrEmpty()
                && Utils.compareVersion(device.currentMcuVersion, "1.8.10") > 0
            ) {
                return true
            }
            // L7 兼容快速建图版本可以支持
            if (device.equipmentData.submodel.isNotEmpty()
                && Utils.compareVersion(device.currentMcuVersion, "1.8.19") > 0
            ) {
                return true
            }
            return false
        }

        // The m2 series needs an MCU version above 1.8.230, while the series in the next check
        // qualify at any version.
        if (EquipmentConfig.m2Series.contains(device.modelName)
            && Utils.compareVersion(device.currentMcuVersion, "1.8.230") > 0
        ) {
            return true
        }

        if((EquipmentConfig.l6Series + EquipmentConfig.m3Series+ EquipmentConfig.m330Series+ EquipmentConfig.m350Series).contains(device.modelName)){
            return true
        }

        return false
    }

    /**
     * 是否隐藏拖地tab
     */
    fun hideMoppingTab(device: SweeperDevice): Boolean {
        // The tab is hidden unless the device uses a P2P map, is OSS2 type, is m3, m3L or m3Max at
        // MCU 1.11.0 or later (inclusive here), or is m3Ultra. For example, a non-P2P, non-OSS2
        // m3L at 1.10.9 hides the tab.
        val deviceVersion = device.currentMcuVersion
        val mopShowFlag =
            device.modelName in listOf(
                EquipmentConfig.m3,
                EquipmentConfig.m3L,
                EquipmentConfig.m3Max
            )
                && Utils.compareVersion(deviceVersion, "1.11.0") >= 0

        return !device.isP2PMap() && !device.isDeviceTypeOss2() && !mopShowFlag && device.modelName != EquipmentConfig.m3Ultra
    }

    fun isSupportDustCollectionTip(modelName: String?): Boolean {
        return modelName != null && modelName in EquipmentConfig.SUPPORT_DUST_COLLECTION_TIP
    }

    fun isSupportAddCleaningSolution(modelName: String?): Boolean {
        return modelName != null && modelName in EquipmentConfig.ADD_CLEANING_SOLUTION
    }

    fun timeTaskMopModeSupportWater(modelName: String?): Boolean {
        return modelName != null && modelName in EquipmentConfig.TIME_TASK_MOP_MODE_SUPPORT_WATER
    }

    fun isSweepMopIntegratedDevice(modelName: String?): Boolean {
        return modelName != null && modelName in EquipmentConfig.SWEEP_MOP_INTEGRATED_DEVICE
    }

    fun isSweepMopIntegratedDeviceM260(modelName: String?): Boolean {
        return modelName != null && modelName in EquipmentConfig.SUPPORTED_FAST_MAPPING_DEVICE
    }

    fun isSweepMopIntegratedDeviceM5(modelName: String?): Boolean {
        return modelName != null && modelName in EquipmentConfig.mopModeM5
    }

    fun cancelCarpetDetectSwitch(modelName: String?): Boolean {
        return modelName != null && modelName in EquipmentConfig.CANCEL_CARPET_DETECT
    }

    /**
     * The order of the branches matters. A model that is in SUPPORTS_AIR_DRY_TIME_ZERO_CLOSE and
     * also passes the switch rules gets DP159_TIME_ZERO, because that branch is tested first. NONE
     * is returned when neither branch matches, including for a null model.
     */
    fun getAirDryCloseProtocol(modelName: String?, versionCode: String?): AirDryCloseProtocol {
        return when {
            modelName != null && modelName in EquipmentConfig.SUPPORTS_AIR_DRY_TIME_ZERO_CLOSE -> AirDryCloseProtocol.DP159_TIME_ZERO
            isSupportAirDrySwitch(modelName, versionCode) -> AirDryCloseProtocol.DP175_SWITCH
            else -> AirDryCloseProtocol.NONE
        }
    }

    fun isSupportAirDrySwitch(modelName: String?, versionCode: String?): Boolean {
        // m5 qualifies from version 1.11.1 inclusive. Other models qualify only by list
        // membership, with no version check.
        if (modelName != null && EquipmentConfig.m5 == modelName
            && Utils.compareVersion(versionCode, "1.11.1") >= 0
        ) {
            return true
        }
        return modelName != null && modelName in EquipmentConfig.SUPPORTS_AIR_DRY_SWITCH
    }

    fun supportsHotAirDrying(modelName: String?): Boolean {
        return modelName != null && modelName in EquipmentConfig.SUPPORTS_HOT_AIR_DRYING
    }

    fun isSupportSmartBackwashing(modelName: String?): Boolean {
        return modelName != null && modelName in EquipmentConfig.SUPPORT_SMART_BACKWASHING
    }

    fun supportBackwashInterval152045(modelName: String?): Boolean {
        // Models in the m260 or m265 series use the 15/20/45 interval set handled by the two
        // backwash methods below.
        return modelName != null && (modelName in EquipmentConfig.m260Series || modelName in EquipmentConfig.m265Series)
    }

    /**
     * Only for those series, a stored 10 displays as 15 and a stored 25 as 20. Every other value,
     * and every value for other models, passes through unchanged.
     */
    fun getDisplayBackwashIntervalValue(modelName: String?, intervalValue: Int): Int {
        if (supportBackwashInterval152045(modelName)) {
            when (intervalValue) {
                10 -> return 15
                25 -> return 20
            }
        }
        return intervalValue
    }

    /**
     * Snaps a value onto the set each model family accepts. For the m260/m265 series, 10 becomes
     * 15, 25 becomes 20, and anything outside 0/15/20/45/200 becomes 0. Smart-backwash models keep
     * 0/10/15/25/200 and map the rest to 0. All other models keep 0/5/10/15/20 and fall back to
     * 10, so 25 becomes 10.
     */
    fun normalizeBackwashIntervalValue(modelName: String?, intervalValue: Int): Int {
        if (supportBackwashInterval152045(modelName)) {
            return when (intervalValue) {
                0 -> 0
                10, 15 -> 15
                20 -> 20
                25 -> 20
                45 -> 45
                200 -> 200
                else -> 0
            }
        }
        // This branch is checked only after the m260/m265 branch, so a model in both groups uses
        // the first mapping.
        if (isSupportSmartBackwashing(modelName)) {
            return when (intervalValue) {
                0, 10, 15, 25, 200 -> intervalValue
                else -> 0
            }
        }
        return when (intervalValue) {
            0, 5, 10, 15, 20 -> intervalValue
            else -> 10
        }
    }

    /**
     * 是否支持快速建图
     */
    fun supportFastMapping(device: SweeperDevice): Boolean {
        // The P2P-map and OSS2 conditions are folded into one flag before delegating to the
        // string-based overload.
        val isP2pOrOss2 = device.isP2PMap() || device.isDeviceTypeOss2()
        return supportFastMapping(
            deviceName = device.modelName,
            submodel = device.equipmentData.submodel,
            mcuVersion = device.currentMcuVersion,
            isP2PMapOrDeviceTypeOss2 = isP2pOrOss2,
        )
    }

    fun supportFastMapping(
        deviceName: String,
        submodel: String?,
        mcuVersion: String,
        isP2PMapOrDeviceTypeOss2: Boolean,
    ): Boolean {
        // Any one clause is enough: L7 with no submodel above MCU 1.9.0; any m3 series model with
        // a P2P map or OSS2 type; m3, m3L and m3Max above 1.10.43, 1.10.45 and 1.10.44
        // respectively; and m3Ultra or m330Plus at any version. For example, an m3L at 1.10.44
        // without P2P or OSS2 gets false.
        return (deviceName in EquipmentConfig.l7 && submodel.isNullOrEmpty() && Utils.compareVersion(
            mcuVersion,
            "1.9.0"
        ) > 0) ||
                (deviceName in EquipmentConfig.m3Series && isP2PMapOrDeviceTypeOss2) ||
                (deviceName == EquipmentConfig.m3 && Utils.compareVersion(
                    mcuVersion,
                    "1.10.43"
                ) > 0) ||
                (deviceName == EquipmentConfig.m3L && Utils.compareVersion(
                    mcuVersion,
                    "1.10.45"
                ) > 0) ||
                (deviceName == EquipmentConfig.m3Max && Utils.compareVersion(
                    mcuVersion,
                    "1.10.44"
                ) > 0) ||
                (deviceName == EquipmentConfig.m3Ultra) ||
                deviceName == EquipmentConfig.m330Plus

    }

    fun cancelCarpetDetectSwitch(modelName: String?, submodel: String?): Boolean {
        return cancelCarpetDetectSwitch(modelName) || isM215CompatDevice(modelName, submodel)
    }

    /**
     * Alias that returns exactly what isM215CompatDevice returns.
     */
    fun isM21502(device: SweeperDevice?): Boolean {
        return isM215CompatDevice(device)
    }

    fun isM215CompatDevice(device: SweeperDevice?): Boolean {
        if (device == null) return false
        return isM215CompatDevice(device.modelName, device.equipmentData.submodel)
    }

    fun isM21502(modelName: String?, submodel: String?): Boolean {
        return isM215CompatDevice(modelName, submodel)
    }

    /**
     * Model and submodel must both match: m215 needs exactly M215_SUBMODEL, and m210Plus needs
     * exactly M210_PLUS_SUBMODEL. Any other or null model gives false, and so does a null or
     * differing submodel.
     */
    fun isM215CompatDevice(modelName: String?, submodel: String?): Boolean {
        return when (modelName) {
            EquipmentConfig.m215 -> submodel == M215_SUBMODEL
            EquipmentConfig.m210Plus -> submodel == M210_PLUS_SUBMODEL
            else -> false
        }
    }

    fun hasVisibleBaseStationAbnormality(baseStationStatusValue: String?, modelName: String?): Boolean {
        // The status string is read as two-character hex fields. A null, empty or
        // shorter-than-10-character string means no visible abnormality.
        if (baseStationStatusValue.isNullOrEmpty() || baseStationStatusValue.length < 10) return false
        // Characters 8 and 9 hold the fault field, and a pair that is not valid hex counts as 0.
        // Each later field defaults to 0 when the string is too short to contain it.
        val baseStationFaultReport = baseStationStatusValue.substring(8, 10).toIntOrNull(16) ?: 0
        val dustCollectorStatus = if (baseStationStatusValue.length >= 12) {
            baseStationStatusValue.substring(10, 12).toIntOrNull(16) ?: 0
        } else {
            0
        }
        val dustCollectorFaultReport = if (baseStationStatusValue.length >= 14) {
            baseStationStatusValue.substring(12, 14).toIntOrNull(16) ?: 0
        } else {
            0
        }
        val dustCounterFaultReport = if (baseStationStatusValue.length >= 16) {
            baseStationStatusValue.substring(14, 16).toIntOrNull(16) ?: 0
        } else {
            0
        }
        val sewageTankStatus = if (baseStationStatusValue.length >= 18) {
            baseStationStatusValue.substring(16, 18).toIntOrNull(16) ?: 0
        } else {
            0
        }
        // A nonzero fault, collector status or collector fault is shown for every model. For
        // example, "0000000001" gives a fault value of 1 and returns true.
        if (baseStationFaultReport != 0 || dustCollectorStatus != 0 || dustCollectorFaultReport != 0) {
            return true
        }
        // The counter field counts only for models that support dust collection. The sewage field,
        // characters 16 and 17, counts only for models in SHOW_DEVICE_SEWAGE_TANK_STATUS.
        if (dustCounterFaultReport != 0 && !unsupportedDustCollection(modelName)) {
            return true
        }
        return sewageTankStatus != 0 &&
            EquipmentConfig.isInDeviceSeries(modelName, EquipmentConfig.SHOW_DEVICE_SEWAGE_TANK_STATUS)
    }

    fun supportsBaseStationSterilization(modelName: String?): Boolean {
        return modelName != null && modelName in EquipmentConfig.SUPPORTS_BASE_STATION_STERILIZATION
    }

    /**
     * 是否支持清洁顺序
     */
    fun supportCleanOrder(device: SweeperDevice?): Boolean {
        // A null device gets false.
        device ?: return false

        // Platforms other than BRIROLIN always support clean order.
        return if (device.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) {
            supportCleanSequenceBriroLin(device)
        } else true
    }

    fun supportCleanSequenceBriroLin(device: SweeperDevice?): Boolean {
        return supportBrirolinNewProtocol(device)
    }

}
