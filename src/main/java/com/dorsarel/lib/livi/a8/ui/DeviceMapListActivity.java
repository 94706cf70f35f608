/*
 * Shows the robot's saved maps and sends map commands: set, save, delete, create, rename, and
 * turning map saving on or off. Two observers on DeviceManager drive the screen. Module list data
 * fills mapList, which is sorted into the adapter. Map data under key "122" re-sorts the list, and
 * while waitingSaveResult is set its func is matched against pendingAction to finish the screen or
 * reload the list. Each command arms a 5-second timeout on handler that closes the screen unless a
 * matching update cancels it first. List loading runs its own retry-then-fail timers on uiHandler.
 * Updates that arrive while paused wait in pendingRefresh until onResume.
 */
package com.dorsarel.lib.livi.a8.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsarel.api.DeviceControlApi;
import com.dorsarel.cache.TypedObserver;
import com.dorsarel.connectivity.TimerManager;
import com.dorsarel.datapoint.CleanMode;
import com.dorsarel.datapoint.DeviceController;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.device.DeviceActivity;
import com.dorsarel.device.dialog.MapEditDialog;
import com.dorsarel.device.listener.MapDeleteConfirmListener;
import com.dorsarel.device.listener.MapSelectConfirmCallback;
import com.dorsarel.device.listener.MapSupplier;
import com.dorsarel.device.ui.MapListAdapter;
import com.dorsarel.device2.DeviceBean2;
import com.dorsarel.dialog.InputDialog;
import com.dorsarel.dialog.TipsDialog;
import com.dorsarel.dialog2.BaseDialog;
import com.dorsarel.lib.common.callback.ResultCallback;
import com.dorsarel.lib.view.SwitchView;
import com.dorsarel.log.Logger2;
import com.dorsarel.model2.KeyValueBean;
import com.dorsarel.model2.MapBean;
import com.dorsarel.model2.RobotInfo;
import com.dorsarel.session.DeviceManager;
import com.dorsarel.text.MaxBytesWatcher;
import com.dorsarel.text.Singleton;
import com.dorsarel.widget.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;

public class DeviceMapListActivity extends DeviceActivity {
    /**
     * Its items list is what the screen shows, and loadMapList, refreshMapList and showFailView
     * check its size to decide whether the wait or fail view is needed.
     */
    public MapListAdapter mapAdapter;
    /**
     * Shown by loadMapList when the list is still empty, and hidden again when a list arrives or
     * the fail view takes over.
     */
    public View waitView;
    /**
     * Made visible by showFailView once two 5-second waits pass with no rows, and hidden by
     * loadMapList and by each list arrival.
     */
    public View failView;

    /**
     * Holds only the list-loading timers; loadMapList and mapListObserver clear all of its
     * callbacks at once, so it must not carry anything else.
     */
    public Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Holds the func name of the last command the device accepted: "setMap", "saveMap", "delMap",
     * "createMap" or "fastMap". Each result handler sets it together with waitingSaveResult, so
     * the observer reads it only after a command succeeded.
     */
    public String pendingAction;

    /**
     * Set by onSaveMapResult and null when requestSaveMap was given no item; in that case the
     * observer finishes without any timer query.
     */
    public MapBean pendingMap;//保存地图后查询关联定时器时要用到

    /**
     * Pairs a map with a display label; toString returns the label, so string-based views show the
     * name rather than the bean.
     */
    public static class MapItem {
        public MapBean item;
        public String name;

        public MapItem(MapBean item, String name) {

            this.item = item;
            this.name = name;
        }

        @Override
        @NonNull
        public String toString() {
            return name;
        }
    }

    /**
     * Guards loadMapList against running twice. A list arriving does not clear it; it is reset by
     * the retry button, a delete confirmation, onActivityResult and updateViewState when saving is
     * off. Until then, later loadMapList calls return at once.
     */
    public boolean loading = false;

    @Override
    public int getLayoutId() {
        return R.layout.device_activity_a8_map_list;
    }

    public SwitchView saveSwitch;

    public View mapTipsView;
    public RecyclerView mapRecyclerView;

    /**
     * Handles map data pushes; a command counts as finished only when its func comes back here,
     * not when its request callback reports success.
     */
    public TypedObserver<Map<String, Object>> mapDataObserver = new TypedObserver() {
        @Override
        public void onDataChanged(Observable observable, Object o) {
            Map map = (Map) o;
            Logger2.logObjects("DeviceMapListActivity dataUpdate:", map);
            // Read once and reused below, so that a single push can both re-sort the list and
            // complete a pending command.
            Object mapInfo = map.get("122");

            if (map.get("122") != null) {
                // While paused the list is not touched; onResume shows it later from mapList.
                if (resumed) {
                    sortAndShowMapList();
                } else {
                    pendingRefresh = true;
                }
            }
            // Any of keys 126, 122 or 151 refreshes the view state and asks for a reload, which
            // returns early while loading is still true.
            if (map.get("126") != null || mapInfo != null || map.get("151") != null) {
                updateViewState(true);
            }
            if (mapInfo != null) {
                if (waitingSaveResult) {//刚设置完地图
                    // Concatenating with "" turns a missing func into the text "null", so the
                    // equals checks below just fail instead of throwing.
                    String func = "" + DeviceController.getInstance().getMap(map, "122").get("func");
                    Logger2.logObjects("func:", func);
                    if (pendingAction.equals("saveMap") && "saveMap".equals(func)) {
                        // The timeout is cancelled first so onSaveTimeout cannot finish the screen
                        // a second time; progress stays up if the timers of pendingMap still have
                        // to be checked.
                        cancelTimeout();
                        setResult(-6);
                        if (pendingMap != null) {
                            queryMapTimers(pendingMap);
                        } else {
                            hideProgress();
                            finish();
                        }
                    } else if (pendingAction.equals("setMap") && "setMap".equals(func) ||
                            pendingAction.equals("createMap") && "createMap".equals(func) || pendingAction.equals("fastMap") && "fastMap".equals(func)) {
                        cancelTimeout();
                        hideProgress();
                        setResult(-6);
                        finish();
                    } else if (pendingAction.equals("delMap") && "delMap".equals(func)) {
                        // After a delete the screen stays open: the rows are cleared, so
                        // loadMapList shows the wait view again, and loading is reset so the
                        // reload is not skipped.
                        cancelTimeout();
                        hideProgress();
                        mapAdapter.items.clear();
                        mapAdapter.notifyDataSetChanged();
                        mapList = null;
                        loading = false;
                        loadMapList();
                        // Cleared so later key-122 pushes are not read as the answer to this
                        // delete.
                        waitingSaveResult = false;
                    }
                }
            }
        }
    };

    @Override
    public void onDeviceReady() {
        // Views are bound and the adapter is built before updateViewState runs, since that method
        // writes to mapAdapter and saveSwitch.
        resetStatusBar();
        setTitleRes(R.string.a8_map_manager);
        ((TextView) findViewById(R.id.tvMapSave)).setText(getString(R.string.a8_map_save));
        ((TextView) findViewById(R.id.tvTipsTitle)).getPaint().setFakeBoldText(true);

        saveSwitch = findViewById(R.id.swichSave);
        mapTipsView = findViewById(R.id.llMapTips);
        mapRecyclerView = findViewById(R.id.mRecyclerView);
        mapRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mapAdapter = new MapListAdapter(this, itemListener);
        mapRecyclerView.setAdapter(mapAdapter);
        waitView = findViewById(R.id.waitView);
        failView = findViewById(R.id.llFail);

        findViewById(R.id.ivTips).setOnClickListener(tipsClickListener);
        setClickListeners(tipsClickListener, this, R.id.ivTips, R.id.btnRetry);
        saveSwitch.setOnClickListener(v -> onSaveSwitchClick(v));

        // Observers are registered only after the views exist because both callbacks touch the
        // adapter and the status views; onDestroy removes them.
        DeviceManager.getInstance().mapData.addObserver(mapDataObserver);
        DeviceManager.getInstance().moduleListData.addObserver(mapListObserver);
        // Draws the switch and list from the cached device state and starts the first list load
        // when saving is on.
        updateViewState(true);

    }

    /**
     * Taps are ignored while the switch animates. When isOnline(device, true) returns true, a tip
     * is shown and nothing is sent. `!switchOpen != saveOpened` holds only when the switch agrees
     * with the device: open with saveMap true leads to the close dialog, closed with saveMap false
     * sends the enable command, and any mismatch ignores the tap.
     */
    public final void onSaveSwitchClick(View v) {
        if (!saveSwitch.animating) {
            if (DeviceController.getInstance().isOnline(device, true)) {
                showResource(R.string.a8_end_clean_to_dock_tips_2);
                return;
            }
            boolean switchOpen = saveSwitch.open;
            boolean saveOpened = DeviceController.getInstance().getDevice(device).saveMap;
            if (!switchOpen != saveOpened) {
                if (switchOpen) {
                    showCloseSaveDialog();
                    return;
                }
                final KeyValueBean command = DeviceController.getInstance().createSwitchCommand(true);
                // A null result is treated like false, so in both cases the switch goes back off
                // after controlCallback hides the progress.
                ResultCallback<Boolean> cb = (code, tips, b) -> {
                    controlCallback.callback(code, tips, b);
                    if (b == null || !b) {
                        saveSwitch.setOpen(false);
                    }
                };
                addRequest(DeviceControlApi.forDevice(this).bindDevice(command, cb));
                // The switch flips before the device answers, and a failed command turns it
                // back off.
                saveSwitch.setOpen(true);
            }
        }
    }

    /**
     * Success here only means the device accepted the request; the map counts as set when
     * mapDataObserver sees func "setMap". A refusal drops the timeout and progress at once.
     */
    private void onSetMapResult(int code, String tips, Boolean success) {
        Logger2.logObjects("MAP_FUNC_SET_MAP:", success);
        if (success != null && success) {
            pendingAction = "setMap";
            waitingSaveResult = true;
            Logger2.logInfo("waitSaveResult = true");
        } else {
            cancelTimeout();
            hideProgress();
        }
    }

    /**
     * Stores params so the observer can ask for that map's timers after the save is confirmed;
     * params may be null, as requestSaveMap allows.
     */
    public final void onSaveMapResult(MapBean params, int code, String tips, Boolean success) {
        Logger2.logObjects("MAP_FUNC_SAVE_MAP:", success);
        if (success != null && success) {
            pendingAction = "saveMap";
            waitingSaveResult = true;
            pendingMap = params;
        } else {
            cancelTimeout();
            hideProgress();
        }
    }

    /**
     * Once the device accepts the delete, the timers of the deleted map id are loaded; their
     * callback, onDeletedMapTimersLoaded, does nothing with them.
     */
    public final void onDeleteMapResult(MapBean map, int code, String tips, Boolean success) {
        Logger2.logObjects("MAP_FUNC_DEL_MAP:", success);
        if (success != null && success) {
            pendingAction = "delMap";
            waitingSaveResult = true;
            TimerManager.getInstance().loadTimers(map.mapId, DeviceMapListActivity::onDeletedMapTimersLoaded);
        } else {
            cancelTimeout();
            hideProgress();
        }
    }

    /**
     * type is the func string chosen by requestCreateMap, stored as given so the observer can
     * match either "createMap" or "fastMap".
     */
    public final void onCreateMapResult(String type, int code, String tips, Boolean success) {
        Logger2.logObjects("MAP_FUNC_CREATE_MAP:", success);
        if (success != null && success) {
            pendingAction = type;
            waitingSaveResult = true;
        } else {
            cancelTimeout();
            hideProgress();
        }
    }

    /**
     * The adapter reports row actions through this listener, which holds a reference to this
     * activity.
     */
    public MapListAdapter.MapListCallback itemListener = new MapListCallbackImpl(this) {
    };

    /**
     * Sends setMap straight away, without the confirmation that handleSwitchMap may show.
     */
    public final void onSetMapClick(int position, MapBean item, View v) {
        requestSetMap(item);
    }

    /**
     * Debounced, so quick repeated taps trigger once. Retry resets loading first, otherwise a load
     * that never got a list would block loadMapList for good.
     */
    public DebouncedClickListener tipsClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View clickView) {
            int id = clickView.getId();
            if (id == R.id.ivTips) {
                showSaveTipsDialog();
            } else if (id == R.id.btnRetry) {
                loading = false;
                loadMapList();
            }
        }
    };

    /**
     * Shared result handler for switch commands: it hides progress and logs, and changes no state
     * itself.
     */
    public ResultCallback<Boolean> controlCallback = new ResultCallback<Boolean>() {
        @Override
        public void callback(int code, String tips, Boolean b) {
            hideProgress();
            Logger2.logObjects("controlCallback code:", code, ", tips:", tips, ", b:", b);
        }
    };

    /**
     * A list arriving cancels the pending retry and fail timers, hides both status views and lets
     * the adapter show empty rows again by turning off hideWhenEmpty.
     */
    public TypedObserver<List<MapBean>> mapListObserver = new TypedObserver() {
        @Override
        public void onDataChanged(Observable observable, Object o) {
            List list = (List) o;
            Logger2.logObjects("mapListDataObserver dataUpdate ", list);
            uiHandler.removeCallbacksAndMessages(null);
            setVisibilityAll(false, waitView, failView);
            mapAdapter.hideWhenEmpty = false;
            mapAdapter.notifyDataSetChanged();

            // Stored even while paused so that onResume can show it later.
            mapList = list;
            if (resumed) {
                sortAndShowMapList();
            } else {
                pendingRefresh = true;
            }

        }
    };

    /**
     * Raw list from module list data; it is null before the first arrival and after a confirmed
     * delete, and sortAndShowMapList then does nothing.
     */
    public List<MapBean> mapList;

    /**
     * True from the moment a command is accepted until its func is seen. It gates the command
     * handling in mapDataObserver.
     */
    public boolean waitingSaveResult = false;

    // Default map (id 1) first, then the current map, then all others
    public final void sortAndShowMapList() {
        // Example: ids [3, 1, 5, 7] with currentMapId 5 give [1, 5, 3, 7]. If currentMapId is 1,
        // the second loop adds nothing. The first two loops stop at their first match and the last
        // loop skips every copy of those ids, so duplicates of id 1 or of the current id show
        // once.
        if (mapList != null) {
            List<MapBean> list = new ArrayList<>();
            for (MapBean map:mapList) {
                if (map.mapId == 1) {
                    list.add(map);
                    break;
                }
            }
            int currentMapId = DeviceManager.getInstance().currentMapId;
            for (MapBean map:mapList) {
                int mapId = map.mapId;
                if (mapId != 1 && mapId == currentMapId) {
                    list.add(map);
                    break;
                }
            }
            for (MapBean map:mapList) {
                int mapId = map.mapId;
                if (mapId == 1 || mapId == currentMapId) {
                    continue;
                }
                list.add(map);
            }
            // The adapter's own list is refilled in place rather than replaced.
            mapAdapter.items.clear();
            mapAdapter.items.addAll(list);
            mapAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The flag stays set while mapList is still null, such as when only map data arrived, so a
        // later resume tries again.
        if (pendingRefresh) {
            if (mapList != null) {
                sortAndShowMapList();
                pendingRefresh = false;
            }
        }
    }

    /**
     * Pushes the current map id and clean mode into the adapter, then shows either the list or the
     * tips panel depending on the device's saveMap flag.
     */
    public final void updateViewState(boolean refreshMapData) {
        RobotInfo robotInfo = DeviceController.getInstance().getDevice(device);
        CleanMode bean = DeviceController.getInstance().getCleanMode(device);
        mapAdapter.currentMapId = DeviceManager.getInstance().currentMapId;
        mapAdapter.robotState = bean;
        mapAdapter.notifyDataSetChanged();
        // With saving on, the list is reloaded only when asked and when no load is in progress.
        if (robotInfo.saveMap) {
            saveSwitch.setOpen(true);
            setVisibleFlag(false, mapTipsView);
            setVisibleFlag(true, mapRecyclerView);

            if (refreshMapData) {
                loadMapList();
            }

        } else {
            // With saving off, the list is emptied and loading is reset, so turning saving back on
            // can start a fresh load.
            loading = false;
            saveSwitch.setOpen(false);
            mapAdapter.items.clear();
            mapAdapter.notifyDataSetChanged();
            setVisibleFlag(true, mapTipsView);
            setVisibleFlag(false, mapRecyclerView);
        }
    }

    /**
     * The first button gets no action of its own; only the second button sends the command that
     * turns saving off.
     */
    public final void showCloseSaveDialog() {
        TipsDialog dialog = new TipsDialog(this).setTitleRes(R.string.a8_close_save_map_tips);
        dialog.setupButton(dialog.firstButton, null, null);
        dialog.setupButton(dialog.secondButton, null, v -> onSaveAndCloseClick(v));
        dialog.firstButton.setTextColor(getResources().getColor(R.color.livi_mainc));
        dialog.secondButton.setTextColor(getResources().getColor(R.color.livi_c_8d));
        dialog.show();
    }

    /**
     * The switch is turned off before the device answers; onSaveMapFinished hides progress either
     * way.
     */
    public final void onSaveAndCloseClick(View v) {
        KeyValueBean command = DeviceController.getInstance().createSwitchCommand(false);
        ResultCallback<Boolean> callback = (final int code, final String tips, final Boolean aBoolean) -> {
            onSaveMapFinished(code, tips, aBoolean);
        };
        addRequest(DeviceControlApi.forDevice(this).bindDevice(command, callback));
        saveSwitch.setOpen(false);
    }

    private void onSaveMapFinished(int code, String tips, Boolean success) {
        hideProgress();
        Logger2.logObjects("saveMap code:", code, ", tips:", tips, ", obj:", success);
        // After saving is turned off successfully, all timers are reloaded; a failed command
        // turns the switch back on.
        if (success != null && success) {
            TimerManager.getInstance().loadAllTimers();
        } else {
            saveSwitch.setOpen(true);
        }
    }

    /**
     * Built on first use and reused on later taps.
     */
    public Dialog saveTipsDialog;

    public final void showSaveTipsDialog() {
        if (saveTipsDialog == null) {
            saveTipsDialog = new BaseDialog(this, R.style.LiviDialogDefault, R.layout.device_dialog_a8_map_save_tips);
            saveTipsDialog.findViewById(R.id.btnOK).setOnClickListener(v -> onSaveTipsConfirm(v));
            ((TextView)saveTipsDialog.findViewById(R.id.tvTipsTitle)).getPaint().setFakeBoldText(true);
        }
        saveTipsDialog.show();
    }

    public final void onSaveTipsConfirm(View v) {
        saveTipsDialog.dismiss();
    }

    /**
     * Set when a list or map update arrives while the screen is not resumed; onResume clears it
     * once it has shown a list.
     */
    public boolean pendingRefresh = false;

    /**
     * Timeline with no answer: at 0 s the mapList query is sent, at 5 s refreshMapList sends it
     * again if there are still no rows, and at 10 s showFailView shows the fail view. A list
     * arriving through mapListObserver cancels both timers. The request callback only logs; the
     * list itself comes through the observer.
     */
    public final void loadMapList() {
        if (loading) {
            return;
        }
        loading = true;

        // The wait view and hideWhenEmpty apply only when nothing is shown yet; an existing list
        // stays visible during the reload.
        if (mapAdapter.items.size() == 0) {
            setVisibleFlag(false, failView);
            setVisibleFlag(true, waitView);
            mapAdapter.hideWhenEmpty = true;
            mapAdapter.notifyDataSetChanged();
        }
        // Clears any earlier retry chain so only one set of timers runs.
        uiHandler.removeCallbacksAndMessages(null);
        uiHandler.postDelayed(() -> refreshMapList(), 5000L);

        DeviceControlApi.forDevice(this).bindDevice(DeviceController.getInstance().createTextOnlyCommand("mapList"), DeviceMapListActivity::onMapListResult);
    }

    /**
     * Logs the query acknowledgement; the list itself is handled by mapListObserver.
     */
    public static void onMapListResult(int code, String tips, Boolean success) {
        Logger2.logObjects("GET_MAP_MAP_LIST:", success);
    }

    public static void onMapListRetryResult(int code, String tips, Boolean success) {
        Logger2.logObjects("GET_MAP_MAP_LIST Retry:", success);
    }

    public static void onDeletedMapTimersLoaded(int code, String tips, List timers) {}

    /**
     * Does nothing if rows arrived in the meantime; otherwise it queries once more and arms the
     * fail view 5 s later.
     */
    public final void refreshMapList() {
        if (mapAdapter.items.size() > 0) {
            return;
        }
        DeviceControlApi.forDevice(this).bindDevice(DeviceController.getInstance().createTextOnlyCommand("mapList"), DeviceMapListActivity::onMapListRetryResult);

        uiHandler.postDelayed(() -> showFailView(), 5000L);
    }

    /**
     * Checks again because a list may have arrived after the timer was set.
     */
    private void showFailView() {
        if (mapAdapter.items.size() > 0) {
            return;
        }
        setVisibleFlag(false, waitView);
        setVisibleFlag(true, failView);
    }

    @Override
    public void onDestroy() {
        // Removes the list timers and both observers so late pushes or timers do not touch the
        // views of a destroyed screen.
        super.onDestroy();
        uiHandler.removeCallbacksAndMessages(null);
        DeviceManager.getInstance().mapData.deleteObserver(mapDataObserver);
        DeviceManager.getInstance().moduleListData.deleteObserver(mapListObserver);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 with result -7 reloads the list with loading reset first; request 10 closes
        // this screen whatever its result.
        if (requestCode == 1) {
            if (resultCode == -7) {
                loading = false;
                loadMapList();
                return;
            }
        } else if (requestCode == 10) {
            finish();
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * On success the new name is written into every adapter row with that map id and into the
     * current module bean when its id matches, so no reload is needed. Progress is hidden in both
     * cases.
     */
    public final void onRenameMapResult(final MapBean bean, String name, int code, String msg, Boolean aBoolean) {
        hideProgress();
        if (aBoolean != null && aBoolean) {
            final List<MapBean> mapItems = mapAdapter.items;
            for (int i = 0; i < mapItems.size(); i++) {
                MapBean item = mapItems.get(i);
                if (item.mapId == bean.mapId) {
                    item.name = name;
                    mapAdapter.notifyItemChanged(i);
                }
            }
            MapBean robotInfo = DeviceManager.getInstance().getModule();
            if (robotInfo != null && bean.mapId == robotInfo.mapId) {
                robotInfo.name = name;
            }
        }

    }

    public final void renameMap(final MapBean bean, final String name) {
        addRequest(DeviceControlApi.forDevice(this).bindDevice(DeviceController.getInstance().createTextCommand(bean.mapId, name), (int code, String msg, Boolean aBoolean) -> {
            onRenameMapResult(bean, name, code, msg, aBoolean);
        }));
    }

    /**
     * sortAndShowMapList puts map id 1 first whenever it is in the list, so checking row 0 tells
     * whether that map is present. If it is, a confirmation dialog comes first; otherwise setMap
     * is sent directly.
     */
    public final void handleSwitchMap(final int position, MapBean mapBean) {
        MapBean item = mapAdapter.getItem(0);
        if (item != null && item.mapId == 1) {
            TipsDialog tipsDialog = new TipsDialog(this).setTitleRes(R.string.a8_switch_map_tips);
            tipsDialog.setupButton(tipsDialog.firstButton, null, null);
            tipsDialog.setupButton(tipsDialog.secondButton, null, v -> confirmSwitchMap(this, position, mapBean, v));
            tipsDialog.show();
        } else {
            requestSetMap(mapBean);
        }
    }

    public final void requestSetMap(MapBean mapBean) {
        // The timeout is armed before sending, so a lost reply still closes the screen after 5 s.
        startTimeout();
        final KeyValueBean command = DeviceController.getInstance().createStringIntCommand("setMap", mapBean.mapId);
        addRequest(DeviceControlApi.forDevice(this).bindDevice(command, (final int code, final String tips, final Boolean aBoolean) -> {
            onSetMapResult(code, tips, aBoolean);
        }));
    }

    public final void requestDeleteMap(MapBean mapBean) {
        startTimeout();
        final KeyValueBean command = DeviceController.getInstance().createStringIntCommand("delMap", mapBean.mapId);
        addRequest(DeviceControlApi.forDevice(this).bindDevice(command, (code, tips, aBoolean) -> {
            onDeleteMapResult(mapBean, code, tips, aBoolean);
        }));
    }

    public final void requestSaveMap(final MapBean item) {
        // With no item, saveMap is sent for map id 1 and pendingMap ends up null.
        int mapId = 1;
        if (item != null) {
            mapId = item.mapId;
        }
        startTimeout();
        final KeyValueBean command = DeviceController.getInstance().createStringIntCommand("saveMap", mapId);
        addRequest(DeviceControlApi.forDevice(this).bindDevice(command, (code, tips, aBoolean) -> {
            onSaveMapResult(item, code, tips, aBoolean);
        }));
    }

    public final void requestCreateMap(boolean fast) {
        startTimeout();
        String type;
        if (fast) {
            type = "fastMap";
        } else {
            type = "createMap";
        }
        // A final copy of type for the lambda; both create commands send the value 1.
        final String mapType = type;
        final KeyValueBean command = DeviceController.getInstance().createStringIntCommand(type, 1);
        addRequest(DeviceControlApi.forDevice(this).bindDevice(command, (code, tips, aBoolean) -> {
            onCreateMapResult(mapType, code, tips, aBoolean);
        }));
    }

    /**
     * The command timeout gets its own handler, separate from uiHandler, so clearing the list
     * timers never cancels a command timeout and the reverse.
     */
    public Handler handler;

    /**
     * The handler is created on first use; otherwise pending callbacks are cleared, so a new
     * command restarts the 5 s window and only one timeout is ever pending.
     */
    public final void startTimeout() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        } else {
            handler.removeCallbacksAndMessages(null);
        }
        handler.postDelayed(() -> onSaveTimeout(), 5000L);
    }

    public final void cancelTimeout() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Ends the screen with the same result -6 as a confirmed command and then shows the timeout
     * message.
     */
    private void onSaveTimeout() {
        hideProgress();
        cancelTimeout();
        setResult(-6);
        finish();
        showMessage(R.string.a8_response_timeout);
    }

    public final void queryMapTimers(MapBean mapBean) {
        showProgress(true);
        // Progress stays up until the timers for the saved map's id have loaded.
        TimerManager.getInstance().loadTimers(mapBean.mapId, (code, tips, timers) -> {
            onMapTimersChecked(mapBean, code, tips, timers);
        });
    }

    public final void onMapTimersChecked(MapBean mapBean, int code, String tips, List list) {
        hideProgress();
        // If the saved map has timers, a dialog that cannot be cancelled names the map and
        // finishes the screen when its button is tapped. A null or empty list finishes at once.
        if (list != null && list.size() > 0) {
            TipsDialog tipsDialog = new TipsDialog(this).
                    setTitleText(getString(R.string.a8_map_what_timer_delete_tips, DeviceController.getInstance().dataPointToString(mapBean))).
                    setSecondButton(R.string.livi_i_got_it, v -> finish());
            tipsDialog.setCancelable(false);
            tipsDialog.show();

        } else {
            finish();
        }
    }

    /**
     * Static helpers that take the activity as their first argument and forward to it; the
     * position and view arguments are passed in but not used by the instance methods.
     */
    public static DeviceBean2 getDevice(DeviceMapListActivity activity) {
        return activity.device;
    }

    public static void deleteMap(DeviceMapListActivity activity, int position, MapBean mapBean) {
        activity.requestDeleteMap(mapBean);
    }

    public static void showSaveTips(DeviceMapListActivity activity) {
        activity.showSaveTipsDialog();
    }

    public static void confirmSwitchMap(DeviceMapListActivity activity, int position, MapBean mapBean, View view) {
        activity.requestSetMap(mapBean);
    }

    public static void createMap(DeviceMapListActivity activity, boolean fast) {
        activity.requestCreateMap(fast);
    }

    public static void refreshViewState(DeviceMapListActivity activity, boolean refreshMapData) {
        activity.updateViewState(refreshMapData);
    }

    public static void showSortedMapList(DeviceMapListActivity activity) {
        activity.sortAndShowMapList();
    }

    public static void switchMap(DeviceMapListActivity activity, int position, MapBean mapBean) {
        activity.handleSwitchMap(position, mapBean);
    }

    /**
     * The first button gets no action of its own. The red delete button hands the activity,
     * position and map to MapDeleteConfirmListener.
     */
    public static void showDeleteMapDialog(DeviceMapListActivity activity, int position, MapBean mapBean) {
        TipsDialog tipsDialog = new TipsDialog(activity)
                .setTitleText(activity.getString(R.string.a8_are_you_sure_delete_map_what2,
                        DeviceController.getInstance().dataPointToString(mapBean)));
        tipsDialog.setupButton(tipsDialog.firstButton, null, null);
        TipsDialog deleteDialog = tipsDialog.setSecondButton(R.string.livi_delete,
                new MapDeleteConfirmListener(activity, position, mapBean));
        deleteDialog.secondButton.setTextColor(activity.getResources().getColor(R.color.livi_red_1));
        deleteDialog.show();
    }

    public static void onMapRenamed(DeviceMapListActivity activity, int position, MapBean mapBean, String name) {
        activity.renameMap(mapBean, name);
    }

    /**
     * Sets the flag on the activity and returns the same value it was given.
     */
    public static boolean setPendingRefresh(DeviceMapListActivity activity, boolean pendingRefresh) {
        activity.pendingRefresh = pendingRefresh;
        return pendingRefresh;
    }

    public static void saveMap(DeviceMapListActivity activity, MapBean mapBean) {
        activity.requestSaveMap(mapBean);
    }

    /**
     * The dialog gets a MapSupplier that holds the activity and the map.
     */
    public static void showMapEditDialog(DeviceMapListActivity activity, MapBean mapBean) {
        new MapEditDialog(activity, new MapSupplier(activity, mapBean)).show();
    }

    public static boolean setLoading(DeviceMapListActivity activity, boolean loading) {
        activity.loading = loading;
        return loading;
    }

    /**
     * The input is pre-filled with the map's current display text, and the confirmation goes to
     * MapSelectConfirmCallback with the activity, position and map.
     */
    public static void showRenameDialog(DeviceMapListActivity activity, int position, MapBean mapBean) {
        InputDialog inputDialog = new InputDialog(activity, false, new MapSelectConfirmCallback(activity, position, mapBean));
        inputDialog.titleView.setText(R.string.a8_map_name);
        inputDialog.input.setText(DeviceController.getInstance().dataPointToString(mapBean));
        Singleton limiter = Singleton.getInstance();
        EditText text = inputDialog.input;
        // Limit the map name to 63 bytes in UTF-8
        text.addTextChangedListener(new MaxBytesWatcher(limiter, 63, "utf-8", text));
        inputDialog.show();
    }

    /**
     * Sets the flag without touching pendingAction, and returns the value it was given.
     */
    public static boolean setWaitingSaveResult(DeviceMapListActivity activity, boolean waitingSaveResult) {
        activity.waitingSaveResult = waitingSaveResult;
        return waitingSaveResult;
    }


    /** Row listener of the map list: the adapter reads the screen from it. */
    public static class MapListCallbackImpl implements MapListAdapter.MapListCallback {
        /**
         * The screen that row actions act on.
         */
        public final DeviceMapListActivity activity;

        public MapListCallbackImpl(DeviceMapListActivity activity) {
            this.activity = activity;
        }
    }
}
