/*
 * Shows a confirmation sheet anchored to the bottom of the screen at full width. Its cancel button
 * only closes the sheet, and its confirm button closes it and then notifies one registered
 * listener. The buttons are wired in onCreate, and the listener is read only at click time, so it
 * can be set before or after show.
 */
package com.quatator.robotlife.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.quatator.library.utils.ViewUtils
import com.quatator.robotlife.R

/**
 * 清空地图底部对话框
 *
 * 功能：
 * 1. 居底显示（全宽弹窗）
 * 2. 提供取消和确认按钮
 * 3. 支持回调确认事件
 */
class ResetMapBottomDialog(context: Context) :
    Dialog(context, R.style.CustomBottomSheetDialogTheme) {

    /**
     * This holds a single listener: a later setOnConfirmListener call replaces the earlier one,
     * and null means confirm only dismisses.
     */
    private var confirmListener: OnConfirmListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_reset_map_confirm)

        window?.apply {
            // 设置对话框位置和大小
            setGravity(Gravity.BOTTOM) // 居底显示
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT, // 全宽
                WindowManager.LayoutParams.WRAP_CONTENT // 根据内容自适应高度
            )

            // 设置背景颜色为透明
            setBackgroundDrawableResource(R.color.transparent)
        }

        // 初始化按钮点击事件
        findViewById<View>(R.id.btn_cancel)?.setOnClickListener {
            onCancelClicked()
        }

        // Because of ?., a layout lacking this id leaves the button unwired instead of throwing.
        findViewById<View>(R.id.btn_confirm)?.setOnClickListener {
            onConfirmClicked(it)
        }
    }

    fun setOnConfirmListener(listener: OnConfirmListener?) {
        confirmListener = listener
    }

    /**
     * 取消按钮点击处理
     */
    private fun onCancelClicked() {
        dismiss()
    }

    /**
     * 确认按钮点击处理
     */
    private fun onConfirmClicked(view: View) {
        // Clicks rejected by ViewUtils.isValidClick are dropped. An accepted click dismisses
        // first, so the listener runs while the dialog is already closing.
        if (ViewUtils.isValidClick(view)) {
            dismiss()
            confirmListener?.onConfirm()
        }
    }

    // 确认事件回调接口
    interface OnConfirmListener {
        /**
         * 确认清空地图事件回调
         */
        fun onConfirm()
    }
}
