/*
 * View model for a pet water device's consumption charts, fetching per-hour or per-day statistics
 * through the Thing SDK request API and publishing lists of PetWaterAnalysis.Item to LiveData
 * fields the screen observes. The main path is loadHourForAnalysisRx: it builds one or more
 * request parameter maps, runs each through buildRangeSource and doRequest, merges and sorts every
 * response, then storeAndDispatch caches the list and storeByType picks the LiveData (grouping
 * hourly items into days for week and month views). Starting a new Rx load disposes the previous
 * one held in analysisDisposable. The other loaders call the SDK directly and set LiveData from
 * their callbacks, with their own grouping by week or year.
 */
package com.quatator.robotlife.ui.device.detail.pet_water;

import androidx.lifecycle.MutableLiveData;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.quatator.library.EventBusBean;
import com.quatator.library.base.RxViewModel;
import com.quatator.library.bean.DataBase;
import com.quatator.library.framwork.net.RestCreator;
import com.quatator.library.framwork.net.callback.SimpleSubscriber;
import com.quatator.library.utils.GsonUtil;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.api.PetWaterService;
import com.quatator.robotlife.bean.DeviceDetail;
import com.quatator.robotlife.bean.PetWaterAnalysis;
import com.quatator.robotlife.uitils.TimeUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DevicePetWaterAnalysisViewModel extends RxViewModel {

    /**
     * Declared for the device detail, but getDeviceDetailInfo hands its result to the caller's
     * subscriber rather than setting this field.
     */
    public MutableLiveData<DeviceDetail> deviceDetailInfo = new MutableLiveData<>();

    /**
     * Results per view, written by storeByType: current day, week and month, plus the previous
     * period for each (yesterday, last week, last month).
     */
    public MutableLiveData<List<PetWaterAnalysis.Item>> mDayData = new MutableLiveData<>();
    public MutableLiveData<List<PetWaterAnalysis.Item>> mDayData1 = new MutableLiveData<>();
    public MutableLiveData<List<PetWaterAnalysis.Item>> mYesterdayData = new MutableLiveData<>();
    public MutableLiveData<List<PetWaterAnalysis.Item>> mWeekData = new MutableLiveData<>();
    public MutableLiveData<List<PetWaterAnalysis.Item>> mWeekData1 = new MutableLiveData<>();
    public MutableLiveData<List<PetWaterAnalysis.Item>> mLastWeekData = new MutableLiveData<>();
    public MutableLiveData<List<PetWaterAnalysis.Item>> mMouthData = new MutableLiveData<>();
    public MutableLiveData<List<PetWaterAnalysis.Item>> mMouthData1 = new MutableLiveData<>();
    public MutableLiveData<List<PetWaterAnalysis.Item>> mLastMouthData = new MutableLiveData<>();

    /**
     * Last merged result per request, keyed by device id, formatted query date, range and view
     * type concatenated; a repeat of the same combination overwrites the entry.
     */
    public Map<String, List<PetWaterAnalysis.Item>> dataCache = new HashMap<>();

    /**
     * The in-flight Rx load, kept so that a newer load can cancel the older one before it
     * publishes.
     */
    public Disposable analysisDisposable;

    /**
     * Reads the current home id from shared preferences, runs the detail call on the IO scheduler
     * bound to this model's lifecycle, and delivers the result to the given subscriber on the main
     * thread.
     */
    public void getDeviceDetailInfo(String deviceId, SimpleSubscriber<DataBase<DeviceDetail>, DeviceDetail> simpleSubscriber) {
        String curHomeId = SharedPrefs.getInstance().getCurHomeId();
        RestCreator.getRxService(PetWaterService.class).deviceDetailInfo(deviceId, curHomeId)
                .subscribeOn(Schedulers.io())
                .compose(getBindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(simpleSubscriber);
    }

    /**
     * Flattens the per-request lists from flatMap into one list and sorts it; needed because
     * flatMap may return responses in any order, and groupByDay relies on chronological input.
     */
    static List<PetWaterAnalysis.Item> mergeAndSortItems(List<List<PetWaterAnalysis.Item>> allItems) {
        List<PetWaterAnalysis.Item> mergedList = new ArrayList<>();
        // 合并所有List<Item>到mergedList中
        for (List<PetWaterAnalysis.Item> items : allItems) {
            mergedList.addAll(items);
        }
        // 对合并后的列表进行升序排序
        Collections.sort(mergedList, new PetWaterItemComparator());
        return mergedList;
    }

    /**
     * Orders two items by their timestamps in milliseconds; equal times compare as zero.
     */
    static int compareByDate(PetWaterAnalysis.Item item1, PetWaterAnalysis.Item item2) {
        return Long.compare(item1.getDate().getTime(), item2.getDate().getTime());
    }

    /**
     * Bridges one SDK callback request into an Rx emitter: daily requests ask for a raw Object
     * that is turned to a string and parsed with Gson into PetWaterAnalysis, hourly ones ask for a
     * HashMap passed to the static getResultList. Each success emits one list and completes, so
     * the outer toList waits for every request.
     */
    private void doRequest(boolean isDay, String api, HashMap params, ObservableEmitter emitter) {
        Class clz = isDay ? Object.class : HashMap.class;
        // Within this hourly branch isDay is false, so getResultList receives false and true.
        IThingDataCallback callback = !isDay ? new IThingDataCallback<HashMap>() {
            @Override
            public void onSuccess(HashMap hashMap) {
                List<PetWaterAnalysis.Item> list = PetWaterAnalysis.getResultList(isDay, !isDay, hashMap);
                emitter.onNext(list);
                emitter.onComplete();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // A failure reaches the screen only through this EventBus post; the emitter is
                // neither given an item nor an error, so merging does not go on.
                EventBus.getDefault().post(new EventBusBean(
                        "pet_water_errorMessage", errorMessage));
                LogUtil.e("errorCode=" + errorCode + "--errorMessage=" + errorMessage);
            }
        } : new IThingDataCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                // Gson parses the object's string form, so the SDK result must print as JSON for
                // PetWaterAnalysis to be filled.
                PetWaterAnalysis petWaterAnalysis = GsonUtil.GsonToBean(o.toString(), PetWaterAnalysis.class);
                LogUtil.e("---" + petWaterAnalysis.toString());

                List<PetWaterAnalysis.Item> list = petWaterAnalysis.getResultList(true);
                emitter.onNext(list);
                emitter.onComplete();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                LogUtil.e("errorCode=" + errorCode + "--errorMessage=" + errorMessage);
                EventBus.getDefault().post(new EventBusBean(
                        "pet_water_errorMessage", errorMessage));
            }
        };
        // The class argument must match the callback's generic type chosen above: Object for
        // daily, HashMap for hourly.
        ThingHomeSdk.getRequestInstance().requestWithApiName(api, "1.0", params, clz, callback);
    }

    /**
     * Picks the daily range-sum endpoint or the hourly endpoint. Observable.create defers the
     * network call until flatMap subscribes, so nothing is sent while the parameter maps are being
     * built.
     */
    private ObservableSource<List<PetWaterAnalysis.Item>> buildRangeSource(boolean isDay, HashMap params) {
        String api = isDay ? "tuya.m.dp.rang.stat.day.list" : "tuya.m.dp.rang.stat.hour.list";
        return Observable.create(emitter -> doRequest(isDay, api, params, emitter));
    }

    /**
     * 多次请求后合并结果
     *
     * @param date        查询日期
     * @param range       区间
     * @param weekOrMouth 数据类型，决定结果写入哪个LiveData
     */
    public void loadHourForAnalysisRx(String deviceId, Date date, int range, int weekOrMouth) {
        // Ranges above one use a single daily request; range 1 makes one hourly request for the
        // given day.
        loadHourForAnalysisRx(deviceId, date, range, weekOrMouth, range > 1);
    }

    /**
     * 多次请求后合并结果
     *
     * @param date        查询日期
     * @param range       区间
     * @param weekOrMouth 数据类型，决定结果写入哪个LiveData
     * @param isDaily     true为按天统计的单次请求，否则按小时逐天请求
     */
    public void loadHourForAnalysisRx(String deviceId, Date date, int range, int weekOrMouth, boolean isDaily) {
        // 使用RxJava进行多次请求并合并
        if (analysisDisposable != null) {
            // Cancels the earlier load so a slow response for a previous date or view cannot
            // overwrite the LiveData after the user switches.
            analysisDisposable.dispose();
        }
        // Daily mode emits one index and covers the span with start and end days; hourly mode
        // emits one index per day, each becoming its own request.
        analysisDisposable = Observable.range(0, isDaily ? 1 : range)
                .map(integer -> {
                    Calendar c = Calendar.getInstance();
                    c.setTime(date);
                    if (isDaily) {
                        // The start day is range minus one days back, so the span includes the
                        // given date: range 7 on the 10th gives the 4th to the 10th, seven days.
                        int addDate = range == 1 ? 0 : range - 1;
                        c.add(Calendar.DAY_OF_MONTH, -addDate);
                    } else {
                        // Index n moves the query back n days: range 3 on the 10th queries the
                        // 10th, 9th and 8th.
                        c.add(Calendar.DAY_OF_MONTH, -integer);
                    }
                    return c.getTime();
                })
                .map(time -> {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("devId", deviceId);
                    params.put("dpId", 22);
                    if (isDaily) {
                        params.put("type", "sum");
                        // Daily queries send a sum over startDay..endDay, with endDay always the
                        // given date.
                        params.put("startDay", TimeUtils.getPetWaterDate(time, true));
                        params.put("endDay", TimeUtils.getPetWaterDate(date, true));
                        params.put("uid", "");
                    } else {
                        // Hourly queries carry only the single day to fetch.
                        params.put("date", TimeUtils.getPetWaterDate(time, true));
                    }
                    return params;
                })
                .flatMap(param -> buildRangeSource(isDaily, (HashMap) param))
                .toList()
                .map(DevicePetWaterAnalysisViewModel::mergeAndSortItems)
                .subscribe(allItems -> {
                    // Only a success consumer is given, so this runs only once every request has
                    // emitted and completed.
                    storeAndDispatch(deviceId, date, range, weekOrMouth, allItems);
                });
    }

    private void storeAndDispatch(String deviceId, Date date, int range, int weekOrMouth, List<PetWaterAnalysis.Item> result) {
        // Parts are joined with no separator: range 7 and type 1 append "71" after the formatted
        // date.
        String key = deviceId + TimeUtils.getPetWaterDate(date, true) + range + weekOrMouth;
        dataCache.put(key, result);
        storeByType(weekOrMouth, result);
    }

    private void storeByType(int weekOrMouth, List<PetWaterAnalysis.Item> result) {
        // 0 and -1 keep hourly items as they are; 1, 2, -2 and -3 sum them per day first. Any
        // other value is cached but updates no LiveData.
        switch (weekOrMouth) {
            case 0:
                mDayData.setValue(result);
                break;
            case 1:
                mWeekData.setValue(groupByDay(result));
                break;
            case 2:
                mMouthData.setValue(groupByDay(result));
                break;
            case -1:
                mYesterdayData.setValue(result);
                break;
            case -2:
                mLastWeekData.setValue(groupByDay(result));
                break;
            case -3:
                mLastMouthData.setValue(groupByDay(result));
                break;
        }
    }

    /**
     * Sends three independent history queries; each success is only logged and each error is
     * dropped, so no LiveData changes.
     */
    @Deprecated
    public void loadHourDetailForAnalysis(String deviceId) {
        HashMap<String, Object> accuMap = new HashMap<>();
        accuMap.put("devId", deviceId);
        accuMap.put("dpIds", 22);
        accuMap.put("limit", 50);
        accuMap.put("offset", 0);
        accuMap.put("timeLength", "13");
        accuMap.put("sortType", "DESC");
        // Asks for up to 50 log records from offset 0, sorted descending.
        ThingHomeSdk.getRequestInstance().requestWithApiName("tuya.m.operate.log", "1.0",
                accuMap, HashMap.class, new IThingDataCallback<HashMap>() {
                    @Override
                    public void onSuccess(HashMap petWaterAnalysis) {
                        LogUtil.e("---" + petWaterAnalysis.toString());
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                    }
                });

        HashMap<String, Object> accuMap1 = new HashMap<>();
        accuMap1.put("devId", deviceId);
        accuMap1.put("dpId", 22);
        ThingHomeSdk.getRequestInstance().requestWithApiName("m.smart.dp.his.stat.get.all", "1.0",
                accuMap1, HashMap.class, new IThingDataCallback<HashMap>() {
                    @Override
                    public void onSuccess(HashMap hashMap) {
                        LogUtil.e("---" + hashMap.toString());
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {

                    }
                });

        HashMap<String, Object> accuMap2 = new HashMap<>();
        accuMap2.put("devId", deviceId);
        accuMap2.put("dpId", 22);
        // Both start and end minutes are fixed literals, so the queried window never follows the
        // device or current time.
        accuMap2.put("startMinute", "202204011100");
        accuMap2.put("endMinute", "202204061100");
        ThingHomeSdk.getRequestInstance().requestWithApiName("tuya.m.dp.path.15minute.list", "1.0",
                accuMap2, HashMap.class, new IThingDataCallback<HashMap>() {
                    @Override
                    public void onSuccess(HashMap hashMap) {
                        LogUtil.e("---" + hashMap.toString());
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {

                    }
                });
    }

    /**
     * @param weekOrMouth 0: 日 1: 周 2: 月
     */
    @Deprecated
    public void loadHourForAnalysis(String deviceId, Date date, int period, boolean range, int weekOrMouth) {
        // Range mode switches to the range-stat hourly endpoint with only the date; otherwise the
        // path endpoint gets type max, the period count and the auto flag.
        String host = "tuya.m.dp.path.hour.list";
        HashMap<String, Object> params = new HashMap<>();
        params.put("devId", deviceId);
        params.put("dpId", 22);
        params.put("date", TimeUtils.getPetWaterDate(date, true));
        if (range) {
            host = "tuya.m.dp.rang.stat.hour.list";
        } else {
            params.put("type", "max");
            params.put("number", period);
            params.put("auto", 1);
        }
        ThingHomeSdk.getRequestInstance().requestWithApiName(host, "1.0", params,
                HashMap.class, new IThingDataCallback<HashMap>() {
                    @Override
                    public void onSuccess(HashMap o) {
                        LogUtil.e("---" + o.toString());
                        List<PetWaterAnalysis.Item> list = PetWaterAnalysis.getResultList(false, true, o);
                        // Only view types 0, 1 and 2 publish; other values drop the parsed list,
                        // and errors are ignored.
                        switch (weekOrMouth) {
                            case 0:
                                mDayData.setValue(list);
                                break;
                            case 1:
                                mWeekData.setValue(groupByDay(list));
                                break;
                            case 2:
                                mMouthData.setValue(groupByDay(list));
                                break;
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                    }
                });
    }

    /**
     * Sums chronologically sorted hourly items into one item per day: a group closes when an item
     * at hour 0 arrives and is labelled with the group's first timestamp in the M.d pattern. For
     * example 22:00 (2) and 23:00 (1) on one day, then 00:00 (4) and 01:00 (5) on the next, give
     * two items counting 3 and 9. A day with no hour-0 item is folded into the group before it; an
     * empty list gives an empty list.
     */
    private List<PetWaterAnalysis.Item> groupByDay(List<PetWaterAnalysis.Item> list) {
        List<PetWaterAnalysis.Item> groupList = new ArrayList<>();
        List<PetWaterAnalysis.Item> tempList = new ArrayList<>();
        for (PetWaterAnalysis.Item item : list) {
            Calendar c = Calendar.getInstance();
            c.setTime(item.getDate());
            if (c.get(Calendar.HOUR_OF_DAY) == 0 && tempList.size() > 0) {
                int number = 0;
                long startMinusEnd = 0;
                for (PetWaterAnalysis.Item temp : tempList) {
                    number += temp.getNumber();
                    // Keeps the first item's time as the label source; later items leave it alone
                    // while it is non-zero.
                    if (startMinusEnd == 0) {
                        startMinusEnd = temp.getDate().getTime();
                    }
                }
                groupList.add(new PetWaterAnalysis.Item(TimeUtils.getDateToString(startMinusEnd, "M.d"), number));
                tempList.clear();
            }
            tempList.add(item);
        }
        // The last day has no following midnight item to close it, so it is flushed here.
        if (tempList.size() > 0) {
            int number = 0;
            for (PetWaterAnalysis.Item temp : tempList) {
                number += temp.getNumber();
            }
            groupList.add(new PetWaterAnalysis.Item(TimeUtils.getDateToString(tempList.get(0).getDate().getTime(), "M.d"), number));
            tempList.clear();
        }
        return groupList;
    }

    /**
     * Requests daily sums from number days before the date up to the date (number 6 covers seven
     * days), then groups them into weeks beginning on Monday and publishes to mWeekData.
     */
    public void loadDayForAnalysis(String deviceId, Date date, int number, int weekOrMouth) {
        String host = "tuya.m.dp.rang.stat.day.list";
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DAY_OF_MONTH, -number);
        HashMap<String, Object> map = new HashMap<>();
        map.put("devId", deviceId);
        map.put("dpId", 22);
        map.put("type", "sum");
        map.put("startDay", TimeUtils.getPetWaterDate(c.getTime(), true));
        map.put("endDay", TimeUtils.getPetWaterDate(date, true));
        map.put("uid", "");
        ThingHomeSdk.getRequestInstance().requestWithApiName(host, "1.0",
                map, Object.class, new IThingDataCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        PetWaterAnalysis petWaterAnalysis = GsonUtil.GsonToBean(o.toString(), PetWaterAnalysis.class);
                        LogUtil.e("---" + petWaterAnalysis.toString());
                        List<PetWaterAnalysis.Item> list = petWaterAnalysis.getResultList(true);
                        List<PetWaterAnalysis.Item> tempList = new ArrayList<>();
                        List<PetWaterAnalysis.Item> groupList = new ArrayList<>();
                        for (PetWaterAnalysis.Item item : list) {
                            Calendar c = Calendar.getInstance();
                            c.setTime(item.getDate());
                            // A Monday closes the group collected so far; the Monday itself starts
                            // the next group.
                            if (c.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY && tempList.size() > 0) {
                                StringBuilder startMinusEnd = new StringBuilder();
                                int count = 0;
                                for (int i = 0; i < tempList.size(); i++) {
                                    // Inside the loop a one-day group gets both the first and the
                                    // last branch, so its label is that day's text twice joined by
                                    // a dash.
                                    if (i == 0) {
                                        startMinusEnd.append(tempList.get(i).getText());
                                    }
                                    if (i == tempList.size() - 1) {
                                        // The closing label is taken from the group's last day.
                                        startMinusEnd.append("-" + tempList.get(i).getText());
                                    }
                                    count += tempList.get(i).getNumber();
                                }
                                groupList.add(new PetWaterAnalysis.Item(startMinusEnd.toString(), count));
                                tempList.clear();
                            }
                            tempList.add(item);
                        }
                        // The trailing week is closed here; unlike the loop, a single day gets a
                        // label without a dash. For example Wednesday through the next Tuesday
                        // yields Wednesday-Sunday, then Monday-Tuesday.
                        if (tempList.size() > 0) {
                            StringBuilder startMinusEnd = new StringBuilder();
                            int count = 0;
                            for (int i = 0; i < tempList.size(); i++) {
                                if (i == 0) {
                                    startMinusEnd.append(tempList.get(i).getText());
                                }
                                count += tempList.get(i).getNumber();
                            }
                            if (tempList.size() > 1) {
                                startMinusEnd.append("-" + tempList.get(tempList.size() - 1).getText());
                            }
                            groupList.add(new PetWaterAnalysis.Item(startMinusEnd.toString(), count));
                        }
                        mWeekData.setValue(groupList);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {

                    }
                });
    }

    /**
     * 上一年的数据
     */
    @Deprecated
    public void loadMouthForAnalysis(String deviceId, boolean groupByMouth) {
        // Covers the twelve months back from the current time, using month-form dates and dpId 103
        // with type max, rather than the given day.
        String host = "tuya.m.dp.rang.stat.month.list";//过去12个月
        Calendar c = Calendar.getInstance();
        Date endDate = new Date();
        c.setTime(endDate);
        c.add(Calendar.MONTH, -12);
        Date startDate = c.getTime();
        HashMap<String, Object> map = new HashMap<>();
        map.put("devId", deviceId);
        map.put("dpId", 103);
        map.put("type", "max");
        map.put("startMonth", TimeUtils.getPetWaterDate(startDate, false));
        map.put("endMonth", TimeUtils.getPetWaterDate(endDate, false));
        ThingHomeSdk.getRequestInstance().requestWithApiName(host, "1.0",
                map, Object.class, new IThingDataCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        PetWaterAnalysis petWaterAnalysis = GsonUtil.GsonToBean(o.toString(), PetWaterAnalysis.class);
                        LogUtil.e("---" + petWaterAnalysis.toString());
                        List<PetWaterAnalysis.Item> list = petWaterAnalysis.getResultList(false);
                        // Yearly grouping sums consecutive months through each December into one
                        // item labelled with December's year; for example May to December then
                        // January to April give two items, one per year.
                        if (groupByMouth) {
                            List<PetWaterAnalysis.Item> tempList = new ArrayList<>();
                            List<PetWaterAnalysis.Item> groupList = new ArrayList<>();
                            for (PetWaterAnalysis.Item item : list) {
                                tempList.add(item);
                                Calendar c = Calendar.getInstance();
                                c.setTime(item.getDate());
                                // The item is added before the check, so December counts toward
                                // the year it closes.
                                if (c.get(Calendar.MONTH) == Calendar.DECEMBER) {
                                    int count = 0;
                                    for (int i = 0; i < tempList.size(); i++) {
                                        count += tempList.get(i).getNumber();
                                    }
                                    groupList.add(new PetWaterAnalysis.Item(c.get(Calendar.YEAR) + "", count));
                                    tempList.clear();
                                }
                            }
                            // Months after the last December form a final group labelled with the
                            // year of its first month.
                            if (tempList.size() > 0) {
                                int count = 0;
                                for (int i = 0; i < tempList.size(); i++) {
                                    count += tempList.get(i).getNumber();
                                }
                                Calendar c = Calendar.getInstance();
                                c.setTime(tempList.get(0).getDate());
                                groupList.add(new PetWaterAnalysis.Item(c.get(Calendar.YEAR) + "", count));
                            }
                            mMouthData.setValue(groupList);
                        } else {
                            mMouthData.setValue(list);
                        }
                    }

                    // Errors are ignored, leaving mMouthData unchanged.
                    @Override
                    public void onError(String errorCode, String errorMessage) {
                    }
                });
    }
}
