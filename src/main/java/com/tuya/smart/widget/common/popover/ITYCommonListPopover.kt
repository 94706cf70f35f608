package com.tuya.smart.widget.common.popover

import android.graphics.drawable.Drawable

import androidx.annotation.ColorInt

import com.tuya.smart.widget.common.popover.option.TYCommonPopoverOption

/**
 * Settings for a list popover with an arrow above or below the list. The arrow constants are
 * defined on TYCommonListPopover.
 */
interface ITYCommonListPopover {
    /**
     * 设置箭头朝向
     *
     * @param towards 箭头朝向
     */
    @TYCommonListPopover.ArrowOrientation
    open fun setArrowOrientation(@TYCommonListPopover.ArrowOrientation towards: Int)

    /**
     * 设置箭头位置
     *
     * @param direction 箭头位置
     */
    @TYCommonListPopover.ArrowDirection
    open fun setArrowDirection(@TYCommonListPopover.ArrowDirection direction: Int)

    /**
     * 设置间距
     *
     * @param margin 间距
     */
    open fun setArrowLeftMargin(margin: Int)

    /**
     * 设置间距
     *
     * @param margin 间距
     */
    open fun setArrowRightMargin(margin: Int)

    /**
     * 设置是否显示Icon
     *
     * @param isShow 是否显示Icon
     */
    open fun setIconVisible(isShow: Boolean)

    /**
     * 设置icon
     *
     * @param icon 图标
     */
    open fun setIcon(icon: Drawable?)

    /**
     * Replaces all shown options with the given ones, in the given order.
     */
    open fun setOptions(options: Array<TYCommonPopoverOption>)

    /**
     * Each string becomes an option whose icon is the current tinted icon. A later setIcon
     * replaces those icons.
     */
    open fun setOptions(options: Array<String>)

    /**
     * Replaces all shown options with the given list, in the same order.
     */
    open fun setOptions(options: List<TYCommonPopoverOption>)

    /**
     * 设置点击事件
     *
     * @param listener
     */
    open fun setItemClickListener(listener: ITYCommonPopoverItemListener?)

    /**
     * 设置 icon，以及设置 tint 颜色，默认tint颜色是 R.color.ty_theme_color_b4_n1
     *
     * @param icon 需要加上 tint 颜色的 icon drawable
     * @param tint 要设置的 tint 颜色
     */
    open fun setIcon(icon: Drawable?, @ColorInt tint: Int)
}
