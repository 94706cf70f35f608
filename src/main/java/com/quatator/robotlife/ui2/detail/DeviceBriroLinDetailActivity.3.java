package com.quatator.robotlife.ui2.detail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.base.recyclerview.CommonAdapter;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.DeviceFaultBean;
import com.quatator.robotlife.databinding.ActivityDeviceBrirolinDetailBinding;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.device.base.DeviceFunctionConfiguration;
import com.quatator.robotlife.device.brirolin.BriroLinDevice;
import com.quatator.robotlife.device.tuya.data.Mode;
import com.quatator.robotlife.device.tuya.data.Status;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.ui.DeviceFaultAdapter3;
import com.quatator.robotlife.ui2.detail.dialog.BaseStationFunctionDialog;
import com.quatator.robotlife.ui2.map.MapSurfaceView;
import com.quatator.robotlife.ui2.settings.otaUpgrade.DeviceUpgradeActivity;
import com.quatator.robotlife.uitils.CollectionUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;

import java.util.ArrayList;
import java.util.List;

public class DeviceBriroLinDetailActivity extends BaseActivity {
    public boolean autoRefresh = true;
    /**
     * Static handoff slot. startActivity stores the device here and initParams moves it into
     * device and then clears it, so each launch uses exactly one device. Opening this screen any
     * other way leaves device null, and initParams then fails on device.getDeviceId(). A second
     * startActivity before the first screen reaches initParams overwrites the slot.
     */
    public static BriroLinDevice currentDevice;
    public ActivityDeviceBrirolinDetailBinding binding;
    public SweeperDevice device;
    public NewConfimDialog confirmDialog4;
    public DeviceFaultAdapter3 faultAdapter;
    public BaseStationFunctionDialog baseStationDialog;
    public boolean destroyed = false;
    public DetailAppUpgradeTipController upgradeTipController;
    public Status lastStatus;
    public TabMode tabMode;
    public boolean cleaningInProgress;
    public boolean baseStationStarting;
    public boolean partialModeEnabled;

    public enum TabMode {
        WholeHouse(0),
        SelectZone(1),
        PartZone(2);

        private final int index;

        TabMode(int index) {
            this.index = index;
        }

        /**
         * An unknown index falls back to WholeHouse. For example, fromIndex(5) returns WholeHouse.
         */
        public static TabMode fromIndex(int index) {
            for (TabMode mode : TabMode.values()) {
                if (mode.index == index) {
                    return mode;
                }
            }
            return WholeHouse;
        }

        /**
         * Returns a new array on each call, so callers may change it freely.
         */
        public static TabMode[] allModes() {
            return new TabMode[]{WholeHouse, SelectZone, PartZone};
        }
    }

    public enum CleanControlButtonState {
        ForceDisabled,
        Disabled,
        Play,
        Pause,
        Wait;

        /**
         * Returns a new array on each call, so callers may change it freely.
         */
        public static CleanControlButtonState[] allStates() {
            return new CleanControlButtonState[]{ForceDisabled, Disabled, Play, Pause, Wait};
        }
    }

    /**
     * A null onPile counts as not starting for baseStationStarting, but the raw value is still
     * passed on to updateStationType. A residual electricity of -1 means unknown, so the display
     * is left as it is. The station view is not updated for the M21502 model.
     */
    private void onChargingPileChanged(Boolean onPile) {
        baseStationStarting = Boolean.TRUE.equals(onPile);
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
     * Partial-clean zones are cleared before entering select-zone editing. Exactly one of
     * infoFrame and zoneCount is visible: infoFrame in sector-based mode, the zone count
     * otherwise.
     */
    private void setSelectZoneMode() {
        device.clearPartialClean();
        binding.mapSurfaceViewOfWholeHouse.setEditType(MapSurfaceView.EditMode.SelectZoneCleaning);
        device.refreshMap();
        // Assumes the selected-room value holds a List.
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
        if (!((BriroLinDevice) device).isGetOnlineStatusFinish()) {
            return;
        }
        Status status = device.getStatusValue();
        Boolean online = (Boolean) device.isOnline().getValue();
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
            // Both a false and a null online value take the offline view.
            if (!Boolean.TRUE.equals(online)) {
                showOfflineNoMapView();
            } else if (status.isCharging()) {
                if (!Boolean.TRUE.equals(device.getSwitchSaveMap().getValue())) {
                    binding.wholeHouseNoMapTip.setVisibility(8);
                    binding.rlMapSaveTips.setVisibility(0);
                } else {
                    showNoMapImageTip(184, 184, "", UIUtils.getString(R.string.charging_tip), getColor(R.color.color_31323C), R.mipmap.bg_m3_charging);
                }
            } else if (status == Status.GotoCharge) {
                showNoMapImageTip(184, 184, "", UIUtils.getString(R.string.returning_chargee_tip), getColor(R.color.color_31323C), R.mipmap.img_recharge_no_map);
            } else if (status == Status.Paused) {
                showNoMapView(UIUtils.getString(R.string.no_map_start_sweep));
            } else if (!Boolean.TRUE.equals(device.getSwitchSaveMap().getValue())) {
                binding.wholeHouseNoMapTip.setVisibility(8);
                binding.rlMapSaveTips.setVisibility(0);
            } else if (status.isWorkingOrPause()) {
                binding.rlMapSaveTips.setVisibility(8);
                binding.wholeHouseNoMapTip.setVisibility(8);
            } else {
                showNoMapView(UIUtils.getString(R.string.sweeper_whole_house_no_map));
            }
        } else {
            updateForbiddenSettingState(1.0f, true);
            binding.rlMapSaveTips.setVisibility(8);
            if (!cleaningInProgress) {
                binding.wholeHouseNoMapTip.setVisibility(8);
            }
        }
        binding.mapSurfaceViewOfWholeHouse.setEditType(MapSurfaceView.EditMode.WholeHouse);
        binding.infoFrame.setVisibility(0);
        binding.zoneCount.setVisibility(4);
        binding.addPartialAreaFrame.setVisibility(8);
        refreshFaultList();
    }

    public static int callMeasureTextWidth(DeviceBriroLinDetailActivity activity, TextView tab, int totalWidth) {
        return activity.measureTextWidth(tab, totalWidth);
    }

    /**
     * Measures the text in bold with a copy of the tab's paint, so the tab's own paint is not
     * changed. Returns whichever is larger, totalWidth or the text width plus compound paddings.
     * For example, text 57.2px rounds up to 58, plus 10 + 10 padding gives 78, so a totalWidth of
     * 90 returns 90.
     */
    private int measureTextWidth(TextView tab, int totalWidth) {
        TextPaint paint = new TextPaint(tab.getPaint());
        paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        int textWidth = (int) Math.ceil(Layout.getDesiredWidth(tab.getText(), paint));
        int desiredWidth = textWidth + tab.getCompoundPaddingLeft() + tab.getCompoundPaddingRight();
        return Math.max(totalWidth, desiredWidth);
    }

    private void updateTabAlpha() {
        float alpha = !destroyed && (!hasValidMapData() || device.getStatusValue().isFastMapping()) ? 0.4f : 1.0f;
        binding.tvModeSelectZone.setAlpha(alpha);
        binding.tvModePartZone.setAlpha(alpha);
    }

    public static TextView callGetTabView(DeviceBriroLinDetailActivity activity, TabMode mode) {
        return activity.getTabView(mode);
    }

    /**
     * The M21502 model gets a tip dialog instead. At most one station dialog is shown at a time.
     * Nothing is shown while the activity is finishing or destroyed, since a dialog cannot be
     * attached to a window that is going away.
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
     * Offline takes precedence over the continuity-charging text, which in turn replaces the plain
     * status text.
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
     * The dialog is created once and reused, but its settings are applied again on every show.
     * Devices without do-not-disturb support get the m350 wording.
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
     * The only entry point that fills currentDevice. Use it instead of a bare Intent.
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
     * Sets autoRefresh again so this screen refreshes after returning from the upgrade page.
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
     * When the consumables data status is 0, neither the observer nor the fetch is set up.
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
     * Every observer is bound to this activity's lifecycle, so none fire after it is destroyed.
     * Some sources are observed twice (map list, wind gear, water gear), so both handlers run on
     * each change. The online value is unboxed to boolean, so it must not be null when delivered.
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
        device.getContinuityClearCharging().observe(this, b -> onContinuityClearChargingChanged(b));
        device.getResidualElectricity().observe(this, argument -> onResidualElectricityChanged(argument));
        device.isOnChargingPile().observe(this, this::onChargingPileChanged);
        device.getBaseStationStatusData().observe(this, this::updateBaseStationAbnormality);
        device.getBaseStationLackWaterReminder().observe(this, enabled -> onLackWaterStateChanged(enabled));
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

    private void initAppUpgradeTip() {
        upgradeTipController = new DetailAppUpgradeTipController(this, this::appendUpgradeBanner);
    }

    /**
     * Nothing is shown while the device is ready. A null or empty result hides the frame. The
     * first non-empty list builds the adapter and wires its map-preview callbacks; later lists
     * replace the adapter's data instead.
     */
    private void updateFaultList(List<DeviceFaultBean> list) {
        if (isDeviceReady()) {
            binding.deviceFaultFrame.setVisibility(8);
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
            binding.deviceFaultFrame.setVisibility(8);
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
        binding.deviceFaultFrame.setVisibility(0);
    }

    public static void callScheduleTitleUpdate(DeviceBriroLinDetailActivity activity) {
        activity.scheduleTitleUpdate();
    }

    /**
     * Tab priority: sector-based mode with a map and select-zone support opens SelectZone, zone
     * mode with a map opens PartZone, and anything else falls back to WholeHouse. lastStatus
     * records the starting status that later changes are compared against. The select-zone tab is
     * hidden entirely when unsupported.
     */
    private void initTabs() {
        if (!destroyed && device.getMode().getValue() == Mode.CleanModeSectorBased && hasValidMapData() && supportsSelectZoneClean()) {
            tabMode = TabMode.SelectZone;
        } else if (!destroyed && device.getMode().getValue() == Mode.Zone && hasValidMapData()) {
            tabMode = TabMode.PartZone;
        } else {
            tabMode = TabMode.WholeHouse;
        }
        lastStatus = (Status) device.getStatus().getValue();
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
     * Minus one means the level is unknown. The span code assumes the formatted text starts with
     * the number. For example, with "42%" only the "%" from per.length() onward gets the 12dp
     * size. At 15 or below the whole text turns opaque red (-65536 is 0xFFFF0000) and cleaning is
     * disabled with the low-battery message. At 16 and above only the suffix is grayed.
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

    public static void emptyClickListener(View view) {}

    public static void callShowBaseStationSettings(DeviceBriroLinDetailActivity activity) {
        activity.showBaseStationSettings();
    }

    /**
     * Takes over the device handed in by startActivity and clears the static slot so it is not
     * held after this.
     */
    private void initParams() {
        device = currentDevice;
        currentDevice = null;
        LogUtil.d("MainDeviceSwitch", "[DeviceBriroLinDetailActivity.initParam] brirolinDevice=" + device.getDeviceId() + "@" + System.identityHashCode(device));
        partialModeEnabled = DeviceFunctionConfiguration.INSTANCE.supportSweepOnlyModeBriroLin(device.getModelName());
    }

    /**
     * Battery buckets round down to the nearest ten. For example, 57 shows the 50 icon and 99
     * shows the 90 icon. Only exactly 100 shows the full icon, 1 to 9 share the 10 icon, and 0 or
     * anything negative shows the empty icon. The charging icon wins over all of these. The icon
     * is left unchanged when isOnlineMatch(device, false) holds.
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
}
