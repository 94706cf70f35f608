/*
 * AppCompatTextView with a rounded ripple background and an optional rounded border stroke. Corner
 * radii, background colour and border are read from XML in init. The same radii feed both the
 * GradientDrawable background and the cornerRadii array that onDraw uses to stroke the border path
 * over the text. For rtvIsRadiusHalfHeight, both are deferred to onLayout, which sets every radius
 * to half the measured height and reapplies them.
 */
package com.quatator.robotlife.widget.round_widgts;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.quatator.robotlife.R;

public class RoundedTextView extends AppCompatTextView {
    public Path clipPath = new Path();
    public RectF borderRect = new RectF();
    public GradientDrawable backgroundDrawable; // 背景 Drawable
    public boolean isRadiusHalfHeight;
    /**
     * Stroke width in pixels, read once in init.
     */
    public float borderWidth;
    public int borderColor;
    public float topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius;
    public Paint borderPaint;
    public float[] cornerRadii = new float[8]; // 存储圆角半径

    /**
     * With no attributes, the border is 0 wide and transparent, and cornerRadii stays all zero.
     */
    public RoundedTextView(Context context) {
        super(context);
        init(context, null);
    }

    public RoundedTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundedTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        // 从 XML 获取属性值
        if (attrs != null) {
            // Missing attributes fall back to 0 radii, a white background, a 0 border width and a
            // transparent border colour.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedTextView);

            topLeftRadius = a.getDimension(R.styleable.RoundedTextView_rtvTopLeftRadius, 0);
            topRightRadius = a.getDimension(R.styleable.RoundedTextView_rtvTopRightRadius, 0);
            bottomLeftRadius = a.getDimension(R.styleable.RoundedTextView_rtvBottomLeftRadius, 0);
            bottomRightRadius = a.getDimension(R.styleable.RoundedTextView_rtvBottomRightRadius, 0);
            isRadiusHalfHeight = a.getBoolean(R.styleable.RoundedTextView_rtvIsRadiusHalfHeight, false);
            int backgroundColor = a.getColor(R.styleable.RoundedTextView_rtvBackgroundColor, Color.WHITE);

            borderWidth = a.getDimension(R.styleable.RoundedTextView_rtvBorderWidth, 0f); // 从 XML 获取
            borderColor = a.getColor(R.styleable.RoundedTextView_rtvBorderColor, Color.TRANSPARENT); // 从 XML 获取

            // 设置背景 Drawable
            backgroundDrawable = new GradientDrawable();
            backgroundDrawable.setColor(backgroundColor);
            backgroundDrawable.setCornerRadii(new float[]{
                    topLeftRadius, topLeftRadius,
                    topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius,
                    bottomLeftRadius, bottomLeftRadius
            });

            // 如果不是半高圆角，则设置背景和水波纹
            if (!isRadiusHalfHeight) {
                // cornerRadii is set from the radii only in applyBackgroundAndRadii: here, or later in
                // onLayout for pill shapes.
                applyBackgroundAndRadii();
            }

            a.recycle();
        }
        // 初始化描边画笔
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
    }

    /**
     * Builds a new ripple around backgroundDrawable and rebuilds cornerRadii from the four radius
     * fields, so those fields must be set first, as onLayout does.
     */
    private void applyBackgroundAndRadii() {
        // 设置背景 Drawable（带水波纹效果）
        ColorStateList rippleColor = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_pressed}, // 默认状态
                        new int[]{android.R.attr.state_pressed}   // 按下状态
                },
                new int[]{
                        Color.TRANSPARENT, // 默认背景为透明
                        Color.argb(50, 0, 0, 0) // 按下时为浅灰色半透明水波纹
                }
        );
        RippleDrawable rippleDrawable = new RippleDrawable(rippleColor, backgroundDrawable, null);
        setBackground(rippleDrawable);

        // 设置圆角半径数组
        cornerRadii = new float[]{
                topLeftRadius, topLeftRadius,         // 左上
                topRightRadius, topRightRadius,       // 右上
                bottomRightRadius, bottomRightRadius, // 右下
                bottomLeftRadius, bottomLeftRadius    // 左下
        };
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The border is drawn after super.onDraw, so it lies on top of the text and background.
        super.onDraw(canvas);
        // 获取控件宽高
        int tempWidth = getWidth();
        int tempHeight = getHeight();
        // 更新边框矩形
        borderRect.set(borderWidth / 2, borderWidth / 2, tempWidth - borderWidth / 2, tempHeight - borderWidth / 2);
        // 定义圆角路径
        clipPath.reset();
        // borderRect is inset by half the stroke width so the stroke, which is centred on the
        // path, stays inside the view. Example: a 4 px border on a 200 px wide view runs along x 2
        // to 198 and paints 0 to 200.
        clipPath.addRoundRect(borderRect, cornerRadii, Path.Direction.CW); // 设置圆角路径
        // 绘制边框
        canvas.drawPath(clipPath, borderPaint);
    }
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // All four radius fields are overwritten with half the measured height before
        // applyBackgroundAndRadii copies them into cornerRadii, so the border and background share
        // the pill shape. Example: a 40 px height gives 20 px radii.
        if (isRadiusHalfHeight) {
            float halfHeight = getMeasuredHeight() / 2f;
            bottomRightRadius = bottomLeftRadius = topRightRadius = topLeftRadius = halfHeight;
            backgroundDrawable.setCornerRadius(halfHeight);
            applyBackgroundAndRadii(); // 重新应用背景
        }
        super.onLayout(changed, left, top, right, bottom);
    }


}
