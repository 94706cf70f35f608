/*
 * Gives a ConstraintLayout a rounded, solid-colour background that darkens with a translucent
 * black overlay while pressed. applyAttributes reads per-corner radii, the fill colour and the
 * press alpha from XML into a shared GradientDrawable. applyRippleBackground wraps that drawable
 * in a RippleDrawable and installs it as the background. When the half-height flag is set,
 * installation waits until onLayout, where the measured height is known and every corner becomes
 * half of it.
 */
package com.quatator.robotlife.widget.round_widgts

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.quatator.robotlife.R

class RoundedConstraintLayout : ConstraintLayout {
    /**
     * No attributes are read, so radiusHalfHeight stays false and onLayout never touches the unset
     * backgroundDrawable.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        applyAttributes(context, attrs)
    }

    private var radiusHalfHeight: Boolean = false
    /**
     * Alpha in the range 0 to 255 for the pressed overlay; the default 0 makes presses invisible.
     */
    private var rippleAlpha: Int = 0
    private lateinit var backgroundDrawable: GradientDrawable

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.RoundedConstraintLayout)
            // 圆角半径设置
            val radiusTL = ta.getDimension(R.styleable.RoundedConstraintLayout_rclTopLeftRadius, 0f)
            val radiusTR = ta.getDimension(R.styleable.RoundedConstraintLayout_rclTopRightRadius, 0f)
            val radiusBL = ta.getDimension(R.styleable.RoundedConstraintLayout_rclBottomLeftRadius, 0f)
            val radiusBR = ta.getDimension(R.styleable.RoundedConstraintLayout_rclBottomRightRadius, 0f)

            // 圆角为控件高度的一半
            radiusHalfHeight = ta.getBoolean(R.styleable.RoundedConstraintLayout_rclIsRadiusHalfHeight, false)


            // 背景颜色
            val backgroundColor = ta.getColor(R.styleable.RoundedConstraintLayout_rclBackgroundColor, Color.WHITE)
            rippleAlpha = ta.getInteger(R.styleable.RoundedConstraintLayout_rclRippleAlpha,0)

            backgroundDrawable = GradientDrawable().apply {
                setColor(backgroundColor)
                // Radii go in (x, y) pairs clockwise from top-left, so bottom-right comes before
                // bottom-left.
                cornerRadii = floatArrayOf(
                    radiusTL, radiusTL,
                    radiusTR, radiusTR,
                    radiusBR, radiusBR,
                    radiusBL, radiusBL
                )
            }

            // A pill shape needs the height, which is unknown here, so onLayout installs the
            // background instead.
            if (!radiusHalfHeight) {
                applyRippleBackground()
            }
            ta.recycle()
        }
    }

    /**
     * 设置背景波纹效果
     */
    fun applyRippleBackground() {
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_pressed), // 未按下
            intArrayOf(android.R.attr.state_pressed)   // 按下
        )
        // Unpressed draws nothing over the background; pressed draws black at rippleAlpha, e.g. 40
        // gives about a 16% dark tint.
        val colors = intArrayOf(
            Color.TRANSPARENT,
            Color.argb(rippleAlpha, 0, 0, 0) // 按下的颜色（透明灰）
        )

        val colorStateList = ColorStateList(states, colors)
        val rippleDrawable = RippleDrawable(colorStateList, backgroundDrawable, null)
        background = rippleDrawable
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (radiusHalfHeight) {
            val height = measuredHeight.toFloat()
            // cornerRadius replaces the per-corner radii, e.g. a layout 48 px tall gets 24 px on
            // all four corners; the ripple is then rebuilt on every layout pass.
            backgroundDrawable.cornerRadius = height / 2
            applyRippleBackground()
        }
        super.onLayout(changed, left, top, right, bottom)
    }

}
