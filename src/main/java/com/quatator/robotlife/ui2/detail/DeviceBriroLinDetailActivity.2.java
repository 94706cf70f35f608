package com.quatator.robotlife.ui2.detail;

import android.graphics.drawable.AnimationDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import androidx.annotation.Nullable;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.language.AppStrings;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.TimesInfoBean;
import com.quatator.robotlife.databinding.ActivityDeviceBrirolinDetailBinding;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.device.base.DeviceFunctionConfiguration;
import com.quatator.robotlife.device.tuya.BaseStationType;
import com.quatator.robotlife.device.tuya.data.Mode;
import com.quatator.robotlife.device.tuya.data.Status;
import com.quatator.robotlife.device.tuya.data.TimerListData;
import com.quatator.robotlife.ui.DeviceFaultAdapter3;
import com.quatator.robotlife.ui2.detail.dialog.BaseStationFunctionDialog;
import com.quatator.robotlife.ui2.map.MapSurfaceView;
import com.quatator.robotlife.ui2.settings.DeviceSettingActivity;
import com.quatator.robotlife.ui2.time_task.TimeTaskHelper;
import com.quatator.robotlife.uitils.CollectionUtils;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.ViewUtils;
import com.quatator.robotlife.widget.MediumTextView;
import com.quatator.robotlife.widget.SubTitleView;
import io.reactivex.rxjava3.disposables.Disposable;
import java.util.List;
import java.util.Random;

public class DeviceBriroLinDetailActivity extends BaseActivity {
    /**
     * 是否需要刷新定时任务
     */
    boolean hasTimer = false;

    public ActivityDeviceBrirolinDetailBinding binding;
    public SweeperDevice device;
    public AnimationDrawable stationLoadingAnimation;
    public String deviceName;
    public boolean initialized;
    public String thirdProductId;
    public DeviceFaultAdapter3 faultAdapter;

    // ===== 版本升级提示 =====
    public DetailAppUpgradeTipController upgradeTipController;

    public Disposable fastMappingDisposable;
    public Disposable chargeDisposable;
    public Disposable stationDisposable;

    public boolean mapPreparing;

    public BaseStationFunctionDialog baseStationDialog;
    public DeviceDetailAdController adController;

    /**
     * ForceDisabled makes showPlayControl and showPauseControl return without changes. Disabled is
     * set when select-zone mode has no room chosen.
     */
    public enum CleanControlButtonState {
        ForceDisabled,
        Disabled,
        Play,
        Pause,
        Wait,
    }

    public CleanControlButtonState cleanButtonState = CleanControlButtonState.Play;

    public boolean destroyed = false;
    public boolean pendingMapRefresh;
    public Runnable pendingRunnable;
    public boolean notifyRequested;
    public boolean notifyReady;

    public enum TabMode {
        WholeHouse(0),
        SelectZone(1),
        PartZone(2),
        ;

        private final int index;

        TabMode(int index) {
            this.index = index;
        }

        /**
         * Returns a new array in tab order on each call, so callers may change it.
         */
        public static TabMode[] allModes() {
            return new TabMode[]{WholeHouse, SelectZone, PartZone};
        }

        /**
         * Any index with no matching mode falls back to WholeHouse.
         */
        public static TabMode fromIndex(int index) {
            for (TabMode mode : TabMode.values()) {
                if (mode.index == index) {
                    return mode;
                }
            }
            return WholeHouse;
        }
    }

    public TabMode tabMode;
    public boolean partialModeEnabled;

    private void setCleanControlImage(int image, int tmpImage) {
        ViewUtils.setImageButtonSrc(binding.cleanControl, image, tmpImage);
    }

    /**
     * Used as a method reference, a listener that consumes the click and does nothing.
     */
    public static void emptyClickListener(View view) {}

    /**
     * The title update is scheduled only while the clean-loading spinner is visible.
     */
    private void stopLoadingIfShown() {
        if (binding.ivCleanLoading.getVisibility() == View.VISIBLE) {
            scheduleTitleUpdate();
        }
    }

    /**
     * Several device statuses share one text, and any status not listed falls back to standby.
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
     * States other than Play and Pause leave the button as it is, but map editing is unlocked in
     * every case.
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
     * Styles the text from index count.length() to the end in gray at 12dp, so the formatted
     * resource must begin with the count itself. For example, count "12" and text "12 rooms" puts
     * the span on indices 2 to 8. An empty or null count is shown as "0".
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

    private void refreshStatusAndPoint(Boolean isWorking) {
        // Skipped after destroy so the binding is not touched once the activity is gone.
        if (destroyed) {
            return;
        }
        binding.title.setSubTitle(getStatusDescription(device.getStatus().getValue()));
        binding.mapSurfaceViewOfWholeHouse.drawPointCleaningTarget(device.getPositionCleaning());
    }

    private void showNextTimeTask(TimerListData timerListData) {
        // Hidden once destroyed or when the device does not match as online, regardless of the
        // timer data.
        if (destroyed || !SweeperOnlineMatcher.isOnlineMatch(device, true)) {
            binding.timeTask.setVisibility(View.GONE);
            return;
        }

        if (timerListData == null || timerListData.getTimerList() == null
                || timerListData.getTimerList().isEmpty()) {
            binding.timeTask.setVisibility(View.GONE);
            return;
        }

        // Only the first future running task is shown. If none remain, the entry stays hidden.
        List<TimesInfoBean> taskList = TimeTaskHelper.getFutureRunningTimeTasks(
                timerListData.getTimerList());
        if (CollectionUtils.isEmpty(taskList)) {
            binding.timeTask.setVisibility(View.GONE);
            return;
        }

        binding.tvTimeTaskTime.setText(taskList.get(0).getTimeDesc());
        // The time text is set now, but the entry itself is shown 980 ms later through a posted
        // runnable on the root view.
        binding.getRoot().postDelayed(this::showTimeTaskEntry, 980L);
    }

    /**
     * Disabled views are dimmed to 40% opacity, and enabling restores full opacity.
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
     * The reference is cleared even when the dialog was not showing, so the next use creates a new
     * dialog.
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
     * isMapReady is unboxed, so a null value throws. The block runs only while the prepare overlay
     * is visible and no load is pending. Hiding the overlay first means later ready events skip
     * it, so this setup runs once.
     */
    private void onMapReadyChanged2(Boolean isMapReady) {
        if (destroyed || !isMapReady) {
            return;
        }
        if (binding.clMapPrepare.getVisibility() == View.VISIBLE
                && !mapPreparing && !isMapLoadPending()) {
            setMapPrepareVisible(false);

            // initialized is set before the upgrade check, offline check and mode refresh run.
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

    private void updateScanAndDragMode(Integer mode) {
        // On sweep-mop integrated devices, partial mode gives three labels (2, 1, anything else).
        // Otherwise only mode 1 differs from sweep and mop. Null is accepted and treated as the
        // default.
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
        // On this path the Integer mode is unboxed by the switch and by refreshModeIcon, so it
        // must not be null here. Mapping: 0 and 2 get their own labels, 3 is custom, and any other
        // value is sweep and mop.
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

    private void refreshModeIcon(int mode) {
        setScanModeIcon(mode);
    }

    public static Disposable chargeDisposableOf(DeviceBriroLinDetailActivity activity) {
        return activity.chargeDisposable;
    }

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

    private void showPlayControl() {
        if (isButtonForceDisabled()) {
            return;
        }
        if (isSelectZoneEnabled()) {
            List<Integer> selectedRoomIds = device.getSelectRoomId().getValue();
            int selected = 0;
            if (selectedRoomIds != null) {
                for (Integer id : selectedRoomIds) {
                    // Only room ids of 5 or more count as selected rooms. Lower ids are ignored.
                    if (id != null && id >= 5) {
                        selected++;
                    }
                }
            }
            // With no room selected in select-zone mode, the button goes Disabled and returns
            // before a click listener is attached. Any listener set earlier is left in place.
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

    public static void setChargeDisposable(DeviceBriroLinDetailActivity activity, Disposable disposable) {
        activity.chargeDisposable = disposable;
    }

    /**
     * Icon mapping differs from the label mapping on the non-integrated path. Null or 0 is
     * sweeping, 1 is sweep-mop, 2 is mopping, and any other value is the custom icon.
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

    private void initData() {
        // Map readiness is reset before anything else. It is only set back to true here when map
        // data has already been fetched and there is no current map. Otherwise later map events
        // decide it.
        device.getMapDataReady().setValue(Boolean.FALSE);
        // A map type of 0 is replaced with 99 before the binding sees the device.
        if (device.getCurrentMapTypeValue() == 0) {
            device.getCurrentMapType().setValue(99);
        }
        deviceName = device.equipmentData.getName();
        thirdProductId = device.equipmentData.getThird_product_id_tuya();
        binding.setDevice(device);
        binding.title.setTitle(deviceName);
        adController = new DeviceDetailAdController(this, () -> getDeviceId());
        adController.requestDeviceDetailAdInfo(device.equipmentData.getId());
        device.mapProxy.getMultiMapsFromCloud();
        if (Boolean.TRUE.equals(device.isGetMapData().getValue()) && device.getCurrentMap().getValue() == null) {
            device.getMapDataReady().setValue(Boolean.TRUE);
        }
        // Observers are registered last, so the fields above are set before any callback fires.
        device.isConnectSuccessP2P().observe(this, connected -> onP2PConnectChanged(connected));
        observeDeviceData();
    }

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
        // The station view uses BASE only for non-M21502 models that support the multi-function
        // station. The settings builder in onRightImgClick uses the same condition for base
        // station settings, so both must change together.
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
        // The view's background must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        stationLoadingAnimation = (AnimationDrawable) binding.ivStationLoading.getBackground();
        binding.baseStationFunction.setOnClickListener(this::onBaseStationFunctionClick);
        binding.mapSurfaceViewOfWholeHouse.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself only after the map view is visible and has
                        // no device yet. Until then it runs on every layout pass.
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
     * The notice shows only when it has been requested and is ready and the activity is alive. Any
     * other combination hides it.
     */
    private void updateNotifyVisibility() {
        if (!destroyed && notifyRequested && notifyReady) {
            binding.tvNotify.setVisibility(View.VISIBLE);
            return;
        }
        binding.tvNotify.setVisibility(View.GONE);
    }

    public static void setFastMappingDisposable(DeviceBriroLinDetailActivity activity, Disposable disposable) {
        activity.fastMappingDisposable = disposable;
    }

    private void bindUpgradeTipCallbacks() {
        // Callbacks are attached only when both the fault adapter and the upgrade tip controller
        // exist.
        if (faultAdapter != null && upgradeTipController != null) {
            faultAdapter.setAppUpgradeTipCallback(s -> openAppUpgrade(s));
            faultAdapter.setAppUpgradeTipCloseCallback(() -> onUpgradeBannerClosed());
        }
    }

    public static void checkDustCollectionTipOf(DeviceBriroLinDetailActivity activity) {
        activity.checkDustCollectionTip();
    }

    private void refreshStatusAndElectricity(Boolean changed) {
        binding.title.setSubTitle(getStatusDescription(device.getStatus().getValue()));
        updateElectricityDisplay(device.getResidualElectricityValue());
    }

    private boolean shouldBlockOperation() {
        return isOperationBlocked();
    }

    private void applyPartialEditMode() {
        binding.mapSurfaceViewOfWholeHouse.setEditType(MapSurfaceView.EditMode.Partial);
        boolean supportPartial = isZoneCleanSupported();
        // An enum compared by reference; a null mode is not Zone.
        boolean isZone = device.getMode().getValue() == Mode.Zone;
        // The plan-square selection is reset in zone mode or when a partial clean is already
        // flagged, before the map refresh.
        if (isZone || Boolean.TRUE.equals(device.isPartialClean().getValue())) {
            resetPlanSquareSelect();
        }
        device.refreshMap();
        // The add-area frame is hidden only when zones are supported, M260 map interaction is
        // supported, and the mode is Zone.
        boolean hideAddPartialArea = supportPartial && DeviceFunctionConfiguration.INSTANCE.supportM260MapInteraction(
                device)&&isZone;
        // infoFrame and zoneCount are shown alternately. INVISIBLE keeps the hidden one's layout
        // space so the frame does not shift.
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
     * Counts selected rooms with the same rule as showPlayControl (non-null ids of 5 or more), so
     * the label and the button state agree.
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
                // The play or pause state is not touched while the clean-loading spinner is
                // visible, so a pending command is not overwritten.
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
}
