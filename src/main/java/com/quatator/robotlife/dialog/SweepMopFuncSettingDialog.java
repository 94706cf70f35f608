/*
 * Bottom-sheet dialog that lets the user pick one base-station cleaning option (mop mode, mop-wash
 * interval, wash water temperature, auto dust collection, air-dry time or total cleaning time) and
 * then writes it to the robot. On creation it reads the stored base-station frame, a hex string
 * with an eight-character header followed by one byte per field, into int fields. It then builds
 * an option list for the dialog type and shows it in a RecyclerView, or in a three-mode radio
 * panel for the wash interval on smart-backwash models. Choosing an option updates those fields.
 * On confirm the fields are re-encoded as two-hex-digit bytes plus an additive checksum and
 * published as data point 159 or through the device's command sender, with separate DP 175 writes
 * for the air-dry switch. Callers open it with showDialog. CallBack fires from the success
 * handlers of those writes, or at once for mop mode and direct-save dialogs.
 */
package com.quatator.robotlife.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.BaseStationFuncBean;
import com.quatator.robotlife.databinding.DialogSweepMopFuncSettingBinding;
import com.quatator.robotlife.device.EquipmentConfig;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.device.base.AirDryCloseProtocol;
import com.quatator.robotlife.device.base.BaseStationFuncPacket;
import com.quatator.robotlife.device.base.DeviceFunctionConfiguration;
import com.quatator.robotlife.device.tuya.core.TuyaDevice;
import com.quatator.robotlife.top.NumberExtKt;
import com.quatator.robotlife.ui.device.detail.BaseStationFuncAdapter;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.EdgeToEdgeUtils;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.Nullable;

/**
 * 扫地机拖布功能设置
 */
public class SweepMopFuncSettingDialog extends AlertDialog implements View.OnClickListener {

    /**
     * Used to inflate the binding, build the list's layout manager and read the brand color for
     * the interval tip.
     */
    public final Context context;
    /**
     * Options for the current dialog type, filled once by a build* method in loadOptionsForType.
     * selectedIndex indexes into it, and dispatchCallback and the confirm handler read the chosen
     * item's description from it.
     */
    List<BaseStationFuncBean> dataList= new ArrayList<BaseStationFuncBean>();
    /**
     * One of the *_TYPE constants. It picks the title, the option list, the field the adapter
     * callback writes and the save path on confirm.
     */
    public final int dialogType;
    /**
     * Set by showDialog. While it is null, confirm still writes to the device but reports to no
     * one.
     */
    public CallBack callBack;
    public DialogSweepMopFuncSettingBinding binding;
    /**
     * Read in onCreate. In the platform checks a null device counts as not BRIROLIN, and frame
     * reads fall back to the value cached in TuyaDeviceHandleUtils.
     */
    public SweeperDevice device;
    /**
     * Wash-interval byte values. 0 means smart backwash. The 10/15/25 set is used by default and
     * the 15/20/45 set when isBackwashIntervalSupported is true, so the same radio button sends a
     * different byte depending on the model.
     */
    public static final int SMART_MODEL_VALUE = 0;
    public static final int TIME_MODEL_10_VALUE = 10;
    public static final int TIME_MODEL_15_VALUE = 15;
    public static final int TIME_MODEL_15_VALUE_M260 = 15;
    public static final int TIME_MODEL_20_VALUE_M260 = 20;
    public static final int TIME_MODEL_25_VALUE = 25;
    public static final int TIME_MODEL_45_VALUE = 45;

    /**
     * Interval byte sent when the add-water row is chosen in the smart-backwash panel.
     */
    public static final int ADD_WATER_MODEL_VALUE = 200;
    /**
     * Identifiers passed to switchWashMode to say which of the three wash-mode rows is chosen;
     * they are not view ids.
     */
    public static final int WASH_SMART_ID = 10001;
    public static final int WASH_TIME_ID = 10002;
    public static final int ADD_WATER_ID = 10003;
    //拖布类型
    public static final int MOP_MODE_TYPE = 1;
    //洗地间隔
    public static final int WASH_INTERVAL_TYPE = 2;
    //洗布设置
    public static final int WASH_TEMP_TYPE = 3;
    //自动集尘
    public static final int AUTO_DUST_TYPE = 4;
    //风干选项
    public static final int AIR_DRY_TYPE = 5;
    //清洁总时长
    public static final int TOTAL_TIME_TYPE = 6;
    /**
     * The fields below hold decoded frame bytes, with -1 meaning not read yet. fillDefaults
     * replaces negatives in all of them except washInterval, which goes through normalizeInterval
     * instead. mopMode is not part of the frame and only travels through the callback.
     */
    public int mopMode;
    public int washInterval = -1;
    public int washTemp = -1;
    public int autoDustMode = -1;
    public int autoDust = -1;
    public int airDry = -1;
    public int cumulativeCleaningTime = -1;
    public int extraSetting = -1;

    /**
     * When true, confirm only hands the selection to the callback and sends nothing. The nested
     * total-time dialog is opened this way.
     */
    public boolean directSave = false;
    /** 当前选中的radio索引，用于RecyclerView适配器 */
    public int selectedIndex = -1;
    /** 传入的预选值，用于构建选项列表时设置选中状态 */
    public int pendingValue = -1;
    /** 风干关闭协议匹配Key */
    public String protocolKey = "";
    /** 是否选中了风干的关闭选项 */
    public boolean closeSelected = false;
    /** 是否选中了自动集尘的 "关闭" 选项 */
    public boolean autoDustClosed = false;
    /**
     * Created in setupRecyclerView. It stays null when the smart-backwash wash-interval panel is
     * shown instead of the list.
     */
    BaseStationFuncAdapter funcAdapter;
    /**
     * resolveAirDryProtocol passes protocolKey with the model name to DeviceFunctionConfiguration,
     * so this constructor decides how the air-dry close option is written.
     */
    public SweepMopFuncSettingDialog(@NonNull Context context, int dialogType,String protocolKey) {
        super(context, R.style.EdgeBottomDialogStyle);
        this.context = context;
        this.dialogType = dialogType;
        this.protocolKey = protocolKey;
    }

    /**
     * Leaves protocolKey as "", pendingValue at -1 and directSave false.
     */
    public SweepMopFuncSettingDialog(@NonNull Context context, int dialogType) {
        super(context, R.style.EdgeBottomDialogStyle);
        this.context = context;
        this.dialogType = dialogType;
    }


    /**
     * 创建弹窗实例时优化传值
     * @param context 上下文
     * @param dialogType 弹窗类型
     * @param pendingValue 预选值
     * @param directSave 是否只回调结果而不下发到设备
     */
    public SweepMopFuncSettingDialog(@NonNull Context context, int dialogType,int pendingValue, boolean directSave) {
        super(context, R.style.EdgeBottomDialogStyle);
        this.context = context;
        this.dialogType = dialogType;
        this.pendingValue = pendingValue;
        this.directSave = directSave;
    }

    /**
     * Must run after the binding is inflated and before loadOptionsForType. Loading checks radio
     * buttons and calls switchWashMode, which rely on the listeners and labels set here.
     */
    public final void initViews() {
        binding.vBg.setOnClickListener(this);
        binding.tvConfirm.setOnClickListener(this);
        binding.tvCancel.setOnClickListener(this);
        // 初始化三个单选按钮的选中样式
        updateSelectIcons();
        // On models with the extended interval set, the three buttons are relabelled 15, 20 and 45
        // to match the bytes their check handlers then store.
        if (isBackwashIntervalSupported()) {
            binding.rb10min.setText("15");
            binding.rb20min.setText("20");
            binding.rb25min.setText("45");
        }
        if (dialogType==MOP_MODE_TYPE){
            binding.title.setText(UIUtils.getString(R.string.cleaning_mode_selection));
        } else if (dialogType==WASH_INTERVAL_TYPE){
            binding.title.setText(UIUtils.getString(R.string.set_mop_washing_interval));
            if (DeviceFunctionConfiguration.INSTANCE.isSupportSmartBackwashing(SharedPrefs.getInstance().getDeviceModelName())) {
                binding.llViewContainer.setBackgroundResource(R.drawable.bg_f5f5f5_top_right_left_18dp);
            }
        }else if (dialogType==WASH_TEMP_TYPE){
            binding.title.setText(UIUtils.getString(R.string.mop_wash_temperature_settings));
        }else if (dialogType==AUTO_DUST_TYPE){
            binding.title.setText(UIUtils.getString(R.string.auto_dust_collection));
            binding.llViewContainer.setBackgroundResource(R.drawable.bg_f5f5f5_top_right_left_18dp);
        }else if (dialogType==AIR_DRY_TYPE){
            binding.title.setText(UIUtils.getString(R.string.mop_air_drying));
        }else if (dialogType==TOTAL_TIME_TYPE){
            binding.title.setText(UIUtils.getString(R.string.total_cleaning_time));
        }
        // ========== 设置点击事件 ==========
        // 点击外层容器也可以切换选中状态
        binding.llWashSmartModel.setOnClickListener(this::onWashSmartClick);
        binding.llWashTimeModel.setOnClickListener(this::onWashTimeClick);
        binding.llAddWaterModel.setOnClickListener(this::onAddWaterClick);
        // Checking a button stores the matching interval byte and refreshes the tip. This includes
        // the programmatic setChecked calls in loadOptionsForType.
        binding.rb10min.setOnCheckedChangeListener(this::onRb10Checked);
        binding.rb20min.setOnCheckedChangeListener(this::onRb20Checked);
        binding.rb25min.setOnCheckedChangeListener(this::onRb25Checked);

        // Smart-backwash models show the three-mode panel in place of the list; loadOptionsForType
        // skips setupRecyclerView in the same case.
        if (DeviceFunctionConfiguration.INSTANCE.isSupportSmartBackwashing(SharedPrefs.getInstance().getDeviceModelName())
                && dialogType == WASH_INTERVAL_TYPE) {
            binding.nsWashIntervalNew.setVisibility(View.VISIBLE);
            binding.rvView.setVisibility(View.GONE);
            updateWashIntervalTips();
        } else {
            binding.nsWashIntervalNew.setVisibility(View.GONE);
            binding.rvView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新三个选框的选中图标
     */
    public final void updateSelectIcons() {
        // All three rows get the same image. Which row looks chosen is controlled by visibility in
        // switchWashMode, not by the image.
        int choose = ColorUtils.setImageResource(R.mipmap.icon_select_new, R.mipmap.icon_select_new, R.mipmap.icon_select_new_useer);
        binding.ivWashSmartSelect.setImageResource(choose);
        binding.ivWashTimeSelect.setImageResource(choose);
        binding.ivAddWaterSelect.setImageResource(choose);
    }

    // ========== 判断是否是模式2 ==========
    public final boolean isWashTimeSelected() {
        // The timed-mode state lives in the check icon's visibility, which switchWashMode sets.
        // Before switchWashMode first runs, this reflects the layout's initial visibility.
        return binding.ivWashTimeSelect.getVisibility() == View.VISIBLE;
    }

    /**
     * 是否启用扩展的「洗布间隔」档位（15/20/45）。
     */
    public final boolean isBackwashIntervalSupported() {
        return DeviceFunctionConfiguration.INSTANCE.supportBackwashInterval152045(SharedPrefs.getInstance().getDeviceModelName());
    }

    /**
     * Passes an interval byte through the model-specific rule in DeviceFunctionConfiguration. It
     * runs after the frame is read, on pendingValue, and again before encoding, so every frame
     * this class builds carries a normalized interval byte.
     */
    public final int normalizeInterval(int value) {
        return DeviceFunctionConfiguration.INSTANCE.normalizeBackwashIntervalValue(SharedPrefs.getInstance().getDeviceModelName(), value);
    }

    // ========== 事件处理 ==========
    public final void onWashSmartClick(View v) {
        switchWashMode(WASH_SMART_ID);
    }

    public final void onWashTimeClick(View v) {
        switchWashMode(WASH_TIME_ID);
    }

    public final void onAddWaterClick(View v) {
        switchWashMode(ADD_WATER_ID);
    }

    /**
     * Radio button 1 stores 15 on extended models and 10 otherwise. The false event, fired for the
     * button losing its check, is ignored so only the newly checked button writes washInterval.
     */
    public final void onRb10Checked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (isBackwashIntervalSupported()) {
                washInterval = TIME_MODEL_15_VALUE;
            } else {
                washInterval = TIME_MODEL_10_VALUE;
            }
            updateWashIntervalTips();
        }
    }

    /**
     * Radio button 2 stores 20 on extended models and 15 otherwise.
     */
    public final void onRb20Checked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (isBackwashIntervalSupported()) {
                washInterval = TIME_MODEL_20_VALUE_M260;
            } else {
                washInterval = TIME_MODEL_15_VALUE;
            }
            updateWashIntervalTips();
        }
    }

    /**
     * Radio button 3 stores 45 on extended models and 25 otherwise.
     */
    public final void onRb25Checked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (isBackwashIntervalSupported()) {
                washInterval = TIME_MODEL_45_VALUE;
            } else {
                washInterval = TIME_MODEL_25_VALUE;
            }
            updateWashIntervalTips();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sweep_mop_func_setting);
        binding = DialogSweepMopFuncSettingBinding.inflate(LayoutInflater.from(context));
        // The binding's root replaces the layout set just above, so views are reached only through
        // binding.
        setContentView(binding.getRoot());

        // The window sits at the bottom at full width with a transparent background, so only the
        // layout's own rounded container is drawn.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        // Read before initViews and loadOptionsForType, because the air-dry list building and
        // selection handling check its platform.
        device = TuyaDeviceHandleUtils.getInstance().getDevice();
        initViews();
        // 预加载基站功能配置数据
        loadOptionsForType(dialogType);
        // Posting waits until the root is attached and laid out. Edge-to-edge insets are applied
        // only on API 35 and above.
        binding.llSweepRoot.post(new Runnable() {
            @Override
            public void run() {
                // 全面屏适配
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    EdgeToEdgeUtils.INSTANCE.setUpEdgToEdgToDiaLog(SweepMopFuncSettingDialog.this,binding.llSweepRoot);
                }
            }
        });
    }

    /**
     * The adapter starts from the index the build* method chose. Its callback gives the option's
     * value and its list position; the value goes into the field for the dialog type and the
     * position into selectedIndex.
     */
    public final void setupRecyclerView(List<BaseStationFuncBean> dataList) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        binding.rvView.setLayoutManager(layoutManager);

        funcAdapter = new BaseStationFuncAdapter(dataList, dialogType, selectedIndex);
        binding.rvView.setAdapter(funcAdapter);
        funcAdapter.setCumulativeCleaningTime(cumulativeCleaningTime);
        funcAdapter.setCallBack(new BaseStationFuncAdapter.CallBack() {
            @Override
            public void onCallBack(int i, int position) {
                selectedIndex = position;
                if (dialogType==MOP_MODE_TYPE){
                    mopMode = i;
                }else if (dialogType==WASH_INTERVAL_TYPE){
                    washInterval = i;
                }else if (dialogType==WASH_TEMP_TYPE){
                    washTemp = i;
                }else if (dialogType==AUTO_DUST_TYPE){
                    autoDust= i;
                    // Position 0 is the close item in buildAutoDustOptions, so choosing it sends
                    // confirm to publishAutoDust(false) instead of a full frame.
                    autoDustClosed = position == 0;
                }else if (dialogType==AIR_DRY_TYPE){
                    // The close item carries -1. Under the DP159 protocol, or on the BRIROLIN
                    // platform, closing is written as 0 in the frame. Otherwise -1 is kept so the
                    // confirm handler turns DP 175 off instead.
                    if (i == -1) {
                        // For example, choosing close under DP159_TIME_ZERO stores airDry 0, which
                        // setBaseStationFuncDp encodes as "00".
                        if (resolveAirDryProtocol() == AirDryCloseProtocol.DP159_TIME_ZERO) {
                            airDry = 0;
                        } else if (null != device && device.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) {
                            airDry = 0;
                        } else {
                            airDry = i;
                        }
                    } else {
                        airDry = i;
                    }
                    // Position 4 is the close item, which buildAirDryOptions adds only when the
                    // protocol is not NONE.
                    closeSelected = (position == 4);
                }else if (dialogType==TOTAL_TIME_TYPE){
                    cumulativeCleaningTime = i;
                }
            }

            @Override
            public void onCumulativeCleaningTimeClick() {
                // The nested dialog has directSave true, so it only returns the picked hours. This
                // dialog keeps them in cumulativeCleaningTime and sends them in its own frame on
                // confirm.
                SweepMopFuncSettingDialog settingDialog =
                        new SweepMopFuncSettingDialog(getContext(), SweepMopFuncSettingDialog.TOTAL_TIME_TYPE, cumulativeCleaningTime, true);
                settingDialog.showDialog(new CallBack() {
                    @Override
                    public void onCallBack(String funcName, int funcValue) {
                        cumulativeCleaningTime = funcValue;
                        funcAdapter.setCumulativeCleaningTime(funcValue);
                        funcAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * The callback must be set here before confirm can report. On first show the dialog's onCreate
     * runs, which builds the views and the list. The system-bar flag lets the status bar color
     * below take effect.
     */
    public void showDialog(CallBack callBack) {
        this.callBack = callBack;
        if (!isShowing()) {
            Objects.requireNonNull(getWindow()).addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(UIUtils.getColor(com.quatator.library.R.color.text_transparent_66));
            show();
        }

    }

    /**
     * Reports the dialog type's current field with the description of the item at selectedIndex.
     * The smart-backwash interval panel has no list, so it reports "" as the name. Mop mode is not
     * handled here; the confirm handler reports it directly.
     */
    public final void dispatchCallback() {
        if (callBack == null) {
            return;
        }

        if (dialogType == WASH_INTERVAL_TYPE) {
            if (DeviceFunctionConfiguration.INSTANCE.isSupportSmartBackwashing(SharedPrefs.getInstance().getDeviceModelName())) {
                callBack.onCallBack("", washInterval);
            } else {
                BaseStationFuncBean data = dataList.get(selectedIndex);
                String funcName = data.getFuncDesc();
                callBack.onCallBack(funcName, washInterval);
            }
        } else if (dialogType == WASH_TEMP_TYPE) {
            BaseStationFuncBean data = dataList.get(selectedIndex);
            String funcName = data.getFuncDesc();
            callBack.onCallBack(funcName, washTemp);
        } else if (dialogType == AUTO_DUST_TYPE) {
            BaseStationFuncBean data = dataList.get(selectedIndex);
            String funcName = data.getFuncDesc();
            callBack.onCallBack(funcName, autoDust);
        } else if (dialogType == AIR_DRY_TYPE) {
            BaseStationFuncBean data = dataList.get(selectedIndex);
            String funcName = data.getFuncDesc();
            callBack.onCallBack(funcName, airDry);
        } else if (dialogType == TOTAL_TIME_TYPE) {
            BaseStationFuncBean data = dataList.get(selectedIndex);
            String funcName = data.getFuncDesc();
            callBack.onCallBack(funcName, cumulativeCleaningTime);
        }
    }

    public void setBaseStationFuncDp() {
        // Normalized first so the interval byte sent matches the model's allowed set.
        washInterval = normalizeInterval(washInterval);

        // 自动集尘页保存时，开关字段按打开下发
        if (dialogType == AUTO_DUST_TYPE && autoDustMode == 0) {
            autoDustMode = 1;
        }

        // 风干选项保存时同步打开 175 开关
        if ((device == null || !device.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) && dialogType == AIR_DRY_TYPE
                && resolveAirDryProtocol() == AirDryCloseProtocol.DP175_SWITCH) {
            JSONObject setMachineDryingSwitch = new JSONObject();
            setMachineDryingSwitch.put("175", true);
            TuyaDeviceHandleUtils.getInstance().publishDps(setMachineDryingSwitch.toJSONString(),
                    new TuyaDeviceHandleUtils.IDeviceHandelResult() {
                        @Override
                        public void onError(String errorCode, String errorMsg) {
                            ToastUtils.show(UIUtils.getString(R.string.text_clean_custom_save_fail));
                        }

                        @Override
                        public void onSuccess() {
                        }
                    });
        }

        // Each field becomes two hex digits, e.g. washInterval 15 gives "0f", airDry 3 gives "03"
        // and cumulativeCleaningTime 12 gives "0c".
        String washIntervalStr = toHexString(washInterval);        // 回洗间隔
        String washTempStr = toHexString(washTemp);        // 洗布设置
        String autoDustModeStr = toHexString(autoDustMode);    // 自动集尘开关
        String autoDustStr = toHexString(autoDust);         // 集尘方式
        String airDryStr = toHexString(airDry);          // 风干时间
        String cumulativeCleaningTimeStr = toHexString(cumulativeCleaningTime);  // 保持原值
        String extraSettingStr = toHexString(extraSetting);     // 保持原值

        // 校验和只计算帧头之后的数据部分
        String payload = washIntervalStr + washTempStr + autoDustModeStr + autoDustStr + airDryStr + cumulativeCleaningTimeStr + extraSettingStr;
        // Example: payload "0f000100030c01" sums 15+0+1+0+3+12+1 = 32, giving checksum "20" and
        // command "AA0008000f000100030c0120".
        String checkSum = toHexString(computeChecksum(payload));
        String command = "AA000800" + payload + checkSum;
        // On hot-air-drying models the stored frame is parsed first. If it is the extended form,
        // the command becomes what withFirstSeven returns for this payload. A null packet or null
        // result aborts the save with a failure toast, and nothing is sent.
        if (DeviceFunctionConfiguration.INSTANCE.supportsHotAirDrying(
                SharedPrefs.getInstance().getDeviceModelName())) {
            BaseStationFuncPacket packet = BaseStationFuncPacket.parse(
                    device != null
                            ? device.getBaseStationFuncData().getValue()
                            : TuyaDeviceHandleUtils.getInstance().getBaseStationFuncValue());
            if (packet == null) {
                ToastUtils.show(UIUtils.getString(R.string.text_clean_custom_save_fail));
                return;
            }
            if (packet.isExtended()) {
                command = packet.withFirstSeven(payload);
                if (command == null) {
                    ToastUtils.show(UIUtils.getString(R.string.text_clean_custom_save_fail));
                    return;
                }
            }
        }
        Log.e("基站清洁选项", "  回洗间隔  " + washIntervalStr
                + "  洗布设置  " + washTempStr
                + "  自动集尘开关  " + autoDustModeStr
                + " 集尘方式 " + autoDustStr
                + "  风干时间： " + airDryStr + "效验和"
                + checkSum + "   setBaseStationFuncDp");
        // command may be reassigned above, so this effectively-final copy is what the anonymous
        // handlers can capture.
        String defaultFinalCommand = command;

        // M260-series devices take the frame through their command sender. The return keeps the DP
        // 159 publish below from also running.
        if (EquipmentConfig.Companion.isInDeviceSeries(SharedPrefs.getInstance().getDeviceModelName(), EquipmentConfig.Companion.getM260Series())
                && TuyaDeviceHandleUtils.getInstance().getDevice() != null) {
            TuyaDeviceHandleUtils.getInstance().getDevice().commandSendImpl.setBaseStationFunc(command, new TuyaDevice.IDeviceHandelResult() {
                @Override
                public void onError(@Nullable String errorCode, @Nullable String errorMsg) {
                    ToastUtils.show(UIUtils.getString(R.string.text_clean_custom_save_fail));
                }

                @Override
                public void onSuccess() {
                    dispatchCallback();
                    Log.e("基站清洁选项", defaultFinalCommand + "  发送时");
                    ToastUtils.show(UIUtils.getString(R.string.text_save_successfully));
                }
            });
            return;
        }

        // Other models get the frame as the string value of data point 159. dispatchCallback runs
        // only on success.
        JSONObject json = new JSONObject();
        json.put("159", command);
        // 更新设备数据点并下发到设备
        TuyaDeviceHandleUtils.getInstance().publishDps(
                json.toJSONString(),
                new TuyaDeviceHandleUtils.IDeviceHandelResult() {
                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        // 设备控制失败时显示错误提示
                        ToastUtils.show(UIUtils.getString(R.string.text_clean_custom_save_fail));
                    }

                    @Override
                    public void onSuccess() {
                        Log.e("基站清洁选项", defaultFinalCommand + "  发送时");
                        dispatchCallback();
                        ToastUtils.show(UIUtils.getString(R.string.text_save_successfully));
                    }
                });
    }

    /**
     * Rewrites only the auto-dust switch byte of the stored frame and keeps the other six data
     * bytes. At least 22 characters (header plus seven bytes) are needed, or nothing is sent.
     * Unlike setBaseStationFuncDp it fires no callback; success is only logged.
     */
    public final void publishAutoDust(boolean isOpen) {
        String currentCommand = TuyaDeviceHandleUtils.getInstance().getBaseStationFuncValue();
        if (TextUtils.isEmpty(currentCommand) || currentCommand.length() < 22) {
            return;
        }

        // Offsets follow the eight-character header: 8–10 interval, 10–12 wash temperature, 12–14
        // dust switch (replaced here), 14–16 dust mode, 16–18 air dry, 18–20 total time, 20–22
        // extra setting. The old checksum after 22 is dropped and recomputed.
        String washIntervalStr = toHexString(normalizeInterval(NumberExtKt.toIntOrDefault(currentCommand.substring(8, 10), 16, 0)));
        String washTempStr = currentCommand.substring(10, 12);
        String autoDustSwitchStr = isOpen ? "01" : "00";
        String autoDustModeStr = currentCommand.substring(14, 16);
        String airDryStr = currentCommand.substring(16, 18);
        String cumulativeCleaningTimeStr = currentCommand.substring(18, 20);
        String extraSettingStr = currentCommand.substring(20, 22);

        // 校验和只计算帧头之后的数据部分
        String payload = washIntervalStr + washTempStr + autoDustSwitchStr + autoDustModeStr + airDryStr + cumulativeCleaningTimeStr + extraSettingStr;
        String checkSum = toHexString(computeChecksum(payload));
        String command = "AA000800" + payload + checkSum;

        JSONObject json = new JSONObject();
        json.put("159", command);
        TuyaDeviceHandleUtils.getInstance().publishDps(
                json.toJSONString(),
                new TuyaDeviceHandleUtils.IDeviceHandelResult() {
                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        ToastUtils.show(UIUtils.getString(R.string.text_clean_custom_save_fail));
                    }

                    @Override
                    public void onSuccess() {
                        Log.e("基站清洁选项Activity", command + "  发送时BaseStationFuncDetailActivity");
                        LogUploadUtils.d("自动集尘"+isOpen+"，发送成功");
                    }
                });
    }

    /**
     * Sums the string two hex digits at a time as byte values. An odd trailing digit is added on
     * its own, a pair that fails to parse adds 0, and empty input gives 0. For example, "0f0c01"
     * gives 15+12+1 = 28.
     */
    public final int computeChecksum(String command) {
        if (TextUtils.isEmpty(command)) {
            return 0;
        }
        int checkSum = 0;
        for (int i = 0; i < command.length(); i += 2) {
            String pair = (i + 2) <= command.length()
                    ? command.substring(i, i + 2)
                    : command.substring(i, i + 1);
            checkSum += NumberExtKt.toIntOrDefault(pair, 16, 0);
        }
        return checkSum;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.v_bg) {
            dismiss();
        } else if (id == R.id.tv_confirm) {
            // Mop mode is only reported to the caller; no device write happens here.
            if (dialogType==MOP_MODE_TYPE){
                if (callBack != null) {
                    BaseStationFuncBean data = dataList.get(selectedIndex);
                    String funcName = data.getFuncDesc();
                    callBack.onCallBack(funcName, mopMode);
                }
            }else {
                if (directSave) {
                    dispatchCallback();
                } else if (dialogType == AIR_DRY_TYPE
                        && airDry == -1
                        && resolveAirDryProtocol() == AirDryCloseProtocol.DP175_SWITCH
                        && (null == device || !device.isPlatform(IOTConfig.IotPlatform.BRIROLIN))) {
                    JSONObject setMachineDryingSwitch = new JSONObject();
                    setMachineDryingSwitch.put("175", false);
                    TuyaDeviceHandleUtils.getInstance().publishDps(setMachineDryingSwitch.toJSONString(),
                            new TuyaDeviceHandleUtils.IDeviceHandelResult() {
                                @Override
                                public void onError(String errorCode, String errorMsg) {
                                    ToastUtils.show(UIUtils.getString(R.string.text_clean_custom_save_fail));
                                }

                                @Override
                                public void onSuccess() {
                                    Log.e("风干开关", "true  发送时" + setMachineDryingSwitch.toJSONString());
                                    dispatchCallback();
                                    ToastUtils.show(UIUtils.getString(R.string.text_save_successfully));
                                }
                            });
                    // This path returns early and skips the shared dismiss below, so it dismisses
                    // here.
                    dismiss();
                    return;
                } else if (dialogType == AUTO_DUST_TYPE && autoDustClosed) {
                    // Only the switch byte is cleared; the caller gets no callback from this path.
                    publishAutoDust(false);
                } else {
                    setBaseStationFuncDp();
                }
            }
            // The dialog closes as soon as the write is started. Toasts and the callback arrive
            // later from the write results.
            dismiss();
        } else if (id == R.id.tv_cancel) {
            dismiss();
        }
    }

    /**
     * Values 0 to 15 give "00" to "0f". Values from 16 up give plain lowercase hex, e.g. 25 gives
     * "19" and 200 gives "c8".
     */
    public final String toHexString(int value) {
        return value >= 16
                ? Integer.toHexString(value)
                : "0" + Integer.toHexString(value);
    }

    /**
     * Shows the check icon only for the chosen row and the radio group only for timed mode, then
     * stores the matching interval byte.
     */
    public final void switchWashMode(int id) {
        binding.ivWashSmartSelect.setVisibility(id == WASH_SMART_ID ? View.VISIBLE : View.GONE);
        binding.ivWashTimeSelect.setVisibility(id == WASH_TIME_ID ? View.VISIBLE : View.GONE);
        binding.ivAddWaterSelect.setVisibility(id == ADD_WATER_ID ? View.VISIBLE : View.GONE);
        binding.rgWashInterval.setVisibility(id == WASH_TIME_ID ? View.VISIBLE : View.GONE);
        if (id==WASH_SMART_ID){
            washInterval = SMART_MODEL_VALUE;
        }else if (id==WASH_TIME_ID){
            // Timed mode reads whichever button is checked. If none is, washInterval keeps its
            // previous value.
            if (binding.rgWashInterval.getCheckedRadioButtonId() == binding.rb10min.getId()) {
                washInterval = isBackwashIntervalSupported() ? TIME_MODEL_15_VALUE : TIME_MODEL_10_VALUE;
            } else if (binding.rgWashInterval.getCheckedRadioButtonId() == binding.rb20min.getId()) {
                washInterval = isBackwashIntervalSupported() ? TIME_MODEL_20_VALUE_M260 : TIME_MODEL_15_VALUE;
            } else if (binding.rgWashInterval.getCheckedRadioButtonId() == binding.rb25min.getId()) {
                washInterval = isBackwashIntervalSupported() ? TIME_MODEL_45_VALUE : TIME_MODEL_25_VALUE;
            }

        }else if (id==ADD_WATER_ID){
            washInterval = ADD_WATER_MODEL_VALUE;
        }
        // Called after the visibility changes because the tip depends on isWashTimeSelected.
        updateWashIntervalTips();
    }

    public final void updateWashIntervalTips() {
        // The tip appears only on extended-interval models with timed mode showing.
        if (!isBackwashIntervalSupported() || !isWashTimeSelected()) {
            binding.tvWashIntervalTips.setVisibility(View.GONE);
            return;
        }
        int tipResId = getWashIntervalTipRes();
        if (tipResId == 0) {
            binding.tvWashIntervalTips.setVisibility(View.GONE);
            return;
        }

        String tip = UIUtils.getString(tipResId);
        if (TextUtils.isEmpty(tip)) {
            binding.tvWashIntervalTips.setVisibility(View.GONE);
            return;
        }
        SpannableString sp = new SpannableString(tip);
        // The brand color covers from the first ASCII or full-width opening parenthesis to the
        // end. If the tip has neither, it is shown uncolored.
        int brandStart = tip.indexOf('(');
        if (brandStart < 0) {
            brandStart = tip.indexOf('（');
        }
        if (brandStart >= 0) {
            sp.setSpan(
                    new ForegroundColorSpan(ColorUtils.getBrandColorMainColor(context)),
                    brandStart,
                    tip.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        binding.tvWashIntervalTips.setText(sp);
        binding.tvWashIntervalTips.setVisibility(View.VISIBLE);
    }

    /**
     * Intervals 20 and 25 share one tip, 10 and 15 share another, and 45 has its own. Any other
     * value, such as 0 or 200, gives 0, which hides the tip.
     */
    public final int getWashIntervalTipRes() {
        if (washInterval == TIME_MODEL_20_VALUE_M260 || washInterval == TIME_MODEL_25_VALUE) {
            return R.string.text_wash_interval_tips;
        }
        if (washInterval == TIME_MODEL_45_VALUE) {
            return R.string.text_wash_interval_tips_45;
        }
        if (washInterval == TIME_MODEL_15_VALUE || washInterval == TIME_MODEL_10_VALUE) {
            return R.string.text_wash_interval_tips_15;
        }
        return 0;
    }

    /**
     * Converts an interval byte to a radio button position. On extended models 10 or 15 gives 0,
     * 20 or 25 gives 1, and 45 gives 2. Otherwise 10, 15 and 25 give 0, 1 and 2. Anything else
     * gives -1.
     */
    public final int mapIntervalToIndex(int value) {
        if (isBackwashIntervalSupported()) {
            if (value == 10 || value == 15) {
                return 0;
            }
            if (value == 20 || value == 25) {
                return 1;
            }
            if (value == 45) {
                return 2;
            }
            return -1;
        }
        if (value == 10) {
            return 0;
        }
        if (value == 15) {
            return 1;
        }
        if (value == 25) {
            return 2;
        }
        return -1;
    }

    /**
     * DP159_TIME_ZERO closes air drying by writing 0 in the frame, DP175_SWITCH uses data point
     * 175, and NONE offers no close item.
     */
    public final AirDryCloseProtocol resolveAirDryProtocol() {
        return DeviceFunctionConfiguration.INSTANCE.getAirDryCloseProtocol(SharedPrefs.getInstance().getDeviceModelName(), protocolKey);
    }

    /**
     * 读取基站功能配置，解析各字段并构建对应弹窗类型的选项列表
     */
    public final void loadOptionsForType(int currentDialogType) {
        // Mop mode is not stored in the frame, so the frame is read only for the other types.
        if (currentDialogType!=MOP_MODE_TYPE) {
            String baseStationFuncAddMachineConfig= TuyaDeviceHandleUtils.getInstance().getBaseStationFuncValue();
            // The device's live value, when a device exists, takes precedence over the cached
            // value.
            if (TuyaDeviceHandleUtils.getInstance().getDevice()!=null){
                baseStationFuncAddMachineConfig = TuyaDeviceHandleUtils.getInstance().getDevice().getBaseStationFuncData().getValue();
            }
            // 校验数据有效性
            if (TextUtils.isEmpty(baseStationFuncAddMachineConfig) || baseStationFuncAddMachineConfig.length() < 16) {

                washInterval = 1;
                washTemp = 0;
                autoDustMode = 1;
                autoDust = 0;
                airDry = 2;
                cumulativeCleaningTime = 3;
                extraSetting = 1;

            }else {
                // Bytes that fail to parse become -1 and are replaced later by fillDefaults,
                // except washInterval.
                washInterval = NumberExtKt.toIntOrDefault(baseStationFuncAddMachineConfig.substring(8, 10), 16, -1);    // 回洗间隔
                washTemp = NumberExtKt.toIntOrDefault(baseStationFuncAddMachineConfig.substring(10, 12), 16, -1);       // 洗布设置: 0 常温 1 热水
                autoDustMode = NumberExtKt.toIntOrDefault(baseStationFuncAddMachineConfig.substring(12, 14), 16, -1);  // 自动集尘开关: 0 关闭
                autoDust = NumberExtKt.toIntOrDefault(baseStationFuncAddMachineConfig.substring(14, 16), 16, -1);      // 集尘方式设置: 0 智能集尘 1 节能模式
                // The last three bytes are read only if present. A 16-character frame leaves them
                // at -1, so fillDefaults gives 2, 3 and 1.
                if (baseStationFuncAddMachineConfig.length() >= 18) {
                    airDry = NumberExtKt.toIntOrDefault(baseStationFuncAddMachineConfig.substring(16, 18), 16, -1);       // 风干时间
                }
                if (baseStationFuncAddMachineConfig.length() >= 20) {
                    cumulativeCleaningTime = NumberExtKt.toIntOrDefault(baseStationFuncAddMachineConfig.substring(18, 20), 16, -1);  // 累计时长
                }
                if (baseStationFuncAddMachineConfig.length() >= 22) {
                    extraSetting = NumberExtKt.toIntOrDefault(baseStationFuncAddMachineConfig.substring(20, 22), 16, -1);   // 额外设置
                }

            }
            washInterval = normalizeInterval(washInterval);
            // 设置默认值（如果解析失败）
            fillDefaults();
        }
        switch (currentDialogType) {
            case MOP_MODE_TYPE:
                buildMopModeOptions(TuyaDeviceHandleUtils.getInstance().getMopModeCurrent(), dataList);
                break;
            case WASH_INTERVAL_TYPE:
                // A preset value from the caller overrides the frame's interval.
                if (pendingValue!=-1){
                    washInterval = normalizeInterval(pendingValue);
                }
                if (DeviceFunctionConfiguration.INSTANCE.isSupportSmartBackwashing(SharedPrefs.getInstance().getDeviceModelName())) {
                    if (washInterval == SMART_MODEL_VALUE) {
                        switchWashMode(WASH_SMART_ID);
                    } else {
                        // This local shadows the field, so the field selectedIndex is not changed
                        // here.
                        int selectedIndex = mapIntervalToIndex(washInterval);
                        if (selectedIndex == 0) {
                            // setChecked fires the button's listener, which stores the interval
                            // byte before switchWashMode reads the checked button.
                            binding.rb10min.setChecked(true);
                            switchWashMode(WASH_TIME_ID);
                        } else if (selectedIndex == 1) {
                            binding.rb20min.setChecked(true);
                            switchWashMode(WASH_TIME_ID);
                        } else if (selectedIndex == 2) {
                            binding.rb25min.setChecked(true);
                            switchWashMode(WASH_TIME_ID);
                        } else if (washInterval == ADD_WATER_MODEL_VALUE) {
                            switchWashMode(ADD_WATER_ID);
                        } else {
                            switchWashMode(WASH_SMART_ID);
                        }
                    }
                } else {
                    buildWashTimeOptions(washInterval, dataList);
                }
                break;
            case WASH_TEMP_TYPE:
                buildWashTempOptions(washTemp, dataList);
                break;
            case AUTO_DUST_TYPE:
                buildAutoDustOptions(autoDust, dataList);
                break;
            case TOTAL_TIME_TYPE:
                if (pendingValue!=-1){
                    cumulativeCleaningTime = pendingValue;
                }
                buildTotalTimeOptions(cumulativeCleaningTime, dataList);
                break;
            case AIR_DRY_TYPE:
                buildAirDryOptions(airDry, dataList);
                break;
            default:
                break;
        }
        // The smart-backwash interval panel has no list, so no adapter is created.
        if (DeviceFunctionConfiguration.INSTANCE.isSupportSmartBackwashing(SharedPrefs.getInstance().getDeviceModelName())
                && WASH_INTERVAL_TYPE == currentDialogType) {
            return;
        }
        setupRecyclerView(dataList);
    }

    /**
     * 填充默认值（当解析失败或数据不完整时）
     */
    public final void fillDefaults() {
        // The values match the short-frame defaults used in loadOptionsForType.
        if (washTemp    < 0) washTemp    = 0;
        if (autoDustMode < 0) autoDustMode = 1;
        if (autoDust   < 0) autoDust   = 0;
        if (airDry     < 0) airDry     = 2;

        if (cumulativeCleaningTime < 0) cumulativeCleaningTime = 3;
        if (extraSetting < 0) extraSetting = 1;
    }

    // ========== 列表构建方法 ==========

    /**
     * 构建自动集尘选项列表
     * @param configValue 从设备读取的集尘方式 (0=智能, 1=节能)
     * @param list 输出列表
     */
    public final void buildAutoDustOptions(int configValue, List<BaseStationFuncBean> list) {
        // List order is close, smart, energy saving, at positions 0, 1 and 2. Close carries -1.
        BaseStationFuncBean close = new BaseStationFuncBean(UIUtils.getString(R.string.text_close), -1, false);
        BaseStationFuncBean petSmart = new BaseStationFuncBean(UIUtils.getString(R.string.pet_samrt), 0, false);
        BaseStationFuncBean energySaving = new BaseStationFuncBean(UIUtils.getString(R.string.energy_saving), 1, false);

        // 自动集尘开关为 0 时选中「关闭」，否则按集尘方式选中
        autoDustClosed = (autoDustMode == 0);
        if (autoDustClosed) {
            close.setSelect(true);
            selectedIndex = 0;
        } else if (configValue == 1) {
            energySaving.setSelect(true);
            selectedIndex = 2;
        } else if (configValue == 0) {
            petSmart.setSelect(true);
            selectedIndex = 1;
        } else {
            petSmart.setSelect(true);
            selectedIndex = 1;
        }

        list.add(close);
        list.add(petSmart);
        list.add(energySaving);
    }

    /**
     * 构建扫地模式选项列表
     * @param configValue 当前是否为扫拖一起
     * @param list 输出列表
     */
    public final void buildMopModeOptions(boolean configValue, List<BaseStationFuncBean> list) {
        // 根据当前配置选中对应项
        mopMode = configValue ? 1 : 0;  // 1=洗地+扫地, 0=只扫地
        // Sweep-and-mop (value 1) is listed first at position 0, and sweep only (value 0) second.
        BaseStationFuncBean onlySweep = new BaseStationFuncBean(UIUtils.getString(R.string.sweeping_and_mopping_together), 1, false);
        BaseStationFuncBean wash = new BaseStationFuncBean(UIUtils.getString(R.string.only_sweeping), 0, false);
        if (configValue) {
            // 洗地+扫地
            onlySweep.setSelect(true);
            selectedIndex = 0;
        } else {
            //只扫地
            wash.setSelect(true);
            selectedIndex = 1;
        }
        list.add(onlySweep);
        list.add(wash);

    }

    /**
     * 构建洗布设置选项列表
     * @param configValue 从设备读取的配置值 (0=常温, 1=热水)
     * @param list 输出列表
     */
    public final void buildWashTempOptions(int configValue, List<BaseStationFuncBean> list) {
        // 根据当前配置选中对应项
        BaseStationFuncBean jiXin = new BaseStationFuncBean(UIUtils.getString(R.string.room_temperature), 0, false);
        // Hot water (value 1) is listed first at position 0 and room temperature (value 0) at
        // position 1. Any value other than 1 selects room temperature.
        BaseStationFuncBean reXin = new BaseStationFuncBean(UIUtils.getString(R.string.hot_water), 1, false);
        if (configValue==1){
            reXin.setSelect(true);
            selectedIndex = 0;
        }else {
            jiXin.setSelect(true);
            selectedIndex = 1;
        }
        list.add(reXin);
        list.add(jiXin);

    }

    /**
     * 构建风干选项列表
     * @param configValue 从设备读取的风干时间（小时）
     * @param list 输出列表
     */
    public final void buildAirDryOptions(int configValue, List<BaseStationFuncBean> list) {
        // Read only in the DP175 branch, where the live drying switch decides whether close is
        // selected.
        Boolean liftMachineDry = TuyaDeviceHandleUtils.getInstance().dryingSwitchValue.getValue();
        // 根据提供的资源文件常量构建选项
        BaseStationFuncBean twoHours = new BaseStationFuncBean(UIUtils.getString(R.string.hours,2), 2, false);
        BaseStationFuncBean threeHours = new BaseStationFuncBean(UIUtils.getString(R.string.hours,3), 3, false);
        BaseStationFuncBean fourHours = new BaseStationFuncBean(UIUtils.getString(R.string.hours,4), 4, false);
        BaseStationFuncBean fiveHours = new BaseStationFuncBean(UIUtils.getString(R.string.hours,5), 5, false);
        BaseStationFuncBean closeAirDry = new BaseStationFuncBean(UIUtils.getString(R.string.text_close), -1, false);
        closeSelected = false;

        String deviceModel = SharedPrefs.getInstance().getDeviceModelName();
        AirDryCloseProtocol closeProtocol = resolveAirDryProtocol();

        // Under this protocol, a frame value of 0 means drying is off. Unknown values select three
        // hours.
        if (closeProtocol == AirDryCloseProtocol.DP159_TIME_ZERO) {
            switch (configValue) {
                case 0:
                    closeAirDry.setSelect(true);
                    closeSelected = true;
                    selectedIndex = 4;
                    break;
                case 2:
                    twoHours.setSelect(true);
                    selectedIndex = 0;
                    break;
                case 4:
                    fourHours.setSelect(true);
                    selectedIndex = 2;
                    break;
                case 5:
                    fiveHours.setSelect(true);
                    selectedIndex = 3;
                    break;
                case 3:
                default:
                    threeHours.setSelect(true);
                    selectedIndex = 1;
                    break;
            }
        } else if (closeProtocol == AirDryCloseProtocol.DP175_SWITCH) {
            // A null drying switch counts as off. On BriroLin multi-func models the close item is
            // never chosen from the switch state.
            if (!Boolean.TRUE.equals(liftMachineDry)
                    && !DeviceFunctionConfiguration.INSTANCE.supportMapMultiFuncDeviceBriroLin(deviceModel)) {
                closeAirDry.setSelect(true);
                closeSelected = true;
                selectedIndex = 4;
            } else {
                switch (configValue) {
                    case 2:
                        twoHours.setSelect(true);
                        selectedIndex = 0;
                        break;
                    case 4:
                        fourHours.setSelect(true);
                        selectedIndex = 2;
                        break;
                    case 5:
                        fiveHours.setSelect(true);
                        selectedIndex = 3;
                        break;
                    case 3:
                    default:
                        // On the BRIROLIN platform an air-dry value of 0 means closed.
                        if (null != device && device.isPlatform(IOTConfig.IotPlatform.BRIROLIN) && configValue == 0) {
                            closeAirDry.setSelect(true);
                            closeSelected = true;
                            selectedIndex = 4;
                        } else {
                            threeHours.setSelect(true);
                            selectedIndex = 1;
                        }
                        break;
                }
            }
        } else {
            // Without a close protocol, 0 and 1 both select three hours, and no close item is
            // added.
            switch (configValue) {
                case 0:
                    threeHours.setSelect(true);
                    selectedIndex = 1;
                    break;
                case 2:
                    twoHours.setSelect(true);
                    selectedIndex = 0;
                    break;
                case 1:
                    threeHours.setSelect(true);
                    selectedIndex = 1;
                    break;
                case 4:
                    fourHours.setSelect(true);
                    selectedIndex = 2;
                    break;
                case 5:
                    fiveHours.setSelect(true);
                    selectedIndex = 3;
                    break;
                case 3:
                default:
                    threeHours.setSelect(true);
                    selectedIndex = 1;
                    break;
            }
        }

        list.add(twoHours);
        list.add(threeHours);
        list.add(fourHours);
        list.add(fiveHours);
        // The close item takes position 4, after the four hour options, which is the position the
        // adapter callback checks.
        if (closeProtocol != AirDryCloseProtocol.NONE) {
            list.add(closeAirDry);
        }
    }

    /**
     * 构建洗布时间选项列表
     * @param configValue 从设备读取的配置值
     * @param list 输出列表
     */
    public final void buildWashTimeOptions(int configValue, List<BaseStationFuncBean> list) {

        // Values 5, 10 and 15 minutes and 0 (labelled text_One_drag) sit at positions 0 to 3. Any
        // other value selects 10 minutes.
        BaseStationFuncBean minute5 = new BaseStationFuncBean(UIUtils.getString(R.string.minutes,5), 5, false);
        BaseStationFuncBean minute10 = new BaseStationFuncBean(UIUtils.getString(R.string.minutes,10), 10, false);
        BaseStationFuncBean minute15 = new BaseStationFuncBean(UIUtils.getString(R.string.minutes,15), 15, false);
        BaseStationFuncBean oneDrag = new BaseStationFuncBean(UIUtils.getString(R.string.text_One_drag), 0, false);

        // 根据当前洗布时间配置选中对应项
        if (configValue==5) {
            minute5.setSelect(true);
            selectedIndex = 0;
        }else if (configValue==10) {
            minute10.setSelect(true);
            selectedIndex = 1;
        }else if (configValue==15) {

            minute15.setSelect(true);
            selectedIndex = 2;
        }else if (configValue==0) {
            oneDrag.setSelect(true);
            selectedIndex = 3;
        }else {
            //默认选择10分钟
            minute10.setSelect(true);
            selectedIndex = 1;
        }

        list.add(minute5);
        list.add(minute10);
        list.add(minute15);
        list.add(oneDrag);

    }


    /**
     * Options carry 3, 6, 9, 12 and 15 hours at positions 0 to 4. Any other value, such as the -1
     * or 3 left by loading, selects position 0.
     */
    public final void buildTotalTimeOptions(int configValue, List<BaseStationFuncBean> list) {

        // 根据提供的资源文件常量构建选项
        BaseStationFuncBean twoHours = new BaseStationFuncBean(UIUtils.getString(R.string.hours,3), 3, false);
        BaseStationFuncBean threeHours = new BaseStationFuncBean(UIUtils.getString(R.string.hours,6), 6, false);
        BaseStationFuncBean fourHours = new BaseStationFuncBean(UIUtils.getString(R.string.hours,9), 9, false);
        BaseStationFuncBean fiveHours = new BaseStationFuncBean(UIUtils.getString(R.string.hours,12), 12, false);
        BaseStationFuncBean sixHours = new BaseStationFuncBean(UIUtils.getString(R.string.hours,15), 15, false);


        switch (configValue) {
            case 3:
                twoHours.setSelect(true);
                selectedIndex = 0;
                break;
            case 6:
                threeHours.setSelect(true);
                selectedIndex = 1;
                break;
            case 9:
                fourHours.setSelect(true);
                selectedIndex = 2;
                break;
            case 12:
                fiveHours.setSelect(true);
                selectedIndex = 3;
                break;
            case 15:
                sixHours.setSelect(true);
                selectedIndex = 4;
                break;
            default:
                // 默认选择3小时
                twoHours.setSelect(true);
                selectedIndex = 0;
                break;
        }

        list.add(twoHours);
        list.add(threeHours);
        list.add(fourHours);
        list.add(fiveHours);
        list.add(sixHours);

    }
    /**
     * 功能设置结果回调接口
     */
    public interface CallBack {
        /**
         * name is the description of the chosen option, or "" from the smart-backwash interval
         * panel. value is the byte or mode stored for the dialog type.
         */
        void onCallBack(String name, int value);
    }
}
