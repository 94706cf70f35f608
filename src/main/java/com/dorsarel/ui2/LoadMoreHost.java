/*
 * Adds bottom-of-list paging to a ListView for an implementer that supplies a LoadMoreListener and
 * an onLoadMore action. bindListView or setupLoadMore must run first: it stores the list on the
 * listener, finds the no-data view, and inflates and adds a footer holding the loading and
 * load-end views. Scrolling then makes the listener call onLoadMore, and the implementer reports
 * progress through setLoadState. Every default here goes through getLoadMoreListener, so it must
 * not return null.
 */
package com.dorsarel.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.dorsarel.activity.ViewHost;

public interface LoadMoreHost extends NavigableActivity, ViewHost, ResourceResolver {


    /**
     * 获取页大小
     *
     * @return 页大小
     */
    default int getPageSize() {
        return 10;
    }

    /**
     * 判断正在加载数据中
     *
     * @return boolean
     */
    default boolean isLoading() {
        LoadMoreListener listener = getLoadMoreListener();
        return listener.loading ;
    }

    /**
     * @param state 0：完成一次加载；1：开始加载；2：加载结束
     */
    default void setLoadState(int state) {
        getLoadMoreListener().updateState(state);
    }

    /**
     * 获取加载监听器 （子类实现）
     *
     * @return 加载监听器
     */
    LoadMoreListener getLoadMoreListener();

    /**
     * 设置是否有无数据界面
     *
     * @param isVisible 可见
     */
    default void setNoDataVisible(boolean isVisible) {
        LoadMoreListener listener = getLoadMoreListener();

        // Skipped when setup never ran or found no view with that id.
        if (listener.noDataView == null) {
            return;
        }
        listener.host.setVisibleFlag(isVisible, listener.noDataView);
    }


    /**
     * 滑到最底部的方法，供调用.
     */
    void onLoadMore();


    /**
     * 绑定ListView（使用现有布局，id为llNoData的view作无数据页面）
     *
     * @param listView ListView
     */
    default void bindListView(ListView listView) {

        // Both names are resolved by resource name at runtime, so the host layout needs a view
        // named llNoData and the footer layout must exist.
        setupLoadMore(listView, getViewId("llNoData"),
                getLayoutResId("livi_layout_loading"), true);
    }

    /**
     * 绑定ListView
     * 需要配置一些特地的布局id和layout文件名
     *
     * @param listView          列表
     * @param noDataViewId      无数据布局View id
     * @param noDataLayoutId    底部加载布局 id
     * @param setScrollListener 是否设置滑动监听
     */
    default void setupLoadMore(ListView listView,
                               @IdRes int noDataViewId,
                               @LayoutRes int noDataLayoutId, boolean setScrollListener) {
        LoadMoreListener listener = getLoadMoreListener();
        listener.listView = listView;
        // 无数据布局
        listener.noDataView = listener.host.findViewById(noDataViewId);
        // 底部加载布局
        View loadMoreView = LayoutInflater.from(listener.host.getContext()).inflate(noDataLayoutId, listView, false);
        listener.loadingView = loadMoreView.findViewById(listener.getViewId("ll_loading")); //加载中
        listener.loadEndView = loadMoreView.findViewById(listener.getViewId("ll_load_end"));//加载结束
        // State 0 clears loading and hides both footer children; if either id is missing from the
        // footer, updateState only logs.
        listener.updateState(0);//初始化加载状态
        listView.addFooterView(loadMoreView);
        //滑动监听
        if (setScrollListener) {
            // Without this, the list's scrolling does not reach the listener, and onLoadMore is
            // never triggered from it.
            listView.setOnScrollListener(listener);
        }

    }


}
