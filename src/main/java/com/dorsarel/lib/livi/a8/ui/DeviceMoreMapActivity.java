/*
 * Shows the device's cleaning history as a paged list that grows as the user asks for more.
 * onDeviceReady builds the adapter and load-more listener, then loads the first page. loadHistory
 * asks for one page, using the adapter's current item count as the offset, and onHistoryLoaded
 * appends what comes back and marks the end of data when a page is short. Tapping a row opens
 * DeviceCleanRecordDetailsActivity with that record. When the screen is destroyed, it also empties
 * the shared image memory cache.
 */
package com.dorsarel.lib.livi.a8.ui;

import android.os.Bundle;
import android.widget.ListView;

import com.dorsarel.device.ui.MoreMapAdapter;
import com.dorsarel.api.DeviceControlApi;
import com.dorsarel.datapoint.DeviceController;
import com.dorsarel.device.DeviceActivity;
import com.dorsarel.device2.DeviceBean2;
import com.dorsarel.imagecache.ImageCache;
import com.dorsarel.imagecache.MemoryCache;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.lib.livi.base.entity.SweeperHistoryBean;
import com.dorsarel.log.Logger2;
import com.dorsarel.model2.SweeperHistory2;
import com.dorsarel.ui2.LoadMoreHost;
import com.dorsarel.ui2.LoadMoreListener;
import com.dorsarel.widget.ValueCallback2;

import java.util.List;

public class DeviceMoreMapActivity extends DeviceActivity implements LoadMoreHost {

    public LoadMoreListener loadMoreListener;
    public MoreMapAdapter moreMapAdapter;

    @Override
    public void onDeviceReady() {
        initTitleBar();
        // getLoadMoreListener returns this listener, so it is created before bindListView runs.
        loadMoreListener = new LoadMoreListener(this);
        ListView listView = findViewById(R.id.mListView);
        moreMapAdapter = new MoreMapAdapter(this);

        moreMapAdapter.itemCallback = itemClickListener;
        listView.setAdapter(moreMapAdapter);
        bindListView(listView);

        // The adapter is still empty here, so the first request uses offset 0.
        loadHistory();
    }

    public ValueCallback2<SweeperHistoryBean> itemClickListener = new ValueCallback2<SweeperHistoryBean>() {
        @Override
        public void accept(SweeperHistoryBean sweeperHistoryBean) {
            Bundle mBundle = new Bundle();
            mBundle.putParcelable("Parcelable", sweeperHistoryBean);
            // The device bean is passed on only if the launching intent carried it, and the record
            // always goes under the "Parcelable" key.
            DeviceBean2 device = getIntent().getParcelableExtra("LiviDeviceBean");
            if (device != null) {
                mBundle.putParcelable("LiviDeviceBean", device);
            }
            startForResult(1, DeviceCleanRecordDetailsActivity.class, mBundle);
        }
    };

    public final void loadHistory() {
        // Without this guard, two requests could go out with the same offset and the same records
        // would be added twice.
        if (isLoading()) {
            return;
        }

        // The state goes to 1 while a request runs; onHistoryLoaded sets 0 and then 2 if this was
        // the last page.
        setLoadState(1);

        // offset = number of records already shown
        DeviceControlApi.forDevice(this).fetchHistory(device.devId, getPageSize(), moreMapAdapter.items.size(), this::onHistoryLoaded);
    }

    private void onHistoryLoaded(int code, String tips, SweeperHistory2 history) {
        // The state is reset before the null check, so a failed request (null history) leaves
        // state 0 and a later load more can try again.
        setLoadState(0);
        Logger2.logObjects("getSweeperHistoryData:", history);

        if (history != null) {
            DeviceController.getInstance().onEvent(history);

            List<SweeperHistoryBean> datas = history.datas;
            if (datas != null) {
                moreMapAdapter.items.addAll(datas);
            }

            // a short page means there is nothing more to load
            if (history.datas == null || history.datas.size() < getPageSize()) {
                setLoadState(2);
            }
        }

        // This also runs on failure, so the empty view appears when nothing has loaded.
        moreMapAdapter.notifyDataSetChanged();
        setNoDataVisible(moreMapAdapter.items.size() == 0);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        ImageCache imageCache = ImageCache.getInstance(this);
        MemoryCache memoryCache = imageCache.memory;
        memoryCache.bytes.clear();
        memoryCache.bitmaps.clear();
    }

    @Override
    public int getLayoutId() {
        return R.layout.device_activity_a8_more_map;
    }

    @Override
    public void onLoadMore() {
        loadHistory();
    }

    @Override
    public LoadMoreListener getLoadMoreListener() {
        return loadMoreListener;
    }
}
