/*
 * Second step for the surface view. With the path bean it asks the kit for the cloud file URL of
 * the map path, then requests the map bytes, passing the bean on so the byte callback can later
 * request the route path. An error only hides the view's loading state.
 */
package com.quatator.robotlife.widget;

import com.calverex.smart.android.sweeper.bean.SweeperPathBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

class RobotMapSurfaceViewPathCallback implements IThingResultCallback<SweeperPathBean> {

    final RobotMapSurfaceViewConfigCallback owner;
    final String configId;


    RobotMapSurfaceViewPathCallback(RobotMapSurfaceViewConfigCallback owner, String configId) {
        this.owner = owner;
        this.configId = configId;
    }

    @Override
    public void onSuccess(SweeperPathBean sweeperPathBean) {
        owner.kit.getCloudFileUrl(configId, sweeperPathBean.getMapPath());
        owner.kit.getSweeperByteData(configId, sweeperPathBean.getMapPath(),
                new RobotMapSurfaceViewByteCallback(this, sweeperPathBean));
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        owner.view.hideLoading();
    }
}
