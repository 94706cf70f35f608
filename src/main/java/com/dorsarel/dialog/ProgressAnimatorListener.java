/*
 * Drives the FirmwareUpdateDialog progress bar from an animator's values; reaching exactly 100
 * clears the animating flag and shows success.
 */
package com.dorsarel.dialog;

import android.animation.ValueAnimator;

public class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final FirmwareUpdateDialog owner;

    public ProgressAnimatorListener(FirmwareUpdateDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The values must be Integers for this unboxing cast, and an animator that skips 100 never
        // triggers success.
        int progress = (int) animation.getAnimatedValue();
        owner.progressView.setProgress(progress);
        if (100 == progress) {
            FirmwareUpdateDialog.setAnimating(owner, false);
            FirmwareUpdateDialog.showSuccess(owner);
        }
    }
}
