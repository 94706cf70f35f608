package com.quatator.robotlife.ui.device.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.quatator.robotlife.bean.MapEditInfoBean;
import com.quatator.robotlife.databinding.ActivityDeviceN3DetailBinding;
import com.quatator.robotlife.device.EquipmentConfig;
import com.quatator.robotlife.device.base.DeviceFunctionConfiguration;
import com.quatator.robotlife.device.tuya.data.LaserSweeperMapProtocolHelper;
import com.quatator.robotlife.dialog.APPUpdateDialog;
import com.quatator.robotlife.dialog.MapEditTipDialog;
import com.quatator.robotlife.dialog.MapFuncSettingDialog;
import com.quatator.robotlife.dialog.MiddleConfirmDialog;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.dialog.SweepMopFuncSettingDialog;
import com.quatator.robotlife.dialog.UpdateMapSaveDialog;
import com.quatator.robotlife.helper.ConsumablesHelper;
import com.quatator.robotlife.ui.DeviceFaultAdapter;
import com.quatator.robotlife.ui.DeviceFaultNewAdapter;
import com.quatator.robotlife.ui.device.manual_operation.DeviceNewManualOperationActivity;
import com.quatator.robotlife.ui.device.setting.DeviceUpgradeActivity;
import com.quatator.robotlife.ui.device.setting.map_management.DeviceMapManagementActivity;
import com.quatator.robotlife.ui.device.setting.map_management.MapManagementNewActivity;
import com.quatator.robotlife.ui.device.video.DeviceVideoPlayActivity;
import com.quatator.robotlife.ui2.detail.DetailAppUpgradeTipController;
import com.quatator.robotlife.uitils.ByteDataUtils;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.DateUtil;
import com.quatator.robotlife.uitils.DeviceUpgradePermissionUtils;
import com.quatator.robotlife.uitils.H5PagesMapConfigsUitils;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.Utils;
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
import java.util.TimeZone;

import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;

public class DeviceN3DetailActivity extends BaseActivity {

    /**
     * Equals 7 × 24 × 3600 × 1000 ms. Used as the minimum gap between repeats of the optional
     * upgrade dialog and of the map-save failure dialog, each measured from a time stored in
     * SharedPrefs when the user ticks the seven-day box.
     */
    public static final long SEVEN_DAYS_MILLIS = 604800000L;
    /**
     * Mirrors isShowPointCleanImageLiveData. Together with isAreaCleanMode and a sector-based
     * cleanMode it decides in showDeviceFuncView whether the exit bar replaces the function bar,
     * and it routes the exit button to cancelPointClean.
     */
    public boolean isPointCleanShown;
    /**
     * Fixed in initData from the model and submodel lists and never changed afterwards; every
     * map-save tip, the mapSwitch observer and the map-save failure dialog require it.
     */
    public boolean supportsNewMap;
    public ActivityDeviceN3DetailBinding binding;
    public NewConfimDialog selectRoomDialog;
    public DeviceN3DetailViewModel viewModel;
    public NewConfimDialog mapEditCustomDialog;
    public MapFuncSettingDialog mapFuncSettingDialog;
    /**
     * Set true only by the firmware check in the upgradeInfo observer. Until then the map-save
     * update button stays hidden, the map management button opens the old page, and leaving edit
     * mode brings the forbidden button back.
     */
    public boolean supportsMapFunc;
    /**
     * Remembers that the map-save update button should be visible, so the upgradeInfo observer can
     * reveal it if supportsMapFunc turns true after the map callback has already run and found the
     * button wanted.
     */
    public boolean mapSaveUpdateShow;
    public boolean isShareDevice;
    public APPUpdateDialog appUpdateDialog;
    public String deviceId;
    public boolean forbidCurrentPointSetting;
    public String thirdDeviceId;
    public boolean isSweepAndMop;
    public String homeDeviceId;
    //集水库
    public NewConfimDialog waterTankDialog;
    public String deviceNickname;
    /**
     * Built from a ConsumablesDataBean by ConsumablesHelper. refreshFaultList turns it into at
     * most one extra row at the end of the fault list, and the clear_consumables_data event
     * empties it before asking the device for fresh data.
     */
    public Map<String, ConsumablesListBean> consumablesTips;
    /**
     * Also used by the HEPA reminder; showHepaReminder creates it lazily and does not show it
     * again while it is already on screen.
     */
    public NewConfimDialog upgradeConfirmDialog;
    public DetailAppUpgradeTipController appUpgradeTipController;
    public List<UpgradeInfoBean> upgradeInfos;
    //扫地机是否在充电中
    public boolean isCharging;
    public String thirdProductId;
    public String modelNameForShow;
    /**
     * Two adapters take turns on rvDeviceFault. refreshFaultList creates each lazily, picks one by
     * whether the last row has a tip, and sets it back on the RecyclerView when the other one was
     * in place.
     */
    public DeviceFaultAdapter faultAdapter;
    public DeviceFaultNewAdapter faultNewAdapter;
    /**
     * True while a refreshMapWithRetry chain is pending, so refreshMapOnce does not start a second
     * chain. Every way the chain can end, including a missing view or a finishing page, sets it
     * back to false.
     */
    public boolean isMapRefreshing;
    public boolean isClearModeOn;
    public boolean isPaused;
    public boolean isWorking;
    public boolean isCleaning;
    public String stoppedImageUrl;
    /**
     * Latest non-empty value from cleanModeLaser, seeded in initData. The string
     * CleanModeSectorbased marks room cleaning for showDeviceFuncView and for the exit button.
     */
    String cleanMode;
    public String pendingStatus;
    public String deviceStatus;
    public MiddleConfirmDialog middleConfirmDialog;
    //是否定位中
    public boolean isPositioning;
    public NewConfimDialog positioningDialog;
    public NewConfimDialog videoMonitorDialog;
    public String gyroscopeStatus;
    /**
     * Set to 2 when zone points arrive and to 3 when a usable point pose arrives.
     * onCancelEditClick reads it to decide which edit mode to reopen; the initial 0, or any other
     * value, reopens nothing.
     */
    public int cleanStep;
    public String deviceDisplayName;
    public boolean isMapSaveSwitchOn;
    public boolean hasMapSaveFailTip;
    //保存地图失败
    public NewConfimDialog mapSaveFailDialog;
    public NewConfimDialog upgradeDialog;
    /**
     * Latest cleaned area and time from rhView. setClearTimeOrArea renders both together, so an
     * update to either one redraws both labels.
     */
    public int clearArea;
    public int clearTime;
    public boolean isAreaCleanMode;
    /**
     * In minutes, so UTC+5:30 gives 330 and UTC-3:30 gives -210. It is read once when the activity
     * object is built, so an offset change while the page is open is not seen.
     */
    public final int timezoneOffsetMinutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
    /**
     * Replaced in initData by the bean's navigation type. Laser type gets the map editing controls
     * and status polling; any other type starts the gyroscope map after a 1 s delay instead.
     */
    public int robotType = 1;
    public String screenStatusKey = "screen_status";
    public boolean mapSaveEnabled = false;
    /**
     * -1 means no offline countdown is running. startOffCountdown sets it to 1 and mOffRunnable
     * counts it up to 20; coming back online removes the runnable and resets it to -1, so the next
     * offline report can start a fresh countdown.
     */
    public int offCountdown = -1;
    /**
     * Read and set inside synchronized(this) in startGyroscopeListenerMap, so rmView.setDevice
     * runs once, whether the delayed start or onClearArea comes first.
     */
    public boolean isGyroscopeStarted = false;
    public int batteryLevel = 0;
    public boolean isOnline = true;
    /**
     * Which image updateDeviceStatusAnim last loaded: 1 charging, 2 working, 3 stopped image, -1
     * hidden. A repeated status with the same state skips reloading the animation.
     */
    public int gifState = -1;
    public DeviceDetail deviceDetail = null;
    /**
     * Cleared by the first idle tick of mRunnable. Nothing in this page sets it back to true, so
     * while the robot stays idle data is requested once per page.
     */
    public boolean statusRefreshPending = true;
    /**
     * Last non-empty forbidden-zone string from mAreaForbidData; empty updates leave the previous
     * value in place.
     */
    public String forbidData = "";
    public boolean isChangeDevice = false;
    /**
     * Cleared on the first finished map load, which is also where observeMapSave registers its
     * observers, so those observers are registered once per page.
     */
    public boolean isMapFirstLoad = true;
    public String deviceSubmodel = TuyaDeviceHandleUtils.getInstance().getSubmodel();
    /**
     * Both fields are read when the activity object is built. initData may store a new model name
     * in SharedPrefs afterwards, but deviceModelName keeps the value read here for every model
     * check on this page.
     */
    public String deviceModelName = SharedPrefs.getInstance().getDeviceModelName();
    /**
     * Copies of the last fault list that rhView reported. Consumables updates and the upgrade
     * banner controller rebuild the list from it without waiting for a new fault report.
     */
    public final List<DeviceFaultBean> faultList = new ArrayList<>();
    /**
     * Separate from mUiHandler; only hideOffContainerRunnable is posted on it, so removing it in
     * onChildDestroy leaves the other runnables alone.
     */
    public final Handler refreshHandler = new Handler(Looper.getMainLooper());
    /**
     * Posted once, 10 s after creation, by scheduleHideOffContainer. If nothing has hidden the
     * cover by then, it hides it, so a map that never loads does not leave the page covered.
     */
    public final Runnable hideOffContainerRunnable = new Runnable() {
        @Override
        public void run() {
            if (binding.llOffContainer.getVisibility() == View.VISIBLE) {
                binding.llOffContainer.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Lets the mapData callback hide the tips once after they stop qualifying instead of on every
     * map callback. It is cleared whenever the tips are shown, which re-arms the single hide.
     */
    boolean mapSaveTipsMark = false;
    /**
     * Last map list string seen by onMapLiveData; rmView only reparses a value that differs from
     * this one.
     */
    public String mapDataPrefix = "aa00";
    /**
     * While true, incoming point, zone and forbidden-zone LiveData leave dragview alone, so frames
     * the user is dragging are not wiped by device updates.
     */
    public boolean isEditMode = false;

    // 离线后倒计时 20 秒关闭页面
    Runnable mOffRunnable = new Runnable() {
        @Override
        public void run() {
            // Trace: startOffCountdown posts this with 1. Each run below 20 adds one and reposts
            // after 1 s, so the value reaches 20 on the run at about 18 s and the next run, about
            // 19 s after going offline, calls finish.
            if (offCountdown < 20) {
                offCountdown++;
                mUiHandler.postDelayed(mOffRunnable, 1000L);
                return;
            }
            finish();
        }
    };

    // 定时请求设备 dp 数据, 空闲状态下只请求一次
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Busy states, meaning any status text other than standby, sleep or charging, request
            // data on every 10 s tick. The loop reposts itself on every tick until onChildDestroy
            // removes it.
            if (!UIUtils.getString(R.string.text_device_status_standby).equals(deviceStatus)
                    && !UIUtils.getString(R.string.text_device_status_sleep).equals(deviceStatus)
                    && !UIUtils.getString(R.string.text_device_status_charging).equals(deviceStatus)) {
                TuyaDeviceHandleUtils.getInstance().RequestDps();
            } else if (statusRefreshPending) {
                TuyaDeviceHandleUtils.getInstance().RequestDps();
                statusRefreshPending = false;
            }
            mUiHandler.postDelayed(mRunnable, 10000L);
        }
    };
    /**
     * Lets onChildResume skip the OTA version request on the first resume and make it only on
     * later returns to the page.
     */
    public boolean isFirstResume = true;

    /**
     * Path data arriving while relocating is taken as the end of relocation: the cover is hidden
     * and isPositioning cleared without waiting for the next status text.
     */
    private void onHasPathData(Boolean value) {
        if (isPositioning && value) {
            binding.llOffContainer.setVisibility(View.GONE);
            binding.vBkg.setVisibility(View.GONE);
            isPositioning = false;
        }
    }

    /**
     * Lets the upgrade tip controller add its banner row to the list about to be shown; without a
     * controller the list is left as it is.
     */
    private void appendUpgradeBanner(List<DeviceFaultBean> list) {
        DetailAppUpgradeTipController controller = appUpgradeTipController;
        if (controller != null) {
            controller.appendBannerItem(list);
        }
    }

    /**
     * Needs the controller, the product id from the Intent bean and a non-empty version; any one
     * missing skips the check.
     */
    private void checkAppUpgrade(String version) {
        if (appUpgradeTipController != null && !TextUtils.isEmpty(thirdProductId) && !TextUtils.isEmpty(version)) {
            appUpgradeTipController.check(thirdProductId, version);
        }
    }

    /**
     * An empty value becomes 0. The span starts at value.length(), so it assumes the formatted
     * resource begins with the value: for value 25, everything from index 2 to the end is drawn at
     * half size.
     */
    private void setSpannedText(MediumTextView textView, int resId, String value) {
        if (TextUtils.isEmpty(value)) {
            value = "0";
        }
        String formattedText = UIUtils.getString(resId, value);
        SpannableString spannableString = new SpannableString(formattedText);
        spannableString.setSpan(new RelativeSizeSpan(0.5f), value.length(), formattedText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * Runs only when the HEPA config asks for a reminder. Remind type 1 shows the clean message,
     * with a different text for two model names, wiring confirm to onHepaFilterConfirm and the
     * second action to openHepaCleaningPage. Type 2 shows the change message with onHepaReset. Any
     * other type leaves callBack null, so no dialog appears. It reads deviceDetail, so it must
     * follow onDeviceDetail storing it.
     */
    private void showHepaReminder() {
        if (deviceDetail.getHepaConfig().getHepa_should_remind() == 1) {
            String btn = UIUtils.getString(R.string.ikonw);
            String ok;
            String cancel;
            NewConfimDialog.CallBack callBack;
            NewConfimDialog.CallBackCancelSec callBackCancelSec;
            String desc;
            if (deviceDetail.getHepaConfig().getHepa_remind_type() == 1) {
                if (!"M2 Pro".equals(deviceModelName) && !"M2S Pro".equals(deviceModelName)) {
                    desc = UIUtils.getString(R.string.robet_filter);
                    ok = UIUtils.getString(R.string.filter_clean);
                } else {
                    desc = UIUtils.getString(R.string.text_base_station_filter_clean_desc);
                    ok = UIUtils.getString(R.string.text_base_station_filter_clean_desc_button);
                }
                cancel = UIUtils.getString(R.string.filter_have_clean);
                callBack = v -> onHepaFilterConfirm(v);
                callBackCancelSec = v -> openHepaCleaningPage(v);
            } else {
                int remindType = deviceDetail.getHepaConfig().getHepa_remind_type();
                desc = "";
                if (remindType == 2) {
                    desc = !"M2 Pro".equals(deviceModelName) && !"M2S Pro".equals(deviceModelName)
                            ? UIUtils.getString(R.string.filter_change)
                            : UIUtils.getString(R.string.text_base_station_filter_change_desc);
                    cancel = UIUtils.getString(R.string.ichanged);
                    callBack = v -> onHepaReset(v);
                    callBackCancelSec = v -> {
                    };
                    ok = "";
                } else {
                    callBack = null;
                    callBackCancelSec = null;
                    cancel = "";
                    ok = "";
                }
            }
            // callBack is null only for remind types other than 1 and 2.
            if (callBack != null) {
                if (upgradeConfirmDialog == null) {
                    upgradeConfirmDialog = new NewConfimDialog(mContext);
                }
                if (!upgradeConfirmDialog.isShowing()) {
                    upgradeConfirmDialog.showDialog(null, desc, cancel, btn, ok, callBack, callBackCancelSec);
                }
            }
        }
    }

    /**
     * Returns the current version of the first entry with type 9 and a non-empty current version,
     * skipping null entries. A null list or no match gives an empty string, which checkAppUpgrade
     * then ignores.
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
     * batteryLevel is passed so the upgrade page starts from the last level rhView reported.
     */
    private void openUpgradePage() {
        DeviceUpgradeActivity.startActivity(mContext, thirdDeviceId, batteryLevel);
    }

    /**
     * Called once, from the first finished map load in rmView's loadMap callback, so these
     * observers start after a map has loaded. The map-save observers share one idle test: a status
     * text of sleep, standby, charge complete or charging.
     */
    private void observeMapSave() {
        TuyaDeviceHandleUtils.getInstance().mapSwitch.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String mapSwitch) {
                // Switch value 1 hides the tips at once. Value 0 shows them only on a new-map
                // device with an empty map while idle. Any other value, including empty, changes
                // nothing.
                if (!TextUtils.isEmpty(mapSwitch) && "1".equals(mapSwitch)) {
                    binding.rlMapSaveTips.setVisibility(View.GONE);
                    return;
                }
                if (!TextUtils.isEmpty(mapSwitch) && "0".equals(mapSwitch) && supportsNewMap) {
                    boolean status = UIUtils.getString(R.string.text_device_status_sleep).equals(deviceStatus)
                            || UIUtils.getString(R.string.text_device_status_standby).equals(deviceStatus)
                            || UIUtils.getString(R.string.text_device_status_charge_complete).equals(deviceStatus)
                            || UIUtils.getString(R.string.text_device_status_charging).equals(deviceStatus);
                    if (binding.rmView.isNullMapData() && status) {
                        binding.rlMapSaveTips.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Stores the flag for the mapData callback, then shows the tips only when all five
        // conditions hold together and hides them in every other case.
        TuyaDeviceHandleUtils.getInstance().mapSaveSwitchMark.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSaveMapOn) {
                isMapSaveSwitchOn = isSaveMapOn;
                String switchMapSave = TuyaDeviceHandleUtils.getInstance().getSwitchSaveMap();
                boolean status = UIUtils.getString(R.string.text_device_status_sleep).equals(deviceStatus)
                        || UIUtils.getString(R.string.text_device_status_standby).equals(deviceStatus)
                        || UIUtils.getString(R.string.text_device_status_charge_complete).equals(deviceStatus)
                        || UIUtils.getString(R.string.text_device_status_charging).equals(deviceStatus);
                if (supportsNewMap && !isMapSaveSwitchOn && binding.rmView.isNullMapData() && "0".equals(switchMapSave)
                        && status) {
                    binding.rlMapSaveTips.setVisibility(View.VISIBLE);
                    return;
                }
                binding.rlMapSaveTips.setVisibility(View.GONE);
            }
        });
        // Shows the failure dialog when a reminder is flagged, the stored tip time is more than
        // seven days old and the device supports the new map; in every other case an open failure
        // dialog is dismissed.
        TuyaDeviceHandleUtils.getInstance().mapSaveResultMark.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isReminder) {
                hasMapSaveFailTip = isReminder;
                boolean time = System.currentTimeMillis() - SharedPrefs.getInstance().getMapSaveResultTipTime()
                        > SEVEN_DAYS_MILLIS;
                if (hasMapSaveFailTip && time && supportsNewMap) {
                    showMapSaveFailDialog();
                    return;
                }
                if (mapSaveFailDialog != null) {
                    mapSaveFailDialog.dismiss();
                }
            }
        });
        // Both updates reuse updateMapSaveVisibility, which reads the current updateMapSave value
        // itself rather than the value passed in.
        TuyaDeviceHandleUtils.getInstance().updateMapSave.observe(this, this::onUpdateMapSave);
        TuyaDeviceHandleUtils.getInstance().mapEditInfoListLiveData.observe(this, this::onMapEditInfoList);
    }

    /**
     * true hides status, rhView and the forbidden button and shows the mode tips, change layout
     * and add button; false restores the status views. In both directions sweepLayout and
     * cleanLayout end hidden. On exit the forbidden button comes back only when supportsMapFunc is
     * false.
     */
    private void setEditMode(boolean mode) {
        isEditMode = mode;
        binding.rmView.setEditSetting(mode);
        if (!mode) {
            binding.dragview.setShowDelIcon(false);
            binding.statusLayout.setVisibility(View.VISIBLE);
            binding.sweepLayout.setVisibility(View.GONE);
            binding.cleanLayout.setVisibility(View.GONE);
            binding.rhView.setVisibility(View.VISIBLE);
            binding.tvChangermodeTips.setVisibility(View.GONE);
            binding.changeLayout.setVisibility(View.GONE);
            binding.btnAddAreaClean.setVisibility(View.GONE);
            if (!supportsMapFunc) {
                binding.btnForbiddenClean.setVisibility(View.VISIBLE);
            }
            return;
        }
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

    /**
     * 点击底部取消按钮 退出划区清扫
     */
    private void confirmCancelZoneClean() {
        // Does nothing when no zone image is currently shown.
        if (TuyaDeviceHandleUtils.getInstance().isShowAreaCleanImage()) {
            viewModel.cancelModeDialog(UIUtils.getString(R.string.text_whether_or_end_zone), -1);
        }
    }

    /**
     * Consumables status 0 skips both the observer and the request; any other status registers the
     * observer and then asks the device for data.
     */
    private void observeConsumables() {
        if (TuyaDeviceHandleUtils.getInstance().getConsumablesDataStatus() != 0) {
            TuyaDeviceHandleUtils.getInstance().consumablesData.observe(this, this::onConsumablesData);
            TuyaDeviceHandleUtils.getInstance().getDeviceConsumablesData();
        }
    }

    /**
     * Registers observers before initData runs, so lambdas read thirdDeviceId, the model fields
     * and supportsNewMap when values arrive, not when they are registered. Every observer here is
     * bound to this activity's lifecycle.
     */
    private void observeDeviceData() {
        observeConsumables();
        TuyaDeviceHandleUtils.getInstance().chargingPileMark.observe(this, this::onChargingPileChanged);
        TuyaDeviceHandleUtils.getInstance().refreshMap.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean refreshMap) {
                if (refreshMap) {
                    binding.rmView.refreshMap();
                }
            }
        });
        TuyaDeviceHandleUtils.getInstance().waterTankCleanReminderStatus.observe(this, this::onWaterTankStatus);
        TuyaDeviceHandleUtils.getInstance().noDisturbData.observe(this, this::onNoDisturbData);
        // Turns firmware into feature flags. The app-upgrade check uses the type 9 entry, while
        // every model rule below uses the current version of the first entry only.
        viewModel.upgradeInfo.observe(this, new Observer<List<UpgradeInfoBean>>() {
            @Override
            public void onChanged(List<UpgradeInfoBean> upgradeInfoBeans) {
                if (upgradeInfoBeans == null || upgradeInfoBeans.isEmpty()) {
                    return;
                }
                checkAppUpgrade(findCurrentVersion(upgradeInfoBeans));
                if (upgradeInfoBeans.get(0) == null) {
                    return;
                }
                String currentVersion = upgradeInfoBeans.get(0).getCurrentVersion();
                if (TextUtils.isEmpty(currentVersion)) {
                    return;
                }
                // Each part must be decimal digits, or Integer.parseInt throws inside this
                // observer.
                String[] versions = currentVersion.split("\\.");
                EquipmentConfig.Companion companion = EquipmentConfig.Companion;
                // Per submodel group a version passes with a major above 1, a minor above the
                // floor's minor, or the floor's minor with a patch at least the floor's. For the
                // first group 1.5.31 and 1.6.0 pass while 1.5.30 and 1.4.40 do not. The later
                // model names pass at any version, but only when the version has exactly three
                // parts.
                if (versions.length == 3 && (("N3-03".equals(deviceSubmodel) || "N3-04".equals(deviceSubmodel)
                        || "L5".equals(deviceModelName))
                        && (Integer.parseInt(versions[0]) > 1 || Integer.parseInt(versions[1]) > 5
                        || Integer.parseInt(versions[1]) >= 5 && Integer.parseInt(versions[2]) >= 31)
                        || ("M1-02".equals(deviceSubmodel) || "M1-03".equals(deviceSubmodel))
                        && (Integer.parseInt(versions[0]) > 1 || Integer.parseInt(versions[1]) > 3
                        || Integer.parseInt(versions[1]) >= 3 && Integer.parseInt(versions[2]) >= 41)
                        || "N3-05".equals(deviceSubmodel)
                        && (Integer.parseInt(versions[0]) > 1 || Integer.parseInt(versions[1]) > 6
                        || Integer.parseInt(versions[1]) >= 6 && Integer.parseInt(versions[2]) >= 59)
                        || "L7".equals(deviceModelName) || "M2".equals(deviceModelName)
                        || "M2 Pro".equals(deviceModelName) || "M2S".equals(deviceModelName)
                        || "M2S Pro".equals(deviceModelName) || "L6".equals(deviceModelName)
                        || "L6 Aqua".equals(deviceModelName)
                        || companion.isInDeviceSeries(deviceModelName, companion.getM330Series())
                        || companion.getM2Plus().equals(deviceModelName)
                        || companion.getM2LPlus().equals(deviceModelName)
                        || companion.getM2SPlus().equals(deviceModelName)
                        || companion.isInDeviceSeries(deviceModelName, companion.getM3Series()))) {
                    supportsMapFunc = true;
                    if (mapSaveUpdateShow) {
                        binding.mapSaveUpdate.setVisibility(View.VISIBLE);
                    }
                    SharedPrefs.getInstance().setSupportMapFunc(true);
                } else {
                    binding.btnMapSetting.setVisibility(View.GONE);
                    binding.btnSelectAreaClean.setVisibility(View.GONE);
                    binding.btnForbiddenClean.setVisibility(View.VISIBLE);
                    SharedPrefs.getInstance().setSupportMapFunc(false);
                }
                // Runs for the model list when the version has at least three parts. versionRule
                // joins the first three parts as digits: 1.6.9 gives 169 and 1.6.99 gives 1699, so
                // a one-digit patch is compared with 169 and a longer patch with 1699. 1.7.0 (170)
                // and 1.7.10 (1710) pass; 1.6.9 and 1.6.98 do not.
                if (versions.length >= 3 && ("N3".equals(deviceModelName) || "M1-03".equals(deviceSubmodel)
                        || "L5".equals(deviceModelName) || "L7".equals(deviceModelName)
                        || "M2".equals(deviceModelName) || "M2 Pro".equals(deviceModelName)
                        || "M2S".equals(deviceModelName) || "M2S Pro".equals(deviceModelName)
                        || "L6".equals(deviceModelName) || "L6 Aqua".equals(deviceModelName)
                        || companion.isInDeviceSeries(deviceModelName, companion.getM330Series())
                        || companion.getM2Plus().equals(deviceModelName)
                        || companion.getM2LPlus().equals(deviceModelName)
                        || companion.getM2SPlus().equals(deviceModelName)
                        || companion.isInDeviceSeries(deviceModelName, companion.getM3Series()))) {
                    int versionRule = Integer.parseInt(versions[0] + versions[1] + versions[2]);
                    if ((versions[2].length() == 1 && versionRule > 169 || versions[2].length() > 1 && versionRule >= 1699)
                            && !"M1-03".equals(deviceSubmodel) && !"M2".equals(deviceModelName)
                            && !"M2 Pro".equals(deviceModelName) && !"M2S".equals(deviceModelName)
                            && !"M2S Pro".equals(deviceModelName) && !companion.getM2Plus().equals(deviceModelName)
                            && !companion.getM2LPlus().equals(deviceModelName)
                            && !companion.getM2SPlus().equals(deviceModelName)
                            && !companion.isInDeviceSeries(deviceModelName, companion.getM3Series())) {
                        // setDp110ForLogNew goes to models that pass the floor and are outside the
                        // exclusion list; the rest fall back to the older call, and only when a
                        // per-device flag in SharedPrefs is set.
                        TuyaDeviceHandleUtils.getInstance().setDp110ForLogNew(thirdDeviceId);
                    } else if (SharedPrefs.getInstance().getDeviceNameForUploadLog(thirdDeviceId)) {
                        TuyaDeviceHandleUtils.getInstance().setDp110ForLog(thirdDeviceId);
                    }
                    // Same joining scheme with per-model floors: two-digit patches need 1659, 1740
                    // or 1795 depending on the model, one-digit patches need more than 169 or 179.
                    // The later names in the list pass at any version.
                    if ((versions[2].length() == 1 && versionRule > 169 || versions[2].length() > 1 && versionRule >= 1659)
                            && ("N3-05".equals(deviceSubmodel) || "N3-03".equals(deviceSubmodel))
                            || (versions[2].length() == 1 && versionRule > 179 || versions[2].length() > 1 && versionRule >= 1740)
                            && "L7".equals(deviceModelName)
                            || (versions[2].length() == 1 && versionRule > 179 || versions[2].length() > 1 && versionRule >= 1795)
                            && "M1-03".equals(deviceSubmodel)
                            || "M2".equals(deviceModelName) || "M2 Pro".equals(deviceModelName)
                            || "M2S".equals(deviceModelName) || "M2S Pro".equals(deviceModelName)
                            || "L6".equals(deviceModelName) || "L6 Aqua".equals(deviceModelName)
                            || companion.isInDeviceSeries(deviceModelName, companion.getM330Series())
                            || companion.getM2Plus().equals(deviceModelName)
                            || companion.getM2LPlus().equals(deviceModelName)
                            || companion.getM2SPlus().equals(deviceModelName)
                            || companion.isInDeviceSeries(deviceModelName, companion.getM3Series())) {
                        SharedPrefs.getInstance().setSupportTimesNew(true);
                        SharedPrefs.getInstance().setSupportMorePlanZone(true);
                    }
                    // Device-version support: two-digit patches need 1752 or 1710 for the two
                    // submodels, one-digit patches more than 179; the listed names pass at any
                    // version.
                    if ((versions[2].length() == 1 && versionRule > 179 || versions[2].length() > 1 && versionRule >= 1752)
                            && "M1-03".equals(deviceSubmodel)
                            || (versions[2].length() == 1 && versionRule > 179 || versions[2].length() > 1 && versionRule >= 1710)
                            && "L7-02".equals(deviceSubmodel)
                            || "M2".equals(deviceModelName) || "M2 Pro".equals(deviceModelName)
                            || "M2S".equals(deviceModelName) || "M2S Pro".equals(deviceModelName)
                            || "L6".equals(deviceModelName) || "L6 Aqua".equals(deviceModelName)
                            || companion.isInDeviceSeries(deviceModelName, companion.getM330Series())
                            || companion.getM2Plus().equals(deviceModelName)
                            || companion.getM2LPlus().equals(deviceModelName)
                            || companion.getM2SPlus().equals(deviceModelName)
                            || companion.isInDeviceSeries(deviceModelName, companion.getM3Series())) {
                        TuyaDeviceHandleUtils.getInstance().setSupportDeviceVersion(true);
                    }
                    // For this narrower list the no-disturb version flag is set by version for two
                    // submodels and at any version for the others, and the operation guide opens
                    // once per device id, marked in SharedPrefs before the guide starts.
                    if ("L7-02".equals(deviceSubmodel) || "M1-03".equals(deviceSubmodel)
                            || "M2".equals(deviceModelName) || "M2 Pro".equals(deviceModelName)
                            || "M2S".equals(deviceModelName) || "M2S Pro".equals(deviceModelName)
                            || "L6".equals(deviceModelName) || "L6 Aqua".equals(deviceModelName)
                            || companion.isInDeviceSeries(deviceModelName, companion.getM330Series())
                            || companion.getM2Plus().equals(deviceModelName)
                            || companion.getM2LPlus().equals(deviceModelName)
                            || companion.getM2SPlus().equals(deviceModelName)
                            || companion.isInDeviceSeries(deviceModelName, companion.getM3Series())) {
                        if ("L7-02".equals(deviceSubmodel) && Utils.compareVersion(currentVersion, "1.7.89") >= 0
                                || ("M1-03".equals(deviceSubmodel) && Utils.compareVersion(currentVersion, "1.8.57") >= 0
                                || "M2".equals(deviceModelName) || "M2 Pro".equals(deviceModelName)
                                || "M2S".equals(deviceModelName) || "M2S Pro".equals(deviceModelName)
                                || "L6".equals(deviceModelName) || "L6 Aqua".equals(deviceModelName))
                                || companion.isInDeviceSeries(deviceModelName, companion.getM330Series())
                                || companion.getM2Plus().equals(deviceModelName)
                                || companion.getM2LPlus().equals(deviceModelName)
                                || companion.getM2SPlus().equals(deviceModelName)
                                || companion.isInDeviceSeries(deviceModelName, companion.getM3Series())) {
                            TuyaDeviceHandleUtils.getInstance().setSupportNoDisturbVersion(true);
                        }
                        if (!SharedPrefs.getInstance().getDeviceUseTipsDialog(thirdDeviceId)) {
                            SharedPrefs.getInstance().setDeviceUseTipsDialog(thirdDeviceId, true);
                            OperationGuidelineActivity.startActivity(mContext, thirdDeviceId);
                        }
                    }
                } else if (SharedPrefs.getInstance().getDeviceNameForUploadLog(thirdDeviceId)) {
                    TuyaDeviceHandleUtils.getInstance().setDp110ForLog(thirdDeviceId);
                }
                // These three rules use compareVersion > 0 where the later rules use >= 0.
                if ("M1-03".equals(deviceSubmodel) && Utils.compareVersion(currentVersion, "1.7.10") > 0
                        || "L7".equals(deviceModelName) && Utils.compareVersion(currentVersion, "1.7.3") > 0
                        || "N3".equals(deviceModelName) && Utils.compareVersion(currentVersion, "1.6.96") > 0) {
                    TuyaDeviceHandleUtils.getInstance().setForbidCurrentPointSetting(true);
                }
                if ("L7".equals(deviceModelName) && TextUtils.isEmpty(deviceSubmodel)
                        && Utils.compareVersion(currentVersion, "1.9.0") >= 0) {
                    TuyaDeviceHandleUtils.getInstance().setSupportFastMapping(true);
                }
                // p2p is true for either transport check; only the fast-mapping rule receives it,
                // while room rename receives the plain P2P check.
                boolean p2p = TuyaDeviceHandleUtils.getInstance().isDeviceP2P()
                        || TuyaDeviceHandleUtils.getInstance().isDeviceTypeOss2();
                DeviceFunctionConfiguration configuration = DeviceFunctionConfiguration.INSTANCE;
                if (configuration.supportFastMapping(deviceModelName, deviceSubmodel, currentVersion, p2p)) {
                    TuyaDeviceHandleUtils.getInstance().setSupportFastMapping(true);
                }
                if (configuration.supportRoomRename(deviceModelName, currentVersion,
                        TuyaDeviceHandleUtils.getInstance().isDeviceP2P())) {
                    TuyaDeviceHandleUtils.getInstance().setSupportRoomRename(true);
                }
            }
        });
        // Requests the map list when map management is on; the request's own callbacks do nothing.
        if (TuyaDeviceHandleUtils.getInstance().getMapManageFunc()) {
            getMapManageListData();
        }
        TuyaDeviceHandleUtils.getInstance().mapLiveData.observe(this, this::onMapLiveData);
        // Empty values are ignored, so cleanMode keeps its last value and the function bar is not
        // redrawn.
        TuyaDeviceHandleUtils.getInstance().cleanModeLaser.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String value) {
                if (!TextUtils.isEmpty(value)) {
                    cleanMode = value;
                    showDeviceFuncView();
                }
            }
        });
        //返回按钮
        binding.ivBack.setOnClickListener(view -> finish());
        // rmView calls this with whether its map is empty. Tips show under the same five
        // conditions as the mapSaveSwitchMark observer, and mapSaveTipsMark limits the hide to
        // once after each show.
        binding.rmView.setCallBack(new RobotMopMapSurfaceView.mapDataCallBack() {
            @Override
            public void mapData(boolean isNullMap) {
                String switchMapSave = TuyaDeviceHandleUtils.getInstance().getSwitchSaveMap();
                boolean status = UIUtils.getString(R.string.text_device_status_sleep).equals(deviceStatus)
                        || UIUtils.getString(R.string.text_device_status_standby).equals(deviceStatus)
                        || UIUtils.getString(R.string.text_device_status_charge_complete).equals(deviceStatus)
                        || UIUtils.getString(R.string.text_device_status_charging).equals(deviceStatus);
                if (supportsNewMap && !isMapSaveSwitchOn && isNullMap && "0".equals(switchMapSave) && status) {
                    binding.rlMapSaveTips.setVisibility(View.VISIBLE);
                    mapSaveTipsMark = false;
                } else if (!mapSaveTipsMark) {
                    mapSaveTipsMark = true;
                    binding.rlMapSaveTips.setVisibility(View.GONE);
                }
                // An empty map hides the update button and returns before the refresh. Otherwise
                // characters 8 and 9 of updateMapSave decide: 01 shows the button when map
                // functions are supported, anything else hides it, and a value shorter than 10
                // characters leaves it as it is.
                String mapUpdateStr = TuyaDeviceHandleUtils.getInstance().updateMapSave.getValue();
                if (isNullMap) {
                    mapSaveUpdateShow = false;
                    binding.mapSaveUpdate.setVisibility(View.GONE);
                    return;
                }
                if (!TextUtils.isEmpty(mapUpdateStr) && mapUpdateStr.length() >= 10) {
                    if ("01".equals(mapUpdateStr.substring(8, 10))) {
                        if (supportsMapFunc) {
                            mapSaveUpdateShow = true;
                            binding.mapSaveUpdate.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mapSaveUpdateShow = false;
                        binding.mapSaveUpdate.setVisibility(View.GONE);
                    }
                }
                // Starts at most one refresh chain; a chain already pending makes this a no-op.
                postRefreshMapOnce();
            }

            @Override
            public void mapVersion(boolean isSupported) {
                // Group 2 takes the flag as given, but positioning still disables the button
                // first.
                if (isSupported) {
                    updateSelectAreaButton(true, 2);
                    return;
                }
                updateSelectAreaButton(false, 2);
            }
        });
        binding.rmView.hasPathData.observe(this, this::onHasPathData);
        TuyaDeviceHandleUtils.getInstance().gyroscopeDeviceStatus.observe(this, this::setGyroscopeStatus);
        TuyaDeviceHandleUtils.getInstance().mAreaForbidData.observe(this, this::onForbidDataChanged);
        TuyaDeviceHandleUtils.getInstance().isShowPointCleanImageLiveData.observe(this, this::onPointCleanImageChanged);
        TuyaDeviceHandleUtils.getInstance().isShowAreaCleanImageLiveData.observe(this, this::onPlanSquareChanged);
        TuyaDeviceHandleUtils.getInstance().mLaserByPointLiveData.observe(this, this::onLaserPoseChanged);
        // Each area holds corner points in robot coordinates; only points 0 and 2 are used, as
        // opposite corners converted by robotLocationToApp. Outside edit mode old frames and plan
        // data are cleared first. An area with fewer than three points adds nothing. Null or empty
        // input clears and hides the zone squares.
        TuyaDeviceHandleUtils.getInstance().mAreaCleanByMorePointsLiveData.observe(this, areaPoints -> {
            if (!isEditMode) {
                //清空dragview 以及子view
                binding.dragview.reMoveDragAllView();
                binding.rmView.clearPlanData();
                binding.dragview.setShowDelIcon(false);
            }
            if (areaPoints != null && areaPoints.size() > 0) {
                // cleanStep 2 lets a later cancel reopen zone editing.
                cleanStep = 2;
                binding.rmView.clearPlanData();
                for (int i = 0; i < areaPoints.size(); i++) {
                    List<int[]> bean = areaPoints.get(i);
                    int dragLeft = 0, dragTop = 0;
                    for (int j = 0; j < bean.size(); j++) {
                        if (j == 0) {
                            int[] location = bean.get(j);
                            int[] pose = binding.rmView.robotLocationToApp(location[0], location[1]);
                            dragLeft = pose[0];
                            dragTop = pose[1];
                        }
                        if (j == 2) {
                            int[] location = bean.get(j);
                            int[] pose = binding.rmView.robotLocationToApp(location[0], location[1]);
                            binding.rmView.addPlanData(dragLeft, dragTop, pose[0], pose[1]);
                        }
                    }
                }
                return;
            }
            binding.rmView.clearPlanData();
            binding.rmView.setShowPlanSquare(false);
        });
        // Same corner handling as zones, points 0 and 2 of each area. The forbidden squares are
        // switched on only outside edit mode, and null or empty input hides and clears them.
        TuyaDeviceHandleUtils.getInstance().mAreaForbidMorePointsLiveData.observe(this, areaPoints -> {
            if (!isEditMode) {
                //清空dragview 以及子view
                binding.dragview.reMoveDragAllView();
            }
            if (areaPoints != null && areaPoints.size() > 0) {
                binding.rmView.clearForbidData();
                for (int i = 0; i < areaPoints.size(); i++) {
                    List<int[]> bean = areaPoints.get(i);
                    int dragLeft = 0, dragTop = 0;
                    for (int j = 0; j < bean.size(); j++) {
                        if (j == 0) {
                            int[] location = bean.get(j);
                            int[] pose = binding.rmView.robotLocationToApp(location[0], location[1]);
                            dragLeft = pose[0];
                            dragTop = pose[1];
                        }
                        if (j == 2) {
                            int[] location = bean.get(j);
                            int[] pose = binding.rmView.robotLocationToApp(location[0], location[1]);
                            binding.rmView.addForbidData(dragLeft, dragTop, pose[0], pose[1]);
                        }
                    }
                }
                if (!isEditMode) {
                    binding.dragview.setShowDelIcon(false);
                    binding.rmView.setShowForbidSquare(true);
                }
                return;
            }
            binding.rmView.setShowForbidSquare(false);
            binding.rmView.clearForbidData();
        });
        viewModel.deviceDetailInfo.observe(this, this::onDeviceDetail);
        viewModel.hasNext.observe(this, this::onHasNext);
        viewModel.mustUpgrade.observe(this, this::onMustUpgrade);
        viewModel.hasUpgrade.observe(this, this::onHasUpgrade);
        viewModel.hasUpgrading.observe(this, this::onHasUpgrading);
        viewModel.CancelCurrCleanModeLiveData.observe(this, this::onCancelCurrCleanMode);
        // The exit bar serves one mode at a time, checked as zone, then point, then sector-based
        // room cleaning; with none active the click does nothing.
        binding.tvExitFunc.setOnClickListener(view -> {
            //处于划区清扫的时候
            if (isAreaCleanMode) {
                confirmCancelZoneClean();
            } else if (isPointCleanShown) {
                cancelPointClean();
            } else if ("CleanModeSectorbased".equals(cleanMode)) {
                cancelSelectRoomClean();
            }
        });
        binding.cancelClean.setOnClickListener(v -> confirmCancelZoneClean());
        binding.cancelSweep.setOnClickListener(v -> cancelPointClean());
    }

    /**
     * 点击底部取消按钮 退出点清扫
     */
    private void cancelPointClean() {
        if (TuyaDeviceHandleUtils.getInstance().isShowPointCleanImage()) {
            viewModel.cancelModeDialog(UIUtils.getString(R.string.text_whether_or_not_sweep), -1);
        }
    }

    /**
     * The controller gets refreshDefaultFaultList so it can ask for the fault list to be rebuilt
     * from faultList.
     */
    private void initUpgradeTipController() {
        appUpgradeTipController = new DetailAppUpgradeTipController(this, this::refreshDefaultFaultList);
    }

    private void uploadForbidMapData(String data) {
        String allForbiddenData = binding.rmView.getForbidData();
        String forbidDataCombined = allForbiddenData + "," + this.forbidData + data;
        File file = new File(getExternalFilesDir("txt"), "map_data.txt");
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            writeTxtToFile(forbidDataCombined, file);
            if (!TextUtils.isEmpty(allForbiddenData) && !TextUtils.isEmpty(data)) {
                RestClient.builder()
                        .url(Config.URL.UPLOAD_FORBID_MAP_DATA)
                        .file(file.getAbsoluteFile(), "map_data")
                        .mediaType(MediaType.parse("text/plain"))
                        .success(new ISuccess() {
                            @Override
                            public void onSuccess(Object response) {
                            }
                        })
                        .error(new IError() {
                            @Override
                            public void onError(int code, String msg) {
                            }
                        })
                        .build()
                        .postFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs mRunnable once now; it then reposts itself every 10 s. initData calls this only for
     * laser-type robots.
     */
    private void startStatusPolling() {
        mUiHandler.post(mRunnable);
    }

    /**
     * Only confirm sends the report, and its result callback is empty.
     */
    private void onHepaFilterConfirm(boolean confirm) {
        if (confirm) {
            viewModel.reportHepa(deviceId, thirdDeviceId, result -> {
            });
        }
    }

    /**
     * Publishes data point 126 as false; both outcomes are only logged.
     */
    private void closeMapSaveFailTips() {
        JSONObject object = new JSONObject();
        object.put("126", Boolean.FALSE);
        TuyaDeviceHandleUtils.getInstance().publishDps(object.toJSONString(), new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onError(String code, String error) {
                LogUtil.d("mapSaveFailTips", "code = " + code + "; error = " + error);
            }

            @Override
            public void onSuccess() {
                LogUtil.d("mapSaveFailTips", "close success");
            }
        });
    }

    /**
     * Needs deviceDetail already set; a missing URL config does nothing.
     */
    private void openHepaCleaningPage(boolean confirm) {
        if (confirm && deviceDetail.getHepaUrlConfig() != null) {
            H5PagesMapConfigsUitils.gotoActivity(mContext, deviceDetail.getHepaUrlConfig().getCleaning());
        }
    }

    /**
     * Needs both the new adapter and the controller, which is why refreshFaultList calls it right
     * after creating that adapter.
     */
    private void setupAppUpgradeTipCallback() {
        DeviceFaultNewAdapter adapter = faultNewAdapter;
        if (adapter != null && appUpgradeTipController != null) {
            adapter.setAppUpgradeTipCallback(new DeviceFaultNewAdapter.AppUpgradeTipCallback() {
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

    /**
     * Builds rows in order: copied faults, then at most one consumables row, then whatever the
     * upgrade banner adds. With saveAsDefault the copies replace faultList, so later calls with
     * faultList keep the last reported faults. Each bean is copied with only its id, desc and tip,
     * and a null list gives no fault rows.
     */
    private void refreshFaultList(List<DeviceFaultBean> list, boolean saveAsDefault) {
        ArrayList<DeviceFaultBean> faults = new ArrayList<>();
        if (list != null) {
            for (DeviceFaultBean bean : list) {
                faults.add(new DeviceFaultBean(bean.getId(), bean.getDesc(), bean.getTip()));
            }
        }
        if (saveAsDefault) {
            faultList.clear();
            faultList.addAll(faults);
        }
        DeviceFaultBean consumablesTipInfo = ConsumablesHelper.getConsumablesTipInfo(consumablesTips);
        if (consumablesTipInfo != null) {
            faults.add(new DeviceFaultBean(consumablesTipInfo.getId(), consumablesTipInfo.getDesc(),
                    consumablesTipInfo.getTip()));
        }
        appendUpgradeBanner(faults);
        // No rows at all, faults, consumables and banner together, hides the list.
        if (faults.isEmpty()) {
            binding.rvDeviceFault.setVisibility(View.GONE);
            return;
        }
        binding.rvDeviceFault.setItemAnimator(null);
        // The last row picks the adapter: a non-empty tip uses the new layout, otherwise the plain
        // one, so appended rows decide rather than the faults before them.
        if (!TextUtils.isEmpty(faults.get(faults.size() - 1).getTip())) {
            if (faultNewAdapter == null) {
                faultNewAdapter = new DeviceFaultNewAdapter(mContext, R.layout.item_device_fault_new, faults);
                setupAppUpgradeTipCallback();
                binding.rvDeviceFault.setLayoutManager(new LinearLayoutManager(mContext));
                binding.rvDeviceFault.setAdapter(faultNewAdapter);
            } else {
                faultNewAdapter.setNewData(faults);
                if (binding.rvDeviceFault.getAdapter() != faultNewAdapter) {
                    binding.rvDeviceFault.setAdapter(faultNewAdapter);
                }
            }
        } else {
            if (faultAdapter == null) {
                faultAdapter = new DeviceFaultAdapter(mContext, R.layout.item_device_fault, faults);
                binding.rvDeviceFault.setLayoutManager(new LinearLayoutManager(mContext));
                binding.rvDeviceFault.setAdapter(faultAdapter);
            } else {
                faultAdapter.setNewData(faults);
                if (binding.rvDeviceFault.getAdapter() != faultAdapter) {
                    binding.rvDeviceFault.setAdapter(faultAdapter);
                }
            }
        }
        binding.rvDeviceFault.setVisibility(View.VISIBLE);
    }

    /**
     * 陀螺仪机型显示充电/工作/待机状态动画
     */
    private void updateDeviceStatusAnim() {
        // Shown only for gyroscope robots that are online and not paused; every other case hides
        // it and resets gifState. Charging wins over working, and idle means neither cleaning nor
        // working. With clear mode on and not working, the view is hidden even while cleaning.
        if (!isPaused && isOnline && robotType == IOTConfig.RobotType.GYROSCOPE_TYPE) {
            if (isCharging) {
                if (gifState != 1) {
                    gifState = 1;
                    Glide.with(this).asGif()
                            .load(Integer.valueOf(ColorUtils.setImageResource(R.drawable.gif_charging,
                                    R.drawable.gif_charging_okp, R.drawable.gif_charging)))
                            .into(binding.ivDeviceStatusAnim);
                    binding.llDeviceStatusAnim.setBackgroundColor(UIUtils.getColor(R.color.color_f9f9f9));
                    binding.llDeviceStatusAnim.setVisibility(View.VISIBLE);
                    return;
                }
            } else if (!isCleaning && !isWorking) {
                if (gifState != 3) {
                    gifState = 3;
                    binding.ivDeviceStatusAnim.setImageResource(ColorUtils.setImageResource(
                            com.quatator.library.R.mipmap.icon_place_holder,
                            com.quatator.library.R.mipmap.icon_place_holder_okp,
                            com.quatator.library.R.mipmap.icon_place_holder_useer));
                    // When the bean supplied a stopped image URL, it replaces the placeholder at
                    // 250 × 250 dp.
                    if (stoppedImageUrl != null) {
                        ViewGroup.LayoutParams layoutParams = binding.ivDeviceStatusAnim.getLayoutParams();
                        layoutParams.height = UIUtils.dp2Px(250);
                        layoutParams.width = UIUtils.dp2Px(250);
                        GlideUtils.display(stoppedImageUrl, binding.ivDeviceStatusAnim, true);
                        binding.ivDeviceStatusAnim.setLayoutParams(layoutParams);
                    }
                    binding.llDeviceStatusAnim.setBackgroundColor(UIUtils.getColor(R.color.color_f9f9f9));
                    binding.llDeviceStatusAnim.setVisibility(View.VISIBLE);
                    return;
                }
            } else {
                if (isClearModeOn && !isWorking) {
                    gifState = -1;
                    binding.llDeviceStatusAnim.setVisibility(View.GONE);
                    return;
                }
                if (gifState != 2) {
                    gifState = 2;
                    Glide.with(this).asGif()
                            .load(Integer.valueOf(ColorUtils.setImageResource(R.drawable.gif_working,
                                    R.drawable.gif_working_okp, R.drawable.gif_working)))
                            .into(binding.ivDeviceStatusAnim);
                    binding.llDeviceStatusAnim.setBackgroundColor(UIUtils.getColor(R.color.color_f9f9f9));
                    binding.llDeviceStatusAnim.setVisibility(View.VISIBLE);
                }
            }
            return;
        }
        gifState = -1;
        binding.llDeviceStatusAnim.setVisibility(View.GONE);
    }

    /**
     * 91 to 100 use the full icon. The other thresholds are strictly greater-than, so 90 shows
     * the 90 icon, 10 shows the 10 icon and 0 or less shows the 0 icon. Charging, or sitting on
     * the pile, shows the charging icon whatever the level. Offline hides the percentage and the
     * status animation.
     */
    private void updateBatteryIcon() {
        if (isOnline) {
            binding.tvElectricity.setText(batteryLevel + "%");
            binding.tvElectricity.setVisibility(View.VISIBLE);
            if (isCharging || TuyaDeviceHandleUtils.getInstance().getOnChargingPile()) {
                binding.ivElectricity.setImageResource(R.mipmap.icon_charging);
            } else {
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
        } else {
            binding.ivElectricity.setImageResource(R.mipmap.icon_electricity_detatil_null);
            binding.tvElectricity.setVisibility(View.GONE);
            binding.llDeviceStatusAnim.setVisibility(View.GONE);
        }
    }

    /**
     * Reuses one dialog that cannot be closed by tapping outside and has no cancel button. Confirm
     * publishes the close request. If the seven-day box is ticked, the current time is stored,
     * whichever button was used, so the mapSaveResultMark observer stays quiet for seven days.
     */
    private void showMapSaveFailDialog() {
        if (mapSaveFailDialog == null) {
            mapSaveFailDialog = new NewConfimDialog(mContext);
        }
        String title = UIUtils.getString(R.string.text_map_save_fail_dialog_title);
        String confirm = UIUtils.getString(R.string.text_h5_proceed_confirm);
        mapSaveFailDialog.isClickBgCancel(false);
        mapSaveFailDialog.showCancelBut(false);
        mapSaveFailDialog.showMapSaveFailTips(true);
        mapSaveFailDialog.setSelectValue(false);
        mapSaveFailDialog.showSevenDaysTip(true);
        mapSaveFailDialog.showDialog(title, "", confirm, "", new NewConfimDialog.CallBack() {
            @Override
            public void onCallBack(boolean confirm) {
                if (confirm) {
                    closeMapSaveFailTips();
                }
                if (mapSaveFailDialog.getSelectValue()) {
                    SharedPrefs.getInstance().setMapSaveResultTipTime(System.currentTimeMillis());
                }
            }
        });
    }

    /**
     * Checks in order: relocating, no map yet, an active zone, an active point; the first two show
     * a tip, the others go through showCancelCurrCleanModeDialog with this button's id, which maps
     * to clean type 0. The click is logged in every case.
     */
    private void onSweepWhereClick(View view) {
        if (isPositioning) {
            showPositioningDialog(UIUtils.getString(R.string.text_positioning_sweep_tips));
        } else if (!binding.rmView.isExistentMap()) {
            showPositioningDialog(UIUtils.getString(R.string.text_select_area_operation_tip));
        } else if (TuyaDeviceHandleUtils.getInstance().isShowAreaCleanImage()) {
            showCancelCurrCleanModeDialog(UIUtils.getString(R.string.text_whether_or_end_zone), isCleaning,
                    isWorking, binding.btnSweepWhere.getId());
        } else if (TuyaDeviceHandleUtils.getInstance().isShowPointCleanImage()) {
            showCancelCurrCleanModeDialog(UIUtils.getString(R.string.text_whether_or_not_sweep), isCleaning,
                    isWorking, binding.btnSweepWhere.getId());
        } else {
            showCancelCurrCleanModeDialog(UIUtils.getString(R.string.text_change_clean_mode_sweep_where_tips),
                    isCleaning, isWorking, binding.btnSweepWhere.getId());
        }
        LogUploadUtils.uploadTrackEventLog("btn_click", "point_clean", "");
    }

    private void showUpgradingDialog(List<UpgradeInfoBean> list) {
        if (upgradeConfirmDialog == null) {
            upgradeConfirmDialog = new NewConfimDialog(mContext);
            upgradeConfirmDialog.showCancelBut(false);
        }
        String upgradingDesc = list.get(0).getUpgradingDesc();
        String confirm = UIUtils.getString(R.string.text_just_upgrade);
        String cancel = UIUtils.getString(com.quatator.library.R.string.text_cancel);
        upgradeConfirmDialog.showDialog(upgradingDesc, confirm, cancel, v -> onUpgradingConfirm(v));
    }

    private void showMapEditTipDialog() {
        MapEditTipDialog dialog = new MapEditTipDialog(mContext);
        dialog.setRobotType(2);
        if (TuyaDeviceHandleUtils.getInstance().isSupportNoDisturb()
                && TuyaDeviceHandleUtils.getInstance().isSupportNoDisturbVersion()) {
            dialog.showNoDisturbUseTip(true);
        }
        dialog.showDialog("", "", 8);
    }

    private void startOffCountdown() {
        offCountdown = 1;
        mUiHandler.post(mOffRunnable);
    }

    /**
     * Stops the current clean, then on success opens the editor for the button: sweep-where is
     * type 0, area clean 1, forbidden 2. Sweep-and-mop robots pick a mode first, except for
     * forbidden zones. Any other id goes to CancelCurrCleanModeLiveData, which switches this page
     * into edit mode. Errors show the message and code joined by a full-width colon.
     */
    private void stopCleanAndEdit(int buttonId) {
        TuyaDeviceHandleUtils.getInstance().stopClean(new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onError(String code, String error) {
                ToastUtils.show(error + "\uff1a" + code);
            }

            @Override
            public void onSuccess() {
                int cleanType;
                if (buttonId == binding.btnSweepWhere.getId()) {
                    cleanType = 0;
                } else if (buttonId == binding.btnAreaClean.getId()) {
                    cleanType = 1;
                } else {
                    if (buttonId != binding.btnForbiddenClean.getId()) {
                        viewModel.CancelCurrCleanModeLiveData.setValue(buttonId);
                        return;
                    }
                    cleanType = 2;
                }
                if (isSweepAndMop && buttonId != binding.btnForbiddenClean.getId()) {
                    selectCleanTypeDialog(true, cleanType, null);
                    return;
                }
                MapSettingEditCleanLaserActivity.startActivity(mContext, deviceDisplayName,
                        binding.rmView.getLaserMapData(), binding.rmView.getPathLaserData(),
                        binding.rmView.getMapDataBean(), cleanType, binding.rmView.getCenterOffsetXY());
            }
        });
    }

    /**
     * In edit mode the map and frames are left as they are; the flag and the function bar still
     * update.
     */
    private void onPointCleanImageChanged(Boolean value) {
        if (!isEditMode) {
            if (!value) {
                binding.dragview.reMoveDragAllView();
                binding.rmView.setShowPointSquare(false);
            } else {
                binding.rmView.setShowPointSquare(true);
            }
        }
        isPointCleanShown = value;
        showDeviceFuncView();
    }

    /**
     * Needs the bean extra; without it the page finishes before any device setup. Then, in order:
     * model flags, ids and prefs from the bean, the guide for models outside the lists, the map
     * management and video buttons, rhView, and either the laser controls and map or a delayed
     * gyroscope map. changeDeviceInit runs last with the bean.
     */
    private void initData() {
        boolean isL702 = "L7-02".equals(deviceSubmodel);
        EquipmentConfig.Companion companion = EquipmentConfig.Companion;
        // Set from the model list and pushed to the singleton; the upgradeInfo observer can later
        // turn the singleton's value on by version but never off.
        forbidCurrentPointSetting = isL702 || "M2".equals(deviceModelName) || "M2 Pro".equals(deviceModelName)
                || "M2S".equals(deviceModelName) || "M2S Pro".equals(deviceModelName) || "L6".equals(deviceModelName)
                || "L6 Aqua".equals(deviceModelName)
                || companion.isInDeviceSeries(deviceModelName, companion.getM330Series())
                || companion.getM2Plus().equals(deviceModelName) || companion.getM2LPlus().equals(deviceModelName)
                || companion.getM2SPlus().equals(deviceModelName);
        TuyaDeviceHandleUtils.getInstance().setForbidCurrentPointSetting(forbidCurrentPointSetting);
        isSweepAndMop = TuyaDeviceHandleUtils.getInstance().isSweepAndMopDevice();
        supportsNewMap = "N3-03".equals(deviceSubmodel) || "N3-04".equals(deviceSubmodel)
                || "N3-05".equals(deviceSubmodel) || "L5".equals(deviceModelName) || "L7".equals(deviceModelName)
                || "N50".equals(deviceModelName) || "M1-02".equals(deviceSubmodel) || "M1-03".equals(deviceSubmodel)
                || "M2".equals(deviceModelName) || "M2 Pro".equals(deviceModelName) || "M2S".equals(deviceModelName)
                || "M2S Pro".equals(deviceModelName) || "L6".equals(deviceModelName)
                || "L6 Aqua".equals(deviceModelName)
                || companion.isInDeviceSeries(deviceModelName, companion.getM330Series())
                || companion.getM2Plus().equals(deviceModelName) || companion.getM2LPlus().equals(deviceModelName)
                || companion.getM2SPlus().equals(deviceModelName)
                || companion.isInDeviceSeries(deviceModelName, companion.getM3Series());
        isChangeDevice = getIntent().getBooleanExtra("isChangeDevice", false);
        isShareDevice = getIntent().getBooleanExtra("isShareDevice", false);
        HomeDeviceInfoBean deviceBean = (HomeDeviceInfoBean) getIntent().getSerializableExtra("bean");
        if (deviceBean == null) {
            finish();
            return;
        }
        cleanMode = TuyaDeviceHandleUtils.getInstance().getCleanModeLaser();
        deviceDisplayName = deviceBean.getName();
        stoppedImageUrl = deviceBean.getDevice_model_work_status_configs().getStopped();
        deviceId = deviceBean.getId();
        homeDeviceId = deviceBean.getHome_device_id();
        thirdDeviceId = deviceBean.getThird_dev_id();
        thirdProductId = deviceBean.getThird_product_id_tuya();
        deviceNickname = deviceBean.getName();
        modelNameForShow = deviceBean.getDevice_model_name_for_show();
        // savedModelName is the value before this update, and it is what the old map management
        // page receives.
        String savedModelName = SharedPrefs.getInstance().getDeviceModelName();
        if (!modelNameForShow.equals(savedModelName)) {
            SharedPrefs.getInstance().setDeviceModelName(modelNameForShow);
        }
        SharedPrefs.getInstance().setDeviceNickName(deviceNickname);
        SharedPrefs.getInstance().setDeviceIdForDeviceList(deviceId);
        // The guide opens once per device id for models outside both lists; listed models get it
        // from the upgradeInfo observer once their version is known.
        if (!SharedPrefs.getInstance().getDeviceUseTipsDialog(thirdDeviceId) && !"L7-02".equals(deviceSubmodel)
                && !"M1-03".equals(deviceSubmodel) && !"M2".equals(deviceModelName)
                && !"M2 Pro".equals(deviceModelName) && !"M2S".equals(deviceModelName)
                && !"M2S Pro".equals(deviceModelName) && !"L6".equals(deviceModelName)
                && !"L6 Aqua".equals(deviceModelName)) {
            if (!companion.isInDeviceSeries(deviceModelName, companion.getM330Series())
                    && !companion.getM2Plus().equals(deviceModelName)
                    && !companion.getM2LPlus().equals(deviceModelName)
                    && !companion.getM2SPlus().equals(deviceModelName)
                    && !companion.isInDeviceSeries(deviceModelName, companion.getM3Series())) {
                SharedPrefs.getInstance().setDeviceUseTipsDialog(thirdDeviceId, true);
                OperationGuidelineActivity.startActivity(this, thirdDeviceId);
            }
        }
        // Supported models go to the new map management page; any other model, and any model while
        // supportsMapFunc is false, goes to the old one.
        binding.tvMapSave.setOnClickListener(view -> {
            if (supportsMapFunc) {
                if ("N3-03".equals(deviceSubmodel) || "N3-04".equals(deviceSubmodel)
                        || "N3-05".equals(deviceSubmodel) || "M1-02".equals(deviceSubmodel)
                        || "M1-03".equals(deviceSubmodel) || "L5".equals(deviceModelName)
                        || "L7".equals(deviceModelName) || "M2".equals(deviceModelName)
                        || "M2 Pro".equals(deviceModelName) || "M2S".equals(deviceModelName)
                        || "M2S Pro".equals(deviceModelName) || "L6".equals(deviceModelName)
                        || "L6 Aqua".equals(deviceModelName)) {
                    MapManagementNewActivity.startActivity(mContext, thirdDeviceId);
                    return;
                }
                if (companion.isInDeviceSeries(deviceModelName, companion.getM330Series())
                        || companion.getM2Plus().equals(deviceModelName)
                        || companion.getM2LPlus().equals(deviceModelName)
                        || companion.getM2SPlus().equals(deviceModelName)
                        || companion.isInDeviceSeries(deviceModelName, companion.getM3Series())) {
                    MapManagementNewActivity.startActivity(mContext, thirdDeviceId);
                    return;
                }
            }
            DeviceMapManagementActivity.startActivity(mContext, thirdDeviceId, savedModelName);
        });
        robotType = deviceBean.getNavigation_type();
        viewModel.initData(thirdDeviceId, deviceId);
        // Only the two listed display names show video monitoring.
        if (!"P1".equals(modelNameForShow) && !"C5".equals(modelNameForShow)) {
            binding.btnVideoMonitoring.setVisibility(View.GONE);
        } else {
            binding.btnVideoMonitoring.setVisibility(View.VISIBLE);
        }
        //视频
        binding.btnVideoMonitoring.setOnClickListener(v -> {
            // gyroscopeStatus comes from gyroscopeDeviceStatus. Outside working and recharging the
            // video opens directly; otherwise the user must confirm, data point 104 is published
            // as false, and the video opens only after that succeeds. A failure is only logged.
            if (!UIUtils.getString(R.string.text_device_status_working).equals(gyroscopeStatus)
                    && !UIUtils.getString(R.string.text_device_status_recharging).equals(gyroscopeStatus)) {
                DeviceVideoPlayActivity.startActivity(DeviceN3DetailActivity.this, thirdDeviceId,
                        IOTConfig.RobotType.GYROSCOPE_TYPE, modelNameForShow);
                return;
            }
            String tips = UIUtils.getString(R.string.text_video_monitoring_tips);
            if (videoMonitorDialog == null) {
                videoMonitorDialog = new NewConfimDialog(mContext);
            }
            videoMonitorDialog.showDialog(tips, new NewConfimDialog.CallBack() {
                @Override
                public void onCallBack(boolean confirm) {
                    if (confirm) {
                        JSONObject object = new JSONObject();
                        object.put("104", Boolean.FALSE);
                        TuyaDeviceHandleUtils.getInstance().publishDps(object.toJSONString(),
                                new TuyaDeviceHandleUtils.IDeviceHandelResult() {
                                    @Override
                                    public void onError(String code, String error) {
                                        LogUtil.d("onError", "code = " + code + "; error = " + error);
                                    }

                                    @Override
                                    public void onSuccess() {
                                        DeviceVideoPlayActivity.startActivity(DeviceN3DetailActivity.this,
                                                thirdDeviceId, IOTConfig.RobotType.GYROSCOPE_TYPE, modelNameForShow);
                                    }
                                });
                    }
                }
            });
        });
        // rhView reports online state, status, battery, faults and clean progress through these
        // callbacks; most of them update fields that the animation, battery and edit logic read
        // later.
        binding.rhView.setDevice(homeDeviceId, deviceId, thirdDeviceId, robotType, modelNameForShow, isShareDevice,
                deviceBean.getHardware_sdk_source(), mUiHandler, new RobotHandleView.Callback() {
                    @Override
                    public void deviceOnlineStatus(boolean online) {
                        // Online cancels a running countdown; offline starts one only if none is
                        // running. Both branches are skipped once onChildDestroy has set
                        // mOffRunnable to null. The battery area is redrawn either way.
                        isOnline = online;
                        if (online) {
                            binding.tvDeviceStatus.setTextColor(UIUtils.getColor(com.quatator.library.R.color.text_color_6));
                            binding.tvElectricity.setTextColor(UIUtils.getColor(com.quatator.library.R.color.text_color_6));
                            binding.llOffContainer.setVisibility(View.GONE);
                            if (mOffRunnable != null && offCountdown != -1) {
                                mUiHandler.removeCallbacks(mOffRunnable);
                                offCountdown = -1;
                            }
                        } else {
                            binding.tvDeviceStatus.setTextColor(UIUtils.getColor(R.color.text_color_c4c7cd));
                            if (mOffRunnable != null && offCountdown == -1) {
                                startOffCountdown();
                            }
                        }
                        updateBatteryIcon();
                    }

                    @Override
                    public void deviceStatusDesc(String status, boolean cleaning, boolean working, boolean charging) {
                        // Runs on each status text. Relocating covers the page with the
                        // positioning animation and disables room cleaning; any other text removes
                        // the cover. On devices with fast mapping, the two fast-mapping texts
                        // disable sweep-where and area clean; every other text re-enables them.
                        if (supportsNewMap && (cleaning || working)) {
                            binding.rlMapSaveTips.setVisibility(View.GONE);
                        }
                        deviceStatus = status;
                        binding.tvDeviceStatus.setText(status);
                        if (working != isWorking) {
                            isWorking = working;
                        }
                        if (charging != isCharging) {
                            isCharging = charging;
                        }
                        isWorking = working;
                        isCleaning = cleaning;
                        binding.rmView.setDeviceStatus(working);
                        if (UIUtils.getString(R.string.text_device_status_relocating).equals(status)) {
                            binding.vBkg.setVisibility(View.VISIBLE);
                            binding.llOffContainer.setVisibility(View.VISIBLE);
                            binding.pbLoad.setVisibility(View.GONE);
                            binding.ivPositioningAdmin.setVisibility(View.VISIBLE);
                            if (!mContext.isDestroyed()) {
                                Glide.with(mContext).asGif()
                                        .load(Integer.valueOf(ColorUtils.setImageResource(R.drawable.gif_positioning,
                                                R.drawable.gif_positioning, R.drawable.gif_positioning)))
                                        .into(binding.ivPositioningAdmin);
                            }
                            binding.tvLoading.setText(UIUtils.getString(R.string.text_device_status_relocating));
                            isPositioning = true;
                            binding.rmView.setIsDevicePositioning(true);
                        } else {
                            binding.llOffContainer.setVisibility(View.GONE);
                            binding.vBkg.setVisibility(View.GONE);
                            isPositioning = false;
                        }
                        if (isPositioning) {
                            updateSelectAreaButton(false, 1);
                        } else {
                            updateSelectAreaButton(true, 1);
                        }
                        // updateBatteryIcon is skipped while charging because the charging icon is
                        // set directly.
                        if (isCharging) {
                            binding.ivElectricity.setImageResource(R.mipmap.icon_charging);
                        } else {
                            updateBatteryIcon();
                        }
                        isPaused = false;
                        // isPaused is set only by the paused text; charging and recharging texts
                        // skip the checks and leave it false.
                        if (!UIUtils.getString(R.string.text_device_status_charging).equals(status)
                                && !UIUtils.getString(R.string.text_device_status_recharging).equals(status)) {
                            if (UIUtils.getString(R.string.text_device_status_paused).equals(status)) {
                                isPaused = true;
                            } else if (UIUtils.getString(R.string.text_device_status_standby).equals(status)) {
                                // For two display names, standby resets the shown area and time to
                                // 0.
                                if (deviceDetail != null) {
                                    String modelName = deviceDetail.getDevice_model_name_for_show();
                                    if ("N1".equals(modelName) || "F1".equals(modelName)) {
                                        binding.rhView.setClearArea(0);
                                        binding.rhView.setClearTime(0);
                                        binding.rhView.setClearTimeOrArea();
                                    }
                                }
                            }
                        }
                        updateDeviceStatusAnim();
                        // 快速建图时禁用指哪扫哪和划区清扫
                        if (TuyaDeviceHandleUtils.getInstance().isSupportFastMapping()
                                && (UIUtils.getString(R.string.quick_mapping).equals(status)
                                || UIUtils.getString(R.string.text_device_status_fastmaping_paused).equals(status))) {
                            binding.btnSweepWhere.setAlpha(0.3f);
                            binding.btnAreaClean.setAlpha(0.3f);
                            binding.btnSweepWhere.setEnabled(false);
                            binding.btnAreaClean.setEnabled(false);
                            return;
                        }
                        binding.btnSweepWhere.setAlpha(1.0f);
                        binding.btnAreaClean.setAlpha(1.0f);
                        binding.btnSweepWhere.setEnabled(true);
                        binding.btnAreaClean.setEnabled(true);
                    }

                    @Override
                    public void fullScreen() {
                        // Hands the current path data and last path point to the manual operation
                        // page, along with the battery level.
                        byte[] pathLaserData = binding.rmView.getPathLaserData();
                        String title = UIUtils.getString(R.string.text_transition_dmo);
                        int[] laserLastPath = binding.rmView.getLaserLastPath();
                        DeviceNewManualOperationActivity.startActivity(mContext, binding.rmView, title, thirdDeviceId,
                                robotType, pathLaserData, laserLastPath, modelNameForShow, batteryLevel);
                    }

                    @Override
                    public void onClearArea(int index) {
                        // A gyroscope map may start here with the given index before the 1 s
                        // delayed start; the flag in startGyroscopeListenerMap keeps it to one
                        // start.
                        if (robotType == IOTConfig.RobotType.GYROSCOPE_TYPE) {
                            startGyroscopeListenerMap(index);
                        }
                    }

                    @Override
                    public void onDeviceClearArea(int area) {
                        clearArea = area;
                        setClearTimeOrArea();
                    }

                    @Override
                    public void onDeviceClearMode(String mode, boolean modeOn) {
                        isClearModeOn = modeOn;
                        updateDeviceStatusAnim();
                    }

                    @Override
                    public void onDeviceClearTime(int time) {
                        clearTime = time;
                        setClearTimeOrArea();
                    }

                    @Override
                    public void onDeviceFaultDesc(List<DeviceFaultBean> list) {
                        LogUtil.d("gattConn", "faultDesc = " + (list != null ? list.size() : 0));
                        // This report becomes the default list used by later consumables and
                        // banner refreshes.
                        refreshFaultList(list, true);
                    }

                    @Override
                    public void onStartLaserPose(String mode, String data) {
                        // Without path data the mode change goes to rhView; with path data rmView
                        // processes the pose itself and mode and data are not used.
                        if (binding.rmView.getPathLaserData() == null) {
                            binding.rhView.changeClearMode(mode, data);
                            return;
                        }
                        binding.rmView.dealLaserPoseData();
                    }

                    @Override
                    public void onUpgrade() {
                        openUpgradePage();
                    }

                    @Override
                    public void residualElectricity(int level) {
                        batteryLevel = level;
                        updateBatteryIcon();
                    }

                    @Override
                    public void onDeviceChangeClearMode() {
                    }
                });
        // Laser robots: function configs 102 and 103 hide the clean and sweep layouts; 101 and
        // other ids leave both as they are.
        if (robotType == IOTConfig.RobotType.LASER_TYPE) {
            List<DeviceFunConfigBean> funcConfigs = deviceBean.getPid_func_configs();
            if (funcConfigs != null) {
                for (int i = 0; i < funcConfigs.size(); i++) {
                    int funcDpId = funcConfigs.get(i).getFunc_dp_id();
                    if (funcDpId != 101) {
                        if (funcDpId == 102) {
                            binding.cleanLayout.setVisibility(View.GONE);
                        } else if (funcDpId == 103) {
                            binding.sweepLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
            binding.btnSweepWhere.setOnClickListener(this::onSweepWhereClick);
            binding.btnAreaClean.setOnClickListener(this::onAreaCleanClick);
            //分区清扫
            binding.btnSelectAreaClean.setOnClickListener(view -> {
                // When idle, the stop command is sent and the editor opens; when busy, a false
                // result from the dialog does the same and a true one only closes it. The click is
                // logged in both cases.
                if (!isCleaning && !isWorking) {
                    publishStopAndEdit(true);
                } else {
                    if (selectRoomDialog == null) {
                        selectRoomDialog = new NewConfimDialog(mContext);
                    }
                    selectRoomDialog.showCancelBut(true);
                    String confirm = UIUtils.getString(R.string.ikonw);
                    String exitTask = UIUtils.getString(R.string.text_exit_task);
                    String tips = UIUtils.getString(R.string.text_exit_task_tips);
                    selectRoomDialog.showDialog("", tips, confirm, exitTask, confirmed -> {
                        if (!confirmed) {
                            publishStopAndEdit(true);
                        }
                    });
                }
                LogUploadUtils.uploadTrackEventLog("btn_click", "select_clean", "");
            });
            binding.btnMapSetting.setOnClickListener(view -> {
                // Map settings need a finished relocation and an existing map; otherwise the tip
                // dialog shows instead.
                if (isPositioning || !binding.rmView.isExistentMap()) {
                    showPositioningDialog(UIUtils.getString(R.string.text_select_area_operation_tip));
                    return;
                }
                if (mapFuncSettingDialog == null) {
                    mapFuncSettingDialog = new MapFuncSettingDialog(mContext);
                }
                mapFuncSettingDialog.show();
            });
            binding.btnForbiddenClean.setOnClickListener(this::onForbiddenClick);
            binding.btnCleaningCustom.setOnClickListener(this::onCustomClick);
            binding.btnCancel.setOnClickListener(this::onCancelEditClick);
            // rmView reports map loading through loadMap; the UI work is posted to mUiHandler
            // rather than run in the callback.
            binding.rmView.setDevice(thirdDeviceId, robotType, modelNameForShow, mUiHandler, 0,
                    new RobotMopMapSurfaceView.CallBack() {
                        @Override
                        public void loadMap(boolean loading) {
                            mUiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Relocating keeps the cover with the relocating text and
                                    // returns early, so the first-load work waits for a later
                                    // callback.
                                    if (UIUtils.getString(R.string.text_device_status_relocating).equals(deviceStatus)) {
                                        binding.vBkg.setVisibility(View.VISIBLE);
                                        binding.llOffContainer.setVisibility(View.VISIBLE);
                                        binding.tvLoading.setText(UIUtils.getString(R.string.text_device_status_relocating));
                                        return;
                                    }
                                    if (loading) {
                                        binding.llOffContainer.setVisibility(View.VISIBLE);
                                        binding.tvLoading.setText(AppStrings.getText(R.string.text_map_loading));
                                        return;
                                    }
                                    // The first load after loading ends registers the map-save
                                    // observers and decides the tips once: new-map device, empty
                                    // map, no save sign, save switch 0 and not paused.
                                    if (isMapFirstLoad) {
                                        isMapFirstLoad = false;
                                        binding.llOffContainer.setVisibility(View.GONE);
                                        observeMapSave();
                                        boolean mapSaveSign = TuyaDeviceHandleUtils.getInstance().getMapSaveSign();
                                        String switchSaveMap = TuyaDeviceHandleUtils.getInstance().getSwitchSaveMap();
                                        if (supportsNewMap && binding.rmView.isNullMapData() && !mapSaveSign
                                                && "0".equals(switchSaveMap) && !isPaused) {
                                            binding.rlMapSaveTips.setVisibility(View.VISIBLE);
                                            return;
                                        }
                                        binding.rlMapSaveTips.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                    });
            startStatusPolling();
        } else {
            // Non-laser robots start the map 1 s later with index 0 unless onClearArea started it
            // first; status polling is not started for them.
            mUiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startGyroscopeListenerMap(0);
                }
            }, 1000L);
        }
        TuyaDeviceHandleUtils.getInstance().changeDeviceInit(deviceBean);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        // Each button gets the top drawable for the active theme from ColorUtils, which chooses
        // from the three variants given.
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
        binding.btnSelectAreaClean.setCompoundDrawables(null,
                ColorUtils.setDrawableTop(getDrawable(R.mipmap.icon_func_select_room_clean),
                        getDrawable(R.mipmap.icon_func_select_room_clean_okp),
                        getDrawable(R.mipmap.icon_func_select_room_clean)), null, null);
        binding.btnMapSetting.setCompoundDrawables(null,
                ColorUtils.setDrawableTop(getDrawable(R.mipmap.icon_func_map_edit),
                        getDrawable(R.mipmap.icon_func_map_edit),
                        getDrawable(R.mipmap.icon_func_map_edit)), null, null);
        binding.btnForbiddenClean.setCompoundDrawables(null,
                ColorUtils.setDrawableTop(getDrawable(R.mipmap.icon_forbidden_clean),
                        getDrawable(R.mipmap.icon_forbidden_clean_okp),
                        getDrawable(R.mipmap.icon_forbidden_clean_useer)), null, null);
        binding.btnCleaningCustom.setCompoundDrawables(null,
                ColorUtils.setDrawableTop(getDrawable(R.mipmap.icon_zone_custom),
                        getDrawable(R.mipmap.icon_zone_custom_okp),
                        getDrawable(R.mipmap.icon_zone_custom_useer)), null, null);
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
        binding.tvExitFunc.setBackgroundResource(ColorUtils.setImageResource(R.drawable.primary_button,
                R.drawable.primary_button_okp, R.drawable.primary_button_useer));
        binding.btnCleaningCustom.setVisibility(View.GONE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The status animation layer consumes every touch, so the views beneath it get none while
        // it is visible.
        binding.llDeviceStatusAnim.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });
        //新版地图图标
        binding.mapSaveUpdate.setOnClickListener(view -> {
            // Only with map data: reparses the current map with fixed arguments, then shows the
            // save dialog with the resulting bitmap.
            if (binding.rmView.getLaserMapData().length > 0) {
                RobotMopMapSurfaceView rmView = binding.rmView;
                rmView.dealLaserMapMultiFloor(rmView.getLaserMapData(), null, 1L, "map1", 1, true);
                showMapUpdateDialog(binding.rmView.getBitmap());
            }
        });
    }

    private void onChargingPileChanged(Boolean value) {
        updateBatteryIcon();
    }

    public final void setGyroscopeStatus(String status) {
        this.gyroscopeStatus = status;
    }

    /**
     * Redraws from the stored faults; they are not saved again.
     */
    public final void refreshDefaultFaultList() {
        refreshFaultList(faultList, false);
    }

    public final void onUpdateMapSave(String value) {
        updateMapSaveVisibility();
    }

    public final void onMapEditInfoList(List list) {
        updateMapSaveVisibility();
    }

    /**
     * Skipped while the page is finishing or destroyed, or before any map exists.
     */
    public final void refreshMapIfExists() {
        if (binding != null && binding.rmView != null && !isFinishing() && !isDestroyed()
                && binding.rmView.isExistentMap()) {
            binding.rmView.refreshMap();
        }
    }

    /**
     * selectMode 1 is cached as true, any other value as false. isEdit opens the clean editor;
     * otherwise type 1 edits the current map, and any other type uses the map data from bean with
     * an empty path. Every call here with a null bean passes isEdit true or type 1, so bean is
     * read only on the last branch.
     */
    public final void onCleanTypeSelected(boolean isEdit, int cleanType, MapEditInfoBean bean, String funcName, int selectMode) {
        TuyaDeviceHandleUtils.getInstance().setSelectModeCache(selectMode == 1);
        if (isEdit) {
            MapSettingEditCleanLaserActivity.startActivity(mContext, deviceDisplayName, binding.rmView.getLaserMapData(),
                    binding.rmView.getPathLaserData(), binding.rmView.getMapDataBean(), cleanType,
                    binding.rmView.getCenterOffsetXY());
            return;
        }
        if (cleanType == 1) {
            MapEditCommonActivity.startActivity(mContext, 1, binding.rmView.getLaserMapData(),
                    binding.rmView.getPathLaserData(), binding.rmView.getMapDataBean(),
                    binding.rmView.getCenterOffsetXY(), thirdDeviceId);
            return;
        }
        MapEditCommonActivity.startActivity(mContext, cleanType, bean.getMapData(), new byte[0], bean.getMapDataBean(),
                bean.getCenterOffsetXYAsInt(), thirdDeviceId);
    }

    public final void postRefreshMapOnce() {
        if (binding != null && binding.rmView != null) {
            binding.rmView.post(this::refreshMapOnce);
        }
    }

    /**
     * Rechecks the busy state when the answer comes; if the robot stopped in the meantime,
     * confirming does nothing.
     */
    public final void onCancelModeConfirm(int buttonId, boolean confirm) {
        if (confirm && (isCleaning || isWorking)) {
            stopCleanAndEdit(buttonId);
        }
    }

    /**
     * The check is posted through rmView; without a view the chain ends at once and the guard is
     * cleared.
     */
    public final void postRefreshMapWithCount(int count) {
        if (binding != null && binding.rmView != null) {
            binding.rmView.post(() -> refreshMapWithRetry(count));
            return;
        }
        isMapRefreshing = false;
    }

    /**
     * Confirm opens the upgrade page only when canUpgradeSweeper accepts the battery level and
     * charging state; otherwise a toast is posted instead.
     */
    public final void onUpgradingConfirm(boolean confirm) {
        if (confirm) {
            if (!DeviceUpgradePermissionUtils.canUpgradeSweeper(batteryLevel,
                    isCharging || TuyaDeviceHandleUtils.getInstance().getOnChargingPile())) {
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(UIUtils.getString(R.string.text_device_upgrade_condition_tips));
                    }
                });
                return;
            }
            openUpgradePage();
        }
    }

    /**
     * Confirm publishes data point 161 with the type when the ignore box is ticked and 0
     * otherwise. On success the time is stored under the device id joined to the type with an
     * underscore, which showWaterTankCleanReminder reads to skip the rest of that day; it is
     * stored in both box states.
     */
    public final void onWaterTankReminderConfirm(int type, boolean confirm) {
        if (confirm) {
            boolean selectValue = waterTankDialog.getSelectValue();
            JSONObject object = new JSONObject();
            object.put("161", Integer.valueOf(selectValue ? type : 0));
            TuyaDeviceHandleUtils.getInstance().publishDps(object.toJSONString(),
                    new TuyaDeviceHandleUtils.IDeviceHandelResult() {
                        @Override
                        public void onError(String code, String error) {
                            LogUtil.d("code = " + code + "; error = " + error);
                        }

                        @Override
                        public void onSuccess() {
                            SharedPrefs.getInstance().setIgnoreReminderTime(
                                    String.format("%s_%s", thirdDeviceId, type), System.currentTimeMillis());
                        }
                    });
        }
    }

    public final void cancelSelectRoomClean() {
        viewModel.cancelModeDialog(UIUtils.getString(R.string.text_exit_select_room_clean), -1);
    }

    /**
     * Publishes data point 1 as false; only after success does it open the editor, through the
     * mode dialog on sweep-and-mop robots. Errors are only logged.
     */
    public final void publishStopAndEdit(boolean openEditor) {
        JSONObject object = new JSONObject();
        object.put("1", Boolean.FALSE);
        TuyaDeviceHandleUtils.getInstance().publishDps(object.toJSONString(), new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onError(String code, String error) {
                LogUtil.d("code = " + code + "; error = " + error);
            }

            @Override
            public void onSuccess() {
                if (openEditor) {
                    if (isSweepAndMop) {
                        selectCleanTypeDialog(false, 1, null);
                        return;
                    }
                    MapEditCommonActivity.startActivity(mContext, 1, binding.rmView.getLaserMapData(),
                            binding.rmView.getPathLaserData(), binding.rmView.getMapDataBean(),
                            binding.rmView.getCenterOffsetXY(), thirdDeviceId);
                }
            }
        });
    }

    public final void postRefreshMap() {
        if (binding != null && binding.rmView != null) {
            binding.rmView.post(this::refreshMapIfExists);
        }
    }

    public final void scheduleHideOffContainer() {
        refreshHandler.postDelayed(hideOffContainerRunnable, 10000L);
    }

    /**
     * Confirm reports a reset; the other answer sends the plain HEPA report, the same one a
     * confirmed clean reminder sends.
     */
    public final void onHepaReset(boolean confirm) {
        if (confirm) {
            viewModel.reportHepaReset(deviceId, thirdDeviceId, result -> {
            });
            return;
        }
        viewModel.reportHepa(deviceId, thirdDeviceId, result -> {
        });
    }

    /**
     * Information only: one confirm button, and the callback does nothing.
     */
    public final void showMapUseDialog() {
        NewConfimDialog dialog = new NewConfimDialog(mContext);
        String desc = UIUtils.getString(R.string.text_device_working_use_map_tips);
        String confirm = UIUtils.getString(com.quatator.library.R.string.text_confirm);
        dialog.showCancelBut(false);
        dialog.showDialog(null, desc, confirm, null, new NewConfimDialog.CallBack() {
            @Override
            public void onCallBack(boolean confirm) {
            }
        });
    }

    /**
     * Starts a chain of up to six checks, counts 5 down to 0, 200 ms apart, about one second in
     * all, stopping early once a map exists.
     */
    public final void refreshMapOnce() {
        if (binding != null && binding.rmView != null && !isFinishing() && !isDestroyed() && !isMapRefreshing) {
            isMapRefreshing = true;
            postRefreshMapWithCount(5);
        }
    }

    public final void retryRefresh(int count) {
        postRefreshMapWithCount(count - 1);
    }

    // group 1: 根据地图版本判断是否支持分区; group 2: 由参数决定
    public final void updateSelectAreaButton(boolean actionFlag, int group) {
        // Positioning disables the button for both groups; a group other than 1 or 2 changes
        // nothing.
        if (isPositioning) {
            binding.btnSelectAreaClean.setEnabled(false);
            binding.btnSelectAreaClean.setAlpha(0.3f);
            return;
        }
        if (group == 1) {
            if (LaserSweeperMapProtocolHelper.isDivisional(binding.rmView.getMapVersion())) {
                binding.btnSelectAreaClean.setEnabled(true);
                binding.btnSelectAreaClean.setAlpha(1.0f);
                return;
            }
            binding.btnSelectAreaClean.setEnabled(false);
            binding.btnSelectAreaClean.setAlpha(0.3f);
            return;
        }
        if (group == 2) {
            if (actionFlag) {
                binding.btnSelectAreaClean.setEnabled(true);
                binding.btnSelectAreaClean.setAlpha(1.0f);
                return;
            }
            binding.btnSelectAreaClean.setEnabled(false);
            binding.btnSelectAreaClean.setAlpha(0.3f);
        }
    }

    /**
     * With a map it refreshes and, if the cover still shows the map-loading text, hides it; other
     * cover texts such as relocating are left alone. Without a map it retries while count is above
     * 0, and at 0 it gives up and clears the guard.
     */
    public final void refreshMapWithRetry(int count) {
        if (binding != null && binding.rmView != null && !isFinishing() && !isDestroyed()) {
            if (!binding.rmView.isExistentMap()) {
                if (count > 0) {
                    binding.rmView.postDelayed(() -> retryRefresh(count), 200L);
                    return;
                }
                isMapRefreshing = false;
                return;
            }
            binding.rmView.refreshMap();
            isMapRefreshing = false;
            if (binding.llOffContainer.getVisibility() == View.VISIBLE
                    && UIUtils.getString(R.string.text_map_loading).contentEquals(binding.tvLoading.getText())) {
                binding.llOffContainer.setVisibility(View.GONE);
            }
            return;
        }
        isMapRefreshing = false;
    }

    /**
     * mapId must be decimal digits for parseInt. The command joins the fixed prefix, mapId, 4 and
     * mapId without leading zeros: 01 gives AA0002400141. For mapId 00 both toasts are suppressed,
     * and only success dismisses the dialog.
     */
    public final void showMapUpdateDialog(Bitmap bitmap) {
        UpdateMapSaveDialog dialog = new UpdateMapSaveDialog(mContext);
        dialog.showDialog(binding.rmView.getMapEditInfoBeanList(), false, 3, bitmap, true, new UpdateMapSaveDialog.CallBack() {
            @Override
            public void onCallBack(boolean isConfirm, String mapId) {
                String needSendMsg = "AA000240" + mapId + "4" + Integer.parseInt(mapId);
                TuyaDeviceHandleUtils.getInstance().startLaserPose(needSendMsg, new TuyaDeviceHandleUtils.IDeviceHandelResult() {
                    @Override
                    public void onError(String code, String error) {
                        if (!"00".equals(mapId)) {
                            ToastUtils.show(UIUtils.getString(R.string.text_clean_custom_save_fail));
                        }
                        LogUtil.d("onError", "code = " + code + "; error = " + error);
                    }

                    @Override
                    public void onSuccess() {
                        dialog.dismiss();
                        if (!"00".equals(mapId)) {
                            ToastUtils.show(UIUtils.getString(R.string.text_save_successfully));
                        }
                    }
                });
            }
        });
    }

    public final void onConsumablesData(ConsumablesDataBean consumablesDataBean) {
        if (consumablesDataBean != null) {
            consumablesTips = ConsumablesHelper.getConsumablesTipsData(consumablesDataBean);
            refreshFaultList(faultList, false);
        }
    }

    /**
     * Needs map data and an updateMapSave value of at least 10 characters; otherwise the button
     * keeps its state. Characters 8 and 9 equal to 01 show it when map functions are supported;
     * any other pair hides it.
     */
    public final void updateMapSaveVisibility() {
        String mapUpdate = TuyaDeviceHandleUtils.getInstance().updateMapSave.getValue();
        if (binding.rmView.getLaserMapData().length > 0 && !TextUtils.isEmpty(mapUpdate) && mapUpdate.length() >= 10) {
            if ("01".equals(mapUpdate.substring(8, 10))) {
                if (supportsMapFunc) {
                    mapSaveUpdateShow = true;
                    binding.mapSaveUpdate.setVisibility(View.VISIBLE);
                }
            } else {
                mapSaveUpdateShow = false;
                binding.mapSaveUpdate.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 字节数组转十六进制字符串
     */
    public String byteToHex(byte[] bytes) {
        // Each byte is masked to 0-255 before formatting, so negative bytes gain no sign digits:
        // {0x0A, (byte) 0xFF} gives 0aff. An empty array gives an empty string.
        StringBuilder sb = new StringBuilder("");
        for (int n = 0; n < bytes.length; n++) {
            String strHex = Integer.toHexString(bytes[n] & 0xFF);
            sb.append((strHex.length() == 1) ? "0" + strHex : strHex); // 每个字节由两个字符表示，位数不够，高位补0
        }
        return sb.toString().trim();
    }

    /**
     * Same order as sweep-where but with point checked before zone; the button id maps to clean
     * type 1.
     */
    public final void onAreaCleanClick(View view) {
        if (isPositioning) {
            showPositioningDialog(UIUtils.getString(R.string.text_positioning_area_tips));
        } else if (!binding.rmView.isExistentMap()) {
            showPositioningDialog(UIUtils.getString(R.string.text_select_area_operation_tip));
        } else if (TuyaDeviceHandleUtils.getInstance().isShowPointCleanImage()) {
            showCancelCurrCleanModeDialog(UIUtils.getString(R.string.text_whether_or_not_sweep), isCleaning,
                    isWorking, binding.btnAreaClean.getId());
        } else if (TuyaDeviceHandleUtils.getInstance().isShowAreaCleanImage()) {
            showCancelCurrCleanModeDialog(UIUtils.getString(R.string.text_whether_or_end_zone), isCleaning,
                    isWorking, binding.btnAreaClean.getId());
        } else {
            showCancelCurrCleanModeDialog(UIUtils.getString(R.string.text_change_clean_mode_area_clean_tips),
                    isCleaning, isWorking, binding.btnAreaClean.getId());
        }
        LogUploadUtils.uploadTrackEventLog("btn_click", "zone_clean", "");
    }

    /**
     * 勿扰模式为初始状态时, 按本地时区下发默认时段 (22:00 - 08:00)
     */
    public void checkNoDisturbInitStatus(String data) {
        // Acts only when the value has at least 26 characters and characters 8 and 9 read as hex
        // 2; otherwise nothing is sent.
        if (!TextUtils.isEmpty(data) && data.length() >= 26 && Integer.parseInt(data.substring(8, 10), 16) == 2) {
            // Shifts local 22:00 by the offset in minutes and wraps the result into one day. UTC+8
            // gives 14:00, sent as "0e" "00". UTC-5 gives 03:00, sent as "03" "00", and UTC+5:30
            // gives 16:30, sent as "10" "1e".
            int start = ((22 * 60 - timezoneOffsetMinutes) % 1440 + 1440) % 1440;
            // Pads each field to two hex digits. Values up to 15 get a leading 0; 16-59 already
            // have two digits (23 is "17").
            String startStr = start / 60 > 15 ? Integer.toHexString(start / 60) : ("0" + Integer.toHexString(start / 60));
            String startMinStr = start % 60 > 15 ? Integer.toHexString(start % 60) : ("0" + Integer.toHexString(start % 60));
            // Same shift and wrap for 08:00. UTC+8 gives 00:00, and UTC-5 gives 13:00 ("0d").
            int end = ((8 * 60 - timezoneOffsetMinutes) % 1440 + 1440) % 1440;
            String endStr = end / 60 > 15 ? Integer.toHexString(end / 60) : ("0" + Integer.toHexString(end / 60));
            String endMinStr = end % 60 > 15 ? Integer.toHexString(end % 60) : ("0" + Integer.toHexString(end % 60));
            // data1 is 4 + 8 + 8 = 20 hex characters, 10 bytes, matching the 0a length byte in the
            // prefix. For UTC+8 it is 00000e00000001010101.
            String data1 = "0000" + startStr + startMinStr + endStr + endMinStr + "01010101";
            String checkSum = ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte(data1));
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("156", "AA000a" + data1 + checkSum);
            TuyaDeviceHandleUtils.getInstance().publishDps(jsonObject.toJSONString(), new TuyaDeviceHandleUtils.IDeviceHandelResult() {
                @Override
                public void onError(String code, String error) {
                    LogUtil.d("code = " + code + "; error = " + error);
                }

                @Override
                public void onSuccess() {
                    LogUtil.d("success");
                }
            });
        }
    }

    /**
     * Only relocation and a missing map block; an active point or zone does not. The id maps to
     * clean type 2, which skips the mode dialog on sweep-and-mop robots.
     */
    public final void onForbiddenClick(View view) {
        if (isPositioning) {
            showPositioningDialog(UIUtils.getString(R.string.text_positioning_forbidden_tips));
        } else if (!binding.rmView.isExistentMap()) {
            showPositioningDialog(UIUtils.getString(R.string.text_select_area_operation_tip));
        } else {
            showCancelCurrCleanModeDialog(UIUtils.getString(R.string.text_change_clean_mode_forbidden_tips),
                    isCleaning, isWorking, binding.btnForbiddenClean.getId());
        }
        LogUploadUtils.uploadTrackEventLog("btn_click", "set_restrict", "");
    }

    /**
     * 从地图管理数据中找出指定地图, 并将激活位设置为01
     */
    public String dealMapManagementData(String data, String defaultMapId) {
        // Characters 10 and 11 give the record count in hex; records follow from character 12, 138
        // characters each, with the last two characters of data dropped. Each record's first 8 hex
        // characters are its id, compared as a decimal string: 0000000c matches 12. A match
        // returns that record with its last two characters replaced; short data, count 0 or no
        // match return an empty string.
        if (!TextUtils.isEmpty(data) && data.length() > 12) {
            short count = Short.parseShort(data.substring(10, 12), 16);
            String mapData = data.substring(12, data.length() - 2);
            if (count >= 1) {
                int i = 0;
                while (i < count) {
                    int begin = 138 * i;
                    i++;
                    String mapDataS = mapData.substring(begin, 138 * i);
                    long defaultUseMapId = Long.valueOf(mapDataS.substring(0, 8), 16);
                    if (!TextUtils.isEmpty(defaultMapId) && defaultMapId.equals(String.valueOf(defaultUseMapId))) {
                        return mapDataS.substring(0, mapDataS.length() - 2) + "01"; //将激活位设置为01
                    }
                }
            }
        }
        return "";
    }

    /**
     * Confirm stops cleaning and opens the type-1 editor on the current map only after the stop
     * succeeds.
     */
    public final void confirmMapEdit(boolean confirm) {
        if (confirm) {
            TuyaDeviceHandleUtils.getInstance().stopClean(new TuyaDeviceHandleUtils.IDeviceHandelResult() {
                @Override
                public void onError(String code, String error) {
                    ToastUtils.show(error + "\uff1a" + code);
                }

                @Override
                public void onSuccess() {
                    MapEditCommonActivity.startActivity(mContext, 1, binding.rmView.getLaserMapData(),
                            binding.rmView.getPathLaserData(), binding.rmView.getMapDataBean(),
                            binding.rmView.getCenterOffsetXY(), thirdDeviceId);
                }
            });
        }
    }

    /**
     * Custom zones need map data in a divisional map version. Idle opens the editor at once; busy
     * asks first, and the answer goes to confirmMapEdit.
     */
    public final void onCustomClick(View view) {
        if (isPositioning) {
            showPositioningDialog(UIUtils.getString(R.string.text_positioning_map_edit_custom_tips));
            return;
        }
        if (!binding.rmView.isExistentMap()) {
            showPositioningDialog(UIUtils.getString(R.string.text_select_area_operation_tip));
            return;
        }
        if (binding.rmView.getLaserMapData().length > 0
                && LaserSweeperMapProtocolHelper.isDivisional(binding.rmView.getMapVersion())) {
            if (!isCleaning && !isWorking) {
                MapEditCommonActivity.startActivity(mContext, 1, binding.rmView.getLaserMapData(),
                        binding.rmView.getPathLaserData(), binding.rmView.getMapDataBean(),
                        binding.rmView.getCenterOffsetXY(), thirdDeviceId);
                return;
            }
            if (mapEditCustomDialog == null) {
                mapEditCustomDialog = new NewConfimDialog(mContext);
                mapEditCustomDialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);
            }
            mapEditCustomDialog.showCancelBut(true);
            String confirm = UIUtils.getString(com.quatator.library.R.string.text_confirm);
            String cancel = UIUtils.getString(com.quatator.library.R.string.text_cancel);
            String desc = UIUtils.getString(R.string.text_change_clean_mode_map_edit_custom_tips);
            mapEditCustomDialog.showDialog("", desc, confirm, cancel, v -> confirmMapEdit(v));
            return;
        }
        showPositioningDialog(UIUtils.getString(R.string.text_select_area_operation_tip));
    }

    /**
     * Restores the forbidden squares, clears rmView's forbid data, reopens the mode cleanStep
     * points to (3 point, 2 zone, others none) through CancelCurrCleanModeLiveData, then
     * re-enables scaling, clears the frames and leaves edit mode.
     */
    public final void onCancelEditClick(View view) {
        binding.rmView.setShowForbidSquare(true);
        binding.rmView.setForbidData("");
        int step = this.cleanStep;
        if (step == 3) {
            viewModel.CancelCurrCleanModeLiveData.setValue(binding.btnSweepWhere.getId());
        } else if (step == 2) {
            viewModel.CancelCurrCleanModeLiveData.setValue(binding.btnAreaClean.getId());
        }
        binding.rmView.setIsCanScale(true);
        binding.dragview.reMoveDragAllView();
        setEditMode(false);
    }

    /**
     * Sends a fixed request through startLaserPose; both callbacks are empty.
     */
    public void getMapManageListData() {
        TuyaDeviceHandleUtils.getInstance().startLaserPose("aa0002380038", new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onError(String code, String error) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /**
     * 禁区更新回调
     */
    public final void onForbidDataChanged(String data) {
        if (!TextUtils.isEmpty(data)) {
            this.forbidData = data;
        }
    }

    /**
     * 划区清扫区域显示回调
     */
    public final void onPlanSquareChanged(Boolean value) {
        if (!isEditMode) {
            if (!value) {
                binding.dragview.reMoveDragAllView();
                binding.rmView.setShowPlanSquare(false);
            } else {
                binding.rmView.setShowPlanSquare(true);
            }
        }
        isAreaCleanMode = value;
        showDeviceFuncView();
    }

    /**
     * Outside edit mode old frames are cleared first. poseInt needs at least two entries. Only a
     * pose with neither converted coordinate at -65536 sets cleanStep 3, so a later cancel can
     * reopen point editing; the pose is drawn either way.
     */
    public final void onLaserPoseChanged(int[] poseInt) {
        if (!isEditMode) {
            //清空dragview 以及子view
            binding.dragview.reMoveDragAllView();
        }
        int[] poseOnApp = binding.rmView.robotLocationToApp(poseInt[0], poseInt[1]);
        int poseX = poseOnApp[0];
        if (poseX != -65536 && poseOnApp[1] != -65536) {
            cleanStep = 3;
        }
        binding.rmView.setPoseXY(poseX, poseOnApp[1]);
    }

    /**
     * A null detail is ignored. The HEPA time is uploaded on every detail, but the reminder dialog
     * is skipped when the consumables status is 1.
     */
    public final void onDeviceDetail(DeviceDetail detail) {
        if (detail != null) {
            this.deviceDetail = detail;
            String name = detail.getName();
            if (!TextUtils.isEmpty(name)) {
                binding.mtvTitle.setText(name);
            }
            viewModel.uploadHepa(thirdDeviceId, deviceId, robotType, this.deviceDetail.getLastHepaTime());
            if (TuyaDeviceHandleUtils.getInstance().getConsumablesDataStatus() != 1) {
                showHepaReminder();
            }
        }
    }

    /**
     * Keeps requesting pages while the view model reports more.
     */
    public final void onHasNext(Boolean hasNext) {
        if (hasNext) {
            viewModel.getMorePage();
        }
    }

    public final void onMustUpgrade(Boolean must) {
        // Type 2 dialog: cancelling it finishes this page.
        if (must) {
            showUpgradeDialog(2);
        }
    }

    /**
     * The optional dialog shows only for upgrade type 0 and at most once per seven days per device
     * uuid; the new-version mark on rhView is set whenever an upgrade exists.
     */
    public final void onHasUpgrade(Boolean hasUpgrade) {
        if (hasUpgrade) {
            UpgradeInfoBean upgradeInfoBean = viewModel.deviceUpgradeInfo.getValue().get(0);
            if (upgradeInfoBean != null && upgradeInfoBean.getUpgradeType() == 0) {
                String deviceUuid = SharedPrefs.getInstance().getDeviceUuid();
                long tipTime = SharedPrefs.getInstance().getTipTime(deviceUuid);
                if (System.currentTimeMillis() - tipTime > SEVEN_DAYS_MILLIS) {
                    showUpgradeDialog(0);
                }
            }
            binding.rhView.setHasNewVersion(true);
        }
    }

    @Override
    public void onChildCreate() {
        // The binding and viewModel must exist before observeDeviceData and initData use them;
        // initView runs after initData so button drawables and listeners apply to the set-up
        // views.
        super.onChildCreate();
        setContentView(R.layout.activity_device_n3_detail);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_device_n3_detail);
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(DeviceN3DetailViewModel.class);
        binding.setLifecycleOwner(this);
        initUpgradeTipController();
        scheduleHideOffContainer();
        observeDeviceData();
        initData();
        initView();
        useEventBus();
    }

    @Override
    public void onChildDestroy() {
        // Nulling mOffRunnable stops later online-status callbacks from starting a countdown,
        // since both branches check it for null. A page opened as a device switch posts
        // ACTION_CHANGE_DEVICE on close.
        super.onChildDestroy();
        DetailAppUpgradeTipController controller = appUpgradeTipController;
        if (controller != null) {
            controller.destroy();
        }
        TuyaDeviceHandleUtils.getInstance().setDeviceDetailPage(false);
        binding.rmView.onDestroy();
        if (mRunnable != null) {
            mUiHandler.removeCallbacks(mRunnable);
            mRunnable = null;
        }
        if (mOffRunnable != null) {
            mUiHandler.removeCallbacks(mOffRunnable);
            mOffRunnable = null;
        }
        if (isChangeDevice) {
            EventBus.getDefault().post(new EventBusBean("ACTION_CHANGE_DEVICE"));
        }
        refreshHandler.removeCallbacks(hideOffContainerRunnable);
    }

    @Override
    public void onChildResume() {
        // Later resumes ask for the OTA version again only when map functions are supported and
        // the new-times flag is off. Each resume also checks the P2P link and posts a map refresh.
        super.onChildResume();
        TuyaDeviceHandleUtils.getInstance().setDeviceDetailPage(true);
        if (!isFirstResume && SharedPrefs.getInstance().isSupportMapFunc()
                && !SharedPrefs.getInstance().isSupportTimesNew()) {
            viewModel.getDeviceOtaVersion(thirdDeviceId);
        }
        isFirstResume = false;
        binding.rmView.checkConnectP2P(thirdDeviceId);
        postRefreshMap();
    }

    @Override
    public void onEventBus(EventBusBean bean) {
        // ACTION_UPDATE_MAP resets the map path, clears edit info when the new-times flag is on,
        // and resets rhView's map. clear_consumables_data refetches only when tips exist.
        super.onEventBus(bean);
        switch (bean.getTag()) {
            case "ACTION_UPDATE_MAP":
                binding.rmView.setUpdateMapPath();
                if (SharedPrefs.getInstance().isSupportTimesNew()) {
                    TuyaDeviceHandleUtils.getInstance().clearMapEditInfoList();
                }
                binding.rhView.setResetMap();
                return;
            case "action_device_upgrade_update":
                viewModel.checkDeviceUpgrade(thirdDeviceId);
                return;
            case "ACTION_UPDATE_DEVICE": {
                String msg = bean.getMsg();
                if (!TextUtils.isEmpty(msg)) {
                    binding.mtvTitle.setText(msg);
                }
                break;
            }
            case "map_management_list":
                getMapManageListData();
                return;
            case "clear_consumables_data": {
                if (consumablesTips != null && !consumablesTips.isEmpty()) {
                    consumablesTips.clear();
                    TuyaDeviceHandleUtils.getInstance().getDeviceConsumablesData();
                    return;
                }
                break;
            }
            default:
                break;
        }
    }

    public void onUseMap(String mapId) {
        // mapDataPrefix holds the latest map list from onMapLiveData. While it is still the
        // initial "aa00" (4 chars, not over 12), or for an unknown mapId, dealMapManagementData
        // returns "" and nothing is sent.
        String mapRecord = dealMapManagementData(mapDataPrefix, mapId);
        if (TextUtils.isEmpty(mapRecord)) {
            ToastUtils.show(R.string.text_use_unsuccessfully);
            return;
        }
        // Trace with one 138-character record: payload is 144 hex characters, so length is 72
        // bytes. The checksum is the low byte of the sum of those 72 bytes, and the command is
        // aa00, the length, the payload and that checksum.
        String payload = "380101" + mapRecord;
        int length = payload.length() / 2;
        String lengthHex = ByteDataUtils.Byte2Hex((byte) length);
        // 逐字节累加作为校验和
        int sum = 0;
        for (int i = 0; i < length; i++) {
            int begin = i * 2;
            sum += Integer.parseInt(payload.substring(begin, begin + 2), 16);
        }
        String command = "aa00" + lengthHex + payload + UIUtils.byteToHex(new byte[]{(byte) (sum & 0xff)});
        TuyaDeviceHandleUtils.getInstance().startLaserPose(command, new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onSuccess() {
                // Success closes the settings dialog and asks for the map list again; errors are
                // ignored.
                if (mapFuncSettingDialog != null) {
                    mapFuncSettingDialog.dismiss();
                }
                getMapManageListData();
            }

            @Override
            public void onError(String code, String error) {
            }
        });
    }

    public final void onHasUpgrading(Boolean has) {
        if (has) {
            openUpgradePage();
        }
    }

    /**
     * Checks each frame's centre: width 64 at left 100 gives x 132. A centre in a forbidden zone,
     * on blank space or on the charger shows a tip; a valid one sends the point and leaves edit
     * mode.
     */
    public final void onSaveDragPose(View view) {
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

    /**
     * 添加可拖动的划区清扫区域, 只允许添加一个
     */
    public final void onAddRegion(View view) {
        if (binding.dragview.getMoveLayoutList().size() == 0) {
            //关闭地图的放缩
            binding.rmView.setIsCanScale(false);
            float scaleRatio = binding.rmView.getScaleRatio();
            binding.dragview.addDragView(R.layout.my_self_view, 400, 400, 500, 500, true, true, 0, scaleRatio);
            //显示删除按钮
            binding.dragview.setShowDelIcon(true);
            return;
        }
        if (binding.dragview.getMoveLayoutList().size() >= 1) {
            ToastUtils.show(UIUtils.getString(R.string.text_onlyone_region_added));
        }
    }

    /**
     * Rejects, in order, a zone overlapping a forbidden zone, a zone for which
     * isPlanAreaContainBlank is false, and a zone holding the charger; only a zone that passes all
     * three is sent.
     */
    public final void onSaveRegion(View v) {
        List<DrawSquareBean> moveLayoutSquares = binding.dragview.getFourPointLocation();
        if (binding.rmView.isPlanInForbidZone(moveLayoutSquares)) {
            ToastUtils.show(UIUtils.getString(R.string.text_pose_cannot_set_in_forbid_zone));
            return;
        }
        if (!binding.rmView.isPlanAreaContainBlank(moveLayoutSquares)) {
            ToastUtils.show(UIUtils.getString(R.string.text_area_cannot_set_in_blank_zone));
            return;
        }
        if (binding.rmView.isZoningAreaContainCharge(moveLayoutSquares)) {
            ToastUtils.show(UIUtils.getString(R.string.text_clean_area_contain_charge));
            return;
        }
        setEditMode(false);
        binding.rmView.setIsCanScale(true);
        binding.rmView.sendAreaCleanByMorePoints(binding.dragview.getFourLocation());
        binding.dragview.reMoveDragAllView();
    }

    /**
     * The chosen function and mode come back through onCleanTypeSelected together with the
     * original arguments.
     */
    public void selectCleanTypeDialog(boolean isEdit, int cleanType, MapEditInfoBean bean) {
        new SweepMopFuncSettingDialog(mContext, 1).showDialog((funcName, selectMode) ->
                onCleanTypeSelected(isEdit, cleanType, bean, funcName, selectMode));
    }

    /**
     * 设置清扫时间和面积
     */
    public void setClearTimeOrArea() {
        setSpannedText(binding.tvClearArea, R.string.text_format_area, String.valueOf(clearArea));
        setSpannedText(binding.tvClearTime, R.string.text_format_time, String.valueOf(clearTime));
    }

    /**
     * Idle robots go straight to the editor with the same id mapping as stopCleanAndEdit, without
     * stopping anything; busy robots get a confirm dialog, and onCancelModeConfirm stops the clean
     * first.
     */
    public void showCancelCurrCleanModeDialog(String message, boolean cleaning, boolean working, int btnId) {
        if (!cleaning && !working) {
            int cleanType;
            if (btnId == binding.btnSweepWhere.getId()) {
                cleanType = 0;
            } else if (btnId == binding.btnAreaClean.getId()) {
                cleanType = 1;
            } else {
                if (btnId != binding.btnForbiddenClean.getId()) {
                    viewModel.CancelCurrCleanModeLiveData.setValue(btnId);
                    return;
                }
                cleanType = 2;
            }
            if (isSweepAndMop && btnId != binding.btnForbiddenClean.getId()) {
                selectCleanTypeDialog(true, cleanType, null);
                return;
            }
            MapSettingEditCleanLaserActivity.startActivity(mContext, deviceDisplayName, binding.rmView.getLaserMapData(),
                    binding.rmView.getPathLaserData(), binding.rmView.getMapDataBean(), cleanType,
                    binding.rmView.getCenterOffsetXY());
            return;
        }
        NewConfimDialog.showCommonConfirmDialog(mContext, message, confirm -> onCancelModeConfirm(btnId, confirm));
    }

    /**
     * Zone text wins over point text, which wins over room cleaning, when more than one is active.
     */
    public void showDeviceFuncView() {
        if (isPointCleanShown || isAreaCleanMode || "CleanModeSectorbased".equals(cleanMode)) {
            binding.llDeviceFunc.setVisibility(View.GONE);
            binding.llDeviceFuncExit.setVisibility(View.VISIBLE);
        } else {
            binding.llDeviceFunc.setVisibility(View.VISIBLE);
            binding.llDeviceFuncExit.setVisibility(View.GONE);
            return;
        }
        if (isAreaCleanMode) {
            binding.tvTextFuncExit.setText(UIUtils.getString(R.string.text_device_area_cleaning));
        } else if (isPointCleanShown) {
            binding.tvTextFuncExit.setText(UIUtils.getString(R.string.text_device_sweep_cleaning));
        } else if ("CleanModeSectorbased".equals(cleanMode)) {
            binding.tvTextFuncExit.setText(AppStrings.getText(R.string.text_select_room_cleaning));
        }
    }

    /**
     * One dialog is reused; it is dismissed and shown again so a new message replaces any visible
     * one.
     */
    public void showPositioningDialog(String desc) {
        if (positioningDialog == null) {
            positioningDialog = new NewConfimDialog(mContext);
            positioningDialog.showCancelBut(false);
            positioningDialog.setContentCenter(true);
        }
        positioningDialog.dismiss();
        String confirm = UIUtils.getString(R.string.ikonw);
        positioningDialog.showDialog(null, desc, confirm, null, new NewConfimDialog.CallBack() {
            @Override
            public void onCallBack(boolean confirm) {
                if (confirm) {
                    positioningDialog.dismiss();
                }
            }
        });
    }

    /**
     * Needs the robot online and at least two upgrade entries. Entry 0 supplies the versions,
     * falling back to the current version when none is new, and its description falls back to
     * entry 1's. Type 0 offers the seven-day box. A ticked box stores the tip time on any answer;
     * confirm opens the upgrade page, and cancel on type 2 finishes this page.
     */
    public void showUpgradeDialog(int dialogType) {
        if (isOnline) {
            List<UpgradeInfoBean> upgradeInfoBeans = viewModel.upgradeInfo.getValue();
            if (upgradeInfoBeans != null && upgradeInfoBeans.size() >= 2) {
                UpgradeInfoBean diskBean = viewModel.upgradeInfo.getValue().get(0);
                UpgradeInfoBean deviceBean = viewModel.upgradeInfo.getValue().get(1);
                String currentVersion = diskBean.getCurrentVersion();
                String version = diskBean.getVersion();
                if (TextUtils.isEmpty(version)) {
                    version = currentVersion;
                }
                String newVersionDesc = UIUtils.getString(R.string.text_device_upgrade_dialog_desc) + ": v" + version;
                String currentVersionDesc = UIUtils.getString(R.string.text_ota_current_version) + ": v" + currentVersion;
                String upgradeDesc = diskBean.getDesc();
                if (TextUtils.isEmpty(upgradeDesc)) {
                    upgradeDesc = deviceBean.getDesc();
                }
                if (upgradeDialog == null) {
                    upgradeDialog = new NewConfimDialog(mContext);
                }
                String title = UIUtils.getString(R.string.text_hardware_upgrades);
                String confirm = UIUtils.getString(R.string.text_device_upgrade_dialog_confirm);
                String message;
                String cancel;
                if (dialogType == 0) {
                    upgradeDialog.showSevenDaysTip(true);
                    upgradeDialog.showUpgradeNoteDesc(true);
                    message = newVersionDesc + "\n" + currentVersionDesc + "\n\n" + upgradeDesc;
                    cancel = UIUtils.getString(R.string.text_device_upgrade_dialog_cancel);
                } else {
                    upgradeDialog.showSevenDaysTip(false);
                    message = UIUtils.getString(R.string.text_device_must_upgrade_dialog_desc)
                            + UIUtils.getString(R.string.text_device_upgrade_dialog_desc) + " v" + version + "\n"
                            + upgradeDesc;
                    cancel = UIUtils.getString(R.string.text_device_must_upgrade_dialog_cancel);
                }
                upgradeDialog.isClickBgCancel(false);
                upgradeDialog.setCanback(false);
                upgradeDialog.showDialog(title, message, confirm, cancel, new NewConfimDialog.CallBack() {
                    @Override
                    public void onCallBack(boolean confirm) {
                        if (upgradeDialog.getSelectValue()) {
                            SharedPrefs.getInstance().setTipTime(SharedPrefs.getInstance().getDeviceUuid(),
                                    System.currentTimeMillis());
                        }
                        if (confirm) {
                            //进入升级页面
                            openUpgradePage();
                            return;
                        }
                        if (dialogType == 2) {
                            finish();
                        }
                    }
                });
                upgradeDialog.setBtnCancelGrayBg();
            }
        }
    }

    /**
     * Type 0, or an ignore time from today, skips the dialog.
     */
    public void showWaterTankCleanReminder(int type) {
        long ignoreTime = SharedPrefs.getInstance().getIgnoreReminderTime(String.format("%s_%s", thirdDeviceId, type));
        if (type != 0 && !DateUtil.isSameDay(ignoreTime, System.currentTimeMillis())) {
            if (waterTankDialog == null) {
                waterTankDialog = new NewConfimDialog(mContext);
            }
            waterTankDialog.showCancelBut(false);
            waterTankDialog.setCanback(false);
            waterTankDialog.showIgnoreTips(true);
            String content = UIUtils.getString(R.string.text_water_box_clean_tips);
            String confirm = UIUtils.getString(R.string.ikonw);
            waterTankDialog.showDialog("", content, confirm, "", v -> onWaterTankReminderConfirm(type, v));
        }
    }

    /**
     * Later calls, with any index, do nothing.
     */
    public void startGyroscopeListenerMap(int index) {
        synchronized (this) {
            if (!isGyroscopeStarted) {
                isGyroscopeStarted = true;
                binding.rmView.setDevice(thirdDeviceId, robotType, modelNameForShow, mUiHandler, index, null);
            }
        }
    }

    /**
     * Up to eight frames, counting every frame in dragview; a ninth attempt shows the limit toast.
     */
    public final void onAddForbiddenRegion(View view) {
        if (binding.dragview.getMoveLayoutList().size() < 8) {
            //关闭地图的放缩
            binding.rmView.setIsCanScale(false);
            float scaleRatio = binding.rmView.getScaleRatio();
            binding.dragview.addDragView(R.layout.my_self_view, 500, 500, 500, 500, true, true, 1, scaleRatio);
            //显示删除按钮
            binding.dragview.setShowDelIcon(true);
            return;
        }
        ToastUtils.showToast(String.format(UIUtils.getString(R.string.most_add_restricted_area), Integer.valueOf(8)));
    }

    /**
     * Rejects zones holding the charger, the robot, a target point or a cleaning zone, in that
     * order.
     */
    public final void onSaveForbiddenRegion(View view) {
        List<DrawSquareBean> moveLayoutSquares = binding.dragview.getFourPointLocation();
        if (binding.rmView.isContainChargeLocation(moveLayoutSquares)) {
            ToastUtils.show(UIUtils.getString(R.string.text_forbidden_zone_contain_charge));
            return;
        }
        if (binding.rmView.isContainCurrentLocation(moveLayoutSquares)) {
            ToastUtils.show(UIUtils.getString(R.string.text_forbidden_zone_contain_device));
            return;
        }
        if (binding.rmView.isForbidZoneContainPose(moveLayoutSquares)) {
            ToastUtils.show(UIUtils.getString(R.string.text_restricted_cannot_contain_pose));
            return;
        }
        if (binding.rmView.isForbidZoneContainAreaCleaning(moveLayoutSquares)) {
            ToastUtils.show(UIUtils.getString(R.string.text_restricted_cannot_contain_clean_zone));
            return;
        }
        setEditMode(false);
        binding.rmView.setIsCanScale(true);
        binding.rmView.sendForbiddenCleanByMorePoints(binding.dragview.getFourLocation());
        binding.dragview.reMoveDragAllView();
    }

    /**
     * Enters edit mode and prepares frames for the chosen button: a point marker, zone frames or
     * forbidden frames, each with map scaling locked and save wired to the matching handler. Other
     * ids only enter edit mode.
     */
    public final void onCancelCurrCleanMode(Integer value) {
        setEditMode(true);
        if (value.intValue() == binding.btnSweepWhere.getId()) {
            binding.tvChangermodeTips.setText(UIUtils.getString(R.string.text_changermode_tips_point));
            binding.dragview.reMoveDragAllView();
            binding.rmView.setShowPlanSquare(false);
            binding.rmView.setShowPointSquare(false);
            binding.rmView.resetMapMatrix();
            binding.rmView.setIsCanScale(false);
            int[] pose = binding.rmView.getPoseXY();
            int poseX = pose[0];
            int poseY = pose[1];
            float scaleRatio = binding.rmView.getScaleRatio();
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(ColorUtils.setImageResource(R.mipmap.icon_point_this,
                    R.mipmap.icon_point_this_okp, R.mipmap.icon_point_this_useer));
            // A pose of -65536 on either axis puts the marker at a default spot; otherwise it is
            // drawn 32 px up and left of the pose.
            if (pose[0] == -65536 || pose[1] == -65536) {
                binding.dragview.addImageView(imageView, 400, 400, false, true, scaleRatio);
            } else {
                binding.dragview.addImageView(imageView, poseX - 32, poseY - 32, false, true, scaleRatio);
            }
            //隐藏添加区域的图标
            binding.btnAddAreaClean.setVisibility(View.GONE);
            //保存按钮添加点击事件
            binding.btnSave.setOnClickListener(this::onSaveDragPose);
            return;
        }
        if (value.intValue() == binding.btnAreaClean.getId()) {
            binding.tvChangermodeTips.setText(UIUtils.getString(R.string.text_changermode_tips));
            binding.dragview.reMoveDragAllView();
            binding.rmView.setShowPlanSquare(false);
            binding.rmView.setShowPointSquare(false);
            binding.rmView.setShowPointSquare(false);
            //添加一个可拖动的划区清扫背景
            binding.btnAddAreaClean.setOnClickListener(null);
            binding.btnAddAreaClean.setOnClickListener(this::onAddRegion);
            List<DrawSquareBean> areaCleanData = new ArrayList<>(binding.rmView.getPlanSquareData());
            float scaleRatio = binding.rmView.getScaleRatio();
            if (areaCleanData.size() > 0) {
                for (int i = 0; i < areaCleanData.size(); i++) {
                    DrawSquareBean bean = areaCleanData.get(i);
                    float left = bean.getLeft();
                    float top = bean.getTop();
                    float right = bean.getRight();
                    float bottom = bean.getBottom();
                    // Existing squares reopen as frames widened by 10 dp on each side and 24 dp
                    // above and below.
                    binding.dragview.addDragView(R.layout.my_self_view,
                            UIUtils.getFloatToInt(left) - UIUtils.dp2Px(10),
                            UIUtils.getFloatToInt(top) - UIUtils.dp2Px(20) - UIUtils.dp2Px(4),
                            UIUtils.dp2Px(10) + UIUtils.getFloatToInt(right),
                            UIUtils.dp2Px(24) + UIUtils.getFloatToInt(bottom),
                            true, true, 0, scaleRatio);
                }
            } else {
                binding.dragview.addDragView(R.layout.my_self_view, 400, 400, 500, 500, true, true, 0, scaleRatio);
            }
            //显示删除按钮
            binding.dragview.setShowDelIcon(true);
            //关闭地图的放缩
            binding.rmView.resetMapMatrix();
            binding.rmView.setIsCanScale(false);
            //保存按钮添加点击事件
            binding.btnSave.setOnClickListener(null);
            binding.btnSave.setOnClickListener(this::onSaveRegion);
            return;
        }
        if (value.intValue() == binding.btnForbiddenClean.getId()) {
            binding.tvChangermodeTips.setText(UIUtils.getString(R.string.text_add_forbidden_area));
            binding.dragview.reMoveDragAllView();
            binding.rmView.setShowForbidSquare(false);
            //添加一个可拖动的禁区背景
            binding.btnAddAreaClean.setOnClickListener(null);
            binding.btnAddAreaClean.setOnClickListener(this::onAddForbiddenRegion);
            List<DrawSquareBean> forbidData = new ArrayList<>(binding.rmView.getForbidSquareData());
            float scaleRatio = binding.rmView.getScaleRatio();
            if (forbidData.size() > 0) {
                for (int i = 0; i < forbidData.size(); i++) {
                    DrawSquareBean bean = forbidData.get(i);
                    float left = bean.getLeft();
                    float top = bean.getTop();
                    float right = bean.getRight();
                    float bottom = bean.getBottom();
                    binding.dragview.addDragView(R.layout.my_self_view,
                            UIUtils.getFloatToInt(left) - UIUtils.dp2Px(10),
                            UIUtils.getFloatToInt(top) - UIUtils.dp2Px(20) - UIUtils.dp2Px(4),
                            UIUtils.dp2Px(10) + UIUtils.getFloatToInt(right),
                            UIUtils.dp2Px(24) + UIUtils.getFloatToInt(bottom),
                            true, true, 1, scaleRatio);
                }
            } else {
                binding.dragview.addDragView(R.layout.my_self_view, 500, 500, 500, 500, true, true, 1, scaleRatio);
            }
            //显示删除按钮
            binding.dragview.setShowDelIcon(true);
            //关闭地图的放缩
            binding.rmView.resetMapMatrix();
            binding.rmView.setIsCanScale(false);
            //保存按钮添加点击事件
            binding.btnSave.setOnClickListener(null);
            binding.btnSave.setOnClickListener(this::onSaveForbiddenRegion);
        }
    }

    /**
     * Appends msg plus CRLF at the end of the file, creating parent folders and the file if
     * needed. Mode rwd writes content through to storage on each write, and bytes use the platform
     * default charset. Failures are only printed.
     */
    public void writeTxtToFile(String msg, File file) {
        msg = msg + "\r\n"; //写入回车换行
        try {
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            RandomAccessFile raf = new RandomAccessFile(file, "rwd");
            raf.seek(file.length());
            raf.write(msg.getBytes());
            raf.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only values 1 and 2, on models in the water tank reminder list, reach the dialog.
     */
    public final void onWaterTankStatus(Integer integer) {
        if (!isFinishing() && integer != null && (integer.intValue() == 1 || integer.intValue() == 2)) {
            EquipmentConfig.Companion companion = EquipmentConfig.Companion;
            if (companion.isInDeviceSeries(deviceModelName, companion.getWATER_TANK_CLEAN_REMINDER_DEVICES())) {
                showWaterTankCleanReminder(integer);
            }
        }
    }

    public final void onNoDisturbData(String data) {
        if (!isFinishing()) {
            checkNoDisturbInitStatus(data);
        }
    }

    public final void onMapLiveData(String data) {
        if (!mapDataPrefix.equals(data)) {
            binding.rmView.dealMapManagementData(data);
        }
        mapDataPrefix = data;
    }

    public static void startActivity(Context context, String devId, String thirdDevId, String name, int robotType,
                                     String modelNameForShow) {
        Intent intent = new Intent(context, DeviceN3DetailActivity.class);
        intent.putExtra("dev_id", devId);
        intent.putExtra("third_dev_id", thirdDevId);
        intent.putExtra("robot_type", robotType);
        intent.putExtra("device_model_name_for_show", modelNameForShow);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    /**
     * initData reads the bean extra; without it the page finishes.
     */
    public static void startActivity(Context context, HomeDeviceInfoBean bean) {
        Intent intent = new Intent(context, DeviceN3DetailActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    /**
     * isChangeDevice makes closing the page post ACTION_CHANGE_DEVICE; isShareDevice is passed to
     * rhView.
     */
    public static void startActivity(Context context, HomeDeviceInfoBean bean, boolean isChangeDevice, boolean isShareDevice) {
        Intent intent = new Intent(context, DeviceN3DetailActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("isChangeDevice", isChangeDevice);
        intent.putExtra("isShareDevice", isShareDevice);
        context.startActivity(intent);
    }

    /**
     * The dialog and report results sent here need no handling on this page.
     */
    public static void ignoreDialogResult(boolean result) {
    }
}
