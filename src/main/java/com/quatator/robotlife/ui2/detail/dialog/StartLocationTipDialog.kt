/*
 * Shows a bottom-anchored tip dialog before a sweeper start, with its title and body text chosen
 * by a popup type from 1 to 4. Callers either call showDialog directly or go through
 * interceptStartByDevicePopupType, which checks the device's current status, charging-pile flag
 * and start popup type. That method returns true when it showed the dialog, so the caller should
 * hold back its own start. When the dialog is created, it inflates the binding, sets up the window
 * and then runs initView, which fills in the text and wires the buttons. Every button dismisses
 * the dialog, and only the start-anyway button then runs the callback.
 */
package com.quatator.robotlife.ui2.detail.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.quatator.library.utils.LogUtil
import com.quatator.library.utils.UIUtils
import com.quatator.robotlife.R
import com.quatator.robotlife.databinding.DialogStartLocationTipBinding
import com.quatator.robotlife.device.SweeperDevice
import com.quatator.robotlife.device.tuya.data.Status

/**
 * 开始位置提示弹窗：根据设备 [SweeperDevice.startPopupType]（4 种场景）展示说明文案。
 *
 * 用户可 **仅确定/关闭** 或 **仍然开始（继续回调）**。
 */
class StartLocationTipDialog(
    context: Context,
    /** 场景类型；有效提示类型为 1～4 */
    private val popupType: Int,
    /** 「仍然开始」附带回调，可为 null */
    private val onStillStart: Runnable? = null
) : AlertDialog(context) {

    /**
     * Assigned in onCreate, and initView reads it, so initView must run only after inflation.
     */
    private lateinit var binding: DialogStartLocationTipBinding

    /**
     * 按 [popupType] 填充标题与正文，并绑定按钮点击。
     */
    private fun initView() {
        // Tapping outside closes the dialog like the OK and close buttons do, without running
        // onStillStart.
        setCanceledOnTouchOutside(true)
        // There is no else branch, so an unmatched type leaves the title and body as inflated.
        when (popupType) {
            // Types 1 and 2 share the same title and differ only in the body string.
            POPUP_TYPE_NO_MAP -> {
                binding.tvTitle.text = UIUtils.getString(R.string.text_not_base_station_scene_title1)
                binding.tvContent.text = UIUtils.getString(R.string.text_not_base_station_scene_tip1)
            }

            POPUP_TYPE_HAS_MAP -> {
                binding.tvTitle.text = UIUtils.getString(R.string.text_not_base_station_scene_title1)
                binding.tvContent.text = UIUtils.getString(R.string.text_not_base_station_scene_tip2)
            }

            POPUP_TYPE_STOP_POSITION -> {
                binding.tvTitle.text = UIUtils.getString(R.string.text_not_base_station_scene_title3)
                binding.tvContent.text = UIUtils.getString(R.string.text_not_base_station_scene_tip3)
            }

            POPUP_TYPE_STOP_POSITION_OR_STATION -> {
                binding.tvTitle.text = UIUtils.getString(R.string.text_not_base_station_scene_title4)
                binding.tvContent.text = UIUtils.getString(R.string.text_not_base_station_scene_tip4)
            }
        }
        // The handlers live in the companion object, so the dialog is passed to them explicitly.
        binding.btnOk.setOnClickListener { it: View? -> onOkClick(this, it) }
        binding.ivClose.setOnClickListener { it: View? -> onCloseClick(this, it) }
        binding.btnStartAnyway.setOnClickListener { it: View? ->
            onStartAnywayClick(
                this,
                it
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView and initView use it.
        binding = DialogStartLocationTipBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // Places the dialog at the bottom edge at full width, with a transparent window background
        // so the layout's own background is the one that shows.
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(android.R.color.transparent)
        }
        initView()
    }

    companion object {
        const val TAG = "StartLocationTipDialog"

        const val POPUP_TYPE_NO_MAP: Int = 1

        const val POPUP_TYPE_HAS_MAP: Int = 2

        const val POPUP_TYPE_STOP_POSITION: Int = 3

        const val POPUP_TYPE_STOP_POSITION_OR_STATION: Int = 4

        /**
         * 「仍然开始」：关闭弹窗后执行 [onStillStart]。
         */
        private fun onStartAnywayClick(dialog: StartLocationTipDialog, v: View?) {
            // The dialog is dismissed before the callback runs, so whatever the callback starts
            // happens after this dialog begins closing.
            dialog.dismiss()
            dialog.onStillStart?.run()
        }

        private fun onCloseClick(dialog: StartLocationTipDialog, v: View?) {
            dialog.dismiss()
        }

        private fun onOkClick(dialog: StartLocationTipDialog, v: View?) {
            dialog.dismiss()
        }

        /**
         * 仅 L12 系列：设备不在回充/充电状态，且 popup_type 为 4，或为 3 且处于暂停时，
         * 弹出提示并**返回 true**；否则返回 false。
         */
        @JvmStatic
        fun interceptStartByDevicePopupType(
            context: Context,
            device: SweeperDevice,
            onStillStart: Runnable?
        ): Boolean {
            // Devices outside the L12 series are never intercepted, and their start goes ahead.
            if (!device.isL12Series()) {
                return false
            }
            // A null status falls back to Status.Standby, so the checks below always have a value
            // to test.
            val st = device.status.value ?: Status.Standby
            // Any return-to-charge, recharge-paused, on-pile or charging state skips the tip, and
            // a null pile flag counts as not on the pile.
            if (st.isReturnCharging ||
                st.isRechargePaused ||
                device.isOnChargingPile.value == true ||
                st.isCharging
            ) {
                return false
            }
            // A null popup type becomes 0 and matches no branch; types 1 and 2 are not intercepted
            // here either.
            when (val type = device.startPopupType.value ?: 0) {
                POPUP_TYPE_STOP_POSITION -> {
                    // Type 3 intercepts only while paused, so type 3 in Standby falls through to
                    // false.
                    if (st.isPaused) {
                        LogUtil.d(
                            TAG,
                            "interceptStartByDevicePopupType popupType=" + type + " (Scenario 3)"
                        )
                        showDialog(context, type, onStillStart)
                        // Returning true tells the caller that the start is now left to
                        // onStillStart.
                        return true
                    }
                }
                POPUP_TYPE_STOP_POSITION_OR_STATION -> {
                    LogUtil.d(
                        TAG,
                        "interceptStartByDevicePopupType popupType=" + type + " (Scenario 4)"
                    )
                    showDialog(context, type, onStillStart)
                    return true
                }
            }
            return false
        }

        /**
         * 展示底部提示弹窗；popupType 不在 1–4 时不显示。
         */
        @JvmStatic
        fun showDialog(context: Context, popupType: Int, onStillStart: Runnable? = null) {
            // A type of 0 or 5, for example, returns here silently and shows no dialog.
            if (popupType < POPUP_TYPE_NO_MAP || popupType > POPUP_TYPE_STOP_POSITION_OR_STATION) {
                return
            }
            StartLocationTipDialog(context, popupType, onStillStart).show()
        }
    }
}
