/*
 * Holds an activity and, when run, calls its showFacebackDialog with false; the activity is fixed
 * at construction.
 */
package com.quatator.robotlife.h5;

public final class FeedbackDialogRunnable implements Runnable {
    public final AndroidH5Activity activity;

    public FeedbackDialogRunnable(AndroidH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.showFacebackDialog(false);
    }
}
