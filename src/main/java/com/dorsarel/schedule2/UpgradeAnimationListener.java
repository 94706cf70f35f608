/*
 * Animator update listener that copies each animated integer value into the firmware update
 * activity's progress display.
 */
package com.dorsarel.schedule2;

import android.animation.ValueAnimator;

import com.dorsarel.lib.ty.device.R;
import com.dorsarel.lib.ty.device.ui.DeviceFirmwareUpdateActivity;

public class UpgradeAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final DeviceFirmwareUpdateActivity activity;

    public UpgradeAnimationListener(DeviceFirmwareUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        final int progress = (int) animation.getAnimatedValue();
        activity.updateProgress(progress);
        // At 100 the animation counts as finished. The started flag is cleared and the state
        // becomes 3. A success message shows only when isUpgrading is set, and the activity
        // resumes listening for upgrade status.
        if (progress == 100) {
            activity.animationStarted = false;
            activity.updateProgress(100);
            activity.upgradeState = 3;
            if (activity.isUpgrading) {
                activity.showResource(R.string.a8_upgrade_success);
            }
            activity.listenUpgradeStatus();
        }
    }
}
