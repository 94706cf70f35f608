/*
 * Bottom-anchored, full-width bind prompt that cannot be cancelled. onCreate inflates the layout,
 * posts edge-to-edge setup on API 35 and above, sizes the window and wires the two buttons. Each
 * button reports to the listener, if one is set, and then dismisses.
 */
package com.quatator.robotlife.ui.bind.dialog

import android.app.AlertDialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup

import com.quatator.robotlife.R
import com.quatator.robotlife.databinding.DialogBindGoogleBinding
import com.quatator.robotlife.uitils.EdgeToEdgeUtils

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * 提示用户绑定的Dialog
 */
class BindGoogleDialog(context: Context) : AlertDialog(context, R.style.DialogTheme1) {

    private lateinit var binding: DialogBindGoogleBinding
    private var listener: OnClickListener? = null
    private var edgeToEdgeApplied = false
    /**
     * Cancelled in dismiss.
     */
    private val scope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogBindGoogleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            applyEdgeToEdgeIfNeeded()
        }
        setupWindow()
        bindClickListeners()
    }

    /**
     * Resetting the flag lets a later applyEdgeToEdgeIfNeeded call run the setup again.
     */
    override fun dismiss() {
        super.dismiss()
        scope.cancel()
        edgeToEdgeApplied = false
    }

    /**
     * 绑定点击事件
     */
    private fun bindClickListeners() {
        // The listener is called before dismiss, and the dialog still closes when no listener is
        // set.
        binding.tvToMain.setOnClickListener { listener?.onCancel(); dismiss() }
        binding.tvBindNow.setOnClickListener { listener?.onConfirm(); dismiss() }
    }

    /**
     * 设置窗口属性
     */
    private fun setupWindow() {
        window?.apply {
            attributes = attributes.apply {
                // Width is taken from the screen's width in pixels, so the sheet spans edge to
                // edge.
                width = this@BindGoogleDialog.context.resources.displayMetrics.widthPixels
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                gravity = Gravity.BOTTOM
            }
            setBackgroundDrawableResource(android.R.color.transparent)
        }
        // Back and outside taps are ignored, so only the two buttons close the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    /**
     * 应用沉浸式边到边处理
     */
    private fun applyEdgeToEdgeIfNeeded() {
        if (edgeToEdgeApplied) return
        // Posting waits until the root view is attached. The flag is set inside the runnable, not
        // at the time of the call.
        binding.root.post {
            edgeToEdgeApplied = true
            EdgeToEdgeUtils.setUpEdgToEdgToDiaLogNew(this, binding.root)
        }
    }

     fun setOnClickListener(listener: OnClickListener) {
        this.listener = listener
    }
    /**
     * onConfirm comes from tvBindNow and onCancel from tvToMain.
     */
    interface OnClickListener {
        fun onConfirm()
        fun onCancel()
    }
}
