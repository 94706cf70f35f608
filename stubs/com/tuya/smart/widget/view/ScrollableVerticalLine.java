// Stand-in for the device SDK's vertical tab indicator: a rounded bar drawn between two y positions.
package com.tuya.smart.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class ScrollableVerticalLine extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int lineWidth;
    private int radius;
    private float top;
    private float bottom;

    public ScrollableVerticalLine(Context context) { super(context); }

    public void setIndicatorStyle(int width, int radius) {
        this.lineWidth = width;
        this.radius = radius;
        invalidate();
    }

    public void updateScrollLineWidth(float top, float bottom, int color) {
        this.top = top;
        this.bottom = bottom;
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(0, top, lineWidth, bottom, radius, radius, paint);
    }
}
