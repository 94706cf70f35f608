/*
 * Builds a list-style popover: a RelativeLayout inflated with an up arrow, a down arrow and a
 * RecyclerView of options, backed by TYCommonPopoverAdapter and OptionDivider. Construction reads
 * the XML attributes for icon, tint, icon visibility, arrow direction, orientation and margins.
 * initUI then wires up the list and applies the orientation before the direction, because
 * setArrowDirection repositions whichever arrow setArrowOrientation picked. The icon and tint
 * become one tinted drawable shared by every option, and changing them rewrites each stored
 * option's icon and resubmits the list.
 */
package com.tuya.smart.widget.common.popover

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.annotation.ColorInt
import androidx.annotation.IntDef
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tuya.smart.theme.dynamic.resource.TyThemeViewHelper
import com.tuya.smart.uicommoncomponents.R
import com.tuya.smart.uispecs.component.ShadowDrawable
import com.tuya.smart.widget.TYImageView
import com.tuya.smart.widget.common.popover.option.TYCommonPopoverOption
import com.tuya.smart.widget.common.popover.option.icon.TYCommonPopoverSimpleOptionIcon
import com.tuya.smart.widget.util.TintDrawableUtil

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 列表气泡控件
 */
class TYCommonListPopover : RelativeLayout, ITYCommonListPopover {

    /**
     * Arrow position along the list's edge, matching the companion constants 0 to 2.
     */
    @IntDef(value = [ARROW_DIRECTION_LEFT, ARROW_DIRECTION_CENTER, ARROW_DIRECTION_RIGHT])
    @Retention(AnnotationRetention.SOURCE)
    annotation class ArrowDirection

    /**
     * Arrow pointing up (0) or down (1).
     */
    @IntDef(value = [ARROW_ORIENTATION_UP, ARROW_ORIENTATION_DOWN])
    @Retention(AnnotationRetention.SOURCE)
    annotation class ArrowOrientation

    private var rootLayout: View? = null
    private var mIvArrowUp: TYImageView? = null
    private var mIvArrowDown: TYImageView? = null
    private var mRcv: RecyclerView? = null

    private var adapter: TYCommonPopoverAdapter? = null
    private var iconDrawable: Drawable? = null
    private var iconTintColor: Int = 0

    /**
     * Result of tinting iconDrawable with iconTintColor; every option icon built here wraps it,
     * and it is null when iconDrawable is null.
     */
    private var iconTintDrawable: Drawable? = null
    private var isShowCpIcon = true

    /**
     * Kept so that setShadow and setArrowDirection can read the current state, and so that initUI
     * can reapply the values read from attributes.
     */
    private var mCpArrowDirection = 0
    private var mCpArrowOrientation = 0
    private var arrowLeftMargin = 0
    private var arrowRightMargin = 0
    /**
     * Whichever arrow view setArrowOrientation made visible; the direction and margin setters
     * change only this one.
     */
    private var mArrow: TYImageView? = null

    /**
     * The popover's own list of options, refilled on each setOptions call and handed to the
     * adapter by reference, so icon changes can be written into it and resubmitted.
     */
    private val optionList = mutableListOf<TYCommonPopoverOption>()

    /**
     * Held so initUI can pass it to the adapter it creates.
     */
    private var mCommonPopoverListener: ITYCommonPopoverItemListener? = null

    /**
     * COnstructor
     * @param context
     */
    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs, defStyleAttr)
    }

    /**
     * 初始化相关配置
     * @param context
     * @param attrs
     * @param defStyle
     */
    private fun init(
        context: Context?,
        attrs: AttributeSet?,
        defStyle: Int
    ) {
        LayoutInflater.from(context).inflate(R.layout.ty_common_list_popover_layout, this)
        rootLayout = findViewById(R.id.rootLayout)
        mIvArrowUp = findViewById(R.id.iv_arrow)
        mIvArrowDown = findViewById(R.id.iv_arrow_down)
        mRcv = findViewById(R.id.rcv)
        // Without a context no attributes can be read, so the field defaults are used and no
        // tinted icon is built.
        if (context == null) {
            initUI()
            return
        }
        val typedArray: TypedArray =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.TYCommonListPopover, defStyle, 0
            )
        iconDrawable = TyThemeViewHelper.getDrawable(
            typedArray,
            R.styleable.TYCommonListPopover_ty_common_clp_icon
        )
        iconTintColor = typedArray.getColor(
            R.styleable.TYCommonListPopover_ty_common_clp_icon_tint,
            ContextCompat.getColor(context, R.color.ty_theme_color_b4_n1)
        )
        isShowCpIcon = typedArray.getBoolean(
            R.styleable.TYCommonListPopover_ty_common_clp_showIcon,
            true
        )
        mCpArrowDirection = typedArray.getInt(
            R.styleable.TYCommonListPopover_ty_common_clp_arrowDirection, ARROW_DIRECTION_LEFT
        )
        mCpArrowOrientation = typedArray.getInt(
            R.styleable.TYCommonListPopover_ty_common_clp_arrowOrientation, ARROW_ORIENTATION_UP
        )
        val defMargin = context.resources.getDimensionPixelSize(R.dimen.ty_theme_dimen_p3)
        arrowLeftMargin = typedArray.getDimensionPixelSize(
            R.styleable.TYCommonListPopover_ty_common_clp_arrowLeftMargin, defMargin
        )
        arrowRightMargin = typedArray.getDimensionPixelSize(
            R.styleable.TYCommonListPopover_ty_common_clp_arrowRightMargin, defMargin
        )
        typedArray.recycle()
        // Used when the attribute gives no icon, so options still show an icon by default.
        if (iconDrawable == null) {
            iconDrawable =
                ContextCompat.getDrawable(context, R.drawable.ty_common_ic_popover_room_ic3_n1)
        }
        updateIconTintDrawable()
        initUI()
    }

    private fun initUI() {
        mRcv?.layoutManager = LinearLayoutManager(context)
        mRcv?.addItemDecoration(OptionDivider(context))
        adapter = TYCommonPopoverAdapter()
        mRcv?.adapter = adapter

        // Reapplies the stored values through the public setters now that the adapter and arrow
        // views exist. Orientation goes first, because direction moves mArrow and orientation is
        // what sets it.
        setIconVisible(isShowCpIcon)

        adapter?.setItemClickListener(mCommonPopoverListener)
        setArrowOrientation(mCpArrowOrientation)
        setArrowDirection(mCpArrowDirection)
    }

    /**
     * Gives the whole popover a shadow background. The last argument is dp_6 for an up arrow and
     * dp_12 for a down arrow. Runs on every orientation change.
     */
    private fun setShadow() {
        val paddingBottom: Int
        paddingBottom = if (mCpArrowOrientation == ARROW_ORIENTATION_UP) {
            context.resources.getDimensionPixelSize(R.dimen.dp_6)
        } else {
            context.resources.getDimensionPixelSize(R.dimen.dp_12)
        }
        ShadowDrawable.setShadowDrawable(
            this,
            ContextCompat.getColor(context, R.color.ty_theme_color_b4),
            context.resources.getDimensionPixelSize(R.dimen.ty_theme_dimen_c3_2),
            ContextCompat.getColor(context, R.color.ty_theme_color_b4_n7),
            context.resources.getDimensionPixelSize(R.dimen.dp_12), 0, paddingBottom
        )
    }

    private fun updateIconTintDrawable() {
        iconTintDrawable = iconDrawable?.let {
            TintDrawableUtil.tintDrawable(
                it,
                iconTintColor
            )
        }
    }

    /**
     * After retinting, every stored option's icon is replaced by a new simple icon that wraps the
     * shared tinted drawable, so per-option icons are overwritten. An empty list returns early and
     * the adapter is not touched.
     */
    private fun updateIconTintDrawableAndNotifyOptionsChange() {
        updateIconTintDrawable()
        if (optionList.isEmpty()) {
            return
        }
        optionList.forEach {
            it.icon = TYCommonPopoverSimpleOptionIcon(iconTintDrawable)
        }
        adapter?.setOptions(optionList)
    }
    /**
     * 设置箭头朝向
     *
     * @param towards 箭头朝向
     */
    override fun setArrowOrientation(@ArrowOrientation towards: Int) {
        // Stored first so setShadow and later calls to setArrowDirection see the new value; any
        // value other than UP is treated as down.
        mCpArrowOrientation = towards
        if (towards == ARROW_ORIENTATION_UP) {
            mIvArrowUp?.visibility = VISIBLE
            mIvArrowDown?.visibility = GONE
            mArrow = mIvArrowUp
        } else {
            mIvArrowUp?.visibility = GONE
            mIvArrowDown?.visibility = VISIBLE
            mArrow = mIvArrowDown
        }
        setShadow()
    }

    /**
     * 设置箭头位置
     *
     * @param direction 箭头位置
     */
    override fun setArrowDirection(@ArrowDirection direction: Int) {
        // Builds new params from the current arrow's params and clears both alignment rules. It
        // then aligns the arrow to the list: left to its start, right to its end, center to both
        // edges. An unknown value leaves the arrow unaligned.
        mCpArrowDirection = direction
        val params: RelativeLayout.LayoutParams =
            RelativeLayout.LayoutParams(mArrow?.getLayoutParams())
        params.removeRule(RelativeLayout.ALIGN_START)
        params.removeRule(RelativeLayout.ALIGN_END)
        when (direction) {
            ARROW_DIRECTION_LEFT -> {
                params.addRule(RelativeLayout.ALIGN_START, R.id.rcv)
            }
            ARROW_DIRECTION_CENTER -> {
                params.addRule(RelativeLayout.ALIGN_START, R.id.rcv)
                params.addRule(RelativeLayout.ALIGN_END, R.id.rcv)
            }
            ARROW_DIRECTION_RIGHT -> {
                params.addRule(RelativeLayout.ALIGN_END, R.id.rcv)
            }
            else -> {}
        }
        // A down arrow is placed below the list; an up arrow gets no vertical rule here.
        if (mCpArrowOrientation == ARROW_ORIENTATION_DOWN) {
            params.addRule(RelativeLayout.BELOW, R.id.rcv)
        }
        // Both stored margins are applied again on every direction change.
        params.leftMargin = arrowLeftMargin
        params.rightMargin = arrowRightMargin
        mArrow?.layoutParams = params
    }

    /**
     * 设置间距
     *
     * @param margin 间距
     */
    override fun setArrowLeftMargin(margin: Int) {
        // Stored even when no arrow exists, so setArrowDirection can apply it later. When an arrow
        // exists, its params are edited and assigned back so the new margin is laid out.
        arrowLeftMargin = margin
        mArrow?.let {
            val params: RelativeLayout.LayoutParams =
                it.layoutParams as LayoutParams
            params.leftMargin = margin
            mArrow?.layoutParams = params
        }
    }

    /**
     * 设置间距
     *
     * @param margin 间距
     */
    override fun setArrowRightMargin(margin: Int) {
        // Same as setArrowLeftMargin, for the right margin.
        arrowRightMargin = margin
        mArrow?.let {
            val params: RelativeLayout.LayoutParams =
                it.layoutParams as RelativeLayout.LayoutParams
            params.rightMargin = margin
            mArrow?.layoutParams = params
        }
    }

    /**
     * 设置是否显示Icon
     *
     * @param isShow 是否显示Icon
     */
    override fun setIconVisible(isShow: Boolean) {
        // Stored and forwarded; the adapter rebinds only if it already holds options.
        isShowCpIcon = isShow
        adapter?.setIconVisible(isShow)
    }

    /**
     * 设置icon
     *
     * @param icon 图标
     */
    override fun setIcon(icon: Drawable?) {
        // The tint color is kept, and only the icon is replaced and retinted.
        iconDrawable = icon
        updateIconTintDrawableAndNotifyOptionsChange()
    }

    override fun setOptions(options: Array<TYCommonPopoverOption>) {
        setOptions(options.toList())
    }

    override fun setOptions(options: List<TYCommonPopoverOption>) {
        // Copies the caller's options into the owned list, so later changes to the caller's list
        // don't reach the popover. Options keep their own icons until setIcon overwrites them.
        optionList.clear()
        optionList.addAll(options)
        adapter?.setOptions(optionList)
    }

    /**
     * 设置点击事件
     *
     * @param listener
     */
    override fun setItemClickListener(listener: ITYCommonPopoverItemListener?) {
        mCommonPopoverListener = listener
        adapter?.setItemClickListener(listener)
    }

    /**
     * 设置 icon，以及设置 tint 颜色，默认tint颜色是 R.color.ty_theme_color_b4_n1
     *
     * @param icon 需要加上 tint 颜色的 icon drawable
     * @param tint 要设置的 tint 颜色
     */
    override fun setIcon(icon: Drawable?, @ColorInt tint: Int) {
        // Sets both icon and tint, then rebuilds the shared drawable and each option's icon.
        iconDrawable = icon
        iconTintColor = tint
        updateIconTintDrawableAndNotifyOptionsChange()
    }

    /**
     * Each string becomes an option whose icon wraps the tinted drawable current at this call; a
     * later setIcon replaces these icons.
     */
    override fun setOptions(options: Array<String>) {
        setOptions(
            mutableListOf<TYCommonPopoverOption>().apply {
                options.forEach {
                    add(
                        TYCommonPopoverOption(
                            TYCommonPopoverSimpleOptionIcon(iconTintDrawable), it
                        )
                    )
                }
            }
        )
    }

    /**
     * When the width is WRAP_CONTENT, the inner root layout and the list also wrap, so the width
     * follows the content. With a minimum width set, the list's minimum width is that value minus
     * this view's and the root's horizontal padding. For example, 200 minus 8+8 and 12+12 gives
     * 160. Other widths leave the children unchanged.
     */
    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        super.setLayoutParams(params)
        if (params?.width == LayoutParams.WRAP_CONTENT) {
            rootLayout?.let {
                it.layoutParams = it.layoutParams.apply {
                    this.width = LayoutParams.WRAP_CONTENT
                }
            }

            mRcv?.let { rcvValue ->
                rcvValue.layoutParams = rcvValue.layoutParams.apply {
                    width = LayoutParams.WRAP_CONTENT
                }

                if (minimumWidth > 0) {
                    rcvValue.minimumWidth =
                        minimumWidth - paddingLeft - paddingRight - (rootLayout?.paddingLeft
                            ?: 0) - (rootLayout?.paddingRight ?: 0)
                }
            }
        }
    }

    /**
     * Values used by the attributes and the IntDef annotations; both direction and orientation
     * default to 0 (left, up).
     */
    companion object {
        const val ARROW_DIRECTION_LEFT = 0
        const val ARROW_DIRECTION_CENTER = 1
        const val ARROW_DIRECTION_RIGHT = 2
        const val ARROW_ORIENTATION_UP = 0
        const val ARROW_ORIENTATION_DOWN = 1
    }
}
