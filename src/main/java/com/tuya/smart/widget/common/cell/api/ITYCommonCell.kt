/*
 * Declares the contract for a configurable list cell with a left icon, a title and caption, a
 * right-hand info area, an arrow and a main function button. It also inherits the rounded-corner
 * contract of ITYCommonRoundCorner. Most parts come as setter/getter pairs, and images can be
 * supplied several ways. The info area's content is chosen by an Int type drawn from the companion
 * constants. The info-type-specific setters, such as the switch, common button, function button
 * and custom view, pair with the matching type set through setInfoType.
 */
package com.tuya.smart.widget.common.cell.api

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.IntDef

import com.tuya.smart.uicommoncomponents.api.ITYCommonRoundCorner

interface ITYCommonCell : ITYCommonRoundCorner {

    /**
     * Retention is SOURCE, so this check exists only for lint and the compiler. Any Int still
     * compiles into setInfoType, and nothing at runtime limits it to the five listed values.
     */
    @IntDef(INFO_TYPE_TEXT, INFO_TYPE_SWITCH_BUTTON, INFO_TYPE_COMMON_BUTTON, INFO_TYPE_FUNCTION_BUTTON, INFO_TYPE_CUSTOM_VIEW)
    @Retention(AnnotationRetention.SOURCE)
    annotation class InfoType

    fun setShowIcon(show: Boolean)

    /**
     * This is a getter function, not a var, because a var would generate a setter named
     * setShowIcon, which would clash on the JVM with the function above. The same applies to showArrow and
     * showMainFunctionButton.
     */
    fun getShowIcon(): Boolean

    fun setShowArrow(show: Boolean)

    fun getShowArrow(): Boolean

    fun setShowMainFunctionButton(show: Boolean)

    fun getShowMainFunctionButton(): Boolean

    fun setIconWidth(width: Int)

    fun getIconWidth(): Int

    fun setIconHeight(height: Int)

    fun getIconHeight(): Int

    /**
     * Sets both dimensions in one call. setIconWidth and setIconHeight each change one dimension
     * on its own.
     */
    fun setIconSize(width: Int, height: Int)

    fun setIcon(drawable: Drawable?)

    /**
     * A bare null matches both the Drawable? and String? overloads, so a call like setIcon(null)
     * is ambiguous. Callers must type it, for example null as Drawable?. The same applies to
     * setMainFunctionButtonImage, setInfoFunctionButtonImage and the matching nullable
     * setArrowImage overloads.
     */
    fun setIcon(uri: String?)

    fun setIcon(@DrawableRes iconResId: Int)

    fun getIconDrawable(): Drawable?

    fun setMainFunctionButtonImage(@DrawableRes iconResId: Int)

    fun setMainFunctionButtonImage(drawable: Drawable?)

    fun setMainFunctionButtonImage(uri: String?)

    fun getMainFunctionButtonImageDrawable(): Drawable?

    fun setInfoFunctionButtonImage(@DrawableRes iconResId: Int)

    fun setInfoFunctionButtonImage(drawable: Drawable?)

    fun setInfoFunctionButtonImage(uri: String?)

    fun getInfoFunctionButtonImageDrawable(): Drawable?

    fun setArrowImage(@DrawableRes iconResId: Int)

    /**
     * The tint here is nullable, while the Drawable overload below takes a non-null Int. A caller
     * holding an Int? can pass it straight through only to this resource-id form.
     */
    fun setArrowImage(@DrawableRes iconResId: Int, @ColorInt tintColor: Int?)

    fun setArrowImage(drawable: Drawable?)

    fun setArrowImage(drawable: Drawable?, @ColorInt tintColor: Int)

    fun getArrowImageDrawable(): Drawable?

    fun setTitle(title: CharSequence?)

    fun getTitle(): CharSequence?

    fun setCaption(text: CharSequence?)

    fun getCaption(): CharSequence?

    fun setInfoType(@InfoType type: Int)

    /**
     *  info 左侧文案，info type 为INFO_TYPE_TEXT 和 INFO_TYPE_SWITCH_BUTTON 时显示
     */
    fun setInfoText(text: CharSequence?)

    fun getInfoText(): CharSequence?

    fun setInfoTextSize(size: Float)

    fun setInfoTextSize(unit: Int, size: Float)

    fun setInfoTextColor(colors: ColorStateList?)

    fun setInfoTextColor(@ColorInt color: Int)

    fun setInfoCommonButtonText(text: CharSequence?)

    fun getInfoCommonButtonText(): CharSequence?

    fun setInfoSwitchChecked(checked: Boolean)

    /**
     * info type 为INFO_TYPE_FUNCTION_BUTTON 时有效
     */
    fun setInfoFunctionButton(view: View?)

    /**
     * The FrameLayout.LayoutParams type sets the kind of params a caller builds for the supplied
     * view.
     */
    fun setInfoFunctionButton(view: View?, layoutParams: FrameLayout.LayoutParams?)

    fun getInfoFunctionButtonView(): View?

    /**
     * info type为 INFO_TYPE_CUSTOM_VIEW 时有效
     */
    fun setInfoCustomView(view: View?)

    fun setInfoCustomView(view: View?, layoutParams: FrameLayout.LayoutParams?)

    fun getInfoCustomView(): View?

    /**
     * 单元格背景色，可以设置颜色，按压色等
     */
    fun setCellBackgroundColor(@ColorInt color: Int)

    fun setCellBackgroundColor(colors: ColorStateList)

    /**
     * This getter pairs with setInfoSwitchChecked and is declared apart from it.
     */
    fun getInfoSwitchChecked(): Boolean

    /**
     * Returns the Int last accepted under the InfoType contract. It is meant to be compared
     * against the companion constants.
     */
    fun getInfoType(): Int

    fun setOnInfoSwitchCheckedChangeListener(onCheckedChangeListener: CompoundButton.OnCheckedChangeListener?)

    fun getOnInfoSwitchCheckedChangeListener(): CompoundButton.OnCheckedChangeListener?

    fun setOnMainFunctionButtonClickListener(listener: View.OnClickListener?)

    fun getOnMainFunctionButtonClickListener(): View.OnClickListener?

    fun setOnInfoCommonButtonClickListener(listener: View.OnClickListener?)

    fun getOnInfoCommonButtonClickListener(): View.OnClickListener?

    fun setOnInfoFunctionButtonClickListener(listener: View.OnClickListener?)

    fun getOnInfoFunctionButtonClickListener(): View.OnClickListener?

    fun getMainFunctionButtonView(): View?

    fun setMainFunctionButton(view: View?)

    fun setMainFunctionButton(view: View?, layoutParams: FrameLayout.LayoutParams?)

    companion object {
        const val INFO_TYPE_TEXT = 0
        const val INFO_TYPE_SWITCH_BUTTON = 1
        const val INFO_TYPE_COMMON_BUTTON = 2
        const val INFO_TYPE_FUNCTION_BUTTON = 3
        const val INFO_TYPE_CUSTOM_VIEW = 4
    }

}
