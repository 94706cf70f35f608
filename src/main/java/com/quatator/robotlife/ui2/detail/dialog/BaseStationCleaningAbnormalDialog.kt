/*
 * Shows the state of four base station parts and a countdown to a deadline read from a hex fault
 * string. Both inputs come from observers on sweeperDevice. observeStatusData turns two-character
 * fields into four state integers that refreshStatusViews renders. Fault strings pass through
 * parseBaseStationCleaningAbnormalInfo into remainingTime, which drives a one-second
 * CountDownTimer that redraws the tip through updateCountdownText and showTimeTip. Everything
 * touching views needs onCreate to have run, since it inflates the binding, sets up the observers
 * and shows the initial fault in that order.
 */
package com.quatator.robotlife.ui2.detail.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.quatator.library.EventBusBean
import com.quatator.library.utils.LogUtil
import com.quatator.library.utils.SharedPrefs
import com.quatator.library.utils.UIUtils
import com.quatator.robotlife.PrefixedLogger
import com.quatator.robotlife.R
import com.quatator.robotlife.databinding.BaseStationCleaningAbnormalDialogBinding
import com.quatator.robotlife.device.EquipmentConfig
import com.quatator.robotlife.device.SweeperDevice
import com.quatator.robotlife.device.tuya.core.TuyaDevice
import com.quatator.robotlife.dialog.CommonCenterDoubleBtnAlertDialog
import com.quatator.robotlife.top.toIntOrDefault
import com.quatator.robotlife.uitils.CommonCallback
import com.quatator.robotlife.uitils.SharePrefsUtils
import org.greenrobot.eventbus.EventBus
import java.util.Calendar
import java.util.TimeZone

/**
 * initialFault is parsed once in onCreate through showInitialFault. When it is null or empty, the
 * static 00:00:00 tip is shown in its place.
 */
class BaseStationCleaningAbnormalDialog(
    context: Context,
    private val sweeperDevice: SweeperDevice,
    private val initialFault: String? = null
) : AlertDialog(context) {
    /**
     * Assigned only in onCreate, so calling a public method that touches views before the dialog
     * is created throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: BaseStationCleaningAbnormalDialogBinding
    /**
     * Lifecycle owner passed to both LiveData observers. It is built from the inflated root view
     * in onCreate, before observeStatusData runs.
     */
    private lateinit var lifeCycleOwnerDelegate: ViewAsLifeCycleOwnerDelegate

    /**
     * Each state holds a value parsed from two characters of the status string. 0 means normal,
     * gives the row the brand colour and hides its fault text; any other value turns it red.
     */
    private var waterBoxState = 0
    private var foulWaterState = 0
    private var mopTrayState = 0
    private var dustBagState = 0

    /**
     * remainingTime survives cancelCountdown, so show() and the fault observer can restart from
     * the last tick. isTimerRunning stops a second start while a timer is live.
     */
    private var countDownTimer: CountDownTimer? = null
    private var remainingTime: Long = 0
    private var isTimerRunning = false
    private var isHasFaultReceived: Boolean = false
    /**
     * Computed once, when the dialog is constructed, as whole hours and the minutes left over. An
     * offset of +5:30 gives 5 and 30, and a later zone change is not picked up.
     */
    private val timeZoneOffsetHours = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (3600 * 1000)
    /**
     * Kotlin's % keeps the sign of the dividend, so an offset of -3:30 gives -3 hours and -30
     * minutes, both negative.
     */
    private val timeZoneOffsetMinutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (60 * 1000) % 60
    /**
     * Last formatted countdown text, rewritten on every tick by updateCountdownText.
     */
    private var greenText = ""

    private fun initView() {
        // Saves the confirm time under the key popup_confirm_time and posts an event carrying the
        // same key, then closes the dialog.
        binding.btnConfirm.setOnClickListener {
            val timestamp = System.currentTimeMillis()
            SharePrefsUtils.getInstance().setCommonLong("popup_confirm_time", timestamp)
            EventBus.getDefault().post(EventBusBean("popup_confirm_time"))
            dismiss()
        }
        binding.keepCleaning.setOnClickListener {
            // Only the confirm branch, onNext, sends a command. Cancelling leaves this dialog and
            // its countdown as they were.
            val dialog = CommonCenterDoubleBtnAlertDialog().setRightBtnWordColor(context.getColor(R.color.brandColor))
            dialog.show(
                binding.root.context,
                UIUtils.getString(R.string.mop_cleaning_exception_not_resolved_tip),
                UIUtils.getString(R.string.sure_to_end_cleanup_title),
                UIUtils.getString(R.string.text_h5_proceed_confirm),
                UIUtils.getString(com.quatator.library.R.string.text_cancel),
                object : CommonCallback() {
                    override fun onNext() {
                        // Fixed command string sent as it stands; nothing in this class builds or
                        // changes it.
                        val command = "AA0002000000"
                        sweeperDevice.commandSendImpl.publishBaseStationCleaningFault(
                            command,
                            object : TuyaDevice.IDeviceHandelResult {
                                override fun onSuccess() {
                                    // Posting to the main looper keeps the dismissal on the UI
                                    // thread whatever thread reports success.
                                    val handler = Handler(Looper.getMainLooper())
                                    handler.post { dismissIfAttached(this@BaseStationCleaningAbnormalDialog) }
                                }
                                // Failures are ignored, so the dialog stays open and the user can
                                // try again.
                                override fun onError(code: String?, error: String?) {}
                            })
                    }

                    override fun onCancel() {}
                }
            )
        }
    }

    /**
     * The result only changes the text of the foul water row. A model in the listed series or
     * equipment that supports a mixed sewage box both count as true.
     */
    private fun isDeviceY50Business(): Boolean {
        return EquipmentConfig.isInDeviceSeries(
            SharedPrefs.getInstance().deviceModelName,
            EquipmentConfig.BASE_STATION_TANK_TEXT_UPDATE
        ) || sweeperDevice.equipmentData.supportMixedSewageBox()
    }

    /**
     * Maps each state to a label, a colour and visibility. The dust bag has no label for value 2,
     * and any value outside a row's cases gets an empty label while still showing red. For
     * example, foulWaterState 2 reads "full", or the abnormality-check text on devices matched by
     * isDeviceY50Business.
     */
    private fun refreshStatusViews() {
        val isY50Business = isDeviceY50Business()
        val waterBoxStatusDesc: String
        val mopTrayStatusDesc: String
        var foulWaterStatusDesc: String
        val dustBagStatusDesc: String
        when (waterBoxState) {
            0 -> {
                waterBoxStatusDesc = UIUtils.getString(R.string.normal)
            }

            1 -> {
                waterBoxStatusDesc = UIUtils.getString(R.string.not_installed)
            }

            2 -> {
                waterBoxStatusDesc = UIUtils.getString(R.string.no_water)
            }

            else -> {
                waterBoxStatusDesc = ""
            }
        }
        when (foulWaterState) {
            0 -> {
                foulWaterStatusDesc = UIUtils.getString(R.string.normal)
            }

            1 -> {
                foulWaterStatusDesc = UIUtils.getString(R.string.not_installed)
            }

            2 -> {
                foulWaterStatusDesc = UIUtils.getString(R.string.full)
            }

            else -> {
                foulWaterStatusDesc = ""
            }
        }
        // Overrides every nonzero foul water label on those devices, including values that had no
        // case above.
        if(isY50Business && foulWaterState != 0){
            foulWaterStatusDesc = UIUtils.getString(R.string.text_abnormality_check)
        }
        when (mopTrayState) {
            0 -> {
                mopTrayStatusDesc = UIUtils.getString(R.string.normal)
            }

            1 -> {
                mopTrayStatusDesc = UIUtils.getString(R.string.not_installed)
            }

            2 -> {
                mopTrayStatusDesc = UIUtils.getString(R.string.full)
            }

            else -> {
                mopTrayStatusDesc = ""
            }
        }
        when (dustBagState) {
            0 -> {
                dustBagStatusDesc = UIUtils.getString(R.string.normal)
            }

            1 -> {
                dustBagStatusDesc = UIUtils.getString(R.string.not_installed)
            }

            else -> {
                dustBagStatusDesc = ""
            }
        }
        // Colour depends only on zero or nonzero, not on which fault value arrived.
        binding.stvWaterBoxStatus.setSolid(UIUtils.getColor(if (waterBoxState == 0) R.color.color_brand else R.color.color_ff381f))
        binding.stvFoulWaterStatus.setSolid(UIUtils.getColor(if (foulWaterState == 0) R.color.color_brand else R.color.color_ff381f))
        binding.stvMopTrayStatus.setSolid(UIUtils.getColor(if (mopTrayState == 0) R.color.color_brand else R.color.color_ff381f))
        binding.stvDustBagStatus.setSolid(UIUtils.getColor(if (dustBagState == 0) R.color.color_brand else R.color.color_ff381f))
        // The dust bag has no fault layout here, only its description label.
        binding.llWaterBoxFault.visibility = if (waterBoxState == 0) View.GONE else View.VISIBLE
        binding.llFoulWaterFault.visibility = if (foulWaterState == 0) View.GONE else View.VISIBLE
        binding.llMopTrayFault.visibility = if (mopTrayState == 0) View.GONE else View.VISIBLE
        binding.stvWaterBoxStatusDesc.visibility = if (waterBoxState == 0) View.GONE else View.VISIBLE
        binding.stvFoulWaterStatusDesc.visibility = if (foulWaterState == 0) View.GONE else View.VISIBLE
        binding.stvMopTrayStatusDesc.visibility = if (mopTrayState == 0) View.GONE else View.VISIBLE
        binding.stvDustBagStatusDesc.visibility = if (dustBagState == 0) View.GONE else View.VISIBLE
        binding.stvWaterBoxStatusDesc.text = waterBoxStatusDesc
        binding.stvFoulWaterStatusDesc.text = foulWaterStatusDesc
        binding.stvMopTrayStatusDesc.text = mopTrayStatusDesc
        binding.stvDustBagStatusDesc.text = dustBagStatusDesc
        // 所有状态都正常（值为0）时，显示 llOtherFault
        val allNormal = waterBoxState == 0 && foulWaterState == 0
                && mopTrayState == 0 && dustBagState == 0
        binding.llOtherFault.visibility = if (allNormal) View.VISIBLE else View.GONE
    }

    /**
     * Resumes a countdown left by an earlier parse or by a dismiss that cancelled the timer, but
     * only while time remains and no timer is running.
     */
    override fun show() {
        super.show()
        if (remainingTime > 0 && !isTimerRunning) {
            startCountdown(remainingTime)
        }
    }

    /**
     * Acts only while the dialog is showing and its decor view is attached. Otherwise the call
     * does nothing, including the timer cancel.
     */
    override fun dismiss() {
        if (isShowing) {
            val window = this.window
            if (window != null) {
                val decorView = window.decorView
                if (decorView != null && decorView.isAttachedToWindow) {
                    cancelCountdown()
                    super.dismiss()
                }
            }
        }
    }

    private val logTag = this::class.java.name

    /**
     * Characters 10–11 and 12–13 are the hour and minute in hex. Example: "0E" and "2D" give
     * 14:45, which becomes 20:15 with a +5:30 offset. Any string too short or not hex is caught
     * below and falls back to the static tip.
     */
    fun parseBaseStationCleaningAbnormalInfo(hexString: String?) {
        if (hexString == null) return
        try {
            val hourHex = hexString.substring(10, 12)
            val hour = hourHex.toInt(16)
            val minuteHex = hexString.substring(12, 14)
            var minute = minuteHex.toInt(16) + timeZoneOffsetMinutes
            var adjustedHour = hour + timeZoneOffsetHours
            // Carries whole hours out of the minute sum, so 45 + 30 = 75 becomes one more hour and
            // 15 minutes.
            if (minute >= 60) {
                adjustedHour += minute / 60
                minute %= 60
            } else if (minute < 0) {
                adjustedHour -= 1
                minute += 60
            }
            // Adding 24 before the modulo keeps the hour in 0–23 when it goes negative, so 2 - 5 =
            // -3 becomes 21.
            adjustedHour += 24
            adjustedHour %= 24
            // The fault time is set on today's date, or on the day before when that would leave
            // more than half a day, and the deadline is that time plus 30 minutes. If it has
            // already passed, remainingTime is zero or less and the
            // static 00:00:00 tip is shown instead of a countdown.
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.HOUR_OF_DAY, adjustedHour)
            calendar.set(Calendar.MINUTE, minute)
            calendar.set(Calendar.SECOND, 0)
            // 再加 30 分钟
            calendar.add(Calendar.MINUTE, 30)
            val currentTimeMillis = System.currentTimeMillis()
            remainingTime = calendar.timeInMillis - currentTimeMillis
            // Example: a 20:45 deadline seen at 08:00 is 12h45m away, so it moves to yesterday and
            // becomes negative. The static tip is then shown.
            if (remainingTime > 12 * 3600 * 1000L) {
                calendar.add(Calendar.DAY_OF_MONTH, -1)
                remainingTime = calendar.timeInMillis - currentTimeMillis
            }
            if (remainingTime <= 0) {
                cancelCountdown()
                showDefaultTimeTip()
            } else {
                startCountdown(remainingTime)
                LogUtil.d(logTag, "基站清洗异常时间" + remainingTime)
            }
        } catch (e: Exception) {
            LogUtil.e(logTag, "解析基站清洗异常数据失败" + e.message)
            cancelCountdown()
            showDefaultTimeTip()
        }
    }

    /**
     * Called from onCreate after the observers are registered.
     */
    fun showInitialFault() {
        isHasFaultReceived = true
        if (!TextUtils.isEmpty(initialFault)) {
            parseBaseStationCleaningAbnormalInfo(initialFault)
        } else {
            showDefaultTimeTip()
        }
    }

    /**
     * Colours the first "00:00:00" in the formatted string with the brand colour.
     */
    fun showDefaultTimeTip() {
        val defaultTime = "00:00:00"
        val content = UIUtils.getString(R.string.exception_not_remove_desc, defaultTime)
        val spannable = SpannableStringBuilder(content)
        val start = content.indexOf(defaultTime)
        val end = start + defaultTime.length
        spannable.setSpan(ForegroundColorSpan(context.getColor(R.color.color_brand)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvTipFaultTip.text = spannable
    }

    @SuppressLint("DefaultLocale")
    fun startCountdown(durationMillis: Long) {
        cancelCountdown()
        remainingTime = durationMillis
        isTimerRunning = true
        updateCountdownText(durationMillis)
        countDownTimer = object : CountDownTimer(durationMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                remainingTime = millisUntilFinished
                updateCountdownText(millisUntilFinished)
            }

            // When time runs out the tip is cleared and the dialog closes itself if still
            // attached.
            override fun onFinish() {
                isTimerRunning = false
                remainingTime = 0
                binding.tvTipFaultTip.text = ""
                dismissIfAttached(this@BaseStationCleaningAbnormalDialog)
            }
        }
        countDownTimer?.start()
    }

    /**
     * Repeats the checks in dismiss for callers outside the dialog's own flow, namely the timer
     * finish and the command success.
     */
    private fun dismissIfAttached(dialog: BaseStationCleaningAbnormalDialog) {
        if (dialog.isShowing) {
            val window = dialog.window
            if (window != null) {
                val decorView = window.decorView
                if (decorView != null && decorView.isAttachedToWindow) {
                    dialog.dismiss()
                }
            }
        }
    }

    /**
     * Leaves remainingTime untouched, which is what lets show() and the fault observer restart the
     * countdown.
     */
    fun cancelCountdown() {
        countDownTimer?.cancel()
        countDownTimer = null
        isTimerRunning = false
    }

    @SuppressLint("DefaultLocale")
    fun updateCountdownText(millisUntilFinished: Long) {
        // Example: 5,025,000 ms is 5025 s. That gives 1 hour, 1425 s left, so 23 minutes and 45
        // seconds, shown as "01:23:45".
        val totalSeconds = millisUntilFinished / 1000
        val hours = (totalSeconds / 3600).toInt()
        val minutes = ((totalSeconds % 3600) / 60).toInt()
        val seconds = (totalSeconds % 60).toInt()
        greenText = String.format("%02d:%02d:%02d", hours, minutes, seconds)
        showTimeTip(greenText)
    }

    /**
     * The highlight covers the first place timeText appears in the formatted resource string.
     */
    fun showTimeTip(timeText: String) {
        val content = UIUtils.getString(R.string.exception_not_remove_desc, timeText)
        val spannable = SpannableStringBuilder(content)
        val start = content.indexOf(timeText)
        val end = start + timeText.length
        spannable.setSpan(ForegroundColorSpan(context.getColor(R.color.color_brand)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvTipFaultTip.text = spannable
    }

    /**
     * Status strings shorter than 14 characters leave all four states as they were, but the views
     * are still refreshed. The dust bag field is read only when 16 or more characters arrive.
     */
    private fun observeStatusData() {
        sweeperDevice.baseStationStatusData.observe(lifeCycleOwnerDelegate) {
            if (!TextUtils.isEmpty(it) && it.length >= 14) {
                val gatherWaterStatus = it.substring(8, 10)
                waterBoxState = gatherWaterStatus.toIntOrDefault(16)
                val drainageWaterStatus = it.substring(10, 12)
                foulWaterState = drainageWaterStatus.toIntOrDefault(16)
                val mopBurStatus = it.substring(12, 14)
                mopTrayState = mopBurStatus.toIntOrDefault(16)
                if(it.length >= 16) {
                    val dustBurStatus = it.substring(14, 16)
                    dustBagState = dustBurStatus.toIntOrDefault(16)
                }
                Log.e("基站报警新",it)
            }
            refreshStatusViews()
        }
        // Only error code "01" at characters 8–9 updates the deadline. Afterwards, a visible
        // dialog restarts any leftover countdown that is not running.
        sweeperDevice.baseStationCleaningFault.observe(lifeCycleOwnerDelegate) {
            PrefixedLogger.log("===拖布异常状态===", it, logTag)
            this.isHasFaultReceived = true
            if(it.length >= 14){
                val errorCode = it.substring(8,10)
                if("01" == errorCode){
                    parseBaseStationCleaningAbnormalInfo(it)
                }
            }
            if(isShowing){
                if (remainingTime > 0 && !isTimerRunning) {
                    startCountdown(remainingTime)
                }
            }

        }
    }

    /**
     * Order matters here. The binding must exist before the window, the observers or the tip use
     * it, and the lifecycle delegate must exist before observeStatusData registers on it. The
     * window is pinned to the bottom at full width with a transparent background.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BaseStationCleaningAbnormalDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setBackgroundDrawableResource(android.R.color.transparent)
        }

        lifeCycleOwnerDelegate = ViewAsLifeCycleOwnerDelegate(binding.root)
        initView()
        observeStatusData()
        showInitialFault()
    }
}
