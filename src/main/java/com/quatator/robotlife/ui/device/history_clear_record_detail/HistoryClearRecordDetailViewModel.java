/*
 * Turns one history record into display values and map data, published through LiveData that the
 * detail screen observes. For gyroscope records, time, area and date are decoded from fixed
 * positions in a value string. The path list is then fetched either in one call by record id or
 * page by page by sub-record id, depending on the stored platform setting. Laser records are
 * downloaded as one byte block, and the record's extend string supplies the date, the stats and
 * the map and path lengths used to split that block into map, path and zone data. Failures in the
 * laser download and in the paged fetch are only logged, so the affected LiveData never updates.
 */
package com.quatator.robotlife.ui.device.history_clear_record_detail;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.sweeper.IThingByteDataListener;
import com.calverex.smart.android.sweeper.bean.SweeperHistoryBean;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.optimus.sdk.ThingOptimusSdk;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKitSdk;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.quatator.library.base.BaseViewModel;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.PrefixedLogger;
import com.quatator.robotlife.airpurifier.AirPurifierLogger;
import com.quatator.robotlife.bean.GryroscopeHistoryClearDetailBean;
import com.quatator.robotlife.bean.HistoryClearListBean;
import com.quatator.robotlife.ui.bind.BindLogger;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.TimeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class HistoryClearRecordDetailViewModel extends BaseViewModel {
    public MutableLiveData<String> clearTime = new MutableLiveData<>();
    public MutableLiveData<String> clearArea = new MutableLiveData<>();
    public MutableLiveData<String> clearDate = new MutableLiveData<>();

    /**
     * The byte outputs are set only by parseLaserRecord; boxData stays unset when no bytes follow
     * the map and path.
     */
    public MutableLiveData<byte[]> laserPath = new MutableLiveData<>();
    public MutableLiveData<byte[]> laserMap = new MutableLiveData<>();
    public MutableLiveData<byte[]> boxData = new MutableLiveData<>();
    /**
     * Holds the complete gyroscope path list: either the mapPaths array of the single-call
     * response or all accumulated pages.
     */
    public MutableLiveData<List<String>> gryroscopeList = new MutableLiveData<>();

    public void initGryroscopeData(String deviceId,HistoryClearListBean.DatasEntity dataEntity) {
        // When the stored platform setting is 4, the date comes from gmtCreate, and time and area
        // come from characters 12–14 and 15–17 only when the value has at least 18 characters; the
        // map is then fetched in one call by record id instead of by pages.
        if (SharedPrefs.getInstance().getIotPlatform() == 4) {
            clearDate.setValue(TimeUtils.getDateToString(dataEntity.getGmtCreate(), "yyyy-MM-dd HH:mm"));
            String value = dataEntity.getValue();
            if (!TextUtils.isEmpty(value) && value.length() >= 18) {
                // parseInt strips leading zeros, so 007 is shown as 7; non-digit text at these
                // positions throws NumberFormatException.
                clearTime.setValue(String.valueOf(Integer.parseInt(value.substring(12, 15))));
                clearArea.setValue(String.valueOf(Integer.parseInt(value.substring(15, 18))));
            }
            requestCleaningMap(deviceId,dataEntity.getRecordId());
            return;
        }
        // On other platforms the value must be non-null; a length of neither 11 nor 23 sets no
        // labels but still requests the paths.
        String value = dataEntity.getValue();
        // An 11-char value holds time (0–2) and area (3–5). Its date comes from gmtCreate.
        if (value.length() == 11) {
            clearTime.setValue(String.valueOf(Integer.parseInt(value.substring(0, 3))));
            clearArea.setValue(String.valueOf(Integer.parseInt(value.substring(3, 6))));
            clearDate.setValue(TimeUtils.getDateToString(dataEntity.getGmtCreate(), "yyyy-MM-dd HH:mm"));
        } else if (value.length() == 23) {
            clearTime.setValue(String.valueOf(Integer.parseInt(value.substring(12, 15))));
            clearArea.setValue(String.valueOf(Integer.parseInt(value.substring(15, 18))));
            clearDate.setValue(value.substring(0, 4) + "-"
                    + value.substring(4, 6) + "-"
                    + value.substring(6, 8) + " "
                    + value.substring(8, 10) + ":"
                    + value.substring(10, 12));
        }
        // The last five characters are the sub-record id for both lengths; a value shorter than
        // five characters makes substring throw.
        String subRecordId = value.substring(value.length() - 5, value.length());
        PrefixedLogger.log("subRecordId:",subRecordId,TAG);
        requestGyroscopeDetail(deviceId,subRecordId, "");
    }

    public void initLaserData(String deviceId, SweeperHistoryBean laserHistory) {
        try {
            // Downloads the record's bytes by bucket and file. The listener parses them on success
            // and only logs on failure, and any exception thrown while starting the request is
            // swallowed.
            ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperInstance().getSweeperByteData(laserHistory.getBucket(), laserHistory.getFile(), new IThingByteDataListener() {
                @Override
                public void onFailure(int i, String message) {
                    PrefixedLogger.log("onFailure:",message, TAG);
                }

                @Override
                public void onSweeperByteData(byte[] data) {
                    AirPurifierLogger.appendAndLog(new StringBuilder("onSweeperByteData:"), data.length, TAG);
                    parseLaserRecord(laserHistory, data);
                }
            });
        } catch (Exception e) {

        }
    }

    public final void parseLaserRecord(SweeperHistoryBean laserHistory, byte[] data) {
        // The extend string is split on underscores. Field 1 plus the first four characters of
        // field 2 form a yyyyMMddHHmm timestamp, fields 3 and 4 are time and area, and fields 5
        // and 6 are the map and path lengths in bytes. Fewer than seven fields, or non-numeric
        // entries, throw.
        String s = laserHistory.getExtend();
        String[] split = s.split("_");
        String clearTime = String.valueOf(Integer.parseInt(split[3]));
        String clearArea = String.valueOf(Integer.parseInt(split[4]));
        String dateToString = TimeUtils.getDateToString(TimeUtils.getStringToDate(split[1] + split[2].substring(0, 4), "yyyyMMddHHmm"), "yyyy-MM-dd HH:mm");
        this.clearDate.setValue(dateToString);
        this.clearTime.setValue(clearTime);
        this.clearArea.setValue(clearArea);

        int pathLenth = Integer.parseInt(split[6]);
        int mapLenth = Integer.parseInt(split[5]);
        // A length mismatch is only logged; slicing still goes ahead with the declared lengths.
        if (mapLenth + pathLenth != data.length) {
            AirPurifierLogger.appendAndLog(new StringBuilder("激光机器人历史记录长度不一致," +
                            "mapLenth:").append(mapLenth)
                            .append("--pathLenth:").append(pathLenth)
                            .append("--length:"), data.length, TAG);
        }
        // Layout is [map][path][enclosure]. Example: 1000 bytes with map 600 and path 300 gives
        // map 0–599, path 600–899 and enclosure 900–999. If map plus path exceeds the data length,
        // the map and path copies are zero-padded and the enclosure is empty.
        byte[] paths = Arrays.copyOfRange(data, mapLenth, mapLenth+pathLenth);
        laserPath.setValue(paths);

        byte[] map = Arrays.copyOfRange(data, 0, mapLenth);
        laserMap.setValue(map);

        byte[] enclosure = Arrays.copyOfRange(data, Math.min(mapLenth+pathLenth, data.length), data.length);
        // Only a non-empty zone block is published, so the screen's zone parser never receives an
        // empty array from here.
        if (enclosure.length != 0) {
            boxData.setValue(enclosure);
        }
    }


    public final void requestCleaningMap(String deviceId, String recordId) {
        // Sends a GET request with the device id and record id. A successful response goes to
        // handleMapResponse, and the failure callback does nothing.
        RestClient.builder()
                .url(RetrofitUrlManager.getInstance().setUrlNotChange(Config.CoolkitUrl.SWEEP_ROBOT_CLEANING_MAP))
                .params("deviceid", deviceId)
                .params("id", recordId)
                .success(this::handleMapResponse)
                .error(new HistoryClearRecordErrorCallback())
                .failure(() -> {})
                .build()
                .get();
    }

    /**
     * Shared accumulator across recursive page requests; it is never cleared here, so it keeps
     * every page fetched during this ViewModel's life.
     */
    public List<String> gryroscopeDataList = new ArrayList<>();

    /**
     * 陀螺仪历史清扫
     *
     * @param deviceId     设备ID
     * @param subRecordId  子记录ID
     * @param nextPageFlag 分页flag，如有nextpage传递过来的值；第一次传空；
     */
    public final void requestGyroscopeDetail(String deviceId, String subRecordId, String nextPageFlag) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("devId", deviceId);
        map.put("subRecordId", subRecordId);
        map.put("start", nextPageFlag);
        // Each page asks for up to 500 entries; start is empty for the first page and holds the
        // previous response's start row afterwards.
        map.put("size", 500);
        ThingHomeSdk.getRequestInstance().requestWithApiName(
                "tuya.m.device.media.detail",
                "2.0",
                map,
                GryroscopeHistoryClearDetailBean.class,
                new IThingDataCallback<GryroscopeHistoryClearDetailBean>() {
                    @Override
                    public void onSuccess(GryroscopeHistoryClearDetailBean result) {
                        LogUtil.d(TAG, "subRecordId:onSuccess--" + result);
                        //处理数据
                        List<String> dataList = result.getDataList();
                        // A page without a data list ends paging and publishes what has been
                        // gathered so far.
                        if (dataList == null) {
                            gryroscopeList.setValue(gryroscopeDataList);
                            return;
                        }
                        gryroscopeDataList.addAll(dataList);
                        boolean hasNext = result.isHasNext();
                        // Paging recurses with the returned start row until hasNext is false, so
                        // the observer receives a single list once all pages are in. Example: if
                        // the server fills each page, 1200 entries arrive as 500, 500 and 200 and
                        // are published once.
                        if (hasNext) {
                            requestGyroscopeDetail(deviceId,subRecordId, result.getStartRow());
                        } else {
                            gryroscopeList.setValue(gryroscopeDataList);
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        // Errors are only logged; pages already gathered are not published.
                        BindLogger.logMessage("updateGyroscopeWorkRecord:errorCode--", errorCode, "---", errorMessage, TAG);
                    }
                });
    }

    /**
     * The response text is parsed as JSON and its mapPaths entry is published as-is. A missing key
     * publishes null, which the screen ignores, and parse errors are printed.
     */
    public final void handleMapResponse(Object response) {
        if (response != null) {
            try {
                List<String> mapPaths = (List<String>) JSON.parseObject(response.toString()).get("mapPaths");
                gryroscopeList.setValue(mapPaths);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Writes the code and message to the local log and uploads a tracking event tagged api_fail
     * for the cleaning-map endpoint.
     */
    static void logCleaningMapError(int code, String msg) {
        LogUploadUtils.e("getCleaningHistoryData code = " + code + "; message = " + msg);
        LogUploadUtils.uploadTrackEventLog("api_fail", "coolkit", "coolkit sweep_robot_cleaning_map",
                "code = " + code + "; msg = " + msg);
    }
}
