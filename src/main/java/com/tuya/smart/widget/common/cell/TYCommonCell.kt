/*
 * Builds a settings-style list row by inflating a fixed layout into a FrameLayout, caching its
 * child views, and driving them through the ITYCommonCell setters. Construction runs in a set
 * order: the delegate's background colour is set, the layout is inflated, the children are looked
 * up, and only then are XML attributes applied through the same public setters. Attribute handling
 * and runtime calls therefore share one code path. Most setters store the value in a field for the
 * matching getter and push it to the child view when that view exists. setInfoType picks which of
 * five info widgets is visible, and corner rounding and background go to
 * TYCommonRoundCornerDelegate.
 */
package com.tuya.smart.widget.common.cell

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout

import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.core.content.ContextCompat
import androidx.core.content.res.getColorOrThrow
import androidx.core.content.res.getColorStateListOrThrow
import androidx.core.content.res.getDimensionOrThrow
import androidx.core.content.res.getDrawableOrThrow
import androidx.core.view.get

import com.tuya.smart.uicommoncomponents.R
import com.tuya.smart.uicommoncomponents.TYCommonRoundCornerDelegate
import com.tuya.smart.widget.TYImageView
import com.tuya.smart.widget.TYSimpleDraweeView
import com.tuya.smart.widget.TYSwitch
import com.tuya.smart.widget.TYTextView
import com.tuya.smart.widget.common.button.TYCommonButton
import com.tuya.smart.widget.common.cell.api.ITYCommonCell

/**
 * Every child reference is nullable, so each setter does nothing for a child the inflated layout
 * does not provide.
 */
class TYCommonCell @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ITYCommonCell {

    /**
     * Tint applied by setArrowImage(resId); null means the resource is set untinted. Only the
     * tinting overload and initAttrs assign it.
     */
    private var arrowTintColor: Int? = null
    private var arrowView: TYImageView? = null
    private var caption: CharSequence? = null
    private var captionView: TYTextView? = null
    private var iconView: TYSimpleDraweeView? = null
    private var infoCommonButton: TYCommonButton? = null
    private var infoCommonButtonText: CharSequence? = null
    private var infoCustomViewWrapper: FrameLayout? = null
    private var infoFunctionButton: CellFunctionButtonWrapper? = null
    private var infoSwitchButton: TYSwitch? = null
    private var infoText: CharSequence? = null
    private var infoTextView: TYTextView? = null
    /**
     * The last value passed to setInfoType, returned unchanged by getInfoType even when it fell
     * into the text case, e.g. 9.
     */
    private var infoType = 0
    private var mainFunctionButton: CellFunctionButtonWrapper? = null
    private var onInfoCommonButtonClickListener: OnClickListener? = null
    private var onInfoFunctionButtonClickListener: OnClickListener? = null
    private var onInfoSwitchCheckedChangeListener: CompoundButton.OnCheckedChangeListener? = null
    private var onMainFunctionButtonClickListener: OnClickListener? = null
    private var showArrow = false
    private var showIcon = false
    private var showMainFunctionButton = false
    private var title: CharSequence? = null
    private var titleView: TYTextView? = null

    /**
     * Created lazily on first use, which is the background assignment at the start of init.
     */
    private val roundCornerDelegate by lazy { TYCommonRoundCornerDelegate(this) }
    /**
     * Resolved on first access, which is the iconWidth initializer below, so it is ready before
     * init runs.
     */
    private val defaultIconSize by lazy {
        resources.getDimensionPixelSize(R.dimen.ty_theme_dimen_i5)
    }

    /**
     * Records the last requested icon width; it starts at the default size and is never read back
     * from the laid-out view.
     */
    @Px
    private var iconWidth = defaultIconSize
    @Px
    private var iconHeight = defaultIconSize

    /**
     * The layout must be inflated before initChildViews can find children, and children must be
     * cached before initAttrs, whose setters write through them. Without attrs, as when built from
     * code, the children keep the layout's own defaults.
     */
    init {
        roundCornerDelegate.backgroundColor = ContextCompat.getColor(context, R.color.ty_theme_color_b6)

        inflate(context, R.layout.ty_common_cell_layout, this)

        initChildViews()

        if (attrs != null) {
            initAttrs(attrs)
        }
    }

    /**
     * Returns the wrapper's first child. When the wrapper is missing, childCount is null, so the
     * comparison with 0 is false, and the safe get(0) call still yields null.
     */
    override fun getInfoCustomView(): View? =
        if (infoCustomViewWrapper?.childCount == 0) null else infoCustomViewWrapper?.get(0)

    /**
     * Uses the stored tint when there is one. A colour set earlier through the two-argument
     * overload or the arrow_tint_color attribute therefore carries over to later icon changes.
     */
    override fun setArrowImage(iconResId: Int) {
        arrowTintColor?.let {
            arrowView?.setImageResource(iconResId, it)
        } ?: run {
            arrowView?.setImageResource(iconResId)
        }
    }

    /**
     * Null or empty text collapses the caption with GONE so it takes no space; the value is still
     * stored for getCaption.
     */
    override fun setCaption(value: CharSequence?) {
        caption = value
        captionView?.text = value
        if (value.isNullOrEmpty()) {
            captionView?.visibility = GONE
        } else {
            captionView?.visibility = VISIBLE
        }
    }

    override fun setCellBackgroundColor(@ColorInt color: Int) {
        roundCornerDelegate.backgroundColor = color
    }

    /**
     * Radii go straight to the delegate; this overload passes no unit, unlike the two-argument
     * form.
     */
    override fun setCornerRadii(radii: FloatArray) {
        roundCornerDelegate.setCornerRadii(radii)
    }

    override fun setCornerRadius(radius: Float) {
        roundCornerDelegate.setCornerRadius(radius)
    }

    override fun setIcon(uri: String?) {
        iconView?.setImageURI(uri)
    }

    /**
     * Changes only the height, in the field and in the layout params, and leaves the width as it
     * is. Reassigning layoutParams is what makes the view request a new layout.
     */
    override fun setIconHeight(value: Int) {
        iconHeight = value

        iconView?.let {
            val params = it.layoutParams
            params.height = value
            it.layoutParams = params
        }
    }

    /**
     * Sets both dimensions in one layout-params update instead of two separate layout requests.
     */
    override fun setIconSize(@Px width: Int, @Px height: Int) {
        iconWidth = width
        iconHeight = height

        iconView?.let {
            val params = it.layoutParams
            params.width = width
            params.height = height
            it.layoutParams = params
        }
    }

    override fun setIconWidth(value: Int) {
        iconWidth = value

        iconView?.let {
            val params = it.layoutParams
            params.width = value
            it.layoutParams = params
        }
    }

    override fun setInfoCommonButtonText(value: CharSequence?) {
        infoCommonButtonText = value
        infoCommonButton?.text = value
    }

    /**
     * Replaces any earlier custom view, and passing null just clears the wrapper. Visibility is
     * not changed here, so the view shows only while the info type selects the custom-view
     * wrapper.
     */
    override fun setInfoCustomView(view: View?) {
        infoCustomViewWrapper?.let {
            it.removeAllViews()
            if (view != null) it.addView(view)
        }
    }

    /**
     * Delegates with null layout params, leaving them to the wrapper's custom-view handling.
     */
    override fun setInfoFunctionButton(view: View?) {
        setInfoFunctionButton(view, null)
    }

    override fun setInfoFunctionButtonImage(uri: String?) {
        infoFunctionButton?.setImageURI(uri)
    }

    override fun setInfoText(value: CharSequence?) {
        infoText = value
        infoTextView?.text = value
    }

    override fun setInfoTextColor(@ColorInt color: Int) {
        infoTextView?.setTextColor(color)
    }

    override fun setInfoTextSize(size: Float) {
        infoTextView?.textSize = size
    }

    /**
     * All five info widgets are hidden first, so changing the type never leaves two visible. For
     * example, going from 1 to 4 hides the switch and reveals only the custom-view wrapper.
     */
    override fun setInfoType(value: Int) {
        infoType = value

        infoTextView?.visibility = GONE
        infoSwitchButton?.visibility = GONE
        infoCommonButton?.visibility = GONE
        infoFunctionButton?.visibility = GONE
        infoCustomViewWrapper?.visibility = GONE

        // 1: switch, 2: common button, 3: function button, 4: custom view, otherwise text
        when (value) {
            1 -> infoSwitchButton?.visibility = VISIBLE
            2 -> infoCommonButton?.visibility = VISIBLE
            3 -> infoFunctionButton?.visibility = VISIBLE
            4 -> infoCustomViewWrapper?.visibility = VISIBLE
            else -> infoTextView?.visibility = VISIBLE
        }
    }

    override fun setMainFunctionButton(view: View?) {
        setMainFunctionButton(view, null)
    }

    override fun setMainFunctionButtonImage(uri: String?) {
        mainFunctionButton?.setImageURI(uri)
    }

    /**
     * The listener is kept in a field only so its getter can return it; the child view holds the
     * live registration.
     */
    override fun setOnInfoCommonButtonClickListener(value: OnClickListener?) {
        onInfoCommonButtonClickListener = value
        infoCommonButton?.setOnClickListener(value)
    }

    override fun setOnInfoFunctionButtonClickListener(value: OnClickListener?) {
        onInfoFunctionButtonClickListener = value
        infoFunctionButton?.setOnClickListener(value)
    }

    override fun setOnInfoSwitchCheckedChangeListener(value: CompoundButton.OnCheckedChangeListener?) {
        onInfoSwitchCheckedChangeListener = value
        infoSwitchButton?.setOnCheckedChangeListener(value)
    }

    override fun setOnMainFunctionButtonClickListener(value: OnClickListener?) {
        onMainFunctionButtonClickListener = value
        mainFunctionButton?.setOnClickListener(value)
    }

    /**
     * Stores the flag for getShowArrow and uses GONE rather than INVISIBLE, so a hidden arrow
     * frees its space.
     */
    override fun setShowArrow(value: Boolean) {
        showArrow = value
        if (showArrow) {
            arrowView?.visibility = VISIBLE
        } else {
            arrowView?.visibility = GONE
        }
    }

    override fun setShowIcon(value: Boolean) {
        showIcon = value
        if (showIcon) {
            iconView?.visibility = VISIBLE
        } else {
            iconView?.visibility = GONE
        }
    }

    override fun setShowMainFunctionButton(value: Boolean) {
        showMainFunctionButton = value
        if (showMainFunctionButton) {
            mainFunctionButton?.visibility = VISIBLE
        } else {
            mainFunctionButton?.visibility = GONE
        }
    }

    /**
     * Besides toggling the title, this sets the caption's top margin: 0 when there is no title, so
     * the caption sits at the top, and the dp_1 dimension when a title sits above it.
     */
    override fun setTitle(value: CharSequence?) {
        title = value
        titleView?.text = value
        if (value.isNullOrEmpty()) {
            titleView?.visibility = GONE

            captionView?.let {
                // The cast requires the caption's parent to use margin layout params; any other
                // type throws ClassCastException here.
                val params = it.layoutParams as MarginLayoutParams
                params.topMargin = 0
                it.layoutParams = params
            }
        } else {
            titleView?.visibility = VISIBLE

            captionView?.let {
                val params = it.layoutParams as MarginLayoutParams
                params.topMargin = resources.getDimensionPixelSize(R.dimen.dp_1)
                it.layoutParams = params
            }
        }
    }

    /**
     * Drawable, colour and dimension reads are wrapped in runCatching, so a missing or wrong-typed
     * resource is skipped and the child keeps its layout default instead of failing inflation.
     */
    private fun initAttrs(attrs: AttributeSet) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.TYCommonCell)

        setShowMainFunctionButton(
            ta.getBoolean(R.styleable.TYCommonCell_ty_common_cell_show_main_func_button, false)
        )
        // A drawable src takes precedence over a URI; the URI is read only when no src attribute
        // is present.
        if (ta.hasValue(R.styleable.TYCommonCell_ty_common_cell_main_func_button_src)) {
            kotlin.runCatching {
                mainFunctionButton?.setImageDrawable(
                    ta.getDrawable(R.styleable.TYCommonCell_ty_common_cell_main_func_button_src)
                )
            }
        } else if (ta.hasValue(R.styleable.TYCommonCell_ty_common_cell_main_func_button_uri)) {
            mainFunctionButton?.setImageURI(
                ta.getString(R.styleable.TYCommonCell_ty_common_cell_main_func_button_uri)
            )
        }

        setShowIcon(ta.getBoolean(R.styleable.TYCommonCell_ty_common_cell_show_icon, false))
        if (ta.hasValue(R.styleable.TYCommonCell_ty_common_cell_icon_src)) {
            kotlin.runCatching {
                iconView?.setActualImageResource(
                    ta.getDrawable(R.styleable.TYCommonCell_ty_common_cell_icon_src)
                )
            }
        } else if (ta.hasValue(R.styleable.TYCommonCell_ty_common_cell_icon_uri)) {
            iconView?.setImageURI(ta.getString(R.styleable.TYCommonCell_ty_common_cell_icon_uri))
        }

        // Sizes are applied only for attributes that are actually set. With only a width of 32dp,
        // setIconWidth runs and iconHeight stays at defaultIconSize.
        val withHasValue = ta.hasValue(R.styleable.TYCommonCell_ty_common_cell_icon_width)
        val heightHasValue = ta.hasValue(R.styleable.TYCommonCell_ty_common_cell_icon_height)
        val iconWidthPx =
            ta.getDimensionPixelSize(R.styleable.TYCommonCell_ty_common_cell_icon_width, defaultIconSize)
        val iconHeightPx =
            ta.getDimensionPixelSize(R.styleable.TYCommonCell_ty_common_cell_icon_height, defaultIconSize)
        if (withHasValue && heightHasValue) {
            setIconSize(iconWidthPx, iconHeightPx)
        } else if (withHasValue) {
            setIconWidth(iconWidthPx)
        } else if (heightHasValue) {
            setIconHeight(iconHeightPx)
        }

        // Title is applied before caption; setTitle also adjusts the caption's margin, which
        // setCaption never touches.
        setTitle(ta.getString(R.styleable.TYCommonCell_ty_common_cell_title))

        setCaption(ta.getString(R.styleable.TYCommonCell_ty_common_cell_caption))

        setInfoText(ta.getString(R.styleable.TYCommonCell_ty_common_cell_info_text))

        if (ta.hasValue(R.styleable.TYCommonCell_ty_common_cell_info_text_color)) {
            kotlin.runCatching {
                setInfoTextColor(
                    ta.getColorStateListOrThrow(R.styleable.TYCommonCell_ty_common_cell_info_text_color)
                )
            }
        }

        // getDimensionOrThrow already returns pixels, hence COMPLEX_UNIT_PX, so the size is not
        // scaled a second time.
        if (ta.hasValue(R.styleable.TYCommonCell_ty_common_cell_info_text_size)) {
            kotlin.runCatching {
                setInfoTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    ta.getDimensionOrThrow(R.styleable.TYCommonCell_ty_common_cell_info_text_size)
                )
            }
        }

        // A missing attribute gives 0, which falls into the text branch of setInfoType.
        setInfoType(ta.getInt(R.styleable.TYCommonCell_ty_common_cell_info_type, 0))

        setInfoSwitchChecked(
            ta.getBoolean(R.styleable.TYCommonCell_ty_common_cell_info_switch_checked, false)
        )

        setInfoCommonButtonText(
            ta.getString(R.styleable.TYCommonCell_ty_common_cell_info_common_button_text)
        )

        if (ta.hasValue(R.styleable.TYCommonCell_ty_common_cell_info_func_button_src)) {
            kotlin.runCatching {
                infoFunctionButton?.setImageDrawable(
                    ta.getDrawable(R.styleable.TYCommonCell_ty_common_cell_info_func_button_src)
                )
            }
        } else if (ta.hasValue(R.styleable.TYCommonCell_ty_common_cell_info_func_button_uri)) {
            infoFunctionButton?.setImageURI(
                ta.getString(R.styleable.TYCommonCell_ty_common_cell_info_func_button_uri)
            )
        }

        setShowArrow(ta.getBoolean(R.styleable.TYCommonCell_ty_common_cell_show_arrow, false))
        // getColorOrThrow throws when the attribute is absent, so a missing tint becomes null
        // rather than some default colour.
        arrowTintColor = kotlin.runCatching {
            ta.getColorOrThrow(R.styleable.TYCommonCell_ty_common_cell_arrow_tint_color)
        }.getOrNull()
        // An arrow_src drawable goes through the untinted drawable overload, so the tint read
        // above is stored but not applied to it.
        if (ta.hasValue(R.styleable.TYCommonCell_ty_common_cell_arrow_src)) {
            kotlin.runCatching {
                setArrowImage(
                    ta.getDrawableOrThrow(R.styleable.TYCommonCell_ty_common_cell_arrow_src)
                )
            }
        } else {
            // With no arrow_src, the default arrow goes through the tinting overload. It uses the
            // tint read just above, or the theme colour when none was given, and stores it in
            // arrowTintColor. Later setArrowImage(resId) calls reuse it.
            setArrowImage(
                R.drawable.ty_common_cell_ic_arrow_24dp,
                arrowTintColor ?: ContextCompat.getColor(context, R.color.ty_theme_color_b6_n6)
            )
        }

        if (ta.hasValue(R.styleable.TYCommonCell_ty_common_cell_background_color)) {
            kotlin.runCatching {
                setCellBackgroundColor(
                    ta.getColorStateListOrThrow(R.styleable.TYCommonCell_ty_common_cell_background_color)
                )
            }
        }

        // No ta reads may follow this call, which is why only the delegate's own attribute parsing
        // comes after it.
        ta.recycle()

        // 在TypedArray被回收之后进行，解析圆角属性
        roundCornerDelegate.parseAttrs(attrs)
    }

    /**
     * Looks children up once by id; every setter and getter then uses these cached fields.
     */
    private fun initChildViews() {
        mainFunctionButton = findViewById(R.id.mainFunctionButton)
        iconView = findViewById(R.id.iconView)
        titleView = findViewById(R.id.titleView)
        captionView = findViewById(R.id.captionView)
        infoTextView = findViewById(R.id.infoTextView)
        infoSwitchButton = findViewById(R.id.infoSwitchButton)
        infoCommonButton = findViewById(R.id.infoCommonButton)
        infoFunctionButton = findViewById(R.id.infoFunctionButton)
        infoCustomViewWrapper = findViewById(R.id.infoCustomViewWrapper)
        arrowView = findViewById(R.id.arrowView)
    }

    /**
     * Stores the tint before applying it, and a null tint clears the stored one. The one-argument
     * overload and later icon changes then reuse the stored value.
     */
    override fun setArrowImage(iconResId: Int, @ColorInt tintColor: Int?) {
        arrowTintColor = tintColor
        setArrowImage(iconResId)
    }

    override fun setArrowImage(drawable: Drawable?) {
        arrowView?.setImageDrawable(drawable)
    }

    /**
     * Tints only this drawable; unlike the resource overload, it does not store the colour for
     * later calls.
     */
    override fun setArrowImage(drawable: Drawable?, @ColorInt tintColor: Int) {
        arrowView?.setImageDrawable(drawable, tintColor)
    }

    /**
     * Read from the view, so it reflects whichever setArrowImage overload ran last.
     */
    override fun getArrowImageDrawable() =
        arrowView?.drawable

    override fun setCellBackgroundColor(colors: ColorStateList) {
        roundCornerDelegate.backgroundColors = colors
    }

    override fun setCornerRadii(radii: FloatArray, unit: Int) {
        roundCornerDelegate.setCornerRadii(radii, unit)
    }

    override fun setCornerRadius(radius: Float, unit: Int) {
        roundCornerDelegate.setCornerRadius(radius, unit)
    }

    override fun setIcon(iconResId: Int) {
        iconView?.setActualImageResource(iconResId)
    }

    override fun getIconDrawable() =
        iconView?.drawable

    override fun setInfoFunctionButton(view: View?, layoutParams: FrameLayout.LayoutParams?) {
        infoFunctionButton?.setCustomButtonView(view, layoutParams)
    }

    override fun setInfoFunctionButtonImage(iconResId: Int) {
        infoFunctionButton?.setImageResource(iconResId)
    }

    /**
     * A null colour list is ignored and the current text colour stays.
     */
    override fun setInfoTextColor(colors: ColorStateList?) {
        if (colors == null) return
        infoTextView?.setTextColor(colors)
    }

    /**
     * The unit is a TypedValue complex unit, as with COMPLEX_UNIT_PX used by initAttrs.
     */
    override fun setInfoTextSize(unit: Int, size: Float) {
        infoTextView?.setTextSize(unit, size)
    }

    override fun setMainFunctionButton(view: View?, layoutParams: FrameLayout.LayoutParams?) {
        mainFunctionButton?.setCustomButtonView(view, layoutParams)
    }

    override fun setMainFunctionButtonImage(iconResId: Int) {
        mainFunctionButton?.setImageResource(iconResId)
    }

    override fun setIcon(drawable: Drawable?) {
        iconView?.setActualImageResource(drawable)
    }

    /**
     * Same replace-or-clear behaviour as the one-argument form, but the given params are applied
     * to the added view.
     */
    override fun setInfoCustomView(view: View?, layoutParams: FrameLayout.LayoutParams?) {
        infoCustomViewWrapper?.let {
            it.removeAllViews()
            if (view != null) it.addView(view, layoutParams)
        }
    }

    override fun setInfoFunctionButtonImage(drawable: Drawable?) {
        infoFunctionButton?.setImageDrawable(drawable)
    }

    override fun setMainFunctionButtonImage(drawable: Drawable?) {
        mainFunctionButton?.setImageDrawable(drawable)
    }

    /**
     * Returns the stored value, not text read from the caption view.
     */
    override fun getCaption() = caption

    fun getCaptionView() = captionView

    override fun getIconHeight() = iconHeight

    fun getIconView() = iconView

    override fun getIconWidth() = iconWidth

    override fun getInfoCommonButtonText() = infoCommonButtonText

    /**
     * Delegates to the wrapper, so the result is null when the info function button view is
     * missing.
     */
    override fun getInfoFunctionButtonImageDrawable() =
        infoFunctionButton?.getImageDrawable()

    override fun getInfoFunctionButtonView() =
        infoFunctionButton?.getCustomButtonView()

    /**
     * Reports false when the switch view is absent, since null == true is false.
     */
    override fun getInfoSwitchChecked() =
        infoSwitchButton?.isChecked == true

    override fun getInfoText() = infoText

    fun getInfoTextView() = infoTextView

    /**
     * Returns the raw stored value rather than the kind of widget actually shown.
     */
    override fun getInfoType() = infoType

    override fun getMainFunctionButtonImageDrawable() =
        mainFunctionButton?.getImageDrawable()

    override fun getMainFunctionButtonView() =
        mainFunctionButton?.getCustomButtonView()

    override fun getOnInfoCommonButtonClickListener() =
        onInfoCommonButtonClickListener

    override fun getOnInfoFunctionButtonClickListener() =
        onInfoFunctionButtonClickListener

    override fun getOnInfoSwitchCheckedChangeListener() =
        onInfoSwitchCheckedChangeListener

    override fun getOnMainFunctionButtonClickListener() =
        onMainFunctionButtonClickListener

    override fun getShowArrow() = showArrow

    override fun getShowIcon() = showIcon

    override fun getShowMainFunctionButton() = showMainFunctionButton

    override fun getTitle() = title

    fun getTitleView() = titleView

    /**
     * @param value 是否选中
     */
    override fun setInfoSwitchChecked(value: Boolean) {
        // The checked state is not kept in a field; getInfoSwitchChecked reads it back from the
        // switch itself.
        infoSwitchButton?.isChecked = value
    }
}
