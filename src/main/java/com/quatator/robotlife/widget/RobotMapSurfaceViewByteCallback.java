/*
 * Third step of the surface view's map load. It receives the map bytes and hands them to the view,
 * then requests the route file named by the same path bean, reusing the config id held by its path
 * callback. On failure it logs the code and message and hides the view's loading state, and no
 * route request follows.
 */
package com.quatator.robotlife.widget;

import com.calverex.smart.android.sweeper.IThingByteDataListener;
import com.calverex.smart.android.sweeper.bean.SweeperPathBean;
import com.quatator.library.utils.LogUtil;

class RobotMapSurfaceViewByteCallback implements IThingByteDataListener {
    final RobotMapSurfaceViewPathCallback parent;
    /**
     * Path bean from the previous step; only its route path is read here, after the map bytes
     * arrive.
     */
    private final SweeperPathBean bean;

    RobotMapSurfaceViewByteCallback(RobotMapSurfaceViewPathCallback p, SweeperPathBean bean) {
        this.parent = p;
        this.bean = bean;
    }


    @Override
    public void onFailure(int errorCode, String errorMessage) {
        LogUtil.d(parent.owner.view.tag, "getSweeperCurrentData-onFailure:" + errorCode + "--" + errorMessage);
        parent.owner.view.hideLoading();
    }

    @Override
    public void onSweeperByteData(byte[] bytes) {
        parent.owner.view.dealLaserMapData(bytes);
        parent.owner.kit.getSweeperByteData(parent.configId, bean.getRoutePath(),
                new RobotMapSurfaceViewRouteCallback(this));
    }
}
