/*
 * Third step of the mop map view's load. The map bytes go to dealLaserMapData, then the route file
 * from the same path bean is requested with the stored config id. On failure it logs with the
 * view's tag, read through the static getLogTag accessor, and calls notifyMapLoaded to end the
 * load.
 */
package com.quatator.robotlife.widget;

import com.calverex.smart.android.sweeper.IThingByteDataListener;
import com.calverex.smart.android.sweeper.bean.SweeperPathBean;
import com.quatator.library.utils.LogUtil;

class RobotMopMapSurfaceViewByteCallback implements IThingByteDataListener {
    final RobotMopMapSurfaceViewPathCallback parent;
    private final SweeperPathBean bean;

    RobotMopMapSurfaceViewByteCallback(RobotMopMapSurfaceViewPathCallback p, SweeperPathBean bean) {
        this.parent = p;
        this.bean = bean;
    }


    @Override
    public void onFailure(int errorCode, String errorMessage) {
        LogUtil.d(RobotMopMapSurfaceView.getLogTag(parent.owner.view), "getSweeperCurrentData-onFailure:" + errorCode + "--" + errorMessage);
        parent.owner.view.notifyMapLoaded();
    }

    @Override
    public void onSweeperByteData(byte[] bytes) {

        parent.owner.view.dealLaserMapData(bytes);
        parent.owner.kit.getSweeperByteData(parent.configId, bean.getRoutePath(),
                new RobotMopMapSurfaceViewRouteCallback(this));
    }
}
