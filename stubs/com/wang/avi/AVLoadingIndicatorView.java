// Stands in for AVLoadingIndicatorView (com.wang.avi), which no registry serves: a view that plays an Indicator.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.wang.avi.indicators.BallClipRotateMultipleIndicator;

/** Draws its indicator centred, running while the view is shown. */
public class AVLoadingIndicatorView extends View {
    public static final String INDICATOR_PACKAGE = "com.wang.avi.indicators";
    public static final int DEFAULT_SIZE_DP = 48;

    private Indicator indicator = new BallClipRotateMultipleIndicator();

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicator.setCallback(this);
    }

    public void setIndicator(Indicator d) {
        if (d == null || d == indicator) {
            return;
        }
        indicator.stop();
        indicator.setCallback(null);
        indicator = d;
        d.setCallback(this);
        updateBounds();
        if (isShown()) {
            d.start();
        }
        invalidate();
    }

    /** An indicator by class name; a name without a package is looked up in com.wang.avi.indicators. */
    public void setIndicator(String name) {
        if (name == null || name.isEmpty()) {
            return;
        }
        String className = name.contains(".") ? name : INDICATOR_PACKAGE + "." + name;
        try {
            setIndicator((Indicator) Class.forName(className).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException | ClassCastException e) {
            android.util.Log.e("AVLoadingIndicatorView", "Didn't find your class, check the name again !", e);
        }
    }

    public Indicator getIndicator() {
        return indicator;
    }

    public void setIndicatorColor(int color) {
        indicator.setColor(color);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == indicator || super.verifyDrawable(who);
    }

    @Override
    public void invalidateDrawable(Drawable dr) {
        if (dr == indicator) {
            invalidate();
        } else {
            super.invalidateDrawable(dr);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBounds();
    }

    private void updateBounds() {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        int side = Math.min(w, h);
        int left = getPaddingLeft() + (w - side) / 2;
        int top = getPaddingTop() + (h - side) / 2;
        indicator.setBounds(left, top, left + side, top + side);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        indicator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        indicator.stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        indicator.draw(canvas);
    }
}
