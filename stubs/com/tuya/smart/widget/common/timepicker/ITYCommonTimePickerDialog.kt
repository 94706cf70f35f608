// Stand-in for the device SDK's time picker dialog contract and its listeners.
package com.tuya.smart.widget.common.timepicker

import com.tuya.smart.widget.common.timepicker.bean.TYCommonTimePickerBean

interface OnTimePickerClickListener {
    fun timePickerCallback(bean: TYCommonTimePickerBean)
}

interface OnShowListener {
    fun onShow(dialog: ITYCommonTimePickerDialog)
}

interface OnDismissListener {
    fun onDismiss(dialog: ITYCommonTimePickerDialog)
}

interface ITYCommonTimePickerDialog {
    fun show()
    fun dismiss()
    fun getCancelButton(): CharSequence?
    fun setCancelButton(cancelButton: CharSequence?)
    fun getPositiveButton(): CharSequence?
    fun setPositiveButton(positiveButton: CharSequence?)
    fun getDismissOnTouchOutside(): Boolean
    fun setDismissOnTouchOutside(dismissOnTouchOutside: Boolean)
    fun getFromBottom(): Boolean
    fun setFromBottom(fromBottom: Boolean)
    fun getOnDismissListener(): OnDismissListener?
    fun setOnDismissListener(onDismissListener: OnDismissListener?)
    fun getOnShowListener(): OnShowListener?
    fun setOnShowListener(onShowListener: OnShowListener?)
    fun getOnPositiveClickListener(): OnTimePickerClickListener?
    fun setOnPositiveClickListener(onPositiveClickListener: OnTimePickerClickListener?)
    fun getOncancelButtonClickListener(): OnTimePickerClickListener?
    fun setOncancelButtonClickListener(oncancelButtonClickListener: OnTimePickerClickListener?)
}
