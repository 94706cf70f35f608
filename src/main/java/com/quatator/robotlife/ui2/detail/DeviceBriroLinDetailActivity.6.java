package com.quatator.robotlife.ui2.detail;

import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.base.Config;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.MapEditInfoBean;
import com.quatator.robotlife.databinding.ActivityDeviceBrirolinDetailBinding;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.device.base.DeviceFunctionConfiguration;
import com.quatator.robotlife.device.base.data.FirmwareVersionBean;
import com.quatator.robotlife.device.base.data.UpgradeType;
import com.quatator.robotlife.device.brirolin.BriroLinDevice;
import com.quatator.robotlife.device.tuya.data.MapPullingState;
import com.quatator.robotlife.device.tuya.data.Mode;
import com.quatator.robotlife.device.tuya.data.Status;
import com.quatator.robotlife.device.tuya.data.TimerListData;
import com.quatator.robotlife.dialog.LoadingDialog;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.ui.DeviceFaultAdapter3;
import com.quatator.robotlife.ui2.detail.dialog.BaseStationCleaningAbnormalDialog;
import com.quatator.robotlife.ui2.map.MapSurfaceView;
import com.quatator.robotlife.ui2.settings.guideline.OperationGuidelineActivity;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import java.util.List;
import livedata.LiveDataListClearer;

public class DeviceBriroLinDetailActivity extends BaseActivity {
    public ActivityDeviceBrirolinDetailBinding binding;
    public SweeperDevice device;
    public NewConfimDialog confirmDialog;
    public boolean initialized;
    public DeviceFaultAdapter3 faultAdapter;
    public LoadingDialog loadingDialog;
    public boolean mapPrepareDismissed;
    public BaseStationCleaningAbnormalDialog stationAbnormalDialog;
    public Integer currentMode;
    boolean hasTimer = false;
    public CleanControlButtonState cleanButtonState = CleanControlButtonState.Play;
    // 设备离线状态
    public boolean destroyed = false;
    public boolean faultListReady = false;
    // 每次在线/离线切换时递增
    public int connectionGeneration = 0;
    // 重新上线后，等待地图列表刷新时清理旧地图
    public boolean needMapRefresh = false;
    public final Handler handler;
    public Runnable disconnectTask;
    public boolean tabModeSelected;
    public int lastMapType;
    public TabMode tabMode;

    public static enum CleanControlButtonState {
        /**
         * 禁用，灰色播放键，点击提示
         */
        ForceDisabled,
        /**
         * 禁用，灰色按键，点击提示
         */
        Disabled,
        /**
         * 启用，播放键，点击开始
         */
        Play,
        /**
         * 启用，暂停键，点击暂停
         */
        Pause,
        /**
         * 禁用，gif转圈加载
         */
        Wait
    }

    public static enum TabMode {
        WholeHouse(0),
        SelectZone(1),
        PartZone(2);

        private final int index;

        private TabMode(int index) {
            this.index = index;
        }

        /**
         * An unknown index falls back to WholeHouse.
         */
        public static TabMode fromIndex(int i) {
            for (TabMode mode : values()) {
                if (mode.index == i) return mode;
            }
            return WholeHouse;
        }
    }

    /**
     * Checks run in priority order: offline, relocating, pose mode, then the selected tab.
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
        // Pose mode is only handled when mode tabs are supported.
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

    public final void onStopCleaningDialogResult(boolean confirmed) {
        if (!confirmed) {
            device.getCommandSendImpl().pauseOrStopCleaning(false, null);
        }
    }

    /**
     * While offline the setting is never enabled. Map-edit mode keeps the control usable even when
     * disabled. Any disabled state uses 0.3 alpha.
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
     * Any pending disconnect is cancelled first, so at most one is queued. The link drops 5000 ms
     * after the last call. The task clears its own reference after it runs.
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

    public final void onSelectZoneTabClick(View v) {
        switchTabMode(TabMode.SelectZone, true);
    }

    public final void setCleanControlState(CleanControlButtonState state) {
        setCleanControlStateWithTip(state, 0);
    }

    public final void updateSecRightVisibility(int visibility) {
        // Before initialization, a request to show is turned into hiding both views. A request to
        // hide is always applied.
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

    public final void onMapPrepareStateChanged(int state) {
        // Ready states are ignored once the prepare overlay is no longer visible, so onMapPrepared
        // runs only while it is showing.
        if (!isMapReadyState(state) || binding.clMapPrepare.getVisibility() != View.VISIBLE) {
            return;
        }
        onMapPrepared();
    }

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
                // In map-edit mode the greyed button stays clickable and ends the edit instead of
                // showing a tip.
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
                // Disabled changes the icon and click handler only when the previous settled state
                // was Play. From Pause the button keeps its current icon and handler, but the
                // stored state still becomes Disabled.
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
            case Wait: {
                cancelCleanControlTimeout();
                cleanControl.setAlpha(0.3f);
                ivCleanLoading.setVisibility(View.VISIBLE);
                Glide.with(mContext).asGif()
                        .load(R.drawable.gif_m3_clean_loading)
                        .into(ivCleanLoading);
                cleanControl.setOnClickListener(view -> { });
                // The 3000 ms timeout starts only when there is no device or P2P is connected.
                // Without a P2P link the spinner stays until another state is set.
                if (device == null || ((BriroLinDevice) device).isConnectP2P()) {
                    startCleanControlTimeout(3000L);
                }
                break;
            }
        }
        // Wait is never stored in cleanButtonState, so that field always holds the last settled
        // state. Every other state cancels the pending timeout started for Wait.
        if (state != CleanControlButtonState.Wait) {
            cancelCleanControlTimeout();
            cleanButtonState = state;
        }
    }

    public final void updateForbiddenSettingIcon(float alpha) {
        // Any alpha below 1 counts as disabled. The container alpha stays at 1, and the disabled
        // look comes only from the text colour and icon tint.
        boolean isDisable = alpha < 1f;
        binding.tvForbiddenSetting.setAlpha(1f);
        binding.tvForbiddenSettingText.setTextColor(Color.parseColor(isDisable ? "#C4C7CD" : "#9EA2A8"));
        if (isDisable) {
            binding.ivForbiddenSetting.setColorFilter(Color.parseColor("#C4C7CD")); // 设置颜色过滤器
        } else {
            binding.ivForbiddenSetting.clearColorFilter(); // 清除颜色过滤器
        }
    }

    public final void clearMapLoadingTip() {
        if (device == null) {
            return;
        }
        // The local tip is reset to 0 and the same value is sent to the device; a null device
        // makes this a no-op.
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
        updateTimerList(data);
        refreshTimerUi();
    }

    public final void showLoadingFail() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.showFail();
        }
    }

    /**
     * The reference is cleared after dismissal, so a later dialog is created fresh.
     */
    public final void dismissConfirmDialog() {
        if (confirmDialog != null) {
            if (confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
            confirmDialog = null;
        }
    }

    public final void onCurrentMapTypeChanged(Integer integer) {
        LogUploadUtils.d("brirolin [Observer] getCurrentMapType observed: integer=" + integer + ", currentStatus="
                + device.getStatusValue());
        // Offline updates are still recorded in lastMapType, so the comparison below uses the
        // latest type on return. A null value would throw when unboxed.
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
            // Initial DP values are re-read only when the type actually changes to 0 and the
            // activity is not finishing.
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
        // A null mode is applied as 0.
        applyCleanMode(currentMode == null ? 0 : currentMode.intValue());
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
     * The display is refreshed on every list change, even while offline. The managed-map logic
     * below runs only when online, the state matcher passes, the map type is 1 and map management
     * is enabled.
     */
    public final void onMultiMapsChanged(List<?> list) {
        refreshMapDisplay();
        if (!destroyed) {
            if (DeviceStateMatcher.matches(device, Boolean.TRUE) && device.getCurrentMapTypeValue() == 1 && isMapManagerEnabled()) {
                MapEditInfoBean currentUsedMapFromMapManager = device.getCurrentUsedMapFromMapManager();
                if (currentUsedMapFromMapManager != null) {
                    applyManagedMap(currentUsedMapFromMapManager);
                    LogUploadUtils.d("BriroLin 使用地图管理地图 getMmMapsRealData");
                } else if (needMapRefresh && !device.getMmMapListPullFailed()) {
                    needMapRefresh = false;
                    clearMapData();
                    LiveDataListClearer.clear(device.getForbiddenZone());
                    device.getCurrentMap().setValue(null);
                }
            }
        }
        // The prepare overlay is hidden only once map data is explicitly TRUE. This completes
        // initialization and refreshes the device UI. mapPrepareDismissed is read here but not
        // set.
        if (!destroyed && binding.clMapPrepare.getVisibility() == View.VISIBLE
                && Boolean.TRUE.equals(device.getMapDataReady().getValue()) && !mapPrepareDismissed) {
            setMapPrepareVisible(false);
            initialized = true;
            checkOfflineDialog();
            refreshDeviceUi();
        }
    }

    public final void onModeChanged(Integer integer) {
        applyCleanMode(integer);
    }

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
     * Repeated offline events only redraw the offline content. Setting destroyed first makes the
     * calls below, and any later ones, see the device as offline. For example,
     * setCleanControlStateWithTip then forces ForceDisabled.
     */
    public final void onDeviceOffline() {
        if (destroyed) {
            showOfflineContent();
            return;
        }
        destroyed = true;
        // The fault adapter is dropped and faultListReady reset, so the fault list is built fresh
        // after reconnect.
        binding.rvDeviceFault.setAdapter(null);
        faultAdapter = null;
        faultListReady = false;
        // The generation is bumped before it is handed to scheduleOfflineRefresh, so that call
        // gets the value for this offline period.
        connectionGeneration++;
        mapPrepareDismissed = false;
        initialized = false;
        setMapPrepareVisible(true);
        tabMode = TabMode.WholeHouse;
        updateTabSelection(false);
        cancelCleanControlTimeout();
        // The map, forbidden zones, area, time and current map are cleared so stale values from
        // before the disconnect are not shown.
        clearMapData();
        LiveDataListClearer.clear(device.getForbiddenZone());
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

    public final void setMapPrepareVisible(boolean visible) {
        binding.clMapPrepare.setVisibility(visible ? View.VISIBLE : View.GONE);
        // 0 makes the title background transparent once the overlay is hidden.
        binding.title.setBackgroundColor(visible ? ContextCompat.getColor(this, R.color.color_F5F5F5) : 0);
    }

    public final void refreshMapDisplay() {
        if (hasMapToShow()) {
            showMap();
            return;
        }
        showMapLoading(true);
    }

    /**
     * The plan square index is reset to -1 on every tab change. Zone selection is cleared only for
     * WholeHouse while the device is not working, so zones of a running job stay.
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
     * The view stays enabled and clickable, so clicks still reach its listener; it only looks
     * dimmed.
     */
    public final void dimView(View view) {
        view.setEnabled(true);
        view.setClickable(true);
        view.setAlpha(0.4f);
    }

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
     * This acts only on a real offline-to-online change. The prepare overlay is hidden and
     * initialized set right away. needMapRefresh defers clearing the old map until the next map
     * list arrives.
     */
    public final void onDeviceOnline() {
        if (!destroyed) {
            return;
        }
        destroyed = false;
        binding.rvDeviceFault.setAdapter(null);
        faultAdapter = null;
        updateBaseStation(device.getStationType().getValue());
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
        // The guideline opens once per device id. The flag is saved before the activity starts.
        boolean deviceUseTipsDialog = SharedPrefs.getInstance().getDeviceUseTipsDialog(device.getDeviceId());
        if (!deviceUseTipsDialog) {
            SharedPrefs.getInstance().setDeviceUseTipsDialog(device.getDeviceId(), true);
            OperationGuidelineActivity.startActivity(mContext, device, true);
        }
        boolean createHomeRole = SharedPrefs.getInstance().isCreateHomeRole();
        // The badge is shown only for the create-home role when any upgrade type other than
        // NO_UPGRADE applies.
        binding.title.showNotify(createHomeRole && bean.getUpgradeType() != UpgradeType.NO_UPGRADE);
        if (DeviceStateMatcher.matches(device, Boolean.TRUE)) {
            // An upgrade in progress takes priority over both upgrade prompts. A forced upgrade
            // ignores the 7-day interval.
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

    public final void onMapEditActionClick(View v) {
        if (isInMapEditMode()) {
            finishMapEdit();
            return;
        }
        startMapEdit();
    }

    /**
     * This listener runs on every layout pass. It first waits for the scroll to have a width and
     * sets the tab minimum widths. On a later pass it places the indicator and removes itself.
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
                    // The indicator is moved only after both the tab and the indicator have been
                    // measured; otherwise it would be placed using zero widths.
                    if (view.getWidth() != 0 && binding.vModeIndicator.getWidth() != 0) {
                        binding.modelSelectFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        moveModeIndicator(view, false);
                        updateTabSelection(false);
                    }
                }
            }
        });
    }

}
