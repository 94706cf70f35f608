// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.optimus.sweeper.api;

import com.calverex.smart.android.sweeper.IThingByteDataListener;
import com.calverex.smart.android.sweeper.IThingCloudConfigCallback;
import com.calverex.smart.android.sweeper.IThingDelHistoryCallback;
import com.calverex.smart.android.sweeper.IThingSweeperByteDataListener;
import com.calverex.smart.android.sweeper.bean.SweeperHistory;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import java.util.List;

public interface IThingSweeperKit {
    <R> R getSweeperHistoryData(String a0, int a1, int a2, IThingResultCallback<SweeperHistory> a3);
    <R> R deleteSweeperHistoryData(String a0, List<String> a1, IThingDelHistoryCallback a2);
    <R> R updateCloudConfig(String a0, IThingCloudConfigCallback a1);
    <R> R getSweeperMultiMapHistoryData(String a0, int a1, int a2, IThingResultCallback<SweeperHistory> a3);
    <R> R initCloudConfig(String a0, IThingCloudConfigCallback a1);
    <R> R getSweeperByteData(String a0, String a1, IThingByteDataListener a2);
    void stopConnectSweeperDataChannel();
    void stopConnectSweeperByteDataChannel();
    void onDestroy();
    <R> R startConnectSweeperByteDataChannel(IThingSweeperByteDataListener a0);
    void getCloudFileUrl(Object a0, Object a1);
}
