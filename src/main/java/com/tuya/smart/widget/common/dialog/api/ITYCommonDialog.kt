/*
 * Declares the contract for a configurable common dialog: its content (type, title, message,
 * custom view), up to three labeled buttons with their own click listeners, and presentation and
 * dismissal flags. It also declares lifecycle listeners, show/dismiss, and access to the
 * underlying platform Dialog. The nested IntDef annotations tie the int-typed properties and the
 * click callback's which argument to the companion constants. Every callback receives the
 * ITYCommonDialog, not the platform Dialog.
 */
package com.tuya.smart.widget.common.dialog.api

import android.app.Dialog
import android.view.View
import androidx.annotation.IntDef

interface ITYCommonDialog{

    /**
     * SOURCE retention means these annotations are only checked by lint and the compiler, so at
     * runtime any Int can still reach these properties.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(DIALOG_TYPE_PRIMARY, DIALOG_TYPE_GUIDE)
    annotation class DialogType

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(DOUBLE_BUTTONS_ORIENTATION_VERTICAL, DOUBLE_BUTTONS_ORIENTATION_HORIZONTAL)
    annotation class DoubleButtonsOrientation

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(BUTTON_POSITIVE, BUTTON_NEGATIVE, BUTTON_NEUTRAL)
    annotation class ButtonWhich

    @DialogType
    var dialogType: Int
    var title: CharSequence?
    var showCloseButton: Boolean
    var message: CharSequence?
    var messageGravity: Int
    var customView: View?
    @DoubleButtonsOrientation
    var doubleButtonsOrientation: Int
    /**
     * Orientation values run opposite to declaration order here: vertical is 1 and horizontal is
     * 0, so the default Int 0 means horizontal.
     */
    var negativeButton: CharSequence?
    var onNegativeButtonClickListener: OnClickListener?
    var positiveButton: CharSequence?
    var onPositiveButtonClickListener: OnClickListener?
    var neutralButton: CharSequence?
    var onNeutralButtonClickListener: OnClickListener?
    var fromBottom: Boolean
    var maxHeight: Int
    var cancelable: Boolean
    var dismissOnTouchOutside: Boolean
    var dismissOnAction: Boolean
    var onDismissListener: OnDismissListener?
    var onShowListener: OnShowListener?
    var onButtonClickListener: OnClickListener?
    fun getRealDialog(): Dialog?
    fun show()
    fun dismiss()

    interface OnDismissListener {
        fun onDismiss(dialog: ITYCommonDialog)
    }
    interface OnShowListener {
        fun onShow(dialog: ITYCommonDialog)
    }

    interface OnClickListener {
        /**
         * which is BUTTON_POSITIVE (0), BUTTON_NEGATIVE (1) or BUTTON_NEUTRAL (2).
         */
        fun onClick(dialog: ITYCommonDialog, @ButtonWhich which: Int)
    }
    companion object {
        /**
         * type of dialog
         */
        const val DIALOG_TYPE_PRIMARY = 0

        /**
         * type of dialog
         */
        const val DIALOG_TYPE_GUIDE = 1

        /**
         * [.setDoubleButtonsOrientation] 的属性，垂直排列双按钮
         */
        const val DOUBLE_BUTTONS_ORIENTATION_VERTICAL = 1

        /**
         * [.setDoubleButtonsOrientation] 的属性，水平排列双按钮
         */
        const val DOUBLE_BUTTONS_ORIENTATION_HORIZONTAL = 0

        /**
         * indicating the positive button was clicked
         */
        const val BUTTON_POSITIVE = 0

        /**
         * indicating the negative button was clicked
         */
        const val BUTTON_NEGATIVE = 1

        /**
         * indicating the neutral button was clicked
         */
        const val BUTTON_NEUTRAL = 2
    }
}
