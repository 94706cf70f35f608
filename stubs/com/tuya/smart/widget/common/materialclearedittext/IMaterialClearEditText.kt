// Stand-in for the device SDK's material text field contract.
package com.tuya.smart.widget.common.materialclearedittext

import android.graphics.drawable.Drawable
import android.text.TextWatcher
import android.view.View
import com.tuya.smart.uicommoncomponents.api.ITYCommonRoundCorner
import com.tuya.smart.widget.TYEditText

interface IMaterialClearEditText : ITYCommonRoundCorner {
    fun getEditTextContent(): String
    fun getEditText(): TYEditText?
    fun setEditTextBackgroundColor(etBgColor: Int)
    fun setEditTextStr(str: String)
    fun addEditTextChangedListener(textWatcher: TextWatcher)
    fun clearEditTextFocus()
    fun setClearClickListener(listener: View.OnClickListener)
    fun setClearIcon(etDeleteIcon: Drawable?)
    fun setContentViewPadding(left: Int, top: Int, right: Int, bottom: Int)
    fun setEditClearImgTintColor(imgTintColor: Int)
    fun setEditHint(etHint: String?)
    fun setEditTextFocusChangeListener(listener: View.OnFocusChangeListener)
    fun setEditTextSize(textSize: Float)
    fun setShowClearButton(show: Boolean)
    fun setSigleOmit(isSingleOmit: Boolean)
}
