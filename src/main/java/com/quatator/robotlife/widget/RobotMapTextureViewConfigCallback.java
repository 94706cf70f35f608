/*
 * First step of the texture view's map load. A successful cloud config request gives the config
 * id, which is used with the view's deviceId to fetch the current path bean. A config error is
 * logged under the view's log tag and ends loading through notifyLoadFinished.
 */
package com.quatator.robotlife.widget;

import com.calverex.smart.android.sweeper.IThingCloudConfigCallback;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKit;
import com.quatator.robotlife.ui.bind.BindLogger;
import com.quatator.robotlife.uitils.iot.ThingUtils;

class RobotMapTextureViewConfigCallback implements IThingCloudConfigCallback {
    final RobotMapTextureView view;
    /**
     * Kit reused by every later step, which reads it as owner.kit.
     */
    final IThingSweeperKit kit;

    RobotMapTextureViewConfigCallback(RobotMapTextureView view, IThingSweeperKit kit) {
        this.view = view;
        this.kit = kit;
    }

    @Override
    public void onConfigError(String errorCode, String errorMessage) {
        BindLogger.logMessage("onConfigError:", errorCode, "--", errorMessage, view.logTag);
        view.notifyLoadFinished();
    }

    @Override
    public void onConfigSuccess(String configId) {
        ThingUtils.getSweeperCurrentData(kit, view.deviceId, new RobotMapTextureViewPathCallback(this, configId));
    }

}
