// Stands in for SmartRefreshLayout (com.scwang.smartrefresh.layout), which no registry serves.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Told when the user pulls the list up to load more. */
public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
