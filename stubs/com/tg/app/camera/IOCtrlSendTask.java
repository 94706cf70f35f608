// Stand-in for the camera SDK's command sender loop: drains the camera's queue and sends each command.
package com.tg.app.camera;

public class IOCtrlSendTask implements Runnable {
    private final Camera camera;

    public IOCtrlSendTask(Camera camera) { this.camera = camera; }

    @Override
    public void run() {
        try {
            while (!Thread.currentThread().isInterrupted()) {
                IOCtrlMsg msg = camera.ioCtrlQueue.take();
                camera.sendIOCtrl(msg);
            }
        } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
        }
    }
}
