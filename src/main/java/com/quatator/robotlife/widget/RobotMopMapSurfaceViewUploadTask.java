/*
 * Runs on the view's handler to apply one P2P payload. The hex string is turned into bytes and
 * dispatched by dataType: 0 is map data and any other value is path data. It repeats its P2P
 * callback's check of the monitor flag and request index, so a payload queued before its request
 * was replaced is dropped.
 */
package com.quatator.robotlife.widget;

import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.UIUtils;

class RobotMopMapSurfaceViewUploadTask implements Runnable {
    private final RobotMopMapSurfaceViewP2PCallback owner;
    private final String data;
    private final int dataType;


    RobotMopMapSurfaceViewUploadTask(RobotMopMapSurfaceViewP2PCallback owner,
                                     String data,
                                     int dataType) {
        this.owner = owner;
        this.data = data;
        this.dataType = dataType;
    }

    @Override
    public void run() {
        if (RobotMopMapSurfaceView.isMonitorOn(owner.mapView)
                && owner.requestIndex == owner.mapView.hoverIndex) {
            byte[] bytes = UIUtils.hex2byte(data);
            if (dataType == 0) {
                LogUtil.d("uploadData", "map len = " + data.length());
                // When the static mapEditFunc flag is set, the map bytes are also published
                // through the shared static mapDataBytes before the view processes them.
                if (RobotMopMapSurfaceView.mapEditFunc) {
                    RobotMopMapSurfaceView.mapDataBytes.setValue(bytes);
                }
                owner.mapView.dealLaserMapData(bytes);

            } else {
                LogUtil.d("uploadData", "path len = " + data.length());
                owner.mapView.dealLaserPathData(bytes);
                // Same rule as the cloud route callback: more than 13 bytes means a route, except
                // that with isRouteHidden up to 21 bytes still counts as none. For example, 20
                // bytes with routes hidden sets false.
                if (bytes.length > 13) {
                    if (owner.mapView.isRouteHidden && bytes.length <= 21) {
                        owner.mapView.hasPathData.setValue(false);
                    }else {
                        owner.mapView.hasPathData.setValue(true);
                    }
                } else {
                    owner.mapView.hasPathData.setValue(false);
                }
            }
        }
    }

}
