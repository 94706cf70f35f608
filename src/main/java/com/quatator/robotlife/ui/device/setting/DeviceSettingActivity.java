/*
 * Builds the robot settings screen. It reads device ids and flags from the launching intent, then
 * shows or hides each setting row from feature flags held by a shared device-handler singleton,
 * and fills labels from a view model's LiveData. User changes go out as small JSON data-point maps
 * published through that handler, or through WebSocketUtils when the stored IoT platform value is
 * 4. Device reports come back through handler LiveData and EventBus events, which redraw the rows.
 * Sub-screens return values through onActivityResult, which publishes choices or refreshes the
 * view model.
 */
package com.quatator.robotlife.ui.device.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.sweeper.IThingDelHistoryCallback;
import com.calverex.smart.android.sweeper.bean.SweeperHistory;
import com.calverex.smart.android.sweeper.bean.SweeperHistoryBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.optimus.sdk.ThingOptimusSdk;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKitSdk;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.quatator.library.EventBusBean;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.base.Config;
import com.quatator.library.language.AppStrings;
import com.quatator.library.selectPic.ToastUtil2;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.utils.ViewUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.base.IntParser;
import com.quatator.robotlife.bean.DeviceDetail;
import com.quatator.robotlife.bean.DeviceFunConfigBean;
import com.quatator.robotlife.bean.DeviceNoDisturbingBean;
import com.quatator.robotlife.bean.SelectOptionBean;
import com.quatator.robotlife.databinding.ActivityRobotSettingBinding;
import com.quatator.robotlife.device.EquipmentConfig;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.dialog.NoDisturbingModelDialog;
import com.quatator.robotlife.dialog.ResetMapBottomDialog;
import com.quatator.robotlife.top.NumberExtKt;
import com.quatator.robotlife.ui.UpdateTextActivity;
import com.quatator.robotlife.ui.device.base_station_setting.BaseStationFuncDetailActivity;
import com.quatator.robotlife.ui.device.history_clear_record_list.HistoryClearRecordListActivity;
import com.quatator.robotlife.ui.device.select_option.SelectOptionActivity;
import com.quatator.robotlife.ui.device.setting.map_management.DeviceMapManagementActivity;
import com.quatator.robotlife.ui.device.setting.map_management.DeviceT1MapManagementActivity;
import com.quatator.robotlife.ui.device.setting.map_management.MapManagementNewActivity;
import com.quatator.robotlife.ui.device.setting.mop_floor.BindSweepRobotActivity;
import com.quatator.robotlife.ui.device.setting.robot_share.RobotShareMainActivity;
import com.quatator.robotlife.ui.device.volume_control.DeviceVolumeControlActivity;
import com.quatator.robotlife.ui.mine.VoiceFastBindingActivity;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.H5PagesMapConfigsUitils;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.SharePrefsUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.WebSocketUtils;
import com.quatator.robotlife.uitils.iot.DeviceManagerUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;
import com.quatator.robotlife.widget.SlideSwitch;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own click listener. Rows registered with setOnClickListener(this) all go to one
 * onClick, which dispatches on view id. Rows wired with setOnCallback go to separate method
 * references instead.
 */
public class DeviceSettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Generated binding for activity_robot_setting. Every UI update in this class goes through it,
     * so it must be assigned before any observer or initData runs.
     */
    public ActivityRobotSettingBinding binding;

    /**
     * Created lazily and reused for the remove-device, exit-share and log-upload prompts. Each
     * caller passes its own texts and callback when showing it.
     */
    public NewConfimDialog confirmDialog;

    /**
     * Lazily created dialog shared by the remove and reset rows. The clicked row decides the title
     * and the flag later passed to removeDevice.
     */
    public NewConfimDialog resetDialog;

    public NewConfimDialog noticeDialog;

    /**
     * Cloud device id from the "dev_id" extra. It goes to the view model and to sub-screens
     * together with thirdDeviceId.
     */
    public String devId;

    /**
     * Copied from each DeviceDetail update and handed to the cleaning-record screen. It stays 0
     * until the first detail arrives.
     */
    public long lastHepaTime;

    /**
     * Taken from the "mHomeDeviceId" extra, and null when launched through the four-argument
     * startActivity. Only the robot-share screen receives it.
     */
    public String homeDeviceId;

    /**
     * Current label of the sensitivity option. It is set from the handler in initView, then from
     * option-picker results and the "action_device_sensitivity" event. It is also passed back to
     * the picker as the preselected value.
     */
    public String sensitivityDesc;

    /**
     * Label of the water option. It follows the same path as sensitivityDesc, with request type
     * 3006 and the "action_device_water_choice" event.
     */
    public String waterChoiceDesc;

    /**
     * Label of the washing interval. Picker results for it are published but do not update it;
     * only the "action_device_washing_INTERVAL" event does.
     */
    public String washingIntervalDesc;
    public String volumeSettingDesc;

    /**
     * Third-party id from the latest DeviceDetail. Log upload needs it and sends nothing while it
     * is still null or empty.
     */
    public String serialNumber;

    /**
     * Label of the break-continue setting. It is compared with the open and close strings to set
     * the switch and to choose the boolean under data point 27.
     */
    public String continueCleaningDesc;

    /**
     * Key for per-device preferences (IP, MAC, zone, firmware), for the device-bean lookup and for
     * most sub-screens.
     */
    public String thirdDeviceId;

    /**
     * Set to -1 when the extra is missing. It is compared with LASER_TYPE to choose the MAC source
     * and is forwarded to several sub-screens.
     */
    public int robotType;

    /**
     * Looked up from thirdDeviceId in initData. A null value shows the error view with a retry,
     * and the carpet observer binding fills some rows from its name only when it is set.
     */
    public DeviceBean deviceBean;

    /**
     * Display model name from the intent. The value "T1" switches several rows and the
     * map-management route. It is null when launched through the four-argument startActivity.
     */
    public String deviceModelName;

    /**
     * True for a device shared to this user. It swaps the remove controls for the exit-share
     * button.
     */
    public boolean shareDevice;

    /**
     * Feature flags copied from the device handler in initView. Each one decides one row's
     * visibility.
     */
    public boolean mapResetFunc;
    public boolean mapManageFunc;

    /**
     * Decides whether the problem-report row, which leads to log upload, is shown.
     */
    public boolean robotLogFunc;

    /**
     * When true, the water-choice row shows even without a description, except for model "T1".
     */
    public boolean wateChioceFunc;

    public DeviceSettingViewModel viewModel;

    /**
     * Parts of the last MCU version split on dots, kept by updateMcuVersion.
     */
    public String[] plans;
    /**
     * Both are read once when the instance is constructed, before onChildCreate, so later changes
     * in the handler or preferences are not seen. submodel picks the "T1-oppo" map route and the
     * seconds encoding for the washing interval.
     */
    public final String submodel = TuyaDeviceHandleUtils.getInstance().getSubmodel();
    public final String modelName = SharedPrefs.getInstance().getDeviceModelName();

    @Override
    public void onChildCreate() {
        super.onChildCreate();
        setContentView(R.layout.activity_robot_setting);
        // DataBindingUtil inflates the layout, makes it the content view and returns the binding
        // that every other method writes through.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_robot_setting);
        binding.setLifecycleOwner(this);
        // NewInstanceFactory builds the view model with its no-argument constructor. The provider
        // keeps the same instance across configuration changes of this activity.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(DeviceSettingViewModel.class);
        viewModel.setContext(this);
        bindObservers();
        initData();
        initView();
        bindTuyaCarpetObservers();
    }

    /**
     * Registers LiveData observers tied to this activity's lifecycle. Callbacks run only while the
     * activity is at least started and stop when it is destroyed. It also sets the voice-guide
     * row's visibility and callback.
     */
    private void bindObservers() {
        // Raw no-disturb status strings from the handler are parsed in updateNoDisturbStatus.
        TuyaDeviceHandleUtils.getInstance().noDisturbData.observe(this, this::updateNoDisturbStatus);
        // The voice guide shows when Config.AppType.OKP equals 1 or the brand flag checked here is
        // set.
        if (1 == Config.AppType.OKP || Config.AppBrand.LefantBrand) {
            binding.lvVoiceGuide.setVisibility(View.VISIBLE);
        } else {
            binding.lvVoiceGuide.setVisibility(View.GONE);
        }
        binding.lvVoiceGuide.setOnCallback(this::onVoiceGuideClick);
        viewModel.deviceDetailInfo.observe(this, new Observer<DeviceDetail>() {
            @Override
            public void onChanged(DeviceDetail deviceDetail) {
                serialNumber = deviceDetail.getThird_dev_id();
                binding.loading.showContent();
                binding.lvNickname.setDesc(deviceDetail.getName());
                binding.lvModel.setDesc(deviceDetail.getDevice_model_name_for_show());
                binding.lvSerialNumber.setDesc(deviceDetail.getThird_dev_id());
                binding.lvSerialNumber.setRightView(R.mipmap.icon_copy_text);
                // This overwrites the device name that the carpet observer binding put in the same
                // row.
                binding.lvWifiManager.setDesc(deviceDetail.getNetwork_ap_name());
                lastHepaTime = deviceDetail.getLastHepaTime();
            }
        });
        // The upgrade flag toggles both the notify badge and the arrow on the version row.
        viewModel.hasUpgrade.observe(this, this::updateUpgradeState);
        viewModel.deviceCurVersion.observe(this, this::updateCurrentVersion);
        viewModel.deviceMcuVersion.observe(this, this::updateMcuVersion);
        // Map-use results arrive here. onUseMapResult writes "00" back into this LiveData after
        // handling a finished result.
        TuyaDeviceHandleUtils.getInstance().useMapResult.observe(this, this::onUseMapResult);
    }


    /**
     * Reads the launch extras and per-device preferences, then asks the view model to load device
     * details. The IP, MAC and zone rows show only when a stored value exists. retryInitData calls
     * this again and repeats every step, including the view-model load.
     */
    private void initData() {
        Intent intent = getIntent();
        devId = intent.getStringExtra("dev_id");
        homeDeviceId = intent.getStringExtra("mHomeDeviceId");
        thirdDeviceId = intent.getStringExtra("third_device_id");
        robotType = intent.getIntExtra("robot_type", -1);
        deviceModelName = intent.getStringExtra("device_model_name_for_show");
        shareDevice = getIntent().getBooleanExtra("isShareDevice", false);
        // IP, MAC and zone are all read from preferences keyed by thirdDeviceId.
        String ip = SharedPrefs.getInstance().getIPAddress(thirdDeviceId);
        String mac = SharedPrefs.getInstance().getMACAddress(thirdDeviceId);
        // Laser robots take the MAC from the device handler instead of the stored per-device
        // value.
        if (robotType == IOTConfig.RobotType.LASER_TYPE){
            mac = TuyaDeviceHandleUtils.getInstance().getLaserDeviceMac();
        }
        String deviceZone = SharedPrefs.getInstance().getDeviceZone(thirdDeviceId);
        // Each info row stays hidden, as in the layout, unless its stored value is non-empty.
        if (!TextUtils.isEmpty(ip)){
            binding.lvIp.setVisibility(View.VISIBLE);
            binding.lvIp.setDesc(ip);
            binding.lvIp.showRight(false);
        }

        // Colons are stripped and the characters regrouped in pairs. Both "a1b2c3" and "a1:b2:c3"
        // display as "a1:b2:c3". An odd leftover keeps one character, so "a1b" gives "a1:b".
        if (!TextUtils.isEmpty(mac)) {
            mac = mac.replaceAll(":", "");
            StringBuilder formattedMac = new StringBuilder();
            for (int i = 0; i < mac.length(); i += 2) {
                formattedMac.append(mac.substring(i, Math.min(i + 2, mac.length())));
                if (i + 2 < mac.length()) {
                    formattedMac.append(":");
                }
            }
            binding.lvMac.setVisibility(View.VISIBLE);
            binding.lvMac.setDesc(formattedMac.toString());
            binding.lvMac.setRightView(R.mipmap.icon_copy_text);
        }
        
        if (!TextUtils.isEmpty(deviceZone)) {
            binding.lvDeviceZone.setVisibility(View.VISIBLE);
            binding.lvDeviceZone.setDesc(deviceZone);
            binding.lvDeviceZone.showRight(false);
        }

        // When the stored IoT platform value is 4, the version row is first filled from the stored
        // firmware version. The view model's deviceCurVersion observer may replace it later.
        if (SharedPrefs.getInstance().getIotPlatform() == 4) {
            String fwVersion = SharedPrefs.getInstance().getFwVersion(thirdDeviceId);
            binding.lvCurrentVersion.setDesc("v" + fwVersion);
        }
        deviceBean = DeviceManagerUtils.getDeviceBean(thirdDeviceId);
        // A missing bean shows the error state with a retry, but the view-model load below still
        // starts.
        if (deviceBean == null) {
            binding.loading.showError(this::retryInitData);
        }
        // Starts the detail load that feeds the deviceDetailInfo observer registered in
        // bindObservers.
        viewModel.initData(thirdDeviceId, devId);
        useEventBus();
    }

    /**
     * Applies the brand styling, sets every optional row from flags and descriptions read from the
     * device handler, and wires each switch to publish its change. It reads deviceModelName,
     * shareDevice and thirdDeviceId, so initData must run first.
     */
    private void initView() {
        // ColorUtils receives three brand variants each for the remove button's text colour and
        // background.
        binding.btnRemoveDevice.setTextColor(ColorUtils.setColor(UIUtils.getColor(com.quatator.library.R.color.color_main), UIUtils.getColor(com.quatator.library.R.color.color_main_okp), UIUtils.getColor(com.quatator.library.R.color.color_main_useer)));
        binding.btnRemoveDevice.setBackgroundResource(ColorUtils.setImageResource(R.drawable.bg_register_button, R.drawable.bg_register_button_okp, R.drawable.bg_register_button_useer));
        // Find-device and base-station rows exist only for combined sweep-and-mop devices.
        if (TuyaDeviceHandleUtils.getInstance().isSweepAndMopDevice()) {
            binding.lvDeviceSeek.setVisibility(View.VISIBLE);
            binding.lvDeviceSeek.setOnCallback(this::onFindDeviceClick);
            binding.lvBaseStationSetting.setVisibility(View.VISIBLE);
            binding.lvBaseStationSetting.setOnCallback(this::onBaseStationSettingClick);
        }

        // The stored no-disturbing bean decides whether the execution-time row and its divider
        // show. The same visibility logic runs again in onEvent for the "no_disturbing" tag.
        if (TuyaDeviceHandleUtils.getInstance().hasNoDisturbingMode()) {
            DeviceNoDisturbingBean bean = SharePrefsUtils.getInstance().getNoDisturbingBean();
            boolean modelStatus = bean.isModelStatus();
            binding.lvoIgnoreModel.setSlideSwitch();
            binding.lvoIgnoreModel.setVisibility(View.VISIBLE);
            binding.vLine1.setVisibility(View.VISIBLE);

            if (modelStatus) {
                binding.lvoIgnoreModel.openSlideSwitch(true);
                binding.lvoExecutionTime.setVisibility(View.VISIBLE);
                binding.vLine2.setVisibility(View.VISIBLE);
                binding.lvoExecutionTime.setDescText(bean.getShowTime());
            } else {
                binding.lvoIgnoreModel.openSlideSwitch(false);
                binding.lvoExecutionTime.setVisibility(View.GONE);
                binding.vLine2.setVisibility(View.GONE);
            }
        } else {
            binding.lvoIgnoreModel.setVisibility(View.GONE);
            binding.lvoExecutionTime.setVisibility(View.GONE);
            binding.vLine1.setVisibility(View.GONE);
            binding.vLine2.setVisibility(View.GONE);
        }
        boolean supportNoDisturb = TuyaDeviceHandleUtils.getInstance().isSupportNoDisturb();
        // The newer no-disturb entry needs both the feature and a supporting version. Its state
        // text is filled by updateNoDisturbStatus.
        if (supportNoDisturb && TuyaDeviceHandleUtils.getInstance().isSupportNoDisturbVersion()) {
            binding.llNoDisturb.setVisibility(View.VISIBLE);
            binding.llNoDisturbFunc.setOnClickListener(this);
        }

        binding.lvoIgnoreModel.showDesc(true);
        binding.lvoExecutionTime.showDesc(true);
        binding.lvoIgnoreModel.showSlideSwitch(true);
        binding.lvoExecutionTime.showSlideSwitch(false);

        binding.lvoExecutionTime.setOnClickListener(this);

        binding.btnRemoveDevice.setOnClickListener(this);
        binding.btnExitShareDevice.setOnClickListener(this);
        binding.lvMapManagement.setOnClickListener(this);
        binding.lvProblemReport.setOnClickListener(this);
        binding.lvBindDevice.setOnClickListener(this);
        binding.lvRobotShare.setOnClickListener(this);
        binding.lvVolumeControl.setOnClickListener(this);
        binding.lvRemoveDevice.setOnClickListener(this);
        binding.lvResetDevice.setOnClickListener(this);
        binding.lvNickname.setDescMaxEmx(10);
        binding.lvNickname.setOnCallback(this::onNicknameClick);
        binding.lvSensitivity.setOnClickListener(this);
        binding.lvWaterChoice.setOnClickListener(this);
        binding.lvBackWashing.setOnClickListener(this);
        binding.lvBindSweepRobot.setOnClickListener(this);
        binding.lvRunHistory.setOnClickListener(this);
        binding.lvMapReset.setOnClickListener(this);
        binding.lvCurrentVersion.showRight(false);
        binding.lvModel.showRight(false);
        binding.lvWifiManager.showRight(false);
        binding.lvSerialNumber.setOnCallback(this::onSerialNumberClick);
        binding.lvMac.setOnCallback(this::onMacClick);
        // Descriptions and flags are read once here. Later changes arrive through onEvent,
        // onActivityResult and the handler's LiveData.
        sensitivityDesc = TuyaDeviceHandleUtils.getInstance().getSensitivityDesc();
        waterChoiceDesc = TuyaDeviceHandleUtils.getInstance().getWaterChoiceDesc();
        washingIntervalDesc = TuyaDeviceHandleUtils.getInstance().getWashingIntervalDesc();
        volumeSettingDesc = TuyaDeviceHandleUtils.getInstance().getmVolumeSettingDesc();
        DeviceFunConfigBean volumeSet = TuyaDeviceHandleUtils.getInstance().mvolumeSetData;
        DeviceFunConfigBean volumeRaw = TuyaDeviceHandleUtils.getInstance().mVolumeSetData2;
        final DeviceFunConfigBean carpetBoosterSwitch = TuyaDeviceHandleUtils.getInstance().getCarpetBoosterSwitch();
        continueCleaningDesc = TuyaDeviceHandleUtils.getInstance().getBreakCleanData();
        mapResetFunc = TuyaDeviceHandleUtils.getInstance().getMapResetFunc();
        mapManageFunc = TuyaDeviceHandleUtils.getInstance().getMapManageFunc();
        robotLogFunc = TuyaDeviceHandleUtils.getInstance().getRobotLogFunc();
        wateChioceFunc = TuyaDeviceHandleUtils.getInstance().getWaterChoice();

        if (mapResetFunc) {
            binding.lvMapReset.setVisibility(View.VISIBLE);
        } else {
            binding.lvMapReset.setVisibility(View.GONE);
        }
        // This anonymous listener replaces the setOnClickListener(this) call a few lines earlier,
        // so map-reset clicks are handled here and not in onClick.
        binding.lvMapReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResetMapBottomDialog resetMapBottomDialog = new ResetMapBottomDialog(mContext);
                resetMapBottomDialog.setOnConfirmListener(() -> {
                    // After confirmation the reset is published. For models other than "T1", the
                    // stored multi-map history is also fetched and deleted, without waiting for
                    // the reset result.
                    publishMapReset();
                    if (!"T1".equals(deviceModelName)){
                        fetchSweeperMultiMapHistory(thirdDeviceId);
                    }
                });
                resetMapBottomDialog.show();
            }
        });

        // The detection row follows its feature flag. The booster row shows whenever a booster
        // config exists, though updateCarpetBoosterCheck may later tie it to the detection state.
        if (TuyaDeviceHandleUtils.getInstance().getCarpetDetectionSwitch()) {
            binding.llCarpetBoosterCheck.setVisibility(View.VISIBLE);
        } else {
            binding.llCarpetBoosterCheck.setVisibility(View.GONE);
        }
        if (carpetBoosterSwitch != null) {
            binding.llCarpetBooster.setVisibility(View.VISIBLE);
        } else {
            binding.llCarpetBooster.setVisibility(View.GONE);
        }

        if (mapManageFunc) {
            binding.lvMapManagement.setVisibility(View.VISIBLE);
            // Showing map management also sends this fixed command through startLaserPose2, whose
            // result is only logged.
            startLaserPose2("aa0002380038");
        } else {
            binding.lvMapManagement.setVisibility(View.GONE);
        }

        if (!robotLogFunc) {
            binding.lvProblemReport.setVisibility(View.GONE);
        } else {
            binding.lvProblemReport.setVisibility(View.VISIBLE);

        }
        // The section header hides only when all three descriptions are null. Empty strings still
        // show it while the rows below hide.
        if (sensitivityDesc == null && waterChoiceDesc == null && continueCleaningDesc == null) {
            binding.tvDeviceSetting.setVisibility(View.GONE);
        } else {
            binding.tvDeviceSetting.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(sensitivityDesc)) {
            binding.lvSensitivity.setVisibility(View.GONE);
        } else {
            binding.lvSensitivity.setVisibility(View.VISIBLE);
            binding.lvSensitivity.setDesc(sensitivityDesc);
        }
        // Water choice hides when there is no description and the flag is off, and also for model
        // "T1". With the flag on and no description, the row shows an empty value.
        if (TextUtils.isEmpty(waterChoiceDesc) && !wateChioceFunc) {
            binding.lvWaterChoice.setVisibility(View.GONE);
        }else if ("T1".equals(deviceModelName)){
            binding.lvWaterChoice.setVisibility(View.GONE);
        }else {
            binding.lvWaterChoice.setVisibility(View.VISIBLE);
            binding.lvWaterChoice.setDesc(waterChoiceDesc);
        }
        if (TextUtils.isEmpty(continueCleaningDesc)) {
            binding.llContinueCleaning.setVisibility(View.GONE);
        } else {
            binding.llContinueCleaning.setVisibility(View.VISIBLE);
            // Only an exact match with one of the two localized labels sets the switch. Any other
            // text leaves the switch in its default state.
            if (continueCleaningDesc.equals(UIUtils.getString(R.string.text_break_continue_open))) {
                binding.slideSwitch.setState(true);
            } else if (continueCleaningDesc.equals(UIUtils.getString(R.string.text_break_continue_close))) {
                binding.slideSwitch.setState(false);
            }
        }
        // Back washing is shown only for model "T1" with a non-empty interval description.
        if (TextUtils.isEmpty(washingIntervalDesc)) {
            binding.lvBackWashing.setVisibility(View.GONE);
        } else {
            if ("T1".equals(deviceModelName)){
                binding.lvBackWashing.setVisibility(View.VISIBLE);
                binding.lvBackWashing.setDesc(washingIntervalDesc);
            }else {
                binding.lvBackWashing.setVisibility(View.GONE);
            }
        }
        // ---------------显示音量控制入口---------------
        if (volumeSet != null && "volume_set".equals(volumeSet.getFunc())) {
            binding.lvVolumeControl.setVisibility(View.VISIBLE);
        } else {
            // Falls back to the raw volume config when the first one is missing or names another
            // function.
            if (volumeRaw != null && "volume_set_raw".equals(volumeRaw.getFunc())) {
                binding.lvVolumeControl.setVisibility(View.VISIBLE);
            } else {
                binding.lvVolumeControl.setVisibility(View.GONE);
            }
        }

        // Each switch change stores the new label first and then publishes it.
        // continueCleaningDesc therefore matches the last user choice even when publishing fails,
        // since errors are only logged.
        binding.slideSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                continueCleaningDesc = UIUtils.getString(R.string.text_break_continue_open);
                publishContinueCleaningDp(continueCleaningDesc);
            }

            @Override
            public void close() {
                continueCleaningDesc = UIUtils.getString(R.string.text_break_continue_close);
                publishContinueCleaningDp(continueCleaningDesc);
            }

        });
        // The initial booster state comes from the handler. Later device reports arrive through
        // carpetBoosterLiveData and updateCarpetSwitch.
        boolean carpetBooster = TuyaDeviceHandleUtils.getInstance().getCarpetBooster();
        binding.carpetSwitch.setState(carpetBooster);
        binding.carpetSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                // For platform value 4 the booster change goes over the web socket. Other
                // platforms publish a boolean to the data point id from the booster config, and do
                // nothing when no config exists.
                if (SharedPrefs.getInstance().getIotPlatform() == 4) {
                    WebSocketUtils.getInstance().setCarpetBooster(thirdDeviceId, "carpetBooster", true);
                } else {
                    if (carpetBoosterSwitch != null) {
                        publishBooleanDp(String.valueOf(carpetBoosterSwitch.getFunc_dp_id()), true);
                    }
                }
            }

            @Override
            public void close() {
                if (SharedPrefs.getInstance().getIotPlatform() == 4) {
                    WebSocketUtils.getInstance().setCarpetBooster(thirdDeviceId, "carpetBooster", false);
                } else {
                    if (carpetBoosterSwitch != null) {
                        publishBooleanDp(String.valueOf(carpetBoosterSwitch.getFunc_dp_id()), false);
                    }
                }
            }
        });
        binding.carpetSwitchCheck.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                // For platform value 4 detection goes out as "dp31" over the web socket. Otherwise
                // publishCarpetCheckDp looks up the data point and reverts the switch if
                // publishing fails.
                if (SharedPrefs.getInstance().getIotPlatform() == 4) {
                    WebSocketUtils.getInstance().updateFuncNew(thirdDeviceId, "dp31", Boolean.TRUE);
                } else {
                    publishCarpetCheckDp(true);
                }
            }

            @Override
            public void close() {
                if (SharedPrefs.getInstance().getIotPlatform() == 4) {
                    WebSocketUtils.getInstance().updateFuncNew(thirdDeviceId, "dp31", Boolean.FALSE);
                } else {
                    publishCarpetCheckDp(false);
                }
            }
        });
        // Clean-ignore has no web-socket branch and always publishes through the handler.
        binding.carpetCleanIgnoreSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                publishCarpetCleanIgnoredDp(true);
            }

            @Override
            public void close() {
                publishCarpetCleanIgnoredDp(false);
            }
        });
        // Shared devices only offer exit-share. Owned devices get either the single remove button
        // or separate remove and reset rows, depending on the handler's unbind mode.
        if (shareDevice) {
            binding.btnExitShareDevice.setVisibility(View.VISIBLE);
            binding.btnRemoveDevice.setVisibility(View.GONE);
        } else {
            binding.btnExitShareDevice.setVisibility(View.GONE);
            if (TuyaDeviceHandleUtils.getInstance().isUnbindDeviceWayNew()) {
                binding.btnRemoveDevice.setVisibility(View.GONE);
                binding.lvRemoveDevice.setVisibility(View.VISIBLE);
                binding.lvResetDevice.setVisibility(View.VISIBLE);
            } else {
                binding.btnRemoveDevice.setVisibility(View.VISIBLE);
                binding.lvRemoveDevice.setVisibility(View.GONE);
                binding.lvResetDevice.setVisibility(View.GONE);
            }
        }
        // The booster description depends on robot type. Other types keep the layout's default
        // text.
        if (TuyaDeviceHandleUtils.getInstance().getRobotType() == IOTConfig.RobotType.GYROSCOPE_TYPE) {
            binding.tvCarpetBoosterDesc.setText(UIUtils.getString(R.string.text_carpet_pressurization_desc_ins));
        } else if (TuyaDeviceHandleUtils.getInstance().getRobotType() == IOTConfig.RobotType.LASER_TYPE) {
            binding.tvCarpetBoosterDesc.setText(UIUtils.getString(R.string.text_carpet_pressurization_desc_laser));
        }
    }

    /**
     * Sends the given command string through the handler's startLaserPose. Both outcomes are only
     * logged under "useMap", so callers get no result back.
     */
    private void startLaserPose2(String str) {
        TuyaDeviceHandleUtils.getInstance().startLaserPose(str, new TuyaDeviceHandleUtils.IDeviceHandelResult() {

            @Override
            public void onSuccess() {
                Log.d("useMap", "onSuccess()");
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Log.d("useMap", "code = " + errorCode + "; error = " + errorMessage);
            }
        });
    }

    /**
     * Publishes the clean-ignore value under the data point the handler reports. On failure the
     * switch is set back to the opposite state, so it again shows the device's value. An empty
     * data point id sends nothing and leaves the switch as the user set it.
     */
    public final void publishCarpetCleanIgnoredDp(boolean checked) {
        String dp = TuyaDeviceHandleUtils.getInstance().getCarpetCleanIgnoredDp();
        if (!TextUtils.isEmpty(dp)) {
            JSONObject obj = new JSONObject();
            obj.put(dp, checked);
            TuyaDeviceHandleUtils.getInstance().publishDps(obj.toJSONString(), new TuyaDeviceHandleUtils.IDeviceHandelResult() {
                @Override
                public void onError(String errorCode, String errorMessage) {
                    binding.carpetCleanIgnoreSwitch.setState(!checked);
                }

                @Override
                public void onSuccess() {
                }
            });
        }
    }

    /**
     * Parses the raw no-disturb status and ignores empty strings, strings shorter than 26
     * characters, and updates that arrive while the activity is finishing. Characters 8 to 10 hold
     * the state. Characters 10 to 14 hold the start hour and minute, and 14 to 18 the end hour and
     * minute. A state of 1 selects the open label; 0 selects the closed description, and any other
     * value shows the time range.
     */
    private void updateNoDisturbStatus(String status) {
        if (!TextUtils.isEmpty(status) && !isFinishing()) {
            if (status.length() >= 26) {
                int curStatus = NumberExtKt.toIntOrDefault(status.substring(8, 10), 16);
                binding.tvNoDisturbStatus.setText(UIUtils.getString(curStatus == 1 ? R.string.text_no_disturb_open : R.string.text_no_disturb_close));
                if (curStatus == 0) {
                    binding.tvNoDisturbDesc.setText(AppStrings.getText(R.string.text_no_disturb_desc_close));
                } else {
                    // Device times are shifted by the local offset in minutes and wrapped into one
                    // day. For example 20:00 + 8 becomes 04:00, and 02:00 − 5 becomes 21:00.
                    int startLocal = ((NumberExtKt.toIntOrDefault(status.substring(10, 12), 16) * 60
                            + NumberExtKt.toIntOrDefault(status.substring(12, 14), 16) + timeZoneOffsetMinutes) % 1440 + 1440) % 1440;
                    int startHour = startLocal / 60;
                    // Hours and minutes below 10 get a leading zero, so 4 gives "04". Wrapped
                    // values lie in 0 to 1439, so two digits always suffice.
                    String showStartHour = startHour > 9 ? String.valueOf(startHour) : "0" + startHour;
                    int startMinute = startLocal % 60;
                    String showStartMinute = startMinute > 9 ? String.valueOf(startMinute) : "0" + startMinute;
                    // The end time uses the same shift and wrap, so a range may cross midnight.
                    // Start 23:30 and end 06:00 with an offset of 60 give 00:30-07:00.
                    int endLocal = ((NumberExtKt.toIntOrDefault(status.substring(14, 16), 16) * 60
                            + NumberExtKt.toIntOrDefault(status.substring(16, 18), 16) + timeZoneOffsetMinutes) % 1440 + 1440) % 1440;
                    int endHour = endLocal / 60;
                    String showEndHour = endHour > 9 ? String.valueOf(endHour) : "0" + endHour;
                    int endMinute = endLocal % 60;
                    String showEndMinute = endMinute > 9 ? String.valueOf(endMinute) : "0" + endMinute;
                    showNoDisturbTime(showStartHour + ":" + showStartMinute + "-" + showEndHour + ":" + showEndMinute);
                }
            }
        }
    }

    /**
     * Inserts the time range into the localized template and colours only that substring. The
     * start comes from indexOf, so with "22:00-07:00" the span covers exactly those 11 characters.
     */
    public final void showNoDisturbTime(String time) {
        String text = String.format(UIUtils.getString(R.string.text_no_disturb_time_desc), time);
        SpannableString spannable = new SpannableString(text);
        int start = text.indexOf(time);
        int end = time.length() + start;
        // highlight the time range in the brand colour
        spannable.setSpan(new ForegroundColorSpan(ColorUtils.setColor(getColor(com.quatator.library.R.color.color_main),
                getColor(com.quatator.library.R.color.color_main_okp),
                getColor(com.quatator.library.R.color.color_main_useer))), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvNoDisturbDesc.setText(spannable);
    }

    /**
     * True shows the badge and the right arrow on the version row; false hides both.
     */
    private void updateUpgradeState(Boolean upgrade) {
        binding.lvCurrentVersion.showNotify(upgrade);
        binding.lvCurrentVersion.showRight(upgrade);
    }

    private void updateCurrentVersion(String currentVersion) {
        binding.lvCurrentVersion.setDesc(currentVersion);
    }

    /**
     * Hides map management for MCU versions of exactly three parts that are at or below 1, 0 and
     * 196 respectively. "1.0.196" and "0.0.5" hide it, while "1.0.197" and "0.1.0" leave it. Each
     * part is compared on its own, not the version as a whole.
     */
    public final void updateMcuVersion(String mcuVersion) {
        if (!TextUtils.isEmpty(mcuVersion)) {
            plans = mcuVersion.split("\\.");
            if (plans != null && plans.length == 3 && Integer.parseInt(plans[0]) <= 1 && Integer.parseInt(plans[1]) <= 0
                    && Integer.parseInt(plans[2]) <= 196) {
                binding.lvMapManagement.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Asks the device to make itself found. The tip toast shows only on success, and not when
     * UIUtils.isMultiClick reports a repeated click on the row. The error callback does nothing.
     */
    private void onFindDeviceClick(View v) {
        TuyaDeviceHandleUtils.getInstance().findDevice(new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onSuccess() {
                if (!UIUtils.isMultiClick(v)) {
                    Context context = UIUtils.getContext();
                    ToastUtil2.showToast(R.string.text_toast_find_device_tips, context, Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {

            }
        });
    }

    private void onBaseStationSettingClick(View v) {
        BaseStationFuncDetailActivity.startActivity(this);
    }

    /**
     * Opens the text editor with the current nickname. onActivityResult treats result code 20001
     * as the edited name.
     */
    private void onNicknameClick(View v) {
        String title = UIUtils.getString(R.string.text_title_update_device_nickname);
        UpdateTextActivity.startActivity(mContext, title, binding.lvNickname.getDesc(), devId, thirdDeviceId, 10001);
    }

    /**
     * Shorter launcher that leaves out the home id, display model name and share flag. initData
     * reads these back as null, null and false.
     */
    public static void startActivity(Context context, String devId, String thirdDeviceId, int robotType) {
        Intent intent = new Intent(context, DeviceSettingActivity.class);
        intent.putExtra("dev_id", devId);
        intent.putExtra("robot_type", robotType);
        intent.putExtra("third_device_id", thirdDeviceId);
        context.startActivity(intent);
    }

    /**
     * Copies the serial number shown in the row, which stays empty until a DeviceDetail arrives.
     */
    private void onSerialNumberClick(View v) {
        String serialNumber = binding.lvSerialNumber.getDesc();
        UIUtils.copy(serialNumber);
        ToastUtils.show(UIUtils.getString(R.string.text_copy_success));
    }



    /**
     * Copies the formatted MAC with its colons, as shown in the row.
     */
    private void onMacClick(View v) {
        String mac = binding.lvMac.getDesc();
        UIUtils.copy(mac);
        ToastUtils.show(UIUtils.getString(R.string.text_copy_success));
    }

    /**
     * Asks for confirmation before uploading logs and passes the answer to uploadLog.
     */
    public void LogReportingDialog() {
        String value;
        String value1;
        String function;
        String function1;
        if (confirmDialog == null) {
            confirmDialog = new NewConfimDialog(mContext);
        }
        value = UIUtils.getString(R.string.upload_log_title);
        value1 = UIUtils.getString(R.string.upload_log_desc);
        function = UIUtils.getString(R.string.text_h5_proceed_confirm);
        function1 = UIUtils.getString(com.quatator.library.R.string.text_cancel);
        confirmDialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);
        confirmDialog.showDialog(value, value1, function, function1, this::uploadLog);

    }

    /**
     * On confirmation, publishes the serial number, hex-encoded by UIUtils.stringToHex, under data
     * point "111". Nothing is sent when the user cancels or when no detail has set serialNumber
     * yet. Success shows a toast; failure is only logged.
     */
    public final void uploadLog(boolean isConfirm) {
        if (isConfirm) {
            if (!TextUtils.isEmpty(serialNumber)) {
                JSONObject obj = new JSONObject();
                obj.put("111", UIUtils.stringToHex(serialNumber));
                TuyaDeviceHandleUtils.getInstance().publishDps(obj.toJSONString(), new TuyaDeviceHandleUtils.IDeviceHandelResult() {
                    @Override
                    public void onSuccess() {
                        ToastUtils.show(UIUtils.getString(R.string.text_log_report_success));
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        Log.d("onError", "code = " + errorCode + "; error = " + errorMessage);
                    }
                });
            }
        }
    }


    /**
     * Maps the close label to false and the open label to true under data point "27". A text
     * matching neither leaves the object empty, so "{}" is published. Failures are only logged,
     * and the switch and label stay as the user set them.
     */
    public final void publishContinueCleaningDp(String text) {
        JSONObject obj = new JSONObject();
        if (text.equals(UIUtils.getString(R.string.text_break_continue_close))) {
            obj.put("27", false);
        } else if (text.equals(UIUtils.getString(R.string.text_break_continue_open))) {
            obj.put("27", true);
        }
        TuyaDeviceHandleUtils.getInstance().publishDps(obj.toJSONString(), new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Log.d(TAG, errorCode + ":  " + errorMessage);
            }
        });
    }


    /**
     * Remove-button path. It always passes true as removeDevice's third argument, as the reset row
     * does.
     */
    public final void onRemoveDeviceConfirmed(boolean unbindConfirm) {
        if (unbindConfirm) {
            viewModel.removeDevice(devId, thirdDeviceId, true);
        }
    }

    /**
     * Exit-share runs only after confirmation and passes both device ids to the view model.
     */
    public final void onExitShareConfirmed(boolean exitShareConfirm) {
        if (exitShareConfirm) {
            viewModel.exitShareDevice(devId, thirdDeviceId);
        }
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isValidClick(v)) {
            if (v.getId() == R.id.btn_remove_device) {
                // The shared dialog is created and styled once, then reused by later prompts.
                if (confirmDialog == null) {
                    confirmDialog = new NewConfimDialog(mContext);
                    confirmDialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);
                }
                confirmDialog.showDialog(
                        UIUtils.getString(R.string.text_dialog_remove_device_content),
                        UIUtils.getString(R.string.text_dialog_remove_device_unbind),
                        UIUtils.getString(com.quatator.library.R.string.text_cancel),
                        this::onRemoveDeviceConfirmed);
            } else if (v.getId() == R.id.btn_exit_share_device) {
                if (confirmDialog == null) {
                    confirmDialog = new NewConfimDialog(mContext);
                    confirmDialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);
                }
                confirmDialog.showDialog(
                        UIUtils.getString(R.string.text_exit_shared_device_tip),
                        UIUtils.getString(R.string.text_exit_shared_device_tip),
                        UIUtils.getString(com.quatator.library.R.string.text_cancel),
                        this::onExitShareConfirmed);
            } else if (v.getId() == R.id.lv_sensitivity) {
                // 3005 is sensitivity, 3006 water choice and 3007 washing interval. The current
                // label goes to the picker as the preselected value.
                SelectOptionActivity.startActivity(mContext, 3005, robotType, sensitivityDesc);
            } else if (v.getId() == R.id.lv_water_choice) {
                SelectOptionActivity.startActivity(mContext, 3006, robotType, waterChoiceDesc);
            } else if (v.getId() == R.id.lv_back_washing) {
                SelectOptionActivity.startActivity(mContext, 3007, robotType, washingIntervalDesc);
            } else if (v.getId() == R.id.lv_bind_sweep_robot) {
                BindSweepRobotActivity.startActivity(mContext, robotType, devId, thirdDeviceId);
            } else if (v.getId() == R.id.lv_run_history) {
                HistoryClearRecordListActivity.startActivity(mContext, devId, thirdDeviceId, robotType, lastHepaTime, deviceModelName);
                // Track events are uploaded after the sub-screen is started, for both the record
                // and map rows.
                LogUploadUtils.uploadTrackEventLog("btn_click", "clean_record", "");
            } else if (v.getId() == R.id.lv_map_management) {
                // Model "T1" opens its own map screen unless the submodel is "T1-oppo". The listed
                // submodels, models and series use the new map screen only when the stored
                // map-function flag is also set. Everything else falls back to the legacy screen.
                if ("T1".equals(deviceModelName) && !"T1-oppo".equals(submodel)) {
                    DeviceT1MapManagementActivity.startActivity(mContext, thirdDeviceId, deviceModelName);
                } else {
                    EquipmentConfig.Companion companion = EquipmentConfig.Companion;
                    if (("N3-03".equals(submodel) || "N3-04".equals(submodel) || "N3-05".equals(submodel)
                            || "M1-02".equals(submodel) || "M1-03".equals(submodel)
                            || "L5".equals(deviceModelName) || "L7".equals(deviceModelName)
                            || "M2".equals(deviceModelName) || "M2 Pro".equals(deviceModelName)
                            || "M2S".equals(deviceModelName) || "M2S Pro".equals(deviceModelName)
                            || "L6".equals(deviceModelName)
                            || "L6 Aqua".equals(deviceModelName)
                            || companion.isInDeviceSeries(deviceModelName, companion.getM330Series())
                            || companion.getM2Plus().equals(deviceModelName)
                            || companion.getM2LPlus().equals(deviceModelName)
                            || companion.getM2SPlus().equals(deviceModelName)
                            || companion.isInDeviceSeries(deviceModelName, companion.getM3Series()))
                            && SharedPrefs.getInstance().isSupportMapFunc()) {
                        MapManagementNewActivity.startActivity(mContext, thirdDeviceId);
                    } else {
                        DeviceMapManagementActivity.startActivity(mContext, thirdDeviceId, deviceModelName);
                    }
                }
                LogUploadUtils.uploadTrackEventLog("btn_click", "map_manage", "");
            } else if (v.getId() == R.id.lv_bind_device) {
                DeviceBindControlActivity.startActivity(mContext);
            } else if (v.getId() == R.id.lv_robot_share) {
                RobotShareMainActivity.start(mContext, homeDeviceId, devId, thirdDeviceId);
            } else if (v.getId() == R.id.lv_problem_report) {
                LogReportingDialog();
            } else if (v.getId() == R.id.lv_volume_control) {
                DeviceVolumeControlActivity.startActivity(mContext);
            } else if (v.getId() == R.id.lvo_execution_time) {
                new NoDisturbingModelDialog(this).showDialog();
            } else if (v.getId() == R.id.ll_no_disturb_func) {
                DeviceNoDisturbActivity.startActivity(this);
            } else if (v.getId() == R.id.lv_remove_device || v.getId() == R.id.lv_reset_device) {
                String title;
                String desc;
                if (resetDialog == null) {
                    resetDialog = new NewConfimDialog(mContext);
                    resetDialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);
                }
                if (v.getId() == R.id.lv_remove_device) {
                    title = UIUtils.getString(R.string.text_remove_device_title);
                    desc = UIUtils.getString(R.string.text_remove_device_desc);
                } else {
                    title = UIUtils.getString(R.string.text_reset_device_title);
                    desc = UIUtils.getString(R.string.text_reset_device_desc);
                }
                resetDialog.showDialog(title, desc,
                        UIUtils.getString(R.string.text_h5_proceed_confirm),
                        UIUtils.getString(com.quatator.library.R.string.text_cancel),
                        isComfilm -> onRemoveOrResetConfirmed(v, isComfilm));
            }
        }
    }

    /**
     * Passes true as the third removeDevice argument only for the reset row.
     */
    public final void onRemoveOrResetConfirmed(View v, boolean isConfirm) {
        if (isConfirm) {
            viewModel.removeDevice(devId, thirdDeviceId, v.getId() == R.id.lv_reset_device);
        }
    }

    @Override
    public void onEvent(EventBusBean bean) {
        super.onEvent(bean);
        switch (bean.getTag()) {
            case "close_activity":
                finish();
                break;
            case "no_disturbing":
                DeviceNoDisturbingBean deviceNoDisturbingBean = SharePrefsUtils.getInstance().getNoDisturbingBean();
                if (deviceNoDisturbingBean.isModelStatus()) {
                    binding.lvoExecutionTime.setVisibility(View.VISIBLE);
                    binding.vLine2.setVisibility(View.VISIBLE);
                } else {
                    binding.lvoExecutionTime.setVisibility(View.GONE);
                    binding.vLine2.setVisibility(View.GONE);
                }
                binding.lvoExecutionTime.setDescText(deviceNoDisturbingBean.getShowTime());
                break;
            case "action_device_sensitivity":
                sensitivityDesc = bean.getMsg();
                if (!TextUtils.isEmpty(sensitivityDesc)) {
                    binding.lvSensitivity.setDesc(sensitivityDesc);
                }
                break;
            case "action_device_water_choice":
                waterChoiceDesc = bean.getMsg();
                if (!TextUtils.isEmpty(waterChoiceDesc)) {
                    binding.lvWaterChoice.setDesc(waterChoiceDesc);
                }
                break;
            case "action_device_washing_INTERVAL":
                washingIntervalDesc = bean.getMsg();
                if (!TextUtils.isEmpty(washingIntervalDesc)) {
                    binding.lvBackWashing.setDesc(washingIntervalDesc);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Ignores payloads shorter than 6 characters, and a status below 2 does nothing. At status 2
     * or more, the success value picks the toast and the LiveData is reset to "00".
     * LiveData.setValue delivers that reset to this observer right away, where the 2-character
     * payload returns at the length check, and the finished result is not toasted again.
     */
    public final void onUseMapResult(String bizData) {
        if (bizData.length() < 6) {
            return;
        }
        int status = IntParser.parseInt(bizData, 10, 12, 16);
        if (status >= 2) {
            int success = IntParser.parseInt(bizData, 14, 16, 16);
            if (success == 1) {
                ToastUtils.show(UIUtils.getString(R.string.text_use_success));
            } else {
                ToastUtils.show(UIUtils.getString(R.string.text_use_unsuccessfully));
            }
            TuyaDeviceHandleUtils.getInstance().useMapResult.setValue("00");
        }
    }

    public final void updateCarpetSwitch(Boolean capet) {
        binding.carpetSwitch.setState(capet);
    }

    /**
     * Runs on each detection report, but only when the detection feature exists. It sets the
     * detection switch and ties the booster row to detection when a booster config was found at
     * startup. It also ties the clean-ignore row to detection when that feature exists, so with
     * detection false those rows hide.
     */
    public final void updateCarpetBoosterCheck(DeviceFunConfigBean funcDpConfig, Boolean detection) {
        if (TuyaDeviceHandleUtils.getInstance().getCarpetDetectionSwitch()) {
            binding.carpetSwitchCheck.setState(detection);
            if (funcDpConfig != null) {
                binding.llCarpetBooster.setVisibility(detection ? View.VISIBLE : View.GONE);
                binding.tvCarpetBoosterDesc.setVisibility(View.VISIBLE);
            }
            if (TuyaDeviceHandleUtils.getInstance().getCarpetCleanIgnoredSwitch()) {
                binding.llCarpetCleanIgnore.setVisibility(detection ? View.VISIBLE : View.GONE);
            }
        }
    }

    public final void updateCarpetCleanIgnoreSwitch(Boolean ignore) {
        binding.carpetCleanIgnoreSwitch.setState(ignore);
    }


    /**
     * Computed once when the activity is created, in minutes, so +5:30 gives 330 and −3:30 gives
     * −210.
     */
    public int timeZoneOffsetMinutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 20001) {
            String text = data.getStringExtra("data");
            DeviceDetail deviceDetail = viewModel.deviceDetailInfo.getValue();
            // If no detail has loaded yet, the new name is not applied.
            if (deviceDetail != null) {
                deviceDetail.setName(text);
                viewModel.deviceDetailInfo.setValue(deviceDetail);
            }
        } else if (resultCode == 40002) {
            SelectOptionBean option = (SelectOptionBean) data.getSerializableExtra("data");
            if (option != null) {
                int type = data.getIntExtra("type", -1);
                if (type == 3005 || type == 3006 || type == 3007) {
                    handleSelectOptionResult(option, type);
                }
            }
        }
    }


    /**
     * Publishes the chosen option under its key. On success it updates the sensitivity or water
     * label; washing-interval results are published but leave their label unchanged here.
     */
    private void handleSelectOptionResult(SelectOptionBean option, int type) {
        if (option == null) {
            return;
        }
        String dpId = option.getKey();
        String param = option.getParam();

        // For the washing interval, "T1-oppo" expects seconds: 5, 10 and 15 minutes become 300,
        // 600 and 900. "once" or any other value sends 0.
        int desiredTime = 0;
        if ("T1-oppo".equals(submodel) && !"once".equals(param)) {
            if ("5min".equals(param)) {
                desiredTime = 300;
            } else if ("10min".equals(param)) {
                desiredTime = 600;
            } else if ("15min".equals(param)) {
                desiredTime = 900;
            }
        }

        // Nothing is sent when either the key or param is empty. "T1-oppo" washing-interval
        // choices send the integer seconds computed above, so "10min" gives 600. All other cases
        // send param as a string.
        if (!TextUtils.isEmpty(dpId) && !TextUtils.isEmpty(param)) {
            JSONObject obj = new JSONObject();
            if ("T1-oppo".equals(submodel) && type == 3007) {
                obj.put(dpId, desiredTime);
            } else {
                obj.put(dpId, param);
            }
            TuyaDeviceHandleUtils.getInstance().publishDps(obj.toJSONString(), new TuyaDeviceHandleUtils.IDeviceHandelResult() {
                @Override
                public void onError(String errorCode, String errorMessage) {
                    Log.d(TAG, errorCode + ":  " + errorMessage);
                }

                @Override
                public void onSuccess() {
                    switch (type) {
                        case 3005:
                            sensitivityDesc = option.getValue();
                            binding.lvSensitivity.setDesc(sensitivityDesc);
                            break;
                        case 3006:
                            waterChoiceDesc = option.getValue();
                            binding.lvWaterChoice.setDesc(waterChoiceDesc);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }


    /**
     * Publishes one boolean data point. Failures are only logged, so the switch keeps the user's
     * state.
     */
    private void publishBooleanDp(String dpId, boolean function) {
        JSONObject obj = new JSONObject();
        obj.put(dpId, function);
        TuyaDeviceHandleUtils.getInstance().publishDps(obj.toJSONString(), new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Log.d(TAG, errorCode + ":  " + errorMessage);
            }
        });
    }


    /**
     * Captures the booster config once and hands it to every detection update, so a config that
     * appears later is not seen. The four rows get the device name only when a bean was found.
     */
    private void bindTuyaCarpetObservers() {
        DeviceFunConfigBean func = TuyaDeviceHandleUtils.getInstance().getCarpetBoosterSwitch();
        if (deviceBean != null) {
            binding.lvWifiManager.setDesc(deviceBean.getName());
            binding.lvSpeech.setDesc(deviceBean.getName());
            binding.lvDefaultGear.setDesc(deviceBean.getName());
            binding.lvUpgrade.setDesc(deviceBean.getName());
        }
        TuyaDeviceHandleUtils.getInstance().carpetBoosterLiveData.observe(this, this::updateCarpetSwitch);
        TuyaDeviceHandleUtils.getInstance().carpetBoosterCheck.observe(this, detection -> updateCarpetBoosterCheck(func, detection));
        TuyaDeviceHandleUtils.getInstance().carpetCleanIgnoredStatus.observe(this, this::updateCarpetCleanIgnoreSwitch);
    }

    /**
     * Error-view retry. It reruns all of initData, including the bean lookup and the view-model
     * load.
     */
    public final void retryInitData(View v) {
        initData();
    }

    /**
     * Publishes the detection value under the data point the handler reports, and sets the switch
     * back to the opposite state on failure. An empty data point id sends nothing.
     */
    private void publishCarpetCheckDp(boolean function) {
        String dp = TuyaDeviceHandleUtils.getInstance().getCarpetCheckDp();
        if (!TextUtils.isEmpty(dp)) {
            JSONObject obj = new JSONObject();
            obj.put(dp, function);
            TuyaDeviceHandleUtils.getInstance().publishDps(obj.toJSONString(), new TuyaDeviceHandleUtils.IDeviceHandelResult() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    binding.carpetSwitchCheck.setState(!function);
                }
            });
        }
    }

    /**
     * Routes by the stored IoT platform. For value 4 the brand flag picks page 10018 or 10017.
     * Otherwise, when the app type flag checked here equals 1, country code "86" opens page 10016
     * and other countries open the fast-binding screen. Any other app type opens page 10016.
     */
    public final void onVoiceGuideClick(View v) {
        int iotPlatform = SharedPrefs.getInstance().getIotPlatform();
        if (iotPlatform == 4) {
            if (Config.AppBrand.LefantBrand) {
                H5PagesMapConfigsUitils.startActivity(mContext, null, 10018, null);
            } else {
                H5PagesMapConfigsUitils.startActivity(mContext, null, 10017, null);
            }
        } else {
            if (1 == Config.AppType.Lefant) {
                if ("86".equals(SharedPrefs.getInstance().getCurrentCountryCode())) {
                    H5PagesMapConfigsUitils.gotoActivity(mContext, 10016);
                } else {
                    VoiceFastBindingActivity.startActivity(mContext);
                }
            } else {
                H5PagesMapConfigsUitils.gotoActivity(mContext, 10016);
            }
        }
    }

    /**
     * Sends true under data point "6" for P2P devices, or "13" otherwise. On success it toasts,
     * posts "ACTION_UPDATE_MAP" on EventBus and resends the fixed command used when the map row
     * appears. Failure only toasts.
     */
    public final void publishMapReset() {
        JSONObject obj = new JSONObject();
        if (TuyaDeviceHandleUtils.getInstance().isDeviceP2P()){
            obj.put("6", true);
        }else {
            obj.put("13", true);
        }
        TuyaDeviceHandleUtils.getInstance().publishDps(obj.toJSONString(), new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onSuccess() {
                ToastUtils.show(UIUtils.getString(R.string.text_map_reset_tips));
                EventBus.getDefault().post(new EventBusBean("ACTION_UPDATE_MAP"));
                startLaserPose2("aa0002380038");
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                ToastUtils.show(UIUtils.getString(R.string.text_map_reset_fail_tips));
            }
        });
    }

    /**
     * Full launcher that sets every extra read in initData.
     */
    public static void startActivity(Context context, String homeDeviceId, String devId, String thirdDeviceId, int robotType, String deviceModelNameForShow, boolean isShareDevice) {
        Intent intent = new Intent(context, DeviceSettingActivity.class);
        intent.putExtra("mHomeDeviceId", homeDeviceId);
        intent.putExtra("dev_id", devId);
        intent.putExtra("robot_type", robotType);
        intent.putExtra("third_device_id", thirdDeviceId);
        intent.putExtra("device_model_name_for_show", deviceModelNameForShow);
        intent.putExtra("isShareDevice", isShareDevice);
        context.startActivity(intent);
    }

    /**
     * Deletes all multi-map history for the given map id through the sweeper SDK. Results are only
     * logged.
     */
    public final void deleteAllMultiMapHistory(String mapId) {
        ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperInstance().deleteAllMultiMapHistoryData(mapId, new IThingDelHistoryCallback() {
            @Override
            public void onSuccess() {
                LogUtil.d("onSuccess", "清楚历史地图数据成功");
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Log.d("onError", "errorCode = " + errorCode + "； errorMessage = " + errorMessage);
            }
        });
    }

    /**
     * Deletes the listed history ids for the device in one call. Results are only logged.
     */
    public final void deleteSweeperHistoryData2(String id, List<String> mapId) {
        ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperInstance().deleteSweeperHistoryData(id, mapId, new IThingDelHistoryCallback() {
            @Override
            public void onSuccess() {
                LogUtil.d("deleteMultiMap", "onSuccess");
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Log.d("deleteMultiMap", "errorCode = " + errorCode + "； errorMessage = " + errorMessage);
            }
        });
    }

    /**
     * Fetches one page of up to 50 multi-map history records from offset 0 and deletes all of
     * their ids through deleteSweeperHistoryData2. With 120 records, one call removes only that
     * first page. An empty page sends no delete.
     */
    public final void fetchSweeperMultiMapHistory(String id) {
        int limit = 50;
        int offset = 0;
        ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperInstance().getSweeperMultiMapHistoryData(id, limit, offset, new IThingResultCallback<SweeperHistory>() {
            @Override
            public void onSuccess(SweeperHistory sweeperHistory) {


                if (sweeperHistory != null) {

                    if (!sweeperHistory.getDatas().isEmpty()) {
                        List<String> list = new ArrayList<>();

                        // Ids are turned into strings because the delete call takes a list of
                        // strings.
                        for (SweeperHistoryBean datas : sweeperHistory.getDatas()) {
                            list.add(String.valueOf(datas.getId()));
                        }

                        deleteSweeperHistoryData2(id, list);
                    }


                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Log.d("getMultiMapData", "errorCode = " + errorCode + "; errorMessage = " + errorMessage);
            }
        });
    }

}
