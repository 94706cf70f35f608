/*
 * Loads a device's cleaning history into cleanRecordList and reports the work time it contains to
 * the server through updateHepa. initData picks the source. A BRIROLIN-platform device hands over
 * its list through getCleanRecord. Any other device is paged through the sweeper SDK by
 * getLaserWorkRecord, which calls itself and gathers pages in records, moving offset forward until
 * the total is reached. Both paths end in reportHepa, which adds up durations newer than
 * lastCleanTime. Once one upload succeeds, hepaReported makes later loads skip the upload.
 * deleteCleanRecord is separate and only signals its outcome through deleteStatus.
 */
package com.quatator.robotlife.ui2.settings.history_clear_record_list;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.calverex.smart.android.sweeper.IThingDelHistoryCallback;
import com.calverex.smart.android.sweeper.bean.SweeperHistory;
import com.calverex.smart.android.sweeper.bean.SweeperHistoryBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.optimus.sdk.ThingOptimusSdk;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKit;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKitSdk;
import com.quatator.library.base.BaseViewModel;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.IError;
import com.quatator.library.framwork.net.callback.ISuccess;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.uitils.TimeUtils;
import com.quatator.robotlife.uitils.iot.DeviceManagerUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;

import java.util.ArrayList;
import java.util.List;

import com.quatator.robotlife.helper.EventBusHelper;

import org.greenrobot.eventbus.EventBus;

import livedata.LiveDataListClearer;

public class HistoryCleanRecordListNewViewModel extends BaseViewModel {
    public String homeDeviceId;
    /**
     * reportHepa compares this against record times divided by 1000, so it has to be in seconds
     * for the comparison to mean anything.
     */
    public long lastCleanTime;
    public String deviceId;
    public MutableLiveData<List<SweeperHistoryBean>> cleanRecordList = new MutableLiveData<>();
    public MutableLiveData<Boolean> deleteStatus = new MutableLiveData<>();
    /**
     * Set back to 0 once the final page has been published or a request fails, so the next load
     * starts from the first page.
     */
    public int offset = 0;//历史数据偏移量
    public final int pageSize = 50;//一页加载的历史条数
    /**
     * Buffer shared by the recursive page requests; it is emptied after each publish, which is why
     * a copy is what gets published.
     */
    public List<SweeperHistoryBean> records = new ArrayList<>();//接收所有历史记录数据
    /**
     * Becomes true only when the upload succeeds, so a failed upload is tried again on the next
     * load.
     */
    public boolean hepaReported;

    /**
     * Must run before the other calls, because getLaserWorkRecord, deleteCleanRecord and
     * reportHepa read the ids and lastCleanTime stored here; a null device takes the SDK path.
     */
    public void initData(String homeDeviceId, String deviceId, long lastCleanTime, SweeperDevice device) {
        this.homeDeviceId = homeDeviceId;
        this.lastCleanTime = lastCleanTime;
        this.deviceId = deviceId;
        if (device != null && device.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) {
            getCleanRecordData(device);
        } else {
            getLaserWorkRecord();
        }
    }

    /**
     * 更新海帕耗材使用时间
     *
     * @param cleanTime 工作时长
     */
    public void updateHepa(String homeDeviceId, String deviceId, int cleanTime, long createTime) {
        if (hepaReported) return;
        String homeId = SharedPrefs.getInstance().getCurHomeId();
        // On success the flag is set and an ACTION_UPDATE_DEVICE event is posted, so other screens
        // can refresh their device data.
        RestClient.builder()
                .url(Config.URL.report_DEVICE_hepa_record_V1)
                .params("home_device_id", homeDeviceId)
                .params("home_id", homeId)
                .params("third_dev_id", deviceId)
                .params("work_time", cleanTime)
                .params("third_create_time", createTime)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(Object response) {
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
                })
                .build()
                .post();
    }

    public void getCleanRecordData(SweeperDevice device) {
        // publishRecords uses postValue, so the device may deliver its list on any thread.
        device.getCleanRecord(this::publishRecords);
    }

    public void getLaserWorkRecord() {
        final IThingSweeperKit sweeperKit = ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperInstance();
        // The cloud configuration has to be initialised before a history query; if it fails,
        // paging state is reset and the list is cleared.
        DeviceManagerUtils.initSweeperCloudConfig(sweeperKit, deviceId, new DeviceManagerUtils.InitConfigCallBack() {
            @Override
            public void onSuccess(String s) {
                sweeperKit.getSweeperHistoryData(deviceId, pageSize, offset, new IThingResultCallback<SweeperHistory>() {
                    @Override
                    public void onSuccess(SweeperHistory sweeperHistory) {
                        List<SweeperHistoryBean> datas = sweeperHistory.getDatas();
                        int totalCount = sweeperHistory.getTotalCount();//历史记录总条数
                        if (datas == null || datas.isEmpty()) {
                            LiveDataListClearer.clearList(cleanRecordList);
                        } else {
                            // Only a full page can mean more remain. For example, with totalCount
                            // 120 the first two pages of 50 give 50<120 and 100<120, so offset
                            // moves to 50 and then 100; the third page has 20 records and all 120
                            // are published. With a total of 100, the second page gives 100, which
                            // is not below 100, so that page is published.
                            if (datas.size() == pageSize) {
                                int size = datas.size();//此次历史记录的数量
                                int recordSize = records.size();//之前历史记录的数量
                                if (recordSize + size < totalCount) {
                                    offset += pageSize;
                                    records.addAll(datas);
                                    getLaserWorkRecord();
                                } else {
                                    offset = 0;
                                    records.addAll(datas);
                                    // A copy is published because records is cleared straight
                                    // after.
                                    cleanRecordList.setValue(new ArrayList<>(records));
                                    reportHepa(records);
                                    records.clear();
                                }
                            } else {
                                offset = 0;
                                records.addAll(datas);
                                cleanRecordList.setValue(new ArrayList<>(records));
                                reportHepa(records);
                                records.clear();
                            }
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        // A failed page drops what was already gathered, so a partial history is
                        // never shown.
                        offset = 0;
                        records.clear();
                        LiveDataListClearer.clearList(cleanRecordList);
                    }
                });
            }

            @Override
            public void onError(String err) {
                offset = 0;
                records.clear();
                LiveDataListClearer.clearList(cleanRecordList);
            }
        });

    }

    /**
     * Only the SDK is asked to delete here, so the published list stays as it is until the history
     * is loaded again.
     */
    public void deleteCleanRecord(List<String> ids) {
        final IThingSweeperKit sweeperKit = ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperInstance();
        sweeperKit.deleteSweeperHistoryData(deviceId, ids, new IThingDelHistoryCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                deleteStatus.setValue(false);
            }

            @Override
            public void onSuccess() {
                deleteStatus.setValue(true);
            }
        });
    }

    /**
     * Each extend string must split on "_" into at least 7 fields: field 1 is the date, the first
     * six characters of field 2 are the time, and field 3 is the duration. For example, with
     * lastCleanTime T and records at T-10, T+5 and T+20 with durations 10, 15 and 20, workTime is
     * 35 and the reported time is T+20.
     */
    private void reportHepa(List<SweeperHistoryBean> sweeperHistoryBeans) {
        if (sweeperHistoryBeans == null || sweeperHistoryBeans.isEmpty()) {
            return;
        }
        int workTime = 0;
        long maxCreateTime = 0;
        long thirdCreateTime;//第3方云创建时间
        for (SweeperHistoryBean bean : sweeperHistoryBeans) {
            String extend = bean.getExtend();
            if (!TextUtils.isEmpty(extend)) {
                String[] split = extend.split("_");
                if (split.length >= 7) {
                    String date1 = split[1];
                    String date2 = split[2];
                    //日期加上时间部分的前6位(HHmmss)
                    //只累计晚于 lastCleanTime 的记录时长
                    String text = date1 + date2.substring(0, 6);
                    long stringToDate = TimeUtils.getStringToDate(text, "yyyyMMddHHmmss");
                    thirdCreateTime = stringToDate / 1000;
                    if (thirdCreateTime > lastCleanTime) {
                        workTime += Integer.parseInt(split[3]);
                    }
                    // The latest time is taken from every record, including ones too old to add to
                    // workTime.
                    maxCreateTime = Math.max(maxCreateTime, thirdCreateTime);
                }
            }
        }
        // Nothing is sent when no newer record adds time; the reported time is never earlier than
        // lastCleanTime.
        if (workTime > 0) {
            long lastTime = Math.max(lastCleanTime, maxCreateTime);
            updateHepa(homeDeviceId, deviceId, workTime, lastTime);
        }
    }

    /**
     * Takes a raw List from the device callback; reportHepa ignores a null or empty list, but the
     * list is still posted.
     */
    private void publishRecords(List list) {
        cleanRecordList.postValue(list);
        reportHepa(list);
    }
}
