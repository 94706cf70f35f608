/*
 * Third step of the texture view's map load, matching the surface variant. The map bytes go to
 * dealLaserMapData, then the route file named by the path bean is requested with the config id
 * kept by the path callback. A failure logs the code and message and calls notifyLoadFinished,
 * which ends the chain.
 */
package com.quatator.robotlife.widget;

import com.calverex.smart.android.sweeper.IThingByteDataListener;
import com.calverex.smart.android.sweeper.bean.SweeperPathBean;
import com.quatator.library.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

class RobotMapTextureViewByteCallback implements IThingByteDataListener {
    final RobotMapTextureViewPathCallback parent;
    private final SweeperPathBean bean;

    RobotMapTextureViewByteCallback(RobotMapTextureViewPathCallback p, SweeperPathBean bean) {
        this.parent = p;
        this.bean = bean;
    }


    @Override
    public void onFailure(int errorCode, String errorMessage) {
        LogUtil.d(parent.owner.view.logTag, "getSweeperCurrentData-onFailure:" + errorCode + "--" + errorMessage);
        parent.owner.view.notifyLoadFinished();
    }

    @Override
    public void onSweeperByteData(byte[] bytes) {

        if (bytes != null && bytes.length > 0) {
            Date date = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String formattedDate = dateFormat.format(date); // 格式化为可读时间

            String byteArrayString = Arrays.toString(bytes);
        }

        // The route request is issued only after the map bytes have been handed to the view.
        parent.owner.view.dealLaserMapData(bytes);
        parent.owner.kit.getSweeperByteData(parent.configId, bean.getRoutePath(),
                new RobotMapTextureViewRouteCallback(this));
    }
}
