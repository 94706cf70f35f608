/*
 * Bottom dialog with two non-cyclic wheels for choosing an hour (00–23) and a minute (00–59),
 * built on the BaseWheelBottomDialog lifecycle. showDialog turns the start strings into clamped
 * indices and stores the callback before showing. The base onCreate then calls initContentViews to
 * fill and wire the wheels, and applyCurrentData to scroll them to the stored indices. Selection
 * listeners keep the indices current, and onConfirmClicked returns the chosen two-digit labels.
 */
package com.quatator.robotlife.airpurifier

import android.content.Context
import com.contrarywind.view.WheelView
import com.quatator.robotlife.R
import com.quatator.robotlife.ui.device.setting.ArrayWheelAdapter
import com.quatator.robotlife.uitils.ViewUtils

class AirPurifierTimeDialog(context: Context) : BaseWheelBottomDialog(
    context,
    R.layout.dialog_choose_time_toilet_plan,
    R.id.tv_week
) {
    private var hourIndex = 0
    private var minuteIndex = 0
    private lateinit var hourWheel: WheelView
    private lateinit var minuteWheel: WheelView
    private var onConfirm: ((String, String) -> Unit)? = null

    /**
     * Label lists are filled only while empty, so a second initContentViews reuses them instead of
     * appending duplicates.
     */
    private val hours = ArrayList<String>(24)
    private val minutes = ArrayList<String>(60)

    override fun initContentViews() {
        hourWheel = requireNotNull(findViewById<WheelView>(R.id.hourStart))
        minuteWheel = requireNotNull(findViewById<WheelView>(R.id.minuteStart))

        if (hours.isEmpty()) {
            for (i in 0 until 24) {
                // Zero-pads single digits so labels are always two characters: 7 becomes "07", 15
                // stays "15".
                hours.add(if (i < 10) "0$i" else "$i")
            }
        }
        if (minutes.isEmpty()) {
            for (i in 0 until 60) {
                minutes.add(if (i < 10) "0$i" else "$i")
            }
        }
        hourWheel.adapter = ArrayWheelAdapter(hours)
        hourWheel.setItemsVisibleCount(3)
        hourWheel.setCyclic(false)
        // Clamping keeps the index usable for the hours lookup in onConfirmClicked.
        hourWheel.setOnItemSelectedListener { index -> hourIndex = index.coerceIn(0, hours.lastIndex) }

        minuteWheel.adapter = ArrayWheelAdapter(minutes)
        minuteWheel.setItemsVisibleCount(3)
        minuteWheel.setCyclic(false)
        minuteWheel.setOnItemSelectedListener { index -> minuteIndex = index.coerceIn(0, minutes.lastIndex) }
    }

    override fun applyCurrentData() {
        // Clamped again here because showDialog may set the indices before the wheels exist, and
        // onConfirmClicked indexes the lists directly.
        hourIndex = hourIndex.coerceIn(0, hours.lastIndex)
        minuteIndex = minuteIndex.coerceIn(0, minutes.lastIndex)
        hourWheel.setCurrentItem(hourIndex)
        minuteWheel.setCurrentItem(minuteIndex)
    }

    override fun onConfirmClicked() {
        onConfirm?.invoke(hours[hourIndex], minutes[minuteIndex])
    }

    fun showDialog(
        title: CharSequence,
        hStart: String,
        mStart: String,
        onConfirm: (String, String) -> Unit,
        onCancel: () -> Unit = {},
        confirmText: CharSequence? = null,
        statusBarStrategy: StatusBarStrategy = StatusBarStrategy.DIM_OVERLAY
    ) {
        // The strings are parsed with 0 passed as the fallback, then clamped, so "8" gives 8 and
        // "25" gives 23.
        hourIndex = ViewUtils.stringToInt(hStart, 0).coerceIn(0, 23)
        minuteIndex = ViewUtils.stringToInt(mStart, 0).coerceIn(0, 59)
        this.onConfirm = onConfirm
        // On a dialog whose views already exist, this call also reapplies the new indices to the
        // wheels.
        showBaseDialog(title, confirmText, statusBarStrategy, onCancel)
    }
}
