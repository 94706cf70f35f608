/*
 * RecyclerView adapter base with the same copied item list as SimpleListAdapter. It inflates the
 * layout chosen for a view type and lets the subclass wrap it in a holder, while binding stays
 * with the subclass through RecyclerView.Adapter's own abstract onBindViewHolder.
 */
package com.dorsarel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsarel.ui.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class SimpleRecyclerAdapter<T> extends RecyclerView.Adapter implements ViewHelper {
    public Context context;
    public LayoutInflater inflater;
    public List<T> items;

    public SimpleRecyclerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
    }

    /**
     * Replaces the internal copy; null leaves it empty, and the whole list is redrawn.
     */
    public void setItems(List<T> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public T getItem(int position) {
        if (position < 0) return null;
        if (position >= items.size()) return null;
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, which is 0 for every row unless a subclass
        // overrides it, so getLayoutId then sees 0.
        View view = inflater.inflate(getLayoutId(viewType), parent, false);
        return createViewHolder(view, viewType);
    }

    public abstract int getLayoutId(int viewType);
    public abstract RecyclerView.ViewHolder createViewHolder(View view, int viewType);
}
