/*
 * A full-width dialog where the user edits a sweeper's cleaning settings in one of three modes,
 * chosen by cleanType: suction, water and cleaning times; cleaning mode; or week repeat. Callers
 * set state through the setters, then call showDialog. showDialog shows the dialog, which runs
 * onCreate and builds the binding on first show, then syncs the chosen panel and calls
 * refreshView. The radio and click handlers write the same public fields. Save closes the dialog
 * and reports those fields through CallBack, with arguments that depend on cleanType. Wind and
 * water gear configs are read from the device once, in the constructor, and decide which suction
 * and water buttons are visible.
 */
package com.quatator.robotlife.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.DeviceFunConfigBean;
import com.quatator.robotlife.databinding.DialogBrirolinCleaningSettingsBinding;
import com.quatator.robotlife.device.EquipmentConfig;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.device.base.DeviceFunctionConfiguration;
import com.quatator.robotlife.device.tuya.data.Mode;
import com.quatator.robotlife.device.tuya.data.SuctionLevel;
import com.quatator.robotlife.ui2.settings.utils.DisplayUtils;

/**
 * 清扫设置弹窗
 */
public class BriroLinCleaningSettingsDialog extends AlertDialog {
    /**
     * Values for cleanType. They pick which panel showDialog sets up and which arguments
     * onSaveClick passes to CallBack.
     */
    public static final int CLEAN_SUCTION_AND_WATER_LEVEL = 10001;//吸力
    public static final int CLEAN_MODEL = 10002;//模式
    public static final int CLEAN_DATE = 10003;//日期

    public final Context context;
    public final SweeperDevice device;
    /**
     * Null when the dialog is built without a device; this config and waterGearConfig are then
     * passed as null to DisplayUtils.
     */
    public final DeviceFunConfigBean windGearConfig;
    public final DeviceFunConfigBean waterGearConfig;
    public DialogBrirolinCleaningSettingsBinding binding;

    public SuctionLevel suctionLevel = SuctionLevel.NORMAL;

    /**
     * Index 0 to 3 of rbWaterLevel0..3. The default 2 matches the fallback used by refreshView and
     * refreshSettingPanel.
     */
    public int waterLevel = 2;
    public int cleanType;

    /**
     * Holds a Mode inertial value. For CLEAN_MODEL it is returned as the callback's second
     * argument.
     */
    public int cleanMode = Mode.Smart.getInertialValue(); //清扫模式  smart  random   wallfollow  spiral
    public static final int SUCTION_COUNT_4 = 4;//4档吸力
    public String title, content, saveText, cancelText;
    /**
     * Returned as the third callback argument when cleanType is CLEAN_DATE.
     */
    public String weekRepeat = "0000000";
    public boolean fixedPointModel = true;//是否显示指定点模式
    public boolean timingTask; //是否是定时任务进入
    public CallBack callBack;
    /**
     * -1 means unset. refreshView then leaves the times radio alone, and onSaveClick reports "1".
     */
    public int cleaningTimes = -1;//清扫次数
    /**
     * Defaults only. For CLEAN_SUCTION_AND_WATER_LEVEL, refreshView replaces these four fields
     * with config-based descriptions before onWaterChecked reads them.
     */
    public String waterLevel0Desc = UIUtils.getString(R.string.text_out_water_one_level);
    public String waterLevel1Desc = UIUtils.getString(R.string.water_flow_low);
    public String waterLevel2Desc = UIUtils.getString(R.string.water_flow_medium_default);
    public String waterLevel3Desc = UIUtils.getString(R.string.water_flow_high);

    public BriroLinCleaningSettingsDialog(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Passing a null device is allowed. Both gear configs then stay null, and initView falls back
     * to the stored model name.
     */
    public BriroLinCleaningSettingsDialog(@NonNull Context context, SweeperDevice device) {
        super(context, com.quatator.library.R.style.App_Translucent_NoTitleBar);
        this.context = context;
        this.device = device;
        this.windGearConfig = device == null ? null : device.functionalityProxy.getDeviceConfigWindGear();
        this.waterGearConfig = device == null ? null : device.functionalityProxy.getDeviceConfigWaterGear();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding exists only from here on, so refreshView, refreshSettingPanel and showModelPanel
        // must run after the dialog is first shown.
        binding = DialogBrirolinCleaningSettingsBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        // The width is set after setContentView so the translucent layout spans the screen. The
        // llDialog backdrop then covers the area around the card.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        bindListeners();
        initView();
    }

    private void initView() {
        EquipmentConfig.Companion companion = EquipmentConfig.Companion;
        // Without a device, the model name comes from SharedPrefs instead of the device.
        String modelName = device == null ? SharedPrefs.getInstance().getDeviceModelName() : device.getModelName();
        // For M215-series models the water controls are hidden. refreshView never makes the group
        // visible again, and its waterLevel check is skipped while the group is GONE.
        if (companion.isInDeviceSeries(modelName, companion.getM215Series())) {
            binding.llWaterLevelDesc.setVisibility(View.GONE);
            binding.waterRadioGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Each of the four select methods shows exactly one ivSelect check mark and stores the
     * matching Mode value. showModelPanel wires them to llModel1..4.
     */
    public final void selectSmartMode(View view) {
        binding.ivSelect1.setVisibility(View.VISIBLE);
        binding.ivSelect2.setVisibility(View.GONE);
        binding.ivSelect3.setVisibility(View.GONE);
        binding.ivSelect4.setVisibility(View.GONE);
        cleanMode = Mode.Smart.getInertialValue();
    }

    public final void selectRandomMode(View view) {
        binding.ivSelect1.setVisibility(View.GONE);
        binding.ivSelect2.setVisibility(View.VISIBLE);
        binding.ivSelect3.setVisibility(View.GONE);
        binding.ivSelect4.setVisibility(View.GONE);
        cleanMode = Mode.Random.getInertialValue();
    }

    public final void selectWallFollowMode(View view) {
        binding.ivSelect1.setVisibility(View.GONE);
        binding.ivSelect2.setVisibility(View.GONE);
        binding.ivSelect3.setVisibility(View.VISIBLE);
        binding.ivSelect4.setVisibility(View.GONE);
        cleanMode = Mode.WallFollow.getInertialValue();
    }

    public final void selectSpiralMode(View view) {
        binding.ivSelect1.setVisibility(View.GONE);
        binding.ivSelect2.setVisibility(View.GONE);
        binding.ivSelect3.setVisibility(View.GONE);
        binding.ivSelect4.setVisibility(View.VISIBLE);
        cleanMode = Mode.Spiral.getInertialValue();
    }

    /**
     * A clickable llContent consumes taps inside the card, so they never reach llDialog, whose
     * listener dismisses the dialog.
     */
    private void bindListeners() {
        //吸力
        binding.suctionRadioGroup.setOnCheckedChangeListener(this::onSuctionChecked);
        //水箱
        binding.waterRadioGroup.setOnCheckedChangeListener(this::onWaterChecked);
        //清扫次数
        binding.timesRadioGroup.setOnCheckedChangeListener(this::onTimesChecked);
        //cancel
        binding.cancel.setOnClickListener(this::onCancelClick);
        //save
        binding.save.setOnClickListener(this::onSaveClick);
        //拦截点击事件
        binding.llContent.setOnClickListener(BriroLinCleaningSettingsDialog::ignoreClick);
        //llDialog
        binding.llDialog.setOnClickListener(this::onDialogClick);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onSaveClick(View view) {
        // The dialog closes before the callback runs, so save always dismisses, even when callBack
        // is null.
        dismiss();
        if (callBack == null) {
            return;
        }
        // Suction panel: result is the SuctionLevel, model is waterLevel, and the string carries
        // cleaning times only for supported models. Example: cleaningTimes -1 on a supported model
        // gives "1"; on other models it gives "". Support is checked against the SharedPrefs model
        // name, not the device.
        if (cleanType == CLEAN_SUCTION_AND_WATER_LEVEL) {
            String cleaningTimes1 = "";
            if (DeviceFunctionConfiguration.INSTANCE.supportMapMultiFuncDeviceBriroLin(SharedPrefs.getInstance().getDeviceModelName())) {
                //支持切换清洁次数的机型回传清洁次数，未设置时为 1
                cleaningTimes1 = String.valueOf(cleaningTimes == -1 ? 1 : cleaningTimes);
            }
            callBack.onCallBack(suctionLevel, waterLevel, cleaningTimes1);
        } else {
            // Mode panel reports (null, cleanMode, ""). Date panel reports (null, 0, weekRepeat).
            // Any other cleanType produces no callback.
            if (cleanType == CLEAN_MODEL) {
                callBack.onCallBack(null, cleanMode, "");
            } else if (cleanType == CLEAN_DATE) {
                callBack.onCallBack(null, 0, weekRepeat);
            }
        }
    }

    private static void onEmptyClick(View view) {
    }

    private void onDialogClick(View view) {
        dismiss();
    }

    public static void ignoreClick(View view) {
    }

    /**
     * Texts are replaced only when non-empty, so null or "" keeps the layout's own text.
     */
    public final void refreshView() {
        if (!TextUtils.isEmpty(title)) {
            binding.title.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            binding.tvContent.setText(content);
        }
        if (!TextUtils.isEmpty(saveText)) {
            binding.save.setText(saveText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            binding.cancel.setText(cancelText);
        }
        if (cleanType == CLEAN_MODEL) {
            // Fixed-point mode is hidden only on the mode panel. Once GONE, llModel4 is not shown
            // again by this class.
            if (!fixedPointModel) {
                binding.llModel4.setVisibility(View.GONE);
            }
        }
        if (cleaningTimes != -1) {
            // Any set value other than 2 selects x1. If rbTimes1 was not already checked, the
            // group listener also rewrites cleaningTimes to 1, for example turning 3 into 1.
            if (cleaningTimes == 2) {
                binding.rbTimes2.setChecked(true);
                binding.tvCleaningTimesDesc.setText("x2");
            } else {
                binding.rbTimes1.setChecked(true);
                binding.tvCleaningTimesDesc.setText("x1");
            }
        }
        if (cleanType == CLEAN_SUCTION_AND_WATER_LEVEL) {
            // 检查是否支持任何风档
            boolean hasWindGearConfig = DisplayUtils.hasConfiguredGear(windGearConfig, "gentle", "normal", "strong", "superStrong");
            
            // 根据配置显示或隐藏风档
            binding.rbSuctionLevel1.setVisibility(hasWindGearConfig && !DisplayUtils.hasConfiguredGear(windGearConfig, "gentle") ? View.GONE : View.VISIBLE);
            // When the config lists any of the four wind gears, buttons 1 to 3 appear only if
            // listed; with none listed, all three show. Button 4 needs "superStrong" in either
            // case. Example: a config of normal and strong hides level 1 and level 4.
            binding.rbSuctionLevel2.setVisibility(hasWindGearConfig && !DisplayUtils.hasConfiguredGear(windGearConfig, "normal") ? View.GONE : View.VISIBLE);
            binding.rbSuctionLevel3.setVisibility(hasWindGearConfig && !DisplayUtils.hasConfiguredGear(windGearConfig, "strong") ? View.GONE : View.VISIBLE);
            binding.rbSuctionLevel4.setVisibility(DisplayUtils.hasConfiguredGear(windGearConfig, "superStrong") ? View.VISIBLE : View.GONE);
            
            // 根据 waterGearConfig 显示对应的水档
            binding.rbWaterLevel0.setVisibility(DisplayUtils.hasConfiguredGear(waterGearConfig, "closed", "0") ? View.VISIBLE : View.GONE);
            binding.rbWaterLevel1.setVisibility(DisplayUtils.hasConfiguredGear(waterGearConfig, "low", "1") ? View.VISIBLE : View.GONE);
            binding.rbWaterLevel2.setVisibility(DisplayUtils.hasConfiguredGear(waterGearConfig, "middle", "2") ? View.VISIBLE : View.GONE);
            binding.rbWaterLevel3.setVisibility(DisplayUtils.hasConfiguredGear(waterGearConfig, "high", "3") ? View.VISIBLE : View.GONE);
            
            // 如果没有配置水档，隐藏水档组
            if (!DisplayUtils.hasConfiguredGear(waterGearConfig, "closed", "low", "middle", "high", "0", "1", "2", "3")) {
                // Hides the whole water row when the config lists no water gear at all, including
                // when waterGearConfig is null.
                binding.llWaterLevelDesc.setVisibility(View.GONE);
                binding.waterRadioGroup.setVisibility(View.GONE);
            }
            
            // 动态设置水档描述
            waterLevel0Desc = DisplayUtils.getGearDescription(waterGearConfig, 0, true);
            waterLevel1Desc = DisplayUtils.getGearDescription(waterGearConfig, 1, true);
            waterLevel2Desc = DisplayUtils.getGearDescription(waterGearConfig, 2, true);
            waterLevel3Desc = DisplayUtils.getGearDescription(waterGearConfig, 3, true);
            
            // 确保当前选中的档位是可用的（如果不可用则选择 NORMAL）
            if (hasWindGearConfig ? !DisplayUtils.hasConfiguredGear(windGearConfig, suctionLevel.getValue())
                    : suctionLevel.getInertialValue() == SuctionLevel.SUPER.getInertialValue()) {
                suctionLevel = SuctionLevel.NORMAL; // 默认选择 NORMAL
                binding.suctionRadioGroup.check(R.id.rb_suction_level2);
            }
            
            // 确保水档也可用
            RadioButton[] waterButtons = {binding.rbWaterLevel0, binding.rbWaterLevel1, binding.rbWaterLevel2, binding.rbWaterLevel3};
            if (binding.waterRadioGroup.getVisibility() == View.VISIBLE) {
                // The range test runs before the array index, so a value such as 5 or -1 resets to
                // 2 instead of throwing.
                if (waterLevel < 0 || waterLevel > 3 || waterButtons[waterLevel].getVisibility() != View.VISIBLE) {
                    waterLevel = 2; // 默认选择 WaterLevel2
                    binding.waterRadioGroup.check(R.id.rb_water_level2);
                }
            }
            
            // 更新描述文字
            binding.tvSuctionDesc.setText(DisplayUtils.getGearDescription(windGearConfig, suctionLevel.getInertialValue() + 1, false));
            binding.tvWaterLevelDesc.setText(DisplayUtils.getGearDescription(waterGearConfig, waterLevel, true));
        }
    }

    public final void clearState() {
    }

    public final void onSuctionChecked(RadioGroup group, int checkedId) {
        // An unknown id keeps the previous suctionLevel but still refreshes the description.
        if (checkedId == binding.rbSuctionLevel1.getId()) {
            suctionLevel = SuctionLevel.QUIET;
        } else if (checkedId == binding.rbSuctionLevel2.getId()) {
            suctionLevel = SuctionLevel.NORMAL;
        } else if (checkedId == binding.rbSuctionLevel3.getId()) {
            suctionLevel = SuctionLevel.STRONG;
        } else if (checkedId == binding.rbSuctionLevel4.getId()) {
            suctionLevel = SuctionLevel.SUPER;
        }
        // 更新描述文字
        binding.tvSuctionDesc.setText(DisplayUtils.getGearDescription(windGearConfig, suctionLevel.getInertialValue() + 1, false));
    }

    /**
     * Shows the cached waterLevelNDesc text, not a fresh lookup, so the text is only as current as
     * refreshView's last update.
     */
    public final void onWaterChecked(RadioGroup group, int checkedId) {
        if (checkedId == binding.rbWaterLevel0.getId()) {
            waterLevel = 0;
            binding.tvWaterLevelDesc.setText(waterLevel0Desc);
        } else if (checkedId == binding.rbWaterLevel1.getId()) {
            waterLevel = 1;
            binding.tvWaterLevelDesc.setText(waterLevel1Desc);
        } else if (checkedId == binding.rbWaterLevel2.getId()) {
            waterLevel = 2;
            binding.tvWaterLevelDesc.setText(waterLevel2Desc);
        } else if (checkedId == binding.rbWaterLevel3.getId()) {
            waterLevel = 3;
            binding.tvWaterLevelDesc.setText(waterLevel3Desc);
        }
    }

    /**
     * Keeps cleaningTimes and the x1/x2 label in step. Only the two known buttons change anything.
     */
    public final void onTimesChecked(RadioGroup group, int checkedId) {
        if (checkedId == binding.rbTimes1.getId()) {
            cleaningTimes = 1;
            binding.tvCleaningTimesDesc.setText("x1");
        } else if (checkedId == binding.rbTimes2.getId()) {
            cleaningTimes = 2;
            binding.tvCleaningTimesDesc.setText("x2");
        }
    }

    /**
     * 设置吸力和水箱档位
     */
    public void setCleaningSetting(SuctionLevel suctionLevel, int waterLevel, int cleaningTimes) {
        // Applies suction and water first, then times. Neither step touches the views; they take
        // effect through showDialog.
        setCleaningSetting(suctionLevel, waterLevel);
        setCleaningTimes(cleaningTimes);
    }

    /**
     * 设置吸力和水箱档位
     */
    public void setCleaningSetting(SuctionLevel suctionLevel, int waterLevel) {
        // A null level becomes NORMAL. waterLevel is stored unchecked and is range-checked later
        // in refreshView.
        this.suctionLevel = suctionLevel == null ? SuctionLevel.NORMAL : suctionLevel;
        this.waterLevel = waterLevel;
    }

    /**
     * 设置清洁次数
     */
    public void setCleaningTimes(int times) {
        // Pass -1 to leave times unset; see cleaningTimes.
        this.cleaningTimes = times;
    }

    public void setCleanDate(String startTime) {
    }

    public void setCleanModel(int cleanModel) {
        // Expects a Mode inertial value. A value matching none of the four leaves every check mark
        // hidden in showModelPanel.
        this.cleanMode = cleanModel;
    }

    /**
     * Levels are compared by inertial value. Anything other than QUIET, STRONG or SUPER selects
     * level 2. Checking a button also runs onSuctionChecked when the selection changes.
     */
    public final void refreshSettingPanel() {
        if (suctionLevel.getInertialValue() == SuctionLevel.QUIET.getInertialValue()) {
            binding.suctionRadioGroup.check(R.id.rb_suction_level1);
        } else if (suctionLevel.getInertialValue() == SuctionLevel.STRONG.getInertialValue()) {
            binding.suctionRadioGroup.check(R.id.rb_suction_level3);
        } else if (suctionLevel.getInertialValue() == SuctionLevel.SUPER.getInertialValue()) {
            binding.suctionRadioGroup.check(R.id.rb_suction_level4);
        } else {
            binding.suctionRadioGroup.check(R.id.rb_suction_level2);
        }
        // 更新描述文字
        binding.tvSuctionDesc.setText(DisplayUtils.getGearDescription(windGearConfig, suctionLevel.getInertialValue() + 1, false));
        
        // 0, 1 and 3 map directly. Every other value, for example 7, checks level 2, and the
        // listener then sets waterLevel to 2 if the selection changed.
        if (waterLevel == 0) {
            binding.waterRadioGroup.check(R.id.rb_water_level0);
            binding.tvWaterLevelDesc.setText(waterLevel0Desc);
        } else if (waterLevel == 1) {
            binding.waterRadioGroup.check(R.id.rb_water_level1);
            binding.tvWaterLevelDesc.setText(waterLevel1Desc);
        } else if (waterLevel == 3) {
            binding.waterRadioGroup.check(R.id.rb_water_level3);
            binding.tvWaterLevelDesc.setText(waterLevel3Desc);
        } else {
            binding.waterRadioGroup.check(R.id.rb_water_level2);
            binding.tvWaterLevelDesc.setText(waterLevel2Desc);
        }
    }

    /**
     * Swaps the settings panel for the mode panel and marks the current cleanMode. The row
     * listeners are attached here, not in bindListeners, so they exist only after this runs.
     */
    public final void showModelPanel() {
        binding.llCleaningSetting.setVisibility(View.GONE);
        binding.llCleanModel.setVisibility(View.VISIBLE);
        binding.ivSelect1.setVisibility(cleanMode == Mode.Smart.getInertialValue() ? View.VISIBLE : View.GONE);
        binding.ivSelect2.setVisibility(cleanMode == Mode.Random.getInertialValue() ? View.VISIBLE : View.GONE);
        binding.ivSelect3.setVisibility(cleanMode == Mode.WallFollow.getInertialValue() ? View.VISIBLE : View.GONE);
        binding.ivSelect4.setVisibility(cleanMode == Mode.Spiral.getInertialValue() ? View.VISIBLE : View.GONE);
        binding.llModel1.setOnClickListener(this::selectSmartMode);
        binding.llModel2.setOnClickListener(this::selectRandomMode);
        binding.llModel3.setOnClickListener(this::selectWallFollowMode);
        binding.llModel4.setOnClickListener(this::selectSpiralMode);
    }

    /**
     * Values are only stored here. refreshView applies them and ignores null or empty ones.
     */
    public void setDialogContent(String title, String content, String saveText, String cancelText) {
        this.title = title;
        this.content = content;
        this.saveText = saveText;
        this.cancelText = cancelText;
    }

    /**
     * Read only by refreshView, and only when cleanType is CLEAN_MODEL.
     */
    public void isShowFixedPointModel(boolean isShow) {
        this.fixedPointModel = isShow;
    }

    public void isTimingTask(boolean isTimingTask) {
        this.timingTask = isTimingTask;
    }

    public void showDialog(int cleanType, CallBack callBack) {
        // callBack and cleanType are stored first, because refreshView and onSaveClick branch on
        // them.
        this.callBack = callBack;
        this.cleanType = cleanType;
        final Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(UIUtils.getColor(com.quatator.library.R.color.text_transparent_66));
        // show() is skipped when the dialog is already visible, so calling showDialog again just
        // re-syncs the panels.
        if (!isShowing()) {
            show();
        }
        // The panel sync runs before refreshView, which then adjusts visibility and may reset
        // suction or water selections that are not available.
        if (cleanType == CLEAN_SUCTION_AND_WATER_LEVEL) {
            refreshSettingPanel();
        } else if (cleanType == CLEAN_MODEL) {
            showModelPanel();
        }
        refreshView();
    }

    /**
     * The arguments depend on cleanType. result is a SuctionLevel or null. model is the water
     * level, the clean mode, or 0. weekrepeat is the cleaning-times string, "", or weekRepeat.
     */
    public interface CallBack {
        void onCallBack(Object result, int model, String weekrepeat);
    }
}
