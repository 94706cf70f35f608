// Stand-in for the camera SDK's command sender loop: while the camera runs its send thread, takes each queued command and sends it.
package com.tg.app.camera;

public class IOCtrlSendTask implements Runnable {
    private final Camera camera;

    public IOCtrlSendTask(Camera camera) { this.camera = camera; }

    @Override
    public void run() {
        try {
            while (camera.isRunningSendIOCtrlThread && !Thread.currentThread().isInterrupted()) {
                IOCtrlMsg msg = camera.ioCtrlQueue.take();
                camera.sendIOCtrl(msg);
            }
        } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
        }
    }
}
