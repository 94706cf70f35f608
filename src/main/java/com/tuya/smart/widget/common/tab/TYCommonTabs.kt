/*
 * Wraps a tab bar by inflating a layout that holds one TYTabs and configuring it from the
 * TYCommonTabs styleable attributes. The constructor chain ends in init, which reads the indicator
 * mode and the line scroll type, and then initUI passes both to the tabs. Later calls that set
 * click listeners or a view pager are forwarded to the same tabs view.
 */
package com.tuya.smart.widget.common.tab

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import com.tuya.smart.uicommoncomponents.R
import com.tuya.smart.widget.TYTabs
import com.tuya.smart.widget.TYTabsConfig

class TYCommonTabs : RelativeLayout, ITYCommonTabs {
    private var tabsView: TYTabs? = null
    /**
     * Raw attribute value; initUI maps any nonzero value to auto scrolling and zero to fixed.
     */
    private var tabIndicatorLineScrollMode: Int = 0
    private var tabIndicatorMode: Int = 0

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context?, attrs: AttributeSet?){

        LayoutInflater.from(context).inflate(R.layout.ty_common_tabs, this)
        tabsView = findViewById(R.id.ty_tabs)
        val typedArray = context?.obtainStyledAttributes(attrs, R.styleable.TYCommonTabs)

        // Both values default to 0 when the attribute is absent or the typed array is null.
        tabIndicatorLineScrollMode = typedArray?.getInt(R.styleable.TYCommonTabs_ty_common_tabs_lineScrollType, 0) ?: 0
        tabIndicatorMode = typedArray?.getInt(R.styleable.TYCommonTabs_ty_common_tabs_indicatorMode, 0) ?: 0
        typedArray?.recycle()

        initUI()
    }

    private fun initUI() {
        tabsView?.setIndicatorMode(tabIndicatorMode)
        // For example, an attribute value of 1 or 2 gives auto, and the default 0 gives fixed.
        val lineScrollType = if (tabIndicatorLineScrollMode != 0) {
            TYTabsConfig.LineScrollType.auto
        } else {
            TYTabsConfig.LineScrollType.fixed
        }
        tabsView?.setIndicatorLineScrollMode(lineScrollType)
    }

    override fun getTabs(): TYTabs? {
        return tabsView
    }

    fun setOnItemTabClickListener(onItemTabClickListener: TYTabs.OnItemTabClickListener) {
        tabsView?.setOnItemTabClickListener(onItemTabClickListener)
    }

    fun setViewPager(viewPager: ViewPager) {
        tabsView?.setViewPager(viewPager)
    }

}
