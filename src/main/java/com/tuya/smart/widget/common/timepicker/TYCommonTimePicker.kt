/*
 * Presents a 12-hour clock picker made of three wheels (AM/PM, hour 1–12, minute 0–59), each built
 * through TYPickerController. Every wheel's change listener writes its choice into one shared
 * TYCommonTimePickerBean. On construction the bean is filled with the current clock time and the
 * wheels are moved to match. The setPickerTime overloads replace or refill that bean and re-sync
 * the wheels through initDate. getPickerTime turns the selection into minutes since midnight, the
 * same unit the Int overload of setPickerTime accepts.
 */
package com.tuya.smart.widget.common.timepicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.tuya.smart.uicommoncomponents.R
import com.tuya.smart.widget.TYPicker
import com.tuya.smart.widget.TYPickerController
import com.tuya.smart.widget.common.timepicker.bean.TYCommonTimePickerBean
import java.util.Calendar

class TYCommonTimePicker @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), ITYCommonTimePicker {
    private val TAG = TYCommonTimePicker::class.java.simpleName

    private var pickerAmPm: TYPicker? = null
    private var pickerHour: TYPicker? = null
    private var pickerMinute: TYPicker? = null
    private var timePickerBean = TYCommonTimePickerBean()
    private val ampm: Array<String> = arrayOf(context.resources.getString(R.string.ty_base_ui_timer_am), context.resources.getString(R.string.ty_base_ui_timer_pm))
    /**
     * Labels run "1".."12", so wheel index 0 is hour 1; code moving between index and hour goes
     * through these strings.
     */
    private val hour: Array<String> = getDate(12)
    private val minute: Array<String> = Array(60) { it.toString() }

    init {
        init(context)
    }

    /**
     * Counts from 1 up to count inclusive: count 12 gives 12 labels, count 0 gives an empty array.
     */
    private fun getDate(count: Int): Array<String> {
        val hourDate = mutableListOf<String>();
        for (index in 1..count) {
            hourDate.add(index.toString());
        }
        return hourDate.toTypedArray()
    }

    private fun init(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.ty_common_timepicker, this)
        pickerAmPm = findViewById(R.id.picker_ampm)
        pickerHour = findViewById(R.id.picker_hour)
        pickerMinute = findViewById(R.id.picker_minute)
        // The AM/PM wheel keeps the raw index (0 = AM, 1 = PM) and does not wrap, so it stops at
        // either end instead of cycling.
        TYPickerController.getInstance().setDisplayedData(ampm)
                .setShowItemCount(3)
                .setWrapSelectorWheel(false)
                .setListener(object : TYPicker.OnValueChangeListener {
                    override fun onValueChange(picker: TYPicker?, oldVal: Int, newVal: Int) {
                        timePickerBean.selectAmPm = newVal
                    }
                })
                .build(pickerAmPm)


        TYPickerController.getInstance().setDisplayedData(hour)
                .setShowItemCount(5)
                .setWrapSelectorWheel(true)
                .setListener(object : TYPicker.OnValueChangeListener {
                    override fun onValueChange(picker: TYPicker?, oldVal: Int, newVal: Int) {
                        // Maps the index back through its label, e.g. index 11 gives hour 12.
                        timePickerBean.selectHour = hour[newVal].toInt()
                    }
                })
                .build(pickerHour)

        TYPickerController.getInstance().setDisplayedData(minute)
                .setShowItemCount(5)
                .setWrapSelectorWheel(true)
                .setListener(object : TYPicker.OnValueChangeListener {
                    override fun onValueChange(picker: TYPicker?, oldVal: Int, newVal: Int) {
                        timePickerBean.selectMinute = minute[newVal].toInt()
                    }
                })
                .build(pickerMinute)

        // setNowTime must run before initDate so the wheels open at the current time rather than
        // at the bean's defaults.
        setNowTime()
        initDate()
    }


    private fun initDate() {
        pickerAmPm?.value = timePickerBean.selectAmPm ?: 0
        // Finds the wheel index by label: hour 12 is index 11; an hour with no label (such as 0)
        // gives -1 from indexOf.
        pickerHour?.value = hour.indexOf(timePickerBean.selectHour.toString())
        pickerMinute?.value = minute.indexOf(timePickerBean.selectMinute.toString())
    }

    private fun setNowTime() {
        val instance = Calendar.getInstance()
        // Calendar.AM_PM is 0 for AM and 1 for PM.
        timePickerBean.selectAmPm = when (instance[Calendar.AM_PM] == 0) {
            true -> 0
            false -> 1
        }
        // Calendar.HOUR runs 0..11, so noon and midnight are shown as 12.
        timePickerBean.selectHour = if (instance[Calendar.HOUR] == 0) 12 else instance[Calendar.HOUR]
        timePickerBean.selectMinute = instance[Calendar.MINUTE]
    }


    override fun getPickerTime(): Int {

        // The % 12 turns hour 12 into 0, so 12 AM maps to 0 and 12 PM to 12; e.g. 12:30 PM gives
        // (0 + 12) * 60 + 30 = 750.
        var selectHour = (timePickerBean.selectHour ?: 0) % 12
        // AM/PM is read from the wheel itself, not from the bean.
        selectHour = if (pickerAmPm?.value == 1) {
            selectHour + 12
        } else {
            selectHour
        }

        return (timePickerBean.selectMinute ?: 0) + selectHour * 60
    }

    override fun setPickerTime(currentTime: TYCommonTimePickerBean?) {
        currentTime?.let {
            // The caller's bean becomes the shared state object, so later wheel moves write into
            // that same object.
            timePickerBean = currentTime
        } ?: run {
            // A null bean resets the wheels to the current time.
            setNowTime()
        }
        initDate()
    }

    /**
     * Takes minutes since midnight. Example: 750 gives hour 12, minute 30; since 12 >= 12 this is
     * PM and the hour drops to 0, which then becomes 12, i.e. 12:30 PM. 30 gives 12:30 AM.
     */
    override fun setPickerTime(currentTime: Int) {
        var amPm = 0
        var hour = currentTime / 60
        val minute = currentTime % 60
        if (hour >= 12) {
            amPm = 1
            hour -= 12
        }
        if (hour == 0) {
            hour = 12
        }

        if (timePickerBean == null) {
            timePickerBean = TYCommonTimePickerBean()
        }

        timePickerBean.selectAmPm = amPm
        timePickerBean.selectHour = hour
        timePickerBean.selectMinute = minute
        initDate()
    }

    /**
     * Returns the live bean, so it keeps changing as the wheels move.
     */
    override fun getPickerTimeBean(): TYCommonTimePickerBean {
        return timePickerBean
    }
}
