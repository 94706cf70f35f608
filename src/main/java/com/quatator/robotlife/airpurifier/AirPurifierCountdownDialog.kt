/*
 * Shows a wheel picker of countdown option strings and reports the chosen index and text to a
 * callback. showDialog copies the options, stores a clamped start index and the confirm callback,
 * then hands the title, confirm text, status bar strategy and cancel callback to showBaseDialog.
 * initContentViews binds the wheel and keeps selectedIndex in step with scrolling,
 * applyCurrentData loads the options into the wheel at that index, and onConfirmClicked reads the
 * wheel's final position.
 */
package com.quatator.robotlife.airpurifier

import android.content.Context
import com.contrarywind.view.WheelView
import com.quatator.robotlife.R
import com.quatator.robotlife.ui.device.setting.ArrayWheelAdapter

class AirPurifierCountdownDialog(context: Context) :
    BaseWheelBottomDialog(context, R.layout.dialog_choose_countdown_air_purifier, R.id.tv_title) {

    private val options = ArrayList<String>()
    private var selectedIndex = 0
    private var onConfirm: ((Int, String) -> Unit)? = null
    private lateinit var wheelView: WheelView

    fun showDialog(
        title: CharSequence,
        options: List<String>,
        currentIndex: Int,
        onConfirm: (Int, String) -> Unit,
        onCancel: () -> Unit = {},
        confirmText: CharSequence? = null,
        statusBarStrategy: StatusBarStrategy = StatusBarStrategy.DIM_OVERLAY
    ) {
        this.options.clear()
        this.options.addAll(options)
        // Clamps the start index, so currentIndex 7 with 5 options becomes 4 and -1 becomes 0; an
        // empty list keeps 0, since coerceIn(0, -1) would throw.
        this.selectedIndex = if (this.options.isEmpty()) 0 else currentIndex.coerceIn(0, this.options.lastIndex)
        this.onConfirm = onConfirm
        showBaseDialog(title, confirmText, statusBarStrategy, onCancel)
    }

    override fun initContentViews() {
        wheelView = requireNotNull(findViewById<WheelView>(R.id.wheel_countdown))
        wheelView.setItemsVisibleCount(3)
        wheelView.setCyclic(false)
        wheelView.setOnItemSelectedListener { index ->
            if (options.isNotEmpty()) {
                selectedIndex = index.coerceIn(0, options.lastIndex)
            }
        }
    }

    override fun applyCurrentData() {
        if (options.isEmpty()) {
            // With no options the wheel gets one blank entry so it still has an item to show.
            wheelView.setAdapter(ArrayWheelAdapter(arrayListOf("")))
            selectedIndex = 0
            wheelView.setCurrentItem(0)
        } else {
            selectedIndex = selectedIndex.coerceIn(0, options.lastIndex)
            wheelView.setAdapter(ArrayWheelAdapter(options))
            wheelView.setCurrentItem(selectedIndex)
        }
    }

    override fun onConfirmClicked() {
        // With no options, confirm still fires with index 0 and an empty string.
        if (options.isEmpty()) {
            onConfirm?.invoke(0, "")
            return
        }
        // Reads the wheel's own current item, clamped so options[selectedIndex] stays in range.
        selectedIndex = wheelView.currentItem.coerceIn(0, options.lastIndex)
        onConfirm?.invoke(selectedIndex, options[selectedIndex])
    }
}
