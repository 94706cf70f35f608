/*
 * Lets the user set the order in which zones are cleaned and send it to the device. The map whose
 * id comes from the "Mode" extra is kept in mapBean as the baseline, and a deep copy is edited in
 * mapView. Tapping a region toggles it in the copy's clean order. The view's ids list is kept as a
 * mirror of that order and is what gets displayed. OK filters the order down to regions the view
 * knows and sends it as an int array. Then, as in the mode screen, it waits for key "125" in
 * mapData and afterwards for a progressData update of the same map, each stage with a 5 s timeout.
 */
package com.dorsarel.lib.livi.a8.ui;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;

import com.dorsarel.api.DeviceControlApi;
import com.dorsarel.cache.TypedObserver;
import com.dorsarel.datapoint.DeviceController;
import com.dorsarel.device.DeviceActivity;
import com.dorsarel.dialog.TipsDialog;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.lib.livi.map.MapView;
import com.dorsarel.device.listener.CleanOrderClickListener;
import com.dorsarel.device.listener.FinishClickListener;
import com.dorsarel.log.Logger2;
import com.dorsarel.map.MapListener;
import com.dorsarel.model2.MapBean;
import com.dorsarel.session.DeviceManager;
import com.dorsarel.widget.DebouncedClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;

/**
 * 配置户型清扫顺序
 */
public class DeviceZoneCleanOrderActivity extends DeviceActivity {
    public MapView mapView;

    public View okView;

    public MapBean mapBean;

    @Override
    public int getLayoutId() {
        return R.layout.device_activity_a8_zone_clean_order;
    }

    /**
     * On an update for the edited map, mapBean becomes the fresh map. If the view has no map yet,
     * the copy is shown as is.
     */
    public TypedObserver<MapBean> dataObserver = new TypedObserver<MapBean>() {
        public void onDataChanged(java.util.Observable o, MapBean dataBean) {
            Logger2.logInfo("dataUpdate");
            if (dataBean != null && dataBean.mapId == mapBean.mapId) {
                mapBean = dataBean;
                dataBean = dataBean.deepCopy(false);
                if (dataBean != null) {
                    MapBean old = mapView.getMapParms().mapSource;
                    if (old == null) {
                        mapView.setMap(dataBean);
                        return;
                    }

                    // The user's order is kept unless the new map has a different layout and is
                    // smaller in both dimensions.
                    if (dataBean.isSameLayout(old) || dataBean.width >= old.width ||
                            dataBean.height >= old.height) {
                        // 与旧地图保持一致
                        dataBean.cleanOrder = old.getCleanOrder();

                        mapView.getMapParms().sizeDirty = true;
                    }

                    // The view's ids are rebuilt from the shown copy's order so the displayed
                    // numbering matches what will be sent.
                    List<Integer> order = mapView.getMapParms().getIds();
                    order.clear();

                    List<Integer> newOrder = dataBean.getCleanOrder();
                    order.addAll(newOrder);

                    mapView.setMap(dataBean);
                }
            }
        }
    };

    public void onStart() {
        super.onStart();
        DeviceManager.getInstance().observeModule(dataObserver);
    }

    @Override
    public void onStop() {
        super.onStop();

        DeviceManager.getInstance().progressData.deleteObserver(dataObserver);
    }

    @Override
    public void onDeviceReady() {
        initTitleBar();

        int mapId = getIntent().getIntExtra("Mode", -1);

        mapBean = DeviceManager.getInstance().findModule(mapId);
        if (mapBean == null) {
            Logger2.logInfo("mapBean == null，可能程序被杀了，如需编辑请重进");
            finish();
            return;
        }

        setTopTitle(R.string.a8_clean_order);

        mapView = findViewById(R.id.mapView);
        mapView.setMapTouchListener(mapTouchListener);

        okView = findViewById(R.id.ivOK);
        View undoView = findViewById(R.id.llClear);
        undoView.setOnClickListener(clickListener);
        okView.setOnClickListener(clickListener);

        mapView.setMapType(20);

        MapBean copy = mapBean.deepCopy(true);

        // Ids are filled before applyMap so the first draw already shows the stored order.
        mapView.getMapParms().getIds().addAll(copy.getCleanOrder());
        mapView.applyMap(copy, false);
    }

    // 点击地图分片
    public MapListener mapTouchListener = new MapListener() {
        @Override
        public void onLevelChanged(int level) {
            // 记录点击顺序
            List<Integer> order = mapView.getMapParms().mapSource.getCleanOrder();

            // Tapping toggles membership: order [2,5] becomes [2] on tapping 5, and [2,7] on
            // tapping 7. Integer.valueOf makes remove act by value; remove(int) would drop by
            // index instead.
            if (order.contains(level)) {
                order.remove(Integer.valueOf(level));
            } else {
                order.add(level);
            }

            // The view's ids are replaced with a copy of the order, then the map is redrawn.
            List<Integer> orderList = mapView.getMapParms().getIds();
            orderList.clear();
            orderList.addAll(order);

            mapView.updateMap();
        }
    };

    // 点击事件
    public DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View view) {
            int id = view.getId();
            if (id == R.id.ivOK) {
                sendOrder(encodeOrder(mapView.getMapParms().mapSource));
            } else if (id == R.id.llClear) {
                // 清空清扫顺序
                mapView.getMapParms().getIds().clear();
                mapView.getMapParms().mapSource.getCleanOrder().clear();

                mapView.updateMap();
            }
        }
    };

    @Override
    public void onBackPressed() {
        Logger2.logInfo("checkChange");
        // Arrays are compared element by element, so a pure reordering also counts as an unsaved
        // change.
        int[] cmd = encodeOrder(mapView.getMapParms().mapSource);

        if (Arrays.equals(cmd, encodeOrder(mapBean))) {
            super.onBackPressed();
        } else {
            new TipsDialog(this)
                    .setTitleRes(R.string.a8_current_edit_not_saved_tips)
                    .setFirstButton(R.string.livi_not_save, new FinishClickListener(this))
                    .setSecondButton(R.string.livi_save, new CleanOrderClickListener(this, cmd))
                    .show();
        }
    }

    public static void callStopResultWatch(DeviceZoneCleanOrderActivity activity) {
        activity.stopResultWatch();
    }

    public static void callSendOrder(DeviceZoneCleanOrderActivity activity, int[] cmd) {
        activity.sendOrder(cmd);
    }

    /**
     * Arms the result watch before sending the int-array command for this map id.
     */
    public final void sendOrder(final int[] cmd) {
        startResultWatch();

        addDisposable(DeviceControlApi.forDevice(this).bindDevice(DeviceController.getInstance()
                        .createIntArrayCommand(mapBean.mapId, cmd),
                (type, content, byCache) -> onSendCallback(type, content, byCache)));
    }

    /**
     * Works on a copy of the order, so filtering never changes the bean. Keys are checked against
     * the view's levelSizes, even for the baseline bean, and a null levelSizes yields an empty
     * array. For example, order [4,9,2] with levelSizes holding 2 and 4 gives [4,2].
     */
    public int[] encodeOrder(MapBean mapBean) {
        List<Integer> order = new ArrayList<>(mapBean.getCleanOrder());

        SparseArray<?> regions = mapView.getMapParms().levelSizes;
        if (regions == null) {
            return new int[0];
        }

        // 排除无效的顺序
        Iterator<Integer> iterator = order.iterator();
        while (iterator.hasNext()) {
            int key = iterator.next();

            Object item = regions.get(key);
            if (item == null) {
                iterator.remove();
            }
        }

        int[] result = new int[order.size()];
        for (int i = 0; i < result.length; i ++) {
            result[i] = order.get(i);
        }

        return result;
    }

    // 执行结果
    public TypedObserver<Map<String, Object>> resultObserver;
    public Handler resultHandler;

    /**
     * Same two-stage watch as the mode screen, but this stage ends when mapData carries key "125".
     */
    public final void startResultWatch() {
        if (resultHandler == null) {
            resultHandler = new Handler(Looper.getMainLooper());
        } else {
            resultHandler.removeCallbacksAndMessages(null);
        }

        // 5秒超时
        resultHandler.postDelayed(() -> onResultTimeout(), 5 * 1000);

        if (resultObserver == null) {
            resultObserver = new TypedObserver<Map<String, Object>>() {
                @Override
                public void onDataChanged(java.util.Observable o, Map<String, Object> map) {
                    if (map.get("125") != null) {
                        stopResultWatch();

                        setResult(-7);

                        // The second stage runs only when no module is current or its map id
                        // matches the edited map; otherwise the activity closes.
                        if (DeviceManager.getInstance().getModule() == null
                                || DeviceManager.getInstance().getModule().mapId == mapView.getMapParms().mapSource.mapId) {
                            startAnyoneWatch();
                        } else {
                            dismissLoading();
                            finish();
                        }
                    }
                }
            };
        }

        DeviceManager.getInstance().mapData.addObserver(resultObserver);
    }

    public final void stopResultWatch() {
        if (resultHandler != null) {
            resultHandler.removeCallbacksAndMessages(null);
        }

        if (resultObserver != null) {
            DeviceManager.getInstance().mapData.deleteObserver(resultObserver);
        }
    }

    private void onResultTimeout() {
        dismissLoading();

        stopResultWatch();

        showToast(R.string.a8_response_timeout);
    }

    /**
     * A callback whose third argument is true keeps waiting; any other value dismisses loading and
     * stops the watch.
     */
    private void onSendCallback(int dataType, String desc, Boolean yesOrNO) {
        if (yesOrNO != null && yesOrNO) {
            return;
        }

        dismissLoading();
        stopResultWatch();
    }

    // 区域修改监听
    public TypedObserver<MapBean> anyoneMapObserver;
    public Handler anyoneHandler;

    // 区域修改监听开始
    public final void startAnyoneWatch() {
        if (anyoneHandler == null) {
            anyoneHandler = new Handler(Looper.getMainLooper());
        } else {
            anyoneHandler.removeCallbacksAndMessages(null);
        }

        // 5秒超时
        anyoneHandler.postDelayed(() -> onAnyoneTimeout(), 5 * 1000);

        if (anyoneMapObserver == null) {
            anyoneMapObserver = new TypedObserver<MapBean>() {
                @Override
                public void onDataChanged(Observable o, MapBean dataBean) {
                    Logger2.logObjects("anyoneMapObserver dataUpdate ", dataBean);
                    if (dataBean != null && dataBean.mapId == mapBean.mapId) {
                        dismissLoading();
                        stopAnyoneWatch();
                        // 无论什么时候，只关心map更新，已经更新了就让关掉得了
                        finish();
                    }
                }
            };
        }
        DeviceManager.getInstance().progressData.addObserver(anyoneMapObserver);

        // 下发指令
        addDisposable(DeviceControlApi.forDevice(this).bindDevice(
                DeviceController.getInstance().createIntModeCommand(mapBean.mapId),
                (type, content, byCache) -> onAnyoneCallback(type, content, byCache)));
    }

    /**
     * Cancels the timeout and detaches the observer; both are null-checked.
     */
    public final void stopAnyoneWatch() {
        if (anyoneHandler != null) {
            anyoneHandler.removeCallbacksAndMessages(null);
        }

        if (anyoneMapObserver != null) {
            DeviceManager.getInstance().progressData.deleteObserver(anyoneMapObserver);
        }
    }

    private void onAnyoneCallback(int dataType, String desc, Boolean yesOrNO) {
        if (yesOrNO != null && yesOrNO) {
            return;
        }

        dismissLoading();
        stopAnyoneWatch();
    }

    /**
     * Fires after 5 s without a map update and tells the user the device did not respond.
     */
    private void onAnyoneTimeout() {
        dismissLoading();

        stopAnyoneWatch();
        showToast(R.string.a8_response_timeout);
    }
}
