/*
 * Runs the detail page for one cleaning robot: a live map, a control handle, battery and status
 * readouts, a fault and tip list, firmware and app upgrade prompts, and an edit mode for placing a
 * spot-clean point, cleaning zones and forbidden zones. Data enters from the intent's device bean
 * in initData and fans out to the view model, the map view (rmView), the handle view (rhView) and
 * the shared device-handle singleton. Device reports come back through the RobotHandleView
 * callback and through LiveData observers, which update flags such as isCharging, isWorking,
 * isOnline and isPositioning. updateBatteryIcon, updateAnimationState and the fault list read
 * those flags. onChildCreate fixes the call order: binding, view model, upgrade-tip controller,
 * data, views, observers, then the event bus.
 */
package com.quatator.robotlife.ui.device.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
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

import com.alibaba.fastjson.JSON;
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
import com.quatator.robotlife.bean.OtaRequestInfoCoolkit;
import com.quatator.robotlife.databinding.ActivityDeviceDetailBinding;
import com.quatator.robotlife.dialog.APPUpdateDialog;
import com.quatator.robotlife.dialog.MapEditTipDialog;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.helper.ConsumablesHelper;
import com.quatator.robotlife.ui.DeviceFaultAdapter;
import com.quatator.robotlife.ui.DeviceFaultNewAdapter;
import com.quatator.robotlife.ui.device.manual_operation.DeviceNewManualOperationActivity;
import com.quatator.robotlife.ui.device.setting.DeviceUpgradeActivity;
import com.quatator.robotlife.ui.device.video.DeviceVideoPlayActivity;
import com.quatator.robotlife.ui2.detail.DetailAppUpgradeTipController;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.DeviceUpgradePermissionUtils;
import com.quatator.robotlife.uitils.H5PagesMapConfigsUitils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;
import com.quatator.robotlife.widget.RobotHandleView;
import com.quatator.robotlife.widget.RobotMapSurfaceView;
import com.quatator.robotlife.widget.drag.MoveLayout;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.quatator.robotlife.helper.EventBusHelper;

import json.JsonBuilder;

import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;

public class DeviceDetailActivity extends BaseActivity {
    public Activity activity;
    public ActivityDeviceDetailBinding binding;
    /**
     * Starts at 1 and is replaced by the bean's navigation type. Laser robots get the map-editing
     * buttons and the 10-second polling loop. Other types start the gyroscope map one second after
     * setup.
     */
    public int navigationType = 1;
    public String screenStatus = "screen_status";
    public String thirdDevId;
    public String homeDeviceId;
    public String deviceId;
    public String gyroStatus;
    public boolean loaded = false;
    public int clearArea;
    public int clearTime;
    public String deviceStatusText;
    /**
     * -1 means the offline countdown is not running. startOffCountdown sets it to 1, and
     * deviceOnlineStatus checks for -1 to decide whether to start the countdown or cancel it.
     */
    public int offCountdown = -1;
    /**
     * Guarded inside a synchronized block so that only the first startGyroscopeListenerMap call
     * hands the map its device. Later calls are ignored.
     */
    public boolean mapStarted = false;
    public boolean isCleaning;
    public boolean isWorking;
    /**
     * Percentage from residualElectricity. It picks the battery icon bucket and is passed on to
     * the manual-operation page, the upgrade page and the low-power upgrade check.
     */
    public int battery = 0;
    public boolean isCharging;
    public boolean errorReported;
    /**
     * Starts true so the battery text shows until a report marks the device offline.
     */
    public boolean isOnline = true;
    /**
     * URL of the model's stopped-state picture. It is shown in the idle and working animation
     * states, and only when it is non-null.
     */
    public String stoppedImageUrl;
    /**
     * Set from the clear-mode callback. When the robot is cleaning but not working, true hides the
     * status animation so the map and its path stay visible.
     */
    public boolean showPath = true;
    public String clearModeValue;
    /**
     * Animation state: -1 is hidden, 1 the charging gif, 2 cleaning or working, 3 the idle
     * picture. States 1 and 3 are skipped when already active, so their images are not reloaded on
     * every status report.
     */
    public int animState = -1;
    public DeviceDetail deviceDetail = null;
    public NewConfimDialog confirmDialog;
    public DeviceDetailViewModel mViewModel;
    /**
     * Lets the polling loop send one request while the device is idle. Once cleared it is not set
     * again within this class, so later idle polls send nothing.
     */
    public boolean firstRequest = true;
    public NewConfimDialog mapSwitchDialog;
    public DeviceFaultAdapter faultAdapter;
    public DeviceFaultNewAdapter faultNewAdapter;
    /**
     * Last non-empty forbidden-zone string reported by the device. setForbidData ignores empty
     * values, so an empty report keeps the previous string.
     */
    public String forbidData = "";
    public boolean isPaused;
    public boolean isChangeDevice = false;
    /**
     * True only until the end of the first onChildResume, so the refreshes that run on later
     * resumes are skipped when the page first opens.
     */
    public boolean firstResume = true;
    public String lastDeviceModel;
    public long stopTime;
    public long resumeTime;
    public String thirdProductIdTuya;
    public APPUpdateDialog appUpdateDialog;
    public List<UpgradeInfoBean> upgradeInfoList;
    public int hardwareSdkSource;
    /**
     * Makes the over-the-air status observer act once per page. Later true values are ignored.
     */
    public boolean otaChecked;
    public boolean isShareDevice;
    /**
     * Read once when the activity is constructed. Throughout the class, the value 4 selects a
     * separate set of branches for requests, path clearing and upgrade checks.
     */
    public int iotPlatform = SharedPrefs.getInstance().getIotPlatform();
    public NewConfimDialog positioningDialog;
    public NewConfimDialog videoDialog;
    /**
     * True while the device reports relocating. It blocks the three map-edit buttons and is
     * cleared by any other status or by the arrival of path data.
     */
    public boolean isPositioning;
    /**
     * Last fault list reported by the device, kept apart from the consumables and upgrade entries
     * so that refreshFaultList can re-append those entries to an unchanged list.
     */
    public final List<DeviceFaultBean> faultBeans = new ArrayList<>();
    public DetailAppUpgradeTipController appUpgradeTipController;
    public String deviceName;
    public String deviceModelName;
    public NewConfimDialog upgradeDialog;
    /**
     * 1000 × 60 × 60 × 24 × 7 = 604,800,000 ms. The optional upgrade dialog reappears only when at
     * least this long has passed since the stored tip time.
     */
    public static final long ONE_WEEK_MS = 1000L * 60 * 60 * 24 * 7;
    /**
     * While true, zone and point LiveData updates leave the drag views alone, so device reports do
     * not wipe shapes the user is still editing.
     */
    public boolean editMode = false;
    /**
     * Consumables tip data built from the device's consumables report. It supplies the consumables
     * entry in the fault list and is emptied by the "clear_consumables_data" event before a fresh
     * fetch.
     */
    public Map<String, ConsumablesListBean> consumablesMap;

    // Counts up once per second while offline and closes the page after 20 ticks
    Runnable mOffRunnable = new Runnable() {
        @Override
        public void run() {
            // Worked example: startOffCountdown posts at once with the count at 1. The runs move
            // it to 2, 3 … 20 at one-second intervals, and the run that finds 20 calls finish,
            // about 19 seconds after going offline.
            if (offCountdown < 20) {
                offCountdown++;
                mUiHandler.postDelayed(mOffRunnable, 1000);
            } else {
                finish();
            }
        }
    };

    /**
     * Passes only the device bean, so the page opens with isChangeDevice and isShareDevice false.
     */
    public static void startActivity(Context context, HomeDeviceInfoBean deviceInfo) {
        Intent intent = new Intent(context, DeviceDetailActivity.class);
        intent.putExtra("bean", deviceInfo);
        context.startActivity(intent);
    }

    /**
     * isChange makes onChildDestroy post "ACTION_CHANGE_DEVICE". isShare is passed to the handle
     * view as the share flag.
     */
    public static void startActivity(Context context, HomeDeviceInfoBean deviceInfo, boolean isChange, boolean isShare) {
        Intent intent = new Intent(context, DeviceDetailActivity.class);
        intent.putExtra("bean", deviceInfo);
        intent.putExtra("isChangeDevice", isChange);
        intent.putExtra("isShareDevice", isShare);
        context.startActivity(intent);
    }

    /**
     * Puts ids and names under separate keys. initData reads none of these keys and closes the
     * page when the "bean" extra is absent.
     */
    public static void startActivity(Context context, String deviceId1, String thirdDevId, String deviceName, int navigationType, String deviceModelName) {
        Intent intent = new Intent(context, DeviceDetailActivity.class);
        intent.putExtra("dev_id", deviceId1);
        intent.putExtra("third_dev_id", thirdDevId);
        intent.putExtra("robot_type", navigationType);
        intent.putExtra("device_model_name_for_show", deviceModelName);
        intent.putExtra("name", deviceName);
        context.startActivity(intent);
    }

    /**
     * The order matters. The upgrade-tip controller must exist before data arrives so that
     * appendUpgradeBanner and checkAppUpgrade find it non-null. Observers are registered after
     * initData has set deviceId, thirdDevId and navigationType, because they read those fields.
     */
    @Override
    public void onChildCreate() {
        super.onChildCreate();
        setContentView(R.layout.activity_device_detail);
        activity = this;
        // The data-binding call inflates the layout again and returns the binding object that
        // every view reference in this class goes through.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_device_detail);
        // NewInstanceFactory builds the view model with its no-argument constructor, and the model
        // is scoped to this activity, so it survives configuration changes.
        mViewModel = new ViewModelProvider(
                this, new ViewModelProvider.NewInstanceFactory()).get(DeviceDetailViewModel.class);
        // Needed so that LiveData bound in the layout updates with this activity's lifecycle.
        binding.setLifecycleOwner(this);
        initUpgradeTipController();
        initData();
        initView();
        observeViewModels();
        useEventBus();
    }

    public final void initUpgradeTipController() {
        // The controller calls back into reloadFaults, which rebuilds the fault list from the
        // stored faults so that a new or closed upgrade banner shows up at once.
        appUpgradeTipController = new DetailAppUpgradeTipController(this, this::reloadFaults);
    }

    /**
     * Reads the intent, picks the request path by hardware source, wires the video button, the
     * handle-view callbacks and, for laser robots, the map-edit buttons and map loading, then asks
     * the singleton for the device's current data.
     */
    private void initData() {
        // On platform 4, resets the singleton's last-request time before any request from this
        // page is made.
        if (iotPlatform == 4) {
            TuyaDeviceHandleUtils.getInstance().resetLastRequestTimeCoolkit();
        }
        // Snapshot of the clear mode. updateAnimationState compares it with "wall_follow" and
        // "spiral", and any other value falls to the random-clean picture.
        clearModeValue = TuyaDeviceHandleUtils.getInstance().getClearModeValue();
        isChangeDevice = getIntent().getBooleanExtra("isChangeDevice", false);
        isShareDevice = getIntent().getBooleanExtra("isShareDevice", false);
        HomeDeviceInfoBean deviceInfo = (HomeDeviceInfoBean) getIntent().getSerializableExtra("bean");
        // Without a bean no ids are known, so the page closes before any request, listener or view
        // setup.
        if (deviceInfo == null) {
            finish();
            return;
        }
        stoppedImageUrl = deviceInfo.getDevice_model_work_status_configs().getStopped();
        deviceId = deviceInfo.getId();
        homeDeviceId = deviceInfo.getHome_device_id();
        thirdDevId = deviceInfo.getThird_dev_id();
        thirdProductIdTuya = deviceInfo.getThird_product_id_tuya();
        deviceName = deviceInfo.getName();
        deviceModelName = deviceInfo.getDevice_model_name_for_show();
        // The model name is written to prefs only when it differs from the stored one.
        String deviceModelNameTemp = SharedPrefs.getInstance().getDeviceModelName();
        if (!deviceModelName.equals(deviceModelNameTemp)) {
            SharedPrefs.getInstance().setDeviceModelName(deviceModelName);
        }
        navigationType = deviceInfo.getNavigation_type();
        hardwareSdkSource = deviceInfo.getHardware_sdk_source();
        // Hardware source 4 fetches the device's data, starts the view model's separate init, and
        // watches the over-the-air status. Any other source goes through the view model's initData
        // with both ids.
        if (hardwareSdkSource == 4) {
            showPath = true;
            TuyaDeviceHandleUtils.getInstance().getDeviceThing(thirdDevId, false);
            mViewModel.initDataCoolkit(deviceId);
            // On the first true status, a non-empty pn selects the PN-based firmware check and an
            // empty pn selects the plain check. handleOtaInfo then drives the app-upgrade banner
            // from the same info.
            TuyaDeviceHandleUtils.getInstance().otaInfoStatusCoolkit
                    .observe(this, status -> {
                        if (status && !isFinishing() && !otaChecked) {
                            otaChecked = true;
                            OtaRequestInfoCoolkit info = TuyaDeviceHandleUtils.getInstance().getOtaRequestInfo();
                            if (info != null) {
                                if (!TextUtils.isEmpty(info.getPn())) {
                                    mViewModel.checkDeviceUpgradeFromPNDevice(thirdDevId);
                                } else {
                                    mViewModel.checkDeviceUpgradeCoolkit();
                                }
                                handleOtaInfo(info);
                            }
                        }
                    });
        } else {
            mViewModel.initData(thirdDevId, deviceId);
        }
        SharedPrefs.getInstance().setDeviceNickName(deviceName);
        SharedPrefs.getInstance().setDeviceIdForDeviceList(deviceId);
        // The operation guide opens once per third-party device id, and never on platform 4. The
        // flag is saved before the guide starts, so returning to this page does not reopen it.
        boolean deviceUseTipsDialog = SharedPrefs.getInstance().getDeviceUseTipsDialog(thirdDevId);
        if (!deviceUseTipsDialog && SharedPrefs.getInstance().getIotPlatform() != 4) {
            SharedPrefs.getInstance().setDeviceUseTipsDialog(thirdDevId, true);
            OperationGuidelineActivity.startActivity(mContext, thirdDevId);
        }
        String m1Name = SharedPrefs.getInstance().getDeviceNameM1();
        String m1SN = SharedPrefs.getInstance().getDeviceSerialNumber();
        // Only when both the stored M1 name and this device's model are "M1" is the stored serial
        // number sent through setDp110.
        if ("M1".equals(m1Name) && "M1".equals(deviceModelName)) {
            TuyaDeviceHandleUtils.getInstance().setDp110(m1SN);
        }
        // Only the "P1" and "C5" models show the video monitoring button.
        if ("P1".equals(deviceModelName) || "C5".equals(deviceModelName)) {
            binding.btnVideoMonitoring.setVisibility(View.VISIBLE);
        } else {
            binding.btnVideoMonitoring.setVisibility(View.GONE);
        }
        binding.btnVideoMonitoring.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While the last gyroscope status is working or recharging, a confirm dialog
                // appears first. Confirming publishes data point "104" as false and opens the
                // video page only after the publish succeeds. A failure is only logged. In any
                // other status the video page opens directly.
                if (UIUtils.getString(R.string.text_device_status_working).equals(gyroStatus) || UIUtils.getString(R.string.text_device_status_recharging).equals(gyroStatus)) {
                    String text = UIUtils.getString(R.string.text_video_monitoring_tips);
                    if (videoDialog == null) {
                        videoDialog = new NewConfimDialog(mContext);
                    }
                    videoDialog.showDialog(text,
                            newValue -> {
                                if (newValue) {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("104", false);
                                    TuyaDeviceHandleUtils.getInstance().publishDps(jsonObject.toJSONString(), new TuyaDeviceHandleUtils.IDeviceHandelResult() {
                                        @Override
                                        public void onError(String errorCode, String errorMessage) {
                                            Log.e("onError", "code = " + errorCode + "; error = " + errorMessage);
                                        }

                                        @Override
                                        public void onSuccess() {
                                            DeviceVideoPlayActivity.startActivity(activity, thirdDevId, IOTConfig.RobotType.GYROSCOPE_TYPE, deviceModelName);
                                        }
                                    });
                                }
                            });
                } else {
                    DeviceVideoPlayActivity.startActivity(activity, thirdDevId, IOTConfig.RobotType.GYROSCOPE_TYPE, deviceModelName);
                }

            }
        });
        // The handle view reports device state through this callback. Each method stores the value
        // in a field and pushes it to the map view or to the shared UI, so later calls such as
        // updateAnimationState see current data.
        binding.rhView.setDevice(homeDeviceId, deviceId, thirdDevId, navigationType, deviceModelName, isShareDevice, deviceInfo.getHardware_sdk_source(), mUiHandler, new RobotHandleView.Callback() {
            @Override
            public void onDeviceClearMode(String mode, boolean clean) {
                // The mode argument is not used. The clear mode is re-read from the singleton so
                // that updateAnimationState sees the same value the singleton holds.
                clearModeValue = TuyaDeviceHandleUtils.getInstance().getClearModeValue();
                showPath = clean;
                binding.rmView.setShowPath(clean);
            }

            @Override
            public void onDeviceClearTime(int clearTime) {
                // Also read by the getDeviceInfoFinish observer, which restores the gyroscope path
                // only when the clear time is non-zero.
                DeviceDetailActivity.this.clearTime = clearTime;
                binding.rmView.setClearTime(clearTime);
            }

            @Override
            public void onDeviceClearArea(int area) {
                DeviceDetailActivity.this.clearArea = area;
            }

            @Override
            public void onClearArea(int area) {
                // Only gyroscope robots act on this. If it arrives before the delayed map start,
                // the area becomes the map's offset. After the map has started, mapStarted makes
                // it a no-op.
                if (navigationType == IOTConfig.RobotType.GYROSCOPE_TYPE) {
                    startGyroscopeListenerMap(area);
                }
            }

            @Override
            public void onDeviceFaultDesc(List<DeviceFaultBean> faultBeans) {
                // true replaces the stored fault list, so the consumables and banner refreshes
                // that follow reuse these faults.
                refreshFaultList(faultBeans, true);
            }

            @Override
            public void deviceStatusDesc(String statusDesc, boolean isCleaning, boolean isWorking, boolean isCharging) {
                deviceStatusText = statusDesc;
                binding.tvDeviceStatus.setText(statusDesc);


                if (isWorking != DeviceDetailActivity.this.isWorking){
                    DeviceDetailActivity.this.isWorking = isWorking;
                }
                // The battery icon is redrawn only when the charging flag actually changes, not on
                // every status report.
                if (isCharging != DeviceDetailActivity.this.isCharging){
                    DeviceDetailActivity.this.isCharging = isCharging;
                    updateBatteryIcon();
                }
                DeviceDetailActivity.this.isCleaning = isCleaning;
                binding.rmView.setWorkStatus(statusDesc);
                binding.rmView.setDeviceStatus(isWorking);
                binding.rmView.setIsDeviceCharging(isCharging);
                // Relocating shows the dimmed overlay with the positioning gif and sets
                // isPositioning, which blocks the edit buttons. Any other status hides the
                // overlay. The hasPathData observer can also end positioning early.
                if(UIUtils.getString(R.string.text_device_status_relocating).equals(statusDesc)){
                    binding.vBkg.setVisibility(View.VISIBLE);
                    binding.llOffContainer.setVisibility(View.VISIBLE);
                    binding.pbLoad.setVisibility(View.GONE);
                    binding.ivPositioningAdmin.setVisibility(View.VISIBLE);
                    // Glide must not be started for a destroyed activity, so the gif is loaded
                    // only while the context is alive.
                    if (!mContext.isDestroyed()) {
                        Glide.with(mContext).asGif()
                                .load(ColorUtils.setImageResource(R.drawable.gif_positioning, R.drawable.gif_positioning, R.drawable.gif_positioning))
                                .into(binding.ivPositioningAdmin);
                    }
                    binding.tvLoading.setText(UIUtils.getString(R.string.text_device_status_relocating));
                    isPositioning = true;
                    binding.rmView.setIsDevicePositioning(true);
                }else{
                    binding.llOffContainer.setVisibility(View.GONE);
                    binding.vBkg.setVisibility(View.GONE);
                    isPositioning=false;
                }
                // The charging text forces isCharging true with the charging icon, whatever flag
                // was passed. Leaving that text clears the flag and redraws the level icon once.
                if(UIUtils.getString(R.string.text_device_status_charging).equals(statusDesc)){
                    DeviceDetailActivity.this.isCharging = true;
                    binding.ivElectricity.setImageResource(R.mipmap.icon_charging);
                }else{
                    if (DeviceDetailActivity.this.isCharging){
                        DeviceDetailActivity.this.isCharging = false;
                        updateBatteryIcon();
                    }
                }
                // Reset on every report and set again only for the paused text. Charging and
                // recharging texts never mark the device paused.
                isPaused = false;
                if (!(UIUtils.getString(R.string.text_device_status_charging).equals(statusDesc) || UIUtils.getString(R.string.text_device_status_recharging).equals(statusDesc))) {
                    if (UIUtils.getString(R.string.text_device_status_paused).equals(statusDesc)) {
                        isPaused = true;
                    } else if (UIUtils.getString(R.string.text_device_status_standby).equals(statusDesc)) {
                        // Entering standby zeroes the displayed clear time and area, but only for
                        // the "N1" and "F1" models or on platform 4. Platform 4 also clears the
                        // drawn path.
                        if (deviceDetail != null) {
                            String deviceModelName = deviceDetail.getDevice_model_name_for_show();
                            if ("N1".equals(deviceModelName) ||
                                    "F1".equals(deviceModelName) ||
                                    iotPlatform == 4) {
                                binding.rhView.setClearArea(0);
                                binding.rhView.setClearTime(0);
                                binding.rhView.setClearTimeOrArea();
                            }
                        }
                        if (iotPlatform == 4) {
                            binding.rmView.clearPathData();
                        }
                    }
                }
                if (iotPlatform == 4) {
                    // On platform 4, charging or a charge-complete status also zeroes the clear
                    // counters.
                    if (isCharging || UIUtils.getString(R.string.text_device_status_charge_complete).equals(statusDesc)){
                        binding.rhView.setClearArea(0);
                        binding.rhView.setClearTime(0);
                        binding.rhView.setClearTimeOrArea();
                    }
                }
                updateAnimationState();
            }

            @Override
            public void fullScreen() {
                // Hands the current laser path bytes, the last path points and the battery to the
                // manual-operation page, so it opens with the same map state.
                byte[] pathLaserData = binding.rmView.getPathLaserData();
                String title = UIUtils.getString(R.string.text_transition_dmo);
                int[] laserLastPath = binding.rmView.getLaserLastPath();
                DeviceNewManualOperationActivity.startActivity(mContext, binding.rmView, title, thirdDevId,
                        navigationType, pathLaserData, laserLastPath, deviceModelName, battery);
            }

            @Override
            public void residualElectricity(int count) {
                // Every battery report redraws the icon. updateBatteryIcon shows the percentage
                // only while online.
                battery = count;
                updateBatteryIcon();
            }

            @Override
            public void onUpgrade() {
                openUpgradePage();
            }

            @Override
            public void deviceOnlineStatus(boolean onlineStatus) {
                // The online flag also decides whether updateBatteryIcon shows a level or the "no
                // data" icon, so the icon is redrawn after each change.
                isOnline = onlineStatus;
                if (onlineStatus) {
                    binding.tvDeviceStatus.setTextColor(UIUtils.getColor(com.quatator.library.R.color.text_color_6));
                    binding.tvElectricity.setTextColor(UIUtils.getColor(com.quatator.library.R.color.text_color_6));
                    binding.llOffContainer.setVisibility(View.GONE);
                    // The countdown is cancelled only when one is running (offCountdown not -1).
                    // It is then marked idle so a later offline report can start it again.
                    if (mOffRunnable != null) {
                        if (offCountdown != -1) {
                            mUiHandler.removeCallbacks(mOffRunnable);
                            offCountdown = -1;
                        }
                    }
                } else {
                    binding.tvDeviceStatus.setTextColor(UIUtils.getColor(R.color.text_color_c4c7cd));
                    // The countdown starts only if it is not already running, so repeated offline
                    // reports do not stack more callbacks. mOffRunnable is null once the page is
                    // destroyed, which stops new countdowns.
                    if (mOffRunnable != null && offCountdown == -1) {
                        startOffCountdown();
                    }
                }
                updateBatteryIcon();

                // When a platform-4 device comes online, the map is given the device id, fetches
                // the last path and resends its active state.
                if (iotPlatform == 4 && onlineStatus) {
                    binding.rmView.setDevId(thirdDevId);
                    binding.rmView.getLastPathCoolkit(false);
                    binding.rmView.resendUiActive();
                }
            }

            @Override
            public void onStartLaserPose(String pose, String laserConfig) {
                // Before any path data exists the pose goes to the handle view's clear-mode
                // change. Once path data exists the map handles the pose itself.
                if (binding.rmView.getPathLaserData() == null) {
                    binding.rhView.changeClearMode(pose, laserConfig);
                } else {
                    binding.rmView.dealLaserPoseData();
                }
            }

            @Override
            public void onDeviceChangeClearMode() {
            }
        });
        // Laser robots get the zone-editing buttons, the map callback that drives the loading
        // overlay, and the polling loop. Other robots start the gyroscope map after one second.
        if (navigationType == IOTConfig.RobotType.LASER_TYPE) {
            // Both matrix callbacks are empty, so scaling and panning on the map do not change
            // this page.
            binding.rmView.setMatrixCallback(new RobotMapSurfaceView.MatrixCallback() {
                @Override
                public void postScale(float Multiple, float scale, float centerX, float centerY) {
                }

                @Override
                public void postTranslate(int translateX, int translateY) {
                }
            });
            // The model's function list decides which edit controls appear: data point 101 shows
            // the forbidden-zone button, 102 the clean layout and 103 the sweep layout. A null
            // list shows none of them.
            List<DeviceFunConfigBean> pidFuncConfigs = deviceInfo.getPid_func_configs();
            int dpIdSize = 0;
            if (pidFuncConfigs != null) {
                dpIdSize = pidFuncConfigs.size();
                for (int i = 0; i < dpIdSize; i++) {
                    int dpId = pidFuncConfigs.get(i).getFunc_dp_id();
                    if (dpId == 101) {
                        binding.btnForbiddenClean.setVisibility(View.VISIBLE);
                    } else if (dpId == 102) {
                        binding.cleanLayout.setVisibility(View.VISIBLE);
                    } else if (dpId == 103) {
                        binding.sweepLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
            binding.btnSweepWhere.setOnClickListener(v -> {
                // Positioning blocks editing and shows a tip instead. If a zone clean is active,
                // the user is asked to end it (code "108"). If a spot clean is active, the user is
                // asked to cancel it (code "109"). Only when neither is active does the
                // mode-change dialog lead into spot placement.
                if (isPositioning) {
                    showPositioningDialog(UIUtils.getString(R.string.text_positioning_sweep_tips));
                    return;
                }
                if (TuyaDeviceHandleUtils.getInstance().isShowAreaCleanImage()){
                    mViewModel.onEnsureCancelSweepAndAreaCleanDialog(UIUtils.getString(R.string.text_whether_or_end_zone),"108",binding.btnSweepWhere.getId());
                }else if (TuyaDeviceHandleUtils.getInstance().isShowPointCleanImage()){
                    mViewModel.onEnsureCancelSweepAndAreaCleanDialog(UIUtils.getString(R.string.text_whether_or_not_sweep),"109",binding.btnSweepWhere.getId());
                }else {
                    showCancelCurrCleanModeDialog(UIUtils.getString(R.string.text_change_clean_mode_sweep_where_tips),isCleaning,isWorking,binding.btnSweepWhere.getId());
                }
            });
            binding.btnAreaClean.setOnClickListener(v -> {
                if (isPositioning) {
                    showPositioningDialog(UIUtils.getString(R.string.text_positioning_area_tips));
                    return;
                }
                // Same three-step check as the spot button, with the spot-clean test first.
                // Reaching the mode-change dialog leads into zone editing.
                if (TuyaDeviceHandleUtils.getInstance().isShowPointCleanImage()){
                    mViewModel.onEnsureCancelSweepAndAreaCleanDialog(UIUtils.getString(R.string.text_whether_or_not_sweep),"109",binding.btnAreaClean.getId());
                }else if(TuyaDeviceHandleUtils.getInstance().isShowAreaCleanImage()){
                    mViewModel.onEnsureCancelSweepAndAreaCleanDialog(UIUtils.getString(R.string.text_whether_or_end_zone),"108",binding.btnAreaClean.getId());
                }else {
                    showCancelCurrCleanModeDialog(UIUtils.getString(R.string.text_change_clean_mode_area_clean_tips),isCleaning,isWorking,binding.btnAreaClean.getId());
                }
            });
            binding.btnForbiddenClean.setOnClickListener(v -> {
                if (isPositioning) {
                    showPositioningDialog(UIUtils.getString(R.string.text_positioning_forbidden_tips));
                    return;
                }
                // Forbidden zones skip the active-clean checks and go straight to the mode-change
                // dialog, which stops current cleaning first if needed.
                showCancelCurrCleanModeDialog(UIUtils.getString(R.string.text_change_clean_mode_forbidden_tips),isCleaning,isWorking,binding.btnForbiddenClean.getId());
            });
            binding.btnCancel.setOnClickListener(v -> {
                // Leaves edit mode without sending anything: map scaling comes back, forbidden
                // squares show again, the drag views and the map's forbidden data are cleared, and
                // the normal controls return.
                binding.rmView.setIsCanScale(true);
                binding.rmView.setShowForbidSquare(true);
                binding.dragview.reMoveDragAllView();
                binding.rmView.setForbidData("");
                setEditMode(false);
            });
            // Offset 0 with a loading callback. The callback posts its view changes to the UI
            // handler.
            binding.rmView.setDevice(thirdDevId, navigationType, mUiHandler, 0,
                    new RobotMapSurfaceView.CallBack() {
                        @Override
                        public void loadMap(boolean isShow) {
                            mUiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Relocation takes priority over map loading: the overlay
                                    // stays up with the relocating text until the status changes.
                                    if(UIUtils.getString(R.string.text_device_status_relocating).equals(deviceStatusText)){
                                        binding.vBkg.setVisibility(View.VISIBLE);
                                        binding.llOffContainer.setVisibility(View.VISIBLE);
                                        binding.tvLoading.setText(UIUtils.getString(R.string.text_device_status_relocating));
                                        return;
                                    }
                                    if (isShow) {
                                        binding.llOffContainer.setVisibility(View.VISIBLE);
                                        binding.tvLoading.setText(AppStrings.getText(R.string.text_map_loading));
                                    } else {
                                        binding.llOffContainer.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                    });
            // Polling is started only for laser robots.
            requestDps();
        } else {
            // Gives the handle view one second to report a clear area. If onClearArea has already
            // started the map, this call is ignored by mapStarted.
            mUiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startGyroscopeListenerMap(0);
                }
            }, 1000);
        }
        // Source 4 fetches the device's data again. Other sources pass the whole bean to the
        // singleton's device-change init.
        if (hardwareSdkSource == 4) {
            TuyaDeviceHandleUtils.getInstance().getDeviceThing(thirdDevId, false);
        } else {
            TuyaDeviceHandleUtils.getInstance().changeDeviceInit(deviceInfo);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        // Each ColorUtils call chooses one of three drawables, so every icon has three variants
        // and all of them must exist when an icon is replaced.
        binding.btnAddAreaClean.setCompoundDrawables(null, ColorUtils.setDrawableTop(getDrawable(R.mipmap.icon_add_area_clean), getDrawable(R.mipmap.icon_add_area_clean_okp), getDrawable(R.mipmap.icon_add_area_clean_useer)), null, null);
        binding.btnSweepWhere.setImageResource(ColorUtils.setImageResource(R.mipmap.icon_sweep_where, R.mipmap.icon_sweep_where_okp, R.mipmap.icon_sweep_where_useer));
        binding.btnAreaClean.setImageResource(ColorUtils.setImageResource(R.mipmap.icon_area_clean, R.mipmap.icon_area_clean_okp, R.mipmap.icon_area_clean_useer));
        binding.btnForbiddenClean.setCompoundDrawables(null, ColorUtils.setDrawableTop(getDrawable(R.mipmap.icon_forbidden_clean), getDrawable(R.mipmap.icon_forbidden_clean_okp), getDrawable(R.mipmap.icon_forbidden_clean_useer)), null, null);
        binding.btnCancel.setCompoundDrawables(null, ColorUtils.setDrawableTop(getDrawable(R.mipmap.icon_edit_mode_cancel), getDrawable(R.mipmap.icon_edit_mode_cancel_okp), getDrawable(R.mipmap.icon_edit_mode_cancel_useer)), null, null);
        binding.btnSave.setCompoundDrawables(null, ColorUtils.setDrawableTop(getDrawable(R.mipmap.icon_edit_mode_save), getDrawable(R.mipmap.icon_edit_mode_save_okp), getDrawable(R.mipmap.icon_edit_mode_save_useer)), null, null);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Returning true consumes every touch, so taps on the animation panel never fall through
        // to the map underneath.
        binding.llDeviceStatusAnim.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }

    /**
     * Appends the text plus "\r\n" to the file, creating parent folders and the file if needed.
     * Any exception is printed and swallowed, so callers never see a failure.
     */
    public void writeTxtToFile(String strcontent, File fmPath) {
        strcontent = strcontent + "\r\n";
        try {
            if (!fmPath.exists()) {
                fmPath.getParentFile().mkdirs();
                fmPath.createNewFile();
            }
            // Mode "rwd" writes content to storage synchronously. Seeking to the current length
            // makes each call append instead of overwrite.
            try (RandomAccessFile raf = new RandomAccessFile(fmPath, "rwd")) {
                raf.seek(fmPath.length());
                raf.write(strcontent.getBytes());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: map forbidden data "A", stored forbidData "B" and mapData "C" give the line "A,BC".
     * The line is appended to map_data.txt under the app's external "txt" folder, and the whole
     * file, with every line appended so far, is posted as "map_data".
     */
    public final void uploadForbidMapData(String mapData) {
        String currentForbidData = binding.rmView.getForbidData();
        String content = currentForbidData + "," + forbidData + mapData;
        File dir = getExternalFilesDir("txt");
        File file = new File(dir, "map_data.txt");
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            writeTxtToFile(content, file);
            // The upload happens only when both the map's forbidden data and mapData are
            // non-empty. The server callbacks are empty, so a failure is silent.
            if (!TextUtils.isEmpty(currentForbidData) && !TextUtils.isEmpty(mapData)) {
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
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts at 1 rather than 0, so the countdown's first run moves it to 2 and the page closes
     * after 19 more seconds offline.
     */
    private void startOffCountdown() {
        offCountdown = 1;
        mUiHandler.post(mOffRunnable);
    }

    public final void setForbidData(String data) {
        // Empty or null input keeps the previous value, so a cleared report never blanks the
        // stored data.
        if (!TextUtils.isEmpty(data)) {
            forbidData = data;
        }
    }

    /**
     * Registers every LiveData observer against this activity's lifecycle. Singleton streams carry
     * device state and zone shapes, view-model streams carry details and upgrades, and
     * CancelCurrCleanModeLiveData switches the map into one of the three edit modes.
     */
    public final void observeViewModels() {
        observeConsumables();
        TuyaDeviceHandleUtils.getInstance().getDeviceInfoFinish
                .observe(this, status -> {
                    // When the device's data has finished loading while working or paused with a
                    // non-zero clear time, the gyroscope path is fetched again with the current
                    // clear area.
                    if (!isFinishing() && clearTime != 0 && status) {
                        if (UIUtils.getString(R.string.text_device_status_working).equals(deviceStatusText) ||
                                UIUtils.getString(R.string.text_device_status_paused).equals(deviceStatusText)) {
                            binding.rmView.getGyroscopeLastPath(clearArea, "");
                        }
                    }
                });
        mViewModel.deviceRemove
                .observe(this, status -> {
                    if (status) {
                        finish();
                    }
                });
        binding.rmView.hasPathData
                .observe(this, status -> {
                    // Path data arriving while relocating means relocation has finished, so the
                    // overlay is hidden and editing is unblocked.
                    if (isPositioning && status) {
                        binding.llOffContainer.setVisibility(View.GONE);
                        binding.vBkg.setVisibility(View.GONE);
                        isPositioning = false;
                    }
                });
        TuyaDeviceHandleUtils.getInstance().gyroscopeDeviceStatus
                .observe(this, status -> {
                    // Kept only so the video button can tell whether the robot is working or
                    // recharging.
                    gyroStatus = status;
                });
        TuyaDeviceHandleUtils.getInstance().mAreaForbidData
                .observe(this, status -> {
                    setForbidData(status);
                });
        TuyaDeviceHandleUtils.getInstance().isShowPointCleanImageLiveData
                .observe(this, status -> {
                    // Outside edit mode, the spot marker follows the device: it is shown when
                    // true, and when false it is hidden and the drag views are cleared. The cancel
                    // button follows the value even during editing.
                    if (!editMode) {
                        if (!status) {
                            binding.dragview.reMoveDragAllView();
                            binding.rmView.setShowPointSquare(false);
                        } else {
                            binding.rmView.setShowPointSquare(true);
                        }
                    }
                    if (!status) {
                        binding.cancelSweep.setVisibility(View.INVISIBLE);
                    } else {
                        binding.cancelSweep.setVisibility(View.VISIBLE);
                    }
                });
        TuyaDeviceHandleUtils.getInstance().isShowAreaCleanImageLiveData
                .observe(this, status -> {
                    // Same pattern for the zone-clean squares and the zone cancel button.
                    if (!editMode) {
                        if (!status) {
                            binding.dragview.reMoveDragAllView();
                            binding.rmView.setShowPlanSquare(false);
                        } else {
                            binding.rmView.setShowPlanSquare(true);
                        }
                    }
                    if (!status) {
                        binding.cancelClean.setVisibility(View.INVISIBLE);
                    } else {
                        binding.cancelClean.setVisibility(View.VISIBLE);
                    }
                });
        TuyaDeviceHandleUtils.getInstance().mLaserByPointLiveData
                .observe(this, status -> {
                    // The device's spot point is converted from robot coordinates to view
                    // coordinates before it becomes the map's pose marker.
                    if (!editMode) {
                        binding.dragview.reMoveDragAllView();
                    }
                    int[] appXY = binding.rmView.robotLocationToApp(status[0], status[1]);
                    binding.rmView.setPoseXY(appXY[0], appXY[1]);
                });
        // Each inner list holds one shape's points. Index 0 and index 2 are taken as opposite
        // corners, converted to view coordinates and drawn as one rectangle. A shape with fewer
        // than three points draws nothing. A null or empty list clears the squares and hides them.
        TuyaDeviceHandleUtils.getInstance().mAreaCleanByMorePointsLiveData
                .observe(this, new Observer<List<List<int[]>>>() {
                    @Override
                    public void onChanged(List<List<int[]>> squareData) {
                        if (!editMode) {
                            binding.dragview.reMoveDragAllView();
                            binding.rmView.clearPlanData();
                            binding.dragview.setShowDelIcon(false);
                        }
                        if (squareData != null && squareData.size() > 0) {
                            for (int i = 0; i < squareData.size(); i++) {
                                List<int[]> dotData = squareData.get(i);
                                int startX = 0;
                                int startY = 0;
                                for (int j = 0; j < dotData.size(); j++) {
                                    int pointX;
                                    int pointY;
                                    if (j == 0) {
                                        // 第一个坐标
                                        int[] startXY = dotData.get(j);
                                        int[] appXY = binding.rmView.robotLocationToApp(startXY[0], startXY[1]);
                                        startX = appXY[0];
                                        startY = appXY[1];
                                    }
                                    if (j == 2) {
                                        // 第三个坐标
                                        int[] startXY = dotData.get(j);
                                        int[] appXY = binding.rmView.robotLocationToApp(startXY[0], startXY[1]);
                                        pointX = appXY[0];
                                        pointY = appXY[1];
                                        binding.rmView.addPlanData(startX, startY, pointX, pointY);
                                    }
                                }
                            }
                        } else {
                            binding.rmView.clearPlanData();
                            binding.rmView.setShowPlanSquare(false);
                        }
                    }
                });
        // Existing forbidden squares are cleared before redrawing, so the map always mirrors the
        // latest report exactly. Corners come from indices 0 and 2 as for zone cleaning. A null or
        // empty list hides and clears all of them.
        TuyaDeviceHandleUtils.getInstance().mAreaForbidMorePointsLiveData
                .observe(this, new Observer<List<List<int[]>>>() {
                    @Override
                    public void onChanged(List<List<int[]>> squareData) {
                        if (!editMode) {
                            binding.dragview.reMoveDragAllView();
                        }
                        if (squareData != null && squareData.size() > 0) {
                            binding.rmView.clearForbidData();
                            for (int i = 0; i < squareData.size(); i++) {
                                List<int[]> dotData = squareData.get(i);
                                int startX = 0;
                                int startY = 0;
                                for (int j = 0; j < dotData.size(); j++) {
                                    int pointX;
                                    int pointY;
                                    if (j == 0) {
                                        // 第一个坐标
                                        int[] startXY = dotData.get(j);
                                        int[] appXY = binding.rmView.robotLocationToApp(startXY[0], startXY[1]);
                                        startX = appXY[0];
                                        startY = appXY[1];
                                    }
                                    if (j == 2) {
                                        // 第三个坐标
                                        int[] startXY = dotData.get(j);
                                        int[] appXY = binding.rmView.robotLocationToApp(startXY[0], startXY[1]);
                                        pointX = appXY[0];
                                        pointY = appXY[1];
                                        binding.rmView.addForbidData(startX, startY, pointX, pointY);
                                    }
                                }
                                binding.dragview.setShowDelIcon(false);
                                binding.rmView.setShowForbidSquare(true);
                            }
                        } else {
                            binding.rmView.setShowForbidSquare(false);
                            binding.rmView.clearForbidData();
                        }
                    }
                });
        mViewModel.deviceDetailInfo
                .observe(this, deviceDetailInfo -> {
                    // A detail report updates the title (empty names are ignored), uploads the
                    // HEPA time, and may show the filter reminder.
                    if (deviceDetailInfo != null) {
                        deviceDetail = deviceDetailInfo;
                        String name = deviceDetailInfo.getName();
                        if (!TextUtils.isEmpty(name)) binding.titleview.setTitle(name);
                        mViewModel.uploadHepa(thirdDevId, deviceId, navigationType, deviceDetail.getLastHepaTime());
                        // The filter reminder is skipped when the consumables data status is 1.
                        // Any other status leads to showHepaReminder.
                        if (TuyaDeviceHandleUtils.getInstance().getConsumablesDataStatus() != 1) {
                            showHepaReminder();
                        }
                    }
                });
        mViewModel.upgradeInfo
                .observe(this, upgradeInfoBeans -> {
                    if (upgradeInfoBeans != null && !upgradeInfoBeans.isEmpty()) {
                        // Only an entry of type 9 with a non-empty current version feeds the
                        // app-upgrade check. A list without one yields "" and the check is
                        // skipped.
                        String currentVersion = findCurrentVersion(upgradeInfoBeans);
                        checkUpgradeVersion(currentVersion);
                    }
                });
        // Keeps fetching pages while the view model reports more.
        mViewModel.hasNext.observe(this, hasNext -> {
            if (hasNext) {
                mViewModel.getMorePage();
            }
        });
        mViewModel.mustUpgrade.observe(this, mustUpgrade -> {
            // A required upgrade always shows the blocking dialog (mode 2), whose cancel button
            // closes the page.
            if (mustUpgrade) {
                showUpgradeDialog(2);
            }
        });
        mViewModel.hasUpgrade.observe(this, hasUpgrade -> {
            if (hasUpgrade) {
                // Outside platform 4, the optional dialog needs the first device-upgrade entry to
                // have upgrade type 0. Platform 4 always qualifies. The upgrade badge on the
                // handle view is set in every case.
                UpgradeInfoBean upgradeInfo = null;
                if (iotPlatform != 4) {
                    upgradeInfo = mViewModel.deviceUpgradeInfo.getValue().get(0);
                }
                if ((upgradeInfo != null && upgradeInfo.getUpgradeType() == 0)
                        || iotPlatform == 4) {
                    String deviceUuid = SharedPrefs.getInstance().getDeviceUuid();
                    long tipTime = SharedPrefs.getInstance().getTipTime(deviceUuid);
                    // Example: a tip time stored three days ago gives 259,200,000 ms, which is not
                    // more than 604,800,000, so the dialog stays hidden. After eight days it shows
                    // again.
                    if (System.currentTimeMillis() - tipTime > ONE_WEEK_MS) {
                        showUpgradeDialog(0);
                    }
                }
                binding.rhView.setHasNewVersion(true);
            }
        });
        mViewModel.hasUpgrading.observe(this, hasUpgrading -> {
            if (hasUpgrading) {
                openUpgradePage();
            }
        });
        mViewModel.CancelCurrCleanModeLiveData
                .observe(this, id -> {
                    // The value is the id of the button that started editing. Edit mode is entered
                    // first, then that button's id chooses spot placement, zone editing or
                    // forbidden-zone editing.
                    setEditMode(true);
                    if (id == binding.btnSweepWhere.getId()) {
                        binding.tvChangermodeTips.setText(UIUtils.getString(R.string.text_changermode_tips_point));
                        binding.dragview.reMoveDragAllView();
                        binding.rmView.setShowPlanSquare(false);
                        binding.rmView.setShowPointSquare(false);
                        // The map matrix is reset and scaling turned off, so drag-view positions
                        // and map coordinates share one scale while editing.
                        binding.rmView.resetMapMatrix();
                        binding.rmView.setIsCanScale(false);
                        int[] xy = binding.rmView.getPoseXY();
                        int x = xy[0];
                        int y = xy[1];
                        float scaleValue = binding.rmView.getScaleRatio();

                        ImageView imageSweepWhere = new ImageView(this);
                        imageSweepWhere.setImageResource(ColorUtils.setImageResource(R.mipmap.icon_point_this, R.mipmap.icon_point_this_okp, R.mipmap.icon_point_this_useer));
                        // -1 << 16 is -65536, the pose value used when no position is known. Then
                        // the marker is placed at 400, 400. Otherwise the marker sits 32 px up and
                        // left of the robot's position.
                        if (xy[0] != -1 << 16 && xy[1] != -1 << 16) {
                            binding.dragview.addImageView(imageSweepWhere, x - 32, y - 32, false, true, scaleValue);
                        } else {
                            binding.dragview.addImageView(imageSweepWhere, 400, 400, false, true, scaleValue);
                        }
                        binding.btnAddAreaClean.setVisibility(View.GONE);
                        binding.btnSave.setOnClickListener(v -> {
                            onSaveLocation(v);
                        });
                    } else if (id == binding.btnAreaClean.getId()) {
                        binding.tvChangermodeTips.setText(UIUtils.getString(R.string.text_changermode_tips));
                        binding.dragview.reMoveDragAllView();
                        binding.rmView.setShowPlanSquare(false);
                        binding.rmView.setShowPointSquare(false);
                        binding.rmView.setShowPointSquare(false);
                        binding.btnAddAreaClean.setOnClickListener(null);
                        binding.btnAddAreaClean.setOnClickListener(v -> {
                            onAddAreaClick(v);
                        });
                        // Works on a copy of the current zone squares, so clearing the map's data
                        // while editing cannot change the list being iterated.
                        List<DrawSquareBean> data = new ArrayList<>(binding.rmView.getPlanSquareData());
                        float scaleValue = binding.rmView.getScaleRatio();
                        if (data.size() > 0) {
                            for (int i = 0; i < data.size(); i++) {
                                DrawSquareBean drawSquareBean = data.get(i);
                                float left = drawSquareBean.getLeft();
                                float top = drawSquareBean.getTop();
                                float right = drawSquareBean.getRight();
                                float buttom = drawSquareBean.getBottom();
                                // Each existing square becomes a drag view padded by 10 dp left
                                // and right, 24 dp above (20 + 4) and 24 dp below. The type
                                // argument is 0 for zones.
                                binding.dragview.addDragView(R.layout.my_self_view,
                                        UIUtils.getFloatToInt(left) - UIUtils.dp2Px(10),
                                        UIUtils.getFloatToInt(top) - UIUtils.dp2Px(20) - UIUtils.dp2Px(4),
                                        UIUtils.getFloatToInt(right) + UIUtils.dp2Px(10),
                                        UIUtils.getFloatToInt(buttom) + UIUtils.dp2Px(24),
                                        true, true, 0, scaleValue);
                            }
                        } else {
                            // With no existing zone, one default drag view spans 400, 400 to 500,
                            // 500.
                            binding.dragview.addDragView(R.layout.my_self_view, 400, 400, 500, 500, true, true, 0,scaleValue);
                        }

                        binding.dragview.setShowDelIcon(true);
                        binding.rmView.resetMapMatrix();
                        binding.rmView.setIsCanScale(false);
                        binding.btnSave.setOnClickListener(null);
                        binding.btnSave.setOnClickListener(v -> {
                            onSaveAreaClean(v);
                        });
                    } else if (id == binding.btnForbiddenClean.getId()) {
                        binding.tvChangermodeTips.setText(UIUtils.getString(R.string.text_add_forbidden_area));
                        binding.dragview.reMoveDragAllView();
                        binding.rmView.setShowForbidSquare(false);
                        binding.btnAddAreaClean.setOnClickListener(null);
                        binding.btnAddAreaClean.setOnClickListener(v -> {
                            onAddForbidClick(v);
                        });
                        // Same conversion for forbidden squares, with type argument 1. With none,
                        // a default view is placed at 500, 500 to 500, 500.
                        List<DrawSquareBean> data = new ArrayList<>(binding.rmView.getForbidSquareData());
                        float scaleValue = binding.rmView.getScaleRatio();
                        if (data.size() > 0) {
                            for (int i = 0; i < data.size(); i++) {
                                DrawSquareBean drawSquareBean = data.get(i);
                                float left = drawSquareBean.getLeft();
                                float top = drawSquareBean.getTop();
                                float right = drawSquareBean.getRight();
                                float buttom = drawSquareBean.getBottom();
                                binding.dragview.addDragView(R.layout.my_self_view,
                                        UIUtils.getFloatToInt(left) - UIUtils.dp2Px(10),
                                        UIUtils.getFloatToInt(top) - UIUtils.dp2Px(20) - UIUtils.dp2Px(4),
                                        UIUtils.getFloatToInt(right) + UIUtils.dp2Px(10),
                                        UIUtils.getFloatToInt(buttom) + UIUtils.dp2Px(24),
                                        true, true, 1, scaleValue);
                            }
                        } else {
                            binding.dragview.addDragView(R.layout.my_self_view, 500, 500, 500, 500, true, true, 1,scaleValue);
                        }

                        binding.dragview.setShowDelIcon(true);
                        binding.rmView.resetMapMatrix();
                        binding.rmView.setIsCanScale(false);
                        binding.btnSave.setOnClickListener(null);
                        binding.btnSave.setOnClickListener(v -> {
                            onSaveForbidZone(v);
                        });
                    }
                });
        // The cancel buttons ask for confirmation only while the matching clean is shown on the
        // map. Otherwise a tap does nothing.
        binding.cancelClean.setOnClickListener(view -> confirmCancelAreaClean());

        binding.cancelSweep.setOnClickListener(view -> confirmCancelSweep());
    }

    public final void reloadFaults() {
        // Reuses the stored device faults (false keeps them) so that only the consumables and
        // upgrade entries are rebuilt.
        refreshFaultList(faultBeans, false);
    }

    @Override
    public void onChildDestroy() {
        super.onChildDestroy();
        if (appUpgradeTipController != null) {
            appUpgradeTipController.destroy();
        }
        TuyaDeviceHandleUtils.getInstance().setDeviceDetailPage(false);
        TuyaDeviceHandleUtils.getInstance().resetStatus();
        binding.rmView.onDestroy();
        binding.rhView.onDestroy();
        if (mRunnable != null) {
            mUiHandler.removeCallbacks(mRunnable);
            mRunnable = null;
        }
        if (mOffRunnable != null) {
            mUiHandler.removeCallbacks(mOffRunnable);
            mOffRunnable = null;
        }
        // Only pages opened through a device change announce that change when they close.
        if (isChangeDevice){
            EventBusHelper.post("ACTION_CHANGE_DEVICE",EventBus.getDefault());
        }
    }

    @Override
    public void onChildResume() {
        super.onChildResume();
        // Marks the detail page active again and records when the page resumed.
        TuyaDeviceHandleUtils.getInstance().setDeviceDetailPage(true);
        resumeTime = System.currentTimeMillis();
        binding.rmView.setReturnActivity(true);
        // After the first resume, gyroscope robots re-read the device's data, and platform 4
        // reinitializes the gyroscope map config. Platform 4 fetches the device's data on every
        // resume.
        if (!firstResume && navigationType == IOTConfig.RobotType.GYROSCOPE_TYPE) {
            TuyaDeviceHandleUtils.getInstance().getDeviceInfo();
        }
        if (iotPlatform == 4) {
            if (!firstResume) {
                binding.rmView.initGyroscopeConfig(0);
            }
            TuyaDeviceHandleUtils.getInstance().getDeviceThing(thirdDevId, false);
        }
        firstResume = false;
    }

    @Override
    public void onChildStop() {
        // Only the stop time is recorded here.
        stopTime = System.currentTimeMillis();
    }

    @Override
    public void onEventBus(EventBusBean eventBusBean) {
        super.onEventBus(eventBusBean);
        switch (eventBusBean.getTag()) {
            // An upgrade-update event re-runs the firmware check. Platform 4 chooses the PN-based
            // or the plain check by whether the stored over-the-air info has a pn, and a null info
            // counts as no pn.
            case "action_device_upgrade_update":
                if (iotPlatform == 4) {
                    OtaRequestInfoCoolkit info = TuyaDeviceHandleUtils.getInstance().getOtaRequestInfo();
                    String pn = info != null ? info.getPn() : null;
                    if (!TextUtils.isEmpty(pn)) {
                        mViewModel.checkDeviceUpgradeFromPNDevice(thirdDevId);
                    } else {
                        mViewModel.checkDeviceUpgradeCoolkit();
                    }
                } else {
                    mViewModel.checkDeviceUpgrade(thirdDevId);
                }
                break;
            case "ACTION_UPDATE_DEVICE"://更新设备名称
                String message = eventBusBean.getMsg();
                if (!TextUtils.isEmpty(message)) {
                    binding.titleview.setTitle(message);
                }
                break;
            case "clear_consumables_data":
                // The map is cleared and consumables refetched only when data was present. An
                // empty or null map leaves everything as it is.
                if (consumablesMap != null && !consumablesMap.isEmpty()) {
                    consumablesMap.clear();
                    TuyaDeviceHandleUtils.getInstance().getDeviceConsumablesData();
                }
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    public final void updateBatteryIcon() {
        if (isOnline) {
            binding.tvElectricity.setText(battery + "%");
            binding.tvElectricity.setVisibility(View.VISIBLE);
            if (isCharging) {
                binding.ivElectricity.setImageResource(R.mipmap.icon_charging);
            } else {
                if (battery == 100) {
                    binding.ivElectricity.setImageResource(R.mipmap.icon_electricity_detatil_100);
                } else if (battery > 90) {
                    binding.ivElectricity.setImageResource(R.mipmap.icon_electricity_detatil_100);
                } else if (battery > 80) {
                    binding.ivElectricity.setImageResource(R.mipmap.icon_electricity_detatil_90);
                } else if (battery > 70) {
                    binding.ivElectricity.setImageResource(R.mipmap.icon_electricity_detatil_80);
                } else if (battery > 60) {
                    binding.ivElectricity.setImageResource(R.mipmap.icon_electricity_detatil_70);
                } else if (battery > 50) {
                    binding.ivElectricity.setImageResource(R.mipmap.icon_electricity_detatil_60);
                } else if (battery > 40) {
                    binding.ivElectricity.setImageResource(R.mipmap.icon_electricity_detatil_50);
                } else if (battery > 30) {
                    binding.ivElectricity.setImageResource(R.mipmap.icon_electricity_detatil_40);
                } else if (battery > 20) {
                    binding.ivElectricity.setImageResource(R.mipmap.icon_electricity_detatil_30);
                } else if (battery > 10) {
                    binding.ivElectricity.setImageResource(R.mipmap.icon_electricity_detatil_20);
                } else if (battery > 0) {
                    binding.ivElectricity.setImageResource(R.mipmap.icon_electricity_detatil_10);
                } else {
                    binding.ivElectricity.setImageResource(R.mipmap.icon_electricity_detatil_0);
                }
            }
        } else {
            binding.ivElectricity.setImageResource(R.mipmap.icon_electricity_detatil_null);
            binding.tvElectricity.setVisibility(View.GONE);
            binding.llDeviceStatusAnim.setVisibility(View.GONE);
        }

    }

    /**
     * The lock and the mapStarted flag make the first caller the only one that configures the map.
     * Source 4 passes the stored map id, and other sources pass none.
     */
    public void startGyroscopeListenerMap(int offset) {
        synchronized (this) {
            if (!mapStarted) {
                mapStarted = true;
                if (hardwareSdkSource == 4) {
                    binding.rmView.setDevice(thirdDevId, navigationType, mUiHandler, offset, hardwareSdkSource, SharedPrefs.getInstance().getMapIdCoolkit());
                } else {
                    binding.rmView.setDevice(thirdDevId, navigationType, mUiHandler, offset, null);
                }
            }
        }
    }

    /**
     * Switches the page between two sets of views. Edit mode hides the status, sweep, clean,
     * forbidden-button and handle areas and shows the tip text, the save/cancel bar and the add
     * button. Normal mode reverses this and also hides the delete icons.
     */
    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
        binding.rmView.setEditSetting(editMode);
        if (!editMode) {
            binding.dragview.setShowDelIcon(false);
            binding.statusLayout.setVisibility(View.VISIBLE);
            binding.sweepLayout.setVisibility(View.VISIBLE);
            binding.cleanLayout.setVisibility(View.VISIBLE);
            binding.btnForbiddenClean.setVisibility(View.VISIBLE);
            binding.rhView.setVisibility(View.VISIBLE);
            binding.tvChangermodeTips.setVisibility(View.GONE);
            binding.changeLayout.setVisibility(View.GONE);
            binding.btnAddAreaClean.setVisibility(View.GONE);
        } else {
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

    //导航图最右侧保存 地图位置
    public final void onSaveLocation(View v) {
        // For each drag view, the centre point is tested against forbidden zones, blank map areas
        // and the charger, in that order. The first failing test shows its toast. Only a point
        // that passes all three is sent to the device, and then edit mode ends.
        if (binding.dragview.getMoveLayoutList() != null) {
            int size = binding.dragview.getMoveLayoutList().size();
            for (int i = 0; i < size; i++) {
                MoveLayout layout = binding.dragview.getMoveLayoutList().get(i);
                // The centre is the left edge plus half the width, and the top edge plus half the
                // height, so the tested point is the marker's middle.
                int x = layout.getLayout_Left() + layout.getWidth() / 2;
                int y = layout.getLayout_Top() + layout.getHeight() / 2;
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

    // 导航图添加区域清扫
    @SuppressLint("SetTextI18n")
    public final void onAddAreaClick(View v) {
        // A zone clean takes a single area. A second add shows a toast instead of a new drag view.
        if (binding.dragview.getMoveLayoutList().size() == 0) {
            binding.rmView.setIsCanScale(false);
            float scaleValue = binding.rmView.getScaleRatio();
            binding.dragview.addDragView(R.layout.my_self_view, 400, 400, 500, 500, true, true, 0,scaleValue);
            binding.dragview.setShowDelIcon(true);
        } else if (binding.dragview.getMoveLayoutList().size() >= 1) {
            ToastUtils.show(UIUtils.getString(R.string.text_onlyone_region_added));
        }
    }

    // 导航图区域清扫右侧保存按钮点击
    public final void onSaveAreaClean(View v) {
        // The four-corner positions are checked in order: the zone must not enter a forbidden
        // zone, must contain mapped space and must not contain the charger. A passing zone is sent
        // as points, and the page leaves edit mode.
        List<DrawSquareBean> loca = binding.dragview.getFourPointLocation();
        if (binding.rmView.isPlanInForbidZone(loca)) {
            ToastUtils.show(UIUtils.getString(R.string.text_pose_cannot_set_in_forbid_zone));
        } else if (!binding.rmView.isPlanAreaContainBlank(loca)) {
            ToastUtils.show(UIUtils.getString(R.string.text_area_cannot_set_in_blank_zone));
        } else if (binding.rmView.isZoningAreaContainCharge(loca)) {
            ToastUtils.show(UIUtils.getString(R.string.text_clean_area_contain_charge));
        } else {
            setEditMode(false);
            binding.rmView.setIsCanScale(true);
            binding.rmView.sendAreaCleanByMorePoints(binding.dragview.getFourLocation());
            binding.dragview.reMoveDragAllView();
        }

    }

    // 导航图添加禁区
    @SuppressLint("SetTextI18n")
    public final void onAddForbidClick(View v) {
        // Up to 8 forbidden drag views are allowed. The ninth attempt shows the limit message with
        // 8 filled in.
        if (binding.dragview.getMoveLayoutList().size() < 8) {
            binding.rmView.setIsCanScale(false);
            float scaleValue = binding.rmView.getScaleRatio();
            binding.dragview.addDragView(R.layout.my_self_view, 500, 500, 500, 500, true, true, 1,scaleValue);
            binding.dragview.setShowDelIcon(true);
        } else {
            ToastUtils.showToast(String.format(UIUtils.getString(R.string.most_add_restricted_area), 8));
        }

    }

    // 导航图禁区保存
    public final void onSaveForbidZone(View v) {
        // Forbidden zones are rejected if they contain the charger, the robot's current location,
        // the spot point or a zone being cleaned, checked in that order.
        List<DrawSquareBean> loca = binding.dragview.getFourPointLocation();
        if (binding.rmView.isContainChargeLocation(loca)) {
            ToastUtils.show(UIUtils.getString(R.string.text_forbidden_zone_contain_charge));
        } else if (binding.rmView.isContainCurrentLocation(loca)) {
            ToastUtils.show(UIUtils.getString(R.string.text_forbidden_zone_contain_device));
        } else if (binding.rmView.isForbidZoneContainPose(loca)) {
            ToastUtils.show(UIUtils.getString(R.string.text_restricted_cannot_contain_pose));
        } else if (binding.rmView.isForbidZoneContainAreaCleaning(loca)) {
            ToastUtils.show(UIUtils.getString(R.string.text_restricted_cannot_contain_clean_zone));
        } else {
            // When the saved-map switch reads "0", the zones are not sent. The user is asked to
            // turn map management on, and the page stays in edit mode.
            if ("0".equals(TuyaDeviceHandleUtils.getInstance().getSwitchSaveMap())) {
                //引导权限弹窗
                if (mapSwitchDialog == null) {
                    mapSwitchDialog = new NewConfimDialog(DeviceDetailActivity.this);
                }
                String content = UIUtils.getString(R.string.text_set_map_management_switch_tips);
                mapSwitchDialog.showDialog(content, UIUtils.getString(R.string.text_permission_request_confirm), UIUtils.getString(com.quatator.library.R.string.text_cancel), newValue -> {
                    if (newValue) {
                        openMapManagement();
                    }
                });
            } else {
                setEditMode(false);
                binding.rmView.setIsCanScale(true);
                binding.rmView.sendForbiddenCleanByMorePoints(binding.dragview.getFourLocation());
                binding.dragview.reMoveDragAllView();
            }
        }
    }

    //通过dps 开启地图管理
    void openMapManagement() {
        // Publishes a fixed payload on data point "112". Both results are only logged, so a
        // failure leaves the switch unchanged without telling the user.
        JSON json = JsonBuilder.buildJson("112", "aa0002000103");
        TuyaDeviceHandleUtils.getInstance().publishDps(json.toJSONString(), new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                Log.e("onError", "code = " + errorCode + ";  error = " + errorMessage);
            }

            @Override
            public void onSuccess() {
                Log.d("onSuccess", "地图管理开关打开成功");
            }
        });
    }

    public final void requestDps() {
        // Posted rather than run, so the first poll happens on the UI handler after setup
        // finishes.
        mUiHandler.post(mRunnable);
    }

    // Polls the device data points every 10 seconds; while idle only the first poll is sent
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // A null status (no report yet) matches none of the idle texts, so early polls always
            // send. The loop re-posts itself every time, so it runs until onChildDestroy removes
            // it.
            if (!UIUtils.getString(R.string.text_device_status_standby).equals(deviceStatusText) &&
                    !UIUtils.getString(R.string.text_device_status_sleep).equals(deviceStatusText) &&
                    !UIUtils.getString(R.string.text_device_status_charging).equals(deviceStatusText)) {
                TuyaDeviceHandleUtils.getInstance().RequestDps();
            } else {
                if (firstRequest) {
                    TuyaDeviceHandleUtils.getInstance().RequestDps();
                    firstRequest = false;
                }
            }
            mUiHandler.postDelayed(mRunnable, 10 * 1000);
        }
    };

    public final boolean isMapRobot() {
        // Both gyroscope and laser robots count as map robots. Other types never get the
        // app-upgrade check.
        return navigationType == IOTConfig.RobotType.GYROSCOPE_TYPE ||
                navigationType == IOTConfig.RobotType.LASER_TYPE;
    }

    public final void checkUpgradeVersion(String currentVersion) {
        // Uses the product id from the bean as the key for the app-upgrade check.
        checkAppUpgrade(thirdProductIdTuya, currentVersion);
    }

    public final void confirmCancelAreaClean() {
        // Passes -1 as the button id, so confirming the end of the zone clean does not lead into
        // any edit mode.
        if (TuyaDeviceHandleUtils.getInstance().isShowAreaCleanImage()) {
            mViewModel.onEnsureCancelSweepAndAreaCleanDialog(UIUtils.getString(R.string.text_whether_or_end_zone), "108", -1);
        }
    }

    public final void confirmCancelSweep() {
        if (TuyaDeviceHandleUtils.getInstance().isShowPointCleanImage()) {
            mViewModel.onEnsureCancelSweepAndAreaCleanDialog(UIUtils.getString(R.string.text_whether_or_not_sweep), "109", -1);
        }
    }

    public final void bindFaultAdapterCallback() {
        // Runs only when both the new adapter and the controller exist. The banner's close and
        // upgrade actions are forwarded to the controller.
        if (faultNewAdapter != null && appUpgradeTipController != null) {
            faultNewAdapter.setAppUpgradeTipCallback(new DeviceFaultNewAdapter.AppUpgradeTipCallback() {
                @Override
                public void onClose() {
                    appUpgradeTipController.onBannerClosed();
                }

                @Override
                public void onGotoUpgrade(String url) {
                    appUpgradeTipController.openUpgrade(url);
                }
            });
        }
    }

    public final void refreshFaultList(List<DeviceFaultBean> faultBeans, boolean isNewList) {
        // Builds the displayed list from fresh copies of the faults, then adds the consumables tip
        // and the upgrade banner after them. An empty result hides the list.
        List<DeviceFaultBean> newFaultBeans = new ArrayList<>();
        if (faultBeans != null) {
            for (DeviceFaultBean faultBean : faultBeans) {
                // New instances carrying id, desc and tip keep the adapter's items apart from the
                // stored list.
                DeviceFaultBean deviceFaultBean = new DeviceFaultBean(faultBean.getId(),
                        faultBean.getDesc(), faultBean.getTip());
                newFaultBeans.add(deviceFaultBean);
            }
        }
        if (isNewList) {
            this.faultBeans.clear();
            this.faultBeans.addAll(newFaultBeans);
        }
        DeviceFaultBean consumablesTipInfo = ConsumablesHelper.getConsumablesTipInfo(consumablesMap);
        if (consumablesTipInfo != null) {
            newFaultBeans.add(new DeviceFaultBean(consumablesTipInfo.getId(),
                    consumablesTipInfo.getDesc(),
                    consumablesTipInfo.getTip()));
        }
        appendUpgradeBanner(newFaultBeans);
        if (newFaultBeans.isEmpty()) {
            binding.rvDeviceFault.setVisibility(View.GONE);
            return;
        }
        // The item animator is removed so that swapping whole lists on each report does not
        // animate.
        binding.rvDeviceFault.setItemAnimator(null);
        // The last entry picks the layout: a non-empty tip selects the new adapter, otherwise the
        // plain one. Both adapters are kept, and the list is switched back to whichever adapter
        // matches.
        if (!TextUtils.isEmpty(newFaultBeans.get(newFaultBeans.size() - 1).getTip())) {
            if (faultNewAdapter == null) {
                faultNewAdapter = new DeviceFaultNewAdapter(mContext, R.layout.item_device_fault_new, newFaultBeans);
                bindFaultAdapterCallback();
                binding.rvDeviceFault.setLayoutManager(new LinearLayoutManager(mContext));
                binding.rvDeviceFault.setAdapter(faultNewAdapter);
            } else {
                faultNewAdapter.setNewData(newFaultBeans);
                if (binding.rvDeviceFault.getAdapter() != faultNewAdapter) {
                    binding.rvDeviceFault.setAdapter(faultNewAdapter);
                }
            }
        } else {
            if (faultAdapter == null) {
                faultAdapter = new DeviceFaultAdapter(mContext, R.layout.item_device_fault, newFaultBeans);
                binding.rvDeviceFault.setLayoutManager(new LinearLayoutManager(mContext));
                binding.rvDeviceFault.setAdapter(faultAdapter);
            } else {
                faultAdapter.setNewData(newFaultBeans);
                if (binding.rvDeviceFault.getAdapter() != faultAdapter) {
                    binding.rvDeviceFault.setAdapter(faultAdapter);
                }
            }
        }
        binding.rvDeviceFault.setVisibility(View.VISIBLE);
    }

    public final void appendUpgradeBanner(List<DeviceFaultBean> faultBeans) {
        // Appends a banner entry to the given list only when the controller exists.
        if (appUpgradeTipController != null) {
            appUpgradeTipController.appendBannerItem(faultBeans);
        }
    }

    public final void checkAppUpgrade(String pi, String currentVersion) {
        // The check needs the controller, a map robot, and both a non-empty key and a non-empty
        // version. If any is missing, nothing happens.
        if (appUpgradeTipController != null && isMapRobot() && !TextUtils.isEmpty(pi) && !TextUtils.isEmpty(currentVersion)) {
            appUpgradeTipController.check(pi, currentVersion);
        }
    }

    public final void handleOtaInfo(OtaRequestInfoCoolkit info) {
        // Only info for this page's device is used. Example: model "X" with pn "P" gives the key
        // "X-P", and an empty pn gives "X". An empty model skips the check.
        if (info != null && TextUtils.equals(thirdDevId, info.getDeviceid())) {
            String model = info.getModel();
            if (!TextUtils.isEmpty(model)) {
                String pn = info.getPn();
                String homeConfigName;
                if (!TextUtils.isEmpty(pn)) {
                    StringBuilder builder = new StringBuilder(model);
                    builder.append("-").append(info.getPn());
                    homeConfigName = builder.toString();
                } else {
                    homeConfigName = model;
                }
                checkAppUpgrade(homeConfigName, info.getVersion());
            }
        }
    }

    public final String findCurrentVersion(List<UpgradeInfoBean> upgradeInfoBeans) {
        // Returns the current version of the first non-null entry with type 9 and a non-empty
        // current version. Example: [type 1 "1.0", type 9 "", type 9 "2.3"] gives "2.3". A null
        // list or no match gives "".
        if (upgradeInfoBeans == null) {
            return "";
        }
        for (UpgradeInfoBean upgradeInfoBean : upgradeInfoBeans) {
            if (upgradeInfoBean == null) {
                continue;
            }
            if (upgradeInfoBean.getType() == 9 && !TextUtils.isEmpty(upgradeInfoBean.getCurrentVersion())) {
                return upgradeInfoBean.getCurrentVersion();
            }
        }
        return "";
    }

    public final void updateAnimationState() {
        try {
            // The animation panel appears only for gyroscope robots that are online and not
            // paused. Otherwise the state becomes -1 and the panel is hidden.
            if (isPaused || !isOnline || navigationType != IOTConfig.RobotType.GYROSCOPE_TYPE) {
                animState = -1;
                binding.llDeviceStatusAnim.setVisibility(View.GONE);
            } else if (isCharging) {
                if (animState != 1) {
                    animState = 1;
                    binding.clearModeTypeDesc.setVisibility(View.GONE);
                    binding.clearModeType.setVisibility(View.GONE);
                    try {
                        if (!mContext.isDestroyed()) {
                            ViewGroup.LayoutParams layoutParams = binding.ivDeviceStatusAnim.getLayoutParams();
                            layoutParams.height = UIUtils.dp2Px(250);
                            layoutParams.width = UIUtils.dp2Px(250);
                            binding.ivDeviceStatusAnim.setLayoutParams(layoutParams);
                            mUiHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Glide.with(mContext)
                                            .asGif()
                                            .placeholder(ColorUtils.setImageResource(com.quatator.library.R.mipmap.icon_place_holder, com.quatator.library.R.mipmap.icon_place_holder_okp, com.quatator.library.R.mipmap.icon_place_holder_useer))
                                            .load(ColorUtils.setImageResource(R.drawable.gif_charging, R.drawable.gif_charging_okp, R.drawable.gif_charging))
                                            .into(binding.ivDeviceStatusAnim);
                                }
                            }, 100);
                        }
                    } catch (Exception e) {
                    }
                    binding.llDeviceStatusAnim.setBackgroundColor(UIUtils.getColor(R.color.color_f9f9f9));
                    binding.llDeviceStatusAnim.setVisibility(View.VISIBLE);
                }
            } else if (isCleaning || isWorking) {
                // Cleaning with the path shown and not working hides the panel so the map path is
                // visible. Otherwise state 2 is redrawn on every call.
                if (showPath && !isWorking) {
                    animState = -1;
                    binding.llDeviceStatusAnim.setVisibility(View.GONE);
                } else {
                    // Hardware source 4 refreshes the clear counters and clears the drawn path
                    // each time this state is reached.
                    if (hardwareSdkSource == 4) {
                        binding.rhView.setClearTimeOrArea();
                        binding.rmView.clearPathData();
                    }
                    animState = 2;
                    // Working shows the stopped-state picture at 250 dp. Plain cleaning shows a
                    // 164 dp picture and text for the clear mode: "wall_follow", "spiral", or the
                    // random-clean picture for any other value.
                    if (isWorking) {
                        binding.clearModeTypeDesc.setVisibility(View.GONE);
                        binding.clearModeType.setVisibility(View.GONE);
                        binding.ivDeviceStatusAnim.setImageResource(ColorUtils.setImageResource(com.quatator.library.R.mipmap.icon_place_holder, com.quatator.library.R.mipmap.icon_place_holder_okp, com.quatator.library.R.mipmap.icon_place_holder_useer));
                        if (stoppedImageUrl != null) {
                            ViewGroup.LayoutParams layoutParams = binding.ivDeviceStatusAnim.getLayoutParams();
                            layoutParams.height = UIUtils.dp2Px(250);
                            layoutParams.width = UIUtils.dp2Px(250);
                            GlideUtils.display(stoppedImageUrl, binding.ivDeviceStatusAnim, true);
                            binding.ivDeviceStatusAnim.setLayoutParams(layoutParams);
                        }
                        binding.llDeviceStatusAnim.setBackgroundColor(UIUtils.getColor(R.color.color_f9f9f9));
                    } else {
                        ViewGroup.LayoutParams layoutParams = binding.ivDeviceStatusAnim.getLayoutParams();
                        layoutParams.height = UIUtils.dp2Px(164);
                        layoutParams.width = UIUtils.dp2Px(164);
                        binding.ivDeviceStatusAnim.setLayoutParams(layoutParams);
                        if ("wall_follow".equals(clearModeValue)) {
                            binding.ivDeviceStatusAnim.setImageResource(R.mipmap.icon_device_wall_follow);
                            binding.clearModeType.setText(UIUtils.getString(R.string.text_device_clear_mode_wall_follow));
                            binding.clearModeTypeDesc.setText(UIUtils.getString(R.string.text_clear_mode_type_desc_wall_follow));
                        } else if ("spiral".equals(clearModeValue)) {
                            binding.ivDeviceStatusAnim.setImageResource(R.mipmap.icon_device_point_clear);
                            binding.clearModeType.setText(UIUtils.getString(R.string.text_device_clear_mode_fixed_point));
                            binding.clearModeTypeDesc.setText(UIUtils.getString(R.string.text_clear_mode_type_desc_spiral));
                        } else {
                            binding.ivDeviceStatusAnim.setImageResource(R.mipmap.icon_device_random_clear);
                            binding.clearModeType.setText(UIUtils.getString(R.string.text_device_clear_mode_random_clear));
                            binding.clearModeTypeDesc.setText(UIUtils.getString(R.string.text_clear_mode_type_desc_smart));
                        }
                        binding.clearModeTypeDesc.setVisibility(View.VISIBLE);
                        binding.clearModeType.setVisibility(View.VISIBLE);
                    }
                    binding.llDeviceStatusAnim.setVisibility(View.VISIBLE);
                }
            } else {
                // Idle shows the model's stopped picture at 250 dp, drawn only on the transition
                // into state 3.
                if (animState != 3) {
                    animState = 3;
                    binding.clearModeTypeDesc.setVisibility(View.GONE);
                    binding.clearModeType.setVisibility(View.GONE);
                    binding.ivDeviceStatusAnim.setImageResource(ColorUtils.setImageResource(com.quatator.library.R.mipmap.icon_place_holder, com.quatator.library.R.mipmap.icon_place_holder_okp, com.quatator.library.R.mipmap.icon_place_holder_useer));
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
            }
        } catch (Exception e) {
            // Only the first exception on this page is reported, so repeated status reports cannot
            // send the same error again.
            if (!errorReported) {
                errorReported = true;
                UIUtils.uploadDeviceInfo("13579", e.toString());
            }
        }
    }

    public final void observeConsumables() {
        // Consumables are observed and fetched only when the data status is not 0. Each non-null
        // report rebuilds the tip map and refreshes the fault list with the stored faults.
        int dataStatus = TuyaDeviceHandleUtils.getInstance().getConsumablesDataStatus();
        if (dataStatus != 0) {
            TuyaDeviceHandleUtils.getInstance().consumablesData
                    .observe(this, new Observer<ConsumablesDataBean>() {
                        @Override
                        public void onChanged(ConsumablesDataBean consumablesDataBean) {
                            if (consumablesDataBean != null) {
                                consumablesMap = ConsumablesHelper.getConsumablesTipsData(consumablesDataBean);
                                refreshFaultList(faultBeans, false);
                            }
                        }
                    });
            TuyaDeviceHandleUtils.getInstance().getDeviceConsumablesData();
        }
    }
    public final void showHepaReminder() {
        // Shows a reminder only when remind is 1. Type 1 offers "cleaned", which reports the HEPA
        // event, and a button that opens the cleaning page. Type 2 offers "changed", which resets
        // the HEPA record. Other types leave the callback null, so no dialog appears. An open
        // dialog is not shown again.
        if (deviceDetail.getHepaConfig().getHepa_should_remind() == 1) {
            String dialogContent = null;
            NewConfimDialog.CallBack callBack = null;
            NewConfimDialog.CallBackCancelSec callBackCancelSec = null;
            String confirmText = null;
            String centeText = null;
            String cancelText = UIUtils.getString(R.string.ikonw);
            if (deviceDetail.getHepaConfig().getHepa_remind_type() == 1) {
                dialogContent = UIUtils.getString(R.string.robet_filter);
                centeText = UIUtils.getString(R.string.filter_have_clean);
                confirmText = UIUtils.getString(R.string.filter_clean);
                callBack = newValue -> {
                    reportHepa(newValue);
                };
                callBackCancelSec = newValue -> openHepaCleaningPage(newValue);
            } else if (deviceDetail.getHepaConfig().getHepa_remind_type() == 2) {
                dialogContent = UIUtils.getString(R.string.filter_change);
                centeText = UIUtils.getString(R.string.ichanged);
                confirmText = "";
                callBack = newValue -> {
                    reportHepaReset(newValue);
                };
                callBackCancelSec = new DeviceDetailCancelCallBack(0);
            }
            if (callBack != null) {
                if (confirmDialog == null)
                    confirmDialog = new NewConfimDialog(mContext);
                if (!confirmDialog.isShowing()){
                    confirmDialog.showDialog(null,dialogContent,centeText,cancelText,confirmText,callBack,callBackCancelSec);

                }
            }
        }
    }
    public final void reportHepa(boolean value) {
        // Only a positive answer is reported to the view model.
        if (value) {
            mViewModel.reportHepa(deviceId, thirdDevId, new DeviceDetailExitCallBack(0));
        }
    }
    public final void openHepaCleaningPage(boolean value) {
        // The cleaning page opens only when the detail carries a HEPA URL config.
        if (value) {//打开清洁页面
            if (deviceDetail.getHepaUrlConfig() != null)
                H5PagesMapConfigsUitils.gotoActivity(mContext, deviceDetail.getHepaUrlConfig().getCleaning());
        }
    }
    public final void reportHepaReset(boolean value) {
        // "Changed" resets the HEPA record. The other answer reports HEPA the same way a cleaning
        // does.
        if (value) {//上报已更换
            mViewModel.reportHepaReset(deviceId, thirdDevId, new DeviceDetailCallBack(0));
        } else {
            mViewModel.reportHepa(deviceId, thirdDevId, new DeviceDetailSecondCallBack(0));
        }
    }
    public void showCancelCurrCleanModeDialog(String tips, boolean isDeviceCleaning, boolean isDeviceWorking, int newCleanModeId) {
        // If the robot is idle, edit mode starts at once through CancelCurrCleanModeLiveData. If
        // it is busy, a confirm dialog appears first, and nothing changes on cancel.
        if (isDeviceCleaning || isDeviceWorking) {
            String title = "";
            String message = tips;
            NewConfimDialog dialog = new NewConfimDialog(UIUtils.getContext());
            dialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);
            dialog.showCancelBut(true);
            String confirmButText = UIUtils.getString(com.quatator.library.R.string.text_confirm);
            String cancelButText = UIUtils.getString(com.quatator.library.R.string.text_cancel);
            dialog.showDialog(title, message, confirmButText, cancelButText, newValue -> {
                if (newValue) {
                    // The live flags are re-read on confirm, because the robot may have stopped
                    // while the dialog was open. If it is now idle, editing starts directly.
                    // Otherwise the view model stops cleaning and passes along the button id.
                    if (!isCleaning && !isWorking) {
                        mViewModel.CancelCurrCleanModeLiveData.setValue(newCleanModeId);
                    } else {
                        mViewModel.stopClean(newCleanModeId);
                    }
                }
                dialog.dismiss();
            });
        } else {
            mViewModel.CancelCurrCleanModeLiveData.setValue(newCleanModeId);
        }
    }

    public void showPositioningDialog(String s) {
        // The dialog is built once without a cancel button. It is dismissed before each show, so
        // repeated taps replace the message instead of stacking dialogs.
        if (positioningDialog == null) {
            positioningDialog = new NewConfimDialog(mContext);
            positioningDialog.showCancelBut(false);
        }
        positioningDialog.dismiss();
        positioningDialog.showDialog(null, s, UIUtils.getString(R.string.ikonw), null, new NewConfimDialog.CallBack() {
            @Override
            public void onCallBack(boolean newValue) {
                if (newValue) {
                    positioningDialog.dismiss();
                }
            }
        });
    }

    /**
     * Mode 0 is the optional dialog with the seven-day option. Any other mode (2 from mustUpgrade)
     * uses the required wording, and cancelling in mode 2 closes the page. Nothing is shown while
     * offline.
     */
    public void showUpgradeDialog(int isEnableSevenDays) {
        if (isOnline) {
            String version = null;
            String version2 = null;
            String desc = null;
            String mcuText = "";
            String hmiText = "";
            if (iotPlatform == 4) {
                version = mViewModel.otaUpdateVersion.getValue();
                desc = mViewModel.otaDesc.getValue();
            } else {
                List<UpgradeInfoBean> upgradeInfoBeans = mViewModel.upgradeInfo.getValue();
                // Outside platform 4, the first two upgrade entries are read as mcu and hmi. With
                // fewer than two entries no dialog is shown.
                if (upgradeInfoBeans == null || upgradeInfoBeans.size() < 2) {
                    return;
                }
                UpgradeInfoBean mcu = mViewModel.upgradeInfo.getValue().get(0);
                UpgradeInfoBean hmi = mViewModel.upgradeInfo.getValue().get(1);
                String currentVersion = mcu.getCurrentVersion();
                version = mcu.getVersion();
                String currentVersion1 = hmi.getCurrentVersion();
                version2 = hmi.getVersion();
                // An empty target version falls back to the current one. Example: mcu target ""
                // with current "1.2", and hmi target "3.0", give the mcu text "…: v3.0(1.2)" and
                // the version "3.0(1.2)".
                version = TextUtils.isEmpty(version) ? currentVersion : version;
                version2 = TextUtils.isEmpty(version2) ? currentVersion1 : version2;
                mcuText = new StringBuilder(UIUtils.getString(R.string.text_device_upgrade_dialog_desc))
                        .append(": v")
                        .append(version2)
                        .append("(")
                        .append(version)
                        .append(")")
                        .toString();
                hmiText = new StringBuilder(UIUtils.getString(R.string.text_ota_current_version))
                        .append(": v")
                        .append(currentVersion1)
                        .append("(")
                        .append(currentVersion)
                        .append(")")
                        .toString();
                desc = mcu.getDesc();
                desc = TextUtils.isEmpty(desc) ? hmi.getDesc() : desc;
                version = version2 + "(" + version + ")";
            }

            if (upgradeDialog == null) {
                upgradeDialog = new NewConfimDialog(mContext);
            }
            String title = UIUtils.getString(R.string.text_hardware_upgrades);
            String desc1 = null;
            String confirm = UIUtils.getString(R.string.text_device_upgrade_dialog_confirm);
            String cancel = null;
            if (isEnableSevenDays == 0) {
                upgradeDialog.showSevenDaysTip(true);
                if (iotPlatform == 4) {
                    desc1 = UIUtils.getString(R.string.text_device_upgrade_dialog_desc) + " v" + version + "\n" + desc;
                } else {
                    upgradeDialog.showUpgradeNoteDesc(true);
                    desc1 = mcuText + "\n"
                            + hmiText + "\n\n"
                            + desc;
                }
                cancel = UIUtils.getString(R.string.text_device_upgrade_dialog_cancel);
            } else {
                upgradeDialog.showSevenDaysTip(false);
                desc1 = UIUtils.getString(R.string.text_device_must_upgrade_dialog_desc) + UIUtils.getString(R.string.text_device_upgrade_dialog_desc) + " v" + version + "\n" + desc;
                cancel = UIUtils.getString(R.string.text_device_must_upgrade_dialog_cancel);
            }
            // Neither the background nor the back key dismisses the dialog, so the user must pick
            // a button.
            upgradeDialog.isClickBgCancel(false);
            upgradeDialog.setCanback(false);
            upgradeDialog.showDialog(title, desc1, confirm, cancel, new NewConfimDialog.CallBack() {
                @Override
                public void onCallBack(boolean newValue) {
                    // Ticking the dialog's option stores now as the tip time for this device's
                    // uuid, which starts the one-week wait checked by the hasUpgrade observer.
                    if (upgradeDialog.getSelectValue()) {
                        SharedPrefs.getInstance().setTipTime(SharedPrefs.getInstance().getDeviceUuid(), System.currentTimeMillis());
                    }
                    if (newValue) {
                        openUpgradePage();
                    } else {
                        if (isEnableSevenDays == 2) {
                            finish();
                        }
                    }
                }
            });
            upgradeDialog.setBtnCancelGrayBg();
        }
    }

    public final void openUpgradePage() {
        // Opens the firmware upgrade page with the device id and the current battery level.
        DeviceUpgradeActivity.startActivity(mContext, thirdDevId,battery);
    }

    public final void onUpgradeConfirm(boolean newValue) {
        if (newValue) {
            // The upgrade is allowed when the battery check passes with either this page's
            // charging flag or the singleton's on-pile flag. Otherwise a low-power dialog is
            // posted instead.
            if (!(DeviceUpgradePermissionUtils.canUpgradeSweeper(battery, isCharging || TuyaDeviceHandleUtils.getInstance().getOnChargingPile()))) {
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        DeviceUpgradePermissionUtils.showUpgradeLowPowerDialog(mContext, battery);
                    }
                });
            } else {
                openUpgradePage();
            }
        }
    }
    public String byteToHex(byte[] bytes) {
        // Each byte is masked with 0xFF so negative bytes don't gain sign bits. Example: {0x0A,
        // (byte) 0xFF} gives "0aff".
        String strHex = "";
        StringBuilder sb = new StringBuilder("");
        for (int n = 0; n < bytes.length; n++) {
            strHex = Integer.toHexString(bytes[n] & 0xFF);
            sb.append((strHex.length() == 1) ? "0" + strHex : strHex); // 每个字节由两个字符表示，位数不够，高位补0
        }
        return sb.toString().trim();
    }

    public final void showUpgradeConfirm(List<UpgradeInfoBean> upgradeInfoList) {
        // Shares confirmDialog with the HEPA reminder. The first creator decides whether its
        // cancel button is hidden. The text comes from the first entry's upgrading description,
        // and an empty list would throw.
        if (confirmDialog == null) {
            confirmDialog = new NewConfimDialog(mContext);
            confirmDialog.showCancelBut(false);
        }
        String content = upgradeInfoList.get(0).getUpgradingDesc();
        String confirm = UIUtils.getString(R.string.text_just_upgrade);
        String cancel = UIUtils.getString(com.quatator.library.R.string.text_cancel);
        confirmDialog.showDialog(content, confirm, cancel,
                newValue -> {
                    onUpgradeConfirm(newValue);
                });
    }

    public final void showMapEditTip() {
        // Creates a new dialog on each call, with robot type 1 and 8 as the number argument.
        MapEditTipDialog mapEditTipsDialog = new MapEditTipDialog(mContext);
        mapEditTipsDialog.setRobotType(1);
        mapEditTipsDialog.showDialog("", "", 8);
    }

    /**
     * The dialog and report results sent here need no handling on this page.
     */
    public static void ignoreDialogResult(boolean result) {
    }
}
