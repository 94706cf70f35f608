/*
 * Runs the detail screen for a robot cleaner, with the TuyaDeviceHandleUtils singleton carrying
 * commands and reports. onChildCreate binds the layout and registers observers on the ViewModel
 * and the singleton's LiveData before initData reads the launch bean and starts the device.
 * Reports come back through RobotHandleView callbacks and LiveData into shared fields such as
 * deviceStatus, isWorking, isActive, isCharging and batteryLevel, which click handlers and dialogs
 * read later. Laser robots get a map where point, zone and no-go rectangles are edited in an
 * in-page edit mode, plus a 10-second status poll; other robots start their map view once.
 * Firmware and app upgrade prompts, filter reminders, map-save hints and a fault list merged with
 * consumable tips sit on top, and several of them are throttled by a seven-day timestamp kept in
 * SharedPrefs.
 */
package com.quatator.robotlife.ui.device.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.keys.StringUtils2;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.calverex.smart.android.device.bean.UpgradeInfoBean;
import com.quatator.library.EventBusBean;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.IError;
import com.quatator.library.framwork.net.callback.ISuccess;
import com.quatator.library.language.AppStrings;
import com.quatator.library.utils.GlideUtils;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.ConsumablesDataBean;
import com.quatator.robotlife.bean.ConsumablesListBean;
import com.quatator.robotlife.bean.DeviceDetail;
import com.quatator.robotlife.bean.DeviceFaultBean;
import com.quatator.robotlife.bean.DeviceFunConfigBean;
import com.quatator.robotlife.bean.DrawSquareBean;
import com.quatator.robotlife.bean.HomeDeviceInfoBean;
import com.quatator.robotlife.databinding.ActivityDeviceM1DetailBinding;
import com.quatator.robotlife.dialog.APPUpdateDialog;
import com.quatator.robotlife.dialog.MapEditTipDialog;
import com.quatator.robotlife.dialog.MiddleConfirmDialog;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.helper.ConsumablesHelper;
import com.quatator.robotlife.ui.DeviceFaultAdapter;
import com.quatator.robotlife.ui.DeviceFaultNewAdapter;
import com.quatator.robotlife.ui.bind.BindLogger;
import com.quatator.robotlife.ui.device.manual_operation.DeviceNewManualOperationActivity;
import com.quatator.robotlife.ui.device.setting.DeviceUpgradeActivity;
import com.quatator.robotlife.ui.device.setting.map_management.DeviceMapManagementActivity;
import com.quatator.robotlife.ui.device.video.DeviceVideoPlayActivity;
import com.quatator.robotlife.ui2.detail.DetailAppUpgradeTipController;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.DeviceUpgradePermissionUtils;
import com.quatator.robotlife.uitils.H5PagesMapConfigsUitils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;
import com.quatator.robotlife.widget.MediumTextView;
import com.quatator.robotlife.widget.RobotHandleView;
import com.quatator.robotlife.widget.RobotMopMapSurfaceView;
import com.quatator.robotlife.widget.drag.MoveLayout;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.quatator.robotlife.helper.EventBusHelper;

import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;

/**
 * M1 机器人详情页（涂鸦平台版）
 */
public class DeviceM1DetailActivity extends BaseActivity {
    /**
     * The product is computed in int arithmetic and gives 604,800,000 ms, which still fits below
     * the int limit before it widens to long. Each seven-day prompt compares this value with the
     * time elapsed since its stored timestamp.
     */
    public static final long WEEK_MILLIS = 7 * 24 * 3600 * 1000;
    /**
     * Assigned in onChildCreate. Every handler and observer reaches its views through it, so none
     * of them may run before onChildCreate.
     */
    public ActivityDeviceM1DetailBinding binding;
    /**
     * Built before any observer is registered, so the first upgradeInfo value and fault refresh
     * can already use it. It is released in onChildDestroy.
     */
    public DetailAppUpgradeTipController upgradeTipController;
    public DeviceM1DetailViewModel viewModel;
    /**
     * Tuya product id taken from the launch bean. checkAppUpgrade returns without checking while
     * it is empty.
     */
    public String productId;
    //当前地图是否显示
    public boolean isMapShown;
    //共享设备
    public boolean isShareDevice;
    /**
     * devId goes to the ViewModel and to the filter reports. thirdDevId keys device commands,
     * per-device SharedPrefs flags and the sub-screens. homeDeviceId is handed only to
     * RobotHandleView.
     */
    public String devId;
    public String thirdDevId;
    public String homeDeviceId;
    public String deviceName;
    /**
     * Shared by the filter reminder and the upgrading prompt. The filter reminder shows only while
     * this instance is not already on screen.
     */
    public NewConfimDialog upgradeDialog;
    public List<UpgradeInfoBean> upgradeInfos;
    //是否是正在充电
    public boolean isCharging;
    /**
     * Display model name from the bean. Exact string matches on it ("M1", "LS1", "LS1-PRO", "P1",
     * "C5") decide which extra commands and buttons apply.
     */
    public String deviceModelName;
    /**
     * Together with faultNewAdapter below, each adapter is created at most once by
     * refreshFaultList. That method swaps between the two depending on whether the last list item
     * carries a tip.
     */
    public DeviceFaultAdapter faultAdapter;
    public DeviceFaultNewAdapter faultNewAdapter;
    // 是否锁定清扫方式
    public boolean isClearMode;
    //清扫暂停
    public boolean isPaused;
    /**
     * Together with isActive below, copied from every deviceStatusDesc report. When both are false
     * the robot counts as idle: changing clean mode then skips the confirmation, and the status
     * animation shows the stopped picture.
     */
    public boolean isWorking;
    public boolean isActive;
    //机器人停止时的图标
    public String stoppedImageUrl;
    public String statusText;
    // 设备状态
    public String deviceStatus;
    public MiddleConfirmDialog middleConfirmDialog;
    // 是否正在重定位
    public boolean isRelocating;
    /**
     * Created once with its cancel button hidden, then reused for every relocation or no-map hint.
     */
    public NewConfimDialog positioningDialog;
    public NewConfimDialog videoMonitorDialog;
    //当前陀螺仪状态
    public String gyroscopeStatus;
    /**
     * The bean's name, forwarded to the laser map editor as its title argument.
     */
    public String displayName;
    // 清扫范围
    public int clearAreaValue;
    //清扫时间
    public int clearTimeValue;
    //扫地机绘图判断
    public boolean isSweepFuncShown;
    //区域绘图判断
    public boolean isAreaFuncShown;
    //硬件升级弹窗
    public NewConfimDialog mustUpgradeDialog;
    /**
     * Last value from mapSaveSwitchMark. While it is true the map-save tip stays hidden, and
     * mapData leaves rhView's map flag alone.
     */
    public boolean isMapSaveSwitchOn;
    public boolean isMapSaveResultFail;
    //保存地图失败弹窗
    public NewConfimDialog mapSaveFailDialog;
    /**
     * Set by the firmware version check in the upgradeInfo observer and never cleared. It gates
     * both the map-save tip and the registration of the map-save observers.
     */
    public boolean isSupportDialog;
    public APPUpdateDialog appUpdateDialog;
    /**
     * Built from consumablesData by ConsumablesHelper. It stays null until the first data arrives,
     * and "clear_consumables_data" empties it and fetches it again.
     */
    public Map<String, ConsumablesListBean> consumablesTips;
    //类型
    public int robotType = 1;
    public String screenStatusKey = "screen_status";
    public boolean isInitialized = false;
    /**
     * -1 means no countdown is running. startOffCountdown sets it to 1, mOffRunnable counts it up
     * to 20, and an online report sets it back to -1. Testing for -1 stops a second offline report
     * from starting a parallel countdown.
     */
    public int offCountdown = -1;
    /**
     * Guard read inside startGyroscopeListenerMap, so the map view's setDevice runs once however
     * many paths request it.
     */
    public boolean isGyroscopeMapStarted = false;
    //获取电量
    public int batteryLevel = 0;
    //设备是不是处于在线状态
    public boolean isDeviceOnline = true;
    // 当前状态动画，-1 为无效状态
    public int animState = -1;
    //设备信息
    public DeviceDetail deviceDetail = null;
    public boolean isFirstRequest = true;
    //区域禁扫
    public String areaForbidData = "";
    //是不是切换了设备 默认为false
    public boolean isChangeDevice = false;
    // 第一次获取地图
    public boolean isFirstMapLoad = true;
    /**
     * Holds a copy of the latest device-reported faults only, without consumable or banner
     * entries. Later refreshes rebuild the visible list from it.
     */
    public final List<DeviceFaultBean> pendingFaultList = new ArrayList<>();
    //是否在编辑区域
    public boolean isEditMode = false;
    //离线倒计时，超时后关闭页面
    Runnable mOffRunnable = new Runnable() {
        @Override
        public void run() {
            // startOffCountdown sets the count to 1 and posts this at once. Each run below 20 adds
            // one and reposts itself a second later, so the run that sees 20 comes about 19
            // seconds after the device went offline and closes the screen.
            if (offCountdown < 20) {
                offCountdown++;
                mUiHandler.postDelayed(mOffRunnable, 1000);
                return;
            }
            finish();
        }
    };
    //间隔10秒去获取设备的状态
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Outside standby, sleep and charging, every tick requests the DPs. isFirstRequest is
            // cleared only in the idle branch, so a page opened while the robot works still sends
            // one more request on the first tick after the robot goes idle. deviceStatus holds the
            // localized text from deviceStatusDesc, so these comparisons use the same resource
            // strings.
            if (!UIUtils.getString(R.string.text_device_status_standby).equals(deviceStatus)
                    && !UIUtils.getString(R.string.text_device_status_sleep).equals(deviceStatus)
                    && !UIUtils.getString(R.string.text_device_status_charging).equals(deviceStatus)) {
                TuyaDeviceHandleUtils.getInstance().RequestDps();
            } else if (isFirstRequest) {
                //待机、休眠或充电状态 只在进入页面时获取一次
                TuyaDeviceHandleUtils.getInstance().RequestDps();
                isFirstRequest = false;
            }

            // Reschedules itself on every branch, so only removeCallbacks in onChildDestroy ends
            // the loop. startStatusPolling starts it for laser robots only.
            mUiHandler.postDelayed(mRunnable, 1000 * 10);
        }
    };
    public boolean isFirstResume = true;

    /**
     * Sends the home-list bean that initData needs. isChangeDevice and isShareDevice then take
     * their false defaults.
     */
    public static void startActivity(Context context, HomeDeviceInfoBean bean) {
        Intent intent = new Intent(context, DeviceM1DetailActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    /**
     * Adds the two flags. With isChangeDevice true, onChildDestroy posts ACTION_CHANGE_DEVICE when
     * the screen closes.
     */
    public static void startActivity(Context context, HomeDeviceInfoBean bean, boolean isChangeDevice, boolean isShareDevice) {
        Intent intent = new Intent(context, DeviceM1DetailActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("isChangeDevice", isChangeDevice);
        intent.putExtra("isShareDevice", isShareDevice);
        context.startActivity(intent);
    }

    /**
     * Passes the device fields as separate extras instead of a "bean" extra.
     */
    public static void startActivity(Context context, String devId, String thirdDevId, String deviceName, int robotType, String modelName) {
        Intent intent = new Intent(context, DeviceM1DetailActivity.class);
        intent.putExtra("dev_id", devId);
        intent.putExtra("third_dev_id", thirdDevId);
        intent.putExtra("robot_type", robotType);
        intent.putExtra("device_model_name_for_show", modelName);
        intent.putExtra("name", deviceName);
        context.startActivity(intent);
    }

    /**
     * Observer target for gyroscopeDeviceStatus. The video button reads this value to decide
     * whether to ask for confirmation first.
     */
    public final void setGyroscopeStatus(String status) {
        this.gyroscopeStatus = status;
    }

    /**
     * Posts with no delay, so the first DP request goes out on the handler's next pass rather than
     * after 10 seconds.
     */
    private void startStatusPolling() {
        mUiHandler.post(mRunnable);
    }

    /**
     * The order matters. Binding and ViewModel come first. observeLiveData then registers the
     * observers before initData calls viewModel.initData and changeDeviceInit, so early results
     * are not missed. initView only styles views and keeps the screen on, and it still runs after
     * initData has called finish for a missing bean.
     */
    @Override
    public void onChildCreate() {
        super.onChildCreate();
        setContentView(R.layout.activity_device_m1_detail);
        binding = DataBindingUtil.setContentView(DeviceM1DetailActivity.this, R.layout.activity_device_m1_detail);
        // NewInstanceFactory builds the ViewModel through its no-argument constructor. The
        // instance is scoped to this activity.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(DeviceM1DetailViewModel.class);
        binding.setLifecycleOwner(this);
        initUpgradeTip();
        observeLiveData();
        initData();
        initView();
        useEventBus();
    }

    private void initUpgradeTip() {
        // The callback redraws the fault list from the cached device faults, so a change to the
        // app-upgrade banner shows up without new device data.
        upgradeTipController = new DetailAppUpgradeTipController(this,
                () -> refreshFaultsNoData());
    }

    /**
     * Undoes onChildResume's detail-page flag, releases the map view, then removes both Handler
     * loops and nulls them. The null checks in deviceOnlineStatus then stop a late offline report
     * from restarting the countdown.
     */
    @Override
    public void onChildDestroy() {
        super.onChildDestroy();
        if (upgradeTipController != null) {
            upgradeTipController.destroy();
        }
        TuyaDeviceHandleUtils.getInstance().setDeviceDetailPage(false);
        binding.rmView.onDestroy();

        if (mRunnable != null) {
            mUiHandler.removeCallbacks(mRunnable);
            this.mRunnable = null;
        }
        if (mOffRunnable != null) {
            mUiHandler.removeCallbacks(mOffRunnable);
            this.mOffRunnable = null;
        }

        // The change-device broadcast goes out only when the launcher asked for it through the
        // four-argument startActivity.
        if (isChangeDevice) {
            EventBusHelper.post("ACTION_CHANGE_DEVICE", EventBus.getDefault());
        }
    }

    @Override
    public void onChildResume() {
        super.onChildResume();
        // Set on every resume; this class clears it only in onChildDestroy.
        TuyaDeviceHandleUtils.getInstance().setDeviceDetailPage(true);
        if (isFirstResume) {
            isFirstResume = false;
        }
    }

    @Override
    public void onEventBus(EventBusBean event) {
        super.onEventBus(event);
        // These tags arrive through BaseActivity's EventBus handling, which useEventBus in
        // onChildCreate switches on.
        switch (event.getTag()) {
            //更新地图
            case "ACTION_UPDATE_MAP":
                binding.rmView.setUpdateMapPath();
                break;
            case "action_device_upgrade_update":
                // Re-queries the firmware state. The answer comes back through the hasUpgrade,
                // mustUpgrade and hasUpgrading observers.
                viewModel.checkDeviceUpgrade(thirdDevId);
                break;
            case "ACTION_UPDATE_DEVICE":
                //刷新标题
                String newName = event.getMsg();
                if (!TextUtils.isEmpty(newName)) {
                    binding.mtvTitle.setText(newName);
                }
                break;
            case "clear_consumables_data":
                //清除耗材数据后重新获取
                if (consumablesTips != null && !consumablesTips.isEmpty()) {
                    consumablesTips.clear();
                    TuyaDeviceHandleUtils.getInstance().getDeviceConsumablesData();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Besides LiveData it wires the back button, the map-data callback and the exit and cancel
     * buttons for point and zone cleaning. It runs before initData, so every source is observed
     * before the device starts.
     */
    private void observeLiveData() {
        initConsumables();
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.rmView.setCallBack(new RobotMopMapSurfaceView.mapDataCallBack() {
            @Override
            public void mapData(boolean isNullMap) {
                // When the switch value is "1", only rhView's map flag is kept in step with
                // whether the map is empty, and it changes only on a real change of isMapShown.
                // Any other value drives the map-save tip instead.
                String switchSaveMap = TuyaDeviceHandleUtils.getInstance().getSwitchSaveMap();
                if ("1".equals(switchSaveMap)) {
                    if (!isNullMap && !isMapSaveSwitchOn) {
                        if (!isMapShown) {
                            binding.rhView.setShowMap(true);
                            isMapShown = true;
                        }
                    } else if (isNullMap && !isMapSaveSwitchOn) {
                        if (isMapShown) {
                            binding.rhView.setShowMap(false);
                            isMapShown = false;
                        }
                    }
                } else {
                    // The four statuses here (sleep, standby, charge complete, charging) are the
                    // same set used on first map load and in observeMapSaveStatus.
                    boolean isSleepDevice = UIUtils.getString(R.string.text_device_status_sleep).equals(deviceStatus)
                            || UIUtils.getString(R.string.text_device_status_standby).equals(deviceStatus)
                            || UIUtils.getString(R.string.text_device_status_charge_complete).equals(deviceStatus)
                            || UIUtils.getString(R.string.text_device_status_charging).equals(deviceStatus);
                    // Example: charging, switch "0", an empty map, the save mark off and
                    // isSupportDialog true makes the tip visible. Any other mix hides it, and
                    // deviceStatusDesc also hides it once the robot becomes active or working.
                    if (!isMapSaveSwitchOn && isNullMap && "0".equals(switchSaveMap) && isSleepDevice) {
                        if (binding.rlMapSaveTips.getVisibility() != View.VISIBLE && isSupportDialog) {
                            binding.rlMapSaveTips.setVisibility(View.VISIBLE);
                        }
                    } else if (binding.rlMapSaveTips.getVisibility() != View.GONE) {
                        binding.rlMapSaveTips.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void mapVersion(boolean isNew) {
            }
        });
        // Fresh path data ends the relocation overlay; see onPathDataChanged.
        binding.rmView.hasPathData.observe(this, this::onPathDataChanged);
        TuyaDeviceHandleUtils.getInstance().gyroscopeDeviceStatus.observe(this, this::setGyroscopeStatus);
        TuyaDeviceHandleUtils.getInstance().mAreaForbidData.observe(this, this::onAreaForbidData);
        TuyaDeviceHandleUtils.getInstance().isShowPointCleanImageLiveData.observe(this, this::onPointCleanVisibility);
        TuyaDeviceHandleUtils.getInstance().isShowAreaCleanImageLiveData.observe(this, this::onAreaCleanVisibility);
        TuyaDeviceHandleUtils.getInstance().mLaserByPointLiveData.observe(this, this::onLaserByPoint);
        // Each inner list holds one zone's corners in robot coordinates. Only points 0 and 2 are
        // read, as opposite corners, and each is converted through robotLocationToApp. Zone
        // [a,b,c,d] becomes the rectangle from app(a) to app(c), and a zone with fewer than three
        // points adds nothing.
        TuyaDeviceHandleUtils.getInstance().mAreaCleanByMorePointsLiveData.observe(this, new Observer<List<List<int[]>>>() {
            @Override
            public void onChanged(List<List<int[]>> list) {
                // Outside edit mode, leftover drag boxes are removed. During editing they are
                // kept, so a device report does not wipe the user's unsaved boxes.
                if (!isEditMode) {
                    binding.dragview.reMoveDragAllView();
                    binding.rmView.clearPlanData();
                    binding.dragview.setShowDelIcon(false);
                }
                if (list != null && list.size() > 0) {
                    binding.rmView.clearPlanData();
                    for (int i = 0; i < list.size(); i++) {
                        List<int[]> points = list.get(i);
                        int left = 0;
                        int top = 0;
                        for (int j = 0; j < points.size(); j++) {
                            if (j == 0) {
                                int[] point = points.get(j);
                                int[] appPoint = binding.rmView.robotLocationToApp(point[0], point[1]);
                                left = appPoint[0];
                                top = appPoint[1];
                            }
                            if (j == 2) {
                                int[] point = points.get(j);
                                int[] appPoint = binding.rmView.robotLocationToApp(point[0], point[1]);
                                binding.rmView.addPlanData(left, top, appPoint[0], appPoint[1]);
                            }
                        }
                    }
                    // Returning skips the hide below. Showing the plan square is left to
                    // onAreaCleanVisibility.
                    return;
                }
                // A null or empty list means no zones: the stored plan data is cleared and its
                // square hidden.
                binding.rmView.clearPlanData();
                binding.rmView.setShowPlanSquare(false);
            }
        });
        // Same corner rule as the zone observer: points 0 and 2 of each no-go zone become one
        // rectangle in app coordinates.
        TuyaDeviceHandleUtils.getInstance().mAreaForbidMorePointsLiveData.observe(this, new Observer<List<List<int[]>>>() {
            @Override
            public void onChanged(List<List<int[]>> list) {
                if (!isEditMode) {
                    binding.dragview.reMoveDragAllView();
                }
                if (list != null && list.size() > 0) {
                    binding.rmView.clearForbidData();
                    for (int i = 0; i < list.size(); i++) {
                        List<int[]> points = list.get(i);
                        int left = 0;
                        int top = 0;
                        for (int j = 0; j < points.size(); j++) {
                            if (j == 0) {
                                int[] point = points.get(j);
                                int[] appPoint = binding.rmView.robotLocationToApp(point[0], point[1]);
                                left = appPoint[0];
                                top = appPoint[1];
                            }
                            if (j == 2) {
                                int[] point = points.get(j);
                                int[] appPoint = binding.rmView.robotLocationToApp(point[0], point[1]);
                                binding.rmView.addForbidData(left, top, appPoint[0], appPoint[1]);
                            }
                        }
                    }
                    // Unlike zones, no-go squares are switched visible here, but only outside edit
                    // mode, so an editor that hid them keeps them hidden.
                    if (!isEditMode) {
                        binding.dragview.setShowDelIcon(false);
                        binding.rmView.setShowForbidSquare(true);
                    }
                    return;
                }
                binding.rmView.setShowForbidSquare(false);
                binding.rmView.clearForbidData();
            }
        });
        // Each device-detail result sets the title, reports the filter time and may show the
        // filter reminder; see onDeviceDetail.
        viewModel.deviceDetailInfo.observe(this, this::onDeviceDetail);
        viewModel.upgradeInfo.observe(this, new Observer<List<UpgradeInfoBean>>() {
            @Override
            public void onChanged(List<UpgradeInfoBean> list) {
                // The app-upgrade check uses the first type-9 entry's current version, while the
                // map-save support check below uses entry 0.
                if (list != null && !list.isEmpty()) {
                    checkAppUpgrade(findCurrentVersion(list));
                    if (list.get(0) != null) {
                        String currentVersion = list.get(0).getCurrentVersion();
                        if (!TextUtils.isEmpty(currentVersion)) {
                            String[] parts = currentVersion.split("\\.");
                            // && binds tighter than ||, so this reads major > 1, or minor > 1, or
                            // minor >= 1 with patch >= 174. "2.0.0", "1.2.0" and "1.1.174" pass,
                            // while "1.1.173" and "1.0.300" fail. Any version that is not three
                            // dot-separated parts is skipped, and each part goes through
                            // Integer.parseInt.
                            if (parts.length == 3 && (Integer.parseInt(parts[0]) > 1 || Integer.parseInt(parts[1]) > 1
                                    || Integer.parseInt(parts[1]) >= 1 && Integer.parseInt(parts[2]) >= 174)) {
                                // Once support is detected, nothing in this class turns it off
                                // again.
                                binding.rhView.isSupportDialog(true);
                                isSupportDialog = true;
                            }
                        }
                    }
                }
            }
        });
        // Keeps fetching pages while the ViewModel reports more.
        viewModel.hasNext.observe(this, this::onHasNextChanged);
        // A forced upgrade opens the type-2 dialog, whose cancel button closes the screen.
        viewModel.mustUpgrade.observe(this, this::onMustUpgradeChanged);
        viewModel.hasUpgrade.observe(this, this::onHasUpgradeChanged);
        viewModel.hasUpgrading.observe(this, this::onHasUpgradingChanged);
        // This LiveData hands over from the clean-mode confirm logic to the in-page edit mode in
        // onCancelCurrCleanMode.
        viewModel.CancelCurrCleanModeLiveData.observe(this, this::onCancelCurrCleanMode);
        binding.tvExitFunc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Zone cleaning takes precedence. Each exit handler does nothing unless the helper
                // reports its mode as currently shown.
                if (isAreaFuncShown) {
                    exitAreaClean();
                    return;
                }
                if (isSweepFuncShown) {
                    exitSweepWhere();
                }
            }
        });
        binding.cancelClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitAreaClean();
            }
        });
        binding.cancelSweep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitSweepWhere();
            }
        });
    }

    private void onHasNextChanged(Boolean hasNext) {
        if (hasNext) {
            viewModel.getMorePage();
        }
    }

    /**
     * Type 2 is the forced dialog that leaves the page on cancel.
     */
    private void onMustUpgradeChanged(Boolean mustUpgrade) {
        if (mustUpgrade) {
            showUpgradeDialog(2);
        }
    }

    //结束区域清扫
    private void exitAreaClean() {
        // Asks the ViewModel to confirm ending zone cleaning, with code "108". exitSweepWhere
        // below uses "109" for point cleaning, and showCancelCurrCleanModeDialog and
        // stopCurrentClean reuse the same two codes.
        if (TuyaDeviceHandleUtils.getInstance().isShowAreaCleanImage()) {
            viewModel.onEnsureCancelSweepAndAreaCleanDialog(UIUtils.getString(R.string.text_whether_or_end_zone), "108", -1);
        }
    }

    //结束单点清扫
    private void exitSweepWhere() {
        if (TuyaDeviceHandleUtils.getInstance().isShowPointCleanImage()) {
            viewModel.onEnsureCancelSweepAndAreaCleanDialog(UIUtils.getString(R.string.text_whether_or_not_sweep), "109", -1);
        }
    }

    //上传禁扫区域
    private void uploadForbidMapData(String data) {
        // Builds the text as map-view forbid data, a comma, the last non-empty area-forbid report,
        // then data joined directly: "A", "B" and "C" give "A,BC". The text is appended, with
        // CRLF, to txt/map_data.txt under the app's external files dir, so the file grows with
        // each call. The upload runs only when forbidData and data are both non-empty, its results
        // are ignored, and exceptions are only printed.
        String forbidData = binding.rmView.getForbidData();
        String content = forbidData + "," + areaForbidData + data;
        File dir = getExternalFilesDir("txt");
        File file = new File(dir, "map_data.txt");
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            writeTxtToFile(content, file);
            if (!TextUtils.isEmpty(forbidData) && !TextUtils.isEmpty(data)) {
                RestClient.builder().url(Config.URL.UPLOAD_FORBID_MAP_DATA).file(file.getAbsoluteFile(), "map_data")
                        .mediaType(MediaType.parse("text/plain")).success(new ISuccess() {
                    @Override
                    public void onSuccess(Object response) {
                    }
                }).error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                    }
                }).build().postFile();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //扫哪里
    public final void onSweepWhereClick(View view) {
        // Checks run in order: battery, relocation, then map. batteryLevel starts at 0, so this is
        // blocked until the first battery report; at 15 it still toasts and at 16 it goes on. The
        // dialog text then depends on which clean mode is currently shown.
        if (batteryLevel <= 15) {
            ToastUtils.show(UIUtils.getString(R.string.text_device_battery_low_tips));
        } else if (isRelocating) {
            showPositioningDialog(UIUtils.getString(R.string.text_positioning_sweep_tips));
        } else if (!binding.rmView.isExistentMap()) {
            showPositioningDialog(UIUtils.getString(R.string.text_select_area_operation_tip));
        } else {
            if (TuyaDeviceHandleUtils.getInstance().isShowAreaCleanImage()) {
                showCancelCurrCleanModeDialog(UIUtils.getString(R.string.text_whether_or_end_zone), isActive, isWorking, binding.btnSweepWhere.getId());
            } else if (TuyaDeviceHandleUtils.getInstance().isShowPointCleanImage()) {
                showCancelCurrCleanModeDialog(UIUtils.getString(R.string.text_whether_or_not_sweep), isActive, isWorking, binding.btnSweepWhere.getId());
            } else {
                showCancelCurrCleanModeDialog(UIUtils.getString(R.string.text_change_clean_mode_sweep_where_tips), isActive, isWorking, binding.btnSweepWhere.getId());
            }
        }
    }

    //区域清洁
    public final void onAreaCleanClick(View view) {
        // Same gates as onSweepWhereClick. Here the point-mode text is checked before the
        // zone-mode text, and the button id tells the dialog logic which editor to open.
        if (batteryLevel <= 15) {
            ToastUtils.show(UIUtils.getString(R.string.text_device_battery_low_tips));
        } else if (isRelocating) {
            showPositioningDialog(UIUtils.getString(R.string.text_positioning_area_tips));
        } else if (!binding.rmView.isExistentMap()) {
            showPositioningDialog(UIUtils.getString(R.string.text_select_area_operation_tip));
        } else if (TuyaDeviceHandleUtils.getInstance().isShowPointCleanImage()) {
            showCancelCurrCleanModeDialog(UIUtils.getString(R.string.text_whether_or_not_sweep), isActive, isWorking, binding.btnAreaClean.getId());
        } else if (TuyaDeviceHandleUtils.getInstance().isShowAreaCleanImage()) {
            showCancelCurrCleanModeDialog(UIUtils.getString(R.string.text_whether_or_end_zone), isActive, isWorking, binding.btnAreaClean.getId());
        } else {
            showCancelCurrCleanModeDialog(UIUtils.getString(R.string.text_change_clean_mode_area_clean_tips), isActive, isWorking, binding.btnAreaClean.getId());
        }
    }

    //禁扫区域
    public final void onForbiddenCleanClick(View view) {
        // No-go editing has no battery gate, only the relocation and map checks.
        if (isRelocating) {
            showPositioningDialog(UIUtils.getString(R.string.text_positioning_forbidden_tips));
            return;
        }
        if (!binding.rmView.isExistentMap()) {
            showPositioningDialog(UIUtils.getString(R.string.text_select_area_operation_tip));
            return;
        }
        showCancelCurrCleanModeDialog(UIUtils.getString(R.string.text_change_clean_mode_forbidden_tips), isActive, isWorking, binding.btnForbiddenClean.getId());
    }

    /**
     * Each button gets three drawable variants, and ColorUtils picks the one to show; the progress
     * tints work the same way. The window is kept awake while this screen is shown.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        binding.btnAddAreaClean.setCompoundDrawables(null,
                ColorUtils.setDrawableTop(getDrawable(R.mipmap.icon_add_area_clean),
                        getDrawable(R.mipmap.icon_add_area_clean_okp),
                        getDrawable(R.mipmap.icon_add_area_clean_useer)), null, null);
        binding.btnSweepWhere.setCompoundDrawables(null,
                ColorUtils.setDrawableTop(getDrawable(R.mipmap.icon_sweep_where),
                        getDrawable(R.mipmap.icon_sweep_where_okp),
                        getDrawable(R.mipmap.icon_sweep_where_useer)), null, null);
        binding.btnAreaClean.setCompoundDrawables(null,
                ColorUtils.setDrawableTop(getDrawable(R.mipmap.icon_area_clean),
                        getDrawable(R.mipmap.icon_area_clean_okp),
                        getDrawable(R.mipmap.icon_area_clean_useer)), null, null);
        binding.btnForbiddenClean.setCompoundDrawables(null,
                ColorUtils.setDrawableTop(getDrawable(R.mipmap.icon_forbidden_clean),
                        getDrawable(R.mipmap.icon_forbidden_clean_okp),
                        getDrawable(R.mipmap.icon_forbidden_clean_useer)), null, null);
        binding.btnCancel.setCompoundDrawables(null,
                ColorUtils.setDrawableTop(getDrawable(R.mipmap.icon_edit_mode_cancel),
                        getDrawable(R.mipmap.icon_edit_mode_cancel_okp),
                        getDrawable(R.mipmap.icon_edit_mode_cancel_useer)), null, null);
        binding.btnSave.setCompoundDrawables(null,
                ColorUtils.setDrawableTop(getDrawable(R.mipmap.icon_edit_mode_save),
                        getDrawable(R.mipmap.icon_edit_mode_save_okp),
                        getDrawable(R.mipmap.icon_edit_mode_save_useer)), null, null);
        binding.pbLoad.setIndeterminateTintList(ColorStateList.valueOf(ColorUtils.setColor(
                getResources().getColor(com.quatator.library.R.color.color_main),
                getResources().getColor(com.quatator.library.R.color.color_main_okp),
                getResources().getColor(com.quatator.library.R.color.color_main_useer))));
        binding.progressBar.setIndeterminateTintList(ColorStateList.valueOf(ColorUtils.setColor(
                getResources().getColor(com.quatator.library.R.color.color_main),
                getResources().getColor(com.quatator.library.R.color.color_main_okp),
                getResources().getColor(com.quatator.library.R.color.color_main_useer))));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding.llDeviceStatusAnim.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true; // 消费事件，不向下传递
            }
        });
    }

    private void initData() {
        // The two flags default to false when the extras are absent. The "bean" extra is required,
        // and without it the screen closes.
        isChangeDevice = getIntent().getBooleanExtra("isChangeDevice", false);
        isShareDevice = getIntent().getBooleanExtra("isShareDevice", false);
        HomeDeviceInfoBean bean = (HomeDeviceInfoBean) getIntent().getSerializableExtra("bean");
        if (null == bean) {
            finish();
            return;
        }
        displayName = bean.getName();
        stoppedImageUrl = bean.getDevice_model_work_status_configs().getStopped();//机器人停止时的图标
        devId = bean.getId();
        homeDeviceId = bean.getHome_device_id();
        thirdDevId = bean.getThird_dev_id();
        productId = bean.getThird_product_id_tuya();
        deviceName = bean.getName();
        deviceModelName = bean.getDevice_model_name_for_show();// 产品名称
        // cacheModel keeps the value read before this overwrite, and the map-management click
        // below passes that earlier value.
        String cacheModel = SharedPrefs.getInstance().getDeviceModelName();
        if (!deviceModelName.equals(cacheModel)) {
            SharedPrefs.getInstance().setDeviceModelName(deviceModelName);
        }
        SharedPrefs.getInstance().setDeviceNickName(deviceName);
        SharedPrefs.getInstance().setDeviceIdForDeviceList(devId);

        // The per-device flag is set before the guide opens, so the guide shows at most once per
        // thirdDevId.
        if (!SharedPrefs.getInstance().getDeviceUseTipsDialog(thirdDevId)) {
            //只展示一次
            SharedPrefs.getInstance().setDeviceUseTipsDialog(thirdDevId, true);
            OperationGuidelineActivity.startActivity(mContext, thirdDevId);
        }

        binding.tvMapSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceMapManagementActivity.startActivity(mContext, thirdDevId, cacheModel);
            }
        });

        // The navigation type picks the path below: LASER_TYPE gets the editable map and polling,
        // and any other type starts the gyroscope map.
        robotType = bean.getNavigation_type();
        viewModel.initData(thirdDevId, devId);
        String cacheDaviceName = SharedPrefs.getInstance().getDeviceNameM1();
        String deviceKey = SharedPrefs.getInstance().getDeviceSerialNumber();
        // The serial-number DP call goes out for the exact model strings listed, or for M1 only
        // when the cached name is also "M1".
        if (("M1".equals(cacheDaviceName) && "M1".equals(deviceModelName)) || "LS1-PRO".equals(deviceModelName) || "LS1".equals(deviceModelName)) {
            TuyaDeviceHandleUtils.getInstance().setDp110(deviceKey);
        }
        // Sends the log DP only for devices whose per-device upload-log flag is set.
        if (SharedPrefs.getInstance().getDeviceNameForUploadLog(thirdDevId)) {
            TuyaDeviceHandleUtils.getInstance().setDp110ForLog(thirdDevId);
        }
        // The video button shows only for the exact model names "P1" and "C5".
        if ("P1".equals(deviceModelName) || "C5".equals(deviceModelName)) {
            binding.btnVideoMonitoring.setVisibility(View.VISIBLE);
        } else {
            binding.btnVideoMonitoring.setVisibility(View.GONE);
        }
        binding.btnVideoMonitoring.setOnClickListener(v -> {
            // Reads gyroscopeStatus, not deviceStatus. While working or recharging, the user must
            // confirm first.
            if (UIUtils.getString(R.string.text_device_status_working).equals(gyroscopeStatus) || UIUtils.getString(R.string.text_device_status_recharging).equals(gyroscopeStatus)) {
                //工作中 回充弹窗提示
                String text = UIUtils.getString(R.string.text_video_monitoring_tips);
                if (videoMonitorDialog == null) {
                    videoMonitorDialog = new NewConfimDialog(mContext);
                }
                videoMonitorDialog.showDialog(text, new NewConfimDialog.CallBack() {
                    @Override
                    public void onCallBack(boolean isOk) {
                        // On OK, "104": false is published and the video screen opens only in
                        // onSuccess. An error is only logged and the screen does not open.
                        if (isOk) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("104", Boolean.FALSE);
                            TuyaDeviceHandleUtils.getInstance().publishDps(jsonObject.toJSONString(), new TuyaDeviceHandleUtils.IDeviceHandelResult() {

                                @Override
                                public void onError(String code, String error) {
                                    Log.e("onError", "code = " + code + "; error = " + error);
                                }

                                @Override
                                public void onSuccess() {
                                    DeviceVideoPlayActivity.startActivity(DeviceM1DetailActivity.this, thirdDevId, IOTConfig.RobotType.GYROSCOPE_TYPE, deviceModelName);
                                }
                            });
                        }
                    }
                });
            } else {
                DeviceVideoPlayActivity.startActivity(DeviceM1DetailActivity.this, thirdDevId, IOTConfig.RobotType.GYROSCOPE_TYPE, deviceModelName);
            }
        });
        // All device state for the page arrives through these callbacks. mUiHandler is shared, so
        // the map view and this screen post to the same handler.
        binding.rhView.setDevice(homeDeviceId, devId, thirdDevId, robotType, deviceModelName, isShareDevice, bean.getHardware_sdk_source(), mUiHandler, new RobotHandleView.Callback() {
            @Override
            public void deviceOnlineStatus(boolean isonline) {
                isDeviceOnline = isonline;

                // Back online: normal text colours, overlay hidden, and a running countdown
                // (offCountdown not -1) cancelled and reset.
                if (isonline) {
                    //改成正常颜色
                    binding.tvDeviceStatus.setTextColor(UIUtils.getColor(com.quatator.library.R.color.text_color_6));
                    binding.tvElectricity.setTextColor(UIUtils.getColor(com.quatator.library.R.color.text_color_6));
                    binding.llOffContainer.setVisibility(View.GONE);
                    if (mOffRunnable != null && offCountdown != -1) {
                        mUiHandler.removeCallbacks(mOffRunnable);
                        offCountdown = -1;
                    }
                } else {
                    binding.tvDeviceStatus.setTextColor(UIUtils.getColor(R.color.text_color_c4c7cd));
                    // Starts the countdown only when none is running and onChildDestroy has not
                    // nulled the runnable.
                    if (mOffRunnable != null && offCountdown == -1) {
                        startOffCountdown();
                    }
                }
                //电量
                updateElectricityView();
            }

            @Override
            public void deviceStatusDesc(String desc, boolean isAcetive, boolean iWorking, boolean isCharging1) {
                // Becoming active or working hides the map-save tip before the state fields are
                // overwritten.
                if (isAcetive || iWorking) {
                    //清扫中隐藏保存地图提示
                    binding.rlMapSaveTips.setVisibility(View.GONE);
                }
                deviceStatus = desc;
                binding.tvDeviceStatus.setText(desc);
                if (iWorking != isWorking) {
                    isWorking = iWorking;
                }
                if (isCharging1 != isCharging) {
                    isCharging = isCharging1;
                }
                isWorking = iWorking;
                isActive = isAcetive;
                // The map view learns whether the robot is working before the relocation overlay
                // is decided.
                binding.rmView.setDeviceStatus(iWorking);
                // 提示机器人正在重定位
                if (UIUtils.getString(R.string.text_device_status_relocating).equals(desc)) {
                    // The relocation branch shows the overlay with a positioning GIF. It sets
                    // isRelocating, which turns map-edit clicks into a positioning hint; any other
                    // status clears it, and onPathDataChanged can clear it early.
                    binding.vBkg.setVisibility(View.VISIBLE);
                    binding.llOffContainer.setVisibility(View.VISIBLE);
                    binding.pbLoad.setVisibility(View.GONE);
                    binding.ivPositioningAdmin.setVisibility(View.VISIBLE);
                    // Glide refuses a destroyed activity, so the GIF load is skipped once the
                    // screen is gone.
                    if (!mContext.isDestroyed()) {
                        Glide.with(mContext)
                                .asGif()
                                .load(ColorUtils.setImageResource(R.drawable.gif_positioning, R.drawable.gif_positioning, R.drawable.gif_positioning))
                                .into(binding.ivPositioningAdmin);
                    }
                    binding.tvLoading.setText(UIUtils.getString(R.string.text_device_status_relocating));
                    isRelocating = true;
                    binding.rmView.setIsDevicePositioning(true);
                } else {
                    binding.llOffContainer.setVisibility(View.GONE);
                    binding.vBkg.setVisibility(View.GONE);
                    isRelocating = false;
                }
                // The charging icon wins. Otherwise updateElectricityView picks the battery icon,
                // which it also does when charging.
                if (isCharging) {
                    binding.ivElectricity.setImageResource(R.mipmap.icon_charging);
                } else {
                    //电量
                    updateElectricityView();
                }
                // isPaused is reset on every report and set only for the paused text. Charging and
                // recharging skip both checks, and a paused robot gets no status animation.
                isPaused = false;
                if (!UIUtils.getString(R.string.text_device_status_charging).equals(desc) && !UIUtils.getString(R.string.text_device_status_recharging).equals(desc)) {
                    if (UIUtils.getString(R.string.text_device_status_paused).equals(desc)) {
                        isPaused = true;
                    } else if (UIUtils.getString(R.string.text_device_status_standby).equals(desc)) {
                        //待机时 N1、F1 清除清扫面积和时长
                        if (deviceDetail != null) {
                            // Only "N1" and "F1" models have area and time zeroed on standby; this
                            // needs deviceDetail to have arrived.
                            String type = deviceDetail.getDevice_model_name_for_show();//设备类型
                            if ("N1".equals(type) || "F1".equals(type)) {
                                binding.rhView.setClearArea(0);
                                binding.rhView.setClearTime(0);
                                binding.rhView.setClearTimeOrArea();
                            }
                        }
                    }
                }
                // Runs after every field above is updated, so the animation reflects this report.
                updateStatusAnim();
            }

            @Override
            public void fullScreen() {
                // Hands the live map view, raw path bytes, last laser pose and battery level to
                // the manual-operation screen.
                byte[] pathLaserData = binding.rmView.getPathLaserData();
                String eventTage = UIUtils.getString(R.string.text_transition_dmo);
                int[] poseXY = binding.rmView.getLaserLastPath();
                DeviceNewManualOperationActivity.startActivity(mContext, binding.rmView, eventTage, thirdDevId, robotType, pathLaserData, poseXY, deviceModelName, batteryLevel);
            }

            @Override
            public void onClearArea(int area) {
                //清扫范围
                if (robotType == IOTConfig.RobotType.GYROSCOPE_TYPE) {
                    // Gyroscope robots start their map with the first reported area. If the
                    // delayed start in initData ran first, the guard makes this a no-op.
                    startGyroscopeListenerMap(area);
                }
            }

            @Override
            public void onDeviceClearArea(int area) {
                //扫地机清扫面积
                clearAreaValue = area;
                // Either area or time redraws both labels from the stored values.
                setClearTimeOrArea();
            }

            @Override
            public void onDeviceClearMode(String desc, boolean isFlag) {
                //设备清扫模式
                isClearMode = isFlag;
                // isClearMode can hide the animation while the robot is active but not working;
                // see updateStatusAnim.
                updateStatusAnim();
            }

            @Override
            public void onDeviceClearTime(int time) {
                //设备清扫时长
                clearTimeValue = time;
                setClearTimeOrArea();
            }

            @Override
            public void onDeviceFaultDesc(List<DeviceFaultBean> list) {
                // true caches this list as the device faults, so consumable and banner refreshes
                // can rebuild from it.
                refreshFaultList(list, true);
            }

            // Until the map view holds path data, the mode change goes through rhView; after that
            // the map view processes the pose itself.
            @Override
            public void onStartLaserPose(String desc, String value) {
                //激光定位
                if (binding.rmView.getPathLaserData() == null) {
                    binding.rhView.changeClearMode(desc, value);
                } else {
                    binding.rmView.dealLaserPoseData();
                }
            }

            @Override
            public void onUpgrade() {
                startUpgradeActivity();
            }

            @Override
            public void residualElectricity(int value) {
                //电量
                batteryLevel = value;
                // Stored before the redraw so the battery gates in the click handlers use the
                // newest value.
                updateElectricityView();
            }

            @Override
            public void onDeviceChangeClearMode() {

            }
        });
        // Map editing, its buttons and the 10-second poll exist only for laser robots.
        if (robotType == IOTConfig.RobotType.LASER_TYPE) {
            List<DeviceFunConfigBean> pidItemList = bean.getPid_func_configs();
            if (pidItemList != null) {
                for (int i = 0; i < pidItemList.size(); i++) {
                    // Each config entry with a known id shows or hides one function; unknown ids
                    // are ignored.
                    int funcDpId = pidItemList.get(i).getFunc_dp_id();
                    if (funcDpId == 101) {
                        //禁扫
                        binding.btnForbiddenClean.setVisibility(View.VISIBLE);
                    } else if (funcDpId == 102) {
                        //区域清扫
                        binding.cleanLayout.setVisibility(View.GONE);
                    } else if (funcDpId == 103) {
                        //单点清扫
                        binding.sweepLayout.setVisibility(View.GONE);
                    }
                }
            }
            // These handlers are bound only here, so on non-laser robots the edit buttons have no
            // click action from this screen.
            binding.btnSweepWhere.setOnClickListener(this::onSweepWhereClick);
            binding.btnAreaClean.setOnClickListener(this::onAreaCleanClick);
            binding.btnForbiddenClean.setOnClickListener(this::onForbiddenCleanClick);
            binding.btnCancel.setOnClickListener(this::onCancelEditClick);
            // Starts the laser map with area 0 and a load callback.
            binding.rmView.setDevice(thirdDevId, robotType, deviceModelName, mUiHandler, 0, new RobotMopMapSurfaceView.CallBack() {
                @Override
                public void loadMap(boolean isLoading) {
                    // The view changes run through mUiHandler rather than on the caller's thread.
                    mUiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // During relocation the relocation text overrides any map-loading
                            // text.
                            if (UIUtils.getString(R.string.text_device_status_relocating).equals(deviceStatus)) {
                                binding.vBkg.setVisibility(View.VISIBLE);
                                binding.llOffContainer.setVisibility(View.VISIBLE);
                                binding.tvLoading.setText(UIUtils.getString(R.string.text_device_status_relocating));
                                return;
                            }

                            if (isLoading) {
                                binding.llOffContainer.setVisibility(View.VISIBLE);
                                binding.tvLoading.setText(AppStrings.getText(R.string.text_map_loading));
                                return;
                            }
                            // Only the first finished load decides the tip and registers the
                            // map-save observers. isSupportDialog must already be true at that
                            // moment for the observers to be added at all.
                            if (isFirstMapLoad) {
                                isFirstMapLoad = false;
                                binding.llOffContainer.setVisibility(View.GONE);

                                if (isSupportDialog) {
                                    observeMapSaveStatus();
                                    boolean isSave = TuyaDeviceHandleUtils.getInstance().getMapSaveSign();
                                    String mapIa = TuyaDeviceHandleUtils.getInstance().getSwitchSaveMap();
                                    boolean isSleepDevice = UIUtils.getString(R.string.text_device_status_sleep).equals(deviceStatus)
                                            || UIUtils.getString(R.string.text_device_status_standby).equals(deviceStatus)
                                            || UIUtils.getString(R.string.text_device_status_charge_complete).equals(deviceStatus)
                                            || UIUtils.getString(R.string.text_device_status_charging).equals(deviceStatus);
                                    //无地图、没有保存过地图、地图存储关闭，且处于待机或充电状态时才展示
                                    if (binding.rmView.isNullMapData() && !isSave && "0".equals(mapIa) && isSleepDevice) {
                                        binding.rlMapSaveTips.setVisibility(View.VISIBLE);
                                    } else {
                                        binding.rlMapSaveTips.setVisibility(View.GONE);
                                    }
                                }
                            }

                            // Later finished loads only hide the loading overlay.
                            binding.llOffContainer.setVisibility(View.GONE);
                        }
                    });
                }
            });
            startStatusPolling();
        } else {
            // Other robot types start the map after one second with area 0, unless onClearArea
            // started it earlier with a reported area.
            mUiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startGyroscopeListenerMap(0);
                }
            }, 1000);
        }

        // Runs last, after every observer and callback is in place to receive the first reports.
        TuyaDeviceHandleUtils.getInstance().changeDeviceInit(bean);
    }

    /**
     * Drops the boxes being edited and sends nothing. It restores zoom and the no-go overlay,
     * passes an empty string to setForbidData and leaves edit mode.
     */
    public final void onCancelEditClick(View view) {
        binding.rmView.setIsCanScale(true);
        binding.rmView.setShowForbidSquare(true);
        binding.dragview.reMoveDragAllView();
        binding.rmView.setForbidData("");
        setEditMode(false);
    }

    /**
     * Two fixed layouts. Leaving edit mode always hides the sweep and clean layouts and shows
     * btnForbiddenClean, whatever the function config set in initData.
     */
    private void setEditMode(boolean isEdit) {
        isEditMode = isEdit;
        binding.rmView.setEditSetting(isEdit);
        if (!isEdit) {
            binding.dragview.setShowDelIcon(false);
            //地图界面展示
            binding.statusLayout.setVisibility(View.VISIBLE);
            binding.sweepLayout.setVisibility(View.GONE);
            binding.cleanLayout.setVisibility(View.GONE);
            binding.btnForbiddenClean.setVisibility(View.VISIBLE);
            binding.rhView.setVisibility(View.VISIBLE);
            binding.tvChangermodeTips.setVisibility(View.GONE);
            binding.changeLayout.setVisibility(View.GONE);
            binding.btnAddAreaClean.setVisibility(View.GONE);
        } else {
            //只显示编辑区域
            binding.dragview.setShowDelIcon(true);
            binding.statusLayout.setVisibility(View.GONE);
            binding.sweepLayout.setVisibility(View.GONE);
            binding.cleanLayout.setVisibility(View.GONE);
            binding.btnForbiddenClean.setVisibility(View.GONE);
            binding.rhView.setVisibility(View.GONE);
            binding.tvChangermodeTips.setVisibility(View.VISIBLE);
            binding.changeLayout.setVisibility(View.VISIBLE);
            binding.btnAddAreaClean.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Redraws both labels from clearAreaValue and clearTimeValue, so one update refreshes both.
     */
    public void setClearTimeOrArea() {
        setFormattedText(binding.tvClearArea, R.string.text_format_area, String.valueOf(clearAreaValue));
        setFormattedText(binding.tvClearTime, R.string.text_format_time, String.valueOf(clearTimeValue));
    }

    /**
     * Assumes the formatted string starts with value. For "35" with a format giving "35 m²",
     * characters from index 2 to the end are drawn at half size. An empty value becomes "0" first.
     */
    public final void setFormattedText(MediumTextView textView, int resId, String value) {
        if (TextUtils.isEmpty(value)) {
            value = "0";
        }
        String fullText = UIUtils.getString(resId, value);
        SpannableString spannableString = new SpannableString(fullText);
        // 缩小数字后面文字的大小
        int numberStart = value.length();
        spannableString.setSpan(new RelativeSizeSpan(0.5f),
                numberStart, fullText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * Offline hides the percentage and the whole status-animation box. Online shows the percentage
     * again, but the box comes back only through updateStatusAnim.
     */
    private void updateElectricityView() {
        if (isDeviceOnline) {
            binding.tvElectricity.setText(batteryLevel + "%");
            binding.tvElectricity.setVisibility(View.VISIBLE);
            //正在充电
            if (isCharging) {
                binding.ivElectricity.setImageResource(R.mipmap.icon_charging);
            } else {
                // Icon ranges: each 10-point band shows the icon of its top, so 91–100 use the
                // full icon and 81–90 the 90 icon, down to 1–10 with the 10 icon. 0 or below uses
                // the empty icon, and values above 100 get the full icon.
                if (batteryLevel == 100) {
                    binding.ivElectricity.setImageResource(R.mipmap.icon_electricity_detatil_100);
                } else if (batteryLevel > 90) {
                    binding.ivElectricity.setImageResource(R.mipmap.icon_electricity_detatil_100);
                } else if (batteryLevel > 80) {
                    binding.ivElectricity.setImageResource(R.mipmap.icon_electricity_detatil_90);
                } else if (batteryLevel > 70) {
                    binding.ivElectricity.setImageResource(R.mipmap.icon_electricity_detatil_80);
                } else if (batteryLevel > 60) {
                    binding.ivElectricity.setImageResource(R.mipmap.icon_electricity_detatil_70);
                } else if (batteryLevel > 50) {
                    binding.ivElectricity.setImageResource(R.mipmap.icon_electricity_detatil_60);
                } else if (batteryLevel > 40) {
                    binding.ivElectricity.setImageResource(R.mipmap.icon_electricity_detatil_50);
                } else if (batteryLevel > 30) {
                    binding.ivElectricity.setImageResource(R.mipmap.icon_electricity_detatil_40);
                } else if (batteryLevel > 20) {
                    binding.ivElectricity.setImageResource(R.mipmap.icon_electricity_detatil_30);
                } else if (batteryLevel > 10) {
                    binding.ivElectricity.setImageResource(R.mipmap.icon_electricity_detatil_20);
                } else if (batteryLevel > 0) {
                    binding.ivElectricity.setImageResource(R.mipmap.icon_electricity_detatil_10);
                } else {
                    binding.ivElectricity.setImageResource(R.mipmap.icon_electricity_detatil_0);
                }
            }
        } else { //离线状态隐藏
            binding.ivElectricity.setImageResource(R.mipmap.icon_electricity_detatil_null);
            binding.tvElectricity.setVisibility(View.GONE);
            binding.llDeviceStatusAnim.setVisibility(View.GONE);
        }
    }

    /**
     * 陀螺仪设备的状态动画：1 充电，2 工作，3 停止
     */
    private void updateStatusAnim() {
        // animState caches the GIF or image last shown, so repeated reports in the same state do
        // not reload it. Charging goes to 1, idle to 3, and anything else to 2. Pausing, going
        // offline or a non-gyroscope robot hides the box and resets the cache to -1.
        if (!isPaused && isDeviceOnline && robotType == IOTConfig.RobotType.GYROSCOPE_TYPE) {
            if (isCharging) {
                if (animState != 1) {
                    animState = 1;
                    Glide.with(this).asGif()
                            .load(ColorUtils.setImageResource(R.drawable.gif_charging, R.drawable.gif_charging_okp, R.drawable.gif_charging))
                            .into(binding.ivDeviceStatusAnim);
                    binding.llDeviceStatusAnim.setBackgroundColor(UIUtils.getColor(R.color.color_f9f9f9));
                    binding.llDeviceStatusAnim.setVisibility(View.VISIBLE);
                }
            } else if (!isActive && !isWorking) {
                if (animState != 3) {
                    animState = 3;
                    binding.ivDeviceStatusAnim.setImageResource(ColorUtils.setImageResource(com.quatator.library.R.mipmap.icon_place_holder,
                            com.quatator.library.R.mipmap.icon_place_holder_okp,
                            com.quatator.library.R.mipmap.icon_place_holder_useer));
                    // With a stopped-image URL, the picture loads at 250 dp square over the
                    // placeholder; without one, only the placeholder shows.
                    if (stoppedImageUrl != null) {
                        ViewGroup.LayoutParams layoutParams = binding.ivDeviceStatusAnim.getLayoutParams();
                        layoutParams.height = UIUtils.dp2Px(250);
                        layoutParams.width = UIUtils.dp2Px(250);
                        GlideUtils.display(stoppedImageUrl, binding.ivDeviceStatusAnim, true);
                        binding.ivDeviceStatusAnim.setLayoutParams(layoutParams);
                    }
                    binding.llDeviceStatusAnim.setBackgroundColor(UIUtils.getColor(R.color.color_f9f9f9));
                    binding.llDeviceStatusAnim.setVisibility(View.VISIBLE);
                }
            } else {
                // Active in clean mode but not working hides the box. The cache reset to -1 makes
                // the next working report reload the working GIF.
                if (isClearMode && !isWorking) {
                    animState = -1;
                    binding.llDeviceStatusAnim.setVisibility(View.GONE);
                    return;
                }
                if (animState != 2) {
                    animState = 2;
                    Glide.with(this).asGif()
                            .load(ColorUtils.setImageResource(R.drawable.gif_working, R.drawable.gif_working_okp, R.drawable.gif_working))
                            .into(binding.ivDeviceStatusAnim);
                    binding.llDeviceStatusAnim.setBackgroundColor(UIUtils.getColor(R.color.color_f9f9f9));
                    binding.llDeviceStatusAnim.setVisibility(View.VISIBLE);
                }
            }
            return;
        }
        animState = -1;
        binding.llDeviceStatusAnim.setVisibility(View.GONE);
    }

    /**
     * Starts at 1, not 0, so the run that reaches 20 comes about 19 seconds later.
     */
    private void startOffCountdown() {
        offCountdown = 1;
        mUiHandler.post(mOffRunnable);
    }

    /**
     * Either mode replaces the function row with an exit row, whose label shows the zone text when
     * both modes are flagged.
     */
    public void showDeviceFuncView() {
        //扫地机绘图和区域绘图不可同时进行
        if (isSweepFuncShown || isAreaFuncShown) {
            binding.llDeviceFunc.setVisibility(View.GONE);
            binding.llDeviceFuncExit.setVisibility(View.VISIBLE);
            if (isAreaFuncShown) {
                binding.tvTextFuncExit.setText(UIUtils.getString(R.string.text_device_area_cleaning));
            } else if (isSweepFuncShown) {
                binding.tvTextFuncExit.setText(UIUtils.getString(R.string.text_device_sweep_cleaning));
            }
        } else {
            binding.llDeviceFunc.setVisibility(View.VISIBLE);
            binding.llDeviceFuncExit.setVisibility(View.GONE);
        }
    }

    /**
     * In edit mode the map's point square is left alone, but the flag and the function row still
     * update.
     */
    private void onPointCleanVisibility(Boolean isShow) {
        if (!isEditMode) {
            if (!isShow) {
                binding.dragview.reMoveDragAllView();
                binding.rmView.setShowPointSquare(false);
            } else {
                binding.rmView.setShowPointSquare(true);
            }
        }
        isSweepFuncShown = isShow;
        showDeviceFuncView();
    }

    /**
     * Same rule as onPointCleanVisibility, for the zone plan square.
     */
    public final void onAreaCleanVisibility(Boolean isShow) {
        if (!isEditMode) {
            if (!isShow) {
                binding.dragview.reMoveDragAllView();
                binding.rmView.setShowPlanSquare(false);
            } else {
                binding.rmView.setShowPlanSquare(true);
            }
        }
        isAreaFuncShown = isShow;
        showDeviceFuncView();
    }

    /**
     * Empty reports are ignored, so the last non-empty value stays for uploadForbidMapData.
     */
    public final void onAreaForbidData(String data) {
        if (!TextUtils.isEmpty(data)) {
            this.areaForbidData = data;
        }
    }

    /**
     * Expects x at index 0 and y at index 1 in robot coordinates, converted to app coordinates
     * before the map view stores them.
     */
    public final void onLaserByPoint(int[] point) {
        if (!isEditMode) {
            binding.dragview.reMoveDragAllView();
        }
        int[] appPoint = binding.rmView.robotLocationToApp(point[0], point[1]);
        binding.rmView.setPoseXY(appPoint[0], appPoint[1]);
    }

    /**
     * Null results are ignored. The filter time goes up on every detail, and the reminder is
     * skipped while the consumables status reads 1.
     */
    public final void onDeviceDetail(DeviceDetail detail) {
        if (detail != null) {
            this.deviceDetail = detail;
            String name = detail.getName();
            if (!TextUtils.isEmpty(name)) {
                binding.mtvTitle.setText(name);
            }
            viewModel.uploadHepa(thirdDevId, devId, robotType, this.deviceDetail.getLastHepaTime());
            if (TuyaDeviceHandleUtils.getInstance().getConsumablesDataStatus() != 1) {
                showHepaRemindDialog();
            }
        }
    }

    //滤网提醒弹窗
    private void showHepaRemindDialog() {
        // should_remind must be 1. Type 1 asks for cleaning, with a second button opening the
        // guide. Type 2 asks for a change, and its second button does nothing. Any other type
        // leaves callBack null and shows nothing.
        if (deviceDetail.getHepaConfig().getHepa_should_remind() == 1) {
            String btnKnow = UIUtils.getString(R.string.ikonw);
            String btnOk;
            String btnSec;
            NewConfimDialog.CallBack callBack;
            NewConfimDialog.CallBackCancelSec secCallBack;
            String content;
            if (deviceDetail.getHepaConfig().getHepa_remind_type() == 1) {
                content = UIUtils.getString(R.string.robet_filter);
                btnOk = UIUtils.getString(R.string.filter_have_clean);
                btnSec = UIUtils.getString(R.string.filter_clean);
                callBack = this::onHepaCleanedConfirm;
                secCallBack = this::onHepaCleanGuide;
            } else {
                int remindType = deviceDetail.getHepaConfig().getHepa_remind_type();
                btnSec = "";
                if (remindType == 2) {
                    content = UIUtils.getString(R.string.filter_change);
                    btnOk = UIUtils.getString(R.string.ichanged);
                    callBack = this::onHepaChangedConfirm;
                    secCallBack = isOk -> {
                    };
                } else {
                    content = "";
                    btnOk = "";
                    btnSec = "";
                    callBack = null;
                    secCallBack = null;
                }
            }
            // Reuses upgradeDialog, so a prompt already showing on that instance suppresses this
            // reminder.
            if (callBack != null) {
                if (upgradeDialog == null) {
                    upgradeDialog = new NewConfimDialog(mContext);
                }
                if (!upgradeDialog.isShowing()) {
                    upgradeDialog.showDialog(null, content, btnOk, btnKnow, btnSec, callBack, secCallBack);
                }
            }
        }
    }

    /**
     * Only OK reports the filter as cleaned, and the report's result is ignored.
     */
    public final void onHepaCleanedConfirm(boolean isOk) {
        if (isOk) {
            viewModel.reportHepa(devId, thirdDevId, result -> {
            });
        }
    }

    /**
     * Opens the cleaning guide page only when the detail carries a URL config.
     */
    public final void onHepaCleanGuide(boolean isOk) {
        if (isOk && deviceDetail.getHepaUrlConfig() != null) {
            H5PagesMapConfigsUitils.gotoActivity(mContext, deviceDetail.getHepaUrlConfig().getCleaning());
        }
    }

    /**
     * OK resets the filter record; the other button just reports the current filter state.
     */
    private void onHepaChangedConfirm(boolean isOk) {
        if (isOk) {
            viewModel.reportHepaReset(devId, thirdDevId, result -> {
            });
            return;
        }
        viewModel.reportHepa(devId, thirdDevId, result -> {
        });
    }

    private void initConsumables() {
        // Status 0 skips consumables entirely: no observer is registered and nothing is fetched.
        if (TuyaDeviceHandleUtils.getInstance().getConsumablesDataStatus() != 0) {
            TuyaDeviceHandleUtils.getInstance().consumablesData.observe(this, this::onConsumablesData);
            TuyaDeviceHandleUtils.getInstance().getDeviceConsumablesData();
        }
    }

    /**
     * A null bean is ignored. Otherwise the tips are rebuilt and the list is redrawn from the
     * cached device faults.
     */
    private void onConsumablesData(ConsumablesDataBean bean) {
        if (bean != null) {
            consumablesTips = ConsumablesHelper.getConsumablesTipsData(bean);
            refreshFaultList(pendingFaultList, false);
        }
    }

    /**
     * Dismissing before showing lets the one instance replace its text when hints come in quick
     * succession.
     */
    public void showPositioningDialog(String text) {  //定位弹窗
        if (positioningDialog == null) {
            positioningDialog = new NewConfimDialog(mContext);
            positioningDialog.showCancelBut(false);
        }

        positioningDialog.dismiss();
        positioningDialog.showDialog(null, text, UIUtils.getString(R.string.ikonw), null, new NewConfimDialog.CallBack() {
            @Override
            public void onCallBack(boolean isOk) {
                if (isOk) {
                    positioningDialog.dismiss();
                }
            }
        });
    }

    /**
     * 设备更新弹窗
     *
     * @param type 0 普通更新，其他为强制更新，2 取消时退出页面
     */
    public void showUpgradeDialog(int type) {
        // Nothing shows while the device is offline or when upgradeInfo holds fewer than two
        // entries. Entries 0 and 1 both feed the text.
        if (isDeviceOnline) {
            List<UpgradeInfoBean> value = viewModel.upgradeInfo.getValue();
            if (value == null || value.size() < 2) {
                return;
            }

            String updateContent;
            String currentVersion;
            String versionUrk;
            String desc;
            UpgradeInfoBean bean = viewModel.upgradeInfo.getValue().get(0);
            UpgradeInfoBean bean2 = viewModel.upgradeInfo.getValue().get(1);
            currentVersion = bean.getCurrentVersion();
            String version = bean.getVersion();
            String currentVersion2 = bean2.getCurrentVersion();
            String version2 = bean2.getVersion();
            // An empty target version falls back to the current one: target "" with current
            // "1.2.3" shows as "v1.2.3".
            if (TextUtils.isEmpty(version)) {
                version = currentVersion;
            }
            if (TextUtils.isEmpty(version2)) {
                version2 = currentVersion2;
            }
            versionUrk = UIUtils.getString(R.string.text_device_upgrade_dialog_desc) + ": v" + version;
            currentVersion = UIUtils.getString(R.string.text_ota_current_version) + ": v" + currentVersion;

            desc = bean.getDesc();
            if (TextUtils.isEmpty(desc)) {
                desc = bean2.getDesc();
            }
            if (mustUpgradeDialog == null) {
                mustUpgradeDialog = new NewConfimDialog(mContext);
            }
            String title = UIUtils.getString(R.string.text_hardware_upgrades);
            String btnOk = UIUtils.getString(R.string.text_device_upgrade_dialog_confirm);
            String btnCancel;
            // Type 0 lists target, current and notes and offers the seven-day checkbox. Other
            // types show the must-upgrade text with only the target and notes.
            if (type == 0) {
                mustUpgradeDialog.showSevenDaysTip(true);
                mustUpgradeDialog.showUpgradeNoteDesc(true);
                updateContent = versionUrk + "\n" + currentVersion + "\n\n" + desc;
                btnCancel = UIUtils.getString(R.string.text_device_upgrade_dialog_cancel);
            } else {
                mustUpgradeDialog.showSevenDaysTip(false);
                updateContent = UIUtils.getString(R.string.text_device_must_upgrade_dialog_desc) + UIUtils.getString(R.string.text_device_upgrade_dialog_desc) + " v" + version + "\n" + desc;
                btnCancel = UIUtils.getString(R.string.text_device_must_upgrade_dialog_cancel);
            }
            //点在任何地方都不消失
            mustUpgradeDialog.isClickBgCancel(false);
            //点击返回键 不生效
            mustUpgradeDialog.setCanback(false);
            mustUpgradeDialog.showDialog(title, updateContent, btnOk, btnCancel, new NewConfimDialog.CallBack() {
                @Override
                public void onCallBack(boolean isOk) {
                    // The checkbox is recorded whichever button is pressed. It uses the
                    // device-uuid key that onHasUpgradeChanged reads.
                    if (mustUpgradeDialog.getSelectValue()) {
                        SharedPrefs.getInstance().setTipTime(SharedPrefs.getInstance().getDeviceUuid(), System.currentTimeMillis());
                    }
                    if (isOk) {
                        startUpgradeActivity();
                        return;
                    }
                    // Only type 2 closes the screen on cancel.
                    if (type == 2) {
                        finish();
                    }
                }
            });
            mustUpgradeDialog.setBtnCancelGrayBg();
        }
    }

    /**
     * Builds the prompt text from the first entry's upgrading description.
     */
    private void showUpgradingDialog(List<UpgradeInfoBean> list) {
        if (upgradeDialog == null) {
            upgradeDialog = new NewConfimDialog(mContext);
            upgradeDialog.showCancelBut(false);
        }
        String upgradingDesc = list.get(0).getUpgradingDesc();
        String btnOk = UIUtils.getString(R.string.text_just_upgrade);
        String btnCancel = UIUtils.getString(com.quatator.library.R.string.text_cancel);
        upgradeDialog.showDialog(upgradingDesc, btnOk, btnCancel, isOk -> onUpgradingConfirm(isOk));
    }

    /**
     * Charging counts if either the status report or the on-pile flag says so. A refused upgrade
     * only shows the low-battery toast, posted to mUiHandler.
     */
    public final void onUpgradingConfirm(boolean isOk) {
        if (isOk) {
            if (!DeviceUpgradePermissionUtils.canUpgradeSweeper(batteryLevel,
                    isCharging || TuyaDeviceHandleUtils.getInstance().getOnChargingPile())) {
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(UIUtils.getString(R.string.text_device_battery_low_tips));
                    }
                });
                return;
            }
            startUpgradeActivity();
        }
    }

    private void showMapEditTipDialog() {
        MapEditTipDialog dialog = new MapEditTipDialog(mContext);
        dialog.setRobotType(2);
        dialog.showDialog("", "", 8);
    }

    /**
     * Masking with 0xff makes bytes unsigned, and single digits are padded: {5, -1} gives "05ff".
     * An empty array gives "".
     */
    public String byteToHex(byte[] byte1) {
        StringBuilder sb = new StringBuilder("");
        for (byte b : byte1) {
            //byte 有符号，转换为无符号后再转十六进制
            int value = b & 0xff;
            String h = Integer.toHexString(value);
            if (h.length() == 1) {
                h = "0" + h;
            }
            sb.append(h);
        }
        return sb.toString().trim();
    }

    //固件升级
    private void startUpgradeActivity() {
        // Opens the firmware upgrade screen with the last reported battery level.
        DeviceUpgradeActivity.startActivity(mContext, thirdDevId, batteryLevel);
    }

    //应用更新
    private void checkAppUpgrade(String operationVersion) {
        // Skips when the controller is gone or either id is empty; findCurrentVersion returns ""
        // when no type-9 entry exists.
        if (upgradeTipController == null || TextUtils.isEmpty(productId) || TextUtils.isEmpty(operationVersion)) {
            return;
        }

        upgradeTipController.check(productId, operationVersion);
    }

    /**
     * Lets the controller add its app-upgrade banner entry before the list is shown.
     */
    private void appendBannerItems(List<DeviceFaultBean> list) {
        if (upgradeTipController != null) {
            upgradeTipController.appendBannerItem(list);
        }
    }

    /**
     * Needs both objects. It is called once, right after the new-style adapter is created.
     */
    private void bindAppUpgradeTipCallback() {
        if (faultNewAdapter == null || upgradeTipController == null) {
            return;
        }

        faultNewAdapter.setAppUpgradeTipCallback(new DeviceFaultNewAdapter.AppUpgradeTipCallback() {
            @Override
            public void onClose() {
                upgradeTipController.onBannerClosed();
            }

            @Override
            public void onGotoUpgrade(String targetUrl) {
                upgradeTipController.openUpgrade(targetUrl);
            }
        });
    }

    /**
     * Copies each bean first, so clearing pendingFaultList is safe even when it is the list passed
     * in. With cacheSource true the copy becomes the cached device faults; then one consumable tip
     * and the banner entries are appended for display only.
     */
    private void refreshFaultList(List<DeviceFaultBean> faultList, boolean cacheSource) {
        List<DeviceFaultBean> safeList = new ArrayList<>();
        if (faultList != null) {
            for (DeviceFaultBean bean : faultList) {
                safeList.add(new DeviceFaultBean(bean.getId(), bean.getDesc(), bean.getTip()));
            }
        }

        if (cacheSource) {
            pendingFaultList.clear();
            pendingFaultList.addAll(safeList);
        }

        // At most one consumable item is added, whatever the helper picks from the tips map.
        DeviceFaultBean first = ConsumablesHelper.getConsumablesTipInfo(consumablesTips);
        if (first != null) {
            safeList.add(new DeviceFaultBean(first.getId(), first.getDesc(), first.getTip()));
        }

        appendBannerItems(safeList);

        // With nothing to show, the list is hidden and both adapters keep their old data.
        if (safeList.isEmpty()) {
            binding.rvDeviceFault.setVisibility(View.GONE);
            return;
        }

        // Without an item animator, swapping in a whole new list runs no change animations.
        binding.rvDeviceFault.setItemAnimator(null);
        // The last item decides the style. If it has a non-empty tip, every item uses the new
        // layout; otherwise the old one is used.
        String tip = safeList.get(safeList.size() - 1).getTip();
        if (!TextUtils.isEmpty(tip)) {
            if (faultNewAdapter == null) {
                faultNewAdapter = new DeviceFaultNewAdapter(mContext, R.layout.item_device_fault_new, safeList);
                bindAppUpgradeTipCallback();
                binding.rvDeviceFault.setLayoutManager(new LinearLayoutManager(mContext));
                binding.rvDeviceFault.setAdapter(faultNewAdapter);
            } else {
                faultNewAdapter.setNewData(safeList);
                if (binding.rvDeviceFault.getAdapter() != faultNewAdapter) {
                    binding.rvDeviceFault.setAdapter(faultNewAdapter);
                }
            }
        } else {
            if (faultAdapter == null) {
                faultAdapter = new DeviceFaultAdapter(mContext, R.layout.item_device_fault, safeList);
                binding.rvDeviceFault.setLayoutManager(new LinearLayoutManager(mContext));
                binding.rvDeviceFault.setAdapter(faultAdapter);
            } else {
                faultAdapter.setNewData(safeList);
                if (binding.rvDeviceFault.getAdapter() != faultAdapter) {
                    binding.rvDeviceFault.setAdapter(faultAdapter);
                }
            }
        }

        binding.rvDeviceFault.setVisibility(View.VISIBLE);
    }

    public final void refreshFaultsNoData() {
        refreshFaultList(pendingFaultList, false);
    }

    /**
     * More than eight no-go boxes is refused with a formatted toast. A new box starts at a fixed
     * position, uses type 1 like the rebuilt no-go boxes (zones use 0), and scales with the
     * current map ratio.
     */
    public final void onAddForbiddenArea(View view) {
        //添加禁扫区域  最多添加8个矩形框
        if (binding.dragview.getMoveLayoutList().size() < 8) {
            binding.rmView.setIsCanScale(false);
            float scale = binding.rmView.getScaleRatio();
            binding.dragview.addDragView(R.layout.my_self_view, 500, 500, 500, 500, true, true, 1, scale);
            binding.dragview.setShowDelIcon(true);
        } else {
            String value = UIUtils.getString(R.string.most_add_restricted_area) + "";
            ToastUtils.showToast(String.format(value, 8));
        }
    }

    /**
     * Checks run in order: charging dock, robot position, pose, then zone cleaning. The first that
     * fails shows its toast and keeps edit mode open, so nothing is sent.
     */
    public final void onSaveForbidden(View view) {
        List<DrawSquareBean> pointList = binding.dragview.getFourPointLocation();
        if (binding.rmView.isContainChargeLocation(pointList)) {
            ToastUtils.show(UIUtils.getString(R.string.text_forbidden_zone_contain_charge));
            return;
        }
        if (binding.rmView.isContainCurrentLocation(pointList)) {
            String forbidden_zone_contain_device = UIUtils.getString(R.string.text_forbidden_zone_contain_device);
            ToastUtils.show(forbidden_zone_contain_device);
            return;
        }
        if (binding.rmView.isForbidZoneContainPose(pointList)) {
            ToastUtils.show(UIUtils.getString(R.string.text_restricted_cannot_contain_pose));
            return;
        }
        if (binding.rmView.isForbidZoneContainAreaCleaning(pointList)) {
            ToastUtils.show(UIUtils.getString(R.string.text_restricted_cannot_contain_clean_zone));
            return;
        }
        setEditMode(false);
        binding.rmView.setIsCanScale(true);

        // The boxes' corner lists go out through the map view, then the drag boxes are removed.
        List<List<int[]>> list = binding.dragview.getFourLocation();
        binding.rmView.sendForbiddenCleanByMorePoints(list);
        binding.dragview.reMoveDragAllView();
    }

    //进入清扫模式编辑
    public final void onCancelCurrCleanMode(Integer cleanModeId) {
        // Opens edit mode and rebinds Save and Add for the mode asked for, so the same buttons
        // commit whichever mode was opened. The map is reset and zoom locked while editing.
        setEditMode(true);
        if (cleanModeId == binding.btnSweepWhere.getId()) {
            binding.tvChangermodeTips.setText(UIUtils.getString(R.string.text_changermode_tips_point));
            binding.dragview.reMoveDragAllView();
            binding.rmView.setShowPlanSquare(false);
            binding.rmView.setShowPointSquare(false);
            binding.rmView.resetMapMatrix();
            binding.rmView.setIsCanScale(false);
            int[] poseXY = binding.rmView.getPoseXY();
            int x = poseXY[0];
            int y = poseXY[1];
            float scale = binding.rmView.getScaleRatio();
            ImageView pointView = new ImageView(this);
            pointView.setImageResource(ColorUtils.setImageResource(R.mipmap.icon_point_this,
                    R.mipmap.icon_point_this_okp,
                    R.mipmap.icon_point_this_useer));
            //-65536 表示没有机器位置
            if (poseXY[0] != -65536 && poseXY[1] != -65536) {
                // The pin is placed 32 px up and left of the pose. Without a pose it falls back to
                // 400, 400.
                binding.dragview.addImageView(pointView, x - 32, y - 32, false, true, scale);
            } else {
                binding.dragview.addImageView(pointView, 400, 400, false, true, scale);
            }
            binding.btnAddAreaClean.setVisibility(View.GONE);
            binding.btnSave.setOnClickListener(this::onSaveArea);
            return;
        }
        if (cleanModeId == binding.btnAreaClean.getId()) {
            binding.tvChangermodeTips.setText(UIUtils.getString(R.string.text_changermode_tips));
            binding.dragview.reMoveDragAllView();
            binding.rmView.setShowPlanSquare(false);
            binding.rmView.setShowPointSquare(false);
            binding.rmView.setShowPointSquare(false);
            binding.btnAddAreaClean.setOnClickListener(null);
            binding.btnAddAreaClean.setOnClickListener(this::onAddSingleArea);
            List<DrawSquareBean> squares = new ArrayList<>(binding.rmView.getPlanSquareData());
            float scale = binding.rmView.getScaleRatio();
            if (squares.size() > 0) {
                for (int i = 0; i < squares.size(); i++) {
                    DrawSquareBean square = squares.get(i);
                    // Each stored square is widened so the drag box lines up with it: left minus
                    // 10 dp, top minus 24 dp, right plus 10 dp, bottom plus 24 dp.
                    int left = UIUtils.getFloatToInt(square.getLeft()) - UIUtils.dp2Px(10);
                    int top = UIUtils.getFloatToInt(square.getTop()) - UIUtils.dp2Px(20) - UIUtils.dp2Px(4);
                    int right = UIUtils.dp2Px(10) + UIUtils.getFloatToInt(square.getRight());
                    int bottom = UIUtils.getFloatToInt(square.getBottom());
                    binding.dragview.addDragView(R.layout.my_self_view, left, top, right, UIUtils.dp2Px(24) + bottom, true, true, 0, scale);
                }
            } else {
                // With no zone stored, one default box is offered so the user has something to
                // drag.
                binding.dragview.addDragView(R.layout.my_self_view, 400, 400, 500, 500, true, true, 0, scale);
            }
            binding.dragview.setShowDelIcon(true);
            binding.rmView.resetMapMatrix();
            binding.rmView.setIsCanScale(false);
            binding.btnSave.setOnClickListener(null);
            binding.btnSave.setOnClickListener(this::onSavePlanArea);
            return;
        }
        if (cleanModeId == binding.btnForbiddenClean.getId()) {
            binding.tvChangermodeTips.setText(UIUtils.getString(R.string.text_add_forbidden_area));
            binding.dragview.reMoveDragAllView();
            binding.rmView.setShowForbidSquare(false);
            binding.btnAddAreaClean.setOnClickListener(null);
            binding.btnAddAreaClean.setOnClickListener(this::onAddForbiddenArea);
            List<DrawSquareBean> squares = new ArrayList<>(binding.rmView.getForbidSquareData());
            float scale = binding.rmView.getScaleRatio();
            if (squares.size() > 0) {
                for (int i = 0; i < squares.size(); i++) {
                    DrawSquareBean square = squares.get(i);
                    int left = UIUtils.getFloatToInt(square.getLeft()) - UIUtils.dp2Px(10);
                    int top = UIUtils.getFloatToInt(square.getTop()) - UIUtils.dp2Px(20) - UIUtils.dp2Px(4);
                    int right = UIUtils.dp2Px(10) + UIUtils.getFloatToInt(square.getRight());
                    int bottom = UIUtils.getFloatToInt(square.getBottom());
                    // Same widening as for zones, with type 1 marking no-go boxes.
                    binding.dragview.addDragView(R.layout.my_self_view, left, top, right, UIUtils.dp2Px(24) + bottom, true, true, 1, scale);
                }
            } else {
                binding.dragview.addDragView(R.layout.my_self_view, 500, 500, 500, 500, true, true, 1, scale);
            }
            binding.dragview.setShowDelIcon(true);
            binding.rmView.resetMapMatrix();
            binding.rmView.setIsCanScale(false);
            binding.btnSave.setOnClickListener(null);
            binding.btnSave.setOnClickListener(this::onSaveForbidden);
        }
    }

    /**
     * Reads the isActive and isWorking fields at confirm time. A robot that went idle meanwhile
     * goes straight to in-page edit; one still running is stopped first.
     */
    public final void onCancelCleanModeConfirm(int cleanModeId, NewConfimDialog dialog, boolean isOk) {
        if (isOk) {
            if (!isActive && !isWorking) {
                viewModel.CancelCurrCleanModeLiveData.setValue(cleanModeId);
            } else {
                stopCurrentClean(cleanModeId);
            }
        }
        dialog.dismiss();
    }

    /**
     * The isActive and isWorking parameters shadow the fields. When idle, any conflicting mode is
     * cancelled and the editor opens at once; otherwise a confirmation is asked.
     */
    public void showCancelCurrCleanModeDialog(String text, boolean isActive, boolean isWorking, int cleanModeId) {
        if (!isActive && !isWorking) {
            //未运动中
            if (TuyaDeviceHandleUtils.getInstance().isShowAreaCleanImage() && cleanModeId == binding.btnSweepWhere.getId()) {
                //更换为扫哪里 结束区域清扫
                viewModel.onCancelSweepAndAreaCleaning("108");
            } else if (TuyaDeviceHandleUtils.getInstance().isShowPointCleanImage() && cleanModeId == binding.btnAreaClean.getId()) {
                //更换为区域清洁 结束单点清扫
                viewModel.onCancelSweepAndAreaCleaning("109");
            }
            // Every branch below either overwrites this value or returns, so the default 1 is
            // never sent as is.
            int cleanModeValue = 1;
            if (cleanModeId == binding.btnSweepWhere.getId()) {
                //扫哪里
                cleanModeValue = 0;
            } else if (cleanModeId == binding.btnAreaClean.getId()) {
                //区域清洁
                cleanModeValue = 1;
            } else if (cleanModeId == binding.btnForbiddenClean.getId()) {
                //禁扫区域
                cleanModeValue = 2;
            } else {
                // Any other button id falls back to the in-page edit mode.
                viewModel.CancelCurrCleanModeLiveData.setValue(cleanModeId);
                return;
            }
            // Opens the separate laser editor with the current map, path, map bean, mode and
            // centre offset.
            MapSettingEditCleanLaserActivity.startActivity(mContext, displayName, binding.rmView.getLaserMapData(), binding.rmView.getPathLaserData(), binding.rmView.getMapDataBean(), cleanModeValue, binding.rmView.getCenterOffsetXY());
            return;
        }
        //清扫中需要确认
        NewConfimDialog newConfimDialog = new NewConfimDialog(UIUtils.getContext());
        newConfimDialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);
        newConfimDialog.showCancelBut(true);
        newConfimDialog.showDialog("", text, UIUtils.getString(com.quatator.library.R.string.text_confirm), UIUtils.getString(com.quatator.library.R.string.text_cancel),
                isOk -> onCancelCleanModeConfirm(cleanModeId, newConfimDialog, isOk));
    }

    //结束当前清扫
    public final void stopCurrentClean(final int id) {
        // After a successful stop, a shown zone or point mode is cancelled with "108" or "109".
        // Then the same id mapping as the idle path opens the editor. A failure only shows a
        // toast.
        TuyaDeviceHandleUtils.getInstance().stopClean(new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onError(String code, String error) {
                ToastUtils.show(error + "\uff1a" + code);
            }

            @Override
            public void onSuccess() {
                if (TuyaDeviceHandleUtils.getInstance().isShowAreaCleanImage()) {
                    viewModel.onCancelSweepAndAreaCleaning("108");
                } else if (TuyaDeviceHandleUtils.getInstance().isShowPointCleanImage()) {
                    viewModel.onCancelSweepAndAreaCleaning("109");
                }
                int cleanModeValue;
                if (id == binding.btnSweepWhere.getId()) {
                    //扫哪里
                    cleanModeValue = 0;
                } else if (id == binding.btnAreaClean.getId()) {
                    //区域清洁
                    cleanModeValue = 1;
                } else if (id == binding.btnForbiddenClean.getId()) {
                    //禁扫区域
                    cleanModeValue = 2;
                } else {
                    viewModel.CancelCurrCleanModeLiveData.setValue(id);
                    return;
                }

                MapSettingEditCleanLaserActivity.startActivity(mContext, displayName, binding.rmView.getLaserMapData(), binding.rmView.getPathLaserData(), binding.rmView.getMapDataBean(), cleanModeValue, binding.rmView.getCenterOffsetXY());
            }
        });
    }

    //启动陀螺仪地图
    public void startGyroscopeListenerMap(int area) {
        // 同步锁避免重复初始化
        synchronized (this) {
            // Synchronizing on the activity makes the check and set of the flag atomic. The first
            // caller's area is the one used.
            if (!isGyroscopeMapStarted) {
                isGyroscopeMapStarted = true;
                binding.rmView.setDevice(thirdDevId, robotType, deviceModelName, mUiHandler, area, null);
            }
        }
    }

    /**
     * Called on the first finished map load when support is on. Each call adds three more
     * observers to the singleton's LiveData.
     */
    public final void observeMapSaveStatus() {
        TuyaDeviceHandleUtils.getInstance().mapSwitch.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String value) {
                // "1" hides the tip. "0" shows it only with an empty map and one of the four
                // resting statuses; in any other case it is left as it is.
                if (!TextUtils.isEmpty(value) && "1".equals(value)) {
                    binding.rlMapSaveTips.setVisibility(View.GONE);
                    return;
                }
                if (!TextUtils.isEmpty(value) && "0".equals(value) && binding.rmView.isNullMapData()) {
                    boolean isSleepDevice = UIUtils.getString(R.string.text_device_status_sleep).equals(deviceStatus)
                            || UIUtils.getString(R.string.text_device_status_standby).equals(deviceStatus)
                            || UIUtils.getString(R.string.text_device_status_charge_complete).equals(deviceStatus)
                            || UIUtils.getString(R.string.text_device_status_charging).equals(deviceStatus);
                    if (!isSleepDevice) {
                        return;
                    }
                    binding.rlMapSaveTips.setVisibility(View.VISIBLE);
                }
            }
        });
        TuyaDeviceHandleUtils.getInstance().mapSaveSwitchMark.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isOn) {
                isMapSaveSwitchOn = isOn;
                String switchSaveMap = TuyaDeviceHandleUtils.getInstance().getSwitchSaveMap();
                boolean isSleepDevice = UIUtils.getString(R.string.text_device_status_sleep).equals(deviceStatus)
                        || UIUtils.getString(R.string.text_device_status_standby).equals(deviceStatus)
                        || UIUtils.getString(R.string.text_device_status_charge_complete).equals(deviceStatus)
                        || UIUtils.getString(R.string.text_device_status_charging).equals(deviceStatus);
                // Same condition as the mapData callback, without the isSupportDialog check.
                if (!isMapSaveSwitchOn && binding.rmView.isNullMapData() && "0".equals(switchSaveMap) && isSleepDevice) {
                    binding.rlMapSaveTips.setVisibility(View.VISIBLE);
                    return;
                }
                binding.rlMapSaveTips.setVisibility(View.GONE);
            }
        });
        TuyaDeviceHandleUtils.getInstance().mapSaveResultMark.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isFail) {
                isMapSaveResultFail = isFail;
                //距离上次提示超过7天
                boolean isTipExpired = System.currentTimeMillis() - SharedPrefs.getInstance().getMapSaveResultTipTime() > WEEK_MILLIS;
                if (isMapSaveResultFail && isTipExpired) {
                    showMapSaveFailDialog();
                    return;
                }
                if (mapSaveFailDialog != null) {
                    mapSaveFailDialog.dismiss();
                }
            }
        });
    }

    //关闭保存地图失败提示
    public final void closeMapSaveFailTips() {
        // Publishes "126": false. Both outcomes are only logged.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("126", Boolean.FALSE);
        TuyaDeviceHandleUtils.getInstance().publishDps(jsonObject.toJSONString(), new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onError(String code, String error) {
                BindLogger.logMessage("code = ", code, "; error = ", error, "mapSaveFailTips");
            }

            @Override
            public void onSuccess() {
                LogUtil.d("mapSaveFailTips", "close success");
            }
        });
    }

    /**
     * The checkbox is reset on every show, so "don't remind" has to be chosen again each time. On
     * OK the device flag is also cleared.
     */
    public final void showMapSaveFailDialog() {
        if (mapSaveFailDialog == null) {
            mapSaveFailDialog = new NewConfimDialog(mContext);
        }
        String title = UIUtils.getString(R.string.text_map_save_fail_dialog_title);
        String btnOk = UIUtils.getString(R.string.text_h5_proceed_confirm);
        mapSaveFailDialog.isClickBgCancel(false);
        mapSaveFailDialog.showCancelBut(false);
        mapSaveFailDialog.showMapSaveFailTips(true);
        mapSaveFailDialog.setSelectValue(false);
        mapSaveFailDialog.showSevenDaysTip(true);
        mapSaveFailDialog.showDialog(title, "", btnOk, "", new NewConfimDialog.CallBack() {
            @Override
            public void onCallBack(boolean isOk) {
                if (isOk) {
                    closeMapSaveFailTips();
                }
                if (mapSaveFailDialog.getSelectValue()) {
                    SharedPrefs.getInstance().setMapSaveResultTipTime(System.currentTimeMillis());
                }
            }
        });
    }

    /**
     * A CRLF is appended to the text. Writing after seeking to the end adds to the file, and "rwd"
     * flushes content to storage on each write. The bytes use the platform default charset, and
     * errors are only printed.
     */
    public void writeTxtToFile(String strcontent, File file) {
        strcontent = StringUtils2.concat(strcontent, "\r\n");
        try {
            if (!file.exists()) {
                file.getParentFile().mkdirs();//生成文件夹
                file.createNewFile();//生成文件
            }
            RandomAccessFile raf = new RandomAccessFile(file, "rwd");
            raf.seek(file.length());
            raf.write(strcontent.getBytes());
            raf.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first non-null type-9 entry with a current version. A null list or no match
     * gives "", which checkAppUpgrade skips.
     */
    private String findCurrentVersion(List<UpgradeInfoBean> upgradeList) {
        if (upgradeList == null) {
            return "";
        }
        for (UpgradeInfoBean bean : upgradeList) {
            if (bean != null && bean.getType() == 9 && !TextUtils.isEmpty(bean.getCurrentVersion())) {
                return bean.getCurrentVersion();
            }
        }
        return "";
    }

    /**
     * Path data during relocation means positioning is done, so the overlay and the flag are
     * cleared without waiting for a status report.
     */
    private void onPathDataChanged(Boolean hasData) {
        if (isRelocating && hasData) {
            binding.llOffContainer.setVisibility(View.GONE);
            binding.vBkg.setVisibility(View.GONE);
            isRelocating = false;
        }
    }

    /**
     * Reads deviceUpgradeInfo, not upgradeInfo. Only upgradeType 0 gets the optional dialog, shown
     * when the last tip is over seven days old. The new-version flag on rhView is set in every
     * case.
     */
    public final void onHasUpgradeChanged(Boolean hasUpgrade) {
        if (hasUpgrade) {
            UpgradeInfoBean bean = viewModel.deviceUpgradeInfo.getValue().get(0);
            if (bean != null && bean.getUpgradeType() == 0) {
                String deviceUuid = SharedPrefs.getInstance().getDeviceUuid();
                long tipTime = SharedPrefs.getInstance().getTipTime(deviceUuid);
                //距离上次提示超过7天
                if (System.currentTimeMillis() - tipTime > WEEK_MILLIS) {
                    showUpgradeDialog(0);
                }
            }
            binding.rhView.setHasNewVersion(true);
        }
    }

    /**
     * An upgrade already in progress opens the upgrade screen directly, without a prompt.
     */
    public final void onHasUpgradingChanged(Boolean isUpgrading) {
        if (isUpgrading) {
            startUpgradeActivity();
        }
    }

    //扫哪里  保存定位点
    public final void onSaveArea(View view) {
        // The point is each drag box's centre: left 100 with width 64 gives x = 132. A failed
        // check shows its toast and keeps edit mode. A valid point is sent, edit mode is left and
        // the boxes are removed.
        if (binding.dragview.getMoveLayoutList() != null) {
            int size = binding.dragview.getMoveLayoutList().size();
            for (int i = 0; i < size; i++) {
                MoveLayout moveLayout = binding.dragview.getMoveLayoutList().get(i);
                int x = moveLayout.getWidth() / 2 + moveLayout.getLayout_Left();
                int y = moveLayout.getHeight() / 2 + moveLayout.getLayout_Top();
                if (binding.rmView.isInForbidZone(x, y)) {
                    ToastUtils.show(UIUtils.getString(R.string.text_pose_cannot_set_in_forbid_zone));
                } else if (!binding.rmView.isNotPoseBlank(x, y)) {
                    ToastUtils.show(UIUtils.getString(R.string.text_pose_cannot_blank_area));
                } else if (binding.rmView.isPoseContainCharge(x, y)) {
                    ToastUtils.show(UIUtils.getString(R.string.text_pose_cannot_set_in_charge));
                } else {
                    binding.rmView.sendLaserByPoint(x, y);
                    setEditMode(false);
                    binding.rmView.setIsCanScale(true);
                    binding.dragview.reMoveDragAllView();
                }
            }
        }
    }

    //添加区域清扫方形
    public final void onAddSingleArea(View view) {
        //区域清扫只能添加一个矩形框
        if (binding.dragview.getMoveLayoutList().size() == 0) {
            // Zones allow one box only; a second attempt shows a toast.
            binding.rmView.setIsCanScale(false);
            float scale = binding.rmView.getScaleRatio();
            binding.dragview.addDragView(R.layout.my_self_view, 400, 400, 500, 500, true, true, 0, scale);
            binding.dragview.setShowDelIcon(true);
        } else if (binding.dragview.getMoveLayoutList().size() >= 1) {
            String text = UIUtils.getString(R.string.text_onlyone_region_added);
            ToastUtils.show(text);
        }
    }

    //区域清扫  保存方形
    public final void onSavePlanArea(View view) {
        // Checks run in order: no-go overlap, blank area, then charging dock. A failure keeps edit
        // mode; success sends the box corners and restores zoom.
        List<DrawSquareBean> pointList = binding.dragview.getFourPointLocation();
        if (binding.rmView.isPlanInForbidZone(pointList)) {
            ToastUtils.show(UIUtils.getString(R.string.text_pose_cannot_set_in_forbid_zone));
            return;
        }
        if (!binding.rmView.isPlanAreaContainBlank(pointList)) {
            ToastUtils.show(UIUtils.getString(R.string.text_area_cannot_set_in_blank_zone));
            return;
        }
        if (binding.rmView.isZoningAreaContainCharge(pointList)) {
            ToastUtils.show(UIUtils.getString(R.string.text_clean_area_contain_charge));
            return;
        }
        setEditMode(false);
        binding.rmView.setIsCanScale(true);
        binding.rmView.sendAreaCleanByMorePoints(binding.dragview.getFourLocation());
        binding.dragview.reMoveDragAllView();
    }

    /**
     * The dialog and report results sent here need no handling on this page.
     */
    public static void ignoreDialogResult(boolean result) {
    }
}
