/*
 * Second step for the texture view. With the path bean it asks the kit for the cloud file URL of
 * the map path, then requests the map bytes, passing the bean along so its route path is read
 * later. An error only calls notifyLoadFinished.
 */
package com.quatator.robotlife.widget;

import com.calverex.smart.android.sweeper.bean.SweeperPathBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

class RobotMapTextureViewPathCallback implements IThingResultCallback<SweeperPathBean> {

    final RobotMapTextureViewConfigCallback owner;
    final String configId;


    RobotMapTextureViewPathCallback(RobotMapTextureViewConfigCallback owner, String configId) {
        this.owner = owner;
        this.configId = configId;
    }

    @Override
    public void onSuccess(SweeperPathBean sweeperPathBean) {
        owner.kit.getCloudFileUrl(configId, sweeperPathBean.getMapPath());
        owner.kit.getSweeperByteData(configId, sweeperPathBean.getMapPath(),
                new RobotMapTextureViewByteCallback(this, sweeperPathBean));
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        owner.view.notifyLoadFinished();
    }
}
