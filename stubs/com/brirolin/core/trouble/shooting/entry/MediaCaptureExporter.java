// Stand-in for the IoT SDK's media capture exporter: it toggles capturing, and exporting reports that no capture export is available here.
package com.brirolin.core.trouble.shooting.entry;

import android.content.Context;

public class MediaCaptureExporter {
    public interface ProgressListener {
        void onStart();

        void onUpdate(int progress, String label);

        void onFinish(boolean success, String message);
    }

    private final Context context;
    private ProgressListener progressListener;
    private boolean mediaCapturing;

    public MediaCaptureExporter(Context context) { this.context = context; }

    public ProgressListener getProgressListener() { return progressListener; }

    public void setProgressListener(ProgressListener l) { progressListener = l; }

    public boolean getMediaCapturing() { return mediaCapturing; }

    public void startOrFinish() {
        mediaCapturing = !mediaCapturing;
        if (!mediaCapturing && progressListener != null) {
            progressListener.onStart();
            progressListener.onFinish(false, "media capture export not available");
        }
    }
}
