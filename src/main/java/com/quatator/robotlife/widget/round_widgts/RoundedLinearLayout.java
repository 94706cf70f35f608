/*
 * LinearLayout whose background is a solid GradientDrawable with per-corner radii read from XML,
 * wrapped in a RippleDrawable that darkens on press. When rllIsRadiusHalfHeight is set, the
 * background is not applied at construction. Instead, onLayout sets a single radius of half the
 * measured height, giving a pill shape, and reapplies the ripple on every layout pass.
 */
package com.quatator.robotlife.widget.round_widgts;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.quatator.robotlife.R;

public class RoundedLinearLayout extends LinearLayout {

    public GradientDrawable backgroundDrawable;
    public boolean isRadiusHalfHeight;

    /**
     * Without attributes, initAttributes is not called, so backgroundDrawable stays null,
     * isRadiusHalfHeight stays false and the default background is left untouched.
     */
    public RoundedLinearLayout(Context context) {
        super(context);
    }

    public RoundedLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RoundedLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, @Nullable AttributeSet attrs) {
        if (attrs != null) {
            // Radii default to 0 and the colour to white when the XML omits them.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedLinearLayout);

            // 从 XML 获取属性值
            float topLeftRadius = a.getDimension(R.styleable.RoundedLinearLayout_rllTopLeftRadius, 0);
            float topRightRadius = a.getDimension(R.styleable.RoundedLinearLayout_rllTopRightRadius, 0);
            float bottomLeftRadius = a.getDimension(R.styleable.RoundedLinearLayout_rllBottomLeftRadius, 0);
            float bottomRightRadius = a.getDimension(R.styleable.RoundedLinearLayout_rllBottomRightRadius, 0);
            isRadiusHalfHeight = a.getBoolean(R.styleable.RoundedLinearLayout_rllIsRadiusHalfHeight, false);
            int backgroundColor = a.getColor(R.styleable.RoundedLinearLayout_rllBackgroundColor, Color.WHITE);

            // 设置背景 Drawable
            backgroundDrawable = new GradientDrawable();
            backgroundDrawable.setColor(backgroundColor);
            // GradientDrawable takes eight values, an x and a y radius per corner, in the order
            // top-left, top-right, bottom-right, bottom-left; each corner uses the same value for
            // both.
            backgroundDrawable.setCornerRadii(new float[]{
                    topLeftRadius, topLeftRadius,
                    topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius,
                    bottomLeftRadius, bottomLeftRadius
            });

            // 如果不是半高圆角，则设置背景和水波纹
            if (!isRadiusHalfHeight) {
                applyRippleBackground();
            }

            // Recycled only after every attribute has been read.
            a.recycle();
        }
    }

    /**
     * With a null mask, the ripple is bounded by the backgroundDrawable layer, so it follows the
     * rounded corners. Each call builds a new RippleDrawable and replaces the view background.
     */
    public final void applyRippleBackground() {
        ColorStateList rippleColor = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_pressed},
                        new int[]{android.R.attr.state_pressed}
                },
                new int[]{
                        Color.TRANSPARENT,
                        Color.argb(128, 0, 0, 0) // 半透明黑色水波纹
                }
        );
        RippleDrawable rippleDrawable = new RippleDrawable(rippleColor, backgroundDrawable, null);
        setBackground(rippleDrawable);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The radius comes from the measured height before super.onLayout runs, and
        // setCornerRadius replaces the four per-corner radii. Example: a 48 px height gives a 24
        // px radius, a full semicircle at each end.
        if (isRadiusHalfHeight) {
            float halfHeight = getMeasuredHeight() / 2f;
            backgroundDrawable.setCornerRadius(halfHeight);
            applyRippleBackground(); // 重新应用背景
        }
        super.onLayout(changed, left, top, right, bottom);
    }
}
