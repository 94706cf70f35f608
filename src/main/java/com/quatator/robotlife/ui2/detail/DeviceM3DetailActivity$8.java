/*
 * Runs when an animation ends. It hides the clMapPrepare layout, marks the device as shared, shows
 * the controls and checks for a deferred app upgrade tip. It may then show an offline dialog and a
 * dust-collection dialog, both of which can appear.
 */
package com.quatator.robotlife.ui2.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.device.tuya.data.Status;

class DeviceM3DetailActivity$8 extends AnimatorListenerAdapter {
    public final DeviceM3DetailActivity this$0;

    public DeviceM3DetailActivity$8(DeviceM3DetailActivity deviceM3DetailActivity) {
        this.this$0 = deviceM3DetailActivity;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        // Returns early if the activity context is no longer valid, so no views are changed and no
        // dialogs are opened after that.
        if (this.this$0.isContextInvalid(this.this$0)) {
            return;
        }
        this.this$0.binding.clMapPrepare.setVisibility(View.GONE);
        // isSharedDevice is set to true on every completed run of this listener, whatever its
        // earlier value was.
        this.this$0.isSharedDevice = true;
        this.this$0.showControlsAfterMapReady();
        this.this$0.checkDeferredAppUpgradeTip();
        // The offline dialog shows unless isOnline holds Boolean.TRUE, so a null value counts as
        // offline too.
        if (this.this$0.sweeperDevice.isOnline().getValue() != Boolean.TRUE) {
            this.this$0.showDeviceOffDialog();
        }
        // Dust collection running for more than ten minutes and the tip not ignored for this device
        if (this.this$0.sweeperDevice.getStatus().getValue() == Status.DustCollection && !SharedPrefs.getInstance().getDustCollectionTipIgnored(this.this$0.sweeperDevice.getDeviceId()) && System.currentTimeMillis() - SharedPrefs.getInstance().getDustCollectionStartTime() > 600000) {
            this.this$0.showDustCollectionDialog();
        }
    }
}
