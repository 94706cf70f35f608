/*
 * Shows a robot image whose two brushes spin in opposite directions only while the view can
 * actually be seen. onAttachedToWindow, onDetachedFromWindow and onVisibilityChanged each update
 * attached or recheck visibility and then call updateAnimation, which starts or clears the brush
 * animations. The animating flag keeps repeated calls from restarting a running spin.
 */
package com.dorsarel.lib.livi.a8.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.dorsarel.lib.livi.a8.R;

public class RobotWaitView extends FrameLayout {
    public RobotWaitView(Context context) {
        this(context, null);
    }

    public RobotWaitView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RobotWaitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public RobotWaitView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public View leftBrush, rightBrush;

    private void initView(Context context) {
        inflate(context, R.layout.device_layout_a8_robot_wait, this);
        leftBrush = findViewById(R.id.ivBrushLeft);
        rightBrush = findViewById(R.id.ivBrushRight);
    }

    /**
     * Kept up to date by the attach callbacks, because updateAnimation treats a detached view as
     * hidden.
     */
    public boolean attached;

    /**
     * Keeps a visibility recheck from restarting animations that are already running, which would
     * jump the brushes back to 0°.
     */
    public boolean animating;

    // Brushes spin only while attached and every ancestor is visible
    private void updateAnimation() {
        // Walks up the parents while each one is VISIBLE. The loop stops at the first hidden view
        // or at the top, so the final check is true only when the top was reached with every view
        // visible; a GONE parent stops the walk there and gives false.
        boolean visible = false;
        if (attached) {
            View v = this;
            while (v.getVisibility() == VISIBLE) {
                ViewParent p = v.getParent();
                if (p != null && (p instanceof View)) {
                    v = (View) p;
                } else {
                    break;
                }
            }
            visible = v.getVisibility() == VISIBLE;
        }
        if (visible) {
            if (animating) {
                return;
            }
            animating = true;
            // Both animations turn about the brush's own center once every 800 ms, forever, at
            // constant speed. The second runs from 360 to 0, so the right brush turns the other
            // way.
            RotateAnimation animation = new RotateAnimation(
                    0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(800);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setRepeatMode(Animation.RESTART);
            animation.setInterpolator(new LinearInterpolator());
            RotateAnimation animation2 = new RotateAnimation(
                    360, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation2.setDuration(800);
            animation2.setRepeatCount(Animation.INFINITE);
            animation2.setRepeatMode(Animation.RESTART);
            animation2.setInterpolator(new LinearInterpolator());
            leftBrush.startAnimation(animation);
            rightBrush.startAnimation(animation2);
        } else if (animating) {
            animating = false;
            leftBrush.clearAnimation();
            rightBrush.clearAnimation();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        updateAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        updateAnimation();
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }
}
