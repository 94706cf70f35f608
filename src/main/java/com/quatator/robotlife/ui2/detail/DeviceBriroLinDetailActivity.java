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

public class DeviceBriroLinDetailActivity extends BaseActivity {

    public enum CleanControlButtonState {
        ForceDisabled, Disabled, Play, Pause, Wait
    }

    public enum TabMode {
        WholeHouse(0), SelectZone(1), PartZone(2);

        private final int index;

        TabMode(int index) {
            this.index = index;
        }

        /**
         * Unknown indexes fall back to WholeHouse.
         */
        public static TabMode fromIndex(int index) {
            for (TabMode mode : values()) {
                if (mode.index == index) return mode;
            }
            return WholeHouse;
        }
    }

    public static final String BRIROLIN_TYPE_CODE = "101";
    public static BriroLinDevice currentDevice;
    public static final long STATE_POLL_MS = 3_000L;
    public static final long RETRY_DELAY_MS = 3_000L;

    public ActivityDeviceBrirolinDetailBinding binding;
    public SweeperDevice device;
    public AnimationDrawable loadingAnimation;
    public NewConfimDialog confirmDialog;
    public NewConfimDialog secondConfirmDialog;
    public NewConfimDialog thirdConfirmDialog;
    public String deviceName;
    public NewConfimDialog cleanConfirmDialog;
    public boolean initialized;
    public FirmwareVersionBean firmwareVersion;
    public DeviceFaultAdapter3 faultAdapter;
    public LoadingDialog loadingDialog;
    public DetailAppUpgradeTipController upgradeTipController;
    public String thirdProductId;
    public String pendingUpgradeVersion;
    public Disposable mapDisposable;
    public Disposable fastMappingDisposable;
    public Disposable chargeDisposable;
    public int pullRetryCount;
    public String lastFaultId;
    public boolean lackWaterAlertShown;
    public boolean lackWaterAlertPending;
    public boolean mapEditStarted;
    public Runnable delayedRefreshTask;
    public Map<String, ConsumablesListBean> consumablesMap;
    public NewConfimDialog baseStationConfirmDialog;
    public BaseStationCleaningAbnormalDialog cleaningAbnormalDialog;
    public BaseStationFunctionDialog baseStationDialog;
    public DeviceDetailAdController adController;
    public Integer currentMode;
    boolean hasTimer = false;
    public boolean autoRefresh = true;
    public int lastMapType = -1;
    public final List<DeviceFaultBean> faultList = new ArrayList<>();
    public CleanControlButtonState cleanControlState = CleanControlButtonState.Play;
    public boolean destroyed = false;
    public boolean offlineBannerClosed = false;
    public int currentMapIndex = 0;
    public boolean cleanStarted = false;
    public final Runnable cleanControlUpdater;
    public final Runnable titleUpdater;
    public boolean cleaningInProgress;
    public final Handler handler;
    public Runnable disconnectTask;
    public final Handler delayHandler;
    public boolean baseStationStarting;
    public boolean baseStationAbnormal;
    public boolean partialModeEnabled;
    public boolean gearInitialized;
    public boolean mapPullingActive;
    public boolean exitConfirmShown;
    public Status lastStatus;
    public int lastStatusIndex;
    public TabMode tabMode;

    public DeviceBriroLinDetailActivity() {
        // Delayed control updates stop the loading display; title updates refresh the control
        // state.
        cleanControlUpdater = this::stopLoadingIfShown;
        titleUpdater = this::refreshCleanControlState;
        cleaningInProgress = false;
        // Both handlers use the main looper, so posted tasks run on the UI thread.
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
     * Static entries like this let callers outside the class reach its private methods.
     */
    public static void forwardShowPauseControl(DeviceBriroLinDetailActivity activity) {
        activity.showPauseControl();
    }

    public static void forwardShowPlayControl(DeviceBriroLinDetailActivity activity) {
        activity.showPlayControl();
    }

    private void showMapSaveDialog(Bitmap bitmap) {
        UpdateMapSaveDialog dialog = new UpdateMapSaveDialog(this);
        dialog.showDialog(device.getMmMapsRealData().getValue(), true, 1, bitmap, true,
                (replace, name) -> replaceMapFromDialog(dialog, replace, name));
    }

    public static boolean isMapOperationBlocked(DeviceBriroLinDetailActivity activity) {
        return activity.isInMapEditMode();
    }

    /**
     * True when the selected tab does not match the device's current clean mode: sector tab
     * without sector mode, or zone tab without zone mode.
     */
    private boolean isZoneSelectionInvalid() {
        return (tabMode == TabMode.SelectZone && !device.isCleanModeSectorBased())
                || (tabMode == TabMode.PartZone && !device.isZoneModel());
    }

    public static void applyModeFromCallback(DeviceBriroLinDetailActivity activity, Mode mode) {
        activity.updateCleanAreaVisibility(mode);
    }

    public static void forwardRefreshCleanControl(DeviceBriroLinDetailActivity activity) {
        activity.showOfflineReconnectDialog();
    }

    private boolean shouldShowFaultAlarm(String lastFaultId) {
        // Empty id, missing alarm config, empty value list or a non-numeric id all mean no alarm;
        // otherwise only ids listed in the config raise one.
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

    private void moveModeIndicator(@NonNull View target, boolean animate) {
        // Cancels any running slide first so a quick second tap does not end at the first target.
        binding.vModeIndicator.animate().cancel();
        // Centers the indicator under the target, e.g. x 100, width 80 and indicator width 20 give
        // 100 + 40 - 10 = 130; since this is a translation, it lines up only if the indicator's
        // laid-out left edge is at zero.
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

    public static void forwardSwitchGo(DeviceBriroLinDetailActivity activity) {
        activity.sendSwitchGo();
    }

    public static void forwardPartZoneLoading(DeviceBriroLinDetailActivity activity, boolean loading) {
        activity.setBaseStationLoading(loading);
    }

    /**
     * Any one of these conditions blocks cleaning.
     */
    private boolean isCleaningBlocked() {
        return device.getStatusValue().isReturnChargingOrWorking()
                || device.isCleanModeSectorBased()
                || device.isZoneModel()
                || device.getStatusValue().getCanNotOperate();
    }

    private void updatePartialZoneUi() {
        if (!isPartZoneEnabled()) return;
        // With no partial zones the control is disabled; otherwise it mirrors the working state.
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

    private void showCleaningAbnormalDialog(String status) {
        // Showing a dialog on a finishing or destroyed activity would fail.
        if (isFinishing() || isDestroyed()) return;
        // Only one dialog exists at a time; while it is open, later statuses are not applied, and
        // dismissing clears the field so the next call builds a fresh dialog.
        if (cleaningAbnormalDialog == null) {
            cleaningAbnormalDialog = new BaseStationCleaningAbnormalDialog(this, device, status);
            cleaningAbnormalDialog.setOnDismissListener(dialog -> cleaningAbnormalDialog = null);
        }
        if (cleaningAbnormalDialog != null && !cleaningAbnormalDialog.isShowing()) {
            cleaningAbnormalDialog.show();
        }
    }

    public static void forwardApplyFlag(DeviceBriroLinDetailActivity activity, boolean value) {
        activity.updateModeTabs(value);
    }

    private void applyCleaningState() {
        // In map edit mode this shows a dialog and changes nothing else; that check runs before
        // the online check.
        if (isInMapEditMode()) {
            showOfflineReconnectDialog();
            return;
        }
        if (SweeperOnlineMatcher.isOnlineMatch(device, false)) {
            return;
        }
        onForbidEditClick(true);
    }

    private void clearCleaningState() {
        onForbidEditClick(false);
    }

    private void addMapSaveFaultTip() {
        // Prevents a duplicate map-save tip; a new one is put first in the list.
        for (int i = 0; i < faultList.size(); i++) {
            if (faultList.get(i).getId().equals(DeviceFaultAdapter3.MapSaveKey)) {
                return;
            }
        }
        faultList.add(0, new DeviceFaultBean(DeviceFaultAdapter3.MapSaveKey, "",
                UIUtils.getString(R.string.text_map_save_go)));
        updateFaultList(faultList);
    }

    private void showCleaningSettingsDialog(View view) {
        if (isInMapEditMode()) {
            showOfflineReconnectDialog();
            return;
        }
        if (DoubleUtils.isFastDoubleClick()) return;

        BriroLinCleaningSettingsDialog dialog = new BriroLinCleaningSettingsDialog(mContext, device);

        int gear = ((WaterGearData) device.getWaterGear().getValue()).getSelectLevelIndex();

        boolean isM21502OrOtherDevice = DeviceFunctionConfiguration.INSTANCE.isM21502(device)
                || !DeviceFunctionConfiguration.INSTANCE.supportMapMultiFuncDeviceBriroLin(device.getModelName());

        // These devices count water levels from one instead of zero
        int selectIndex = (isM21502OrOtherDevice) ? gear + 1 : gear;

        dialog.setCleaningSetting((SuctionLevel) device.getSuctionLevel().getValue(), selectIndex);
        dialog.showDialog(10001, this::onGearSelected);
    }

    private void openSectorEdit() {
        if (DoubleUtils.isFastDoubleClick()) return;
        // Without a current map there is nothing to edit.
        if (device.getCurrentMap().getValue() == null) {
            ToastUtils.showToast(UIUtils.getString(R.string.sweeper_no_map_warning));
            return;
        }

        Status status = device.getStatusValue();
        // While the robot is busy, editing is not opened; the dialog offers to end the task
        // instead.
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
            // Clears any room selection before opening the sector editor.
            device.clearSelectRoomId();
            SectorEditActivity.Companion.startActivity(this, device);
        }
    }

    private void applyStoredLevel() {
        applyLevel(currentMode);
    }

    /**
     * Besides answering, this puts the control into ForceDisabled as a side effect whenever it
     * returns true.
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
     * Cancels the pending control and title updates first, so only one delayed control update is
     * queued and a scheduled title refresh is dropped.
     */
    private void postCleanControlUpdate(long delayMs) {
        cancelPendingUpdates();
        binding.cleanControl.postDelayed(cleanControlUpdater, delayMs);
    }

    public static void ignoreFlag(boolean value) {
    }

    private void onAddPlanZoneClick(View view) {
        binding.mapSurfaceViewOfWholeHouse.addPlanZone();
    }

    private void showWholeHouseNoMapTip() {
        binding.wholeHouseNoMapTip.setVisibility(View.VISIBLE);
        binding.rlMapSaveTips.setVisibility(View.GONE);
    }

    private void onBaseStationFunctionClick(View view) {
        if (isInMapEditMode()) {
            showOfflineReconnectDialog();
            return;
        }

        // These models send the charge command directly instead of offering base-station
        // functions.
        if (DeviceFunctionConfiguration.INSTANCE.isM21502(device) || !DeviceFunctionConfiguration.INSTANCE.supportMapMultiFuncDeviceBriroLin(device.getModelName())) {
            sendChargeGoCommand();
        } else {

            if (device.getStationType().getValue() == BaseStationType.BASE || device.getStationType().getValue() == BaseStationType.RETURN) {
                showBaseStationDialog();
            } else if (device.getStationType().getValue() == BaseStationType.PAUSE_RECHARGE) {

                setBaseStationLoading(true);
                // Only a successful reply clears the loading indicator.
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

    private void onResetClick(View view) {
        if (isInMapEditMode()) {
            showOfflineReconnectDialog();
            return;
        }
        clearCleaningState();
    }

    private void sendSwitchGo() {
        applyCleanControlState(CleanControlButtonState.Wait, 0);
        if (device == null) return;
        // A missing P2P link is handled, but the start command is still sent.
        if (!((BriroLinDevice) device).isConnectP2P()) {
            handleP2pDisconnected();
        }
        CommandSendKt.switchGoWithDefault(device.getCommandSendImpl(), new TuyaDevice.IDeviceHandelResult() {
            @Override
            public void onSuccess() {
                // A successful start drops the current map subscription before the follow-up
                // steps.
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

    private void refreshFaultList() {
        updateFaultList(faultList);
    }

    public static void showPointCleaningTip(Long time) {
        Long currentTime = System.currentTimeMillis();
        // time must be an epoch-millisecond value and not null, as unboxing would throw; the tip
        // shows only if it arrived less than 1200 ms ago.
        Long elapsedTime = currentTime - time;
        if (elapsedTime < 1200) {
            ToastUtils.show(UIUtils.getString(R.string.text_point_cleaning_completion_tips));
        }
    }

    private void showCustomCleaningDialog(View view) {
        if (isInMapEditMode()) {
            showOfflineReconnectDialog();
            return;
        }
        if (DoubleUtils.isFastDoubleClick()) return;

        new CustomCleaningDataDialog(this, device).show();
    }

    private void cancelPendingUpdates() {
        binding.cleanControl.removeCallbacks(cleanControlUpdater);
        binding.title.removeCallbacks(titleUpdater);
    }

    private void setBaseStationLoading(boolean loading) {
        if (loading) {
            // Loading dims the station controls to 0.3 alpha.
            loadingAnimation.start();
            binding.ivStationLoading.setVisibility(View.VISIBLE);
            binding.ivBaseStationFunction.setAlpha(0.3f);
            binding.tvBaseStationFunction.setAlpha(0.3f);
            binding.tvNotify.setAlpha(0.3f);
        } else {
            loadingAnimation.stop();
            binding.ivStationLoading.setVisibility(View.INVISIBLE);
            binding.tvNotify.setAlpha(1f);
            // After loading, the station button stays dimmed while a start-recharge is in
            // progress.
            if (baseStationStarting && device.getStationType().getValue() == BaseStationType.START_RECHARGE) {
                binding.ivBaseStationFunction.setAlpha(0.3f);
                binding.tvBaseStationFunction.setAlpha(0.3f);
            } else {
                binding.ivBaseStationFunction.setAlpha(1f);
                binding.tvBaseStationFunction.setAlpha(1f);
            }
        }
    }

    private void onRefreshMapClick(View view) {
        refreshMap();
    }

    private void clearUserFaultItems(boolean refresh) {
        boolean removed = false;
        Iterator<DeviceFaultBean> iterator = faultList.iterator();
        while (iterator.hasNext()) {
            DeviceFaultBean item = iterator.next();
            String id = item.getId();
            // The map-save, map-loading and app-upgrade tips are created by the app and survive;
            // everything else is cleared as a device fault.
            if (!id.equals(DeviceFaultAdapter3.MapSaveKey)
                    && !id.equals(DeviceFaultAdapter3.MapLoadingTipKey)
                    && !id.equals(DeviceFaultAdapter3.AppUpgradeTipKey)) {
                iterator.remove();
                removed = true;
            }
        }

        // The adapter is refreshed only when something was removed; an unchanged but empty list
        // just hides the frame.
        if (refresh) {
            if (removed) {
                updateFaultList(faultList);
            } else if (faultList.isEmpty()) {
                binding.deviceFaultFrame.setVisibility(View.GONE);
            }
        }
    }

    private void showOfflineNoMapView2() {
        // A destroyed screen for an offline-map device shows the other no-map view and skips
        // everything below.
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
        String fullText = title + "\n"
                + String.format(UIUtils.getString(R.string.laser_offline_tip), linkText);

        SpannableString spannableString = new SpannableString(fullText);
        // Title spans cover only the text before the newline, so the tip keeps the view's 14dp
        // grey style.
        spannableString.setSpan(
                new ForegroundColorSpan(
                        ContextCompat.getColor(this, R.color.color_31323C)),
                0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(
                new AbsoluteSizeSpan(18, true),
                0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The link is found by its first occurrence; the tip string must embed it (its format has
        // to take the link text), or indexOf gives -1 and setSpan throws.
        int linkStart = fullText.indexOf(linkText);
        int linkEnd = linkStart + linkText.length();

        spannableString.setSpan(
                new ForegroundColorSpan(
                        ContextCompat.getColor(this, R.color.text_color_blue_388dea)),
                linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(
                new AbsoluteSizeSpan(14, true),
                linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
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

        // Hides the tap highlight on the clickable link.
        binding.whoseHouseNoMapText.setHighlightColor(Color.TRANSPARENT);
        binding.whoseHouseNoMapText.setText(spannableString);

        // ClickableSpan only receives taps when the TextView has a LinkMovementMethod.
        LinkMovementMethod linkMovementMethod = LinkMovementMethod.getInstance();
        binding.whoseHouseNoMapText.setMovementMethod(linkMovementMethod);
    }

    private void onCloseOfflineBannerClick(View view) {
        offlineBannerClosed = true;
        binding.offlineMapBanner.setVisibility(View.GONE);
    }

    private void setAddPartialAreaEnabled(boolean enabled) {
        binding.addPartialAreaButton.setEnabled(enabled);
        // Alpha is always reset to 1 because the disabled look comes from the grey text and icon
        // tint.
        binding.addPartialAreaButton.setAlpha(1f);
        binding.tvAddPartialAreaText.setTextColor(Color.parseColor(enabled ? "#9EA2A8" : "#C4C7CD"));
        if (enabled) {
            binding.ivAddPartialArea.clearColorFilter();
        } else {
            binding.ivAddPartialArea.setColorFilter(Color.parseColor("#C4C7CD"));
        }
    }

    private void checkAppUpgrade(String appVersion) {
        // Without a controller, product id or version the check is dropped, not kept for later.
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
     * Removes only the first map-save tip; the list is refreshed even when none was found.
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
     * Debounced: each call restarts the 600 ms wait, so bursts of changes refresh once.
     */
    private void scheduleTitleUpdate() {
        if (destroyed) return;
        binding.title.removeCallbacks(titleUpdater);
        binding.title.postDelayed(titleUpdater, 600L);
    }

    private void consumePendingUpgradeCheck() {
        if (TextUtils.isEmpty(pendingUpgradeVersion)) {
            return;
        }
        // The field is cleared before the check, so if the screen is still not ready the version
        // is stored again instead of lost.
        String version = pendingUpgradeVersion;
        pendingUpgradeVersion = null;
        checkAppUpgrade(version);
    }

    // While the map list is still being pulled or failed to load, waits and retries;
    // after three retries the start command is sent anyway.
    private boolean handleMapPullRetry() {
        // While a pull is running, only wait; a new cloud request is made only in the failed
        // branch below.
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
        // Neither pulling nor failed: the counter resets so the next run gets its full three
        // retries, and false lets the caller continue normally.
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
        // Each failed attempt asks the cloud for the map list again before the next delayed check.
        device.getMapProxy().getMultiMapsFromCloud();
        postCleanControlUpdate(RETRY_DELAY_MS);
        return true;
    }
}
