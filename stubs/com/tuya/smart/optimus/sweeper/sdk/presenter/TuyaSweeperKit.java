// Stand-in for the device SDK's sweeper cloud kit: no device cloud here, so every request fails through its callback.
package com.tuya.smart.optimus.sweeper.sdk.presenter;

import com.tuya.smart.android.sweeper.ITuyaByteDataListener;
import com.tuya.smart.android.sweeper.ITuyaCloudConfigCallback;
import com.tuya.smart.android.sweeper.ITuyaDelHistoryCallback;
import com.tuya.smart.android.sweeper.ITuyaSweeperByteDataListener;
import com.tuya.smart.android.sweeper.ITuyaSweeperDataListener;
import com.tuya.smart.android.sweeper.ITuyaSweeperNameUpdateCallback;
import com.tuya.smart.android.sweeper.bean.SweeperHistory;
import com.tuya.smart.android.sweeper.bean.SweeperPathBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.optimus.sweeper.api.ITuyaSweeperKit;

import java.util.List;

import static com.tuya.smart.home.sdk.TuyaHomeSdk.ERROR_CODE;
import static com.tuya.smart.home.sdk.TuyaHomeSdk.ERROR_MESSAGE;
import static com.tuya.smart.home.sdk.TuyaHomeSdk.post;

public final class TuyaSweeperKit implements ITuyaSweeperKit {
    private static final TuyaSweeperKit INSTANCE = new TuyaSweeperKit();

    public static TuyaSweeperKit getInstance() { return INSTANCE; }

    private static <T> void fail(ITuyaResultCallback<T> callback) { post(() -> callback.onError(ERROR_CODE, ERROR_MESSAGE)); }
    private static void fail(ITuyaDelHistoryCallback callback) { post(() -> callback.onError(ERROR_CODE, ERROR_MESSAGE)); }
    private static void fail(ITuyaCloudConfigCallback callback) { post(() -> callback.onConfigError(ERROR_CODE, ERROR_MESSAGE)); }

    @Override public void getSweeperHistoryData(String pageType, int startIndex, int limit, ITuyaResultCallback<SweeperHistory> callback) { fail(callback); }
    @Override public void getSweeperHistoryData(String pageType, int startIndex, int limit, long startTime, long endTime, ITuyaResultCallback<SweeperHistory> callback) { fail(callback); }
    @Override public void deleteSweeperHistoryData(String fileId, List<String> recordIdList, ITuyaDelHistoryCallback callback) { fail(callback); }
    @Override public void deleteAllMultiMapHistoryData(String fileId, ITuyaDelHistoryCallback callback) { fail(callback); }
    @Override public void deleteAllHistoryData(String fileId, ITuyaDelHistoryCallback callback) { fail(callback); }
    @Override public void getSweeperMultiMapHistoryData(String pageType, int startIndex, int limit, long startTime, long endTime, ITuyaResultCallback<SweeperHistory> callback) { fail(callback); }
    @Override public void getSweeperMultiMapHistoryData(String pageType, int startIndex, int limit, ITuyaResultCallback<SweeperHistory> callback) { fail(callback); }
    @Override public void initCloudConfig(String fileIdentity, ITuyaCloudConfigCallback callback) { fail(callback); }
    @Override public void updateCloudConfig(String fileIdentity, ITuyaCloudConfigCallback callback) { fail(callback); }
    @Override public String getCloudFileUrl(String fileIdentity, String recordKey) { return null; }
    @Override public void getSweeperByteData(String fileIdentity, String cloudUrlFragment, ITuyaByteDataListener listener) {
        post(() -> listener.onFailure(-1, ERROR_MESSAGE));
    }
    @Override public void startConnectSweeperByteDataChannel(ITuyaSweeperByteDataListener listener) {
        post(() -> listener.onFailure(-1, ERROR_MESSAGE));
    }
    @Override public void stopConnectSweeperByteDataChannel() {}
    @Override public void startConnectSweeperDataChannel(ITuyaSweeperDataListener listener) {
        post(() -> listener.onFailure(-1, ERROR_MESSAGE));
    }
    @Override public void stopConnectSweeperDataChannel() {}
    @Override public void sweeperFileNameUpdateWithDevId(String devId, long id, String name, ITuyaSweeperNameUpdateCallback callback) {
        post(() -> callback.onFailure(ERROR_MESSAGE));
    }
    @Override public void getSweeperCurrentPath(String devId, ITuyaResultCallback<SweeperPathBean> callback) { fail(callback); }
    @Override public void onDestroy() {}
}
