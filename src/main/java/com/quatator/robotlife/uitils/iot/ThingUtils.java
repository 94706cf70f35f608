package com.quatator.robotlife.uitils.iot;

import com.calverex.smart.android.sweeper.bean.SweeperHistory;
import com.calverex.smart.android.sweeper.bean.SweeperPathBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKit;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDevice;
import com.quatator.library.utils.LogUtil;

import java.util.ArrayList;

/**
 * Calls on the device cloud that several map views share.
 */
public final class ThingUtils {

    public static final String TAG = "ThingUtils";

    private ThingUtils() {
    }

    /**
     * The files of the map and the path the robot is drawing now.
     */
    public static void getSweeperCurrentData(IThingSweeperKit kit, String devId, IThingResultCallback<SweeperPathBean> callback) {
        kit.getSweeperCurrentPath(devId, callback);
    }

    /**
     * The latest cleaning record, first in the list.
     */
    public static void getSweeperHistoryData(IThingSweeperKit kit, String devId, IThingResultCallback<SweeperHistory> callback) {
        kit.getSweeperHistoryData(devId, 1, 0, callback);
    }

    /**
     * Asks the device to report all its data points again.
     */
    public static void Request(IThingDevice device) {
        if (device == null) {
            return;
        }
        device.getDpList(new ArrayList<>(), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                LogUtil.d(TAG, "getDpList onError " + code + " " + error);
            }

            @Override
            public void onSuccess() {
                LogUtil.d(TAG, "getDpList onSuccess");
            }
        });
    }
}
