/*
 * List adapter that also carries the selected item, which ListDialog locates among the items by
 * equals.
 */
package com.dorsarel.dialog;

import android.content.Context;

import com.dorsarel.adapter.SimpleListAdapter;

public abstract class SelectableAdapter<T> extends SimpleListAdapter<T> {

    public T value; // 选中项

    public SelectableAdapter(Context context) {
        super(context);
    }
}
