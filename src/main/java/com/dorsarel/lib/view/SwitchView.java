/*
 * Draws a toggle switch as a rounded track with a round thumb, and animates between off and on.
 * onLayout fits the track to the whRate aspect ratio and derives the radii, and draw reads that
 * geometry together with open, animating and progress. applyOpen flips open and then either
 * redraws or runs one of two lazily built ValueAnimators; their shared update listener writes
 * progress and invalidates, and their shared state listener brackets each run with the animating
 * flag. Colors, thumb gap, ratio, duration and RTL support come from the LiviSwitchView styleable.
 */
package com.dorsarel.lib.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.dorsarel.app.AppContext;
import com.dorsarel.lib.basex.R;
import com.dorsarel.display.DisplayUtils2;

public class SwitchView extends View {

    public Paint paint;

    /**
     * Built on first use by applyOpen and reused afterwards; the open animator runs progress from
     * 0 to 1 and the close animator from 1 to 0.
     */
    public ValueAnimator closeAnimator, openAnimator;

    /**
     * Animated position between 0 and 1, where 1 is the open end; draw reads it only while
     * animating is true.
     */
    public float progress;

    public RectF trackRect;
    public boolean open, animating;
    /**
     * centerY, thumbRadius and cornerRadius are set by onLayout; thumbGap is how far the thumb
     * sits inside the track edge.
     */
    public float centerY, thumbGap, thumbRadius, cornerRadius;

    public int closeColor = 0xFFEEEEEE;
    public int openColor = 0xFF00FF00;
    public int thumbColor = 0xFFFFFFFF;
    public float whRate = 2;
    public int animDuring = 300;

    public boolean rtlSupported;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr, 0);
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    public final void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Default thumb gap of 1dp, converted to pixels with the display density.
        thumbGap = DisplayUtils2.getInstance(context.getApplicationContext()).density * 1.0F;
        if (attrs != null) {
            TypedArray ta = context.getTheme().obtainStyledAttributes(
                    attrs, R.styleable.LiviSwitchView, defStyleAttr, defStyleRes);
            closeColor = ta.getColor(R.styleable.LiviSwitchView_sv_closeColor, closeColor);
            openColor = ta.getColor(R.styleable.LiviSwitchView_sv_openColor, openColor);
            thumbColor = ta.getColor(R.styleable.LiviSwitchView_sv_thumbColor, thumbColor);
            thumbGap = ta.getDimension(R.styleable.LiviSwitchView_sv_thumbGap, thumbGap);
            whRate = ta.getFloat(R.styleable.LiviSwitchView_sv_whRate, whRate);
            animDuring = ta.getInt(R.styleable.LiviSwitchView_sv_animDuring, animDuring);
            // RTL mirroring happens only when this flag is set and AppContext.isRtl() reports a
            // right-to-left layout.
            rtlSupported = ta.getBoolean(R.styleable.LiviSwitchView_android_supportsRtl, false);
            ta.recycle();
        }
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        trackRect = new RectF();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // Outside an animation the track color follows open directly.
        int trackColor = open ? openColor : closeColor;
        if (animating) {
            int startColor = openColor;
            int startA = Color.alpha(startColor);
            int startR = Color.red(startColor);
            int startG = Color.green(startColor);
            int startB = Color.blue(startColor);

            int endColor = closeColor;
            int endA = Color.alpha(endColor);
            int endR = Color.red(endColor);
            int endG = Color.green(endColor);
            int endB = Color.blue(endColor);

            // The blend weights openColor by progress and closeColor by its complement: at
            // progress 0.25, a red channel of 0 when open and 238 when closed gives 0 times 0.25
            // plus 238 times 0.75, truncated to 178.
            float pearProgress = 1 - progress;
            trackColor = Color.argb(
                    blendChannel(startA, endA, progress, pearProgress),
                    blendChannel(startR, endR, progress, pearProgress),
                    blendChannel(startG, endG, progress, pearProgress),
                    blendChannel(startB, endB, progress, pearProgress)
            );
        }
        paint.setColor(trackColor);
        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, paint);

        paint.setColor(thumbColor);
        float thumbX;
        if (animating) { // start 到 end 的渐变插值
            float startX = trackRect.left + cornerRadius;
            float endX = trackRect.right - cornerRadius;
            // In RTL the position is mirrored, so progress 1 puts the thumb at the left end
            // instead of the right.
            thumbX = (rtlSupported && AppContext.isRtl())
                    ? (1.0F - progress) * (endX - startX) + startX
                    : (endX - startX) * progress + startX;
        } else {
            // Resting position: open puts the thumb at the right end, or at the left end when
            // mirrored for RTL.
            boolean isRightDir = rtlSupported && AppContext.isRtl()
                    ? !open
                    : open;
            thumbX = isRightDir ? trackRect.right - cornerRadius : trackRect.left + cornerRadius;
        }
        canvas.drawCircle(thumbX, centerY, thumbRadius, paint);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // end() jumps a running animator to its final value and fires onAnimationEnd, so animating
        // is cleared and the switch rests in its final state.
        if (closeAnimator != null && closeAnimator.isRunning()) {
            closeAnimator.end();
        }
        if (openAnimator != null && openAnimator.isRunning()) {
            openAnimator.end();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int width = getWidth();
        int height = getHeight();
        centerY = height / 2.0f;
        float baseStart = 0, baseEnd = width, baseTop = 0, baseBottom = height;
        // The track keeps a width of height times whRate and is centered along the spare side:
        // width 200, height 50, whRate 2 gives x 50 to 150, while width 60 gives a track 30 high
        // spanning y 10 to 40.
        if (width < height * whRate) {
            float newHeight = width / whRate;
            float _top = (height - newHeight) / 2;
            baseTop += _top;
            baseBottom -= _top;
        } else {
            float newWidth = height * whRate;
            float _start = (width - newWidth) / 2;
            baseStart += _start;
            baseEnd -= _start;
        }
        // Half the track height makes the ends semicircles; the thumb is that radius minus
        // thumbGap, so a radius of 15 with a gap of 2 gives 13.
        cornerRadius = centerY - baseTop;
        thumbRadius = cornerRadius - thumbGap;

        trackRect.left = baseStart;
        trackRect.right = baseEnd;
        trackRect.top = baseTop;
        trackRect.bottom = baseBottom;
    }

    public void applyOpen(boolean _open, boolean anim) {
        // A call with the current state does nothing; open is updated before any animation, so the
        // resting branch of draw shows the new state once animating ends.
        if (open == _open) return;
        open = _open;
        if (anim) {
            ValueAnimator valueAnimator;
            if (_open) {
                // Ending the opposite animator first snaps it to its end and fires onAnimationEnd,
                // so the two animators do not both drive progress.
                if (closeAnimator != null && closeAnimator.isRunning()) {
                    closeAnimator.end();
                }
                if (openAnimator == null) {
                    openAnimator = ValueAnimator.ofFloat(0, 1)
                            .setDuration(animDuring);
                    openAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    openAnimator.addUpdateListener(updateListener);
                    openAnimator.addListener(animatorListener);
                } else if (openAnimator.isRunning()) {
                    return;
                }
                valueAnimator = openAnimator;
            } else {
                if (openAnimator != null && openAnimator.isRunning()) {
                    openAnimator.end();
                }
                if (closeAnimator == null) {
                    closeAnimator = ValueAnimator.ofFloat(1, 0)
                            .setDuration(animDuring);
                    closeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    closeAnimator.addUpdateListener(updateListener);
                    closeAnimator.addListener(animatorListener);
                } else if (closeAnimator.isRunning()) {
                    return;
                }
                valueAnimator = closeAnimator;
            }
            valueAnimator.start();
        } else {
            // postInvalidate also works when called off the UI thread, unlike invalidate.
            postInvalidate();
        }
    }

    public void setOpen(boolean _open) {
        applyOpen(_open, true);
    }

    /**
     * Shared by both animators: animating is true from start until end, the span in which draw
     * uses progress instead of open.
     */
    public Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {
            animating = true;
        }
        @Override
        public void onAnimationRepeat(Animator animator) {
        }
        @Override
        public void onAnimationEnd(Animator animator) {
            animating = false;
        }
        @Override
        public void onAnimationCancel(Animator animator) {
        }
    };

    public ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            // The animated value is a Float from ofFloat; each frame stores it and schedules a
            // redraw.
            progress = (float) valueAnimator.getAnimatedValue();
            invalidate();
        }
    };


    // progress [0,1]
    public final int blendChannel(int start, int end, float progress, float pearProgress) {
        // Truncates the weighted sum toward zero and clamps it into the 0 to 255 channel range, so
        // start 200, end 100 at progress 0.5 gives 150.
        int blendVal = (int) (start * progress + end * pearProgress);
        blendVal = blendVal < 0 ? 0 : blendVal;
        blendVal = blendVal > 255 ? 255 : blendVal;
        return blendVal;
    }
}
