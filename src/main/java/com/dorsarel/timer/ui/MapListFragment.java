/*
 * Base screen that keeps a map list from DeviceManager.moduleListData on screen, along with
 * loading and failure views. onStart subscribes mapListObserver and replays any cached value. It
 * calls retryLoad when no list is held or the last timestamp is more than five minutes old, and
 * onStop unsubscribes. retryLoad requests the list with a "mapList" command. Five seconds later
 * requestMapListWithTimeout asks again if there is still no list, and five seconds after that
 * updateLoadingViews shows the failure view. A non-null list cancels these pending steps, clears
 * retrying and hides both views before the data goes to onMapListLoaded.
 */
package com.dorsarel.timer.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorsarel.api.DeviceControlApi;
import com.dorsarel.device.DeviceActivity;
import com.dorsarel.cache.ObservableValue;
import com.dorsarel.cache.TypedObserver;
import com.dorsarel.datapoint.DeviceController;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.log.Logger2;
import com.dorsarel.model2.MapBean;
import com.dorsarel.session.DeviceManager;
import com.dorsarel.widget.DebouncedClickListener;

import java.util.List;
import java.util.Observable;

public abstract class MapListFragment extends DeviceActivity {

    public View loadingView;
    public View failView;

    /**
     * Bound to the main looper, so the timeout runnables run on the UI thread;
     * removeCallbacksAndMessages(null) clears all of them at once.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public TypedObserver<List<MapBean>> mapListObserver = new TypedObserver<List<MapBean>>() {
        @Override
        public void onDataChanged(Observable observable, @Nullable List<MapBean> data) {
            // A null value leaves the pending timeouts and the retrying flag untouched.
            if (data == null) {
                return;
            }
            // Cancels the pending re-request and failure check, so a late runnable cannot show the
            // failure view over the loaded list.
            handler.removeCallbacksAndMessages(null);
            retrying = false;
            setVisibilityAll(false, loadingView, failView);
            onMapListLoaded(data);
        }
    };

    /**
     * Fits the callback shape bindDevice takes; code and message are ignored and only result is
     * logged.
     */
    public static void logMapListRetry(int code, String message, Boolean result) {
        Logger2.logObjects("GET_MAP_MAP_LIST Retry:", result);
    }

    public static void logMapList(int code, String message, Boolean result) {
        Logger2.logObjects("GET_MAP_MAP_LIST:", result);
    }

    @Override
    public void onStart() {
        super.onStart();
        DeviceManager manager = DeviceManager.getInstance();
        TypedObserver observer = mapListObserver;
        ObservableValue mapList = manager.moduleListData;
        mapList.addObserver(observer);
        // 已有数据时立即回调一次
        if (mapList.value != null) {
            observer.onDataChanged(mapList, mapList.value);
        }
        // Example: a list fetched six minutes ago (360000 ms > 300000 ms) is refreshed even though
        // it is cached.
        if (DeviceManager.getInstance().getModuleList() == null
                || System.currentTimeMillis() - DeviceManager.getInstance().timestamp > 5 * 60 * 1000) {
            retryLoad();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with addObserver in onStart; pending handler runnables are not cleared here, only
        // in onDestroy.
        DeviceManager.getInstance().moduleListData.deleteObserver(mapListObserver);
    }

    public abstract void onMapListLoaded(@NonNull List<MapBean> data);

    @Nullable
    public MapBean findItemById(@NonNull List<MapBean> data, int id) {
        for (MapBean t : data) {
            if (t != null && t.mapId == id) {
                return t;
            }
        }
        return null;
    }

    @Nullable
    public MapBean selectDefaultItem(@NonNull List<MapBean> data, int mapId) {
        MapBean item = null;
        if (mapId != 0) {
            item = findItemById(data, mapId);
            if (item != null) {
                return item;
            }
        }
        MapBean mapBean = DeviceManager.getInstance().getModule();
        if (mapBean != null && mapBean.mapId != 1) {
            item = findItemById(data, mapBean.mapId);
            if (item != null) {
                return item;
            }
        }
        if (DeviceManager.getInstance().savedMapId != 1) {
            item = findItemById(data, DeviceManager.getInstance().savedMapId);
            if (item != null) {
                return item;
            }
        }
        // 假如还是没获取到，那直接取第一个 mapId 不为 1 的
        for (MapBean t : data) {
            if (t != null && t.mapId != 1) {
                return t;
            }
        }
        return null;
    }

    private void requestMapListWithTimeout() {
        // Once a list is held, nothing more is sent and no failure check is scheduled.
        if (DeviceManager.getInstance().getModuleList() != null) {
            return;
        }
        DeviceControlApi.forDevice(this).bindDevice(
                DeviceController.getInstance().createTextOnlyCommand("mapList"),
                MapListFragment::logMapList);
        handler.postDelayed(() -> updateLoadingViews(), 5000L); // 超时处理
    }

    private void updateLoadingViews() {
        if (DeviceManager.getInstance().getModuleList() != null) {
            return;
        }
        // Reached about ten seconds after retryLoad with no list. retrying stays true, so only the
        // retry button, which clears it, or arriving data makes retryLoad work again.
        setVisibleFlag(false, loadingView);
        setVisibleFlag(true, failView);
    }

    /**
     * Once set, later retryLoad calls do nothing. The retry button or a loaded list clears it.
     */
    public boolean retrying = false;

    @Override
    public void initViews() {
        super.initViews();

        loadingView = findViewById(R.id.waitView);
        failView = findViewById(R.id.llFail);
        View btnRetry = findViewById(R.id.btnRetry);

        btnRetry.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // Clearing the flag first lets retryLoad run even while an earlier attempt is
                // still flagged.
                retrying = false;
                retryLoad();
            }
        });
    }

    public final void retryLoad() {
        if (retrying) {
            return;
        }
        retrying = true;
        setVisibleFlag(false, failView);
        // The loading view shows only when nothing is cached; with a stale list the old content
        // stays visible during the refresh.
        setVisibleFlag(DeviceManager.getInstance().getModuleList() == null, loadingView);
        // Drops the timeouts of any earlier attempt, so only one ten-second sequence is pending at
        // a time.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> requestMapListWithTimeout(), 5000);
        DeviceControlApi.forDevice(this).bindDevice(
                DeviceController.getInstance().createTextOnlyCommand("mapList"),
                MapListFragment::logMapListRetry);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending runnables so none of them touches views after destruction.
        handler.removeCallbacksAndMessages(null);
    }

}
