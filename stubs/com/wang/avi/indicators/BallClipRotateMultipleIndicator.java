// Stands in for AVLoadingIndicatorView's BallClipRotateMultipleIndicator (com.wang.avi), which no registry serves.
package com.wang.avi.indicators;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.wang.avi.Indicator;

/** Two half rings, an outer and an inner, turning opposite ways, once a second. */
public class BallClipRotateMultipleIndicator extends Indicator {
    public static final long PERIOD_MS = 1000;

    private final RectF oval = new RectF();

    @Override
    public void draw(Canvas canvas, Paint paint, long elapsedMs) {
        float w = getBounds().width();
        float h = getBounds().height();
        float cx = getBounds().left + w / 2;
        float cy = getBounds().top + h / 2;
        float stroke = Math.min(w, h) / 16;
        float angle = 360f * (elapsedMs % PERIOD_MS) / PERIOD_MS;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        float r = Math.min(w, h) / 2 - stroke;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawArc(oval, -45 + angle, 90, false, paint);
        canvas.drawArc(oval, 135 + angle, 90, false, paint);
        r = r / 2;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawArc(oval, 45 - angle, 90, false, paint);
        canvas.drawArc(oval, 225 - angle, 90, false, paint);
    }
}
