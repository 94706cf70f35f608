/*
 * Holds the shared state of an air purifier as one LiveData per control or sensor reading, and
 * turns those raw readings into display values. Each helper falls back to a fixed default when its
 * LiveData has no value yet. Subclasses supply the command sender and functionality proxy through
 * the lateinit fields, which throw if read before they are set. Subclasses also implement the
 * detail-page and refresh hooks. Background work runs in one IO-dispatched scope, which is handed
 * to the base class through the scope override.
 */
package com.quatator.robotlife.device

import androidx.lifecycle.MutableLiveData

import com.quatator.robotlife.bean.HomeDeviceInfoBean
import com.quatator.robotlife.device.base.AbstractAirPurifierFunctionality
import com.quatator.robotlife.device.tuya.core.AirPurifierCommandSend
import com.quatator.robotlife.uitils.LogUploadUtils
import com.quatator.robotlife.uitils.SingleLiveEvent

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * 空气净化器设备抽象基类。
 *
 * 声明所有空气净化器 LiveData 属性，提供便捷方法，
 * 并持有功能代理 [functionalityProxy]。
 */
abstract class AirPurifierDevice(dataBean: HomeDeviceInfoBean): Device(dataBean){

    var deviceMac: String? = null
    /** 命令发送器，由具体设备子类注入 */
    lateinit var commandSendImpl: AirPurifierCommandSend

    var currentLanguage: String = ""

    /** 功能代理，由具体设备子类注入 */
    lateinit var functionalityProxy: AbstractAirPurifierFunctionality

    // ========== 协程作用域 ==========

    private val exceptionHandler2 = object : kotlin.coroutines.AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
        // Called only for exceptions that escape a coroutine in scope2, such as those from launch.
        // It logs the message, which prints as "null" when the exception has none, and does not
        // rethrow.
        override fun handleException(context: kotlin.coroutines.CoroutineContext, exception: Throwable) {
            LogUploadUtils.e("AirPurifierDevice: Uncaught exception in scope: ${exception.message}")
        }
    }

    /**
     * The SupervisorJob keeps one failing child from cancelling the others, so a single failed
     * device call leaves later work in this scope running.
     */
    private val scope2: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO + exceptionHandler2)

    // ========== 控制状态 LiveData ==========

    var powerSwitch: MutableLiveData<Boolean> = MutableLiveData(false)
    var hasPowerState: MutableLiveData<Boolean> = MutableLiveData(false) // 设备是否有电源开关状态
    var pm25Value: MutableLiveData<Int> = MutableLiveData(0)
    var hasPm25State: MutableLiveData<Boolean> = MutableLiveData(false)// 设备是否有pm25状态
    /**
     * Starts without a value, so getWorkModeValue reports Auto until a mode is set.
     */
    var workMode: MutableLiveData<AirPurifierMode> = MutableLiveData()
    /**
     * Starts without a value, so getFanSpeedValue reports Low until a speed is set.
     */
    var fanSpeed: MutableLiveData<FanSpeedLevel> = MutableLiveData()
    var filterLife: MutableLiveData<Int> = MutableLiveData(100)
    var anionSwitch: MutableLiveData<Boolean> = MutableLiveData(false)
    var childLock: MutableLiveData<Boolean> = MutableLiveData(false)
    var lightSwitch: MutableLiveData<Boolean> = MutableLiveData(true)// 显示灯开关
    var uvSwitch: MutableLiveData<Boolean> = MutableLiveData(false)
    var filterReset: MutableLiveData<Boolean> = MutableLiveData(false)

    // ========== 传感器 / 状态 LiveData ==========

    var tempIndoor: MutableLiveData<Int> = MutableLiveData(0)
    var humidity: MutableLiveData<Int> = MutableLiveData(0)
    var tvocValue: MutableLiveData<Int> = MutableLiveData(0)
    var filterDays: MutableLiveData<Int> = MutableLiveData(0)
    var runtimeTotal: MutableLiveData<Int> = MutableLiveData(0)
    var countdownSet: MutableLiveData<CountdownOption> = MutableLiveData(CountdownOption.Cancel)
    var countdownLeft: MutableLiveData<Int> = MutableLiveData(0)
    var pmTotal: MutableLiveData<Int> = MutableLiveData(0)
    /**
     * Stays null while there is no fault. hasFault relies on that, so clearing an alarm means
     * setting this back to null.
     */
    var faultAlarm: MutableLiveData<FaultType> = MutableLiveData()
    var tempUnit: MutableLiveData<TempUnit> = MutableLiveData(TempUnit.Celsius)
    var pm10Value: MutableLiveData<Int> = MutableLiveData(0)
    var cycleAirSwitch: MutableLiveData<Boolean> = MutableLiveData(false)// 循环送风开关
    var soundSwitch: MutableLiveData<Boolean> = MutableLiveData(true)// 声音开关
    var airQualityLevel: MutableLiveData<AirQualityLevel> = MutableLiveData(AirQualityLevel.Good)

    // ========== 设备移除事件 ==========

    var isDeviceRemoved: SingleLiveEvent<Boolean> = SingleLiveEvent(false)

    // ========== 便捷方法 ==========

    /**
     * 当前 PM2.5 值。
     */
    val pm25Int: Int get() = pm25Value.value ?: 0

    /**
     * 电源开关是否打开。
     */
    val powerSwitchValue: Boolean get() = powerSwitch.value ?: false

    /**
     * 设备是否有未处理的故障告警。
     */
    fun hasFault(): Boolean = faultAlarm.value != null

    /**
     * 更新空气质量等级。
     * 根据 PM2.5 阈值: 0~70 优，71~150 良，其余为轻度。
     */
    fun updateAirQualityLevel(pm25: Int) {
        // The thresholds are inclusive upper bounds checked in order. So pm25=70 gives Excellent,
        // 71 gives Good, and both 151 and 600 give Moderate; negative values fall into Excellent.
        val level = when {
            pm25 <= 70 -> AirQualityLevel.Excellent
            pm25 <= 150 -> AirQualityLevel.Good
            pm25 <= 500 -> AirQualityLevel.Moderate
            else -> AirQualityLevel.Moderate
        }
        // postValue may be called from a background thread but sets the value later on the main
        // thread, so isAirQualityGood called right after can still see the old level.
        airQualityLevel.postValue(level)
    }

    /**
     * 空气质量是良好或优秀。
     */
    fun isAirQualityGood(): Boolean =
        airQualityLevel.value == AirQualityLevel.Excellent ||
        airQualityLevel.value == AirQualityLevel.Good

    /**
     * 是否需要更换滤网。
     * 滤网寿命 <= 10% 或者 滤网天数 <= 7 时返回 true。
     */
    fun needReplaceFilter(): Boolean {
        // Missing values default to numbers that do not trigger a replacement, so only a posted
        // reading can make this true. For example, life 8 with days 30 returns true, as does life
        // 50 with days 7.
        val life = filterLife.value ?: 100
        val days = filterDays.value ?: 1000
        return life <= 10 || days <= 7
    }

    /**
     * 当前运行模式。
     */
    fun getWorkModeValue(): AirPurifierMode = workMode.value ?: AirPurifierMode.Auto

    /**
     * 风速档位。
     */
    fun getFanSpeedValue(): FanSpeedLevel = fanSpeed.value ?: FanSpeedLevel.Low

    /**
     * 滤网寿命百分比。
     */
    fun getFilterLifeValue(): Int = filterLife.value ?: 100

    /**
     * 空气质量等级。
     */
    fun getAirQualityLevelValue(): AirQualityLevel = airQualityLevel.value ?: AirQualityLevel.Good

    /**
     * PM10 值。
     */
    fun getPm10Value2(): Int = pm10Value.value ?: 0

    /**
     * TVOC 值。
     */
    fun getTvocValue2(): Int = tvocValue.value ?: 0

    /**
     * 滤网天数。
     */
    fun getFilterDaysValue(): Int = filterDays.value ?: 0

    /**
     * 设备型号展示名称。
     */
    fun getModelName(): String = equipmentData.device_model_name_for_show.toString()

    /**
     * 累计运行时长（小时）。
     * 原始值单位为分钟，此处换算为小时。
     */
    fun getRuntimeTotalHours(): Int = (runtimeTotal.value ?: 0) / 60

    /**
     * 累计PM过滤量（克）。
     * 原始值单位为毫克，此处换算为克。
     */
    fun getPmTotalGrams(): Float {
        val mg = pmTotal.value ?: 0
        // Float division keeps the fraction, so 2500 mg gives 2.5.
        return mg.toFloat() / 1000f
    }

    /**
     * 获取已格式化的读数室温，带当前温度单位。
     * 根据 tempUnit 自动转换摄氏度到华氏度。
     * 例如 tempIndoor=25, tempUnit=Celsius -> "25°C"
     * 例如 tempIndoor=25, tempUnit=Fahrenheit -> "77°F"
     */
    fun getDisplayTemperature(): String {
        val rawValue = tempIndoor.value ?: 0
        // Integer arithmetic truncates toward zero, so 26°C shows 78°F (26*9/5 = 46) and -3°C
        // shows 27°F. Any unit other than Fahrenheit, including null, is shown as Celsius.
        return if (tempUnit.value == TempUnit.Fahrenheit) {
            // Celsius to Fahrenheit: F = C * 9 / 5 + 32
            val fahrenheit = rawValue * 9 / 5 + 32
            "${fahrenheit}°F"
        } else {
            "${rawValue}°C"
        }
    }

    /**
     * 将当前固件版本信息标记为忽略。
     */
    open fun queryDeviceVersion() {
        // Does nothing when firmwareVersionBean holds no value.
        firmwareVersionBean.value?.ignore = true
    }

    /**
     * 初始化设备详情页面（子类实现）。
     */
    abstract fun initForIntoDeviceDetail()

    /**
     * 刷新设备状态（子类实现）。
     */
    abstract fun refreshDeviceStatus()

    /**
     * Returns the same scope2 instance on every read.
     */
    override val scope: CoroutineScope
        get() = scope2

    override fun release() {
        super.release()
    }
}
