package com.quatator.robotlife.ui2.detail;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.language.AppStrings;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.ConsumablesListBean;
import com.quatator.robotlife.bean.DeviceFaultBean;
import com.quatator.robotlife.bean.DeviceFunConfigBean;
import com.quatator.robotlife.databinding.ActivityDeviceBrirolinDetailBinding;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.device.base.CommandSendKt;
import com.quatator.robotlife.device.base.DeviceFunctionConfiguration;
import com.quatator.robotlife.device.base.data.FirmwareVersionBean;
import com.quatator.robotlife.device.brirolin.BriroLinDevice;
import com.quatator.robotlife.device.tuya.BaseStationCommand;
import com.quatator.robotlife.device.tuya.BaseStationType;
import com.quatator.robotlife.device.tuya.core.TuyaDevice;
import com.quatator.robotlife.device.tuya.data.MapPullingState;
import com.quatator.robotlife.device.tuya.data.Mode;
import com.quatator.robotlife.device.tuya.data.Status;
import com.quatator.robotlife.device.tuya.data.SuctionLevel;
import com.quatator.robotlife.device.tuya.data.WaterGearData;
import com.quatator.robotlife.dialog.LoadingDialog;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.dialog.BriroLinCleaningSettingsDialog;
import com.quatator.robotlife.dialog.UpdateMapSaveDialog;
import com.quatator.robotlife.top.Extensions;
import com.quatator.robotlife.ui.DeviceFaultAdapter3;
import com.quatator.robotlife.ui2.detail.dialog.BaseStationCleaningAbnormalDialog;
import com.quatator.robotlife.ui2.detail.dialog.BaseStationFunctionDialog;
import com.quatator.robotlife.ui2.detail.dialog.CustomCleaningDataDialog;
import com.quatator.robotlife.ui2.settings.mapEdit.SectorEditActivity;
import com.quatator.robotlife.ui2.settings.utils.DoubleUtils;
import com.quatator.robotlife.uitils.CollectionUtils;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import android.view.ViewTreeObserver;
import com.quatator.robotlife.bean.TimesInfoBean;
import com.quatator.robotlife.device.tuya.data.TimerListData;
import com.quatator.robotlife.ui2.map.MapSurfaceView;
import com.quatator.robotlife.ui2.settings.DeviceSettingActivity;
import com.quatator.robotlife.ui2.time_task.TimeTaskHelper;
import com.quatator.robotlife.uitils.ViewUtils;
import com.quatator.robotlife.widget.MediumTextView;
import com.quatator.robotlife.widget.SubTitleView;
import java.util.Random;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spannable;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.quatator.library.base.recyclerview.CommonAdapter;
import com.quatator.library.utils.LogUtil;
import com.quatator.robotlife.ui2.settings.otaUpgrade.DeviceUpgradeActivity;
import com.quatator.robotlife.bean.DeviceDpValueEnumBean;
import com.quatator.robotlife.bean.MapEditInfoBean;
import com.quatator.robotlife.device.EquipmentConfig;
import com.quatator.robotlife.device.tuya.core.MapDataHelper;
import com.quatator.robotlife.device.tuya.data.WindGearData;
import com.quatator.robotlife.ui2.settings.mapEdit.ForbidEditActivity;
import com.quatator.robotlife.ui2.settings.map_management.MapManagementActivity;
import com.quatator.robotlife.uitils.H5PagesMapConfigsUitils;
import android.text.format.DateUtils;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.bean.ConsumablesDataBean;
import com.quatator.robotlife.bean.BriroLinOfflineMapData;
import com.quatator.robotlife.device.brirolin.BriroLinMapImpl;
import com.quatator.robotlife.dialog.MapEditTipDialog;
import com.quatator.robotlife.helper.ConsumablesHelper;
import com.quatator.robotlife.observable.BaseObserver;
import com.quatator.robotlife.ui2.settings.timing_task_list.TimingTaskListActivity;
import com.quatator.robotlife.ui2.settings.utils.DisplayUtils;
import com.quatator.robotlife.uitils.LogUploadUtils;
import livedata.LiveDataListClearer;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.concurrent.TimeUnit;
import android.os.Build;
import android.widget.ImageView;
import com.quatator.library.base.Config;
import com.quatator.robotlife.device.base.data.UpgradeType;
import com.quatator.robotlife.ui2.settings.guideline.OperationGuidelineActivity;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import androidx.databinding.DataBindingUtil;
import com.quatator.library.EventBusBean;
import com.quatator.robotlife.ui2.detail.dialog.StartLocationTipDialog;
import com.quatator.robotlife.uitils.ByteDataUtils;
import com.quatator.robotlife.uitils.HandleMapDataUtils;
import android.graphics.Rect;
import android.util.Log;
import com.tuya.smart.sdk.api.IResultCallback;
import com.quatator.robotlife.uitils.SharePrefsUtils;

// This file is one of eight pieces of the device detail screen activity for the brirolin
// model. This piece covers the start-cleaning flow, map loading and preview, cleaning
// and mode controls, status changes, and the activity lifecycle hooks.
// Members used here and declared in other pieces:
//   private void showMapSaveDialog(Bitmap bitmap)
//   private void updatePartialZoneUi()
//   private void showNoMapTip()
//   private void sendSwitchGo()
//   private void cancelPendingUpdates()
//   private boolean handleMapPullRetry()
//   private void dismissStationDialog()
//   private void showPauseControl()
//   private void showPlayControl()
//   private void updateZoneCount(List<Integer> list)
//   private void refreshMapEditState()
//   private String getStatusDescription(Status status)
//   private void observeDeviceData()
//   private void initAppUpgradeTip()
//   private void updateElectricityDisplay(int i)
//   private void initData()
//   private void initView()
//   public static Disposable getP2pDisposable(DeviceBriroLinDetailActivity activity)
//   public static void runUpdate(DeviceBriroLinDetailActivity activity)
//   public static void setP2pDisposable(DeviceBriroLinDetailActivity activity, Disposable disposable)
//   public final void showOfflineReconnectDialog()
//   public final boolean isPartZoneEnabled()
//   public final void applyOfflineUi()
//   public final boolean isSelectZoneEnabled()
//   public final boolean isSmartModeIdle()
//   public final boolean isFastMappingSupported()
//   public final boolean isZoneCleanSupported()
//   public final String buildUpgradeDesc(FirmwareVersionBean bean, int i)
//   public final void reconnectOnForeground()
//   public final boolean isOfflineMapDevice()
//   public final boolean isNotCleaning()
//   public final void cancelDelayedRefresh()
//   public final void syncTabWithMode()
//   public final void updateBaseStationView(BaseStationType type)
//   public final void showNoMapView(int i, int i1, String s, String s1, int i2, Integer integer)
//   public final void refreshPoseModeUi()
//   public final void scheduleP2pDisconnect()
//   public final void setCleanControlButtonState(CleanControlButtonState state, int i)
//   public final void dismissConfirmDialog()
//   public final void dismissCleaningAbnormalDialog()
//   public void fastMappingDialog()
//   public final void setMapPrepareVisible(boolean z)
//   public final void updateTabAlpha()
//   public final String getCleanModeName(int i)
//   public void setClearTimeOrArea()
//   public void showMapSaveSwitchTips()
//   public void showOnChargingPileTips()
//   public final boolean hasValidMapData()
//   by name only: updateStationType, runLoadStep, initParams
public class DeviceBriroLinDetailActivity extends BaseActivity {

    /**
     * States of the main start/pause button, all applied by setCleanControlStateWithTip.
     * ForceDisabled shows the disabled icon whatever came before; Disabled applies that look only
     * when the previous state was Play; Play and Pause only swap the icon; Wait shows a loading
     * GIF and blocks taps. Every state except Wait is stored in cleanButtonState, so a Wait
     * timeout can fall back to whatever preceded it.
     */
    public enum CleanControlButtonState {
        ForceDisabled,
        Disabled,
        Play,
        Pause,
        Wait;

        /**
         * Builds a new array on each call, in declaration order, so a caller can change its copy
         * without affecting other callers or the enum itself.
         */
        public static CleanControlButtonState[] allStates() {
            return new CleanControlButtonState[]{ForceDisabled, Disabled, Play, Pause, Wait};
        }

    }

    /**
     * The three cleaning-area tabs above the controls. index is the value fromIndex matches, and
     * getTabView maps each mode to its TextView, which moveModeIndicator and setTabSelected then
     * use.
     */
    public enum TabMode {
        WholeHouse(0), //全屋清扫
        SelectZone(1), //选区清扫
        PartZone(2); //分区清扫

        private final int index;

        TabMode(int index) {
            this.index = index;
        }

        /**
         * Linear search over values(). An index that matches nothing, such as -1 or 3, yields
         * WholeHouse instead of null, so callers never need a null check.
         */
        public static TabMode fromIndex(int index) {
            for (TabMode mode : values()) {
                if (mode.index == index) return mode;
            }
            return WholeHouse;
        }

        /**
         * Like allStates, returns a fresh array each time, listing the modes in index order 0, 1,
         * 2.
         */
        public static TabMode[] allModes() {
            return new TabMode[]{WholeHouse, SelectZone, PartZone};
        }
    }

    public static final String BRIROLIN_TYPE_CODE = "101";
    /**
     * Hand-over slot between screens: startActivity stores the device here and initParams moves it
     * into the device field and sets the slot back to null, so it holds a value only from the
     * Intent launch until onChildCreate runs.
     */
    public static BriroLinDevice currentDevice;
    public static final long STATE_POLL_MS = 3_000L;
    /**
     * Wait used by handleMapPullRetry before the button leaves Wait again, and by
     * scheduleOfflineRefresh before it asks for the stored offline map once more.
     */
    public static final long RETRY_DELAY_MS = 3_000L;


    /**
     * Data-binding holder created in onChildCreate before any other setup step; nearly every
     * method reaches its views through this field.
     */
    public ActivityDeviceBrirolinDetailBinding binding;
    /**
     * The device this screen controls, taken from currentDevice in initParams. Many methods cast
     * it to BriroLinDevice to reach P2P and offline-map calls, so it has to be an instance of that
     * class.
     */
    public SweeperDevice device;
    /**
     * Points to the same AnimationDrawable as stationLoadingAnimation (the background of
     * ivStationLoading), set in initView; setBaseStationLoading starts and stops it.
     */
    public AnimationDrawable loadingAnimation;
    /**
     * Dismissed when the device comes back online in onOnlineStateChanged, and by
     * dismissConfirmDialog, which both onDeviceOnline and onChildDestroy call.
     */
    public NewConfimDialog confirmDialog;
    public NewConfimDialog secondConfirmDialog;
    public NewConfimDialog thirdConfirmDialog;
    /**
     * Device name shown in the title and in dialog texts. initData fills it from the equipment
     * data, and onDeviceNameChanged replaces it only with a non-empty name.
     */
    public String deviceName;
    /**
     * One dialog instance shared by showMapSaveSwitchTips and showOnChargingPileTips. It is
     * created on first use and reused, so each caller resets its own texts and colours before
     * showing it.
     */
    public NewConfimDialog cleanConfirmDialog;

    /**
     * Turns true once the first-load overlay is hidden (onMapReadyChanged2, onMultiMapsChanged,
     * onMapPrepared, reloadMap, onDeviceOnline) and false again in onDeviceOffline. It gates the
     * pending upgrade check, the device-off dialog, the mode entry and the secondary title button.
     */
    public boolean initialized;
    /**
     * Bean last passed to showUpgradeDialog. updateDialogContent rebuilds the dialog text from it
     * when the upgrade description arrives later.
     */
    public FirmwareVersionBean firmwareVersion;
    /**
     * Created lazily by updateFaultList. Both onDeviceOffline and onDeviceOnline set it to null
     * and detach it from the RecyclerView, so the next update builds a new adapter with fresh
     * callbacks.
     */
    public DeviceFaultAdapter3 faultAdapter;
    /**
     * Created on the first showLoadingDialog call and reused. onMapSavingChanged dismisses it when
     * map saving ends, and showLoadingFail switches it to its failure view after the 20 s timeout.
     */
    public LoadingDialog loadingDialog;

    // ===== 版本升级提示 =====
    public DetailAppUpgradeTipController upgradeTipController;
    /**
     * Product id from the equipment data; checkAppUpgrade does nothing while it is empty.
     */
    public String thirdProductId;
    /**
     * App version that checkAppUpgrade could not check yet because the screen was not initialized;
     * consumePendingUpgradeCheck runs it once and clears it.
     */
    public String pendingUpgradeVersion;
    /**
     * Disposed in sendSwitchGo once the start command succeeds.
     */
    public Disposable mapDisposable;

    /**
     * Disposed in onChildDestroy; set from outside through setFastMappingDisposable.
     */
    public Disposable fastMappingDisposable;
    /**
     * Subscription of the charge timeout started by startChargeTimeoutCheck. While it is live, a
     * second timer is not started, and both callbacks of the charge command dispose it.
     */
    public Disposable chargeDisposable;
    /**
     * Counts the waits handleMapPullRetry has done while the map list is pulling or failed. At
     * three the start command is sent anyway and the count returns to 0; a settled list also
     * resets it.
     */
    public int pullRetryCount;
    /**
     * Id of the fault entry the user closed. updateFaultDisplay keeps that same fault hidden until
     * a different fault, or no fault at all, is reported.
     */
    public String lastFaultId;
    /**
     * With lackWaterAlertPending, records that the user closed the lack-water entry.
     * onFaultItemClosed sets both; onLackWaterReminderChanged clears this one on the first false
     * reminder and lackWaterAlertPending on the next one.
     */
    public boolean lackWaterAlertShown;
    /**
     * While true, updateFaultDisplay does not show the lack-water entry again and shows only
     * consumable tips in its place.
     */
    public boolean lackWaterAlertPending;
    /**
     * updateOfflineMapBanner keeps the offline banner hidden while this is true.
     */
    public boolean mapEditStarted = false;

    // 地图加载
    public Runnable delayedRefreshTask;

    /**
     * Consumable tips built by ConsumablesHelper from the consumables data. updateFaultDisplay and
     * showConsumablesTip append one entry from it; it is cleared when the fault frame is closed
     * with no faults left, and on the clear_consumables_data event.
     */
    public Map<String, ConsumablesListBean> consumablesMap;
    public NewConfimDialog baseStationConfirmDialog;
    /**
     * Its dismiss listener sets it back to null, so the next abnormal report builds a new dialog
     * with the new status text.
     */
    public BaseStationCleaningAbnormalDialog cleaningAbnormalDialog; // 基站异常报警弹窗

    /**
     * Non-null only while a function dialog exists; the dismiss listener and dismissStationDialog
     * reset it to null so the next tap can open a fresh one.
     */
    public BaseStationFunctionDialog baseStationDialog;
    /**
     * Created in initData; receives pause, resume and destroy from the lifecycle hooks and the
     * mall-dialog event from onEventBus.
     */
    public DeviceDetailAdController adController;
    /**
     * Last valid sweep/mop mode value received. It stays null until one arrives, and readers such
     * as onWindGearChanged and refreshModeUi read null as 0.
     */
    public Integer currentMode;

    /**
     * 是否需要刷新定时任务
     */
    boolean hasTimer = false;

    /**
     * When true, the next resume queries the firmware version once and clears it.
     * openDeviceUpgrade sets it again, so coming back from the upgrade page triggers a new query.
     */
    public boolean autoRefresh = true;
    /**
     * Previous map type value seen by onCurrentMapTypeChanged. Starting at -1 means the first 0
     * counts as a change and fetches the initial values.
     */
    public int lastMapType = -1;
    /**
     * Backing list for the fault banner. The map-save, map-loading and app-upgrade tip entries
     * survive clearUserFaultItems; every other entry is replaced on each fault update.
     */
    public final List<DeviceFaultBean> faultList = new ArrayList<>();
    public CleanControlButtonState cleanControlState = CleanControlButtonState.Play;
    // 设备离线状态
    public boolean destroyed = false;
    /**
     * Set when the user closes the offline banner.
     */
    public boolean offlineBannerClosed = false;
    /**
     * Token captured by requestLatestOfflineMap; isRequestValid drops any offline map answer whose
     * token no longer equals this value.
     */
    public int currentMapIndex = 0;
    /**
     * While true, syncTabWithMode returns at once and applyCleanMode skips it; onStatusChanged
     * sets it to false when the device starts working.
     */
    public boolean cleanStarted = false;
    /**
     * Posted on the clean button as the Wait timeout; the constructor wires it to
     * stopLoadingIfShown.
     */
    public final Runnable cleanControlUpdater;
    /**
     * Posted on the title view 600 ms after cleanControlUpdater finds the spinner still showing;
     * it runs refreshCleanControlState.
     */
    public final Runnable titleUpdater;

    /**
     * True for the 800 ms after the device leaves Relocating; meanwhile isGetDeviceDetailed keeps
     * the no-map tip visible even though a map exists.
     */
    public boolean cleaningInProgress;
    /**
     * Main-looper handler for the background P2P disconnect and the offline map refresh, so both
     * tasks run on the UI thread.
     */
    public final Handler handler;
    /**
     * Pending background disconnect. reconnectOnForeground removes it when the app comes back
     * within its 5 s delay, so P2P stays connected.
     */
    public Runnable disconnectTask;
    /**
     * Main-looper handler used only for delayedRefreshTask.
     */
    public final Handler delayHandler;
    /**
     * Mirrors isOnChargingPile. While true, the START_RECHARGE station function is dimmed and the
     * station notice may appear.
     */
    public boolean baseStationStarting;
    /**
     * Set by updateBaseStationAbnormality from the station status; it is false for isM21502
     * devices.
     */
    public boolean baseStationAbnormal;
    /**
     * Whether the model supports a sweep-only mode; for sweep/mop integrated models it makes mode
     * 2 valid and changes the mode labels and icons.
     */
    public boolean partialModeEnabled;
    /**
     * True once isMopOnly reports true. Before that, gear changes only refresh the suction icon;
     * after it, they redraw the sweep/mop mode.
     */
    public boolean gearInitialized;
    public boolean mapPullingActive;
    /**
     * True when the fault banner currently shows the lack-water entry instead of a device fault;
     * onFaultItemClosed uses it to tell the two apart.
     */
    public boolean exitConfirmShown;
    /**
     * Previous status handled by onStatusChanged, used to detect leaving Relocating and the move
     * from not working to working.
     */
    public Status lastStatus;
    public int lastStatusIndex;

    // -----------------------------------------------------------------------
    // 枚举：模式 Tab
    // -----------------------------------------------------------------------

    public TabMode tabMode;

    /**
     * Both handlers use the main looper so posted tasks touch views on the UI thread.
     * cleanControlUpdater and titleUpdater form a two-step Wait timeout: the first runs
     * stopLoadingIfShown, which, if the loading spinner is still visible, posts the second 600 ms
     * later to restore Play or Pause from cleanButtonState.
     */
    public DeviceBriroLinDetailActivity() {
        cleanControlUpdater = this::stopLoadingIfShown;
        titleUpdater = this::refreshCleanControlState;
        cleaningInProgress = false;
        handler = new Handler(Looper.getMainLooper());
        disconnectTask = null;
        delayHandler = new Handler(Looper.getMainLooper());
        baseStationStarting = false;
        baseStationAbnormal = false;
        partialModeEnabled = false;
        gearInitialized = false;
        mapPullingActive = false;
        exitConfirmShown = false;
        lastStatus = null;
        lastStatusIndex = -1;
        tabMode = TabMode.WholeHouse;
    }

    /**
     * Static entry used by runWorkingStateUpdate callers to reach the private showPauseControl.
     */
    public static void forwardShowPauseControl(DeviceBriroLinDetailActivity activity) {
        activity.showPauseControl();
    }

    public static void forwardShowPlayControl(DeviceBriroLinDetailActivity activity) {
        activity.showPlayControl();
    }

    /**
     * Opens the map-save dialog over the current map list with the given preview, which may be
     * null. Picking a map to replace goes to onReplaceMapSelected, which closes the dialog only
     * after the device reports success.
     */
    private void showMapSaveDialog(Bitmap bitmap) {
        UpdateMapSaveDialog dialog = new UpdateMapSaveDialog(this);
        dialog.showDialog(device.getMmMapsRealData().getValue(), true, 1, bitmap, true,
                (replace, name) -> onReplaceMapSelected(dialog, replace, name));
    }

    /**
     * True in offline map mode (isInMapEditMode); the title's second right icon checks it before
     * opening room editing.
     */
    public static boolean isMapOperationBlocked(DeviceBriroLinDetailActivity activity) {
        return activity.isInMapEditMode();
    }

    /**
     * True when the chosen tab disagrees with the device: SelectZone while the device is not
     * sector-based, or PartZone while it is not in zone mode.
     */
    private boolean isZoneSelectionInvalid() {
        return (tabMode == TabMode.SelectZone && !device.isCleanModeSectorBased())
                || (tabMode == TabMode.PartZone && !device.isZoneModel());
    }

    public static void applyModeFromCallback(DeviceBriroLinDetailActivity activity, Mode mode) {
        activity.updateCleanAreaVisibility(mode);
    }

    /**
     * Opens the offline reconnect dialog through showOfflineReconnectDialog.
     */
    public static void forwardRefreshCleanControl(DeviceBriroLinDetailActivity activity) {
        activity.showOfflineReconnectDialog();
    }

    /**
     * Says whether the fault id appears among the secondary enum values of the fault-alarm config;
     * the answer becomes the hide-icon flag of a new fault entry. An empty id, a missing config or
     * an empty value list give false. The id is parsed as a decimal int, so "12" matches a list
     * holding 12, while a non-numeric id lands in the NumberFormatException branch and gives
     * false.
     */
    private boolean shouldShowFaultAlarm(String lastFaultId) {
        if (TextUtils.isEmpty(lastFaultId)) {
            return false;
        }

        DeviceFunConfigBean faultAlarmConfig = device.getFunctionalityProxy().getDeviceConfigFaultAlarm();
        List<Integer> values = null;
        if (faultAlarmConfig != null) {
            values = faultAlarmConfig.getFunc_dp_value_enum_secondary();
        }

        if (CollectionUtils.isEmpty(values)) {
            return false;
        }

        try {
            int faultId = Integer.parseInt(lastFaultId);
            return values.contains(faultId);
        } catch (NumberFormatException ignore) {
            return false;
        }
    }

    /**
     * Any running animation is cancelled first so two quick tab changes do not fight over
     * translationX. The target centres the indicator under the tab: tab x + tab width / 2 −
     * indicator width / 2; a 120 px tab at x 240 with a 40 px indicator gives 240 + 60 − 20 = 280.
     * With animate the move takes 180 ms, otherwise it jumps.
     */
    private void moveModeIndicator(@NonNull View target, boolean animate) {
        binding.vModeIndicator.animate().cancel();
        float targetX = target.getX() + target.getWidth() / 2f - binding.vModeIndicator.getWidth() / 2f;
        if (animate) {
            binding.vModeIndicator.animate()
                    .translationX(targetX)
                    .setDuration(180L)
                    .start();
        } else {
            binding.vModeIndicator.setTranslationX(targetX);
        }
    }

    /**
     * Static entry used by the startP2pTimeoutCheck ticks to resend the start command.
     */
    public static void forwardSwitchGo(DeviceBriroLinDetailActivity activity) {
        activity.sendSwitchGo();
    }

    /**
     * Static entry to show or hide the base-station loading spinner.
     */
    public static void forwardPartZoneLoading(DeviceBriroLinDetailActivity activity, boolean loading) {
        activity.setBaseStationLoading(loading);
    }

    /**
     * A tab switch needs confirmation when any of these holds: the device is returning to charge
     * or working, it is already in a sector-based or zone mode, or its status cannot be operated.
     * onModeTabSelected then calls showSwitchWarning instead of switching at once.
     */
    private boolean isCleaningBlocked() {
        return device.getStatusValue().isReturnChargingOrWorking()
                || device.isCleanModeSectorBased()
                || device.isZoneModel()
                || device.getStatusValue().getCanNotOperate();
    }

    /**
     * Acts only on the PartZone tab. With no drawn zones the hint asks for one and the button
     * becomes Disabled; with zones the count text is formatted with the value 1 and the button
     * shows Pause while working, Play otherwise. The add-zone button follows isOnlineMatch(device,
     * true).
     */
    private void updatePartialZoneUi() {
        if (!isPartZoneEnabled()) return;
        if (CollectionUtils.isEmpty(device.getPartialCleaning().getValue())) {
            binding.zoneCount.setText(AppStrings.getText(R.string.please_add_cleaning_zone));
            binding.zoneCount.setTextColor(ColorUtils.getBrandColorMainColor(this));
            applyCleanControlState(CleanControlButtonState.Disabled, 0);
        } else {
            binding.zoneCount.setText(String.format(
                    AppStrings.getText(R.string.text_max_cleaning_area_count).toString(),
                    1));
            binding.zoneCount.setTextColor(ColorUtils.getBrandColorMainColor(this));
            if (device.getStatusValue().isWorking()) {
                showPauseControl();
            } else {
                showPlayControl();
            }
        }
        setAddPartialAreaEnabled(SweeperOnlineMatcher.isOnlineMatch(device, true));
    }

    /**
     * Skipped while the activity is finishing or destroyed, when a dialog can no longer be
     * attached. The dialog is built once with the status it was given and reused while it exists;
     * only after its dismiss listener clears the field does a later report build a new dialog with
     * the new status.
     */
    private void showCleaningAbnormalDialog(String status) {
        if (isFinishing() || isDestroyed()) return;
        if (cleaningAbnormalDialog == null) {
            cleaningAbnormalDialog = new BaseStationCleaningAbnormalDialog(this, device, status);
            cleaningAbnormalDialog.setOnDismissListener(dialog -> cleaningAbnormalDialog = null);
        }
        if (cleaningAbnormalDialog != null && !cleaningAbnormalDialog.isShowing()) {
            cleaningAbnormalDialog.show();
        }
    }

    /**
     * Static entry that redraws the tab selection, with the flag as the animate argument.
     */
    public static void forwardApplyFlag(DeviceBriroLinDetailActivity activity, boolean value) {
        activity.updateModeTabs(value);
    }

    /**
     * Handler of the forbidden-zone setting button. In offline map mode it shows the reconnect
     * dialog; when isOnlineMatch(device, false) holds it does nothing; otherwise it opens
     * forbidden-zone editing with editForbid true.
     */
    private void applyCleaningState() {
        if (isInMapEditMode()) {
            showOfflineReconnectDialog();
            return;
        }
        if (SweeperOnlineMatcher.isOnlineMatch(device, false)) {
            return;
        }
        onForbidEditClick(true);
    }

    /**
     * Opens forbidden-zone editing with editForbid false; the reset button uses it.
     */
    private void clearCleaningState() {
        onForbidEditClick(false);
    }

    /**
     * Inserts the map-save tip at the head of faultList unless one is already there, so repeated
     * isSaveUpdateMap events keep a single entry.
     */
    private void addMapSaveFaultTip() {
        for (int i = 0; i < faultList.size(); i++) {
            if (faultList.get(i).getId().equals(DeviceFaultAdapter3.MapSaveKey)) {
                return;
            }
        }
        faultList.add(0, new DeviceFaultBean(DeviceFaultAdapter3.MapSaveKey, "",
                UIUtils.getString(R.string.text_map_save_go)));
        updateFaultList(faultList);
    }

    /**
     * Opens the suction and water settings dialog, blocked in offline map mode and on fast double
     * taps.
     */
    private void showCleaningSettingsDialog(View view) {
        if (isInMapEditMode()) {
            showOfflineReconnectDialog();
            return;
        }
        if (DoubleUtils.isFastDoubleClick()) return;

        BriroLinCleaningSettingsDialog dialog = new BriroLinCleaningSettingsDialog(mContext, device);

        // Reads the water gear without a null check, so the gear LiveData must already hold a
        // value when the dialog opens.
        int gear = device.getWaterGear().getValue().getSelectLevelIndex();

        // Example: with water gear index 1 these models get 2 here; onGearSelected subtracts one
        // again on the way back.
        boolean isM21502OrOtherDevice = DeviceFunctionConfiguration.INSTANCE.isM21502(device)
                || !DeviceFunctionConfiguration.INSTANCE.supportMapMultiFuncDeviceBriroLin(device.getModelName());

        // These devices count water levels from one instead of zero
        int selectIndex = (isM21502OrOtherDevice) ? gear + 1 : gear;

        dialog.setCleaningSetting(device.getSuctionLevel().getValue(), selectIndex);
        // Request code 10001 is passed with the dialog (showMapChoiceDialog uses 10002); the
        // user's choice comes back in onGearSelected.
        dialog.showDialog(10001, this::onGearSelected);
    }

    /**
     * Opens room editing, but only with a current map and an idle device. While returning to
     * charge, working or not operable, it asks to exit the task first, and the dialog callback
     * goes to onStopCleaningDialogResult, which sends pauseOrStopCleaning(false) when the callback
     * reports false.
     */
    private void openSectorEdit() {
        if (DoubleUtils.isFastDoubleClick()) return;
        if (device.getCurrentMap().getValue() == null) {
            ToastUtils.showToast(UIUtils.getString(R.string.sweeper_no_map_warning));
            return;
        }

        Status status = device.getStatusValue();
        if (status.isReturnChargingOrWorking() || status.getCanNotOperate()) {
            NewConfimDialog confirmDialog = new NewConfimDialog(this);
            confirmDialog.showCancelBut(true);

            String cancelAndText = UIUtils.getString(R.string.ikonw);
            String confirmAndText = UIUtils.getString(R.string.text_exit_task);
            confirmDialog.showDialog(
                    "",
                    UIUtils.getString(R.string.text_exit_task_tips),
                    cancelAndText,
                    confirmAndText,
                    this::pauseCleaningOnToggle
            );
        } else {
            // The selected rooms are cleared before the editor opens, so no previous selection is
            // carried into it.
            device.clearSelectRoomId();
            SectorEditActivity.Companion.startActivity(this, device);
        }
    }

    /**
     * Redraws the sweep/mop mode from currentMode; onWaterGearChanged uses it in mode 2.
     */
    private void applyStoredLevel() {
        applyLevel(currentMode);
    }

    /**
     * Forces ForceDisabled and returns true when isOnlineMatch(device, false) holds or the status
     * marks buttons unclickable. showPlayControl and showPauseControl stop at true, so they never
     * overwrite the forced state.
     */
    private boolean isButtonForceDisabled() {
        if (SweeperOnlineMatcher.isOnlineMatch(device, false)) {
            applyCleanControlState(CleanControlButtonState.ForceDisabled, 0);
            return true;
        }
        if (device.getStatusValue().getButtonUnClickAbleStatus()) {
            applyCleanControlState(CleanControlButtonState.ForceDisabled, 0);
            return true;
        }
        return false;
    }

    /**
     * Removes both pending steps before posting, so only one Wait timeout runs at a time and each
     * call restarts the countdown.
     */
    private void postCleanControlUpdate(long delayMs) {
        cancelPendingUpdates();
        binding.cleanControl.postDelayed(cleanControlUpdater, delayMs);
    }

    public static void ignoreFlag(boolean value) {
    }

    /**
     * Adds one plan zone on the map for drawn-zone cleaning.
     */
    private void onAddPlanZoneClick(View view) {
        binding.mapSurfaceViewOfWholeHouse.addPlanZone();
    }

    /**
     * Shows the no-map tip and hides the map-save tips; same effect as showNoMapTip.
     */
    private void showWholeHouseNoMapTip() {
        binding.wholeHouseNoMapTip.setVisibility(View.VISIBLE);
        binding.rlMapSaveTips.setVisibility(View.GONE);
    }

    /**
     * Dispatches the base-station button by model and current stationType. isM21502 and models
     * without multi-function support only send the charge command; others open the function dialog
     * for BASE or RETURN, send return-to-charge for PAUSE_RECHARGE, or send the STOP station
     * command for STOP_CLEANING and STOP_DUST_COLLECTION. Any other type does nothing.
     */
    private void onBaseStationFunctionClick(View view) {
        if (isInMapEditMode()) {
            showOfflineReconnectDialog();
            return;
        }

        if (DeviceFunctionConfiguration.INSTANCE.isM21502(device) || !DeviceFunctionConfiguration.INSTANCE.supportMapMultiFuncDeviceBriroLin(device.getModelName())) {
            sendChargeGoCommand();
        } else {

            if (device.getStationType().getValue() == BaseStationType.BASE || device.getStationType().getValue() == BaseStationType.RETURN) {
                showBaseStationDialog();
            } else if (device.getStationType().getValue() == BaseStationType.PAUSE_RECHARGE) {

                // The spinner shows until switchReturnCharge reports success; an error shows the
                // message as a toast.
                setBaseStationLoading(true);
                device.getCommandSendImpl().switchReturnCharge(new TuyaDevice.IDeviceHandelResult() {
                    @Override
                    public void onSuccess() {
                        setBaseStationLoading(false);
                    }

                    @Override
                    public void onError(@Nullable String errorCode, @Nullable String errorMessage) {
                        ToastUtils.show(errorMessage);
                    }
                });
            } else if (device.getStationType().getValue() == BaseStationType.STOP_CLEANING
                    || device.getStationType().getValue() == BaseStationType.STOP_DUST_COLLECTION) {

                device.getCommandSendImpl().publishBaseStationFunc(BaseStationCommand.STOP.getValue(), new TuyaDevice.IDeviceHandelResult() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(@Nullable String errorCode, @Nullable String errorMessage) {
                        ToastUtils.show(errorMessage);
                    }
                });
            }
        }
    }

    /**
     * Handler of the reset button: in offline map mode it shows the reconnect dialog, otherwise it
     * opens forbidden-zone editing with editForbid false.
     */
    private void onResetClick(View view) {
        if (isInMapEditMode()) {
            showOfflineReconnectDialog();
            return;
        }
        clearCleaningState();
    }

    /**
     * Sends the start/continue command. The button goes to Wait first. If P2P is down,
     * startP2pTimeoutCheck starts a timer that resends through this method on each early tick,
     * while this call still sends once now. On success mapDisposable is disposed and afterSwitchGo
     * stops the timer and shows Pause; an error leaves Wait for the timeout or the timer to end.
     */
    private void sendSwitchGo() {
        applyCleanControlState(CleanControlButtonState.Wait, 0);
        if (device == null) return;
        if (!((BriroLinDevice) device).isConnectP2P()) {
            // The timer's own resends come back here, but startP2pTimeoutCheck returns at once
            // while its subscription is live, so they do not stack.
            handleP2pDisconnected();
        }
        CommandSendKt.switchGoWithDefault(device.getCommandSendImpl(), new TuyaDevice.IDeviceHandelResult() {
            @Override
            public void onSuccess() {
                if (mapDisposable != null) {
                    mapDisposable.dispose();
                }
                afterSwitchGo();
            }

            @Override
            public void onError(@Nullable String code, @Nullable String error) {
            }
        });
    }

    /**
     * Sends pause with argument false and empty callbacks; the button is redrawn by
     * onStatusChanged when the device reports its new status.
     */
    private void onPauseStopClick(View view) {
        if (DoubleUtils.isFastDoubleClick()) return;

        device.getCommandSendImpl().pauseOrStopCleaning(false, new TuyaDevice.IDeviceHandelResult() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(@Nullable String errorCode, @Nullable String errorMessage) {
            }
        });
    }

    /**
     * Redraws the fault banner from the current faultList.
     */
    private void refreshFaultList() {
        updateFaultList(faultList);
    }

    /**
     * Shows the spot-cleaning-finished toast only if time lies less than 1200 ms before now.
     * Example: time = now − 500 shows it, time = now − 2000 does not.
     */
    public static void showPointCleaningTip(Long time) {
        Long currentTime = System.currentTimeMillis();
        Long elapsedTime = currentTime - time;
        if (elapsedTime < 1200) {
            ToastUtils.show(UIUtils.getString(R.string.text_point_cleaning_completion_tips));
        }
    }

    /**
     * Opens the custom cleaning dialog, blocked in offline map mode and on fast double taps.
     */
    private void showCustomCleaningDialog(View view) {
        if (isInMapEditMode()) {
            showOfflineReconnectDialog();
            return;
        }
        if (DoubleUtils.isFastDoubleClick()) return;

        new CustomCleaningDataDialog(this, device).show();
    }

    /**
     * Each step of the Wait timeout is posted on a different view (the button and the title), so
     * each must be removed from its own view.
     */
    private void cancelPendingUpdates() {
        binding.cleanControl.removeCallbacks(cleanControlUpdater);
        binding.title.removeCallbacks(titleUpdater);
    }

    /**
     * While loading, the spinner shows and the function icon, label and notice dim to 0.3. When
     * loading ends, the notice returns to full alpha, but the function stays dimmed if the device
     * is on its pile and the type is START_RECHARGE, the same rule updateBaseStationView uses.
     */
    private void setBaseStationLoading(boolean loading) {
        if (loading) {
            loadingAnimation.start();
            binding.ivStationLoading.setVisibility(View.VISIBLE);
            binding.ivBaseStationFunction.setAlpha(0.3f);
            binding.tvBaseStationFunction.setAlpha(0.3f);
            binding.tvNotify.setAlpha(0.3f);
        } else {
            loadingAnimation.stop();
            binding.ivStationLoading.setVisibility(View.INVISIBLE);
            binding.tvNotify.setAlpha(1f);
            if (baseStationStarting && device.getStationType().getValue() == BaseStationType.START_RECHARGE) {
                binding.ivBaseStationFunction.setAlpha(0.3f);
                binding.tvBaseStationFunction.setAlpha(0.3f);
            } else {
                binding.ivBaseStationFunction.setAlpha(1f);
                binding.tvBaseStationFunction.setAlpha(1f);
            }
        }
    }

    /**
     * Refreshes by calling refreshMap, which is reloadMap: it leaves the overlay and redraws the
     * offline UI.
     */
    private void onRefreshMapClick(View view) {
        refreshMap();
    }

    /**
     * Removes every entry except the map-save, map-loading and app-upgrade tips. With refresh
     * true, the banner is redrawn if anything was removed, or the frame is hidden if the list is
     * already empty; if nothing was removed and entries remain, nothing is redrawn.
     */
    private void clearUserFaultItems(boolean refresh) {
        boolean removed = false;
        Iterator<DeviceFaultBean> iterator = faultList.iterator();
        while (iterator.hasNext()) {
            DeviceFaultBean item = iterator.next();
            String id = item.getId();
            if (!id.equals(DeviceFaultAdapter3.MapSaveKey)
                    && !id.equals(DeviceFaultAdapter3.MapLoadingTipKey)
                    && !id.equals(DeviceFaultAdapter3.AppUpgradeTipKey)) {
                // Iterator.remove keeps the loop valid while entries are deleted from faultList
                // during the walk.
                iterator.remove();
                removed = true;
            }
        }

        if (refresh) {
            if (removed) {
                updateFaultList(faultList);
            } else if (faultList.isEmpty()) {
                binding.deviceFaultFrame.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Offline-map models in offline mode get the dedicated content from showOfflineNoMapView.
     * Everyone else gets the no-map image at 184 dp and a two-part text: a larger dark title line
     * and a grey tip with a clickable reconnect link.
     */
    private void showOfflineNoMapView2() {
        if (destroyed && isOfflineMapDevice()) {
            showOfflineNoMapView();
            return;
        }

        ViewGroup.LayoutParams imageParams = binding.whoseHouseNoMapImage.getLayoutParams();
        int imageSize = Extensions.getDp(184);
        imageParams.width = imageSize;
        imageParams.height = imageSize;
        binding.whoseHouseNoMapImage.setLayoutParams(imageParams);

        String imageUrl = device.getFunctionalityProxy().getDeviceNoMapImage();
        Glide.with(this).load(imageUrl).into(binding.whoseHouseNoMapImage);

        binding.whoseHouseNoMapText.setTextColor(
                ContextCompat.getColor(this, R.color.color_9EA2A8));
        binding.whoseHouseNoMapText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

        // First line is the offline title, the rest a tip with a clickable reconnect link
        String title = UIUtils.getString(R.string.device_is_offline);
        String linkText = UIUtils.getString(R.string.laser_offline_highlight_tip);
        // Example: title "Offline", linkText "Reconnect" and a tip format "Tap %s" give
        // "Offline\nTap Reconnect"; the title span covers characters 0–7 and the link span starts
        // at the index where "Reconnect" is found.
        String fullText = title + "\n"
                + String.format(UIUtils.getString(R.string.laser_offline_tip), linkText);

        SpannableString spannableString = new SpannableString(fullText);
        spannableString.setSpan(
                new ForegroundColorSpan(
                        ContextCompat.getColor(this, R.color.color_31323C)),
                0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(
                new AbsoluteSizeSpan(18, true),
                0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The link span covers the first occurrence of linkText in the full text.
        int linkStart = fullText.indexOf(linkText);
        int linkEnd = linkStart + linkText.length();

        spannableString.setSpan(
                new ForegroundColorSpan(
                        ContextCompat.getColor(this, R.color.text_color_blue_388dea)),
                linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(
                new AbsoluteSizeSpan(14, true),
                linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Tapping the link runs connectDevice with the model name. The underline is turned off, so
        // only the blue colour marks the link.
        spannableString.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        TuyaDeviceHandleUtils.getInstance().connectDevice(
                                DeviceBriroLinDetailActivity.this,
                                device.getModelName());
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                },
                linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A transparent highlight removes the coloured flash on tap, and LinkMovementMethod is
        // what lets a TextView pass taps to its ClickableSpan.
        binding.whoseHouseNoMapText.setHighlightColor(Color.TRANSPARENT);
        binding.whoseHouseNoMapText.setText(spannableString);

        LinkMovementMethod linkMovementMethod = (LinkMovementMethod) LinkMovementMethod.getInstance();
        binding.whoseHouseNoMapText.setMovementMethod(linkMovementMethod);
    }

    /**
     * Hides the offline banner and remembers that the user closed it.
     */
    private void onCloseOfflineBannerClick(View view) {
        offlineBannerClosed = true;
        binding.offlineMapBanner.setVisibility(View.GONE);
    }

    /**
     * The disabled look comes from grey text and a grey icon tint, not from alpha, so alpha is set
     * back to 1 in both states.
     */
    private void setAddPartialAreaEnabled(boolean enabled) {
        binding.addPartialAreaButton.setEnabled(enabled);
        binding.addPartialAreaButton.setAlpha(1f);
        binding.tvAddPartialAreaText.setTextColor(Color.parseColor(enabled ? "#9EA2A8" : "#C4C7CD"));
        if (enabled) {
            binding.ivAddPartialArea.clearColorFilter();
        } else {
            binding.ivAddPartialArea.setColorFilter(Color.parseColor("#C4C7CD"));
        }
    }

    /**
     * Needs the controller, a product id and a version. Before the screen is initialized it only
     * stores the version; the check then runs from consumePendingUpgradeCheck.
     */
    private void checkAppUpgrade(String appVersion) {
        if (upgradeTipController == null) {
            return;
        }
        if (TextUtils.isEmpty(thirdProductId) || TextUtils.isEmpty(appVersion)) {
            return;
        }
        // Until the screen is ready, keep the version for a later check
        if (!initialized) {
            pendingUpgradeVersion = appVersion;
            return;
        }
        upgradeTipController.check(thirdProductId, appVersion);
    }

    /**
     * Looks up the first map-save entry (-1 when there is none) and removes it. The banner is
     * redrawn either way, so this also works as a plain refresh.
     */
    private void removeMapSaveFaultTip() {
        int index = 0;
        while (true) {
            if (index >= faultList.size()) {
                index = -1;
                break;
            }
            if (faultList.get(index).getId().equals(DeviceFaultAdapter3.MapSaveKey)) {
                break;
            }
            index++;
        }
        if (index != -1) {
            faultList.remove(index);
        }
        updateFaultList(faultList);
    }

    /**
     * Restores Play or Pause 600 ms later through titleUpdater. It is skipped in offline mode, and
     * removing the old post first keeps only the latest one.
     */
    private void scheduleTitleUpdate() {
        if (destroyed) return;
        binding.title.removeCallbacks(titleUpdater);
        binding.title.postDelayed(titleUpdater, 600L);
    }

    /**
     * The field is cleared before the check, so the same version is not checked twice. Callers set
     * initialized first, so checkAppUpgrade does not store it again.
     */
    private void consumePendingUpgradeCheck() {
        if (TextUtils.isEmpty(pendingUpgradeVersion)) {
            return;
        }
        String version = pendingUpgradeVersion;
        pendingUpgradeVersion = null;
        checkAppUpgrade(version);
    }

    // While the map list is still being pulled or failed to load, waits and retries;
    // after three retries the start command is sent anyway.
    private boolean handleMapPullRetry() {
        // Returns true when the caller must not open the fast-mapping dialog now. The wait does
        // not retry by itself: it only puts the button into Wait and restores it after
        // RETRY_DELAY_MS, and the next tap comes back here. Trace while pulling: taps one to three
        // raise the count to 1, 2, 3; the fourth tap sends start and resets to 0.
        if (device.getMmMapPullingState() == MapPullingState.Pulling) {
            if (pullRetryCount >= 3) {
                pullRetryCount = 0;
                sendSwitchGo();
                return true;
            }
            pullRetryCount++;
            applyCleanControlState(CleanControlButtonState.Wait, 0);
            postCleanControlUpdate(RETRY_DELAY_MS);
            return true;
        }
        // A list that is neither pulling nor failed resets the count and returns false, so the
        // caller opens the fast-mapping dialog.
        if (!device.getMmMapListPullFailed()) {
            pullRetryCount = 0;
            return false;
        }
        if (pullRetryCount >= 3) {
            pullRetryCount = 0;
            sendSwitchGo();
            return true;
        }
        pullRetryCount++;
        applyCleanControlState(CleanControlButtonState.Wait, 0);
        // On a failed pull the cloud map list is requested again before the wait, so the next tap
        // may find it loaded.
        device.getMapProxy().getMultiMapsFromCloud();
        postCleanControlUpdate(RETRY_DELAY_MS);
        return true;
    }
    public AnimationDrawable stationLoadingAnimation;
    public Disposable stationDisposable;

    /**
     * True while reconnectOnForeground shows the preparation overlay. onMapReadyChanged clears it
     * and hides the overlay when the map is ready; onMapReadyChanged2 waits while it is set.
     */
    public boolean mapPreparing;

    /**
     * Last applied non-Wait state. refreshCleanControlState restores Play or Pause from it after
     * Wait, and the Disabled case changes the icon only when it is Play.
     */
    public CleanControlButtonState cleanButtonState = CleanControlButtonState.Play;
    public boolean pendingMapRefresh;
    public Runnable pendingRunnable;
    public boolean notifyRequested;
    public boolean notifyReady;

    /**
     * Every caller here passes the same icon as both arguments of ViewUtils.setImageButtonSrc.
     */
    private void setCleanControlImage(int image, int tmpImage) {
        ViewUtils.setImageButtonSrc(binding.cleanControl, image, tmpImage);
    }

    public static void emptyClickListener(View view) {}

    /**
     * First step of the Wait timeout. Every non-Wait state hides the spinner, so if it is still
     * visible no new state arrived in time, and the button is restored 600 ms later through
     * scheduleTitleUpdate; if the spinner is already gone nothing is done.
     */
    private void stopLoadingIfShown() {
        if (binding.ivCleanLoading.getVisibility() == View.VISIBLE) {
            scheduleTitleUpdate();
        }
    }

    /**
     * Maps the status to the subtitle text. Smart, Cleaning, SpotClean and WallClean share the
     * working text, GotoCharge and NonPlannedModeRecharge share the recharging text, and any
     * status not listed shows standby.
     */
    private String getStatusText(Status status) {
        switch (status) {
            case Paused:
                return UIUtils.getString(R.string.text_device_status_paused);
            case PosUnreachable:
                return UIUtils.getString(R.string.text_device_status_pos_unarrive);
            case GotoCharge:
            case NonPlannedModeRecharge:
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
            case CONTINUITY_CLEAR_CHARGING:
                return UIUtils.getString(R.string.continuity_Clear_charging);
            case Smart:
            case Cleaning:
            case SpotClean:
            case WallClean:
                return UIUtils.getString(R.string.text_device_status_working);
            case GotoWash:
                return UIUtils.getString(R.string.text_device_backwashing_status);
            case WashPaused:
                return UIUtils.getString(R.string.p1_status_backwash_pause);
            case WashMap:
                return UIUtils.getString(R.string.washing_mop);
            case Drying:
                return UIUtils.getString(R.string.status_drying);

            case FastmapingStatus:
                return UIUtils.getString(R.string.quick_mapping);
            case FASTMAPINGPAUSED:
                return UIUtils.getString(R.string.quick_mapping_paused);
            default:
                return UIUtils.getString(R.string.text_device_status_standby);
        }
    }

    /**
     * Second step of the Wait timeout. Play and Pause are restored from cleanButtonState, any
     * other stored state leaves the button as it is, and map editing is unlocked because the zone
     * start flows lock it while they wait.
     */
    private void refreshCleanControlState() {
        if (cleanButtonState == CleanControlButtonState.Play) {
            showPlayControl();
        } else if (cleanButtonState == CleanControlButtonState.Pause) {
            showPauseControl();
        }
        binding.mapSurfaceViewOfWholeHouse.setEditLocked(false);
    }

    /**
     * Formats the string resource with count, then shrinks to 12 dp and greys everything after the
     * first count.length() characters, so the format has to begin with the number. Example: count
     * "85" in a format yielding "85%" styles only the "%". An empty count becomes "0".
     */
    private void setTextWithGrayCount(MediumTextView view, int titleRes, String count) {
        if (TextUtils.isEmpty(count)) {
            count = "0";
        }
        String text = UIUtils.getString(titleRes, count);
        SpannableString spannableString = new SpannableString(text);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(UIUtils.getColor(R.color.color_999999));
        int start = count.length();
        int end = text.length();
        spannableString.setSpan(sizeSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        view.setText(spannableString);
    }

    /**
     * Observer of the spot-cleaning flag; it reads the status and the spot target again from the
     * device and redraws the subtitle and the target on the map. Skipped in offline mode.
     */
    private void refreshStatusAndPoint(Boolean isWorking) {
        if (destroyed) {
            return;
        }
        binding.title.setSubTitle(getStatusText(device.getStatus().getValue()));
        binding.mapSurfaceViewOfWholeHouse.drawPointCleaningTarget(device.getPositionCleaning());
    }

    /**
     * Shows the next future timer. The entry is hidden when offline, when there is no timer list,
     * or when no timer lies ahead. The time text is set at once, but the entry becomes visible
     * only 980 ms later through showTimeTaskEntry, which checks the online state again.
     */
    private void showNextTimeTask(TimerListData timerListData) {
        if (destroyed || !SweeperOnlineMatcher.isOnlineMatch(device, true)) {
            binding.timeTask.setVisibility(View.GONE);
            return;
        }

        if (timerListData == null || timerListData.getTimerList() == null
                || timerListData.getTimerList().isEmpty()) {
            binding.timeTask.setVisibility(View.GONE);
            return;
        }

        List<TimesInfoBean> taskList = TimeTaskHelper.getFutureRunningTimeTasks(
                timerListData.getTimerList());
        if (CollectionUtils.isEmpty(taskList)) {
            binding.timeTask.setVisibility(View.GONE);
            return;
        }

        binding.tvTimeTaskTime.setText(taskList.get(0).getTimeDesc());
        binding.getRoot().postDelayed(this::showTimeTaskEntry, 980L);
    }

    /**
     * Disabled views drop to alpha 0.4, enabled views return to 1.
     */
    private void setEnabledWithAlpha(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (enabled) {
            view.setAlpha(1f);
        } else {
            view.setAlpha(0.4f);
        }
    }

    public static ActivityDeviceBrirolinDetailBinding bindingOf(DeviceBriroLinDetailActivity activity) {
        return activity.binding;
    }

    /**
     * Closes the function dialog if it is showing and clears the field so the next tap builds a
     * new one.
     */
    private void dismissStationDialog() {
        if (baseStationDialog == null) {
            return;
        }
        if (baseStationDialog.isShowing()) {
            baseStationDialog.dismiss();
        }
        baseStationDialog = null;
    }

    /**
     * Ends the first-load overlay when map data becomes ready, unless a foreground reconnect is
     * preparing or the managed map list is still pulling. It then marks the screen initialized,
     * runs the held-back upgrade check and the device-off check, redraws the mode icon, and shows
     * the timer that onTimerListUpdated deferred.
     */
    private void onMapReadyChanged2(Boolean isMapReady) {
        if (destroyed || !isMapReady) {
            return;
        }
        if (binding.clMapPrepare.getVisibility() == View.VISIBLE
                && !mapPreparing && !isMapLoadPending()) {
            setMapPrepareVisible(false);

            initialized = true;
            consumePendingUpgradeCheck();
            checkOfflineDialog();
            refreshModeUi();
            if (hasTimer) {
                showNextTimeTask(device.getTimerListData().getValue());
            }
        }
    }

    public static TabMode tabModeOf(DeviceBriroLinDetailActivity activity) {
        return activity.tabMode;
    }

    /**
     * Sets the mode label; the meaning of mode differs by device kind. Integrated sweep/mop models
     * with partialModeEnabled: 2 sweeping, 1 sweeper_mode, anything else weep_and_mop; without it:
     * 1 sweeper_mode, else weep_and_mop. Other models: 0 sweeping, 2 sweeper_mode, 3
     * sweeper_custom, anything else weep_and_mop.
     */
    private void updateScanAndDragMode(Integer mode) {
        if (isSweepMopIntegrated()) {
            if (partialModeEnabled) {
                if (mode != null && mode == 2) {
                    binding.tvScanAndDragMode.setText(UIUtils.getString(R.string.sweeping));
                } else if (mode != null && mode == 1) {
                    binding.tvScanAndDragMode.setText(UIUtils.getString(R.string.sweeper_mode));
                } else {
                    binding.tvScanAndDragMode.setText(UIUtils.getString(R.string.weep_and_mop));
                }
            } else {
                binding.tvScanAndDragMode.setText((mode!=null && mode==1)?UIUtils.getString(R.string.sweeper_mode):UIUtils.getString(R.string.weep_and_mop));

            }
            setScanModeIcon(mode);
            return;
        }
        // The switch unboxes mode, so this branch needs a non-null value; the integrated branch
        // above tolerates null.
        switch (mode) {
            case 0:
                binding.tvScanAndDragMode.setText(UIUtils.getString(R.string.sweeping));
                break;
            case 2:
                binding.tvScanAndDragMode.setText(UIUtils.getString(R.string.sweeper_mode));
                break;
            case 3:
                binding.tvScanAndDragMode.setText(UIUtils.getString(R.string.sweeper_custom));
                break;
            default:
                binding.tvScanAndDragMode.setText(UIUtils.getString(R.string.weep_and_mop));
                break;
        }
        refreshModeIcon(mode);
    }

    /**
     * Passes the mode to setScanModeIcon.
     */
    private void refreshModeIcon(int mode) {
        setScanModeIcon(mode);
    }

    public static Disposable chargeDisposableOf(DeviceBriroLinDetailActivity activity) {
        return activity.chargeDisposable;
    }

    /**
     * Applies Pause unless the button is forced disabled, and routes the click to
     * onMainButtonClick.
     */
    private void showPauseControl() {
        if (isButtonForceDisabled()) {
            return;
        }
        applyCleanControlState(CleanControlButtonState.Pause, 0);
        binding.cleanControl.setOnClickListener(this::onMainButtonClick);
    }

    public static Disposable stationDisposableOf(DeviceBriroLinDetailActivity activity) {
        return activity.stationDisposable;
    }

    public static void emptyClickHandler(View view) {}

    /**
     * Applies Play and routes the click to onCleanButtonClick2. On the SelectZone tab the button
     * stays Disabled until at least one selected room id is 5 or higher. Example: [1, 7] counts
     * one and enables Play; [1, 2] counts none and leaves it Disabled.
     */
    private void showPlayControl() {
        if (isButtonForceDisabled()) {
            return;
        }
        if (isSelectZoneEnabled()) {
            List<Integer> selectedRoomIds = device.getSelectRoomId().getValue();
            int selected = 0;
            if (selectedRoomIds != null) {
                for (Integer id : selectedRoomIds) {
                    if (id != null && id >= 5) {
                        selected++;
                    }
                }
            }
            if (selected == 0) {
                applyCleanControlState(CleanControlButtonState.Disabled, 0);
                return;
            }
        }
        applyCleanControlState(CleanControlButtonState.Play, 0);
        binding.cleanControl.setOnClickListener(this::onCleanButtonClick2);
    }

    public static Disposable fastMappingDisposableOf(DeviceBriroLinDetailActivity activity) {
        return activity.fastMappingDisposable;
    }

    public static void ignoreViewClick(View view) {}

    public static SweeperDevice deviceOf(DeviceBriroLinDetailActivity activity) {
        return activity.device;
    }

    public static void swallowViewClick(View view) {}

    public static void consumeViewClick(View view) {}

    /**
     * Lets timer callbacks store their subscription so later checks and callbacks can dispose it.
     */
    public static void setChargeDisposable(DeviceBriroLinDetailActivity activity, Disposable disposable) {
        activity.chargeDisposable = disposable;
    }

    /**
     * Chooses the mode icon with the same device split as updateScanAndDragMode. Integrated
     * models: 2 sweeping, 1 mopping, else sweep_mop (only 1 and else without partialModeEnabled).
     * Other models: null or 0 sweeping, 1 sweep_mop, 2 mopping, any other value the custom icon.
     * Unlike the label method it accepts null.
     */
    private void setScanModeIcon(@Nullable Integer mode) {
        int icon;
        if (isSweepMopIntegrated()) {
            if (partialModeEnabled) {
                if (mode != null && mode == 2) {
                    icon = R.mipmap.ic_device_clean_mode_sweeping;
                } else if (mode != null && mode == 1) {
                    icon = R.mipmap.ic_device_clean_mode_mopping;
                } else {
                    icon = R.mipmap.ic_device_clean_mode_sweep_mop;
                }
            } else {
                icon = (mode != null && mode == 1)
                        ? R.mipmap.ic_device_clean_mode_mopping
                        : R.mipmap.ic_device_clean_mode_sweep_mop;
            }
        } else if (mode != null && mode != 0) {
            if (mode == 1) {
                icon = R.mipmap.ic_device_clean_mode_sweep_mop;
            } else if (mode == 2) {
                icon = R.mipmap.ic_device_clean_mode_mopping;
            } else {
                icon = R.mipmap.icon_func_room_clean_custom;
            }
        } else {
            icon = R.mipmap.ic_device_clean_mode_sweeping;
        }
        binding.ivScanAndDragMode.setImageResource(icon);
    }

    /**
     * Runs after initParams. mapDataReady starts false so the first-load overlay waits for fresh
     * data, and a map type of 0 becomes 99, which onCurrentMapTypeChanged neither treats as 0 nor
     * as 1.
     */
    private void initData() {
        device.getMapDataReady().setValue(Boolean.FALSE);
        if (device.getCurrentMapTypeValue() == 0) {
            device.getCurrentMapType().setValue(99);
        }
        deviceName = device.equipmentData.getName();
        thirdProductId = device.equipmentData.getThird_product_id_tuya();
        binding.setDevice(device);
        binding.title.setTitle(deviceName);
        adController = new DeviceDetailAdController(this, () -> getSweeperDeviceId());
        adController.requestDeviceDetailAdInfo(device.equipmentData.getId());
        // The cloud map list is requested at once; onMultiMapsChanged handles the answer once it
        // arrives.
        device.mapProxy.getMultiMapsFromCloud();
        // If map data was already fetched but there is no current map, readiness is set at once so
        // the overlay can close without waiting for a map that will not come.
        if (Boolean.TRUE.equals(device.isGetMapData().getValue()) && device.getCurrentMap().getValue() == null) {
            device.getMapDataReady().setValue(Boolean.TRUE);
        }
        device.isConnectSuccessP2P().observe(this, connected -> refreshStatusAndElectricity(connected));
        observeDeviceData();
    }

    /**
     * Sets up controls by model: fixed mode labels and icons for isM350WithoutMapInteraction or
     * isM21502, BASE or START_RECHARGE as the first station type, and the mode tabs only with M260
     * map interaction. It then wires the title, the map view and every button handler.
     */
    private void initView() {
        binding.cleanModeEntry.setVisibility(View.GONE);
        DeviceFunctionConfiguration configuration = DeviceFunctionConfiguration.INSTANCE;
        boolean isM21502 = configuration.isM21502(device);
        if (isM350WithoutMapInteraction() || isM21502) {
            binding.tvSuctionAndWaterLevel.setText(AppStrings.getText(isM21502 ? R.string.sweeping
                    : R.string.weep_and_mop));
            binding.ivSuctionAndWaterLevel.setImageResource(isM21502
                    ? R.mipmap.ic_device_clean_mode_sweeping
                    : R.mipmap.ic_device_clean_mode_sweep_mop);
        }
        boolean supportM260MapInteraction = configuration.supportM260MapInteraction(device);
        if (!configuration.isM21502(device) && configuration.supportMapMultiFuncDeviceBriroLin(device.getModelName())) {
            updateBaseStationView(BaseStationType.BASE);
        } else {
            updateBaseStationView(BaseStationType.START_RECHARGE);
        }
        if (supportM260MapInteraction) {
            binding.modelSelectFrame.setVisibility(View.VISIBLE);
            initTabs();
        } else {
            binding.modelSelectFrame.setVisibility(View.GONE);
        }
        binding.mapSurfaceViewOfWholeHouse.setPaintWidth(0.5f);
        binding.mapSurfaceViewOfWholeHouse.setRechargeIconSize(2.0f);
        List<String> helpTips = device.equipmentData.getInitHelpTipsConfigs();
        if (!CollectionUtils.isEmpty(helpTips)) {
            // 随机展示一条地图加载提示
            int tipIndex = new Random().nextInt(helpTips.size());
            binding.tvMapPrepare.setText(helpTips.get(tipIndex));
        }
        // The back arrow closes the screen. The right icon opens device settings with remote
        // control on and the other options picked by model; the second right icon opens room
        // editing unless offline map mode blocks it.
        binding.title.setClickListener(new SubTitleView.CallBack() {
            @Override
            public void onLeftClick() {
                super.onLeftClick();
                finish();
            }

            @Override
            public void onRightImgClick() {
                DeviceSettingActivity.Builder builder = new DeviceSettingActivity.Builder(DeviceBriroLinDetailActivity.this)
                        .setDevice(device)
                        .setNeedRemoteControl(true)
                        .setNeedFixedPointCleaning(isZoneCleanSupported());
                DeviceFunctionConfiguration configuration = DeviceFunctionConfiguration.INSTANCE;
                builder.setNeedCarpetCleaning(configuration.supportCarpetCleaningInAll(device))
                        .setNeedBaseStationSettings(!configuration.isM21502(device)
                                && configuration.supportMapMultiFuncDeviceBriroLin(device.getModelName()))
                        .build();
            }

            @Override
            public void onSecRightImgClick() {
                if (isMapOperationBlocked(DeviceBriroLinDetailActivity.this)) {
                    showOfflineReconnectDialog();
                    return;
                }
                openSecRightPage(DeviceBriroLinDetailActivity.this);
            }
        });
        binding.cleanModeEntry.setOnClickListener(this::onCleanModeEntryClick);
        binding.offlineMapBannerClose.setOnClickListener(this::onOfflineBannerClose);
        binding.mapSurfaceViewOfWholeHouse.setOnStuckSetRestrictedZoneClickListener(() -> onStuckSetRestrictedZoneClick());
        binding.suctionAndWaterLevel.setOnClickListener(this::showCleaningSettingsDialog);
        binding.tvMapSave.setOnClickListener(this::onMapSaveClick);
        binding.addPartialAreaButton.setOnClickListener(this::onAddPlanZoneClick);
        // Both fields point to the same AnimationDrawable, the background of ivStationLoading.
        stationLoadingAnimation = (AnimationDrawable) binding.ivStationLoading.getBackground();
        loadingAnimation = stationLoadingAnimation;
        binding.baseStationFunction.setOnClickListener(this::onBaseStationFunctionClick);
        // Waits for a layout pass where the map view is visible and has no device yet, then sets
        // the visible area above the control pad and gives it the device. setDevice makes the
        // condition false, and the listener removes itself, so this runs once.
        binding.mapSurfaceViewOfWholeHouse.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (binding.mapSurfaceViewOfWholeHouse.getVisibility() == View.VISIBLE) {
                            if (binding.mapSurfaceViewOfWholeHouse.device == null) {
                                updateWholeHouseMapVisibleArea();
                                binding.mapSurfaceViewOfWholeHouse.getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
                });
        binding.tvForbiddenSetting.setOnClickListener(this::onForbiddenSettingClick);
        binding.btnFinishPose.setOnClickListener(this::onFinishPoseClick);
        binding.scanAndDragMode.setOnClickListener(this::onScanAndDragModeClick);
        binding.timeTask.setOnClickListener(this::onTimingTaskClick);
    }

    public static void setPendingRunnable(DeviceBriroLinDetailActivity activity, Runnable runnable) {
        activity.pendingRunnable = runnable;
    }

    public static void setStationDisposable(DeviceBriroLinDetailActivity activity, Disposable disposable) {
        activity.stationDisposable = disposable;
    }

    /**
     * The notice shows only while the device is online, on its charging pile and its base station
     * reports a visible abnormality. Any other combination hides it.
     */
    private void updateNotifyVisibility() {
        if (!destroyed && baseStationStarting && baseStationAbnormal) {
            binding.tvNotify.setVisibility(View.VISIBLE);
            return;
        }
        binding.tvNotify.setVisibility(View.GONE);
    }

    public static void setFastMappingDisposable(DeviceBriroLinDetailActivity activity, Disposable disposable) {
        activity.fastMappingDisposable = disposable;
    }

    /**
     * Connects the fault adapter's upgrade banner to the controller: the open callback starts the
     * upgrade with its link, the close callback tells the controller. Both objects must exist, so
     * it runs right after the adapter is built.
     */
    private void bindUpgradeTipCallbacks() {
        if (faultAdapter != null && upgradeTipController != null) {
            faultAdapter.setAppUpgradeTipCallback(s -> openAppUpgrade(s));
            faultAdapter.setAppUpgradeTipCloseCallback(() -> onUpgradeBannerClosed());
        }
    }

    /**
     * Static entry for the dust-collection tip check.
     */
    public static void checkDustCollectionTipOf(DeviceBriroLinDetailActivity activity) {
        activity.checkDustCollectionTip();
    }

    /**
     * Observer of the P2P connection flag; it redraws the subtitle and battery from values read
     * again from the device.
     */
    private void refreshStatusAndElectricity(Boolean changed) {
        binding.title.setSubTitle(getStatusText(device.getStatus().getValue()));
        updateElectricityDisplay(device.getResidualElectricityValue());
    }

    private boolean shouldBlockOperation() {
        return isOperationBlocked();
    }

    /**
     * Switches the map to drawn-zone editing. In zone mode, or with partial cleaning set, the
     * selected plan square is reset. The add-zone frame hides only when zone clean, M260 map
     * interaction and zone mode all hold; the info frame shows in zone mode and the zone count
     * otherwise.
     */
    private void applyPartialEditMode() {
        binding.mapSurfaceViewOfWholeHouse.setEditType(MapSurfaceView.EditMode.Partial);
        boolean supportPartial = isZoneCleanSupported();
        boolean isZone = device.getMode().getValue() == Mode.Zone;
        if (isZone || Boolean.TRUE.equals(device.isPartialClean().getValue())) {
            resetPlanSquareSelect();
        }
        device.refreshMap();
        boolean hideAddPartialArea = supportPartial && DeviceFunctionConfiguration.INSTANCE.supportM260MapInteraction(
                device)&&isZone;
        binding.infoFrame.setVisibility(isZone ? View.VISIBLE : View.INVISIBLE);
        binding.zoneCount.setVisibility(!isZone ? View.VISIBLE : View.INVISIBLE);
        binding.wholeHouseNoMapTip.setVisibility(View.GONE);
        binding.rlMapSaveTips.setVisibility(View.GONE);
        binding.addPartialAreaFrame.setVisibility(hideAddPartialArea ? View.GONE : View.VISIBLE);
        updatePartialZoneUi();
        refreshFaultList();
    }

    public static void resetMapLoadingTipOf(DeviceBriroLinDetailActivity activity) {
        activity.resetMapLoadingTip();
    }

    /**
     * Counts selected ids of 5 or higher: [5, 6, 2] gives 2. Zero shows the add hint and, on the
     * SelectZone tab, makes the button Disabled. Otherwise the count is shown and the tab shows
     * Pause or Play, except while the Wait spinner is visible, so a pending command is not
     * overwritten.
     */
    private void updateZoneCount(List<Integer> list) {
        int mapCount = 0;
        if (list != null) {
            for (Integer i : list) {
                if (i != null && i >= 5) {
                    mapCount++;
                }
            }
        }
        if (mapCount == 0) {
            binding.zoneCount.setText(AppStrings.getText(R.string.please_add_clean_area));
            binding.zoneCount.setTextColor(ColorUtils.getBrandColorMainColor(this));
            if (isSelectZoneEnabled()) {
                applyCleanControlState(CleanControlButtonState.Disabled, 0);
            }
        } else {
            binding.zoneCount.setText(String.format(UIUtils.getString(R.string.sweeper_zone_count_zone_selected), mapCount));
            binding.zoneCount.setTextColor(ColorUtils.getBrandColorMainColor(this));
            if (isSelectZoneEnabled()) {
                if (binding.ivCleanLoading.getVisibility() != View.VISIBLE) {
                    boolean isCleaning = device.getStatusValue().isWorking();
                    if (isCleaning) {
                        showPauseControl();
                    } else {
                        showPlayControl();
                    }
                }
            }
        }
    }

    public static void switchTabModeOf(DeviceBriroLinDetailActivity activity, TabMode mode, boolean z) {
        activity.switchTabMode(mode, z);
    }
    /**
     * Dust-collection notice dialog, created once and reused; saveDustCollectionTip reads its
     * checkbox.
     */
    public NewConfimDialog confirmDialog4;

    /**
     * Observer of isOnChargingPile. It refreshes the notice, the suction icon and the battery
     * (skipped while the level is -1, the no-value marker), and on multi-function models
     * recomputes the station type, which updateStationType also stores in the device.
     */
    private void onChargingPileChanged(Boolean onPile) {
        baseStationStarting = Boolean.TRUE.equals(onPile);
        updateNotifyVisibility();
        refreshSuctionIcon();
        if (device.getResidualElectricityValue() != -1) {
            updateElectricityDisplay(device.getResidualElectricityValue());
        }
        DeviceFunctionConfiguration configuration = DeviceFunctionConfiguration.INSTANCE;
        if (!configuration.isM21502(device) && configuration.supportMapMultiFuncDeviceBriroLin(device.getModelName())) {
            updateBaseStationView(updateStationType(device.getStatusValue(), onPile));
        }
    }

    /**
     * Switches the map to room selection. Drawn zones are cleared first so the two kinds of
     * selection never coexist; then the count is refreshed, and the info frame shows only when the
     * device is already sector-based.
     */
    private void setSelectZoneMode() {
        device.clearPartialClean();
        binding.mapSurfaceViewOfWholeHouse.setEditType(MapSurfaceView.EditMode.SelectZoneCleaning);
        device.refreshMap();
        updateZoneCount((List) device.getSelectRoomId().getValue());
        boolean isSectorBased = device.getMode().getValue() == Mode.CleanModeSectorBased;
        binding.infoFrame.setVisibility(isSectorBased ? View.VISIBLE : View.INVISIBLE);
        binding.zoneCount.setVisibility(isSectorBased ? View.INVISIBLE : View.VISIBLE);
        binding.wholeHouseNoMapTip.setVisibility(View.GONE);
        binding.rlMapSaveTips.setVisibility(View.GONE);
        binding.addPartialAreaFrame.setVisibility(View.GONE);
        refreshFaultList();
    }

    public static Bitmap callBuildMapPreviewBitmap(DeviceBriroLinDetailActivity activity) {
        return activity.buildMapPreviewBitmap();
    }

    /**
     * Does nothing until the online-status fetch has finished. The cast requires device to be a
     * BriroLinDevice. Branch order sets priority: relocating first, then returning to charge with no
     * usable map, then the map-less modes Random, WallFollow and Spiral, then the no-map cases,
     * and otherwise a map is shown. Whichever branch runs, the tail always switches back to
     * whole-house editing.
     */
    private void isGetDeviceDetailed() {
        // Only now do the status and online flag give a reliable picture, so nothing is drawn
        // before the fetch finishes.
        if (!((BriroLinDevice) device).isGetOnlineStatusFinish()) {
            return;
        }
        Status status = device.getStatusValue();
        Boolean online = device.isOnline().getValue();
        if (status == Status.Relocating) {
            showNoMapImageTip(64, 64, "", UIUtils.getString(R.string.cleaning_mop_positioning_tip), getColor(R.color.color_31323C), R.drawable.positioning);
            showNoMapTip();
            updateForbiddenSettingState(0.3f, false);
        } else if (status == Status.NonPlannedModeRecharge && (!hasValidMapData() || !DeviceFunctionConfiguration.INSTANCE.supportM260MapInteraction(device))) {
            showNoMapTip();
            showNoMapImageTip(184, 184, "", UIUtils.getString(R.string.returning_chargee_tip), getColor(R.color.color_31323C), R.mipmap.img_recharge_no_map);
        } else if (device.getMode().getValue() == Mode.Random) {
            showNoMapTip();
            showNoMapImageTip(170, 170, UIUtils.getString(R.string.text_device_clear_mode_random_clear), UIUtils.getString(R.string.text_clear_mode_type_desc_smart), getColor(R.color.color_9EA2A8), R.mipmap.icon_clean_mode_random_new);
        } else if (device.getMode().getValue() == Mode.WallFollow) {
            showNoMapTip();
            showNoMapImageTip(170, 170, UIUtils.getString(R.string.text_device_clear_mode_wall_follow), UIUtils.getString(R.string.text_clear_mode_type_desc_wall_follow), getColor(R.color.color_9EA2A8), R.mipmap.icon_clean_mode_wall_follow_new);
        } else if (device.getMode().getValue() == Mode.Spiral) {
            showNoMapTip();
            showNoMapImageTip(170, 170, UIUtils.getString(R.string.text_device_clear_mode_fixed_point), UIUtils.getString(R.string.text_clear_mode_type_desc_spiral), getColor(R.color.color_9EA2A8), R.mipmap.icon_clean_mode_spiral_new);
        } else if (device.getCurrentMap().getValue() == null) {
            showNoMapTip();
            if (!Boolean.TRUE.equals(online)) {
                showOfflineNoMapView();
            } else if (status.isCharging()) {
                if (!Boolean.TRUE.equals(device.getSwitchSaveMap().getValue())) {
                    binding.wholeHouseNoMapTip.setVisibility(View.GONE);
                    binding.rlMapSaveTips.setVisibility(View.VISIBLE);
                } else {
                    showNoMapImageTip(184, 184, "", UIUtils.getString(R.string.charging_tip), getColor(R.color.color_31323C), R.mipmap.bg_m3_charging);
                }
            } else if (status == Status.GotoCharge) {
                showNoMapImageTip(184, 184, "", UIUtils.getString(R.string.returning_chargee_tip), getColor(R.color.color_31323C), R.mipmap.img_recharge_no_map);
            } else if (status == Status.Paused) {
                showNoMapImage(UIUtils.getString(R.string.no_map_start_sweep));
            } else if (!Boolean.TRUE.equals(device.getSwitchSaveMap().getValue())) {
                binding.wholeHouseNoMapTip.setVisibility(View.GONE);
                binding.rlMapSaveTips.setVisibility(View.VISIBLE);
            } else if (status.isWorkingOrPause()) {
                binding.rlMapSaveTips.setVisibility(View.GONE);
                binding.wholeHouseNoMapTip.setVisibility(View.GONE);
            } else {
                showNoMapImage(UIUtils.getString(R.string.sweeper_whole_house_no_map));
            }
        } else {
            updateForbiddenSettingState(1.0f, true);
            binding.rlMapSaveTips.setVisibility(View.GONE);
            // Right after relocating, cleaningInProgress keeps the tip up until onRelocateTimeout
            // clears it 800 ms later.
            if (!cleaningInProgress) {
                binding.wholeHouseNoMapTip.setVisibility(View.GONE);
            }
        }
        binding.mapSurfaceViewOfWholeHouse.setEditType(MapSurfaceView.EditMode.WholeHouse);
        binding.infoFrame.setVisibility(View.VISIBLE);
        binding.zoneCount.setVisibility(View.INVISIBLE);
        binding.addPartialAreaFrame.setVisibility(View.GONE);
        refreshFaultList();
    }

    public static int callMeasureTextWidth(DeviceBriroLinDetailActivity activity, TextView tab, int totalWidth) {
        return activity.measureTextWidth(tab, totalWidth);
    }

    /**
     * Returns the larger of the equal share and the width the label needs in bold plus compound
     * padding, so a selected, bold tab does not clip. Example: share 300 with text 250 and padding
     * 40 gives 300; text 320 with padding 40 gives 360.
     */
    private int measureTextWidth(TextView tab, int totalWidth) {
        TextPaint paint = new TextPaint(tab.getPaint());
        paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        int textWidth = (int) Math.ceil(Layout.getDesiredWidth(tab.getText(), paint));
        int desiredWidth = textWidth + tab.getCompoundPaddingLeft() + tab.getCompoundPaddingRight();
        return Math.max(totalWidth, desiredWidth);
    }

    private void updateTabAlpha() {
        // Online, the select-zone and part-zone tabs drop to 0.4 when there is no usable map or
        // during fast mapping. In offline mode they stay at 1.0, and showOfflineModeUi dims the
        // whole tab frame instead.
        float alpha = !destroyed && (!hasValidMapData() || device.getStatusValue().isFastMapping()) ? 0.4f : 1.0f;
        binding.tvModeSelectZone.setAlpha(alpha);
        binding.tvModePartZone.setAlpha(alpha);
    }

    public static TextView callGetTabView(DeviceBriroLinDetailActivity activity, TabMode mode) {
        return activity.getTabView(mode);
    }

    /**
     * isM21502 only gets the charging-station tip. Otherwise a new function dialog opens unless
     * one is already showing or the activity is going away.
     */
    private void showBaseStationFunctionDialog() {
        if (DeviceFunctionConfiguration.INSTANCE.isM21502(device)) {
            showStationTipDialog();
            return;
        }
        if (!isFinishing() && !isDestroyed()) {
            Dialog dialog = baseStationDialog;
            if (dialog == null || !dialog.isShowing()) {
                baseStationDialog = new BaseStationFunctionDialog(this, device);
                // Forget the dialog once it is closed so it can be shown again.
                baseStationDialog.setOnDismissListener(dialogInterface -> baseStationDialog = null);
                baseStationDialog.show();
            }
        }
    }

    public static boolean callIsZoneCleanSupported(DeviceBriroLinDetailActivity activity) {
        return activity.isZoneCleanSupported();
    }

    /**
     * Offline gives the offline text; continuous-clean charging overrides the device status;
     * otherwise the normal status text.
     */
    private String getDisplayStatusText(Status status) {
        if (!SweeperOnlineMatcher.isOnlineMatch(device, Boolean.TRUE)) {
            return UIUtils.getString(R.string.only_offline);
        }
        if (Boolean.TRUE.equals(device.getContinuityClearCharging().getValue())) {
            return getStatusText(Status.CONTINUITY_CLEAR_CHARGING);
        }
        return getStatusText(status);
    }

    private void onChargeGoClick() {
        sendChargeGoCommand();
    }

    /**
     * Models without do-not-disturb support get the m350 tip text. The dialog offers an ignore
     * checkbox, cannot be closed by tapping outside and has no cancel button; its callback stores
     * the ignore choice.
     */
    private void showDustCollectionDialog() {
        if (confirmDialog4 == null) {
            confirmDialog4 = new NewConfimDialog(this);
        }
        String defaultTip = UIUtils.getString(R.string.text_dust_collection_noise_tips);
        String tip = !device.functionalityProxy.getDeviceConfigSupportNotDisturb()
                ? UIUtils.getString(R.string.text_dust_collection_noise_tips_m350) : defaultTip;
        String confirmText = UIUtils.getString(R.string.ikonw);
        String ignoreText = UIUtils.getString(R.string.text_ignored_time_no_dust_collection);
        confirmDialog4.showIgnoreTips(true);
        confirmDialog4.setTitleTextSize(14);
        confirmDialog4.setBtnMargin(UIUtils.dp2Px(24));
        confirmDialog4.isClickBgCancel(false);
        confirmDialog4.showCancelBut(false);
        confirmDialog4.showDialog(tip, "", confirmText, ignoreText, checked -> saveDustCollectionTip(checked));
    }

    /**
     * Entry point of this screen. The device goes through the static slot that initParams reads,
     * since the Intent carries no extras.
     */
    public static void startActivity(Context context, BriroLinDevice device) {
        currentDevice = device;
        LogUtil.d("MainDeviceSwitch", "[DeviceBriroLinDetailActivity.startActivity] device=" + device.getDeviceId() + "@" + System.identityHashCode(device) + " model=" + device.getModelName());
        context.startActivity(new Intent(context, DeviceBriroLinDetailActivity.class));
    }

    public static boolean callSupportsSelectZoneClean(DeviceBriroLinDetailActivity activity) {
        return activity.supportsSelectZoneClean();
    }

    /**
     * Sets autoRefresh so the version is queried again when the user returns from the upgrade
     * page.
     */
    private void openDeviceUpgrade() {
        autoRefresh = true;
        DeviceUpgradeActivity.startActivity(mContext, device);
    }

    public static void callUseSelectedMap(DeviceBriroLinDetailActivity activity) {
        activity.useSelectedMap();
    }

    public static void callMoveModeIndicator(DeviceBriroLinDetailActivity activity, View view, boolean animate) {
        activity.moveModeIndicator(view, animate);
    }

    /**
     * Does nothing while the consumables status is 0. Otherwise it observes the shared consumables
     * data for this activity's lifecycle and asks for a fresh copy.
     */
    private void observeConsumables() {
        if (TuyaDeviceHandleUtils.getInstance().getConsumablesDataStatus() == 0) {
            return;
        }
        TuyaDeviceHandleUtils.getInstance().consumablesData.observe(this, this::updateConsumablesTips);
        TuyaDeviceHandleUtils.getInstance().getDeviceConsumablesData();
    }

    public static void emptyCheckedListener(boolean checked) {}

    public static void callOpenSectorEdit(DeviceBriroLinDetailActivity activity) {
        activity.openSectorEdit();
    }

    /**
     * Connects each device LiveData to its handler for this activity's lifecycle. Some sources
     * have two handlers: the map list drives onMapListLoaded and refreshMapEditState, and wind and
     * water gear each feed a ...2 handler, which keeps suction level and icon in step before
     * gearInitialized, and a plain handler, which redraws the sweep/mop mode after it.
     */
    private void observeDeviceData() {
        device.getBaseStationCleaningFault().observe(this, this::showStationCleaningAbnormal);
        device.getResetMapShow().observe(this, this::clearMapIfLarge);
        device.getDeviceNameChanged().observe(this, this::setPageTitle);
        device.getCurrentMap().observe(this, this::onMapInfoChanged);
        device.getFixedCleanFinish().observe(this, new BriroLinTimerObserver(0));
        device.isPositionCleaning().observe(this, this::refreshStatusAndPoint);
        device.getClearArea().observe(this, argument -> setClearTimeOrArea());
        device.getCleanTime().observe(this, argument -> setClearTimeOrArea());
        device.isOnline().observe(this, online -> onDeviceOnlineChanged((boolean) online));
        device.getMapDataReady().observe(this, this::onMapReadyChanged2);
        device.getTimerListData().observe(this, this::onTimerListUpdated);
        device.getCurrentMapType().observe(this, this::onCurrentMapTypeChanged);
        device.getMmMapsRealData().observe(this, this::onMapListLoaded);
        device.getMmMapsRealData().observe(this, argument -> refreshMapEditState());
        device.getMapLoadingTip().observe(this, argument -> refreshMapEditState());
        device.getFirmwareVersionBean().observe(this, this::onFirmwareVersionLoaded);
        device.getUpgradeDescData().observe(this, this::updateDialogContent);
        device.getStatus().observe(this, status -> onStatusChanged(status));
        // Continuous-clean charging changes the subtitle without any status change, so it needs
        // its own observer.
        device.getContinuityClearCharging().observe(this, b -> binding.title.setSubTitle(getDisplayStatusText(device.getStatus().getValue())));
        // A null battery value becomes -1, which updateElectricityDisplay shows as the no-data
        // placeholder.
        device.getResidualElectricity().observe(this, argument -> updateElectricityDisplay(argument == null ? -1 : argument));
        device.isOnChargingPile().observe(this, this::onChargingPileChanged);
        device.getBaseStationStatusData().observe(this, this::updateBaseStationAbnormality);
        device.getBaseStationLackWaterReminder().observe(this, enabled -> onLackWaterReminderChanged(enabled));
        device.getMode().observe(this, this::applyCleanMode);
        device.getPartialCleaning().observe(this, argument -> updatePartialZoneUi());
        device.getSelectRoomId().observe(this, this::refreshFaultListIfIdle);
        device.isPartialClean().observe(this, this::onMapEditStateChanged);
        device.getDeviceValueWindGear().observe(this, this::onWindGearChanged2);
        device.getWaterGear().observe(this, this::onWaterGearChanged2);
        device.getFaultAlarm().observe(this, this::updateFaultDisplay);
        device.isSaveUpdateMap().observe(this, this::onCurrentMapChanged);
        device.getMapSaving().observe(this, this::onMapSavingChanged);
        device.isMopOnly().observe(this, this::onScanAndDragModeChanged);
        device.getSweepMopSwitchMode().observe(this, this::onCurrentModeChanged);
        device.getDeviceValueWindGear().observe(this, this::onWindGearChanged);
        device.getWaterGear().observe(this, this::onWaterGearChanged);
    }

    public static void callPublishFastMapping(DeviceBriroLinDetailActivity activity) {
        activity.publishFastMapping();
    }

    /**
     * The controller adds its banner through appendUpgradeBanner, which appends to faultList and
     * redraws.
     */
    private void initAppUpgradeTip() {
        upgradeTipController = new DetailAppUpgradeTipController(this, this::appendUpgradeBanner);
    }

    /**
     * Redraws the fault banner. Offline devices without offline maps show none. Offline-map models
     * in offline mode keep only entries whose id appears in the fault-alarm enum list. An empty
     * result hides the frame. The adapter is built on first use with preview, close and load
     * callbacks; later calls hand it the new list.
     */
    private void updateFaultList(List<DeviceFaultBean> list) {
        if (isDeviceReady()) {
            binding.deviceFaultFrame.setVisibility(View.GONE);
            return;
        }
        List<DeviceFaultBean> faults;
        if (destroyed) {
            // Only keep the faults that belong to the alarm configuration.
            List<DeviceFaultBean> filtered = new ArrayList<>();
            if (list != null) {
                for (DeviceFaultBean bean : list) {
                    if (isFaultInAlarmConfig(bean)) {
                        filtered.add(bean);
                    }
                }
            }
            faults = filtered;
        } else {
            faults = list;
        }
        if (CollectionUtils.isEmpty(faults)) {
            binding.deviceFaultFrame.setVisibility(View.GONE);
            return;
        }
        CommonAdapter adapter = faultAdapter;
        if (adapter == null) {
            faultAdapter = new DeviceFaultAdapter3(mContext, R.layout.item_device_fault3, faults,
                    view -> showCurrentMapBitmap(view), view -> hideFaultFrame(view), bean -> handleFaultSelected(bean));
            faultAdapter.setMapLoadingTipCallback(new DeviceFaultAdapter3.MapLoadingTipCallback() {
                @Override
                public Bitmap getPreviewBitmap() {
                    return DeviceBriroLinDetailActivity.callBuildMapPreviewBitmap(DeviceBriroLinDetailActivity.this);
                }

                @Override
                public void onClose() {
                    DeviceBriroLinDetailActivity.callCloseMapLoadingTip(DeviceBriroLinDetailActivity.this);
                }

                @Override
                public void onLoad() {
                    DeviceBriroLinDetailActivity.callUseSelectedMap(DeviceBriroLinDetailActivity.this);
                }
            });
            bindFaultAdapterCallbacks();
            binding.rvDeviceFault.setLayoutManager(new LinearLayoutManager(mContext));
            binding.rvDeviceFault.setAdapter(faultAdapter);
        } else {
            adapter.setNewData(faults);
            faultAdapter.notifyItemRangeChanged(faults.size() - 1, faults.size());
        }
        binding.deviceFaultFrame.setVisibility(View.VISIBLE);
    }

    public static void callScheduleTitleUpdate(DeviceBriroLinDetailActivity activity) {
        activity.scheduleTitleUpdate();
    }

    /**
     * Picks the starting tab from the device mode: sector-based with a map and select-zone support
     * opens SelectZone, zone mode with a map opens PartZone, anything else or offline mode opens
     * WholeHouse. The select tab shows only when supported, and setupModeTabWidths styles the tabs
     * after layout.
     */
    private void initTabs() {
        if (!destroyed && device.getMode().getValue() == Mode.CleanModeSectorBased && hasValidMapData() && supportsSelectZoneClean()) {
            tabMode = TabMode.SelectZone;
        } else if (!destroyed && device.getMode().getValue() == Mode.Zone && hasValidMapData()) {
            tabMode = TabMode.PartZone;
        } else {
            tabMode = TabMode.WholeHouse;
        }
        lastStatus = device.getStatus().getValue();
        if (supportsSelectZoneClean()) {
            binding.tvModeSelectZone.setVisibility(View.VISIBLE);
            binding.tvModeSelectZone.setOnClickListener(this::onSelectZoneClick);
        } else {
            binding.tvModeSelectZone.setVisibility(View.GONE);
        }
        binding.tvModeWholeHouse.setOnClickListener(this::onWholeHouseClick);
        binding.tvModePartZone.setOnClickListener(this::onPartZoneClick);
        setupModeTabWidths();
    }

    /**
     * -1 or isOnlineMatch(device, false) show the empty placeholder, and only the latter also sets
     * the empty battery icon. Otherwise the icon is chosen and the percent text built; at 15 or
     * below the whole text turns red and the button becomes Disabled with the low-battery toast.
     * Example: 15 is red and disabled, 16 only greys the suffix.
     */
    private void updateElectricityDisplay(int elec) {
        if (elec == -1 || SweeperOnlineMatcher.isOnlineMatch(device, false)) {
            setTextWithGrayCount(binding.tvElectricity, R.string.text_percentage, UIUtils.getString(R.string.text_clear_record_null));
            if (SweeperOnlineMatcher.isOnlineMatch(device, false)) {
                binding.ivElectricity.setImageResource(R.mipmap.icon_electricity_detatil_null);
                return;
            }
            return;
        }
        updateBatteryIcon(elec);
        String per = String.valueOf(elec);
        String allElec = UIUtils.getString(R.string.text_percentage, per);
        SpannableString spannableString = new SpannableString(allElec);
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), per.length(), allElec.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        if (elec <= 15) {
            spannableString.setSpan(new ForegroundColorSpan(-65536), 0, allElec.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            applyCleanControlState(CleanControlButtonState.Disabled, R.string.sweeper_low_battery_fail_to_clean);
        } else {
            spannableString.setSpan(new ForegroundColorSpan(UIUtils.getColor(R.color.color_999999)), per.length(), allElec.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        binding.tvElectricity.setText(spannableString);
    }

    public static void callShowBaseStationSettings(DeviceBriroLinDetailActivity activity) {
        activity.showBaseStationSettings();
    }

    /**
     * Takes the device from the static slot and clears the slot, so the slot no longer keeps it
     * after the hand-over. Also reads whether the model supports a sweep-only mode.
     */
    private void initParams() {
        device = currentDevice;
        currentDevice = null;
        LogUtil.d("MainDeviceSwitch", "[DeviceBriroLinDetailActivity.initParam] brirolinDevice=" + device.getDeviceId() + "@" + System.identityHashCode(device));
        partialModeEnabled = DeviceFunctionConfiguration.INSTANCE.supportSweepOnlyModeBriroLin(device.getModelName());
    }

    /**
     * Charging, or sitting on the pile, shows the charging icon. Otherwise, unless
     * isOnlineMatch(device, false) holds, the level maps to steps of ten: exactly 100 gives 100,
     * 90–99 gives 90, down to 10–19 giving 10; 1–9 also gives 10 and 0 or below gives 0. Example:
     * 47 gives 40.
     */
    private void updateBatteryIcon(int percent) {
        int iconRes;
        if (device == null) {
            return;
        }
        if (device.getStatusForDisplay().isCharging() || Boolean.TRUE.equals(device.isOnChargingPile().getValue())) {
            binding.ivElectricity.setImageResource(R.mipmap.icon_charging);
            return;
        }
        if (!SweeperOnlineMatcher.isOnlineMatch(device, false)) {
            if (percent == 100) {
                iconRes = R.mipmap.ic_device_homepage_battery_100;
            } else if (percent >= 90) {
                iconRes = R.mipmap.ic_device_homepage_battery_90;
            } else if (percent >= 80) {
                iconRes = R.mipmap.ic_device_homepage_battery_80;
            } else if (percent >= 70) {
                iconRes = R.mipmap.ic_device_homepage_battery_70;
            } else if (percent >= 60) {
                iconRes = R.mipmap.ic_device_homepage_battery_60;
            } else if (percent >= 50) {
                iconRes = R.mipmap.ic_device_homepage_battery_50;
            } else if (percent >= 40) {
                iconRes = R.mipmap.ic_device_homepage_battery_40;
            } else if (percent >= 30) {
                iconRes = R.mipmap.ic_device_homepage_battery_30;
            } else if (percent >= 20) {
                iconRes = R.mipmap.ic_device_homepage_battery_20;
            } else if (percent >= 10) {
                iconRes = R.mipmap.ic_device_homepage_battery_10;
            } else if (percent > 0) {
                iconRes = R.mipmap.ic_device_homepage_battery_10;
            } else {
                iconRes = R.mipmap.ic_device_homepage_battery_0;
            }
            binding.ivElectricity.setImageResource(iconRes);
        }
    }
    /**
     * Offline reconnect dialog, rebuilt whenever it is not showing.
     */
    public NewConfimDialog confirmDialog2;
    /**
     * Timer of startP2pTimeoutCheck2 for fast mapping. publishFastMapping's callbacks read it to
     * tell whether a retry is still running.
     */
    public Disposable p2pDisposable;
    /**
     * showOfflineModeUi does nothing, and onOnlineStateChanged skips its refresh block, while this
     * is false.
     */
    public boolean pageReady = false;
    /**
     * When set, applyUsedMap clears the cleaning path before applying a map; applyUsedMap resets
     * it on each call.
     */
    public boolean needClearPath = false;

    // ==================== 工具方法 ====================

    public final boolean isEnumDescMissing(DeviceDpValueEnumBean enumBean) {
        // A null bean or an empty description both count as no fault.
        return enumBean == null || TextUtils.isEmpty(enumBean.getFunc_id_enum_desc());
    }

    /**
     * Observer of isMopOnly; gearInitialized takes its value. For integrated sweep/mop models with
     * true, a valid stored mode is applied and the mode button replaces the suction/water button;
     * with false the visibility is left alone. Other models show the suction/water button and hide
     * the mode button.
     */
    public final void onSweepMopModeChanged(Boolean enabled) {
        LogUtil.d(TAG, "==设备名称==" + device.getModelName());
        LogUtil.d(TAG, "==设备扫拖模式为==" + enabled);
        gearInitialized = Boolean.TRUE.equals(enabled);
        if (isSweepMopIntegrated()) {
            Integer value = device.getSweepMopSwitchMode().getValue();
            if (gearInitialized) {
                if (isValidSuctionLevel(value)) {
                    currentMode = value;
                    updateScanAndDragMode(value);
                }
                binding.scanAndDragMode.setVisibility(View.VISIBLE);
                binding.suctionAndWaterLevel.setVisibility(View.INVISIBLE);
            }
            return;
        }
        binding.scanAndDragMode.setVisibility(View.INVISIBLE);
        binding.suctionAndWaterLevel.setVisibility(View.VISIBLE);
    }

    /**
     * Result of the tab-switch warning. Only a confirmed answer pauses, with the stop flag set in
     * Smart or FastMapping mode; on failure the tabs are resynced to the device mode. An
     * unconfirmed answer leaves the current tab.
     */
    public final void pauseAndSwitchTab(final TabMode mode, boolean confirmed) {
        if (confirmed) {
            boolean smartOrMapping = device.getMode().getValue() == Mode.Smart
                    || device.getMode().getValue() == Mode.FastMapping;
            device.getCommandSendImpl().pauseOrStopCleaning(smartOrMapping, new TuyaDevice.IDeviceHandelResult() {
                @Override
                public void onSuccess() {
                    // Paused now, so the switch goes through without the blocking checks again.
                    switchTabMode(mode, false);
                }

                @Override
                public void onError(@Nullable String code, @Nullable String message) {
                    syncTabWithMode();
                }
            });
        }
    }

    /**
     * Shows the device-off dialog only after initialization, for models without offline maps, when
     * isOnlineMatch(device, true) fails and the activity is not finishing.
     */
    public final void checkShowDeviceOffDialog() {
        if (!isOfflineMapDevice() && initialized) {
            Boolean online = Boolean.TRUE;
            if (!SweeperOnlineMatcher.isOnlineMatch(device, online) && !isFinishing()) {
                showDeviceOffDialog();
            }
        }
    }

    /**
     * True when the fault id equals the enum id of any entry in the fault-alarm config list. A
     * null bean, an empty id, a missing config or an empty list give false.
     */
    public final boolean isConfiguredFault(DeviceFaultBean faultBean) {
        if (faultBean != null && !TextUtils.isEmpty(faultBean.getId())) {
            DeviceFunConfigBean deviceConfigFaultAlarm = device.functionalityProxy.getDeviceConfigFaultAlarm();
            if (deviceConfigFaultAlarm != null
                    && !CollectionUtils.isEmpty(deviceConfigFaultAlarm.getFunc_dp_value_enum_list())) {
                for (DeviceDpValueEnumBean enumBean : deviceConfigFaultAlarm.getFunc_dp_value_enum_list()) {
                    if (enumBean != null && TextUtils.equals(faultBean.getId(), enumBean.getFunc_id_enum())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Invalid modes are ignored. A valid mode is stored, and shown only once gearInitialized is
     * true.
     */
    public final void onSweepMopSwitchModeChanged(Integer mode) {
        LogUtil.d(TAG, "==当前模式为==" + mode);
        if (isValidSuctionLevel(mode)) {
            this.currentMode = mode;
            if (gearInitialized) {
                updateScanAndDragMode(mode);
            }
        }
    }

    public final void requestLatestOfflineMap() {
        // The token is captured before the asynchronous request so applyOfflineMap can drop an
        // answer that arrives after the token has moved on. The answer is passed through
        // applyOfflineMapOnUi to reach the main thread.
        final int requestMapIndex = currentMapIndex;
        ((BriroLinDevice) this.device).getLatestOfflineMap(data -> applyOfflineMapOnUi(requestMapIndex, data));
    }

    /**
     * Acts only after gearInitialized. Integrated models redraw the mode from currentMode; others
     * refresh the suction icon unless the mode is 2. A null currentMode counts as 0.
     */
    public final void onWindGearChanged(WindGearData data) {
        if (gearInitialized) {
            LogUtil.d(TAG, "==当前的档位为=" + data.getSelectLevelIndex());
            Integer modeValue = this.currentMode;
            int mode = modeValue == null ? 0 : modeValue.intValue();
            if (isSweepMopIntegrated()) {
                applyPendingMapType();
                return;
            }
            if (mode != 2) {
                refreshStatusDisplay();
            }
        }
    }

    /**
     * Load action of the map-loading tip: applies the in-use or first saved map on the device,
     * refused with a toast while a cleaning task runs.
     */
    public final void useSelectedMap() {
        MapEditInfoBean mapInfo = getUsedMapInfo();
        if (mapInfo != null && device != null) {
            if (!isNotCleaning()) {
                ToastUtils.show(com.quatator.robotlife.R.string.text_device_working_use_map_tips);
                return;
            }
            device.mapProxy.useMap(mapInfo.getMapID(), new TuyaDevice.IDeviceHandelResult() {
                @Override
                public void onError(@Nullable String code, @Nullable String message) {
                    ToastUtils.show(com.quatator.robotlife.R.string.text_use_unsuccessfully);
                }

                @Override
                public void onSuccess() {
                    ToastUtils.show(com.quatator.robotlife.R.string.text_use_success);
                }
            });
        }
    }

    /**
     * Acts only in offline map mode and when the dialog is not already showing. The dialog has a
     * close icon, no cancel button, cannot be closed with back, and its callback is empty.
     */
    public final void showOfflineReconnectDialog() {
        if (isInMapEditMode() && !isFinishing() && !isDestroyed()) {
            Dialog dialog = confirmDialog2;
            if (dialog == null || !dialog.isShowing()) {
                this.confirmDialog2 = new NewConfimDialog(this);
                this.confirmDialog2.showCancelImg(true);
                this.confirmDialog2.showCancelBut(false);
                this.confirmDialog2.setContentCenter(true);
                this.confirmDialog2.setButtonTextCenter(true);
                this.confirmDialog2.setCanback(false);
                String deviceNameDesc = TextUtils.isEmpty(deviceName) ? "" : deviceName;
                this.confirmDialog2.showDialog(
                        AppStrings.getString(com.quatator.robotlife.R.string.text_dialog_title_device_off, deviceNameDesc),
                        UIUtils.getString(com.quatator.robotlife.R.string.offline_reconnect_desc),
                        UIUtils.getString(com.quatator.robotlife.R.string.text_ok), "", confirmed -> {
                        });
            }
        }
    }

    public final boolean isPartZoneMode() {
        return supportsZoneClean() && tabMode == TabMode.PartZone;
    }

    /**
     * After gearInitialized: integrated models redraw from currentMode; others refresh the suction
     * icon unless the mode is 2, and in mode 2 redraw the stored mode.
     */
    public final void onWaterGearChanged(WaterGearData data) {
        if (!gearInitialized) return;
        LogUtil.d(TAG, "==当前的水量为=" + data.getSelectLevelDesc());
        Integer modeValue = this.currentMode;
        int mode = modeValue == null ? 0 : modeValue.intValue();
        if (isSweepMopIntegrated()) {
            applyPendingMapType();
            return;
        }
        if (mode != 2) {
            refreshStatusDisplay();
            return;
        }
        applyStoredLevel();
    }

    /**
     * Generic no-map look: the device's no-map image at 184 dp, the type title hidden, and the
     * hint in grey.
     */
    public final void showNoMapImage(String text) {
        String deviceNoMapImage = device.functionalityProxy.getDeviceNoMapImage();
        Glide.with(this).load(deviceNoMapImage).into(binding.whoseHouseNoMapImage);
        ViewGroup.LayoutParams layoutParams = binding.whoseHouseNoMapImage.getLayoutParams();
        layoutParams.width = Extensions.getDp(184);
        layoutParams.height = Extensions.getDp(184);
        binding.whoseHouseNoMapImage.setLayoutParams(layoutParams);
        binding.noMapTypeDesc.setVisibility(View.GONE);
        binding.whoseHouseNoMapText.setTextColor(getColor(com.quatator.robotlife.R.color.color_9EA2A8));
        binding.whoseHouseNoMapText.setText(text);
    }

    /**
     * Builds the offline screen once pageReady: offline subtitle, clean-area row as in Smart mode,
     * whole-house editing, then tabs or mode entry as the model allows. While the overlay is up
     * all no-map content is hidden; without a map the offline no-map view shows; with one the
     * offline banner may show.
     */
    public final void showOfflineModeUi() {
        if (!pageReady) {
            return;
        }
        binding.title.setSubTitle(UIUtils.getString(com.quatator.robotlife.R.string.only_offline));
        updateCleanAreaVisibility(Mode.Smart);
        binding.mapSurfaceViewOfWholeHouse.setEditType(MapSurfaceView.EditMode.WholeHouse);
        binding.infoFrame.setVisibility(View.VISIBLE);
        binding.zoneCount.setVisibility(View.INVISIBLE);
        binding.addPartialAreaFrame.setVisibility(View.GONE);
        binding.rlMapSaveTips.setVisibility(View.GONE);
        binding.btnFinishPose.setVisibility(View.GONE);
        if (needsFaultDisplay()) {
            binding.modelSelectFrame.setVisibility(View.VISIBLE);
            binding.cleanModeEntry.setVisibility(View.GONE);
        } else {
            binding.modelSelectFrame.setVisibility(View.GONE);
            updateCleanModeEntry();
        }
        boolean hasMap = hasValidMapData();
        if (binding.clMapPrepare.getVisibility() == View.VISIBLE) {
            binding.wholeHouseNoMapTip.setVisibility(View.GONE);
            binding.brirolinOfflineNoMapContent.setVisibility(View.GONE);
            binding.offlineMapBanner.setVisibility(View.GONE);
        } else if (!hasMap) {
            showNoMapTip();
            showOfflineNoMapView2();
            binding.offlineMapBanner.setVisibility(View.GONE);
        } else {
            binding.wholeHouseNoMapTip.setVisibility(View.GONE);
            binding.brirolinOfflineNoMapContent.setVisibility(View.GONE);
            updateOfflineMapBanner();
        }
        updateSecRightVisibility(View.VISIBLE);
        setClearTimeOrArea();
        binding.timeTask.setVisibility(View.GONE);
        updateForbiddenSettingState(0.3f, false);
        // Controls are made clickable at full alpha so their handlers can show the reconnect
        // dialog, which they do in offline map mode; the tab frame is dimmed, the clean button
        // forced disabled and map editing locked.
        enableViewAsActive(binding.suctionAndWaterLevel);
        enableViewAsActive(binding.scanAndDragMode);
        updateBaseStationView(device.getStationType().getValue());
        enableViewAsActive(binding.baseStationFunction);
        binding.tvNotify.setVisibility(View.GONE);
        binding.ivStationLoading.setVisibility(View.INVISIBLE);
        setCleanModeEntryEnabled(false);
        binding.modelSelectFrame.setAlpha(0.4f);
        binding.tvModeWholeHouse.setEnabled(true);
        binding.tvModeWholeHouse.setClickable(true);
        if (supportsSelectZoneClean()) {
            binding.tvModeSelectZone.setEnabled(true);
            binding.tvModeSelectZone.setClickable(true);
        }
        binding.tvModePartZone.setEnabled(true);
        binding.tvModePartZone.setClickable(true);
        applyCleanControlState(CleanControlButtonState.ForceDisabled, 0);
        binding.mapSurfaceViewOfWholeHouse.setEditLocked(true);
        refreshFaultList();
    }

    public final void onSelectZoneTabClick(View view) {
        switchTab(TabMode.SelectZone, true);
    }

    /**
     * Offline on an offline-map model, once the online-status fetch finished, enters offline map
     * mode and stops. Otherwise, online closes the confirm dialog, leaves offline map mode and
     * restores Play, battery and timer, while offline forces the button disabled. Both then update
     * the enabled states, and going offline also shows the offline no-map view and the device-off
     * dialog.
     */
    public final void onOnlineStateChanged(boolean online) {
        boolean ready = this.pageReady;
        if (!online && ((BriroLinDevice) device).isGetOnlineStatusFinish() && isOfflineMapDevice()) {
            enterMapEditMode();
            return;
        }
        if (online) {
            NewConfimDialog dialog = confirmDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            exitMapEditMode();
            showPlayControl();
            if (device.getResidualElectricityValue() != -1) {
                updateElectricityDisplay(device.getResidualElectricityValue());
            }
            if (initialized) {
                showNextTimeTask(device.getTimerListData().getValue());
            }
        } else {
            applyCleanControlState(CleanControlButtonState.ForceDisabled, 0);
        }
        updateTabAlpha();
        binding.title.setSubTitle(getStatusText(device.getStatus().getValue()));
        setEnabledWithAlpha(binding.baseStationFunction, online);
        setEnabledWithAlpha(binding.suctionAndWaterLevel, online);
        setEnabledWithAlpha(binding.scanAndDragMode, online);
        setAddPartialAreaEnabled(online && isPartZoneMode());
        setEnabledWithAlpha(binding.btnFinishPose, online);
        setCleanModeEntryEnabled(online);
        updateForbiddenSettingState(online && device.getCurrentMap().getValue() != null ? 1.0f : 0.3f, online);
        if (!online) {
            updateCleanAreaVisibility(Mode.Smart);
            showOfflineNoMapView2();
            checkShowDeviceOffDialog();
        }
        // ready is captured at entry; only on a ready page are the managed map, tabs, map state
        // and faults refreshed, and new data and the cloud map list requested.
        if (ready) {
            // With map type 1 and a managed map in use, that map is applied right away while the
            // device is idle.
            if (device.getCurrentMapTypeValue() == 1) {
                MapEditInfoBean currentUsedMapFromMapManager = device.getCurrentUsedMapFromMapManager();
                if (currentUsedMapFromMapManager != null && isIdleStatus()) {
                    applyUsedMap(currentUsedMapFromMapManager);
                }
            }
            syncTabWithMode();
            refreshMapEditState();
            refreshPoseModeUi();
            refreshFaultList();
            device.functionalityProxy.getDeviceLatestData();
            device.mapProxy.getMultiMapsFromCloud();
        }
    }

    public final boolean isSelectZoneMode() {
        return supportsSelectZoneClean() && tabMode == TabMode.SelectZone;
    }

    public final void onWholeHouseTabClick(View view) {
        switchTab(TabMode.WholeHouse, true);
    }

    /**
     * Start path with a mapping flag. The button goes to Wait; without P2P it only starts the
     * retry timer, whose ticks call sendSwitchGo. On success a mapping start only shows a toast,
     * while any other start also switches the mode to Smart when it differs.
     */
    public final void startCleaning(final boolean mappingStart) {
        if (device == null) {
            return;
        }
        applyCleanControlState(CleanControlButtonState.Wait, 0);
        if (!((BriroLinDevice) device).isConnectP2P()) {
            startP2pTimeoutCheck();
            return;
        }
        CommandSendKt.switchGoWithDefault(device.commandSendImpl, new TuyaDevice.IDeviceHandelResult() {
            @Override
            public void onSuccess() {
                if (mappingStart) {
                    ToastUtils.show(UIUtils.getString(com.quatator.robotlife.R.string.start_cleaning_mapping));
                    return;
                }
                Object value = DeviceBriroLinDetailActivity.getDevice(DeviceBriroLinDetailActivity.this).getMode().getValue();
                Mode mode = Mode.Smart;
                if (value != mode) {
                    DeviceBriroLinDetailActivity.this.device.commandSendImpl.publishMode(mode, null);
                }
            }

            @Override
            public void onError(@Nullable String code, @Nullable String message) {
            }
        });
    }

    /**
     * The 20 s failure timer starts only when the dialog was not already showing, so repeated
     * calls do not restart it. The show listener resets the dialog view each time it appears.
     */
    public final void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);
        }
        if (!loadingDialog.isShowing()) {
            scheduleDelayedRefresh();
        }
        loadingDialog.setOnShowListener(dialog -> onLoadingDialogCancel(dialog));
        loadingDialog.showDialog();
    }

    public final void onPartZoneTabClick(View view) {
        switchTab(TabMode.PartZone, true);
    }

    /**
     * Smart mode with the device neither working nor paused; the start flow then may offer mapping
     * or ask about the start position.
     */
    public final boolean isSmartModeIdle() {
        return device.getMode().getValue() == Mode.Smart && !device.getStatusValue().isWorkingOrPause();
    }

    public final void onSuctionLevelChanged() {
        refreshSuctionIcon();
    }

    /**
     * Adds the map-loading tip once, right after the map-save tip if there is one, otherwise at
     * the top. Example: [MapSave, fault] becomes [MapSave, MapLoading, fault].
     */
    public final void addMapLoadingTip() {
        int insertIndex = 0;
        for (int i = 0; i < faultList.size(); i++) {
            if (DeviceFaultAdapter3.MapLoadingTipKey.equals(faultList.get(i).getId())) {
                return;
            }
        }
        for (int i = 0; i < faultList.size(); i++) {
            if (DeviceFaultAdapter3.MapSaveKey.equals(faultList.get(i).getId())) {
                insertIndex = i + 1;
                break;
            }
        }
        faultList.add(insertIndex, new DeviceFaultBean(DeviceFaultAdapter3.MapLoadingTipKey, "",
                UIUtils.getString(com.quatator.robotlife.R.string.text_map_loading)));
        updateFaultList(faultList);
    }

    /**
     * M350 series models without M260 map interaction; they get the mode entry and fixed sweep/mop
     * labels.
     */
    public final boolean isM350SeriesLimited() {
        EquipmentConfig.Companion companion = EquipmentConfig.Companion;
        return companion.isInDeviceSeries(device.getModelName(), companion.getM350Series())
                && !DeviceFunctionConfiguration.INSTANCE.supportM260MapInteraction(device);
    }

    /**
     * Applies the settings dialog's choice. A SuctionLevel different from the current one is sent.
     * The water index is sent only when the gear has an enum value, the index differs from the
     * current one and the model is in neither the M215 series nor isM21502.
     */
    public final void onGearSelected(Object selected, int index, String desc) {
        if (selected instanceof SuctionLevel && selected != device.getSuctionLevel().getValue()) {
            setSuctionLevel((SuctionLevel) selected);
        }
        DeviceFunctionConfiguration configuration = DeviceFunctionConfiguration.INSTANCE;
        // For M21502 or devices without BriroLin map multi-function support, the passed index is one
        // above the water gear index and is shifted down. Example: 3 becomes 2.
        if (configuration.isM21502(device) || !configuration.supportMapMultiFuncDeviceBriroLin(device.getModelName())) {
            index--;
        }
        WaterGearData value = device.getWaterGear().getValue();
        if (!TextUtils.isEmpty(value.getEnumValue()) && index != value.getSelectLevelIndex()) {
            EquipmentConfig.Companion companion = EquipmentConfig.Companion;
            if (!companion.isInDeviceSeries(device.getModelName(), companion.getM215Series())
                    && !configuration.isM21502(device)) {
                setWaterLevel(index);
            }
        }
    }

    /**
     * Needs a usable map. While returning or working it asks first, and the answer goes to
     * pauseCleaning, which only pauses on true; the editor is not opened from that path. Otherwise
     * ForbidEditActivity opens with the edit flag.
     */
    public final void openForbidEdit(final boolean editForbid) {
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        if (!hasValidMapData()) {
            ToastUtils.showToast(UIUtils.getString(com.quatator.robotlife.R.string.sweeper_no_map_warning));
            return;
        }
        if (device.getStatusValue().isReturnChargingOrWorking()) {
            NewConfimDialog dialog = new NewConfimDialog(mContext);
            String confirmText = UIUtils.getString(com.quatator.robotlife.R.string.text_confirm);
            String cancelText = UIUtils.getString(com.quatator.library.R.string.text_cancel);
            String content = UIUtils.getString(com.quatator.robotlife.R.string.text_change_clean_mode_forbidden_tips);
            dialog.showCancelBut(true);
            dialog.showDialog("", content, confirmText, cancelText, confirmed -> pauseCleaning(editForbid, confirmed));
            return;
        }
        ForbidEditActivity.Companion.startActivity(mContext, device, editForbid);
    }

    /**
     * No-map content for offline-map models in offline mode: image, title, reconnect text and a
     * blue underlined help link that opens page 10023 through H5PagesMapConfigsUitils.
     */
    public final void showOfflineNoMapContent() {
        binding.wholeHouseNoMapTip.setVisibility(View.GONE);
        binding.brirolinOfflineNoMapContent.setVisibility(View.VISIBLE);
        Glide.with(this).load(device.functionalityProxy.getDeviceNoMapImage()).into(binding.brirolinOfflineNoMapImage);
        binding.brirolinOfflineNoMapTitle.setText(UIUtils.getString(com.quatator.robotlife.R.string.offline_no_map_title));
        String reconnectDesc = UIUtils.getString(com.quatator.robotlife.R.string.offline_reconnect_desc);
        String wifiProblem = UIUtils.getString(com.quatator.robotlife.R.string.text_device_connect_wifi_problem);
        String text = reconnectDesc + "\n\n" + wifiProblem;
        SpannableString spannable = new SpannableString(text);
        // The link span covers the last wifiProblem.length() characters, which is exactly the
        // appended help text.
        int start = text.length() - wifiProblem.length();
        int end = text.length();
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,
                com.quatator.robotlife.R.color.text_color_blue_388dea)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                H5PagesMapConfigsUitils.gotoActivity(DeviceBriroLinDetailActivity.this, 10023);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint paint) {
                paint.setColor(ContextCompat.getColor(DeviceBriroLinDetailActivity.this,
                        com.quatator.robotlife.R.color.text_color_blue_388dea));
                paint.setUnderlineText(true);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.brirolinOfflineNoMapText.setHighlightColor(0);
        binding.brirolinOfflineNoMapText.setText(spannable);
        binding.brirolinOfflineNoMapText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public final boolean supportsFastMapping() {
        return DeviceFunctionConfiguration.INSTANCE.supportFastMappingBriroLin(device);
    }

    public final boolean canShowPartZone() {
        return supportsZoneClean();
    }

    public final void onMapManagementClick(View view) {
        MapManagementActivity.startActivity(mContext, device);
    }

    /**
     * The button goes to Wait and, without P2P, the retry timer starts; the command is also sent
     * once now, and the timer repeats it on each early tick.
     */
    public final void startFastMapping() {
        applyCleanControlState(CleanControlButtonState.Wait, 0);
        if (!((BriroLinDevice) device).isConnectP2P()) {
            startP2pTimeoutCheck2();
        }
        publishFastMapping();
    }

    /**
     * Forbidden zones are set before the map, so observers of the current map, which setValue runs
     * at once, already see the matching zones.
     */
    public final void applyUsedMap(MapEditInfoBean mapInfo) {
        if (needClearPath) {
            clearCleaningPath();
        }
        needClearPath = false;
        device.getForbiddenZone().setValue(MapDataHelper.Companion.getForbidDrawSquareBean(mapInfo.getForbidData()));
        device.getCurrentMap().setValue(mapInfo);
    }

    public final boolean supportsZoneClean() {
        return DeviceFunctionConfiguration.INSTANCE.supportZoneCleanBriroLin(device);
    }

    /**
     * Sends the fast-mapping command. Success disposes the P2P timer and shows the start toast; an
     * error with no live timer restores the button for the current status.
     */
    public final void publishFastMapping() {
        device.commandSendImpl.publishFastMapping(new TuyaDevice.IDeviceHandelResult() {
            @Override
            public void onError(@org.jetbrains.annotations.Nullable String code,
                    @org.jetbrains.annotations.Nullable String message) {
                // A still running P2P wait handles the failure itself
                if (DeviceBriroLinDetailActivity.getP2pDisposable(DeviceBriroLinDetailActivity.this) != null
                        && !DeviceBriroLinDetailActivity.this.p2pDisposable.isDisposed()) {
                    return;
                }
                DeviceBriroLinDetailActivity.runUpdate(DeviceBriroLinDetailActivity.this);
            }

            @Override
            public void onSuccess() {
                if (DeviceBriroLinDetailActivity.getP2pDisposable(DeviceBriroLinDetailActivity.this) != null) {
                    DeviceBriroLinDetailActivity.this.p2pDisposable.dispose();
                }
                ToastUtils.show(UIUtils.getString(com.quatator.robotlife.R.string.start_quick_mapping));
            }
        });
    }


    // =====================================================================
    // 常量
    // =====================================================================
    private static final long DELAY_REFRESH_TIMEOUT = 20_000L;
    /**
     * Timer of startP2pTimeoutCheck for the start command; disposed on success, on its last tick
     * and on destroy.
     */
    public Disposable deviceDisposable;

    /** 固件升级弹窗的说明文字，type 为 0 时显示当前版本 */
    public final String buildUpgradeDescription(FirmwareVersionBean bean, int type) {
        // Builds the upgrade dialog text; a null bean gives empty versions and notes.
        String description = "";
        String currentVersion = DisplayUtils.formatVersionNumber(bean != null ? bean.getCurrentVersion() : "");
        String upgradeVersion = DisplayUtils.formatVersionNumber(bean != null ? bean.getUpgradeVersion() : "");
        if (bean != null) {
            description = bean.getUpgradeDescription();
        }
        // Example for type 0: "<upgrade label>: 1.2.0\n<current label>: 1.1.0\n\n<notes>". Other
        // types put the forced prefix, the label and " v1.2.0" on the first line, then the notes.
        if (type == 0) {
            String upgradeLine = UIUtils.getString(R.string.text_device_upgrade_dialog_desc) + ": " + upgradeVersion;
            String currentLine = UIUtils.getString(R.string.text_ota_current_version) + ": " + currentVersion;
            return upgradeLine + "\n" + currentLine + "\n\n" + description;
        }
        return UIUtils.getString(R.string.text_device_must_upgrade_dialog_desc)
                + UIUtils.getString(R.string.text_device_upgrade_dialog_desc) + " v" + upgradeVersion + "\n"
                + description;
    }

    // =====================================================================
    // 可见性 / 后台回归
    // =====================================================================

    /** 重连 P2P 连接（后台返回） */
    public final void reconnectOnForeground() {
        // Coming back within 5 s of going to the background cancels the pending disconnect, so the
        // connection is kept.
        if (disconnectTask != null) {
            handler.removeCallbacks(disconnectTask);
            disconnectTask = null;
        }
        // Reconnects only when the device facade is not connected. In offline mode the preparation
        // overlay is skipped because the offline view stays in charge; otherwise the overlay and
        // GIF show until the map is ready.
        if (device != null && !((BriroLinDevice) device).deviceFacade.connected()) {
            if (destroyed) {
                mapPreparing = false;
            } else {
                mapPreparing = true;
                setMapPrepareVisible(true);
                Glide.with(mContext).asGif()
                        .load(R.drawable.m3_preloading)
                        .into(binding.ivMapPrepare);
            }
            ((BriroLinDevice) device).mapReadyTimeout();
            device.reconnectP2P();
            LogUploadUtils.d("AppStatus--------------app 回到前台连接 P2P-------------");
        }
    }

    /**
     * Ticks every second from 1 s after subscribing. Ticks 0 to 2 resend the start command; tick
     * 3, about 4 s in, stops the timer, restores the button for the current status and shows the
     * P2P failure toast. A live timer is not started twice.
     */
    public final void startP2pTimeoutCheck()
    {
        if (deviceDisposable != null && !deviceDisposable.isDisposed()) {
            return;
        }
        Observable.interval(1000, 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        DeviceBriroLinDetailActivity.setDeviceDisposable(DeviceBriroLinDetailActivity.this, d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (aLong < 3) {
                            DeviceBriroLinDetailActivity.forwardSwitchGo(DeviceBriroLinDetailActivity.this);
                        } else {
                            if (DeviceBriroLinDetailActivity.getDeviceDisposable(DeviceBriroLinDetailActivity.this) != null){
                                DeviceBriroLinDetailActivity.this.deviceDisposable.dispose();
                                if (DeviceBriroLinDetailActivity.this.device.getStatusValue().isWorking()) {
                                    DeviceBriroLinDetailActivity.runWorkingStateUpdate(DeviceBriroLinDetailActivity.this);
                                }else {
                                    DeviceBriroLinDetailActivity.runIdleStateUpdate(DeviceBriroLinDetailActivity.this);
                                }
                                ToastUtils.showToast(UIUtils.getString(R.string.text_brirolin_p2p_fail_button_tips));
                            }
                        }
                    }
                });
    }

    /** 判断当前状态是否空闲（可切换模式） */
    public final boolean isIdleStatus() {
        Status status = device.getStatusValue();
        // Only Smart, Cleaning and Relocating count as busy; every other status, including paused
        // ones, counts as idle.
        return status != Status.Smart && status != Status.Cleaning && status != Status.Relocating;
    }

    /** 挡位是否有效 */
    public final boolean isValidSuctionLevel(Integer mode) {
        // Integrated sweep/mop models accept 0 and 1, plus 2 with partialModeEnabled; other models
        // accept 0 to 3. Example: 2 on an integrated model without the flag is rejected.
        if (mode == null) return false;
        if (isSweepMopIntegrated()) {
            if (partialModeEnabled) {
                return mode == 0 || mode == 1 || mode == 2;
            } else {
                return mode == 0 || mode == 1;
            }
        }
        return mode >= 0 && mode <= 3;
    }

    // =====================================================================
    // 模式面板
    // =====================================================================

    /** 如果支持分区 */
    public final boolean canUseZoneMap() {
        if (!device.supportPartition()) return false;
        // With M260 map interaction, zone maps also need zone clean support.
        if (DeviceFunctionConfiguration.INSTANCE.supportM260MapInteraction(device)) {
            return isZoneCleanSupported();
        }
        return true;
    }

    public final boolean supportsSelectZoneClean() {
        return DeviceFunctionConfiguration.INSTANCE.supportSelectZoneCleanBriroLin(device);
    }

    /**
     * Integrated sweep/mop model by the M260 check, excluding isM21502.
     */
    public final boolean isSweepMopIntegrated() {
        DeviceFunctionConfiguration configuration = DeviceFunctionConfiguration.INSTANCE;
        return !configuration.isM21502(device) && configuration.isSweepMopIntegratedDeviceM260(device.getModelName());
    }

    /** 刷新吸力/水量图标 */
    public final void refreshSuctionIcon() {
        boolean isM21502 = DeviceFunctionConfiguration.INSTANCE.isM21502(device);
        // Models with full map interaction show the mode icon once gears are known, otherwise the
        // sweeping icon. The limited models keep the fixed icon that initView also sets.
        if (!isM350WithoutMapInteraction() && !isM21502) {
            if (isSweepMopIntegrated() && gearInitialized) {
                setScanModeIcon(currentMode);
                return;
            }
            binding.ivSuctionAndWaterLevel.setImageResource(R.mipmap.ic_device_clean_mode_sweeping);
            return;
        }
        binding.ivSuctionAndWaterLevel.setImageResource(isM21502 ? R.mipmap.ic_device_clean_mode_sweeping
                : R.mipmap.ic_device_clean_mode_sweep_mop);
    }

    /**
     * In offline mode it draws the offline UI; otherwise it redraws tab content, the clean-area
     * row, the mode entry and the select tab visibility.
     */
    public final void refreshPageState() {
        if (destroyed) {
            applyOfflineUi();
            return;
        }
        refreshPoseModeUi();
        updateCleanAreaVisibility(device.getMode().getValue());
        updateCleanModeEntry();
        updateSelectZoneTab();
    }

    /** 切换清扫模式 Tab，不满足条件时给出提示 */
    public final void onModeTabSelected(TabMode target, boolean animate) {
        if (isInMapEditMode()) {
            showOfflineReconnectDialog();
            return;
        }
        // Tabs do nothing on models without zone clean, and tapping the current tab does nothing.
        if (!isZoneCleanSupported() || tabMode == target) return;
        if (device.getStatusValue().isFastMapping()) {
            ToastUtils.showToast(UIUtils.getString(R.string.sweeper_no_map_warning));
            updateModeTabs(false);
            return;
        }

        // SelectZone needs a current, usable, partitioned map. Without partitions a tip dialog
        // offers map creation, and the tab selection is redrawn so the old tab stays highlighted.
        if (target == TabMode.SelectZone) {
            MapEditInfoBean mapInfo = device.getCurrentMap().getValue();
            if (mapInfo == null || !hasValidMapData()) {
                ToastUtils.showToast(UIUtils.getString(R.string.sweeper_no_map_warning));
                updateModeTabs(false);
                return;
            }
            if (mapInfo.getMapDataBean() == null || !mapInfo.getMapDataBean().isPartitionStatus()) {
                MapEditTipDialog dialog = new MapEditTipDialog(this);
                dialog.setDevice(device);
                dialog.showDialog("", "", MapEditTipDialog.FunctionMode.MapCreatingJump);
                updateModeTabs(false);
                return;
            }
        }

        if (target == TabMode.PartZone && !hasValidMapData()) {
            ToastUtils.showToast(UIUtils.getString(R.string.sweeper_no_map_warning));
            updateModeTabs(false);
            return;
        }

        // A busy device asks first; pauseAndSwitchTab completes the switch after the pause
        // succeeds.
        if (isCleaningBlocked()) {
            showSwitchWarning(target);
            return;
        }

        // After the switch both selections are cleared; PartZone gets one plan zone, and a
        // critical redraw pushes the change to the map view.
        switchTabMode(target, animate);
        device.clearPartialClean();
        device.clearSelectRoomId();
        if (target == TabMode.PartZone) {
            binding.mapSurfaceViewOfWholeHouse.addPlanZone();
        }
        binding.mapSurfaceViewOfWholeHouse.sendCriticalDraw();
    }

    // =====================================================================
    // 模式设置
    // =====================================================================

    public final void showTimeTaskEntry() {
        // Delayed second half of showNextTimeTask; the online state is checked again because the
        // device may have gone offline during the 980 ms.
        if (!destroyed && SweeperOnlineMatcher.isOnlineMatch(device, true)) {
            binding.timeTask.setVisibility(View.VISIBLE);
        }
    }

    public final void onTimingTaskClick(View view) {
        TimingTaskListActivity.startActivity(this, device);
    }

    /**
     * Only models with M260 map interaction have tabs. It acts only when the tab's visibility
     * changes; a newly supported tab gets its handler and may become selected, and the widths are
     * recomputed.
     */
    public final void updateSelectZoneTab() {
        if (!DeviceFunctionConfiguration.INSTANCE.supportM260MapInteraction(device)) {
            return;
        }

        boolean supported = supportsSelectZoneClean();
        int targetVisibility = supported ? View.VISIBLE : View.GONE;
        if (binding.tvModeSelectZone.getVisibility() == targetVisibility) {
            return;
        }

        binding.tvModeSelectZone.setVisibility(targetVisibility);
        if (supported) {
            binding.tvModeSelectZone.setOnClickListener(this::onSelectZoneTabClick);
            if (!destroyed && device.getMode().getValue() == Mode.CleanModeSectorBased && hasValidMapData()) {
                tabMode = TabMode.SelectZone;
            }
        }
        setupModeTabWidths();
    }

    // =====================================================================
    // 地图加载
    // =====================================================================

    /** 取消延迟刷新任务 */
    public final void cancelDelayedRefresh() {
        // Stops the 20 s loading failure timer, if one is pending.
        if (delayedRefreshTask != null) {
            delayHandler.removeCallbacks(delayedRefreshTask);
            delayedRefreshTask = null;
        }
    }

    /**
     * An offline map answer is used only in offline mode, for the latest token, while
     * isOnlineMatch(device, true) still fails and the activity is alive.
     */
    public final boolean isRequestValid(int requestId) {
        return destroyed && requestId == currentMapIndex
                && !SweeperOnlineMatcher.isOnlineMatch(device, true)
                && isFinishing() == false && isDestroyed() == false;
    }

    /**
     * true opens the fast-mapping dialog; false starts cleaning after the charging-pile check.
     */
    public final void restoreMapState(boolean isClean) {
        if (isClean) {
            onFastMappingClick();
        } else {
            switchGoWithDefaultMode(true);
        }
    }

    /** 根据设备模式同步 Tab 选中状态 */
    public final void syncTabWithMode() {
        // Skipped while cleanStarted. When the device is in neither sector nor zone mode with a
        // map, only a SelectZone or PartZone tab is reset to WholeHouse; WholeHouse is left alone.
        if (cleanStarted) return;

        Mode mode = device.getMode().getValue();
        if (mode == Mode.CleanModeSectorBased && hasValidMapData() && supportsSelectZoneClean()) {
            tabMode = TabMode.SelectZone;
            updateModeTabs(false);
        }else if (mode == Mode.Zone && hasValidMapData()) {
            tabMode = TabMode.PartZone;
            updateModeTabs(false);
        } else if (isSelectZoneEnabled() || isPartZoneEnabled()) {
            tabMode = TabMode.WholeHouse;
            updateModeTabs(false);
        }
    }

    public final Boolean checkRequestValid(int requestId) {
        return isRequestValid(requestId);
    }

    /**
     * Drops stale or post-reconnect answers. A null answer means no stored map, so reloadMap just
     * leaves the overlay. Otherwise the map implementation applies the data, checking validity
     * again through the supplier and finishing with onRequestSucceeded.
     */
    public final void applyOfflineMap(int requestId, BriroLinOfflineMapData offlineMapData) {
        if (!isRequestValid(requestId)) {
            return;
        }

        if (offlineMapData == null) {
            reloadMap();
            return;
        }

        ((BriroLinMapImpl) device.mapProxy).applyOfflineMapData(
                offlineMapData,
                () -> checkRequestValid(requestId),
                () -> onRequestSucceeded(requestId)
        );
    }

    public final void onRequestSucceeded(int requestId) {
        if (isRequestValid(requestId)) {
            reloadMap();
        }
    }

    /**
     * The answer may arrive off the main thread, so views are touched only via runOnUiThread.
     */
    public final void applyOfflineMapOnUi(int requestId, BriroLinOfflineMapData offlineMapData) {
        runOnUiThread(() -> applyOfflineMap(requestId, offlineMapData));
    }

    // =====================================================================
    // 消耗品
    // =====================================================================

    /** 更新耗材提示数据 */
    public final void updateConsumablesTips(ConsumablesDataBean bean) {
        // Ignores null data; otherwise rebuilds the tips.
        if (bean == null) return;
        consumablesMap = ConsumablesHelper.getConsumablesTipsData(bean);
        // Sends the current fault value again so updateFaultDisplay runs with the new consumables.
        device.getFaultAlarm().setValue(device.getFaultAlarm().getValue());
    }

    // =====================================================================
    // 故障列表
    // =====================================================================

    /** 从故障列表中移除地图加载提示 */
    public final void removeMapLoadingFault(boolean isClean) {
        // Finds the first map-loading entry and removes it.
        int targetPosition = -1;
        for (int i = 0; i < faultList.size(); i++) {
            if (DeviceFaultAdapter3.MapLoadingTipKey.equals(faultList.get(i).getId())) {
                targetPosition = i;
                break;
            }
        }
        if (targetPosition != -1) {
            faultList.remove(targetPosition);
            // Without isClean the entry is dropped without a redraw, leaving the redraw to the
            // caller.
            if (isClean) {
                updateFaultList(faultList);
            }
        }
    }

    // =====================================================================
    // 工具方法
    // =====================================================================

    public final String getSweeperDeviceId() {
        // Empty string when there is no device; the ad controller asks for it.
        if (device == null) return "";
        return device.equipmentData.getId();
    }

    /**
     * In offline map mode the button is shown as BASE whatever the type; a null type leaves the
     * view unchanged. START_RECHARGE is dimmed to 0.3 while the device sits on its pile.
     */
    public final void updateBaseStationView(BaseStationType type) {
        if (isInMapEditMode()) {
            type = BaseStationType.BASE;
        }
        if (type == null) {
            return;
        }
        binding.tvBaseStationFunction.setText(UIUtils.getString(type.getValue()));
        binding.ivBaseStationFunction.setImageResource(type.getIconRes());
        if (baseStationStarting && type == BaseStationType.START_RECHARGE) {
            binding.ivBaseStationFunction.setAlpha(0.3f);
            binding.tvBaseStationFunction.setAlpha(0.3f);
        } else {
            binding.ivBaseStationFunction.setAlpha(1);
            binding.tvBaseStationFunction.setAlpha(1);
        }
    }

    // =====================================================================
    // 提示弹窗
    // =====================================================================

    /** 显示集尘提示（3次冷却） */
    public final void checkDustCollectionTip() {
        // Skipped for isM21502, when the tip is ignored for this device, or when the model has no
        // tip. The record holds "timestamp_count": the dialog shows at most once per day and three
        // times overall, after which the device is marked ignored. Example: "<yesterday>_2" shows
        // it and, with count 3, sets ignored.
        if (DeviceFunctionConfiguration.INSTANCE.isM21502(device)) return;
        String deviceId = device.getDeviceId();
        if (SharedPrefs.getInstance().getDustCollectionTipIgnored(deviceId)) return;
        if (!DeviceFunctionConfiguration.INSTANCE.isSupportDustCollectionTip(device.getModelName())) return;

        String record = SharedPrefs.getInstance().getDustCollectionTipTime(device.getDeviceId());
        String[] parts = record.split("_");
        long timestamp = Long.parseLong(parts[0]);
        int count = Integer.parseInt(parts[1]);

        if (count < 3 && !DateUtils.isToday(timestamp)) {
            showDustCollectionDialog();
            count++;
            if (count >= 3) {
                SharedPrefs.getInstance().setDustCollectionTipIgnored(device.getDeviceId(), true);
            } else {
                SharedPrefs.getInstance().setDustCollectionTipTime(
                        device.getDeviceId(), System.currentTimeMillis() + "_" + count);
            }
        }
    }

    /** 地图就绪回调 */
    public final void onMapReadyChanged(Boolean ready) {
        // Only closes the overlay the foreground reconnect opened.
        if (mapPreparing && ready) {
            mapPreparing = false;
            setMapPrepareVisible(false);
        }
    }

    // =====================================================================
    // 加载失败兜底
    // =====================================================================

    /** 显示无地图视图 */
    public final void showNoMapView(int widthDp, int heightDp, String title, String hint, int textColor, Integer imageRes) {
        // Sizes the image in dp, loads it, and shows the title line only when a title is given.
        ViewGroup.LayoutParams params = binding.whoseHouseNoMapImage.getLayoutParams();
        params.width = Extensions.getDp(widthDp);
        params.height = Extensions.getDp(heightDp);
        binding.whoseHouseNoMapImage.setLayoutParams(params);
        Glide.with(this).load(imageRes).into(binding.whoseHouseNoMapImage);

        if (!TextUtils.isEmpty(title)) {
            binding.noMapTypeDesc.setText(title);
            binding.noMapTypeDesc.setVisibility(View.VISIBLE);
        } else {
            binding.noMapTypeDesc.setVisibility(View.GONE);
        }
        binding.whoseHouseNoMapText.setTextColor(textColor);
        binding.whoseHouseNoMapText.setText(hint);
    }

    // =====================================================================
    // 清扫异常
    // =====================================================================

    /** 基站清扫异常 */
    public final void showStationCleaningAbnormal(String errorContent) {
        // isM21502 models have no station cleaning report; any open abnormal dialog is closed.
        if (DeviceFunctionConfiguration.INSTANCE.isM21502(device)) {
            dismissCleaningAbnormalDialog();
            return;
        }

        // Schedules the 600 ms button restore, then checks the report.
        scheduleTitleUpdate();
        setStationCleaningAbnormalDialog(errorContent);
    }

    /**
     * Clears the path, the sweep-mode points, the skip-path points and the spot target on the
     * device.
     */
    public final void clearCleaningPath() {
        device.getPathPoints().clear();
        device.setSweepModePoints(new ArrayList<>());
        LiveDataListClearer.clearList(device.getSkipPathPointData());
        device.setPositionCleaning((float[]) null);
    }

    /**
     * On a reset event, a map larger than the minimum size is dropped and the tab content redrawn.
     */
    public final void clearMapIfLarge(Boolean reset) {
        MapEditInfoBean mapInfo = device.getCurrentMap().getValue();
        if (reset && mapInfo != null && mapInfo.getMapData().length > device.getMapMinSize()) {
            device.getCurrentMap().setValue(null);
            refreshPoseModeUi();
        }
    }

    /**
     * While returning to charge, publishSwitchGO(false) is sent; otherwise "chargego". Both
     * results end the spinner and stop the charge timer. Without P2P the timer keeps the spinner
     * for three ticks, then gives up with a toast.
     */
    public final void sendChargeGoCommand() {
        setBaseStationLoading(true); // 显示加载动画
        if (device.getStatusValue().isReturnCharging()) {
            device.commandSendImpl.publishSwitchGO(false, new TuyaDevice.IDeviceHandelResult() {
                @Override
                public void onError(@Nullable String errorCode, @Nullable String errorMessage) {
                    // 出错时取消加载动画
                    DeviceBriroLinDetailActivity.setChargeGoLoading(DeviceBriroLinDetailActivity.this, false);
                    if (chargeDisposable != null) {
                        chargeDisposable.dispose();
                    }
                }

                @Override
                public void onSuccess() {
                    DeviceBriroLinDetailActivity.setChargeGoLoading(DeviceBriroLinDetailActivity.this, false);
                    if (chargeDisposable != null) {
                        chargeDisposable.dispose();
                    }
                }
            });
        } else {
            device.commandSendImpl.publishSwitchCharge("chargego", new TuyaDevice.IDeviceHandelResult() {
                @Override
                public void onError(@Nullable String errorCode, @Nullable String errorMessage) {
                    DeviceBriroLinDetailActivity.setChargeGoLoading(DeviceBriroLinDetailActivity.this, false);
                    if (chargeDisposable != null) {
                        chargeDisposable.dispose();
                    }
                }

                @Override
                public void onSuccess() {
                    DeviceBriroLinDetailActivity.setChargeGoLoading(DeviceBriroLinDetailActivity.this, false);
                    if (chargeDisposable != null) {
                        chargeDisposable.dispose();
                    }
                }
            });
        }
        if (device != null && !((BriroLinDevice) device).isConnectP2P()) {
            startChargeTimeoutCheck();
        }
    }

    /**
     * Disabled shows at alpha 0.3.
     */
    public final void setCleanModeEntryEnabled(boolean enabled) {
        binding.cleanModeEntry.setEnabled(enabled);
        binding.cleanModeEntry.setAlpha(enabled ? 1.0f : 0.3f);
    }

    /**
     * -1 is the reset value for the selected plan square; it is written only when it differs.
     */
    public final void resetPlanSquareSelect() {
        if (device != null && device.getPlanSquareSelectIndex() != -1) {
            device.setPlanSquareSelectIndex(-1);
        }
    }

    /**
     * Ignores empty names; otherwise stores it, sets the title and schedules a button restore.
     */
    public final void onDeviceNameChanged(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        deviceName = name;
        binding.title.setTitle(name);
        updateTitleBar();
    }

    /**
     * Ticks at 0, 1 and 2 s keep the spinner on; the tick at 3 s disposes, hides it and toasts.
     * onSubscribe stores the disposable before the first tick, so the command callbacks can stop
     * the timer.
     */
    public final void startChargeTimeoutCheck() {
        if (chargeDisposable != null && !chargeDisposable.isDisposed()) {
            return;
        }
        Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        if (aLong < 3) {
                            DeviceBriroLinDetailActivity.runAnimation(DeviceBriroLinDetailActivity.this);
                            return;
                        }
                        if (DeviceBriroLinDetailActivity.getChargeDisposable(DeviceBriroLinDetailActivity.this) != null) {
                            DeviceBriroLinDetailActivity.this.chargeDisposable.dispose();
                            DeviceBriroLinDetailActivity.setChargeGoLoading(DeviceBriroLinDetailActivity.this, false);
                            ToastUtils.showToast(UIUtils.getString(R.string.text_brirolin_p2p_fail_button_tips));
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        DeviceBriroLinDetailActivity.setChargeDisposable(DeviceBriroLinDetailActivity.this, d);
                    }
                });
    }

    /**
     * A null mode reads as Smart.
     */
    public final void setCleanModeText(@Nullable Mode mode) {
        Mode targetMode = (mode != null) ? mode : Mode.Smart;
        int modeValue = targetMode.getInertialValue();
        binding.tvCleanModeValue.setText(getCleanModeName(modeValue));
    }

    /**
     * A usable map needs data longer than the device minimum. Offline mode only refreshes the tab
     * alpha and content. While the managed list is pulling with no managed map and a map with id 0
     * arrives, the update is ignored. No map forces WholeHouse and greys forbidden settings; a map
     * enables them unless relocating and syncs the tab.
     */
    public final void onMapInfoChanged(MapEditInfoBean mapInfo) {
        boolean hasMap = mapInfo != null
                && mapInfo.getMapData() != null
                && mapInfo.getMapData().length > device.getMapMinSize();
        refreshMapEditState();

        if (destroyed) {
            refreshMapEditState2();
            refreshPoseModeUi();
            return;
        }

        if (device.getMmMapPullingState() == MapPullingState.Pulling &&
                device.getCurrentUsedMapFromMapManager() == null && mapInfo!= null
                && mapInfo.mapID == 0) {

            return;
        }

        if (!hasMap) {
            updateForbiddenSettingState(0.3f, true);
            //无地图处理
            if (isPartZoneEnabled() || isSelectZoneEnabled()) {
                tabMode = TabMode.WholeHouse;
                updateModeTabs(false);
            }
        } else {
            Status value = device.getStatus().getValue();
            if (value != Status.Relocating) {
                updateForbiddenSettingState(1f, true);
                setClearTimeOrArea();
            }
            syncTabWithMode();
        }
        refreshMapEditState2();
        refreshPoseModeUi();
    }

    /**
     * After 3 s hides the overlay if the request token is still valid.
     */
    public final void scheduleMapPrepareCheck(int requestId) {
        binding.clMapPrepare.postDelayed(() -> tryFinishMapPrepare(requestId), 3000);
    }

    /**
     * Shown only for the limited M350 models once initialized, with the mode name and enabled only
     * while online.
     */
    public final void updateCleanModeEntry() {
        if (isM350WithoutMapInteraction() && initialized) {
            binding.cleanModeEntry.setVisibility(View.VISIBLE);
            Mode cleanModeText = device.getMode().getValue();
            setCleanModeText(cleanModeText);
            setCleanModeEntryEnabled(Boolean.TRUE.equals(device.isOnline().getValue()));
        } else {
            binding.cleanModeEntry.setVisibility(View.GONE);
        }
    }

    /**
     * isModeChanged carries the dialog answer; only true sends the pause command.
     */
    public final void pauseCleaning(boolean isPartial,boolean isModeChanged){
        if (isModeChanged) {
            device.commandSendImpl.publishPause(new TuyaDevice.IDeviceHandelResult() {
                @Override
                public void onError(@Nullable String errorCode, @Nullable String errorMessage) {

                }

                @Override
                public void onSuccess() {

                }
            });
        }
    }


    /**
     * Replaces any earlier timer; after 20 s the loading dialog, if still showing, switches to its
     * failure view.
     */
    public final void scheduleDelayedRefresh() {
        cancelDelayedRefresh();
        delayedRefreshTask = this::showLoadingFailed;
        delayHandler.postDelayed(delayedRefreshTask, DELAY_REFRESH_TIMEOUT);
    }

    /**
     * Offline-map series: these models keep a stored map while offline.
     */
    public final boolean isOfflineMapDevice() {
        EquipmentConfig.Companion companion = EquipmentConfig.Companion;
        return companion.isInDeviceSeries(device.getModelName(), companion.getBRIROLIN_OFFLINE_MAP_DEVICES());
    }

    /**
     * False when there is no device.
     */
    public final boolean isNotCleaning() {
        return device != null && !device.getStatusValue().isCleaningTask();
    }
    /**
     * Reset to false on going offline; while true onMultiMapsChanged leaves the overlay alone.
     */
    public boolean mapPrepareDismissed;
    public BaseStationCleaningAbnormalDialog stationAbnormalDialog;
    public boolean faultListReady = false;
    // 每次在线/离线切换时递增
    public int connectionGeneration = 0;
    // 重新上线后，等待地图列表刷新时清理旧地图
    public boolean needMapRefresh = false;
    /**
     * Set once any tab is applied.
     */
    public boolean tabModeSelected;

    /**
     * Lays out the area under the map by priority: offline content, then relocating (positioning
     * image, tabs only if supported), then Pose mode on tab models (finish-pose button only), else
     * the content of the current tab.
     */
    public final void refreshTabContent() {
        if (destroyed) {
            showOfflineContent();
            return;
        }
        Status value = device.getStatus().getValue();
        if (value == Status.Relocating) {
            showMapTip(64, 64, "", UIUtils.getString(R.string.cleaning_mop_positioning_tip),
                    getColor(R.color.color_31323C), R.drawable.positioning);
            resetMapOverlay();
            updateForbiddenSettingState(0.3f, false);
            binding.zoneCount.setVisibility(View.INVISIBLE);
            binding.addPartialAreaFrame.setVisibility(View.GONE);
            binding.modelSelectFrame.setVisibility(!supportsModeTabs() ? View.GONE : View.VISIBLE);
            binding.cleanModeEntry.setVisibility(View.GONE);
            binding.btnFinishPose.setVisibility(View.GONE);
            return;
        }
        if (supportsModeTabs() && device.getMode().getValue() == Mode.Pose) {
            binding.modelSelectFrame.setVisibility(View.GONE);
            binding.cleanModeEntry.setVisibility(View.GONE);
            binding.addPartialAreaFrame.setVisibility(View.GONE);
            binding.zoneCount.setVisibility(View.INVISIBLE);
            binding.btnFinishPose.setVisibility(View.VISIBLE);
            binding.mapSurfaceViewOfWholeHouse.setEditType(MapSurfaceView.EditMode.WholeHouse);
            binding.infoFrame.setVisibility(View.VISIBLE);
            binding.wholeHouseNoMapTip.setVisibility(View.GONE);
            binding.rlMapSaveTips.setVisibility(View.GONE);
            return;
        }
        if (supportsModeTabs()) {
            binding.modelSelectFrame.setVisibility(View.VISIBLE);
        } else {
            binding.modelSelectFrame.setVisibility(View.GONE);
        }
        binding.btnFinishPose.setVisibility(View.GONE);
        updateCleanModeEntry();
        if (isPartZoneMode()) {
            showPartZoneContent();
            return;
        }
        if (isSelectZoneMode()) {
            showSelectZoneContent();
            return;
        }
        showWholeHouseContent();
    }

    public final void onCleanTimeValueChanged(Integer integer) {
        setClearTimeOrArea();
    }

    /**
     * false sends pauseOrStopCleaning(false) without a callback; true does nothing.
     */
    public final void onStopCleaningDialogResult(boolean confirmed) {
        if (!confirmed) {
            device.getCommandSendImpl().pauseOrStopCleaning(false, null);
        }
    }

    /**
     * Offline forces the flag off and alpha 0.3, but offline map mode keeps the buttons clickable
     * so their handlers can show the reconnect dialog. Example: alpha 1 with enable true in
     * offline mode gives 0.3. Models without zone maps get the title button disabled.
     */
    public final void updateForbiddenSettingState(float alpha, boolean enable) {
        boolean finalEnable = enable && !destroyed;
        boolean isInMapEdit = isInMapEditMode();
        float disabledAlpha = finalEnable ? alpha : 0.3f;
        if (canUseZoneMap()) {
            binding.title.setSecRightEnabled(finalEnable || isInMapEdit, disabledAlpha);
            updateForbiddenSettingIcon(disabledAlpha);
        } else {
            binding.title.setSecRightEnabled(false, 0.3f);
            updateForbiddenSettingIcon(disabledAlpha);
        }
        binding.tvForbiddenSetting.setEnabled(finalEnable || isInMapEdit);
        binding.tvForbiddenSetting.setClickable(finalEnable || isInMapEdit);
    }

    @Override
    public void applyEdgeToEdgeConfig() {
        super.applyEdgeToEdgeConfig();
        int white = ContextCompat.getColor(this, R.color.color_F5F5F5);
        // 状态栏和底部栏设置为浅色背景
        getWindow().setStatusBarColor(white);
        getWindow().setNavigationBarColor(white);

        // 在安卓Q（API 29）及以上版本禁用系统自动应用的对比度样式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getWindow().setStatusBarContrastEnforced(false);
            getWindow().setNavigationBarContrastEnforced(false);
        }
    }

    /**
     * Going to the background disconnects P2P after 5 s; an earlier pending task is replaced so
     * only one runs.
     */
    public final void scheduleP2pDisconnect() {
        if (disconnectTask != null) {
            handler.removeCallbacks(disconnectTask);
        }
        disconnectTask = new Runnable() {
            @Override
            public void run() {
                if (device != null) {
                    ((BriroLinDevice) device).deviceFacade.disconnect();
                    LogUploadUtils.d("AppStatus--------------app 进入后台断开 P2P----------connected = " + ((BriroLinDevice) device).deviceFacade.connected());
                }
                disconnectTask = null;
            }
        };
        handler.postDelayed(disconnectTask, 5000);
    }

    public final void onClearAreaValueChanged(Integer integer) {
        setClearTimeOrArea();
    }

    public final void setCleanControlState(CleanControlButtonState state) {
        setCleanControlStateWithTip(state, 0);
    }

    /**
     * Before initialization a request to show keeps both hidden; hiding passes straight through.
     * The title button needs zone map support.
     */
    public final void updateSecRightVisibility(int visibility) {
        if (!initialized && visibility == View.VISIBLE) {
            binding.title.setSecRightVisible(false);
            binding.tvForbiddenSetting.setVisibility(View.GONE);
            return;
        }
        if (canUseZoneMap()) {
            binding.title.setSecRightVisible(visibility == View.VISIBLE);
        } else {
            binding.title.setSecRightVisible(false);
        }
        binding.tvForbiddenSetting.setVisibility(visibility);
    }

    /**
     * State 1 is the ready state (isMapReadyState); it is acted on only while the overlay is up.
     */
    public final void onMapPrepareStateChanged(int state) {
        if (!isMapReadyState(state) || binding.clMapPrepare.getVisibility() != View.VISIBLE) {
            return;
        }
        onMapPrepared();
    }

    /**
     * All button changes pass here. Every non-Wait state hides the spinner, cancels the Wait
     * timeout and becomes cleanButtonState; Wait is never stored, so the timeout can fall back to
     * the state before it. tipResId 0 makes a disabled button silent; any other id is shown as a
     * toast on tap.
     */
    public final void setCleanControlStateWithTip(CleanControlButtonState state, int tipResId) {
        // 离线时强制禁用
        if (destroyed && state != CleanControlButtonState.ForceDisabled) {
            state = CleanControlButtonState.ForceDisabled;
        }
        View cleanControl = binding.cleanControl;
        ImageView ivCleanLoading = binding.ivCleanLoading;
        switch (state) {
            case ForceDisabled: {
                ivCleanLoading.setVisibility(View.GONE);
                cleanControl.setAlpha(1.0f);
                int disabledIcon = R.drawable.ic_clean_control_disabled;
                setCleanControlIcons(disabledIcon, disabledIcon);
                // In offline map mode the disabled button still takes taps and sends them to
                // finishMapEdit, which shows the reconnect dialog.
                if (isInMapEditMode()) {
                    cleanControl.setEnabled(true);
                    cleanControl.setClickable(true);
                    cleanControl.setOnClickListener(view -> finishMapEdit());
                } else if (tipResId == 0) {
                    cleanControl.setOnClickListener(view -> { });
                } else {
                    cleanControl.setOnClickListener(view -> ToastUtils.showToast(UIUtils.getString(tipResId)));
                }
                break;
            }
            case Disabled: {
                cleanControl.setAlpha(1.0f);
                ivCleanLoading.setVisibility(View.GONE);
                // The disabled look is applied only over Play; over Pause the icon and the click
                // handler stay as they were.
                if (cleanButtonState == CleanControlButtonState.Play) {
                    int disabledIcon = R.drawable.ic_clean_control_disabled;
                    setCleanControlIcons(disabledIcon, disabledIcon);
                    if (tipResId == 0) {
                        cleanControl.setOnClickListener(view -> { });
                    } else {
                        cleanControl.setOnClickListener(view -> ToastUtils.showToast(UIUtils.getString(tipResId)));
                    }
                }
                break;
            }
            // Play and Pause only change the icon; showPlayControl and showPauseControl set the
            // handler afterwards.
            case Play: {
                cleanControl.setAlpha(1.0f);
                ivCleanLoading.setVisibility(View.GONE);
                int startIcon = R.mipmap.ic_clean_control_start_cleaning;
                setCleanControlIcons(startIcon, startIcon);
                break;
            }
            case Pause: {
                cleanControl.setAlpha(1.0f);
                ivCleanLoading.setVisibility(View.GONE);
                int pauseIcon = R.mipmap.ic_clean_control_pause_cleaning;
                setCleanControlIcons(pauseIcon, pauseIcon);
                break;
            }
            // Wait blocks taps and shows the spinner. The 3 s timeout starts only with P2P
            // connected, since without P2P the P2P timers restore the button.
            case Wait: {
                cancelCleanControlTimeout();
                cleanControl.setAlpha(0.3f);
                ivCleanLoading.setVisibility(View.VISIBLE);
                Glide.with(mContext).asGif()
                        .load(R.drawable.gif_m3_clean_loading)
                        .into(ivCleanLoading);
                cleanControl.setOnClickListener(view -> { });
                if (device == null || ((BriroLinDevice) device).isConnectP2P()) {
                    startCleanControlTimeout(3000L);
                }
                break;
            }
        }
        if (state != CleanControlButtonState.Wait) {
            cancelCleanControlTimeout();
            cleanButtonState = state;
        }
    }

    /**
     * Any alpha below 1 is drawn as disabled through grey text and icon tint, while the view's own
     * alpha stays 1.
     */
    public final void updateForbiddenSettingIcon(float alpha) {
        boolean isDisable = alpha < 1f;
        binding.tvForbiddenSetting.setAlpha(1f);
        binding.tvForbiddenSettingText.setTextColor(Color.parseColor(isDisable ? "#C4C7CD" : "#9EA2A8"));
        if (isDisable) {
            binding.ivForbiddenSetting.setColorFilter(Color.parseColor("#C4C7CD")); // 设置颜色过滤器
        } else {
            binding.ivForbiddenSetting.clearColorFilter(); // 清除颜色过滤器
        }
    }

    /**
     * Resets the tip flag locally, redraws so the tip disappears, and sends 0 to the device.
     */
    public final void clearMapLoadingTip() {
        if (device == null) {
            return;
        }
        device.getMapLoadingTip().setValue(0);
        showMapLoading(true);
        device.commandSendImpl.publishMapLoadingTip(0, null);
    }

    public final void onTimerListUpdated(TimerListData data) {
        // 地图数据未就绪时先记下，稍后再刷新定时
        if (Boolean.FALSE.equals(device.getMapDataReady().getValue())) {
            hasTimer = true;
            return;
        }
        // Once map data is ready, shows the next task and the entry.
        showNextTimeTask(data);
        refreshTimerUi();
    }

    public final void showLoadingFail() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.showFail();
        }
    }

    public final void dismissConfirmDialog() {
        if (confirmDialog != null) {
            if (confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
            confirmDialog = null;
        }
    }

    /**
     * Offline mode only records the type. Type 1 applies the managed map when map management is
     * on, or asks for the cloud list if none is known and no pull runs. Type 0 ends any pending
     * map refresh and fetches initial values when the type changed. Example: -1 then 0 fetches; 0
     * then 0 does not.
     */
    public final void onCurrentMapTypeChanged(Integer integer) {
        LogUploadUtils.d("brirolin [Observer] getCurrentMapType observed: integer=" + integer + ", currentStatus="
                + device.getStatusValue());
        if (destroyed) {
            lastMapType = integer;
            return;
        }
        if (integer.intValue() == 1) {
            MapEditInfoBean currentUsedMapFromMapManager = device.getCurrentUsedMapFromMapManager();
            if (currentUsedMapFromMapManager != null && isMapManagerEnabled()) {
                applyManagedMap(currentUsedMapFromMapManager);
                LogUploadUtils.d("BriroLin 使用地图管理地图 getCurrentMapType");
            } else if (currentUsedMapFromMapManager == null && device.getMmMapPullingState() != MapPullingState.Pulling) {
                device.mapProxy.getMultiMapsFromCloud();
            }
        } else if (integer.intValue() == 0) {
            needMapRefresh = false;
            if (!isFinishing() && lastMapType != integer.intValue()) {
                device.functionalityProxy.getInitDpValues();
            }
        }
        lastMapType = integer;
    }

    public final void onFinishMapEditClick(View v) {
        finishMapEdit();
    }

    public final void applyCurrentMode() {
        updateScanAndDragMode(currentMode == null ? 0 : currentMode.intValue());
    }

    public final void dismissStationAbnormalDialog() {
        if (stationAbnormalDialog == null) {
            return;
        }
        if (stationAbnormalDialog.isShowing()) {
            stationAbnormalDialog.dismiss();
        }
        stationAbnormalDialog = null;
    }

    /**
     * Map list observer. Redraws the map or the loading tip. Online with type 1 and map
     * management, it applies the managed map, or after a reconnect with a successful answer but no
     * managed map drops the old map, path and forbidden zones once. Then it closes the first-load
     * overlay if data is ready.
     */
    public final void onMultiMapsChanged(List<?> list) {
        refreshMapDisplay();
        if (!destroyed) {
            if (SweeperOnlineMatcher.isOnlineMatch(device, Boolean.TRUE) && device.getCurrentMapTypeValue() == 1 && isMapManagerEnabled()) {
                MapEditInfoBean currentUsedMapFromMapManager = device.getCurrentUsedMapFromMapManager();
                if (currentUsedMapFromMapManager != null) {
                    applyManagedMap(currentUsedMapFromMapManager);
                    LogUploadUtils.d("BriroLin 使用地图管理地图 getMmMapsRealData");
                } else if (needMapRefresh && !device.getMmMapListPullFailed()) {
                    needMapRefresh = false;
                    clearMapData();
                    LiveDataListClearer.clearList(device.getForbiddenZone());
                    device.getCurrentMap().setValue(null);
                }
            }
        }
        if (!destroyed && binding.clMapPrepare.getVisibility() == View.VISIBLE
                && Boolean.TRUE.equals(device.getMapDataReady().getValue()) && !mapPrepareDismissed) {
            setMapPrepareVisible(false);
            initialized = true;
            checkOfflineDialog();
            refreshDeviceUi();
        }
    }

    public final void onModeChanged(Integer integer) {
        updateScanAndDragMode(integer);
    }

    /**
     * Asks whether to start mapping; the answer goes to onFastMappingConfirm. The dialog variant
     * depends on the app type check and on M260 map interaction.
     */
    public void fastMappingDialog() {
        NewConfimDialog dialog = new NewConfimDialog(this);
        dialog.setDeviceModel(device.getModelName());
        dialog.showCancelBut(false);
        dialog.showDialog("", "", UIUtils.getString(R.string.start_mapping), "",
                confirmed -> onFastMappingConfirm(confirmed));
        dialog.setFromUi2Package(true);
        if (1 != Config.AppType.Lefant && !DeviceFunctionConfiguration.INSTANCE.supportM260MapInteraction(device)) {
            dialog.setFastMappingFunc();
            return;
        }
        dialog.setFastMappingFuncLefant();
    }

    /**
     * Runs once per offline period; a repeat only redraws. It sets the offline flag, drops the
     * fault adapter, bumps connectionGeneration, shows the overlay, resets to WholeHouse, clears
     * map, path, figures and forbidden zones, then schedules a request for the stored map.
     */
    public final void onDeviceOffline() {
        if (destroyed) {
            showOfflineContent();
            return;
        }
        destroyed = true;
        binding.rvDeviceFault.setAdapter(null);
        faultAdapter = null;
        faultListReady = false;
        // Tasks posted under the previous generation compare against this and do nothing.
        connectionGeneration++;
        mapPrepareDismissed = false;
        initialized = false;
        setMapPrepareVisible(true);
        tabMode = TabMode.WholeHouse;
        updateTabSelection(false);
        cancelCleanControlTimeout();
        clearMapData();
        LiveDataListClearer.clearList(device.getForbiddenZone());
        device.getClearArea().setValue(0);
        device.getCleanTime().setValue(0);
        device.getCurrentMap().setValue(null);
        showOfflineContent();
        scheduleOfflineRefresh(connectionGeneration);
        showOfflineUi();
    }

    public final void onMapListUpdated(List<?> list) {
        refreshMapDisplay();
    }

    /**
     * The title takes the overlay colour while the overlay is up and becomes transparent (0)
     * afterwards.
     */
    public final void setMapPrepareVisible(boolean visible) {
        binding.clMapPrepare.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.title.setBackgroundColor(visible ? ContextCompat.getColor(this, R.color.color_F5F5F5) : 0);
    }

    /**
     * With a usable map the map is shown; otherwise the loading tip is added or removed.
     */
    public final void refreshMapDisplay() {
        if (hasMapToShow()) {
            showMap();
            return;
        }
        showMapLoading(true);
    }

    /**
     * Commits a tab: styles and content are redrawn and the plan square is cleared. Back on
     * WholeHouse while not working, both zone selections are cleared.
     */
    public final void applyTabMode(TabMode mode, boolean animate) {
        tabModeSelected = true;
        tabMode = mode;
        updateTabSelection(animate);
        refreshTabContent();
        device.setPlanSquareSelectIndex(-1);
        if (mode == TabMode.WholeHouse && !device.getStatusValue().isWorking()) {
            clearZoneSelection();
        }
    }

    public final void onMapValueUpdated(Integer integer) {
        refreshMapDisplay();
    }

    /**
     * Dimmed to 0.4 but left enabled and clickable.
     */
    public final void dimView(View view) {
        view.setEnabled(true);
        view.setClickable(true);
        view.setAlpha(0.4f);
    }

    /**
     * Styles each tab bold or normal and moves the indicator; the select tab is styled only when
     * supported.
     */
    public final void updateTabSelection(boolean animate) {
        if (!hasModeTabs()) {
            return;
        }
        resetTabStyles();
        boolean wholeHouseSelected = tabMode == TabMode.WholeHouse;
        boolean selectZoneSelected = tabMode == TabMode.SelectZone;
        boolean partZoneSelected = tabMode == TabMode.PartZone;
        setTabSelected(binding.tvModeWholeHouse, wholeHouseSelected);
        if (supportsSelectZone()) {
            setTabSelected(binding.tvModeSelectZone, selectZoneSelected);
        }
        setTabSelected(binding.tvModePartZone, partZoneSelected);
        moveModeIndicator(getTabView(tabMode), animate);
    }

    /**
     * Runs only when leaving offline mode. It drops the adapter so faults rebuild, bumps the
     * generation to cancel offline refreshes, hides the overlay and offline content, re-enables
     * tabs and map editing, and sets needMapRefresh so the next map list may drop the offline map.
     */
    public final void onDeviceOnline() {
        if (!destroyed) {
            return;
        }
        destroyed = false;
        binding.rvDeviceFault.setAdapter(null);
        faultAdapter = null;
        updateBaseStationView(device.getStationType().getValue());
        connectionGeneration++;
        setMapPrepareVisible(false);
        initialized = true;
        binding.offlineMapBanner.setVisibility(View.GONE);
        binding.brirolinOfflineNoMapContent.setVisibility(View.GONE);
        dismissConfirmDialog();
        binding.modelSelectFrame.setAlpha(1.0f);
        binding.tvModeWholeHouse.setEnabled(true);
        if (supportsSelectZone()) {
            binding.tvModeSelectZone.setEnabled(true);
        }
        binding.tvModePartZone.setEnabled(true);
        binding.mapSurfaceViewOfWholeHouse.setEditLocked(false);
        needMapRefresh = true;
    }

    /**
     * Ignored beans stop here. The guide opens once per device, and home creators see a notice dot
     * when any upgrade exists. Online, an upgrade in progress opens the upgrade page; home
     * creators get the optional prompt if the last tip is older than the interval below, or the
     * forced prompt. Example: a tip 8 days ago shows it, 3 days ago does not.
     */
    public final void onFirmwareVersionChanged(FirmwareVersionBean bean) {
        if (bean == null || bean.getIgnore()) {
            return;
        }
        if (bean.getCurrentVersion() != null) {
            String currentVersion = bean.getCurrentVersion();
            showFirmwareVersion(currentVersion);
            LogUtil.d(TAG, "===当前ota版本为===" + currentVersion);
            refreshDeviceUi();
        }
        boolean deviceUseTipsDialog = SharedPrefs.getInstance().getDeviceUseTipsDialog(device.getDeviceId());
        if (!deviceUseTipsDialog) {
            SharedPrefs.getInstance().setDeviceUseTipsDialog(device.getDeviceId(), true);
            OperationGuidelineActivity.startActivity(mContext, device, true);
        }
        boolean createHomeRole = SharedPrefs.getInstance().isCreateHomeRole();
        binding.title.showNotify(createHomeRole && bean.getUpgradeType() != UpgradeType.NO_UPGRADE);
        if (SweeperOnlineMatcher.isOnlineMatch(device, Boolean.TRUE)) {
            if (bean.isUpgrading()) {
                showUpgradingDialog();
                return;
            }
            if (createHomeRole) {
                if (bean.getUpgradeType() == UpgradeType.CAN_UPGRADE) {
                    String deviceUuid = SharedPrefs.getInstance().getDeviceUuid();
                    long tipTime = SharedPrefs.getInstance().getTipTime(deviceUuid);
                    // 可选升级提示间隔 7 天
                    if (System.currentTimeMillis() - tipTime > 604800000L) {
                        showUpgradeDialog(0, bean);
                    }
                } else if (bean.getUpgradeType() == UpgradeType.FORCE_UPGRADE) {
                    showUpgradeDialog(2, bean);
                }
            }
        }
    }

    /**
     * In offline map mode shows the reconnect dialog; otherwise opens room editing.
     */
    public final void onMapEditActionClick(View v) {
        if (isInMapEditMode()) {
            finishMapEdit();
            return;
        }
        startMapEdit();
    }

    /**
     * Two-phase layout listener. On the first layout with a non-zero scroll width, each tab gets
     * an equal share (width / 3 or / 2) or its bold text width, whichever is larger; 900 px with
     * three tabs gives 300. On a later layout with measured tab and indicator it removes itself,
     * places the indicator and styles the tabs.
     */
    public final void setupModeTabWidths() {
        binding.modelSelectFrame.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public boolean widthsApplied;

            @Override
            public void onGlobalLayout() {
                if (!widthsApplied) {
                    int width = binding.modeSelectScroll.getWidth();
                    if (width != 0) {
                        // 按标签数量平分宽度
                        int tabWidth = width / (supportsSelectZone() ? 3 : 2);
                        DeviceBriroLinDetailActivity activity = DeviceBriroLinDetailActivity.this;
                        TextView tvModeWholeHouse = activity.binding.tvModeWholeHouse;
                        tvModeWholeHouse.setMinWidth(measureTabMinWidth(activity, tvModeWholeHouse, tabWidth));
                        if (supportsSelectZone()) {
                            TextView tvModeSelectZone = activity.binding.tvModeSelectZone;
                            tvModeSelectZone.setMinWidth(measureTabMinWidth(activity, tvModeSelectZone, tabWidth));
                        }
                        TextView tvModePartZone = activity.binding.tvModePartZone;
                        tvModePartZone.setMinWidth(measureTabMinWidth(activity, tvModePartZone, tabWidth));
                        widthsApplied = true;
                        return;
                    }
                } else {
                    View view = getTabView(tabMode);
                    if (view.getWidth() != 0 && binding.vModeIndicator.getWidth() != 0) {
                        binding.modelSelectFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        moveModeIndicator(view, false);
                        updateTabSelection(false);
                    }
                }
            }
        });
    }
    /**
     * Type of the last upgrade dialog (0 optional, 2 forced); -1 until one is shown.
     */
    public int lastMapIndex = -1;

    /**
     * Upgrade dialog, created once and reused.
     */
    public NewConfimDialog confirmDialog3;

    /**
     * Fast-mapping timer: ticks at 0, 1 and 2 s resend through runLoadStep; the tick at 3 s gives
     * up, restores the button and toasts.
     */
    public final void startP2pTimeoutCheck2() {
        if (p2pDisposable != null && !p2pDisposable.isDisposed()) {
            return;
        }

        Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Long>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        DeviceBriroLinDetailActivity.setP2pDisposable(DeviceBriroLinDetailActivity.this, d);
                    }

                    @Override
                    public void onNext(Long time) {
                        if (time >= 3) {
                            if (DeviceBriroLinDetailActivity.getP2pDisposable(DeviceBriroLinDetailActivity.this) != null) {
                                p2pDisposable.dispose();
                                DeviceBriroLinDetailActivity.runUpdate(DeviceBriroLinDetailActivity.this);
                                ToastUtils.showToast(UIUtils.getString(R.string.text_brirolin_p2p_fail_button_tips));
                            }
                        } else {
                            DeviceBriroLinDetailActivity.runLoadStep(DeviceBriroLinDetailActivity.this);
                        }
                    }
                });

    }

    /**
     * When the upgrade description arrives, rebuilds the open dialog's text with the stored bean
     * and type.
     */
    public final void updateDialogContent(String text) {
        if (confirmDialog3 != null && confirmDialog3.isShowing() && lastMapIndex >= 0) {
            String newText = buildUpgradeDescription(firmwareVersion, lastMapIndex);
            confirmDialog3.updateContentText(newText);
        }
    }

    /**
     * Decides what a start tap does, blocked first in offline map mode.
     */
    public final void onCleanButtonClick2(View view) {
        if (isInMapEditMode()) {
            showOfflineReconnectDialog();
            return;
        }

        // L12 series, not returning or recharge-paused: in Smart idle off the pile with no saved
        // map, the start-position dialog type 1 shows; the device's popup type may intercept; with
        // saved maps off the pile, type 2 shows. Each dialog runs the chosen start afterwards.
        if (device != null && device.isL12Series()) {
            // 获取当前状态
            Status status = device.getStatus().getValue();
            // 检查状态是否存在且不为 ReturnCharging / RechargePaused
            if (status != null && !status.isReturnCharging() && !status.isRechargePaused()) {
                Runnable runnable;
                if (isPartZoneEnabled()) {
                    runnable = this::onConfirmPlanZoneCountChanged;
                } else if (isSelectZoneEnabled()) {
                    runnable = this::onConfirmSelectZoneCleaning;
                } else {
                    runnable = () -> sendSwitchGo();
                }

                if (isSmartModeIdle() && !isPartZoneEnabled() && !isSelectZoneEnabled() && Boolean.FALSE.equals(device.isOnChargingPile().getValue()) && device.getMapsRealDataValue().isEmpty()) {
                    StartLocationTipDialog.showDialog(this, 1, runnable);
                    return;
                }

                if (StartLocationTipDialog.interceptStartByDevicePopupType(this, device, runnable)) {
                    return;
                }

                // 已保存地图且智能模式空闲，提示确认开始位置
                if (isSmartModeIdle() && !isPartZoneEnabled() && !isSelectZoneEnabled() && Boolean.FALSE.equals(device.isOnChargingPile().getValue()) && !device.getMapsRealDataValue().isEmpty()) {
                    StartLocationTipDialog.showDialog(this, 2, runnable);
                    return;
                }
            }
        }

        // 选区
        if (isSelectZoneEnabled()) {
            onConfirmSelectZoneCleaning();
            return;
        }

        // 分区流程控制
        if (isPartZoneEnabled()) {
            onConfirmPlanZoneCountChanged();
            return;
        }

        // Pose mode starts directly.
        if (device.getMode().getValue() == Mode.Pose) {
            sendSwitchGo();
            return;
        }

        // With a map but not in Smart mode: fast-mapping models with saving on, on the pile and
        // without saved maps go through the map pull checks to the mapping dialog; everyone else
        // starts.
        if (device.getCurrentMap().getValue() != null && !(device.getMode().getValue() == Mode.Smart)) {
            if (isFastMappingSupported() && Boolean.TRUE.equals(device.getSwitchSaveMap().getValue()) && Boolean.TRUE.equals(device.isOnChargingPile().getValue()) && device.getMapsRealDataValue().isEmpty()) {
                if (!handleMapPullRetry()) {
                    fastMappingDialog();
                }
                return;
            } else {
                sendSwitchGo();
                return;
            }
        }

        // Otherwise: saving off gives the map-save tips; off the pile in Smart idle gives the pile
        // tips; no saved maps in Smart idle on fast-mapping models leads through the pull checks
        // to the mapping dialog; else start.
        if (Boolean.FALSE.equals(device.getSwitchSaveMap().getValue())) {
            showMapSaveSwitchTips();
        } else if (Boolean.FALSE.equals(device.isOnChargingPile().getValue()) && isSmartModeIdle()) {
            showOnChargingPileTips();
        } else {
            if (device.getMapsRealDataValue().isEmpty()&& isSmartModeIdle()&& isFastMappingSupported()) {
                if (handleMapPullRetry()) {
                    return;
                }else {
                    fastMappingDialog();
                    return;
                }
            }

            sendSwitchGo();
        }
    }

    public final void setSuctionLevel(SuctionLevel level) {
        device.commandSendImpl.publishSuction(level, new TuyaDevice.IDeviceHandelResult() {
            @Override
            public void onError(@Nullable String errorCode, @Nullable String errorMessage) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    public final void updateTextStyle(TextView textView, boolean selected) {
        textView.setTextColor(ContextCompat.getColor(this, selected ? R.color.color_cc000000 : R.color.color_99000000));
        textView.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
    }

    /**
     * Leaves the overlay, marks the screen initialized and redraws the offline UI; refreshMap
     * calls it too.
     */
    public final void reloadMap() {
        setMapPrepareVisible(false);
        initialized = true;
        applyOfflineUi();
    }

    /**
     * Ends the 800 ms after relocating and redraws, unless relocation has resumed.
     */
    public final void onRelocateTimeout() {
        cleaningInProgress = false;
        if (device != null && device.getStatusValue() != Status.Relocating) {
            refreshPoseModeUi();
        }
    }

    public final void openFirmwareUpgrade(String contentUrl) {
        upgradeTipController.openUpgrade(contentUrl);
    }

    /**
     * Builds a new gear holding only the index and the current enum value, and sends it.
     */
    public final void setWaterLevel(int index) {
        WaterGearData data = new WaterGearData();
        data.setSelectLevelIndex(index);
        data.setEnumValue(device.getWaterGear().getValue().getEnumValue());
        device.commandSendImpl.publishWaterLevel(data, new TuyaDevice.IDeviceHandelResult() {
            @Override
            public void onError(@Nullable String errorCode, @Nullable String errorMessage) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /**
     * Only for the M260 series with the lack-water reminder on. An "101" in the ignore list gives
     * null; otherwise it returns the config entry whose id is "101", if any.
     */
    public final DeviceDpValueEnumBean getLackWaterAlarmBean() {
        if (!EquipmentConfig.Companion.isInDeviceSeries(device.getModelName(), EquipmentConfig.Companion.getM260Series())) {
            return null;
        }
        if (!Boolean.TRUE.equals(device.getBaseStationLackWaterReminder().getValue())) {
            return null;
        }

        DeviceFunConfigBean deviceFunConfigBean = device.functionalityProxy.getDeviceConfigFaultAlarm();
        if (deviceFunConfigBean != null && deviceFunConfigBean.getFunc_dp_value_enum_list() != null) {
            if (deviceFunConfigBean.getFunc_dp_value_enum_ignore() != null) {
                for (Object obj : deviceFunConfigBean.getFunc_dp_value_enum_ignore()) {
                    if (String.valueOf(obj).equals("101")) {
                        return null;
                    }
                }
            }

            List<DeviceDpValueEnumBean> list = deviceFunConfigBean.getFunc_dp_value_enum_list();
            for (DeviceDpValueEnumBean item : list) {
                if (item != null && "101".equals(item.getFunc_id_enum())) {
                    return item;
                }
            }
        }

        return null;
    }

    /**
     * Status observer, skipped when online is false. Leaving relocating keeps the no-map tip for
     * 800 ms; starting work clears cleanStarted and syncs the tab. The button follows, in order:
     * offline match, unclickable status, working, then tab rules. Simple models show start or
     * pause recharge, others updateStationType.
     */
    public final void onStatusChanged(Status status) {
        if (device.isOnline().getValue() == Boolean.FALSE) {
            return;
        }
        refreshMapEditState();
        if (lastStatus == Status.Relocating && status != Status.Relocating) {
            cleaningInProgress = true;
            binding.wholeHouseNoMapTip.setVisibility(View.VISIBLE);
            binding.wholeHouseNoMapTip.postDelayed(this::onRelocateTimeout, 800);
        }
        if (lastStatus != null && !lastStatus.isWorking() && status.isWorking()) {
            cleanStarted = false;
            syncTabWithMode();
        }
        lastStatus = status;
        if (SweeperOnlineMatcher.isOnlineMatch(device, Boolean.FALSE)) {
            setCleanControlButtonState(CleanControlButtonState.ForceDisabled, 0);
        } else if (status.getButtonUnClickAbleStatus()) {
            setCleanControlButtonState(CleanControlButtonState.ForceDisabled, 0);
        } else if (status.isWorking()) {
            showPauseControl();
        } else {
            if (isPartZoneEnabled()) {
                updatePartialZoneUi();
            } else if (isSelectZoneEnabled()) {
                updateZoneCount(device.getSelectRoomId().getValue());
            } else {
                showPlayControl();
            }
        }
        boolean onCharge = Boolean.TRUE.equals(device.isOnChargingPile().getValue());
        boolean isM215_02 = (DeviceFunctionConfiguration.INSTANCE.isM21502(device));
        updateBaseStationView((isM215_02 || !DeviceFunctionConfiguration.INSTANCE.supportMapMultiFuncDeviceBriroLin(device.getModelName())) ?
                (status.isReturnCharging() ? BaseStationType.PAUSE_RECHARGE : BaseStationType.START_RECHARGE) :
                updateStationType(status, onCharge));

        binding.title.setSubTitle(getStatusText(status));
        // Relocating clears the path and shows the positioning image; the tabs stay only with zone
        // clean support.
        if (status == Status.Relocating) {
            device.getPathPoints().clear();
            showNoMapView(64, 64, "", UIUtils.getString(R.string.cleaning_mop_positioning_tip), getColor(R.color.color_31323C), R.drawable.positioning);
            showNoMapTip();
            binding.modelSelectFrame.setVisibility( isZoneCleanSupported()?View.VISIBLE:View.GONE);
        } else {
            refreshPoseModeUi();
        }
        updateTabAlpha();
        setClearTimeOrArea();
        // 刷新电量
        updateElectricityDisplay(device.getResidualElectricityValue());
        // Paused with map type 1 posts 1 again, and LiveData delivers a repeated value too, so
        // onCurrentMapTypeChanged runs once more.
        if (device.getCurrentMapType().getValue() != null && device.getCurrentMapType().getValue() == 1 && status == Status.Paused) {
            device.getCurrentMapType().setValue(1);
        }
    }

    public final void onUpgradeBannerClosed() {
        upgradeTipController.onBannerClosed();
    }

    /**
     * The banner shows only in offline mode with the overlay gone, a map present and map editing
     * not started; its text carries the device name.
     */
    public final void updateOfflineMapBanner() {
        boolean showBanner = destroyed && binding.clMapPrepare.getVisibility() != View.VISIBLE && hasValidMapData() && !mapEditStarted;
        binding.offlineMapBanner.setVisibility(showBanner ? View.VISIBLE : View.GONE);
        if (showBanner) {
            String name = TextUtils.isEmpty(deviceName) ? "" : deviceName;
            binding.offlineMapBannerText.setText(AppStrings.getString(R.string.offline_map_banner, new Object[]{name}));
        }
    }

    // 优先返回正在使用的地图，否则返回第一张
    @Nullable
    public final MapEditInfoBean getCurrentMapInfo() {
        // Null when there is no device or no saved maps.
        List<MapEditInfoBean> mapsRealDataValue = device != null ? device.getMapsRealDataValue() : null;
        if (CollectionUtils.isEmpty(mapsRealDataValue)) {
            return null;
        }
        for (MapEditInfoBean bean : mapsRealDataValue) {
            if (bean != null && bean.isUseMap()) {
                return bean;
            }
        }
        return mapsRealDataValue.get(0);
    }

    public final void onBaseStationDialogDismiss(DialogInterface dialog) {
        baseStationDialog = null;
    }

    /**
     * M350 series models try the management preview first; a null result falls back to the
     * multi-floor laser render with the forbidden data.
     */
    @Nullable
    public final Bitmap buildMapPreviewBitmap() {
        MapEditInfoBean bean = getCurrentMapInfo();
        Bitmap bitmap = null;
        if (bean == null) {
            return null;
        }
        if (EquipmentConfig.Companion.isInDeviceSeries(device.getModelName(), EquipmentConfig.Companion.getM350Series())) {
            bitmap = HandleMapDataUtils.getInstance().buildMapManagementM350Preview(bean);
        }
        if (bitmap == null) {
            return HandleMapDataUtils.getInstance().dealLaserMapMultiFloor(bean.getMapData(), bean.getForbidData(), true, device.getModelName(), true);
        }
        return bitmap;
    }

    public final void onElectricityChanged(Integer electricity) {
        if (electricity != null) {
            updateElectricityDisplay(electricity);
        }
    }

    /**
     * Maps the chosen value to a mode (any unknown value gives Smart) and sends it.
     */
    public final void onCleanModeSelected(Object item, int value, String text) {
        Mode mode = getModeByInertialValue(value);
        String modeName = getCleanModeName(value);
        device.commandSendImpl.publishMode(mode, new TuyaDevice.IDeviceHandelResult() {
            @Override
            public void onError(@Nullable String errorCode, @Nullable String errorMessage) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /**
     * Offline map mode: the offline flag set on an offline-map model. Most handlers check it and
     * show the reconnect dialog instead of acting.
     */
    public final boolean isInMapEditMode() {
        return destroyed && isOfflineMapDevice();
    }

    /**
     * Random, WallFollow and Spiral by inertial value; any other value gives Smart.
     */
    public final Mode getModeByInertialValue(int value) {
        if (value == Mode.Random.getInertialValue()) {
            return Mode.Random;
        }
        if (value == Mode.WallFollow.getInertialValue()) {
            return Mode.WallFollow;
        }
        if (value == Mode.Spiral.getInertialValue()) {
            return Mode.Spiral;
        }
        return Mode.Smart;
    }

    public final void onMapSaveClick(View view) {
        showMapSaveDialog(device.getCurrentMap().getValue() != null ? device.getCurrentMap().getValue().mapBitmapContent : null);
    }

    /**
     * Shows the tip only online, with the device's tip flag at 1, saved maps present and no
     * cleaning task running.
     */
    public final boolean shouldShowMapLoadingTip() {
        return device != null && !destroyed && Integer.valueOf(1).equals(device.getMapLoadingTip().getValue())
                && !CollectionUtils.isEmpty(device.getMapsRealDataValue()) && isNotCleaning();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Order matters: the binding comes first since every later step uses it; the overlay and GIF
     * show at once; initParams supplies the device before the upgrade controller, the map timeout,
     * the data, consumables and views are set up.
     */
    @Override
    public void onChildCreate() {
        super.onChildCreate();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_device_brirolin_detail);

        // RGBX_8888 gives the map surface an opaque 32-bit pixel format.
        binding.mapSurfaceViewOfWholeHouse.getHolder().setFormat(PixelFormat.RGBX_8888);

        setMapPrepareVisible(true);
        Glide.with(mContext)
                .asGif()
                .load(R.drawable.m3_preloading)
                .into(binding.ivMapPrepare);

        initParams();
        initAppUpgradeTip();
        ((BriroLinDevice) device).mapReadyTimeout();
        initData();
        observeConsumables();
        initView();

        useEventBus();
    }

    /**
     * Zone selections the device is not currently using are cleared so they do not carry over;
     * then controllers, timers, dialogs and Rx subscriptions are stopped.
     */
    @Override
    public void onChildDestroy() {
        super.onChildDestroy();
        destroyed = false;
        if (device != null) {
            Mode mode = device.getMode().getValue();
            if (mode != Mode.CleanModeSectorBased) {
                device.clearSelectRoomId();
            }
            if (mode != Mode.Zone) {
                device.clearPartialClean();
            }
        }
        if (upgradeTipController != null) {
            upgradeTipController.destroy();
        }

        if (adController != null) {
            adController.onDestroy();
        }
        cancelDelayedRefresh();
        cancelPendingUpdates();
        dismissConfirmDialog();
        dismissStationDialog();
        dismissCleaningAbnormalDialog();
        if (deviceDisposable != null) {
            deviceDisposable.dispose();
        }
        if (fastMappingDisposable != null) {
            fastMappingDisposable.dispose();
        }
        if (chargeDisposable != null) {
            chargeDisposable.dispose();
        }
        if (p2pDisposable != null) {
            p2pDisposable.dispose();
        }
    }

    @Override
    public void onChildPause() {
        super.onChildPause();
        if (adController != null) {
            adController.onPause();
        }
        binding.mapSurfaceViewOfWholeHouse.onPause();
    }

    /**
     * The version is queried once per autoRefresh. Online devices then refresh their data:
     * publishDdddp over P2P, or getDeviceLatestData without it.
     */
    @Override
    public void onChildResume() {
        super.onChildResume();
        if (adController != null) {
            adController.onResume();
        }
        binding.mapSurfaceViewOfWholeHouse.onResume();
        if (autoRefresh) {
            if (device != null) {
                autoRefresh = false;
                device.queryDeviceVersion();
            }
        }
        if (device != null && SweeperOnlineMatcher.isOnlineMatch(device, Boolean.TRUE)) {
            if (((BriroLinDevice) device).isConnectP2P()) {
                device.commandSendImpl.publishDdddp();
            } else {
                device.functionalityProxy.getDeviceLatestData();
            }
        }
    }

    /**
     * Starts drawn-zone cleaning. Already in zone mode and working, paused or asleep, it simply
     * resumes. Otherwise it rejects zones inside forbidden areas, an empty zone list and zones
     * without cleanable area, then waits, locks the map and sends the zones; an error restores the
     * button and unlocks the map.
     */
    public void onConfirmPlanZoneCountChanged() {
        // 是否可以点击开始清扫
        if (device.isZoneModel() && (device.getStatusValue().isWorkingOrPause() || device.getStatusValue().isSleep())) {
            // 说明是分区状态，执行开始清扫任务
            sendSwitchGo();
            return;
        }
        if (MapDataHelper.Companion.isPlanInForbidZone(device)) {
            ToastUtils.showToast(UIUtils.getString(R.string.text_pose_cannot_set_in_forbid_zone));
            return;
        }
        if (CollectionUtils.isEmpty(device.getPartialCleaning().getValue())) {
            ToastUtils.showToast(UIUtils.getString(R.string.not_area_clean_zone_tip));
            return;
        }
        boolean isTrue = MapDataHelper.Companion.zoningIncludesCleanableAreas(device);
        if (!isTrue) {
            ToastUtils.showToast(UIUtils.getString(R.string.text_area_cannot_set_in_blank_zone));
            return;
        }
        setCleanControlButtonState(CleanControlButtonState.Wait, 0);
        binding.mapSurfaceViewOfWholeHouse.setEditLocked(true);
        device.getCommandSendImpl().publishPlanZoneData(device.getPartialCleaning().getValue(), new TuyaDevice.IDeviceHandelResult() {
            @Override
            public void onError(@Nullable String errorCode, @Nullable String errorMessage) {
                DeviceBriroLinDetailActivity.runUpdate(DeviceBriroLinDetailActivity.this);
                binding.mapSurfaceViewOfWholeHouse.setEditLocked(false);
            }

            @Override
            public void onSuccess() {

            }
        });
        // 重置数据为 -1
        device.setPlanSquareSelectIndex(-1);
    }

    /**
     * Starts selected-room cleaning. In sector-based mode and working, paused or asleep, it simply
     * resumes; an empty selection does nothing. Otherwise it builds a hex frame from the room ids
     * and sends it, waiting with the map locked; an error restores the button and unlocks.
     */
    public void onConfirmSelectZoneCleaning() {
        // 是否可以点击开始清扫
        if (device.isCleanModeSectorBased() && (device.getStatusValue().isWorkingOrPause() || device.getStatusValue().isSleep())) {
            // 说明是选区状态，执行开始清扫任务
            sendSwitchGo();
            return;
        }
        List<Integer> mDatas = device.getSelectRoomId().getValue();
        if (CollectionUtils.isEmpty(mDatas)) {
            return;
        }
        //根据选择的数据下发到设备
        StringBuilder sb = new StringBuilder();
        // Each room id becomes two hex digits, zero-padded below 16.
        for (int i : mDatas) {
            String s = Integer.toHexString(i);
            if (i < 16) {
                s = "0" + s;
            }
            sb.append(s);
        }

        // Example: rooms [5, 18] give data "0512", count "02", byteCount 2 + 3 = 5 written "05",
        // hexDate "1401020512", and the frame "AA0005" + hexDate + the checksum hex of hexDate.
        String count = mDatas.size() < 16 ? "0" + Integer.toHexString(mDatas.size()) : Integer.toHexString(mDatas.size());
        int byteCount = mDatas.size() + 3;
        String packetNumber = byteCount < 16 ? "0" + Integer.toHexString(byteCount) : Integer.toHexString(byteCount);

        String hexDate = "1401" + count + sb;
        // 帧头 + 长度 + 数据 + 数据的校验和
        String calChecksumData = "AA00" + packetNumber + hexDate + ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte(hexDate));
        setCleanControlButtonState(CleanControlButtonState.Wait, 0);
        binding.mapSurfaceViewOfWholeHouse.setEditLocked(true);
        device.getCommandSendImpl().publishSelectAreaCleaning(calChecksumData, new TuyaDevice.IDeviceHandelResult() {

            @Override
            public void onError(@Nullable String errorCode, @Nullable String errorMessage) {
                // 失败恢复按钮状态
                DeviceBriroLinDetailActivity.runUpdate(DeviceBriroLinDetailActivity.this);
                binding.mapSurfaceViewOfWholeHouse.setEditLocked(false);
            }

            @Override
            public void onSuccess() {

            }
        });
    }

    /**
     * Foreground reconnects P2P, background schedules the disconnect, clearing consumables
     * refetches them if tips were held, and the mall event goes to the ad controller.
     */
    @Override
    public void onEventBus(EventBusBean event) {
        super.onEventBus(event);
        if (event.getTag().equals("app_status_foreground")) {
            reconnectOnForeground();
        } else if (event.getTag().equals("app_status_background")) {
            scheduleP2pDisconnect();
        } else if (event.getTag().equals("clear_consumables_data")) {
            if (consumablesMap != null && !consumablesMap.isEmpty()) {
                consumablesMap.clear();
                // 刷新耗材数据
                TuyaDeviceHandleUtils.getInstance().getDeviceConsumablesData();
            }
        } else if (event.getTag().equals("show_points_go_mall_dialog")) {
            if (adController != null) {
                adController.showPointsGoMallDialogWhenResumed();
            }
        }
    }
    public NewConfimDialog deviceOffDialog;

    // ========== 基站异常报警处理 ==========
    public void setStationCleaningAbnormalDialog(String mapString) {
        // Reports shorter than 14 characters are ignored. Example: a report with "01" at indexes
        // 8–9 shows the dialog unless it was confirmed within the last 5 minutes; any other pair
        // closes it. Errors are only logged.
        try {
            if (!TextUtils.isEmpty(mapString) && mapString.length() >= 14) {
                // 取出下标 8-9 的两位并与目标字符串对比
                String idx1011 = mapString.substring(8, 10);
                if ("01".equals(idx1011)) {

                    // 读取上次确认时间，判断是否在5分钟内
                    long lastConfirmedTime = SharePrefsUtils.getInstance()
                            .getCommonLong("popup_confirm_time", 0);
                    long now = System.currentTimeMillis();
                    // 如果距离上次确认小于 300000 毫秒（即5分钟），则不再弹窗
                    if (now - lastConfirmedTime < 300000) {
                        Log.e("基站异常报警", "在5分钟内已确认，不再弹出");
                        return;
                    }
                    showCleaningAbnormalDialog(mapString);
                } else {
                    dismissCleaningAbnormalDialog();
                    Log.e("基站异常报警", "无异常，关闭弹窗 ");
                }
            }
        } catch (Exception e) {
            com.quatator.library.utils.LogUploadUtils.d("brirolin setStationCleaningAbnormalDialog e " + e.getMessage());
        }
    }

    /**
     * The answer goes to onMapSaveSwitchTipResult: open map management, or start with the pile
     * check.
     */
    public void showMapSaveSwitchTips(){
        if (cleanConfirmDialog==null){
            cleanConfirmDialog = new NewConfimDialog(mContext);
        }
        String title = UIUtils.getString(R.string.text_map_save_switch_dialog_title);
        String content = UIUtils.getString(R.string.map_management_tip350);
        String leftBtn = UIUtils.getString(R.string.text_open_map_switch);
        String rightBtn = UIUtils.getString(R.string.text_continue_work);
        cleanConfirmDialog.setCancelBgAndTextColor(
                ColorUtils.setImageResource(R.drawable.bg_register_button,R.drawable.bg_register_button_okp, R.drawable.bg_register_button_useer),
                ColorUtils.setColor(UIUtils.getColor(com.quatator.library.R.color.color_main),UIUtils.getColor(com.quatator.library.R.color.color_main_okp), UIUtils.getColor(com.quatator.library.R.color.color_main_useer))
        );
        cleanConfirmDialog.showDialog(title, content, leftBtn, rightBtn, choose -> onMapSaveSwitchTipResult(choose));
    }

    /**
     * A true answer starts via switchGoWithDefaultMode(false), skipping the pile check.
     */
    public void showOnChargingPileTips(){
        if (cleanConfirmDialog==null){
            cleanConfirmDialog = new NewConfimDialog(mContext);
        }
        String title = UIUtils.getString(R.string.text_device_on_charging_pile_tips);
        String content = UIUtils.getString(R.string.text_device_on_charging_pile_tips_content);
        String leftBtn = UIUtils.getString(R.string.text_continue_work);
        String rightBtn = UIUtils.getString(com.quatator.library.R.string.text_cancel);
        cleanConfirmDialog.setCancelBgAndTextColor(R.drawable.gray_button,android.graphics.Color.BLACK);
        cleanConfirmDialog.showDialog(title, content, leftBtn, rightBtn,
                choose -> onChargingPileTipResult(choose));
    }

    /**
     * Docked: WashMap gives STOP_CLEANING, DustCollection STOP_DUST_COLLECTION, else BASE. Not
     * docked: GotoCharge gives PAUSE_RECHARGE, else RETURN. The result is also stored on the
     * device, where onBaseStationFunctionClick reads it.
     */
    public BaseStationType updateStationType(@NonNull Status newValue, boolean isDocked) {
        BaseStationType stationType;
        if (isDocked) {
            if (newValue == Status.WashMap) {
                stationType = BaseStationType.STOP_CLEANING;
            } else if (newValue == Status.DustCollection) {
                stationType = BaseStationType.STOP_DUST_COLLECTION;
            } else {
                // 更新基站图标
                stationType = BaseStationType.BASE;
            }
        } else if (newValue == Status.GotoCharge) {
            stationType = BaseStationType.PAUSE_RECHARGE;
        } else {
            // 更新基站图标
            stationType = BaseStationType.RETURN;
        }
        if (device != null) {
            device.getStationType().setValue(stationType);
        }
        return stationType;
    }

    /**
     * Indexes 0–3 map to QUIET, NORMAL, STRONG and SUPER; any other index keeps the level.
     */
    public final void onWindGearChanged2(WindGearData windGearData) {
        if (windGearData.getSelectLevelIndex() == 0) {
            device.getSuctionLevel().setValue(SuctionLevel.QUIET);
        } else if (windGearData.getSelectLevelIndex() == 1) {
            device.getSuctionLevel().setValue(SuctionLevel.NORMAL);
        } else if (windGearData.getSelectLevelIndex() == 2) {
            device.getSuctionLevel().setValue(SuctionLevel.STRONG);
        } else if (windGearData.getSelectLevelIndex() == 3) {
            device.getSuctionLevel().setValue(SuctionLevel.SUPER);
        }
        if (!gearInitialized) {
            refreshStatusDisplay();
        }
    }

    /**
     * Fault observer. No description clears lastFaultId and falls back to the lack-water entry;
     * with neither, only consumables show. A closed lack-water entry stays hidden while pending; a
     * fault the user closed stays hidden until a different one arrives. An already listed fault
     * stops here unless the consumables status is 1. Then the fault and any consumable tip replace
     * the old entries.
     */
    public final void updateFaultDisplay(DeviceDpValueEnumBean faultData) {
        boolean faultDescEmpty = isEnumDescMissing(faultData);
        if (faultDescEmpty) {
            lastFaultId = null;
        }
        DeviceDpValueEnumBean lackWaterBean = getLackWaterAlarmBean();
        boolean useExitConfirmBean = false;
        if (faultDescEmpty && lackWaterBean != null) {
            faultData = lackWaterBean;
            useExitConfirmBean = true;
        }
        exitConfirmShown = useExitConfirmBean;
        if (isEnumDescMissing(faultData)) {
            showConsumablesTip();
            return;
        }
        String faultId = faultData.getFunc_id_enum();
        if (useExitConfirmBean && lackWaterAlertPending) {
            showConsumablesTip();
            return;
        }
        if (!useExitConfirmBean && !TextUtils.isEmpty(lastFaultId) && !TextUtils.equals(lastFaultId, faultId)) {
            lastFaultId = null;
        }
        if (!useExitConfirmBean && TextUtils.equals(lastFaultId, faultId)) {
            showConsumablesTip();
            return;
        }

        for (int i = 0; i < faultList.size(); i++) {
            if (faultList.get(i).getId().equals(faultId)) {
                if (TuyaDeviceHandleUtils.getInstance().getConsumablesDataStatus() != 1) {
                    return;
                }
                break;
            }
        }

        clearUserFaultItems(false);
        DeviceFaultBean newFault = new DeviceFaultBean(
                faultId,
                faultData.getFunc_id_enum_desc(),
                faultData.getFunc_id_enum_help_tip()
        );
        newFault.setHideFaultIcon(isFaultAlarmEnabled(faultId));
        faultList.add(newFault);
        DeviceFaultBean consumableBean = ConsumablesHelper.getConsumablesTipInfo(consumablesMap);
        if (consumableBean != null) {
            faultList.add(consumableBean);
        }

        updateFaultList(faultList);
    }

    /**
     * Online only. Type 0 adds the seven-day option and the optional cancel text; others use the
     * forced cancel text. The type and bean are stored so updateDialogContent can refresh the
     * text.
     */
    public void showUpgradeDialog(int mapIndex, FirmwareVersionBean bean) {
        if (!SweeperOnlineMatcher.isOnlineMatch(device, Boolean.TRUE)) {
            return;
        }
        device.requestUpgradeDesc();
        if (confirmDialog3 == null) {
            confirmDialog3 = new NewConfimDialog(mContext);
        }
        // 提示内容
        String title = UIUtils.getString(R.string.text_hardware_upgrades);

        // 推荐升级
        String tips = UIUtils.getString(R.string.text_device_upgrade_dialog_confirm);
        String cancelTips ;
        if (mapIndex == 0) {
            confirmDialog3.showSevenDaysTip(true);
            confirmDialog3.showUpgradeNoteDesc(true);
            cancelTips = UIUtils.getString(R.string.text_device_upgrade_dialog_cancel);
        } else {
            confirmDialog3.showSevenDaysTip(false);
            cancelTips = UIUtils.getString(R.string.text_device_must_upgrade_dialog_cancel);
        }

        // 升级说明
        String desc = buildUpgradeDescription(bean,mapIndex);

        lastMapIndex = mapIndex;
        firmwareVersion  = bean;
        confirmDialog3.isClickBgCancel(false);
        confirmDialog3.setCanback(false);
        confirmDialog3.showDialog(title, desc, tips, cancelTips, choose -> {
            onUpgradeDialogResult(mapIndex, choose);
        });
        confirmDialog3.setBtnCancelGrayBg();
    }

    /**
     * On the SelectZone tab updates the room count while the device is neither working nor
     * washing.
     */
    public final void refreshFaultListIfIdle(List zones) {
        if (isSelectZoneEnabled()) {
            Status status = device.getStatusValue();
            if (!status.isWorking() && !status.isWashMap()) {
                updateZoneCount(zones);
            }
        }
    }

    /**
     * True with zone clean support or in offline map mode; showOfflineModeUi shows the tab frame
     * when true.
     */
    public final boolean needsFaultDisplay() {
        return isZoneCleanSupported() || (destroyed && isOfflineMapDevice());
    }

    /**
     * Pulling, not failed, and no managed map yet.
     */
    public final boolean isMapLoadPending() {
        boolean pulling = device.getMmMapPullingState() == MapPullingState.Pulling;
        boolean failed = device.getMmMapListPullFailed();
        return pulling && !failed && device.getCurrentUsedMapFromMapManager() == null;
    }

    /**
     * An empty fault list also drops consumable tips, so they do not return on the next redraw.
     */
    public final void hideFaultFrame(View source) {
        binding.deviceFaultFrame.setVisibility(View.GONE);
        if (faultList.isEmpty() && consumablesMap != null && !consumablesMap.isEmpty()) {
            consumablesMap.clear();
        }
    }

    /**
     * Reads the checkbox from the dialog itself.
     */
    public final void saveDustCollectionTip(boolean isChecked) {
        if (confirmDialog4.getSelectValue()) {
            SharedPrefs.getInstance().setDustCollectionTipIgnored(device.getDeviceId(), confirmDialog4.getSelectValue());
        }
    }

    /**
     * A ready map shows the map-save tip; anything else removes it.
     */
    public final void onCurrentMapChanged(Boolean isReady) {
        if (isReady && device.getCurrentMap().getValue() != null) {
            addMapSaveFaultTip();
        } else {
            removeMapSaveFaultTip();
        }
    }

    public final void updateBaseStationAbnormality(String status) {
        DeviceFunctionConfiguration deviceFunc = DeviceFunctionConfiguration.INSTANCE;
        baseStationAbnormal = !deviceFunc.isM21502(device) && deviceFunc.hasVisibleBaseStationAbnormality(status, device.getModelName());
        updateNotifyVisibility();
    }

    public final void onChargingPileTipResult(boolean choose) {
        if (choose) {
            switchGoWithDefaultMode(false);
        }
    }

    /**
     * A ticked checkbox records now as the last tip time. Accepting opens the upgrade page.
     */
    public final void onUpgradeDialogResult(int mapIndex, boolean choose) {
        if (confirmDialog3.getSelectValue()) {
            SharedPrefs.getInstance().setTipTime(SharedPrefs.getInstance().getDeviceUuid(), System.currentTimeMillis());
        }
        if (choose) {
            openDeviceUpgrade();
        } else {
            // 强制升级时拒绝则退出页面
            if (mapIndex == 2) {
                finish();
            }
        }
    }

    /**
     * With a consumable tip, it replaces the user entries and redraws; without one, the user
     * entries are cleared with refresh.
     */
    public final void showConsumablesTip() {
        DeviceFaultBean info = ConsumablesHelper.getConsumablesTipInfo(consumablesMap);
        if (info != null) {
            clearUserFaultItems(false);
            faultList.add(info);
            updateFaultList(faultList);
        } else {
            clearUserFaultItems(true);
        }
    }

    public final void onLoadingDialogCancel(DialogInterface dialogInterface) {
        loadingDialog.resetDialogView();
    }

    /**
     * The visible area keeps 20 px margins and ends 20 px above the control pad. Example: pad at y
     * 1500 and map at y 200 give bottom 1280.
     */
    public void updateWholeHouseMapVisibleArea() {
        if (binding.controlPad.getVisibility() != View.VISIBLE) {
            return;
        }
        float controlPadY = binding.controlPad.getY();
        if (controlPadY <= 0) {
            return;
        }
        int visibleBottom = (int) (controlPadY - binding.mapSurfaceViewOfWholeHouse.getY() - 20);
        Rect visibleArea = new Rect(20, 20, binding.mapSurfaceViewOfWholeHouse.getWidth() - 20, visibleBottom);
        binding.mapSurfaceViewOfWholeHouse.setVisibleArea(visibleArea);
        binding.mapSurfaceViewOfWholeHouse.setDevice(device);
    }

    /**
     * Real figures online during a cleaning task or with a usable map; otherwise placeholders.
     */
    public void setClearTimeOrArea() {
        MapEditInfoBean value = device.getCurrentMap().getValue();
        if ((SweeperOnlineMatcher.isOnlineMatch(device, Boolean.TRUE) && device.getStatusValue().isCleaningTask())
                || (value != null
                && value.getMapData().length > device.getMapMinSize())) {
            LogUploadUtils.d("uploadData cleanTime = " + device.getCleanTime().getValue() + "; cleanArea = " + device.getClearArea().getValue());
            setTextWithGrayCount(binding.tvClearArea, R.string.text_format_area, String.valueOf(device.getClearArea().getValue()));
            setTextWithGrayCount(binding.tvClearTime, R.string.text_format_time, String.valueOf(device.getCleanTime().getValue()));
        } else {
            setTextWithGrayCount(binding.tvClearArea, R.string.text_format_area, UIUtils.getString(R.string.text_clear_record_null));
            setTextWithGrayCount(binding.tvClearTime, R.string.text_format_time, UIUtils.getString(R.string.text_clear_record_null));
        }
    }

    public final String getCleanModeName(int value) {
        if (value == Mode.Random.getInertialValue()) {
            return UIUtils.getString(R.string.text_clean_model_whole_house_random);
        }if (value == Mode.WallFollow.getInertialValue()) {
            return UIUtils.getString(R.string.text_device_clear_mode_wall_follow);
        } else if (value == Mode.Spiral.getInertialValue()) {
            return UIUtils.getString(R.string.text_device_clear_mode_fixed_point);
        }else {
            return UIUtils.getString(R.string.text_clean_model_whole_house_planned);
        }
    }

    /**
     * Limited M350 models only. A mode value of 0 or below is shown as Smart.
     */
    public final void showMapChoiceDialog() {
        if (!isM350WithoutMapInteraction() || DoubleUtils.isFastDoubleClick()) {
            return;
        }
        Mode modeValue = device.getMode().getValue();
        Mode currentMode = modeValue == null ? Mode.Smart : modeValue;
        int cleanModel = currentMode.getInertialValue();
        int selectedModel = cleanModel <= 0 ? Mode.Smart.getInertialValue() : cleanModel;

        BriroLinCleaningSettingsDialog dialog = new BriroLinCleaningSettingsDialog(mContext, device);

        // 设置当前选中的模式
        dialog.setCleanModel(selectedModel);

        // 设置对话框内容
        String title = UIUtils.getString(R.string.text_cleaning_mode);
        String message = "";
        String confirmText = UIUtils.getString(R.string.text_save);
        String cancelText = "";

        dialog.setDialogContent(title, message, confirmText, cancelText);

        // 显示对话框并处理结果
        dialog.showDialog(10002, (updateZone, index, value) -> {
            setModeFromIndex(updateZone, index, value);
        });
    }

    /**
     * Mode observer; it is skipped only when online is false, so an unknown online state still
     * redraws.
     */
    public final void applyCleanMode(Mode value) {

        if (device.isOnline().getValue() != Boolean.FALSE) {
            if (!cleanStarted) {
                syncTabWithMode();
            }
            refreshPoseModeUi();
            setCleanModeText(value);
            updateCleanAreaVisibility(value);
            if (value == Mode.CleanModeSectorBased || value == Mode.Zone) {
                binding.infoFrame.setVisibility(View.VISIBLE);
                binding.zoneCount.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Random, WallFollow and Spiral hide the area figures and the title's map actions.
     */
    public final void updateCleanAreaVisibility(Mode value) {
        if (Mode.Random == value
                || Mode.WallFollow == value
                || Mode.Spiral == value) {
            binding.llCleanArea.setVisibility(View.GONE);
            binding.vLine1.setVisibility(View.GONE);
            binding.vLine2.setVisibility(View.GONE);
            binding.vLine3.setVisibility(View.VISIBLE);
            updateSecRightVisibility(View.GONE);
        } else {

            binding.llCleanArea.setVisibility(View.VISIBLE);
            binding.vLine1.setVisibility(View.VISIBLE);
            binding.vLine2.setVisibility(View.VISIBLE);
            binding.vLine3.setVisibility(View.GONE);
            updateSecRightVisibility(View.VISIBLE);
        }
    }

    /**
     * A false reminder after a close first clears lackWaterAlertShown, a second false clears
     * lackWaterAlertPending.
     */
    public final void onLackWaterReminderChanged(Boolean reminding) {
        if (!reminding) {
            if (lackWaterAlertShown) {
                lackWaterAlertShown = false;
            } else {
                lackWaterAlertPending = false;
            }
        }
        // 重新分发当前故障值以刷新故障提示
        device.getFaultAlarm().setValue(device.getFaultAlarm().getValue());
    }

    /**
     * In offline mode the entry is removed at once. Closing consumables leaves state alone.
     * Closing the lack-water entry clears the reminder locally and on the device and marks it
     * pending; any other fault is remembered as lastFaultId.
     */
    public final void onFaultItemClosed(DeviceFaultBean bean) {
        if (bean != null && !TextUtils.isEmpty(bean.getId())) {
            if (destroyed) {
                faultList.remove(bean);
            }
            if (!DeviceFaultAdapter3.ConsumablesKey.equals(bean.getId())) {
                if ("101".equals(bean.getId()) && exitConfirmShown) {
                    lackWaterAlertPending = true;
                    lackWaterAlertShown = true;
                    device.getBaseStationLackWaterReminder().setValue(Boolean.FALSE);
                    device.commandSendImpl.clearBaseStationLackWaterReminder(null);
                    return;
                }
                lastFaultId = bean.getId();
            }
        }
    }

    public final TextView getTabView(TabMode mode) {
        if (mode == TabMode.SelectZone) {
            return binding.tvModeSelectZone;
        }
        if (mode == TabMode.PartZone) {
            return binding.tvModePartZone;
        }
        return binding.tvModeWholeHouse;
    }

    /**
     * true closes the screen; false reconnects the device.
     */
    public final void onDeviceOffDialogResult(boolean goToDeviceInfo) {
        if (goToDeviceInfo) {
            finish();
            return;
        }
        TuyaDeviceHandleUtils.getInstance().connectDevice(UIUtils.getContext(), device.getModelName());
    }

    /**
     * Text chosen by target tab; the answer goes to pauseAndSwitchTab.
     */
    public final void showTabSwitchWarning(TabMode mode) {
        String warning;
        if (mode == TabMode.WholeHouse) {
            warning = UIUtils.getString(R.string.sweeper_whole_house_cleaning_switch_warning);
        } else if (mode == TabMode.SelectZone) {
            warning = UIUtils.getString(R.string.sweeper_select_cleaning_switch_warning);
        } else if (mode == TabMode.PartZone) {
            warning = UIUtils.getString(R.string.sweeper_partial_cleaning_switch_warning);
        } else {
            warning = "";
        }
        NewConfimDialog.showCommonConfirmDialog(mContext, warning, choose -> onTabSwitchConfirmed(mode, choose));
    }

    public final void onZoneListChanged(List zones) {
        refreshZoneList();
    }

    /**
     * Reused dialog with the device name in its title.
     */
    public void showDeviceOffDialog() {
        if (deviceOffDialog == null) {
            deviceOffDialog = new NewConfimDialog(this);
        }
        deviceOffDialog.showOfflineDesc(true);
        deviceOffDialog.setCancelImgCallback(true);
        deviceOffDialog.setCanback(false);
        String title = String.format(UIUtils.getString(R.string.text_dialog_title_device_off), deviceName);
        String leftBtn = UIUtils.getString(R.string.text_goto_device_info);
        String rightBtn = UIUtils.getString(R.string.text_re_connect_new);
        deviceOffDialog.showDialog(title, "", leftBtn, rightBtn, choose -> onDeviceOffDialogResult(choose));
    }

    /**
     * The dialog closes only on success; failures are logged and leave it open.
     */
    public final void onReplaceMapSelected(UpdateMapSaveDialog dialog, boolean replace, String mapId) {
        device.commandSendImpl.replaceMap(mapId, new TuyaDevice.IDeviceHandelResult() {
            @Override
            public void onError(String code, String error) {
                LogUploadUtils.d("replaceMap failed mapId = " + mapId + "; code = " + code);
            }

            @Override
            public void onSuccess() {
                dialog.dismiss();
            }
        });
    }

    /**
     * Usable map: data longer than the device minimum.
     */
    public final boolean hasCurrentMapData() {
        MapEditInfoBean value = device.getCurrentMap().getValue();
        return value != null && value.getMapData() != null && value.getMapData().length > device.getMapMinSize();
    }

    /**
     * Observer of isPartialClean: true locks editing, false unlocks it, null leaves it.
     */
    public final void onMapEditStateChanged(Boolean editing) {
        if (Boolean.TRUE.equals(editing)) {
            startMapEditing();
        } else if (Boolean.FALSE.equals(editing)) {
            binding.mapSurfaceViewOfWholeHouse.setEditLocked(false);
        }
        refreshPoseModeUi();
    }

    /**
     * true opens map management. false starts, but off the pile with saving on it shows the pile
     * tips first.
     */
    public final void onMapSaveSwitchTipResult(boolean choose) {
        if (choose) {
            MapManagementActivity.startActivity(UIUtils.getContext(), device);
            return;
        }
        boolean onChargingPile = Boolean.TRUE.equals(device.isOnChargingPile().getValue());
        boolean isSaveMapOpen = Boolean.TRUE.equals(device.getSwitchSaveMap().getValue());
        if (!onChargingPile && isSaveMapOpen) {
            showOnChargingPileTips();
            return;
        }
        sendSwitchGo();
    }

    public final void appendAppUpgradeTip() {
        DetailAppUpgradeTipController controller = upgradeTipController;
        if (controller == null) {
            return;
        }
        controller.appendBannerItem(faultList);
        updateFaultList(faultList);
    }

    public final void onCleaningAbnormalDialogDismissed(DialogInterface dialogInterface) {
        cleaningAbnormalDialog = null;
    }

    /**
     * Skipped while finishing or when the device masks map saving. Saving shows the loading
     * dialog; the end of saving with the dialog up removes the save tip, closes it and toasts
     * success.
     */
    public final void onMapSavingChanged(Boolean saving) {
        if (!isFinishing() && !device.isSkipPublicMapSavingMask()) {
            if (saving) {
                showLoadingDialog3();
                return;
            }
            Dialog dialog = loadingDialog;
            if (dialog != null && dialog.isShowing()) {
                handleMapSaved();
                loadingDialog.dismiss();
                ToastUtils.show(UIUtils.getString(R.string.text_save_successfully));
            }
        }
    }

    // ===== Members the merged pieces call under these names =====

    public static SweeperDevice getDevice(DeviceBriroLinDetailActivity activity) {
        return activity.device;
    }

    public static ActivityDeviceBrirolinDetailBinding getBinding(DeviceBriroLinDetailActivity activity) {
        return activity.binding;
    }

    public static Disposable getP2pDisposable(DeviceBriroLinDetailActivity activity) {
        return activity.p2pDisposable;
    }

    public static void setP2pDisposable(DeviceBriroLinDetailActivity activity, Disposable disposable) {
        activity.p2pDisposable = disposable;
    }

    public static Disposable getDeviceDisposable(DeviceBriroLinDetailActivity activity) {
        return activity.deviceDisposable;
    }

    public static void setDeviceDisposable(DeviceBriroLinDetailActivity activity, Disposable disposable) {
        activity.deviceDisposable = disposable;
    }

    public static Disposable getChargeDisposable(DeviceBriroLinDetailActivity activity) {
        return activity.chargeDisposable;
    }

    public static void setChargeGoLoading(DeviceBriroLinDetailActivity activity, boolean loading) {
        activity.setBaseStationLoading(loading);
    }

    public static void showProgressDialog(DeviceBriroLinDetailActivity activity, boolean show) {
        activity.setBaseStationLoading(show);
    }

    /** One tick of the charge timeout: keeps the station loading animation running. */
    public static void runAnimation(DeviceBriroLinDetailActivity activity) {
        // Each early tick sets the spinner on again.
        activity.setBaseStationLoading(true);
    }

    /** Restores the clean button for the current working or idle status. */
    public static void runUpdate(DeviceBriroLinDetailActivity activity) {
        // Working devices get Pause, others Play.
        if (activity.device.getStatusValue().isWorking()) {
            runWorkingStateUpdate(activity);
        } else {
            runIdleStateUpdate(activity);
        }
    }

    public static void runWorkingStateUpdate(DeviceBriroLinDetailActivity activity) {
        activity.showPauseControl();
    }

    public static void runIdleStateUpdate(DeviceBriroLinDetailActivity activity) {
        activity.showPlayControl();
    }

    /** One retry of the fast-mapping command while P2P is not connected. */
    public static void runLoadStep(DeviceBriroLinDetailActivity activity) {
        activity.publishFastMapping();
    }

    public static void dispatchTabMode(DeviceBriroLinDetailActivity activity, TabMode mode, boolean animate) {
        activity.applyTabMode(mode, animate);
    }

    public static int measureTabMinWidth(DeviceBriroLinDetailActivity activity, TextView tab, int totalWidth) {
        return activity.measureTextWidth(tab, totalWidth);
    }

    public static void openSecRightPage(DeviceBriroLinDetailActivity activity) {
        activity.openSectorEdit();
    }

    public static void callCloseMapLoadingTip(DeviceBriroLinDetailActivity activity) {
        activity.removeMapLoadingFault(true);
    }

    /**
     * Select and part-zone checks combine tab support with the current tabMode.
     */
    public final boolean isPartZoneEnabled() {
        return isPartZoneMode();
    }

    public final boolean isSelectZoneEnabled() {
        return isSelectZoneMode();
    }

    public final boolean isZoneCleanSupported() {
        return supportsZoneClean();
    }

    public final boolean supportsSelectZone() {
        return supportsSelectZoneClean();
    }

    public final boolean supportsModeTabs() {
        return isZoneCleanSupported();
    }

    public final boolean hasModeTabs() {
        return supportsModeTabs();
    }

    public final boolean isFastMappingSupported() {
        return supportsFastMapping();
    }

    public final boolean isM350WithoutMapInteraction() {
        return isM350SeriesLimited();
    }

    public final boolean isMapManagerEnabled() {
        return DeviceFunctionConfiguration.INSTANCE.supportMapManageInAll(device);
    }

    public final boolean isOperationBlocked() {
        return isMapOperationBlocked(this);
    }

    /** Offline devices without an offline map show no fault list. */
    public final boolean isDeviceReady() {
        // Offline devices without an offline map: updateFaultList hides the banner.
        return destroyed && !isOfflineMapDevice();
    }

    public final boolean isFaultInAlarmConfig(DeviceFaultBean bean) {
        return isConfiguredFault(bean);
    }

    public final boolean isFaultAlarmEnabled(String faultId) {
        return shouldShowFaultAlarm(faultId);
    }

    public final boolean hasValidMapData() {
        return hasCurrentMapData();
    }

    public final boolean hasMapToShow() {
        return hasCurrentMapData();
    }

    public final boolean isMapReadyState(int state) {
        return state == 1;
    }

    public final MapEditInfoBean getUsedMapInfo() {
        return getCurrentMapInfo();
    }

    public final void applyCleanControlState(CleanControlButtonState state, int tipResId) {
        setCleanControlStateWithTip(state, tipResId);
    }

    public final void setCleanControlButtonState(CleanControlButtonState state, int tipResId) {
        setCleanControlStateWithTip(state, tipResId);
    }

    public final void setCleanControlIcons(int image, int tmpImage) {
        setCleanControlImage(image, tmpImage);
    }

    public final void startCleanControlTimeout(long delayMs) {
        postCleanControlUpdate(delayMs);
    }

    /**
     * Removes only the first step; an already posted title restore still runs.
     */
    public final void cancelCleanControlTimeout() {
        binding.cleanControl.removeCallbacks(cleanControlUpdater);
    }

    public final void updateModeTabs(boolean animate) {
        updateTabSelection(animate);
    }

    /**
     * switchTab goes through every check in onModeTabSelected; switchTabMode below applies
     * directly.
     */
    public final void switchTab(TabMode mode, boolean animate) {
        onModeTabSelected(mode, animate);
    }

    public final void switchTabMode(TabMode mode, boolean animate) {
        applyTabMode(mode, animate);
    }

    public final void onTabSwitchConfirmed(TabMode mode, boolean confirmed) {
        pauseAndSwitchTab(mode, confirmed);
    }

    public final void showSwitchWarning(TabMode mode) {
        showTabSwitchWarning(mode);
    }

    /**
     * All three tabs are reset to normal style before the selected one is set bold.
     */
    public final void resetTabStyles() {
        updateTextStyle(binding.tvModeWholeHouse, false);
        updateTextStyle(binding.tvModeSelectZone, false);
        updateTextStyle(binding.tvModePartZone, false);
    }

    public final void setTabSelected(TextView tab, boolean selected) {
        updateTextStyle(tab, selected);
    }

    public final void clearZoneSelection() {
        device.clearPartialClean();
        device.clearSelectRoomId();
    }

    public final void applyLevel(Integer mode) {
        updateScanAndDragMode(mode);
    }

    public final void applyPendingMapType() {
        updateScanAndDragMode(currentMode);
    }

    public final void refreshStatusDisplay() {
        refreshSuctionIcon();
    }

    public final void refreshModeUi() {
        refreshModeIcon(currentMode == null ? 0 : currentMode);
    }

    public final void refreshPoseModeUi() {
        refreshTabContent();
    }

    public final void refreshMapEditState() {
        refreshPageState();
    }

    public final void refreshMapEditState2() {
        updateTabAlpha();
    }

    public final void refreshDeviceUi() {
        refreshPageState();
    }

    public final void refreshMap() {
        reloadMap();
    }

    public final void refreshTimerUi() {
        showTimeTaskEntry();
    }

    public final void refreshZoneList() {
        refreshFaultListIfIdle(device.getSelectRoomId().getValue());
    }

    public final void showBaseStationDialog() {
        showBaseStationFunctionDialog();
    }

    public final void showBaseStationSettings() {
        showBaseStationFunctionDialog();
    }

    /** The M21502 has no station functions to pick; it only gets the station tip. */
    public final void showStationTipDialog() {
        NewConfimDialog.showCommonConfirmDialog(mContext,
                UIUtils.getString(R.string.text_device_charging_station_tips), choose -> { });
    }

    public final void dismissCleaningAbnormalDialog() {
        if (cleaningAbnormalDialog != null) {
            if (cleaningAbnormalDialog.isShowing()) {
                cleaningAbnormalDialog.dismiss();
            }
            cleaningAbnormalDialog = null;
        }
    }

    public final void showLoadingDialog3() {
        showLoadingDialog();
    }

    public final void handleMapSaved() {
        removeMapSaveFaultTip();
    }

    public final void handleP2pDisconnected() {
        startP2pTimeoutCheck();
    }

    /** After a successful start the P2P retry timer stops and the button shows pause. */
    public final void afterSwitchGo() {
        // Stops the start retry timer and shows Pause.
        if (deviceDisposable != null) {
            deviceDisposable.dispose();
        }
        showPauseControl();
    }

    /** checkPile: ask to put the device on its pile first when map saving is on. */
    public final void switchGoWithDefaultMode(boolean checkPile) {
        // checkPile with the device off its pile and saving on shows the pile tips instead of
        // starting.
        boolean onChargingPile = Boolean.TRUE.equals(device.isOnChargingPile().getValue());
        boolean isSaveMapOpen = Boolean.TRUE.equals(device.getSwitchSaveMap().getValue());
        if (checkPile && !onChargingPile && isSaveMapOpen) {
            showOnChargingPileTips();
            return;
        }
        sendSwitchGo();
    }

    public final void onFastMappingClick() {
        fastMappingDialog();
    }

    public final void onFastMappingConfirm(boolean confirmed) {
        if (confirmed) {
            startFastMapping();
        }
    }

    public final void onForbidEditClick(boolean editForbid) {
        openForbidEdit(editForbid);
    }

    public final void onStuckSetRestrictedZoneClick() {
        openForbidEdit(true);
    }

    public final void openAppUpgrade(String url) {
        if (upgradeTipController != null) {
            upgradeTipController.openUpgrade(url);
        }
    }

    public final void bindFaultAdapterCallbacks() {
        bindUpgradeTipCallbacks();
    }

    public final void showCurrentMapBitmap(View view) {
        showMapSaveDialog(buildMapPreviewBitmap());
    }

    public final void handleFaultSelected(DeviceFaultBean bean) {
        onFaultItemClosed(bean);
    }

    public final void resetMapLoadingTip() {
        clearMapLoadingTip();
    }

    /** Shows the map-loading tip while the device asks for it; otherwise removes it. */
    public final void showMapLoading(boolean refresh) {
        // Adds the tip or removes it depending on shouldShowMapLoadingTip.
        if (shouldShowMapLoadingTip()) {
            addMapLoadingTip();
        } else {
            removeMapLoadingFault(refresh);
        }
    }

    public final void showNoMapTip() {
        binding.wholeHouseNoMapTip.setVisibility(View.VISIBLE);
        binding.rlMapSaveTips.setVisibility(View.GONE);
    }

    public final void showNoMapImageTip(int widthDp, int heightDp, String title, String hint, int textColor, int imageRes) {
        showNoMapView(widthDp, heightDp, title, hint, textColor, imageRes);
    }

    public final void showMapTip(int widthDp, int heightDp, String title, String hint, int textColor, int imageRes) {
        showNoMapView(widthDp, heightDp, title, hint, textColor, imageRes);
        showNoMapTip();
    }

    public final void showMap() {
        binding.wholeHouseNoMapTip.setVisibility(View.GONE);
        binding.infoFrame.setVisibility(View.VISIBLE);
    }

    public final void resetMapOverlay() {
        binding.rlMapSaveTips.setVisibility(View.GONE);
        binding.offlineMapBanner.setVisibility(View.GONE);
    }

    public final void clearMapData() {
        clearCleaningPath();
    }

    public final void applyManagedMap(MapEditInfoBean mapInfo) {
        applyUsedMap(mapInfo);
    }

    public final void showWholeHouseContent() {
        binding.mapSurfaceViewOfWholeHouse.setEditType(MapSurfaceView.EditMode.WholeHouse);
        binding.zoneCount.setVisibility(View.INVISIBLE);
        binding.addPartialAreaFrame.setVisibility(View.GONE);
    }

    public final void showSelectZoneContent() {
        binding.mapSurfaceViewOfWholeHouse.setEditType(MapSurfaceView.EditMode.SelectZoneCleaning);
        binding.zoneCount.setVisibility(View.VISIBLE);
        binding.addPartialAreaFrame.setVisibility(View.GONE);
        updateZoneCount(device.getSelectRoomId().getValue());
    }

    public final void showPartZoneContent() {
        binding.mapSurfaceViewOfWholeHouse.setEditType(MapSurfaceView.EditMode.Partial);
        binding.zoneCount.setVisibility(View.INVISIBLE);
        binding.addPartialAreaFrame.setVisibility(View.VISIBLE);
        updatePartialZoneUi();
    }

    public final void enableViewAsActive(View view) {
        view.setEnabled(true);
        view.setClickable(true);
        view.setAlpha(1f);
    }

    public final void applyOfflineUi() {
        showOfflineModeUi();
    }

    public final void showOfflineContent() {
        showOfflineModeUi();
    }

    public final void showOfflineUi() {
        updateOfflineMapBanner();
    }

    public final void showOfflineNoMapView() {
        showOfflineNoMapContent();
    }

    /** Asks for the latest offline map again while the same offline period lasts. */
    public final void scheduleOfflineRefresh(int generation) {
        // The task runs only if no online/offline switch happened meanwhile and the screen is
        // still offline and open.
        handler.postDelayed(() -> {
            if (generation == connectionGeneration && destroyed && !isFinishing()) {
                requestLatestOfflineMap();
            }
        }, RETRY_DELAY_MS);
    }

    public final void checkOfflineDialog() {
        checkShowDeviceOffDialog();
    }

    public final void onDeviceOnlineChanged(boolean online) {
        onOnlineStateChanged(online);
    }

    /** "Map edit mode" is the offline-map mode (see isInMapEditMode). */
    public final void enterMapEditMode() {
        // Offline map mode starts with onDeviceOffline and ends with onDeviceOnline.
        onDeviceOffline();
    }

    public final void exitMapEditMode() {
        onDeviceOnline();
    }

    public final void startMapEdit() {
        openSectorEdit();
    }

    public final void finishMapEdit() {
        showOfflineReconnectDialog();
    }

    public final void startMapEditing() {
        binding.mapSurfaceViewOfWholeHouse.setEditLocked(true);
    }

    public final void onMapPrepared() {
        // Same closing steps as onMapReadyChanged2, without the upgrade and offline checks.
        setMapPrepareVisible(false);
        initialized = true;
        refreshDeviceUi();
    }

    public final void tryFinishMapPrepare(int requestId) {
        // After 3 s hides the overlay only for the current request.
        if (isRequestValid(requestId) && binding.clMapPrepare.getVisibility() == View.VISIBLE) {
            setMapPrepareVisible(false);
        }
    }

    public final void updateTitleBar() {
        scheduleTitleUpdate();
    }

    public final void showFirmwareVersion(String version) {
        LogUploadUtils.d("BriroLin firmware version " + version);
    }

    public final void showUpgradingDialog() {
        openDeviceUpgrade();
    }

    public final void setModeFromIndex(Object item, int value, String text) {
        onCleanModeSelected(item, value, text);
    }

    public final void pauseCleaningOnToggle(boolean confirmed) {
        onStopCleaningDialogResult(confirmed);
    }

    public final void onMainButtonClick(View view) {
        onCleanButtonClick2(view);
    }

    public final void onCleanModeEntryClick(View view) {
        showMapChoiceDialog();
    }

    public final void onOfflineBannerClose(View view) {
        onCloseOfflineBannerClick(view);
    }

    public final void onForbiddenSettingClick(View view) {
        applyCleaningState();
    }

    /** Ends positioning: the device goes back to smart cleaning mode. */
    public final void onFinishPoseClick(View view) {
        // Sends Smart mode with no callback.
        device.getCommandSendImpl().publishMode(Mode.Smart, null);
    }

    public final void onScanAndDragModeClick(View view) {
        showCleaningSettingsDialog(view);
    }

    public final void onSelectZoneClick(View view) {
        onSelectZoneTabClick(view);
    }

    public final void onWholeHouseClick(View view) {
        onWholeHouseTabClick(view);
    }

    public final void onPartZoneClick(View view) {
        onPartZoneTabClick(view);
    }

    public final void setPageTitle(String name) {
        onDeviceNameChanged(name);
    }

    public final void onMapListLoaded(List<?> list) {
        onMultiMapsChanged(list);
    }

    public final void onFirmwareVersionLoaded(FirmwareVersionBean bean) {
        onFirmwareVersionChanged(bean);
    }

    /** Like onWindGearChanged2: the status text follows gear changes until gearInitialized. */
    public final void onWaterGearChanged2(WaterGearData data) {
        // Before gearInitialized only the suction icon follows.
        if (!gearInitialized) {
            refreshStatusDisplay();
        }
    }

    public final void onScanAndDragModeChanged(Boolean enabled) {
        onSweepMopModeChanged(enabled);
    }

    public final void onCurrentModeChanged(Integer mode) {
        onSweepMopSwitchModeChanged(mode);
    }

    public final void appendUpgradeBanner() {
        appendAppUpgradeTip();
    }

    public final void showLoadingFailed() {
        showLoadingFail();
    }
}
