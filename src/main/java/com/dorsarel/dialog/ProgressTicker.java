package com.dorsarel.dialog;

public class ProgressTicker implements Runnable {
    public final FirmwareUpdateDialog owner;

    public ProgressTicker(FirmwareUpdateDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Increments before displaying, so the first tick shows the starting value plus one.
        ++owner.progress;

        // set progress
        owner.progressView.setProgress(owner.progress);

        // schedule the next tick in 1.8 seconds until the progress reaches 99
        if (owner.progress != 99
                && null != owner.updateHandler) {
            owner.updateHandler.postDelayed(this, 1800);
        }
    }
}
