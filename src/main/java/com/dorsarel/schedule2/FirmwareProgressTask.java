/*
 * A Runnable that advances the activity's firmware progress by one step and reposts itself on the
 * activity's handler every 1800 ms.
 */
package com.dorsarel.schedule2;

import com.dorsarel.lib.ty.device.ui.DeviceFirmwareUpdateActivity;

public class FirmwareProgressTask implements Runnable {
    public final DeviceFirmwareUpdateActivity activity;
    public FirmwareProgressTask(DeviceFirmwareUpdateActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {

        activity.updateProgress(++activity.animStartProgress);
        // The loop stops once progress reaches 99 or the handler is cleared; for example, the run
        // that raises 98 to 99 does not repost.
        if (activity.animStartProgress != 99 && activity.animHandler!=null) {
            activity.animHandler.postDelayed(this, 1800);
        }
    }
}
