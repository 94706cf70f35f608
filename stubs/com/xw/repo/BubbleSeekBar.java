// Stands in for BubbleSeekBar (com.xw.repo), which no registry serves: a seek bar whose thumb shows its value in a bubble.
package com.xw.repo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** Draws a track, the filled part up to the thumb, and the value above the thumb; a drag moves it. */
public class BubbleSeekBar extends View {
    public static final int TRACK_COLOR = 0xFFD4D4D4;
    public static final int SECOND_TRACK_COLOR = 0xFF2C7FFF;

    /** Told of progress changes, on lifting the finger, and when the value has settled. */
    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }

    /** Sets min, max and progress together. */
    public class ConfigBuilder {
        private float min = BubbleSeekBar.this.min;
        private float max = BubbleSeekBar.this.max;
        private float progress = BubbleSeekBar.this.progress;

        public ConfigBuilder min(float min) {
            this.min = min;
            return this;
        }

        public ConfigBuilder max(float max) {
            this.max = max;
            return this;
        }

        public ConfigBuilder progress(float progress) {
            this.progress = progress;
            return this;
        }

        public void build() {
            BubbleSeekBar.this.min = min;
            BubbleSeekBar.this.max = Math.max(min, max);
            setProgress(progress);
        }
    }

    private float min = 0;
    private float max = 100;
    private float progress = 0;
    private int bubbleColor = SECOND_TRACK_COLOR;
    private OnProgressChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public ConfigBuilder getConfigBuilder() {
        return new ConfigBuilder();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    public void setBubbleColor(int color) {
        bubbleColor = color;
        invalidate();
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public float getProgressFloat() {
        return progress;
    }

    public void setProgress(float value) {
        progress = Math.max(min, Math.min(max, value));
        if (listener != null) {
            listener.onProgressChanged(this, getProgress(), progress, false);
            listener.getProgressOnFinally(this, getProgress(), progress, false);
        }
        invalidate();
    }

    private float thumbRadius() {
        return 8 * density;
    }

    private float left() {
        return getPaddingLeft() + thumbRadius();
    }

    private float right() {
        return getWidth() - getPaddingRight() - thumbRadius();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (48 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() - getPaddingBottom() - thumbRadius() - 2 * density;
        float span = max - min;
        float x = left() + (span == 0 ? 0 : (progress - min) / span) * (right() - left());
        paint.setStrokeWidth(2 * density);
        paint.setColor(TRACK_COLOR);
        canvas.drawLine(x, y, right(), y, paint);
        paint.setColor(SECOND_TRACK_COLOR);
        canvas.drawLine(left(), y, x, y, paint);
        canvas.drawCircle(x, y, thumbRadius(), paint);
        String text = String.valueOf(getProgress());
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        float tw = paint.measureText(text);
        float bubbleY = y - thumbRadius() - 14 * density;
        paint.setColor(bubbleColor);
        canvas.drawCircle(x, bubbleY, Math.max(tw, 12 * density) / 2 + 4 * density, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawText(text, x - tw / 2, bubbleY + paint.getTextSize() / 3, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float width = right() - left();
        float fraction = width <= 0 ? 0 : Math.max(0, Math.min(1, (event.getX() - left()) / width));
        float value = min + fraction * (max - min);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                progress = value;
                if (listener != null) {
                    listener.onProgressChanged(this, getProgress(), progress, true);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                progress = value;
                if (listener != null) {
                    listener.getProgressOnActionUp(this, getProgress(), progress);
                    listener.getProgressOnFinally(this, getProgress(), progress, true);
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
