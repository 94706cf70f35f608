// Stands in for BaseRecyclerViewAdapterHelper 3 (com.chad.library), which no registry serves.
package com.chad.library.adapter.base.module;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

/**
 * The load-more row: when it is bound while loading is enabled and idle, it asks the listener for
 * the next page; loadMoreComplete makes it idle again, loadMoreEnd marks the list complete.
 */
public class BaseLoadMoreModule {
    public enum LoadMoreStatus {
        Complete, Loading, Fail, End
    }

    private final BaseQuickAdapter<?, ?> adapter;
    private OnLoadMoreListener listener;
    private LoadMoreStatus status = LoadMoreStatus.Complete;
    private boolean enableLoadMore;
    private boolean autoLoadMore = true;
    private boolean enableLoadMoreIfNotFullPage = true;
    private boolean endGone;

    public BaseLoadMoreModule(BaseQuickAdapter<?, ?> adapter) {
        this.adapter = adapter;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
        setEnableLoadMore(true);
    }

    public void setEnableLoadMore(boolean enable) {
        boolean had = hasLoadMoreView();
        enableLoadMore = enable;
        if (had != hasLoadMoreView()) {
            adapter.notifyDataSetChanged();
        }
    }

    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public void setEnableLoadMoreIfNotFullPage(boolean enable) {
        this.enableLoadMoreIfNotFullPage = enable;
    }

    public LoadMoreStatus getLoadMoreStatus() {
        return status;
    }

    public boolean isLoading() {
        return status == LoadMoreStatus.Loading;
    }

    /** Whether the row shows: loading is on, a listener is set, there is data, and the end isn't hidden. */
    public boolean hasLoadMoreView() {
        if (!enableLoadMore || listener == null || adapter.getData().isEmpty()) {
            return false;
        }
        return !(status == LoadMoreStatus.End && endGone);
    }

    public void loadMoreComplete() {
        if (hasLoadMoreView()) {
            status = LoadMoreStatus.Complete;
            adapter.notifyItemChanged(adapter.getItemCount() - 1);
        }
    }

    public void loadMoreFail() {
        if (hasLoadMoreView()) {
            status = LoadMoreStatus.Fail;
            adapter.notifyItemChanged(adapter.getItemCount() - 1);
        }
    }

    /** No more pages; gone hides the row instead of saying so. */
    public void loadMoreEnd(boolean gone) {
        if (!hasLoadMoreView()) {
            return;
        }
        endGone = gone;
        status = LoadMoreStatus.End;
        adapter.notifyDataSetChanged();
    }

    /** Called when the row is bound: starts loading if it may. */
    public void autoLoadMore(int position) {
        if (!autoLoadMore || !hasLoadMoreView() || status != LoadMoreStatus.Complete || listener == null) {
            return;
        }
        if (!enableLoadMoreIfNotFullPage && position <= adapter.getData().size() && adapter.getRecyclerView() != null
                && !adapter.getRecyclerView().canScrollVertically(1) && !adapter.getRecyclerView().canScrollVertically(-1)) {
            return;
        }
        status = LoadMoreStatus.Loading;
        final OnLoadMoreListener l = listener;
        if (adapter.getRecyclerView() != null) {
            adapter.getRecyclerView().post(l::onLoadMore);
        } else {
            l.onLoadMore();
        }
    }
}
