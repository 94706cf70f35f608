/*
 * A screen for creating, editing or deleting one scheduled cleaning task, working on a device
 * object that the static startActivity methods build and hand over through pendingDevice and
 * pendingTimesList. On create, loadPendingDevice reads those statics and the model flags, and
 * initData fills the form either from the chosen entry of the task list or from the current time.
 * Row clicks, dialogs and LiveData observers then update shared fields such as hour, minute, loop,
 * cleaningMode, suction, waterLevel, mapName, roomCount and roomIds. Saving rebuilds the whole
 * task list as one hex frame, with the new or edited entry in its slot, and sends it through
 * device.commandSendImpl; deleting sends the list without that entry. Local times are shifted to
 * device hours with timezoneOffset, and the weekday mask is rotated when the shift crosses
 * midnight.
 */
package com.quatator.robotlife.ui2.settings.timing_task;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.quatator.library.base.BaseActivity;
import com.quatator.library.utils.GsonUtil;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.airpurifier.AirPurifierLogger;
import com.quatator.robotlife.bean.CleaningCustomBean;
import com.quatator.robotlife.bean.DeviceDateBean;
import com.quatator.robotlife.bean.DeviceFunConfigBean;
import com.quatator.robotlife.bean.MapEditInfoBean;
import com.quatator.robotlife.bean.SelectOptionBean;
import com.quatator.robotlife.bean.TimesInfoBean;
import com.quatator.robotlife.databinding.ActivityTimingTaskNewBinding;
import com.quatator.robotlife.device.EquipmentConfig;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.device.base.DeviceFunctionConfiguration;
import com.quatator.robotlife.device.devices.tuya.DeviceM3;
import com.quatator.robotlife.device.brirolin.BriroLinDevice;
import com.quatator.robotlife.device.tuya.core.MapDataHelper;
import com.quatator.robotlife.device.tuya.core.TuyaDevice;
import com.quatator.robotlife.device.tuya.data.Mode;
import com.quatator.robotlife.device.tuya.data.SuctionLevel;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.dialog.BriroLinCleaningSettingsDialog;
import com.quatator.robotlife.dialog.TimesFuncDialog;
import com.quatator.robotlife.h5.ActivityStarter;
import com.quatator.robotlife.ui.device.select_option.SelectOptionActivity;
import com.quatator.robotlife.ui2.map.MapSurfaceView;
import com.quatator.robotlife.ui2.settings.utils.DisplayUtils;
import com.quatator.robotlife.ui2.settings.utils.DoubleUtils;
import com.quatator.robotlife.ui2.time_task.TimeTaskHelper;
import com.quatator.robotlife.ui2.time_task.TimeTaskSelectDialog;
import com.quatator.robotlife.uitils.ByteDataUtils;
import com.quatator.robotlife.uitils.CollectionUtils;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.TextUtil;
import com.quatator.robotlife.uitils.TimiingTaskUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;
import com.quatator.robotlife.widget.LabelView;
import com.quatator.robotlife.widget.TitleView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import livedata.LiveDataListClearer;
import app.logging.ExceptionLogger;

/**
 * Implements LabelView.CallBack so that the repeat row (lv_loop_new) reports its clicks through
 * onCallBack.
 */
public class TimingTaskActivity extends BaseActivity implements LabelView.CallBack {

    public ActivityTimingTaskNewBinding binding;

    /**
     * The device object taken from pendingDevice in loadPendingDevice. Most methods use it without
     * a null check, so it must be set before bindClickListeners and initData run.
     */
    public SweeperDevice device;

    /**
     * The index of the entry being edited in timesList, read from the "selectedIndex" extra. It is
     * -1 for a new task, which is also the default when the extra is absent.
     */
    public int selectedIndex;
    /**
     * For a new task, initData overwrites this and defaultMinute with the current clock, so these
     * starting values are not used for the form.
     */
    public int defaultHour = 14;
    public int defaultMinute = 30;
    /**
     * hour and minute hold local time as text; a new task pads them to two digits, so 9 becomes
     * "09". loop is a seven-character binary weekday string, and "0000000" means the task runs
     * once. mapName has the form "map<number>", and its digits after the first three characters
     * become the map byte.
     */
    public String hour, minute, loop, weekDesc, mapName, lastMapName;
    /**
     * Whole hours of the default time zone's offset at the moment the screen is built. Integer
     * division drops the minutes, so UTC+5:30 gives 5 and UTC-3:30 gives -3. The offset is
     * subtracted from the local hour before sending and added back when stored hours are read.
     */
    public final int timezoneOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (1000 * 60 * 60);
    /**
     * Sent as its own byte only on mopping devices. It is checked against the sweep-only rules in
     * isCleanModeValid.
     */
    public int cleanMode;//清扫模式
    public int backwashInterval = 0;
    /**
     * Besides 0 and 1, the BRIROLIN platform uses 5 for room cleaning, and 1, 2 and 3 for the
     * modes picked in the settings dialog. Every zone test therefore checks the platform as well
     * as the number.
     */
    public int cleaningMode;//清扫类型 0 全屋；1 分区；
    /**
     * An index into mapEditInfoList. It stays 0 when no map matches, and selectMapIndex uses it to
     * clear the old entry's selection flag.
     */
    public int mapIndex;//当前选择的地图索引
    /**
     * True when an existing entry was loaded. It decides whether saving replaces a slot or adds
     * one, and whether the delete icon appears.
     */
    public boolean isEditing;
    /**
     * The time of the last save tap that was accepted, used by the 2000 ms debounce in
     * checkAndSaveTask.
     */
    public long lastClickTime;

    /**
     * gearItems and gearValues are parallel lists built by setupGearList. gearValues holds the
     * 1-based suction level for each dialog item.
     */
    public final List<DeviceDateBean> gearItems = new ArrayList<>();
    public final List<Integer> gearValues = new ArrayList<>();
    /**
     * suction is a 1-based level: icons get suction - 1, and the settings dialog maps it to
     * SuctionLevel by subtracting 1.
     */
    public int suction, cleaningCount = 1;
    /**
     * The number of selected rooms. It is written as a single byte ahead of roomIds in room
     * entries, and checkBeforeSave refuses a room task while it is 0.
     */
    public int roomCount;
    /**
     * Room ids joined as two-digit hex each, so rooms 3 and 17 give "0311". The frame builders
     * append it unchanged after the room count byte.
     */
    public String roomIds = "";
    public List<TimesInfoBean> timesList = new ArrayList<>();
    /**
     * Null until an entry is loaded or a function dialog returns a bean. On mopping devices that
     * are not mop-only, checkBeforeSave refuses a whole-house save while it is null.
     */
    public TimesInfoBean currentTimesInfo = null; // 保存当前等级设置
    /**
     * A water level of 0 hides the water icon unless the device is mop-only in mode 1;
     * calcWaterLevel shows 2 for values below 1.
     */
    public int waterLevel = 2;
    public NewConfimDialog deleteDialog;
    /**
     * Per-model flags set in loadPendingDevice. roomSupportCustomize sends saves and deletes
     * through TimeTaskHelper. roomSupportCustomize1 is passed to the dialogs and decides the water
     * byte in normal frames. mopModeSupportWater decides the water byte in mop-only frames.
     */
    public boolean roomSupportCustomize;
    public boolean roomSupportCustomize1;
    public boolean mopModeSupportWater;
    /**
     * These static model flags are overwritten by every loadPendingDevice. The static
     * isSweepOnlyMode and isM260SeriesStatic read them, so they describe the device of the most
     * recently opened screen.
     */
    public static boolean isM260Series;
    public static boolean isM5MopMode;
    public static boolean isM265Series;
    public static boolean supportSweepOnlyTuya;
    public static boolean supportSweepOnlyBriroLin;
    /**
     * zoningMapList is the subset of mapEditInfoList whose map data starts with 1 or 3;
     * showFuncDialog rebuilds it for the map picker in room mode. mapEditInfoList holds every map
     * from device.getMmMapsRealData() with its selection flag.
     */
    List<MapEditInfoBean> zoningMapList = new ArrayList<>();
    List<MapEditInfoBean> mapEditInfoList = new ArrayList<>();
    /**
     * Mirrors device.isMopOnly() through onMopOnlyChanged. It picks the sweep frame builder in
     * checkBeforeSave and appendTimeBytes.
     */
    public boolean isMopOnly = false;
    /**
     * A hand-off from startActivity to loadPendingDevice, used instead of Intent extras for the
     * device object and the task list.
     */
    public static SweeperDevice pendingDevice;
    public static List<TimesInfoBean> pendingTimesList;

    /**
     * The order of calls matters: loadPendingDevice must set device and the model flags before
     * bindClickListeners registers observers on it and before initData reads the task list and
     * maps.
     */
    @Override
    public void onChildCreate() {
        super.onChildCreate();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // 设置统一的状态栏颜色
        getWindow().setStatusBarColor(UIUtils.getColor(R.color.color_F5F5F5));

        binding = DataBindingUtil.setContentView(this, R.layout.activity_timing_task_new);
        binding.setLifecycleOwner(this);

        loadPendingDevice();
        bindClickListeners();
        initData();

        // This runs after the first layout, when rmView has its real width and height for the
        // visible area, and then removes itself so it runs only once.
        binding.rmView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // M260 models without room support show timingTaskMapView instead, so rmView is
                // left untouched.
                if (isM260Series && !isRoomSupported()) {
                    binding.rmView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    return;
                }
                // With no current map, or with map data no longer than device.getMapMinSize(), the
                // interactive map is hidden.
                if (device == null || null == device.getCurrentMap().getValue() || null == device.getCurrentMap().getValue().getMapData()
                        || device.getCurrentMap().getValue().getMapData().length <= device.getMapMinSize()) {
                    binding.rmView.setVisibility(View.GONE);
                } else {
                    if (DeviceFunctionConfiguration.INSTANCE.supportMapMultiFuncDeviceBriroLin(device.getModelName())) {
                        binding.rmView.setPaintWidth(0.5f);
                        binding.rmView.setRechargeIconSize(2f);
                    }
                    // The visible drawing area starts 16 pixels from the left edge and takes the
                    // rest of the view.
                    binding.rmView.setVisibleArea(new Rect(16, 0, binding.rmView.getWidth(), binding.rmView.getHeight()));
                    binding.rmView.setDevice(device);
                    // 只有当分区模式时才绘制地图
                    if (device.isM3() && cleaningMode == 1 ||
                            device.isPlatform(IOTConfig.IotPlatform.BRIROLIN) && cleaningMode == 5) {
                        // The zone code differs by platform: 1 on M3 devices and 5 on BRIROLIN,
                        // matching isZoneCleaningMode.
                        device.refreshMap();
                    }
                }
                binding.rmView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        initView();
    }

    /**
     * The start time, mode, map and function rows open TimesFuncDialog with types 1 to 4. The two
     * settings rows open BriroLinCleaningSettingsDialog with types 10001 and 10002. The M260
     * settings row forwards to the function card's click.
     */
    private void bindClickListeners() {
        binding.lvStartTime.setOnClickListener(this::onStartTimeClick);
        binding.lvCleaningMode.setOnClickListener(this::onCleaningModeClick);
        binding.lvSelectMap.setOnClickListener(this::onSelectMapClick);
        binding.lvCleaningFunc.setOnClickListener(this::onCleaningFuncClick);
        binding.lvCleaningModeNew.setOnClickListener(this::onCleaningModeNewClick);
        binding.llCleaningSetting.setOnClickListener(this::onCleaningSettingClick);
        binding.llCleaningSettingM260.setOnClickListener(this::onCleaningSettingM260Click);
        binding.clCleaningFuncM3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DoubleUtils.isFastDoubleClick drops a quick second tap, so two dialogs are not
                // stacked.
                if (DoubleUtils.isFastDoubleClick()) return;
                //纯拖地模式
                boolean isP2PMap = null != device && device.isP2PMap();
                boolean isOss2 = device != null && device.isDeviceTypeOss2();
                if (device != null && Boolean.TRUE.equals(device.isMopOnly().getValue())) {
                    showMopTimeSelectDialog(isP2PMap, isOss2, true, getCleanModeValue());
                } else {
                    showTimeSelectDialog(isP2PMap, isOss2);
                }
            }
        });

        // Keeps roomCount and roomIds in step with the rooms selected on the device. The change
        // may come from map taps, from initData restoring a saved entry, or from clearing after a
        // map or mode switch.
        if (DeviceFunctionConfiguration.INSTANCE.supportMopping(device)) {
            if (null != device) {
                device.getSelectRoomId().observe(this, new Observer<List<Integer>>() {
                    @Override
                    public void onChanged(List<Integer> integers) {
                        if (!CollectionUtils.isEmpty(integers)) {
                            List<Integer> ids = device.getSelectRoomId().getValue();
                            if (CollectionUtils.isEmpty(ids)) {
                                return;
                            }
                            // Each id becomes two lower-case hex digits, so [3, 17] becomes
                            // "0311". This is the form parseRoomIds reads back.
                            StringBuilder sb = new StringBuilder();
                            for (Integer id : ids) {
                                String hex = Integer.toHexString(id);
                                sb.append(id < 0x10 ? "0" + hex : hex);
                            }
                            roomCount = integers.size();
                            roomIds = sb.toString();
                            // BriroLin 平台选中房间时切换为分区模式
                            if (device.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) {
                                // On BRIROLIN, selecting any room switches the task to room mode
                                // 5, even if whole-house mode had been chosen.
                                cleaningMode = 5;
                                if (isRoomSupported()) {
                                    binding.lvCleaningMode.setDesc(UIUtils.getString(R.string.text_area_cleaning));
                                    updateMapCardStyle();
                                }
                            }

                            refreshZoneTip();

                        } else {
                            // An empty or null list resets the count and ids, so the tip asks the
                            // user to pick an area.
                            roomCount = 0;
                            roomIds = "";
                            refreshZoneTip();
                        }

                    }
                });
            }
        }
        // The two mode observers below need a device, so the method stops here without one.
        // onMopOnlyChanged replays the sweep mode in case it arrived first.
        if (null == device) return;
        device.getSweepMopSwitchMode().observe(this, integer -> onSweepModeChanged(integer));
        device.isMopOnly().observe(this, aBoolean -> onMopOnlyChanged(aBoolean));
    }

    private void onStartTimeClick(View v) {
        showFuncDialog(1);
    }

    private void onCleaningModeClick(View v) {
        showFuncDialog(2);
    }

    private void onSelectMapClick(View v) {
        showFuncDialog(3);
    }

    private void onCleaningFuncClick(View v) {
        showFuncDialog(4);
    }

    public final void onCleaningModeNewClick(View v) {
        showSettingDialog(10002);
    }

    private void onCleaningSettingClick(View v) {
        showSettingDialog(10001);
    }

    /**
     * Reuses the function card's click handler, so both entries open the same dialog.
     */
    public final void onCleaningSettingM260Click(View v) {
        binding.clCleaningFuncM3.performClick();
    }

    private void onSaveClick(View v) {
        checkAndSaveTask();
    }

    private void onSaveRetryClick(View v) {
        checkAndSaveTask();
    }

    /**
     * Taps within 2000 ms of the last accepted tap are dropped, and the time is stored only when a
     * tap passes. For taps at 0, 1500 and 2500 ms, saving happens at 0 and 2500.
     */
    private void checkAndSaveTask() {
        if (System.currentTimeMillis() - lastClickTime > 2000) {
            lastClickTime = System.currentTimeMillis();
            // A clash with another task at the same local time and weekday only shows a toast;
            // nothing is sent.
            if (isRepeatTimesLocal()) {
                ToastUtils.show(UIUtils.getString(R.string.text_timer_task_repeat));
            } else {
                checkBeforeSave();
            }
        }
    }


    /**
     * Fills the form from timesList[selectedIndex] when editing, otherwise from the current time
     * and per-platform defaults. It then selects the map, pushes map and room state to the device,
     * and sets row visibility. Any exception lands in the catch block, which still shows the
     * content and a save button, but no delete icon.
     */
    private void initData() {
        Intent intent = getIntent();
        selectedIndex = intent.getIntExtra("selectedIndex", -1);

        AirPurifierLogger.appendAndLog(new StringBuilder("==定时任务选择的index=="), selectedIndex, TAG);
        try {
            int selectedSuction;
            int selectedCount;
            if (selectedIndex != -1) {
                currentTimesInfo = new TimesInfoBean(timesList.get(selectedIndex));

                String timeDesc = currentTimesInfo.getTimeDesc();

                // timeDesc is the local "HH:mm" text that buildTimesInfo stores, so hour and
                // minute need no time-zone shift here.
                if (!TextUtils.isEmpty(timeDesc)) {
                    String[] split = timeDesc.split(":");
                    if (split.length >= 2) {
                        hour = split[0];
                        minute = split[1];
                    }
                }
                weekDesc = currentTimesInfo.getWeekDesc();
                loop = currentTimesInfo.getLoop();
                int map = currentTimesInfo.getMap();
                int mapState = currentTimesInfo.getMapState();
                // A room-mode entry whose map number matches no device map name starting with
                // "map<n>" is treated as having no map (mapState 0).
                if (currentTimesInfo.getMode() == 1 && mapState != 0) {
                    boolean contains = false;
                    List<MapEditInfoBean> value = device.getMmMapsRealData().getValue();
                    for (MapEditInfoBean infoBean : value) {
                        if (!infoBean.mapName.startsWith("map" + map)) {
                            continue;
                        }
                        contains = true;
                        break;
                    }
                    if (!contains) {
                        mapState = 0;
                    }
                }

                // On BRIROLIN the saved suction and mode are kept. Elsewhere an entry without a
                // map falls back to suction 2 and whole-house mode 0.
                if (device.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) {
                    selectedSuction = currentTimesInfo.getSuction();
                    cleaningMode = currentTimesInfo.getMode();
                } else {
                    selectedSuction = mapState == 0 ? 2 : currentTimesInfo.getSuction();
                    cleaningMode = mapState == 0 ? 0 : currentTimesInfo.getMode();
                }
                waterLevel = currentTimesInfo.getWaterLevel();
                // With mapState 0 the name becomes "map0", which the map loop below replaces with
                // the map the device is using. The count, room count and ids are reset at the same
                // time.
                mapName = mapState == 0 ? "map0" : ("map" + map);
                selectedCount = mapState == 0 ? 1 : currentTimesInfo.getNum();
                roomCount = mapState == 0 ? 0 : currentTimesInfo.getRoomCount();
                roomIds = mapState == 0 ? "" : currentTimesInfo.getRoomId();

                cleanMode = currentTimesInfo.getCleanMode();
                backwashInterval = currentTimesInfo.getBackwashInterval();

                // cleaningCount takes the saved count directly, while selectedCount may have been
                // reset to 1. On non-multi-function models the mopping branch below overwrites it
                // with selectedCount.
                cleaningCount = currentTimesInfo.getNum();
                isEditing = true;

                // The map view's edit type follows the loaded mode. On M3 devices, 1 selects
                // rooms, with the customizable variant when roomSupportCustomize is set; on
                // BRIROLIN, 5 selects rooms. Other values draw the whole house.
                if (device.isM3()) {
                    if (cleaningMode == 0) {
                        binding.rmView.setEditType(MapSurfaceView.EditMode.TimingTaskWholeHouse);
                    } else if (cleaningMode == 1) {
                        if (roomSupportCustomize) {
                            binding.rmView.setEditType(MapSurfaceView.EditMode.TimingTaskSelectZoneCleaningRoomSupportCustomize);
                        } else {
                            binding.rmView.setEditType(MapSurfaceView.EditMode.TimingTaskSelectZoneCleaning);
                        }
                    }
                }else if (device.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) {
                    // 处理TanGe平台的地图显示
                    if (cleaningMode == 5) {  // 分区清扫模式
                        binding.rmView.setEditType(MapSurfaceView.EditMode.TimingTaskSelectZoneCleaning);
                    } else {  // 全屋模式
                        binding.rmView.setEditType(MapSurfaceView.EditMode.TimingTaskWholeHouse);
                    }
                }
            } else {
                // A new task defaults to the current local time, so 9:05 becomes hour "09" and
                // minute "05".
                Calendar calendar = Calendar.getInstance();
                defaultHour = calendar.get(Calendar.HOUR_OF_DAY);
                defaultMinute = calendar.get(Calendar.MINUTE);

                hour = defaultHour >= 10 ? "" + defaultHour : "0" + defaultHour;
                minute = defaultMinute >= 10 ? "" + defaultMinute : "0" + defaultMinute;

                // New BRIROLIN tasks start in mode 1 with water 2 and suction 2. Other platforms
                // start whole-house with suction -1, which later becomes level 2.
                if (device.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) {
                    cleaningMode = 1;
                    waterLevel = 2;
                    selectedSuction = 2;
                    cleanMode = 1;
                } else {
                    selectedSuction = -1;
                    cleaningMode = 0;
                    if (isM5MopMode) {
                        cleanMode = 1;
                    } else if (isM265Series || isM260Series) {
                        cleanMode = 1;
                    } else {
                        cleanMode = 1;
                    }
                }
                selectedCount = 1;
                weekDesc = UIUtils.getString(R.string.text_device_clear_loop_only_one);
                // The all-zero loop marks a one-time task, and weekDesc shows the matching text.
                loop = "0000000";
                isEditing = false;
                // 新建时设置默认模式
                if (device.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) {
                    binding.rmView.setEditType(cleaningMode == 5 ?
                            MapSurfaceView.EditMode.TimingTaskSelectZoneCleaning :
                            MapSurfaceView.EditMode.TimingTaskWholeHouse);
                }else if (device.isM3()) {
                    binding.rmView.setEditType(cleaningMode == 1 ?
                            (roomSupportCustomize ? MapSurfaceView.EditMode.TimingTaskSelectZoneCleaningRoomSupportCustomize :
                                    MapSurfaceView.EditMode.TimingTaskSelectZoneCleaning) :
                            MapSurfaceView.EditMode.TimingTaskWholeHouse);
                }

            }
            // Copies the device's maps into mapEditInfoList with every selection flag cleared,
            // then marks one. If mapName is empty or "map0", the first map in use is taken and
            // mapName becomes its name; otherwise the item whose trimmed name equals mapName is
            // taken. For example, with "map0" and maps map1 (not in use) and map2 (in use),
            // mapIndex becomes 1. If no map is in use, the name stays "map0" and mapIndex stays 0.
            mapEditInfoList.clear();
            int index = 0;
            List<MapEditInfoBean> value = device.getMmMapsRealData().getValue();
            for (MapEditInfoBean infoBean : value) {
                infoBean.setSelect(false);
                mapEditInfoList.add(infoBean);
                index++;
                if (TextUtils.isEmpty(mapName) || "map0".equals(mapName)) {
                    if (infoBean.isUseMap()) {
                        mapName = infoBean.getMapName().trim();
                        infoBean.setSelect(true);
                        mapIndex = index - 1;
                        continue;
                    }
                }

                if (TextUtils.isEmpty(mapName)) {
                    continue;
                }

                if (mapName.equals(infoBean.getMapName().trim())) {
                    infoBean.setSelect(true);
                    mapIndex = index - 1;
                }
            }

            binding.lvStartTime.setDesc(hour + ":" + minute);

            setCleaningModeUi(cleaningMode);

            // An empty name is stored as "map0", so buildTimesInfo and appendTimeBytes can always
            // read a map number.
            if (!TextUtils.isEmpty(mapName)) {
                binding.lvSelectMap.setDesc(mapName);
            } else {
                mapName = "map0";
            }

            // lastMapName lets selectMapIndex tell a real map change, which resets rooms, from
            // picking the same map again.
            lastMapName = mapName;

            // Pushes the selected map's forbidden zones and map data to the device so rmView can
            // draw them. This is skipped when mapIndex is outside the device list, or on M260
            // models without room support.
            if (DeviceFunctionConfiguration.INSTANCE.supportMopping(device)) {
                if (device != null) {
                    if (CollectionUtils.containsIndex(device.getMmMapsRealData().getValue(), mapIndex)) {
                        if (!isM260Series || isRoomSupported())
                        {
                            device.getForbiddenZone().setValue(MapDataHelper.Companion.getForbidDrawSquareBean(mapEditInfoList.get(mapIndex).getForbidData()));
                            device.getCurrentMap().setValue(device.getMmMapsRealData().getValue().get(mapIndex));
                        }
                    }

                    //不切换 情况 需要重置房间id和个性化数据
                    boolean isRoomModel = (cleaningMode == 1 && !device.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) || (cleaningMode == 5 && device.isPlatform(IOTConfig.IotPlatform.BRIROLIN));
                    // In room mode the saved personalized settings and room ids are restored onto
                    // the device. The selectRoomId observer then reports them back into roomCount
                    // and roomIds.
                    if (null != device && isRoomModel) {
                        if (null != currentTimesInfo) {
                            List<CleaningCustomBean> cleaningCustomBeans = currentTimesInfo.getCleaningCustomBeans();
                            if (!CollectionUtils.isEmpty(cleaningCustomBeans)) {
                                device.getPersonalizedCleaning().setValue(cleaningCustomBeans);
                            }
                        }
                        device.getSelectRoomId().setValue(parseRoomIds(roomIds));
                    }
                }
                // The -1 set for a new non-BRIROLIN task becomes the middle level 2.
                suction = selectedSuction == -1 ? 2 : selectedSuction;
                // Multi-function BRIROLIN models keep the saved count in cleaningCount. This check
                // reads the model name from SharedPrefs rather than from device.
                if (!DeviceFunctionConfiguration.INSTANCE.supportMapMultiFuncDeviceBriroLin(SharedPrefs.getInstance().getDeviceModelName())){
                    cleaningCount = selectedCount;
                }
                if(Boolean.TRUE.equals(device.isMopOnly().getValue())) {
                    binding.tvCleaningFuncM3.setMopMode(true, device);
                }
                binding.tvCleaningFuncM3.setContent(currentTimesInfo, false, roomSupportCustomize1);
            } else {
                // Devices without mopping show suction level and count in lvCleaningFunc instead
                // of the function card.
                setupGearList(selectedSuction, selectedCount);
            }
            // Devices without mopping, in whole-house mode, show a static bitmap of the selected
            // map instead of the interactive view.
            if (!mapEditInfoList.isEmpty() && cleaningMode == 0) {
                if (!DeviceFunctionConfiguration.INSTANCE.supportMopping(device)) {
                    binding.ivMapImg.setImageBitmap(mapEditInfoList.get(mapIndex).getMapBitmap());
                    binding.ivMapImg.setVisibility(View.VISIBLE);
                    binding.rmView.setVisibility(View.GONE);
                }
            }
            // A map counts as zone-capable when its data starts with 1 or 3. Without such a map,
            // the mode row is neither tappable nor marked with the right arrow.
            boolean zoningMap = false;
            if (!mapEditInfoList.isEmpty()) {
                for (MapEditInfoBean infoBean : mapEditInfoList) {
                    byte[] mapData = infoBean.getMapData();
                    if (mapData != null && mapData.length != 0
                            && (mapData[0] == 1 || mapData[0] == 3)) {
                        zoningMap = true; // 存在有效分区地图1或3
                        break;
                    }
                }
            }
            // 按钮的显示逻辑和按钮禁用规则完全一致，无需分别处理。
            binding.lvCleaningMode.showRight(!mapEditInfoList.isEmpty() && zoningMap);
            binding.lvCleaningMode.setEnabled(!mapEditInfoList.isEmpty() && zoningMap);
            //rmview
            if (!mapEditInfoList.isEmpty()) {
                if (DeviceFunctionConfiguration.INSTANCE.supportMopping(device)) {
                    binding.rmView.setVisibility(View.VISIBLE);
                }
            } else {
                binding.rmView.setVisibility(View.GONE);
            }

            // Multi-function BRIROLIN models use the M260 settings row and hide the map selector
            // and the function rows. Other BRIROLIN models use the standard settings row, which is
            // hidden for wall-follow mode 3.
            if (device.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) {
                if (DeviceFunctionConfiguration.INSTANCE.supportMapMultiFuncDeviceBriroLin(device.getModelName())) {
                    // 使用M260专用布局
                    binding.ivWaterLevelM260.setImageResource(DisplayUtils.getWaterLevelImgRes(calcWaterLevel(waterLevel, cleanMode)));
                    // Icons take a zero-based level, so suction 2 shows level 1; a suction of 0 or
                    // less shows 1.
                    int suctionLevel = suction - 1;
                    if (suctionLevel < 0) {
                        suctionLevel = 1;
                    }
                    binding.ivSuctionLevelM260.setImageResource(DisplayUtils.getSuctionLevelImgRes(suctionLevel));
                    binding.ivCleaningCountM260.setText(cleaningCount == 2 ? "" : "");

                    // 设置水量显示状态
                    updateM260WaterVisibility(cleanMode);

                    boolean roomSupported = isRoomSupported();
                    binding.llMapFuncSetting.setVisibility(View.VISIBLE);
                    binding.lvCleaningMode.setVisibility(roomSupported ? View.VISIBLE : View.GONE);
                    if (roomSupported) {
                        String modeDesc = UIUtils.getString(cleaningMode == 5 ? R.string.text_area_cleaning : R.string.text_clean_house);
                        binding.lvCleaningMode.setDesc(modeDesc);
                    }
                    binding.lvSelectMap.setVisibility(View.GONE);
                    binding.lvCleaningFunc.setVisibility(View.GONE);
                    binding.clCleaningFuncM3.setVisibility(View.GONE);
                    binding.lvCleaningModeNew.setVisibility(View.GONE);

                    // 设置M260套模块显示状态
                    binding.llCleaningSetting.setVisibility(View.GONE);
                    binding.llCleaningSettingM260.setVisibility(View.VISIBLE);

                    // 根据房间支持标志置地图视图显示
                    if (!mapEditInfoList.isEmpty()) {
                        // M260 models without room support show the selected map in
                        // timingTaskMapView; all other models use the interactive rmView.
                        if (isM260Series && !isRoomSupported()) {
                            binding.timingTaskMapView.setMap(mapEditInfoList.get(mapIndex));
                            binding.timingTaskMapView.setVisibility(View.VISIBLE);
                            binding.rmView.setVisibility(View.GONE);
                        } else {
                            binding.rmView.setVisibility(View.VISIBLE);
                            binding.timingTaskMapView.setVisibility(View.GONE);
                        }
                    } else {
                        binding.rmView.setVisibility(View.GONE);
                        binding.timingTaskMapView.setVisibility(View.GONE);
                    }
                } else {
                    // 使用标准套模块布局
                    binding.ivWaterLevel.setImageResource(DisplayUtils.getWaterLevelImgRes(calcWaterLevel(waterLevel, cleanMode)));
                    int level = suction - 1;
                    if (level < 0) {
                        level = 1;
                    }
                    binding.ivSuctionLevel.setImageResource(DisplayUtils.getSuctionLevelImgRes(level));
                    binding.lvCleaningModeNew.setVisibility(View.VISIBLE);
                    binding.llCleaningSetting.setVisibility(cleaningMode != 3 ? View.VISIBLE : View.GONE);
                    
                    // 确保M3套模块隐藏
                    binding.llMapFuncSetting.setVisibility(View.GONE);
                }
            }

            updateMapCardStyle();

            // The delete icon appears only when editing an existing entry. The save button goes
            // through the debounced checkAndSaveTask.
            binding.titleview.showRightText(false);
            binding.titleview.setRightImg(isEditing ? R.mipmap.icon_map_delete : 0);
            binding.llSave.setVisibility(View.VISIBLE);
            binding.tvSave.setOnClickListener(this::onSaveClick);

            binding.loadingLayout.showContent();
        } catch (Exception e) {
            // Fields set before the exception keep their values, so a save from this state uses
            // whatever was filled in.
            e.printStackTrace();
            binding.titleview.showRightText(false);
            binding.titleview.setRightImg(0);
            binding.llSave.setVisibility(View.VISIBLE);
            binding.tvSave.setOnClickListener(this::onSaveRetryClick);
            binding.loadingLayout.showContent();
        }
    }

    private void initView() {
        binding.lvStartTime.setDescTextColor(ColorUtils.setColor(UIUtils.getColor(com.quatator.library.R.color.color_main),UIUtils.getColor(com.quatator.library.R.color.color_main_okp),UIUtils.getColor(com.quatator.library.R.color.color_main_useer)));
        binding.lvLoopNew.setDescTextColor(ColorUtils.setColor(UIUtils.getColor(com.quatator.library.R.color.color_main),UIUtils.getColor(com.quatator.library.R.color.color_main_okp),UIUtils.getColor(com.quatator.library.R.color.color_main_useer)));
        // BRIROLIN devices replace the themed description colors of the time, repeat and mode rows
        // with grey.
        if (device != null && device.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) {
            binding.lvStartTime.setDescTextColor(UIUtils.getColor(R.color.color_999999));
            binding.lvLoopNew.setDescTextColor(UIUtils.getColor(R.color.color_999999));
            binding.lvCleaningModeNew.setDescTextColor(UIUtils.getColor(R.color.color_999999));
        }
        if (device != null && device.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) {
            // M215 series models on BRIROLIN hide the water icon, and M21502 models below also
            // hide the cleaning-mode row.
            boolean isM215Series = EquipmentConfig.Companion.isInDeviceSeries(device.getModelName(), EquipmentConfig.Companion.getM215Series());
            
            if (isM215Series) {
                binding.ivWaterLevel.setVisibility(View.GONE);
            }
        } 
        if (DeviceFunctionConfiguration.INSTANCE.isM21502(device)) {
            binding.lvCleaningModeNew.setVisibility(View.GONE);
        }

        binding.lvLoopNew.setOnCallback(this);
        // Left closes without saving. The right image deletes, and it is visible only when
        // editing. The right text saves.
        binding.titleview.setClickListener(new TitleView.CallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onTitleClick() {

            }

            @Override
            public void onRightImgClick() {
                onDeleteClick();
            }

            @Override
            public void onSecRightImgClick() {

            }

            @Override
            public void onRightTextClick() {
                checkAndSaveTask();
            }
        });

        refreshLoopDesc();

        // Tapping a room on rmView in mop-only mode opens the mop function dialog for the whole
        // task. Otherwise it opens a per-room TimeTaskSelectDialog: confirm stores the returned
        // bean, adds the room and keeps its settings; cancel removes the room and its personalized
        // entry. Both then redraw the map.
        binding.rmView.setMapClickCallBack(new MapSurfaceView.MapClickCallBack() {
            @Override
            public void mapClick(int roomId) {
                boolean isP2PMap = null != device && device.isP2PMap();
                boolean isOss2 = device != null && device.isDeviceTypeOss2();
                if (device != null && Boolean.TRUE.equals(device.isMopOnly().getValue())) {
                    showMopTimeSelectDialog(isP2PMap, isOss2, true, getCleanModeValue());
                } else {
                    new TimeTaskSelectDialog(TimingTaskActivity.this, roomId, true, isP2PMap || isOss2,
                            device,
                            currentTimesInfo,
                            new TimeTaskSelectDialog.CallBack() {
                                @Override
                                public void onCallBack(TimesInfoBean timesFuncBean) {
                                    currentTimesInfo = timesFuncBean;
                                    // updateRoomSelection adds the room when its second argument
                                    // is true and removes it when false.
                                    updateRoomSelection(roomId, true);
                                    updatePersonalizedCleaning(false, roomId);
                                    device.refreshMap();
                                }

                                @Override
                                public void cancel() {
                                    updateRoomSelection(roomId, false);
                                    updatePersonalizedCleaning(true, roomId);
                                    device.refreshMap();
                                }
                            }).show();
                }
            }
        });
    }

    /**
     * Updates the mode rows for convertedMode while cleaningMode still holds the old value.
     * BRIROLIN only refreshes the descriptions and card style. Other platforms also write the mode
     * into currentTimesInfo, then show the function card (mopping) or the gear row for mode 0, and
     * hide both for room mode 1.
     */
    private void setCleaningModeUi(int convertedMode) {
        if (device.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) {//兼容tg套模块拖扫模式
            // On BRIROLIN the mode row text comes from DisplayUtils.getFuncDesc, using the current
            // cleaningMode and suction.
            binding.lvCleaningModeNew.setDesc(DisplayUtils.getFuncDesc(cleaningMode, suction, 1, 0));
            if (isRoomSupported()) {
                String modeDesc = UIUtils.getString(convertedMode == 5 ? R.string.text_area_cleaning : R.string.text_clean_house);
                binding.lvCleaningMode.setDesc(modeDesc);
                updateMapCardStyle();
            }
            return;
        }

        if (currentTimesInfo != null) {
            currentTimesInfo.setMode(convertedMode);
        }
        if (convertedMode == 0) {
            binding.lvCleaningMode.setDesc(UIUtils.getString(R.string.text_clean_house));
            binding.lvSelectMap.setVisibility(mapEditInfoList.isEmpty() ? View.GONE : View.VISIBLE);

            if (DeviceFunctionConfiguration.INSTANCE.supportMopping(device)) {
                if(Boolean.TRUE.equals(device.isMopOnly().getValue())) {
                    binding.tvCleaningFuncM3.setMopMode(true, device);
                }
                binding.tvCleaningFuncM3.setContent(currentTimesInfo, false, roomSupportCustomize1);
                binding.clCleaningFuncM3.setVisibility(View.VISIBLE);
                binding.lvCleaningFunc.setVisibility(View.GONE);
            } else {
                binding.lvCleaningFunc.setVisibility(View.VISIBLE);
                binding.clCleaningFuncM3.setVisibility(View.GONE);
            }
        } else if (convertedMode == 1) {
            binding.lvCleaningMode.setDesc(UIUtils.getString(R.string.text_area_cleaning));
            binding.lvCleaningFunc.setVisibility(View.GONE);
            binding.clCleaningFuncM3.setVisibility(View.GONE);
        }
        // 更新地图卡片样式
        updateMapCardStyle();
    }

    /**
     * Opens the repeat picker with type 3002 and the current loop. The picked value returns
     * through onActivityResult and handleSelectResult.
     */
    @Override
    public void onCallBack(View v) {
        if (v.getId() == R.id.lv_loop_new) {
            SelectOptionActivity.startActivity(mContext,
                    3002, device.equipmentData.getNavigation_type(), loop);
        }
    }

    /**
     * Opens TimesFuncDialog for type 1 (time), 2 (mode), 3 (map) or 4 (gear and count), and
     * applies the values returned in the callback.
     */
    private void showFuncDialog(int type) {
        zoningMapList.clear();
        // The map picker is narrowed to zone-capable maps only for type 3 when the mode is not
        // whole-house 0. Every other call passes the full list.
        if (cleaningMode == 0 || type != 3 ) {
            // 非分区模式全量传递
        } else {
            if (mapEditInfoList != null && !mapEditInfoList.isEmpty()) {
                for (MapEditInfoBean infoBean : mapEditInfoList) {
                    if (infoBean.getMapData()[0] == 1 || infoBean.getMapData()[0] == 3) {
                        zoningMapList.add(infoBean);
                    }
                }
            }
        }
        // The dialog knows only 0 and 1, so the platform's zone code (1 or 5) is shown as 1 and
        // anything else as 0. Other types get the raw cleaningMode.
        int dialogCleanMode =   isZoneCleaningMode()? 1 : 0;
        TimesFuncDialog taskDialog = new TimesFuncDialog(mContext);
        taskDialog.showDialog(type, hour, minute, type != 2 ? cleaningMode : dialogCleanMode , gearItems, cleaningCount,
                cleaningMode == 0 ? mapEditInfoList : (type == 3 && !zoningMapList.isEmpty()) ? zoningMapList : mapEditInfoList,
                new TimesFuncDialog.CallBack() {
                    @Override
                    public void onCallBack(int type, String hour, String minute,
                                           int cleaningMode, int selectMapIndex, int selectGearIndex, int selectCount) {
                        if (type == 1) {
                            binding.lvStartTime.setDesc(hour + ":" + minute);
                            TimingTaskActivity.this.hour = hour;
                            TimingTaskActivity.this.minute = minute;
                        } else if (type == 2) {
                            // BRIROLIN translates the dialog's choice back: 1 becomes room mode 5,
                            // and 0 becomes whole-house mode 1.
                            int convertedMode = cleaningMode;
                            if (device.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) {
                                convertedMode = cleaningMode == 1 ? 5 : 1;
                            }
                            setCleaningModeUi(convertedMode);
                            // Switching mode drops the current room selection. This comparison
                            // needs the old cleaningMode, which is replaced only after this block.
                            if (convertedMode != TimingTaskActivity.this.cleaningMode) {
                                roomIds = "";
                                roomCount = 0;
                                boolean isRoomModel = (convertedMode == 1 && !device.isPlatform(IOTConfig.IotPlatform.BRIROLIN))
                                        || (convertedMode == 5 && device.isPlatform(IOTConfig.IotPlatform.BRIROLIN));
                                if (isRoomModel) {
                                    roomIds = "";
                                    roomCount = 0;
                                    refreshZoneTip();
                                    if (DeviceFunctionConfiguration.INSTANCE.supportMopping(device)) {
                                        binding.rmView.setEditType(roomSupportCustomize ?
                                                MapSurfaceView.EditMode.TimingTaskSelectZoneCleaningRoomSupportCustomize :
                                                MapSurfaceView.EditMode.TimingTaskSelectZoneCleaning);
                                        if (mapEditInfoList != null && mapIndex >= 0 && mapIndex < mapEditInfoList.size()) {
                                            device.refreshMap();
                                        }
                                    } else {
                                        binding.ivMapImg.setVisibility(View.GONE);
                                    }
                                    // A room task needs a zone-capable map. When the current map's
                                    // first byte is 0 or 2, the first map starting with 1 or 3 is
                                    // selected; if none exists, the map stays as it is.
                                    if (mapEditInfoList != null && !mapEditInfoList.isEmpty() && mapIndex < mapEditInfoList.size()) {
                                        // 检查当前地图是否是全屋地图，如果是则切换到分区地图
                                        if (mapEditInfoList.get(mapIndex).getMapData()[0] == 0 || mapEditInfoList.get(mapIndex).getMapData()[0] == 2) {
                                            // 全屋模式
                                            for (int i = 0; i < mapEditInfoList.size(); i++) {
                                                byte mapType = mapEditInfoList.get(i).getMapData()[0];
                                                if (mapType == 1 || mapType == 3) {
                                                    selectMapIndex(i);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // 全屋模式需要清空地图上的所有选择状态
                                    if (DeviceFunctionConfiguration.INSTANCE.supportMopping(device)) {
                                        binding.rmView.setEditType(MapSurfaceView.EditMode.TimingTaskWholeHouse);
                                        if (device != null && mapEditInfoList != null && mapIndex >= 0 && mapIndex < mapEditInfoList.size()) {
                                            // 清空选择的房间
                                            if (currentTimesInfo != null) {
                                                currentTimesInfo.setCleaningCustomBeans(new ArrayList<>());
                                            }
                                            LiveDataListClearer.clearList(device.getPersonalizedCleaning());
                                            // roomIds is empty at this point, so parseRoomIds
                                            // gives an empty list, which clears the rooms shown on
                                            // the device map.
                                            device.getSelectRoomId().setValue(parseRoomIds(roomIds));
                                            // 强制刷新地图
                                            device.refreshMap();
                                        }
                                    } else {
                                        // 不支持拖地时，显示全屋地图图片
                                        binding.ivMapImg.setImageBitmap(mapEditInfoList.get(mapIndex).getMapBitmap());
                                        binding.ivMapImg.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                            TimingTaskActivity.this.cleaningMode = convertedMode;
                            updateMapCardStyle();
                        } else if (type == 3) {

                            // The dialog's index counts within the list it showed. That was the
                            // full list when zoningMapList is empty, when the index lies beyond
                            // it, or when it holds every map. Otherwise the index is turned back
                            // into a mapEditInfoList index by matching map IDs.
                            if (zoningMapList.isEmpty() || selectMapIndex >= zoningMapList.size() || mapEditInfoList.size() == zoningMapList.size()) {
                                selectMapIndex(selectMapIndex);
                            } else {
                                for (int i = 0; i < mapEditInfoList.size(); i++) {
                                    if(mapEditInfoList.get(i).getMapID() ==  zoningMapList.get(selectMapIndex).getMapID())
                                    {
                                        selectMapIndex(i);
                                        break;
                                    }
                                }
                            }
                        } else if (type == 4) {
                            // gearValues turns the dialog's item index into a 1-based level,
                            // because levels that are not configured may be missing from the list.
                            // An invalid index means level 2.
                            int gear = 2; // 默认中档
                            if (selectGearIndex >= 0 && selectGearIndex < gearValues.size()) {
                                gear = gearValues.get(selectGearIndex);
                            }
                            setupGearList(gear, selectCount);
                        }
                    }
                });
    }

    /**
     * Sends the task list without the entry at selectedIndex. roomSupportCustomize models go
     * through TimeTaskHelper; other models get a hand-built frame. Nothing happens unless an
     * existing entry with a valid index is being edited.
     */
    private void deleteTimesTask() {
        if (isEditing && timesList != null && !timesList.isEmpty()) {
            if (selectedIndex < 0 || selectedIndex >= timesList.size()) {
                return;
            }
            if (roomSupportCustomize) {
                List<TimesInfoBean> timesInfoBeans = new ArrayList<>();
                for (int i = 0; i < timesList.size(); i++) {
                    if (i != selectedIndex) {
                        TimesInfoBean cur = new TimesInfoBean(timesList.get(i));
                        timesInfoBeans.add(cur);
                    }
                }
                String timeTaskData = TimeTaskHelper.Companion.convertTimeTakForRoomSupportCustomizeToHex(timesInfoBeans, 2,0);
                if (TextUtil.isEmpty(timeTaskData)) {
                    LogUploadUtils.d("deleteTimesTask roomSupportCustomize data error  ------ ");

                    ToastUtils.show(UIUtils.getString(R.string.text_clean_custom_save_fail));
                    return;
                }
                publishDeleteTask(timeTaskData);

                return;
            }


            // The frame is an optional length byte, then content ("0000", the entry count byte and
            // every remaining entry), then ByteDataUtils' checksum of content. length starts at 3
            // and adds the entry size (12 bytes on mopping devices, 10 otherwise), plus the count
            // byte and ids of room entries. For two mopping entries, one with 3 rooms: 3 + 12 + 12
            // + 4 = 31, sent as "1f".
            StringBuilder sb = new StringBuilder();
            int length = 3, itemLength = DeviceFunctionConfiguration.INSTANCE.supportMopping(device) ? 12 : 10;
            for (int i = 0; i < timesList.size(); i++) {
                if (i != selectedIndex) {
                    TimesInfoBean cur = timesList.get(i);
                    // Each byte is masked to its low 8 bits. The order is state, week, hour,
                    // minute, map, count, suction, water, mode, then clean mode and backwash
                    // interval on mopping devices, then map state. It must match
                    // appendTimeBytesNormal.
                    sb.append(byteToHex(new byte[]{(byte) (cur.getState() & 0xff)}));
                    sb.append(byteToHex(new byte[]{(byte) (cur.getWeek() & 0xff)}));
                    sb.append(byteToHex(new byte[]{(byte) (cur.getHour() & 0xff)}));
                    sb.append(byteToHex(new byte[]{(byte) (cur.getMin() & 0xff)}));
                    sb.append(byteToHex(new byte[]{(byte) (cur.getMap() & 0xff)}));
                    sb.append(byteToHex(new byte[]{(byte) (cur.getNum() & 0xff)}));
                    sb.append(byteToHex(new byte[]{(byte) (cur.getSuction() & 0xff)}));

                    sb.append(byteToHex(new byte[]{(byte) (cur.getWaterLevel() & 0xff)}));
                    sb.append(byteToHex(new byte[]{(byte) (cur.getMode() & 0xff)}));
                    if (DeviceFunctionConfiguration.INSTANCE.supportMopping(device)) {
                        sb.append(byteToHex(new byte[]{(byte) (cur.getCleanMode() & 0xff)}));
                        sb.append(byteToHex(new byte[]{(byte) (cur.getBackwashInterval() & 0xff)}));
                    }

                    sb.append(byteToHex(new byte[]{(byte) (cur.getMapState() & 0xff)}));
                    // Room entries carry their room count byte and stored hex ids after the map
                    // state byte; whether an entry counts as a room entry depends on the
                    // platform's zone code.
                    if (cur.getMode() == 1 && !device.isPlatform(IOTConfig.IotPlatform.BRIROLIN) ||
                            cur.getMode() == 5 && device.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) {
                        sb.append(byteToHex(new byte[]{(byte) (cur.getRoomCount() & 0xff)}));
                        sb.append(cur.getRoomId());
                        length += cur.getRoomCount() + 1;
                    }
                    length += itemLength;
                }
            }
            // The count byte is size - 1 because the selected entry is left out.
            String content = "0000" + byteToHex(new byte[]{(byte) ((timesList.size() - 1) & 0xff)}) + sb.toString().trim();
            String checkSum = ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte(content));
            sb = new StringBuilder();
            // M3 devices where isP2PMap() or isDeviceTypeOss2() is true get no leading length
            // byte, because byteToHex of an empty array is an empty string.
            sb.append(byteToHex(device.isM3() && (device.isP2PMap() || device.isDeviceTypeOss2()) ? new byte[]{} :
                    new byte[]{(byte) (length & 0xff)}));
            sb.append(content);
            sb.append(checkSum);
            LogUtil.d(TAG, "==删除定时任务==" + GsonUtil.GsonString(sb.toString()));
            publishDeleteTask(sb.toString());
        }
    }

    /**
     * Routes the same way as publishTimesTask. Mop-only M5 mop-mode or M265 models use
     * setSweepMopSwitchModeTimeTask. Mop-only M260 models and devices that are not mop-only use
     * publishTimerTask. A mop-only device in none of these series sends nothing. An error shows a
     * save-failure toast.
     */
    public final void publishDeleteTask(String data) {
        TuyaDevice.IDeviceHandelResult result = new TuyaDevice.IDeviceHandelResult() {
            @Override
            public void onError(@Nullable String errorCode, @Nullable String errorMessage) {
                ToastUtils.show(UIUtils.getString(R.string.text_clean_custom_save_fail));
            }

            @Override
            public void onSuccess() {
                onDeleteSuccess();
            }
        };
        if (Boolean.TRUE.equals(device.isMopOnly().getValue())) {
            if (isM5MopMode || isM265Series) {
                device.commandSendImpl.setSweepMopSwitchModeTimeTask(data, result);
            }
            if (isM260Series) {
                device.commandSendImpl.publishTimerTask(data, result);
            }
        } else {
            device.commandSendImpl.publishTimerTask(data, result);
        }
    }

    /**
     * Clears the device's selected rooms before the screen closes.
     */
    public final void onDeleteSuccess() {
        ToastUtils.show(UIUtils.getString(R.string.text_map_delete_success));
        if (null != device) {
            LiveDataListClearer.clearList(device.getSelectRoomId());
        }
        finish();
    }

    /**
     * On mopping devices that are not mop-only, a whole-house task needs a chosen function in
     * currentTimesInfo, and any room task needs at least one room. After these checks,
     * roomSupportCustomize models take the helper path, mop-only devices the sweep frame, and all
     * others the normal frame.
     */
    private void checkBeforeSave() {
        if (timesList == null) {
            timesList = new ArrayList<>();
        }
        if (DeviceFunctionConfiguration.INSTANCE.supportMopping(device) && !Boolean.TRUE.equals(device.isMopOnly().getValue()) && currentTimesInfo == null && cleaningMode == 0) {
            ToastUtils.show(R.string.not_selected);
            return;
        }
        boolean isRoomModel = (cleaningMode == 1 && !device.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) ||(cleaningMode == 5 && device.isPlatform(IOTConfig.IotPlatform.BRIROLIN));
        if (isRoomModel && roomCount == 0) {
            ToastUtils.show(UIUtils.getString(R.string.text_please_select_cleaning_area));
            return;
        }
        if (roomSupportCustomize) {
            publishRoomSupportTask();
        } else if (isMopOnly) {
            publishTimesTaskSweep();
        } else {
            publishTimesTaskNormal();
        }
    }

    /**
     * 支持房间自定义的设备：转换全部定时任务后发布到设备
     */
    public final void publishRoomSupportTask() {
        // Works on a copy of timesList: an edit replaces the selected slot and a new task goes at
        // the end. An empty conversion result is only logged, and nothing is sent.
        List<TimesInfoBean> list = new ArrayList<>(timesList);
        TimesInfoBean cur = buildTimesInfo();
        if (isEditing && selectedIndex >= 0 && selectedIndex < list.size()) {
            list.set(selectedIndex, cur);
        } else {
            list.add(cur);
        }
        String timeTaskData = TimeTaskHelper.Companion.convertTimeTakForRoomSupportCustomizeToHex(list,2,0);
        if (TextUtil.isEmpty(timeTaskData)) {
            LogUploadUtils.d("timeTaskForSupportRoomCustomize dat error  ------ ");
            return;
        }
        publishTimesTask(timeTaskData);
    }

    /**
     * Builds the entry for the current form, starting from a copy of currentTimesInfo so its other
     * settings carry over. The local hour is shifted to device time, and the weekday mask is
     * rotated when that crosses midnight. At offset 8, local 01:30 becomes hour 17 of the previous
     * day, and loop "1000000" becomes week "0000001", value 1. timeDesc keeps the local text for
     * reloading.
     */
    public final TimesInfoBean buildTimesInfo() {
        TimesInfoBean bean = currentTimesInfo != null ? new TimesInfoBean(currentTimesInfo) : new TimesInfoBean();
        int nowH = Integer.parseInt(hour) - timezoneOffset;
        int dayoffset = 0;
        if (nowH >= 24) {
            nowH = nowH - 24;
            dayoffset = 1;
        } else if (nowH < 0) {
            nowH = nowH + 24;
            dayoffset = -1;
        }
        int loopstate = Integer.parseInt(calcLoopMask(dayoffset), 2);
        bean.setState(1);
        bean.setWeek(loopstate);
        bean.setLoop(loop);
        bean.setWeekDesc(weekDesc);
        bean.setHour(nowH);
        bean.setMin(Integer.parseInt(minute));
        bean.setTimeDesc(hour + ":" + minute);
        // "map3" gives map 3; a name shorter than four characters gives 0.
        if (!TextUtils.isEmpty(mapName) && mapName.length() >= 4) {
            bean.setMap(Integer.parseInt(mapName.substring(3).trim()));
        } else {
            bean.setMap(0);
        }
        bean.setNum(cleaningCount);
        bean.setSuction(suction);
        bean.setWaterLevel(waterLevel);
        bean.setMode(cleaningMode);
        bean.setCleanMode(cleanMode);
        bean.setBackwashInterval(backwashInterval);
        // State and map state are always 1, the same fixed bytes appendTimeBytesNormal writes.
        bean.setMapState(1);
        // Room tasks keep the count, the ids and the personalized list, which comes from
        // currentTimesInfo when present and otherwise from the device. Whole-house tasks clear all
        // three.
        if (cleaningMode == 1 && !device.isPlatform(IOTConfig.IotPlatform.BRIROLIN)
                || cleaningMode == 5 && device.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) {
            bean.setRoomCount(roomCount);
            bean.setRoomId(roomIds);
            if (currentTimesInfo != null) {
                bean.setCleaningCustomBeans(currentTimesInfo.getCleaningCustomBeans());
                return bean;
            }
            if (device != null) {
                bean.setCleaningCustomBeans(device.getPersonalizedCleaning().getValue());
            }
            return bean;
        }
        bean.setRoomCount(0);
        bean.setRoomId("");
        bean.setCleaningCustomBeans(new ArrayList<>());
        return bean;
    }

    /**
     * Uses the same routing as publishDeleteTask, but a success ends in onSaveSuccessFinish.
     */
    private void publishTimesTask(String timesTaskData) {
        Log.e("dev", " timesTaskData :   " + timesTaskData);
        if (Boolean.TRUE.equals(device.isMopOnly().getValue())) {
            if (isM5MopMode || isM265Series) {
                sendSweepOnlyTask(timesTaskData);
            }
            if (isM260Series) {
                sendTimerTask(timesTaskData);
            }
        } else {
            sendTimerTask(timesTaskData);
        }
    }

    /**
     * @return 是否存在时间和循环方式都重复的任务
     */
    private boolean isRepeatTimesLocal() {
        // Looks for another task at the same local hour and minute whose weekday mask shares a bit
        // with loop, skipping the entry being edited. Stored hours are in device time, so
        // timezoneOffset is added back modulo 24: stored 17 at offset 8 gives (17 + 8 + 24) % 24 =
        // 1. One-time masks (0) get the bit of their next run from calcDayMask before the AND. A
        // parse failure is logged and counts as no clash.
        try {
            List<TimesInfoBean> dataList = timesList;
            
            // 本地列表为空时，使用设备上的定时任务列表
            if (dataList == null || dataList.isEmpty()) {
                // With an empty local list, the device's timer list is checked instead, and
                // selectedIndex still skips by position.
                if (device != null && device.getTimerListData().getValue() != null) {
                    dataList = device.getTimerListData().getValue().getTimerList();
                }
            }
            
            if (dataList == null || dataList.isEmpty()) {
                return false; // 没有任务，不存在重复
            }

            int nowH = Integer.parseInt(hour);
            int nowMin = Integer.parseInt(minute);

            // 时段是否重复
            for (int i = 0; i < dataList.size(); i++) {
                if (selectedIndex == i) {
                    continue;
                }

                TimesInfoBean bean = dataList.get(i);
                // Despite its name, min holds the stored hour converted back to local time.
                int min = (bean.getHour() + timezoneOffset + 24) % 24;

                int saveMin = bean.getMin();
                String targetLoop = bean.getLoop();

                // Entries without a loop string are not compared.
                if (TextUtils.isEmpty(targetLoop)) {
                    continue;
                }
                // 循环方式是否重复
                int parseInt = Integer.parseInt(targetLoop, 2);
                int nowLoop = Integer.parseInt(loop, 2);
                if (min == nowH && saveMin == nowMin) {
                    if (parseInt == 0) {
                        parseInt = calcDayMask(nowH, nowMin);
                    }
                    if (nowLoop == 0) {
                        nowLoop = calcDayMask(nowH, nowMin);
                    }

                }
                if (min == nowH && saveMin == nowMin && ((parseInt & nowLoop) != 0)) {
                    return true;
                }
            }
        } catch (Exception e) { 
            ExceptionLogger.log(e, new StringBuilder("isRepeatTimesLocal error: "), TAG);
            return false;
        }
        return false;
    }

    /**
     * Returns a one-bit mask for the day a one-time task at nowH:nowMin next runs. Bit 64
     * ("1000000") goes with DAY_OF_WEEK 1, and each shift moves one day on, down to 1 for day 7.
     * If the time has already passed today, the next day's bit is used, and day 7 wraps to 64. On
     * a Tuesday (3) at 10:00, 09:00 gives 64 >> 3 = 8, and 11:00 gives 64 >> 2 = 16.
     */
    private int calcDayMask(int nowH, int nowMin) {
        String c = "1000000";
        int nowWeekDay = Integer.parseInt(c, 2);
        Calendar now = Calendar.getInstance();
        int todayOfWeek = now.get(Calendar.DAY_OF_WEEK);
        Calendar calender = Calendar.getInstance();
        calender.set(Calendar.HOUR_OF_DAY, nowH);
        calender.set(Calendar.MINUTE, nowMin);
        if (calender.getTimeInMillis() <= now.getTimeInMillis()) {
            if (todayOfWeek < 7) {
                nowWeekDay = nowWeekDay >> todayOfWeek;
            }
        } else {
            if (todayOfWeek != 1) {
                nowWeekDay = nowWeekDay >> todayOfWeek - 1;
            }
        }
        return nowWeekDay;
    }

    /**
     * With cancel true, the room's entries are removed from currentTimesInfo's list. The device's
     * personalized list is then made to hold the same entries. Nothing happens without
     * currentTimesInfo or its list, or when the device list is null.
     */
    public void updatePersonalizedCleaning(boolean cancel, int roomId) {

        List<CleaningCustomBean> list = currentTimesInfo != null ? currentTimesInfo.getCleaningCustomBeans() : null;
        if (list != null) {
            if (cancel) {
                list.removeIf(r -> r.getHomeId() == roomId);
            }
            List<CleaningCustomBean> beanslist = device.getPersonalizedCleaning().getValue();
            if (beanslist != null) {
                // The same-reference check matters because clearing a list and then adding all of
                // itself would leave it empty.
                if (beanslist == list) {
                    // 已经是同一个引用，不需要操作
                } else {
                    beanslist.clear();
                    beanslist.addAll(list);
                }
            }
        }
    }

    /**
     * With cancel true, roomId is added if missing; with false, it is removed if present. An
     * unchanged list returns before setValue, so observers are not notified. Otherwise the
     * LiveData's own list is changed in place and set again to notify them.
     */
    public void updateRoomSelection(int roomId, boolean cancel) {
        List<Integer> tempRoomIds = device.getSelectRoomId().getValue();
        if (null == tempRoomIds) {
            tempRoomIds = new ArrayList<>();
        }
        if (cancel) {
            if (!tempRoomIds.contains(roomId)) {
                tempRoomIds.add(roomId);
            } else {
                return;
            }
        } else {
            //取消
            if (tempRoomIds.contains(roomId)) {
                // Integer.valueOf makes remove delete by value rather than by index.
                tempRoomIds.remove(Integer.valueOf(roomId));
            } else {
                return;
            }
        }
        device.getSelectRoomId().setValue(tempRoomIds);
    }

    /**
     * Only an existing entry with a valid index can be deleted. The confirm dialog is created once
     * and reused for later taps.
     */
    private void onDeleteClick() {
        if (isEditing && timesList != null && !timesList.isEmpty()) {
            if (selectedIndex >= 0 && selectedIndex < timesList.size()) {
                if (deleteDialog == null) {
                    deleteDialog = new NewConfimDialog(this);
                }
                deleteDialog.showDialog(
                        UIUtils.getString(R.string.text_dialog_del_timing_task_content),
                        UIUtils.getString(R.string.text_delete),
                        UIUtils.getString(com.quatator.library.R.string.text_cancel),
                        this::onDeleteConfirmed
                );
            }
        }
    }

    public final void onDeleteConfirmed(boolean confirmed) {
        if (confirmed) {
            deleteTimesTask();
        }
    }

    /**
     * Sets one of three looks. Without room support there is one white card around everything and
     * no tip. In zone mode the task card and the map card become separate white cards with a 16 dp
     * gap, and the room tip is shown. In whole-house mode the single-card look returns.
     */
    public final void updateMapCardStyle() {
        if (!isRoomSupported()) {
            binding.llMapFuncSetting.setBackgroundResource(R.drawable.bg_white_radius); // 白色圆角背景
            // 设置任务模式卡片的样式
            binding.llTaskModeCard.setBackgroundColor(android.graphics.Color.TRANSPARENT); // 透明
            LinearLayout.LayoutParams taskModeParams = (LinearLayout.LayoutParams) binding.llTaskModeCard.getLayoutParams();
            if (taskModeParams != null) {
                taskModeParams.bottomMargin = 0;
                binding.llTaskModeCard.setLayoutParams(taskModeParams);
            }
            // 透明背景容器
            binding.llMapCard.setBackgroundColor(android.graphics.Color.TRANSPARENT); // 透明
            binding.tvSelectZoneTip.setVisibility(View.GONE);
            return;
        }

        if (isZoneCleaningMode()) {
            // 分区清扫模式下的样式
            // 外容器设置为透明背景
            binding.llMapFuncSetting.setBackgroundColor(android.graphics.Color.TRANSPARENT);
            // 任务模式卡片设置为白色背景
            binding.llTaskModeCard.setBackgroundResource(R.drawable.bg_white_radius); // 白色圆角背景
            // 设置底部间距
            LinearLayout.LayoutParams taskModeParams = (LinearLayout.LayoutParams) binding.llTaskModeCard.getLayoutParams();
            if (taskModeParams != null) {
                int radius = UIUtils.dp2Px(16);
                taskModeParams.bottomMargin = radius;
                binding.llTaskModeCard.setLayoutParams(taskModeParams);
            }
            // 地图区域容器设置为白色圆角背景
            binding.llMapCard.setBackgroundResource(R.drawable.bg_white_radius); // 白色圆角背景
            binding.tvSelectZoneTip.setVisibility(View.VISIBLE);
            refreshZoneTip();
        } else {
            // 全屋清扫模式下的样式
            binding.llMapFuncSetting.setBackgroundResource(R.drawable.bg_white_radius); // 白色圆角背景
            // 设置任务模式卡片的样式
            binding.llTaskModeCard.setBackgroundColor(android.graphics.Color.TRANSPARENT); // 透明
            LinearLayout.LayoutParams taskModeParams = (LinearLayout.LayoutParams) binding.llTaskModeCard.getLayoutParams();
            if (taskModeParams != null) {
                taskModeParams.bottomMargin = 0;
                binding.llTaskModeCard.setLayoutParams(taskModeParams);
            }

            // 地图区域容器设置为透明背景
            binding.llMapCard.setBackgroundColor(android.graphics.Color.TRANSPARENT); // 透明
            binding.tvSelectZoneTip.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the number of selected rooms through the format string, or the prompt to pick an area
     * when none are selected.
     */
    public final void refreshZoneTip() {
        if (binding.tvSelectZoneTip == null) {
            return;
        }
        if (roomCount > 0) {
            binding.tvSelectZoneTip.setText(String.format(
                    UIUtils.getString(R.string.sweeper_zone_count_zone_selected),
                    roomCount));
        } else {
            binding.tvSelectZoneTip.setText(UIUtils.getString(R.string.text_please_select_cleaning_area));
        }
    }

    /**
     * Zone mode is 1 on platforms other than BRIROLIN and 5 on BRIROLIN. The same test is written
     * inline as isRoomModel in several methods.
     */
    public final boolean isZoneCleaningMode() {
        if (null == device) {
            return false;
        }
        return cleaningMode == 1 && !device.isPlatform(IOTConfig.IotPlatform.BRIROLIN)
                || (cleaningMode == 5 && device.isPlatform(IOTConfig.IotPlatform.BRIROLIN));
    }

    /**
     * Falls back to the one-time text when weekDesc is empty.
     */
    private void refreshLoopDesc() {
        if (!TextUtils.isEmpty(weekDesc)) {
            binding.lvLoopNew.setDesc(weekDesc);
        } else {
            binding.lvLoopNew.setDesc(UIUtils.getString(R.string.text_device_clear_loop_only_one));
        }
    }

    /**
     * True only when the device reports mop-only and the given mode is 1.
     */
    public final boolean isMopOnlyFirst(int newMode) {
        return Boolean.TRUE.equals(device.isMopOnly().getValue()) && newMode == 1;
    }

    /**
     * Mop-only mode 1 may keep water level 0. Otherwise values below 1 show as 2 and others pass
     * through, so 0 gives 2 and 3 gives 3.
     */
    public final int calcWaterLevel(int waterLevel, int newPlan) {
        if (isMopOnlyFirst(newPlan) && waterLevel == 0) {
            return 0;//MOP_ONLY 模式可以选择 低
        } else {
            return waterLevel < 1 ? 2 : waterLevel;
        }
    }

    /**
     * True for mode 0 when the model supports sweep-only mode. The visibility methods then show
     * only the suction icon.
     */
    public final boolean isQuietSuction(int newMode) {
        if (isSweepOnlyMode() && newMode == 0)
        {
            return true;
        }else {
            return false;
        }
    }

    /**
     * True for mode 2, which makes the visibility methods show the water icon and hide the suction
     * icon.
     */
    public final boolean isSuctionOnly(int newMode) {
        if (newMode == 2)
        {
            return true;
        }else {
            return false;
        }
    }

    /**
     * The water icon stays visible unless the level is 0, except in mop-only mode 1, which keeps
     * it even at 0.
     */
    public final boolean isSuctionVisibleForMode(int mode) {
        return waterLevel != 0 || isMopOnlyFirst(mode);
    }

    /**
     * Chooses the clean mode for the mop dialog in order. First comes a valid saved value in
     * currentTimesInfo, then the device's current sweep-mop mode mapped by
     * mapSweepModeToCleanMode, and last the cleanMode field.
     */
    public final int getCleanModeValue() {
        if (currentTimesInfo != null && isCleanModeValid(currentTimesInfo.getCleanMode())) {
            return currentTimesInfo.getCleanMode();
        }
        Integer mode = device.getSweepMopSwitchMode().getValue();
        if (mode != null && isSweepModeValid(mode)) {
            return mapSweepModeToCleanMode(mode);
        }
        return cleanMode;
    }


    /**
     * Translates only for models with supportSweepOnlyBriroLin: 2 becomes 0, 1 becomes 2, and any
     * other value becomes 1. Other models pass the value through.
     */
    public final int mapSweepModeToCleanMode(int sweepMode) {
        if (!supportSweepOnlyBriroLin) {
            return sweepMode;
        }
        if (sweepMode == 2) {
            return 0;
        } else if (sweepMode == 1) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * Models with sweep-only support accept 0, 1 and 2; others accept only 1 and 2.
     */
    public final boolean isSweepModeValid(int newPlan) {
        boolean isSweepOnly = isSweepOnlyMode();
        if (isSweepOnly) {
            return newPlan == 0 || newPlan == 1 || newPlan == 2;
        }
        return newPlan == 1 || newPlan == 2;
    }

    /**
     * Accepts the same values as isSweepModeValid, applied to a saved clean mode.
     */
    public final boolean isCleanModeValid(int newPlan) {
        boolean isSweepOnly = isSweepOnlyMode();
        if (isSweepOnly) {
            return newPlan == 0 || newPlan == 1 || newPlan == 2;
        }
        return newPlan == 1 || newPlan == 2;
    }

    /**
     * Appends the form's entry bytes in the same layout as stored entries, without the room block,
     * which callers add themselves.
     */
    public final void appendTimeBytes(StringBuilder sb) {
        if (!isMopOnly) {
            appendTimeBytesNormal(sb);
        } else {
            appendTimeBytesSweep(sb);
        }
    }

    /**
     * Shifts the hour to device time and rotates loop the same way as buildTimesInfo; the leading
     * and trailing "01" are the state and map state bytes. Water is sent only on BRIROLIN or
     * roomSupportCustomize1 models, otherwise "00". Local 20:00 at offset 8, map "map1", count 1,
     * suction 2, water 2, mode 0 on a BRIROLIN device without mopping gives 01 <week> 0c 00 01 01
     * 02 02 00 01.
     */
    private void appendTimeBytesNormal(StringBuilder sb) {
        int hour = Integer.parseInt(this.hour);
        int nowH = hour - timezoneOffset;
        int dayoffset = 0;
        if (nowH >= 24) {
            nowH = nowH - 24;
            dayoffset = 1;
        } else if (nowH < 0) {
            nowH = nowH + 24;
            dayoffset = -1;
        }
        String loopTarget = calcLoopMask(dayoffset);
        int loopstate = Integer.parseInt(loopTarget, 2);
        sb.append("01");
        sb.append(byteToHex(new byte[]{(byte) (loopstate & 0xFF)}));
        sb.append(byteToHex(new byte[]{(byte) (nowH & 0xff)}));
        sb.append(byteToHex(new byte[]{(byte) (Integer.parseInt(this.minute) & 0xff)}));
        sb.append(byteToHex(new byte[]{(byte) (Integer.parseInt(this.mapName.substring(3).trim()) & 0xff)}));
        sb.append(byteToHex(new byte[]{(byte) (cleaningCount & 0xff)}));
        sb.append(byteToHex(new byte[]{(byte) (suction & 0xff)}));
        if (device.isPlatform(IOTConfig.IotPlatform.BRIROLIN) || roomSupportCustomize1) {
            sb.append(byteToHex(new byte[]{(byte) (waterLevel & 0xff)}));
        } else {
            sb.append("00");
        }
        sb.append(byteToHex(new byte[]{(byte) (cleaningMode & 0xff)}));
        if (DeviceFunctionConfiguration.INSTANCE.supportMopping(device)) {
            sb.append(byteToHex(new byte[]{(byte) (cleanMode & 0xff)}));
            sb.append(byteToHex(new byte[]{(byte) (backwashInterval & 0xff)}));
        }
        sb.append("01");
    }

    /**
     * The same bytes as appendTimeBytesNormal, except that the water byte depends on
     * mopModeSupportWater.
     */
    public final void appendTimeBytesSweep(StringBuilder sb) {

        int i = Integer.parseInt(hour);
        int nowH = i - timezoneOffset;
        int dayoffset = 0;
        if (nowH >= 24) {
            nowH = nowH - 24;
            dayoffset = 1;
        } else if (nowH < 0) {
            nowH = nowH + 24;
            dayoffset = -1;
        }

        String loopTarget = calcLoopMask(dayoffset);
        int loopstate = Integer.parseInt(loopTarget, 2);
        sb.append("01");
        sb.append(byteToHex(new byte[]{(byte) (loopstate & 0xFF)}));
        sb.append(byteToHex(new byte[]{(byte) (nowH & 0xff)}));
        sb.append(byteToHex(new byte[]{(byte) (Integer.parseInt(this.minute) & 0xff)}));
        sb.append(byteToHex(new byte[]{(byte) (Integer.parseInt(this.mapName.substring(3).trim()) & 0xff)}));
        sb.append(byteToHex(new byte[]{(byte) (cleaningCount & 0xff)}));
        sb.append(byteToHex(new byte[]{(byte) (suction & 0xff)}));
        if (mopModeSupportWater) {
            sb.append(byteToHex(new byte[]{(byte) (waterLevel & 0xff)}));
        } else {
            sb.append("00");
        }
        sb.append(byteToHex(new byte[]{(byte) (cleaningMode & 0xff)}));
        if (DeviceFunctionConfiguration.INSTANCE.supportMopping(device)) {
            sb.append(byteToHex(new byte[]{(byte) (cleanMode & 0xff)}));
            sb.append(byteToHex(new byte[]{(byte) (backwashInterval & 0xff)}));
        }
        sb.append("01");
    }

    /**
     * Rotates the seven-character loop by one place for a day shift. +1 moves the last character
     * to the front ("0000001" becomes "1000000"), and -1 moves the first to the back ("1000000"
     * becomes "0000001"). A shift of 0 returns loop as it is, and an empty loop gives all zeros.
     * The substrings expect exactly seven characters.
     */
    private String calcLoopMask(int dayshift) {
        if (TextUtils.isEmpty(loop)) {
            return "0000000";
        }
        StringBuilder loopTargetBuilder = new StringBuilder();
        if (dayshift == 1) {
            String pre = loop.substring(0, 6);
            String first = loop.substring(6, 7);
            if ("1".equals(first)) {
                loopTargetBuilder.append("1");
            } else {
                loopTargetBuilder.append("0");
            }
            loopTargetBuilder.append(pre);
        } else if (dayshift == -1) {
            String pre = loop.substring(1, 7);
            String first = loop.substring(0, 1);
            loopTargetBuilder.append(pre);
            if ("1".equals(first)) {
                loopTargetBuilder.append("1");
            } else {
                loopTargetBuilder.append("0");
            }
        }
        if (TextUtils.isEmpty(loopTargetBuilder)) {
            return loop;
        } else {
            return loopTargetBuilder.toString();
        }
    }

    /**
     * Builds the mop-only frame. Editing swaps the selected slot for the form's entry, and a new
     * task is appended after all stored entries. The count byte i is the list size, plus one for a
     * new task. Length and checksum follow the layout described in deleteTimesTask.
     */
    public final void publishTimesTaskSweep() {
        StringBuilder sb = new StringBuilder();
        int voiceNum = isEditing ? selectedIndex : -1;
        int i = timesList.size();
        if (!isEditing) i++;
        int length = 3, itemLength = DeviceFunctionConfiguration.INSTANCE.supportMopping(device) ? 12 : 10;
        boolean isRoomModel = (cleaningMode == 1 && !device.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) || (cleaningMode == 5 && device.isPlatform(IOTConfig.IotPlatform.BRIROLIN));
        for (int j = 0; j < timesList.size(); j++) {
            TimesInfoBean cur = timesList.get(j);
            // voiceNum is -1 for a new task, so no stored slot is replaced.
            if (j == voiceNum) {
                appendTimeBytes(sb);
                if (isRoomModel) {
                    sb.append(byteToHex(new byte[]{(byte) (roomCount & 0xff)}));
                    sb.append(roomIds);
                    length += roomCount + 1;
                }
            } else {
                sb.append(byteToHex(new byte[]{(byte) (cur.getState() & 0xff)}));
                sb.append(byteToHex(new byte[]{(byte) (cur.getWeek() & 0xff)}));
                sb.append(byteToHex(new byte[]{(byte) (cur.getHour() & 0xff)}));
                sb.append(byteToHex(new byte[]{(byte) (cur.getMin() & 0xff)}));
                sb.append(byteToHex(new byte[]{(byte) (cur.getMap() & 0xff)}));
                sb.append(byteToHex(new byte[]{(byte) (cur.getNum() & 0xff)}));
                sb.append(byteToHex(new byte[]{(byte) (cur.getSuction() & 0xff)}));
                sb.append(byteToHex(new byte[]{(byte) (cur.getWaterLevel() & 0xff)}));
                sb.append(byteToHex(new byte[]{(byte) (cur.getMode() & 0xff)}));
                if (DeviceFunctionConfiguration.INSTANCE.supportMopping(device)) {
                    sb.append(byteToHex(new byte[]{(byte) (cur.getCleanMode() & 0xff)}));
                    sb.append(byteToHex(new byte[]{(byte) (cur.getBackwashInterval() & 0xff)}));
                }

                sb.append(byteToHex(new byte[]{(byte) (cur.getMapState() & 0xff)}));

                if (cur.getMode() == 1 && !device.isPlatform(IOTConfig.IotPlatform.BRIROLIN) ||
                        cur.getMode() == 5 && device.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) {
                    sb.append(byteToHex(new byte[]{(byte) (cur.getRoomCount() & 0xff)}));
                    sb.append(cur.getRoomId());
                    length += cur.getRoomCount() + 1;
                }
            }
            length += itemLength;
        }
        if (!isEditing) {
            appendTimeBytes(sb);
            if (isRoomModel) {
                sb.append(byteToHex(new byte[]{(byte) (roomCount & 0xff)}));
                sb.append(roomIds);
                length += roomCount + 1;
            }
            length += itemLength;
        }

        String content = "0000" + byteToHex(new byte[]{(byte) (i & 0xff)}) + sb.toString().trim();
        String checkSum = ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte(content));

        sb = new StringBuilder();
        sb.append(byteToHex(device.isM3() && (device.isP2PMap() || device.isDeviceTypeOss2()) ? new byte[]{} :
                new byte[]{(byte) (length & 0xff)}));
        sb.append(content);
        sb.append(checkSum);

        publishTimesTask(sb.toString());
    }

    /**
     * Unlike the sweep frame, a new task is written first, ahead of the stored entries. When
     * editing, the selected slot is rebuilt from the form, and its room block uses the form's
     * roomCount and roomIds. Other slots keep their stored bytes and ids.
     */
    public final void publishTimesTaskNormal() {
        StringBuilder sb = new StringBuilder();
        int length = 3, itemLength = DeviceFunctionConfiguration.INSTANCE.supportMopping(device) ? 12 : 10;
        boolean isRoomModel = (cleaningMode == 1 && !device.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) || (cleaningMode == 5 && device.isPlatform(IOTConfig.IotPlatform.BRIROLIN));
        int i = 0;
        if (!isEditing) {
            i += 1;
            appendTimeBytes(sb);
            if (isRoomModel) {
                sb.append(byteToHex(new byte[]{(byte) (roomCount & 0xff)}));
                sb.append(roomIds);
            }
            // Room bytes count toward length only when rooms are selected, so 3 rooms add 4.
            length += itemLength + (isRoomModel && roomCount > 0 ? roomCount + 1 : 0);
        }
        i += timesList.size();
        for (int j = 0; j < timesList.size(); j++) {
            TimesInfoBean cur = timesList.get(j);
            // state takes the entry's mode and decides whether a room block follows it.
            int state = 0;
            if (isEditing && selectedIndex == j) {
                state = cleaningMode;
                appendTimeBytes(sb);
            } else {
                state = cur.getMode();
                sb.append(byteToHex(new byte[]{(byte) (cur.getState() & 0xff)}));
                sb.append(byteToHex(new byte[]{(byte) (cur.getWeek() & 0xff)}));
                sb.append(byteToHex(new byte[]{(byte) (cur.getHour() & 0xff)}));
                sb.append(byteToHex(new byte[]{(byte) (cur.getMin() & 0xff)}));
                sb.append(byteToHex(new byte[]{(byte) (cur.getMap() & 0xff)}));
                sb.append(byteToHex(new byte[]{(byte) (cur.getNum() & 0xff)}));
                sb.append(byteToHex(new byte[]{(byte) (cur.getSuction() & 0xff)}));
                sb.append(byteToHex(new byte[]{(byte) (cur.getWaterLevel() & 0xff)}));
                sb.append(byteToHex(new byte[]{(byte) (cur.getMode() & 0xff)}));
                if (DeviceFunctionConfiguration.INSTANCE.supportMopping(device)) {
                    sb.append(byteToHex(new byte[]{(byte) (cur.getCleanMode() & 0xff)}));
                    sb.append(byteToHex(new byte[]{(byte) (cur.getBackwashInterval() & 0xff)}));
                }

                sb.append(byteToHex(new byte[]{(byte) (cur.getMapState() & 0xff)}));
            }

            if (state == 1 && !device.isPlatform(IOTConfig.IotPlatform.BRIROLIN) ||
                    state == 5 && device.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) {
                if (isEditing && selectedIndex == j) {
                    sb.append(byteToHex(new byte[]{(byte) (roomCount & 0xff)}));
                    sb.append(roomIds);
                } else {
                    sb.append(byteToHex(new byte[]{(byte) (cur.getRoomCount() & 0xff)}));
                    sb.append(cur.getRoomId());
                }
                length += (isEditing && selectedIndex == j ? roomCount : cur.getRoomCount()) + 1;
            }
            length += itemLength;
        }

        String content = "0000" + byteToHex(new byte[]{(byte) (i & 0xff)}) + sb.toString().trim();
        String checkSum = ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte(content));

        sb = new StringBuilder();
        sb.append(byteToHex(device.isM3() && (device.isP2PMap() || device.isDeviceTypeOss2()) ? new byte[]{} :
                new byte[]{(byte) (length & 0xff)}));
        sb.append(content);
        sb.append(checkSum);

        publishTimesTask(sb.toString());
    }

    /**
     * Does nothing without a device. Success closes the screen through onSaveSuccessFinish.
     */
    public final void sendSweepOnlyTask(String timesTaskData) {
        LogUtil.d(TAG, "==定时任务纯拖模式为==" + GsonUtil.GsonString(timesTaskData));
        if (null != device) {
            device.commandSendImpl.setSweepMopSwitchModeTimeTask(timesTaskData, new TuyaDevice.IDeviceHandelResult() {

                @Override
                public void onError(@Nullable String errorCode, @Nullable String errorMessage) {
                    ToastUtils.show(UIUtils.getString(R.string.text_clean_custom_save_fail));
                }

                @Override
                public void onSuccess() {
                    onSaveSuccessFinish();

                }
            });
        }
    }

    /**
     * Sends the frame to the device's timer task; success closes the screen and an error keeps it
     * open with a toast.
     */
    public final void sendTimerTask(String timesTaskData) {
        LogUtil.d(TAG, "" + GsonUtil.GsonString(timesTaskData));
        device.commandSendImpl.publishTimerTask(timesTaskData, new TuyaDevice.IDeviceHandelResult() {

            @Override
            public void onError(@Nullable String errorCode, @Nullable String errorMessage) {
                ToastUtils.show(UIUtils.getString(R.string.text_clean_custom_save_fail));
            }

            @Override
            public void onSuccess() {
                onSaveSuccessFinish();

            }
        });
    }

    /**
     * After the first task is saved (timesList empty), closing waits 1000 ms on the main looper;
     * otherwise the screen closes at once.
     */
    public final void onSaveSuccessFinish() {
        ToastUtils.show(UIUtils.getString(R.string.text_save_successfully));
        if (null != device) {
            LiveDataListClearer.clearList(device.getSelectRoomId());
        }
        if (timesList.isEmpty()) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);

        } else {
            finish();
        }
    }

    /**
     * Opens the function dialog for the whole task (room -1) with the mop-only flag and clean
     * mode. Confirming copies suction, count, clean mode, backwash interval and water level from
     * the returned bean into the fields the frame builders read, then refreshes either the M260
     * icons or the standard icons.
     */
    public final void showMopTimeSelectDialog(boolean isP2PMap, boolean isOss2, boolean isMopOnly, int cleanModeValue) {
        new TimeTaskSelectDialog(this, -1, false, isP2PMap || isOss2,
                device,
                currentTimesInfo,
                isMopOnly,
                cleanModeValue,
                new TimeTaskSelectDialog.CallBack() {
                    @Override
                    public void onCallBack(TimesInfoBean timesFuncBean) {
                        currentTimesInfo = timesFuncBean;
                        suction = currentTimesInfo.getSuction();
                        cleaningCount = currentTimesInfo.getNum();
                        cleanMode = currentTimesInfo.getCleanMode();
                        backwashInterval = currentTimesInfo.getBackwashInterval();
                        waterLevel = currentTimesInfo.getWaterLevel();
                        if (isM260Series) {
                            binding.ivWaterLevelM260.setImageResource(DisplayUtils.getWaterLevelImgRes(waterLevel));
                            binding.ivSuctionLevelM260.setImageResource(DisplayUtils.getSuctionLevelImgRes(suction - 1));
                            binding.ivCleaningCountM260.setText(cleaningCount == 2 ? "" : "");
                            updateM260WaterVisibility(cleanMode);
                            binding.tvCleaningFuncM3.setContent(currentTimesInfo, false, roomSupportCustomize1);
                        } else {
                            binding.tvCleaningFuncM3.setContent(currentTimesInfo, false, roomSupportCustomize1);
                            binding.ivWaterLevel.setImageResource(DisplayUtils.getWaterLevelImgRes(waterLevel));
                            binding.ivSuctionLevel.setImageResource(DisplayUtils.getSuctionLevelImgRes(suction));
                            updateWaterLevelVisibility(cleanMode);
                        }

                    }

                    @Override
                    public void cancel() {

                    }
                }).show();
    }

    /**
     * Works like showMopTimeSelectDialog without the mop-only arguments. roomSupportCustomize1
     * goes in as the third argument, and only the function card text is refreshed.
     */
    public final void showTimeSelectDialog(boolean isP2PMap, boolean isOss2) {
        new TimeTaskSelectDialog(this, -1, roomSupportCustomize1, isP2PMap || isOss2,
                device,
                currentTimesInfo,
                new TimeTaskSelectDialog.CallBack() {
                    @Override
                    public void onCallBack(TimesInfoBean timesFuncBean) {
                        currentTimesInfo = timesFuncBean;
                        suction = currentTimesInfo.getSuction();
                        cleaningCount = currentTimesInfo.getNum();
                        cleanMode = currentTimesInfo.getCleanMode();
                        backwashInterval = currentTimesInfo.getBackwashInterval();
                        waterLevel = currentTimesInfo.getWaterLevel();
                        binding.tvCleaningFuncM3.setContent(currentTimesInfo, false, roomSupportCustomize1);
                    }

                    @Override
                    public void cancel() {

                    }
                }).show();

    }

    /**
     * Decides in order: sweep-only mode 0 shows only suction, mode 2 shows only water, and
     * otherwise suction is shown and water follows isSuctionVisibleForMode.
     */
    public final void updateWaterLevelVisibility(int newPlan) {
        if (isQuietSuction(newPlan)) {
            binding.ivWaterLevel.setVisibility(View.GONE);
            binding.ivSuctionLevel.setVisibility(View.VISIBLE);
            return;
        }
        if (isSuctionOnly(newPlan)) {
            binding.ivWaterLevel.setVisibility(View.VISIBLE);
            binding.ivSuctionLevel.setVisibility(View.GONE);
            return;
        }
        binding.ivWaterLevel.setVisibility(isSuctionVisibleForMode(newPlan) ? View.VISIBLE : View.GONE);
        binding.ivSuctionLevel.setVisibility(View.VISIBLE);
    }

    /**
     * Applies the same rules as updateWaterLevelVisibility to the M260 icons.
     */
    public final void updateM260WaterVisibility(int newPlan) {
        if (isQuietSuction(newPlan)) {
            binding.ivWaterLevelM260.setVisibility(View.GONE);
            binding.ivSuctionLevelM260.setVisibility(View.VISIBLE);
            return;
        }
        if (isSuctionOnly(newPlan)) {
            binding.ivWaterLevelM260.setVisibility(View.VISIBLE);
            binding.ivSuctionLevelM260.setVisibility(View.GONE);
            return;
        }
        binding.ivWaterLevelM260.setVisibility(isSuctionVisibleForMode(newPlan) ? View.VISIBLE : View.GONE);
        binding.ivSuctionLevelM260.setVisibility(View.VISIBLE);
    }

    /**
     * Decides which device class startActivity builds the copy from.
     */
    public static boolean isBriroLinDevice(SweeperDevice device) {
        return device instanceof BriroLinDevice;
    }

    /**
     * Expects startActivity to have set pendingDevice, since every flag below reads
     * device.getModelName().
     */
    private void loadPendingDevice() {
        // The statics are kept after the read, so a screen recreated after a configuration change
        // takes the same device and list again; each launch sets them anew.
        device = pendingDevice;
        timesList = pendingTimesList;
        if (null == timesList) {
            timesList = new ArrayList<>();
        }
        DeviceFunctionConfiguration config = DeviceFunctionConfiguration.INSTANCE;
        roomSupportCustomize = config.timeTaskRoomSupportCustomize(device.getModelName());
        roomSupportCustomize1 = config.timeTaskRoomSupportCustomize1(device.getModelName());
        mopModeSupportWater = config.timeTaskMopModeSupportWater(device.getModelName());
        EquipmentConfig.Companion companion = EquipmentConfig.Companion;
        isM260Series = companion.isInDeviceSeries(device.getModelName(), companion.getM260Series());
        isM5MopMode = companion.isInDeviceSeries(device.getModelName(), companion.getM5SeriesMopMode());
        isM265Series = companion.isInDeviceSeries(device.getModelName(), companion.getM265Series());
        supportSweepOnlyTuya = config.supportSweepOnlyModeTuya(device.getModelName());
        supportSweepOnlyBriroLin = config.supportSweepOnlyModeBriroLin(device.getModelName());
    }

    /**
     * Only M5, M265 and M260 sources carry mop state. The sweep-mop mode is copied, and mop-only
     * true is copied. When the source is not mop-only and has no firmware version yet, the target
     * queries its own version.
     */
    public static void copyMopState(SweeperDevice source, DeviceM3 target) {
        if (!source.isM5() && !source.isM265() && !source.isM260()) {
            return;
        }
        target.getSweepMopSwitchMode().setValue(source.getSweepMopSwitchMode().getValue());
        if (Boolean.TRUE.equals(source.isMopOnly().getValue())) {
            target.isMopOnly().setValue(true);
        } else if (source.getFirmwareVersionBean().getValue() == null) {
            target.queryDeviceVersion();
        }
    }

    /**
     * Rebuilds the gear options and the row text. When DisplayUtils.hasConfiguredGear reports the
     * four gear names for gearBean, up to four levels are offered, and each level not reported on
     * its own is skipped; otherwise levels 1 to 3 are offered. For example, if levels 1, 2 and 4
     * are reported, gearValues becomes [1, 2, 4], and picking item 2 gives level 4.
     */
    private void setupGearList(int suction, int cleaningCount) {
        gearItems.clear();
        gearValues.clear();
        DeviceFunConfigBean gearBean = device.functionalityProxy.getDeviceConfigWindGear();
        SuctionLevel[] levelEnums = {SuctionLevel.QUIET, SuctionLevel.NORMAL, SuctionLevel.STRONG, SuctionLevel.SUPER};
        int[] imgRes = {R.mipmap.icon_suction_low_default, R.mipmap.icon_suction_mid_default,
                R.mipmap.icon_suction_high_default, R.mipmap.icon_suction_super_high_default};
        int[] selectImgRes = {R.mipmap.icon_suction_low_select, R.mipmap.icon_suction_mid_select,
                R.mipmap.icon_suction_high_select, R.mipmap.icon_suction_super_high_select};
        int[] selectImgResOkp = {R.mipmap.icon_suction_low_select_okp, R.mipmap.icon_suction_mid_select_okp,
                R.mipmap.icon_suction_high_select_okp, R.mipmap.icon_suction_super_high_select_okp};

        boolean okpAndUser = DisplayUtils.hasConfiguredGear(gearBean, "gentle",
                "normal", "strong", "superStrong");
        int defaultSuction = 2;
        int numOfLevel = 3;
        if (okpAndUser) {
            numOfLevel = 4;
        }
        // Levels that are out of range or not offered fall back to 2, so suction 4 on a
        // three-level device becomes 2.
        if (suction < 1 || suction > 4) {
            suction = defaultSuction;
        } else {
            if (okpAndUser) {
                if (!DisplayUtils.hasConfiguredGear(gearBean, levelEnums[suction - 1].getValue())) {
                    suction = defaultSuction;
                }
            } else {
                if (suction > 3) {
                    suction = defaultSuction;
                }
            }
        }
        for (int i = 1; i <= numOfLevel; i++) {
            if (okpAndUser) {
                boolean contains = DisplayUtils.hasConfiguredGear(gearBean, levelEnums[i - 1].getValue());
                if (!contains) {
                    continue;
                }
            }

            boolean isSelect = suction == i;
            // The selected item's icon comes from ColorUtils.setImageResource with the highlighted
            // variants; the other items use the default icons.
            int resId = isSelect ? ColorUtils.setImageResource(selectImgRes[i - 1], selectImgResOkp[i - 1], selectImgResOkp[i - 1]) : imgRes[i - 1];
            gearItems.add(new DeviceDateBean(DisplayUtils.getGearDescription(gearBean, i, false), isSelect ? "1" : "0", resId));
            gearValues.add(i);
        }

        // The corrected level and count are stored back, so a later save sends what the row shows.
        this.suction = suction;
        this.cleaningCount = cleaningCount;
        String desc = DisplayUtils.getGearDescription(gearBean, suction, false) + "" +
                String.format(UIUtils.getString(R.string.text_format_count), cleaningCount + "");
        binding.lvCleaningFunc.setDesc(desc);
    }

    /**
     * Moves the selection flag from mapIndex to index and shows the new name. On mopping devices,
     * the room and personalized selections are cleared, and the map goes to timingTaskMapView or
     * is pushed to the device for rmView.
     */
    private void selectMapIndex(int index) {
        mapEditInfoList.get(mapIndex).setSelect(false);
        mapIndex = index;
        mapEditInfoList.get(index).setSelect(true);
        mapName = mapEditInfoList.get(index).getMapName().trim();
        binding.lvSelectMap.setDesc(mapName);
        if (DeviceFunctionConfiguration.INSTANCE.supportMopping(device)) {
            if (currentTimesInfo != null) {
                currentTimesInfo.setCleaningCustomBeans(new ArrayList<>());
            }
            LiveDataListClearer.clearList(device.getPersonalizedCleaning());
            LiveDataListClearer.clearList(device.getSelectRoomId());
            if (isM260Series && !isRoomSupported()) {
                binding.timingTaskMapView.setMap(mapEditInfoList.get(index));
            } else {
                device.getForbiddenZone().setValue(MapDataHelper.Companion.getForbidDrawSquareBean(mapEditInfoList.get(index).getForbidData()));
                device.getCurrentMap().setValue(mapEditInfoList.get(index));
                device.refreshMapData(mapEditInfoList.get(index).getMapData());
            }
        }
        // A change of name also clears the rooms and resets the function content or the gears;
        // setupGearList(-1, 1) gives level 2 and count 1.
        if (!TextUtils.isEmpty(mapName) && !mapName.equals(lastMapName)) {
            lastMapName = mapName;
            roomIds = "";
            roomCount = 0;
            refreshZoneTip();

            if (DeviceFunctionConfiguration.INSTANCE.supportMopping(device)) {
                binding.tvCleaningFuncM3.cleanContent();
            } else {
                setupGearList(-1, 1);
            }
        }
        if (cleaningMode == 0) {
            if (!DeviceFunctionConfiguration.INSTANCE.supportMopping(device)) {
                binding.ivMapImg.setImageBitmap(mapEditInfoList.get(index).getMapBitmap());
                binding.ivMapImg.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * BRIROLIN asks its own room-support check. Other platforms support rooms on mopping devices
     * and M3 devices.
     */
    public final boolean isRoomSupported() {
        if (null == device) {
            return false;
        }
        if (device.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) {
            return DeviceFunctionConfiguration.INSTANCE.supportTimingTaskRoomBriroLin(device);
        }
        return DeviceFunctionConfiguration.INSTANCE.supportMopping(device) || device.isM3();
    }

    /**
     * Type 10001 preloads suction and water, plus the count on multi-function models; the 1-based
     * suction is converted to a SuctionLevel, with NORMAL when nothing matches. Type 10002
     * preloads the mode, mapping 1, 2 and 3 to Mode.Smart, Random and WallFollow. The choice
     * returns through onSettingSelected.
     */
    public final void showSettingDialog(int type) {
        BriroLinCleaningSettingsDialog settingsDialog = new BriroLinCleaningSettingsDialog(mContext, device);

        if (type == 10001) {
            SuctionLevel suctionLevel = SuctionLevel.NORMAL;
            if ((suction - 1) == SuctionLevel.QUIET.getInertialValue()) {
                suctionLevel = SuctionLevel.QUIET;
            } else if ((suction - 1) == SuctionLevel.STRONG.getInertialValue()) {
                suctionLevel = SuctionLevel.STRONG;
            } else if ((suction - 1) == SuctionLevel.SUPER.getInertialValue()) {
                suctionLevel = SuctionLevel.SUPER;
            }

            if (DeviceFunctionConfiguration.INSTANCE.supportMapMultiFuncDeviceBriroLin(device.getModelName())) {
                settingsDialog.setCleaningTimes(cleaningCount);
            }
            settingsDialog.isTimingTask(true);
            settingsDialog.setCleaningSetting(suctionLevel, waterLevel);

        } else if (type == 10002) {
            if (cleaningMode == 1) {
                settingsDialog.setCleanModel(Mode.Smart.getInertialValue());
            } else if (cleaningMode == 2) {
                settingsDialog.setCleanModel(Mode.Random.getInertialValue());
            } else if (cleaningMode == 3) {
                settingsDialog.setCleanModel(Mode.WallFollow.getInertialValue());
            }
            settingsDialog.setDialogContent(UIUtils.getString(R.string.text_cleaning_mode), "", UIUtils.getString(R.string.text_save), "");
            settingsDialog.isShowFixedPointModel(false);
        }

        settingsDialog.showDialog(type, (selectedCleanType, selectedValue, totalCleanCount) -> {
            onSettingSelected(type, selectedCleanType, selectedValue, totalCleanCount);
        });
    }

    /**
     * Reverses the mappings of showSettingDialog. suction becomes the level's inertial value + 1,
     * and the count parses totalCleanCount, using "1" when it is empty.
     */
    public final void onSettingSelected(int type, Object selectedCleanType, int selectedValue, String totalCleanCount) {
        if (type == 10001) {
            suction = ((SuctionLevel) selectedCleanType).getInertialValue() + 1;
            waterLevel = selectedValue;
            if (DeviceFunctionConfiguration.INSTANCE.supportMapMultiFuncDeviceBriroLin(SharedPrefs.getInstance().getDeviceModelName())) {
                cleaningCount = Integer.parseInt(TextUtils.isEmpty(totalCleanCount) ? "1" : totalCleanCount);
                binding.ivWaterLevelM260.setImageResource(DisplayUtils.getWaterLevelImgRes(waterLevel));
                binding.ivSuctionLevelM260.setImageResource(DisplayUtils.getSuctionLevelImgRes(suction - 1));
                binding.ivCleaningCountM260.setText(cleaningCount == 2 ? "" : "");
                binding.ivWaterLevelM260.setVisibility(isSuctionVisibleForMode(cleanMode) ? View.VISIBLE : View.GONE);
            } else {
                binding.ivWaterLevel.setImageResource(DisplayUtils.getWaterLevelImgRes(waterLevel));
                binding.ivSuctionLevel.setImageResource(DisplayUtils.getSuctionLevelImgRes(suction - 1));
            }
        } else if (type == 10002) {
            if (selectedValue == Mode.Smart.getInertialValue()) {
                cleaningMode = 1;//规划清扫
                binding.lvCleaningModeNew.setDesc(UIUtils.getString(R.string.text_clean_model_whole_house_planned));
            } else if (selectedValue == Mode.Random.getInertialValue()) {
                cleaningMode = 2;//随机清扫
                binding.lvCleaningModeNew.setDesc(UIUtils.getString(R.string.text_clean_model_whole_house_random));
            } else if (selectedValue == Mode.WallFollow.getInertialValue()) {
                cleaningMode = 3;//沿墙清扫
                binding.lvCleaningModeNew.setDesc(UIUtils.getString(R.string.text_device_clear_mode_wall_follow));
            }
            // 根据cleaningMode显示/隐藏套模块
            binding.llCleaningSetting.setVisibility(cleaningMode != 3 ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * Only result code 40002 with data is handled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 40002) {
            if (null != data) {
                handleSelectResult(data);
            }
        }

    }

    /**
     * A type 3002 result replaces loop with the picked bit string and weekDesc with its text. The
     * description is refreshed for any non-null option.
     */
    private void handleSelectResult(Intent data) {
        SelectOptionBean optionBean = (SelectOptionBean) data.getSerializableExtra("data");
        int selectType = data.getIntExtra("type", -1);
        if (null != optionBean) {
            if (selectType == 3002) {
                loop = optionBean.getParam();
                weekDesc = TimiingTaskUtils.getLoopValue(loop);
            }
            refreshLoopDesc();
        }
    }


    /**
     * The device object is released only when the screen really ends. On a configuration change,
     * the recreated screen takes the same pendingDevice again.
     */
    @Override
    public void onChildDestroy() {
        super.onChildDestroy();
        if (null != device && !isChangingConfigurations())
            device.release();
    }

    /**
     * Opens the screen for a new task. A fresh device of the caller's kind is built from its
     * equipmentData and map lists. BRIROLIN copies also get the dp192 flag and the firmware
     * version, and other devices get their mop state through copyMopState. The device and the list
     * are then parked in the statics. No selectedIndex extra is set, so initData sees -1.
     */
    public static void startActivity(Context context, SweeperDevice sweeperDevice, List<TimesInfoBean> timesList) {
        if (isBriroLinDevice(sweeperDevice)) {
            BriroLinDevice source = (BriroLinDevice) sweeperDevice;
            BriroLinDevice targetDevice = new BriroLinDevice(source.equipmentData);
            targetDevice.getMmMapsInDevice().setValue(source.getMmMapsInDevice().getValue());
            targetDevice.getMmMapsRealData().setValue(source.getMmMapsRealData().getValue());
            targetDevice.setSupportDp192(source.isSupportDp192());
            if (source.getFirmwareVersionBean().getValue() != null) {
                targetDevice.getFirmwareVersionBean().setValue(source.getFirmwareVersionBean().getValue());
            }

            targetDevice.init(false);
            pendingDevice = targetDevice;
        } else {
            DeviceM3 targetDevice = new DeviceM3(sweeperDevice.equipmentData);
            targetDevice.getMmMapsInDevice().setValue(sweeperDevice.getMmMapsInDevice().getValue());
            targetDevice.getMmMapsRealData().setValue(sweeperDevice.getMmMapsRealData().getValue());
            targetDevice.init(false);
            copyMopState(sweeperDevice, targetDevice);
            pendingDevice = targetDevice;
        }
        pendingTimesList = timesList;
        ActivityStarter.startActivity(context, TimingTaskActivity.class);
    }

    /**
     * Sets up the device the same way, but passes selectedIndex, so the screen edits that entry of
     * timesList.
     */
    public static void startActivity(Context context, SweeperDevice sweeperDevice, List<TimesInfoBean> timesList, int selectedIndex) {
        if (isBriroLinDevice(sweeperDevice)) {
            BriroLinDevice source = (BriroLinDevice) sweeperDevice;
            BriroLinDevice targetDevice = new BriroLinDevice(source.equipmentData);
            targetDevice.getMmMapsInDevice().setValue(source.getMmMapsInDevice().getValue());
            targetDevice.getMmMapsRealData().setValue(source.getMmMapsRealData().getValue());
            targetDevice.setSupportDp192(source.isSupportDp192());
            if (source.getFirmwareVersionBean().getValue() != null) {
                targetDevice.getFirmwareVersionBean().setValue(source.getFirmwareVersionBean().getValue());
            }

            targetDevice.init(false);
            pendingDevice = targetDevice;
        } else {
            DeviceM3 targetDevice = new DeviceM3(sweeperDevice.equipmentData);
            targetDevice.getMmMapsInDevice().setValue(sweeperDevice.getMmMapsInDevice().getValue());
            targetDevice.getMmMapsRealData().setValue(sweeperDevice.getMmMapsRealData().getValue());
            targetDevice.init(false);
            copyMopState(sweeperDevice, targetDevice);
            pendingDevice = targetDevice;
        }
        pendingTimesList = timesList;
        Intent intent = new Intent(context, TimingTaskActivity.class);
        intent.putExtra("selectedIndex", selectedIndex);
        context.startActivity(intent);
    }

    /**
     * Reads two hex digits per room, so "0a1f" gives [10, 31]. A trailing single digit is read
     * alone, and a bad pair stops parsing but keeps the ids read so far.
     */
    private List<Integer> parseRoomIds(String roomIdsStr) {
        List<Integer> mapList = new ArrayList<>();
        if (!TextUtils.isEmpty(roomIdsStr)) {
            try {
                for (int i = 0; i < roomIdsStr.length(); i += 2) {
                    String hex = roomIdsStr.substring(i, Math.min(i + 2, roomIdsStr.length()));
                    mapList.add(Integer.parseInt(hex, 16));
                }
            } catch (Exception e) {
                Log.e(TAG, "Convert roomId error", e);
            }
        }
        return mapList;
    }

    /**
     * Writes two lower-case hex digits per byte, so 5 gives "05" and (byte) 200 gives "c8". An
     * empty array gives an empty string, which is how the length byte is left out.
     */
    public String byteToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            String tmp = Integer.toHexString(b & 0xff);
            if (tmp.length() == 1) {
                tmp = "0" + tmp;
            }
            sb.append(tmp);
        }
        return sb.toString().trim();
    }

    /**
     * Applies the device's current sweep-mop mode as the default clean mode of a new mop-only
     * task, then updates the card and icons. It is ignored once editing, or after a function
     * dialog has filled currentTimesInfo, so the user's choice is not overwritten.
     */
    public final void onSweepModeChanged(Integer integer) {

        if (isMopOnly && integer != null && isSweepModeValid(integer)) {
            LogUtil.d(TAG, "" + integer);
            int newPlan = mapSweepModeToCleanMode(integer);
            if (isEditing || null != currentTimesInfo) {
                return;
            }
            cleanMode = newPlan;
            TimesInfoBean bean = new TimesInfoBean();
            bean.setSuction(suction);
            bean.setWaterLevel(waterLevel);
            bean.setCleanMode(newPlan);
            bean.setNum(cleaningCount);
            bean.setBackwashInterval(backwashInterval);
            binding.tvCleaningFuncM3.setContent(bean, false, roomSupportCustomize1);
            if (isM260Series && binding.llCleaningSettingM260.getVisibility() == View.VISIBLE) {
                binding.ivWaterLevelM260.setImageResource(DisplayUtils.getWaterLevelImgRes(waterLevel));
                binding.ivSuctionLevelM260.setImageResource(DisplayUtils.getSuctionLevelImgRes(suction - 1));
                binding.ivCleaningCountM260.setText(cleaningCount == 2 ? "" : "");
                updateM260WaterVisibility(newPlan);
            } else {
                binding.ivWaterLevel.setImageResource(DisplayUtils.getWaterLevelImgRes(waterLevel));
                binding.ivSuctionLevel.setImageResource(DisplayUtils.getSuctionLevelImgRes(suction));
                updateWaterLevelVisibility(newPlan);
            }
        }
    }


    /**
     * The sweep-mode value may have been delivered while isMopOnly was still false and so been
     * ignored; it is replayed here once mop-only is known.
     */
    public final void onMopOnlyChanged(Boolean aBoolean) {
        LogUtil.d(TAG, "" + aBoolean);
        isMopOnly = Boolean.TRUE.equals(aBoolean);
        if (isMopOnly) {
            binding.tvCleaningFuncM3.setMopMode(true, device);
            if (isEditing && currentTimesInfo != null) {
                binding.tvCleaningFuncM3.setContent(currentTimesInfo, false, roomSupportCustomize1);
            }
            onSweepModeChanged(device.getSweepMopSwitchMode().getValue());
        }
    }

    /**
     * True when the model supports sweep-only mode on either platform. It is static because it
     * reads only the static flags.
     */
    public static boolean isSweepOnlyMode() {
        return supportSweepOnlyTuya || supportSweepOnlyBriroLin;
    }

    /**
     * A static read of the flag set by the last loadPendingDevice.
     */
    public static boolean isM260SeriesStatic() {
        return isM260Series;
    }
}
