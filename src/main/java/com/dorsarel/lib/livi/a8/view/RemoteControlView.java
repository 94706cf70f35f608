/*
 * Draws a round three-way remote pad (forward, right and left) and turns touches on it into drive
 * commands for the remote-control screen. pressedDirection links the two halves: onTouchEvent sets
 * it from getTouchDirection, and draw uses it to pick and rotate the pressed background. Each
 * change goes through notifyDirection, which casts the listener to DeviceRemoteControlCallback and
 * either starts polling for the new direction or stops the robot. A press that leaves its sector
 * ends the movement for the rest of that gesture.
 */
package com.dorsarel.lib.livi.a8.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dorsarel.division.MapRouter;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.lib.livi.a8.ui.DeviceRemoteControlActivity;
import com.dorsarel.lib.livi.a8.ui.DeviceRemoteControlCallback;

public class RemoteControlView extends View {

    public Paint paint;

    public Drawable background, pressedBackground, forwardArrow, rightArrow, leftArrow;

    public interface TouchCaseListener {
    }

    public TouchCaseListener touchCaseListener;
    /**
     * Read by draw to choose and rotate the background; it stays 0 while nothing is pressed.
     */
    public int pressedDirection;

    public RemoteControlView(Context context) {
        this(context, null);
    }

    public RemoteControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RemoteControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initResources(context);
    }

    private void initResources(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        RectF mRectF = new RectF();
        RectF mInnerRectF = new RectF();
        Path mPath = new Path();

        Resources resources = context.getResources();
        background = resources.getDrawable(R.drawable.a8_remote_background);
        pressedBackground = resources.getDrawable(R.drawable.a8_remote_background_pressed);

        forwardArrow = resources.getDrawable(R.drawable.a8_remote_faword);
        rightArrow = resources.getDrawable(R.drawable.a8_remote_right);
        leftArrow = resources.getDrawable(R.drawable.a8_remote_left);
    }

    public RemoteControlView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        initResources(context);
    }

    /**
     * Centers the drawable, at its natural size, on the point r1 away from (cx, cy) at angle a1.
     * Screen y grows downward, so 270° lies straight up: with radius 100, r1 is 68 and the forward
     * arrow lands at (cx, cy - 68). Integer halving trims odd sizes, so a 25 px wide arrow gets
     * bounds 24 px wide.
     */
    private void drawArrow(Canvas canvas, Drawable drawable, int cx, int cy, float r1, double a1) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        int cenX = cx + (int) (r1 * Math.cos(a1));
        int cenY = cy + (int) (r1 * Math.sin(a1));
        int halfWidth = width / 2, halfHeight = height / 2;
        drawable.setBounds(cenX - halfWidth, cenY - halfHeight, cenX + halfWidth, cenY + halfHeight);
        drawable.draw(canvas);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        int width = getWidth(), height = getHeight();
        int cx = width / 2, cy = height / 2;
        // The pad is a circle fitted to the shorter side: a 300 by 400 view gives center (150,
        // 200) and radius 150.
        final int radius = Math.min(cx, cy);
        if(pressedDirection == 0) {
            background.setBounds(cx - radius, cy - radius, cx + radius, cy + radius);
            background.draw(canvas);
        } else{
            pressedBackground.setBounds(cx - radius, cy - radius, cx + radius, cy + radius);
            // The pressed art is drawn as is for forward and rotated about the center by 120° or
            // -120° to light the right or left sector.
            float rotate = 0;
            switch (pressedDirection){
                case 2://右
                    rotate = 120f;
                    break;
                case 3://左
                    rotate = -120f;
                    break;
            }
            // save and restore confine the rotation to the pressed background, so the arrows below
            // are drawn upright.
            canvas.save();
            canvas.rotate(rotate, cx, cy);
            pressedBackground.draw(canvas);
            canvas.restore();
        }
        final float RAD = 0.68f;
        final float r1 = radius * RAD;
        // Arrow angles in radians: up (270°), lower right (30°), lower left (150°)
        drawArrow(canvas, forwardArrow, cx, cy, r1, 4.71238898038469);
        drawArrow(canvas, rightArrow, cx, cy, r1, 0.5235987755982988);
        drawArrow(canvas, leftArrow, cx, cy, r1, 2.6179938779914944);
    }

    // Returns 0 for none, 1 forward, 2 right, 3 left
    private int getTouchDirection(float x, float y) {
        int width = getWidth(), height = getHeight();
        int cx = width / 2, cy = height / 2, radius = Math.min(cx, cy);
        double ds0 = MapRouter.getInstance().distance(x, y, cx, cy);
        // Only a ring counts: with radius 200, touches closer than 50 or farther than 200 from the
        // center give 0.
        if (ds0 > radius || ds0 < radius * 0.25f) {
            return 0;
        }
        float dx = x - cx, dy = y - cy;
        // 30° in radians
        final double RAW_30 = 0.5235987755982988;

        // Forward is the upper wedge within 60° of straight up, because |dx| < -dy / tan 30° means
        // |dx| < √3·(-dy). For dx 50, dy -50 the limit is about 86.6, so the touch is forward; for
        // dx 100, dy -50 it falls through to right.
        if (dy < 0 && Math.abs(dx) < -dy / Math.tan(RAW_30)) {
            return 1;
        }

        // The rest of the ring splits by side; a touch exactly below the center, with dx 0, gives
        // 0.
        if (dx > 0) {
            return 2;
        }

        if (dx < 0) {
            return 3;
        }

        return 0;
    }

    /**
     * For direction 0 it sends stop only when the activity's state is not already 0, after
     * removing every pending handler callback so polling ends. For other directions, unless
     * checkPauseTips returns true, it stores the direction as state, shows the waiting text when
     * isRemoteEnded is true, and posts pollRunnable.
     */
    private void notifyDirection(int d){
        if(touchCaseListener != null){
            DeviceRemoteControlCallback callback = (DeviceRemoteControlCallback) touchCaseListener;
            if (d == 0) {
                DeviceRemoteControlActivity activity = callback.activity;
                if (activity.state != 0) {
                    activity.state = 0;
                    activity.handler.removeCallbacksAndMessages(null);
                    activity.sendCommand("stop");
                }
            } else {
                if (d == 1 || d == 2 || d == 3) {
                    if(!DeviceRemoteControlActivity.checkPauseTips(callback.activity, d)) {
                        DeviceRemoteControlActivity activity = callback.activity;
                        activity.state = d;
                        if (activity.isRemoteEnded()) {
                            activity.waitingText.setVisibility(VISIBLE);
                        }
                        activity.handler.post(activity.pollRunnable);
                    }
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true for every event so the view keeps receiving the rest of the gesture after
        // ACTION_DOWN.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                pressedDirection = getTouchDirection(event.getX(), event.getY());
                if(pressedDirection != 0){
                    notifyDirection(pressedDirection);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // A press that started outside a sector is ignored until the finger lifts.
                if(pressedDirection == 0){
                    return true;
                }
                int t = getTouchDirection(event.getX(), event.getY());
                // Leaving the sector, into another sector or out of the ring, stops the movement.
                // Moving back does not restart it, because pressedDirection is now 0.
                if(t != pressedDirection){
                    notifyDirection(0);
                    pressedDirection = 0;
                }
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
            // Lifting the finger or a cancelled gesture stops the movement if a sector was active.
            case MotionEvent.ACTION_UP: {
                if(pressedDirection != 0){
                    notifyDirection(0);
                    pressedDirection = 0;
                }
                break;
            }
            default:
                return true;
        }

        invalidate();
        return true;
    }

    public void setOnTouchCaseListener(TouchCaseListener listener) {
        this.touchCaseListener = listener;
    }
}
