// Stands in for MultiWaveHeader (com.scwang.wave), which no registry serves: a moving wave filled with a vertical gradient.
package com.scwang.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.ViewGroup;

/** Draws a sine wave whose crest moves sideways, filled from startColor at the top to closeColor below. */
public class MultiWaveHeader extends ViewGroup {
    /** How long one wave takes to pass, in ms. */
    public static final long PERIOD_MS = 3000;

    private int startColor = 0xFF00C0FF;
    private int closeColor = 0xFF2C7FFF;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public MultiWaveHeader(Context context) {
        this(context, null);
    }

    public MultiWaveHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setStartColor(int color) {
        startColor = color;
        invalidate();
    }

    public int getStartColor() {
        return startColor;
    }

    public void setCloseColor(int color) {
        closeColor = color;
        invalidate();
    }

    public int getCloseColor() {
        return closeColor;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, r - l, b - t);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        float amplitude = h / 6f;
        double phase = 2 * Math.PI * (System.currentTimeMillis() % PERIOD_MS) / PERIOD_MS;
        path.reset();
        path.moveTo(0, h);
        for (int x = 0; x <= w; x += 4) {
            float y = amplitude + (float) (amplitude * Math.sin(2 * Math.PI * x / w + phase));
            path.lineTo(x, y);
        }
        path.lineTo(w, h);
        path.close();
        paint.setShader(new LinearGradient(0, 0, 0, h, startColor, closeColor, Shader.TileMode.CLAMP));
        canvas.drawPath(path, paint);
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
