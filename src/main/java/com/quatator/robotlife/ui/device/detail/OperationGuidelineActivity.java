/*
 * Runs a step-by-step guide for a newly opened device and offers toggles for the device's optional
 * features along the way. initData reads the device's current values from TuyaDeviceHandleUtils
 * and picks which rows to show. It also sets totalSteps to one, two, three or four.
 * updateStepContent then shows the panel for currentStep, and the next button moves forward or
 * closes the screen after the last step. Each toggle or slider change goes through publishSetting
 * or publishNoDisturbSwitch to publishDps; if the publish fails, the control is put back to its
 * previous value.
 */
package com.quatator.robotlife.ui.device.detail;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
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
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.language.AppStrings;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.utils.ViewUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.DeviceFunConfigBean;
import com.quatator.robotlife.bean.DeviceModelImageBean;
import com.quatator.robotlife.bean.SelectOptionBean;
import com.quatator.robotlife.databinding.ActivityOperationGuidelineBinding;
import com.quatator.robotlife.device.EquipmentConfig;
import com.quatator.robotlife.device.base.DeviceFunctionConfiguration;
import com.quatator.robotlife.ui.device.base_station_setting.BaseStationFuncDetailActivity;
import com.quatator.robotlife.ui.device.select_option.SelectOptionActivity;
import com.quatator.robotlife.ui.device.setting.CarpetCleaningActivity;
import com.quatator.robotlife.ui.device.setting.DeviceNoDisturbActivity;
import com.quatator.robotlife.uitils.ByteDataUtils;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.WebSocketUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;
import com.quatator.robotlife.widget.SlideSwitch;
import com.quatator.robotlife.widget.TitleView;

import java.util.TimeZone;

import json.JsonBuilder;

/**
 * 使用须知
 */
public class OperationGuidelineActivity extends BaseActivity {
    /**
     * Set in onChildCreate before initData runs; every other method reads views through it, so
     * none of them may be called earlier.
     */
    public ActivityOperationGuidelineBinding binding;
    /**
     * Water level text currently shown. It is replaced only when a water-level publish succeeds,
     * so onError can restore it.
     */
    public String waterChoiceDesc;
    /**
     * Non-null only when the device offers carpet booster; publishSetting reads its dp id as the
     * JSON key.
     */
    public DeviceFunConfigBean carpetBoosterFunc;
    //第几步
    public int currentStep = 1;
    //总共几步
    public int totalSteps = 1;
    /**
     * Non-null only when the device offers volume. Its func_setting may carry "max" and
     * "data_type", and its dp id is the volume key in publishSetting.
     */
    public DeviceFunConfigBean volumeFunc;
    /**
     * Request kinds passed to publishSetting; each one picks the JSON key to publish and the
     * control to roll back in onError.
     */
    public static final int CODE_MAP_DP_106 = 10001;
    public static final int CODE_MAP_DP_112 = 10002;
    public static final int CODE_BREAK_CLEAN = 10003;
    public static final int CODE_CARPET_BOOSTER = 10004;
    public static final int CODE_WATER_LEVEL = 10005;
    public static final int CODE_VOLUME = 10006;

    /**
     * Read once when the instance is built; with modelName it decides which map data point the map
     * switch uses.
     */
    public String submodel = TuyaDeviceHandleUtils.getInstance().getSubmodel();

    /**
     * The "data_type" value from the volume func_setting; when it equals "raw", volume is sent as
     * a hex command instead of a number.
     */
    public Object funcSettingDataType;
    /**
     * Last volume the device accepted; onError moves the seek bar back to it, and onSuccess
     * updates it.
     */
    public int volumeValue;
    /**
     * Defaults to 100 when func_setting is absent and is the divisor for the percentage label,
     * e.g. volume 7 of max 30 gives 700 / 30 = 23%.
     */
    public int maxVolume = 100;
    public DeviceModelImageBean deviceModelImage;
    public String modelName = SharedPrefs.getInstance().getDeviceModelName();
    public String thirdDeviceId;
    public final String deviceSeriesName = SharedPrefs.getInstance().getDeviceModelName();//设备型号
    /**
     * Set in onActivityResult and read later by the water-level callbacks, so it must stay the
     * option that was just published.
     */
    public SelectOptionBean selectedOption;
    public boolean fromUi2Package;
    /**
     * Null until carpetBoosterCheck first emits; readers use Boolean.TRUE.equals so that null
     * counts as off.
     */
    public Boolean carpetCheckState;
    public static final int CODE_CARPET_CHECK = 10007;
    // 根据时区计算偏移量，单位：分钟
    public final int timeZoneOffsetMinutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;


    /**
     * The order is required: binding must exist before initData, initData sets totalSteps before
     * initView and the first step is drawn, and observers attach last so their updates land on
     * views that are already set up.
     */
    @Override
    public void onChildCreate() {
        super.onChildCreate();
        // Must be read before initView, which uses it to choose the map tips text.
        fromUi2Package = getIntent().getBooleanExtra("fromUi2Package", false);
        getWindow().setNavigationBarColor(UIUtils.getColor(R.color.color_F5F5F5));
        getWindow().setStatusBarColor(UIUtils.getColor(R.color.color_F5F5F5));
        setContentView(R.layout.activity_operation_guideline);
        // The binding returned here is the one every later view access goes through.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_operation_guideline);
        initData();
        initView();
        bindObservers();
    }

    /**
     * Links device LiveData to the carpet rows and wires the title back arrow and the two entry
     * rows.
     */
    private void bindObservers() {
        // Captured once here, so a later change to the carpet detection switch does not change how
        // onCarpetCheckChanged behaves on this screen.
        final boolean carpetDetectionSwitch = TuyaDeviceHandleUtils.getInstance().getCarpetDetectionSwitch();
        TuyaDeviceHandleUtils.getInstance().carpetBoosterCheck.observe(this, value ->
                onCarpetCheckChanged(carpetDetectionSwitch, value));
        TuyaDeviceHandleUtils.getInstance().carpetDetectionM3.observe(this, value -> updateCarpetCleaningStatus(value));

        binding.title.setClickListener(new TitleView.CallBack() {
            @Override
            public void onLeftClick() {
                // Goes back one step. The back arrow is shown only when currentStep is above 1
                // (see updateStepContent and initView).
                currentStep -= 1;
                updateStepContent();
            }

            @Override
            public void onTitleClick() {

            }

            @Override
            public void onSecRightImgClick() {

            }

            @Override
            public void onRightImgClick() {

            }

            @Override
            public void onRightTextClick() {

            }
        });
        // These rows open other screens; they do not publish anything themselves.
        binding.llCarpetCleaningFunc.setOnClickListener(this::openCarpetCleaning);
        binding.llBaseStationFunc.setOnClickListener(this::openBaseStation);
    }

    /**
     * Called for each carpetDetectionM3 emission. It shows the "detection closed" text only when
     * detection is off and the device shows that feature; otherwise the text follows
     * carpetCheckState.
     */
    private void updateCarpetCleaningStatus(Boolean value) {
        if (!value && TuyaDeviceHandleUtils.getInstance().isShowCarpetDetectionFunc()) {
            binding.tvCarpetCleaningStatus.setText(AppStrings.getText(R.string.text_carpet_detection_close));
        } else {
            // A null carpetCheckState shows the carpet check text, the same as false.
            binding.tvCarpetCleaningStatus.setText(UIUtils.getString(Boolean.TRUE.equals(carpetCheckState) ? R.string.avoid_carpets : R.string.text_carpet_check));
        }
    }

    /**
     * 打开地毯清洁
     */
    private void openCarpetCleaning(View view) {
        Intent intent = new Intent(mContext, CarpetCleaningActivity.class);
        // The model image is added only when one was loaded in initData, so the carpet screen may
        // get no extra.
        if (deviceModelImage != null) {
            intent.putExtra("deviceModelImageConfigs", deviceModelImage);
        }
        startActivity(intent);
    }

    /**
     * 打开基站
     */
    private void openBaseStation(View view) {
        BaseStationFuncDetailActivity.startActivity(this);
    }

    /**
     * Moves forward only when ViewUtils.isValidClick accepts the click. Going past the last step
     * closes the screen: with totalSteps 2 and currentStep 2, the step becomes 3 > 2 and finish
     * runs.
     */
    private void onNextClick(View view) {
        if (ViewUtils.isValidClick(view)) {
            currentStep += 1;
            if (currentStep > totalSteps) {
                finish();
            } else {
                updateStepContent();
            }
        }
    }

    private void onWaterChoiceClick(View view) {
        // Request type 3006 comes back in the result intent, and onActivityResult matches on it to
        // publish the chosen water level.
        SelectOptionActivity.startActivity(mContext, 3006, IOTConfig.RobotType.LASER_TYPE, waterChoiceDesc);
    }

    /**
     * Shows exactly one panel for currentStep: 1 use tips, 2 map tips, 3 cleaning functions, 4
     * no-disturb. It then sets the title, the step dots, the back arrow and the button text.
     */
    private void updateStepContent() {
        binding.llRobotUseTips.setVisibility(currentStep == 1 ? View.VISIBLE : View.GONE);
        binding.llRobotMapUseTips.setVisibility(currentStep == 2 ? View.VISIBLE : View.GONE);
        binding.llCleanCustomTips.setVisibility(currentStep == 3 ? View.VISIBLE : View.GONE);
        binding.llNoDisturbUseTips.setVisibility(currentStep == 4 ? View.VISIBLE : View.GONE);
        String title = UIUtils.getString(R.string.text_warm_tips);
        // When totalSteps is 2 the map step is skipped, so step 2 shows the cleaning-function
        // panel and title. With totalSteps 3 and currentStep 2, the map panel and the map title
        // show instead.
        if (currentStep == 2) {
            binding.llRobotMapUseTips.setVisibility(totalSteps == 2 ? View.GONE : View.VISIBLE);
            binding.llCleanCustomTips.setVisibility(totalSteps == 2 ? View.VISIBLE : View.GONE);
            int resId = totalSteps == 2 ? R.string.text_clean_func_setting : R.string.text_map_use_inform;
            title = UIUtils.getString(resId);
        } else if (currentStep == 3) {
            title = UIUtils.getString(R.string.text_clean_func_setting);
        } else if (currentStep == 4) {
            title = UIUtils.getString(R.string.text_no_disturbing);
            // The no-disturb observer and link are set up only when step 4 is reached, each time
            // it is shown.
            setupNoDisturbObserver();
        }
        binding.title.setTitle(title);
        updateIndexPoints();
        binding.title.showLeftImage(currentStep > 1);
        // On the last step the button reads "go to home page", and the next click finishes the
        // screen.
        binding.btnNext.setText(UIUtils.getString(currentStep >= totalSteps ? R.string.text_goto_home_page : R.string.text_next));
    }

    /**
     * Reads the device's current feature values, shows the rows the device supports with those
     * values, and picks totalSteps.
     */
    private void initData() {
        thirdDeviceId = getIntent().getStringExtra("thirdDeviceId");
        deviceModelImage = TuyaDeviceHandleUtils.getInstance().getDeviceModelImageBean();
        binding.setIsStation(TuyaDeviceHandleUtils.getInstance().isSweepAndMopDevice());
        String breakCleanData = TuyaDeviceHandleUtils.getInstance().getBreakCleanData();
        carpetBoosterFunc = TuyaDeviceHandleUtils.getInstance().getCarpetBoosterSwitch();
        waterChoiceDesc = TuyaDeviceHandleUtils.getInstance().getWaterChoiceDesc();
        volumeFunc = TuyaDeviceHandleUtils.getInstance().getVolumeFunc();
        // Becomes true when any function block below applies, and decides between one and two
        // steps when there is no map status.
        boolean isFunc = false;
        if (carpetBoosterFunc != null) {
            isFunc = true;
            boolean carpetBooster = TuyaDeviceHandleUtils.getInstance().getCarpetBooster();
            binding.carpetBoosterSwitch.setState(carpetBooster);
            // On M3 series the carpet booster is shown inside llFunc4 and its own row and
            // description stay hidden.
            if (isM3Series()) {
                binding.llFunc4.setVisibility(View.VISIBLE);
                binding.llCarpetBoosterFunc.setVisibility(View.GONE);
            } else {
                binding.llFunc4.setVisibility(View.GONE);
                binding.llCarpetBoosterFunc.setVisibility(View.VISIBLE);
            }
            binding.tvCarpetBoosterDesc.setVisibility(isM3Series() ? View.GONE : View.VISIBLE);
        }

        // An empty or null break-clean value means the device has no break-clean feature, and the
        // block is skipped.
        if (!TextUtils.isEmpty(breakCleanData)) {
            isFunc = true;
            if (isM3Series()) {
                binding.llFunc4.setVisibility(View.VISIBLE);
            } else {
                // On other series this hides the carpet check, water and base station rows. The
                // water block below runs afterwards and can show the water row again.
                binding.llFunc4.setVisibility(View.GONE);
                binding.llCarpetCheckFunc.setVisibility(View.GONE);
                binding.llWaterFunc.setVisibility(View.GONE);
                binding.llBaseStationFunc.setVisibility(View.GONE);
            }
            boolean breakCleanValue = TuyaDeviceHandleUtils.getInstance().getBreakCleanValue();
            binding.breakCleanSwitch.setState(breakCleanValue);
            binding.llBreakCleanFunc.setVisibility(View.VISIBLE);
            binding.tvBreakCleanDesc.setVisibility(View.VISIBLE);
        }
        // The water row stays hidden on M3 series even when a description exists, but the text is
        // still filled in.
        if (!TextUtils.isEmpty(waterChoiceDesc)) {
            isFunc = true;
            if (isM3Series()) {
                binding.llWaterFunc.setVisibility(View.GONE);
            } else {
                binding.llWaterFunc.setVisibility(View.VISIBLE);
            }
            binding.tvWaterLevelDesc.setText(waterChoiceDesc);
        }
        // Checked before the volume block, so volume alone does not show this container; it still
        // counts toward totalSteps below.
        if (isFunc) {
            binding.llFuncSetting.setVisibility(View.VISIBLE);
        }

        // The seek bar range is 0 to maxVolume, and its progress is the raw device value, not a
        // percentage.
        if (volumeFunc != null) {
            isFunc = true;
            volumeValue = TuyaDeviceHandleUtils.getInstance().getVolumeValue();
            Object funcSetting = volumeFunc.getFunc_setting();
            if (funcSetting != null) {
                // Both keys are read from the same func_setting text; maxVolume stays 100 when
                // func_setting is null.
                maxVolume = (int) JSON.parseObject(funcSetting.toString()).get("max");
                funcSettingDataType = JSON.parseObject(funcSetting.toString()).get("data_type");
            }
            binding.seekBar.setMax(maxVolume);
            // Integer percentage: volume 50 with max 100 gives 50%.
            int voiceDesc = (volumeValue * 100) / maxVolume;
            binding.tvVoiceDesc.setText(voiceDesc + "%");
            binding.seekBar.setProgress(volumeValue);
            binding.llVoiceSetting.setVisibility(View.VISIBLE);
        }

        // A non-empty map status means the device has the map switch, which brings three steps, or
        // four when no-disturb is supported.
        String mapStatus = TuyaDeviceHandleUtils.getInstance().mapSwitch.getValue();
        if (!TextUtils.isEmpty(mapStatus)) {
            // Only the value "1" turns the switch on; any other non-empty value turns it off.
            binding.mapSlideSwitch.setState("1".equals(mapStatus));
            //显示免打扰
            if (TuyaDeviceHandleUtils.getInstance().isSupportNoDisturbVersion()) {
                totalSteps = 4;
            } else {
                totalSteps = 3;
            }
        } else if (!isFunc) {
            totalSteps = 1;
            binding.btnNext.setText(AppStrings.getText(R.string.text_goto_home_page));
        } else {
            totalSteps = 2;
        }
        // Called here because totalSteps is now final for this screen.
        updateIndexPoints();
    }

    /**
     * 设置免打扰
     */
    public final void setupNoDisturbObserver() {
        // Each emission of length 10 or more sets the switch from characters 8–9, where "01" means
        // on, and then redraws the time text.
        TuyaDeviceHandleUtils.getInstance().noDisturbData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String value) {

                if (!TextUtils.isEmpty(value) && value.length() >= 10) {
                    binding.noDisturbSwitch.setState("01".equals(value.substring(8, 10)));
                }
                updateNoDisturbTimeText();
            }
        });
        // The link text is placed into the tips sentence with String.format and then found with
        // indexOf. The color span and the click span cover the same start and end.
        String part1 = UIUtils.getString(R.string.text_no_disturb_goto_set);
        String text = String.format(UIUtils.getString(R.string.text_no_disturb_tips_4), part1);
        SpannableString spannableString = new SpannableString(text);
        int start = text.indexOf(part1);
        int end = start + part1.length();
        // ColorUtils.setColor picks one of the three main colors, the same choice used for the
        // step dots and the time highlight.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ColorUtils.setColor(
                mContext.getColor(com.quatator.library.R.color.color_main),
                mContext.getColor(com.quatator.library.R.color.color_main_okp),
                mContext.getColor(com.quatator.library.R.color.color_main_useer)));
        spannableString.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置可点击的部分
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // 跳转
                DeviceNoDisturbActivity.startActivity(OperationGuidelineActivity.this.mContext);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // 去除下划线
                ds.setUnderlineText(false);
            }
        };

        // Tapping the colored part opens DeviceNoDisturbActivity. LinkMovementMethod is set on the
        // view so the ClickableSpan receives taps.
        spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置TextView
        binding.tvNoDisturbSet.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvNoDisturbSet.setText(spannableString);

        // Switch changes are sent as a full no-disturb frame by publishNoDisturbSwitch, not
        // through publishSetting.
        binding.noDisturbSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                publishNoDisturbSwitch(true);
            }

            @Override
            public void close() {
                publishNoDisturbSwitch(false);
            }
        });
    }

    /**
     * 显示免打扰时间
     */
    public final void updateNoDisturbTimeText() {
        // Builds the no-disturb time range in local time and highlights it inside the tips
        // sentence for the current series.
        String noDisturbValue = TuyaDeviceHandleUtils.getInstance().getNoDisturbValue();
        // Shown when the stored value is missing or shorter than 18 characters.
        String startEndTime = "22:00-08:00";
        // Characters 8–9 hold the on/off flag, and characters 10–17 hold four hex pairs: start
        // hour, start minute, end hour, end minute.
        if (!TextUtils.isEmpty(noDisturbValue) && noDisturbValue.length() >= 18) {
            binding.noDisturbSwitch.setState("01".equals(noDisturbValue.substring(8, 10)));
            // The start is the hex pairs at characters 10–13, shifted by the local offset in
            // minutes and wrapped into one day. For example, "16" "00" is 22:00, and with an
            // offset of +8 that gives 06:00.
            int startLocal = ((Integer.parseInt(noDisturbValue.substring(10, 12), 16) * 60
                    + Integer.parseInt(noDisturbValue.substring(12, 14), 16) + timeZoneOffsetMinutes) % 1440 + 1440) % 1440;
            int startHour = startLocal / 60;
            String hourStartStr = startHour > 9 ? String.valueOf(startHour) : "0" + startHour;
            int minStart = startLocal % 60;
            String minuteStartStr = minStart > 9 ? String.valueOf(minStart) : "0" + minStart;
            // The end time is decoded the same way. Adding 1440 before the second modulo handles
            // negative offsets: 01:00 with offset -300 gives -240, then -240 + 1440 = 1200, which
            // is 20:00.
            int endLocal = ((Integer.parseInt(noDisturbValue.substring(14, 16), 16) * 60
                    + Integer.parseInt(noDisturbValue.substring(16, 18), 16) + timeZoneOffsetMinutes) % 1440 + 1440) % 1440;
            int endHour = endLocal / 60;
            String hourEndStr = endHour > 9 ? String.valueOf(endHour) : "0" + endHour;
            int minEnd = endLocal % 60;
            String minuteEndStr = minEnd > 9 ? String.valueOf(minEnd) : "0" + minEnd;
            // Hours and minutes are zero-padded to two digits, e.g. 6 and 0 become "06:00".
            startEndTime = hourStartStr + ":" + minuteStartStr + "-" + hourEndStr + ":" + minuteEndStr;
        }
        String tips1;
        // The two series use different sentences and different target views (tvDefaultTimeTipsM3
        // and tvDefaultTimeTips).
        if (isM3Series()) {
            tips1 = String.format(UIUtils.getString(R.string.text_no_disturb_default_time_tips), startEndTime);
        } else {
            tips1 = String.format(UIUtils.getString(R.string.text_no_disturb_tips_1), startEndTime);
        }
        SpannableString spannableString = new SpannableString(tips1);
        // The highlight is located by searching for the time string inside the formatted sentence.
        int start = tips1.indexOf(startEndTime);
        int end = start + startEndTime.length();
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ColorUtils.setColor(
                mContext.getColor(com.quatator.library.R.color.color_main),
                mContext.getColor(com.quatator.library.R.color.color_main_okp),
                mContext.getColor(com.quatator.library.R.color.color_main_useer)));
        spannableString.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (isM3Series()) {
            binding.tvDefaultTimeTipsM3.setText(spannableString);
        }else{
            binding.tvDefaultTimeTips.setText(spannableString);
        }

    }

    /**
     * Applies theme drawables and colors, sets series-specific texts, and attaches every switch
     * and slider listener. All of them publish to the device.
     */
    private void initView() {
        // Each ColorUtils call picks one of three resources, and the same choice applies to every
        // themed view here.
        binding.btnNext.setBackgroundResource(ColorUtils.setImageResource(R.drawable.primary_button,
                R.drawable.primary_button_okp, R.drawable.primary_button_useer));
        binding.seekBar.setProgressDrawable(ColorUtils.setDrawable(
                getDrawable(R.drawable.progress_bar_bg_lefant),
                getDrawable(R.drawable.progress_bar_bg_okp), getDrawable(R.drawable.progress_bar_bg_okp)));
        binding.seekBar.setThumb(ColorUtils.setDrawable(getDrawable(R.drawable.progress_bar_thumb_lefant),
                getDrawable(R.drawable.progress_bar_thumb_okp), getDrawable(R.drawable.progress_bar_thumb_okp)));
        binding.ivRobotUseTips.setImageResource(ColorUtils.setImageResource(R.mipmap.icon_device_use_tips_img,
                R.mipmap.icon_device_use_tips_img_okp, R.mipmap.icon_device_use_tips_img_okp));
        binding.ivRobotMapUseTips.setImageResource(ColorUtils.setImageResource(R.mipmap.icon_robot_map_use_tips_img,
                R.mipmap.icon_robot_map_use_tips_img_okp, R.mipmap.icon_robot_map_use_tips_img_okp));
        binding.ivCleanCustomTips.setImageResource(ColorUtils.setImageResource(R.mipmap.icon_clean_func_use_tips_lefant,
                R.mipmap.icon_clean_func_use_tips_okp, R.mipmap.icon_clean_func_use_tips_okp));
        binding.ivNoDisturb.setImageResource(ColorUtils.setImageResource(R.mipmap.icon_no_disturb_use_tips_img_lefant,
                R.mipmap.icon_no_disturb_use_tips_img, R.mipmap.icon_no_disturb_use_tips_img));
        binding.stvStep1.setSolid(ColorUtils.setColor(getColor(com.quatator.library.R.color.color_main),
                getColor(com.quatator.library.R.color.color_main_okp),
                getColor(com.quatator.library.R.color.color_main_useer)));
        binding.stvStep2.setSolid(ColorUtils.setColor(getColor(com.quatator.library.R.color.color_main),
                getColor(com.quatator.library.R.color.color_main_okp),
                getColor(com.quatator.library.R.color.color_main_useer)));
        binding.stvStep3.setSolid(ColorUtils.setColor(getColor(com.quatator.library.R.color.color_main),
                getColor(com.quatator.library.R.color.color_main_okp),
                getColor(com.quatator.library.R.color.color_main_useer)));
        binding.stvStep4.setSolid(ColorUtils.setColor(getColor(com.quatator.library.R.color.color_main),
                getColor(com.quatator.library.R.color.color_main_okp),
                getColor(com.quatator.library.R.color.color_main_useer)));
        // Series-specific texts replace the layout defaults only for matching models.
        if (EquipmentConfig.Companion.isInDeviceSeries(modelName, EquipmentConfig.Companion.getM265Series())) {
            binding.doNotDisturbTimeDesc.setText(AppStrings.getText(R.string.do_not_disturb_time_desc_pause_washing));
        }
        if (DeviceFunctionConfiguration.INSTANCE.unsupportedDustCollection(modelName)) {
            binding.tvBaseStationDesc.setText(UIUtils.getString(R.string.base_station_setting_desc_unsupport_dust));
        }
        // The alternate map tips are used when coming from fromUi2Package or on M280 series.
        if (!fromUi2Package && !isM280Series()) {
            binding.tvStep2Desc1.setText(AppStrings.getText(R.string.text_device_map_use_tips_1));
            binding.tvStep2Desc2.setText(AppStrings.getText(R.string.text_device_map_use_tips_2));
        } else {
            binding.tvStep2Desc1.setText(AppStrings.getText(R.string.text_device_map_use_tips_1_350));
            binding.tvStep2Desc2.setText(AppStrings.getText(R.string.text_device_map_use_tips_2_350));
        }
        // Exactly one of the two no-disturb description blocks is visible, depending on M3 series.
        binding.llNoDisturbDescM3.setVisibility(isM3Series() ? View.VISIBLE : View.GONE);
        binding.llNoDisturbDesc.setVisibility(isM3Series() ? View.GONE : View.VISIBLE);
        binding.title.setTitle(UIUtils.getString(R.string.text_warm_tips));
        binding.title.showLeftImage(false);
        binding.btnNext.setOnClickListener(this::onNextClick);
        // The map switch publishes a Boolean to dp 106 on T1 models other than the "T1-oppo"
        // submodel, and a fixed string to dp 112 on all others.
        binding.mapSlideSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                if ("T1".equals(modelName) && !"T1-oppo".equals(submodel)) {
                    publishSetting(true, CODE_MAP_DP_106);
                } else {
                    // The string form is not rolled back by publishSetting's onError, which undoes
                    // Boolean statuses only.
                    publishSetting("aa00020001" + "03", CODE_MAP_DP_112);
                }

            }

            @Override
            public void close() {
                if ("T1".equals(modelName) && !"T1-oppo".equals(submodel)) {
                    publishSetting(false, CODE_MAP_DP_106);
                } else {
                    publishSetting("aa00020000" + "02", CODE_MAP_DP_112);
                }
            }
        });

        binding.breakCleanSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                publishSetting(true, CODE_BREAK_CLEAN);
            }

            @Override
            public void close() {
                publishSetting(false, CODE_BREAK_CLEAN);
            }
        });

        // When getIotPlatform returns 4, the change goes through WebSocketUtils under the "dp31"
        // key and skips publishSetting, so no rollback or error toast follows.
        binding.carpetCheckSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                // Other platforms publish to the dp that getCarpetCheckDp returns, and nothing is
                // sent to the device if that dp is empty.
                if (SharedPrefs.getInstance().getIotPlatform() == 4) {
                    WebSocketUtils.getInstance().setCarpetBooster(thirdDeviceId, "dp31", true);
                } else {
                    publishSetting(true, CODE_CARPET_CHECK);
                }
            }

            @Override
            public void close() {
                if (SharedPrefs.getInstance().getIotPlatform() == 4) {
                    WebSocketUtils.getInstance().setCarpetBooster(thirdDeviceId, "dp31", false);
                } else {
                    publishSetting(false, CODE_CARPET_CHECK);
                }
            }
        });
        binding.carpetBoosterSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                if (SharedPrefs.getInstance().getIotPlatform() == 4) {
                    WebSocketUtils.getInstance().setCarpetBooster(thirdDeviceId, "carpetBooster", true);
                } else {
                    publishSetting(true, CODE_CARPET_BOOSTER);
                }
            }

            @Override
            public void close() {
                if (SharedPrefs.getInstance().getIotPlatform() == 4) {
                    WebSocketUtils.getInstance().setCarpetBooster(thirdDeviceId, "carpetBooster", false);
                } else {
                    publishSetting(false, CODE_CARPET_BOOSTER);
                }
            }
        });
        binding.llWaterFunc.setOnClickListener(this::onWaterChoiceClick);

        // Only onStopTrackingTouch publishes, so dragging sends one command when the finger lifts,
        // not one per progress step.
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                // For "raw" devices the command appends progress and progress + 2 as hex, each
                // zero-padded below 16. For example, progress 10 gives "0a" and "0c", so
                // "aa0002020a0c".
                if ("raw".equals(funcSettingDataType)) {
                    String progHex = Integer.toHexString(progress);
                    progHex = progress < 16 ? "0" + progHex : progHex;
                    String subHex = Integer.toHexString(progress + 2);
                    subHex = progress + 2 < 16 ? "0" + subHex : subHex;
                    String command = "aa000202" + progHex + subHex;
                    publishSetting(command, CODE_VOLUME);

                } else {
                    // Non-raw devices receive the progress as a plain integer under the volume dp.
                    publishSetting(progress, CODE_VOLUME);

                }
            }
        });
    }

    /**
     * 更新step提示
     */
    public final void updateIndexPoints() {
        // With one step the dot row is hidden entirely; with four steps no case matches and every
        // dot stays visible.
        binding.llImgIndexPoint.setVisibility(totalSteps == 1 ? View.GONE : View.VISIBLE);
        switch (totalSteps) {
            case 3:
                binding.stvStep1Index4.setVisibility(View.GONE);
                binding.stvStep2Index4.setVisibility(View.GONE);
                binding.stvStep3Index4.setVisibility(View.GONE);
                break;
            // Hides the step dots that do not apply to a two-step guide.
            case 2:
                binding.stvStep1Index3.setVisibility(View.GONE);
                binding.stvStep1Index4.setVisibility(View.GONE);
                binding.stvStep3Index2.setVisibility(View.GONE);
                binding.stvStep3Index4.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 下发设置
     */
    public final void publishSetting(Object status, int type) {
        // Builds a one-entry JSON object from the data point key to status and publishes it.
        // Callbacks roll back the control on failure and store the new value on success.
        JSONObject mapSettingJson = new JSONObject();
        if (type == CODE_MAP_DP_106) {
            mapSettingJson.put("106", status);
        } else if (type == CODE_MAP_DP_112) {
            mapSettingJson.put("112", status);
        } else if (type == CODE_BREAK_CLEAN) {
            // Break clean uses dp 15 on P2P devices and dp 27 otherwise.
            if (TuyaDeviceHandleUtils.getInstance().isDeviceP2P()) {
                mapSettingJson.put("15", status);
            } else {
                mapSettingJson.put("27", status);
            }
        } else if (type == CODE_CARPET_BOOSTER) {
            if (carpetBoosterFunc != null) {
                mapSettingJson.put(String.valueOf(carpetBoosterFunc.getFunc_dp_id()), status);
            }
        } else if (type == CODE_WATER_LEVEL) {
            if (status instanceof JSONObject) {
                mapSettingJson = (JSONObject) status;
            }
        } else if (type == CODE_VOLUME) {
            // Reached only from the seek bar, which initData shows only when volumeFunc is
            // non-null.
            mapSettingJson.put(String.valueOf(volumeFunc.getFunc_dp_id()), status);
        } else if (type == CODE_CARPET_CHECK) {
            String carpetCheckDp = TuyaDeviceHandleUtils.getInstance().getCarpetCheckDp();
            if (!TextUtils.isEmpty(carpetCheckDp)) {
                mapSettingJson.put(carpetCheckDp, status);
            }
        }
        // Both callbacks read type and status captured from this call, so each rollback undoes
        // exactly this request.
        TuyaDeviceHandleUtils.getInstance().publishDps(mapSettingJson.toJSONString(), new TuyaDeviceHandleUtils.IDeviceHandelResult() {
                    @Override
                    public void onError(String code, String error) {
                        // Boolean statuses are reset to their opposite, which puts the switch back
                        // where it was before the user changed it.
                        if (type == CODE_MAP_DP_106 || type == CODE_MAP_DP_112) {
                            if (status instanceof Boolean) {
                                binding.mapSlideSwitch.setState(!(Boolean) status);
                            }
                        } else if (type == CODE_BREAK_CLEAN) {
                            if (status instanceof Boolean) {
                                binding.breakCleanSwitch.setState(!(Boolean) status);
                            }
                        } else if (type == CODE_CARPET_BOOSTER) {
                            if (status instanceof Boolean) {
                                binding.carpetBoosterSwitch.setState(!(Boolean) status);
                            }
                        } else if (type == CODE_WATER_LEVEL) {
                            // Restores the old text; waterChoiceDesc is unchanged until a publish
                            // succeeds.
                            if (selectedOption != null) {
                                binding.tvWaterLevelDesc.setText(waterChoiceDesc);
                            }
                        } else if (type == CODE_VOLUME) {
                            // Moves the slider back to the last confirmed volume.
                            binding.seekBar.setProgress(volumeValue);
                        }else if (type == CODE_CARPET_CHECK){
                            if (status instanceof Boolean) {
                                binding.carpetCheckSwitch.setState(!(Boolean) status);
                            }
                        }
                        ToastUtils.show(UIUtils.getString(R.string.text_clean_custom_save_fail));
                    }

                    @Override
                    public void onSuccess() {
                        // Only water level and volume keep state here; switches already show the
                        // new value.
                        if (type == CODE_WATER_LEVEL) {
                            if (selectedOption != null) {
                                waterChoiceDesc = selectedOption.getValue();
                                binding.tvWaterLevelDesc.setText(waterChoiceDesc);
                            }
                        } else if (type == CODE_VOLUME) {
                            // Reads the slider at success time, which becomes the new rollback
                            // point, and redraws the percentage.
                            volumeValue = binding.seekBar.getProgress();
                            binding.tvVoiceDesc.setText((volumeValue * 100) / maxVolume + "%");
                        }
                    }
                }
        );
    }

    /**
     * 切换免打扰
     */
    public final void publishNoDisturbSwitch(boolean isChecked) {
        // Requires at least 26 characters, enough for the header, the flag, the time fields and a
        // two-character checksum at the end.
        String noDisturbValue = TuyaDeviceHandleUtils.getInstance().getNoDisturbValue();
        if (!TextUtils.isEmpty(noDisturbValue) && noDisturbValue.length() >= 26) {
            // Keeps everything after the flag except the last two characters, e.g. a 26-character
            // value gives the 14 characters at indexes 10–23.
            String info = noDisturbValue.substring(10, noDisturbValue.length() - 2);
            // The checksum is taken over "00", the new flag and info, using
            // ByteDataUtils.getCheckSumByte, then written as hex.
            StringBuilder temp = new StringBuilder("00");
            temp.append(isChecked ? "01" : "00");
            temp.append(info);
            byte checkSumByte = ByteDataUtils.getCheckSumByte(temp.toString());
            String crc = ByteDataUtils.byteToHex(checkSumByte);
            // The 8-character prefix puts the new flag at characters 8–9, the same place
            // updateNoDisturbTimeText and the observer read it from.
            StringBuilder stringBuilder = new StringBuilder("AA000a00");
            stringBuilder.append(isChecked ? "01" : "00");
            stringBuilder.append(info);
            stringBuilder.append(crc);
            // Published as a single entry under dp "156".
            JSON json = JsonBuilder.buildJson("156", stringBuilder.toString());
            TuyaDeviceHandleUtils.getInstance().publishDps(json.toJSONString(), new TuyaDeviceHandleUtils.IDeviceHandelResult() {
                        @Override
                        public void onError(String code, String error) {
                            // On failure the switch flips back to its state before the tap.
                            binding.noDisturbSwitch.setState(!isChecked);
                            ToastUtils.show(UIUtils.getString(R.string.text_clean_custom_save_fail));
                        }

                        @Override
                        public void onSuccess() {

                        }
                    }
            );
        }

    }

    /**
     * Called for each carpetBoosterCheck emission; value is the carpet check state reported by the
     * device.
     */
    public final void onCarpetCheckChanged(boolean carpetDetectionSwitch, Boolean value) {
        // Row changes apply only when carpet detection was on when the observers were bound.
        if (carpetDetectionSwitch) {
            binding.carpetCheckSwitch.setState(value);
            if (isM3Series()) {
                binding.llCarpetBoosterFunc.setVisibility(View.GONE);
                binding.tvCarpetBoosterDesc.setVisibility(View.GONE);
            } else {
                binding.llCarpetCheckFunc.setVisibility(View.VISIBLE);
                binding.tvCarpetCheckDesc.setVisibility(View.VISIBLE);
                // On non-M3 series the booster row and its description appear only while carpet
                // check is on.
                binding.llCarpetBoosterFunc.setVisibility(value ? View.VISIBLE : View.GONE);
                binding.tvCarpetBoosterDesc.setVisibility(value ? View.VISIBLE : View.GONE);
            }
        }
        // Status text is updated here only when M3 detection is on or the detection feature is
        // hidden; otherwise updateCarpetCleaningStatus sets the "closed" text.
        if (Boolean.TRUE.equals(TuyaDeviceHandleUtils.getInstance().carpetDetectionM3.getValue())
                || !TuyaDeviceHandleUtils.getInstance().isShowCarpetDetectionFunc()) {
            binding.tvCarpetCleaningStatus.setText(UIUtils.getString(value ? R.string.avoid_carpets : R.string.text_carpet_check));
        }
        // Stored last so that updateCarpetCleaningStatus can show the latest check state.
        carpetCheckState = value;
    }

    /**
     * Handles the result from the option picker opened by onWaterChoiceClick.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 40002 is the success result checked here. selectedOption is kept even when the type does
        // not match, and the callbacks in publishSetting read it.
        if (resultCode == 40002) {
            selectedOption = (SelectOptionBean) data.getSerializableExtra("data");
            if (selectedOption != null) {
                int type = data.getIntExtra("type", -1);
                // Type 3006 turns the chosen option into a {key: param} object and publishes it as
                // the water level.
                if (type == 3006) {
                    String key = selectedOption.getKey();
                    String param = selectedOption.getParam();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(key, param);
                    publishSetting(jsonObject, CODE_WATER_LEVEL);

                }
            }
        }
    }


    /**
     * Series checks use the device model name stored in SharedPrefs when the instance was created.
     */
    public final boolean isM280Series() {
        return EquipmentConfig.Companion.isInDeviceSeries(deviceSeriesName, EquipmentConfig.Companion.getM280Series());
    }

    public final boolean isM3Series() {
        return EquipmentConfig.Companion.isInDeviceSeries(deviceSeriesName, EquipmentConfig.Companion.getM3Series());
    }

    /**
     * Opens the guide with fromUi2Package false.
     */
    public static void startActivity(Context context, String id) {
        startActivity(context, id, false);
    }

    /**
     * Both extras are read back by this activity: "thirdDeviceId" in initData and "fromUi2Package"
     * in onChildCreate.
     */
    public static void startActivity(Context context, String id, boolean fromUi2Package) {
        Intent intent = new Intent(context, OperationGuidelineActivity.class);
        intent.putExtra("thirdDeviceId", id);
        intent.putExtra("fromUi2Package", fromUi2Package);
        context.startActivity(intent);
    }


}
