/*
 * Settings screen for one robot cleaner: it shows device info and function rows and sends the
 * user's changes to the device. The device comes from the static pendingDevice that Builder.build
 * sets, and four intent flags turn on optional rows. onChildCreate runs takePendingDevice,
 * initData, bindViewModel, initView and observeLiveData in that order. Most rows are shown or
 * hidden from the device's function configuration, and LiveData observers keep switches,
 * descriptions and enablement in step with device state. On isM350 devices, toggles go through
 * executeCommandWithLoading, which restores the switch from device state on error; other devices
 * get the command directly.
 */
package com.quatator.robotlife.ui2.settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.optimus.sdk.ThingOptimusSdk;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperFileDownload;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKitSdk;
import com.calverex.smart.optimus.sweeper.api.bean.SweeperFileListInfoBean;
import com.calverex.smart.optimus.sweeper.api.bean.SweeperFileListPageBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.quatator.library.EventBusBean;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.base.Config;
import com.quatator.library.language.AppStrings;
import com.quatator.library.utils.GlideUtils;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.utils.ViewUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.ConsumablesDataBean;
import com.quatator.robotlife.bean.DeviceDetail;
import com.quatator.robotlife.bean.DeviceFunConfigBean;
import com.quatator.robotlife.bean.DeviceModelImageBean;
import com.quatator.robotlife.bean.DeviceNoDisturbingBean;
import com.quatator.robotlife.bean.HomeDeviceInfoBean;
import com.quatator.robotlife.bean.SelectOptionBean;
import com.quatator.robotlife.databinding.ActivityDeviceSettingBinding;
import com.quatator.robotlife.device.EquipmentConfig;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.device.base.DeviceFunctionConfiguration;
import com.quatator.robotlife.device.base.data.FirmwareVersionBean;
import com.quatator.robotlife.device.base.data.UpgradeType;
import com.quatator.robotlife.device.tuya.core.TuyaDevice;
import com.quatator.robotlife.device.tuya.data.Mode;
import com.quatator.robotlife.device.tuya.data.Status;
import com.quatator.robotlife.device.tuya.data.TimerListData;
import com.quatator.robotlife.device.tuya.data.VoicePackageReport;
import com.quatator.robotlife.device.tuya.data.VolumeData;
import com.quatator.robotlife.dialog.MiddleDialog;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.dialog.NoDisturbingModelDialog;
import com.quatator.robotlife.dialog.ResetMapBottomDialog;
import com.quatator.robotlife.dialog.StringResourceUtils;
import com.quatator.robotlife.ui.device.base_station_setting.BaseStationFuncDetailActivity;
import com.quatator.robotlife.ui.device.history_clear_record_list.HistoryCleanRecordListNewActivity;
import com.quatator.robotlife.ui.device.select_option.SelectOptionActivity;
import com.quatator.robotlife.ui.device.setting.CarpetCleaningActivity;
import com.quatator.robotlife.ui.device.setting.DeviceBindControlActivity;
import com.quatator.robotlife.ui.device.setting.DeviceNoDisturbActivity;
import com.quatator.robotlife.ui.device.setting.device_consumables.ConsumablesComponentActivity;
import com.quatator.robotlife.ui.device.setting.mop_floor.BindSweepRobotActivity;
import com.quatator.robotlife.ui.mine.VoiceFastBindingActivity;
import com.quatator.robotlife.ui2.settings.manual_operation.DeviceNewManualOperationActivity;
import com.quatator.robotlife.ui2.settings.mapEdit.DeviceSettingsPointCleaning;
import com.quatator.robotlife.ui2.settings.map_management.MapManagementActivity;
import com.quatator.robotlife.ui2.settings.otaUpgrade.DeviceUpgradeActivity;
import com.quatator.robotlife.ui2.settings.rename.UpdateTextActivity;
import com.quatator.robotlife.ui2.settings.timing_task_list.TimingTaskListActivity;
import com.quatator.robotlife.ui2.settings.utils.DisplayUtils;
import com.quatator.robotlife.ui2.time_task.TimeTaskHelper;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.DeviceImageUtils;
import com.quatator.robotlife.uitils.H5PagesMapConfigsUitils;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.WebSocketUtils;
import com.quatator.robotlife.uitils.iot.DeviceManagerUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;
import com.quatator.robotlife.widget.SlideSwitch;
import com.quatator.robotlife.widget.TitleView;
import com.quatator.robotlife.widget.round_widgts.RoundedSeekbar;

import com.quatator.robotlife.helper.EventBusHelper;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Handles its own clicks through onClick for every row registered with setOnClickListener(this);
 * rows with lambdas or anonymous listeners bypass that switch.
 */
public class DeviceSettingActivity extends BaseActivity implements View.OnClickListener {

    public ActivityDeviceSettingBinding binding;
    public DeviceSettingViewModel viewModel;
    public SweeperDevice device;
    /**
     * One dialog instance shared by the plain remove-device confirmation and LogReportingDialog;
     * it is created lazily by whichever runs first.
     */
    public NewConfimDialog confirmDialog;
    /**
     * Created lazily and reused for both the remove-with-kept-data and the reset confirmations;
     * only its title and content differ between the two.
     */
    public MiddleDialog middleDialog;
    public long lastClickTime;
    //获取网络模块名称
    String networkApName;
    // 添加标志位
    public boolean needCarpetCleaning;
    public boolean needRemoteControl;
    public boolean needFixedPointCleaning;
    public boolean needBaseStationSettings;
    /**
     * Whole hours only, read once when the activity is built: integer division truncates, so an
     * offset of +5:30 (19,800,000 ms) becomes 5 and -3:30 becomes -3. Callers that need minutes
     * use timezoneOffsetMinutes instead.
     */
    public int timezoneOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (60 * 60 * 1000);
    // Offset of the default time zone in minutes, taken at the same moment as timezoneOffset.
    private final int timezoneOffsetMinutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (60 * 1000);
    /**
     * Last value reported by the seek bar's onProgressChanged; saveVolume sends this value when
     * the user lifts the finger, not the bar's own state.
     */
    public NewConfimDialog remoteControlDialog;
    // 音量进度条当前值
    public int seekBarProgress;
    // 常量定义
    public static final String INTENT_KEY_DEVICE_DETAIL_IMAGE = "DEVICE_DETAIL_IMAGE";

    // 静态 pending 设备（用于跳转时传递）
    public static SweeperDevice pendingDevice;

    /**
     * The four keys are written by Builder.build and read in initData with a default of false, so
     * a launch without them shows none of the optional rows.
     */
    public static final String INTENT_KEY_NEED_CARPET_CLEANING = "NEED_CARPET_CLEANING";

    public static final String INTENT_KEY_NEED_REMOTE_CONTROL = "NEED_REMOTE_CONTROL";

    public static final String INTENT_KEY_NEED_FIXED_POINT_CLEANING = "NEED_FIXED_POINT_CLEANING";

    public static final String INTENT_KEY_NEED_BASE_STATION_SETTINGS = "NEED_BASE_STATION_SETTINGS";

    /**
     * 初始化数据
     */
    private void initData() {
        Intent intent = getIntent();
        // The flags only ever make rows visible in initView; a false flag leaves the row at its
        // layout default.
        needCarpetCleaning = intent.getBooleanExtra(INTENT_KEY_NEED_CARPET_CLEANING, false);
        needRemoteControl = intent.getBooleanExtra(INTENT_KEY_NEED_REMOTE_CONTROL, false);
        needFixedPointCleaning = intent.getBooleanExtra(INTENT_KEY_NEED_FIXED_POINT_CLEANING, false);
        needBaseStationSettings = intent.getBooleanExtra(INTENT_KEY_NEED_BASE_STATION_SETTINGS, false);

        // Colons are stripped and the hex is regrouped into pairs. Example: "aabbccddeeff" gives
        // "aa:bb:cc:dd:ee:ff". An odd length keeps the last single character: "ABC" gives "AB"
        // then ":" (since 2 < 3) and then "C" with no colon (since 4 < 3 is false).
        if (!TextUtils.isEmpty(device.getDeviceMac())) {
            String mac = device.getDeviceMac().replaceAll(":", "");
            StringBuilder stringBuffer = new StringBuilder();
            for (int i = 0; i < mac.length(); i = i + 2) {
                String substring = mac.substring(i, Math.min(i + 2, mac.length()));
                stringBuffer.append(substring);
                stringBuffer.append(i + 2 < mac.length() ? ":" : "");
            }
            // The MAC row is revealed only here, so a device with an empty MAC keeps the layout's
            // default visibility and the copy action sees whatever text that row holds.
            binding.tvMac.setVisibility(View.VISIBLE);
            binding.tvMac.setText(String.format("%s: %s", UIUtils.getString(R.string.text_mac_address), stringBuffer));
        }
        // Starts the detail request for this equipment id; the result arrives through
        // viewModel.deviceDetailInfo, which bindViewModel observes.
        viewModel.initData(device.equipmentData.getId());
        useEventBus();

    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Consumables, problem report and product info use lambdas instead of onClick, so they are
        // not guarded by ViewUtils.isValidClick.
        binding.lvConsumablesComponent.setOnClickListener(view -> onConsumablesClick(view));

        if (device.functionalityProxy.getDeviceConfigRobotLog()) {
            binding.lvProblemReport.setVisibility(View.VISIBLE);
        } else {
            binding.lvProblemReport.setVisibility(View.GONE);
        }
        binding.lvProblemReport.setOnClickListener(view -> onProblemReportClick(view));
        binding.productInformation.setOnClickListener(view -> onProductInfoClick(view));

        // ColorUtils.setColor picks one of the three given colors; the same three-way choice
        // highlights the no-disturb time range in showNoDisturbDescription.
        binding.tvCopy.setTextColor(ColorUtils.setColor(UIUtils.getColor(R.color.color_mian),
                UIUtils.getColor(R.color.color_mian_okp),
                UIUtils.getColor(com.quatator.library.R.color.color_main_useer)));

        binding.titleview.setClickListener(new TitleView.CallBack() {
            @Override
            public void onTitleClick() {

            }

            @Override
            public void onLeftClick() {
                // The back arrow is the only title action with behavior; the other callbacks are
                // left empty on purpose of the interface contract.
                finish();
            }

            @Override
            public void onRightImgClick() {

            }

            @Override
            public void onRightTextClick() {

            }

            @Override
            public void onSecRightImgClick() {
            }
        });
        // When isCreateHomeRole is false, nickname editing, unbinding and upgrade are hidden,
        // regardless of what the device supports.
        if (!SharedPrefs.getInstance().isCreateHomeRole()/*未创建家庭*/) {
            binding.ivEdit.setVisibility(View.GONE);
            binding.unbindFrame.setVisibility(View.GONE);
            binding.lvDeviceUpgrade.setVisibility(View.GONE);
        }

        //是否显示免打扰
        if (device.functionalityProxy.getDeviceConfigSupportNotDisturb()) {
            //显示免打扰
            binding.llNoDisturb.setVisibility(View.VISIBLE);
            // Only the inner row gets the click listener, and only when do-not-disturb is
            // supported; otherwise it stays without a handler.
            binding.llNoDisturbFunc.setOnClickListener(this);

        }

        // 卡毯清理功能
        if (needCarpetCleaning) {
            binding.llCarpetCleaning.setVisibility(View.VISIBLE);
        }

        // 遥控回家功能
        if (needRemoteControl) {
            binding.lvRemoteControlRobot.setVisibility(View.VISIBLE);
        }

        // 定点清扫功能
        if (needFixedPointCleaning) {
            binding.lvFixedPointCleaning.setVisibility(View.VISIBLE);
        }

        // 基站设置功能
        if (needBaseStationSettings) {
            binding.llBaseStation.setVisibility(View.VISIBLE);
        }

        // Listeners are attached whether or not the rows are visible; a hidden row simply cannot
        // be tapped.
        binding.lvRemoteControlRobot.setOnClickListener(this);
        binding.lvFixedPointCleaning.setOnClickListener(this);
        binding.llCarpetCleaningFunc.setOnClickListener(this);
        binding.llBaseStationFunc.setOnClickListener(this);

        binding.lvMapManagement.setOnClickListener(this);
        binding.llRemoveDevice.setOnClickListener(this);
        binding.llResetDevice.setOnClickListener(this);

        binding.ivEdit.setOnClickListener(view -> onEditNicknameClick(view));

        binding.lvSensitivity.setOnClickListener(this);
        binding.lvWaterChoice.setOnClickListener(this);
        binding.lvBackWashing.setOnClickListener(this);
        binding.lvRunHistory.setOnClickListener(this);
        binding.lvTimesTask.setOnClickListener(this);
        binding.lvDeviceUpgrade.setOnClickListener(this);
        binding.lvSeekDevice.setOnClickListener(this);
        binding.lvSoundSettingUi.setOnClickListener(this);

        binding.tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same click guard that onClick applies to the other rows.
                if (!ViewUtils.isValidClick(view)) {
                    return;
                }

                // The copied text is taken from the labels already on screen, so each line carries
                // its label prefix, as set in bindViewModel and initData.
                String sn = binding.tvSerialNumber.getText().toString();
                String mac = binding.tvMac.getText().toString();
                String model = binding.tvModel.getText().toString();
                String app = UIUtils.getString(R.string.text_app_version) + ":v3.4.6";
                String ota = "";
                // Three OTA formats by hardware source: Coolkit copies only the label, Brirolin
                // copies label plus version (empty when the version is null), and everything else
                // copies label, ":v", the MCU version and the main version in brackets, e.g. MCU
                // "1.2" and version "3.4" give label + ":v1.2(3.4)".
                if (device.equipmentData.getHardware_sdk_source() == HomeDeviceInfoBean.HardwareSdkSource.Coolkit.value) {
                    ota = UIUtils.getString(R.string.text_device_ota_version);

                } else if (device.equipmentData.getHardware_sdk_source() == HomeDeviceInfoBean.HardwareSdkSource.Brirolin.value) {
                    FirmwareVersionBean firmwareVersionBean = device != null ? device.getFirmwareVersionBean().getValue() : null;

                    String version = "";
                    // For Brirolin the version is formatted by DisplayUtils only when the device also
                    // reports the Brirolin platform; otherwise it is copied as reported.
                    if (device != null && firmwareVersionBean != null && device.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) {
                        version = DisplayUtils.formatVersionNumber(firmwareVersionBean.getCurrentVersion());
                    } else if (firmwareVersionBean != null) {
                        version = firmwareVersionBean.getCurrentVersion();
                    }
                    ota = version != null ? UIUtils.getString(R.string.text_device_ota_version) + version : "";
                } else {
                    // When the firmware LiveData has no value yet, ota stays empty and that line
                    // is dropped from the copied text.
                    FirmwareVersionBean firmwareVersionBean = device.getFirmwareVersionBean().getValue();
                    if (firmwareVersionBean != null) {
                        ota = UIUtils.getString(R.string.text_device_ota_version) + ":v"
                                + firmwareVersionBean.getCurrentMcuVersion() + "(" + firmwareVersionBean.getCurrentVersion() + ")";
                    }
                }

                // Order of the copied lines is serial number, MAC, model, app version, firmware;
                // any empty entry is skipped and each kept one ends with the platform line
                // separator.
                List<String> list = Arrays.asList(sn, mac, model, app, ota);
                StringBuilder str = new StringBuilder();
                String n = System.lineSeparator();
                for (String item : list) {
                    if (!TextUtils.isEmpty(item)) {
                        str.append(item + n);
                    }
                }
                UIUtils.copy(str.toString());
                ToastUtils.show(UIUtils.getString(R.string.text_copy_success));
            }
        });

        // Map reset needs the map-reset config and is withheld from the M3 series even when the
        // config exists.
        if (device.functionalityProxy.getDeviceConfigMapRest() &&
                !EquipmentConfig.Companion.isInDeviceSeries(device.getModelName(), EquipmentConfig.Companion.getM3Series())) {
            binding.lvMapReset.setVisibility(View.VISIBLE);
        } else {
            binding.lvMapReset.setVisibility(View.GONE);
        }
        binding.lvMapReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResetMapBottomDialog resetMapBottomDialog = new ResetMapBottomDialog(mContext);
                resetMapBottomDialog.setOnConfirmListener(() -> {

                    // The device's reset command runs only after the bottom dialog's confirm;
                    // cancelling the dialog sends nothing.
                    getDevice(DeviceSettingActivity.this).commandSendImpl.publishResetMap(new TuyaDevice.IDeviceHandelResult() {
                        @Override
                        public void onError(@Nullable String code, @Nullable String error) {
                            ToastUtils.show(UIUtils.getString(R.string.text_map_reset_fail_tips));
                        }

                        @Override
                        public void onSuccess() {
                            ToastUtils.show(UIUtils.getString(R.string.text_map_reset_tips));
                            // After a successful reset the map screens are told to update, the map
                            // list is reloaded, multi-map copies in the cloud are deleted, and the
                            // current map is cleared; the cleared map makes fixed-point cleaning
                            // stop with the no-map toast.
                            EventBusHelper.postEvent("ACTION_UPDATE_MAP", EventBus.getDefault());
                            device.mapProxy.getMapManageListData();
                            device.mapProxy.deleteMultiMapsInCloud();
                            device.getCurrentMap().postValue(null);
                            //重置地图后，需要删除地图相关数据
                        }
                    });

                });
                resetMapBottomDialog.show();

            }
        });

        // Must run before the llFunc2 check further down, because it decides the visibility of the
        // two carpet rows that the check reads.
        setupCarpetControls();
        //保持界面展示
        if (device.functionalityProxy.getDeviceConfigMapManage() != null) {
            binding.lvMapManagement.setVisibility(View.VISIBLE);
            device.mapProxy.getMapManageListData();
        } else {
            binding.lvMapManagement.setVisibility(View.VISIBLE);
        }

        // Assumes getSensitivity() already holds a value; an empty level list hides the row,
        // otherwise the row shows the selected level text.
        if (device.getSensitivity().getValue().getEnumValue().isEmpty()) {
            binding.lvSensitivity.setVisibility(View.GONE);
        } else {
            binding.lvSensitivity.setVisibility(View.VISIBLE);
            //默认显示选中等级
            binding.lvSensitivityDesc.setText(device.getSensitivity().getValue().getSelectLevelDesc());
        }

        if (device.getWaterGear().getValue().getEnumValue().isEmpty()) {
            binding.lvWaterChoice.setVisibility(View.GONE);
        } else {
            // M350 and M3 series never show the water row here, even with water levels available;
            // it then keeps its layout default.
            if (!EquipmentConfig.Companion.isInDeviceSeries(device.getModelName(), EquipmentConfig.Companion.getM350Series()) &&
                    !EquipmentConfig.Companion.isInDeviceSeries(device.getModelName(), EquipmentConfig.Companion.getM3Series())) {
                binding.lvWaterChoice.setVisibility(View.VISIBLE);
                binding.lvWaterChoice.setDesc(device.getWaterGear().getValue().getSelectLevelDesc());
            }

        }

        if (device.functionalityProxy.getDeviceConfigBreakClean() == null) {
            binding.llContinueCleaning.setVisibility(View.GONE);
        } else {
            binding.llContinueCleaning.setVisibility(View.VISIBLE);
            // Anything but an explicit TRUE, null included, shows the break-clean switch as off.
            binding.slideSwitch.setState(Boolean.TRUE.equals(device.isBreakClean().getValue()));
        }

        // The volume row is always hidden here; the sound settings row appears when either volume
        // config exists or voice packages are supported, and only the latter gets its description
        // wired through setupVoicePackage.
        if (device.functionalityProxy.getDeviceConfigVolumeSet() == null && device.functionalityProxy.getDeviceConfigVolumeSetRaw() == null && !supportsVoicePackageSetting()) {
            binding.lvVolumeControl.setVisibility(View.GONE);
            binding.lvSoundSettingUi.setVisibility(View.GONE);
        } else {
            binding.lvVolumeControl.setVisibility(View.GONE);
            binding.lvSoundSettingUi.setVisibility(View.VISIBLE);
            if (supportsVoicePackageSetting()) {
                setupVoicePackage();
            }

        }

        // Each switch direction sends the matching value; isM350 devices wait for the result with
        // a loading state, others send and forget, so their switch is not restored if the command
        // fails.
        binding.slideSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                if (getDevice(DeviceSettingActivity.this).isM350()) {
                    executeCommandWithLoading(true, "PublishBreakClean");
                } else {
                    device.commandSendImpl.publishBreakClean(true);
                }
            }

            @Override
            public void close() {
                if (getDevice(DeviceSettingActivity.this).isM350()) {
                    executeCommandWithLoading(false, "PublishBreakClean");
                } else {
                    device.commandSendImpl.publishBreakClean(false);
                }
            }
        });

        // When the device supports unbinding while keeping its data, the remove row is relabelled
        // and the separate reset row is offered; otherwise the reset row is hidden.
        if (DeviceFunctionConfiguration.INSTANCE.supportUnbindButKeepData(device)) {
            binding.tvRemoveDev.setText(UIUtils.getString(R.string.text_remove_device_only));
            binding.tvRemoveDevDesc.setVisibility(View.VISIBLE);
            binding.llResetDevice.setVisibility(View.VISIBLE);
        } else {
            binding.tvRemoveDev.setText(UIUtils.getString(R.string.text_remove_device));
            binding.llResetDevice.setVisibility(View.GONE);
        }

        // When every row of this group is hidden, the whole llFunc2 block is hidden too. The
        // exception is when base station settings were requested for a Brirolin multi-function model.
        // onConsumablesChanged can show the block again later.
        if (binding.llNoDisturb.getVisibility() == View.GONE
                && binding.llContinueCleaning.getVisibility() == View.GONE
                && binding.llCarpetBoosterCheck.getVisibility() == View.GONE
                && binding.llCarpetBooster.getVisibility() == View.GONE
                && binding.lvVolumeControl.getVisibility() == View.GONE
                && binding.lvSoundSettingUi.getVisibility() == View.GONE
                && binding.lvBackWashing.getVisibility() == View.GONE
                && binding.lvSensitivity.getVisibility() == View.GONE
                && binding.lvWaterChoice.getVisibility() == View.GONE
                && binding.lvMapReset.getVisibility() == View.GONE) {
            if (needBaseStationSettings && DeviceFunctionConfiguration.INSTANCE.supportMapMultiFuncDeviceBriroLin(device.getModelName())) {
                binding.llFunc2.setVisibility(View.VISIBLE);
            } else {
                binding.llFunc2.setVisibility(View.GONE);
            }
        }

        // Progress is only recorded while dragging; the volume is sent once, in
        // onStopTrackingTouch, with the last recorded value.
        binding.seekBar.setOnSeekbarChangeListener(new RoundedSeekbar.OnSeekbarChangeListener() {
            @Override
            public void onStartTrackingTouch(RoundedSeekbar seekbar) {

            }

            @Override
            public void onProgressChanged(RoundedSeekbar seekbar, int progress, boolean fromUser) {
                seekBarProgress = progress;
            }

            @Override
            public void onStopTrackingTouch(RoundedSeekbar seekbar) {
                saveVolume();
            }
        });
        // Sensing cleaning needs the feature and is withheld from the M265 series; when it is
        // hidden no listener is attached to its switch.
        if (DeviceFunctionConfiguration.INSTANCE.supportSensingCleaning(device) && !EquipmentConfig.Companion.isInDeviceSeries(device.getModelName(), EquipmentConfig.Companion.getM265Series())) {
            binding.slideSwitchSensingCleaning.setSlideListener(new SlideSwitch.SlideListener() {
                @Override
                public void open() {
                    if (getDevice(DeviceSettingActivity.this).isM350()) {
                        executeCommandWithLoading(true, "PublishIntelligentSensingCleaning");
                    } else {
                        device.commandSendImpl.publishIntelligentSensingCleaning(true);
                    }
                }

                @Override
                public void close() {
                    if (getDevice(DeviceSettingActivity.this).isM350()) {
                        executeCommandWithLoading(false, "PublishIntelligentSensingCleaning");
                    } else {
                        device.commandSendImpl.publishIntelligentSensingCleaning(false);
                    }
                }
            });
            binding.slideSwitchSensingCleaning.setState(Boolean.TRUE.equals(device.getSensingCleaning().getValue()));
            binding.llIntelligentSensingCleaning.setVisibility(View.VISIBLE);
        }else {
            binding.llIntelligentSensingCleaning.setVisibility(View.GONE);
        }

        // 不支持集尘的机型
        if (DeviceFunctionConfiguration.INSTANCE.unsupportedDustCollection(device.getModelName())) {
            // Replaces the base station description only for models without dust collection; other
            // models keep the layout text.
            binding.tvBaseStationDesc.setText(AppStrings.getText(R.string.base_station_setting_desc_unsupport_dust));
        }
    }

    @Override
    public void onChildCreate() {
        super.onChildCreate();
        setContentView(R.layout.activity_device_setting);

        // Lets the window paint the status bar so the color set on the next line takes effect.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(UIUtils.getColor(R.color.color_F5F5F5));

        binding = DataBindingUtil.setContentView(this,R.layout.activity_device_setting);
        binding.setLifecycleOwner(this);

        // Initialize view model
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(DeviceSettingViewModel.class);
        viewModel.setContext(this);

        takePendingDevice();
        // No device means nothing below can run, since every init step reads device fields; the
        // activity closes before any view setup.
        if (device == null) {
            finish();
            return;
        }
        // initData needs device and binding, bindViewModel needs the MAC and detail request
        // started, and initView reads the visibility that earlier steps set.
        initData();

        // 设置数据监听和设备信息展示
        bindViewModel();

        initView();

        // 监听地毯与断点续扫状态
        observeLiveData();
    }
    /**
     * Static helpers that forward to instance members; the anonymous listeners in this class call
     * several of them with DeviceSettingActivity.this.
     */
    public static SweeperDevice getDevice(DeviceSettingActivity activity) { return activity.device; }
    public static ActivityDeviceSettingBinding getBinding(DeviceSettingActivity activity) { return activity.binding; }
    public static String getCarpetStatusTextOf(DeviceSettingActivity activity) { return activity.getCarpetStatusText(); }
    public static void startManualOperationFromCallback(DeviceSettingActivity activity) { activity.startManualOperation(); }
    public static void executeCommandWithLoadingBridge(DeviceSettingActivity activity, boolean enabled, String commandDescription) {
        activity.executeCommandWithLoading(enabled, commandDescription);
    }
    public static void dispatchDeviceCommand(DeviceSettingActivity activity, String commandDescription, boolean enabled, com.quatator.robotlife.uitils.CoroutineTimeoutUtil.DeviceResultCallback callback) {
        activity.dispatchCommandByName(commandDescription, enabled, callback);
    }
    public static void onCommandFailedRefresh(DeviceSettingActivity activity, String commandDescription) {
        activity.refreshSwitchState(commandDescription);
    }
    public static void showNoDisturbDescriptionOf(DeviceSettingActivity activity, String timeRange) {
        activity.showNoDisturbDescription(timeRange);
    }
    public static void loadVoicePackageList(DeviceSettingActivity activity, IThingSweeperFileDownload fileDownload) { activity.fetchVoicePackages(fileDownload); }

    public static void saveVolumeFromSeekBar(DeviceSettingActivity activity) { activity.saveVolume(); }
    /**
     * Only updates the stored value; the seek bar itself does not move.
     */
    public static void setSeekBarProgress(DeviceSettingActivity activity, int progress) { activity.seekBarProgress = progress; }

    /**
     * Returns the whole-hour offset, not the minute offset used for the do-not-disturb times.
     */
    public static int getTimezoneOffset(DeviceSettingActivity activity) { return activity.timezoneOffset; }

    /**
     * Overwrites any earlier pending device; it is never cleared here.
     */
    public static void setPendingDevice(SweeperDevice device) { pendingDevice = device; }

    private void observeLiveData() {
        // The booster switch mirrors device state after setupCarpetControls set its first value.
        device.getCarpetBooster().observe(this,
                carpetBooster -> binding.carpetBoosterSwitch.setState(carpetBooster));

        // On devices with all-in-one carpet cleaning only the status text changes, and only when
        // detection is on or its switch is cancelled; otherwise the detection switch follows the
        // value and the booster rows appear only when booster config exists and recognition is on.
        device.getCarpetIntelligentRecognition().observe(this, it -> {
            if (DeviceFunctionConfiguration.INSTANCE.supportCarpetCleaningInAll(getDevice(this))) {
                if (Boolean.TRUE.equals(device.getCarpetDetect().getValue()) || DeviceFunctionConfiguration.INSTANCE.cancelCarpetDetectSwitch(getDevice(this))) {
                    binding.tvCarpetCleaningStatus.setText(getCarpetStatusText());
                }
                return;
            }

            boolean isOn = it;
            binding.carpetSwitchCheck.setState(it);
            if (device.functionalityProxy.getDeviceConfigCarpetBooster() != null && isOn) {
                binding.llCarpetBooster.setVisibility(View.VISIBLE);
                binding.tvCarpetBoosterDesc.setVisibility(View.VISIBLE);
            } else {
                binding.llCarpetBooster.setVisibility(View.GONE);
                binding.tvCarpetBoosterDesc.setVisibility(View.GONE);
            }
        });

        device.getCarpetDetect().observe(this, it -> {
            // When the detection switch is cancelled for the device, detection always counts as
            // on, so the status text is never the closed text.
            Boolean isOn = DeviceFunctionConfiguration.INSTANCE.cancelCarpetDetectSwitch(getDevice(this)) ? Boolean.TRUE : it;
            if (isOn) {
                binding.tvCarpetCleaningStatus.setText(getCarpetStatusText());
            } else {
                binding.tvCarpetCleaningStatus.setText(AppStrings.getText(R.string.text_carpet_detection_close));
            }
        });

        device.isBreakClean().observe(this, it -> {
            onBreakCleanChanged(it);
        });


    }

    // ========== LiveData 观察函数定义 ==========

    public final void onFirmwareVersionChanged(FirmwareVersionBean firmwareVersionBean) {
        // A null version is ignored; any upgrade type other than NO_UPGRADE shows the notify mark
        // on the upgrade row.
        if (firmwareVersionBean != null) {
            binding.lvDeviceUpgrade.showNotify(firmwareVersionBean.getUpgradeType() != UpgradeType.NO_UPGRADE);
        }

    }

    private void onConsumablesChanged(ConsumablesDataBean bean) {
        // A non-null bean shows the consumables row and reopens the llFunc2 block even if initView
        // hid it.
        if (isFinishing() || bean == null) return;
        binding.lvConsumablesComponent.setVisibility(View.VISIBLE);
        binding.llFunc2.setVisibility(View.VISIBLE);
    }

    private void onDeviceNameChanged(String deviceName) {
        // An empty name leaves the nickname shown from equipmentData.
        if (TextUtils.isEmpty(deviceName)) return;
        binding.tvNickname.setText(deviceName);
    }

    private void onVoiceGuideClick(View view) {
        // Platform is checked first, then hardware source, then app type; each branch opens a
        // different page id, and the last-but-one branch also depends on the stored country code.
        if (device.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) {
            H5PagesMapConfigsUitils.gotoActivity(mContext, 10021);
        } else if (device.equipmentData.getHardware_sdk_source() == HomeDeviceInfoBean.HardwareSdkSource.Coolkit.value) {
            if (Config.AppBrand.LefantBrand) {
                H5PagesMapConfigsUitils.startActivity(mContext, null, 10018, null);
            } else {
                H5PagesMapConfigsUitils.startActivity(mContext, null, 10017, null);
            }
        } else {
            if (Config.AppType.Lefant == 1) {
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

    private void onSensingCleaningChanged(Boolean state) {
        binding.slideSwitchSensingCleaning.setState(state);
    }

    @Override

    public void onChildDestroy() {
        super.onChildDestroy();
        // Ends any switch loading still showing so it does not outlive the screen.
        closeSwitchLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3005, 3006 and 3007 are the codes onClick starts SelectOptionActivity with for
        // sensitivity, water level and back washing; other types are ignored.
        if (resultCode == 40002) {
            //选中
            SelectOptionBean selectOptionBean = (SelectOptionBean) data.getSerializableExtra("data");
            if (selectOptionBean != null) {
                int responseType = data.getIntExtra("type", -1);
                switch (responseType) {
                    case 3005:
                    case 3006:
                    case 3007:
                        publishSelectOption(selectOptionBean, responseType);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void onMopOnlyChanged(Boolean mopOnly) {
        LogUtil.d(TAG,"===当前模式为==="+mopOnly);
    }

    private void onEditNicknameClick(View view) {
        // Passes the nickname currently shown, which may already reflect onDeviceNameChanged.
        UpdateTextActivity.startActivity(mContext, String.valueOf(binding.tvNickname.getText()), device);
    }

    private void onConsumablesClick(View view) {
        ConsumablesComponentActivity.Companion.startActivity(mContext);
    }

    private void onProblemReportClick(View view) {
        LogReportingDialog();
    }

    private void onProductInfoClick(View view) {
        // The DeviceBean lookup may return null; the timezone is then simply not passed.
        DeviceBean deviceBean = DeviceManagerUtils.getDeviceBean(device.getDeviceId());
        ProductInformationActivity.Builder builder = new ProductInformationActivity.Builder(mContext)
                .setDevice(device)
                .setDeviceId(device.getDeviceId());
        // The timezone is passed only for non-Brirolin devices with a known DeviceBean.
        if (!device.isPlatform(IOTConfig.IotPlatform.BRIROLIN) && deviceBean != null) {
            builder.setTimezoneId(deviceBean.getTimezoneId());
        }
        // networkApName is null until viewModel.deviceDetailInfo has delivered a detail.
        builder.setTNetworkApName(networkApName).build();
    }

    private void onRemoveDeviceConfirmed(boolean confirmed) {
        if (confirmed) {
            // The plain remove dialog always passes true as the second argument, the same value
            // the reset row passes below.
            viewModel.removeDevice(device, true);
        }
    }

    private void onRemoveOrResetConfirmed(View view, boolean confirmed) {
        if (confirmed) {
            // True only for the reset row, false for the remove row shown when keeping data is
            // supported.
            viewModel.removeDevice(device, view.getId() == R.id.ll_reset_device);
        }
    }

    @Override
    public void onClick(View view) {
        // Every id branch below runs only after this guard accepts the click.
        if (ViewUtils.isValidClick(view)) {
            if (view.getId() == R.id.lv_sensitivity) {
                SelectOptionActivity.startActivity(mContext, 3005, device.equipmentData.getNavigation_type(), device.getSensitivity().getValue().getSelectLevelDesc());
            } else if (view.getId() == R.id.lv_water_choice) {
                SelectOptionActivity.startActivity(mContext, 3006, device.equipmentData.getNavigation_type(), device.getWaterGear().getValue().getSelectLevelDesc());
            } else if (view.getId() == R.id.lv_back_washing) {
                SelectOptionActivity.startActivity(mContext, 3007, device.equipmentData.getNavigation_type(), device.getWashingInterval().getValue().getFunc_id_enum_desc());
            } else if (view.getId() == R.id.lv_bind_sweep_robot) {
                BindSweepRobotActivity.startActivity(mContext, device.equipmentData.getNavigation_type(), device.equipmentData.getId(), device.getDeviceId());
            } else if (view.getId() == R.id.lv_run_history) {//清理记录列表
                HistoryCleanRecordListNewActivity.startActivity(mContext, device.equipmentData.getId(), device.getDeviceId(), device.equipmentData.getNavigation_type(),
                        device.equipmentData.getLastHepaTime(), device.getModelName(), device);
                LogUploadUtils.uploadTrackEventLog("btn_click", "clean_record", "");
            } else if (view.getId() == R.id.lv_sound_setting_ui) {
                SoundSettingActivity.startActivity(mContext, device);
            } else if (view.getId() == R.id.lv_map_management) {
                MapManagementActivity.startActivity(mContext, device);
                LogUploadUtils.uploadTrackEventLog("btn_click", "map_manage", "");
            } else if (view.getId() == R.id.lv_bind_device) {

                DeviceBindControlActivity.startActivity(mContext);

            } else if (view.getId() == R.id.lvo_execution_time) {
                NoDisturbingModelDialog noDisturbingModelDialog = new NoDisturbingModelDialog(this);
                noDisturbingModelDialog.showDialog();
            } else if (view.getId() == R.id.ll_no_disturb_func) {//免打扰
                DeviceNoDisturbActivity.startActivity(this);

            } else if (view.getId() == R.id.ll_remove_device || view.getId() == R.id.ll_reset_device) {
                // Logs which row was tapped and whether keep-data unbinding is supported, before
                // any dialog opens.
                StringBuilder msg = new StringBuilder("removeDevice click: ");
                msg.append("view=").append(view.getId() == R.id.ll_remove_device ? "ll_remove_device" : "ll_reset_device");
                msg.append(", supportKeepData=").append(DeviceFunctionConfiguration.INSTANCE.supportUnbindButKeepData(device));
                LogUploadUtils.d(msg.toString());

                // Without keep-data support, removal uses the simple confirm dialog and returns;
                // the cancel button style is set only when the shared dialog is first created
                // here.
                if (view.getId() == R.id.ll_remove_device
                        && !DeviceFunctionConfiguration.INSTANCE.supportUnbindButKeepData(device)) {
                    if (confirmDialog == null) {
                        confirmDialog = new NewConfimDialog(mContext);
                        confirmDialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);
                    }
                    confirmDialog.showDialog(UIUtils.getString(R.string.text_dialog_remove_device_content),
                            UIUtils.getString(R.string.text_dialog_remove_device_unbind),
                            UIUtils.getString(com.quatator.library.R.string.text_cancel),
                            this::onRemoveDeviceConfirmed);
                    return;
                }

                if (middleDialog == null) {
                    middleDialog = new MiddleDialog(mContext);
                }
                String title;
                String content;
                if (view.getId() == R.id.ll_remove_device) {
                    title = UIUtils.getString(R.string.text_remove_device_title);
                    content = UIUtils.getString(R.string.text_remove_device_desc);
                } else {
                    title = UIUtils.getString(R.string.text_reset_device_title);
                    content = UIUtils.getString(R.string.text_reset_device_desc);
                }
                // The view is captured so the confirm callback can tell remove from reset by its
                // id.
                middleDialog.showDialog(title, content,
                        UIUtils.getString(R.string.text_h5_proceed_confirm),
                        UIUtils.getString(com.quatator.library.R.string.text_cancel),
                        confirmed -> onRemoveOrResetConfirmed(view, confirmed));
            } else if (view.getId() == R.id.lv_times_task) {
                //定时任务
                TimingTaskListActivity.startActivity(mContext, device);
            } else if (view.getId() == R.id.lv_device_upgrade) {
                //跳转到设备升级界面
                if (device.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) {
                    DeviceUpgradeActivity.startActivity(mContext, device);
                } else {
                    Integer battery = device.getResidualElectricity().getValue();
                    com.quatator.robotlife.ui.device.setting.DeviceUpgradeActivity.startActivity(mContext, device.getDeviceId(), battery == null ? 0 : battery);
                }

            } else if (view.getId() == R.id.lv_seek_device) {
                if (device != null) {
                    // Only a success shows a toast; a failed find-device command is silent.
                    device.commandSendImpl.publishSeek(true, new TuyaDevice.IDeviceHandelResult() {
                        @Override
                        public void onSuccess() {
                            ToastUtils.showToast(UIUtils.getString(R.string.text_toast_find_device_tips));
                        }

                        @Override
                        public void onError(@Nullable String errorCode, @Nullable String errorMessage) {

                        }
                    });
                }
            } else if (view.getId() == R.id.ll_carpet_cleaning_func) { // 卡毯清扫
                // For Brirolin devices, the current online value is copied into the shared
                // TuyaDeviceHandleUtils holder before carpet cleaning opens.
                if (device.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) {
                    TuyaDeviceHandleUtils.getInstance().deviceOnlineStatus.setValue(device.isOnline().getValue());
                }
                Intent intent = new Intent(mContext, CarpetCleaningActivity.class);
                DeviceModelImageBean deviceModelImageConfigs = device.equipmentData.device_model_image_configs;
                if (deviceModelImageConfigs != null) {
                    intent.putExtra("deviceModelImageConfigs", deviceModelImageConfigs);
                }
                startActivity(intent);

            } else if (view.getId() == R.id.lv_remote_control_robot) { // 遥控回家
                // 检查设备状态
                if (device.getStatus().getValue().isCharging()
                        || Boolean.TRUE.equals(device.isOnChargingPile().getValue())) {
                    ToastUtils.showToast(UIUtils.getString(R.string.text_device_remote_control_tips));
                    return;
                }

                // 检查设备是否正在工作或返回充电
                if (device.getStatus().getValue().isReturnChargingOrWorking()) {
                    showRemoteControlConfirm();
                    return;
                }

                // 直接开始操作
                startManualOperation();
            } else if (view.getId() == R.id.lv_fixed_point_cleaning) {
                if (device != null) {
                    // Checks run in order: a map must exist, the robot must not be relocating, and
                    // the battery must be above 15, so 15 stops here and 16 passes; an unknown
                    // battery level skips that check.
                    if (device.getCurrentMap().getValue() == null) {
                        ToastUtils.show(UIUtils.getString(R.string.sweeper_no_map_warning));
                        return;
                    }

                    if (device.getStatus().getValue() == Status.Relocating) {
                        ToastUtils.show(UIUtils.getString(R.string.sweeper_positioning_please_wait));
                        return;
                    }

                    if (device.getResidualElectricity().getValue() != null && device.getResidualElectricity().getValue() <= 15) {
                        // 低电量提示
                        ToastUtils.show(UIUtils.getString(R.string.text_device_battery_low_tips));
                        return;
                    }
                    // A busy device must first be paused, or on Brirolin paused or stopped, through a
                    // confirmation. The point-cleaning screen opens only after that command
                    // succeeds. Brirolin non-smart models that are asleep also count as busy.
                    if (device.getStatusValue().isWorkingOrPause() || device.getStatusValue().isReturnChargingOrWorking()
                            || device.getStatusValue().isRechargePaused()
                            || (device.isPlatform(IOTConfig.IotPlatform.BRIROLIN) && !device.isSmartModel() && device.getStatusValue().isSleep())
                    ) {
                        if (device.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) {
                            showPointCleaningTipBrirolin();
                        } else {
                            showPointCleaningTip();
                        }
                    } else {
                        DeviceSettingsPointCleaning.Companion.startActivity(this, device);
                    }

                }
            } else if (view.getId() == R.id.ll_base_station_func) {
                // 基站设置功能
                BaseStationFuncDetailActivity.startActivity(DeviceSettingActivity.this, device != null && device.getFirmwareVersionBean().getValue() != null ? device.getFirmwareVersionBean().getValue().getCurrentVersion() : "");
            }

        }
    }

    /**
     * Collects the launch options; the four flags default to false, and a Builder without
     * setDevice leaves pendingDevice null, so the new screen finishes itself in onChildCreate.
     */
    public static class Builder {
        public final Context context;
        public boolean needCarpetCleaning;
        public boolean needRemoteControl;
        public boolean needFixedPointCleaning;
        public boolean needBaseStationSettings;
        public SweeperDevice device;

        public Builder(Context mContext) {
            this.context = mContext;
        }

        /**
         * The device is stored in the static field before startActivity, so it is in place when
         * onChildCreate reads it.
         */
        public void build() {
            Intent intent = new Intent(context, DeviceSettingActivity.class);
            intent.putExtra(DeviceSettingActivity.INTENT_KEY_NEED_CARPET_CLEANING, needCarpetCleaning);
            intent.putExtra(DeviceSettingActivity.INTENT_KEY_NEED_REMOTE_CONTROL, needRemoteControl);
            intent.putExtra(DeviceSettingActivity.INTENT_KEY_NEED_FIXED_POINT_CLEANING, needFixedPointCleaning);
            intent.putExtra(DeviceSettingActivity.INTENT_KEY_NEED_BASE_STATION_SETTINGS, needBaseStationSettings);
            // 通过静态字段传递设备实例
            setPendingDevice(device);
            context.startActivity(intent);
        }

        public Builder setDevice(SweeperDevice device) {
            this.device = device;
            return this;
        }

        public Builder setNeedCarpetCleaning(boolean needCarpetCleaning) {
            this.needCarpetCleaning = needCarpetCleaning;
            return this;
        }

        public Builder setNeedRemoteControl(boolean needRemoteControl) {
            this.needRemoteControl = needRemoteControl;
            return this;
        }

        public Builder setNeedFixedPointCleaning(boolean needFixedPointCleaning) {
            this.needFixedPointCleaning = needFixedPointCleaning;
            return this;
        }

        public Builder setNeedBaseStationSettings(boolean needBaseStationSettings) {
            this.needBaseStationSettings = needBaseStationSettings;
            return this;
        }
    }

    @Override
    public void onEvent(EventBusBean eventBusBean) {
        super.onEvent(eventBusBean);
        // Each description tag updates its row only for a non-empty message; "close_activity"
        // closes this screen; unknown tags do nothing.
        switch (eventBusBean.getTag()) {
            case "action_device_sensitivity":
                if (!TextUtils.isEmpty(eventBusBean.getMsg())) {
                    binding.lvSensitivityDesc.setText(eventBusBean.getMsg());
                }
                break;
            case "action_device_water_choice":
                if (!TextUtils.isEmpty(eventBusBean.getMsg())) {
                    binding.lvWaterChoice.setDesc(eventBusBean.getMsg());
                }
                break;
            case "action_device_washing_INTERVAL":
                if (!TextUtils.isEmpty(eventBusBean.getMsg())) {
                    binding.lvBackWashing.setDesc(eventBusBean.getMsg());
                }
                break;
            case "close_activity":
                finish();
                break;
        }
    }

    /**
     * Reuses the shared confirmDialog and resets its cancel style each time; only a confirm sends
     * the log report.
     */
    public void LogReportingDialog() {
        if (confirmDialog == null) {
            confirmDialog = new NewConfimDialog(mContext);
        }
        String title = UIUtils.getString(R.string.upload_log_title);
        String content = UIUtils.getString(R.string.upload_log_desc);
        String confirm = UIUtils.getString(R.string.text_h5_proceed_confirm);
        String cancel = UIUtils.getString(com.quatator.library.R.string.text_cancel);

        confirmDialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);
        confirmDialog.showDialog(title, content, confirm, cancel, confirm1 -> publishLogReport(confirm1));
    }


    public final void onBreakCleanChanged(Boolean it) {
        binding.slideSwitch.setState(it);
    }


    /**
     * 发送选项设置，成功后刷新对应描述
     */
    private void publishSelectOption(SelectOptionBean selectOptionBean, int type) {
        // The row text changes only after the device accepts the value; back washing (3007) is
        // sent but no text changes here, and any exception while sending is swallowed.
        try {
            device.commandSendImpl.publishSelectOptionBean(selectOptionBean, new TuyaDevice.IDeviceHandelResult() {
                @Override
                public void onSuccess() {
                    //成功后刷新UI
                    if (type == 3005) {
                        binding.lvSensitivityDesc.setText(selectOptionBean.getValue());
                    } else if (type == 3006) {
                        binding.lvWaterChoice.setDesc(selectOptionBean.getValue());
                    }
                }

                @Override
                public void onError(@Nullable String errorCode, @Nullable String errorMessage) {

                }
            });
        } catch (Exception e) {
        }
    }

    // 常量定义
    public final List<Integer> FUNC_VIEW_IDS = Arrays.asList(
            R.id.ll_func_1, R.id.ll_func_2, R.id.ll_func_3, R.id.ll_func_4, R.id.ll_func_5,
            R.id.ll_carpet_cleaning, R.id.unbind_frame
    );

    /**
     * Direct children that stay usable while the device is offline; they are skipped only when
     * disabling.
     */
    public final List<Integer> KEEP_ENABLED_IDS = Arrays.asList(
            R.id.lv_run_history, R.id.lv_voice_guide, R.id.ll_remove_device,
            R.id.product_Information, R.id.lv_consumables_component
    );

    /**
     * 设置数据监听和设备信息展示
     */
    private void bindViewModel() {
        // 监听耗材数据变化
        TuyaDeviceHandleUtils.getInstance().consumablesData.observe(this, this::onConsumablesChanged);

        // 监听定时任务数据变化
        device.getTimerListData().observe(this, timerListData -> {
            onTimerListChanged(timerListData);
        });

        // 监听设备名称变化
        device.getDeviceNameChanged().observe(this, this::onDeviceNameChanged);

        // 监听在线离线状态
        device.isOnline().observe(this, this::setControlsEnabled);

        // 监听音量数据
        device.getVolumeData().observe(this, new Observer<VolumeData>() {
            @Override
            public void onChanged(VolumeData volumeData) {
                try {
                    // The percentage is rounded half up: volume 7 of 10 gives 70%, 1 of 3 gives
                    // 33%, 2 of 3 gives 67%. A max of 0 makes the quotient infinite or NaN,
                    // BigDecimal throws, and the catch leaves the old text.
                    binding.seekBar.setMax(volumeData.getMaxVolume());
                    binding.seekBar.setProgress(volumeData.getVolume());
                    BigDecimal bigDecimal = new BigDecimal(volumeData.getVolume() * 100.0 / volumeData.getMaxVolume()).setScale(0, BigDecimal.ROUND_HALF_UP);
                    binding.tvVoiceDesc.setText(bigDecimal + "%");
                } catch (Exception e) {
                    e.toString();
                }
            }
        });

        // 监听免打扰状态
        device.getNoDisturbData().observe(this, new Observer<DeviceNoDisturbingBean>() {
            @Override
            public void onChanged(DeviceNoDisturbingBean deviceNoDisturbingBean) {
                if (deviceNoDisturbingBean == null) {
                    return;
                }
                // The status line always updates; the description is either the closed text or the
                // shifted time range below.
                binding.tvNoDisturbStatus.setText(UIUtils.getString(deviceNoDisturbingBean.isModelStatus() ? R.string.text_no_disturb_open : R.string.text_no_disturb_close));
                if (!deviceNoDisturbingBean.isModelStatus()) {
                    binding.tvNoDisturbDesc.setText(AppStrings.getText(R.string.text_no_disturb_desc_close_m3));
                } else {
                    // Device times are shifted by the phone's offset in minutes and wrapped into
                    // one day. Example: 22:00 with offset +5:30 gives 03:30, and 02:00 with offset
                    // -5 gives 21:00.
                    int start = ((deviceNoDisturbingBean.getStartHour() * 60 + deviceNoDisturbingBean.getStartMinute() + timezoneOffsetMinutes) % 1440 + 1440) % 1440;
                    int end = ((deviceNoDisturbingBean.getEndHour() * 60 + deviceNoDisturbingBean.getEndMinute() + timezoneOffsetMinutes) % 1440 + 1440) % 1440;
                    String timeRange = String.format(Locale.getDefault(), "%02d:%02d-%02d:%02d",
                            start / 60, start % 60,
                            end / 60, end % 60);
                    showNoDisturbDescriptionOf(DeviceSettingActivity.this, timeRange);
                }
            }
        });

        // 根据應用類型 是1的情况下 或者 选中的应用Brand 是Lefant应用的情况下，显示语音向导
        if ((1 == Config.AppType.OKP) || (Config.AppBrand.LefantBrand)) {
            if (device != null && device.isPlatform(IOTConfig.IotPlatform.BRIROLIN) && 1 == Config.AppType.OKP) {
                binding.lvVoiceGuide.setVisibility(View.GONE);
            } else {
                binding.lvVoiceGuide.setVisibility(View.VISIBLE);
            }
        } else {
            binding.lvVoiceGuide.setVisibility(View.GONE);
        }

        binding.lvVoiceGuide.setOnCallback(view -> {
            onVoiceGuideClick(view);
        });

        // 设置设备名称
        binding.tvNickname.setText(device.equipmentData.getName());

        // 设置其他设备信息
        binding.tvModel.setText(String.format("%s: %s", UIUtils.getString(R.string.text_robot_model), device.getModelName()));
        // The serial number goes on its own line after the label.
        binding.tvSerialNumber.setText(String.format("%s: \n%s", UIUtils.getString(R.string.text_serial_number), device.getDeviceId()));

        // The placeholder stays shown until the image loads or when it fails.
        GlideUtils.loadImage(device.functionalityProxy.getDeviceNoMapImage(), binding.ivFlag, DeviceImageUtils.getDefaultDevicePlaceholder());

        // 监听网络模块名称
        viewModel.deviceDetailInfo.observe(this, new Observer<DeviceDetail>() {
            @Override
            public void onChanged(DeviceDetail deviceDetail) {
                // The rows show once the device's detail has arrived.
                binding.loading.showContent();
                networkApName = deviceDetail.getNetwork_ap_name();
            }
        });

        // 监听设备特定状态
        if (device != null) {
            // Sensing cleaning and firmware updates drive the sensing switch and the upgrade
            // notify mark.
            device.getSensingCleaning().observe(this, this::onSensingCleaningChanged);
            device.getFirmwareVersionBean().observe(this, this::onFirmwareVersionChanged);
        }
        if (device != null) {
            device.isMopOnly().observe(this, this::onMopOnlyChanged);
        }
    }

    /**
     * 定时任务数据变化处理函数
     */
    public final void onTimerListChanged(TimerListData timerListData) {
        // A null list leaves the previous description in place. Zero running tasks, including an
        // empty list, clears it.
        if (timerListData.getTimerList() != null) {
            // Only tasks that TimeTaskHelper counts as running are shown; 3 running tasks show the
            // count appended to the unit string.
            int notEndSize = TimeTaskHelper.getRunningTimeTasks(timerListData.getTimerList()).size();
            binding.lvTimesTask.setDesc(notEndSize == 0 ? "" : StringResourceUtils.appendString(R.string.text_times_num_unit, new StringBuilder().append(notEndSize)));
        }
    }

    private void takePendingDevice() {
        // The device arrives only through this static field, which Builder.build sets. It is
        // kept after being taken, so a create that follows no new build (a screen recreated after
        // a configuration change) gets the same device.
        device = pendingDevice;
    }

    /**
     * 启动手动操作（遥控回家）
     */
    private void startManualOperation() {
        // Opens manual control for this same device instance.
        DeviceNewManualOperationActivity.startActivity(mContext, device);
    }

    /**
     * 显示遥控回家确认对话框
     */
    private void showRemoteControlConfirm() {
        // A new dialog is built on every call; only a confirm reaches onGoHomeConfirmed's command
        // path.
        NewConfimDialog confimDialog = new NewConfimDialog(mContext);
        confimDialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);
        confimDialog.showCancelBut(true);
        confimDialog.showDialog("",
                UIUtils.getString(R.string.text_device_control_content_tips),
                UIUtils.getString(com.quatator.library.R.string.text_confirm),
                UIUtils.getString(com.quatator.library.R.string.text_cancel),
                DeviceSettingActivity.this::onGoHomeConfirmed
        );
    }

    /**
     * 显示免打扰描述
     */
    private void showNoDisturbDescription(String timeRange) {
        // 构建完整的文本
        String fullText = String.format(UIUtils.getString(R.string.text_no_disturb_desc_open_m3), timeRange);
        // The resource must contain a placeholder that receives timeRange, since indexOf locates
        // the range to color; the first occurrence is the one highlighted.
        SpannableString spannableString = new SpannableString(fullText);

        // 找到时间范围在完整文本中的位置
        int startIndex = fullText.indexOf(timeRange);
        int endIndex = startIndex + timeRange.length();

        // 为时间范围设置高亮颜色
        spannableString.setSpan(new ForegroundColorSpan(ColorUtils.setColor(getColor(com.quatator.library.R.color.color_main),
                getColor(com.quatator.library.R.color.color_main_okp), getColor(com.quatator.library.R.color.color_main_useer))), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.tvNoDisturbDesc.setText(spannableString);
    }


    /**
     * 卡毯清理功能设置
     */
    public final void setupCarpetControls() {
        // With all-in-one carpet cleaning both carpet rows are hidden and the method returns
        // before any switch listener is attached.
        if (DeviceFunctionConfiguration.INSTANCE.supportCarpetCleaningInAll(device)) {
            binding.llCarpetBoosterCheck.setVisibility(View.GONE);
            binding.llCarpetBooster.setVisibility(View.GONE);
            return;
        }
        if (device.functionalityProxy.getDeviceConfigCarpetIntelligentRecognition() != null) {
            binding.llCarpetBoosterCheck.setVisibility(View.VISIBLE);
        }
        if (device.functionalityProxy.getDeviceConfigCarpetBooster() != null) {
            binding.llCarpetBooster.setVisibility(View.VISIBLE);
        }

        // Only an explicit FALSE hides the booster row; an unknown detect value leaves it as set
        // above.
        if (Boolean.FALSE.equals(device.getCarpetDetect().getValue())) {
            binding.llCarpetBooster.setVisibility(View.GONE);
        }

        binding.carpetSwitchCheck.setState(Boolean.TRUE.equals(device.getCarpetIntelligentRecognition().getValue()));
        binding.carpetBoosterSwitch.setState(Boolean.TRUE.equals(device.getCarpetBooster().getValue()));
        binding.carpetBoosterSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                // Coolkit devices are driven through WebSocketUtils; other devices send the
                // booster command only when booster config exists, with isM350 devices waiting for
                // the result.
                if (getDevice(DeviceSettingActivity.this).equipmentData.getHardware_sdk_source() == HomeDeviceInfoBean.HardwareSdkSource.Coolkit.value) {
                    WebSocketUtils.getInstance().setCarpetBooster(device.getDeviceId(),
                            "carpetBooster", true);
                } else {
                    if (device.functionalityProxy.getDeviceConfigCarpetBooster() != null) {
                        if (device.isM350()) {
                            executeCommandWithLoading(true, "PublishCarpetBoost");
                        } else {
                            device.commandSendImpl.publishCarpetBoost(true);
                        }
                    }
                }
            }

            @Override
            public void close() {
                if (getDevice(DeviceSettingActivity.this).equipmentData.getHardware_sdk_source() == HomeDeviceInfoBean.HardwareSdkSource.Coolkit.value) {
                    WebSocketUtils.getInstance().setCarpetBooster(device.getDeviceId(),
                            "carpetBooster", false);
                } else {
                    if (device.functionalityProxy.getDeviceConfigCarpetBooster() != null) {
                        if (device.isM350()) {
                            executeCommandWithLoading(false, "PublishCarpetBoost");
                        } else {
                            device.commandSendImpl.publishCarpetBoost(false);
                        }
                    }
                }
            }
        });
        binding.carpetSwitchCheck.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                // For non-M350 devices a successful detection command also shows the booster row;
                // the M350 path and the WebSocket path leave row visibility unchanged.
                if (getDevice(DeviceSettingActivity.this).equipmentData.getHardware_sdk_source() == HomeDeviceInfoBean.HardwareSdkSource.Coolkit.value) {
                    WebSocketUtils.getInstance().updateFuncNew(device.getDeviceId(),
                            "dp31", true);
                } else {
                    if (device.isM350()) {
                        executeCommandWithLoading(true, "PublishCarpetDetection");
                    } else {
                        device.commandSendImpl.publishCarpetDetection(true, new TuyaDevice.IDeviceHandelResult() {
                            @Override
                            public void onSuccess() {
                                binding.llCarpetBooster.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onError(@Nullable String errorCode, @Nullable String errorMessage) {

                            }
                        });
                    }
                }
            }

            @Override
            public void close() {
                if (getDevice(DeviceSettingActivity.this).equipmentData.getHardware_sdk_source() == HomeDeviceInfoBean.HardwareSdkSource.Coolkit.value) {
                    WebSocketUtils.getInstance().updateFuncNew(device.getDeviceId(),
                            "dp31", false);
                } else {
                    if (device.isM350()) {
                        executeCommandWithLoading(false, "PublishCarpetDetection");
                    } else {
                        device.commandSendImpl.publishCarpetDetection(false, new TuyaDevice.IDeviceHandelResult() {
                            @Override
                            public void onSuccess() {
                                binding.llCarpetBooster.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError(@Nullable String errorCode, @Nullable String errorMessage) {

                            }
                        });
                    }
                }
            }
        });
    }

    public final String getCarpetStatusText() {
        // Four texts: with the detection switch cancelled, avoid or clean status by recognition;
        // otherwise avoid carpets when recognition is on, carpet check when not.
        if (DeviceFunctionConfiguration.INSTANCE.cancelCarpetDetectSwitch(device)) {
            if (Boolean.TRUE.equals(device.getCarpetIntelligentRecognition().getValue())) {
                return UIUtils.getString(R.string.m265_carpet_avoid_status);
            } else {
                return UIUtils.getString(R.string.m265_carpet_clean_status);
            }
        }
        return Boolean.TRUE.equals(device.getCarpetIntelligentRecognition().getValue()) ? UIUtils.getString(R.string.avoid_carpets) : UIUtils.getString(R.string.text_carpet_check);
    }

    /**
     * 设置控制项的启用禁用状态
     */
    private void setControlsEnabled(boolean enabled) {
        // 遍历所有功能区域
        for (Integer layoutId : FUNC_VIEW_IDS) {
            ViewGroup layout = findViewById(layoutId);
            if (layout == null) continue;

            for (int i = 0; i < layout.getChildCount(); i++) {
                View child = layout.getChildAt(i);
                int childId = child.getId();

                // Enabling restores every child to full opacity, including the kept ones;
                // disabling dims to 0.3 only those outside KEEP_ENABLED_IDS.
                if (enabled) {
                    child.setEnabled(true);
                    child.setAlpha(1.0f);
                } else {
                    if (!KEEP_ENABLED_IDS.contains(childId)) {
                        child.setEnabled(false);
                        child.setAlpha(0.3f);
                    }
                }
            }
        }

        // 单独视图
        binding.llNoDisturbFunc.setEnabled(enabled);
        // These rows sit inside containers, so they are set directly; the edit icon is dimmed like
        // the rows, and switches and the seek bar stop accepting input.
        binding.llCarpetCleaningFunc.setEnabled(enabled);
        binding.llBaseStationFunc.setEnabled(enabled);
        binding.ivEdit.setAlpha(enabled ? 1.0f : 0.3f);
        binding.ivEdit.setEnabled(enabled);

        binding.slideSwitch.setSlideable(enabled);
        binding.slideSwitchSensingCleaning.setSlideable(enabled);
        binding.carpetSwitchCheck.setSlideable(enabled);
        binding.carpetBoosterSwitch.setSlideable(enabled);
        binding.seekBar.setEnabled(enabled);
    }

    public final void publishLogReport(boolean confirm) {
        // Nothing is sent when the dialog is cancelled; a failure shows the error code and message
        // in the toast.
        if (confirm) {
            device.commandSendImpl.publishLogReport(new TuyaDevice.IDeviceHandelResult() {
                @Override
                public void onSuccess() {
                    ToastUtils.show(UIUtils.getString(R.string.text_log_report_success));
                }

                @Override
                public void onError(@Nullable String errorCode, @Nullable String errorMessage) {
                    ToastUtils.show(UIUtils.getString(R.string.operation_fail) + ", code = " + errorCode + "; error = " + errorMessage);
                }
            });
        }
    }

    /**
     * 定点清扫前暂停提示
     */
    public final void showPointCleaningTip() {
        // Same message as the BRIROLIN variant; only the confirm handler differs, pausing here.
        NewConfimDialog.showCommonConfirmDialog(mContext, "", UIUtils.getString(R.string.text_cleaning_add_fixed_point_cleaning_task_tip)
                , UIUtils.getString(R.string.text_confirm), UIUtils.getString(com.quatator.library.R.string.text_cancel)
                , this::onPausePointCleaningConfirmed
        );
    }

    /**
     * 定点清扫前停止提示
     */
    public final void showPointCleaningTipBrirolin() {
        // Confirming here goes to onStopPointCleaningConfirmed, which may stop rather than pause.
        NewConfimDialog.showCommonConfirmDialog(mContext, "", UIUtils.getString(R.string.text_cleaning_add_fixed_point_cleaning_task_tip)
                , UIUtils.getString(R.string.text_confirm), UIUtils.getString(com.quatator.library.R.string.text_cancel)
                , this::onStopPointCleaningConfirmed
        );
    }

    public final void onGoHomeConfirmed(boolean confirm) {
        // A working robot gets switchGo(true) and a returning robot switchReturnCharge; manual
        // control opens only after that command succeeds, and any other status does nothing.
        if (confirm) {
            // 根据设备状态选择操作
            if (device.getStatus().getValue().isWorking()) {
                device.commandSendImpl.switchGo(true, new TuyaDevice.IDeviceHandelResult() {
                    @Override
                    public void onSuccess() {
                        startManualOperation();
                    }

                    @Override
                    public void onError(@Nullable String errorCode, @Nullable String errorMessage) {

                    }
                });
            } else if (device.getStatus().getValue().isReturnCharging()) {
                device.getCommandSendImpl().switchReturnCharge(new TuyaDevice.IDeviceHandelResult() {
                    @Override
                    public void onSuccess() {
                        startManualOperation();
                    }

                    @Override
                    public void onError(@Nullable String errorCode, @Nullable String errorMessage) {

                    }
                });
            }

        }
    }

    public final void onPausePointCleaningConfirmed(boolean confirm) {
        // Point cleaning opens only when the pause succeeds; an error leaves the user on this
        // screen.
        if (confirm) {
            if (device != null && device.getCommandSendImpl() != null) {
                device.commandSendImpl.publishPause(new TuyaDevice.IDeviceHandelResult() {
                    @Override
                    public void onSuccess() {
                        //暂停成功后进入定点清扫
                        DeviceSettingsPointCleaning.Companion.startActivity(DeviceSettingActivity.this, device);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                    }
                });
            }
        }
    }

    public final void onStopPointCleaningConfirmed(boolean confirm) {
        if (confirm) {
            // The mode decides which flag pauseOrStopCleaning gets: true for Smart or FastMapping
            // modes, false otherwise.
            boolean isSmartOrFastMapping = device.getMode().getValue() == Mode.Smart
                    || device.getMode().getValue() == Mode.FastMapping;
            device.getCommandSendImpl().pauseOrStopCleaning(isSmartOrFastMapping, new TuyaDevice.IDeviceHandelResult() {
                @Override
                public void onSuccess() {
                    DeviceSettingsPointCleaning.Companion.startActivity(DeviceSettingActivity.this, device);
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                }
            });
        }
    }


    /**
     * The description needs both the list and the report, so a change in either one recomputes it.
     */
    public final void onVoicePackageListChanged(List<SweeperFileListInfoBean> list) {
        refreshVoicePackageDesc();
    }

    public final void onVoicePackageReport(VoicePackageReport report) {
        refreshVoicePackageDesc();
    }
    private void saveVolume() {
        // Volume is sent only when the raw volume config exists; otherwise releasing the bar sends
        // nothing.
        if (device.functionalityProxy.getDeviceConfigVolumeSetRaw() != null) {
            device.commandSendImpl.publishVolume(seekBarProgress, new TuyaDevice.IDeviceHandelResult() {
                @Override
                public void onSuccess() {
                    ToastUtils.show(R.string.text_save_successfully);
                }

                @Override
                public void onError(@Nullable String errorCode, @Nullable String errorMessage) {
                }
            });
        }
    }

    public final void executeCommandWithLoading(boolean enabled, String commandDescription) {
        // 3000L is the timeout handed to CoroutineTimeoutUtil; the command itself runs through
        // executeDeviceTask, which maps the name to a device call.
        showSwitchLoading();
        com.quatator.robotlife.uitils.CoroutineTimeoutUtil.executeDeviceCommand(this, 3000L, new com.quatator.robotlife.uitils.CoroutineTimeoutUtil.DeviceCommandCallback() {

            @Override
            public void showLoading() {
            }

            @Override
            public void closeLoading() {
                closeSwitchLoading();
            }

            @Override
            public void onSuccess() {
                closeSwitchLoading();
                commandDescription.equals("PublishCarpetBoost");
            }

            @Override
            public void onError(@Nullable String errorCode, @Nullable String errorMsg) {
                // On error the switch is set back from the device's current LiveData value,
                // undoing the user's toggle.
                closeSwitchLoading();
                refreshSwitchState(commandDescription);
            }

            @Override
            public void executeDeviceTask(@NonNull com.quatator.robotlife.uitils.CoroutineTimeoutUtil.DeviceResultCallback callback) {
                dispatchDeviceCommand(DeviceSettingActivity.this, commandDescription, enabled, callback);
            }
        });
    }

    public final void dispatchCommandByName(String commandDescription, boolean enabled, com.quatator.robotlife.uitils.CoroutineTimeoutUtil.DeviceResultCallback callback) {
        // Handles the four names used by the switches; each one forwards the device result to the
        // util's callback. A name outside these sends nothing.
        switch (commandDescription) {
            case "PublishBreakClean":
                device.commandSendImpl.publishBreakClean(enabled, new TuyaDevice.IDeviceHandelResult() {
                    @Override
                    public void onSuccess() {
                        callback.onSuccess();
                    }

                    @Override
                    public void onError(@Nullable String code, @Nullable String error) {
                        callback.onError(code, error);
                    }
                });
                break;
            case "PublishCarpetDetection":
                device.commandSendImpl.publishCarpetDetection(enabled, new TuyaDevice.IDeviceHandelResult() {
                    @Override
                    public void onSuccess() {
                        callback.onSuccess();
                    }

                    @Override
                    public void onError(@Nullable String code, @Nullable String error) {
                        callback.onError(code, error);
                    }
                });
                break;
            case "PublishCarpetBoost":
                device.commandSendImpl.publishCarpetBoost(enabled, new TuyaDevice.IDeviceHandelResult() {
                    @Override
                    public void onSuccess() {
                        callback.onSuccess();
                    }

                    @Override
                    public void onError(@Nullable String code, @Nullable String error) {
                        callback.onError(code, error);
                    }
                });
                break;
            case "PublishIntelligentSensingCleaning":
                device.commandSendImpl.publishIntelligentSensingCleaning(Boolean.valueOf(enabled), new TuyaDevice.IDeviceHandelResult() {
                    @Override
                    public void onSuccess() {
                        callback.onSuccess();
                    }

                    @Override
                    public void onError(@Nullable String code, @Nullable String error) {
                        callback.onError(code, error);
                    }
                });
                break;
        }
    }

    public final void refreshSwitchState(String commandDescription) {
        // Each name resets its own switch from device state; the detection switch is restored from
        // intelligent recognition, the same value observeLiveData shows on it.
        switch (commandDescription) {
            case "PublishBreakClean":
                binding.slideSwitch.setState(Boolean.TRUE.equals(device.isBreakClean().getValue()));
                break;
            case "PublishCarpetDetection":
                binding.carpetSwitchCheck.setState(Boolean.TRUE.equals(device.getCarpetIntelligentRecognition().getValue()));
                break;
            case "PublishCarpetBoost":
                binding.carpetBoosterSwitch.setState(Boolean.TRUE.equals(device.getCarpetBooster().getValue()));
                break;
            case "PublishIntelligentSensingCleaning":
                binding.slideSwitchSensingCleaning.setState(Boolean.TRUE.equals(device.getSensingCleaning().getValue()));
                break;
        }
    }

    public final void setupVoicePackage() {
        if (device == null) {
            return;
        }
        DeviceFunctionConfiguration config = DeviceFunctionConfiguration.INSTANCE;
        // Tuya-kind voice devices track the report and the package list and request the list;
        // other devices use the language-set config, and with neither nothing is observed.
        if (config.isTuyaVoicePackageDevice(device.getModelName())) {
            device.getVoicePackageReport().observe(this, this::onVoicePackageReport);
            device.getVoicePackageList().observe(this, this::onVoicePackageListChanged);
            requestVoicePackageList();
            return;
        }

        if (hasLanguageSetConfig()) {
            device.getVoicePackageSwitchValue().observe(this, this::onVoicePackageSwitchChanged);
        }
    }

    /**
     * 涂鸦设备语言包列表
     */
    public final void fetchVoicePackages(IThingSweeperFileDownload fileDownload) {
        // 添加回调
        fileDownload.getFileList(new IThingResultCallback<ArrayList<SweeperFileListInfoBean>>() {
            @Override
            public void onSuccess(ArrayList<SweeperFileListInfoBean> result) {
                // Used as a fallback for the paged request; a null or empty result posts nothing
                // and leaves the list as it was.
                if (result != null && !result.isEmpty()) {
                    getDevice(DeviceSettingActivity.this).getVoicePackageList().postValue(result);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {


            }
        });
    }

    /**
     * Prefers a numeric "extendId" from the JSON in extendData, so extendData {"extendId":12}
     * gives 12; empty, unparsable or non-numeric extendData falls back to getId(), and a null bean
     * gives -1.
     */
    public final long getVoicePackageId(@Nullable SweeperFileListInfoBean voicePackageInfo) {
        if (voicePackageInfo == null) {
            return -1L;
        }
        String extendData = voicePackageInfo.getExtendData();
        if (!TextUtils.isEmpty(extendData)) {
            try {
                Object extendIdValue = JSON.parseObject(extendData).get("extendId");
                if (extendIdValue instanceof Number) {
                    return ((Number) extendIdValue).longValue();
                }
            } catch (Exception ignored) {
            }
        }
        return voicePackageInfo.getId();
    }

    public final void requestVoicePackageList() {
        if (device == null) return;
        // A list already holding entries is not requested again.
        if (device.getVoicePackageList().getValue() != null && !device.getVoicePackageList().getValue().isEmpty()){
            return;
        }
        IThingSweeperKitSdk optimusSdk = ThingOptimusSdk.getManager(IThingSweeperKitSdk.class);
        if (optimusSdk == null) {
            return;
        }
        IThingSweeperFileDownload fileDownload = optimusSdk.newFileDownloadInstance(device.getDeviceId());
        if (fileDownload == null) {
            return;
        }
        // Asks for the first page of 20 entries; an empty page or an error falls back to the full
        // list through fetchVoicePackages. postValue is used because it can be called from any
        // thread.
        fileDownload.getFileList(0, 20, new IThingResultCallback<SweeperFileListPageBean>() {
            @Override
            public void onSuccess(SweeperFileListPageBean result) {
                List<SweeperFileListInfoBean> datas = result == null ? null : result.getDatas();
                if (datas == null || datas.isEmpty()) {
                    loadVoicePackageList(DeviceSettingActivity.this, fileDownload);
                } else {
                    getDevice(DeviceSettingActivity.this).getVoicePackageList().postValue(datas);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                loadVoicePackageList(DeviceSettingActivity.this, fileDownload);

            }
        });


    }


    /**
     * Tuya-kind voice devices need download support for the model and current versions; all other
     * devices need a language-set config.
     */
    public final boolean supportsVoicePackageSetting() {
        if (isTuyaVoicePackageDevice()) {
            return isVoicePackageDownloadSupported();
        }
        return hasLanguageSetConfig();
    }

    public final boolean isTuyaVoicePackageDevice() {
        return device != null && DeviceFunctionConfiguration.INSTANCE.isTuyaVoicePackageDevice(device.getModelName());
    }

    public final boolean isVoicePackageDownloadSupported() {
        return device != null && DeviceFunctionConfiguration.INSTANCE.supportVoicePackageDownload(device.getModelName(), device.getCurrentVersion(), device.getCurrentMcuVersion());
    }

    public final boolean hasLanguageSetConfig() {
        return getLanguageSetConfig() != null;
    }

    @Nullable
    public final DeviceFunConfigBean getLanguageSetConfig() {
        // No device means no config, which makes hasLanguageSetConfig false.
        if (device == null) {
            return null;
        }
        return device.functionalityProxy.getDeviceConfigLanguageSetRaw();
    }

    public final void refreshVoicePackageDesc() {
        if (isFinishing() || device == null) {
            return;
        }
        VoicePackageReport report = device.getVoicePackageReport().getValue();
        List<SweeperFileListInfoBean> voicePackageList = device.getVoicePackageList().getValue();
        if (report == null || voicePackageList == null || voicePackageList.isEmpty()) {
            return;
        }
        // Only report statuses 2 and 3 update the row; other statuses leave the current
        // description.
        int status = report.getStatus();
        if (status != 2 && status != 3) {
            return;
        }
        // The first bean whose id from getVoicePackageId equals the report's language id supplies
        // the name; an empty display name leaves the row unchanged.
        long packageId = report.getLanguageId();
        for (SweeperFileListInfoBean bean : voicePackageList) {
            if (bean == null || getVoicePackageId(bean) != packageId) {
                continue;
            }
            String name = SoundSettingActivity.getVoicePackageDisplayName(this, bean.getName());
            if (!TextUtils.isEmpty(name)) {
                binding.lvSoundSettingUi.setDesc(name);
            }
            break;
        }
    }

    public final void onVoicePackageSwitchChanged(Integer index) {
        if (isFinishing() || index == null) {
            return;
        }
        DeviceFunConfigBean languageSetConfig = getLanguageSetConfig();
        List<Object> funcDpValueEnum = languageSetConfig == null ? null : languageSetConfig.getFunc_dp_value_enum();
        // The index selects an entry of func_dp_value_enum: with entries "a" and "b", index 1
        // shows the display name for "b"; a negative or too large index is ignored.
        if (funcDpValueEnum == null || index < 0 || index >= funcDpValueEnum.size()) {
            return;
        }
        Object item = funcDpValueEnum.get(index);
        if (item != null && !TextUtils.isEmpty(item.toString())) {
            binding.lvSoundSettingUi.setDesc(SoundSettingActivity.getVoicePackageDisplayName(this, item.toString()));
        }
    }

}
