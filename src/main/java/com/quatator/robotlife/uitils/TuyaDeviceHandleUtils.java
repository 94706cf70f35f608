package com.quatator.robotlife.uitils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IDevListener;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.Timer;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.utils.GsonUtil;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.base.BaseViewDpModel;
import com.quatator.robotlife.bean.CleaningCustomBean;
import com.quatator.robotlife.bean.ConsumablesDataBean;
import com.quatator.robotlife.bean.DeviceDetail;
import com.quatator.robotlife.bean.DeviceDpValueEnumBean;
import com.quatator.robotlife.bean.DeviceFaultBean;
import com.quatator.robotlife.bean.DeviceFunConfigBean;
import com.quatator.robotlife.bean.DeviceInfoCoolkitBean;
import com.quatator.robotlife.bean.DeviceInfoListCoolkitBean;
import com.quatator.robotlife.bean.DeviceModelImageBean;
import com.quatator.robotlife.bean.HomeDeviceInfoBean;
import com.quatator.robotlife.bean.MapEditInfoBean;
import com.quatator.robotlife.bean.OtaRequestInfoCoolkit;
import com.quatator.robotlife.bean.TimesInfoBean;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.device.base.DeviceFunctionConfiguration;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.uitils.iot.DeviceManagerUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

/**
 * Drives the robot that the home page has selected on the device cloud: it holds the device
 * instance, publishes data points (dps) to it, keeps the last value of each reported dp and turns
 * the reports into the LiveData and {@link Callback} calls that the screens observe. Dp ids are
 * those of {@link IOTConfig.LASER_DP}, {@link IOTConfig.GYROSCOPE_DP} and
 * {@link IOTConfig.PET_WATER_DP}; feature dps come from the device model's function configs.
 * Devices of the second cloud (hardware_sdk_source 4) are read through its thing API.
 */
public class TuyaDeviceHandleUtils extends BaseViewDpModel {

    private static final String TAG = "TuyaDeviceHandleUtils";
    /** hardware_sdk_source of devices on the second cloud, which are read over HTTP/WebSocket. */
    public static final int SDK_SOURCE_COOLKIT = 4;
    /** Consumables list of one device; the reset call of the same group is CONSUMABLES_RESET. */
    private static final String URL_CONSUMABLES = "api/v1/device/consumables";

    private static volatile TuyaDeviceHandleUtils instance;

    public static TuyaDeviceHandleUtils getInstance() {
        if (instance == null) {
            synchronized (TuyaDeviceHandleUtils.class) {
                if (instance == null) {
                    instance = new TuyaDeviceHandleUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Result of one command sent to the device.
     */
    public interface IDeviceHandelResult {
        void onSuccess();

        void onError(String code, String error);
    }

    /**
     * The device's reports, as the home and detail screens show them.
     */
    public interface Callback {
        void onDeviceOnline(boolean isOnline, String devId);

        void onDeviceElectricity(int electricity);

        void onDeviceStatus(boolean isWork, boolean isCharging, boolean isReturn, boolean isSuspend, String statusDesc);

        void onDeviceClearMode(String clearModeText, boolean isCanSelect);

        void onDeviceChangeClearMode();

        void onDeviceClearLevel(int clearLevel, String levelText, int levelIconRes);

        void onDeviceLevelDisabled(boolean disabled);

        void onDeviceClearTime(int time);

        void onDeviceClearArea(int area);

        void onDeviceSeek(boolean seek);

        void onDeviceFaultDesc(List<DeviceFaultBean> faultList);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Callback> callbacks = new CopyOnWriteArrayList<>();
    /** The last value of every dp the device reported or was sent successfully. */
    private final Map<String, Object> dpValues = new HashMap<>();

    // ------------------------------------------------------------ the selected device
    private HomeDeviceInfoBean deviceInfo;
    private String mThridDevId;
    private String submodel;
    private int hardwareSdkSource;
    private boolean deviceP2P;
    private boolean deviceTypeOss2;
    private SweeperDevice device;
    private final Map<String, DeviceFunConfigBean> funcConfigs = new HashMap<>();

    // ------------------------------------------------------------ LiveData the screens observe
    public MutableLiveData<Boolean> deviceOnlineStatus = new MutableLiveData<>();
    public MutableLiveData<String> robotDeviceStatus = new MutableLiveData<>();
    public MutableLiveData<Boolean> chargingPileMark = new MutableLiveData<>();
    public MutableLiveData<ConsumablesDataBean> consumablesData = new MutableLiveData<>();
    public MutableLiveData<String> baseStationStatusData = new MutableLiveData<>();
    public MutableLiveData<String> baseStationFuncData = new MutableLiveData<>();
    public MutableLiveData<Boolean> breakCleanLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> cameraLed = new MutableLiveData<>();
    public MutableLiveData<Boolean> carpetBoosterCheck = new MutableLiveData<>();
    public MutableLiveData<Boolean> carpetBoosterLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> carpetDetectionM3 = new MutableLiveData<>();
    public MutableLiveData<Boolean> carpetCleanIgnoredStatus = new MutableLiveData<>();
    public MutableLiveData<String> cleanModeLaser = new MutableLiveData<>();
    public MutableLiveData<Integer> deviceVolumeValue = new MutableLiveData<>();
    public MutableLiveData<Boolean> dryingSwitchValue = new MutableLiveData<>();
    public MutableLiveData<Boolean> getDeviceInfoFinish = new MutableLiveData<>();
    public MutableLiveData<Boolean> isShowPoseCleanImageLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> isShowZoneCleanImageLiveData = new MutableLiveData<>();
    public MutableLiveData<int[]> mLaserPoseData = new MutableLiveData<>();
    public MutableLiveData<List<List<int[]>>> mZoneCleanByMorePointsLiveData = new MutableLiveData<>();
    public MutableLiveData<List<List<int[]>>> mZoneForbidMorePointsLiveData = new MutableLiveData<>();
    public MutableLiveData<List<MapEditInfoBean>> mapEditInfoListLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> mapSaveResultMark = new MutableLiveData<>();
    public MutableLiveData<Boolean> mapSaveSwitchMark = new MutableLiveData<>();
    public MutableLiveData<String> mapSettingResult = new MutableLiveData<>();
    public MutableLiveData<String> noDisturbData = new MutableLiveData<>();
    public MutableLiveData<Boolean> otaInfoStatusCoolkit = new MutableLiveData<>();
    public MutableLiveData<Integer> petWaterIntake = new MutableLiveData<>();
    public MutableLiveData<Boolean> refreshMap = new MutableLiveData<>();
    public MutableLiveData<List<DeviceInfoCoolkitBean.Timers>> timesListDataCoolkit = new MutableLiveData<>();
    public MutableLiveData<Integer> timesNum = new MutableLiveData<>();
    public MutableLiveData<String> timesTaskData = new MutableLiveData<>();
    public MutableLiveData<String> updateMapSave = new MutableLiveData<>();
    public MutableLiveData<String> useMapResult = new MutableLiveData<>();
    public MutableLiveData<String> waterLevelValue = new MutableLiveData<>();
    public MutableLiveData<Integer> waterTankCleanReminderStatus = new MutableLiveData<>();

    // ------------------------------------------------------------ plain state
    public String mapData;
    public boolean m3MapManagerNeedRefresh;
    public DeviceFunConfigBean mvolumeSetData;
    public DeviceFunConfigBean mVolumeSetData2;

    private int mClearTime;
    private int mClearArea;
    private boolean mSeek;
    private boolean mIsWorking;
    private boolean onChargingPile;
    private boolean charging;
    private String robotStatus;
    private int devicePower;
    private boolean showPoseCleanImage;
    private boolean showAreaCleanImage;
    private boolean showForbidCleanImage;
    private boolean selectModeCache;
    private boolean mopMode;
    private boolean deviceDetailPage;
    private boolean updateStatusOta;
    private boolean forbidCurrentPointSetting;
    private boolean supportFastMapping;
    private boolean supportRoomRename;
    private boolean supportNoDisturbVersion;
    private boolean supportDeviceVersion;
    private boolean unbindDeviceWayNew;
    private boolean supportCleanRecordUiNew;
    private boolean carpetDetectionFunc;
    private int mapListNum = -1;
    private int volumeValue;
    private int rollerConsumablesValue;
    private List<MapEditInfoBean> mapEditInfoList = new ArrayList<>();
    private List<DeviceInfoCoolkitBean.Timers> timerListCoolkit = new ArrayList<>();
    private List<Timer> timersDataCoolkit = new ArrayList<>();
    private List<TimesInfoBean> timersDataLocal = new ArrayList<>();
    private List<Timer> timesListData = new ArrayList<>();
    private OtaRequestInfoCoolkit otaRequestInfo = new OtaRequestInfoCoolkit();
    private long lastRequestTimeCoolkit;
    private int coolkitThingFailures;

    private TuyaDeviceHandleUtils() {
    }

    // ================================================================ device selection

    /**
     * Makes the given home device the current one: reads its model data and function configs,
     * opens the cloud device instance and starts listening to its reports.
     */
    public void init(HomeDeviceInfoBean bean) {
        if (bean == null) {
            return;
        }
        onDestroy();
        funcConfigs.clear();
        deviceInfo = bean;
        mThridDevId = bean.getThird_dev_id();
        devId = mThridDevId;
        submodel = bean.getSubmodel();
        robotType = bean.getNavigation_type();
        hardwareSdkSource = bean.getHardware_sdk_source();
        deviceP2P = bean.isP2pMap();
        deviceTypeOss2 = bean.isDeviceTypeOss2();
        readFuncConfigs(bean.getDevice_model_func_config_list());
        readFuncConfigs(bean.getPid_func_configs());
        if (hardwareSdkSource == SDK_SOURCE_COOLKIT) {
            // The second cloud's socket reports this device; its state is asked for at once.
            WebSocketUtils.getInstance().setDeviceId(mThridDevId);
            WebSocketUtils.getInstance().setCallback(coolkitReports);
            getInitDpsValues();
            return;
        }
        WebSocketUtils.getInstance().clearCallback();
        if (TextUtils.isEmpty(mThridDevId)) {
            return;
        }
        registerDevice();
    }

    /**
     * The reports of the second cloud's socket about the current device, handed to the screens as
     * the dps of the other devices are. Work states: 1 and 3 cleaning, 4 returning to charge, 5
     * charging, any other standby (as the manual operation screen reads them).
     */
    private final WebSocketUtils.Callback coolkitReports = new WebSocketUtils.Callback() {
        @Override
        public void onOnline(boolean online, String deviceId) {
            updateOnline(online);
        }

        @Override
        public void onPower(int power) {
            setPower(power);
        }

        @Override
        public void onMode(int mode) {
        }

        @Override
        public void onWind(int wind) {
            dpValues.put(suctionDp(), String.valueOf(wind));
            notifyLevel();
        }

        @Override
        public void onWorkState(int state) {
            mIsWorking = state == 1 || state == 3;
            charging = state == 5;
            String desc = UIUtils.getString(mIsWorking ? R.string.text_device_status_working
                    : state == 4 ? R.string.text_device_status_recharging
                    : charging ? R.string.text_device_status_charging : R.string.text_device_status_standby);
            for (Callback c : callbacks) {
                c.onDeviceStatus(mIsWorking, charging, state == 4, false, desc);
            }
        }

        @Override
        public void onCarpetBooster(boolean on) {
            carpetBoosterLiveData.setValue(on);
        }

        @Override
        public void onCleaningArea(int area) {
            setmClearArea(area);
            for (Callback c : callbacks) c.onDeviceClearArea(mClearArea);
        }

        @Override
        public void onCleaningTimes(int time) {
            setmClearTime(time);
            for (Callback c : callbacks) c.onDeviceClearTime(mClearTime);
        }

        @Override
        public void onFault(int fault) {
        }
    };

    /**
     * Drops the current device and makes the given one current.
     */
    public void changeDeviceInit(HomeDeviceInfoBean bean) {
        unRegisterDeviceListener();
        resetStatus();
        init(bean);
    }

    /**
     * Pet water fountains come with their detail bean: same as above with the fields it has.
     */
    public void changeDeviceInit(DeviceDetail detail) {
        if (detail == null) {
            return;
        }
        onDestroy();
        resetStatus();
        WebSocketUtils.getInstance().clearCallback();
        deviceInfo = null;
        mThridDevId = detail.getThird_dev_id();
        devId = mThridDevId;
        robotType = detail.getNavigation_type();
        hardwareSdkSource = detail.getHardware_sdk_source();
        readFuncConfigs(detail.getDevice_model_func_config_list());
        if (!TextUtils.isEmpty(mThridDevId) && hardwareSdkSource != SDK_SOURCE_COOLKIT) {
            registerDevice();
        }
    }

    private void readFuncConfigs(List<DeviceFunConfigBean> list) {
        if (list == null) {
            return;
        }
        for (DeviceFunConfigBean config : list) {
            if (config != null && config.getFunc() != null) {
                funcConfigs.put(config.getFunc(), config);
            }
        }
        mvolumeSetData = funcConfigs.get("volume_set");
        mVolumeSetData2 = funcConfigs.get("volume_set_raw");
        SharePrefsUtils.getInstance().setVolumeSettingData(getVolumeFunc());
        // The timer and clean mode screens read the suction and work mode configs from the prefs.
        DeviceFunConfigUtils.dealFunConfig(list);
    }

    private void registerDevice() {
        thingDevice = ThingHomeSdk.newDeviceInstance(mThridDevId);
        thingDevice.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String id, String dpStr) {
                Map<String, Object> dps = parseDps(dpStr);
                mainHandler.post(() -> dispatchDps(dps));
            }

            @Override
            public void onRemoved(String id) {
                mainHandler.post(() -> updateOnline(false));
            }

            @Override
            public void onStatusChanged(String id, boolean online) {
                mainHandler.post(() -> updateOnline(online));
            }

            @Override
            public void onNetworkStatusChanged(String id, boolean status) {
            }

            @Override
            public void onDevInfoUpdate(String id) {
            }
        });
        getInitDpsValues();
    }

    /**
     * Reads the dps that the cloud holds for the device and hands them through the same path as a
     * report; the second cloud's device is asked over its socket, which answers as a report.
     */
    @Override
    public void getInitDpsValues() {
        if (hardwareSdkSource == SDK_SOURCE_COOLKIT) {
            WebSocketUtils.getInstance().getDeviceStatus();
            return;
        }
        DeviceBean bean = DeviceManagerUtils.getDeviceBean(devId);
        if (bean != null && bean.getDps() != null) {
            dispatchDps(new HashMap<>(bean.getDps()));
        }
        updateOnline(bean != null && bean.getIsOnline());
    }

    private void updateOnline(boolean online) {
        deviceOnlineStatus.setValue(online);
        for (Callback c : callbacks) {
            c.onDeviceOnline(online, devId);
        }
    }

    public void unRegisterDeviceListener() {
        if (thingDevice != null) {
            thingDevice.unRegisterDevListener();
        }
    }

    /**
     * Releases the cloud device instance of the current device.
     */
    public void onDestroy() {
        if (thingDevice != null) {
            thingDevice.unRegisterDevListener();
            thingDevice.onDestroy();
            thingDevice = null;
        }
    }

    /**
     * Forgets the device with the given cloud id if it is the current one.
     */
    public void removeDevice(String id) {
        if (id != null && (id.equals(mThridDevId) || (deviceInfo != null && id.equals(deviceInfo.getId())))) {
            onDestroy();
            resetStatus();
            deviceInfo = null;
            mThridDevId = null;
            devId = null;
            device = null;
        }
    }

    /**
     * Clears what the last device reported, so a newly selected device starts from nothing.
     */
    public void resetStatus() {
        dpValues.clear();
        funcConfigs.clear();
        mapData = null;
        mIsWorking = false;
        onChargingPile = false;
        charging = false;
        robotStatus = null;
        showPoseCleanImage = false;
        showAreaCleanImage = false;
        showForbidCleanImage = false;
        mapListNum = -1;
        mapEditInfoList = new ArrayList<>();
        lastStatus = null;
    }

    /**
     * Tries the connection to the current device again: the cloud instance is opened afresh and
     * its dps read, or the second cloud's socket reconnects.
     */
    public void connectDevice(Context context, String deviceModelName) {
        LogUtil.d(TAG, "connectDevice " + deviceModelName);
        if (hardwareSdkSource == SDK_SOURCE_COOLKIT) {
            WebSocketUtils.getInstance().connect();
            return;
        }
        if (TextUtils.isEmpty(mThridDevId)) {
            return;
        }
        onDestroy();
        registerDevice();
    }

    public void addDeviceHandleCallback(Callback c) {
        if (c != null && !callbacks.contains(c)) {
            callbacks.add(c);
        }
        callback = c;
    }

    public void removeDeviceHandleCallback() {
        callbacks.clear();
        callback = null;
    }

    public SweeperDevice getDevice() {
        return device;
    }

    public void setDevice(SweeperDevice device) {
        this.device = device;
    }

    public String getmThridDevId() {
        return mThridDevId;
    }

    public String getSubmodel() {
        return submodel;
    }

    public int getRobotType() {
        return robotType;
    }

    public boolean isDeviceP2P() {
        return deviceP2P;
    }

    public boolean isDeviceTypeOss2() {
        return deviceTypeOss2;
    }

    public DeviceModelImageBean getDeviceModelImageBean() {
        return deviceInfo == null ? null : deviceInfo.getDevice_model_image_configs();
    }

    // ================================================================ publishing

    /**
     * Publishes a JSON object of dp id to value. Dps sent successfully are kept as the device's
     * current values.
     */
    public void publishDps(String json, IDeviceHandelResult result) {
        LogUploadUtils.d("TuyaDeviceHandleUtils publishDps " + json);
        if (thingDevice == null) {
            if (result != null) {
                result.onError("-1", UIUtils.getString(R.string.text_device_uninit));
            }
            return;
        }
        thingDevice.publishDps(json, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                LogUploadUtils.d("TuyaDeviceHandleUtils publishDps error " + code + " " + error);
                if (result != null) {
                    result.onError(code, error);
                }
            }

            @Override
            public void onSuccess() {
                dpValues.putAll(parseDps(json));
                if (result != null) {
                    result.onSuccess();
                }
            }
        });
    }

    /** Publishes one dp. */
    public void publicPublishDpData(String dpId, Object value, IDeviceHandelResult result) {
        JSONObject json = new JSONObject();
        json.put(dpId, value);
        publishDps(json.toJSONString(), result);
    }

    /** The dp that carries hex protocol frames to the robot. */
    private String transCommandDp() {
        return deviceP2P ? IOTConfig.LASER_DP.COMMAND_TRANS_P2P : IOTConfig.LASER_DP.COMMAND_TRANS;
    }

    /**
     * Sends one hex protocol frame (map, zone, pose, map management ...) on the command dp.
     */
    public void startLaserPose(String command, IDeviceHandelResult result) {
        publicPublishDpData(transCommandDp(), command, result);
    }

    /** Sends a clean-mode frame of the N3 protocol on the command dp. */
    public void sendCleanModeDataN3(String command, IDeviceHandelResult result) {
        publicPublishDpData(transCommandDp(), command, result);
    }

    private String switchGoDp() {
        return robotType == IOTConfig.RobotType.GYROSCOPE_TYPE ? IOTConfig.GYROSCOPE_DP.SWITCH_GO : IOTConfig.LASER_DP.SWITCH_GO;
    }

    /**
     * Start button: a working robot pauses, an idle one starts cleaning.
     */
    public void switchGo(IDeviceHandelResult result) {
        switchGo(mIsWorking, result);
    }

    /**
     * Pauses when isWork (a gyroscope robot by its clean switch off), else starts cleaning (in mop
     * mode when that was chosen).
     */
    public void switchGo(boolean isWork, IDeviceHandelResult result) {
        if (isWork && robotType == IOTConfig.RobotType.GYROSCOPE_TYPE) {
            stopClean(result);
            return;
        }
        if (isWork) {
            publicPublishDpData(IOTConfig.LASER_DP.PAUSE, true, result);
            return;
        }
        if (isSweepAndMopDevice()) {
            JSONObject json = new JSONObject();
            json.put(IOTConfig.LASER_DP.SWEEP_MOP_SWITCH, mopMode ? "AA0002000101" : "AA0002000000");
            json.put(switchGoDp(), true);
            publishDps(json.toJSONString(), result);
            return;
        }
        publicPublishDpData(switchGoDp(), true, result);
    }

    /** Stops the current cleaning. */
    public void stopClean(IDeviceHandelResult result) {
        publicPublishDpData(switchGoDp(), false, result);
    }

    /** Sends the robot back to its dock. */
    public void returnCharge(IDeviceHandelResult result) {
        if (thingDevice == null) {
            if (result != null) {
                result.onError("-1", UIUtils.getString(R.string.text_device_uninit));
            }
            return;
        }
        DeviceControlUtils.returnCharge(robotType, thingDevice, wrap(result));
    }

    /** Ends the area (zone) cleaning that the map shows. */
    public void cancelSweepAndAreaCleaning(String deviceId, IDeviceHandelResult result) {
        publicPublishDpData(IOTConfig.LASER_DP.COMMAND_CANCEL_AREA_CLEANING, true, result);
    }

    /** Ends the point (pose) cleaning that the map shows. */
    public void setForbiddenDp(IDeviceHandelResult result) {
        publicPublishDpData(IOTConfig.LASER_DP.COMMAND_CANCEL_POSE_CLEANING, true, result);
    }

    /** Makes the robot play its locator sound. */
    public void findDevice(IDeviceHandelResult result) {
        String dp;
        if (robotType == IOTConfig.RobotType.GYROSCOPE_TYPE) {
            dp = IOTConfig.GYROSCOPE_DP.SEEK;
        } else {
            dp = deviceP2P ? IOTConfig.LASER_DP.SEEK_P2P : IOTConfig.LASER_DP.SEEK;
        }
        publicPublishDpData(dp, true, result);
    }

    /** Sets the clean mode dp that the mode picker names. */
    public void changeClearMode(String key, String func, IDeviceHandelResult result) {
        publicPublishDpData(key, func, result);
    }

    /** Steps the suction to the next level of the model's level list. */
    public void changeLevel(IDeviceHandelResult result) {
        String next = nextLevel(getDeviceLevelDpList(), getSuctionLevel());
        if (next != null && hardwareSdkSource == SDK_SOURCE_COOLKIT) {
            // The second cloud's robot takes its suction level as "wind" on its socket, whose
            // answer goes to result.
            WebSocketUtils.getInstance().sendIntUpdateWithCallback(mThridDevId, "wind", Integer.parseInt(next), new WebSocketUtils.ResultCallback() {
                @Override
                public void onSuccess() {
                    if (result != null) {
                        result.onSuccess();
                    }
                }

                @Override
                public void onError(String code) {
                    if (result != null) {
                        result.onError(code, code);
                    }
                }
            });
        } else if (next != null) {
            publicPublishDpData(suctionDp(), next, result);
        }
    }

    /** Steps the water level to the next one of the model's list. */
    public void changeWaterLevel(IDeviceHandelResult result) {
        String next = nextLevel(getDeviceWaterLevelDpList(), getWaterLevel());
        if (next != null) {
            publicPublishDpData(IOTConfig.LASER_DP.CISTERN, next, result);
        }
    }

    /** The water level button with no result wanted. */
    public void setWaterLevel() {
        changeWaterLevel(null);
    }

    private static String nextLevel(List<DeviceDpValueEnumBean> list, String current) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getFunc_id_enum() != null && list.get(i).getFunc_id_enum().equals(current)) {
                index = i;
                break;
            }
        }
        return list.get((index + 1) % list.size()).getFunc_id_enum();
    }

    private String suctionDp() {
        DeviceFunConfigBean config = funcConfigs.get("wind_power_gear");
        if (config != null && config.getFunc_dp_id() > 0) {
            return String.valueOf(config.getFunc_dp_id());
        }
        return robotType == IOTConfig.RobotType.GYROSCOPE_TYPE ? IOTConfig.GYROSCOPE_DP.WATER_SCTION : IOTConfig.LASER_DP.SUCTION;
    }

    /** Sends the do-not-disturb setting frame. */
    public void setNoDisturbingMode(String code, IDeviceHandelResult result) {
        publicPublishDpData(IOTConfig.LASER_DP.NO_DISTURB_NEW, code, result);
    }

    /**
     * Asks the device for its info with the serial number (dp 110).
     */
    public void setDp110(String sn) {
        if (!TextUtils.isEmpty(sn)) {
            publicPublishDpData(IOTConfig.LASER_DP.GET_DEVICE_INFO, sn, null);
        }
    }

    /** Asks the device to upload its log (dp 111 with the device id as hex). */
    public void setDp110ForLog(String thirdDeviceId) {
        if (!TextUtils.isEmpty(thirdDeviceId)) {
            publicPublishDpData(IOTConfig.LASER_DP.PROBLEM_REPORT, UIUtils.stringToHex(thirdDeviceId), null);
        }
    }

    /** The log request framed for newer firmware (AA 0018 frame on dp 110). */
    public void setDp110ForLogNew(String thirdDeviceId) {
        if (TextUtils.isEmpty(thirdDeviceId)) {
            return;
        }
        String id = UIUtils.stringToHex(thirdDeviceId);
        String length = "0001";
        String frame = "AA0018" + length + id + ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte(length + id));
        publicPublishDpData(IOTConfig.LASER_DP.GET_DEVICE_INFO, frame, null);
    }

    /** Requests the device info frame again (gyroscope robots report it on dp 110). */
    public void getDeviceInfo() {
        getDeviceInfoFinish.setValue(false);
        requestDps(IOTConfig.LASER_DP.GET_DEVICE_INFO);
    }

    /** Requests the cleaning history dp of gyroscope robots. */
    public void getHistoryData() {
        requestDps(IOTConfig.GYROSCOPE_DP.CLEAN_RECORD);
    }

    /** Asks the device to report its main dps again. */
    public void RequestDps() {
        if (thingDevice != null) {
            requestDpList();
        }
    }

    private void requestDps(String... ids) {
        if (thingDevice == null) {
            return;
        }
        ArrayList<String> list = new ArrayList<>();
        for (String id : ids) {
            list.add(id);
        }
        thingDevice.getDpList(list, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                LogUtil.d(TAG, "getDpList " + code + " " + error);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /**
     * Offers fast mapping when the robot has no map yet: confirm starts it, the other choice
     * starts a normal cleaning that builds the map.
     */
    public void fastMappingDialog(Context context, boolean fromMapManage) {
        NewConfimDialog dialog = new NewConfimDialog(context);
        dialog.showDialog(UIUtils.getString(R.string.text_fast_mapping),
                UIUtils.getString(com.quatator.library.R.string.text_confirm),
                UIUtils.getString(com.quatator.library.R.string.text_cancel), result -> {
                    if (result) {
                        publicPublishDpData(IOTConfig.LASER_DP.MODE, "fastmapping", null);
                    } else if (!fromMapManage && !dialog.isClickOfflineCancel()) {
                        switchGo(false, null);
                    }
                    dialog.dismiss();
                });
        dialog.setFastMappingFunc();
    }

    private IResultCallback wrap(IDeviceHandelResult result) {
        return new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (result != null) {
                    result.onError(code, error);
                }
            }

            @Override
            public void onSuccess() {
                if (result != null) {
                    result.onSuccess();
                }
            }
        };
    }

    // ================================================================ reports

    private static Map<String, Object> parseDps(String json) {
        Map<String, Object> map = new HashMap<>();
        if (TextUtils.isEmpty(json)) {
            return map;
        }
        try {
            JSONObject object = JSON.parseObject(json);
            if (object != null) {
                map.putAll(object);
            }
        } catch (Exception e) {
            LogUtil.e("dps parse error: " + json);
        }
        return map;
    }

    /**
     * Hands each reported dp to its handler. Must run on the main thread.
     */
    public void dispatchDps(Map<String, Object> dps) {
        if (dps == null || dps.isEmpty()) {
            return;
        }
        dpValues.putAll(dps);
        if (robotType == IOTConfig.RobotType.PET_WATER_TYPE) {
            postPetWaterStatus(devId, GsonUtil.GsonString(dps));
            handleLightDps(dps);
            Object intake = dps.get(IOTConfig.PET_WATER_DP.water_intake);
            if (intake instanceof Number) {
                petWaterIntake.setValue(((Number) intake).intValue());
            }
            return;
        }
        for (Map.Entry<String, Object> entry : dps.entrySet()) {
            try {
                handleRobotDp(entry.getKey(), entry.getValue());
            } catch (RuntimeException e) {
                LogUtil.e("dp " + entry.getKey() + " not handled: " + e);
            }
        }
    }

    private void handleRobotDp(String id, Object value) {
        if (robotType == IOTConfig.RobotType.GYROSCOPE_TYPE) {
            handleGyroscopeDp(id, value);
            return;
        }
        if (deviceP2P) {
            switch (id) {
                case IOTConfig.LASER_DP.RESIDUAL_ELECTRICITY_P2P:
                    setPower(toInt(value));
                    return;
                case IOTConfig.LASER_DP.CLEAN_TIME_P2P:
                    setmClearTime(toInt(value));
                    for (Callback c : callbacks) c.onDeviceClearTime(mClearTime);
                    return;
                case IOTConfig.LASER_DP.CLEAN_AREA_P2P:
                    setmClearArea(toInt(value));
                    for (Callback c : callbacks) c.onDeviceClearArea(mClearArea);
                    return;
                case IOTConfig.LASER_DP.CARPET_BOOSTER_P2P:
                    carpetBoosterLiveData.setValue(toBool(value));
                    return;
                case IOTConfig.LASER_DP.BREAK_CLEAN_P2P:
                    breakCleanLiveData.setValue(toBool(value));
                    return;
                case IOTConfig.LASER_DP.COMMAND_TRANS_P2P:
                    handleMapCommand((String) value);
                    return;
                case IOTConfig.LASER_DP.RESET_MAP_P2P:
                case IOTConfig.LASER_DP.SEEK_P2P:
                    return;
                default:
                    break;
            }
        }
        switch (id) {
            case IOTConfig.LASER_DP.STATUS:
                robotStatus = (String) value;
                handleDeviceStatus(value);
                mIsWorking = workingFlag;
                charging = chargingFlag;
                robotDeviceStatus.setValue(robotStatus);
                gyroscopeDeviceStatus.setValue(deviceStatus.getValue());
                for (Callback c : callbacks) {
                    if (c != callback) {
                        c.onDeviceStatus(workingFlag, chargingFlag, relocatingFlag, faultFlag, deviceStatus.getValue());
                    }
                }
                return;
            case IOTConfig.LASER_DP.MODE:
                cleanModeLaser.setValue((String) value);
                handleClearMode(id, value);
                String modeText = "pose".equals(value) ? UIUtils.getString(R.string.text_device_clear_mode_fixed_point)
                        : UIUtils.getString(R.string.text_clean_house);
                for (Callback c : callbacks) {
                    if (c != callback) {
                        c.onDeviceClearMode(modeText, true);
                    }
                }
                return;
            case IOTConfig.LASER_DP.CLEAN_TIME:
                setmClearTime(toInt(value));
                for (Callback c : callbacks) c.onDeviceClearTime(mClearTime);
                return;
            case IOTConfig.LASER_DP.CLEAN_AREA:
                setmClearArea(toInt(value));
                for (Callback c : callbacks) c.onDeviceClearArea(mClearArea);
                return;
            case IOTConfig.LASER_DP.SEEK:
                setmSeek(toBool(value));
                for (Callback c : callbacks) c.onDeviceSeek(mSeek);
                return;
            case IOTConfig.LASER_DP.RESIDUAL_ELECTRICITY:
                setPower(toInt(value));
                return;
            case IOTConfig.LASER_DP.SUCTION:
                notifyLevel();
                return;
            case IOTConfig.LASER_DP.CISTERN:
                waterLevelValue.setValue(String.valueOf(value));
                return;
            case IOTConfig.LASER_DP.BREAK_CLEAN:
                breakCleanLiveData.setValue(toBool(value));
                return;
            case IOTConfig.LASER_DP.VolumeControl:
                volumeValue = toInt(value);
                deviceVolumeValue.setValue(volumeValue);
                return;
            case IOTConfig.LASER_DP.SWITCH_SAVE_MAP:
                handleMapSwitchDps(singleDp(id, value));
                return;
            case IOTConfig.LASER_DP.MAP_SAVE_SWITCH_N3:
                mapSaveSwitchMark.setValue(toBool(value));
                return;
            case IOTConfig.LASER_DP.MAP_SAVE_RESULT:
                mapSaveResultMark.setValue(toBool(value));
                return;
            case IOTConfig.LASER_DP.DEVICE_CHARGING_PILE:
                onChargingPile = toBool(value);
                chargingPileMark.setValue(onChargingPile);
                return;
            case IOTConfig.LASER_DP.CARPET_DETECTION_M3:
                carpetDetectionM3.setValue(toBool(value));
                return;
            case IOTConfig.LASER_DP.DRYING_SWITCH:
                dryingSwitchValue.setValue(toBool(value));
                return;
            case IOTConfig.LASER_DP.WATER_TANK_CLEAN_REMINDER:
                waterTankCleanReminderStatus.setValue(toInt(value));
                return;
            case IOTConfig.LASER_DP.MAP_SAVE_UPDATE:
                updateMapSave.setValue(String.valueOf(value));
                return;
            case IOTConfig.LASER_DP.TIMES_TASK:
                timesTaskData.setValue(String.valueOf(value));
                return;
            case IOTConfig.LASER_DP.NO_DISTURB_NEW:
            case IOTConfig.LASER_DP.NO_DISTURBING_T1_N3_OPPO:
                noDisturbData.setValue(String.valueOf(value));
                return;
            case IOTConfig.LASER_DP.BASE_STATION_FUNC_STATUS:
                baseStationStatusData.setValue(String.valueOf(value));
                return;
            case IOTConfig.LASER_DP.BASE_STATION_FUNC_SETTING:
                baseStationFuncData.setValue(String.valueOf(value));
                return;
            case IOTConfig.LASER_DP.GET_DEVICE_INFO:
                getDeviceInfoFinish.setValue(true);
                return;
            case IOTConfig.LASER_DP.COMMAND_TRANS:
                String frame = (String) value;
                handleMapCommand(frame);
                if (frame != null && frame.length() >= 8) {
                    mapSettingResult.setValue(frame);
                }
                if (robotType == IOTConfig.RobotType.MOP_FLOOR_TYPE) {
                    // Mop robots call area cleaning "zone" and point cleaning "pose".
                    mZoneCleanByMorePointsLiveData.setValue(mAreaCleanByMorePointsLiveData.getValue());
                    mZoneForbidMorePointsLiveData.setValue(mAreaForbidMorePointsLiveData.getValue());
                    mLaserPoseData.setValue(mLaserByPointLiveData.getValue());
                }
                return;
            case IOTConfig.GYROSCOPE_DP.CAMERA_LED_POWER:
                cameraLed.setValue(toBool(value));
                return;
            default:
                handleDp(id, value);
                carpetFuncDp(id, value);
        }
    }

    /** Feature dps whose id the model's function configs name. */
    private void carpetFuncDp(String id, Object value) {
        if (matchesFunc("carpet_booster_switch", id) || matchesFunc("auto_boost", id)) {
            carpetBoosterLiveData.setValue(toBool(value));
        } else if (matchesFunc("carpet_detection_switch", id)) {
            carpetBoosterCheck.setValue(toBool(value));
        } else if (matchesFunc("not_on_carpet_switch", id)) {
            carpetCleanIgnoredStatus.setValue(toBool(value));
        }
    }

    private void handleGyroscopeDp(String id, Object value) {
        switch (id) {
            case IOTConfig.GYROSCOPE_DP.STATUS:
                robotStatus = (String) value;
                handleDeviceStatus(value);
                mIsWorking = workingFlag;
                charging = chargingFlag;
                robotDeviceStatus.setValue(robotStatus);
                gyroscopeDeviceStatus.setValue(deviceStatus.getValue());
                return;
            case IOTConfig.GYROSCOPE_DP.RESIDUAL_ELECTRICITY:
                setPower(toInt(value));
                return;
            case IOTConfig.GYROSCOPE_DP.CLEAN_AREA:
                setmClearArea(toInt(value));
                for (Callback c : callbacks) c.onDeviceClearArea(mClearArea);
                return;
            case IOTConfig.GYROSCOPE_DP.CLEAN_TIME:
                setmClearTime(toInt(value));
                for (Callback c : callbacks) c.onDeviceClearTime(mClearTime);
                return;
            case IOTConfig.GYROSCOPE_DP.SEEK:
                setmSeek(toBool(value));
                return;
            case IOTConfig.GYROSCOPE_DP.VolumeControl:
                volumeValue = toInt(value);
                deviceVolumeValue.setValue(volumeValue);
                return;
            case IOTConfig.GYROSCOPE_DP.CAMERA_LED_POWER:
                cameraLed.setValue(toBool(value));
                return;
            case IOTConfig.GYROSCOPE_DP.WATER_SCTION:
                notifyLevel();
                return;
            default:
        }
    }

    private void setPower(int power) {
        devicePower = power;
        for (Callback c : callbacks) {
            c.onDeviceElectricity(power);
        }
    }

    private void notifyLevel() {
        int index = getDeviceSuctionLevelIndex();
        String name = index < 0 ? getSuctionLevel() : getDeviceLevelDpList().get(index).getFunc_id_enum_desc();
        for (Callback c : callbacks) {
            c.onDeviceClearLevel(index, name, 0);
        }
    }

    private static Map<String, Object> singleDp(String id, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(id, value);
        return map;
    }

    private boolean matchesFunc(String func, String dpId) {
        DeviceFunConfigBean config = funcConfigs.get(func);
        return config != null && String.valueOf(config.getFunc_dp_id()).equals(dpId);
    }

    private static int toInt(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean toBool(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        return "true".equalsIgnoreCase(String.valueOf(value)) || "1".equals(String.valueOf(value));
    }

    private String dpString(String id) {
        Object value = dpValues.get(id);
        return value == null ? null : String.valueOf(value);
    }

    private boolean dpBool(String id) {
        Object value = dpValues.get(id);
        return value != null && toBool(value);
    }

    // ================================================================ dp values read by screens

    public String getRobotStatus() {
        return robotStatus;
    }

    /** Text for a status value, as the status dp handler words it. */
    public String getStatusDesc(String status) {
        if (status == null) {
            return "";
        }
        switch (status) {
            case "charge_done":
            case "standby":
                return UIUtils.getString(R.string.text_device_status_standby);
            case "relocating_recharge":
            case "relocating":
                return UIUtils.getString(R.string.text_device_status_relocating);
            case "sleep":
                return UIUtils.getString(R.string.text_device_status_sleep);
            case "charging":
                return UIUtils.getString(R.string.text_device_status_charging);
            case "goto_charge":
                return UIUtils.getString(R.string.text_device_status_recharging);
            default:
                return UIUtils.getString(R.string.text_device_status_working);
        }
    }

    public boolean ismIsWorking() {
        return mIsWorking;
    }

    public boolean isCharging() {
        return charging;
    }

    public boolean getOnChargingPile() {
        return onChargingPile;
    }

    public int getDevicePower() {
        return devicePower;
    }

    public void setmClearTime(int clearTime) {
        mClearTime = clearTime;
    }

    public void setmClearArea(int clearArea) {
        mClearArea = clearArea;
    }

    public void setmSeek(boolean seek) {
        mSeek = seek;
    }

    public String getClearModeValue() {
        return dpString(IOTConfig.LASER_DP.MODE);
    }

    public String getCleanModeLaser() {
        return dpString(IOTConfig.LASER_DP.MODE);
    }

    public String getSuctionLevel() {
        return dpString(suctionDp());
    }

    public String getWaterLevel() {
        return dpString(IOTConfig.LASER_DP.CISTERN);
    }

    /** The suction levels of the model (its wind_power_gear config). */
    public List<DeviceDpValueEnumBean> getDeviceLevelDpList() {
        DeviceFunConfigBean config = funcConfigs.get("wind_power_gear");
        return config == null ? null : config.getFunc_dp_value_enum_list();
    }

    /** The water levels of the model (its water_power_gear or cistern config). */
    public List<DeviceDpValueEnumBean> getDeviceWaterLevelDpList() {
        DeviceFunConfigBean config = funcConfigs.get("water_power_gear");
        if (config == null) {
            config = funcConfigs.get("cistern");
        }
        return config == null ? null : config.getFunc_dp_value_enum_list();
    }

    /** Position of the current suction in the model's level list, -1 when unknown. */
    public int getDeviceSuctionLevelIndex() {
        List<DeviceDpValueEnumBean> list = getDeviceLevelDpList();
        String current = getSuctionLevel();
        if (list != null && current != null) {
            for (int i = 0; i < list.size(); i++) {
                if (current.equals(list.get(i).getFunc_id_enum())) {
                    return i;
                }
            }
        }
        return -1;
    }

    public int getSuctionLevelCount() {
        List<DeviceDpValueEnumBean> list = getDeviceLevelDpList();
        return list == null ? 0 : list.size();
    }

    public int getWaterLevelCount() {
        List<DeviceDpValueEnumBean> list = getDeviceWaterLevelDpList();
        return list == null ? 0 : list.size();
    }

    public String getSwitchSaveMap() {
        return switchState;
    }

    public boolean getMapSaveSign() {
        return dpBool(IOTConfig.LASER_DP.MAP_SAVE_SWITCH_N3);
    }

    public String getMapData() {
        return mapData;
    }

    public String getMapSettingResultValue() {
        return mapSettingResult.getValue();
    }

    public String getCleaningCustomValue() {
        return dpString(IOTConfig.LASER_DP.CLEANING_CUSTOM);
    }

    public String getCleanCustomSwitch() {
        return dpString(IOTConfig.LASER_DP.CLEANING_CUSTOM_SWITCH);
    }

    public boolean getCleanCustomSwitchBoolean() {
        return dpBool(IOTConfig.LASER_DP.CLEANING_CUSTOM_SWITCH);
    }

    public String getCleanSequence() {
        return dpString(IOTConfig.LASER_DP.CLEAN_SEQUENCE);
    }

    /**
     * Per-room custom cleaning from the custom cleaning dp: a room count at chars 8-10, then 10
     * hex chars a room (id x, id y, water, suction, brush) and a 2-char checksum.
     */
    public List<CleaningCustomBean> getPersonalizedCleaning() {
        List<CleaningCustomBean> list = new ArrayList<>();
        String value = getCleaningCustomValue();
        if (value == null || value.length() <= 12) {
            return list;
        }
        int rooms = Integer.parseInt(value.substring(8, 10), 16);
        String data = value.substring(10, value.length() - 2);
        for (int i = 0; i < rooms && (i + 1) * 10 <= data.length(); i++) {
            String room = data.substring(i * 10, i * 10 + 10);
            list.add(new CleaningCustomBean(Integer.parseInt(room.substring(0, 2), 16),
                    Integer.parseInt(room.substring(2, 4), 16), room.substring(8, 10),
                    room.substring(4, 6), room.substring(6, 8)));
        }
        return list;
    }

    public String getNoDisturbValue() {
        String value = noDisturbData.getValue();
        return value != null ? value : dpString(IOTConfig.LASER_DP.NO_DISTURB_NEW);
    }

    public String getBaseStationFuncValue() {
        return dpString(IOTConfig.LASER_DP.BASE_STATION_FUNC_SETTING);
    }

    /** Current mop mode: true when the sweep/mop switch dp is in mop mode. */
    public boolean getMopModeCurrent() {
        String value = dpString(IOTConfig.LASER_DP.SWEEP_MOP_SWITCH);
        return value != null && value.length() >= 10 && "01".equals(value.substring(8, 10));
    }

    public String getLaserDeviceMac() {
        return dpString(IOTConfig.LASER_DP.DEVICE_MAC);
    }

    public int getVolumeValue() {
        return volumeValue;
    }

    public void setVolumeValue(int volume) {
        volumeValue = volume;
        deviceVolumeValue.setValue(volume);
    }

    public boolean getBreakCleanValue() {
        return dpBool(deviceP2P ? IOTConfig.LASER_DP.BREAK_CLEAN_P2P : IOTConfig.LASER_DP.BREAK_CLEAN);
    }

    public boolean getCarpetBooster() {
        DeviceFunConfigBean config = getCarpetBoosterSwitch();
        return config != null && dpBool(String.valueOf(config.getFunc_dp_id()));
    }

    // ================================================================ function configs

    private String funcDesc(String func) {
        DeviceFunConfigBean config = funcConfigs.get(func);
        if (config == null) {
            return null;
        }
        String value = dpString(String.valueOf(config.getFunc_dp_id()));
        List<DeviceDpValueEnumBean> list = config.getFunc_dp_value_enum_list();
        if (value != null && list != null) {
            for (DeviceDpValueEnumBean bean : list) {
                if (value.equals(bean.getFunc_id_enum())) {
                    return bean.getFunc_id_enum_desc();
                }
            }
        }
        return value;
    }

    public DeviceFunConfigBean getCarpetBoosterSwitch() {
        DeviceFunConfigBean config = funcConfigs.get("carpet_booster_switch");
        return config != null ? config : funcConfigs.get("auto_boost");
    }

    public boolean getCarpetDetectionSwitch() {
        return funcConfigs.containsKey("carpet_detection_switch");
    }

    /** Dp id of carpet detection, null when the model has none. */
    public String getCarpetCheckDp() {
        DeviceFunConfigBean config = funcConfigs.get("carpet_detection_switch");
        return config == null ? null : String.valueOf(config.getFunc_dp_id());
    }

    public boolean getCarpetCleanIgnoredSwitch() {
        return funcConfigs.containsKey("not_on_carpet_switch");
    }

    public String getCarpetCleanIgnoredDp() {
        DeviceFunConfigBean config = funcConfigs.get("not_on_carpet_switch");
        return config == null ? null : String.valueOf(config.getFunc_dp_id());
    }

    public boolean isShowCarpetDetectionFunc() {
        return carpetDetectionFunc;
    }

    public void setCarpetDetectionFunc(boolean show) {
        carpetDetectionFunc = show;
    }

    public String getSensitivityDesc() {
        return funcDesc("sensitivity_control");
    }

    public String getWaterChoiceDesc() {
        return funcDesc("water_power_gear");
    }

    public boolean getWaterChoice() {
        return funcConfigs.containsKey("water_power_gear");
    }

    public String getWashingIntervalDesc() {
        String desc = funcDesc("once_cleantime");
        return desc != null ? desc : funcDesc("back_clean_time");
    }

    public String getmVolumeSettingDesc() {
        return funcDesc("volume_set");
    }

    /** The volume config of the model: the raw one when it has it. */
    public DeviceFunConfigBean getVolumeFunc() {
        DeviceFunConfigBean config = funcConfigs.get("volume_set_raw");
        return config != null ? config : funcConfigs.get("volume_set");
    }

    public String getBreakCleanData() {
        return funcDesc("break_clean");
    }

    public DeviceFunConfigBean getBreakCleanDataNew() {
        return funcConfigs.get("break_clean");
    }

    public boolean getMapResetFunc() {
        return funcConfigs.containsKey("map_reset");
    }

    public boolean getMapManageFunc() {
        return funcConfigs.containsKey("map_manage");
    }

    public boolean getRobotLogFunc() {
        return funcConfigs.containsKey("get_robot_log");
    }

    public boolean isSupportNoDisturb() {
        return funcConfigs.containsKey("disturb_mode_set");
    }

    public boolean hasNoDisturbingMode() {
        return funcConfigs.containsKey("disturb_mode_set");
    }

    /** A sweep-and-mop robot with a base station: it reports the base station dps. */
    public boolean isSweepAndMopDevice() {
        return dpValues.containsKey(IOTConfig.LASER_DP.BASE_STATION_FUNC_STATUS)
                || dpValues.containsKey(IOTConfig.LASER_DP.BASE_STATION_FUNC_SETTING);
    }

    public boolean isSupportAddCleaningSolution() {
        return DeviceFunctionConfiguration.INSTANCE.isSupportAddCleaningSolution(SharedPrefs.getInstance().getDeviceModelName());
    }

    /** 1 when the device's features include the consumables component, else 0. */
    public int getConsumablesDataStatus() {
        return deviceInfo != null && deviceInfo.getInclude_func() != null
                && deviceInfo.getInclude_func().contains("consumables") ? 1 : 0;
    }

    /** Loads the consumables of the current device into {@link #consumablesData}. */
    public void getDeviceConsumablesData() {
        if (deviceInfo == null) {
            return;
        }
        RestClient.builder()
                .url(URL_CONSUMABLES)
                .params("dev_id", devId)
                .success(response -> {
                    try {
                        consumablesData.setValue(GsonUtil.GsonToBean(response.toString(), ConsumablesDataBean.class));
                    } catch (Exception e) {
                        LogUtil.e("consumables parse error " + e);
                    }
                })
                .error((code, msg) -> LogUtil.d(TAG, "consumables " + code + " " + msg))
                .build()
                .get();
    }

    public void updateBriroLinRollerConsumablesValue(int value) {
        rollerConsumablesValue = value;
    }

    // ================================================================ flags set by screens

    public boolean isShowPointCleanImage() {
        return showPoseCleanImage;
    }

    public boolean isShowPoseCleanImage() {
        return showPoseCleanImage;
    }

    public void setShowPoseCleanImage(boolean show) {
        showPoseCleanImage = show;
        isShowPoseCleanImageLiveData.setValue(show);
    }

    /** An area cleaning is shown on the map (frames 0x19 and 0x29). */
    public boolean isShowAreaCleanImage() {
        return showAreaCleanImage || showForbidCleanImage;
    }

    public void setShowAreaCleanImage(boolean show) {
        showAreaCleanImage = show;
        isShowZoneCleanImageLiveData.setValue(isShowAreaCleanImage());
    }

    public void setShowForbidCleanImage(boolean show) {
        showForbidCleanImage = show;
        isShowZoneCleanImageLiveData.setValue(isShowAreaCleanImage());
    }

    /** Mop robots' name for the area cleaning. */
    public boolean isShowZoneCleanImage() {
        return isShowAreaCleanImage();
    }

    /** Room (electoral area) cleaning is running while the robot reports select_room. */
    public boolean isShowElectoralAreaCleanImage() {
        return "select_room".equals(robotStatus);
    }

    public boolean getSelectModeCache() {
        return selectModeCache;
    }

    public void setSelectModeCache(boolean mop) {
        selectModeCache = mop;
    }

    public void setMopMode(boolean mop) {
        mopMode = mop;
    }

    public void setDeviceDetailPage(boolean onPage) {
        deviceDetailPage = onPage;
    }

    public void setUpdateStatusOta(boolean updating) {
        updateStatusOta = updating;
    }

    public boolean getForbidCurrentPointSetting() {
        return forbidCurrentPointSetting;
    }

    public void setForbidCurrentPointSetting(boolean value) {
        forbidCurrentPointSetting = value;
    }

    public boolean isSupportFastMapping() {
        return supportFastMapping;
    }

    public void setSupportFastMapping(boolean value) {
        supportFastMapping = value;
    }

    public boolean isSupportRoomRename() {
        return supportRoomRename;
    }

    public void setSupportRoomRename(boolean value) {
        supportRoomRename = value;
    }

    public boolean isSupportNoDisturbVersion() {
        return supportNoDisturbVersion;
    }

    public void setSupportNoDisturbVersion(boolean value) {
        supportNoDisturbVersion = value;
    }

    public boolean isSupportDeviceVersion() {
        return supportDeviceVersion;
    }

    public void setSupportDeviceVersion(boolean value) {
        supportDeviceVersion = value;
    }

    public boolean isUnbindDeviceWayNew() {
        return unbindDeviceWayNew;
    }

    public void setUnbindDeviceWayNew(boolean value) {
        unbindDeviceWayNew = value;
    }

    public boolean isSupportCleanRecordUiNew() {
        return supportCleanRecordUiNew;
    }

    public void resetSupportCleanRecordUiNew() {
        supportCleanRecordUiNew = false;
    }

    public int getMapListNum() {
        return mapListNum;
    }

    public void setMapListNum(int num) {
        mapListNum = num;
    }

    public List<MapEditInfoBean> getMapEditInfoList() {
        return mapEditInfoList;
    }

    public void setMapEditInfoList(List<MapEditInfoBean> list) {
        mapEditInfoList = list == null ? new ArrayList<>() : list;
        mapListNum = mapEditInfoList.size();
        mapEditInfoListLiveData.setValue(mapEditInfoList);
    }

    public void clearMapEditInfoList() {
        mapEditInfoList = new ArrayList<>();
        mapEditInfoListLiveData.setValue(mapEditInfoList);
    }

    // ================================================================ timers

    public List<DeviceInfoCoolkitBean.Timers> getTimerListCoolkit() {
        return timerListCoolkit;
    }

    public void setTimerListCoolkit(List<DeviceInfoCoolkitBean.Timers> timers) {
        timerListCoolkit = timers == null ? new ArrayList<>() : timers;
        timesListDataCoolkit.setValue(timerListCoolkit);
    }

    public void setTimersDataCoolkit(List<Timer> timers) {
        timersDataCoolkit = timers == null ? new ArrayList<>() : timers;
    }

    public List<TimesInfoBean> getTimersDataLocal() {
        return timersDataLocal;
    }

    public void setTimersDataLocal(List<TimesInfoBean> list) {
        timersDataLocal = list == null ? new ArrayList<>() : list;
    }

    public List<Timer> getTimesListData() {
        return timesListData;
    }

    public void setTimesListData(List<Timer> list) {
        timesListData = list == null ? new ArrayList<>() : list;
    }

    public void setTimesOpenNum(int num) {
        timesNum.setValue(num);
    }

    // ================================================================ second cloud (coolkit)

    public OtaRequestInfoCoolkit getOtaRequestInfo() {
        return otaRequestInfo;
    }

    public void resetLastRequestTimeCoolkit() {
        lastRequestTimeCoolkit = 0;
    }

    /**
     * Reads the device's thing data (state, timers, firmware) from the second cloud. Requests
     * closer than a second apart are dropped; failures are retried up to three times.
     */
    public void getDeviceThing(String deviceId, boolean isGroupItem) {
        long now = System.currentTimeMillis();
        if (TextUtils.isEmpty(deviceId) || now - lastRequestTimeCoolkit < 1000) {
            return;
        }
        lastRequestTimeCoolkit = now;
        JSONObject item = new JSONObject();
        item.put("itemType", isGroupItem ? 2 : 1);
        item.put("id", deviceId);
        JSONArray things = new JSONArray();
        things.add(item);
        JSONObject body = new JSONObject();
        body.put("thingList", things);
        RestClient.builder()
                .url(RetrofitUrlManager.getInstance().setUrlNotChange(Config.CoolkitUrl.DEVICE_THING))
                .raw(body.toJSONString())
                .success(response -> onDeviceThing(response))
                .error((code, msg) -> retryDeviceThing(deviceId, isGroupItem))
                .failure(() -> retryDeviceThing(deviceId, isGroupItem))
                .build()
                .post();
    }

    private void retryDeviceThing(String deviceId, boolean isGroupItem) {
        if (++coolkitThingFailures <= 3) {
            lastRequestTimeCoolkit = 0;
            mainHandler.postDelayed(new DeviceThingRunnable(this, deviceId, isGroupItem), 1000);
        } else {
            coolkitThingFailures = 0;
        }
    }

    private void onDeviceThing(Object response) {
        coolkitThingFailures = 0;
        if (response == null) {
            return;
        }
        try {
            JSONObject root = JSON.parseObject(response.toString());
            JSONArray things = root.getJSONArray("thingList");
            if (things == null || things.isEmpty()) {
                return;
            }
            DeviceInfoCoolkitBean bean = JSON.parseObject(things.getJSONObject(0).toJSONString(), DeviceInfoCoolkitBean.class);
            JSONObject itemData = things.getJSONObject(0).getJSONObject("itemData");
            JSONObject params = itemData == null ? null : itemData.getJSONObject("params");
            DeviceInfoCoolkitBean.ItemData data = bean.getItemData();
            if (data == null) {
                return;
            }
            // The thing's state goes the way of the socket's reports.
            JSONObject report = new JSONObject();
            report.put("deviceid", data.getDeviceid());
            report.put("params", params == null ? new JSONObject() : params);
            report.getJSONObject("params").put("online", data.isOnline());
            WebSocketUtils.getInstance().handleMessage(report.toJSONString());
            OtaRequestInfoCoolkit ota = new OtaRequestInfoCoolkit();
            ota.setDeviceid(data.getDeviceid());
            ota.setModel(data.getExtra() == null ? null : data.getExtra().getModel());
            if (params != null) {
                ota.setVersion(params.getString("fwVersion"));
                ota.setPn(params.getString("pn"));
            }
            otaRequestInfo = ota;
            otaInfoStatusCoolkit.setValue(true);
            if (data.getParams() != null) {
                setTimerListCoolkit(data.getParams().getTimers());
            }
        } catch (Exception e) {
            LogUtil.e("device thing parse error " + e);
        }
    }
}
