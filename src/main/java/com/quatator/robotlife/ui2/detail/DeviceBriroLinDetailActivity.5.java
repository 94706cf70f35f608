package com.quatator.robotlife.ui2.detail;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.ConsumablesDataBean;
import com.quatator.robotlife.bean.ConsumablesListBean;
import com.quatator.robotlife.bean.DeviceDpValueEnumBean;
import com.quatator.robotlife.bean.DeviceFaultBean;
import com.quatator.robotlife.bean.MapEditInfoBean;
import com.quatator.robotlife.bean.BriroLinOfflineMapData;
import com.quatator.robotlife.databinding.ActivityDeviceBrirolinDetailBinding;
import com.quatator.robotlife.device.EquipmentConfig;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.device.base.DeviceFunctionConfiguration;
import com.quatator.robotlife.device.base.data.FirmwareVersionBean;
import com.quatator.robotlife.device.brirolin.BriroLinDevice;
import com.quatator.robotlife.device.brirolin.BriroLinMapImpl;
import com.quatator.robotlife.device.tuya.BaseStationType;
import com.quatator.robotlife.device.tuya.core.TuyaDevice;
import com.quatator.robotlife.device.tuya.data.MapPullingState;
import com.quatator.robotlife.device.tuya.data.Mode;
import com.quatator.robotlife.device.tuya.data.Status;
import com.quatator.robotlife.dialog.MapEditTipDialog;
import com.quatator.robotlife.helper.ConsumablesHelper;
import com.quatator.robotlife.observable.BaseObserver;
import com.quatator.robotlife.top.Extensions;
import com.quatator.robotlife.ui.DeviceFaultAdapter3;
import com.quatator.robotlife.ui2.settings.timing_task_list.TimingTaskListActivity;
import com.quatator.robotlife.ui2.settings.utils.DisplayUtils;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import livedata.LiveDataListClearer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DeviceBriroLinDetailActivity extends BaseActivity {

    // =====================================================================
    // 常量
    // =====================================================================
    private static final long DELAY_REFRESH_TIMEOUT = 20_000L;

    public ActivityDeviceBrirolinDetailBinding binding;
    public SweeperDevice device;
    public String deviceName;
    public boolean initialized;
    public Disposable deviceDisposable;
    public Disposable chargeDisposable;
    public boolean mapPreparing;

    // 地图加载
    public Runnable delayedRefreshTask;

    public Map<String, ConsumablesListBean> consumablesMap;
    public Integer currentMode;
    public final List<DeviceFaultBean> faultList = new ArrayList<>();
    public boolean destroyed = false;
    public int currentMapIndex = 0;
    public final Handler handler;
    public Runnable disconnectTask;
    public final Handler delayHandler;
    public boolean baseStationStarting;
    public boolean gearInitialized;
    public boolean partialModeEnabled;
    public boolean cleanStarted;

    // -----------------------------------------------------------------------
    // 枚举：模式 Tab
    // -----------------------------------------------------------------------

    public TabMode tabMode;

    public enum TabMode {
        WholeHouse(0), //全屋清扫
        SelectZone(1), //选区清扫
        PartZone(2); //分区清扫

        private final int index;

        TabMode(int index) {
            this.index = index;
        }

        public static TabMode[] allModes() {
            return new TabMode[]{WholeHouse, SelectZone, PartZone};
        }

        /**
         * An unknown index falls back to WholeHouse.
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

    /** 固件升级弹窗的说明文字，type 为 0 时显示当前版本 */
    public final String buildUpgradeDescription(FirmwareVersionBean bean, int type) {
        String description = "";
        String currentVersion = DisplayUtils.formatVersionNumber(bean != null ? bean.getCurrentVersion() : "");
        String upgradeVersion = DisplayUtils.formatVersionNumber(bean != null ? bean.getUpgradeVersion() : "");
        if (bean != null) {
            description = bean.getUpgradeDescription();
        }
        // Type 0 shows the target and current versions. Every other type shows the
        // mandatory-upgrade text and the target version prefixed with "v".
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
        // Cancel any pending disconnect before reconnecting. Otherwise a disconnect scheduled
        // while in the background could run after the new P2P session starts.
        if (disconnectTask != null) {
            handler.removeCallbacks(disconnectTask);
            disconnectTask = null;
        }
        // Reconnect only when the device facade reports no connection. When the destroyed flag is
        // set, the preparing overlay is left hidden and mapPreparing stays false.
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

    public final void startP2pTimeoutCheck()
    {
        // Only one timeout timer may run. The disposable is stored in onSubscribe, so a second
        // call while the first timer is live does nothing.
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
                        // Values 0, 1 and 2 arrive about 1, 2 and 3 seconds after subscribing, so
                        // the switch command is retried three times. Value 3, at about 4 seconds,
                        // stops the timer, restores the panel for the current working or idle
                        // status and shows the P2P failure toast.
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
        // Only Smart, Cleaning and Relocating count as busy. Every other status counts as idle.
        return status != Status.Smart && status != Status.Cleaning && status != Status.Relocating;
    }

    /** 挡位是否有效 */
    public final boolean isValidSuctionLevel(Integer mode) {
        if (mode == null) return false;
        // Integrated sweep-mop devices accept gears 0–1, or 0–2 when partial mode is enabled.
        // Other devices accept 0–3. A null gear is never valid.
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
        // No partition support means no zone map. M260 map-interaction devices also need zone
        // cleaning support.
        if (!device.supportPartition()) return false;
        if (DeviceFunctionConfiguration.INSTANCE.supportM260MapInteraction(device)) {
            return isZoneCleanSupported();
        }
        return true;
    }

    public final boolean supportsSelectZoneClean() {
        return DeviceFunctionConfiguration.INSTANCE.supportSelectZoneCleanBriroLin(device);
    }

    public final boolean isSweepMopIntegrated() {
        DeviceFunctionConfiguration configuration = DeviceFunctionConfiguration.INSTANCE;
        // M21502 is excluded even when its model name matches the integrated M260 series.
        return !configuration.isM21502(device) && configuration.isSweepMopIntegratedDeviceM260(device.getModelName());
    }

    /** 刷新吸力/水量图标 */
    public final void refreshSuctionIcon() {
        boolean isM21502 = DeviceFunctionConfiguration.INSTANCE.isM21502(device);
        // Integrated devices show the stored gear icon only after the gear is initialised. Until
        // then they use the sweeping icon. M21502 always shows sweeping, and an M350 without map
        // interaction shows sweep-mop.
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

    public final void refreshPageState() {
        // When the destroyed flag is set, only the offline UI is applied and the online panels are
        // skipped.
        if (destroyed) {
            applyOfflineUi();
            return;
        }
        refreshPoseModeUi();
        updateCleanAreaVisibility((Mode) device.getMode().getValue());
        updateCleanModeEntry();
        updateSelectZoneTab();
    }

    /** 切换清扫模式 Tab，不满足条件时给出提示 */
    public final void onModeTabSelected(TabMode target, boolean animate) {
        if (isInMapEditMode()) {
            showOfflineReconnectDialog();
            return;
        }
        // The order matters. Map edit mode is handled first. An unsupported device or a tap on the
        // current tab is a no-op. Every later rejection calls updateModeTabs(false) so the
        // highlight returns to the current tab.
        if (!isZoneCleanSupported() || tabMode == target) return;
        if (device.getStatusValue().isFastMapping()) {
            ToastUtils.showToast(UIUtils.getString(R.string.sweeper_no_map_warning));
            updateModeTabs(false);
            return;
        }

        if (target == TabMode.SelectZone) {
            MapEditInfoBean mapInfo = device.getCurrentMap().getValue();
            if (mapInfo == null || !hasValidMapData()) {
                ToastUtils.showToast(UIUtils.getString(R.string.sweeper_no_map_warning));
                updateModeTabs(false);
                return;
            }
            // Select-zone cleaning also needs a partitioned map. Without one, the dialog leading
            // to map creation is shown.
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

        // When cleaning blocks a switch, only a warning is shown and the tab and selections are
        // left unchanged.
        if (isCleaningBlocked()) {
            showSwitchWarning(target);
            return;
        }

        switchTabMode(target, animate);
        // Partial-clean and selected-room choices from the previous tab are cleared so they do not
        // carry over into the new mode.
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
        if (!destroyed && SweeperOnlineMatcher.isOnlineMatch(device, true)) {
            binding.timeTask.setVisibility(View.VISIBLE);
        }
    }

    public final void onTimingTaskClick(View view) {
        TimingTaskListActivity.startActivity(this, device);
    }

    public final void updateSelectZoneTab() {
        if (!DeviceFunctionConfiguration.INSTANCE.supportM260MapInteraction(device)) {
            return;
        }

        boolean supported = supportsSelectZoneClean();
        int targetVisibility = supported ? View.VISIBLE : View.GONE;
        // When the visibility already matches, nothing is done, so the listener is not set again
        // and the tab widths are not recalculated.
        if (binding.tvModeSelectZone.getVisibility() == targetVisibility) {
            return;
        }

        binding.tvModeSelectZone.setVisibility(targetVisibility);
        if (supported) {
            binding.tvModeSelectZone.setOnClickListener(this::onSelectZoneTabClick);
            // Select zone becomes the active tab only when the flag is clear, the device is in
            // sector-based mode and a valid map exists.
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
        if (delayedRefreshTask != null) {
            delayHandler.removeCallbacks(delayedRefreshTask);
            delayedRefreshTask = null;
        }
    }

    public final boolean isRequestValid(int requestId) {
        // A map request counts only while all of these hold: the destroyed flag is set, the id
        // still equals currentMapIndex, the device is not online-matched, and the activity is
        // neither finishing nor destroyed. Requests with an older id are dropped.
        return destroyed && requestId == currentMapIndex
                && !SweeperOnlineMatcher.isOnlineMatch(device, true)
                && isFinishing() == false && isDestroyed() == false;
    }

    public final void restoreMapState(boolean isClean) {
        if (isClean) {
            onFastMappingClick();
        } else {
            switchGoWithDefaultMode(true);
        }
    }

    /** 根据设备模式同步 Tab 选中状态 */
    public final void syncTabWithMode() {
        // Once a clean has started, the tab is no longer synced from the device mode.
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

    public final void applyOfflineMap(int requestId, BriroLinOfflineMapData offlineMapData) {
        // Validity is checked here and passed on as callbacks to the map proxy. A request that
        // becomes stale while offline data is being applied is then ignored at each stage.
        if (!isRequestValid(requestId)) {
            return;
        }

        // Without offline data the normal map load runs instead.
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

    public final void applyOfflineMapOnUi(int requestId, BriroLinOfflineMapData offlineMapData) {
        // Callers may run off the main thread. Both the validity check and the map work are moved
        // onto the UI thread.
        runOnUiThread(() -> applyOfflineMap(requestId, offlineMapData));
    }

    // =====================================================================
    // 消耗品
    // =====================================================================

    /** 更新耗材提示数据 */
    public final void updateConsumablesTips(ConsumablesDataBean bean) {
        if (bean == null) return;
        consumablesMap = ConsumablesHelper.getConsumablesTipsData(bean);
        // Setting the fault alarm LiveData to its own current value re-notifies its observers, so
        // the fault display is rebuilt with the new consumables data.
        device.getFaultAlarm().setValue((DeviceDpValueEnumBean) device.getFaultAlarm().getValue());
    }

    // =====================================================================
    // 故障列表
    // =====================================================================

    /** 从故障列表中移除地图加载提示 */
    public final void removeMapLoadingFault(boolean isClean) {
        int targetPosition = -1;
        for (int i = 0; i < faultList.size(); i++) {
            // Only the first map-loading tip is removed. When isClean is false, the list changes
            // but the adapter is not refreshed.
            if (DeviceFaultAdapter3.MapLoadingTipKey.equals(faultList.get(i).getId())) {
                targetPosition = i;
                break;
            }
        }
        if (targetPosition != -1) {
            faultList.remove(targetPosition);
            if (isClean) {
                updateFaultList(faultList);
            }
        }
    }

    // =====================================================================
    // 工具方法
    // =====================================================================

    public final String getDeviceId() {
        // Returns "" when no device is bound.
        if (device == null) return "";
        return device.equipmentData.getId();
    }

    public final void updateBaseStationView(BaseStationType type) {
        // Map edit mode always forces the base icon, even when the type is null.
        if (isInMapEditMode()) {
            type = BaseStationType.BASE;
        }
        if (type == null) {
            return;
        }
        binding.tvBaseStationFunction.setText(UIUtils.getString(type.getValue()));
        binding.ivBaseStationFunction.setImageResource(type.getIconRes());
        // The button is dimmed to 0.3 alpha while a recharge start is in progress.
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
        if (DeviceFunctionConfiguration.INSTANCE.isM21502(device)) return;
        String deviceId = device.getDeviceId();
        if (SharedPrefs.getInstance().getDustCollectionTipIgnored(deviceId)) return;
        if (!DeviceFunctionConfiguration.INSTANCE.isSupportDustCollectionTip(device.getModelName())) return;

        // The record has the form "<millis>_<count>". The tip is shown at most once per calendar
        // day and at most three times. For "<millis>_2" from an earlier day, the tip shows, count
        // becomes 3, and the device is marked ignored instead of storing a new record.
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
        // The overlay is hidden only when it was shown by a reconnect or load. Later ready events
        // do nothing.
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
        ViewGroup.LayoutParams params = binding.whoseHouseNoMapImage.getLayoutParams();
        params.width = Extensions.getDp(widthDp);
        params.height = Extensions.getDp(heightDp);
        binding.whoseHouseNoMapImage.setLayoutParams(params);
        Glide.with(this).load(imageRes).into(binding.whoseHouseNoMapImage);

        // An empty or null title hides the description line.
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
        // M21502 never shows this dialog, and any open one is dismissed.
        if (DeviceFunctionConfiguration.INSTANCE.isM21502(device)) {
            dismissCleaningAbnormalDialog();
            return;
        }

        scheduleTitleUpdate();
        setStationCleaningAbnormalDialog(errorContent);
    }

    public final void clearCleaningPath() {
        device.getPathPoints().clear();
        device.setSweepModePoints(new ArrayList<>());
        LiveDataListClearer.clearList(device.getSkipPathPointData());
        device.setPositionCleaning(null);
    }

    public final void clearMapIfLarge(Boolean reset) {
        MapEditInfoBean mapInfo = device.getCurrentMap().getValue();
        // The map is cleared only on a reset request and only when a real map, larger than the
        // minimum size, is held.
        if (reset && mapInfo != null && mapInfo.getMapData().length > device.getMapMinSize()) {
            device.getCurrentMap().setValue(null);
            refreshPoseModeUi();
        }
    }

    public final void sendChargeGoCommand() {
        setBaseStationLoading(true); // 显示加载动画
        // A device already returning to charge gets the go command with false. Any other state
        // gets "chargego". Both callbacks clear the loading state and stop the timeout timer.
        if (device.getStatusValue().isReturnCharging()) {
            device.commandSendImpl.publishSwitchGO(false, new TuyaDevice.IDeviceHandelResult() {
                @Override
                public void onError(@Nullable String s, @Nullable String s1) {
                    // 出错时取消加载动画
                    DeviceBriroLinDetailActivity.setChargeGoLoading(DeviceBriroLinDetailActivity.this, false);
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
                public void onError(@Nullable String s, @Nullable String s1) {
                    DeviceBriroLinDetailActivity.setChargeGoLoading(DeviceBriroLinDetailActivity.this, false);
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
        // The timeout timer is started only without a P2P connection.
        if (device != null && !((BriroLinDevice) device).isConnectP2P()) {
            startChargeTimeoutCheck();
        }
    }

    public final void setCleanModeEntryEnabled(boolean enabled) {
        binding.cleanModeEntry.setEnabled(enabled);
        binding.cleanModeEntry.setAlpha(enabled ? 1.0f : 0.3f);
    }

    public final void resetPlanSquareSelect() {
        // -1 means no plan square is selected.
        if (device != null && device.getPlanSquareSelectIndex() != -1) {
            device.setPlanSquareSelectIndex(-1);
        }
    }

    public final void onDeviceNameChanged(String name) {
        // An empty name keeps the current title.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        deviceName = name;
        binding.title.setTitle(name);
        updateTitleBar();
    }

    public final void startChargeTimeoutCheck() {
        // Same single-timer guard as startP2pTimeoutCheck. Either command callback disposes this
        // timer, which cancels the timeout toast.
        if (chargeDisposable != null && !chargeDisposable.isDisposed()) {
            return;
        }
        Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        // With an initial delay of 0, the animation runs at about 0, 1 and 2
                        // seconds. At about 3 seconds the timer stops, the loading state is
                        // cleared and the failure toast is shown, unless a command callback has
                        // already disposed the timer.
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

    public final void setCleanModeText(@Nullable Mode mode) {
        // A null mode is shown as Smart.
        Mode targetMode = (mode != null) ? mode : Mode.Smart;
        int modeValue = targetMode.getInertialValue();
        binding.tvCleanModeValue.setText(getCleanModeName(modeValue));
    }

    public final void onMapInfoChanged(MapEditInfoBean mapInfo) {
        // A map counts as present only when its data is longer than the device's minimum map size.
        // Empty or null data is treated as no map.
        boolean hasMap = mapInfo != null
                && mapInfo.getMapData() != null
                && mapInfo.getMapData().length > device.getMapMinSize();
        refreshMapEditState();

        if (destroyed) {
            refreshMapEditState2();
            refreshPoseModeUi();
            return;
        }

        // While the map manager is still pulling and has no used map, a map with id 0 is skipped.
        // This keeps the tabs and settings from being reset to the no-map state.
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
            // While relocating, the settings keep their current enabled state and the clean time
            // or area is not refreshed.
            if (value != Status.Relocating) {
                updateForbiddenSettingState(1f, true);
                setClearTimeOrArea();
            }
            syncTabWithMode();
        }
        refreshMapEditState2();
        refreshPoseModeUi();
    }

    public final void scheduleMapPrepareCheck(int requestId) {
        // The request id captured now is passed to the check that runs 3 seconds later.
        binding.clMapPrepare.postDelayed(() -> tryFinishMapPrepare(requestId), 3000);
    }

    public final void updateCleanModeEntry() {
        if (isM350WithoutMapInteraction() && initialized) {
            binding.cleanModeEntry.setVisibility(View.VISIBLE);
            Mode cleanModeText = (Mode) device.getMode().getValue();
            setCleanModeText(cleanModeText);
            // The entry is enabled only when the online value is TRUE. A null value counts as
            // offline.
            setCleanModeEntryEnabled(Boolean.TRUE.equals(device.isOnline().getValue()));
        } else {
            binding.cleanModeEntry.setVisibility(View.GONE);
        }
    }

    public final void pauseCleaning(boolean isPartial,boolean isModeChanged){
        // The pause command is sent only when the mode changed. Its result is not acted on.
        if (isModeChanged) {
            device.commandSendImpl.publishPause(new TuyaDevice.IDeviceHandelResult() {
                @Override
                public void onError(@Nullable String s, @Nullable String s1) {

                }

                @Override
                public void onSuccess() {

                }
            });
        }
    }


    public final void scheduleDelayedRefresh() {
        // At most one delayed refresh is pending. If it is not cancelled within 20 seconds, the
        // loading-failed view is shown.
        cancelDelayedRefresh();
        delayedRefreshTask = this::showLoadingFailed;
        delayHandler.postDelayed(delayedRefreshTask, DELAY_REFRESH_TIMEOUT);
    }

    public final boolean isOfflineMapDevice() {
        EquipmentConfig.Companion companion = EquipmentConfig.Companion;
        return companion.isInDeviceSeries(device.getModelName(), companion.getBRIROLIN_OFFLINE_MAP_DEVICES());
    }

    public final boolean isNotCleaning() {
        // Returns false when no device is bound.
        return device != null && !device.getStatusValue().isCleaningTask();
    }
}
