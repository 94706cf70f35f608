/*
 * Drives the home screen: home and device lists are fetched over REST and cached in
 * SharePrefsUtils, so cached data can be shown first and refreshed after, and a default home is
 * created when the home list comes back empty. Device callbacks from TuyaDeviceHandleUtils become
 * LiveData for online state, battery, work, pause and charging. initDeviceListener stores
 * currentDeviceId, deviceUuid and robotType, which the timer, history and command methods read
 * afterwards. The next scheduled cleaning is found by dealTimingTaskDesc, checkLoopDay and
 * addTimerTime sharing timerTimes, repeatCount and timerChanged, and HEPA usage and last work time
 * are derived from cleaning history and sent to the server.
 */
package com.quatator.robotlife.ui.index;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.calverex.smart.android.device.bean.UpgradeInfoBean;
import com.calverex.smart.android.sweeper.bean.SweeperHistory;
import com.calverex.smart.android.sweeper.bean.SweeperHistoryBean;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.optimus.sdk.ThingOptimusSdk;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKit;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKitSdk;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.bean.Timer;
import com.quatator.library.base.BaseViewModel;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.LogAppender;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.IError;
import com.quatator.library.framwork.net.callback.IFailure;
import com.quatator.library.framwork.net.callback.ISuccess;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.library.selectPic.ToastUtil2;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.PrefixedLogger;
import com.quatator.robotlife.R;
import com.quatator.robotlife.base.IntParser;
import com.quatator.robotlife.base.ShortParser;
import com.quatator.robotlife.bean.AiInfoBean;
import com.quatator.robotlife.bean.BaseInfoBean;
import com.quatator.robotlife.bean.DeviceCleaningHistoryCoolkitBean;
import com.quatator.robotlife.bean.DeviceFaultBean;
import com.quatator.robotlife.bean.DeviceInfoCoolkitBean;
import com.quatator.robotlife.bean.HistoryClearListBean;
import com.quatator.robotlife.bean.HomeDetailBean;
import com.quatator.robotlife.bean.HomeDeviceInfoBean;
import com.quatator.robotlife.bean.HomeDeviceListBean;
import com.quatator.robotlife.bean.HomeInfoBean;
import com.quatator.robotlife.bean.HomeListBean;
import com.quatator.robotlife.bean.MapInfoBean;
import com.quatator.robotlife.bean.PetWaterStatusBean;
import com.quatator.robotlife.bean.TimesInfoBean;
import com.quatator.robotlife.bulletin.NoticeBean;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.device.devices.tuya.DeviceM3;
import com.quatator.robotlife.ui.bind.BindLogger;
import com.quatator.robotlife.ui.device.detail.NoOpErrorCallBack;
import com.quatator.robotlife.ui.device.detail.NoOpFailureCallBack;
import com.quatator.robotlife.ui.device.product_list.ProductListViewModel;
import com.quatator.robotlife.ui2.time_task.TimeTaskHelper;
import com.quatator.robotlife.uitils.AiCustomerServiceUtils;
import com.quatator.robotlife.uitils.AutoCreateHomeHelper;
import com.quatator.robotlife.uitils.CommonHttpsUtils;
import com.quatator.robotlife.uitils.DateUtil;
import com.quatator.robotlife.uitils.HandleMapDataUtils;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.SharePrefsUtils;
import com.quatator.robotlife.uitils.TimeUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.iot.DeviceManagerUtils;
import com.quatator.robotlife.uitils.iot.HomeManagerUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;
import com.quatator.robotlife.uitils.iot.ThingUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.WeakHashMap;

import com.quatator.robotlife.helper.EventBusHelper;

import org.greenrobot.eventbus.EventBus;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

/**
 * Most LiveData here are written with setValue, which LiveData only permits on the main thread, so
 * every method and callback that writes them must run there; getNotice and getBindDevice use
 * postValue and are the exceptions.
 */
public class IndexViewModel extends BaseViewModel {

    public final String logTag = "IndexViewModel";
    /**
     * Cleared by the first online report so the timer text is fetched once per connection;
     * resetFirstInit sets it back so the next online report fetches again.
     */
    public boolean firstInit = true;

    /**
     * Filled by dealMapManagementData, which clears it whenever it gets a string longer than 9
     * characters, so after such a call it holds only the maps parsed from that string.
     */
    public final List<MapInfoBean> mapInfoList = new ArrayList<>();

    public DeviceM3 device;
    public String deviceUuid;
    /**
     * Compared with each device's third-party id before lastWorkTime is written, so only history
     * for the selected device reaches the screen; it is also the id used by unRegisterListener and
     * the timer requests from the online callback.
     */
    public String currentDeviceId;
    /**
     * Target of returnCharge and controlSwitch; both show a toast and send nothing while it is
     * null, so the caller must set it before commands can be sent.
     */
    public IThingDevice thingDevice;
    /**
     * Navigation type stored by initDeviceListener; compared with IOTConfig.RobotType values to
     * choose data point keys, and the value 2 makes requestTimingList merge the locally parsed
     * timers.
     */
    public int robotType;
    /**
     * Together with lastHomeId this throttles requestDeviceList: a second request for the same
     * home within 1000 ms is dropped.
     */
    public long lastRequestTime;
    public String lastHomeId;
    /**
     * Time of the last accepted requestTimingList call; calls within 1000 ms of it send nothing.
     */
    public long lastTimingQueryTime;

    /**
     * Set by every checkLoopDay call and cleared only after dealTimingTaskDesc formats a result;
     * while false, dealTimingTaskDesc shows the no-task text.
     */
    public boolean timerChanged;
    /**
     * Allows getBindDevice one retry after an exception while handling its response; the retry
     * clears it first, so unless other code sets it again a second failure is not retried.
     */
    public boolean needRetry = true;

    public MutableLiveData<List<HomeDeviceInfoBean>> deviceList = new MutableLiveData<>();
    public MutableLiveData<List<HomeDeviceInfoBean>> shareDeviceList = new MutableLiveData<>();
    public MutableLiveData<String> shareError = new MutableLiveData<>();
    public MutableLiveData<Integer> shareFail = new MutableLiveData<>();
    public MutableLiveData<List<HomeInfoBean>> homeList = new MutableLiveData<>();
    public MutableLiveData<Integer> electricity = new MutableLiveData<>();
    public MutableLiveData<Boolean> deviceStatus = new MutableLiveData<>();
    public MutableLiveData<String> timingTask = new MutableLiveData<>();
    public MutableLiveData<Long> lastWorkTime = new MutableLiveData<>();
    public MutableLiveData<Boolean> isWorking = new MutableLiveData<>();  //打扫状态
    public MutableLiveData<Boolean> returnCharging = new MutableLiveData<>();  //回充中
    public MutableLiveData<Boolean> hasUpgrading = new MutableLiveData<>();
    public MutableLiveData<Boolean> mustUpgrade = new MutableLiveData<>();
    /**
     * onDeviceStatus writes it only when the value changes, so observers are not notified again
     * for repeated identical reports; updateWorkStatus and resetData write it every time.
     */
    public MutableLiveData<Boolean> deviceCharging = new MutableLiveData<>();  //充电状态
    public MutableLiveData<Boolean> deviceWorking = new MutableLiveData<>();  //打扫状态
    /**
     * Starts as false rather than null, unlike the other status flags, so readers see a value
     * before the first report.
     */
    public MutableLiveData<Boolean> isPaused = new MutableLiveData<>(false);
    public MutableLiveData<List<DeviceFaultBean>> deviceFaultList = new MutableLiveData<>();
    public MutableLiveData<Integer> selectIndex = new MutableLiveData<>();
    public MutableLiveData<List<UpgradeInfoBean>> upgradeInfo = new MutableLiveData<>();
    public MutableLiveData<PetWaterStatusBean> mPetWaterStatusBeanMutableLiveData = new MutableLiveData<>();
    /**
     * Timer count: set to 0 by initDeviceListener, to the cloud result size by requestTimingList,
     * and to the count field parsed by getLocalTimes, which can overwrite the cloud size in the
     * same pass.
     */
    public MutableLiveData<Integer> timesListNum = new MutableLiveData<>();
    public MutableLiveData<AiInfoBean.AiInfo> aiInfoLiveData = new MutableLiveData<>();
    public final MutableLiveData<NoticeBean.Data> noticeData = new MutableLiveData<>();

    public List<UpgradeInfoBean> deviceUpgradeInfo;

    //内部
    public int currentWeekDay = -1;   //当前星期
    Timer minTimer;   //状态为开的最近时间
    int diffDay, diffHour, diffMin;   //时间差
    /**
     * Holds Long millisecond values appended by addTimerTime, one per enabled timer in a pass;
     * dealTimingTaskDesc takes the minimum and clears it after a successful format.
     */
    public List timerTimes = new ArrayList();
    /**
     * Number of days ahead of today being examined; checkLoopDay advances it while walking the
     * week, addTimerTime adds that many days and then resets it to 0.
     */
    public int repeatCount;   //计数

    public List<UpgradeInfoBean> getDeviceUpgradeInfo() {
        return deviceUpgradeInfo;
    }

    public void setDeviceUpgradeInfo(List<UpgradeInfoBean> deviceUpgradeInfo) {
        this.deviceUpgradeInfo = deviceUpgradeInfo;
    }

    /**
     * GETs the notice endpoint and publishes the data object through noticeData with postValue, so
     * it may run off the main thread. Nothing is published when the response or its data is null
     * or the data serializes to empty braces, so observers keep the previous notice in those
     * cases.
     */
    public void getNotice() {

        RestClient.builder().url(Config.URL.GET_NOTICE).success(new JsonSuccess<NoticeBean>() {
            @Override
            public void onSuccess(NoticeBean noticeBean) {
                Log.d("公告Notice", "Raw JSON response: " + new Gson().toJson(noticeBean));
                if (noticeBean != null && noticeBean.getData() != null && !"{}".equals(JSON.toJSONString(noticeBean.getData()))) {
                    NoticeBean.Data data = noticeBean.getData();
                    noticeData.postValue(data); // 发布 data
                }
            }
        }).error(new IndexStateErrorHandler()).build().get();
    }

    /**
     * Writes a notice error code and message to the Android error log; it changes no state in this
     * class.
     */
    static void logNoticeError(int code, String message) {
        Log.e("Notice", "Error code: " + code + ", message: " + message);
    }
    public LiveData<NoticeBean.Data> getNoticeLiveData() {
        return noticeData;
    }


    /**
     * 获取ai小助手地址接口
     */
    public void getAiInfo() {
        // POSTs for the assistant info; each outcome shown either publishes an AiInfo and stores a
        // chat URL, or calls clearAiInfo, so a failed refresh leaves neither the old info nor the
        // old URL behind.
        RestClient.builder().url(Config.URL.GET_AI_INFO).success(new JsonSuccess<AiInfoBean>() {
            @Override
            public void onSuccess(AiInfoBean aiInfoBean) {
                // All four levels of nesting are checked because any of them can be absent; a gap
                // at any level is handled like an error.
                if (aiInfoBean != null && aiInfoBean.getData() != null &&
                        aiInfoBean.getData().getData() != null &&
                        aiInfoBean.getData().getData().getAiInfo() != null) {
                    String chatUrl = aiInfoBean.getData().getData().getAiInfo().getChatUrl();
                    AiInfoBean.AiInfo aiInfo = aiInfoBean.getData().getData().getAiInfo();
                    aiInfoLiveData.setValue(aiInfo);

                    // The URL is stored only when AiCustomerServiceUtils reports the service
                    // available for this info; otherwise an empty URL is stored, although
                    // aiInfoLiveData still receives the info.
                    String finalChatUrl = AiCustomerServiceUtils.isAiCustomerServiceAvailable(mContext, aiInfo) ? chatUrl : "";
                    SharePrefsUtils.getInstance().setChatUrl(finalChatUrl);
                } else {
                    clearAiInfo();
                }
            }
        }).error(new IError() {
            @Override
            public void onError(int code, String message) {
                clearAiInfo();
                Log.e("AiInfo", "Error code: " + code + ", message: " + message);
            }
        }).failure(IndexViewModel.this::clearAiInfo).build().post();
    }


    /**
     * 清除 AI 聊天地址缓存和相关数据
     */
    public final void clearAiInfo() {
        // Uses setValue, so it and the error and failure callbacks that call it must run on the
        // main thread.
        aiInfoLiveData.setValue(null);
        SharePrefsUtils.getInstance().setChatUrl("");
    }


    public final void createHome() {
        // tryStart guards against a second auto-creation running at the same time. finish is
        // called when the SDK call fails here, and on the success, error and failure paths of
        // addHomeRemote.
        if (!AutoCreateHomeHelper.tryStart()) return;
        List userList = new ArrayList();
        // The home is created through the SDK with the localized default name, an empty user list
        // and the zeros and empty string passed as they are; on success the returned homeId and
        // memberId go to addHomeRemote to create the server record, and on error the guard is
        // released.
        HomeManagerUtils.createHome(UIUtils.getString(R.string.my_home_name), 0, 0, "", userList, new HomeManagerUtils.AddHomeCallback() {
            @Override
            public void onSuccess(long homeId, long memberId) {
                addHomeRemote(homeId, memberId);
            }

            @Override
            public void onError(String s) {
                AutoCreateHomeHelper.finish();
            }
        });
    }

    /**
     * 初始化设备
     *
     * @param device 设备
     */
    public void initDevice(DeviceM3 device) {
        this.device = device;
    }

    public void initDeviceHandleListener() {
        // Registers a new callback with the TuyaDeviceHandleUtils singleton on each call; every
        // handler writes LiveData with setValue.
        TuyaDeviceHandleUtils.getInstance().addDeviceHandleCallback(new TuyaDeviceHandleUtils.Callback() {
            @Override
            public void onDeviceOnline(boolean isOnline, String productId) {
                deviceStatus.setValue(isOnline);
                // Online with firstInit set fetches the timer text once; on platform 4 every
                // online report fetches it, so the first report on that platform runs both
                // branches.
                if (isOnline && firstInit) {
                    firstInit = false;
                    getDeviceTimingTask(currentDeviceId, true);
                }
                if (SharedPrefs.getInstance().getIotPlatform() == 4) {
                    getDeviceTimingTask(currentDeviceId, true);
                }
            }

            @Override
            public void onDeviceElectricity(int percent) {
                LogUtil.d("MainActivityT", "电量4:" + percent);
                electricity.setValue(percent);
            }

            @Override
            public void onDeviceStatus(boolean working, boolean charging, boolean backCharging, boolean pause, String statusDesc) {
                isPaused.setValue(pause);
                isWorking.setValue(working);
                returnCharging.setValue(backCharging);
                // Compared with the stored value so observers are notified only when the charging
                // state flips; a null stored value, as before the first report, is always
                // replaced.
                Boolean curDeviceCharging = deviceCharging.getValue();
                if (curDeviceCharging == null) {
                    deviceCharging.setValue(charging);
                } else {
                    if (curDeviceCharging != charging) {
                        deviceCharging.setValue(charging);
                    }
                }
            }

            @Override
            public void onDeviceClearMode(String mode, boolean add) {

            }

            @Override
            public void onDeviceChangeClearMode() {

            }

            @Override
            public void onDeviceClearLevel(int level, String desc, int suctionLevel) {
                // Only the level is kept; desc and suctionLevel do not reach any LiveData.
                selectIndex.setValue(level);
            }

            @Override
            public void onDeviceLevelDisabled(boolean disabled) {

            }

            @Override
            public void onDeviceClearTime(int time) {

            }

            @Override
            public void onDeviceClearArea(int area) {

            }

            @Override
            public void onDeviceSeek(boolean seek) {

            }

            @Override
            public void onDeviceFaultDesc(List<DeviceFaultBean> list) {
                deviceFaultList.setValue(list);
                // The fault list is stored for every platform, but the action_update_fault_data
                // event is posted only outside platform 4 and when the stored model name is not
                // L3.
                if (SharedPrefs.getInstance().getIotPlatform() != 4 &&
                        !"L3".equals(SharedPrefs.getInstance().getDeviceModelName())) {
                    EventBusHelper.post("action_update_fault_data", EventBus.getDefault());
                }
            }
        });
    }

    /**
     * Records the selected device and resets the timer count and last work time to zero, so the
     * screen shows empty values until fresh data arrives; call it before the timing and history
     * methods, which read these fields.
     */
    public void initDeviceListener(String homeDeviceId, int navigationType, String deviceUuid) {
        this.currentDeviceId = homeDeviceId;
        this.deviceUuid = deviceUuid;
        this.robotType = navigationType;
        timesListNum.setValue(0);
        lastWorkTime.setValue(0L);
    }

    public void initLaserStatusT1(LifecycleOwner lifeCycleOwner) {
        // Ties robotDeviceStatus to the given lifecycle, so each new status string goes through
        // updateWorkStatus while the owner is active and stops when it is destroyed.
        TuyaDeviceHandleUtils.getInstance().robotDeviceStatus.observe(lifeCycleOwner, this::updateWorkStatus);
    }

    /**
     * Parses a hex data point string into MapInfoBean entries and asks HandleMapDataUtils for the
     * laser maps. Strings of 9 characters or fewer return before the list is touched; longer ones
     * clear it first, so a string that fails the header check leaves an empty list and sends no
     * map request.
     */
    public void dealMapManagementData(String dpCode) {
        if (TextUtils.isEmpty(dpCode) || dpCode.length() <= 9) {
            return;
        }
        if (null != mapInfoList) {
            mapInfoList.clear();
        }
        // Header check: characters 6 to 8 must equal "39" and characters 4 to 6, read as hex, must
        // be at least 72.
        if (dpCode.substring(6, 8).equals("39") && IntParser.parseInt(dpCode, 4, 6, 16) >= 72) {
            // Characters 10 to 12 give the item count in hex; the item body runs from index 12 to
            // two characters before the end, so the last two characters never belong to an item.
            short numberOfItems = ShortParser.parseShort(dpCode, 10, 12, 16);
            String keyField = dpCode.substring(12, dpCode.length() - 2);
            if (numberOfItems >= 1) {
                // 每个地图信息占138个字符
                for (int i = 0; i < numberOfItems; i++) {
                    // Item i spans body characters i*138 to (i+1)*138; with a count of 2 the
                    // second item is 138 to 276. A body shorter than count*138 characters makes
                    // substring throw.
                    String item = keyField.substring(i * 138, (i + 1) * 138);
                    String mapIdHex = item.substring(0, 8);
                    String mapIndexHex = item.substring(item.length() - 2);
                    // The first 8 hex characters are the map id, the last 2 the index, and the 128
                    // between them the hex-encoded name decoded by UIUtils.hexStr2Str.
                    String mapNameHex = item.substring(8, item.length() - 2);
                    long mapId = Long.valueOf(mapIdHex, 16);
                    String mapName = UIUtils.hexStr2Str(mapNameHex);
                    short mapIndex = Integer.valueOf(mapIndexHex, 16).shortValue();
                    mapInfoList.add(new MapInfoBean(mapId, mapIndex, mapName, "", ""));
                }
            }
        }

        if (!mapInfoList.isEmpty()) {
            // The map data request goes out only when at least one item was parsed, with
            // currentDeviceId as the device.
            HandleMapDataUtils.getInstance().getLaserMapData(currentDeviceId, mapInfoList, true);
        }
    }

    /**
     * Maps one status string to four flags and writes all four on every call, so a status outside
     * the switch clears all of them. The status must not be null, since a switch on a null String
     * throws NullPointerException.
     */
    public final void updateWorkStatus(String status) {
        TuyaDeviceHandleUtils.getInstance().getStatusDesc(status);
        // 回充状态
        boolean isBackCharging = false;
        // 工作态
        boolean isWorking = false;
        // 暂停态
        boolean isPause = false;
        // 充电态
        boolean isCharging = false;

        switch (status) {
            case "goto_pos":
            case "pos_arrived":
            case "smart":
            case "part_clean":
            case "select_room":
            case "zone_clean":
            case "mop_clean":
            case "cleaning_mop":
            case "cleaning":
                isWorking = true;
                // Only the cleaning-type statuses report a last working time for deviceUuid
                // through CommonHttpsUtils, once per delivered status; relocating counts as
                // working but reports nothing.
                CommonHttpsUtils.updateLastTime(deviceUuid);
                break;
            case "paused":
                isPause = true;
                break;
            case "charging":
                isCharging = true;
                break;
            case "goto_charge":
            case "relocating_recharge":
                isBackCharging = true;
                break;
            case "relocating":
                isWorking = true;
                break;
            default:
                break;
        }
        // Written as a set so the flags describe one consistent state; paused, working, returning
        // and charging are mutually exclusive here.
        isPaused.setValue(isPause);
        this.isWorking.setValue(isWorking);
        returnCharging.setValue(isBackCharging);
        deviceCharging.setValue(isCharging);
    }

    public void checkDeviceUpgrade(String deviceId) {
        int iotPlatform = SharedPrefs.getInstance().getIotPlatform();
        // Only the TUYA platform with a non-empty device id checks for upgrades; any other case
        // returns with the upgrade LiveData unchanged.
        if (iotPlatform != IOTConfig.IotPlatform.TUYA.value || TextUtils.isEmpty(deviceId)) {
            return;
        }
        DeviceManagerUtils.checkDeviceUpgrade(deviceId, new DeviceManagerUtils.DeviceUpgradeCallBack() {
            @Override
            public void onSuccess(List<UpgradeInfoBean> list, boolean upgradeStatus, boolean silentUpdate, boolean deviceSilentUpgrade, List<UpgradeInfoBean> deviceUpgradeInfo1) {
                JSON.toJSONString(list);
                // Reads entry 0, so the callback must deliver a non-empty list; the current OTA
                // version is saved from that entry before the LiveData are updated.
                SharedPrefs.getInstance().setCurrentOtaVersion(list.get(0).getCurrentVersion());
                upgradeInfo.setValue(list);
                setDeviceUpgradeInfo(deviceUpgradeInfo1);
                // hasUpgrading receives upgradeStatus and mustUpgrade receives
                // deviceSilentUpgrade; silentUpdate is not stored.
                hasUpgrading.setValue(upgradeStatus);
                mustUpgrade.setValue(deviceSilentUpgrade);
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Fetches the current home's device list and publishes it with postValue; with no current home
     * id stored nothing is requested and deviceList keeps its value.
     */
    public void getBindDevice(boolean autoSelect) {
        String newCurHomeId = SharedPrefs.getInstance().getNewCurHomeId();
        if (TextUtils.isEmpty(newCurHomeId)) {
            return;
        }
        String getDeviceListUrl = null;
        // The V9 endpoint is used only when both ProductListViewModel.UseCoolkit and
        // Config.Coolkit.isSupport are true; every other combination uses V7, the same choice
        // requestDeviceList makes.
        if (ProductListViewModel.UseCoolkit && Config.Coolkit.isSupport) {
            getDeviceListUrl = Config.URL.GET_DEVICE_LIST_V9;
        } else {
            getDeviceListUrl = Config.URL.GET_DEVICE_LIST_V7;
        }

        RestClient.builder().url(getDeviceListUrl)
                .params("home_id", newCurHomeId).success(new JsonSuccess<HomeDeviceListBean>() {
                    @Override
                    public void onSuccess(HomeDeviceListBean deviceInfoData) {
                        try {
                            if (deviceInfoData.getData() != null) {
                                List<HomeDeviceInfoBean> data = deviceInfoData.getData();
                                // With autoSelect the first device in the response becomes the
                                // home's selected device; an empty list leaves the previous
                                // selection in place.
                                if (autoSelect) {
                                    if (!data.isEmpty()) {
                                        String homeDeviceId = data.get(0).getId();
                                        SharedPrefs.getInstance().setHomeDeviceId(newCurHomeId, homeDeviceId);
                                    }
                                }
                                // The cache is written before publishing, so a later getDeviceList
                                // without refresh can show this list at once.
                                SharePrefsUtils.getInstance().setDeviceInfoData(newCurHomeId, deviceInfoData);
                                deviceList.postValue(data);
                            }
                        } catch (Exception e) {
                            // Any exception while handling the response triggers one fresh request
                            // with the same autoSelect; needRetry limits it to a single attempt.
                            if (needRetry) {
                                needRetry = false;
                                getBindDevice(autoSelect);
                            }
                        }
                    }
                }).error(new NoOpErrorCallBack(0)).build().post();
    }


    /**
     * 获取设备最后工作时间、海帕更新
     */
    public void getCleanRecordDataBriroLin(SweeperDevice sweeperDevice) {
        // Treats entry 0 of the returned history as the latest record: its time goes to
        // lastWorkTime via postValue, and when it is newer than the stored last_work_time the
        // device data and the server are updated. HEPA usage is then derived from the whole list;
        // a null or empty list changes nothing.
        sweeperDevice.getCleanRecord((historyList) -> {
            if (historyList != null && !historyList.isEmpty()) {
                // 获取最新记录
                SweeperHistoryBean latestRecord = historyList.get(0);

                // 更新最后工作时间
                long recordTime = latestRecord.getTime();
                lastWorkTime.postValue(recordTime);
                if (recordTime > sweeperDevice.equipmentData.getLast_work_time()) {
                    sweeperDevice.equipmentData.setLast_work_time(recordTime);
                    updateLastWorkTime(sweeperDevice.equipmentData.getId(), recordTime);
                }

                // 更新海帕寿命
                updateHepaFromHistory(sweeperDevice, historyList);
            }
        });
    }

    /**
     * 更新海帕使用寿命
     */
    public final void updateHepaFromHistory(SweeperDevice sweeperDevice, List<SweeperHistoryBean> historyList) {
        // Sums the work time of every record newer than the device's last HEPA report and, when
        // the sum is positive, reports it together with the newest record time seen. For example,
        // newer records with field 3 equal to 30 and 45 report 75, and older records only raise
        // the reported time.
        if (historyList == null || historyList.isEmpty()) {
            return;
        }
        int totalHepaWorkMinutes = 0;
        long latestHepaCleanTime = 0L;
        for (SweeperHistoryBean item : historyList) {
            String extend = item.getExtend();
            if (TextUtils.isEmpty(extend)) {
                continue;
            }
            String[] array = extend.split("_");
            // Records whose extend string is empty or splits into fewer than 7
            // underscore-separated fields are skipped without affecting the sum or the latest
            // time.
            if (array.length < 7) {
                continue;
            }

            // The record time is field 1 followed by the first six characters of field 2, parsed
            // as yyyyMMddHHmmss and divided by 1000 to seconds, the unit stored in
            // getLastHepaTime.
            long currentCleanTime = TimeUtils.getStringToDate(array[1] + array[2].substring(0, 6), "yyyyMMddHHmmss") / 1000;
            if (currentCleanTime > sweeperDevice.equipmentData.getLastHepaTime()) {
                // Field 3 must be a decimal integer; anything else makes Integer.parseInt throw
                // and the whole method stops.
                totalHepaWorkMinutes += Integer.parseInt(array[3]);
            }
            latestHepaCleanTime = Math.max(latestHepaCleanTime, currentCleanTime);
        }
        if (totalHepaWorkMinutes > 0) {
            // Taking the maximum with the stored time keeps the reported HEPA time from moving
            // backwards if every counted record is older than a previous report.
            latestHepaCleanTime = Math.max(sweeperDevice.equipmentData.getLastHepaTime(), latestHepaCleanTime);
            updateHepa(sweeperDevice, totalHepaWorkMinutes, latestHepaCleanTime);
        }
    }

    /**
     * 获取设备最后工作时间
     */
    public void getDeviceLastWorkTime(HomeDeviceInfoBean data, boolean isSelect) {
        // BRIROLIN devices are skipped here, and hardware source 4 reads its history through
        // getHistoryPathCoolkit instead.
        if (data.getHardware_sdk_source() == IOTConfig.IotPlatform.BRIROLIN.value) {
            return;
        }
        // Hardware source 4 reads its history through getHistoryPathCoolkit and skips the
        // gyroscope and laser branches below.
        if (data.getHardware_sdk_source() == 4) {
            getHistoryPathCoolkit(data, isSelect);
            return;
        }
        // The stored last work time is captured so only a newer history time is sent to the server
        // through updateLastWorkTime.
        long lastWorkTimeStamp = data.getLast_work_time();

        if (IOTConfig.RobotType.GYROSCOPE_TYPE == data.getNavigation_type()) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("devId", data.getThird_dev_id());
            //位置偏移量
            map.put("offset", 0);
            //每次拉取条数
            map.put("limit", 1);
            // Asks the cleaning history API for a single record at offset 0, so at most the newest
            // entry is returned.
            ThingHomeSdk.getRequestInstance().requestWithApiName("tuya.m.sweeper.cleaning.history.get", "1.0", map, HistoryClearListBean.class, new IThingDataCallback<HistoryClearListBean>() {
                @Override
                public void onSuccess(HistoryClearListBean histroyClearListBean) {
                    List<HistoryClearListBean.DatasEntity> datas = histroyClearListBean.getDatas();
                    LogUtil.d(logTag, "updateGyroscopeWorkRecord:onSuccess--" + datas.size() + "--devid:" + data.getThird_dev_id());
                    if (datas.size() > 0) {
                        HistoryClearListBean.DatasEntity datasEntity = datas.get(0);
                        String valueStr = datasEntity.getValue();
                        long histroyClearTime = datasEntity.getGmtCreate();
                        LogUtil.d("histroyClearValue", valueStr + "; datasEntity" + JSON.toJSONString(datasEntity));

                        // Defaults to the record's creation time in seconds; a value string of at
                        // least 12 characters replaces it with the start time from its first 12
                        // characters, parsed as yyyyMMddHHmm.
                        long endTime = histroyClearTime / 1000;
                        if (valueStr.length() >= 12) {
                            String startTimeStr = valueStr.substring(0, 12);
                            long startTime = TimeUtils.getStringToDate(startTimeStr, "yyyyMMddHHmm");
                            // Characters 12 to 15 are read as clearTime only for the log line;
                            // they do not change the time that is published or reported.
                            int clearTime = valueStr.length() >= 15 ? Integer.valueOf(valueStr.substring(12, 15)) : 0;

                            endTime = startTime / 1000;
                            LogUtil.d("timeTest",
                                    "data = " + startTimeStr + "; startTime = "
                                            + startTime + "; clearTime = " + clearTime + "; endTime = " + endTime);
                        }
                        // lastWorkTime is written only when the history belongs to the selected
                        // device, so a list of devices can be refreshed without overwriting the
                        // shown value.
                        if (!TextUtils.isEmpty(currentDeviceId)) {
                            if (currentDeviceId.equals(data.getThird_dev_id())) {
                                lastWorkTime.setValue(endTime);
                            }
                        }
                        if (endTime > lastWorkTimeStamp) {
                            updateLastWorkTime(data.getId(), endTime);
                        }
                    } else {
                        if (!TextUtils.isEmpty(currentDeviceId)) {
                            if (currentDeviceId.equals(data.getThird_dev_id())) {
                                // An empty history publishes 0 for the selected device, so the
                                // screen shows no last work time rather than an old one.
                                lastWorkTime.setValue(0L);
                            }
                        }
                    }
                }

                @Override
                public void onError(String code, String error) {
                    if (!TextUtils.isEmpty(currentDeviceId)) {
                        if (currentDeviceId.equals(data.getThird_dev_id())) {
                            // Re-setting the current value notifies observers again without
                            // changing the shown time, so the screen settles after a failed
                            // request.
                            lastWorkTime.setValue(lastWorkTime.getValue());
                        }
                    }
                }
            });
            return;
        }
        if (IOTConfig.RobotType.LASER_TYPE == data.getNavigation_type()) {
            IThingSweeperKit thingSweeperKit = ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperInstance();
            // The sweeper kit is configured for the device first, and the history is requested
            // only after that succeeds; an initConfig error leaves the value as it is, with
            // observers notified.
            DeviceManagerUtils.initConfig(thingSweeperKit, data.getThird_dev_id(), new DeviceManagerUtils.InitConfigCallBack() {
                @Override
                public void onSuccess(String schemaGroup) {
                    thingSweeperKit.getSweeperHistoryData(data.getThird_dev_id(), 1, 0, new IThingResultCallback<SweeperHistory>() {
                        @Override
                        public void onSuccess(SweeperHistory result) {
                            long endTime = 0;
                            List<SweeperHistoryBean> datas = result.getDatas();
                            if (datas.size() > 0) {
                                SweeperHistoryBean historyBean = datas.get(0);
                                String extend = historyBean.getExtend();
                                // An empty or short extend returns before lastWorkTime is written,
                                // so the shown value stays as before and no server update is made.
                                if (TextUtils.isEmpty(extend)) {
                                    return;
                                }
                                String[] array = extend.split("_");
                                if (array.length < 7) {
                                    return;
                                }
                                // Start time is field 1 plus the first four characters of field 2,
                                // parsed as yyyyMMddHHmm; minutes are the finest unit used here,
                                // unlike the HEPA parse.
                                String startTimeStr = array[1] + array[2].substring(0, 4);
                                long startTime = TimeUtils.getStringToDate(startTimeStr, "yyyyMMddHHmm");
                                endTime = startTime / 1000;
                                if (!TextUtils.isEmpty(currentDeviceId)) {
                                    if (currentDeviceId.equals(data.getThird_dev_id())) {
                                        lastWorkTime.setValue(endTime);
                                    }
                                }
                                if (endTime > lastWorkTimeStamp) {
                                    updateLastWorkTime(data.getId(), endTime);
                                }
                            } else {
                                if (!TextUtils.isEmpty(currentDeviceId)) {
                                    if (currentDeviceId.equals(data.getThird_dev_id())) {
                                        lastWorkTime.setValue(0L);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(String code, String error) {
                            if (!TextUtils.isEmpty(currentDeviceId)) {
                                if (currentDeviceId.equals(data.getThird_dev_id())) {
                                    lastWorkTime.setValue(lastWorkTime.getValue());
                                }
                            }
                        }
                    });
                }

                @Override
                public void onError(String error) {
                    if (!TextUtils.isEmpty(currentDeviceId)) {
                        if (currentDeviceId.equals(data.getThird_dev_id())) {
                            lastWorkTime.setValue(lastWorkTime.getValue());
                        }
                    }
                }
            });
        }
    }

    /**
     * Requests cleaning history for source 4 devices by third-party id, with num 5 and from set to
     * the current milliseconds multiplied by 1000, then publishes and reports the first entry's
     * time as in the other branches.
     */
    public void getHistoryPathCoolkit(HomeDeviceInfoBean data, boolean isSelect) {
        String currentThirdDevId = data.getThird_dev_id();
        long lastWorkTimeStamp = data.getLast_work_time();
        long time = System.currentTimeMillis();
        RestClient.builder().url(RetrofitUrlManager.getInstance().setUrlNotChange(Config.CoolkitUrl.SWEEP_ROBOT_CLEANING_HISTORY))
                .params("deviceid", currentThirdDevId).params("from", time * 1000)
                .params("num", 5).success(new JsonSuccess() {
                    @Override
                    public void onSuccess(Object response) {
                        if (response == null) {
                            return;
                        }
                        // The raw response is parsed with fastjson; a null parse result leaves
                        // lastWorkTime untouched.
                        DeviceCleaningHistoryCoolkitBean res = JSON.parseObject(response.toString(), DeviceCleaningHistoryCoolkitBean.class);
                        if (res != null) {
                            List<DeviceCleaningHistoryCoolkitBean.CleaningHistoryInfo> histories = res.getHistories();
                            if (!histories.isEmpty()) {
                                DeviceCleaningHistoryCoolkitBean.CleaningHistoryInfo historyInfo = histories.get(0);
                                String opsTime = historyInfo.getOpsTime();
                                // DateUtil.timestampConversion turns opsTime into milliseconds,
                                // and the division gives seconds, the unit used for
                                // last_work_time.
                                long endTime = DateUtil.timestampConversion(opsTime) / 1000;
                                if (!TextUtils.isEmpty(currentDeviceId)) {
                                    if (currentDeviceId.equals(currentThirdDevId)) {
                                        lastWorkTime.setValue(endTime);
                                    }
                                }
                                if (endTime > lastWorkTimeStamp) {
                                    updateLastWorkTime(data.getId(), endTime);
                                }
                            } else {
                                if (!TextUtils.isEmpty(currentDeviceId)) {
                                    if (currentDeviceId.equals(currentThirdDevId)) {
                                        lastWorkTime.setValue(0L);
                                    }
                                }
                            }
                        }
                    }
                }).error(new IError() {
                    @Override
                    public void onError(int i, String s) {
                        LogUploadUtils.e("getHistoryPath code = " + i + "; message = " + s);
                        if (!TextUtils.isEmpty(currentDeviceId)) {
                            if (currentDeviceId.equals(currentThirdDevId)) {
                                lastWorkTime.setValue(lastWorkTime.getValue());
                            }
                        }
                        // Failures are uploaded as an api_fail track event in addition to the
                        // error log, with the code and message in the detail.
                        LogUploadUtils.uploadTrackEventLog("api_fail", "coolkit", "coolkit sweep_robot_cleaning_history", "code = " + i + "; msg = " + s);
                    }
                }).failure(new NoOpFailureCallBack(0)).build().get();
    }

    /**
     * Chooses between cached and network data for the current home. Without a home id it publishes
     * null. needShowList always goes to the network and shows the result; otherwise a cached list
     * is shown after 500 ms and refreshed silently, and with no cache or when refreshing the
     * network result is shown.
     */
    public void getDeviceList(boolean isRefreshing, boolean needShowList) {
        String newCurHomeId = SharedPrefs.getInstance().getNewCurHomeId();
        if (TextUtils.isEmpty(newCurHomeId)) {
            deviceList.setValue(null);
            return;
        }
        if (needShowList) {
            requestDeviceList(newCurHomeId, true);
            return;
        }
        HomeDeviceListBean deviceInfoData = SharePrefsUtils.getInstance().getDeviceInfoData(newCurHomeId);
        if (!isRefreshing && deviceInfoData != null) {
            List<HomeDeviceInfoBean> datas = deviceInfoData.getData();
            // The cached list is posted 500 ms later on the main looper, so setValue runs on the
            // main thread even if this method does not.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    deviceList.setValue(datas);
                }
            }, 500);
            // The silent request only rewrites the cache; the newer list appears on the next call
            // that shows data.
            requestDeviceList(newCurHomeId, false);
        } else {
            requestDeviceList(newCurHomeId, true);
        }
    }

    public final void requestDeviceList(String newCurHomeId, boolean showList) {
        // A repeat for the same home within 1000 ms is dropped; the timestamp is recorded before
        // the request, so the window starts at sending, not at the answer.
        if (TextUtils.equals(newCurHomeId, lastHomeId) && (System.currentTimeMillis() - lastRequestTime) < 1000L) {
            return;
        }
        lastRequestTime = System.currentTimeMillis();
        lastHomeId = newCurHomeId;
        String getDeviceListUrl = null;
        if (ProductListViewModel.UseCoolkit && Config.Coolkit.isSupport) {
            getDeviceListUrl = Config.URL.GET_DEVICE_LIST_V9;
        } else {
            getDeviceListUrl = Config.URL.GET_DEVICE_LIST_V7;
        }
        RestClient.builder().url(getDeviceListUrl)
                .params("home_id", newCurHomeId).success(new JsonSuccess<HomeDeviceListBean>() {
                    @Override
                    public void onSuccess(HomeDeviceListBean homeDeviceListBean) {
                        // With showList false only the cache is updated, so observers keep the
                        // list they already have.
                        if (showList) {
                            List<HomeDeviceInfoBean> datas = homeDeviceListBean.getData();
                            deviceList.setValue(datas);
                        }
                        SharePrefsUtils.getInstance().setDeviceInfoData(newCurHomeId, homeDeviceListBean);
                    }
                }).error((code, msg) -> {
                    if (showList) {
                        // On a server error with showList, a cached list is shown through
                        // getDeviceList(false, false), which also issues a silent refresh subject
                        // to the same throttle; with no cache isError receives false.
                        HomeDeviceListBean deviceInfoData = SharePrefsUtils.getInstance().getDeviceInfoData(newCurHomeId);
                        if (deviceInfoData != null) {
                            getDeviceList(false, false);
                            return;
                        }
                        isError.setValue(false);
                    }
                }).failure(() -> {
                    if (showList) {
                        // Network failure reports 3 when the list was to be shown and 2 for a
                        // silent refresh.
                        isFailure.setValue(3);
                        return;
                    }
                    isFailure.setValue(2);
                }).build().post();
    }


    /**
     * 获取设备定时
     */
    public void getDeviceTimingTask(String deviceId, boolean isOnline) {
        // BRIROLIN devices and an empty device id get no timing text here.
        int iotPlatform = SharedPrefs.getInstance().getIotPlatform();
        if (iotPlatform == IOTConfig.IotPlatform.BRIROLIN.value || TextUtils.isEmpty(deviceId)) {
            return;
        }
        // Platform 4 timers come from TuyaDeviceHandleUtils data already on the phone, so no
        // network request is made and the text updates at once.
        if (iotPlatform == 4) {
            ArrayList<Timer> timerList = dealTimerListCoolkit();
            if (timerList.isEmpty()) {
                timingTask.setValue(UIUtils.getString(R.string.text_clear_record_null));
            } else {
                dealTimingTaskDesc(timerList);
            }
            return;
        }

        // Every other platform asks the cloud through requestTimingList, which throttles and
        // handles the empty id case itself.
        requestTimingList(deviceId);
    }

    /**
     * Converts the enabled timers from TuyaDeviceHandleUtils into Timer objects with an HH:mm time
     * and a seven-character Sunday-first loop string. Disabled timers, enabled value 0, are
     * skipped. A missing or short localAt leaves time and loops empty for that timer.
     */
    public ArrayList<Timer> dealTimerListCoolkit() {
        ArrayList<Timer> timerList = new ArrayList<>();
        List<DeviceInfoCoolkitBean.Timers> timers = TuyaDeviceHandleUtils.getInstance().getTimerListCoolkit();
        if (timers != null && !timers.isEmpty()) {
            for (DeviceInfoCoolkitBean.Timers timer : timers) {
                Timer timers1 = new Timer();
                int enabled = timer.getEnabled();
                if (enabled == 0) {
                    continue;
                }
                StringBuilder repeat = new StringBuilder();
                String time = "";
                if ("once".equals(timer.getType())) {
                    // A once timer takes its clock time from the at timestamp in the phone's time
                    // zone and gets loops "0000000", which checkLoopDay treats as today or
                    // tomorrow.
                    long timestamp = DateUtil.timestampConversion(timer.getAt());
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    time = sdf.format(new Date(timestamp));
                    repeat.append("0000000");
                } else {
                    String localAt = timer.getLocalAt();
                    if (!TextUtils.isEmpty(localAt)) {
                        String[] array = localAt.split(" ");
                        if (array.length >= 5) {
                            // localAt is split on spaces and needs at least five fields: field 0
                            // supplies minutes, field 1 hours, each padded to two digits, and
                            // field 4 the comma-separated day numbers.
                            String minExt = array[0].length() > 1 ? array[0] : "0" + array[0];
                            String hourExt = array[1].length() > 1 ? array[1] : "0" + array[1];
                            time = hourExt + ":" + minExt;
                            String days = array[4];
                            if (!TextUtils.isEmpty(days)) {
                                String[] daysArray = days.split(",");
                                String sunday = "0";
                                String monday = "0";
                                String tuesday = "0";
                                String wednesday = "0";
                                String thursday = "0";
                                String friday = "0";
                                String saturday = "0";
                                // Day 0 is Sunday through 6 Saturday, matching the Calendar-based
                                // currentWeekDay. For example, a localAt of "5 8 * * 1,3" gives
                                // time 08:05 and loops "0101000"; values outside 0 to 6 are
                                // ignored.
                                for (String day : daysArray) {
                                    if ("0".equals(day)) {
                                        sunday = "1";
                                    } else if ("1".equals(day)) {
                                        monday = "1";
                                    } else if ("2".equals(day)) {
                                        tuesday = "1";
                                    } else if ("3".equals(day)) {
                                        wednesday = "1";
                                    } else if ("4".equals(day)) {
                                        thursday = "1";
                                    } else if ("5".equals(day)) {
                                        friday = "1";
                                    } else if ("6".equals(day)) {
                                        saturday = "1";
                                    }
                                }
                                repeat.append(sunday).append(monday).append(tuesday).append(wednesday).append(thursday).append(friday).append(saturday);
                            }

                        }
                    }
                }
                timers1.setTime(time);
                timers1.setLoops(repeat.toString().trim());
                timers1.setStatus(enabled);
                timerList.add(timers1);
            }
        }
        return timerList;
    }

    //开始
    public void dealTimingTaskDesc(ArrayList<Timer> timerList) {
        // Resets the state updateMinTimer works from before the list is scanned, so nothing
        // carries over from a previous pass.
        diffDay = 0;
        diffHour = 0;
        diffMin = 0;

        int timerOpenNum = 0;
        minTimer = null;
        //获取日历实例
        Calendar c = Calendar.getInstance();
        //获取星期
        currentWeekDay = c.get(Calendar.DAY_OF_WEEK) - 1;
        //获取时和分钟
        int currentHour = c.get(Calendar.HOUR_OF_DAY);
        // currentWeekDay is set from the calendar with Sunday as 0, the same order as the loop
        // strings, and checkLoopDay reads it as the start of its walk.
        int currentMinute = c.get(Calendar.MINUTE);
        for (int i = 0; i < timerList.size(); i++) {
            Timer timer = timerList.get(i);
            //先过滤状态为停止的
            if (timer.getStatus() == 0) {
                continue;
            }
            timerOpenNum++;
            //获取小时和分钟
            String[] splitTime = timer.getTime().split(":");
            // Only times that split into exactly two parts are scheduled; both parts must be
            // integers or parseInt throws. Disabled timers are still excluded from the open count
            // above.
            if (splitTime.length == 2) {
                int futureHour = Integer.parseInt(splitTime[0]);
                int futureMinute = Integer.parseInt(splitTime[1]);

                checkLoopDay(timer.getLoops(), currentWeekDay, currentHour, currentMinute, futureHour, futureMinute);
            }
        }
        // The number of enabled timers is handed to TuyaDeviceHandleUtils even when none of them
        // could be scheduled.
        TuyaDeviceHandleUtils.getInstance().setTimesOpenNum(timerOpenNum);

        //设置提示语
        if (!timerChanged) {
            // timerChanged stays false when no timer reached checkLoopDay, for example an empty
            // list or only disabled timers, so the no-task text is shown.
            timingTask.setValue(UIUtils.getString(R.string.text_clear_record_null));
        } else {
            String timingTaskValue = "";
            try {
                // The earliest collected instant becomes the text, formatted as MM-dd HH:mm; an
                // empty list makes Collections.min throw, and the catch shows the no-task text
                // instead.
                long millis = (Long) Collections.min(timerTimes);
                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
                timingTaskValue = sdf.format(new Date(millis));
                timingTask.setValue(timingTaskValue);
                // The list and counters are reset only after a successful format, ready for the
                // next pass.
                timerTimes.clear();
                repeatCount = 0;
                timerChanged = false;
            } catch (Exception e) {
                timingTask.setValue(UIUtils.getString(R.string.text_clear_record_null));
                e.printStackTrace();
            }

        }

    }

    /**
     * Walks forward from a weekday through a seven-character 0/1 loop string, Sunday first, until
     * the first day the timer fires, counting days ahead in repeatCount, then calls addTimerTime.
     * Example: on Wednesday at 10:00 a 08:00 timer with loops "0001000" is already past today, so
     * the walk reaches Wednesday again with repeatCount 7 and schedules next week.
     */
    public final void checkLoopDay(String loops, int currentWeekDay, int currentHour, int currentMinute, int futureHour, int futureMinute) {
        // Marks that at least one timer was scheduled, which dealTimingTaskDesc checks before
        // choosing the earliest time.
        timerChanged = true;
        //字符串只有0和1，长度是7，对应着星期的顺序，1代表这天有任务
        String loopPretendFuture = loops;
        int shift = 0;  //下一个检查的星期

        //1是有定时任务，这个判断可以判断出是否能马上就知道离当前时间最近的时间
        if (loopPretendFuture.substring(currentWeekDay, currentWeekDay + 1).equals("1")) {
            //是否为当天
            if (this.currentWeekDay == currentWeekDay) {
                // Back on today after a full walk, the timer fires a week ahead regardless of the
                // clock, because repeatCount is already positive.
                if (repeatCount > 0) {
                    addTimerTime(futureHour, futureMinute);
                    //计算当前小时和分钟是否小于定时的小时和分钟
                } else if (currentHour < futureHour || (currentHour == futureHour && currentMinute < futureMinute)) {
                    //是今天，继续像循环set当前这天的时间
                    addTimerTime(futureHour, futureMinute);
                } else {

                    // Today's slot has passed, so the walk moves to the next day; after Saturday
                    // (6) it wraps to Sunday (0).
                    repeatCount++;
                    //检查下一天
                    if (currentWeekDay == 6) {
                        shift = 0;
                    } else {
                        shift = currentWeekDay + 1;
                    }
                    continueLoopCheck(loopPretendFuture, shift, currentHour, currentMinute, futureHour, futureMinute);
                }
            } else {
                // Any other weekday marked 1 is reached with repeatCount equal to its distance
                // from today; e.g. Wednesday to a Thursday-only loop "0000100" gives 1, tomorrow.
                addTimerTime(futureHour, futureMinute);
            }
        } else {
            //已经检查过当天，或者只执行一次
            if ((this.currentWeekDay == currentWeekDay && repeatCount > 0) || ("0000000".equals(loopPretendFuture))) {
                // A one-off loop, or today reached again with an unmarked bit, fires today if the
                // time is still ahead and tomorrow otherwise.
                if (currentHour < futureHour || (currentHour == futureHour && currentMinute < futureMinute)) {
                    //是今天，继续像循环set当前这天的时间
                    repeatCount = 0;
                } else {
                    repeatCount = 1;
                }
                addTimerTime(futureHour, futureMinute);
                return;
            }
            //检查下一天
            repeatCount++;
            // Weekday 6 wraps to 0, so the walk visits each day at most once before returning to
            // today.
            if (currentWeekDay == 6) {
                shift = 0;
            } else {
                shift = currentWeekDay + 1;
            }
            continueLoopCheck(loopPretendFuture, shift, currentHour, currentMinute, futureHour, futureMinute);
        }

    }

    public final void continueLoopCheck(String loopPretendFutureUp, int shift, int currentHour, int currentMinute, int futureHour, int futureMinute) {
        // Starts the next step of the walk with the new weekday while keeping the current time and
        // timer time unchanged.
        checkLoopDay(loopPretendFutureUp, shift, currentHour, currentMinute, futureHour, futureMinute);
    }


    /**
     * Turns repeatCount days ahead plus a clock time into an instant and appends it to timerTimes.
     * For a 0/1 loop string the walk adds at most 7 days, 604800000 ms, within int range.
     */
    public final void addTimerTime(int futureHour, int futureMinute) {
        try {
            // 获取系统当前时间
            long currentTimeInMillis = System.currentTimeMillis();
            long longDateTimestampToLong = currentTimeInMillis + repeatCount * 24 * 60 * 60 * 1000;

            // Only month and day are taken, so the date part follows the day boundary of the
            // phone's time zone.
            String dateToString = TimeUtils.getDateToString(longDateTimestampToLong, "MM-dd ");

            // 当前月份里的具体几号，他的时分的定时时间
            String futureTime = dateToString + futureHour + ":" + futureMinute;

            // 设置日期格式
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

            // The minutes are appended without padding, so 08:05 becomes e.g. 8:5; lenient parsing
            // accepts single digits. With no year in the pattern the parsed instant falls in 1970,
            // so only month, day, hour and minute carry meaning when formatted back.
            Date dateResult = dateFormat.parse(futureTime);
            timerTimes.add(dateResult.getTime());
            // repeatCount returns to 0 so the next timer's walk starts from today; a parse failure
            // skips this reset and the append.
            repeatCount = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 比较定时与当前时间的差，记录最近的定时
     */
    public final void updateMinTimer(Timer timer, int weekDay, int hour, int minute, int timerWeekDay, int timerHour, int timerMinute) {
        // Tracks the nearest enabled timer by days, hours and minutes ahead of now, keeping it in
        // minTimer and diffDay, diffHour and diffMin. A timerWeekDay of -1 means the timer has no
        // weekday of its own.
        int days = 1;
        if (this.minTimer == null) {
            if (timerWeekDay != -1) {
                int dayDiff = timerWeekDay - weekDay;
                // The first timer sets the differences directly; the weekday gap wraps by 7, e.g.
                // Friday (5) from Wednesday (3) gives 2, and Monday (1) from Wednesday gives 5.
                this.diffDay = dayDiff < 0 ? dayDiff + 7 : dayDiff;
            }
            int hours = timerHour - hour;
            diffHour = hours;
            int minutes = timerMinute - minute;
            diffMin = minutes;
            // A negative hour or minute difference adds a day before the wrap; e.g. now 10:00 and
            // timer 12:30 on Friday from Wednesday gives 2 days, 2 hours, 30 minutes with no extra
            // day.
            if (hours < 0 || minutes < 0) {
                this.diffDay++;
            }
            if (hours < 0) {
                hours += 24;
                diffHour = hours;
            }
            if (minutes < 0) {
                minutes += 60;
                diffMin = minutes;
            }
            this.minTimer = timer;
            return;
        }
        // For later timers a different weekday gives the forward distance in days; the same
        // weekday or -1 gives 0 when the time is still ahead today, 6 for a passed slot on the
        // same weekday, and keeps 1 for a passed slot with no weekday.
        if (timerWeekDay != -1 && timerWeekDay != weekDay) {
            days = timerWeekDay > weekDay ? timerWeekDay - weekDay : timerWeekDay - weekDay + 7;
        } else {
            if (timerHour >= hour && (timerHour != hour || timerMinute >= minute)) {
                days = 0;
            } else if (timerWeekDay == weekDay) {
                days = 6;
            }
        }
        int hours = timerHour - hour;
        int minutes = timerMinute - minute;
        if (hours < 0) {
            hours += 24;
        }
        if (minutes < 0) {
            minutes += 60;
        }
        // A timer replaces the stored one when (days, hours, minutes) compares lower or equal,
        // checked in that order; on a tie the later timer in the list wins. E.g. a Thursday 09:00
        // timer from Wednesday 10:00 gives 1 day, 23 hours and beats 2 days, 2 hours.
        if (days <= diffDay && (days != diffDay || hours <= diffHour)
                && (days != diffDay || hours != diffHour || minutes <= diffMin)) {
            this.minTimer = timer;
            this.diffDay = days;
            diffHour = hours;
            diffMin = minutes;
        }
    }

    /**
     * 定时清扫模式描述
     */
    public final String getCleanModeDesc(int cleanMode, int suction, int cleanTimes, int regionNum) {
        // Builds the schedule description: mode 0 gives the whole-house text, " | ", a suction
        // label with "、" and a pass-count label, e.g. (0, 2, 1) yields house | mid、one pass; mode
        // 1 gives the selected-region text with regionNum; any other mode gives an empty string.
        StringBuilder builder = new StringBuilder();
        if (cleanMode == 0) {
            builder.append(UIUtils.getString(R.string.text_clean_house));
            builder.append(" | ");
            // Suction values outside 1 to 4 add neither label nor separator, and pass counts other
            // than 1 or 2 add nothing.
            if (suction == 1) {
                builder.append(UIUtils.getString(R.string.text_clean_custom_suction_low));
                builder.append("、");
            } else if (suction == 2) {
                builder.append(UIUtils.getString(R.string.text_clean_custom_suction_mid));
                builder.append("、");
            } else if (suction == 3) {
                builder.append(UIUtils.getString(R.string.text_clean_custom_suction_high));
                builder.append("、");
            } else if (suction == 4) {
                builder.append(UIUtils.getString(R.string.ultra_strong_mode));
                builder.append("、");
            }
            if (cleanTimes == 1) {
                builder.append(UIUtils.getString(R.string.text_one_times));
            } else if (cleanTimes == 2) {
                builder.append(UIUtils.getString(R.string.text_two_times));
            }
        } else if (cleanMode == 1) {
            builder.append(String.format(UIUtils.getString(R.string.text_selected_region_num), regionNum));
        }
        return builder.toString();
    }


    public final void requestTimingList(String deviceId) {
        // Only a non-empty id outside the 1000 ms window sends a request; a throttled call changes
        // nothing, and an empty id shows the no-task text.
        if (!TextUtils.isEmpty(deviceId) && (System.currentTimeMillis() - lastTimingQueryTime) >= 1000) {
            lastTimingQueryTime = System.currentTimeMillis();
            DeviceManagerUtils.getTimingList(deviceId, new DeviceManagerUtils.TimingTaskCallBack() {
                @Override
                public void onSuccess(ArrayList<Timer> result) {
                    // The count shows the cloud timers only; for robotType 2 the timers parsed
                    // from the local data point are merged in before the next time is computed,
                    // and getLocalTimes may overwrite this count.
                    timesListNum.setValue(result.size());
                    if (robotType == 2) {
                        ArrayList<Timer> timerList = getLocalTimes("");
                        result.addAll(timerList);
                    }
                    dealTimingTaskDesc(result);
                }

                @Override
                public void onError(String code, String error) {
                    //失败后，判断设备是否在线，不在线就显示为空
                    if (Boolean.FALSE.equals(deviceStatus.getValue())) {
                        timingTask.setValue(UIUtils.getString(R.string.text_clear_record_null));
                    }
                }
            });
        } else if (TextUtils.isEmpty(deviceId)) {
            timingTask.setValue(UIUtils.getString(R.string.text_clear_record_null));
        }
    }

    public void removeDevice(String deviceId, String thirdDevId, int hardwareSdkSource) {
        // Shows a loading dialog that the success, failure and error paths each close.
        showLoadingDialog();
        String curHomeId = SharedPrefs.getInstance().getNewCurHomeId();
        RestClient.builder().url(Config.URL.REMOVE_DEVICE_V2).params("home_id", curHomeId)
                .params("home_device_id", deviceId).success(new JsonSuccess<BaseInfoBean>() {
                    @Override
                    public void onSuccess(BaseInfoBean result) {
                        closeLoadingDialog();
                        ToastUtils.show(result.getMessage());
                        // A successful removal reloads and shows the device list through the
                        // network, then cleans up on the device platform.
                        getDeviceList(true, true);
                        //移除设备再删除设备管理平台的数据
                        TuyaDeviceHandleUtils tuyaDeviceHandleUtils = TuyaDeviceHandleUtils.getInstance();
                        // With the new unbind flow the device is removed on the platform;
                        // otherwise source 4 devices are deleted through the device-delete
                        // endpoint and all others are factory-reset remotely.
                        if (tuyaDeviceHandleUtils.isUnbindDeviceWayNew()) {   //解绑流程已更换
                            removeDeviceRemote(thirdDevId);
                        } else {
                            if (hardwareSdkSource == 4) {
                                deleteCoolkitDevice(thirdDevId);
                            } else {
                                resetFactoryRemote(thirdDevId);
                            }
                        }
                    }
                }).failure(this::closeLoadingDialog).error(this::removeDeviceError).build().post();
    }

    private void deleteCoolkitDevice(String deviceId) {
        // Sends a DELETE request for the device; a successful response is not inspected and
        // failures produce no message to the user.
        RestClient.builder().url(RetrofitUrlManager.getInstance().setUrlNotChange(Config.CoolkitUrl.DEVICE_DELETE))
                .params("deviceid", deviceId).success(new JsonSuccess() {
                    @Override
                    public void onSuccess(Object response) {

                    }
                }).failure(new NoOpFailureCallBack(0)).error(new IndexLoadErrorHandler())
                .build().delete();
    }

    /**
     * Logs a device removal error and uploads it as an api_fail track event with the code and
     * message in the detail; it changes no state.
     */
    static void logRemoveDeviceError(int code, String msg) {
        LogUploadUtils.e("realRemoveDevice indexViewModel code = " + code + "; message = " + msg);
        LogUploadUtils.uploadTrackEventLog("api_fail", "coolkit", "coolkit device_delete",
                "code = " + code + "; msg = " + msg);
    }

    private void removeDeviceError(int code, String message) {
        // The server message is toasted as it is and the loading dialog closed; the device list is
        // not reloaded after an error.
        Toast.makeText(UIUtils.getContext(), message, Toast.LENGTH_SHORT).show();
        closeLoadingDialog();
    }

    /**
     * Returns the status LiveData to offline defaults; the timing text becomes an empty string
     * rather than the no-task text that resetFirstInit shows.
     */
    public void resetData() {
        electricity.setValue(0);
        deviceStatus.setValue(false);
        timingTask.setValue("");
        isWorking.setValue(false);
        returnCharging.setValue(false);
        hasUpgrading.setValue(false);
        mustUpgrade.setValue(false);
        deviceCharging.setValue(false);
    }

    public void resetFirstInit() {
        // The next online report fetches the timer text again, and the no-task text stands until
        // then.
        firstInit = true;
        timingTask.setValue(UIUtils.getString(R.string.text_clear_record_null));
    }

    public void unRegisterListener() {
        // Unsubscribes the selected device from the SDK transfer channel and detaches the device
        // listener when one was set.
        if (currentDeviceId != null) {
            ThingHomeSdk.getTransferInstance().unSubscribeDevice(currentDeviceId);
        }
        if (thingDevice != null) {
            thingDevice.unRegisterDevListener();
        }
    }

    public void returnCharge() {
        Boolean deviceStatus = this.deviceStatus.getValue();
        // An offline or unknown online state and a missing thingDevice each end with a toast and
        // no command.
        if (deviceStatus == null || !deviceStatus) {
            Context applicationContext = UIUtils.getContext();
            ToastUtil2.showToast(R.string.text_tost_device_off, applicationContext, Toast.LENGTH_SHORT);
            return;
        }
        if (thingDevice == null) {
            Context applicationContext = UIUtils.getContext();
            ToastUtil2.showToast(R.string.text_device_uninit, applicationContext, Toast.LENGTH_SHORT);
            return;
        }
        JSONObject jsonObject = new JSONObject();
        // Data point 3 carries true for laser robots and the string chargego for gyroscope robots;
        // any other robotType sends an empty JSON object.
        if (robotType == IOTConfig.RobotType.LASER_TYPE) {
            jsonObject.put("3", true);
        } else if (robotType == IOTConfig.RobotType.GYROSCOPE_TYPE) {
            jsonObject.put("3", "chargego");
        }
        thingDevice.publishDps(jsonObject.toJSONString(), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                BindLogger.logMessage("returnCharge--onError", code, "--", error, logTag);
            }

            @Override
            public void onSuccess() {
                LogUtil.d(logTag, "returnCharge--onSuccess");
                // returnCharging is set as soon as the command is accepted, before the device
                // reports its new state.
                returnCharging.setValue(true);
            }
        });
    }


    public void controlSwitch() {
        Boolean deviceStatus = this.deviceStatus.getValue();
        if (deviceStatus == null || !deviceStatus) {
            Context applicationContext = UIUtils.getContext();
            ToastUtil2.showToast(R.string.text_tost_device_off, applicationContext, Toast.LENGTH_SHORT);
            return;
        }
        if (thingDevice == null) {
            Context applicationContext = UIUtils.getContext();
            ToastUtil2.showToast(R.string.text_device_uninit, applicationContext, Toast.LENGTH_SHORT);
            return;
        }
        // Sends the opposite of the current working state, treating an unknown state as idle; e.g.
        // working true sends false on the laser key 1 or the other key 2.
        Boolean working = isWorking.getValue();
        if (working == null) {
            working = false;
        }
        Boolean backCharge = returnCharging.getValue();
        // While the robot is returning to charge it counts as idle, so the command starts
        // cleaning, and returnCharging is cleared at once.
        if (backCharge != null && backCharge) {
            working = false;
            returnCharging.setValue(false);
        }
        JSONObject jsonObject = new JSONObject();
        if (robotType == IOTConfig.RobotType.LASER_TYPE) {
            jsonObject.put("1", !working);
            // The laser start command is preceded by ThingUtils.Request on the same device; the
            // stop command is not.
            if (!working) {
                ThingUtils.Request(thingDevice);
            }
        } else {
            jsonObject.put("2", !working);
        }
        LogUtil.d(logTag, "power--" + working);
        thingDevice.publishDps(jsonObject.toJSONString(), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                BindLogger.logMessage("onError", code, "--", error, logTag);
            }

            @Override
            public void onSuccess() {
                LogUtil.d(logTag, "onSuccess");
            }
        });
    }

    public final void removeDeviceRemote(String thirdDevId) {
        // Removes the device from the platform by its third-party id; neither outcome changes
        // state here.
        DeviceManagerUtils.removeDevice(thirdDevId, new DeviceManagerUtils.RemoveDeviceCallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * 云云对接重置设备
     */
    public final void resetFactoryRemote(String thirdDevId) {
        // Resets the device through the platform by its third-party id; success and error are only
        // logged.
        DeviceManagerUtils.resetFactory(thirdDevId, new DeviceManagerUtils.RemoveDeviceCallBack() {
            @Override
            public void onSuccess() {
                LogUtil.d("resetDevice", "reset device success");
            }

            @Override
            public void onError(String error) {
                PrefixedLogger.log("msg = ", error, "resetDevice");
            }
        });
    }

    /**
     * Chooses between cached and network home lists. isInit with needShowData always asks the
     * network; otherwise the cached list is shown, an empty one clearing the current home ids and
     * starting auto-creation. Only isInit refreshes a non-empty cache from the network, and
     * without isInit a missing cache reports failure code 2.
     */
    public void initData(boolean isInit, boolean needShowData) {
        HomeListBean homeInfoData = SharePrefsUtils.getInstance().getHomeInfoData();
        if (isInit) {
            if (needShowData) {
                requestHomeList(true, needShowData);
                return;
            }
            if (homeInfoData != null) {
                List<HomeInfoBean> homeInfoBeanList = homeInfoData.getData();
                int size = homeInfoBeanList.size();
                if (size == 0) {
                    // An empty cached list clears every current-home id before createHome, so no
                    // later request uses a home that no longer exists.
                    SharedPrefs.getInstance().setCurHomeId("");
                    SharedPrefs.getInstance().setNewCurHomeId("");
                    SharedPrefs.getInstance().setThirdCurHomeId(-1L);
                    createHome();
                    homeList.setValue(homeInfoBeanList);
                } else {
                    // A non-empty list releases the auto-creation guard, so a creation flow left
                    // open is not held.
                    AutoCreateHomeHelper.finish();
                    homeList.setValue(homeInfoBeanList);
                    requestHomeList(true, true);
                }
            } else {
                // With no cache, isInit goes to the network, and the list is shown only when
                // needShowData is true.
                requestHomeList(true, needShowData);
            }
        } else {
            if (homeInfoData != null) {
                List<HomeInfoBean> homeInfoBeanList = homeInfoData.getData();
                int size = homeInfoBeanList.size();
                if (size == 0) {
                    SharedPrefs.getInstance().setNewCurHomeId("");
                    SharedPrefs.getInstance().setCurHomeId("");
                    SharedPrefs.getInstance().setThirdCurHomeId(-1L);
                    createHome();
                    homeList.setValue(homeInfoBeanList);
                } else {
                    AutoCreateHomeHelper.finish();
                    homeList.setValue(homeInfoBeanList);
                }
            } else {
                isFailure.setValue(2);
            }
        }
    }

    public final void requestHomeList(boolean showList, boolean showToast) {
        RestClient.builder().url(Config.URL.GET_HOME_LIST_V2).success(new JsonSuccess<HomeListBean>() {
            @Override
            public void onSuccess(HomeListBean homeListBean) {
                // A successful response is cached only when it holds homes; an empty one clears
                // the current-home ids, starts createHome and publishes the empty list even when
                // showList is false.
                List<HomeInfoBean> homeInfoBeanList = homeListBean.getData();
                int size = homeInfoBeanList.size();
                if (size == 0) {
                    SharedPrefs.getInstance().setNewCurHomeId("");
                    SharedPrefs.getInstance().setCurHomeId("");
                    SharedPrefs.getInstance().setThirdCurHomeId(-1L);
                    createHome();
                    homeList.setValue(homeInfoBeanList);
                } else {
                    AutoCreateHomeHelper.finish();
                    SharePrefsUtils.getInstance().setHomeInfoData(homeListBean);
                    if (showList) {
                        homeList.setValue(homeInfoBeanList);
                    }
                }
            }
        }).error((code, msg) -> {
            if (showList) {
                // On a server error with showList, a cached list is shown through initData(false,
                // true) instead; with no cache isError receives false.
                HomeListBean homeInfoData = SharePrefsUtils.getInstance().getHomeInfoData();
                if (homeInfoData != null) {
                    initData(false, true);
                    return;
                }
                isError.setValue(false);
            }
        }).failure(new IFailure() {
            @Override
            public void onFailure() {
                // Network failure reports code 0, different from the codes used by the device
                // list.
                isFailure.setValue(0);

            }
        }).build().post();
    }

    public final void addHomeRemote(long third_home_id, long creatorThirdHomeUserId) {
        // Registers an SDK-created home on the server as the default home, using the localized
        // default name and the ids returned by the SDK.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("is_default", 1);
        params.put("third_home_id_tuya", third_home_id);
        params.put("creator_third_home_user_id_tuya", creatorThirdHomeUserId);
        params.put("name", UIUtils.getString(R.string.my_home_name));
        RestClient.builder().url(Config.URL.ADD_HOME)
                .params(params)
                .success(new JsonSuccess<HomeDetailBean>() {
                    @Override
                    public void onSuccess(HomeDetailBean homeDetailBean) {
                        HomeInfoBean data = homeDetailBean.getData();
                        // A response without an id releases the creation guard and stops, leaving
                        // the cleared current-home ids untouched.
                        if (data == null || TextUtils.isEmpty(data.getId())) {
                            AutoCreateHomeHelper.finish();
                            return;
                        }

                        ArrayList<HomeInfoBean> list = new ArrayList<>();
                        // Missing fields are filled locally: home_id mirrors id, the name and SDK
                        // home id fall back to the values sent, and role and member count become
                        // 1, so the single-home list is complete without another request.
                        data.setHome_id(data.getId());
                        if (TextUtils.isEmpty(data.getName())) {
                            data.setName(UIUtils.getString(R.string.my_home_name));
                        }
                        if (TextUtils.isEmpty(data.getThird_home_id_tuya())) {
                            data.setThird_home_id_tuya(String.valueOf(third_home_id));
                        }
                        data.setRole("1");
                        data.setMember_number("1");
                        list.add(data);

                        HomeListBean homeListBean = new HomeListBean();
                        homeListBean.setData(list);
                        SharePrefsUtils.getInstance().setHomeInfoData(homeListBean);
                        SharedPrefs.getInstance().setNewCurHomeId(data.getHome_id());
                        SharedPrefs.getInstance().setCurHomeId(data.getHome_id());
                        // The SDK home id must be numeric, since Long.parseLong throws otherwise
                        // and the ids after it are not stored.
                        SharedPrefs.getInstance().setThirdCurHomeId(Long.parseLong(data.getThird_home_id_tuya()));
                        SharedPrefs.getInstance().setCreateHomeRole(true);
                        SharedPrefs.getInstance().setMemberId(creatorThirdHomeUserId);
                        // The guard is released before publishing, so an observer that starts
                        // another creation is not blocked.
                        AutoCreateHomeHelper.finish();
                        homeList.setValue(list);
                    }
                }).error((code, msg) -> AutoCreateHomeHelper.finish()).failure(() -> {
                    AutoCreateHomeHelper.finish();
                })
                .build().post();
    }

    /**
     * 更新分享列表
     */
    public void updateShareDeviceInfoData() {
        // Publishes the shared device list on success, the server message on error and -1 on
        // network failure, each through its own LiveData.
        RestClient.builder().url(Config.URL.USER_SHARE_BY_DEVICE_URL).success(new JsonSuccess<HomeDeviceListBean>() {
            @Override
            public void onSuccess(HomeDeviceListBean deviceShareInfo) {
                List<HomeDeviceInfoBean> data = deviceShareInfo.getData();
                shareDeviceList.setValue(data);
            }
        }).error((code, msg) -> shareError.setValue(msg)).failure(() -> shareFail.setValue(-1)).build().post();
    }


    public void updateLastWorkTime(String deviceId, long time) {
        String curHomeId = SharedPrefs.getInstance().getNewCurHomeId();
        // Needs both the current home id and the device id; the time is in seconds, as every
        // caller here passes.
        if (TextUtils.isEmpty(curHomeId) || TextUtils.isEmpty(deviceId)) {
            return;
        }
        RestClient.builder().url(Config.URL.UPDATE_DEVICE_LAST_WORK_TIME).params("home_id", curHomeId)
                .params("home_device_id", deviceId).params("last_work_time", time).success(new JsonSuccess<BaseInfoBean>() {
                    @Override
                    public void onSuccess(BaseInfoBean result) {
                        // Only success is logged; server errors are ignored and no retry is made.
                        LogAppender.appendAndLog(new StringBuilder("lastDevId:"), deviceId, "updateLastTime");

                    }
                }).error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                    }
                }).build().post();
    }


    public void updateHepa(SweeperDevice sweeperDevice, int workTime, long last_hepa_time) {
        // The home id comes from getCurHomeId, while updateLastWorkTime uses getNewCurHomeId.
        String headViewTitle = SharedPrefs.getInstance().getCurHomeId();
        RestClient.builder().url(Config.URL.report_DEVICE_hepa_record_V1)
                .params("home_device_id", sweeperDevice.equipmentData.getId()).params("home_id", headViewTitle)
                .params("third_dev_id", sweeperDevice.getDeviceId())
                .params("work_time", workTime)
                .params("third_create_time", last_hepa_time)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(Object response) {
                        // The reported time is recorded only after the server accepts it, so
                        // updateHepaFromHistory counts only newer records next time; after an
                        // error the same records are counted again.
                        sweeperDevice.equipmentData.setLastHepaTime(last_hepa_time);
                        LogUtil.e("----海帕上报：OK--" + response.toString());
                        // The ACTION_UPDATE_DEVICE event goes out on the default bus after a
                        // successful report.
                        EventBusHelper.post("ACTION_UPDATE_DEVICE", EventBus.getDefault());
                    }
                }).error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        LogUtil.e("----海帕上报：err--" + msg);
                    }
                })
                .build().post();
    }

    /**
     * Parses the timer data point into enabled Timer objects, reading timesTaskData when the
     * argument is empty and the given string otherwise. The phone's time zone offset is passed in
     * whole hours with integer division, so +8 h gives 8 and +5:30 gives 5.
     */
    public ArrayList<Timer> getLocalTimes(String laserTimerDps) {
        int offset = TimeZone.getDefault().getOffset(System.currentTimeMillis());
        int currentTimezone = offset / (1000 * 60 * 60);
        String timesListStrOriginal;
        if (TextUtils.isEmpty(laserTimerDps)) {
            timesListStrOriginal = TuyaDeviceHandleUtils.getInstance().timesTaskData.getValue();
        } else {
            timesListStrOriginal = laserTimerDps;
        }
        ArrayList<Timer> timerList = new ArrayList<>();
        // Strings shorter than 26 characters give an empty list and leave timesListNum unchanged.
        if (!TextUtils.isEmpty(timesListStrOriginal) && timesListStrOriginal.length() >= 26) {
            int timerTaskNum;
            try {
                // Characters 22 to 24 are read as a hex timer count, e.g. 0A gives 10; a parse
                // failure uploads the raw string as an api_exception event and returns an empty
                // list.
                String timerTaskNumStr = timesListStrOriginal.substring(22, 24);
                timerTaskNum = Integer.parseInt(timerTaskNumStr, 16);
            } catch (Exception e) {
                LogUploadUtils.uploadTrackEventLog("api_exception", "self", "dp 154(timer)", timesListStrOriginal);
                return timerList;
            }
            timesListNum.setValue(timerTaskNum);
            List<TimesInfoBean> timesInfoList = TimeTaskHelper.getTaskList(timesListStrOriginal, currentTimezone);
            for (TimesInfoBean itemTimesInfoBean : timesInfoList) {
                // Only state 1 timers are kept, and mode 1 timers are dropped when their map state
                // is 0.
                if (itemTimesInfoBean.getState() != 1) {
                    continue;
                }
                if (itemTimesInfoBean.getMode() == 1 && itemTimesInfoBean.getMapState() == 0) {
                    continue;
                }
                Timer timerTemp = new Timer();
                timerTemp.setStatus(itemTimesInfoBean.getState());
                timerTemp.setTime(itemTimesInfoBean.getTimeDesc());
                timerTemp.setLoops(itemTimesInfoBean.getLoop());
                timerList.add(timerTemp);
            }
        }
        return timerList;
    }

    /**
     * 两个家庭列表是否相同
     *
     * @param list    列表1
     * @param newList 列表2
     * @return boolean true是，false否
     */
    public final boolean isSameHomeList(List<HomeInfoBean> list, List<HomeInfoBean> newList) {
        // Two lists count as the same only when their sizes match and their Gson JSON strings are
        // equal, so the values and order of every item must match; two empty lists give true.
        boolean isSame = true;
        if (list.size() != newList.size()) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            Gson gson = new Gson();
            String listItem = gson.toJson(list);
            String newListItem = gson.toJson(newList);
            if (!listItem.equals(newListItem)) {
                isSame = false;
                break;
            }
        }
        return isSame;
    }

}
