/*
 * Screen that lists a robot cleaner's saved maps and lets the user switch, delete, reset or create
 * maps and turn the map-saving switch on or off. The device arrives through a static slot that
 * startActivity fills and onChildCreate reads. initData then builds the list and observes the
 * device's map LiveData, and onMapListChanged copies each update into the adapter's list. User
 * actions become commands on device.commandSendImpl or mapProxy, while cloud history is cleared
 * through the sweeper kit SDK. Pull-to-refresh reloads from the cloud at most once per 3-second
 * window, tracked by refreshEnabled.
 */
package com.quatator.robotlife.ui2.settings.map_management;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.calverex.smart.android.sweeper.IThingDelHistoryCallback;
import com.calverex.smart.android.sweeper.bean.SweeperHistory;
import com.calverex.smart.android.sweeper.bean.SweeperHistoryBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.optimus.sdk.ThingOptimusSdk;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKitSdk;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.MapEditInfoBean;
import com.quatator.robotlife.databinding.ActivityMapManagementUi2Binding;
import com.quatator.robotlife.device.EquipmentConfig;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.device.base.DeviceFunctionConfiguration;
import com.quatator.robotlife.device.tuya.core.TuyaDevice;
import com.quatator.robotlife.device.tuya.data.Status;
import com.quatator.robotlife.dialog.MapEditTipDialog;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.dialog.ResetMapBottomDialog;
import com.quatator.robotlife.h5.ActivityStarter;
import com.quatator.robotlife.observable.BaseObserver;
import com.quatator.robotlife.ui.bind.BindLogger;
import com.quatator.robotlife.ui2.settings.utils.DoubleUtils;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.CoroutineTimeoutUtil;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.widget.SlideSwitch;
import com.quatator.robotlife.widget.TitleView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.quatator.robotlife.helper.EventBusHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the current device, the list behind the adapter and dialogs that are created on first use
 * and then reused. Launch it through startActivity so that pendingDevice is set; otherwise
 * initData finishes the screen at once.
 */
public class MapManagementActivity extends BaseActivity {
    /**
     * Handoff slot filled by startActivity and read by bindPendingDevice. It holds one device
     * at a time, so a second start before the screen is created replaces the first.
     */
    public static SweeperDevice pendingDevice;

    public ActivityMapManagementUi2Binding binding;
    public MapManageNewAdapter mapAdapter;
    public NewConfimDialog switchBlockDialog;
    public NewConfimDialog closeDialog;
    public NewConfimDialog deleteDialog;
    public MapEditTipDialog editTipDialog;
    public NewConfimDialog saveSwitchDialog;
    public SweeperDevice device;
    /**
     * Set in the timer's onSubscribe so that onNext can dispose the same subscription when the
     * window ends.
     */
    public Disposable timerDisposable;
    public List<String> deleteIds = new ArrayList<>();
    /**
     * The adapter keeps this same list instance, so it is final and every update is made in place
     * (clear, addAll) and followed by notifyDataSetChanged.
     */
    public final List<MapEditInfoBean> mapList = new ArrayList<>();
    /**
     * While true, the next pull-to-refresh asks the cloud for maps; startRefreshTimer clears it
     * for 3 seconds.
     */
    public boolean refreshEnabled = true;

    /**
     * One of two fast-mapping checks; callers treat fast mapping as available when either this or
     * supportFastMapping returns true.
     */
    public final boolean isFastMappingSupported() {
        return DeviceFunctionConfiguration.INSTANCE.supportFastMappingBriroLin(device);
    }

    // Blocks further cloud reloads on pull-to-refresh for 3 seconds
    private void startRefreshTimer() {
        // Cleared before the timer starts, so any refresh during the window only re-reads the
        // switch state.
        refreshEnabled = false;
        Observable.timer(3000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        timerDisposable = d;
                    }

                    @Override
                    public void onNext(Long s) {
                        // The timer emits once, after 3000 ms, so this runs a single time and ends
                        // the subscription before the flag is re-enabled.
                        if (timerDisposable != null && !timerDisposable.isDisposed()) {
                            timerDisposable.dispose();
                        }
                        refreshEnabled = true;
                    }
                });
    }

    /**
     * Asks the sweeper kit to delete the history records in deleteIds for the given map id;
     * results are only logged.
     */
    private void removeMapHistory(String mapId) {
        ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperInstance()
                .deleteSweeperHistoryData(mapId, deleteIds, new IThingDelHistoryCallback() {
                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        // Failures are written to the bind log under the deleteMultiMap tag, and
                        // the user is not told.
                        BindLogger.logMessage("errorCode = ", errorCode, "； errorMessage = ", errorMessage, "deleteMultiMap");
                    }

                    @Override
                    public void onSuccess() {
                        LogUtil.d("deleteMultiMap", "onSuccess");
                    }
                });
    }

    /**
     * Same delete call as removeMapHistory, but with a list from the caller; loadMapHistory uses
     * it to remove the records it has just fetched.
     */
    private void removeMapHistoryList(String mapId, List<String> ids) {
        ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperInstance()
                .deleteSweeperHistoryData(mapId, ids, new IThingDelHistoryCallback() {
                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        BindLogger.logMessage("errorCode = ", errorCode, "； errorMessage = ", errorMessage, "deleteMultiMap");
                    }

                    @Override
                    public void onSuccess() {
                        LogUtil.d("deleteMultiMap", "onSuccess");
                    }
                });
    }

    private void deleteMapOnDevice(String mapId) {
        // Sends the delete command to the robot; the dialog is dismissed only on success, so after
        // a failure it stays as it was.
        device.commandSendImpl.publishDeleteMap(mapId, new TuyaDevice.IDeviceHandelResult() {
            @Override
            public void onError(@Nullable String errorCode, @Nullable String errorException) {
            }

            @Override
            public void onSuccess() {
                ToastUtils.show(UIUtils.getString(R.string.text_map_delete_success));
                // deleteDialog is non-null here because this path is reached only through
                // confirmDeleteMap, which creates it.
                deleteDialog.dismiss();
            }
        });
    }

    /**
     * Fetches history for the given id, passing 50 and 0 to the SDK, then deletes every record it
     * returns. Both callers pass device.getDeviceId(). A single call clears only the records that
     * this one fetch returns.
     */
    private void loadMapHistory(String mapId) {
        ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperInstance()
                .getSweeperMultiMapHistoryData(mapId, 50, 0,
                        new IThingResultCallback<SweeperHistory>() {
                            @Override
                            public void onSuccess(SweeperHistory history) {
                                // A null or empty result means there is nothing to remove, so no
                                // delete request is sent.
                                if (history != null && !history.getDatas().isEmpty()) {
                                    List<String> ids = new ArrayList<>();
                                    for (SweeperHistoryBean item : history.getDatas()) {
                                        // Record ids are turned into strings because the delete
                                        // call takes a List<String>.
                                        ids.add(String.valueOf(item.getId()));
                                    }
                                    removeMapHistoryList(mapId, ids);
                                }
                            }

                            @Override
                            public void onError(String errorCode, String errorMessage) {
                                BindLogger.logMessage("errorCode = ", errorCode, "; errorMessage = ", errorMessage, "getMultiMapData");
                            }
                        });
    }

    /**
     * Wires the RecyclerView to mapList and routes the adapter's three row actions (switch,
     * delete, open detail) by list position.
     */
    private void setupMapList() {
        LinearLayoutManager layout = new LinearLayoutManager(mContext);
        binding.rvMap.setLayoutManager(layout);
        mapAdapter = new MapManageNewAdapter(mapList);
        binding.rvMap.setAdapter(mapAdapter);
        mapAdapter.setCallBack(new MapManageNewAdapter.CallBack() {
            @Override
            public void changeMap(int pos) {
                // Any exception, such as a stale position or a missing status value, is swallowed,
                // so the tap just does nothing.
                try {
                    // Switching is allowed only in these five idle states (sleep, standby,
                    // charging, charge done, drying); in any other state the blocking dialog is
                    // shown instead.
                    if (device.getStatus().getValue() == Status.Sleep
                            || device.getStatus().getValue() == Status.Standby
                            || device.getStatus().getValue() == Status.Charging
                            || device.getStatus().getValue() == Status.ChargeDone
                            || device.getStatus().getValue() == Status.Drying) {
                        // The numeric map id is turned into a string here, and onUseMap parses it
                        // back to a long.
                        onUseMap(mapList.get(pos).getMapID() + "");
                        return;
                    }
                    showSwitchBlockDialog();
                } catch (Exception e) {
                }
            }

            @Override
            public void deleteMap(int pos) {
                try {
                    // The trimmed name picks the slot id: " map2 " becomes "map2" and then "02".
                    // Any name other than map1 to map3 keeps "00".
                    String mapName = mapList.get(pos).getMapName().trim();
                    String mapId = "00";
                    switch (mapName) {
                        case "map1":
                            mapId = "01";
                            break;
                        case "map2":
                            mapId = "02";
                            break;
                        case "map3":
                            mapId = "03";
                            break;
                    }
                    confirmDeleteMap(mapId);
                } catch (Exception e) {
                }
            }

            @Override
            public void onMapDetail(int pos) {
                try {
                    // Opens the detail screen with this device and the tapped row's bean.
                    MapManagementDetailActivity.startActivity(mContext, device, mapList.get(pos));
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * The device's save-map LiveData drives the switch. Sliding it open turns saving on; turning
     * it off happens only through a click, which asks for confirmation first.
     */
    private void setupListeners() {
        device.getSwitchSaveMap().observe(this, this::onSwitchSaveMapChanged);
        binding.slideSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                setMapSaveSwitch(true);
            }

            // Closing by sliding is ignored, because the switch is made non-slideable while it is
            // on.
            @Override
            public void close() {
            }
        });
        binding.slideSwitch.setOnClickListener(this::onSaveMapSwitchClick);
    }

    private void bindPendingDevice() {
        // Kept after reading, so a screen recreated after a configuration change takes the same
        // device again; every launch sets it anew.
        device = pendingDevice;
    }

    /**
     * When saving is on, the switch is locked on and only a click can turn it off. When saving is
     * off, it becomes slideable again and the empty-state tips are shown. The loading dialog is
     * closed either way, since a new value means the command has been answered.
     */
    private void onSwitchSaveMapChanged(Boolean isOpen) {
        closeLoadingDialog();
        if (isOpen) {
            binding.slideSwitch.setState(true);
            binding.slideSwitch.setSlideable(false);
        } else {
            binding.slideSwitch.setState(false);
            binding.slideSwitch.setSlideable(true);
            // Passing true shows the tips row and empties mapList, because no maps are kept while
            // saving is off.
            updateSaveTips(true);
        }
    }

    private void onSaveMapSwitchClick(View view) {
        // Boolean.TRUE.equals treats a null value as off, so the close dialog appears only when
        // saving is known to be on.
        if (Boolean.TRUE.equals(device.getSwitchSaveMap().getValue())) {
            showCloseDialog();
        }
    }

    private void onResetMapClick(View view) {
        // Drops a second tap that comes too fast, so two reset dialogs cannot stack.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        showResetDialog();
    }

    /**
     * Inside an open window, the cloud is asked for maps and the switch is re-read after 3600 ms.
     * Otherwise only the switch is re-read, after 1600 ms. refreshSwitchState closes the refresh
     * header in both cases.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        // Resets the footer's no-more-data state at the start of every refresh.
        binding.mRefreshLayout.setNoMoreData(false);
        int delay = 1600;
        if (refreshEnabled) {
            delay = 3600;
            startRefreshTimer();
            device.mapProxy.getMultiMapsFromCloud();
        }
        new Handler().postDelayed(() -> refreshSwitchState(), delay);
    }

    public static void placeholderFlag(boolean value) {}

    /**
     * Recursive reorder on source by map name. If currentIndex equals targetIndex, the item at
     * toIndex is removed, and the next item's number after its first three characters becomes the
     * new target. Example: names [map1, map2, map3], currentIndex 2, target 2, toIndex 1. map2 is
     * removed, map3 gives target 3, and 2 < 3 ends the call. If currentIndex is greater than the
     * target, the fromIndex and toIndex items are swapped. Names must be three characters followed
     * by digits, or parseInt throws.
     */
    private void reorderMaps(int currentIndex, int targetIndex, int fromIndex, int toIndex, List<MapEditInfoBean> source) {
        if (currentIndex == targetIndex) {
            source.remove(toIndex);
            if (source.size() > toIndex) {
                int nextTarget = Integer.parseInt(source.get(toIndex).getMapName().trim().substring(3));
                reorderMaps(currentIndex, nextTarget, fromIndex, toIndex, source);
            }
        } else if (currentIndex > targetIndex) {
            MapEditInfoBean temp = source.get(fromIndex);
            source.set(fromIndex, source.get(toIndex));
            source.set(toIndex, temp);
        }
    }

    /**
     * Confirming in the bottom sheet runs both the device reset and the cloud history cleanup.
     */
    private void showResetDialog() {
        ResetMapBottomDialog dialog = new ResetMapBottomDialog(this);
        dialog.setOnConfirmListener(() -> onResetConfirmed());
        dialog.show();
    }

    private void resetMapOnDevice() {
        // A failed reset only shows a toast. On success, other screens are told through the
        // ACTION_UPDATE_MAP event and every local copy of the maps is emptied.
        device.commandSendImpl.publishResetMap(new TuyaDevice.IDeviceHandelResult() {
            @Override
            public void onError(@Nullable String errorCode, @Nullable String errorException) {
                ToastUtils.show(UIUtils.getString(R.string.text_map_reset_fail_tips));
            }

            @Override
            public void onSuccess() {
                ToastUtils.show(UIUtils.getString(R.string.text_map_reset_tips));
                EventBusHelper.postEvent("ACTION_UPDATE_MAP", EventBus.getDefault());
                // The device-held list is cleared in place and then posted again, so its observers
                // get a change even though it is the same object. The value must already be
                // non-null.
                device.getMmMapsInDevice().getValue().clear();
                device.getMmMapsInDevice().postValue(device.getMmMapsInDevice().getValue());
                // An empty list is posted here, which onMapListChanged later receives and answers
                // by showing the empty-state tips.
                device.getMmMapsRealData().postValue(new ArrayList<>());
                device.getCurrentMap().postValue(null);
                // Clears the screen's own list right away rather than waiting for the posted value
                // to arrive.
                mapList.clear();
                mapAdapter.notifyDataSetChanged();
            }
        });
    }

    private void setupRefresh() {
        binding.mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        binding.mRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    /**
     * The delete dialog is reused, but each show captures its own mapId in the lambda, so a
     * confirm deletes the id it was opened for.
     */
    private void confirmDeleteMap(String mapId) {
        if (deleteDialog == null) {
            deleteDialog = new NewConfimDialog(mContext);
        }
        String confirm = UIUtils.getString(com.quatator.library.R.string.text_confirm);
        String cancel = UIUtils.getString(com.quatator.library.R.string.text_cancel);
        deleteDialog.showDialog("", UIUtils.getString(R.string.text_map_delete_tips), confirm, cancel,
                confirmed -> onDeleteConfirmed(mapId, confirmed));
    }

    private void initData() {
        // Without a device the screen closes; onChildCreate checks the device again and skips the
        // remaining setup.
        if (device == null) {
            finish();
            return;
        }
        setupMapList();
        setupRefresh();
        // The observer is bound to this activity's lifecycle, so map updates stop when the screen
        // is destroyed.
        device.getMmMapsRealData().observe(this, this::onMapListChanged);
    }

    /**
     * Sets up the title bar and the map limit for the model, then wires the create-map and reset
     * buttons.
     */
    private void initView() {
        binding.title.setRightImg(R.mipmap.icon_wifi_conn_problem);
        binding.title.setClickListener(new TitleView.CallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightImgClick() {
                showMapEditTip();
            }

            @Override
            public void onTitleClick() {
            }

            @Override
            public void onRightTextClick() {
            }

            @Override
            public void onSecRightImgClick() {
            }
        });
        int maxMaps;
        // The M350 series keeps one map and other models keep three; the limit goes into the
        // header text and the create-map check.
        if (EquipmentConfig.Companion.isInDeviceSeries(device.getModelName(), EquipmentConfig.Companion.getM350Series())) {
            maxMaps = 1;
            binding.tvMapSaveCount.setText(UIUtils.getString(R.string.map_save_max_tip_title, maxMaps));
            binding.tvMapSaveDesc.setText(UIUtils.getString(R.string.map_management_tip350));
        } else {
            maxMaps = 3;
            binding.tvMapSaveCount.setText(UIUtils.getString(R.string.map_save_max_tip_title, maxMaps));
            binding.tvMapSaveDesc.setText(UIUtils.getString(R.string.text_map_save_switch_open_tips));
        }

        // ColorUtils.setColor picks one of the three main-color variants for the create-map text.
        binding.tvCreateMap.setTextColor(ColorUtils.setColor(UIUtils.getColor(com.quatator.library.R.color.color_main),
                UIUtils.getColor(com.quatator.library.R.color.color_main_okp),
                UIUtils.getColor(com.quatator.library.R.color.color_main_useer)));

        // maxMaps is assigned once in each branch, so the lambda can capture it.
        binding.tvCreateMap.setOnClickListener(view -> onCreateMapClick(maxMaps, view));

        // The reset button is shown and wired only for devices that support map management
        // everywhere; otherwise it keeps its layout visibility.
        if (DeviceFunctionConfiguration.INSTANCE.supportMapManageInAll(device)){
            binding.tvResetMap.setVisibility(View.VISIBLE);
            binding.tvResetMap.setOnClickListener(view -> onResetMapClick(view));
        }
    }

    /**
     * enabled = true shows the no-maps tip and empties mapList; false hides the tip. The refresh
     * header is closed in both cases.
     */
    private void updateSaveTips(boolean enabled) {
        if (enabled) {
            binding.llMapSaveTipsN3.setVisibility(View.VISIBLE);
            mapList.clear();
            mapAdapter.notifyDataSetChanged();
        } else {
            binding.llMapSaveTipsN3.setVisibility(View.GONE);
        }
        binding.mRefreshLayout.closeHeaderOrFooter();
    }

    private void showMapEditTip() {
        // Skips showing a dialog on a window that is going away.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (editTipDialog == null) {
            editTipDialog = new MapEditTipDialog(mContext);
        }
        editTipDialog.showDialog("", "", 6);
    }

    public static void ignoreSwitchFlag(boolean value) {}

    /**
     * A confirm-only dialog (cancel hidden) explaining why maps cannot be switched in the robot's
     * current state.
     */
    private void showSwitchBlockDialog() {
        if (switchBlockDialog == null) {
            switchBlockDialog = new NewConfimDialog(mContext);
        }
        String message = UIUtils.getString(R.string.unable_to_switch_maps_tip_station);
        String confirm = UIUtils.getString(com.quatator.library.R.string.text_confirm);
        switchBlockDialog.showCancelBut(false);
        switchBlockDialog.showDialog(null, message, confirm, null, new MapManagementConfirmCallback(0));
    }

    public static void startActivity(Context context, SweeperDevice device) {
        // Must be set before the launch, because onChildCreate reads it while the new screen is
        // created.
        pendingDevice = device;
        ActivityStarter.startActivity(context, MapManagementActivity.class);
    }

    /**
     * Receives each map list the device posts. An empty or null list shows the no-maps tip.
     * Otherwise the tip is hidden, and the rows are replaced and redrawn.
     */
    public final void onMapListChanged(List<MapEditInfoBean> mapEditInfoBeans) {
        binding.mRefreshLayout.closeHeaderOrFooter();
        if (mapEditInfoBeans == null || mapEditInfoBeans.isEmpty()) {
            // The build-map tip flag is cleared after every update, whatever the list holds, so
            // the edit tip can appear only on an update that finds the flag still set.
            if (SharedPrefs.getInstance().getShowBuildMapTipDialog()) {
                showMapEditTip();
            }
            binding.llMapSaveTipsN3.setVisibility(View.VISIBLE);
        } else {
            binding.llMapSaveTipsN3.setVisibility(View.GONE);
        }
        mapList.clear();
        mapList.addAll(mapEditInfoBeans);
        mapAdapter.notifyDataSetChanged();
        SharedPrefs.getInstance().setShowBuildMapTipDialog(false);
        if (device != null && EquipmentConfig.Companion.isInDeviceSeries(device.getModelName(), EquipmentConfig.Companion.getM3Series())) {
            // For the M3 series, a fresh ArrayList copy is given to the shared handle-utils
            // instance, so later changes to mapList do not reach it.
            TuyaDeviceHandleUtils.getInstance().setMapEditInfoList(new ArrayList<>(mapEditInfoBeans));
        }
    }

    /**
     * Checks run in this order: repeated tap, robot working, saving switch off, map limit reached,
     * not on the charging pile, and then the map is created. Example: with maxMaps 3 and three
     * stored maps, the limit toast is shown. A null switch value is not FALSE, so it moves on to
     * the next check.
     */
    public final void onCreateMapClick(int maxMaps, View view) {
        if (UIUtils.isMultiClick(view)) {
            return;
        }
        if (device.getStatusValue().isWorking()) {
            ToastUtils.show(UIUtils.getString(R.string.text_create_map_tips_1));
            return;
        }
        if (Boolean.FALSE.equals(device.getSwitchSaveMap().getValue())) {
            // Without any fast-mapping support, a toast asks the user to turn saving on; with
            // support, the dialog offers to turn it on.
            if (!DeviceFunctionConfiguration.INSTANCE.supportFastMapping(device) && !isFastMappingSupported()){
                ToastUtils.show(UIUtils.getString(R.string.text_create_map_tip_save_map_disabled));
            }else {
                showMapSaveSwitchTips();
            }
        } else if (device.getMmMapsRealData().getValue().size() == maxMaps) {
            ToastUtils.show(UIUtils.getString(R.string.text_create_map_tips_3, maxMaps));
        } else if (Boolean.FALSE.equals(device.isOnChargingPile().getValue())){
            // Off the pile, fast-mapping devices get a dialog that can still start work, while
            // others get only a toast.
            if (!DeviceFunctionConfiguration.INSTANCE.supportFastMapping(device) && !isFastMappingSupported()){
                ToastUtils.show(UIUtils.getString(R.string.text_device_not_on_base_station_tips));
            }else {
                showOnChargingPileTips();
            }
        } else {
            if (!DeviceFunctionConfiguration.INSTANCE.supportFastMapping(device) && !isFastMappingSupported()){
                device.commandSendImpl.publishCreateNewMap(null);
                // Waits 200 ms after the create-map command before sending the start command;
                // switchGo(true) closes the screen once the robot accepts.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        switchGo(true);
                    }
                }, 200);
            }else {
                fastMappingDialog(this,true);
            }
        }
    }

    /**
     * The reset command and the cloud history cleanup for the device id start together, and
     * neither waits for the other.
     */
    public final void onResetConfirmed() {
        resetMapOnDevice();
        loadMapHistory(device.getDeviceId());
    }

    /**
     * Same switch logic as onSwitchSaveMapChanged, but a null device or a null value counts as
     * off; it runs after pull-to-refresh.
     */
    public final void refreshSwitchState() {
        if (device != null && Boolean.TRUE.equals(device.getSwitchSaveMap().getValue())) {
            binding.slideSwitch.setState(true);
            binding.slideSwitch.setSlideable(false);
        } else {
            binding.slideSwitch.setState(false);
            binding.slideSwitch.setSlideable(true);
            updateSaveTips(true);
        }
        binding.mRefreshLayout.closeHeaderOrFooter();
    }

    public final void onCloseDialogResult(boolean confirmed) {
        if (confirmed) {
            setMapSaveSwitch(false);
        }
    }

    public final void onDeleteConfirmed(String mapId, boolean confirmed) {
        if (confirmed) {
            deleteMapOnDevice(mapId);
        }
    }


    /**
     * state 1 (mopping or the second fast-mapping check) chooses the start-mapping label and the
     * matching layout. Otherwise the button reads next. The confirm button starts fast mapping.
     * The other answer creates a regular map and starts it 200 ms later.
     */
    public void fastMappingDialog(Context context, boolean finish){
        int state = 0;
        if (DeviceFunctionConfiguration.INSTANCE.supportMopping(device) || isFastMappingSupported())
        state = 1;
        NewConfimDialog newConfimDialog = new NewConfimDialog(context);
        newConfimDialog.setDeviceModel(device.getModelName());
        newConfimDialog.showCancelBut(false);
        newConfimDialog.showDialog("","", UIUtils.getString(state != 0 ? R.string.start_mapping : R.string.text_next),"", new NewConfimDialog.CallBack() {
            @Override
            public void onCallBack(boolean isClick) {
                if (isClick){
                    device.commandSendImpl.publishFastMapping( new TuyaDevice.IDeviceHandelResult() {
                        @Override
                        public void onError(@Nullable String errorCode, @Nullable String errorException) {}
                        @Override
                        public void onSuccess() {
                            if (finish) {
                                // Other screens listening for close_activity close as well; then
                                // the given context is finished when it is an Activity.
                                EventBusHelper.postEvent("close_activity", EventBus.getDefault());
                                if (context instanceof Activity) {
                                    ((Activity) context).finish();
                                }
                            }
                            ToastUtils.show(UIUtils.getString(R.string.start_quick_mapping));
                        }
                    });
                }else {
                    // Declining fast mapping falls back to a regular map: create it, then start
                    // after 200 ms, closing the screen only if finish is set.
                    device.commandSendImpl.publishCreateNewMap(null);
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            switchGo(finish);
                        }
                    }, 200);
                }
            }
        });
        newConfimDialog.setFromUi2Package(true);
        if (state != 0){
            newConfimDialog.setFastMappingFuncLefant();
        }else {
            newConfimDialog.setFastMappingFunc();
        }
    }

    /**
     * wasEnabled is read before the command, so cloud history is cleared only on an on-to-off
     * change. Example: on, then enable = false succeeds, then loadMapHistory(deviceId). M350
     * devices get a loading dialog and a timeout wrapper, while other models send the command
     * directly.
     */
    public final void setMapSaveSwitch(Boolean enable) {
        boolean wasEnabled = Boolean.TRUE.equals(device.getSwitchSaveMap().getValue());
        if (device.isM350()){
            showSwitchLoading();
            // executeDeviceTask forwards the command's result to the helper, with 3000 passed as
            // its timeout argument, and every ending path closes the switch loading.
            CoroutineTimeoutUtil.executeDeviceCommand(this, 3000, new CoroutineTimeoutUtil.DeviceCommandCallback() {
                @Override
                public void closeLoading() {
                    closeSwitchLoading();
                }

                @Override
                public void onError(@Nullable String errorCode, @Nullable String errorException) {
                    closeSwitchLoading();
                }

                @Override
                public void onSuccess() {
                    closeSwitchLoading();
                    if (wasEnabled && !enable) {
                        loadMapHistory(device.getDeviceId());
                    }
                }

                @Override
                public void executeDeviceTask(@NonNull CoroutineTimeoutUtil.DeviceResultCallback callback) {
                    device.commandSendImpl.publishMapSaveSwitch(enable, new  TuyaDevice.IDeviceHandelResult(){
                        @Override
                        public void onError(@Nullable String errorCode, @Nullable String errorException) {
                            callback.onError(errorCode,errorException);
                        }

                        @Override
                        public void onSuccess() {
                            callback.onSuccess();
                        }
                    });
                }

                // Left empty because showSwitchLoading has already been called before the helper
                // starts.
                @Override
                public void showLoading() {
                }
            });
        }else {
            // On other models a failed command is ignored, and the switch follows the device's
            // LiveData.
            device.commandSendImpl.publishMapSaveSwitch(enable, new TuyaDevice.IDeviceHandelResult() {
                @Override
                public void onError(@Nullable String errorCode, @Nullable String errorException) {
                }

                @Override
                public void onSuccess() {
                    if (wasEnabled && !enable) {
                        loadMapHistory(device.getDeviceId());
                    }
                }
            });
        }
    }

    /**
     * binding must exist before initData and the device must be taken before it, since both are
     * used there. setupListeners and initView run only with a device, because they read it
     * directly.
     */
    @Override
    public void onChildCreate() {
        super.onChildCreate();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(UIUtils.getColor(R.color.color_F5F5F5));
        binding = DataBindingUtil.setContentView(this, R.layout.activity_map_management_ui2);
        // Lets the layout's bound LiveData follow this activity's lifecycle.
        binding.setLifecycleOwner(this);
        bindPendingDevice();
        initData();
        if (device == null) {
            return;
        }
        setupListeners();
        initView();
    }

    @Override
    public void onChildDestroy() {
        // The tip dialog is dismissed before the window goes away and the field is dropped, so the
        // next screen starts without it.
        if (editTipDialog != null) {
            if (editTipDialog.isShowing()) {
                editTipDialog.dismiss();
            }
        }
        editTipDialog = null;
        super.onChildDestroy();
        closeSwitchLoading();
    }

    public void onUseMap(String mapId) {
        // A map id that is not numeric makes parseLong throw; the exception is swallowed and no
        // command is sent.
        try {
            device.mapProxy.useMap(Long.parseLong(mapId), new TuyaDevice.IDeviceHandelResult() {
                @Override
                public void onError(@Nullable String errorCode, @Nullable String errorException) {
                    ToastUtils.show(R.string.text_use_unsuccessfully);
                }
                @Override
                public void onSuccess() {
                    ToastUtils.show(R.string.text_use_success);
                    // After a successful switch, the other listening screens and this one close.
                    EventBusHelper.postEvent("close_activity", EventBus.getDefault());
                    finish();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Divides each robot coordinate by 10 before converting it with getFloatToInt. Example: (125,
     * -40) becomes 12.5f and -4.0f.
     */
    public int[] robotLocationToApp(int x, int y) {
        return new int[]{UIUtils.getFloatToInt(x / 10.0f), UIUtils.getFloatToInt(y / 10.0f)};
    }

    /**
     * Confirming runs setMapSaveSwitch(false), which also clears cloud history once the device
     * accepts.
     */
    public void showCloseDialog() {
        String message = UIUtils.getString(R.string.text_map_management_close);
        if (closeDialog == null) {
            closeDialog = new NewConfimDialog(mContext);
        }
        closeDialog.setCanback(false);
        closeDialog.showDialog(message, confirmed -> onCloseDialogResult(confirmed));
    }

    /**
     * Confirm turns saving on. The other button checks whether the robot is on the pile with
     * saving on: if so, the charging-pile tips are shown; otherwise work starts right away.
     */
    public void showMapSaveSwitchTips() {
        if (saveSwitchDialog == null) {
            saveSwitchDialog = new NewConfimDialog(mContext);
        }
        String message = UIUtils.getString(R.string.text_map_save_switch_dialog_title);
        String subMessage = UIUtils.getString(R.string.text_map_save_switch_dialog_content);
        String confirm = UIUtils.getString(R.string.text_open_map_switch);
        String cancel = UIUtils.getString(R.string.text_continue_work);
        // Themed colors are set again on every show because showOnChargingPileTips reuses this
        // dialog with gray colors.
        saveSwitchDialog.setCancelBgAndTextColor(ColorUtils.setImageResource(R.drawable.bg_register_button,
                        R.drawable.bg_register_button_okp,
                        R.drawable.bg_register_button_useer),
                ColorUtils.setColor(UIUtils.getColor(com.quatator.library.R.color.color_main),
                        UIUtils.getColor(com.quatator.library.R.color.color_main_okp),
                        UIUtils.getColor(com.quatator.library.R.color.color_main_useer)));
        saveSwitchDialog.showDialog(message, subMessage, confirm, cancel, new NewConfimDialog.CallBack() {
                    @Override
                    public void onCallBack(boolean isClick) {
                        if (isClick) {
                            setMapSaveSwitch(true);
                        } else {
                            if (Boolean.TRUE.equals(device.isOnChargingPile().getValue())
                                    && Boolean.TRUE.equals(device.getSwitchSaveMap().getValue())) {
                                showOnChargingPileTips();
                            }else {
                                startWork();
                            }
                        }
                    }
                });

    }

    /**
     * Shares saveSwitchDialog with the save-switch tips, so its own gray colors are applied before
     * every show.
     */
    public void showOnChargingPileTips() {
        if (saveSwitchDialog == null) {
            saveSwitchDialog = new NewConfimDialog(mContext);
        }
        String title = UIUtils.getString(R.string.text_device_on_charging_pile_tips);
        String detail = UIUtils.getString(R.string.text_device_on_charging_pile_tips_content);
        String workText = UIUtils.getString(R.string.text_continue_work);
        String cancelText = UIUtils.getString(com.quatator.library.R.string.text_cancel);
        saveSwitchDialog.setCancelBgAndTextColor(R.drawable.gray_button,Color.BLACK);
        saveSwitchDialog.showDialog(title, detail, workText, cancelText,
                new NewConfimDialog.CallBack() {
                    @Override
                    public void onCallBack(boolean isClick) {
                        if (isClick) {
                            startWork();
                        }
                    }
                });
    }

    /**
     * Sends the start command; on success, this screen and any screen listening for close_activity
     * close.
     */
    public void startWork() {
        device.commandSendImpl.switchGo(false, new TuyaDevice.IDeviceHandelResult() {
            @Override
            public void onError(@Nullable String errorCode, @Nullable String errorException) {}
            @Override
            public void onSuccess() {
                EventBusHelper.postEvent("close_activity", EventBus.getDefault());
                finish();
            }
        });
    }

    /**
     * Sends the same start command. With isMap true, success shows the create-map toast and closes
     * the screens. With false, only the mapping toast is shown and the screen stays open.
     */
    public void switchGo(boolean isMap) {
        device.commandSendImpl.switchGo(false, new TuyaDevice.IDeviceHandelResult() {
            @Override
            public void onError(@Nullable String errorCode, @Nullable String errorException) {}
            @Override
            public void onSuccess() {
                if (isMap) {
                    ToastUtils.show(UIUtils.getString(R.string.text_create_map_start));
                    EventBusHelper.postEvent("close_activity", EventBus.getDefault());
                    finish();
                }else {
                    ToastUtils.show(UIUtils.getString(R.string.start_cleaning_mapping));
                }
            }
        });
    }
}
