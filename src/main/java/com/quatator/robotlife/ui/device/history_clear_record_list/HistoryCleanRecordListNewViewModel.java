/*
 * Loads a sweeper's cleaning history and reports HEPA filter usage derived from it. initData
 * stores the device ids and a since-time, then either asks the SweeperDevice for its records or
 * pages through the sweeper kit's history 50 at a time, gathering pages in historyList until the
 * last one and then publishing a copy through cleanRecordList. Both paths hand the records to
 * reportHepaUsage, which sums the work time of records newer than sinceTime and posts it through
 * updateHepa. deleteCleanRecord deletes records by id through the kit and publishes the outcome in
 * deleteStatus. initData must run first, because the other calls read the ids it stores.
 */
package com.quatator.robotlife.ui.device.history_clear_record_list;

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
    public MutableLiveData<List<SweeperHistoryBean>> cleanRecordList = new MutableLiveData<>();
    public MutableLiveData<Boolean> deleteStatus = new MutableLiveData<>();
    private String thirdDeviceId,homeDeviceId;
    private long sinceTime;
    /**
     * Paging offset for the kit query; reset to 0 after the last page or an error so the next load
     * starts from the beginning.
     */
    private int offset = 0;
    final int pageSize = 50;

    /**
     * Collects pages across the recursive getLaserWorkRecord calls; it is cleared once the full
     * list has been published.
     */
    List<SweeperHistoryBean> historyList = new ArrayList<>();
    /**
     * Set only after a report succeeds; once true, updateHepa returns early.
     */
    private boolean hepaReported;

    public void deleteCleanRecord(List<String> recordIdList) {
        IThingSweeperKit sweeper = ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperInstance();
        sweeper.deleteSweeperHistoryData(thirdDeviceId, recordIdList, new IThingDelHistoryCallback(){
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

    public void getCleanRecordData(SweeperDevice sweeperDevice) {

        // postValue lets the callback deliver records from any thread, unlike setValue.
        sweeperDevice.getCleanRecord(list -> {
            cleanRecordList.postValue(list);
            reportHepaUsage(list);
        });

    }

    public void getLaserWorkRecord() {
        IThingSweeperKit sweeper = ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperInstance();
        DeviceManagerUtils.initConfig(sweeper, thirdDeviceId, new DeviceManagerUtils.InitConfigCallBack() {
            @Override
            public void onError(String errorCode) {
                offset = 0;
                historyList.clear();
                // An init failure drops any partly gathered pages and empties the published list.
                LiveDataListClearer.clearList(cleanRecordList);
            }

            @Override
            public void onSuccess(String s) {
                sweeper.getSweeperHistoryData(thirdDeviceId, pageSize, offset, new IThingResultCallback<SweeperHistory>(){
                    @Override
                    public void onSuccess(SweeperHistory sweeperHistory) {
                        List<SweeperHistoryBean> historyBeans = sweeperHistory.getDatas();
                        int total = sweeperHistory.getTotalCount();
                        // Example with total 120: pages of 50, 50 and 20 arrive; 0+50<120 and
                        // 50+50<120 each advance the offset, and the 20-record page is not full,
                        // so all 120 records are published. With total 100, the second full page
                        // gives 50+50<100 false, so it publishes without a third request.
                        if (null != historyBeans && !historyBeans.isEmpty()){
                            // A full page with more records remaining: fetch the next page
                            if (historyBeans.size() == pageSize &&
                                    (historyList.size() + historyBeans.size() < total)){
                                offset += pageSize;
                                historyList.addAll(historyBeans);
                                // Recurses through initConfig again for the next page.
                                getLaserWorkRecord();
                            }else {
                                offset = 0;
                                historyList.addAll(historyBeans);
                                // Published as a copy because historyList is cleared just below.
                                cleanRecordList.setValue(new ArrayList<>(historyList));
                                reportHepaUsage(historyList);
                                historyList.clear();
                            }
                        }else {
                            // An empty or null page publishes an empty list.
                            LiveDataListClearer.clearList(cleanRecordList);
                        }
                    }
                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        offset = 0;
                        historyList.clear();
                        LiveDataListClearer.clearList(cleanRecordList);
                    }
                });
            }
        });
    }

    public void initData(String homeDeviceId, String thirdDeviceId, long sinceTime, SweeperDevice sweeperDevice) {
        this.homeDeviceId = homeDeviceId;
        this.sinceTime = sinceTime;
        this.thirdDeviceId = thirdDeviceId;
        // Fields are stored first because both fetch paths and the HEPA report read them from
        // callbacks. BRIROLIN devices fetch through SweeperDevice, and all others go through the
        // sweeper kit.
        if (null != sweeperDevice && sweeperDevice.isPlatform(IOTConfig.IotPlatform.BRIROLIN)){
            getCleanRecordData(sweeperDevice);
        }else {
            getLaserWorkRecord();
        }
    }

    private void reportHepaUsage(List<SweeperHistoryBean> list) {
        if (null == list || list.isEmpty()){
            return;
        }
        long maxTime = 0;
        int sumWorkTime = 0;
        for (SweeperHistoryBean historyBean : list) {
            String extend = historyBean.getExtend();
            // extend holds "_"-separated fields: [1] date, [2] time, [3] work time
            if (!TextUtils.isEmpty(extend) && extend.split("_").length >= 7) {
                String[] array = extend.split("_");
                // Joins part 1 with the first six characters of part 2 and parses them as
                // yyyyMMddHHmmss, then divides the milliseconds by 1000 so the result compares
                // with sinceTime in seconds.
                String dateStr = array[1] + array[2].substring(0, 6);
                long createTime = TimeUtils.getStringToDate(dateStr,"yyyyMMddHHmmss") / 1000;
                // Only records newer than sinceTime add work time, but maxTime covers every parsed
                // record. Example: sinceTime 1000, records at 900 with work 5 and at 1200 with
                // work 30 give sumWorkTime 30 and maxTime 1200.
                if (createTime > sinceTime) {
                    sumWorkTime += Integer.parseInt(array[3]);
                }
                maxTime = Math.max(maxTime, createTime);
            }
        }
        // Nothing is posted when no record adds work time; in the example the reported create time
        // is max(1000, 1200) = 1200.
        if (sumWorkTime > 0){
            updateHepa(homeDeviceId,thirdDeviceId,sumWorkTime,Math.max(sinceTime, maxTime));
        }
    }

    public void updateHepa(String home_device_id, String device_id, int work_time, long third_create_time) {
        if (hepaReported){
            return;
        }
        String home_id = SharedPrefs.getInstance().getCurHomeId();
        // The home id comes from shared preferences at call time, not from the values stored by
        // initData.
        RestClient.builder().url(Config.URL.report_DEVICE_hepa_record_V1)
                .params("home_device_id", home_device_id)
                .params("home_id", home_id)
                .params("third_dev_id", device_id)
                .params("work_time", work_time)
                .params("third_create_time", third_create_time)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(Object response) {
                        hepaReported = true;
                        LogUtil.e("----海帕上报：OK--" + response.toString());
                        // After a successful report, an ACTION_UPDATE_DEVICE event is posted on
                        // the default EventBus.
                        EventBusHelper.postEvent("ACTION_UPDATE_DEVICE", EventBus.getDefault());
                    }
                }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                // A failure is only logged; hepaReported stays false, so a later call can report
                // again.
                LogUtil.e("----海帕上报：err--" + msg);
            }
        }).build().post();
    }


}
