/*
 * Runs the detail page of a floor-cleaning robot: it reads a HomeDeviceInfoBean from the launch
 * intent, binds the status panel (rhView) and map surface (rmView) to the device, and reacts to
 * device data that arrives as LiveData from a shared device-handle singleton and from
 * DeviceMopFloorDetailViewModel. Status callbacks keep shared flags (isOnline, isWorking,
 * isActive, isCharging, isRelocating). Click handlers read those flags to choose between opening
 * an editor at once and first asking to stop cleaning. Map editing switches the page among three
 * layouts through applyEditMode, applyChangeMode and applyEditSetting, and isEditing gates back
 * handling. Two mUiHandler runnables, status polling and an offline countdown, are removed in
 * onChildDestroy.
 */
package com.quatator.robotlife.ui.device.detail.mop_floor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.calverex.smart.android.device.bean.UpgradeInfoBean;
import com.quatator.library.EventBusBean;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.language.AppStrings;
import com.quatator.library.utils.GlideUtils;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.base.IntParser;
import com.quatator.robotlife.bean.DeviceDetail;
import com.quatator.robotlife.bean.DeviceFaultBean;
import com.quatator.robotlife.bean.DrawSquareBean;
import com.quatator.robotlife.bean.HomeDeviceInfoBean;
import com.quatator.robotlife.bean.HouseInfoBean;
import com.quatator.robotlife.databinding.ActivityDeviceMopFloorDetailBinding;
import com.quatator.robotlife.dialog.MiddleTipsDialog;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.navigation.BackNavigation;
import com.quatator.robotlife.ui.DeviceFaultAdapter;
import com.quatator.robotlife.ui.DeviceFaultNewAdapter;
import com.quatator.robotlife.ui.device.detail.MapSettingEditCleanLaserActivity;
import com.quatator.robotlife.ui.device.manual_operation.DeviceNewManualOperationActivity;
import com.quatator.robotlife.ui.device.setting.DeviceUpgradeActivity;
import com.quatator.robotlife.ui.device.video.DeviceVideoPlayActivity;
import com.quatator.robotlife.ui2.detail.DetailAppUpgradeTipController;
import com.quatator.robotlife.uitils.ByteDataUtils;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.CommonHttpsUtils;
import com.quatator.robotlife.uitils.H5PagesMapConfigsUitils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;
import com.quatator.robotlife.widget.RobotHandleView;
import com.quatator.robotlife.widget.RobotMopMapSurfaceView;
import com.quatator.robotlife.widget.TitleView;
import com.quatator.robotlife.widget.drag.MoveLayout;

import java.util.ArrayList;
import java.util.List;

import com.quatator.robotlife.helper.EventBusHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * Mode flags isPartitionEditing, isChangingMode and isEditing select the layout in force. The
 * title back arrow tests all three in turn, while onKeyDown and backCallback look only at
 * isEditing, so a new mode has to be wired into each of these places.
 */
public class DeviceMopFloorDetailActivity extends BaseActivity {
    public ActivityDeviceMopFloorDetailBinding binding;
    public String deviceId;
    public String thirdDeviceId;
    public String tuyaProductId;
    public String deviceTitle;
    public String deviceModelName;
    public String deviceStatus;
    public String homeDeviceId;

    /**
     * Launches the page with only the serialized bean. isChangeDevice and isShareDevice then
     * default to false in initData, so no change-device event is posted on destroy and the status
     * panel is given isShareDevice false.
     */
    public static void startActivity(Context context, HomeDeviceInfoBean bean) {
        Intent intent = new Intent(context, DeviceMopFloorDetailActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    /**
     * Passes the device fields as separate extras (dev_id, third_dev_id, robot_type,
     * device_model_name_for_show, name) instead of a serialized bean.
     */
    public static void startActivity(Context context, String deviceId, String third_dev_id,String name,int robotType,String modelName) {
        Intent intent = new Intent(context, DeviceMopFloorDetailActivity.class).putExtra("dev_id", deviceId);
        intent.putExtra("third_dev_id",third_dev_id);
        intent.putExtra("robot_type",robotType);
        intent.putExtra("device_model_name_for_show",modelName);
        intent.putExtra("name",name);
        context.startActivity(intent);
    }
    /**
     * Empties both zone LiveData lists on the singleton before launching. When the new page starts
     * observing, the first value it receives is an empty list, and the clean and forbid observers
     * clear any rectangles left from the device shown before. setValue is used, so this overload
     * has to be called on the main thread.
     */
    public static void startActivity(Context context, HomeDeviceInfoBean bean,boolean isChangeDevice,boolean isShareDevice) {
        TuyaDeviceHandleUtils.getInstance().mZoneCleanByMorePointsLiveData.setValue(new ArrayList<>());
        TuyaDeviceHandleUtils.getInstance().mZoneForbidMorePointsLiveData.setValue(new ArrayList<>());
        Intent intent = new Intent(context, DeviceMopFloorDetailActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("isChangeDevice",isChangeDevice);
        intent.putExtra("isShareDevice",isShareDevice);
        context.startActivity(intent);
    }

    /**
     * Order matters here. The binding and view model must exist before initData, which calls
     * mDetailViewModel.initData and sets up rhView and rmView. The upgrade tip controller is
     * created before observeLiveData so onUpgradeInfoChanged can reach it. backCallback is
     * registered last, and applyEditSetting null-checks it for that reason.
     */
    @Override
    public void onChildCreate() {
        super.onChildCreate();
        setContentView(R.layout.activity_device_mop_floor_detail);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_device_mop_floor_detail);
        mDetailViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory())
                .get(DeviceMopFloorDetailViewModel.class);
        binding.setLifecycleOwner(this);
        initUpgradeTipController();
        // Gives the map surface a pixel format with an alpha channel, so the surface can hold
        // transparent pixels.
        binding.rmView.getHolder().setFormat(PixelFormat.TRANSPARENT);
        initData();
        initView();
        observeLiveData();
        useEventBus();
        // BackNavigation receives the current isEditing value, which is false at this point, and a
        // handler that shows the quit-edit dialog. applyEditSetting later toggles the returned
        // callback's enabled state to follow isEditing.
        backCallback = BackNavigation.register(this, isEditing, () -> showQuitEditDialog());
    }

    @Override
    public void onChildDestroy() {
        super.onChildDestroy();
        if (upgradeTipController != null) upgradeTipController.destroy();
        binding.rmView.onDestroy();
        if (mRunnable != null) {
            mUiHandler.removeCallbacks(mRunnable);
            mRunnable = null;
        }
        if (mOffRunnable != null) {
            mUiHandler.removeCallbacks(mOffRunnable);
            mOffRunnable = null;
        }
        // When the page was opened with isChangeDevice true, posts ACTION_CHANGE_DEVICE on the
        // default EventBus as the page closes.
        if (isChangeDevice) EventBusHelper.post("ACTION_CHANGE_DEVICE", EventBus.getDefault());
    }

    @Override
    public void onChildResume() {
        super.onChildResume();
        isFirstResume = false;
    }

    @Override
    public void onEventBus(EventBusBean bean) {
        super.onEventBus(bean);
        String tag = bean.getTag();
        if (tag.equals("ACTION_UPDATE_MAP")) {
            binding.rmView.setUpdateMapPath();
        } else if (tag.equals("ACTION_UPDATE_DEVICE")) {
            //更新设备
            String string = bean.getMsg();
            if (TextUtils.isEmpty(string)) return;
            binding.titleview.setTitle(string);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(isEditing) {
                showQuitEditDialog();
                return true;
            }else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Filled when the activity object is constructed. mRunnable compares deviceStatus against
     * entries 5 and 15 as extra statuses that count as idle.
     */
    String[] statusString = UIUtils.getStrings(R.array.text_device_all_status);

    public int robotType = 1;
    /**
     * Set from the status text in deviceStatusDesc. The map action handlers test it first and stop
     * with the being-positioned tip while it is true.
     */
    public boolean isRelocating;

    public String screenStatusKey = "screen_status";
    public boolean isMapLoaded = false;
    /**
     * -1 means no countdown is running. While the device is offline the value counts from 1 up to
     * 20, one step per second, in mOffRunnable.
     */
    public int offCountdown = -1;//计时器
    public boolean hasShownTip = false;

    public int batteryLevel = 0;// 当前设备电量
    public boolean isCharging;// 是否在充电
    /**
     * Status poller for laser robots, started by startStatusPolling. While deviceStatus matches
     * one of the idle texts it requests device data only once, guarded by isFirstStatusRequest; in
     * any other status it requests on every tick. isFirstStatusRequest is set to false here and
     * never set back to true, so after that first idle request, later idle periods send nothing
     * until the status leaves the idle set.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // 待机、休眠、充电等状态下只在首次请求一次状态
            if (UIUtils.getString(R.string.text_device_status_standby).equals(deviceStatus) ||
                    UIUtils.getString(R.string.text_device_status_sleep).equals(deviceStatus) ||
                    UIUtils.getString(R.string.text_device_status_charging).equals(deviceStatus) ||
                    UIUtils.getString(R.string.text_device_status_charge_complete).equals(deviceStatus) ||
                    statusString[5].equals(deviceStatus) || statusString[15].equals(deviceStatus)) {
                if(isFirstStatusRequest) {
                    TuyaDeviceHandleUtils.getInstance().RequestDps();
                    isFirstStatusRequest = false;
                }
            } else {
                TuyaDeviceHandleUtils.getInstance().RequestDps();
            }
            // Reschedules itself every 10 seconds whichever branch ran, so polling continues until
            // onChildDestroy removes the callback. For example, a working robot gets a data
            // request at 0 s, 10 s, 20 s and so on.
            mUiHandler.postDelayed(mRunnable,10*1000);

        }
    };
    public boolean isOnline = true;
    /**
     * Assigned only by applyEditSetting and by the rectangle and forbidden branches of
     * onCancelCurrCleanMode. The zone observers read it to decide whether incoming data may wipe
     * the drag views.
     */
    public boolean isEditing = false;

    public boolean isPartitionEditing = false;

    public boolean isChangingMode = false;
    public boolean isFirstResume = true;

    public NewConfimDialog confirmDialog;
    public int animState = -1; // -1无动画 1-充电gif 2-工作gif 3-静止图
    /**
     * 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms. onHasUpgradeChanged compares the time since the
     * stored tip against it.
     */
    public static final long WEEK_MILLIS = 7L * 24 * 60 * 60 * 1000;

    public boolean isPaused;
    public boolean isWorking;
    public boolean isActive;
    public String lastStatus;
    public boolean isForbidRunning;
    public boolean isMapReady;
    public DeviceDetail deviceDetail = null;
    public DetailAppUpgradeTipController upgradeTipController;

    /**
     * The controller is given reloadFaultList as its refresh action, so it can trigger a rebuild
     * of the fault list from faultList, during which appendUpgradeBanner adds its banner item
     * again.
     */
    private void initUpgradeTipController() {
        upgradeTipController = new DetailAppUpgradeTipController(this, () -> reloadFaultList());
    }

    /**
     * Runs the app-upgrade check only when both the bean's third-party product id and the model
     * code are non-empty. findCurrentVersion returns an empty string when no matching entry
     * exists, and that case stops here.
     */
    private void checkAppUpgrade(String modelCode) {
        if (upgradeTipController == null) return;
        if (TextUtils.isEmpty(tuyaProductId) || TextUtils.isEmpty(modelCode)) return;
        upgradeTipController.check(tuyaProductId, modelCode);
    }

    /**
     * Appends to the list it is given, not to faultList. applyFaultList calls it after faultList
     * has been refilled, so whatever it adds stays out of the stored list.
     */
    private void appendUpgradeBanner(List<DeviceFaultBean> faults) {
        if (upgradeTipController != null) upgradeTipController.appendBannerItem(faults);
    }

    /**
     * Posts mRunnable without delay, so the first status request goes out on the next handler
     * turn. It is called only from the laser branch of initData.
     */
    private void startStatusPolling() {
        mUiHandler.post(mRunnable);
    }
    /**
     * Dismisses the dialog at once, whatever the answer. On confirm it stops cleaning and switches
     * to the partition-edit layout only inside the success callback. A failed stop leaves the page
     * unchanged and shows the error message, a full-width colon and the error code.
     */
    public final void onStopCleanConfirm(NewConfimDialog dialog, boolean confirm) {
        if (confirm) TuyaDeviceHandleUtils.getInstance().stopClean(new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onSuccess() {
                applyEditMode(true);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                ToastUtils.show(errorMsg + "\uff1a" + errorCode);
            }
        });
        dialog.dismiss();
    }

    /**
     * Needs deviceDetail to be set, because it is dereferenced without a null check, and acts only
     * when hepa_should_remind is 1. Remind type 1 offers the cleaning guide and type 2 asks
     * whether the filter was changed. Any other type shows nothing, because callBack stays null.
     * The shared confirmDialog is created once and is not shown again while it is already showing.
     */
    private void showHepaRemindDialog() {
        if (deviceDetail.getHepaConfig().getHepa_should_remind() == 1) {
            String confirmText = UIUtils.getString(R.string.ikonw);
            String title;
            String content;
            NewConfimDialog.CallBack callBack;
            if (deviceDetail.getHepaConfig().getHepa_remind_type() == 1) {
                // 滤网清洁提醒
                title = UIUtils.getString(R.string.robet_filter);
                content = UIUtils.getString(R.string.filter_clean);
                callBack = btn1 -> onHepaRemindCallback(btn1);
            } else if (deviceDetail.getHepaConfig().getHepa_remind_type() == 2) {
                // 滤网更换提醒
                title = UIUtils.getString(R.string.filter_change);
                content = UIUtils.getString(R.string.ichanged);
                callBack = changed -> onHepaResetCallback(changed);
            } else {
                title = "";
                callBack = null;
                content = "";
            }
            if (callBack != null) {
                if (confirmDialog == null) {
                    confirmDialog = new NewConfimDialog(mContext);
                }
                if (!confirmDialog.isShowing()) {
                    confirmDialog.showDialog(title, content, confirmText, callBack);
                }
            }
        }
    }

    /**
     * Reports the filter reset to the view model only when the user answered yes. The result
     * callback discards its value.
     */
    private void onHepaResetCallback(boolean changed) {
        if (changed) {
            mDetailViewModel.reportHepaReset(deviceId, thirdDeviceId, ignored -> { });
        }
    }

    /**
     * A positive answer opens the cleaning page from the HEPA URL config when one exists. A
     * negative answer reports the reminder through the view model instead, and that result is
     * discarded.
     */
    public final void onHepaRemindCallback(boolean btn1) {
        if (btn1) {
            if(deviceDetail.getHepaUrlConfig()!=null) {
                H5PagesMapConfigsUitils.gotoActivity(mContext, deviceDetail.getHepaUrlConfig().getCleaning());
            }
        } else {
            mDetailViewModel.reportHepa(deviceId, thirdDeviceId, ignored -> { });
        }
    }

    public String stoppedStatusText;
    /**
     * Shared by showPositioningDialog and showRezoneDialog. Its cancel-button and content setup
     * happens only in whichever method creates it first, and both callers dismiss it before
     * showing new content.
     */
    public NewConfimDialog positioningDialog;
    public MiddleTipsDialog quitEditDialog;

    /**
     * Offline hides the level text and animation and returns. While charging, the charging icon
     * wins over the level icon. Bands use strict ">", so a boundary value falls into the lower
     * band: 90 shows the 90 icon, 50 shows the 50 icon and 51 the 60 icon. 91 to 100 show the
     * full icon, and 0 or below shows the empty one.
     */
    private void updateElectricityIcon() {
        if (!isOnline) {
            binding.ivElectricity.setImageResource(R.mipmap.icon_electricity_detatil_null);
            binding.tvElectricity.setVisibility(View.GONE);
            binding.llDeviceStatusAnim.setVisibility(View.GONE);
            return;
        }
        binding.tvElectricity.setText(batteryLevel+"%");
        binding.tvElectricity.setVisibility(View.VISIBLE);
        if (isCharging) {
            binding.ivElectricity.setImageResource(R.mipmap.icon_charging);
            return;
        }
        if (batteryLevel == 100)
            binding.ivElectricity.setImageResource(R.mipmap.icon_electricity_detatil_100);
        else if (batteryLevel > 90)
            binding.ivElectricity.setImageResource(R.mipmap.icon_electricity_detatil_100);
        else if (batteryLevel > 80)
            binding.ivElectricity.setImageResource(R.mipmap.icon_electricity_detatil_90);
        else if (batteryLevel > 70)
            binding.ivElectricity.setImageResource(R.mipmap.icon_electricity_detatil_80);
        else if (batteryLevel > 60)
            binding.ivElectricity.setImageResource(R.mipmap.icon_electricity_detatil_70);
        else if (batteryLevel > 50)
            binding.ivElectricity.setImageResource(R.mipmap.icon_electricity_detatil_60);
        else if (batteryLevel > 40)
            binding.ivElectricity.setImageResource(R.mipmap.icon_electricity_detatil_50);
        else if (batteryLevel > 30)
            binding.ivElectricity.setImageResource(R.mipmap.icon_electricity_detatil_40);
        else if (batteryLevel > 20)
            binding.ivElectricity.setImageResource(R.mipmap.icon_electricity_detatil_30);
        else if (batteryLevel > 10)
            binding.ivElectricity.setImageResource(R.mipmap.icon_electricity_detatil_20);
        else if (batteryLevel > 0)
            binding.ivElectricity.setImageResource(R.mipmap.icon_electricity_detatil_10);
        else
            binding.ivElectricity.setImageResource(R.mipmap.icon_electricity_detatil_0);
    }

    /**
     * Reads the launch extras and configures both device views. Without a bean the page finishes
     * and returns before any view is bound. Field order matters: deviceId, thirdDeviceId,
     * robotType and deviceModelName must be set before rhView.setDevice and rmView.setDevice
     * receive them. The laser-only buttons, the map callback and status polling are set up only
     * for LASER_TYPE, while changeDeviceInit on the singleton runs last for every robot type.
     */
    private void initData() {
        isChangeDevice = getIntent().getBooleanExtra("isChangeDevice",false);
        isShareDevice = getIntent().getBooleanExtra("isShareDevice",false);
        HomeDeviceInfoBean bean = (HomeDeviceInfoBean) getIntent().getSerializableExtra("bean");
        if (bean == null) {
            finish();
            return;
        }
        deviceNameForMap = bean.getName();
        stoppedStatusText = bean.getDevice_model_work_status_configs().getStopped();
        deviceId = bean.getId();
        homeDeviceId = bean.getHome_device_id();
        LogUtil.d("MainActivityS","mHomeDeviceId:"+homeDeviceId);
        thirdDeviceId = bean.getThird_dev_id();
        tuyaProductId = bean.getThird_product_id_tuya();
        deviceTitle = bean.getName();
        deviceModelName = bean.getDevice_model_name_for_show();
        // Writes the display model name to SharedPrefs only when it differs from the stored value.
        // deviceModelName must be non-null here because equals is called on it.
        String cDeviceModelName = SharedPrefs.getInstance().getDeviceModelName();
        if (!deviceModelName.equals(cDeviceModelName)) {
            SharedPrefs.getInstance().setDeviceModelName(deviceModelName);
        }
        robotType = bean.getNavigation_type();
        mDetailViewModel.initData(thirdDeviceId, deviceId);

        //P1、C5 型号显示视频监控按钮
        if("P1".equals(deviceModelName) || "C5".equals(deviceModelName)){
            binding.btnVideoMonitoring.setVisibility(View.VISIBLE);
        }else {
            binding.btnVideoMonitoring.setVisibility(View.GONE);
        }
        // The listener is attached for every model; only the visibility set above limits the
        // button to P1 and C5.
        binding.btnVideoMonitoring.setOnClickListener(v -> {
            DeviceVideoPlayActivity.startActivity(DeviceMopFloorDetailActivity.this,thirdDeviceId,robotType,deviceModelName);
        });

        binding.rhView.setDeviceModelName(deviceModelName);
        // rhView reports online state, status text, faults, clean mode, battery and upgrade
        // prompts through this callback. Each method updates the shared flags above and then
        // redraws the battery icon or the status animation that depends on them.
        binding.rhView.setDevice(homeDeviceId,deviceId, thirdDeviceId, robotType, deviceModelName, isShareDevice,bean.getHardware_sdk_source(),mUiHandler, new RobotHandleView.Callback() {
            @Override
            public void deviceOnlineStatus(boolean online) {
                isOnline = online;
                // tvLoading gets the offline text on every online report. The relocating and
                // map-loading paths overwrite it when they show llOffContainer.
                binding.tvLoading.setText(AppStrings.getText(R.string.text_device_off_tips));
                if (online) {
                    binding.tvDeviceStatus.setTextColor(UIUtils.getColor(com.quatator.library.R.color.text_color_6));
                    binding.tvElectricity.setTextColor(UIUtils.getColor(com.quatator.library.R.color.text_color_6));
                    binding.llOffContainer.setVisibility(View.GONE);
                    // The countdown is stopped only if it was running (offCountdown is not -1),
                    // and it is reset to -1, so the next offline report can start it again from 1.
                    if (mOffRunnable != null && offCountdown != -1) {
                        mUiHandler.removeCallbacks(mOffRunnable);
                        offCountdown = -1;
                    }
                } else {
                    binding.tvDeviceStatus.setTextColor(UIUtils.getColor(R.color.text_color_c4c7cd));
                    // Starts the countdown only when none is running, so repeated offline reports
                    // do not restart the 20-tick timer or stack extra ticks.
                    if (offCountdown == -1) {
                        beginOffCountdown();
                    }
                    binding.llOffContainer.setVisibility(View.VISIBLE);
                }
                updateElectricityIcon();

            }

            @Override
            public void deviceStatusDesc(String statusDesc, boolean isActive, boolean isWorking, boolean isCharger) {
                // deviceStatus keeps the latest status text for the poller and the map callback,
                // which compare it with the standby, charging and relocating strings.
                deviceStatus = statusDesc;
                binding.tvDeviceStatus.setText(statusDesc);
                // Compares against the previous field value before that value is overwritten
                // below, so rmView is told only when working actually changes. Two working reports
                // in a row call setDeviceStatus at most once.
                if (isWorking != DeviceMopFloorDetailActivity.this.isWorking) {
                    binding.rmView.setDeviceStatus(isWorking);
                }
                if (isCharger != isCharging) {
                    isCharging = isCharger;
                }
                DeviceMopFloorDetailActivity.this.isWorking = isWorking;
                DeviceMopFloorDetailActivity.this.isActive = isActive;
                // A relocating status covers the map with the background and the loading panel and
                // flags rmView as positioning. Every other status hides both panels and clears
                // isRelocating.
                if (UIUtils.getString(R.string.text_device_status_relocating).equals(statusDesc)) {//设备重定位中.
                    binding.vBkg.setVisibility(View.VISIBLE);
                    binding.llOffContainer.setVisibility(View.VISIBLE);
                    binding.tvLoading.setText(UIUtils.getString(R.string.text_device_status_relocating));
                    isRelocating = true;
                    binding.rmView.setIsDevicePositioning(true);
                } else {
                    binding.llOffContainer.setVisibility(View.GONE);
                    binding.vBkg.setVisibility(View.GONE);
                    isRelocating = false;
                }

                // When charging, the charging icon is set directly; otherwise
                // updateElectricityIcon chooses the level icon or the offline icon.
                if (isCharger) {
                    isCharging = true;
                    binding.ivElectricity.setImageResource(R.mipmap.icon_charging);
                } else {
                    updateElectricityIcon();
                }
                // isPaused is cleared on every report and set only by the paused text, so
                // updateStatusAnim always sees the state from the latest report.
                isPaused = false;
                if (UIUtils.getString(R.string.text_device_status_charging).equals(statusDesc)
                        || UIUtils.getString(R.string.text_device_status_recharging).equals(statusDesc)) {
                    // 充电中或回充中不做处理
                } else if (UIUtils.getString(R.string.text_device_status_paused).equals(statusDesc)) {
                    isPaused = true;
                } else if (UIUtils.getString(R.string.text_device_status_standby).equals(statusDesc)) {
                    // On N1 or F1 models in standby, the cleaned area and time on rhView are reset
                    // to 0. deviceDetail comes from the view model observer, so until it arrives
                    // the reset is skipped.
                    if (deviceDetail != null) {
                        String deviceModel = deviceDetail.getDevice_model_name_for_show();
                        if ("N1".equals(deviceModel) || "F1".equals(deviceModel)) {
                            binding.rhView.setClearArea(0);
                            binding.rhView.setClearTime(0);
                            binding.rhView.setClearTimeOrArea();
                        }
                    }
                }
                updateStatusAnim();
            }

            @Override
            public void onClearArea(int i) { }

            @Override
            public void fullScreen() {
                // Opens the manual-operation page with the current path data, the last laser pose,
                // the model name and the battery level, passing rmView and a transition name
                // string along.
                byte[] laserData = binding.rmView.getPathLaserData();
                String transition = UIUtils.getString(R.string.text_transition_dmo);
                int[] pose=binding.rmView.getLaserLastPath();
                DeviceNewManualOperationActivity.startActivity(mContext, binding.rmView, transition, thirdDeviceId, robotType, laserData,pose,deviceModelName,batteryLevel);
            }

            @Override
            public void onDeviceClearArea(int i) {
            }

            @Override
            public void onDeviceClearTime(int i) {
            }

            @Override
            public void onDeviceFaultDesc(List<DeviceFaultBean> list) {
                applyFaultList(list);
            }

            @Override
            public void onDeviceChangeClearMode() { }

            @Override
            public void onDeviceClearMode(String clearMode, boolean isRoomCustomClean) {
                // clearModeChanged takes the room-custom flag. updateStatusAnim hides the working
                // animation while it is true and the robot is not working.
                clearModeChanged = isRoomCustomClean;
                updateStatusAnim();
            }

            @Override
            public void residualElectricity(int percentValueInt) {
                batteryLevel = percentValueInt;
                updateElectricityIcon();
            }

            @Override
            public void onUpgrade() {
                startUpgradeActivity();
            }

            @Override
            public void onStartLaserPose(String scene, String group) {
                if (binding.rmView.getPathLaserData() == null) {
                    binding.rhView.changeClearMode(scene, group);
                }
                else { binding.rmView.dealLaserPoseData(); }
            }
        });

        // Only laser robots get the map editing buttons, their handlers, the map device setup and
        // status polling. For other types these views keep whatever visibility the layout gives
        // them here.
        if (robotType == IOTConfig.RobotType.LASER_TYPE) {
            binding.sweepLayout.setVisibility(View.VISIBLE);
            binding.cleanLayout.setVisibility(View.VISIBLE);
            binding.electoralAreaCleanLayout.setVisibility(View.VISIBLE);
            binding.btnPartitionEdit.setVisibility(View.VISIBLE);
            binding.btnForbiddenClean.setVisibility(View.VISIBLE);
            binding.btnSweepWhere.setOnClickListener(v -> onSweepWhereClick(v));
            binding.btnAreaClean.setOnClickListener(v -> onAreaCleanClick(v));
            binding.btnForbiddenClean.setOnClickListener(v -> onForbiddenCleanClick(v));
            binding.btnElectoralAreaClean.setOnClickListener(v -> onElectoralAreaClick(v));
            binding.btnPartitionEdit.setOnClickListener(v -> onPartitionEditClick(v));
            binding.btnCustomizedClean.setOnClickListener(v -> onCustomizedCleanClick(v));

            binding.btnMerge.setOnClickListener(v -> onMergeClick(v));
            binding.btnDivide.setOnClickListener(v -> onDivideClick(v));
            binding.btnNamed.setOnClickListener(v -> onNamedClick(v));
            binding.btnRezone.setOnClickListener(v -> onRezoneClick(v));

            binding.btnCancel.setOnClickListener(v -> onCancelEditClick(v));
            // startLoading true shows the map-loading overlay and false hides it, unless the
            // status text is relocating, in which case the relocating overlay is shown instead.
            binding.rmView.setDevice(thirdDeviceId, robotType, deviceModelName, mUiHandler, 0, new RobotMopMapSurfaceView.CallBack() {
                @Override
                public void loadMap(boolean startLoading) {
                    // Posted to mUiHandler so the view changes run on that handler's thread,
                    // whichever thread the map view calls from. deviceStatus is read when the post
                    // runs, not when loadMap was called.
                    mUiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(UIUtils.getString(R.string.text_device_status_relocating).equals(deviceStatus)) {
                                binding.vBkg.setVisibility(View.VISIBLE);
                                binding.llOffContainer.setVisibility(View.VISIBLE);
                                binding.tvLoading.setText(UIUtils.getString(R.string.text_device_status_relocating));
                            } else {
                                if (startLoading) {
                                    binding.llOffContainer.setVisibility(View.VISIBLE);
                                    binding.tvLoading.setText(AppStrings.getText(R.string.text_map_loading));
                                } else {
                                    binding.llOffContainer.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                }
            });
        // Polling starts here, inside the laser branch, and mRunnable is posted only from here and
        // from itself, so non-laser robots are never polled.
        startStatusPolling();
        }
        // Runs for every robot type after the views are bound, handing the whole bean to the
        // singleton.
        TuyaDeviceHandleUtils.getInstance().changeDeviceInit(bean);
    }


    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        binding.btnAddAreaClean.setCompoundDrawables(null, ColorUtils.setDrawableTop(AppCompatResources.getDrawable(mContext, R.mipmap.icon_add_area_clean), AppCompatResources.getDrawable(mContext, R.mipmap.icon_add_area_clean_okp), AppCompatResources.getDrawable(mContext, R.mipmap.icon_add_area_clean_useer)), null, null);
        binding.btnElectoralAreaClean.setImageResource(ColorUtils.setImageResource(R.mipmap.icon_electoral_area_clean,R.mipmap.icon_electoral_area_clean,R.mipmap.icon_electoral_area_clean));
        binding.btnSweepWhere.setImageResource(ColorUtils.setImageResource(R.mipmap.icon_sweep_where, R.mipmap.icon_sweep_where_okp, R.mipmap.icon_sweep_where_useer));
        binding.btnAreaClean.setImageResource(ColorUtils.setImageResource(R.mipmap.icon_area_clean, R.mipmap.icon_area_clean_okp, R.mipmap.icon_area_clean_useer));
        binding.btnPartitionEdit.setCompoundDrawables(null, ColorUtils.setDrawableTop(AppCompatResources.getDrawable(mContext, R.mipmap.icon_partition_edit), AppCompatResources.getDrawable(mContext, R.mipmap.icon_partition_edit), AppCompatResources.getDrawable(mContext, R.mipmap.icon_partition_edit)), null, null);

        binding.btnForbiddenClean.setCompoundDrawables(null, ColorUtils.setDrawableTop(AppCompatResources.getDrawable(mContext, R.mipmap.icon_forbidden_clean), AppCompatResources.getDrawable(mContext, R.mipmap.icon_forbidden_clean_okp), AppCompatResources.getDrawable(mContext, R.mipmap.icon_forbidden_clean_useer)), null, null);
        binding.btnCustomizedClean.setCompoundDrawables(null, ColorUtils.setDrawableTop(AppCompatResources.getDrawable(mContext, R.mipmap.icon_customized_clean), AppCompatResources.getDrawable(mContext, R.mipmap.icon_customized_clean), AppCompatResources.getDrawable(mContext, R.mipmap.icon_customized_clean)), null, null);

        binding.btnCancel.setCompoundDrawables(null, ColorUtils.setDrawableTop(AppCompatResources.getDrawable(mContext, R.mipmap.icon_edit_mode_cancel), AppCompatResources.getDrawable(mContext, R.mipmap.icon_edit_mode_cancel_okp), AppCompatResources.getDrawable(mContext, R.mipmap.icon_edit_mode_cancel_useer)), null, null);
        binding.btnSave.setCompoundDrawables(null, ColorUtils.setDrawableTop(AppCompatResources.getDrawable(mContext, R.mipmap.icon_edit_mode_save), AppCompatResources.getDrawable(mContext, R.mipmap.icon_edit_mode_save_okp), AppCompatResources.getDrawable(mContext, R.mipmap.icon_edit_mode_save_useer)), null, null);

        // Keeps the screen on for as long as this window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Returning true consumes every touch on the animation overlay, so taps on it do not fall
        // through to the map or the buttons beneath while it is visible.
        binding.llDeviceStatusAnim.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        binding.titleview.setClickListener(new TitleView.CallBack() {
            @Override
            public void onLeftClick() {
                if(isPartitionEditing) {
                    applyEditMode(false);
                }else if (isChangingMode) {
                    applyChangeMode(false);
                } else if (isEditing) {
                    showQuitEditDialog();
                }else {
                    finish();
                }
            }

            @Override
            public void onSecRightImgClick() {

            }

            @Override
            public void onRightImgClick() {

            }

            @Override
            public void onRightTextClick() { }

            @Override
            public void onTitleClick() { }
        });
    }
    public OnBackPressedCallback backCallback;

    /**
     * Each partition button passes its own view id to onPartitionOperationClick.
     * onCancelCurrCleanMode later branches on that same id, so the id is the only link between the
     * button and its action.
     */
    private void onCustomizedCleanClick(View v) {
        onPartitionOperationClick(binding.btnCustomizedClean.getId());
    }
    private void onMergeClick(View v) {
        onPartitionOperationClick(binding.btnMerge.getId());
    }

    private void onDivideClick(View v) {
        onPartitionOperationClick(binding.btnDivide.getId());
    }

    private void onNamedClick(View v) {
        onPartitionOperationClick(binding.btnNamed.getId());
    }

    private void onRezoneClick(View v) { onPartitionOperationClick(binding.btnRezone.getId()); }



    /**
     * Restores map scaling and forbidden-zone drawing, removes the drag handles, clears the edited
     * forbid data string and returns to the normal layout. The quit-edit dialog callback runs the
     * same steps.
     */
    private void onCancelEditClick(View v) {
        binding.rmView.setIsCanScale(true);
        binding.rmView.setShowForbidSquare(true);
        binding.dragview.reMoveDragAllView();
        binding.rmView.setForbidData("");
        applyEditSetting(false,false);
    }

    /**
     * Checks run in order and the first match wins. Relocating shows a wait tip, and a map that
     * cannot be edited (getMapCanEdit returns 0) shows the operation tip. A running pose clean or
     * zone clean asks to stop it; otherwise showCancelCurrCleanModeDialog decides from isActive
     * and isWorking. Pose clean is checked before zone clean here, while onSweepWhereClick checks
     * zone first.
     */
    public final void onPartitionOperationClick(int viewId) {
        if (isRelocating) {
            showPositioningDialog(UIUtils.getString(R.string.text_being_positioned));
            return;
        }
        if (binding.rmView.getMapCanEdit() == 0) {
            showPositioningDialog(UIUtils.getString(R.string.text_select_area_operation_tip));
            return;
        }
        String tips = UIUtils.getString(R.string.text_change_select_mode_area_clean_tips);
        if (TuyaDeviceHandleUtils.getInstance().isShowPoseCleanImage()) {
            showCleanConfirmDialog(tips, "109", viewId);
            return;
        }
        if (TuyaDeviceHandleUtils.getInstance().isShowZoneCleanImage()) {
            showCleanConfirmDialog(tips, "108", viewId);
            return;
        }
        showCancelCurrCleanModeDialog(tips, isActive, isWorking, viewId);
    }

    public String deviceNameForMap;

    /**
     * Outside editing, the pose flag drives the drag views and the map's point marker: false
     * removes the drag handles and hides the marker, true shows it. The cancel button follows the
     * flag even while editing; INVISIBLE keeps its space in the layout.
     */
    private void onPoseCleanImageChanged(Boolean isShowPoseCleanImage) {
        if (!isEditing) {
            if (!isShowPoseCleanImage) {
                binding.dragview.reMoveDragAllView();
                binding.rmView.setShowPointSquare(false);
            } else {
                binding.rmView.setShowPointSquare(true);
            }
        }
        if (!isShowPoseCleanImage) {
            binding.cancelSweep.setVisibility(View.INVISIBLE);
        }else {
            binding.cancelSweep.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same rule as the pose handler, but for the rectangle overlay and the cancelClean button.
     */
    private void onZoneCleanImageChanged(Boolean isShowZoneCleanImage) {
        if (!isEditing) {
            if (!isShowZoneCleanImage) {
                binding.dragview.reMoveDragAllView();
                binding.rmView.setShowPlanSquare(false);
            } else {
                binding.rmView.setShowPlanSquare(true);
            }
        }
        if (!isShowZoneCleanImage) {
            binding.cancelClean.setVisibility(View.INVISIBLE);
        }else {
            binding.cancelClean.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks the view model for the next page each time hasNext turns true; a false value does
     * nothing.
     */
    public final void onHasNextChanged(Boolean hasNext) {
        if (hasNext) {
            mDetailViewModel.getMorePage();
        }
    }

    /**
     * Opens the upgrade page whenever the view model reports an upgrade in progress.
     */
    private void onHasUpgradingChanged(Boolean hasUpgrading) {
        if (hasUpgrading) {
            startUpgradeActivity();
        }
    }

    public DeviceMopFloorDetailViewModel mDetailViewModel;
    public List<UpgradeInfoBean> upgradeInfoList;
    public DeviceFaultAdapter faultAdapter;
    public DeviceFaultNewAdapter faultNewAdapter;
    public boolean clearModeChanged;// 记录是否更换清扫模式
    /**
     * Outside editing, every pose update removes the drag views first. A pose with either
     * coordinate at -65536 is passed on as that sentinel without conversion; otherwise
     * robotLocationToApp maps the robot coordinates to view coordinates for setPoseXY. The array
     * needs at least two entries.
     */
    public final void updatePoseOnMap(int[] laserPoseData) {
        if (!isEditing) {
            binding.dragview.reMoveDragAllView();
        }

        //绘制机器 -65536 表示无效位置
        if (laserPoseData[0] != -65536 && laserPoseData[1] != -65536) {
            int[] result = binding.rmView.robotLocationToApp(laserPoseData[0], laserPoseData[1]);
            binding.rmView.setPoseXY(result[0], result[1]);
        } else {
            binding.rmView.setPoseXY(-65536.0F, -65536.0F);
        }
    }

    //获取设备详情
    public final void applyDeviceDetail(DeviceDetail deviceDetail) {
        if (deviceDetail == null) return;
        this.deviceDetail = deviceDetail;
        String name = deviceDetail.getName();
        if (!TextUtils.isEmpty(name)) {
            binding.titleview.setTitle(name);
        }
    }

    /**
     * Chooses one of three displays and caches the choice in animState, so a repeated report for
     * the same state does not reload the image; two charging reports in a row load the charging
     * GIF once. Checks run in order: paused, offline or non-gyroscope hides everything; charging
     * comes before idle; idle, meaning neither active nor working, shows the still image; anything
     * else shows the working GIF.
     */
    private void updateStatusAnim() {
        if (isPaused || !isOnline || robotType != IOTConfig.RobotType.GYROSCOPE_TYPE) {// 暂停、离线或非陀螺仪设备不显示动画
            animState = -1;
            binding.llDeviceStatusAnim.setVisibility(View.GONE);
            return;
        }
        if (isCharging) {
            if (animState != 1) {
                animState = 1;
                Glide.with(this).asGif().load(ColorUtils.setImageResource(R.drawable.gif_charging, R.drawable.gif_charging_okp, R.drawable.gif_charging)).into(binding.ivDeviceStatusAnim);
                binding.llDeviceStatusAnim.setBackgroundColor(UIUtils.getColor(R.color.color_f9f9f9));
                binding.llDeviceStatusAnim.setVisibility(View.VISIBLE);
            }
        } else if (!isActive && !isWorking) {
            if (animState != 3) {
                animState = 3;
                binding.ivDeviceStatusAnim.setImageResource(ColorUtils.setImageResource(com.quatator.library.R.mipmap.icon_place_holder, com.quatator.library.R.mipmap.icon_place_holder_okp, com.quatator.library.R.mipmap.icon_place_holder_useer));
                // When the bean carried a stopped-status image URL, the view is resized to 250 dp
                // square and that image replaces the placeholder. Without one, the placeholder
                // stays at its layout size.
                if (stoppedStatusText != null) {
                    ViewGroup.LayoutParams layoutParams = binding.ivDeviceStatusAnim.getLayoutParams();
                    layoutParams.height = UIUtils.dp2Px(250);
                    layoutParams.width = UIUtils.dp2Px(250);
                    GlideUtils.display(stoppedStatusText, binding.ivDeviceStatusAnim, true);
                    binding.ivDeviceStatusAnim.setLayoutParams(layoutParams);
                }
                binding.llDeviceStatusAnim.setBackgroundColor(UIUtils.getColor(R.color.color_f9f9f9));
                binding.llDeviceStatusAnim.setVisibility(View.VISIBLE);
            }
        } else {
            // A custom room clean mode with the robot active but not working hides the animation
            // and resets animState to -1, so the next working report loads the GIF again.
            if (clearModeChanged && !isWorking) {
                animState = -1;
                binding.llDeviceStatusAnim.setVisibility(View.GONE);
                return;
            }
            if (animState != 2) {
                animState = 2;
                Glide.with(this).asGif().load(ColorUtils.setImageResource(R.drawable.gif_working, R.drawable.gif_working_okp, R.drawable.gif_working)).into(binding.ivDeviceStatusAnim);
                binding.llDeviceStatusAnim.setBackgroundColor(UIUtils.getColor(R.color.color_f9f9f9));
                binding.llDeviceStatusAnim.setVisibility(View.VISIBLE);
            }
        }
    }

    public NewConfimDialog upgradeDialog;


    /**
     * Builds the hardware upgrade prompt from the first entry of deviceUpgradeInfo, which must
     * hold a non-empty list, and returns early while offline. Type 0 is the optional prompt with
     * the seven-day checkbox. Any other type uses the mandatory wording, and a cancel finishes the
     * page only for type 2. The version reads as version(currentVersion), e.g. "v1.2(1.1)".
     */
    public void showUpgradeDialog(int type) {
        if (!isOnline) return;
        UpgradeInfoBean bean = mDetailViewModel.deviceUpgradeInfo.getValue().get(0);
        String upgradeVersion = bean.getVersion() + "(" + bean.getCurrentVersion() + ")";
        String describe = bean.getDesc();
        if (upgradeDialog == null) {
            upgradeDialog = new NewConfimDialog(mContext);
        }
        String title = UIUtils.getString(R.string.text_hardware_upgrades);
        String content;
        String confirm = UIUtils.getString(R.string.text_device_upgrade_dialog_confirm);
        String cancel;
        if (type == 0) {
            upgradeDialog.showSevenDaysTip(true);
            content = UIUtils.getString(R.string.text_device_upgrade_dialog_desc) + " v" + upgradeVersion + "\n" + describe;
            cancel = UIUtils.getString(R.string.text_device_upgrade_dialog_cancel);
        } else {
            upgradeDialog.showSevenDaysTip(false);
            content = UIUtils.getString(R.string.text_device_must_upgrade_dialog_desc) +
                    UIUtils.getString(R.string.text_device_upgrade_dialog_desc) + " v" + upgradeVersion + "\n"
                    + describe;
            cancel = UIUtils.getString(R.string.text_device_must_upgrade_dialog_cancel);
        }
        upgradeDialog.isClickBgCancel(false);
        upgradeDialog.setCanback(false);
        // If the seven-day box is ticked, the current time is stored against the device uuid
        // whichever button is pressed. onHasUpgradeChanged compares that stored time with
        // WEEK_MILLIS.
        upgradeDialog.showDialog(title, content, confirm, cancel, confirmed -> {
            if (upgradeDialog.getSelectValue()) {
                SharedPrefs.getInstance().setTipTime(SharedPrefs.getInstance().getDeviceUuid(), System.currentTimeMillis());
            }
            if (confirmed) startUpgradeActivity();// 确定升级
            else if (type == 2) finish();// 强制升级时取消则退出当前页面
        });
        upgradeDialog.setBtnCancelGrayBg();
    }

    public boolean isFirstStatusRequest = true;
    public boolean isChangeDevice = false;
    public boolean isShareDevice;
    /**
     * Registers every observer with this activity as lifecycle owner. Singleton LiveData carries
     * raw device data: zone replies, robot status, pose, clean overlays and zone rectangles. The
     * view model carries detail, upgrade and paging data. The three cancel buttons are wired here
     * as well.
     */
    private void observeLiveData() {
        TuyaDeviceHandleUtils.getInstance().settingZoneLiveData.observe(this, this::onLaserPoseData);
        TuyaDeviceHandleUtils.getInstance().robotDeviceStatus.observe(this, this::onRobotStatusChanged);
        //点对点数据监听
        TuyaDeviceHandleUtils.getInstance().isShowPoseCleanImageLiveData.observe(this, this::onPoseCleanImageChanged);
        TuyaDeviceHandleUtils.getInstance().isShowZoneCleanImageLiveData.observe(this, this::onZoneCleanImageChanged);
        TuyaDeviceHandleUtils.getInstance().mLaserPoseData.observe(this, this::updatePoseOnMap);
        //区域扫地数据监听
        TuyaDeviceHandleUtils.getInstance().mZoneCleanByMorePointsLiveData.observe(this, new Observer<List<List<int[]>>>() {
            @Override
            public void onChanged(List<List<int[]>> plansquareData) {
                 if (!isEditing) {
                    binding.dragview.reMoveDragAllView();
                    binding.rmView.clearPlanData();
                    binding.dragview.setShowDelIcon(false);
                }

                if (plansquareData != null && plansquareData.size() > 0) {
                    for (int i=0;i<plansquareData.size();i++){
                        List<int[]> ints = plansquareData.get(i);
                        int leftx = 0;
                        int lefty=0;
                        int rightx=0;
                        int righty=0;
                        // For points [(0,0),(10,0),(10,10),(0,10)], the rectangle is built from
                        // (0,0) and (10,10) after conversion; points 1 and 3 are skipped.
                        for (int j=0;j<ints.size();j++){
                            if (j==0){
                                int[] xy = ints.get(j);
                                int[] result = binding.rmView.robotLocationToApp(xy[0], xy[1]);
                                leftx=result[0];
                                lefty=result[1];

                            }
                            if (j==2){
                                int[] xy = ints.get(j);
                                int[] result = binding.rmView.robotLocationToApp(xy[0], xy[1]);
                                rightx=result[0];
                                righty=result[1];
                                binding.rmView.addPlanData(leftx,lefty,rightx,righty);
                            }
                        }
                    }
                }else {
                    binding.rmView.clearPlanData();
                    binding.rmView.setShowPlanSquare(false);
                }

            }
        });

        //禁扫区数据监听
        TuyaDeviceHandleUtils.getInstance().mZoneForbidMorePointsLiveData.observe(this, new Observer<List<List<int[]>>>() {
            @Override
            public void onChanged(List<List<int[]>> plansquareData) {
                if (!isEditing) {
                    binding.dragview.reMoveDragAllView();
                }
                if (plansquareData != null && plansquareData.size() > 0) {
                    binding.rmView.clearForbidData();
                    for (int i=0;i<plansquareData.size();i++){
                        List<int[]> ints = plansquareData.get(i);

                        int leftx = 0;
                        int lefty=0;
                        int rightx=0;
                        int righty=0;
                        for (int j=0;j<ints.size();j++){
                            if (j==0){
                                int[] xy = ints.get(j);
                                int[] result = binding.rmView.robotLocationToApp(xy[0], xy[1]);
                                leftx=result[0];
                                lefty=result[1];

                            }
                            if (j==2){
                                int[] xy = ints.get(j);
                                int[] result = binding.rmView.robotLocationToApp(xy[0], xy[1]);
                                rightx=result[0];
                                righty=result[1];
                                binding.rmView.addForbidData(leftx,lefty,rightx,righty);
                            }
                        }


                    }

                    if (!isEditing) {
                        binding.dragview.setShowDelIcon(false);
                        binding.rmView.setShowForbidSquare(true);
                    }

                }else {
                    binding.rmView.setShowForbidSquare(false);
                    binding.rmView.clearForbidData();
                }
            }
        });

        // -------------------- 获取基础信息
        mDetailViewModel.deviceDetailInfo.observe(this, this::applyDeviceDetail);
        mDetailViewModel.upgradeInfo.observe(this, this::onUpgradeInfoChanged);
        // -------------------- 升级
        mDetailViewModel.hasNext.observe(this, this::onHasNextChanged);
        mDetailViewModel.mustUpgrade.observe(this, this::onMustUpgradeChanged);

        mDetailViewModel.hasUpgrade.observe(this, this::onHasUpgradeChanged);
        mDetailViewModel.hasUpgrading.observe(this, this::onHasUpgradingChanged);

        // CancelCurrCleanModeLiveData carries a button view id. onCancelCurrCleanMode maps that id
        // to an editing action, and several paths post to it instead of calling the method
        // directly.
        mDetailViewModel.CancelCurrCleanModeLiveData.observe(this, this::onCancelCurrCleanMode);
        binding.cancelClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showZoneCancelDialog();
            }
        });
        binding.cancelSweep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPoseCancelDialog();
            }
        });
        binding.cancelElectoralArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showElectoralAreaCancelDialog();

            }
        });
    }
    /**
     * Ignores strings shorter than 6 characters. The field IntParser reads from characters 4 to 6
     * must exceed 1 before the reply code is taken from characters 6 to 8, which needs at least 8
     * characters. The reset value "aa00" written by handleDeviceReply has 4 characters, so it
     * stops at the first check.
     */
    public final void onLaserPoseData(String dp) {
        if (dp.length() < 6)return;
        int dataLength = IntParser.parseInt(dp, 4, 6, 16);
        if (dataLength > 1) handleDeviceReply(ByteDataUtils.HexToByte(dp.substring(6,8)),dp);
    }

    /**
     * Builds a fresh confirm dialog on each call. The answer goes to onZoneCleanConfirm together
     * with the button id; -1, which the cancel buttons pass, only stops the current clean.
     */
    public final void showCleanConfirmDialog(String msg, String id, int btnId) {
        NewConfimDialog dialog = new NewConfimDialog(UIUtils.getContext());
        dialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);
        dialog.showCancelBut(true);
        dialog.showDialog("", msg, UIUtils.getString(com.quatator.library.R.string.text_confirm), UIUtils.getString(com.quatator.library.R.string.text_cancel), confirm -> onZoneCleanConfirm(btnId, dialog, confirm));
    }

    /**
     * Shows the end-zone prompt only while the zone overlay is shown; otherwise tapping
     * cancelClean does nothing.
     */
    private void showZoneCancelDialog() {
        if (TuyaDeviceHandleUtils.getInstance().isShowZoneCleanImage()) {
            String string = UIUtils.getString(R.string.text_whether_or_end_zone);
            showCleanConfirmDialog(string, "108", -1);
        }
    }
    /**
     * Unlike the zone and pose variants, the dialog for ending an area selection clean is handed
     * to the view model.
     */
    public final void showElectoralAreaCancelDialog() {
        if (TuyaDeviceHandleUtils.getInstance().isShowElectoralAreaCleanImage()) {
            String string = UIUtils.getString(R.string.text_whether_or_end_electoral_area);
            mDetailViewModel.onEnsureCancelElectoralAreaCleanDialog(string,"108", -1);
        }
    }

    private void showPoseCancelDialog() {
        if (TuyaDeviceHandleUtils.getInstance().isShowPoseCleanImage()) {
            String string = UIUtils.getString(R.string.text_whether_or_not_sweep);
            showCleanConfirmDialog(string, "109", -1);
        }
    }


    /**
     * Each reply code reads its result field with IntParser and shows a toast. The split (0x1D),
     * merge (0x1F) and reset (0x21) replies treat 1 as success, and a successful reset also leaves
     * edit mode. Unknown codes show nothing. After any code the zone LiveData is set back to
     * "aa00", so the same reply is not handled again if the last value is delivered again to the
     * observer.
     */
    public final void handleDeviceReply(byte status,String text) {
        switch (status){
            case 0x15:
                int zoneFilterState = IntParser.parseInt(text, 4, 6, 16);
                // This reply shows its success toast only once its field reaches 4 or more; lower
                // values show nothing.
                if(zoneFilterState >= 4) {
                    ToastUtils.show(UIUtils.getString(R.string.text_set_select_area_clean_succeeded));
                }
                break;
            case 0x1D:
                int splitResult = IntParser.parseInt(text, 8, 10, 16);
                ToastUtils.show(splitResult==1
                        ? UIUtils.getString(R.string.text_split_succeeded)
                        : UIUtils.getString(R.string.text_split_unsucceeded));
                break;
            case 0x1F:
                int mergeResult = IntParser.parseInt(text, 8, 10, 16);
                ToastUtils.show(mergeResult == 1
                        ? UIUtils.getString(R.string.text_merge_succeeded)
                        : UIUtils.getString(R.string.text_merge_unsucceeded));
                break;
            case 0x21:
                int resetResult = IntParser.parseInt(text, 8, 10, 16);
                if (resetResult ==1 ){
                    applyEditSetting(false, false);
                    ToastUtils.show(UIUtils.getString(R.string.text_reset_succeeded));
                } else {
                    ToastUtils.show(UIUtils.getString(R.string.text_reset_unsucceeded));
                }
                break;

        }
        TuyaDeviceHandleUtils.getInstance().settingZoneLiveData.setValue("aa00");
    }

    /**
     * For an optional upgrade (type 0), the prompt appears only when more than WEEK_MILLIS has
     * passed since the stored tip time: a tip saved 3 days ago means no prompt, one saved 8 days
     * ago means the prompt shows. The new-version badge on rhView is set whenever hasUpgrade is
     * true, with or without a prompt. The list needs at least one entry, since get(0) is called
     * without a size check.
     */
    private void onHasUpgradeChanged(Boolean hasUpgrade) {
        if (hasUpgrade) {
            List<UpgradeInfoBean> upgradeInfoBeans = mDetailViewModel.deviceUpgradeInfo.getValue();
            UpgradeInfoBean bean = upgradeInfoBeans.get(0);
            if (bean != null) {
                if (bean.getUpgradeType() == 0) {
                    String uuid = SharedPrefs.getInstance().getDeviceUuid();
                    long time = SharedPrefs.getInstance().getTipTime(uuid);
                    // 七天内不重复提示
                    if (System.currentTimeMillis() - time > WEEK_MILLIS) {
                        showUpgradeDialog(0);
                    }
                }
            }
            binding.rhView.setHasNewVersion(true);
        }
    }

    /**
     * A null or empty list skips the app check; otherwise the version found in the list is passed
     * on.
     */
    public final void onUpgradeInfoChanged(List<UpgradeInfoBean> upgradeInfoBeans) {
        if (upgradeInfoBeans != null && !upgradeInfoBeans.isEmpty()) {
            checkAppUpgrade(findCurrentVersion(upgradeInfoBeans));
        }
    }

    /**
     * Shows the mandatory dialog type 2, where cancel finishes the page.
     */
    public final void onMustUpgradeChanged(Boolean mustUpgrade) {
        if (mustUpgrade) {
            showUpgradeDialog(2);
        }
    }

    private void startUpgradeActivity() {
        DeviceUpgradeActivity.startActivity(mContext, thirdDeviceId, batteryLevel);
    }
    /**
     * Starts at 1 and posts at once. With one tick per second, the page finishes on the tick that
     * finds 20, about 19 seconds after going offline, with ticks at 0 s, 1 s and so on up to 19 s.
     */
    private void beginOffCountdown() {
        offCountdown = 1;
        mUiHandler.post(mOffRunnable);
    }

    // 离线计时 超过20秒关闭页面
    Runnable mOffRunnable = new Runnable() {
        @Override
        public void run() {
            // Each tick below 20 adds one and schedules the next. The online callback removes the
            // pending tick and sets offCountdown back to -1.
            if (offCountdown < 20) {
                offCountdown++;
                mUiHandler.postDelayed(mOffRunnable, 1000);
            } else {
                finish();
            }
        }
    };
    /**
     * Switches the page into the editing mode chosen by a button id. Point clean, rectangle clean
     * and forbidden zones are edited in place, with drag views over the reset, non-scalable map,
     * and btnSave rebound to the matching save handler. Area selection, custom clean, merge,
     * divide and rename open separate editors, and rezone asks for confirmation. Ids that match no
     * button, such as -1 from the cancel prompts, do nothing.
     */
    public final void onCancelCurrCleanMode(Integer clearTag) {
        if (clearTag == binding.btnSweepWhere.getId()) {
            //切换至点对点清扫 确认
            applyEditSetting(true,false);
            binding.rmView.resetMapMatrix();
            binding.rmView.setIsCanScale(false);
            binding.tvChangermodeTips.setText(UIUtils.getString(R.string.text_changermode_tips_point));
            binding.dragview.reMoveDragAllView();
            binding.rmView.setShowPlanSquare(false);
            binding.rmView.setShowPointSquare(false);
            binding.rmView.setIsCanScale(false);

            // The marker is placed at the robot pose shifted by 32 on each axis, or at (400, 400)
            // when either pose coordinate is the -65536 sentinel; pose (300, 200) puts it at (268,
            // 168).
            int[] pose = binding.rmView.getPoseXY();
            float sizeTimes = binding.rmView.getScaleRatio();
            ImageView iv = new ImageView(DeviceMopFloorDetailActivity.this);
            iv.setImageResource(ColorUtils.setImageResource(R.mipmap.icon_point_this, R.mipmap.icon_point_this_okp, R.mipmap.icon_point_this_useer));

            if (pose[0] == -65536 || pose[1] == -65536) {
                binding.dragview.addImageView(iv, 400, 400, false, true,sizeTimes);
            } else {
                binding.dragview.addImageView(iv, pose[0] - 32, pose[1] - 32, false, true,sizeTimes);
            }
            // Point mode uses one marker, so the add button is hidden, even though
            // applyEditSetting(true, false) above just made it visible.
            binding.btnAddAreaClean.setVisibility(View.GONE);
            binding.btnSave.setOnClickListener(v -> onSaveRegionClick(v));


        }else if (clearTag==binding.btnAreaClean.getId()) {
            //切换至矩形清扫 确认
            isEditing = true;
            // Rectangle mode: the add button is rebound to onAddAreaClick, and the current plan
            // rectangles are turned into draggable views.
            applyEditSetting(isEditing,false);

            binding.tvChangermodeTips.setText(UIUtils.getString(R.string.text_changermode_tips));
            binding.dragview.reMoveDragAllView();
            binding.rmView.setShowPlanSquare(false);

            binding.rmView.setShowPointSquare(false);
            binding.rmView.setShowPointSquare(false);
            binding.btnAddAreaClean.setOnClickListener(null);
            binding.btnAddAreaClean.setOnClickListener(v -> onAddAreaClick(v));


            // Iterates a copy of the map's rectangle list. With no rectangles, a default drag box
            // from (400, 400) to (500, 500) is added.
            ArrayList<DrawSquareBean> planSquareData = new ArrayList<>(binding.rmView.getPlanSquareData());

            float sizeTimes = binding.rmView.getScaleRatio();
            if (planSquareData.size() > 0) {
                for (int i=0;i<planSquareData.size();i++){
                    DrawSquareBean selectRect = planSquareData.get(i);
                    float leftx = selectRect.getLeft();
                    float lefty = selectRect.getTop();
                    float rightx = selectRect.getRight();
                    float righty = selectRect.getBottom();


                    // Pads each rectangle by 10 dp left and right and by 24 dp above and below. At
                    // a density where dp2Px gives 3 px per dp, a rectangle (100, 200, 300, 400)
                    // becomes (70, 128, 330, 472).
                    binding.dragview.addDragView(R.layout.my_self_view, UIUtils.getFloatToInt(leftx)-UIUtils.dp2Px(10), UIUtils.getFloatToInt(lefty)-UIUtils.dp2Px(20)-UIUtils.dp2Px(4), UIUtils.getFloatToInt(rightx)+UIUtils.dp2Px(10), UIUtils.getFloatToInt(righty)+UIUtils.dp2Px(24), true, true,0,sizeTimes);
                }

            }else {
                binding.dragview.addDragView(R.layout.my_self_view, 400, 400, 500, 500, true, true,0,sizeTimes);

            }
            binding.dragview.setShowDelIcon(true);
            binding.rmView.resetMapMatrix();
            binding.rmView.setIsCanScale(false);
            binding.btnSave.setOnClickListener(null);
            binding.btnSave.setOnClickListener(v -> onSaveAreaClick(v));
        }else if (clearTag==binding.btnForbiddenClean.getId()) {
            //切换至禁扫区 确认
            isEditing = true;
            applyEditSetting(isEditing,false);
            binding.tvChangermodeTips.setText(UIUtils.getString(R.string.text_add_forbidden_area));
            binding.dragview.reMoveDragAllView();
            binding.rmView.setShowForbidSquare(false);
            binding.btnAddAreaClean.setOnClickListener(null);
            binding.btnAddAreaClean.setOnClickListener(v -> onAddForbiddenClick(v));
            // Forbidden mode mirrors rectangle mode, built from the current forbid rectangles,
            // with 1 instead of 0 as the area argument to addDragView and a default box of (500,
            // 500, 500, 500).
            ArrayList<DrawSquareBean> planSquareData = new ArrayList<>(binding.rmView.getForbidSquareData());
            float sizeTimes = binding.rmView.getScaleRatio();
            if (planSquareData.size() > 0) {
                for (int i=0;i<planSquareData.size();i++){
                    DrawSquareBean selectRect = planSquareData.get(i);
                    float leftx = selectRect.getLeft();
                    float lefty = selectRect.getTop();
                    float rightx = selectRect.getRight();
                    float righty = selectRect.getBottom();


                    binding.dragview.addDragView(R.layout.my_self_view, UIUtils.getFloatToInt(leftx)-UIUtils.dp2Px(10), UIUtils.getFloatToInt(lefty)-UIUtils.dp2Px(20)-UIUtils.dp2Px(4), UIUtils.getFloatToInt(rightx)+UIUtils.dp2Px(10), UIUtils.getFloatToInt(righty)+UIUtils.dp2Px(24), true, true,1,sizeTimes);
                }

            }else {
                binding.dragview.addDragView(R.layout.my_self_view, 500, 500, 500, 500, true, true,1,sizeTimes);

            }
            binding.dragview.setShowDelIcon(true);
            binding.rmView.resetMapMatrix();
            binding.rmView.setIsCanScale(false);
            binding.btnSave.setOnClickListener(null);
            binding.btnSave.setOnClickListener(v -> onSaveForbiddenClick(v));
        }else if (clearTag==binding.btnElectoralAreaClean.getId()) {
            //切换至选区清扫 确认
            if(binding.rmView.getLaserMapData()!=null&&binding.rmView.getLaserMapData().length>24) {
                // The partition editors for area selection, merge, divide and rename open only
                // when the map's laser data is longer than 24 bytes; otherwise the tap leaves the
                // page as it is.
                MopFloorPartitionEditNewActivity.startActivity(mContext, binding.rmView.getLaserMapData(), binding.rmView.getPathLaserData(), binding.rmView.getMapDataBean(),  1,binding.rmView.getCenterOffsetXY());
            }
            binding.btnSave.setOnClickListener(null);
        }else if (clearTag==binding.btnCustomizedClean.getId()) {
            //切换至定制清扫 确认
            binding.btnSave.setOnClickListener(null);
            // Custom clean opens its editor without the map-length check that the other partition
            // branches use.
            MopFloorPartitionEditActivity.startActivity(mContext, deviceId, thirdDeviceId, binding.rmView.getLaserMapData(), binding.rmView.getPathLaserData(), UIUtils.getString(R.string.text_clean_custom), binding.rmView.getScaleRatio(),  6);
        }else if (clearTag==binding.btnMerge.getId()) {
            //切换至分区合并 确认
            binding.btnSave.setOnClickListener(null);
            if(binding.rmView.getLaserMapData()!=null&&binding.rmView.getLaserMapData().length>24) {
                MopFloorPartitionEditNewActivity.startActivity(mContext, binding.rmView.getLaserMapData(), binding.rmView.getPathLaserData(), binding.rmView.getMapDataBean(), 3,binding.rmView.getCenterOffsetXY());
            }
        }else if (clearTag==binding.btnDivide.getId()) {
            //切换至分区分离 确认
            binding.btnSave.setOnClickListener(null);
            if(binding.rmView.getLaserMapData()!=null&&binding.rmView.getLaserMapData().length>24) {
                MopFloorPartitionEditActivity.startActivity(mContext, deviceId,thirdDeviceId, binding.rmView.getLaserMapData(), binding.rmView.getPathLaserData(), UIUtils.getString(R.string.text_room_separation_title), binding.rmView.getScaleRatio(),  2);
            }
        }else if (clearTag==binding.btnNamed.getId()) {
            //切换至分区重命名 确认
              binding.btnSave.setOnClickListener(null);
            if(binding.rmView.getLaserMapData()!=null&&binding.rmView.getLaserMapData().length>24) {
                MopFloorPartitionEditNewActivity.startActivity(mContext, binding.rmView.getLaserMapData(), binding.rmView.getPathLaserData(), binding.rmView.getMapDataBean(), 4,binding.rmView.getCenterOffsetXY());
            }
        }else if (clearTag==binding.btnRezone.getId()) {
          //切换至重新划区 确认
            showRezoneDialog();
            // Rezone edits nothing on this page; the confirm dialog sends the command through the
            // view model.
            binding.btnSave.setOnClickListener(null);
        }
    }

    /**
     * On confirm, sends a fixed command string through mDetailViewModel.startLaserPose and closes
     * the dialog.
     */
    private void showRezoneDialog() {
        if (positioningDialog == null) {
            positioningDialog = new NewConfimDialog(mContext);
            positioningDialog.showCancelBut(true);
        }
        positioningDialog.dismiss();
        positioningDialog.showDialog(null, UIUtils.getString(R.string.text_ensure_restore_divide_zone), UIUtils.getString(R.string.text_h5_proceed_confirm), null, new NewConfimDialog.CallBack() {
            @Override
            public void onCallBack(boolean confirm) {
                if (confirm) {
                    //地图重新划区
                    mDetailViewModel.startLaserPose("aa0002200020");
                    positioningDialog.dismiss();
                }
            }
        });
    }

    /**
     * Passes no cancel text and dismisses only on confirm. Dismissing first lets a new message
     * replace one that is already on screen.
     */
    public void showPositioningDialog(String msg) {
        if (positioningDialog == null) {
            positioningDialog = new NewConfimDialog(mContext);
            positioningDialog.showCancelBut(false);
            positioningDialog.setContentCenter(true);
        }
        positioningDialog.dismiss();
        positioningDialog.showDialog(null, msg, UIUtils.getString(R.string.ikonw), null, new NewConfimDialog.CallBack() {
            @Override
            public void onCallBack(boolean confirm) {
                if (confirm) positioningDialog.dismiss();
            }
        });
    }
    /**
     * With the robot idle (neither active nor working), no prompt appears. The point, rectangle
     * and forbidden buttons map to clean types 0, 1 and 2 and open
     * MapSettingEditCleanLaserActivity, and every other button id goes straight to
     * CancelCurrCleanModeLiveData. A busy robot gets a confirm dialog first. The parameters decide
     * at show time, while onCancelCleanConfirm reads the fields again when the user answers.
     */
    public void showCancelCurrCleanModeDialog(String tips, boolean isActive, boolean isWorking, int cleanTag) {
        if (!isActive && !isWorking) {
             int cleanType = 1;//1矩形清扫
            if (cleanTag == binding.btnSweepWhere.getId()) {
                cleanType = 0;//点对点清扫
            } else if (cleanTag == binding.btnAreaClean.getId()) {
                cleanType = 1;//矩形清扫
            } else if (cleanTag == binding.btnForbiddenClean.getId()) {
                cleanType = 2;//禁扫区域
            } else {
                mDetailViewModel.CancelCurrCleanModeLiveData.setValue(cleanTag);
                return;
            }
            MapSettingEditCleanLaserActivity.startActivity(mContext, deviceNameForMap,
                            binding.rmView.getLaserMapData(),  binding.rmView.getPathLaserData(),  binding.rmView.getMapDataBean(), cleanType, binding.rmView.getCenterOffsetXY());
            return;
        }
        NewConfimDialog dialog = new NewConfimDialog(UIUtils.getContext());
        dialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);
        dialog.showCancelBut(true);
        dialog.showDialog("", tips, UIUtils.getString(com.quatator.library.R.string.text_confirm), UIUtils.getString(com.quatator.library.R.string.text_cancel), confirm -> onCancelCleanConfirm(cleanTag, dialog, confirm));
    }

    /**
     * Checks isActive and isWorking again. If the robot became idle while the dialog was open, the
     * id is posted to CancelCurrCleanModeLiveData, which for point, rectangle and forbidden ids
     * edits in place instead of opening the laser editor. Otherwise cleaning is stopped first.
     */
    public final void onCancelCleanConfirm(int cleanTag, NewConfimDialog dialog, boolean confirm) {
        if (confirm) {
            if(!isActive && !isWorking){
                mDetailViewModel.CancelCurrCleanModeLiveData.setValue(cleanTag);
            }else {
                stopCleanAndOpenEdit(cleanTag);
            }
        }
        dialog.dismiss();
    }



    /**
     * Stops the clean only if a zone or pose overlay is still shown when the user confirms; if it
     * has ended meanwhile, confirming just closes the dialog.
     */
    public final void onZoneCleanConfirm(int cleanTag, NewConfimDialog dialog, boolean confirm) {
        if (confirm) {
            if (TuyaDeviceHandleUtils.getInstance().isShowZoneCleanImage() || TuyaDeviceHandleUtils.getInstance().isShowPoseCleanImage()) {
                LogUtil.d("MainActivityR", "HHHHHHHDD");
                stopCleanAndOpenEdit(cleanTag);
            }
        }
        dialog.dismiss();
    }

    /**
     * After a successful stop, point, rectangle and forbidden ids open the laser editor with modes
     * 0, 1 and 2, matching showCancelCurrCleanModeDialog. Other ids, including -1, are posted to
     * CancelCurrCleanModeLiveData. A failed stop shows the message and code.
     */
    private void stopCleanAndOpenEdit(int cleanTag) {
        TuyaDeviceHandleUtils.getInstance().stopClean(new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onSuccess() {
                int cMode = 0;
                if (cleanTag == binding.btnSweepWhere.getId()) {
                    cMode = 0;
                } else if (cleanTag == binding.btnAreaClean.getId()) {
                    cMode = 1;
                } else if (cleanTag == binding.btnForbiddenClean.getId()) {
                    cMode = 2;
                } else {
                    mDetailViewModel.CancelCurrCleanModeLiveData.setValue(cleanTag);
                    return;
                }
                MapSettingEditCleanLaserActivity.startActivity(mContext, deviceNameForMap,
                        binding.rmView.getLaserMapData(), binding.rmView.getPathLaserData(), binding.rmView.getMapDataBean(), cMode, binding.rmView.getCenterOffsetXY());
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                ToastUtils.show(errorMsg + "\uff1a" + errorCode);
            }
        });
    }

    /**
     * Rebuilds the fault list from the id, desc and tip of each entry, and a null list counts as
     * empty. Copies are made before faultList is cleared, so reloadFaultList can pass faultList
     * itself without losing its contents. The banner is appended after the copy into faultList, so
     * it stays out of the stored list. An empty result hides the list.
     */
    public final void applyFaultList(List<DeviceFaultBean> faultList) {
        List<DeviceFaultBean> newFaultList = new ArrayList<>();
        if (faultList != null) {
            for (DeviceFaultBean bean : faultList) {
                newFaultList.add(new DeviceFaultBean(bean.getId(), bean.getDesc(), bean.getTip()));
            }
        }
        // 更新设备故障清单内容
        this.faultList.clear();
        this.faultList.addAll(newFaultList);
        appendUpgradeBanner(newFaultList);
        if (newFaultList.isEmpty()) {
            binding.rvDeviceFault.setVisibility(View.GONE);
            return;
        }
        // The adapter is chosen by the last item's tip: a non-empty tip uses
        // DeviceFaultNewAdapter, an empty one DeviceFaultAdapter. Each adapter is created once and
        // then refilled, and the RecyclerView is switched back to it when the other adapter was
        // attached.
        String s = newFaultList.get(newFaultList.size() - 1).getTip();
        if (!TextUtils.isEmpty(s)) {
            if (faultNewAdapter == null) {
                faultNewAdapter = new DeviceFaultNewAdapter(mContext, R.layout.item_device_fault_new, newFaultList);
                bindFaultAdapterCallback();
                binding.rvDeviceFault.setLayoutManager(new LinearLayoutManager(mContext));
                binding.rvDeviceFault.setAdapter(faultNewAdapter);
            } else {
                faultNewAdapter.setNewData(newFaultList);
                if (binding.rvDeviceFault.getAdapter() != faultNewAdapter) binding.rvDeviceFault.setAdapter(faultNewAdapter);
                faultNewAdapter.notifyItemRangeChanged(newFaultList.size() - 1, newFaultList.size());
            }
        } else {
            if (faultAdapter == null) {
                faultAdapter = new DeviceFaultAdapter(mContext, R.layout.item_device_fault, newFaultList);
                binding.rvDeviceFault.setLayoutManager(new LinearLayoutManager(mContext));
                binding.rvDeviceFault.setAdapter(faultAdapter);
            } else {
                faultAdapter.setNewData(newFaultList);
                if (binding.rvDeviceFault.getAdapter() != faultAdapter) binding.rvDeviceFault.setAdapter(faultAdapter);
                faultAdapter.notifyItemRangeChanged(newFaultList.size() - 1, newFaultList.size());
            }
        }
        binding.rvDeviceFault.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the current version of the first entry whose type is 9 and whose current version is
     * non-empty. Null entries are skipped, and no match gives an empty string.
     */
    private String findCurrentVersion(List<UpgradeInfoBean> list) {
        if (list == null) {
            return "";
        }
        for (UpgradeInfoBean bean : list) {
            if (bean != null && bean.getType() == 9 && !TextUtils.isEmpty(bean.getCurrentVersion())) {
                return bean.getCurrentVersion();
            }
        }
        return "";
    }

    /**
     * Linear search that returns the index of the first house whose id equals homeId, or -1 when
     * none does; a null list throws.
     */
    public final int findHouseIndex(int homeId, List<HouseInfoBean> houseInfoBeans) {
        for (int i = 0; i < houseInfoBeans.size(); i++) {
            if (homeId == houseInfoBeans.get(i).getId()) {
                return i;
            }
        }
        return -1;

    }

    /**
     * For each drag marker the save point is its center, so left 100 and width 64 give centerX
     * 132. A center inside a forbidden zone or on a blank map spot only shows a toast and keeps
     * editing. A valid center is sent to the robot, and the page leaves edit mode.
     */
    public final void onSaveRegionClick(View v) {
        if (binding.dragview.getMoveLayoutList() != null) {
            int size = binding.dragview.getMoveLayoutList().size();
            for (int i = 0; i < size; i++) {
                MoveLayout moveLayout = binding.dragview.getMoveLayoutList().get(i);
                int left = moveLayout.getLayout_Left();
                int width = moveLayout.getWidth();

                int centerX = width / 2 + left;

                int top = moveLayout.getLayout_Top();
                int height = moveLayout.getHeight();

                int centerY = height / 2 + top;

                if (binding.rmView.isInForbidZone(centerX, centerY)) {
                    ToastUtils.show(UIUtils.getString(R.string.text_pose_cannot_set_in_forbid_zone));
                } else {
                    boolean isNotNull = binding.rmView.isNotPoseBlank(centerX, centerY);
                    if (isNotNull) {
                        binding.rmView.sendLaserByPoint(centerX, centerY);
                        applyEditSetting(false,false);
                        binding.rmView.setIsCanScale(true);
                        binding.dragview.reMoveDragAllView();

                    } else {
                        ToastUtils.show(UIUtils.getString(R.string.text_pose_cannot_blank_area));
                    }
                }
            }
        }
    }

    /**
     * Adds the one allowed rectangle at (400, 400, 500, 500) after resetting the map transform;
     * when one is already present it only shows a toast.
     */
    public final void onAddAreaClick(View v) {
        if (binding.dragview.getMoveLayoutList().size() == 0) {

            binding.rmView.resetMapMatrix();
            binding.rmView.setIsCanScale(false);

            float sizeTimes = binding.rmView.getScaleRatio();

            binding.dragview.addDragView(R.layout.my_self_view, 400, 400, 500, 500, true, true,0,sizeTimes);
            binding.dragview.setShowDelIcon(true);
        } else if (binding.dragview.getMoveLayoutList().size() >= 1) {
            ToastUtils.show(UIUtils.getString(R.string.text_onlyone_region_added));
        }

    }

    /**
     * Up to 8 forbidden boxes are allowed: with 7 on screen an eighth is added, with 8 the limit
     * toast appears, formatted with the number 8.
     */
    private void onAddForbiddenClick(View v) {
        // 最多添加8个禁扫区
        if (binding.dragview.getMoveLayoutList().size() < 8) {
            binding.rmView.resetMapMatrix();
            binding.rmView.setIsCanScale(false);
            float sizeTimes = binding.rmView.getScaleRatio();
            binding.dragview.addDragView(R.layout.my_self_view, 500, 500, 500, 500, true, true,1,sizeTimes);
            binding.dragview.setShowDelIcon(true);
        } else {
            ToastUtils.showToast(String.format(UIUtils.getString(R.string.most_add_restricted_area), Integer.valueOf(8)));
        }
    }

    /**
     * Rejects a rectangle that overlaps a forbidden zone. Otherwise it sends the four-point
     * rectangle only when isPlanAreaContainBlank returns true, then leaves edit mode and removes
     * the drag views; when that check returns false it shows the blank-zone toast.
     */
    private void onSaveAreaClick(View v) {

        List<DrawSquareBean> fourPointLocation = binding.dragview.getFourPointLocation();
        boolean isIn = binding.rmView.isPlanInForbidZone(fourPointLocation);
        if (isIn){
            ToastUtils.show(UIUtils.getString(R.string.text_pose_cannot_set_in_forbid_zone));
        }else {
            boolean planAreaContainBlank = binding.rmView.isPlanAreaContainBlank(fourPointLocation);
            if (planAreaContainBlank){
                applyEditSetting(false,false);
                binding.rmView.setIsCanScale(true);
                binding.rmView.sendAreaCleanByMorePoints(binding.dragview.getFourLocation());
                binding.dragview.reMoveDragAllView();
            }else {
                ToastUtils.show(UIUtils.getString(R.string.text_area_cannot_set_in_blank_zone));
            }
        }

    }

    /**
     * Checks run in order, and the first hit shows its toast and keeps editing: the box contains
     * the charger, the robot, a pose point or an area-cleaning zone. Only a box that passes all
     * four checks is sent, after which the page leaves edit mode.
     */
    private void onSaveForbiddenClick(View v) {

        List<DrawSquareBean> fourPointLocation = binding.dragview.getFourPointLocation();
        boolean chargeLocation = binding.rmView.isContainChargeLocation(fourPointLocation);
        if(chargeLocation){
            ToastUtils.show(UIUtils.getString(R.string.text_forbidden_zone_contain_charge));
        }else {
            boolean containCurrentLocation = binding.rmView.isContainCurrentLocation(fourPointLocation);
            if (containCurrentLocation){
                ToastUtils.show(UIUtils.getString(R.string.text_forbidden_zone_contain_device));
            }else {


                boolean forbidZoneContainPose = binding.rmView.isForbidZoneContainPose(fourPointLocation);
                if (forbidZoneContainPose){
                    ToastUtils.show(UIUtils.getString(R.string.text_restricted_cannot_contain_pose));
                }else {

                    boolean forbidZoneContainAreaCleaning = binding.rmView.isForbidZoneContainAreaCleaning(fourPointLocation);
                    if (forbidZoneContainAreaCleaning){
                        ToastUtils.show(UIUtils.getString(R.string.text_restricted_cannot_contain_clean_zone));
                    }else {
                       applyEditSetting(false,false);
                       binding.rmView.setIsCanScale(true);
                       binding.rmView.sendForbiddenCleanByMorePoints(binding.dragview.getFourLocation());
                       binding.dragview.reMoveDragAllView();

                    }
                }
            }
        }


    }

    /**
     * Relocating and a missing map stop the action with a tip. A running zone clean gets the
     * mode-change prompt and a running pose clean gets the stop-sweep prompt, with zone checked
     * first. Otherwise showCancelCurrCleanModeDialog decides.
     */
    public final void onSweepWhereClick(View v){
        //#点对点清扫
        if (isRelocating) {
            String msg = UIUtils.getString(R.string.text_being_positioned);
            showPositioningDialog(msg);
            return;
        }
        //检查是否有地图
        if (!binding.rmView.isExistentMap()) {
            String tips = UIUtils.getString(R.string.text_select_area_operation_tip);
            showPositioningDialog(tips);
        } else {
            if (TuyaDeviceHandleUtils.getInstance().isShowZoneCleanImage()) {
                String string = UIUtils.getString(R.string.text_change_clean_mode_sweep_where_tips);
                showCleanConfirmDialog(string, "108", binding.btnSweepWhere.getId());
            } else if (TuyaDeviceHandleUtils.getInstance().isShowPoseCleanImage()) {
                String string = UIUtils.getString(R.string.text_whether_or_not_sweep);
                showCleanConfirmDialog(string, "109", binding.btnSweepWhere.getId());
            } else {
                String string = UIUtils.getString(R.string.text_change_clean_mode_sweep_where_tips);
                String s = TuyaDeviceHandleUtils.getInstance().getRobotStatus();
                if ("select_room".equals(s)) {
                    showCancelCurrCleanModeDialog(string, isActive, isWorking, binding.btnSweepWhere.getId());
                } else {
                    showCancelCurrCleanModeDialog(string, isActive, isWorking, binding.btnSweepWhere.getId());
                }
            }
        }

    }

    /**
     * Same gate as onSweepWhereClick with the area-clean tip, but a running pose clean is checked
     * before a running zone clean.
     */
    public final void onAreaCleanClick(View v){
        //#矩形清扫
        if (isRelocating) {
            String msg = UIUtils.getString(R.string.text_being_positioned);
            showPositioningDialog(msg);
            return;
        }
        //检查是否有地图
        if (!binding.rmView.isExistentMap()) {
            String tips = UIUtils.getString(R.string.text_select_area_operation_tip);
            showPositioningDialog(tips);
        } else {
            if (TuyaDeviceHandleUtils.getInstance().isShowPoseCleanImage()) {
                String string = UIUtils.getString(R.string.text_change_clean_mode_area_clean_tips);
                showCleanConfirmDialog(string, "109", binding.btnAreaClean.getId());
            } else if (TuyaDeviceHandleUtils.getInstance().isShowZoneCleanImage()) {
                String string = UIUtils.getString(R.string.text_change_clean_mode_area_clean_tips);
                showCleanConfirmDialog(string, "108", binding.btnAreaClean.getId());
            } else {
                String string = UIUtils.getString(R.string.text_change_clean_mode_area_clean_tips);
                showCancelCurrCleanModeDialog(string, isActive, isWorking, binding.btnAreaClean.getId());
            }
        }

    }

    public final void onForbiddenCleanClick(View v) {
        //#禁扫区
        if (isRelocating) {
            String msg = UIUtils.getString(R.string.text_being_positioned);
            showPositioningDialog(msg);
            return;
        } if (isForbidRunning) {
            // Blocks the action while the robot is mopping; onRobotStatusChanged sets
            // isForbidRunning for cleaning_mop.
            String msg = UIUtils.getString(R.string.text_forbidden_unable_tips);
            showPositioningDialog(msg);
            return;
        }
        //检查是否有地图
        if (!binding.rmView.isExistentMap()) {
            String tips = UIUtils.getString(R.string.text_select_area_operation_tip);
            showPositioningDialog(tips);
        } else {
            // A running pose or zone clean is not routed through the zone confirm dialog here. All
            // three branches call showCancelCurrCleanModeDialog and differ only in the tip text.
            if (TuyaDeviceHandleUtils.getInstance().isShowPoseCleanImage()) {
                showCancelCurrCleanModeDialog(UIUtils.getString(R.string.text_change_clean_mode_forbidden_tips), isActive, isWorking, binding.btnForbiddenClean.getId());
            } else if (TuyaDeviceHandleUtils.getInstance().isShowZoneCleanImage()) {
                showCancelCurrCleanModeDialog(UIUtils.getString(R.string.text_change_clean_mode_forbidden_tips), isActive, isWorking, binding.btnForbiddenClean.getId());
            } else {
                String string = UIUtils.getString(R.string.tetx_change_select_area_to_forbidden_tips);
                showCancelCurrCleanModeDialog(string, isActive, isWorking, binding.btnForbiddenClean.getId());
            }

        }
    }

    public final void onElectoralAreaClick(View v) {
        //#选区清扫
        onPartitionOperationClick(binding.btnElectoralAreaClean.getId());

    }

    /**
     * Relocating or a map that cannot be edited stops the action with a tip. An idle robot enters
     * partition edit at once; a busy one needs a confirmation first, and onStopCleanConfirm enters
     * the mode only after the stop succeeds.
     */
    private void onPartitionEditClick(View v) {
        //#划区设置
        if (isRelocating) {
            String msg = UIUtils.getString(R.string.text_being_positioned);
            showPositioningDialog(msg);
            return;
        }
        //检查地图是否可以编辑
        if (binding.rmView.getMapCanEdit() == 0) {
            String msg = UIUtils.getString(R.string.text_select_area_operation_tip);
            showPositioningDialog(msg);
            return;
        }
        if ( !isActive && !isWorking){
            // 不弹dialog，直接进行操作
            applyEditMode(true);
            return;
        }

        NewConfimDialog dialog = new NewConfimDialog(UIUtils.getContext());
        dialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);
        dialog.showCancelBut(true);
        String confirmText = UIUtils.getString(com.quatator.library.R.string.text_confirm);
        String cancelText = UIUtils.getString(com.quatator.library.R.string.text_cancel);
        String content = UIUtils.getString(R.string.text_change_clean_mode_tips);
        dialog.showDialog("", content, confirmText, cancelText, confirm -> onStopCleanConfirm(dialog, confirm));
    }

    /**
     * The partition-edit layout shows only editLayout and hides every action panel; leaving it
     * restores the normal panels. It sets isPartitionEditing, which onKeyDown does not check; the
     * title back arrow leaves this mode.
     */
    public final void applyEditMode(boolean isEdit) {
        isPartitionEditing = isEdit;
        if (isEdit) {
            // 分区编辑布局
            binding.statusLayout.setVisibility(View.GONE);
            binding.sweepLayout.setVisibility(View.GONE);
            binding.cleanLayout.setVisibility(View.GONE);
            binding.electoralAreaCleanLayout.setVisibility(View.GONE);
            binding.btnForbiddenClean.setVisibility(View.GONE);
            binding.rhView.setVisibility(View.GONE);
            binding.tvChangermodeTips.setVisibility(View.GONE);
            binding.changeLayout.setVisibility(View.GONE);
            binding.editLayout.setVisibility(View.VISIBLE);
            binding.btnPartitionEdit.setVisibility(View.GONE);
            binding.btnCustomizedClean.setVisibility(View.GONE);
            binding.btnAddAreaClean.setVisibility(View.GONE);
        } else {
        // 非编辑布局
            binding.statusLayout.setVisibility(View.VISIBLE);
            binding.sweepLayout.setVisibility(View.VISIBLE);
            binding.cleanLayout.setVisibility(View.VISIBLE);
            binding.btnPartitionEdit.setVisibility(View.VISIBLE);
            binding.electoralAreaCleanLayout.setVisibility(View.VISIBLE);
            binding.btnForbiddenClean.setVisibility(View.VISIBLE);
            binding.rhView.setVisibility(View.VISIBLE);
            binding.tvChangermodeTips.setVisibility(View.GONE);
            binding.changeLayout.setVisibility(View.GONE);
            binding.editLayout.setVisibility(View.GONE);
            binding.btnCustomizedClean.setVisibility(View.GONE);
            binding.btnAddAreaClean.setVisibility(View.GONE);
        }
    }

    /**
     * The change-mode layout shows only the tip text, and entering it also clears
     * isPartitionEditing. btnAddAreaClean is hidden in both directions.
     */
    public final void applyChangeMode(boolean isChange) {
        isChangingMode = isChange;
        if (isChange) {
            isPartitionEditing = false;
            binding.statusLayout.setVisibility(View.GONE);
            binding.sweepLayout.setVisibility(View.GONE);
            binding.cleanLayout.setVisibility(View.GONE);
            binding.electoralAreaCleanLayout.setVisibility(View.GONE);
            binding.btnForbiddenClean.setVisibility(View.GONE);
            binding.rhView.setVisibility(View.GONE);
            binding.tvChangermodeTips.setVisibility(View.VISIBLE);
            binding.changeLayout.setVisibility(View.GONE);
            binding.editLayout.setVisibility(View.GONE);
            binding.btnPartitionEdit.setVisibility(View.GONE);
            binding.btnCustomizedClean.setVisibility(View.GONE);

        } else {
            binding.statusLayout.setVisibility(View.VISIBLE);
            binding.sweepLayout.setVisibility(View.VISIBLE);
            binding.cleanLayout.setVisibility(View.VISIBLE);
            binding.btnPartitionEdit.setVisibility(View.VISIBLE);
            binding.electoralAreaCleanLayout.setVisibility(View.VISIBLE);
            binding.btnForbiddenClean.setVisibility(View.VISIBLE);
            binding.rhView.setVisibility(View.VISIBLE);
            binding.tvChangermodeTips.setVisibility(View.GONE);
            binding.changeLayout.setVisibility(View.GONE);
            binding.editLayout.setVisibility(View.GONE);
            binding.btnCustomizedClean.setVisibility(View.GONE);

        }
        binding.btnAddAreaClean.setVisibility(View.GONE);
    }

    /**
     * Main zone-editing switch. It sets isEditing, keeps backCallback's enabled state equal to it
     * so back presses reach the quit dialog only while editing, and tells rmView. Editing hides
     * the action panels and shows the tip and the change bar, with the add button shown unless
     * hideAddButton is true. Leaving edit mode restores the normal panels and hides the delete
     * icons.
     */
    public final void applyEditSetting(boolean showSetting,boolean hideAddButton) {
        isEditing = showSetting;
        if (backCallback != null) backCallback.setEnabled(isEditing);// 是否拦截返回
        binding.rmView.setEditSetting(isEditing);
        if (!showSetting) {
            binding.dragview.setShowDelIcon(false);
            binding.statusLayout.setVisibility(View.VISIBLE);
            binding.sweepLayout.setVisibility(View.VISIBLE);
            binding.cleanLayout.setVisibility(View.VISIBLE);
            binding.electoralAreaCleanLayout.setVisibility(View.VISIBLE);
            binding.btnPartitionEdit.setVisibility(View.VISIBLE);
            binding.btnForbiddenClean.setVisibility(View.VISIBLE);
            binding.editLayout.setVisibility(View.GONE);
            binding.rhView.setVisibility(View.VISIBLE);
            binding.tvChangermodeTips.setVisibility(View.GONE);
            binding.changeLayout.setVisibility(View.GONE);
            binding.btnAddAreaClean.setVisibility(View.GONE);
            binding.btnCustomizedClean.setVisibility(View.GONE);
         } else {
            binding.dragview.setShowDelIcon(true);
            binding.statusLayout.setVisibility(View.GONE);
            binding.sweepLayout.setVisibility(View.GONE);
            binding.cleanLayout.setVisibility(View.GONE);
            binding.electoralAreaCleanLayout.setVisibility(View.GONE);
            binding.btnPartitionEdit.setVisibility(View.GONE);
            binding.btnForbiddenClean.setVisibility(View.GONE);
            binding.rhView.setVisibility(View.GONE);
            binding.tvChangermodeTips.setVisibility(View.VISIBLE);
            binding.changeLayout.setVisibility(View.VISIBLE);
            binding.editLayout.setVisibility(View.GONE);
            binding.btnCustomizedClean.setVisibility(View.GONE);

            if (hideAddButton)binding.btnAddAreaClean.setVisibility(View.GONE);
            else binding.btnAddAreaClean.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Renders again from the stored list, which lets the upgrade banner be appended again or
     * dropped. Passing faultList itself works because applyFaultList copies before it clears.
     */
    public final void reloadFaultList(){
        applyFaultList(faultList);
    }
    /**
     * Holds the last rendered faults without the upgrade banner.
     */
    public final List<DeviceFaultBean> faultList = new ArrayList<>();

    /**
     * Does nothing until both the new adapter and the tip controller exist. It is called right
     * after the new adapter is created, so the banner's upgrade and close actions go to the
     * controller.
     */
    private void bindFaultAdapterCallback(){
        if (faultNewAdapter == null || upgradeTipController == null) return;
        faultNewAdapter.setAppUpgradeTipCallback(new DeviceFaultNewAdapter.AppUpgradeTipCallback() {
            @Override
            public void onGotoUpgrade(String marketUrl) {
                upgradeTipController.openUpgrade(marketUrl);
            }

            @Override
            public void onClose() {
                upgradeTipController.onBannerClosed();
            }
        });
    }

    /**
     * Maps a status string to the four flags passed to rhView: "cleaning_mop" gives working and
     * sets isForbidRunning, "relocating" gives working only, "goto_charge" gives going-to-charge.
     * isForbidRunning is cleared first on every call, so it lasts only while the status stays
     * cleaning_mop. Statuses in the first group also record a last-clean time for the device, and
     * unknown statuses leave every flag false.
     */
    public final void onRobotStatusChanged(String robotStatus) {
        String statusDesc = TuyaDeviceHandleUtils.getInstance().getStatusDesc(robotStatus);
        isForbidRunning = false;
        boolean working = false;
        boolean charging = false;
        boolean goingToCharge = false;
        boolean paused = false;
        switch (robotStatus) {
            case "goto_pos":
            case "zone_clean":
            case "part_clean":
            case "smart":
            case "pos_arrived":
            case "select_room":
            case "cleaning":
                CommonHttpsUtils.updateLastTime(deviceId);// 记录清扫时间
                working = true;
                break;
            case "relocating":
            case "cleaning_mop":
                // 拖地清洁中不能设置禁扫区
                if ("cleaning_mop".equals(robotStatus)) {
                    isForbidRunning = true;
                }
                working = true;
                break;
            case "relocating_recharge":
            case "goto_charge":
                goingToCharge = true;
                break;
            case "paused":
                paused = true;
                break;
            case "charging":
                charging = true;
                break;
            default:
                break;
        }
        binding.rhView.onDeviceRobotStatus(working, charging, goingToCharge, paused, statusDesc);
    }

    /**
     * Reuses one dialog and dismisses it first if it is on screen. Whatever isOk value the
     * callback gets, the map is restored and edit mode ends, the same steps as onCancelEditClick.
     */
    public final void showQuitEditDialog() {
        if (quitEditDialog == null) quitEditDialog = new MiddleTipsDialog(mContext, UIUtils.getString(R.string.text_quit_edit_content), R.style.ActionDialogStyle);
        if (quitEditDialog.isShowing()) quitEditDialog.dismiss();
        quitEditDialog.setDoubleButton(false);
        quitEditDialog.setCancelable(true);
        quitEditDialog.setSingleButton(true);
        quitEditDialog.showDialog(UIUtils.getString(R.string.text_quit_edit_content));
        quitEditDialog.setOnCallback(new MiddleTipsDialog.CallBack() {
            @Override
            public void onCallBack(boolean isOk) {
                binding.rmView.setIsCanScale(true);
                binding.rmView.setShowForbidSquare(true);
                binding.dragview.reMoveDragAllView();
                binding.rmView.setForbidData("");
                applyEditSetting(false,false);
            }
        });
    }

    /**
     * The dialog and report results sent here need no handling on this page.
     */
    public static void ignoreDialogResult(boolean result) {
    }
}
