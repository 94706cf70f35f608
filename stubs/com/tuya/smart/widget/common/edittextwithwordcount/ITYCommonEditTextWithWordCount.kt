// Stand-in for the device SDK's counted text field contract.
package com.tuya.smart.widget.common.edittextwithwordcount

import android.text.TextWatcher
import android.view.View
import com.tuya.smart.uicommoncomponents.api.ITYCommonRoundCorner

interface ITYCommonEditTextWithWordCount : ITYCommonRoundCorner {
    fun setEditTextBgColor(bgColor: Int)
    fun setEditTextCountNum(countNum: Int)
    fun setEditTextHint(hint: String?)
    fun getText(): String?
    fun setText(text: String)
    fun setEditTextFocusChangeListener(listener: View.OnFocusChangeListener)
    fun addEditTextChangedListener(textWatcher: TextWatcher)
}
