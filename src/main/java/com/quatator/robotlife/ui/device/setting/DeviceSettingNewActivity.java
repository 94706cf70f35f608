/*
 * Shows and edits the settings of one robot cleaner. onChildCreate builds the data binding and
 * view model, takes the SweeperDevice that startActivity parked in a static field, and registers
 * LiveData observers. It then reads the Intent ids and shows or hides each row from capability
 * flags in the device helper singleton and from the model name. User changes go out as small JSON
 * data-point maps through publishDps, or through the WebSocket helper when the IoT platform
 * setting is 4. Picker and rename screens report back through onActivityResult and EventBus
 * events, and the online-status observer dims controls that need a reachable device.
 */
package com.quatator.robotlife.ui.device.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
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
import com.quatator.library.utils.GlideUtils;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.utils.ViewUtils;
import com.quatator.robotlife.MainActivity;
import com.quatator.robotlife.R;
import com.quatator.robotlife.base.IntParser;
import com.quatator.robotlife.bean.DeviceDetail;
import com.quatator.robotlife.bean.DeviceFunConfigBean;
import com.quatator.robotlife.bean.FuncSettingBean;
import com.quatator.robotlife.bean.SelectOptionBean;
import com.quatator.robotlife.databinding.ActivityRobotSettingNewBinding;
import com.quatator.robotlife.device.EquipmentConfig;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.device.tuya.data.Status;
import com.quatator.robotlife.dialog.MiddleDialog;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.dialog.NoDisturbingModelDialog;
import com.quatator.robotlife.dialog.ResetMapBottomDialog;
import com.quatator.robotlife.dialog.StringResourceUtils;
import com.quatator.robotlife.top.NumberExtKt;
import com.quatator.robotlife.ui.UpdateTextActivity;
import com.quatator.robotlife.ui.bind.BindLogger;
import com.quatator.robotlife.ui.device.base_station_setting.BaseStationFuncDetailActivity;
import com.quatator.robotlife.ui.device.history_clear_record_list.HistoryCleanRecordListNewActivity;
import com.quatator.robotlife.ui.device.history_clear_record_list.HistoryClearRecordListActivity;
import com.quatator.robotlife.ui.device.manual_operation.DeviceNewManualOperationActivity;
import com.quatator.robotlife.ui.device.select_option.SelectOptionActivity;
import com.quatator.robotlife.ui.device.setting.device_consumables.ConsumablesComponentActivity;
import com.quatator.robotlife.ui.device.setting.map_management.DeviceMapManagementActivity;
import com.quatator.robotlife.ui.device.setting.map_management.DeviceT1MapManagementActivity;
import com.quatator.robotlife.ui.device.setting.map_management.MapManagementNewActivity;
import com.quatator.robotlife.ui.device.setting.mop_floor.BindSweepRobotActivity;
import com.quatator.robotlife.ui.device.timing_task_list.TimingTaskListActivity;
import com.quatator.robotlife.ui.mine.VoiceFastBindingActivity;
import com.quatator.robotlife.ui2.settings.ProductInformationActivity;
import com.quatator.robotlife.ui2.settings.mapEdit.DeviceSettingsPointCleaning;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.H5PagesMapConfigsUitils;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.SharePrefsUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.Utils;
import com.quatator.robotlife.uitils.WebSocketUtils;
import com.quatator.robotlife.uitils.iot.DeviceManagerUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;
import com.quatator.robotlife.widget.SlideSwitch;
import com.quatator.robotlife.widget.TitleView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import com.quatator.robotlife.helper.EventBusHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 设备设置页面
 */
public class DeviceSettingNewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Hand-off slot for the SweeperDevice, which is not put into the Intent. The device overload
     * of startActivity fills it and loadPendingDevice reads and clears it, so each launch consumes
     * it once.
     */
    public static SweeperDevice pendingSweeperDevice;
    String deviceName;
    public String devId;
    public String thirdDeviceId;
    /**
     * May be null after a launch through the overload without a device. The M3 sensing switch,
     * fixed-point cleaning, the control dialog and the battery lookup check or depend on it.
     */
    public SweeperDevice sweeperDevice;


    /**
     * Capability flags read once in initView from the device helper. They decide whether the
     * water, map-reset and map-management rows are shown.
     */
    public boolean waterChoiceEnabled;
    public boolean mapResetEnabled;
    public boolean mapManageEnabled;
    /**
     * Continue-cleaning config from the helper. When it is null, the continue-cleaning row is
     * hidden.
     */
    public DeviceFunConfigBean breakCleanData;

    public ActivityRobotSettingNewBinding binding;
    /**
     * Read from the "robot_type" extra, with -1 when missing. It is forwarded unchanged to most
     * screens opened from here.
     */
    public int robotType;
    DeviceDetail deviceDetail;


    String networkApName;

    public String homeDeviceId;

    public MiddleDialog middleDialog;
    public NewConfimDialog confirmDialog;
    public NewConfimDialog tipsDialog;
    public String[] textArray;

    /**
     * Set from the device detail's third-party id. uploadLog returns early while this is empty, so
     * a log upload does nothing until the detail has arrived.
     */
    public String logDeviceId;

    /**
     * Null until the first carpet-check emission. Readers go through Boolean.TRUE.equals, so null
     * counts as off.
     */
    public Boolean carpetCheckState;


    public DeviceBean deviceBean;


    /**
     * Both values are taken from the singletons when the activity object is constructed. Later
     * changes to the helper or prefs are not seen by this instance.
     */
    public final String submodel = TuyaDeviceHandleUtils.getInstance().getSubmodel();
    public final String modelName = SharedPrefs.getInstance().getDeviceModelName();
    public String deviceModel;

    public DeviceSettingViewModel viewModel;

    /**
     * The three description strings are shown in their rows and passed to SelectOptionActivity as
     * the current choice. A successful publish and the EventBus handlers in onEvent replace them.
     */
    public String sensitivityDesc;

    public String waterChoiceDesc;

    public String washingIntervalDesc;
    /**
     * Last progress reported by the seek bar. saveVolume sends this value when the user releases
     * the thumb.
     */
    public int volumeLevel;
    /**
     * Copied from the device detail and forwarded to the cleaning-history screens.
     */
    public long lastHepaTime;

    /**
     * Mirrors the charging-pile mark LiveData. While it is true, tapping remote control only shows
     * a tip.
     */
    public boolean remoteControlLocked;

    /**
     * False until the first online-status emission. The title bar's back arrow checks it to decide
     * between finish and going to MainActivity.
     */
    public boolean deviceOnline;

    /**
     * Group containers whose direct children setControlsEnabled toggles.
     */
    public final List<Integer> funcViewIds = Arrays.asList(
            R.id.ll_func_1,
            R.id.ll_func_2,
            R.id.ll_func_3,
            R.id.ll_func_4,
            R.id.ll_func_5
    );

    /**
     * Children that stay enabled and fully opaque while the device is offline.
     */
    public final List<Integer> keepEnabledIds = Arrays.asList(
            R.id.lv_run_history,
            R.id.lv_voice_guide,
            R.id.ll_remove_device,
            R.id.product_Information,
            R.id.lv_consumables_component
    );

    private void setRemoteControlLocked(Boolean channelLocked) {
        this.remoteControlLocked = channelLocked;
    }

    /**
     * IoT platform 4 opens H5 page 10018 or 10017 depending on the brand flag. Otherwise, when the
     * app-type flag is 1, country code "86" opens page 10016 and other codes open
     * VoiceFastBindingActivity. With the flag off, page 10016 is always opened.
     */
    private void onVoiceGuideClick(View v) {
        if (SharedPrefs.getInstance().getIotPlatform()==4){
            if (Config.AppBrand.LefantBrand){
                H5PagesMapConfigsUitils.startActivity(mContext,null,10018,null);
            }else {
                H5PagesMapConfigsUitils.startActivity(mContext,null,10017,null);
            }

            return;
        }
        if (1==Config.AppType.Lefant){
            String cur_phone_area = SharedPrefs.getInstance().getCurrentCountryCode();
            //国内
            if ("86".equals(cur_phone_area)){
                H5PagesMapConfigsUitils.gotoActivity(mContext, 10016);
            }else {
                VoiceFastBindingActivity.startActivity(mContext);
            }
        }else {
            H5PagesMapConfigsUitils.gotoActivity(mContext, 10016);
        }

    }

    /**
     * Order matters here. loadPendingDevice must run before observeViewModel and initView because
     * both read sweeperDevice. initView also relies on deviceModel, which initData sets.
     */
    @Override
    public void onChildCreate() {
        super.onChildCreate();
        setContentView(R.layout.activity_robot_setting_new);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(UIUtils.getColor(R.color.color_F5F5F5));
        binding = DataBindingUtil.setContentView(this, R.layout.activity_robot_setting_new);
        binding.setLifecycleOwner(this);
        // NewInstanceFactory builds DeviceSettingViewModel through its no-argument constructor,
        // scoped to this activity. setContext then hands it the activity.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(DeviceSettingViewModel.class);
        viewModel.setContext(this);
        loadPendingDevice();
        observeViewModel();
        initData();
        initView();
        observeCarpetBooster();
    }

    /**
     * Wires three carpet LiveData streams. The booster switch follows its flag. The detection
     * stream mirrors the check switch and, on non-M3 models with a booster config, shows the
     * booster row only while detection is on. The M3 detection stream picks the status text.
     */
    private void observeCarpetBooster() {
        DeviceFunConfigBean carpetBoosterSwitch = TuyaDeviceHandleUtils.getInstance().getCarpetBoosterSwitch();
        TuyaDeviceHandleUtils.getInstance().carpetBoosterLiveData.observe(this,aBoolean -> {
            binding.carpetSwitch.setState(aBoolean);
        });
        TuyaDeviceHandleUtils.getInstance().carpetBoosterCheck.observe(this, aBoolean -> {
            // The check switch and the booster-row visibility change only when the detection
            // feature is supported.
            if (TuyaDeviceHandleUtils.getInstance().getCarpetDetectionSwitch()){
                binding.carpetSwitchCheck.setState(aBoolean);
                if (null!=carpetBoosterSwitch && !isM3Series()){
                    binding.llCarpetBooster.setVisibility(aBoolean?View.VISIBLE:View.GONE);
                    binding.tvCarpetBoosterDesc.setVisibility(View.VISIBLE);
                }
            }
            // The status text follows the check value only when M3 detection is on or the
            // detection feature is not shown. Otherwise the M3 observer below owns that text.
            if (Boolean.TRUE.equals(TuyaDeviceHandleUtils.getInstance().carpetDetectionM3.getValue()) || !TuyaDeviceHandleUtils.getInstance().isShowCarpetDetectionFunc()){
                binding.tvCarpetCleaningStatus.setText(UIUtils.getString(aBoolean? R.string.avoid_carpets :R.string.text_carpet_check));
            }
            // Stored so the M3 observer can rebuild the text when detection is turned back on.
            this.carpetCheckState = aBoolean;
        });
        TuyaDeviceHandleUtils.getInstance().carpetDetectionM3.observe(this, open->{
            // When the detection feature is shown and M3 detection is off, the "closed" text wins.
            // Otherwise the text comes from the last stored check state.
            if (!open && TuyaDeviceHandleUtils.getInstance().isShowCarpetDetectionFunc()){
                binding.tvCarpetCleaningStatus.setText(AppStrings.getText(R.string.text_carpet_detection_close));
            }else {
                binding.tvCarpetCleaningStatus.setText(UIUtils.getString(Boolean.TRUE.equals(carpetCheckState)? R.string.avoid_carpets :R.string.text_carpet_check));
            }
        });
    }

    /**
     * Clearing the static slot means a later launch through the overload without a device gets
     * null here instead of an earlier device.
     */
    private void loadPendingDevice() {
        sweeperDevice = pendingSweeperDevice;
        pendingSweeperDevice = null;
    }

    /**
     * Reads the ids passed by startActivity, formats the MAC row, fills placeholder header texts
     * from the locally cached device bean, and starts the view model load for the same ids.
     */
    private void initData() {
        Intent intent = getIntent();
        this.devId = intent.getStringExtra("dev_id");
        this.homeDeviceId = intent.getStringExtra("mHomeDeviceId");
        this.thirdDeviceId = intent.getStringExtra("third_device_id");
        this.robotType = intent.getIntExtra("robot_type", -1);

        this.deviceModel = modelName;
        SharedPrefs.getInstance().getIPAddress(thirdDeviceId);
        String mACAddress = SharedPrefs.getInstance().getMACAddress(thirdDeviceId);
        SharedPrefs.getInstance().getDeviceZone(thirdDeviceId);

        // Laser robots take the MAC from the helper instead of the per-device prefs value.
        if (this.robotType == IOTConfig.RobotType.LASER_TYPE){
            mACAddress = TuyaDeviceHandleUtils.getInstance().getLaserDeviceMac();
        }
        // The MAC row is made visible only when a MAC exists.
        if (!TextUtils.isEmpty(mACAddress)){
            // The colons are stripped, then the characters are re-joined in pairs. For example,
            // "AABBCCDDEEFF" becomes "AA:BB:CC:DD:EE:FF", and an odd-length "ABC" becomes "AB:C"
            // because the last chunk takes no separator.
            mACAddress = mACAddress.replaceAll(":", "");
            StringBuilder result = new StringBuilder();
            for (int i = 0; i < mACAddress.length(); i += 2) {
                result.append(mACAddress, i, Math.min(i + 2, mACAddress.length()))
                        .append(i + 2 < mACAddress.length() ? ":" : "");
            }
            binding.tvMac.setVisibility(View.VISIBLE);
            binding.tvMac.setText(String.format("%s: %s",UIUtils.getString(R.string.text_mac_address),result));
        }

        deviceBean = DeviceManagerUtils.getDeviceBean(thirdDeviceId);
        // A missing cached bean shows the error state, and its retry runs initData again. The rest
        // of this method still runs, and refreshDeviceInfo copes with a null bean.
        if (deviceBean == null){
            binding.loading.showError(v->initData());
        }

        //默认数据
        refreshDeviceInfo();
        viewModel.initData(thirdDeviceId,devId);
        useEventBus();

        TuyaDeviceHandleUtils.getInstance().getHistoryData();



    }

    /**
     * Sets up every row's visibility, listener and initial state from values the helper holds at
     * this moment. Rows that change later are driven by the observers instead.
     */
    private void initView() {
        binding.seekBar.setProgressDrawable(ColorUtils.setDrawable(getDrawable(R.drawable.progress_bar_bg_lefant),getDrawable(R.drawable.progress_bar_bg_okp) ,getDrawable(R.drawable.progress_bar_bg_okp)));
        binding.seekBar.setThumb(ColorUtils.setDrawable(getDrawable(R.drawable.progress_bar_thumb_lefant),getDrawable(R.drawable.progress_bar_thumb_okp),getDrawable(R.drawable.progress_bar_thumb_okp)));
        //问题上报权限
        if (!TuyaDeviceHandleUtils.getInstance().getRobotLogFunc()) {
            binding.lvProblemReport.setVisibility(View.GONE);
        } else {
            binding.lvProblemReport.setVisibility(View.VISIBLE);
        }
        binding.lvProblemReport.setOnClickListener(this::onLogReportClick);
        binding.lvConsumablesComponent.setOnClickListener(this::onConsumablesClick);

        binding.tvCopy.setTextColor(ColorUtils.setColor(UIUtils.getColor(R.color.color_mian),UIUtils.getColor(R.color.color_mian_okp), UIUtils.getColor(com.quatator.library.R.color.color_main_useer)));
        binding.titleview.setClickListener(new TitleView.CallBack() {
            @Override
            public void onTitleClick() {

            }

            @Override
            public void onLeftClick() {
                if (isDeviceOnline(DeviceSettingNewActivity.this) || isM3SeriesStatic(DeviceSettingNewActivity.this)) {
                    finish();
                    return;
                }
                MainActivity.startActivity(mContext, 0);
            }

            @Override
            public void onRightImgClick() {

            }

            @Override
            public void onSecRightImgClick() {

            }

            @Override
            public void onRightTextClick() {

            }

        });
        //判断是否授权用户
        if (!SharedPrefs.getInstance().isCreateHomeRole()) {
            //授权用户
            binding.ivEdit.setVisibility(View.GONE);
            binding.llFunc5.setVisibility(View.GONE);
        }

        // The no-disturb row and its click listener need both the feature flag and the version
        // flag.
        if (TuyaDeviceHandleUtils.getInstance().isSupportNoDisturb() && TuyaDeviceHandleUtils.getInstance().isSupportNoDisturbVersion()) {
            binding.llNoDisturb.setVisibility(View.VISIBLE);
            binding.llNoDisturbFunc.setOnClickListener(this);
        }

        if (isM3Series()){
            binding.llFunc4.setVisibility(View.VISIBLE);
            binding.llCarpetCleaning.setVisibility(View.VISIBLE);
            binding.lvRemoteControlRobot.setVisibility(View.VISIBLE);
            binding.lvFixedPointCleaning.setVisibility(View.VISIBLE);
            binding.llBaseStation.setVisibility(View.VISIBLE);
        }

        // Most rows route to onClick below. The map-reset row's click goes to the dialog listener
        // set further down, which replaces this one.
        binding.lvRemoteControlRobot.setOnClickListener(this);
        binding.lvFixedPointCleaning.setOnClickListener(this);
        binding.llCarpetCleaningFunc.setOnClickListener(this);
        binding.llBaseStationFunc.setOnClickListener(this);
        binding.lvMapManagement.setOnClickListener(this);
        binding.llRemoveDevice.setOnClickListener(this);
        binding.llResetDevice.setOnClickListener(this);
        binding.ivEdit.setOnClickListener(this::onNicknameClick);
        binding.lvSensitivity.setOnClickListener(this);
        binding.lvWaterChoice.setOnClickListener(this);
        binding.lvBackWashing.setOnClickListener(this);
        binding.lvRunHistory.setOnClickListener(this);
        binding.lvMapReset.setOnClickListener(this);
        binding.lvTimesTask.setOnClickListener(this);
        binding.lvDeviceUpgrade.setOnClickListener(this);
        binding.lvSeekDevice.setOnClickListener(this);

        // Descriptions and configs are read once here. Later changes arrive through
        // onActivityResult, handleSelectOption and onEvent.
        this.sensitivityDesc = TuyaDeviceHandleUtils.getInstance().getSensitivityDesc();
        this.waterChoiceDesc = TuyaDeviceHandleUtils.getInstance().getWaterChoiceDesc();
        this.washingIntervalDesc = TuyaDeviceHandleUtils.getInstance().getWashingIntervalDesc();
        DeviceFunConfigBean mvolumeSetData = TuyaDeviceHandleUtils.getInstance().mvolumeSetData;
        DeviceFunConfigBean mVolumeSetData2= TuyaDeviceHandleUtils.getInstance().mVolumeSetData2;
        DeviceFunConfigBean carpetBoosterSwitch = TuyaDeviceHandleUtils.getInstance().getCarpetBoosterSwitch();
        binding.tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only clicks accepted by ViewUtils.isValidClick are handled.
                if (ViewUtils.isValidClick(v)) {
                    // The copied text has five lines: the serial, MAC and model row texts as
                    // displayed, the app version, and the firmware version.
                    String appVersion = UIUtils.getString(R.string.text_app_version) + ":v3.4.6";
                    String text = "";
                    // Platform 4 takes the firmware version from the helper's OTA info. Other
                    // platforms use the view model's current version.
                    if (SharedPrefs.getInstance().getIotPlatform() == 4) {
                        String version = TuyaDeviceHandleUtils.getInstance().getOtaRequestInfo().getVersion();
                        String deviceVersion = UIUtils.getString(R.string.text_device_ota_version) + ":" + version;
                        text = String.format("%s \n%s \n%s \n%s \n%s", binding.tvSerialNumber.getText().toString(), binding.tvMac.getText().toString(), binding.tvModel.getText().toString(), appVersion, deviceVersion);
                    } else {
                        String deviceVersion = UIUtils.getString(R.string.text_device_ota_version) + ":" + viewModel.deviceCurVersion.getValue();
                        text = String.format("%s \n%s \n%s \n%s \n%s", binding.tvSerialNumber.getText().toString(), binding.tvMac.getText().toString(), binding.tvModel.getText().toString(), appVersion, deviceVersion);
                    }
                    UIUtils.copy(text);
                    ToastUtils.show(UIUtils.getString(R.string.text_copy_success));
                }
            }

        });

        this.breakCleanData = TuyaDeviceHandleUtils.getInstance().getBreakCleanDataNew();
        mapResetEnabled = TuyaDeviceHandleUtils.getInstance().getMapResetFunc();
        mapManageEnabled = TuyaDeviceHandleUtils.getInstance().getMapManageFunc();
        waterChoiceEnabled = TuyaDeviceHandleUtils.getInstance().getWaterChoice();
        // The map-reset row is hidden on M3 models and when the helper reports no reset support.
        if (isM3Series() || !mapResetEnabled) {
            binding.lvMapReset.setVisibility(View.GONE);
        } else {
            binding.lvMapReset.setVisibility(View.VISIBLE);
        }
        binding.lvMapReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ResetMapBottomDialog bottomDialog = new ResetMapBottomDialog(mContext);
                // On confirm, resetMap publishes the reset. For models other than T1, the
                // multi-map history is then fetched and deleted without waiting for that publish
                // to finish.
                bottomDialog.setOnConfirmListener(() -> {
                    resetMapStatic(DeviceSettingNewActivity.this);
                    boolean isT1 = "T1".equals(deviceModel);
                    if (!isT1){
                        loadMultiMapHistoryStatic(DeviceSettingNewActivity.this,thirdDeviceId);
                    }
                });
                bottomDialog.show();
            }
        });

        // The carpet-check row is shown only on non-M3 models that support detection. The booster
        // row is shown only on non-M3 models that have a booster config.
        if (!isM3Series() && TuyaDeviceHandleUtils.getInstance().getCarpetDetectionSwitch()){
            binding.llCarpetBoosterCheck.setVisibility(View.VISIBLE);
        }else {
            binding.llCarpetBoosterCheck.setVisibility(View.GONE);
        }
        if (!isM3Series() && null!=carpetBoosterSwitch){
            binding.llCarpetBooster.setVisibility(View.VISIBLE);
        }else {
            binding.llCarpetBooster.setVisibility(View.GONE);
        }

        // When map management is shown, the fixed laser order is also sent once. resetMap sends
        // the same order after a successful reset.
        if (mapManageEnabled) {
            binding.lvMapManagement.setVisibility(View.VISIBLE);
            startLaserPose3(this, "aa0002380038");
        } else {
            binding.lvMapManagement.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(this.sensitivityDesc)) {
            binding.lvSensitivity.setVisibility(View.GONE);
        } else {
            binding.lvSensitivity.setVisibility(View.VISIBLE);
            binding.lvSensitivityDesc.setText(this.sensitivityDesc);
        }

        // The water row is hidden when it has no description and the feature is off. It is also
        // hidden on T1 and M3. In all other cases it shows the description, which may be empty
        // when only the flag is set.
        if (TextUtils.isEmpty(this.waterChoiceDesc) && !waterChoiceEnabled) {
            binding.lvWaterChoice.setVisibility(View.GONE);
        }else {
            if ("T1".equals(deviceModel) || isM3Series()){
                binding.lvWaterChoice.setVisibility(View.GONE);
            }else {
                binding.lvWaterChoice.setVisibility(View.VISIBLE);
                binding.lvWaterChoice.setDesc(this.waterChoiceDesc);
            }
        }

        // The continue-cleaning switch follows the helper's LiveData, and the row exists only when
        // breakCleanData was found.
        TuyaDeviceHandleUtils.getInstance().breakCleanLiveData.observe(this, aBoolean -> binding.slideSwitch.setState(aBoolean));
        if (breakCleanData == null) {
            binding.llContinueCleaning.setVisibility(View.GONE);
        }else {
            binding.llContinueCleaning.setVisibility(View.VISIBLE);
        }
        // The back-washing row appears only for T1 with a non-empty interval description.
        if (TextUtils.isEmpty(this.washingIntervalDesc)) {
            binding.lvBackWashing.setVisibility(View.GONE);
        } else {
            if ("T1".equals(this.deviceModel)) {
                binding.lvBackWashing.setVisibility(View.VISIBLE);
                binding.lvBackWashing.setDesc(this.washingIntervalDesc);
            } else {
                binding.lvBackWashing.setVisibility(View.GONE);
            }

        }

        // Either volume config makes the volume row visible, provided its function name matches.
        if (null!=mvolumeSetData  && "volume_set".equals(mvolumeSetData.getFunc())){
            binding.lvVolumeControl.setVisibility(View.VISIBLE);
        }else if (null!=mVolumeSetData2  && "volume_set_raw".equals(mVolumeSetData2.getFunc())){
            binding.lvVolumeControl.setVisibility(View.VISIBLE);
        }else {
            binding.lvVolumeControl.setVisibility(View.GONE);
        }


        // This switch publishes through publishP2pSwitch, which flips the switch back if the
        // publish fails.
        binding.slideSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
              setPowerSwitch(DeviceSettingNewActivity.this,true);
            }

            @Override
            public void close() {
                setPowerSwitch(DeviceSettingNewActivity.this,false);
            }
        });

        // Initial booster state. Later changes come from the booster LiveData observed in
        // observeCarpetBooster.
        boolean isCarpetBooster = TuyaDeviceHandleUtils.getInstance().getCarpetBooster();


        binding.carpetSwitch.setState(isCarpetBooster);
        binding.carpetSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                // Platform 4 sends the value over the WebSocket. Other platforms publish the
                // config's data-point id, and nothing is sent when that config is missing.
                if (SharedPrefs.getInstance().getIotPlatform()==4){
                    WebSocketUtils.getInstance().setCarpetBooster(getThirdDeviceId(DeviceSettingNewActivity.this),"carpetBooster",true);
                }else {
                    if (null!=carpetBoosterSwitch){
                        publishBoolDpStatic(DeviceSettingNewActivity.this,String.valueOf(carpetBoosterSwitch.getFunc_dp_id()),true);
                    }
                }

            }

            @Override
            public void close() {
                if (SharedPrefs.getInstance().getIotPlatform()==4){
                    WebSocketUtils.getInstance().setCarpetBooster(getThirdDeviceId(DeviceSettingNewActivity.this),"carpetBooster",false);
                }else {
                    if (null!=carpetBoosterSwitch){
                        publishBoolDpStatic(DeviceSettingNewActivity.this,String.valueOf(carpetBoosterSwitch.getFunc_dp_id()),false);
                    }
                }
            }
        });


        binding.carpetSwitchCheck.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                // Platform 4 writes "dp31" over the WebSocket. Other platforms go through
                // publishCarpetCheckDp, which reverts the switch on failure.
                if (SharedPrefs.getInstance().getIotPlatform()==4){
                    WebSocketUtils.getInstance().updateFuncNew(getThirdDeviceId(DeviceSettingNewActivity.this),"dp31",Boolean.TRUE);
                }else {
                    publishCarpetCheck(DeviceSettingNewActivity.this,true);
                }
            }

            @Override
            public void close() {
                if (SharedPrefs.getInstance().getIotPlatform()==4){
                    WebSocketUtils.getInstance().updateFuncNew(getThirdDeviceId(DeviceSettingNewActivity.this),"dp31",Boolean.FALSE);
                }else {
                    publishCarpetCheck(DeviceSettingNewActivity.this,false);
                }

            }
        });

        // The unbind-way flag is read once here to set the remove label, the extra description and
        // the reset row. onClick reads the flag again when the row is tapped.
        if (TuyaDeviceHandleUtils.getInstance().isUnbindDeviceWayNew()) {
            binding.tvRemoveDev.setText(UIUtils.getString(R.string.text_remove_device_only));
            binding.tvRemoveDevDesc.setVisibility(View.VISIBLE);
            binding.llResetDevice.setVisibility(View.VISIBLE);
        } else {
            binding.tvRemoveDev.setText(UIUtils.getString(R.string.text_remove_device));
            binding.llResetDevice.setVisibility(View.GONE);
        }

        // When every row in this settings group is gone, the consumables row is pulled up by a
        // negative 8 dp margin. Group 2 is also hidden unless the consumables status is 1. The
        // consumables observer can show group 2 again later.
        if (
                View.GONE==binding.llNoDisturb.getVisibility() &&
                View.GONE==binding.llContinueCleaning.getVisibility() &&
                View.GONE==binding.llCarpetBoosterCheck.getVisibility() &&
                View.GONE==binding.llCarpetBooster.getVisibility() &&
                View.GONE==binding.lvVolumeControl.getVisibility() &&
                View.GONE==binding.lvBackWashing.getVisibility() &&
                View.GONE==binding.lvSensitivity.getVisibility() &&
                View.GONE==binding.lvWaterChoice.getVisibility() &&
                View.GONE==binding.lvMapReset.getVisibility()
        ){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.lvConsumablesComponent.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin,UIUtils.dp2Px(-8),layoutParams.rightMargin,0);
            binding.lvConsumablesComponent.setLayoutParams(layoutParams);
            //耗材组件无权限，则隐藏耗材组件和空的分组
            if (TuyaDeviceHandleUtils.getInstance().getConsumablesDataStatus()!=1){
                binding.llFunc2.setVisibility(View.GONE);
            }
        }



        // Progress is only recorded while dragging. The volume is published once, when the thumb
        // is released.
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                volumeLevel = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {


            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
               saveVolumeStatic(DeviceSettingNewActivity.this);
            }
        });

        binding.productInformation.setOnClickListener(this::onProductInfoClick);

        // The sensing-cleaning switch exists only for M3 models with a device. Its initial state
        // treats a null LiveData value as off, and the observer set in observeViewModel keeps it
        // in step.
        if (isM3Series() && sweeperDevice != null){
            binding.slideSwitchSensingCleaning.setSlideListener(new SlideSwitch.SlideListener() {
                @Override
                public void open() {
                    sweeperDevice.    getCommandSendImpl().publishIntelligentSensingCleaning(true,null);
                }

                @Override
                public void close() {
                    sweeperDevice.getCommandSendImpl().publishIntelligentSensingCleaning(false,null);
                }
            });
            binding.slideSwitchSensingCleaning.setState(Boolean.TRUE.equals(sweeperDevice.getSensingCleaning().getValue()));
            binding.llIntelligentSensingCleaning.setVisibility(View.VISIBLE);
        }else {
            binding.llIntelligentSensingCleaning.setVisibility(View.GONE);
        }

        // The booster description depends on robot type. Other types keep the layout's text.
        if (
                TuyaDeviceHandleUtils.getInstance().getRobotType() == IOTConfig.RobotType.GYROSCOPE_TYPE){
            binding.tvCarpetBoosterDesc.setText(UIUtils.getString(R.string.text_carpet_pressurization_desc_ins));
        }else if (
                TuyaDeviceHandleUtils.getInstance().getRobotType() == IOTConfig.RobotType.LASER_TYPE){
            binding.tvCarpetBoosterDesc.setText(UIUtils.getString(R.string.text_carpet_pressurization_desc_laser));
        }

    }

    /**
     * These static helpers forward to the instance methods or fields. They are called from the
     * anonymous listeners here and from the $12 and $13 callbacks.
     */
    private static void saveVolumeStatic(DeviceSettingNewActivity deviceSettingNewActivity) {
        deviceSettingNewActivity.saveVolume();
    }

    private static boolean isM3SeriesStatic(DeviceSettingNewActivity deviceSettingNewActivity) {
        return deviceSettingNewActivity.isM3Series();
    }

    public static void openManualOperationStatic(DeviceSettingNewActivity deviceSettingNewActivity) {
        deviceSettingNewActivity.openManualOperation();
    }

    private static void resetMapStatic(DeviceSettingNewActivity deviceSettingNewActivity) {
        deviceSettingNewActivity.resetMap();
    }

    private static void setPowerSwitch(DeviceSettingNewActivity deviceSettingNewActivity, boolean open) {
        deviceSettingNewActivity.publishP2pSwitch(open);
    }

    private static void publishCarpetCheck(DeviceSettingNewActivity deviceSettingNewActivity, boolean open) {
        deviceSettingNewActivity.publishCarpetCheckDp(open);
    }

    private static void publishBoolDpStatic(DeviceSettingNewActivity deviceSettingNewActivity, String dp, boolean on) {
        deviceSettingNewActivity.publishBoolDp(dp, on);
    }

    private static void loadMultiMapHistoryStatic(DeviceSettingNewActivity deviceSettingNewActivity, String thirdDeviceId) {
        deviceSettingNewActivity.loadMultiMapHistory(thirdDeviceId);
    }

    private static void deleteMultiMapHistoryStatic(DeviceSettingNewActivity deviceSettingNewActivity, String homeDevId, List<String> mapIdList) {
        deviceSettingNewActivity.deleteMultiMapHistory(homeDevId, mapIdList);
    }

    private static void setSensitivityDesc(DeviceSettingNewActivity deviceSettingNewActivity, String desc) {
        deviceSettingNewActivity.sensitivityDesc = desc;
    }

    private static void setWaterChoiceDesc(DeviceSettingNewActivity deviceSettingNewActivity, String desc) {
        deviceSettingNewActivity.waterChoiceDesc = desc;
    }

    private static void startLaserPose3(DeviceSettingNewActivity deviceSettingNewActivity, String order) {
        deviceSettingNewActivity.sendLaserPose(order);
    }

    /**
     * Publishes the option chosen in SelectOptionActivity. For the T1-oppo submodel the washing
     * interval's (3007) minute choices are sent as seconds, e.g. "10min" becomes 600. Any other
     * parameter becomes 0. Other options and submodels send the parameter string unchanged.
     */
    private void handleSelectOption(SelectOptionBean data,int type) {
        if (null!=data){
            String line = data.getKey();
            String keyData = data.getParam();
            int timesKeyData = 0;
            // The minute choices are converted before the emptiness check. A parameter outside the
            // three cases leaves timesKeyData at 0.
            if ("T1-oppo".equals(submodel) && keyData != null) {
                switch (keyData) {
                    case "5min":
                        timesKeyData = 5 * 60;
                        break;
                    case "10min":
                        timesKeyData = 10 * 60;
                        break;
                    case "15min":
                        timesKeyData = 15 * 60;
                        break;
                }
            }
            // An empty key or parameter drops the selection silently, and nothing is published.
            if (TextUtils.isEmpty(line) || TextUtils.isEmpty(keyData)){
                return;
            }

            JSONObject jsonObject = new JSONObject();
            // Only the T1-oppo washing interval sends the converted number. For example, "15min"
            // with type 3007 becomes {key: 900}, while the same choice on another submodel is sent
            // as the string "15min".
            if ("T1-oppo".equals(submodel) && type == 3007){
                jsonObject.put(line, timesKeyData);
            }else {
                jsonObject.put(line, keyData);
            }

            String string = jsonObject.toJSONString();
            TuyaDeviceHandleUtils.getInstance().publishDps(string, new TuyaDeviceHandleUtils.IDeviceHandelResult() {
                @Override
                public void onSuccess() {
                    // After a successful publish, the row text becomes the option's display value
                    // for sensitivity (3005) and water choice (3006). A 3007 success changes no
                    // row text here.
                    if (type == 3005) {
                        setSensitivityDesc(DeviceSettingNewActivity.this,data.getValue());
                        binding.lvSensitivityDesc.setText(sensitivityDesc);
                    } else if (type == 3006) {
                        setWaterChoiceDesc(DeviceSettingNewActivity.this,data.getValue());
                        binding.lvWaterChoice.setDesc(waterChoiceDesc);
                    }

                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    Log.d(TAG, errorCode + ":  " + errorMessage);
                }
            });
        }
    }

    /**
     * Builds a one-entry map {dp: on} and publishes it. A failure is only logged, and the calling
     * switch keeps its new position.
     */
    private void publishBoolDp(String dp, boolean on) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(dp, on);
        String string = jsonObject.toJSONString();
        TuyaDeviceHandleUtils.getInstance().publishDps(string, new TuyaDeviceHandleUtils.IDeviceHandelResult() {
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
     * Formats the no-disturb template with the time span. The first occurrence of the span is then
     * colored with the brand color from ColorUtils.
     */
    private void showNoDisturbDesc(String desc) {

        String display = String.format(UIUtils.getString(R.string.text_no_disturb_desc_open_m3), desc);

        SpannableString spannableString = new SpannableString(display);
        int indexOf = display.indexOf(desc);
        int endIndex = indexOf + desc.length();
        spannableString.setSpan(new ForegroundColorSpan(
                        ColorUtils.setColor(getColor(com.quatator.library.R.color.color_main), getColor(com.quatator.library.R.color.color_main_okp),getColor(com.quatator.library.R.color.color_main_useer))),
                indexOf, endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.tvNoDisturbDesc.setText(spannableString);
    }

    /**
     * Removes the listed map ids from the SDK's sweeper history. Both outcomes are only logged.
     */
    private void deleteMultiMapHistory(String homeDevId, List<String> mapIdList) {
        ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperInstance().deleteSweeperHistoryData(homeDevId, mapIdList, new IThingDelHistoryCallback() {
            @Override
            public void onSuccess() {
                LogUtil.d("deleteMultiMap", "onSuccess");
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                BindLogger.logMessage("errorCode = ", errorCode, "； errorMessage = ", errorMessage, "deleteMultiMap");

            }
        });
    }

    /**
     * Requests history with the arguments 50 and 0, then deletes every map id returned in that
     * single response. An empty or null result deletes nothing.
     */
    private void loadMultiMapHistory(String homeDevId) {
        ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperInstance().getSweeperMultiMapHistoryData(homeDevId, 50, 0, new IThingResultCallback<SweeperHistory>() {
            @Override
            public void onSuccess(SweeperHistory result) {
                if (null != result && !result.getDatas().isEmpty()) {
                    ArrayList<String> mapIdList = new ArrayList<>();
                    for (SweeperHistoryBean sweeperHistoryBean : result.getDatas()) {
                        mapIdList.add(String.valueOf(sweeperHistoryBean.getId()));
                    }
                    deleteMultiMapHistoryStatic(DeviceSettingNewActivity.this,homeDevId, mapIdList);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                BindLogger.logMessage("errorCode = ", errorCode, "; errorMessage = ", errorMessage, "getMultiMapData");
            }
        });
    }

    /**
     * All observers are bound to this activity's lifecycle, so they stop when it is destroyed.
     */
    private void observeViewModel() {
        TuyaDeviceHandleUtils.getInstance().consumablesData.observe(this,consumablesDataBean -> {
            if (isFinishing())return;
            // Any non-null consumables data shows the row and group 2, undoing the hide applied in
            // initView.
            if (null!=consumablesDataBean){
                binding.lvConsumablesComponent.setVisibility(View.VISIBLE);
                binding.llFunc2.setVisibility(View.VISIBLE);
            }
        });
        TuyaDeviceHandleUtils.getInstance().chargingPileMark.observe(this, chargingPileMark -> {
            setRemoteControlLocked(chargingPileMark);
        });

        TuyaDeviceHandleUtils.getInstance().timesNum.observe(this,timesNum -> {
            String string = "";
            // Counts above zero show the count with its unit. Zero or less clears the description.
            if (timesNum>0){
                string = StringResourceUtils.appendString(R.string.text_times_num_unit, new StringBuilder().append(timesNum));
            }
            binding.lvTimesTask.setDesc(string);
        });

        // Online status is stored for the back arrow and drives setControlsEnabled.
        TuyaDeviceHandleUtils.getInstance().deviceOnlineStatus.observe(this, isOnline -> {
            this.deviceOnline = isOnline;
            setControlsEnabled(isOnline);
        });

        TuyaDeviceHandleUtils.getInstance().deviceVolumeValue.observe(this, volume->{
            // The maximum is loaded lazily from the saved volume config on the first value.
            // Without a config this returns before touching the bar, so the bar stays unset.
            if (maxVolume==-1){
                DeviceFunConfigBean volumeSettingData = SharePrefsUtils.getInstance().getVolumeSettingData();
                if (volumeSettingData == null) return;
                FuncSettingBean funcSettingBean = JSON.parseObject(volumeSettingData.getFunc_setting().toString(), FuncSettingBean.class);
                maxVolume = funcSettingBean.getMax();
                binding.seekBar.setMax(maxVolume);
            }
            binding.seekBar.setProgress(volume);
            // The percent is rounded half-up. For example, volume 2 with max 3 gives 66.67, shown
            // as "67%", and volume 7 with max 10 shows "70%".
            double result = 100.0 * volume / maxVolume;
            BigDecimal bigDecimal = new BigDecimal(result);
            bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
            binding.tvVoiceDesc.setText(bigDecimal + "%");
        });

        // The voice-guide row is shown only for the OKP app type or the brand flag.
        if (1==Config.AppType.OKP || Config.AppBrand.LefantBrand){
            binding.lvVoiceGuide.setVisibility(View.VISIBLE);
        }else {
            binding.lvVoiceGuide.setVisibility(View.GONE);
        }
        binding.lvVoiceGuide.setOnCallback(view -> onVoiceGuideClick(view));

        TuyaDeviceHandleUtils.getInstance().noDisturbData.observe(this,data->{
            if (!TextUtils.isEmpty(data) && !isFinishing()){
                // Payloads shorter than 26 characters are ignored. Fields are read from fixed
                // two-character slots: switch at 8–10, start hour at 10–12, start minute at 12–14,
                // end hour at 14–16 and end minute at 16–18.
                if (data.length() >= 26){
                    String newStatus = data.substring(8, 10);
                    int noDisturbSwitch = NumberExtKt.toIntOrDefault(newStatus,16);

                    binding.tvNoDisturbStatus.setText(UIUtils.getString(noDisturbSwitch == 1 ? R.string.text_no_disturb_open : R.string.text_no_disturb_close));

                    // A switch value of 0 shows the "closed" description. Any other value is
                    // treated as open and shows the time span.
                    if(noDisturbSwitch==0){
                        binding.tvNoDisturbDesc.setText(((AppStrings.getText(R.string.text_no_disturb_desc_close_m3))));
                    }else {
                        //小时按本地时区偏移换算
                        int  startHour = NumberExtKt.toIntOrDefault(data.substring(10, 12),16) + timezoneOffset;
                        // Hours shifted by the zone offset are wrapped into 0–23. For example, a
                        // start hour of 22 with offset +8 gives 30, which becomes 6 and is shown
                        // as "06".
                        if (startHour>= 24) {
                            startHour = startHour - 24;
                        }else if (startHour<0){
                            startHour = startHour + 24;
                        }
                        // Values up to 9 are padded with a leading zero to keep two digits.
                        String newStartHour = startHour>9?String.valueOf(startHour):"0" + startHour;
                        int startMinute = NumberExtKt.toIntOrDefault(data.substring(12, 14),16);
                        String newStartMinute = startMinute>9?String.valueOf(startMinute):"0" + startMinute;
                        int  endHour = NumberExtKt.toIntOrDefault(data.substring(14, 16),16) + timezoneOffset;
                        if (endHour>= 24) {
                            endHour = endHour - 24;
                        }else if (endHour<0){
                            endHour = endHour + 24;
                        }
                        String newEndHour = endHour>9?String.valueOf(endHour):"0" + endHour;
                        int endMinute = NumberExtKt.toIntOrDefault(data.substring(16, 18),16);
                        String newEndMinute = endMinute>9?String.valueOf(endMinute):"0" + endMinute;
                        String timeSpan = newStartHour + ":" + newStartMinute + "-" + newEndHour + ":" + newEndMinute;
                        showNoDisturbDesc(timeSpan);
                    }

                }
            }
        });
        viewModel.deviceDetailInfo.observe(this, new Observer<DeviceDetail>() {
            @Override
            public void onChanged(DeviceDetail deviceDetail) {
                // Each new detail replaces the placeholder header, switches the loading view to
                // content, and supplies logDeviceId for log upload. Rename paths call setValue on
                // this LiveData to run this again.
                DeviceSettingNewActivity.this.deviceDetail = deviceDetail;
                logDeviceId = deviceDetail.getThird_dev_id();
                networkApName = deviceDetail.getNetwork_ap_name();
                deviceName = deviceDetail.getName();
                binding.loading.showContent();
                binding.tvNickname.setText(deviceDetail.getName());
                binding.tvModel.setText(String.format("%s: %s", UIUtils.getString(R.string.text_robot_model), deviceDetail.getDevice_model_name_for_show()));
                binding.tvSerialNumber.setText(String.format("%s: \n%s", UIUtils.getString(R.string.text_serial_number), deviceDetail.getThird_dev_id()));
                lastHepaTime = deviceDetail.getLastHepaTime();
                // A missing picture falls back to the placeholder icon that ColorUtils selects.
                if (!TextUtils.isEmpty(deviceDetail.getPic())) {
                    GlideUtils.display(deviceDetail.getPic(), binding.ivFlag,true);
                } else {
                    binding.ivFlag.setImageResource(ColorUtils.setImageResource(com.quatator.library.R.mipmap.icon_place_holder,
                            com.quatator.library.R.mipmap.icon_place_holder_okp,
                            com.quatator.library.R.mipmap.icon_place_holder_useer));
                }
            }
        });

        // The MCU version is checked against per-model thresholds to decide the unbind way.
        viewModel.deviceMcuVersion.observe(this, version -> {
            checkUnbindWay(version);
        });

        // onUseMapResult resets this LiveData to "00". That value re-enters the observer but is
        // shorter than 6 characters, so it returns at once.
        TuyaDeviceHandleUtils.getInstance().useMapResult.observe(this, result -> {
            onUseMapResult(result);
        });

        if (null != sweeperDevice){
            sweeperDevice.getSensingCleaning().observe(this,this::updateSensingCleaning);
        }

        viewModel.newUpgrade.observe(this,this::updateUpgradeNotify);
    }


    /**
     * For M1 without a submodel, versions below 1.0.196 hide map management, overriding initView.
     * For the M2 family and L7, a high enough version turns on the new unbind way: L7 without a
     * submodel needs above 1.8.10, L7 with one needs 1.8.19 or later, and the others need above
     * 1.8.230. The flag is only ever set to true here. For example, L7 at exactly "1.8.10" without
     * a submodel is not switched.
     */
    private void checkUnbindWay(String deviceVersion) {
        if (!TextUtils.isEmpty(deviceVersion)) {
            if ("M1".equals(modelName) && TextUtils.isEmpty(submodel)) {
                if (Utils.compareVersion(deviceVersion, "1.0.196") < 0) {
                    //小于1.0.196的版本，M1隐藏多多地图
                    binding.lvMapManagement.setVisibility(View.GONE);
                }
            }
            if ("M2".equals(modelName) || "M2 Pro".equals(modelName) || "M2S".equals(modelName) || "M2S Pro".equals(modelName)
                || "L7".equals(modelName)) {
                if ("L7".equals(modelName) && TextUtils.isEmpty(submodel)) {
                    if (Utils.compareVersion(deviceVersion, "1.8.10") > 0) {
                        TuyaDeviceHandleUtils.getInstance().setUnbindDeviceWayNew(true);
                    }
                } else if ("L7".equals(modelName) && !TextUtils.isEmpty(submodel)) {
                    if (Utils.compareVersion(deviceVersion, "1.8.19") >= 0) {
                        TuyaDeviceHandleUtils.getInstance().setUnbindDeviceWayNew(true);
                    }
                } else {
                    if (Utils.compareVersion(deviceVersion, "1.8.230") > 0) {
                        TuyaDeviceHandleUtils.getInstance().setUnbindDeviceWayNew(true);
                    }
                }
            }
        }
    }

    private static boolean isDeviceOnline(DeviceSettingNewActivity deviceSettingNewActivity) {
        return deviceSettingNewActivity.deviceOnline;
    }

    private static String getThirdDeviceId(DeviceSettingNewActivity deviceSettingNewActivity) {
        return deviceSettingNewActivity.thirdDeviceId;
    }

    private static int getVolumeLevel(DeviceSettingNewActivity deviceSettingNewActivity) {
        return deviceSettingNewActivity.volumeLevel;
    }

    /**
     * -1 means the maximum has not been loaded yet from the saved volume config.
     */
    int maxVolume = -1;

    /**
     * Whole hours of the local offset at construction time. Integer division drops partial hours,
     * so +05:30 gives 5.
     */
    public int timezoneOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (1000 * 60 * 60);
    /**
     * Shows a use-map toast for a frame value of at least 2 read at characters 10–12. A value of 1
     * at characters 14–16 means success, and any other value means failure. The LiveData is then
     * reset so the toast is not repeated.
     */
    private void onUseMapResult(String result) {
        if (result.length()<6 ){
            return;
        }

        int frame = IntParser.parseInt(result, 10, 12, 16);
        if(frame<2){
            return;
        }
        int useMap = IntParser.parseInt(result, 14, 16, 16);
        if (useMap == 1) {
            ToastUtils.show(UIUtils.getString(R.string.text_use_success));
        } else {
            ToastUtils.show(UIUtils.getString(R.string.text_use_unsuccessfully));
        }
        TuyaDeviceHandleUtils.getInstance().useMapResult.setValue("00");
    }

    /**
     * The firmware version comes from the OTA info on platform 4, otherwise from the view model.
     * The time zone is filled only on platform 1, from the cached bean. Nothing opens until the
     * device detail has loaded.
     */
    public void onProductInfoClick(View v){
        String otaVersion = "";
        if (SharedPrefs.getInstance().getIotPlatform() == 4) {
            otaVersion = TuyaDeviceHandleUtils.getInstance().getOtaRequestInfo().getVersion();
        } else {
            otaVersion = viewModel.deviceCurVersion.getValue();
        }

        String timeZone = "";
        if (SharedPrefs.getInstance().getIotPlatform() == 1) {
            DeviceBean deviceBean = DeviceManagerUtils.getDeviceBean(thirdDeviceId);
            if (null != deviceBean) {
                timeZone = deviceBean.getTimezoneId();
            }
        }

        if (null==deviceDetail)return;

        new ProductInformationActivity.Builder(mContext).setDeviceDetail(deviceDetail).setDeviceId(thirdDeviceId).setDeviceName(deviceDetail.getName())
                .setRobotType(robotType)
                .setOtaVersion(otaVersion).setTimezoneId(timeZone).setTNetworkApName(networkApName)
                .build();
     }

    public void onConsumablesClick(View v){
        ConsumablesComponentActivity.Companion.startActivity(this);
    }

    public void onLogReportClick(View view) {
        LogReportingDialog();
    }

    /**
     * The dialog is created on first use and shared with the exit-share and remove dialogs in
     * onClick. The cancel-button style is set again on every call here.
     */
    public void LogReportingDialog() {
        if (confirmDialog == null) {
            confirmDialog = new NewConfimDialog(mContext);
        }
        String title = UIUtils.getString(R.string.upload_log_title);
        String content = UIUtils.getString(R.string.upload_log_desc);
        String sure = UIUtils.getString(R.string.text_h5_proceed_confirm);
        String cancel = UIUtils.getString(com.quatator.library.R.string.text_cancel);
        confirmDialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);
        confirmDialog.showDialog(title, content, sure, cancel, confirm -> {
            if (confirm){
                // The upload runs only on confirm. uploadLog still returns early while logDeviceId
                // is empty.
                uploadLog();
            }
        });

    }

    private void updateUpgradeNotify(Boolean status) {
        binding.lvDeviceUpgrade.showNotifyCenter(status);
    }

    public void onNicknameClick(View v) {
        String title = UIUtils.getString(R.string.text_title_update_device_nickname);
        // The new name comes back with result code 20001 and is handled in onActivityResult.
        UpdateTextActivity.startActivity(mContext, title, String.valueOf(binding.tvNickname.getText()), this.devId, this.thirdDeviceId, 10001);
    }

    public void showControlDialog() {
        NewConfimDialog controlDeviceDialog = new NewConfimDialog(mContext);
        controlDeviceDialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);
        controlDeviceDialog.showCancelBut(true);
        String sure = UIUtils.getString(com.quatator.library.R.string.text_confirm);
        String cancel = UIUtils.getString(com.quatator.library.R.string.text_cancel);
        // After confirm, a working device gets switchGo and a device returning to charge gets
        // switchReturnCharge. Both callbacks open manual operation on success. In any other state,
        // confirm does nothing.
        controlDeviceDialog.showDialog("", UIUtils.getString(R.string.text_device_control_content_tips), sure, cancel, confirm -> {
            if (confirm) {
                if (sweeperDevice.getStatus().getValue().isWorking()) {
                    sweeperDevice.getCommandSendImpl().switchGo(true, new DeviceSettingNewActivity$12(this));
                } else if (sweeperDevice.getStatus().getValue().isReturnCharging()) {
                    sweeperDevice.getCommandSendImpl().switchReturnCharge(new DeviceSettingNewActivity$13(this));
                }
            }
        });
    }



    /**
     * Publishes logDeviceId, converted by UIUtils.stringToHex, under key "111". Success and
     * failure each show a toast, and the failure toast includes the code and message.
     */
    public void uploadLog() {
        if (TextUtils.isEmpty(logDeviceId)){
            return;
        }
        JSONObject jsonObject = new JSONObject();
        String keyData = UIUtils.stringToHex(logDeviceId);
        jsonObject.put("111", keyData);
        String string = jsonObject.toJSONString();
        TuyaDeviceHandleUtils.getInstance().publishDps(string, new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onSuccess() {
                ToastUtils.show(UIUtils.getString(R.string.text_log_report_success));
            }

            @Override
            public void onError(String code, String error) {
                Log.d("onError", "code = " + code + "; error = " + error);
                ToastUtils.show(UIUtils.getString(R.string.operation_fail) + ", code = " + code + "; error = " + error);
            }
        });
    }


    private void updateSensingCleaning(Boolean value){
        binding.slideSwitchSensingCleaning.setState(value);

    }

    /**
     * Each header row is written only when its value is non-empty, so missing values keep the
     * layout text. The model comes from the prefs model name.
     */
    public void refreshDeviceInfo() {
        String deviceName = null;
        String deviceId = null;
        if (null != deviceBean) {
            deviceName = deviceBean.getName();
            deviceId = deviceBean.getDevId();
        }

        if (!TextUtils.isEmpty(deviceName)) {
            binding.tvNickname.setText(deviceName);
        }
        if (!TextUtils.isEmpty(deviceModel)) {
            binding.tvModel.setText(String.format("%s: %s", UIUtils.getString(R.string.text_robot_model), deviceModel));
        }
        if (!TextUtils.isEmpty(deviceId)) {

            binding.tvSerialNumber.setText(String.format("%s: \n%s", UIUtils.getString(R.string.text_serial_number), deviceId));
        }


    }

    /**
     * A "raw" config sends the fixed prefix followed by two-digit hex values of the level and the
     * level plus 2. For example, level 10 appends "0a" and "0c". Other data types send the level
     * as a plain number. A missing config sends nothing.
     */
    public void saveVolume() {
        DeviceFunConfigBean volumeSettingData = SharePrefsUtils.getInstance().getVolumeSettingData();
        if (volumeSettingData == null
        ) {
            return;
        }
        FuncSettingBean volumeData = JSON.parseObject(volumeSettingData.getFunc_setting().toString(), FuncSettingBean.class);
        String dataType = volumeData.getData_type();
        BigDecimal bigDecimal = new BigDecimal(volumeLevel);
        BigDecimal result = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
        String funcDpId = String.valueOf(volumeSettingData.getFunc_dp_id());
        JSONObject jsonObject = new JSONObject();
        String volumeHex = Integer.toHexString(volumeLevel);
        if (volumeLevel < 16) {
            volumeHex = "0" + volumeHex;
        }
        String volumeSubHex = Integer.toHexString(volumeLevel + 2);
        if (volumeLevel + 2 < 16) {
            volumeSubHex = "0" + volumeSubHex;
        }
        String keyData = "aa000202" + volumeHex + volumeSubHex;
        if ("raw".equals(dataType)) {
            jsonObject.put(funcDpId, keyData);
        } else {
            jsonObject.put(funcDpId, result);
        }

        String string = jsonObject.toJSONString();
        TuyaDeviceHandleUtils.getInstance().publishDps(string, new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onSuccess() {
                // On success the helper's stored volume is updated to the level that was sent.
                TuyaDeviceHandleUtils.getInstance().setVolumeValue(getVolumeLevel(DeviceSettingNewActivity.this));
                ToastUtils.show(R.string.text_save_successfully);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                ToastUtils.show(errorMessage);
            }
        });

    }

    public void setControlsEnabled(boolean enabled) {
        // Only direct children of each group are toggled. A missing container ends the loop there,
        // so later groups are not processed.
        for (int id : funcViewIds) {
            ViewGroup container = findViewById(id);
            if (container == null)return;

            for (int i = 0; i < container.getChildCount(); i++) {
                View child = container.getChildAt(i);
                int childId = child.getId();

                // Enabling restores every child. Disabling skips the keepEnabledIds children,
                // which stay usable and opaque.
                if (enabled) {
                    child.setEnabled(true);
                    child.setAlpha(1.0f);
                } else {
                    if (!keepEnabledIds.contains(childId)) {
                        child.setEnabled(false);
                        child.setAlpha(0.3f);
                    }
                }
            }
        }
        // These switches and rows sit outside the group loop, so they are set directly.
        binding.llNoDisturbFunc.setEnabled(enabled);
        binding.llCarpetCleaningFunc.setEnabled(enabled);
        binding.llBaseStationFunc.setEnabled(enabled);

        binding.ivEdit.setAlpha(enabled ? 1.0f : 0.3f);
        binding.ivEdit.setEnabled(enabled);
        binding.slideSwitch.setSlideable(enabled);
        binding.slideSwitchSensingCleaning.setSlideable(enabled);
        binding.carpetSwitchCheck.setSlideable(enabled);
        binding.carpetSwitch.setSlideable(enabled);
        binding.seekBar.setEnabled(enabled);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 20001) {
            String newName = data.getStringExtra("data");
            DeviceDetail currentDetail = viewModel.deviceDetailInfo.getValue();
            if (null!=currentDetail){
                currentDetail.setName(newName);
                // setValue re-runs the deviceDetailInfo observer, which redraws the nickname.
                viewModel.deviceDetailInfo.setValue(currentDetail);
            }

        } else if (resultCode == 40002) {
            SelectOptionBean responseData = (SelectOptionBean) data.getSerializableExtra("data");
            if (null != responseData) {
                int type = data.getIntExtra("type", -1);
                // Only sensitivity, water choice and washing interval selections are published.
                if (3005 == type
                        || 3006 == type
                        || 3007 == type
                ) {
                    handleSelectOption(responseData, type);
                }

            }
        }

    }

    @Override
    public void onClick(View v) {
        // All clicks are dropped unless ViewUtils.isValidClick accepts them.
        if (ViewUtils.isValidClick(v)) {
            if (v.getId() == R.id.btn_exit_share_device) {//退出分享设备
                if (confirmDialog == null) {
                    confirmDialog = new NewConfimDialog(mContext);
                    confirmDialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);
                }
                String title = UIUtils.getString(R.string.text_exit_shared_device_tip);
                String sure = UIUtils.getString(R.string.text_exit_shared_device_tip);
                String cancel = UIUtils.getString(com.quatator.library.R.string.text_cancel);
                confirmDialog.showDialog(title, sure, cancel, confirm -> {
                    if (confirm) {
                        viewModel.exitShareDevice(devId, thirdDeviceId);
                    }
                });
            }else if (v.getId() == R.id.lv_sensitivity) {//灵敏度
                // The type codes 3005, 3006 and 3007 come back in the "type" extra and select the
                // handling in handleSelectOption.
                SelectOptionActivity.startActivity(mContext, 3005, this.robotType,sensitivityDesc);
            } else if (v.getId() == R.id.lv_water_choice) {//出水量
                SelectOptionActivity.startActivity(mContext, 3006, this.robotType,waterChoiceDesc);
            } else if (v.getId() == R.id.lv_back_washing) {//集中水洗间隔
                SelectOptionActivity.startActivity(mContext, 3007, this.robotType,washingIntervalDesc);

            } else if (v.getId() == R.id.lv_bind_sweep_robot) {//绑定拖地机
                BindSweepRobotActivity.startActivity(mContext, this.robotType, this.devId, thirdDeviceId);
            } else if (v.getId() == R.id.lv_run_history) {
                // The new history UI also receives the SweeperDevice. The old one does not.
                if (TuyaDeviceHandleUtils.getInstance().isSupportCleanRecordUiNew()) {
                    HistoryCleanRecordListNewActivity.startActivity(mContext, devId, this.thirdDeviceId, this.robotType, lastHepaTime, deviceModel, sweeperDevice);
                } else {
                    HistoryClearRecordListActivity.startActivity(mContext, devId, this.thirdDeviceId, this.robotType, lastHepaTime, deviceModel);
                }

                LogUploadUtils.uploadTrackEventLog("btn_click","clean_record","");
            } else if (v.getId() == R.id.lv_map_management) {
                boolean isT1 = "T1".equals(deviceModel);
                // T1 models other than the T1-oppo submodel get the T1 screen. The listed models
                // and submodels get the new management screen only when the prefs map flag is on.
                // For example, "L7" with the flag on opens MapManagementNewActivity, and with it
                // off opens DeviceMapManagementActivity.
                if (isT1 && !"T1-oppo".equals(submodel)) {
                    DeviceT1MapManagementActivity.startActivity(mContext, this.thirdDeviceId, deviceModel);
                } else {
                    boolean isSupportMap = "N3-03".equals(submodel) || "N3-04".equals(submodel) || "N3-05".equals(submodel)
                            || "M1-02".equals(submodel) || "M1-03".equals(submodel)
                            || "L5".equals(deviceModel) ||"L7".equals(deviceModel) || "M2".equals(deviceModel) || "M2 Pro".equals(deviceModel) || "M2S".equals(deviceModel)
                            || "M2S Pro".equals(deviceModel) || "L6".equals(deviceModel) || "L6 Aqua".equals(deviceModel)
                            || EquipmentConfig.Companion.isInDeviceSeries(deviceModel, EquipmentConfig.Companion.getM330Series())
                            || EquipmentConfig.Companion.getM2Plus().equals(deviceModel)
                            || EquipmentConfig.Companion.getM2LPlus().equals(deviceModel)
                            || EquipmentConfig.Companion.getM2SPlus().equals(deviceModel)
                            || EquipmentConfig.Companion.isInDeviceSeries(deviceModel, EquipmentConfig.Companion.getM3Series())
                            ;
                    if (isSupportMap && SharedPrefs.getInstance().isSupportMapFunc()) {
                        MapManagementNewActivity.startActivity(mContext, this.thirdDeviceId, this.sweeperDevice);
                    } else {
                        DeviceMapManagementActivity.startActivity(mContext, this.thirdDeviceId, deviceModel);
                    }
                }

                LogUploadUtils.uploadTrackEventLog("btn_click","map_manage","");
            } else if (v.getId() == R.id.lv_bind_device) {
                DeviceBindControlActivity.startActivity(mContext);
            } else if (v.getId() == R.id.lvo_execution_time) {

                new NoDisturbingModelDialog(this).showDialog();
            } else if (v.getId() == R.id.ll_no_disturb_func) {

                DeviceNoDisturbActivity.startActivity(this);

            } else if (v.getId() == R.id.ll_remove_device || v.getId() == R.id.ll_reset_device) {
                // The old unbind way shows a simple confirm and calls removeDevice with true. The
                // new way, and the reset row, use the middle dialog with their own texts.
                if (v.getId() == R.id.ll_remove_device && !TuyaDeviceHandleUtils.getInstance().isUnbindDeviceWayNew()) {
                    if (confirmDialog == null) {
                        confirmDialog = new NewConfimDialog(mContext);
                        confirmDialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);
                    }
                    String sure = UIUtils.getString(R.string.text_dialog_remove_device_content);
                    String title = UIUtils.getString(R.string.text_dialog_remove_device_unbind);
                    String cancel = UIUtils.getString(com.quatator.library.R.string.text_cancel);
                    confirmDialog.showDialog(sure, title, cancel, confirm -> {
                        if (confirm) {
                            viewModel.removeDevice(devId, thirdDeviceId, true);
                        }
                    });
                } else {
                    if (middleDialog == null) {
                        middleDialog = new MiddleDialog(mContext);
                    }
                    String title;
                    String content;
                    if (v.getId() == R.id.ll_remove_device) {
                        title = UIUtils.getString(R.string.text_remove_device_title);
                        content = UIUtils.getString(R.string.text_remove_device_desc);
                    } else {
                        title = UIUtils.getString(R.string.text_reset_device_title);
                        content = UIUtils.getString(R.string.text_reset_device_desc);
                    }
                    String cancel = UIUtils.getString(com.quatator.library.R.string.text_cancel);
                    String confirm = UIUtils.getString(R.string.text_h5_proceed_confirm);
                    middleDialog.showDialog(title, content, confirm, cancel, state -> {
                        if (state) {
                            // The third argument is true only for the reset row.
                            viewModel.removeDevice(devId, thirdDeviceId, v.getId() == R.id.ll_reset_device);
                        }
                    });
                }
            } else if (v.getId() == R.id.lv_times_task) {
                TimingTaskListActivity.startActivityWithLoadMap(mContext, this.sweeperDevice, this.devId, this.thirdDeviceId, this.modelName, TuyaDeviceHandleUtils.getInstance().getDeviceSuctionLevelIndex(), this.robotType);
            } else if (v.getId() == R.id.lv_device_upgrade) {
                SweeperDevice sweeperDevice = this.sweeperDevice;
                // Without a device, the battery level comes from the helper. Otherwise it is read
                // from the device LiveData, with null treated as 0.
                if (null==sweeperDevice){
                    DeviceUpgradeActivity.startActivity(mContext, this.thirdDeviceId, TuyaDeviceHandleUtils.getInstance().getDevicePower());
                }else {
                    Integer batteryLevel = sweeperDevice.getResidualElectricity().getValue();
                    batteryLevel= null==batteryLevel?0:batteryLevel;
                    DeviceUpgradeActivity.startActivity(mContext, this.thirdDeviceId, batteryLevel);
                }
            } else if (v.getId() == R.id.lv_seek_device) {
                findDevice2();
            }
            else if (v.getId() == R.id.ll_carpet_cleaning_func) {
                startActivity(new Intent(mContext, CarpetCleaningActivity.class));
            }else if (v.getId() == R.id.lv_remote_control_robot) {
                // A locked charging-pile mark blocks remote control with a tip. M3 devices that
                // are working or returning to charge first need the confirm dialog that stops
                // them.
                if (remoteControlLocked) {
                    ToastUtils.showToast(UIUtils.getString(R.string.text_device_remote_control_tips));
                } else {
                    if (isM3Series() && null!=sweeperDevice && sweeperDevice.getStatus().getValue().isReturnChargingOrWorking()){
                        showControlDialog();
                    }else {
                        openManualOperation();
                    }
                }
            }else if (v.getId() == R.id.lv_fixed_point_cleaning) {
                if (null==sweeperDevice){
                    return;
                }
                // Point cleaning is refused with a tip while the robot is relocating.
                if(sweeperDevice.getStatus().getValue() == Status.Relocating){
                    ToastUtils.show(UIUtils.getString(R.string.sweeper_positioning_please_wait));
                    return;
                }
                DeviceSettingsPointCleaning.Companion.startActivity(this, sweeperDevice);
            }else if (v.getId() == R.id.ll_base_station_func) {
                // An empty string is passed when there is no device or no firmware info yet.
                String cur_version = null==sweeperDevice || null==sweeperDevice.getFirmwareVersionBean().getValue()?"": sweeperDevice.getFirmwareVersionBean().getValue().getCurrentVersion();
                BaseStationFuncDetailActivity.startActivity(this,cur_version);
            }

        }


    }

    /**
     * Platform 4 sends "call" with 1 over the WebSocket. Other platforms use the helper's find
     * command. Only success shows a toast, and errors are silent.
     */
    public void findDevice2() {
        if (SharedPrefs.getInstance().getIotPlatform() == 4) {
            WebSocketUtils.getInstance().updateFunc(thirdDeviceId, "call", 1, new WebSocketUtils.ResultCallback() {
                @Override
                public void onSuccess() {
                    ToastUtil2.showToast(R.string.text_toast_find_device_tips, UIUtils.getContext(), Toast.LENGTH_SHORT);

                }

                @Override
                public void onError(String message) {

                }
            });
        } else {
            TuyaDeviceHandleUtils.getInstance().findDevice(new TuyaDeviceHandleUtils.IDeviceHandelResult() {
                @Override
                public void onSuccess() {
                    ToastUtil2.showToast(R.string.text_toast_find_device_tips, UIUtils.getContext(), Toast.LENGTH_SHORT);
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                }
            });
        }

    }

    public void openManualOperation() {
        int devicePower = TuyaDeviceHandleUtils.getInstance().getDevicePower();
        // The current battery level from the helper is passed along with the model and robot type.
        DeviceNewManualOperationActivity.startActivity(mContext,null, "", thirdDeviceId, this.robotType, null, null, this.deviceModel, devicePower);

    }

    /**
     * Both outcomes are only logged.
     */
    private void sendLaserPose(String order) {
        TuyaDeviceHandleUtils.getInstance().startLaserPose(order, new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onSuccess() {
                Log.d("useMap","onSuccess()");
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Log.d("useMap","code = " + errorCode + "; error = " + errorMessage);
            }
        });
    }

    /**
     * An empty data-point id sends nothing, and the switch keeps its new position. A failed
     * publish puts the switch back to its previous state.
     */
    private void publishCarpetCheckDp(boolean on) {
        String carpetCheckDp = TuyaDeviceHandleUtils.getInstance().getCarpetCheckDp();
        if (TextUtils.isEmpty(carpetCheckDp))return;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(carpetCheckDp, on);
        String string = jsonObject.toJSONString();
        TuyaDeviceHandleUtils.getInstance().publishDps(string, new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                binding.carpetSwitchCheck.setState(!on);
            }
        });

    }

    public void publishP2pSwitch(boolean on) {
        JSONObject jsonObject = new JSONObject();
        // P2P devices use key "15" and other devices use "27". A failure reverts the switch.
        if (TuyaDeviceHandleUtils.getInstance().isDeviceP2P()) {
            jsonObject.put("15", on);
        } else {
            jsonObject.put("27", on);
        }

        String string = jsonObject.toJSONString();
        TuyaDeviceHandleUtils.getInstance().publishDps(string, new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Log.d(TAG, errorCode + ":  " + errorMessage);
                binding.slideSwitch.setState(!on);
            }
        });
    }

    private void resetMap() {
        JSONObject jsonObject = new JSONObject();
        // P2P devices use key "6" and other devices use "13". On success, a toast is shown,
        // "ACTION_UPDATE_MAP" is posted on EventBus, and the laser order is sent again.
        if (TuyaDeviceHandleUtils.getInstance().isDeviceP2P()) {
            jsonObject.put("6", true);
        } else {
            jsonObject.put("13", true);
        }
        String string = jsonObject.toJSONString();
        TuyaDeviceHandleUtils.getInstance().publishDps(string, new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onSuccess() {
                ToastUtils.show(UIUtils.getString(R.string.text_map_reset_tips));
                EventBusHelper.sendEvent("ACTION_UPDATE_MAP",EventBus.getDefault());
                sendLaserPose("aa0002380038");
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                ToastUtils.show(UIUtils.getString(R.string.text_map_reset_fail_tips));
            }
        });
    }

    @Override
    public void onEvent(EventBusBean messageData) {
        super.onEvent(messageData);
        // "close_activity" closes the screen. The three action tags replace their description, but
        // the row updates only when the new text is non-empty.
        switch (messageData.getTag()) {
            case "close_activity":
                finish();
                break;
            case "action_device_sensitivity":
                this.sensitivityDesc = messageData.getMsg();
                if (!TextUtils.isEmpty(this.sensitivityDesc)) {
                    binding.lvSensitivityDesc.setText(this.sensitivityDesc);
                }
                break;

           case "action_device_washing_INTERVAL":
                this.washingIntervalDesc = messageData.getMsg();
                if (!TextUtils.isEmpty(this.washingIntervalDesc)) {
                    binding.lvBackWashing.setDesc(this.washingIntervalDesc);
                }
                break;
            case "action_device_water_choice":
                this.waterChoiceDesc = messageData.getMsg();
                if (!TextUtils.isEmpty(this.waterChoiceDesc)) {
                    binding.lvWaterChoice.setDesc(this.waterChoiceDesc);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onEventBus(EventBusBean eventBusBean) {
        super.onEventBus(eventBusBean);
        // "ACTION_UPDATE_DEVICE" carries a new name. It is applied through the detail LiveData so
        // the header redraws, and empty names are ignored.
        switch (eventBusBean.getTag()) {
            case "ACTION_UPDATE_DEVICE":
                String deviceName = eventBusBean.getMsg();
                if (!TextUtils.isEmpty(deviceName)) {
                    DeviceDetail currentDetail = viewModel.deviceDetailInfo.getValue();
                    if (null!=currentDetail){
                        currentDetail.setName(deviceName);
                        viewModel.deviceDetailInfo.setValue(currentDetail);
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * deviceModel is set in initData, so calls made before it see null.
     */
    private boolean isM3Series(){
        return EquipmentConfig.Companion.isInDeviceSeries(deviceModel,EquipmentConfig.Companion.getM3Series());
    }

    /**
     * This overload hands over no SweeperDevice, so the rows that need one return early or use the
     * helper's values instead.
     */
    public static void startActivity(Context context, String homeDeviceId, String devId, String thirdDeviceId, int robotType) {
        Intent intent = new Intent(context, DeviceSettingNewActivity.class);
        intent.putExtra("mHomeDeviceId", homeDeviceId);
        intent.putExtra("dev_id", devId);
        intent.putExtra("robot_type", robotType);
        intent.putExtra("third_device_id", thirdDeviceId);
        intent.putExtra("third_device_id", thirdDeviceId);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, SweeperDevice device, String homeDeviceId, String devId, String thirdDeviceId, int robotType) {
        // The device is parked statically before launch because the Intent carries only the ids.
        // The new instance picks it up in loadPendingDevice.
        pendingSweeperDevice = device;
        Intent intent = new Intent(context, DeviceSettingNewActivity.class);
        intent.putExtra("mHomeDeviceId", homeDeviceId);
        intent.putExtra("dev_id", devId);
        intent.putExtra("robot_type", robotType);
        intent.putExtra("third_device_id", thirdDeviceId);
        intent.putExtra("third_device_id", thirdDeviceId);
        context.startActivity(intent);
    }

}
