/*
 * A search bar widget built from an inflated layout that holds a container, a search icon and a
 * clearable edit text. Setup reads the TYCommonSearchView styleable attributes for background,
 * height and icon. It fills in default drawables when those are absent, applies the values through
 * the same public setters callers use, and then wires listeners. Icon taps and text changes are
 * forwarded to one stored callback and one stored TextWatcher, which can be set or replaced at any
 * time because the inner listeners read the fields on each event. The view fields are set only in
 * onCustomLayoutInflated; before that, the setters leave the views untouched and the getters
 * return null or an empty string.
 */
package com.tuya.smart.widget.common.searchview

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.tuya.smart.theme.dynamic.resource.TyThemeViewHelper
import com.tuya.smart.uicommoncomponents.R
import com.tuya.smart.widget.TYImageView
import com.tuya.smart.widget.common.clearedittext.TYCommonClearEditText

/**
 * type   覆盖在背景层上
 */
class TYCommonSearchViewSupernatant : BaseTYCommonSearchWidget, ITYCommonSearchViewSupernatant {

    // 点击事件
    private var mSearchListener: SearchClickCallBack? = null

    private var llSearch: LinearLayout? = null
    private var imgSearch: TYImageView? = null
    private var cet: TYCommonClearEditText? = null

    /**
     * Holds at most one caller watcher; a second call to addEditTextChangedListener replaces the
     * first rather than adding another.
     */
    private var mEditTextWatcher: TextWatcher? = null

    /**
     * Filled from attributes in onInit and applied once by initUI; svHeight stays 0 until then.
     */
    private var svBg: Drawable? = null
    private var svHeight: Int = 0
    private var mSearchDrawable: Drawable? = null


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

    }

    /**
     * The wrappers are attached once, so a callback or watcher supplied later still receives
     * events; while either is null, the event is dropped.
     */
    private fun initListener() {
        imgSearch?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Sends the current text, or an empty string if the edit text was never found.
                mSearchListener?.onClickCallBack(inputText)
            }
        })
        cet?.addEditTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                mEditTextWatcher?.afterTextChanged(s)

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                mEditTextWatcher?.beforeTextChanged(s, start, count, after)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mEditTextWatcher?.onTextChanged(s, start, before, count)
            }

        })
    }

    private fun initUI() {
        setSearchViewBackground(svBg)
        setSearchHeight(svHeight)
        setSearchIcon(mSearchDrawable)
    }

    override fun onCustomLayoutInflated() {
        llSearch = findViewById(R.id.ll_search)
        imgSearch = findViewById(R.id.ty_img_search)
        cet = findViewById(R.id.ty_common_cet_supernatant)
    }

    override fun onInit(attrs: AttributeSet?) {
        val ctx: Context? = context
        if (ctx != null) {
            var a = ctx.obtainStyledAttributes(attrs, R.styleable.TYCommonSearchView)
            svBg = TyThemeViewHelper.getDrawable(a, R.styleable.TYCommonSearchView_ty_common_sv_background)
            // Falls back to the dp_48 dimension when the height attribute is missing.
            svHeight=TyThemeViewHelper.getDimensionPixelSize(a,R.styleable.TYCommonSearchView_ty_common_sv_height,ctx.resources.getDimensionPixelSize(R.dimen.dp_48))
            mSearchDrawable=TyThemeViewHelper.getDrawable(a,R.styleable.TYCommonSearchView_ty_common_sv_searchIcon)
            a.recycle()

            // Defaults are loaded after recycle because they need only the resources, not the
            // typed array.
            if(svBg==null){
                svBg = ctx.resources.getDrawable(R.drawable.ty_common_searchview_bg_b2)
            }
            if(mSearchDrawable==null){
                mSearchDrawable=ctx.resources.getDrawable(R.drawable.ty_common_ic_search)
            }
        }

        // Runs even when context is null; the null background and icon are then ignored by the
        // setters, while the height is set to 0.
        initUI()
        initListener()
    }

    override fun getCustomLayoutId(): Int {
        return R.layout.ty_common_searchview_supernatant
    }

    override fun getInputText(): String {
        return cet?.getEditTextContent() ?: ""
    }

    override fun getSearchEditText(): TYCommonClearEditText? {
        return cet

    }

    override fun getCommonClearEditText(): TYCommonClearEditText? {
        return cet

    }

    /**
     * A null drawable is ignored and the current background stays; a non-null one is also kept in
     * svBg.
     */
    override fun setSearchViewBackground(bg: Drawable?) {
        if (bg != null) {
            svBg = bg
            llSearch?.background = bg
        }
    }

    /**
     * Changes the existing layout params in place and does nothing if the container or its params
     * are null; the svHeight field is not updated.
     */
    override fun setSearchHeight(svHeight: Int) {
        llSearch?.layoutParams?.height=svHeight
    }

    override fun setSearchIcon(searchIcon: Drawable?) {
        if (searchIcon != null) {
            imgSearch?.setImageDrawable(searchIcon)
        }
    }

    /**
     * The watcher is not added to the edit text directly; the wrapper installed by initListener
     * calls it.
     */
    override fun addEditTextChangedListener(textWatcher: TextWatcher) {
        this.mEditTextWatcher = textWatcher
    }

    override fun setSearchClickListener(searchListener: SearchClickCallBack) {
        mSearchListener = searchListener
    }

}
