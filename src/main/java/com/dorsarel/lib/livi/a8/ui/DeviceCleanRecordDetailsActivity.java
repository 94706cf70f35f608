/*
 * Shows one past cleaning run from the "Parcelable" intent extra: area, time, stop status, a
 * mode/start-time/source line, and the run's map. The map arrives as raw bytes from the bean's
 * bucket and file, and the controller decodes it into a MapBean; the text fields and map view are
 * then rebound from that bean. When the customer-service config is enabled, a button starts two
 * stages: a query command waits up to 10 s for data point "132" on map data, then an "onePic"
 * command waits up to 5 s for progress data. Success sets result -5, stores the clean mode in the
 * session and finishes. Each stage has its own main-looper timeout handler and observer, which its
 * stop method clears, and onDestroy calls both stop methods.
 */
package com.dorsarel.lib.livi.a8.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.keys.TextJoiner;

import com.dorsarel.device.listener.Session;

import com.dorsarel.api.DeviceControlApi;
import com.dorsarel.cache.TypedObserver;
import com.dorsarel.datapoint.AreaUnit;
import com.dorsarel.datapoint.CleanMode;
import com.dorsarel.datapoint.CustomerServiceConfig;
import com.dorsarel.datapoint.DeviceController;
import com.dorsarel.datapoint.Settings2;
import com.dorsarel.device.DeviceActivity;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.lib.livi.base.entity.SweeperHistoryBean;
import com.dorsarel.lib.livi.map.MapView;
import com.dorsarel.log.Logger2;
import com.dorsarel.model2.MapBean;
import com.dorsarel.session.DeviceManager;
import com.dorsarel.text.TextWrapper;
import com.dorsarel.widget.DebouncedClickListener;
import com.dorsarel.display.DisplayUtils2;

import java.util.Map;
import java.util.Observable;

/**
 * 清扫历史详情
 */
public class DeviceCleanRecordDetailsActivity extends DeviceActivity {

    public SweeperHistoryBean historyBean;
    public TextView cleanAreaText;
    public TextView cleanTimeText;
    public TextView cleanStatusText;
    public TextView cleanModeText;
    public View noDataView;
    public TextView noDataInfoText;
    public MapView mapView;
    public Handler waitHandler;
    public Handler timeoutHandler;

    @Override
    public int getLayoutId() {
        return R.layout.device_activity_a8_clean_record_details;
    }

    @Override
    public void onDeviceReady() {
        resetStatusBar();

        historyBean = getIntent().getParcelableExtra("Parcelable");
        // Without a bean there is no bucket or file to load, so the screen closes before any view
        // is bound.
        if (historyBean == null) {
            Logger2.logInfo("historyBean == null");
            finish();
            return;
        }

        setTitleRes(R.string.a8_cleanup_details);

        cleanAreaText = findViewById(R.id.tvCleanArea);
        cleanTimeText = findViewById(R.id.tvCleanTime);
        cleanStatusText = findViewById(R.id.tvCleanStatus);
        cleanModeText = findViewById(R.id.tvCleanMode);
        noDataView = findViewById(R.id.llNoData);
        noDataInfoText = findViewById(R.id.tvNoDataInfo);
        noDataInfoText.setText(R.string.a8_no_map);

        // The intent values are bound first, so text shows before the map request returns.
        bindDetails(historyBean.getStartTime(), historyBean.getCleanArea(), historyBean.getCleanTime(),
                historyBean.getCleanStatus(), historyBean.getCleanMode(), historyBean.getSource());

        mapView = findViewById(R.id.mapView);

        loadMapData();

        CustomerServiceConfig config = (CustomerServiceConfig) Settings2.get();
        if (config.enabled) {
            View btnUse = findViewById(R.id.tvUse);
            setVisibleFlag(true, btnUse);

            btnUse.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // When the controller returns true for this device, only a tip is shown and no
                    // command is sent.
                    if (DeviceController.getInstance().shouldUpdate(device, true, true)) {
                        showTip(R.string.a8_end_clean_to_dock_tips_2);
                    } else {
                        openRecordUrl();
                    }
                }
            });
        }
    }

    public final void bindDetails(String startTime, int cleanArea, int cleanTime,
                             String cleanStatus, String cleanMode, String source) {

        // Stored so that onMapLoaded and the wait observer read the mode of the latest bound
        // record.
        this.cleanMode = cleanMode;
        cleanAreaText.setText(AreaUnit.getCurrent().formatArea(cleanArea));
        cleanTimeText.setText(cleanTime + getString(R.string.a8_unit_min));
        cleanStatusText.setText(DeviceController.getInstance().getCleanStopText(cleanStatus));

        // If mode or source is null, the mode text keeps whatever it showed before.
        if (cleanMode != null && source != null) {
            String clean = DeviceController.getInstance().decodeResult(cleanMode);
            String s = DeviceController.getInstance().getStartUpText(source);

            String cleanModeString = clean + "  |  " + startTime + "  |  " + s;
            float modeLen = TextWrapper.getInstance().measureWidth(cleanModeString, 12, 2);
            DisplayUtils2 dm = DisplayUtils2.getInstance(getApplicationContext());
            // Available width is the screen pixels minus 44 dp; for example, 1080 px at density
            // 3.0 gives 1080 - 132 = 948 px.
            float textWidth = dm.metrics.widthPixels - (int) (dm.density * 44);

            // With a 5 px margin, the whole line is kept on one line if it fits. If not but mode
            // and start time fit together, the source moves to a second line; otherwise each part
            // gets its own line. For example, a 960 px line against 948 is too wide, and a 600 px
            // "mode | time" gives two lines.
            if (modeLen + 5 >= textWidth) {
                // 一行放不下时尝试两行显示
                String temp = TextJoiner.join(clean, "  |  ", startTime);

                modeLen = TextWrapper.getInstance().measureWidth(temp, 12, 2);
                if (modeLen + 5 >= textWidth) {
                    // 三行显示
                    cleanModeString = clean + "\n" + startTime + "\n" + s;
                } else {
                    // 第三行 清扫来源单独显示
                    cleanModeString = TextJoiner.join(temp, "\n", s);
                }
            }
            cleanModeText.setText(cleanModeString);
        }
    }

    // 获取地图
    public final void loadMapData() {
        addRequest(DeviceControlApi.forDevice(this)
                .sendRaw(historyBean.getBucket(), historyBean.getFile(), true, (code, message, response) ->
                {
                    onMapDataLoaded(code, message, response);
                }));
    }

    public final void onMapTimeout() {
        dismissLoading();
        stopHistoryListening();

        showMessage(R.string.a8_response_timeout);
    }

    public final void onWaitTimeout() {
        dismissLoading();
        stopWaiting();

        showMessage(R.string.a8_response_timeout);
    }

    public String cleanMode;

    public final void onMapDataLoaded(int code, String message, byte[] data) {
        // A code of -3 returns without changing the loading state or the map.
        if (code == -3) {
            return;
        }
        if (data != null) {
            // queryDataPoint decodes the raw bytes and reports the MapBean to onMapLoaded.
            DeviceController.getInstance().queryDataPoint(data,
                    (code1, message1, response) -> onMapLoaded(code1, message1, response));
        } else {
            dismissLoading();
        }
    }

    public final void onMapLoaded(int code, String message, MapBean response) {
        dismissLoading();

        Logger2.logObjects("historyMapTr:", response);
        if (response != null) {
            // The decoded bean overrides the intent values in this order: cacheName as start time,
            // cols as area, rows as time, cacheTag as status, cacheExtra as mode and cacheRegion
            // as source.
            bindDetails(response.cacheName, response.cols, response.rows, response.cacheTag, response.cacheExtra, response.cacheRegion);
            // cleanMode is the value bindDetails just set from the bean; paint mode gets map type
            // 10 and every other mode gets 1.
            if (DeviceController.getInstance().getCleanModeByName(cleanMode) == CleanMode.paint) {
                mapView.setMapType(10);
            } else {
                mapView.setMapType(1);
            }
            mapView.setMap(response);
            // The no-data view shows only when the decoded map is empty.
            setVisibleFlag(response.isEmpty(), noDataView);
        }
    }

    public final void startListening() {
        // Clearing pending callbacks on the reused handler keeps one timeout at a time, so a
        // repeated tap restarts the 10 s window instead of stacking timeouts.
        if (timeoutHandler == null) {
            timeoutHandler = new Handler(Looper.getMainLooper());
        } else {
            timeoutHandler.removeCallbacksAndMessages(null);
        }

        timeoutHandler.postDelayed(() -> onMapTimeout(), 10000);

        if (mapDataObserver == null) {
            mapDataObserver = new TypedObserver<Map<String, Object>>() {
                @Override
                public void onDataChanged(Observable o, Map<String, Object> data) {
                    if (data.get("132") != null) {
                        // Seeing "132" ends the first stage, cancelling its timeout and observer
                        // before the second stage starts.
                        stopHistoryListening();

                        startWaiting();
                    }
                }
            };
        }
        DeviceManager.getInstance().mapData.addObserver(mapDataObserver);
    }

    public TypedObserver<Map<String, Object>> mapDataObserver;

    public TypedObserver<MapBean> waitObserver;

    private void onWaitDone(int code, String message, Boolean data) {
        // A null or false reply to "onePic" ends the wait at once; a true reply leaves the
        // observer waiting for progress data or the 5 s timeout.
        if (data == null || !data) {
            dismissLoading();
            stopWaiting();
        }
    }

    public final void stopWaiting() {
        if (waitHandler != null) {
            waitHandler.removeCallbacksAndMessages(null);
        }

        if (waitObserver != null) {
            DeviceManager.getInstance().progressData.deleteObserver(waitObserver);
        }
    }

    public final void startWaiting() {
        if (waitHandler == null) {
            waitHandler = new Handler(Looper.getMainLooper());
        } else {
            waitHandler.removeCallbacksAndMessages(null);
        }

        // Same single-timeout pattern as startListening, with a 5 s window.
        waitHandler.postDelayed(() -> onWaitTimeout(), 5000);

        if (waitObserver == null) {
            waitObserver = new TypedObserver<MapBean>() {
                @Override
                public void onDataChanged(Observable o, MapBean data) {
                    Logger2.logObjects("waitbackObserver dataUpdate ", data);
                    // Null updates are skipped, so only a real MapBean completes the wait.
                    if (data == null) {
                        return;
                    }

                    stopWaiting();

                    // -5 is the code the history list checks in onActivityResult to close itself
                    // too.
                    setResult(-5);

                    // The clean mode is handed on through the session object before finishing.
                    Session.getInstance().value = cleanMode;

                    finish();
                }
            };
        }
        DeviceManager.getInstance().progressData.addObserver(waitObserver);

        addRequest(DeviceControlApi.forDevice(this)
                .bindDevice(DeviceController.getInstance().createTextOnlyCommand("onePic"),
                        (code, message, response) -> onWaitDone(code, message, response)));
    }

    public final void stopHistoryListening() {
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }

        if (mapDataObserver != null) {
            DeviceManager.getInstance().mapData.deleteObserver(mapDataObserver);
        }
    }

    public final void openRecordUrl() {
        String command = DeviceControlApi.getInstance().buildCommand(historyBean.getBucket(), historyBean.getFile());
        // A null command sends nothing and starts no listening.
        if (command == null) {
            return;
        }

        Logger2.logObjects("url:", command);

        // Listening starts before the command is sent, so an early "132" update is not missed.
        startListening();

        addRequest(DeviceControlApi.forDevice(this)
                .bindDevice(DeviceController.getInstance().createQueryCommand(command),
                        (code, message, response) -> {
                        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Both stages are stopped, so pending timeouts do not fire after destruction and the
        // shared observables drop their observers.
        stopHistoryListening();
        stopWaiting();
    }
}
