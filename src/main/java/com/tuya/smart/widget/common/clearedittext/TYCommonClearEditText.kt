/*
 * A composite text input that inflates a layout holding a padded content container, an edit text
 * and a clear icon, and keeps the icon's visibility in step with the text and the focus. init
 * reads the styled attributes into fields once, then initUI pushes them through the same public
 * setters that callers use, so XML and code configuration end in the same state. Internal text and
 * focus listeners first forward each event to the one externally registered watcher or focus
 * listener, then show or hide the icon through setTextClearButtonVisibility, which
 * isShowClearButton gates. Corners and background colour are handled by a lazily created
 * round-corner delegate.
 */
package com.tuya.smart.widget.common.clearedittext

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.tuya.smart.theme.core.color.ColorTextBlender
import com.tuya.smart.theme.dynamic.resource.TyThemeViewHelper
import com.tuya.smart.uicommoncomponents.R
import com.tuya.smart.uicommoncomponents.TYCommonRoundCornerDelegate
import com.tuya.smart.widget.TYEditText
import com.tuya.smart.widget.TYImageView

class TYCommonClearEditText : RelativeLayout, IClearEditText {

    private var mView: View? = null
    private var mContentView: RelativeLayout? = null
    private var mTextClearImg: TYImageView? = null
    private var mEditTextFocusChangeListener: OnFocusChangeListener? = null
    private var mEtPaddingLeft = 0
    private var mEtPaddingRight = 0
    private var viewPaddingTop = 0
    private var viewPaddingBottom = 0
    private var viewPaddingLeft = 0
    private var viewPaddingRight = 0
    private var mEtBgColor = 0
    private var mEtClearImgTintColor = 0
    private var mEtHint: String? = null
    private var mEtTextSize = 0f
    private var mEtClearDrawable: Drawable? = null
    private var mEditTextWatcher: TextWatcher? = null
    private var mClearClickListener: OnClickListener? = null
    private var mEtText: TYEditText? = null
    private var isShowClearButton = true
    private var isSingleOmit = false

    /**
     * Built on first access, which is either parseAttrs in init or the first corner or background
     * setter call.
     */
    private val roundCornerDelegate by lazy { TYCommonRoundCornerDelegate(this) }

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int) {

        mView = LayoutInflater.from(context).inflate(R.layout.ty_common_clearedittext_view, this)
        mContentView = findViewById<RelativeLayout>(R.id.rl_content)
        mTextClearImg = findViewById<TYImageView>(R.id.img_text_clear)
        mEtText = findViewById<TYEditText>(R.id.et_text)
        // Combines the inner edit text's layout id with this view's id by XOR, so instances with
        // different ids get different inner ids; for example, an outer id 5 and an inner id 3 give
        // 6.
        mEtText?.let { it.id = id xor it.id }

        // With a null context the constructor returns here, so attributes, initUI and the
        // listeners are all skipped and the clear icon keeps its layout state.
        val a = context?.obtainStyledAttributes(attrs, R.styleable.TYCommonClearEditText, defStyleAttr, 0) ?: return

        mEtBgColor = TyThemeViewHelper.getColor(
            a,
            R.styleable.TYCommonClearEditText_ty_common_cet_backgroundColor,
            context.resources.getColor(R.color.ty_theme_color_b3)
        )

        mEtClearImgTintColor = TyThemeViewHelper.getColor(
            a,
            R.styleable.TYCommonClearEditText_ty_common_cet_deleteIconTintColor,
            context.resources.getColor(R.color.ty_theme_color_b3_n4)
        )

        mEtClearDrawable =
            TyThemeViewHelper.getDrawable(a, R.styleable.TYCommonClearEditText_ty_common_cet_deleteIcon)

        mEtHint = a.getString(R.styleable.TYCommonClearEditText_ty_common_cet_hint)
        isShowClearButton = a.getBoolean(R.styleable.TYCommonClearEditText_ty_common_cet_showClearButton, true)

        viewPaddingTop = TyThemeViewHelper.getDimensionPixelSize(
            a,
            R.styleable.TYCommonClearEditText_ty_common_cet_paddingTop,
            context.resources.getDimensionPixelSize(R.dimen.ty_theme_dimen_p4)
        )
        viewPaddingBottom = TyThemeViewHelper.getDimensionPixelSize(
            a,
            R.styleable.TYCommonClearEditText_ty_common_cet_paddingBottom,
            context.resources.getDimensionPixelSize(R.dimen.ty_theme_dimen_p4)
        )
        viewPaddingLeft = TyThemeViewHelper.getDimensionPixelSize(
            a,
            R.styleable.TYCommonClearEditText_ty_common_cet_paddingLeft,
            context.resources.getDimensionPixelSize(R.dimen.ty_theme_dimen_p4)
        )
        viewPaddingRight = TyThemeViewHelper.getDimensionPixelSize(
            a,
            R.styleable.TYCommonClearEditText_ty_common_cet_paddingRight,
            context.resources.getDimensionPixelSize(R.dimen.ty_theme_dimen_p4)
        )
        mEtTextSize = TyThemeViewHelper.getDimension(
            a,
            R.styleable.TYCommonClearEditText_ty_common_cet_textSize,
            context.resources.getDimension(R.dimen.ty_theme_dimen_t6)
        )
        // Stored now and only applied to the edit text in initUI.
        isSingleOmit = a.getBoolean(R.styleable.TYCommonClearEditText_ty_common_cet_isSingleOmit, false)
        // The count is passed straight to the edit text even when it is the default 0; the edit
        // text decides what that value means.
        val maxInputCount = a.getInt(R.styleable.TYCommonClearEditText_ty_common_cet_maxInputCount, 0)
        setMaxInputCount(maxInputCount)

        // Recycled before the round-corner delegate parses, because that call reads the raw
        // AttributeSet rather than this TypedArray.
        a.recycle()

        attrs?.let {
            roundCornerDelegate.parseAttrs(it)
        }

        // Falls back to the bundled delete icon only when the attribute gave no drawable.
        if (mEtClearDrawable == null) {
            mEtClearDrawable = context.resources.getDrawable(R.drawable.ty_common_input_delete_ic3_n4)
        }
        initUI()
    }

    /**
     * Order matters: setEditTextBackgroundColor also sets a tint derived from the background, so
     * setEditClearImgTintColor must run after it for the styled tint colour to win.
     */
    private fun initUI() {
        mEtText?.isSingleOmit = isSingleOmit
        setContentViewPadding(viewPaddingLeft, viewPaddingTop, viewPaddingRight, viewPaddingBottom)
        setClearIcon(mEtClearDrawable)
        setEditTextBackgroundColor(mEtBgColor)
        setEditClearImgTintColor(mEtClearImgTintColor)
        setEditHint(mEtHint)
        setEditTextSize(mEtTextSize)
        // The icon always starts hidden, whatever the initial text; it appears only after a text
        // change or a focus gain.
        setTextClearButtonVisibility(GONE)
        setListener()
    }

    private fun setListener() {

        // The external listener runs before the text is cleared, so it can still read the old
        // content.
        mTextClearImg?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                mClearClickListener?.onClick(v)
                // Clearing fires the text watcher, which already hides the icon; the explicit GONE
                // below hides it even if that watcher path did not.
                setEditTextStr("")
                etTextScroll()
                setTextClearButtonVisibility(GONE)
            }

        })
        mEtText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                mEditTextWatcher?.afterTextChanged(s)
                // Hides the icon for empty text or an unfocused field, so text set in code while
                // unfocused leaves it hidden.
                val visible = s.isNotEmpty() && mEtText?.hasFocus() == true
                setTextClearButtonVisibility(if (visible) VISIBLE else GONE)
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Unlike afterTextChanged, this only ever shows the icon, and it updates
                // visibility before forwarding to the external watcher.
                if (!TextUtils.isEmpty(s) && mEtText?.hasFocus() == true) {
                    setTextClearButtonVisibility(VISIBLE)
                }
                mEditTextWatcher?.onTextChanged(s, start, before, count)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                mEditTextWatcher?.beforeTextChanged(s, start, count, after)
            }
        })

        mEtText?.onFocusChangeListener = object : OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                mEditTextFocusChangeListener?.onFocusChange(v, hasFocus)
                if (hasFocus) {
                    // Uses the trimmed content, so a field holding only spaces does not show the
                    // icon when it gains focus.
                    if (!TextUtils.isEmpty(getEditTextContent())) {
                        setTextClearButtonVisibility(VISIBLE)
                    }
                } else {
                    setTextClearButtonVisibility(GONE)
                }
                // Deferred with post, so the single-line omit flag changes after the current focus
                // dispatch finishes.
                post { mEtText?.isSingleOmitText = hasFocus }
            }

        }
    }

    /**
     * 描述：设置输入框清除按钮的显示与隐藏，并处理相应的EditText滚动问题
     *
     * @param visibility 清除按钮的可见性
     */
    internal fun setTextClearButtonVisibility(visibility: Int) {
        // When disabled, visibility requests are ignored.
        if (isShowClearButton) {
            // When the clear button is disabled, the icon keeps its current visibility and the
            // scroll is not reset.
            mTextClearImg?.visibility = visibility
            etTextScroll()
        }
    }

    override fun getEditTextContent(): String {
        // Trims every leading and trailing character whose code is at or below a space, so "
        // ab\n" becomes "ab".
        return mEtText?.text.toString().trim({ it <= ' ' })
    }

    /**
     * 设置输入框内容区域的padding
     *
     * @param left   左边距
     * @param top    上边距
     * @param right  右边距
     * @param bottom 下边距
     */
    override fun setContentViewPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // Stored so the fields always reflect the padding last applied, whether it came from
        // attributes or from a caller.
        viewPaddingLeft = left
        viewPaddingTop = top
        viewPaddingRight = right
        viewPaddingBottom = bottom
        mContentView?.setPadding(left, top, right, bottom)
    }

    /**
     * 设置输入框的圆角半径
     *
     * @param radii 圆角数组
     */
    override fun setCornerRadii(radii: FloatArray) {
        roundCornerDelegate.setCornerRadii(radii)
    }

    /**
     * 设置输入框的圆角半径
     *
     * @param radius 输入框圆角半径
     */
    override fun setCornerRadius(radius: Float) {
        roundCornerDelegate.setCornerRadius(radius)
    }

    /**
     * 设置EditText展示文字的字体颜色
     * 并重新设置图标的颜色
     *
     * @param etBgColor 输入框背景色
     */
    override fun setEditTextBackgroundColor(etBgColor: Int) {
        // The hint and text colours are derived from the background through ColorTextBlender (n4
        // for the hint, n1 for the text), and the icon tint is reset to n4, which overwrites any
        // earlier tint.
        roundCornerDelegate.backgroundColor = etBgColor
        mEtText?.setBackgroundColor(etBgColor)
        mEtText?.setHintTextColor(ColorTextBlender(etBgColor).n4)
        mEtText?.setTextColor(ColorTextBlender(etBgColor).n1)
        setEditClearImgTintColor(ColorTextBlender(etBgColor).n4)
    }

    /**
     * 设置输入框的内容
     *
     * @param text 输入框内容文字
     */
    override fun setEditTextStr(text: String) {
        mEtText?.setText(text)
        // The omit-text flag follows the current focus, the same rule the focus listener applies.
        mEtText?.isSingleOmitText = mEtText?.isFocused == true
    }


    /**
     * 设置控件的可用状态
     */
    override fun setEnable(enable: Boolean) {
        this.isEnabled = enable
        mEtText?.isEnabled = enable
        // Enabling also turns the clear button on, even if the XML attribute disabled it.
        setShowClearButton(enable)
    }

    /**
     * 设置输入框的圆角半径
     *
     * @param radii 圆角数组
     * @param unit  单位
     */
    override fun setCornerRadii(radii: FloatArray, unit: Int) {
        roundCornerDelegate.setCornerRadii(radii, unit)
    }

    /**
     * 设置输入框的圆角半径
     *
     * @param radius 设置输入框圆角半径
     * @param unit   单位
     */
    override fun setCornerRadius(radius: Float, unit: Int) {
        roundCornerDelegate.setCornerRadius(radius, unit)
    }

    /**
     * 描述：etText文字滚动
     */
    private fun etTextScroll() {
        // Scrolls the edit text back to its origin so the start of the text is visible after the
        // icon changes the width left for it.
        mEtText?.scrollTo(0, 0)
    }

    override fun addEditTextChangedListener(textWatcher: TextWatcher) {
        // Only one watcher is held; a second call replaces the first instead of adding to it.
        mEditTextWatcher = textWatcher
    }

    override fun clearEditTextFocus() {
        mEtText?.clearFocus()
    }

    override fun getEditText() = mEtText

    override fun setClearClickListener(listener: OnClickListener) {
        // Replaces any earlier clear listener; it is notified before the text is cleared.
        mClearClickListener = listener
    }


    override fun setClearIcon(etDeleteIcon: Drawable?) {
        // A null drawable leaves the current icon unchanged.
        if (etDeleteIcon != null) {
            mTextClearImg?.setImageDrawable(etDeleteIcon)
        }
    }

    override fun setEditClearImgTintColor(imgTintColor: Int) {
        mTextClearImg?.let {
            // Re-applies the icon's current drawable together with the new tint, so it must run
            // after setClearIcon to tint the right image.
            mTextClearImg?.setImageDrawable(it.getDrawable(), imgTintColor)
        }
    }

    override fun setEditHint(etHint: String?) {
        // A null hint leaves the existing hint unchanged.
        etHint?.let {
            mEtText?.hint = it
        }
    }

    override fun setEditTextFocusChangeListener(listener: OnFocusChangeListener) {
        // Held as a single listener and called before the clear icon visibility is updated on each
        // focus change.
        mEditTextFocusChangeListener = listener
    }

    override fun setEditTextSize(textSize: Float) {
        // The size is in pixels, which matches the attribute read with getDimension in init.
        mEtText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    override fun setImeOptions(imeOptions: Int) {
        mEtText?.imeOptions = imeOptions
    }

    override fun setMaxInputCount(maxCount: Int) {
        mEtText?.setMaxInputCount(maxCount)
    }

    override fun setOnEditorActionListener(listener: TextView.OnEditorActionListener?) {
        mEtText?.setOnEditorActionListener(listener)
    }

    override fun setShowClearButton(show: Boolean) {
        this.isShowClearButton = show
        // Hiding takes effect at once, but passing true does not show the icon; that waits for the
        // next text or focus event.
        if (!show) {
            mTextClearImg?.visibility = GONE
        }
    }

    override fun setSigleOmit(isSingleOmit: Boolean) {
        // Stores the flag and applies it to the field.
        this.isSingleOmit = isSingleOmit
        mEtText?.isSingleOmit = isSingleOmit
    }

}
