/*
 * Records which optional sweeper features a model supports, read from the device's
 * pid_func_configs list. parseFunctionConfig routes each entry by its func name into one config
 * field or boolean flag, and the deviceConfig properties then expose those for reading and,
 * mostly, overwriting. Every field starts null or false, so the properties mean nothing until
 * parsing has run. While parsing, the washing-interval entry is also cached to shared preferences.
 * Separate helpers pick model-specific images from the equipment data, some with a fallback to the
 * generic picture.
 */
package com.quatator.robotlife.device.base

import com.quatator.robotlife.bean.DeviceFunConfigBean
import com.quatator.robotlife.device.SweeperDevice
import com.quatator.robotlife.uitils.SharePrefsUtils

/**
 * 扫地机功能抽象，按设备的功能配置列表解析各项功能的支持情况。
 */
abstract class AbstractFunctionality(protected val device: SweeperDevice) {
    
    // 风量/洗地功能配置
    private var windGearConfig: DeviceFunConfigBean? = null  //风量档位
    private var workModelConfig: DeviceFunConfigBean? = null  //工作模式配置
    private var faultAlarmConfig: DeviceFunConfigBean? = null  //故障提示配置
    private var sensitivityConfig: DeviceFunConfigBean? = null  //灵敏度设置
    private var waterGearConfig: DeviceFunConfigBean? = null  //水量档位配置
    private var waterLevelConfig: DeviceFunConfigBean? = null  //水箱配置
    
    // 清洁功能配置
    private var breakCleanConfig: DeviceFunConfigBean? = null  //断点清扫控制配置
    private var washingIntervalConfig: DeviceFunConfigBean? = null  //洗地间隔配置
    private var cameraLightConfig: DeviceFunConfigBean? = null  //摄像头灯配置
    
    // 系统功能配置
    private var volumeSetConfig: DeviceFunConfigBean? = null // 音量设置配置
    private var volumeSetRawConfig: DeviceFunConfigBean? = null // 实时音量设置配置
    private var languageSetRawConfig: DeviceFunConfigBean? = null // 实时语言设置配置
    /**
     * Flag features keep no config object, only whether a matching entry was present.
     */
    private var mapResetConfig: Boolean = false //重置地图
    private var mapManageConfig: DeviceFunConfigBean? = null //地图管理
    private var robotLogConfig: Boolean = false //获取机器人日志
    private var supportNotDisturb: Boolean = false //支持勿扰模式
    
    // 地毯功能配置
    private var carpetBoosterConfig: DeviceFunConfigBean? = null  //地毯增压配置
    private var carpetIntelligentRecognitionConfig: DeviceFunConfigBean? = null  //地毯智能识别
    private var notOnCarpetSwitchConfig: DeviceFunConfigBean? = null  //非工作地毯开关

    // 风量/洗地功能名称
    private val windPowerGearFunc = "wind_power_gear"                   //清扫风量档位配置
    private val faultAlarmFunc = "fault_alarm"                          //故障提示
    private val workModelFunc = "work_model"                            //工作模式设置
    private val sensitivityControlFunc = "sensitivity_control"          //灵敏度设置
    private val waterPowerGearFunc = "water_power_gear"                 //洗地水量档位设置
    private val cisternFunc = "cistern"                                 //洗地水箱
    
    // 清洁功能名称
    private val breakCleanFunc = "break_clean"                         //断点清扫控制
    /**
     * Both names fill washingIntervalConfig; if a list has both, the later entry wins.
     */
    private val onceCleanTimeFunc = "once_cleantime"                   //洗地间隔
    private val backCleanTimeFunc = "back_clean_time"                  //洗地间隔
    private val cameraLedPowerFunc = "camera_led_power"                //摄像头灯
    
    // 系统功能名称
    private val mapResetFunc = "map_reset"                             //重置地图
    private val mapManageFunc = "map_manage"                           //地图管理
    private val robotLogFunc = "get_robot_log"                         //获取机器人日志
    private val volumeSetFunc = "volume_set"                           //音量设置
    private val volumeSetRawFunc = "volume_set_raw"                    //实时音量设置
    private val languageSetRawFunc = "language_set_raw"                //实时语言设置
    private val disturbModeSetFunc = "disturb_mode_set"                //勿扰模式设置
    
    // 地毯功能名称
    private val carpetBoosterSwitchFunc = "carpet_booster_switch"      //地毯增压开关
    /**
     * With both names present, whichever comes later in the list is kept as carpetBoosterConfig.
     */
    private val autoBoostFunc = "auto_boost"                           //地毯自动增压
    private val carpetDetectionSwitchFunc = "carpet_detection_switch"  //地毯智能识别
    private val notOnCarpetSwitchFunc = "not_on_carpet_switch"         //非工作地毯开关

    /**
     * This does nothing here, and subclasses may override it.
     */
    open fun clearSelectRoomCleanCache () {
    }

    open fun clearPartialCleanCache () {
    }

    /**
     * This uses the same limit of 3 dp requests as the air purifier base.
     */
    fun getDpRequestCountMax (): Int {
        return 3
    }

    abstract fun init ()

    abstract fun release ()

    abstract fun getInitDpValues ()

    abstract fun getDeviceLatestData ()

    /**
     * Walks pid_func_configs once, in list order, and skips a null list or an entry whose func is
     * null. A func matching none of the names above is ignored. Fields are only assigned, never
     * cleared, so a second run on a changed list keeps older configs and true flags. A later
     * duplicate func replaces the earlier one. Example: entries [once_cleantime A, back_clean_time
     * B] leave washingIntervalConfig as B and the cached value as B.
     */
    fun parseFunctionConfig () {
        val pid_func_configs = device.equipmentData.pid_func_configs
        if (pid_func_configs != null) {
            for (funcConfig in pid_func_configs) {
                funcConfig.func?.let { func ->
                    when (func) {
                        windPowerGearFunc -> windGearConfig = funcConfig
                        workModelFunc -> workModelConfig = funcConfig
                        faultAlarmFunc -> faultAlarmConfig = funcConfig
                        sensitivityControlFunc -> sensitivityConfig = funcConfig
                        waterPowerGearFunc -> waterGearConfig = funcConfig
                        cisternFunc -> waterLevelConfig = funcConfig
                        breakCleanFunc -> breakCleanConfig = funcConfig
                        onceCleanTimeFunc, backCleanTimeFunc -> {
                            // The cache write happens on every such hit, so it ends up holding the
                            // last washing-interval entry parsed.
                            washingIntervalConfig = funcConfig
                            // 缓存洗地间隔配置
                            SharePrefsUtils.getInstance().setBackWashingIntervalTimeData(funcConfig)
                        }
                        cameraLedPowerFunc -> cameraLightConfig = funcConfig
                        // Only presence matters for these flags; the entry's own contents are
                        // dropped.
                        mapResetFunc -> mapResetConfig = true
                        mapManageFunc -> mapManageConfig = funcConfig
                        robotLogFunc -> robotLogConfig = true
                        volumeSetFunc -> volumeSetConfig = funcConfig
                        volumeSetRawFunc -> volumeSetRawConfig = funcConfig
                        languageSetRawFunc -> languageSetRawConfig = funcConfig
                        carpetBoosterSwitchFunc, autoBoostFunc -> carpetBoosterConfig = funcConfig
                        disturbModeSetFunc -> supportNotDisturb = true
                        carpetDetectionSwitchFunc -> carpetIntelligentRecognitionConfig = funcConfig
                        notOnCarpetSwitchFunc -> notOnCarpetSwitchConfig = funcConfig
                    }
                }
            }
        }
    }

    // Getter and Setter methods
    var deviceConfigWindGear: DeviceFunConfigBean?
        get() = windGearConfig
        set(config) { windGearConfig = config }

    /**
     * Like the other properties here, this only reads or replaces the in-memory field; setting it
     * changes neither the device data nor the shared-preferences cache.
     */
    var deviceConfigWorkModel: DeviceFunConfigBean?
        get() = workModelConfig
        set(config) { workModelConfig = config }

    var deviceConfigFaultAlarm: DeviceFunConfigBean?
        get() = faultAlarmConfig
        set(config) { faultAlarmConfig = config }

    var deviceConfigSensitivity: DeviceFunConfigBean?
        get() = sensitivityConfig
        set(config) { sensitivityConfig = config }

    var deviceConfigWaterGear: DeviceFunConfigBean?
        get() = waterGearConfig
        set(config) { waterGearConfig = config }

    var deviceConfigWaterLevel: DeviceFunConfigBean?
        get() = waterLevelConfig
        set(config) { waterLevelConfig = config }

    var deviceConfigBreakClean: DeviceFunConfigBean?
        get() = breakCleanConfig
        set(config) { breakCleanConfig = config }

    var deviceConfigWashingInterval: DeviceFunConfigBean?
        get() = washingIntervalConfig
        set(config) { washingIntervalConfig = config }

    var deviceConfigCameraLight: DeviceFunConfigBean?
        get() = cameraLightConfig
        set(config) { cameraLightConfig = config }

    var deviceConfigVolumeSet: DeviceFunConfigBean?
        get() = volumeSetConfig
        set(config) { volumeSetConfig = config }

    var deviceConfigVolumeSetRaw: DeviceFunConfigBean?
        get() = volumeSetRawConfig
        set(config) { volumeSetRawConfig = config }

    var deviceConfigLanguageSetRaw: DeviceFunConfigBean?
        get() = languageSetRawConfig
        set(config) { languageSetRawConfig = config }

    var deviceConfigCarpetBooster: DeviceFunConfigBean?
        get() = carpetBoosterConfig
        set(config) { carpetBoosterConfig = config }

    var deviceConfigCarpetIntelligentRecognition: DeviceFunConfigBean?
        get() = carpetIntelligentRecognitionConfig
        set(config) { carpetIntelligentRecognitionConfig = config }

    /**
     * This one is read-only, so the not-on-carpet config can come only from parseFunctionConfig.
     */
    val deviceConfigNotOnCarpetSwitch: DeviceFunConfigBean? get() = notOnCarpetSwitchConfig

    var deviceConfigMapRest: Boolean
        get() = mapResetConfig
        set(enabled) { mapResetConfig = enabled }

    var deviceConfigMapManage: DeviceFunConfigBean?
        get() = mapManageConfig
        set(config) { mapManageConfig = config }

    var deviceConfigRobotLog: Boolean
        get() = robotLogConfig
        set(enabled) { robotLogConfig = enabled }

    var deviceConfigSupportNotDisturb: Boolean
        get() = supportNotDisturb
        set(enabled) { supportNotDisturb = enabled }

    /**
     * 获取无地图时的设备图片
     */
    fun getDeviceNoMapImage(): String? {
        // If there is no image config or no noMap entry, this falls back to the generic device
        // picture, which may itself be null.
        return device.equipmentData.device_model_image_configs?.noMap ?: device.equipmentData.pic
    }

    /**
     * 获取非基座图片
     */
    fun getDeviceNotOnChargingBaseImage(): String? {
        return device.equipmentData.device_model_image_configs?.notOnChargingBase ?: device.equipmentData.pic
    }

    /**
     * 获取地毯增压图片
     */
    fun getDeviceCarpetBoosterImage(): String? {
        // Unlike the two images above, the carpet images have no fallback and return null when not
        // configured.
        return device.equipmentData.device_model_image_configs?.carpetBooster
    }

    /**
     * 获取避开地毯图片
     */
    fun getDeviceAvoidCarpetImage(): String? {
        return device.equipmentData.device_model_image_configs?.avoidCarpet
    }

    /**
     * 获取非地毯增压界面图片
     */
    fun getDeviceNotCarpetBoostImage(): String? {
        return device.equipmentData.device_model_image_configs?.notCarpetBoost
    }

    /**
     * 获取音量配置,优先使用raw音量配置
     */
    fun getVolumeFunc(): DeviceFunConfigBean? {
        // 优先使用raw配置，如果没有raw配置则使用普通配置
        return volumeSetRawConfig ?: volumeSetConfig
    }
}
