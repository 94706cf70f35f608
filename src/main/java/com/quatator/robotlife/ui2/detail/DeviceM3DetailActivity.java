/*
 * Drives the detail screen of one sweeping robot: it builds or receives a SweeperDevice, observes
 * its LiveData streams, and turns them into a map view, status text, battery and area readouts, a
 * fault banner list and one clean control button. Startup runs in a fixed order: a startActivity
 * overload fills the static fields, onChildCreate hides the controls behind a loading overlay and
 * posts a ten-second timeout, and 500 ms later refreshDeviceInfo and observeDeviceData run. The
 * first map-ready signal, or the timeout forcing one, fades the overlay, sets isSharedDevice and
 * reveals the controls. Three tabs pick whole-house, room-selection or drawn-zone cleaning, and
 * device mode reports can move the tab too. The button moves through CleanControlButtonState, with
 * Wait as a loading phase that timed Runnables on the main thread undo when no answer comes.
 */
package com.quatator.robotlife.ui2.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.quatator.library.EventBusBean;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.language.AppStrings;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.ConsumablesDataBean;
import com.quatator.robotlife.bean.ConsumablesListBean;
import com.quatator.robotlife.bean.DetailAppUpgradeTipBean;
import com.quatator.robotlife.bean.DeviceDetail;
import com.quatator.robotlife.bean.DeviceDpValueEnumBean;
import com.quatator.robotlife.bean.DeviceFaultBean;
import com.quatator.robotlife.bean.DeviceFunConfigBean;
import com.quatator.robotlife.bean.DrawSquareBean;
import com.quatator.robotlife.bean.HomeDeviceInfoBean;
import com.quatator.robotlife.bean.MapEditInfoBean;
import com.quatator.robotlife.bean.TimesInfoBean;
import com.quatator.robotlife.databinding.ActivityDeviceM3DetailBinding;
import com.quatator.robotlife.device.EquipmentConfig;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.device.base.CommandSendKt;
import com.quatator.robotlife.device.base.DeviceFunctionConfiguration;
import com.quatator.robotlife.device.base.data.FirmwareVersionBean;
import com.quatator.robotlife.device.base.data.UpgradeType;
import com.quatator.robotlife.device.devices.tuya.DeviceM3;
import com.quatator.robotlife.device.tuya.BaseStationCommand;
import com.quatator.robotlife.device.tuya.BaseStationType;
import com.quatator.robotlife.device.tuya.core.MapDataHelper;
import com.quatator.robotlife.device.tuya.core.TuyaDevice;
import com.quatator.robotlife.device.tuya.data.LaserSweeperMapProtocolHelper;
import com.quatator.robotlife.device.tuya.data.MapPullingState;
import com.quatator.robotlife.device.tuya.data.Mode;
import com.quatator.robotlife.device.tuya.data.Status;
import com.quatator.robotlife.device.tuya.data.TimerListData;
import com.quatator.robotlife.device.tuya.data.WaterGearData;
import com.quatator.robotlife.device.tuya.data.WindGearData;
import com.quatator.robotlife.dialog.MapEditTipDialog;
import com.quatator.robotlife.dialog.MiddleDialog;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.dialog.UpdateMapSaveDialog;
import com.quatator.robotlife.helper.ConsumablesHelper;
import com.quatator.robotlife.navigation.BackNavigation;
import com.quatator.robotlife.top.Extensions;
import com.quatator.robotlife.top.NumberExtKt;
import com.quatator.robotlife.ui.DeviceFaultAdapter3;
import com.quatator.robotlife.ui.device.detail.OperationGuidelineActivity;
import com.quatator.robotlife.ui.device.history_clear_record_list.HistoryClearRecordListViewModel;
import com.quatator.robotlife.ui.device.setting.DeviceNoDisturbActivity;
import com.quatator.robotlife.ui.device.setting.DeviceUpgradeActivity;
import com.quatator.robotlife.ui2.detail.dialog.BaseStationCleaningAbnormalDialog;
import com.quatator.robotlife.ui2.detail.dialog.BaseStationFunctionDialog;
import com.quatator.robotlife.ui2.detail.dialog.CustomCleaningDataDialog;
import com.quatator.robotlife.ui2.detail.dialog.DetailAppUpgradeTipDialog;
import com.quatator.robotlife.ui2.map.MapSurfaceView;
import com.quatator.robotlife.ui2.settings.DeviceSettingActivity;
import com.quatator.robotlife.ui2.settings.mapEdit.ForbidEditActivity;
import com.quatator.robotlife.ui2.settings.mapEdit.SectorEditActivity;
import com.quatator.robotlife.ui2.settings.map_management.MapManagementActivity;
import com.quatator.robotlife.ui2.settings.timing_task_list.TimingTaskListActivity;
import com.quatator.robotlife.ui2.settings.utils.DisplayUtils;
import com.quatator.robotlife.ui2.settings.utils.DoubleUtils;
import com.quatator.robotlife.ui2.time_task.TimeTaskHelper;
import com.quatator.robotlife.uitils.AddDeviceTrackUtils;
import com.quatator.robotlife.uitils.ByteDataUtils;
import com.quatator.robotlife.uitils.CollectionUtils;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.DeviceVersionChecker;
import com.quatator.robotlife.uitils.EdgeToEdgeUtils;
import com.quatator.robotlife.uitils.H5PagesMapConfigsUitils;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.SharePrefsUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.Utils;
import com.quatator.robotlife.uitils.ViewUtils;
import com.quatator.robotlife.widget.MediumTextView;
import com.quatator.robotlife.widget.SubTitleView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/** 宿主设备详情主界面：整屋、划区、分区三模式切换与清扫控制。 */
public class DeviceM3DetailActivity extends BaseActivity {
    /**
     * Static, so every instance of this screen shares it; both startActivity overloads assign it
     * before launching, onChildCreate stops setup right after inflating when it is null, and
     * checkAppUpgradeTip reads the product id from it.
     */
    public static HomeDeviceInfoBean homeDeviceInfo;
    /**
     * Passed to refreshDeviceInfo as queryDetail, so a false value skips the device detail request
     * and the firmware version query on startup.
     */
    public static boolean online;
    /**
     * 3000 ms: the longest the clean button stays in Wait and the station loading spinner stays up
     * before their timeout Runnables undo them; retryMapPulling also waits this long between
     * attempts.
     */
    public static final long CLEAN_DELAY_MS = 3000L;
    /**
     * 600000 ms, ten minutes; onStatusChanged shows the dust collection dialog only when more time
     * than this has passed since the start time stored in SharedPrefs.
     */
    public static final long DUST_COLLECTION_TIP_INTERVAL_MS = 600000L;
    /**
     * Each prefix is joined to a product id and a version with an underscore, e.g. product "abc"
     * and version "1.0.3" give "detail_app_upgrade_tip_ignore_abc_1.0.3"; the stored value is a
     * millisecond timestamp, read with 0 as the default.
     */
    public static final String APP_UPGRADE_IGNORE_PREFIX = "detail_app_upgrade_tip_ignore_";
    public static final String APP_UPGRADE_SHOWN_PREFIX = "detail_app_upgrade_tip_dialog_shown_";
    public static final String APP_UPGRADE_DAILY_PREFIX = "detail_app_upgrade_tip_daily_show_";
    /**
     * Holds a device handed over by the five-argument startActivity; initSweeperDevice takes it
     * and sets it back to null, so one hand-over serves at most one creation.
     */
    public static SweeperDevice pendingSweeperDevice;
    public DeviceFaultAdapter3 faultAdapter;
    /**
     * deviceId and thirdDeviceId are filled in refreshDeviceInfo from the HomeDeviceInfoBean and
     * stay null until that delayed call runs; the HEPA reports and the upgrade page depend on
     * them.
     */
    public String deviceId;
    public String thirdDeviceId;
    /**
     * Created on the first HEPA reminder and reused afterwards; showHepaRemindDialog does not show
     * it again while it is already on screen.
     */
    public NewConfimDialog hepaConfirmDialog;
    public NewConfimDialog upgradeDialog;
    public BaseStationCleaningAbnormalDialog stationAbnormalDialog;
    public BaseStationFunctionDialog stationFunctionDialog;
    /**
     * One dialog instance shared by showMapSaveSwitchTips and showOnChargingPileTips; each call
     * reconfigures its cancel button colours and result callback before showing.
     */
    public NewConfimDialog switchTipDialog;
    public String deviceName;
    public NewConfimDialog deviceOffDialog;
    public DeviceDetailAdController adController;
    /**
     * Starts false and is set true only when the map-ready fade ends; while false,
     * setInfoFrameVisibility, setSecRightVisibility, showPartZoneMode, updateTimeTask and
     * shouldHideFaults keep their views hidden, checkAppUpgradeTip defers its work, and
     * onOnlineChanged opens no offline dialog.
     */
    public boolean isSharedDevice;
    public OnBackPressedCallback backPressedCallback;
    /**
     * Last raw base station fault string, kept so onTimeReached can reopen the abnormal dialog
     * with it later.
     */
    public String stationAbnormalMessage;
    /**
     * Set when ForbidEditActivity is opened so the next onChildResume skips its latest-data query;
     * onChildResume clears it again at its end.
     */
    public boolean forbidEditOpened;
    /**
     * Counts consecutive retries in retryMapPulling; once it reaches three, the next click resets
     * it and starts whole-house cleaning anyway.
     */
    public int mapPullRetryCount;
    /**
     * Background of ivStationLoading, fetched at the end of initView; showStationLoading starts
     * and stops it, so that method must not run before initView has finished.
     */
    AnimationDrawable animationDrawable;
    ActivityDeviceM3DetailBinding binding;
    /**
     * Tip entries built by ConsumablesHelper from the latest consumables data; onFaultAlarmChanged
     * folds them into the fault list, and closing the fault banner or the clear event empties the
     * map.
     */
    public Map<String, ConsumablesListBean> consumablesTips;
    /**
     * One-way latch: it becomes true on the first ready report and is never reset, so the overlay
     * fade runs once; it also gates the dust collection dialog and the re-posting of the overlay
     * timeout on resume.
     */
    public boolean mapDataReady;
    public NewConfimDialog dustCollectionDialog;
    HistoryClearRecordListViewModel historyClearRecordListViewModel;
    public DetailAppUpgradeTipDialog appUpgradeTipDialog;
    public String pendingProductId;
    public String pendingVersion;
    /**
     * Version that reached checkAppUpgradeTip before the controls were revealed;
     * checkDeferredAppUpgradeTip replays it once after the fade and then clears it.
     */
    public String deferredVersion;
    DeviceM3DetailViewModel mDetailViewModel;
    /**
     * Last cleaning mode in the range 0 to 3 reported by the device; null until the first valid
     * report, which the icon and gear handlers treat as 0.
     */
    public Integer sweepMopMode;
    public MiddleDialog fastMappingDialog;
    SweeperDevice sweeperDevice;
    /**
     * onChildResume compares it with the current time; on the first resume it is still 0, so the
     * gap exceeds 15000 ms and the latest data is queried as well.
     */
    public long lastPauseTime = 0L;//记录上次onStop时间
    /**
     * Written by the background event and read by resumeSweeperDataIfNeeded, which resets it to 0
     * once the gap has been handled.
     */
    public long lastStopTime = 0L;//记录切到后台的时间
    /**
     * True between onChildResume and onChildPause; resumeSweeperDataIfNeeded resumes map data only
     * while it is true.
     */
    public boolean isResumed = false;
    /**
     * Null until onDeviceDetailChanged receives a non-null detail; the HEPA dialog and its guide
     * callback read from it.
     */
    public DeviceDetail deviceDetail = null;
    public final int initialTabIndex = 1;
    /**
     * Set when a timer list arrives before the map is ready, or when a future task exists while
     * the controls are hidden, so showControlsAfterMapReady knows to replay updateTimeTask.
     */
    boolean hasTimer = false;
    /**
     * Set by the first successful updateWholeHouseMapVisibleArea; onModeChanged redraws the tab
     * content only after that, since the map view gets its device in the same step.
     */
    public boolean visibleAreaApplied = false;
    /**
     * isCharging and hasStationAbnormal together decide, in updateStationNotify, whether tvNotify
     * is shown.
     */
    public boolean isCharging = false;
    public boolean hasStationAbnormal = false;
    /**
     * Backing list of the fault RecyclerView; clearFaults keeps its map-save and app-upgrade
     * entries, the app-upgrade entry is inserted at index 0, and the remaining entries are rebuilt
     * by onFaultAlarmChanged.
     */
    public final List<DeviceFaultBean> faultList = new ArrayList<>();
    /**
     * Starts at -1 so a first map type of 0 differs from it and triggers the map fetch in
     * onCurrentMapTypeChanged; repeated reports of 0 after that do nothing.
     */
    public int lastMapType = -1;
    /**
     * Last settled button state; restoreCleanControl returns the button to this after a Wait that
     * got no answer.
     */
    public CleanControlButtonState cleanControlState = CleanControlButtonState.Play;
    /**
     * The three Runnables are kept as fields so removeCallbacks receives the very instance that
     * was posted; cleanLoadingTimeout is posted on cleanControl, modeSelectReset on
     * modelSelectFrame and stationLoadingTimeout on mainHandler, and each must be removed from
     * that same target.
     */
    public final Runnable cleanLoadingTimeout = this::onCleanLoadingTimeout;
    public final Runnable stationLoadingTimeout = this::onStationLoadingTimeout;
    public final Runnable modeSelectReset = this::restoreCleanControl;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Mirror of the device's mop-only flag, updated in onMopOnlyChanged; it decides whether the
     * mode label shows the mop-mode text or the integrated cleaning-level label and gates the gear
     * handlers.
     */
    public boolean isMopOnly = false;
    /**
     * Posted ten seconds after start by postMapPrepareTimeout; if the overlay is still visible it
     * forces the map-ready LiveData to true, which runs the normal fade and reveal in
     * onMapDataReadyChanged, and shows a load-failed toast.
     */
    public final Runnable mapPrepareTimeout = new Runnable() {
        @Override
        public void run() {
            if (sweeperDevice != null && binding.clMapPrepare.getVisibility() == View.VISIBLE) {
                sweeperDevice.getMapDataReady().setValue(Boolean.TRUE);
                ToastUtils.show(UIUtils.getString(R.string.text_data_loading_failed_tips));
            }
        }
    };
    /**
     * Guards the one-time tab and forbidden-zone setup in onCurrentMapChanged for the first
     * non-null map; a null map outside zone modes resets it so the next map is set up again.
     */
    public boolean modelSelectInitialized = false;
    /**
     * currentTab changes as soon as a tab is tapped; lastSelectedTab is the tab to fall back to
     * when onTabSelected refuses the switch.
     */
    public TabMode currentTab = TabMode.WholeHouse;
    public TabMode lastSelectedTab = TabMode.WholeHouse;

    /**
     * Empty values become "0". The spans cover everything after value.length(), so the format is
     * expected to begin with the value: if the resource turns "35" into "35 min", characters from
     * index 2 onward are drawn at 12 dp in grey while "35" keeps the view's style.
     */
    private void setFormattedValueText(MediumTextView textView, int formatRes, String value) {
        if (TextUtils.isEmpty(value)) {
            value = "0";
        }
        String originText = UIUtils.getString(formatRes, value);
        SpannableString text = new SpannableString(originText);
        text.setSpan(new AbsoluteSizeSpan(12, true), value.length(), originText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(UIUtils.getColor(R.color.color_999999)), value.length(), originText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(text);
    }

    /**
     * The dialog's confirm path calls onUpdateMapSaveConfirm, which replaces the map on the device
     * and dismisses the dialog only after that succeeds.
     */
    private void showUpdateMapSaveDialog(Bitmap bitmap) {
        UpdateMapSaveDialog dialog = new UpdateMapSaveDialog(this);
        dialog.showDialog(sweeperDevice.getMapsRealDataValue(), false, 3, bitmap, true,
                (testMap, mapName) -> onUpdateMapSaveConfirm(dialog, testMap, mapName));
    }

    /**
     * Needs deviceDetail to be set, so it is reached through onDeviceDetailChanged. Remind type 1
     * offers filter cleaning with a guide link and is skipped for isM260 or isM265 devices; type 2
     * asks for a filter change; any other type leaves callBack null and nothing is shown.
     */
    private void showHepaRemindDialog() {
        if (deviceDetail.getHepaConfig().getHepa_should_remind() == 1) {
            String showContent = "";
            String showCancel = "";
            String showOk = "";
            String ok = UIUtils.getString(R.string.ikonw);
            NewConfimDialog.CallBack callBack = null;
            NewConfimDialog.CallBackCancelSec cancelSec = null;
            if (deviceDetail.getHepaConfig().getHepa_remind_type() == 1) {
                if (sweeperDevice.isM260() || sweeperDevice.isM265()) {
                    return;
                }
                showContent = UIUtils.getString(R.string.robet_filter);
                showOk = UIUtils.getString(R.string.filter_have_clean);
                showCancel = UIUtils.getString(R.string.filter_clean);
                callBack = this::onFilterCleanConfirm;
                cancelSec = this::onFilterCleanGuide;
            } else if (deviceDetail.getHepaConfig().getHepa_remind_type() == 2) {//更换
                showContent = UIUtils.getString(R.string.filter_change);
                showOk = UIUtils.getString(R.string.ichanged);
                callBack = this::onFilterChangeConfirm;
                cancelSec = b -> {
                };
            }
            // The dialog is reused and not reshown while visible, so repeated detail updates do
            // not stack prompts.
            if (callBack != null) {
                if (hepaConfirmDialog == null) {
                    hepaConfirmDialog = new NewConfimDialog(mContext);
                }
                if (!hepaConfirmDialog.isShowing()) {
                    hepaConfirmDialog.showDialog(null, showContent, showOk, ok, showCancel, callBack, cancelSec);
                }
            }
        }
    }

    private String getDailyShowKey(String productId, String version) {
        return APP_UPGRADE_DAILY_PREFIX + productId + "_" + version;
    }

    /**
     * Pauses or resumes an ongoing run. The button goes to Wait first; success is not handled here
     * because the next status report redraws the button, while an error restores it after 600 ms
     * and silence falls back on the 3000 ms Wait timeout.
     */
    private void switchCleaning() {
        setCleanControlState(CleanControlButtonState.Wait, 0);
        CommandSendKt.switchGoWithDefault(sweeperDevice.commandSendImpl, new TuyaDevice.IDeviceHandelResult() {
            @Override
            public void onError(@Nullable String errorCode, @Nullable String errorMessage) {
                postCleanControlRestore();
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /**
     * An unknown battery level is passed to the upgrade page as 0.
     */
    private void gotoDeviceUpgrade() {
        Integer value = sweeperDevice.getResidualElectricity().getValue();
        DeviceUpgradeActivity.startActivity(mContext, thirdDeviceId, value == null ? 0 : value);
    }

    /**
     * A consumables status of 0 skips both the observer and the fetch; otherwise the observer is
     * registered before the request is made so the reply is not missed.
     */
    private void observeConsumablesData() {
        if (TuyaDeviceHandleUtils.getInstance().getConsumablesDataStatus() != 0) {
            TuyaDeviceHandleUtils.getInstance().consumablesData.observe(this, this::onConsumablesDataChanged);
            TuyaDeviceHandleUtils.getInstance().getDeviceConsumablesData();
        }
    }

    /**
     * Registers every device and view-model observer against this activity's lifecycle. It runs
     * once from initDeviceDataDelayed, after refreshDeviceInfo, and a second call would attach a
     * second observer to each source. LiveData hands any current value to a new observer, so most
     * handlers run once straight away. Integrated sweep-mop devices get two observers each on wind
     * gear and water gear.
     */
    private void observeDeviceData() {
        sweeperDevice.getClearArea().observe(this, this::onClearAreaChanged);
        sweeperDevice.getCleanTime().observe(this, this::onCleanTimeChanged);
        sweeperDevice.getDeviceNameChanged().observe(this, this::onDeviceNameChanged);
        sweeperDevice.isOnline().observe(this, this::onOnlineChanged);
        sweeperDevice.getResidualElectricity().observe(this, this::updateElectricity);
        sweeperDevice.getCurrentMap().observe(this, this::onCurrentMapChanged);
        sweeperDevice.getCurrentMapType().observe(this, this::onCurrentMapTypeChanged);
        sweeperDevice.getMmMapsRealData().observe(this, this::onMapsRealDataChanged);
        sweeperDevice.getStatus().observe(this, this::onStatusChanged);
        sweeperDevice.isOnChargingPile().observe(this, this::onChargingPileChanged);
        sweeperDevice.getPartialCleaning().observe(this, list -> updatePartialZoneInfo());
        sweeperDevice.getSelectRoomId().observe(this, this::onSelectRoomIdChanged);
        sweeperDevice.isPartialClean().observe(this, this::onPartialCleanChanged);
        sweeperDevice.getFaultAlarm().observe(this, this::onFaultAlarmChanged);
        sweeperDevice.isPositionCleaning().observe(this, this::onPositionCleaningChanged);
        sweeperDevice.getMode().observe(this, this::onModeChanged);
        sweeperDevice.getFirmwareVersionBean().observe(this, this::onFirmwareVersionChanged);
        sweeperDevice.getMapDataReady().observe(this, this::onMapDataReadyChanged);
        sweeperDevice.getSwitchSaveMap().observe(this, this::onSwitchSaveMapChanged);
        sweeperDevice.getTimerListData().observe(this, this::onTimerListChanged);
        mDetailViewModel.deviceDetailInfo.observe(this, this::onDeviceDetailChanged);
        mDetailViewModel.detailAppUpgradeTip.observe(this, this::onAppUpgradeTipChanged);
        sweeperDevice.getBaseStationCleaningFault().observe(this, this::onBaseStationCleaningFault);
        sweeperDevice.isMopModeCurrent().observe(this, this::updateScanAndDragMode);
        sweeperDevice.getMopInstallationStatus().observe(this, this::onMopInstallationChanged);
        if (isSweepMopIntegrated()) {
            sweeperDevice.getDeviceValueWindGear().observe(this, this::onWindGearChangedForIntegrated);
            sweeperDevice.getWaterGear().observe(this, this::onWaterGearChangedForIntegrated);
        }
        sweeperDevice.getStationType().observe(this, this::onStationTypeChanged);
        sweeperDevice.getBaseStationStatusData().observe(this, this::onBaseStationStatusChanged);
        sweeperDevice.isSaveUpdateMap().observe(this, this::onSaveUpdateMapChanged);
        mDetailViewModel.timeReachedLiveData.observe(this, this::onTimeReached);
        sweeperDevice.isMopOnly().observe(this, this::onMopOnlyChanged);
        sweeperDevice.getSweepMopSwitchMode().observe(this, this::onSweepMopSwitchModeChanged);
        sweeperDevice.getDeviceValueWindGear().observe(this, this::onWindGearChanged);
        sweeperDevice.getWaterGear().observe(this, this::onWaterGearChanged);
    }

    /**
     * Acts on the station type shown on the button: BASE or RETURN open the function dialog,
     * PAUSE_RECHARGE sends return-to-charge, and the two STOP types send the STOP station command;
     * any other type does nothing. While a command is in flight the spinner shows until an error,
     * the 3000 ms timeout or the next station type report hides it.
     */
    private void onBaseStationFunctionClick(View view) {
        if (!DoubleUtils.isFastDoubleClick()) {
            if (sweeperDevice.getStationType().getValue() == BaseStationType.BASE
                    || sweeperDevice.getStationType().getValue() == BaseStationType.RETURN) {
                showStationFunctionDialog();
                return;
            }
            if (sweeperDevice.getStationType().getValue() == BaseStationType.PAUSE_RECHARGE) {
                showStationLoading(true);
                sweeperDevice.getCommandSendImpl().switchReturnCharge(new TuyaDevice.IDeviceHandelResult() {
                    @Override
                    public void onError(@Nullable String errorCode, @Nullable String errorMessage) {
                        showStationLoading(false);
                    }

                    @Override
                    public void onSuccess() {
                    }
                });
                return;
            }
            if (sweeperDevice.getStationType().getValue() == BaseStationType.STOP_CLEANING
                    || sweeperDevice.getStationType().getValue() == BaseStationType.STOP_DUST_COLLECTION) {
                showStationLoading(true);
                sweeperDevice.getCommandSendImpl().publishBaseStationFunc(BaseStationCommand.STOP.getValue(),
                        new TuyaDevice.IDeviceHandelResult() {
                            @Override
                            public void onError(@Nullable String errorCode, @Nullable String errorMessage) {
                                showStationLoading(false);
                            }

                            @Override
                            public void onSuccess() {
                            }
                        });
            }
        }
    }

    private void onMapSaveClick(View view) {
        MapManagementActivity.startActivity(mContext, sweeperDevice);
    }

    /**
     * True when the stored daily timestamp falls on today's calendar day; an unset key reads 0 and
     * isSameDay returns false for it.
     */
    private boolean isShownToday(String productId, String version) {
        return isSameDay(SharePrefsUtils.getInstance().getCommonLong(getDailyShowKey(productId, version), 0L), System.currentTimeMillis());
    }

    /**
     * Fast double taps are dropped before the forbidden-zone checks run.
     */
    private void onForbiddenSettingClick(View view) {
        if (DoubleUtils.isFastDoubleClick()) return;
        onForbiddenSetting();
    }

    /**
     * Adds another zone on the map without clearing the ones already drawn, unlike
     * startAddPlanZone.
     */
    private void onAddPartialAreaClick(View view) {
        binding.mapSurfaceViewOfWholeHouse.addPlanZone();
    }

    private void onTimeTaskClick(View view) {
        TimingTaskListActivity.startActivity(this, sweeperDevice);
    }

    private void onScanAndDragModeClick(View view) {
        if (DoubleUtils.isFastDoubleClick()) return;
        new CustomCleaningDataDialog(this, sweeperDevice).show();
    }

    /**
     * Stores the current time under the per product and version daily key that isShownToday reads.
     */
    private void saveDailyShowTime(String productId, String version) {
        SharePrefsUtils.getInstance().setCommonLong(getDailyShowKey(productId, version), System.currentTimeMillis());
    }

    /*初始化页面*/
    private void initView() {
        // Runs at the end of onChildCreate while initDeviceDataDelayed has only scheduled its
        // work, so no observer is attached yet; on an integrated device the icon is drawn from
        // sweepMopMode, which is still null here and so shows sweeping.
        if (!isMopOnly && isSweepMopIntegrated()) {
            refreshCleanModeIcon();
        }
        if (sweeperDevice != null) {
            binding.title.setTitle(sweeperDevice.equipmentData.getName());
        }
        // The back arrow stops map monitoring before finishing; the right icon opens settings with
        // carpet, remote, fixed-point and station sections enabled; the second right icon goes
        // through openSectorEdit's checks.
        binding.title.setClickListener(new SubTitleView.CallBack() {
            @Override
            public void onLeftClick() {
                stopMonitorSweeperData();
                super.onLeftClick();
                finish();
            }

            @Override
            public void onRightImgClick() {
                new DeviceSettingActivity.Builder(DeviceM3DetailActivity.this)
                        .setDevice(sweeperDevice)
                        .setNeedCarpetCleaning(true).setNeedRemoteControl(true)
                        .setNeedFixedPointCleaning(true).setNeedBaseStationSettings(true).build();
            }

            @Override
            public void onSecRightImgClick() {
                openSectorEdit();
            }
        });
        initModeTabs();
        // With no map yet the handler is called directly, so the no-map tab state and the disabled
        // forbidden button are in place before any LiveData is observed.
        if (sweeperDevice.getCurrentMap().getValue() == null) {
            onCurrentMapChanged(sweeperDevice.getCurrentMap().getValue());
        }
        binding.forbiddenSetting.setOnClickListener(this::onForbiddenSettingClick);
        binding.addPartialAreaButton.setOnClickListener(this::onAddPartialAreaClick);
        binding.timeTask.setOnClickListener(this::onTimeTaskClick);
        binding.scanAndDragMode.setOnClickListener(this::onScanAndDragModeClick);
        binding.baseStationFunction.setOnClickListener(this::onBaseStationFunctionClick);
        // Runs on every layout pass until the controls are revealed, the map view is visible and
        // still has no device, and the visible area is applied; only then does it remove itself,
        // so a pass where the area cannot be applied leaves it waiting for the next one.
        binding.mapSurfaceViewOfWholeHouse.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isSharedDevice
                        && binding.modelSelectFrame.getVisibility() == View.VISIBLE
                        && binding.mapSurfaceViewOfWholeHouse.getVisibility() == View.VISIBLE
                        && binding.mapSurfaceViewOfWholeHouse.device == null
                        && updateWholeHouseMapVisibleArea()) {
                    binding.mapSurfaceViewOfWholeHouse.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        binding.tvMapSave.setOnClickListener(this::onMapSaveClick);
        // The cast requires the layout to give ivStationLoading an AnimationDrawable background.
        animationDrawable = (AnimationDrawable) binding.ivStationLoading.getBackground();
    }

    /**
     * In room-selection mode while the device is already running or paused, the button toggles the
     * run instead. Otherwise chosen room ids are required; the device is first told to stop, and
     * only after that succeeds is the selection frame sent, followed by a switch to
     * CleanModeSectorBased.
     */
    private void onConfirmSelectZoneCleaning() {
        if (sweeperDevice.isCleanModeSectorBased() && sweeperDevice.getStatusValue().isWorkingOrPause()) {
            switchCleaning();
            return;
        }
        List<Integer> selectedZoneRoomId = sweeperDevice.getSelectRoomId().getValue();
        if (CollectionUtils.isEmpty(selectedZoneRoomId)) {
            return;
        }
        setCleanControlState(CleanControlButtonState.Wait, 0);
        sweeperDevice.commandSendImpl.publishSwitchGO(Boolean.FALSE, new TuyaDevice.IDeviceHandelResult() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                postCleanControlRestore();
            }

            @Override
            public void onSuccess() {
                // Builds the frame from the selection. Ids below 16 get a leading zero, so rooms
                // [5, 18] give zones "0512"; the count is "02", the length is 2 + 3 = 5, written
                // "05", the command is "1401" + "02" + "0512", and the sent text is "AA00" + "05"
                // + command + the checksum byte of command in hex.
                StringBuilder zones = new StringBuilder();
                for (Integer item : selectedZoneRoomId) {
                    int roomId = item;
                    String value = Integer.toHexString(roomId);
                    if (roomId < 16) {
                        value = "0" + value;
                    }
                    zones.append(value);
                }
                String areaCountStr = selectedZoneRoomId.size() < 16
                        ? "0" + Integer.toHexString(selectedZoneRoomId.size())
                        : Integer.toHexString(selectedZoneRoomId.size());
                int length = selectedZoneRoomId.size() + 3;
                String lengthStr = length < 16 ? "0" + Integer.toHexString(length) : Integer.toHexString(length);
                String command = "1401" + areaCountStr + zones;
                String fullCommand = "AA00" + lengthStr + command
                        + ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte(command));
                sweeperDevice.getCommandSendImpl().publishSelectAreaCleaning(fullCommand,
                        new TuyaDevice.IDeviceHandelResult() {
                            @Override
                            public void onError(@Nullable String errorCode, @Nullable String errorMessage) {
                                postCleanControlRestore();
                            }

                            @Override
                            public void onSuccess() {
                                sweeperDevice.commandSendImpl.publishMode(Mode.CleanModeSectorBased, null);
                            }
                        });
            }
        });
    }

    /**
     * Time and area are redrawn together from the current map, whichever of them changed.
     */
    private void onCleanTimeChanged(Integer cleanTime) {
        setClearTimeOrArea(sweeperDevice.getCurrentMap().getValue());
    }

    /**
     * Sets homeDeviceInfo and online as well as the extras; pendingSweeperDevice keeps whatever it
     * held.
     */
    public static void startActivity(Context context, HomeDeviceInfoBean bean, boolean online, boolean isShareDevice) {
        // The statics are filled before the intent because onChildCreate reads homeDeviceInfo from
        // the static field rather than from the extra; being static, they also change what any
        // instance already open sees.
        homeDeviceInfo = bean;
        DeviceM3DetailActivity.online = online;
        Intent intent = new Intent(context, DeviceM3DetailActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("isShareDevice", isShareDevice);
        intent.putExtra("online", online);
        context.startActivity(intent);
    }

    /**
     * Returns early on a missing bean, version or product id, or when the tip was ignored in the
     * last seven days or already shown today. Before the controls are revealed the version is
     * parked in deferredVersion; afterwards the pair is kept in pendingProductId and
     * pendingVersion for onAppUpgradeTipChanged, which receives the view model's answer.
     */
    private void checkAppUpgradeTip(String version) {
        if (homeDeviceInfo == null || TextUtils.isEmpty(version)) {
            return;
        }
        String productId = homeDeviceInfo.getThird_product_id_tuya();
        if (TextUtils.isEmpty(productId)
                || isIgnoredRecently(productId, version)
                || isShownToday(productId, version)) {
            return;
        }
        if (!isSharedDevice) {
            deferredVersion = version;
            return;
        }
        pendingProductId = productId;
        pendingVersion = version;
        mDetailViewModel.checkDetailAppUpgradeTip(productId, version);
    }

    /**
     * Hides the frame before the controls are revealed, when the tab does not match the device
     * mode, or when there is nothing to show. The adapter and its click callbacks are built on the
     * first non-empty call; later calls hand the list to setNewData.
     */
    private void showFaultList(List<DeviceFaultBean> list) {
        if (shouldHideFaults()) {
            binding.deviceFaultFrame.setVisibility(View.GONE);
            return;
        }
        if (CollectionUtils.isEmpty(list)) {
            binding.deviceFaultFrame.setVisibility(View.GONE);
            return;
        }
        if (faultAdapter == null) {
            faultAdapter = new DeviceFaultAdapter3(mContext, R.layout.item_device_fault3, list, this::onMapSaveTipClick, this::onFaultCloseClick);
            faultAdapter.setAppUpgradeTipCallback(this::onAppUpgradeTipClick);
            faultAdapter.setAppUpgradeTipCloseCallback(this::onAppUpgradeTipClose);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            binding.rvDeviceFault.setLayoutManager(linearLayoutManager);
            binding.rvDeviceFault.setAdapter(faultAdapter);
        } else {
            faultAdapter.setNewData(list);
            faultAdapter.notifyItemRangeChanged(list.size() - 1, list.size());
        }
        binding.deviceFaultFrame.setVisibility(View.VISIBLE);
    }

    /**
     * Smart and Cleaning share the working text, and any status not listed falls through to
     * standby.
     */
    public final String getStatusText(Status status) {
        switch (status) {
            case Smart:
            case Cleaning:
                return UIUtils.getString(R.string.text_device_status_working);
            case Paused:
                return UIUtils.getString(R.string.text_device_status_paused);
            case PosUnreachable:
                return UIUtils.getString(R.string.text_device_status_pos_unarrive);
            case GotoCharge:
                return UIUtils.getString(R.string.text_device_status_recharging);
            case Charging:
                return UIUtils.getString(R.string.text_device_status_charging);
            case ChargeDone:
                return UIUtils.getString(R.string.text_device_status_charge_complete);
            case Sleep:
                return UIUtils.getString(R.string.text_device_status_sleep);
            case Relocating:
                return UIUtils.getString(R.string.text_device_status_relocating);
            case RelocatingRecharge:
                return UIUtils.getString(R.string.device_status_relocating_recharge);
            case RechargePaused:
                return UIUtils.getString(R.string.device_status_recharge_pause);
            case DustCollection:
                return UIUtils.getString(R.string.dust_collection);
            case WashMap:
                return UIUtils.getString(R.string.washing_mop);
            case GotoWash:
                return UIUtils.getString(R.string.text_device_backwashing_status);
            case WashPaused:
                return UIUtils.getString(R.string.p1_status_backwash_pause);
            case Drying:
                return UIUtils.getString(R.string.status_drying);
            case RelocatingPause:
                return "定位中暂停";
            case FastmapingStatus:
                return UIUtils.getString(R.string.quick_mapping);
            case FASTMAPINGPAUSED:
                return UIUtils.getString(R.string.quick_mapping_paused);
            case CONTINUITY_CLEAR_CHARGING:
                return UIUtils.getString(R.string.continuity_Clear_charging);
            default:
                return UIUtils.getString(R.string.text_device_status_standby);
        }
    }

    /**
     * Merges the device alarm with the other fault sources. A base station fault from
     * getBaseStationFault replaces the device alarm whenever it exists. With no alarm text only a
     * consumables tip can be shown, and without one the non-persistent faults are cleared and the
     * list redrawn. Other handlers re-post the current fault value to rerun this merge.
     */
    public final void onFaultAlarmChanged(DeviceDpValueEnumBean bean) {
        if (getBaseStationFault() != null) {
            bean = getBaseStationFault();
        }
        if (bean == null || bean.getFunc_id_enum_desc() == null || bean.getFunc_id_enum_desc().isEmpty()) {
            //显示消耗品故障信息
            DeviceFaultBean faultBean = ConsumablesHelper.getConsumablesTipInfo(consumablesTips);
            if (faultBean != null) {
                clearFaults(false);
                faultList.add(faultBean);
                showFaultList(faultList);
            } else {
                clearFaults(true);
            }
            return;
        }
        // An alarm already in the list is left alone unless the consumables status is 1, in which
        // case the list is rebuilt so the consumables tip is refreshed.
        for (int i = 0; i < faultList.size(); i++) {
            String id = faultList.get(i).getId();
            if (id.equals(bean.getFunc_id_enum())) {
                if (TuyaDeviceHandleUtils.getInstance().getConsumablesDataStatus() != 1) {
                    return;
                } else {
                    break;
                }
            }
        }
        // Map-save and app-upgrade entries survive clearFaults; the alarm goes after them,
        // followed by any consumables tip, and a secondary fault is shown without its fault icon.
        clearFaults(false);
        DeviceFaultBean faultBean = new DeviceFaultBean(bean.getFunc_id_enum(), bean.getFunc_id_enum_desc(), bean.getFunc_id_enum_help_tip());
        faultBean.setHideFaultIcon(isSecondaryFault(bean.getFunc_id_enum()));
        faultList.add(faultBean);

        DeviceFaultBean faultBean1 = ConsumablesHelper.getConsumablesTipInfo(consumablesTips);
        if (faultBean1 != null) {
            faultList.add(faultBean1);
        }
        showFaultList(faultList);
    }

    /**
     * testMap is not used. On failure the dialog stays open so the user can try again.
     */
    public final void onUpdateMapSaveConfirm(UpdateMapSaveDialog updateMapSaveDialog, boolean testMap, String mapName) {
        sweeperDevice.commandSendImpl.replaceMap(mapName, new TuyaDevice.IDeviceHandelResult() {
            @Override
            public void onError(@Nullable String errorCode, @Nullable String errorMessage) {
            }

            @Override
            public void onSuccess() {
                updateMapSaveDialog.dismiss();
            }
        });
    }

    /**
     * A level of -1 or an offline device shows the placeholder text instead. At 15 or below the
     * whole text turns red and the button is set to Disabled with the low-battery toast, so 15
     * reads red while 16 only greys the part after the number. Disabled swaps the image only when
     * the stored state is Play.
     */
    public final void updateElectricity(int batteryLevel) {
        if (batteryLevel != -1 && !Boolean.FALSE.equals(sweeperDevice.isOnline().getValue())) {
            updateElectricityIcon(batteryLevel);
            String batteryLevelStr = String.valueOf(batteryLevel);
            String originText = UIUtils.getString(R.string.text_percentage, batteryLevelStr);
            SpannableString text = new SpannableString(originText);
            text.setSpan(new AbsoluteSizeSpan(12, true), batteryLevelStr.length(), originText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if (batteryLevel <= 15) {
                text.setSpan(new ForegroundColorSpan(Color.RED), 0, originText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                setCleanControlState(CleanControlButtonState.Disabled, R.string.sweeper_low_battery_fail_to_clean);
            } else {
                text.setSpan(new ForegroundColorSpan(UIUtils.getColor(R.color.color_999999)), batteryLevelStr.length(), originText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            binding.tvElectricity.setText(text);
            return;
        }
        // 设备离线的情况下，缺省数据显示
        setFormattedValueText(binding.tvElectricity, R.string.text_percentage, UIUtils.getString(R.string.text_clear_record_null));
    }

    /**
     * Position cleaning changes both the status subtitle and the target marker on the map.
     */
    public final void onPositionCleaningChanged(Boolean positionCleaning) {
        binding.title.setSubTitle(getSubTitleText(sweeperDevice.getStatus().getValue()));
        binding.mapSurfaceViewOfWholeHouse.drawPointCleaningTarget(sweeperDevice.getPositionCleaning());
    }

    /**
     * Confirm opens map management; cancel continues without saving. Off the pile with saving
     * switched on, the charging pile prompt comes first; otherwise whole-house cleaning starts.
     */
    public final void onMapSaveSwitchDialogResult(boolean selectValue) {
        if (selectValue) {
            MapManagementActivity.startActivity(UIUtils.getContext(), sweeperDevice);
            return;
        }
        boolean onChargingPile = Boolean.TRUE.equals(sweeperDevice.isOnChargingPile().getValue());
        boolean switchSaveMap = Boolean.TRUE.equals(sweeperDevice.getSwitchSaveMap().getValue());
        if (!onChargingPile && switchSaveMap) {
            showOnChargingPileTips();
            return;
        }
        startWholeHouseCleaning();
    }

    /**
     * Charging on the pile wins over the level, and an offline device keeps its last icon. Levels
     * step down in tens: only 100 gets the full icon, 57 picks the 50 icon, 1 to 19 share the 10
     * icon, and 0 or less shows the empty one.
     */
    public final void updateElectricityIcon(int batteryLevel) {
        if (sweeperDevice != null) {
            if (Boolean.TRUE.equals(sweeperDevice.isOnChargingPile().getValue())) {
                binding.ivElectricity.setImageResource(R.mipmap.icon_charging);
                return;
            }
            if (!Boolean.FALSE.equals(sweeperDevice.isOnline().getValue())) {
                int iconResId;
                if (batteryLevel == 100) {
                    iconResId = R.mipmap.ic_device_homepage_battery_100;
                } else if (batteryLevel >= 90) {
                    iconResId = R.mipmap.ic_device_homepage_battery_90;
                } else if (batteryLevel >= 80) {
                    iconResId = R.mipmap.ic_device_homepage_battery_80;
                } else if (batteryLevel >= 70) {
                    iconResId = R.mipmap.ic_device_homepage_battery_70;
                } else if (batteryLevel >= 60) {
                    iconResId = R.mipmap.ic_device_homepage_battery_60;
                } else if (batteryLevel >= 50) {
                    iconResId = R.mipmap.ic_device_homepage_battery_50;
                } else if (batteryLevel >= 40) {
                    iconResId = R.mipmap.ic_device_homepage_battery_40;
                } else if (batteryLevel >= 30) {
                    iconResId = R.mipmap.ic_device_homepage_battery_30;
                } else if (batteryLevel >= 20) {
                    iconResId = R.mipmap.ic_device_homepage_battery_20;
                } else if (batteryLevel >= 10) {
                    iconResId = R.mipmap.ic_device_homepage_battery_10;
                } else if (batteryLevel > 0) {
                    iconResId = R.mipmap.ic_device_homepage_battery_10;
                } else {
                    iconResId = R.mipmap.ic_device_homepage_battery_0;
                }
                binding.ivElectricity.setImageResource(iconResId);
            }
        }
    }

    /**
     * Shows the first entry of TimeTaskHelper's future tasks. While the controls are hidden the
     * row stays gone and hasTimer is set, so the reveal replays this method; with no future task
     * the row is hidden and the flag cleared.
     */
    public final void updateTimeTask(TimerListData schedulesData) {
        if (schedulesData == null || schedulesData.getTimerList() == null || schedulesData.getTimerList().isEmpty()) {
            hasTimer = false;
            binding.timeTask.setVisibility(View.GONE);
        } else {
            List<TimesInfoBean> futureRunningTimeTasks = TimeTaskHelper.getFutureRunningTimeTasks(schedulesData.getTimerList());
            if (!CollectionUtils.isEmpty(futureRunningTimeTasks)) {
                TimesInfoBean timesInfoBean = futureRunningTimeTasks.get(0);
                binding.tvTimeTaskTime.setText(timesInfoBean.getTimeDesc());
                if (!isSharedDevice) {
                    hasTimer = true;
                    binding.timeTask.setVisibility(View.GONE);
                } else {
                    binding.timeTask.setVisibility(View.VISIBLE);
                }
            } else {
                hasTimer = false;
                binding.timeTask.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Follows mode changes from the device while online: CleanModeSectorBased moves to room
     * selection and Zone to drawn zones when a map exists, and Smart back to whole house, each
     * only when that tab is not already current. selectTab is used, so none of onTabSelected's
     * checks or dialogs run. Tab content is redrawn only once the visible area has been applied.
     */
    public final void onModeChanged(Mode mode) {
        if (Boolean.FALSE.equals(sweeperDevice.isOnline().getValue())) {
            return;
        }
        MapEditInfoBean currentMap = sweeperDevice.getCurrentMap().getValue();
        if (mode == Mode.CleanModeSectorBased && currentMap != null && currentTab != TabMode.SelectZone) {
            selectTab(TabMode.SelectZone);
            if (visibleAreaApplied) {
                showSelectZoneMode();
            }
        } else if (mode == Mode.Zone && currentMap != null && currentTab != TabMode.PartZone) {
            selectTab(TabMode.PartZone);
            if (visibleAreaApplied) {
                showPartZoneMode();
            }
            binding.mapSurfaceViewOfWholeHouse.setEditType(MapSurfaceView.EditMode.Partial);
        } else if (mode == Mode.Smart && currentTab != TabMode.WholeHouse) {
            selectTab(TabMode.WholeHouse);
            if (visibleAreaApplied) {
                showWholeHouseMode();
                clearZoneSelection();
            }
        }
        // Both zone modes show the time and area frame in place of the zone count during a run.
        if (mode == Mode.CleanModeSectorBased || mode == Mode.Zone) {
            setInfoFrameVisibility(View.VISIBLE);
            binding.zoneCount.setVisibility(View.INVISIBLE);
        }
        refreshFaultList();
    }

    public final void onChargingPileTipsResult(boolean selectValue) {
        if (selectValue) startWholeHouseCleaning();
    }

    /**
     * Ignored beans are skipped. The app-upgrade check prefers the MCU version when it is set. A
     * three-part version such as "1.9.80" on an isM3 device enables the map functions, and a
     * version that Utils.compareVersion does not rank below "1.9.73" enables carpet detection. The
     * operation guide opens once per device id.
     */
    public final void onFirmwareVersionChanged(FirmwareVersionBean bean) {
        if (bean == null || bean.getIgnore()) {
            return;
        }
        if (bean.getCurrentVersion() != null) {
            String currentVersion = bean.getCurrentVersion();
            checkAppUpgradeTip(!TextUtils.isEmpty(bean.getCurrentMcuVersion()) ? bean.getCurrentMcuVersion() : currentVersion);
            LogUtil.d(TAG, "===当前版本为===" + currentVersion);
            String[] split = currentVersion.split("\\.");
            SharedPrefs.getInstance().setSupportMapFunc(split.length == 3 && sweeperDevice.isM3());
            if (sweeperDevice.isM3()) {
                sweeperDevice.getCommandSendImpl().setDp110ForLogNew(null);
                SharedPrefs.getInstance().setSupportMorePlanZone(true);
                if (!SharedPrefs.getInstance().getDeviceUseTipsDialog(sweeperDevice.getDeviceId())) {
                    SharedPrefs.getInstance().setDeviceUseTipsDialog(sweeperDevice.getDeviceId(), true);
                    OperationGuidelineActivity.startActivity(mContext, sweeperDevice.getDeviceId(), true);
                }
                if (Utils.compareVersion(currentVersion, "1.9.73") >= 0) {
                    TuyaDeviceHandleUtils.getInstance().setCarpetDetectionFunc(true);
                }
            }
        }
        // The notify dot needs both the home-creator role and an available upgrade.
        boolean createHomeRole = SharedPrefs.getInstance().isCreateHomeRole();
        //是否有升级的按钮
        binding.title.showNotify(createHomeRole && bean.getUpgradeType() != UpgradeType.NO_UPGRADE);
        // Only while online: an upgrade in progress goes straight to the upgrade page, an optional
        // upgrade prompts at most once per 7 days (604800000 ms after the stored tip time), and a
        // forced one prompts every time.
        if (Boolean.TRUE.equals(sweeperDevice.isOnline().getValue())) { //在线
            if (bean.isUpgrading()) { //当前正在升级
                gotoDeviceUpgrade();
                return;
            }
            if (createHomeRole) {
                if (bean.getUpgradeType() == UpgradeType.CAN_UPGRADE) {
                    String deviceUuid = SharedPrefs.getInstance().getDeviceUuid();
                    long tipTime = SharedPrefs.getInstance().getTipTime(deviceUuid);
                    if (System.currentTimeMillis() - tipTime > 7 * 60 * 60 * 24 * 1000L) {
                        showUpgradeDialog(0, bean);
                    }
                } else if (bean.getUpgradeType() == UpgradeType.FORCE_UPGRADE) {
                    showUpgradeDialog(2, bean);
                }
            }
        }
    }

    /**
     * Dropping the reference means the next showStationAbnormalDialog builds a new dialog carrying
     * the new message.
     */
    public final void onStationAbnormalDialogDismiss(DialogInterface dialog) {
        if (stationAbnormalDialog != null) {
            stationAbnormalDialog.dismiss();
            stationAbnormalDialog = null;
        }
    }

    /**
     * An existing dialog is reused, so a newer message only appears after the old dialog is
     * dismissed; the dismiss listener is set again on each call.
     */
    public final void showStationAbnormalDialog(String message) {
        if (stationAbnormalDialog == null) {
            stationAbnormalDialog = new BaseStationCleaningAbnormalDialog(this, sweeperDevice, message);
        }
        stationAbnormalDialog.setOnDismissListener(this::onStationAbnormalDialogDismiss);
        if (stationAbnormalDialog != null && !stationAbnormalDialog.isShowing()) {
            stationAbnormalDialog.show();
        }
    }

    /**
     * The reference is cleared even when the dialog was not showing.
     */
    public final void dismissStationFunctionDialog() {
        if (stationFunctionDialog == null) {
            return;
        }
        if (stationFunctionDialog.isShowing()) {
            stationFunctionDialog.dismiss();
        }
        stationFunctionDialog = null;
    }

    /**
     * Acts on the first true report only. The overlay fades over 1000 ms; at the end it is
     * removed, isSharedDevice is set, the controls are revealed, and a deferred upgrade tip is
     * checked, in that order because the last two steps depend on the flag.
     */
    public final void onMapDataReadyChanged(Boolean isReady) {
        LogUploadUtils.d("getMapDataReady " + isReady);
        if (isReady && !mapDataReady) {
            mainHandler.removeCallbacks(mapPrepareTimeout);
            mapDataReady = true;
            binding.clMapPrepare.animate()
                    .alpha(0f)
                    .setDuration(1000L)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            binding.clMapPrepare.setVisibility(View.GONE);
                            isSharedDevice = true;
                            showControlsAfterMapReady();
                            checkDeferredAppUpgradeTip();
                        }
                    });
        }
    }

    /**
     * A ticked seven-day box records the tip time whichever button is pressed. Confirm opens the
     * upgrade page; declining a forced upgrade (state 2) closes this screen.
     */
    public final void onUpgradeDialogResult(int upgradeState, boolean ok) {
        if (upgradeDialog.getSelectValue()) {
            SharedPrefs.getInstance().setTipTime(SharedPrefs.getInstance().getDeviceUuid(), System.currentTimeMillis());
        }
        if (ok) {
            gotoDeviceUpgrade();
            return;
        }
        if (upgradeState == 2) {
            finish();
        }
    }

    public final void refreshModeIcon() {
        refreshCleanModeIcon();
    }

    /**
     * Reads three two-character fields at indices 8, 10 and 12 of a station status of at least 14
     * characters through toIntOrDefault with 16 as its second argument. Later checks overwrite
     * earlier ones, so the exception field beats option 2, which beats type 1, which beats option
     * 1: fields "01", "01", "02" give 32, then 31, then 33. No match leaves -1.
     */
    public final DeviceDpValueEnumBean getBaseStationFault() {
        String baseStationStatus = sweeperDevice.getBaseStationStatusData().getValue();
        if (!TextUtils.isEmpty(baseStationStatus) && baseStationStatus.length() >= 14) {
            int functionType = NumberExtKt.toIntOrDefault(baseStationStatus.substring(8, 10), 16);
            int functionOption = NumberExtKt.toIntOrDefault(baseStationStatus.substring(10, 12), 16);
            int exception = NumberExtKt.toIntOrDefault(baseStationStatus.substring(12, 14), 16);
            int faultAlarm = -1;
            if (functionOption == 1) {
                faultAlarm = 32;
            }
            if (functionType == 1) {
                faultAlarm = 31;
            }
            if (functionOption == 2) {
                faultAlarm = 30;
            }
            if (exception == 2) {
                faultAlarm = 33;
            }
            // A code on the configured ignore list yields null; otherwise the enum entry whose id
            // equals the code in decimal, such as "33", is returned, and null when none matches or
            // no config exists.
            DeviceFunConfigBean deviceConfigFaultAlarm = sweeperDevice.functionalityProxy.getDeviceConfigFaultAlarm();
            if (deviceConfigFaultAlarm != null) {
                for (Object value : deviceConfigFaultAlarm.getFunc_dp_value_enum_ignore()) {
                    if (value instanceof Integer && ((Integer) value).intValue() == faultAlarm) {
                        return null;
                    }
                }
                for (DeviceDpValueEnumBean deviceDpValueEnumBean : deviceConfigFaultAlarm.getFunc_dp_value_enum_list()) {
                    if (deviceDpValueEnumBean.getFunc_id_enum().equals(String.valueOf(faultAlarm))) {
                        return deviceDpValueEnumBean;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The save-map switch only changes the whole-house no-map hints, so other tabs ignore it.
     */
    public final void onSwitchSaveMapChanged(Boolean value) {
        if (currentTab == TabMode.WholeHouse) {
            showWholeHouseMode();
        }
    }

    /**
     * Picks one tip uniformly at random; a null or empty list leaves the text unchanged.
     */
    public final void showRandomPrepareTip(List tips) {
        if (!CollectionUtils.isEmpty(tips)) {
            int index = new Random().nextInt(tips.size());
            binding.tvMapPrepare.setText((CharSequence) tips.get(index));
        }
    }

    /**
     * The flag stops the return from the editor from triggering the latest-data query in
     * onChildResume.
     */
    public final void openForbidEdit() {
        forbidEditOpened = true;
        ForbidEditActivity.Companion.startActivity(this, sweeperDevice);
    }

    /**
     * While the map is not ready the list is only noted in hasTimer; a null ready value falls
     * through and updates right away.
     */
    public final void onTimerListChanged(TimerListData schedulesData) {
        if (Boolean.FALSE.equals(sweeperDevice.getMapDataReady().getValue())) {
            hasTimer = true;
            return;
        }
        updateTimeTask(schedulesData);
    }

    /**
     * Setting the current mode again makes every mode observer, onModeChanged included, run once
     * more; it is posted a second after the device is attached to the map view.
     */
    public final void refreshMode() {
        if (sweeperDevice != null && sweeperDevice.getMode() != null) {
            sweeperDevice.getMode().setValue(sweeperDevice.getMode().getValue());
        }
    }

    /**
     * The GIF starts at once and a random tip follows after one second; nothing runs when the
     * activity is finishing or destroyed.
     */
    public final void showMapPrepareLoading() {
        if (sweeperDevice != null && binding != null && mContext != null) {
            List tips = sweeperDevice.equipmentData.getInitHelpTipsConfigs();
            if (!isContextInvalid(mContext)) {
                Glide.with(mContext)
                        .asGif()
                        .load(Integer.valueOf(R.drawable.m3_preloading))
                        .into(binding.ivMapPrepare);
                new Handler(Looper.getMainLooper()).postDelayed(() -> showRandomPrepareTip(tips), 1000L);
            }
        }
    }

    public final String getDialogShownKey(String productId, String version) {
        return APP_UPGRADE_SHOWN_PREFIX + productId + "_" + version;
    }

    /**
     * Each non-null detail starts the history view model, replaces deviceDetail and the title when
     * it has a name, and shows the HEPA prompt unless the consumables status is 1.
     */
    public final void onDeviceDetailChanged(DeviceDetail detail) {
        if (detail != null) {
            historyClearRecordListViewModel.initData(thirdDeviceId, deviceId, detail.getNavigation_type(), detail.getLastHepaTime(), null);
            deviceDetail = detail;
            String name = detail.getName();
            if (!TextUtils.isEmpty(name)) {
                binding.title.setTitle(name);
            }
            if (TuyaDeviceHandleUtils.getInstance().getConsumablesDataStatus() != 1) {
                showHepaRemindDialog();
            }
        }
    }

    /**
     * Declining leaves the tab already reverted by onTabSelected. Confirming pauses a smart run or
     * stops other runs, and only on success selects and opens the requested tab; an error restores
     * the button after 600 ms.
     */
    public final void onSwitchCleanModeConfirm(int tabIndex, boolean selectValue) {
        if (selectValue) {
            boolean isSmart = sweeperDevice.getMode().getValue() == Mode.Smart;
            sweeperDevice.getCommandSendImpl().pauseOrStopCleaning(isSmart, new TuyaDevice.IDeviceHandelResult() {
                @Override
                public void onError(@Nullable String errorCode, @Nullable String errorMessage) {
                    postCleanControlRestore();
                }

                @Override
                public void onSuccess() {
                    TabMode tab = TabMode.fromIndex(tabIndex);
                    selectTab(tab);
                    if (tab == TabMode.WholeHouse) {
                        showWholeHouseMode();
                        clearZoneSelection();
                    } else if (tab == TabMode.SelectZone) {
                        showSelectZoneMode();
                    } else if (tab == TabMode.PartZone) {
                        startAddPlanZone();
                    }
                }
            });
        }
    }

    public final void showNoMapTip() {
        binding.wholeHouseNoMapTip.setVisibility(View.VISIBLE);
        binding.rlMapSaveTips.setVisibility(View.GONE);
    }

    public final String getIgnoreKey(String productId, String version) {
        return APP_UPGRADE_IGNORE_PREFIX + productId + "_" + version;
    }

    /**
     * A station fault also ends any pending clean button Wait after 600 ms.
     */
    public final void onBaseStationCleaningFault(String s) {
        postCleanControlRestore();
        Log.e("基站异常报警", s);
        stationAbnormalMessage = s;
        setStationCleaningAbnormalDialog(s);
    }

    /**
     * Centres the indicator under the tab and cancels any running slide first so two animations do
     * not fight. A tab at x 300 with width 300 has its centre at 450, so a 40-pixel indicator is
     * moved to 430.
     */
    public final void moveModeIndicator(View targetView, boolean animate) {
        binding.vModeIndicator.animate().cancel();
        float tabCenterX = targetView.getX() + targetView.getWidth() / 2f;
        float indicatorX = tabCenterX - binding.vModeIndicator.getWidth() / 2f;
        if (animate) {
            binding.vModeIndicator.animate().translationX(indicatorX).setDuration(180L).start();
        } else {
            binding.vModeIndicator.setTranslationX(indicatorX);
        }
    }

    public final boolean supportSweepOnlyMode() {
        return DeviceFunctionConfiguration.INSTANCE.supportSweepOnlyModeTuya(sweeperDevice.getModelName());
    }

    /**
     * Measures with a bold face because the selected tab is bold, so the tab is wide enough in
     * either state. With minTabWidth 300, text of 120 px plus 48 px padding gives 300, and text of
     * 320 px gives 368.
     */
    public final int measureTabWidth(TextView textView, int minTabWidth) {
        TextPaint paint = new TextPaint(textView.getPaint());
        paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        int tabWidth = (int) Math.ceil(Layout.getDesiredWidth(textView.getText(), paint))
                + textView.getCompoundPaddingLeft()
                + textView.getCompoundPaddingRight();
        return Math.max(minTabWidth, tabWidth);
    }

    /**
     * Mop installation changes reuse the current mop-mode flag to relabel the mode button.
     */
    public final void onMopInstallationChanged(Boolean aBoolean) {
        updateScanAndDragMode(Boolean.TRUE.equals(sweeperDevice.isMopModeCurrent().getValue()));
    }

    public final void stopMonitorSweeperData() {
        sweeperDevice.getMapProxy().stopMonitorSweeperData();
    }

    /**
     * Any tab other than the two zone tabs maps to the whole-house view.
     */
    public final TextView getTabView(TabMode tab) {
        if (tab == TabMode.SelectZone) {
            return binding.tvModeSelectZone;
        }
        if (tab == TabMode.PartZone) {
            return binding.tvModePartZone;
        }
        return binding.tvModeWholeHouse;
    }

    public final void onWindGearChangedForIntegrated(WindGearData data) {
        if (!isMopOnly) {
            refreshCleanModeIcon();
        }
    }

    /**
     * Starts a run with default settings; after the device accepts, the mode is set to Smart if it
     * was something else, with no result handling.
     */
    public final void startWholeHouseCleaning() {
        setCleanControlState(CleanControlButtonState.Wait, 0);
        CommandSendKt.switchGoWithDefault(sweeperDevice.commandSendImpl, new TuyaDevice.IDeviceHandelResult() {
            @Override
            public void onError(@Nullable String errorCode, @Nullable String errorMessage) {
                postCleanControlRestore();
            }

            @Override
            public void onSuccess() {
                if (sweeperDevice.getMode().getValue() != Mode.Smart) {
                    sweeperDevice.commandSendImpl.publishMode(Mode.Smart, null);
                }
            }
        });
    }

    /**
     * Showing dims the button parts to 30 % and schedules the 3000 ms timeout after removing an
     * older one, so repeated taps restart the clock; hiding cancels it and restores full opacity.
     */
    public final void showStationLoading(boolean show) {
        if (show) {
            mainHandler.removeCallbacks(stationLoadingTimeout);
            animationDrawable.start();
            binding.ivStationLoading.setVisibility(View.VISIBLE);
            binding.ivBaseStationFunction.setAlpha(0.3f);
            binding.tvBaseStationFunction.setAlpha(0.3f);
            binding.tvNotify.setAlpha(0.3f);
            mainHandler.postDelayed(stationLoadingTimeout, CLEAN_DELAY_MS);
        } else {
            mainHandler.removeCallbacks(stationLoadingTimeout);
            animationDrawable.stop();
            binding.ivStationLoading.setVisibility(View.INVISIBLE);
            binding.ivBaseStationFunction.setAlpha(1f);
            binding.tvBaseStationFunction.setAlpha(1f);
            binding.tvNotify.setAlpha(1f);
        }
    }

    /**
     * Offline wins over any status.
     */
    public final String getSubTitleText(Status status) {
        if (Boolean.FALSE.equals(sweeperDevice.isOnline().getValue())) {
            return UIUtils.getString(R.string.only_offline);
        }
        return getStatusText(status);
    }

    public final void onWaterGearChangedForIntegrated(WaterGearData data) {
        if (!isMopOnly) {
            refreshCleanModeIcon();
        }
    }

    /**
     * Redraws time and area, then handles the map. A null map outside zone modes resets to whole
     * house after 100 ms, disables the forbidden button and clears modelSelectInitialized; the
     * first non-null map enables that button when online. preTab keeps the tab from before, so the
     * whole-house view is refreshed only when it was already active.
     */
    public final void onCurrentMapChanged(MapEditInfoBean mapData) {
        setClearTimeOrArea(mapData);
        TabMode preTab = currentTab;
        if (mapData == null) {
            if (sweeperDevice.getMode().getValue() != Mode.Zone
                    && sweeperDevice.getMode().getValue() != Mode.CleanModeSectorBased) {
                modelSelectInitialized = false;
                binding.modelSelectFrame.postDelayed(this::resetToWholeHouse, 100);
                updateTabStyles(TabMode.getIndexOf(TabMode.WholeHouse));
                setViewEnabled(binding.forbiddenSetting, false);
                updateMapEditEntrance();
            }
        } else if (!modelSelectInitialized) {
            updateTabStyles(TabMode.getIndexOf(TabMode.WholeHouse));
            setViewEnabled(binding.forbiddenSetting, Boolean.TRUE.equals(sweeperDevice.isOnline().getValue()));
            updateMapEditEntrance();
            modelSelectInitialized = true;
        }
        if (preTab == TabMode.WholeHouse) {
            showWholeHouseMode();
        }
        updateZoneTabAlpha();
    }

    /**
     * Sets the tab without onTabSelected's checks and without animation; currentTab and
     * lastSelectedTab both take the new value.
     */
    public final void selectTab(TabMode tab) {
        currentTab = tab;
        updateTabStyles(TabMode.getIndexOf(tab));
        moveModeIndicator(getTabView(tab), false);
        lastSelectedTab = tab;
    }

    public final void openAppUpgradeUrl(DetailAppUpgradeTipBean.DataEntity data) {
        if (data == null) {
            return;
        }
        openBrowser(data.getAndroid_upgrade_url());
    }

    /**
     * Any station type report ends the spinner started by onBaseStationFunctionClick and redraws
     * the button's icon and text.
     */
    public final void onStationTypeChanged(BaseStationType type) {
        showStationLoading(false);
        binding.ivBaseStationFunction.setImageResource(type.getIconRes());
        binding.tvBaseStationFunction.setText(UIUtils.getString(type.getValue()));
    }

    /**
     * Runs after switchTab has already moved currentTab and the indicator, so each refusal calls
     * selectTab(lastSelectedTab) to undo that. Checks run in order: offline, a zone tab during
     * fast mapping, whole house during fast mapping (asks to stop mapping), room selection without
     * partitions, drawn zones without a map, and a running task (asks to switch). Only then is the
     * tab applied and lastSelectedTab updated.
     */
    public final void onTabSelected(TabMode tab) {
        int tabIndex = TabMode.getIndexOf(tab);
        if (Boolean.FALSE.equals(sweeperDevice.isOnline().getValue())) {
            selectTab(lastSelectedTab);
            return;
        }
        TextView targetTabView = getTabView(tab);
        setTabStyle(targetTabView, tab, true);
        if ((tabIndex == TabMode.getIndexOf(TabMode.SelectZone) || tabIndex == TabMode.getIndexOf(TabMode.PartZone)) && sweeperDevice.getStatusValue().isFastMapping()) {
            selectTab(lastSelectedTab);
            ToastUtils.showToast(UIUtils.getString(R.string.text_fastmapping_switch_clean_mode_tips));
            return;
        }
        if (sweeperDevice.getStatusValue().isFastMapping()) {
            if (fastMappingDialog == null) {
                fastMappingDialog = new MiddleDialog(mContext);
                fastMappingDialog.setCancelTextColor(-10066330);
                fastMappingDialog.setConfirmTextColor(-8890369);
            }
            String confirmText = UIUtils.getString(com.quatator.library.R.string.text_confirm);
            String cancelText = UIUtils.getString(com.quatator.library.R.string.text_cancel);
            String message = UIUtils.getString(R.string.text_change_clean_mode_map_edit_custom_tips);
            fastMappingDialog.showDialog(UIUtils.getString(R.string.quick_mapping), message, confirmText, cancelText,
                    this::onFastMappingDialogResult);
            return;
        }

        // Room selection needs a map whose data has partitions; drawn zones need only a map.
        boolean sectorModeNoPartition = tabIndex == TabMode.getIndexOf(TabMode.SelectZone) && (sweeperDevice.getCurrentMap().getValue() == null || !sweeperDevice.getCurrentMap().getValue().getMapDataBean().isPartitionStatus());
        boolean forbidNoMap = tabIndex == TabMode.getIndexOf(TabMode.PartZone) && sweeperDevice.getCurrentMap().getValue() == null;
        if (sectorModeNoPartition || forbidNoMap) {
            if (sectorModeNoPartition) {
                MapEditTipDialog tipDialog = new MapEditTipDialog(this);
                tipDialog.setDevice(sweeperDevice);
                tipDialog.showDialog("", "", MapEditTipDialog.FunctionMode.MapCreatingJump);
            } else {
                ToastUtils.show(R.string.sweeper_no_map_warning);
            }
            selectTab(lastSelectedTab);
            return;
        }

        if (isCleaningTaskActive()) {
            selectTab(lastSelectedTab);
            showSwitchCleanModeDialog(tabIndex);
            return;
        }

        if (tabIndex == TabMode.getIndexOf(TabMode.WholeHouse)) {
            showWholeHouseMode();
            clearZoneSelection();
            if (!sweeperDevice.getStatusValue().isWorking()) {
                showPlayControl();
            }
        } else if (sweeperDevice.getCurrentMap().getValue() == null) {
            ToastUtils.show(R.string.sweeper_no_map_warning);
            binding.modelSelectFrame.postDelayed(this::backToWholeHouse, 100);
        } else if (tabIndex == TabMode.getIndexOf(TabMode.SelectZone)) {
            showSelectZoneMode();
            if (!sweeperDevice.getStatusValue().isWorking()) {
                showPlayControl();
            }
        } else if (tabIndex == TabMode.getIndexOf(TabMode.PartZone)) {
            startAddPlanZone();
        }
        lastSelectedTab = TabMode.fromIndex(tabIndex);
    }

    /**
     * The button itself stays fully opaque; only the label colour and icon tint show the disabled
     * look.
     */
    public final void setAddPartialAreaEnabled(boolean planZoneAddable) {
        binding.addPartialAreaButton.setEnabled(planZoneAddable);
        binding.addPartialAreaButton.setAlpha(1f);
        binding.tvAddPartialAreaText.setTextColor(Color.parseColor(planZoneAddable ? "#9EA2A8" : "#C4C7CD"));
        if (planZoneAddable) {
            binding.ivAddPartialArea.clearColorFilter();
        } else {
            binding.ivAddPartialArea.setColorFilter(Color.parseColor("#C4C7CD"));
        }
    }

    /**
     * Station status drives the notify badge; a status of 18 or more characters also reruns the
     * fault merge and the mode label, because getBaseStationFault and updateScanAndDragMode read
     * this value.
     */
    public final void onBaseStationStatusChanged(String s) {
        Log.e("基站控制选项", s + "   上报");
        hasStationAbnormal = DeviceFunctionConfiguration.INSTANCE.hasVisibleBaseStationAbnormality(s, sweeperDevice.getModelName());
        Log.e("基站控制选项异常", s + "   " + (hasStationAbnormal ? "异常" : "正常"));
        updateStationNotify();
        if (!TextUtils.isEmpty(s) && s.length() >= 18) {
            sweeperDevice.getFaultAlarm().setValue(sweeperDevice.getFaultAlarm().getValue());
            updateScanAndDragMode(Boolean.TRUE.equals(sweeperDevice.isMopModeCurrent().getValue()));
        }
    }

    /**
     * Outside the drawn-zone tab only the add button is updated. Inside it, no zones gives the add
     * prompt and a Disabled button; some zones give the count, with pause while working and play
     * otherwise. The add button is enabled only online and below the map view's zone limit.
     */
    public final void updatePartialZoneInfo() {
        if (currentTab != TabMode.PartZone) {
            setAddPartialAreaEnabled(Boolean.TRUE.equals(sweeperDevice.isOnline().getValue())
                    && !binding.mapSurfaceViewOfWholeHouse.isPlanZoneCountReachLimit());
            return;
        }
        List<DrawSquareBean> allDrawSquare = sweeperDevice.getPartialCleaning().getValue();
        if (CollectionUtils.isEmpty(allDrawSquare)) {
            binding.zoneCount.setText(AppStrings.getText(R.string.please_add_cleaning_zone));
            binding.zoneCount.setTextColor(ColorUtils.getBrandColorMainColor(this));
            if (currentTab == TabMode.PartZone) {
                setCleanControlState(CleanControlButtonState.Disabled, 0);
            }
        } else {
            binding.zoneCount.setText(String.format(UIUtils.getString(R.string.cleaning_areas_added), allDrawSquare.size()));
            binding.zoneCount.setTextColor(ColorUtils.getBrandColorMainColor(this));
            if (currentTab == TabMode.PartZone) {
                if (sweeperDevice.getStatusValue().isWorking()) {
                    showPauseControl();
                } else {
                    showPlayControl();
                }
            }
        }
        setAddPartialAreaEnabled(Boolean.TRUE.equals(sweeperDevice.isOnline().getValue())
                && !binding.mapSurfaceViewOfWholeHouse.isPlanZoneCountReachLimit());
    }

    /**
     * Sizes are in dp, so 184 becomes Extensions.getDp(184) pixels; an Integer is loaded as a
     * resource and anything else as the string from toString().
     */
    public final void showNoMapContent(int imageWidth, int imageHeight, String description, int textColor, Object imageResource) {
        if (isContextInvalid(this)) return;
        ViewGroup.LayoutParams layoutParams = binding.whoseHouseNoMapImage.getLayoutParams();
        layoutParams.width = Extensions.getDp(imageWidth);
        layoutParams.height = Extensions.getDp(imageHeight);
        binding.whoseHouseNoMapImage.setLayoutParams(layoutParams);

        if (imageResource instanceof Integer) {
            Glide.with(this)
                    .load((Integer) imageResource)
                    .into(binding.whoseHouseNoMapImage);
        } else {
            Glide.with(this)
                    .load(imageResource.toString())
                    .into(binding.whoseHouseNoMapImage);
        }

        binding.whoseHouseNoMapText.setTextColor(textColor);
        binding.whoseHouseNoMapText.setText(description);
    }

    /**
     * Stops map monitoring before the default back handling, like the title's back arrow.
     */
    public final void onBackNavigation() {
        stopMonitorSweeperData();
        BackNavigation.dispatchDefault(this, backPressedCallback);
    }

    public final void onSaveUpdateMapChanged(Boolean save) {
        if (save) {
            addMapSaveTip();
            return;
        }
        removeMapSaveTip();
    }

    /**
     * Clears earlier zones, switches to the drawn-zone view, then opens one new zone on the map.
     */
    public final void startAddPlanZone() {
        sweeperDevice.clearPartialClean();
        showPartZoneMode();
        binding.mapSurfaceViewOfWholeHouse.addPlanZone();
    }

    public final void setCleanControlImage(int normalRes, int pressedRes) {
        ViewUtils.setImageButtonSrc(binding.cleanControl, normalRes, pressedRes);
    }

    /**
     * True once the full dialog has been shown for this product and version; from then on
     * onAppUpgradeTipChanged uses the banner instead.
     */
    public final boolean hasDialogShown(String productId, String version) {
        return SharePrefsUtils.getInstance().getCommonLong(getDialogShownKey(productId, version), 0L) > 0L;
    }

    /**
     * Reopens the station dialog with the last message when the view model reports the time is
     * reached and a visible abnormality is still present.
     */
    public final void onTimeReached(Boolean reached) {
        if (reached && hasStationAbnormal) {
            showStationAbnormalDialog(stationAbnormalMessage);
        }
    }

    public final void openBrowser(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        DeviceVersionChecker.INSTANCE.openBrowser(this, url);
    }

    public final void setCleanModeIcon(int mode) {
        updateCleanModeIcon(mode);
    }

    /**
     * Mirrors showControlsAfterMapReady; the info frame, timer row and fault frame come back later
     * through the tab and list refreshes.
     */
    public final void hideControlsBeforeMapReady() {
        binding.infoFrame.setVisibility(View.INVISIBLE);
        binding.timeTask.setVisibility(View.GONE);
        binding.forbiddenSetting.setVisibility(View.GONE);
        binding.title.setSecRightVisible(false);
        binding.addPartialAreaFrame.setVisibility(View.GONE);
        binding.deviceFaultFrame.setVisibility(View.GONE);
        binding.controlPad.setVisibility(View.GONE);
    }

    /**
     * In mop-only mode a stored mode of 0 to 3 relabels the button; leaving it on an integrated
     * device restores the cleaning-level label and the icon for sweepMopMode.
     */
    public final void onMopOnlyChanged(Boolean aBoolean) {
        LogUtil.d(TAG, "==是否是纯拖模式==" + isMopOnly);
        isMopOnly = Boolean.TRUE.equals(aBoolean);
        if (isMopOnly) {
            Integer mopMode = sweeperDevice.getSweepMopSwitchMode().getValue();
            if (mopMode != null && mopMode >= 0 && mopMode <= 3) {
                sweepMopMode = mopMode;
                updateMopModeText(mopMode);
            }
        } else if (isSweepMopIntegrated()) {
            binding.tvScanAndDragMode.setText(UIUtils.getString(R.string.text_clear_level));
            updateCleanModeIcon(sweepMopMode);
        }
    }

    /**
     * Needs a map. While returning to charge or working, the device must be paused first after a
     * confirmation; otherwise the editor opens directly.
     */
    public final void onForbiddenSetting() {
        if (sweeperDevice.getCurrentMap().getValue() == null) {
            ToastUtils.show(R.string.sweeper_no_map_warning);
            return;
        }
        Status status = sweeperDevice.getStatus().getValue();
        if (status != null && status.isReturnChargingOrWorking()) {
            NewConfimDialog dialog = new NewConfimDialog(this);
            dialog.showCancelBut(true);
            String ok = UIUtils.getString(R.string.text_confirm);
            String cancel = UIUtils.getString(com.quatator.library.R.string.text_cancel);
            String msg = UIUtils.getString(R.string.text_change_clean_mode_forbidden_tips);
            dialog.showDialog("", msg, ok, cancel, this::onForbiddenPauseConfirm);
            return;
        }
        openForbidEdit();
    }

    /**
     * The first usable layout pass sets each tab's minimum width to at least a third of the scroll
     * width and returns, since that changes the layout; a later pass where the current tab and the
     * indicator both have width positions the indicator and removes the listener.
     */
    public final void initModeTabWidth() {
        binding.modelSelectFrame.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    public boolean widthInitialized;

                    @Override
                    public void onGlobalLayout() {
                        if (!widthInitialized) {
                            int availableWidth = binding.modeSelectScroll.getWidth();
                            if (availableWidth == 0) {
                                return;
                            }
                            int tabWidth = availableWidth / 3;
                            binding.tvModeWholeHouse.setMinWidth(measureTabWidth(binding.tvModeWholeHouse, tabWidth));
                            binding.tvModeSelectZone.setMinWidth(measureTabWidth(binding.tvModeSelectZone, tabWidth));
                            binding.tvModePartZone.setMinWidth(measureTabWidth(binding.tvModePartZone, tabWidth));
                            widthInitialized = true;
                            return;
                        }

                        TextView currentTabView = getTabView(currentTab);
                        if (currentTabView.getWidth() == 0 || binding.vModeIndicator.getWidth() == 0) {
                            return;
                        }

                        binding.modelSelectFrame.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                        moveModeIndicator(currentTabView, false);
                    }
                });
    }

    /**
     * Values outside 0 to 3 are ignored. The mode is stored, then shown as text in mop-only mode
     * or as an icon on integrated devices.
     */
    public final void onSweepMopSwitchModeChanged(Integer covenantMode) {
        LogUtil.d(TAG, "==当前的模式为=" + covenantMode);
        if (covenantMode != null && covenantMode >= 0 && covenantMode <= 3) {
            sweepMopMode = covenantMode;
            if (isMopOnly) {
                updateMopModeText(covenantMode);
                return;
            }
            if (isSweepMopIntegrated()) {
                updateCleanModeIcon(covenantMode);
            }
        }
    }

    /**
     * Without an editable map the map-creation tip opens. An idle device goes straight to the
     * sector editor after clearing room selection; a busy one gets a dialog whose cancel button
     * exits the task.
     */
    public final void openSectorEdit() {
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        if (!canEditMap()) {
            // 没图 提示窗口
            MapEditTipDialog tipDialog = new MapEditTipDialog(this);
            tipDialog.setDevice(sweeperDevice);
            tipDialog.showDialog("", "", MapEditTipDialog.FunctionMode.MapCreatingJump);
            return;
        }
        Status status = sweeperDevice.getStatusValue();
        if (!status.isReturnChargingOrWorking() && !status.getCanNotOperate()) {
            sweeperDevice.clearSelectRoomId();
            SectorEditActivity.Companion.startActivity(this, sweeperDevice);
            return;
        }
        NewConfimDialog dialog = new NewConfimDialog(this);
        dialog.showCancelBut(true);
        String ok = UIUtils.getString(R.string.ikonw);
        String cancel = UIUtils.getString(R.string.text_exit_task);
        String msg = UIUtils.getString(R.string.text_exit_task_tips);
        dialog.showDialog("", msg, ok, cancel, this::onExitTaskDialogResult);
    }

    /**
     * Applies only to devices that are neither integrated nor mop-only. For the model named by
     * EquipmentConfig.getM5, a station status field at indices 16 to 17 converting to 1 keeps the
     * sweeping label even while mop mode is on.
     */
    public final void updateScanAndDragMode(boolean isMopModeCurrent) {
        if (!isSweepMopIntegrated() && !isMopOnly) {
            if (EquipmentConfig.Companion.getM5().equals(SharedPrefs.getInstance().getDeviceModelName())) {
                String baseStationStatus = sweeperDevice.getBaseStationStatusData().getValue();
                boolean noScanDrag = !TextUtils.isEmpty(baseStationStatus) && baseStationStatus.length() >= 18
                        && NumberExtKt.toIntOrDefault(baseStationStatus.substring(16, 18), 16) == 1;
                if (isMopModeCurrent && !noScanDrag) {
                    binding.tvScanAndDragMode.setText(UIUtils.getString(R.string.weep_and_mop));
                    updateCleanModeIcon(1);
                    return;
                }
                binding.tvScanAndDragMode.setText(UIUtils.getString(R.string.sweeping));
                updateCleanModeIcon(0);
                return;
            }
            if (isMopModeCurrent) {
                binding.tvScanAndDragMode.setText(UIUtils.getString(R.string.weep_and_mop));
                updateCleanModeIcon(1);
                return;
            }
            binding.tvScanAndDragMode.setText(UIUtils.getString(R.string.sweeping));
            updateCleanModeIcon(0);
        }
    }

    /*刷新设备信息*/
    public final void refreshDeviceInfo(HomeDeviceInfoBean deviceData, boolean queryDetail) {
        // Does nothing for a null bean. A map type of 0 is replaced by 99, which neither branch of
        // onCurrentMapTypeChanged handles, so a later real 0 still differs from lastMapType. The
        // detail and version queries run only when queryDetail is true, and a new ad controller is
        // made on every call.
        LogUtil.d(TAG, "===设备信息data===");
        if (deviceData == null) {
            return;
        }
        if (sweeperDevice.getCurrentMapTypeValue() == 0) {
            sweeperDevice.getCurrentMapType().setValue(99);
        }
        sweeperDevice.getMapProxy().initializeSweeperData();
        deviceName = deviceData.getName();
        if (queryDetail) {
            mDetailViewModel.getDeviceDetailInfo(sweeperDevice.equipmentData.getId());
            sweeperDevice.queryDeviceVersion();
        }
        binding.setDevice(sweeperDevice);
        binding.title.setTitle(deviceData.getName());
        thirdDeviceId = deviceData.getThird_dev_id();
        deviceId = deviceData.getId();
        adController = new DeviceDetailAdController(this, () -> deviceId);
        adController.requestDeviceDetailAdInfo(deviceId);
        TuyaDeviceHandleUtils.getInstance().setSupportNoDisturbVersion(true);
        SharedPrefs.getInstance().setSupportTimesNew(true);
        observeConsumablesData();
    }

    /**
     * Every inner branch ends in refreshCleanModeIcon, so the effect is one refresh in mop-only
     * mode when the mode is 0 or 1, with null counting as 0.
     */
    public final void onWindGearChanged(WindGearData bean) {
        LogUtil.d(TAG, "==当前的档位为=" + bean.getSelectLevelIndex());
        int mopMode = sweepMopMode == null ? 0 : sweepMopMode;
        if (isMopOnly && mopMode != 2 && mopMode != 3) {
            if (supportSweepOnlyMode()) {
                if (mopMode == 0) {
                    refreshCleanModeIcon();
                    return;
                }
                refreshCleanModeIcon();
                return;
            }
            refreshCleanModeIcon();
        }
    }

    /**
     * Cancels both pending button Runnables before scheduling, so at most one timeout is queued.
     */
    public final void postCleanLoadingTimeout(long delay) {
        removeCleanControlCallbacks();
        binding.cleanControl.postDelayed(cleanLoadingTimeout, delay);
    }

    public final void updateStationNotify() {
        if (isCharging && hasStationAbnormal) {
            binding.tvNotify.setVisibility(View.VISIBLE);
            return;
        }
        binding.tvNotify.setVisibility(View.GONE);
    }

    /**
     * Waits 500 ms after onChildCreate, then refreshes device data before observing, so values
     * refreshDeviceInfo sets, such as map type 99, are what the new observers first receive.
     */
    public final void initDeviceDataDelayed() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshDeviceInfo(homeDeviceInfo, online);
                observeDeviceData();
            }
        }, 500L);
    }

    /**
     * Net effect: in mop-only mode, modes 0, 1 and 2 refresh the icon and mode 3 does not, with
     * null counting as 0.
     */
    public final void onWaterGearChanged(WaterGearData bean) {
        LogUtil.d(TAG, "==当前的水量为=" + bean.getSelectLevelDesc());
        int mopMode = sweepMopMode == null ? 0 : sweepMopMode;
        if (isMopOnly) {
            if (mopMode != 2 && mopMode != 3) {
                if (supportSweepOnlyMode()) {
                    if (mopMode == 0) {
                        refreshCleanModeIcon();
                        return;
                    }
                    refreshCleanModeIcon();
                    return;
                }
                refreshCleanModeIcon();
                return;
            }
            if (mopMode == 2) {
                refreshCleanModeIcon();
            }
        }
    }

    public final void refreshFaultList() {
        showFaultList(faultList);
    }

    /**
     * Puts the map into partial edit, clears room selection and the selected zone, and shows time
     * and area only when the device is already in Zone mode, otherwise the zone count. The add
     * button is hidden while a partial clean overlay is up and kept gone before the reveal.
     */
    public final void showPartZoneMode() {
        binding.mapSurfaceViewOfWholeHouse.setEditType(MapSurfaceView.EditMode.Partial);
        sweeperDevice.clearSelectRoomId();
        sweeperDevice.setPlanSquareSelectIndex(-1);
        sweeperDevice.refreshMap();
        boolean isZoneMode = sweeperDevice.getMode().getValue() == Mode.Zone;
        setInfoFrameVisibility(isZoneMode ? View.VISIBLE : View.INVISIBLE);
        binding.zoneCount.setVisibility(isZoneMode ? View.INVISIBLE : View.VISIBLE);
        binding.wholeHouseNoMapTip.setVisibility(View.GONE);
        if (Boolean.TRUE.equals(sweeperDevice.isPartialClean().getValue())) {
            binding.addPartialAreaFrame.setVisibility(View.INVISIBLE);
        } else {
            binding.addPartialAreaFrame.setVisibility(!isSharedDevice ? View.GONE : View.VISIBLE);
        }
        updatePartialZoneInfo();
        refreshFaultList();
    }

    public final void onWholeHouseTabClick(View view) {
        switchTab(TabMode.WholeHouse, true);
    }

    /**
     * Re-applies whichever tab is current; used when the controls are revealed.
     */
    public final void refreshCurrentTab() {
        if (currentTab == TabMode.SelectZone) {
            showSelectZoneMode();
            return;
        }
        if (currentTab == TabMode.PartZone) {
            showPartZoneMode();
            return;
        }
        showWholeHouseMode();
    }

    /**
     * Only non-null ids of 5 or more are counted, so [1, 5, 7, null] reads as 2 selected. Play is
     * re-applied only when the stored state is Play and no loading GIF is showing, so an in-flight
     * command is not interrupted.
     */
    public final void updateSelectedZoneCount(List<Integer> roomIds) {
        int selectedCount = 0;
        if (roomIds != null) {
            for (Integer roomId : roomIds) {
                if (roomId != null && roomId >= 5) {
                    selectedCount++;
                }
            }
        }
        if (selectedCount == 0) {
            binding.zoneCount.setText(AppStrings.getText(R.string.please_add_clean_area));
        } else {
            binding.zoneCount.setText(String.format(UIUtils.getString(R.string.sweeper_zone_count_zone_selected), selectedCount));
        }
        binding.zoneCount.setTextColor(ColorUtils.getBrandColorMainColor(this));
        if (currentTab == TabMode.SelectZone
                && cleanControlState == CleanControlButtonState.Play
                && binding.ivCleanLoading.getVisibility() != View.VISIBLE) {
            showPlayControl();
        }
    }

    /**
     * Resets to whole house on setup and routes the three tab clicks through switchTab with
     * animation.
     */
    public final void initModeTabs() {
        currentTab = TabMode.WholeHouse;
        updateTabStyles(TabMode.getIndexOf(TabMode.WholeHouse));
        binding.tvModeWholeHouse.setOnClickListener(this::onWholeHouseTabClick);
        binding.tvModeSelectZone.setOnClickListener(this::onSelectZoneTabClick);
        binding.tvModePartZone.setOnClickListener(this::onPartZoneTabClick);
        initModeTabWidth();
    }

    public final void onSelectZoneTabClick(View view) {
        switchTab(TabMode.SelectZone, true);
    }

    public final void refreshCleanModeIcon() {
        updateCleanModeIcon(sweepMopMode);
    }

    /**
     * Clears drawn zones, puts the map in room-selection edit, and shows time and area during a
     * sector run or the selection count otherwise.
     */
    public final void showSelectZoneMode() {
        sweeperDevice.clearPartialClean();
        binding.mapSurfaceViewOfWholeHouse.setEditType(MapSurfaceView.EditMode.SelectZoneCleaning);
        sweeperDevice.refreshMap();
        updateSelectedZoneCount(sweeperDevice.getSelectRoomId().getValue());
        boolean isSectorMode = sweeperDevice.getMode().getValue() == Mode.CleanModeSectorBased;
        setInfoFrameVisibility(isSectorMode ? View.VISIBLE : View.INVISIBLE);
        binding.zoneCount.setVisibility(isSectorMode ? View.INVISIBLE : View.VISIBLE);
        binding.wholeHouseNoMapTip.setVisibility(View.GONE);
        binding.addPartialAreaFrame.setVisibility(View.INVISIBLE);
        refreshFaultList();
    }

    /**
     * A handed-over device is used as it is; otherwise a new DeviceM3 is built from the bean and
     * initialised.
     */
    public final void initSweeperDevice(HomeDeviceInfoBean bean) {
        SweeperDevice pending = pendingSweeperDevice;
        if (pending != null) {
            sweeperDevice = pending;
            pendingSweeperDevice = null;
            return;
        }
        sweeperDevice = new DeviceM3(bean);
        sweeperDevice.init(true);
    }

    public final void onPartZoneTabClick(View view) {
        switchTab(TabMode.PartZone, true);
    }

    /**
     * Relocation dims and disables the edit icon. Otherwise the enabled flag follows the
     * connection alone, while full opacity also needs canEditMap.
     */
    public final void updateMapEditEntrance() {
        if (sweeperDevice == null) return;
        Status currentStatus = sweeperDevice.getStatusValue();
        boolean isOnline = Boolean.TRUE.equals(sweeperDevice.isOnline().getValue());
        if (currentStatus == Status.Relocating) {
            setMapEditEnabled(0.3f, false);
            return;
        }
        boolean supportsEditing = canEditMap();
        setMapEditEnabled(isOnline && supportsEditing ? 1f : 0.3f, isOnline);
    }

    /**
     * An index that matches no tab, such as -1 when offline, styles all three as unselected.
     */
    public final void updateTabStyles(int index) {
        setTabStyle(binding.tvModeSelectZone, TabMode.SelectZone, index == TabMode.getIndexOf(TabMode.SelectZone));
        setTabStyle(binding.tvModePartZone, TabMode.PartZone, index == TabMode.getIndexOf(TabMode.PartZone));
        setTabStyle(binding.tvModeWholeHouse, TabMode.WholeHouse, index == TabMode.getIndexOf(TabMode.WholeHouse));
    }

    /**
     * Null counts as invalid; a context that is not an activity counts as valid.
     */
    public final boolean isContextInvalid(Context context) {
        if (context == null) {
            return true;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isDestroyed() || activity.isFinishing();
        }
        return false;
    }

    /**
     * Removes only the first app-upgrade entry; refresh false lets the caller add a replacement
     * before redrawing.
     */
    public final void removeAppUpgradeTip(boolean refresh) {
        int appIndex = -1;
        for (int i = 0; i < faultList.size(); i++) {
            if (DeviceFaultAdapter3.AppUpgradeTipKey.equals(faultList.get(i).getId())) {
                appIndex = i;
                break;
            }
        }
        if (appIndex != -1) {
            faultList.remove(appIndex);
        }
        if (refresh) {
            showFaultList(faultList);
        }
    }

    /**
     * Offline dims every tab to 0.4. Online, whole house is bright; zone tabs need a map and no
     * fast mapping, and room selection also needs partitions unless the device is already in
     * sector mode.
     */
    public final void updateTabAlpha(TextView textView, TabMode tab) {
        if (Boolean.FALSE.equals(sweeperDevice.isOnline().getValue())) {
            textView.setAlpha(0.4f);
            return;
        }
        if (tab == TabMode.WholeHouse) {
            textView.setAlpha(1f);
            return;
        }
        boolean enable = sweeperDevice.getCurrentMap().getValue() != null;
        if (sweeperDevice.getStatusValue().isFastMapping() && (tab == TabMode.SelectZone || tab == TabMode.PartZone)) {
            enable = false;
        }
        if (enable && tab == TabMode.SelectZone && sweeperDevice.getMode().getValue() != Mode.CleanModeSectorBased) {
            enable = sweeperDevice.getCurrentMap().getValue().getMapDataBean().isPartitionStatus();
        }
        textView.setAlpha(enable ? 1f : 0.4f);
    }

    /**
     * The window is 7 × 24 × 60 × 60 × 1000 = 604800000 ms after the stored time; an unset key
     * never counts as ignored.
     */
    public final boolean isIgnoredRecently(String productId, String version) {
        long ignoreTime = SharePrefsUtils.getInstance().getCommonLong(getIgnoreKey(productId, version), 0L);
        return ignoreTime > 0L && System.currentTimeMillis() - ignoreTime < 7L * 24 * 60 * 60 * 1000;
    }

    /**
     * Uses the iterator so entries can be removed during the walk; map-save and app-upgrade
     * entries stay.
     */
    public final void clearFaults(boolean refresh) {
        Iterator<DeviceFaultBean> iterator = faultList.iterator();
        while (iterator.hasNext()) {
            String id = iterator.next().getId();
            if (!DeviceFaultAdapter3.MapSaveKey.equals(id) && !DeviceFaultAdapter3.AppUpgradeTipKey.equals(id)) {
                iterator.remove();
            }
        }
        if (refresh) {
            showFaultList(faultList);
        }
    }

    /**
     * Every tab is left enabled; dimming comes only from updateTabAlpha.
     */
    public final void setTabStyle(TextView textView, TabMode tab, boolean isSelected) {
        textView.setEnabled(true);
        if (isSelected) {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setTextColor(ContextCompat.getColor(this, R.color.color_cc000000));
        } else {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textView.setTextColor(ContextCompat.getColor(this, R.color.color_99000000));
        }
        updateTabAlpha(textView, tab);
    }

    /**
     * Removes at most one map-save entry and redraws even when none was found.
     */
    public final void removeMapSaveTip() {
        int mapSaveIndex = -1;
        for (int i = 0; i < faultList.size(); i++) {
            if (faultList.get(i).getId().equals(DeviceFaultAdapter3.MapSaveKey)) {
                mapSaveIndex = i;
                break;
            }
        }
        if (mapSaveIndex != -1) {
            faultList.remove(mapSaveIndex);
        }
        showFaultList(faultList);
    }

    public final void setMapEditEnabled(float alpha, boolean enabled) {
        binding.title.setSecRightEnabled(enabled, alpha);
    }

    /**
     * True when the room-selection tab is up but the device is not in sector mode, or the
     * drawn-zone tab is up but the device is not in zone mode; faults are hidden in that case.
     */
    public final boolean isZoneModeMismatch() {
        return (currentTab == TabMode.SelectZone && !sweeperDevice.isCleanModeSectorBased())
                || (currentTab == TabMode.PartZone && !sweeperDevice.isZoneModel());
    }

    /**
     * Restarts the 600 ms delay on each call, so several failures in a row restore the button
     * once.
     */
    public final void postCleanControlRestore() {
        binding.modelSelectFrame.removeCallbacks(modeSelectReset);
        binding.modelSelectFrame.postDelayed(modeSelectReset, 600);
    }

    /**
     * Before the reveal the second title icon stays hidden whatever is asked.
     */
    public final void setSecRightVisibility(int visibility) {
        if (!isSharedDevice && visibility == View.VISIBLE) {
            binding.title.setSecRightVisible(false);
            return;
        }
        binding.title.setSecRightVisible(visibility == View.VISIBLE);
    }

    /**
     * Status and navigation bars match the page background; the contrast scrims are turned off on
     * Android 10 (API 29) and later, where those calls exist.
     */
    @Override
    public void applyEdgeToEdgeConfig() {
        super.applyEdgeToEdgeConfig();
        int barColor = ContextCompat.getColor(this, R.color.color_F5F5F5);
        getWindow().setStatusBarColor(barColor);
        getWindow().setNavigationBarColor(barColor);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getWindow().setStatusBarContrastEnforced(false);
            getWindow().setNavigationBarContrastEnforced(false);
        }
    }

    /**
     * Compares year and day of year in the default time zone. A zero or negative time returns
     * false, so an unset key never counts as today.
     */
    public final boolean isSameDay(long lastTime, long now) {
        if (lastTime > 0L && now > 0L) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(lastTime);
            int lastYear = calendar.get(Calendar.YEAR);
            int lastDay = calendar.get(Calendar.DAY_OF_YEAR);
            calendar.setTimeInMillis(now);
            return lastYear == calendar.get(Calendar.YEAR) && lastDay == calendar.get(Calendar.DAY_OF_YEAR);
        }
        return false;
    }

    /**
     * The map is redrawn only when one exists.
     */
    public final void clearZoneSelection() {
        MapEditInfoBean mapInfo = sweeperDevice.getCurrentMap().getValue();
        sweeperDevice.clearPartialClean();
        sweeperDevice.clearSelectRoomId();
        if (mapInfo != null) {
            sweeperDevice.refreshMap();
        }
    }

    /**
     * Picks the whole-house hint. Relocation shows the positioning hint. Without a map the hint
     * follows connection and status in this order: offline, charging (save-map hint when saving is
     * off), returning, relocating to charge, return paused, paused, saving off, working or paused,
     * then the default no-map image. With a map both hints are hidden.
     */
    public final void showWholeHouseMode() {
        Status status = sweeperDevice.getStatusValue();
        Boolean onLineStatus = sweeperDevice.isOnline().getValue();
        if (status == Status.Relocating) {
            showNoMapContent(64, 64, UIUtils.getString(R.string.cleaning_mop_positioning_tip),
                    getColor(R.color.color_31323C), R.drawable.positioning);
            showNoMapTip();
            updateMapEditEntrance();
        } else if (sweeperDevice.getCurrentMap().getValue() == null) {
            showNoMapTip();
            updateMapEditEntrance();
            if (!Boolean.TRUE.equals(onLineStatus)) {
                showOfflineTip();
            } else if (status.isCharging()) {
                if (!Boolean.TRUE.equals(sweeperDevice.getSwitchSaveMap().getValue())) {//保存地图关闭状态
                    binding.wholeHouseNoMapTip.setVisibility(View.GONE);
                    binding.rlMapSaveTips.setVisibility(View.VISIBLE);
                } else {
                    showNoMapContent(184, 184, UIUtils.getString(R.string.charging_tip),
                            getColor(R.color.color_31323C), R.mipmap.bg_m3_charging);
                }
            } else if (status == Status.GotoCharge) {
                showNoMapContent(184, 184, UIUtils.getString(R.string.returning_chargee_tip),
                        getColor(R.color.color_31323C), R.mipmap.img_recharge_no_map);
            } else if (status == Status.RelocatingRecharge) {
                showNoMapContent(184, 184, UIUtils.getString(R.string.locating_chargee_tip),
                        getColor(R.color.color_31323C), R.mipmap.img_recharge_no_map);
            } else if (status == Status.RechargePaused) {
                showNoMapContent(184, 184, UIUtils.getString(R.string.charging_paused_tip),
                        getColor(R.color.color_31323C), R.mipmap.img_recharge_no_map);
            } else if (status == Status.Paused) {
                showNoMapContent(184, 184, UIUtils.getString(R.string.no_map_start_sweep),
                        getColor(R.color.color_9EA2A8), sweeperDevice.functionalityProxy.getDeviceNoMapImage());
            } else if (!Boolean.TRUE.equals(sweeperDevice.getSwitchSaveMap().getValue())) {//保存地图关闭状态
                binding.wholeHouseNoMapTip.setVisibility(View.GONE);
                binding.rlMapSaveTips.setVisibility(View.VISIBLE);
            } else if (status.isWorkingOrPause()) {
                binding.rlMapSaveTips.setVisibility(View.GONE);
                binding.wholeHouseNoMapTip.setVisibility(View.GONE);
            } else {
                showNoMapContent(184, 184, UIUtils.getString(R.string.sweeper_whole_house_no_map),
                        getColor(R.color.color_9EA2A8), sweeperDevice.functionalityProxy.getDeviceNoMapImage());
            }
        } else {
            updateMapEditEntrance();
            binding.rlMapSaveTips.setVisibility(View.GONE);
            binding.wholeHouseNoMapTip.setVisibility(View.GONE);
        }
        // Whatever hint was chosen, the map switches to the whole-house view with time and area
        // shown.
        binding.mapSurfaceViewOfWholeHouse.setEditType(MapSurfaceView.EditMode.WholeHouse);
        setInfoFrameVisibility(View.VISIBLE);
        binding.zoneCount.setVisibility(View.INVISIBLE);
        binding.addPartialAreaFrame.setVisibility(View.INVISIBLE);
        refreshFaultList();
    }

    /**
     * An id that is empty, not a number, or absent from the configured secondary list is not
     * secondary.
     */
    public final boolean isSecondaryFault(String idEnum) {
        if (TextUtils.isEmpty(idEnum)) {
            return false;
        }
        DeviceFunConfigBean deviceFunConfigBean = sweeperDevice.functionalityProxy.getDeviceConfigFaultAlarm();
        List<Integer> secondaryFaults = null;
        if (deviceFunConfigBean != null) {
            secondaryFaults = deviceFunConfigBean.getFunc_dp_value_enum_secondary();
        }
        if (CollectionUtils.isEmpty(secondaryFaults)) {
            return false;
        }
        try {
            return secondaryFaults.contains(Integer.parseInt(idEnum));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * A long gap while the screen is paused keeps lastStopTime, so the resume that follows picks
     * it up through onChildResume.
     */
    public final void resumeSweeperDataIfNeeded() {
        if (lastStopTime > 0L) {
            // 切到后台不超过15秒时不重新拉取
            if (System.currentTimeMillis() - lastStopTime <= 15000L) {
                lastStopTime = 0L;
                return;
            }
            if (isResumed && sweeperDevice != null) {
                lastStopTime = 0L;
                sweeperDevice.getMapProxy().resumeSweeperData();
            }
        }
    }

    public final void updateZoneTabAlpha() {
        updateTabAlpha(binding.tvModeSelectZone, TabMode.SelectZone);
        updateTabAlpha(binding.tvModePartZone, TabMode.PartZone);
    }

    /**
     * Needs a map, no fast mapping, and either partition data or a non-empty map list.
     */
    public final boolean canEditMap() {
        if (sweeperDevice == null) {
            return false;
        }
        boolean isFastMapping = sweeperDevice.getStatusValue().isFastMapping();
        boolean hasMap = sweeperDevice.getCurrentMap().getValue() != null;
        boolean hasPartition = hasMap && sweeperDevice.getCurrentMap().getValue().getMapDataBean() != null
                && sweeperDevice.getCurrentMap().getValue().getMapDataBean().isPartitionStatus();
        boolean mapDataEmpty = sweeperDevice.getMapsRealDataValue().isEmpty();
        return (hasPartition || !mapDataEmpty) && hasMap && !isFastMapping;
    }

    public final void onCleanLoadingTimeout() {
        if (binding.ivCleanLoading.getVisibility() == View.VISIBLE) {
            postCleanControlRestore();
        }
    }

    /**
     * Returns true when it handled the click. While maps are still pulling, or after a failed pull
     * (which also asks the cloud again), the button waits 3000 ms; the first three attempts raise
     * the count to 1, 2 and 3, and the fourth resets it and starts whole-house cleaning. With no
     * pull running and no failure it resets the count and returns false.
     */
    public final boolean retryMapPulling() {
        if (sweeperDevice.getMmMapPullingState() == MapPullingState.Pulling) {
            if (mapPullRetryCount >= 3) {
                mapPullRetryCount = 0;
                startWholeHouseCleaning();
                return true;
            }
            mapPullRetryCount++;
            setCleanControlState(CleanControlButtonState.Wait, 0);
            postCleanLoadingTimeout(CLEAN_DELAY_MS);
            return true;
        }
        if (!sweeperDevice.getMmMapListPullFailed()) {
            mapPullRetryCount = 0;
            return false;
        }
        if (mapPullRetryCount >= 3) {
            mapPullRetryCount = 0;
            startWholeHouseCleaning();
            return true;
        }
        mapPullRetryCount++;
        setCleanControlState(CleanControlButtonState.Wait, 0);
        sweeperDevice.mapProxy.getMultiMapsFromCloud();
        postCleanLoadingTimeout(CLEAN_DELAY_MS);
        return true;
    }

    /**
     * The warning text follows the target tab; an unknown index gives an empty message.
     */
    public final void showSwitchCleanModeDialog(int tabIndex) {
        String message = tabIndex == TabMode.getIndexOf(TabMode.WholeHouse)
                ? UIUtils.getString(R.string.sweeper_whole_house_cleaning_switch_warning)
                : (tabIndex == TabMode.getIndexOf(TabMode.SelectZone)
                ? UIUtils.getString(R.string.sweeper_select_cleaning_switch_warning)
                : (tabIndex == TabMode.getIndexOf(TabMode.PartZone)
                ? UIUtils.getString(R.string.sweeper_partial_cleaning_switch_warning)
                : ""));
        NewConfimDialog.showCommonConfirmDialog(mContext, message,
                selectValue -> onSwitchCleanModeConfirm(tabIndex, selectValue));
    }

    /**
     * A task counts as active while returning, working, in sector or zone mode, or in a status
     * that cannot be operated.
     */
    public final boolean isCleaningTaskActive() {
        return sweeperDevice.getStatusValue().isReturnChargingOrWorking()
                || sweeperDevice.isCleanModeSectorBased()
                || sweeperDevice.isZoneModel()
                || sweeperDevice.getStatusValue().getCanNotOperate();
    }

    public final void onStationLoadingTimeout() {
        if (binding.ivStationLoading.getVisibility() == View.VISIBLE) {
            showStationLoading(false);
        }
    }

    public final boolean isSweepMopIntegrated() {
        return DeviceFunctionConfiguration.INSTANCE.isSweepMopIntegratedDevice(sweeperDevice.getModelName());
    }

    /**
     * Returns the button to Play or Pause; after Disabled or ForceDisabled it leaves the button as
     * it is.
     */
    public final void restoreCleanControl() {
        if (cleanControlState == CleanControlButtonState.Play) {
            showPlayControl();
            return;
        }
        if (cleanControlState == CleanControlButtonState.Pause) {
            showPauseControl();
        }
    }

    public final void saveDialogShownTime(String productId, String version) {
        SharePrefsUtils.getInstance().setCommonLong(getDialogShownKey(productId, version), System.currentTimeMillis());
    }

    /**
     * Does nothing when whole house is already current, since switchTab returns early.
     */
    public final void resetToWholeHouse() {
        switchTab(TabMode.WholeHouse, false);
    }

    public final void saveIgnoreTime(String productId, String version) {
        SharePrefsUtils.getInstance().setCommonLong(getIgnoreKey(productId, version), System.currentTimeMillis());
    }

    /**
     * The report result is not used.
     */
    public final void onFilterCleanConfirm(boolean b) {
        if (b) {
            mDetailViewModel.reportHepa(deviceId, thirdDeviceId, result -> {
            });
        }
    }

    /**
     * Confirming stops fast mapping: the button shows Play unless it is locked, and after the stop
     * succeeds the tapped tab is opened and remembered. Declining reverts to the last tab.
     */
    public final void onFastMappingDialogResult(boolean chooseValue) {
        if (chooseValue) {
            if (!checkCleanControlDisabled()) {
                setCleanControlState(CleanControlButtonState.Play, 0);
            }
            sweeperDevice.commandSendImpl.publishSwitchGO(Boolean.FALSE, new TuyaDevice.IDeviceHandelResult() {
                @Override
                public void onError(@Nullable String errorCode, @Nullable String errorMessage) {
                    postCleanControlRestore();
                }

                @Override
                public void onSuccess() {
                    TabMode tab = currentTab;
                    if (tab == TabMode.SelectZone) {
                        showSelectZoneMode();
                    } else if (tab == TabMode.PartZone) {
                        startAddPlanZone();
                    } else {
                        showWholeHouseMode();
                        clearZoneSelection();
                    }
                    lastSelectedTab = tab;
                }
            });
            return;
        }
        selectTab(lastSelectedTab);
    }

    /**
     * Tapping the current tab does nothing. The old tab is unstyled and the indicator moved before
     * onTabSelected runs its checks, which may move them back.
     */
    public final void switchTab(TabMode targetTab, boolean animate) {
        TabMode previousTab = currentTab;
        if (previousTab == targetTab) {
            return;
        }
        setTabStyle(getTabView(previousTab), currentTab, false);
        currentTab = targetTab;
        moveModeIndicator(getTabView(targetTab), animate);
        onTabSelected(targetTab);
    }

    /**
     * The guide opens only when confirmed and the detail carries a HEPA URL config.
     */
    public final void onFilterCleanGuide(boolean b) {
        if (b && deviceDetail.getHepaUrlConfig() != null) {
            H5PagesMapConfigsUitils.gotoActivity(mContext, deviceDetail.getHepaUrlConfig().getCleaning());
        }
    }

    public final void backToWholeHouse() {
        switchTab(TabMode.WholeHouse, false);
    }

    /**
     * Removing before posting restarts the ten-second count, which onChildResume relies on after a
     * pause.
     */
    public final void postMapPrepareTimeout() {
        mainHandler.removeCallbacks(mapPrepareTimeout);
        mainHandler.postDelayed(mapPrepareTimeout, 10_000L);
    }

    /**
     * The editor opens only once the pause is accepted; a failed pause does nothing.
     */
    public final void onForbiddenPauseConfirm(boolean confirm) {
        if (confirm) {
            sweeperDevice.getCommandSendImpl().publishPause(new TuyaDevice.IDeviceHandelResult() {
                @Override
                public void onError(@Nullable String errorCode, @Nullable String errorMessage) {
                }

                @Override
                public void onSuccess() {
                    openForbidEdit();
                }
            });
        }
    }

    /**
     * Disabled views are dimmed to 0.4 so their state is visible.
     */
    public final void setViewEnabled(View view, boolean enable) {
        view.setEnabled(enable);
        view.setAlpha(enable ? 1f : 0.4f);
    }

    /**
     * The cancel button is labelled as exiting the task, so false sends the stop command without a
     * result callback.
     */
    public final void onExitTaskDialogResult(boolean ok) {
        if (!ok) {
            sweeperDevice.getCommandSendImpl().publishSwitchGO(Boolean.FALSE, null);
        }
    }

    public final void applyCleanControlState(CleanControlButtonState state) {
        setCleanControlState(state, 0);
    }

    /**
     * Confirm reports the filter as reset; the other button sends the same report as filter
     * cleaning.
     */
    public final void onFilterChangeConfirm(boolean b) {
        if (b) {
            //设置为滤网已更换
            mDetailViewModel.reportHepaReset(deviceId, thirdDeviceId, result -> {
            });
            return;
        }
        mDetailViewModel.reportHepa(deviceId, thirdDeviceId, result -> {
        });
    }

    /**
     * Single place that draws the clean button. ForceDisabled always shows the disabled image;
     * Disabled does so only from Play. A non-zero reason makes a tap toast that string, and zero
     * makes taps do nothing. Play and Pause leave the click listener to showPlayControl and
     * showPauseControl. Wait dims the button, shows the loading GIF, ignores taps and schedules
     * the 3000 ms timeout.
     */
    public final void setCleanControlState(CleanControlButtonState state, int reason) {
        View cleanButton = binding.cleanControl;
        ImageView loadingView = binding.ivCleanLoading;
        switch (state) {
            case ForceDisabled:
                cleanButton.setAlpha(1f);
                loadingView.setVisibility(View.GONE);
                setCleanControlImage(R.drawable.ic_clean_control_disabled, R.drawable.ic_clean_control_disabled);
                if (reason == 0) {
                    cleanButton.setOnClickListener(view -> {
                    });
                } else {
                    cleanButton.setOnClickListener(view -> ToastUtils.showToast(UIUtils.getString(reason)));
                }
                break;
            case Disabled:
                cleanButton.setAlpha(1f);
                loadingView.setVisibility(View.GONE);
                if (this.cleanControlState == CleanControlButtonState.Play) {
                    setCleanControlImage(R.drawable.ic_clean_control_disabled, R.drawable.ic_clean_control_disabled);
                    if (reason == 0) {
                        cleanButton.setOnClickListener(view -> {
                        });
                    } else {
                        cleanButton.setOnClickListener(view -> ToastUtils.showToast(UIUtils.getString(reason)));
                    }
                }
                break;
            case Play:
                cleanButton.setAlpha(1f);
                loadingView.setVisibility(View.GONE);
                setCleanControlImage(R.mipmap.ic_clean_control_start_cleaning, R.mipmap.ic_clean_control_start_cleaning);
                break;
            case Pause:
                cleanButton.setAlpha(1f);
                loadingView.setVisibility(View.GONE);
                setCleanControlImage(R.mipmap.ic_clean_control_pause_cleaning, R.mipmap.ic_clean_control_pause_cleaning);
                break;
            case Wait:
                removeCleanControlCallbacks();
                cleanButton.setAlpha(0.3f);
                loadingView.setVisibility(View.VISIBLE);
                if (!isContextInvalid(mContext)) {
                    Glide.with(mContext).asGif().load(Integer.valueOf(R.drawable.gif_m3_clean_loading)).into(loadingView);
                }
                cleanButton.setOnClickListener(view -> {
                });
                postCleanLoadingTimeout(CLEAN_DELAY_MS);
                break;
        }
        // 等待状态属于过渡态，不记录
        if (state != CleanControlButtonState.Wait) {
            removeCleanControlCallbacks();
            this.cleanControlState = state;
        }
    }

    /**
     * Callers pass only values already checked to lie in 0 to 3.
     */
    public final void updateMopModeText(Integer mopMode) {
        int mode = mopMode;
        if (mode == 0) {
            binding.tvScanAndDragMode.setText(UIUtils.getString(R.string.sweeping));
        } else if (mode == 1) {
            binding.tvScanAndDragMode.setText(UIUtils.getString(R.string.weep_and_mop));
        } else if (mode == 2) {
            binding.tvScanAndDragMode.setText(UIUtils.getString(R.string.sweeper_mode));
        } else if (mode == 3) {
            binding.tvScanAndDragMode.setText(UIUtils.getString(R.string.sweeper_custom));
        }
        updateCleanModeIcon(mopMode);
    }

    /**
     * Re-posting the fault value reruns onFaultAlarmChanged so the new tips join the list.
     */
    public final void onConsumablesDataChanged(ConsumablesDataBean consumablesDataBean) {
        if (consumablesDataBean != null) {
            consumablesTips = ConsumablesHelper.getConsumablesTipsData(consumablesDataBean);
            sweeperDevice.getFaultAlarm().setValue(sweeperDevice.getFaultAlarm().getValue());
        }
    }

    /**
     * Does nothing when checkCleanControlDisabled has locked the button; otherwise a tap pauses or
     * resumes.
     */
    public final void showPauseControl() {
        if (checkCleanControlDisabled()) {
            return;
        }
        setCleanControlState(CleanControlButtonState.Pause, 0);
        binding.cleanControl.setOnClickListener(view -> switchCleaning());
    }

    public final String getDetailDeviceId() {
        return deviceId;
    }

    public final void onPauseControlClick(View view) {
        switchCleaning();
    }

    /**
     * In room selection with nothing chosen the button shows disabled and ignores taps while the
     * stored state stays Play, so choosing a room can re-enable it through
     * updateSelectedZoneCount.
     */
    public final void showPlayControl() {
        if (checkCleanControlDisabled()) {
            return;
        }
        setCleanControlState(CleanControlButtonState.Play, 0);
        if (currentTab == TabMode.SelectZone && CollectionUtils.isEmpty((Collection) sweeperDevice.getSelectRoomId().getValue())) {
            setCleanControlImage(R.drawable.ic_clean_control_disabled, R.drawable.ic_clean_control_disabled);
            binding.cleanControl.setOnClickListener(view -> {
            });
            return;
        }
        binding.cleanControl.setOnClickListener(this::onCleanControlClick);
    }

    /**
     * Order matters: controls are hidden behind the overlay first, the view models exist before
     * any observer is added, and a null homeDeviceInfo ends setup there. Then the device is set,
     * the ten-second timeout posted, the preload shown, device data scheduled 500 ms later, and
     * the views wired.
     */
    @Override
    public void onChildCreate() {
        super.onChildCreate();
        EdgeToEdge.enable(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_device_m3_detail);
        binding.mapSurfaceViewOfWholeHouse.getHolder().setFormat(2);
        binding.clMapPrepare.setAlpha(1f);
        binding.clMapPrepare.setVisibility(View.VISIBLE);
        hideControlsBeforeMapReady();
        mDetailViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(DeviceM3DetailViewModel.class);
        historyClearRecordListViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(HistoryClearRecordListViewModel.class);
        binding.setLifecycleOwner(this);
        useEventBus();
        HomeDeviceInfoBean bean = homeDeviceInfo;
        if (bean == null) {
            return;
        }
        initSweeperDevice(bean);
        postMapPrepareTimeout();
        showMapPrepareLoading();
        initDeviceDataDelayed();
        initView();
        EdgeToEdgeUtils.INSTANCE.applyEdgeToEdgeForSdkActivity(this);
        backPressedCallback = BackNavigation.register(this, true, this::onBackNavigation);
    }

    /**
     * Dismisses dialogs, stops the ad controller and every timed Runnable, and clears room and
     * zone selections left on the device object.
     */
    @Override
    public void onChildDestroy() {
        dismissStationFunctionDialog();
        if (stationAbnormalDialog != null && stationAbnormalDialog.isShowing()) {
            stationAbnormalDialog.dismiss();
            stationAbnormalDialog = null;
        }
        if (appUpgradeTipDialog != null && appUpgradeTipDialog.isShowing()) {
            appUpgradeTipDialog.dismiss();
            appUpgradeTipDialog = null;
        }
        if (adController != null) {
            adController.onDestroy();
        }
        mainHandler.removeCallbacks(mapPrepareTimeout);
        mainHandler.removeCallbacks(stationLoadingTimeout);
        removeCleanControlCallbacks();
        if (sweeperDevice != null) {
            sweeperDevice.clearPartialClean();
            sweeperDevice.clearSelectRoomId();
        }
    }

    /**
     * The overlay timeout is removed here and posted again by onChildResume while the overlay is
     * still up.
     */
    @Override
    public void onChildPause() {
        isResumed = false;
        if (adController != null) {
            adController.onPause();
        }
        // 移除加载提示的回调，避免页面不可见时误触发提示
        mainHandler.removeCallbacks(mapPrepareTimeout);
        binding.mapSurfaceViewOfWholeHouse.onPause();
    }

    /**
     * Restarts the map surface and ads, and re-posts the overlay timeout if loading has not
     * finished.
     */
    @Override
    public void onChildResume() {
        super.onChildResume();
        isResumed = true;
        MapSurfaceView mapSurfaceView = binding.mapSurfaceViewOfWholeHouse;
        if (mapSurfaceView != null) {
            mapSurfaceView.onResume();
        }
        if (adController != null) {
            adController.onResume();
        }
        if (!mapDataReady && binding != null && binding.clMapPrepare.getVisibility() == View.VISIBLE) {
            postMapPrepareTimeout();
        }
        // 超过15秒重新获取设备最新数据，从禁区编辑返回时除外
        if (sweeperDevice != null && lastPauseTime >= 0L
                && System.currentTimeMillis() - lastPauseTime > 15000L && !forbidEditOpened) {
            sweeperDevice.getFunctionalityProxy().getDeviceLatestData();
        }
        resumeSweeperDataIfNeeded();
        forbidEditOpened = false;
    }

    @Override
    public void onChildStop() {
        lastPauseTime = System.currentTimeMillis();
    }

    /**
     * In zone mode while running or paused the button toggles the run. Otherwise zones are
     * rejected when one lies in a forbidden area, none exist, or none covers cleanable space;
     * valid zones are sent and the selection index cleared at once, without waiting for the reply.
     */
    public void onConfirmPlanZoneCountChanged() {
        if (sweeperDevice.isZoneModel() && sweeperDevice.getStatusValue().isWorkingOrPause()) {
            switchCleaning();
            return;
        }
        //禁区判断
        if (MapDataHelper.Companion.isPlanInForbidZone(sweeperDevice)) {
            ToastUtils.showToast(UIUtils.getString(R.string.text_pose_cannot_set_in_forbid_zone));
            return;
        }
        if (CollectionUtils.isEmpty((Collection) sweeperDevice.getPartialCleaning().getValue())) {
            ToastUtils.showToast(UIUtils.getString(R.string.not_area_clean_zone_tip));
            return;
        }
        if (!MapDataHelper.Companion.zoningIncludesCleanableAreas(sweeperDevice)) {
            ToastUtils.showToast(UIUtils.getString(R.string.text_area_cannot_set_in_blank_zone));
            return;
        }
        setCleanControlState(CleanControlButtonState.Wait, 0);
        sweeperDevice.getCommandSendImpl().publishPlanZoneData((List) sweeperDevice.getPartialCleaning().getValue(), new TuyaDevice.IDeviceHandelResult() {
            @Override
            public void onError(@Nullable String errorCode, @Nullable String errorMessage) {
                postCleanControlRestore();
            }

            @Override
            public void onSuccess() {
            }
        });
        sweeperDevice.setPlanSquareSelectIndex(-1);
    }

    /**
     * popup_confirm_time starts the view model's popup time check; app_status_background and
     * app_status_foreground bracket the time away used by resumeSweeperDataIfNeeded;
     * clear_consumables_data empties the tips and fetches fresh data, but only when tips exist.
     */
    @Override
    public void onEventBus(EventBusBean barBean) {
        super.onEventBus(barBean);
        switch (barBean.getTag()) {
            case "popup_confirm_time":
                mDetailViewModel.startCheckPopupTime();
                break;
            case "show_points_go_mall_dialog":
                if (adController != null) {
                    adController.showPointsGoMallDialogWhenResumed();
                }
                break;
            case "app_status_foreground":
                resumeSweeperDataIfNeeded();
                break;
            case "clear_consumables_data":
                if (consumablesTips != null && !consumablesTips.isEmpty()) {
                    consumablesTips.clear();
                    TuyaDeviceHandleUtils.getInstance().getDeviceConsumablesData();
                }
                break;
            case "app_status_background":
                lastStopTime = System.currentTimeMillis();
                break;
            default:
                break;
        }
    }

    public final void onClearAreaChanged(Integer cleanArea) {
        setClearTimeOrArea(sweeperDevice.getCurrentMap().getValue());
    }

    /**
     * Falls back to a bundled image when the URL fails to load.
     */
    public final void loadNoMapImage() {
        if (isContextInvalid(this)) return;
        String deviceNoMapImage = sweeperDevice.functionalityProxy.getDeviceNoMapImage();
        Glide.with(this).load(deviceNoMapImage).error(R.mipmap.sweeper_p2).into(binding.whoseHouseNoMapImage);
    }

    /**
     * Zone tabs use their own confirm paths and Pose mode toggles the run. Without a map: saving
     * off asks to enable it, off the pile and idle asks about the pile, and cleaning starts if
     * maps exist, mapping is under way, the device is paused, or fast mapping is unsupported. With
     * a map, a divisional map or no fast mapping support also starts directly. Otherwise
     * retryMapPulling runs, and if it declines the fast mapping dialog opens.
     */
    public final void onCleanControlClick(View view) {
        if (currentTab == TabMode.SelectZone) {
            onConfirmSelectZoneCleaning();
            return;
        }
        if (currentTab == TabMode.PartZone) {
            onConfirmPlanZoneCountChanged();
            return;
        }
        if (sweeperDevice.getMode().getValue() == Mode.Pose) {
            switchCleaning();
            return;
        }
        if (sweeperDevice.getCurrentMap().getValue() == null) {
            if (Boolean.FALSE.equals(sweeperDevice.getSwitchSaveMap().getValue())) {//保存地图关闭状态
                showMapSaveSwitchTips();
                return;
            }
            if (Boolean.FALSE.equals(sweeperDevice.isOnChargingPile().getValue())
                    && !sweeperDevice.getStatusValue().isWorkingOrPause()) {
                showOnChargingPileTips();
                return;
            }
            if (!sweeperDevice.getMapsRealDataValue().isEmpty() || sweeperDevice.getStatusValue().isFastMapping()
                    || sweeperDevice.getStatusValue().getPausedStatus()
                    || sweeperDevice.getStatusValue().isRechargePaused()
                    || !DeviceFunctionConfiguration.INSTANCE.supportFastMapping(sweeperDevice)) {
                startWholeHouseCleaning();
                return;
            }
            if (!retryMapPulling()) {
                TuyaDeviceHandleUtils.getInstance().fastMappingDialog(UIUtils.getContext(), false);
            }
        } else {
            if (!sweeperDevice.getMapsRealDataValue().isEmpty() || sweeperDevice.getStatusValue().isFastMapping()
                    || sweeperDevice.getStatusValue().getPausedStatus()
                    || sweeperDevice.getStatusValue().isRechargePaused()) {
                startWholeHouseCleaning();
                return;
            }
            if (Boolean.FALSE.equals(sweeperDevice.isOnChargingPile().getValue())) {
                showOnChargingPileTips();
                return;
            }
            if (!DeviceFunctionConfiguration.INSTANCE.supportFastMapping(sweeperDevice)
                    || LaserSweeperMapProtocolHelper.isDivisional(sweeperDevice.getCurrentMap()
                    .getValue().getMapData()[0])) {
                startWholeHouseCleaning();
                return;
            }
            if (!retryMapPulling()) {
                TuyaDeviceHandleUtils.getInstance().fastMappingDialog(UIUtils.getContext(), false);
            }
        }
    }

    /**
     * Before the reveal a VISIBLE request becomes INVISIBLE, which keeps the frame's space in the
     * layout.
     */
    public final void setInfoFrameVisibility(int visibility) {
        if (!isSharedDevice && visibility == View.VISIBLE) {
            binding.infoFrame.setVisibility(View.INVISIBLE);
            return;
        }
        binding.infoFrame.setVisibility(visibility);
    }

    public final void onDeviceNameChanged(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        binding.title.setTitle(name);
    }

    public final void onStationFunctionDialogDismiss(DialogInterface dialog) {
        stationFunctionDialog = null;
    }

    /**
     * Null and 0 show sweeping, 1 sweep and mop, 2 mopping, and any other value the custom icon.
     */
    public final void updateCleanModeIcon(@Nullable Integer covenantMode) {
        int resId;
        if (covenantMode == null || covenantMode == 0) {
            resId = R.mipmap.ic_device_clean_mode_sweeping;
        } else if (covenantMode == 1) {
            // 扫拖
            resId = R.mipmap.ic_device_clean_mode_sweep_mop;
        } else if (covenantMode == 2) {
            resId = R.mipmap.ic_device_clean_mode_mopping;
        } else {
            // 自定义
            resId = R.mipmap.icon_func_room_clean_custom;
        }
        binding.ivScanAndDragMode.setImageResource(resId);
    }

    /**
     * Offline locks the button, disables the side controls and dims all tabs and the add button.
     * Online re-enables them and restyles the tabs with whole house highlighted. After the reveal,
     * going offline opens the offline dialog unless finishing, and coming back dismisses it.
     */
    public final void onOnlineChanged(Boolean aBoolean) {
        if (aBoolean) {
            setViewEnabled(binding.baseStationFunction, true);
            setViewEnabled(binding.scanAndDragMode, true);
            setViewEnabled(binding.forbiddenSetting, sweeperDevice.getCurrentMap().getValue() != null);
            updateMapEditEntrance();
            updateTabStyles(TabMode.getIndexOf(TabMode.WholeHouse));
        } else {
            setCleanControlState(CleanControlButtonState.ForceDisabled, 0);
            setViewEnabled(binding.baseStationFunction, false);
            setViewEnabled(binding.scanAndDragMode, false);
            setViewEnabled(binding.forbiddenSetting, false);
            updateMapEditEntrance();
            updateTabStyles(-1);
            setAddPartialAreaEnabled(false);
        }
        binding.title.setSubTitle(getSubTitleText(sweeperDevice.getStatus().getValue()));
        updateElectricity(sweeperDevice.getResidualElectricityValue());
        if (isSharedDevice) {
            if (aBoolean) {
                if (deviceOffDialog != null) {
                    deviceOffDialog.dismiss();
                }
            } else if (!isFinishing()) {
                showDeviceOffDialog();
            }
        }
    }

    public final void onAppUpgradeTipDialogDismiss(DialogInterface dialog) {
        appUpgradeTipDialog = null;
    }

    /**
     * Faults are hidden before the reveal and when the tab does not match the device mode.
     */
    public final boolean shouldHideFaults() {
        return !isSharedDevice || isZoneModeMismatch();
    }

    /**
     * Real numbers are shown only online and with a map or a cleaning task; otherwise both read as
     * the placeholder.
     */
    public void setClearTimeOrArea(MapEditInfoBean currentMap) {
        if (Boolean.TRUE.equals(sweeperDevice.isOnline().getValue()) && (currentMap != null || sweeperDevice.getStatusValue().isCleaningTask())) {
            LogUploadUtils.d("uploadData cleanTime = " + String.valueOf(sweeperDevice.getCleanTime().getValue()) + "; cleanArea = " + String.valueOf(sweeperDevice.getClearArea().getValue()));
            setFormattedValueText(binding.tvClearArea, R.string.text_format_area, String.valueOf(sweeperDevice.getClearArea().getValue()));
            setFormattedValueText(binding.tvClearTime, R.string.text_format_time, String.valueOf(sweeperDevice.getCleanTime().getValue()));
            return;
        }
        setFormattedValueText(binding.tvClearArea, R.string.text_format_area, UIUtils.getString(R.string.text_clear_record_null));
        setFormattedValueText(binding.tvClearTime, R.string.text_format_time, UIUtils.getString(R.string.text_clear_record_null));
    }

    /**
     * A status of at least 14 characters whose indices 8 to 9 read "01" opens the abnormal dialog,
     * unless the timestamp stored under popup_confirm_time is less than 300000 ms old; any other
     * such status closes an open dialog. Shorter input does nothing, and any exception is printed
     * and swallowed.
     */
    public void setStationCleaningAbnormalDialog(String message) {
        try {
            if (!TextUtils.isEmpty(message) && message.length() >= 14) {
                if ("01".equals(message.substring(8, 10))) {
                    long lastConfirmTime = SharePrefsUtils.getInstance().getCommonLong("popup_confirm_time", 0L);
                    if (System.currentTimeMillis() - lastConfirmTime < 300000L) {
                        Log.e("基站异常报警", "在5分钟内已确认，不再弹出");
                        return;
                    }
                    showStationAbnormalDialog(message);
                    return;
                }
                if (stationAbnormalDialog != null && stationAbnormalDialog.isShowing()) {
                    stationAbnormalDialog.dismiss();
                    stationAbnormalDialog = null;
                    Log.e("基站异常报警", "无异常，关闭弹窗 ");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back cannot dismiss it. Confirm leaves this screen and the other button tries to reconnect
     * the device.
     */
    public void showDeviceOffDialog() {
        if (deviceOffDialog == null) {
            deviceOffDialog = new NewConfimDialog(this);
        }
        deviceOffDialog.showOfflineDesc(true);
        deviceOffDialog.setCancelImgCallback(true);
        deviceOffDialog.setCanback(false);
        String title = String.format(UIUtils.getString(R.string.text_dialog_title_device_off), deviceName);
        String ok = UIUtils.getString(R.string.text_goto_device_info);
        String cancel = UIUtils.getString(R.string.text_re_connect_new);
        deviceOffDialog.showDialog(title, "", ok, cancel, this::onDeviceOffDialogResult);
    }

    /**
     * Outside taps do not dismiss it; the other button opens the do-not-disturb settings, and a
     * ticked box stores the ignore flag for this device.
     */
    public void showDustCollectionDialog() {
        if (dustCollectionDialog == null) {
            dustCollectionDialog = new NewConfimDialog(this);
        }
        String title = UIUtils.getString(R.string.text_dust_collection_noise_tips);
        String ok = UIUtils.getString(R.string.ikonw);
        String cancel = UIUtils.getString(R.string.text_ignored_time_no_dust_collection);
        // 显示不再提示的勾选框
        dustCollectionDialog.showIgnoreTips(true);
        dustCollectionDialog.setTitleTextSize(14);
        dustCollectionDialog.setBtnMargin(UIUtils.dp2Px(24));
        dustCollectionDialog.isClickBgCancel(false);
        dustCollectionDialog.showDialog(title, "", ok, cancel, this::onDustCollectionDialogResult);
        dustCollectionDialog.setBtnCancelGrayBgNew();
    }

    /**
     * Confirm opens map management; cancel continues without saving through
     * onMapSaveSwitchDialogResult.
     */
    public void showMapSaveSwitchTips() {
        if (switchTipDialog == null) {
            switchTipDialog = new NewConfimDialog(mContext);
        }
        String title = UIUtils.getString(R.string.text_map_save_switch_dialog_title);
        String content = UIUtils.getString(R.string.text_map_save_switch_dialog_content);
        String ok = UIUtils.getString(R.string.text_open_map_switch);
        String cancel = UIUtils.getString(R.string.text_continue_work);
        switchTipDialog.setCancelBgAndTextColor(ColorUtils.setImageResource(R.drawable.bg_register_button, R.drawable.bg_register_button_okp, R.drawable.bg_register_button_useer), ColorUtils.setColor(UIUtils.getColor(com.quatator.library.R.color.color_main), UIUtils.getColor(com.quatator.library.R.color.color_main_okp), UIUtils.getColor(com.quatator.library.R.color.color_main_useer)));
        switchTipDialog.showDialog(title, content, ok, cancel, this::onMapSaveSwitchDialogResult);
    }

    /**
     * Confirm starts whole-house cleaning from wherever the robot is; cancel does nothing.
     */
    public void showOnChargingPileTips() {
        if (switchTipDialog == null) {
            switchTipDialog = new NewConfimDialog(mContext);
        }
        String title = UIUtils.getString(R.string.text_charging_pile_dialog_title);
        String content = UIUtils.getString(R.string.text_device_not_on_pile_tips_desc);
        String ok = UIUtils.getString(R.string.text_continue_work);
        String cancel = UIUtils.getString(com.quatator.library.R.string.text_cancel);
        switchTipDialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);
        switchTipDialog.showDialog(title, content, ok, cancel, this::onChargingPileTipsResult);
    }

    /**
     * Offline returns early. Missing target versions fall back to the current ones. Without any
     * MCU version the labels use DisplayUtils.formatVersionNumber; with one, e.g. current "1.9.80"
     * with MCU "2.0" and target "1.9.90" with none, they read "v1.9.80(2.0)" and "v1.9.90(2.0)".
     * State 0 is optional with the seven-day box and notes; any other state shows the forced text.
     */
    public void showUpgradeDialog(int upgradeState, FirmwareVersionBean data) {
        if (!Boolean.TRUE.equals(sweeperDevice.isOnline().getValue())) {
            return;
        }
        String currentVersion = data != null ? data.getCurrentVersion() : "";
        String upgradeVersion = data != null ? data.getUpgradeVersion() : "";
        String currentMcuVersion = data != null ? data.getCurrentMcuVersion() : "";
        String upgradeMcuVersion = data != null ? data.getUpgradeMcuVersion() : "";
        if (TextUtils.isEmpty(upgradeVersion)) {
            upgradeVersion = currentVersion;
        }
        if (TextUtils.isEmpty(upgradeMcuVersion)) {
            upgradeMcuVersion = currentMcuVersion;
        }
        String description = "";
        String newLabel;
        String oldLabel;
        String selectVersion;
        if (TextUtils.isEmpty(currentMcuVersion) && TextUtils.isEmpty(upgradeMcuVersion)) {
            String oldDisplay = DisplayUtils.formatVersionNumber(currentVersion);
            selectVersion = DisplayUtils.formatVersionNumber(upgradeVersion);
            newLabel = UIUtils.getString(R.string.text_device_upgrade_dialog_desc) + ": " + selectVersion;
            oldLabel = UIUtils.getString(R.string.text_ota_current_version) + ": " + oldDisplay;
        } else {
            newLabel = UIUtils.getString(R.string.text_device_upgrade_dialog_desc) + ": v" + upgradeVersion + "(" + upgradeMcuVersion + ")";
            oldLabel = UIUtils.getString(R.string.text_ota_current_version) + ": v" + currentVersion + "(" + currentMcuVersion + ")";
            selectVersion = upgradeVersion + "(" + upgradeMcuVersion + ")";
        }
        if (data != null) {
            description = data.getUpgradeDescription();
        }
        if (upgradeDialog == null) {
            upgradeDialog = new NewConfimDialog(mContext);
        }
        String title = UIUtils.getString(R.string.text_hardware_upgrades);
        String showOk = UIUtils.getString(R.string.text_device_upgrade_dialog_confirm);
        String showContent;
        String showCancel;
        if (upgradeState == 0) {
            upgradeDialog.showSevenDaysTip(true);
            upgradeDialog.showUpgradeNoteDesc(true);
            showContent = newLabel + "\n" + oldLabel + "\n\n" + description;
            showCancel = UIUtils.getString(R.string.text_device_upgrade_dialog_cancel);
        } else {
            upgradeDialog.showSevenDaysTip(false);
            showContent = UIUtils.getString(R.string.text_device_must_upgrade_dialog_desc) + UIUtils.getString(R.string.text_device_upgrade_dialog_desc) + " v" + selectVersion + "\n" + description;
            showCancel = UIUtils.getString(R.string.text_device_must_upgrade_dialog_cancel);
        }
        upgradeDialog.isClickBgCancel(false);
        upgradeDialog.setCanback(false);
        upgradeDialog.showDialog(title, showContent, showOk, showCancel, b -> onUpgradeDialogResult(upgradeState, b));
        upgradeDialog.setBtnCancelGrayBg();
    }

    /**
     * Replaces any previous banner, puts it first in the list and reports the impression.
     */
    public final void addAppUpgradeTip(String banner, String gotoUrl) {
        removeAppUpgradeTip(false);
        faultList.add(0, new DeviceFaultBean(DeviceFaultAdapter3.AppUpgradeTipKey, banner, gotoUrl));
        showFaultList(faultList);
        AddDeviceTrackUtils.appUpgradeTipReport("banner_show", "");
    }

    /**
     * Type 1 uses the map manager's saved map when one exists and the device is not in Smart,
     * Cleaning or Relocating; otherwise it requests the manager list (only in those idle statuses
     * with no saved map) and the live map unless isP2pMap is true. Type 0 fetches only when it
     * differs from the last type seen.
     */
    public final void onCurrentMapTypeChanged(Integer type) {
        if (type == 1) {
            MapEditInfoBean currentMap = sweeperDevice.getCurrentUsedMapFromMapManager();
            boolean mapManagerValid = sweeperDevice.getStatusValue() != Status.Smart
                    && sweeperDevice.getStatusValue() != Status.Cleaning
                    && sweeperDevice.getStatusValue() != Status.Relocating;
            if (currentMap != null && mapManagerValid) {
                //以地图管理为主
                sweeperDevice.getForbiddenZone().setValue(MapDataHelper.Companion.getForbidDrawSquareBean(currentMap.getForbidData()));
                sweeperDevice.refreshMapData(currentMap.getMapData());
                LogUploadUtils.d("使用地图管理地图 getCurrentMapType");
            } else {
                if (!isFinishing() && currentMap == null && mapManagerValid) {
                    sweeperDevice.mapProxy.getMapManageListData();
                }
                if (!isFinishing() && !sweeperDevice.equipmentData.isP2pMap()) {
                    sweeperDevice.mapProxy.getSweeperCurrentData();
                }
            }
        } else if (type == 0 && !isFinishing() && lastMapType != type) {
            if (!sweeperDevice.equipmentData.isP2pMap()) {
                sweeperDevice.mapProxy.getSweeperCurrentData();
            }
            sweeperDevice.functionalityProxy.getInitDpValues();
        }
        lastMapType = type;
    }

    /**
     * Posted after the controls become visible so widths are measured; it applies the visible area
     * if the map still has no device.
     */
    public final void onMapSurfacePosted() {
        if (binding.mapSurfaceViewOfWholeHouse.getVisibility() == View.VISIBLE && binding.mapSurfaceViewOfWholeHouse.device == null) {
            updateWholeHouseMapVisibleArea();
        }
    }

    /**
     * A dialog already showing is kept; otherwise a fresh one replaces the reference and clears it
     * on dismiss.
     */
    public final void showStationFunctionDialog() {
        if (!isFinishing() && !isDestroyed()) {
            if (stationFunctionDialog == null || !stationFunctionDialog.isShowing()) {
                stationFunctionDialog = new BaseStationFunctionDialog(this, sweeperDevice);
                stationFunctionDialog.setOnDismissListener(dialog -> stationFunctionDialog = null);
                stationFunctionDialog.show();
            }
        }
    }

    /**
     * Adds the map-save row once; a repeated request returns early.
     */
    public final void addMapSaveTip() {
        for (int i = 0; i < faultList.size(); i++) {
            if (faultList.get(i).getId().equals(DeviceFaultAdapter3.MapSaveKey)) {
                return;
            }
        }
        faultList.add(new DeviceFaultBean(DeviceFaultAdapter3.MapSaveKey, "", UIUtils.getString(R.string.text_map_save_go)));
        showFaultList(faultList);
    }

    /*地图管理数据 优先当前地图*/
    public final void onMapsRealDataChanged(List mapsRealData) {
        // Only in map type 1 and outside Smart, Cleaning and Relocating does a change to the map
        // list switch the view to the manager's current map and its forbidden zones.
        updateMapEditEntrance();
        if (sweeperDevice.getCurrentMapTypeValue() == 1
                && sweeperDevice.getStatusValue() != Status.Smart
                && sweeperDevice.getStatusValue() != Status.Cleaning
                && sweeperDevice.getStatusValue() != Status.Relocating) {
            MapEditInfoBean currentMap = sweeperDevice.getCurrentUsedMapFromMapManager();
            if (currentMap != null) {
                //以地图管理为主
                sweeperDevice.getForbiddenZone().setValue(MapDataHelper.Companion.getForbidDrawSquareBean(currentMap.getForbidData()));
                sweeperDevice.refreshMapData(currentMap.getMapData());
                LogUploadUtils.d("使用地图管理地图 getMmMapsRealData");
            }
        }
    }

    /**
     * Passes the current map's bitmap, or null when no map exists.
     */
    public final void onMapSaveTipClick(View view) {
        showUpdateMapSaveDialog(sweeperDevice.getCurrentMap().getValue() != null
                ? sweeperDevice.getCurrentMap().getValue().mapBitmapContent : null);
    }

    public final void refreshWindGearPanel() {
        refreshCleanModeIcon();
    }

    /**
     * Fits the map's usable rectangle between the info frame and the control pad, 20 px in from
     * each side. Example: pad at y 1500, map frame at y 200, info frame bottom 400, map 1080 ×
     * 1600: bottom 1280, top max(220, 20) = 220, giving Rect(20, 220, 1060, 1280). A gap of 40 px
     * or less is rejected. The device is attached on the first success only, with a mode refresh a
     * second later.
     */
    public boolean updateWholeHouseMapVisibleArea() {
        boolean applied = false;
        if (binding.controlPad.getVisibility() == View.VISIBLE
                && !(binding.controlPad.getY() <= 0f)
                && binding.controlPad.getHeight() > 0) {
            int mapWidth = binding.mapSurfaceViewOfWholeHouse.getWidth();
            int mapHeight = binding.mapSurfaceViewOfWholeHouse.getHeight();
            if (mapWidth > 0 && mapHeight > 0) {
                // The map sits at its own frame's origin; the frame is placed beside the info frame and pad.
                float mapY = ((View) binding.mapSurfaceViewOfWholeHouse.getParent()).getY();
                float mapAreaTop = binding.infoFrame.getBottom() - mapY;
                float padding = 20;
                int visibleBottom = (int) (binding.controlPad.getY() - mapY - padding);
                int visibleTop = Math.max((int) (mapAreaTop + padding), 20);
                if (visibleBottom > visibleTop + 40 && mapWidth > 40) {
                    applied = true;
                    visibleAreaApplied = true;
                    binding.mapSurfaceViewOfWholeHouse.setVisibleArea(new Rect(20, visibleTop, mapWidth - 20, visibleBottom));
                    if (binding.mapSurfaceViewOfWholeHouse.device == null) {
                        binding.mapSurfaceViewOfWholeHouse.setDevice(sweeperDevice);
                        binding.mapSurfaceViewOfWholeHouse.postDelayed(this::refreshMode, 1000L);
                    }
                }
            }
        }
        return applied;
    }

    /**
     * Locks the button and returns true when the device is offline or in a status that forbids
     * taps; washing and dust collection explain why in a toast.
     */
    public final boolean checkCleanControlDisabled() {
        if (Boolean.FALSE.equals(sweeperDevice.isOnline().getValue())) {
            setCleanControlState(CleanControlButtonState.ForceDisabled, 0);
            return true;
        }
        Status status = sweeperDevice.getStatusValue();
        if (status != null && status.getButtonUnClickAbleStatus()) {
            if (status == Status.WashMap) {
                setCleanControlState(CleanControlButtonState.ForceDisabled, R.string.stop_wash_before_clean);
            } else if (status == Status.DustCollection) {
                setCleanControlState(CleanControlButtonState.ForceDisabled, R.string.stop_dust_before_clean);
            } else {
                setCleanControlState(CleanControlButtonState.ForceDisabled, 0);
            }
            return true;
        }
        return false;
    }

    /**
     * Redraws the button first: offline or blocking statuses lock it, working shows pause, the
     * drawn-zone tab defers to updatePartialZoneInfo, and anything else shows play. Relocation
     * clears the path and shows the positioning hint; other statuses refresh the current tab and
     * the zone tab styles.
     */
    public final void onStatusChanged(Status status) {
        if (Boolean.FALSE.equals(sweeperDevice.isOnline().getValue())) {
            setCleanControlState(CleanControlButtonState.ForceDisabled, 0);
        } else if (status.getButtonUnClickAbleStatus()) {
            if (status == Status.WashMap) {
                setCleanControlState(CleanControlButtonState.ForceDisabled, R.string.stop_wash_before_clean);
            } else if (status == Status.DustCollection) {
                setCleanControlState(CleanControlButtonState.ForceDisabled, R.string.stop_dust_before_clean);
            } else {
                setCleanControlState(CleanControlButtonState.ForceDisabled, 0);
            }
        } else if (status.isWorking()) {
            showPauseControl();
        } else if (currentTab == TabMode.PartZone) {
            updatePartialZoneInfo();
        } else {
            showPlayControl();
        }
        if (status == Status.Relocating) {
            sweeperDevice.getPathPoints().clear();
            showNoMapContent(64, 64, UIUtils.getString(R.string.cleaning_mop_positioning_tip),
                    getColor(R.color.color_31323C), R.drawable.positioning);
            showNoMapTip();
            updateZoneTabAlpha();
        } else {
            if (currentTab == TabMode.WholeHouse) {
                showWholeHouseMode();
            } else if (currentTab == TabMode.SelectZone) {
                showSelectZoneMode();
            } else if (currentTab == TabMode.PartZone) {
                showPartZoneMode();
            }
            setTabStyle(binding.tvModeSelectZone, TabMode.SelectZone, lastSelectedTab == TabMode.SelectZone);
            setTabStyle(binding.tvModePartZone, TabMode.PartZone, lastSelectedTab == TabMode.PartZone);
        }
        updateMapEditEntrance();
        sweeperDevice.updateStationType(status, Boolean.TRUE.equals(sweeperDevice.isOnChargingPile().getValue()));
        binding.title.setSubTitle(getSubTitleText(status));
        // Setting map type 1 again while paused reruns onCurrentMapTypeChanged, which can now use
        // the manager's saved map.
        if (sweeperDevice.getCurrentMapType().getValue() != null
                && sweeperDevice.getCurrentMapType().getValue() == 1
                && status == Status.Paused) {
            sweeperDevice.getCurrentMapType().setValue(1);
        }
        // The prompt needs the map to be ready, the device not marked as ignored, and more than
        // ten minutes since the stored start time.
        if (mapDataReady && status == Status.DustCollection
                && !SharedPrefs.getInstance().getDustCollectionTipIgnored(sweeperDevice.getDeviceId())
                && System.currentTimeMillis() - SharedPrefs.getInstance().getDustCollectionStartTime() > DUST_COLLECTION_TIP_INTERVAL_MS) {//集尘
            showDustCollectionDialog();
        }
    }

    /**
     * Hides the banner and empties the consumables tips, so the next fault merge starts without
     * them.
     */
    public final void onFaultCloseClick(View view) {
        binding.deviceFaultFrame.setVisibility(View.GONE);
        if (consumablesTips != null && !consumablesTips.isEmpty()) {
            consumablesTips.clear();
        }
    }

    public final void refreshWaterGearPanel() {
        refreshCleanModeIcon();
    }

    /**
     * Cancels the Wait timeout and the pending restore together.
     */
    public final void removeCleanControlCallbacks() {
        binding.cleanControl.removeCallbacks(cleanLoadingTimeout);
        binding.modelSelectFrame.removeCallbacks(modeSelectReset);
    }

    /**
     * Updates the station type with the pile state, the notify badge, and the battery display when
     * the level is known.
     */
    public final void onChargingPileChanged(Boolean aBoolean) {
        sweeperDevice.updateStationType(sweeperDevice.getStatusValue(), aBoolean);
        isCharging = aBoolean;
        updateStationNotify();
        if (sweeperDevice.getResidualElectricityValue() != -1) {
            updateElectricity(sweeperDevice.getResidualElectricityValue());
        }
        Log.e("基站控制选项异常", isCharging + "   isCharging().observe");
    }

    public final void onAppUpgradeTipClick(String url) {
        AddDeviceTrackUtils.appUpgradeTipReport("banner_goto_upgrade", "");
        openBrowser(url);
    }

    /**
     * Applies the same ignore and daily checks, then shows the banner and records both timestamps.
     */
    public final void showAppUpgradeBanner(DetailAppUpgradeTipBean.DataEntity data, String productId, String version) {
        if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(version)
                && !isIgnoredRecently(productId, version) && !isShownToday(productId, version)) {
            addAppUpgradeTip(data == null ? "" : data.getBanner(), data != null ? data.getAndroid_upgrade_url() : "");
            saveDailyShowTime(productId, version);
            saveDialogShownTime(productId, version);
        }
    }

    /**
     * Builds two lines: the offline heading at 18 dp, and a hint whose highlighted phrase is blue
     * and tappable to reconnect. The phrase's position is looked up in the final text, so the span
     * lands on it whatever the translated wording.
     */
    public final void showOfflineTip() {
        ViewGroup.LayoutParams layoutParams = binding.whoseHouseNoMapImage.getLayoutParams();
        layoutParams.width = Extensions.getDp(184);
        layoutParams.height = Extensions.getDp(184);
        binding.whoseHouseNoMapImage.setLayoutParams(layoutParams);
        loadNoMapImage();
        binding.whoseHouseNoMapText.setTextColor(ContextCompat.getColor(this, R.color.color_9EA2A8));
        binding.whoseHouseNoMapText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        String prefix = UIUtils.getString(R.string.device_is_offline);
        String fullText = prefix + "\n" + String.format(UIUtils.getString(R.string.laser_offline_tip),
                UIUtils.getString(R.string.laser_offline_highlight_tip));
        SpannableString spannableString = new SpannableString(fullText);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_31323C)), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int highlightStart = fullText.indexOf(UIUtils.getString(R.string.laser_offline_highlight_tip));
        int highlightEnd = UIUtils.getString(R.string.laser_offline_highlight_tip).length() + highlightStart;
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_color_blue_388dea)), highlightStart, highlightEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(14, true), highlightStart, highlightEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                TuyaDeviceHandleUtils instance = TuyaDeviceHandleUtils.getInstance();
                instance.connectDevice(DeviceM3DetailActivity.this, sweeperDevice.getModelName());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, highlightStart, highlightEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 高亮文字可点击，去掉点击时的背景色
        binding.whoseHouseNoMapText.setHighlightColor(Color.TRANSPARENT);
        binding.whoseHouseNoMapText.setText(spannableString);
        binding.whoseHouseNoMapText.setMovementMethod(LinkMovementMethod.getInstance()); // 使ClickableSpan生效
    }

    public final void onPartialCleaningChanged(List planZones) {
        updatePartialZoneInfo();
    }

    /**
     * The frame is hidden only when no entries remain in the list.
     */
    public final void onAppUpgradeTipClose() {
        AddDeviceTrackUtils.appUpgradeTipReport("banner_close", "");
        if (faultList != null && faultList.isEmpty()) {
            binding.deviceFaultFrame.setVisibility(View.GONE);
            if (consumablesTips != null && !consumablesTips.isEmpty()) {
                consumablesTips.clear();
            }
        }
    }

    /**
     * Needs a showable answer and the pending pair from checkAppUpgradeTip. After the first full
     * dialog for a pair, only banners follow. Timestamps are saved before showing, so today's
     * check already sees it. Ticking ignore with either button stores the seven-day ignore time.
     */
    public final void onAppUpgradeTipChanged(DetailAppUpgradeTipBean.DataEntity data) {
        if (data == null || !data.shouldShow() || isFinishing() || isDestroyed()) {
            return;
        }
        String productId = pendingProductId;
        String version = pendingVersion;
        if (TextUtils.isEmpty(productId)
                || TextUtils.isEmpty(version)
                || isIgnoredRecently(productId, version)
                || isShownToday(productId, version)) {
            return;
        }
        if (hasDialogShown(productId, version)) {
            showAppUpgradeBanner(data, productId, version);
            return;
        }
        if (appUpgradeTipDialog != null && appUpgradeTipDialog.isShowing()) {
            return;
        }
        String content = data.getDisplayContent();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        saveDailyShowTime(productId, version);
        saveDialogShownTime(productId, version);
        appUpgradeTipDialog = new DetailAppUpgradeTipDialog(this);
        appUpgradeTipDialog.setOnDismissListener(dialog -> appUpgradeTipDialog = null);
        appUpgradeTipDialog.showDialog(content, new DetailAppUpgradeTipDialog.Callback() {
            @Override
            public void onClose(boolean ignoreForever) {
                AddDeviceTrackUtils.appUpgradeTipReport("ota_close", ignoreForever ? "1" : "0");
                if (ignoreForever) {
                    saveIgnoreTime(productId, version);
                }
            }

            @Override
            public void onGotoUpdate(boolean ignoreForever) {
                AddDeviceTrackUtils.appUpgradeTipReport("ota_goto_upgrade", ignoreForever ? "1" : "0");
                if (ignoreForever) {
                    saveIgnoreTime(productId, version);
                }
                openAppUpgradeUrl(data);
            }
        });
        AddDeviceTrackUtils.appUpgradeTipReport("ota_show", "");
    }

    /**
     * Selection counts update only on the room tab while the robot is neither working nor washing.
     */
    public final void onSelectRoomIdChanged(List roomIds) {
        if (currentTab == TabMode.SelectZone) {
            Status status = sweeperDevice.getStatusValue();
            if (!status.isWorking() && !status.isWashMap()) {
                updateSelectedZoneCount(roomIds);
            }
        }
    }

    /**
     * Confirm leaves the screen; the other button tries to reconnect.
     */
    public final void onDeviceOffDialogResult(boolean chooseValue) {
        if (chooseValue) {
            finish();
            return;
        }
        TuyaDeviceHandleUtils.getInstance().connectDevice(UIUtils.getContext(), sweeperDevice.getModelName());
    }

    /**
     * Reveals the pad, forbidden button, edit icon and tabs, then measures the map after layout,
     * refreshes the tab, and replays timers and faults gathered while hidden.
     */
    public final void showControlsAfterMapReady() {
        binding.controlPad.setVisibility(View.VISIBLE);
        binding.forbiddenSetting.setVisibility(View.VISIBLE);
        setSecRightVisibility(View.VISIBLE);
        updateMapEditEntrance();
        binding.modelSelectFrame.setVisibility(View.VISIBLE);
        binding.mapSurfaceViewOfWholeHouse.post(this::onMapSurfacePosted);
        refreshCurrentTab();
        if (hasTimer) {
            updateTimeTask(sweeperDevice.getTimerListData().getValue());
        }
        if (!CollectionUtils.isEmpty(faultList)) {
            showFaultList(faultList);
        }
    }

    /**
     * Clears the field before the check, so the replay runs once.
     */
    public final void checkDeferredAppUpgradeTip() {
        if (TextUtils.isEmpty(deferredVersion)) {
            return;
        }
        String version = deferredVersion;
        deferredVersion = null;
        checkAppUpgradeTip(version);
    }

    /**
     * Only hides the add button; showPartZoneMode brings it back.
     */
    public final void onPartialCleanChanged(Boolean overlayVisible) {
        if (overlayVisible) {
            binding.addPartialAreaFrame.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The do-not-disturb page opens on the second button; the ignore flag is written only when the
     * box is ticked.
     */
    public final void onDustCollectionDialogResult(boolean chooseValue) {
        if (!chooseValue) {
            DeviceNoDisturbActivity.startActivity(this);
        }
        // 保存不再提示的勾选值
        if (dustCollectionDialog.getSelectValue()) {
            SharedPrefs.getInstance().setDustCollectionTipIgnored(sweeperDevice.getDeviceId(), dustCollectionDialog.getSelectValue());
        }
    }

    /**
     * Hands over an existing device object, so initSweeperDevice uses it instead of building a new
     * one.
     */
    public static void startActivity(Context context, DeviceM3 sweeperDevice, HomeDeviceInfoBean bean, boolean online, boolean isShareDevice) {
        DeviceM3DetailActivity.pendingSweeperDevice = sweeperDevice;
        homeDeviceInfo = bean;
        DeviceM3DetailActivity.online = online;
        Intent intent = new Intent(context, DeviceM3DetailActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("isShareDevice", isShareDevice);
        intent.putExtra("online", online);
        context.startActivity(intent);
    }

    /**
     * Wait is the loading phase; Disabled differs from ForceDisabled in needing the stored state
     * to be Play before it changes the image.
     */
    public enum CleanControlButtonState {
        ForceDisabled, Disabled, Play, Pause, Wait
    }

    /**
     * index is the value used by updateTabStyles and the tab dialogs to name a tab.
     */
    public enum TabMode {
        WholeHouse(0), SelectZone(1), PartZone(2);
        private final int index;

        TabMode(int index) {
            this.index = index;
        }

        public static int getIndexOf(TabMode target) {
            return target.index;
        }

        /**
         * Unknown indexes fall back to WholeHouse.
         */
        public static TabMode fromIndex(int index) {
            for (TabMode mode : values()) {
                if (mode.index == index) {
                    return mode;
                }
            }
            return WholeHouse;
        }
    }

    // No-op handlers for the stateless listener wrappers (M3Detail*Listener, M3Detail*CallBack).
    public static void ignorePrimaryClick(View view) {}

    public static void ignoreSecondaryClick(View view) {}

    public static void onLayoutClick(View view) {}

    public static void onViewClick(View view) {}

    public static void onConfirmCallBack(boolean confirmed) {}

    public static void onDialogConfirmCallBack(boolean confirmed) {}

    public static void onSwitchConfirmCallBack(boolean confirmed) {}

    public static void onCancelSecCallBack(boolean confirmed) {}
}
