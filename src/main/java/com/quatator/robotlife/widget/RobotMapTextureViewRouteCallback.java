/*
 * Final step for the texture view. The route bytes go to dealLaserPathData, and hasPathData tells
 * observers whether a route is present. Unlike the surface variant, null bytes are handled here:
 * they skip the view call and set hasPathData to false.
 */
package com.quatator.robotlife.widget;

import com.calverex.smart.android.sweeper.IThingByteDataListener;
import com.quatator.library.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

class RobotMapTextureViewRouteCallback implements IThingByteDataListener {
    private final RobotMapTextureViewByteCallback parent;

    RobotMapTextureViewRouteCallback(RobotMapTextureViewByteCallback p) {
        parent = p;
    }


    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // Loading is marked finished before logging, so a failed route request still takes the
        // view out of its loading state.
        parent.parent.owner.view.notifyLoadFinished();

        LogUtil.d(parent.parent.owner.view.logTag, "getSweeperCurrentData-onFailure:" + errorCode + "--" + errorMessage);
    }

    @Override
    public void onSweeperByteData(byte[] bytes) {
        if (bytes != null && bytes.length > 0) {
            Date date = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String formattedDate = dateFormat.format(date); // 格式化为可读时间

            String byteArrayString = Arrays.toString(bytes);
        }

        if (bytes != null) {
            parent.parent.owner.view.dealLaserPathData(bytes);
        }
        // Null bytes, or 13 bytes or fewer, give false; 14 bytes or more give true.
        if (bytes != null && bytes.length > 13) {
            parent.parent.owner.view.hasPathData.setValue(true);
        } else {
            parent.parent.owner.view.hasPathData.setValue(false);
        }

    }
}
