/*
 * Final step of the mop map view's cloud load. It logs the route size, hands the route bytes to
 * dealLaserPathData and sets hasPathData, using the same threshold as the P2P upload task.
 */
package com.quatator.robotlife.widget;

import com.calverex.smart.android.sweeper.IThingByteDataListener;
import com.quatator.library.utils.LogUtil;
import com.quatator.robotlife.airpurifier.AirPurifierLogger;

class RobotMopMapSurfaceViewRouteCallback implements IThingByteDataListener {
    private final  RobotMopMapSurfaceViewByteCallback parent;

    RobotMopMapSurfaceViewRouteCallback(RobotMopMapSurfaceViewByteCallback p) {
        parent = p;
    }


    @Override
    public void onFailure(int errorCode, String errorMessage) {
        parent.parent.owner.view.notifyMapLoaded();
        LogUtil.d(parent.parent.owner.view.logTag, "getSweeperCurrentData-onFailure:" + errorCode + "--" + errorMessage);
    }

    @Override
    public void onSweeperByteData(byte[] bytes) {
        AirPurifierLogger.appendAndLog(new StringBuilder("pathData_size33:"), bytes.length, "MainActivityR");

        parent.parent.owner.view.dealLaserPathData(bytes);
        // A route counts only above 13 bytes; when the view hides routes, anything up to 21 bytes
        // also counts as no route. For example, 18 bytes gives true normally but false with
        // isRouteHidden, and 22 bytes gives true either way.
        if (bytes.length > 13) {
            if (parent.parent.owner.view.isRouteHidden && bytes.length <= 21) {
                parent.parent.owner.view.hasPathData.setValue(false);
            }else {
                parent.parent.owner.view.hasPathData.setValue(true);
            }
        } else {
            parent.parent.owner.view.hasPathData.setValue(false);
        }
    }
}
