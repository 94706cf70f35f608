package com.quatator.robotlife.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * A two-part switch with a label on each half; the highlight of the theme colour covers the
 * chosen half. It toggles like {@link SlideSwitch} and reports the new state as one boolean.
 */
public class SlideTextSwitch extends SlideSwitch {

    public interface SlideListener {
        void onSlide(boolean open);
    }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String closeText = "";
    private String openText = "";
    private float radius = -1;

    public SlideTextSwitch(Context context) {
        this(context, null);
    }

    public SlideTextSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        offColor = 0xFFF3F4F8;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(13 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setSlideListener(SlideListener listener) {
        super.setSlideListener(listener == null ? null : new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                listener.onSlide(true);
            }

            @Override
            public void close() {
                listener.onSlide(false);
            }
        });
    }

    public void setColor_theme(int color) {
        themeColor = color;
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public void setCloseText(String text) {
        closeText = text == null ? "" : text;
        invalidate();
    }

    public void setOpenText(String text) {
        openText = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (120 * d), widthMeasureSpec), resolveSize((int) (38 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), half = w / 2f;
        float r = radius < 0 ? h / 2f : radius;
        paint.setColor(offColor);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(themeColor);
        rect.set(half * thumbPos, 0, half * thumbPos + half, h);
        canvas.drawRoundRect(rect, r, r, paint);
        float baseline = h / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        textPaint.setColor(isOpen ? Color.GRAY : Color.WHITE);
        canvas.drawText(closeText, half / 2f, baseline, textPaint);
        textPaint.setColor(isOpen ? Color.WHITE : Color.GRAY);
        canvas.drawText(openText, half * 1.5f, baseline, textPaint);
    }
}
