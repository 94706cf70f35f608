/*
 * Edits or creates one scheduled cleaning task for a robot and sends it to the device, choosing
 * one of three storage routes at startup. When the new timer format is supported, initData fills
 * the map, mode and suction rows from a TimesInfoBean, and saving runs onSaveClick, isRepeatLocal,
 * buildAndSendTimers and publishTimerDpsResult, which republishes the whole local timer list as
 * one hex frame under DPS_KEY_TIMER. Otherwise the legacy rows are filled from a
 * TimingTaskInfoBean, and saveTimer either hands the full IOT_PLATFORM_COOLKIT timer list to
 * WebSocketUtils or adds or updates one task through DeviceManagerUtils. Callers set the static
 * mDevice, and for the new format the static list, before launch, because initMapBinding takes the
 * device once and clears the static. All times sent to the device are shifted from local time by
 * defaultTimeZone whole hours, and the day masks are rotated when that shift crosses midnight.
 */
package com.quatator.robotlife.ui.device.timing_task;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.calverex.smart.sdk.bean.Timer;
import com.quatator.library.EventBusBean;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.ToastUtils2;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.DeviceDateBean;
import com.quatator.robotlife.bean.DeviceDpValueEnumBean;
import com.quatator.robotlife.bean.DeviceFunConfigBean;
import com.quatator.robotlife.bean.DeviceInfoCoolkitBean;
import com.quatator.robotlife.bean.MapEditInfoBean;
import com.quatator.robotlife.bean.SelectOptionBean;
import com.quatator.robotlife.bean.TimesInfoBean;
import com.quatator.robotlife.bean.TimingTaskInfoBean;
import com.quatator.robotlife.databinding.ActivityTimingTaskBinding;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.device.devices.tuya.DeviceM3;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.dialog.TimesFuncDialog;
import com.quatator.robotlife.ui.device.detail.MapEditCommonActivity;
import com.quatator.robotlife.ui.device.select_option.SelectOptionActivity;
import com.quatator.robotlife.ui2.map.MapSurfaceView;
import com.quatator.robotlife.uitils.ByteDataUtils;
import com.quatator.robotlife.uitils.CollectionUtils;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.DateUtil;
import com.quatator.robotlife.uitils.SharePrefsUtils;
import com.quatator.robotlife.uitils.TimiingTaskUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.WebSocketUtils;
import com.quatator.robotlife.uitils.iot.DeviceManagerUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;
import com.quatator.robotlife.widget.LabelView;
import com.quatator.robotlife.widget.TitleView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class TimingTaskActivity extends BaseActivity implements LabelView.CallBack {

    /**
     * Shared with the launcher through the third startActivity overload instead of the intent.
     * publishTimerDpsResult only checks whether it is empty, to decide whether to delay finish by
     * one second.
     */
    public static List<TimesInfoBean> timesInfoList = new ArrayList<>();
    private static final String DPS_KEY_WORK_MODE = "3";
    private static final String DPS_KEY_TIMER = "154";
    /**
     * Seven-character day mask in which character i is '1' when the task repeats on day i, with
     * index 0 as Sunday (see computeWeekMask). All zeros means the task runs once.
     */
    private static final String LOOP_ONCE = "0000000";
    private static final String DPS_VALUE_SMART = "smart";
    private static final String DPS_VALUE_RANDOM = "random";
    private static final String DPS_VALUE_WALL_FOLLOW = "wall_follow";
    private static final String DPS_COOLKIT_TIMER_TYPE_ONCE = "once";
    private static final String DPS_COOLKIT_TIMER_TYPE_REPEAT = "repeat";
    /**
     * Separator used by isConflictingTimer to cut a stored localAt string of the form "minute hour
     * * * days" into its time part and its day list.
     */
    private static final String LOCAL_AT_SEPARATOR = "*";
    private static final String TIME_SEPARATOR = ":";
    /**
     * Compared against the result code, not the request code, in onActivityResult, so any launched
     * screen that returns this code is treated as an option selection.
     */
    private static final int REQUEST_FOR_SEL_RESPOSE = 40002;
    // 平台 4 的定时任务保存在 CoolKit 定时列表中
    private static final int IOT_PLATFORM_COOLKIT = 4;
    /**
     * DP id to value pairs for the legacy path. The load* methods fill it with defaults,
     * parseTimerTask replaces it with a stored task and applySelectResult overwrites single keys.
     * saveTimer serializes it into the dps JSON.
     */
    public final HashMap<String, Object> dataMap = new HashMap<>();
    /**
     * Current wheel selection in 24-hour form. The original* pair holds the stored time of an
     * edited legacy task so finish can tell whether the user changed it.
     */
    public int hour = 14;
    public int originalHour = 14;
    public int originalMinute = 30;
    public int minute = 30;
    public String mTimingTaskId;
    /**
     * The *Temp fields are snapshots taken in parseTimerTask and are compared with the live values
     * in finish to decide whether to ask about unsaved edits. level, mode and weekDesc are display
     * descriptions, while loop is the seven-character day mask.
     */
    public String level, levelTemp, weekDesc, loopTemp, mode, modeTemp, way, wayTemp, loop, mDeviceModelName;
    public int robotType;
    public TimingTaskInfoBean timerTaskType;
    public boolean isNewBuild = true;
    public ActivityTimingTaskBinding binding;
    /**
     * Read once when the activity is constructed. Every platform branch in this class compares it
     * with IOT_PLATFORM_COOLKIT.
     */
    public final int mIotPlatform = SharedPrefs.getInstance().getIotPlatform();
    /**
     * Numeric values written into the CoolKit doParams. loadWorkModel and applySelectResult map
     * smart to 1, random to 3 and wall follow to 4, and the level row is hidden whenever workMode
     * is 4.
     */
    public int workMode = 1;
    public int windMode = 1;
    public TimingTaskViewModel viewModel;
    public NewConfimDialog timerDialog;
    /**
     * One-byte values written into the local timer frame by appendTimerBytes: mSuctionValue goes
     * into the suction slot and mWaterLevel into the count slot.
     */
    public int mSuctionValue;
    public int mWaterLevel = 1;
    public SweeperDevice mSweeperDevice;
    /**
     * cleanMode is 0 for whole-house and 1 for area cleaning, and it decides whether room bytes
     * follow an entry. mCleanMode is copied from the stored entry and is written only as the extra
     * M3 byte.
     */
    public int cleanMode;
    public int mCleanMode;
    public int mRoomCount;
    /**
     * Concatenated two-digit hex room ids, for example "0312" for rooms 3 and 18.
     * parseRoomIdString reverses this format.
     */
    public String mRoomId = "";
    /**
     * Name of the map that the current room and suction choices belong to. selectMap compares it
     * with the new map name and resets those choices when they differ.
     */
    public String mMapDesc;
    public String hourDesc;
    public String minuteDesc;
    /**
     * Whole-hour UTC offset, truncated by integer division. +5:30 gives 19,800,000 / 3,600,000 = 5
     * and -3:30 gives -3, so half-hour zones lose the half hour in every conversion.
     */
    public final int defaultTimeZone = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (1000 * 60 * 60);
    public int backwashInterval = 0;

    public TimesInfoBean timesInfo;
    /**
     * Deep copy made through a JSON round trip. refreshCleanMode mutates timesInfo, so
     * isRepeatLocal compares stored entries with this untouched copy to recognize and skip the
     * entry being edited.
     */
    public TimesInfoBean timesInfoCopy;
    public final List<DeviceDateBean> mSuctionList = new ArrayList<>();
    public boolean isModify;
    public String mSelectMap;
    List<MapEditInfoBean> mapEditInfoList = new ArrayList<>();
    List<MapEditInfoBean> zoningMapList = new ArrayList<>();
    public int mSelectMapIndex;
    /**
     * Time of the last accepted save tap, used by onSaveClick for its two-second debounce.
     */
    public long lastSaveTime;
    /**
     * One-shot handoff from the launching screen. initMapBinding moves it into mSweeperDevice and
     * nulls it, so it must be set before every launch.
     */
    public static SweeperDevice mDevice;
    public final boolean isM3Mode = SharedPrefs.getInstance().isM3();
    /**
     * Filled from the "dev_id" extra. updateCoolkitTimers matches it against each timer's mId to
     * find the timer being edited.
     */
    public String scheduleId = "";
    /**
     * Index of the edited entry in the local timer list. The third startActivity overload passes
     * -1 for a new timer, and the extra defaults to 1 when absent, which loadWaterChoice also uses
     * as its preferred option index.
     */
    public int selectedIndex;
    /**
     * Display description of the wall_follow work-mode option, which loadWorkModel fills for
     * robotType 1. It is compared with mode, which is also a description, to set isWallFollow.
     */
    public String wallStrValue = "";
    public boolean isWallFollow;
    /**
     * DP id of the wind-power setting. saveTimer leaves this key out of the dps when a type-1
     * robot is in wall-follow mode.
     */
    public String windPowerKey = "";

    private static final String ACTION_UPDATE_DEVICE_TIMING_TASK_LIST = "action_update_device_timing_task_list";


    @Override
    public void onChildCreate() {
        // The order matters here: initMapBinding must run before setListener, which observes
        // mSweeperDevice, and initData must run before initView, which places the wheels at the
        // hour and minute initData chose.
        super.onChildCreate();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(UIUtils.getColor(R.color.color_F5F5F5));
        binding = DataBindingUtil.setContentView(this, R.layout.activity_timing_task);
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(TimingTaskViewModel.class);
        binding.setLifecycleOwner(this);
        initMapBinding();
        setListener();
        // Waits for the first layout so the map view has a real width and height for its visible
        // area, then removes itself so this runs only once.
        binding.rmView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The map view is kept only when the current map holds more than 389 bytes of
                // data. Otherwise it is hidden.
                if (mSweeperDevice != null && mSweeperDevice.getCurrentMap().getValue() != null && mSweeperDevice.getCurrentMap().getValue().getMapData() != null && mSweeperDevice.getCurrentMap().getValue().getMapData().length > 389) {
                    binding.rmView.setVisibleArea(new Rect(16, 0, binding.rmView.getWidth(), binding.rmView.getHeight()));
                    binding.rmView.setDevice((DeviceM3) mSweeperDevice);
                } else {
                    binding.rmView.setVisibility(View.GONE);
                }
                binding.rmView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        initData();
        initView();
    }

    /**
     * Places the two divider views relative to wv_date, one item height in from its top and bottom
     * edges. When the minute wheel reports an item height below 10, both lines are hidden instead.
     */
    public final void adjustWheelLines() {
        float itemHeight = binding.wvMin.getItemHeight();
        if (itemHeight < 10f) {
            binding.vTopLine.setVisibility(View.GONE);
            binding.vBottomLine.setVisibility(View.GONE);
            return;
        }

        ConstraintLayout.LayoutParams clUp = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 1);
        clUp.topMargin = (int) itemHeight;
        clUp.topToTop = R.id.wv_date;
        clUp.bottomToBottom = clUp.topToTop;
        binding.vTopLine.setLayoutParams(clUp);

        ConstraintLayout.LayoutParams clDown = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 1);
        clDown.bottomMargin = (int) itemHeight;
        clDown.topToTop = R.id.wv_date;
        clDown.bottomToBottom = clDown.topToTop;
        binding.vBottomLine.setLayoutParams(clDown);
    }

    /**
     * Hours use adapter type 1 and minutes use type 2. The listeners store the selected index
     * itself as the value, so item i of each wheel must represent the number i.
     */
    public final void initWheels() {
        binding.wvDate.setAdapter(new TimingTaskDateAdapter(1));
        binding.wvDate.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                hour = i;
            }
        });
        binding.wvMin.setAdapter(new TimingTaskDateAdapter(2));
        binding.wvMin.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                minute = i;
            }
        });

        // Starts the wheels at the hour and minute set by initData, which is either the stored
        // time or the current time.
        binding.wvDate.setCurrentItem(hour);
        binding.wvMin.setCurrentItem(minute);
    }


    /**
     * The four rows open TimesFuncDialog as types 1 to 4, and its callback in showFuncDialog
     * applies the result. The zone row behaves differently per device: outside M3 mode it opens
     * the map editor, while in M3 mode room selection arrives through the device's LiveData.
     */
    public final void setListener() {
        binding.lvStartTime.setOnClickListener(view1 -> showFuncDialog(1));
        binding.lvCleaningMode.setOnClickListener(view1 -> showFuncDialog(2));
        binding.lvSelectMap.setOnClickListener(view1 -> showFuncDialog(3));
        binding.lvCleaningFunc.setOnClickListener(view1 -> showFuncDialog(4));
        if (!isM3Mode) {
            binding.lvCleaningZone.setOnClickListener(view1 -> {
                // The list is read at click time rather than here, because setListener runs before
                // initData fills mapEditInfoList.
                if (mapEditInfoList != null && !mapEditInfoList.isEmpty()) {
                    MapEditCommonActivity.startActivity(mContext, 5, mapEditInfoList.get(mSelectMapIndex).getForbidData(), mapEditInfoList.get(mSelectMapIndex).getMapData(), new byte[0], mapEditInfoList.get(mSelectMapIndex).getMapDataBean(), mapEditInfoList.get(mSelectMapIndex).getCenterOffsetXYAsInt(), mTimingTaskId, mRoomId, (bitmap, roomCount, roomId) -> {
                        // The editor returns the room count and the hex room-id string, which
                        // buildAndSendTimers later writes after the entry bytes.
                        mRoomCount = roomCount;
                        mRoomId = roomId;
                        binding.lvCleaningZone.setDesc(String.format(UIUtils.getString(R.string.text_selected_num), roomCount));
                    });
                }
            });
        }
        if (isM3Mode && mSweeperDevice != null) {
            // Rebuilds mRoomId from the device's selected ids each time they change. For example,
            // ids [3, 18] become "03" + "12" = "0312", and an empty selection resets the count,
            // the id string and the row text.
            mSweeperDevice.getSelectRoomId().observe(this, list -> {
                if (!CollectionUtils.isEmpty(list)) {
                    List<Integer> roomIds = mSweeperDevice.getSelectRoomId().getValue();
                    if (CollectionUtils.isEmpty(roomIds)) {
                        return;
                    }
                    StringBuilder roomIdDesc = new StringBuilder();
                    for (int roomId : roomIds) {
                        String hexString = Integer.toHexString(roomId);
                        // Pads single-digit hex values so each id takes exactly two characters,
                        // the fixed chunk size that parseRoomIdString reads back.
                        if (roomId < 16) {
                            hexString = "0" + hexString;
                        }
                        roomIdDesc.append(hexString);
                    }
                    mRoomCount = list.size();
                    mRoomId = String.valueOf(roomIdDesc);
                    binding.lvCleaningZone.setDesc(String.format(UIUtils.getString(R.string.text_selected_num), list.size()));
                    LogUtil.d("getSelectRoomIdLogUtil", "roomIdDesc:" + mRoomId + "        " + list.size());
                } else {
                    mRoomCount = 0;
                    mRoomId = "";
                    binding.lvCleaningZone.setDesc(UIUtils.getString(R.string.text_select_region));
                }
            });
        }
        // The mop-only observer below needs a device, so without one the method stops here.
        if (mSweeperDevice == null) {
            return;
        }
        mSweeperDevice.isMopOnly().observe(this, isMop -> {
            // Only a true value switches the M3 function view to mop mode. A later false leaves it
            // as it is.
            if (Boolean.TRUE.equals(isMop)) {
                binding.tvCleaningFuncM3.setMopMode(true, mSweeperDevice);
            }
        });
    }


    /**
     * Legacy entry point: the intent carries a TimingTaskInfoBean in "timer", which initData
     * treats as an edit when present and as a new task when null.
     */
    public static void startActivity(Context context, String proId, String imei, int robotType,
                                     TimingTaskInfoBean timingTaskInfoBean) {
        Intent intent = new Intent(context, TimingTaskActivity.class);
        intent.putExtra("dev_id", proId);
        intent.putExtra("third_device_id", imei);
        intent.putExtra("robot_type", robotType);
        intent.putExtra("timer", timingTaskInfoBean);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, String proId, String imei, int robotType, String mDeviceModelName,
                                     int selectedIndex, TimingTaskInfoBean timingTaskInfoBean) {
        Intent intent = new Intent(context, TimingTaskActivity.class);
        intent.putExtra("dev_id", proId);
        intent.putExtra("third_device_id", imei);
        intent.putExtra("robot_type", robotType);
        intent.putExtra("timer", timingTaskInfoBean);
        intent.putExtra("mDeviceModelName", mDeviceModelName);
        intent.putExtra("selectedIndex", selectedIndex);
        context.startActivity(intent);
    }

    /**
     * New-format entry point. The list travels through the static timesInfoList, and "timer_new"
     * carries the selected entry, or null when selectedIndex is -1, which initData reads as a new
     * timer.
     */
    public static void startActivity(Context context, String proId, String imei, int robotType, List<TimesInfoBean> timesInfoBeanList, int selectedIndex) {
        TimingTaskActivity.timesInfoList = timesInfoBeanList;
        Intent intent = new Intent(context, TimingTaskActivity.class);
        intent.putExtra("dev_id", proId);
        intent.putExtra("third_device_id", imei);
        intent.putExtra("robot_type", robotType);
        intent.putExtra("selectedIndex", selectedIndex);
        intent.putExtra("timer_new", selectedIndex != -1 ? (Serializable) timesInfoBeanList.get(selectedIndex) : (Serializable) null);
        context.startActivity(intent);
    }

    /**
     * Reads the intent, then fills the screen for one of two formats. The new-format block returns
     * on success; any exception inside it is printed and control falls through to the legacy setup
     * below.
     */
    private void initData() {
        Intent intent = getIntent();
        scheduleId = intent.getStringExtra("dev_id");
        mTimingTaskId = intent.getStringExtra("third_device_id");
        robotType = intent.getIntExtra("robot_type", -1);
        timerTaskType = (TimingTaskInfoBean) intent.getSerializableExtra("timer");
        mDeviceModelName = intent.getStringExtra("mDeviceModelName");
        selectedIndex = intent.getIntExtra("selectedIndex", 1);
        timesInfo = (TimesInfoBean) intent.getSerializableExtra("timer_new");
        // The copy is taken before any UI code can change timesInfo, so it records the entry
        // exactly as it was stored.
        timesInfoCopy = JSON.parseObject(JSON.toJSONString(timesInfo), TimesInfoBean.class);
        if (SharedPrefs.getInstance().isSupportTimesNew()) {
            try {
                List<MapEditInfoBean> mapEditInfoBeanList = TuyaDeviceHandleUtils.getInstance().getMapEditInfoList();
                int suction;
                int num;
                // Stored time text is split on ':' into hour and minute strings, and only when
                // there are at least two parts. The new-format save later parses these strings,
                // not the hour and minute fields.
                if (timesInfo != null) { // 修改
                    String timDesc = timesInfo.getTimeDesc();
                    if (!TextUtils.isEmpty(timDesc)) {
                        String[] timeStrArray = timDesc.split(":");
                        if (timeStrArray.length >= 2) {
                            hourDesc = timeStrArray[0];
                            minuteDesc = timeStrArray[1];
                        }
                    }
                    weekDesc = timesInfo.getWeekDesc();
                    loop = timesInfo.getLoop();
                    int mapID = timesInfo.getMap();
                    int mapState = timesInfo.getMapState();
                    // A map state of 0 means the entry carries no map choice, so the code uses
                    // "map0" and fixed defaults: suction 2, count 1, whole-house and no rooms.
                    // Otherwise the name is "map" plus the stored id, for example id 2 gives
                    // "map2", and appendTimerBytes reads the id back from character 3 onward.
                    mSelectMap = mapState == 0 ? "map0" : "map" + mapID;
                    suction = mapState == 0 ? 2 : timesInfo.getSuction();
                    num = mapState == 0 ? 1 : timesInfo.getNum();
                    cleanMode = mapState == 0 ? 0 : timesInfo.getMode();
                    mRoomCount = mapState == 0 ? 0 : timesInfo.getRoomCount();
                    mRoomId = mapState == 0 ? "" : timesInfo.getRoomId();
                    mCleanMode = timesInfo.getCleanMode();
                    backwashInterval = timesInfo.getBackwashInterval();
                    // This value is replaced again below, either by num in M3 mode or through
                    // applySuction otherwise.
                    mWaterLevel = timesInfo.getNum();
                    isModify = true;
                    // Puts the M3 map view in the edit mode that matches the stored clean mode, so
                    // room picking is enabled only for area tasks.
                    if (isM3Mode) {
                        if (cleanMode == 0) {
                            binding.rmView.setEditType(MapSurfaceView.EditMode.WholeHouse);
                        } else if (cleanMode == 1) {
                            binding.rmView.setEditType(MapSurfaceView.EditMode.SelectZoneCleaning);
                        }
                    }
                } else { // 新建
                    // New timer: defaults to the current time, zero-padded, so 9:05 becomes "09"
                    // and "05". It runs once in whole-house mode, and suction -1 is later turned
                    // into 2.
                    Calendar calendar = Calendar.getInstance();
                    hour = calendar.get(Calendar.HOUR_OF_DAY);
                    minute = calendar.get(Calendar.MINUTE);
                    hourDesc = hour >= 10 ? String.valueOf(hour) : "0" + hour;
                    minuteDesc = minute >= 10 ? String.valueOf(minute) : "0" + minute;
                    cleanMode = 0;
                    weekDesc = UIUtils.getString(R.string.text_device_clear_loop_only_one);
                    loop = "0000000";
                    isModify = false;
                    suction = -1;
                    num = 1;
                }

                // Rebuilds the map list and marks the selected one. With no usable stored map
                // name, the first map whose isUseMap is true is chosen: for maps A (unused), B and
                // C (both used), A is skipped, B becomes mSelectMap, and C is then only compared
                // by name.
                mapEditInfoList.clear();
                int index = 0;
                for (MapEditInfoBean mapEditInfoBean : mapEditInfoBeanList) {
                    mapEditInfoBean.setSelect(false);
                    mapEditInfoList.add(mapEditInfoBean);
                    if (!TextUtils.isEmpty(mSelectMap) && !"map0".equals(mSelectMap) || !mapEditInfoBean.isUseMap()) {
                        if (!TextUtils.isEmpty(mSelectMap) && mSelectMap.equals(mapEditInfoBean.getMapName().trim())) {
                            mapEditInfoBean.setSelect(true);
                            mSelectMapIndex = index;
                        }
                    } else {
                        mSelectMap = mapEditInfoBean.getMapName().trim();
                        mapEditInfoBean.setSelect(true);
                        mSelectMapIndex = index;
                    }
                    index++;
                }
                // 设置时间 描述
                binding.lvStartTime.setDesc(hourDesc + ":" + minuteDesc);
                // Runs after the map list is filled because it hides the map row when the list is
                // empty.
                refreshCleanMode(cleanMode); // 清扫模式
                if (!TextUtils.isEmpty(mSelectMap)) {
                    binding.lvSelectMap.setDesc(mSelectMap);
                } else {
                    // With no map selected, "map0" keeps the substring(3) parse in
                    // appendTimerBytes valid and gives map id 0.
                    mSelectMap = "map0";
                }
                // Baseline for selectMap's change check, so the first real switch to another map
                // resets rooms and suction.
                mMapDesc = mSelectMap; // 选中地图

                if (isM3Mode) {
                    // Makes the selected map the device's current map, but only when that index
                    // exists in the device's map data. The stored room ids are then pushed into
                    // the shared selection so the map view highlights them.
                    if (mSweeperDevice != null && CollectionUtils.containsIndex(mSweeperDevice.getMmMapsRealData().getValue(), mSelectMapIndex)) {
                        mSweeperDevice.getCurrentMap().setValue(mSweeperDevice.getMmMapsRealData().getValue().get(mSelectMapIndex));
                    }
                    if (mSweeperDevice != null) {
                        mSweeperDevice.getSelectRoomId().setValue(parseRoomIdString(mRoomId));
                    }
                    // M3 keeps raw values and lets the function view render them. Elsewhere
                    // applySuction builds the suction option list and the row text.
                    mSuctionValue = suction == -1 ? 2 : suction;
                    mWaterLevel = num;
                    binding.tvCleaningFuncM3.setContent(timesInfo, false);
                } else {
                    applySuction(suction, num); // 吸力与清扫次数
                }
                // Whole-house mode outside M3 shows a static bitmap of the selected map in place
                // of the interactive map view.
                if (!mapEditInfoList.isEmpty() && cleanMode == 0 && !isM3Mode) {
                    binding.ivMapImg.setImageBitmap(mapEditInfoList.get(mSelectMapIndex).getMapBitmap());
                    binding.ivMapImg.setVisibility(View.VISIBLE);
                    binding.rmView.setVisibility(View.GONE);
                }
                // The clean-mode row is enabled only when at least one map passes checkZoningMap,
                // since area cleaning needs such a map.
                boolean isShowMode = false;
                if (!mapEditInfoList.isEmpty()) {
                    for (MapEditInfoBean mapInfo : mapEditInfoList) {
                        if (checkZoningMap(mapInfo)) {
                            isShowMode = true; // 存在可分区地图
                            break;
                        }
                    }
                }
                binding.lvCleaningMode.showRight(!mapEditInfoList.isEmpty() && isShowMode);
                binding.lvCleaningMode.setEnabled(!mapEditInfoList.isEmpty() && isShowMode);

                if (mapEditInfoList.isEmpty()) {
                    binding.rmView.setVisibility(View.GONE);
                } else if (isM3Mode) {
                    binding.rmView.setVisibility(View.VISIBLE);
                }


                // New-format layout: the legacy rows are hidden, and the delete icon appears only
                // when an existing entry is being modified.
                binding.clTimesTuya.setVisibility(View.GONE);
                binding.llTimesCoolkit.setVisibility(View.VISIBLE);
                binding.titleview.showRightText(false);
                binding.titleview.setRightImg(isModify ? R.mipmap.icon_map_delete : 0);
                binding.llSave.setVisibility(View.VISIBLE);
                // Saving routes through the debounced onSaveClick instead of the legacy saveTimer.
                binding.tvSave.setOnClickListener(v -> onSaveClick());
                binding.loadingLayout.showContent();
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Legacy new task: defaults for level and mode come from the stored function configs, and
        // one boolean DP whose key depends on robot type and model name is preset in dataMap.
        if (timerTaskType == null) {

            LogUtil.d("MainActivityF", "index:");
            isNewBuild = true;
            if ("".equals(mDeviceModelName)) {
                loadWaterChoice();
            } else {
                loadWindPowerConfig();
            }
            loadWorkModel();

            if (robotType == IOTConfig.RobotType.LASER_TYPE) {
                dataMap.put("1", true);
            } else {
                String modelName = SharedPrefs.getInstance().getDeviceModelName();
                if ("".equals(modelName) || "".equals(modelName)) {
                    dataMap.put("104", true);
                } else {
                    dataMap.put("2", true);
                }
            }
            // A new legacy task runs once at the current time unless the user changes it.
            weekDesc = UIUtils.getString(R.string.text_device_clear_loop_only_one);
            loop = "0000000";
            Calendar calendar = Calendar.getInstance();
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
        } else {
            // From here on finish compares the live values with the snapshots taken by
            // parseTimerTask.
            isNewBuild = false;
            parseTimerTask();
        }
        // Legacy layout, shared by new and edited tasks. Save goes to saveTimer, and the delete
        // icon shows only for an existing task.
        binding.clTimesTuya.setVisibility(View.VISIBLE);
        binding.llTimesCoolkit.setVisibility(View.GONE);
        binding.titleview.showRightText(false);
        binding.titleview.setRightImg(timerTaskType != null ? R.mipmap.icon_map_delete : 0);
        binding.llSave.setVisibility(View.VISIBLE);
        binding.tvSave.setOnClickListener(v -> saveTimer());
        binding.titleview.setTitle(UIUtils.getString(R.string.text_set_scheduled_task));
        binding.loadingLayout.showContent();
    }

    @Override
    public void finish() {
        // A recovery start skips both the unsaved-changes prompt and the room cleanup below.
        if (isStartFromRecovery()) {
            super.finish();
            return;
        }
        // Only edited legacy tasks clear isNewBuild, and each success path sets it back to true
        // before calling finish. New tasks and every new-format screen therefore close without the
        // prompt.
        if (!isNewBuild) {
            // Unsaved-edit check on level, the loop description, mode and time. Any difference
            // opens a dialog whose choice is handled by onDialogResult, and the activity stays
            // open meanwhile.
            if (levelTemp.equals(level) && loopTemp.equals(weekDesc) && modeTemp.equals(mode)
                    && originalHour == hour && originalMinute == minute) {
                super.finish();
            } else {
                NewConfimDialog dialog = new NewConfimDialog(mContext);
                dialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);
                dialog.showDialog(UIUtils.getString(R.string.text_dialog_timing_edit_save_tips),
                        UIUtils.getString(R.string.text_save),
                        UIUtils.getString(com.quatator.library.R.string.text_cancel), this::onDialogResult);
            }
        } else {
            super.finish();
        }
        // Clears the device's shared room selection in place so the next screen starts without
        // stale rooms. This also runs when the dialog above kept the activity open.
        if (mSweeperDevice != null) {
            List<Integer> selectRoomIds = mSweeperDevice.getSelectRoomId().getValue();
            if (selectRoomIds != null) {
                selectRoomIds.clear();
            }
        }
    }

    public final void onDialogResult(boolean state) {
        if (state) {
            saveTimer();
        } else {
            // Calls the base finish directly so the overridden check is not run again.
            TimingTaskActivity.super.finish();
        }
    }

    /**
     * Restores an edited legacy task into the screen state and the change-detection snapshots. For
     * IOT_PLATFORM_COOLKIT the dps text has the form "mode|level", so "A | B" yields mode "A" and
     * level "B", and workMode and windMode are parsed from the bean.
     */
    public final void parseTimerTask() {
        String data = timerTaskType.getDps();
        String levelSelect = "";
        String modeSelect = "";
        if (!TextUtils.isEmpty(data) && mIotPlatform == IOT_PLATFORM_COOLKIT) {
            String[] arr = data.split("\\|");
            if (arr.length >= 2) {
                modeSelect = arr[0].trim();
                levelSelect = arr[1].trim();
                workMode = Integer.parseInt(timerTaskType.getMode());
                windMode = Integer.parseInt(timerTaskType.getWind());
            }
            // A mode of "4" matches the wall-follow workMode value, which has no level setting, so
            // the level row is hidden.
            binding.lvLevel.setVisibility("4".equals(timerTaskType.getMode()) ? View.GONE : View.VISIBLE);
        }
        if ("".equals(mDeviceModelName)) {
            level = TimiingTaskUtils.getWaterLevelValue(robotType, data);
            levelTemp = level;
        } else {
            if (mIotPlatform == IOT_PLATFORM_COOLKIT) {
                levelTemp = levelSelect;
                level = levelSelect;
            } else {
                if (robotType == 1) {
                    // The useful effect for a type-1 robot is windPowerKey. The dataMap entry
                    // written here is cleared later when the stored dps replaces dataMap, and
                    // level is recomputed on the next line.
                    loadWindPowerConfig();
                }
                level = TimiingTaskUtils.getLevelValue(robotType, data);
                levelTemp = level;
            }
        }

        weekDesc = TimiingTaskUtils.getLoopValue(timerTaskType.getLoops());
        loopTemp = weekDesc;
        if (mIotPlatform == IOT_PLATFORM_COOLKIT) {
            modeTemp = modeSelect;
            mode = modeSelect;
        } else {
            if (robotType == 1) {
                // For a type-1 robot this fills wallStrValue. Because timerTaskType is not null,
                // loadWorkModel skips its default-mode branch and the stored mode is kept.
                loadWorkModel();
            }
            String clearMode = TimiingTaskUtils.getClearModeValue(robotType, data);
            modeTemp = clearMode;
            mode = clearMode;
            if (robotType == 1) {
                isWallFollow = wallStrValue.equals(clearMode);
                binding.lvLevel.setVisibility(!isWallFollow ? View.VISIBLE : View.GONE);
            }
        }

        way = timerTaskType.getClearWay();
        wayTemp = way;
        String time = timerTaskType.getTime();
        if (!TextUtils.isEmpty(time)) {
            // The stored time must have exactly two ':' parts, for example "8:05" gives 8 and 5.
            // Both originals are saved for finish.
            String[] timeStrArray = time.split(":");
            if (timeStrArray.length == 2) {
                String hourStr = timeStrArray[0];
                String minuteStr = timeStrArray[1];
                hour = Integer.parseInt(hourStr);
                originalHour = hour;
                minute = Integer.parseInt(minuteStr);
                originalMinute = minute;
            }
        }

        loop = timerTaskType.getLoops();
        if (mIotPlatform != IOT_PLATFORM_COOLKIT) {
            // Outside IOT_PLATFORM_COOLKIT the stored dps JSON becomes the whole dataMap. In
            // wall-follow mode the wind-power default is then added back, and saveTimer drops it
            // again for type-1 robots.
            Map<String, Object> map = JSON.parseObject(data, Map.class);
            dataMap.clear();
            dataMap.putAll(map);
            if (isWallFollow) {
                loadWindPowerConfig(); // 吸力
            }
        }
    }

    @Override
    public void onCallBack(View view) {
        if (view.getId() == R.id.lv_level) {
            if ("".equals(mDeviceModelName)) {
                SelectOptionActivity.startActivity(mContext, 3000, robotType, level);
            } else {
                SelectOptionActivity.startActivity(mContext, 3001, robotType, level);
            }
        } else if (view.getId() == R.id.lv_loop || view.getId() == R.id.lv_loop_new) {
            SelectOptionActivity.startActivity(mContext, 3002, robotType, loop);
        } else if (view.getId() == R.id.lv_mode) {
            SelectOptionActivity.startActivity(mContext, 3004, robotType, mode);
        } else if (view.getId() == R.id.lv_way) {
            SelectOptionActivity.startActivity(mContext, 3003, robotType, way);
        }
    }

    /**
     * Sets up the wheels and row callbacks. refreshDescs runs last, after initData has chosen
     * level, weekDesc, mode and way.
     */
    private void initView() {
        binding.lvStartTime.setDescTextColor(ColorUtils.setColor
                (UIUtils.getColor(com.quatator.library.R.color.color_main), UIUtils.getColor(com.quatator.library.R.color.color_main_okp), UIUtils.getColor(com.quatator.library.R.color.color_main_useer)));
        binding.lvLoopNew.setDescTextColor(ColorUtils.setColor
                (UIUtils.getColor(com.quatator.library.R.color.color_main), UIUtils.getColor(com.quatator.library.R.color.color_main_okp), UIUtils.getColor(com.quatator.library.R.color.color_main_useer)));

        adjustWheelLines();
        initWheels();

        styleWheel(binding.wvDate);
        binding.wvDate.setGravity(Gravity.RIGHT);

        styleWheel(binding.wvMin);
        binding.wvMin.setGravity(Gravity.LEFT);
        binding.lvLevel.setOnCallback(this);
        binding.lvLoop.setOnCallback(this);

        binding.lvLoopNew.setOnCallback(this);

        binding.lvMode.setOnCallback(this);
        binding.lvWay.setOnCallback(this);

        binding.titleview.setClickListener(new TitleView.CallBack() {
            @Override
            public void onSecRightImgClick() {
                //不使用
            }

            @Override
            public void onLeftClick() {
                // Goes through the overridden finish, so the unsaved-edit prompt applies to the
                // back arrow too.
                finish();
            }

            @Override
            public void onRightImgClick() {
                showDeleteDialog();

            }

            @Override
            public void onRightTextClick() {
                onSaveClick();
            }

            @Override
            public void onTitleClick() {
                //不使用
            }
        });
        refreshDescs();
    }

    public final void initMapBinding() {
        // Takes the static handoff and clears it, so the static field no longer refers to the
        // device and a later launch without a fresh handoff gets null.
        mSweeperDevice = mDevice;
        mDevice = null;
    }

    /**
     * Rebuilds mSuctionList for the function dialog and the row text. The list has three options,
     * or four when the wind-power config lists more than three. Values 1, 3 and 4 select low, high
     * and ultra, and anything else becomes mid (2); for example, -1 from a new timer ends as
     * mSuctionValue 2.
     */
    public final void applySuction(int suction, int waterLevel) {
        int suctionSelect = suction;
        mSuctionList.clear();
        DeviceFunConfigBean deviceFunConfigBean = SharePrefsUtils.getInstance().getWindPowerGearData();
        // Without a stored wind-power config the list falls back to three options.
        int suctionLength = deviceFunConfigBean != null ? deviceFunConfigBean.getFunc_dp_value_enum_list().size() : 3;

        DeviceDateBean deviceDateBean0 = new DeviceDateBean(UIUtils.getString(R.string.text_clean_custom_suction_low), "0", R.mipmap.icon_suction_low_default);
        DeviceDateBean deviceDateBean1 = new DeviceDateBean(UIUtils.getString(R.string.text_clean_custom_suction_mid), "0", R.mipmap.icon_suction_mid_default);
        DeviceDateBean deviceDateBean2 = new DeviceDateBean(UIUtils.getString(R.string.text_clean_custom_suction_high), "0", R.mipmap.icon_suction_high_default);
        DeviceDateBean deviceDateBean3 = null;
        if (suctionLength > 3) {
            deviceDateBean3 = new DeviceDateBean(UIUtils.getString(R.string.ultra_strong_mode), "0", R.mipmap.icon_suction_super_high_default);
        }

        String desc = "";
        switch (suctionSelect) {
            case 1:
                desc = UIUtils.getString(R.string.text_clean_custom_suction_low);
                deviceDateBean0.setIsSelect("1");
                deviceDateBean0.setImageRes(ColorUtils.setImageResource
                        (R.mipmap.icon_suction_low_select, R.mipmap.icon_suction_low_select_okp, R.mipmap.icon_suction_low_select_okp));
                break;
            case 3:
                desc = UIUtils.getString(R.string.text_clean_custom_suction_high);
                deviceDateBean2.setIsSelect("1");
                deviceDateBean2.setImageRes(ColorUtils.setImageResource
                        (R.mipmap.icon_suction_high_select, R.mipmap.icon_suction_high_select_okp, R.mipmap.icon_suction_high_select_okp));
                break;
            case 4:
                desc = UIUtils.getString(R.string.ultra_strong_mode);
                if (deviceDateBean3 != null) {
                    deviceDateBean3.setIsSelect("1");
                    deviceDateBean3.setImageRes(ColorUtils.setImageResource
                            (R.mipmap.icon_suction_super_high_select, R.mipmap.icon_suction_super_high_select_okp, R.mipmap.icon_suction_super_high_select_okp));
                }
                break;
            case 2:
            default:
                suctionSelect = 2;
                desc = UIUtils.getString(R.string.text_clean_custom_suction_mid);
                deviceDateBean1.setIsSelect("1");
                deviceDateBean1.setImageRes(ColorUtils.setImageResource
                        (R.mipmap.icon_suction_mid_select, R.mipmap.icon_suction_mid_select_okp, R.mipmap.icon_suction_mid_select_okp));
                break;
        }

        mSuctionList.add(deviceDateBean0);
        mSuctionList.add(deviceDateBean1);
        mSuctionList.add(deviceDateBean2);
        if (deviceDateBean3 != null) {
            mSuctionList.add(deviceDateBean3);
        }

        // Both values end up in the local timer bytes through appendTimerBytes.
        mSuctionValue = suctionSelect;
        mWaterLevel = waterLevel;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(desc).append("").append(String.format(UIUtils.getString(R.string.text_format_count), waterLevel + ""));
        binding.lvCleaningFunc.setDesc(stringBuilder.toString());
    }

    /**
     * The built-in divider is made transparent because adjustWheelLines draws separate divider
     * views. Five rows are visible, and the font is loaded from assets on each call.
     */
    public final void styleWheel(WheelView mWv) {
        mWv.setDividerColor(UIUtils.getColor(com.quatator.library.R.color.text_transparent));
        mWv.setItemsVisibleCount(5);
        mWv.setTextSize(24);
        mWv.setTextColorOut(UIUtils.getColor(R.color.text_color_c4c7cd));
        mWv.setTextColorCenter(UIUtils.getColor(R.color.text_color_1));
        mWv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Poppins-Medium.ttf"));
    }

    /**
     * Default wind power: with one option it takes index 0, otherwise index 1, so [low, mid, high]
     * gives mid. It records the DP id as windPowerKey, puts the option value into dataMap and
     * shows its description as level. For IOT_PLATFORM_COOLKIT the values "0" to "3" set windMode,
     * and other values leave it unchanged.
     */
    public final void loadWindPowerConfig() {
        DeviceFunConfigBean deviceFunConfigBean = SharePrefsUtils.getInstance().getWindPowerGearData();
        if (deviceFunConfigBean != null) {
            windPowerKey = String.valueOf(deviceFunConfigBean.getFunc_dp_id());
            DeviceDpValueEnumBean enumBean = null;
            List<DeviceDpValueEnumBean> enumBeans = deviceFunConfigBean.getFunc_dp_value_enum_list();
            if (enumBeans != null && !enumBeans.isEmpty()) {
                enumBean = enumBeans.size() == 1 ? enumBeans.get(0) : enumBeans.get(1);
            }
            if (enumBean != null) {
                dataMap.put(windPowerKey, enumBean.getFunc_id_enum());
                level = enumBean.getFunc_id_enum_desc();
                if (mIotPlatform == IOT_PLATFORM_COOLKIT) {
                    if ("0".equals(enumBean.getFunc_id_enum())) {
                        windMode = 0;
                    } else if ("1".equals(enumBean.getFunc_id_enum())) {
                        windMode = 1;
                    } else if ("2".equals(enumBean.getFunc_id_enum())) {
                        windMode = 2;
                    } else if ("3".equals(enumBean.getFunc_id_enum())) {
                        windMode = 3;
                    }
                }
            }
        }
    }

    /**
     * Default water level: it prefers the option at selectedIndex and falls back to the same
     * one-or-second rule as loadWindPowerConfig when that index is out of range. The DP id is only
     * used for this dataMap entry.
     */
    public final void loadWaterChoice() {
        DeviceFunConfigBean deviceFunConfigBean = SharePrefsUtils.getInstance().getWaterChoiceData();
        if (deviceFunConfigBean != null) {
            String waterLevelKey = String.valueOf(deviceFunConfigBean.getFunc_dp_id());
            DeviceDpValueEnumBean enumBean = null;
            List<DeviceDpValueEnumBean> enumBeans = deviceFunConfigBean.getFunc_dp_value_enum_list();

            if (enumBeans != null && enumBeans.size() > selectedIndex) {
                enumBean = enumBeans.get(selectedIndex);
            } else if (enumBeans != null && !enumBeans.isEmpty()) {
                enumBean = enumBeans.size() == 1 ? enumBeans.get(0) : enumBeans.get(1);
            }

            if (enumBean != null) {
                dataMap.put(waterLevelKey, enumBean.getFunc_id_enum());
                level = enumBean.getFunc_id_enum_desc();
            }
        }
    }

    /**
     * 加载机器人的工作模式配置
     * 读取工作模式配置，并根据机器人类型和定时任务状态设置相应的 DPS 值
     */
    public final void loadWorkModel() {
        // 获取工作模式配置数据
        DeviceFunConfigBean deviceFunConfigBean = SharePrefsUtils.getInstance().getWorkModelData();
        // Without a stored work-mode config nothing changes, and mode stays empty, so isFormValid
        // blocks the legacy save until a mode is picked.
        if (deviceFunConfigBean != null) {
            // 获取功能配置的 DP ID
            String dpIdKey = String.valueOf(deviceFunConfigBean.getFunc_dp_id());
            // 获取功能值枚举列表
            List<DeviceDpValueEnumBean> enumBeans = deviceFunConfigBean.getFunc_dp_value_enum_list();
            // 如果是特定机器人类型，查找墙跟随模式
            if (robotType == 1) {
                // Finds the wall_follow option only to remember its description, which later mode
                // descriptions are compared with.
                for (int i = 0; i < enumBeans.size(); i++) {
                    DeviceDpValueEnumBean enumBean = enumBeans.get(i);
                    // 如果找到墙跟随模式，保存其描述值
                    if (DPS_VALUE_WALL_FOLLOW.equals(enumBean.getFunc_id_enum())) {
                        wallStrValue = enumBean.getFunc_id_enum_desc();
                        if (TextUtils.isEmpty(wallStrValue)) {
                            wallStrValue = "";
                        }
                        break;
                    }
                }
            }
            // 非特定机器人类型或没有定时任务，且枚举列表不为空时，设置默认值
            if ((robotType != 1 || timerTaskType == null) && enumBeans != null && !enumBeans.isEmpty() && enumBeans.size() > 0) {
                DeviceDpValueEnumBean enumBean = enumBeans.get(0);
                // 将默认值添加到数据映射中
                dataMap.put(dpIdKey, enumBean.getFunc_id_enum());
                mode = enumBean.getFunc_id_enum_desc();
                if (mIotPlatform == IOT_PLATFORM_COOLKIT) {
                    // 如果是智能模式
                    if (DPS_VALUE_SMART.equals(enumBean.getFunc_id_enum())) {
                        workMode = 1;
                    } else if (DPS_VALUE_RANDOM.equals(enumBean.getFunc_id_enum())) {
                        workMode = 3;
                    } else if (DPS_VALUE_WALL_FOLLOW.equals(enumBean.getFunc_id_enum())) {
                        workMode = 4;
                    }
                    binding.lvLevel.setVisibility(workMode == 4 ? View.GONE : View.VISIBLE);
                }
            }
        }

    }

    /**
     * 显示功能设置对话框
     * type: 1表示开始时间，2表示清扫模式，3表示选择地图，4表示清扫功能
     */
    public final void showFuncDialog(int type) {
        // The zoning-map subset is rebuilt on each open. In area mode, choosing a map offers only
        // maps that pass checkZoningMap, unless there are none, in which case the full list is
        // shown, and the callback translates the chosen index back into the full list.
        zoningMapList.clear();
        // 区域清扫模式下选择地图
        if (cleanMode != 0 && type == 3) {
            // 检查地图列表是否为空
            if (mapEditInfoList != null && !mapEditInfoList.isEmpty()) {
                // 遍历地图列表，筛选出分区地图
                for (MapEditInfoBean mapEditInfoBean : mapEditInfoList) {
                    if (checkZoningMap(mapEditInfoBean)) {
                        zoningMapList.add(mapEditInfoBean);
                    }
                }
            }
        }
        // 创建并显示时间任务对话框
        TimesFuncDialog timesFuncDialog = new TimesFuncDialog(mContext);
        timesFuncDialog.showDialog(type, hourDesc, minuteDesc, cleanMode, mSuctionList, mWaterLevel, cleanMode != 0 && type == 3 && !zoningMapList.isEmpty() ? zoningMapList : mapEditInfoList, new TimesFuncDialog.CallBack() {
            /**
             * 对话框回调方法
             *
             * @param func         功能类型
             * @param hours        小时
             * @param minutes      分钟
             * @param mode         模式
             * @param mapIndex     地图索引
             * @param suctionIndex 吸力索引
             * @param cleanCount   清扫次数
             */
            @Override
            public void onCallBack(int func, String hours, String minutes, int mode, int mapIndex, int suctionIndex, int cleanCount) {
                // 如果是设置地图，检查地图列表是否为空
                if (((func == 3) || ((func == 2) && (mode == 0) && !isM3Mode)) && (mapEditInfoList == null || mapEditInfoList.isEmpty())) {
                    // Map choices, and whole-house mode outside M3, need a map to show or encode,
                    // so with no maps the result is ignored.
                    return;
                }
                // 根据不同的功能类型进行相应的处理
                if (func == 1) {
                    // 设置时间描述和时间值
                    binding.lvStartTime.setDesc(hours + ":" + minutes);
                    // The dialog's strings are kept as they are. isRepeatLocal and
                    // appendTimerBytes parse them as integers later.
                    hourDesc = hours;
                    minuteDesc = minutes;
                } else if (func == 2) {
                    // 刷新清扫模式
                    refreshCleanMode(mode);
                    // 清空房间ID和数量
                    mRoomId = "";
                    mRoomCount = 0;
                    // 如果模式发生变化
                    if (mode != cleanMode) {
                        if (mode == 0) {
                            // 如果是M3模式
                            if (isM3Mode) {
                                // 设置编辑类型
                                binding.rmView.setEditType(MapSurfaceView.EditMode.WholeHouse);
                                // 设置选中房间ID
                                if (mSweeperDevice != null && mapEditInfoList != null && mSelectMapIndex >= 0 && mSelectMapIndex < mapEditInfoList.size()) {
                                    // mRoomId was just cleared, so this pushes an empty selection
                                    // before the map redraw.
                                    mSweeperDevice.getSelectRoomId().setValue(parseRoomIdString(mRoomId));
                                    mSweeperDevice.refreshMap();
                                }
                            } else {
                                // 设置地图图片
                                binding.ivMapImg.setImageBitmap(mapEditInfoList.get(mSelectMapIndex).getMapBitmap());
                                binding.ivMapImg.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // 如果是M3模式
                            if (isM3Mode) {
                                // 设置描述和编辑类型
                                binding.lvCleaningZone.setDesc(UIUtils.getString(R.string.text_select_region));
                                binding.rmView.setEditType(MapSurfaceView.EditMode.SelectZoneCleaning);
                                // 设置选中房间ID
                                if (mSweeperDevice != null && mapEditInfoList != null && mSelectMapIndex >= 0 && mSelectMapIndex < mapEditInfoList.size()) {
                                    mSweeperDevice.getSelectRoomId().setValue(parseRoomIdString(mRoomId));
                                    mSweeperDevice.refreshMap();
                                }
                            } else {
                                // 设置描述并隐藏地图图片
                                binding.lvCleaningZone.setDesc(UIUtils.getString(R.string.text_select_region));
                                binding.ivMapImg.setVisibility(View.GONE);
                            }
                            // 如果地图列表不为空，且当前索引有效
                            if (mapEditInfoList != null && !mapEditInfoList.isEmpty() && mSelectMapIndex < mapEditInfoList.size()) {
                                // 如果当前地图不是分区地图
                                if (!checkZoningMap(mapEditInfoList.get(mSelectMapIndex))) {
                                    // 查找分区地图
                                    for (int i = 0; i < mapEditInfoList.size(); i++) {
                                        if (checkZoningMap(mapEditInfoList.get(i))) {
                                            selectMap(i);
                                            if (!isM3Mode) {
                                                binding.ivMapImg.setVisibility(View.GONE);
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Updated only now because the branches above compare against the previous
                    // mode.
                    cleanMode = mode;
                } else if (func == 3) {
                    // 从分区地图列表中选择时，按地图ID找到完整列表中的位置
                    if (!zoningMapList.isEmpty() && mapIndex < zoningMapList.size() && mapEditInfoList.size() != zoningMapList.size()) {
                        // 查找选中的地图
                        for (int i = 0; i < mapEditInfoList.size(); i++) {
                            if (mapEditInfoList.get(i).getMapID() == zoningMapList.get(mapIndex).getMapID()) {
                                selectMap(i);
                                break;
                            }
                        }
                    } else {
                        // 选择指定地图
                        selectMap(mapIndex);
                    }
                } else if (func == 4) {
                    // 应用吸力设置
                    applySuction(suctionIndex + 1, cleanCount);
                }
            }
        });
    }

    /**
     * @param value 清扫模式：0 全屋清扫，1 区域清扫
     */
    public final void refreshCleanMode(int value) {
        // Writes the mode into timesInfo as well, so the M3 function view renders content for the
        // current mode. This is also why isRepeatLocal needs timesInfoCopy.
        if (null != timesInfo) timesInfo.setMode(value);
        if (value == 0) {
            binding.lvCleaningMode.setDesc(String.valueOf(UIUtils.getString(R.string.text_clean_house)));
            binding.lvSelectMap.setVisibility(mapEditInfoList.isEmpty() ? View.GONE : View.VISIBLE);
            if (isM3Mode) {
                binding.tvCleaningFuncM3.setContent(timesInfo, false);
                binding.clCleaningFuncM3.setVisibility(View.VISIBLE);
                binding.lvCleaningFunc.setVisibility(View.GONE);
            } else {
                binding.lvCleaningFunc.setVisibility(View.VISIBLE);
                binding.clCleaningFuncM3.setVisibility(View.GONE);
            }
            binding.lvCleaningZone.setVisibility(View.GONE);
        } else if (value == 1) {
            binding.lvCleaningMode.setDesc(UIUtils.getString(R.string.text_area_cleaning));
            binding.lvCleaningFunc.setVisibility(View.GONE);
            binding.clCleaningFuncM3.setVisibility(View.GONE);
            binding.lvCleaningZone.setVisibility(View.VISIBLE);
            // The zone row shows the selected count when rooms are already chosen, for example a
            // modified area task with 3 rooms.
            binding.lvCleaningZone.setDesc(mRoomCount > 0 ? String.format(UIUtils.getString(R.string.text_selected_num), mRoomCount) : UIUtils.getString(R.string.text_select_region));
        }
    }

    public final void selectMap(int index) {
        // Deselects the previous map by the old index before switching. Both mSelectMapIndex and
        // index must be valid positions in mapEditInfoList.
        mapEditInfoList.get(mSelectMapIndex).setSelect(false);
        mSelectMapIndex = index;
        mapEditInfoList.get(index).setSelect(true);
        mSelectMap = mapEditInfoList.get(index).getMapName().trim();
        binding.lvSelectMap.setDesc(mSelectMap);
        if (isM3Mode) {
            binding.rmView.sendCriticalDraw();
            if (this.mSweeperDevice != null) {
                mSweeperDevice.refreshMap();
            }
        }
        // Choosing a different map resets the rooms and cleaning functions, because they belong to
        // the old map. Outside M3, applySuction(-1, 1) gives mid suction and one pass.
        if (!TextUtils.isEmpty(mSelectMap) && !mSelectMap.equals(mMapDesc)) {
            mMapDesc = mSelectMap;
            mRoomId = "";
            mRoomCount = 0;
            binding.lvCleaningZone.setDesc(UIUtils.getString(R.string.text_select_region));
            if (isM3Mode) {
                binding.tvCleaningFuncM3.cleanContent();
            } else {
                applySuction(-1, 1);
            }
        }
        if (cleanMode == 0 && !isM3Mode) {
            binding.ivMapImg.setImageBitmap(mapEditInfoList.get(index).getMapBitmap());
            binding.ivMapImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * New-format timers are deleted by republishing the list without the selected entry. Legacy
     * tasks are deleted by id.
     */
    public final void deleteTimerSmart() {
        if (SharedPrefs.getInstance().isSupportTimesNew()) {
            deleteLocalTimer();
            return;
        }
        deleteTimer();
    }

    /**
     * Rebuilds the frame from every stored entry except selectedIndex. Each entry is written as
     * state, week, hour, minute, map, count, suction, water level and mode, then two extra bytes
     * in M3 mode, then map state, and area entries (mode 1) are followed by a room count byte and
     * their room ids.
     */
    public final void deleteLocalTimer() {
        List<TimesInfoBean> list = TuyaDeviceHandleUtils.getInstance().getTimersDataLocal();
        if (list == null || list.isEmpty() || (selectedIndex < 0 || selectedIndex >= list.size())) {
            return;
        }
        StringBuilder setTimes = new StringBuilder();
        // Fixed byte count per entry: 10 fields, or 12 with the two M3 fields. allLength starts at
        // 3 for the "0000" header and the count byte, so it counts the bytes of setTimesHex
        // without the checksum.
        int leng = isM3Mode ? 12 : 10;
        int allLength = 3;
        for (int i = 0; i < list.size(); i++) {
            if (i == selectedIndex) {
                continue;
            }
            TimesInfoBean times = list.get(i);
            // Each field is masked to one byte, so values above 255 wrap; for example, 300 becomes
            // 44 and is written as "2c".
            setTimes.append(byteToHex(new byte[]{(byte) (times.getState() & 0xff)}));
            setTimes.append(byteToHex(new byte[]{(byte) (times.getWeek() & 0xff)}));
            setTimes.append(byteToHex(new byte[]{(byte) (times.getHour() & 0xff)}));
            setTimes.append(byteToHex(new byte[]{(byte) (times.getMin() & 0xff)}));
            setTimes.append(byteToHex(new byte[]{(byte) (times.getMap() & 0xff)}));
            setTimes.append(byteToHex(new byte[]{(byte) (times.getNum() & 0xff)}));
            setTimes.append(byteToHex(new byte[]{(byte) (times.getSuction() & 0xff)}));
            setTimes.append(byteToHex(new byte[]{(byte) (times.getWaterLevel() & 0xff)}));
            setTimes.append(byteToHex(new byte[]{(byte) (times.getMode() & 0xff)}));
            if (isM3Mode) {
                setTimes.append(byteToHex(new byte[]{(byte) (times.getCleanMode() & 0xff)}));
                setTimes.append(byteToHex(new byte[]{(byte) (times.getBackwashInterval() & 0xff)}));
            }
            setTimes.append(byteToHex(new byte[]{(byte) (times.getMapState() & 0xff)}));
            if (times.getMode() == 1) {
                setTimes.append(byteToHex(new byte[]{(byte) (times.getRoomCount() & 0xff)}));
                setTimes.append(times.getRoomId());
                // Each area entry adds its room ids plus one count byte. For example, two
                // remaining non-M3 entries, one of them an area entry with 2 rooms, give 3 + 10 +
                // (10 + 3) = 26, written as "1a".
                allLength += times.getRoomCount() + 1;
            }
            allLength += leng;
        }

        // The count byte is one less than the stored list size, matching the entry that was
        // skipped.
        String setTimesHex = "0000" + byteToHex(new byte[]{(byte) ((list.size() - 1) & 0xFF)}) + setTimes.toString().trim();
        String cs = ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte(setTimesHex));
        StringBuilder times = new StringBuilder();
        // The leading length byte is left out only for M3 devices that are P2P or of the OSS2
        // type. The checksum over setTimesHex is always appended.
        times.append(byteToHex(isM3Mode && (TuyaDeviceHandleUtils.getInstance().isDeviceP2P() || TuyaDeviceHandleUtils.getInstance().isDeviceTypeOss2()) ? new byte[]{} : new byte[]{(byte) (allLength & 0xFF)}))
                .append(setTimesHex)
                .append(cs);
        LogUtil.d(TAG, "==删除定时任务==" + times);
        publishTimerDpsResult(times.toString(), true);
    }

    /**
     * New format: only an entry opened for modification with a non-negative index can be deleted.
     * Legacy: the task must have a non-empty id.
     */
    public final boolean isTimerValid() {
        if (SharedPrefs.getInstance().isSupportTimesNew()) {
            return isModify && selectedIndex >= 0;
        }
        return timerTaskType != null && !TextUtils.isEmpty(timerTaskType.getId());
    }

    public final void deleteTimer() {
        if (!isTimerValid()) return;
        String timerID = timerTaskType.getId();
        // The IOT_PLATFORM_COOLKIT route removes the matching id from the cached timer list and
        // hands the remaining list to WebSocketUtils. Other platforms delete the single id through
        // DeviceManagerUtils.
        if (mIotPlatform == IOT_PLATFORM_COOLKIT) {
            List<DeviceInfoCoolkitBean.Timers> timerList = TuyaDeviceHandleUtils.getInstance().getTimerListCoolkit();
            if (timerList != null) {
                for (int i = 0; i < timerList.size(); i++) {
                    if (timerID.equals(timerList.get(i).getmId())) {
                        timerList.remove(i);
                        break;
                    }
                }
            }
            WebSocketUtils.getInstance().setTimes(timerList, new WebSocketUtils.ResultCallback() {
                @Override
                public void onError(String msg) {
                    ToastUtils.show(msg);
                }

                @Override
                public void onSuccess() {
                    onDeleteSuccess();
                }
            });
            return;
        }
        ArrayList<String> timingTaskIds = new ArrayList<>();
        timingTaskIds.add(timerID);
        DeviceManagerUtils.deleteTimingTask(mTimingTaskId, timingTaskIds, new DeviceManagerUtils.DeviceDeleteTimingTaskCallBack() {
            @Override
            public void onError(String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess() {
                onDeleteSuccess();
            }
        });
    }

    /**
     * isNewBuild is set before finish so the unsaved-edit prompt is skipped. The posted event asks
     * list screens to refresh.
     */
    public final void onDeleteSuccess() {
        ToastUtils.show(UIUtils.getString(R.string.text_map_delete_success));
        EventBus.getDefault().post(new EventBusBean(ACTION_UPDATE_DEVICE_TIMING_TASK_LIST));
        isNewBuild = true;
        finish();
    }

    public final void publishResetDps() {
        String modelName = SharedPrefs.getInstance().getDeviceModelName();
        if (!"".equals(modelName) && !"".equals(modelName)) {
            return;
        }
        // Publishes a single boolean DP after a legacy add or update and only logs the outcome.
        JSONObject deleteTimerJsonStr = new JSONObject();
        deleteTimerJsonStr.put("199", true);
        TuyaDeviceHandleUtils.getInstance().publishDps(deleteTimerJsonStr.toJSONString(), new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onError(String code, String error) {
                LogUtil.d("code = " + code + "; error = " + error);
            }

            @Override
            public void onSuccess() {
                LogUtil.d("");
            }
        });
    }

    /**
     * 保存定时任务
     */
    public final void onSaveClick() {
        // Taps within two seconds of the last accepted tap are ignored. Taps at 0 ms and 1,500 ms
        // send once, and a tap at 2,100 ms sends again because the timestamp only moves on
        // accepted taps.
        if (System.currentTimeMillis() - lastSaveTime > 2000) {
            lastSaveTime = System.currentTimeMillis();
        } else {
            return;
        }
        // The overlap check runs first, so a clashing timer never reaches the device.
        if (isRepeatLocal()) {
            ToastUtils.show(UIUtils.getString(R.string.text_timer_task_repeat));
        } else {
            buildAndSendTimers();
        }
    }

    /**
     * Splits the id string into two-character hex chunks, so "0312" gives [3, 18]. An odd length
     * leaves a one-character last chunk, and a bad chunk stops the loop while keeping the ids
     * parsed so far. A null or empty string gives an empty list.
     */
    public final List<Integer> parseRoomIdString(String roomId) {
        List<Integer> yourList = new ArrayList<>();
        if (!TextUtils.isEmpty(roomId)) {
            try {
                int batchSize = 2;
                int startIndex = 0;
                while (startIndex < roomId.length()) {
                    int endIndex = Math.min(startIndex + batchSize, roomId.length());
                    String batch = roomId.substring(startIndex, endIndex);
                    int intValue = Integer.parseInt(batch, 16);
                    yourList.add(intValue);
                    startIndex += batchSize;
                }
            } catch (Exception e) {
                Log.e(TAG, "Convert roomId error", e);
            }
        }
        return yourList;
    }

    public final void saveTimer() {
        // A legacy save needs a loop description, a mode and a level, and returns without any
        // message when one is empty.
        if (!isFormValid()) return;
        String schedulerName = SharedPrefs.getInstance().getDeviceModelName();
        JSONObject timerJsonStr = new JSONObject();
        JSONObject dpsJsonStr = new JSONObject();
        if (!dataMap.isEmpty()) {
            boolean isSmart = false;
            for (String key : dataMap.keySet()) {
                if (!"".equals(schedulerName) && !"".equals(schedulerName)) {
                    // A type-1 robot in wall-follow mode has no suction level, so the wind-power
                    // DP is left out of the dps.
                    if (robotType == 1 && isWallFollow) {
                        if (!windPowerKey.equals(key)) {
                            dpsJsonStr.put(key, dataMap.get(key));
                        }
                    } else {
                        dpsJsonStr.put(key, dataMap.get(key));
                    }
                } else {
                    // In this branch DP "104" is copied only if the work-mode entry, visited
                    // earlier in the loop, held the smart value.
                    if (DPS_KEY_WORK_MODE.equals(key)) {
                        if (DPS_VALUE_SMART.equals(dataMap.get(key))) {
                            isSmart = true;
                        }
                        dpsJsonStr.put(key, dataMap.get(key));
                    } else if ("104".equals(key)) {
                        if (isSmart) {
                            dpsJsonStr.put(key, dataMap.get(key));
                        }
                    } else {
                        dpsJsonStr.put(key, dataMap.get(key));
                    }
                }
            }
        }

        timerJsonStr.put("", dpsJsonStr);
        // Only the minute is padded, so 9:05 is written as "9:05" and 14:30 as "14:30".
        if (minute < 10) {
            timerJsonStr.put("time", hour + TIME_SEPARATOR + "0" + minute);
        } else {
            timerJsonStr.put("time", hour + TIME_SEPARATOR + minute);
        }
        String dps = timerJsonStr.toJSONString();
        StringBuilder logBuilder = new StringBuilder("devId:");
        logBuilder.append(mTimingTaskId)
                .append("")
                .append(dps)
                .append("--loop:")
                .append(loop);
        LogUtil.d(TAG, logBuilder.toString());
        // New tasks are added and edited tasks updated. Both routes first reject a same-time,
        // overlapping-day timer with the repeat message.
        if (isNewBuild) {
            if (mIotPlatform == IOT_PLATFORM_COOLKIT) {
                List<DeviceInfoCoolkitBean.Timers> timersList = buildCoolkitTimers();
                // An empty list from the builders means a conflict was found.
                if (timersList.isEmpty()) {
                    ToastUtils.show(UIUtils.getString(R.string.text_timer_task_repeat));
                } else {
                    saveCoolkitTimers(timersList, false);
                }
            } else {
                if (isDuplicateTimer(dpsJsonStr.toJSONString())) {
                    ToastUtils.show(UIUtils.getString(R.string.text_timer_task_repeat));
                } else {
                    addTimingTask(dps);
                }
            }
        } else {
            if (mIotPlatform == IOT_PLATFORM_COOLKIT) {
                List<DeviceInfoCoolkitBean.Timers> timersList = updateCoolkitTimers();
                if (timersList.isEmpty()) {
                    ToastUtils.show(UIUtils.getString(R.string.text_timer_task_repeat));
                } else {
                    saveCoolkitTimers(timersList, true);
                }
            } else {
                if (isDuplicateTimer(dpsJsonStr.toJSONString())) {
                    ToastUtils.show(UIUtils.getString(R.string.text_timer_task_repeat));
                } else {
                    updateTimer(dps);
                }
            }
        }
    }

    /**
     * The full timer list, new or edited entry included, goes to WebSocketUtils. After a
     * successful edit isNewBuild is set so finish closes without the unsaved-edit prompt.
     */
    public final void saveCoolkitTimers(List<DeviceInfoCoolkitBean.Timers> timerList, final boolean isModify) {
        WebSocketUtils.getInstance().setTimes(timerList, new WebSocketUtils.ResultCallback() {
            @Override
            public void onError(String e) {
                ToastUtils.show(UIUtils.getString(R.string.text_clean_custom_save_fail));
            }

            @Override
            public void onSuccess() {
                if (isModify) {
                    isNewBuild = true;
                }
                EventBus.getDefault().post(new EventBusBean(ACTION_UPDATE_DEVICE_TIMING_TASK_LIST));
                finish();
            }
        });
    }

    /**
     * Rotates the day mask by one place when converting the hour to UTC crosses midnight. Type 1
     * moves the last day to the front ("0100001" becomes "1010000"), type -1 moves the first day
     * to the end ("1000000" becomes "0000001"), and any other type returns the mask unchanged.
     * loop must have at least seven characters.
     */
    public final String getLoopForShift(int type) {
        if (TextUtils.isEmpty(loop)) {
            return "0000000";
        }
        StringBuilder builder = new StringBuilder();
        if (type == 1) {
            String loopLeftSix = loop.substring(0, 6);
            String locationSeven = loop.substring(6, 7);
            if ("1".equals(locationSeven)) {
                builder.append("1");
            } else {
                builder.append("0");
            }
            builder.append(loopLeftSix);
        } else if (type == -1) {
            String loopRightSix = loop.substring(1, 7);
            builder.append(loopRightSix);
            String locationSeven = loop.substring(0, 1);
            if ("1".equals(locationSeven)) {
                builder.append("1");
            } else {
                builder.append("0");
            }
        }
        if (TextUtils.isEmpty(builder)) {
            return loop;
        }
        return builder.toString();
    }

    /**
     * Gives a one-time timer a one-bit mask for the day it will fire: today when the time is still
     * ahead, otherwise tomorrow. Bit "1000000" is Sunday. On a Wednesday (DAY_OF_WEEK 4) at 10:00,
     * a 09:00 time has passed, so 64 >> 4 = 4, or "0000100", Thursday; a past time on Saturday
     * wraps to 64, Sunday.
     */
    public final int computeWeekMask(int endHour, int endMinute) {
        int reasonableCode = Integer.parseInt("1000000", 2);
        int weekDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK); // 1 为周日
        Calendar now = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        end.set(Calendar.HOUR_OF_DAY, endHour);
        end.set(Calendar.MINUTE, endMinute);
        if (end.getTimeInMillis() <= now.getTimeInMillis()) {
            if (weekDay < 7) {
                return reasonableCode >> weekDay;
            }
        } else if (weekDay != 1) {
            return reasonableCode >> (weekDay - 1);
        }
        return reasonableCode;
    }

    /**
     * Builds the new timer first, with a random id, and appends the cached timers after it. A once
     * timer stores a UTC time from DateUtil. A repeat timer stores a UTC "minute hour * * days"
     * string plus the same pattern in local time as localAt, which isConflictingTimer reads back.
     */
    public final List<DeviceInfoCoolkitBean.Timers> buildCoolkitTimers() {
        List<DeviceInfoCoolkitBean.Timers> timersList = new ArrayList<>();
        String id = UUID.randomUUID().toString();
        DeviceInfoCoolkitBean.Timers timers = new DeviceInfoCoolkitBean.Timers();
        DeviceInfoCoolkitBean.DoParams doParams = new DeviceInfoCoolkitBean.DoParams();
        doParams.setSweep(1);
        doParams.setMode(workMode);
        doParams.setWind(windMode);
        timers.setmId(id);
        if (LOOP_ONCE.equals(loop)) {
            timers.setType(DPS_COOLKIT_TIMER_TYPE_ONCE);
            timers.setAt(DateUtil.getTimeUTC(hour, minute));
            timers.setCoolkit_timer_type(DPS_COOLKIT_TIMER_TYPE_ONCE);
        } else {
            timers.setType(DPS_COOLKIT_TIMER_TYPE_REPEAT);
            if (!TextUtils.isEmpty(loop) && loop.length() >= 7) {
                StringBuilder builder = new StringBuilder();
                // Converts to UTC and moves the days when that crosses midnight. With zone 8, a
                // Monday-only 06:30 task gives 6 - 8 = -2, so hour 22 and offset -1, at = "30 22 *
                // * 0" and localAt = "30 6 * * 1".
                int timeZoneHour = hour - defaultTimeZone;
                int dayOffset = 0;
                if (timeZoneHour >= 24) {
                    dayOffset = 1;
                    timeZoneHour = timeZoneHour - 24;
                } else if (timeZoneHour < 0) {
                    dayOffset = -1;
                    timeZoneHour = timeZoneHour + 24;
                }
                builder.append(minute).append(" ")
                        .append(timeZoneHour).append(" ")
                        .append("* * ")
                        .append(shiftWeekDesc(loop, dayOffset));
                timers.setAt(builder.toString());
                timers.setLocalAt(minute + " " + hour + " * * " + getWeekDesc(loop));
            }
            timers.setCoolkit_timer_type(DPS_COOLKIT_TIMER_TYPE_REPEAT);
        }
        timers.setEnabled(1);
        timers.setDoParams(doParams);
        timersList.add(timers);
        // Any conflict with a cached timer discards the whole list, which saveTimer reports as a
        // repeated task.
        List<DeviceInfoCoolkitBean.Timers> timerList = TuyaDeviceHandleUtils.getInstance().getTimerListCoolkit();
        if (timerList != null) {
            for (DeviceInfoCoolkitBean.Timers timer : timerList) {
                if (isConflictingTimer(timer)) {
                    return new ArrayList<>();
                }
            }
            timersList.addAll(timerList);
        }
        return timersList;
    }


    public final List<DeviceInfoCoolkitBean.Timers> updateCoolkitTimers() {
        List<DeviceInfoCoolkitBean.Timers> timerList = TuyaDeviceHandleUtils.getInstance().getTimerListCoolkit();
        if (timerList == null || timerList.isEmpty()) return new ArrayList<>();
        // The edit goes to a copy, so a refused edit leaves the cached timers as they were.
        timerList = JSON.parseArray(JSON.toJSONString(timerList), DeviceInfoCoolkitBean.Timers.class);
        // Only the timer whose mId equals scheduleId is rewritten, the same way buildCoolkitTimers
        // builds a new one. It is then checked against every other timer. If no id matches, the
        // copy is returned unchanged.
        for (int i = 0; i < timerList.size(); i++) {
            String scheduleId = timerList.get(i).getmId();
            if (!this.scheduleId.equals(scheduleId)) continue;
            String type = null;
            String timers = "";
            if (LOOP_ONCE.equals(loop)) {
                timerList.get(i).setAt(DateUtil.getTimeUTC(hour, minute));
                timerList.get(i).setCoolkit_timer_type(DPS_COOLKIT_TIMER_TYPE_ONCE);
                type = DPS_COOLKIT_TIMER_TYPE_ONCE;
                timers = DateUtil.getTimeUTC(hour, minute);
            } else {
                if (!TextUtils.isEmpty(loop) && loop.length() >= 7) {
                    StringBuilder builder = new StringBuilder();
                    int timeZoneHour = hour - defaultTimeZone;
                    int dayOffset = 0;
                    if (timeZoneHour >= 24) {
                        timeZoneHour = timeZoneHour - 24;
                        dayOffset = 1;
                    } else if (timeZoneHour < 0) {
                        timeZoneHour = timeZoneHour + 24;
                        dayOffset = -1;
                    }
                    timerList.get(i).setLocalAt(minute + " " + hour + " * * " + getWeekDesc(loop));
                    builder.append(minute)
                            .append(" ").append(timeZoneHour)
                            .append(" ").append("* * ")
                            .append(shiftWeekDesc(loop, dayOffset));
                    timers = builder.toString();
                }
                timerList.get(i).setCoolkit_timer_type(DPS_COOLKIT_TIMER_TYPE_REPEAT);
                type = DPS_COOLKIT_TIMER_TYPE_REPEAT;
            }
            timerList.get(i).setType(type);
            timerList.get(i).setAt(timers);
            timerList.get(i).setEnabled(1);
            timerList.get(i).getDoParams().setSweep(1);
            timerList.get(i).getDoParams().setMode(workMode);
            timerList.get(i).getDoParams().setWind(windMode);
            for (DeviceInfoCoolkitBean.Timers timer : timerList) {
                if (this.scheduleId.equals(timer.getmId())) {
                    continue;
                }
                if (isConflictingTimer(timer)) {
                    return new ArrayList<>();
                }
            }
        }
        return timerList;
    }

    /**
     * @param weekInfo
     * @return 重复的星期序号，以逗号分隔，例如: 0,1,2,3
     */
    public final String getWeekDesc(String weekInfo) {
        // Turns the seven-character mask into day indices, so "0100011" gives "1,5,6" and all
        // zeros give an empty string.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            if ("1".equals(weekInfo.substring(i, i + 1))) {
                sb.append(i).append(",");
            }
        }
        String desc = sb.toString();
        if (desc.length() > 1) {
            desc = desc.substring(0, desc.length() - 1);
        }
        return desc;
    }

    /**
     * Like getWeekDesc but moves each day by dayOffset and wraps within 0 to 6. "0000011" with
     * offset 1 gives "6,0", so the result is not sorted.
     */
    public final String shiftWeekDesc(String weekInfo, int dayOffset) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            if ("1".equals(weekInfo.substring(i, i + 1))) {
                int shiftedDay = i + dayOffset;
                if (shiftedDay >= 7) {
                    shiftedDay -= 7;
                } else if (shiftedDay < 0) {
                    shiftedDay += 7;
                }
                sb.append(shiftedDay).append(",");
            }
        }
        String desc = sb.toString();
        if (desc.length() > 1) {
            desc = desc.substring(0, desc.length() - 1);
        }
        return desc;
    }

    /**
     * Checks the cached legacy timers for one at the same hour and minute whose day mask overlaps
     * the current loop. One-time masks are first turned into their actual day with
     * computeWeekMask. The timer whose value equals the edited task's dps is skipped as the task
     * itself.
     */
    public final boolean isDuplicateTimer(String dps) {
        List<Timer> timerList = TuyaDeviceHandleUtils.getInstance().getTimesListData();
        if (timerList != null && !timerList.isEmpty()) {
            for (Timer timer : timerList) {
                if (timerTaskType != null && timerTaskType.getDps() != null && timerTaskType.getDps().equals(timer.getValue())) {
                    continue;
                }
                String loops = timer.getLoops();
                String time = timer.getTime();
                if (!TextUtils.isEmpty(time) && time.contains(":")) {
                    String[] timeArray = time.split(":");
                    if (timeArray.length < 2) {
                        continue;
                    }
                    int timerHour = Integer.parseInt(timeArray[0]);
                    int timerMinute = Integer.parseInt(timeArray[1]);
                    // For example, a new one-time 08:00 task created on Wednesday before 08:00
                    // gets mask "0001000". An existing "0001001" timer at 08:00 overlaps on that
                    // bit, so the task counts as a duplicate.
                    int reasonableCode = Integer.parseInt(loop, 2);
                    int timerCode = Integer.parseInt(loops, 2);
                    if (timerHour == hour && timerMinute == minute) {
                        if (reasonableCode == 0) {
                            reasonableCode = computeWeekMask(hour, minute);
                        }
                        if (timerCode == 0) {
                            timerCode = computeWeekMask(timerHour, timerMinute);
                        }
                    }
                    if ((timerCode & reasonableCode) != 0 && timerHour == hour && timerMinute == minute) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Compares one stored timer with the current hour, minute and loop in local time. Repeat
     * timers are read from localAt: "30 6 * * 1,3" gives minute 30, hour 6 and mask "0101000".
     * Timers of another type count as 00:00 with no days, and any parse failure counts as no
     * conflict.
     */
    public final boolean isConflictingTimer(DeviceInfoCoolkitBean.Timers timer) {
        try {
            String realTimeWeek = "0000000";
            int hour, minute;
            if (DPS_COOLKIT_TIMER_TYPE_ONCE.equals(timer.getType())) {
                SimpleDateFormat formatter = new SimpleDateFormat("");
                String time = formatter.format(new Date(DateUtil.timestampConversion(timer.getAt())));
                String[] hourMin = time.split(":");
                hour = Integer.parseInt(hourMin[0]);
                minute = Integer.parseInt(hourMin[1]);
            } else if (DPS_COOLKIT_TIMER_TYPE_REPEAT.equals(timer.getType())) {
                String localAt = timer.getLocalAt();
                int index = localAt.indexOf(LOCAL_AT_SEPARATOR);
                // The time part ends one character before the first '*', which drops the trailing
                // space, and the day list starts two characters after the last '*'.
                String substring = localAt.substring(0, index - 1);
                String[] timeArray = substring.split(" ");
                hour = Integer.parseInt(timeArray[1]);
                minute = Integer.parseInt(timeArray[0]);
                int indexLoop = localAt.lastIndexOf(LOCAL_AT_SEPARATOR);
                String weekDays = localAt.substring(indexLoop + 2);
                if (!TextUtils.isEmpty(weekDays)) {
                    char[] weekDayArray = new char[7];
                    Arrays.fill(weekDayArray, '0');
                    String[] weekDayIndex = weekDays.split(",");
                    for (String index1 : weekDayIndex) {
                        int weekIndex = Integer.parseInt(index1);
                        if (weekIndex >= 0 && weekIndex <= 6) {
                            weekDayArray[weekIndex] = '1';
                        }
                    }
                    realTimeWeek = new String(weekDayArray);
                }
            } else {
                minute = 0;
                hour = 0;
            }

            int reasonableCode = Integer.parseInt(this.loop, 2);
            int local = Integer.parseInt(realTimeWeek, 2);
            // One-time masks on either side become the actual firing day, so two once timers clash
            // only when they fire on the same day.
            if (reasonableCode == 0) {
                reasonableCode = computeWeekMask(this.hour, this.minute);
            }
            if (local == 0) {
                local = computeWeekMask(hour, minute);
            }
            if (hour == this.hour && minute == this.minute) {
                if ((local & reasonableCode) != 0) return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }


    /**
     * After a successful add it publishes the reset DP, asks list screens to refresh and closes.
     * isNewBuild is already true here, so no prompt appears.
     */
    public final void addTimingTask(String dpsValue) {
        DeviceManagerUtils.addTimingTask(mTimingTaskId, dpsValue, loop, new DeviceManagerUtils.DeviceAddTimingTaskCallBack() {
            @Override
            public void onSuccess() {
                publishResetDps();
                EventBus.getDefault().post(new EventBusBean(ACTION_UPDATE_DEVICE_TIMING_TASK_LIST));
                finish();
            }

            @Override
            public void onError(String description) {
                ToastUtils2.showToast(description, Toast.LENGTH_SHORT);
            }
        });
    }

    public final void updateTimer(String dps) {
        int status = timerTaskType.getStatus();
        // Keeps the task's current status and replaces its dps and loop. isNewBuild is set before
        // finish so no unsaved-edit prompt appears.
        DeviceManagerUtils.updateTimingTask(mTimingTaskId, timerTaskType.getId(), status, dps, loop, new DeviceManagerUtils.DeviceUpdateTimingTaskCallBack() {
            @Override
            public void onSuccess() {
                publishResetDps();
                EventBus.getDefault().post(new EventBusBean(ACTION_UPDATE_DEVICE_TIMING_TASK_LIST));
                isNewBuild = true;
                finish();
            }

            @Override
            public void onError(String description) {
                ToastUtils2.showToast(description, Toast.LENGTH_SHORT);
            }
        });
    }

    public final void showDeleteDialog() {
        // Nothing opens without a deletable timer. The dialog is created once and reused on later
        // taps.
        if (!isTimerValid()) return;
        if (timerDialog == null) {
            timerDialog = new NewConfimDialog(mContext);
        }
        timerDialog.showDialog(UIUtils.getString(R.string.text_dialog_del_timing_task_content),
                UIUtils.getString(R.string.text_delete),
                UIUtils.getString(com.quatator.library.R.string.text_cancel),
                this::onDeleteConfirm);
    }

    public final void onDeleteConfirm(boolean ok) {
        if (!ok) return;
        deleteTimerSmart();
    }

    /**
     * 本地定时任务中是否存在同一时间且星期重叠的任务
     */
    public final boolean isRepeatLocal() {

        // Stored hours are in device time because appendTimerBytes subtracts defaultTimeZone, so
        // local hour = (stored + zone + 24) % 24. For example, stored 22 with zone 8 gives 6, and
        // stored 2 with zone -5 gives 21. The entry identical to timesInfoCopy is skipped as the
        // one being edited.
        try {
            List<TimesInfoBean> timesInfoList = TuyaDeviceHandleUtils.getInstance().getTimersDataLocal();
            if (timesInfoList == null || timesInfoList.isEmpty()) {
                return false;
            }
            int hour = Integer.parseInt(hourDesc);
            int minute = Integer.parseInt(minuteDesc);
            for (TimesInfoBean item : timesInfoList) {
                if (timesInfoCopy != null) {
                    String source = JSON.toJSONString(timesInfoCopy);
                    String target = JSON.toJSONString(item);
                    if (source.equals(target)) continue;
                }
                int h = item.getHour() + defaultTimeZone;
                int min = item.getMin();
                h = (h + 24) % 24;
                String loops = item.getLoop();
                if (TextUtils.isEmpty(loops)) continue;
                int loopsLocal = Integer.parseInt(loops, 2);
                int loop = Integer.parseInt(this.loop, 2);
                // One-time masks are resolved to their firing day only when the times match, since
                // a different time can never clash.
                if (h == hour && min == minute) {
                    if (loopsLocal == 0) {
                        loopsLocal = computeWeekMask(hour, minute);
                    }
                    if (loop == 0) {
                        loop = computeWeekMask(hour, minute);
                    }
                }
                if (h == hour && min == minute && (loopsLocal & loop) != 0) return true;
            }
        } catch (Exception e) {
            // A parse failure, for example a non-numeric hour text or loop, is logged and treated
            // as no repeat.
            Log.e(TAG, "isRepeatTimesLocal error: " + e.getMessage());
        }
        return false;
    }

    /**
     * Two lowercase hex digits per byte, so -1 becomes "ff" and 5 becomes "05". An empty array
     * gives an empty string.
     */
    public String byteToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte aByte : bytes) {
            String hex = Integer.toHexString(aByte & 0xFF);
            if (hex.length() == 1) {
                hex = "0" + hex;
            }
            sb.append(hex);
        }
        return sb.toString().trim();
    }

    public final boolean isFormValid() {
        if (TextUtils.isEmpty(weekDesc)) return false;
        if (TextUtils.isEmpty(mode)) return false;
        return !TextUtils.isEmpty(level);
    }

    /**
     * The "type" extra is the code passed in onCallBack. 3000 and 3001 set the level, 3002 sets
     * the loop mask and its description, 3003 sets the way and 3004 sets the mode. Any result
     * carrying a non-empty key and param also overwrites that DP in dataMap.
     */
    public final void applySelectResult(Intent data) {
        SelectOptionBean optionBean = (SelectOptionBean) data.getSerializableExtra("data");
        int type = data.getIntExtra("type", -1);
        if (optionBean != null) {
            switch (type) {
                case 3000:
                    level = optionBean.getValue();
                    break;
                case 3001:
                    level = optionBean.getValue();
                    break;
                case 3002:
                    loop = optionBean.getParam();
                    weekDesc = TimiingTaskUtils.getLoopValue(loop);
                    break;
                case 3003:
                    way = optionBean.getValue();
                    break;
                case 3004:
                    mode = optionBean.getValue();
                    if (robotType == 1) {
                        isWallFollow = wallStrValue.equals(mode);
                        if (mIotPlatform != IOT_PLATFORM_COOLKIT) {
                            binding.lvLevel.setVisibility(isWallFollow ? View.GONE : View.VISIBLE);
                        }
                    }
                    break;
                default:
                    break;
            }

            String key = optionBean.getKey();
            String param = optionBean.getParam();
            if (mIotPlatform == IOT_PLATFORM_COOLKIT) {
                // Mirrors loadWorkModel's mapping so the platform-4 doParams follow the picked
                // work mode.
                if (DPS_KEY_WORK_MODE.equals(key)) {
                    if (DPS_VALUE_SMART.equals(param)) {
                        workMode = 1;
                    } else if (DPS_VALUE_RANDOM.equals(param)) {
                        workMode = 3;
                    } else if (DPS_VALUE_WALL_FOLLOW.equals(param)) {
                        workMode = 4;
                    }
                    binding.lvLevel.setVisibility(workMode == 4 ? View.GONE : View.VISIBLE);
                } else if ("101".equals(key)) {
                    if ("0".equals(param)) {
                        windMode = 0;
                    } else if ("1".equals(param)) {
                        windMode = 1;
                    } else if ("2".equals(param)) {
                        windMode = 2;
                    } else if ("3".equals(param)) {
                        windMode = 3;
                    }
                }
            }

            if(!TextUtils.isEmpty(key) && !TextUtils.isEmpty(param)){
                dataMap.put(key,param);
            }
            refreshDescs();
        }
    }

    /**
     * Empty fields show a prompt to select. The new-format loop row shows the run-once text
     * instead, because an empty description there means a single run.
     */
    public final void refreshDescs() {
        if (!TextUtils.isEmpty(level)) {
            binding.lvLevel.setDesc(level);
        } else {
            binding.lvLevel.setDesc(UIUtils.getString(R.string.text_please_select));
        }

        if (!TextUtils.isEmpty(weekDesc)) {
            binding.lvLoop.setDesc(weekDesc);
            binding.lvLoopNew.setDesc(weekDesc);
        } else {
            binding.lvLoop.setDesc(UIUtils.getString(R.string.text_please_select));
            binding.lvLoopNew.setDesc(UIUtils.getString(R.string.text_device_clear_loop_only_one));
        }

        if (!TextUtils.isEmpty(mode)) {
            binding.lvMode.setDesc(mode);
        } else {
            binding.lvMode.setDesc(UIUtils.getString(R.string.text_please_select));
        }

        if (!TextUtils.isEmpty(way)) {
            binding.lvWay.setDesc(way);
        } else {
            binding.lvWay.setDesc(UIUtils.getString(R.string.text_please_select));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked. A missing data intent is ignored.
        if (resultCode == REQUEST_FOR_SEL_RESPOSE && data != null) {
            applySelectResult(data);
        }
    }

    /**
     * 组装全部本地定时任务（新建的或修改后的任务在内）并发送给设备
     */
    public final void buildAndSendTimers() {
        // Serializes the whole local timer list with the new or modified entry included. A new
        // entry is written first and counted in timerCount, while a modified entry replaces the
        // list item at selectedIndex in place.
        StringBuilder setTimes = new StringBuilder();
        int leng = isM3Mode ? 12 : 10;
        List<TimesInfoBean> list = TuyaDeviceHandleUtils.getInstance().getTimersDataLocal();
        if (list == null) {
            list = new ArrayList<>();
        }
        // An M3 whole-house timer cannot be created without an entry to render the cleaning
        // functions from.
        if (isM3Mode && null == timesInfo && cleanMode == 0) {
            ToastUtils.show(R.string.not_selected);
            return;
        }
        int allLength = 3;
        int timerCount;
        if (isModify) {
            timerCount = list.size();
        } else {
            timerCount = list.size() + 1;
            appendTimerBytes(setTimes);
            if (cleanMode == 1) {
                if (mRoomCount == 0) {
                    ToastUtils.show(UIUtils.getString(R.string.text_please_select_cleaning_area));
                    return;
                }
                setTimes.append(byteToHex(new byte[]{(byte) (mRoomCount & 0xff)}));
                setTimes.append(mRoomId);
            }
            // For a new entry: header 3, plus its fixed bytes, plus rooms and the count byte. A
            // non-M3 area entry with 2 rooms gives 3 + 3 + 10 = 16, and each stored entry adds its
            // own size in the loop.
            allLength = 3 + ((mRoomCount > 0 ? mRoomCount + 1 : 0) + leng);
        }

        for (int i = 0; i < list.size(); i++) {
            TimesInfoBean times = list.get(i);
            int mode;
            if (isModify && selectedIndex == i) {
                mode = cleanMode;
                // Stops before publishing when the modified entry is an area task with no rooms
                // chosen, so a half-built frame is never sent.
                if (mode == 1 && mRoomCount == 0) {
                    ToastUtils.show(UIUtils.getString(R.string.text_please_select_cleaning_area));
                    return;
                }
                appendTimerBytes(setTimes);
            } else {
                mode = times.getMode();
                setTimes.append(byteToHex(new byte[]{(byte) (times.getState() & 0xff)}));
                setTimes.append(byteToHex(new byte[]{(byte) (times.getWeek() & 0xff)}));
                setTimes.append(byteToHex(new byte[]{(byte) (times.getHour() & 0xff)}));
                setTimes.append(byteToHex(new byte[]{(byte) (times.getMin() & 0xff)}));
                setTimes.append(byteToHex(new byte[]{(byte) (times.getMap() & 0xff)}));
                setTimes.append(byteToHex(new byte[]{(byte) (times.getNum() & 0xff)}));
                setTimes.append(byteToHex(new byte[]{(byte) (times.getSuction() & 0xff)}));
                setTimes.append(byteToHex(new byte[]{(byte) (times.getWaterLevel() & 0xff)}));
                setTimes.append(byteToHex(new byte[]{(byte) (times.getMode() & 0xff)}));
                if (isM3Mode) {
                    setTimes.append(byteToHex(new byte[]{(byte) (times.getCleanMode() & 0xff)}));
                    setTimes.append(byteToHex(new byte[]{(byte) (times.getBackwashInterval() & 0xff)}));
                }
                setTimes.append(byteToHex(new byte[]{(byte) (times.getMapState() & 0xff)}));
            }
            if (mode == 1) {
                if (isModify && selectedIndex == i) {
                    setTimes.append(byteToHex(new byte[]{(byte) (mRoomCount & 0xff)}));
                    setTimes.append(mRoomId);
                } else {
                    setTimes.append(byteToHex(new byte[]{(byte) (times.getRoomCount() & 0xff)}));
                    setTimes.append(times.getRoomId());
                }
                allLength += (isModify && selectedIndex == i ? mRoomCount : times.getRoomCount()) + 1;
            }
            allLength += leng;
        }
        // timerCount already includes a new entry. Frame layout is the optional length byte, then
        // "0000", the count byte, the entries and the checksum, as in deleteLocalTimer.
        String setTimesHex = "0000" + byteToHex(new byte[]{(byte) (timerCount & 0xFF)}) + setTimes.toString().trim();
        String cs = ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte(setTimesHex));

        StringBuilder times = new StringBuilder();
        times.append(byteToHex(isM3Mode && (TuyaDeviceHandleUtils.getInstance().isDeviceP2P() || TuyaDeviceHandleUtils.getInstance().isDeviceTypeOss2()) ? new byte[]{} : new byte[]{(byte) (allLength & 0xFF)}))
                .append(setTimesHex)
                .append(cs);
        publishTimerDpsResult(times.toString(), false);
    }


    /**
     * Appends the current settings as one entry in device time. With zone 8, "06" gives -2, so
     * hour 22 with flag -1, and the Monday mask "0100000" rotates to "1000000", Sunday, the UTC
     * day. The fields follow the same order as stored entries: mWaterLevel goes in the count slot
     * and the water-level slot is always "00".
     */
    public final void appendTimerBytes(StringBuilder setTimes) {
        int temp, flag = 0, hours = Integer.parseInt(hourDesc) - defaultTimeZone;
        if (hours >= 24) {
            flag = 1;
            temp = hours - 24;
        } else if (hours < 0) {
            flag = -1;
            temp = hours + 24;
        } else {
            temp = hours;
        }
        hours = temp;
        int state = Integer.parseInt(getLoopForShift(flag), 2);
        setTimes.append("01");// "01"开
        setTimes.append(byteToHex(new byte[]{(byte) (state & 0xff)}));
        setTimes.append(byteToHex(new byte[]{(byte) (hours & 0xff)}));// Hour
        setTimes.append(byteToHex(new byte[]{(byte) (Integer.parseInt(minuteDesc) & 0xff)}));// Min
        // Takes the map id from the map name after its "map" prefix, so "map2" gives 2. A name
        // without that form makes parseInt throw.
        setTimes.append(byteToHex(new byte[]{(byte) (Integer.parseInt(mSelectMap.substring(3).trim()) & 0xff)}));
        setTimes.append(byteToHex(new byte[]{(byte) (mWaterLevel & 0xff)}));
        setTimes.append(byteToHex(new byte[]{(byte) (mSuctionValue & 0xff)}));
        setTimes.append("00");
        setTimes.append(byteToHex(new byte[]{(byte) (cleanMode & 0xff)}));// 清扫模式
        if (isM3Mode) {
            setTimes.append(byteToHex(new byte[]{(byte) (mCleanMode & 0xff)}));
            setTimes.append(byteToHex(new byte[]{(byte) (backwashInterval & 0xff)}));
        }
        setTimes.append("01");// "01"地图状态开关
    }

    /**
     * A map qualifies for area cleaning only when its data is non-empty and its first byte is 1 or
     * 3.
     */
    public final boolean checkZoningMap(MapEditInfoBean editInfoBean) {
        return editInfoBean != null && editInfoBean.getMapData() != null && editInfoBean.getMapData().length > 0 && (editInfoBean.getMapData()[0] == 1 || editInfoBean.getMapData()[0] == 3);
    }

    /**
     * Save-only wrapper, so the success message is the save text.
     */
    public final void publishTimerDps(String setTimesHex) {
        publishTimerDpsResult(setTimesHex, false);
    }

    /**
     * Publishes the frame under DPS_KEY_TIMER. On success it clears the device's room selection
     * and closes, after one second when the static timesInfoList is empty and at once otherwise.
     * isNewBuild is still true on this path, so finish shows no prompt.
     */
    public final void publishTimerDpsResult(String setTimesHex, boolean isDelete) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(DPS_KEY_TIMER, setTimesHex);
        TuyaDeviceHandleUtils.getInstance().publishDps(jsonObject.toJSONString(), new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onError(String code, String error) {
                ToastUtils.show(UIUtils.getString(R.string.text_clean_custom_save_fail));
            }

            @Override
            public void onSuccess() {
                ToastUtils.show(UIUtils.getString(isDelete ? R.string.text_map_delete_success : R.string.text_save_successfully));
                if (mSweeperDevice != null) { // M3
                    List<Integer> selectRoomIds = mSweeperDevice.getSelectRoomId().getValue();
                    if (selectRoomIds != null) {
                        selectRoomIds.clear();
                    }
                }
                if (timesInfoList.isEmpty()) {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1000);
                } else
                    finish();
            }
        });
    }

}
