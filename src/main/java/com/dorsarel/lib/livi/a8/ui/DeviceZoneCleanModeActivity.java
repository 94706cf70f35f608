/*
 * Lets the user assign per-zone cleaning settings on a map and send them to the device.
 * onDeviceReady loads the map whose id comes from the "Mode" extra, keeps it in mapBean as the
 * unedited baseline, and shows a deep copy in mapView. Tapping a region opens a CleanModeDialog
 * tied to that region's DeviceItem. OK encodes the copy's regions into bytes and sends them.
 * Sending arms two stages, each with a 5 s timeout: first wait for key "123" in mapData, then send
 * a mode command and wait for progressData to report the same map id before finishing.
 */
package com.dorsarel.lib.livi.a8.ui;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.dorsarel.api.DeviceControlApi;
import com.dorsarel.cache.TypedObserver;
import com.dorsarel.datapoint.DeviceController;
import com.dorsarel.datapoint.CustomerServiceConfig;
import com.dorsarel.datapoint.Settings2;
import com.dorsarel.device.DeviceActivity;
import com.dorsarel.dialog.TipsDialog;
import com.dorsarel.division.ModeTables;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.lib.livi.map.MapView;
import com.dorsarel.device.listener.CleanModeCallback;
import com.dorsarel.device.listener.CleanModeClickListener;
import com.dorsarel.device.listener.CleanModeFinishListener;
import com.dorsarel.log.Logger2;
import com.dorsarel.map.MapListener;
import com.dorsarel.model2.CleanInfo;
import com.dorsarel.model2.DeviceItem;
import com.dorsarel.model2.MapBean;
import com.dorsarel.device.dialog.CleanModeDialog;
import com.dorsarel.device.dialog.ResetClickListener;
import com.dorsarel.service.CommonUtils2;
import com.dorsarel.session.DeviceManager;
import com.dorsarel.widget.DebouncedClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 配置户型清扫模式
 */
public class DeviceZoneCleanModeActivity extends DeviceActivity {
    public MapView mapView;

    public View okView;

    public MapBean mapBean;
    public boolean mopEnabled;

    @Override
    public int getLayoutId() {
        return R.layout.device_activity_a8_zone_clean_mode;
    }

    /**
     * On an update for the map being edited, mapBean becomes the fresh map and a deep copy is
     * shown. The user's regions are carried onto that copy unless the new map has a different
     * layout and is smaller in both width and height. For example, with old 100x80 and new 90x85,
     * the height is not smaller, so the edits are kept.
     */
    public TypedObserver<MapBean> dataObserver = new TypedObserver<MapBean>() {
        public void onDataChanged(java.util.Observable o, MapBean dataBean) {
            Logger2.logInfo("dataUpdate");
            if (dataBean != null && dataBean.mapId == mapBean.mapId) {
                mapBean = dataBean;
                // Copying keeps the view's bean separate from mapBean, so edits never reach the
                // baseline that onBackPressed compares against.
                dataBean = dataBean.deepCopy(false);
                if (dataBean != null) {
                    MapBean old = mapView.getMapParms().mapSource;
                    if (old != null && (dataBean.isSameLayout(old) ||
                            dataBean.width >= old.width || dataBean.height >= old.height)) {
                        // 与旧地图保持一致
                        dataBean.regions = old.getRegions();
                        // sizeDirty is set only in the branch that reuses the old regions, before
                        // setMap replaces the source.
                        mapView.getMapParms().sizeDirty = true;
                    }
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

        // Removal targets progressData; the registration in onStart goes through observeModule.
        DeviceManager.getInstance().progressData.deleteObserver(dataObserver);
    }

    @Override
    public void onDeviceReady() {
        initTitleBar();

        // A missing extra yields -1, and the activity finishes when findModule returns null for
        // the id.
        int mapId = getIntent().getIntExtra("Mode", -1);

        mapBean = DeviceManager.getInstance().findModule(mapId);
        if (mapBean == null) {
            Logger2.logInfo("mapBean == null，可能程序被杀了，如需编辑请重进");
            finish();
            return;
        }

        setTopTitle(R.string.a8_customize_mode);

        mapView = findViewById(R.id.mapView);
        mapView.setMapTouchListener(mapTouchListener);

        okView = findViewById(R.id.ivOK);
        View undoView = findViewById(R.id.llClear);
        undoView.setOnClickListener(clickListener);
        okView.setOnClickListener(clickListener);

        // mopEnabled is true only when feature 9 equals 2. It adds the direction choice in the
        // dialog, adds two extra bytes per zone in encodeZones, and selects 2 instead of 0 as the
        // command's last argument.
        mopEnabled = CommonUtils2.getFeatureValue(DeviceController.getInstance()
                .getDeviceFeatures(device), 9) == 2;

        mapView.setMapType(19);

        // The view edits this copy; mapBean stays untouched as the baseline for change detection.
        MapBean copy = mapBean.deepCopy(true);

        mapView.applyMap(copy, false);

        if (!CommonUtils2.supportsFeatureSeven()) {
            TextView tipsView = findViewById(R.id.tvTips);
            tipsView.setText(R.string.a8_customize_mode_tips_no_mop);
        }
    }

    // 点击地图分片
    public MapListener mapTouchListener = new MapListener() {
        @Override
        public void onLevelChanged(int level) {
            // level is the tapped region's key. A missing entry gets an empty DeviceItem stored in
            // the regions array, so the dialog edits an entry that encodeZones will later read.
            SparseArray<DeviceItem> array = mapView.getMapParms().mapSource.getRegions();
            DeviceItem area = array.get(level);
            if (area == null) {
                area = new DeviceItem();
                array.put(level, area);
            }

            String name = ModeTables.getDisplayName(area, false);
            CleanInfo clean = area.deviceInfo;

            CleanModeDialog dlg = new CleanModeDialog(DeviceZoneCleanModeActivity.this);

            dlg.clearModeVisible = true;
            dlg.clearModeText.setOnClickListener(new ResetClickListener(dlg));
            dlg.mode = 1;

            if (!CommonUtils2.supportsFeatureSeven()) {
                // Without feature-seven support, suction is offered as the fixed levels 3 to 6.
                // Otherwise suction and spray levels come from the configured active LevelGroup.
                dlg.setSuctionLevels(3, 4, 5, 6);
            } else {
                Settings2.LevelGroup group = ((CustomerServiceConfig) Settings2.get()).activeLevels;
                dlg.setSuctionLevels(group.levelsA).setSprayLevels(group.levelsB);
            }

            if (mopEnabled) {
                // On a quarter-turned map, the direction options are listed as 2,1 and a stored
                // direction is swapped 1↔2 on a copy, so the area's own CleanInfo is unchanged.
                // For example, a stored 1 is shown as 2. A direction of 0 is passed through
                // unchanged.
                if (mapView.getMapParms().isQuarterTurned()) {
                    dlg.setDirectionLevels(2, 1);

                    // 转置清扫方向
                    if (clean != null && clean.direction != 0) {
                        clean = clean.copy();

                        clean.direction = clean.direction == 1 ? 2 : 1;
                    }
                } else {
                    dlg.setDirectionLevels(1, 2);
                }
            }

            // The dialog shows the possibly transposed settings, and CleanModeCallback receives
            // the area entry from the regions array.
            dlg.cleanSettings = clean;
            dlg.confirmListener = new CleanModeCallback(DeviceZoneCleanModeActivity.this, area);

            // The title shows the region's display name and is hidden when the name is empty.
            if (!TextUtils.isEmpty(name)) {
                dlg.titleView.setVisibility(View.VISIBLE);
                dlg.titleView.setText(name);
            } else {
                dlg.setVisibleFlag(false, dlg.titleView);
            }

            dlg.show();
        }


    };

    // 点击事件
    public DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View view) {
            int id = view.getId();
            if (id == R.id.ivOK) {
                sendZones(encodeZones(mapView.getMapParms().mapSource));
            } else if (id == R.id.llClear) {
                // 清空所有分区模式
                SparseArray<DeviceItem> zones = mapView.getMapParms().mapSource.getRegions();
                // Clearing only nulls each zone's deviceInfo and keeps the zones, so encodeZones
                // skips them all and yields an empty array.
                for (int i = 0; i < zones.size(); i ++) {
                    DeviceItem zone = zones.valueAt(i);
                    if (zone != null) {
                        zone.deviceInfo = null;
                    }
                }

                mapView.invalidate();
            }
        }
    };

    @Override
    public void onBackPressed() {
        Logger2.logInfo("checkChange");
        // Compares the encoded bytes of the edited copy with those of the baseline. If they are
        // equal, nothing changed and back proceeds. Otherwise the dialog offers to discard or to
        // send this already-encoded cmd.
        byte[] cmd = encodeZones(mapView.getMapParms().mapSource);

        if (Arrays.equals(cmd, encodeZones(mapBean))) {
            super.onBackPressed();
        } else {
            new TipsDialog(this)
                    .setTitleRes(R.string.a8_current_edit_not_saved_tips)
                    .setFirstButton(R.string.livi_not_save, new CleanModeFinishListener(this))
                    .setSecondButton(R.string.livi_save, new CleanModeClickListener(this, cmd))
                    .show();
        }
    }

    public static void callStopResultWatch(DeviceZoneCleanModeActivity activity) {
        activity.stopResultWatch();
    }

    public static void callSendZones(DeviceZoneCleanModeActivity activity, byte[] cmd) {
        activity.sendZones(cmd);
    }

    /**
     * The result watch starts before the request, so the timeout and the mapData observer are in
     * place before any reply. The subscription is registered through addDisposable.
     */
    public final void sendZones(final byte[] cmd) {
        startResultWatch();

        addDisposable(DeviceControlApi.forDevice(this).bindDevice(DeviceController.getInstance()
                .createBinaryCommand(mapBean.mapId, cmd, mopEnabled ? 2 : 0),
                (type, content, byCache) -> onSendCallback(type, content, byCache)));
    }

    /**
     * Walks regions in SparseArray key order and emits only those with deviceInfo: key, suction,
     * spray, and, when mopEnabled, a 0 byte then the direction. For example, region 3 with suction
     * 4, spray 1 and direction 2 gives [3,4,1,0,2] with mop enabled and [3,4,1] without. Each
     * value is cast to byte, so values above 127 wrap. A null or empty region array gives a
     * zero-length array.
     */
    public final byte[] encodeZones(MapBean mapBean) {
        SparseArray<DeviceItem> array = mapBean.getRegions();

        List<Byte> cmd = new ArrayList<>();

        if (array != null && array.size() > 0) {
            for (int i = 0; i < array.size(); i ++) {
                DeviceItem zone = array.valueAt(i);

                CleanInfo modePara = zone.deviceInfo;
                if (modePara != null) {
                    cmd.add((byte) array.keyAt(i));

                    // 吸力
                    cmd.add((byte) modePara.suction);
                    // 水量
                    cmd.add((byte) modePara.spray);
                    if (mopEnabled) {
                        cmd.add((byte) 0);
                        cmd.add((byte) modePara.direction);
                    }
                }
            }
        }

        byte[] result = new byte[cmd.size()];

        for (int i = 0; i < result.length; i ++) {
            result[i] = cmd.get(i);
        }

        return result;
    }

    // 执行结果
    public TypedObserver<Map<String, Object>> resultObserver;
    public Handler resultHandler;

    /**
     * Reuses the handler and clears any pending timeout, so only one 5 s timer is live. The
     * observer is created once and added to mapData on each call.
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
                    // Presence of key "123" ends this stage. It moves to the second stage when
                    // there is no current module or the current module's map id equals the edited
                    // map's; otherwise it dismisses loading and finishes.
                    if (map.get("123") != null) {
                        stopResultWatch();

                        setResult(-7);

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

    /**
     * The null checks let this run even if startResultWatch never ran. It cancels the timeout and
     * detaches the observer.
     */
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
     * Only a callback whose third argument is true leaves the watch running; null or false
     * dismisses loading and stops the watch.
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
        // The second stage uses the same pattern on progressData. The observer is registered
        // before the mode command is sent, so an early map update is not missed.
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
                public void onDataChanged(java.util.Observable o, MapBean dataBean) {
                    Logger2.logObjects("anyoneMapObserver dataUpdate ", dataBean);
                    // Any update for this map id ends the stage and closes the activity.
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
     * Cancels the timeout and detaches the observer. Both null checks allow calls before
     * startAnyoneWatch has run.
     */
    public final void stopAnyoneWatch() {
        if (anyoneHandler != null) {
            anyoneHandler.removeCallbacksAndMessages(null);
        }

        if (anyoneMapObserver != null) {
            DeviceManager.getInstance().progressData.deleteObserver(anyoneMapObserver);
        }
    }

    /**
     * Same rule as onSendCallback, applied to the second stage.
     */
    private void onAnyoneCallback(int dataType, String desc, Boolean yesOrNO) {
        if (yesOrNO != null && yesOrNO) {
            return;
        }

        dismissLoading();
        stopAnyoneWatch();
    }

    private void onAnyoneTimeout() {
        dismissLoading();

        stopAnyoneWatch();
        showToast(R.string.a8_response_timeout);
    }
}
