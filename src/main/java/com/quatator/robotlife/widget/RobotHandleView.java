/*
 * Drives a robot vacuum's control panel: an eight-cell command grid, a slide-up cleaning-mode list
 * and cleaned-area and cleaned-time readouts. The host builds the view and then calls setDevice,
 * which registers a listener with the device-handle singleton and asks for initial values. Each
 * device push writes shared fields such as deviceWorking, deviceReturning, clearModeText,
 * levelDisabled and deviceOnline, then calls handleAdapter.notifyDataSetChanged. On each bind,
 * RobotHandleAdapter.convert reads those fields again to pick every cell's icon and caption, so a
 * state change shows only after a notify. Grid taps branch on position and model name. They send
 * commands over WebSocketUtils when deviceType is 4, and through the singleton otherwise,
 * sometimes after a confirm or tip dialog, and they report events to the host through Callback.
 */
package com.quatator.robotlife.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatator.library.base.recyclerview.CommonAdapter;
import com.quatator.library.base.recyclerview.MultiItemTypeAdapter;
import com.quatator.library.base.recyclerview.base.ViewHolder;
import com.quatator.library.selectPic.ToastUtil2;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.PrefixedLogger;
import com.quatator.robotlife.bean.DeviceDpValueEnumBean;
import com.quatator.robotlife.bean.DeviceFaultBean;
import com.quatator.robotlife.bean.DeviceFunConfigBean;
import com.quatator.robotlife.bean.RobotHandleBean;
import com.quatator.robotlife.bean.SelectOptionBean;
import com.quatator.robotlife.databinding.ViewRobotHandleBinding;
import com.quatator.robotlife.device.EquipmentConfig;
import com.quatator.robotlife.device.base.DeviceFunctionConfiguration;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.dialog.SweepMopFuncSettingDialog;
import com.quatator.robotlife.ui.device.base_station_setting.BaseStationFuncActivity;
import com.quatator.robotlife.ui.device.select_option.SelectOptionAdapter;
import com.quatator.robotlife.ui.device.setting.DeviceSettingActivity;
import com.quatator.robotlife.ui.device.setting.DeviceSettingNewActivity;
import com.quatator.robotlife.ui.device.setting.map_management.DeviceMapManagementActivity;
import com.quatator.robotlife.ui.device.setting.map_management.MapManagementNewActivity;
import com.quatator.robotlife.ui.device.timing_task_list.TimingTaskListActivity;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.SharePrefsUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.WebSocketUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;

import java.util.ArrayList;
import java.util.List;

import com.quatator.robotlife.helper.EventBusHelper;

import org.greenrobot.eventbus.EventBus;

public class RobotHandleView extends RelativeLayout {

    /**
     * The constructor's context. It is used to inflate the layout, build adapters and dialogs, and
     * launch activities.
     */
    public Context context;
    public static final String TAG = "RobotHandleView";

    /**
     * Host listener passed to setDevice. Most forwarding paths skip it when null, and
     * checkChargingControl does nothing at all without it.
     */
    public Callback mCallBack;
    /**
     * subModel and deviceModelName are read once, when the field initialisers run, and are never
     * refreshed. deviceModel (below) has its own source and can be overwritten later, so the two
     * model names can differ.
     */
    public String groupId, productKey, subModel = TuyaDeviceHandleUtils.getInstance().getSubmodel(), deviceModelName = SharedPrefs.getInstance().getDeviceModelName(),
            deviceStatusDesc;
    /**
     * robotType is compared with IOTConfig.RobotType constants. deviceType 4 sends commands
     * through WebSocketUtils. clearLevel is passed to the timing-task screen. battery is checked
     * against 15 before cleaning starts.
     */
    public int robotType, deviceType, clearLevel, battery;
    public boolean showSettingsFlag, paused, finding, isNewSeries, isWaterLevelSupported, needResetMap;
    public Handler uiHandler;
    public DeviceFunConfigBean deviceFunConfig;
    public String lastSelectedMode;
    public String devId, deviceModel;
    /**
     * Time of the last successful find-device call. findDevice3 uses it for its 3-second and
     * 2-second throttles.
     */
    public long lastFindTime;// 上一次查找设备提示的时间
    public ViewRobotHandleBinding binding;
    public List<RobotHandleBean> handleBeans;
    public RobotHandleAdapter handleAdapter;
    public NewConfimDialog dustTipDialog;
    public NewConfimDialog tipDialog;
    public NewConfimDialog positioningDialog;
    public NewConfimDialog controlDialog;
    public ValueAnimator showAnimator;
    public ValueAnimator hideAnimator;
    public List<SelectOptionBean> clearModeOptions;
    public SelectOptionAdapter clearModeAdapter;
    public LifecycleOwner lifecycleOwner;
    public boolean seeking;
    public boolean showMap, supportDialog, levelDisabled, deviceOnline;

    /**
     * Week length in milliseconds: 7*24*60*60*1000 = 604,800,000. This still fits in an int, so
     * the int product does not overflow before it is widened to long.
     */
    public static final long ONE_WEEK_MILLIS = 7 * 24 * 60 * 60 * 1000;

    /**
     * Online icons, indexed by grid position. They run parallel to iconNorResIds (the offline
     * variants) and to titles.
     */
    public int[] iconResIds = {R.mipmap.icon_dev_open, R.mipmap.icon_return_charge, R.mipmap.icon_dev_level, R.mipmap.icon_dev_find, R.mipmap.icon_dev_timer, R.mipmap.icon_manual_mode, R.mipmap.icon_device_upgrades, R.mipmap.icon_more_setting};
    public int[] iconNorResIds = {R.mipmap.icon_dev_open_nor, R.mipmap.icon_return_charge_nor, R.mipmap.icon_dev_level_nor, R.mipmap.icon_dev_find_nor, R.mipmap.icon_dev_timer_nor, R.mipmap.icon_manual_mode_nor, R.mipmap.icon_device_upgrades_nor, R.mipmap.icon_more_setting_nor};
    public String[] titles = null;
    public boolean deviceWorking = false;//设备的工作状态
    /**
     * clearModeText is the label on the mode row and the selected value in the mode list.
     * clearAreaText is the caption of grid cell 2, which a level push replaces.
     */
    public String clearModeText = UIUtils.getString(R.string.text_clean_house), clearAreaText = UIUtils.getString(R.string.text_clean_custom_suction_mid);//清扫模式，档位
    public int clearArea = 0, clearTime = 0;//面积、时间
    public String startWorkText = UIUtils.getString(R.string.text_start_work), returnChargeText = UIUtils.getString(R.string.text_return_charge);
    public boolean deviceReturning = false;
    public boolean charging = false;
    public boolean hasNewVersion = false;
    /**
     * One-shot flag. The first area push for a gyroscope robot is also sent to
     * Callback.onClearArea; after that the flag is cleared.
     */
    public boolean clearAreaPending = true;

    /**
     * Icon for grid cell 2 while the level is enabled. initListeners, the load*Data methods,
     * setDevice, setDeviceModelName and level pushes all overwrite it.
     */
    public int levelIconRes = R.mipmap.icon_level_2;

    public RobotHandleView(Context context) {
        this(context, null);
    }

    public RobotHandleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The binding must be inflated before initListeners, because the listeners attach to binding
     * views. initHandleItems must fill handleBeans before initHandleList hands that list to the
     * adapter. deviceOnline starts false, so the grid first shows the offline icons.
     */
    public RobotHandleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        // lifecycleOwner is set here, before initHandleItems, because observeWaterLevel needs it.
        // If the context is not a LifecycleOwner, water-level updates are never observed.
        if (context instanceof LifecycleOwner) {
            this.lifecycleOwner = (LifecycleOwner) context;
        }

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_robot_handle, this, true);
        initListeners();
        initHandleItems();
        initHandleList();
    }

    /**
     * Acts only when the online state changes, so repeated identical pushes do nothing. It greys
     * or restores the readout and mode-label colours, then rebinds the grid so each cell switches
     * between its image and its imageNor.
     */
    private void setDeviceOnlineStatus(boolean online) {
        if (online != deviceOnline) {
            deviceOnline = online;
            if (deviceOnline) {
                binding.tvClearArea.setTextColor(UIUtils.getColor(R.color.text_color_1));
                binding.tvClearTime.setTextColor(UIUtils.getColor(R.color.text_color_1));
                binding.lvClearMode.setLabelColor(UIUtils.getColor(R.color.text_color_1));
            } else {
                binding.tvClearArea.setTextColor(UIUtils.getColor(R.color.text_color_c4c7cd));
                binding.tvClearTime.setTextColor(UIUtils.getColor(R.color.text_color_c4c7cd));
                binding.lvClearMode.setLabelColor(UIUtils.getColor(R.color.text_color_c4c7cd));
            }
            handleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the eight grid beans. With water level supported, slot 3 becomes the water-level
     * cell and slot 6 becomes find-device, giving start, return, level, water, timer, remote,
     * find, settings. In that layout the upgrade cell is gone.
     */
    public final void initHandleItems() {
        boolean waterChoice = TuyaDeviceHandleUtils.getInstance().getWaterChoice();
        // Water level is offered only if the water-choice flag is set, the singleton's robot type
        // is laser, and the model name is not "T1".
        isWaterLevelSupported = waterChoice && TuyaDeviceHandleUtils.getInstance().getRobotType() == IOTConfig.RobotType.LASER_TYPE && !"T1".equals(deviceModelName);
        if (isWaterLevelSupported) {
            observeWaterLevel();
        }
        // 确定是否是新系列
        isNewSeries = "N3-03".equals(subModel) || "N3-04".equals(subModel) || "N3-05".equals(subModel) || "L5".equals(deviceModelName) || "L7".equals(deviceModelName) || "N50".equals(deviceModelName) || "M1-02".equals(subModel) || "M1-03".equals(subModel) || "M2".equals(deviceModelName) || "M2 Pro".equals(deviceModelName) || "M2S".equals(deviceModelName) || "M2S Pro".equals(deviceModelName) || "L6".equals(deviceModelName) || "L6 Aqua".equals(deviceModelName) || EquipmentConfig.Companion.isInDeviceSeries(deviceModelName, EquipmentConfig.Companion.getM330Series()) || EquipmentConfig.Companion.isInDeviceSeries(deviceModelName, EquipmentConfig.Companion.getM2Series()) || EquipmentConfig.Companion.isInDeviceSeries(deviceModelName, EquipmentConfig.Companion.getM3Series());

        // The existing list is cleared and refilled, not replaced. The adapter created in
        // initHandleList holds this same list object, so a later call still updates what the
        // adapter shows.
        if (handleBeans == null) {
            handleBeans = new ArrayList<>();
        }
        handleBeans.clear();
        titles = new String[]{UIUtils.getString(R.string.text_start_work), UIUtils.getString(R.string.text_return_charge), UIUtils.getString(R.string.text_clean_custom_suction_mid), UIUtils.getString(R.string.text_find_device), UIUtils.getString(R.string.text_timing_task), UIUtils.getString(R.string.text_remote_control), UIUtils.getString(R.string.text_hardware_upgrades), UIUtils.getString(R.string.text_more_setting)};

        for (int i = 0; i < titles.length; i++) {
            // Worked case with water level supported. At i=3 the bean gets the medium-water icon
            // and caption. At i=6 it gets find-device icon index 3. Every other i uses its own
            // icon and title.
            if (isWaterLevelSupported && (i == 3 || i == 6)) {
                if (i == 3) {
                    // 第4项显示水量档位
                    handleBeans.add(new RobotHandleBean(R.mipmap.icon_detail_water_level_mid, R.mipmap.icon_detail_water_level_mid_nor, UIUtils.getString(R.string.water_flow_medium_default)));
                } else {
                    handleBeans.add(new RobotHandleBean(iconResIds[3], iconNorResIds[3], UIUtils.getString(R.string.text_find_device)));
                }
            } else {
                handleBeans.add(new RobotHandleBean(iconResIds[i], iconNorResIds[i], titles[i]));
            }
        }

        // Here deviceModel is whatever initListeners read from preferences. That choice decides
        // whether the level cell is driven by water-choice or by wind-power configuration.
        if ("T1".equals(deviceModel)) {
            loadWaterChoiceData();
        } else {
            loadWindPowerData();
        }
    }

    /**
     * Loads the stored wind-power configuration. The level cell is disabled when there is no
     * configuration or its function dp id is 0. In the constructor this overwrites the
     * levelIconRes set by initListeners.
     */
    public final void loadWindPowerData() {
        levelIconRes = R.mipmap.icon_dev_level;
        deviceFunConfig = SharePrefsUtils.getInstance().getWindPowerGearData();
        if (deviceFunConfig == null || deviceFunConfig.getFunc_dp_id() == 0) {
            levelDisabled = true;
        } else {
            levelDisabled = false;
        }

    }

    /**
     * Same rule as loadWindPowerData, but it reads the water-choice configuration and uses the
     * low-water icon.
     */
    public final void loadWaterChoiceData() {
        levelIconRes = R.mipmap.icon_water_low;
        deviceFunConfig = SharePrefsUtils.getInstance().getWaterChoiceData();
        if (deviceFunConfig == null || deviceFunConfig.getFunc_dp_id() == 0) {
            levelDisabled = true;
        } else {
            levelDisabled = false;
        }
    }

    /**
     * deviceModel is taken from preferences only when the stored name is non-empty; otherwise it
     * stays null. The levelIconRes set here is overwritten moments later by initHandleItems
     * through the load*Data methods.
     */
    public final void initListeners() {
        if (!TextUtils.isEmpty(SharedPrefs.getInstance().getDeviceModelName())) {
            deviceModel = SharedPrefs.getInstance().getDeviceModelName();
        }
        if ("T1".equals(deviceModel)) {
            levelIconRes = R.mipmap.icon_water_low;
        } else {
            levelIconRes = R.mipmap.icon_level_2;
        }
        binding.lvClearMode.setOnCallback(this::onClearModeClick);
        // A tap on the mode panel's container closes the panel.
        binding.clClearMode.setOnClickListener(this::onHideClick);
    }

    /**
     * Needs clearModeOptions to exist already; setDevice creates them through initClearModeOptions
     * before calling this. 3004 is passed to SelectOptionAdapter unchanged.
     */
    public final void initClearModeList() {
        binding.rvClearMode.setLayoutManager(new LinearLayoutManager(context));
        clearModeAdapter = new SelectOptionAdapter(context, R.layout.item_select_option, clearModeOptions, clearModeText, 3004);
        binding.rvClearMode.setAdapter(clearModeAdapter);
        clearModeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A click with no options or an out-of-range position only closes the panel and
                // sends nothing.
                if (null == clearModeOptions || clearModeOptions.size() == 0 || position < 0 || position > clearModeOptions.size() - 1) {
                    hideClearModePanel();
                    return;
                }
                SelectOptionBean data = clearModeOptions.get(position);
                clearModeText = data.getValue();
                refreshClearModeText();
                String func_dp_id = data.getParam();
                // For laser robots, choosing the option whose param is "pose" is passed to the
                // host through onStartLaserPose. Every other choice is sent by changeClearMode.
                if (robotType == IOTConfig.RobotType.LASER_TYPE && "pose".equals(func_dp_id) && mCallBack != null) {
                    mCallBack.onStartLaserPose(data.getKey(), func_dp_id);
                } else {
                    changeClearMode(data.getKey(), func_dp_id);
                }
                hideClearModePanel();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Builds the options once; later calls return at the null check. Stored work-mode
     * configuration wins. Without it there are defaults: two options for laser robots and four for
     * the others.
     */
    public final void initClearModeOptions() {
        if (null != clearModeOptions) {
            return;
        }
        clearModeOptions = new ArrayList<>();
        DeviceFunConfigBean workModelData = SharePrefsUtils.getInstance().getWorkModelData();
        //没有配置时使用默认的清扫模式选项
        if (null != workModelData) {
            String func_dp_id = String.valueOf(workModelData.getFunc_dp_id());
            List<DeviceDpValueEnumBean> func_dp_value_enum_list = workModelData.getFunc_dp_value_enum_list();
            for (int i = 0; i < func_dp_value_enum_list.size(); i++) {
                DeviceDpValueEnumBean b = func_dp_value_enum_list.get(i);
                clearModeOptions.add(new SelectOptionBean(func_dp_id, b.getFunc_id_enum_desc(), b.getFunc_id_enum()));
                // Only the first enum entry, and only if its description is non-empty, sets the
                // initial mode label.
                if (i == 0 && !TextUtils.isEmpty(b.getFunc_id_enum_desc())) {
                    clearModeText = b.getFunc_id_enum_desc();
                }
            }
        } else {
            if (robotType == IOTConfig.RobotType.LASER_TYPE) {
                clearModeOptions.add(new SelectOptionBean("4", UIUtils.getString(R.string.text_clean_house), "smart"));
                clearModeOptions.add(new SelectOptionBean("4", UIUtils.getString(R.string.text_device_clear_mode_fixed_point), "pose"));
            } else {
                clearModeOptions.add(new SelectOptionBean("3", UIUtils.getString(R.string.text_clean_house), "smart"));
                clearModeOptions.add(new SelectOptionBean("3", UIUtils.getString(R.string.text_device_clear_mode_fixed_point), "spiral"));
                clearModeOptions.add(new SelectOptionBean("3", UIUtils.getString(R.string.text_device_clear_mode_random_clear), "random"));
                clearModeOptions.add(new SelectOptionBean("3", UIUtils.getString(R.string.text_device_clear_mode_wall_follow), "wall_follow"));
            }
        }

        // Pushes the chosen label to the mode row, and to the list selection if the list already
        // exists.
        refreshClearModeText();
    }

    /**
     * Redraws both readouts from the cached clearArea and clearTime fields.
     */
    public void setClearTimeOrArea() {
        setTextWithSmallUnit(binding.tvClearArea, R.string.text_format_area, String.valueOf(clearArea));
        setTextWithSmallUnit(binding.tvClearTime, R.string.text_format_time, String.valueOf(clearTime));
    }

    /**
     * Draws the unit half size by spanning from value.length() to the end of the text. This
     * assumes the format puts the value first: if the formatted text were "25 m²" with value "25",
     * characters 2 to 5 would shrink.
     */
    public final void setTextWithSmallUnit(MediumTextView textView, int formatResId, String value) {
        // 如果传入的值为空，则设置为 "0"
        if (TextUtils.isEmpty(value)) {
            value = "0";  // 将空值替换成 "0"
        }

        String formattedText = UIUtils.getString(formatResId, value);
        SpannableString spannableString = new SpannableString(formattedText);
        RelativeSizeSpan smallerSpan = new RelativeSizeSpan(0.5f);
        spannableString.setSpan(smallerSpan, value.length(), formattedText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * Host-facing events. Device pushes and user actions both fire them, and onClearArea fires
     * only once for gyroscope robots.
     */
    public interface Callback {

        void onStartLaserPose(String param, String func_dp_id);

        void onDeviceClearTime(int time);

        void onDeviceClearArea(int area);

        void onDeviceFaultDesc(List<DeviceFaultBean> deviceFaultBeanList);

        void onDeviceChangeClearMode();

        void onDeviceClearMode(String param, boolean isCanSelect);

        void onClearArea(int clearArea);

        void deviceStatusDesc(String deviceStatusDesc, boolean deviceWorking, boolean deviceReturning, boolean charging);

        void deviceOnlineStatus(boolean isOnline);

        void fullScreen();

        void residualElectricity(int battery);

        void onUpgrade();
    }

    /**
     * Watches the singleton's water-level LiveData for as long as the owner's lifecycle allows.
     * With no owner it does nothing.
     */
    public final void observeWaterLevel() {
        if (lifecycleOwner != null) {
            TuyaDeviceHandleUtils.getInstance().waterLevelValue.observe(lifecycleOwner, this::onWaterLevelChanged);
        }
    }

    /**
     * Only stores the text. refreshReturnChargeText compares against it, so status paths set it
     * before they refresh.
     */
    public void setDeviceStatusDesc(String deviceStatusDesc) {
        this.deviceStatusDesc = deviceStatusDesc;
    }

    /**
     * Removes the pending overlay-timeout runnable and drops the reference to it. The find-device
     * runnable is left as it is.
     */
    public void onDestroy() {
        if (uiHandler != null && mRunnable != null) {
            uiHandler.removeCallbacks(mRunnable);
            mRunnable = null;
        }
    }

    /**
     * Rebinds the grid so the new-version dot appears on cell 6, or on cell 7 when water level
     * takes slot 6.
     */
    public void setHasNewVersion(boolean hasNewVersion) {
        this.hasNewVersion = hasNewVersion;
        if (handleAdapter != null) {
            handleAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Ignored while offline. setDevice normally creates the adapter, so the show branch is the
     * usual path; when the adapter is still null, this call only builds the list.
     */
    public final void onClearModeClick(View view) {
        if (!deviceOnline) return;
        if (clearModeAdapter == null) {
            initClearModeList();
        } else {
            showClearModePanel();
            clearModeAdapter.notifyDataSetChanged();
        }
    }

    public final void onHideClick(View view) {
        hideClearModePanel();
    }

    /**
     * Stores the raw level string, which convert maps from "low", "middle" or "high". It also
     * clears the selection overlay so a stale highlight is not redrawn.
     */
    public final void onWaterLevelChanged(String level) {
        waterLevel = level;
        overlayVisible = false;
        if (handleAdapter != null) {
            handleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads the enclosing view's state fields on every bind instead of copying them into the
     * beans. Every visible change therefore needs a notifyDataSetChanged.
     */
    public class RobotHandleAdapter extends CommonAdapter<RobotHandleBean> {

        public RobotHandleAdapter(Context context, int layoutId, List<RobotHandleBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, RobotHandleBean robotHandleBean, int position) {
            // This themed placeholder is replaced by the final icon at the end of convert.
            // ColorUtils chooses between three resources.
            holder.setImageResource(R.id.iv_icon, ColorUtils.setImageResource(com.quatator.library.R.mipmap.icon_place_holder, com.quatator.library.R.mipmap.icon_place_holder_okp, R.mipmap.icon_place_holder_useer));
            String subTitle = robotHandleBean.getTitle();
            // Base icon: the online image, or the greyed imageNor while offline.
            int icon = deviceOnline ? robotHandleBean.getImage() : robotHandleBean.getImageNor();
            // The flag is reset on every bind because recycled holders may still show it from
            // another position.
            holder.setVisible(R.id.v_flag, false);
            // Cell 0 shows the stop icon only while the robot is both working and online.
            // Otherwise it keeps the base icon.
            if (position == 0) {
                subTitle = startWorkText;
                if (deviceWorking && deviceOnline) {
                    icon = R.mipmap.icon_dev_close;
                }
            } else if (position == 1) {
                subTitle = returnChargeText;
                if (deviceReturning && deviceOnline) {
                    icon = R.mipmap.icon_return_charging_new;
                }
            } else if (position == 2) {
                // Online, the level cell shows levelIconRes, or the grey icon when levelDisabled.
                // Offline it keeps the grey base icon.
                subTitle = clearAreaText;
                if (deviceOnline) {
                    icon = levelDisabled ? robotHandleBean.getImageNor() : levelIconRes;
                }
            } else if (position == 3) {
                // Water-level values other than the three names, including null before any update,
                // keep the bean's medium default from initHandleItems.
                if (isWaterLevelSupported) {
                    // 水量档位
                    if ("low".equals(waterLevel)) {
                        icon = R.mipmap.icon_detail_water_level_low;
                        subTitle = UIUtils.getString(R.string.water_flow_low);
                    } else if ("middle".equals(waterLevel)) {
                        icon = R.mipmap.icon_detail_water_level_mid;
                        subTitle = UIUtils.getString(R.string.water_flow_medium_default);
                    } else if ("high".equals(waterLevel)) {
                        icon = R.mipmap.icon_detail_water_level_high;
                        subTitle = UIUtils.getString(R.string.water_flow_high);
                    }
                } else {
                    // 查找设备
                    icon = (finding || !deviceOnline) ? robotHandleBean.getImageNor() : robotHandleBean.getImage();
                }
            } else if (position == 6) {
                if (!isWaterLevelSupported) {
                    holder.setVisible(R.id.v_flag, hasNewVersion);
                }
            } else if (position == 7) {
                if (isWaterLevelSupported) {
                    holder.setVisible(R.id.v_flag, hasNewVersion);
                }
            }
            // Applied after the position branches, so for sweep-and-mop devices cell 3 always
            // shows the base-station icon and caption, whatever water level or find state would
            // give.
            if (TuyaDeviceHandleUtils.getInstance().isSweepAndMopDevice()) {
                if (position == 3) {
                    icon = R.mipmap.icon_robot_clean_base;
                    subTitle = UIUtils.getString(R.string.base_station_function);
                }
            }
            holder.setImageResource(R.id.iv_icon, icon);
            holder.setText(R.id.tv_sub_title, subTitle);
            // The highlight overlay appears only on the tapped cell, and only until mRunnable or a
            // state push clears overlayVisible.
            holder.setVisible(R.id.ll_bg, overlayVisible && selectedIndex == position);
        }
    }

    /**
     * Must be called after construction for the panel to work. It stores identifiers, adjusts row
     * visibility and registers device push handlers. It then draws the readouts, builds the mode
     * options for the robotType just set, and requests initial values, which arrive through the
     * handlers.
     */
    public void setDevice(String productKey, String groupId, String devId, int robotType, String deviceModel, boolean showSettingsFlag, int deviceType, Handler uiHandler, Callback callback) {
        this.mCallBack = callback;
        this.productKey = productKey;
        this.showSettingsFlag = showSettingsFlag;
        this.deviceType = deviceType;
        this.groupId = groupId;
        this.devId = devId;
        this.robotType = robotType;
        this.deviceModel = deviceModel;

        // Laser robots have no mode row; their modes come from elsewhere.
        if (robotType == IOTConfig.RobotType.LASER_TYPE) {
            binding.lvClearMode.setVisibility(View.GONE);
            binding.vModeLine.setVisibility(View.GONE);
        } else {
            binding.lvClearMode.setVisibility(View.VISIBLE);
            binding.vModeLine.setVisibility(View.VISIBLE);
        }
        // The readouts are hidden for robot type value 2, unless the model name is "T1", and for
        // the "T1-oppo" sub-model.
        if ((robotType == 2 && !"T1".equals(deviceModelName)) || "T1-oppo".equals(subModel)) {
            binding.clTimeOrArea.setVisibility(GONE);
        } else {
            binding.clTimeOrArea.setVisibility(VISIBLE);
        }

        // Handler for the 3-second overlay timeout that grid clicks post.
        this.uiHandler = uiHandler;
        if ("T1".equals(deviceModel)) {
            levelIconRes = R.mipmap.icon_water_low;
        } else {
            levelIconRes = R.mipmap.icon_level_2;
        }
        TuyaDeviceHandleUtils.getInstance().addDeviceHandleCallback(new TuyaDeviceHandleUtils.Callback() {
            @Override
            public void onDeviceChangeClearMode() {
                if (mCallBack != null) {
                    mCallBack.onDeviceChangeClearMode();
                }
            }

            @Override
            public void onDeviceClearArea(int clearArea) {
                RobotHandleView.this.clearArea = clearArea;
                setClearTimeOrArea();
                // For gyroscope robots the first area value also goes to onClearArea. Later values
                // go only to onDeviceClearArea below.
                if (mCallBack != null && clearAreaPending && RobotHandleView.this.robotType == IOTConfig.RobotType.GYROSCOPE_TYPE) {
                    clearAreaPending = false;
                    mCallBack.onClearArea(RobotHandleView.this.clearArea);
                }
                if (mCallBack != null) {
                    mCallBack.onDeviceClearArea(clearArea);
                }
            }

            @Override
            public void onDeviceClearLevel(int clearLevel, String clearAreaText, int levelIconRes) {
                // A level push replaces caption, icon and level together, hides any overlay left
                // from the tap, and rebinds the grid.
                RobotHandleView.this.clearLevel = clearLevel;
                RobotHandleView.this.clearAreaText = clearAreaText;
                RobotHandleView.this.levelIconRes = levelIconRes;
                if (overlayVisible) {
                    overlayVisible = false;
                }
                PrefixedLogger.log("档位Level:",clearAreaText,"MainActivityT");
                handleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onDeviceClearMode(String clearModeText, boolean isCanSelect) {
                // For device type 4, a mode different from the last one seen zeroes both counters
                // and redraws them. currentClearMode starts as the literal default mode name.
                if (RobotHandleView.this.deviceType == 4 && !currentClearMode.equals(clearModeText)) {
                    currentClearMode = clearModeText;
                    clearArea = 0;
                    clearTime = 0;
                    setClearTimeOrArea();
                }
                // lastSelectedMode is updated here as well, so changeClearMode's success check
                // compares against the device's reported mode.
                RobotHandleView.this.clearModeText = clearModeText;
                lastSelectedMode = clearModeText;
                refreshClearModeText();
                if (mCallBack != null) {
                    mCallBack.onDeviceClearMode(clearModeText, isCanSelect);
                }
            }

            @Override
            public void onDeviceClearTime(int time) {
                RobotHandleView.this.clearTime = time;
                setClearTimeOrArea();
                if (mCallBack != null) {
                    mCallBack.onDeviceClearTime(time);
                }
            }

            @Override
            public void onDeviceElectricity(int electricity) {
                // The level is cached in battery only inside the callback null check. The
                // start-work branches refuse to start at 15 or below.
                if (mCallBack != null) {
                    mCallBack.residualElectricity(electricity);
                    battery = electricity;
                }
            }

            @Override
            public void onDeviceFaultDesc(List<DeviceFaultBean> faultDescList) {
                if (mCallBack != null) {
                    mCallBack.onDeviceFaultDesc(faultDescList);
                }
                // After forwarding faults, an update event goes on the default bus, except for IoT
                // platform value 4 and the "L3" model name.
                if (SharedPrefs.getInstance().getIotPlatform() != 4 && !"L3".equals(SharedPrefs.getInstance().getDeviceModelName())) {
                    EventBusHelper.post("action_update_fault_data", EventBus.getDefault());
                }
            }

            @Override
            public void onDeviceLevelDisabled(boolean disabled) {
                levelDisabled = disabled;
                handleAdapter.notifyDataSetChanged();

            }

            @Override
            public void onDeviceOnline(boolean isOnline, String deviceOfflineDesc) {
                setDeviceOnlineStatus(isOnline);
                if (mCallBack != null) {
                    mCallBack.deviceOnlineStatus(isOnline);
                }
                // When offline, the host also gets the standby text along with the last known
                // working, returning and charging flags.
                if (!isOnline) {
                    if (mCallBack != null) {
                        mCallBack.deviceStatusDesc(UIUtils.getString(R.string.text_device_status_standby), deviceWorking, deviceReturning, charging);
                    }
                }
            }

            @Override
            public void onDeviceSeek(boolean isSeek) {
                seeking = isSeek;
            }

            // setDeviceStatusDesc must run before refreshReturnChargeText, because that method
            // compares deviceStatusDesc with the paused-recharge text. Both refreshes rebind the
            // grid.
            @Override
            public void onDeviceStatus(boolean isWork, boolean isCharging, boolean isReturn, boolean isSuspend, String deviceStatusDesc) {
                deviceWorking = isWork;
                deviceReturning = isReturn;
                paused = isSuspend;
                charging = isCharging;
                setDeviceStatusDesc(deviceStatusDesc);
                refreshReturnChargeText();
                refreshWorkText();
                if (mCallBack != null) {
                    mCallBack.deviceStatusDesc(deviceStatusDesc, deviceWorking, deviceReturning, isCharging);
                }
            }
        });
        // setDevice ends in this order: redraw readouts, build options, request initial values
        // from the device, then create the mode list if it is missing.
        setClearTimeOrArea();
        initClearModeOptions();
        TuyaDeviceHandleUtils.getInstance().getInitDpsValues();
        if (clearModeAdapter == null) {
            initClearModeList();
        }
    }

    public int getClearArea() {
        return clearArea;
    }

    public int getClearTime() {
        return clearTime;
    }

    public boolean getDeviceIsReturning() {
        return deviceReturning;
    }

    public boolean getDeviceIsWorking() {
        return deviceWorking;
    }

    public String getDeviceStatusDesc() {
        return deviceStatusDesc;
    }

    public void setClearArea(int clearArea) {
        this.clearArea = clearArea;
    }

    public void setClearTime(int clearTime) {
        this.clearTime = clearTime;
    }

    /**
     * The animator is built once and takes the panel's measured height at that first call; it
     * keeps that distance afterwards. It slides the panel down and sets it GONE at the end. A
     * running hide is not restarted, and a running show is jumped to its end first.
     */
    public final void hideClearModePanel() {
        if (hideAnimator == null) {
            hideAnimator = ObjectAnimator.ofFloat(binding.clClearMode, View.TRANSLATION_Y, 0, binding.clClearMode.getMeasuredHeight());
            hideAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    binding.clClearMode.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
        }
        if (!hideAnimator.isRunning()) {
            if (showAnimator != null && showAnimator.isRunning()) {
                showAnimator.end();
            }
            hideAnimator.start();
        }
    }

    /**
     * Built once. It slides the panel up from 1500 px below its resting place and makes it visible
     * as the animation starts.
     */
    public final void showClearModePanel() {
        if (showAnimator == null) {
            showAnimator = ObjectAnimator.ofFloat(binding.clClearMode, View.TRANSLATION_Y, 1500, 0);
            showAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    binding.clClearMode.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }

            });
        }
        // Unlike hide, this starts even if a show is already running. A running hide is cancelled
        // first.
        if (hideAnimator != null && hideAnimator.isRunning()) {
            hideAnimator.cancel();
        }
        showAnimator.start();
    }

    /**
     * 同步清扫模式文字及选项列表的选中项。
     */
    public final void refreshClearModeText() {
        // Before initClearModeList runs, the adapter is null, so only the row label changes.
        binding.lvClearMode.setDesc(clearModeText);
        if (clearModeAdapter != null) {
            clearModeAdapter.setSelectValue(clearModeText);
        }
    }


    /**
     * Caption of cell 0: stop while working, continue while paused, start otherwise. Each status
     * refresh also clears the highlight overlay.
     */
    public final void refreshWorkText() {
        if (!deviceWorking) {
            if (paused) {
                startWorkText = UIUtils.getString(R.string.text_continue_work);
            } else if ("T1".equals(deviceModelName)) {
                startWorkText = UIUtils.getString(R.string.text_start_work);
            } else {
                startWorkText = UIUtils.getString(R.string.text_start_work);
            }
        } else {
            startWorkText = UIUtils.getString(R.string.text_stop_work);
        }
        // Hide the selection overlay
        if (overlayVisible) {
            overlayVisible = false;
        }

        handleAdapter.notifyDataSetChanged();
    }

    /**
     * Priority order: the paused-recharge status text wins, then an active return, then the
     * default return-to-charge caption.
     */
    public final void refreshReturnChargeText() {
        if (UIUtils.getString(R.string.text_device_status_recharing_paused).equals(deviceStatusDesc)) {
            returnChargeText = UIUtils.getString(R.string.continue_recharge);
        } else if (deviceReturning) {
            returnChargeText = UIUtils.getString(R.string.text_recharging);
        } else {
            returnChargeText = UIUtils.getString(R.string.text_return_charge);
        }
        handleAdapter.notifyDataSetChanged();
    }

    /**
     * Posted 15 s after a successful find. It clears finding so cell 3 gets its normal icon back.
     */
    Runnable mRunnableChangeFindDevicePic = new Runnable() {
        @Override
        public void run() {
            finding = false;
            handleAdapter.notifyDataSetChanged();
        }
    };

    /**
     * -1 means no cell is highlighted. Clicks set it together with overlayVisible.
     */
    public int selectedIndex = -1;
    public boolean overlayVisible = false;
    /**
     * waterLevel stays null until the first LiveData update. currentClearMode starts as the
     * literal default mode name and is compared only on the device-type-4 path.
     */
    public String waterLevel, currentClearMode = "规划清扫";

    /**
     * Read by showOnChargingPileTips to skip the charging-pile tip for some older models.
     */
    public void setShowMap(boolean showMap) {
        this.showMap = showMap;
    }

    /**
     * When false, the older "M1" and "LS1" models start cleaning without any tips.
     */
    public void isSupportDialog(boolean supportDialog) {
        this.supportDialog = supportDialog;
    }

    /**
     * Overlay timeout: it clears the highlight if it is still shown. Clicks post it 3000 ms after
     * the latest tap.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (overlayVisible) {
                overlayVisible = false;
                handleAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Changes deviceModel and the level icon only. deviceModelName, used by many model checks,
     * stays the same.
     */
    public void setDeviceModelName(String deviceModel) {
        this.deviceModel = deviceModel;
        if ("T1".equals(deviceModel)) {
            levelIconRes = R.mipmap.icon_water_low;
        } else {
            levelIconRes = R.mipmap.icon_level_2;
        }
    }

    /**
     * Four columns, so the eight cells fill two rows. The click listener dispatches on position.
     */
    public final void initHandleList() {
        binding.rvHandle.setLayoutManager(new GridLayoutManager(context, 4));
        handleAdapter = new RobotHandleAdapter(context, R.layout.item_robot_handle, handleBeans);
        binding.rvHandle.setAdapter(handleAdapter);
        handleAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Every cell ignores taps while the device is offline.
                if (!deviceOnline) {
                    return;
                }
                // Cells 0 and 2 highlight the tapped cell first. The level cell needs at least two
                // levels: with a list of size 1 the tap returns here and no change request is
                // sent.
                if (position == 0 || position == 2) {
                    List<DeviceDpValueEnumBean> list;
                    if ("T1".equals(deviceModel)) {
                        list = TuyaDeviceHandleUtils.getInstance().getDeviceWaterLevelDpList();
                    } else {
                        list = TuyaDeviceHandleUtils.getInstance().getDeviceLevelDpList();
                    }
                    // 档位不足两个时不响应
                    if (position == 2 && (list == null || list.size() <= 1)) {
                        return;
                    }
                    overlayVisible = true;
                    selectedIndex = position;
                    handleAdapter.notifyDataSetChanged();

                    // Removing before posting restarts the 3 s timeout, so quick repeated taps
                    // keep the highlight on.
                    if (uiHandler != null) {
                        uiHandler.removeCallbacks(mRunnable);
                        uiHandler.postDelayed(mRunnable, 3000);
                    }
                }

                switch (position) {
                    case 0:
                        // "T1" checks battery first, then refuses while the status text equals
                        // entry 15 of the status array. Only after both checks does it send an
                        // explicit start or stop.
                        if ("T1".equals(deviceModel)) {
                            if (battery <= 15) {
                                ToastUtils.show(UIUtils.getString(R.string.text_device_battery_low_tips));//开始工作
                                return;
                            }
                            String[] deviceStatsViews = UIUtils.getStrings(R.array.text_device_all_status);
                            if (deviceStatsViews[15].equals(deviceStatusDesc)) {
                                ToastUtils.show(UIUtils.getString(R.string.text_mop_pile_cleaning_tips));
                                return;
                            }
                            switchGoAction(deviceWorking);
                        } else if ("LS1-PRO".equals(deviceModel)) {
                            switchCleanState();
                        } else if (isNewSeries || "N3".equals(deviceModel) || "L5".equals(deviceModelName)
                                || "L7".equals(deviceModelName) || "N50".equals(deviceModelName)
                                || "M1".equals(deviceModel) || "LS1".equals(deviceModel) || "M2".equals(deviceModelName) || "M2 Pro".equals(deviceModelName) || "M2S".equals(deviceModelName)
                                || ("M2S Pro".equals(deviceModelName)) || "M330".equals(deviceModelName) || "L6".equals(deviceModelName)
                                || EquipmentConfig.Companion.isInDeviceSeries(deviceModelName, EquipmentConfig.Companion.getM3Series())) {
                            // Battery 15 shows the low-battery toast and stops; 16 goes on.
                            if (battery <= 15) {
                                ToastUtils.show(UIUtils.getString(R.string.text_device_battery_low_tips));//开始工作
                                return;
                            }
                            // Without supportDialog, the older "M1" sub-models and "LS1" skip
                            // every tip and toggle cleaning directly.
                            if (!supportDialog && (("M1".equals(deviceModelName) && (!"M1-02".equals(subModel) && !"M1-03".equals(subModel))) || "LS1".equals(deviceModelName))) {
                                switchCleanState();
                            } else {
                                boolean onChargingPile = TuyaDeviceHandleUtils.getInstance().getOnChargingPile();
                                boolean mapSaveSign = TuyaDeviceHandleUtils.getInstance().getMapSaveSign();
                                String switchSaveMap = TuyaDeviceHandleUtils.getInstance().getSwitchSaveMap();
                                // Each tip returns only when more than a week has passed since its
                                // stored time. The time is stored only when the user ticks the
                                // dialog's checkbox. Ticked 3 days ago gives 259,200,000 ms, which
                                // is less than 604,800,000, so the tip stays hidden.
                                boolean shouldShowMapSaveSwitchTips = System.currentTimeMillis() - SharedPrefs.getInstance().getMapSaveSwitchTipTime() > ONE_WEEK_MILLIS;
                                boolean shouldShowOnChargingPileTips = System.currentTimeMillis() - SharedPrefs.getInstance().getOnChargingPileTipTime() > ONE_WEEK_MILLIS;
                                // Tips are considered only in the idle states: sleep, standby,
                                // charge complete or charging.
                                boolean isDeviceIdle = UIUtils.getString(R.string.text_device_status_sleep).equals(deviceStatusDesc) || UIUtils.getString(R.string.text_device_status_standby).equals(deviceStatusDesc) || UIUtils.getString(R.string.text_device_status_charge_complete).equals(deviceStatusDesc) || UIUtils.getString(R.string.text_device_status_charging).equals(deviceStatusDesc);


                                if ((isNewSeries || "M1".equals(deviceModel) || "LS1".equals(deviceModel)) && isDeviceIdle) {
                                    // Map not saved and switch "0": the map-save tip comes first
                                    // if due. Otherwise the charging-pile tip is shown if the
                                    // robot is off the pile and that tip is due. Otherwise
                                    // cleaning starts.
                                    if (!mapSaveSign && "0".equals(switchSaveMap)) {
                                        if (shouldShowMapSaveSwitchTips) {
                                            showMapSaveSwitchTips(onChargingPile);
                                        } else if (!onChargingPile && shouldShowOnChargingPileTips) {
                                            // 显示接通电源提示
                                            showOnChargingPileTips();
                                        } else {
                                            switchCleanState();
                                        }

                                    } else {

                                        // Off the pile, the charging-pile tip is shown only when
                                        // it is due and no map is saved. Otherwise cleaning
                                        // starts.
                                        if (!onChargingPile) {
                                            if (shouldShowOnChargingPileTips && !mapSaveSign) {
                                                // 显示接通电源提示
                                                showOnChargingPileTips();
                                            } else {
                                                switchCleanState();
                                            }
                                        } else {
                                            // On the pile, with fast mapping supported, a zero map
                                            // count opens the fast-mapping dialog instead of
                                            // starting. A pending setResetMap forces the count to
                                            // 0 once, so this dialog appears.
                                            if (TuyaDeviceHandleUtils.getInstance().isSupportFastMapping()) {
                                                if (needResetMap) {
                                                    TuyaDeviceHandleUtils.getInstance().setMapListNum(0);
                                                    needResetMap = false;
                                                }
                                                // 地图数量为0时弹出快速建图对话框
                                                if (TuyaDeviceHandleUtils.getInstance().getMapListNum() == 0) {
                                                    TuyaDeviceHandleUtils.getInstance().fastMappingDialog(getContext(), false);
                                                    return;
                                                }
                                            }
                                            switchCleanState();
                                        }
                                    }
                                } else {
                                    switchCleanState();
                                }
                            }
                        } else {
                            if (battery <= 15) {
                                ToastUtils.show(UIUtils.getString(R.string.text_device_battery_low_tips));//开始工作
                                return;
                            }
                            switchCleanState();
                        }
                        break;
                    // Cell 1 toggles return-to-charge, through dialogs when needed.
                    case 1:
                        onStartOrStopClick();
                        break;
                    // The level request is sent; the new caption and icon arrive later through
                    // onDeviceClearLevel.
                    case 2:
                        if ("T1".equals(deviceModel)) {
                            requestWaterLevelChange();
                        } else {
                            requestLevelChange();
                        }
                        break;
                    // With water level supported, cell 3 highlights and cycles the water level.
                    // Otherwise it opens base-station settings or finds the robot. The same track
                    // event is logged in every branch.
                    case 3:
                        if (isWaterLevelSupported) {
                            overlayVisible = true;
                            selectedIndex = position;
                            handleAdapter.notifyDataSetChanged();

                            if (uiHandler != null) {
                                uiHandler.removeCallbacks(mRunnable);
                                uiHandler.postDelayed(mRunnable, 3000);
                            }

                            changeWaterLevelNew();
                        } else {
                            if (TuyaDeviceHandleUtils.getInstance().isSweepAndMopDevice()) {
                                BaseStationFuncActivity.startActivity(context);
                            } else {
                                findDevice3();
                            }
                        }
                        LogUploadUtils.uploadTrackEventLog("btn_click", "find_robot", "");
                        break;
                    case 4:
                        openTimingTask();
                        LogUploadUtils.uploadTrackEventLog("btn_click", "cron_task", "");
                        break;
                    // While working or returning, remote control first asks for confirmation,
                    // because checkChargingControl stops the current job.
                    case 5:
                        if (deviceWorking || deviceReturning) {
                            showControlDialog();
                        } else {
                            checkChargingControl();
                            LogUploadUtils.uploadTrackEventLog("btn_click", "remote_ctl", "");
                        }
                        break;
                    // Slot 6 is find-device when water level is supported, and upgrade otherwise,
                    // matching initHandleItems.
                    case 6:
                        if (isWaterLevelSupported) {
                            findDevice3();
                        } else {
                            notifyUpgrade();
                            LogUploadUtils.uploadTrackEventLog("btn_click", "robot_upgrade", "");
                        }
                        break;
                    case 7:
                        openDeviceSetting();
                        LogUploadUtils.uploadTrackEventLog("btn_click", "more_setting", "");
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Makes the next on-pile start treat the map count as 0, which brings up the fast-mapping
     * dialog once.
     */
    public void setResetMap() {
        needResetMap = true;
    }

    public final void notifyUpgrade() {
        if (mCallBack != null) {
            mCallBack.onUpgrade();
        }
    }

    /**
     * Device type 4 calls the robot over WebSocket, throttled to one call per 3 s. lastFindTime
     * moves only on success, so a failed call can be retried at once. Other types skip while a
     * find is pending.
     */
    public final void findDevice3() {
        if (deviceType == 4) {
            // 3秒内不重复呼叫设备
            if (System.currentTimeMillis() - lastFindTime > 3000L) {
                WebSocketUtils.getInstance().updateFunc(devId, "call", 1, new WebSocketUtils.ResultCallback() {
                    @Override
                    public void onSuccess() {
                        lastFindTime = System.currentTimeMillis();
                        ToastUtil2.showToast(R.string.text_toast_find_device_tips, UIUtils.getContext(), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onError(String error) {
                    }
                });
            }
        } else if (!finding) {
            TuyaDeviceHandleUtils.getInstance().findDevice(new TuyaDeviceHandleUtils.IDeviceHandelResult() {
                @Override
                public void onError(String code, String error) {
                    finding = false;
                    handleAdapter.notifyDataSetChanged();
                }

                @Override
                public void onSuccess() {
                    // Success greys cell 3. The toast is shown at most once every 2 s.
                    finding = true;
                    handleAdapter.notifyDataSetChanged();
                    if (System.currentTimeMillis() - lastFindTime > 2000L) {
                        lastFindTime = System.currentTimeMillis();
                        ToastUtil2.showToast(R.string.text_toast_find_device_tips, UIUtils.getContext(), Toast.LENGTH_SHORT);
                    }
                    if (mRunnableChangeFindDevicePic != null) {
                        // The reset runs through the view's own queue, not uiHandler. Removing it
                        // first restarts the 15 s window on every success.
                        removeCallbacks(mRunnableChangeFindDevicePic);
                        postDelayed(mRunnableChangeFindDevicePic, 15000L);
                    }
                }
            });
        }
    }


    /**
     * 修改档位
     */
    public final void requestLevelChange() {
        // Both results are ignored. The new level reaches the UI through the onDeviceClearLevel
        // push.
        TuyaDeviceHandleUtils.getInstance().changeLevel(new TuyaDeviceHandleUtils.IDeviceHandelResult() {

            @Override
            public void onError(String code, String error) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /**
     * Results are only logged. The cell updates from device pushes.
     */
    public final void requestWaterLevelChange() {
        TuyaDeviceHandleUtils.getInstance().changeWaterLevel(new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onError(String code, String error) {
                Log.d("changeWaterLevel", "code = " + code + "; error = " + error);
            }

            @Override
            public void onSuccess() {
                Log.d("changeWaterLevel", "水量设置成功！");
            }
        });
    }

    /**
     * The stored value has the form "<millis>_<count>" and must split into two numbers. At most
     * three tips are shown, once per calendar day. Count 2 shown on a new day gives i = 3, so the
     * tip is marked ignored and the time is not stored again.
     */
    public final void checkDustCollectionTip() {
        if (!SharedPrefs.getInstance().getDustCollectionTipIgnored(devId) && DeviceFunctionConfiguration.INSTANCE.isSupportDustCollectionTip(deviceModelName)) {
            String dustCollectionTipTime = SharedPrefs.getInstance().getDustCollectionTipTime(devId);
            String[] split = dustCollectionTipTime.split("_");
            // 上次显示的时间
            long time = Long.parseLong(split[0]);
            // 已提示的次数
            int size = Integer.parseInt(split[1]);
            // 小于三次则继续
            if (size < 3) {
                // 判断当前时间是否为同一天，不是则提示
                if (!DateUtils.isToday(time)) {
                    // 提示用户
                    showDustCollectionTip();
                    int i = size + 1;
                    if (i >= 3) {
                        // 记录，不再显示
                        SharedPrefs.getInstance().setDustCollectionTipIgnored(devId, true);
                        return;
                    }
                    // 累计弹窗的次数+1，弹出的时间记录为最新的时间
                    SharedPrefs.getInstance().setDustCollectionTipTime(devId, System.currentTimeMillis() + "_" + i);
                }
            }
        }
    }


    /**
     * Same steps as the onDeviceStatus push, with these parameters mapped as they stand:
     * deviceRanged becomes charging, deviceNavigated becomes paused, and deviceLiftedDesc becomes
     * the status text.
     */
    public void onDeviceRobotStatus(boolean deviceWorking, boolean deviceRanged, boolean deviceReturning, boolean deviceNavigated, String deviceLiftedDesc) {
        this.deviceWorking = deviceWorking;
        this.deviceReturning = deviceReturning;
        paused = deviceNavigated;
        charging = deviceRanged;
        setDeviceStatusDesc(deviceLiftedDesc);
        refreshReturnChargeText();
        refreshWorkText();
        if (mCallBack != null) {
            mCallBack.deviceStatusDesc(deviceStatusDesc, this.deviceWorking, this.deviceReturning, this.charging);
        }
    }

    /**
     * The dialog is built on the application context. Confirm sends the cancel command; either
     * answer closes the dialog.
     */
    public void onEnsureCancelSweepAndAreaCleanDialog(String content, String deviceId) {
        NewConfimDialog dialog = new NewConfimDialog(UIUtils.getContext());
        dialog.showCancelBut(true);
        dialog.showDialog("", content,
                UIUtils.getString(com.quatator.library.R.string.text_confirm),
                UIUtils.getString(com.quatator.library.R.string.text_cancel), confirm -> {
                    if (confirm) {
                        cancelSweepAndAreaCleaning2(deviceId);
                    }
                    dialog.dismiss();
                });

    }

    /**
     * With a host callback, it first stops the current job: cleaning is stopped, or a return is
     * toggled off. Then it either refuses with a charging toast (charging, charge complete, or
     * status entry 11) or opens the full-screen control. The stop is sent even when the toast
     * follows.
     */
    public final void checkChargingControl() {
        if (mCallBack != null) {
            if (deviceWorking) {
                if ("T1".equals(deviceModel) && !"T1-oppo".equals(subModel)) {
                    switchGoAction(true);
                } else {
                    switchCleanState();
                }
            } else if (deviceReturning) {
                returnCharge2();
            }
        } else {

            return;
        }
        String[] strings = UIUtils.getStrings(R.array.text_device_all_status);
        if (charging || UIUtils.getString(R.string.text_device_status_charge_complete).equals(deviceStatusDesc) || strings[11].equals(deviceStatusDesc)) {
            if ("T1".equals(deviceModel)) {
                ToastUtils.show(UIUtils.getString(R.string.text_mop_charging_control_tips));
            } else {
                ToastUtils.show(UIUtils.getString(R.string.text_device_charging_control_tips));
            }
        } else {
            mCallBack.fullScreen();
        }

    }

    /**
     * Failure shows a forbidden-error toast; success is only logged.
     */
    public final void cancelSweepAndAreaCleaning2(String devId) {
        TuyaDeviceHandleUtils.getInstance().cancelSweepAndAreaCleaning(devId, new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onError(String code, String error) {
                ToastUtils.show(UIUtils.getString(R.string.forbidden_error_tips));
            }

            @Override
            public void onSuccess() {
                LogUtil.d("MainActivity", "app发送指令给服务器成功");
            }
        });
    }


    //打开定时任务table列表
    public final void openTimingTask() {
        // Passes the cached level and robot type to the timing-task list.
        TimingTaskListActivity.startActivity(context, groupId, devId, deviceModel, clearLevel, robotType);
    }

    /**
     * A new dialog is made on each call. Confirm runs checkChargingControl, which stops the
     * current job first.
     */
    public final void showControlDialog() {
        controlDialog = new NewConfimDialog(context);
        controlDialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);
        controlDialog.showCancelBut(true);
        controlDialog.showDialog("", UIUtils.getString(R.string.text_device_control_content_tips), UIUtils.getString(com.quatator.library.R.string.text_confirm), UIUtils.getString(com.quatator.library.R.string.text_cancel), confirm -> {
            if (confirm) {
                checkChargingControl();
            }
        });
    }

    public final void notifyDeviceWorking() {
    }

    /**
     * The "PF1" model name opens the older settings screen, which takes the model and settings
     * flag as well.
     */
    public final void openDeviceSetting() {
        if ("PF1".equals(deviceModelName)) {
            DeviceSettingActivity.startActivity(context, productKey, groupId, devId, robotType, deviceModel, showSettingsFlag);
        } else {
            DeviceSettingNewActivity.startActivity(context, productKey, groupId, devId, robotType);
        }

    }

    /**
     * Sends an explicit start or stop, unlike the toggling switchGo overload. Results are ignored.
     */
    public final void switchGoAction(boolean isWork) {
        TuyaDeviceHandleUtils.getInstance().switchGo(isWork, new TuyaDeviceHandleUtils.IDeviceHandelResult() {


            @Override
            public void onError(String code, String error) {
            }

            @Override
            public void onSuccess() {

            }
        });
    }

    /**
     * A sweep-and-mop device that is neither working nor paused first asks for a mop mode. Mode 1
     * turns mop mode on and any other value turns it off; the start is sent only after that
     * choice.
     */
    public final void switchCleanState() {
        if (TuyaDeviceHandleUtils.getInstance().isSweepAndMopDevice() && !deviceWorking && !UIUtils.getString(R.string.text_device_status_paused).equals(deviceStatusDesc)) {
            new SweepMopFuncSettingDialog(context, 1).showDialog((devId, mode) -> {
                TuyaDeviceHandleUtils.getInstance().setMopMode(mode == 1);
                // 调用清扫
                TuyaDeviceHandleUtils.getInstance().switchGo(new TuyaDeviceHandleUtils.IDeviceHandelResult() {

                    @Override
                    public void onSuccess() {
                        checkDustCollectionTip();
                    }

                    @Override
                    public void onError(String code, String error) {
                    }
                });
            });
            return;
        }
        // Device type 4 sends sweep 0 to stop or 1 to start, based on the cached deviceWorking,
        // and returns without the singleton call.
        if (deviceType == 4) {
            if (deviceWorking) {
                WebSocketUtils.getInstance().sendIntUpdate(devId, "sweep", 0);
                LogUploadUtils.uploadTrackEventLog("btn_click", "stop_clean", "");
            } else {
                WebSocketUtils.getInstance().sendIntUpdate(devId, "sweep", 1);
                LogUploadUtils.uploadTrackEventLog("btn_click", "start_clean", "");
            }
            return;
        } else {
            TuyaDeviceHandleUtils.getInstance().switchGo(new TuyaDeviceHandleUtils.IDeviceHandelResult() {


                @Override
                public void onError(String code, String error) {
                }

                @Override
                public void onSuccess() {
                    // 成功后检查是否需要集尘提示
                    checkDustCollectionTip();

                    // The track event is chosen from deviceWorking and the status text as they are
                    // when the success result arrives.
                    if (!deviceWorking) {
                        if (UIUtils.getString(R.string.text_continue_work).equals(deviceStatusDesc)) {
                            LogUploadUtils.uploadTrackEventLog("btn_click", "continue_clean", "");
                        } else {
                            LogUploadUtils.uploadTrackEventLog("btn_click", "start_clean", "");
                        }
                    } else {
                        if (("M1".equals(deviceModelName) && !"M1-02".equals(subModel) && !"M1-03".equals(subModel)) || "L1".equals(deviceModelName)) {
                            LogUploadUtils.uploadTrackEventLog("btn_click", "stop_clean", "");
                        } else if (robotType == IOTConfig.RobotType.GYROSCOPE_TYPE) {
                            LogUploadUtils.uploadTrackEventLog("btn_click", "stop_clean", "");
                        } else {
                            LogUploadUtils.uploadTrackEventLog("btn_click", "suspend_clean", "");
                        }
                    }
                }
            });
        }
    }

    /**
     * Both branches first show an exit-first notice while zone, point or room cleaning is active.
     * Otherwise a working robot gets a return confirmation, and an idle robot returns at once.
     * "T1" and the other models query different singleton flags.
     */
    public final void onStartOrStopClick() {
        if (deviceWorking) {
            if ("T1".equals(deviceModel) && !"T1-oppo".equals(subModel)) {
                if (TuyaDeviceHandleUtils.getInstance().isShowZoneCleanImage()) {
                    showPositioningDialog(UIUtils.getString(R.string.text_first_exit_zone_cleaning));
                } else if (TuyaDeviceHandleUtils.getInstance().isShowPoseCleanImage()) {
                    showPositioningDialog(UIUtils.getString(R.string.text_first_exit_where_sweep));
                } else if ("select_room".equals(TuyaDeviceHandleUtils.getInstance().getRobotStatus())) {
                    showSelectRoomDialog(UIUtils.getString(R.string.text_first_exit_electoral_clean));
                } else {
                    showReturnChargeConfirm();
                }
            } else {
                if (TuyaDeviceHandleUtils.getInstance().isShowAreaCleanImage()) {
                    showPositioningDialog(UIUtils.getString(R.string.text_first_exit_zone_cleaning));
                } else if (TuyaDeviceHandleUtils.getInstance().isShowPointCleanImage()) {
                    showPositioningDialog(UIUtils.getString(R.string.text_first_exit_where_sweep));
                } else {
                    showReturnChargeConfirm();
                }
            }
        } else {
            if ("T1".equals(deviceModel) && !"T1-oppo".equals(subModel)) {
                if (TuyaDeviceHandleUtils.getInstance().isShowZoneCleanImage()) {
                    showPositioningDialog(UIUtils.getString(R.string.text_first_exit_zone_cleaning));
                } else if (TuyaDeviceHandleUtils.getInstance().isShowPoseCleanImage()) {
                    showPositioningDialog(UIUtils.getString(R.string.text_first_exit_where_sweep));
                } else if ("select_room".equals(TuyaDeviceHandleUtils.getInstance().getRobotStatus())) {
                    showSelectRoomDialog(UIUtils.getString(R.string.text_first_exit_electoral_clean));
                } else {
                    returnCharge2();
                }
            } else {
                if (TuyaDeviceHandleUtils.getInstance().isShowAreaCleanImage()) {
                    showPositioningDialog(UIUtils.getString(R.string.text_first_exit_zone_cleaning));
                } else if (TuyaDeviceHandleUtils.getInstance().isShowPointCleanImage()) {
                    showPositioningDialog(UIUtils.getString(R.string.text_first_exit_where_sweep));
                } else {
                    returnCharge2();
                }
            }
        }
    }

    /**
     * Device type 4 toggles by the cached flag: returning sends sweep 0 to stop, otherwise mode 2
     * starts the return. Other types toggle through the singleton, and the event is logged by the
     * flag's state when the result arrives.
     */
    public final void returnCharge2() {
        if (deviceType == 4) {
            if (deviceReturning) {
                WebSocketUtils.getInstance().sendIntUpdate(devId, "sweep", 0);
                LogUploadUtils.uploadTrackEventLog("btn_click", "stop_charge", "");
                return;
            } else {
                WebSocketUtils.getInstance().sendIntUpdate(devId, "mode", 2);
                LogUploadUtils.uploadTrackEventLog("btn_click", "back_charge", "");
                return;
            }
        } else {
            TuyaDeviceHandleUtils.getInstance().returnCharge(new TuyaDeviceHandleUtils.IDeviceHandelResult() {

                @Override
                public void onError(String code, String error) {
                }

                @Override
                public void onSuccess() {
                    if (!deviceReturning) {
                        LogUploadUtils.uploadTrackEventLog("btn_click", "back_charge", "");
                    } else {
                        LogUploadUtils.uploadTrackEventLog("btn_click", "stop_charge", "");
                    }
                }
            });
        }
    }


    /**
     * One dialog is reused. It is dismissed before showing again so notices do not stack, and
     * there is no cancel button, so the only answer closes it.
     */
    public void showPositioningDialog(String title) {
        if (positioningDialog == null) {
            positioningDialog = new NewConfimDialog(context);
            positioningDialog.showCancelBut(false);
        }
        positioningDialog.dismiss();
        positioningDialog.showDialog(null, title, UIUtils.getString(R.string.ikonw), null, confirm -> {
            if (confirm) {
                positioningDialog.dismiss();

            }
        });

    }

    /**
     * Sleeping new-series models, and the older "M1" and "LS1" while the map is shown, start
     * cleaning without the tip. The checkbox is cleared before each show. Ticking it stores the
     * time, which hides the tip for a week.
     */
    public void showOnChargingPileTips() {
        if ((isNewSeries || "M1".equals(deviceModelName) || "LS1".equals(deviceModel)) && UIUtils.getString(R.string.text_device_status_sleep).equals(deviceStatusDesc)) {
            switchCleanState();
            return;
        }
        if (showMap && (("M1".equals(deviceModelName) && (!"M1-02".equals(subModel) && !"M1-03".equals(subModel))) || "LS1".equals(deviceModelName))) {
            switchCleanState();
            return;
        }
        if (tipDialog == null) {
            tipDialog = new NewConfimDialog(context);
        }
        String title = UIUtils.getString(R.string.text_charging_pile_dialog_title);
        String content = UIUtils.getString(R.string.text_charging_pile_dialog_content);
        String confirmText = UIUtils.getString(R.string.text_continue_work);
        String cancelText = UIUtils.getString(com.quatator.library.R.string.text_cancel);
        tipDialog.setSelectValue(false);
        boolean supportFastMapping = TuyaDeviceHandleUtils.getInstance().isSupportFastMapping();
        // The week checkbox appears only when fast mapping is not supported.
        tipDialog.showSevenDaysTip(!supportFastMapping);
        tipDialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);
        tipDialog.showDialog(title, content, confirmText, cancelText, new NewConfimDialog.CallBack() {
            @Override
            public void onCallBack(boolean isConfirm) {
                if (isConfirm) {
                    switchCleanState();
                }
                if (tipDialog.getSelectValue()) {
                    SharedPrefs.getInstance().setOnChargingPileTipTime(System.currentTimeMillis());
                }
            }
        });
    }

    /**
     * Shares tipDialog with the charging-pile tip. Confirm opens map management: the new screen
     * for new-series models with map support, the older one otherwise. Cancel, labelled
     * continue-work, goes on toward starting.
     */
    public void showMapSaveSwitchTips(boolean onChargingPile) {
        if (tipDialog == null) {
            tipDialog = new NewConfimDialog(context);
        }
        boolean supportFastMapping = TuyaDeviceHandleUtils.getInstance().isSupportFastMapping();
        String title = UIUtils.getString(R.string.text_map_save_switch_dialog_title);
        String content = UIUtils.getString(R.string.text_map_save_switch_dialog_content);
        String confirmText = UIUtils.getString(supportFastMapping ? R.string.text_open_map_switch : R.string.text_map_save_switch_dialog_confirm);

        String cancelText = UIUtils.getString(R.string.text_continue_work);
        tipDialog.setSelectValue(false);
        tipDialog.showSevenDaysTip(false);
        tipDialog.setCancelBgAndTextColor(ColorUtils.setImageResource(R.drawable.bg_register_button, R.drawable.bg_register_button_okp, R.drawable.bg_register_button_useer), ColorUtils.setColor(UIUtils.getColor(com.quatator.library.R.color.color_main), UIUtils.getColor(com.quatator.library.R.color.color_main_okp), UIUtils.getColor(com.quatator.library.R.color.color_main_useer)));
        tipDialog.showDialog(title, content, confirmText, cancelText, new NewConfimDialog.CallBack() {

            @Override
            public void onCallBack(boolean isConfirm) {
                if (tipDialog.getSelectValue()) {
                    SharedPrefs.getInstance().setMapSaveSwitchTipTime(System.currentTimeMillis());
                }
                if (isConfirm) {
                    if (SharedPrefs.getInstance().isSupportMapFunc() && isNewSeries) {
                        MapManagementNewActivity.startActivity(context, devId);
                    } else {
                        DeviceMapManagementActivity.startActivity(context, devId, deviceModel);
                    }
                } else {
                    final String switchSaveMap = TuyaDeviceHandleUtils.getInstance().getSwitchSaveMap();
                    // The switch is read again at answer time. If the robot is off the pile and
                    // the switch now reads "1", the charging-pile tip follows; otherwise cleaning
                    // starts.
                    if (!onChargingPile && "1".equals(switchSaveMap)) {
                        showOnChargingPileTips();
                    } else {
                        switchCleanState();
                    }
                }
            }
        });
    }

    /**
     * The tip text depends on no-disturb support and is passed as the dialog title with empty
     * content. The ignore checkbox, when ticked, stops future tips for this device.
     */
    public final void showDustCollectionTip() {
        if (dustTipDialog == null) {
            dustTipDialog = new NewConfimDialog(context);
        }
        String text = UIUtils.getString(R.string.text_dust_collection_noise_tips);
        if (!TuyaDeviceHandleUtils.getInstance().isSupportNoDisturb()) {
            text = UIUtils.getString(R.string.text_dust_collection_noise_tips_m350);
        }
        String tips = text;
        String confirmText = UIUtils.getString(R.string.ikonw);
        String cancelText = UIUtils.getString(R.string.text_ignored_time_no_dust_collection);
        dustTipDialog.showIgnoreTips(true);
        dustTipDialog.setTitleTextSize(14);
        dustTipDialog.setBtnMargin(UIUtils.dp2Px(24));
        dustTipDialog.isClickBgCancel(false);
        dustTipDialog.showCancelBut(false);
        dustTipDialog.showDialog(tips, "", confirmText, cancelText, confirm -> {
            if (dustTipDialog.getSelectValue()) {
                SharedPrefs.getInstance().setDustCollectionTipIgnored(devId, dustTipDialog.getSelectValue());
            }
        });
    }

    /**
     * On confirm, device type 4 sends mode 2 directly instead of toggling. Other types go through
     * returnCharge2.
     */
    public final void showReturnChargeConfirm() {
        NewConfimDialog dialog = new NewConfimDialog(context);
        dialog.showCancelBut(true);
        dialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);
        dialog.showDialog(UIUtils.getString(R.string.text_return_charge), UIUtils.getString(R.string.text_return_charge_tips), UIUtils.getString(com.quatator.library.R.string.text_confirm), UIUtils.getString(com.quatator.library.R.string.text_cancel), confirm -> {
            if (confirm) {
                if (deviceType == 4) {
                    WebSocketUtils.getInstance().sendIntUpdate(devId, "mode", 2);
                } else {
                    returnCharge2();
                }
            }

            // 点击确认或取消都关闭对话框
            dialog.dismiss();
        });
    }

    /**
     * Confirm starts the return to charge. The dialog closes whatever the answer.
     */
    public final void showSelectRoomDialog(String title) {
        NewConfimDialog dialog = new NewConfimDialog(context);
        dialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);
        dialog.showCancelBut(true);
        dialog.showDialog(UIUtils.getString(R.string.text_return_charge), title, UIUtils.getString(com.quatator.library.R.string.text_confirm), UIUtils.getString(com.quatator.library.R.string.text_cancel), confirm -> {
            if (confirm) {
                returnCharge2();
            }

            // 点击确认或取消都关闭对话框
            dialog.dismiss();
        });
    }

    /**
     * Device type 4 maps smart 1, random 3, wall_follow 4 and spiral 5; any other func, such as
     * "pose", returns without sending, so the initial 4 is always overwritten before a send. Other
     * types send key and func through the singleton.
     */
    public void changeClearMode(String key, String func) {
        if (deviceType == 4) {
            int value = 4;
            if ("smart".equals(func)) {
                value = 1;
            } else if ("random".equals(func)) {
                value = 3;
            } else if ("wall_follow".equals(func)) {
                value = 4;
            } else if ("spiral".equals(func)) {
                value = 5;
            } else {
                return;
            }
            WebSocketUtils.getInstance().sendIntUpdate(devId, "mode", value);
        } else {
            TuyaDeviceHandleUtils.getInstance().changeClearMode(key, func, new TuyaDeviceHandleUtils.IDeviceHandelResult() {

                @Override
                public void onError(String code, String error) {
                }

                @Override
                public void onSuccess() {
                    // clearModeText was set at selection. If it differs from lastSelectedMode,
                    // only the readout text is reset to 0; the clearArea and clearTime fields keep
                    // their values until the next push.
                    if (!TextUtils.isEmpty(lastSelectedMode)) {

                        if (!lastSelectedMode.equals(clearModeText)) {
                            setTextWithSmallUnit(binding.tvClearArea, R.string.text_format_area, "0");
                            setTextWithSmallUnit(binding.tvClearTime, R.string.text_format_time, "0");
                        }
                    }
                    lastSelectedMode = clearModeText;
                }
            });
        }

    }

    /**
     * Water level is changed entirely inside the singleton. The new value comes back through the
     * waterLevelValue LiveData.
     */
    public void changeWaterLevelNew() {
        TuyaDeviceHandleUtils.getInstance().setWaterLevel();
    }

}
