/*
 * Lets the user set an air purifier shutdown timer, stored in the ThingHomeSdk timer service under
 * one fixed task name. On create, the screen takes its device record from the intent or from the
 * companion handoff and then loads the timer list. The first timer's time and status drive the
 * switch and the time row. Turning the switch on creates a timer when none is known, or reopens
 * every known one; turning it off closes them. The fields timerId, timerIds and timerEnabled are
 * rewritten by each list load, and an active countdown must be cancelled through a confirm dialog
 * before a timer is opened or given a new time.
 */
package com.quatator.robotlife.airpurifier

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.device.builder.ThingTimerBuilder
import com.calverex.smart.android.device.enums.TimerDeviceTypeEnum
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.constant.TimerUpdateEnum
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.bean.TimerTask
import com.quatator.library.base.BaseActivity
import com.quatator.library.utils.UIUtils
import com.quatator.robotlife.R
import com.quatator.robotlife.bean.HomeDeviceInfoBean
import com.quatator.robotlife.databinding.ActivityAirPurifierTimerBinding
import com.quatator.robotlife.device.AirPurifierDevice
import com.quatator.robotlife.device.CountdownOption
import com.quatator.robotlife.device.tuya.core.TuyaAirPurifierDevice
import com.quatator.robotlife.dialog.CommonCenterDoubleBtnAlertDialog
import com.quatator.robotlife.uitils.CommonCallback
import com.quatator.robotlife.widget.SlideSwitch

class AirPurifierTimerActivity : BaseActivity() {
    private lateinit var binding: ActivityAirPurifierTimerBinding
    /**
     * Id of the first timer from the last list load, or null when there is none; while it is null,
     * updateTimerInfo creates a timer instead of updating one.
     */
    private var timerId: String? = null
    /**
     * Ids of every timer under the task name; OPEN and CLOSE are sent for all of them together.
     */
    private val timerIds = ArrayList<String>()
    /**
     * Mirrors the switch; the time row opens the picker only while this is true.
     */
    private var timerEnabled = false
    private var timeDialog: AirPurifierTimeDialog? = null
    private var deviceInfoBean: HomeDeviceInfoBean? = null
    private var device: AirPurifierDevice? = null
    /**
     * Latest countdown setting on the device; any value other than Cancel makes opening or
     * re-timing the timer go through confirmCountdownConflict.
     */
    private var countdownOption: CountdownOption = CountdownOption.Cancel

    override fun onChildCreate() {
        super.onChildCreate()
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_air_purifier_timer,
            null,
            false
        )
        setContentView(binding.root)
        // Intent extras win; the companion handoff bean is used only when the intent yields
        // nothing.
        deviceInfoBean = parseDeviceFromIntent() ?: pendingDeviceInfo
        // A handed-over device is reused; otherwise one is built from the bean, or stays null when
        // the bean has no third_dev_id.
        device = pendingDevice ?: createDevice(deviceInfoBean)
        // Both statics are cleared so a later launch does not pick up this device.
        pendingDevice = null
        pendingDeviceInfo = null
        binding.titleBar.titleBarTvTitle.setText(
            UIUtils.getString(R.string.pgg_air_timed_shutdown)
        )
        binding.titleBar.titleBarIvLeft.setOnClickListener {
            finish()
        }
        initView()
        // Runs after initView, and its result overwrites the switch state that initView set.
        loadTimerList()
    }

    override fun onChildDestroy() {
        // The dialog is dismissed here so it does not outlive the activity.
        timeDialog?.dismiss()
        timeDialog = null
        super.onChildDestroy()
    }

    private fun initView() {
        binding.switchShutdownTimer.setSlideListener(object : SlideSwitch.SlideListener {
            override fun open() {
                // With a countdown active, the switch first snaps back to off; it turns on only if
                // the user confirms, which cancels the countdown.
                if (countdownOption != CountdownOption.Cancel) {
                    timerEnabled = false
                    updateSwitchState(false)
                    confirmCountdownConflict { openShutdownTimer() }
                } else {
                    openShutdownTimer()
                }
            }

            override fun close() {
                // The UI turns off at once whatever the server replies; CLOSE is sent only when
                // timer ids are known, and a failure is only logged.
                timerEnabled = false
                updateSwitchState(false)
                if (timerIds.isNotEmpty()) {
                    updateTimerStatus(TimerUpdateEnum.CLOSE)
                }
            }
        })
        binding.rowShutdownTime.setOnClickListener {
            // The row is also hidden while off, so this guards against taps in that state.
            if (!timerEnabled) return@setOnClickListener
            showTimeDialog()
        }
        // Seeds the option from the current value before observing; the observer skips nulls, so
        // the last non-null option is kept.
        countdownOption = device?.countdownSet?.value ?: CountdownOption.Cancel
        device?.countdownSet?.observe(this) { option ->
            option?.let { countdownOption = it }
        }
        updateSwitchState(timerEnabled)
    }

    private fun createDevice(bean: HomeDeviceInfoBean?): AirPurifierDevice? {
        if (bean == null) return null
        val thirdDevId = bean.third_dev_id
        if (thirdDevId.isNullOrBlank()) return null
        // init runs before initForIntoDeviceDetail on the new device.
        return TuyaAirPurifierDevice(bean).also {
            it.init()
            it.initForIntoDeviceDetail()
        }
    }

    @Suppress("DEPRECATION")
    private fun parseDeviceFromIntent(): HomeDeviceInfoBean? {
        // Lookup order is "equipmentBean", then "homeDeviceInfoBean", then a bean built from
        // string extras; API 33 and later use the typed overload.
        val equipmentBean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("equipmentBean", HomeDeviceInfoBean::class.java)
        } else {
            intent.getSerializableExtra("equipmentBean") as? HomeDeviceInfoBean
        }
        if (equipmentBean != null) return equipmentBean
        val infoBean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("homeDeviceInfoBean", HomeDeviceInfoBean::class.java)
        } else {
            intent.getSerializableExtra("homeDeviceInfoBean") as? HomeDeviceInfoBean
        }
        if (infoBean != null) return infoBean
        // "third_dev_id" is preferred over "dev_id"; a blank id means no bean.
        val thirdDevId = intent.getStringExtra("third_dev_id") ?: intent.getStringExtra("dev_id")
        if (thirdDevId.isNullOrBlank()) return null
        // Optional strings that are missing become empty rather than null.
        return HomeDeviceInfoBean().apply {
            third_dev_id = thirdDevId
            id = intent.getStringExtra("home_device_id") ?: ""
            name = intent.getStringExtra("device_name") ?: ""
            device_model_name_for_show = intent.getStringExtra("device_model_name") ?: ""
        }
    }

    fun showTimeDialog() {
        // For example, "08:30" gives hour "08" and minute "30"; a missing part defaults to "00".
        val parts = binding.tvShutdownTime.text.toString().split(":")
        val currentHour = parts.getOrNull(0) ?: "00"
        val currentMinute = parts.getOrNull(1) ?: "00"
        if (timeDialog == null) {
            timeDialog = AirPurifierTimeDialog(this)
        }
        timeDialog?.showDialog(
            UIUtils.getString(R.string.pgg_air_timed_shutdown),
            currentHour,
            currentMinute,
            { hour, minute ->
                val time = "$hour:$minute"
                // While the timer is on, the pick goes through the conflict check and the server
                // update; otherwise it is only shown and later read by addDefaultTimer.
                if (timerEnabled) {
                    setShutdownTime(time)
                } else {
                    binding.tvShutdownTime.text = time
                }
            }
        )
    }

    fun setShutdownTime(time: String?) {
        // Same steps as below, but deferred behind the dialog; cancelling leaves both the text and
        // the timer unchanged.
        if (countdownOption != CountdownOption.Cancel) {
            confirmCountdownConflict {
                binding.tvShutdownTime.text = time
                // timerEnabled is checked again at confirm time, since it may have changed while
                // the dialog was open.
                if (timerEnabled) {
                    updateTimerInfo(time)
                }
            }
            return
        }
        binding.tvShutdownTime.text = time
        if (timerEnabled) {
            updateTimerInfo(time)
        }
    }

    fun updateSwitchState(enabled: Boolean) {
        binding.switchShutdownTimer.setState(enabled)
        binding.rowShutdownTime.isEnabled = enabled
        binding.rowShutdownTime.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    fun resolveDeviceId(): String {
        // Prefers the bean's third_dev_id, then the device's id; the empty fallback makes every
        // server method return early.
        return deviceInfoBean?.third_dev_id ?: device?.deviceId ?: ""
    }

    fun openShutdownTimer() {
        timerEnabled = true
        updateSwitchState(true)
        // With no known timer, the default time replaces any time picked while off, because
        // addDefaultTimer reads this text.
        if (timerIds.isEmpty()) {
            val time = UIUtils.getString(R.string.timer_shutdown_default_time)
            binding.tvShutdownTime.text = time
            addDefaultTimer()
        } else {
            // Existing timers are reopened with the times they already store.
            updateTimerStatus(TimerUpdateEnum.OPEN)
        }
    }

    fun confirmCountdownConflict(onConfirm: () -> Unit) {
        CommonCenterDoubleBtnAlertDialog().show(
            this,
            UIUtils.getString(R.string.pgg_set_timing_countdown_conflict),
            UIUtils.getString(R.string.one_click_login_privacy_alert_title),
            UIUtils.getString(R.string.setup),
            UIUtils.getString(com.quatator.library.R.string.text_cancel),
            getColor(R.color.colorPrimary),
            getColor(R.color.color_31323C),
            14,
            object : CommonCallback() {
                // Runs only for the confirm button; cancelling never calls onConfirm.
                override fun onNext() {
                    super.onNext()
                    // Cancel is published to the device, and the local option is set at once
                    // rather than waiting for the observer.
                    device?.commandSendImpl?.publishCountdown(CountdownOption.Cancel)
                    countdownOption = CountdownOption.Cancel
                    onConfirm()
                }
            }
        )
    }

    private fun loadTimerList() {
        val deviceId = resolveDeviceId()
        // Without a device id, the switch is forced off and no request is sent.
        if (deviceId.isBlank()) {
            timerEnabled = false
            updateSwitchState(false)
            return
        }
        Log.e(
            "KJAirPurifierTimer",
            "getTimerList: taskName=$TIMER_TASK_NAME, devId=$deviceId"
        )
        ThingHomeSdk.getTimerInstance().getTimerList(
            TIMER_TASK_NAME,
            deviceId,
            TimerDeviceTypeEnum.DEVICE,
            object : IThingDataCallback<TimerTask> {
                override fun onSuccess(timerTask: TimerTask) {
                    val list = timerTask.timerList
                    // Ids are reset before refilling, so timers removed on the server do not
                    // linger here.
                    timerIds.clear()
                    timerId = null
                    if (list.isNullOrEmpty()) {
                        // UI changes are posted to the main thread, because the callback's thread
                        // is not assumed.
                        runOnUiThread {
                            timerEnabled = false
                            updateSwitchState(false)
                        }
                        return
                    }
                    // Only the first timer's time and status are shown, while all ids are kept for
                    // status changes.
                    val first = list[0]
                    for (timer in list) {
                        timerIds.add(timer.timerId.toString())
                    }
                    timerId = first.timerId.toString()
                    val time = first.time
                    val status = first.status
                    runOnUiThread {
                        if (!time.isNullOrEmpty()) {
                            binding.tvShutdownTime.text = time
                        }
                        // Status 1 means on; any other value shows the timer as off.
                        timerEnabled = status == 1
                        updateSwitchState(timerEnabled)
                    }
                }

                // On failure the state stays as it was, which after create is off.
                override fun onError(errorCode: String?, errorMessage: String?) {
                    Log.e(
                        "KJAirPurifierTimer",
                        "getTimerList failed: $errorCode, $errorMessage"
                    )
                }
            })
    }

    fun addDefaultTimer() {
        val deviceId = resolveDeviceId()
        if (deviceId.isBlank()) return
        var time = UIUtils.getString(R.string.timer_shutdown_default_time)
        val currentTime = binding.tvShutdownTime.text.toString()
        // Only exactly two digits, a colon and two digits are accepted; "07:45" is used, while
        // "7:45" falls back to the default.
        if (currentTime.matches(Regex("^\\d{2}:\\d{2}$"))) {
            time = currentTime
        }

        val timerMap = JSONObject()
        // The resulting actions look like {"dps":{"1":false},"time":"22:00"}.
        timerMap["1"] = false
        val actions = JSONObject().apply {
            put("dps", timerMap)
            put("time", time)
        }
        val schedule = ThingTimerBuilder.Builder()
            .taskName(TIMER_TASK_NAME)
            .devId(deviceId)
            .deviceType(TimerDeviceTypeEnum.DEVICE)
            .actions(actions.toJSONString())
            .loops("0000000")
            .aliasName("Air Purifier")
            .status(1)
            .appPush(true)
            .build()

        ThingHomeSdk.getTimerInstance().addTimer(schedule, object : IResultCallback {
            override fun onError(errorCode: String?, errorMsg: String?) {
                Log.e("KJAirPurifierTimer", "addTimer failed: $errorCode, $errorMsg")
                runOnUiThread {
                    timerEnabled = false
                    updateSwitchState(false)
                }
            }

            override fun onSuccess() {
                runOnUiThread {
                    binding.tvShutdownTime.text = time
                }
                // Reloads so the server-assigned id fills timerId and timerIds.
                loadTimerList()
            }
        })
    }

    fun updateTimerInfo(time: String?) {
        val deviceId = resolveDeviceId()
        if (deviceId.isBlank()) return

        val currentTimerId = timerId
        // With no id known yet, a timer is created instead, from the current text that
        // setShutdownTime has just written.
        if (currentTimerId.isNullOrEmpty()) {
            addDefaultTimer()
            return
        }

        val timerMap = JSONObject()
        timerMap["1"] = false
        val actions = JSONObject().apply {
            put("dps", timerMap)
            put("time", time)
        }
        val schedule = ThingTimerBuilder.Builder()
            .taskName(TIMER_TASK_NAME)
            .devId(deviceId)
            .deviceType(TimerDeviceTypeEnum.DEVICE)
            .actions(actions.toJSONString())
            .loops("0000000")
            .timerId(currentTimerId.toLong())
            .aliasName("Air Purifier")
            .status(1)
            .appPush(true)
            .build()

        // Failure is only logged; the row already shows the new time.
        ThingHomeSdk.getTimerInstance().updateTimer(schedule, object : IResultCallback {
            override fun onError(errorCode: String?, errorMsg: String?) {
                Log.e("KJAirPurifierTimer", "updateTimer failed: $errorCode, $errorMsg")
            }

            override fun onSuccess() {
                Log.e("KJAirPurifierTimer", "updateTimer success")
            }
        })
    }

    fun updateTimerStatus(action: TimerUpdateEnum) {
        val deviceId = resolveDeviceId()
        // Does nothing without a device id or known timers.
        if (deviceId.isBlank() || timerIds.isEmpty()) return

        ThingHomeSdk.getTimerInstance().updateTimerStatus(
            deviceId,
            TimerDeviceTypeEnum.DEVICE,
            timerIds,
            action,
            object : IResultCallback {
                override fun onError(errorCode: String?, errorMsg: String?) {
                    Log.e("KJAirPurifierTimer", "updateTimerStatus failed: $errorCode, $errorMsg")
                }

                override fun onSuccess() {
                    Log.e("KJAirPurifierTimer", "updateTimerStatus success: action=$action")
                }
            })
    }

    companion object {
        /**
         * Groups this screen's timers; listing, adding and updating all use it.
         */
        const val TIMER_TASK_NAME = "timer_shutdown"

        // Handed over by startActivity and consumed in onChildCreate
        @JvmField
        var pendingDevice: AirPurifierDevice? = null

        @JvmField
        var pendingDeviceInfo: HomeDeviceInfoBean? = null

        @JvmStatic
        fun startActivity(context: Context, bean: HomeDeviceInfoBean) {
            val intent = Intent(context, AirPurifierTimerActivity::class.java)
            intent.putExtra("equipmentBean", bean)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startActivity(context: Context, device: AirPurifierDevice, bean: HomeDeviceInfoBean) {
            // The statics are set before startActivity so that onChildCreate can read them.
            pendingDevice = device
            pendingDeviceInfo = bean
            val intent = Intent(context, AirPurifierTimerActivity::class.java)
            intent.putExtra("equipmentBean", bean)
            context.startActivity(intent)
        }
    }
}
