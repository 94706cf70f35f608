/*
 * Wraps a vertical tab bar by inflating a layout with one TYTabsVertical and exposing it. Unlike
 * the horizontal version it reads no attributes, and calls that set click listeners or a view
 * pager are passed straight through to it.
 */
package com.tuya.smart.widget.common.tab

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import com.tuya.smart.uicommoncomponents.R
import com.tuya.smart.widget.TYTabsVertical

class TYCommonTabsVertical : RelativeLayout, ITYCommonTabsVertical {
    private var tabsViewVertical: TYTabsVertical? = null

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init(){
        LayoutInflater.from(context).inflate(R.layout.ty_common_tabs_vertical, this)
        tabsViewVertical = findViewById(R.id.ty_tabs_vertical)
    }

    override fun getTabsVertical(): TYTabsVertical? {
        return tabsViewVertical
    }

    /**
     * Does nothing when the layout held no view with the expected id, because tabsViewVertical is
     * then null.
     */
    fun setOnItemTabClickListener(onItemTabClickListener: TYTabsVertical.OnItemTabClickListener) {
        tabsViewVertical?.setOnItemTabClickListener(onItemTabClickListener)
    }

    fun setViewPager(viewPager: ViewPager) {
        tabsViewVertical?.setViewPager(viewPager)
    }

}
