/*
 * A pin-and-go screen that draws the device's cached map and lets the user send the device to a
 * chosen point, stop that trip, or start a part clean. onDeviceReady closes the screen if
 * DeviceManager has no map; otherwise it sets up the MapView and registers dpObserver, which lasts
 * until onDestroy. onStart applies the current data points and registers the map-update and draw
 * observers. handleDp turns each data-point update into a task status, switches between the Go and
 * Stop buttons, sets isPinning and places the target on the map. isPinning and the connection
 * state decide whether back first asks to stop the trip.
 */
package com.dorsarel.lib.livi.a8.ui;

import android.view.View;
import android.widget.TextView;

import com.dorsarel.api.DeviceControlApi;
import com.dorsarel.api.DeviceTransferApi;
import com.dorsarel.cache.TypedObserver;
import com.dorsarel.datapoint.DeviceController;
import com.dorsarel.device.DeviceActivity;
import com.dorsarel.dialog.TipsDialog;
import com.dorsarel.data.TextData;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.lib.livi.map.MapView;
import com.dorsarel.log.Logger2;
import com.dorsarel.model2.KeyValueBean;
import com.dorsarel.model2.MapBean;
import com.dorsarel.model2.RobotInfo;
import com.dorsarel.session.DeviceManager;
import com.dorsarel.widget.DebouncedClickListener;

import java.util.Map;
import java.util.Observable;

public class DeviceRobotPinToActivity extends DeviceActivity {

    public View gotoView;
    public View stopView;
    public View noDataView;

    public MapBean mapBean;

    public MapView mapView;
    /**
     * This becomes true when a go-to is sent or a "start" status arrives, and false when a stop is
     * requested or a "stop" status arrives; onBackPressed checks it.
     */
    public boolean isPinning;

    @Override
    public void onDeviceReady() {

        initTitleBar();

        mapBean = DeviceManager.getInstance().getModule();
        // Without a cached map there is nothing to draw, so the screen closes right away.
        if (mapBean == null) {
            Logger2.logInfo("mapBean == null，可能程序被杀了，如需编辑请重进");
            finish();

            return;
        }
        setTitleText(R.string.a8_pin_n_go);
        mapView = findViewById(R.id.mapView);
        gotoView = findViewById(R.id.flGoto);
        stopView = findViewById(R.id.flStop);
        noDataView = findViewById(R.id.llNoData);

        TextView noDataInfo = findViewById(R.id.tvNoDataInfo);
        noDataInfo.setText(R.string.a8_no_map);

        // The no-data view is visible only when the map is empty.
        setVisibleFlag(mapBean.isEmpty(), noDataView);

        setClickListeners(clickListener, this, R.id.llLocalClean, R.id.llGoto, R.id.llStop);

        mapView.setMapType(21);
        mapView.applyMap(mapBean, false);

        // These are the initial button states; handleDp in onStart replaces them with the reported
        // status.
        setVisibleFlag(true, gotoView);
        setVisibleFlag(false, stopView);

        // dpObserver lives from here until onDestroy, while the map and draw observers follow
        // onStart and onStop.
        DeviceManager.getInstance().mapData.addObserver(dpObserver);
    }

    public DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.llLocalClean) {
                requestPinPart();

            } else if (viewId == R.id.llGoto) {
                goToPoint(true);

            } else if (viewId == R.id.llStop) {
                // The Stop button passes false, so the stop command is sent but the screen stays
                // open.
                startPin(false);
            }
        }
    };


    public final void requestPinPart() {
        KeyValueBean bean = DeviceController.getInstance().createAppCommand("part");
        addRequest(DeviceControlApi.forDevice(this).bindDevice(bean, this::onPartResult));
    }


    private void onPartResult(int code, String tips, Boolean aBoolean) {
        hideLoading();

        if (aBoolean != null && aBoolean) {
            setResult(-5);
            finish();
        }
    }

    public final void goToPoint(boolean isCheck) {
        // The first two rounded values become the target coordinates; null means there is nothing
        // to send.
        final int[] locations = mapView.getMapParms().getRoundedValues();
        if (locations == null) {
            return;
        }

        // With isCheck true and the device online, the user confirms first, and the dialog calls
        // goToPoint(false) to send. For example, with isCheck true and the device offline, the
        // command is sent immediately.
        if (isCheck && DeviceController.getInstance().isOnline(device,false)) {
            showPausePinDialog();
        } else {
            KeyValueBean goToCommand = DeviceController.getInstance().createIntPairCommand(locations[0], locations[1]);
            // This is set before the reply arrives, so pressing back during the request shows the
            // stop dialog.
            isPinning = true;
            addRequest(DeviceControlApi.forDevice(this).bindDevice(goToCommand, this::onCommandDone));
        }
    }

    public final void startPin(boolean isCheck) {
        // The flag is cleared before the stop is sent; isCheck decides whether onPinFinished also
        // leaves the screen.
        isPinning = false;
        addRequest(DeviceControlApi.forDevice(this).bindDevice(DeviceController.getInstance().createStopCommand(), (code, tips, aBoolean) -> {
            onPinFinished(isCheck, code, tips, aBoolean);
        }));
    }

    public final void onPinFinished(boolean isCheck, int code, String tips, Boolean aBoolean) {
        hideLoading();

        if (isCheck) {
            // This calls the parent directly, skipping this class's onBackPressed, so the stop
            // dialog does not reappear.
            super.onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // The dialog appears while pinning or while the device is connected; otherwise back leaves
        // directly.
        if (isPinning || DeviceController.getInstance().isConnected(device)) {
            showStopPinDialog();
        } else {
            super.onBackPressed();
        }
    }

    public final void showStopPinDialog() {
        TipsDialog dialog = new TipsDialog(this)
                .setTitleRes(R.string.a8_stop_pin_to_tips);
        dialog.setupButton(dialog.firstButton, null, null);
        // Confirming sends a stop with isCheck true, so the screen closes once the reply arrives.
        dialog.setupButton(dialog.secondButton, null, v -> {
            startPin(true);
        });

        dialog.show();
    }

    public final void showPausePinDialog() {
        TipsDialog dialog = new TipsDialog(this)
                .setTitleRes(R.string.a8_pause_clean_pin_to_tips);
        dialog.setupButton(dialog.firstButton, null, null);
        dialog.setupButton(dialog.secondButton, null, v -> {
            goToPoint(false);
        });

        dialog.show();
    }

    private void onCommandDone(int code, String tips, Boolean aBoolean) {
        hideLoading();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Current data points are applied at once, so the buttons match the device before any
        // update arrives.
        handleDp(device.dps);

        DeviceManager.getInstance().observeModule(mapUpdateObserver);
        DeviceManager.getInstance().drawObservable.addObserver(drawObserver);

    }

    public TypedObserver<MapBean> mapUpdateObserver = new TypedObserver<MapBean>() {
        @Override
        public void onDataChanged(Observable o, MapBean arg) {
            Logger2.logInfo("dataUpdate");

            if (arg == null) {
                return;
            }
            // Updates for a different map id are ignored.
            if (mapBean.mapId != arg.mapId) {
                return;
            }
            // New data is redrawn only when it differs. Room data is reset only when the size
            // changes, for example when 400x400 becomes 400x500.
            if (!arg.isSameData(mapBean)) {
                // 分辨率改变时重置房间分区数据
                if (mapBean == null || mapBean.width != arg.width || mapBean.height != arg.height) {
                    mapView.setResetRoom(true);
                }
                mapView.setMap(arg);
            }
            mapView.invalidate();

            // The stored map is replaced even when its data was equal, and the no-data view
            // follows the new map.
            mapBean = arg;
            setVisibleFlag(arg.isEmpty(), noDataView);
        }
    };

    @Override
    public void onDeviceUpdated() {
        RobotInfo robotInfo = DeviceTransferApi.getInstance().getDevice(device);

        // Map scrolling is smoothed according to the robot info's haveRag flag.
        mapView.getMapParms().smoothScroll = robotInfo.haveRag;
        mapView.invalidate();

    }

    public TypedObserver<Boolean> drawObserver = new TypedObserver<Boolean>() {
        @Override
        public void onDataChanged(Observable o, Boolean arg) {
            Logger2.logInfo("aMapDraw datUpdate");
            // postInvalidate queues the redraw on the UI thread, whatever thread sends the
            // notification.
            mapView.postInvalidate();
        }
    };

    @Override
    public void onStop() {
        super.onStop();
        DeviceManager.getInstance().progressData.deleteObserver(mapUpdateObserver);
        DeviceManager.getInstance().drawObservable.deleteObserver(drawObserver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DeviceManager.getInstance().mapData.deleteObserver(dpObserver);
    }

    public TypedObserver<Map<String, Object>> dpObserver = new TypedObserver<Map<String, Object>>() {

        @Override
        public void onDataChanged(Observable o, Map<String, Object> arg) {
            Logger2.logObjects("dataUpdate:", arg);
            handleDp(arg);
        }
    };

    public final void handleDp(Map<String, Object> data) {
        Logger2.logObjects("checkDp:", data);
        // A null task status changes nothing and skips the invalidate below.
        TextData pinStatus = DeviceController.getInstance().parseTask(data);
        if (pinStatus != null) {
            if ("stop".equals(pinStatus.label)) {
                Logger2.logInfo("A8DpConfig.PIN_MODE_STOP");
                // This clears the values the "start" branch placed on the map.
                mapView.getMapParms().scratchValues = null;
                setVisibleFlag(true, gotoView);
                setVisibleFlag(false, stopView);
                isPinning = false;

            } else if ("start".equals(pinStatus.label)) {
                Logger2.logInfo("A8DpConfig.PIN_MODE_START");
                float[] pinToInfo = pinStatus.values;
                mapView.getMapParms().scratchValues = pinToInfo;
                // 最后两个数字为目标位置
                if (pinToInfo != null && pinToInfo.length > 1) {
                    float[] cleanPinTo = new float[2];
                    int length = pinToInfo.length;
                    cleanPinTo[0] = pinToInfo[length - 2];
                    cleanPinTo[1] = pinToInfo[length - 1];
                    mapView.getMapParms().rawValues = cleanPinTo;
                }
                setVisibleFlag(false, gotoView);
                setVisibleFlag(true, stopView);

                isPinning = true;

            } else {

                // Any other label restores the Go button but leaves isPinning unchanged.
                Logger2.logInfo("else");

                setVisibleFlag(true, gotoView);
                setVisibleFlag(false, stopView);

            }

            mapView.invalidate();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.device_activity_a8_robot_pin_to;
    }

    /**
     * These static wrappers let callers that hold the activity trigger its actions.
     */
    public static void callPinPart(DeviceRobotPinToActivity activity) {
        activity.requestPinPart();
    }

    public static void callStartPin(DeviceRobotPinToActivity activity, boolean isCheck) {
        activity.startPin(isCheck);
    }

    public static void callHandleDp(DeviceRobotPinToActivity activity, Map map) {
        activity.handleDp(map);
    }

    public static void callGoToPoint(DeviceRobotPinToActivity activity, boolean isCheck) {
        activity.goToPoint(isCheck);
    }

}
