/*
 * Base for bottom dialogs whose layout holds a background view, a title, a cancel and a confirm
 * button, with subclass content supplied through three abstract hooks. onCreate inflates the
 * layout, binds the shared views, then calls initContentViews and applyCurrentData in that order.
 * showBaseDialog stores the title, confirm text, status-bar choice and cancel callback, shows the
 * dialog and, once views are bound, pushes the texts and subclass data into them. Tapping the
 * background or cancel runs onCancel and dismisses; confirm runs onConfirmClicked and dismisses.
 */
package com.quatator.robotlife.airpurifier

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import com.quatator.library.R
import com.quatator.library.utils.UIUtils
import com.quatator.robotlife.ui2.settings.utils.DoubleUtils

abstract class BaseWheelBottomDialog(
    context: Context,
    @LayoutRes private val layoutResId: Int,
    @IdRes private val titleViewId: Int
) : AlertDialog(context, R.style.App_Translucent_NoTitleBar), View.OnClickListener {

    /**
     * Chooses how the window's status bar is painted each time showBaseDialog runs.
     */
    enum class StatusBarStrategy {
        DIM_OVERLAY,
        TRANSPARENT,
        KEEP_CURRENT
    }

    private lateinit var bgView: View
    lateinit var titleView: TextView
    lateinit var cancelView: TextView
    lateinit var confirmView: TextView

    private var title: CharSequence = ""
    private var confirmText: CharSequence? = null
    private var onCancel: (() -> Unit)? = null
    private var statusBarStrategy: StatusBarStrategy = StatusBarStrategy.DIM_OVERLAY
    /**
     * Texts from the inflated layout, used when a caller passes null for the title or confirm
     * text.
     */
    private var defaultTitle: CharSequence = ""
    private var defaultConfirmText: CharSequence = ""

    override fun onClick(v: View?) {
        when (v?.id) {
            // Tapping outside the content counts as cancel, so the same callback runs.
            com.quatator.robotlife.R.id.v_bg, com.quatator.robotlife.R.id.cancel -> {
                onCancel?.invoke()
                dismiss()
            }
            com.quatator.robotlife.R.id.ensure -> {
                // A tap reported as a fast double click is ignored, leaving the dialog open and
                // the confirm hook unrun.
                if (!DoubleUtils.isFastDoubleClick()) {
                    onConfirmClicked()
                    dismiss()
                }
            }
        }
    }

    /**
     * Order matters: the shared views must be bound before subclass views are set up, and those
     * must exist before data is applied to them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutResId)
        bindViews()
        initContentViews()
        applyCurrentData()
    }

    protected fun bindViews() {
        bgView = requireNotNull(findViewById<View>(com.quatator.robotlife.R.id.v_bg))
        titleView = requireNotNull(findViewById<TextView>(titleViewId))
        cancelView = requireNotNull(findViewById<TextView>(com.quatator.robotlife.R.id.cancel))
        confirmView = requireNotNull(findViewById<TextView>(com.quatator.robotlife.R.id.ensure))
        // Read before any caller text is written, so the layout's own strings stay available as
        // fallbacks.
        defaultTitle = titleView.text
        defaultConfirmText = confirmView.text
        bgView.setOnClickListener(this)
        cancelView.setOnClickListener(this)
        confirmView.setOnClickListener(this)
        confirmView.setBackgroundResource(com.quatator.robotlife.R.drawable.bg_power_button)
    }

    fun showBaseDialog(
        title: CharSequence? = null,
        confirmText: CharSequence? = null,
        statusBarStrategy: StatusBarStrategy = StatusBarStrategy.DIM_OVERLAY,
        onCancel: () -> Unit = {}
    ) {
        // defaultTitle is captured in bindViews, so the title is resolved again below once the
        // views exist.
        this.title = title ?: defaultTitle.takeIf { it.isNotEmpty() } ?: ""
        this.confirmText = confirmText
        this.statusBarStrategy = statusBarStrategy
        this.onCancel = onCancel

        // The first show() runs onCreate, which binds the views checked below.
        if (!isShowing) {
            show()
        }
        // Runs on every call, so a different strategy takes effect even when the dialog is already
        // showing.
        applyStatusBarStrategy()

        // Views only exist once onCreate has run
        if (::titleView.isInitialized) {
            this.title = title ?: defaultTitle
            titleView.text = this.title
            confirmView.text = this.confirmText ?: defaultConfirmText
            // Needed when onCreate ran on an earlier show, since values the subclass set before
            // this call would not otherwise reach its views.
            applyCurrentData()
        }
    }

    private fun applyStatusBarStrategy() {
        when (statusBarStrategy) {
            StatusBarStrategy.DIM_OVERLAY -> {
                window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window?.statusBarColor = UIUtils.getColor(R.color.text_transparent_66)
            }
            StatusBarStrategy.TRANSPARENT -> {
                window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window?.statusBarColor = Color.TRANSPARENT
            }
            StatusBarStrategy.KEEP_CURRENT -> {
                // 保持当前状态栏颜色，不进行修改
            }
        }
    }

    /**
     * Called once from onCreate, after the shared views are bound.
     */
    abstract fun initContentViews()
    /**
     * Called from onCreate and again from each showBaseDialog once views exist, so it must
     * tolerate repeated calls.
     */
    abstract fun applyCurrentData()
    /**
     * Runs just before dismiss when confirm is tapped.
     */
    abstract fun onConfirmClicked()
}
