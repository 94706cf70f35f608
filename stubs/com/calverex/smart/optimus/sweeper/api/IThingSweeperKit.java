// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.optimus.sweeper.api;

import com.calverex.smart.android.sweeper.IThingByteDataListener;
import com.calverex.smart.android.sweeper.IThingCloudConfigCallback;
import com.calverex.smart.android.sweeper.IThingDelHistoryCallback;
import com.calverex.smart.android.sweeper.IThingSweeperByteDataListener;
import com.calverex.smart.android.sweeper.bean.SweeperHistory;
import com.calverex.smart.android.sweeper.bean.SweeperPathBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import java.util.List;

public interface IThingSweeperKit {
    void getSweeperHistoryData(String a0, int a1, int a2, IThingResultCallback<SweeperHistory> a3);
    void getSweeperHistoryData(String devId, int limit, int offset, long startTime, long endTime, IThingResultCallback<SweeperHistory> callback);
    void deleteSweeperHistoryData(String a0, List<String> a1, IThingDelHistoryCallback a2);
    void updateCloudConfig(String a0, IThingCloudConfigCallback a1);
    void updateCloudConfig(String a0, IThingResultCallback<String> a1);
    void getSweeperMultiMapHistoryData(String a0, int a1, int a2, IThingResultCallback<SweeperHistory> a3);
    void initCloudConfig(String a0, IThingCloudConfigCallback a1);
    void getSweeperByteData(String a0, String a1, IThingByteDataListener a2);
    void stopConnectSweeperDataChannel();
    void stopConnectSweeperByteDataChannel();
    void onDestroy();
    void startConnectSweeperByteDataChannel(IThingSweeperByteDataListener a0);
    void getSweeperCurrentPath(String a0, IThingResultCallback<SweeperPathBean> a1);
    void deleteAllMultiMapHistoryData(String a0, IThingDelHistoryCallback a1);
    String getCloudFileUrl(String bucket, String path);
}
