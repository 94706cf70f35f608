// Stands in for BaseRecyclerViewAdapterHelper 3 (com.chad.library), which no registry serves.
package com.chad.library.adapter.base.module;

import com.chad.library.adapter.base.BaseQuickAdapter;

/** An adapter that implements this gets a load-more row at its end. */
public interface LoadMoreModule {
    default BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }
}
