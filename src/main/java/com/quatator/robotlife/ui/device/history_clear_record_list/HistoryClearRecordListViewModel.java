/*
 * Loads a robot's cleaning history page by page into LiveData for the record list, then totals
 * work time, area and record count. loadHistoryPage picks one of three sources from robotType and
 * the stored IoT platform: a paged SDK API request into list, the sweeper kit into laserList, or a
 * REST endpoint walked by timestamp into records. getMorePage and refreshData move offset and
 * reload, and hasNext tells the screen whether another page exists. When the last page has
 * arrived, curData sums the records and hands the totals to the OnCallHepa callback. If it finds
 * work time after the cutoff, it calls updateHepa, which stops posting after its first success.
 */
package com.quatator.robotlife.ui.device.history_clear_record_list;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.sweeper.bean.SweeperHistory;
import com.calverex.smart.android.sweeper.bean.SweeperHistoryBean;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.optimus.sdk.ThingOptimusSdk;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKit;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKitSdk;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.quatator.library.base.BaseViewModel;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.LogAppender;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.IError;
import com.quatator.library.framwork.net.callback.ISuccess;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.PrefixedLogger;
import com.quatator.robotlife.bean.DeviceCleaningHistoryCoolkitBean;
import com.quatator.robotlife.bean.HistoryClearListBean;
import com.quatator.robotlife.uitils.DateUtil;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.TimeUtils;
import com.quatator.robotlife.uitils.iot.DeviceManagerUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import livedata.LiveDataListClearer;
import com.quatator.robotlife.helper.EventBusHelper;

import org.greenrobot.eventbus.EventBus;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class HistoryClearRecordListViewModel extends BaseViewModel {
    /**
     * Gyroscope-type history, accumulated across pages; the REST walk also publishes its records
     * here.
     */
    public MutableLiveData<List<HistoryClearListBean.DatasEntity>> list = new MutableLiveData<>();
    /**
     * Laser-type history, accumulated across pages the same way as list.
     */
    public MutableLiveData<List<SweeperHistoryBean>> laserList = new MutableLiveData<>();
    /**
     * True while more pages remain; getMorePage reads a null value as false.
     */
    public MutableLiveData<Boolean> hasNext = new MutableLiveData<>();
    /**
     * Row offset for the paged sources. It grows by pageSize on each getMorePage and returns to 0
     * on refresh; the REST walk ignores it.
     */
    private int offset = 0;
    private int pageSize = 50;
    /**
     * Counts consecutive REST errors; any REST success resets it to 0, and it is checked before a
     * retry is scheduled.
     */
    private int retryCount;

    /**
     * Accumulators for the REST walk, filled across its chained page requests and cleared by
     * loadHistoryPage before each new walk.
     */
    private List<HistoryClearListBean.DatasEntity> records = new ArrayList<>();
    private int totalWorkTime;
    private int totalArea;
    private int recordCount;

    private int robotType;
    private String deviceId;
    /**
     * Seconds since the epoch. Records whose computed start, also in seconds, is later than this
     * count toward the recent work time.
     */
    private long cutoffTime;
    private OnCallHepa callback;

    /**
     * Set after a successful hepa report so that updateHepa returns at once afterwards; an error
     * leaves it false, so a later curData tries again.
     */
    private boolean hepaReported;
    private String homeDeviceId;

    /**
     * Must run before the paging methods, since they read these fields. id becomes homeDeviceId,
     * which updateHepa sends as home_device_id.
     */
    public void initData(String deviceId, String id, int robotType, long recent, OnCallHepa onCallHepa) {
        this.homeDeviceId = id;
        this.deviceId = deviceId;
        this.robotType = robotType;
        this.cutoffTime = recent;
        this.callback = onCallHepa;
        loadHistoryPage(false);
    }

    /**
     * Reads each list in its own format and calls back with the totals. If both lists are
     * non-null, the second loop zeroes the sums, so only its totals count, while nowTime keeps the
     * latest start seen in both. The lastTime passed on is the later of cutoffTime and that start,
     * in seconds.
     */
    public void curData(List<SweeperHistoryBean> laserData, List<HistoryClearListBean.DatasEntity> tuyaData) {
        int workTime = 0;
        int area = 0;
        int recent = 0;
        int recordCount = 0;

        long nowTime = 0;
        if (laserData != null) {
            for (SweeperHistoryBean item : laserData) {
                String extend = item.getExtend();
                if (!TextUtils.isEmpty(extend)) {
                    // Fields after splitting on '_': index 1 is the yyyyMMdd date, index 2 a time
                    // whose first six characters are HHmmss, index 3 the work time and index 4 the
                    // area. Entries with fewer than seven fields are skipped.
                    String[] split = extend.split("_");
                    if (split.length >= 7) {
                        workTime = workTime + Integer.parseInt(split[3]);
                        area = area + Integer.parseInt(split[4]);
                        // The parse gives milliseconds; dividing by 1000 makes it comparable with
                        // cutoffTime in seconds.
                        long dateToLong = TimeUtils.getStringToDate(split[1] + split[2].substring(0, 6), "yyyyMMddHHmmss") / 1000;
                        if (dateToLong > cutoffTime) {
                            recent = recent + Integer.parseInt(split[3]);
                        }
                        nowTime = Math.max(nowTime, dateToLong);
                    }
                }
            }
            // Counts every entry, including those skipped for an empty or short extend.
            recordCount = laserData.size();
        }

        if (tuyaData != null) {
            workTime = 0;
            area = 0;
            recent = 0;
            // value 的长度决定记录格式
            for (HistoryClearListBean.DatasEntity item : tuyaData) {
                String value = item.getValue();
                // Length 3: the whole value is the work time in minutes, and the start is
                // estimated as gmtCreate minus that many minutes. For example, value 045 with
                // gmtCreate G ms gives a start of (G - 2,700,000) / 1000 seconds.
                if (value.length() == 3) {
                    workTime = workTime + Integer.parseInt(value);
                    long dateToLong = (item.getGmtCreate() - Integer.parseInt(value) * 60000L) / 1000;
                    if (dateToLong > cutoffTime) {
                        recent = recent + Integer.parseInt(value);
                    }
                    nowTime = Math.max(nowTime, dateToLong);
                } else if (value.length() == 6) {
                    workTime = workTime + Integer.parseInt(value.substring(0, 3));
                    area = area + Integer.parseInt(value.substring(3, 6));
                    long dateToLong = (item.getGmtCreate() - Long.parseLong(value.substring(0, 3)) * 60000) / 1000;
                    if (dateToLong > cutoffTime) {
                        recent = recent + Integer.parseInt(value.substring(0, 3));
                    }
                    nowTime = Math.max(nowTime, dateToLong);
                } else if (value.length() == 11) {
                    workTime = workTime + Integer.parseInt(value.substring(0, 3));
                    area = area + Integer.parseInt(value.substring(3, 6));
                    long dateToLong = (item.getGmtCreate() - Integer.parseInt(value.substring(0, 3)) * 60000) / 1000;
                    if (dateToLong > cutoffTime) {
                        recent = recent + Integer.parseInt(value.substring(0, 3));
                    }
                    nowTime = Math.max(nowTime, dateToLong);
                } else if (value.length() == 15) {
                    String hour = value.substring(12, 15);
                    workTime = workTime + Integer.parseInt(hour);
                    String year = value.substring(0, 4);
                    String month = value.substring(4, 6);
                    String day = value.substring(6, 8);
                    String h = value.substring(8, 10);
                    String minute = value.substring(10, 12);
                    long dayLong = TimeUtils.getStringToDate(year + "-" + month + "-" + day + " " + h + ":" + minute, "yyyy-MM-dd HH:mm");
                    if (dayLong / 1000 > cutoffTime) {
                        recent = recent + Integer.parseInt(hour);
                    }
                    nowTime = Math.max(nowTime, dayLong / 1000);
                } else if (value.length() == 18 || value.length() == 23) {
                    String hour = value.substring(12, 15);
                    workTime = workTime + Integer.parseInt(hour);
                    area = area + Integer.parseInt(value.substring(15, 18));
                    String year = value.substring(0, 4);
                    String month = value.substring(4, 6);
                    String day = value.substring(6, 8);
                    String h = value.substring(8, 10);
                    String minute = value.substring(10, 12);
                    long dayLong = TimeUtils.getStringToDate(year + "-" + month + "-" + day + " " + h + ":" + minute, "yyyy-MM-dd HH:mm");
                    if (dayLong / 1000 > cutoffTime) {
                        recent = recent + Integer.parseInt(hour);
                    }
                    nowTime = Math.max(nowTime, dayLong / 1000);
                }
            }
            recordCount = tuyaData.size();
        }

        if (callback != null) {
            // Runs even when both lists are null, passing zeros and lastTime = max(cutoffTime, 0).
            callback.call(workTime, area, recordCount, recent, Math.max(cutoffTime, nowTime));
        }

        // 有recent
        if (recent > 0) {
            // Only work started after cutoffTime is reported, along with the latest record start.
            updateHepa(homeDeviceId, deviceId, recent, Math.max(cutoffTime, nowTime));
        }

    }

    /**
     * Gyroscope robots on IoT platform value 4 use the REST walk. It restarts from the current
     * time and ignores isRefresh and offset, so the accumulators are reset first to keep a new
     * walk from adding to an old one. Other gyroscope robots use the paged API, laser robots use
     * the sweeper kit, and any other robotType loads nothing.
     */
    public final void loadHistoryPage(boolean isRefresh) {
        if (robotType == IOTConfig.RobotType.GYROSCOPE_TYPE) {
            if (SharedPrefs.getInstance().getIotPlatform() == 4) {
                records.clear();
                recordCount = 0;
                totalWorkTime = 0;
                totalArea = 0;
                getHistoryPathCoolkit(System.currentTimeMillis() * 1000);
            } else {
                loadTuyaHistory(isRefresh);
            }
        } else if (robotType == IOTConfig.RobotType.LASER_TYPE) {
            loadLaserHistory(isRefresh);
        }
    }

    /**
     * 追加下一页
     */
    public void getMorePage() {
        // Nothing loads before the first response sets hasNext; after that, offset steps 0, 50,
        // 100 and so on.
        Boolean aBoolean = hasNext.getValue();
        if (aBoolean == null) aBoolean = false;
        if (aBoolean) {
            offset += pageSize;
            loadHistoryPage(false);
        }
    }

    /**
     * 数据刷新
     */
    public void refreshData() {
        // Loading from offset 0 with isRefresh true makes the success handlers replace the list
        // instead of appending to it.
        offset = 0;
        loadHistoryPage(true);
    }

    /**
     * Does the same as refreshData.
     */
    public void refreshAllData() {
        offset = 0;
        loadHistoryPage(true);
    }

    /**
     * 泰雅接口
     */
    public final void loadTuyaHistory(boolean isRefresh) {
        // Asks for limit=pageSize rows from offset for deviceId through the home SDK's named API;
        // the callback merges them into list.
        HashMap<String, Object> postData = new HashMap<>();
        postData.put("devId", deviceId);
        postData.put("offset", offset);
        postData.put("limit", pageSize);
        ThingHomeSdk.getRequestInstance().requestWithApiName("tuya.m.sweeper.cleaning.history.get",
                "1.0", postData, HistoryClearListBean.class,
                new IThingDataCallback<HistoryClearListBean>() {
                    @Override
                    public void onSuccess(HistoryClearListBean result) {
                        List<HistoryClearListBean.DatasEntity> datas = result.getDatas();
                        if (datas != null && !datas.isEmpty()) {
                            LogUtil.d(TAG, "updateGyroscopeWorkRecord:onSuccess--" + datas +
                                    "--devid:" + deviceId);
                            if (datas.size() > 0) {
                                HistoryClearListBean.DatasEntity data = datas.get(0);
                                LogUtil.d(TAG, "updateGyroscopeWorkRecord:" + JSON.toJSONString(data));
                            }
                            // Appends to the current list value, or starts a new list when none
                            // exists or on refresh, so a refresh drops earlier pages.
                            List<HistoryClearListBean.DatasEntity> newLists = list.getValue();
                            if (newLists == null) {
                                newLists = new ArrayList<>();
                            }
                            if (isRefresh) {
                                newLists = new ArrayList<>();
                            }
                            newLists.addAll(datas);
                            list.setValue(newLists);
                            // Once the merged count reaches totalCount, the list is trimmed to it,
                            // paging stops and curData totals everything. With totalCount 120 and
                            // pageSize 50, pages give 50, 100, then 120, and only the third
                            // response reaches curData.
                            if (newLists.size() >= result.getTotalCount()) {
                                list.setValue(newLists.subList(0, result.getTotalCount()));
                                hasNext.setValue(false);
                                curData(null, list.getValue());
                            } else {
                                hasNext.setValue(true);
                            }
                        } else {
                            // An empty page re-posts the current value so observers are notified;
                            // hasNext is left unchanged.
                            list.setValue(list.getValue());
                        }
                    }

                    @Override
                    public void onError(String code, String error) {
                        // Stops paging and re-posts the current list so observers still get an
                        // update.
                        hasNext.setValue(false);
                        list.setValue(list.getValue());
                        LogAppender.appendAndLog(new StringBuilder("updateGyroscopeWorkRecord:errorCode--").append(code)
                                .append("---").append(error).append("--devid:"), deviceId, TAG);
                    }
                });
    }

    /**
     * 激光接口
     */
    public final void loadLaserHistory(boolean isRefresh) {
        // initConfig must succeed before the history request is sent; a failure there is handled
        // the same way as a request error.
        IThingSweeperKit sweeperInstance = ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperInstance();
        DeviceManagerUtils.initConfig(sweeperInstance, deviceId, new DeviceManagerUtils.InitConfigCallBack() {
            @Override
            public void onSuccess(String result) {
                sweeperInstance.getSweeperHistoryData(deviceId, pageSize, offset, new IThingResultCallback<SweeperHistory>() {
                    @Override
                    public void onSuccess(SweeperHistory result) {
                        List<SweeperHistoryBean> datas = result.getDatas();
                        LogUtil.d(TAG, "HistoryonSuccess:" + datas.size());
                        List<SweeperHistoryBean> newLists = laserList.getValue();
                        if (newLists == null) {
                            newLists = new ArrayList<>();
                        }
                        if (isRefresh) {
                            newLists = new ArrayList<>();
                        }
                        newLists.addAll(datas);
                        // Same stop rule as the paged API: trim to totalCount, stop paging and
                        // total with curData. Otherwise the merged list is published and another
                        // page is allowed.
                        if (newLists.size() >= result.getTotalCount()) {
                            laserList.setValue(newLists.subList(0, result.getTotalCount()));
                            hasNext.setValue(false);
                            curData(laserList.getValue(), null);
                        } else {
                            hasNext.setValue(true);
                            laserList.setValue(newLists);
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        hasNext.setValue(false);
                        laserList.setValue(laserList.getValue());
                        PrefixedLogger.log("HistoryonError:", errorMessage, TAG);
                    }
                });
            }

            @Override
            public void onError(String error) {
                hasNext.setValue(false);
                laserList.setValue(laserList.getValue());
            }
        });
    }

    /**
     * Requests up to 30 entries from from_timestamp and adds each usable one to records and the
     * running totals. A full page chains the next request from the 30th entry's time, so one walk
     * can span many calls before anything is published.
     */
    public void getHistoryPathCoolkit(long from_timestamp) {
        RestClient.builder()
                .url(RetrofitUrlManager.getInstance().setUrlNotChange(Config.CoolkitUrl.SWEEP_ROBOT_CLEANING_HISTORY))
                .params("deviceid", deviceId)
                .params("from", from_timestamp)
                .params("num", 30)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(Object response) {
                        retryCount = 0;
                        if (response != null) {
                            DeviceCleaningHistoryCoolkitBean data =
                                    JSON.parseObject(response.toString(), DeviceCleaningHistoryCoolkitBean.class);
                            if (data != null) {
                                List<DeviceCleaningHistoryCoolkitBean.CleaningHistoryInfo> histories =
                                        data.getHistories();
                                HistoryClearListBean.DatasEntity datasEntity = null;
                                for (DeviceCleaningHistoryCoolkitBean.CleaningHistoryInfo info : histories) {
                                    datasEntity = new HistoryClearListBean.DatasEntity();
                                    long t = DateUtil.timestampConversion(info.getOpsTime());
                                    String logs = info.getCleaningLogs();
                                    // Logs shorter than 15 characters are skipped and not counted.
                                    // Each kept log is stored as the entity's value, so it fits
                                    // the length-15-and-longer formats that curData reads.
                                    if (logs.length() < 15) {
                                        continue;
                                    } else {
                                        datasEntity.setRecordId(info.getCleaningId());
                                        datasEntity.setGmtCreate(t);
                                        datasEntity.setValue(logs);

                                        records.add(datasEntity);
                                        // Characters 12-14 are the work time and, when present,
                                        // 15-17 the area, matching curData's length-15 and
                                        // length-18 forms.
                                        if (!TextUtils.isEmpty(logs) && logs.length() >= 15) {
                                            totalWorkTime = totalWorkTime + Integer.parseInt(logs.substring(12, 15));
                                            if (logs.length() >= 18) {
                                                totalArea = totalArea + Integer.parseInt(logs.substring(15, 18));
                                            }
                                            recordCount++;
                                        }
                                    }

                                }

                                // A full page of 30 means more may exist, so the next request
                                // starts from the 30th entry's converted opsTime. A shorter page
                                // ends the walk, publishes records and passes 0 for both recent
                                // time and lastTime.
                                if (histories.size() >= 30) {
                                    getHistoryPathCoolkit(DateUtil.timestampConversion(histories.get(29).getOpsTime()));
                                } else {
                                    list.setValue(records);
                                    if (callback != null) {
                                        callback.call(totalWorkTime, totalArea, recordCount, 0, 0);
                                    }
                                }
                            }
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // 报错重试2次
                        if (retryCount < 2) {
                            // retryCount is read before it is incremented below. Errors at counts
                            // 0 and 1 each schedule a retry after one second on the main thread,
                            // and the third consecutive error publishes an empty list and uploads
                            // a tracking event.
                            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                getHistoryPathCoolkit(from_timestamp);
                            }, 1000);
                        } else {
                            list.setValue(new ArrayList<>());
                            // 数据上报
                            LogUploadUtils.uploadTrackEventLog("api_fail",
                                    "coolkit",
                                    "coolkit sweep_robot_cleaning_history",
                                    "code = " + code + "; msg = " + msg);
                        }
                        retryCount++;
                        LogUploadUtils.e("getHistoryPath code = " + code + "; message = " + msg);
                    }
                })
                .failure(() -> {
                    // A failure hands list to LiveDataListClearer.clearList and is not retried.
                    LiveDataListClearer.clearList(list);
                })
                .build()
                .get();
    }

    /**
     * Posts the recent work time and the latest record start, in seconds, with the current home
     * id. recordId receives homeDeviceId from curData.
     */
    public void updateHepa(String recordId, String deviceId, int workTime, long lastTime) {
        if (hepaReported) return;
        String curHomeId = SharedPrefs.getInstance().getCurHomeId();
        RestClient.builder()
                .url(Config.URL.report_DEVICE_hepa_record_V1)
                .params("home_device_id", recordId)
                .params("home_id", curHomeId)
                .params("third_dev_id", deviceId)
                .params("work_time", workTime)
                .params("third_create_time", lastTime)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(Object response) {
                        // Setting the flag here stops later reports from this instance; the
                        // ACTION_UPDATE_DEVICE event is posted on the default EventBus.
                        hepaReported = true;
                        LogUtil.e("----海帕上报：OK--" + response.toString());
                        EventBusHelper.post("ACTION_UPDATE_DEVICE", EventBus.getDefault());
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        LogUtil.e("----海帕上报：err--" + msg);
                    }
                }).build().post();
    }

    /**
     * Receives totals from curData or the REST walk: summed work time and area, record count, work
     * time after the cutoff, and lastTime in seconds (0 from the REST walk).
     */
    public interface OnCallHepa {
        void call(int workTime, int area, int clearRecord, int recentTime, long lastTime);
    }
}
