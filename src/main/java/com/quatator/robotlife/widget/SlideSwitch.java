package com.quatator.robotlife.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A two-state switch: a rounded track and a round thumb. A tap, or a drag that ends past the
 * middle, moves it and then tells the listener; setState moves it without telling anyone.
 */
public class SlideSwitch extends View {

    public interface SlideListener {
        void open();

        void close();
    }

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF rect = new RectF();
    protected int themeColor = 0xFF2F7CF6;
    protected int offColor = 0xFFDCDCDC;
    public boolean isOpen;
    protected boolean slideable = true;
    /** Thumb position, 0 = closed end, 1 = open end. */
    protected float thumbPos;
    private float downX;
    private float downPos;
    private boolean moved;
    protected SlideListener listener;

    public SlideSwitch(Context context) {
        this(context, null);
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSlideListener(SlideListener listener) {
        this.listener = listener;
    }

    public void setState(boolean open) {
        isOpen = open;
        thumbPos = open ? 1f : 0f;
        invalidate();
    }

    /** With false the switch ignores touches; its look does not change. */
    public void setSlideable(boolean slideable) {
        this.slideable = slideable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (48 * d), widthMeasureSpec), resolveSize((int) (28 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = h / 2f;
        paint.setColor(blend(offColor, themeColor, thumbPos));
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        float gap = h / 10f;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(r + (w - 2 * r) * thumbPos, r, r - gap, paint);
    }

    static int blend(int from, int to, float t) {
        return Color.argb((int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * t),
                (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * t),
                (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * t),
                (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!slideable || !isEnabled()) {
            return false;
        }
        float range = Math.max(1f, getWidth() - getHeight());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downPos = thumbPos;
                moved = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (Math.abs(dx) > getHeight() / 4f) {
                    moved = true;
                }
                if (moved) {
                    thumbPos = Math.max(0f, Math.min(1f, downPos + dx / range));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                boolean target = moved ? thumbPos >= 0.5f : !isOpen;
                if (target != isOpen) {
                    setStateAndCallAction(target);
                } else {
                    setState(isOpen);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setState(isOpen);
                return true;
            default:
                return true;
        }
    }

    /** Moves the switch and tells the listener, as a user's toggle does. */
    public void setStateAndCallAction(boolean open) {
        setState(open);
        if (listener != null) {
            if (open) {
                listener.open();
            } else {
                listener.close();
            }
        }
    }
}
