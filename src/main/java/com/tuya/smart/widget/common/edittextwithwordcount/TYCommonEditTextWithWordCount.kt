/*
 * A LinearLayout composite holding an edit field, a live character counter and a label showing the
 * configured maximum. init reads the styled attributes, and initUI pushes them through the same
 * public setters that callers use later. The view registers itself as the edit field's TextWatcher
 * and focus listener, updates the counter, then forwards each callback to at most one externally
 * supplied watcher or listener. Text, hint and counter colors are all derived from the background
 * color through ColorTextBlender, with n1 for content and n4 for hint or empty state.
 */
package com.tuya.smart.widget.common.edittextwithwordcount

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.tuya.smart.theme.core.color.ColorTextBlender
import com.tuya.smart.theme.dynamic.resource.TyThemeViewHelper
import com.tuya.smart.uicommoncomponents.R
import com.tuya.smart.uicommoncomponents.TYCommonRoundCornerDelegate
import com.tuya.smart.widget.TYEditText
import com.tuya.smart.widget.TYTextView

class TYCommonEditTextWithWordCount : LinearLayout, TextWatcher,
    ITYCommonEditTextWithWordCount, View.OnFocusChangeListener {
    /**
     * Maximum input count; it stays 0 when the attribute is absent.
     */
    private var wordCountNum: Int = 0
    private var etHint: String? = null
    /**
     * Kept because afterTextChanged needs it to recolor the counter on every edit.
     */
    private var mEtBgColor: Int = 0
    private val roundCornerDelegate by lazy {
        TYCommonRoundCornerDelegate(this)
    }
    /**
     * Single slots: each add or set call replaces the previous watcher or listener rather than
     * adding another.
     */
    private var mEditTextWatcher: TextWatcher? = null
    private var mEditTextFocusChangeListener: OnFocusChangeListener? = null
    private var et: TYEditText? = null
    private var tvNum: TYTextView? = null
    private var tvCountNum: TYTextView? = null



    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        // Both shorter constructors delegate here, so every construction path inflates the layout
        // and runs init.
        init(context, attrs, defStyle)
    }

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    private fun init(context: Context?, attrs: AttributeSet?, defStyle: Int) {
        LayoutInflater.from(context)
            .inflate(R.layout.ty_common_edittext_with_wordcount, this)
        et = findViewById(R.id.et)
        tvNum = findViewById(R.id.tv_num)
        tvCountNum = findViewById(R.id.tv_countnum)

        // With a null context, attributes are not read and initUI is skipped, so no watcher, hint,
        // touch handling or colors are applied.
        if (context != null) {
            val typeArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.TYCommonEditTextWithWordCount,
                defStyle,
                0
            )
            wordCountNum =
                typeArray.getInt(R.styleable.TYCommonEditTextWithWordCount_ty_common_etwwc_wordCount, 0)

            etHint = typeArray.getString(R.styleable.TYCommonEditTextWithWordCount_ty_common_etwwc_hint)
            // Falls back to the theme color b3 when the attribute is not set.
            mEtBgColor = TyThemeViewHelper.getColor(typeArray,
                R.styleable.TYCommonEditTextWithWordCount_ty_common_etwwc_backgroundColor,
                context.resources.getColor(R.color.ty_theme_color_b3)
            )

            // The corner delegate only parses attributes when an attribute set exists; otherwise
            // it is first created lazily by setEditTextBgColor.
            if (attrs != null) {
                roundCornerDelegate.parseAttrs(attrs)
            }
            // Recycled only after every attribute, including the delegate's, has been read.
            typeArray.recycle()
            initUI()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initUI() {
        tvNum?.text = "0"
        setEditTextCountNum(wordCountNum)
        setEditTextHint(etHint)
        et?.addTextChangedListener(this)
        et?.onFocusChangeListener = this
        // Returns false so the edit field still handles the touch itself. While it is focused and
        // can scroll either way, the parent is told not to intercept, letting the text scroll
        // inside scrolling containers; otherwise interception is released.
        et?.setOnTouchListener { v, event ->
            //使edittext自带滑动
            if (v.hasFocus() && (v.canScrollVertically(-1) || v.canScrollVertically(1))) {
                v.parent.requestDisallowInterceptTouchEvent(true)
            } else {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            return@setOnTouchListener false
        }
        // Run last, so the counter's color is picked against the still-empty text, giving n4.
        setEditTextBgColor(mEtBgColor)
    }

    /**
     * Colors are recomputed from the new background each call. The counter uses n4 when the text
     * is empty and n1 otherwise, matching the rule in afterTextChanged.
     */
    override fun setEditTextBgColor(bgColor: Int) {
        mEtBgColor = bgColor
        roundCornerDelegate.backgroundColor = mEtBgColor
        et?.setHintTextColor(ColorTextBlender(mEtBgColor).n4)
        et?.setTextColor(ColorTextBlender(mEtBgColor).n1)
        if (et?.text.isNullOrEmpty()) {
            tvNum?.setTextColor(ColorTextBlender(mEtBgColor).n4)
        } else {
            tvNum?.setTextColor(ColorTextBlender(mEtBgColor).n1)
        }
    }

    /**
     * The label shows the number exactly as given, so 50 displays "50".
     */
    override fun setEditTextCountNum(countNum: Int) {
        wordCountNum = countNum
        tvCountNum?.text = countNum.toString()
        et?.setMaxInputCount(wordCountNum)
    }

    override fun setEditTextHint(hint: String?) {
        etHint = hint
        et?.hint = hint
    }

    override fun setCornerRadii(radii: FloatArray, unit: Int) {
        roundCornerDelegate.setCornerRadii(radii, unit)
    }

    override fun setCornerRadius(radius: Float, unit: Int) {
        roundCornerDelegate.setCornerRadius(radius, unit)
    }

    override fun setCornerRadii(radii: FloatArray) {
        roundCornerDelegate.setCornerRadii(radii)
    }

    override fun setCornerRadius(radius: Float) {
        roundCornerDelegate.setCornerRadius(radius)
    }

    /**
     * This method and onTextChanged only forward; the counter is updated in afterTextChanged.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        if (mEditTextWatcher != null) {
            mEditTextWatcher!!.beforeTextChanged(s, start, count, after)
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (mEditTextWatcher != null) {
            mEditTextWatcher!!.onTextChanged(s, start, before, count)
        }
    }


    /**
     * The count is the raw string length, including spaces, so "ab c" shows 4 and a null Editable
     * shows 0. The counter is updated before forwarding, so the external watcher already sees the
     * new count.
     */
    override fun afterTextChanged(s: Editable?) {
        val sString = (s ?: "").toString()
        tvNum?.text = sString.length.toString()
        if (sString.isEmpty()) {
            tvNum?.setTextColor(ColorTextBlender(mEtBgColor).n4)
        } else {
            tvNum?.setTextColor(ColorTextBlender(mEtBgColor).n1)
        }
        if (mEditTextWatcher != null) {
            mEditTextWatcher!!.afterTextChanged(s)
        }
    }

    override fun getText(): String? {
        return et?.text.toString()
    }

    /**
     * The change passes through the watcher registered in initUI, so the counter and its color
     * update too.
     */
    override fun setText(text: String) {
        et?.setText(text)
    }

    override fun setEditTextFocusChangeListener(listener: OnFocusChangeListener) {
        mEditTextFocusChangeListener = listener
    }

    /**
     * Only forwards; without a registered listener, focus changes are ignored.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (mEditTextFocusChangeListener != null) {
            mEditTextFocusChangeListener!!.onFocusChange(v, hasFocus)
        }

    }

    /**
     * Replaces any earlier watcher, so only the most recent one receives callbacks.
     */
    override fun addEditTextChangedListener(textWatcher: TextWatcher) {
        this.mEditTextWatcher = textWatcher
    }
}
