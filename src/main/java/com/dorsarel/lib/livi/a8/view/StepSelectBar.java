/*
 * Draws a horizontal bar of evenly spaced step ticks with a draggable handle drawable, and turns
 * touches into a chosen integer step. onLayout caches the size. draw places the ticks and the
 * handle from the float currentPosition. Touch handling moves that position during a drag, then
 * uses a short ValueAnimator to snap it to the selected integer currentStep. With supportsRtl set
 * in an RTL layout, both the drawn handle and the touch x values are mirrored, so the step math
 * always runs left to right.
 */
package com.dorsarel.lib.livi.a8.view;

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
import com.dorsarel.app.AppContext;
import com.dorsarel.display.DisplayUtils2;

/**
 * 步进选择条
 */

public class StepSelectBar extends View {
    /**
     * 内部类，监听步进改变的回调
     */
    public interface StepChangeListener {

        /**
         * 滑块释放，停留在一个确定的位置时回调
         *
         * @param step 当前步进值
         */
        void onStepReleased(int step);

        /**
         * 拖动滑块，当位置即将变化时回调
         *
         * @param step 即将变成的步进值
         */
        void onStepDragging(int step);

        /**
         * 手指按下位置。注意，此方法回调并非意味着开如拖动滑块，
         * 比如手指点击了离滑块较远的地方，本方法这种情况下也会被回调
         *
         * @param step 当前步进值
         */
        default void onStepTouchDown(int step){

        }
    }

    /**
     * Touch states held in touchState; a gesture is claimed only while the state is DOWN_FINGER,
     * DRAGGING or OUT_FINGER.
     */
    private static final int TOUCH_IDLE = 0;
    //点击了非滑块区域
    private static final int TOUCH_OUT_FINGER = 1;
    //点击了滑块
    private static final int TOUCH_DOWN_FINGER = 2;
    //拖动中
    private static final int TOUCH_DRAGGING = 3;
    //正在执行动画
    private static final int TOUCH_ANIMING = 4;

    /**
     * 渲染方面的参数
     */
    //滑块当前的水平位置
    public float fingerX;
    //控件宽、高
    public int viewWidth, viewHeight;
    //垂直中心位置
    public float centerY;

    /**
     * 触摸事件记录
     */
    public int touchState = TOUCH_IDLE;
    /**
     * X of the press, already mirrored for RTL, and the position at that moment; a drag adds the x
     * change since the press to downPosition.
     */
    public float downX;
    public float downPosition;
    /**
     * Press time in ms; a release within 500 ms of it that moved less than touchSlop counts as a
     * tap.
     */
    public long lastTouchTime;

    public Paint paint;
    public ValueAnimator animator;
    public StepChangeListener stepListener;

    /**
     * 当前的步进值
     */
    public int currentStep;

    /**
     * 当前位置游标
     */
    public float currentPosition;

    /**
     * XML属性
     */
    public int stepNo;
    /**
     * Defaults used when the XML leaves an attribute out or the view is built in code;
     * animDuration is in ms and touchSlop is the tap tolerance in pixels.
     */
    public int lineColor = 0xFFDDDDDD;
    public int lineWidth = 1;
    public int stepHeight = DisplayUtils2.dpToPx(7);
    public int animDuration = 150;
    public Drawable finger;
    public int fingerShiftY;
    public int touchSlop = DisplayUtils2.dpToPx(10);

    /**
     * The XML default is true, but a view made without attributes keeps false and so ignores RTL.
     */
    public boolean supportsRtl;
    //可设置的最小步进，生效时，无法拖动到指定范围之外的位置
    public int minStep = 0;
    //可设置的最大步进，生效时，无法拖动到指定范围之外的位置
    public int maxStep = Integer.MAX_VALUE;

    public StepSelectBar(Context context) {
        this(context, null);
    }

    public StepSelectBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepSelectBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr, 0);
    }

    public StepSelectBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Sets the step from code without calling the listener. With animation the handle glides from
     * where it is drawn now; otherwise any running animation is dropped and the handle jumps
     * straight to the step.
     */
    public void setCurrentStep(int currentStep, boolean additionalAnim) {
        this.currentStep = currentStep;
        touchState = TOUCH_IDLE;
        if (additionalAnim) {
            animateToStep();
        } else {
            //无动画
            cancelAnimation();
            currentPosition = currentStep;
            invalidate();
        }
    }

    /**
     * 分析控件的XML属性
     *
     * @param context  该控件的上下文
     * @param attrs    控件XML属性的集合
     * @param defStyle 默认样式属性
     */
    public final void initAttrs(Context context, AttributeSet attrs, int defStyle, int defaultRes) {
        // Without attributes every field keeps its default and no handle drawable is set, so the
        // bar draws only lines and touch is left to View.
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs, R.styleable.LiviStepSelectBar, defStyle, defaultRes);

            stepNo = a.getInteger(R.styleable.LiviStepSelectBar_ssb_stepNo, stepNo);
            lineColor = a.getColor(R.styleable.LiviStepSelectBar_ssb_lineColor, lineColor);
            lineWidth = a.getDimensionPixelSize(R.styleable.LiviStepSelectBar_ssb_lineWidth, lineWidth);
            stepHeight = a.getDimensionPixelSize(R.styleable.LiviStepSelectBar_ssb_stepHeight, stepHeight);
            finger = a.getDrawable(R.styleable.LiviStepSelectBar_ssb_finger);
            fingerShiftY = a.getDimensionPixelSize(R.styleable.LiviStepSelectBar_ssb_fingerShiftY, fingerShiftY);
            supportsRtl = a.getBoolean(R.styleable.LiviStepSelectBar_android_supportsRtl, true);
            a.recycle();
        }

        // The paint is built after the attributes are read so the XML line width applies; changing
        // lineWidth later does not update it.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // With no steps there is nothing to lay out, and the spacing below would divide by zero.
        if (stepNo == 0) {
            return;
        }

        // Each step owns a slot of 2*availableLen pixels with its tick in the middle. For a 600 px
        // view and 3 steps, availableLen is 100, so ticks sit at 100, 300 and 500 and the baseline
        // runs from 100 to 500.
        int availableLen = viewWidth / (stepNo * 2);
        paint.setColor(lineColor);
        canvas.drawLine(availableLen, centerY, availableLen * (stepNo * 2 - 1), centerY, paint);
        for (int i = 1; i < stepNo * 2; i += 2) {
            float stepLeft = availableLen * i;
            canvas.drawLine(stepLeft, centerY - stepHeight, stepLeft, centerY, paint);
        }

        if (finger == null) {
            return;
        }

        // fingerX is kept for the hit test in onTouchEvent. In the 3-step example, position 1.5
        // puts the handle at 400; in RTL, position 0 maps to 100 + 200 * 2 = 500, the right end.
        if (supportsRtl && AppContext.isRtl()) {
            fingerX = availableLen + availableLen * 2 * (stepNo - 1 - currentPosition);
        } else {
            fingerX = availableLen + availableLen * 2 * currentPosition;
        }
        int fingerWidth = finger.getIntrinsicWidth();
        int fingerHeight = finger.getIntrinsicHeight();
        // The drawable is centred at its intrinsic size on fingerX and on the baseline shifted
        // down by fingerShiftY.
        finger.setBounds((int) (fingerX - fingerWidth / 2), (int) (centerY + fingerShiftY - fingerHeight / 2),
                (int) (fingerX + fingerWidth / 2), (int) (centerY + fingerShiftY + fingerHeight / 2));
        finger.draw(canvas);
    }

    /**
     * Marks the view busy while an animation runs so a new press is ignored, and frees it when the
     * animation ends.
     */
    public Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            touchState = TOUCH_ANIMING;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            touchState = TOUCH_IDLE;
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };
    public ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Each frame moves only the drawn position; currentStep already holds the target.
            currentPosition = (float) animation.getAnimatedValue();
            invalidate();
        }
    };

    /**
     * 滑块开始滑动，执行滑动动画
     */
    public final void animateToStep() {
        cancelAnimation();

        // Starts from the drawn position, so an interrupted glide or a drag continues smoothly
        // into the target step.
        animator = ValueAnimator.ofFloat(currentPosition, currentStep).setDuration(animDuration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(animatorListener);
        animator.addUpdateListener(animatorUpdateListener);
        animator.start();
    }

    public final void cancelAnimation() {
        // Listeners are removed before end() because end() would otherwise jump currentPosition to
        // the old target and report an end. This way the handle stays where it was drawn, and
        // callers set touchState themselves.
        if (animator != null && animator.isRunning()) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();

            animator.end();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimation();
        touchState = TOUCH_IDLE;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        viewWidth = getWidth();
        viewHeight = getHeight();
        centerY = viewHeight / 2.0f;
    }

    /**
     * 触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        // Without a handle there is nothing to drag, so default View handling applies.
        if (finger == null) {
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press during an animation is left unclaimed; the final return then gives
                // false, so the rest of that gesture is not delivered here.
                if (touchState == TOUCH_ANIMING) {
                    break;
                }
                downX = getAdjustedX(event);
                // Uses raw x because fingerX is already in drawn, mirrored coordinates. A press
                // within half the handle width grabs it; anything else may still become a tap.
                if (Math.abs(fingerX - event.getX()) < finger.getIntrinsicWidth() / 2) {
                    touchState = TOUCH_DOWN_FINGER;
                    downPosition = currentPosition;
                } else {
                    touchState = TOUCH_OUT_FINGER;
                }
                lastTouchTime = System.currentTimeMillis();

                if (stepListener != null) {
                    stepListener.onStepTouchDown(currentStep);
                }

                break;
            case MotionEvent.ACTION_MOVE:
                if (touchState == TOUCH_DOWN_FINGER || touchState == TOUCH_DRAGGING) {
                    touchState = TOUCH_DRAGGING;
                    float adjustedX = getAdjustedX(event);

                    // Pixels per step while dragging: a 600 px view with 3 steps gives 199, so
                    // moving 199 px from the press shifts the position by one step.
                    int pixelForStep = viewWidth / stepNo - 1;
                    currentPosition = downPosition + (adjustedX - downX) / pixelForStep;
                    // Clamped to minStep and to the smaller of maxStep and the last step, so the
                    // handle cannot leave the allowed range.
                    if (currentPosition < minStep) {
                        currentPosition = minStep;
                    }
                    float max = Math.min(maxStep, stepNo - 1);
                    if (currentPosition > max) {
                        currentPosition = max;
                    }
                    // The selected step follows the nearest tick, and the dragging callback fires
                    // only when that rounded step changes.
                    int currentStep = Math.round(currentPosition);
                    if (stepListener != null && currentStep != this.currentStep) {
                        stepListener.onStepDragging(currentStep);
                    }
                    this.currentStep = currentStep;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touchState == TOUCH_DOWN_FINGER || touchState == TOUCH_DRAGGING || touchState == TOUCH_OUT_FINGER) {
                    float upX = getAdjustedX(event);
                    // A short press that barely moved counts as a tap, whether or not it started
                    // on the handle.
                    if (System.currentTimeMillis() - lastTouchTime < 500 && Math.abs(upX - downX) < touchSlop) {
                        // Maps the tap to the slot it fell in: x 450 in a 600 px, 3-step bar gives
                        // 450*3/600 = 2.
                        int taggedStep = (int) (upX * stepNo / viewWidth);
                        if (taggedStep < 0) {
                            taggedStep = 0;
                        } else if (taggedStep > stepNo - 1) {
                            taggedStep = stepNo - 1;
                        }
                        // A tap outside the allowed range keeps the current step.
                        if (taggedStep < minStep || taggedStep > Math.min(maxStep, stepNo - 1)) {
                            taggedStep = currentStep;
                        }

                        // A tap on a new step animates there and reports it through
                        // onStepDragging. A tap on the current step still snaps back a handle left
                        // between ticks.
                        if (taggedStep != currentStep) {
                            currentStep = taggedStep;
                            animateToStep();

                            if (stepListener != null) {
                                stepListener.onStepDragging(taggedStep);
                            }
                        } else if (currentPosition != currentStep) {
                            animateToStep();
                        }
                    } else if (touchState == TOUCH_DRAGGING) {
                        animateToStep();
                    }

                    // Every release of a claimed gesture reports the final step, even when it did
                    // not change.
                    if (stepListener != null) {
                        stepListener.onStepReleased(currentStep);
                    }
                    // Keeps TOUCH_ANIMING if the animator's start callback has already set it, so
                    // presses during the glide are ignored.
                    if (touchState != TOUCH_ANIMING) {
                        touchState = TOUCH_IDLE;
                    }

                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (touchState == TOUCH_DOWN_FINGER || touchState == TOUCH_DRAGGING || touchState == TOUCH_OUT_FINGER) {
                    // The state is reset before a cancelled drag snaps to the rounded step, so the
                    // new animation's callbacks manage it from then on.
                    boolean wasDragging = touchState == TOUCH_DRAGGING;
                    touchState = TOUCH_IDLE;
                    if (wasDragging) {
                        animateToStep();
                    }
                    if (stepListener != null) {
                        stepListener.onStepReleased(currentStep);
                    }
                    return true;
                }
                break;
        }

        // Claiming the gesture keeps MOVE and UP events coming to this view after a press.
        return touchState == TOUCH_DOWN_FINGER || touchState == TOUCH_DRAGGING || touchState == TOUCH_OUT_FINGER;
    }

    /**
     * 获取已适配的事件x坐标。如果开启了对RTL布局的适配，坐标将转为左到右处理
     */
    public final float getAdjustedX(MotionEvent event) {
        // Mirrors x in RTL so that downX, drag deltas and tap slots all count from the start edge.
        if (supportsRtl && AppContext.isRtl()) {
            return getWidth() - event.getX();
        }

        return event.getX();
    }

    /**
     * 设置移动离散步进事件的监听器
     *
     * @param stepListener 具体的实现
     */
    public void setStepListener(StepChangeListener stepListener) {
        this.stepListener = stepListener;
    }

    /**
     * 设置步进的数量
     *
     * @param stepNo 步进数量
     */
    public void setStepNo(int stepNo) {
        this.stepNo = stepNo;
    }

    /**
     * 设置步进范围，生效后，滑块将无法拖动到该范围之外，如果当前位置不满足则将修正
     *
     * @param min 范围的最小值
     * @param max 范围的最大值（超过stepNo则按stepNo - 1计算）
     */
    public void setRange(int min, int max) {
        // Only currentStep is checked against the range, and maxStep is not clamped to stepNo
        // here. A correction animates the handle without calling the listener.
        minStep = min;
        maxStep = max;
        if (currentStep < minStep) {
            currentStep = minStep;
            animateToStep();
        } else if (currentStep > maxStep) {
            currentStep = maxStep;
            animateToStep();
        }
    }
}
