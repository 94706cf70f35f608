/*
 * Base adapter for list views that keeps its own copy of the items and leaves row layout, holder
 * creation and binding to subclasses. setItems replaces that copy and notifies the list. getView
 * inflates a row only when no recycled view is offered, and stores the subclass's holder on the
 * row under a fixed tag id. On every call it binds the current position into that holder.
 */
package com.dorsarel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorsarel.lib.basex.R;
import com.dorsarel.ui.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class SimpleListAdapter<T> extends BaseAdapter implements ViewHelper {
    public Context context;
    public LayoutInflater inflater;
    public List<T> items;

    public SimpleListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * are not seen; null just empties it.
     */
    public void setItems(List<T> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        // Negative positions and positions past the end give null instead of throwing.
        if (position < 0) return null;
        if (position >= items.size()) return null;
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        Object holder = null;
        if (convertView == null) {
            view = inflater.inflate(getLayoutId(position), parent, false);
            holder = createHolder(position, view);
            // A recycled view brings back the holder stored here, so getLayoutId and createHolder
            // are only consulted for freshly inflated rows.
            view.setTag(R.id.liviViewHolderTag, holder);
        } else {
            view = convertView;
            holder = view.getTag(R.id.liviViewHolderTag);
        }
        bindHolder(position, holder);
        return view;
    }

    public abstract int getLayoutId(int position);
    public abstract Object createHolder(int position, View view);
    public abstract void bindHolder(int position, Object holder);
}
