// Stand-in for the robot SDK's firmware screen progress animation listener.
package com.dorsarel.lib.livi.a8.ui;

import android.animation.ValueAnimator;

/**
 * Shows each animated progress value on the firmware screen; showProgress(100) shows success.
 */
public class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final DeviceFirmwareUpdateActivity owner;

    public ProgressAnimatorListener(DeviceFirmwareUpdateActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        owner.showProgress((int) animation.getAnimatedValue());
    }
}
