// Stand-in for the device SDK's floating search view contract.
package com.tuya.smart.widget.common.searchview

import android.graphics.drawable.Drawable
import android.text.TextWatcher
import com.tuya.smart.widget.common.clearedittext.TYCommonClearEditText
import com.tuya.smart.widget.common.searchview.api.ITYCommonSearchWidget

interface ITYCommonSearchViewSupernatant : ITYCommonSearchWidget {
    fun getCommonClearEditText(): TYCommonClearEditText?
    fun setSearchViewBackground(bg: Drawable?)
    fun setSearchHeight(svHeight: Int)
    fun setSearchIcon(searchIcon: Drawable?)
    fun addEditTextChangedListener(textWatcher: TextWatcher)
    fun setSearchClickListener(searchListener: SearchClickCallBack)
}

interface SearchClickCallBack {
    fun onClickCallBack(text: String)
}
