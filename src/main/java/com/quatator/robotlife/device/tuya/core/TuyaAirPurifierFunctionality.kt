/*
 * Connects one Tuya SDK air purifier to the LiveData fields of TuyaAirPurifierDevice. init
 * registers this object as the device listener. Data-point maps can arrive pushed through
 * onDpUpdate or pulled through getDeviceLatestData and getInitDpValues, and each entry is
 * dispatched by numeric key in parseDpProperty. PM2.5 readings are throttled by
 * throttlePm25Update, flushPendingPm25 and publishPm25, which share four fields under lock plus a
 * main-thread Handler. Online changes reset the presence flags and re-read cached data points, and
 * release cancels the pending flush and unregisters the listener.
 */
package com.quatator.robotlife.device.tuya.core

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.api.IDevListener
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.bean.DeviceBean
import com.quatator.robotlife.device.AirPurifierMode
import com.quatator.robotlife.device.CountdownOption
import com.quatator.robotlife.device.FanSpeedLevel
import com.quatator.robotlife.device.FaultType
import com.quatator.robotlife.device.TempUnit
import com.quatator.robotlife.device.base.AbstractAirPurifierFunctionality
import com.quatator.robotlife.uitils.LogUploadUtils
import kotlin.math.abs

/**
 * 涂鸦 Air Purifier 设备功能实现类
 * 包含核心逻辑：
 * - 监听涂鸦设备状态变化并更新 LiveData
 */
class TuyaAirPurifierFunctionality(tuyaAirPurifierDevice: TuyaAirPurifierDevice) : AbstractAirPurifierFunctionality(tuyaAirPurifierDevice),IDevListener {
    private val device = tuyaAirPurifierDevice
    /**
     * Counts delayed retries of getInitDpValues while the SDK has no cached bean; it is reset to 0
     * once a bean is found, and retrying stops when it reaches getDpRequestCountMax().
     */
    private var initRetryCount = 0
    
    /**
     * The same Handler both posts and removes flushTask, so removeCallbacks can cancel a flush
     * that was scheduled earlier.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Guards lastPm25, lastPm25Time, pendingPm25 and flushDueTime, which are read and written both
     * from listener callbacks and from flushTask.
     */
    private val lock = Any()
    /**
     * Last value actually posted to pm25Value; while it is null, the next reading is published at
     * once.
     */
    private var lastPm25: Int? = null
    private var lastPm25Time = 0L // 记录上一次推送时间戳（毫秒）
    private var pendingPm25: Int? = null  // 待发送的延迟更新
    /**
     * Elapsed-realtime moment the scheduled flush is due, or 0 when no flush is scheduled.
     */
    private var flushDueTime = 0L
    @Volatile
    private var lastPostedPowerSwitch: Boolean? = null
    @Suppress("DEPRECATION")
    companion object {
        /**
         * A change of at most 5 from the last published value counts as small, e.g. 40 to 45, and
         * must wait 5000 ms after that publish; a change of 6 or more waits only 2500 ms.
         */
        private const val PM25_SMALL_FLUCTUATION_THRESHOLD = 5         // 小幅波动阈值
        private const val PM25_SUDDEN_CHANGE_REFRESH_MS = 2500L         // 突变刷新间隔
        private const val PM25_SMALL_FLUCTUATION_REFRESH_MS = 5000L     // 小波动延迟刷新
    }
    /**
     * A single Runnable instance, so that removeCallbacks(flushTask) cancels exactly the flush
     * posted by throttlePm25Update.
     */
    private val flushTask = Runnable { flushPendingPm25() }

    /**
     * Reads the name from the SDK's cached bean; if the cache has no bean for devId, nothing is
     * posted.
     */
    override fun onDevInfoUpdate(devId: String) {
        val devBean = ThingHomeSdk.getDataInstance().getDeviceBean(devId)
        devBean?.let {
            val newDeviceName: String = it.name // it 是 DeviceBean，有 getName() 方法
            // 发送设备名称变化通知
            device.deviceNameChanged.postValue(newDeviceName)
            LogUploadUtils.d("AirPurifier onDevInfoUpdate: name=$newDeviceName")
        }
    }
    /**
     * Reports for other device ids are dropped. Each key must be a decimal string, because a
     * failing toInt throws into the per-key catch and only that key is skipped.
     */
    override fun onDpUpdate(devId: String, dpStr: String) {
        if (devId != device.deviceId) return
        // The identity hashes only label the trace log, so that different functionality and device
        // instances can be told apart.
        val funId = System.identityHashCode(this)
        val deviceId = System.identityHashCode(device)
        android.util.Log.e("AirPurifierTrace", "onDpUpdate devId=$devId func=$funId device=$deviceId dp=$dpStr")
        // Gson decodes every JSON number in an untyped map as Double, which is why the loop below
        // turns whole numbers back into Int or Long.
        val gsonMap: Map<String, Any> = Gson().fromJson(
            dpStr, object : TypeToken<Map<String, Any>>() {}.type
        )
        for ((key, value) in gsonMap) {
            try {
                val intKey = key.toInt()
                if (value is Number) {
                    // 判断是否为整数
                    val doubleValue = value.toDouble()
                    // Example: 35.0 becomes Int 35, 3.0E9 is outside the Int range and becomes
                    // Long, and 12.5 stays a Double.
                    if (doubleValue % 1 == 0.0) {
                        // 整数：判断在 int 范围还是 long 范围
                        if (doubleValue >= Int.MIN_VALUE && doubleValue <= Int.MAX_VALUE) {
                            parseDpProperty(intKey, value.toInt())
                        } else {
                            parseDpProperty(intKey, value.toLong())
                        }
                    } else {
                        // 浮点数，直接使用原始值
                        parseDpProperty(intKey, value)
                    }
                } else {
                    parseDpProperty(intKey, value)
                }
            } catch (e: Exception) {
            }
        }
    }
    /**
     * 解析DP属性值并更新LiveData
     * 处理不同类型的DP数据，包括开关、PM2.5、工作模式、风速等
     * 所有解析异常都会被捕获并记录，不会中断后续处理
     */
    private fun parseDpProperty(intKey: Int, prop: Any) {
        try {
            // Unmatched keys reach else and are only logged. Casts use as? with a default for each
            // key, so a wrongly typed value posts that default instead of throwing; for example, a
            // string under key 5 posts a filter life of 100.
            when (intKey) {
                1 -> {
                    val v = prop as? Boolean ?: false
                    val deviceId = device.deviceId
                    val funId = System.identityHashCode(this)
                    val deviceHash = System.identityHashCode(device)
                    val oldValue = device.powerSwitch.value
                    device.hasPowerState.postValue(true)
                    // The switch LiveData is only posted when the value differs from the last posted
                    // or current value. hasPowerState is still posted on every report. A non-Boolean
                    // value counts as off.
                    val valueChanged = lastPostedPowerSwitch != v || device.powerSwitch.value != v
                    if (valueChanged) {
                        lastPostedPowerSwitch = v
                        device.powerSwitch.postValue(v)
                    }
                    // An off report marks PM2.5 as unavailable, and only a later key-2 report sets
                    // hasPm25State back to true.
                    if (!v) {
                        device.hasPm25State.postValue(false)
                    }
                    android.util.Log.e("AirPurifierTrace", "SWITCH devId=$deviceId func=$funId device=$deviceHash old=$oldValue new=$v")
                }
                2 -> {
                    // A non-numeric value is treated as 0 and still goes through throttling.
                    val pm25 = (prop as? Number)?.toInt() ?: 0
                    device.hasPm25State.postValue(true)
                    throttlePm25Update(pm25)
                    Log.e("PM25AirPurifier Properties", "AirPurifier PM25: $pm25")
                }
                101 -> {
                    // PM10 is posted directly, without the throttling applied to PM2.5.
                    val pm10 = (prop as? Number)?.toInt() ?: 0
                    device.pm10Value.postValue(pm10)
                    Log.e("AirPurifier Properties", "AirPurifier PM10: $prop")
                }
                3 -> {
                    device.workMode.postValue(
                        AirPurifierMode.fromDpValue(
                            prop.toString()
                        )
                    )
                    Log.e("workModeairPurifier_Info", "AirPurifier MODE: $prop")
                }
                4 -> {
                    device.fanSpeed.postValue(
                        FanSpeedLevel.fromDpValue(
                            prop.toString()
                        )
                    )
                    Log.e("workModeairPurifier_Info", "AirPurifier FAN_SPEED: $prop")
                }
                103 -> {
                    // Unlike most switches here, sound (and light below) default to true when the
                    // value is not Boolean.
                    device.soundSwitch.postValue(if (prop is Boolean) prop else true)
                    Log.e("AirPurifier Properties", "AirPurifier SOUND_SWITCH: $prop")
                }
                5 -> {
                    device.filterLife.postValue((prop as? Number)?.toInt() ?: 100)
                    Log.e("AirPurifier Properties", "AirPurifier FILTER_LIFE: $prop")
                }
                6 -> {
                    device.anionSwitch.postValue(prop as? Boolean ?: false)
                    Log.e("AirPurifier Properties", "AirPurifier ANION: $prop")
                }
                7 -> {
                    device.childLock.postValue(prop as? Boolean ?: false)
                    Log.e("AirPurifier Properties", "AirPurifier CHILD_LOCK: $prop")
                }
                28 -> {
                    device.cycleAirSwitch.postValue(prop as? Boolean ?: false)
                    Log.e("AirPurifier Properties", "AirPurifier CYCLE_AIR_MUTE: $prop")
                }
                8 -> {
                    device.lightSwitch.postValue(prop as? Boolean ?: true)
                    Log.e("AirPurifier Properties", "AirPurifier LIGHT: $prop")
                }
                9 -> {
                    device.uvSwitch.postValue(prop as? Boolean ?: false)
                    Log.e("AirPurifier Properties", "AirPurifier UV: $prop")
                }
                22 -> {
                    // fromDpValue can return null; a null is still posted to faultAlarm, and only
                    // the log line is skipped.
                    val faultType =
                        FaultType.fromDpValue(prop.toString())
                    device.faultAlarm.postValue(faultType)
                    if (faultType != null) {
                        Log.e("AirPurifier Properties", "AirPurifier FAULT: ${faultType.name}")
                    }
                }
                11 -> {
                    device.filterReset.postValue(prop as? Boolean ?: false)
                    Log.e("AirPurifier Properties", "AirPurifier FILTER_RESET: $prop")
                }
                12 -> {
                    device.tempIndoor.postValue((prop as? Number)?.toInt() ?: 0)
                    Log.e("AirPurifier Properties", "AirPurifier TEMP_INDOOR: $prop")
                }
                13 -> {
                    device.humidity.postValue((prop as? Number)?.toInt() ?: 0)
                    Log.e("AirPurifier Properties", "AirPurifier HUMIDITY: $prop")
                }
                14 -> {
                    device.tvocValue.postValue((prop as? Number)?.toInt() ?: 0)
                    Log.e("AirPurifier Properties", "AirPurifier TVOC: $prop")
                }
                16 -> {
                    device.filterDays.postValue((prop as? Number)?.toInt() ?: 0)
                    Log.e("elseAirPurifier PropertiesAirPurifier Properties", "AirPurifier FILTER_DAYS: $prop")
                }
                17 -> {
                    device.runtimeTotal.postValue((prop as? Number)?.toInt() ?: 0)
                    Log.e("AirPurifier Properties", "AirPurifier RUNTIME_TOTAL: $prop")
                }
                18 -> {
                    device.countdownSet.postValue(
                        CountdownOption.fromDpValue(
                            prop.toString()
                        )
                    )
                    Log.e("AirPurifier Properties", "AirPurifier COUNTDOWN_SET: $prop")
                }
                19 -> {
                    device.countdownLeft.postValue((prop as? Number)?.toInt() ?: 0)
                    Log.e("AirPurifier Properties", "AirPurifier COUNTDOWN_LEFT: $prop")
                }
                20 -> {
                    device.pmTotal.postValue((prop as? Number)?.toInt() ?: 0)
                    Log.e("AirPurifier Properties", "AirPurifier PM_TOTAL: $prop")
                }
                23 -> {
                    device.tempUnit.postValue(
                        TempUnit.fromDpValue(
                            prop.toString()
                        )
                    )
                    Log.e("AirPurifier Properties", "AirPurifier TEMP_UNIT: $prop")
                }
                else -> {
                    Log.e("elseAirPurifier Properties", "AirPurifier Unknown DP: key=$intKey, value=$prop")
                }
            }
        } catch (e: Exception) {
            Log.e("AirPurifier Properties", "AirPurifier parseProperties error: ${e.message}, key=$intKey, value=$prop")
        }
    }
    /**
     * Must run before any listener callbacks can arrive; release undoes the registration.
     */
    override fun init() {
        device.tuyaDeviceCore.registerDevListener(this)
    }
    /**
     * 从涂鸦SDK查询设备最新数据
     * 异步获取设备最新状态并更新UI
     * 效果：主动查询设备当前状态，确保UI显示最新数据
     */
    override fun getDeviceLatestData() {
        // On success, beans whose id differs from this device are ignored. isOnline is set with
        // value rather than postValue, so the new state can be read immediately within the same
        // call.
        ThingHomeSdk.getDataInstance().queryDev(device.deviceId,
            object : IThingDataCallback<DeviceBean?> {
                override fun onSuccess(deviceBean: DeviceBean?) {
                    if (deviceBean != null && device.deviceId == deviceBean.devId) {
                        device.isOnline.value = deviceBean.getIsOnline()
                        device.lastIsOnline = deviceBean.getIsOnline()
                        val properties = deviceBean.getDps()

                        LogUploadUtils.d("AirPurifier getLatestData dps = $properties")
                        if (properties != null) {
                            for (key in properties.keys) {
                                try {
                                    val prop = properties[key]
                                    val intKey = key.toInt()

                                    // A null value makes !! throw, and that key is skipped in the
                                    // same way as a non-numeric key. Values are passed as the bean
                                    // stores them, without the Double-to-Int step used in
                                    // onDpUpdate.
                                    parseDpProperty(intKey, prop!!)
                                } catch (ignored: Exception) {
                                }
                            }
                        }
                    }
                }

                override fun onError(errorCode: String, errorMessage: String) {
                    //刷新失败
                    LogUploadUtils.e("AirPurifier getLatestData error: $errorCode, $errorMessage")
                }
            })
    }
    /**
     * 获取设备初始DP值
     * 在设备上线时调用，获取设备当前所有状态
     * 效果：初始化UI显示，确保用户看到设备真实状态
     */
    override fun getInitDpValues() {
        // 获取当前设备的 Bean 对象
        val devBean = ThingHomeSdk.getDataInstance().getDeviceBean(device.deviceId)
        // Reads the SDK's local cache rather than querying the device; it is called again from
        // onStatusChanged and from its own retry.
        if (devBean != null) {
            initRetryCount = 0 // 重置重试计数
            // 设置设备在线状态 (true/false)
            device.isOnline.value = devBean.isOnline
            device.lastIsOnline = devBean.isOnline
            // 获取所有数据点(dps)的 Map 对象
            val dps = devBean.dps
            // 如果设备的数据点不为空
            if (dps != null) {
                // 遍历所有 key（数据点ID的字符串形式）
                for (key in dps.keys) {
                    // 添加try-catch避免单个DP解析失败中断整个初始化流程
                    try {
                        val prop = dps[key]
                        val intKey = key.toInt()
                        
                        parseDpProperty(intKey, prop!!)
                    } catch (ignored: Exception) {
                        LogUploadUtils.e("AirPurifier getInitDpValues ignored = " + ignored.message)
                    }
                }
            }
        } else {
            // 设备信息尚未就绪，使用Handler延迟重试
            if (initRetryCount < getDpRequestCountMax()) {
                // Retries at one-second intervals, so with a maximum of N the method runs at most
                // N+1 times before stopping silently; the counter is reset only when a bean is
                // found.
                Handler(Looper.getMainLooper()).postDelayed({
                    getInitDpValues()
                }, 1000) // 延迟1秒后再次尝试
                initRetryCount++
            }
        }
    }

    /**
     * Decides under lock whether a reading is published now, held as pendingPm25 for a delayed
     * flush, or dropped; the Handler and publish calls run after the lock is released. Example: 40
     * is published at t=10000 ms. A reading of 43 at t=12000 is a small change due at 15000, so it
     * is held and a flush is posted 3000 ms later. A reading of 60 at t=13000 is due at 12500, so
     * it is published at once and the flush is cancelled.
     */
    private fun throttlePm25Update(pm25: Int) {
        val now = SystemClock.elapsedRealtime()
        var shouldPublishNow = true
        var delayMs = 0L
        synchronized(lock) {
            val lastValue = lastPm25
            if (lastValue != null) {
                if (pm25 != lastValue) {
                    val diff = abs(pm25 - (lastValue ?: pm25))
                    val intervalMs = if (diff <= PM25_SMALL_FLUCTUATION_THRESHOLD) {
                        PM25_SMALL_FLUCTUATION_REFRESH_MS
                    } else {
                        PM25_SUDDEN_CHANGE_REFRESH_MS
                    }
                    // lastPm25Time is 0 only before the first publish, which makes the reading due
                    // immediately.
                    val dueTime = if (lastPm25Time == 0L) now else lastPm25Time + intervalMs
                    if (now >= dueTime) {
                        // 真正发送这个值
                        pendingPm25 = null
                        flushDueTime = 0L
                        mainHandler.removeCallbacks(flushTask)
                        // shouldPublishNow 已经是 true，后面会真正发送
                    } else {
                        // 不发送，更新缓存
                        pendingPm25 = pm25
                        shouldPublishNow = false
                        // A newer held reading replaces pendingPm25 but keeps the earlier due
                        // time. delayMs then stays 0, the flush already queued is left in place,
                        // and it will publish the newest value.
                        if (flushDueTime == 0L || dueTime < flushDueTime) {
                            flushDueTime = dueTime
                            delayMs = dueTime - now
                        }
                    }
                } else {
                    // 值没变，不发送
                    pendingPm25 = null
                    flushDueTime = 0L
                    mainHandler.removeCallbacks(flushTask)
                    shouldPublishNow = false
                }
            } else {
                // First reading: it is published immediately and any leftover pending state is
                // cleared.
                pendingPm25 = null
                flushDueTime = 0L
                mainHandler.removeCallbacks(flushTask)
                // lastPm25 为 null，shouldPublishNow 已经是 true，后面会真正发送
            }
        }
        if (shouldPublishNow) {
            publishPm25(pm25)
        } else if (delayMs > 0) {
            // Removing before posting keeps at most one flush queued.
            mainHandler.removeCallbacks(flushTask)
            mainHandler.postDelayed(flushTask, delayMs)
        }
    }

    /**
     * Runs on the main thread from flushTask. It takes and clears the held reading under lock,
     * then publishes outside the lock; if a direct publish or an equal reading has cleared
     * pendingPm25 in the meantime, nothing is sent.
     */
    private fun flushPendingPm25() {
        val valueToPublish: Int?
        synchronized(lock) {
            valueToPublish = pendingPm25
            pendingPm25 = null
            flushDueTime = 0L
        }
        if (valueToPublish != null) {
            publishPm25(valueToPublish)  // 真正发送
        }
    }

    /**
     * Records the value and the time before posting, so readings that arrive afterwards are
     * measured against this publish; updateAirQualityLevel receives the same raw value.
     */
    private fun publishPm25(pm25: Int) {
        synchronized(lock) {
            lastPm25 = pm25
            lastPm25Time = SystemClock.elapsedRealtime()
        }
        device.pm25Value.postValue(pm25)
        device.updateAirQualityLevel(pm25)
    }
    /**
     * Only flags the device as removed and offline; listener teardown is left to release.
     */
    override fun onRemoved(devId: String) {
        device.isDeviceRemoved.postValue(true)
        device.isOnline.postValue(false)
    }
    /**
     * lastIsOnline is read before it is overwritten, so only an offline-to-online transition calls
     * getInitDpValues, and repeated online reports do not.
     */
    override fun onStatusChanged(devId: String, online: Boolean) {
        // online: true=上线，false=离线
        LogUploadUtils.d("AirPurifier onStatusChanged: devId=$devId, online=$online")
        if (online && !device.lastIsOnline) {
            // 从离线变为在线，重新获取初始数据
            getInitDpValues()
        } else if (!online) {
            // 从在线变为离线，清空电源和PM2.5状态
            device.hasPowerState.postValue(false)
            device.hasPm25State.postValue(false)
        }
        // getInitDpValues also sets this field from the cached bean; this assignment replaces that
        // with the state just reported.
        device.lastIsOnline = online
        device.isOnline.postValue(online)
    }

    override fun onNetworkStatusChanged(devId: String, status: Boolean) {
        // 记录网络状态变化，用于调试和日志
        LogUploadUtils.d("AirPurifier onNetworkStatusChanged: devId=$devId, status=$status")
        // 注意：实际在线状态由 onStatusChanged 处理
    }

    /**
     * Cancels any queued PM2.5 flush first, so that no delayed publish runs after the listener is
     * unregistered and the core is destroyed.
     */
    override fun release() {
        mainHandler.removeCallbacks(flushTask)
        device.tuyaDeviceCore.unRegisterDevListener()
        device.tuyaDeviceCore.onDestroy()
    }
}
