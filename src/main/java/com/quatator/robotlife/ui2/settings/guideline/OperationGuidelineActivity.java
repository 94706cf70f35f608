/*
 * Shows a paged series of usage tips for a sweeper device, with one to four steps, and lets the
 * user change several device settings from inside those steps. startActivity parks the device in a
 * static field and onChildCreate picks it up. initData then reads the device's function configs to
 * choose which setting rows appear and how many steps there are, initView applies the theme
 * resources and wires the widgets, and bindClickListeners subscribes to the device's observable
 * values. Each switch or slider change is sent through device.commandSendImpl, and on error the
 * widget is set back and a toast is shown. currentStep and totalSteps drive updateStepView, which
 * swaps the visible panel, title, index dots and button text.
 */
package com.quatator.robotlife.ui2.settings.guideline;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.language.AppStrings;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.utils.ViewUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.DeviceFunConfigBean;
import com.quatator.robotlife.bean.DeviceModelImageBean;
import com.quatator.robotlife.bean.DeviceNoDisturbingBean;
import com.quatator.robotlife.bean.SelectOptionBean;
import com.quatator.robotlife.databinding.ActivityOperationGuidelineBinding;
import com.quatator.robotlife.device.EquipmentConfig;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.device.base.DeviceFunctionConfiguration;
import com.quatator.robotlife.device.tuya.core.TuyaDevice;
import com.quatator.robotlife.device.tuya.data.WaterGearData;
import com.quatator.robotlife.ui.device.base_station_setting.BaseStationFuncDetailActivity;
import com.quatator.robotlife.ui.device.select_option.SelectOptionActivity;
import com.quatator.robotlife.ui.device.setting.CarpetCleaningActivity;
import com.quatator.robotlife.ui.device.setting.DeviceNoDisturbActivity;
import com.quatator.robotlife.uitils.ByteDataUtils;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;
import com.quatator.robotlife.widget.SlideSwitch;
import com.quatator.robotlife.widget.TitleView;

import java.util.TimeZone;

import json.JsonBuilder;

/**
 * 操作注意事项
 */
public class OperationGuidelineActivity extends BaseActivity {

    /**
     * Created in onChildCreate. Every other method writes to it, so none of them may run before
     * onChildCreate has set it.
     */
    public ActivityOperationGuidelineBinding binding;
    /**
     * Read from the "fromUi2Package" extra. Its only use is in initView, where it selects which
     * pair of map-tip texts is shown.
     */
    public boolean isFromUi2Package;
    /**
     * Only initData and the step-3 branch of updateStepView check this for null. Every other
     * method dereferences it directly, so it must be set before they run.
     */
    public SweeperDevice device;
    /**
     * Hands the device to the new instance without putting it in the Intent. It is read and kept
     * in takePendingDevice, so a second launch before onChildCreate replaces the first device.
     */
    public static SweeperDevice pendingDevice;
    /**
     * The option last returned by SelectOptionActivity. The publish callbacks in onActivityResult
     * read it again when the send finishes.
     */
    public SelectOptionBean selectOptionBean;
    //当前步骤
    public int currentStep = 1;
    /**
     * Set by initData to a value from 1 to 4. onNextClick finishes the activity once currentStep
     * passes it.
     */
    public int totalSteps = 1;
    //时区，单位：分钟
    public final int timeZoneOffsetMinutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (60 * 1000);
    //音量
    public int volume;
    //最大音量
    public int maxVolume = 100;
    //水量描述
    public String waterLevelDesc;

    /**
     * 显示操作注意事项界面
     *
     * @param context
     */
    public static void startActivity(Context context, SweeperDevice device, boolean fromUi2Package) {
        // Only the boolean flag travels in the Intent. The device itself reaches the new activity
        // through the static field.
        pendingDevice = device;
        Intent intent = new Intent(context, OperationGuidelineActivity.class);
        intent.putExtra("fromUi2Package", fromUi2Package);
        context.startActivity(intent);
    }

    /**
     * 显示操作注意事项界面
     *
     * @param context
     */
    public static void startActivity(Context context, SweeperDevice device) {
        // Passes false, so initView shows the default map texts unless the device is an M350 or
        // M280 series model.
        startActivity(context, device, false);
    }

    /**
     * The static field is kept after the read, so a screen recreated after a configuration
     * change takes the same device again; every launch sets it anew.
     */
    private void takePendingDevice() {
        device = pendingDevice;
    }

    /**
     * Compares the device's model name with the M280 series list. Its only use is in initView, for
     * choosing the map tip texts.
     */
    private boolean isM280Series() {
        return EquipmentConfig.Companion.isInDeviceSeries(this.device.getModelName(), EquipmentConfig.Companion.getM280Series());
    }

    /**
     * Compares the model name with the M3 series list. Many layout choices in initData, initView
     * and the no-disturb panel branch on this result.
     */
    private boolean isM3Series() {
        return EquipmentConfig.Companion.isInDeviceSeries(this.device.getModelName(), EquipmentConfig.Companion.getM3Series());
    }
    /**
     * Compares the model name with the M350 series list. Like isM280Series, it only affects the
     * map tip texts in initView.
     */
    public final boolean isM350Series() {
        return EquipmentConfig.Companion.isInDeviceSeries(this.device.getModelName(), EquipmentConfig.Companion.getM350Series());
    }

    /**
     * The order matters here. The flag and the binding come first, then the device, and then
     * initData, which needs both. initView comes next and calls device.getModelName. The observers
     * are registered last, so their first callbacks can adjust a layout that initData has already
     * set up.
     */
    @Override
    public void onChildCreate() {
        super.onChildCreate();
        // The flag is false when the extra is missing.
        isFromUi2Package = getIntent().getBooleanExtra("fromUi2Package", false);
        getWindow().setNavigationBarColor(UIUtils.getColor(R.color.color_F5F5F5));
        getWindow().setStatusBarColor(UIUtils.getColor(R.color.color_F5F5F5));
        setContentView(R.layout.activity_operation_guideline);
        // This binding is the one used by every later step.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_operation_guideline);
        // Must run before initData, because initData returns at once when device is still null.
        takePendingDevice();
        initData();
        initView();
        bindClickListeners();
    }

    /**
     * 初始化控件的点击监听器
     */
    private void bindClickListeners() {
        // The title bar only reacts to the left click. The other callbacks are left empty.
        binding.title.setClickListener(new TitleView.CallBack() {
            @Override
            public void onTitleClick() {

            }

            @Override
            public void onLeftClick() {
                // Steps back one page. updateStepView shows the left image only when currentStep
                // is above 1, so the back image is hidden on the first page.
                currentStep--;
                updateStepView();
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

        // Both rows open other screens. The base-station row does nothing on M21502 models, as
        // onBaseStationClick shows.
        binding.llCarpetCleaningFunc.setOnClickListener(this::onCarpetCleaningClick);
        binding.llBaseStationFunc.setOnClickListener(this::onBaseStationClick);

        // The three observers use this activity as their owner. Their callbacks adjust rows and
        // texts that initData has already laid out.
        device.getBaseStationFuncData().observe(this, this::onBaseStationFuncChanged);
        device.getCarpetIntelligentRecognition().observe(this, this::onCarpetIntelligentRecognitionChanged);
        device.getCarpetDetect().observe(this, this::onCarpetDetectChanged);
    }

    /**
     * On M21502 models the whole base-station block is hidden and the info is ignored. Otherwise a
     * non-empty info string shows llFunc4 and hides the water and carpet-booster rows. A null or
     * empty string leaves the layout as initData set it.
     */
    private void onBaseStationFuncChanged(String info) {
        if (DeviceFunctionConfiguration.INSTANCE.isM21502(device)) {
            binding.llBaseStation.setVisibility(View.GONE);
            return;
        }
        if (!TextUtils.isEmpty(info)) {
            binding.llFunc4.setVisibility(View.VISIBLE);
            binding.llWaterFunc.setVisibility(View.GONE);
            binding.llCarpetBoosterFunc.setVisibility(View.GONE);
            binding.tvCarpetBoosterDesc.setVisibility(View.GONE);
        }
    }

    /**
     * When the device supports carpet cleaning in all modes, only the status text changes, and
     * only if carpet detection is true or the detect switch is cancelled for the model. Otherwise
     * the check switch mirrors the value, and the booster row and its description follow it, but
     * only when a booster config exists.
     */
    private void onCarpetIntelligentRecognitionChanged(Boolean carpetRecognition) {
        boolean isSupported = DeviceFunctionConfiguration.INSTANCE.supportCarpetCleaningInAll(device);
        if (isSupported) {
            if (Boolean.TRUE.equals(device.getCarpetDetect().getValue()) || DeviceFunctionConfiguration.INSTANCE.cancelCarpetDetectSwitch(device)) {
                binding.tvCarpetCleaningStatus.setText(getCarpetStatusText());
            }

        } else {
            binding.carpetCheckSwitch.setState(carpetRecognition);
            if (device.functionalityProxy.getDeviceConfigCarpetBooster() != null) {
                binding.llCarpetBoosterFunc.setVisibility(carpetRecognition ? View.VISIBLE : View.GONE);
                binding.tvCarpetBoosterDesc.setVisibility(carpetRecognition ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Models with the detect switch cancelled return at once, so their status text comes only from
     * onCarpetIntelligentRecognitionChanged. With detection on, the text is avoid_carpets when
     * intelligent recognition is true and text_carpet_check otherwise. With detection off, it is
     * the "detection closed" text.
     */
    private void onCarpetDetectChanged(Boolean isDetect) {
        if (DeviceFunctionConfiguration.INSTANCE.cancelCarpetDetectSwitch(device)) return;
        if (isDetect) {
            binding.tvCarpetCleaningStatus.setText(UIUtils.getString(Boolean.TRUE.equals(device.getCarpetIntelligentRecognition().getValue()) ? R.string.avoid_carpets : R.string.text_carpet_check));
        } else {
            binding.tvCarpetCleaningStatus.setText(AppStrings.getText(R.string.text_carpet_detection_close));
        }
    }

    private void onCarpetCleaningClick(View view) {
        // On the BRIROLIN platform, this device's online state is copied into the shared
        // TuyaDeviceHandleUtils value before the carpet screen opens.
        if(device.isPlatform(IOTConfig.IotPlatform.BRIROLIN))TuyaDeviceHandleUtils.getInstance().deviceOnlineStatus.setValue(device.isOnline().getValue());
        // The model-image config is added as an extra only when it exists. If it is null,
        // CarpetCleaningActivity receives no such extra.
        Intent intent = new Intent(mContext, CarpetCleaningActivity.class);
        DeviceModelImageBean deviceModelImageBean = device.equipmentData.device_model_image_configs;
        if (deviceModelImageBean != null) {
            intent.putExtra("deviceModelImageConfigs", deviceModelImageBean);
        }
        startActivity(intent);
    }

    /**
     * Does nothing for M21502 models, matching onBaseStationFuncChanged, which hides the
     * base-station block for them.
     */
    private void onBaseStationClick(View view) {
        if (DeviceFunctionConfiguration.INSTANCE.isM21502(device)) return;
        BaseStationFuncDetailActivity.startActivity(this);
    }

    /**
     * The step advances only when ViewUtils.isValidClick accepts the click. Going past the last
     * step closes the screen. For example, with totalSteps 2 a click on step 2 makes currentStep
     * 3, which is above 2, so finish is called.
     */
    private void onNextClick(View view) {
        if (ViewUtils.isValidClick(view)) {
            currentStep++;
            if (currentStep > totalSteps) {
                finish();
            } else {
                updateStepView();
            }
        }
    }

    /**
     * Opens the option picker with type 3006 and the current water level text. The chosen option
     * comes back through onActivityResult, which only acts on type 3006.
     */
    private void onWaterFuncClick(View v) {
        SelectOptionActivity.startActivity(mContext, 3006, IOTConfig.RobotType.LASER_TYPE, waterLevelDesc);
    }

    // 更新步骤视图
    private void updateStepView() {
        // At first each panel is visible only on the step with its own number. The step-2 branch
        // below then adjusts this.
        binding.llRobotUseTips.setVisibility(currentStep == 1 ? View.VISIBLE : View.GONE);
        binding.llRobotMapUseTips.setVisibility(currentStep == 2 ? View.VISIBLE : View.GONE);
        binding.llCleanCustomTips.setVisibility(currentStep == 3 ? View.VISIBLE : View.GONE);
        binding.llNoDisturbUseTips.setVisibility(currentStep == 4 ? View.VISIBLE : View.GONE);
        // With two steps, the second page shows the cleaning-settings panel and its title instead
        // of the map panel, so the map page is skipped. For example, with totalSteps 2 and
        // currentStep 2, the map panel is gone, the custom panel is visible and the title is
        // text_clean_func_setting.
        if (currentStep == 2) {
            binding.llRobotMapUseTips.setVisibility(totalSteps == 2 ? View.GONE : View.VISIBLE);
            binding.llCleanCustomTips.setVisibility(totalSteps == 2 ? View.VISIBLE : View.GONE);
            String title = totalSteps == 2 ? UIUtils.getString(R.string.text_clean_func_setting) : UIUtils.getString(R.string.text_map_use_inform);
            binding.title.setTitle(title);
        } else if (currentStep == 3) {
            binding.title.setTitle(UIUtils.getString(R.string.text_clean_func_setting));
            // The break-clean switch is read again from the device each time step 3 is shown, so
            // it matches the latest value.
            if (null != device) {
                binding.breakCleanSwitch.setState(device.isBreakClean().getValue() == Boolean.TRUE);
            }
        } else if (currentStep == 4) {
            binding.title.setTitle(UIUtils.getString(R.string.text_no_disturbing));
            // Builds the no-disturb panel and starts observing its data each time step 4 is shown.
            setupNoDisturbView();
        }
        updateIndexPoints();
        binding.title.showLeftImage(currentStep > 1);
        // The last step shows "go to home page" instead of "next", because one more click there
        // closes the screen in onNextClick.
        binding.btnNext.setText(UIUtils.getString(currentStep >= totalSteps ? R.string.text_goto_home_page : R.string.text_next));
    }

    /**
     * The dots are hidden when there is only one step. With two steps, stvStep1Index3,
     * stvStep1Index4, stvStep3Index2 and stvStep3Index4 are hidden. With three steps, the three
     * Index4 views are hidden. With four steps nothing is hidden.
     */
    private void updateIndexPoints() {
        binding.llImgIndexPoint.setVisibility(totalSteps == 1 ? View.GONE : View.VISIBLE);
        if (totalSteps == 2) {
            binding.stvStep1Index3.setVisibility(View.GONE);
            binding.stvStep1Index4.setVisibility(View.GONE);
            binding.stvStep3Index2.setVisibility(View.GONE);
            binding.stvStep3Index4.setVisibility(View.GONE);
        } else if (totalSteps == 3) {
            binding.stvStep1Index4.setVisibility(View.GONE);
            binding.stvStep2Index4.setVisibility(View.GONE);
            binding.stvStep3Index4.setVisibility(View.GONE);
        }
    }

    // 初始化数据
    private void initData() {
        // With no device, totalSteps stays 1 and the layout keeps its defaults.
        if (device == null) {
            return;
        }
        // A device counts as a station if it is the M210Plus model, or if it is not an M21502 and
        // is either in the M3 series or supported by supportMapMultiFuncDeviceBriroLin.
        binding.setIsStation(EquipmentConfig.Companion.getM210Plus().equals(device.getModelName()) || (!DeviceFunctionConfiguration.INSTANCE.isM21502(device) && (EquipmentConfig.Companion.isInDeviceSeries(device.getModelName(), EquipmentConfig.Companion.getM3Series()) || DeviceFunctionConfiguration.INSTANCE.supportMapMultiFuncDeviceBriroLin(device.getModelName()))));
        DeviceFunConfigBean deviceConfigBreakClean = device.functionalityProxy.getDeviceConfigBreakClean();
        DeviceFunConfigBean deviceConfigCarpetBooster = device.functionalityProxy.getDeviceConfigCarpetBooster();
        DeviceFunConfigBean deviceFunConfigWaterGear = device.functionalityProxy.getDeviceConfigWaterGear();
        // waterLevelDesc is filled only when both the water-gear config and a current value exist.
        // Later it decides whether the water row appears and counts as one of the function
        // settings.
        WaterGearData waterGearData = device.getWaterGear().getValue();
        if (null != deviceFunConfigWaterGear && null != waterGearData) {
            waterLevelDesc = waterGearData.getSelectLevelDesc();
        }
        DeviceFunConfigBean volumeFunc = device.functionalityProxy.getVolumeFunc();
        // carpetFunc works as a flag. It is 1 only for M21502 models that support carpet cleaning
        // in all modes, and 0 for every other device.
        int carpetFunc = 0;
        if (DeviceFunctionConfiguration.INSTANCE.isM21502(device) && DeviceFunctionConfiguration.INSTANCE.supportCarpetCleaningInAll(device)) {
            carpetFunc = 1;
        }
        // For M3 models the booster is shown through llFunc4 and its own row and description are
        // hidden. Other models show the booster row and description instead.
        if (deviceConfigCarpetBooster != null) {
            boolean state = Boolean.TRUE.equals(device.getCarpetBooster().getValue());
            binding.carpetBoosterSwitch.setState(state);

            if (isM3Series()) {
                binding.llFunc4.setVisibility(View.VISIBLE);
                binding.llCarpetBoosterFunc.setVisibility(View.GONE);
            } else {
                binding.llFunc4.setVisibility(View.GONE);
                binding.llCarpetBoosterFunc.setVisibility(View.VISIBLE);
            }

            binding.tvCarpetBoosterDesc.setVisibility(isM3Series() ? View.GONE : View.VISIBLE);
        }
        // The blocks below run in order, and each can override visibility set by an earlier one.
        // For non-M3 models this block hides llFunc4 and the water row. It also hides the
        // base-station row on M21502 models and on models not supported by
        // supportMapMultiFuncDeviceBriroLin.
        if (deviceConfigBreakClean != null) {
            if (isM3Series()) {
                binding.llFunc4.setVisibility(View.VISIBLE);
            } else {
                binding.llFunc4.setVisibility(View.GONE);
                binding.llWaterFunc.setVisibility(View.GONE);
                if (DeviceFunctionConfiguration.INSTANCE.isM21502(device) || !DeviceFunctionConfiguration.INSTANCE.supportMapMultiFuncDeviceBriroLin(device.getModelName())) {
                    binding.llBaseStationFunc.setVisibility(View.GONE);
                }
            }
            boolean value = Boolean.TRUE.equals(device.isBreakClean().getValue());
            binding.breakCleanSwitch.setState(value);
            binding.llBreakCleanFunc.setVisibility(View.VISIBLE);
            binding.tvBreakCleanDesc.setVisibility(View.VISIBLE);
        }
        // Runs after the break-clean block. So for a non-M3 model with a water level text, the
        // water row hidden there is shown again here.
        if (!TextUtils.isEmpty(waterLevelDesc)) {
            if (isM3Series()) {
                binding.llWaterFunc.setVisibility(View.GONE);
            } else {
                binding.llWaterFunc.setVisibility(View.VISIBLE);
            }
            binding.tvWaterLevelDesc.setText(waterLevelDesc);
        }
        // The function-settings section appears if any one of the four features is present. Volume
        // is handled separately.
        if (deviceConfigCarpetBooster != null || deviceConfigBreakClean != null || !TextUtils.isEmpty(waterLevelDesc) || carpetFunc != 0) {
            binding.llFuncSetting.setVisibility(View.VISIBLE);
        }
        // The percentage uses integer division. For example, volume 30 with maximum 60 gives
        // 100*30/60 = 50, shown as "50%", and volume 1 with maximum 3 gives 33%. The slider works
        // in raw volume units, not in percent.
        if (volumeFunc != null) {
            volume = device.getVolumeData().getValue().getVolume();
            maxVolume = device.getVolumeData().getValue().getMaxVolume();
            binding.seekBar.setMax(maxVolume);
            binding.tvVoiceDesc.setText((100 * volume / maxVolume) + "%");
            binding.seekBar.setProgress(volume);
            binding.llVoiceSetting.setVisibility(View.VISIBLE);
        }
        // When carpet cleaning is supported in all modes, the separate carpet-check row is hidden.
        // If the device is also an M21502 model, llFunc4 replaces the base-station and booster
        // rows. Without that support, the check row appears only when an intelligent-recognition
        // config exists.
        if (DeviceFunctionConfiguration.INSTANCE.supportCarpetCleaningInAll(device)) {
            binding.llCarpetCheckFunc.setVisibility(View.GONE);
            binding.tvCarpetCheckDesc.setVisibility(View.GONE);
            if (carpetFunc != 0) {
                binding.llFunc4.setVisibility(View.VISIBLE);
                binding.llBaseStation.setVisibility(View.GONE);
                binding.llCarpetBoosterFunc.setVisibility(View.GONE);
                binding.tvCarpetBoosterDesc.setVisibility(View.GONE);
            }
        } else if (device.functionalityProxy.getDeviceConfigCarpetIntelligentRecognition() != null) {
            binding.llCarpetCheckFunc.setVisibility(View.VISIBLE);
            binding.tvCarpetCheckDesc.setVisibility(View.VISIBLE);
        }
        // A known map-save value means the device has the map page: 3 steps, or 4 when no-disturb
        // is supported. Otherwise there are 2 steps if any setting row exists, and 1 step with the
        // button already reading "go to home page" if none does. For example, no map-save value
        // and only a volume config gives 2 steps.
        Boolean switchSaveMapData = device.getSwitchSaveMap().getValue();
        if (switchSaveMapData != null) {
            binding.mapSlideSwitch.setState(switchSaveMapData);
            if (device.functionalityProxy.getDeviceConfigSupportNotDisturb()) {
                totalSteps = 4;
            } else {
                totalSteps = 3;
            }
        } else {
            if (deviceConfigCarpetBooster == null && deviceConfigBreakClean == null && TextUtils.isEmpty(waterLevelDesc) && volumeFunc == null&&carpetFunc==0) {
                totalSteps = 1;
                binding.btnNext.setText(AppStrings.getText(R.string.text_goto_home_page));
            } else {
                totalSteps = 2;
            }
        }
        // Needed here because updateStepView first runs only when the user changes page, so the
        // dots for step 1 would not be set otherwise.
        updateIndexPoints();
    }

    // 初始化视图
    private void initView() {
        // Each ColorUtils call chooses one of the three resources it is given. The same pattern
        // styles the slider, the tip images and the step dots below.
        binding.btnNext.setBackgroundResource(ColorUtils.setImageResource(R.drawable.primary_button,R.drawable.primary_button_okp,R.drawable.primary_button_useer));
        binding.seekBar.setProgressDrawable(ColorUtils.setDrawable(getDrawable(R.drawable.progress_bar_bg_lefant),getDrawable(R.drawable.progress_bar_bg_okp),getDrawable(R.drawable.progress_bar_bg_okp)));
        binding.seekBar.setThumb(ColorUtils.setDrawable(getDrawable(R.drawable.progress_bar_thumb_lefant),getDrawable(R.drawable.progress_bar_thumb_okp),getDrawable(R.drawable.progress_bar_thumb_okp)));
        binding.ivRobotUseTips.setImageResource(ColorUtils.setImageResource(R.mipmap.icon_device_use_tips_img,R.mipmap.icon_device_use_tips_img_okp,R.mipmap.icon_device_use_tips_img_okp));
        binding.ivRobotMapUseTips.setImageResource(ColorUtils.setImageResource(R.mipmap.icon_robot_map_use_tips_img,R.mipmap.icon_robot_map_use_tips_img_okp,R.mipmap.icon_robot_map_use_tips_img_okp));
        binding.ivCleanCustomTips.setImageResource(ColorUtils.setImageResource(R.mipmap.icon_clean_func_use_tips_lefant,R.mipmap.icon_clean_func_use_tips_okp,R.mipmap.icon_clean_func_use_tips_okp));
        binding.ivNoDisturb.setImageResource(ColorUtils.setImageResource(R.mipmap.icon_no_disturb_use_tips_img_lefant,R.mipmap.icon_no_disturb_use_tips_img,R.mipmap.icon_no_disturb_use_tips_img));
        binding.stvStep1.setSolid(ColorUtils.setColor(getColor(com.quatator.library.R.color.color_main), getColor(com.quatator.library.R.color.color_main_okp), getColor(com.quatator.library.R.color.color_main_useer)));
        binding.stvStep2.setSolid(ColorUtils.setColor(getColor(com.quatator.library.R.color.color_main), getColor(com.quatator.library.R.color.color_main_okp), getColor(com.quatator.library.R.color.color_main_useer)));
        binding.stvStep3.setSolid(ColorUtils.setColor(getColor(com.quatator.library.R.color.color_main), getColor(com.quatator.library.R.color.color_main_okp), getColor(com.quatator.library.R.color.color_main_useer)));
        binding.stvStep4.setSolid(ColorUtils.setColor(getColor(com.quatator.library.R.color.color_main), getColor(com.quatator.library.R.color.color_main_okp), getColor(com.quatator.library.R.color.color_main_useer)));

        // Models flagged by unsupportedDustCollection get a different base-station description.
        if (DeviceFunctionConfiguration.INSTANCE.unsupportedDustCollection(device.getModelName())) {
            binding.tvBaseStationDesc.setText(UIUtils.getString(R.string.base_station_setting_desc_unsupport_dust));
        }
        binding.txtFuncSettingDesc.setText(UIUtils.getString(R.string.set_ahead_time_title));
        // M3 models show their own no-disturb description block. All other models show the
        // standard one.
        binding.llNoDisturbDescM3.setVisibility(isM3Series() ? View.VISIBLE : View.GONE);
        binding.llNoDisturbDesc.setVisibility(isM3Series() ? View.GONE : View.VISIBLE);

        // The default map tips are used only when the screen was not opened with fromUi2Package
        // and the model is neither M350 nor M280 series. Every other case gets the _350 texts.
        if (!isFromUi2Package&&!isM350Series()&&!isM280Series()) {
            binding.tvStep2Desc1.setText(AppStrings.getText(R.string.text_device_map_use_tips_1));
            binding.tvStep2Desc2.setText(AppStrings.getText(R.string.text_device_map_use_tips_2));
        }else{
            binding.tvStep2Desc1.setText(AppStrings.getText(R.string.text_device_map_use_tips_1_350));
            binding.tvStep2Desc2.setText(AppStrings.getText(R.string.text_device_map_use_tips_2_350));
        }
        // The first page starts with the warm-tips title and no back image. updateStepView changes
        // both on later pages.
        binding.title.setTitle(UIUtils.getString(R.string.text_warm_tips));
        binding.title.showLeftImage(false);
        binding.btnNext.setOnClickListener(this::onNextClick);
        // Each switch sends its new state at once. The matching publish method sets the switch
        // back if the send fails.
        binding.mapSlideSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void close() {
                publishMapSaveSwitch(false);
            }

            @Override
            public void open() {
                publishMapSaveSwitch(true);
            }
        });
        binding.breakCleanSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void close() {
                publishBreakClean(false);
            }

            @Override
            public void open() {
                publishBreakClean(true);
            }
        });
        binding.carpetCheckSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void close() {
                publishCarpetDetection(false);
            }

            @Override
            public void open() {
                publishCarpetDetection(true);
            }
        });
        binding.carpetBoosterSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void close() {
                publishCarpetBoost(false);
            }

            @Override
            public void open() {
                publishCarpetBoost(true);
            }
        });

        // A tap on the water row opens the option picker.
        binding.llWaterFunc.setOnClickListener(this::onWaterFuncClick);

        // Volume is sent only when the thumb is released, not while it moves, so each drag sends a
        // single command.
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                publishVolume(seekBar.getProgress());
            }
        });
    }

    /**
     * Does nothing when the device holds no no-disturb data yet. The switch then keeps the
     * position the user gave it.
     */
    private void publishNoDisturbSwitch(boolean inValue) {
        DeviceNoDisturbingBean deviceNoDisturbingBean = device.getNoDisturbData().getValue();
        if (deviceNoDisturbingBean == null) {
            return;
        }
        String rawData = deviceNoDisturbingBean.getRawData();

        // The command is built only when the stored raw string has at least 26 characters. The
        // chars after the switch byte (from 10), up to the old checksum in the last two, are
        // copied unchanged. If the data is shorter or empty, nothing is sent and the switch keeps
        // the state the user gave it.
        if (!TextUtils.isEmpty(rawData) && rawData.length() >= 26) {
            String time = rawData.substring(10, rawData.length() - 2);
            String value = inValue ? "01" : "00";
            // The checksum is computed over "00", the new switch value and the copied time
            // characters. The leading "AA" and "000a" are not included.
            JSON jsonObjectData = JsonBuilder.buildJson("156", "AA" + "000a00" + value + time + ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte("00" + value + time)));

            // On success the switch stays where the user put it. On error it is set back to the
            // opposite of inValue.
            device.commandSendImpl.publishNoDisturb(jsonObjectData.toJSONString(), new TuyaDevice.IDeviceHandelResult() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(@Nullable String errorCode, @Nullable String errorMessage) {
                    binding.noDisturbSwitch.setState(!inValue);
                    ToastUtils.show(UIUtils.getString(R.string.text_clean_custom_save_fail));
                }
            });
        }
    }

    /**
     * On success the shown percentage is computed from the slider's current position. On error the
     * slider returns to the last confirmed volume, which is the field that is updated only after a
     * successful send.
     */
    public final void publishVolume(int volumeValue) {
        device.commandSendImpl.publishVolume(volumeValue, new TuyaDevice.IDeviceHandelResult() {
            @Override
            public void onSuccess() {
                volume = binding.seekBar.getProgress();
                binding.tvVoiceDesc.setText((100 * volume / maxVolume) + "%");
            }

            @Override
            public void onError(@Nullable String errorCode, @Nullable String errorMessage) {
                ToastUtils.show(UIUtils.getString(R.string.text_clean_custom_save_fail));
                binding.seekBar.setProgress(volume);
            }
        });

    }

    /**
     * Same pattern as the other switches: nothing happens on success, and on error the map-save
     * switch is set back and a toast is shown.
     */
    public final void publishMapSaveSwitch(boolean inValue) {
        device.commandSendImpl.publishMapSaveSwitch(inValue, new TuyaDevice.IDeviceHandelResult() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(@Nullable String errorCode, @Nullable String errorMessage) {
                binding.mapSlideSwitch.setState(!inValue);
                ToastUtils.show(UIUtils.getString(R.string.text_clean_custom_save_fail));
            }
        });
    }

    /**
     * On error the break-clean switch is set back to its previous state and a toast is shown.
     */
    public final void publishBreakClean(boolean inValue) {
        device.commandSendImpl.publishBreakClean(inValue, new TuyaDevice.IDeviceHandelResult() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(@Nullable String errorCode, @Nullable String errorMessage) {
                binding.breakCleanSwitch.setState(!inValue);
                ToastUtils.show(UIUtils.getString(R.string.text_clean_custom_save_fail));
            }
        });
    }

    /**
     * On error the carpet-check switch is set back to its previous state and a toast is shown.
     */
    public final void publishCarpetDetection(boolean inValue) {
        device.commandSendImpl.publishCarpetDetection(inValue, new TuyaDevice.IDeviceHandelResult() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(@Nullable String errorCode, @Nullable String errorMessage) {
                binding.carpetCheckSwitch.setState(!inValue);
                ToastUtils.show(UIUtils.getString(R.string.text_clean_custom_save_fail));
            }
        });

    }

    /**
     * On error the carpet-booster switch is set back to its previous state and a toast is shown.
     */
    public final void publishCarpetBoost(boolean inValue) {
        device.commandSendImpl.publishCarpetBoost(inValue, new TuyaDevice.IDeviceHandelResult() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(@Nullable String errorCode, @Nullable String errorMessage) {
                binding.carpetBoosterSwitch.setState(!inValue);
                ToastUtils.show(UIUtils.getString(R.string.text_clean_custom_save_fail));
            }
        });
    }


    /**
     * The observer passes each no-disturb value to onNoDisturbDataChanged, which sets the switch
     * and the time text. The link text puts the "go to set" string into the tips format. Color and
     * click then cover the first place that string appears.
     */
    private void setupNoDisturbView() {
        device.getNoDisturbData().observe(this, deviceNoDisturbingBean -> {
            onNoDisturbDataChanged(deviceNoDisturbingBean);
        });
        String noDisturbGotoSet = UIUtils.getString(R.string.text_no_disturb_goto_set);
        String source = String.format(UIUtils.getString(R.string.text_no_disturb_tips_4), noDisturbGotoSet);
        SpannableString spannable = new SpannableString(source);
        int startIndex = source.indexOf(noDisturbGotoSet);
        int endIndex = startIndex + noDisturbGotoSet.length();
        spannable.setSpan(new ForegroundColorSpan(ColorUtils.setColor(mContext.getColor(com.quatator.library.R.color.color_main), mContext.getColor(com.quatator.library.R.color.color_main_okp), mContext.getColor(com.quatator.library.R.color.color_main_useer))), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                DeviceNoDisturbActivity.startActivity(OperationGuidelineActivity.this.mContext);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Removes the underline, so the link is marked only by its color.
                ds.setUnderlineText(false);
            }
        }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, the ClickableSpan would not receive taps on this TextView.
        binding.tvNoDisturbSet.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvNoDisturbSet.setText(spannable);
        binding.noDisturbSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void close() {
                publishNoDisturbSwitch(false);
            }

            @Override
            public void open() {
                publishNoDisturbSwitch(true);
            }
        });
    }

    /**
     * The two characters at positions 8 to 10 set the switch: "01" means on and anything else
     * means off. Data shorter than 10 characters leaves the switch as it is. The time text is
     * refreshed in either case.
     */
    public final void onNoDisturbDataChanged(DeviceNoDisturbingBean deviceNoDisturbingBean) {
        if (deviceNoDisturbingBean == null) {
            return;
        }
        String rawData = deviceNoDisturbingBean.getRawData();

        if (!TextUtils.isEmpty(rawData) && rawData.length() >= 10) {
            boolean open = "01".equals(rawData.substring(8, 10));
            binding.noDisturbSwitch.setState(open);
        }

        updateNoDisturbTimeTips();
    }

    /**
     * The 22:00-08:00 text is kept when the raw data is shorter than 18 characters. If the device
     * has no no-disturb data at all, the method returns without updating the text.
     */
    private void updateNoDisturbTimeTips() {
        String time = "22:00" + "-" + "08:00";

        DeviceNoDisturbingBean deviceNoDisturbingBean = device.getNoDisturbData().getValue();
        if (deviceNoDisturbingBean == null) {
            return;
        }
        String rawData = deviceNoDisturbingBean.getRawData();
        if (!TextUtils.isEmpty(rawData) && rawData.length() >= 18) {
            binding.noDisturbSwitch.setState("01".equals(rawData.substring(8, 10)));
            // Each time is two hex fields, hour and minute, plus the local offset in minutes, which
            // is fixed when the activity is created, wrapped into one day. Example: "0E" "00" is
            // 14:00, with offset +8 gives 22:00, and "10" "00" gives 00:00.
            int startLocal = ((Integer.parseInt(rawData.substring(10, 12), 16) * 60
                    + Integer.parseInt(rawData.substring(12, 14), 16) + timeZoneOffsetMinutes) % 1440 + 1440) % 1440;
            int startHour = startLocal / 60;
            // Pads to two digits, so 7 becomes "07" and 12 stays "12". The same padding is used
            // for each of the four parts.
            String mStartHour = startHour > 9 ? String.valueOf(startHour) : "0" + startHour;
            int startMinute = startLocal % 60;
            String mStartMinute = startMinute > 9 ? String.valueOf(startMinute) : "0" + startMinute;

            int endLocal = ((Integer.parseInt(rawData.substring(14, 16), 16) * 60
                    + Integer.parseInt(rawData.substring(16, 18), 16) + timeZoneOffsetMinutes) % 1440 + 1440) % 1440;
            int endHour = endLocal / 60;
            String mEndHour = endHour > 9 ? String.valueOf(endHour) : "0" + endHour;
            int endMinute = endLocal % 60;
            String mEndMinut = endMinute > 9 ? String.valueOf(endMinute) : "0" + endMinute;
            time = mStartHour + ":" + mStartMinute + "-" + mEndHour + ":" + mEndMinut;

        }

        String text = null;

        // M3 models use the default-time tips string and their own text view. All other models use
        // text_no_disturb_tips_1.
        if (isM3Series()) {
            text = String.format(UIUtils.getString(R.string.text_no_disturb_default_time_tips), time);
        } else {
            text = String.format(UIUtils.getString(R.string.text_no_disturb_tips_1), time);
        }


        SpannableString spannable = new SpannableString(text);
        // Only the first place the time string appears in the formatted text gets the highlight
        // color.
        int start = text.indexOf(time);
        int end = start + time.length();
        spannable.setSpan(new ForegroundColorSpan(ColorUtils.setColor(mContext.getColor(com.quatator.library.R.color.color_main), mContext.getColor(com.quatator.library.R.color.color_main_okp), mContext.getColor(com.quatator.library.R.color.color_main_useer))), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (isM3Series()) {
            binding.tvDefaultTimeTipsM3.setText(spannable);
        } else {
            binding.tvDefaultTimeTips.setText(spannable);
        }
    }

    /**
     * Acts only on result code 40002 with a non-null option, and sends it only when the type is
     * 3006, the type used by onWaterFuncClick. On success the option's value becomes the new water
     * level text. On error the old text is written back to the view.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 40002) {
            selectOptionBean = (SelectOptionBean) data.getSerializableExtra("data");
            if (null == selectOptionBean) {
                return;
            }
            int type = data.getIntExtra("type", -1);
            if (type == 3006) {
                device.commandSendImpl.publishSelectOptionBean(selectOptionBean, new TuyaDevice.IDeviceHandelResult() {
                    @Override
                    public void onSuccess() {
                        if (null != selectOptionBean) {
                            waterLevelDesc = selectOptionBean.getValue();
                            binding.tvWaterLevelDesc.setText(waterLevelDesc);
                        }
                    }

                    @Override
                    public void onError(@Nullable String errorCode, @Nullable String errorMessage) {
                        if (null != selectOptionBean) {
                            binding.tvWaterLevelDesc.setText(waterLevelDesc);
                        }
                    }
                });
            }
        }
    }

    /**
     * Four cases come from two flags. Models with the detect switch cancelled show
     * m265_carpet_avoid_status or m265_carpet_clean_status. All other models show avoid_carpets or
     * text_carpet_check. In both cases the choice follows whether intelligent recognition is true.
     */
    private String getCarpetStatusText() {
        boolean isCancelCarpetIntelligentSwitch = DeviceFunctionConfiguration.INSTANCE.cancelCarpetDetectSwitch(device);
        return isCancelCarpetIntelligentSwitch ? Boolean.TRUE.equals(device.getCarpetIntelligentRecognition().getValue()) ? UIUtils.getString(R.string.m265_carpet_avoid_status) : UIUtils.getString(R.string.m265_carpet_clean_status) :
                Boolean.TRUE.equals(device.getCarpetIntelligentRecognition().getValue()) ? UIUtils.getString(R.string.avoid_carpets) : UIUtils.getString(R.string.text_carpet_check);
    }
}
