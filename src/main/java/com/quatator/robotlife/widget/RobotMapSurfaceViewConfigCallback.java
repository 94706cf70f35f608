/*
 * First step of the surface view's map load, run when the cloud config request answers. On success
 * the returned config id and the view's device id start the fetch of the current path bean,
 * through a path callback that keeps this object as its owner. On error it logs and hides loading.
 */
package com.quatator.robotlife.widget;

import com.calverex.smart.android.sweeper.IThingCloudConfigCallback;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKit;
import com.quatator.robotlife.ui.bind.BindLogger;
import com.quatator.robotlife.uitils.iot.ThingUtils;

class RobotMapSurfaceViewConfigCallback implements IThingCloudConfigCallback {
    final RobotMapSurfaceView view;
    /**
     * Kit shared down the chain; the path, byte and route callbacks all reach it through this
     * owner.
     */
    final IThingSweeperKit kit;

    RobotMapSurfaceViewConfigCallback(RobotMapSurfaceView view, IThingSweeperKit kit) {
        this.view = view;
        this.kit = kit;
    }

    @Override
    public void onConfigError(String errorCode, String errorMessage) {
        BindLogger.logMessage("onConfigError:", errorCode, "--", errorMessage, view.tag);
        view.hideLoading();
    }

    @Override
    public void onConfigSuccess(String configId) {
        ThingUtils.getSweeperCurrentData(kit, view.devId, new RobotMapSurfaceViewPathCallback(this, configId));
    }

}
