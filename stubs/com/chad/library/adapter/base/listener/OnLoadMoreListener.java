// Stands in for BaseRecyclerViewAdapterHelper 3 (com.chad.library), which no registry serves.
package com.chad.library.adapter.base.listener;

/** Told when the list wants its next page. */
public interface OnLoadMoreListener {
    void onLoadMore();
}
