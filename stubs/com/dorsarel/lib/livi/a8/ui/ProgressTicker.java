// Stand-in for the robot SDK's firmware screen progress ticker: one percent every 1.8 s up to 99.
package com.dorsarel.lib.livi.a8.ui;

/**
 * Moves the firmware screen's progress on by one every 1.8 seconds until 99, while the screen has
 * its handler; success then animates to 100.
 */
public class ProgressTicker implements Runnable {
    public final DeviceFirmwareUpdateActivity owner;

    public ProgressTicker(DeviceFirmwareUpdateActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ++owner.progress;
        owner.showProgress(owner.progress);
        if (owner.progress != 99 && owner.handler != null) {
            owner.handler.postDelayed(this, 1800);
        }
    }
}
