/*
 * An Android screen for editing the zones of one stored map: it divides a zone along a line,
 * merges zones that touch, and renames a zone, sending each edit to the device as a command.
 * zoneMode is a small state machine with five steps: scanning, choosing a zone to divide, placing
 * the division line, picking zones to merge, and picking a zone to rename. updateView and applyMap
 * follow the current step to set the tips bar, the OK button and the map type. The working map
 * lives in mapBean and is replaced whenever a map update arrives through the observers. After an
 * edit request, startWaiting arms a 10 s timeout and listens on mapData for the reply. On success
 * the screen asks for fresh zone data under a 5 s timeout, and busy blocks clicks and back
 * navigation while the map view is loading.
 */
package com.dorsarel.lib.livi.a8.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsarel.api.DeviceControlApi;
import com.dorsarel.cache.TypedObserver;
import com.dorsarel.connectivity.TimerManager;
import com.dorsarel.datapoint.DeviceController;
import com.dorsarel.device.DeviceActivity;
import com.dorsarel.device.listener.ListSelectCallback;
import com.dorsarel.device.listener.ZoneConfirmCallback;
import com.dorsarel.device.listener.ZoneEditDismissListener;
import com.dorsarel.device.listener.ZoneEditDismissListener2;
import com.dorsarel.dialog.InputDialog;
import com.dorsarel.dialog.ListDialog;
import com.dorsarel.dialog.SelectItemListener;
import com.dorsarel.dialog.TipsDialog;
import com.dorsarel.division.DivisionFinder;
import com.dorsarel.division.DivisionLine;
import com.dorsarel.division.ModeTables;
import com.dorsarel.division.ZoneAdjacencyChecker;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.lib.livi.map.MapView;
import com.dorsarel.log.Logger2;
import com.dorsarel.map.MapListener;
import com.dorsarel.map.MapRenderer;
import com.dorsarel.model2.DeviceItem;
import com.dorsarel.model2.MapBean;
import com.dorsarel.session.DeviceManager;
import com.dorsarel.text.MaxBytesWatcher;
import com.dorsarel.text.Singleton;
import com.dorsarel.util.DisplayUtils;
import com.dorsarel.widget.DebouncedClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Observable;

public class DeviceZoneEditActivity extends DeviceActivity {

    /**
     * Step constants held in zoneMode; applyMap turns them into map types 14 to 18 in the same
     * order, so scanning gives 14 and rename gives 18.
     */
    static final int MAP_TYPE_SCANNING = 0;
    static final int MAP_TYPE_DIVISION_ZONE = 1;
    static final int MAP_TYPE_SELECT_ZONE = 2;
    static final int MAP_TYPE_MERGE_ZONE = 3;
    static final int MAP_TYPE_RENAME_ZONE = 4;

    /**
     * The current editing step, read by back handling, updateView, applyMap and the touch and
     * click handlers; MapObserver also resets it to scanning after a map update during line
     * drawing or merging.
     */
    public int zoneMode = MAP_TYPE_SCANNING;
    /**
     * Set from the map view's loading callback; while it is true, clicks, title-bar back and the
     * back key are all ignored.
     */
    public boolean busy;
    /**
     * Becomes true once a timer lookup returns a non-null list, after which requestDeleteCheck
     * stops querying timers.
     */
    public boolean deleteTipShown;
    public MapView mapView;
    public View selectModeLayout;
    public View tipsLayout;
    public View cancelButton, okButton;
    public TextView tipsText;
    /**
     * The working map. Each applyMap call replaces it, and its mapId filters out updates that
     * belong to other maps.
     */
    public MapBean mapBean;
    /**
     * responseHandler runs the 5 s zone-info timeout and resultHandler runs the 10 s edit-result
     * timeout; both are created lazily on the main looper.
     */
    public Handler responseHandler, resultHandler;
    public TypedObserver<Map<String, Object>> resultObserver;
    /**
     * Applies a copy of each update that carries the same mapId as mapBean; a null update or one
     * for another map is ignored.
     */
    public TypedObserver<MapBean> dataUpdateObserver = new TypedObserver() {
        @Override
        public void onDataChanged(Observable observable, Object o) {
            MapBean map = (MapBean) o;
            Logger2.logInfo("dataUpdate");
            if (map == null || map.mapId != mapBean.mapId) {
                return;
            }
            MapBean first = map.deepCopy(false);
            applyMap(first);
        }
    };
    /**
     * Registered on progressData in onDeviceReady and removed in onDestroy, so it stays active
     * while the screen is stopped.
     */
    public TypedObserver<MapBean> mapObserver = new MapObserver(this);
    /**
     * True while a timer lookup started by requestDeleteCheck is still outstanding, which blocks a
     * second lookup from starting.
     */
    public boolean deleteDialogPending = false;

    @Override
    public int getLayoutId() {
        return R.layout.device_activity_a8_zone_edit;
    }

    @Override
    public void onDeviceReady() {
        initBaseView();
        // The "Mode" extra chooses the map through findModule; it falls back to -1 when the extra
        // is missing.
        int mode = getIntent().getIntExtra("Mode", -1);
        mapBean = DeviceManager.getInstance().findModule(mode);
        // With no map found there is nothing to edit, so the screen closes instead of continuing
        // with a null mapBean.
        if (mapBean == null) {
            Logger2.logInfo("mapBean == null\uff0c\u53ef\u80fd\u7a0b\u5e8f\u88ab\u6740\u4e86\uff0c\u5982\u9700\u7f16\u8f91\u8bf7\u91cd\u8fdb");
            finish();
            return;
        }
        setPageTitle(R.string.a8_zone_edit);
        mapView = findViewById(R.id.mapView);
        mapView.setMapTouchListener(mapTouchListener);
        selectModeLayout = findViewById(R.id.llSelectMode);
        tipsLayout = findViewById(R.id.llTips);
        tipsText = findViewById(R.id.tvTips);
        cancelButton = findViewById(R.id.ivCancel);
        okButton = findViewById(R.id.ivOK);
        findViewById(R.id.llZoneDivision).setOnClickListener(clickListener);
        findViewById(R.id.llZoneMerge).setOnClickListener(clickListener);
        findViewById(R.id.llZoneRename).setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        okButton.setOnClickListener(clickListener);
        // The first map type is 14, the scanning type, which matches the initial value of
        // zoneMode.
        mapView.setMapType(14);
        // The view receives the result of deepCopy(true) rather than the instance that findModule
        // returned.
        this.mapBean = mapBean.deepCopy(true);
        mapView.applyMap(this.mapBean, false);
        DeviceManager.getInstance().progressData.addObserver(mapObserver);
    }

    @Override
    public void onStart() {
        super.onStart();
        // updateView(true) redraws the controls for the current step and reapplies mapBean through
        // applyMap; after that, module updates start flowing to dataUpdateObserver.
        updateView(true);
        DeviceManager.getInstance().observeModule(dataUpdateObserver);
    }

    @Override
    public void onStop() {
        super.onStop();
        DeviceManager.getInstance().progressData.deleteObserver(dataUpdateObserver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears both pending timeouts and unregisters resultObserver, so neither can act on the
        // screen after it is destroyed.
        cancelTimeout();
        cancelResultWait();
        DeviceManager.getInstance().progressData.deleteObserver(mapObserver);
    }

    @Override
    public void onBackPressed() {
        if (busy) {
            return;
        }
        switch (zoneMode) {
            case MAP_TYPE_DIVISION_ZONE:
            case MAP_TYPE_MERGE_ZONE:
            // These three steps always return straight to scanning.
            case MAP_TYPE_RENAME_ZONE: {
                zoneMode = MAP_TYPE_SCANNING;
                updateView(true);
            }
            break;
            case MAP_TYPE_SELECT_ZONE: {
                MapRenderer map = mapView.getMapParms();
                // with more than one zone, go back to choosing the zone to divide
                int count = 0;
                // Counts the zone ids other than 0, 1 and 2. For example, keys {0, 1, 3, 5} give
                // 2, so back calls startDivision again; keys {1, 4} give 1, so back goes to
                // scanning.
                if (map.levelSizes != null) {
                    for (int i = 0, size = map.levelSizes.size(); i < size; i++) {
                        final int id = map.levelSizes.keyAt(i);
                        if (id != 0 && id != 1 && id != 2) {
                            count++;
                        }
                    }
                }
                if (count <= 1) {
                    zoneMode = MAP_TYPE_SCANNING;
                    updateView(true);
                } else {
                    startDivision();
                }
            }
            break;
            // In scanning, or in any unknown mode, the usual back behaviour applies.
            default:
                super.onBackPressed();
        }
    }

    /**
     * Runs when nothing has cancelled the 5 s wait started by requestZoneInfo; it drops the
     * loading indicator and shows a timeout message.
     */
    private void onResponseTimeout() {
        hideLoading();
        cancelTimeout();
        showLongResource(R.string.a8_response_timeout);
    }

    /**
     * No result arrived in time after a division, merge or rename request.
     */
    private void onResultTimeout() {
        hideLoading();
        cancelResultWait();
        showLongResource(R.string.a8_response_timeout);
        // Sets the same result code (-7) that the reply path sets and still asks for zone info, so
        // the map is reloaded even though no reply arrived.
        setResult(-7);
        requestZoneInfo();
    }

    public final void requestZoneInfo() {
        // Any pending 5 s timeout is removed before a new one is posted, so only the latest
        // request can time out. The timeout is cleared by onRefreshResult when the send is
        // rejected, or by MapObserver when the map arrives.
        if (responseHandler == null) {
            responseHandler = new Handler(Looper.getMainLooper());
        } else {
            responseHandler.removeCallbacksAndMessages(null);
        }
        responseHandler.postDelayed(this::onResponseTimeout, 5000L);
        addRequest(DeviceControlApi.forDevice(this).bindDevice(DeviceController.getInstance().createIntModeCommand(mapBean.mapId), this::onRefreshResult));
    }

    /**
     * A true data value means the command was accepted, so the wait continues until a map update
     * or the timeout. A false or null value ends the loading and the timeout at once.
     */
    private void onRefreshResult(int code, String msg, Boolean data) {
        if (data != null && data) {
            return;
        }
        hideLoading();
        cancelTimeout();
    }

    public final void cancelTimeout() {
        // Removes every pending callback of responseHandler; before the first request there is no
        // handler and nothing happens.
        if (responseHandler != null) {
            responseHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Waits for the device to acknowledge an edit request.
     */
    public final void startWaiting() {
        // Re-arms the 10 s onResultTimeout. Every request method calls this before sending its
        // command, so the observer is in place before any reply.
        if (resultHandler == null) {
            resultHandler = new Handler(Looper.getMainLooper());
        } else {
            resultHandler.removeCallbacksAndMessages(null);
        }
        resultHandler.postDelayed(this::onResultTimeout, 10000L);
        // The observer is built once and reused on later waits. It reacts only to data that
        // contains the key "124".
        if (resultObserver == null) {
            resultObserver = new TypedObserver() {
                @Override
                public void onDataChanged(Observable observable, Object o) {
                    Map<String, Object> data = (Map<String, Object>) o;
                    if (data.get("124") != null) {
                        // Any reply under that key sets result -7, whether the edit succeeded or
                        // not.
                        setResult(-7);
                        // Stops the timeout and unregisters this observer before the reply is
                        // handled, so a later event cannot trigger it again.
                        stopWaiting(DeviceZoneEditActivity.this);
                        Map<String, Object> map = DeviceController.getInstance().getMap(data, "124");
                        // A "resp" of 0, which is also the default when the field is missing,
                        // counts as success: the timers are checked and the zone info is reloaded.
                        // Any other value ends the loading and shows a failure message.
                        if (DeviceController.getInstance().getIntOrDefault(map, "resp", 0) == 0) {
                            requestDeleteCheck();
                            requestZoneInfo();
                            return;
                        }
                        hideLoading();
                        showLongResource(R.string.livi_operation_fail);
                    }
                }
            };
        }
        DeviceManager.getInstance().mapData.addObserver(resultObserver);
    }

    public final void cancelResultWait() {
        // Either part is skipped when it has not been created yet, so this can be called before
        // any wait has started.
        if (resultHandler != null) {
            resultHandler.removeCallbacksAndMessages(null);
        }
        if (resultObserver != null) {
            DeviceManager.getInstance().mapData.deleteObserver(resultObserver);
        }
    }

    /**
     * Static entry point used by the anonymous resultObserver to end the wait.
     */
    public static void stopWaiting(DeviceZoneEditActivity activity) {
        activity.cancelResultWait();
    }

    /**
     * Stores the flag on the activity and returns the same value.
     */
    public static boolean setBusy(DeviceZoneEditActivity activity, boolean busy) {
        activity.busy = busy;
        return busy;
    }

    @Override
    public void titleBack(View v) {
        // Title-bar back skips the step handling of onBackPressed and leaves the screen directly,
        // unless busy is set.
        if (busy) {
            return;
        }
        super.onBackPressed();
    }

    public final void updateView(boolean updateMap) {
        // Scanning shows the action row. Every other step shows the tips bar with its own hint,
        // and OK appears only when the step's action is ready: a proposed line while drawing, or
        // at least two picked zones while merging. OK is never shown while choosing a zone to
        // divide or while renaming.
        if (zoneMode == MAP_TYPE_SCANNING) {
            setVisibleFlag(true, selectModeLayout);
            setVisibleFlag(false, tipsLayout);
        } else {
            setVisibleFlag(false, selectModeLayout);
            setVisibleFlag(true, tipsLayout);
            switch (zoneMode) {
                case MAP_TYPE_DIVISION_ZONE: {
                    tipsText.setText(R.string.a8_division_zone_select_tips);
                    okButton.setVisibility(View.INVISIBLE);
                }
                break;
                case MAP_TYPE_SELECT_ZONE: {
                    tipsText.setText(R.string.a8_division_zone_draw_tips);
                    okButton.setVisibility(mapView.getMapParms().mapPoint == null ? View.INVISIBLE : View.VISIBLE);
                }
                break;
                case MAP_TYPE_MERGE_ZONE: {
                    tipsText.setText(R.string.a8_merge_zone_tips);
                    okButton.setVisibility(mapView.getMapParms().getIds().size() < 2 ? View.INVISIBLE : View.VISIBLE);
                }
                break;
                case MAP_TYPE_RENAME_ZONE: {
                    tipsText.setText(R.string.a8_rename_zone_tips);
                    okButton.setVisibility(View.INVISIBLE);
                }
            }
        }
        // With updateMap set, mapBean is reapplied so the map type follows the new step.
        if (updateMap) {
            applyMap(mapBean);
        }
    }

    public final void applyMap(MapBean map) {
        // Maps the step to a map type, for example merging gives 17. For an unknown step it
        // returns before touching the view or mapBean.
        int mapType;
        switch (zoneMode) {
            case MAP_TYPE_SCANNING:
                mapType = 14;
                break;
            case MAP_TYPE_DIVISION_ZONE:
                mapType = 15;
                break;
            case MAP_TYPE_SELECT_ZONE:
                mapType = 16;
                break;
            case MAP_TYPE_MERGE_ZONE:
                mapType = 17;
                break;
            case MAP_TYPE_RENAME_ZONE:
                mapType = 18;
                break;
            default:
                return;
        }
        mapView.setMapType(mapType);
        // When the new map has the same layout as the current mapBean, enableFilter is set
        // outright; otherwise the width and height test below decides. This method never clears
        // the flag.
        if (!map.isSameLayout(mapBean)) {
            MapBean current = mapBean;
            if (current != null && map.width >= current.width || map.height >= current.height) {
                mapView.getMapParms().enableFilter = true;
            }
        } else {
            mapView.getMapParms().enableFilter = true;
        }
        mapView.setMap(map);

        // The passed map becomes the working map, so later updateView calls reapply this object.
        this.mapBean = map;
    }

    /**
     * Receives loading changes and zone taps from the map view.
     */
    public MapListener mapTouchListener = new MapListener() {
        @Override
        public void onLoadingChanged(boolean isLoading) {
            // The screen counts as busy while the view loads. When loading ends, the controls are
            // refreshed without reapplying the map.
            setBusy(DeviceZoneEditActivity.this, isLoading);
            if (!isLoading) {
                updateView(false);
            }
        }

        @Override
        public void onLevelChanged(int id) {
            // The action for a tapped zone id depends on the step; taps during scanning and line
            // drawing fall through and do nothing.
            switch (zoneMode) {
                case MAP_TYPE_MERGE_ZONE: {
                    // Toggles the tapped zone in the renderer's id list, and new picks go to the
                    // front. For example, tapping 3, then 5, then 3 leaves [5]; the merge request
                    // sends ids in this list order.
                    List<Integer> list = mapView.getMapParms().getIds();
                    if (list.contains(id)) {
                        list.remove(Integer.valueOf(id));
                    } else {
                        list.add(0, id);
                    }
                    updateView(true);
                }
                break;
                case MAP_TYPE_DIVISION_ZONE: {
                    // While choosing a zone, a tap picks the zone to divide and proposes a line
                    // through it.
                    selectZoneAt(id);
                }
                break;
                case MAP_TYPE_RENAME_ZONE: {
                    // Adds the tapped zone to the picked ids before the redraw, so it is drawn as
                    // picked while the name list is open.
                    mapView.getMapParms().getIds().add(id);
                    updateView(true);
                    String[] arr = ModeTables.getZoneNames();
                    List<String> names = new ArrayList<>();
                    // The list skips the first entry of the name table.
                    for (int i = 1; i < arr.length; i++) {
                        names.add(arr[i]);
                    }
                    SparseArray<DeviceItem> array = mapBean.getRegions();
                    // The preselected row comes from the region's deviceId. An out-of-range
                    // deviceId is first set to names.size(), and then one is subtracted. For
                    // example, deviceId 3 selects row 2; with 8 names, deviceId 20 becomes 8 and
                    // then 7, the last row; no region gives -1.
                    DeviceItem region = array == null ? null : array.get(id);
                    int index;
                    if (region != null) {
                        index = region.deviceId;
                        if (index < 0 || index >= names.size()) {
                            index = names.size();
                        }
                        index--; // the list leaves out the first name
                    } else {
                        index = -1;
                    }
                    ListDialog<String> nameDialog = new ListDialog<String>(DeviceZoneEditActivity.this).setTitleRes(R.string.a8_zone_name).setItems(names);
                    // The list gets 1 dp dividers, a fixed height of 200 dp, 38 dp side padding
                    // and a scrollbar that stays visible.
                    nameDialog.listView.setDivider(new ColorDrawable(0xfff0f0f0));
                    nameDialog.listView.setDividerHeight(DisplayUtils.dpToPx(1));
                    ViewGroup.LayoutParams params = nameDialog.listView.getLayoutParams();
                    params.height = DisplayUtils.dpToPx(200);
                    nameDialog.listView.setLayoutParams(params);
                    int padding = DisplayUtils.dpToPx(38);
                    nameDialog.listView.setPadding(padding, 0, padding, 0);
                    nameDialog.listView.setScrollbarFadingEnabled(false);
                    nameDialog.selectItem(index);
                    // The pick is handled by ListSelectCallback, which receives the names, the
                    // dialog, the zone id and the starting row; dismissing the dialog goes to
                    // ZoneEditDismissListener2.
                    ListSelectCallback listener = new ListSelectCallback(DeviceZoneEditActivity.this, names, nameDialog, id, index);
                    nameDialog.listView.setOnItemClickListener(new SelectItemListener(nameDialog, listener));
                    nameDialog.setOnDismissListener(new ZoneEditDismissListener2(DeviceZoneEditActivity.this));
                    nameDialog.show();
                }
                break;

            }
        }
    };

    /**
     * Handles the action row and the cancel and OK buttons; every click is dropped while busy is
     * set.
     */
    public DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (busy) {
                return;
            }
            int id = v.getId();
            if (id == R.id.llZoneDivision) {
                MapRenderer map = mapView.getMapParms();
                // Division is refused once 16 or more zone ids between 3 and 127 exist; for
                // example, keys 3 through 18 give 16 and show the limit message. A null levelSizes
                // makes the click do nothing.
                SparseArray arr = map.levelSizes;
                if (arr != null) {
                    int n = 0;
                    for (int i = 0, size = arr.size(); i < size; i++) {
                        final int roomId = arr.keyAt(i);
                        if (roomId > 2 && roomId < 128) {
                            n++;
                        }
                    }
                    if (n >= 16) {
                        showResource(R.string.a8_room_limit_reached);
                    } else {
                        startDivision();
                    }
                }
                return;
            }
            if (id == R.id.llZoneMerge) {
                MapRenderer map = mapView.getMapParms();
                SparseArray arr = map.levelSizes;
                // Merging needs at least two ids other than 0 and 1, and unlike division this
                // count includes id 2. For example, keys {0, 1, 2, 4} give n = 2 and enter merge
                // mode.
                if (arr != null) {
                    int n = 0;
                    for (int i = 0, size = arr.size(); i < size; i++) {
                        final int roomId = arr.keyAt(i);
                        if (roomId != 0 && roomId != 1) {
                            n++;
                        }
                    }
                    if (n < 2) {
                        showResource(R.string.a8_have_not_mergeable_zone);
                    } else {
                        zoneMode = MAP_TYPE_MERGE_ZONE;
                        // Earlier picks are cleared so that the merge starts with nothing
                        // selected.
                        mapView.getMapParms().getIds().clear();
                        updateView(true);
                    }
                }
                return;
            }
            if (id == R.id.llZoneRename) {
                zoneMode = MAP_TYPE_RENAME_ZONE;
                // Rename also starts with no picks, and updateView then hides OK.
                mapView.getMapParms().getIds().clear();
                updateView(true);
                return;
            }
            if (id == R.id.ivCancel) {
                // Cancel behaves like back in every editing step and does nothing in scanning.
                if (zoneMode == MAP_TYPE_SELECT_ZONE || zoneMode == MAP_TYPE_MERGE_ZONE || zoneMode == MAP_TYPE_DIVISION_ZONE || zoneMode == MAP_TYPE_RENAME_ZONE) {
                    onBackPressed();
                }
                return;
            }
            if (id == R.id.ivOK) {
                switch (zoneMode) {
                    case MAP_TYPE_SELECT_ZONE: {
                        Logger2.logInfo("doDivision");
                        MapRenderer map = mapView.getMapParms();
                        // OK requires a division line stored by selectZoneAt; without one, a hint
                        // is shown and nothing is sent.
                        if (DivisionFinder.getInstance().lastDivisionLine == null) {
                            showResource(R.string.a8_division_zone_line_in_tips);
                            break;
                        }
                        final float[] pts = map.mapPoint;
                        // Both end points and exactly one picked zone are required; otherwise OK
                        // does nothing.
                        if (pts != null && pts.length >= 4) {
                            Logger2.logObjects("points:", Arrays.toString(pts));
                            List<Integer> ids = map.getIds();
                            if (ids.size() == 1) {
                                Integer zoneId = ids.get(0);
                                int[] points = new int[4]; // both ends of the division line
                                // Each coordinate is truncated to int before the renderer's centre
                                // is added. For example, 2.7 with centerX 100 gives 102.
                                int x0 = (int) pts[0] + map.centerX;
                                int y0 = (int) pts[1] + map.centerY;
                                int x1 = (int) pts[2] + map.centerX;
                                int y1 = (int) pts[3] + map.centerY;
                                points[0] = x0;
                                points[1] = y0;
                                points[2] = x1;
                                points[3] = y1;
                                Logger2.logObjects("x0:", x0, ", y0:", y0, ", x1:", x1, ", y1:", y1);
                                requestDivision(zoneId, points);
                            }
                        }
                    }
                    break;
                    case MAP_TYPE_MERGE_ZONE: {
                        MapRenderer map = mapView.getMapParms();
                        List<Integer> ids = map.getIds();
                        int size = ids.size();
                        // The merge is sent only when at least two zones are picked and the
                        // adjacency checker accepts all of them on the raw buffer; in any other
                        // case the merge hint is shown again.
                        if (size >= 2 && ZoneAdjacencyChecker.getInstance().allZonesAdjoin(map.rawBuffer, map.tileSize, map.tileOffset, map.getIds())) {
                            int[] mergeIds = new int[size];
                            for (int i = 0; i < size; i++) {
                                mergeIds[i] = ids.get(i);
                            }
                            requestMerge(mergeIds);
                            return;
                        }
                        showResource(R.string.a8_merge_zone_tips);
                    }
                }
            }
        }
    };

    /**
     * Counts the zone ids other than 0, 1 and 2 and remembers the last one seen. With none it
     * shows a message, with exactly one it divides that zone directly, and with more it switches
     * to choosing a zone; a null levelSizes does nothing.
     */
    public final void startDivision() {
        SparseArray arr = mapView.getMapParms().levelSizes;
        if (arr == null) {
            return;
        }
        int count = 0;
        int last = 0;
        for (int i = 0, size = arr.size(); i < size; i++) {
            final int roomId = arr.keyAt(i);
            if (roomId != 0 && roomId != 1 && roomId != 2) {
                count++;
                last = roomId;
            }
        }
        if (count == 0) {
            showResource(R.string.a8_have_not_divisionable_zone);
            return;
        }
        // Picks left over from another step are cleared before a zone is chosen.
        mapView.getMapParms().getIds().clear();
        if (count == 1) {
            // a single zone is selected right away
            selectZoneAt(last);
            return;
        }
        zoneMode = MAP_TYPE_DIVISION_ZONE;
        updateView(true);
    }

    /**
     * Proposes a division line through the middle cell of the zone and switches to line drawing.
     */
    public final void selectZoneAt(Integer id) {
        // map and view point to the same renderer. Matching cells in rawBuffer are counted first,
        // and with fewer than two the line is cleared.
        MapRenderer map = mapView.getMapParms();
        MapRenderer view = mapView.getMapParms();
        byte[] buffer = view.rawBuffer;
        int tileSize = view.tileSize;
        int tileOffset = view.tileOffset;
        int count = 0;
        for (final byte b : buffer) {
            if (b == id.intValue()) {
                count++;
            }
        }
        if (count < 2) {
            view.mapPoint = null;
        } else {
            // The target is the half-th matching cell in scan order, with the buffer read as
            // tileOffset rows of tileSize cells. For example, 7 cells give half = 3, so the third
            // match sets the centre.
            final int half = count / 2;
            int rotate = view.getRotation();
            int found = 0, k = 0;
            int xCenter = 0;
            int yCenter = 0;
            // At a rotation of 90 or 270 the scan runs by column and the line is vertical in
            // buffer terms; at any other rotation it is horizontal.
            if (rotate != 90 && rotate != 270) {
                // row by row from the top
                for (int y = 0, n = 0; y < tileOffset; y++) {
                    for (int x = 0; x < tileSize; x++) {
                        if (buffer[n] == id.intValue()) {
                            k++;
                            if (k == half) {
                                found = 1;
                                xCenter = x;
                                yCenter = y;
                                // This break leaves only the inner loop. The outer loop keeps
                                // scanning, but k is already past half, so the centre does not
                                // change again.
                                break;
                            }
                        }
                        n++;
                    }
                }
            } else {
                // column by column from the left
                for (int x = 0; x < tileSize; x++) {
                    for (int y = 0; y < tileOffset; y++) {
                        if (buffer[y * tileSize + x] == id.intValue() && ++k == half) {
                            found = 1;
                            xCenter = x;
                            yCenter = y;
                            break;
                        }
                    }
                }
            }
            float[] pts;
            if (found != 0) {
                int max = -1;
                if (rotate != 90 && rotate != 270) {
                    // first and last cell of the zone in the middle row
                    int min = -1;
                    // Searches the centre row from both ends for the zone's outermost cells. For
                    // example, a 6-wide row [0,4,4,0,4,0] with id 4 gives min 1 and max 4, so the
                    // line runs from (1, y) to (4, y).
                    for (int x = 0, n = yCenter * tileSize; x < tileSize; x++, n++) {
                        if (buffer[n] == id.intValue()) {
                            min = x;
                            break;
                        }
                    }
                    for (int x = tileSize - 1, n = (yCenter + 1) * tileSize - 1; x >= 0; x--, n--) {
                        if (buffer[n] == id.intValue()) {
                            max = x;
                            break;
                        }
                    }
                    if (min >= 0 && max >= 0) {
                        pts = new float[4];
                        pts[0] = min;
                        pts[1] = yCenter;
                        pts[2] = max;
                        pts[3] = yCenter;
                    } else {
                        pts = null;
                    }
                } else {
                    // first and last cell of the zone in the middle column
                    int min = -1;
                    // Stepping n by tileSize walks down column xCenter; the second loop walks up
                    // from the bottom row.
                    for (int y = 0, n = xCenter; y < tileOffset; y++, n += tileSize) {
                        if (buffer[n] == id.intValue()) {
                            min = y;
                            break;
                        }
                    }
                    for (int y = tileOffset - 1, n = tileSize * (tileOffset - 1) + xCenter; y >= 0; y--, n -= tileSize) {
                        if (buffer[n] == id.intValue()) {
                            max = y;
                            break;
                        }
                    }
                    if (min >= 0 && max >= 0) {
                        pts = new float[4];
                        pts[0] = xCenter;
                        pts[1] = min;
                        pts[2] = xCenter;
                        pts[3] = max;
                    } else {
                        pts = null;
                    }
                }
            } else {
                pts = null;
            }
            view.mapPoint = pts;
        }
        // When no line was found, the step and the picks stay as they were.
        if (map.mapPoint == null) {
            return;
        }
        // Only the chosen zone stays picked. The line that was found is kept on DivisionFinder,
        // where OK checks for it.
        map.getIds().clear();
        map.getIds().add(id);
        DivisionLine line = DivisionFinder.getInstance().findDivisionLine(map);
        DivisionFinder.getInstance().lastDivisionLine = line;
        zoneMode = MAP_TYPE_SELECT_ZONE;
        updateView(true);
    }

    public final void requestDivision(int id, int[] lineLocation) {
        // Starts the 10 s result wait before sending the zone id and the four line coordinates;
        // the outcome arrives through resultObserver.
        startWaiting();
        DeviceController dc = DeviceController.getInstance();
        addRequest(DeviceControlApi.forDevice(this).bindDevice(dc.createArrayCommand(mapBean.mapId, id, lineLocation), this::onDivisionResult));
    }

    /**
     * Works like onRefreshResult, except that a rejected send ends the result wait instead of the
     * zone-info timeout.
     */
    private void onDivisionResult(int code, String msg, Boolean data) {
        if (data != null && data) {
            return;
        }
        hideLoading();
        cancelResultWait();
    }

    public final void requestMerge(int[] ids) {
        // The ids are sent in the order of the picked list, newest pick first.
        startWaiting();
        DeviceController dc = DeviceController.getInstance();
        addRequest(DeviceControlApi.forDevice(this).bindDevice(dc.createIndexedArrayCommand(mapBean.mapId, ids), this::onMergeResult));
    }

    private void onMergeResult(int code, String msg, Boolean data) {
        if (data != null && data) {
            return;
        }
        hideLoading();
        cancelResultWait();
    }

    public final void requestRename(int id, int hour, String name) {
        // Sends the zone id, hour and name under the same result wait used by division and merge.
        startWaiting();
        DeviceController dc = DeviceController.getInstance();
        addRequest(DeviceControlApi.forDevice(this).bindDevice(dc.createTimedCommand(mapBean.mapId, id, hour, name), this::onRenameResult));
    }

    private void onRenameResult(int code, String msg, Boolean data) {
        if (data != null && data) {
            return;
        }
        hideLoading();
        cancelResultWait();
    }

    public final void requestDeleteCheck() {
        // Called after each successful reply. It allows only one timer lookup at a time and makes
        // no further lookups once a list has been received.
        if (!deleteTipShown && !deleteDialogPending) {
            deleteDialogPending = true;
            TimerManager.getInstance().loadTimersByMode(mapBean.mapId, this::showDeleteTip, "select");
        }
    }

    private void showDeleteTip(int code, String msg, List list) {
        // A null list leaves deleteTipShown false, so a later successful edit tries again; a
        // non-empty list shows the tip, and only once.
        deleteDialogPending = false;
        if (list != null) {
            deleteTipShown = true;
            if (list.size() > 0) {
                new TipsDialog(this)
                        .setTitleText(getString(R.string.a8_map_what_timer_delete_tips,
                                DeviceController.getInstance().dataPointToString(mapBean)))
                        .setSecondButton(R.string.livi_i_got_it, null).show();
            }
        }
    }

    public static void showRenameDialog(DeviceZoneEditActivity activity, int id) {
        // The input gets a MaxBytesWatcher configured with 63 and "utf-8" and is prefilled with
        // the display name of the zone's region, which is null when the map has no regions.
        // Confirmation goes to ZoneConfirmCallback with the zone id.
        InputDialog renameDialog = new InputDialog(activity, true, new ZoneConfirmCallback(activity, id));
        renameDialog.titleView.setText(R.string.a8_zone_name);
        Singleton singleton = Singleton.getInstance();
        EditText input = renameDialog.input;
        input.addTextChangedListener(new MaxBytesWatcher(singleton, 63, "utf-8", input));
        SparseArray<DeviceItem> array = activity.mapBean.getRegions();
        String name = ModeTables.getDisplayName(array != null ? array.get(id) : null, false);
        renameDialog.input.setText(name);
        renameDialog.setOnDismissListener(new ZoneEditDismissListener(activity));
        renameDialog.show();
    }

}
