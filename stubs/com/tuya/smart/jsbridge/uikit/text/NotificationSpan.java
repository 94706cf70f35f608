// Stand-in for the device SDK's red-dot span drawn after a menu title.
package com.tuya.smart.jsbridge.uikit.text;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public class NotificationSpan extends ReplacementSpan {
    private final int width;
    private final int height;
    private final int radius;

    public NotificationSpan(int width, int height, int radius) {
        this.width = width;
        this.height = height;
        this.radius = radius;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return width + radius;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int color = paint.getColor();
        paint.setColor(Color.RED);
        canvas.drawCircle(x + radius, top + height / 2f + radius, radius, paint);
        paint.setColor(color);
    }
}
