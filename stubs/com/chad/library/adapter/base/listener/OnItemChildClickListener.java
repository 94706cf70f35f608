// Stands in for BaseRecyclerViewAdapterHelper 3 (com.chad.library), which no registry serves.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/** Told when a registered child view of an item is clicked. */
public interface OnItemChildClickListener {
    void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
}
