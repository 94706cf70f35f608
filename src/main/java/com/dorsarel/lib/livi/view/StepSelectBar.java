/*
 * Draws a horizontal line with stepCount evenly spaced ticks and an optional finger drawable that
 * the user taps or drags to pick a step between minStep and the lesser of maxStep and stepCount -
 * 1. currentStep holds the chosen integer step, while animatedPosition is the possibly fractional
 * position that is drawn. A ValueAnimator moves animatedPosition toward currentStep, and its
 * listeners set state to BUSY while it runs and back to ORG at the end. onTouchEvent uses state to
 * tell a press on the finger, which can become a drag, from a press elsewhere, which can become a
 * tap, and reports press, step change and release to the StepListener. Touch handling runs only
 * when a finger drawable is set.
 */
package com.dorsarel.lib.livi.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.dorsarel.lib.livi.a8.R;

import com.dorsarel.display.DimenUtil;

public class StepSelectBar extends View {

    public int lineColor = 0xffdddddd;
    /**
     * Stroke width in pixels, read only when linePaint is built.
     */
    public int lineWidth = 1;
    public int stepHeight = DimenUtil.dpToPx(7);
    /**
     * Animation length in milliseconds.
     */
    public int animDuration = 150;
    public Drawable finger;
    /**
     * Vertical offset in pixels of the finger's center from the line.
     */
    public int fingerShiftY;
    public int state = State.ORG;
    public StepListener stepListener;
    public Paint linePaint;
    public int stepCount;
    public int currentStep;
    /**
     * With maxStep left at Integer.MAX_VALUE, the effective upper limit is stepCount - 1.
     */
    public int minStep = 0, maxStep = Integer.MAX_VALUE;
    /**
     * Position in step units: 1.5 draws the finger halfway between steps 1 and 2.
     */
    public float animatedPosition;
    /**
     * Written by draw and read by the press hit test, so it is 0 until the first draw.
     */
    public float fingerX;
    /**
     * Pointer x and drawn position captured at the press; a drag is measured from these.
     */
    public float downX, startPosition;
    public long downTime;
    public ValueAnimator animator;
    public int touchSlop = DimenUtil.dpToPx(10);

    public Animator.AnimatorListener animListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            // BUSY makes ACTION_DOWN ignored until the animation ends.
            state = State.BUSY;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            state = State.ORG;
        }

        // cancelAnimation removes these listeners before ending, and resets BUSY itself.
        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    public ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The value is a Float because the animator is built with ofFloat.
            float value = (Float) animation.getAnimatedValue();
            animatedPosition = value;
            invalidate();
        }
    };

    /**
     * ORG is idle, TOUCH_MOVE a press off the finger, TOUCH_FINGER a press on the finger before
     * any move, DRAG_MOVE a drag in progress, BUSY a running animation.
     */
    public interface State {
        int ORG = 0;
        int TOUCH_MOVE = 1;
        int TOUCH_FINGER = 2;
        int DRAG_MOVE = 3;
        int BUSY = 4;
    }

    /**
     * Pressed fires at touch down, Dragged each time a tap or drag changes the step, Released at
     * touch up or cancel.
     */
    public interface StepListener {
        void onStepReleased(int step);

        void onStepPressed(int step);

        void onStepDragged(int step);
    }

    public StepSelectBar(Context context) {
        this(context, null);
    }

    public StepSelectBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepSelectBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr, 0);
    }

    /**
     * With listeners removed first, end() neither resets state nor updates animatedPosition, so
     * the finger stays where it was drawn and a following animation starts from there.
     */
    public final void cancelAnimation() {
        if (animator != null && animator.isRunning()) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.end();
            if (state == State.BUSY) {
                state = State.ORG;
            }
        }
    }

    /**
     * Clamps currentStep into the new range and animates only when it moved: with range 2 to 5,
     * step 7 becomes 5.
     */
    public void setStepRange(int minStep, int maxStep) {
        this.minStep = minStep;
        this.maxStep = maxStep;
        if (currentStep < minStep) {
            currentStep = minStep;
        } else if (currentStep > maxStep) {
            currentStep = maxStep;
        } else {
            return;
        }
        startAnimation();
    }

    /**
     * Without animation, any running animator is stopped and the finger jumps straight to the
     * step.
     */
    public void setCurrentStep(int step, boolean animation) {
        this.currentStep = step;
        state = State.ORG;
        if (animation) {
            startAnimation();
        } else {
            cancelAnimation();
            animatedPosition = step;
            invalidate();
        }
    }

    public final void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (attrs != null) {
            TypedArray array = context.getTheme().obtainStyledAttributes(attrs,
                    R.styleable.StepSelectBar, defStyleAttr, defStyleRes);
            // stepCount stays 0 without the attribute, and draw then shows nothing.
            stepCount = array.getInteger(R.styleable.StepSelectBar_ssb_stepNo, stepCount);
            lineColor = array.getColor(R.styleable.StepSelectBar_ssb_lineColor, lineColor);
            lineWidth = array.getDimensionPixelSize(R.styleable.StepSelectBar_ssb_lineWidth, lineWidth);
            stepHeight = array.getDimensionPixelSize(R.styleable.StepSelectBar_ssb_stepHeight, stepHeight);
            // Without this drawable no finger is drawn and touches fall through to View.
            this.finger = array.getDrawable(R.styleable.StepSelectBar_ssb_finger);
            this.fingerShiftY = array.getDimensionPixelSize(R.styleable.StepSelectBar_ssb_fingerShiftY, fingerShiftY);
            array.recycle();
        }
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(lineWidth);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (stepCount == 0) {
            return;
        }
        // Each step occupies two half-slots; step ticks sit on the odd half-slot positions
        int nodeCount = 2 * stepCount;
        int w = getWidth();
        // The line runs at half the height, and the ticks rise above it by stepHeight.
        int h = getHeight() / 2;
        // With width 600px and 3 steps: 6 half-slots of 100px, a line from 100px to 500px, and
        // ticks at 100px, 300px and 500px.
        int step = w / nodeCount;
        linePaint.setColor(lineColor);
        canvas.drawLine(step, h, step * (nodeCount - 1), h, linePaint);
        for (int i = 1; i < nodeCount; i += 2) {
            int x = step * i;
            canvas.drawLine(x, h - stepHeight, x, h, linePaint);
        }
        if (finger != null) {
            // Each step is two half-slots apart: position 0 gives 100px, 1 gives 300px and 1.5
            // gives 400px.
            fingerX = step + animatedPosition * (step * 2);
            int w1 = finger.getIntrinsicWidth();
            int h1 = finger.getIntrinsicHeight();
            // Bounds center the drawable's intrinsic size on fingerX and the shifted line height.
            finger.setBounds((int) (fingerX - w1 / 2), h + fingerShiftY - h1 / 2,
                    (int) (fingerX + w1 / 2), h + fingerShiftY + h1 / 2);
            finger.draw(canvas);
        }
    }

    public final void startAnimation() {
        // Stopping the old animator first keeps its listeners from later overwriting the position
        // or state.
        cancelAnimation();
        // Runs from the drawn position to currentStep, so a drag left at 1.4 slides back to 1.
        animator = ValueAnimator.ofFloat(animatedPosition, currentStep).setDuration(animDuration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(animListener);
        animator.addUpdateListener(updateListener);
        animator.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animator so it no longer invalidates a view that has left the window.
        cancelAnimation();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (this.finger == null) {
            // Without a finger, View's default touch handling applies.
            return super.onTouchEvent(event);
        }
        boolean actionConsumed = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press during an animation leaves state BUSY, so the rest of that gesture is
                // ignored.
                if (state != State.BUSY) {
                    downX = event.getX();
                    // Pressing on the finger allows dragging it, elsewhere only a tap is possible
                    if (Math.abs(fingerX - downX) < finger.getIntrinsicWidth() / 2) {
                        state = State.TOUCH_FINGER;
                        startPosition = animatedPosition;
                    } else {
                        state = State.TOUCH_MOVE;
                    }
                    // Press time is used at touch up to tell a tap from a hold.
                    downTime = System.currentTimeMillis();
                    if (stepListener != null) {
                        stepListener.onStepPressed(currentStep);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a press that started on the finger can drag; moves after a press elsewhere
                // are ignored.
                if (state == State.TOUCH_FINGER || state == State.DRAG_MOVE) {
                    state = State.DRAG_MOVE;
                    float moveX = event.getX();
                    // Pixels per step here is width / stepCount - 1: 199px at 600px and 3 steps,
                    // so a 100px move from position 1 gives about 1.50.
                    int w1 = getWidth() / stepCount - 1;
                    animatedPosition = startPosition + (moveX - downX) / w1;
                    if (animatedPosition < minStep) {
                        animatedPosition = minStep;
                    }
                    // The upper bound also respects stepCount, so an unset maxStep cannot push the
                    // finger past the last tick.
                    float maxStep1 = Math.min(maxStep, stepCount - 1);
                    if (animatedPosition > maxStep1) {
                        animatedPosition = maxStep1;
                    }
                    // Rounding picks the nearest step, and onStepDragged fires only when that step
                    // changes.
                    int newStep = Math.round(animatedPosition);
                    if (stepListener != null && newStep != currentStep) {
                        stepListener.onStepDragged(newStep);
                    }
                    currentStep = newStep;
                    // While dragging, the finger follows the pointer directly without animation.
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (state == State.TOUCH_FINGER || state == State.DRAG_MOVE || state == State.TOUCH_MOVE) {
                    actionConsumed = true;
                    long pressTime = System.currentTimeMillis() - downTime;
                    boolean click = false;
                    // A short press without much movement selects the step under the pointer
                    if (pressTime < 500) {
                        float upX = event.getX();
                        if (Math.abs(upX - downX) < touchSlop) {
                            click = true;
                            // Each step owns an equal width / stepCount slice: a tap at 450px on
                            // 600px with 3 steps selects step 2.
                            int newStep = (int) (upX * stepCount / getWidth());
                            if (newStep < 0) {
                                newStep = 0;
                            } else if (newStep > stepCount - 1) {
                                newStep = stepCount - 1;
                            }
                            // A tap outside the allowed range keeps the current step.
                            if (newStep < minStep || newStep > Math.min(maxStep, stepCount - 1)) {
                                newStep = currentStep;
                            }
                            if (newStep != currentStep) {
                                currentStep = newStep;
                                startAnimation();
                                if (stepListener != null) {
                                    stepListener.onStepDragged(currentStep);
                                }
                            }
                        }
                    }
                    // After a drag, snap the finger to the nearest step
                    if (state == State.DRAG_MOVE && (!click || animatedPosition != currentStep)) {
                        startAnimation();
                    }
                    // Released is reported on every tracked touch up, whether or not the step
                    // changed.
                    if (stepListener != null) {
                        stepListener.onStepReleased(currentStep);
                    }
                    // If an animation started, BUSY is kept so its end listener restores ORG.
                    if (state != State.BUSY) {
                        state = State.ORG;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (state == State.TOUCH_FINGER || state == State.DRAG_MOVE || state == State.TOUCH_MOVE) {
                    // State returns to ORG before the snap animation, which then marks itself
                    // BUSY.
                    boolean dragging = state == State.DRAG_MOVE;
                    state = State.ORG;
                    if (dragging) {
                        startAnimation();
                    }
                    if (stepListener != null) {
                        stepListener.onStepReleased(currentStep);
                    }
                }
                break;
        }
        // Returning true while a gesture is tracked keeps later events of that gesture coming
        // here; at touch up actionConsumed reports it, since the state has already left the
        // tracked states.
        return actionConsumed || state == State.TOUCH_FINGER || state == State.DRAG_MOVE || state == State.TOUCH_MOVE;
    }

    public void setStepListener(StepListener stepListener) {
        this.stepListener = stepListener;
    }

    /**
     * Sets the tick count that drawing and touch handling divide the width by.
     */
    public void setStepNo(int stepNo) {
        this.stepCount = stepNo;
    }
}
