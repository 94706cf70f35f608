/*
 * Keeps one reference to the target view, and each run repeats the same request on it without
 * carrying any state between runs.
 */
package com.quatator.robotlife.widget;

/**
 * Runnable：直接调用 view.getLastPathCoolkit(false)
 */
class RobotMapSurfaceViewRefreshTask implements Runnable {

    private final RobotMapSurfaceView view;

    RobotMapSurfaceViewRefreshTask(RobotMapSurfaceView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.getLastPathCoolkit(false);
    }
}
