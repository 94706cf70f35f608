package com.quatator.robotlife.ui2.detail;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.quatator.library.EventBusBean;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.language.AppStrings;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.ConsumablesListBean;
import com.quatator.robotlife.bean.DeviceDpValueEnumBean;
import com.quatator.robotlife.bean.DeviceFunConfigBean;
import com.quatator.robotlife.bean.MapEditInfoBean;
import com.quatator.robotlife.databinding.ActivityDeviceBrirolinDetailBinding;
import com.quatator.robotlife.device.EquipmentConfig;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.device.base.DeviceFunctionConfiguration;
import com.quatator.robotlife.device.base.data.FirmwareVersionBean;
import com.quatator.robotlife.device.brirolin.BriroLinDevice;
import com.quatator.robotlife.device.tuya.BaseStationType;
import com.quatator.robotlife.device.tuya.core.MapDataHelper;
import com.quatator.robotlife.device.tuya.core.TuyaDevice;
import com.quatator.robotlife.device.tuya.data.Mode;
import com.quatator.robotlife.device.tuya.data.Status;
import com.quatator.robotlife.device.tuya.data.SuctionLevel;
import com.quatator.robotlife.device.tuya.data.WaterGearData;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.observable.BaseObserver;
import com.quatator.robotlife.ui2.detail.dialog.BaseStationFunctionDialog;
import com.quatator.robotlife.ui2.detail.dialog.StartLocationTipDialog;
import com.quatator.robotlife.uitils.ByteDataUtils;
import com.quatator.robotlife.uitils.CollectionUtils;
import com.quatator.robotlife.uitils.HandleMapDataUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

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

    public ActivityDeviceBrirolinDetailBinding binding;
    public SweeperDevice device;
    public String deviceName;
    public DeviceDetailAdController adController;
    public DetailAppUpgradeTipController upgradeTipController;
    public FirmwareVersionBean firmwareVersion;
    public BaseStationFunctionDialog baseStationDialog;
    public boolean autoRefresh = true;
    public Disposable deviceDisposable;
    public Disposable fastMappingDisposable;
    public Disposable chargeDisposable;
    public Map<String, ConsumablesListBean> consumablesMap;

    public boolean destroyed = false;

    /**
     * -1 means no map index has been chosen yet.
     */
    public int lastMapIndex = -1;
    public boolean mapEditStarted = false;

    public NewConfimDialog confirmDialog3;

    public boolean initialized;

    public boolean cleaningInProgress;

    public boolean cleanStarted;
    /**
     * null until the first status update arrives.
     */
    public Status lastStatus;

    /**
     * This runs only one poll at a time: it returns while fastMappingDisposable is still active.
     * Ticks 0, 1 and 2 (one per second, starting at once) each run a load step. The first tick
     * with value 3, about three seconds in, ends the poll, refreshes the UI and shows the P2P
     * failure toast.
     */
    public final void startP2pTimeoutCheck2() {
        if (fastMappingDisposable != null && !fastMappingDisposable.isDisposed()) {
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
                                fastMappingDisposable.dispose();
                                DeviceBriroLinDetailActivity.runUpdate(DeviceBriroLinDetailActivity.this);
                                ToastUtils.showToast(UIUtils.getString(R.string.text_brirolin_p2p_fail_button_tips));
                            }
                        } else {
                            DeviceBriroLinDetailActivity.runLoadStep(DeviceBriroLinDetailActivity.this);
                        }
                    }
                });

    }

    public final void updateDialogContent(String text) {
        // The dialog text is rebuilt from firmwareVersion and lastMapIndex, only while the dialog
        // is showing and an index has been set (-1 means none).
        if (confirmDialog3 != null && confirmDialog3.isShowing() && lastMapIndex >= 0) {
            String newText = buildUpgradeDesc(firmwareVersion, lastMapIndex);
            confirmDialog3.updateContentText(newText);
        }
    }

    public final void onCleanButtonClick2(View view) {
        // Handlers run by priority: map-edit mode first, then the L12 start-location prompts, then
        // select-zone, partial-zone, Pose mode, and finally the map-save and fast-mapping checks.
        if (isInMapEditMode()) {
            showOfflineReconnectDialog();
            return;
        }

        if (device != null && device.isL12Series()) {
            // 获取当前状态
            Status status = device.getStatus().getValue();
            // 检查状态是否存在且不为 ReturnCharging / RechargePaused
            if (status != null && !status.isReturnCharging() && !status.isRechargePaused()) {
                // This is the action a start-location dialog runs once confirmed. It must match
                // what the code below would do directly.
                Runnable runnable;
                if (isPartZoneEnabled()) {
                    runnable = this::onConfirmPlanZoneCountChanged;
                } else if (isSelectZoneEnabled()) {
                    runnable = this::onConfirmSelectZoneCleaning;
                } else {
                    runnable = () -> sendSwitchGo();
                }

                // Boolean.FALSE.equals treats an unknown pile state (null) as not off the pile, so
                // no prompt is shown. Dialog type 1 covers the case with no saved map and type 2
                // the case with saved maps.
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

        if (device.getMode().getValue() == Mode.Pose) {
            sendSwitchGo();
            return;
        }

        if (device.getCurrentMap().getValue() != null && !(device.getMode().getValue() == Mode.Smart)) {
            // Fast mapping is offered only when map saving is on, the robot is on the pile and no
            // map is saved. A pending map pull retry takes precedence over the dialog.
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

        // Map saving being off is reported before the charging-pile check. A null value for either
        // switch falls through to starting.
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

    public final void reloadMap() {
        setMapPrepareVisible(false);
        initialized = true;
        applyOfflineUi();
    }

    /**
     * Clears the in-progress flag set when relocation ended and refreshes the Pose view unless
     * relocation has started again.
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

    public final void setWaterLevel(int index) {
        WaterGearData data = new WaterGearData();
        data.setSelectLevelIndex(index);
        // The current water gear must hold a value, because its enum value is copied into the new
        // selection.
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

    public final DeviceDpValueEnumBean getLackWaterAlarmBean() {
        // The lack-water alarm applies only to M260-series devices that have the base station
        // reminder switched on.
        if (!EquipmentConfig.Companion.isInDeviceSeries(device.getModelName(), EquipmentConfig.Companion.getM260Series())) {
            return null;
        }
        if (!Boolean.TRUE.equals(device.getBaseStationLackWaterReminder().getValue())) {
            return null;
        }

        // The alarm is returned only when code "101" is not in the ignore list. String.valueOf
        // lets ignore entries be numbers or strings.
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
     * Status updates are ignored while the device is known to be offline.
     */
    public final void onStatusChanged(Status status) {
        if (device.isOnline().getValue() == Boolean.FALSE) {
            return;
        }
        refreshMapEditState();
        // After leaving Relocating, the no-map tip stays visible for 800 ms. onRelocateTimeout
        // then refreshes the view unless the device has gone back to Relocating.
        if (lastStatus == Status.Relocating && status != Status.Relocating) {
            cleaningInProgress = true;
            binding.wholeHouseNoMapTip.setVisibility(View.VISIBLE);
            binding.wholeHouseNoMapTip.postDelayed(this::onRelocateTimeout, 800);
        }
        // lastStatus is null on the first update, so the very first status never counts as the
        // start of a clean.
        if (lastStatus != null && !lastStatus.isWorking() && status.isWorking()) {
            cleanStarted = false;
            syncTabWithMode();
        }
        lastStatus = status;
        // Offline is checked before the status-specific rules, so it disables the button whatever
        // the status.
        if (MapStateChecker.isOnlineMatch(device, Boolean.FALSE)) {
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
        // M215_02 models and models without multi-function map support get only a start or pause
        // recharge toggle. Other models derive the station view from the status and the pile
        // state.
        updateBaseStationView((isM215_02 || !DeviceFunctionConfiguration.INSTANCE.supportMapMultiFuncDeviceBriroLin(device.getModelName())) ?
                (status.isReturnCharging() ? BaseStationType.PAUSE_RECHARGE : BaseStationType.START_RECHARGE) :
                updateStationType(status, onCharge));

        binding.title.setSubTitle(getStatusDescription(status));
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
        // This writes back the value 1 the field already holds. It has an effect only through
        // whatever observes the field.
        if (device.getCurrentMapType().getValue() != null && device.getCurrentMapType().getValue() == 1 && status == Status.Paused) {
            device.getCurrentMapType().setValue(1);
        }
    }

    public final void onUpgradeBannerClosed() {
        upgradeTipController.onBannerClosed();
    }

    public final void updateOfflineMapBanner() {
        // The banner needs the destroyed flag set, the map-prepare overlay hidden, valid map data
        // and no map edit in progress. An empty device name is shown as "".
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
        // Returns null when there is no device or no maps. If no map is marked in use, the first
        // entry is returned as it is.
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

    @Nullable
    public final Bitmap buildMapPreviewBitmap() {
        MapEditInfoBean bean = getCurrentMapInfo();
        Bitmap bitmap = null;
        if (bean == null) {
            return null;
        }
        // M350 devices try the map-management preview first. Every other case, including a null
        // M350 result, falls back to the laser multi-floor render.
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

    public final boolean isInMapEditMode() {
        return destroyed && isOfflineMapDevice();
    }

    public final Mode getModeByInertialValue(int value) {
        // Any value that matches none of these inertial modes maps to Smart.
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

    public final boolean shouldShowMapLoadingTip() {
        // Integer.valueOf(1).equals makes a null tip value count as "don't show".
        return device != null && !destroyed && Integer.valueOf(1).equals(device.getMapLoadingTip().getValue())
                && !CollectionUtils.isEmpty(device.getMapsRealDataValue()) && isNotCleaning();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onChildCreate() {
        super.onChildCreate();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_device_brirolin_detail);

        // The surface format is set before anything is drawn on the map surface.
        binding.mapSurfaceViewOfWholeHouse.getHolder().setFormat(PixelFormat.RGBX_8888);

        // The preparing overlay with its loading GIF stays up until reloadMap hides it.
        setMapPrepareVisible(true);
        Glide.with(mContext)
                .asGif()
                .load(R.drawable.m3_preloading)
                .into(binding.ivMapPrepare);

        initParams();
        initAppUpgradeTip();
        ((BriroLinDevice) device).mapReadyTimeout();
        initData();
        observeDeviceData();
        initView();

        useEventBus();
    }

    @Override
    public void onChildDestroy() {
        super.onChildDestroy();
        destroyed = false;
        if (device != null) {
            Mode mode = device.getMode().getValue();
            // Room selection is kept only while the device is in sector-based mode, and
            // partial-clean zones only while it is in zone mode. Other selections are cleared on
            // exit.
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
    }

    @Override
    public void onChildPause() {
        super.onChildPause();
        if (adController != null) {
            adController.onPause();
        }
        binding.mapSurfaceViewOfWholeHouse.onPause();
    }

    @Override
    public void onChildResume() {
        super.onChildResume();
        if (adController != null) {
            adController.onResume();
        }
        binding.mapSurfaceViewOfWholeHouse.onResume();
        // The version query runs on the first resume that has a device, and only once per activity
        // instance.
        if (autoRefresh) {
            if (device != null) {
                autoRefresh = false;
                device.queryDeviceVersion();
            }
        }
        if (device != null && MapStateChecker.isOnlineMatch(device, Boolean.TRUE)) {
            // When online, a connected P2P link is asked directly. Otherwise the latest data is
            // fetched through functionalityProxy.
            if (((BriroLinDevice) device).isConnectP2P()) {
                device.commandSendImpl.publishDdddp();
            } else {
                device.functionalityProxy.getDeviceLatestData();
            }
        }
    }

    public void onConfirmPlanZoneCountChanged() {
        // 是否可以点击开始清扫
        if (device.isZoneModel() && (device.getStatusValue().isWorkingOrPause() || device.getStatusValue().isSleep())) {
            // 说明是分区状态，执行开始清扫任务
            sendSwitchGo();
            return;
        }
        // These checks run in order: a plan inside a forbid zone, then no zones drawn, then zones
        // covering no cleanable area. Each shows its own toast and sends nothing.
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
        // The button waits and map editing stays locked until a result arrives. Only the error
        // path unlocks here.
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

    public void onConfirmSelectZoneCleaning() {
        // 是否可以点击开始清扫
        if (device.isCleanModeSectorBased() && (device.getStatusValue().isWorkingOrPause() || device.getStatusValue().isSleep())) {
            // 说明是选区状态，执行开始清扫任务
            sendSwitchGo();
            return;
        }
        List<Integer> mDatas = device.getSelectRoomId().getValue();
        // With no room selected nothing is sent and the button state stays as it was.
        if (CollectionUtils.isEmpty(mDatas)) {
            return;
        }
        //根据选择的数据下发到设备
        StringBuilder sb = new StringBuilder();
        // Each room id becomes two hex digits, with ids below 16 padded by a leading zero. Ids are
        // expected to be 0–255, because larger ids would take more than two digits.
        for (int i : mDatas) {
            String s = Integer.toHexString(i);
            if (i < 16) {
                s = "0" + s;
            }
            sb.append(s);
        }

        String count = mDatas.size() < 16 ? "0" + Integer.toHexString(mDatas.size()) : Integer.toHexString(mDatas.size());
        // The length covers the two fixed command bytes, the count byte and one byte per room, so
        // it is the room count plus 3.
        int byteCount = mDatas.size() + 3;
        // Worked example for rooms [1, 18]: room bytes "01" + "12", count "02", byteCount 2 + 3 =
        // 5 so packetNumber is "05", hexDate "1401020112", and the frame is "AA0005" +
        // "1401020112" + the checksum byte of hexDate.
        String packetNumber = byteCount < 16 ? "0" + byteCount : Integer.toHexString(byteCount);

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

    @Override
    public void onEventBus(EventBusBean event) {
        super.onEventBus(event);
        if (event.getTag().equals("app_status_foreground")) {
            reconnectOnForeground();
        } else if (event.getTag().equals("app_status_background")) {
            scheduleP2pDisconnect();
        } else if (event.getTag().equals("clear_consumables_data")) {
            // Consumable data is cleared and fetched again only when some is cached. An empty or
            // null map is left alone.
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

    /**
     * Passed to setCleanControlButtonState. Wait is set while a zone-cleaning command is in
     * flight.
     */
    public enum CleanControlButtonState {
        ForceDisabled, //强制禁用状态
        Disabled,      //不可点击的状态
        Play,          //播放状态
        Pause,         //暂停状态
        Wait           //等待状态
    }
}
