/*
 * Last step of the surface view's load. The route bytes go to the view, and hasPathData reports
 * whether a route exists; the view is reached through the byte callback and its path callback.
 */
package com.quatator.robotlife.widget;

import com.calverex.smart.android.sweeper.IThingByteDataListener;
import com.quatator.library.utils.LogUtil;

class RobotMapSurfaceViewRouteCallback implements IThingByteDataListener {
    private final  RobotMapSurfaceViewByteCallback parent;

    RobotMapSurfaceViewRouteCallback(RobotMapSurfaceViewByteCallback p) {
        parent = p;
    }


    @Override
    public void onFailure(int errorCode, String errorMessage) {
        parent.parent.owner.view.hideLoading();
        LogUtil.d(parent.parent.owner.view.tag, "getSweeperCurrentData-onFailure:" + errorCode + "--" + errorMessage);
    }

    @Override
    public void onSweeperByteData(byte[] bytes) {
        parent.parent.owner.view.dealLaserPathData(bytes);
        // Payloads longer than 13 bytes count as a route: 14 bytes sets true, and 13 or fewer sets
        // false.
        if (bytes.length > 13) {
            parent.parent.owner.view.hasPathData.setValue(true);
        } else {
            parent.parent.owner.view.hasPathData.setValue(false);
        }
    }
}
