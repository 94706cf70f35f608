/*
 * Wraps a material-style text field and a clear image in a RelativeLayout, reading styled
 * attributes into fields during construction and then applying them all in initUI. The clear image
 * is shown or hidden by internal text and focus listeners based on focus and content, and
 * isShowClearButton gates each change that goes through setTextClearButtonVisibility. The caller's
 * watcher, focus listener and clear listener are stored and called from these internal listeners,
 * so each setter keeps just one caller listener. The background color also sets the hint, text,
 * floating label and clear-icon colors through ColorTextBlender, while corner shape goes through
 * the round-corner delegate.
 */
package com.tuya.smart.widget.common.materialclearedittext

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import com.tuya.smart.theme.core.color.ColorTextBlender
import com.tuya.smart.theme.dynamic.resource.TyThemeViewHelper
import com.tuya.smart.uicommoncomponents.R
import com.tuya.smart.uicommoncomponents.TYCommonRoundCornerDelegate
import com.tuya.smart.widget.TYEditText
import com.tuya.smart.widget.TYImageView

/**
 * 封装EditText和删除按钮
 */
class TYCommonMaterialClearEditText(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : RelativeLayout(context, attrs, defStyleAttr), IMaterialClearEditText {

    /**
     * Defaults to theme color b1 when the attribute is absent.
     */
    private var mEtBgColor: Int = 0
    private var mEtClearImgTintColor: Int = 0
    private var mEtClearDrawable: Drawable? = null
    private var mEtHint: String? = null
    /**
     * Read from attributes, defaulting to true; when false, setTextClearButtonVisibility ignores
     * every request.
     */
    private var isShowClearButton: Boolean = true
    private var isSingleOmit: Boolean = false
    private var mContentView: View? = null
    internal var mEtText: TYCommonMaterialEditText? = null
    private var mTextClearImg: TYImageView? = null
    private var mClearClickListener: View.OnClickListener? = null
    internal var mEditTextFocusChangeListener: View.OnFocusChangeListener? = null
    /**
     * Holds one caller watcher; the internal watcher forwards to it.
     */
    private var mEditTextWatcher: TextWatcher? = null
    /**
     * Created on first use: in parseAttrs when attrs are given, otherwise when initUI sets the
     * background color.
     */
    private val roundCornerDelegate: TYCommonRoundCornerDelegate by lazy {
        TYCommonRoundCornerDelegate(this)
    }

    constructor(context: Context?) : this(context, null) {}

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0) {}

    /**
     * Placed after the field initializers, which run in declaration order, so their defaults are
     * set first and do not overwrite the attribute values that init reads.
     */
    init {
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int) {
        // With a non-null root, inflate attaches the layout and returns that root, so mContentView
        // refers to this view itself.
        mContentView = LayoutInflater.from(context).inflate(R.layout.ty_common_clearedittext_material_view, this)
        mTextClearImg = findViewById(R.id.img_text_clear)
        mEtText = findViewById(R.id.met_text)
        // initUI runs only inside this block, so with a null context no colors or listeners are
        // set up.
        context?.let { mContext ->
            val typedArray: TypedArray = mContext.obtainStyledAttributes(attrs, R.styleable.TYCommonMaterialClearEditText, defStyleAttr, 0)
            mEtBgColor = TyThemeViewHelper.getColor(typedArray, R.styleable.TYCommonMaterialClearEditText_ty_common_mcet_background, mContext.resources.getColor(R.color.ty_theme_color_b1))
            //输入框删除图片tint 默认为n4色
            mEtClearImgTintColor = TyThemeViewHelper.getColor(typedArray, R.styleable.TYCommonMaterialClearEditText_ty_common_mcet_deleteIconTintColor, mContext.resources.getColor(R.color.ty_theme_color_b3_n4))
            mEtClearDrawable = TyThemeViewHelper.getDrawable(typedArray, R.styleable.TYCommonMaterialClearEditText_ty_common_mcet_deleteIcon)
            mEtHint = typedArray.getString(R.styleable.TYCommonMaterialClearEditText_ty_common_mcet_hint)
            isShowClearButton = typedArray.getBoolean(R.styleable.TYCommonMaterialClearEditText_ty_common_mcet_showClearButton, true)
            //是否单独显示省略
            isSingleOmit = typedArray.getBoolean(R.styleable.TYCommonMaterialClearEditText_ty_common_mcet_isSingleOmit, false)
            // Recycled before parseAttrs, which reads from attrs and does not use this TypedArray.
            typedArray.recycle()
            attrs?.let {
                roundCornerDelegate.parseAttrs(it, mContext.resources.getDimension(R.dimen.ty_theme_dimen_c3_2))
            }
            // Uses the built-in delete icon when no deleteIcon attribute is given.
            if (mEtClearDrawable == null){
                mEtClearDrawable = mContext.resources.getDrawable(R.drawable.ty_common_input_delete_ic3_n4)
            }
            initUI()
        }
    }

    private fun initUI() {
        mEtText?.setSingleOmit(isSingleOmit)
        setClearIcon(mEtClearDrawable)
        setEditTextBackgroundColor(mEtBgColor)
        // Must run after the background call above, which tints the icon with the background's n4
        // blend; reapplying it here lets the deleteIconTintColor attribute win.
        setEditClearImgTintColor(mEtClearImgTintColor)
        setEditHint(mEtHint)
        // Starts hidden until text and focus events decide otherwise.
        setTextClearButtonVisibility(View.GONE)
        setListener()
    }

    private fun setListener() {
        mTextClearImg?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // The caller is notified before the text is cleared, so it can still read the old
                // content.
                if (null != mClearClickListener) {
                    mClearClickListener?.onClick(v)
                }
                // Also fires the internal watcher, whose afterTextChanged sees empty text and
                // hides the button.
                mEtText?.setText("")
                etTextScroll()
                setTextClearButtonVisibility(View.GONE)
            }
        })
        mEtText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                mEditTextWatcher?.afterTextChanged(s)
                // Shows the button only for non-empty text while focused; for example, deleting
                // the last character hides it.
                setTextClearButtonVisibility(if (s.isNotEmpty() && mEtText?.hasFocus() == true) VISIBLE else GONE)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                mEditTextWatcher?.beforeTextChanged(s, start, count, after)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only shows the button here; hiding is left to afterTextChanged.
                if (!TextUtils.isEmpty(s) && this@TYCommonMaterialClearEditText.mEtText?.hasFocus() == true) {
                    setTextClearButtonVisibility(VISIBLE)
                }
                mEditTextWatcher?.onTextChanged(s, start, before, count)
            }
        })
        mEtText?.setOnFocusChangeListener { v, hasFocus ->
            mEditTextFocusChangeListener?.onFocusChange(v, hasFocus)
            if (hasFocus) {
                if (!TextUtils.isEmpty(getEditTextContent())) {
                    setTextClearButtonVisibility(VISIBLE)
                }
            } else {
                setTextClearButtonVisibility(GONE)
            }
            // Posted so the omitted-text display is updated after the focus change has been
            // handled.
            this.post {
                mEtText?.setSingleOmitText(hasFocus)
            }
        }
    }

    internal fun setTextClearButtonVisibility(visibility: Int) {
        // When the clear button is disabled, visibility requests are ignored, and the scroll
        // reset is skipped too.
        if (!isShowClearButton) {
            return
        }
        mTextClearImg?.visibility = visibility
        // Each accepted visibility change also scrolls the field back to its start.
        etTextScroll()
    }

    override fun getEditTextContent(): String {
        // Trims characters at or below a space from both ends, so "  ab \n" yields "ab".
        return mEtText?.text.toString().trim { it <= ' ' }
    }

    override fun setCornerRadii(radii: FloatArray) {
        roundCornerDelegate.setCornerRadii(radii)
    }

    override fun setCornerRadius(radius: Float) {
        roundCornerDelegate.setCornerRadius(radius)
    }

    override fun setEditTextBackgroundColor(etBgColor: Int) {
        // The delegate draws the background using this color and the corner settings.
        roundCornerDelegate.backgroundColor = etBgColor
        //设置输入框提示字体颜色
        mEtText?.setHintTextColor(ColorTextBlender(etBgColor).n4)
        //设置输入框输入字体颜色
        mEtText?.setTextColor(ColorTextBlender(etBgColor).n1)
        //设置输入框浮动提示字体颜色
        mEtText?.setFloatingLabelTextColor(ColorTextBlender(etBgColor).n3)
        // Replaces any tint set earlier, including the one from the attribute.
        setEditClearImgTintColor(ColorTextBlender(etBgColor).n4)
    }

    override fun setEditTextStr(text: String) {
        mEtText?.setText(text)
        // Refreshes the omitted-text display to match the current focus, using false when there is
        // no field.
        mEtText?.setSingleOmitText(mEtText?.isFocused ?: false)
    }

    override fun setCornerRadii(radii: FloatArray, unit: Int) {
        roundCornerDelegate.setCornerRadii(radii, unit)
    }

    override fun setCornerRadius(radius: Float, unit: Int) {
        roundCornerDelegate.setCornerRadius(radius, unit)
    }

    private fun etTextScroll() {
        mEtText?.scrollTo(0, 0)
    }

    override fun addEditTextChangedListener(textWatcher: TextWatcher) {
        // Replaces any watcher set before.
        this.mEditTextWatcher = textWatcher
    }

    override fun clearEditTextFocus() {
        mEtText?.clearFocus()
    }

    override fun getEditText(): TYEditText? {
        return mEtText
    }

    override fun setClearClickListener(listener: View.OnClickListener) {
        mClearClickListener = listener
    }

    override fun setClearIcon(etDeleteIcon: Drawable?) {
        // A null icon leaves the current drawable in place.
        if (etDeleteIcon != null) {
            mTextClearImg?.setImageDrawable(etDeleteIcon)
        }
    }

    override fun setContentViewPadding(left: Int, top: Int, right: Int, bottom: Int) {
        mContentView?.setPadding(left, top, right, bottom)
    }

    override fun setEditClearImgTintColor(imgTintColor: Int) {
        // Sets the image's current drawable again with the new tint color.
        mTextClearImg?.setImageDrawable(mTextClearImg?.drawable, imgTintColor)
    }

    override fun setEditHint(etHint: String?) {
        // A null hint keeps the existing one.
        if (etHint != null) {
            mEtText?.hint = etHint
        }
    }

    override fun setEditTextFocusChangeListener(listener: View.OnFocusChangeListener) {
        mEditTextFocusChangeListener = listener
    }

    override fun setEditTextSize(textSize: Float) {
        // The size is taken in pixels, not scaled pixels.
        mEtText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    /**
     * Turning it off also hides a button that is showing now.
     */
    override fun setShowClearButton(show: Boolean) {
        this.isShowClearButton = show
        // Turning it on does not show the button right away; the next text or focus event decides.
        if (!show) {
            mTextClearImg?.visibility = GONE
        }
    }

    override fun setSigleOmit(isSingleOmit: Boolean) {
        // Stored and applied to the field right away.
        this.isSingleOmit = isSingleOmit
        mEtText?.setSingleOmit(isSingleOmit)
    }
}
