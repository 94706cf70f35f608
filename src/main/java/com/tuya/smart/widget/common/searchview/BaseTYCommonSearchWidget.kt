/*
 * Base class for search input layouts. Subclasses supply the layout, its edit text and extra
 * setup. This class applies the XML hint and max-count attributes and turns the keyboard search
 * action into a listener callback. Construction inflates the layout into this view, calls
 * onCustomLayoutInflated and onInit, and then reads the attributes, so getSearchEditText must
 * already work once inflation finishes.
 */
package com.tuya.smart.widget.common.searchview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout

import androidx.core.content.res.getStringOrThrow

import com.tuya.smart.uicommoncomponents.R
import com.tuya.smart.widget.common.clearedittext.TYCommonClearEditText
import com.tuya.smart.widget.common.searchview.api.ITYCommonSearchWidget
import com.tuya.smart.widget.common.searchview.api.OnSearchListener

import kotlin.jvm.JvmOverloads

abstract class BaseTYCommonSearchWidget @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ITYCommonSearchWidget {

    private var searchListener: OnSearchListener? = null

    init {
        // The abstract hooks run from this superclass initializer, before any subclass property
        // initializers have executed.
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(getCustomLayoutId(), this)
        onCustomLayoutInflated()

        onInit(attrs)

        if (null != attrs) {
            context.obtainStyledAttributes(attrs, R.styleable.TYCommonSearchView).let {
                // When the hint attribute is absent, getStringOrThrow throws, and the catch falls
                // back to an empty hint instead of failing construction.
                setSearchInputHint(try {
                    it.getStringOrThrow(R.styleable.TYCommonSearchView_ty_common_sv_inputHint)
                } catch (e: Throwable) {
                    ""
                })
                setSearchInputMaxCount(it.getInt(R.styleable.TYCommonSearchView_ty_common_sv_inputMaxCount, 0))

                // The TypedArray is returned to its pool here and must not be read afterwards.
                it.recycle()
            }
        }

        //设置搜索键处理逻辑
        getSearchEditText()?.setImeOptions(EditorInfo.IME_ACTION_SEARCH)
        // Returning true consumes only the search action. Other IME actions fall through to
        // default handling. The search key is consumed even when no listener is set.
        getSearchEditText()?.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchListener?.onSearch(inputText)
                true
            } else false
        }
    }

    abstract fun getCustomLayoutId(): Int
    abstract fun onInit(attrs: AttributeSet?)
    abstract fun onCustomLayoutInflated()
    abstract fun getSearchEditText(): TYCommonClearEditText?

    override fun setOnSearchListener(listener: OnSearchListener?) {
        this.searchListener = listener
    }

    override fun setSearchInputHint(hint: String?) {
        getSearchEditText()?.setEditHint(hint)
    }

    override fun setSearchInputMaxCount(count: Int) {
        getSearchEditText()?.setMaxInputCount(count)
    }
}
