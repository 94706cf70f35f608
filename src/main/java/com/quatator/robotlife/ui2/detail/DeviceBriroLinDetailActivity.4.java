package com.quatator.robotlife.ui2.detail;

import android.app.Dialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.language.AppStrings;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.bean.DeviceDpValueEnumBean;
import com.quatator.robotlife.bean.DeviceFaultBean;
import com.quatator.robotlife.bean.DeviceFunConfigBean;
import com.quatator.robotlife.bean.MapEditInfoBean;
import com.quatator.robotlife.databinding.ActivityDeviceBrirolinDetailBinding;
import com.quatator.robotlife.device.EquipmentConfig;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.device.base.CommandSendKt;
import com.quatator.robotlife.device.base.DeviceFunctionConfiguration;
import com.quatator.robotlife.device.brirolin.BriroLinDevice;
import com.quatator.robotlife.device.tuya.BaseStationType;
import com.quatator.robotlife.device.tuya.core.MapDataHelper;
import com.quatator.robotlife.device.tuya.core.TuyaDevice;
import com.quatator.robotlife.device.tuya.data.Mode;
import com.quatator.robotlife.device.tuya.data.Status;
import com.quatator.robotlife.device.tuya.data.SuctionLevel;
import com.quatator.robotlife.device.tuya.data.TimerListData;
import com.quatator.robotlife.device.tuya.data.WaterGearData;
import com.quatator.robotlife.device.tuya.data.WindGearData;
import com.quatator.robotlife.dialog.LoadingDialog;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.top.Extensions;
import com.quatator.robotlife.ui.DeviceFaultAdapter3;
import com.quatator.robotlife.ui2.map.MapSurfaceView;
import com.quatator.robotlife.ui2.settings.mapEdit.ForbidEditActivity;
import com.quatator.robotlife.ui2.settings.map_management.MapManagementActivity;
import com.quatator.robotlife.ui2.settings.utils.DoubleUtils;
import com.quatator.robotlife.uitils.CollectionUtils;
import com.quatator.robotlife.uitils.H5PagesMapConfigsUitils;
import com.quatator.robotlife.uitils.ToastUtils;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class DeviceBriroLinDetailActivity extends BaseActivity {

    public ActivityDeviceBrirolinDetailBinding binding;
    public SweeperDevice device;
    public NewConfimDialog confirmDialog;
    public NewConfimDialog confirmDialog2;
    public String deviceName;
    public boolean initialized;
    public LoadingDialog loadingDialog;
    public Disposable p2pDisposable;
    public Integer currentMode;
    public final List<DeviceFaultBean> faultList = new ArrayList<>();
    public boolean pageReady = false;
    public int currentMapIndex = 0;
    public boolean needClearPath = false;
    public boolean gearInitialized;
    public TabMode tabMode;

    public enum CleanControlButtonState {
        ForceDisabled,
        Disabled,
        Play,
        Pause,
        Wait
    }

    // ==================== 导航枚举 ====================
    public enum TabMode {
        WholeHouse(0),
        SelectZone(1),
        PartZone(2);

        private final int index;

        TabMode(int index) {
            this.index = index;
        }

        /**
         * Unknown indexes fall back to WholeHouse instead of returning null, so callers always get
         * a usable tab.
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

    // ==================== 工具方法 ====================

    public final boolean isEnumDescMissing(DeviceDpValueEnumBean enumBean) {
        return enumBean == null || TextUtils.isEmpty(enumBean.getFunc_id_enum_desc());
    }

    /**
     * A null flag counts as disabled. For integrated sweep-mop devices that are not enabled, both
     * views keep their current visibility and the method returns early.
     */
    public final void onSweepMopModeChanged(Boolean enabled) {
        LogUtil.d(TAG, "==设备名称==" + device.getModelName());
        LogUtil.d(TAG, "==设备扫拖模式为==" + enabled);
        gearInitialized = Boolean.TRUE.equals(enabled);
        if (isSweepMopIntegrated()) {
            Integer value = (Integer) device.getSweepMopSwitchMode().getValue();
            if (gearInitialized) {
                // The device value is applied only when it is a valid level; otherwise the
                // previous currentMode is kept.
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
     * Does nothing unless the user confirmed. The pause call gets a flag that is true only in
     * Smart or FastMapping mode. On failure the tab is re-synced to the device mode, so the UI
     * never shows a tab the device did not switch to.
     */
    public final void pauseAndSwitchTab(final TabMode mode, boolean confirmed) {
        if (confirmed) {
            boolean smartOrMapping = device.getMode().getValue() == Mode.Smart
                    || device.getMode().getValue() == Mode.FastMapping;
            device.getCommandSendImpl().pauseOrStopCleaning(smartOrMapping, new TuyaDevice.IDeviceHandelResult() {
                @Override
                public void onSuccess() {
                    switchTab(mode, false);
                }

                @Override
                public void onError(@Nullable String code, @Nullable String message) {
                    syncTabWithMode();
                }
            });
        }
    }

    public final void checkShowDeviceOffDialog() {
        // Only for devices without offline maps, only after initialization, and never while the
        // activity is finishing.
        if (!isOfflineMapDevice() && initialized) {
            Boolean online = Boolean.TRUE;
            if (!DeviceOnlineCheck.matches(device, online) && !isFinishing()) {
                showDeviceOffDialog();
            }
        }
    }

    public final boolean isConfiguredFault(DeviceFaultBean faultBean) {
        // A fault counts as configured only if its non-empty id equals an enum id in the device's
        // fault-alarm config. A null bean, empty id or empty list gives false.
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
     * A valid mode is stored even before gears are initialized, but the view is only redrawn once
     * gearInitialized is true.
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
        // The index is captured before the asynchronous request, so the callback gets the map
        // index that was current when the request was made, not one the user picked later.
        final int requestMapIndex = currentMapIndex;
        ((BriroLinDevice) this.device).getLatestOfflineMap(data -> applyOfflineMapOnUi(requestMapIndex, data));
    }

    public final void onWindGearChanged(WindGearData data) {
        if (gearInitialized) {
            LogUtil.d(TAG, "==当前的档位为=" + data.getSelectLevelIndex());
            Integer modeValue = this.currentMode;
            // A null currentMode is treated as 0. Mode 2 skips the status refresh.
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

    public final void useSelectedMap() {
        MapEditInfoBean mapInfo = getUsedMapInfo();
        if (mapInfo != null && device != null) {
            // A map cannot be switched while cleaning; the user gets a toast and no command is
            // sent.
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

    public final void showOfflineReconnectDialog() {
        // Shown only in map edit mode on a live activity. A new dialog is built only when none is
        // showing, so repeated offline events don't stack dialogs.
        if (isInMapEditMode() && !isFinishing() && !isDestroyed()) {
            Dialog dialog = confirmDialog2;
            if (dialog == null || !dialog.isShowing()) {
                this.confirmDialog2 = new NewConfimDialog(this);
                this.confirmDialog2.showCancelImg(true);
                this.confirmDialog2.showCancelBut(false);
                this.confirmDialog2.setContentCenter(true);
                this.confirmDialog2.setButtonTextCenter(true);
                this.confirmDialog2.setCanback(false);
                // A null or empty device name becomes "" so the title format never receives null.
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
        // The tab alone is not enough; the device must also support zone cleaning.
        return supportsZoneClean() && tabMode == TabMode.PartZone;
    }

    public final void onWaterGearChanged(WaterGearData data) {
        if (!gearInitialized) return;
        LogUtil.d(TAG, "==当前的水量为=" + data.getSelectLevelDesc());
        Integer modeValue = this.currentMode;
        int mode = modeValue == null ? 0 : modeValue.intValue();
        if (isSweepMopIntegrated()) {
            applyPendingMapType();
            return;
        }
        // Outside mode 2 the status display is refreshed. In mode 2 the stored level is reapplied
        // instead.
        if (mode != 2) {
            refreshStatusDisplay();
            return;
        }
        applyStoredLevel();
    }

    public final void showNoMapImage(String text) {
        String deviceNoMapImage = device.functionalityProxy.getDeviceNoMapImage();
        Glide.with(this).load(deviceNoMapImage).into(binding.whoseHouseNoMapImage);
        ViewGroup.LayoutParams layoutParams = binding.whoseHouseNoMapImage.getLayoutParams();
        // The no-map image is fixed at 184dp square whatever the image size.
        layoutParams.width = Extensions.getDp(184);
        layoutParams.height = Extensions.getDp(184);
        binding.whoseHouseNoMapImage.setLayoutParams(layoutParams);
        binding.noMapTypeDesc.setVisibility(View.GONE);
        binding.whoseHouseNoMapText.setTextColor(getColor(com.quatator.robotlife.R.color.color_9EA2A8));
        binding.whoseHouseNoMapText.setText(text);
    }

    public final void showOfflineModeUi() {
        // Does nothing before the page is ready, since the views it changes may not be set up.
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
        // While the map-prepare view is visible, all no-map views and the banner stay hidden so
        // they don't overlap it.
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
        updateSecRightVisibility(0);
        setClearTimeOrArea();
        binding.timeTask.setVisibility(View.GONE);
        updateForbiddenSettingState(0.3f, false);
        enableViewAsActive(binding.suctionAndWaterLevel);
        enableViewAsActive(binding.scanAndDragMode);
        updateBaseStationView((BaseStationType) device.getStationType().getValue());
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
        // Offline, the clean button stays force-disabled and the map cannot be edited.
        applyCleanControlState(CleanControlButtonState.ForceDisabled, 0);
        binding.mapSurfaceViewOfWholeHouse.setEditLocked(true);
        refreshFaultList();
    }

    public final void onSelectZoneTabClick(View view) {
        switchTab(TabMode.SelectZone, true);
    }

    public final void onOnlineStateChanged(boolean online) {
        // pageReady is read once at entry, so the tail block uses the state from before this
        // event.
        boolean ready = this.pageReady;
        // An offline-map device that has finished its online check enters map edit mode and skips
        // the rest of the offline handling.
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
            // -1 means no battery value is known, so the display keeps its previous value.
            if (device.getResidualElectricityValue() != -1) {
                updateElectricityDisplay(device.getResidualElectricityValue());
            }
            if (initialized) {
                showNextTimeTask((TimerListData) device.getTimerListData().getValue());
            }
        } else {
            applyCleanControlState(CleanControlButtonState.ForceDisabled, 0);
        }
        updateTabAlpha();
        binding.title.setSubTitle(getStatusDescription((Status) device.getStatus().getValue()));
        setEnabledWithAlpha(binding.baseStationFunction, online);
        setEnabledWithAlpha(binding.suctionAndWaterLevel, online);
        setEnabledWithAlpha(binding.scanAndDragMode, online);
        setAddPartialAreaEnabled(online && isPartZoneMode());
        setEnabledWithAlpha(binding.btnFinishPose, online);
        setCleanModeEntryEnabled(online);
        // Full opacity only when online and a current map exists; otherwise 0.3.
        updateForbiddenSettingState(online && device.getCurrentMap().getValue() != null ? 1.0f : 0.3f, online);
        if (!online) {
            updateCleanAreaVisibility(Mode.Smart);
            showOfflineNoMapView2();
            checkShowDeviceOffDialog();
        }
        if (ready) {
            // Map type 1 pulls the used map from the map manager, but only while the device is
            // idle, so an active job's map is not replaced.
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

    public final void startCleaning(final boolean mappingStart) {
        if (device == null) {
            return;
        }
        // The button goes to Wait before the P2P check. Without a P2P connection nothing is sent
        // and the timeout check handles the outcome.
        applyCleanControlState(CleanControlButtonState.Wait, 0);
        if (!((BriroLinDevice) device).isConnectP2P()) {
            startP2pTimeoutCheck();
            return;
        }
        CommandSendKt.switchGoWithDefault(device.commandSendImpl, new TuyaDevice.IDeviceHandelResult() {
            @Override
            public void onSuccess() {
                // A mapping start only shows a toast. A normal start also switches the device to
                // Smart when it is in another mode.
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

    public final void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);
        }
        // The delayed refresh is scheduled only when the dialog is not already showing, so
        // repeated calls don't queue extra refreshes. The show listener is replaced on every call.
        if (!loadingDialog.isShowing()) {
            scheduleDelayedRefresh();
        }
        loadingDialog.setOnShowListener(dialog -> onLoadingDialogCancel(dialog));
        loadingDialog.showDialog();
    }

    public final void onPartZoneTabClick(View view) {
        switchTab(TabMode.PartZone, true);
    }

    public final boolean isSmartModeIdle() {
        return device.getMode().getValue() == Mode.Smart && !device.getStatusValue().isWorkingOrPause();
    }

    public final void onSuctionLevelChanged() {
        refreshSuctionIcon();
    }

    /**
     * Adds the map-loading tip at most once. It goes right after the map-save entry if there is
     * one, otherwise at the top. Example: [MapSave, faultA] becomes [MapSave, MapLoading, faultA].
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

    public final boolean isM350SeriesLimited() {
        EquipmentConfig.Companion companion = EquipmentConfig.Companion;
        // True only for M350-series models that lack M260-style map interaction support.
        return companion.isInDeviceSeries(device.getModelName(), companion.getM350Series())
                && !DeviceFunctionConfiguration.INSTANCE.supportM260MapInteraction(device);
    }

    public final void onGearSelected(Object selected, int index, String desc) {
        // Suction is sent only when the selection is a different SuctionLevel.
        if (selected instanceof SuctionLevel && selected != device.getSuctionLevel().getValue()) {
            setSuctionLevel((SuctionLevel) selected);
        }
        DeviceFunctionConfiguration configuration = DeviceFunctionConfiguration.INSTANCE;
        // For M21502 or devices without BriroLin map multi-function support, the passed index is one
        // above the water gear index and is shifted down. Example: 3 becomes 2.
        if (configuration.isM21502(device) || !configuration.supportMapMultiFuncDeviceBriroLin(device.getModelName())) {
            index--;
        }
        WaterGearData value = (WaterGearData) device.getWaterGear().getValue();
        // Water level is sent only when the gear has an enum value and the index changed, and
        // never for the M215 series or M21502.
        if (!TextUtils.isEmpty(value.getEnumValue()) && index != value.getSelectLevelIndex()) {
            EquipmentConfig.Companion companion = EquipmentConfig.Companion;
            if (!companion.isInDeviceSeries(device.getModelName(), companion.getM215Series())
                    && !configuration.isM21502(device)) {
                setWaterLevel(index);
            }
        }
    }

    public final void openForbidEdit(final boolean editForbid) {
        // Ignores fast double taps so the editor is not opened twice.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        if (!hasValidMapData()) {
            ToastUtils.showToast(UIUtils.getString(com.quatator.robotlife.R.string.sweeper_no_map_warning));
            return;
        }
        // While working or returning to charge, the user must confirm first; the answer goes to
        // pauseCleaning instead of opening the editor.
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

    public final void showOfflineNoMapContent() {
        binding.wholeHouseNoMapTip.setVisibility(View.GONE);
        binding.brirolinOfflineNoMapContent.setVisibility(View.VISIBLE);
        Glide.with(this).load(device.functionalityProxy.getDeviceNoMapImage()).into(binding.brirolinOfflineNoMapImage);
        binding.brirolinOfflineNoMapTitle.setText(UIUtils.getString(com.quatator.robotlife.R.string.offline_no_map_title));
        String reconnectDesc = UIUtils.getString(com.quatator.robotlife.R.string.offline_reconnect_desc);
        String wifiProblem = UIUtils.getString(com.quatator.robotlife.R.string.text_device_connect_wifi_problem);
        String text = reconnectDesc + "\n\n" + wifiProblem;
        SpannableString spannable = new SpannableString(text);
        // The span covers only the appended Wi-Fi text. Example: 10-char description plus "\n\n"
        // plus 5-char link text gives length 17 and span 12..17.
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
        // Transparent highlight, so tapping the link does not leave a colored background.
        binding.brirolinOfflineNoMapText.setHighlightColor(0);
        binding.brirolinOfflineNoMapText.setText(spannable);
        // Without LinkMovementMethod the ClickableSpan gets no clicks.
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

    public final void startFastMapping() {
        applyCleanControlState(CleanControlButtonState.Wait, 0);
        // Unlike startCleaning, the command is still published without P2P; the timeout check runs
        // alongside it.
        if (!((BriroLinDevice) device).isConnectP2P()) {
            startP2pTimeoutCheck2();
        }
        publishFastMapping();
    }

    public final void applyUsedMap(MapEditInfoBean mapInfo) {
        // The clear-path flag is used once and always reset, even when no path was cleared.
        if (needClearPath) {
            clearCleaningPath();
        }
        needClearPath = false;
        // Forbidden zones are set from the map's own data before the map itself, so both come from
        // the same MapEditInfoBean.
        device.getForbiddenZone().setValue(MapDataHelper.Companion.getForbidDrawSquareBean(mapInfo.getForbidData()));
        device.getCurrentMap().setValue(mapInfo);
    }

    public final boolean supportsZoneClean() {
        return DeviceFunctionConfiguration.INSTANCE.supportZoneCleanBriroLin(device);
    }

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
                // Success cancels any pending P2P wait so its timeout cannot fire after mapping
                // has started.
                if (DeviceBriroLinDetailActivity.getP2pDisposable(DeviceBriroLinDetailActivity.this) != null) {
                    DeviceBriroLinDetailActivity.this.p2pDisposable.dispose();
                }
                ToastUtils.show(UIUtils.getString(com.quatator.robotlife.R.string.start_quick_mapping));
            }
        });
    }
}
