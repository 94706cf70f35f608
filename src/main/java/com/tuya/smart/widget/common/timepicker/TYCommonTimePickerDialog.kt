/*
 * Wraps a TYCommonTimePicker in an Android Dialog with cancel and done buttons. Builder collects
 * button texts, listeners, placement and the outside-touch setting, and create() copies them into
 * a new dialog through the private constructor. The real Dialog is built lazily on the first
 * show() and reused afterwards; its texts, listeners and window settings are read only at that
 * build, so setter calls made after the first show() do not reach the view. Done hands the
 * picker's live bean to the positive listener. Cancel resets the picker to now and hands a fresh
 * bean to the cancel listener. Both then dismiss, which fires the dismiss listener.
 */
package com.tuya.smart.widget.common.timepicker

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.tuya.smart.theme.TyTheme
import com.tuya.smart.theme.config.util.ColorUtil
import com.tuya.smart.uicommoncomponents.Density
import com.tuya.smart.uicommoncomponents.R
import com.tuya.smart.widget.TYTextView
import com.tuya.smart.widget.common.timepicker.bean.TYCommonTimePickerBean

/**
 * The public constructor takes only a context, so every option keeps its default: bottom
 * placement, no outside-touch dismissal, no texts, no listeners.
 */
class TYCommonTimePickerDialog(private val context: Context) : ITYCommonTimePickerDialog {

    private var cancelButton: CharSequence? = null
    private var dismissOnTouchOutside = false
    private var fromBottom //底部还是居中? 默认为底部模式。
            = true
    private var onDismissListener: OnDismissListener? = null
    private var onPositiveClickListener: OnTimePickerClickListener? = null
    private var onShowListener: OnShowListener? = null
    private var oncancelButtonClickListener: OnTimePickerClickListener? = null
    private var positiveButton: CharSequence? = null
    private var realDialog: Dialog? = null

    /**
     * This is the Builder path. It copies each builder field once; later builder changes do not
     * affect this dialog.
     */
    private constructor(builder: Builder) : this(builder.context) {
        positiveButton = builder.positiveButton
        onPositiveClickListener = builder.onPositiveButtonClickListener
        cancelButton = builder.cancelButton
        oncancelButtonClickListener = builder.oncancelButtonClickListener
        onShowListener = builder.onShowListener
        onDismissListener = builder.onDismissListener
        fromBottom = builder.fromBottom
        dismissOnTouchOutside = builder.dismissOnTouchOutside
    }

    /**
     * Inflates the layout, wires both buttons, applies texts and listeners, then sets the window
     * layout. Only show() calls this, and only while realDialog is null.
     */
    private fun createRealDialog(): Dialog {
        val dialog = Dialog(context)
        @SuppressLint("InflateParams") val view = LayoutInflater.from(context).inflate(R.layout.ty_common_timepicker_dialog_view, null, false)

        tyTvCancel = view.findViewById(R.id.ty_tv_cancel)
        tyTvDone = view.findViewById(R.id.ty_tv_done)
        tyTimePicker = view.findViewById(R.id.ty_time_picker)
        tyTvCancel?.setOnClickListener {
            // Resets the picker to the current time so the reused dialog reopens at now. The
            // cancel listener gets a new bean, not the user's selection.
            tyTimePicker?.setPickerTime(null)
            oncancelButtonClickListener?.timePickerCallback(TYCommonTimePickerBean())
            this.dismiss()
        }
        tyTvDone?.setOnClickListener {
            tyTimePicker?.let {
                // Passes the picker's own bean object, not a snapshot, so it still tracks the
                // wheels if the dialog is shown again.
                onPositiveClickListener?.timePickerCallback(tyTimePicker!!.pickerTimeBean)
            }

            // Goes through realDialog, which is assigned by the time a click can happen; the
            // Dialog's dismiss listener below then fires.
            this.dismiss()
        }
        tyTvCancel?.text = cancelButton
        tyTvDone?.text = positiveButton
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(dismissOnTouchOutside)
        dialog.setOnShowListener {
            // Listeners receive this wrapper rather than the Android Dialog.
            onShowListener?.onShow(this)
        }
        dialog.setOnDismissListener {
            onDismissListener?.onDismiss(this)
        }

        dialog.window?.let {
            //参数
            val attributes = it.attributes
            // Width fills the screen in both placements; only gravity and animation differ.
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            if (fromBottom) {
                attributes.gravity = Gravity.BOTTOM
                // With bottom gravity, y lifts the dialog 46dp above the bottom edge.
                attributes.y = Density.dp2px(46F, context).toInt()
                attributes.windowAnimations = R.style.TYCommonDialogBottomAnimation
            } else {
                attributes.gravity = Gravity.CENTER
            }
            // Dim strength comes from the alpha channel of the theme colour, scaled to 0..1; alpha
            // 128 gives about 0.5.
            attributes.dimAmount = ColorUtil.alpha(TyTheme.B1().n8) / 255f
            it.attributes = attributes
            //背景透明
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }


        return dialog
    }

    /**
     * These are set inside createRealDialog and stay null until the first show().
     */
    private var tyTvCancel: TYTextView? = null
    private var tyTvDone: TYTextView? = null
    private var tyTimePicker: TYCommonTimePicker? = null

    override fun show() {
        // Builds once; later calls reuse the same Dialog and the same picker state.
        if (realDialog == null) realDialog = createRealDialog()
        realDialog?.let {
            it.show()
        }
    }

    /**
     * Does nothing before the first show(), since realDialog is still null.
     */
    override fun dismiss() {
        realDialog?.dismiss()
    }


    override fun getCancelButton(): CharSequence? {
        return cancelButton
    }

    override fun getDismissOnTouchOutside(): Boolean {
        return dismissOnTouchOutside
    }

    override fun getFromBottom(): Boolean {
        return fromBottom
    }

    override fun getOnDismissListener(): OnDismissListener? {
        return onDismissListener
    }

    override fun getOnPositiveClickListener(): OnTimePickerClickListener? {
        return onPositiveClickListener
    }

    override fun getOnShowListener(): OnShowListener? {
        return onShowListener
    }

    override fun getOncancelButtonClickListener(): OnTimePickerClickListener? {
        return oncancelButtonClickListener
    }

    override fun getPositiveButton(): CharSequence? {
        return positiveButton
    }

    /**
     * Like every setter here, this only changes the field; it affects the view only if called
     * before the first show().
     */
    override fun setCancelButton(cancelButton: CharSequence?) {
        this.cancelButton = cancelButton
    }

    override fun setDismissOnTouchOutside(dismissOnTouchOutside: Boolean) {
        this.dismissOnTouchOutside = dismissOnTouchOutside
    }

    override fun setFromBottom(fromBottom: Boolean) {
        this.fromBottom = fromBottom
    }

    override fun setOnDismissListener(onDismissListener: OnDismissListener?) {
        this.onDismissListener = onDismissListener
    }

    override fun setOnPositiveClickListener(onPositiveClickListener: OnTimePickerClickListener?) {
        this.onPositiveClickListener = onPositiveClickListener
    }

    override fun setOnShowListener(onShowListener: OnShowListener?) {
        this.onShowListener = onShowListener
    }

    override fun setOncancelButtonClickListener(oncancelButtonClickListener: OnTimePickerClickListener?) {
        this.oncancelButtonClickListener = oncancelButtonClickListener
    }

    override fun setPositiveButton(positiveButton: CharSequence?) {
        this.positiveButton = positiveButton
    }


    /**
     * Holds the same options, with the same defaults, as the dialog. Its setters return the
     * builder for chaining.
     */
    class Builder(val context: Context) {
        @JvmOverloads
        fun setCancelButton(text: CharSequence?, listener: OnTimePickerClickListener? = null): Builder {
            this.cancelButton = text
            this.oncancelButtonClickListener = listener
            return this
        }

        @JvmOverloads
        fun setPositiveButton(text: CharSequence?, listener: OnTimePickerClickListener? = null): Builder {
            this.positiveButton = text
            this.onPositiveButtonClickListener = listener
            return this
        }

        internal var cancelButton: CharSequence? = null
        internal var dismissOnTouchOutside = false
        internal var fromBottom = true
        internal var onDismissListener: OnDismissListener? = null
        internal var onPositiveButtonClickListener: OnTimePickerClickListener? = null
        internal var onShowListener: OnShowListener? = null
        internal var oncancelButtonClickListener: OnTimePickerClickListener? = null
        internal var positiveButton: CharSequence? = null


        /**
         * Each call builds a new, separate dialog from the builder's current values, so one
         * builder can produce several dialogs.
         */
        fun create(): TYCommonTimePickerDialog {
            return TYCommonTimePickerDialog(this)
        }

        fun setDismissOnTouchOutside(dismissOnTouchOutside: Boolean): Builder {
            this.dismissOnTouchOutside = dismissOnTouchOutside
            return this
        }

        fun setFromBottom(fromBottom: Boolean): Builder {
            this.fromBottom = fromBottom
            return this
        }

        fun setOnDismissListener(onDismissListener: OnDismissListener?): Builder {
            this.onDismissListener = onDismissListener
            return this
        }

        fun setOnShowListener(onShowListener: OnShowListener?): Builder {
            this.onShowListener = onShowListener
            return this
        }

        /**
         * Creates and shows in one step but returns nothing, so the caller keeps no handle to
         * dismiss it from code.
         */
        fun show() {
            create().show()
        }
    }

}
