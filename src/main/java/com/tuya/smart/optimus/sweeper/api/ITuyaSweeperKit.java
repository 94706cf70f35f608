/*
 * Declares the operations a sweeper kit offers. These cover paged history and multi-map history
 * queries with an optional time range, deleting records or whole history, and setting up and
 * saving cloud configuration. It also covers fetching stored files, opening and closing live data
 * channels, renaming, and reading the current path. Every method except getCloudFileUrl delivers
 * its result through a callback or listener; getCloudFileUrl returns the URL directly.
 */
package com.tuya.smart.optimus.sweeper.api;

import com.tuya.smart.android.sweeper.ITuyaByteDataListener;
import com.tuya.smart.android.sweeper.ITuyaCloudConfigCallback;
import com.tuya.smart.android.sweeper.ITuyaDelHistoryCallback;
import com.tuya.smart.android.sweeper.ITuyaSweeperByteDataListener;
import com.tuya.smart.android.sweeper.ITuyaSweeperDataListener;
import com.tuya.smart.android.sweeper.ITuyaSweeperNameUpdateCallback;
import com.tuya.smart.android.sweeper.bean.SweeperHistory;
import com.tuya.smart.android.sweeper.bean.SweeperPathBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;

import java.util.List;

public interface ITuyaSweeperKit {

    //获取扫拖机历史数据 分页
    void getSweeperHistoryData(String pageType, int startIndex, int limit, ITuyaResultCallback<SweeperHistory> callback);

    //获取扫拖机历史数据 分页
    void getSweeperHistoryData(String pageType, int startIndex, int limit, long startTime, long endTime, ITuyaResultCallback<SweeperHistory> callback);
    //删除历史数据
    void deleteSweeperHistoryData(String fileId, List<String> recordIdList, final ITuyaDelHistoryCallback callback);

    //删除所有多地图历史数据
    void deleteAllMultiMapHistoryData(String fileId, final ITuyaDelHistoryCallback callback);

    //删除所有历史数据
    void deleteAllHistoryData(String fileId, final ITuyaDelHistoryCallback callback);

    //获取扫拖机多地图历史数据 分页
    void getSweeperMultiMapHistoryData(String pageType, int startIndex, int limit, long startTime, long endTime, ITuyaResultCallback<SweeperHistory> callback);

    //获取扫拖机多地图历史数据 分页
    void getSweeperMultiMapHistoryData(String pageType, int startIndex, int limit, ITuyaResultCallback<SweeperHistory> callback);

    //云端配置 初始化
    void initCloudConfig(String fileIdentity, ITuyaCloudConfigCallback callback);

    //云端配置 修改后保存更新
    void updateCloudConfig(String fileIdentity, ITuyaCloudConfigCallback callback);

    //扫拖机历史数据 获取cloudUrl
    String getCloudFileUrl(String fileIdentity, String recordKey);

    //扫拖机历史数据 获取file
    void getSweeperByteData(String fileIdentity, String cloudUrlFragment, final ITuyaByteDataListener tuyaByteDataListener);

    //Sweeper ByteData Channel
    void startConnectSweeperByteDataChannel(final ITuyaSweeperByteDataListener tuyaByteDataListener);
    //Sweeper ByteData Channel
    void stopConnectSweeperByteDataChannel();

    /**
     * Same role as the byte channel start, but the listener receives sweeper data through the
     * ITuyaSweeperDataListener type.
     */
    void startConnectSweeperDataChannel(ITuyaSweeperDataListener tuyaSweeperDataListener);

    /**
     * Counterpart that closes the channel opened by startConnectSweeperDataChannel.
     */
    void stopConnectSweeperDataChannel();

    //更新文件夹名称
    void sweeperFileNameUpdateWithDevId(String devId, long id, String name, ITuyaSweeperNameUpdateCallback callback);

    /**
     * Delivers the device's current path as a SweeperPathBean to the callback.
     */
    void getSweeperCurrentPath(String devId, ITuyaResultCallback<SweeperPathBean> callback);

    void onDestroy();
}
