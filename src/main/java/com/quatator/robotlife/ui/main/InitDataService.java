/*
 * Runs one-off background jobs on an IntentService worker thread: a pending account bind, a
 * pending nickname update and a download of default background and device-name config. It also
 * holds helpers that copy robot cleaning history to the app server. For each device, history sync
 * first asks the server for the last synced creation time, then lists newer records from the
 * device SDK and uploads them one at a time. Each upload's success callback moves to the next
 * lower list index, using the time the server returns, so records go strictly in sequence. Any
 * error or unmatched format ends that device's chain. No instance state is shared; progress lives
 * in callback parameters and in SharedPrefs flags.
 */
package com.quatator.robotlife.ui.main;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.calverex.smart.android.sweeper.IThingByteDataListener;
import com.calverex.smart.android.sweeper.bean.SweeperHistory;
import com.calverex.smart.android.sweeper.bean.SweeperHistoryBean;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.optimus.sdk.ThingOptimusSdk;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKit;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKitSdk;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.PrefixedLogger;
import com.quatator.robotlife.airpurifier.AirPurifierLogger;
import com.quatator.robotlife.bean.AllDeviceListBean;
import com.quatator.robotlife.bean.BaseInfoBean;
import com.quatator.robotlife.bean.ConfigBean;
import com.quatator.robotlife.bean.GryroscopeHistoryClearDetailBean;
import com.quatator.robotlife.bean.HistoryClearListBean;
import com.quatator.robotlife.bean.HomeDeviceInfoBean;
import com.quatator.robotlife.bean.LastSycnTimeBean;
import com.quatator.robotlife.uitils.SharePrefsUtils;
import com.quatator.robotlife.uitils.TimeUtils;
import com.quatator.robotlife.uitils.iot.AccountManagerUtils;
import com.quatator.robotlife.uitils.iot.DeviceManagerUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * IntentService queues each start intent and calls onHandleIntent for it on a single worker
 * thread, stopping itself once the queue is empty.
 */
public class InitDataService extends IntentService {
    public static final String TAG = "InitDataService";

    /**
     * Android creates services through a public no-arg constructor; IntentService uses the class's
     * simple name to name its worker thread.
     */
    public InitDataService() {
        super(InitDataService.class.getSimpleName());
    }

    public InitDataService(String name) {
        super(name);
    }

    /**
     * Starting a service that is already running only queues another intent, so each call runs the
     * startup jobs again; any exception from startService is caught and dropped.
     */
    public static void startService(Context activity) {
        try {
            Intent intent = new Intent(activity, InitDataService.class);
            activity.startService(intent);
            LogUtil.i(TAG, "InitDataService服务开启了");
        } catch (Exception e) {
        }
    }

    /**
     * Stops the service by intent; any exception is caught and dropped.
     */
    public static void stopService(Context activity) {
        try {
            Intent intent = new Intent(activity, InitDataService.class);
            activity.stopService(intent);
            LogUtil.i(TAG, "InitDataService服务开启了");
        } catch (Exception e) {
        }
    }

    /**
     * Posts the stored third-party user id to the app server only when the bind flag equals 1 and
     * the stored account JSON yields a non-empty uid. The flag is reset to 0 only in the success
     * callback, so a failed request leaves it at 1 and the next service run tries again.
     */
    public final void bindThirdAccount() {
        int needBindAccount = SharedPrefs.getInstance().getNeedBindAcount();
        User user = null;
        String third_uuid_tuya = "";
        String userInfo = SharedPrefs.getInstance().getThirdAccountInfo();
        // Parsing runs only on non-empty stored JSON; if parsing yields null, the uid stays empty
        // and the method returns without a request.
        if (!TextUtils.isEmpty(userInfo) && (user = JSON.parseObject(userInfo, User.class)) != null) {
            third_uuid_tuya = user.getUid();
        }
        if (needBindAccount != 1 || TextUtils.isEmpty(third_uuid_tuya))
            return;
        RestClient.builder()
                .url(Config.URL.UPDATE_USER_INFO)
                .params("param", "third_uuid_tuya")
                .params("value", third_uuid_tuya)
                .success(new JsonSuccess<BaseInfoBean>() {
                    @Override
                    public void onSuccess(BaseInfoBean bean) {
                        SharedPrefs.getInstance().setNeedBindAcount(0);
                    }
                }).build().post();
    }

    /**
     * Each job reads its own SharedPrefs state and none uses another's result, so their order does
     * not change what gets sent.
     */
    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        bindThirdAccount();
        syncPendingNickName();
        fetchDefaultBgConfig();
    }

    /**
     * Fetches the Firebase messaging token and, only if the task succeeded and the token is
     * non-empty, passes it to AccountManagerUtils.setFcmTokenToTuya. Failures at either step are
     * only logged; the token is neither stored nor retried.
     */
    public final void uploadFcmToken() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        String token = task.getResult();
                        if (null != token && !TextUtils.isEmpty(token)) {
                            Log.d(TAG, token);
                            AccountManagerUtils.setFcmTokenToTuya(token, new IResultCallback() {
                                @Override
                                public void onError(String errorCode, String errorMessage) {
                                    PrefixedLogger.log("setFcmTokenToTuya--onError:", errorMessage, TAG);
                                }

                                @Override
                                public void onSuccess() {
                                    LogUtil.d(TAG, "setFcmTokenToTuya--success");
                                }
                            });
                        }

                    }
                });
    }

    /**
     * Walks a gyroscope history list from index position down to 0, skipping entries whose
     * creation second is not later than lastSyncTime. For example, with lastSyncTime 1000, an
     * entry created at 1000500 ms gives 1000, which is below 1001, so it is skipped. The value's
     * length picks the format: 3 is the work time alone with area "0"; 6 is work time and area; 11
     * and 23 first page in a sub-record trace; 18 passes the whole value to parseRecordTime. Any
     * other length stops the walk there.
     */
    public final void processClearRecord(
            final HomeDeviceInfoBean bean, final List<HistoryClearListBean.DatasEntity> datas,
            final int position, final long lastSyncTime
    ) {
        final HistoryClearListBean.DatasEntity item = datas.get(position);
        // Skipped entries recurse at once with the same threshold; uploaded entries continue later
        // from the upload callback, with the server's newer time.
        if (item.getGmtCreate() / 1000 < lastSyncTime + 1) {
            if (position > 0)
                processClearRecord(bean, datas, position - 1, lastSyncTime);
            return;
        }
        String value = item.getValue();
        if (value.length() == 3) {//['010']
            String work_time = value;
            String work_area = "0";
            uploadWorkRecord(bean, item, work_time, work_area, item.getGmtCreate() / 1000, "", datas, position);
        } else if (value.length() == 6) {//['010007']
            // Value "010007" gives work_time "010" and work_area "007"; the start time comes from
            // gmtCreate in seconds.
            String work_time = value.substring(0, 3);
            String work_area = value.substring(3, 6);
            uploadWorkRecord(bean, item, work_time, work_area, item.getGmtCreate() / 1000, "", datas, position);
        } else if (value.length() == 11) {
            fetchGyroscopeDetail(new ArrayList<String>(), bean, item, "", datas, position);
        } else if (value.length() == 18) {//['049116202110191042']
            String work_time = value.substring(0, 3);
            String work_area = value.substring(3, 6);
            uploadWorkRecord(bean, item, work_time, work_area, parseRecordTime(value), "", datas, position);
        } else if (value.length() == 23) {
            fetchGyroscopeDetail(new ArrayList<String>(), bean, item, "", datas, position);
        }
    }

    /**
     * Reads the first twelve characters as year (4 digits), then month, day, hour and minute (2
     * digits each), and joins them as "yyyy-MM-dd HH:mm". It then converts the millisecond result
     * of TimeUtils.getStringToDate to seconds. Input shorter than twelve characters makes
     * substring throw.
     */
    public final long parseRecordTime(String value) {
        String year = value.substring(0, 4);
        String month = value.substring(4, 6);
        String day = value.substring(6, 8);
        String hour = value.substring(8, 10);
        String minute = value.substring(10, 12);
        String date = year + '-' + month + '-' + day + ' ' + hour + ':' + minute;
        return TimeUtils.getStringToDate(date, "yyyy-MM-dd HH:mm") / 1000;
    }

    /**
     * Downloads a gyroscope sub-record's trace in pages of 500 rows and uploads once the server
     * reports no further page. The first call passes an empty start; later calls pass the start
     * row returned with the previous page. On error nothing is uploaded, so the device's history
     * walk stops at this record.
     */
    public final void fetchGyroscopeDetail(
            final ArrayList<String> mapPath, final HomeDeviceInfoBean bean,
            final HistoryClearListBean.DatasEntity item,
            String start, final List<HistoryClearListBean.DatasEntity> datas, final int position
    ) {
        String value = item.getValue();
        final String work_time = value.substring(0, 3);
        final String work_area = value.substring(3, 6);
        final long third_create_time;
        // 23-character values get their start time from parseRecordTime; 11-character values fall
        // back to gmtCreate in seconds.
        if (value.length() == 23)
            third_create_time = parseRecordTime(value);
        else
            third_create_time = item.getGmtCreate() / 1000;
        // The sub-record id is the last five characters; for an 11-character value, that is
        // indices 6 through 10.
        String subRecordId = value.substring(value.length() - 5, value.length());

        //获取扫地机导航地图row数据
        Map<String, Object> params = new HashMap<>();
        params.put("devId", bean.getThird_dev_id());//deviceId
        params.put("subRecordId", subRecordId);//recordId
        params.put("start", start);//开始的index
        params.put("size", 500);//个数

        ThingHomeSdk.getRequestInstance().requestWithApiName("tuya.m.device.media.detail", "2.0", params,
                GryroscopeHistoryClearDetailBean.class, new IThingDataCallback<GryroscopeHistoryClearDetailBean>() {

                    @Override
                    public void onSuccess(GryroscopeHistoryClearDetailBean bean2) {
                        LogUtil.d(TAG, "subRecordId:onSuccess" + '-' + '-' + bean2 + "--devId:" + bean.getThird_dev_id());
                        List<String> dataList = bean2.getDataList();
                        // The same mapPath list is handed to every recursive call, so rows
                        // accumulate across pages in the order they arrive.
                        mapPath.addAll(dataList);
                        //是否还有下一批
                        if (bean2.isHasNext()) {
                            fetchGyroscopeDetail(mapPath, bean, item, bean2.getStartRow(), datas, position);
                        } else {
                            // The collected rows are serialised as a JSON array, encoded as UTF-8,
                            // then Base64 encoded; Base64.DEFAULT inserts a line break every 76
                            // output characters.
                            String pathJson = JSON.toJSONString(mapPath);
                            String mapData = Base64.encodeToString(pathJson.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
                            //上传工作数据
                            uploadWorkRecord(bean, item, work_time, work_area, third_create_time, mapData, datas, position);
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        LogUtil.d(TAG, "updateGyroscopeWorkRecord:errorCode" + '-' + '-' + errorCode + "---" + errorMessage + "--devId:" + bean.getThird_dev_id());
                    }
                });
    }

    /**
     * Posts one gyroscope work record. third_create_time always comes from gmtCreate, even when
     * work_start_time was parsed from the value, and the raw value goes in extra. On success the
     * walk continues at position - 1, using the server-returned creation time as the new skip
     * threshold; at position 0 the chain ends.
     */
    public final void uploadWorkRecord(
            final HomeDeviceInfoBean bean, HistoryClearListBean.DatasEntity item,
            String work_time, String work_area, long work_start_time, String mapData,
            final List<HistoryClearListBean.DatasEntity> datas, final int position
    ) {
        String third_work_id = item.getRecordId();
        long third_create_time = item.getGmtCreate() / 1000;
        //上传数据到服务器
        RestClient.builder()
                .url(Config.URL.UPDATE_WORK_RECORD)
                .params("home_id", bean.getHome_id())//家庭ID
                .params("home_device_id", bean.getHome_device_id())//本地设备ID
                .params("third_dev_id", bean.getThird_dev_id())//涂鸦设备ID
                .params("third_work_id", third_work_id)//涂鸦工作ID
                .params("work_start_time", work_start_time)//工作开始时间
                .params("work_time", work_time)//工作时长（分钟）
                .params("work_area", work_area)//工作面积(平方米)
                .params("work_trace_data", mapData)//导航数据
                .params("third_create_time", third_create_time)//数据创建时间
                .params("device_hardware_id", bean.getDevice_hardware_id())//设备出厂ID
                .params("extra", item.getValue())//备份字段
                .success(new JsonSuccess<LastSycnTimeBean>() {
                    @Override
                    public void onSuccess(LastSycnTimeBean bean2) {
                        if (position > 0) {
                            processClearRecord(bean, datas, position - 1, bean2.getData().getThird_create_time());
                        }
                    }
                }).build().post();
    }

    /**
     * Splits a laser robot's downloaded byte blob into two parts, using lengths from the record's
     * underscore-separated extend field, and uploads both Base64 encoded. Field 5 is the first
     * part's length and field 6 the second's; fields 3 and 4 go out as work time and area. With
     * fewer than seven fields, or lengths that do not sum to the blob size, nothing is posted and
     * the chain stops.
     */
    public final void uploadSweeperRecord(
            final byte[] data, final HomeDeviceInfoBean bean, final List<SweeperHistoryBean> datas,
            final int position, final IThingSweeperKit kit
    ) {
        final SweeperHistoryBean item = datas.get(position);
        String extend = item.getExtend();
        if (!TextUtils.isEmpty(extend) && extend.split("_").length >= 7) {
            String[] splits = extend.split("_");
            // A non-numeric field makes parseInt throw, which ends this callback without an
            // upload.
            int pathLenth = Integer.parseInt(splits[6]);
            int mapLenth = Integer.parseInt(splits[5]);
            if (mapLenth + pathLenth != data.length) {
                StringBuilder errorLog = new StringBuilder("激光机器人历史记录长度不一致,mapLenth:")
                        .append(mapLenth).append("--pathLenth:").append(pathLenth).append("--length:");
                AirPurifierLogger.appendAndLog(errorLog, data.length, TAG);
                return;
            }
            //第一段gps轨迹
            final byte[] gpsByte = new byte[mapLenth];
            // Example: field 5 = 100 and field 6 = 40 with a 140-byte blob give bytes 0..99 as
            // work_trace_data and bytes 100..139 as work_map_data.
            System.arraycopy(data, 0, gpsByte, 0, mapLenth);
            String gpsData = Base64.encodeToString(gpsByte, Base64.DEFAULT);

            //第二段清扫地图轨迹
            byte[] mapByte = new byte[pathLenth];
            System.arraycopy(data, mapLenth, mapByte, 0, pathLenth);
            String gmtData = Base64.encodeToString(mapByte, Base64.DEFAULT);

            //上传数据到服务器
            RestClient.builder()
                    .url(Config.URL.UPDATE_WORK_RECORD)
                    .params("home_id", bean.getHome_id())//家庭ID
                    .params("home_device_id", bean.getHome_device_id())//本地设备ID
                    .params("third_dev_id", bean.getThird_dev_id())//涂鸦设备ID
                    .params("third_work_id", item.getId())//涂鸦工作ID
                    .params("work_start_time", item.getTime())//工作开始时间
                    .params("work_time", splits[3])//工作时长（分钟）
                    .params("work_area", splits[4])//工作面积(平方米)
                    .params("work_trace_data", gpsData)//gps数据
                    .params("work_map_data", gmtData)//地图数据
                    .params("third_create_time", item.getTime())//数据创建时间
                    .params("device_hardware_id", bean.getDevice_hardware_id())//设备出厂ID
                    .success(new JsonSuccess<LastSycnTimeBean>() {
                        @Override
                        public void onSuccess(LastSycnTimeBean bean2) {
                            if (position > 0) {
                                // Success moves to the next lower index, which downloads that
                                // record's bytes before uploading, with the server-returned time
                                // as the threshold.
                                fetchSweeperByteData(kit, bean, datas, position - 1, bean2.getData().getThird_create_time());
                            }
                        }
                    }).build().post();
        }
    }

    /**
     * Passes only the device bean on to fetchLastWorkRecordTime; the home ids are not used.
     */
    public final void syncLastWorkRecord(int home_id, String thirdHomeId, final HomeDeviceInfoBean bean) {
        fetchLastWorkRecordTime(bean);
    }

    /**
     * Asks the app server for one device's last synced creation time and starts the matching
     * history fetch one second after it. For a returned 1000, the query starts at 1001 and the
     * later walk skips anything at or below 1000. Navigation types other than gyroscope and laser
     * fetch nothing.
     */
    public final void fetchLastWorkRecordTime(final HomeDeviceInfoBean bean) {
        RestClient.builder()
                .url(Config.URL.GET_LAST_WORK_RECORD)
                .params("home_id", bean.getHome_id())
                .params("third_dev_id", bean.getThird_dev_id())
                .params("device_hardware_id", bean.getDevice_hardware_id())
                .success(new JsonSuccess<LastSycnTimeBean>() {
                    @Override
                    public void onSuccess(LastSycnTimeBean bean2) {
                        long startTime = bean2.getData().getThird_create_time() + 1;
                        int navigation_type = bean.getNavigation_type();
                        if (navigation_type == IOTConfig.RobotType.GYROSCOPE_TYPE) {
                            fetchGyroscopeHistory(bean, startTime);
                        } else if (navigation_type == IOTConfig.RobotType.LASER_TYPE) {
                            fetchLaserHistory(bean, startTime);
                        }
                        LogUtil.d(TAG, "getGyroscopeLastSycnTime:" + startTime + "--devid：" + bean.getThird_dev_id() + "--robotType:" + navigation_type);
                    }
                }).build().post();
    }

    /**
     * Requests only the first page of up to 50 cleaning records between startTime and now, both in
     * seconds; records beyond those 50 are not requested in this call.
     */
    public final void fetchGyroscopeHistory(final HomeDeviceInfoBean bean, final long startTime) {
        Map<String, Object> params = new HashMap<>();
        params.put("devId", bean.getThird_dev_id());//deviceId
        params.put("offset", 0);//分页偏移量
        params.put("limit", 50);//每页个数
        params.put("startTime", startTime);//开始时间时间戳（单位是秒）
        params.put("endTime", System.currentTimeMillis() / 1000);//结束时间时间戳（单位是秒）

        ThingHomeSdk.getRequestInstance().requestWithApiName("tuya.m.sweeper.cleaning.history.get", "1.0", params,
                HistoryClearListBean.class, new IThingDataCallback<HistoryClearListBean>() {

                    @Override
                    public void onSuccess(HistoryClearListBean bean2) {
                        List<HistoryClearListBean.DatasEntity> datas = bean2.getDatas();
                        if (datas != null) {
                            LogUtil.d(TAG, "updateGyroscopeWorkRecord:onSuccess" + '-' + '-' + datas + "--devid:" + bean.getThird_dev_id());
                            if (datas.size() > 0) {
                                // startTime - 1 restores the server's last synced time as the skip
                                // threshold; the walk begins at the last index.
                                processClearRecord(bean, datas, datas.size() - 1, startTime - 1);
                                LogUtil.d(TAG, "updateGyroscopeWorkRecord" + '-' + '-' + bean.getThird_dev_id() + '-' + '-' + JSON.toJSONString(datas.get(0)));
                            }
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        LogUtil.d(TAG, "updateGyroscopeWorkRecord:errorCode" + '-' + '-' + errorCode + "---" + errorMessage + "--devid:" + bean.getThird_dev_id());
                    }
                });
    }

    /**
     * The sweeper kit must be set up for the device through DeviceManagerUtils.initConfig before
     * its history can be queried. An init error is ignored and ends this device's sync. The query
     * asks for 50 records at offset 0, with endTime fixed when this method is called.
     */
    public final void fetchLaserHistory(final HomeDeviceInfoBean bean, final long startTime) {
        final long endTime = System.currentTimeMillis() / 1000;
        final IThingSweeperKit sweeperInstance = ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperInstance();
        DeviceManagerUtils.initConfig(sweeperInstance, bean.getThird_dev_id(), new DeviceManagerUtils.InitConfigCallBack() {
            @Override
            public void onSuccess(String s) {
                sweeperInstance.getSweeperHistoryData(bean.getThird_dev_id(),
                        50, 0, startTime, endTime, new IThingResultCallback<SweeperHistory>() {
                            @Override
                            public void onError(String errorCode, String errorMessage) {
                                LogUtil.d(TAG, "HistoryonError:" + errorMessage + "--devId:" + bean.getThird_dev_id());
                            }

                            @Override
                            public void onSuccess(SweeperHistory result) {
                                List<SweeperHistoryBean> datas = result.getDatas();
                                LogUtil.d(TAG, "HistoryonSuccess:" + datas + "--devId:" + bean.getThird_dev_id());
                                LogUtil.d(TAG, "HistoryonSuccess:" + JSON.toJSONString(datas));
                                // An empty result starts nothing, and the server's last synced
                                // time stays as it was.
                                if (datas.size() > 0) {
                                    fetchSweeperByteData(sweeperInstance, bean, datas, datas.size() - 1, startTime - 1);
                                }
                            }
                        });
            }

            @Override
            public void onError(String s) {
            }
        });
    }

    /**
     * Skips entries whose time is not after lastSyncTime, then downloads the entry's byte file by
     * bucket and file name. The bytes go to uploadSweeperRecord, whose success callback calls back
     * here with position - 1, so downloads and uploads alternate one record at a time. A download
     * failure is only logged and ends the chain.
     */
    public final void fetchSweeperByteData(
            final IThingSweeperKit kit, final HomeDeviceInfoBean bean, final List<SweeperHistoryBean> datas,
            final int position, final long lastSyncTime
    ) {
        final SweeperHistoryBean item = datas.get(position);
        if (item.getTime() < lastSyncTime + 1) {
            if (position > 0)
                fetchSweeperByteData(kit, bean, datas, position - 1, lastSyncTime);
            return;
        }
        LogUtil.d(TAG, "getExtend:" + item.getExtend() + "--devId:" + bean.getThird_dev_id());
        kit.getSweeperByteData(item.getBucket(), item.getFile(), new IThingByteDataListener() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                LogUtil.d(TAG, "onFailure:" + errorMessage + "--devId:" + bean.getThird_dev_id());
            }

            @Override
            public void onSweeperByteData(byte[] bytes) {
                LogUtil.d(TAG, "onSweeperByteData:" + bytes.length + "--devId:" + bean.getThird_dev_id());
                uploadSweeperRecord(bytes, bean, datas, position, kit);
            }
        });
    }

    /**
     * Requests every home with its device list and starts a history sync for each device in turn;
     * a home without a device list is only logged.
     */
    public final void syncAllDevices() {
        RestClient.builder()
                .url(Config.URL.GET_ALL_DEVICE_BY_HOME)
                .success(new JsonSuccess<AllDeviceListBean>() {
                    @Override
                    public void onSuccess(AllDeviceListBean bean) {
                        List<AllDeviceListBean.DataEntity> data = bean.getData();
                        if (data != null && data.size() > 0) {
                            LogUtil.d(TAG, "AllDeviceListBean:" + data.size());
                            for (int i = 0; i < data.size(); i++) {
                                AllDeviceListBean.DataEntity dataEntity = data.get(i);
                                List<HomeDeviceInfoBean> device_list = dataEntity.getDevice_list();
                                if (device_list != null) {
                                    LogUtil.d(TAG, "HomeDeviceInfoBean:" + device_list.size());
                                    for (int j = 0; j < device_list.size(); j++) {
                                        HomeDeviceInfoBean infoBean = device_list.get(j);
                                        syncLastWorkRecord(dataEntity.getHome_id(), dataEntity.getThird_home_id_tuya(), infoBean);
                                    }
                                } else {
                                    LogUtil.d(TAG, "HomeDeviceInfoBean:null");
                                }
                            }
                        }
                    }
                })
                .build().post();
    }

    /**
     * A non-empty pending nickname is sent through AccountManagerUtils and cleared to empty only
     * on success; on error it stays stored for the next run.
     */
    public final void syncPendingNickName() {
        String nickName = SharedPrefs.getInstance().getNeedUpdateNickName();
        if (!TextUtils.isEmpty(nickName)) {
            AccountManagerUtils.updateNickName(nickName, new AccountManagerUtils.AccountUpdateListener() {
                @Override
                public void onError(String error) {

                }

                @Override
                public void onSuccess() {
                    SharedPrefs.getInstance().setNeedUpdateNickName("");
                }
            });
        }
    }

    /**
     * Caches the default home background list and the default device-name list as JSON strings.
     * Each list is written only when present, so a missing list keeps the value cached earlier.
     */
    public final void fetchDefaultBgConfig() {
        RestClient.builder()
                .url(Config.URL.GET_DEFAULT_NAME_BG_CONFIG_LIST)
                .success(new JsonSuccess<ConfigBean>() {
                    @Override
                    public void onSuccess(ConfigBean bean) {
                        ConfigBean.DataEntity data = bean.getData();
                        if (data != null) {
                            List<String> bgList = data.getHome_default_bg_config_list();
                            if (bgList != null) {
                                String json = JSON.toJSONString(bgList);
                                SharePrefsUtils.getInstance().setDefaultHomeBgData(json);
                            }
                            List<String> deviceNameList = data.getHome_device_default_name_config_list();
                            if (deviceNameList != null) {
                                String json = JSON.toJSONString(deviceNameList);
                                SharePrefsUtils.getInstance().setDefaultDeviceNameData(json);
                            }
                        }
                    }
                })
                .build().post();
    }
}
