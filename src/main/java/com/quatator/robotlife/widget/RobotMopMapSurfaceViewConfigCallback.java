/*
 * First step of the mop map view's load. On config success, the device id read through the static
 * getDevId and the returned config id start the current-path fetch. On config error the message is
 * logged with the view's tag, and notifyMapLoaded ends the load.
 */
package com.quatator.robotlife.widget;

import com.calverex.smart.android.sweeper.IThingCloudConfigCallback;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKit;
import com.quatator.robotlife.ui.bind.BindLogger;
import com.quatator.robotlife.uitils.iot.ThingUtils;

class RobotMopMapSurfaceViewConfigCallback implements IThingCloudConfigCallback {
    final RobotMopMapSurfaceView view;
    /**
     * Kit shared with the later path, byte and route callbacks through owner.
     */
    final IThingSweeperKit kit;

    RobotMopMapSurfaceViewConfigCallback(RobotMopMapSurfaceView view, IThingSweeperKit kit) {
        this.view = view;
        this.kit = kit;
    }

    @Override
    public void onConfigError(String errorCode, String errorMessage) {
        BindLogger.logMessage("onConfigError:", errorCode, "--", errorMessage, RobotMopMapSurfaceView.getLogTag(view));
        view.notifyMapLoaded();
    }

    @Override
    public void onConfigSuccess(String configId) {
        ThingUtils.getSweeperCurrentData(kit, RobotMopMapSurfaceView.getDevId(view), new RobotMopMapSurfaceViewPathCallback(this, configId));
    }

}
