package com.tuya.smart.widget.common.clearedittext

import android.graphics.drawable.Drawable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import com.tuya.smart.uicommoncomponents.api.ITYCommonRoundCorner
import com.tuya.smart.widget.TYEditText

/**
 * getEditText may return null, so callers must check it before using the widget, while
 * getEditTextContent is declared to return a non-null String. The focus, clear-click and
 * TextWatcher parameters are non-null, so null cannot be passed to detach them; only
 * setOnEditorActionListener accepts null. setEditHint accepts null but setEditTextStr does not.
 */
interface IClearEditText : ITYCommonRoundCorner {
    /**
     * 获取输入框的内容
     * @return 输入框的内容
     */
    fun getEditTextContent(): String

    /**
     * 获取EditText
     * @return EditText
     */
    fun getEditText(): TYEditText?

    /**
     * 设置输入框样式
     * @param isSingleOmit    是否单行
     */
    fun setSigleOmit(isSingleOmit: Boolean)

    /**
     * 设置EditText焦点改变事件监听器
     * @param listener 焦点改变事件监听器
     */
    fun setEditTextFocusChangeListener(listener: View.OnFocusChangeListener)

    /**
     * 设置是否显示删除按钮
     * @param show 是否显示
     */
    fun setShowClearButton(show: Boolean)

    /**
     * 设置删除按钮图片
     * @param etDeleteIcon 删除按钮的图片 Drawable
     */
    fun setClearIcon(etDeleteIcon: Drawable?)

    /**
     * 设置EditText背景色
     * @param bgColor 背景色
     */
    fun setEditTextBackgroundColor(bgColor: Int)

    /**
     * 设置EditText Padding
     * @param left 左边距
     * @param top 上边距
     * @param right 右边距
     * @param bottom 下边距
     */
    fun setContentViewPadding(left: Int, top: Int, right: Int, bottom: Int)

    /**
     * 设置EditText删除按钮的图片着色
     * @param imgTintColor 图片着色
     */
    fun setEditClearImgTintColor(imgTintColor: Int)

    /**
     * 设置EditText提示语
     * @param hintText 提示语
     */
    fun setEditHint(hintText: String?)

    /**
     * 设置EditText输入限制
     * @param maxCount 最大字符输入长度
     */
    fun setMaxInputCount(maxCount: Int)

    /**
     * 设置EditText文字大小
     * @param textSize 文字大小
     */
    fun setEditTextSize(textSize: Float)

    /**
     * 设置EditText输入法选项
     * @param imeOptions 同 [TextView.setImeOptions] imeOptions
     */
    fun setImeOptions(imeOptions: Int)

    /**
     * 设置EditText输入确认事件
     * @param listener 输入确认事件监听器
     */
    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener?)

    /**
     * 设置EditText可否编辑
     * @param enable 是否可编辑
     */
    fun setEnable(enable: Boolean)

    /**
     * 添加TextWatcher
     * @param textWatcher
     */
    fun addEditTextChangedListener(textWatcher: TextWatcher)

    /**
     * 设置EditText Str内容
     * @param text 文本内容
     */
    fun setEditTextStr(text: String)

    /**
     * 清除EditText焦点
     */
    fun clearEditTextFocus()

    /**
     * 设置点击删除按钮监听器
     */
    fun setClearClickListener(listener: View.OnClickListener)

}
