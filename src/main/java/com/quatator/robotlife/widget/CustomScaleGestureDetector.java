package com.quatator.robotlife.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 *
 * Custom gesture detection of scaling: pinch, double tap and drag, and stylus button scaling.
 *
 */
public class CustomScaleGestureDetector {

    /**
     * If onScaleBegin returns false, the scale does not start. If onScale returns false, the
     * previous span is kept, so the next factor is measured from the last accepted span.
     */
    public interface OnScaleGestureListener {

        boolean onScale(CustomScaleGestureDetector detector);

        boolean onScaleBegin(CustomScaleGestureDetector detector);

        void onScaleEnd(CustomScaleGestureDetector detector);
    }

    /**
     * Default implementation of {@link OnScaleGestureListener}.
     */
    public static class SimpleOnScaleGestureListener implements OnScaleGestureListener {

        @Override
        public boolean onScale(CustomScaleGestureDetector detector) {
            // Returning false makes the factor accumulate from where scaling began.
            return false;
        }

        @Override
        public boolean onScaleBegin(CustomScaleGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(CustomScaleGestureDetector detector) {
            // Intentionally empty
        }
    }

    public static final String TAG = "CustomScaleGestureDetector";

    public float focusX;

    public float focusY;

    public float currentSpan;

    public float currentSpanX;

    public float currentSpanY;

    public float previousSpan;

    public float previousSpanX;

    public float previousSpanY;

    public long eventTime;

    public long beginEventTime;

    public float initialSpan;

    /**
     * When false, the double-tap detector is not fed, so STATE_DOUBLE_TAP is never entered.
     */
    public boolean quickScaleEnabled = true;

    public boolean stylusScaleEnabled = true;

    public boolean inProgress;

    public int spanSlop;

    public int minSpan;

    public final Context context;

    public final OnScaleGestureListener listener;

    public final GestureDetector gestureDetector;


    /**
     * Indicates that no double tap or stylus gesture is active.
     */
    public static final int STATE_IDLE = 0;

    /**
     * Indicates that gesture started with a double tap.
     */
    public static final int STATE_DOUBLE_TAP = 1;

    /**
     * Indicates that gesture started with a stylus event.
     */
    public static final int STATE_STYLUS = 2;

    /**
     * Damping applied to the span change during double tap/stylus scaling.
     */
    public static final float SCALE_DAMPING = 0.5f;

    /**
     * The state (IDLE/STYLUS/DOUBLE_TAP).
     */
    public int state = STATE_IDLE;

    /**
     * Anchor point focus x for double tap/stylus gesture.
     */
    public int anchorX;

    /**
     * Anchor point focus y for double tap/stylus gesture.
     */
    public int anchorY;

    /**
     * Whether the current event of a double tap/stylus gesture lies above the anchor point.
     */
    private boolean aboveAnchor;


    public CustomScaleGestureDetector(Context context, OnScaleGestureListener listener) {
        // Default slop is 10 px and the minimum span is 24 dp in pixels, truncated. Density 1.5
        // gives 36 px.
        this(context, listener, /* spanSlop */ 10);
    }

    public CustomScaleGestureDetector(Context context, OnScaleGestureListener listener, int spanSlop) {
        this(context, listener, spanSlop, (int) (24 * context.getResources().getDisplayMetrics().density));
    }

    public CustomScaleGestureDetector(Context context, OnScaleGestureListener listener, int spanSlop, int minSpan) {
        this.context = context;
        this.listener = listener;
        this.spanSlop = spanSlop;
        this.minSpan = minSpan;
        gestureDetector = new GestureDetector(context,
                new GestureDetector.SimpleOnGestureListener() {
                    // Double tap: start watching for a swipe
                    @Override
                    public boolean onDoubleTap(MotionEvent event) {
                        anchorX = (int) event.getX();
                        anchorY = (int) event.getY();
                        state = STATE_DOUBLE_TAP;
                        return true;
                    }
                });
    }

    public float getCurrentSpan() {
        return currentSpan;
    }

    public float getCurrentSpanX() {
        return currentSpanX;
    }

    public float getCurrentSpanY() {
        return currentSpanY;
    }

    public long getEventTime() {
        return eventTime;
    }

    public float getFocusX() {
        return focusX;
    }

    public float getFocusY() {
        return focusY;
    }

    public int getMinSpan() {
        return minSpan;
    }

    public float getPreviousSpan() {
        return previousSpan;
    }

    public float getPreviousSpanX() {
        return previousSpanX;
    }

    public float getPreviousSpanY() {
        return previousSpanY;
    }

    /**
     * Return the scaling factor from the previous scale event to the current event.
     *
     * <p>A value greater than 1.0 indicates the zoom is increasing, less than 1.0 that it is decreasing.
     *
     * <p>If equal 1.0 indicates that no scale has occurred. Outside of double tap/stylus scaling values range from [0.8, 1.25]. It is ideal for applying a scale transformation in
     * {@link OnScaleGestureListener#onScale(CustomScaleGestureDetector)}.
     *
     * @return The current scaling factor.
     */
    public float getScaleFactor() {
        // In an anchored gesture above the anchor, a shrinking distance scales up; below it, a
        // growing one does. Above it, previous 100 and current 80 give a change of 0.2, halved to
        // 0.1, so the factor is 1.1. Current 120 gives 0.9.
        if (isGestureActive()) {
            /*
             * Double tap and slope scaling
             */
            boolean scaleUp =
                    aboveAnchor ? (this.currentSpan < this.previousSpan) : (this.currentSpan > this.previousSpan); // scale up or down
            float spanDiff;
            float scaleFactor;
            spanDiff = (Math.abs(1.0f - (this.currentSpan / this.previousSpan)) * SCALE_DAMPING);
            // The division above runs before this check. Float division by zero does not throw,
            // and the result is discarded here.
            if (this.previousSpan <= 0) {
                return 1.0f;
            }
            scaleFactor = (scaleUp ? (1.0f + spanDiff) : (1.0f - spanDiff));
            return scaleFactor;
        }
        /*
         * Span evaluation
         */
        return this.previousSpan > 0 ? Math.max(0.8f, Math.min(1.25f, this.currentSpan / this.previousSpan)) : 1.0f;
    }

    public int getSpanSlop() {
        return spanSlop;
    }

    public long getTimeDelta() {
        // beginEventTime is reset whenever onScale accepts an update, so this is the time since
        // the last accepted update.
        return eventTime - beginEventTime;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public boolean isQuickScaleEnabled() {
        return quickScaleEnabled;
    }

    /**
     * Return a boolean indicating whether or not the view is going to be scaled from an {@link MotionEvent#BUTTON_STYLUS_PRIMARY} gesture.
     *
     * @return True if stylus scaling gesture is enabled, false otherwise
     */
    public boolean isStylusScaleEnabled() {
        return stylusScaleEnabled;
    }

    /**
     * Set a boolean value indicating whether or not a {@link MotionEvent#BUTTON_STYLUS_PRIMARY} scaling gesture is enabled.
     *
     * @param scales A boolean indicating whether not a stylus scaling gesture is enabled.
     */
    public void setStylusScaleEnabled(boolean scales) {
        stylusScaleEnabled = scales;
    }

    /**
     * Accepts MotionEvent and dispatches event to appropriate listeners.
     *
     * @param event The MotionEvent to be processed.
     * @return Always true.
     */
    public boolean onTouchEvent(MotionEvent event) {
        eventTime = event.getEventTime();
        final int action = event.getActionMasked();
        // Fed first, so a double tap in this event has already set STATE_DOUBLE_TAP when the state
        // is read below.
        if (quickScaleEnabled) {
            gestureDetector.onTouchEvent(event);
        }
        final int count = event.getPointerCount();
        final boolean isStylusButtonDown = (event.getButtonState() & MotionEvent.BUTTON_STYLUS_PRIMARY) != 0;

        // A stylus gesture whose button has been released is treated like the end of the stream.
        final boolean anchoredScaleStart =
                state == STATE_STYLUS && !isStylusButtonDown;
        final boolean streamComplete = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || anchoredScaleStart;

        // A new DOWN or the stream's end closes any running scale. At stream end, an anchored
        // state that never began scaling is also reset, so a double tap without a drag does not
        // stay armed.
        if (action == MotionEvent.ACTION_DOWN || streamComplete) {
            if (inProgress) {
                listener.onScaleEnd(this);
                inProgress = false;
                initialSpan = 0;
                state = STATE_IDLE;
            } else if (isGestureActive() && streamComplete) {
                inProgress = false;
                initialSpan = 0;
                state = STATE_IDLE;
            }
            if (streamComplete) {
                return true;
            }
        }

        if (!inProgress
                && stylusScaleEnabled
                && !isGestureActive()
                && !streamComplete
                && isStylusButtonDown) {
            // Start of a button scale gesture
            anchorX = (int) event.getX();
            anchorY = (int) event.getY();
            state = STATE_STYLUS;
            initialSpan = 0;
        }

        final boolean configChange = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP || anchoredScaleStart;
        final boolean pointerUp = action == MotionEvent.ACTION_POINTER_UP;
        // On POINTER_UP the lifting pointer is still in the event. It is skipped and the count
        // reduced, and validCount stays at least 1.
        final int skipIndex = pointerUp ? event.getActionIndex() : -1;
        final int validCount = pointerUp ? count - 1 : count;

        float focusPointX, focusPointY;
        float devSumX = 0, devSumY = 0;
        float spanX, spanY;
        if (isGestureActive()) {
            // Anchored gesture: the focus is the anchor point
            focusPointX = anchorX;
            focusPointY = anchorY;
        } else {
            float sumX = 0;
            float sumY = 0;
            for (int i = 0; i < count; i++) {
                if (skipIndex == i) {
                    continue;
                }
                sumX += event.getX(i);
                sumY += event.getY(i);
            }
            focusPointX = sumX / validCount;
            focusPointY = sumY / validCount;
        }
        for (int i = 0; i < count; i++) {
            if (skipIndex == i) {
                continue;
            }
            // Span is twice the mean absolute deviation from the focus. Pointers at x = 100 and
            // 300 give focus 200, mean deviation 100 and span 200, their distance.
            devSumX += Math.abs(event.getX(i) - focusPointX);
            devSumY += Math.abs(event.getY(i) - focusPointY);
        }
        final float devScaleFactor = 2.0f;
        devSumX /= validCount;
        devSumY /= validCount;
        spanX = (devSumX * devScaleFactor);
        spanY = (devSumY * devScaleFactor);
        final float spanDiffX = spanX;
        final float spanDiffY = spanY;
        // Anchored gestures scale with the vertical distance only
        final float spanRadius = isGestureActive() ? spanDiffY : (float) Math.hypot(spanDiffX, spanDiffY);
        boolean wasInProgress = inProgress;
        focusX = focusPointX;
        focusY = focusPointY;
        aboveAnchor = event.getY() < anchorY;
        // A multi-touch scale ends when the span drops below minSpan or the pointers change.
        // initialSpan is set so slop is measured from here.
        if (!isGestureActive() && inProgress && (spanRadius < minSpan || configChange)) {
            listener.onScaleEnd(this);
            inProgress = false;
            initialSpan = spanRadius;
        }
        // Rebasing current and previous to the new span keeps a pointer change from causing a jump
        // in the factor.
        if (configChange) {
            currentSpanX = spanDiffX;
            previousSpanX = spanDiffX;
            currentSpanY = spanDiffY;
            previousSpanY = spanDiffY;
            currentSpan = spanRadius;
            previousSpan = spanRadius;
            initialSpan = spanRadius;
        }
        // Shadows the field. Anchored gestures need only the slop distance, while multi-touch
        // needs minSpan.
        final int minSpan = isGestureActive() ? spanSlop : this.minSpan;
        // A scale ended earlier in this same event restarts without slop. Otherwise the span must
        // move more than spanSlop from initialSpan.
        if (!inProgress && spanRadius >= minSpan && (wasInProgress || Math.abs(spanRadius - initialSpan) > spanSlop)) {
            currentSpanX = spanDiffX;
            previousSpanX = spanDiffX;
            currentSpanY = spanDiffY;
            previousSpanY = spanDiffY;
            currentSpan = spanRadius;
            previousSpan = spanRadius;
            beginEventTime = eventTime;
            // The listener can stop the start by returning false.
            inProgress = listener.onScaleBegin(this);
        }
        if (action == MotionEvent.ACTION_MOVE) {
            boolean updatePrevious = true;
            currentSpanX = spanDiffX;
            currentSpanY = spanDiffY;
            currentSpan = spanRadius;
            if (inProgress) {
                // Returning false keeps the previous span and beginEventTime, so the next factor
                // is relative to the last accepted update.
                updatePrevious = listener.onScale(this);
            }
            if (updatePrevious) {
                previousSpanX = spanDiffX;
                previousSpanY = spanDiffY;
                previousSpan = spanRadius;
                beginEventTime = eventTime;
            }
        }
        return true;
    }

    /**
     * Sets the minimum span between the pointers before accepting a zoom.
     *
     * @param spanPixels Minimum span in pixels before the transformation is accepted as a zoom event.
     */
    public void setMinSpan(int spanPixels) {
        minSpan = spanPixels;
    }

    /**
     * Sets whether a quick scaling gesture is enabled. If enabled, a double tap followed by a drag scales around the tapped point.
     *
     * @param scales boolean Whether quick scaling gesture is enabled.
     */
    public void setQuickScaleEnabled(boolean scales) {
        quickScaleEnabled = scales;
    }

    public final boolean isGestureActive() {
        return state != STATE_IDLE;
    }

    /**
     * Sets the touch slop for zooming in pixels.
     *
     * @param slopPixel Span in pixels before the transformation is accepted as a zoom event.
     */
    public void setSpanSlop(int slopPixel) {
        spanSlop = slopPixel;
    }
}
