/*
 * Asks its host to load more when the list comes to rest at its end. onScroll records where the
 * visible range ends, and onScrollStateChanged compares that with the adapter count. updateState
 * switches the footer between loading, idle and ended, and keeps the loading and loadEnded flags
 * that gate the next request.
 */
package com.dorsarel.ui2;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.dorsarel.log.Logger2;

/**
 * 带滑到底加载
 */
public class LoadMoreListener implements AbsListView.OnScrollListener, ResourceResolver {

    public ListView listView;
    public int lastVisibleEnd;
    public boolean loading;
    public LoadMoreHost host;
    public View loadingView;
    public View loadEndView;
    public boolean loadEnded;
    public View noDataView;

    public LoadMoreListener(LoadMoreHost loadMoreHost) {
        this.host = loadMoreHost;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Exclusive end of the visible range: first item 5 with 6 visible gives 11.
        lastVisibleEnd = firstVisibleItem + visibleItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A ListView with a footer counts the footer, so with 10 rows plus the footer, 11 matches
        // only when the footer is on screen. listView must be set before scrolling starts.
        if (lastVisibleEnd == listView.getAdapter().getCount() && scrollState == SCROLL_STATE_IDLE && !loading && !loadEnded) {
            host.onLoadMore();
        }
    }


    public void updateState(int state) {
        if (loadingView == null || loadEndView == null) {
            Logger2.logInfo("加载布局异常");
            return;
        }

        // Other state values change nothing. Only state 2 sets loadEnded, and once it is set,
        // scrolling no longer calls onLoadMore.
        switch (state) {
            case 0://完成
                loading=false;
                host.setVisibility2(loadingView, View.GONE);
                if (loadEndView != null) {
                    host.setVisibleFlag(false, loadEndView);
                }
                break;
            case 1://开始
                loading=true;
                host.setVisibility2(loadingView, View.VISIBLE);
                if (loadEndView != null) {
                    host.setVisibleFlag(false, loadEndView);
                }
                break;
            case 2://结束
                loading=false;
                loadEnded=true;
                host.setVisibility2(loadingView, View.GONE);
                host.setVisibleFlag(true, loadEndView);
                break;
        }
    }
}
