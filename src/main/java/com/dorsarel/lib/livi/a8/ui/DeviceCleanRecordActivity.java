/*
 * Shows a device's cleaning history: a summary of total clean time, area and count, and a paged
 * list of past runs. onDeviceReady wires the views and requests the first page. When the launching
 * intent carries a "LiviDeviceBean", it also fetches the device name. Each loaded page is appended
 * to the adapter's items, and the item count is the offset of the next request. While started, the
 * activity observes map data and refreshes the summary when data point "162" appears. Tapping a
 * row opens the details screen, and a -5 result from it closes this screen with the same code.
 */
package com.dorsarel.lib.livi.a8.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorsarel.api.DeviceControlApi;
import com.dorsarel.cache.TypedObserver;
import com.dorsarel.datapoint.AreaUnit;
import com.dorsarel.datapoint.DeviceController;
import com.dorsarel.device.DeviceActivity;
import com.dorsarel.device.ui.SweeperHistoryAdapter;
import com.dorsarel.device2.DeviceBean2;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.lib.livi.base.entity.SweeperHistoryBean;
import com.dorsarel.log.Logger2;
import com.dorsarel.model2.RobotInfo;
import com.dorsarel.model2.SweeperHistory2;
import com.dorsarel.ui2.LoadMoreHost;
import com.dorsarel.ui2.LoadMoreListener;
import com.dorsarel.widget.ValueCallback2;
import com.dorsarel.display.DisplayUtils2;
import com.dorsarel.session.DeviceManager;

import java.util.Map;
import java.util.Observable;

/**
 * 清扫历史
 */
public class DeviceCleanRecordActivity extends DeviceActivity implements LoadMoreHost {

    public TextView cleanTimeText;
    public TextView cleanAreaText;
    public TextView areaUnitText;
    public TextView cleanupsText;

    public LoadMoreListener presenter2;

    public SweeperHistoryAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.device_activity_a8_clean_record;
    }

    @Override
    public void onDeviceReady() {
        resetStatusBar();

        setTitleRes(R.string.a8_cleaning_history);

        presenter2 = new LoadMoreListener(this);

        // summary
        cleanTimeText = findViewById(R.id.tvCleanTime);
        cleanAreaText = findViewById(R.id.tvCleanArea);
        cleanupsText = findViewById(R.id.tvCleanups);
        areaUnitText = findViewById(R.id.tvAreaUnit);

        // 屏幕宽度小于360dp时缩小字号
        DisplayUtils2 dm = DisplayUtils2.getInstance(this);
        // Width in dp is pixels divided by density. For example, 1080 px at density 3.0 gives 360
        // dp and keeps the default size, while 720 px at 2.25 gives 320 dp and shrinks the three
        // summary values to 24.
        if ((int) (dm.metrics.widthPixels / dm.density) < 360) {
            cleanTimeText.setTextSize(24);
            cleanAreaText.setTextSize(24);
            cleanupsText.setTextSize(24);
        }

        // list
        ListView listView = findViewById(R.id.mListView);

        adapter = new SweeperHistoryAdapter(this);
        // selectListener is a field initializer, so it is already set when onDeviceReady runs.
        adapter.itemCallback = selectListener;

        listView.setAdapter(adapter);

        bindListView(listView);

        loadNextPage();
        // With a device bean, onDetailsDone dismisses loading once the name request answers;
        // without one it is dismissed right away.
        if (getIntent().getParcelableExtra("LiviDeviceBean") != null) {
            loadDeviceRecords();
        } else {
            dismissLoading();
        }
    }

    public ValueCallback2<SweeperHistoryBean> selectListener = new ValueCallback2<SweeperHistoryBean>() {
        @Override
        public void accept(SweeperHistoryBean obj) {

            Bundle extras = new Bundle();
            extras.putParcelable("Parcelable", obj);

            // The device bean is forwarded so the details screen has the same launch context.
            DeviceBean2 extraDevice = getIntent().getParcelableExtra("LiviDeviceBean");
            if (extraDevice != null) {
                extras.putParcelable("LiviDeviceBean", extraDevice);
            }

            startActivityForResultWithExtras(1, DeviceCleanRecordDetailsActivity.class, extras);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            // -5 is the result the details screen sets when its wait completes, so passing it on
            // and finishing closes this list as well.
            if (resultCode == -5) {
                setResult(resultCode);
                finish();
            }
        }
    }

    public final void loadNextPage() {
        // Prevents overlapping page requests, for example when load-more fires again before the
        // previous response arrives.
        if (isLoading()) {
            return;
        }

        // onHistoryLoaded sets the state back to 0, and to 2 when a short page shows there is
        // nothing more.
        setLoadState(1);

        DeviceControlApi.forDevice(this)
                .fetchHistory(device.devId, getPageSize(), adapter.items.size(), (code, message, response) -> {
                    onHistoryLoaded(code, message, response);
                });
    }

    public final void loadDeviceRecords() {
        addRequest(DeviceControlApi.forDevice(this)
                .fetchName(device.devId, (code, message, response) -> {
                    onDetailsDone(code, message, response);
                }));
    }

    public TypedObserver<Map<String, Object>> dataObserver = new TypedObserver<Map<String, Object>>() {
        @Override
        public void onDataChanged(Observable o, Map<String, Object> data) {
            // 数据点162变化时刷新统计
            if (data.get("162") != null) {
                refreshSummary();
            }
        }
    };

    public final void refreshSummary() {
        // Values come from the controller's robot info, which onHistoryLoaded feeds through
        // onEvent. Appending "" turns the numbers into text.
        RobotInfo robotInfo = DeviceController.getInstance().getDevice(device);

        cleanTimeText.setText(robotInfo.cleanTime + "");
        cleanAreaText.setText(AreaUnit.getCurrent().toDisplayArea(robotInfo.cleanArea) + "");
        areaUnitText.setText(AreaUnit.getCurrent().getAreaUnitSuffix());
        cleanupsText.setText(robotInfo.cleanCount + "");
    }

    @Override
    public void onStart() {
        super.onStart();

        // Refreshing here shows current values at once, since the observer only reacts to later
        // changes.
        refreshSummary();

        DeviceManager.getInstance().mapData.addObserver(dataObserver);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the add in onStart, so the stopped activity is neither refreshed nor kept
        // referenced by the shared observable.
        DeviceManager.getInstance().mapData.deleteObserver(dataObserver);
    }

    @Override
    public void onLoadMore() {
        loadNextPage();
    }

    public final void onHistoryLoaded(int code, String message, SweeperHistory2 response) {
        // The state is cleared first, so a null response still allows a later onLoadMore to issue
        // a new request.
        setLoadState(0);

        Logger2.logObjects("getSweeperHistoryData:", response);

        if (response != null) {
            // summary
            DeviceController.getInstance().onEvent(response);

            if (response.datas != null) {
                adapter.items.addAll(response.datas);
            }

            // A page shorter than the page size marks the end; with a page size of 20 and 7 items
            // returned, the state becomes 2. A null response leaves it at 0.
            if (response.datas == null || response.datas.size() < getPageSize()) {
                setLoadState(2);
            }
        }

        adapter.notifyDataSetChanged();

        // The empty view shows only when no items exist after this page.
        setNoDataVisible(adapter.items.size() == 0);
    }

    public final void onDetailsDone(int code, String message, String data) {
        dismissLoading();

        // A non-null name keeps the screen open. Otherwise super.finish is called directly, which
        // skips this class's finish override and its disconnect.
        if (data != null) {
            return;
        }
        super.finish();
    }

    @Override
    public void finish() {
        super.finish();

        // Disconnects only when the screen was opened with a device bean, the same case in which
        // loadDeviceRecords ran.
        if (getIntent().getParcelableExtra("LiviDeviceBean") == null) {
            return;
        }

        DeviceControlApi.getInstance().disconnect();
    }

    @Override
    public LoadMoreListener getLoadMoreListener() {
        return presenter2;
    }
}
