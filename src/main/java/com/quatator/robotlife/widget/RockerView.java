package com.quatator.robotlife.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A joystick: a round pad with a knob that follows the finger inside it. The knob's angle is
 * mapped to a direction and reported to the shake listener, between onStart and onFinish.
 */
public class RockerView extends View {

    public enum DirectionMode {
        /** Four directions, each a quarter centred on an axis. */
        DIRECTION_4_ROTATE_45
    }

    public enum CallBackMode {
        /** Every move is reported. */
        CALL_BACK_MODE_MOVE,
        /** Only a change of direction is reported. */
        CALL_BACK_MODE_STATE_CHANGE
    }

    public enum Direction {
        DIRECTION_UP, DIRECTION_DOWN, DIRECTION_LEFT, DIRECTION_RIGHT, DIRECTION_CENTER
    }

    public interface OnShakeListener {
        void onStart();

        void direction(Direction direction);

        void onFinish();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CallBackMode callBackMode = CallBackMode.CALL_BACK_MODE_MOVE;
    private OnShakeListener onShakeListener;
    private Direction lastDirection = Direction.DIRECTION_CENTER;
    private float knobX = Float.NaN, knobY = Float.NaN;

    public RockerView(Context context) {
        this(context, null);
    }

    public RockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallBackMode(CallBackMode mode) {
        callBackMode = mode;
    }

    public void setOnShakeListener(DirectionMode mode, OnShakeListener listener) {
        onShakeListener = listener;
    }

    private float padRadius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = padRadius();
        paint.setColor(0x33000000);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(0xFF2F7CF6);
        canvas.drawCircle(Float.isNaN(knobX) ? cx : knobX, Float.isNaN(knobY) ? cy : knobY, r / 3f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastDirection = Direction.DIRECTION_CENTER;
                if (onShakeListener != null) {
                    onShakeListener.onStart();
                }
                moveKnob(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveKnob(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                knobX = knobY = Float.NaN;
                lastDirection = Direction.DIRECTION_CENTER;
                invalidate();
                if (onShakeListener != null) {
                    onShakeListener.onFinish();
                }
                return true;
            default:
                return true;
        }
    }

    private void moveKnob(float x, float y) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float dx = x - cx, dy = y - cy, dist = (float) Math.hypot(dx, dy);
        float max = padRadius() * 2f / 3f;
        if (dist > max) {
            dx = dx * max / dist;
            dy = dy * max / dist;
        }
        knobX = cx + dx;
        knobY = cy + dy;
        invalidate();
        Direction direction = directionOf(dx, dy, padRadius() / 6f);
        if (callBackMode == CallBackMode.CALL_BACK_MODE_STATE_CHANGE && direction == lastDirection) {
            return;
        }
        lastDirection = direction;
        if (onShakeListener != null) {
            onShakeListener.direction(direction);
        }
    }

    /** Screen y grows downwards; inside the dead zone the knob is at the centre. */
    static Direction directionOf(float dx, float dy, float deadZone) {
        if (Math.hypot(dx, dy) < deadZone) {
            return Direction.DIRECTION_CENTER;
        }
        double angle = Math.toDegrees(Math.atan2(dy, dx));
        if (angle >= -45 && angle < 45) {
            return Direction.DIRECTION_RIGHT;
        } else if (angle >= 45 && angle < 135) {
            return Direction.DIRECTION_DOWN;
        } else if (angle >= -135 && angle < -45) {
            return Direction.DIRECTION_UP;
        }
        return Direction.DIRECTION_LEFT;
    }
}
