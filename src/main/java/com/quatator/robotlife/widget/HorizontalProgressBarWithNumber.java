package com.quatator.robotlife.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A horizontal progress bar with the percentage written where the reached part ends. */
public class HorizontalProgressBarWithNumber extends ProgressBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barHeight;
    private final float textOffset;

    public HorizontalProgressBarWithNumber(Context context) {
        this(context, null);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        float d = getResources().getDisplayMetrics().density;
        barHeight = 3 * d;
        textOffset = 6 * d;
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int textHeight = (int) (paint.descent() - paint.ascent());
        int height = Math.max((int) barHeight, textHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float cy = getHeight() / 2f;
        String text = percentText();
        float textWidth = paint.measureText(text);
        float reached = getMax() <= 0 ? 0 : width * getProgress() / getMax();
        float textStart = Math.min(reached, width - textWidth);
        float left = getPaddingLeft();
        paint.setStrokeWidth(barHeight);
        paint.setColor(0xFF2F7CF6);
        if (textStart - textOffset > 0) {
            canvas.drawLine(left, cy, left + textStart - textOffset, cy, paint);
        }
        canvas.drawText(text, left + textStart, cy - (paint.descent() + paint.ascent()) / 2f, paint);
        float unreachedStart = textStart + textWidth + textOffset;
        if (unreachedStart < width) {
            paint.setColor(0xFFD8D8D8);
            canvas.drawLine(left + unreachedStart, cy, left + width, cy, paint);
        }
    }

    String percentText() {
        return (getMax() <= 0 ? 0 : getProgress() * 100 / getMax()) + "%";
    }
}
